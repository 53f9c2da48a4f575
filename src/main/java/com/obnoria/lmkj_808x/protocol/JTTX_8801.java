/*
 * Encodes and decodes the camera capture command as a fixed 12-byte body: the channel byte, two
 * WORDs for the command and the interval, then seven single-byte image settings. WriteToBytes and
 * ReadFromBytes walk the fields in the same order, so adding or moving a field must change both.
 */
package com.obnoria.lmkj_808x.protocol;

import com.obnoria.lmkj_808x.MyBuffer;

/**
 * Represents body of 0x8801 message (摄像头立即拍摄命令):
 * 通道 ID (BYTE), 拍摄命令 (WORD: 0 停止, 0xFFFF 录像, 其他为拍照张数), 拍照间隔/录像时间 (WORD),
 * 保存标志 (BYTE), 分辨率 (BYTE), 图像质量 (BYTE), 亮度 (BYTE), 对比度 (BYTE), 饱和度 (BYTE), 色度 (BYTE).
 */
public class JTTX_8801 implements IMessageBody {
    private byte channelId;
    /**
     * Held as a signed short, so counts above 32767 and the recording value 0xFFFF read back as
     * negative numbers. Compare against (short) 0xFFFF, or mask with 0xFFFF when treating the
     * value as unsigned.
     */
    private short photoCommand;
    /**
     * Its meaning follows photoCommand; as a signed short, values above 32767 read back negative
     * unless masked with 0xFFFF.
     */
    private short photoInterval;
    private byte saveFlag;
    private byte resolution;
    private byte quality;
    private byte brightness;
    private byte contrast;
    private byte saturation;
    private byte chroma;

    public final byte getChannelId() {
        return channelId;
    }

    public final void setChannelId(byte value) {
        channelId = value;
    }

    /** 0xFFFF (读作 -1) 表示录像 */
    public final short getPhotoCommand() {
        return photoCommand;
    }

    public final void setPhotoCommand(short value) {
        photoCommand = value;
    }

    public final short getPhotoInterval() {
        return photoInterval;
    }

    public final void setPhotoInterval(short value) {
        photoInterval = value;
    }

    public final byte getSaveFlag() {
        return saveFlag;
    }

    public final void setSaveFlag(byte value) {
        saveFlag = value;
    }

    public final byte getResolution() {
        return resolution;
    }

    public final void setResolution(byte value) {
        resolution = value;
    }

    public final byte getQuality() {
        return quality;
    }

    public final void setQuality(byte value) {
        quality = value;
    }

    public final byte getBrightness() {
        return brightness;
    }

    public final void setBrightness(byte value) {
        brightness = value;
    }

    public final byte getContrast() {
        return contrast;
    }

    public final void setContrast(byte value) {
        contrast = value;
    }

    public final byte getSaturation() {
        return saturation;
    }

    public final void setSaturation(byte value) {
        saturation = value;
    }

    public final byte getChroma() {
        return chroma;
    }

    public final void setChroma(byte value) {
        chroma = value;
    }

    public final byte[] WriteToBytes() {
        MyBuffer buffer = new MyBuffer();
        buffer.put(getChannelId());
        // Both WORDs are written as raw shorts, so a command set as (short) -1 goes out as the
        // bytes FF FF.
        buffer.put(getPhotoCommand());
        buffer.put(getPhotoInterval());
        buffer.put(getSaveFlag());
        buffer.put(getResolution());
        buffer.put(getQuality());
        buffer.put(getBrightness());
        buffer.put(getContrast());
        buffer.put(getSaturation());
        buffer.put(getChroma());
        return buffer.array();
    }

    public final void ReadFromBytes(byte[] data) {
        // The data must hold at least 12 bytes; nothing here checks the length, and any bytes
        // after the chroma byte are ignored.
        MyBuffer buffer = new MyBuffer(data);
        setChannelId(buffer.get());
        setPhotoCommand(buffer.getShort());
        setPhotoInterval(buffer.getShort());
        setSaveFlag(buffer.get());
        setResolution(buffer.get());
        setQuality(buffer.get());
        setBrightness(buffer.get());
        setContrast(buffer.get());
        setSaturation(buffer.get());
        setChroma(buffer.get());
    }
}
