/*
 * Displays the detail rows of a trouble check, one per map, each with the item name, measured
 * value, units and normal range. Each row view is a Hodler that inflates its own layout and is
 * reused directly as convertView. An "isError" value of "1" colours the value red; anything else
 * colours it black.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarTroubleDetailCheckItemListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The empty initial list is replaced by the constructor argument, which may be null and then
     * gives zero rows.
     */
    private List<Map<String, String>> groupList = new ArrayList<>();

    public CarTroubleDetailCheckItemListAdapter(Context context, List<Map<String, String>> groupList) {
        this.context = context;
        this.groupList = groupList;
    }

    @Override
    public int getCount() {
        return groupList == null ? 0 : groupList.size();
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
        if (null == convertView) {
            // The row view is its own holder, so no tag is needed; a recycled view only needs
            // rebinding.
            convertView = new Hodler(context);
        }
        Hodler hodler = (Hodler) convertView;
        // Casts without a check, so every item must be a Map of String to String.
        hodler.setData((Map<String, String>) getItem(position));
        return convertView;
    }

    class Hodler extends LinearLayout {
        TextView checkItemTextView;
        TextView itemValueTextView;//指标值
        TextView itemUnitsTextView;//单位
        TextView normalRangeTextView;//正常范围
        public Hodler(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.car_trouble_check_detail_list_item,this);
            checkItemTextView=(TextView)findViewById(R.id.check_item);
            itemValueTextView=(TextView)findViewById(R.id.item_value);
            itemUnitsTextView=(TextView)findViewById(R.id.item_units);
            normalRangeTextView=(TextView)findViewById(R.id.normalRange);

            // White backgrounds are set once at construction, since binding never changes them.
            checkItemTextView.setBackgroundColor(Color.WHITE);
            itemValueTextView.setBackgroundColor(Color.WHITE);
            itemUnitsTextView.setBackgroundColor(Color.WHITE);
            normalRangeTextView.setBackgroundColor(Color.WHITE);
        }

        void setData(Map<String, String> data) {
            // Any exception while binding is swallowed. A null map throws before any text is set,
            // so the row keeps the previous item's values.
            try {
                String isError= data.get("isError");
                String check_item = data.get("check_item");
                String item_value = data.get("item_value");
                String item_units = data.get("item_units");
                String normalRange = data.get("normalRange");
                checkItemTextView.setText(check_item);
                itemValueTextView.setText(item_value);
                itemUnitsTextView.setText(item_units);
                normalRangeTextView.setText(normalRange);
                // Compares with "1".equals, so a missing isError gives black text rather than an
                // exception.
                if ("1".equals(isError)) {
                    itemValueTextView.setTextColor(Color.RED);
                } else {
                    itemValueTextView.setTextColor(Color.BLACK);
                }
            } catch (Exception e) {
            }

        }
    }
}
