/*
 * Shows a list of CarApplyData rows, each with name, apply info, head image and a toggle button,
 * and sends button presses to an AgreeAdapterOnClick. getView reuses rows through a tag-held
 * Holder and picks the button's look from the item's state. On every bind it attaches a fresh
 * click listener that calls AgreeAdd for state "0" and AgreeCancel otherwise. Head images load
 * from the user service's download URL joined with the item's head path. setData swaps the list
 * and redraws.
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
import cn.melsavan.icfw.domain.response.CarApplyData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.util.List;

public class PrivacyListAdapter extends BaseAdapter {

    private Context mContext;
    public List<CarApplyData> CarApplyDataList;
    private AgreeAdapterOnClick agreeOnClick;

    /**
     * Leaves list and callback null: getCount reports zero until setData supplies a list, and
     * since the callback is set only by the other constructor, clicks never reach one.
     */
    public PrivacyListAdapter(Context context) {
        mContext = context;
    }

    public PrivacyListAdapter(Context context, List<CarApplyData> CarApplyDataList, AgreeAdapterOnClick agreeOnClick) {
        mContext = context;
        this.CarApplyDataList = CarApplyDataList;
        this.agreeOnClick = agreeOnClick;
    }

    @Override
    public int getCount() {
        if (CarApplyDataList != null)
            return CarApplyDataList.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (CarApplyDataList != null)
            return CarApplyDataList.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Overwritten on each getView call, so after a layout pass it holds whichever row was bound
     * last.
     */
    CarApplyData mCarApplyData;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // The Holder is stored as the view's tag at inflation and read back on reuse, so
        // findViewById runs only once per row view.
        if (convertView == null) {
            holder = new Holder();
            // Inflated with a null parent, so the inflater applies no layout params from the
            // parent to the row's root.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.privacy_list_item, null);
            holder.nameTV = convertView.findViewById(R.id.privacy_name);
            holder.descriptionTV = convertView.findViewById(R.id.privacy_description);
            holder.headImage = convertView.findViewById(R.id.privacy_head_image);
            holder.agreeTV = convertView.findViewById(R.id.privacy_agree);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        mCarApplyData = CarApplyDataList.get(position);
        // the click listener must act on this row's item, not the last bound one
        final CarApplyData itemData = mCarApplyData;
        // State "0" shows a filled add button; any other value shows a red-outlined cancel button.
        // Both branches set background, text and colour, so a recycled row never keeps the
        // previous row's look.
        if (CarApplyDataList.get(position).getState().equals("0")) {
            holder.agreeTV.setBackgroundResource(R.drawable.selector_yuanjiao_body_background);
            holder.agreeTV.setText(R.string.addString);
            holder.agreeTV.setTextColor(mContext.getResources().getColor(R.color.white));

        } else {
            holder.agreeTV.setBackgroundResource(R.drawable.yuanjiao_stroke_red_1dp);
            holder.agreeTV.setText(R.string.Common_cancel);
            holder.agreeTV.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        // A new listener replaces the old one on every bind; it reads the state at click time, so
        // the callback follows the item's current state, e.g. "0" calls AgreeAdd.
        holder.agreeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agreeOnClick != null) {
                    if (itemData.getState().equals("0")) {
                        agreeOnClick.AgreeAdd(itemData);
                    } else {
                        agreeOnClick.AgreeCancel(itemData);
                    }

                }
            }
        });
        holder.nameTV.setText(CarApplyDataList.get(position).getName());
        holder.descriptionTV.setText(CarApplyDataList.get(position).getApplyInfo());
        // With no head path, no image load starts and headImage shows the layout's default head.
        if (CarApplyDataList.get(position).getHead() != null && !"".equals(CarApplyDataList.get(position).getHead())) {
            // The head is a relative path appended to the user service's download URL base.
            String url = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl()
                    + CarApplyDataList.get(position).getHead();
            // The car logo shows while loading, on failure and for a null model.
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.default_car_logo)
                    .placeholder(R.drawable.default_car_logo)
                    .fallback(R.drawable.default_car_logo);
            LMImageLoader.loadImage(mContext, url, options, holder.headImage);
        } else {
            // Clearing cancels any load still pending from the row this view showed before, so
            // that load cannot replace the default image set next.
            Glide.with(mContext).clear(holder.headImage);
            holder.headImage.setImageResource(R.drawable.icon_profile_default);
        }
        return convertView;

    }

    static class Holder {
        TextView nameTV, agreeTV, descriptionTV;
        ImageView headImage;
    }

    /**
     * Replaces the list reference without copying and rebinds the visible rows.
     */
    public void setData(List<CarApplyData> rubdata) {
        CarApplyDataList = rubdata;
        notifyDataSetChanged();
    }

    public interface AgreeAdapterOnClick {
        /**
         * 同意
         *
         * @param mCarApplyData
         */
        void AgreeAdd(CarApplyData mCarApplyData);

        /**
         * 取消同意
         *
         * @param mCarApplyData
         */
        void AgreeCancel(CarApplyData mCarApplyData);
    }
}
