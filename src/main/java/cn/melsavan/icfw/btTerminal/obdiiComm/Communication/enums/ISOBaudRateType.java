/*
 * Maps each ISO baud rate choice to the two-character code sent after the ELM327 "AT IB" command,
 * e.g. "10" for 10400.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums;

/**
 * ISO 9141 / 14230 波特率 (AT IB 10/48/96).
 */
public enum ISOBaudRateType {
    BAUD_RATE_10400("10"),
    BAUD_RATE_4800("48"),
    BAUD_RATE_9600("96");

    private final String value;

    ISOBaudRateType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
