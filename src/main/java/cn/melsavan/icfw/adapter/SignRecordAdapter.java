/*
 * Shows sign-in records newest first, grouped by day. The constructor and setData both sort the
 * given list in place by signTime, newest first. getView fills a cached Holder, loads the car
 * brand logo from the user service's download URL, and shows a date header only on the first row
 * of each day. It decides this by comparing the day of a row with the day of the row above.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.response.SignData;
import cn.melsavan.icfw.utils.DateTimeUtils;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SignRecordAdapter extends BaseAdapter {

    private static final String TAG = SignRecordAdapter.class.getSimpleName();

    private Context mContext;
    private List<SignData> mList;

    public SignRecordAdapter(Context context, List<SignData> list) {
        mContext = context;
        mList = list;
        // Sorting here lets getView rely on neighbouring rows being in time order when it decides
        // whether to show the date header.
        Collections.sort(mList,new ComparatorByDate());
    }

    @Override
    public int getCount() {
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (mList != null) {
            return mList.get(position);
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
        Holder holder;
        if (convertView == null) {
            // Child views are looked up once per inflated row and kept in the tag, so recycled
            // rows skip findViewById.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sign_record_list_item, null);
            holder = new Holder();
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.carLogo = (ImageView) convertView.findViewById(R.id.carLogo);
            holder.plate = (TextView) convertView.findViewById(R.id.plate);
            holder.index = (TextView) convertView.findViewById(R.id.index);
            holder.signLocation = (TextView) convertView.findViewById(R.id.signLocation);
            holder.carLocation = (TextView) convertView.findViewById(R.id.carLocation);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        SignData signData = mList.get(position);
        // Setting the default logo first stops a recycled row from showing the previous record's
        // logo when this record has none.
        holder.carLogo.setImageResource(R.drawable.default_car_logo);
        if (signData.getCarBrandLogo()!= null  && !"".equals(signData.getCarBrandLogo())){
            String carBrandLogo = signData.getCarBrandLogo();
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.default_car_logo)
                    .placeholder(R.drawable.default_car_logo)
                    .fallback(R.drawable.default_car_logo);
            // The record holds a relative path; prefixing the download URL from the app
            // component's user service gives the full address for the image loader, which shows
            // the default logo while loading or on failure.
            carBrandLogo = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl()+carBrandLogo;
            LMImageLoader.loadImage(mContext,carBrandLogo,options,holder.carLogo);

        }
        // signTime is expected in "yyyy-MM-dd HH:mm:ss" form; only its HH:mm:ss part is shown
        // after the time label.
        holder.time.setText(mContext.getString(R.string.timeColon) +
                DateTimeUtils.getStringByString(signData.getSignTime(),"yyyy-MM-dd HH:mm:ss","HH:mm:ss"));
        holder.plate.setText(signData.getCarNumber());
        holder.index.setText(signData.getCount());
        holder.signLocation.setText(mContext.getString(R.string.assignmentLocation) +signData.getMemberPosition());
        holder.carLocation.setText(mContext.getString(R.string.carLocationColon) +signData.getCarPosition());

        String date = DateTimeUtils.getStringByString(signData.getSignTime(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd");
        // Because the list is sorted newest first, a row shows the header when its day differs
        // from the row above. For example, three records on one day followed by one on the
        // previous day show headers on rows 0 and 3 only.
        if (position == 0){
            //第一个显示标题
            holder.date.setVisibility(View.VISIBLE);
            holder.date.setText(date);
        } else {
            String lastDate = DateTimeUtils.getStringByString(mList.get(position-1).getSignTime(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd");
            if (date.equals(lastDate)) {
                holder.date.setVisibility(View.GONE);
            } else {
                holder.date.setVisibility(View.VISIBLE);
                holder.date.setText(date);
            }
        }

        return convertView;
    }

    public void setData(List<SignData> list) {
        mList = list;
        // Sorts the caller's list in place, as the constructor does, before asking the view to
        // redraw.
        Collections.sort(mList,new ComparatorByDate());
        notifyDataSetChanged();
    }

    static class Holder {
        public TextView date;
        public TextView time;
        public ImageView carLogo;
        public TextView plate;
        public TextView index;
        public TextView signLocation;
        public TextView carLocation;
    }

    /**
     * Compares the raw signTime strings with rhs first, which gives descending order. In the
     * fixed-width "yyyy-MM-dd HH:mm:ss" form, string order matches time order, so the latest
     * record sorts first.
     */
    private class ComparatorByDate implements Comparator<SignData> {

        @Override
        public int compare(SignData lhs, SignData rhs) {
            String dateOfLeft = lhs.getSignTime();
            String dateOfRight =rhs.getSignTime();

            return dateOfRight.compareTo(dateOfLeft);
        }
    }
}
