/*
 * Shows nearby users found by a radar search as list rows, each with a month-day date, a distance,
 * a name and a head image. setData swaps in the list and asks the list view to redraw. getView
 * then binds one RadarNearbyInfo per row, reusing inflated rows through the Holder kept in the
 * view tag. Both the name and the image path are taken from the entry's comments text.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.R;

import com.baidu.mapapi.radar.RadarNearbyInfo;
import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import utils.LogUtils;

public class NearByFriendAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Public and replaced by reference in setData; a null list gives a count of zero.
	 */
	public List<RadarNearbyInfo> dataList = new ArrayList<>();
	private String TAG = "NearByFriendAdapter";

	public NearByFriendAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		if (dataList != null)
			return dataList.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		if (dataList != null)
			return dataList.get(position);
		else
			return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int iPosition, View convertView, ViewGroup parent) {
		Holder holder = null;
		// A row is inflated only when there is none to recycle; its child views are looked up once
		// and kept in a Holder on the row's tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.mContext).inflate(R.layout.nearby_search_result_list_item, null);
			holder = new Holder();
			holder.head = (ImageView) convertView.findViewById(R.id.ImageView1);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.distance = (TextView) convertView.findViewById(R.id.signature);
			holder.time = (TextView) convertView.findViewById(R.id.TextView2);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		RadarNearbyInfo data = dataList.get(iPosition);
		// Any exception while binding is only logged. The row is then
		// returned partly bound.
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("MM-dd", Locale.getDefault());
			holder.time.setText(formatter.format(data.timeStamp));
			String distance = "";
			// Values from 0 up to 999 are shown raw with the meter label. Anything else, negatives
			// included, is divided by 1000 and formatted in the default locale with at most two
			// decimals, so 1234 gives "1.23" plus the kilometre label.
			if (data.distance >= 0 && data.distance < 1000) {
				distance = String.valueOf(data.distance) + mContext.getString(R.string.meter);
			} else {
				NumberFormat nf = NumberFormat.getInstance();
				nf.setMaximumFractionDigits(2);
				distance = nf.format(data.distance / 1000.0) +mContext.getString(R.string.kilometre);
			}
			holder.distance.setText(distance);

			// comments hold "name:head/path" with ':' as the path separator
			String name = data.comments != null ? data.comments : "";
			int index = name.indexOf(":");
			String headPath = null;
			if (index >= 0) {
				LogUtils.d(TAG, "0:" + data.comments);
				name = data.comments.substring(0, index);
				LogUtils.d(TAG, "1:" + name);
				// The substring starts at the ':' itself, so after the replace the path begins
				// with '/': "amy:img:a.png" gives name "amy" and path "/img/a.png".
				headPath = data.comments.substring(index, data.comments.length());
				LogUtils.d(TAG, "2:" + headPath);
				headPath = headPath.replace(":", "/");
				LogUtils.d(TAG, "3:" + headPath);
				holder.name.setText(name);
				LogUtils.d(TAG, "4:" + data.userID);
				LogUtils.d(TAG, "-----------------------------------");
			}
			holder.name.setText(name);
			// The default logo is set first so that a recycled row never keeps the previous user's
			// picture while the new one loads, or when there is no path.
			holder.head.setImageResource(R.drawable.default_car_logo);
			if (headPath != null && !"".equals(headPath)) {
				RequestOptions options = new RequestOptions();
				options.error(R.drawable.default_car_logo)
						.placeholder(R.drawable.default_car_logo)
						.fallback(R.drawable.default_car_logo);
				// The full image URL is the user service's download URL followed by the path.
				String url=ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService()
						.getDownloadUrl()+headPath;
				LMImageLoader.loadImage(mContext,url,options,holder.head);

			}
		} catch (Exception e) {
			LogUtils.d(TAG, "error");
			e.printStackTrace();
		}

		return convertView;
	}

	static class Holder {
		ImageView head;
		TextView name;
		TextView distance;
		TextView time;

	}

	/**
	 * The given list is kept as is, not copied, so later changes to it reach the adapter.
	 */
	public void setData(List<RadarNearbyInfo> list) {
		dataList = list;
		notifyDataSetChanged();
	}

}
