/*
 * Shows one space comment in a header above a paged list of its replies, and lets the user reply
 * to it, repost it, support it and follow its author. onCreate reads the "spaceComment" and
 * optional "post" extras, binds the views, builds the adapter with the header, then starts
 * QuerySpaceComment (fills the header) and refresh (loads the first page) in parallel. Later pages
 * come from loadMore, which reads and advances the shared index offset. The reply composer is a
 * bottom panel with a RichEditor whose inserted @ and # spans feed CreateSpaceComment and
 * CreatePost. Each server reply is JSON parsed with the shared Gson, and result code "100" means
 * success.
 */
package icfw.melsavan.cn.communitylib.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mikepenz.iconics.view.IconicsCheckableTextView;
import com.mikepenz.iconics.view.IconicsImageView;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.adapter.ReplyListAdapter;
import icfw.melsavan.cn.communitylib.domain.request.CreateFollowRequest;
import icfw.melsavan.cn.communitylib.domain.request.CreatePostRequest;
import icfw.melsavan.cn.communitylib.domain.request.CreateSpaceCommentRequest;
import icfw.melsavan.cn.communitylib.domain.request.CreateSpaceCommentSupportRequest;
import icfw.melsavan.cn.communitylib.domain.request.DeleteFollowRequest;
import icfw.melsavan.cn.communitylib.domain.request.ListSpaceCommentRequest;
import icfw.melsavan.cn.communitylib.domain.request.QuerySpaceCommentRequest;
import icfw.melsavan.cn.communitylib.domain.response.CreateFollowResponse;
import icfw.melsavan.cn.communitylib.domain.response.CreatePostResponse;
import icfw.melsavan.cn.communitylib.domain.response.CreateSpaceCommentResponse;
import icfw.melsavan.cn.communitylib.domain.response.CreateSpaceCommentSupportResponse;
import icfw.melsavan.cn.communitylib.domain.response.DeleteFollowResponse;
import icfw.melsavan.cn.communitylib.domain.response.ListSpaceCommentResponse;
import icfw.melsavan.cn.communitylib.domain.response.QuerySpaceCommentResponse;
import icfw.melsavan.cn.communitylib.entity.AuthorData;
import icfw.melsavan.cn.communitylib.entity.MemberData;
import icfw.melsavan.cn.communitylib.entity.PostData;
import icfw.melsavan.cn.communitylib.entity.SpaceCommentData;
import icfw.melsavan.cn.communitylib.entity.TopicData;
import icfw.melsavan.cn.communitylib.richeditor.RichEditor;
import icfw.melsavan.cn.communitylib.richeditor.model.IRichModel;
import icfw.melsavan.cn.communitylib.richeditor.model.InsertModel;
import icfw.melsavan.cn.communitylib.widght.CustomClickMovementMethod;
import icfw.melsavan.cn.communitylib.widght.EmojiLayout;
import icfw.melsavan.cn.communitylib.widght.RichConvertUtils;

import java.util.ArrayList;
import java.util.List;

import utils.LMImageLoader;
import utils.LogUtils;
import utils.ToastUtil;

public class ReplyListActivity extends Activity implements BaseQuickAdapter.OnItemClickListener, Constant.OnReplyClickListener, Constant.OnAtClickListener {
    private final String TAG = getClass().getSimpleName();

    private TextView title;
    private IconicsImageView titleRight;
    private IconicsCheckableTextView titleLeft;
    EditText editText;
    RelativeLayout editLayout;
    RelativeLayout bottom_comment_layout;
    private RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeLayout;
    LinearLayoutManager linearLayoutManager;
    private ReplyListAdapter mAdapter;
    Context mContext;
    public ProgressDialog mProgDialog;
    /**
     * Offset sent as the next page's index: the count of replies loaded so far, reset by refresh
     * and increased by loadMore.
     */
    private int index = 0;
    ImageView icon_share, icon_comment, icon_emoji, icon_at, icon_topic, icon_support;

    EmojiLayout emojiLayout;

    TextView send;
    CheckBox checkbox;

    /**
     * Comment whose replies are listed; starts as the intent extra and is replaced by the server
     * copy in QuerySpaceComment, so click handlers read it at click time rather than capturing it.
     */
    private SpaceCommentData mSpaceCommentData;
    /**
     * Post that holds the comment; supplies the space id for new replies and the title, calls,
     * topics, author and content copied into reposts.
     */
    private PostData mPostData;
    RichEditor richEdit;
    RelativeLayout bottom_rich_edit_comment_layout, bottom_rich_edit_comment_layout_mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_list);
        mContext = this;
        // The "spaceComment" extra is required in practice: initView, getHeaderView and both list
        // requests read mSpaceCommentData without a null check.
        if (getIntent() != null && getIntent().getSerializableExtra("spaceComment") != null) {
            mSpaceCommentData = (SpaceCommentData) getIntent().getSerializableExtra("spaceComment");
            LogUtils.e(TAG, Constant.getGson().toJson(mSpaceCommentData));
        }
        if (getIntent() != null && getIntent().getSerializableExtra("post") != null) {
            mPostData = (PostData) getIntent().getSerializableExtra("post");
            LogUtils.e(TAG, "mPostData = " + Constant.getGson().toJson(mPostData));
        }
        // Order matters: views must be bound before initView wires them, and initView must create
        // the adapter and header fields before the network callbacks write to them.
        findViewById();
        initProgressDialog();
        initView();
        // Both requests start at once and finish in any order; the header and the list are filled
        // independently.
        QuerySpaceComment();
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the reply panel is open without the emoji panel, re-shows the keyboard after 100
        // ms, and only if the editor still holds focus.
        if (bottom_rich_edit_comment_layout.getVisibility() == View.VISIBLE && emojiLayout.getVisibility() != View.VISIBLE) {
            emojiLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (richEdit.hasFocus()) {
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(richEdit, 0);
                    }
                }
            }, 100);
        }
    }

    /**
     * Built once and reused by the support and repost requests, which show it in onPreStart and
     * dismiss it in onFinish; it cannot be cancelled by the user.
     */
    private void initProgressDialog() {
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage("正在加载中...");
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    private void findViewById() {
        title = findViewById(R.id.title);
        titleLeft = findViewById(R.id.titleLeft);
        titleRight = findViewById(R.id.titleRight);
        mRecyclerView = findViewById(R.id.recyclerView);
        mSwipeLayout = findViewById(R.id.swipeLayout);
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

        // The title shows the reply count from the comment as first received, and is not updated
        // after QuerySpaceComment replaces the data.
        title.setText(getString(R.string.replyStr, mSpaceCommentData.getCommentCount()));
        titleRight.setVisibility(View.GONE);
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.body));
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Points the emoji panel at the rich editor so picked emoji go into the reply text.
        emojiLayout.setEditTextSmile(richEdit);

        // The adapter calls back here for load-more, @ clicks on author spans and reply-author
        // clicks, which is why this activity implements those listener interfaces.
        mAdapter = new ReplyListAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);

        mAdapter.setOnAtClickListener(this);
        mAdapter.setOnReplyClickListener(this);
        mAdapter.setOnItemClickListener(this);

        // The header holds the comment itself; its own click listener does nothing, but
        // getHeaderView also wires the avatar, follow button and support-count text.
        View headerView = getHeaderView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(mAdapter);

        initRefreshLayout();

        // The bottom bar's text field takes no input; a tap on it or its layout opens the
        // rich-editor panel instead.
        editText.setFocusable(false);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Visitors are sent to login by checkRole and the panel stays closed; otherwise
                // the bar is swapped for the editor panel, focus moves to the editor and the
                // keyboard is requested.
                if (checkRole()) {
                    LogUtils.e(TAG, "");
                    bottom_comment_layout.setVisibility(View.GONE);
                    bottom_rich_edit_comment_layout.setVisibility(View.VISIBLE);

                    richEdit.requestFocus();

                    // The hint names the comment's author, with fallback text when the member is
                    // missing.
                    if (mSpaceCommentData.getMember() != null) {
                        richEdit.setHint("回复" + mSpaceCommentData.getMember().getNickname());
                    } else {
                        richEdit.setHint("回复 这个楼主不见了...");
                    }

                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(richEdit, 0);
                }
            }
        };
        editText.setOnClickListener(clickListener);
        editLayout.setOnClickListener(clickListener);

        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkRole()) {
                    Intent intent = new Intent(mContext, ForwardActivity.class);
                    intent.putExtra("post", mPostData);
                    intent.putExtra("spaceComment", mSpaceCommentData);
                    startActivity(intent);
                }
            }
        });

        // When the checkbox is ticked the same text is also reposted as a new post; the repost and
        // the reply are two separate requests sent back to back, so one can succeed while the
        // other fails.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkbox.isChecked()) {
                    CreatePost(mSpaceCommentData.getId(), "spaceComment");
                }
                CreateSpaceComment(mSpaceCommentData.getId());
            }
        });
        icon_comment.setVisibility(View.GONE);
        // Support goes through checkRole first; the icon is updated from the server reply in
        // CreateSpaceCommentSupport.
        icon_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkRole()) {
                    CreateSpaceCommentSupport(mSpaceCommentData);
                }
            }
        });

        // The outer panel covers the screen, so a tap outside the editor closes it, hides the
        // emoji panel and keyboard and brings back the plain bottom bar.
        bottom_rich_edit_comment_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom_rich_edit_comment_layout.setVisibility(View.GONE);
                emojiLayout.setVisibility(View.GONE);
                emojiLayout.hideKeyboard();
                bottom_comment_layout.setVisibility(View.VISIBLE);
            }
        });
        // This empty listener makes the inner layout consume its own taps, so touches inside the
        // editor area don't reach the outer close handler.
        bottom_rich_edit_comment_layout_mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // On a long press in the editor, the emoji panel is hidden and the keyboard is brought
        // back so the two never overlap.
        richEdit.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emojiLayout.setVisibility(View.GONE);
                }
                if (richEdit.hasFocus()) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(richEdit, 0);
                }
            }
        });

        // Asks the emoji layout to hide the keyboard first, then toggles the emoji panel 200 ms
        // later, leaving the keyboard time to close before the panel appears.
        icon_emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                }, 200);
            }
        });
        icon_topic.setVisibility(View.GONE);
        // Request code 51 ties the picker's result to the "@" branch of onActivityResult.
        icon_at.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(mContext, AtListActivity.class), 51);
                overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_none);
            }
        });
    }

    private void initRefreshLayout() {

        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Inflates the header against the list's parent without attaching it, and keeps its child
     * views in fields so QuerySpaceComment can fill them later. The avatar opens the author's
     * profile through the "startmyinfo" action with the member id, and does nothing if the author
     * is missing.
     */
    private View getHeaderView(View.OnClickListener listener) {
        View view = getLayoutInflater().inflate(R.layout.reply_header_layout, (ViewGroup) mRecyclerView.getParent(), false);
        authorImg = (ImageView) view.findViewById(R.id.authorImg);
        authorImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSpaceCommentData != null && mSpaceCommentData.getMember() != null) {
                    Intent intent = new Intent("startmyinfo");
                    intent.putExtra("id", mSpaceCommentData.getMember().getId());
                    mContext.startActivity(intent);
                }
            }
        });
        authorName = (TextView) view.findViewById(R.id.authorName);
        addAttention = (TextView) view.findViewById(R.id.addAttention);
        // Only the follow state is set from the intent data here; name, date, content, avatar and
        // support count stay empty until QuerySpaceComment succeeds.
        if (!TextUtils.isEmpty(mSpaceCommentData.getHasFollow()) && mSpaceCommentData.getHasFollow().equals("1")) {
            addAttention.setText(getString(R.string.attentioned));
            addAttention.setBackground(getResources().getDrawable(R.drawable.shape_corners_gray));
        } else {
            addAttention.setText(getString(R.string.addAttention));
            addAttention.setBackground(getResources().getDrawable(R.drawable.shape_corners_body));
        }
        // hasFollow equal to "1" means already followed, so the click unfollows; any other value,
        // empty or null included, follows.
        addAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkRole()) {
                    if (!TextUtils.isEmpty(mSpaceCommentData.getHasFollow()) && mSpaceCommentData.getHasFollow().equals("1")) {
                        DeleteFllow();
                    } else {
                        CreateFllow();
                    }
                }
            }
        });
        date = (TextView) view.findViewById(R.id.date);
        contentText = (TextView) view.findViewById(R.id.contentText);
        replay_text = (TextView) view.findViewById(R.id.replay_text);
        // The support-count text opens the list of users who supported this comment.
        replay_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SupportListActivity.class);
                intent.putExtra("spaceComment", mSpaceCommentData);
                mContext.startActivity(intent);
            }
        });

        view.setOnClickListener(listener);
        return view;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the open reply panel and the emoji panel, and only leaves the activity
        // when the panel is already hidden.
        if (bottom_rich_edit_comment_layout.getVisibility() == View.VISIBLE) {
            emojiLayout.setVisibility(View.GONE);
            bottom_rich_edit_comment_layout.setVisibility(View.GONE);
            bottom_comment_layout.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "requestCode = " + requestCode + "resultCode=" + resultCode);
        // Only OK results are used; the returned "data" extra holds an IRichModel whose id and
        // name become an "@" span (request 51) or a "#" span (request 52) in the editor.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 51:
                    IRichModel model = (IRichModel) data.getSerializableExtra("data");
                    richEdit.insertSpecialStr(new InsertModel("@", model.getRichEditId(), model.getRichEditName()));
                    break;
                case 52:
                    IRichModel model2 = (IRichModel) data.getSerializableExtra("data");
                    richEdit.insertSpecialStr(new InsertModel("#", model2.getRichEditId(), model2.getRichEditName()));
                    break;
            }
        }
    }

    /**
     * Header views, assigned in getHeaderView and written by QuerySpaceComment and the follow
     * callbacks.
     */
    TextView addAttention, date, contentText, replay_text;
    ImageView authorImg;
    TextView authorName;

    /**
     * Reloads the first page of replies, from index 0 with a page size of 10, and replaces the
     * whole list with it.
     */
    private void refresh() {
        // Load-more is turned off during a refresh so a page request can't run against the list
        // being replaced; onFinish turns it back on.
        mAdapter.setEnableLoadMore(false);
        LogUtils.e(TAG, "refresh()");
        ListSpaceCommentRequest request = new ListSpaceCommentRequest();
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        request.setCount(String.valueOf(10));
        request.setSpaceCommentId(mSpaceCommentData.getId());
        request.setIndex(String.valueOf(0));
        request.setType("spaceComment");
        LmkjHttpUtil.post(request, 5000, new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                // The reply can arrive after the user has left; returning here keeps the callback
                // from touching views of a finished activity.
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                ListSpaceCommentResponse response = null;
                try {
                    response = Constant.getGson().fromJson(responseBody, ListSpaceCommentResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response == null || response.getResultCode() == null) {
                    return;
                }
                if ("100".equals(response.getResultCode())) {
                    List list = response.getComments();
                    if (list != null) {
                        // The offset becomes the first page's size: with 10 replies returned, the
                        // next loadMore asks from index 10.
                        index = list.size();
                        setData(true, list);
                    }
                } else {
                    Toast.makeText(mContext, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                super.onFailure(statusCode, strMsg);
                ToastUtil.showToast(mContext, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, so the spinner always stops and load-more is
                // always re-enabled.
                mAdapter.setEnableLoadMore(true);
                mSwipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Requests the next 10 replies starting at index; every failure path calls loadMoreFail so the
     * adapter shows its retry footer instead of staying in the loading state.
     */
    private void loadMore() {
        LogUtils.e(TAG, "loadMore()");
        ListSpaceCommentRequest request = new ListSpaceCommentRequest();
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        request.setCount(String.valueOf(10));
        request.setSpaceCommentId(mSpaceCommentData.getId());
        request.setIndex(String.valueOf(index));
        request.setType("spaceComment");
        LmkjHttpUtil.post(request, 5000, new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                ListSpaceCommentResponse response = null;
                try {
                    response = Constant.getGson().fromJson(responseBody, ListSpaceCommentResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response == null || response.getResultCode() == null) {
                    mAdapter.loadMoreFail();
                    return;
                }
                if ("100".equals(response.getResultCode())) {
                    List list = response.getComments();
                    if (list != null) {
                        // The offset grows by the page size: after 10 then 4 replies, index is 14.
                        index += list.size();
                        setData(false, list);
                    }
                } else {
                    Toast.makeText(mContext, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                    mAdapter.loadMoreFail();
                }

            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                super.onFailure(statusCode, strMsg);
                ToastUtil.showToast(mContext, "服务错误");
                mAdapter.loadMoreFail();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    /**
     * Replaces the list on refresh or appends on load-more (empty pages add nothing), then sets
     * the footer state from the page size against the page size of 10.
     */
    private void setData(boolean isRefresh, List data) {
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // A short page means no more data: 4 replies on load-more gives loadMoreEnd(false), which
        // shows the end footer, while 7 replies on refresh gives loadMoreEnd(true), which hides
        // it; a full page of 10 gives loadMoreComplete, so scrolling can request again.
        if (size < 10) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }


    /**
     * Fetches the current state of the comment and fills the header from it; parse errors, a
     * missing result code and network failures leave the header as it was.
     */
    private void QuerySpaceComment() {
        QuerySpaceCommentRequest request = new QuerySpaceCommentRequest();
        request.setSpaceCommentId(mSpaceCommentData.getId());
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                QuerySpaceCommentResponse response = null;
                try {
                    response = Constant.getGson().fromJson(responseBody, QuerySpaceCommentResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response == null || response.getResultCode() == null) {
                    return;
                }
                if ("100".equals(response.getResultCode())) {
                    if (response.getComment() != null) {
                        // Later actions such as follow, support and replying read this fresh copy
                        // instead of the intent extra.
                        mSpaceCommentData = response.getComment();
                        LogUtils.e(TAG, Constant.getGson().toJson(mSpaceCommentData));
                        replay_text.setText(getString(R.string.supportCountStr, mSpaceCommentData.getSupportCount()));
                        Constant.convertDate(date, mSpaceCommentData.getCommentDatetime());
                        // the comment's author may have been removed
                        if (mSpaceCommentData.getMember() != null) {
                            authorName.setText(mSpaceCommentData.getMember().getNickname());
                        }
                        convertReplyRichText(contentText, mSpaceCommentData.getContent(), mSpaceCommentData);
                        // Circle-cropped avatar that shows the default user image while loading,
                        // on error and when the URL is null; the URL is the download base joined
                        // to the member's head path.
                        RequestOptions options = new RequestOptions()
                                .error(R.drawable.default_user)
                                .placeholder(R.drawable.default_user)
                                .fallback(R.drawable.default_user)
                                .circleCrop();
                        if (mSpaceCommentData.getMember() != null) {
                            LMImageLoader.loadImage(mContext, Constant.DOWNLOAD_URL + mSpaceCommentData.getMember().getHead(), options, authorImg);
                        }
                        // isSupport equal to "1" shows the filled support icon; anything else
                        // shows the empty one.
                        if (!TextUtils.isEmpty(mSpaceCommentData.getIsSupport()) && mSpaceCommentData.getIsSupport().equals("1")) {
                            icon_support.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vector_drawable_supported));
                        } else {
                            icon_support.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vector_drawable_support));
                        }
                        if (!TextUtils.isEmpty(mSpaceCommentData.getHasFollow()) && mSpaceCommentData.getHasFollow().equals("1")) {
                            addAttention.setText(getString(R.string.attentioned));
                            addAttention.setBackground(getResources().getDrawable(R.drawable.shape_corners_gray));
                        } else {
                            addAttention.setText(getString(R.string.addAttention));
                            addAttention.setBackground(getResources().getDrawable(R.drawable.shape_corners_body));
                        }
                        // The listener is set again with the same logic; it reads
                        // mSpaceCommentData when clicked, so it uses the follow state just loaded.
                        addAttention.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (checkRole()) {
                                    if (!TextUtils.isEmpty(mSpaceCommentData.getHasFollow()) && mSpaceCommentData.getHasFollow().equals("1")) {
                                        DeleteFllow();
                                    } else {
                                        CreateFllow();
                                    }
                                }
                            }
                        });
                    }
                } else {
                    ToastUtil.showToast(mContext, response.getErrorMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                super.onFailure(statusCode, strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    public void onAtClick(AuthorData data) {
        if (data != null) {
            Intent intent = new Intent("startmyinfo");
            intent.putExtra("id", data.getId());
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onReplyClick(MemberData data) {
        LogUtils.e(TAG, "onReplyClick(123)");
        if (data != null) {
            Intent intent = new Intent("startmyinfo");
            intent.putExtra("id", data.getId());
            mContext.startActivity(intent);
        }
    }

    /**
     * Renders the comment's rich content into the TextView with its @ calls as clickable spans,
     * passing this activity as the span click listener and the view's current text size for inline
     * images; empty or null content hides the view.
     */
    private void convertReplyRichText(final TextView richText, final String content, final SpaceCommentData data) {
        if (!TextUtils.isEmpty(content)) {
            richText.setVisibility(View.VISIBLE);
            int textSize = (int) richText.getTextSize();
            richText.setText(RichConvertUtils.RichReplyConvert(mContext, false, content, data, null, data.getCalls(), this, textSize));
            // The custom movement method passes touches on the spans through, while the view
            // itself is made non-focusable, non-clickable and non-long-clickable.
            richText.setMovementMethod(CustomClickMovementMethod.getInstance());
            richText.setFocusable(false);
            richText.setClickable(false);
            richText.setLongClickable(false);
        } else {
            richText.setVisibility(View.GONE);
        }
    }

    /**
     * The server decides the new support state; the icon follows the isSupport value in the reply,
     * not a local toggle.
     */
    private void CreateSpaceCommentSupport(SpaceCommentData mSpaceCommentData) {
        CreateSpaceCommentSupportRequest request = new CreateSpaceCommentSupportRequest();
        request.setSpaceCommentId(mSpaceCommentData.getId());
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mProgDialog != null && !isFinishing()) {
                    mProgDialog.show();
                }
            }

            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                CreateSpaceCommentSupportResponse response = null;
                try {
                    response = Constant.getGson().fromJson(responseBody, CreateSpaceCommentSupportResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response == null || response.getResultCode() == null) {
                    return;
                }
                if ("100".equals(response.getResultCode())) {
                    // The animation plays on any successful reply, whether the comment became
                    // supported or unsupported.
                    icon_support.startAnimation(AnimationUtils.loadAnimation(ReplyListActivity.this, R.anim.dianzan_anim));
                    if (!TextUtils.isEmpty(response.getIsSupport()) && response.getIsSupport().equals("1")) {
                        icon_support.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vector_drawable_supported));
                    } else {
                        icon_support.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vector_drawable_support));
                    }
                } else {
                    Toast.makeText(mContext, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                super.onFailure(statusCode, strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null && !isFinishing()) {
                    mProgDialog.dismiss();
                }
            }
        });
    }

    /**
     * Follows the comment's author with type "riders"; this needs a non-null member, since its id
     * is the request's refId.
     */
    private void CreateFllow() {
        CreateFollowRequest request = new CreateFollowRequest();
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        request.setRefId(mSpaceCommentData.getMember().getId());
        request.setType("riders");
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                CreateFollowResponse response = null;
                try {
                    response = Constant.getGson().fromJson(responseBody, CreateFollowResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response == null || response.getResultCode() == null) {
                    return;
                }
                if ("100".equals(response.getResultCode())) {
                    addAttention.setText(getString(R.string.attentioned));
                    addAttention.setBackground(getResources().getDrawable(R.drawable.shape_corners_gray));
                    // Updating the local flag makes the next click on the button take the unfollow
                    // branch without a new query.
                    mSpaceCommentData.setHasFollow("1");
                    Toast.makeText(mContext, "关注成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, response.getResultCode(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                super.onFailure(statusCode, strMsg);
                ToastUtil.showToast(mContext, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void DeleteFllow() {
        DeleteFollowRequest request = new DeleteFollowRequest();
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        request.setRefId(mSpaceCommentData.getMember().getId());
        request.setType("riders");
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                DeleteFollowResponse response = null;
                try {
                    response = Constant.getGson().fromJson(responseBody, DeleteFollowResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response == null || response.getResultCode() == null) {
                    return;
                }
                if ("100".equals(response.getResultCode())) {
                    addAttention.setText(getString(R.string.addAttention));
                    addAttention.setBackground(getResources().getDrawable(R.drawable.shape_corners_body));
                    // Resets the flag to "0" so the next click follows again.
                    mSpaceCommentData.setHasFollow("0");
                    Toast.makeText(mContext, "取消成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, response.getResultCode(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                super.onFailure(statusCode, strMsg);
                ToastUtil.showToast(mContext, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Posts a reply to the comment with id, or to the space alone when id is empty; a null HTML
     * body from the editor sends nothing.
     */
    private void CreateSpaceComment(String id) {
        CreateSpaceCommentRequest request = new CreateSpaceCommentRequest();
        String htmlContent = richEdit.getHtmlContent();
        if (htmlContent == null) {
            return;
        }
        request.setContent(htmlContent);
        request.setSpaceId(mPostData.getRefId());
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);

        // Only "@" spans become calls, each holding just the inserted id; "#" topic spans are left
        // out of replies. With no @ spans the calls field stays unset.
        List<InsertModel> models = richEdit.getInsertModelList();
        if (models == null || models.size() == 0) {

        } else {
            List<AuthorData> authorDataList = new ArrayList<>();
            for (int i = 0; i < models.size(); i++) {
                InsertModel model = models.get(i);
                if (model.getInsertRule().equals("@")) {
                    AuthorData authorData = new AuthorData();
                    authorData.setId(model.getInsertId());
                    authorDataList.add(authorData);
                }
            }
            if (authorDataList.size() != 0) {
                request.setCalls(authorDataList);
            }
        }

        if (!TextUtils.isEmpty(id)) {
            request.setSpaceCommentId(id);
        }
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (!  isFinishing() && mProgDialog != null) {
                    mProgDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                CreateSpaceCommentResponse response = null;
                try {
                    response = Constant.getGson().fromJson(responseBody, CreateSpaceCommentResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response == null || response.getResultCode() == null) {
                    return;
                }
                // On success the list is reloaded from the first page, and the composer is closed
                // and cleared, with the repost checkbox unticked, ready for a new reply.
                if ("100".equals(response.getResultCode())) {
                    refresh();
                    ToastUtil.showToast(mContext, "评论成功");
                    bottom_rich_edit_comment_layout.setVisibility(View.GONE);
                    emojiLayout.setVisibility(View.GONE);
                    emojiLayout.hideKeyboard();
                    bottom_comment_layout.setVisibility(View.VISIBLE);
                    richEdit.setText("");
                    checkbox.setChecked(false);
                } else {
                    Toast.makeText(mContext, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                super.onFailure(statusCode, strMsg);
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
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
    }

    /**
     * Builds a repost that refers to the item id of kind type, copies the title, topics and calls
     * of mPostData, and adds the editor's new # and @ spans. The original post's author is always
     * added as a call, and a null editor body stops before anything is sent.
     */
    private void CreatePost(String id, String type) {
        CreatePostRequest request = new CreatePostRequest();
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        PostData postData = new PostData();
        if (mPostData != null && !TextUtils.isEmpty(mPostData.getTitle())) {
            postData.setTitle(mPostData.getTitle());
        }
        PostData repost = new PostData();
        repost.setRefId(id);
        repost.setPostType(type);
        postData.setRepost(repost);
        List<InsertModel> models = richEdit.getInsertModelList();
        List<AuthorData> authorDataList;
        // The new spans are appended to the lists taken from mPostData, or to fresh lists when it
        // has none.
        if (mPostData != null && mPostData.getCalls() != null) {
            authorDataList = mPostData.getCalls();
        } else {
            authorDataList = new ArrayList<>();
        }

        List<TopicData> topicDataList;
        if (mPostData != null && mPostData.getTopics() != null) {
            topicDataList = mPostData.getTopics();
        } else {
            topicDataList = new ArrayList<>();
        }

        if (models == null || models.size() == 0) {

        } else {
            for (int i = 0; i < models.size(); i++) {
                InsertModel model = models.get(i);
                if (model.getInsertRule().equals("#")) {
                    TopicData topicData = new TopicData();
                    topicData.setId(model.getInsertId());
                    topicDataList.add(topicData);
                } else if (model.getInsertRule().equals("@")) {
                    AuthorData authorData = new AuthorData();
                    authorData.setId(model.getInsertId());
                    authorDataList.add(authorData);
                }
            }
        }

        if (topicDataList.size() != 0) {
            postData.setTopics(topicDataList);
        }

        // Topics are set only when at least one exists, but calls are always set, since the author
        // has just been added.
        AuthorData authorData = new AuthorData();
        authorData.setId(mPostData.getAuthor().getId());
        authorDataList.add(authorData);
        postData.setCalls(authorDataList);
        String htmlContent = richEdit.getHtmlContent();
        if (htmlContent == null) {
            return;
        }
        // The new text is joined to the original with "//" and a link to the author. For example,
        // body "<p>ok</p>", author id 7, name N and original "hi" give "<p>ok</p>//<a
        // href=\"/kaoujump?type=user&id=7\">@N</a>：hi".
        postData.setContent(htmlContent + "//<a href=\"/kaoujump?type=user&id=" + mPostData.getAuthor().getId() + "\">" + "@" + mPostData.getAuthor().getName() + "</a>：" + mPostData.getContent());

        request.setPost(postData);
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mProgDialog != null && !isFinishing()) {
                    mProgDialog.show();
                }
            }

            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                // A body holding an HTML page rather than JSON is reported as a service error
                // before any parsing.
                if (responseBody.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, "服务错误");
                    return;
                }
                CreatePostResponse response = Constant.getGson().fromJson(responseBody, CreatePostResponse.class);
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {
                        ToastUtil.showToast(mContext, "转发成功");
                    } else {
                        ToastUtil.showToast(mContext, response.getErrorMessage());
                    }
                } else {
                    ToastUtil.showToast(mContext, "服务错误");
                }
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                super.onFailure(statusCode, strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null && !isFinishing()) {
                    mProgDialog.dismiss();
                }
            }
        });
    }

    /**
     * Returns true for signed-in users; for a visitor it opens the login screen by route and
     * returns false, so the calling action is skipped.
     */
    private boolean checkRole() {
        if (!Constant.isVistor) {
            return true;
        } else {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
            return false;
        }
    }

}
