// Stand-in for FlycoTabLayout 2.x (com.flyco.tablayout.CommonTabLayout), not served here.
// A row of tabs from CustomTabEntity items; the host switches its content from OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {
    private final TabStrip strip;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet goes only to FrameLayout and no tl_ styling attribute is read, so colors,
     * indicator and text size set in XML are ignored, unlike FlycoTabLayout, which reads them.
     */
    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strip = new TabStrip(context);
        strip.tabSpaceEqual = true;
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        this.tabEntities = tabEntitys;
        strip.removeAllViews();
        for (CustomTabEntity entity : tabEntitys) {
            strip.addTab(entity.getTabTitle(), entity.getTabUnselectedIcon(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    if (position != strip.current) {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
        }
        setCurrentTab(Math.min(strip.current, Math.max(0, tabEntitys.size() - 1)));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        strip.select(currentTab);
        for (int i = 0; i < strip.getChildCount() && i < tabEntities.size(); i++) {
            CustomTabEntity entity = tabEntities.get(i);
            strip.setIcon((TextView) strip.getChildAt(i), i == currentTab ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
        }
    }

    public int getCurrentTab() {
        return strip.current;
    }

    public int getTabCount() {
        return strip.getChildCount();
    }

    public TextView getTitleView(int tab) {
        return (TextView) strip.getChildAt(tab);
    }

    /** Every tab this wide (dp); 0 goes back to sharing the width equally. */
    public void setTabWidth(float tabWidth) {
        // Unlike FlycoTabLayout, whose setTabWidth leaves tab_space_equal as it was, this stub
        // turns equal sharing off for a positive width and back on for zero or less.
        strip.tabWidthPx = dp2px(tabWidth);
        strip.tabSpaceEqual = tabWidth <= 0;
        strip.relayoutTabs();
    }

    protected int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    protected int sp2px(float sp) {
        return (int) (sp * getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
