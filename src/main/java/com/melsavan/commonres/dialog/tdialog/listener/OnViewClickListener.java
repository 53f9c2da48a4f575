/*
 * Click callback that receives the holder, the clicked view and the dialog, so the handler can
 * reach other views and the dialog itself.
 */
package com.melsavan.commonres.dialog.tdialog.listener;

import android.view.View;

import com.melsavan.commonres.dialog.tdialog.TDialog;
import com.melsavan.commonres.dialog.tdialog.base.BindViewHolder;

/**
 * 通过 Builder.addOnClickListener 登记的控件被点击时回调
 */
public interface OnViewClickListener {
    void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog);
}
