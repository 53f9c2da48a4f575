/*
 * Bottom dialog with take-photo, take-video and cancel buttons. The two listeners set beforehand
 * are attached to the photo and video buttons, and cancel dismisses the dialog. The window has no
 * title and a transparent background, and it spans the full width at the bottom of the screen. The
 * listeners must be set before the view is created, because onCreateView reads them only once.
 */
package widget.album;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import icfw.melsavan.cn.baselib.R;

/**
 * 底部弹框: 拍照(pListener)或拍视频(nListener), 取消关闭弹框
 */
public class CameraSelectDialog extends DialogFragment {
    Context mContext;
    private View.OnClickListener pListener;
    private View.OnClickListener nListener;

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 拍照
     */
    public void setpListener(View.OnClickListener pListener) {
        this.pListener = pListener;
    }

    /**
     * 拍视频
     */
    public void setnListener(View.OnClickListener nListener) {
        this.nListener = nListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // requestFeature must be called before content is added to the window, which is why it
        // comes first in onCreateView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent background removes the default dialog frame behind the layout.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = inflater.inflate(R.layout.layout_camera_select_dialog, container, false);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // A listener that is still null leaves its button without a click action. Only cancel
        // calls dismiss here.
        view.findViewById(R.id.takePhoto).setOnClickListener(pListener);
        view.findViewById(R.id.takeVideo).setOnClickListener(nListener);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // The width is set again once the dialog starts, with the height wrapping the content,
            // so the sheet spans the screen width.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
