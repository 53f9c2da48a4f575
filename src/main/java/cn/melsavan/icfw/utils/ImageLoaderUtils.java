/*
 * Wraps the shared Universal-Image-Loader so that image display goes through an initialized
 * loader. The single instance's constructor initializes the global loader with the default
 * configuration from the application context if it is not set up yet, and displayImage then
 * delegates to it. Two option sets, one for car logos and one for user avatars, are built on first
 * request and reused afterwards.
 */
package cn.melsavan.icfw.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;

/**
 * Universal-Image-Loader 的封装: 首次使用时按默认配置初始化, 并提供车标与头像的默认显示选项
 */
public class ImageLoaderUtils {
    private static ImageLoaderUtils instance;
    private DisplayImageOptions carLogoOptions;
    private DisplayImageOptions userOptions;

    /**
     * The isInited check leaves an already initialized loader untouched instead of initializing it
     * a second time.
     */
    private ImageLoaderUtils() {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(ProjectionApplication.getInstance()));
        }
    }

    /**
     * synchronized so that two threads calling at the same time cannot create two instances.
     */
    public static synchronized ImageLoaderUtils getInstance() {
        if (instance == null) {
            instance = new ImageLoaderUtils();
        }
        return instance;
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(uri, imageView, options);
    }

    /**
     * 车标: 加载中、地址为空或失败时显示默认车标
     */
    public DisplayImageOptions getDefaultCarLogoOptions() {
        if (carLogoOptions == null) {
            carLogoOptions = defaultOptions(R.drawable.default_car_logo);
        }
        return carLogoOptions;
    }

    /**
     * 头像: 加载中、地址为空或失败时显示默认头像
     */
    public DisplayImageOptions getDefaultUserOptions() {
        if (userOptions == null) {
            userOptions = defaultOptions(R.drawable.icon_profile_default);
        }
        return userOptions;
    }

    /**
     * A single drawable covers the loading, empty-URI and failure states. RGB_565 stores two bytes
     * per pixel with no alpha channel, which is half of ARGB_8888, so transparency in the source
     * image is not kept.
     */
    private DisplayImageOptions defaultOptions(int defaultImage) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImage)
                .showImageForEmptyUri(defaultImage)
                .showImageOnFail(defaultImage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
