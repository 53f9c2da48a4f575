/*
 * Stores small values in the shared "config" preferences file, stores Serializable objects there
 * as Base64 text, and picks a cache directory. Every read and write goes through sp, which caches
 * the first SharedPreferences it opens, so all calls share one file and one instance. Writes use
 * apply, so readers see a new value at once while the disk write happens later.
 */
package com.melsavan.frame.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Describe: 处理数据或本地文件的工具类: SharedPreferences 读写, 以及对象序列化后的存取
 */
public class DataHelper {
    /**
     * Filled on the first call to sp and then kept for the life of the process.
     */
    private static SharedPreferences mSharedPreferences;
    public static final String SP_NAME = "config";

    private DataHelper() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    private static SharedPreferences sp(Context context) {
        if (mSharedPreferences == null) {
            // Uses the application context, so the static field keeps no Activity alive.
            mSharedPreferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    /**
     * 存储重要信息到sharedPreferences
     */
    public static void setStringSF(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * 返回存在sharedPreferences的信息, 没有时返回 null
     */
    public static String getStringSF(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static void setIntegerSF(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * 没有时返回 -1
     */
    public static int getIntegerSF(Context context, String key) {
        // -1 also means "missing", so a stored -1 cannot be told apart from an absent key; the
        // same holds for -1 in getLongSF and false in getBooleanSF.
        return sp(context).getInt(key, -1);
    }

    public static void setLongSF(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    /**
     * 没有时返回 -1
     */
    public static long getLongSF(Context context, String key) {
        return sp(context).getLong(key, -1);
    }

    public static void setBooleanSF(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 没有时返回 false
     */
    public static boolean getBooleanSF(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    /**
     * 清除某个内容
     */
    public static void removeSF(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * 清除 Shareprefrence
     */
    public static void clearShareprefrence(Context context) {
        sp(context).edit().clear().apply();
    }

    /**
     * 将对象序列化后以 BASE64 编码储存在 sharedPreferences 中
     */
    public static <T> boolean saveDeviceData(Context context, String key, T device) {
        // try-with-resources closes both streams. device must be Serializable, including its
        // fields, or writeObject throws, the error is printed and the method returns false.
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream();
             ObjectOutputStream oos = new ObjectOutputStream(baos)) {
            oos.writeObject(device);
            oos.flush();
            // Base64.DEFAULT adds line breaks, and getDeviceData decodes with the same flag, so
            // the two stay matched.
            String oAuth_Base64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            // Replaces any earlier value under the key, including one written by setStringSF,
            // because both use the same file.
            sp(context).edit().putString(key, oAuth_Base64).apply();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 将对象从 sharedPreferences 中读取出来, 没有或读取失败时返回 null
     */
    @SuppressWarnings("unchecked")
    public static <T> T getDeviceData(Context context, String key) {
        // A missing key returns null before any decoding.
        String productBase64 = sp(context).getString(key, null);
        if (productBase64 == null) {
            return null;
        }
        byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);
        try (ObjectInputStream bis = new ObjectInputStream(new ByteArrayInputStream(base64))) {
            // The cast is unchecked, so a stored object of another type fails only where the
            // caller assigns the result, as a ClassCastException.
            return (T) bis.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 返回缓存文件夹: 有外部存储时用外部缓存目录, 否则用内部缓存目录
     */
    public static File getCacheFile(Context context) {
        // The external cache is used only when storage is mounted and the directory is not null;
        // otherwise the method falls back to the internal cache directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = context.getExternalCacheDir();
            if (file != null) {
                return makeDirs(file);
            }
        }
        return context.getCacheDir();
    }

    /**
     * 创建未存在的文件夹
     */
    public static File makeDirs(File file) {
        if (!file.exists()) {
            // mkdirs also creates any missing parent directories; the same File is returned either
            // way.
            file.mkdirs();
        }
        return file;
    }
}
