/*
 * Shows one community post with its comment and support lists, and lets the user comment, reply,
 * repost, support the post, follow its author, delete their own post and share it. The screen
 * opens with either a full PostData extra or only a postId. queryPost fetches the latest post,
 * initView builds the list with a header and two linked tab bars, and refresh loads the first
 * page. The adapter's data type decides which list refresh and loadMore fetch, and each list keeps
 * its own running offset. Every request goes through LmkjHttpUtil, replies are parsed with Gson,
 * result code "100" counts as success, and the callbacks read and update mPostData.
 */
package icfw.melsavan.cn.communitylib.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsCheckableTextView;
import com.mikepenz.iconics.view.IconicsImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import entity.ShareData;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.adapter.PostDetailAdapter;
import icfw.melsavan.cn.communitylib.domain.request.CreateFollowRequest;
import icfw.melsavan.cn.communitylib.domain.request.CreatePostRequest;
import icfw.melsavan.cn.communitylib.domain.request.CreateSpaceCommentRequest;
import icfw.melsavan.cn.communitylib.domain.request.CreateSpaceSupportRequest;
import icfw.melsavan.cn.communitylib.domain.request.DeleteFollowRequest;
import icfw.melsavan.cn.communitylib.domain.request.DeleteSpaceRequest;
import icfw.melsavan.cn.communitylib.domain.request.ListSpaceCommentRequest;
import icfw.melsavan.cn.communitylib.domain.request.ListSpaceSupportRequest;
import icfw.melsavan.cn.communitylib.domain.request.QueryPostRequest;
import icfw.melsavan.cn.communitylib.domain.response.CreateFollowResponse;
import icfw.melsavan.cn.communitylib.domain.response.CreatePostResponse;
import icfw.melsavan.cn.communitylib.domain.response.CreateSpaceCommentResponse;
import icfw.melsavan.cn.communitylib.domain.response.CreateSpaceSupportResponse;
import icfw.melsavan.cn.communitylib.domain.response.DeleteFollowResponse;
import icfw.melsavan.cn.communitylib.domain.response.DeleteSpaceResponse;
import icfw.melsavan.cn.communitylib.domain.response.ListSpaceCommentResponse;
import icfw.melsavan.cn.communitylib.domain.response.ListSpaceSupportResponse;
import icfw.melsavan.cn.communitylib.domain.response.QueryPostResponse;
import icfw.melsavan.cn.communitylib.entity.AuthorData;
import icfw.melsavan.cn.communitylib.entity.MemberData;
import icfw.melsavan.cn.communitylib.entity.PostData;
import icfw.melsavan.cn.communitylib.entity.SpaceCommentData;
import icfw.melsavan.cn.communitylib.entity.TabEntity;
import icfw.melsavan.cn.communitylib.entity.TopicData;
import icfw.melsavan.cn.communitylib.richeditor.RichEditor;
import icfw.melsavan.cn.communitylib.richeditor.ScreenUtils;
import icfw.melsavan.cn.communitylib.richeditor.model.IRichModel;
import icfw.melsavan.cn.communitylib.richeditor.model.InsertModel;
import icfw.melsavan.cn.communitylib.widght.AlertFragmentDialog;
import icfw.melsavan.cn.communitylib.widght.CustomClickMovementMethod;
import icfw.melsavan.cn.communitylib.widght.EmojiLayout;
import icfw.melsavan.cn.communitylib.widght.MImageGetter;
import icfw.melsavan.cn.communitylib.widght.MTagHandler;
import icfw.melsavan.cn.communitylib.widght.MyJzvdStd;
import icfw.melsavan.cn.communitylib.widght.RichConvertUtils;

import iconfont.VfacFont;

import java.util.ArrayList;
import java.util.List;

import utils.JSWebUtil;
import utils.LMImageLoader;
import utils.LogUtils;
import utils.ToastUtil;

import view.CommonTextAlertDialog;

import widget.tablayout.LMKJCommonTabLayout;

/**
 * Serves as the click target for list rows and for the @-mention, #-topic and reply-name links
 * that the adapter and the rich-text converter raise while showing the post.
 */
public class PostDetailActivity extends Activity implements BaseQuickAdapter.OnItemClickListener, Constant.OnAtClickListener, Constant.OnTopicClickListener, Constant.OnReplyClickListener {
    public final String TAG = getClass().getSimpleName();
    /**
     * Filled from the "postId" extra only when no "post" extra was passed, and otherwise stays
     * empty. queryPost's success handler calls refresh only when this is non-empty, so the first
     * page is loaded once on either path.
     */
    private String postId = "";
    private Context mContext;
    private IconicsCheckableTextView titleLeft;
    private IconicsImageView titleRight;
    private TextView title;
    SwipeRefreshLayout swipeLayout = null;
    private RecyclerView mRecyclerView;
    private PostDetailAdapter postDetailAdapter;
    /**
     * Video player in the list header. getHeaderView sizes it and loads the post's first video.
     * onPause and onBackPressed go through the Jzvd static helpers, which act on whichever player
     * is active.
     */
    private MyJzvdStd videoplayer;

    /**
     * The same two entities feed both tab layouts, so the tab in the header and the one above the
     * list stay in step. Their titles are replaced by setTabText.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private LMKJCommonTabLayout tabLayout;
    private LMKJCommonTabLayout tabLayout_top;

    /**
     * Swap slot used by tabSelect. It holds the list last shown on the tab the user left, so
     * returning to that tab shows it again without a new request.
     */
    private List<SpaceCommentData> restoreList = new ArrayList<>();
    /**
     * Offset sent as the index of the next comment page. refresh resets it to the size of the
     * first page and loadMore adds each page's size, so after pages of 10 and 10 the next request
     * asks from index 20.
     */
    private int indexComment = 0;
    /**
     * Same running offset as indexComment, kept separately for the support list so each tab can
     * page on its own.
     */
    private int indexSupport = 0;
    /**
     * Only the number of entries matters here, because it sets how many TabEntity items are made.
     * setTabText writes the visible titles with the real counts from the string resources.
     */
    private String[] mTitles = {"评论0", "赞0"};

    /**
     * Placeholder input in the bottom bar. initView makes it non-focusable, so a tap opens the
     * rich editor panel instead of typing here.
     */
    EditText editText;
    RelativeLayout editLayout;  //点击实质还是editText
    RelativeLayout bottom_comment_layout; //这个是回复按钮整个bar
    ImageView icon_share;
    ImageView icon_comment;
    ImageView icon_support;
    TextView send;  //发送评论
    CheckBox checkbox;  //勾选时同时转发
    EmojiLayout emojiLayout;

    /**
     * Current post, shared by every handler. It comes from the intent extra, is replaced by
     * queryPost, and is updated in place by the follow, support and comment callbacks. Comment,
     * support, list and delete calls identify the post by its refId; queryPost uses its id.
     */
    private PostData mPostData;
    /**
     * Header view and the widgets in it. getHeaderView assigns them, so they stay null until
     * initView has run.
     */
    View headerView;
    TextView postTitle;
    TextView deleteText;
    TextView contentText;
    ImageView authorImg;
    TextView authorName;
    TextView addAttention;
    TextView dateText;
    LinearLayout addressLayout;
    TextView tv_location;

    LinearLayoutManager linearLayoutManager;

    /**
     * Editor panel shown in place of bottom_comment_layout. The code toggles the two as a pair:
     * one goes VISIBLE when the other goes GONE.
     */
    RelativeLayout bottom_rich_edit_comment_layout;
    RelativeLayout bottom_rich_edit_comment_layout_mainLayout;
    /**
     * Rich editor for comments. Its tag marks the reply target: null means a reply to the post
     * itself, and a SpaceCommentData means a reply to that comment. The send button reads the tag
     * to choose the call.
     */
    RichEditor richEdit;
    ImageView icon_emoji;
    ImageView icon_topic;
    ImageView icon_at;
    //从个人信息页进入
    boolean isFromMyInfo = false;


    @Override
    protected void onResume() {
        super.onResume();
        // When the user comes back while the editor panel is open and the emoji panel is hidden,
        // the keyboard is shown again for the focused editor.
        if (bottom_rich_edit_comment_layout.getVisibility() == View.VISIBLE) {
            if (emojiLayout.getVisibility() != View.VISIBLE) {
                // Posted with a 100 ms delay instead of run during onResume. It checks focus only
                // when it runs, so nothing happens if the editor has lost focus by then.
                emojiLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (richEdit.hasFocus()) {
                            //获取焦点后弹出键盘
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.showSoftInput(richEdit, 0);
                        }
                    }
                }, 100);
            }

        }
    }

    /**
     * Blocking "loading" dialog. It is built once in onCreate, and the comment, repost and delete
     * requests show or dismiss it from their callbacks. Each callback checks for null and for a
     * finishing activity first.
     */
    public ProgressDialog mProgDialog = null;
    /**
     * Two-state flag for the comment icon: 1 after jumping to the first comment, 0 after jumping
     * back to the top. It decides which way the next tap scrolls.
     */
    private int scrollToPosition = 0;

    /**
     * 初始化
     */
    private void initProgressDialog() {
        // The dialog cannot be dismissed with the back key, so only request callbacks or onDestroy
        // close it.
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage("正在加载中...");

        // 设置ProgressDialog 是否可以按退回键取消
        mProgDialog.setCancelable(false);

        mProgDialog.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);
        mContext = this;

        // A full PostData extra wins. Without one, the "postId" extra is used, and the post is
        // known only after queryPost answers.
        if (getIntent() != null && getIntent().getSerializableExtra("post") != null) {
            mPostData = (PostData) getIntent().getSerializableExtra("post");
            LogUtils.e(TAG, "mPostData = " + Constant.getGson().toJson(mPostData));
        } else {
            if (getIntent().getStringExtra("postId") != null) {
                postId = getIntent().getStringExtra("postId");
            }
        }
        // When true, taps on the author avatar, @-mentions and reply names do nothing, so this
        // screen opens no profile page when it was reached from one.
        isFromMyInfo = getIntent().getBooleanExtra("isFromMyInfo", false);
        findViewById();

        initProgressDialog();
        // The spinner keeps turning until the onFinish of refresh's list request turns it off.
        swipeLayout.setRefreshing(true);

        // With a full post at hand, the list and header can be built at once, before the network
        // answers. The tab titles start from the counts in the extra.
        if (mPostData != null) {
            initView();
            setTabText(mPostData.getCommentCount(), mPostData.getSupportCount());
        }
        // Runs on both paths. With only a postId, its success handler builds the UI and then calls
        // refresh, because initView needs mPostData.
        queryPost();
        if (mPostData != null) {
            // refresh needs the adapter from initView, so it is called here only when initView has
            // run. On the postId path queryPost calls it instead.
            refresh();
        }
    }

    /**
     * Finds the views of the activity layout only. The header widgets live in a separate layout
     * and are bound in getHeaderView.
     */
    private void findViewById() {
        title = (TextView) findViewById(R.id.title);
        titleLeft = (IconicsCheckableTextView) findViewById(R.id.titleLeft);
        titleRight = (IconicsImageView) findViewById(R.id.titleRight);
        titleRight.setVisibility(View.GONE);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        tabLayout_top = (LMKJCommonTabLayout) findViewById(R.id.tabLayout_top);
        editText = findViewById(R.id.editText);
        editLayout = findViewById(R.id.editLayout);
        bottom_comment_layout = findViewById(R.id.bottom_comment_layout);
        icon_share = findViewById(R.id.icon_share);
        icon_comment = findViewById(R.id.icon_comment);
        icon_support = findViewById(R.id.icon_support);
        send = findViewById(R.id.send);
        checkbox = findViewById(R.id.checkbox);
        emojiLayout = (EmojiLayout) findViewById(R.id.emojiLayout);
        bottom_rich_edit_comment_layout = findViewById(R.id.bottom_rich_edit_comment_layout);
        bottom_rich_edit_comment_layout_mainLayout = findViewById(R.id.bottom_rich_edit_comment_layout_mainLayout);
        richEdit = findViewById(R.id.richEdit);
        icon_emoji = findViewById(R.id.icon_emoji);
        icon_topic = findViewById(R.id.icon_topic);
        icon_at = findViewById(R.id.icon_at);
    }


    /**
     * 初始化组件
     */
    private void initView() {
        // Guard, since getHeaderView and refresh read mPostData. Both callers reach this point
        // only once a post is known.
        if (mPostData == null) {
            return;
        }
        title.setText(getString(R.string.postDetail));

        // Gives the title-bar button an 18 dp share icon in the hint color. Tapping it opens the
        // share board.
        titleRight.setIcon(new IconicsDrawable(mContext, VfacFont.Icon.fon_share).sizeDp(18).color(getResources().getColor(R.color.commonRes_textHintColor)));
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareBoard();
            }
        });

        titleLeft.setOnClickListener(v -> finish());
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.body));

        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        emojiLayout.setEditTextSmile(richEdit);
        // The adapter gets the post. Its load-more hook calls loadMore whenever the list is
        // scrolled to the end and load-more is enabled.
        postDetailAdapter = new PostDetailAdapter(mPostData);
        postDetailAdapter.setOnLoadMoreListener(() -> loadMore(), mRecyclerView);

        // Makes one entity per title, two in total. initView runs once per activity, because
        // queryPost calls it only while the adapter is null, so the list is not filled twice.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }

        tabLayout_top.setTabData(mTabEntities);
        // A tap on the top tab bar moves the header tab bar to the same tab, and then tabSelect
        // switches the data. The header bar's listener below does the reverse.
        tabLayout_top.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabLayout.setCurrentTab(position);
                tabSelect(position);
            }

            @Override
            public void onTabReselect(int position) {
                tabReselect(position);
            }
        });
        // The header's click listener is empty, so a tap on the header does nothing.
        headerView = getHeaderView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, mTabEntities, new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                tabLayout_top.setCurrentTab(position);
                tabSelect(position);
            }

            @Override
            public void onTabReselect(int position) {
                tabReselect(position);
            }
        });

        // The header takes adapter position 0, so the first comment or support row sits at
        // position 1. The comment icon's scroll logic relies on this.
        postDetailAdapter.addHeaderView(headerView);

        mRecyclerView.setAdapter(postDetailAdapter);
        postDetailAdapter.setOnItemClickListener(this);
        postDetailAdapter.setOnAtClickListener(this);
        postDetailAdapter.setOnReplyClickListener(this);

        initRefreshLayout();

        editText.setFocusable(false);

        // Shared by the placeholder text and its container. After the login check it swaps the
        // bottom bar for the editor panel, sets the hint to the post author's name, and clears the
        // reply target.
        final View.OnClickListener editClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkRole()) {
                    bottom_comment_layout.setVisibility(View.GONE);
                    bottom_rich_edit_comment_layout.setVisibility(View.VISIBLE);
                    richEdit.requestFocus();

                    if (mPostData.getAuthor() != null) {
                        richEdit.setHint("回复" + mPostData.getAuthor().getName());
                    } else {
                        richEdit.setHint("回复 这层楼主不见了...");
                    }
                    // A null tag makes the send button treat the text as a comment on the post
                    // itself rather than a reply to a comment.
                    richEdit.setTag(null);
                    //获取焦点后弹出键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(richEdit, 0);
                }
            }
        };

        editText.setOnClickListener(editClickListener);
        editLayout.setOnClickListener(editClickListener);

        // Reposting goes to ForwardActivity with the whole post. Visitors are sent to login
        // instead.
        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkRole()) {
                    Intent intent = new Intent(mContext, ForwardActivity.class);
                    intent.putExtra("post", mPostData);
                    startActivity(intent);
                }
            }
        });

        icon_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the comment tab, the first tap while the header is at the top jumps to
                // position 1 (the first row) with a 40 dp offset and sets the flag to 1. Any later
                // tap, or a tap after scrolling away, returns to the top and resets it to 0. From
                // the support tab, it first switches both the tab and the data to comments and
                // then jumps down.
                if (tabLayout.getCurrentTab() == 0) {
                    if (linearLayoutManager.findFirstVisibleItemPosition() == 0 && scrollToPosition == 0) {
                        scrollToPosition = 1;
                        linearLayoutManager.scrollToPositionWithOffset(1, ScreenUtils.dip2px(mContext, 40));
                    } else {
                        scrollToPosition = 0;
                        linearLayoutManager.scrollToPositionWithOffset(0, 0);
                    }
                } else {
                    tabLayout.setCurrentTab(0);
                    tabSelect(0);
                    scrollToPosition = 1;
                    linearLayoutManager.scrollToPositionWithOffset(1, ScreenUtils.dip2px(mContext, 40));
                }
            }
        });

        //赞按钮...
        icon_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only logged-in users reach the support call. The icon's state is then set from
                // the server's reply.
                if (checkRole()) {
                    CreateSpaceSupport();
                }
            }
        });


        //---编辑页面
        //整体布局 点击空白处
        bottom_rich_edit_comment_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the dim area around the editor closes the editor and the emoji panel,
                // hides the keyboard, and brings back the bottom bar. The text in the editor is
                // kept.
                bottom_rich_edit_comment_layout.setVisibility(View.GONE);
                emojiLayout.setVisibility(View.GONE);
                emojiLayout.hideKeyboard();
                bottom_comment_layout.setVisibility(View.VISIBLE);
            }
        });
        //中层主内容的空白处 不处理点击
        bottom_rich_edit_comment_layout_mainLayout.setOnClickListener(new View.OnClickListener() {
            // This empty listener consumes taps on the editor's inner layout, so they do not reach
            // the outer layout's close handler.
            @Override
            public void onClick(View view) {

            }
        });
        //内容中点击
        richEdit.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            // The context-menu callback serves as a long-press hook on the editor. It hides the
            // emoji panel and shows the keyboard again if the editor has focus.
            @Override
            public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emojiLayout.setVisibility(View.GONE);
                }
                if (richEdit.hasFocus()) {
                    //获取焦点后弹出键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(richEdit, 0);
                }
            }
        });
        //表情
        icon_emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //收起键盘
                emojiLayout.hideKeyboard();
                // The keyboard is hidden first, and the emoji panel is toggled 200 ms later, so
                // the two are not on screen at the same time.
                emojiLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (emojiLayout.getVisibility() == View.VISIBLE) {
                            emojiLayout.setVisibility(View.GONE);
                        } else {
                            emojiLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }, 200);
            }
        });


        // The topic button is hidden, so the editor offers only @-mentions. onActivityResult still
        // handles request code 52 for topics.
        icon_topic.setVisibility(View.GONE);
        //艾特
        icon_at.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PostDetailActivity.this, AtListActivity.class);
                // Request code 51 matches the @-mention case in onActivityResult, which inserts
                // the chosen member into the editor.
                startActivityForResult(intent, 51);
                // 带动画打开艾特列表
                PostDetailActivity.this.overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_none);
            }
        });

        //发送评论
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null tag the comment goes on the post. With a comment in the tag it
                // becomes a reply to that comment. When the checkbox is ticked, a repost is sent
                // first, and the comment is sent either way.
                if (richEdit.getTag() == null) {
                    if (checkbox.isChecked()) {
                        // Reposts the post itself, passing its refId and its own post type.
                        CreatePost(mPostData.getRefId(), mPostData.getPostType());
                    }
                    CreateSpaceComment("");

                } else {
                    SpaceCommentData data = (SpaceCommentData) richEdit.getTag();
                    if (checkbox.isChecked()) {
                        // Reposts the replied-to comment, passing the comment id and the fixed
                        // type "spaceComment".
                        CreatePost(data.getId(), "spaceComment");
                    }
                    CreateSpaceComment(data.getId());
                }
            }
        });

    }

    /**
     * A pull-to-refresh reloads only the first page of the list on screen. The header is not
     * queried again.
     */
    private void initRefreshLayout() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Both string resources take the count as a format argument. The tab bar inside the list
     * header and the one outside the list get the same text, so the tab bar on screen is right at
     * any scroll position.
     */
    private void setTabText(String commentCount, String supportCount) {
        //回复  赞
        tabLayout.getTitleView(0).setText(getString(R.string.discussionStr, commentCount));
        tabLayout.getTitleView(1).setText(getString(R.string.supportStr, supportCount));

        tabLayout_top.getTitleView(0).setText(getString(R.string.discussionStr, commentCount));
        tabLayout_top.getTitleView(1).setText(getString(R.string.supportStr, supportCount));
    }

    private View getHeaderView(View.OnClickListener onClickListener, ArrayList<CustomTabEntity> mTabEntities, OnTabSelectListener listener) {
        // Inflated with the list's parent so layout params resolve, but not attached, because the
        // adapter adds it as a header.
        View headerView = getLayoutInflater().inflate(R.layout.post_detail_header_layout, (ViewGroup) mRecyclerView.getParent(), false);
        headerView.setOnClickListener(onClickListener);

        tabLayout = (LMKJCommonTabLayout) headerView.findViewById(R.id.tabLayout);
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(listener);
        postTitle = headerView.findViewById(R.id.postTitle);
        deleteText = headerView.findViewById(R.id.deleteText);
        contentText = headerView.findViewById(R.id.contentText);
        authorImg = headerView.findViewById(R.id.authorImg);
        authorName = headerView.findViewById(R.id.authorName);
        addAttention = headerView.findViewById(R.id.addAttention);
        dateText = headerView.findViewById(R.id.date);
        videoplayer = headerView.findViewById(R.id.videoplayer);
        // The player fills the screen width minus 30 dp, at a 23:13 ratio with integer division.
        // On a 1080 px wide screen where dip2px turns 30 dp into 90 px, the width is 990 and the
        // height is 990*13/23 = 559.
        final RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) videoplayer.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        PostDetailActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        relativeLayoutParams.width = dm.widthPixels - ScreenUtils.dip2px(mContext, 30);
        relativeLayoutParams.height = relativeLayoutParams.width * 13 / 23;

        videoplayer.setLayoutParams(relativeLayoutParams);
        addressLayout = headerView.findViewById(R.id.addressLayout);
        tv_location = headerView.findViewById(R.id.tv_location);
        // Title and date are filled from whatever post is at hand. queryPost fills them again,
        // together with the avatar and the delete button, once the server answers.
        if (!TextUtils.isEmpty(mPostData.getTitle())) {
            postTitle.setText(mPostData.getTitle());
        }
        Constant.convertDate(dateText, mPostData.getPublishDate());

        if (mPostData.getAuthor() != null) {
            authorName.setText(mPostData.getAuthor().getName());
        }

        authorImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avatar taps are ignored when the screen was opened from a profile page, or when
                // the author or its type is missing.
                if (isFromMyInfo) {
                    return;
                }
                if (mPostData == null) {
                    return;
                }
                if (mPostData.getAuthor() == null || mPostData.getAuthor().getType() == null) {
                    return;
                }
                // Author type "0" opens FleetInfoActivity for that id, as a page of someone else.
                // Type "1" starts the "startmyinfo" action with the id. Any other type does
                // nothing.
                if (mPostData.getAuthor().getType().equals("0")) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, FleetInfoActivity.class);
                    intent.putExtra("fleetId", mPostData.getAuthor().getId());
                    intent.putExtra("isMine", false);
                    startActivity(intent);
                } else if (mPostData.getAuthor().getType().equals("1")) {
                    Intent intent = new Intent("startmyinfo");
                    intent.putExtra("id", mPostData.getAuthor().getId());
                    mContext.startActivity(intent);
                }
            }
        });

        // Content is rendered as rich HTML with topic and mention links. Empty content hides the
        // view.
        if (!TextUtils.isEmpty(mPostData.getContent())) {
            convertHtmlRichText(contentText, mPostData.getContent(), mPostData.getTopics(), mPostData.getCalls());
        } else {
            contentText.setVisibility(View.GONE);
        }

        // The follow button is hidden only for a type "1" author whose id matches the current
        // user, so users cannot follow themselves.
        if (mPostData.getAuthor() != null && mPostData.getAuthor().getType() != null && mPostData.getAuthor().getType().equals("1") && mPostData.getAuthor().getId().equals(Constant.USER_ID)) {
            addAttention.setVisibility(View.GONE);
        } else {
            addAttention.setVisibility(View.VISIBLE);
        }
        // hasFollow "1" shows the followed label on a gray shape. Anything else, including empty,
        // shows the follow label on the body-colored shape.
        if (!TextUtils.isEmpty(mPostData.getHasFollow()) && mPostData.getHasFollow().equals("1")) {
            addAttention.setText(getString(R.string.attentioned));
            addAttention.setBackground(getResources().getDrawable(R.drawable.shape_corners_gray));
        } else {
            addAttention.setText(getString(R.string.addAttention));
            addAttention.setBackground(getResources().getDrawable(R.drawable.shape_corners_body));
        }

        // The current follow state is read at tap time, so after CreateFllow or DeleteFllow update
        // mPostData, the next tap does the other action.
        addAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkRole()) {
                    if (!TextUtils.isEmpty(mPostData.getHasFollow()) && mPostData.getHasFollow().equals("1")) {
                        DeleteFllow();
                    } else {
                        CreateFllow();
                    }
                }
            }
        });

        // Only the first video is played, with its path prefixed by Constant.DOWNLOAD_URL. A post
        // with no videos hides the player.
        if (mPostData.getVideos() == null || mPostData.getVideos().size() == 0) {
            videoplayer.setVisibility(View.GONE);
        } else {
            videoplayer.setVisibility(View.VISIBLE);
            videoplayer.setUp(Constant.DOWNLOAD_URL + mPostData.getVideos().get(0), "", 0);
        }
        // The address row is shown only for posts that carry an address.
        if (!TextUtils.isEmpty(mPostData.getAddress())) {
            addressLayout.setVisibility(View.VISIBLE);
            tv_location.setText(mPostData.getAddress());
        } else {
            addressLayout.setVisibility(View.GONE);
        }


        return headerView;
    }

    private void queryPost() {
        // Looks the post up by its id, taken from the PostData extra when there is one and from
        // the postId extra otherwise.
        QueryPostRequest queryPostRequest = new QueryPostRequest();
        queryPostRequest.setUserId(Constant.USER_ID);
        queryPostRequest.setShopId(Constant.SHOP_ID);
        if (mPostData != null) {
            queryPostRequest.setPostId(mPostData.getId());
        } else {
            queryPostRequest.setPostId(postId);
        }

        LmkjHttpUtil.post(queryPostRequest, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // The answer may arrive after the user has left, and then no view is touched.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                QueryPostResponse queryPostResponse = null;
                try {
                    queryPostResponse = Constant.getGson().fromJson(content, QueryPostResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (queryPostResponse == null || queryPostResponse.getResultCode() == null) {
                    return;
                }
                // An unreadable reply or any code other than "100" is dropped without a message.
                // The header keeps what the extra showed.
                if (!"100".equals(queryPostResponse.getResultCode())) {
                    return;
                }

                if (queryPostResponse.getPost() != null) {
                    mPostData = queryPostResponse.getPost();
                    // A null adapter means the screen was opened with only a postId, so the list
                    // and header are built here from the fetched post.
                    if (postDetailAdapter == null) {
                        //仅传入postId打开时，拿到帖子后再初始化界面
                        initView();
                    }
                    if (!TextUtils.isEmpty(mPostData.getTitle())) {
                        postTitle.setText(mPostData.getTitle());
                    } else {
                        postTitle.setVisibility(View.GONE);
                    }
                    Constant.convertDate(dateText, mPostData.getPublishDate());

                    if (mPostData.getAuthor() != null) {
                        authorName.setText(mPostData.getAuthor().getName());
                    }

                    if (!TextUtils.isEmpty(mPostData.getContent())) {
                        convertHtmlRichText(contentText, mPostData.getContent(), mPostData.getTopics(), mPostData.getCalls());
                    } else {
                        contentText.setVisibility(View.GONE);
                    }

                    // The delete action appears only when the author has type "1" and its id is
                    // the current user's. Deleting asks for confirmation first.
                    if (mPostData.getAuthor() != null && mPostData.getAuthor().getId().equals(Constant.USER_ID) && "1".equals(mPostData.getAuthor().getType())) {
                        deleteText.setVisibility(View.VISIBLE);
                        deleteText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // One dialog instance is reused across taps. onDestroy dismisses
                                // it.
                                if (alertFragmentDialog == null) {
                                    alertFragmentDialog = new AlertFragmentDialog();
                                }
                                alertFragmentDialog.setCanceledOnTouchOutside(true);
                                alertFragmentDialog.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //确认
                                        alertFragmentDialog.dismiss();
                                        deleteSpace();
                                    }
                                });
                                alertFragmentDialog.show(getFragmentManager(), "alertFragmentDialog");
                            }
                        });
                    } else {
                        deleteText.setVisibility(View.GONE);
                    }

                    // The avatar is cropped to a circle, and default_user shows while loading, on
                    // error and for a null path. The path is prefixed by Constant.DOWNLOAD_URL.
                    RequestOptions requestOptions = new RequestOptions().error(R.drawable.default_user).placeholder(R.drawable.default_user).fallback(R.drawable.default_user).circleCrop();
                    if (mPostData.getAuthor() != null) {
                        LMImageLoader.loadImage(mContext, (Object) (Constant.DOWNLOAD_URL + mPostData.getAuthor().getHead()), requestOptions, authorImg);
                    }
                    if (!TextUtils.isEmpty(mPostData.getHasFollow()) && mPostData.getHasFollow().equals("1")) {
                        addAttention.setText(getString(R.string.attentioned));
                        addAttention.setBackground(getResources().getDrawable(R.drawable.shape_corners_gray));
                    } else {
                        addAttention.setText(getString(R.string.addAttention));
                        addAttention.setBackground(getResources().getDrawable(R.drawable.shape_corners_body));
                    }

                    if (mPostData.getAuthor() != null && mPostData.getAuthor().getType() != null && mPostData.getAuthor().getType().equals("1") && mPostData.getAuthor().getId().equals(Constant.USER_ID)) {
                        addAttention.setVisibility(View.GONE);
                    } else {
                        addAttention.setVisibility(View.VISIBLE);
                    }

                    // Put on again with the fetched post. Since it reads mPostData when tapped, it
                    // acts on the newest follow state.
                    addAttention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkRole()) {
                                if (!TextUtils.isEmpty(mPostData.getHasFollow()) && mPostData.getHasFollow().equals("1")) {
                                    DeleteFllow();
                                } else {
                                    CreateFllow();
                                }
                            }
                        }
                    });


                    // Only isSupport "1" shows the filled support icon.
                    if (!TextUtils.isEmpty(mPostData.getIsSupport()) && mPostData.getIsSupport().equals("1")) {
                        icon_support.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vector_drawable_supported));
                    } else {
                        icon_support.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vector_drawable_support));
                    }

                    // The tab titles take the server's latest comment and support counts.
                    setTabText(mPostData.getCommentCount(), mPostData.getSupportCount());

                }
                // Only the postId path loads the list from here, because with a PostData extra
                // onCreate already called refresh.
                if (!TextUtils.isEmpty(postId) && postDetailAdapter != null) {
                    refresh();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Reloads the first page of whichever list the adapter shows: comments for SpaceComment,
     * supports otherwise. Load-more is off while the request runs. onFinish, which runs after
     * success and after failure, turns it back on and stops the swipe spinner. Needs initView to
     * have run.
     */
    private void refresh() {
        postDetailAdapter.setEnableLoadMore(false);
        if (postDetailAdapter.getDataType() == PostDetailAdapter.SpaceComment) {
            ListSpaceCommentRequest listSpaceCommentRequest = new ListSpaceCommentRequest();
            listSpaceCommentRequest.setUserId(Constant.USER_ID);
            listSpaceCommentRequest.setShopId(Constant.SHOP_ID);
            // The page size of 10 matches the threshold in setData, which treats a shorter page as
            // the last one.
            listSpaceCommentRequest.setCount(String.valueOf(10));
            listSpaceCommentRequest.setSpaceId(mPostData.getRefId());

            // A refresh always starts from offset 0, whatever has been paged in.
            listSpaceCommentRequest.setIndex("0");

            LmkjHttpUtil.post(listSpaceCommentRequest, 5000, new LmkjHttpCallBack() {
                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    ListSpaceCommentResponse listSpaceCommentResponse = null;
                    try {
                        listSpaceCommentResponse = Constant.getGson().fromJson(content, ListSpaceCommentResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (listSpaceCommentResponse != null && listSpaceCommentResponse.getResultCode() != null) {
                        if ("100".equals(listSpaceCommentResponse.getResultCode())) {
                            List<SpaceCommentData> spaceCommentDataList = listSpaceCommentResponse.getComments();
                            if (spaceCommentDataList != null) {
                                // The offset restarts at the size of the first page. For example,
                                // 7 comments set it to 7, and setData then marks the list as
                                // complete.
                                indexComment = spaceCommentDataList.size();

                                setData(true, spaceCommentDataList);
                            }
                        } else {
                            // On a non-"100" reply the result code itself is shown. The list keeps
                            // its old rows.
                            Toast.makeText(PostDetailActivity.this, listSpaceCommentResponse.getResultCode(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    super.onFailure(code, message);
                    ToastUtil.showToast(PostDetailActivity.this, "服务错误");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    postDetailAdapter.setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                }
            });
        } else {
            ListSpaceSupportRequest listSpaceSupportRequest = new ListSpaceSupportRequest();
            listSpaceSupportRequest.setUserId(Constant.USER_ID);
            listSpaceSupportRequest.setShopId(Constant.SHOP_ID);
            listSpaceSupportRequest.setCount(String.valueOf(10));
            listSpaceSupportRequest.setSpaceId(mPostData.getRefId());

            listSpaceSupportRequest.setIndex("0");

            LmkjHttpUtil.post(listSpaceSupportRequest, 5000, new LmkjHttpCallBack() {
                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    ListSpaceSupportResponse listSpaceSupportResponse = null;
                    try {
                        listSpaceSupportResponse = Constant.getGson().fromJson(content, ListSpaceSupportResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (listSpaceSupportResponse != null && listSpaceSupportResponse.getResultCode() != null) {
                        if ("100".equals(listSpaceSupportResponse.getResultCode())) {
                            List<SpaceCommentData> supportCommentDataList = listSpaceSupportResponse.getSupports();
                            if (supportCommentDataList != null) {
                                // Support paging has its own offset, reset in the same way as the
                                // comment offset.
                                indexSupport = supportCommentDataList.size();

                                setData(true, supportCommentDataList);
                            }
                        } else {
                            Toast.makeText(PostDetailActivity.this, listSpaceSupportResponse.getResultCode(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    super.onFailure(code, message);
                    ToastUtil.showToast(PostDetailActivity.this, "服务错误");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    postDetailAdapter.setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Fetches the next page of the list on screen, starting at that list's running offset. On a
     * network failure, a non-100 code (which is also shown) or an unreadable reply, loadMoreFail
     * lets the user retry.
     */
    private void loadMore() {
        if (postDetailAdapter.getDataType() == PostDetailAdapter.SpaceComment) {
            ListSpaceCommentRequest listSpaceCommentRequest = new ListSpaceCommentRequest();
            listSpaceCommentRequest.setUserId(Constant.USER_ID);
            listSpaceCommentRequest.setShopId(Constant.SHOP_ID);
            listSpaceCommentRequest.setCount(String.valueOf(10));
            listSpaceCommentRequest.setSpaceId(mPostData.getRefId());


            // Continues from the running offset. After a first page of 10 this asks for index 10.
            listSpaceCommentRequest.setIndex(String.valueOf(indexComment));

            LmkjHttpUtil.post(listSpaceCommentRequest, 5000, new LmkjHttpCallBack() {
                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    ListSpaceCommentResponse listSpaceCommentResponse = null;
                    try {
                        listSpaceCommentResponse = Constant.getGson().fromJson(content, ListSpaceCommentResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (listSpaceCommentResponse != null && listSpaceCommentResponse.getResultCode() != null) {
                        if ("100".equals(listSpaceCommentResponse.getResultCode())) {
                            List<SpaceCommentData> spaceCommentDataList = listSpaceCommentResponse.getComments();
                            if (spaceCommentDataList != null) {
                                // The offset grows by the size of each page, so 10 + 10 gives 20
                                // for the next request. An empty page leaves it as it is.
                                indexComment = indexComment + spaceCommentDataList.size();

                                setData(false, spaceCommentDataList);
                            }
                        } else {
                            Toast.makeText(PostDetailActivity.this, listSpaceCommentResponse.getResultCode(), Toast.LENGTH_LONG).show();
                            // loadMoreFail keeps the rows already loaded and lets the user try the
                            // same page again.
                            postDetailAdapter.loadMoreFail();
                        }
                    } else {
                        postDetailAdapter.loadMoreFail();
                    }

                }

                @Override
                public void onFailure(int code, String message) {
                    super.onFailure(code, message);
                    ToastUtil.showToast(PostDetailActivity.this, "服务错误");
                    postDetailAdapter.loadMoreFail();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        } else {
            ListSpaceSupportRequest listSpaceSupportRequest = new ListSpaceSupportRequest();
            listSpaceSupportRequest.setUserId(Constant.USER_ID);
            listSpaceSupportRequest.setShopId(Constant.SHOP_ID);
            listSpaceSupportRequest.setCount(String.valueOf(10));
            listSpaceSupportRequest.setSpaceId(mPostData.getRefId());


            // Asks for the next support page from the support offset, separate from the comment
            // offset.
            listSpaceSupportRequest.setIndex(String.valueOf(indexSupport));

            LmkjHttpUtil.post(listSpaceSupportRequest, 5000, new LmkjHttpCallBack() {
                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    ListSpaceSupportResponse listSpaceSupportResponse = null;
                    try {
                        listSpaceSupportResponse = Constant.getGson().fromJson(content, ListSpaceSupportResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (listSpaceSupportResponse != null && listSpaceSupportResponse.getResultCode() != null) {
                        if ("100".equals(listSpaceSupportResponse.getResultCode())) {
                            List<SpaceCommentData> supportCommentDataList = listSpaceSupportResponse.getSupports();
                            if (supportCommentDataList != null) {
                                // Advances the support offset by the number of supports in this
                                // page.
                                indexSupport = indexSupport + supportCommentDataList.size();

                                setData(false, supportCommentDataList);
                            }
                        } else {
                            Toast.makeText(PostDetailActivity.this, listSpaceSupportResponse.getResultCode(), Toast.LENGTH_LONG).show();
                            postDetailAdapter.loadMoreFail();
                        }
                    } else {
                        postDetailAdapter.loadMoreFail();
                    }

                }

                @Override
                public void onFailure(int code, String message) {
                    super.onFailure(code, message);
                    ToastUtil.showToast(PostDetailActivity.this, "服务错误");
                    postDetailAdapter.loadMoreFail();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
    }

    /**
     * On refresh the adapter's rows are replaced, and on load-more non-empty pages are appended. A
     * page of fewer than 10 rows ends paging. For example, a first page of 4 calls
     * loadMoreEnd(true), while a later page of 10 calls loadMoreComplete so the next scroll loads
     * more. A null list counts as size 0.
     */
    private void setData(boolean isRefresh, List data) {
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            postDetailAdapter.setNewData(data);
        } else {
            if (size > 0) {
                postDetailAdapter.addData(data);
            }
        }
        if (size < 10) {
            //第一页如果不够一页就不显示没有更多数据布局
            postDetailAdapter.loadMoreEnd(isRefresh);
        } else {
            postDetailAdapter.loadMoreComplete();
        }
    }

    /**
     * Swaps the two lists through restoreList. The rows on screen are saved before the switch. If
     * a list was saved earlier it is shown, and otherwise refresh fetches the first page. The rows
     * that were on screen then become the saved list. For example, from comments C to supports:
     * supports are fetched and C is saved. Going back shows C and saves the supports.
     */
    private void tabSelect(int position) {
        List<SpaceCommentData> spaceCommentDataList = null;
        if (postDetailAdapter.getData() != null) {
            spaceCommentDataList = postDetailAdapter.getData();
        }
        if (position == 0) {    //评论
            postDetailAdapter.setDataType(PostDetailAdapter.SpaceComment);
            if (restoreList.size() == 0) {
                refresh();
            } else {
                postDetailAdapter.setNewData(restoreList);
            }
        } else if (position == 1) {    //赞
            postDetailAdapter.setDataType(PostDetailAdapter.SpaceSupport);
            if (restoreList.size() == 0) {
                refresh();
            } else {
                postDetailAdapter.setNewData(restoreList);
            }
        }

        if (spaceCommentDataList != null) {
            restoreList = spaceCommentDataList;
        }
    }


    /**
     * Both tab layouts send reselection here, and it does nothing.
     */
    private void tabReselect(int position) {

    }

    /**
     * 点击校验是否登录，未登录跳转至登录
     */
    private boolean checkRole() {
        // Visitors are sent to the login route, and the action that called this is skipped.
        if (!Constant.isVistor) {
            return true;
        } else {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results go to the share SDK first, so a share that passes through another app can finish
        // its callback.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);

        Log.e("onActivityResult", "requestCode = " + requestCode + "resultCode=" + resultCode);
        // Only a successful pick is handled, and data must then carry a serializable IRichModel
        // under "data". Code 51 inserts an @-mention and code 52 a #-topic, each with the model's
        // id and name.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 51:
                    IRichModel atModel = (IRichModel) data.getSerializableExtra("data");
                    InsertModel atInsert = new InsertModel("@", atModel.getRichEditId(), atModel.getRichEditName());
                    richEdit.insertSpecialStr(atInsert);
                    break;
                case 52:
                    IRichModel topModel = (IRichModel) data.getSerializableExtra("data");
                    InsertModel topicInsert = new InsertModel("#", topModel.getRichEditId(), topModel.getRichEditName());
                    richEdit.insertSpecialStr(topicInsert);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A row opens the reply editor only in comment mode, and taps on support rows are ignored.
        // The hint names the comment's member, or uses a placeholder text when the member is
        // missing.
        if (postDetailAdapter.getDataType() == PostDetailAdapter.SpaceComment) {
            bottom_comment_layout.setVisibility(View.GONE);
            bottom_rich_edit_comment_layout.setVisibility(View.VISIBLE);
            richEdit.requestFocus();
            if (postDetailAdapter.getItem(position).getMember() != null) {
                richEdit.setHint("回复" + postDetailAdapter.getItem(position).getMember().getNickname());
            } else {
                richEdit.setHint("回复 这层楼主不见了...");
            }
            // The tapped comment becomes the reply target. The send button reads its id for the
            // reply and for an optional repost.
            richEdit.setTag(postDetailAdapter.getItem(position));
            //获取焦点后弹出键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(richEdit, 0);
        }
    }

    /**
     * 解析富文本
     */
    private void convertHtmlRichText(TextView tv, String htmlDescription, List<TopicData> topicDataList, List<AuthorData> authorDataList) {

        // This exact CSS text is removed before conversion. If nothing remains, the view is
        // hidden.
        htmlDescription = htmlDescription.replace("img{max-width:100%!important}", "");
        if (!TextUtils.isEmpty(htmlDescription)) {
            tv.setVisibility(View.VISIBLE);

            // The view's text size in pixels is passed to the converter as its spacing value.
            int spacePx = (int) tv.getTextSize();
            CharSequence charSequence = RichConvertUtils.RichHtmlConvert(mContext, htmlDescription, new MImageGetter(tv, mContext), new MTagHandler(mContext, 1), authorDataList, topicDataList, PostDetailActivity.this, this, spacePx);
            tv.setText(charSequence);

            // The custom movement method handles taps on the converted text. The view itself is
            // made non-focusable, non-clickable and non-long-clickable.
            tv.setMovementMethod(CustomClickMovementMethod.getInstance());
            tv.setFocusable(false);
            tv.setClickable(false);
            tv.setLongClickable(false);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * #话题点击
     */
    @Override
    public void onTopicClick(TopicData topic) {
        if (topic != null) {
            // A topic opens the web activity with type QA and the topic's id. A null topic does
            // nothing.
            ARouter.getInstance().build("/web/JsBaseActivity")
                    .withSerializable("type", JSWebUtil.JS_TYPE.QA)
                    .withSerializable("topicId", topic.getId())
                    .navigation();
        }
    }

    /**
     * 艾特人点击
     */
    @Override
    public void onAtClick(AuthorData author) {
        // A mention opens the member page through the "startmyinfo" action, unless this screen was
        // reached from a profile page.
        if (isFromMyInfo) {
            return;
        }
        if (author != null) {
            Intent intent = new Intent("startmyinfo");
            intent.putExtra("id", author.getId());
            mContext.startActivity(intent);
        }
    }

    /**
     * 回复人点击
     */
    @Override
    public void onReplyClick(MemberData member) {
        // A reply name opens the member page in the same way, and is also ignored when the screen
        // was reached from a profile page.
        if (isFromMyInfo) {
            return;
        }
        if (member != null) {
            Intent intent = new Intent("startmyinfo");
            intent.putExtra("id", member.getId());
            mContext.startActivity(intent);
        }
    }

    /**
     * 赞
     */
    private void CreateSpaceSupport() {
        // Sends a support request for the post's refId with a 10 second timeout. The reply's
        // isSupport, not the old icon state, decides which icon is shown afterwards.
        CreateSpaceSupportRequest createSpaceSupportRequest = new CreateSpaceSupportRequest();
        createSpaceSupportRequest.setSpaceId(mPostData.getRefId());
        createSpaceSupportRequest.setUserId(Constant.USER_ID);
        createSpaceSupportRequest.setShopId(Constant.SHOP_ID);

        LmkjHttpUtil.post(createSpaceSupportRequest, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                CreateSpaceSupportResponse createSpaceSupportResponse = null;
                try {
                    createSpaceSupportResponse = Constant.getGson().fromJson(content, CreateSpaceSupportResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (createSpaceSupportResponse == null || createSpaceSupportResponse.getResultCode() == null) {
                    return;
                }
                if ("100".equals(createSpaceSupportResponse.getResultCode())) {
                    // On success the animation plays whether the new state is supported or not.
                    icon_support.startAnimation(AnimationUtils.loadAnimation(PostDetailActivity.this, R.anim.dianzan_anim));
                    if (!TextUtils.isEmpty(createSpaceSupportResponse.getIsSupport()) && createSpaceSupportResponse.getIsSupport().equals("1")) {
                        icon_support.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vector_drawable_supported));
                    } else {
                        icon_support.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vector_drawable_support));
                    }

                    // The server's support count is stored in mPostData and shown on both tab
                    // bars. The support list is not reloaded here.
                    mPostData.setSupportCount(createSpaceSupportResponse.getSupportCount());
                    setTabText(mPostData.getCommentCount(), mPostData.getSupportCount());
                } else {
                    Toast.makeText(PostDetailActivity.this, createSpaceSupportResponse.getErrorMessage(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void CreateFllow() {
        // Without an author there is nothing to follow. The follow target is the author's id, and
        // its type goes along as the follow type.
        if (mPostData.getAuthor() == null) {
            return;
        }
        CreateFollowRequest createFollowRequest = new CreateFollowRequest();
        createFollowRequest.setUserId(Constant.USER_ID);
        createFollowRequest.setShopId(Constant.SHOP_ID);
        createFollowRequest.setRefId(mPostData.getAuthor().getId());
        createFollowRequest.setType(mPostData.getAuthor().getType());

        LmkjHttpUtil.post(createFollowRequest, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                CreateFollowResponse createFollowResponse = null;
                try {
                    createFollowResponse = Constant.getGson().fromJson(content, CreateFollowResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (createFollowResponse == null || createFollowResponse.getResultCode() == null) {
                    return;
                }
                if ("100".equals(createFollowResponse.getResultCode())) {
                    addAttention.setText(getString(R.string.attentioned));
                    addAttention.setBackground(getResources().getDrawable(R.drawable.shape_corners_gray));
                    // Storing "1" makes the next tap on the button call DeleteFllow.
                    mPostData.setHasFollow("1");
                    Toast.makeText(mContext, "关注成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, createFollowResponse.getErrorMessage(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                ToastUtil.showToast(mContext, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    private void DeleteFllow() {
        // Reverses CreateFllow with the same author id and type.
        if (mPostData.getAuthor() == null) {
            return;
        }
        DeleteFollowRequest deleteFollowRequest = new DeleteFollowRequest();
        deleteFollowRequest.setUserId(Constant.USER_ID);
        deleteFollowRequest.setShopId(Constant.SHOP_ID);
        deleteFollowRequest.setRefId(mPostData.getAuthor().getId());
        deleteFollowRequest.setType(mPostData.getAuthor().getType());

        LmkjHttpUtil.post(deleteFollowRequest, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                DeleteFollowResponse deleteFollowResponse = null;
                try {
                    deleteFollowResponse = Constant.getGson().fromJson(content, DeleteFollowResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (deleteFollowResponse == null || deleteFollowResponse.getResultCode() == null) {
                    return;
                }
                if ("100".equals(deleteFollowResponse.getResultCode())) {
                    addAttention.setText(getString(R.string.addAttention));
                    addAttention.setBackground(getResources().getDrawable(R.drawable.shape_corners_body));
                    // Storing "0" makes the next tap on the button call CreateFllow again.
                    mPostData.setHasFollow("0");
                    Toast.makeText(mContext, "取消成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, deleteFollowResponse.getErrorMessage(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                ToastUtil.showToast(mContext, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    private void CreateSpaceComment(String spaceCommentId) {
        CreateSpaceCommentRequest createSpaceCommentRequest = new CreateSpaceCommentRequest();
        // A null HTML body sends nothing. Otherwise the editor's HTML becomes the comment text.
        final String html = richEdit.getHtmlContent();
        if (html == null) {
            return;
        }
        createSpaceCommentRequest.setContent(html);
        createSpaceCommentRequest.setSpaceId(mPostData.getRefId());
        createSpaceCommentRequest.setUserId(Constant.USER_ID);
        createSpaceCommentRequest.setShopId(Constant.SHOP_ID);

        // Every "@" insertion in the editor becomes an AuthorData holding only the member id, and
        // the list is attached as the comment's calls. "#" insertions are not sent with comments.
        List<InsertModel> list = richEdit.getInsertModelList();
        if (list != null && list.size() != 0) {
            List<AuthorData> callList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                InsertModel insertModel = list.get(i);
                if (insertModel.getInsertRule().equals("@")) {
                    AuthorData author = new AuthorData();
                    author.setId(insertModel.getInsertId());
                    callList.add(author);
                }
            }
            if (callList.size() != 0) {
                createSpaceCommentRequest.setCalls(callList);
            }
        }

        // An empty id leaves the field unset, which makes a comment on the post. A comment id
        // makes a reply to that comment.
        if (!TextUtils.isEmpty(spaceCommentId)) {
            createSpaceCommentRequest.setSpaceCommentId(spaceCommentId);
        }

        LmkjHttpUtil.post(createSpaceCommentRequest, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                // The loading dialog blocks input while the comment is sent, and onFinish
                // dismisses it.
                if (isFinishing() || mProgDialog == null) {
                    return;
                }
                mProgDialog.show();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                CreateSpaceCommentResponse createSpaceCommentResponse = null;
                try {
                    createSpaceCommentResponse = Constant.getGson().fromJson(content, CreateSpaceCommentResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (createSpaceCommentResponse == null || createSpaceCommentResponse.getResultCode() == null) {
                    return;
                }
                if ("100".equals(createSpaceCommentResponse.getResultCode())) {

                    // The count comes from the server's reply, and refresh reloads whichever list
                    // is on screen, so the new comment appears when the comment tab is active.
                    mPostData.setCommentCount(createSpaceCommentResponse.getCommentCount());
                    setTabText(mPostData.getCommentCount(), mPostData.getSupportCount());
                    refresh();

                    ToastUtil.showToast(mContext, "评论成功");
                    bottom_rich_edit_comment_layout.setVisibility(View.GONE);
                    emojiLayout.setVisibility(View.GONE);
                    emojiLayout.hideKeyboard();
                    bottom_comment_layout.setVisibility(View.VISIBLE);
                    // Clears the text and unticks the repost box, so the next comment does not
                    // repost by default.
                    richEdit.setText("");          //清空
                    checkbox.setChecked(false);     //取消勾选
                } else {
                    Toast.makeText(mContext, createSpaceCommentResponse.getErrorMessage(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isFinishing() || mProgDialog == null) {
                    return;
                }
                mProgDialog.dismiss();
            }
        });
    }

    private void deleteSpace() {
        // Deletes the post by its refId, sent as a one-item id list.
        DeleteSpaceRequest deleteSpaceRequest = new DeleteSpaceRequest();
        deleteSpaceRequest.setShopId(Constant.SHOP_ID);
        deleteSpaceRequest.setUserId(Constant.USER_ID);
        List<String> ids = new ArrayList<>();
        ids.add(mPostData.getRefId());
        deleteSpaceRequest.setIds(ids);

        LmkjHttpUtil.post(deleteSpaceRequest, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (isFinishing() || mProgDialog == null) {
                    return;
                }
                mProgDialog.dismiss();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                DeleteSpaceResponse deleteQutationResponse = null;
                try {
                    deleteQutationResponse = Constant.getGson().fromJson(content, DeleteSpaceResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (deleteQutationResponse == null || deleteQutationResponse.getResultCode() == null) {
                    return;
                }
                if ("100".equals(deleteQutationResponse.getResultCode())) {
                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent();
                    // Result code 30 tells the caller that the post was deleted, and the screen
                    // then closes.
                    setResult(30, intent);
                    finish();
                } else {
                    Toast.makeText(mContext, deleteQutationResponse.getErrorMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isFinishing() || mProgDialog == null) {
                    return;
                }
                mProgDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses any dialog that is still open, so none outlives the activity.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }

        if (alertFragmentDialog != null) {
            alertFragmentDialog.dismiss();
        }


        if (commonTextAlertDialog != null) {
            commonTextAlertDialog.dismiss();
        }
    }

    private void CreatePost(String repostId, String repostType) {
        // Builds a repost. The new post copies the title, points at repostId with repostType,
        // carries topics and mentions, and its content quotes the original under the new text.
        CreatePostRequest createPostRequest = new CreatePostRequest();
        createPostRequest.setUserId(Constant.USER_ID);
        createPostRequest.setShopId(Constant.SHOP_ID);
        PostData postData = new PostData();

        if (mPostData != null && !TextUtils.isEmpty(mPostData.getTitle())) {
            postData.setTitle(mPostData.getTitle());
        }

        PostData mRepost = new PostData();
        mRepost.setRefId(repostId);
        mRepost.setPostType(repostType);
        postData.setRepost(mRepost);

        List<InsertModel> list = richEdit.getInsertModelList();

        // The lists start from the current post's own calls and topics when there are any, and
        // from new empty lists otherwise. Insertions from the editor are added to them.
        List<AuthorData> callList = (mPostData != null && mPostData.getCalls() != null) ? mPostData.getCalls() : new ArrayList<>();
        List<TopicData> topicList = (mPostData != null && mPostData.getTopics() != null) ? mPostData.getTopics() : new ArrayList<>();

        // "#" insertions become TopicData and "@" insertions AuthorData, each holding only the id.
        // Other rules are skipped.
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                InsertModel insertModel = list.get(i);
                if (insertModel.getInsertRule().equals("#")) {
                    TopicData topicData = new TopicData();
                    topicData.setId(insertModel.getInsertId());
                    topicList.add(topicData);
                } else if (insertModel.getInsertRule().equals("@")) {
                    AuthorData author = new AuthorData();
                    author.setId(insertModel.getInsertId());
                    callList.add(author);
                }
            }
        }

        if (topicList.size() != 0) {
            postData.setTopics(topicList);
        }
        // A post without an author is reposted without the call and mention of its author.
        if (mPostData.getAuthor() != null) {
            AuthorData callsData = new AuthorData();
            callsData.setId(mPostData.getAuthor().getId());
            callList.add(callsData);
        }
        postData.setCalls(callList);

        // A null HTML body stops here, before any request is sent.
        final String html = richEdit.getHtmlContent();
        if (html == null) {
            return;
        }
        // The new text, "//", an optional link to the author, then the original content. For an
        // author with id 7 and name N, new text "<p>ok</p>" and content "hi", this gives
        // <p>ok</p>//<a href="/kaoujump?type=user&id=7">@N</a>：hi.
        postData.setContent(html + "//" + (mPostData.getAuthor() == null ? "" : "<a href=\"/kaoujump?type=user&id=" + mPostData.getAuthor().getId() + "\">@" + mPostData.getAuthor().getName() + "</a>：") + mPostData.getContent());
        createPostRequest.setPost(postData);

        LmkjHttpUtil.post(createPostRequest, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mProgDialog == null || isFinishing()) {
                    return;
                }
                mProgDialog.show();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // An HTML page in place of JSON is reported as a service error without parsing.
                if (content.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, "服务错误");
                    return;
                }
                CreatePostResponse createPostResponse = Constant.getGson().fromJson(content, CreatePostResponse.class);
                if (createPostResponse != null && createPostResponse.getResultCode() != null) {
                    if ("100".equals(createPostResponse.getResultCode())) {
                        ToastUtil.showToast(mContext, "转发成功");
                    } else {
                        ToastUtil.showToast(mContext, createPostResponse.getErrorMessage());
                    }
                } else {
                    ToastUtil.showToast(mContext, "服务错误");
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog == null || isFinishing()) {
                    return;
                }
                mProgDialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes the editor panel. Next it leaves fullscreen video if the player
        // handles it. Only then does it finish the screen.
        if (bottom_rich_edit_comment_layout.getVisibility() == View.VISIBLE) {
            emojiLayout.setVisibility(View.GONE);
            bottom_rich_edit_comment_layout.setVisibility(View.GONE);
            bottom_comment_layout.setVisibility(View.VISIBLE);
            return;
        }
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player when the screen goes to the background.
        Jzvd.releaseAllVideos();
    }

    /**
     * Kept as fields so onDestroy can dismiss them. shareOtherApp builds a new text dialog for
     * each share, and the delete dialog is built once and reused.
     */
    CommonTextAlertDialog commonTextAlertDialog;
    AlertFragmentDialog alertFragmentDialog;


    /**
     * 分享信息
     */
    private ShareData getShareData() {
        ShareData shareData = new ShareData();
        // Share link relative to Constant.DOWNLOAD_URL, which copy and shareOtherApp prefix. It
        // holds the shop, the user, the post's id and its refId.
        String url = "/resources/admin/ecStatic/index.html?shopId=" + Constant.SHOP_ID + "&userId=" + Constant.USER_ID + "#/community/share/article_detail/" + mPostData.getId() + "/" + mPostData.getRefId();
        shareData.setTargetUrl(url);
        // Only the first image is shared. With none, the empty string tells shareOtherApp to leave
        // out the media.
        if (mPostData.getImages() != null && mPostData.getImages().size() != 0) {
            shareData.setShareImageUrl(mPostData.getImages().get(0));
        } else {
            shareData.setShareImageUrl("");
        }
        // An untitled post is shared under the app name.
        String shareTitle = !TextUtils.isEmpty(mPostData.getTitle()) ? mPostData.getTitle() : getString(R.string.app_name);
        shareData.setShareTitle(shareTitle);
        shareData.setShareText(mPostData.getContent());
        return shareData;
    }

    /**
     * 分享面板
     */
    private void shareBoard() {
        // The board sits at the bottom with round item backgrounds and a cancel button.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);

        config.setCancelButtonVisibility(true);

        ShareAction shareAction = new ShareAction(this);
        // Each button's keyword is checked in the click callback. Four open the matching platform
        // share and the last copies the link.
        shareAction.addButton("umeng_socialize_text_weixin_key", "umeng_socialize_text_weixin_key", "umeng_socialize_wechat", "umeng_socialize_wechat");
        shareAction.addButton("umeng_socialize_text_weixin_circle_key", "umeng_socialize_text_weixin_circle_key", "umeng_socialize_wxcircle", "umeng_socialize_wxcircle");
        shareAction.addButton("umeng_socialize_text_qq_key", "umeng_socialize_text_qq_key", "umeng_socialize_qq", "umeng_socialize_qq");
        shareAction.addButton("umeng_socialize_text_qq_zone_key", "umeng_socialize_text_qq_zone_key", "umeng_socialize_qzone", "umeng_socialize_qzone");
        shareAction.addButton("umeng_socialize_copy_link", "umeng_socialize_copy_link", "icon_share_aicarcopy", "icon_share_aicarcopy");


        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                ShareData shareData = getShareData();
                // The copy-link button is handled locally. Every other button goes to
                // shareOtherApp, which maps the keyword to a platform.
                if (snsPlatform.mKeyword.equals("umeng_socialize_copy_link")) {
                    copy(mContext, shareData.getTargetUrl());
                } else {
                    shareOtherApp(snsPlatform, shareData);
                }

            }
        });
        shareAction.open(config);
    }


    /**
     * 复制
     */
    public void copy(Context context, String text) {
        // The relative share URL gets Constant.DOWNLOAD_URL put in front, and the text is trimmed
        // before it goes to the clipboard.
        text = Constant.DOWNLOAD_URL + text;
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(text.trim());
        ToastUtil.showToast(context, context.getString(R.string.communityCopySuccess));
    }

    /**
     * 第三方分享
     */
    void shareOtherApp(SnsPlatform snsPlatform, ShareData shareData) {
        final SHARE_MEDIA shareMedia;
        String platform = "";
        // Maps the board keyword to a SHARE_MEDIA value and a platform label for the prompt. The
        // circle and zone entries reuse the labels of their parent platforms. An unknown keyword
        // leaves the platform null and the label empty.
        if (snsPlatform.mKeyword.equals("umeng_socialize_text_weixin_key")) {
            shareMedia = SHARE_MEDIA.WEIXIN;
            platform = getString(R.string.umeng_socialize_text_weixin_key);
        } else if (snsPlatform.mKeyword.equals("umeng_socialize_text_weixin_circle_key")) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
            platform = getString(R.string.umeng_socialize_text_weixin_key);
        } else if (snsPlatform.mKeyword.equals("umeng_socialize_text_qq_key")) {
            shareMedia = SHARE_MEDIA.QQ;
            platform = getString(R.string.umeng_socialize_text_qq_key);
        } else if (snsPlatform.mKeyword.equals("umeng_socialize_text_qq_zone_key")) {
            shareMedia = SHARE_MEDIA.QZONE;
            platform = getString(R.string.umeng_socialize_text_qq_key);
        } else {
            shareMedia = null;
        }
        // A new confirmation dialog is built for each share and kept in the field. Its message
        // names the app and the platform label.
        commonTextAlertDialog = new CommonTextAlertDialog(PostDetailActivity.this);
        commonTextAlertDialog.setTitle("分享");
        commonTextAlertDialog.setMessage(getString(R.string.app_name) + "想要打开" + platform);
        commonTextAlertDialog.setPositiveButton(null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonTextAlertDialog.dismiss();

                // Confirming shares the full URL with the result listener attached.
                ShareAction shareAction = new ShareAction(PostDetailActivity.this).setPlatform(shareMedia)//传入平台
                        .withTargetUrl(Constant.DOWNLOAD_URL + shareData.getTargetUrl())
                        .setCallback(getUMShareListener());//回调监听器

                // Title, text and image are added only when present and non-empty. The image path
                // is prefixed by Constant.DOWNLOAD_URL.
                if (shareData.getShareTitle() != null && !shareData.getShareTitle().equals("")) {
                    shareAction.withTitle(shareData.getShareTitle());
                }
                if (shareData.getShareText() != null && !shareData.getShareText().equals("")) {
                    shareAction.withText(shareData.getShareText());
                }
                if (shareData.getShareImageUrl() != null && !shareData.getShareImageUrl().equals("")) {
                    shareAction.withMedia(new UMImage(PostDetailActivity.this, Constant.DOWNLOAD_URL + shareData.getShareImageUrl()));
                }
                shareAction.share();
            }
        });

        commonTextAlertDialog.setNegativeButton(null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonTextAlertDialog.dismiss();
            }
        });
    }

    public UMShareListener getUMShareListener() {
        // Each callback toasts with a platform name. Both WEIXIN values map to one string label,
        // QZONE has its own label on success, and any other platform shows its enum name.
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                String platformName = "";
                if (platform.toString().equals("WEIXIN") || platform.toString().equals("WEIXIN_CIRCLE")) {
                    platformName = getString(R.string.umeng_socialize_text_weixin_key);
                } else if (platform.toString().equals("QZONE")) {
                    platformName = getString(R.string.umeng_socialize_text_qq_zone_key);
                } else {
                    platformName = platform.toString();
                }
                Toast.makeText(PostDetailActivity.this, platformName + getString(R.string.shareSuccess), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                String platformName = "";
                if (platform.toString().equals("WEIXIN") || platform.toString().equals("WEIXIN_CIRCLE")) {
                    platformName = getString(R.string.umeng_socialize_text_weixin_key);
                } else {
                    platformName = platform.toString();
                }
                // The SDK's "not install" error messages get the uninstalled text. Other errors
                // show the share-failed text, and the exception message is logged.
                if (t != null && "weixin not install".equals(t.getMessage())) {
                    Toast.makeText(PostDetailActivity.this, platformName + getString(R.string.uninstalled), Toast.LENGTH_SHORT).show();
                } else if (t != null && "qq not install".equals(t.getMessage())) {
                    Toast.makeText(PostDetailActivity.this, getString(R.string.umeng_socialize_text_qq_key) + getString(R.string.uninstalled), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PostDetailActivity.this, platformName + getString(R.string.shareFail), Toast.LENGTH_SHORT).show();
                }
                if (t != null) {
                    LogUtils.e("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                String platformName = "";
                if (platform.toString().equals("WEIXIN") || platform.toString().equals("WEIXIN_CIRCLE")) {
                    platformName = getString(R.string.umeng_socialize_text_weixin_key);
                } else {
                    platformName = platform.toString();
                }
                Toast.makeText(PostDetailActivity.this, platformName + getString(R.string.shareCancel), Toast.LENGTH_SHORT).show();
            }
        };
        // A new listener is returned on each call, with no shared state.
        return umShareListener;

    }
}
