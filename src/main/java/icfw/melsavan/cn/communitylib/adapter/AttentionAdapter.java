/*
 * Declares a deprecated adapter for post records whose bind method is empty, so rows show only the
 * static single-image layout.
 */
package icfw.melsavan.cn.communitylib.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.entity.PostData;

/**
 * 类描述：  关注
 */
@Deprecated
public class AttentionAdapter extends BaseQuickAdapter<PostData,BaseViewHolder> {

 /**
  * Both arguments are ignored, and the adapter starts with no data.
  */
 public AttentionAdapter (Context context, String downUrl) {
        super(R.layout.recycler_item_dynamic_normal_single_image, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PostData postData) {
    }
}
