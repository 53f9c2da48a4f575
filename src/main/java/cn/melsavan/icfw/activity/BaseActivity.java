/*
 * Base for legacy screens: onCreate fills mContext and pApplication, title changes are routed into
 * the layout's title bar, and small helpers handle the back button and the keyboard. Title
 * handling depends on call order. setTitle sets titleSet before the framework calls
 * onTitleChanged, and shownTitle remembers the last text written so that a repeat notification is
 * ignored. barView keeps title updates out of list rows and input fields that reuse the same ids.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;

/**
 * 旧版页面的基类: 布局里的标题栏(R.id.title 标题, R.id.titleLeft 返回)、
 * 常用字段(mContext、pApplication、加载对话框 mProgDialog)与小工具方法
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Evaluated per instance, so each subclass logs under its own simple class name.
     */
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
        // Both fields are set after super.onCreate, so subclasses can use them only once their own
        // onCreate has called super.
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
     * 调用过 setTitle: 布局没有 R.id.title 时标题写到 R.id.tv_title
     */
    private boolean titleSet;

    @Override
    public void setTitle(CharSequence title) {
        // The flag is set before super, because Activity.setTitle calls onTitleChanged and that
        // call must already see it; setTitle(int) resolves the text and also reaches this
        // override.
        titleSet = true;
        super.setTitle(title);
    }

    /**
     * 已写到标题栏的 setTitle 文字: onPostCreate 再次通知同一标题时不盖过页面其后自己写的标题
     */
    private CharSequence shownTitle;

    /**
     * setTitle(int) 与 setTitle(CharSequence) 都把标题写到标题栏(R.id.title, 没有时 R.id.tv_title);
     * 没调用过 setTitle 时页面的 label 只填空着的标题, 不盖过代码已写的标题
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Example: setTitle("A") writes A, and the page later puts B into the view itself; the
        // repeat notification with A matches shownTitle and returns, so B stays.
        if (titleSet && title != null && title.equals(shownTitle)) {
            return;
        }
        TextView titleView = barView(R.id.title);
        // The R.id.tv_title fallback is used only after an explicit setTitle call, never for the
        // page label.
        if (titleView == null && titleSet) {
            titleView = barView(R.id.tv_title);
        }
        // Without setTitle, the label is written only into an empty view, such as a bar whose text
        // the layout left blank.
        if (titleView != null && (titleSet || titleView.length() == 0)) {
            titleView.setText(title);
            // Recorded only for setTitle text; after writing the label it is reset to null, so a
            // later identical setTitle still writes.
            shownTitle = titleSet ? title : null;
        }
    }

    /**
     * 布局里这个 id 的文字 View; 列表行里的同名 View 与输入框不算
     */
    private TextView barView(@IdRes int id) {
        View view = findViewById(id);
        // Walks up from the view; any AdapterView or RecyclerView ancestor means the id belongs to
        // a list row, so the view is rejected.
        for (ViewParent parent = view == null ? null : view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof AdapterView || parent instanceof RecyclerView) {
                return null;
            }
        }
        // Also null when the id is missing or the view is not a text view; EditText extends
        // TextView, so it is excluded explicitly.
        return view instanceof TextView && !(view instanceof EditText) ? (TextView) view : null;
    }

    /**
     * 显示标题栏左侧的返回按钮, 点击时 {@link #back(View)}
     */
    public void setLeftBack() {
        View left = findViewById(R.id.titleLeft);
        // Layouts without R.id.titleLeft are left untouched.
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
        // With nothing focused there is no window token to hide the keyboard from, so nothing is
        // done.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
