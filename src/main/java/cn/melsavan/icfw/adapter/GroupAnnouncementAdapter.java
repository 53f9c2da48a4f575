/*
 * Shows announcements as two-line rows, with the title above and the send time below; data arrives
 * only through setData, which swaps the list and redraws, and getItem returns the whole
 * announcement object.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.melsavan.icfw.domain.response.MessageContentData;

/**
 * 群公告列表：每行显示标题和发布时间。
 */
public class GroupAnnouncementAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Empty at start, so nothing is drawn until setData supplies announcements.
     */
    private List<MessageContentData> mList = new ArrayList<>();

    public GroupAnnouncementAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<MessageContentData> list) {
        // Null input is stored as an empty list, so no list call has to handle null.
        mList = list != null ? list : new ArrayList<MessageContentData>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public MessageContentData getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // Both text fields are rewritten on every call because rows are recycled between
        // positions.
        MessageContentData data = mList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(data.getTitle());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(data.getSendTime());
        return convertView;
    }
}
