/*
 * Alarm item of type 9 that reports a two-byte value under additional id -26 (0xE6), written high
 * byte first.
 */
package com.obnoria.lmkj_808x.protocol;

public class PositionAdditional_Alarm_Crash extends PositionAdditional_Base_Alarm implements IAlarmItem{
	short value=0;

	public PositionAdditional_Alarm_Crash() {
		this.alarmType=9;
	}

	public int getValue() {
		return value;
	}

	public void setValue(float value) {

	}

	@Override
	public final byte[] WriteToBytes() {
		byte[] buffer=new byte[2];
		// The int is split high byte first, so 300 gives 0x01 then 0x2C.
		buffer[0]=(byte)(getValue()>>8);
		buffer[1]=(byte)(getValue());
		return buffer;
	}

	@Override
	public final void ReadFromBytes(byte[] buffer) {
		// Rebuilds a signed 16-bit number, high byte first, and passes it to setValue.
		setValue((short)((buffer[0]<<8)+(buffer[1]&0xFF)));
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
		return -26;
	}

	@Override
	public byte getAdditionalLength() {
		return (byte) 2;
	}
}
