/*
 * Binds each supporter of a comment as a row with a circular avatar and nickname; tapping the
 * avatar fires the "startmyinfo" action with the member id. Items without a member show a fixed
 * name and the default avatar. Their pending image load and click listener are also cleared, so a
 * recycled row shows nothing of the previous member.
 */
package icfw.melsavan.cn.communitylib.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.entity.MemberData;
import icfw.melsavan.cn.communitylib.entity.SpaceCommentData;

import utils.LMImageLoader;

public class SupportListAdapter extends BaseQuickAdapter<SpaceCommentData, BaseViewHolder> {
    RequestOptions options;

    public SupportListAdapter() {
        super(R.layout.space_support_item);
        options = new RequestOptions()
                .error(R.drawable.default_user)
                .placeholder(R.drawable.default_user)
                .fallback(R.drawable.default_user)
                .circleCrop();
    }


    @Override
    protected void convert(BaseViewHolder helper, final SpaceCommentData item) {
        if (item.getMember() != null) {
            // Captured by the click listener, so a tap opens the member bound at this time.
            final MemberData memberData = item.getMember();
            ((TextView) helper.getView(R.id.authorName)).setText(memberData.getNickname());
            // The avatar URL is DOWNLOAD_URL with the head path appended directly, loaded with the
            // circular default_user options.
            LMImageLoader.loadImage(mContext, Constant.DOWNLOAD_URL + memberData.getHead(), options, (ImageView) helper.getView(R.id.authorImg));
            helper.getView(R.id.authorImg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent("startmyinfo");
                    intent.putExtra("id", memberData.getId());
                    mContext.startActivity(intent);
                }
            });
        } else {
            ((TextView) helper.getView(R.id.authorName)).setText("这是个幽灵~");
            ImageView authorImg = helper.getView(R.id.authorImg);
            // Cancels any load still pending from the row's previous member before the default
            // avatar is set, so that load cannot overwrite it.
            Glide.with(mContext).clear(authorImg);
            authorImg.setImageResource(R.drawable.default_user);
            authorImg.setOnClickListener(null);
        }
    }
}
