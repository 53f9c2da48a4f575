/*
 * Builds a dialog fragment that shows an animated image above an optional title, message and up to
 * two buttons, all set through chained setters that only store fields. Only initView reads those
 * fields, so the setters must be called before the dialog's view is created; later calls do not
 * change what is shown. Each button runs its listener if one was given, and otherwise dismisses
 * the dialog. The view fields are filled by the binding class before initView uses them.
 */
package com.melsavan.commonres.dialog.gifDialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melsavan.commonres.dialog.LmkjBaseDialogFragment;
import com.melsavan.frame.imageloader.glide.ImageConfigImpl;
import com.melsavan.frame.utils.ArmsUtils;

import icfw.melsavan.cn.baselib.R;
import icfw.melsavan.cn.baselib.R2;

public class GifDialog extends LmkjBaseDialogFragment {

    @BindView(R2.id.gifDialogImageView)
    ImageView gifImageView;
    @BindView(R2.id.title)
    TextView title1;
    @BindView(R2.id.message)
    TextView message1;
    @BindView(R2.id.alert_ok)
    Button pBtn;
    @BindView(R2.id.alert_cancel)
    Button nBtn;

    private String title;
    private String message;

    private String positiveBtnText;
    private String negativeBtnText;

    private GifDialogListener okListener;
    private GifDialogListener cancleListener;

    /**
     * Stays 0 when setGifResource is never called, and is then passed to the loader as the
     * placeholder unchanged.
     */
    int gifImageResource;
    /**
     * Defaults let the back press cancel, while outside taps are ignored unless
     * setCanceledOnTouchOutside(true) is called.
     */
    private boolean cancel = true;
    private boolean canceledOnTouchOutside = false;

    /**
     * Strings go to Color.parseColor, so "#FF5722" works while an unparseable value throws
     * IllegalArgumentException in initView.
     */
    private String pBtnColor;
    private String nBtnColor;

    @Override
    public int viewResource() {
        return R.layout.commonres_dialog_gif;
    }

    @Override
    public void initView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // The gif resource is shown through the placeholder of the image loader
        ArmsUtils.obtainAppComponentFromContext(gifImageView.getContext())
                .imageLoader()
                .loadImage(gifImageView.getContext(), ImageConfigImpl
                        .builder()
                        .placeholder(gifImageResource)
                        .imageView(gifImageView)
                        .build());

        // TextUtils.isEmpty treats null and "" alike, so an empty title hides the view instead of
        // leaving a blank line.
        if (!TextUtils.isEmpty(title))
            title1.setText(title);
        else title1.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(message))
            message1.setText(message);
        else message1.setVisibility(View.GONE);

        // Buttons only check for null: setPositiveBtnText("") keeps a visible button with no
        // label, while leaving it unset hides the button.
        if (positiveBtnText != null)
            pBtn.setText(positiveBtnText);
        else pBtn.setVisibility(View.GONE);

        if (negativeBtnText != null)
            nBtn.setText(negativeBtnText);
        else nBtn.setVisibility(View.GONE);

        if (pBtnColor != null)
            pBtn.setBackgroundColor(Color.parseColor(pBtnColor));

        if (nBtnColor != null)
            nBtn.setBackgroundColor(Color.parseColor(nBtnColor));


        // When okListener is set, the click does not dismiss, so dismissal is left to the
        // listener's code.
        pBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okListener != null)
                    okListener.OnClick();
                else
                    GifDialog.super.dismiss();

            }
        });

        nBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancleListener != null)
                    cancleListener.OnClick();
                else
                    GifDialog.super.dismiss();

            }
        });

        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
        getDialog().setCancelable(cancel);
    }


    /**
     * Each setter returns this so calls chain, e.g. new
     * GifDialog().setTitle("Loading").setGifResource(id).
     */
    public GifDialog setMessage(String message) {
        this.message = message;
        return this;
    }


    public GifDialog setPositiveBtnText(String positiveBtnText) {
        this.positiveBtnText = positiveBtnText;
        return this;
    }

    public GifDialog setPositiveBtnBackground(String pBtnColor) {
        this.pBtnColor = pBtnColor;
        return this;
    }

    public GifDialog setNegativeBtnText(String negativeBtnText) {
        this.negativeBtnText = negativeBtnText;
        return this;
    }


    public GifDialog setNegativeBtnBackground(String nBtnColor) {
        this.nBtnColor = nBtnColor;
        return this;
    }

    /**
     * Takes the nested GifDialogListener, not the top-level interface of the same name.
     */
    public GifDialog OnOkClicked(GifDialogListener okListener) {
        this.okListener = okListener;
        return this;
    }

    public GifDialog OnCancleClicked(GifDialogListener cancleListener) {
        this.cancleListener = cancleListener;
        return this;
    }


    public GifDialog isCancellable(boolean cancel) {
        this.cancel = cancel;
        return this;
    }

    public GifDialog setGifResource(int resExternalMovieGif) {
        this.gifImageResource = resExternalMovieGif;
        return this;
    }

    public GifDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public GifDialog setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        this.canceledOnTouchOutside = isCanceledOnTouchOutside;
        return this;
    }

    public interface GifDialogListener {
        void OnClick();
    }

}
