/*
 * Shows driver names as single-line rows; the list starts empty and is replaced wholesale by
 * setData, which also redraws the view.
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

/**
 * 车辆的驾驶人名单。
 */
public class DriverListAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * setData stores the list it receives by reference, so later changes the caller makes to it
     * appear only after notifyDataSetChanged.
     */
    private List<String> mList = new ArrayList<>();

    public DriverListAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<String> list) {
        // Null becomes an empty list, so passing null clears the display.
        mList = list != null ? list : new ArrayList<String>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows are reused as TextViews and only their text is reset.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(mList.get(position));
        return convertView;
    }
}
