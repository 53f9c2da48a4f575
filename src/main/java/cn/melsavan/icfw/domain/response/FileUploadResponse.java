/*
 * Response holding one url and a list of urls as returned; either may be null.
 */
package cn.melsavan.icfw.domain.response;

import java.util.List;

/**
 * FileUpload 请求的响应消息结构体.
 */
public class FileUploadResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private String url;
    /**
     * The list is stored and returned as the same instance.
     */
    private List<String> urls;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
