/*
 * Shows one drawable resource as the whole content of a dialog fragment, and a tap on the image or
 * outside the dialog closes it. The caller sets the resource with setDisplay before showing.
 * onSaveInstanceState and onCreateView carry the resource across recreation under the key
 * "displayRes".
 */
package cn.melsavan.icfw.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 显示一张示例图片（如行驶证）的对话框，点击图片关闭。
 */
public class ImageDialog extends DialogFragment {
    /**
     * Drawable resource id shown by onCreateView; stays 0 until setDisplay is called.
     */
    private int displayRes;

    /** 要显示的图片资源 */
    public void setDisplay(int res) {
        this.displayRes = res;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After recreation the field is back at its default, so the saved id is read back, with
        // the current value used when the key is absent.
        if (savedInstanceState != null) {
            displayRes = savedInstanceState.getInt("displayRes", displayRes);
        }
        getDialog().setCanceledOnTouchOutside(true);
        ImageView imageView = new ImageView(getActivity());
        // Lets the view resize its bounds to keep the image's aspect ratio.
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(displayRes);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return imageView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("displayRes", displayRes);
    }
}
