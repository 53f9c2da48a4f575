/*
 * Bounded map that evicts the least recently used entries. The LinkedHashMap is built in access
 * order, so get and put move an entry to the end and iteration starts at the oldest one.
 * currentSize is the sum of getItemSize over the stored values. After each put, trimToSize removes
 * entries from the front until the total fits maxSize and reports each one through onItemEvicted.
 */
package com.melsavan.frame.integration.cache;

import android.support.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Describe: LRU 即 Least Recently Used,最近最少使用,当缓存满了,会优先淘汰那些最近最不常访问的数据
 */
public class LruCache<K, V> implements Cache<K, V> {
    /**
     * The third argument, true, selects access order instead of insertion order; 100 and 0.75 only
     * set the initial capacity and load factor.
     */
    private final LinkedHashMap<K, V> cache = new LinkedHashMap<>(100, 0.75f, true);
    private final int initialMaxSize;
    private int maxSize;
    private int currentSize = 0;

    /**
     * @param size 这个缓存的最大 size,这个 size 所使用的单位必须和 {@link #getItemSize(Object)} 所使用的单位一致.
     */
    public LruCache(int size) {
        this.initialMaxSize = size;
        this.maxSize = size;
    }

    /**
     * 返回每个 {@code item} 所占用的 size,默认为1
     */
    protected int getItemSize(V item) {
        return 1;
    }

    /**
     * 当缓存中有被驱逐的条目时,会回调此方法,默认空实现,子类可以重写这个方法
     */
    protected void onItemEvicted(K key, V value) {
    }

    @Override
    public synchronized int getMaxSize() {
        return maxSize;
    }

    @Override
    public synchronized int size() {
        return currentSize;
    }

    @Override
    public synchronized boolean containsKey(K key) {
        return cache.containsKey(key);
    }

    @Override
    public synchronized Set<K> keySet() {
        return cache.keySet();
    }

    @Override
    @Nullable
    public synchronized V get(K key) {
        return cache.get(key);
    }

    @Override
    @Nullable
    public synchronized V put(K key, V value) {
        final int itemSize = getItemSize(value);
        // An item whose size reaches or exceeds maxSize is never stored. It is reported as
        // evicted, null is returned, and any existing entry under the key stays as it was.
        if (itemSize >= maxSize) {
            onItemEvicted(key, value);
            return null;
        }

        final V result = cache.put(key, value);
        // If the key was already present, the new value's size is added and the old one's is
        // subtracted; with unit sizes, a replacement leaves currentSize unchanged.
        if (value != null) {
            currentSize += getItemSize(value);
        }
        if (result != null) {
            currentSize -= getItemSize(result);
        }
        evict();

        return result;
    }

    @Override
    @Nullable
    public synchronized V remove(K key) {
        final V value = cache.remove(key);
        if (value != null) {
            currentSize -= getItemSize(value);
        }
        return value;
    }

    @Override
    public void clear() {
        // Trimming to 0 removes every entry through the eviction path, so onItemEvicted is called
        // for each one.
        trimToSize(0);
    }

    /**
     * 当指定的 size 小于当前缓存已占用的总 size 时,会开始清除缓存中最近最少使用的条目
     */
    protected synchronized void trimToSize(int size) {
        Map.Entry<K, V> last;
        while (currentSize > size) {
            last = cache.entrySet().iterator().next();
            final V toRemove = last.getValue();
            currentSize -= getItemSize(toRemove);
            final K key = last.getKey();
            cache.remove(key);
            onItemEvicted(key, toRemove);
        }
    }

    private void evict() {
        trimToSize(maxSize);
    }
}
