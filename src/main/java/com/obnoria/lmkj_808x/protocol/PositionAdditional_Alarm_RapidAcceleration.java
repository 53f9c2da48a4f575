/*
 * Encodes the rapid-acceleration alarm as additional item 0xE9 with alarm type 11. The value is a
 * signed short stored in two high-byte-first bytes.
 */
package com.obnoria.lmkj_808x.protocol;

/**
 * 急加速报警, 2字节
 */
public class PositionAdditional_Alarm_RapidAcceleration extends PositionAdditional_Base_Alarm implements IAlarmItem {
	public PositionAdditional_Alarm_RapidAcceleration(){
		super.alarmType = 11;
	}    
    short value;
    public int getValue() {
		return value;
	}

	public void setValue(short value) {
		this.value = value;
	}

	@Override
	public final byte[] WriteToBytes() {
		// Example: value 300 writes 0x01 0x2C.
		return new byte[]{(byte)(getValue() >> 8),(byte)(getValue())};
	}

	@Override
	public final void ReadFromBytes(byte[] data) {
		// The low byte is masked so values like 0x2C..0xFF are not sign-extended. 0x01 0x2C reads
		// back as 300.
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
		return (byte)0xE9;
	}
	@Override
	public byte getAdditionalLength() {
		return 2;
	}
}
