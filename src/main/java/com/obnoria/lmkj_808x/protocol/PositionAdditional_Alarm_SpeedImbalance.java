/*
 * Encodes the speed-imbalance alarm as additional item 0xEB. Writing multiplies the value by 4
 * into two big-endian bytes; reading stores the raw signed short.
 */
package com.obnoria.lmkj_808x.protocol;

/**
 * 速度不平衡报警
 */
public class PositionAdditional_Alarm_SpeedImbalance extends PositionAdditional_Base_Alarm implements IAlarmItem {
    /**
     * This field hides the inherited alarmType instead of assigning it. getAlarmItemType reads
     * this one, so it reports 14.
     */
    int alarmType = 14;
    int value;
    public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public final byte[] WriteToBytes() {
		// Example: value 10 becomes 40, written as 0x00 0x28.
		short rpm = (short)(getValue() * 4);
		return new byte[]{(byte)((rpm >> 8) & 0XFF),(byte)(rpm & 0XFF)};
	}

	@Override
	public final void ReadFromBytes(byte[] data) {
		setValue((short)((data[0] << 8) + (data[1] & 0xFF)));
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
		return (byte)0xEB;
	}
	@Override
	public byte getAdditionalLength() {
		return 2;
	}
}
