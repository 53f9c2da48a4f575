/*
 * Shows members with avatar, display name and last sign-in time, newest sign-in first. The
 * constructor and setData sort signList with ComparatorByDate, and getView formats each row from
 * it. The filter copies the sorted list once into mOriginalValues and matches display names
 * against the query; publishResults swaps signList to the result, which keeps the snapshot's
 * order. setData clears the snapshot so the next filter starts from the new data.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.response.MemberData;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class SignManagementListAdapter extends BaseAdapter implements Filterable {

	private static final String TAG = SignManagementListAdapter.class.getSimpleName();

	private Context mContext;

	private List<MemberData> signList;

	private MyFilter mFilter;

	public SignManagementListAdapter(Context mContext, List<MemberData> list) {
		this.mContext = mContext;
		this.signList = list;
		// Sorts the caller's list in place; a null list throws here.
		Collections.sort(signList,new ComparatorByDate());
	}

	@Override
	public int getCount() {
		return signList!=null ? signList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null when no list has been set.
		if (signList!=null) {
			return signList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.search_result_list_item, null);
			holder = new Holder();
			holder.layout = (LinearLayout) convertView.findViewById(R.id.LinearLayout1);
			holder.icon = (ImageView) convertView.findViewById(R.id.ImageView1);
			holder.name = (TextView) convertView.findViewById(R.id.TextView1);
			holder.message = (TextView) convertView.findViewById(R.id.TextView2);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		if (signList != null) {
			MemberData user = signList.get(position);
			// Default avatar first, so a recycled row never shows the previous member's image; a
			// remote image is loaded only for a non-empty head.
			holder.icon.setImageResource(R.drawable.default_user);
			if(user.getHead()!=null && !"".equals(user.getHead())){
				String url = user.getHead();
				DisplayImageOptions localDisplayImageOptions = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.default_user).showImageForEmptyUri(R.drawable.default_user)
						.showImageOnFail(R.drawable.default_user).cacheInMemory(true).cacheOnDisk(true)
						.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer())
						.build();
				ImageLoader.getInstance().displayImage(Common.DOWNLOAD_URL + url, holder.icon, localDisplayImageOptions);
			}
			// Same fallback chain as the filter (fleet remark, then remark, then nickname), so the
			// search matches the name shown.
			String remark = user.getFleetRemark();
			if(remark == null || remark.isEmpty()){
				remark = user.getRemark();
			}
			if (remark == null || remark.isEmpty()) {
				remark = user.getNickname();
			}
			holder.name.setText(remark);
			// The stored time is parsed as yyyy-MM-dd HH:mm:ss and shown as MM-dd HH:mm, dropping
			// the year and seconds. A null or unparseable time leaves the text empty; a parse
			// error is only printed.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String signTime = "";
			try {
				if (user.getLastSignTime() != null) {
					Date currentDate = formatter.parse(user.getLastSignTime());
					SimpleDateFormat formatter1 = new SimpleDateFormat("MM-dd HH:mm");
					signTime = formatter1.format(currentDate);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			holder.message.setText(signTime);
		}
		return convertView;
	}

	static class Holder {
		LinearLayout layout;
		ImageView icon;
		TextView name;
		TextView message;
	}

	public void setData(List<MemberData> list) {
		signList = list;
		// Clearing the snapshot makes the next filter copy this new list.
		synchronized (mLock) {
			mOriginalValues = null;
		}
		Collections.sort(signList,new ComparatorByDate());
		this.notifyDataSetChanged();
	}

	@Override
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new MyFilter();
		}
		return mFilter;
	}

	private final Object mLock = new Object();

	private List<MemberData> mOriginalValues;

	private class MyFilter extends Filter {

		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();

			// Only the first filter run after construction or setData takes the snapshot; later
			// runs reuse it, so a query can be widened again.
			if (mOriginalValues == null) {
				synchronized (mLock) {
					mOriginalValues = new ArrayList<MemberData>(signList);
				}
			}

			if (prefix == null || prefix.length() == 0) {
				synchronized (mLock) {
					ArrayList<MemberData> list = new ArrayList<MemberData>(mOriginalValues);
					results.values = list;
					results.count = list.size();
				}
			} else {
				// Case-insensitive substring match on the display name, lowered with the default
				// locale.
				String prefixString = prefix.toString().toLowerCase();

				final List<MemberData> values = mOriginalValues;
				final int count = values.size();

				final List<MemberData> newValues = new ArrayList<MemberData>(count);

				for (int i = 0; i < values.size(); i++) {
					final MemberData value = values.get(i);

					String remark = value.getFleetRemark();
					if(remark == null || remark.isEmpty()){
						remark = value.getRemark();
					}

					if (remark == null || remark.isEmpty()) {
						remark = value.getNickname();
					}
					final String title = remark.toLowerCase();

					if (title.indexOf(prefixString) != -1) {
						newValues.add(value);
					}
				}

				results.values = newValues;
				results.count = newValues.size();
			}

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// No re-sort is needed because the snapshot was already sorted; zero matches
			// invalidates the view instead of refreshing it.
			signList = (ArrayList<MemberData>) results.values;
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}
	}
	/**
	 * Orders members by last sign time, latest first, with null or empty times last. For strings
	 * in the yyyy-MM-dd HH:mm:ss layout that getView parses, string order equals time order, so
	 * comparing rhs against lhs puts the later time first.
	 */
	private class ComparatorByDate implements Comparator<MemberData>{

		@Override
		public int compare(MemberData lhs, MemberData rhs) {
			String catalog0 = lhs.getLastSignTime();
			String catalog1 = rhs.getLastSignTime();
			int flag;
			if(catalog0 == null || catalog0.isEmpty()){
				// Two missing times compare equal; a missing lhs against a present rhs returns 1,
				// placing lhs after.
				flag = (catalog1 == null || catalog1.isEmpty()) ? 0 : 1;
			} else if(catalog1 == null || catalog1.isEmpty()){
				flag = -1;
			} else{
				flag = catalog1.compareTo(catalog0);
			}
			return flag;
		}
	}
}
