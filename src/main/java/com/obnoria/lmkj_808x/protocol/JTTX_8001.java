/*
 * Encodes and decodes the platform general response as a fixed 5-byte body: the serial number and
 * ID of the message being answered, then a one-byte result. WriteToBytes and ReadFromBytes use the
 * same order, so a body written here reads back to equal fields.
 */
package com.obnoria.lmkj_808x.protocol;

import com.obnoria.lmkj_808x.MyBuffer;

/**
 * Represents body of 0x8001 message (平台通用应答):
 * 应答流水号 (WORD), 应答 ID (WORD), 结果 (BYTE: 0 成功/确认, 1 失败, 2 消息有误, 3 不支持, 4 报警处理确认).
 */
public class JTTX_8001 implements IMessageBody {
    private short responseMessageSerialNo;
    private short responseMessageId;
    private byte responseResult;

    public final short getResponseMessageSerialNo() {
        return responseMessageSerialNo;
    }

    public final void setResponseMessageSerialNo(short value) {
        responseMessageSerialNo = value;
    }

    public final short getResponseMessageId() {
        return responseMessageId;
    }

    public final void setResponseMessageId(short value) {
        responseMessageId = value;
    }

    public final byte getResponseResult() {
        return responseResult;
    }

    public final void setResponseResult(byte value) {
        responseResult = value;
    }

    public final byte[] WriteToBytes() {
        MyBuffer buffer = new MyBuffer();
        buffer.put(getResponseMessageSerialNo());
        buffer.put(getResponseMessageId());
        buffer.put(getResponseResult());
        return buffer.array();
    }

    public final void ReadFromBytes(byte[] data) {
        MyBuffer buffer = new MyBuffer(data);
        setResponseMessageSerialNo(buffer.getShort());
        setResponseMessageId(buffer.getShort());
        setResponseResult(buffer.get());
    }

    public String toString() {
        // The message ID is masked with 0xFFFF, so IDs above 0x7FFF, which are stored as negative
        // shorts, print as four hex digits, for example 0x8100 rather than a sign-extended value.
        return String.format("SerialNo：%1$s，MessageId：0x%2$04X，Result：%3$s",
                getResponseMessageSerialNo(), getResponseMessageId() & 0xFFFF, getResponseResult());
    }
}
