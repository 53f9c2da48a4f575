/*
 * Single entry point for image loading that forwards every load and clear call to the current
 * BaseImageLoaderStrategy. The strategy is injected at construction and can be swapped at runtime
 * through setLoadImgStrategy.
 */
package com.melsavan.frame.imageloader;

import android.content.Context;
import android.support.annotation.Nullable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Describe: 使用策略模式和建造者模式, 可以动态切换图片请求框架(比如说切换成 Picasso)
 */
@Singleton
public final class ImageLoader {
    @Inject
    @Nullable
    BaseImageLoaderStrategy mStrategy;

    @Inject
    public ImageLoader(BaseImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }

    /**
     * 加载图片
     */
    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void loadImage(Context context, T config) {
        // With raw types, the config's class is checked only at runtime: a config that is not the
        // strategy's config class fails with ClassCastException in the strategy's bridge method.
        this.mStrategy.loadImage(context, config);
    }

    /**
     * 停止加载或清理缓存
     */
    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void clear(Context context, T config) {
        this.mStrategy.clear(context, config);
    }

    /**
     * 可在运行时随意切换 {@link BaseImageLoaderStrategy}
     */
    public void setLoadImgStrategy(BaseImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }

    @Nullable
    public BaseImageLoaderStrategy getLoadImgStrategy() {
        return mStrategy;
    }
}
