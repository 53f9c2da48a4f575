/*
 * Fills a ViewPager with one numbered, colored TextView per COLORS entry. configViewPager makes
 * the neighboring pages peek in at the sides and shrink as they move away from the center. It only
 * configures the pager, so the caller still has to set this adapter on it.
 */
package cn.melsavan.icfw.adapter;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 一屏显示三页的画廊：当前页居中放大，两侧露出前后页并缩小（scale 为当前页与两侧页的比例）。
 */
public class OnePageThreeItemAdapter extends PagerAdapter {
    private static final int[] COLORS = {0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFB74D, 0xFFBA68C8};
    private final ViewPager viewPager;
    private final float scale;

    public OnePageThreeItemAdapter(ViewPager viewPager, float scale) {
        this.viewPager = viewPager;
        this.scale = scale;
    }

    /** 让 ViewPager 露出两侧页面并在滑动时缩放 */
    public void configViewPager() {
        viewPager.setOffscreenPageLimit(3);
        // The side pages stay visible only if neither the pager nor its parent clips children
        // drawn outside their bounds.
        viewPager.setClipChildren(false);
        if (viewPager.getParent() instanceof ViewGroup) {
            ((ViewGroup) viewPager.getParent()).setClipChildren(false);
        }
        // A negative margin of a quarter of the screen width pulls the neighbors inward; on a 1080
        // px screen, for example, it is -270 px.
        viewPager.setPageMargin(-viewPager.getResources().getDisplayMetrics().widthPixels / 4);
        final float minScale = 1f / scale;
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Pages within one position of the center scale linearly. With scale 1.25,
                // minScale is 0.8, so position 0 gives 1.0, position ±0.5 gives 0.9, and anything
                // beyond ±1 stays at 0.8.
                float s = position < -1 || position > 1 ? minScale
                        : minScale + (1 - Math.abs(position)) * (1 - minScale);
                page.setScaleX(s);
                page.setScaleY(s);
            }
        });
    }

    @Override
    public int getCount() {
        return COLORS.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView view = new TextView(container.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(30);
        view.setText(String.valueOf(position + 1));
        // Indexing COLORS by position is in range because getCount is that array's length.
        view.setBackgroundColor(COLORS[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
