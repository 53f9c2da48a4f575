/*
 * List adapter for Baidu POI search results, with one two-line row per place showing the name
 * above the address.
 */
package cn.melsavan.icfw.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航地点搜索结果：每行显示地点名称和地址。
 */
public class AddressListAdapter extends BaseAdapter {
    private List<PoiInfo> mList = new ArrayList<>();

    public AddressListAdapter(List<PoiInfo> list) {
        updateListdata(list);
    }

    public void updateListdata(List<PoiInfo> list) {
        // Null becomes an empty list; a non-null list is kept by reference, so later changes to it
        // show after the next notifyDataSetChanged.
        mList = list != null ? list : new ArrayList<PoiInfo>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public PoiInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled row and reuses the row otherwise.
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        PoiInfo info = mList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(info.name);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(info.address);
        return convertView;
    }
}
