/*
 * Shows one community post with its HTML body, an author header and a paged list that switches
 * between the post's comments and its likes, and lets the user follow the author, like, comment,
 * reply, forward and delete the post. onCreate reads the PostData passed under "post", builds the
 * views and the list header, then queryPost fetches the server's copy of the post while refresh
 * loads the first page of the active tab. mPostData is shared by every request and header update;
 * its refId keys the list, like, comment and delete requests. The two tab bars, the adapter's data
 * type, the per-tab offsets and restoreList together decide what the list shows. Every request
 * goes through LmkjHttpUtil.post and treats only resultCode "100" as success.
 */
package icfw.melsavan.cn.communitylib.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsCheckableTextView;
import com.mikepenz.iconics.view.IconicsImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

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
import icfw.melsavan.cn.communitylib.widght.ATClickableSpan;
import icfw.melsavan.cn.communitylib.widght.AlertFragmentDialog;
import icfw.melsavan.cn.communitylib.widght.CustomClickMovementMethod;
import icfw.melsavan.cn.communitylib.widght.EmojiLayout;
import icfw.melsavan.cn.communitylib.widght.MImageGetter;
import icfw.melsavan.cn.communitylib.widght.MTagHandler;
import icfw.melsavan.cn.communitylib.widght.NoScrollWebView;
import icfw.melsavan.cn.communitylib.widght.TopicClickableSpan;

import iconfont.VfacFont;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import utils.JSWebUtil;
import utils.LMImageLoader;
import utils.LogUtils;
import utils.ToastUtil;

import widget.tablayout.LMKJCommonTabLayout;

/**
 * 帖子详情页
 */
public class PostDetailWebActivity extends Activity implements BaseQuickAdapter.OnItemClickListener, Constant.OnAtClickListener, Constant.OnTopicClickListener, Constant.OnReplyClickListener {

    public final String TAG = getClass().getSimpleName();
    private IconicsCheckableTextView titleLeft;
    private TextView title;
    private IconicsImageView titleRight;
    /**
     * Tab entries shared by both tab bars, tabLayout_top in the activity layout and tabLayout in
     * the list header. Index 0 is comments and index 1 is likes, matching the positions tabSelect
     * checks.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private Context mContext;
    View headerView;
    /**
     * The post being shown. It comes from the intent's "post" extra and must be present, because
     * initView and getHeaderView read it at once. queryPost later swaps in the server's copy, and
     * click handlers read this field at tap time, so they see the newest data.
     */
    private PostData mPostData;
    private RecyclerView mRecyclerView;
    /**
     * Holds the rows of the tab that is not currently shown. tabSelect swaps it with the adapter's
     * current list, so switching back restores the earlier rows without a request. While it is
     * empty, a switch calls refresh instead.
     */
    private List<SpaceCommentData> restoreList = new ArrayList<>();
    private PostDetailAdapter postDetailAdapter;
    /**
     * Paging offsets for the comment and like lists. refresh sets each to the size of the first
     * page and loadMore adds the size of each later page, then sends the value as the request
     * index. Each tab keeps its own offset, so switching tabs leaves the other tab's offset as it
     * was.
     */
    private int indexComment = 0;
    private int indexSupport = 0;
    /**
     * Starting tab labels only; setTabText overwrites both titles with formatted strings that
     * carry the real counts.
     */
    private String[] mTitles = {"评论0", "赞0"};
    private LMKJCommonTabLayout tabLayout_top;
    private LMKJCommonTabLayout tabLayout;
    EditText editText;
    RelativeLayout editLayout;
    TextView postTitle, dateText, deleteText, addAttention;
    NoScrollWebView contentText;
    ImageView authorImg;
    TextView authorName;
    ImageView icon_share, icon_comment, icon_support;
    TextView send;
    CheckBox checkbox;
    EmojiLayout emojiLayout;
    RelativeLayout bottom_rich_edit_comment_layout;
    RelativeLayout bottom_rich_edit_comment_layout_mainLayout;
    ImageView icon_topic, icon_at;
    LinearLayoutManager linearLayoutManager;
    RelativeLayout bottom_comment_layout;
    SwipeRefreshLayout swipeLayout;
    /**
     * Toggle state for the comment icon. 0 means the next tap jumps to the first row below the
     * header; 1 means the next tap goes back to the top.
     */
    private int scrollToPosition = 0;
    AlertFragmentDialog alertFragmentDialog;
    /**
     * Read from the intent's "isFromMyInfo" extra. When true, taps on the author avatar, an @
     * mention or a reply name open no profile screen.
     */
    boolean isFromMyInfo = false;

    @Override
    protected void onResume() {
        super.onResume();
        // When the screen returns with the comment editor open and the emoji panel closed, the
        // keyboard is requested again after 100 ms, and only if richEdit still has focus at that
        // moment. With the emoji panel open no keyboard is requested.
        if ((bottom_rich_edit_comment_layout.getVisibility() == View.VISIBLE) && (emojiLayout.getVisibility() != View.VISIBLE)) {
            emojiLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (richEdit.hasFocus()) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(richEdit, 0);
                    }
                }
            }, 100L);
        }
    }

    public ProgressDialog mProgDialog;

    /**
     * Builds the loading dialog with a loading message and no back-button cancel.
     * CreateSpaceComment, deleteSpace and onDestroy dismiss it whenever it exists.
     */
    private void initProgressDialog() {
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage("正在加载中...");
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail_web);
        mContext = this;
        // Callers must pass the post under "post": the setup below reads mPostData without a null
        // check.
        if (getIntent() != null && getIntent().getSerializableExtra("post") != null) {
            mPostData = (PostData) getIntent().getSerializableExtra("post");
            LogUtils.e(TAG, "mPostData = " + Constant.getGson().toJson(mPostData));
        }
        isFromMyInfo = getIntent().getBooleanExtra("isFromMyInfo", false);
        // Order matters. Views must be looked up before initView wires them, and initView must run
        // before setTabText and refresh, because getHeaderView assigns tabLayout and initView
        // creates the adapter that refresh reads.
        findViewById();
        initProgressDialog();
        initView();
        // The spinner stays on until refresh's onFinish turns it off, whatever the result.
        swipeLayout.setRefreshing(true);
        // Shows the counts carried by the intent's post until queryPost replaces them with the
        // server's counts.
        setTabText(mPostData.getCommentCount(), mPostData.getSupportCount());
        // queryPost and refresh run at the same time and neither waits for the other; refresh uses
        // the refId of the post as it is when this line runs.
        queryPost();
        refresh();
    }

    /**
     * Binds only the views that live in the activity layout; the header's views are bound in
     * getHeaderView because they belong to the inflated header. richEdit and icon_emoji are fields
     * declared further down the class.
     */
    private void findViewById() {
        title = findViewById(R.id.title);
        titleLeft = findViewById(R.id.titleLeft);
        titleRight = findViewById(R.id.titleRight);
        swipeLayout = findViewById(R.id.swipeLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        tabLayout_top = findViewById(R.id.tabLayout_top);
        editText = findViewById(R.id.editText);
        editLayout = findViewById(R.id.editLayout);
        bottom_comment_layout = findViewById(R.id.bottom_comment_layout);
        icon_share = findViewById(R.id.icon_share);
        icon_comment = findViewById(R.id.icon_comment);
        icon_support = findViewById(R.id.icon_support);
        send = findViewById(R.id.send);
        checkbox = findViewById(R.id.checkbox);
        emojiLayout = findViewById(R.id.emojiLayout);
        bottom_rich_edit_comment_layout = findViewById(R.id.bottom_rich_edit_comment_layout);
        bottom_rich_edit_comment_layout_mainLayout = findViewById(R.id.bottom_rich_edit_comment_layout_mainLayout);
        richEdit = findViewById(R.id.richEdit);
        icon_emoji = findViewById(R.id.icon_emoji);
        icon_topic = findViewById(R.id.icon_topic);
        icon_at = findViewById(R.id.icon_at);
    }

    private void initView() {
        title.setText(getString(R.string.postDetail));
        titleRight.setIcon(new IconicsDrawable(mContext, VfacFont.Icon.fon_share).sizeDp(18).color(getResources().getColor(R.color.commonRes_textHintColor)));
        titleRight.setOnClickListener(view -> ShareBoard());
        titleLeft.setOnClickListener(view -> finish());
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.body));
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Routes emoji picks from the panel into richEdit.
        emojiLayout.setEditTextSmile(richEdit);
        // The adapter receives the post as passed in the intent. Its load-more listener calls
        // loadMore when the list reaches its end, and the listener is tied to mRecyclerView.
        postDetailAdapter = new PostDetailAdapter(mPostData);
        postDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
        // Both tab bars are filled from the same two entries built from mTitles.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        tabLayout_top.setTabData(mTabEntities);
        // Selecting a tab on either bar moves the other bar to the same position before calling
        // tabSelect, so both bars always mark the same tab.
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
        // The header's own click listener is empty. The header holds the title, body, author row
        // and the second tab bar.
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
        postDetailAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(postDetailAdapter);
        // This activity is registered as the adapter's row listener and as its @ and reply
        // listeners, so those taps land in onItemClick, onAtClick and onReplyClick.
        postDetailAdapter.setOnItemClickListener(this);
        postDetailAdapter.setOnAtClickListener(this);
        postDetailAdapter.setOnReplyClickListener(this);
        initRefreshLayout();
        // The bottom edit box is made non-focusable, so a tap runs onClickListener below instead
        // of opening a keyboard on it; all typing happens in richEdit.
        editText.setFocusable(false);
        // Opens the rich comment editor as a reply to the post itself. The null tag tells the send
        // button to comment on the post rather than on a comment, and the hint names the post's
        // author, or shows a placeholder when the post has no author.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(TAG, "");
                bottom_comment_layout.setVisibility(View.GONE);
                bottom_rich_edit_comment_layout.setVisibility(View.VISIBLE);
                richEdit.requestFocus();
                if (mPostData.getAuthor() != null) {
                    richEdit.setHint("回复" + mPostData.getAuthor().getName());
                } else {
                    richEdit.setHint("回复 这层楼主不见了...");
                }
                richEdit.setTag(null);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(richEdit, 0);
            }
        };
        editText.setOnClickListener(onClickListener);
        editLayout.setOnClickListener(onClickListener);
        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ForwardActivity.class);
                intent.putExtra("post", mPostData);
                startActivity(intent);
            }
        });
        icon_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps between the top of the page and the start of the list. When the header is
                // the first visible item and the last tap did not jump, row 1, the first row after
                // the header, is placed 40 dp below the top; any other tap returns to row 0 at
                // offset 0. Example: one tap from the top reaches the list and sets the flag to 1;
                // the next tap comes back and resets it to 0.
                if (linearLayoutManager.findFirstVisibleItemPosition() == 0&&scrollToPosition==0) {
                    scrollToPosition = 1;
                    linearLayoutManager.scrollToPositionWithOffset(1, ScreenUtils.dip2px(mContext, 40f));
                } else {
                    scrollToPosition = 0;
                    linearLayoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
        });
        icon_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a like request; the icon and count change only from the server's reply.
                CreateSpaceSupport();
            }
        });
        bottom_rich_edit_comment_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the editor's outer layout closes the editor, hides the emoji panel and
                // keyboard, and brings back the plain bottom bar.
                bottom_rich_edit_comment_layout.setVisibility(View.GONE);
                emojiLayout.setVisibility(View.GONE);
                emojiLayout.hideKeyboard();
                bottom_comment_layout.setVisibility(View.VISIBLE);
            }
        });
        // An empty listener makes the inner layout clickable, so taps inside the editor are
        // consumed there and do not reach the outer layout's close handler.
        bottom_rich_edit_comment_layout_mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        richEdit.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // Runs when a context menu is built for richEdit, as on a long press: the emoji
                // panel is hidden and the keyboard is requested if richEdit has focus.
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emojiLayout.setVisibility(View.GONE);
                }
                if (richEdit.hasFocus()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(richEdit, 0);
                }
            }
        });
        icon_emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first and the panel is toggled 200 ms later, so the panel
                // changes after the keyboard has begun closing.
                emojiLayout.hideKeyboard();
                emojiLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (emojiLayout.getVisibility() == View.VISIBLE) {
                            emojiLayout.setVisibility(View.GONE);
                        } else {
                            emojiLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }, 200L);
            }
        });
        // Topic insertion is hidden here, and no button on this screen starts the 0x34 request
        // that onActivityResult also handles.
        icon_topic.setVisibility(View.GONE);
        icon_at.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0x33 is the request code onActivityResult matches to insert the picked user as
                // an @ mention; the picker slides in from the bottom.
                startActivityForResult(new Intent(PostDetailWebActivity.this, AtListActivity.class), 0x33);
                overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_none);
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null tag means a comment on the post; otherwise the tag is the
                // SpaceCommentData being replied to. With the checkbox ticked a forward post is
                // also created, pointing to the post's refId and postType, or to the comment id
                // with type "spaceComment". Both requests are built before either reply arrives,
                // so CreatePost reads the editor text before CreateSpaceComment's success clears
                // it.
                if (richEdit.getTag() == null) {
                    if (checkbox.isChecked())
                        CreatePost(mPostData.getRefId(), mPostData.getPostType());
                    CreateSpaceComment("");
                } else {
                    SpaceCommentData spaceCommentData = (SpaceCommentData) richEdit.getTag();
                    if (checkbox.isChecked())
                        CreatePost(spaceCommentData.getId(), "spaceComment");
                    CreateSpaceComment(spaceCommentData.getId());
                }
            }
        });
    }

    private void initRefreshLayout() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the first page of whichever tab is active.
                refresh();
            }
        });
    }

    private void setTabText(String commentCount, String supportCount) {
        // Writes the same comment and like counts into both tab bars through the discussionStr and
        // supportStr format resources. Counts are strings as the server sends them. tabLayout
        // exists only after getHeaderView, so this must not run earlier.
        tabLayout.getTitleView(0).setText(getString(R.string.discussionStr, commentCount));
        tabLayout.getTitleView(1).setText(getString(R.string.supportStr, supportCount));
        tabLayout_top.getTitleView(0).setText(getString(R.string.discussionStr, commentCount));
        tabLayout_top.getTitleView(1).setText(getString(R.string.supportStr, supportCount));
    }

    /**
     * Reselecting the tab that is already selected does nothing.
     */
    private void tabReselect(int position) {
    }

    private View getHeaderView(View.OnClickListener onClickListener, ArrayList<CustomTabEntity> list, OnTabSelectListener onTabSelectListener) {
        // Inflates the list header and binds its views to fields so queryPost and the follow calls
        // can update them later. Passing the RecyclerView's parent with attachToRoot false gives
        // the header layout parameters from that parent without adding it there; the adapter adds
        // it as a header instead.
        View headerView = getLayoutInflater().inflate(R.layout.post_detail_header_layout_webview, (ViewGroup) mRecyclerView.getParent(), false);
        headerView.setOnClickListener(onClickListener);
        tabLayout = headerView.findViewById(R.id.tabLayout);
        tabLayout.setTabData(list);
        tabLayout.setOnTabSelectListener(onTabSelectListener);
        postTitle = headerView.findViewById(R.id.postTitle);
        deleteText = headerView.findViewById(R.id.deleteText);
        contentText = headerView.findViewById(R.id.contentText);
        // The body is rendered as HTML in a WebView: overview mode loads it zoomed out to the
        // view's width, the single-column layout reflows it to fit, and both scroll bars are
        // turned off.
        WebSettings ws = contentText.getSettings();

        ws.setLoadWithOverviewMode(true);
        contentText.setVerticalScrollBarEnabled(false);
        contentText.setHorizontalScrollBarEnabled(false);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setSupportZoom(true);

        ws.setTextSize(WebSettings.TextSize.NORMAL);
        // Setting a plain WebViewClient makes links load inside this WebView instead of being
        // handed to another app.
        contentText.setWebViewClient(new WebViewClient());
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        authorImg = headerView.findViewById(R.id.authorImg);
        authorName = headerView.findViewById(R.id.authorName);
        addAttention = headerView.findViewById(R.id.addAttention);
        dateText = headerView.findViewById(R.id.date);
        // The header is first filled from the intent's post, and queryPost repeats this with the
        // server copy. getAuthor() is read here without a null check, so the passed post must
        // carry an author.
        if (!TextUtils.isEmpty(mPostData.getTitle())) {
            postTitle.setText(mPostData.getTitle());
        }
        Constant.convertDate(dateText, mPostData.getPublishDate());
        authorName.setText(mPostData.getAuthor().getName());
        authorImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avatar taps open a profile by author type: "0" opens FleetInfoActivity for that
                // id as someone else's page, "1" starts the activity registered for the
                // "startmyinfo" action with the id. Any other or missing type does nothing, and
                // nothing opens when isFromMyInfo is set.
                if (isFromMyInfo) return;
                if (mPostData == null || mPostData.getAuthor().getType() == null) return;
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
        if (!TextUtils.isEmpty(mPostData.getContent())) {
            // With a null base URL the HTML is loaded as about:blank. An empty body hides the
            // WebView entirely.
            contentText.loadDataWithBaseURL(null, mPostData.getContent(), "text/html", "UTF-8", null);
        } else {
            contentText.setVisibility(View.GONE);
        }
        // hasFollow "1" means the current user already follows the author: the button shows the
        // followed label on the gray shape, otherwise the follow label on the body-colored shape.
        if (!TextUtils.isEmpty(mPostData.getHasFollow()) && mPostData.getHasFollow().equals("1")) {
            addAttention.setText(getString(R.string.attentioned));
            addAttention.setBackground(getResources().getDrawable(R.drawable.shape_corners_gray));
        } else {
            addAttention.setText(getString(R.string.addAttention));
            addAttention.setBackground(getResources().getDrawable(R.drawable.shape_corners_body));
        }
        addAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is made at tap time from mPostData, so once CreateFllow or
                // DeleteFllow has updated hasFollow the next tap sends the opposite request.
                if (!TextUtils.isEmpty(mPostData.getHasFollow()) && mPostData.getHasFollow().equals("1")) {
                    DeleteFllow();
                } else {
                    CreateFllow();
                }
            }
        });
        return headerView;
    }

    /**
     * 帖子详情
     */
    private void queryPost() {
        // Asks the server for the full post by its id, for the current user and shop.
        QueryPostRequest request = new QueryPostRequest();
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        request.setPostId(mPostData.getId());
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // A parse failure leaves the response null and is ignored, as is a result code
                // other than "100" or a missing post; the header then keeps what the intent
                // supplied.
                QueryPostResponse queryPostResponse = null;
                try {
                    queryPostResponse = Constant.getGson().fromJson(response, QueryPostResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (queryPostResponse != null && queryPostResponse.getResultCode() != null) {
                    if ("100".equals(queryPostResponse.getResultCode())) {
                        if (queryPostResponse.getPost() != null) {
                            // From here on mPostData is the server copy, so later requests use its
                            // refId, author and counts.
                            mPostData = queryPostResponse.getPost();

                            if (!TextUtils.isEmpty(mPostData.getTitle())) {
                                postTitle.setText(mPostData.getTitle());
                            } else {
                                // Unlike getHeaderView, an empty title hides the title view here.
                                postTitle.setVisibility(View.GONE);
                            }
                            Constant.convertDate(dateText, mPostData.getPublishDate());
                            if (mPostData.getAuthor() != null) {
                                authorName.setText(mPostData.getAuthor().getName());
                            }
                            if (!TextUtils.isEmpty(mPostData.getContent())) {
                                contentText.loadDataWithBaseURL(null, mPostData.getContent(), "text/html", "UTF-8", null);
                            } else {
                                contentText.setVisibility(View.GONE);
                            }
                            // The delete link appears only when the author's id equals the current
                            // user id. Tapping it shows a confirmation dialog, which is created
                            // once and reused, and deleteSpace runs only from the dialog's button,
                            // which also dismisses the dialog.
                            if (mPostData.getAuthor() != null && mPostData.getAuthor().getId().equals(Constant.USER_ID)) {
                                deleteText.setVisibility(View.VISIBLE);
                                deleteText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (alertFragmentDialog == null)
                                            alertFragmentDialog = new AlertFragmentDialog();
                                        alertFragmentDialog.setCanceledOnTouchOutside(true);
                                        alertFragmentDialog.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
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
                            // The avatar is cropped to a circle, and default_user is shown while
                            // loading, on error and when the URL is null.
                            RequestOptions requestOptions = new RequestOptions()
                                    .error(R.drawable.default_user)
                                    .placeholder(R.drawable.default_user)
                                    .fallback(R.drawable.default_user)
                                    .circleCrop();
                            if (mPostData.getAuthor() != null) {
                                // The avatar URL is DOWNLOAD_URL followed by the author's head
                                // path; with no author the default image from the XML stays.
                                LMImageLoader.loadImage(PostDetailWebActivity.this, Constant.DOWNLOAD_URL + mPostData.getAuthor().getHead(), requestOptions, authorImg);
                            }
                            if (!TextUtils.isEmpty(mPostData.getHasFollow()) && mPostData.getHasFollow().equals("1")) {
                                addAttention.setText(getString(R.string.attentioned));
                                addAttention.setBackground(getResources().getDrawable(R.drawable.shape_corners_gray));
                            } else {
                                addAttention.setText(getString(R.string.addAttention));
                                addAttention.setBackground(getResources().getDrawable(R.drawable.shape_corners_body));
                            }
                            // Rebinds the same follow toggle as getHeaderView, again reading
                            // hasFollow at tap time.
                            addAttention.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!TextUtils.isEmpty(mPostData.getHasFollow()) && mPostData.getHasFollow().equals("1")) {
                                        DeleteFllow();
                                    } else {
                                        CreateFllow();
                                    }
                                }
                            });
                            // isSupport "1" means the current user already liked the post, shown
                            // with the supported drawable; any other value shows the plain one.
                            if (!TextUtils.isEmpty(mPostData.getIsSupport()) && mPostData.getIsSupport().equals("1")) {
                                icon_support.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vector_drawable_supported));
                            } else {
                                icon_support.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vector_drawable_support));
                            }
                            // Both tab bars now show the server's comment and like counts.
                            setTabText(mPostData.getCommentCount(), mPostData.getSupportCount());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseBody) {
                super.onFailure(statusCode, responseBody);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Loads the first page, index 0 with 10 rows, of the list the adapter is set to: comments when
     * its data type is SpaceComment, likes otherwise. Load-more is switched off while the request
     * runs so loadMore cannot start with an offset that is about to be reset, and onFinish
     * switches it back on and stops the spinner whatever the outcome.
     */
    private void refresh() {
        postDetailAdapter.setEnableLoadMore(false);
        if (postDetailAdapter.getDataType() == PostDetailAdapter.SpaceComment) {
            ListSpaceCommentRequest request = new ListSpaceCommentRequest();
            request.setUserId(Constant.USER_ID);
            request.setShopId(Constant.SHOP_ID);
            request.setCount(String.valueOf(10));
            // The lists are keyed by the post's refId, not by its id.
            request.setSpaceId(mPostData.getRefId());
            request.setIndex("0");
            LmkjHttpUtil.post(request, 5000, new LmkjHttpCallBack() {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    ListSpaceCommentResponse listSpaceCommentResponse = null;
                    try {
                        listSpaceCommentResponse = Constant.getGson().fromJson(response, ListSpaceCommentResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (listSpaceCommentResponse != null && listSpaceCommentResponse.getResultCode() != null) {
                        if ("100".equals(listSpaceCommentResponse.getResultCode())) {
                            List<SpaceCommentData> list = listSpaceCommentResponse.getComments();
                            if (list != null) {
                                // The offset restarts at the size of the first page, for example
                                // 10 when a full page comes back, and setData replaces the list.
                                indexComment = list.size();
                                setData(true, list);
                            }
                        } else {
                            // A result code other than "100" is shown as the toast text itself;
                            // the list is left unchanged.
                            Toast.makeText(PostDetailWebActivity.this, listSpaceCommentResponse.getResultCode(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String responseBody) {
                    super.onFailure(statusCode, responseBody);
                    // A network failure shows the generic service error toast and keeps the old
                    // rows.
                    ToastUtil.showToast(PostDetailWebActivity.this, "服务错误");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    postDetailAdapter.setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                }
            });
        } else {
            // Likes use the same paging as comments but their own offset, indexSupport. The server
            // returns them as SpaceCommentData as well, so the one adapter list can hold either
            // kind.
            ListSpaceSupportRequest request = new ListSpaceSupportRequest();
            request.setUserId(Constant.USER_ID);
            request.setShopId(Constant.SHOP_ID);
            request.setCount(String.valueOf(10));
            request.setSpaceId(mPostData.getRefId());
            request.setIndex("0");
            LmkjHttpUtil.post(request, 5000, new LmkjHttpCallBack() {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    ListSpaceSupportResponse listSpaceSupportResponse = null;
                    try {
                        listSpaceSupportResponse = Constant.getGson().fromJson(response, ListSpaceSupportResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (listSpaceSupportResponse != null && listSpaceSupportResponse.getResultCode() != null) {
                        if ("100".equals(listSpaceSupportResponse.getResultCode())) {
                            List<SpaceCommentData> list = listSpaceSupportResponse.getSupports();
                            if (list != null) {
                                indexSupport = list.size();
                                setData(true, list);
                            }
                        } else {
                            Toast.makeText(PostDetailWebActivity.this, listSpaceSupportResponse.getResultCode(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String responseBody) {
                    super.onFailure(statusCode, responseBody);
                    ToastUtil.showToast(PostDetailWebActivity.this, "服务错误");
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
     * Fetches the next 10 rows from the active tab's offset and appends them. Every failure path,
     * a failed request, an unparsable reply or a result code other than "100", calls loadMoreFail,
     * which marks this load as failed in the adapter.
     */
    private void loadMore() {
        if (postDetailAdapter.getDataType() == PostDetailAdapter.SpaceComment) {
            ListSpaceCommentRequest request = new ListSpaceCommentRequest();
            request.setUserId(Constant.USER_ID);
            request.setShopId(Constant.SHOP_ID);
            request.setCount(String.valueOf(10));
            request.setSpaceId(mPostData.getRefId());
            request.setIndex(String.valueOf(indexComment));
            LmkjHttpUtil.post(request, 5000, new LmkjHttpCallBack() {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    ListSpaceCommentResponse listSpaceCommentResponse = null;
                    try {
                        listSpaceCommentResponse = Constant.getGson().fromJson(response, ListSpaceCommentResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (listSpaceCommentResponse != null && listSpaceCommentResponse.getResultCode() != null) {
                        if ("100".equals(listSpaceCommentResponse.getResultCode())) {
                            List<SpaceCommentData> list = listSpaceCommentResponse.getComments();
                            if (list != null) {
                                // Example: with indexComment at 10, a full page of 10 moves the
                                // next request to 20; a page of 3 moves it to 13, and setData then
                                // ends loading.
                                indexComment += list.size();
                                setData(false, list);
                            }
                        } else {
                            Toast.makeText(PostDetailWebActivity.this, listSpaceCommentResponse.getResultCode(), Toast.LENGTH_LONG).show();
                            postDetailAdapter.loadMoreFail();
                        }
                    } else {
                        // A reply that cannot be parsed or has no result code also counts as a
                        // failed load.
                        postDetailAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onFailure(int statusCode, String responseBody) {
                    super.onFailure(statusCode, responseBody);
                    ToastUtil.showToast(PostDetailWebActivity.this, "服务错误");
                    postDetailAdapter.loadMoreFail();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        } else {
            ListSpaceSupportRequest request = new ListSpaceSupportRequest();
            request.setUserId(Constant.USER_ID);
            request.setShopId(Constant.SHOP_ID);
            request.setCount(String.valueOf(10));
            request.setSpaceId(mPostData.getRefId());
            // The like list pages from indexSupport in the same way, and adds each page's size to
            // it.
            request.setIndex(String.valueOf(indexSupport));
            LmkjHttpUtil.post(request, 5000, new LmkjHttpCallBack() {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    ListSpaceSupportResponse listSpaceSupportResponse = null;
                    try {
                        listSpaceSupportResponse = Constant.getGson().fromJson(response, ListSpaceSupportResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (listSpaceSupportResponse != null && listSpaceSupportResponse.getResultCode() != null) {
                        if ("100".equals(listSpaceSupportResponse.getResultCode())) {
                            List<SpaceCommentData> list = listSpaceSupportResponse.getSupports();
                            if (list != null) {
                                // Example: indexSupport 20 and a page of 7 give 27, and the short
                                // page ends loading.
                                indexSupport += list.size();
                                setData(false, list);
                            }
                        } else {
                            Toast.makeText(PostDetailWebActivity.this, listSpaceSupportResponse.getResultCode(), Toast.LENGTH_LONG).show();
                            postDetailAdapter.loadMoreFail();
                        }
                    } else {
                        postDetailAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onFailure(int statusCode, String responseBody) {
                    super.onFailure(statusCode, responseBody);
                    ToastUtil.showToast(PostDetailWebActivity.this, "服务错误");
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
     * isRefresh is true for a refresh, which replaces the list, and false for a page, which appends to it.
     * 10 matches the count sent in every list request, so a shorter page means the server has no
     * more rows. For example, a refresh returns 10 rows and load-more stays on; the next page
     * returns 4 rows, the offset becomes 14 and loading ends.
     */
    private void setData(boolean isRefresh, List<SpaceCommentData> data) {
        // A null list counts as empty, so it ends loading like a short page.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // A refresh replaces the rows even when the new list is empty, which clears the list.
            postDetailAdapter.setNewData(data);
        } else {
            // An empty later page adds nothing but still reaches the end-of-list check below.
            if (size > 0) {
                postDetailAdapter.addData(data);
            }
        }
        if (size < 10) {
            // The flag passed is isRefresh, so a short first page and a short later page are ended
            // differently in the adapter.
            postDetailAdapter.loadMoreEnd(isRefresh);
        } else {
            postDetailAdapter.loadMoreComplete();
        }
    }

    /**
     * Switches the list between comments and likes. It keeps the rows now in the adapter, sets the
     * new data type, then shows the rows saved at the last switch or, when none were saved,
     * reloads the first page; the kept rows then become the saved ones. Example: on comments with
     * 10 rows, the first switch to likes calls refresh and saves the 10 comments; switching back
     * shows them at once and saves the like rows.
     */
    private void tabSelect(int position) {
        List<SpaceCommentData> temp = null;
        if (postDetailAdapter.getData() != null) {
            // temp keeps a reference to the adapter's current list before setNewData or refresh
            // replaces it.
            temp = postDetailAdapter.getData();
        }
        if (position == 0) {
            postDetailAdapter.setDataType(PostDetailAdapter.SpaceComment);
            if (restoreList.size() == 0) {
                refresh();
            } else {
                postDetailAdapter.setNewData(restoreList);
            }
        } else if (position == 1) {
            postDetailAdapter.setDataType(PostDetailAdapter.SpaceSupport);
            if (restoreList.size() == 0) {
                refresh();
            } else {
                postDetailAdapter.setNewData(restoreList);
            }
        }
        // Positions other than 0 and 1 change nothing above, but the current rows still become the
        // saved rows.
        if (temp != null)
            restoreList = temp;
    }


    @Override
    public void onBackPressed() {
        // Back first closes the comment editor and emoji panel and brings back the bottom bar;
        // only when the editor is already hidden does it leave the screen.
        if (bottom_rich_edit_comment_layout.getVisibility() == View.VISIBLE) {
            emojiLayout.setVisibility(View.GONE);
            bottom_rich_edit_comment_layout.setVisibility(View.GONE);
            bottom_comment_layout.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only RESULT_OK is handled, and other results are ignored. 0x33 is the code used when opening
     * AtListActivity, and it inserts an '@' mention. 0x34 inserts a '#' topic in the same way.
     * data must carry a serializable IRichModel under "data".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "requestCode = " + requestCode + "resultCode=" + resultCode);
        switch (resultCode) {
            case RESULT_OK: {
                switch (requestCode) {
                    case 0x33: {
                        // The picked model's id and name become an InsertModel with the rule as
                        // prefix; getInsertModelList is what CreateSpaceComment and CreatePost
                        // later read to send mentions and topics.
                        IRichModel atModel = (IRichModel) data.getSerializableExtra("data");
                        InsertModel insertModel = new InsertModel("@", atModel.getRichEditId(), atModel.getRichEditName());
                        richEdit.insertSpecialStr(insertModel);
                        break;
                    }
                    case 0x34: {
                        IRichModel atModel = (IRichModel) data.getSerializableExtra("data");
                        InsertModel insertModel = new InsertModel("#", atModel.getRichEditId(), atModel.getRichEditName());
                        richEdit.insertSpecialStr(insertModel);
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only comment rows open the reply editor; taps on like rows are ignored. The tapped
        // SpaceCommentData goes into richEdit's tag, which the send button reads as the comment
        // being replied to, and the hint names that comment's member or shows a placeholder when
        // the member is missing.
        if (postDetailAdapter.getDataType() == PostDetailAdapter.SpaceComment) {
            bottom_comment_layout.setVisibility(View.GONE);
            bottom_rich_edit_comment_layout.setVisibility(View.VISIBLE);
            richEdit.requestFocus();
            if (postDetailAdapter.getItem(position).getMember() != null) {
                richEdit.setHint("回复" + postDetailAdapter.getItem(position).getMember().getNickname());
            } else {
                richEdit.setHint("回复 这层楼主不见了...");
            }
            richEdit.setTag(postDetailAdapter.getItem(position));
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(richEdit, 0);
        }
    }

    /**
     * Renders HTML into a TextView with clickable @ mentions, clickable #topic# tags and emoji
     * images. The HTML is parsed with MImageGetter and MTagHandler; mentions and topics are then
     * found in the plain text and covered with spans that call back onAtClick and onTopicClick,
     * and each token matching Constant.regex with a known resource becomes an ImageSpan. Empty
     * content hides the view.
     */
    private void convertHtmlRichText(Context context, TextView textView, String content, List<TopicData> topicDataList, List<AuthorData> callAuthorDataList) {
        // The rule is removed before the empty check, so content holding only that rule hides the
        // view.
        content = content.replace("img{max-width:100%!important}", "");
        if (!TextUtils.isEmpty(content)) {
            textView.setVisibility(View.VISIBLE);
            int size = (int) textView.getTextSize();
            Spanned spanned = Html.fromHtml(content, new MImageGetter(textView, mContext), new MTagHandler(mContext, 1));
            SpannableStringBuilder spannableStringBuilder;
            if (spanned instanceof SpannableStringBuilder) {
                spannableStringBuilder = (SpannableStringBuilder) spanned;
            } else {
                // If the parsed result is not a builder, the raw content, tags included, is used
                // as the text instead.
                spannableStringBuilder = new SpannableStringBuilder(content);
            }
            // Searches run on a plain-string copy taken before any span is added; spans change no
            // characters, so its offsets still match the builder.
            String spannableStr = spannableStringBuilder.toString();
            if (callAuthorDataList != null) {
                int start = 0;
                int end;
                int indexEnd;
                // Each name is looked up from where the previous match ended, so names must occur
                // in list order, and a name not found leaves the search position unchanged.
                // Example: for "hi @Ann and @Bob" with names Ann then Bob, "@Ann" is found at 3
                // and spans 3 to 7, and the search for "@Bob" starts at 7 and spans 12 to 16.
                for (AuthorData authorData : callAuthorDataList) {
                    indexEnd = spannableStr.indexOf("@" + authorData.getName(), start);
                    if (indexEnd != -1) {
                        start = indexEnd;
                        end = indexEnd + ("@" + authorData.getName()).length();
                        ATClickableSpan clickableSpan = new ATClickableSpan(authorData, this);
                        spannableStringBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//为部分文本设置点击事件
                        start = end;
                    }
                }
            }
            if (topicDataList != null) {
                int start = 0;
                int end;
                int indexEnd;
                for (TopicData topicData : topicDataList) {
                    // Topics are matched as the title with a hash on both sides, using the same
                    // in-order search from the end of the previous match.
                    indexEnd = spannableStr.indexOf("#" + topicData.getTitle() + "#", start);
                    if (indexEnd != -1) {
                        start = indexEnd;
                        end = indexEnd + ("#" + topicData.getTitle() + "#").length();
                        TopicClickableSpan clickableSpan = new TopicClickableSpan(topicData, this);
                        spannableStringBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//为部分文本设置点击事件
                        start = end;
                    }
                }
            }
            Pattern emojiPattern = Pattern.compile(Constant.regex);
            Matcher emojiMatcher = emojiPattern.matcher(spannableStringBuilder);
            while (emojiMatcher.find()) {
                // Tokens for which Constant.getResource returns -1 stay as plain text.
                int resId = Constant.getResource(emojiMatcher.group());
                if (-1 != resId) {
                    Drawable drawable = ContextCompat.getDrawable(context, resId);
                    if (drawable == null) {
                        // A missing drawable returns at once, before setText, so the view keeps
                        // whatever text it had.
                        return;
                    }
                    // Each emoji is a square the size of the text, for example 42 px text gives a
                    // 42 by 42 px image.
                    drawable.setBounds(0, 0, size, size);
                    ImageSpan span = new ImageSpan(drawable);
                    spannableStringBuilder.setSpan(span, emojiMatcher.start(), emojiMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(spannableStringBuilder);
            // CustomClickMovementMethod is what turns taps on the click spans into callbacks,
            // while the view itself takes no focus, click or long click.
            textView.setMovementMethod(CustomClickMovementMethod.getInstance());//设置监听事件，这里值用了自定义的CustomClickableMovementMethod
            textView.setFocusable(false);
            textView.setClickable(false);
            textView.setLongClickable(false);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTopicClick(TopicData topicData) {
        if (topicData != null) {
            // Opens the web screen registered at /web/JsBaseActivity through ARouter in QA mode,
            // passing the tapped topic's id; a null topic does nothing.
            ARouter.getInstance().build("/web/JsBaseActivity").withSerializable("type", JSWebUtil.JS_TYPE.QA).withSerializable("topicId", topicData.getId()).navigation();
        }
    }

    @Override
    public void onAtClick(AuthorData authorData) {
        // Opens the mentioned author's profile through the "startmyinfo" action with the author
        // id, unless isFromMyInfo is set or the author is null.
        if (isFromMyInfo) return;
        if (authorData != null) {
            Intent intent = new Intent("startmyinfo");
            intent.putExtra("id", authorData.getId());
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onReplyClick(MemberData memberData) {
        // Opens the profile of the member named in a reply the same way, by member id, under the
        // same isFromMyInfo rule.
        if (isFromMyInfo) return;
        if (memberData != null) {
            Intent intent = new Intent("startmyinfo");
            intent.putExtra("id", memberData.getId());
            mContext.startActivity(intent);
        }
    }

    /**
     * The rich editor for comments and replies. Its tag carries the reply target, null for the
     * post itself, and its insert models carry the @ mentions picked through AtListActivity.
     */
    RichEditor richEdit;
    ImageView icon_emoji;

    /**
     * 赞操作
     */
    private void CreateSpaceSupport() {
        // The like is sent for the post's refId. On success the icon follows the isSupport value
        // in the reply rather than flipping locally, and the like count becomes the server's
        // supportCount in both tab bars. A non-"100" result shows the server's error message; a
        // failed request shows nothing.
        CreateSpaceSupportRequest request = new CreateSpaceSupportRequest();
        request.setSpaceId(mPostData.getRefId());
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                CreateSpaceSupportResponse createSpaceSupportResponse = null;
                try {
                    createSpaceSupportResponse = Constant.getGson().fromJson(response, CreateSpaceSupportResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (createSpaceSupportResponse != null && createSpaceSupportResponse.getResultCode() != null) {
                    if ("100".equals(createSpaceSupportResponse.getResultCode())) {
                        if (!TextUtils.isEmpty(createSpaceSupportResponse.getIsSupport()) && createSpaceSupportResponse.getIsSupport().equals("1")) {
                            icon_support.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vector_drawable_supported));
                        } else {
                            icon_support.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vector_drawable_support));
                        }
                        mPostData.setSupportCount(createSpaceSupportResponse.getSupportCount());
                        setTabText(mPostData.getCommentCount(), mPostData.getSupportCount());
                    } else {
                        Toast.makeText(PostDetailWebActivity.this, createSpaceSupportResponse.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseBody) {
                super.onFailure(statusCode, responseBody);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 加关注
     */
    private void CreateFllow() {
        CreateFollowRequest request = new CreateFollowRequest();
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        // The follow target is the post's author, named by author id and author type, so the post
        // must carry an author.
        request.setRefId(mPostData.getAuthor().getId());
        request.setType(mPostData.getAuthor().getType());
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                CreateFollowResponse createFollowResponse = null;
                try {
                    createFollowResponse = Constant.getGson().fromJson(response, CreateFollowResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (createFollowResponse != null && createFollowResponse.getResultCode() != null) {
                    if ("100".equals(createFollowResponse.getResultCode())) {
                        addAttention.setText(getString(R.string.attentioned));
                        addAttention.setBackground(getResources().getDrawable(R.drawable.shape_corners_gray));
                        // Setting hasFollow to "1" makes the next tap on the button call
                        // DeleteFllow.
                        mPostData.setHasFollow("1");
                        Toast.makeText(mContext, "关注成功", Toast.LENGTH_LONG).show();
                    } else {
                        // A non-"100" result keeps the button as it was and shows the server's
                        // error message.
                        Toast.makeText(mContext, createFollowResponse.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseBody) {
                super.onFailure(statusCode, responseBody);
                ToastUtil.showToast(mContext, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 取消关注
     */
    private void DeleteFllow() {
        DeleteFollowRequest request = new DeleteFollowRequest();
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        // Unfollowing names the author by the same id and type that CreateFllow sends.
        request.setRefId(mPostData.getAuthor().getId());
        request.setType(mPostData.getAuthor().getType());
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                DeleteFollowResponse deleteFollowResponse = null;
                try {
                    deleteFollowResponse = Constant.getGson().fromJson(response, DeleteFollowResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (deleteFollowResponse != null && deleteFollowResponse.getResultCode() != null) {
                    if ("100".equals(deleteFollowResponse.getResultCode())) {
                        addAttention.setText(getString(R.string.addAttention));
                        addAttention.setBackground(getResources().getDrawable(R.drawable.shape_corners_body));
                        // Setting hasFollow to "0" makes the next tap on the button call
                        // CreateFllow again.
                        mPostData.setHasFollow("0");
                        Toast.makeText(mContext, "取消成功", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mContext, deleteFollowResponse.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseBody) {
                super.onFailure(statusCode, responseBody);
                ToastUtil.showToast(mContext, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 评论
     */
    private void CreateSpaceComment(String id) {
        CreateSpaceCommentRequest request = new CreateSpaceCommentRequest();
        // Content is the editor's plain text, so mentions are sent as their visible text and,
        // separately, as call ids.
        request.setContent(richEdit.getText().toString());
        request.setSpaceId(mPostData.getRefId());
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        List<InsertModel> insertModelList = richEdit.getInsertModelList();
        if (insertModelList != null && insertModelList.size() != 0) {
            List<AuthorData> callAuthorDataList = new ArrayList<>();
            for (int j = 0; j < insertModelList.size(); j++) {
                InsertModel insertModel = insertModelList.get(j);
                // Only @ inserts become calls, each AuthorData holding just the id; # inserts are
                // not sent with a comment, and an empty call list is left unset.
                if (insertModel.getInsertRule().equals("@")) {
                    AuthorData authorData = new AuthorData();
                    authorData.setId(insertModel.getInsertId());
                    callAuthorDataList.add(authorData);
                }
            }
            if (callAuthorDataList.size() != 0) {
                request.setCalls(callAuthorDataList);
            }
        }
        // An empty id posts a comment on the post; otherwise spaceCommentId makes it a reply to
        // that comment.
        if (!TextUtils.isEmpty(id)) {
            request.setSpaceCommentId(id);
        }
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (!isFinishing() && mProgDialog != null) {
                    mProgDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                CreateSpaceCommentResponse createSpaceCommentResponse = null;
                try {
                   createSpaceCommentResponse = Constant.getGson().fromJson(response, CreateSpaceCommentResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (createSpaceCommentResponse != null && createSpaceCommentResponse.getResultCode() != null) {
                    if ("100".equals(createSpaceCommentResponse.getResultCode())) {
                        // Success stores the server's comment count, reloads the first page of the
                        // active tab so a new comment shows when comments are active, then closes
                        // the editor and clears its text and the forward checkbox.
                        mPostData.setCommentCount(createSpaceCommentResponse.getCommentCount());
                        setTabText(mPostData.getCommentCount(), mPostData.getSupportCount());
                        refresh();
                        ToastUtil.showToast(mContext, "评论成功");
                        bottom_rich_edit_comment_layout.setVisibility(View.GONE);
                        emojiLayout.setVisibility(View.GONE);
                        emojiLayout.hideKeyboard();
                        bottom_comment_layout.setVisibility(View.VISIBLE);
                        richEdit.setText("");
                        checkbox.setChecked(false);
                    } else {
                        // On a non-"100" result the editor stays open with its text, so the user
                        // can send again.
                        Toast.makeText(mContext, createSpaceCommentResponse.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseBody) {
                super.onFailure(statusCode, responseBody);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!isFinishing() && mProgDialog != null) {
                    mProgDialog.dismiss();
                }
            }
        });
    }

    private void deleteSpace() {
        DeleteSpaceRequest request = new DeleteSpaceRequest();
        request.setShopId(Constant.SHOP_ID);
        request.setUserId(Constant.USER_ID);
        List<String> ids = new ArrayList<>();
        // The delete request takes a list of ids; here it holds only this post's refId.
        ids.add(mPostData.getRefId());
        request.setIds(ids);
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (!isFinishing() && mProgDialog != null) {
                    mProgDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                DeleteSpaceResponse deleteSpaceResponse = null;
                try {
                    deleteSpaceResponse = Constant.getGson().fromJson(response, DeleteSpaceResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (deleteSpaceResponse != null && deleteSpaceResponse.getResultCode() != null) {
                    if ("100".equals(deleteSpaceResponse.getResultCode())) {
                        Toast.makeText(mContext, "删除成功", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent();
                        // Result code 30 with an empty intent tells the calling screen the post is
                        // gone, and then this screen closes.
                        setResult(30, intent);
                        finish();
                    } else {
                        Toast.makeText(mContext, deleteSpaceResponse.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseBody) {
                super.onFailure(statusCode, responseBody);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!isFinishing() && mProgDialog != null) {
                    mProgDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed when they exist, so neither is left showing after the
        // activity is destroyed.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        if (alertFragmentDialog != null) {
            alertFragmentDialog.dismiss();
        }
    }

    /**
     * Creates a forward post pointing at the given id and type. The editor's text becomes its
     * content, its # inserts become topics and its @ inserts become calls, each holding only an
     * id; empty topic or call lists are left unset.
     */
    private void CreatePost(String id, String type) {
        CreatePostRequest request = new CreatePostRequest();
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        PostData postData = new PostData();
        postData.setId(id);
        postData.setPostType(type);
        List<InsertModel> insertModelList = richEdit.getInsertModelList();
        if (insertModelList != null && insertModelList.size() != 0) {
            List<AuthorData> callAuthorDataList = new ArrayList<>();
            List<TopicData> topicDataList = new ArrayList<>();
            for (int j = 0; j < insertModelList.size(); j++) {
                InsertModel insertModel = insertModelList.get(j);
                if (insertModel.getInsertRule().equals("#")) {
                    TopicData topicData = new TopicData();
                    topicData.setId(insertModel.getInsertId());
                    topicDataList.add(topicData);
                } else if (insertModel.getInsertRule().equals("@")) {
                    AuthorData authorData = new AuthorData();
                    authorData.setId(insertModel.getInsertId());
                    callAuthorDataList.add(authorData);
                }
            }
            if (topicDataList.size() != 0) {
                postData.setTopics(topicDataList);
            }
            if (callAuthorDataList.size() != 0) {
                postData.setCalls(callAuthorDataList);
            }
        }
        postData.setContent(richEdit.getText().toString());
        request.setPost(postData);
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // A reply containing an HTML doctype is treated as a service error, and JSON
                // parsing is not attempted.
                if (response.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(PostDetailWebActivity.this.mContext, "服务错误");
                    return;
                }
                CreatePostResponse createPostResponse = null;
                createPostResponse = Constant.getGson().fromJson(response, CreatePostResponse.class);
                if (createPostResponse != null && createPostResponse.getResultCode() != null) {
                    // "100" confirms the forward; any other code shows the server's error message.
                    if ("100".equals(createPostResponse.getResultCode())) {
                        ToastUtil.showToast(PostDetailWebActivity.this.mContext, "转发成功");
                    } else {
                        ToastUtil.showToast(PostDetailWebActivity.this.mContext, createPostResponse.getErrorMessage());
                    }
                } else {
                    // A null result or a missing result code also shows the service error toast.
                    ToastUtil.showToast(PostDetailWebActivity.this.mContext, "服务错误");
                }
            }

            @Override
            public void onFailure(int statusCode, String responseBody) {
                super.onFailure(statusCode, responseBody);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void ShareBoard() {
        // The share board opens at the bottom with circular item backgrounds and a cancel button.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(true);
        ShareAction shareAction = new ShareAction(PostDetailWebActivity.this);
        // Four buttons are added, each given four resource-name strings for its label, key and two
        // icons.
        shareAction.addButton("umeng_socialize_text_weixin_key", "umeng_socialize_text_weixin_key", "umeng_socialize_wechat", "umeng_socialize_wechat");
        shareAction.addButton("umeng_socialize_text_weixin_circle_key", "umeng_socialize_text_weixin_circle_key", "umeng_socialize_wxcircle", "umeng_socialize_wxcircle");
        shareAction.addButton("umeng_socialize_text_qq_key", "umeng_socialize_text_qq_key", "umeng_socialize_qq", "umeng_socialize_qq");
        shareAction.addButton("umeng_socialize_text_qq_zone_key", "umeng_socialize_text_qq_zone_key", "umeng_socialize_qzone", "umeng_socialize_qzone");
        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

            }
        });
        shareAction.open(config);
    }

}
