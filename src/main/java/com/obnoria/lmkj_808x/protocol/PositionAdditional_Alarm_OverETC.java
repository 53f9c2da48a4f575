/*
 * Alarm item of type 8 under additional id -27 (0xE5). Its two-byte wire value is the stored value
 * plus 40.
 */
package com.obnoria.lmkj_808x.protocol;

public class PositionAdditional_Alarm_OverETC extends PositionAdditional_Base_Alarm implements IAlarmItem {
	float value;
	public PositionAdditional_Alarm_OverETC() {
		this.alarmType=8;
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
		// Adds the offset and truncates, so a value of 60 is written as 100, that is 0x00 0x64.
		int tmp=(int)((value) +40);
		buffer[0]=(byte)(tmp>>8);
		buffer[1]=(byte)tmp;
		return buffer;
	}

	@Override
	public final void ReadFromBytes(byte[] buffer) {
		// Joining with | gives the same result as + here, because buffer[0]<<8 has zero low bits;
		// 0x00 0x64 gives 100 - 40 = 60.
		setValue((short)((buffer[0]<<8)|(buffer[1]&0xFF))-40);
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
		return -27;
	}

	@Override
	public byte getAdditionalLength() {
		return (byte) 2;
	}
}
