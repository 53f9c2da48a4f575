/*
 * Binds fleet records into grid cells showing a name, a member count with "人" appended and a
 * circular avatar. When isPersonal is true, each cell also shows a sign-in button. Tapping it
 * passes the fleet's id, name and head path to the listener set with setOnSignBtnClickListener.
 * That listener is called without a null check.
 */
package icfw.melsavan.cn.communitylib.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.entity.FleetData;

import utils.LMImageLoader;

public class MyFleetAdapter extends BaseQuickAdapter<FleetData, BaseViewHolder> {

    boolean isPersonal = false;
    OnSignBtnClickListener listener;
    RequestOptions options;

    public MyFleetAdapter(boolean isPersonal) {
        super(R.layout.grid_item_fleet);
        this.isPersonal = isPersonal;
        options = new RequestOptions()
                .error(R.drawable.default_user)
                .placeholder(R.drawable.default_user)
                .fallback(R.drawable.default_user).circleCrop();
    }

    public void setOnSignBtnClickListener(OnSignBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FleetData item) {


        ((TextView) helper.getView(R.id.name)).setText(item.getName());
        ((TextView)helper.getView(R.id.count)).setText(item.getMemberCount() + "人");
        LMImageLoader.loadImage(mContext, Constant.DOWNLOAD_URL+item.getHead(), options,
                (ImageView) helper.getView(R.id.image));

        final TextView sign = helper.getView(R.id.sign);
        // The lambda captures this item, so a reused cell reports the fleet it now shows.
        sign.setOnClickListener(v -> listener.onSignBtnClick(item.getId(), item.getName(), item.getHead()));
        if (isPersonal) {
            sign.setVisibility(View.VISIBLE);
        }else
            sign.setVisibility(View.GONE);
        // signState "1" gives the gray "已签到" button. Any other value gives the clickable "签到"
        // button. setClickable runs after setOnClickListener because setting a click listener
        // makes a View clickable again. getSignState must be non-null.
        if (item.getSignState().equals("1")) {
            sign.setText("已签到");
            sign.setClickable(false);
            sign.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corners_gray));
        } else {
            sign.setText("签到");
            sign.setClickable(true);
            sign.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corners_body));
        }

    }

    public interface OnSignBtnClickListener {
        void onSignBtnClick(String id, String name, String head);
    }
}
