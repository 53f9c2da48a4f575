/*
 * Backs an expandable contact list in which every member is one group row and no group has
 * children, so the list behaves as a flat roster with letter headers. The adapter keeps two lists.
 * mAllUsers is the full set given to the constructor or setData and sorted there with
 * PinyinComparator, and mUserList holds the rows actually shown. The filter copies mAllUsers,
 * keeps the members whose display name contains the typed text, and swaps that result into
 * mUserList. Each row's display name falls back from fleet remark to friend remark to nickname,
 * and a letter header appears only where that name's first letter differs from the row above.
 */
package cn.melsavan.icfw.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.utils.pinyin.PingYinUtil;
import cn.melsavan.icfw.utils.pinyin.PinyinComparator;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import utils.LogUtils;

/**
 * 通讯录适配器
 */
public class ExpandableFriendListAdapter extends BaseExpandableListAdapter implements SectionIndexer {

	private static final String TAG = ExpandableFriendListAdapter.class.getSimpleName();

	private Context mContext;
	/**
	 * Rows currently shown; starts as an empty list, so a null constructor argument still gives
	 * zero groups.
	 */
	private List<MemberData> mUserList = new ArrayList<>();
	/**
	 * Unfiltered source for every filter pass; replaced only by the constructor and setData, and
	 * read under mLock by the filter.
	 */
	private List<MemberData> mAllUsers;
	private ExpandableInterface mExpandableInterface;
	/**
	 * Member id whose row name getGroupView draws in orange.
	 */
	private String ownerId = "";
	private boolean expandFlag = false;

	/**
	 * 通过构造函数调用，设置好数据
	 * 
	 * @param mContext
	 * @param mUserList
	 * @param expandableInterface
	 */
	public ExpandableFriendListAdapter(Context mContext, List<MemberData> mUserList,ExpandableInterface expandableInterface) {
		this.mContext = mContext;
		this.mExpandableInterface = expandableInterface;
		if (mUserList != null) {
			this.mUserList = mUserList;

		}

		// Sorting happens in place on the list object passed in, and mAllUsers then points at that
		// same object, so the caller's list, the shown list and the filter source are one list
		// until a filter result replaces mUserList.
		Collections.sort(this.mUserList, new PinyinComparator());
		mAllUsers = this.mUserList;
	}

	/**
	 * 分组展开和收缩的回调接口
	 */
	public interface ExpandableInterface{
		/**
		 * 展开item
		 * @param groupPosition
		 */
		void expandGroup(int groupPosition);

		/**
		 * 收缩item
		 * @param groupPosition
		 */
		void collapseGroup(int groupPosition);

	}

	@Override
	public int getGroupCount() {
		if (mUserList != null) {
			return mUserList.size();
		}

		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mUserList.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, which is why hasStableIds reports false: after a filter or
		// setData the same id can name another member.
		return groupPosition;
	}

	public static class GroupHolder {
		public ImageView headerIV;
		public TextView userNameTV;
		public TextView LetterTV;
		public ImageView originalIV;
	}

	/**
	 * Builds one contact row, reusing convertView and its GroupHolder when the list recycles a
	 * row, so every view property that varies by member must be set on each call rather than only
	 * on inflation.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.expandable_friend_list_item, null);

			holder = new GroupHolder();
			holder.headerIV = (ImageView) convertView.findViewById(R.id.expandable_contactitem_avatar);
			holder.userNameTV = (TextView) convertView.findViewById(R.id.expandable_contactitem_name);
			holder.LetterTV = (TextView) convertView.findViewById(R.id.expandable_contactitem_catalog);
			holder.originalIV = (ImageView) convertView.findViewById(R.id.originalImage);
			convertView.setTag(holder);

		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		final MemberData user = mUserList.get(groupPosition);
		// Reset to the default avatar first so a recycled row does not keep the previous member's
		// picture; a remote load starts only for a non-empty head path.
		holder.headerIV.setImageResource(R.drawable.default_user);
		if (user.getHead() != null && !"".equals(user.getHead())) {
			String avaterUrl = user.getHead();
			RequestOptions requestOptions = new RequestOptions();
			requestOptions.error(R.drawable.default_user)
					.placeholder(R.drawable.default_user)
					.fallback(R.drawable.default_user);
			// The image URL is the download base from the app's user service with the member's
			// head path appended as is.
			String url = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl()+avaterUrl;
			LMImageLoader.loadImage(mContext,url,requestOptions,holder.headerIV);
		}
		LogUtils.d(TAG, "setChartUserinfo");

		// Login states "0" to "3" each pick one status icon; any other value sets no icon in this
		// call.
		if(mUserList.get(groupPosition).getLoginState().equals("0"))
			holder.originalIV.setImageResource(R.drawable.icon_outline);
		else if(mUserList.get(groupPosition).getLoginState().equals("1"))
			holder.originalIV.setImageResource(R.drawable.friend_login_state_pc_phone);
		else if(mUserList.get(groupPosition).getLoginState().equals("2"))
			holder.originalIV.setImageResource(R.drawable.friend_login_state_phone);
		else if(mUserList.get(groupPosition).getLoginState().equals("3"))
			holder.originalIV.setImageResource(R.drawable.friend_login_state_pc);


		// Display name rule, repeated below for the previous row, in getPositionForSection and in
		// the filter: fleet remark, else friend remark, else nickname, with an empty string
		// counting as missing.
		String name = mUserList.get(groupPosition).getFleetRemark();//先显示车队备注


		if(name==null||name.isEmpty()){
			name = mUserList.get(groupPosition).getRemark();;//再显示好友备注
		}

		if(name==null||name.isEmpty()){
			name = mUserList.get(groupPosition).getNickname();//显示用户昵称
		}

		holder.userNameTV.setText(name);

		// Header letter is the first character of the converted name, upper-cased with an English
		// locale; a converted result starting with 'z' gives "Z".
		String firstLetter = PingYinUtil.converterToFirstSpellEx(name).substring(0, 1).toUpperCase(Locale.ENGLISH);

		// 如果当前位置等于第一次出现该字母的位置，则认为是第一次出现，显示当前组
		// 否则视为非第一次出现，组布局隐藏掉
		if (groupPosition == 0) {

			holder.LetterTV.setVisibility(View.VISIBLE);
			holder.LetterTV.setText(firstLetter);
		} else {

			// 取上一项的首字母进行比较
			MemberData user1 = mUserList.get(groupPosition - 1);

			// Only the row above is compared, so a header appears at the first row of each run of
			// equal letters; rows B, B, C show headers on the first and third only. Filtered lists
			// keep the order of mAllUsers, so these runs stay intact after filtering.
			String name1 = user1.getFleetRemark();
			if(name1==null||name1.isEmpty()){
				name1 = user1.getRemark();;//再显示好友备注
			}

			if(name1==null||name1.isEmpty()){
				name1 = user1.getNickname();//显示用户昵称
			}

			String lastLatter = PingYinUtil.converterToFirstSpellEx(name1).substring(0, 1).toUpperCase(Locale.ENGLISH);

			if (!firstLetter.equals(lastLatter)) {
				holder.LetterTV.setVisibility(View.VISIBLE);
				holder.LetterTV.setText(firstLetter);
			} else {
				holder.LetterTV.setVisibility(View.GONE);
			}
		}

		// Both branches set a color so a recycled row never keeps the owner's orange.
		if(user.getId().equals(ownerId)) {
			holder.userNameTV.setTextColor(Color.parseColor("#e48600"));
		}else{
			holder.userNameTV.setTextColor(mContext.getResources().getColor(R.color.text_color_black_type_1));

		}

		return convertView;
	}

	public static class ChildHolder {
		public ImageView carHeaderIV;
		public TextView carPlateTV;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return convertView;
	}

	/**
	 * Zero children for every group, so the child methods in this class carry no data.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return 0;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * 实现Indexer接口的方法
	 */
	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	@Override
	public int getPositionForSection(int section) {

		// Scans the shown rows in order and compares each display name's upper-cased first letter
		// with section as a character code, so section 'C' (67) matches the first row whose name
		// starts with C.
		for (int i = 0; i < mUserList.size(); i++) {
			String l = "";

			String remark = mUserList.get(i).getFleetRemark();
			if(remark==null||remark.isEmpty()){
				remark = mUserList.get(i).getRemark();
			}
			if(remark==null||remark.isEmpty()){
				remark = mUserList.get(i).getNickname();
			}
			l = PingYinUtil.converterToFirstSpellEx(remark).substring(0, 1).toUpperCase(Locale.ENGLISH);

			// 大写字母
			char firstChar = l.toUpperCase(Locale.US).charAt(0);
			if (firstChar == section) {
				// Returns one more than the matching index, so a first C row at index 4 gives 5;
				// with no match or an empty list the result is 0.
				return i +1;
			}
		}

		return 0;

	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	public void setData(List<MemberData> list) {
		// Swaps both lists under mLock so a filter pass copying mAllUsers sees either the old or
		// the new list; the new list is sorted in place and the same object backs both fields.
		synchronized (mLock) {
			this.mUserList = list;
			mAllUsers = list;

			// 根据a-z进行排序源数据
			Collections.sort(mUserList, new PinyinComparator());
		}
		// The view then re-reads mUserList, which now holds every member, so any earlier filter
		// result is dropped.
		notifyDataSetChanged();
	}

	private Filter mFilter;

	/**
	 * Creates one filter lazily and reuses it, so consecutive searches run on the same MyFilter
	 * instance.
	 */
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new MyFilter();
		}
		return mFilter;
	}

	// 添加锁
	private final Object mLock = new Object();

	private class MyFilter extends Filter {

		/**
		 * 重写Filter接口的performFiltering(CharSequence constraint)
		 * 方法来实现自己的过滤规则
		 */
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults result = new FilterResults();
			List<MemberData> newValues;
			synchronized (mLock) {
				// Copies the source under the lock and matches on the copy, so a setData call
				// during a pass does not change the list being iterated.
				newValues = new ArrayList<MemberData>(mAllUsers);
			}
			// A null or empty query yields a copy of every member.
			if (constraint == null || constraint.length() == 0) {

				// 关键字为空，返回全部数据
				synchronized (mLock) {
					ArrayList<MemberData> list = new ArrayList<MemberData>(newValues);
					result.values = list;
					result.count = list.size();
				}
			} else {
				// 将字符串转为小写
				String prefixString = constraint.toString().toLowerCase();

				final int count = newValues.size();
				final List<MemberData> values = new ArrayList<MemberData>(count);

				// Case-insensitive substring test on the display name rather than a prefix test:
				// the query "li" keeps "Alice" as well as "Lily".
				for (MemberData user : newValues) {

					final MemberData value = user;

					// 取显示名称：车队备注、好友备注、昵称
					String valueText = value.getFleetRemark();
					if(valueText==null||valueText.isEmpty()){
						valueText = value.getRemark();
					}
					if(valueText==null||valueText.isEmpty()){
						valueText = value.getNickname();
					}
					valueText = valueText.toLowerCase();// 将item的内容转小写
					if (valueText.indexOf(prefixString) != -1) {
						// 该item的内容包含关键字（已转小写），加入结果列表
						values.add(value);
					}
				}
				result.values = values;
				result.count = values.size();
			}
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Filtered results replace mUserList, while the next filter pass still starts from
			// the list last passed to setData or the constructor.
			mUserList = (ArrayList<MemberData>) results.values;
			LogUtils.d(getClass().toString(), "count" + results.count);

			// An empty result invalidates the data set instead of only notifying a change.
			if (results.count > 0) {
				ExpandableFriendListAdapter.this.notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}

	}

	public String getOwnerId() {
		return ownerId;
	}

	/**
	 * Applies to rows drawn afterwards; no redraw is requested here.
	 */
	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}
}
