/*
 * Serializable pair of a name and a phone number, both strings that stay null until set.
 */
package cn.melsavan.icfw.domain.response;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class InsuranceData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * The number is text with no format check, so leading zeros or a plus sign are kept.
     */
    private String phoneNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
