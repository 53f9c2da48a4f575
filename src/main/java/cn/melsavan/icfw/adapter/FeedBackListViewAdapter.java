/*
 * Lists feedback fields as title and value rows from maps keyed "id", "title", "value" and
 * "image", with each row's hint chosen from its title. While binding it watches two known rows,
 * the complaint text and the user field, and raises isHasUpdate when either holds input, so the
 * screen can ask isHasUpdate whether anything was entered. defaultString is the user field's
 * starting value, and a change is judged against it.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;

import java.util.ArrayList;
import java.util.Map;

public class FeedBackListViewAdapter extends BaseAdapter {
	private Context mContext;
	ArrayList<Map<String, Object>> data_list;
	FunctionExtendMenuItemClickListener clickListener;
	int res;
	/**
	 * Set during getView, so it reflects only the rows bound so far. Only setHasUpdate clears it.
	 */
	private boolean isHasUpdate = false;// 是否有更新
	private String defaultString = "";

	public FeedBackListViewAdapter(Context context,
			ArrayList<Map<String, Object>> data_list, int res,String str) {
		this(context, data_list, res, null,str);
	}

	public FeedBackListViewAdapter(Context context,
			ArrayList<Map<String, Object>> data_list, int res,
			FunctionExtendMenuItemClickListener clickListener,String str) {
		this.mContext = context;
		this.data_list = data_list;
		this.res = res;
		this.clickListener = clickListener;
		this.defaultString = str;
	}

	@Override
	public int getCount() {
		return data_list.size();
	}

	@Override
	public Object getItem(int position) {
		return data_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public FunctionExtendMenuItemClickListener getListener() {
		return clickListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = new MenuItem(mContext, res);
		}

		Map<String, Object> dataMap = data_list.get(position);
		MenuItem item = (MenuItem) convertView;
		if (getListener() != null) {
			item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Map<String, Object> dataMap = (Map<String, Object>) getItem(position);
					// The row reports its Integer "id" to the listener, which may be null if the
					// key is absent.
					Integer key = (Integer) dataMap.get("id");
					getListener().onClick(key, v);
				}
			});
		}

		String title = (String) dataMap.get("title");
		// Title and image are written only when present. Value is always written, and is set to
		// empty when absent.
		if (title != null) {
			item.setTitle(title);
		}

		String value = (String) dataMap.get("value");
		if (value != null) {
			item.setValue(value);
			// The complaint row counts as updated once its value is non-empty. For example, a
			// value of "" leaves the flag alone, while "x" sets it.
			if (title.equals(mContext.getString(R.string.feed_back_complaint))) {
				if (value != null && value.length() != 0) {
					this.isHasUpdate = true;
				}
			} else if (title.equals(mContext.getString(R.string.feed_back_user))) {
				// The user row counts as updated whenever its value differs from defaultString.
				if (value != null && !value.equals(defaultString)) {
					this.isHasUpdate = true;
				}
			}
		} else {
			item.setValue("");
		}

		Integer image = (Integer) dataMap.get("image");
		if (image != null) {
			item.setImage(image);
		}

		return convertView;
	}

	public void refresh(ArrayList<Map<String, Object>> data_list) {
		this.data_list = data_list;
		this.notifyDataSetChanged();
	}

	public boolean isHasUpdate() {
		return isHasUpdate;
	}

	public void setHasUpdate(boolean isHasUpdate) {
		this.isHasUpdate = isHasUpdate;
	}
	
	

	/**
	 * Reference value for the user row's change check in getView.
	 */
	public String getDefaultString() {
		return defaultString;
	}

	public void setDefaultString(String defaultString) {
		this.defaultString = defaultString;
	}



	class MenuItem extends RelativeLayout {

		TextView titleView;
		TextView valueView;
		ImageView imageView;

		public MenuItem(Context context, int res) {
			super(context);
			LayoutInflater inflater = LayoutInflater.from(context);
			inflater.inflate(res, this);

			titleView = (TextView) findViewById(R.id.title);
			valueView = (TextView) findViewById(R.id.valueText);
			imageView = (ImageView) findViewById(R.id.image);
		}

		public void setTitle(String text) {
			if (titleView != null) {
				titleView.setText(text);
			}

			String showHint = "";
			// A null or empty title changes no hint. The complaint title gets the complaint
			// warning hint, and any other title gets the no-text hint.
			if (text != null && !text.equals("")) {
				if (text.equals(mContext
						.getString(R.string.feed_back_complaint))) {
					showHint = mContext
							.getString(R.string.feed_back_complaint_waring);
				} else {
					showHint = mContext.getString(R.string.noText);
				}
				if (valueView != null) {
					valueView.setHint(showHint);
				}
			}
		}

		public void setValue(String content) {
			if (valueView != null) {
				valueView.setText(content);
			}
		}

		public void setImage(int res) {
			if (imageView != null) {
				imageView.setImageResource(res);
			}
		}
	}
}
