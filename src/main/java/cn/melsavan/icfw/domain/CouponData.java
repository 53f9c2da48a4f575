/*
 * Serializable bean for one coupon: id, code, name, description, introduction, type, state,
 * amount, minimum price and a begin/end date pair, all strings. PromotionData wraps one instance.
 * Accessors pass values through unchanged with no validation.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class CouponData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String state;
    /**
     * Amount is text; nothing here parses it or checks that it is positive.
     */
    private String amount;
    private String name;
    private String desc;
    private String type;
    /**
     * Also text, and never compared with amount here.
     */
    private String minimumPrice;
    /**
     * Begin and end are raw strings; nothing checks their format or that begin comes before end.
     */
    private String beginDate;
    private String endDate;
    private String id;
    private String introduction;
    /**
     * Code is held separately from id, and no uniqueness is enforced.
     */
    private String code;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMinimumPrice() {
        return minimumPrice;
    }

    public void setMinimumPrice(String minimumPrice) {
        this.minimumPrice = minimumPrice;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
