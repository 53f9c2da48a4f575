/*
 * Stand-in for RxCache 2 (io.rx_cache2, not served): only what
 * com.melsavan.frame.di.module.ClientModule calls (new RxCache.Builder().persistence(dir, jolyglot)).
 * Nothing in the app reads through RxCache providers, so it only records the cache directory.
 */
package io.rx_cache2.internal;

import io.victoralbertos.jolyglot.JolyglotGenerics;

import java.io.File;

public final class RxCache {
    private final File cacheDirectory;
    private final JolyglotGenerics jolyglot;

    private RxCache(File cacheDirectory, JolyglotGenerics jolyglot) {
        this.cacheDirectory = cacheDirectory;
        this.jolyglot = jolyglot;
    }

    public File getCacheDirectory() {
        return cacheDirectory;
    }

    public JolyglotGenerics getJolyglot() {
        return jolyglot;
    }

    public static final class Builder {
        public RxCache persistence(File cacheDirectory, JolyglotGenerics jolyglot) {
            if (cacheDirectory == null) {
                throw new IllegalArgumentException("cacheDirectory can not be null");
            }
            return new RxCache(cacheDirectory, jolyglot);
        }
    }
}
