/*
 * Maps each protocol to its one-character AT SP code: digits 0 to 9, then A to C, with AUTO as 0.
 * getValue returns a char, so callers append it as a character, not a string.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums;

/**
 * ELM327 协议号 (AT SP x).
 */
public enum ObdProtocols {
    AUTO('0'),
    SAE_J1850_PWM('1'),
    SAE_J1850_VPW('2'),
    ISO_9141_2('3'),
    ISO_14230_4_KWP('4'),
    ISO_14230_4_KWP_FAST('5'),
    ISO_15765_4_CAN('6'),
    ISO_15765_4_CAN_B('7'),
    ISO_15765_4_CAN_C('8'),
    ISO_15765_4_CAN_D('9'),
    SAE_J1939_CAN('A'),
    USER1_CAN('B'),
    USER2_CAN('C');

    private final char value;

    ObdProtocols(char value) {
        this.value = value;
    }

    public char getValue() {
        return value;
    }
}
