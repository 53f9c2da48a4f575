/*
 * Binds a list of fleet items to ListView rows, reusing recycled row views, and passes taps on
 * each row's join button to an optional listener along with that fleet's id. The list can be
 * replaced wholesale through setData, which copies it and notifies the view. Avatars are loaded by
 * appending each item's head value to the shared download prefix and applying a circular crop.
 */
package icfw.melsavan.cn.communitylib.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.entity.FleetData;
import utils.LMImageLoader;

/**
 * "我的车友会"页里可能感兴趣的车友会(ListView 用), 点"加入"交给 OnJoinFleetBtnClickListener
 */
public class InterestedFleetAdapter extends BaseAdapter {

    private Context mContext;
    private List<FleetData> list;
    private OnJoinFleetBtnClickListener listener;
    /**
     * A single options object shared by every row: the same default drawable covers the loading,
     * failure and null-model cases.
     */
    private RequestOptions options = new RequestOptions()
            .error(R.drawable.default_user)
            .placeholder(R.drawable.default_user)
            .fallback(R.drawable.default_user)
            .circleCrop();

    public InterestedFleetAdapter(Context context, List<FleetData> list) {
        this.mContext = context;
        // A null list becomes empty so getCount never dereferences null; a non-null list is kept
        // by reference, so changes the caller makes to it appear after the next notify.
        this.list = list == null ? new ArrayList<FleetData>() : list;
    }

    public void setData(List<FleetData> list) {
        // Unlike the constructor, setData copies its argument, and a null argument throws
        // NullPointerException.
        this.list = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void setOnJoinFleetBtnClickListener(OnJoinFleetBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FleetData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled view is offered; every field below is set on each
            // call, so values from a reused row do not carry over.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_interested_fleet, parent, false);
        }
        final FleetData item = list.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(item.getName());
        TextView message = (TextView) convertView.findViewById(R.id.message);
        if (!TextUtils.isEmpty(item.getRemark())) {
            message.setVisibility(View.VISIBLE);
            message.setText(item.getRemark());
        } else {
            message.setVisibility(View.GONE);
        }
        TextView location = (TextView) convertView.findViewById(R.id.tv_location);
        // The icon and the text share one visibility value, so the icon never shows without a
        // location.
        int locVisible = TextUtils.isEmpty(item.getLocation()) ? View.GONE : View.VISIBLE;
        convertView.findViewById(R.id.iv_location).setVisibility(locVisible);
        location.setVisibility(locVisible);
        location.setText(item.getLocation());
        ((TextView) convertView.findViewById(R.id.memberCount)).setText(item.getMemberCount());
        // If DOWNLOAD_URL is still empty, the head value is passed to the loader unchanged.
        LMImageLoader.loadImage(mContext, Constant.DOWNLOAD_URL + item.getHead(), options,
                (ImageView) convertView.findViewById(R.id.avatar));
        // A new click listener is attached on every bind so it captures this row's current item;
        // the listener field is read at click time, so setting it after binding still takes
        // effect.
        convertView.findViewById(R.id.btn_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onJoinFleetBtnClick(item.getId());
                }
            }
        });
        return convertView;
    }

    public interface OnJoinFleetBtnClickListener {
        void onJoinFleetBtnClick(String fleetId);
    }
}
