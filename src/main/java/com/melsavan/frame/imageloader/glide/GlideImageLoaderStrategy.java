/*
 * Implements image loading with Glide. loadImage turns the config's placeholder, error image and
 * circle flag into RequestOptions and loads the address into the view. clear cancels the requests
 * for the given views and can also empty Glide's disk and memory caches.
 */
package com.melsavan.frame.imageloader.glide;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melsavan.frame.imageloader.BaseImageLoaderStrategy;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * Describe: 此类只是简单的实现了 Glide 加载的策略, 使用 {@link ImageConfigImpl} 配置
 * url 为空时显示占位图(可为 gif 资源)
 */
public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy<ImageConfigImpl> {

    @Override
    public void loadImage(@Nullable Context ctx, @Nullable ImageConfigImpl config) {
        // A missing context, config or target view makes the call a no-op.
        if (ctx == null || config == null || config.getImageView() == null) {
            return;
        }
        // ALL caches both the original data and the transformed results on disk.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        if (config.getPlaceholder() != 0) {
            options = options.placeholder(config.getPlaceholder());
        }
        if (config.getErrorPic() != 0) {
            options = options.error(config.getErrorPic());
        }
        if (config.isCircle()) {
            options = options.circleCrop();
        }
        // With no address, the placeholder resource itself is loaded, which is how a gif
        // placeholder gets shown.
        RequestBuilder<?> request = config.getUrl() != null
                ? Glide.with(ctx).load(config.getUrl())
                : Glide.with(ctx).load(config.getPlaceholder());
        request.apply(options).into(config.getImageView());
    }

    @Override
    public void clear(@Nullable final Context ctx, @Nullable ImageConfigImpl config) {
        if (ctx == null || config == null) {
            return;
        }
        if (config.getImageViews() != null) {
            for (ImageView imageView : config.getImageViews()) {
                Glide.with(ctx).clear(imageView);
            }
        }
        if (config.isClearDiskCache()) {//清除本地缓存
            // Glide's disk cache must be cleared off the main thread, hence the io scheduler;
            // clearMemory below must run on the main thread.
            Completable.fromAction(() -> Glide.get(ctx).clearDiskCache())
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
        if (config.isClearMemory()) {//清除内存缓存
            Glide.get(ctx).clearMemory();
        }
    }
}
