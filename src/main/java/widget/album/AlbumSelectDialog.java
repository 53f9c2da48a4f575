/*
 * Shows a bottom-anchored dialog offering "pick from album", "shoot" and "cancel", with optional
 * caller-set texts and a hint line. Callers set the listener, selectCode and the strings before
 * showing, because onCreateView reads them only once. Each click passes the current selectCode to
 * the listener. Only the album click dismisses the dialog. Every dismissal, whatever its cause,
 * reaches the listener through onDismiss.
 */
package widget.album;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import icfw.melsavan.cn.baselib.R;

import utils.LogUtils;

public class AlbumSelectDialog extends DialogFragment{

    /**
     * 图片
     */
    public static final int IMAGE = 0;

    /**
     * 视频
     */
    public static final int VIDEO = 1;

    private final String TAG = "AlbumSelectDialog";
    Context mContext;
    TextView fromAlbum, shootText, tv_hint, cancel;
    LinearLayout shootLayout;
    private Dialog dialog;
    /**
     * Read when a click happens, not when the view is built, so a change made while the dialog is
     * showing applies to the next click. Defaults to IMAGE (0).
     */
    public int selectCode = IMAGE; //区分选择的是视频还是图片
    private boolean isSelected = false; //是否选取视频或图片
    /**
     * A null or empty value hides tv_hint entirely instead of showing a blank line.
     */
    private String hint = "拍照或视频";//提示

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getSelectCode() {
        return selectCode;
    }

    public void setSelectCode(int selectCode) {
        this.selectCode = selectCode;
    }


    /**
     * The callbacks run on the UI thread. shoot and album receive selectCode unchanged.
     */
    public interface AlbumSelectListener {
        void cancel();

        void shoot(int selectCode);

        void album(int selectCode);

        void onDismiss();
    }

    AlbumSelectListener albumSelectListener;

    public AlbumSelectListener getAlbumSelectListener() {
        return albumSelectListener;
    }

    public void setAlbumSelectListener(AlbumSelectListener albumSelectListener) {
        this.albumSelectListener = albumSelectListener;
    }

    public void setContext(Context mContext){
        this.mContext = mContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate so the BottomDialog style is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.e(TAG, "onStart");
        // getDialog returns null when the fragment is not shown as a dialog, so the sizing is
        // skipped in that case. Otherwise the window spans the full screen width in pixels and its
        // height wraps the content.
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialog.getWindow().setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtils.e(TAG, "onCreateView");
        // Kept in the field so the album click can dismiss it later.
        dialog = getDialog();
        // requestFeature has to run before the dialog's content is set, which is why it is done
        // here and not after the view is returned.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent background, so only the inflated layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = inflater.inflate(R.layout.layout_album_dialog, container, false);
        //设置弹出框的底部显示在底部
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        fromAlbum = (TextView) view.findViewById(R.id.fromAlbum);
        // The caller's text replaces the layout's default only when it is non-empty.
        if (!TextUtils.isEmpty(albumString)) {
            fromAlbum.setText(albumString);
        }
        cancel = (TextView) view.findViewById(R.id.cancel);
        shootLayout = (LinearLayout) view.findViewById(R.id.shootLayout);
        shootText = (TextView) view.findViewById(R.id.shootText);
        tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        if (!TextUtils.isEmpty(shootString)) {
            shootText.setText(shootString);
        }
        if (TextUtils.isEmpty(hint)) {
            tv_hint.setVisibility(View.GONE);
        } else {
            tv_hint.setVisibility(View.VISIBLE);
            tv_hint.setText(hint);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel click only notifies the listener and does not dismiss. With no
                // listener the click does nothing.
                if (albumSelectListener != null) {
                    albumSelectListener.cancel();
                }
            }
        });

        fromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss happens only when a listener is set. Because it follows album(), the
                // listener sees album() and then onDismiss().
                if (albumSelectListener != null) {
                    albumSelectListener.album(selectCode);
                    dialog.dismiss();
                }
            }
        });

        shootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the album click, this one leaves the dialog open.
                if (albumSelectListener != null) {
                    albumSelectListener.shoot(selectCode);
                }
            }
        });
        return view;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }


    private String albumString;
    private String shootString;

    public String getAlbumString() {
        return albumString;
    }

    public void setAlbumString(String albumString) {
        this.albumString = albumString;
    }

    public String getShootString() {
        return shootString;
    }

    public void setShootString(String shootString) {
        this.shootString = shootString;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (albumSelectListener != null) {
            albumSelectListener.onDismiss();
        }
    }
}
