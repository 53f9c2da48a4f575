/*
 * One position additional item carrying the recorder speed as a 2-byte big-endian value; for
 * example, 605 (60.5 km/h) becomes 02 5D.
 */
package com.obnoria.lmkj_808x.protocol;

/**
 * 行驶记录功能获取的速度, WORD, 1/10 km/h, 附加信息 ID 0x03
 */
public class PositionAdditional_Speed implements IPositionAdditionalItem {
	short recorderSpeed;

	public short getRecorderSpeed() {
		return recorderSpeed;
	}

	public void setRecorderSpeed(short value) {
		this.recorderSpeed = value;
	}

	@Override
	public final byte[] WriteToBytes() {
		// 高位在前
		return new byte[]{(byte) ((getRecorderSpeed() >> 8) & 0xFF), (byte) (getRecorderSpeed() & 0xFF)};
	}

	@Override
	public final void ReadFromBytes(byte[] data) {
		// Needs at least 2 bytes; the result is a signed short, so values above 32767 read back
		// negative.
		setRecorderSpeed((short) (((data[0] & 0xFF) << 8) | (data[1] & 0xFF)));
	}

	@Override
	public byte getAdditionalId() {
		return 0x03;
	}

	@Override
	public byte getAdditionalLength() {
		return 2;
	}
}
