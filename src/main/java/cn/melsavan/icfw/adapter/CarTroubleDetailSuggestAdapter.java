/*
 * Feeds a list view with one plain text row per map in the supplied list, where each map holds a
 * "title" string and a "type" flag. Each row is a LinearLayout whose single TextView is rebuilt on
 * every bind, so nothing from an earlier position carries over when a row is reused.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:  故障详情 - 建议
 */
public class CarTroubleDetailSuggestAdapter extends BaseAdapter {
    /**
     * The constructor overwrites this empty list with its argument, and getCount treats a null
     * list as zero rows.
     */
    private List<Map<String, String>> groupList = new ArrayList<>();
    private Context context;


    public CarTroubleDetailSuggestAdapter(Context context, List<Map<String, String>> groupList){
        this.context = context;
        this.groupList = groupList;
    }


    @Override
    public int getCount() {
        return groupList== null ? 0 : groupList.size();
    }

    @Override
    public Object getItem(int position) {
        return groupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is emptied, and its content is built and filled again for this position.
        if (convertView == null) {
            convertView = new LinearLayout(context);
        }
        ((LinearLayout) convertView).removeAllViews();
            TextView textView = new TextView(context);

            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The cast requires each element to be a HashMap, and any other Map implementation
            // throws ClassCastException here.
            Map<String, String> map = (HashMap<String, String>) getItem(position);
            String title = map.get("title");
            // Only type "0" gets the body color, and other types keep the TextView's default text
            // color. Because the TextView is new on every bind, a reused row never keeps an
            // earlier color.
            if("0".equals(map.get("type")))
                textView.setTextColor(context.getResources().getColor(R.color.body));
            textView.setBackgroundColor(Color.WHITE);
            textView.setText(title);
            textView.setTextSize(14);


            textView.setPadding(1, 1,  1, 1);

            ((LinearLayout) convertView).addView(textView);
        return convertView;
    }


}
