/*
 * Caches findViewById results per row view in a SparseArray stored as that view's tag, so repeated
 * lookups on a recycled row skip the search.
 */
package cn.melsavan.icfw.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项控件缓存: 控件保存在 convertView 的 tag 里
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // Assumes the tag is either unset or this cache; any other tag object makes the cast fail.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
