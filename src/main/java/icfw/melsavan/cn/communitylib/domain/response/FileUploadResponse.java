/*
 * Holds the url string returned with a file upload result; it is null until setUrl is called.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

public class FileUploadResponse extends LMResponse {
	private static final long serialVersionUID = 1L;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
