package com.melsavan.frame.http.cache.converter;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

/**
 * Describe: 通用的缓存转换器接口: 数据写入磁盘与从磁盘读出的方式
 */
public interface IDiskConverter {

    /**
     * 读取
     */
    <T> T load(InputStream source, Type type);

    /**
     * 写入
     */
    boolean writer(OutputStream sink, Object data);
}
