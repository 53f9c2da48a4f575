/*
 * A TextView that shows the selected item and, on click, opens a white PopupWindow under itself,
 * as wide as the view, listing items from a NiceSpinnerAdapter. The click handler assumes the list
 * omits the current selection and shifts a tapped row back to a dataset index before updating
 * selectedIndex, the adapter, the shown text and the listener. attachDataSource must be called
 * before the dropdown can open, and it selects item 0.
 */
package cn.melsavan.icfw.ui.spinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉选择框：显示选中的文字，点击弹出其余各项，选择后通过 OnItemSelectedListener 回报数据集中的位置。
 */
public class NiceSpinner extends TextView {

	private NiceSpinnerBaseAdapter adapter;
	private final PopupWindow popupWindow;
	private final ListView listView;
	private AdapterView.OnItemSelectedListener onItemSelectedListener;
	private final SpinnerTextFormatter spinnerTextFormatter = new SimpleSpinnerTextFormatter();
	private int selectedIndex;

	public NiceSpinner(Context context) {
		this(context, null);
	}

	public NiceSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		listView = new ListView(context);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 列表不含当前选中项，换算回数据集中的位置
				if (position >= selectedIndex && position < adapter.getCount()) {
					position++;
				}
				selectedIndex = position;
				adapter.setSelectedIndex(position);
				// The text comes from the dataset item, passed through the same formatter as the
				// list rows.
				setTextInternal(String.valueOf(adapter.getItemInDataset(position)));
				dismissDropDown();
				if (onItemSelectedListener != null) {
					// The listener receives the dataset index, not the list row.
					onItemSelectedListener.onItemSelected(parent, view, position, id);
				}
			}
		});
		popupWindow = new PopupWindow(context);
		popupWindow.setContentView(listView);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		setClickable(true);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no adapter or an empty one, clicks do nothing.
				if (adapter != null && adapter.getCount() > 0) {
					showDropDown();
				}
			}
		});
	}

	public <T> void attachDataSource(List<T> list) {
		// Rows use the spinner's current text color and no background selector (0).
		adapter = new NiceSpinnerAdapter<>(getContext(), list, getCurrentTextColor(), 0, spinnerTextFormatter);
		selectedIndex = 0;
		adapter.setSelectedIndex(0);
		listView.setAdapter(adapter);
		// An empty list shows empty text; otherwise the first element's string form.
		setTextInternal(list.isEmpty() ? "" : String.valueOf(list.get(0)));
	}

	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
		this.onItemSelectedListener = listener;
	}

	private void setTextInternal(String text) {
		setText(spinnerTextFormatter.format(text));
	}

	public void showDropDown() {
		popupWindow.setWidth(getWidth());
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.showAsDropDown(this);
	}

	public void dismissDropDown() {
		popupWindow.dismiss();
	}
}
