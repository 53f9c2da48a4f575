/*
 * Encodes the over-RPM alarm as additional item 0xE3 with alarm type 6. The value is multiplied by
 * 4 on write and divided by 4 on read, high byte first.
 */
package com.obnoria.lmkj_808x.protocol;

/**
 * 转速超限报警, 2字节, 写入时乘以4; 高位在前
 */
public class PositionAdditional_Alarm_OverRPM extends PositionAdditional_Base_Alarm implements IAlarmItem {
	public PositionAdditional_Alarm_OverRPM(){
		super.alarmType = 6;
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
		// Example: value 1000 gives 4000, written as 0x0F 0xA0. Values above 8191 wrap when cast
		// to short.
		short rpm = (short)(getValue() * 4);
		return new byte[]{(byte)((rpm >> 8) & 0XFF),(byte)(rpm & 0XFF)};
	}

	@Override
	public final void ReadFromBytes(byte[] data) {
		// The short cast restores the sign before the integer division, so 0x0F 0xA0 reads back as
		// 1000.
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
		return (byte)0xE3;
	}
	@Override
	public byte getAdditionalLength() {
		return 2;
	}
}
