/*
 * Drives a menu-style list from maps keyed "id", "title", "value" and "image", and inflates each
 * row from a layout resource supplied by the caller into a MenuItem. Optional listeners receive
 * the tapped row's integer id on click, or its position on long press. refresh swaps in a whole
 * new list and asks the list view to redraw. Rows are reused, so each bind rewrites the title,
 * value and image, and clears any whose key is absent.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;

import com.mikepenz.iconics.IconicsDrawable;

import iconfont.VfacFont;

import java.util.ArrayList;
import java.util.Map;

public class CommonViewAdapter extends BaseAdapter {
	private Context mContext;
	ArrayList<Map<String, Object>> data_list;
	FunctionExtendMenuItemClickListener clickListener;
	/**
	 * Layout inflated into every row, whose child views are looked up by the ids title, valueText
	 * and image.
	 */
	int res;
	CommonViewAdapterItemLongClickListener longClickListener;

	public CommonViewAdapterItemLongClickListener getLongClickListener() {
		return longClickListener;
	}

	public void setLongClickListener(CommonViewAdapterItemLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}

	public CommonViewAdapter(Context context,
							 ArrayList<Map<String, Object>> data_list, int res) {
		// Passes a null click listener, so getView attaches no click handler.
		this(context, data_list, res, null);
	}

	public CommonViewAdapter(Context context,
			ArrayList<Map<String, Object>> data_list, int res,
			FunctionExtendMenuItemClickListener clickListener) {
		this.mContext = context;
		this.data_list = data_list;
		this.res = res;
		this.clickListener = clickListener;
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
		// A handler is attached only when a listener exists. Because position is captured on each
		// bind, a reused row gets a fresh handler for its current position.
		if (getListener() != null) {
			item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Map<String, Object> dataMap = (Map<String, Object>) getItem(position);
					// The "id" entry must be an Integer, and an absent one gives null. The
					// listener receives this id, not the row position.
					Integer key = (Integer) dataMap.get("id");
					getListener().onClick(key, v);
				}
			});
		}

		if (longClickListener != null) {
			item.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (longClickListener != null) {
						longClickListener.onLongClick(position);
					}
					// Returning false leaves the long press unconsumed, so the row's click handler
					// can also run when the press is released.
					return false;
				}
			});
		}

		// A missing key clears that part of the row.
		String title = (String) dataMap.get("title");
		if (title != null) {
			item.setTitle(title);
		} else {
			item.setTitle("");
		}

		String value = (String) dataMap.get("value");
		if (value != null) {
			item.setValue(value);
		} else if (item.valueView != null) {
			item.valueView.setText("");
		}

		Object image = dataMap.get("image");
		if (image != null) {
			// An image entry is either a font icon, drawn as a vector drawable, or an int drawable
			// resource id. Any other type fails the Integer cast.
			if (image instanceof VfacFont.Icon)
				item.setImage((VfacFont.Icon) image);
			else
				item.setImage((Integer) image);
		} else if (item.imageView != null) {
			item.imageView.setImageDrawable(null);
		}

		return convertView;
	}

	public void refresh(ArrayList<Map<String, Object>> data_list) {
		this.data_list = data_list;
		this.notifyDataSetChanged();
	}

	/**
	 * Row view that inflates the given layout into itself and keeps its title, value and image
	 * views, so binds do not repeat the lookups.
	 */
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
			if (titleView != null)
				titleView.setText(text);
		}

		public void setValue(String content) {
			valueView.setText(content);
		}

		public void setImage(int res) {
			imageView.setImageResource(res);
		}

		public void setImage(VfacFont.Icon res) {
			// Font icons are drawn 40dp square in gray #666666 with 5dp padding.
			imageView.setImageDrawable(new IconicsDrawable(mContext, res).sizeDp(40).color(Color.parseColor("#666666")).paddingDp(5));
		}
	}

	public interface CommonViewAdapterItemLongClickListener{
		void onLongClick(int position);
	}
}
