/*
 * Shows named groups of car icons. Each row takes a name from names, looks up that name's icon
 * list in the map and shows up to four circular icons. Tapping an icon sends its id and path back
 * to the hosting Activity as RESULT_OK and finishes it, so the context must be an Activity. The
 * row count comes from the map size while names gives the order and keys, so names needs an entry
 * for every counted row. refresh replaces only the map.
 */
package cn.melsavan.icfw.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarImgData;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.util.List;
import java.util.Map;

import utils.LMImageLoader;

public class CarIconAdapter extends BaseAdapter {

    /**
     * Row order and map keys; position i shows the entry stored under names.get(i).
     */
    List<String> names;
    Context mContext;
    Map<String, List<CarImgData>> dataList;

    public CarIconAdapter(Context context, Map<String, List<CarImgData>> datas, List<String> names) {
        this.mContext = context;
        this.dataList = datas;
        this.names = names;
    }

    /**
     * Shared by every icon load: default car logo as placeholder, error and fallback, cropped to a
     * circle.
     */
    RequestOptions options = new RequestOptions()
            .error(R.drawable.default_car_logo)
            .placeholder(R.drawable.default_car_logo)
            .fallback(R.drawable.default_car_logo)
            .circleCrop();

    @Override
    public int getCount() {
        // Counts map entries, while getItem and getView index names by the same position.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public List<CarImgData> getItem(int position) {
        return dataList.get(names.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final List<CarImgData> mCarImgDatas = dataList.get(names.get(position));
        // This new holder is only used for a freshly inflated view; a recycled view's holder
        // replaces it from the tag.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.car_icon_item, null);

            holder.iv_1 = convertView.findViewById(R.id.iv_1);
            holder.iv_2 = convertView.findViewById(R.id.iv_2);
            holder.iv_3 = convertView.findViewById(R.id.iv_3);
            holder.iv_4 = convertView.findViewById(R.id.iv_4);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

            // 点击时读取当前绑定到该行的数据，避免复用的行返回旧数据
            final ViewHolder clickHolder = holder;

            // Each listener is attached once per inflated view and reads the row's data at click
            // time, icon 1 taking index 0 through icon 4 taking index 3. For list sizes 1 to 4 the
            // switch hides icons beyond the list size, so any visible icon's index exists.
            holder.iv_1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The result carries the icon's id under "carIconId" and its path under
                    // "carPath".
                    Intent intent = new Intent();
                    intent.putExtra("carIconId", clickHolder.carImgDatas.get(0).getId());
                    intent.putExtra("carPath", clickHolder.carImgDatas.get(0).getPath());
                    ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((Activity) mContext).finish();
                }
            });

            holder.iv_2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("carIconId", clickHolder.carImgDatas.get(1).getId());
                    intent.putExtra("carPath", clickHolder.carImgDatas.get(1).getPath());
                    ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((Activity) mContext).finish();
                }
            });

            holder.iv_3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("carIconId", clickHolder.carImgDatas.get(2).getId());
                    intent.putExtra("carPath", clickHolder.carImgDatas.get(2).getPath());
                    ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((Activity) mContext).finish();
                }
            });

            holder.iv_4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("carIconId", clickHolder.carImgDatas.get(3).getId());
                    intent.putExtra("carPath", clickHolder.carImgDatas.get(3).getPath());
                    ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((Activity) mContext).finish();
                }
            });

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Updated on every bind so the click listeners, which keep this holder, return the data
        // now shown in the row.
        holder.carImgDatas = mCarImgDatas;
        holder.tv_name.setText(names.get(position));

        // The list size picks how many icons are visible. Any other size matches no case, so the
        // view keeps the visibility and images it already had.
        switch (mCarImgDatas.size()) {
            case 1:

                holder.iv_1.setVisibility(View.VISIBLE);
                holder.iv_2.setVisibility(View.GONE);
                holder.iv_3.setVisibility(View.GONE);
                holder.iv_4.setVisibility(View.GONE);
                // The URL is the download base plus the image path plus "/white.png"; for path
                // "cars/a" it ends in "cars/a/white.png".
                String logUrl = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + mCarImgDatas.get(0).getPath() + "/white.png";
                LMImageLoader.loadImage(mContext, logUrl, options, holder.iv_1);
                break;
            case 2:
                holder.iv_1.setVisibility(View.VISIBLE);
                holder.iv_2.setVisibility(View.VISIBLE);
                holder.iv_3.setVisibility(View.GONE);
                holder.iv_4.setVisibility(View.GONE);
                String logUrl_2 = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + mCarImgDatas.get(0).getPath() + "/white.png";
                LMImageLoader.loadImage(mContext, logUrl_2,options, holder.iv_1);
                String logUrl_3 = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + mCarImgDatas.get(1).getPath() + "/white.png";
                LMImageLoader.loadImage(mContext, logUrl_3,options, holder.iv_2);
                break;
            case 3:
                holder.iv_1.setVisibility(View.VISIBLE);
                holder.iv_2.setVisibility(View.VISIBLE);
                holder.iv_3.setVisibility(View.VISIBLE);
                holder.iv_4.setVisibility(View.GONE);
                String logUrl_4 = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + mCarImgDatas.get(0).getPath() + "/white.png";
                LMImageLoader.loadImage(mContext, logUrl_4,options, holder.iv_1);
                String logUrl_5 = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + mCarImgDatas.get(1).getPath() + "/white.png";
                LMImageLoader.loadImage(mContext, logUrl_5,options, holder.iv_2);
                String logUrl_6 = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + mCarImgDatas.get(2).getPath() + "/white.png";
                LMImageLoader.loadImage(mContext, logUrl_6,options, holder.iv_3);
                break;
            case 4:
                holder.iv_1.setVisibility(View.VISIBLE);
                holder.iv_2.setVisibility(View.VISIBLE);
                holder.iv_3.setVisibility(View.VISIBLE);
                holder.iv_4.setVisibility(View.VISIBLE);
                String logUrl_7 = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + mCarImgDatas.get(0).getPath() + "/white.png";
                LMImageLoader.loadImage(mContext, logUrl_7, options, holder.iv_1);
                String logUrl_8 = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + mCarImgDatas.get(1).getPath() + "/white.png";
                LMImageLoader.loadImage(mContext, logUrl_8,options, holder.iv_2);
                String logUrl_9 = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + mCarImgDatas.get(2).getPath() + "/white.png";
                LMImageLoader.loadImage(mContext, logUrl_9,options, holder.iv_3);
                String logUrl_10 = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + mCarImgDatas.get(3).getPath() + "/white.png";
                LMImageLoader.loadImage(mContext, logUrl_10,options, holder.iv_4);
                break;
        }

        return convertView;
    }

    /**
     * Swaps the map and redraws; names is unchanged, so the new map is still read through the old
     * keys.
     */
    public void refresh(Map<String, List<CarImgData>> dataList2) {
        this.dataList = dataList2;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views and the icon list currently bound to it.
     */
    class ViewHolder {

        ImageView iv_1;
        ImageView iv_2;
        ImageView iv_3;
        ImageView iv_4;
        TextView tv_name;
        List<CarImgData> carImgDatas;
    }
}
