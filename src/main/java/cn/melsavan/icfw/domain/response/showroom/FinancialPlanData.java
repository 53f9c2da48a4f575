/*
 * Serializable description of a financing plan. It holds text fields (name, introduce,
 * qualification, documents, desc), the down-payment choices, the available LoanTerm entries and a
 * map from a string key to a rate string. It also holds minimum and maximum limits, a counter fee
 * and an id. Every accessor is a plain get or set with no checks, and numeric amounts stay
 * strings.
 */
package cn.melsavan.icfw.domain.response.showroom;

import cn.melsavan.icfw.domain.vechile.price.LoanTerm;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 数据结构体.
 */
public class FinancialPlanData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String introduce;
    private String qualification;
    private String documents;
    private String desc;
    /**
     * Down-payment options, one string per choice, in whatever format the source sends.
     */
    private List<String> downPayments;
    /**
     * Each LoanTerm carries a year string and an id.
     */
    private List<LoanTerm> loanTerms;
    /**
     * Rates keyed by string; nothing in this class links these keys to the loanTerms entries, so
     * any matching is left to the caller.
     */
    private Map<String, String> loanTermRate;
    /**
     * minLimit and maxLimit are strings, so they must be parsed before comparing; as text, "9"
     * compares greater than "10".
     */
    private String minLimit;
    private String maxLimit;
    /**
     * The counter fee is kept as a string, like the limits.
     */
    private String counterFee;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getDocuments() {
        return documents;
    }

    public void setDocuments(String documents) {
        this.documents = documents;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getDownPayments() {
        return downPayments;
    }

    public void setDownPayments(List<String> downPayments) {
        this.downPayments = downPayments;
    }

    public List<LoanTerm> getLoanTerms() {
        return loanTerms;
    }

    public void setLoanTerms(List<LoanTerm> loanTerms) {
        this.loanTerms = loanTerms;
    }

    public Map<String, String> getLoanTermRate() {
        return loanTermRate;
    }

    public void setLoanTermRate(Map<String, String> loanTermRate) {
        this.loanTermRate = loanTermRate;
    }

    public String getMinLimit() {
        return minLimit;
    }

    public void setMinLimit(String minLimit) {
        this.minLimit = minLimit;
    }

    public String getMaxLimit() {
        return maxLimit;
    }

    public void setMaxLimit(String maxLimit) {
        this.maxLimit = maxLimit;
    }

    public String getCounterFee() {
        return counterFee;
    }

    public void setCounterFee(String counterFee) {
        this.counterFee = counterFee;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
