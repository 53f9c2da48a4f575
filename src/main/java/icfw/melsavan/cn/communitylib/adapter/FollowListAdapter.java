/*
 * Binds author records into follow-list rows with a name, a circular avatar and an action button.
 * The button is visible only when the adapter was built with isMine true, and its label depends on
 * the author's follow state and the flag given at construction. A click reports the row's position
 * to the listener set through setOnBtnClickListener, which is called without a null check.
 * memberList is stored, but convert reads only the item passed in.
 */
package icfw.melsavan.cn.communitylib.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.entity.AuthorData;

import java.util.List;

import utils.LMImageLoader;

public class FollowListAdapter extends BaseQuickAdapter<AuthorData, BaseViewHolder> {

    List<AuthorData> memberList;
    RequestOptions options;
    boolean isMine = false;
    String flag;
    OnBtnClickListener onBtnClickListener;

    /**
     * flag selects the label for followed authors in convert. It is compared with equals, so it
     * must be non-null whenever an item's hasFollow is "1".
     */
    public FollowListAdapter(List<AuthorData> memberList, String flag, boolean isMine) {
        super(R.layout.item_follow_list);
        this.memberList = memberList;
        this.flag = flag;
        this.isMine = isMine;
        options = new RequestOptions()
                .error(R.drawable.default_user)
                .placeholder(R.drawable.default_user)
                .fallback(R.drawable.default_user).circleCrop();
    }


    @Override
    protected void convert(final BaseViewHolder helper, final AuthorData item) {
        // The position is captured at bind time. A click reports the position the row had when it
        // was last bound.
        final int pos = helper.getLayoutPosition();

        ((TextView) helper.getView(R.id.authorName)).setText(item.getName());
        LMImageLoader.loadImage(mContext, Constant.DOWNLOAD_URL + item.getHead(), options,
                (ImageView) helper.getView(R.id.authorImg));

        if (isMine) {
            helper.getView(R.id.btn).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.btn).setVisibility(View.GONE);
        }
        // Label choice: hasFollow "1" with flag "0" gives "取消关注"; "1" with any other flag gives
        // "互相关注"; null or any other value gives "关注".
        if (item.getHasFollow() != null && item.getHasFollow().equals("1")) {
            if (flag.equals("0")) {
                ((TextView) helper.getView(R.id.btn)).setText("取消关注");
            } else {
                ((TextView) helper.getView(R.id.btn)).setText("互相关注");
            }
        } else {
            ((TextView) helper.getView(R.id.btn)).setText("关注");
        }
        ((TextView) helper.getView(R.id.btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnClickListener.onBtnClick(pos);
            }
        });
    }

    public interface OnBtnClickListener {
        void onBtnClick(int position);
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }
}
