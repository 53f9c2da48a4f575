/*
 * Carries the options for one image request. The Builder collects values through chained setters,
 * and build() hands the builder to the private constructor. The constructor copies each value into
 * this object: url, imageView, placeholder and errorPic go into fields inherited from ImageConfig,
 * and the circle-crop, cache-clearing and multi-view flags go into fields declared here. Any
 * setter that is not called leaves the Java default (null, 0 or false). A Builder can only be
 * obtained from the static builder() method, and the finished config exposes its own fields only
 * through getters.
 */
package com.melsavan.frame.imageloader.glide;

import android.widget.ImageView;

import com.melsavan.frame.imageloader.ImageConfig;

/**
 * Describe: 这里存放图片请求的配置信息, 可以一直扩展字段, 配合 {@link GlideImageLoaderStrategy} 使用
 */
public class ImageConfigImpl extends ImageConfig {
    private boolean isCircle;//是否将图片剪切为圆形
    private boolean isClearMemory;//清理内存缓存
    private boolean isClearDiskCache;//清理本地缓存
    /**
     * Set through Builder.imageViews, which stores the varargs array it receives; null unless that
     * setter was called.
     */
    private ImageView[] imageViews;

    /**
     * Private, so instances come only from Builder.build(); each builder field is copied once here
     * and none has a setter afterwards.
     */
    private ImageConfigImpl(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.placeholder = builder.placeholder;
        this.errorPic = builder.errorPic;
        this.isCircle = builder.isCircle;
        this.isClearMemory = builder.isClearMemory;
        this.isClearDiskCache = builder.isClearDiskCache;
        this.imageViews = builder.imageViews;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isCircle() {
        return isCircle;
    }

    public boolean isClearMemory() {
        return isClearMemory;
    }

    public boolean isClearDiskCache() {
        return isClearDiskCache;
    }

    public ImageView[] getImageViews() {
        return imageViews;
    }

    public static final class Builder {
        private String url;
        private ImageView imageView;
        private int placeholder;
        private int errorPic;
        private boolean isCircle;
        private boolean isClearMemory;
        private boolean isClearDiskCache;
        private ImageView[] imageViews;

        /**
         * Private, so callers have to go through ImageConfigImpl.builder().
         */
        private Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder errorPic(int errorPic) {
            this.errorPic = errorPic;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder isCircle(boolean isCircle) {
            this.isCircle = isCircle;
            return this;
        }

        public Builder isClearMemory(boolean isClearMemory) {
            this.isClearMemory = isClearMemory;
            return this;
        }

        public Builder isClearDiskCache(boolean isClearDiskCache) {
            this.isClearDiskCache = isClearDiskCache;
            return this;
        }

        /**
         * Calling this with no arguments stores an empty array, not null.
         */
        public Builder imageViews(ImageView... imageViews) {
            this.imageViews = imageViews;
            return this;
        }

        public ImageConfigImpl build() {
            return new ImageConfigImpl(this);
        }
    }
}
