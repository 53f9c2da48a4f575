/*
 * Lists area entries by name; setData swaps in a new list together with a level value and redraws
 * the view, and until it is called the adapter shows nothing.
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

import cn.melsavan.icfw.domain.AreaData;

/**
 * 城市（地区）列表。type 为列表的层级（1 为城市）。
 */
public class CityListAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Starts as an empty list, so getCount is zero before the first setData.
     */
    private List<AreaData> mList = new ArrayList<>();
    private int type;

    public CityListAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<AreaData> list, int type) {
        // A null list is replaced with an empty one, which keeps getCount and getView free of null
        // checks.
        mList = list != null ? list : new ArrayList<AreaData>();
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public AreaData getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(mList.get(position).getName());
        return convertView;
    }
}
