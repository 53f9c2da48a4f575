/*
 * Binds the rows of a community post list. The constructor registers one layout per integer view
 * type, and convert() is then called once for each row. For every post it fills in the author, the
 * date and the avatar. It then fills in the text fields of the item's family (normal, topic or
 * repost) and loads the media for its exact type. Private helpers shape dates and counters and
 * turn HTML with @-mentions and #topics# into clickable spans. Those spans use the listeners the
 * caller sets. Share taps pass through checkRole() first.
 */
package icfw.melsavan.cn.communitylib.adapter;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.activity.FleetInfoActivity;
import icfw.melsavan.cn.communitylib.activity.ForwardActivity;
import icfw.melsavan.cn.communitylib.entity.AuthorData;
import icfw.melsavan.cn.communitylib.entity.PostData;
import icfw.melsavan.cn.communitylib.entity.TopicData;
import icfw.melsavan.cn.communitylib.widght.CustomClickMovementMethod;
import icfw.melsavan.cn.communitylib.widght.FullTextClickableSpan;
import icfw.melsavan.cn.communitylib.widght.FullTextView;
import icfw.melsavan.cn.communitylib.widght.MImageGetter;
import icfw.melsavan.cn.communitylib.widght.MyJzvdStd;
import icfw.melsavan.cn.communitylib.widght.RichConvertUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import utils.JSWebUtil;
import utils.LMImageLoader;

/**
 * Multi-type adapter keyed on MultiItemEntity.getItemType(). Types 0–3 are normal posts, 100–103
 * are topic posts and 201 is a repost. Within each family, the last digit picks no image, one
 * image, three images or video.
 */
public class TopicDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Prefix joined to every relative author-head, image and video path in convert(). The repost
     * preview uses Constant.DOWNLOAD_URL instead.
     */
    private String downUrl;
    private int screenWidthPX;
    /**
     * The three listeners below are only used by convertHtmlRichFullText. They can still be null
     * when a row is bound.
     */
    private Constant.OnTopicClickListener onTopicClickListener;
    private Constant.OnFullTextClickListener onFullTextClickListener;
    private Constant.OnAtClickListener onAtClickListener;

    SimpleDateFormat simpleDateFormat;
    /**
     * Holds "yyyy-MM-dd" for today and thisYear holds "yyyy". Both are cut once in the constructor
     * from the formatted current time, so convertDate compares against the day the adapter was
     * created.
     */
    String tody;
    String thisYear;
    /**
     * options crops to a circle for author avatars. optionsBig keeps the image uncropped for post
     * media. Both fall back to the default user drawable.
     */
    RequestOptions options;
    RequestOptions optionsBig;

    public void setOnTopicClickListener(Constant.OnTopicClickListener onTopicClickListener) {
        this.onTopicClickListener = onTopicClickListener;
    }

    public void setOnFullTextClickListener(Constant.OnFullTextClickListener onFullTextClickListener) {
        this.onFullTextClickListener = onFullTextClickListener;
    }

    public void setOnAtClickListener(Constant.OnAtClickListener onAtClickListener) {
        this.onAtClickListener = onAtClickListener;
    }

    /**
     * Any type that was not registered falls back to the topic single-image layout set as the
     * default.
     */
    public TopicDetailAdapter(String downUrl, List<MultiItemEntity> data) {
        super(data);
        setDefaultViewTypeLayout(R.layout.recycler_item_dynamic_topic_single_image);
        addItemType(0, R.layout.recycler_item_dynamic_normal_no_image);
        addItemType(1, R.layout.recycler_item_dynamic_normal_single_image);
        addItemType(2, R.layout.recycler_item_dynamic_normal_three_image);
        addItemType(3, R.layout.recycler_item_dynamic_normal_video);
        addItemType(100, R.layout.recycler_item_dynamic_topic_no_image);
        addItemType(101, R.layout.recycler_item_dynamic_topic_single_image);
        addItemType(102, R.layout.recycler_item_dynamic_topic_three_image);
        addItemType(103, R.layout.recycler_item_dynamic_topic_video);
        addItemType(201, R.layout.recycler_item_dynamic_re_post);

        this.downUrl = downUrl;
        // The pattern fixes the character positions that convertDate relies on: date at 0–10,
        // month-day at 5–10, and hours:minutes at 11–16.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String today=simpleDateFormat.format(new Date());
        tody=today.substring(0,10);
        thisYear=today.substring(0,4);
        options = new RequestOptions()
                .error(R.drawable.default_user)
                .placeholder(R.drawable.default_user)
                .fallback(R.drawable.default_user)
                .circleCrop();
        optionsBig =new RequestOptions()
                .error(R.drawable.default_user)
                .placeholder(R.drawable.default_user)
                .fallback(R.drawable.default_user);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        if (holder.getItemViewType() == 104 && holder.getItemViewType() == 105 && holder.getItemViewType() == 106) {
        } else {
                // Every item bound here is cast to PostData. The data list must therefore hold
                // only PostData.
                final PostData postData = (PostData) item;
                ((TextView) holder.getView(R.id.authorName)).setText(postData.getAuthor().getName());
                convertDate((TextView) holder.getView(R.id.date),postData.getPublishDate());
                LMImageLoader.loadImage(mContext,downUrl + postData.getAuthor().getHead(),options,(ImageView)holder.getView(R.id.authorImg));

                //跳转到人员或者车队
                holder.getView(R.id.authorImg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An author whose type is null, or is neither "0" nor "1", leaves the
                        // avatar tap with no effect.
                        if(postData.getAuthor().getType()!=null){
                            // Type "0" opens the fleet screen as a non-owner. Type "1" starts an
                            // implicit intent with the action "startmyinfo", which some other
                            // activity must declare.
                            if(postData.getAuthor().getType().equals("0")){
                                Intent intent= new Intent();
                                intent.setClass(mContext,FleetInfoActivity.class);
                                intent.putExtra("fleetId",postData.getAuthor().getId());
                                intent.putExtra("isMine",false);
                                mContext.startActivity(intent);
                            }else if(postData.getAuthor().getType().equals("1")){
                                Intent intent = new Intent("startmyinfo");
                                intent.putExtra("id",postData.getAuthor().getId());
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
                // Types 0–3 (normal posts) show an optional title, full-text content and the
                // comment count. Their delete icon is always hidden.
                if(holder.getItemViewType()<100){
                    if(!TextUtils.isEmpty(postData.getTitle())){
                        holder.getView(R.id.title).setVisibility(View.VISIBLE);
                        ((TextView)holder.getView(R.id.title)).setText(postData.getTitle());
                    }else{
                        holder.getView(R.id.title).setVisibility(View.GONE);
                    }
                    convertHtmlRichFullText((TextView) holder.getView(R.id.content),postData.getContent(),postData);
                    // The count is first formatted through the commentCount string resource. The
                    // "0" default only applies if that result is empty.
                    convertNormalValue((TextView) holder.getView(R.id.commentText),mContext.getString(R.string.commentCount,postData.getCommentCount()),"0");
                    holder.getView(R.id.icon_delete).setVisibility(View.GONE);
                }else{
                    // A repost row only binds its own content here. The reposted post's preview is
                    // bound in the switch below.
                    if(holder.getItemViewType() == 201){
                        convertHtmlRichFullText((FullTextView) holder.getView(R.id.content),postData.getContent(),postData);
                    }else{
                        // Topic rows render both the title and the introduction as rich text, so
                        // mentions and topics are clickable in each. A missing value hides its
                        // view.
                        convertHtmlRichFullText((TextView) holder.getView(R.id.topic),postData.getTitle(),postData);
                        convertHtmlRichFullText((TextView) holder.getView(R.id.introduction),postData.getContent(),postData);
                        // A count that is null or empty shows "0".
                        convertNormalValue((TextView) holder.getView(R.id.commentText),postData.getCommentCount(),"0");
                        convertNormalValue((TextView) holder.getView(R.id.shareText),postData.getRepostCount(),"0");
                        convertNormalValue((TextView) holder.getView(R.id.supportText),postData.getSupportCount(),"0");
                        // Only the exact value "1" shows the filled support icon. Null, empty or
                        // any other value shows the outline icon.
                        if(!TextUtils.isEmpty(postData.getIsSupport()) && postData.getIsSupport().equals("1")){
                            ((AppCompatImageView)holder.getView(R.id.icon_support)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.vector_drawable_supported));
                        }else{
                            ((AppCompatImageView)holder.getView(R.id.icon_support)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.vector_drawable_support));
                        }
                        // One listener is shared by the share text and the share icon. Visitors
                        // get the login screen instead of the forward screen.
                        View.OnClickListener onClickListener=new View.OnClickListener(){

                            @Override
                            public void onClick(View v) {
                                if(checkRole()){
                                    Intent intent = new Intent(mContext,ForwardActivity.class);
                                    intent.putExtra("post",postData);
                                    mContext.startActivity(intent);
                                }
                            }
                        };
                        holder.getView(R.id.shareText).setOnClickListener(onClickListener);
                        holder.getView(R.id.icon_share).setOnClickListener(onClickListener);
                    }
                }
                // Media binding reads fixed list indices. Types 1 and 101 need at least one image,
                // 2 and 102 need three, and 3 and 103 need one video.
                switch (holder.getItemViewType()){
                    case 1:
                        LMImageLoader.loadImage(mContext,downUrl + postData.getImages().get(0),optionsBig,(ImageView) holder.getView(R.id.singleImg));
                        break;
                    case 2:
                        LMImageLoader.loadImage(mContext,downUrl + postData.getImages().get(0),optionsBig,(ImageView) holder.getView(R.id.imageA));
                        LMImageLoader.loadImage(mContext,downUrl + postData.getImages().get(1),optionsBig,(ImageView) holder.getView(R.id.imageB));
                        LMImageLoader.loadImage(mContext,downUrl + postData.getImages().get(2),optionsBig,(ImageView) holder.getView(R.id.imageC));
                        ((TextView)holder.getView(R.id.imageCount)).setText(mContext.getString(R.string.imageCount,String.valueOf(postData.getImages().size())));
                        break;
                    case 3:
                        ((MyJzvdStd) holder.getView(R.id.videoplayer)).setUp(downUrl + postData.getVideos().get(0),"",0);
                        // The thumbnail URL swaps the last four characters of the video path for
                        // ".jpg", so "clip.mp4" becomes "clip.jpg".
                        LMImageLoader.loadImage(mContext,downUrl + postData.getVideos().get(0).substring(0,postData.getVideos().get(0).length()-4) + ".jpg",((MyJzvdStd) holder.getView(R.id.videoplayer)).thumbImageView);
                        break;
                    case 101:
                        LMImageLoader.loadImage(mContext,downUrl + postData.getImages().get(0),optionsBig,(ImageView) holder.getView(R.id.singleImg));
                        break;
                    case 102:
                        LMImageLoader.loadImage(mContext,downUrl + postData.getImages().get(0),(ImageView) holder.getView(R.id.imageA));
                        LMImageLoader.loadImage(mContext,downUrl + postData.getImages().get(1),optionsBig,(ImageView) holder.getView(R.id.imageB));
                        LMImageLoader.loadImage(mContext,downUrl + postData.getImages().get(2),optionsBig,(ImageView) holder.getView(R.id.imageC));
                        ((TextView)holder.getView(R.id.imageCount)).setText(mContext.getString(R.string.imageCount,String.valueOf(postData.getImages().size())));
                        break;
                    case 103:
                        ((MyJzvdStd) holder.getView(R.id.videoplayer)).setUp(downUrl + postData.getVideos().get(0),"",0);
                        LMImageLoader.loadImage(mContext,downUrl + postData.getVideos().get(0).substring(0,postData.getVideos().get(0).length()-4) + ".jpg",((MyJzvdStd) holder.getView(R.id.videoplayer)).thumbImageView);
                        break;
                    case 201:
                        // Without a reposted post, the whole preview block is hidden.
                        if(postData.getRepost() != null){

                            holder.getView(R.id.dynamicLayout).setVisibility(View.VISIBLE);
                            final PostData rePost=postData.getRepost();
                            ImageView singleImage =(ImageView) holder.getView(R.id.singleImage);
                            if(rePost.getImages()!=null && rePost.getImages().size()>=1){
                                singleImage.setVisibility(View.VISIBLE);
                                // This local options object hides the avatar field of the same
                                // name. It has no circle crop, so the reposted image keeps its
                                // shape.
                                RequestOptions options = new RequestOptions()
                                        .error(R.drawable.default_user)
                                        .placeholder(R.drawable.default_user)
                                        .fallback(R.drawable.default_user);
                                LMImageLoader.loadImage(mContext, Constant.DOWNLOAD_URL + rePost.getImages().get(0),options,singleImage);
                            }else{
                                singleImage.setVisibility(View.GONE);
                            }
                            String rechtmlText="";
                            // getPostType() must be non-null here. A "topic" repost previews as
                            // its title wrapped in # signs, and any other type previews its
                            // content.
                            if(rePost.getPostType().equals("topic")){
                                rechtmlText="#"+rePost.getTitle()+"#";
                            }else{
                                rechtmlText=rePost.getContent();
                            }
                            // The reposted post's own topics and calls feed the span conversion,
                            // not those of the outer post.
                            convertHtmlRichText((TextView) holder.getView(R.id.dynamicText),rechtmlText,rePost.getTopics(),rePost.getCalls());
                            holder.getView(R.id.dynamicLayout).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the web page for the reposted post by its id through
                                    // the router.
                                    ARouter.getInstance().build("/web/JsBaseActivity")
                                            .withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_POST)
                                            .withSerializable("communityPostId", rePost.getId()).navigation();
                                }
                            });
                        }else{
                            holder.getView(R.id.dynamicLayout).setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
        }
    }

    /**
     * A null view is skipped, which lets layouts without a given counter view share this code.
     */
    private void convertNormalValue(TextView textView ,String value,String defString){
        if(textView!=null){
            if(!TextUtils.isEmpty(value)){
                textView.setText(value);
            }else{
                textView.setText(defString);
            }
        }
    }

    /**
     * Today's posts show "HH:mm" and this year's show "MM-dd". Older posts show "yyyy-MM-dd". A
     * null or empty time leaves the view unchanged.
     */
    private void convertDate(TextView date,String timeStr){
        if(!TextUtils.isEmpty(timeStr)){
            try{
                if (timeStr.startsWith(tody)) {
                    date.setText(timeStr.substring(11, 16));
                } else if (timeStr.startsWith(thisYear)) {
                    date.setText(timeStr.substring(5, 10));
                } else {
                    date.setText(timeStr.substring(0 ,10));
                }
            }catch(Exception e){
                date.setText(timeStr);
                e.printStackTrace();
            }
        }
    }

    /**
     * The view must be a FullTextView because of the cast below. Null or empty text hides the
     * view.
     */
    private void convertHtmlRichFullText(TextView textView,String textStr,PostData postData) {
        if (!TextUtils.isEmpty(textStr)) {
            textView.setVisibility(View.VISIBLE);
            int textSize = (int) textView.getTextSize();
            // Link spans are sized from the view's current text size in pixels. They use the
            // post's calls and topics and the adapter's listeners.
            SpannableStringBuilder spanString = RichConvertUtils.RichHtmlConvert(mContext, textStr, new MImageGetter(textView, mContext), postData.getCalls(), postData.getTopics(), onAtClickListener, onTopicClickListener, textSize);
            FullTextView fullTextView = ((FullTextView) textView);
            fullTextView.setSpannableString(spanString);
            // The expand-to-full-text span is only attached when a full-text listener has been
            // set.
            if (onFullTextClickListener != null) {
                fullTextView.setFullTextClickableSpan(new FullTextClickableSpan(postData, onFullTextClickListener));
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Used only for the repost preview. Its click handlers are built inline instead of using the
     * adapter's listeners.
     */
    private void convertHtmlRichText(TextView textView, String textStr, List<TopicData> topics, List<AuthorData> calls) {
        String removeString= "img{max-width:100%!important}";
        // The CSS rule is stripped before the empty check. textStr must therefore be non-null, and
        // text made only of that rule hides the view.
        String resultText=textStr.replace(removeString,"");
        if(!TextUtils.isEmpty(resultText)){
            textView.setVisibility(View.VISIBLE);
            int textSize = (int) textView.getTextSize();
            SpannableStringBuilder spanString = RichConvertUtils.RichHtmlConvert(mContext, resultText, new MImageGetter(textView, mContext), calls, topics, new Constant.OnAtClickListener() {
                @Override
                public void onAtClick(AuthorData author) {
                    // An @-mention with no author resolves to nothing. Otherwise it starts the
                    // same "startmyinfo" intent used for person avatars.
                    if(author!=null){
                        Intent intent = new Intent("startmyinfo");
                        intent.putExtra("id",author.getId());
                        mContext.startActivity(intent);
                    }
                }
            }, new Constant.OnTopicClickListener() {
                @Override
                public void onTopicClick(TopicData topic) {
                    ARouter.getInstance().build("/web/JsBaseActivity")
                            .withSerializable("type", JSWebUtil.JS_TYPE.QA)
                            .withSerializable("topicId", topic.getId()).navigation();
                }
            }, textSize);
            textView.setText(spanString);
            // The movement method is what makes the spans react to taps. The view itself is then
            // made non-focusable, non-clickable and non-long-clickable.
            textView.setMovementMethod(CustomClickMovementMethod.getInstance());
            textView.setFocusable(false);
            textView.setClickable(false);
            textView.setLongClickable(false);
        }else{
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Constant.isVistor is read on every check, so a change after binding takes effect on the next
     * tap. Visitors are routed to login and get false.
     */
    private boolean checkRole(){
        if(Constant.isVistor){
            ARouter.getInstance().build("/login/LoginActivity").navigation();
            return false;
        }else{
            return true;
        }
    }
}
