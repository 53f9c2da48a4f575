/*
 * Request that takes the user and shop ids from BaseRequest and adds contact, complaint and body
 * text plus a list of image strings, all unchecked.
 */
package cn.melsavan.icfw.domain.request;

import java.util.List;

/**
 * 请求消息结构体, methodName "AddAdvice".
 */
public class AddAdviceRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String contact;
    private String complaint;
    private String content;
    /**
     * Stored by reference, not copied, so edits to the list after setting change what this request
     * carries.
     */
    private List<String> images;

    public AddAdviceRequest() {
        super();
        // Runs after super(), so the base fields, including the user id, are already filled when
        // the method name is set here.
        setMethodName("AddAdvice");
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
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

    public void setImages(List<String> images) {
        this.images = images;
    }
}
