/*
 * A SlidingTabLayout subclass that only adds constructors. Its three overrides call straight
 * through to the library.
 */
package widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

public class LMKJSlidingTabLayout extends SlidingTabLayout {
    public LMKJSlidingTabLayout(Context context) {
        super(context);
    }

    public LMKJSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LMKJSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the library's result unchanged. The same holds for sp2px and setTabWidth.
     */
    @Override
    public int dp2px(float dp) {
        return super.dp2px(dp);
    }

    @Override
    public int sp2px(float sp) {
        return super.sp2px(sp);
    }

    @Override
    public void setTabWidth(float tabWidth) {
        super.setTabWidth(tabWidth);
    }
}
