/*
 * Upload request holding a type, an extension, a single data string and a list of data strings.
 * The class itself neither encodes nor checks any content.
 */
package cn.melsavan.icfw.domain.request;

import java.util.List;

/**
 * 请求消息结构体, methodName "FileUpload".
 */
public class FileUploadRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String type;
    private String extension;
    /**
     * Held independently of data. Both can be set at once, and nothing here decides which one is
     * used.
     */
    private List<String> datas;
    private String data;

    public FileUploadRequest() {
        super();
        setMethodName("FileUpload");
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public List<String> getDatas() {
        return datas;
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
