/*
 * Draws a vertical picker by rendering adapter item views straight onto the canvas instead of
 * laying them out as children. The current item sits in the centre band, and each neighbour is
 * offset by whole item heights plus the live drag offset. Touch moves feed scrollWheel, which
 * turns accumulated pixels into item steps and reports every index change to the listeners;
 * releasing the finger snaps to the nearest item. Item views are cached per index and the row
 * height is measured once from item 0, so setViewAdapter drops both caches.
 */
package cn.melsavan.icfw.ui.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import cn.melsavan.icfw.ui.wheel.widget.adapters.WheelViewAdapter;

/**
 * 滚轮选择器：显示适配器的 visibleItems 项，拖动滚动，松手停在最近的一项，
 * 当前项改变时通知 OnWheelChangedListener。
 */
public class WheelView extends FrameLayout {

	private WheelViewAdapter viewAdapter;
	private int visibleItems = 5;
	private int currentItem = 0;
	private int itemHeight = 0;
	/** 拖动中的偏移（像素），正值表示向下拖 */
	private int scrollingOffset = 0;
	private float lastTouchY;
	private boolean isScrolling;
	/**
	 * Views are created once per index, with no convertView, and kept until setViewAdapter clears
	 * them.
	 */
	private final SparseArray<View> itemViews = new SparseArray<>();
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;
	/**
	 * Fully transparent by default, which onDraw treats as no centre band.
	 */
	private int centerColor = 0x00000000;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	/** 上、中、下三处的颜色：上下为渐隐阴影，中间为选中条 */
	public void setShadowColor(int start, int middle, int end) {
		// Forcing the start colour opaque and the end colour's alpha to zero makes each shadow
		// fade from solid at the edge to clear toward the middle; the bottom shadow runs the other
		// way.
		topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{start | 0xFF000000, end & 0x00FFFFFF});
		bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{end | 0xFF000000, start & 0x00FFFFFF});
		centerColor = middle;
		invalidate();
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		this.viewAdapter = adapter;
		itemViews.clear();
		removeAllViews();
		itemHeight = 0;
		// Clamps the selection into the new range; an empty adapter gives 0.
		if (currentItem >= getItemsCount()) {
			currentItem = Math.max(0, getItemsCount() - 1);
		}
		requestLayout();
		invalidate();
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		// Out-of-range indexes are clamped, for example -3 becomes 0. An unchanged index resets
		// nothing and fires no listener.
		index = Math.max(0, Math.min(count - 1, index));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			scrollingOffset = 0;
			notifyChangingListeners(old, currentItem);
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	private View getItemView(int index) {
		View view = itemViews.get(index);
		if (view == null) {
			view = viewAdapter.getItem(index, null, this);
			if (view == null) {
				return null;
			}
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			itemViews.put(index, view);
		}
		return view;
	}

	private int getItemHeight() {
		// Measured unconstrained from item 0 and cached. If no height can be found, 40dp is
		// returned but not cached, so measuring is tried again on the next call.
		if (itemHeight == 0 && getItemsCount() > 0) {
			View view = getItemView(0);
			if (view != null) {
				view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				itemHeight = view.getMeasuredHeight();
			}
		}
		return itemHeight > 0 ? itemHeight : (int) (40 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The height is exactly visibleItems rows, for example 5 rows of 48px ask for 240px;
		// resolveSize then applies the parent's limit.
		int height = getItemHeight() * visibleItems;
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		int h = getItemHeight();
		int width = getWidth();
		int centerTop = (getHeight() - h) / 2;
		// The centre band is drawn only when the alpha byte of its colour is nonzero.
		if ((centerColor & 0xFF000000) != 0) {
			canvas.save();
			canvas.clipRect(0, centerTop, width, centerTop + h);
			canvas.drawColor(centerColor);
			canvas.restore();
		}
		// One extra item is drawn on each side so partly visible rows show while dragging. With 5
		// visible items, half is 3 and indexes current-3 to current+3 are tried.
		int half = visibleItems / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			if (i < 0 || i >= count) {
				continue;
			}
			View view = getItemView(i);
			if (view == null) {
				continue;
			}
			view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
			view.layout(0, 0, width, h);
			canvas.save();
			// Each row sits whole heights away from the centre band, shifted by the drag offset.
			canvas.translate(0, centerTop + (i - currentItem) * h + scrollingOffset);
			view.draw(canvas);
			canvas.restore();
		}
		if (topShadow != null) {
			// Each shadow covers one row's height at its edge.
			topShadow.setBounds(0, 0, width, getHeight() / visibleItems);
			topShadow.draw(canvas);
			bottomShadow.setBounds(0, getHeight() - getHeight() / visibleItems, width, getHeight());
			bottomShadow.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return true;
		}
		int h = getItemHeight();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchY = event.getY();
				// Keeps scrolling parents from taking over the drag.
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				// Delta is the pixel move since the last event, positive when the finger moves
				// down.
				int delta = (int) (event.getY() - lastTouchY);
				lastTouchY = event.getY();
				if (delta != 0) {
					isScrolling = true;
				}
				scrollWheel(delta, h);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (isScrolling) {
					// 停在最近的一项
					if (Math.abs(scrollingOffset) > h / 2) {
						// Past half a row, the rest of the row is scrolled so that scrollWheel
						// makes one more step. With h 40 and offset 25, delta 15 brings the offset
						// to 40, one step back to the previous item. Otherwise the offset is
						// simply dropped.
						scrollWheel(scrollingOffset > 0 ? h - scrollingOffset : -h - scrollingOffset, h);
					}
					scrollingOffset = 0;
					isScrolling = false;
					invalidate();
				}
				break;
			default:
				break;
		}
		// Always consumes the event, even when the wheel is disabled or empty.
		return true;
	}

	/** 累积拖动距离，每满一项高度就换一项 */
	private void scrollWheel(int delta, int h) {
		scrollingOffset += delta;
		// Integer division truncates toward zero, so steps count only whole rows: offset -85 with
		// h 40 gives -2, which moves to currentItem + 2 and leaves -5.
		int steps = scrollingOffset / h;
		if (steps != 0) {
			int target = Math.max(0, Math.min(getItemsCount() - 1, currentItem - steps));
			scrollingOffset -= steps * h;
			// At the first or last item, any leftover offset toward the missing neighbour is
			// cleared, so the wheel cannot be dragged past either end.
			if (target == 0 && scrollingOffset > 0 || target == getItemsCount() - 1 && scrollingOffset < 0) {
				scrollingOffset = 0;
			}
			setCurrentItemKeepOffset(target);
		}
		invalidate();
	}

	/**
	 * Unlike setCurrentItem, this keeps the drag offset and leaves the redraw to scrollWheel.
	 */
	private void setCurrentItemKeepOffset(int index) {
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			notifyChangingListeners(old, currentItem);
		}
	}
}
