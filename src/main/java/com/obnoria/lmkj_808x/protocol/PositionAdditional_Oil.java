/*
 * One position additional item carrying the oil level as a 2-byte big-endian value; for example,
 * 500 (50.0 L) is written as 01 F4.
 */
package com.obnoria.lmkj_808x.protocol;

/**
 * 油量, WORD, 1/10 L, 对应车上油量表读数, 附加信息 ID 0x02
 */
public class PositionAdditional_Oil implements IPositionAdditionalItem {
	short oil;

	public short getOil() {
		return oil;
	}

	public void setOil(short value) {
		this.oil = value;
	}

	@Override
	public final byte[] WriteToBytes() {
		// 高位在前
		return new byte[]{(byte) ((getOil() >> 8) & 0xFF), (byte) (getOil() & 0xFF)};
	}

	@Override
	public final void ReadFromBytes(byte[] data) {
		// Levels above 32767 come back as negative shorts, so mask with 0xFFFF to read them as
		// unsigned.
		setOil((short) (((data[0] & 0xFF) << 8) | (data[1] & 0xFF)));
	}

	@Override
	public byte getAdditionalId() {
		return 0x02;
	}

	@Override
	public byte getAdditionalLength() {
		return 2;
	}
}
