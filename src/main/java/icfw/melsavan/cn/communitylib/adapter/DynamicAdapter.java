/*
 * Binds a mixed community feed to a RecyclerView: ordinary posts, topic posts, reposts, fleet
 * cards, fleet activities and section titles, each chosen by a numeric view type registered in the
 * constructor. The library base class calls convert for every visible row, and convert branches on
 * that view type to fill text, avatars, image grids or a video player. Shared state made once in
 * the constructor is reused on every bind: the base URL prefixed to every media path, the date
 * prefixes that convertDate compares against, two image-loading option sets and the computed
 * thumbnail size. Listener setters should be called before rows bind, because convert and
 * convertHtmlRichFullText read the listener fields at bind time.
 */
package icfw.melsavan.cn.communitylib.adapter;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.melsavan.frame.utils.ArmsUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.activity.FleetInfoActivity;
import icfw.melsavan.cn.communitylib.entity.AuthorData;
import icfw.melsavan.cn.communitylib.entity.FleetActivityData;
import icfw.melsavan.cn.communitylib.entity.FleetData;
import icfw.melsavan.cn.communitylib.entity.PostData;
import icfw.melsavan.cn.communitylib.entity.TitleData;
import icfw.melsavan.cn.communitylib.entity.TopicData;
import icfw.melsavan.cn.communitylib.widght.CustomClickMovementMethod;
import icfw.melsavan.cn.communitylib.widght.FullTextClickableSpan;
import icfw.melsavan.cn.communitylib.widght.FullTextView;
import icfw.melsavan.cn.communitylib.widght.MImageGetter;
import icfw.melsavan.cn.communitylib.widght.MyJzvdStd;
import icfw.melsavan.cn.communitylib.widght.MyUserActionStd;
import icfw.melsavan.cn.communitylib.widght.RichConvertUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import utils.JSWebUtil;
import utils.LMImageLoader;

/**
 * Feed adapter whose item class depends on the view type: 104 rows are FleetData, 105 TitleData,
 * 106 FleetActivityData, and every other type is cast to PostData, so the data list must pair each
 * item with the matching type.
 */
public class DynamicAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Copied from Constant.screenWidthPX in the constructor and used only to derive mWidth.
     */
    private int screenWidthPX;
    private OnItemCommonListener onItemCommonListener;
    private Constant.OnAtClickListener onAtClickListener;
    private Constant.OnTopicClickListener onTopicClickListener;
    private Constant.OnFullTextClickListener onFullTextClickListener;
 /**
  * When true, tapping an author avatar does nothing and the delete icon stays hidden on normal
  * posts.
  */
 boolean isFromMyInfo = false;
    /**
     * Base URL placed in front of every relative media path (avatars, images, video and its
     * thumbnail), except repost images, which use Constant.DOWNLOAD_URL.
     */
    private String downUrl;
    SimpleDateFormat simpleDateFormat;
    /**
     * Year-month-day prefix (the first ten characters of the formatted current time) that
     * convertDate matches against to decide whether a post is from today.
     */
    String tody;
    /**
     * Four-character year prefix; convertDate uses it to drop the year for posts from the current
     * year.
     */
    String thisYear;
    RequestOptions options;
    RequestOptions optionsBig;
    /**
     * Shared width for single images, each cell of the three-image grid and the video player;
     * mHeight keeps a 3:2 ratio with it.
     */
    int   mWidth;
    int mHeight;

    /**
     * spacing is the horizontal space subtracted before splitting the screen width into three
     * columns; data must already be tagged with the types registered below.
     */
    public DynamicAdapter(String downUrl, List<MultiItemEntity> data,boolean isFromMyInfo,int spacing) {
        super(data);
        // Rows whose type was never registered fall back to the single-image layout.
        setDefaultViewTypeLayout(R.layout.recycler_item_dynamic_normal_single_image);
        screenWidthPX = Constant.screenWidthPX;
        // Types 0 to 3 are normal posts and 100 to 103 topic posts, with the last digit meaning no
        // image, one image, three images or video; convert relies on this numbering through its
        // less-than-100 test and its switch statements.
        addItemType(0, R.layout.recycler_item_dynamic_normal_no_image);
        addItemType(1, R.layout.recycler_item_dynamic_normal_single_image);
        addItemType(2, R.layout.recycler_item_dynamic_normal_three_image);
        addItemType(3, R.layout.recycler_item_dynamic_normal_video);
        addItemType(100, R.layout.recycler_item_dynamic_topic_no_image);
        addItemType(101, R.layout.recycler_item_dynamic_topic_single_image);
        addItemType(102, R.layout.recycler_item_dynamic_topic_three_image);
        addItemType(103, R.layout.recycler_item_dynamic_topic_video);
        addItemType(104, R.layout.recycler_item_interested_fleet);
        addItemType(106, R.layout.recycler_item_activity);
        addItemType(105, R.layout.recycler_item_title);
        addItemType(201, R.layout.recycler_item_dynamic_re_post);
        this.isFromMyInfo=isFromMyInfo;
        this.downUrl = downUrl;
         // The pattern puts the date first, so fixed substring positions give the year (0 to 4)
         // and the full date (0 to 10); convertDate assumes incoming dates use the same layout.
         simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
          String now= simpleDateFormat.format(new Date());
         // Taken once at construction, so an adapter kept past midnight still treats the day it
         // was created as today.
         tody=now.substring(0,10);
         thisYear=now.substring(0,4);
        // Avatar options: the default user image for loading, error and null URLs, plus a circular
        // crop.
        options = new RequestOptions().
                error(R.drawable.default_user)
                .placeholder(R.drawable.default_user)
                .fallback(R.drawable.default_user)
                .circleCrop();
        // Same placeholders without cropping, for post images, activity covers and other large
        // pictures.
        optionsBig = new RequestOptions().
                error(R.drawable.default_user)
                .placeholder(R.drawable.default_user)
                .fallback(R.drawable.default_user);


        // Integer division into three columns after removing spacing and a further two pixels; for
        // a 1080 px screen and 40 px spacing, (1080 - 40 - 2) / 3 = 346.
        mWidth = (screenWidthPX -spacing-2)/3;
         // Integer math truncates: 346 * 2 / 3 = 692 / 3 = 230 px.
         mHeight = mWidth*2/3;


    }




    /**
     * Only the delete icon on normal posts (types below 100) calls this listener, and only after
     * checkRole lets the user through.
     */
    public void setOnItemCommonListener(OnItemCommonListener onItemCommonListener) {
        this.onItemCommonListener = onItemCommonListener;
    }

    /**
     * Receives the tapped view and the row's position read at tap time; removing the item from the
     * data is left to the implementer.
     */
    public interface OnItemCommonListener {
        void onItemRemove(View view, int position);
    }

    public void setOnTopicClickListener(Constant.OnTopicClickListener onTopicClickListener) {
        this.onTopicClickListener = onTopicClickListener;
    }

    public void setOnAtClickListener(Constant.OnAtClickListener onAtClickListener) {
        this.onAtClickListener = onAtClickListener;
    }

    public void setOnFullTextClickListener(Constant.OnFullTextClickListener onFullTextClickListener) {
        this.onFullTextClickListener = onFullTextClickListener;
    }

    /**
     * Binds the given item to the views of the holder according to its view type.
     *
     * @param helper The view holder of the item.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
    // The position is read at bind time. The delete listener reads the row's position again at
    // the moment of the tap.
    final      int position = helper.getLayoutPosition();
        // Fleet card: name, remark, optional location, member count and avatar.
        if (helper.getItemViewType() == 104) {
            FleetData fleetData = (FleetData) item;
            ((TextView)helper.getView(R.id.name)).setText(fleetData.getName());
            ((TextView)helper.getView( R.id.message)).setText(fleetData.getRemark());
            // The location icon and text are shown or hidden as a pair, so a recycled row never
            // keeps a stale location.
            if (!TextUtils.isEmpty(fleetData.getLocation()) ) {
                helper.getView( R.id.iv_location).setVisibility(View.VISIBLE);
                ((TextView)helper.getView( R.id.tv_location)).setVisibility(View.VISIBLE);
                ((TextView)helper.getView( R.id.tv_location)).setText( fleetData.getLocation());
            } else {
                helper.getView( R.id.iv_location).setVisibility(View.GONE);
                ((TextView)helper.getView( R.id.tv_location)).setVisibility(View.GONE);
            }
            // An empty member count is displayed as the text "0".
            if (!TextUtils.isEmpty(fleetData.getMemberCount())) {
                ((TextView)helper.getView(R.id.memberCount)).setText( fleetData.getMemberCount());
            } else {
                ((TextView)helper.getView(R.id.memberCount)).setText( "0");
            }

            // The join button is always hidden in this list.
            LMImageLoader.loadImage(mContext,downUrl + fleetData.getHead(), options,(ImageView) helper.getView(R.id.avatar));
            ((Button)helper.getView( R.id.btn_in)).setVisibility(View.GONE);
        } else if (helper.getItemViewType() == 105) {
            ((TextView)helper.getView( R.id.title)).setText(((TitleData) item).getTitle());
            // Section title rows hide their top spacer only when they are the very first row of
            // the list.
            if (position == 0) {
                helper.getView(R.id.topView).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.topView).setVisibility(View.VISIBLE);
            }
        } else if (helper.getItemViewType() == 106) {
           // Fleet activity card: title, address, date range, sign-up badge, owning fleet and
           // cover image.
           TextView title= (TextView) helper.getView(R.id.title);
            FleetActivityData fleetActivityData = (FleetActivityData) item;
            title.setText(fleetActivityData.getTitle());
            ((TextView)helper.getView(R.id.text_time)).setText(fleetActivityData.getAddress());
            // Builds "begin--end" from whichever dates exist; with begin "A" and end "B" the text
            // is "A--B", with only an end it is "--B", and with neither it is empty.
            String time="";
            if (!TextUtils.isEmpty(fleetActivityData.getBeginDate())) {
                time = fleetActivityData.getBeginDate();
            }
            if (!TextUtils.isEmpty(fleetActivityData.getEndDate())) {
              time=  time +"--"+  fleetActivityData.getEndDate();
            }
            // The signed-up badge appears only when hasAttend is exactly "1".
            if (!TextUtils.isEmpty(fleetActivityData.getHasAttend()) && fleetActivityData.getHasAttend().equals("1")) {
                helper.getView(R.id.rl_sign_up_state).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.rl_sign_up_state).setVisibility(View.GONE);
            }

            ((TextView)helper.getView(R.id.text_address)).setText(time);
            ((TextView)helper.getView(R.id.groupName)).setText(fleetActivityData.getFleet().getName());
            ((TextView)helper.getView(R.id.date)).setText(fleetActivityData.getPublishDate());
            ((TextView)helper.getView(R.id.text_collectionCount)).setText(fleetActivityData.getAttendNumber());
            // getFleet() is dereferenced here and for the group name without a null check, so each
            // activity must carry its fleet.
            LMImageLoader.loadImage(mContext,downUrl + fleetActivityData.getFleet().getHead(), options,(ImageView) helper.getView(R.id.icon_group));

            // Assumes singleImg sits inside a RelativeLayout in this layout; the cover gets the
            // shared mWidth by mHeight size.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getView(R.id.singleImg).getLayoutParams();
            layoutParams.width = mWidth;
            layoutParams.height = mHeight;
            helper.getView(R.id.singleImg).setLayoutParams(layoutParams);
            LMImageLoader.loadImage(mContext,downUrl + fleetActivityData.getCover(), optionsBig,(ImageView) helper.getView(R.id.singleImg));
        } else {
            // Every remaining type is a post, and this first part fills the header fields they all
            // share.
            final PostData postData = (PostData) item;
            ((TextView)helper.getView(R.id.authorName)).setText(postData.getAuthor().getName());
            // Formats the publish time relative to the adapter's today and current year.
            convertDate((TextView)helper.getView( R.id.date), postData.getPublishDate());
            LMImageLoader.loadImage(mContext,downUrl + postData.getAuthor().getHead(), options,(ImageView)  helper.getView(R.id.authorImg));
            // A fresh listener is attached on every bind, so a recycled view always opens the
            // author of its current post.
            helper.getView(R.id.authorImg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In the user's own info screen the avatar is inert.
                    if(isFromMyInfo)
                    {
                        return;
                    }
                    // Author type "0" is a fleet and opens its info page; type "1" is a user and
                    // launches the implicit "startmyinfo" action with the id; any other or null
                    // type does nothing.
                    if(postData.getAuthor().getType()!=null) {
                        if (postData.getAuthor().getType().equals("0")) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, FleetInfoActivity.class);
                            intent.putExtra("fleetId", postData.getAuthor().getId());
                            intent.putExtra("isMine", false);
                            mContext.startActivity(intent);
                        } else if (postData.getAuthor().getType().equals("1")) {

                            Intent intent = new Intent("startmyinfo");
                            intent.putExtra("id", postData.getAuthor().getId());
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
            // Normal posts (types 0 to 3): optional title, rich content, comment count and a
            // delete icon.
            if (helper.getItemViewType() < 100) {
                if (!TextUtils.isEmpty(postData.getTitle())) {
                    helper.getView(R.id.title).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.title)).setText(postData.getTitle());
                } else {
                    helper.getView(R.id.title).setVisibility(View.GONE);
                }
                // The content view must be a FullTextView, because convertHtmlRichFullText casts
                // it.
                convertHtmlRichFullText((FullTextView)helper.getView(R.id.content), postData.getContent(), postData);

                // Activity-type posts hide the comment icon and count; other posts show the
                // formatted comment count, with "0" only if that formatted string is empty.
                if (postData.getPostType().equals("activity")) {
                    helper.getView(R.id.icon_comment).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.commentText)).setVisibility(View.GONE);
                } else {
                    ((TextView) helper.getView(R.id.commentText)).setVisibility(View.VISIBLE);
                    convertNormalValue(((TextView) helper.getView(R.id.commentText)), mContext.getString(R.string.commentCount, postData.getCommentCount()), "0");
                }
                // The position is read again inside onClick, so the value reported is correct even
                // if rows shifted after this bind.
                helper.getView(R.id.icon_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A visitor is sent to the login screen and the delete listener is not
                        // called.
                        if (checkRole())
                            if (DynamicAdapter.this.onItemCommonListener != null) {
                                onItemCommonListener.onItemRemove(v, helper.getLayoutPosition());
                            }
                    }
                });
                // Hidden in the own-info screen and on posts written by the signed-in user
                // (Constant.USER_ID); shown on everyone else's posts.
                if (isFromMyInfo || (postData.getAuthor() != null && postData.getAuthor().getId().equals(Constant.USER_ID))) {
                    helper.getView(R.id.icon_delete).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.icon_delete).setVisibility(View.VISIBLE);
                }

            } else if (helper.getItemViewType() == 201) {
                // Reposts show only the reposter's rich content here; the embedded original is
                // filled by the third switch below.
                convertHtmlRichFullText((FullTextView)helper.getView(R.id.content), postData.getContent(), postData);
            } else {
                // Topic posts (types 100 to 103) render the title as rich text in the topic view
                // and the content in the introduction view.
                convertHtmlRichFullText((FullTextView)helper.getView( R.id.topic), postData.getTitle(), postData);

                convertHtmlRichFullText((FullTextView)helper.getView( R.id.introduction), postData.getContent(), postData);

                // Empty comment or support counts are shown as "0".
                convertNormalValue((TextView)helper.getView(R.id.commentText), postData.getCommentCount(), "0");
                convertNormalValue((TextView)helper.getView( R.id.supportText), postData.getSupportCount(), "0");
                // The filled support icon is shown only when isSupport is exactly "1"; it is reset
                // in both cases so recycled rows stay correct.
                if (!TextUtils.isEmpty(postData.getIsSupport()) && postData.getIsSupport().equals("1")) {
                    ((AppCompatImageView) helper.getView(R.id.icon_support)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.vector_drawable_supported));
                } else {
                    ((AppCompatImageView) helper.getView(R.id.icon_support)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.vector_drawable_support));
                }

            }
            // Media for normal posts; the three switches are independent and each one acts on its
            // own set of types.
            switch (helper.getItemViewType()) {
                case 1:
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getView(R.id.singleImg).getLayoutParams();
                    layoutParams.width = mWidth;
                    layoutParams.height = mHeight;
                    helper.getView(R.id.singleImg).setLayoutParams(layoutParams);

                    // Type 1 assumes at least one image path.
                    LMImageLoader.loadImage(mContext,downUrl + postData.getImages().get(0), optionsBig,(ImageView) helper.getView(R.id.singleImg));
                    break;
                // Type 2 shows the total image count but loads only the first three paths, so it
                // needs at least three images.
                case 2:
                    ((TextView)helper.getView(R.id.imageCount)).setText(mContext.getString(R.string.imageCount, String.valueOf(postData.getImages().size())));

                    // One LayoutParams object is shared by all three cells, giving them identical
                    // mWidth by mHeight size; this assumes they sit in a LinearLayout.
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) helper.getView(R.id.imageA).getLayoutParams();
                    layoutParams2.width = mWidth;
                    layoutParams2.height =mHeight;
                    helper.getView(R.id.imageA).setLayoutParams(layoutParams2);
                    helper.getView(R.id.imageB).setLayoutParams(layoutParams2);
                    helper.getView(R.id.imageC).setLayoutParams(layoutParams2);

                    LMImageLoader.loadImage(mContext,downUrl + postData.getImages().get(0), optionsBig,(ImageView) helper.getView(R.id.imageA));
                    LMImageLoader.loadImage(mContext,downUrl + postData.getImages().get(1), optionsBig,(ImageView) helper.getView(R.id.imageB));
                    LMImageLoader.loadImage(mContext,downUrl + postData.getImages().get(2), optionsBig,(ImageView) helper.getView(R.id.imageC));
                    break;
                case 3:
                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) helper.getView(R.id.videoplayer).getLayoutParams();
                    layoutParams3.width = mWidth;
                    layoutParams3.height = mHeight;
                    helper.getView(R.id.videoplayer).setLayoutParams(layoutParams3);

                    // Any failure while setting up the video, such as a missing list or a path
                    // shorter than four characters, is caught and printed, and the player is left
                    // without a new source.
                    try {
                        String videoUrl = downUrl + postData.getVideos().get(0);
                        // The full URL is passed through the app component's proxy, and the player
                        // plays the returned proxy URL, not the original.
                        String proxyUrl = ArmsUtils.obtainAppComponentFromContext(mContext).getProxy().getProxyUrl(videoUrl);

                        ((MyJzvdStd) helper.getView(R.id.videoplayer)).setUp(proxyUrl, "", 0);
                        // the thumbnail is the video path with its extension replaced by .jpg
                        LMImageLoader.loadImage(mContext,downUrl + postData.getVideos().get(0).substring(0,postData.getVideos().get(0).length()-4)+".jpg", ((MyJzvdStd) helper.getView(R.id.videoplayer)).thumbImageView);
                        // A class-wide setting on the player type, applied only when a normal
                        // video post binds.
                        MyJzvdStd.setJzUserAction(new MyUserActionStd());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Topic-post media, mirroring the normal cases with the same sizes and the same
            // minimum image counts.
            switch (helper.getItemViewType()) {
                case 101:
                    RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) helper.getView( R.id.singleImg).getLayoutParams();
                    layoutParams4.width = mWidth;
                    layoutParams4.height = mHeight;
                    helper.getView( R.id.singleImg).setLayoutParams(layoutParams4);
                    LMImageLoader.loadImage(mContext,downUrl + postData.getImages().get(0), optionsBig,(ImageView)  helper.getView(R.id.singleImg));

                    break;
                case 102:
                    LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) helper.getView(R.id.imageA).getLayoutParams();
                    layoutParams5.width = mWidth;
                    layoutParams5.height = mHeight;

                    helper.getView(R.id.imageA).setLayoutParams(layoutParams5);
                    helper.getView(R.id.imageB).setLayoutParams(layoutParams5);
                    helper.getView(R.id.imageC).setLayoutParams(layoutParams5);
                    LMImageLoader.loadImage(mContext,downUrl + postData.getImages().get(0), optionsBig,(ImageView) helper.getView(R.id.imageA));
                    LMImageLoader.loadImage(mContext,downUrl + postData.getImages().get(1), optionsBig,(ImageView)  helper.getView(R.id.imageB));
                    LMImageLoader.loadImage(mContext,downUrl + postData.getImages().get(2), optionsBig,(ImageView) helper.getView(R.id.imageC));
                    ((TextView)helper.getView(R.id.imageCount)).setText(mContext.getString(R.string.imageCount, String.valueOf(postData.getImages().size())));
                    break;
                // Same video setup as type 3 but without setting the user-action handler;
                // thumbnails again come from swapping the last four characters of the path for
                // ".jpg".
                case 103:
                    RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) helper.getView(R.id.videoplayer).getLayoutParams();
                    layoutParams6.width = mWidth;
                    layoutParams6.height = mHeight;
                    helper.getView(R.id.videoplayer).setLayoutParams(layoutParams6);

                    try {
                        String videoUrl = downUrl + postData.getVideos().get(0);
                        String proxyUrl = ArmsUtils.obtainAppComponentFromContext(mContext).getProxy().getProxyUrl(videoUrl);
                        ((MyJzvdStd) helper.getView( R.id.videoplayer)).setUp(proxyUrl, "", 0);
                        // With the path "a/b.mp4" the thumbnail becomes downUrl + "a/b.jpg"; this
                        // works only for four-character extensions such as ".mp4".
                        LMImageLoader.loadImage(mContext,downUrl + postData.getVideos().get(0).substring(0,postData.getVideos().get(0).length()-4)+".jpg", ((MyJzvdStd)  helper.getView(R.id.videoplayer)).thumbImageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
            // Repost body: a preview of the original post, which opens the post's web page when
            // tapped.
            switch (helper.getItemViewType()) {
                case 201:
                    // With no original post attached, the whole preview block is hidden.
                    if (postData.getRepost() != null) {
                        helper.getView( R.id.dynamicLayout).setVisibility(View.VISIBLE);
                        final PostData postData1 = postData.getRepost();
                        ImageView imageView = (ImageView) helper.getView(R.id.singleImage);
                        // Shows the first image of the original if it has any, otherwise hides the
                        // image view so a recycled row drops the old picture.
                        if (postData1.getImages() != null && postData1.getImages().size() >= 1) {
                            imageView.setVisibility(View.VISIBLE);
                            // This local set shadows the options field and omits the circle crop,
                            // so the preview image keeps its shape.
                            RequestOptions options = new RequestOptions().
                                    error(R.drawable.default_user)
                                    .placeholder(R.drawable.default_user)
                                    .fallback(R.drawable.default_user);
                            LMImageLoader.loadImage(mContext,Constant.DOWNLOAD_URL + postData1.getImages().get(0), options,imageView);
                        } else {
                            imageView.setVisibility(View.GONE);
                        }
                        String content = "";
                        // Topic originals preview as their title wrapped in '#' characters; other
                        // types preview their content.
                        if (postData1.getPostType().equals("topic")) {
                            content = "#" + postData1.getTitle() + "#";
                        } else {
                            content = postData1.getContent();
                        }
                        // Uses the original post's own topics and mentions, with click handlers
                        // fixed inside convertHtmlRichText rather than the adapter's listeners.
                        convertHtmlRichText(((TextView) helper.getView( R.id.dynamicText)), content, postData1.getTopics(), postData1.getCalls());
                        helper.getView(R.id.dynamicLayout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the web activity through the ARouter path, passing the
                                // community-post type and the original post's id.
                                ARouter.getInstance().build("/web/JsBaseActivity")
                                        .withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_POST)
                                        .withSerializable("communityPostId", postData1.getId())
                                        .navigation();
                            }
                        });


                    } else {
                        helper.getView(R.id.dynamicLayout).setVisibility(View.GONE);
                    }

                    break;
            }


        }
    }


    /**
     * Shorthand that shows an empty string when the value is empty.
     */
    private void convertNormalValue(TextView textView, String originValue) {
        convertNormalValue(textView, originValue, "");
    }

    /**
     * A null TextView is ignored; otherwise the value is shown, or defaultValue when the value is
     * null or empty.
     */
    private void convertNormalValue(TextView textView, String originValue, String defaultValue) {
        if (textView == null)
            return;
        if (!TextUtils.isEmpty(originValue))
            textView.setText(originValue);
        else
            textView.setText(defaultValue);
    }

    /**
     * Shortens a "yyyy-MM-dd HH:mm:ss" string: today's posts show "HH:mm", other posts from this
     * year show "MM-dd", and older posts show "yyyy-MM-dd".
     */
    private void convertDate(TextView textView, String date) {
        String result = "";
        // A null or empty date leaves the view's current text unchanged.
        if (!TextUtils.isEmpty(date)) {
            try {
                if (date.startsWith(tody)) {
                    // Characters 11 to 16 hold the hour and minute when the string follows the
                    // constructor's pattern.
                    result = date.substring(11, 16);
                } else if (date.startsWith(thisYear)) {
                    result = date.substring(5, 10);
                } else {
                    result = date.substring(0, 10);
                }
                textView.setText(result);
            } catch (Exception e) {
                textView.setText(date);
                e.printStackTrace();
            }
        }

    }

    /**
     * Renders HTML content with clickable mentions and topics into a collapsible FullTextView, or
     * hides the view when content is empty.
     */
    private void convertHtmlRichFullText(TextView mTextView, String content, final PostData data) {
        if (!TextUtils.isEmpty(content)) {
            mTextView.setVisibility(View.VISIBLE);
            // The text size in pixels is passed as the height for inline images and icons, so they
            // line up with the text.
            int textHeight = (int) mTextView.getTextSize();

            // Mentions and topics come from the post, and their taps go to the listeners set
            // through the adapter's setters, which may still be null here.
            SpannableStringBuilder ssb = RichConvertUtils.RichHtmlConvert(mContext, content, new MImageGetter(mTextView, mContext), data.getCalls(), data.getTopics(), onAtClickListener, onTopicClickListener, textHeight);
            FullTextView fullTextView = (FullTextView) mTextView;
            fullTextView.setSpannableString(ssb);
            // A tap on the full-text control forwards the post only when a listener is set;
            // otherwise no span is attached.
            if (onFullTextClickListener != null) {
                fullTextView.setFullTextClickableSpan(new FullTextClickableSpan(data, onFullTextClickListener));
            }
        } else {
            mTextView.setVisibility(View.GONE);
        }

    }

    /**
     * Renders reposted HTML into a plain TextView. Null content is treated as empty.
     */
    private void convertHtmlRichText(TextView mTextView, String content, List<TopicData> topics, List<AuthorData> authors) {
        // Removes this CSS rule text from the HTML before conversion.
        String sb = content == null ? "" : content.replace("img{max-width:100%!important}", "");
        if (!TextUtils.isEmpty(sb)) {
            mTextView.setVisibility(View.VISIBLE);
            int textHeight = (int) mTextView.getTextSize();

            // Mention taps launch the "startmyinfo" action with the author id and ignore null
            // authors; topic taps open the web activity with the QA type and the topic id.
            SpannableStringBuilder ssb = RichConvertUtils.RichHtmlConvert(mContext, sb, new MImageGetter(mTextView, mContext), authors, topics,
                    new Constant.OnAtClickListener() {
                        @Override
                        public void onAtClick(AuthorData author) {
                            if (author != null) {
                                Intent intent = new Intent("startmyinfo");
                                intent.putExtra("id", author.getId());
                                mContext.startActivity(intent);
                            }
                        }
                    }, new Constant.OnTopicClickListener() {
                        @Override
                        public void onTopicClick(TopicData topic) {
                            ARouter.getInstance().build("/web/JsBaseActivity")
                                    .withSerializable("type", JSWebUtil.JS_TYPE.QA)
                                    .withSerializable("topicId", topic.getId())
                                    .navigation();
                        }
                    }, textHeight);
            mTextView.setText(ssb);
            // Link taps are handled by the custom movement method, and the view itself is made
            // non-focusable and non-clickable.
            mTextView.setMovementMethod(CustomClickMovementMethod.getInstance());
            mTextView.setFocusable(false);
            mTextView.setClickable(false);
            mTextView.setLongClickable(false);
        } else {
            mTextView.setVisibility(View.GONE);
        }

    }


    /**
     * Returns true for signed-in users; a visitor (Constant.isVistor) is sent to the login screen
     * and gets false.
     */
    private boolean checkRole() {
        if (!Constant.isVistor) {
            return true;
        } else {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
            return false;
        }
    }
    MyJzvdStd myJzvdStd;

}
