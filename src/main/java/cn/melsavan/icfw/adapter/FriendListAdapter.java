/*
 * Shows members in a list sorted by PinyinComparator, with each name, an avatar and a letter
 * header above the first member of each initial group. The constructor and setData both sort the
 * given list in place. Because the list is sorted, getView can decide on a header by comparing a
 * row only with the row before it. getPositionForSection scans the same sorted list for the row
 * where a letter group starts.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.utils.ViewHolder;
import cn.melsavan.icfw.utils.pinyin.PingYinUtil;
import cn.melsavan.icfw.utils.pinyin.PinyinComparator;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FriendListAdapter extends BaseAdapter implements SectionIndexer {

	private List<MemberData> userInfos;
	private Context mContext;

	public FriendListAdapter(Context context, List<MemberData> list) {
		this.mContext = context;
		this.userInfos = list;
		// Collections.sort reorders the given list itself, so the caller's list ends up sorted
		// too.
		Collections.sort(userInfos, new PinyinComparator());
	}

	@Override
	public int getCount() {
		return userInfos.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		MemberData user = userInfos.get(position);

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.friend_list_item, null);
		}

		ImageView iv_avatar = ViewHolder.get(convertView,
				R.id.contactitem_avatar);
		TextView tv_catalog = ViewHolder.get(convertView,
				R.id.contactitem_catalog);
		TextView tv_name = ViewHolder.get(convertView, R.id.contactitem_name);

		// The header letter is the first character of the name's first-spell string, upper-cased
		// with an English locale so the result does not depend on the device locale; an empty
		// spell string would make substring throw.
		String catalog = PingYinUtil.converterToFirstSpellEx(
				user.getUserName()).substring(0, 1)
				.toUpperCase(Locale.ENGLISH);

		if (position == 0) {
			tv_catalog.setVisibility(View.VISIBLE);
			tv_catalog.setText(catalog);
		} else {
			// A header shows only when this row's letter differs from the previous row's, e.g.
			// rows Bai, Cao, Chen give headers B and C, with none on Chen.
			MemberData nextuser = userInfos.get(position - 1);
			String lastCatalog = PingYinUtil
					.converterToFirstSpellEx(nextuser.getUserName())
					.substring(0, 1).toUpperCase(Locale.ENGLISH);

			if (catalog.equals(lastCatalog)) {
				tv_catalog.setVisibility(View.GONE);
			} else {
				tv_catalog.setVisibility(View.VISIBLE);
				tv_catalog.setText(catalog);
			}
		}

		iv_avatar.setImageResource(R.drawable.icon_user);
		tv_name.setText(user.getUserName());
		return convertView;
	}

	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = PingYinUtil.converterToFirstSpellEx(
					userInfos.get(i).getUserName()).substring(0, 1);
			char firstChar = sortStr.toUpperCase(Locale.ENGLISH).charAt(0);
			// section is compared as a char code, so section 66 matches members whose letter is
			// 'B'.
			if (firstChar == section) {
				return i + 1;
			}
		}

		return 0;
	}

	public void setData(List<MemberData> data) {
		this.userInfos = data;
		Collections.sort(userInfos, new PinyinComparator());
		notifyDataSetChanged();
	}

	@Override
	public int getSectionForPosition(int position) {

		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

}
