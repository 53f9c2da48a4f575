/*
 * Encodes the slide (rolling-back) alarm as additional item 0xED with alarm type 16. Two
 * big-endian bytes carry the value.
 */
package com.obnoria.lmkj_808x.protocol;

/**
 * 溜车报警，2字节
 */
public class PositionAdditional_Alarm_Slide extends PositionAdditional_Base_Alarm implements IAlarmItem {
	public PositionAdditional_Alarm_Slide(){
		super.alarmType = 16;
	}
    int value;
    public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public final byte[] WriteToBytes() {
		// Example: value 3 is multiplied by 4 and written as 0x00 0x0C. Values above 8191 wrap in
		// the short cast.
		short rpm = (short)(getValue() * 4);
		return new byte[]{(byte)((rpm >> 8) & 0XFF),(byte)(rpm & 0XFF)};
	}

	@Override
	public final void ReadFromBytes(byte[] data) {
		// The signed big-endian short is stored as is, with no scaling, so 0xFF 0xFF gives -1.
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
		return (byte)0xED;
	}
	@Override
	public byte getAdditionalLength() {
		return 2;
	}
}
