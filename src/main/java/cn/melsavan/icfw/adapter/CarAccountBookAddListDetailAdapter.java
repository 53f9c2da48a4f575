/*
 * Shows one row per map, with a title, an editable value and a detail section whose visibility
 * follows the row's selected_img flag. getView reuses or inflates a CellView and binds the map at
 * that position. setData replaces the list and triggers a redraw.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;

import java.util.ArrayList;
import java.util.Map;

public class CarAccountBookAddListDetailAdapter extends BaseAdapter {
	private Context mContext;
	ArrayList<Map<String, Object>> data_list;

	public CarAccountBookAddListDetailAdapter(Context c,ArrayList<Map<String, Object>> data_list) {
		mContext = c;
		this.data_list = data_list;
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

	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, Object> map = data_list.get(position);
		if (convertView == null) {
			convertView = new CellView(mContext,R.layout.account_book_add_list_detail_item);
		}

		CellView cellView = (CellView) convertView;
		cellView.setData(map);

		return convertView;
	}

	public void setData(ArrayList<Map<String, Object>> list) {
		this.data_list = list;
		notifyDataSetChanged();
	}

	class CellView extends LinearLayout {
		TextView title;
		EditText valueText;
		LinearLayout detail_item_ly;
		
		public CellView(Context context, int res) {
			super(context);

			LayoutInflater inflater = LayoutInflater.from(context);
			inflater.inflate(res, this);

			title = (TextView) findViewById(R.id.detail_title);
			valueText = (EditText) findViewById(R.id.detail_valueText);
			detail_item_ly = (LinearLayout) findViewById(R.id.account_book_add_detail_ly);
		}

		public void setData(Map<String, Object> data) {
			try {
				title.setText((String) data.get("title"));
				// The value is written into the EditText on each bind; text typed by the user is
				// not saved back into the map here.
				valueText.setText((String) data.get("valueText"));
				// A missing or non-Boolean selected_img throws here and is swallowed by the catch
				// below. The title and value stay set, but the detail section's visibility is left
				// unchanged.
				boolean bSelected = (Boolean)data.get("selected_img");
				if(bSelected){
					detail_item_ly.setVisibility(View.VISIBLE);
				}else{
					detail_item_ly.setVisibility(View.GONE);
				}					
			} catch (Exception e) {

			}
			

		}
	}

	
}
