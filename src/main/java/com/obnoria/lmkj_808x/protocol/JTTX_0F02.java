/*
 * Encodes a trip summary report into a fixed 37-byte big-endian body from fields the caller fills
 * through the setters before calling WriteToBytes. Counters take four bytes each, maximum speed
 * and RPM two each, the two timestamps six BCD bytes each, and the travel state one, with the
 * original consumption appended last. Both time strings must be set in yyyy-MM-dd HH:mm:ss form
 * before encoding, since they are sliced by character position. ReadFromBytes leaves the object
 * unchanged.
 */
package com.obnoria.lmkj_808x.protocol;

import com.obnoria.lmkj_808x.MyBuffer;

/* 主动上报行程数据 */
public class JTTX_0F02 implements IMessageBody {
	public int getOriginalConsumption() {
		return originalConsumption;
	}

	public void setOriginalConsumption(int originalConsumption) {
		this.originalConsumption = originalConsumption;
	}

	/**
	 * Written as the last four bytes of the body, after the travel state.
	 */
	private int originalConsumption = 0;

	/**
	 * 0-停车 1-行驶中 2-正常路段 3-加油不足 4-加油 5-耗油不足
	 */
	public int getTravelState() {
		return travelState;
	}

	public void setTravelState(int travelState) {
		this.travelState = travelState;
	}

	/**
	 * Narrowed to one byte on encoding, so only its low 8 bits are sent.
	 */
	private int travelState = 0;

	/*
	 * 行驶里程:当前行程里程,单位米
	 */
	public long getMileage() {
		return mileage;
	}

	public void setMileage(long value) {
		mileage = value;
	}

	/**
	 * Held as a long, but only its low 32 bits are encoded.
	 */
	private long mileage;

	/* 消耗油量:行程结束后上报,单位毫升 */
	public int getConsumption() {
		return consumption;
	}

	public void setConsumption(int value) {
		consumption = value;
	}

	private int consumption;

	/*
	 * 最大速度：0-250km/h，单位为km /h，速度是车速信号中的数据（不是GPS的速度）
	 */
	public short getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(short value) {
		maxSpeed = value;
	}

	private short maxSpeed;

	/* 最大转速：0-10000rpm，单位是0.125rpm/bit，暂时不考虑偏移量。 */
	public short getMaxRPM() {
		return maxRPM;
	}

	public void setMaxRPM(short value) {
		maxRPM = value;
	}

	private short maxRPM;

	/* 开始时间:行程开始时间,格式:2016-02-28 10:30:50 */
	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String value) {
		beginTime = value;
	}

	private String beginTime;

	/* 结束时间:行程结束时间,格式:2016-02-28 10:30:50 */
	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String value) {
		endTime = value;
	}

	private String endTime;

	/* 怠速时间 */
	public int getIdlingDuration() {
		return idlingDuration;
	}

	public void setIdlingDuration(int value) {
		idlingDuration = value;
	}

	private int idlingDuration;

	/* 怠速耗油量 */
	public int getIdlingConsumption() {
		return idlingConsumption;
	}

	public void setIdlingConsumption(int value) {
		idlingConsumption = value;
	}

	private int idlingConsumption;

	public byte[] WriteToBytes() {
		MyBuffer b = new MyBuffer();

		// Each multi-byte value goes out most significant byte first: a mileage of 70000 (0x11170)
		// becomes 00 01 11 70.
		b.put((byte) (getMileage() >> 24 & 0xff));
		b.put((byte) (getMileage() >> 16 & 0xff));
		b.put((byte) (getMileage() >> 8 & 0xff));
		b.put((byte) (getMileage() & 0xff));

		b.put((byte) (getConsumption() >> 24 & 0xff));
		b.put((byte) (getConsumption() >> 16 & 0xff));
		b.put((byte) (getConsumption() >> 8 & 0xff));
		b.put((byte) (getConsumption() & 0xff));

		b.put((byte) (getMaxSpeed() >> 8 & 0xff));
		b.put((byte) (getMaxSpeed() & 0xff));

		b.put((byte) (getMaxRPM() >> 8 & 0xff));
		b.put((byte) (getMaxRPM() & 0xff));

		// Each two-digit part of the time is parsed as hex, which yields BCD: 2016-02-28 10:30:50
		// becomes 16 02 28 10 30 50, with the century dropped. Byte.parseByte rejects any part
		// above 7f, a limit that no month, day, hour, minute or second reaches.
		b.put(Byte.parseByte(getBeginTime().substring(2, 4), 16)); // 年
		b.put(Byte.parseByte(getBeginTime().substring(5, 7), 16)); // 月
		b.put(Byte.parseByte(getBeginTime().substring(8, 10), 16)); // 日
		b.put(Byte.parseByte(getBeginTime().substring(11, 13), 16));
		b.put(Byte.parseByte(getBeginTime().substring(14, 16), 16));
		b.put(Byte.parseByte(getBeginTime().substring(17, 19), 16));

		b.put(Byte.parseByte(getEndTime().substring(2, 4), 16)); // 年
		b.put(Byte.parseByte(getEndTime().substring(5, 7), 16)); // 月
		b.put(Byte.parseByte(getEndTime().substring(8, 10), 16)); // 日
		b.put(Byte.parseByte(getEndTime().substring(11, 13), 16));
		b.put(Byte.parseByte(getEndTime().substring(14, 16), 16));
		b.put(Byte.parseByte(getEndTime().substring(17, 19), 16));

		b.put((byte) (getIdlingDuration() >> 24 & 0xff));
		b.put((byte) (getIdlingDuration() >> 16 & 0xff));
		b.put((byte) (getIdlingDuration() >> 8 & 0xff));
		b.put((byte) (getIdlingDuration() & 0xff));

		b.put((byte) (getIdlingConsumption() >> 24 & 0xff));
		b.put((byte) (getIdlingConsumption() >> 16 & 0xff));
		b.put((byte) (getIdlingConsumption() >> 8 & 0xff));
		b.put((byte) (getIdlingConsumption() & 0xff));

		b.put((byte) getTravelState());

		b.put((byte) (getOriginalConsumption() >> 24 & 0xff));
		b.put((byte) (getOriginalConsumption() >> 16 & 0xff));
		b.put((byte) (getOriginalConsumption() >> 8 & 0xff));
		b.put((byte) (getOriginalConsumption() & 0xff));

		return b.array();
	}

	@Override
	public void ReadFromBytes(byte[] b) {

	}

}
