/*
 * Shows terminal devices in a list view with name, number and, for bound devices, the bound car's
 * plate, reusing rows through a view holder kept in the view's tag. It also filters by device
 * number. The first filter after setData snapshots deviceDataList into mOriginalValues under
 * mLock, every query searches that snapshot, and publishResults swaps the shown list for the
 * matches. setData clears the snapshot, so later searches use the new data.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.response.TerminalData;

import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

public class DeviceManagerListAdapter extends BaseAdapter implements Filterable {

    private Context mContext;

    /**
     * Replaced by setData and by each filter result, so it holds either the full list or the
     * latest matches.
     */
    public List<TerminalData> deviceDataList;

    public DeviceManagerListAdapter(Context context) {
        mContext = context;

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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.device_manager_list_item, null);
            holder = new Holder();
            holder.deviceName = (TextView) convertView.findViewById(R.id.deviceName);
            holder.deviceNum = (TextView) convertView.findViewById(R.id.deviceNum);
            holder.rightArrow = (ImageView) convertView.findViewById(R.id.right_arrow_im);
            holder.bindingCarPlate = (TextView) convertView.findViewById(R.id.binddingPlate);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.deviceName.setText(deviceDataList.get(position).getName());
        holder.deviceNum.setText(deviceDataList.get(position).getNumber());
        if (deviceDataList != null) {
            // Status "1" shows the bound plate. Any other status hides the plate view, which also
            // clears rows recycled from bound devices. getStatus must not return null.
            if (deviceDataList.get(position).getStatus().equals("1")) {
                holder.bindingCarPlate.setVisibility(View.VISIBLE);
                holder.bindingCarPlate.setText(deviceDataList.get(position).getCarPlateNumber());
            } else {
                holder.bindingCarPlate.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    static class Holder {
        TextView deviceName, deviceNum, bindingCarPlate;
        ImageView rightArrow;
    }

    /**
     * Call on the UI thread, since it notifies. The snapshot is reset under mLock because
     * performFiltering reads and sets it from a worker thread.
     */
    public void setData(List<TerminalData> list) {
        deviceDataList = list;
        synchronized (mLock) {
            mOriginalValues = null;
        }
        LogUtils.d("DeviceManagerListadapter", "deviceDataList =" + deviceDataList);
        notifyDataSetChanged();
    }

    /**
     * 1.重写Filterable接口的实现
     */
    private final Object mLock = new Object();
    private MyFilter mFilter;
    /**
     * A snapshot of the full list, taken on the first filter. setData resets it, so the next
     * filter takes a new snapshot.
     */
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
                    // Copies the list as it stands when the first query arrives after setData.
                    mOriginalValues = new ArrayList<TerminalData>(deviceDataList);
                }
            }

            // 如果过滤字符是null或者内容为空则新建一份mOriginalValues的拷贝
            if (prefix == null || prefix.length() == 0) {
                // A null or empty query gets a new copy of the whole snapshot, so clearing the
                // search shows every device again.
                synchronized (mLock) {
                    ArrayList<TerminalData> list = new ArrayList<TerminalData>(mOriginalValues);
                    results.values = list;
                    results.count = list.size();
                }
            } else {// 过滤不为空也不为null的时候
                // 转换成字符串
                String prefixString = prefix.toString().toLowerCase();
                // Case-insensitive substring match on the device number: the query "AB" matches
                // the number "x-ab-9". Each number must be non-null.
                final List<TerminalData> values = mOriginalValues;
                final int count = values.size();
                final List<TerminalData> newValues = new ArrayList<TerminalData>(count);
                for (TerminalData value : values) {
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
            // A zero count calls notifyDataSetInvalidated; any other count calls
            // notifyDataSetChanged.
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
        // Created once, so each adapter has a single filter.
        if (mFilter == null) {
            mFilter = new MyFilter();
        }
        return mFilter;
    }

}
