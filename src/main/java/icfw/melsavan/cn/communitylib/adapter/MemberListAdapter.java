/*
 * Shows member records as rows with a nickname in a fixed text color and a circular avatar loaded
 * from Constant.DOWNLOAD_URL plus the member's head path. The constructor's list is kept in
 * memberList, but binding uses only the item BaseQuickAdapter supplies. Rows have no click
 * handling.
 */
package icfw.melsavan.cn.communitylib.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.entity.MemberData;

import java.util.List;

import utils.LMImageLoader;

public class MemberListAdapter extends BaseQuickAdapter<MemberData, BaseViewHolder> {

    List<MemberData> memberList;
    RequestOptions options;

    public MemberListAdapter(List<MemberData> memberList) {
        super(R.layout.space_support_item);
        this.memberList = memberList;
        options = new RequestOptions()
                .error(R.drawable.default_user)
                .placeholder(R.drawable.default_user)
                .fallback(R.drawable.default_user).circleCrop();

    }

    @Override
    protected void convert(BaseViewHolder helper, final MemberData item) {
        // A null item is skipped. The reused row keeps the name and avatar of the item it showed
        // before.
        if (item != null) {
            ((TextView) helper.getView(R.id.authorName)).setText(item.getNickname());
            ((TextView) helper.getView(R.id.authorName)).setTextColor(mContext.getResources().getColor(R.color.text_color_9));
            LMImageLoader.loadImage(mContext, Constant.DOWNLOAD_URL + item.getHead(), options,
                    (ImageView) helper.getView(R.id.authorImg));
        }
    }
}
