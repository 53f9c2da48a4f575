/*
 * A loan term option, kept serializable: a year string and an id. FinancialPlanData lists these in
 * loanTerms.
 */
package cn.melsavan.icfw.domain.vechile.price;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class LoanTerm implements Serializable {

    private static final long serialVersionUID = 1L;

    private String year;
    private String id;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
