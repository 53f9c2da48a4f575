/*
 * Base for older fragments. On attach it stores the context and the application instance. It also
 * offers a no-op refresh and a typed findViewById helper for subclasses.
 */
package cn.melsavan.icfw.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.melsavan.icfw.ProjectionApplication;

/**
 * 旧版页面 Fragment 的基类: 常用字段与主页切换标签时调用的 {@link #refresh()}
 */
public class BaseFragment extends Fragment {
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected ProjectionApplication pApplication;
    /**
     * 加载对话框, 由子类创建
     */
    protected ProgressDialog mProgDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext and pApplication stay null until onAttach runs, so subclasses must not use them
        // in constructors or field initializers.
        mContext = context;
        pApplication = ProjectionApplication.getInstance();
    }

    /**
     * 刷新页面内容, 主页切换到本标签时调用
     */
    public void refresh() {
    }

    /**
     * view.findViewById 的简写
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T $(View view, @IdRes int id) {
        // The cast is unchecked. Asking for the wrong view type fails with a ClassCastException
        // where the result is assigned, and a missing id yields null.
        return (T) view.findViewById(id);
    }
}
