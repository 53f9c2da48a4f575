/*
 * Shows a compact list of car check results, each row with a category title, a status badge and an
 * optional hint line. HolderView.setData picks the title from the record's type code and then
 * takes one of three paths. Type 5 shows an ok icon. Types 6 to 8 map a state of "0", "1" or
 * anything else to ok, no-info or warning icons, with a reminder text on "1". Every other type
 * shows ok for a zero count, or an error icon with the count. refreshList swaps the whole list.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.CarFaultData;

import java.util.List;

public class CarTroubleCheckListSmallAdapter extends BaseAdapter {
    List<CarFaultData> mDataList;
    Context mContext = null;

    /**
     * The list may be null, in which case getCount reports zero rows.
     */
    public CarTroubleCheckListSmallAdapter(Context context, List<CarFaultData> list) {
        mDataList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        if (mDataList == null)
            return 0;
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // No null check; this relies on getCount having returned zero for a null list.
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.car_trouble_check_result_item_small, null);
            holderView = new HolderView();
            holderView.titleView = (TextView) convertView.findViewById(R.id.check_trouble_item_small_name);
            holderView.errorCountView = (TextView) convertView.findViewById(R.id.check_trouble_item_small_text);
            holderView.infoTextView = (TextView) convertView.findViewById(R.id.info);
            convertView.setTag(holderView);

        } else
            holderView = (HolderView) convertView.getTag();
        // A null entry is passed through; setData returns early and the recycled row keeps its
        // previous content.
        holderView.setData(mDataList.get(position));
        return convertView;
    }

    class HolderView {

        TextView titleView;
        TextView errorCountView;
        TextView infoTextView;

        public void setData(CarFaultData data) {
            if (data == null) {
                return;
            }
            // This default title also covers types 0 and 14 and any unknown code. Type must be
            // non-null, since equals is called on it.
            String title = "故障诊断";
            String type = data.getType();// 根据type判断
            if (type.equals("0")) {//故障诊断
                title = "故障诊断";
            } else if (type.equals("1")) {//发动机控制系统
                title = "发动机控制系统";
            } else if (type.equals("2")) {//电气系统
                title = "电气系统";
            } else if (type.equals("3")) {//冷却系统
                title = "冷却系统";
            } else if (type.equals("4")) {//润滑系统
                title = "润滑系统";
            } else if (type.equals("5")) {//驾驶成就
                title = "驾驶成就";
            } else if (type.equals("6")) {//车辆年检
                title = "车辆年检";
            } else if (type.equals("7")) {//车辆保养
                title = "车辆保养";
            } else if (type.equals("8")) {//车辆保险
                title = "车辆保险";
            } else if (type.equals("9")) {//进气系统
                title = "进气系统";
            } else if (type.equals("10")) {//排放控制系统
                title = "排放控制系统";
            } else if (type.equals("11")) {//燃油系统
                title = "燃油系统";
            } else if (type.equals("12")) {//点火系统
                title = "点火系统";
            } else if (type.equals("13")) {//启动系统
                title = "启动系统";
            } else if (type.equals("14")) {//故障诊断
                title = "故障诊断";
            }
            titleView.setText(title);
            // Cleared on every bind so a recycled row shows no stale hint; only types 6 to 8 set
            // it again below.
            infoTextView.setText("");

            // Returns before the count is read, so type 5 never shows a number.
            if (type.equals("5")) {// 驾驶成就不显示故障
                errorCountView.setBackgroundResource(R.drawable.icon_ok);
                errorCountView.setText("");
                return;
            }

            // For these types the count is a state code, not a number: "0" shows icon_ok, "1"
            // shows icon_noinfo, any other value shows icon_waring. The count must be non-null
            // here.
            if (type.equals("6") || type.equals("7") || type.equals("8")) {//年检、保养、保险提醒
                String yearCheckState = data.getCount();
                errorCountView.setText("");
                if (yearCheckState.equals("0")) {
                    errorCountView.setBackgroundResource(R.drawable.icon_ok);
                } else if (yearCheckState.equals("1")) {
                    errorCountView.setBackgroundResource(R.drawable.icon_noinfo);
                } else {
                    errorCountView.setBackgroundResource(R.drawable.icon_waring);
                }

                // A reminder appears only for state "1"; other states keep the empty hint set
                // above.
                if (type.equals("6") && data.getCount().equals("1")) {
                    infoTextView.setText(mContext.getString(R.string.plaseAS));
                } else if (type.equals("7") && data.getCount().equals("1")) {
                    infoTextView.setText(mContext.getString(R.string.plaseMaintain));
                } else if (type.equals("8") && data.getCount().equals("1")) {
                    infoTextView.setText(mContext.getString(R.string.plaseInsurance));
                }

                return;
            }
            String countString = data.getCount();
            if (countString != null) {
                // The count must parse as an integer: "0" shows icon_ok with no text, while "3"
                // shows icon_error with "3" on it. A null count leaves the badge as the recycled
                // row had it.
                if (Integer.valueOf(countString) == 0) {
                    errorCountView.setBackgroundResource(R.drawable.icon_ok);
                    errorCountView.setText("");
                } else {
                    errorCountView.setBackgroundResource(R.drawable.icon_error);
                    errorCountView.setText(countString);
                }
            }
        }
    }


    /**
     * Replaces the list reference and redraws; getDataList returns this same list.
     */
    public void refreshList(List<CarFaultData> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public List<CarFaultData> getDataList() {
        return mDataList;
    }
}
