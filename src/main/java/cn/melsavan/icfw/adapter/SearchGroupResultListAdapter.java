/*
 * Shows fleet groups found by a search as name-and-remark rows, reading straight from the caller's
 * list, which the adapter never copies or replaces.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.melsavan.icfw.domain.response.FleetData;

/**
 * 搜索到的车队（群组）：每行显示群名和简介。列表由调用方持有。
 */
public class SearchGroupResultListAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * A final reference: to show new results, the caller changes this list in place and calls
     * notifyDataSetChanged.
     */
    private final List<FleetData> mList;

    public SearchGroupResultListAdapter(Context context, List<FleetData> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public FleetData getItem(int position) {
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
        // getItem returns this same FleetData, so a click handler receives the whole group, not
        // just its name.
        FleetData data = mList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(data.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(data.getRemark());
        return convertView;
    }
}
