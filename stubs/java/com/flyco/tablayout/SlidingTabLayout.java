// Stand-in for FlycoTabLayout 2.x (com.flyco.tablayout.SlidingTabLayout), not served here.
// A scrollable row of tabs bound to a support ViewPager: a tap turns the page, a swipe moves the tab.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView {
    private final TabStrip strip;
    private ViewPager viewPager;
    private boolean snapOnTabClick;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Makes one tab per title and keeps tabs and pages in step. */
    public void setViewPager(ViewPager vp, String[] titles) {
        this.viewPager = vp;
        strip.removeAllViews();
        for (String title : titles) {
            strip.addTab(title, 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position, !snapOnTabClick);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
        }
        vp.removeOnPageChangeListener(pageListener);
        vp.addOnPageChangeListener(pageListener);
        strip.select(vp.getCurrentItem());
    }

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            strip.current = position;
            strip.offset = positionOffset;
            strip.invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            strip.select(position);
            View tab = strip.getChildAt(position);
            if (tab != null) {
                smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
            }
        }
    };

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        viewPager.setCurrentItem(currentTab);
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        viewPager.setCurrentItem(currentTab, smoothScroll);
    }

    public int getCurrentTab() {
        return strip.current;
    }

    /** A tap on a tab turns to its page at once instead of scrolling there. */
    public void setSnapOnTabClick(boolean snapOnTabClick) {
        this.snapOnTabClick = snapOnTabClick;
    }

    /** Tabs share the width equally instead of each taking its title's width. */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        strip.tabSpaceEqual = tabSpaceEqual;
        strip.relayoutTabs();
    }

    /** Space left and right of each title (dp). */
    public void setTabPadding(float tabPadding) {
        strip.tabPaddingPx = dp2px(tabPadding);
        strip.relayoutTabs();
    }

    /** Every tab this wide (dp). */
    public void setTabWidth(float tabWidth) {
        strip.tabWidthPx = dp2px(tabWidth);
        strip.relayoutTabs();
    }

    protected int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    protected int sp2px(float sp) {
        return (int) (sp * getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
