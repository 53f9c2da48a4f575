/*
 * Carries five vehicle values and packs them into a fixed nine-byte big-endian layout: a two-byte
 * displacement, a one-byte engine type, and three two-byte consumption figures. WriteToBytes and
 * ReadFromBytes use the same offsets: displacement at 0-1, engine type at 2, and common, downtown
 * and suburb consumption at 3-4, 5-6 and 7-8.
 */
package com.obnoria.lmkj_808x.protocol;

import android.util.Log;

import com.obnoria.lmkj_808x.MyBuffer;

public class JTTX_8F13 implements IMessageBody {
	private short displacement;
	/**
	 * Only the low byte is written, so a char above 0xFF loses its upper bits on the wire.
	 */
	private char engineType;
	private short commonConsumption;
	private short downtownConsumption;
	private short suburbConsumption;
	
	public short getDisplacement() {
		return displacement;
	}

	public void setDisplacement(short displacement) {
		this.displacement = displacement;
	}

	public char getEngineType() {
		return engineType;
	}

	public void setEngineType(char engineType) {
		this.engineType = engineType;
	}

	public short getCommonConsumption() {
		return commonConsumption;
	}

	public void setCommonConsumption(short commonConsumption) {
		this.commonConsumption = commonConsumption;
	}

	public short getDowntownConsumption() {
		return downtownConsumption;
	}

	public void setDowntownConsumption(short downtownConsumption) {
		this.downtownConsumption = downtownConsumption;
		// Each call writes the new value to the Android error log, including the call made by
		// ReadFromBytes.
		Log.e("setDowntownConsumption",downtownConsumption+"");
	}

	public short getSuburbConsumption() {
		return suburbConsumption;
	}

	public void setSuburbConsumption(short suburbConsumption) {
		this.suburbConsumption = suburbConsumption;
	}

	@Override
	public byte[] WriteToBytes() {
		MyBuffer cache=new MyBuffer();
		
		// Each short is split high byte first, so 0x1234 is written as 0x12 then 0x34.
		cache.put((byte)((getDisplacement() >> 8) & 0xff));
		cache.put((byte)(getDisplacement() & 0xff));
		cache.put((byte)(getEngineType() & 0xff));
		cache.put((byte)((getCommonConsumption() >> 8) & 0xff));
		cache.put((byte)(getCommonConsumption() & 0xff));
		cache.put((byte)((getDowntownConsumption() >> 8) & 0xff));
		cache.put((byte)(getDowntownConsumption() & 0xff));
		cache.put((byte)((getSuburbConsumption() >> 8) & 0xff));
		cache.put((byte)(getSuburbConsumption() & 0xff));
		return cache.array();
	}

	@Override
	public void ReadFromBytes(byte[] buffer) {
		// Expects at least nine bytes. Each pair is rejoined high byte first, and & 0xff stops
		// sign extension of the low byte, so bytes 0x01 0xF4 give 500.
		setDisplacement((short)(((buffer[0] & 0xff) << 8) | (buffer[1] & 0xff)));
		// The byte is widened with its sign, so 0x80 becomes char 0xFF80; writing it back keeps
		// only the low byte 0x80.
		setEngineType((char)(buffer[2]));
		setCommonConsumption((short)(((buffer[3] & 0xff) << 8) | (buffer[4] & 0xff)));
		setDowntownConsumption((short)(((buffer[5] & 0xff) << 8) | (buffer[6] & 0xff)));
		setSuburbConsumption((short)(((buffer[7] & 0xff) << 8) | (buffer[8] & 0xff)));
	}

}
