/*
 * Base for the response types here, holding a result code and an error message as strings;
 * subclasses add their own payload fields and inherit both accessors.
 */
package cn.melsavan.icfw.domain.response;

import java.io.Serializable;

/**
 * json.jhtml 响应的基类: resultCode ("100" 为成功) 与 errorMessage.
 */
public class BaseResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 响应代码 */
    protected String resultCode;
    /** 错误信息 */
    protected String errorMessage;

    public String getResultCode() {
        return resultCode;
    }

    /**
     * No check is made on the value, so any string, including null, is kept as given.
     */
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
