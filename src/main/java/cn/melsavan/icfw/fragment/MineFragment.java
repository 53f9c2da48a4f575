/*
 * Drives the account ("mine") tab: it shows the user's header image, nickname, rank, sign-in state
 * and pending order counts, and turns taps on its tiles into activity launches. The root view is
 * inflated once, then reused and detached from its old parent on later onCreateView calls. Each
 * resume calls refresh, which, for a non-visitor with a presenter set, fills the header from the
 * cached account data and asks the presenter for user info and order counts; results come back
 * through the success and failure callbacks, which update both the widgets and the shared account
 * data. Visitors get a reset header, and any tap routed through onClick sends them to Login
 * instead.
 */
package cn.melsavan.icfw.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.AccountSettingActivity;
import cn.melsavan.icfw.activity.AnnualReminderActivity;
import cn.melsavan.icfw.activity.CarInfoEditActivity;
import cn.melsavan.icfw.activity.ImageViewActivity;
import cn.melsavan.icfw.activity.JsBaseActivity;
import cn.melsavan.icfw.activity.Login;
import cn.melsavan.icfw.activity.MoveCarQRCodeActivity;
import cn.melsavan.icfw.activity.SystemSettingActivity;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.response.ManageOrderResponse;
import cn.melsavan.icfw.domain.response.QueryUserInfoResponse;
import cn.melsavan.icfw.domain.response.SignForPlatformResponse;
import cn.melsavan.icfw.role.RoleManager;
import cn.melsavan.icfw.ui.CircleImageView;
import cn.melsavan.icfw.user.UserContract;
import cn.melsavan.icfw.user.dataSource.UserRepository;
import cn.melsavan.icfw.user.dataSource.localData.UserLocalDataSource;
import cn.melsavan.icfw.user.dataSource.remoteData.UserRemoteDataSource;
import cn.melsavan.icfw.user.presenter.MineFragmentPresenter;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ImageUtil;
import cn.melsavan.icfw.utils.JSWebUtil;
import cn.melsavan.icfw.utils.ToastUtil;

import com.mikepenz.iconics.view.IconicsImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;

import utils.LogUtils;

/**
 * Acts as the view half of the user contract and as the click listener for most widgets it binds,
 * so one onClick dispatches by view id.
 */
public class MineFragment extends BaseFragment implements UserContract.MineFragmentView, View.OnClickListener {
    /**
     * Round avatar, filled by loadHeaderImage and reset to the default drawable in visitor mode;
     * also a click target that opens account settings.
     */
    private CircleImageView iv_head;
    /**
     * Text fields bound in findViewByIdAndClickListener; only tv_username and tv_bonusPoint get
     * this fragment as click listener, the count texts are the badges loadManageOrderSuccess shows
     * or hides, and addOne is flashed for half a second after a successful sign-in.
     */
    private TextView tv_username, tv_bonusPoint, tv_signText,
            tv_notPayCountText, tv_payCountText,
            tv_discussCountText, tv_returnedCountText, tv_signCount, addOne;
    /**
     * Hidden by initView on every member refresh; when tapped, it opens the QR image only if
     * mQueryUserInfoResponse carries a QR code URL.
     */
    private ImageView iv_qrCode;


    private LinearLayout signLayout;
    private RelativeLayout orderBillTitle, carTitle, memberTitle, orderTitle,
            trolleyLayout, changegoodsLayout, phonecardLayout, qrcodeLayout,
            favLayout, savemoneyLayout;
    private RelativeLayout notPayLayout, payLayout, discussLayout, returnedLayout;
    /**
     * Stays null until setPresenter is called; refresh and the sign-in click both skip their
     * presenter calls while it is null.
     */
    private UserContract.MineFragmentPresenter mineFragmentPresenter;
    /**
     * Caches the inflated root so a recreated view hierarchy can reuse it instead of inflating and
     * rebinding again.
     */
    protected WeakReference<View> mRootView;
    IconicsImageView notPayImg, setting;
    /**
     * Last user-info response received, kept so the QR click can read its QR code URL; null until
     * the first onLoadUserInfoSuccess.
     */
    private QueryUserInfoResponse mQueryUserInfoResponse;
    /**
     * Strong handle on the inflated root; every $(view, id) lookup and the return value of
     * onCreateView use it.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds only when there is no cached root or it has been collected, so the
        // presenter and listeners are set up once per live root.
        if (mRootView == null || mRootView.get() == null) {
            super.onCreateView(inflater, container, savedInstanceState);
            view = inflater.inflate(R.layout.fragment_main_mine, container, false);
            mRootView = new WeakReference<>(view);
            initPresenter();
            findViewByIdAndClickListener();
        } else {
            // A View can have only one parent, and adding one that is still attached throws, so
            // the reused root is first removed from the container it was last placed in.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e(TAG, "onResume()");
        // Reloads on every resume, so data changed in activities launched from here shows up on
        // return.
        refresh();
    }


    @Override
    public void refresh() {
        LogUtils.e(TAG, "refresh");
        // Does nothing unless the fragment is resumed, so a call from onActivityResult or
        // elsewhere made while paused has no effect; the next onResume repeats the refresh.
        if (isResumed()) {
            LogUtils.e(TAG, "isResumed() = true");
            if (ProjectionApplication.getInstance().getAccountData().getRoleType() != RoleManager.ROLE_ENUM.Vistor) {
                // initView runs first so cached account values appear at once; loadUserInfo and
                // loadManageOrder then overwrite them when their callbacks arrive.
                if (mineFragmentPresenter != null) {
                    initView();
                    mineFragmentPresenter.loadUserInfo();
                    mineFragmentPresenter.loadManageOrder();
                }
            } else {
                initVistorView();
            }
        }
    }

    void initPresenter() {
        // The constructed presenter is not stored here; mineFragmentPresenter is set only through
        // setPresenter.
        new MineFragmentPresenter(UserRepository.getInstance(UserRemoteDataSource.getInstance(), UserLocalDataSource.getInstance())
                , this);
    }

    @Override
    public void onClick(View v) {
        // The visitor check comes before the id switch, so for a visitor every view using this
        // listener opens Login; the settings button has its own listener and skips this check.
        if (ProjectionApplication.getInstance().getAccountData().getRoleType() == RoleManager.ROLE_ENUM.Vistor) {
            Intent intent = new Intent(mContext, Login.class);
            startActivity(intent);
        } else {
            switch (v.getId()) {
                case R.id.ontimeLayout:
                    Intent i = new Intent(mContext, AnnualReminderActivity.class);
                    // Passes the default car id from the account data; no check here for an empty
                    // id.
                    i.putExtra("carId", pApplication.getAccountData().getDefaultCarId());
                    startActivity(i);
                    break;
                case R.id.orderBillTitle: //消费记录
                    Intent intent2 = new Intent(mContext, JsBaseActivity.class);
                    intent2.putExtra("type", JSWebUtil.JS_TYPE.JS_CAR_BILL);
                    intent2.putExtra("carId", pApplication.getAccountData().getDefaultCarId());
                    mContext.startActivity(intent2);
                    break;
                case R.id.memberTitle: //我的会员
                    Intent intent3 = new Intent(mContext, JsBaseActivity.class);
                    intent3.putExtra("type", JSWebUtil.JS_TYPE.JS_MINE_INFO);
                    mContext.startActivity(intent3);
                    break;
                case R.id.orderTitle: //全部订单
                    // The badge layouts map to order list indexes 1 to 4 and the title to 0;
                    // goOrder turns each index into its order-list page type.
                    goOrder(0);
                    break;
                case R.id.notPayLayout: //待付款
                    goOrder(1);
                    break;
                case R.id.payLayout: //待收货
                    goOrder(2);
                    break;
                case R.id.discussLayout: //待评价
                    goOrder(3);
                    break;
                case R.id.returnedLayout: //退换货
                    goOrder(4);
                    break;
                case R.id.trolleyLayout: //购物车
                    Intent intent4 = new Intent(mContext, JsBaseActivity.class);
                    intent4.putExtra("type", JSWebUtil.JS_TYPE.JS_SHOPPING_CART);
                    mContext.startActivity(intent4);
                    break;
                case R.id.changegoodsLayout:
                    //车豆商城
                    Intent intent5 = new Intent(mContext, JsBaseActivity.class);
                    intent5.putExtra("type", JSWebUtil.JS_TYPE.JS_PRODUCT_GOOS_V_BEAN);
                    mContext.startActivity(intent5);
                    break;
                case R.id.favLayout: //我的收藏
                    Intent intent6 = new Intent(mContext, JsBaseActivity.class);
                    intent6.putExtra("type", JSWebUtil.JS_TYPE.JS_COLLECTION);
                    mContext.startActivity(intent6);
                    break;
                case R.id.savemoneyLayout:
                    Intent intent12 = new Intent(mContext, JsBaseActivity.class);
                    intent12.putExtra("type", JSWebUtil.JS_TYPE.JS_CB_CARD);
                    mContext.startActivity(intent12);
                    break;
                case R.id.phonecardLayout:
                    Intent intent7 = new Intent(mContext, JsBaseActivity.class);
                    intent7.putExtra("type", JSWebUtil.JS_TYPE.JS_COMMUNICATION_CARD);
                    mContext.startActivity(intent7);
                    break;
                case R.id.qrcodeLayout: //我要挪车

                    Intent intent8 = new Intent(mContext, MoveCarQRCodeActivity.class);
                    startActivity(intent8);

                    break;
                case R.id.insuranceLayout: //维修保险
                // Both tiles open the car editor: with a default car id it edits that car and
                // flags it as default, otherwise it opens the editor in add mode with creator set
                // and a "from" value of 31.
                case R.id.maintainLayout:
                    if (!TextUtils.isEmpty(pApplication.getAccountData().getDefaultCarId())) {
                        Intent intent9 = new Intent(mContext, CarInfoEditActivity.class);
                        intent9.putExtra("carId", pApplication.getAccountData().getDefaultCarId());
                        intent9.putExtra("defaultCar", "1");
                        startActivity(intent9);
                    } else {
                        Intent intent9 = new Intent(mContext, CarInfoEditActivity.class);
                        intent9.putExtra("from", 31);
                        intent9.putExtra("isAdd", true);
                        intent9.putExtra("iscreator", true);
                        startActivity(intent9);
                    }
                    break;
                case R.id.user_photo:
                case R.id.tv_username:
                    startActivity(new Intent(mContext, AccountSettingActivity.class));
                    break;
                case R.id.tv_bonusPoint:
                    Intent intent10 = new Intent(mContext, JsBaseActivity.class);
                    intent10.putExtra("type", JSWebUtil.JS_TYPE.JS_VB_VIPRULE);
                    mContext.startActivity(intent10);
                    break;
                case R.id.iv_qrCode:
                    // Needs both a stored user-info response and a non-empty QR URL; before the
                    // first user-info callback, or when the code is missing, a service-error toast
                    // is shown instead.
                    if (mQueryUserInfoResponse != null && !TextUtils.isEmpty(mQueryUserInfoResponse.getQrCode())) {
                        LogUtils.d(TAG, "qrCode" + view.getId() + view.getTag());
                        Intent intent11 = new Intent(mContext, ImageViewActivity.class);
                        intent11.putExtra("tag", 1);
                        intent11.putExtra("image_url", mQueryUserInfoResponse.getQrCode());
                        startActivity(intent11);
                    } else {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    }
                    break;
                case R.id.signLayout:
                    // Debounce for sign-in: the request goes out only when at least
                    // SYSTEM_DELAY_TIME has passed since the previous tap and a presenter is set.
                    long curClickTime = System.currentTimeMillis();
                    if ((curClickTime - lastClickTime) >= SYSTEM_DELAY_TIME && mineFragmentPresenter != null) {
                        // Address is the four stored location parts concatenated with no
                        // separators, in province, city, district, street order.
                        String address = ProjectionApplication.getInstance().getDataPreferences().getCurrentProvince()
                                + ProjectionApplication.getInstance().getDataPreferences().getCurrentCity()
                                + ProjectionApplication.getInstance().getDataPreferences().getCurrentDistrict()
                                + ProjectionApplication.getInstance().getDataPreferences().getCurrentStreet();
                        mineFragmentPresenter.signForPlatform(address);
                    }
                    // Updated on every tap, accepted or not, so taps at 0, 1000 and 2000 ms send
                    // only the first request, since each gap is 1000 ms; a tap at 3600 ms, 1600 ms
                    // after the last, would send again.
                    lastClickTime = curClickTime;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps action 0 to 4 onto JS_ORDER_LIST_0 to JS_ORDER_LIST_4; any other value starts
     * JsBaseActivity with no "type" extra.
     */
    private void goOrder(int action) {
        Intent intent = new Intent(mContext, JsBaseActivity.class);
        switch (action) {
            case 0:
                intent.putExtra("type", JSWebUtil.JS_TYPE.JS_ORDER_LIST_0);
                break;
            case 1:
                intent.putExtra("type", JSWebUtil.JS_TYPE.JS_ORDER_LIST_1);
                break;
            case 3:
                intent.putExtra("type", JSWebUtil.JS_TYPE.JS_ORDER_LIST_3);
                break;
            case 2:
                intent.putExtra("type", JSWebUtil.JS_TYPE.JS_ORDER_LIST_2);
                break;
            case 4:
                intent.putExtra("type", JSWebUtil.JS_TYPE.JS_ORDER_LIST_4);
                break;
        }
        mContext.startActivity(intent);
    }

    /**
     * Fills the header from cached account data only, with no network call; the sign label reads
     * the signed-in text only when the stored state is exactly "1".
     */
    void initView() {
        loadHeaderImage(ProjectionApplication.getInstance().getAccountData().getHeaderUrl());
        tv_username.setText(ProjectionApplication.getInstance().getAccountData().getNickName());
        if (pApplication.getAccountData().getSignInState().equals("1")) {
            tv_signText.setText(mContext.getResources().getString(R.string.assignmented));
        } else {
            tv_signText.setText(mContext.getResources().getString(R.string.assignment));
        }
        if (!TextUtils.isEmpty(ProjectionApplication.getInstance().getAccountData().getSignDayNum())) {
            tv_signCount.setVisibility(View.VISIBLE);
            // Label is the prefix string, the raw stored day count and the day suffix; an empty
            // count hides the label.
            tv_signCount.setText(mContext.getString(R.string.signedContinuousStr) + ProjectionApplication.getInstance().getAccountData().getSignDayNum() + mContext.getString(R.string.dayStr));
        } else {
            tv_signCount.setVisibility(View.GONE);
        }
        // Always hides the QR icon for members and makes the rank field visible, its text left as
        // the last value set.
        iv_qrCode.setVisibility(View.GONE);
        tv_bonusPoint.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the view to its logged-out look: order badges hidden, default avatar, not-logged-in
     * name, unsigned label, and rank text cleared and hidden.
     */
    void initVistorView() {
        orderCountHide();
        iv_head.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_user));
        tv_username.setText(getString(R.string.notLogin));
        tv_signText.setText(mContext.getResources().getString(R.string.assignment));
        tv_signCount.setVisibility(View.GONE);
        tv_bonusPoint.setText("");
        tv_bonusPoint.setVisibility(View.GONE);
    }

    private void findViewByIdAndClickListener() {
        notPayImg = $(view, R.id.notPayImg);
        setting = $(view, R.id.setting);

        // Settings has its own listener, so it opens SystemSettingActivity for visitors as well,
        // unlike the tiles handled by onClick.
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SystemSettingActivity.class);
                startActivity(intent);
            }
        });
        iv_head = $(view, R.id.user_photo);
        iv_head.setOnClickListener(this);
        tv_username = $(view, R.id.tv_username);
        tv_username.setOnClickListener(this);
        tv_bonusPoint = $(view, R.id.tv_bonusPoint);
        tv_bonusPoint.setOnClickListener(this);
        iv_qrCode = $(view, R.id.iv_qrCode);
        iv_qrCode.setOnClickListener(this);


        signLayout = $(view, R.id.signLayout);
        signLayout.setOnClickListener(this);
        tv_signText = $(view, R.id.tv_signtext);
        tv_signCount = $(view, R.id.tv_signcount);
        // Bound without a listener; only signForPlatformSuccess shows and hides it.
        addOne = $(view, R.id.addOne);

        orderBillTitle = $(view, R.id.orderBillTitle);
        orderBillTitle.setOnClickListener(this);
        // carTitle is given this listener, but onClick has no case for its id, so a member's tap
        // reaches the default branch and does nothing.
        carTitle = $(view, R.id.carTitle);
        carTitle.setOnClickListener(this);
        orderTitle = $(view, R.id.orderTitle);
        orderTitle.setOnClickListener(this);
        memberTitle = $(view, R.id.memberTitle);
        memberTitle.setOnClickListener(this);


        trolleyLayout = $(view, R.id.trolleyLayout);
        trolleyLayout.setOnClickListener(this);
        favLayout = $(view, R.id.favLayout);
        favLayout.setOnClickListener(this);
        savemoneyLayout = $(view, R.id.savemoneyLayout);
        savemoneyLayout.setOnClickListener(this);
        changegoodsLayout = $(view, R.id.changegoodsLayout);
        changegoodsLayout.setOnClickListener(this);
        phonecardLayout = $(view, R.id.phonecardLayout);
        phonecardLayout.setOnClickListener(this);
        qrcodeLayout = $(view, R.id.qrcodeLayout);
        qrcodeLayout.setOnClickListener(this);

        notPayLayout = $(view, R.id.notPayLayout);
        notPayLayout.setOnClickListener(this);
        payLayout = $(view, R.id.payLayout);
        payLayout.setOnClickListener(this);
        discussLayout = $(view, R.id.discussLayout);
        discussLayout.setOnClickListener(this);
        returnedLayout = $(view, R.id.returnedLayout);
        returnedLayout.setOnClickListener(this);

        // Order badge texts, written only by loadManageOrderSuccess and orderCountHide.
        tv_notPayCountText = $(view, R.id.notPayCountText);
        tv_payCountText = $(view, R.id.payCountText);
        tv_discussCountText = $(view, R.id.discussCountText);
        tv_returnedCountText = $(view, R.id.returnedCountText);
    }

    public void loadHeaderImage(String url) {
        // An empty or null URL returns without touching the avatar, so it keeps whatever image it
        // had.
        if (!TextUtils.isEmpty(url)) {
            // The placeholder is shown while loading, for an empty URI and on failure; memory and
            // disk caching let repeat refreshes reuse the image.
            DisplayImageOptions localDisplayImageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.icon_profile_default)
                    .showImageForEmptyUri(R.drawable.icon_profile_default)
                    .showImageOnFail(R.drawable.icon_profile_default)
                    .cacheInMemory(true).cacheOnDisk(true)
                    .considerExifParams(true)
                    .displayer(new SimpleBitmapDisplayer())
                    .build();
            // The stored header URL is relative and joined to Common.DOWNLOAD_URL.
            ImageLoader.getInstance().displayImage(Common.DOWNLOAD_URL + url, iv_head, localDisplayImageOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Replaces the square bitmap the loader displayed with a rounded copy once
                    // loading finishes.
                    iv_head.setImageBitmap(ImageUtil.toRoundBitmap(loadedImage));
                }
            });
        }
    }

    @Override
    public void setPresenter(String tag, BasePresenter presenter) {
        // Casts any presenter passed in to the mine-fragment contract type; the tag argument is
        // ignored.
        mineFragmentPresenter = (UserContract.MineFragmentPresenter) presenter;
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    public void showLoadingDialog(String message) {

    }

    @Override
    public void onLoadUserInfoSuccess(QueryUserInfoResponse response) {
        mQueryUserInfoResponse = response;
        // Only code "100" updates the screen and account data; code "152" is ignored without a
        // prompt, and every other code goes to ErrorPrompt.
        if ("100".equals(mQueryUserInfoResponse.getResultCode())) {
            if (!TextUtils.isEmpty(mQueryUserInfoResponse.getRank())) {
                pApplication.getAccountData().setRank(mQueryUserInfoResponse.getRank());
                String rank = mQueryUserInfoResponse.getRank();
                // Ranks longer than four characters are cut to four and given "...", so "ABCDEFG"
                // shows "ABCD..." followed by the grade suffix; the full rank is still stored.
                if (rank.length() > 4) {
                    rank = rank.substring(0, 4) + "...";
                }
                // Text is set only while the host activity exists and is not finishing, since the
                // suffix string is read through getActivity().
                if (getActivity() != null && !getActivity().isFinishing()) {
                    tv_bonusPoint.setText(rank + getActivity().getString(R.string.membershipGrade));
                }
            }
            if (!TextUtils.isEmpty(mQueryUserInfoResponse.getHeaderUrl())) {
                // The new header URL is both displayed and cached, so the next initView shows it
                // before the network reply.
                loadHeaderImage(mQueryUserInfoResponse.getHeaderUrl());
                ProjectionApplication.getInstance().getAccountData().setHeaderUrl(mQueryUserInfoResponse.getHeaderUrl());
            }
        }else if (!"152".equals(mQueryUserInfoResponse.getResultCode())) {
            ErrorPrompt.showErrorPrompt(mQueryUserInfoResponse.getResultCode(), mQueryUserInfoResponse.getErrorMessage());
        }
    }

    @Override
    public void onLoadUserInfoFailed(String resultCode, String resultMessage) {
        // A non-empty server message is shown as a toast; otherwise ErrorPrompt decides what to
        // show from the code.
        if (!TextUtils.isEmpty(resultMessage)) {
            ToastUtil.showToast(mContext, resultMessage);
        } else {
            ErrorPrompt.showErrorPrompt(resultCode, resultMessage);
        }
    }


    @Override
    public void signForPlatformSuccess(SignForPlatformResponse response) {
        if ("100".equals(response.getResultCode())) {
            // New streak is the stored count plus one; an empty or unparseable stored value counts
            // as 0, so "6" becomes 7 and "abc" becomes 1.
            int dayNum = 0;
            if (!TextUtils.isEmpty(ProjectionApplication.getInstance()
                    .getAccountData().getSignDayNum())) {
                String signDayNum = ProjectionApplication.getInstance()
                        .getAccountData().getSignDayNum();
                try {
                    dayNum = Integer.valueOf(signDayNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dayNum++;
            // The incremented count and the signed-in state are written back to the account data,
            // so a later initView keeps showing them without a reload.
            ProjectionApplication.getInstance().getAccountData().setSignDayNum(String.valueOf(dayNum));
            tv_signText.setText(mContext.getResources().getString(R.string.assignmented));
            pApplication.getAccountData().setSignInState("1");
            tv_signCount.setVisibility(View.VISIBLE);
            tv_signCount.setText(mContext.getString(R.string.signedContinuousStr) + dayNum + mContext.getString(R.string.dayStr));
            addOne.setVisibility(View.VISIBLE);
            // Shows the +1 marker for 500 ms, then hides it with INVISIBLE, which keeps its layout
            // space.
            addOne.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addOne.setVisibility(View.INVISIBLE);
                }
            }, 500);
        } else if ("243".equals(response.getResultCode())) {
            tv_signText.setText(mContext.getResources().getString(R.string.assignmented));
            pApplication.getAccountData().setSignInState("1");
            ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
        } else {
            ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
        }
    }

    @Override
    public void signForPlatformFailed(String resultCode, String resultMessage) {
        // Same handling as onLoadUserInfoFailed: toast the message when present, else ErrorPrompt
        // by code.
        if (!TextUtils.isEmpty(resultMessage)) {
            ToastUtil.showToast(mContext, resultMessage);
        } else {
            ErrorPrompt.showErrorPrompt(resultCode, resultMessage);
        }
    }

    @Override
    public void loadManageOrderSuccess(ManageOrderResponse response) {
        // A null response or any code other than "100" leaves all four badges as they were.
        if (response != null && "100".equals(response.getResultCode())) {
            // Each badge is hidden for an empty value or the literal "0" and otherwise shows
            // parNum's text; " 0" or "00" would pass this test and show "0".
            if (TextUtils.isEmpty(response.getUnPay()) || response.getUnPay().equals("0")) {
                tv_notPayCountText.setVisibility(View.GONE);
            } else {
                tv_notPayCountText.setVisibility(View.VISIBLE);
                tv_notPayCountText.setText(parNum(response.getUnPay()));
            }

            if (TextUtils.isEmpty(response.getUnReceive()) || response.getUnReceive().equals("0")) {
                tv_payCountText.setVisibility(View.GONE);
            } else {
                tv_payCountText.setVisibility(View.VISIBLE);
                tv_payCountText.setText(parNum(response.getUnReceive()));
            }

            if (TextUtils.isEmpty(response.getUnComment()) || response.getUnComment().equals("0")) {
                tv_discussCountText.setVisibility(View.GONE);
            } else {
                tv_discussCountText.setVisibility(View.VISIBLE);
                tv_discussCountText.setText(parNum(response.getUnComment()));
            }

            if (TextUtils.isEmpty(response.getRefund()) || response.getRefund().equals("0")) {
                tv_returnedCountText.setVisibility(View.GONE);
            } else {
                tv_returnedCountText.setVisibility(View.VISIBLE);
                tv_returnedCountText.setText(parNum(response.getRefund()));
            }
        }
    }

    /**
     * Parses a count for a badge: "7" gives "7", "150" gives "99+", and text that does not parse
     * logs the exception and gives "0"; negative numbers come through unchanged.
     */
    private String parNum(String num) {
        int value = 0;
        try {
            value = Integer.parseInt(num);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value > 99 ? "99+" : String.valueOf(value);
    }

    private void orderCountHide() {
        tv_notPayCountText.setVisibility(View.GONE);
        tv_payCountText.setVisibility(View.GONE);
        tv_discussCountText.setVisibility(View.GONE);
        tv_returnedCountText.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the share SDK's handler before this fragment's own request-code
        // check, whatever the code.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Refreshes only when request 334 returns Common.SYSTEM_SETTING_ACTIVITY as its result
            // code; other results for that request are ignored.
            case 334:
                if (resultCode == Common.SYSTEM_SETTING_ACTIVITY) {
                    LogUtils.e(TAG, "onActivityResult SYSTEM_SETTING_ACTIVITY");
                    refresh();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Minimum gap compared against lastClickTime in the sign-in branch of onClick.
     */
    private final int SYSTEM_DELAY_TIME = 1500; //签到点击的最小间隔(毫秒)
    /**
     * Time of the last sign-in tap in epoch milliseconds; starting at 0 lets the first tap
     * through.
     */
    private long lastClickTime = 0;
}
