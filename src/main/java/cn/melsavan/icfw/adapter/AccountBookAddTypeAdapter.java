/*
 * Binds a list of maps to selectable rows, each showing a title and a checked or unchecked icon,
 * and passes row taps to an optional listener. getView reuses or inflates a MenuItem from the
 * layout resource given at construction, then reads the row map's "title" and "selected_img"
 * entries. refresh swaps in a new list and asks the list view to redraw.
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

public class AccountBookAddTypeAdapter extends BaseAdapter {
	private Context mContext;
	ArrayList<Map<String, Object>> data_list;
	FunctionExtendMenuItemClickListener clickListener;
	/**
	 * Layout resource inflated into every MenuItem; it must contain views with the ids
	 * selected_img and title, which the MenuItem constructor looks up.
	 */
	int res;

	public AccountBookAddTypeAdapter(Context c,
			ArrayList<Map<String, Object>> dataList,
			int res) {
		this(c, dataList, res, null);
	}

	public AccountBookAddTypeAdapter(Context c,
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
			convertView = new MenuItem(mContext, res, position);
		}
		Map<String, Object> map = data_list.get(position);

		MenuItem menuItem = (MenuItem) convertView;

		//item should have click listener
		if(getListener() != null){

			// The listener is attached again on every bind, so a recycled row reports the id of
			// its current position. The id is read from the map's "id" entry as an Integer.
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


		String strTitle = (String) map.get("title");
		// When the map has no title, a recycled row keeps the title it showed before.
		if (null != strTitle) {
			menuItem.setTitle(strTitle);
		}

		// The map must hold a Boolean under selected_img; a missing entry throws when it is
		// unboxed.
		boolean bSelected = (Boolean)map.get("selected_img");
		menuItem.setSelectedImageChecked(bSelected);

		return convertView;
	}


	public void refresh(ArrayList<Map<String, Object>> dataList){
		this.data_list = dataList;
		notifyDataSetChanged();
	}

	class MenuItem extends RelativeLayout {

		ImageView selectedImageView;
		TextView titleView;


		public MenuItem(Context context, int res, int position) {
			super(context);

			LayoutInflater inflater = LayoutInflater.from(context);
			inflater.inflate(res, this);


			selectedImageView = (ImageView) findViewById(R.id.selected_img);
			titleView = (TextView) findViewById(R.id.title);
		}

		public void setTitle(String string) {
			titleView.setText(string);
		}

		public void setSelectedImageChecked(boolean isSelected){
			if(isSelected){
				selectedImageView.setImageResource(R.drawable.default_check_icon_select);
			}else{
				selectedImageView.setImageResource(R.drawable.icon_unselected);
			}

		}

	}

}
