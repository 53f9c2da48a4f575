/*
 * Dialog fragment that shows a captcha image fetched from the server for a uid, with an input box
 * for the code the user types. Callers set the uid, title and button listeners before showing it.
 * onCreateView wires the buttons, hides any button without a listener and starts the first load.
 * loadcaptcha shows a placeholder, posts a QueryCaptchaRequest and, on success, decodes the Base64
 * image into the ImageView; tapping the image loads a new one. The image's clickable flag works as
 * a lock so only one request runs at a time.
 */
package cn.melsavan.icfw.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.request.QueryCaptchaRequest;
import cn.melsavan.icfw.domain.response.QueryCaptchaResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.bumptech.glide.Glide;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import utils.LMImageLoader;
import utils.LogUtils;

public class CaptchaDialog extends DialogFragment {
    private final String TAG = "CaptchaDialog";
    /**
     * Applied to the dialog only in onCreateView, so changing it after the view exists has no
     * effect.
     */
    private boolean canceledOnTouchOutside = true;
    private View.OnClickListener pListener,nListener;
    private String titleString;
    TextView alertCancel,titleView,alertOk;
    EditText captchaCodeEditText;
    ImageView captchaImage;
    /**
     * Sent with every captcha request. It must be set before the dialog is shown, because
     * onCreateView starts a load at once.
     */
    private String uid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e(TAG, "onCreate");
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Holo_Dialog_NoActionBar_TransparentStyle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LogUtils.e(TAG, "onCreateDialog");
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtils.e(TAG, "onCreateView");

        // getDialog is available here because DialogFragment creates the dialog in onCreateDialog
        // before onCreateView runs.
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);

        View rootView = inflater.inflate(R.layout.dialog_captcha_alert_layout, container, false);
        titleView= rootView.findViewById(R.id.dialog_title);
        if(!TextUtils.isEmpty(titleString)){titleView.setText(titleString);}
        captchaCodeEditText=rootView.findViewById(R.id.captchaCode);
        captchaImage = rootView.findViewById(R.id.captchaImage);
        // The image starts locked, and onFinish of the request unlocks it, so taps during the
        // first load are ignored.
        captchaImage.setClickable(false);
        captchaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locks again before reloading; for example, two quick taps start only one
                // request.
                if(captchaImage.isClickable()){
                    captchaImage.setClickable(false);
                    loadcaptcha();
                }
            }
        });
        alertOk = rootView.findViewById(R.id.alert_ok);
        if(pListener!=null){
            alertOk.setOnClickListener(pListener);
        }else{
            alertOk.setVisibility(View.GONE);
        }
        alertCancel = rootView.findViewById(R.id.alert_cancel);
        if(nListener!= null){
            alertCancel.setOnClickListener(nListener);
        }else{
            alertCancel.setVisibility(View.GONE);
        }
        loadcaptcha();
        return rootView;
    }




    @Override
    public void onStart() {
        super.onStart();
        LogUtils.e(TAG, "onStart");
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Valid only after onCreateView has run; before that the EditText field is null.
     */
    public String getCaptchaCodeEditText() {
        return captchaCodeEditText.getText().toString();
    }

    /**
     * Shows the loading drawable first, so the old image is not left on screen while the new one
     * is fetched.
     */
    private void loadcaptcha(){
        LMImageLoader.loadImage(CaptchaDialog.this, R.drawable.loading_captcha, captchaImage);
        QueryCaptchaRequest request = new QueryCaptchaRequest();
        request.setUid(uid);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack(){
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {

                    QueryCaptchaResponse queryCaptchaResponse = ProjectionApplication.getGson().fromJson(content, QueryCaptchaResponse.class);
                    // A null response or an empty result code counts as a server error. Code "100"
                    // means success; any other code goes to ErrorPrompt with the server's message.
                    if (queryCaptchaResponse != null && !(TextUtils.isEmpty(queryCaptchaResponse.getResultCode()))) {
                        if ("100".equals(queryCaptchaResponse.getResultCode()) ) {
                            // Glide starts only while the fragment is still added, because the
                            // response can arrive after the dialog has closed. A null or empty
                            // image string leaves the loading drawable showing.
                            if (queryCaptchaResponse.getCaptchaImage()!=null&&captchaImage!=null&&!TextUtils.isEmpty(queryCaptchaResponse.getCaptchaImage()) &&CaptchaDialog.this.isAdded()&& !CaptchaDialog.this.isDetached()){
                                Glide.with(CaptchaDialog.this)
                                        .asBitmap()
                                        .load(Base64.decode(queryCaptchaResponse.getCaptchaImage(),Base64.DEFAULT))
                                        .into(captchaImage);
                            }
                        } else {
                            ErrorPrompt.showErrorPrompt(queryCaptchaResponse.getResultCode(), queryCaptchaResponse.getErrorMessage());
                        }
                    } else {
                        ToastUtil.showToast(getActivity(),"服务错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getActivity(),"服务错误");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);

                ErrorPrompt.showMessage(strMsg);
                // Swaps in the refresh drawable so the user can tap the image to retry.
                LMImageLoader.loadImage(CaptchaDialog.this, R.drawable.captcha_ref, captchaImage);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                captchaImage.setClickable(true);
            }
        });
    }

    public View.OnClickListener getpListener() {
        return pListener;
    }

    /**
     * Must be set before showing; without it the OK button is hidden.
     */
    public void setPositiveButton(View.OnClickListener pListener){
        this.pListener = pListener;
    }

    public View.OnClickListener getnListener() {
        return nListener;
    }

    public void setNegativeButton(View.OnClickListener nListener){
        this.nListener = nListener;
    }

    public String getTitleString() {
        return titleString;
    }

    public void setTitleString(String titleString) {
        this.titleString = titleString;
    }
}
