package cn.melsavan.icfw.domain.vechile.price;

import java.math.BigDecimal;

/**
 * Car loan figures: down payment, equal monthly payment and total interest. Every result returns 0
 * when the price is zero or negative.
 */
public class Loan {
    private double downPaymentPresent = 0.3;/* 首付款比例*/

    private double loansLength = 3;/* 贷款年限 */

    private double yearRate = 0.0485;/* 年利率 */

    private double price;

    public Loan(double barePrice, double downPaymentPresent, double loansLength, double loanRate) {
        this.price = barePrice;
        this.downPaymentPresent = downPaymentPresent;
        this.loansLength = loansLength;
        this.yearRate = loanRate;
    }
    public Loan(double barePrice ) {
       // Defaults: 30% down, 3 years, 4.85% a year.
       this(barePrice,0.3,3,0.0485);
    }

    public void setBarePrice(double barePrice) {
        this.price = barePrice;
    }

    public double getBarePrice() {
        return price;
    }

    public int getDownPayment() {
        if (price <= 0) {
            return 0;
        }
        // The int cast drops the fraction, e.g. 100000 * 0.3 = 30000.
        return (int)(price*downPaymentPresent);
    }

    /**
     * 获取利率
     * @return 年利率
     */
    public double getYearRate() {
        return yearRate;
    }

    /**
     * 设置利率
     * @param yearRate 年利率
     */
    public void setYearRate(double yearRate) {
        this.yearRate = yearRate;
    }

    /**
     * @return the down payment ratio
     */
    public double getDownPaymentPresent() {
        return downPaymentPresent;
    }

    /**
     * @param downPayment the down payment ratio to set
     */
    public void setDownPaymentPresent(double downPayment) {
        this.downPaymentPresent = downPayment;
    }

    /**
     * @return the loansLength
     */
    public double getLoansLength() {
        return loansLength;
    }

    /**
     * 贷款年份
     * @param loansLength
     */
    public void setLoansLength(double loansLength) {
        this.loansLength = loansLength;
    }

    /**
     * 每月还款金额
     * @return 每月还款金额
     */
    public int getPerMonthpayment() {
        if (price <= 0) {
            return 0;
        }
        double benjin = price - getDownPayment();/* 贷款本金 */
        double monthRate = resMonthRate(yearRate);/*月利率*/
        double monthLength = loansLength;/*贷款年限*/
        // Equal-installment formula P*r*(1+r)^n / ((1+r)^n - 1). Example: price 100000, principal
        // 70000, r = 0.0485/12 ≈ 0.004042, n = 36, about 2093 a month.
        double monthPayment = monthRate == 0 ? benjin / (monthLength * 12) : (benjin * monthRate * Math.pow((1 + monthRate), monthLength * 12) / (Math.pow((1 + monthRate), monthLength * 12) - 1));
        try {
            // A zero rate is paid as principal divided by months. BigDecimal rejects NaN with
            // NumberFormatException, which is caught here, and the int cast then turns NaN into 0.
            monthPayment = (new   BigDecimal(monthPayment))  .setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Rounding to 2 places and then casting drops the cents. Only values like x.995 and up
        // move to the next whole unit.
        return (int) monthPayment;
    }

    /**
     * 年利率转换成月利率
     * @param yearRate
     * @return 月利率
     */
    public static double resMonthRate(double yearRate) {
        // Simple division, not compounding: 0.0485 / 12 ≈ 0.004042.
        return yearRate / 12;
    }

    /**
     * 利息总和：逐月累加剩余本金 * 月利率
     * @return 利息总和
     */
    public int getAllInterest() {
        if (price <= 0) {
            return 0;
        }
        double benjin = price - getDownPayment();/* 贷款本金 */
        double monthRate = resMonthRate(yearRate);/*月利率*/
        double monthLength = loansLength;/*贷款年限*/
        double monthPayment = 0, allinterest = 0;
        double newbenjin = benjin;
        // Runs loansLength*12 months, e.g. 36 for 3 years. Fractional years are allowed by the
        // double comparison.
        for (int i = 1; i < monthLength * 12 + 1; i++) {
            // Subtracts the previous month's principal part before charging this month's interest
            // on what remains. Month 1 uses the full principal.
            newbenjin = newbenjin - monthPayment;
            // This is the principal part of payment i, which grows by (1+r) each month.
            monthPayment = (benjin * monthRate * Math.pow((1 + monthRate), i - 1) / (Math.pow((1 + monthRate), monthLength * 12) - 1));
            allinterest += newbenjin * monthRate;
        }
        return (int) allinterest;
    }
}
