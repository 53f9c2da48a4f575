/*
 * Backs a list of fire appointments. Each row shows the appointment's hour and minute, a repeat
 * label built from its day codes, and its duration in minutes. A delete icon in each row reports
 * that row's position to the listener given at construction. The list is held by reference, so
 * replacing it goes through setData, which also tells the list view to redraw. Row views are
 * inflated once and reused through a view holder kept in the view's tag.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.ControlAppointmentData;

import com.mikepenz.iconics.view.IconicsImageView;

import java.util.ArrayList;
import java.util.List;

public class FireAppointmentAdapter extends BaseAdapter {
    Context mContext;
    List<ControlAppointmentData> appointmentData = new ArrayList<>();
    OnDeleteListener onDeleteListener;

    public interface OnDeleteListener {
        void delete(int position);
    }

    public FireAppointmentAdapter(Context mContext, List<ControlAppointmentData> appointmentData
            , OnDeleteListener onDeleteListener) {
        this.mContext = mContext;
        this.appointmentData = appointmentData;
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public int getCount() {
        return appointmentData.size();
    }

    @Override
    public ControlAppointmentData getItem(int i) {
        return appointmentData.get(i);
    }

    public void setData(List<ControlAppointmentData> appointmentData) {
        this.appointmentData = appointmentData;
        // Without this notification the list view would keep counting and drawing rows from the
        // previous list.
        notifyDataSetChanged();

    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered; the holder stored in its tag
        // spares the findViewById lookups on later binds.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_fire_appointment_list, null);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.tv_repeat = (TextView) view.findViewById(R.id.tv_repeat);
            viewHolder.tv_duration = (TextView) view.findViewById(R.id.tv_duration);
            viewHolder.delete = (IconicsImageView) view.findViewById(R.id.delete);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Hour and minute are joined with a colon exactly as returned, with no padding added, so
        // values 8 and 5 show as "8:5".
        viewHolder.tv_time.setText(getItem(i).getHour() + ":" + getItem(i).getMinute());
        List<String> days = getItem(i).getDays();
        if (days != null && days.size() > 0) {
            // Seven day codes count as every day and get a single label; fewer codes are spelled
            // out with one label per code, and a null or empty list clears the text.
            if (days.size() == 7) {
                viewHolder.tv_repeat.setText("每天");
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                for (int j = 0; j < days.size(); j++) {
                    // Codes "1" to "6" each pick their own label, and any other code, not only
                    // "7", falls through to the last label. Every label ends with a full-width
                    // comma.
                    if (days.get(j).equals("1")) {
                        stringBuffer.append("周日，");
                    } else if (days.get(j).equals("2")) {
                        stringBuffer.append("周一，");
                    } else if (days.get(j).equals("3")) {
                        stringBuffer.append("周二，");
                    } else if (days.get(j).equals("4")) {
                        stringBuffer.append("周三，");
                    } else if (days.get(j).equals("5")) {
                        stringBuffer.append("周四，");
                    } else if (days.get(j).equals("6")) {
                        stringBuffer.append("周五，");
                    } else {
                        stringBuffer.append("周六，");
                    }
                }
                // The trailing comma left by the loop is cut off, so codes "2" and "4" give two
                // labels separated by a single comma.
                if (stringBuffer.length() > 0) {
                    String strTime = stringBuffer.substring(0, stringBuffer.length() - 1).toString();
                    viewHolder.tv_repeat.setText(strTime);
                }
            }
        } else {
            viewHolder.tv_repeat.setText("");
        }
        viewHolder.tv_duration.setText(getItem(i).getDuration() + "分钟");
        // A new listener is set on every bind so the captured position i matches the row now
        // shown, even when the view was recycled from another row.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDeleteListener.delete(i);
            }
        });
        return view;
    }

    class ViewHolder
    {
        TextView tv_time;
        TextView tv_repeat;
        TextView tv_duration;
        IconicsImageView delete;
    }
}
