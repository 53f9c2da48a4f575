/*
 * Lists the four fuel trim PIDs. Each constant carries its PID byte and its display name, and it
 * builds the mode 01 request string that FuelTrimCommand sends.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums;

/**
 * 燃油修正: PID 06..09 (短期/长期, 第 1/2 组).
 */
public enum FuelTrim {
    SHORT_TERM_BANK_1(0x06, "Short Term Fuel Trim Bank 1"),
    LONG_TERM_BANK_1(0x07, "Long Term Fuel Trim Bank 1"),
    SHORT_TERM_BANK_2(0x08, "Short Term Fuel Trim Bank 2"),
    LONG_TERM_BANK_2(0x09, "Long Term Fuel Trim Bank 2");

    private final int value;
    private final String bank;

    FuelTrim(int value, String bank) {
        this.value = value;
        this.bank = bank;
    }

    public int getValue() {
        return value;
    }

    public String getBank() {
        return bank;
    }

    /** 请求串, 如 "01 06" */
    public final String buildObdCommand() {
        // %02X keeps two uppercase hex digits, e.g. 0x06 gives "01 06".
        return String.format("01 %02X", value);
    }
}
