/*
 * A string-keyed cache that routes every operation by key prefix. Keys starting with KEY_KEEP go
 * to a plain HashMap that never evicts, and all other keys go to an LruCache of the size given at
 * construction. Each method is synchronized on this object, so each call works on its backing
 * store under one lock; keySet and clear cover both stores.
 */
package com.melsavan.frame.integration.cache;

import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Describe: 可将数据永久存储至内存中的存储容器:
 * 以 {@link #KEY_KEEP} 开头的 key 存入一个 {@link Map} 中永久保存,其余存入 {@link LruCache} 中
 */
public class IntelligentCache<V> implements Cache<String, V> {
    public static final String KEY_KEEP = "Keep=";
    private final Map<String, V> mMap;//可将数据永久存储至内存中的存储容器
    private final Cache<String, V> mCache;//当达到最大容量时可根据 LRU 算法抛弃不合规数据的存储容器

    public IntelligentCache(int size) {
        this.mMap = new HashMap<>();
        this.mCache = new LruCache<>(size);
    }

    @Override
    public synchronized int size() {
        return mMap.size() + mCache.size();
    }

    @Override
    public synchronized int getMaxSize() {
        // The kept map has no limit, so its current size is added to the LRU capacity; with 3 kept
        // entries and an LRU of 100 this reports 103.
        return mMap.size() + mCache.getMaxSize();
    }

    @Nullable
    @Override
    public synchronized V get(String key) {
        if (key.startsWith(KEY_KEEP)) {
            return mMap.get(key);
        }
        return mCache.get(key);
    }

    @Nullable
    @Override
    public synchronized V put(String key, V value) {
        if (key.startsWith(KEY_KEEP)) {
            return mMap.put(key, value);
        }
        return mCache.put(key, value);
    }

    @Nullable
    @Override
    public synchronized V remove(String key) {
        if (key.startsWith(KEY_KEEP)) {
            return mMap.remove(key);
        }
        return mCache.remove(key);
    }

    @Override
    public synchronized boolean containsKey(String key) {
        if (key.startsWith(KEY_KEEP)) {
            return mMap.containsKey(key);
        }
        return mCache.containsKey(key);
    }

    @Override
    public synchronized Set<String> keySet() {
        // A new set is built on each call, so changing it does not affect either store.
        Set<String> set = new HashSet<>(mCache.keySet());
        set.addAll(mMap.keySet());
        return set;
    }

    @Override
    public synchronized void clear() {
        mCache.clear();
        mMap.clear();
    }

    /**
     * 使用此方法返回的值作为 key, 可以将数据永久存储至内存中
     */
    public static String getKeyOfKeep(String key) {
        // Example: getKeyOfKeep("a.B") returns "Keep=a.B", which put and get then route to the
        // unbounded map.
        return KEY_KEEP + key;
    }
}
