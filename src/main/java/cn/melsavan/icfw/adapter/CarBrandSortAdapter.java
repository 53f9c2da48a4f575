/*
 * Backs a list of car brands grouped by initial letter. setData swaps in the list and redraws, and
 * getView binds each row's logo and name. The first brand of each letter also gets a letter
 * header. A section is the char code of the upper-cased first character of a brand's English name;
 * getSectionForPosition and getPositionForSection map rows to these codes and back. Headers only
 * group correctly when brands sharing a letter are adjacent, because only the first match for a
 * letter shows one.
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
import cn.melsavan.icfw.domain.response.CarBrandData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.util.List;

public class CarBrandSortAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Null until setData is called; getCount and getItem treat null as an empty list.
     */
    public List<CarBrandData> carBrandList;

    public CarBrandSortAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return carBrandList != null ? carBrandList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return carBrandList != null ? carBrandList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSectionForPosition(int position) {
        // Returns a char code, for example "audi" gives 'A', which is 65. An empty English name
        // makes charAt throw.
        return carBrandList.get(position).getBrandEnglish().toUpperCase().charAt(0);
    }

    public int getPositionForSection(int section) {
        // Linear scan that returns the first row with the given initial, or -1 if there is none.
        // For [Audi, BMW, Benz], section 66 ('B') returns 1.
        for (int i = 0; i < getCount(); i++) {
            if (carBrandList.get(i).getBrandEnglish().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder;
        if (view == null) {
            // Inflated only when there is no view to recycle; recycled views carry their Holder as
            // the tag.
            view = LayoutInflater.from(mContext).inflate(R.layout.car_brand_list_for_adapter, null);
            holder = new Holder();
            holder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            holder.carBrandTextView = view.findViewById(R.id.carBrand);
            holder.carLogoImageView = view.findViewById(R.id.carLogo);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        CarBrandData mContent = (CarBrandData) getItem(position);
        // The logo URL is the user service's download base plus the stored logo path. The default
        // logo shows while loading, on error and for a null model.
        if (mContent.getBrandLogo() != null && !"".equals(mContent.getBrandLogo())) {
            String url = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + mContent.getBrandLogo();
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.default_car_logo)
                    .placeholder(R.drawable.default_car_logo)
                    .fallback(R.drawable.default_car_logo);
            LMImageLoader.loadImage(mContext, url,options,holder.carLogoImageView);
        } else {
            // Clearing cancels any load still pending on a recycled view, so it cannot later
            // overwrite the default logo.
            Glide.with(mContext).clear(holder.carLogoImageView);
            holder.carLogoImageView.setImageResource(R.drawable.default_car_logo);
        }
        String brandName = mContent.getBrandName();
        // 将品牌名设置给carBrandTextView
        holder.carBrandTextView.setText(brandName);
        // With [Audi, BMW, Benz], Benz at row 2 has section 66, and getPositionForSection(66) is
        // 1, not 2, so its header stays hidden.
        int section = getSectionForPosition(position);
        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (getPositionForSection(section) == position) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(mContent.getBrandEnglish().substring(0, 1));
        } else {
            // Must hide explicitly because a recycled row may have shown a header before.
            holder.tvLetter.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Replaces the list reference and triggers a redraw.
     */
    public void setData(List<CarBrandData> list) {
        this.carBrandList = list;
        notifyDataSetChanged();
    }


    static class Holder {
        TextView tvLetter;
        TextView carBrandTextView;
        ImageView carLogoImageView;
    }
}
