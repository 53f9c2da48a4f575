/*
 * Serializable bean for a customer: mobile, register type and channel strings, plus a list of
 * CustomerIntentionCarInfoData entries.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 数据结构体.
 */
public class CustomerData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The mobile number is stored as given, with no format check.
     */
    private String mobile;
    private String registerType;
    private String channel;
    /**
     * The caller's list is kept by reference, so later changes to it show through the getter; it
     * may be null.
     */
    private List<CustomerIntentionCarInfoData> intentionCars;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public List<CustomerIntentionCarInfoData> getIntentionCars() {
        return intentionCars;
    }

    public void setIntentionCars(List<CustomerIntentionCarInfoData> intentionCars) {
        this.intentionCars = intentionCars;
    }
}
