/*
 * Feeds a popup list of cars, showing each car's plate number in a recycled row that keeps its
 * TextView in a ViewHolder tag. setData replaces the list and refreshes the popup; until it is
 * called getCount reports zero rows.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.realm.bean.DbCarData;

import java.util.List;

public class CarListPopupAdapter extends BaseAdapter {
    private List<DbCarData> popCarList;
    private Context mContext;

    public CarListPopupAdapter(Context context) {
        // Keeps the application context so the adapter does not hold the calling screen; it is
        // used only to inflate rows and read colors.
        this.mContext = context.getApplicationContext();
    }

    @Override
    public int getCount() {
        if (popCarList != null) {
            return popCarList.size();
        } else {
            return 0;
        }
    }

    @Override
    public DbCarData getItem(int position) {
        if (popCarList != null) {
            return popCarList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            //如果没有缓存的convertView，则加载需要显示的view
            convertView = LayoutInflater.from(mContext).inflate(R.layout.car_list_popup_item, null);
            holder.carNo = (TextView) convertView.findViewById(R.id.carNo);
            //设置缓存
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads popCarList with no null check, relying on getCount having returned zero while no
        // list was set.
        final DbCarData data = popCarList.get(position);
        if (!"1".equals(data.getRunningStatus())) {
            holder.carNo.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.carNo.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        holder.carNo.setText(data.getCarPlateNumber());

        return convertView;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show after the next refresh.
     */
    public void setData(List<DbCarData> popCarList) {
        this.popCarList = popCarList;
        notifyDataSetChanged();
    }
    final class ViewHolder {

        TextView carNo;
    }
}
