// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.animation.BaseAnimation), not served here.
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

/** A custom item animation: the animators to run on a row's view as it appears. */
public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
