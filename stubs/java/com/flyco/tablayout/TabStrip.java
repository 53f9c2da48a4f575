// Part of the FlycoTabLayout 2.x stand-in (com.flyco.tablayout): the row of tab titles with the
// indicator line under the current one.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

class TabStrip extends LinearLayout {
    static final int SELECTED_COLOR = Color.parseColor("#333333");
    static final int UNSELECTED_COLOR = Color.parseColor("#999999");

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    int current;
    float offset;
    boolean tabSpaceEqual;
    float tabWidthPx;
    float tabPaddingPx;

    TabStrip(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        // Indicator and title colors are fixed here; FlycoTabLayout takes them from tl_ attributes
        // and its setters.
        indicatorPaint.setColor(Color.parseColor("#2196F3"));
        indicatorHeight = Math.round(2 * context.getResources().getDisplayMetrics().density);
        tabPaddingPx = 20 * context.getResources().getDisplayMetrics().density;
    }

    /** Adds a tab showing the title (and icon); clicks go to the listener. */
    TextView addTab(CharSequence title, int iconRes, View.OnClickListener listener) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setPadding(Math.round(tabPaddingPx), 0, Math.round(tabPaddingPx), 0);
        setIcon(tab, iconRes);
        tab.setTag(getChildCount());
        tab.setOnClickListener(listener);
        addView(tab, tabParams());
        return tab;
    }

    void setIcon(TextView tab, int iconRes) {
        Drawable icon = iconRes != 0 ? getResources().getDrawable(iconRes) : null;
        tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
    }

    private LayoutParams tabParams() {
        if (tabSpaceEqual) {
            return new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        }
        if (tabWidthPx > 0) {
            return new LayoutParams(Math.round(tabWidthPx), ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Applies a changed width/padding setting to the existing tabs. */
    void relayoutTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setPadding(Math.round(tabPaddingPx), 0, Math.round(tabPaddingPx), 0);
            tab.setLayoutParams(tabParams());
        }
    }

    void select(int position) {
        current = position;
        offset = 0f;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (current < 0 || current >= getChildCount()) {
            return;
        }
        View tab = getChildAt(current);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (offset > 0f && current + 1 < getChildCount()) {
            View next = getChildAt(current + 1);
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
