/*
 * Binds fleet records into RecyclerView rows through BaseQuickAdapter. Each row shows the name, an
 * optional remark, an optional location, the member count and a circular avatar loaded from
 * Constant.DOWNLOAD_URL plus the record's head path. A tap on a row's join button passes that
 * fleet's id to the one listener set with setOnJoinFleetBtnClickListener. If no listener is set,
 * the tap is ignored.
 */
package icfw.melsavan.cn.communitylib.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.entity.FleetData;

import utils.LMImageLoader;

public class FleetInterestedAdapter extends BaseQuickAdapter<FleetData, BaseViewHolder> {

    /**
     * Shared by every row: the default user drawable shows while loading, on error and for a null
     * model, and the loaded image is cropped to a circle.
     */
    RequestOptions options = new RequestOptions().
            error(R.drawable.default_user).
            placeholder(R.drawable.default_user).
            fallback(R.drawable.default_user)
            .circleCrop();
    OnJoinFleetBtnClickListener listener;

    public FleetInterestedAdapter() {
        super(R.layout.recycler_item_interested_fleet);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FleetData item) {
        ((TextView) helper.getView(R.id.name)).setText(item.getName());
        // Both branches set visibility because rows are reused. Without the GONE branch, a row
        // that showed a remark would keep it visible for an item with none.
        if (!TextUtils.isEmpty(item.getRemark())) {
            helper.getView(R.id.message).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.message)).setText(item.getRemark());
        }
        else
            helper.getView(R.id.message).setVisibility(View.GONE);
        //所在地
        if (!TextUtils.isEmpty(item.getLocation())) {
            // The location icon and its text are always shown or hidden together, so an empty
            // location leaves no stray icon.
            helper.getView(R.id.iv_location).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_location).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_location)).setText(item.getLocation());
        } else {
            helper.getView(R.id.iv_location).setVisibility(View.GONE);
            helper.getView(R.id.tv_location).setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.memberCount)).setText(item.getMemberCount());

        LMImageLoader.loadImage(mContext, Constant.DOWNLOAD_URL + item.getHead(), options,
                (ImageView) helper.getView(R.id.avatar));

        // A new listener is attached on each bind and captures this item, so a reused row reports
        // the fleet it now shows. The field is read at click time, so a listener set after binding
        // still receives clicks.
        helper.getView(R.id.btn_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onJoinFleetBtnClick(item.getId());
                }
            }
        });
    }

    /**
     * Returns true for a non-visitor. For a visitor it opens the "/login/LoginActivity" route
     * through ARouter and returns false.
     */
    private boolean checkRole() {
        if (!Constant.isVistor) {
            return true;
        } else {
            ARouter.getInstance()
                    .build("/login/LoginActivity")
                    .navigation();
        }
        return false;
    }

    public void setOnJoinFleetBtnClickListener(OnJoinFleetBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnJoinFleetBtnClickListener {
        void onJoinFleetBtnClick(String fleetId);
    }
}
