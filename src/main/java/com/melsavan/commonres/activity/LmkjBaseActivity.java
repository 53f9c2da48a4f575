/*
 * Base activity for MVP screens. initData first wires the shared title bar, taking the title text
 * and back button state from the subclass, and then hands over to initActivity. It also implements
 * the IView loading and message calls. It tracks the loading TDialog in mDialog, hides any
 * previous one on each showLoading, and dismisses it in hideLoading and onDestroy.
 */
package com.melsavan.commonres.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.melsavan.commonres.dialog.tdialog.TDialog;
import com.melsavan.commonres.dialog.tdialog.base.BindViewHolder;
import com.melsavan.commonres.dialog.tdialog.listener.OnBindViewListener;
import com.melsavan.frame.base.BaseActivity;
import com.melsavan.frame.mvp.IPresenter;
import com.melsavan.frame.mvp.IView;
import com.melsavan.frame.utils.ArmsUtils;

import icfw.melsavan.cn.baselib.R;

/**
 * 组件页面的基类: 布局里的标题栏(R.id.title 标题, R.id.titleLeft 返回)由 {@link #titleName()} 和
 * {@link #backButtonVisibility()} 设置, 然后调用子类的 {@link #initActivity(Bundle)};
 * 加载对话框与 {@link com.melsavan.commonres.fragment.LmkjBaseFragment} 相同
 */
public abstract class LmkjBaseActivity<P extends IPresenter> extends BaseActivity<P> implements IView {
    /**
     * The loading dialog currently shown, or null. It is package-private and cleared by
     * hideLoading.
     */
    DialogFragment mDialog;

    /**
     * @return 标题的字符串资源, 0 表示不设置标题
     */
    protected abstract int titleName();

    /**
     * @return 返回按钮的可见性(View.VISIBLE / View.INVISIBLE / View.GONE)
     */
    protected abstract int backButtonVisibility();

    /**
     * 标题栏设置完成后初始化页面
     */
    protected abstract void initActivity(@Nullable Bundle savedInstanceState);

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The title bar is set up first, so initActivity can rely on or override the title and
        // back button state.
        initTitleBar();
        initActivity(savedInstanceState);
    }

    private void initTitleBar() {
        View title = findViewById(R.id.title);
        // titleName() is called twice. A 0 result, or a layout with no TextView at R.id.title,
        // leaves the title as inflated.
        if (title instanceof TextView && titleName() != 0) {
            ((TextView) title).setText(titleName());
        }
        View back = findViewById(R.id.titleLeft);
        // Layouts without R.id.titleLeft are allowed; then backButtonVisibility() is not consulted
        // and no back handler is set.
        if (back != null) {
            back.setVisibility(backButtonVisibility());
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClick(v);
                }
            });
        }
    }

    /**
     * 标题栏返回按钮的点击处理(子类可覆写), 默认关闭页面
     */
    public void onBackClick(View v) {
        // The default is the system back action, so the title back button and the hardware back
        // key behave the same unless overridden.
        onBackPressed();
    }

    public void showLoading(final String message) {
        // Dismiss any loading dialog already showing before building a new one.
        if (mDialog != null) {
            hideLoading();
        }
        // The dialog is 300 by 300 pixels, which TDialog passes straight to the window. Touching
        // outside does not cancel it, and it is shown through the activity's support
        // FragmentManager.
        mDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.commonres_dialog_loading)
                .setHeight(300)
                .setWidth(300)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        TextView textView = holder.getView(R.id.tv);
                        textView.setText(message);
                        textView.setTextColor(getResources().getColor(R.color.text_color_black_type_4));
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Consume the back key so the loading dialog stays open
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }
                })
                .create()
                .show();
    }

    @Override
    public void showLoading() {
        // Default text used when the caller gives no message.
        showLoading("正在加载数据...");
    }

    @Override
    public void hideLoading() {
        if (mDialog != null) {
            // Allowing state loss lets hiding work even after onSaveInstanceState, when a plain
            // dismiss would throw.
            mDialog.dismissAllowingStateLoss();
            mDialog = null;
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArmsUtils.makeText(this, message);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a loading dialog that is still showing before the activity goes, so it is not
        // left attached to a destroyed host.
        hideLoading();
        super.onDestroy();
    }
}
