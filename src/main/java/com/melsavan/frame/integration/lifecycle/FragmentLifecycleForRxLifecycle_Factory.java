/*
 * Supplies FragmentLifecycleForRxLifecycle objects: create returns the one shared factory, and
 * each get builds a new instance with no arguments.
 */
package com.melsavan.frame.integration.lifecycle;

import dagger.internal.Factory;

public final class FragmentLifecycleForRxLifecycle_Factory implements Factory<FragmentLifecycleForRxLifecycle> {
  private static final FragmentLifecycleForRxLifecycle_Factory INSTANCE = new FragmentLifecycleForRxLifecycle_Factory();

  @Override
  public FragmentLifecycleForRxLifecycle get() {
    return new FragmentLifecycleForRxLifecycle();
  }

  public static FragmentLifecycleForRxLifecycle_Factory create() {
    return INSTANCE;
  }
}
