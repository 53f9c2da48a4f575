/*
 * Holds one vehicle control flag byte. Encoding emits it as a one-byte body, decoding takes the
 * first input byte and ignores the rest, and toString shows it in decimal.
 */
package com.obnoria.lmkj_808x.protocol;

/* 车辆控制 */
public class JTTX_8500 implements IMessageBody {
	/* 车辆控制标志 */
	public final byte getFlag() {
		return privateFlag;
	}

	public final void setFlag(byte value) {
		privateFlag = value;
	}

	private byte privateFlag;

	public final byte[] WriteToBytes() {
		byte[] b = new byte[1];
		b[0] = getFlag();
		return b;
	}

	public final void ReadFromBytes(byte[] b) {
		setFlag(b[0]);
	}

	public String toString() {
		return String.format("控制标志：%1$s", new Byte(getFlag()).toString());
	}
}
