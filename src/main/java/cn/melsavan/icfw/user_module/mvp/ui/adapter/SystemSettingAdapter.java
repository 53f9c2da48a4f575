/*
 * Adapter for the system settings list, where each SystemAdapterEntity row shows its title and its
 * content.
 */
package cn.melsavan.icfw.user_module.mvp.ui.adapter;

import android.support.annotation.LayoutRes;

import cn.melsavan.icfw.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SystemSettingAdapter extends BaseQuickAdapter<SystemAdapterEntity, BaseViewHolder>
{

    public SystemSettingAdapter(@LayoutRes int layoutResId, List<SystemAdapterEntity> data)
    {
        super(layoutResId, data);
    }

    /**
     * Content goes into the valueText view rather than a view named content, so the row layout
     * passed to the constructor is expected to contain valueText and title.
     */
    @Override protected void convert(BaseViewHolder helper, SystemAdapterEntity item)
    {

        helper.setText(R.id.valueText, item.getContent());
        helper.setText(R.id.title, item.getTitle());
    }
}
