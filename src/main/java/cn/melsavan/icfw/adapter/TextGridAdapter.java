/*
 * Fills a grid with centered keyword cells built in code, one TextView per string, and getItem
 * returns the keyword.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 服务页的快捷搜索词网格：每格一个居中的关键词。
 */
public class TextGridAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mList;

    public TextGridAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return mList == null ? 0 : mList.size();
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
        // A recycled cell is already a configured TextView, so only new cells get gravity and
        // padding, while every cell gets its text.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            // Padding is 8 dp converted to pixels, for example 24 px at density 3.0.
            int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
            textView.setPadding(pad, pad, pad, pad);
        }
        textView.setText(mList.get(position));
        return textView;
    }
}
