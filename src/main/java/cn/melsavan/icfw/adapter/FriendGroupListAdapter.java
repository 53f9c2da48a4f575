/*
 * Shows fleet groups as name-and-remark rows and lets callers narrow them by name. mAllList keeps
 * every group from setData, while mList is what the rows actually show. The filter builds a subset
 * from mAllList on a worker thread and publishes it into mList on the UI thread, and a new setData
 * drops any active filter.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.melsavan.icfw.domain.response.FleetData;

/**
 * 分享时选择的车队（群组）列表，可按群名过滤。
 */
public class FriendGroupListAdapter extends BaseAdapter implements Filterable {
    private final Context mContext;
    private List<FleetData> mAllList;
    private List<FleetData> mList;

    public FriendGroupListAdapter(Context context, List<FleetData> list) {
        this.mContext = context;
        setData(list);
    }

    public void setData(List<FleetData> list) {
        mAllList = list != null ? list : new ArrayList<FleetData>();
        // Both fields start out as the same list, so with no filter applied the rows show every
        // group.
        mList = mAllList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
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
        FleetData data = mList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(data.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(data.getRemark());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<FleetData> result = new ArrayList<>();
                for (FleetData data : mAllList) {
                    // An empty or null constraint keeps every group; otherwise the test is a
                    // case-sensitive substring match on the name, so for "Alpha" and "Beta" the
                    // text "ta" keeps only Beta and "A" keeps only Alpha, and groups with a null
                    // name are dropped.
                    if (constraint == null || constraint.length() == 0
                            || (data.getName() != null && data.getName().contains(constraint))) {
                        result.add(data);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = result;
                results.count = result.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown list with the filtered one, leaving mAllList untouched, so
                // clearing the constraint brings every group back.
                mList = (List<FleetData>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
