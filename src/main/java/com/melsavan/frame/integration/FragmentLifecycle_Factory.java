package com.melsavan.frame.integration;

import dagger.internal.Factory;

/**
 * Dagger factory for the no-argument FragmentLifecycle. It holds no providers, so create() returns
 * one shared INSTANCE, while get() builds a new FragmentLifecycle on each call.
 */
public final class FragmentLifecycle_Factory implements Factory<FragmentLifecycle> {
  private static final FragmentLifecycle_Factory INSTANCE = new FragmentLifecycle_Factory();

  @Override
  public FragmentLifecycle get() {
    return new FragmentLifecycle();
  }

  public static FragmentLifecycle_Factory create() {
    return INSTANCE;
  }

  public static FragmentLifecycle newFragmentLifecycle() {
    return new FragmentLifecycle();
  }
}
