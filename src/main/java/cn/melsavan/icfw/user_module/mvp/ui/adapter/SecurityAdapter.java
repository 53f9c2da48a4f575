/*
 * Binds each SecurityAdapterEntity to one row of a BaseQuickAdapter list, copying its content,
 * title and subtitle into that row's text views.
 */
package cn.melsavan.icfw.user_module.mvp.ui.adapter;

import android.support.annotation.LayoutRes;

import cn.melsavan.icfw.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SecurityAdapter extends BaseQuickAdapter<SecurityAdapterEntity, BaseViewHolder>
{

    public SecurityAdapter(@LayoutRes int layoutResId, List<SecurityAdapterEntity> data)
    {
        super(layoutResId, data);
    }

    /**
     * Runs once per bound row. The title and subtitle come from the entity's enum kind, and the
     * content comes from its own field, which stays null until setContent is called.
     */
    @Override protected void convert(BaseViewHolder helper, SecurityAdapterEntity item)
    {
        helper.setText(R.id.content, item.getContent());
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.subtitle, item.getSubTitle());
    }
}
