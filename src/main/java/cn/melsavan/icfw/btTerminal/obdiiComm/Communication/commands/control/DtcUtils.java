/*
 * Builds the five-character trouble-code text from a 16-bit value.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control;

/**
 * 故障码两字节 -> 文本: 高两位为系统 (P/C/B/U), 其余四个十六进制位为编号, 如 0x0133 -> "P0133".
 */
final class DtcUtils {
	private static final char[] DTC_LETTERS = {'P', 'C', 'B', 'U'};
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	private DtcUtils() {
	}

	static String toText(int code) {
		// Only the low 16 bits count, so any int indexes inside both tables, and the first digit
		// has only two bits, giving 0 to 3.
		code &= 0xFFFF;
		StringBuilder sb = new StringBuilder();
		sb.append(DTC_LETTERS[(code >> 14) & 0x03]);
		sb.append(HEX[(code >> 12) & 0x03]);
		sb.append(HEX[(code >> 8) & 0x0F]);
		sb.append(HEX[(code >> 4) & 0x0F]);
		sb.append(HEX[code & 0x0F]);
		return sb.toString();
	}
}
