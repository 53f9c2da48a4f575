/*
 * Binds a list of row maps to read-only rows showing a title, value and subtitle, each row built
 * by the inner MenuItem from a layout the caller supplies. getView copies the three string keys
 * into the row's text views and, when a listener was given, forwards a whole-row click along with
 * the row map's "id".
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;

import java.util.ArrayList;
import java.util.Map;

public class VehicleCalcTaxesAndFeesAdapter extends BaseAdapter {
	ArrayList<Map<String, Object>> data_list;
	int res;
	private Context mContext;
	FunctionExtendMenuItemClickListener clickListener;

	public VehicleCalcTaxesAndFeesAdapter(Context context,
			ArrayList<Map<String, Object>> _data_list, int _item_res_id) {
		this(context, _data_list, _item_res_id, null);
	}

	public VehicleCalcTaxesAndFeesAdapter(Context context,
			ArrayList<Map<String, Object>> _data_list, int _item_res_id,
			FunctionExtendMenuItemClickListener clickListener) {
		mContext = context;
		data_list = _data_list;
		res = _item_res_id;
		this.clickListener = clickListener;
	}

	public int getCount() {
		return data_list.size();
	}

	public Object getItem(int position) {
		return data_list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public FunctionExtendMenuItemClickListener getListener() {
		return this.clickListener;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		MenuItem menuItem = null;
		// Recycled views are cast to MenuItem, so they must come from this adapter.
		if (convertView == null) {
			menuItem = new MenuItem(mContext, res);
		} else
			menuItem = (MenuItem) convertView;
		Map<String, Object> data = data_list.get(position);
		if (getListener() != null) {
			// Set again on every bind so a recycled row reports its current item; "id" must be an
			// Integer.
			menuItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Integer id = (Integer) ((Map<String, Object>) getItem(position))
							.get("id");
					getListener().onClick(id, v);
				}
			});
		}

		// A missing key leaves the old text in place, which on a recycled row comes from an
		// earlier item.
		String str = (String) data.get("title");
		if (str != null)
			menuItem.setTitle(str);

		str = (String) data.get("value");
		if (str != null)
			menuItem.setValue(str);

		str = (String) data.get("subtitle");
		if (str != null)
			menuItem.setSubtitle(str);

		return menuItem;
	}

	/**
	 * Replaces the list reference and redraws; the old list is no longer read.
	 */
	public void refresh(ArrayList<Map<String, Object>> data) {
		data_list = data;
		notifyDataSetChanged();
	}

	class MenuItem extends RelativeLayout {
		TextView titleView;
		TextView valueView;
		TextView subtitleView;

		/**
		 * Child views are looked up once by id, so the layout must define title, valueText and
		 * subtitle.
		 */
		public MenuItem(Context context, int res) {
			super(context);
			LayoutInflater reInflater = LayoutInflater.from(context);
			reInflater.inflate(res, this);
			titleView = (TextView) findViewById(R.id.title);
			valueView = (TextView) findViewById(R.id.valueText);
			subtitleView = (TextView) findViewById(R.id.subtitle);
		}

		public void setTitle(String title) {
			titleView.setText(title);
		}

		public void setValue(String value) {
			valueView.setText(value);
		}

		public void setSubtitle(String subtitle) {
			subtitleView.setText(subtitle);
		}
	}
}
