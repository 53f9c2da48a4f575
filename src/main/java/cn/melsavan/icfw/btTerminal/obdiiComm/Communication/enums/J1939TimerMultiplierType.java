/*
 * Maps the two multipliers to the digit that follows AT JTM; getValue returns that digit as a
 * string that callers append.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums;

/**
 * J1939 超时倍数 (AT JTM1 / JTM5).
 */
public enum J1939TimerMultiplierType {
    MULTIPLIER_1("1"),
    MULTIPLIER_5("5");

    private final String value;

    J1939TimerMultiplierType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
