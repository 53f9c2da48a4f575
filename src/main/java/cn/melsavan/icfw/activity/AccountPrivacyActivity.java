/*
 * Lets the signed-in user switch four privacy settings and keeps the switches in step with the
 * server. The certification switch edits a member profile fetched by loadDataForUser and posts the
 * whole profile back. The fleet, car and post switches each post one homepage setting change. On
 * success they reload the settings through initUserInfo to redraw all three switches. onCreate
 * must call initView first, because both loading calls write to switches found there.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.MemberProfileInfo;
import cn.melsavan.icfw.domain.request.friends.QueryFriendMemberInfoRequest;
import cn.melsavan.icfw.domain.request.friends.SetFriendMemberInfoRequest;
import cn.melsavan.icfw.domain.response.QueryFriendMemberInfoResponse;
import cn.melsavan.icfw.domain.response.SetFriendMemberInfoResponse;
import cn.melsavan.icfw.ui.SlideSwitch;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.utils.ArmsUtils;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.domain.request.QueryPersonalHomepageRequest;
import icfw.melsavan.cn.communitylib.domain.request.UpdateHomepageSettingRequest;
import icfw.melsavan.cn.communitylib.domain.response.QueryPersonalHomepageResponse;
import icfw.melsavan.cn.communitylib.domain.response.UpdateHomepageSettingResponse;

public class AccountPrivacyActivity extends BaseActivity {

    private static final String TAG = "AccountPrivacyActivity";

    private SlideSwitch certification_SS;//资料认证
    private SlideSwitch allowFleet_ss;//是否允许用户查看我的车队
    private SlideSwitch allowCar_ss;//是否允许用户查看我的车辆
    private SlideSwitch allowDynamic_ss;//是否允许用户查看我的动态

    /**
     * Boolean forms of the switch state, passed to setState.
     */
    private final boolean SLIDE_SWITCH_0PEN = true;
    private final boolean SLIDE_SWITCH_CLOSE = false;

    /**
     * String forms sent to the server: "1" for on, "0" for off.
     */
    private final String SLIDE_SWITCH_0PEN_STR = "1";
    private final String SLIDE_SWITCH_CLOSE_STR= "0";
    /**
     * Null until the first successful profile query, and never null after that. An empty profile
     * is stored if the server sends none.
     */
    private MemberProfileInfo profileInfo = null ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_privacy);
        // Views and listeners come first. The two requests below each fill their own switches when
        // they return.
        initView();
        initUserInfo();
        loadDataForUser();
    }

    private void initView() {
        setTitle(mContext.getString(R.string.personalPrivacy));
        setLeftBack();
        ImageView iv_right1 = (ImageView)$(R.id.iv_right1);
        iv_right1.setVisibility(View.GONE);

        certification_SS = (SlideSwitch)$(R.id.certification_ss);
        allowFleet_ss = (SlideSwitch) $(R.id.allowFleet_ss);
        allowCar_ss = (SlideSwitch) $(R.id.allowCar_ss);
        allowDynamic_ss = (SlideSwitch) $(R.id.allowDynamic_ss);
        setSlideSwitchListener();
        // Only loadDataForUser shows this dialog; the other requests run without it.
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }

        super.onDestroy();
    }

    /**
     * 请求我的账户数据
     */
    private void loadDataForUser() {
        // A profile already in memory means the query has already succeeded, so it is not sent
        // again.
        if (profileInfo != null) return;
        QueryFriendMemberInfoRequest queryFriendMemberInfoRequest = new QueryFriendMemberInfoRequest();
        // Asks for the member info of the request's own user id, so the member queried is the
        // user.
        queryFriendMemberInfoRequest.setFriendId(queryFriendMemberInfoRequest.getUserId());
        queryFriendMemberInfoRequest.setType("3");

        LmkjHttpUtil.post(queryFriendMemberInfoRequest, 10 * 1000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mProgDialog != null && mProgDialog.isShowing() == false) {
                    mProgDialog.show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null && mProgDialog.isShowing() == true) {
                    mProgDialog.cancel();
                }
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // An HTML doctype in the body means the server sent an error page instead of JSON.
                if (result.contains("<!DOCTYPE html")) {//返回出错信息
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                QueryFriendMemberInfoResponse queryFriendMemberInfoResponse = ProjectionApplication.getGson().fromJson(result, QueryFriendMemberInfoResponse.class);
                if (queryFriendMemberInfoResponse != null && queryFriendMemberInfoResponse.getResultCode() != null) {
                    if ("100".equals(queryFriendMemberInfoResponse.getResultCode())) {

                        MemberProfileInfo mebmerProfileInfo = queryFriendMemberInfoResponse.getMebmerProfileInfo();
                        // Starts from an empty profile so profileInfo is set even when the
                        // response carries none. That lets the certification switch work
                        // afterwards.
                        profileInfo = new MemberProfileInfo();
                        if (mebmerProfileInfo != null){
                            profileInfo = mebmerProfileInfo;
                        }
                        updateDisplayInfo();
                    } else {
                        ErrorPrompt.showErrorPrompt(queryFriendMemberInfoResponse.getResultCode(), queryFriendMemberInfoResponse.getErrorMessage());
                    }
                } else {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                }

            }
        });
    }

    /**
     * Only the value "1" opens the switch. "0", any other value and null all close it, since
     * "1".equals handles null.
     */
    private void updateDisplayInfo() {
        //Verification验证状态 1 认证  0 拒绝
        if ("1".equals(profileInfo.getVerification())){
            certification_SS.setState(SLIDE_SWITCH_0PEN);
        }else {
            certification_SS.setState(SLIDE_SWITCH_CLOSE);
        }
    }

    private void setSlideSwitchListener() {
        certification_SS.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                // Toggles made before the profile has loaded change nothing and send nothing.
                if (profileInfo == null) return;
                profileInfo.setVerification(SLIDE_SWITCH_0PEN_STR);
                updateData();
            }

            @Override
            public void close() {
                if (profileInfo == null) return;
                profileInfo.setVerification(SLIDE_SWITCH_CLOSE_STR);
                updateData();
            }
        });
        allowFleet_ss.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                // Each visibility switch sends only its own field. For example, turning fleet on
                // calls updateSetting("1", "", "").
                updateSetting(SLIDE_SWITCH_0PEN_STR,"","");
            }

            @Override
            public void close() {
                updateSetting(SLIDE_SWITCH_CLOSE_STR,"","");
            }
        });
        allowCar_ss.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                updateSetting("",SLIDE_SWITCH_0PEN_STR,"");
            }

            @Override
            public void close() {
                updateSetting("",SLIDE_SWITCH_CLOSE_STR,"");
            }
        });
        allowDynamic_ss.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                updateSetting("","",SLIDE_SWITCH_0PEN_STR);
            }

            @Override
            public void close() {
                updateSetting("","",SLIDE_SWITCH_CLOSE_STR);
            }
        });
    }

    /**
     * Posts the full profileInfo with its edited verification value. It gives feedback only on
     * failure: a non-100 code goes to ErrorPrompt, and a missing response or code shows a
     * service-error toast. No dialog is shown, and the local profile keeps the new value whatever
     * the result.
     */
    private void updateData() {
        SetFriendMemberInfoRequest setFriendMemberInfoRequest = new SetFriendMemberInfoRequest();
        setFriendMemberInfoRequest.setMebmerProfileInfo(profileInfo);
        LmkjHttpUtil.post(setFriendMemberInfoRequest, 10 * 1000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (result.contains("<!DOCTYPE html")) {//返回出错信息
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                SetFriendMemberInfoResponse setFriendMemberInfoResponse = ProjectionApplication.getGson().fromJson(result, SetFriendMemberInfoResponse.class);
                if (setFriendMemberInfoResponse != null && setFriendMemberInfoResponse.getResultCode() != null) {
                    if (!"100".equals(setFriendMemberInfoResponse.getResultCode())) {
                        ErrorPrompt.showErrorPrompt(setFriendMemberInfoResponse.getResultCode(), setFriendMemberInfoResponse.getErrorMessage());
                    }
                } else {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                }

            }
        });
    }
    /**
     * The two settings not being changed are sent as empty strings. On code 100, initUserInfo
     * reloads the settings so all three switches show what the server now holds. Other codes go to
     * ErrorPrompt, and an HTML body or missing code shows a service-error toast.
     */
    void updateSetting(String showFleet , String showCar , String showPost) {
        UpdateHomepageSettingRequest request =  new UpdateHomepageSettingRequest();
        request.setShowCar(showCar);
        request.setShowFleet(showFleet);
        request.setShowPost(showPost);
        LoginService userService = ArmsUtils.obtainAppComponentFromContext(mContext).userService();
        // User and shop ids are read from the login service at send time.
        request.setUserId(userService.getUserId());
        request.setShopId(userService.getShopId());
        LmkjHttpUtil.post(request, 10 * 1000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (result.contains("<!DOCTYPE html")) {//返回出错信息
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                UpdateHomepageSettingResponse response = ProjectionApplication.getGson().fromJson(result, UpdateHomepageSettingResponse.class);
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {
                        initUserInfo();
                    } else {
                        ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                    }
                } else {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                }

            }
        });
    }
    /**
     * Queries the current user's own homepage, passing the user id as both the personal id and the
     * user id. If parsing throws, the trace is printed, a service-error toast is shown and
     * response stays null, so no switch changes. On code 100, each non-null show flag turns its
     * switch view on when it equals "1". A null flag leaves that switch as it is.
     */
    private void initUserInfo() {
        LoginService userService = ArmsUtils.obtainAppComponentFromContext(mContext).userService();
        QueryPersonalHomepageRequest queryPersonalHomepageRequest = new QueryPersonalHomepageRequest();
        queryPersonalHomepageRequest.setPersonalId(userService.getUserId());
        queryPersonalHomepageRequest.setUserId(userService.getUserId());
        queryPersonalHomepageRequest.setShopId(userService.getShopId());
        LmkjHttpUtil.post(queryPersonalHomepageRequest, 10 * 1000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                QueryPersonalHomepageResponse response = null;
                try {
                    response = ProjectionApplication.getGson().fromJson(result, QueryPersonalHomepageResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                }
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {
                        if(response.getShowCar()!=null){
                            allowCar_ss.setStateView(response.getShowCar().equals("1"));
                        }
                        if(response.getShowFleet()!=null){
                            allowFleet_ss.setStateView(response.getShowFleet().equals("1"));
                        }
                        if(response.getShowPost()!=null){
                            allowDynamic_ss.setStateView(response.getShowPost().equals("1"));
                        }
                    } else {
                        ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A network failure shows a fixed error text instead of a string resource.
                ToastUtil.showToast(AccountPrivacyActivity.this, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
