/*
 * Shows one question topic: a header with the topic's title, author, discussion count,
 * description, publish time and a follow toggle, above a paged list of posts filed under that
 * topic. onCreate takes either a serialized post (its refId is the topic id) or a serialized topic
 * from the launching intent. It then fires queryTopic for the header and refresh for the first
 * page; the adapter's load-more callback pages further through loadMore, with index carrying the
 * next offset. queryTopic stores the loaded topic post in mPostData, which the follow toggle, the
 * share payload and the fallback topic id all read. Joining the topic opens another screen for a
 * result, and a matching result triggers refresh.
 */
package icfw.melsavan.cn.communitylib.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import icfw.melsavan.cn.communitylib.adapter.TopicDetailAdapter;
import icfw.melsavan.cn.communitylib.domain.request.CreateFollowRequest;
import icfw.melsavan.cn.communitylib.domain.request.DeleteFollowRequest;
import icfw.melsavan.cn.communitylib.domain.request.ListSpaceByTopicRequest;
import icfw.melsavan.cn.communitylib.domain.request.QueryTopicRequest;
import icfw.melsavan.cn.communitylib.domain.response.CreateFollowResponse;
import icfw.melsavan.cn.communitylib.domain.response.DeleteFollowResponse;
import icfw.melsavan.cn.communitylib.domain.response.ListSpaceByTopicResponse;
import icfw.melsavan.cn.communitylib.domain.response.QueryTopicResponse;
import icfw.melsavan.cn.communitylib.entity.AuthorData;
import icfw.melsavan.cn.communitylib.entity.PostData;
import icfw.melsavan.cn.communitylib.entity.TopicData;
import icfw.melsavan.cn.communitylib.widght.MyJzvdStd;

import iconfont.VfacFont;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import utils.JSWebUtil;
import utils.LMImageLoader;
import utils.LogUtils;
import utils.ToastUtil;

import view.CommonTextAlertDialog;

/**
 * 话题标签详情页
 *
 */
public class TopicDetailActivity extends Activity implements BaseQuickAdapter.OnItemClickListener, Constant.OnAtClickListener, Constant.OnTopicClickListener, Constant.OnFullTextClickListener {
    /**
     * Tag for the log calls; getSimpleName yields the runtime class name.
     */
    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    /**
     * Set only when the intent carried a "topic" extra, or built from mPostData on the first join
     * click; once set it is preferred over mPostData as the topic id source in loadMore and
     * onActivityResult.
     */
    private TopicData topicData;//传参
    /**
     * Topic post loaded by queryTopic; null until that request succeeds with a post, so follow,
     * share and join all depend on the header having loaded.
     */
    private PostData mPostData;
    private RecyclerView recyclerView;
    private RelativeLayout take;
    private TopicDetailAdapter mAdapter;//适配器
    private TextView title;
    private IconicsCheckableTextView titleLeft;
    private IconicsImageView titleRight;
    LinearLayoutManager mLayoutManager;
    MyJzvdStd myJzvdStd;
    /**
     * Offset for the next page request: refresh resets it to the size of the first page and each
     * successful loadMore adds the size of the page it got, e.g. 10 then 10+4=14.
     */
    private int index = 0;//下标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        // Held so anonymous listeners and callbacks can use the activity as a Context.
        mContext = this;
        //接收参数
        PostData postData = null;
        // A "post" extra wins over a "topic" extra; the post is kept only in this local, so its
        // data reaches fields only through the later queryTopic response.
        if (getIntent() != null && getIntent().getSerializableExtra("post") != null) {
            postData = (PostData) getIntent().getSerializableExtra("post");
            LogUtils.e("TopicDetailActivity", Constant.getGson().toJson(postData));
        }else if(getIntent() != null && getIntent().getSerializableExtra("topic") != null){
            topicData = (TopicData) getIntent().getSerializableExtra("topic");
            LogUtils.e("TopicDetailActivity", Constant.getGson().toJson(topicData));
        }
        // Views must be bound before initView wires them and before initAdapter reads
        // recyclerView.
        findViewById();
        initView();
        // The adapter must exist before refresh, which calls setEnableLoadMore on it.
        initAdapter();
        // Both requests use the same topic id: the post's refId, or the topic's own id. With
        // neither extra, or a post with an empty refId and no topic, nothing is loaded.
        if (postData != null && !TextUtils.isEmpty(postData.getRefId())) {
            queryTopic(postData.getRefId());//问题数据
            refresh(postData.getRefId());
        } else if (topicData != null) {
            queryTopic(topicData.getId());//问题数据
            refresh(topicData.getId());
        }
        // convertDate compares against these prefixes, so they must be in place before any
        // queryTopic response reaches it. For a current time formatted yyyy-MM-dd HH:mm:ss, the
        // first 10 characters are the date and the first 4 the year.
        simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String current_time=simpleDateFormat.format(new Date());
        tody = current_time.substring(0,10);
        thisYear = current_time.substring(0,4);
    }

    /**
     * 初始化控件
     */
    private void findViewById() {
        title = (TextView) findViewById(R.id.title);
        titleLeft = (IconicsCheckableTextView) findViewById(R.id.titleLeft);
        titleRight = (IconicsImageView) findViewById(R.id.titleRight);
        // The share button starts hidden; initView still gives it an icon and a listener.
        titleRight.setVisibility(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        take = (RelativeLayout) findViewById(R.id.take);
    }

    /**
     * 初始化监听
     */
    private void initView() {
        title.setText("问答详情");
        //点击右键
        titleRight.setIcon(new IconicsDrawable(mContext, VfacFont.Icon.fon_share).sizeDp(18).color(getResources().getColor(R.color.commonRes_textHintColor)));
        // Opens the share board, whose payload is built from mPostData.
        titleRight.setOnClickListener(v -> shareBoard());
        //点击左键
        titleLeft.setOnClickListener(view -> finish());
        //参与话题(提交评论)
        take.setOnClickListener(view12 -> {
            if (checkRole()) {
                Intent intent = new Intent(TopicDetailActivity.this, TakePartInTopicActivity.class);
                if (topicData == null && mPostData == null) {
                    return;
                }
                // Builds a topic from the loaded post when the screen was opened with a post, and
                // stores it in the field, so later refreshes and loadMore take the id from
                // topicData.
                if (topicData == null){
                    topicData = new TopicData();
                    topicData.setId(mPostData.getRefId());
                    topicData.setTitle(mPostData.getTitle());
                }
                intent.putExtra("topic",topicData);
                // Request code 16 is what onActivityResult checks to refresh the list after
                // returning.
                startActivityForResult(intent, 16);
                overridePendingTransition(R.anim.anim_bottom_in,R.anim.anim_none);
            }
        });
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Header rows occupy positions 0 up to getHeaderLayoutCount()-1, so with one
                // header the check gives an 18px top gap to positions 2 and beyond; position 1,
                // the first post, gets none.
                if (parent.getChildAdapterPosition(view) > mAdapter.getHeaderLayoutCount()) {
                    outRect.top = 18;
                }
            }
        });
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // The list starts with null data; posts arrive only through setData.
        mAdapter = new TopicDetailAdapter(Constant.DOWNLOAD_URL, null);
        //添加头布局
        View headerView = getHeaderView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mAdapter.addHeaderView(headerView);
        //添加loadngmore监听
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        //列表的监听
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnAtClickListener(this);
        mAdapter.setOnTopicClickListener(this);
        mAdapter.setOnFullTextClickListener(this);
        // The adapter is attached only after every listener has been set on it.
        recyclerView.setAdapter(mAdapter);
        //子项附着状态监听
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }


    /**
     * 设置适配器点击监听
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item's postType chooses the web page: "topic" opens a question by refId, "activity"
        // a community activity by refId, and anything else a community post by its own id.
        PostData postData = (PostData) adapter.getItem(position);
        if (postData.getPostType().equals("topic")) {
            ARouter.getInstance().build("/web/JsBaseActivity")
                    .withSerializable("type", JSWebUtil.JS_TYPE.QA)
                    .withString("topicId", ((PostData) adapter.getItem(position)).getRefId()).navigation();
        } else if (postData.getPostType().equals("activity")) {
            ARouter.getInstance().build("/web/JsBaseActivity")
                    .withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_ACTIVITY)
                    .withSerializable("communityActivityId", ((PostData) adapter.getItem(position)).getRefId()).navigation();
        } else {
            ARouter.getInstance().build("/web/JsBaseActivity")
                    .withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_POST)
                    .withSerializable("communityPostId", ((PostData) adapter.getItem(position)).getId()).navigation();
        }
    }

    /**
     * 获取头部视图
     */
    TextView topic;
    TextView commentCount;
    TextView suppotCount;
    ImageView authorImg;
    TextView authorName;
    TextView addAttention;
    TextView introduction;
    TextView date;

    private View getHeaderView(View.OnClickListener onClickListener) {
        // Inflated against the RecyclerView's parent with attachToRoot false, so layout params
        // resolve without adding the view there; addHeaderView places it in the list.
        View view = getLayoutInflater().inflate(R.layout.topic_detail_header_layout, (ViewGroup) recyclerView.getParent(), false);
        topic = (TextView) view.findViewById(R.id.topic);
        commentCount = (TextView) view.findViewById(R.id.commentCount);
        suppotCount = (TextView) view.findViewById(R.id.suppotCount);
        authorImg = (ImageView) view.findViewById(R.id.authorImg);
        authorName = (TextView) view.findViewById(R.id.authorName);
        addAttention = (TextView) view.findViewById(R.id.addAttention);
        introduction = (TextView) view.findViewById(R.id.content);
        date = (TextView) view.findViewById(R.id.date);
        view.setOnClickListener(onClickListener);
        return view;
    }

    /**
     * 话题查询
     * <p>
     * queryTopic 请求参数.
     * <p>
     * userId
     * String
     * 用户Id
     * <p>
     * shopId
     * String
     * 店铺Id
     * <p>
     * topicId
     * String
     * 话题标签Id
     */
    private void queryTopic(String refId) {
        // Fetches the topic post that fills the header and mPostData.
        QueryTopicRequest queryTopicRequest = new QueryTopicRequest();
        queryTopicRequest.setUserId(Constant.USER_ID);
        queryTopicRequest.setShopId(Constant.SHOP_ID);
        queryTopicRequest.setTopicId(refId);
        LmkjHttpUtil.post(queryTopicRequest, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The handler touches this activity's header views, so a response arriving after
                // finish is dropped.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // A parse failure or missing result code ends the callback silently, leaving the
                // header blank.
                QueryTopicResponse queryTopicResponse = null;
                try {
                    queryTopicResponse = Constant.getGson().fromJson(result, QueryTopicResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (queryTopicResponse == null || queryTopicResponse.getResultCode() == null) {
                    return;
                }
                // Only result code "100" with a non-null post fills the header; any other code is
                // ignored here without a message.
                if ("100".equals(queryTopicResponse.getResultCode())) {
                    if (queryTopicResponse.getPost() != null) {
                        mPostData = queryTopicResponse.getPost();
                        LogUtils.e(TAG, Constant.getGson().toJson(mPostData));
                        // The title is shown wrapped in '#' on both sides.
                        topic.setText("#" + mPostData.getTitle() + "#");
                        authorName.setText(mPostData.getAuthor().getName());//设置作者名称
                        commentCount.setText(getString(R.string.discussionStr, mPostData.getCommentCount()));//13个讨论
                        introduction.setText("问题描述：" + mPostData.getContent() );
                        // Circle-cropped avatar with the default user image as placeholder, error
                        // and fallback; the head path is appended to DOWNLOAD_URL.
                        RequestOptions options = new RequestOptions().error(R.drawable.default_user).placeholder(R.drawable.default_user).fallback(R.drawable.default_user).circleCrop();
                        new RequestOptions().error(R.drawable.default_user).placeholder(R.drawable.default_user).fallback(R.drawable.default_user);
                        LMImageLoader.loadImage(TopicDetailActivity.this, Constant.DOWNLOAD_URL + mPostData.getAuthor().getHead(), options, authorImg);
                        convertDate(date, mPostData.getPublishDate());
                        // Normalizes hasFollow to "1" or "0" so the click handler below and the
                        // follow callbacks see a known value; anything other than "1", including
                        // empty, counts as not followed.
                        if (!TextUtils.isEmpty(mPostData.getHasFollow()) && mPostData.getHasFollow().equals("1")) {//关注状态
                            addAttention.setText(getString(R.string.attentioned));//文字设置
                            addAttention.setBackground(getResources().getDrawable(R.drawable.shape_corners_gray));
                            mPostData.setHasFollow("1");
                        } else {//取消关注状态
                            addAttention.setText(getString(R.string.addAttention));//文字设置
                            addAttention.setBackground(getResources().getDrawable(R.drawable.shape_corners_body));
                            mPostData.setHasFollow("0");
                        }
                        // The listener is set only after a successful load, so the button does
                        // nothing before that.
                        addAttention.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The toggle reads the current hasFollow: "1" unfollows, anything
                                // else follows. Both calls target the topic's author, not the
                                // topic itself.
                                if (checkRole()) {
                                    if (TextUtils.isEmpty(mPostData.getHasFollow())) {
                                        CreateFllow();//关注
                                    } else if (mPostData.getHasFollow().equals("1")) {
                                        DeleteFllow();//取消关注
                                    } else {
                                        CreateFllow();//关注
                                    }
                                }

                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    /**
     * 刷新
     */
    private void refresh(String refId) {
        // Turned off so a load-more cannot start while the first page reloads; onFinish turns it
        // back on.
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        LogUtils.e(TAG, "refresh()");
        ListSpaceByTopicRequest listSpaceByTopicRequest = new ListSpaceByTopicRequest();
        listSpaceByTopicRequest.setShopId(Constant.SHOP_ID);
        listSpaceByTopicRequest.setUserId(Constant.USER_ID);
        // Page size 10 from offset 0; setData treats fewer than 10 results as the last page.
        listSpaceByTopicRequest.setCount(String.valueOf(10));
        listSpaceByTopicRequest.setIndex("0");
        listSpaceByTopicRequest.setTopicId(refId);
        LmkjHttpUtil.post(listSpaceByTopicRequest, 20000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                ListSpaceByTopicResponse listSpaceByTopicResponse = null;
                try {
                    listSpaceByTopicResponse = Constant.getGson().fromJson(result, ListSpaceByTopicResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A parse failure or missing code returns without a message and without touching
                // the list.
                if (listSpaceByTopicResponse == null || listSpaceByTopicResponse.getResultCode() == null) {
                    return;
                }
                if ("100".equals(listSpaceByTopicResponse.getResultCode())) {
                    List<PostData> postData = listSpaceByTopicResponse.getPostList();
                    if (postData != null) {
                        // Resets the paging offset to the first page's size, e.g. 10 posts
                        // returned gives index 10 for the next loadMore.
                        index = postData.size();
                        setData(true, postData);
                    }
                } else {
                    // Any code other than "100" shows the server's error message.
                    Toast.makeText(TopicDetailActivity.this, listSpaceByTopicResponse.getErrorMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                // A transport failure shows a generic service-error toast.
                ToastUtil.showToast(TopicDetailActivity.this, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Re-enables load-more once the refresh request ends.
                mAdapter.setEnableLoadMore(true);
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        LogUtils.e(TAG, "loadMore()");
        // Same request as refresh but from the running offset; each failure path ends with
        // loadMoreFail so the adapter leaves its loading state.
        ListSpaceByTopicRequest listSpaceByTopicRequest = new ListSpaceByTopicRequest();
        listSpaceByTopicRequest.setShopId(Constant.SHOP_ID);
        listSpaceByTopicRequest.setUserId(Constant.USER_ID);
        listSpaceByTopicRequest.setCount(String.valueOf(10));
        listSpaceByTopicRequest.setIndex(String.valueOf(index));
        // The topic id comes from topicData first, else from the loaded post's refId; with neither
        // set, no topic id is put on the request.
        if (topicData != null) {
            listSpaceByTopicRequest.setTopicId(topicData.getId());
        } else if (mPostData != null) {
            listSpaceByTopicRequest.setTopicId(mPostData.getRefId());
        }
        LmkjHttpUtil.post(listSpaceByTopicRequest, 20000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ListSpaceByTopicResponse listSpaceByTopicResponse = null;
                try {
                    listSpaceByTopicResponse = Constant.getGson().fromJson(result, ListSpaceByTopicResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (listSpaceByTopicResponse == null || listSpaceByTopicResponse.getResultCode() == null) {
                    mAdapter.loadMoreFail();
                    return;
                }

                if ("100".equals(listSpaceByTopicResponse.getResultCode())) {
                    List<PostData> postData = listSpaceByTopicResponse.getPostList();
                    if (postData != null) {
                        // Advances the offset by what arrived, e.g. from 10 with 4 posts to 14.
                        index += postData.size();
                        setData(false, postData);
                    }
                } else {
                    Toast.makeText(TopicDetailActivity.this, listSpaceByTopicResponse.getErrorMessage(), Toast.LENGTH_LONG).show();
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                ToastUtil.showToast(TopicDetailActivity.this, "服务错误");
                mAdapter.loadMoreFail();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Applies a page to the adapter: a refresh replaces all rows, a load-more appends, and an
     * empty load-more page adds nothing. The page size then sets the load-more state: under 10
     * marks the end, 10 or more marks the page complete so more can be requested. Example: a
     * refresh with 3 posts replaces the list and calls loadMoreEnd(true); a load-more with 10
     * appends them and calls loadMoreComplete. The raw List must hold PostData, which onItemClick
     * casts to.
     */
    private void setData(boolean isRefresh, List data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < 10) {
            // isRefresh is passed straight through as loadMoreEnd's argument, so the end state
            // differs between a short first page and a short later page.
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    //以下为3个回调
    @Override
    public void onTopicClick(TopicData topicData) {
        // A topic tapped inside a post opens the question page for that topic's id; null is
        // ignored.
        if (topicData != null) {
            ARouter.getInstance().build("/web/JsBaseActivity")
                    .withSerializable("type", JSWebUtil.JS_TYPE.QA)
                    .withSerializable("topicId", topicData.getId()).navigation();
        }
    }

    @Override
    public void onAtClick(AuthorData authorData) {
        if (authorData != null) {
            // Opens the user page through the implicit action "startmyinfo" with the author's id;
            // startActivity throws ActivityNotFoundException if no activity handles that action.
            Intent intent = new Intent("startmyinfo");
            intent.putExtra("id", authorData.getId());
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onFullTextClick(PostData postData) {
        LogUtils.e(TAG, "onFullTextClick();" + postData.getId());
        // Opens the full post page by the post's own id, the same target as the default branch of
        // onItemClick.
        ARouter.getInstance().build("/web/JsBaseActivity")
                .withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_POST)
                .withSerializable("communityPostId", postData.getId()).navigation();
    }

    //关注
    private void CreateFllow() {
        // Follows the topic's author: refId and type come from mPostData's author, so this needs
        // queryTopic to have loaded mPostData.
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
            public void onSuccess(String result) {
                super.onSuccess(result);
                CreateFollowResponse createFollowResponse = null;
                try {
                    createFollowResponse = Constant.getGson().fromJson(result, CreateFollowResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (createFollowResponse == null || createFollowResponse.getResultCode() == null) {
                    return;
                }
                // On "100", the button and mPostData.hasFollow switch to followed together, so the
                // next click unfollows.
                if ("100".equals(createFollowResponse.getResultCode())) {
                    //修改为已关注状态
                    addAttention.setText(getString(R.string.attentioned));//文字设置
                    addAttention.setBackground(getResources().getDrawable(R.drawable.shape_corners_gray));
                    mPostData.setHasFollow("1");
                    Toast.makeText(mContext, "关注成功", Toast.LENGTH_LONG).show();
                } else {
                    // Other codes show the server's message and leave the button as it was.
                    Toast.makeText(mContext, createFollowResponse.getErrorMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                ToastUtil.showToast(mContext, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    //取消关注
    private void DeleteFllow() {
        // Mirrors CreateFllow with the same author id and type; on "100" it restores the
        // unfollowed look and sets hasFollow to "0".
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
            public void onSuccess(String result) {
                super.onSuccess(result);
                DeleteFollowResponse deleteFollowResponse = null;
                try {
                    deleteFollowResponse = Constant.getGson().fromJson(result, DeleteFollowResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (deleteFollowResponse == null || deleteFollowResponse.getResultCode() == null) {
                    return;
                }
                if ("100".equals(deleteFollowResponse.getResultCode())) {
                    //修改为未关注状态
                    addAttention.setText(getString(R.string.addAttention));//文字设置
                    addAttention.setBackground(getResources().getDrawable(R.drawable.shape_corners_body));
                    mPostData.setHasFollow("0");
                    Toast.makeText(mContext, "取消成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, deleteFollowResponse.getErrorMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                ToastUtil.showToast(mContext, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 参与话题返回后刷新列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the Umeng share library receives the results of share screens it launched.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
        // Request code 16 is the join screen started from the take button; RESULT_OK and result
        // code 30 both reload the first page, with topicData's id preferred over mPostData's
        // refId. Other codes do nothing.
        if (requestCode == 16) {
            if (resultCode == Activity.RESULT_OK) {
                if (topicData != null) {
                    refresh(topicData.getId());
                } else if (mPostData != null) {
                    refresh(mPostData.getRefId());
                }
            } else if (resultCode == 30) {
                if (topicData != null) {
                    refresh(topicData.getId());
                } else if (mPostData != null) {
                    refresh(mPostData.getRefId());
                }
            }
        }

    }


    private ShareData getShareData() {
        ShareData shareData = new ShareData();
        // The target is a relative path carrying the shop id, the user id and the topic refId;
        // copy and shareOtherApp both prefix it with DOWNLOAD_URL. It reads mPostData, so sharing
        // needs a loaded topic.
        shareData.setTargetUrl("/resources/admin/ecStatic/index.html?shopId=" + Constant.SHOP_ID + "&userId=" + Constant.USER_ID + "#/community/share/topic_detail/" + mPostData.getRefId());
        // Only the first image is shared; an empty string marks no image, which shareOtherApp then
        // skips.
        if (mPostData.getImages() != null && mPostData.getImages().size() != 0) {
            shareData.setShareImageUrl(mPostData.getImages().get(0));//传多图第一张
        } else {
            shareData.setShareImageUrl("");
        }
        // Falls back to the app name when the post has no title.
        shareData.setShareTitle(!TextUtils.isEmpty(mPostData.getTitle()) ? mPostData.getTitle() : getString(R.string.app_name));
        shareData.setShareText(mPostData.getContent());
        return shareData;
    }

    /**
     * 分享面板
     */
    private void shareBoard() {
        // Custom board at the bottom with round item backgrounds and a cancel button.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(true);
        ShareAction shareAction = new ShareAction(this);
        // Each addButton passes a keyword first; the click callback and shareOtherApp route on
        // these keyword strings, so they must match exactly.
        shareAction.addButton("umeng_socialize_text_weixin_key",
                "umeng_socialize_text_weixin_key",
                "umeng_socialize_wechat",
                "umeng_socialize_wechat");
        shareAction.addButton("umeng_socialize_text_weixin_circle_key",
                "umeng_socialize_text_weixin_circle_key",
                "umeng_socialize_wxcircle",
                "umeng_socialize_wxcircle");
        shareAction.addButton("umeng_socialize_text_qq_key",
                "umeng_socialize_text_qq_key",
                "umeng_socialize_qq",
                "umeng_socialize_qq");
        shareAction.addButton("umeng_socialize_text_qq_zone_key",
                "umeng_socialize_text_qq_zone_key",
                "umeng_socialize_qzone",
                "umeng_socialize_qzone");
        shareAction.addButton("umeng_socialize_copy_link",
                "umeng_socialize_copy_link",
                "icon_share_aicarcopy",
                "icon_share_aicarcopy");
        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // Share data is rebuilt on each click from the current mPostData.
                ShareData shareData = getShareData();
                // The copy-link keyword goes to the clipboard; every other button goes to
                // shareOtherApp.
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
     * 复制分享链接
     *
     * @param context 上下文
     * @param targetUrl 链接路径
     */
    public void copy(Context context, String targetUrl) {
        // Joins DOWNLOAD_URL and the relative target path, and the result is trimmed before it
        // goes on the clipboard.
        String path = Constant.DOWNLOAD_URL + targetUrl;
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将内容放到系统剪贴板
        cm.setText(path.trim());
        ToastUtil.showToast(context, context.getString(R.string.communityCopySuccess));
    }

    /**
     * Kept in a field so onDestroy can dismiss it.
     */
    CommonTextAlertDialog commonTextAlertDialog;
    /**
     * Maps the board keyword to a SHARE_MEDIA and a display name for the confirmation dialog; the
     * circle key reuses the weixin name and the zone key reuses the qq name. An unmatched keyword
     * leaves the media null and the name empty.
     */
    void shareOtherApp(SnsPlatform snsPlatform, ShareData shareData) {
        String happName = "";
        SHARE_MEDIA shareMedia = null;
        if (snsPlatform.mKeyword.equals("umeng_socialize_text_weixin_key")) {
            shareMedia = SHARE_MEDIA.WEIXIN;
            happName = getString(R.string.umeng_socialize_text_weixin_key);
        } else if (snsPlatform.mKeyword.equals("umeng_socialize_text_weixin_circle_key")) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
            happName = getString(R.string.umeng_socialize_text_weixin_key);
        } else if (snsPlatform.mKeyword.equals("umeng_socialize_text_qq_key")) {
            shareMedia = SHARE_MEDIA.QQ;
            happName = getString(R.string.umeng_socialize_text_qq_key);
        } else if (snsPlatform.mKeyword.equals("umeng_socialize_text_qq_zone_key")) {
            shareMedia = SHARE_MEDIA.QZONE;
            happName = getString(R.string.umeng_socialize_text_qq_key);
        }
        commonTextAlertDialog = new CommonTextAlertDialog(this);
        commonTextAlertDialog.setTitle("分享");
        commonTextAlertDialog.setMessage(getString(R.string.app_name) + "想要打开" + happName);
        // Effectively-final copy so the anonymous listener can capture the chosen media.
        SHARE_MEDIA finalShareMedia = shareMedia;
        commonTextAlertDialog.setPositiveButton(null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm button builds the share: the target URL always, and the title, text
                // and image only when non-empty, with the image URL also prefixed by DOWNLOAD_URL.
                commonTextAlertDialog.dismiss();
                ShareAction shareAction = new ShareAction(TopicDetailActivity.this)
                        .setPlatform(finalShareMedia)
                        .withTargetUrl(Constant.DOWNLOAD_URL + shareData.getTargetUrl())
                        .setCallback(getUMShareListener());
                if (shareData.getShareTitle() != null && !shareData.getShareTitle().equals("")) {
                    shareAction.withTitle(shareData.getShareTitle());
                }
                if (shareData.getShareText() != null && !shareData.getShareText().equals("")) {
                    shareAction.withText(shareData.getShareText());
                }
                if (shareData.getShareImageUrl() != null && !shareData.getShareImageUrl().equals("")) {
                    UMImage image = new UMImage(TopicDetailActivity.this, Constant.DOWNLOAD_URL + shareData.getShareImageUrl());
                    shareAction.withMedia(image);
                }
                shareAction.share();
            }
        });
        // Cancel only dismisses the dialog.
        commonTextAlertDialog.setNegativeButton(null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonTextAlertDialog.dismiss();
            }
        });

    }

    /**
     * Builds a new listener per share that turns platform results into toasts. Names come from the
     * enum's toString: WEIXIN and WEIXIN_CIRCLE show the weixin string, QZONE shows the zone
     * string only on success, and any other platform shows the raw enum name.
     */
    public UMShareListener getUMShareListener() {
        return new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                String paltformName;
                if (platform.toString().equals("WEIXIN") || platform.toString().equals("WEIXIN_CIRCLE")) {
                    paltformName = getString(R.string.umeng_socialize_text_weixin_key);
                } else if (platform.toString().equals("QZONE")) {
                    paltformName = getString(R.string.umeng_socialize_text_qq_zone_key);
                } else {
                    paltformName = platform.toString();
                }
                Toast.makeText(TopicDetailActivity.this, paltformName + getString(R.string.shareSuccess), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                String paltformName;
                if (platform.toString().equals("WEIXIN") || platform.toString().equals("WEIXIN_CIRCLE")) {
                    paltformName = getString(R.string.umeng_socialize_text_weixin_key);
                } else {
                    paltformName = platform.toString();
                }
                // Error messages are matched exactly to show a not-installed toast; any other
                // error, or a null throwable, shows the generic failure toast.
                if (t != null && "weixin not install".equals(t.getMessage())) {
                    Toast.makeText(TopicDetailActivity.this, paltformName + getString(R.string.uninstalled), Toast.LENGTH_SHORT).show();
                } else if (t != null && "qq not install".equals(t.getMessage())) {
                    Toast.makeText(TopicDetailActivity.this, getString(R.string.umeng_socialize_text_qq_key) + getString(R.string.uninstalled), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TopicDetailActivity.this, paltformName + getString(R.string.shareFail), Toast.LENGTH_SHORT).show();
                }
                if (t != null) {
                    LogUtils.e("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                String paltformName;
                if (platform.toString().equals("WEIXIN") || platform.toString().equals("WEIXIN_CIRCLE")) {
                    paltformName = getString(R.string.umeng_socialize_text_weixin_key);
                } else {
                    paltformName = platform.toString();
                }
                Toast.makeText(TopicDetailActivity.this, paltformName + getString(R.string.shareCancel), Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * 判断用户设备是否为游客设备
     *
     * @return true为非游客模式，游客模式时跳转登录并返回false
     */
    private boolean checkRole() {
        // Constant.isVistor is read on every call, so a login made elsewhere takes effect on the
        // next click.
        if (!Constant.isVistor) {
            return true;
        }
        // Visitors are routed to the login screen and the caller's action is dropped.
        ARouter.getInstance()
                .build("/login/LoginActivity")
                .navigation();
        return false;
    }

    @Override
    protected void onDestroy() {
        // Dismissing before the activity dies keeps the dialog's window from outliving it.
        if (commonTextAlertDialog != null) {
            commonTextAlertDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all playing videos whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Lets the video player consume back first, for example to leave full screen; only when it
        // returns false does the activity handle back.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
    /**
     * Set once in onCreate and read by convertDate.
     */
    SimpleDateFormat simpleDateFormat;
    String tody;
    String thisYear;
    /**
     * Shortens a yyyy-MM-dd HH:mm:ss time by prefix: the same day shows characters 11 to 16
     * (HH:mm), the same year shows 5 to 10 (MM-dd), and anything older shows 0 to 10 (the full
     * date). A value too short for its substring throws and is caught, showing the raw string; an
     * empty value leaves the view unchanged.
     */
    private void convertDate(TextView textView, String create_time) {
        if (!TextUtils.isEmpty(create_time)) {
            try {
                if (create_time.startsWith(tody)) {
                    textView.setText(create_time.substring(11, 16));
                } else if (create_time.startsWith(thisYear)) {
                    textView.setText(create_time.substring(5, 10));
                } else {
                    textView.setText(create_time.substring(0, 10));
                }
            } catch (Exception e) {
                textView.setText(create_time);
                e.printStackTrace();
            }
        }
    }
}
