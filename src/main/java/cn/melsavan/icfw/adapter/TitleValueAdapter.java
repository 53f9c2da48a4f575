/*
 * Shows a list of string maps as two-line rows, and getItem returns the whole map so the caller
 * can read any of its other keys.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 标题加说明的列表，每行是一个 map："Text" 为标题，"value" 为说明。
 */
public class TitleValueAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<Map<String, String>> mList;

    public TitleValueAdapter(Context context, List<Map<String, String>> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Map<String, String> getItem(int position) {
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
        // Keys are case-sensitive, so a map that holds "text" or "Value" instead leaves that line
        // blank; a missing key gives null, which TextView shows as empty text.
        Map<String, String> map = mList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(map.get("Text"));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(map.get("value"));
        return convertView;
    }
}
