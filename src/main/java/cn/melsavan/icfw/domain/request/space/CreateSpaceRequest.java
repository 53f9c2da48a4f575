/*
 * Request message for a "CreateSpace" call carrying text content, a list of image strings, a
 * position, the baiduLat and baiduLng coordinates, an address and a mobile number. The constructor
 * sets the method name; fields are independent and unchecked.
 */
package cn.melsavan.icfw.domain.request.space;

import cn.melsavan.icfw.domain.request.BaseRequest;
import java.util.List;

/**
 * 请求消息结构体, methodName "CreateSpace".
 */
public class CreateSpaceRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String content;
    /**
     * Holds the caller's list itself, not a copy; a null list and an empty list are both stored as
     * given.
     */
    private List<String> images;
    private String position;
    private String baiduLat;
    private String baiduLng;
    private String address;
    private String mobile;

    public CreateSpaceRequest() {
        super();
        setMethodName("CreateSpace");
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Assigns the reference directly, so adding to the caller's list after this call also changes
     * what the request carries.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getBaiduLat() {
        return baiduLat;
    }

    public void setBaiduLat(String baiduLat) {
        this.baiduLat = baiduLat;
    }

    public String getBaiduLng() {
        return baiduLng;
    }

    public void setBaiduLng(String baiduLng) {
        this.baiduLng = baiduLng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
