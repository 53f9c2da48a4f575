/*
 * Full-width popup whose content is a list, one row per product parameter, filled by an adapter
 * from the given parameter list.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

import cn.melsavan.icfw.adapter.ProductPopWindowAdapter;

/**
 * 商品参数选择弹窗：每个参数一行，行内是可选的取值标签。
 */
public class ProductPopWindow extends PopupWindow {

	/** 一个商品参数：名称和可选取值 */
	public static class ProductParam {
		private String name;
		private List<String> type;

		/**
		 * Stores the given list itself, not a copy, so later changes to it show through getType.
		 */
		public ProductParam(String name, List<String> type) {
			this.name = name;
			this.type = type;
		}

		public String getName() {
			return name;
		}

		public List<String> getType() {
			return type;
		}
	}

	public ProductPopWindow(Context context, List<ProductParam> params) {
		super(context);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Being focusable and touchable outside, with a non-null white background, the window
		// closes on a tap outside it or the back key.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		ListView listView = new ListView(context);
		listView.setAdapter(new ProductPopWindowAdapter(context, params));
		setContentView(listView);
	}
}
