/*
 * Guide-page carousel built on a ViewPager it creates in code. setData decodes each drawable into
 * its own ImageView and installs an adapter over that list. setEnterSkipViewIdAndDelegate finds
 * the enter and skip buttons in the host activity, and both buttons call the same delegate. A
 * page-change listener and both setters call handleGuideViewVisibility, which shows the enter
 * button only on the last page and the skip button on the others. The two setters may run in
 * either order, since each reapplies visibility for the current page.
 */
package com.melsavan.commonres.banner;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页轮播: 一页一张本地图片, 最后一页显示"进入"按钮, 其余页显示"跳过"按钮(按钮在宿主布局里)
 */
public class BGABanner extends RelativeLayout {
    /**
     * Created in the constructor and sized to fill the banner; getViewPager exposes it for extra
     * configuration.
     */
    private final ViewPager mViewPager;
    /**
     * One ImageView per page; the adapter adds these same views instead of inflating a new one per
     * position.
     */
    private final List<ImageView> mViews = new ArrayList<>();
    private View mEnterView;
    private View mSkipView;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // A generated id lets the ViewPager save and restore its state, which Android does only
        // for views that have an id.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                handleGuideViewVisibility(position);
            }
        });
    }

    /**
     * 设置本地图片数据源
     *
     * @param localImageSize 解码尺寸限制
     * @param scaleType      图片缩放方式
     * @param resIds         图片资源, 按顺序成为各页
     */
    public void setData(BGALocalImageSize localImageSize, ImageView.ScaleType scaleType, @DrawableRes int... resIds) {
        // Clearing first means a second call replaces the pages rather than appending to them.
        mViews.clear();
        for (int resId : resIds) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(scaleType);
            // All bitmaps are decoded up front, on the calling thread, before the adapter is set.
            imageView.setImageBitmap(decode(resId, localImageSize));
            mViews.add(imageView);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The view returned here is the object that isViewFromObject later compares by
                // identity.
                View view = mViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Visibility is reapplied at once, because onPageSelected does not fire for the page
        // already showing.
        handleGuideViewVisibility(mViewPager.getCurrentItem());
    }

    /**
     * 设置"进入"和"跳过"按钮(宿主 Activity 布局里的 id, 0 表示没有)及其点击回调
     */
    public void setEnterSkipViewIdAndDelegate(@IdRes int enterResId, @IdRes int skipResId, final GuideDelegate delegate) {
        Activity activity = getActivity();
        if (activity != null) {
            // The buttons live in the activity layout, not in this view. If no Activity is found,
            // the fields keep their earlier values.
            mEnterView = enterResId != 0 ? activity.findViewById(enterResId) : null;
            mSkipView = skipResId != 0 ? activity.findViewById(skipResId) : null;
        }
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onClickEnterOrSkip();
                }
            }
        };
        if (mEnterView != null) {
            mEnterView.setOnClickListener(listener);
        }
        if (mSkipView != null) {
            mSkipView.setOnClickListener(listener);
        }
        handleGuideViewVisibility(mViewPager.getCurrentItem());
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    private void handleGuideViewVisibility(int position) {
        // With three pages, position 2 is last, so enter shows and skip hides. With no pages, no
        // position is last, so skip shows.
        boolean last = mViews.size() > 0 && position == mViews.size() - 1;
        if (mEnterView != null) {
            mEnterView.setVisibility(last ? View.VISIBLE : View.GONE);
        }
        if (mSkipView != null) {
            mSkipView.setVisibility(last ? View.GONE : View.VISIBLE);
        }
    }

    private Activity getActivity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until an Activity turns up; returns null for a chain with
        // no Activity, such as the application context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 按最大宽高取 2 的幂采样率解码, 采样后的尺寸不小于最小宽高
     */
    private Bitmap decode(@DrawableRes int resId, BGALocalImageSize size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resId, options);
        // Example with a 2000x1000 image, max 1000x1000 and min 400x200. At a sample size of 1,
        // the width 2000 exceeds 1000, and halving gives 1000 ≥ 400 and 500 ≥ 200, so the size
        // becomes 2. At 2, the halved size 1000x500 is within the max, so the loop stops at 2.
        int inSampleSize = 1;
        // Skipped when no limits are given or the bounds pass could not read the image, which
        // leaves a sample size of 1.
        if (size != null && options.outWidth > 0 && options.outHeight > 0) {
            while (options.outWidth / (inSampleSize * 2) >= size.getMinWidth()
                    && options.outHeight / (inSampleSize * 2) >= size.getMinHeight()
                    && (options.outWidth / inSampleSize > size.getMaxWidth()
                    || options.outHeight / inSampleSize > size.getMaxHeight())) {
                inSampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeResource(getResources(), resId, options);
    }

    /**
     * 引导页"进入"或"跳过"按钮的点击回调
     */
    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }
}
