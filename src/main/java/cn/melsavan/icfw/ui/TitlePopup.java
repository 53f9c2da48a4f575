/*
 * A focusable PopupWindow with a white background holding a ListView of ActionItem titles, closed
 * by touches outside it. Items accumulate through addActionItems; show rebuilds the adapter from
 * the current items every time and drops the list below the anchor. A tap dismisses the popup
 * first, then passes the tapped ActionItem and its position to the listener.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏按钮下弹出的菜单，列出 ActionItem，点击时回报 OnItemOnClickListener 并关闭。
 */
public class TitlePopup extends PopupWindow {

	public interface OnItemOnClickListener {
		void onItemClick(ActionItem item, int position);
	}

	private final Context mContext;
	/**
	 * Only grows; nothing here removes items, so each addActionItems call appends, duplicates
	 * included.
	 */
	private final ArrayList<ActionItem> mActionItems = new ArrayList<>();
	private final ListView mListView;
	private OnItemOnClickListener mItemOnClickListener;

	public TitlePopup(Context context, int width, int height) {
		super(context);
		mContext = context;
		setWidth(width);
		setHeight(height);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		mListView = new ListView(context);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
				if (mItemOnClickListener != null) {
					// position indexes mActionItems directly, which holds because the adapter is
					// built from this list in the same order and the ListView has no header rows.
					mItemOnClickListener.onItemClick(mActionItems.get(position), position);
				}
			}
		});
		setContentView(mListView);
	}

	public void addActionItems(List<ActionItem> items) {
		mActionItems.addAll(items);
	}

	public void setItemOnClickListener(OnItemOnClickListener listener) {
		this.mItemOnClickListener = listener;
	}

	/** 在 anchor 下方显示 */
	public void show(View anchor) {
		// Titles are taken at show time, so items added later appear only on the next show.
		List<CharSequence> titles = new ArrayList<>();
		for (ActionItem item : mActionItems) {
			titles.add(item.mTitle);
		}
		mListView.setAdapter(new ArrayAdapter<CharSequence>(mContext, android.R.layout.simple_list_item_1, titles) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView tv = (TextView) super.getView(position, convertView, parent);
				// Centers each row's text; row reuse is left to ArrayAdapter.
				tv.setGravity(Gravity.CENTER);
				return tv;
			}
		});
		// Placed under the anchor with the width and height given to the constructor.
		showAsDropDown(anchor);
	}
}
