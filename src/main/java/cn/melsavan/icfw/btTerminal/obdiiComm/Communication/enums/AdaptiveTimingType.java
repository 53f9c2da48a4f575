/*
 * Maps each adaptive timing mode to the digit sent after the ELM327 "AT AT" command.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums;

/**
 * ELM327 自适应定时 (AT AT0/1/2).
 */
public enum AdaptiveTimingType {
    OFF("0"),
    AUTO1("1"),
    AUTO2("2");

    private final String value;

    AdaptiveTimingType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
