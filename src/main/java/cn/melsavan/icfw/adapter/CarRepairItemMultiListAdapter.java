/*
 * Drives a multi-select list of repair items, where each row is a map holding a "title" string and
 * a boolean "selected_img" flag. Rows are MenuItem views that inflate the layout resource res into
 * themselves. When a listener was given, tapping a row flips its flag in the shared map, hands the
 * whole list to the hosting CarRepairItemMultiListActivity and redraws. Without a listener, rows
 * only show their state.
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
import cn.melsavan.icfw.activity.CarRepairItemMultiListActivity;
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;

import java.util.ArrayList;
import java.util.Map;

public class CarRepairItemMultiListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Shared with the caller, not copied: toggles change these maps in place, so the caller's list
     * sees each selection.
     */
    ArrayList<Map<String, Object>> data_list;
    int res;
    FunctionExtendMenuItemClickListener clickListener;


    public CarRepairItemMultiListAdapter(Context context, ArrayList<Map<String, Object>> data_list, int res) {
        // Passes a null listener, which leaves rows without a toggle click handler.
        this(context, data_list, res, null);
    }

    public CarRepairItemMultiListAdapter(Context context, ArrayList<Map<String, Object>> data_list, int res, FunctionExtendMenuItemClickListener listener) {
        super();
        mContext = context;
        this.data_list = data_list;
        this.res = res;
        this.clickListener = listener;
    }

    @Override
    public int getCount() {
        // Assumes data_list is non-null; there is no empty fallback.
        return data_list.size();
    }

    @Override
    public Object getItem(int pos) {
        return data_list.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    public FunctionExtendMenuItemClickListener getListener() {
        return clickListener;
    }


    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        if (contentView == null) {
            // Only a fresh row is built; a recycled MenuItem is reused as is and rebound below.
            contentView = new MenuItem(mContext, res, position);
        }
        final Map<String, Object> data = data_list.get(position);
        MenuItem menuItem = (MenuItem) contentView;
        if (this.getListener() != null) {
            // Sets a new listener on every bind, so a recycled row always toggles the map for the
            // position it now shows.
            menuItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every map must hold a Boolean under "selected_img"; a missing value cannot
                    // be cast to boolean.
                    boolean isChecked = (boolean) data.get("selected_img");
                    data.put("selected_img", !isChecked);
                    data_list.set(position, data);
                    ((CarRepairItemMultiListActivity) mContext).setRepairDetailListSelectItem(data_list);
                    notifyDataSetChanged();
                }
            });
        }
        menuItem.setSelectedImageChecked((boolean) data.get("selected_img"));
        String title = (String) data.get("title");
        // A null title becomes empty text so a recycled row does not keep an old title.
        if (title != null) {
            menuItem.setTitle(title);
        } else {
            menuItem.setTitle("");
        }
        return contentView;
    }

    class MenuItem extends RelativeLayout {
        TextView titleView;
        ImageView selectedImageView;

        public MenuItem(final Context context, int res, int position) {
            super(context);

            // Inflates res into this view itself; the layout must contain the title and
            // selected_img ids.
            LayoutInflater.from(context).inflate(res, this);

            titleView = (TextView) findViewById(R.id.title);
            selectedImageView = (ImageView) findViewById(R.id.selected_img);
        }


        public void setTitle(String title) {
            titleView.setText(title);
        }

        public void setSelectedImageChecked(boolean isChecked) {
            if (isChecked) selectedImageView.setImageResource(R.drawable.default_check_icon_select);
            else
                selectedImageView.setImageResource(R.drawable.icon_unselected);
        }
    }

    /**
     * Replaces the list reference outright and redraws; the old list is no longer touched by
     * toggles.
     */
    public void refresh(ArrayList<Map<String, Object>> newList) {
        data_list = newList;
        notifyDataSetChanged();
    }
}
