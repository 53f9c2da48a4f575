/*
 * Backs a member picker list. Members are sorted with PinyinComparator, grouped under first-letter
 * headings and, in multi-check mode, preceded by a placeholder row and given checkboxes whose
 * state is kept by IM id. The constructor and setData sort the list, then call initData, which
 * prepends the placeholder; getView relies on that row sitting at index 0 when it compares each
 * row's letter with the row above. The filter snapshots the list once into mOriginalValues without
 * the placeholder and matches against that snapshot, and publishResults re-adds the placeholder
 * through initData. setData clears the snapshot so the next filter starts from the new data.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.utils.pinyin.PingYinUtil;
import cn.melsavan.icfw.utils.pinyin.PinyinComparator;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ShareMemListAdapter extends BaseAdapter implements SectionIndexer {

	/**
	 * Used as the type marker of the placeholder row; getView treats any row whose type equals it
	 * as the placeholder.
	 */
	private static final String TAG = ShareMemListAdapter.class.getSimpleName();

	private static final String FIRST_TAG = "0";

	private List<MemberData> userInfos = new ArrayList<MemberData>();

	private Context mContext;

	OnCheckItemClickListener listener;
	
	private MyFilter mFilter;

	/**
	 * IM ids of checked members. The set is never cleared by setData or filtering, so checks
	 * survive list replacement, and getView restores each recycled checkbox from it.
	 */
	private Set<String> checkedIds = new HashSet<String>();

	private boolean isSingleCheck;

	public ShareMemListAdapter(Context mContext, List<MemberData> mList, OnCheckItemClickListener listener,boolean isSingleCheck) {
		
		this.userInfos = mList;
		this.mContext = mContext;
		this.listener = listener;
		this.isSingleCheck = isSingleCheck;
		// Sorts the caller's list in place before initData wraps it.
		Collections.sort(userInfos, new PinyinComparator());
		initData(userInfos);
		
	}
	
	/**
	 * In multi-check mode this builds a new list with the placeholder (type TAG, empty car list)
	 * at index 0, followed by the members; in single-check mode it copies the members only. A null
	 * or empty list is kept as given, so an empty list gets no placeholder and getCount returns 0
	 * for null.
	 */
	private void initData(List<MemberData> mList){
		if(mList != null && mList.size() > 0){
			List<MemberData> newList = new ArrayList<MemberData>();
			if(!isSingleCheck) {
				MemberData first = new MemberData();
				first.setNickname(FIRST_TAG);
				first.setType(TAG);
				first.setCars(new ArrayList<>());
				newList.add(first);
			}
			newList.addAll(mList);
			this.userInfos = newList;
		}
	}
	

	@Override
	public int getCount() {
		return userInfos == null ? 0 : userInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return userInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GroupHolder gholder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.share_mem_list_item, null);
			gholder = new GroupHolder();
			gholder.headerIV = (ImageView) convertView.findViewById(R.id.iv_adapter_list_pic);
			gholder.userNameTV = (TextView) convertView.findViewById(R.id.share_name);
			gholder.LetterTV = (TextView) convertView.findViewById(R.id.share_leter);
			gholder.ckBox = (CheckBox) convertView.findViewById(R.id.cb_choice);
			convertView.setTag(gholder);
		} else {
			gholder = (GroupHolder) convertView.getTag();
		}

		MemberData userData = userInfos.get(position);
		// Reset to the default avatar first, because a recycled view may still show the previous
		// member's image; a remote image loads only for a non-empty head, prefixed with
		// Common.DOWNLOAD_URL.
		gholder.headerIV.setImageResource(R.drawable.default_user);
		if (userData.getHead() != null&& !"".equals(userData.getHead())) {
			String url = userData.getHead();
			DisplayImageOptions localDisplayImageOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.default_user).showImageForEmptyUri(R.drawable.default_user)
					.showImageOnFail(R.drawable.default_user).cacheInMemory(true).cacheOnDisk(true)
					.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer())
					.build();
			ImageLoader.getInstance().displayImage(Common.DOWNLOAD_URL + url, gholder.headerIV, localDisplayImageOptions);
		}

		// Display name falls back from fleet remark to remark to nickname; getPositionForSection
		// and the filter use the same chain, so headings, section jumps and search agree.
		String remark = userData.getFleetRemark();
		if (remark == null || remark.isEmpty()) {
			remark = userData.getRemark();
		}
		if (remark == null || remark.isEmpty()) {
			remark = userData.getNickname();
		}
		gholder.userNameTV.setText(remark);
		// Heading letter is the first character of the pinyin conversion, upper-cased with
		// Locale.ENGLISH so it does not depend on the device locale; substring(0, 1) needs a
		// non-empty conversion result.
		String catalog = PingYinUtil.converterToFirstSpellEx(remark).substring(0, 1).toUpperCase(Locale.ENGLISH);
		if (userData.getType().equals(TAG)) {
			gholder.headerIV.setVisibility(View.GONE);
			gholder.LetterTV.setVisibility(View.GONE);
			gholder.ckBox.setVisibility(View.GONE);
			gholder.userNameTV.setText(R.string.selectGroup);
		} else {
			int targetPosition = position;
			if(!isSingleCheck || position > 0) {
				targetPosition = position - 1;
			}
			MemberData nextuser = userInfos.get(targetPosition);
			String remark1 = nextuser.getFleetRemark();
			gholder.headerIV.setVisibility(View.VISIBLE);
			gholder.LetterTV.setVisibility(View.VISIBLE);
			gholder.ckBox.setVisibility(View.VISIBLE);
			if (remark1 == null || remark1.isEmpty()) {
				remark1 = nextuser.getRemark();
			}
			if (remark1 == null || remark1.isEmpty()) {
				remark1 = nextuser.getNickname();
			}
			String lastCatalog = PingYinUtil.converterToFirstSpellEx(remark1).substring(0, 1).toUpperCase(Locale.ENGLISH);
			// If rows 3 and 4 both yield "L", row 4 hides its heading, while row 3 shows it if row
			// 2 yields another letter.
			if (targetPosition != position && catalog.equals(lastCatalog)) {
				gholder.LetterTV.setVisibility(View.GONE);
			} else {
				gholder.LetterTV.setVisibility(View.VISIBLE);
				gholder.LetterTV.setText(catalog);
			}
		}

		if (isSingleCheck){
			if(gholder.ckBox != null){
				gholder.ckBox.setVisibility(View.GONE);
			}
		} else {
			if(gholder.ckBox != null){
				// The tag holds this row's IM id, so onClick reads the member currently bound to
				// the recycled checkbox rather than the one it was first created for.
				gholder.ckBox.setTag(userData.getImid());
				gholder.ckBox.setChecked(checkedIds.contains(userData.getImid()));
				gholder.ckBox.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// By the time onClick runs, CheckBox has already toggled itself, so
						// isChecked is the new state; the set is updated before the listener is
						// told.
						if(((CheckBox)v).isChecked()){
							checkedIds.add((String)v.getTag());
						} else {
							checkedIds.remove((String)v.getTag());
						}
						if(listener != null){
							listener.onItemClickListener((String)v.getTag(),((CheckBox)v).isChecked());
						}
					}
				});
			}
		}
		return convertView;
	}

	class GroupHolder {
		public ImageView headerIV;
		public TextView userNameTV;
		public TextView LetterTV;
		public CheckBox ckBox;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int section) {
		// Starts at 1, skipping index 0, which holds the placeholder in multi-check mode. The
		// upper-case heading char is compared with section as a char code, so section 66 matches
		// 'B'. Returns i + 1 for the first match, or 0 when nothing matches.
		for (int i = 1; i < userInfos.size(); i++) {
			String remark = userInfos.get(i).getFleetRemark();
			if (remark == null || remark.isEmpty()) {
				remark = userInfos.get(i).getRemark();
			}
			if (remark == null || remark.isEmpty()) {
				remark = userInfos.get(i).getNickname();
			}
			String sortStr = PingYinUtil.converterToFirstSpellEx(remark).substring(0, 1);
			char firstChar = sortStr.toUpperCase(Locale.ENGLISH).charAt(0);
			if (firstChar == section) {
				return i + 1;
			}
		}
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	public void setData(List<MemberData> list) {
		// Clearing the snapshot under the lock makes the next performFiltering copy the new
		// members instead of stale ones.
		synchronized (mLock) {
			mOriginalValues = null;
		}
		userInfos = list;
		Collections.sort(userInfos, new PinyinComparator());
		initData(userInfos);
		this.notifyDataSetChanged();
	}

	/**
	 * Guards mOriginalValues, which setData resets on the caller's thread while performFiltering
	 * reads it on Filter's worker thread.
	 */
	private final Object mLock = new Object();
	/**
	 * Unfiltered members without the placeholder; null until the first filter run after
	 * construction or setData.
	 */
	private List<MemberData> mOriginalValues;

	public Filter getFilter() {
	    if (mFilter == null) {
	        mFilter = new MyFilter();
	    }
	    return mFilter;
	}

	private class MyFilter extends Filter {

		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();

			if (mOriginalValues == null) {
				synchronized (mLock) {
					mOriginalValues = new ArrayList<MemberData>(userInfos);
					// Drops the placeholder so it is neither matched by a query nor duplicated
					// when publishResults re-adds it.
					if(!isSingleCheck && !mOriginalValues.isEmpty()){
						mOriginalValues.remove(0);
					}
				}
			}

			// An empty query returns a copy of the whole snapshot, which restores the full list.
			if (prefix == null || prefix.length() == 0) {
				synchronized (mLock) {
					ArrayList<MemberData> list = new ArrayList<MemberData>(mOriginalValues);
					results.values = list;
					results.count = list.size();
				}
			} else {
				String prefixString = prefix.toString().toLowerCase();
				final List<MemberData> values = mOriginalValues;
				final int count = values.size();

				final List<MemberData> newValues = new ArrayList<MemberData>(count);

				for (int i = 0; i < values.size(); i++) {
					final MemberData value = values.get(i);
					String remark = value.getFleetRemark();
					if (remark == null || remark.isEmpty()) {
						remark = value.getRemark();
					}
					if (remark == null || remark.isEmpty()) {
						remark = value.getNickname();
					}
					final String title = remark.toLowerCase();

					// This is a case-insensitive substring match, not a prefix match: "an" matches
					// "Joanna" at index 2.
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
			// Runs on the UI thread. initData puts the placeholder back only when there are
			// matches, so a query with no hits leaves an empty list and invalidates the view.
			userInfos = (ArrayList<MemberData>) results.values;
			initData(userInfos);
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}
	}

	/**
	 * Receives the IM id and the new checked state after each checkbox click.
	 */
	public interface OnCheckItemClickListener {
		void onItemClickListener(String id, boolean isChecked);
	}
}
