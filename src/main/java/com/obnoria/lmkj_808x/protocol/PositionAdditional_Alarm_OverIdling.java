/*
 * Encodes the over-idling alarm as additional item 0xEC, carried as a 2-byte big-endian signed
 * value. The constructor sets inherited alarm type 15. WriteToBytes and ReadFromBytes round-trip
 * any value that fits in a short.
 */
package com.obnoria.lmkj_808x.protocol;

/**
 * 怠速超过门限报警, 2字节
 */
public class PositionAdditional_Alarm_OverIdling extends PositionAdditional_Base_Alarm implements IAlarmItem {
	public PositionAdditional_Alarm_OverIdling(){
		super.alarmType = 15;
	}    
    int value;
    public int getValue() {
		return value;
	}

	public void setValue(short value) {
		this.value = value;
	}

	@Override
	public final byte[] WriteToBytes() {
		return new byte[]{(byte)(getValue() >> 8),(byte)getValue()};
	}

	@Override
	public final void ReadFromBytes(byte[] data) {
		// The high byte is sign-extended and the low byte masked, so 0xFF 0xFE reads back as -2.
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
		return (byte)0xEC;
	}
	@Override
	public byte getAdditionalLength() {
		return 2;
	}
}
