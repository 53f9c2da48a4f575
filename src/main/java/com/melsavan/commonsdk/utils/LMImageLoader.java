package com.melsavan.commonsdk.utils;

/**
 * 统一的图片加载工具类(Glide 4.9)。加载方法即 {@link utils.LMImageLoader} 的静态方法,
 * 组件里的调用方通过本类名调用同一套实现。
 */
public class LMImageLoader extends utils.LMImageLoader {
}
