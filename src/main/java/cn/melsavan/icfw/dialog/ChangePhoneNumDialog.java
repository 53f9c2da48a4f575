/*
 * Shows a dialog for changing the user's phone number, guarded by an image captcha and an SMS
 * code. On creation it binds the views, prepares a spinner and calls loadcaptcha, which fetches a
 * Base64 captcha image for the current user and then makes the image tappable so it can be
 * reloaded. The send button posts the current mobile, the new number and a 4-character captcha. A
 * "100" reply stores the returned code in checkCodeFromWeb and starts a countdown, and each send
 * attempt ends by loading a new captcha. OK checks the typed SMS code against checkCodeFromWeb on
 * the device. Then, if from is MOVECARCODE, it only hands the number to the listener; otherwise
 * submitphone posts the number and notifies the listener when the server accepts it.
 */
package cn.melsavan.icfw.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.request.QueryCaptchaRequest;
import cn.melsavan.icfw.domain.request.userSetting.SendValidateCodeRequest;
import cn.melsavan.icfw.domain.request.userSetting.UpdateMobileRequest;
import cn.melsavan.icfw.domain.response.QueryCaptchaResponse;
import cn.melsavan.icfw.domain.response.SendValidateCodeResponse;
import cn.melsavan.icfw.domain.response.UpdateMobileResponse;
import cn.melsavan.icfw.utils.CheckInputUtil;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.MyCountTimer;
import cn.melsavan.icfw.utils.ToastUtil;

import com.bumptech.glide.Glide;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import utils.LMImageLoader;

public class ChangePhoneNumDialog extends DialogFragment {
    private EditText getcheckCodeET;
    private Context mContext;
    private Button sendSmsBtn;//发送验证码按钮，需要限制时间
    private EditText phoneET;
    private AlertDialog dialog;
    private SendValidateCodeResponse mSendValidateCodeResponse;
    private ProgressDialog mProgDialog;
    private int from = -1;//为MOVECARCODE时只回传手机号码，不提交

    public static final int MOVECARCODE = 100;

    /**
     * Set this before the user presses OK. Any other value, including the default -1, makes OK
     * call submitphone instead of returning the number directly.
     */
    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * Assigned only when a send request returns "100". checkEditText requires the typed SMS code
     * to equal it exactly.
     */
    private String checkCodeFromWeb = "";

    private UpdateMobileResponse mUpdateMobileResponse;
    private ChangePhoneListener mListener = null;


    public void setChangePhoneListener(ChangePhoneListener l) {

        mListener = l;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // This cached manager is used only in the MOVECARCODE branch of the OK handler.
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 取得layout文件
        View diaView = getActivity().getLayoutInflater().inflate(
                R.layout.dialog_change_phonenum, null);
        // 创建AlertDialog对象
        dialog = new AlertDialog.Builder(mContext).setView(diaView).create();
        TextView dialogTitle = (TextView) diaView.findViewById(R.id.dialog_title);
        TextView cancelBtn = (TextView) diaView.findViewById(R.id.alert_cancel);
        TextView okBtn = (TextView) diaView.findViewById(R.id.alert_ok);
        dialogTitle.setText(mContext.getString(R.string.changePhoneNumber));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the soft keyboard before dismissing, using phoneET's window token.
                hideKeyboard();

                dialog.dismiss();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkEditText()) {
                    // In this branch nothing is posted. If mListener is null, this branch neither
                    // reports the number nor closes the dialog.
                    if (from == MOVECARCODE) {
                        if (mListener != null) {
                            inputMethodManager.hideSoftInputFromWindow(phoneET.getWindowToken(), 0);
                            mListener.onInputComplete(phoneET.getText().toString());
                            hideKeyboard();
                            dismiss();
                        }

                    } else {
                        submitphone();
                    }

                }

            }
        });


        // initView must run before loadcaptcha, because loadcaptcha and its callbacks write to
        // captchaImage.
        initView(diaView);
        initProgress();
        loadcaptcha();
        // 返回自定义对话框
        return dialog;

    }

    /**
     * Looks the manager up again and skips hiding if the system returns null.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(phoneET.getWindowToken(), 0);
        }
    }

    /**
     * The spinner cannot be cancelled by the user; submitphone shows it while the request runs and
     * hides it when the request finishes.
     */
    private void initProgress() {
        mProgDialog = new ProgressDialog(mContext);
        String str = mContext.getString(R.string.Common_service_loading);
        mProgDialog.setMessage(str);
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    public void initView(View parent) {
        phoneET = (EditText) parent.findViewById(R.id.phoneET);
        sendSmsBtn = (Button) parent.findViewById(R.id.changephone_getcheckcodeBtn);
        // Checks run in order: the number is not empty, the number passes CheckInputUtil, and the
        // captcha is exactly 4 characters. For example, the captcha "ab3" stops at the last check
        // with the captchaHint toast.
        sendSmsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!phoneET.getText().toString().equals("")) {
                    if (CheckInputUtil.checkPhoneNumber(phoneET.getText().toString())) {

                        String captcha = captchaCodeEditText.getText().toString();
                        if (!TextUtils.isEmpty(captcha) && captcha.length() == 4) {
                            // The uid argument is the logged-in user's current mobile, taken from
                            // the user service; the second argument is the newly typed number.
                            querySmsCheckcode(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getMobile(), phoneET.getText().toString(), captcha);
                        } else {
                            ToastUtil.showToast(mContext, mContext.getString(R.string.captchaHint));
                        }


                    } else {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.phoneNumberError));
                    }
                } else {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.phone_number_null_warning));
                }
            }
        });
        getcheckCodeET = (EditText) parent.findViewById(R.id.changephone_sms_check_key);

        captchaCodeEditText = (EditText) parent.findViewById(R.id.captchaCode);
        captchaImage = (ImageView) parent.findViewById(R.id.captchaImage);

        // The image starts unclickable, and loadcaptcha's onFinish enables it. A tap disables it
        // before reloading, so repeated taps cannot start overlapping captcha requests.
        captchaImage.setClickable(false);
        captchaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (captchaImage.isClickable()) {
                    captchaImage.setClickable(false);
                    loadcaptcha();
                }
            }
        });

    }


    /**
     * 点击发送验证码
     */
    public void querySmsCheckcode(String uid, String phoneNumber, String captcha) {
        // The button is disabled and greyed for the duration of the request; this callback's
        // onFinish restores it unless a countdown has started.
        sendSmsBtn.setEnabled(false);
        sendSmsBtn.setBackground(getResources().getDrawable(R.drawable.shape_corners_gray));
        SendValidateCodeRequest qr = new SendValidateCodeRequest();
        qr.setPhoneNumber(phoneNumber);
        qr.setUid(uid);
        qr.setCaptcha(captcha);
        qr.setType("2");//更换手机号码
        LmkjHttpUtil.post(qr, 10000, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            // Held per request inside this callback. onSuccess sets it when the countdown starts,
            // so that onFinish leaves the button to MyCountTimer instead of re-enabling it.
            private boolean countStarted = false;
            @Override
            public void onFinish() {
                super.onFinish();
                if (!countStarted) {
                    sendSmsBtn.setEnabled(true);
                    sendSmsBtn.setBackground(mContext.getDrawable(R.drawable.selector_yuanjiao_body_background));
                }


                // Each send attempt, whether it succeeds or fails, ends with a new captcha image
                // being requested.
                loadcaptcha();

            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // An HTML page in the reply counts as a service error; the captcha is still
                // reloaded by onFinish.
                if (result.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                mSendValidateCodeResponse = ProjectionApplication.getGson().fromJson(result, SendValidateCodeResponse.class);
                if ("100".equals(mSendValidateCodeResponse.getResultCode())) {

                    // Keeps the code returned by the server so that checkEditText can compare it
                    // with what the user types.
                    checkCodeFromWeb = mSendValidateCodeResponse.getValidateCode();
                    MyCountTimer myCountTimer = new MyCountTimer(sendSmsBtn, 0xFFF30008, 0xFF969696);
                    countStarted = true;
                    myCountTimer.start();
                } else {
                    //请求错误，提示错误Message
                    sendSmsBtn.setEnabled(true);
                    sendSmsBtn.setBackground(mContext.getDrawable(R.drawable.selector_yuanjiao_body_background));
                    ErrorPrompt.showErrorPrompt(mSendValidateCodeResponse.getResultCode(), mSendValidateCodeResponse.getErrorMessage());
                    return;
                }

            }
        });
    }

    private ImageView captchaImage;
    private EditText captchaCodeEditText;

    /**
     * Shows the loading placeholder first, then requests a captcha keyed by the current user's
     * mobile. On success the placeholder is replaced by the decoded image; on failure a refresh
     * image is shown instead.
     */
    private void loadcaptcha() {
        LMImageLoader.loadImage(this, Integer.valueOf(R.drawable.loading_captcha), captchaImage);
        QueryCaptchaRequest qr = new QueryCaptchaRequest();
        qr.setUid(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getMobile());
        LmkjHttpUtil.post(qr, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();

            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    QueryCaptchaResponse obj = ProjectionApplication.getGson().fromJson(result, QueryCaptchaResponse.class);
                    if (obj != null && !TextUtils.isEmpty(obj.getResultCode())) {
                        if ("100".equals(obj.getResultCode())) {

                            // The reply may arrive after the dialog has closed, so the image is
                            // loaded only while the fragment is still added and not detached.
                            if (obj.getCaptchaImage() != null && captchaImage != null && !TextUtils.isEmpty(obj.getCaptchaImage()) && ChangePhoneNumDialog.this.isAdded() && !ChangePhoneNumDialog.this.isDetached()) {
                                // The captcha arrives as Base64 text; it is decoded to bytes and
                                // Glide loads it as a bitmap.
                                Glide.with(ChangePhoneNumDialog.this).asBitmap().load(Base64.decode(obj.getCaptchaImage(), Base64.DEFAULT)).into(captchaImage);
                            }

                        } else {
                            ErrorPrompt.showErrorPrompt(obj.getResultCode(), obj.getErrorMessage());
                        }
                    } else {
                        // A null reply or a blank result code gets a generic service-error toast;
                        // a parse exception below ends in the same toast.
                        ToastUtil.showToast(getActivity(), "服务错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getActivity(), "服务错误");

                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ErrorPrompt.showMessage(strMsg);
                // Shows the refresh image; onFinish then makes it tappable so the user can retry.
                LMImageLoader.loadImage(ChangePhoneNumDialog.this, Integer.valueOf(R.drawable.captcha_ref), captchaImage);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs on every outcome, so the captcha image can always be tapped again once a
                // request ends.
                captchaImage.setClickable(true);
            }
        });
    }

    /**
     * 提交手机号码
     */
    public void submitphone() {
        // Only the new number is posted; the SMS code was already compared on the device by
        // checkEditText.
        UpdateMobileRequest qr = new UpdateMobileRequest();
        qr.setUserMobile(phoneET.getText().toString());
        LmkjHttpUtil.post(qr, 10000, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mProgDialog != null) {
                    String str = mContext.getString(R.string.submitIng);
                    mProgDialog.setMessage(str);
                    mProgDialog.show();

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null) {
                    mProgDialog.cancel();
                }
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (result.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                mUpdateMobileResponse = ProjectionApplication.getGson().fromJson(result, UpdateMobileResponse.class);
                if ("100".equals(mUpdateMobileResponse.getResultCode())) {
                    //请求成功
                    if (mListener != null) {
                        // The keyboard is hidden only when a listener is set, but the dialog
                        // closes on every "100" reply.
                        mListener.onInputComplete(phoneET.getText().toString());
                        hideKeyboard();
                    }
                    dialog.dismiss();
                } else {
                    //请求错误，提示错误Message
                    ErrorPrompt.showErrorPrompt(mUpdateMobileResponse.getResultCode(), mUpdateMobileResponse.getErrorMessage());
                    return;
                }

            }
        });
    }

    /**
     * Checks run in order and stop at the first failure. Blankness is tested on the trimmed
     * number, but the format check uses the raw text. For example, "   " fails the first check,
     * while a valid number with a wrong SMS code fails only the last one.
     */
    private boolean checkEditText() {
        boolean b = true;
        if (phoneET.getText().toString().trim().length() <= 0) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.phone_number_null_warning));
            b = false;
        } else if (!CheckInputUtil.checkPhoneNumber(phoneET.getText().toString())) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.phoneNumberError));
            b = false;
        }
        else if (getcheckCodeET.getText().toString().equals("")) {//验证码
            ToastUtil.showToast(mContext, mContext.getString(R.string.messege_code_input_warning));
            b = false;
        } else if (!getcheckCodeET.getText().toString().equals(checkCodeFromWeb)) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.messege_code_warning));
            b = false;
        }

        return b;
    }


    /**
     * Receives the new phone number, either directly in the MOVECARCODE flow or after the server
     * accepts the change.
     */
    public interface ChangePhoneListener {
        void onInputComplete(String data);
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    InputMethodManager inputMethodManager;


}
