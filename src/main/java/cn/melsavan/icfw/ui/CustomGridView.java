/*
 * A GridView whose height can be set from the real size of its adapter's items. The constructor
 * reads a column count from the first CustomGridView styled attribute, with 5 as the default.
 * setTotalHeightofGridView uses that count to group the adapter's items into rows and measures
 * each item on its own. It adds the tallest item of each row to the total, plus vertical spacing
 * between rows, and applies an optional cap. It writes the result into the view's layout params.
 * The isOnMeasure flag is true from the start of each measure pass until the next layout pass.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;

import cn.melsavan.icfw.R;

import utils.LogUtils;

public class CustomGridView extends GridView {
	/**
	 * Last height computed by setTotalHeightofGridView, in pixels; setTotalHeight overwrites it
	 * without touching the layout params.
	 */
	private int TotalHeight = 0;
    private  Context context;
    public boolean isOnMeasure;
    private int columns = 1;

	public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        this.context = context;
        TypedArray arry = context.obtainStyledAttributes(attrs, R.styleable.CustomGridView);
        // Index 0 is the first attribute of the CustomGridView styleable; when the XML leaves it
        // out, the count falls back to 5.
        columns = arry.getInt(0, 5);
        arry.recycle();
        }
    public CustomGridView(Context context) {
        // Passes null attrs on to the three-argument constructor, so the column count comes from
        // the styled default.
        this(context,null);
        this.context = context;

    }

    public CustomGridView(Context context, AttributeSet attrs){
        this(context,attrs,0);
        this.context = context;
                  }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
          // Raised before super so that code running during measurement, such as an adapter's
          // getView, can check isOnMeasure(); onLayout lowers it again.
          isOnMeasure = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        isOnMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }

    public boolean isOnMeasure(){
return isOnMeasure;
    }


	// 设置GridView的高度
	public void setTotalHeightofGridView(int maxHeight) {
		// Without an adapter nothing is measured and the layout params are left unchanged.
		ListAdapter mAdapter = getAdapter();
		if (mAdapter == null) {
			return;
		}
        // An empty adapter still goes on to write a height of 0 into the layout params below.
        if(mAdapter.getCount()==0){
            TotalHeight=0;
        }else {
            int row;
            // Row count is the item count divided by columns, rounded up: 12 items in 5 columns
            // gives 12/5 = 2, and the remainder of 2 adds a third row.
            if (mAdapter.getCount() <= columns) {
                row = 1;
            } else {
                row = mAdapter.getCount() / columns;
                if (mAdapter.getCount() % columns != 0) {
                    row++;
                }
            }
            LogUtils.e("CMjun", "#" + row + "个");
            int totalHeight = 0;
            // Row i takes its height from the tallest of the items in that row, each measured alone.
            for (int i = 0; i < row; i++) {
                int rowHeight = 0;
                for (int j = i * columns; j < Math.min((i + 1) * columns, mAdapter.getCount()); j++) {
                    // A null convertView makes the adapter build a fresh view for every item;
                    // those views are only measured, never added to the grid.
                    View listItem = mAdapter.getView(j, null, this);
                    listItem.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // UNSPECIFIED in both directions lets each item report its natural height,
                    // whatever the grid's width.
                    listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    rowHeight = Math.max(rowHeight, listItem.getMeasuredHeight());
                }
                totalHeight += rowHeight;
                LogUtils.e("CMjun", "#totalHeight=" + totalHeight);
                LogUtils.w("HEIGHT" + i, String.valueOf(totalHeight));
            }
            // Spacing is added only between rows: rows of 100, 120 and 100 with spacing 10 give
            // 320 + 2 × 10 = 340.
            TotalHeight = totalHeight + getVerticalSpacing() * (row - 1);
            // A maxHeight of 0 means no cap.
            if (maxHeight != 0 && TotalHeight > maxHeight) {
                TotalHeight = maxHeight;
                LogUtils.e("CMjun", "#超了=" + maxHeight);
            }
            LogUtils.e("CMjun", "#结果=" + TotalHeight);
        }
		// getLayoutParams must already be non-null, which means the view has been given layout
		// params by its parent or inflater.
		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = TotalHeight;
		setLayoutParams(params);

		this.requestLayout();
	}

	public int getTotalHeight() {
		return TotalHeight;
	}

	public void setTotalHeight(int totalHeight) {
		TotalHeight = totalHeight;
	}
}
