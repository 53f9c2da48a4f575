/*
 * Works in one of two modes chosen by the constructor. The no-argument constructor makes a writer
 * whose bytes come back from array, and the byte-array constructor makes a reader over that data.
 * The read methods need the reader form, because the writer has no input buffer.
 */
package com.obnoria.lmkj_808x;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * 消息体读写缓冲: 写入时按 JT/T 808 的大端顺序追加 (BYTE/WORD/DWORD), 读取时按同样顺序取出.
 */
public class MyBuffer {
    private final ByteArrayOutputStream out;
    private final ByteBuffer in;

    /** 写缓冲 */
    public MyBuffer() {
        out = new ByteArrayOutputStream();
        in = null;
    }

    /** 读缓冲 */
    public MyBuffer(byte[] data) {
        // null data becomes an empty reader, so remaining gives 0 and hasRemain gives false.
        out = new ByteArrayOutputStream();
        in = ByteBuffer.wrap(data == null ? new byte[0] : data);
    }

    public void put(byte b) {
        out.write(b);
    }

    /** WORD, 高位在前 */
    public void put(short s) {
        // Example: 0x1234 is written as 0x12 and then 0x34.
        out.write((s >> 8) & 0xFF);
        out.write(s & 0xFF);
    }

    /** DWORD, 高位在前 */
    public void put(int i) {
        // Example: 0x01020304 is written as 01, 02, 03, 04.
        out.write((i >> 24) & 0xFF);
        out.write((i >> 16) & 0xFF);
        out.write((i >> 8) & 0xFF);
        out.write(i & 0xFF);
    }

    public void put(byte[] bytes) {
        if (bytes != null) {
            out.write(bytes, 0, bytes.length);
        }
    }

    /** 定长字符串: 不足补 0, 超出截断 */
    public void put(String str, int len) {
        byte[] b = new byte[len];
        if (str != null) {
            // Encoded with the platform default charset; for example, "AB" with len 4 gives the
            // two character bytes followed by two zero bytes.
            byte[] s = str.getBytes();
            System.arraycopy(s, 0, b, 0, Math.min(len, s.length));
        }
        out.write(b, 0, len);
    }

    public byte[] array() {
        return out.toByteArray();
    }

    public byte get() {
        return in.get();
    }

    public short getShort() {
        // ByteBuffer reads big-endian by default, which matches the order the put methods write.
        return in.getShort();
    }

    public int getInt() {
        return in.getInt();
    }

    public byte[] gets(int len) {
        byte[] b = new byte[len];
        // Throws BufferUnderflowException when fewer than len bytes remain.
        in.get(b);
        return b;
    }

    /** 剩余全部字节 */
    public byte[] rest() {
        return gets(in.remaining());
    }

    public boolean hasRemain() {
        return in != null && in.hasRemaining();
    }

    public int remaining() {
        return in == null ? 0 : in.remaining();
    }
}
