/*
 * Lists the user's cars sorted by plate, showing the plate, a brand logo, a default-car badge and
 * an appeal badge, and supports searching plates through a Filter. setData swaps in a new list,
 * sorts it and clears the cached unfiltered copy. The filter rebuilds that copy from the current
 * list on its next run and publishes matches back into carDataList, which getCount and getView
 * read. Because of that cache, each search narrows the list given to the last setData rather than
 * an earlier search result.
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
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.utils.pinyin.PinyinComparatorByCarPlate;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 车辆管理Adapter
 */

public class CarManagerListAdapter extends BaseAdapter implements Filterable {

    private Context mContext;
    public List<CarData> carDataList;
    private MyFilter mFilter;
    /**
     * Guards mOriginalValues, which setData changes on the UI thread while performFiltering reads
     * it on the Filter's worker thread.
     */
    private final Object mLock = new Object();
    /**
     * Unfiltered list, copied from carDataList on the first filter call after construction or
     * setData. Later filters search this copy until setData clears it.
     */
    private List<CarData> mOriginalValues;

    /**
     * No list is set here, so the adapter shows zero rows until setData is called.
     */
    public CarManagerListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        if (carDataList != null) {
            return carDataList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (carDataList != null) {
            return carDataList.get(position);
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.car_center_list_item, parent, false);
            holder = new Holder();
            holder.carPlateTextView = (TextView) convertView.findViewById(R.id.carPlate);
            holder.carImageView = (ImageView) convertView.findViewById(R.id.carImage);
            holder.rightArrow = (ImageView) convertView.findViewById(R.id.right_arrow_im);
            holder.defaultTV = (TextView) convertView.findViewById(R.id.defaultCar);
            holder.tv_appeal = (TextView) convertView.findViewById(R.id.tv_appeal);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.carPlateTextView.setText(carDataList.get(position).getPlateNumber());
        // A defaultCar value of "1" shows the default badge; the value must not be null, since
        // equals is called on it.
        if (carDataList.get(position).getDefaultCar().equals("1")) {
            holder.defaultTV.setVisibility(View.VISIBLE);
        } else {
            holder.defaultTV.setVisibility(View.GONE);
        }
        // The same logo serves as error, placeholder and fallback image, so a slow, failed or null
        // load still shows the generic car logo.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.default_car_logo)
                .placeholder(R.drawable.default_car_logo)
                .fallback(R.drawable.default_car_logo);
        // A brand logo is stored as a path relative to the login service's download URL; a null or
        // empty path skips loading and shows the generic logo.
        if (carDataList.get(position).getBrandLogo() != null && !"".equals(carDataList.get(position).getBrandLogo())) {
            LoginService loginService = ArmsUtils.obtainAppComponentFromContext(mContext).userService();
            LMImageLoader.loadImage(mContext, loginService.getDownloadUrl() + carDataList.get(position).getBrandLogo(), options, holder.carImageView);
        } else {
            holder.carImageView.setImageResource(R.drawable.default_car_logo);
        }
        if (carDataList.get(position).isAppeal()) {
            holder.tv_appeal.setVisibility(View.VISIBLE);
        } else {
            holder.tv_appeal.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class Holder {

        TextView carPlateTextView;
        ImageView carImageView;
        ImageView rightArrow;
        TextView defaultTV;
        TextView tv_appeal;
    }

    /**
     * Sorts the caller's list in place by plate, so the list must be non-null and the caller sees
     * the new order. Clearing mOriginalValues makes the next filter snapshot this new list instead
     * of searching the old one.
     */
    public void setData(List<CarData> carDataList) {
        this.carDataList = carDataList;
        synchronized (mLock) {
            mOriginalValues = null;
        }
        Collections.sort(this.carDataList, new PinyinComparatorByCarPlate());
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so the same Filter and its cache serve every search.
        if (mFilter == null) {
            mFilter = new MyFilter();
        }
        return mFilter;
    }

    private class MyFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<>(carDataList);
                }
            }

            if (prefix == null || prefix.length() == 0) {
                synchronized (mLock) {
                    ArrayList<CarData> list = new ArrayList<>(mOriginalValues);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                // Matches the query anywhere in the plate, ignoring case, not only at its start:
                // query "b12" keeps plate "AB123" because "ab123" contains "b12".
                String prefixString = prefix.toString().toLowerCase();
                List<CarData> values = mOriginalValues;
                ArrayList<CarData> newValues = new ArrayList<>(values.size());
                for (CarData value : values) {
                    final String valueText = value.getPlateNumber().toLowerCase();
                    if (valueText.indexOf(prefixString) != -1) {
                        newValues.add(value);
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }
        @Override
        protected void publishResults(CharSequence prefix, FilterResults results) {
            // Runs on the UI thread and replaces the shown list with the matches. With zero
            // matches it calls notifyDataSetInvalidated instead of notifyDataSetChanged.
            carDataList = (ArrayList<CarData>) results.values;
            if (results.count > 0) {

                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
