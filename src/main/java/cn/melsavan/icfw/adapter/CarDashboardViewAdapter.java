/*
 * Binds a list of maps to dashboard tiles, each with a title, a value drawn in a font loaded from
 * the app assets, a unit and an image resource. getView reuses or inflates a MenuItem from the
 * layout given at construction and copies the "title", "value", "unit" and "image" entries. An
 * optional listener receives each tile's "id" on tap. refresh swaps in a new list and redraws.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.graphics.Typeface;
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

public class CarDashboardViewAdapter extends BaseAdapter {
	private Context mContext;
	ArrayList<Map<String, Object>> data_list;
	FunctionExtendMenuItemClickListener clickListener;
	int res;

	public CarDashboardViewAdapter(Context c,
			ArrayList<Map<String, Object>> dataList,
			int res) {
		this(c, dataList, res, null);
	}

	public CarDashboardViewAdapter(Context c,
			ArrayList<Map<String, Object>> dataList,
			int res,
			FunctionExtendMenuItemClickListener l) {
		mContext = c;
		data_list = dataList;
		this.res = res;
		this.clickListener = l;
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
		return clickListener;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = new MenuItem(mContext,
					res);
		}
		Map<String, Object> map = data_list.get(position);

		MenuItem menuItem = (MenuItem) convertView;

		//item should have click listener
		if(getListener() != null){

			// The listener is attached again on every bind, so a recycled tile reports the id
			// stored under "id" for its current position.
			menuItem.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					@SuppressWarnings("unchecked")
					Integer id = (Integer) ((Map<String, Object>) getItem(position)).get("id");
					//click item
					getListener().onClick(id,v);
				}
			});
		}


		// Each entry is applied only when present, so a recycled tile keeps its earlier text or
		// image for any entry the new map lacks.
		String strTitle = (String) map.get("title");
		if (null != strTitle) {
			menuItem.setTitle(strTitle);
		}
		String value = (String) map.get("value");
		if (null != value) {
			menuItem.setValue(value);
		}
		String unit = (String) map.get("unit");
		if (null != unit) {
			menuItem.setUnit(unit);
		}

		// The image entry is a drawable resource id, passed to setImageResource.
		Integer image = (Integer) map.get("image");
		if (null != image) {
			menuItem.setImage(image);
		}
		return convertView;
	}


	public void refresh(ArrayList<Map<String, Object>> dataList){
		this.data_list = dataList;
		notifyDataSetChanged();
	}

	class MenuItem extends RelativeLayout {

		TextView titleView;
		TextView valueView;
		ImageView imageView;
		TextView unitText;

		public MenuItem(Context context, int res) {
			super(context);

			LayoutInflater inflater = LayoutInflater.from(context);
			inflater.inflate(res, this);


			titleView = (TextView) findViewById(R.id.title);
			valueView = (TextView) findViewById(R.id.valueText);
			imageView = (ImageView) findViewById(R.id.image);
			unitText = (TextView)findViewById(R.id.unitText);
			// The font file is loaded from assets each time a new tile view is created, not once
			// per adapter.
			Typeface typeFace = Typeface.createFromAsset(CarDashboardViewAdapter.this.mContext.getAssets(),"fonts/lcdn.ttf");
			valueView.setTypeface(typeFace);
		}

		public void setTitle(String string) {
			titleView.setText(string);
		}
		public void setValue(String string){
			valueView.setText(string);
		}
		public void setImage(int image){
			imageView.setImageResource(image);
		}
		public void setUnit(String unit){
			unitText.setText(unit);
		}
	}

}
