/*
 * Lists terminal devices with a checkbox each and keeps at most one of them selected. Selection
 * state lives in a caller-supplied map from row position to a checked flag, and the chosen device
 * is mirrored into a caller-supplied list, so the caller reads the selection from those two
 * objects. Rows reuse a view holder kept in the view's tag. Filtering by device number works as in
 * the other adapters here: a snapshot is taken on the first filter after setData, searched on each
 * query, and the matches replace deviceDataList.
 */
package cn.melsavan.icfw.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.response.TerminalData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import utils.LogUtils;

class DeviceSelectdiListAdapter extends BaseAdapter implements Filterable {

    private Context mContext;
    private Activity activity;
    public List<TerminalData> deviceDataList;

    /**
     * Keyed by position in the shown list. getView expects an entry for every position it binds,
     * because the value is unboxed.
     */
    private Map<Integer, Boolean> isSelected;

    private String number = "";

    /**
     * The map and the list are kept by reference, so changes made here show up in the caller's
     * objects.
     */
    public DeviceSelectdiListAdapter(Context context, Map<Integer, Boolean> isSelected, List<TerminalData> beSelectedList) {
        this.mContext = context;
        this.activity = activity;
        this.isSelected = isSelected;
        this.beSelectedList = beSelectedList;

    }


    @Override
    public int getCount() {
        return deviceDataList != null ? deviceDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return deviceDataList != null ? deviceDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public final int getPosition(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.device_list_item, null);
            holder = new Holder();
            holder.deviceName = (TextView) convertView.findViewById(R.id.device_Name);
            holder.deviceNum = (TextView) convertView.findViewById(R.id.device_Num);

            holder.ckBox = (CheckBox)convertView.findViewById(R.id.device_selected_CK);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.deviceName.setText(deviceDataList.get(position).getName());
        holder.deviceNum.setText(deviceDataList.get(position).getNumber());


        // The click handler reads the map at click time rather than the checkbox's own state.
        final int selectedPosition = position;
        // 单选：点击后清除其他选中项，只保留当前项的切换结果
        holder.ckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggle, then clear the rest. With row 1 checked, clicking row 2 sets every entry
                // false and row 2 true, and beSelectedList becomes just row 2's device. Clicking
                // row 2 again leaves every entry false and the list empty.
                boolean isCurrentSelect = false;
                if (!isSelected.get(selectedPosition)) {
                    isCurrentSelect = true;
                }

                for (Integer p : isSelected.keySet()) {
                    isSelected.put(p, false);
                }
                isSelected.put(selectedPosition, isCurrentSelect);
                // Redraws so that other rows' checkboxes lose their check.
                notifyDataSetChanged();
                beSelectedList.clear();
                if (isCurrentSelect) {
                    beSelectedList.add(deviceDataList.get(selectedPosition));
                }

            }
        });
        // Set after the listener, so the shown check follows the map for this position, recycled
        // rows included.
        holder.ckBox.setChecked(isSelected.get(position));

        return convertView;
    }

    /**
     * Clears the snapshot under mLock, so the next filter searches the new list.
     */
    public void setData(List<TerminalData> list) {
        synchronized (mLock) {
            mOriginalValues = null;
        }
        deviceDataList = list;
        LogUtils.d("DeviceManagerListadapter", "deviceDataList =" + deviceDataList);
        notifyDataSetChanged();
    }

    /**
     * 1.重写Filterable接口的实现
     */
    private final Object mLock = new Object();
    private MyFilter mFilter;
    private List<TerminalData> mOriginalValues;

    /**
     * 2.继承Filter类并实现其抽象方法 ，
     */
    private class MyFilter extends Filter {

        //定义过滤规则
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {


            // 新建过滤结果类
            FilterResults results = new FilterResults();

            // 如果mOriginalValues是null，则拷贝一份deviceDataList给他
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<TerminalData>(deviceDataList);
                }
            }

            // 如果过滤字符是null或者内容为空则新建一份mOriginalValues的拷贝
            if (prefix == null || prefix.length() == 0) {
                synchronized (mLock) {
                    ArrayList<TerminalData> list = new ArrayList<TerminalData>(mOriginalValues);
                    results.values = list;
                    results.count = list.size();
                }
            } else {// 过滤不为空也不为null的时候
                // 转换成字符串
                String prefixString = prefix.toString().toLowerCase();
                final List<TerminalData> values = mOriginalValues;
                final int count = values.size();
                final List<TerminalData> newValues = new ArrayList<TerminalData>(count);
                for (TerminalData value : values) {
                    // Case-insensitive substring match on the device number, which must be
                    // non-null.
                    final String title = value.getNumber().toLowerCase();
                    final int start = title.indexOf(prefixString);
                    if (start != -1) {
                        newValues.add(value);
                    }
                }
                // 然后再赋值给result
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // After this, positions refer to the filtered list, so the isSelected keys and the
            // device added on click follow the filtered order.
            deviceDataList = (ArrayList<TerminalData>) results.values;
            //刷新ListView
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    /**
     * 3.调用自己写的Filter
     */
    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new MyFilter();
        }
        return mFilter;
    }

    /**
     * Holds zero or one device, the current selection, and is shared with the caller.
     */
    private List<TerminalData> beSelectedList;

    public static class Holder {
        public TextView deviceName, deviceNum;
        public CheckBox ckBox;
    }
}
