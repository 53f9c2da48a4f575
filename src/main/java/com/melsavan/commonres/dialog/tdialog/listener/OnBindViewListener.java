/*
 * Callback handed a BindViewHolder so the caller can fill in the views of the dialog layout.
 */
package com.melsavan.commonres.dialog.tdialog.listener;

import com.melsavan.commonres.dialog.tdialog.base.BindViewHolder;

/**
 * 对话框视图创建后回调, 用于设置布局里的控件
 */
public interface OnBindViewListener {
    void bindView(BindViewHolder viewHolder);
}
