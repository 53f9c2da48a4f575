/*
 * Configurable dialog whose Builder writes straight into one TDialog instance: layout, size in
 * pixels, outside-touch cancelling, clickable view ids and listeners. show() adds the dialog to
 * the given FragmentManager. onCreateView then wires click handlers for the registered ids and
 * runs the bind callback. onStart applies the window size, transparent background, dim and key
 * listener. Layout, size, cancel flag and ids survive recreation through the saved-state bundle,
 * but the listeners do not; after a restore they are null and their callbacks are skipped.
 */
package com.melsavan.commonres.dialog.tdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.melsavan.commonres.dialog.LmkjBaseDialogFragment;
import com.melsavan.commonres.dialog.tdialog.base.BindViewHolder;
import com.melsavan.commonres.dialog.tdialog.listener.OnBindViewListener;
import com.melsavan.commonres.dialog.tdialog.listener.OnViewClickListener;

/**
 * 通用对话框: 由 {@link Builder} 给出布局、尺寸和回调, {@link #show()} 显示
 */
public class TDialog extends LmkjBaseDialogFragment {
    /**
     * The manager passed to the Builder; show() and the early-dismiss path commit through it.
     * After recreation, onCreate replaces it with getFragmentManager().
     */
    private FragmentManager fragmentManager;
    private int layoutRes;
    /**
     * Width and height default to WRAP_CONTENT, and outside touches cancel by default, when the
     * Builder leaves them unset.
     */
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    private boolean cancelableOutside = true;
    private int[] ids;
    private OnBindViewListener onBindViewListener;
    private OnViewClickListener onViewClickListener;
    private DialogInterface.OnKeyListener onKeyListener;

    @Override
    public int viewResource() {
        return layoutRes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on restore. A fresh dialog keeps what the Builder set, while a recreated one
        // reads the values saved by onSaveInstanceState.
        if (savedInstanceState != null) {
            fragmentManager = getFragmentManager();
            layoutRes = savedInstanceState.getInt("tdialog_layoutRes");
            // The current field values are passed as defaults, so a missing key keeps the field as
            // initialised.
            width = savedInstanceState.getInt("tdialog_width", width);
            height = savedInstanceState.getInt("tdialog_height", height);
            cancelableOutside = savedInstanceState.getBoolean("tdialog_cancelableOutside", cancelableOutside);
            ids = savedInstanceState.getIntArray("tdialog_ids");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tdialog_layoutRes", layoutRes);
        outState.putInt("tdialog_width", width);
        outState.putInt("tdialog_height", height);
        outState.putBoolean("tdialog_cancelableOutside", cancelableOutside);
        outState.putIntArray("tdialog_ids", ids);
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call inflates viewResource() and binds views before the holder wraps the root
        // view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        final BindViewHolder viewHolder = new BindViewHolder(view, this);
        if (ids != null) {
            for (int id : ids) {
                View child = viewHolder.getView(id);
                // Ids not present in this layout are skipped instead of failing.
                if (child == null) {
                    continue;
                }
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so a null listener makes the click
                        // do nothing.
                        if (onViewClickListener != null) {
                            onViewClickListener.onViewClick(viewHolder, v, TDialog.this);
                        }
                    }
                });
            }
        }
        if (onBindViewListener != null) {
            // Runs after click wiring, so bind code may replace a registered view's click
            // listener.
            onBindViewListener.bindView(viewHolder);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment has no dialog, and then none of the window
        // settings apply.
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(cancelableOutside);
        if (onKeyListener != null) {
            getDialog().setOnKeyListener(onKeyListener);
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own background visible, and
            // a dim of 0.2 keeps the content behind visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            params.dimAmount = 0.2f;
            params.gravity = Gravity.CENTER;
            // onStart runs after the dialog has been created, so its window is available for these
            // attributes here.
            window.setAttributes(params);
        }
    }

    /**
     * 显示对话框(允许在状态保存后提交)
     */
    public TDialog show() {
        // Committing with state loss allowed means showing after onSaveInstanceState does not
        // throw, but the add may be lost if the activity is then recreated.
        fragmentManager.beginTransaction().add(this, "TDialog").commitAllowingStateLoss();
        return this;
    }

    /**
     * show() 的提交尚未执行时, 关闭就是撤回这次添加
     */
    @Override
    public void dismiss() {
        // The remove is queued after the pending add on the same manager, so the two transactions
        // run in order and cancel out.
        if (getFragmentManager() == null) {
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (getFragmentManager() == null) {
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        super.dismissAllowingStateLoss();
    }

    public static class Builder {
        /**
         * Every setter writes into this one instance, so create() returns it, and calling create()
         * twice yields the same dialog.
         */
        private final TDialog dialog = new TDialog();

        public Builder(FragmentManager fragmentManager) {
            dialog.fragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(@LayoutRes int layoutRes) {
            dialog.layoutRes = layoutRes;
            return this;
        }

        /**
         * @param width 宽度(px)
         */
        public Builder setWidth(int width) {
            dialog.width = width;
            return this;
        }

        /**
         * @param height 高度(px)
         */
        public Builder setHeight(int height) {
            dialog.height = height;
            return this;
        }

        /**
         * 宽度按屏幕宽度的比例
         */
        public Builder setScreenWidthAspect(Context context, float widthAspect) {
            // Example: a widthPixels of 1080 with an aspect of 0.8 gives a width of 864 px; the
            // height is left as set.
            dialog.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthAspect);
            return this;
        }





        public Builder setCancelableOutside(boolean cancelableOutside) {
            dialog.cancelableOutside = cancelableOutside;
            return this;
        }

        /**
         * 登记点击事件由 {@link OnViewClickListener} 处理的控件
         */
        public Builder addOnClickListener(int... ids) {
            // Replaces, rather than merges with, any earlier ids. The array is stored as passed
            // and saved with the instance state.
            dialog.ids = ids;
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            dialog.onBindViewListener = listener;
            return this;
        }

        public Builder setOnViewClickListener(OnViewClickListener listener) {
            dialog.onViewClickListener = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener keyListener) {
            dialog.onKeyListener = keyListener;
            return this;
        }


        public TDialog create() {
            return dialog;
        }
    }
}
