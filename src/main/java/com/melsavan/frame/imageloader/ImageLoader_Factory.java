/*
 * Dependency-injection factory for ImageLoader. get asks the strategy provider for a strategy on
 * each call and builds a new ImageLoader with it, while create and newImageLoader offer the same
 * construction as static helpers.
 */
package com.melsavan.frame.imageloader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageLoader_Factory implements Factory<ImageLoader> {
  private final Provider<BaseImageLoaderStrategy> strategyProvider;

  public ImageLoader_Factory(Provider<BaseImageLoaderStrategy> strategyProvider) {
    this.strategyProvider = strategyProvider;
  }

  @Override
  public ImageLoader get() {
    return new ImageLoader(strategyProvider.get());
  }

  public static ImageLoader_Factory create(Provider<BaseImageLoaderStrategy> strategyProvider) {
    return new ImageLoader_Factory(strategyProvider);
  }

  public static ImageLoader newImageLoader(BaseImageLoaderStrategy strategy) {
    return new ImageLoader(strategy);
  }
}
