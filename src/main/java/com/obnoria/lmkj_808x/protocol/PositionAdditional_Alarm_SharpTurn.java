/*
 * Declares the sharp-turn alarm as additional item 0xEA with alarm type 13 and a length of 2.
 * setValue discards its argument, so ReadFromBytes leaves value unchanged.
 */
package com.obnoria.lmkj_808x.protocol;

/**
 * 急转弯报警, 2字节
 */
public class PositionAdditional_Alarm_SharpTurn extends PositionAdditional_Base_Alarm implements IAlarmItem{
	public PositionAdditional_Alarm_SharpTurn(){
		super.alarmType = 13;
	}
    float value;
    public float getValue() {
		return value;
	}

	// 不保存数值
	public void setValue(float value) {
	}

	@Override
	public final byte[] WriteToBytes() {
		// A new byte array is zero-filled, so the item body is 0x00 0x00 whatever value holds.
		byte[] data = new byte[2];
		return data;
	}

	@Override
	public final void ReadFromBytes(byte[] data) {
		setValue((short)((data[0] << 8) + data[1]));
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
		return (byte)0xEA;
	}
	@Override
	public byte getAdditionalLength() {
		return 2;
	}
}
