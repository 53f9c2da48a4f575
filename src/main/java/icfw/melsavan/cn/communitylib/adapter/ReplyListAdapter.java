/*
 * Binds one row per reply on the reply list screen: author, date, rich text content and a support
 * toggle. Unlike comment rows in the post detail list, a support tap first passes checkRole, which
 * sends visitors to the login route instead of posting. The content renders through
 * convertReplyRichText with the @ and reply listeners held by the adapter.
 * CreateSpaceCommentSupport then updates both the reply item and its row from the server response.
 */
package icfw.melsavan.cn.communitylib.adapter;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.domain.request.CreateSpaceCommentSupportRequest;
import icfw.melsavan.cn.communitylib.domain.response.CreateSpaceCommentSupportResponse;
import icfw.melsavan.cn.communitylib.entity.SpaceCommentData;
import icfw.melsavan.cn.communitylib.widght.CustomClickMovementMethod;
import icfw.melsavan.cn.communitylib.widght.RichConvertUtils;

import utils.LMImageLoader;
import utils.LogUtils;

public class ReplyListAdapter extends BaseQuickAdapter<SpaceCommentData, BaseViewHolder> {

    /**
     * Avatar options: default_user for placeholder, error and null model, with a circle crop.
     */
    RequestOptions options;

    public ReplyListAdapter() {
        super(R.layout.space_reply_item);
        options = new RequestOptions()
                .error(R.drawable.default_user)
                .placeholder(R.drawable.default_user)
                .fallback(R.drawable.default_user)
                .circleCrop();
    }

    /**
     * Uses the runtime class's simple name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    private Constant.OnAtClickListener onAtClickListener;
    private Constant.OnReplyClickListener onReplyClickListener;

    public void setOnAtClickListener(Constant.OnAtClickListener onAtClickListener) {
        this.onAtClickListener = onAtClickListener;
    }

    public void setOnReplyClickListener(Constant.OnReplyClickListener onReplyClickListener) {
        // Logs at error level each time a reply listener is set.
        LogUtils.e(TAG,"setOnReplyClickListener");
        this.onReplyClickListener = onReplyClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SpaceCommentData item) {
        ImageView authorImgView = helper.getView(R.id.authorImg);
        TextView authorNameView = helper.getView(R.id.authorName);
        TextView dateView = helper.getView(R.id.date);
        TextView supportText = helper.getView(R.id.supportText);
        TextView contentText = helper.getView(R.id.contentText);
        ImageView supportImage = helper.getView(R.id.supportImage);
        if (item.getMember() != null) {
            authorNameView.setText(item.getMember().getNickname());
            // The avatar URL is DOWNLOAD_URL with the member's head path appended directly.
            LMImageLoader.loadImage(mContext, Constant.DOWNLOAD_URL + item.getMember().getHead(), options, authorImgView);
            authorImgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Implicit intent: the activity that declares the "startmyinfo" action
                    // receives the member id under "id".
                    Intent intent = new Intent("startmyinfo");
                    intent.putExtra("id", item.getMember().getId());
                    mContext.startActivity(intent);
                }
            });
        } else {
            // A recycled row must not keep the previous member's name, avatar or profile link.
            authorNameView.setText("这是个幽灵~");
            Glide.with(mContext).clear(authorImgView);
            authorImgView.setImageResource(R.drawable.default_user);
            authorImgView.setOnClickListener(null);
        }

        Constant.convertDate(dateView, item.getCommentDatetime());

        // Reply content always renders with isReply true; this adapter has no top-level comment
        // rows.
        convertReplyRichText(contentText, item.getContent(), item);

        // Only the exact string "1" selects the supported style. Both branches set both views, so
        // a recycled row never keeps the previous item's colour or icon.
        if (!TextUtils.isEmpty(item.getIsSupport()) && item.getIsSupport().equals("1")) {
            supportText.setTextColor(mContext.getResources().getColor(R.color.body));
            supportImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vector_drawable_supported));
        } else {
            supportText.setTextColor(mContext.getResources().getColor(R.color.text_color_3));
            supportImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vector_drawable_support));
        }
        supportText.setText(item.getSupportCount());
        // One listener serves the count and the icon. A visitor is sent to login and no request is
        // made; after logging in the user must tap again.
        View.OnClickListener supportClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkRole()){
                    CreateSpaceCommentSupport(item, supportImage, supportText);
                }
            }
        };
        supportText.setOnClickListener(supportClickListener);
        supportImage.setOnClickListener(supportClickListener);

    }

    /**
     * @param textView            控件对象
     * @param content             富文本内容
     * @param mSpaceCommentStruct 增强的评论Model
     */
    private void convertReplyRichText(TextView textView, String content, SpaceCommentData mSpaceCommentStruct) {

        // Null or empty content hides the text view entirely.
        if (!TextUtils.isEmpty(content)) {
            textView.setVisibility(View.VISIBLE);

            int textsize = (int) textView.getTextSize();

            // The listeners are passed as they are set at bind time. One set later reaches an
            // existing row only when it is rebound.
            SpannableStringBuilder richText = RichConvertUtils.RichReplyConvert(mContext, true, content, mSpaceCommentStruct, onReplyClickListener, mSpaceCommentStruct.getCalls(), onAtClickListener, textsize);
            textView.setText(richText);

            // Must come before the three setters, because setting a movement method turns
            // focusable and clickable back on for a TextView.
            textView.setMovementMethod(CustomClickMovementMethod.getInstance());
            textView.setFocusable(false);
            textView.setClickable(false);
            textView.setLongClickable(false);
        } else {
            textView.setVisibility(View.GONE);
        }

    }

    /**
     * Sends a support request. The list item and the passed views are updated from the returned
     * state and count, so a later rebind shows the same.
     */
    private void CreateSpaceCommentSupport(SpaceCommentData currentData, ImageView support_image, TextView supportText) {

        // The comment id identifies the reply; the user and shop ids come from global state in
        // Constant.
        CreateSpaceCommentSupportRequest request = new CreateSpaceCommentSupportRequest();
        request.setSpaceCommentId(currentData.getId());
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);

        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // A parse failure leaves response null, and the row then stays unchanged.
                CreateSpaceCommentSupportResponse response = null;
                try {
                    response = Constant.getGson().fromJson(content, CreateSpaceCommentSupportResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (response != null && response.getResultCode() != null) {
                    // Only result code "100" updates the item and the views. Both style branches
                    // also write the returned count.
                    if ("100".equals(response.getResultCode())) {
                        currentData.setIsSupport(response.getIsSupport());
                        currentData.setSupportCount(response.getSupportCount());
                        if (!TextUtils.isEmpty(response.getIsSupport()) && response.getIsSupport().equals("1")) {
                            support_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vector_drawable_supported));
                            supportText.setTextColor(mContext.getResources().getColor(R.color.body));
                            supportText.setText(response.getSupportCount());
                        } else {
                            support_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vector_drawable_support));
                            supportText.setTextColor(mContext.getResources().getColor(R.color.text_color_3));
                            supportText.setText(response.getSupportCount());
                        }
                    } else {
                        // For any other result code, the toast shows the result code string
                        // itself.
                        Toast.makeText(mContext, response.getResultCode(), Toast.LENGTH_LONG).show();
                    }
                }

            }

            // Network failures reach only the base callback; the row keeps its previous state.
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    /**
     * 检测用户 角色
     *
     * @return
     */
    private boolean checkRole() {
        // A global visitor flag: when it is set, the app navigates through ARouter to the login
        // route and returns false so no request is sent.
        if (Constant.isVistor) {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
            return false;
        } else {

            return true;
        }
    }

}
