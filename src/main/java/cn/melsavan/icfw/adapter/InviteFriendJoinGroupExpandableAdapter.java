/*
 * Shows members as a flat, sorted list of rows, each with an avatar, a display name, an optional
 * first-letter header and a checkbox, and records the checked members' ids. Groups are the only
 * level: every group has zero children, so no child rows are built from data. The display name
 * falls back from fleet remark to remark to nickname, and the same fallback drives the letter
 * headers, section lookup and filtering. getFilter narrows the list by a case-insensitive
 * substring of that name, matched against a snapshot of the full list. setData replaces the list,
 * re-sorts it and drops the snapshot, and every list change, including a filter result, clears the
 * selection.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.utils.pinyin.PingYinUtil;
import cn.melsavan.icfw.utils.pinyin.PinyinComparator;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import utils.LMImageLoader;

public class InviteFriendJoinGroupExpandableAdapter extends BaseExpandableListAdapter implements SectionIndexer {
    private static final String TAG = "InviteFriendJoinGroupExpandableAdapter";

    private static final String FIRST_TAG = "0";
    private List<MemberData> userInfos = new ArrayList<MemberData>();
    private Context mContext;
    private InviteExpandableInterface mExpandableInterface;  // 下方列表父项点击事件接口
    /**
     * Checked members are stored as each id followed by a comma, so id 42 becomes "42,".
     * getSelectedMembers hands out this same list object.
     */
    private List<String> selectedInfos = new ArrayList<>();
    private MyFilter mFilter;
    /**
     * The lock guards mOriginalValues, which filtering reads off the main thread while setData may
     * reset it.
     */
    private final Object mLock = new Object();
    /**
     * Snapshot of the full list; it is null until the first filtering and becomes null again after
     * setData.
     */
    private List<MemberData> mOriginalValues;

    public List<String> getSelectedMembers() {
        return selectedInfos;
    }

    public InviteFriendJoinGroupExpandableAdapter(Context mContext, List<MemberData> userInfos
            , InviteExpandableInterface mExpandableInterface, List<String> selectedInfos) {
        // A null list keeps the empty default, so counting and sorting start from an empty list.
        if (userInfos != null) {
            this.userInfos = userInfos;
        }
        this.mContext = mContext;
        this.mExpandableInterface = mExpandableInterface;
        // The caller's list is sorted in place, not copied.
        Collections.sort(this.userInfos, new PinyinComparator());
        initData(this.userInfos);
    }

    /**
     * Clears the selection; the list passed in is not read.
     */
    private void initData(List<MemberData> users) {
        selectedInfos.clear();
    }


    @Override
    public int getGroupCount() {
        if (userInfos != null) {
            return userInfos.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // No member has children, so the expandable list shows only group rows.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return userInfos.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupHolder groupHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.invite_expandable_list_group_item, null);
            groupHolder = new GroupHolder();
            groupHolder.headerIV = (ImageView) convertView.findViewById(R.id.invite_group_expandable_contactitem_avatar);
            // 用户名
            groupHolder.userNameTV = (TextView) convertView.findViewById(R.id.invite_group_expandable_contactitem_name);
            // 按拼音排序的首字母
            groupHolder.LetterTV = (TextView) convertView.findViewById(R.id.invite_group_expandable_contactitem_catalog);
            groupHolder.ckBox = (CheckBox) convertView.findViewById(R.id.invite_group_Ckbox);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        MemberData userInfo = userInfos.get(groupPosition);
        // The default avatar is set first so a recycled row does not keep the previous member's
        // picture; members with no head path keep this default.
        groupHolder.headerIV.setImageResource(R.drawable.default_user);
        if (userInfo.getHead() != null && !"".equals(userInfo.getHead())) {
            String userHeadImageUrl = userInfo.getHead();
            RequestOptions options = new RequestOptions()
                    .fallback(R.drawable.default_user)
                    .placeholder(R.drawable.default_user)
                    .error(R.drawable.default_user);
            // The head value is a path appended to the user service's download base URL. The
            // request options show the default avatar for a null source, while loading and on
            // error.
            LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + userHeadImageUrl, options, groupHolder.headerIV);
        }
        String userName = userInfo.getFleetRemark();
        if (userName == null || userName.isEmpty()) {
            userName = userInfo.getRemark();
        }
        if (userName == null || userName.isEmpty()) {
            userName = userInfo.getNickname();
        }
        groupHolder.userNameTV.setText(userName);


        // The header letter is the first character of converterToFirstSpellEx's result for the
        // display name, upper-cased with the English locale.
        String firstSpell = PingYinUtil.converterToFirstSpellEx(userName).substring(0, 1).toUpperCase(Locale.ENGLISH);
        groupHolder.headerIV.setVisibility(View.VISIBLE);
        groupHolder.LetterTV.setVisibility(View.VISIBLE);
        // When the interface object's class is named SearchUserOrGroupActivity, letter headers are
        // hidden altogether. The check uses the simple class name, so a renamed class no longer
        // matches.
        if (mExpandableInterface != null && "SearchUserOrGroupActivity".
                equals(mExpandableInterface.getClass().getSimpleName())) {
            groupHolder.LetterTV.setVisibility(View.GONE);
        }else {
            // Otherwise a header shows only above the first row of each letter. The first row
            // always gets one, and a later row gets one only when its letter differs from the row
            // above, so rows with letters B, B, C show headers B, none, C.
            if (groupPosition==0){
                groupHolder.LetterTV.setVisibility(View.VISIBLE);
                groupHolder.LetterTV.setText(firstSpell);
            }else {
                MemberData userInfoTemp = userInfos.get(groupPosition - 1);
                String userNameTemp = userInfoTemp.getFleetRemark();
                if (userNameTemp == null || userNameTemp.isEmpty()) {
                    userNameTemp = userInfoTemp.getRemark();
                }
                if (userNameTemp == null || userNameTemp.isEmpty()) {
                    userNameTemp = userInfoTemp.getNickname();
                }
                String firstSpellTemp = PingYinUtil.converterToFirstSpellEx(userNameTemp).substring(0, 1).toUpperCase(Locale.ENGLISH);
                if (!firstSpell.equals(firstSpellTemp)) {
                    groupHolder.LetterTV.setVisibility(View.VISIBLE);
                    groupHolder.LetterTV.setText(firstSpell);
                } else {
                    groupHolder.LetterTV.setVisibility(View.GONE);
                }
            }
        }


        // The row position is kept in the checkbox tag and read at click time, so the listener
        // acts on the member the recycled row now shows.
        groupHolder.ckBox.setTag(R.id.tag_first, groupPosition);
        // The checked state is restored from selectedInfos on every bind, so scrolling does not
        // lose checks or move them to other rows.
        groupHolder.ckBox.setChecked(selectedInfos.contains(userInfo.getId() + ","));
        groupHolder.ckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox ckbox_Temp = (CheckBox) view;
                int position = (int) ckbox_Temp.getTag(R.id.tag_first);
                MemberData userInfo = userInfos.get(position);
                // isChecked already reflects the new state when the click listener runs. remove
                // takes out only the first matching entry.
                if (ckbox_Temp.isChecked()) {
                    String id = userInfo.getId() + ",";
                    selectedInfos.add(id);
                } else {
                    String id = userInfo.getId() + ",";
                    selectedInfos.remove(id);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans from index 1 for the first row whose header letter equals the section, compared as
        // a char code, and returns that index plus one. With no match, or a match only at index 0,
        // it returns 0.
        for (int posi = 1; posi < userInfos.size(); posi++) {
            String name = userInfos.get(posi).getFleetRemark();
            if (name == null || name.isEmpty()) {
                name = userInfos.get(posi).getRemark();
            }
            if (name == null || name.isEmpty()) {
                name = userInfos.get(posi).getNickname();
            }
            String firstLetter = PingYinUtil.converterToFirstSpellEx(name).substring(0, 1).toUpperCase(Locale.ENGLISH);
            if (firstLetter.charAt(0) == section) {
                return posi + 1;
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every position maps to section 0, and getSections gives null.
        return 0;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    public static class GroupHolder {
        public ImageView headerIV;
        public TextView userNameTV;   // 好友用户名
        public TextView LetterTV;  // 好友拼音的首字母
        public CheckBox ckBox;        // 多选框
    }

    public static class ChildHolder {
        public ImageView carHeaderIV;
        public TextView carPlateTV;   // 好友车牌
        public CheckBox ckBox;        // 多选框
    }
    public void setData(List<MemberData> list){
        this.userInfos = list;
        // The snapshot is dropped under the lock so the next filtering copies the new list instead
        // of restoring the old one.
        synchronized (mLock) {
            mOriginalValues = null;
        }
        // The new list is sorted in place before the selection is cleared and the view redrawn.
        Collections.sort(this.userInfos, new PinyinComparator());
        initData(this.userInfos);
        notifyDataSetChanged();
    }

    public interface InviteExpandableInterface {
        void expandGroup(int groupPosition);

        void collapseGroup(int groupPosition);
    }
    /**
     * One filter instance is created lazily and then reused.
     */
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new MyFilter();
        }
        return mFilter;
    }
    private class MyFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // The snapshot is taken once, on the first filtering, from the list shown at that
            // moment.
            if (mOriginalValues == null) {
                // Copying under the lock keeps this snapshot apart from later changes to
                // userInfos.
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<MemberData>(userInfos);
                }
            }
            // A null or empty query restores a copy of the full snapshot, so later filter results
            // never alias the snapshot itself.
            if (prefix == null || prefix.length() == 0) {
                synchronized (mLock) {
                    ArrayList<MemberData> list = new ArrayList<>(
                            mOriginalValues);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                // Matching is a case-insensitive substring test on the display name, so query "an"
                // matches both "Zhang" and "ANNA".
                String prefixString = prefix.toString().toLowerCase();

                final List<MemberData> values = mOriginalValues;
                final int count = values.size();

                final ArrayList<MemberData> newValues = new ArrayList<>(
                        count);

                for (MemberData item : values) {
                    String nickName = item.getFleetRemark();

                    if (nickName == null || nickName.isEmpty()) {
                        nickName = item.getRemark();
                    }
                    if (nickName == null || nickName.isEmpty()) {
                        nickName = item.getNickname();
                    }
                    // we then check to see if the nickName
                    // contains the
                    // filter request

                    if (nickName.toLowerCase().indexOf(
                            prefixString) != -1) {
                        newValues.add(item);
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }
            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {

            // The filtered list replaces userInfos and the selection is cleared. Results keep the
            // snapshot's order, which was already sorted when the snapshot was taken. An empty
            // result invalidates the data set instead of only notifying a change.
            userInfos = (ArrayList<MemberData>) results.values;
            initData(userInfos);
            if (results.count > 0) {
                notifyDataSetChanged();

            } else {
                notifyDataSetInvalidated();
            }
        }

    }
}
