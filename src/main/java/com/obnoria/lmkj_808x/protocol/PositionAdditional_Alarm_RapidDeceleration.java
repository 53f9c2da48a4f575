/*
 * Encodes the rapid-deceleration alarm as additional item 0xE8 with alarm type 12. A signed short
 * is written and read as two big-endian bytes. Unlike its siblings, getValue returns a short.
 */
package com.obnoria.lmkj_808x.protocol;

/**
 * 急减速报警, 2字节
 */
public class PositionAdditional_Alarm_RapidDeceleration extends PositionAdditional_Base_Alarm implements IAlarmItem{
	public PositionAdditional_Alarm_RapidDeceleration(){
		super.alarmType = 12;
	}    
    short value;
    public short getValue() {
		return value;
	}

	public void setValue(short value) {
		this.value = value;
	}

	@Override
	public final byte[] WriteToBytes() {
		// Example: value -1 writes 0xFF 0xFF.
		return new byte[]{(byte)(getValue() >> 8),(byte)(getValue())};
	}

	@Override
	public final void ReadFromBytes(byte[] data) {
		// Without the 0xFF mask a low byte of 0x80 or above would subtract 256 from the result.
		setValue((short)((data[0] << 8) + (data[1] & 0xFF)));
	}

	@Override
	public String getResultValue() {
		return String.valueOf(value);
	}
	@Override
	public int getAlarmItemType() {
		return super.alarmType;
	}

	@Override
	public byte getAdditionalId() {
		return (byte)0xE8;
	}
	@Override
	public byte getAdditionalLength() {
		return 2;
	}
}
