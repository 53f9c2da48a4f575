/*
 * Encodes and decodes the registration response. The authentication code is present only when the
 * result byte is 0, and both directions check that same condition, so a failure response is just
 * the 3-byte serial-and-result prefix.
 */
package com.obnoria.lmkj_808x.protocol;

import com.obnoria.lmkj_808x.MyBuffer;

/**
 * Represents body of 0x8100 message (终端注册应答):
 * 应答流水号 (WORD), 结果 (BYTE: 0 成功, 1 车辆已被注册, 2 数据库中无该车辆, 3 终端已被注册, 4 数据库中无该终端),
 * 成功时后跟鉴权码 (字符串).
 */
public class JTTX_8100 implements IMessageBody {
    private short responseMessageSerialNo;
    private byte responseResult;
    private String registerNo = "";

    public final short getResponseMessageSerialNo() {
        return responseMessageSerialNo;
    }

    public final void setResponseMessageSerialNo(short value) {
        responseMessageSerialNo = value;
    }

    public final byte getResponseResult() {
        return responseResult;
    }

    public final void setResponseResult(byte value) {
        responseResult = value;
    }

    /** 鉴权码 */
    public final String getRegisterNo() {
        return registerNo;
    }

    public final void setRegisterNo(String value) {
        registerNo = value;
    }

    public final byte[] WriteToBytes() {
        MyBuffer buffer = new MyBuffer();
        buffer.put(getResponseMessageSerialNo());
        buffer.put(getResponseResult());
        // The code is written with no length prefix in the platform default charset, and the
        // reader decodes it the same way from the remaining bytes.
        if (getResponseResult() == 0 && getRegisterNo() != null) {
            buffer.put(getRegisterNo().getBytes());
        }
        return buffer.array();
    }

    public final void ReadFromBytes(byte[] data) {
        MyBuffer buffer = new MyBuffer(data);
        setResponseMessageSerialNo(buffer.getShort());
        setResponseResult(buffer.get());
        // hasRemain covers a success response that carries no code; in that case registerNo is
        // left unchanged (initially "").
        if (getResponseResult() == 0 && buffer.hasRemain()) {
            setRegisterNo(new String(buffer.rest()));
        }
    }

    public String toString() {
        return String.format("SerialNo：%1$s，Result：%2$s，RegisterNo：%3$s",
                getResponseMessageSerialNo(), getResponseResult(), getRegisterNo());
    }
}
