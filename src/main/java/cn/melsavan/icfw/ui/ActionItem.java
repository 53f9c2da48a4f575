/*
 * Holds one menu entry's title and tag in public fields set by the constructor.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;

/**
 * 弹出菜单（TitlePopup）的一项：标题和调用方的标记。
 */
public class ActionItem {
	public CharSequence mTitle;
	public String tag;

	public ActionItem(Context context, CharSequence title, String tag) {
		this.mTitle = title;
		this.tag = tag;
	}

}
