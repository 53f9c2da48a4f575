/*
 * Binds a list of row maps to selectable insurance-item rows, each drawn by a MenuItem built from
 * a layout the caller supplies. getView reads the keys "title", "value", "subtitle", "arrow_img"
 * and "selected_img" from each row's map and pushes them into the row's views. When a listener is
 * given, it forwards whole-row clicks together with the row's "id". Tapping a row's check image
 * flips "selected_img" in the shared list, updates linked rows by fixed index, then hands the
 * whole list to the hosting activity. The maps are read and written in place, so the adapter and
 * its caller see the same changes.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.VehicleCalcCommInsuraActivity;
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;

import java.util.ArrayList;
import java.util.Map;

public class VehicleCalcCommInsuraAdapter extends BaseAdapter {
    /**
     * Shared row maps; MenuItem writes "selected_img" and "selected_enable_status" straight into
     * them, so changes show up in the list the caller passed in.
     */
    ArrayList<Map<String, Object>> data_list;
    /**
     * Layout resource inflated into each new MenuItem.
     */
    int res;
    private Context mContext;
    FunctionExtendMenuItemClickListener clickListener;

    public VehicleCalcCommInsuraAdapter(Context context,
                                        ArrayList<Map<String, Object>> _data_list, int _item_res_id) {
        // Without a listener, rows get no whole-row click handler.
        this(context, _data_list, _item_res_id, null);
    }

    public VehicleCalcCommInsuraAdapter(Context context,
                                        ArrayList<Map<String, Object>> _data_list, int _item_res_id,
                                        FunctionExtendMenuItemClickListener clickListener) {
        mContext = context;
        data_list = _data_list;
        res = _item_res_id;
        this.clickListener = clickListener;
    }

    public int getCount() {
        return data_list.size();
    }

    public Object getItem(int position) {
        return data_list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public FunctionExtendMenuItemClickListener getListener() {
        return this.clickListener;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        MenuItem menuItem = null;
        // Recycled views are cast straight to MenuItem, so the parent list must only hand back
        // views this adapter made.
        if (convertView == null) {
            menuItem = new MenuItem(mContext, res, position);
        } else menuItem = (MenuItem) convertView;
        // A reused row is rebound to a new position, so its check-image handler reads this field
        // rather than any position captured when the row was built.
        menuItem.mPosition = position;
        // Each map must hold a Boolean under "selected_img", since it is unboxed below. The string
        // keys are optional, and a missing one leaves the view's previous text, which on a
        // recycled row belongs to an earlier item.
        Map<String, Object> data = data_list.get(position);


        // 整个Item的点函数
        if (getListener() != null) {
            // The handler is replaced on every bind so a recycled row reports its current item;
            // the map's "id" must be an Integer or the cast throws.
            menuItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer id = (Integer) ((Map<String, Object>) getItem(position)).get("id");
                    getListener().onClick(id, v);
                }
            });
        }

        // 初始化选中框的状态
        menuItem.setSelectedImageChecked((Boolean) data.get("selected_img"));

        String str = (String) data.get("title");
        if (str != null)
            menuItem.setTitle(str);

        str = (String) data.get("value");
        if (str != null)
            menuItem.setValue(str);

        str = (String) data.get("subtitle");
        if (str != null)
            menuItem.setSubtitle(str);

        // "arrow_img" is a string flag: "1" shows the arrow, and any other non-null value hides
        // it.
        str = (String) data.get("arrow_img");
        if (str != null)
            menuItem.setArrowImage(str);


        return menuItem;
    }

    /**
     * Swaps in a new list, so later check toggles write into the new maps.
     */
    public void refresh(ArrayList<Map<String, Object>> data) {
        data_list = data;
        notifyDataSetChanged();
    }

    /**
     * Row view holding five child views found by id in the inflated layout; the layout must
     * contain all of them, or the lookups return null.
     */
    class MenuItem extends RelativeLayout {

        TextView titleView;
        TextView valueView;
        TextView subtitleView;
        ImageView selectedImageView;
        ImageView arrowImageView;
        /**
         * Position this row currently shows, refreshed by getView on every bind.
         */
        int mPosition;

        public MenuItem(Context context, int res, final int position) {
            super(context);
            LayoutInflater reInflater = LayoutInflater.from(context);
            // Inflates into this view itself, so the layout's contents become children of this
            // RelativeLayout.
            reInflater.inflate(res, this);
            titleView = (TextView) findViewById(R.id.title);
            valueView = (TextView) findViewById(R.id.valueText);
            subtitleView = (TextView) findViewById(R.id.subtitle);
            arrowImageView = (ImageView) findViewById(R.id.right_arraw);
            selectedImageView = (ImageView) findViewById(R.id.selected_img);

            selectedImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setImageCheckedStatus(mPosition);
                }
            });
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }

        public void setValue(String value) {
            valueView.setText(value);
        }

        public void setSubtitle(String subtitle) {
            subtitleView.setText(subtitle);
        }

        // 设置右方箭头
        public void setArrowImage(String value) {
            // Example: "1" gives VISIBLE, while "0" gives INVISIBLE, which keeps the arrow's space
            // in the row unlike GONE.
            if ("1".equals(value)) {
                arrowImageView.setVisibility(View.VISIBLE);
            } else {
                arrowImageView.setVisibility(View.INVISIBLE);
            }
        }

        // 设置选中按钮的状态变化
        public void setSelectedImageChecked(boolean val) {
            if (val) {
                selectedImageView.setImageResource(R.drawable.default_check_icon_select);
            } else {
                selectedImageView.setImageResource(R.drawable.icon_unselected);
            }
        }

        // 设置显示
        public void setItemVisibleStatus(boolean val) {
            // INVISIBLE hides the value and subtitle but keeps their space, so the row's size does
            // not change.
            if(val){
                valueView.setVisibility(View.VISIBLE);
                subtitleView.setVisibility(View.VISIBLE);
            }else{
                valueView.setVisibility(View.INVISIBLE);
                subtitleView.setVisibility(View.INVISIBLE);
            }
        }

        // 设置checkbox状态变化
        public void setImageCheckedStatus(int position) {
            // Flips the row's check only when "selected_enable_status" is true, applies fixed
            // links between rows 0, 1, 3, 4, 5, 6 and 8, and then passes the list to the activity.
            // The context must be a VehicleCalcCommInsuraActivity, and the list must hold at least
            // nine rows when row 0 or 1 is tapped. val keeps the state from before the flip, and
            // the linked updates run even when the flip was blocked.
            Map<String, Object> data = data_list.get(position);
            boolean val = (Boolean) data.get("selected_img");
            boolean status = (Boolean) data.get("selected_enable_status");
            if(status){
                data.put("selected_img", !val);
                data_list.set(position, data);
            }

            // 相关联的项目做相关的变化
            switch (position){
                // Example: with row 1 unselected, unchecking row 0 (val true) clears and disables
                // rows 5 and 6, and checking it (val false) re-enables both. If row 1 is selected,
                // row 5 is left as row 1 set it, because it depends on both rows.
                case 0:{
                    // 全项计算， 0， 1, 5, 6有关联
                    if(val){
                        if(!(Boolean) data_list.get(1).get("selected_img")){
                            data_list.get(5).put("selected_img", false);
                        }
                        data_list.get(6).put("selected_img", false);
                    }

                    if(!(Boolean) data_list.get(1).get("selected_img")){
                        data_list.get(5).put("selected_enable_status", !val);
                    }
                    data_list.get(6).put("selected_enable_status", !val);

                }
                break;
                case 1:{
                    // 基本计算，与1， 3， 4， 5， 8有关联
                    if(val){
                        // 去掉基本计算
                        data_list.get(3).put("selected_img", false);
                        data_list.get(4).put("selected_img", false);

                        // Row 5 is shared with row 0, so it is cleared, and its enabled flag
                        // changed, only while row 0 is unselected.
                        if(!(Boolean) data_list.get(0).get("selected_img")){
                            data_list.get(5).put("selected_img", false);
                        }
                        data_list.get(8).put("selected_img", false);
                    }
                    if(!(Boolean) data_list.get(0).get("selected_img")){
                        data_list.get(5).put("selected_enable_status", !val);
                    }
                    // Rows 3, 4 and 8 depend on row 1 alone: unchecking row 1 disables them and
                    // checking it enables them.
                    data_list.get(3).put("selected_enable_status", !val);
                    data_list.get(4).put("selected_enable_status", !val);
                    data_list.get(8).put("selected_enable_status", !val);

                }
                break;
            }

            ((VehicleCalcCommInsuraActivity)VehicleCalcCommInsuraAdapter.this.mContext).setActiveInsuranceItem(data_list);
        }
    }


}
