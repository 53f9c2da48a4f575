/*
 * Renders map points as name-and-address rows, reading the public name and address fields of the
 * map SDK's PoiInfo directly from the caller's list.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * 反地理编码得到的周边地点：每行显示名称和地址。列表由调用方持有，追加后 notifyDataSetChanged。
 */
public class LocationResultListAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Final and stored by reference, so this adapter can never be pointed at a new list; the
     * caller has to edit this one in place.
     */
    private final List<PoiInfo> mList;

    public LocationResultListAdapter(Context context, List<PoiInfo> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public PoiInfo getItem(int position) {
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
        // Every recycled row gets both fields rewritten, so no stale address remains from an
        // earlier position.
        PoiInfo info = mList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(info.name);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(info.address);
        return convertView;
    }
}
