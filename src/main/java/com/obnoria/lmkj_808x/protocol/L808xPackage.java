/*
 * Builds and parses whole 808 frames. WriteToBytes serialises messageContents, stamps the body
 * length into the header, appends the XOR checksum and escapes the result with frame.
 * ReadFromBytes reverses this with unescape, checks the length and the checksum, reads the header,
 * and hands the body bytes to MessageFactory by message ID. The header must be set before
 * WriteToBytes is called.
 */
package com.obnoria.lmkj_808x.protocol;

import java.io.ByteArrayOutputStream;

/**
 * 一帧 JT/T 808 消息: 0x7E + 转义后的 (消息头 + 消息体 + 校验码) + 0x7E.
 * 校验码为消息头与消息体逐字节异或; 转义: 0x7E -> 0x7D 0x02, 0x7D -> 0x7D 0x01.
 */
public class L808xPackage {
    public static final byte FLAG = 0x7E;
    public static final byte ESCAPE = 0x7D;

    private MessageHeader header;
    private IMessageBody messageContents;
    private byte checkSum;
    /**
     * Starts true and only ReadFromBytes changes it, so a package built for sending reports a
     * valid checksum.
     */
    private boolean checkSumValid = true;

    public final MessageHeader getHeader() {
        return header;
    }

    public final void setHeader(MessageHeader value) {
        header = value;
    }

    public final IMessageBody getMessageContents() {
        return messageContents;
    }

    public final void setMessageContents(IMessageBody value) {
        messageContents = value;
    }

    public final byte getCheckSum() {
        return checkSum;
    }

    /** 读入的帧校验码是否正确 */
    public final boolean isCheckSumValid() {
        return checkSumValid;
    }

    public final byte[] WriteToBytes() {
        byte[] body = messageContents == null ? null : messageContents.WriteToBytes();
        if (body == null) {
            body = new byte[0];
        }
        // The body is serialised first because the header's size field depends on its length.
        header.setMessageSize(body.length);
        byte[] head = header.WriteToBytes();
        byte[] raw = new byte[head.length + body.length + 1];
        System.arraycopy(head, 0, raw, 0, head.length);
        System.arraycopy(body, 0, raw, head.length, body.length);
        // The last slot is left out of the XOR and then filled with it, so the XOR over head, body
        // and checksum together is 0.
        checkSum = xor(raw, 0, raw.length - 1);
        raw[raw.length - 1] = checkSum;
        return frame(raw);
    }

    /**
     * 读一帧 (含首尾 0x7E). 校验码不符时 isCheckSumValid() 为 false, 仍解析消息头;
     * 消息体按消息 ID 由 MessageFactory 生成, 没有对应类时为 null.
     */
    public final void ReadFromBytes(byte[] data) {
        byte[] raw = unescape(data);
        // 13 bytes is a 12-byte header plus the checksum. raw[2] is the high byte of the
        // body-property WORD, and 0x20 there is the subpackage bit, which raises the minimum to 17
        // for the 16-byte header. Frames that are too short stop here with the header and body
        // unchanged.
        if (raw.length < 13 || ((raw[2] & 0x20) != 0 && raw.length < 17)) {
            checkSumValid = false;
            return;
        }
        checkSum = raw[raw.length - 1];
        // A bad checksum is only recorded; parsing continues so callers can still inspect the
        // header.
        checkSumValid = checkSum == xor(raw, 0, raw.length - 1);
        MessageHeader h = new MessageHeader();
        h.ReadFromBytes(raw);
        setHeader(h);
        int bodyStart = h.getHeaderSize();
        // The body is what lies between the header and the checksum byte: a 12-byte header and 41
        // raw bytes give a 28-byte body. The header's own size field is not used here.
        int bodyLen = Math.max(0, raw.length - 1 - bodyStart);
        byte[] body = new byte[bodyLen];
        System.arraycopy(raw, bodyStart, body, 0, bodyLen);
        setMessageContents(MessageFactory.Create(h.getMessageType(), body));
    }

    /**
     * XOR of data[from] up to but not including data[to]; when from equals to, the result is 0.
     */
    public static byte xor(byte[] data, int from, int to) {
        byte cs = 0;
        for (int i = from; i < to; i++) {
            cs ^= data[i];
        }
        return cs;
    }

    /** 转义并加首尾标识 */
    public static byte[] frame(byte[] raw) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(raw.length + 8);
        out.write(FLAG);
        for (byte b : raw) {
            if (b == FLAG) {
                out.write(ESCAPE);
                out.write(0x02);
            } else if (b == ESCAPE) {
                out.write(ESCAPE);
                out.write(0x01);
            } else {
                out.write(b);
            }
        }
        out.write(FLAG);
        return out.toByteArray();
    }

    /** 去掉首尾标识并还原转义 */
    public static byte[] unescape(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        int start = 0;
        int end = data.length;
        if (end > 0 && data[0] == FLAG) {
            start = 1;
        }
        if (end > start && data[end - 1] == FLAG) {
            end--;
        }
        for (int i = start; i < end; i++) {
            // An escape byte that is followed by anything other than 0x01 or 0x02, or that is the
            // last byte, is copied through unchanged.
            if (data[i] == ESCAPE && i + 1 < end) {
                byte next = data[i + 1];
                if (next == 0x02) {
                    out.write(FLAG);
                    i++;
                    continue;
                } else if (next == 0x01) {
                    out.write(ESCAPE);
                    i++;
                    continue;
                }
            }
            out.write(data[i]);
        }
        return out.toByteArray();
    }

    public String toString() {
        return String.valueOf(header) + " " + messageContents;
    }
}
