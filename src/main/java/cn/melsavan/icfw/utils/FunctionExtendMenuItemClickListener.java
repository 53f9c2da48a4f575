/*
 * Abstract click callback: onClick receives a position and a view, and onLongClick is an optional
 * no-op hook.
 */
package cn.melsavan.icfw.utils;

import android.view.View;

public abstract class FunctionExtendMenuItemClickListener {
    /**
     * item在列表中的position
     *
     * @param position
     */
    public abstract void onClick(int position, View view);

    public void onLongClick() {

    }
}
