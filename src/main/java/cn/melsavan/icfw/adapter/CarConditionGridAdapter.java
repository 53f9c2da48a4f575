/*
 * Shows a list of strings as grid cells, each a single-line, end-ellipsized text at size 12 with
 * 5-pixel padding. setData swaps the list and redraws.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melsavan.icfw.R;

import java.util.ArrayList;
import java.util.List;

public class CarConditionGridAdapter extends BaseAdapter {

	private static final String TAG = "CarConditionGridAdapter";

	private Context mContext;
	private List<String> conditionDatas = new ArrayList<>();

	public CarConditionGridAdapter(Context context, List<String> conditionDatas) {
		// Replaces the default empty list, so passing null makes getCount throw.
		this.conditionDatas = conditionDatas;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return conditionDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return conditionDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Holder holder;
		// Inflates a fresh view on every call and ignores the view passed for recycling, so the
		// styling below is applied each time.
		view = LayoutInflater.from(mContext).inflate(R.layout.item, null);
		mContext.getResources().getColor(R.color.body);

		holder = new Holder();
		holder.itemTV = view.findViewById(R.id.item);
		// Padding is in pixels; setTextSize(12) is in scaled pixels.
		holder.itemTV.setPadding(5, 5, 5, 5);
		holder.itemTV.setTextSize(12);
		holder.itemTV.setSingleLine(true);
		holder.itemTV.setEllipsize(TextUtils.TruncateAt.END);
		view.setTag(holder);

		String data = conditionDatas.get(position);
		holder.itemTV.setText(data);

		return view;
	}

	public void setData(List<String> conditionDatas) {
		this.conditionDatas = conditionDatas;
		notifyDataSetChanged();
	}

	static class Holder {
		private TextView itemTV;
	}
}
