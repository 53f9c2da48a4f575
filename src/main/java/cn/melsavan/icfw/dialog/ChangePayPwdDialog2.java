/*
 * Builds a dialog where the user enters a new payment password, confirms it and sends it to the
 * server. onCreateDialog inflates the layout, wires two show/hide toggles and the cancel and OK
 * buttons, then calls initView to bind the two password fields and initProgress to prepare a
 * spinner. OK runs checkEditText and, if it passes, submitPwd posts an UpdatePwdRequest of type
 * "2". A result code of "100" hands the typed password to the registered SetPayPwdListener and
 * closes the dialog; any other code shows the server's error and leaves the dialog open.
 */
package cn.melsavan.icfw.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.request.userSetting.UpdatePwdRequest;
import cn.melsavan.icfw.domain.response.UpdatePwdResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.view.IconicsImageView;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import iconfont.VfacFont;

public class ChangePayPwdDialog2 extends DialogFragment {
    private EditText getcheckCodeET, getcheckCodeET_sure;
    private Context mContext;
    private Button sendSmsBtn;
    private EditText phoneET;
    private AlertDialog dialog;
    private ProgressDialog mProgDialog;
    private String hasSetPayPassword = "0";


    /**
     * The framework recreates fragments through this public no-argument constructor, so after such
     * a recreation hasSetPayPassword holds its default "0".
     */
    public ChangePayPwdDialog2() {
    }

    public ChangePayPwdDialog2(String hasSetPayPassword) {
        this.hasSetPayPassword = hasSetPayPassword;
    }

    /**
     * When no listener is set, a successful submit just closes the dialog without reporting the
     * password.
     */
    private SetPayPwdListener mListener = null;


    public void setPayPwdListener(SetPayPwdListener l) {

        mListener = l;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is assigned here, and getIcon, initProgress and every click handler below
        // depend on it.
        mContext = getActivity();
        // 取得layout文件
        View diaView = getActivity().getLayoutInflater().inflate(
                R.layout.dialog_change_paypwd2, null);
        // 创建AlertDialog对象
        dialog = new AlertDialog.Builder(mContext).setView(diaView).create();

        final IconicsImageView showPwd = (IconicsImageView) diaView.findViewById(R.id.showPwd);
        // The tag records the toggle state: "true" means the field is masked. It starts as "true"
        // to match the masked input type that initView sets.
        showPwd.setTag("true");
        showPwd.setIcon(getIcon(VfacFont.Icon.fon_login_hide_password, 20, mContext.getResources().getColor(R.color.gray)));

        final IconicsImageView showPwd_sure = (IconicsImageView) diaView.findViewById(R.id.showPwd_sure);
        showPwd_sure.setTag("true");
        showPwd_sure.setIcon(getIcon(VfacFont.Icon.fon_login_hide_password, 20, mContext.getResources().getColor(R.color.gray)));

        TextView dialogTitle = (TextView) diaView.findViewById(R.id.dialog_title);
        TextView cancelBtn = (TextView) diaView.findViewById(R.id.alert_cancel);
        TextView okBtn = (TextView) diaView.findViewById(R.id.alert_ok);


        showPwd.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // A null tag is treated like "true", so the first tap always reveals the text.
                if (showPwd.getTag() == null || showPwd.getTag().equals("true")) {

                    showPwd.setTag("false");

                    // setInputType replaces the whole type, so the TYPE_CLASS_TEXT bit must be
                    // given again with the visible-password variation.
                    getcheckCodeET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                    showPwd.setIcon(getIcon(VfacFont.Icon.fon_login_show_password, 20, mContext.getResources().getColor(R.color.body)));
                } else {
                    showPwd.setTag("true");
                    getcheckCodeET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);


                    showPwd.setIcon(getIcon(VfacFont.Icon.fon_login_hide_password, 20, mContext.getResources().getColor(R.color.gray)));
                }

            }

        });


        showPwd_sure.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // Same toggle as above, but for the confirmation field, with its own independent
                // tag.
                if (showPwd_sure.getTag() == null || showPwd_sure.getTag().equals("true")) {

                    showPwd_sure.setTag("false");

                    getcheckCodeET_sure.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                    showPwd_sure.setIcon(getIcon(VfacFont.Icon.fon_login_show_password, 20, mContext.getResources().getColor(R.color.body)));
                } else {
                    showPwd_sure.setTag("true");
                    getcheckCodeET_sure.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);


                    showPwd_sure.setIcon(getIcon(VfacFont.Icon.fon_login_hide_password, 20, mContext.getResources().getColor(R.color.gray)));
                }

            }

        });


        dialogTitle.setText("设置支付密码");
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // When validation fails, checkEditText has already shown a toast and the dialog stays open
        // for correction.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkEditText()) {
                    submitPwd();
                }
            }
        });
        // The toggles and OK read getcheckCodeET and getcheckCodeET_sure, which stay null until
        // this call binds them. Binding them after the listeners are attached still works, because
        // the handlers run only on later taps.
        initView(diaView);
        initProgress();
        return dialog;

    }

    /**
     * Draws the given glyph at size dp in color; it is used for every toggle icon state.
     */
    private IconicsDrawable getIcon(IIcon i, int size, int color) {
        return new IconicsDrawable(mContext)
                .icon(i)
                .sizeDp(size)
                .color(color);
    }


    /**
     * The spinner cannot be cancelled by the user. It is not shown here: submitPwd's onPreStart
     * shows it and onFinish cancels it.
     */
    private void initProgress() {
        mProgDialog = new ProgressDialog(mContext);
        String str = mContext.getString(R.string.Common_service_loading);
        mProgDialog.setMessage(str);
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    public void initView(View parent) {
        getcheckCodeET = (EditText) parent.findViewById(R.id.changephone_sms_check_key);
        getcheckCodeET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        getcheckCodeET_sure = (EditText) parent.findViewById(R.id.changephone_sms_check_key_sure);
        getcheckCodeET_sure.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        getcheckCodeET.setHint("请输入新的支付密码");
        getcheckCodeET_sure.setHint("确认新的支付密码");
    }

    private UpdatePwdResponse mUpdatePwdResponse;

    /**
     * 提交
     */
    public void submitPwd() {
        // Only the first field is sent, because checkEditText has already required the
        // confirmation to match it.
        UpdatePwdRequest qr = new UpdatePwdRequest();
        qr.setUserNewPwd(getcheckCodeET.getText().toString());
        qr.setType("2");//支付密码
        LmkjHttpUtil.post(qr, 10000, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                // The loading text is replaced with the submitting text before the spinner
                // appears.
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
                // A reply containing an HTML doctype is treated as a service error and is never
                // passed to Gson.
                if (result.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }

                mUpdatePwdResponse = ProjectionApplication.getGson().fromJson(result, UpdatePwdResponse.class);
                // "100" is the only code handled as success.
                if ("100".equals(mUpdatePwdResponse.getResultCode())) {
                    //请求成功
                    if (mListener != null) {
                        // The password is read from the field again at reply time, not captured
                        // when the request was sent.
                        mListener.onInputComplete(getcheckCodeET.getText().toString());
                    }
                    dialog.dismiss();
                } else {
                    //请求错误，提示错误Message
                    ErrorPrompt.showErrorPrompt(mUpdatePwdResponse.getResultCode(), mUpdatePwdResponse.getErrorMessage());
                    return;
                }

            }
        });
    }

    /**
     * @return 新密码不为空、不少于6位且两次输入相同时为true
     */
    private boolean checkEditText() {
        // Checks run in order and stop at the first failure, so only one toast appears. For
        // example, "12345" fails the length check (5 < 6); "abcdef" against a confirmation of
        // "abcdeg" passes the length check but fails the match.
        boolean b = true;


        if (getcheckCodeET.getText().toString().equals("")) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.messege_code_input_warning));
            b = false;
        } else if (getcheckCodeET.getText().toString().length() == 0) {
            ToastUtil.showToast(mContext, "新密码不能为空");
            b = false;
        } else if (getcheckCodeET.getText().toString().length() < 6) {
            ToastUtil.showToast(mContext, "新密码不能小于6位");
            b = false;
        }

        else if (!getcheckCodeET.getText().toString().equals(getcheckCodeET_sure.getText().toString())) {
            ToastUtil.showToast(mContext, "两次输入的密码不一致");
            b = false;
        }

        return b;
    }


    /**
     * Receives the new payment password as plain text after the server accepts it.
     */
    public interface SetPayPwdListener {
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


}
