/*
 * Dialog that shows an image captcha for a stored uid and lets the user type the code. initView
 * wires the image, hides the OK or cancel button when its listener is null, sets the title and
 * starts the first load. loadcaptcha shows a loading image, posts a QueryCaptchaRequest with the
 * uid and, on success, decodes the Base64 image into the ImageView. The chained setters and setUid
 * must run before the view is created, since initView reads the listeners and title only there and
 * its load sends the uid.
 */
package cn.melsavan.module_login.mvp.ui.dialog;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.melsavan.module_login.R;
import cn.melsavan.module_login.R2;
import cn.melsavan.module_login.mvp.model.api.QueryCaptchaRequest;
import cn.melsavan.module_login.mvp.model.response.QueryCaptchaResponse;

import com.bumptech.glide.Glide;
import com.melsavan.commonres.dialog.LmkjBaseDialogFragment;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.http.exception.ApiException;
import com.melsavan.frame.http.subsciber.BaseSubscriber;
import com.melsavan.frame.utils.ArmsUtils;

public class CaptchaDialog extends LmkjBaseDialogFragment {
    @BindView(R2.id.captchaCode)
    EditText captchaCodeEditText;
    @BindView(R2.id.captchaImage)
    ImageView captchaImage;
    @BindView(R2.id.dialog_title)
    TextView titleView;
    @BindView(R2.id.alert_ok)
    TextView alertOk;
    @BindView(R2.id.alert_cancel)
    TextView alertCancel;
    /**
     * Sent with every captcha request; it goes out as null if setUid was not called first.
     */
    private String uid;
    private boolean canceledOnTouchOutside = true;
    /**
     * Read only in initView; a null listener hides its button instead of leaving it without an
     * action.
     */
    private View.OnClickListener pListener;
    private View.OnClickListener nListener;
    private String titleString;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The image starts unclickable. The clickable flag guards against overlapping loads: a tap
        // reloads only after the previous load has finished.
        captchaImage.setClickable(false);
        captchaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (captchaImage.isClickable()) {
                    captchaImage.setClickable(false);
                    loadcaptcha();
                }
            }
        });
        // Listeners set after initView has run are never attached, because this is the only place
        // they are read.
        if (pListener != null) {
            alertOk.setOnClickListener(pListener);
        } else {
            alertOk.setVisibility(View.GONE);
        }
        if (nListener != null) {
            alertCancel.setOnClickListener(nListener);
        } else {
            alertCancel.setVisibility(View.GONE);
        }
        titleView.setText(titleString);
        loadcaptcha();
    }

    @Override
    public int viewResource() {
        return R.layout.commonres_dialog_captcha;
    }

    public void loadcaptcha() {
        // The loading image replaces the current captcha at once, so a stale code is not shown
        // while the new one is fetched.
        LMImageLoader.loadImage(this,R.drawable.commonres_loading_captcha,captchaImage);
        QueryCaptchaRequest request = new QueryCaptchaRequest();
        request.setUid(uid);
        // The HTTP helper is reached through the activity's application context, so the dialog
        // must still be attached to an activity here; the subscription is handed to addDispose.
        addDispose(ArmsUtils.obtainAppComponentFromContext(getActivity().getApplicationContext()).LmkjHttpUtil().post(request, QueryCaptchaResponse.class).subscribeWith(new BaseSubscriber<QueryCaptchaResponse>() {
            @Override
            public void onError(ApiException e) {
                ArmsUtils.makeText(getActivity().getApplicationContext(), e.getDisplayMessage());
                // On failure a refresh image is shown and the image is made clickable again, so
                // tapping it retries.
                LMImageLoader.loadImage(CaptchaDialog.this,R.drawable.commonres_captcha_ref,captchaImage);
                captchaImage.setClickable(true);
            }

            @Override
            public void onNext(QueryCaptchaResponse t) {
                super.onNext(t);
                // Base64.decode throws IllegalArgumentException if the returned string is not
                // valid Base64, and onNext has no guard against that.
                byte[] imageBase64 = Base64.decode(t.getCaptchaImage(), Base64.DEFAULT);
                // The raw bytes are given straight to Glide, which decodes them as a bitmap into
                // the captcha view.
                Glide.with(CaptchaDialog.this).asBitmap().load(imageBase64).into(captchaImage);
                // Re-enabled once the load has finished, so the next tap fetches a fresh
                // captcha.
                captchaImage.setClickable(true);
            }
        }));
    }

    public CaptchaDialog setPositiveButton(View.OnClickListener pListener) {
        this.pListener = pListener;
        return this;
    }

    public CaptchaDialog setNegativeButton(View.OnClickListener nListener) {
        this.nListener = nListener;
        return this;
    }

    public CaptchaDialog setTitleString(String titleString) {
        this.titleString = titleString;
        return this;
    }

    public CaptchaDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns the typed text as it stands, possibly empty; it is neither trimmed nor validated.
     */
    public String getCaptchaCodeEditText() {
        return captchaCodeEditText.getText().toString();
    }
}
