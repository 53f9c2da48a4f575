/*
 * Alarm item of type 4 under additional id -31 (0xE1). Its value travels as a two-byte count of
 * tenths.
 */
package com.obnoria.lmkj_808x.protocol;

public class PositionAdditional_Alarm_LowPower extends PositionAdditional_Base_Alarm implements IAlarmItem {
	float value;
	public PositionAdditional_Alarm_LowPower() {
		this.alarmType=4;
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}

	@Override
	public final byte[] WriteToBytes() {
		byte[] buffer=new byte[2];
		// Scales to tenths and truncates, so 12.34 becomes 123, written as 0x00 0x7B.
		int tmp=(int)(value*10);
		buffer[0]=(byte)(tmp>>8);
		buffer[1]=(byte)tmp;
		return buffer;
	}

	@Override
	public final void ReadFromBytes(byte[] buffer) {
		// Divides by 10f so the tenth is kept: 0x00 0x7B reads back as 12.3.
		setValue((short)((buffer[0]<<8)+(buffer[1]&0xFF))/10f);
	}

	@Override
	public String getResultValue() {
		return String.valueOf(value);
	}
	@Override
	public int getAlarmItemType() {
		return alarmType;
	}

	@Override
	public byte getAdditionalId() {
		return -31;
	}

	@Override
	public byte getAdditionalLength() {
		return (byte) 2;
	}
}
