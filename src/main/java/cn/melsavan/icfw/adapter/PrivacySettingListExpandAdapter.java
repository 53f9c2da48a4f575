/*
 * Binds a two-level expandable list: cars, and under each car the applications made on it, using
 * the base adapter's view-type dispatch. The constructor maps type 0 to the car row layout and
 * type 1 to the application row layout. convert() casts each item to CarData or CarApplyData by
 * that type, so an item's reported type must match its class. Tapping a car row expands or
 * collapses it through the base adapter. Tapping an application's button hands the item to the
 * AgreeAdapterOnClick callback given at construction.
 */
package cn.melsavan.icfw.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.domain.response.CarApplyData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import utils.LogUtils;

public class PrivacySettingListExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private static final String TAG = PrivacySettingListExpandAdapter.class.getSimpleName();
    /**
     * Callback for the accept or cancel button; it may be null, and then tapping the button does
     * nothing.
     */
    private PrivacySettingListExpandAdapter.AgreeAdapterOnClick agreeOnClick;

    public PrivacySettingListExpandAdapter(List<MultiItemEntity> data, PrivacySettingListExpandAdapter.AgreeAdapterOnClick agreeOnClick) {
        super(data);
        this.agreeOnClick = agreeOnClick;
        // These type numbers are the same ones switched on in convert(), so changing one means
        // changing both.
        addItemType(0, R.layout.car_center_list_item);
        addItemType(1, R.layout.privacy_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                final CarData carData = (CarData) item;
                LogUtils.e(TAG, "TYPE_LEVEL_CAR = " + ProjectionApplication.getGson().toJson(carData));
                TextView mCarPlate = helper.getView(R.id.carPlate);
                ImageView mCarImage = helper.getView(R.id.carImage);
                ImageView mRightArrow = helper.getView(R.id.right_arrow_im);
                TextView mDefault = helper.getView(R.id.defaultCar);
                TextView mTvAppeal = helper.getView(R.id.tv_appeal);
                mCarPlate.setText(carData.getPlateNumber());
                // Only the exact string "1" shows the default-car label. The else branch is needed
                // because recycled rows would otherwise keep the previous row's visibility.
                if (carData.getDefaultCar().equals("1")) {//默认车辆
                    mDefault.setVisibility(View.VISIBLE);
                } else {
                    mDefault.setVisibility(View.GONE);
                }
                // Only a null logo falls back to the local drawable. A non-null logo, even an
                // empty one, is appended to the user service's download base URL and loaded, with
                // the same drawable shown while loading, on error and for a null model.
                if (carData.getBrandLogo() != null) {
                    RequestOptions options = new RequestOptions()
                            .fallback(R.drawable.default_car_logo)
                            .error(R.drawable.default_car_logo)
                            .placeholder(R.drawable.default_car_logo);
                    LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(mContext).userService().getDownloadUrl() + carData.getBrandLogo(), options, mCarImage);
                } else {
                    mCarImage.setImageResource(R.drawable.default_car_logo);
                }
                if (carData.isAppeal()) {//被申驾
                    mTvAppeal.setVisibility(View.VISIBLE);
                } else {
                    mTvAppeal.setVisibility(View.GONE);
                }
                // The arrow points up when the item is marked expanded and down otherwise; it
                // changes only when the row is bound again.
                if (carData.isExpanded()) {//隐私设置
                    mRightArrow.setImageResource(R.drawable.icon_arrow_up);
                } else {
                    mRightArrow.setImageResource(R.drawable.icon_arrow_down);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind time,
                        // because expanding or collapsing earlier cars inserts or removes child
                        // rows and shifts this row's index.
                        int pos = helper.getAdapterPosition();
                        LogUtils.d(TAG, "Level 0 item pos: " + pos);
                        // The item's own expanded flag chooses between collapse and expand, so the
                        // toggle follows the data rather than the arrow's current image.
                        if (carData.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case 1:
                final CarApplyData carApplyData = (CarApplyData) item;
                LogUtils.e(TAG, "TYPE_LEVEL_CAR_APPLY = " + ProjectionApplication.getGson().toJson(carApplyData));
                TextView mDriverName = helper.getView(R.id.privacy_name);
                TextView mDriverDescription = helper.getView(R.id.privacy_description);
                ImageView mDriverImage = helper.getView(R.id.privacy_head_image);
                TextView mTvAdapterAgree = helper.getView(R.id.privacy_agree);
                // State "0" styles the button as the accept action with white text. Every other
                // state, including unexpected ones, gets the red outlined cancel style.
                if (carApplyData.getState().equals("0")) {//同意申请
                    mTvAdapterAgree.setBackgroundResource(R.drawable.selector_yuanjiao_body_background);
                    mTvAdapterAgree.setText(R.string.addString);
                    mTvAdapterAgree.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {//取消申请
                    mTvAdapterAgree.setBackgroundResource(R.drawable.yuanjiao_stroke_red_1dp);
                    mTvAdapterAgree.setText(R.string.Common_cancel);
                    mTvAdapterAgree.setTextColor(mContext.getResources().getColor(R.color.red));
                }
                mTvAdapterAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != agreeOnClick) {
                            // The state is tested again at click time, so the callback matches the
                            // button's label only while the state is unchanged since the last
                            // bind.
                            if (carApplyData.getState().equals("0")) {//同意申请
                                agreeOnClick.AgreeAdd(carApplyData);//同意申请回调
                            } else {//取消申请
                                agreeOnClick.AgreeCancel(carApplyData);//取消申请回调
                            }
                        }
                    }
                });
                mDriverName.setText(carApplyData.getName());
                mDriverDescription.setText(carApplyData.getApplyInfo());
                // A null or empty head path skips the image load and shows the layout's default.
                if (carApplyData.getHead() != null && !"".equals(carApplyData.getHead())) {
                    // The head path is relative; it is joined to the download base URL obtained
                    // from the application-wide context rather than the adapter's.
                    String downUrl = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + carApplyData.getHead();
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.default_car_logo)
                            .placeholder(R.drawable.default_car_logo)
                            .fallback(R.drawable.default_car_logo);
                    LMImageLoader.loadImage(mContext, downUrl, options, mDriverImage);
                } else {
                    // Clearing the view through Glide cancels any load still pending from the
                    // row's previous binding, which would otherwise replace the default head image
                    // when it finished.
                    Glide.with(mContext).clear(mDriverImage);
                    mDriverImage.setImageResource(R.drawable.icon_profile_default);
                }
                break;
        }
    }

    /**
     * Receives the application whose button was tapped; which method is called depends only on
     * whether its state is "0".
     */
    public interface AgreeAdapterOnClick {
        void AgreeCancel(CarApplyData carApplyData);//取消申请回调

        void AgreeAdd(CarApplyData carApplyData);//同意申请回调
    }

}
