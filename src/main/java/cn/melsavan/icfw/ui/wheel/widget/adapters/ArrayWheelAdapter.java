/*
 * Adapts an array to the wheel by turning each element into text and showing it in a single-line,
 * centred TextView. Each row's size comes from the text plus 8dp of vertical padding, and
 * WheelView measures item 0 to set its row height.
 */
package cn.melsavan.icfw.ui.wheel.widget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数组的滚轮适配器：每项是一个居中的 TextView。
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

	private final Context context;
	private final T[] items;
	private final List<DataSetObserver> observers = new ArrayList<>();

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	public CharSequence getItemText(int index) {
		if (index >= 0 && index < items.length) {
			T item = items[index];
			// Elements that are not text go through String.valueOf, so a null element shows as
			// "null".
			return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
		}
		return null;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= items.length) {
			return null;
		}
		// A TextView passed in is reused and only its text is replaced; WheelView always passes
		// null, so a new view is built.
		TextView view = convertView instanceof TextView ? (TextView) convertView : newTextView();
		view.setText(getItemText(index));
		return view;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		return convertView instanceof TextView ? convertView : newTextView();
	}

	private TextView newTextView() {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		// With a single argument, setTextSize uses sp units.
		view.setTextSize(18);
		view.setTextColor(Color.parseColor("#585858"));
		view.setLines(1);
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		view.setPadding(0, pad, 0, pad);
		return view;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}
}
