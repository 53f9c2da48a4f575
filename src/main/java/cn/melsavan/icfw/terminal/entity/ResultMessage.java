/*
 * Plain result holder with a string code, a message and an untyped data payload, all mutable
 * through setters.
 */
package cn.melsavan.icfw.terminal.entity;

/**
 * 一次操作的结果: 结果码 ("100" 成功, "-1" 失败), 提示文字与附带的数据. 也以 JSON 交给 H5 页面.
 */
public class ResultMessage {
    private String resultCode;
    private String message;
    private Object data;

    /**
     * Leaves all three fields null, so the code has to be set before anything checks it.
     */
    public ResultMessage() {
    }

    public ResultMessage(String resultCode) {
        this.resultCode = resultCode;
    }

    public ResultMessage(String resultCode, String message) {
        this.resultCode = resultCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
