/*
 * Encodes and decodes the multimedia upload body: a 4-byte ID and four single-byte codes, then an
 * embedded position body, then raw media bytes. WriteToBytes appends the position only when one is
 * set. ReadFromBytes always treats the 28 bytes after the 8-byte prefix as the position and
 * everything after them as media data.
 */
package com.obnoria.lmkj_808x.protocol;

import com.obnoria.lmkj_808x.MyBuffer;

/**
 * Represents body of 0x0801 message (多媒体数据上传):
 * 多媒体 ID (DWORD), 类型 (BYTE), 格式编码 (BYTE), 事件项编码 (BYTE), 通道 ID (BYTE),
 * 位置信息 (0x0200 消息体), 多媒体数据包 (文件本身另传到 OSS 时为空).
 */
public class JTTX_0801 implements IMessageBody {
    private int multimediaDataId;
    private byte multimediaType;
    private byte multidediaCodeFormat;
    private byte eventCode;
    private byte channelId;
    private JTTX_0200 position;
    private byte[] multimediaData;

    public final int getMultimediaDataId() {
        return multimediaDataId;
    }

    public final void setMultimediaDataId(int value) {
        multimediaDataId = value;
    }

    public final byte getMultimediaType() {
        return multimediaType;
    }

    public final void setMultimediaType(byte value) {
        multimediaType = value;
    }

    public final byte getMultidediaCodeFormat() {
        return multidediaCodeFormat;
    }

    public final void setMultidediaCodeFormat(byte value) {
        multidediaCodeFormat = value;
    }

    public final byte getEventCode() {
        return eventCode;
    }

    public final void setEventCode(byte value) {
        eventCode = value;
    }

    public final byte getChannelId() {
        return channelId;
    }

    public final void setChannelId(byte value) {
        channelId = value;
    }

    public final JTTX_0200 getPosition() {
        return position;
    }

    public final void setPosition(JTTX_0200 value) {
        position = value;
    }

    public final byte[] getMultimediaData() {
        return multimediaData;
    }

    public final void setMultimediaData(byte[] value) {
        multimediaData = value;
    }

    public final byte[] WriteToBytes() {
        MyBuffer buffer = new MyBuffer();
        buffer.put(getMultimediaDataId());
        buffer.put(getMultimediaType());
        buffer.put(getMultidediaCodeFormat());
        buffer.put(getEventCode());
        buffer.put(getChannelId());
        // ReadFromBytes always takes 28 position bytes at this offset, so a body meant to be read
        // back by it needs a position set.
        if (getPosition() != null) {
            buffer.put(getPosition().WriteToBytes());
        }
        // Media bytes go last with no length prefix; the reader recovers them as whatever follows
        // the position.
        buffer.put(getMultimediaData());
        return buffer.array();
    }

    public final void ReadFromBytes(byte[] data) {
        MyBuffer buffer = new MyBuffer(data);
        setMultimediaDataId(buffer.getInt());
        setMultimediaType(buffer.get());
        setMultidediaCodeFormat(buffer.get());
        setEventCode(buffer.get());
        setChannelId(buffer.get());
        // 位置信息为 0x0200 的 28 字节基本信息
        JTTX_0200 position = new JTTX_0200();
        position.ReadFromBytes(buffer.gets(28));
        setPosition(position);
        // The media length is the body length minus 36 (8 prefix bytes plus 28 position bytes), so
        // a 36-byte body leaves no media bytes.
        setMultimediaData(buffer.rest());
    }
}
