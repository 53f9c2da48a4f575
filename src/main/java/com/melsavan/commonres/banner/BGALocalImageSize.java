/*
 * Immutable limits for decoding guide images. BGABanner keeps doubling the sample size while the
 * image exceeds the max width or height and a further halving still stays at or above the min.
 */
package com.melsavan.commonres.banner;

/**
 * 本地引导图解码时的尺寸限制: 按最大宽高缩小采样, 但不小于最小宽高
 */
public class BGALocalImageSize {
    private int maxWidth;
    private int maxHeight;
    private float minWidth;
    private float minHeight;

    public BGALocalImageSize(int maxWidth, int maxHeight, float minWidth, float minHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public float getMinWidth() {
        return minWidth;
    }

    public float getMinHeight() {
        return minHeight;
    }
}
