package com.obnoria.lmkj_808x.protocol;

/**
 * 消息体接口
 */
public interface IMessageBody {
    /**
     * 向 byte 数组写入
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
