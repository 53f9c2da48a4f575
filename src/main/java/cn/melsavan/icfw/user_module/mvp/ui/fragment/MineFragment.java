/*
 * Drives the "mine" tab screen, showing either a visitor state or the logged-in user's avatar,
 * name, member rank, sign-in state and per-status order counts. It opens the matching activity or
 * web page for each tapped entry. refresh runs on every resume, after each sign-in result and on
 * each UserChangeEvent. When a user is logged in, it redraws from the login service's cached user
 * info and asks the presenter to load data. updateUserInfo, updateOrder and updateSignData are the
 * view callbacks that redraw their own parts. Most taps go through chekLogin, which sends the user
 * to the login route instead when nobody is logged in.
 */
package cn.melsavan.icfw.user_module.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.JsBaseActivity;
import cn.melsavan.icfw.activity.MoveCarQRCodeActivity;
import cn.melsavan.icfw.domain.response.ListReceiverResponse;
import cn.melsavan.icfw.domain.response.ManageOrderResponse;
import cn.melsavan.icfw.domain.response.QueryMoveCarResponse;
import cn.melsavan.icfw.domain.response.QueryUserInfoResponse;
import cn.melsavan.icfw.user_module.dagger.component.DaggerUserComponent;
import cn.melsavan.icfw.user_module.dagger.module.UserModule;
import cn.melsavan.icfw.user_module.mvp.contract.UserContract;
import cn.melsavan.icfw.user_module.mvp.model.api.Response.CreateStoreSignResponse;
import cn.melsavan.icfw.user_module.mvp.presenter.UserPresenter;
import cn.melsavan.icfw.user_module.mvp.ui.activity.AccountSettingActivity;
import cn.melsavan.icfw.user_module.mvp.ui.activity.SystemSettingActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melsavan.commonres.fragment.LmkjBaseFragment;
import com.melsavan.commonsdk.utils.RxView;
import com.melsavan.commonservice.login.bean.event.UserChangeEvent;
import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.imageloader.ImageLoader;
import com.melsavan.frame.imageloader.glide.ImageConfigImpl;
import com.melsavan.frame.utils.ArmsUtils;

import icfw.melsavan.cn.maplib.location.sp.LocationDataHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.JSWebUtil;
import utils.ToastUtil;

public class MineFragment extends LmkjBaseFragment<UserPresenter> implements UserContract.MineView
{

    @BindView(R.id.user_photo) ImageView iv_head;

    @BindView(R.id.tv_username) TextView tv_username;
    @BindView(R.id.tv_signtext) TextView tv_signText;
    @BindView(R.id.tv_signcount) TextView tv_signCount;
    @BindView(R.id.tv_bonusPoint) TextView tv_bonusPoint;
    @BindView(R.id.addOne) TextView addOne;
    /**
     * orderViews[i] shows the i-th value of the array built in updateOrder (unpaid, unreceived,
     * uncommented, refund), so this order must stay aligned with it.
     */
    @BindViews({ R.id.notPayCountText,
        R.id.payCountText,
        R.id.discussCountText,
        R.id.returnedCountText }) TextView[] orderViews;

    @BindView(R.id.signLayout) LinearLayout signLayout;

    private ImageLoader mImageLoader;

    private String continueSignDay = "";

    /**
     * Builds the component that injects mPresenter, then caches the image loader and the login
     * service. initView dereferences both, so this must run before refresh reaches the logged-in
     * path.
     */
    @Override public void setupFragmentComponent(@NonNull AppComponent appComponent)
    {
        DaggerUserComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .userModule(new UserModule(this))
            .build()
            .inject(this);
        mImageLoader = appComponent.imageLoader();
        service = appComponent.userService();
    }

    @Override public View initView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_main_mine, container, false);
    }

    /**
     * Redrawing on each resume picks up login or profile changes made in screens launched from
     * here.
     */
    @Override public void onResume()
    {
        super.onResume();
        refresh();
    }

    @Override public void initData(@Nullable Bundle savedInstanceState)
    {
        // Sign-in taps first check login. They then send the presenter the current province, city,
        // district and street joined with no separator as the area text.
        RxView.setOnClickListeners(1500, new RxView.Action1<View>() {
            @Override public void onClick(View v)
            {
                if (chekLogin())
                {

                    String areaString = LocationDataHelper.getCurrentProvince(getContext())
                        + LocationDataHelper.getCurrentCity(getContext())
                        + LocationDataHelper.getCurrentDistrict(getContext())
                        + LocationDataHelper.getCurrentStreet(getContext());

                    mPresenter.signForPlateForm(areaString);
                }
            }
        }, signLayout);
    }

    @Override public void setData(@Nullable Object data)
    {

    }

    @Override public void showMessage(@NonNull String message)
    {
        ArmsUtils.makeText(getContext(), message);
    }

    @Override public boolean useEventBus()
    {
        return true;
    }

    /**
     * A count that is empty or exactly "0" hides its badge. Any other count is shown through
     * parNum, so "5" shows "5" and "120" shows "99+".
     */
    @Override public void updateOrder(ManageOrderResponse response)
    {
        String[] orderTexts = {
            response.getUnPay(),
            response.getUnReceive(),
            response.getUnComment(),
            response.getRefund() };
        for (int i = 0; i < orderTexts.length; i++)
        {
            String value = orderTexts[i];

            if (TextUtils.isEmpty(value) || value.equals("0"))
            {
                orderViews[i].setVisibility(View.GONE);
            }
            else
            {
                orderViews[i].setVisibility(View.VISIBLE);
                orderViews[i].setText(parNum(value));
            }
        }
    }

    /**
     * Values over 99 become "99+". Other integers are returned exactly as given, so "007" stays
     * "007". Text that is not an integer prints a stack trace and yields "0".
     */
    private String parNum(String s)
    {
        try
        {
            if (Integer.parseInt(s) > 99)
            {
                return "99+";
            }
            else
            {
                return s;
            }
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * Each field overwrites its view only when it is non-empty, so otherwise the value from the
     * previous draw stays. The sign-in state always repaints.
     */
    @Override public void updateUserInfo(QueryUserInfoResponse value)
    {
        {
            if (!TextUtils.isEmpty(value.getRank()))
            {
                String text = value.getRank();
                // Ranks longer than four characters are cut, so "Diamond" becomes "Diam..." before
                // the grade suffix is added.
                if (text.length() > 4)
                {
                    text = text.substring(0, 4) + "...";
                }
                tv_bonusPoint.setText(text + getString(R.string.membershipGrade));
            }

            if (!TextUtils.isEmpty(value.getUserNickname()))
            {
                tv_username.setText(value.getUserNickname());
            }

            if (!TextUtils.isEmpty(value.getShopContinueSignDays()))
            {
                tv_signCount.setVisibility(View.VISIBLE);
                // The label is the prefix resource, the raw day count, then the suffix resource.
                // For example, a count of "3" gives prefix + "3" + suffix.
                String signContinueText = getString(R.string.signedContinuousStr) + value.getShopContinueSignDays() + getString(R.string.dayStr);

                tv_signCount.setText(signContinueText);
            }

            // Only the exact text "1" counts as signed. Null or any other value draws the unsigned
            // style.
            if ("1".equals(value.getSignInState()))
            {
                tv_signText.setText(R.string.assignmented);
                tv_signText.setTextColor(getResources().getColor(R.color.signedTextColor));
                signLayout.setBackground(getResources().getDrawable(R.drawable.shape_semicircle_soid_signed));

            }
            else
            {
                tv_signText.setText(R.string.assignment);
                tv_signText.setTextColor(getResources().getColor(R.color.text_color_3));
                signLayout.setBackground(getResources().getDrawable(R.drawable.selector_semicircle_soid_white_gray));
            }
        }

    }

    /**
     * Result code "243" repaints the button in the signed style and shows a toast. Code "100"
     * shows addOne for 1000 ms and then makes it INVISIBLE, so it keeps its layout space. A null
     * response or any other code changes nothing here. refresh runs after every outcome to reload
     * the state and counts.
     */
    @Override public void updateSignData(CreateStoreSignResponse signInResponse)
    {
        if (signInResponse != null && signInResponse.getResultCode() != null && signInResponse.getResultCode().equals("243"))
        {
            tv_signText.setText(R.string.assignmented);
            tv_signText.setTextColor(getResources().getColor(R.color.signedTextColor));
            signLayout.setBackground(getResources().getDrawable(R.drawable.shape_semicircle_soid_signed));
            ToastUtil.showToast(getActivity(), "今日已签到");
        }
        else if (signInResponse != null && signInResponse.getResultCode() != null && signInResponse.getResultCode().equals("100"))
        {
            addOne.setVisibility(View.VISIBLE);
            addOne.postDelayed(new Runnable() {
                @Override public void run()
                {
                    addOne.setVisibility(View.INVISIBLE);
                }
            }, 1000);
        }
        refresh();
    }

    /**
     * Delegates to the interface's default implementation, so this screen adds no handling of its
     * own.
     */
    @Override public void moveCarinfo(QueryMoveCarResponse response)
    {
        UserContract.MineView.super.moveCarinfo(response);
    }

    /**
     * Delegates to the interface's default implementation as well.
     */
    @Override public void updateReciveAddress(ListReceiverResponse value)
    {
        UserContract.MineView.super.updateReciveAddress(value);
    }

    /**
     * Returns without drawing while mPresenter is still null. Otherwise it picks the logged-in or
     * the visitor layout.
     */
    public void refresh()
    {
        if (mPresenter == null)
            return;

        if (mPresenter.isLogIn())
        {
            initView();
            mPresenter.loadData();
        }
        else
        {
            initVistorView();
        }

    }

    /**
     * Resets every user-specific view to the logged-out look, including all order badges, because
     * these views may still show the previous user's data.
     */
    void initVistorView()
    {

        iv_head.setImageResource(R.drawable.icon_profile_default);
        tv_username.setText(R.string.notLogin);
        tv_signText.setText(R.string.assignment);
        tv_signText.setTextColor(getResources().getColor(R.color.text_color_3));
        signLayout.setBackground(getResources().getDrawable(R.drawable.selector_semicircle_soid_white_gray));
        tv_signCount.setVisibility(View.GONE);

        tv_bonusPoint.setText("");
        tv_bonusPoint.setVisibility(View.GONE);

        for (TextView orderView : orderViews)
        {
            orderView.setVisibility(View.GONE);
        }
    }

    LoginService service;

    /**
     * Draws from the login service's cached user info. An empty name or avatar leaves the current
     * view content in place. The sign count is made INVISIBLE here and becomes visible again only
     * when updateUserInfo receives a non-empty day count.
     */
    void initView()
    {
        String headUrl = service.getUserInfo().getHeadUrl();
        String userName = service.getUserInfo().getNickname();
        if (!TextUtils.isEmpty(headUrl))
        {

            mImageLoader.loadImage(getContext(),
                ImageConfigImpl.builder().placeholder(R.drawable.app_icon).url(service.getDownloadUrl() + headUrl).imageView(iv_head).build());
        }

        if (!TextUtils.isEmpty(userName))
        {
            tv_username.setText(userName);
        }

        tv_signText.setVisibility(View.VISIBLE);
        tv_signCount.setVisibility(View.INVISIBLE);
        tv_bonusPoint.setVisibility(View.VISIBLE);

    }

    /**
     * Both the name and the icon open account settings, but only for a logged-in user.
     */
    @OnClick({ R.id.nickNameText, R.id.iconImg }) void onAccountSettingClick()
    {
        if (chekLogin())
        {
            Intent intent = new Intent(getActivity(), AccountSettingActivity.class);
            launchActivity(intent);
        }
    }

    @OnClick(R.id.memberRuleLayout) void onMemberClick()
    {
        if (chekLogin())
        {
            Intent intent = new Intent(getActivity(), JsBaseActivity.class);
            intent.putExtra("type", JSWebUtil.JS_TYPE.JS_VB_VIPRULE);
            launchActivity(intent);
        }
    }

    /**
     * Unlike the other entries, settings open without a login check.
     */
    @OnClick(R.id.settingLayout) void onUserSettingClick()
    {
        Intent intent = new Intent(getActivity(), SystemSettingActivity.class);
        launchActivity(intent);
    }

    /**
     * The first switch maps each layout to an index from 0 to 4, and the second maps that index to
     * JS_ORDER_LIST_0 through JS_ORDER_LIST_4. checkAllLayout ends up at the default branch, list
     * 0. Each branch opens JsBaseActivity with the type under the "type" extra.
     */
    @OnClick({ R.id.notPayLayout,
        R.id.payLayout,
        R.id.discussLayout,
        R.id.checkAllLayout,
        R.id.returnedLayout }) void onOrderClick(View v)
    {
        if (chekLogin())
        {
            int index = 0;
            switch (v.getId())
            {
                case R.id.notPayLayout:
                    index = 1;
                    break;
                case R.id.payLayout:
                    index = 2;
                    break;
                case R.id.discussLayout:
                    index = 3;
                    break;
                case R.id.returnedLayout:
                    index = 4;
                    break;

                case R.id.checkAllLayout:
                    index = 0;
                    break;
            }
            Intent intent;
            JSWebUtil.JS_TYPE jsType;
            switch (index)
            {
                case 1:
                    jsType = JSWebUtil.JS_TYPE.JS_ORDER_LIST_1;
                    intent = new Intent(getActivity(), JsBaseActivity.class);
                    intent.putExtra("type", jsType);
                    launchActivity(intent);
                    break;
                case 2:
                    jsType = JSWebUtil.JS_TYPE.JS_ORDER_LIST_2;
                    intent = new Intent(getActivity(), JsBaseActivity.class);
                    intent.putExtra("type", jsType);
                    launchActivity(intent);
                    break;
                case 3:
                    jsType = JSWebUtil.JS_TYPE.JS_ORDER_LIST_3;
                    intent = new Intent(getActivity(), JsBaseActivity.class);
                    intent.putExtra("type", jsType);
                    launchActivity(intent);
                    break;

                case 4:
                    jsType = JSWebUtil.JS_TYPE.JS_ORDER_LIST_4;
                    intent = new Intent(getActivity(), JsBaseActivity.class);
                    intent.putExtra("type", jsType);
                    launchActivity(intent);
                    break;
                default:
                    jsType = JSWebUtil.JS_TYPE.JS_ORDER_LIST_0;
                    intent = new Intent(getActivity(), JsBaseActivity.class);
                    intent.putExtra("type", jsType);
                    launchActivity(intent);
                    break;
            }
        }
    }

    /**
     * member_center_layout, and any id without its own case, falls to the default, JS_MINE_INFO.
     * Every branch then opens JsBaseActivity with the chosen type.
     */
    @OnClick({ R.id.trolleyLayout,
        R.id.favLayout,
        R.id.changegoodsLayout,
        R.id.savemoneyLayout,
        R.id.member_center_layout }) void onMemberCenterClick(View v)
    {
        if (chekLogin())
        {
            Intent intent;
            JSWebUtil.JS_TYPE type;

            switch (v.getId())
            {

                case R.id.changegoodsLayout:
                    type = JSWebUtil.JS_TYPE.JS_PRODUCT_GOOS_V_BEAN;
                    break;
                case R.id.favLayout:

                    type = JSWebUtil.JS_TYPE.JS_COLLECTION;
                    break;

                case R.id.savemoneyLayout:
                    type = JSWebUtil.JS_TYPE.JS_CB_CARD;
                    break;
                case R.id.trolleyLayout:
                    type = JSWebUtil.JS_TYPE.JS_SHOPPING_CART;
                    break;
                default:

                    type = JSWebUtil.JS_TYPE.JS_MINE_INFO;

            }

            intent = new Intent(getActivity(), JsBaseActivity.class);
            intent.putExtra("type", type);
            launchActivity(intent);
        }
    }

    @OnClick(R.id.phoneCardLayout) void onPhoneCardClick()
    {
        if (chekLogin())
        {
            Intent intent = new Intent(getActivity(), JsBaseActivity.class);
            intent.putExtra("type", JSWebUtil.JS_TYPE.JS_COMMUNICATION_CARD);
            launchActivity(intent);
        }
    }

    /**
     * Opens the native QR code activity rather than a web page.
     */
    @OnClick(R.id.moveCarLayout) void onMoveCarQRCode()
    {
        if (chekLogin())
        {
            Intent intent = new Intent(getActivity(), MoveCarQRCodeActivity.class);
            launchActivity(intent);
        }
    }

    /**
     * Returns the presenter's login state. When logged out, it also navigates to the
     * "/login/LoginActivity" route, so callers simply skip their action on false. This throws if
     * mPresenter is still null.
     */
    boolean chekLogin()
    {
        boolean isLogIn = mPresenter.isLogIn();
        if (!isLogIn)
        {
            ARouter.getInstance().build("/login/LoginActivity").navigation();

        }
        return isLogIn;
    }

    /**
     * Delivery on the MAIN thread lets refresh touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onReceiveUserEvent(UserChangeEvent event)
    {
        refresh();
    }
}
