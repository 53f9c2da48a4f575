/*
 * Shows store messages in a list, writing each message's title and content into two text views of
 * a reused row. setData and refresh both swap in a new list and ask the list view to redraw.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.response.IcarStoreMessageDate;
import cn.melsavan.icfw.utils.ViewHolder;

import java.util.List;

public class IcarStoreMainFragAdapter extends BaseAdapter {

	private List<IcarStoreMessageDate> messages;
	private Context mContext;

	public IcarStoreMainFragAdapter(Context context,
			List<IcarStoreMessageDate> list) {
		this.mContext = context;
		this.messages = list;
	}

	@Override
	public int getCount() {
		// The list must not be null, since the count reads its size directly.
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		IcarStoreMessageDate msgInfo = messages.get(position);

		// A row view is inflated only when none is offered for reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.icarstore_mainlist, null);
		}

		// The title goes into the view with id icarstore_tv_name and the content into the one with
		// id icarstore_tv_price.
		TextView icarstore_tv_oriprice = ViewHolder.get(convertView,
				R.id.icarstore_tv_name);
		TextView icarstore_tv_sales = ViewHolder.get(convertView,
				R.id.icarstore_tv_price);

		icarstore_tv_oriprice.setText(msgInfo.getTitle());
		icarstore_tv_sales.setText(msgInfo.getContent());

		return convertView;
	}

	public void setData(List<IcarStoreMessageDate> data) {
		this.messages = data;
		notifyDataSetChanged();
	}

	public void refresh(List<IcarStoreMessageDate> messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}
}
