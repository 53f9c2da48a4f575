/*
 * A base fragment for presenter-driven screens that shows and hides one modal loading dialog at a
 * time, and passes closing itself and launching activities to the view interface's default
 * methods. showLoading replaces any dialog already held in mDialog, and hideLoading dismisses it
 * and clears the reference. onDestroyView calls hideLoading, so a dialog does not outlive the
 * fragment's view.
 */
package com.melsavan.commonres.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.melsavan.commonres.dialog.tdialog.TDialog;
import com.melsavan.commonres.dialog.tdialog.base.BindViewHolder;
import com.melsavan.commonres.dialog.tdialog.listener.OnBindViewListener;
import com.melsavan.frame.base.BaseFragment;
import com.melsavan.frame.mvp.IPresenter;
import com.melsavan.frame.mvp.IView;

import icfw.melsavan.cn.baselib.R;

public abstract class LmkjBaseFragment<P extends IPresenter> extends BaseFragment<P> implements IView {
    /**
     * The dialog currently on screen, or null when none; only showLoading sets it and only
     * hideLoading clears it.
     */
    DialogFragment mDialog;
    @Override
    public void showLoading(String message) {
        // Dismisses an earlier dialog first, so repeated calls leave one dialog rather than
        // stacking them.
        if (mDialog != null) {
            hideLoading();
        }
        // Builds a 300 by 300 dialog that a tap outside cannot cancel; the value returned by
        // show() is what is stored here.
        mDialog = new TDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.commonres_dialog_loading)
                .setHeight(300)
                .setWidth(300)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        TextView textView = (TextView) holder.getView(R.id.tv);
                        // The message is the one captured from the showLoading argument when the
                        // layout is bound.
                        textView.setText(message);
                        textView.setTextColor(getResources().getColor(R.color.text_color_black_type_4));
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Consume the back key so the loading dialog stays open
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        }
                        return false;
                    }
                })
                .create()
                .show();
    }
    @Override
    public void showLoading() {
        // Falls back to a fixed default text when no message is given.
        showLoading("正在加载数据...");
    }
    @Override
    public void hideLoading() {
        if (mDialog != null) {
            // dismissAllowingStateLoss can run even after the fragment's state has been saved,
            // where a plain dismiss would throw.
            mDialog.dismissAllowingStateLoss();
            mDialog = null;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoading();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void killMyself() {
        IView.super.killMyself();
    }
    @Override
    public void launchActivity(Intent intent) {
        IView.super.launchActivity(intent);
    }
}
