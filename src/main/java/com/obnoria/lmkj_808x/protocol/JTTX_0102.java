/*
 * Body of message 0x0102, holding only the register number string, encoded and decoded with the
 * platform default charset and no length prefix or terminator.
 */
package com.obnoria.lmkj_808x.protocol;

/**
 * Represents body of 0x0102 message
 */
public class JTTX_0102 implements IMessageBody {

    private String registerNo;

    /**
     * Register No
     */
    public final String getRegisterNo() {
        return registerNo;
    }

    public final void setRegisterNo(String value) {
        registerNo = value;
    }

    public final byte[] WriteToBytes() {
        return getRegisterNo().getBytes();
    }

    public final void ReadFromBytes(byte[] data) {
        // Every byte of the array becomes the number, so callers must pass exactly this body's
        // bytes.
        setRegisterNo(new String(data));
    }

    public String toString() {
        return String.format("RegisterNo：%1$s", getRegisterNo());
    }

}
