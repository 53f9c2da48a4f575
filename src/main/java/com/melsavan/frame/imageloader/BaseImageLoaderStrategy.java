package com.melsavan.frame.imageloader;

import android.content.Context;
import android.support.annotation.Nullable;

/**
 * Describe: 图片加载策略, 实现 {@link BaseImageLoaderStrategy} 并通过 GlobalConfigModule 配置后, 即可替换图片加载框架
 */
public interface BaseImageLoaderStrategy<T extends ImageConfig> {

    /**
     * 加载图片
     */
    void loadImage(@Nullable Context ctx, @Nullable T config);

    /**
     * 停止加载或清理缓存
     */
    void clear(@Nullable Context ctx, @Nullable T config);
}
