/*
 * Feeds a list of car records to a list view, showing each car's plate number, a status line built
 * from device and terminal status codes, and a brand logo loaded through Universal Image Loader.
 * Rows reuse a view holder stored in the view's tag. The adapter also filters by plate number. The
 * first filter after setData copies the current list into mOriginalValues under mLock, each query
 * searches that copy, and publishResults replaces carDataList with the matches, so later queries
 * still search the full snapshot rather than the last results.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.constant.Constants;
import cn.melsavan.icfw.domain.HAllCarInfo;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class CarStatusListAdapter extends BaseAdapter implements Filterable {

    private Context mContext;
    /**
     * Swapped both by setData and by each filter result; it may be null before setData, in which
     * case getCount reports zero.
     */
    public List<HAllCarInfo> carDataList;

    public CarStatusListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return carDataList != null ? carDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return carDataList != null ? carDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.car_center_list_item, null);
            holder = new Holder();
            holder.carPlateTextView = (TextView) convertView.findViewById(R.id.carPlate);
            holder.carImageView = (ImageView) convertView.findViewById(R.id.carImage);
            holder.rightArrow = (ImageView) convertView.findViewById(R.id.right_arrow_im);
            holder.defaultTV = (TextView) convertView.findViewById(R.id.defaultCar);
            holder.tv_carstatus = (TextView) convertView.findViewById(R.id.tv_carstatus);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.carPlateTextView.setText(carDataList.get(position).getPlateNumber());
        holder.defaultTV.setVisibility(View.GONE);
        holder.tv_carstatus.setVisibility(View.VISIBLE);
        // When the device status code is "0", the terminal status is not looked up and a fixed
        // text follows the device status label. Otherwise the line reads the device label, a
        // colon, then the terminal label.
        if ("0".equals(carDataList.get(position).getDeviceStatus())) {
            holder.tv_carstatus.setText(Constants.getDeviceStatusByCode(carDataList.get(position).getDeviceStatus()) + ":" + "未知");
        } else {
            holder.tv_carstatus.setText(Constants.getDeviceStatusByCode(carDataList.get(position).getDeviceStatus()) + ":" +
                    Constants.getTermStatusByCode(carDataList.get(position).getTermStatus()));
        }


        // Only a non-null, non-empty logo path is requested. It is appended to
        // Common.DOWNLOAD_URL, and the default car logo stands in while loading, for empty URIs
        // and on failure.
        if (carDataList.get(position).getBrandLogo() != null && !"".equals(carDataList.get(position).getBrandLogo())) {
            String logoUrl = Common.DOWNLOAD_URL + carDataList.get(position).getBrandLogo();
            DisplayImageOptions mDisplayImageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_car_logo)            //设置图片在下载期间显示的图片
                    .showImageForEmptyUri(R.drawable.default_car_logo)        //设置图片Uri为空或是错误的时候显示的图片
                    .showImageOnFail(R.drawable.default_car_logo)            //设置图片加载或解码过程中发生错误显示的图片
                    .cacheInMemory(true)                                        //设置下载的图片是否缓存在内存中
                    .cacheOnDisk(true)                                          //设置下载的图片是否缓存在SD卡中
                    .considerExifParams(true)                                    //是否考虑JPEG图像EXIF参数（旋转，翻转）
                    .bitmapConfig(Bitmap.Config.RGB_565)                        //设置图片的解码类型
                    .displayer(new SimpleBitmapDisplayer())
                    .build();//构建完成
            ImageLoader.getInstance().displayImage(logoUrl, holder.carImageView, mDisplayImageOptions);
        } else {
            // Cancelling first matters for recycled rows: an earlier logo request for this
            // ImageView could otherwise finish later and overwrite the default image.
            ImageLoader.getInstance().cancelDisplayTask(holder.carImageView);
            holder.carImageView.setImageResource(R.drawable.default_car_logo);
        }

        return convertView;
    }

    static class Holder {
        TextView carPlateTextView;
        ImageView carImageView;
        ImageView rightArrow;
        TextView defaultTV;
        TextView tv_carstatus;
    }

    /**
     * Clearing the snapshot under mLock makes the next filter copy the new list instead of
     * searching the old one. Call this from the UI thread, since it notifies the list view.
     */
    public void setData(List<HAllCarInfo> list) {
        synchronized (mLock) {
            mOriginalValues = null;
        }
        carDataList = list;
        notifyDataSetChanged();
    }

    /**
     * 1.重写Filterable接口的实现
     */
    private final Object mLock = new Object();
    /**
     * Created on the first getFilter call and reused after that.
     */
    private MyFilter mFilter;
    /**
     * A snapshot of the full list, taken on the first filter after setData. setData resets it, so
     * the next filter searches the newly set list.
     */
    private List<HAllCarInfo> mOriginalValues;

    /**
     * 2.继承Filter类并实现其抽象方法 ，
     */
    private class MyFilter extends Filter {

        //定义过滤规则
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {


            // 新建过滤结果类
            FilterResults results = new FilterResults();

            // 如果mOriginalValues是null，则拷贝一份carDataList给他
            if (mOriginalValues == null) {
                // performFiltering runs on the filter's worker thread, so the snapshot holds
                // whatever carDataList holds at that moment.
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<HAllCarInfo>(carDataList);
                }
            }

            // 如果过滤字符是null或者内容为空则新建一份mOriginalValues的拷贝
            if (prefix == null || prefix.length() == 0) {
                // A null or empty query returns a fresh copy of the full snapshot, so clearing the
                // search restores every car.
                synchronized (mLock) {
                    ArrayList<HAllCarInfo> list = new ArrayList<HAllCarInfo>(mOriginalValues);
                    results.values = list;
                    results.count = list.size();
                }
            } else {// 过滤不为空也不为null的时候
                // 转换成字符串
                String prefixString = prefix.toString().toLowerCase();
                // Matching is a case-insensitive substring test on the plate number, not a prefix
                // test: the query "a1" matches the plate "XA123" after lowercasing. Each plate
                // must be non-null.
                final List<HAllCarInfo> values = mOriginalValues;
                final int count = values.size();
                final List<HAllCarInfo> newValues = new ArrayList<HAllCarInfo>(count);
                for (HAllCarInfo value : values) {
                    final String title = value.getPlateNumber().toLowerCase();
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
            // Runs on the UI thread. An empty result invalidates the data set instead of only
            // signalling a change.
            carDataList = (ArrayList<HAllCarInfo>)results.values;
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

}
