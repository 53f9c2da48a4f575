/*
 * Wraps an inflated dialog layout and its TDialog so callbacks can look up child views by id and
 * set their text, color, visibility and click listeners in one chain. Every setter goes through
 * getView, which caches each found view in a SparseArray keyed by id, so repeated calls on the
 * same id search the layout only once. Each setter returns this so calls can be chained.
 */
package com.melsavan.commonres.dialog.tdialog.base;

import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.melsavan.commonres.dialog.tdialog.TDialog;

/**
 * 对话框布局的控件缓存
 */
public class BindViewHolder {
    /**
     * Maps view id to view. An id missing from the layout is stored as null, so the next call
     * searches the layout again.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View bindView;
    private final TDialog dialog;

    public BindViewHolder(View view, TDialog dialog) {
        this.bindView = view;
        this.dialog = dialog;
    }

    public View getBindView() {
        return bindView;
    }

    public TDialog getDialog() {
        return dialog;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = bindView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BindViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BindViewHolder setText(@IdRes int viewId, @StringRes int strId) {
        TextView view = getView(viewId);
        view.setText(strId);
        return this;
    }

    public BindViewHolder setTextColor(@IdRes int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * @param visible true 显示, false 隐藏(GONE)
     */
    public BindViewHolder setGone(@IdRes int viewId, boolean visible) {
        // true maps to VISIBLE and false to GONE, never INVISIBLE. Use setVisibility for
        // INVISIBLE.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BindViewHolder setVisibility(@IdRes int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public BindViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
