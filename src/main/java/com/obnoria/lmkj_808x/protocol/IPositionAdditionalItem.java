package com.obnoria.lmkj_808x.protocol;

/**
 * 位置附加项接口
 */
public interface IPositionAdditionalItem {
    /**
     * 附加项 ID
     *
     * @return
     */
    byte getAdditionalId();

    /**
     * 附加项长度
     *
     * @return
     */
    byte getAdditionalLength();

    /**
     * 写入 byte 数组
     *
     * @return
     */
    byte[] WriteToBytes();

    /**
     * 从 byte 数组读取
     *
     * @param data
     */
    void ReadFromBytes(byte[] data);
}
