/*
 * Binds author records to list rows that show each author's name and circular head image. Head
 * images load from Constant.DOWNLOAD_URL plus the head path. The constructor passes no data, so
 * items must be given later through the base adapter.
 */
package icfw.melsavan.cn.communitylib.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.entity.AuthorData;

import utils.LMImageLoader;

public class AtListAdapter extends BaseQuickAdapter<AuthorData,BaseViewHolder> {

    /**
     * Circle-cropped options with the default user image for loading, error and a null URL.
     */
    RequestOptions options = new RequestOptions()
            .error(R.drawable.default_user)
            .placeholder(R.drawable.default_user)
            .fallback(R.drawable.default_user)
            .circleCrop();

    public AtListAdapter() {
        super(R.layout.recycler_item_at_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AuthorData data) {
        // An empty name clears the TextView, so a recycled row does not keep its previous text.
        if(!TextUtils.isEmpty(data.getName())){
            ((TextView) baseViewHolder.getView(R.id.authorName)).setText(data.getName());
        }else {
            ((TextView) baseViewHolder.getView(R.id.authorName)).setText("");
        }
        // With no head path, the default drawable is set directly, which also replaces any image
        // left from a recycled row.
        if(!TextUtils.isEmpty(data.getHead())) {
            LMImageLoader.loadImage(mContext, Constant.DOWNLOAD_URL + data.getHead(), options, (ImageView) baseViewHolder.getView(R.id.authorImg));
        }else {
            ((ImageView) baseViewHolder.getView(R.id.authorImg)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_user));
        }
    }
}
