/*
 * Request message for an "UpdateTerminal" call: terminal id, SIM number, terminal number, ECU
 * mode, IP, port and plate. The constructor tags the method name, and each field is an independent
 * optional string.
 */
package cn.melsavan.icfw.domain.request.ternimal;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "UpdateTerminal".
 */
public class UpdateTerminalRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String terminalId;
    /**
     * simNumer holds the SIM number as text, which keeps any leading zeros.
     */
    private String simNumer;
    private String terminalNumber;
    private String ecuMode;
    /**
     * The address is kept as text, so no IPv4 or IPv6 format check is made here.
     */
    private String ip;
    /**
     * The port is a string, so no 0 to 65535 range check happens before sending.
     */
    private String port;
    private String plate;

    public UpdateTerminalRequest() {
        super();
        setMethodName("UpdateTerminal");
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getSimNumer() {
        return simNumer;
    }

    public void setSimNumer(String simNumer) {
        this.simNumer = simNumer;
    }

    public String getTerminalNumber() {
        return terminalNumber;
    }

    public void setTerminalNumber(String terminalNumber) {
        this.terminalNumber = terminalNumber;
    }

    public String getEcuMode() {
        return ecuMode;
    }

    public void setEcuMode(String ecuMode) {
        this.ecuMode = ecuMode;
    }

    public String getIP() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }
}
