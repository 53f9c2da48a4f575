/*
 * Lists car series, each row showing a series name and image. A manufacturer title appears only
 * where the manufacturer differs from the previous row's. The constructor's list is the only data
 * source, since there is no setter. Items must be grouped by manufacturer for each group to get
 * exactly one title.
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
import cn.melsavan.icfw.domain.response.showroom.SeriesData;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.util.List;

/**
 * 按厂商分组的车系选择适配器
 */
public class CarCategorySelectCustomSeriesAdapter extends BaseAdapter {
    private Context mContext;
    private List<SeriesData> listDataArrayList;

    public CarCategorySelectCustomSeriesAdapter(Context context,List<SeriesData> listDataArrayList) {
        mContext = context;
        this.listDataArrayList = listDataArrayList;
    }

    @Override
    public int getCount() {
        return listDataArrayList != null ? listDataArrayList.size(): 0;
    }

    @Override
    public SeriesData getItem(int position) {
        return listDataArrayList!=null? listDataArrayList.get(position): null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reads the list directly, so a null list throws here even though getCount reports zero
        // for it.
        final SeriesData data = listDataArrayList.get(position);
        Holder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.car_select_custom_series_item, null);
            holder = new Holder();
            holder.name = view.findViewById(R.id.name);
            holder.title = view.findViewById(R.id.title);
            holder.selectImg = view.findViewById(R.id.selectImg);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        // The first row always gets a title; every other row compares with the row above. For
        // [A/X, A/Y, B/Z] titles show at rows 0 and 2 and are hidden at row 1.
        if (position == 0) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(data.getManufacturer());
        } else {
            if(data.getManufacturer().equals(listDataArrayList.get(position-1).getManufacturer())){
                // Hidden explicitly because a recycled view may have shown a title.
                holder.title.setVisibility(View.GONE);
            }else{
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(data.getManufacturer());
            }
        }

        //名称
        holder.name.setText(data.getName());

        // The image URL is the download base plus the series image path. It loads for every row,
        // with the default user image as placeholder, error and fallback.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.default_user)
                .placeholder(R.drawable.default_user)
                .fallback(R.drawable.default_user);
        String logUrl = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService()
                .getDownloadUrl() + data.getImage();
        LMImageLoader.loadImage(mContext, logUrl,options, holder.selectImg);

        return view;
    }

    class Holder {
        TextView name;
        ImageView selectImg;
        TextView title;
    }
}
