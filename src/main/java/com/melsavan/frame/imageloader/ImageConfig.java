/*
 * Common image request settings read by loader strategies: the address, the target view, and the
 * resource ids for the placeholder and error images. The fields are protected so that subclasses
 * fill them in; the Glide strategy treats 0 as no image.
 */
package com.melsavan.frame.imageloader;

import android.widget.ImageView;

/**
 * Describe: 图片加载的配置信息基类, 每个图片加载框架在实现 {@link BaseImageLoaderStrategy} 时配合它的子类使用
 */
public class ImageConfig {
    protected String url;
    protected ImageView imageView;
    protected int placeholder;//占位符
    protected int errorPic;//错误占位符

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getErrorPic() {
        return errorPic;
    }
}
