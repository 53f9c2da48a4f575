/*
 * Binds a post's comment list in one of two row layouts: full comment rows with author, date, rich
 * text, a support toggle and up to three reply previews, or compact rows that show only a member's
 * avatar and name. setNewData and addData stamp the current DataType onto every incoming item, and
 * convert later switches on that stamped type, so setDataType must be called before data is loaded
 * for the new layout to apply. Comment rows send their text and reply previews through
 * convertReplyRichText, which uses the @ and reply listeners held by the adapter. Support taps go
 * through CreateSpaceCommentSupport, which posts a request and rewrites both the item and the
 * row's views from the response. The post given to the constructor is passed along whenever the
 * reply list screen is opened.
 */
package icfw.melsavan.cn.communitylib.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.activity.ReplyListActivity;
import icfw.melsavan.cn.communitylib.domain.request.CreateSpaceCommentSupportRequest;
import icfw.melsavan.cn.communitylib.domain.response.CreateSpaceCommentSupportResponse;
import icfw.melsavan.cn.communitylib.entity.MemberData;
import icfw.melsavan.cn.communitylib.entity.PostData;
import icfw.melsavan.cn.communitylib.entity.SpaceCommentData;
import icfw.melsavan.cn.communitylib.widght.CustomClickMovementMethod;
import icfw.melsavan.cn.communitylib.widght.RichConvertUtils;

import java.util.Collection;
import java.util.List;

import utils.LMImageLoader;

/**
 * Each item carries its own item type, and the base class inflates the layout registered for that
 * type with addItemType.
 */
public class PostDetailAdapter extends BaseMultiItemQuickAdapter<SpaceCommentData, BaseViewHolder> {

    /**
     * Shared by every avatar load in both row types: default_user is shown while loading, on error
     * and for a null model, and the image is cropped to a circle.
     */
    private RequestOptions options;

    public PostDetailAdapter(PostData postData) {
        // Starts with no data; rows arrive later through setNewData or addData, which stamp the
        // item type first.
        super(null);
        this.mPostData = postData;
        options = new RequestOptions()
                .error(R.drawable.default_user)
                .placeholder(R.drawable.default_user)
                .fallback(R.drawable.default_user)
                .circleCrop();
        // Maps type 0 to the comment layout and type 1 to the support layout; convert handles
        // exactly these two values.
        addItemType(SpaceComment, R.layout.space_comment_item);
        addItemType(SpaceSupport, R.layout.space_support_item);
    }

    public static final int SpaceComment = 0;
    public static final int SpaceSupport = 1;
    /**
     * Type written onto items as they are loaded; defaults to SpaceComment. Changing it later does
     * not retype items already in the list, only data loaded afterwards.
     */
    private int DataType = SpaceComment;
    private Constant.OnAtClickListener onAtClickListener;
    private Constant.OnReplyClickListener onReplyClickListener;

    public void setOnAtClickListener(Constant.OnAtClickListener onAtClickListener) {
        this.onAtClickListener = onAtClickListener;
    }

    public void setOnReplyClickListener(Constant.OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }


    public int getDataType() {
        return DataType;
    }

    public void setDataType(int dataType) {
        DataType = dataType;
    }

    @Override
    public void setNewData(@Nullable List<SpaceCommentData> data) {
        // A null or empty list skips the stamping but is still passed to the base adapter. Items
        // are changed in place, so the caller's objects keep the new type.
        if (data != null && data.size() > 0) {
            for (SpaceCommentData spaceCommentData : data) {
                spaceCommentData.setItemType(DataType);
            }
        }
        super.setNewData(data);
    }

    @Override
    public void addData(@NonNull Collection<? extends SpaceCommentData> newData) {
        // Same stamping as setNewData, applied only to the appended items; rows already in the
        // list keep the type they were given when loaded.
        if (newData != null && newData.size() > 0) {
            for (SpaceCommentData spaceCommentData : newData) {
                spaceCommentData.setItemType(DataType);
            }
        }
        super.addData(newData);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SpaceCommentData item) {
        // An item type other than the two constants binds nothing and leaves the recycled row's
        // views as they were.
        switch (item.getItemType()) {
            case SpaceComment:
                ImageView authorImgView = helper.getView(R.id.authorImg);
                TextView authorNameView = helper.getView(R.id.authorName);
                TextView dateView = helper.getView(R.id.date);
                TextView supportText = helper.getView(R.id.supportText);
                TextView contentText = helper.getView(R.id.contentText);
                LinearLayout commentLayout = (LinearLayout) helper.getView(R.id.commentLayout);
                TextView comment_one = helper.getView(R.id.comment_one);
                TextView comment_two = helper.getView(R.id.comment_two);
                TextView comment_three = helper.getView(R.id.comment_three);
                TextView comment_more = helper.getView(R.id.comment_more);
                ImageView supportImage = helper.getView(R.id.supportImage);

                if (item.getMember() != null) {
                    authorNameView.setText(item.getMember().getNickname());
                    // The avatar URL is DOWNLOAD_URL with the member's head path appended
                    // directly, with no separator added.
                    LMImageLoader.loadImage(mContext, Constant.DOWNLOAD_URL + item.getMember().getHead(), options, authorImgView);
                    authorImgView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Implicit intent: whatever activity declares the "startmyinfo" action
                            // receives the member id under the "id" extra.
                            Intent intent = new Intent("startmyinfo");
                            intent.putExtra("id", item.getMember().getId());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    // A recycled row must not keep the previous member's name, avatar or link.
                    authorNameView.setText("这是个幽灵~");
                    Glide.with(mContext).clear(authorImgView);
                    authorImgView.setImageResource(R.drawable.default_user);
                    authorImgView.setOnClickListener(null);
                }

                // Date formatting is delegated to Constant.convertDate, which writes straight into
                // the view.
                Constant.convertDate(dateView, item.getCommentDatetime());

                // The top-level comment text renders with isReply false; the reply previews below
                // pass true.
                convertReplyRichText(false, contentText, item.getContent(), item);

                // Only the exact string "1" selects the supported colour and icon; null, empty or
                // any other value shows the unsupported style. Both branches set both views, so a
                // recycled row never keeps the previous item's style.
                if (!TextUtils.isEmpty(item.getIsSupport()) && item.getIsSupport().equals("1")) {
                    supportText.setTextColor(mContext.getResources().getColor(R.color.body));
                    supportImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vector_drawable_supported));
                } else {
                    supportText.setTextColor(mContext.getResources().getColor(R.color.text_color_3));
                    supportImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vector_drawable_support));
                }
                supportText.setText(item.getSupportCount());

                // One listener serves both the count text and the icon, so tapping either sends
                // the same request for this row's item and updates these same views.
                View.OnClickListener supportClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CreateSpaceCommentSupport(item, supportImage, supportText);
                    }
                };
                supportText.setOnClickListener(supportClickListener);
                supportImage.setOnClickListener(supportClickListener);

                if (item.getComments() != null) {
                    //当有评论时 显示评论列表


                    if (!TextUtils.isEmpty(item.getCommentCount())) {
                        String count = item.getCommentCount();
                        try {
                            if (Integer.parseInt(count) > 3) {
                                comment_more.setVisibility(View.VISIBLE);
                                comment_more.setText(mContext.getString(R.string.allComentCountStr, item.getCommentCount()));
                                comment_more.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Opens the full reply list with the parent comment and
                                        // the post as extras, the same screen the preview block
                                        // opens below.
                                        Intent intent = new Intent(mContext, ReplyListActivity.class);
                                        intent.putExtra("spaceComment", item);
                                        intent.putExtra("post", mPostData);
                                        mContext.startActivity(intent);
                                    }
                                });
                            } else {
                                comment_more.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            comment_more.setVisibility(View.GONE);
                            e.printStackTrace();
                        }

                    } else {
                        comment_more.setVisibility(View.GONE);
                    }
                    List<SpaceCommentData> datas = item.getComments();

                    // A non-null but empty list hides the preview block. The "more" link's
                    // visibility has already been set above, independently of this check.
                    if (datas.size() != 0) {
                        commentLayout.setVisibility(View.VISIBLE);
                        // A tap anywhere in the preview block opens the same reply list as the
                        // "more" link.
                        commentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, ReplyListActivity.class);
                                intent.putExtra("spaceComment", item);
                                intent.putExtra("post", mPostData);
                                mContext.startActivity(intent);

                            }
                        });
                        comment_one.setVisibility(View.VISIBLE);
                        // The first preview is always filled once the list is non-empty. An empty
                        // content string still hides it inside convertReplyRichText.
                        convertReplyRichText(true, comment_one, datas.get(0).getContent(), datas.get(0));

                        // Shows at most three previews. A size of 1 hides slots two and three, 2
                        // hides slot three, and 3 or more falls through to default and fills all
                        // three; with 5 replies only indexes 0 to 2 are shown.
                        switch (datas.size()) {
                            case 1:
                                comment_two.setVisibility(View.GONE);
                                comment_three.setVisibility(View.GONE);
                                break;
                            case 2:
                                comment_two.setVisibility(View.VISIBLE);
                                comment_three.setVisibility(View.GONE);
                                convertReplyRichText(true, comment_two, datas.get(1).getContent(), datas.get(1));
                                break;
                            case 3:
                            default:
                                comment_two.setVisibility(View.VISIBLE);
                                comment_three.setVisibility(View.VISIBLE);
                                convertReplyRichText(true, comment_two, datas.get(1).getContent(), datas.get(1));
                                convertReplyRichText(true, comment_three, datas.get(2).getContent(), datas.get(2));
                                break;
                        }

                    } else {
                        commentLayout.setVisibility(View.GONE);
                    }


                } else {
                    //没有评论时，隐藏评论列表
                    commentLayout.setVisibility(View.GONE);
                }
                break;
            // Compact row: only the avatar and nickname are bound. A missing member gets the same
            // reset as in comment rows, so a recycled row shows nothing of the previous member.
            case SpaceSupport:
                if (item.getMember() != null) {
                    MemberData memberData = item.getMember();
                    ((TextView) helper.getView(R.id.authorName)).setText(memberData.getNickname());
                    LMImageLoader.loadImage(mContext, Constant.DOWNLOAD_URL + memberData.getHead(), options, (ImageView) helper.getView(R.id.authorImg));
                    helper.getView(R.id.authorImg).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent("startmyinfo");
                            intent.putExtra("id", item.getMember().getId());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    ((TextView) helper.getView(R.id.authorName)).setText("这是个幽灵~");
                    ImageView authorImg = helper.getView(R.id.authorImg);
                    Glide.with(mContext).clear(authorImg);
                    authorImg.setImageResource(R.drawable.default_user);
                    authorImg.setOnClickListener(null);
                }
                break;
        }
    }


    /**
     * The post from the constructor; it is read only when the reply list activity is launched.
     */
    PostData mPostData;

    /**
     * @param isReply             是否是回复的评论
     * @param textView            控件对象
     * @param content             富文本内容
     * @param mSpaceCommentStruct 增强的评论Model
     */
    private void convertReplyRichText(boolean isReply, TextView textView, String content, SpaceCommentData mSpaceCommentStruct) {

        // Null or empty content hides the view. This is also how an unused reply preview slot gets
        // hidden.
        if (!TextUtils.isEmpty(content)) {
            textView.setVisibility(View.VISIBLE);

            // The view's current text size in pixels, truncated to int, is passed to the span
            // builder.
            int textsize = (int) textView.getTextSize();

            // Spans are built from the item's calls and the two listeners as they are set at this
            // moment. A listener set after a row is bound reaches that row only when it is
            // rebound.
            SpannableStringBuilder richText = RichConvertUtils.RichReplyConvert(mContext, isReply, content, mSpaceCommentStruct, onReplyClickListener, mSpaceCommentStruct.getCalls(), onAtClickListener, textsize);
            textView.setText(richText);

            // Order matters: setting a movement method makes a TextView focusable and clickable,
            // so these three calls must follow it. This way taps outside a span are not consumed
            // by the text view and can reach parents such as the preview block.
            textView.setMovementMethod(CustomClickMovementMethod.getInstance());
            textView.setFocusable(false);
            textView.setClickable(false);
            textView.setLongClickable(false);
        } else {
            textView.setVisibility(View.GONE);
        }


    }


    /**
     * Builds the request from the comment id and the global user and shop ids, then posts it. The
     * callback updates the captured item and the views of the row that was tapped.
     */
    private void CreateSpaceCommentSupport(SpaceCommentData currentData, ImageView support_image, TextView supportText) {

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
                // If parsing throws, response stays null and the success path makes no visible
                // change.
                CreateSpaceCommentSupportResponse response = null;
                try {
                    response = Constant.getGson().fromJson(content, CreateSpaceCommentSupportResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (response != null && response.getResultCode() != null) {
                    // Only result code "100" updates the item and the row. Any other code shows
                    // the server's error message in a long toast.
                    if ("100".equals(response.getResultCode())) {
                        // The item is updated as well as the views, so scrolling away and
                        // rebinding shows the returned state and count.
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
                        Toast.makeText(mContext, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }
                }

            }

            // Failure, start and finish only call the base callback, so after a network failure
            // the row keeps its previous state.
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


}
