/*
 * Encodes the plug insert/remove state as additional item 0xE7 with alarm type 10. The value is
 * kept as a short and written as two big-endian bytes.
 */
package com.obnoria.lmkj_808x.protocol;

/**
 * 插头拔插状态, 2字节
 */
public class PositionAdditional_Alarm_Plug extends PositionAdditional_Base_Alarm implements IAlarmItem {
	public PositionAdditional_Alarm_Plug(){
		super.alarmType = 10;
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
		// After the byte casts, shifting the sign-extended int still yields the right bytes, so -2
		// writes 0xFF 0xFE.
		return new byte[]{(byte)(getValue() >> 8),(byte)getValue()};
	}

	@Override
	public final void ReadFromBytes(byte[] data) {
		// Masking the low byte keeps it unsigned, so 0x01 0x80 gives 384 rather than 128.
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
		return (byte)0xE7;
	}
	@Override
	public byte getAdditionalLength() {
		return 2;
	}
}
