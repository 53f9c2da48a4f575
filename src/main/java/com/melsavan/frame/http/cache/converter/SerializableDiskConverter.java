/*
 * Stores cache entries with Java object serialization. load reads one object back and casts it to
 * the caller's type, and writer writes one object and flushes it. The type argument is never
 * consulted, and neither method closes the stream it is given.
 */
package com.melsavan.frame.http.cache.converter;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

/**
 * Describe: 序列化对象的转换器: 数据须实现 {@link java.io.Serializable}
 */
public class SerializableDiskConverter implements IDiskConverter {

    @SuppressWarnings("unchecked")
    @Override
    public <T> T load(InputStream source, Type type) {
        try {
            ObjectInputStream oin = new ObjectInputStream(source);
            // The cast is unchecked, so a stored object of another class fails later, where the
            // caller uses it, not here.
            return (T) oin.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            // Read and class-lookup failures are printed and come back as null instead of an
            // exception.
            return null;
        }
    }

    @Override
    public boolean writer(OutputStream sink, Object data) {
        try {
            ObjectOutputStream oos = new ObjectOutputStream(sink);
            oos.writeObject(data);
            oos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
