package cn.melsavan.icfw.domain.vechile.price;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The purchase calculator's loan sums are local: down payment, equal monthly payment and
 * the interest added up month by month.
 */
public class LoanTest {

    @Test
    public void loanSums() {
        // 120000 at 30% down over 3 years at 4.75% a year
        Loan loan = new Loan(120000, 0.3, 3, 0.0475);
        assertEquals(36000, loan.getDownPayment());
        double r = 0.0475 / 12;
        double monthly = 84000 * r * Math.pow(1 + r, 36) / (Math.pow(1 + r, 36) - 1);
        assertEquals((int) monthly, loan.getPerMonthpayment());
        // equal payments: the interest is what the payments add up to beyond the principal
        assertEquals(monthly * 36 - 84000, loan.getAllInterest(), 36);
    }

    @Test
    public void zeroRatePaysPrincipalOverMonths() {
        // 120000 at 30% down over 2 years with no interest: 84000 / 24 = 3500 a month
        assertEquals(3500, new Loan(120000, 0.3, 2, 0).getPerMonthpayment());
    }

    @Test
    public void noPriceGivesNothing() {
        Loan loan = new Loan(0);
        assertEquals(0, loan.getDownPayment());
        assertEquals(0, loan.getPerMonthpayment());
        assertEquals(0, loan.getAllInterest());
    }
}
