package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;

/**
 * 旧版页面的基类: 布局里的标题栏(R.id.title 标题, R.id.titleLeft 返回)、
 * 常用字段(mContext、pApplication、加载对话框 mProgDialog)与小工具方法
 */
public class BaseActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected ProjectionApplication pApplication;
    /**
     * 加载对话框, 由子类创建
     */
    protected ProgressDialog mProgDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        pApplication = ProjectionApplication.getInstance();
    }

    /**
     * findViewById 的简写
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T $(@IdRes int id) {
        return (T) findViewById(id);
    }

    /**
     * setTitle(int) 与 setTitle(CharSequence) 都把标题写到标题栏
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        View titleView = findViewById(R.id.title);
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        }
    }

    /**
     * 显示标题栏左侧的返回按钮, 点击时 {@link #back(View)}
     */
    public void setLeftBack() {
        View left = findViewById(R.id.titleLeft);
        if (left != null) {
            left.setVisibility(View.VISIBLE);
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back(v);
                }
            });
        }
    }

    /**
     * 返回: 关闭本页(也是布局里 android:onClick="back" 的处理方法)
     */
    public void back(View view) {
        finish();
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
