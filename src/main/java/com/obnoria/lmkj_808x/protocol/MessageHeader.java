/*
 * Encodes and decodes the 808 message header. The body-property WORD packs the body length, the
 * encryption bits and the subpackage flag. isPackage decides whether the two subpackage WORDs
 * follow, which is why getHeaderSize returns 12 or 16. WriteToBytes and ReadFromBytes walk the
 * same order, and the SIM number is converted to and from 6 BCD bytes.
 */
package com.obnoria.lmkj_808x.protocol;

import com.obnoria.lmkj_808x.MyBuffer;

/**
 * JT/T 808 消息头:
 * 消息 ID (WORD), 消息体属性 (WORD: 低 10 位体长, 10-12 位加密方式, 13 位分包),
 * 终端手机号 (BCD[6]), 流水号 (WORD), 分包时再加总包数 (WORD) 与包序号 (WORD).
 */
public class MessageHeader {
    private int messageType;
    private int messageSize;
    private int encryptionType;
    private boolean isPackage;
    private String simId = "";
    private short messageSerialNo;
    private short packageCount;
    private short packageNo;

    public final int getMessageType() {
        return messageType;
    }

    public final void setMessageType(int value) {
        messageType = value;
    }

    /** 消息体长度 (由 L808xPackage 写入时填写) */
    public final int getMessageSize() {
        return messageSize;
    }

    public final void setMessageSize(int value) {
        messageSize = value;
    }

    public final int getEncryptionType() {
        return encryptionType;
    }

    public final void setEncryptionType(int value) {
        encryptionType = value;
    }

    public final boolean getIsPackage() {
        return isPackage;
    }

    public final void setIsPackage(boolean value) {
        isPackage = value;
    }

    /** 终端手机号, 12 位数字 */
    public final String getSimId() {
        return simId;
    }

    public final void setSimId(String value) {
        simId = value;
    }

    public final short getMessageSerialNo() {
        return messageSerialNo;
    }

    public final void setMessageSerialNo(short value) {
        messageSerialNo = value;
    }

    public final short getPackageCount() {
        return packageCount;
    }

    public final void setPackageCount(short value) {
        packageCount = value;
    }

    public final short getPackageNo() {
        return packageNo;
    }

    public final void setPackageNo(short value) {
        packageNo = value;
    }

    /** 头长度: 12 字节, 分包时 16 字节 */
    public final int getHeaderSize() {
        return isPackage ? 16 : 12;
    }

    public final byte[] WriteToBytes() {
        MyBuffer buffer = new MyBuffer();
        buffer.put((short) getMessageType());
        // A 28-byte body with no encryption and no subpackage gives 0x001C, and setting isPackage
        // adds 0x2000. Sizes above 1023 keep only their low 10 bits, and the encryption type keeps
        // only its low 3 bits.
        int property = (getMessageSize() & 0x3FF) | ((getEncryptionType() & 0x07) << 10) | (isPackage ? 0x2000 : 0);
        buffer.put((short) property);
        buffer.put(simToBcd(getSimId()));
        buffer.put(getMessageSerialNo());
        if (isPackage) {
            buffer.put(getPackageCount());
            buffer.put(getPackageNo());
        }
        return buffer.array();
    }

    public final void ReadFromBytes(byte[] data) {
        MyBuffer buffer = new MyBuffer(data);
        // Masking with 0xFFFF keeps IDs above 0x7FFF positive, so 0x8001 reads as 32769 instead of
        // a negative value.
        setMessageType(buffer.getShort() & 0xFFFF);
        int property = buffer.getShort() & 0xFFFF;
        setMessageSize(property & 0x3FF);
        setEncryptionType((property >> 10) & 0x07);
        // The flag must be set before the check below, because it decides whether the package
        // count and package number are read.
        setIsPackage((property & 0x2000) == 0x2000);
        setSimId(bcdToSim(buffer.gets(6)));
        setMessageSerialNo(buffer.getShort());
        if (isPackage) {
            setPackageCount(buffer.getShort());
            setPackageNo(buffer.getShort());
        }
    }

    /** 手机号转 6 字节 BCD, 不足 12 位前补 0 */
    static byte[] simToBcd(String sim) {
        // Only digits are kept; the string is then left-padded to 12 and only its last 12 digits
        // are used. So "12345" becomes "000000012345" and the bytes 00 00 00 01 23 45, and a null
        // SIM gives six zero bytes.
        StringBuilder sb = new StringBuilder();
        if (sim != null) {
            for (char c : sim.toCharArray()) {
                if (c >= '0' && c <= '9') {
                    sb.append(c);
                }
            }
        }
        while (sb.length() < 12) {
            sb.insert(0, '0');
        }
        String digits = sb.substring(sb.length() - 12);
        byte[] bcd = new byte[6];
        for (int i = 0; i < 6; i++) {
            // Each byte holds two digits, with the first one in the high nibble.
            bcd[i] = (byte) (((digits.charAt(2 * i) - '0') << 4) | (digits.charAt(2 * i + 1) - '0'));
        }
        return bcd;
    }

    static String bcdToSim(byte[] bcd) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bcd) {
            // Each nibble is appended as its decimal value, high nibble first, so the bytes 00 00
            // 00 01 23 45 give "000000012345" with the leading zeros kept.
            sb.append((b >> 4) & 0x0F).append(b & 0x0F);
        }
        return sb.toString();
    }

    public String toString() {
        // The serial number is masked so that it prints as unsigned.
        return String.format("MessageType：0x%1$04X，BodySize：%2$s，SimId：%3$s，SerialNo：%4$s",
                getMessageType(), getMessageSize(), getSimId(), getMessageSerialNo() & 0xFFFF);
    }
}
