/*
 * Encodes and decodes the terminal registration body. WriteToBytes appends the fields in wire
 * order through MyBuffer, writing the three ID strings at widths of 5, 20 and 7. ReadFromBytes
 * reads them back in the same order, drops trailing zero bytes from the fixed-width fields, and
 * treats everything after the plate colour as the GBK plate number. Both methods must keep the
 * same order and widths, because the plate number has no length prefix and simply takes the rest
 * of the body.
 */
package com.obnoria.lmkj_808x.protocol;

import com.obnoria.lmkj_808x.MyBuffer;

import java.io.UnsupportedEncodingException;

/**
 * Represents body of 0x0100 message (终端注册):
 * 省域 ID (WORD), 市县域 ID (WORD), 制造商 ID (BYTE[5]), 终端型号 (BYTE[20]), 终端 ID (BYTE[7]),
 * 车牌颜色 (BYTE), 车牌 (GBK 字符串, 到消息体结束).
 */
public class JTTX_0100 implements IMessageBody {
    private short provinceId;
    private short cityId;
    private String manufactureId = "";
    private String terminalModelNo = "";
    private String terminalId = "";
    private byte plateColor;
    private String plateNo = "";

    public final short getProvinceId() {
        return provinceId;
    }

    public final void setProvinceId(short value) {
        provinceId = value;
    }

    public final short getCityId() {
        return cityId;
    }

    public final void setCityId(short value) {
        cityId = value;
    }

    public final String getManufactureId() {
        return manufactureId;
    }

    public final void setManufactureId(String value) {
        manufactureId = value;
    }

    public final String getTerminalModelNo() {
        return terminalModelNo;
    }

    public final void setTerminalModelNo(String value) {
        terminalModelNo = value;
    }

    public final String getTerminalId() {
        return terminalId;
    }

    public final void setTerminalId(String value) {
        terminalId = value;
    }

    public final byte getPlateColor() {
        return plateColor;
    }

    public final void setPlateColor(byte value) {
        plateColor = value;
    }

    public final String getPlateNo() {
        return plateNo;
    }

    public final void setPlateNo(String value) {
        plateNo = value;
    }

    public final byte[] WriteToBytes() {
        MyBuffer buffer = new MyBuffer();
        // The fixed part is 2+2+5+20+7+1 = 37 bytes; the plate number follows with no length
        // field.
        buffer.put(getProvinceId());
        buffer.put(getCityId());
        buffer.put(getManufactureId(), 5);
        buffer.put(getTerminalModelNo(), 20);
        buffer.put(getTerminalId(), 7);
        buffer.put(getPlateColor());
        try {
            // A null plate number writes nothing, so the body ends right after the plate colour
            // byte.
            buffer.put(getPlateNo() == null ? new byte[0] : getPlateNo().getBytes("GBK"));
        } catch (UnsupportedEncodingException e) {
            buffer.put(getPlateNo().getBytes());
        }
        return buffer.array();
    }

    public final void ReadFromBytes(byte[] data) {
        MyBuffer buffer = new MyBuffer(data);
        setProvinceId(buffer.getShort());
        setCityId(buffer.getShort());
        // Fixed-width fields are read at the same widths the writer uses; any change here shifts
        // every later offset.
        setManufactureId(trim(buffer.gets(5)));
        setTerminalModelNo(trim(buffer.gets(20)));
        setTerminalId(trim(buffer.gets(7)));
        setPlateColor(buffer.get());
        try {
            // Everything after byte 37 is the plate number, decoded as GBK to match the writer.
            setPlateNo(new String(buffer.rest(), "GBK"));
        } catch (UnsupportedEncodingException e) {
            setPlateNo("");
        }
    }

    /** 去掉定长字段尾部的 0 */
    static String trim(byte[] b) {
        // Scans back from the end past zero bytes only, so the bytes A, B, 0, 0 yield "AB" and an
        // all-zero field yields "". The kept bytes are decoded with the platform default charset.
        int len = b.length;
        while (len > 0 && b[len - 1] == 0) {
            len--;
        }
        return new String(b, 0, len);
    }

    public String toString() {
        return String.format("Province：%1$s，City：%2$s，Manufacture：%3$s，Model：%4$s，TerminalId：%5$s，PlateColor：%6$s，PlateNo：%7$s",
                getProvinceId(), getCityId(), getManufactureId(), getTerminalModelNo(), getTerminalId(), getPlateColor(), getPlateNo());
    }
}
