/*
 * Base adapter for the spinner's popup list: subclasses supply the count and the items, and
 * getView renders each item's string form through the shared formatter into a padded TextView.
 * selectedIndex holds a dataset position set by the spinner; it is package-private, so other
 * classes in this package can read it directly.
 */
package cn.melsavan.icfw.ui.spinner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * NiceSpinner 下拉列表的适配器基类：每项是一个文字行，selectedIndex 是数据集中的选中位置。
 */
public abstract class NiceSpinnerBaseAdapter<T> extends BaseAdapter {

	private final Context context;
	private final SpinnerTextFormatter spinnerTextFormatter;
	private final int textColor;
	private final int backgroundSelector;
	int selectedIndex;

	NiceSpinnerBaseAdapter(Context context, int textColor, int backgroundSelector,
						   SpinnerTextFormatter spinnerTextFormatter) {
		this.context = context;
		this.spinnerTextFormatter = spinnerTextFormatter;
		this.textColor = textColor;
		this.backgroundSelector = backgroundSelector;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is reused only when it is a TextView; otherwise a new row is built with 12
		// dp padding on every side.
		TextView textView = convertView instanceof TextView ? (TextView) convertView : null;
		if (textView == null) {
			textView = new TextView(context);
			int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
			textView.setPadding(pad, pad, pad, pad);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			// 0 means no background resource is set.
			if (backgroundSelector != 0) {
				textView.setBackgroundResource(backgroundSelector);
			}
		}
		// Text and color are set on every call, because a reused row may still hold another item's
		// values.
		textView.setText(spinnerTextFormatter.format(String.valueOf(getItem(position))));
		textView.setTextColor(textColor);
		return textView;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	/**
	 * Indexed by dataset position, while getItem is indexed by list row as getView uses it.
	 */
	public abstract T getItemInDataset(int position);

	@Override
	public long getItemId(int position) {
		// Ids are simply the row positions.
		return position;
	}

	@Override
	public abstract T getItem(int position);

	@Override
	public abstract int getCount();
}
