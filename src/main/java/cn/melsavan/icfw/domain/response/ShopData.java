/*
 * Describes one shop: id, name, several phone numbers, coordinates, a path, a QR code path, an
 * IMdata object, an imid String and a list of BusinessSubscribeData. It implements Serializable,
 * so the nested IMdata and subscribe entries must be serializable too when a ShopData with them
 * set is written by Java serialization.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.IMdata;
import cn.melsavan.icfw.domain.Sass.BusinessSubscribeData;
import java.io.Serializable;
import java.util.List;

/**
 * 数据结构体.
 */
public class ShopData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * mobile, customerMobile, serviceMobile and rescueMobile are four independent Strings; nothing
     * falls back from one to another when a value is null.
     */
    private String mobile;
    private String name;
    /**
     * Latitude and longitude are Strings, so callers parse them before any map or distance math; a
     * null or unparsable value must be caught there.
     */
    private String latitude;
    private String longitude;
    private String imid;
    private String customerMobile;
    private String serviceMobile;
    private String rescueMobile;
    private String path;
    /**
     * The IMdata object and the imid String are stored apart; setting one does not update the
     * other.
     */
    private IMdata im;
    private String qrCodePath;
    private List<BusinessSubscribeData> subscribes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public IMdata getIm() {
        return im;
    }

    public void setIm(IMdata im) {
        this.im = im;
    }

    public String getQrCodePath() {
        return qrCodePath;
    }

    public void setQrCodePath(String qrCodePath) {
        this.qrCodePath = qrCodePath;
    }

    public List<BusinessSubscribeData> getSubscribes() {
        return subscribes;
    }

    public void setSubscribes(List<BusinessSubscribeData> subscribes) {
        this.subscribes = subscribes;
    }
}
