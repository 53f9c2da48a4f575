/*
 * Serializable bean with a single url string and a plain getter and setter for it.
 */
package entity;

import java.io.Serializable;

/**
 * 上传后服务器返回的文件信息
 */
public class FileData implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 文件地址
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
