/*
 * Maps each IFR mode to the digit sent after AT IFR; getValue returns it as a one-character string
 * that callers append.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums;

/**
 * J1850 IFR 控制 (AT IFR0/1/2).
 */
public enum J1850IFRType {
    AUTO("0"),
    NEVER("1"),
    ALWAYS("2");

    private final String value;

    J1850IFRType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
