/*
 * Draws a one-pixel horizontal line under each visible RecyclerView item in the colour given to
 * the constructor. getItemOffsets reserves one pixel below every item, and onDraw paints into that
 * gap across the parent's width, inside its left and right padding.
 */
package cn.melsavan.icfw.user_module.mvp.ui.Decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DefaultDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Built once in the constructor and reused by every onDraw call, antialiased and filled with
     * the given colour.
     */
    private Paint mPaint;

    public DefaultDividerItemDecoration(int color) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom offset is set, so each item sits one pixel apart from the next, which
        // leaves room for the line that onDraw paints at that height.
        outRect.set(0, 0, 0,1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        super.onDraw(c, parent, state);

        final int childCount = parent.getChildCount();
        // Walks only the children currently attached, so off-screen items get no line. Adding the
        // child's Y translation to the top keeps the line under an item while it animates.
        for (int i = 0; i < childCount; i++) {
            // 获得childView
            View childView = parent.getChildAt(i);
            // 获得childView的Params以获取其margin属性
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView.getLayoutParams();
            // 计算准确的左边位置
            final int left = parent.getPaddingLeft();
            // 计算右边位置
            final int right = parent.getWidth() - parent.getPaddingRight();
            // 计算准确的上边位置
            final int top = childView.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(childView));
            // 计算底部位置（线高1像素）
            final int bottom = top + 1;
            // 画分割线
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }


}
