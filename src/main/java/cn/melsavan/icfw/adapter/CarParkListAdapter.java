/*
 * Shows a list of parking records, each with a time range, total time, address, a stop-type label
 * and a "P" index such as P1. The constructor stores the context and passes the list through
 * setData, which callers also use to replace it. getView skips binding when the list or the record
 * is null, leaving whatever the recycled row showed.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.ParkingData;

import java.util.List;

public class CarParkListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ParkingData> carParkList;

    @Override
    public int getCount() {
        if (carParkList != null) {
            return carParkList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (carParkList != null) {
            return carParkList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.car_park_list_item, null);
            holder = new Holder();
            holder.startTime = (TextView) convertView.findViewById(R.id.startTime);
            holder.parkTime = (TextView) convertView.findViewById(R.id.parkTime);
            holder.parkAddress = (TextView) convertView.findViewById(R.id.parkAddress);
            holder.imageView = (ImageView) convertView.findViewById(R.id.contactitem_avatar);
            holder.type = (TextView) convertView.findViewById(R.id.type);
            holder.itemTextView = (TextView) convertView.findViewById(R.id.itemIndex);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        if (carParkList != null) {
            final ParkingData data = carParkList.get(position);
            if (data != null) {
                // Joins begin and end time with a hyphen, so "08:00" and "09:30" show as
                // "08:00-09:30".
                holder.startTime.setText(data.getBeginTime() + "-" + data.getEndTime());
                holder.parkTime.setText(data.getTotalTime());
                holder.parkAddress.setText(data.getAddress());
                // Type must parse as an integer. Codes 0, 1 and 3 get a label, and any other code,
                // 2 included, clears the text so a recycled row keeps no stale label.
                switch (Integer.valueOf(data.getType())) {
                    case 0:{
                        holder.type.setText("ACC ON");
                        break;
                    }
                    case 1:{
                        holder.type.setText("怠速");
                        break;
                    }
                    case 3:{
                        holder.type.setText("熄火");
                        break;
                    }
                    default:{
                        holder.type.setText(null);
                        break;
                    }
                }
                // Index is one-based: position 0 shows "P1", position 11 shows "P12".
                String indexText="P"+String.valueOf(position+1);
                SpannableString spanText = new SpannableString(indexText);
                // The one-argument AbsoluteSizeSpan takes its size in pixels, so "P" is drawn at
                // 20px and the digits at 15px.
                AbsoluteSizeSpan absSizeSpan1 = new AbsoluteSizeSpan(20);
                AbsoluteSizeSpan absSizeSpan2 = new AbsoluteSizeSpan(15);
                // The span from 0 to 1 covers only the "P", and the span from 1 to length covers
                // the digits; for "P12" that is characters 1 to 3.
                spanText.setSpan(absSizeSpan1, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanText.setSpan(absSizeSpan2, 1, indexText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.itemTextView.setText(spanText);
            }
        }
        return convertView;
    }

    /**
     * Stores the caller's list, which may be null, giving zero rows.
     */
    public void setData(List<ParkingData> carParkList) {
        this.carParkList = carParkList;
        notifyDataSetChanged();
    }


    static class Holder {
        TextView startTime;
        TextView parkTime;
        TextView parkAddress;
        ImageView imageView;
        TextView type;
        TextView itemTextView;
    }

    /**
     * Takes the context used for inflating rows and an initial list that may be null.
     */
    public CarParkListAdapter(Context context, List<ParkingData> carParkList) {
        this.mContext = context;
        setData(carParkList);
        notifyDataSetChanged();

    }
}
