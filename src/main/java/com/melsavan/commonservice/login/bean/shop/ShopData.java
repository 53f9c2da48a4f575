/*
 * Serializable description of a service shop. It holds contact numbers, coordinates, IM identity
 * and server data, page and QR-code paths, a riders feature flag and the list of businesses the
 * shop subscribes to. It is a plain bean of private fields with getters and setters and no checks,
 * so any field may be null.
 */
package com.melsavan.commonservice.login.bean.shop;

import cn.melsavan.icfw.domain.IMdata;
import com.melsavan.commonservice.login.bean.shop.sass.BusinessSubscribeData;
import java.io.Serializable;
import java.util.List;

/**
 * 服务商(门店)数据
 */
public class ShopData implements Serializable {
    /**
     * Fixed id for Java serialization. Changing it makes shops serialized under the old value fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 服务商ID
     */
    private String id;
    /**
     * 服务商名称
     */
    private String name;
    /**
     * 服务商电话
     */
    private String mobile;
    /**
     * 客服电话
     */
    private String customerMobile;
    /**
     * 服务电话
     */
    private String serviceMobile;
    /**
     * 救援电话
     */
    private String rescueMobile;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * 经度
     */
    private String longitude;
    /**
     * 服务商imid
     */
    private String imid;
    /**
     * 即时通讯服务器
     */
    private IMdata im;
    /**
     * 服务商主页路径
     */
    private String path;
    /**
     * 二维码路径
     */
    private String qrCodePath;
    /**
     * 车队功能开关("1"为开)
     */
    private String ridersFuncValid;
    /**
     * 订阅的业务
     */
    private List<BusinessSubscribeData> subscribes;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getServiceMobile() {
        return serviceMobile;
    }

    public void setServiceMobile(String serviceMobile) {
        this.serviceMobile = serviceMobile;
    }

    public String getRescueMobile() {
        return rescueMobile;
    }

    public void setRescueMobile(String rescueMobile) {
        this.rescueMobile = rescueMobile;
    }

    /**
     * Latitude and longitude are held as strings, not numbers. Callers that need numbers parse
     * them and must cope with null or malformed text.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getImid() {
        return imid;
    }

    public void setImid(String imid) {
        this.imid = imid;
    }

    /**
     * IMdata is a field of this Serializable class, so a non-null value must itself be
     * Serializable. Otherwise serializing the shop throws NotSerializableException.
     */
    public IMdata getIm() {
        return im;
    }

    public void setIm(IMdata im) {
        this.im = im;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getQrCodePath() {
        return qrCodePath;
    }

    public void setQrCodePath(String qrCodePath) {
        this.qrCodePath = qrCodePath;
    }

    /**
     * Returns the flag as text. Comparing as "1".equals(getRidersFuncValid()) treats a null flag
     * as off without throwing.
     */
    public String getRidersFuncValid() {
        return ridersFuncValid;
    }

    public void setRidersFuncValid(String ridersFuncValid) {
        this.ridersFuncValid = ridersFuncValid;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this shop.
     * Returns null when the list was never set.
     */
    public List<BusinessSubscribeData> getSubscribes() {
        return subscribes;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getSubscribes.
     */
    public void setSubscribes(List<BusinessSubscribeData> subscribes) {
        this.subscribes = subscribes;
    }
}
