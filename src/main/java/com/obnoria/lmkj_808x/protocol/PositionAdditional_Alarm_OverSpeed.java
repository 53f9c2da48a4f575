/*
 * Encodes the overspeed alarm as additional item 0xE2 with alarm type 5. The value is stored times
 * 4 in two big-endian bytes and divided by 4 when read.
 */
package com.obnoria.lmkj_808x.protocol;

/**
 * 超速报警, 2字节, 写入时乘以4; 高位在前
 */
public class PositionAdditional_Alarm_OverSpeed extends PositionAdditional_Base_Alarm implements IAlarmItem {
	public PositionAdditional_Alarm_OverSpeed(){
		super.alarmType = 5;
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
		// Example: speed 120 becomes 480, written as 0x01 0xE0. Values above 8191 wrap in the
		// short cast.
		short speed = (short)(getValue() * 4);
		return new byte[]{(byte)((speed >> 8) & 0XFF),(byte)(speed & 0XFF)};
	}

	@Override
	public final void ReadFromBytes(byte[] data) {
		// Integer division truncates, so 0x01 0xE3 (483) also reads as 120.
		setValue((short)((data[0] << 8) + (data[1] & 0xFF)) / 4);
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
		return (byte)0xE2;
	}
	@Override
	public byte getAdditionalLength() {
		return 2;
	}
}
