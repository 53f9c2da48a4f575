/*
 * One position additional item carrying mileage as a 4-byte big-endian value; for example, 1234
 * (123.4 km) is written as 00 00 04 D2.
 */
package com.obnoria.lmkj_808x.protocol;

/**
 * 里程, DWORD, 1/10 km, 附加信息 ID 0x01
 */
public class PositionAdditional_Mileage implements IPositionAdditionalItem {
	int mileage;

	public int getMileage() {
		return mileage;
	}

	public void setMileage(int value) {
		this.mileage = value;
	}

	@Override
	public final byte[] WriteToBytes() {
		// 高位在前
		int v = getMileage();
		return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
	}

	@Override
	public final void ReadFromBytes(byte[] data) {
		// Reads only the first 4 bytes, so data must hold at least 4.
		setMileage(((data[0] & 0xFF) << 24) | ((data[1] & 0xFF) << 16) | ((data[2] & 0xFF) << 8) | (data[3] & 0xFF));
	}

	@Override
	public byte getAdditionalId() {
		return 0x01;
	}

	@Override
	public byte getAdditionalLength() {
		return 4;
	}
}
