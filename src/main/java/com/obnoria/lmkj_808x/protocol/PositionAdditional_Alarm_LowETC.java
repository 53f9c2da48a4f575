/*
 * Alarm item of type 7 under additional id -28 (0xE4). Its two-byte wire value is the stored value
 * plus 40.
 */
package com.obnoria.lmkj_808x.protocol;

public class PositionAdditional_Alarm_LowETC extends PositionAdditional_Base_Alarm implements IAlarmItem {
	float value;
	public PositionAdditional_Alarm_LowETC() {
		this.alarmType=7;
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
		// Adds the offset and truncates the fraction: -12.5 gives (int)27.5 = 27, written as 0x00
		// 0x1B.
		int tmp=(int)((value) +40);
		buffer[0]=(byte)(tmp>>8);
		buffer[1]=(byte)tmp;
		return buffer;
	}

	@Override
	public final void ReadFromBytes(byte[] buffer) {
		// Rebuilds a signed short and removes the offset, so 0x00 0x1B reads back as 27 - 40 =
		// -13.
		setValue((short)((buffer[0]<<8)+(buffer[1]&0xFF))-40);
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
		// -28 is 0xE4 read as a signed byte.
		return -28;
	}

	@Override
	public byte getAdditionalLength() {
		return (byte) 2;
	}
}
