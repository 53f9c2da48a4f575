/*
 * Request message for a "QueryEcuUpgrade" call holding a terminal id and a number string, both
 * passed through unchanged and null until set.
 */
package cn.melsavan.icfw.domain.request.ternimal;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "QueryEcuUpgrade".
 */
public class QueryEcuUpgradeRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String terminalId;
    /**
     * Kept as a string, so no numeric parsing or range applies here.
     */
    private String number;

    public QueryEcuUpgradeRequest() {
        super();
        setMethodName("QueryEcuUpgrade");
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
