/*
 * Location report body. WriteToBytes emits alarm flag, status, latitude, longitude, altitude,
 * speed and course, then six BCD time bytes, then each additional item and each alarm item as id,
 * length and data. ReadFromBytes reads the same fixed fields and time back, but no items. The time
 * must be set before writing, in the yyyy-MM-dd HH:mm:ss layout.
 */
package com.obnoria.lmkj_808x.protocol;

import com.obnoria.lmkj_808x.MyBuffer;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents body of 0200 message of JT/T 808<br>
 * 位置信息汇报消息体
 */
public class JTTX_0200 implements IMessageBody {
    /**
     * Null by default; written after the additionals, and never filled by ReadFromBytes.
     */
    private List<IAlarmItem> mAlarmItemList = null;

    public List<IAlarmItem> getAlarmItemList() {
        return mAlarmItemList;
    }

    public void setAlarmItemList(List<IAlarmItem> mAlarmItemList) {
        this.mAlarmItemList = mAlarmItemList;
    }

    private int alarmFlag = 0;

    /**
     * 报警标识
     */
    public final int getAlarmFlag() {
        return alarmFlag;
    }

    public final void setAlarmFlag(int value) {
        alarmFlag = value;
    }

    private int status;

    /**
     * 状态
     */
    public final int getStatus() {
        return status;
    }

    public final void setStatus(int value) {
        status = value;
    }

    private int latitude;

    /**
     * 纬度
     */
    public final int getLatitude() {
        return latitude;
    }

    public final void setLatitude(int value) {
        latitude = value;
    }

    private int longitude;

    /**
     * 经度
     */
    public final int getLongitude() {
        return longitude;
    }

    public final void setLongitude(int value) {
        longitude = value;
    }

    private short altitude;

    /**
     * 海拔高度
     */
    public final short getAltitude() {
        return altitude;
    }

    public final void setAltitude(short value) {
        altitude = value;
    }

    private short speed;

    /**
     * 速度
     */
    public final short getSpeed() {
        return speed;
    }

    public final void setSpeed(short value) {
        speed = value;
    }

    private short course;

    /**
     * 方向
     */
    public final short getCourse() {
        return course;
    }

    public final void setCourse(short value) {
        course = value;
    }

    /**
     * Needs at least 19 characters, since WriteToBytes slices fixed offsets up to index 19.
     */
    private String time;

    /**
     * 时间
     */
    public final String getTime() {
        return time;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    /**
     * Neither written by WriteToBytes nor set by ReadFromBytes, so it only carries what callers
     * set.
     */
    private boolean valid;

    /**
     * 是否有效定位
     */
    public final boolean isValid() {
        return valid;
    }

    public final void setIsValid(boolean value) {
        valid = value;
    }

    /**
     * Null or empty skips the additional block when writing.
     */
    private ArrayList<IPositionAdditionalItem> additionals;

    /**
     * 附件项目集合
     */
    public final ArrayList<IPositionAdditionalItem> getAdditionals() {
        return additionals;
    }

    public final void setAdditionals(ArrayList<IPositionAdditionalItem> value) {
        additionals = value;
    }

    public final byte[] WriteToBytes() {
        MyBuffer buffer = new MyBuffer();

        buffer.put(getAlarmFlag());
        buffer.put(getStatus());
        buffer.put(getLatitude());
        buffer.put(getLongitude());
        buffer.put(getAltitude());
        buffer.put(getSpeed());
        buffer.put(getCourse());
        // 时间各字段按 BCD 写入
        buffer.put(Byte.parseByte(getTime().substring(2, 4), 16));
        buffer.put(Byte.parseByte(getTime().substring(5, 7), 16));
        buffer.put(Byte.parseByte(getTime().substring(8, 10), 16));
        buffer.put(Byte.parseByte(getTime().substring(11, 13), 16));
        buffer.put(Byte.parseByte(getTime().substring(14, 16), 16));
        buffer.put(Byte.parseByte(getTime().substring(17, 19), 16));
        // The id and length come from the item itself, and the length is not checked against what
        // the item's WriteToBytes returns.
        if (getAdditionals() != null && getAdditionals().size() > 0)
            for (IPositionAdditionalItem item : getAdditionals()) {
                // 附加项目ID
                buffer.put(item.getAdditionalId());
                // 附加项目长度
                buffer.put(item.getAdditionalLength());
                // 写入数据
                buffer.put(item.WriteToBytes());
            }
        // Alarm items use the same id, length and data framing and always follow the additionals.
        if (mAlarmItemList != null && getAlarmItemList().size() > 0) {
            for (IAlarmItem item : mAlarmItemList) {
                buffer.put(item.getAdditionalId());
                buffer.put(item.getAdditionalLength());
                buffer.put(item.WriteToBytes());
            }
        }
        return buffer.array();
    }

    /**
     * Only the fixed fields and time are decoded; trailing item bytes are left unread, and both
     * item lists keep their prior values.
     */
    public final void ReadFromBytes(byte[] data) {
        MyBuffer buffer = new MyBuffer(data);
        setAlarmFlag(buffer.getInt());
        setStatus(buffer.getInt());
        setLatitude(buffer.getInt());
        setLongitude(buffer.getInt());
        setAltitude(buffer.getShort());
        setSpeed(buffer.getShort());
        setCourse(buffer.getShort());
        // 时间各字段按 BCD 读出, 与写入的 yyyy-MM-dd HH:mm:ss 相对
        byte[] t = buffer.gets(6);
        // %02x prints each BCD byte back as its two digits, so 0x23 becomes "23"; the century is
        // fixed at "20" to rebuild the layout that WriteToBytes slices.
        setTime(String.format("20%02x-%02x-%02x %02x:%02x:%02x", t[0], t[1], t[2], t[3], t[4], t[5]));
    }
}
