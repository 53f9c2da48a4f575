/*
 * Shows the user's move-car QR code and lets them change its phone number or bind a new code by
 * scanning. The presenter that `setupActivityComponent` injects is used by `initActivity` and both
 * click handlers. `initActivity` asks the presenter to load the code info, and the answer arrives
 * in `moveCarinfo`, which shows either the "have code" or the "no code" layout. The bind button
 * opens `CaptureActivity` for a result. `onActivityResult` then runs the scanned text through
 * `checkResult` and passes the extracted car id to `bindMoveCarInfo`.
 */
package cn.melsavan.icfw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.dialog.ChangePhoneNumDialog;
import cn.melsavan.icfw.domain.response.QueryMoveCarResponse;
import cn.melsavan.icfw.user_module.dagger.component.DaggerMoveCarComponent;
import cn.melsavan.icfw.user_module.dagger.module.MoveCarMoudle;
import cn.melsavan.icfw.user_module.mvp.contract.MoveCarContract;
import cn.melsavan.icfw.user_module.mvp.presenter.UserMoveCarPresenter;

import com.melsavan.commonres.activity.LmkjBaseActivity;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.zxing.activity.CaptureActivity;

public class MoveCarQRCodeActivity extends LmkjBaseActivity<UserMoveCarPresenter> implements MoveCarContract.View {
    /**
     * Request code given to `startActivityForResult` for the scanner; `onActivityResult` does not
     * compare `requestCode` against it, so it treats any `RESULT_OK` result as a scan.
     */
    public static final int CAPTURE = 101;
    @BindView(R.id.iv_QRcode)
    ImageView iv_QRcode;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.iv_changeMobile)
    ImageView iv_changeMobile;
    @BindView(R.id.ll_noCode)
    LinearLayout ll_noCode;
    @BindView(R.id.ll_haveCode)
    LinearLayout ll_haveCode;
    @BindView(R.id.tv_binding)
    TextView tv_binding;
    /**
     * Set in `setupActivityComponent`; its download URL is the prefix for the QR image path in
     * `moveCarinfo`.
     */
    LoginService service;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The module wraps this activity as the contract view, and `inject` fills `mPresenter`
        // through `MoveCarQRCodeActivity_MembersInjector`.
        DaggerMoveCarComponent.builder().appComponent(appComponent)
                .moveCarMoudle(new MoveCarMoudle(this))
                .build()
                .inject(this);
        service = appComponent.userService();
    }

    @Override
    protected void initActivity(@Nullable Bundle savedInstanceState) {
        // The response is delivered to `moveCarinfo`.
        mPresenter.loadMoveCarCodeInfo();
    }

    @Override
    public void moveCarinfo(QueryMoveCarResponse qrCode) {
        // A non-empty id means a code is bound. Both layouts are set in each branch so exactly one
        // of them is visible.
        if (!TextUtils.isEmpty(qrCode.getId())) {
            ll_haveCode.setVisibility(View.VISIBLE);
            ll_noCode.setVisibility(View.GONE);
            tv_code.setText("code:" + qrCode.getCode());
            tv_mobile.setText("我的挪车电话：" + qrCode.getMobile());
            // The image URL is the service's download base concatenated directly with the relative
            // path from the response.
            LMImageLoader.loadImage(getActivity(), service.getDownloadUrl() + qrCode.getPath(), iv_QRcode);
        } else {
            ll_haveCode.setVisibility(View.GONE);
            ll_noCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int titleName() {
        return R.string.user_move_car_code;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_move_car_code;
    }

    @Override
    protected int backButtonVisibility() {
        return View.VISIBLE;
    }

    @OnClick(R.id.iv_changeMobile)
    void changeMobile() {
        ChangePhoneNumDialog changePhoneNumDialog = new ChangePhoneNumDialog();
        changePhoneNumDialog.setFrom(ChangePhoneNumDialog.MOVECARCODE);
        changePhoneNumDialog.setChangePhoneListener(new ChangePhoneNumDialog.ChangePhoneListener() {
            @Override
            public void onInputComplete(String mobile) {
                // A null number from the dialog sends no update request.
                if (null != mobile) {
                    mPresenter.updateMobile(mobile);
                }
            }
        });
        changePhoneNumDialog.show(getSupportFragmentManager(), "changePhoneNum");
    }

    @OnClick(R.id.tv_binding)
    void updateBinding() {
        // The scanner returns its decoded text to `onActivityResult` under the extra key "result".
        startActivityForResult(new Intent(this, CaptureActivity.class), CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled scans only reach super.
        if (Activity.RESULT_OK == resultCode) {
            String result = data.getExtras().getString("result");//解析成功后的数据
            if (result != null) {
                // `checkResult` returns "-1" for unrecognised text, "-2" for the wrong kind of
                // code, or "type=5_<id>". Only "-1" shows a message here, because "-2" has already
                // shown its own message inside `checkResult`.
                String resultStr = checkResult(result);
                if (resultStr.equals("-1") || resultStr.equals("-2")) {
                    if (resultStr.equals("-1")) {
                        showMessage(getString(R.string.friendOrGroupCodeNotIdentify));
                    }
                } else {
                    // No bind request is sent once the activity is finishing.
                    if (!isFinishing()) {
                        // For example, "type=5_42" splits into ["type=5", "42"], so index 1 is the
                        // car id "42".
                        String[] resultSplit = resultStr.split("_");
                        String carid = resultSplit[1];
                        mPresenter.bindMoveCarInfo(carid);
                    }
                }
            } else {
                showMessage(getString(R.string.noScanResult));
            }
        }
        // Called whether or not the scan succeeded.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String checkResult(String result) {
        String resultStr = "-1";
        if (result != null) {
            try {
                // Looked up from the application context rather than the `service` field. Scanned
                // text equal to its `getQRCode()` value is rejected with "-2".
                LoginService service = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService();
                if (result.equals(service.getQRCode())) {
                    showMessage("本页只支持挪车二维码");
                    resultStr = "-2";
                } else {
                    if (result.startsWith("http://") || result.startsWith("https://")) {
                        if (result.contains("type=")) {
                            int i = result.lastIndexOf("type=");
                            String rstr = result.substring(i);
                            if (rstr.startsWith("type=5&id=")) {
                                String[] strs = rstr.split("=");
                                String[] strs1 = rstr.split("&");
                                // An extra "=" in the tail, as in "type=5&id=4=2", gives four
                                // parts and yields "-1".
                                if (strs.length != 3) {
                                    resultStr = "-1";
                                } else {
                                    // A non-numeric id throws `NumberFormatException`, which the
                                    // catch below turns into "-1"; a negative id also gives "-1".
                                    int value = Integer.parseInt(strs[2]);
                                    if (value >= 0)
                                        resultStr = strs1[0] + "_" + strs[2];
                                    else
                                        resultStr = "-1";
                                }
                            } else {
                                // A URL whose last "type=" is not followed by "5&id=" is a
                                // different code type, so the result is "-2".
                                showMessage("本页只支持挪车二维码");
                                resultStr = "-2";
                            }
                        } else {
                            // `resultStr` stays "-1" here, so `onActivityResult` shows its own
                            // not-identified message after this one.
                            showMessage("此二维码系统无法识别");
                        }
                    } else {
                        showMessage("此二维码系统无法识别");
                    }

                }
            } catch (Exception e) {
                resultStr = "-1";
                e.printStackTrace();
            }
        }
        return resultStr;
    }
}
