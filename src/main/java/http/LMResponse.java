/*
 * Base class for response types, holding the shared resultCode and errorMessage strings as
 * protected fields so subclasses can read them directly. It is Serializable and adds no logic
 * beyond getters and setters.
 */
package http;

import java.io.Serializable;

/**
 * 接口 json.jhtml 的响应基类: 服务端返回一个平铺的 JSON 对象,
 * 顶层含 resultCode(响应代码, "100" 为成功)、errorMessage 与各接口自己的数据字段
 */
public class LMResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 响应代码 */
    protected String resultCode;

    /** 错误信息 */
    protected String errorMessage;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
