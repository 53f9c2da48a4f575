/*
 * Shows service items as two-line rows, with the name above and the content text below, from a
 * list supplied once at construction; getItem returns the ServiceItem itself.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.melsavan.icfw.realm.bean.ServiceItem;

/**
 * 搜索到的服务功能项：每行显示名称和说明。
 */
public class ServiceListViewAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Kept by reference, so changes the caller makes to it appear after notifyDataSetChanged.
     */
    private final List<ServiceItem> mList;

    public ServiceListViewAdapter(Context context, List<ServiceItem> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // Null counts as empty, so getItem and getView are never reached with a null list.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ServiceItem getItem(int position) {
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
        // Rows are recycled, so both fields are set on every call.
        ServiceItem item = mList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getContent());
        return convertView;
    }
}
