/*
 * Shows the user's followed-posts feed as a paged list with pull-to-refresh, load-more and an
 * empty-state view. onCreateView builds the root view once and starts the first refresh. refresh()
 * asks for the first 10 posts, replaces the adapter data and stores the loaded count in index and
 * the server timestamp; loadMore() asks for the next 10 from index with that timestamp and appends
 * them. setData decides whether load-more can continue, and checkNoDatas shows or hides the empty
 * view from index. Item, topic, @-mention and full-text clicks open other screens; the
 * not-interested dialog blacklists a post, removes its row and lowers index. The fragment is
 * registered with EventBus from onCreate to onDestroy, and a RefreshEvent reloads the list.
 */
package icfw.melsavan.cn.communitylib.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.adapter.DynamicAdapter;
import icfw.melsavan.cn.communitylib.domain.request.CreatePostBlacklistRequest;
import icfw.melsavan.cn.communitylib.domain.request.ListPostFollowRequest;
import icfw.melsavan.cn.communitylib.domain.response.CreatePostBlacklistResponse;
import icfw.melsavan.cn.communitylib.domain.response.ListPostFollowResponse;
import icfw.melsavan.cn.communitylib.entity.AuthorData;
import icfw.melsavan.cn.communitylib.entity.PostData;
import icfw.melsavan.cn.communitylib.entity.RefreshEvent;
import icfw.melsavan.cn.communitylib.entity.Temp;
import icfw.melsavan.cn.communitylib.entity.TopicData;
import icfw.melsavan.cn.communitylib.entity.UpdateData;
import icfw.melsavan.cn.communitylib.richeditor.ScreenUtils;
import icfw.melsavan.cn.communitylib.widght.MyJzvdStd;
import icfw.melsavan.cn.communitylib.widght.PostBlackFragmentDialog;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.JSWebUtil;
import utils.LogUtils;
import utils.ToastUtil;

/**
 * 关注帖子
 */
public class AttentionFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener, DynamicAdapter.OnItemCommonListener, Constant.OnTopicClickListener, Constant.OnAtClickListener, Constant.OnFullTextClickListener {

    /**
     * Tag used for every log call in this fragment.
     */
    private String TAG = "AttentionFragment";

    //加载中圆圈
    ProgressDialog mProgDialog;
    //设置加载中信息
    private void initProgress() {
        // Built on each full view creation and made non-cancelable so the user cannot dismiss it
        // while a blacklist request runs; the final cancel keeps it hidden until
        // CreatePostBlacklist shows it in onPreStart.
        mProgDialog = new ProgressDialog(getActivity());
        mProgDialog.setMessage("正在加载中...");
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    //已加载条目
    private int index = 0;

    private DynamicAdapter mAdapter;

    /**
     * Strong reference to the root view, also used by checkNoDatas to find the inflated empty
     * layout and by refresh to post the update-count event.
     */
    private View view;

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;//下拉刷新

    // 无数据页面
    private ViewStub stubNoData = null;
    /**
     * Stays null until the ViewStub is inflated; after that stubNoData is null and only this
     * view's visibility is toggled.
     */
    private View inflated_nodata = null;
    //不感兴趣dialog
    private PostBlackFragmentDialog postBlackFragmentDialog = null;
    //点击条目位置
    private int mPosition = 0;
    //更新时间戳
    private String timestamp = "";

    /**
     * Weak reference that lets onCreateView reuse the same root across view re-creation; if it has
     * been cleared, the whole view is rebuilt.
     */
    protected WeakReference<View> mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than in onCreateView, so RefreshEvents still arrive while the
        // view is destroyed and re-created; onDestroy balances it.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //保证只被创建一次
        if (mRootView == null || mRootView.get() == null) {
            // Inflated with no parent so it is not attached here; the fragment manager attaches
            // the returned view.
            view = inflater.inflate(R.layout.lib_attenion_fragment, null);
            mRootView = new WeakReference<>(view);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Order matters: views must be found before initView and initAdapter use them, and the
            // adapter must exist before refresh calls setEnableLoadMore on it.
            findViewById();
            initView();
            initAdapter();
            initRefreshLayout();
            initProgress();
            // Setting the spinner from code does not fire onRefresh, so the first load is started
            // by hand; passing true keeps this first load from posting the update-count event.
            mSwipeRefreshLayout.setRefreshing(true);
            refresh(true);
        } else {
            //移除现有的View，使得不会影响重用
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            // A reused root may still be attached to its old container, and adding a view that
            // already has a parent throws IllegalStateException, so it is detached first.
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }

        return view;
    }

    private void findViewById() {
        //无数据页面
        stubNoData = (ViewStub) view.findViewById(R.id.stub_nodata);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);//刷新布局
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

    }

    private void initView() {

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.body));

        //线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //设置RecyclerView 布局
        mRecyclerView.setLayoutManager(layoutManager);
        // Every item except the first gets 18 raw pixels of top spacing, so the list starts flush
        // at the top with gaps between posts.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = 18;
                }
            }
        });
    }

    private void initAdapter() {
        // Needs the host activity to implement Constant.CommonStatus; the cast has no instanceof
        // check, unlike refresh and loadMore.
        mAdapter = new DynamicAdapter(((Constant.CommonStatus) getActivity()).getDOWNLOAD_URL(), null, false, ScreenUtils.dip2px(getActivity(), 30.0F));
        //加载更多监听
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Called by the adapter when the list is scrolled to its end, as long as load-more
                // is enabled.
                loadMore();
            }
        }, mRecyclerView);
        //条目点击事件监听
        mAdapter.setOnItemClickListener(this);
        //不感兴趣按钮&评论点击事件监听
        mAdapter.setOnItemCommonListener(this);
        //话题点击事件监听
        mAdapter.setOnTopicClickListener(this);
        //@点击事件监听
        mAdapter.setOnAtClickListener(this);
        //查看全文事件监听
        mAdapter.setOnFullTextClickListener(this);
        //设置适配器
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /**
     * 下拉刷新，上拉加载
     */
    private void initRefreshLayout() {
        //下拉刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A user pull passes false, so the update count is broadcast after the reload.
                refresh();
            }
        });
    }

    /**
     * 条目点击事件监听
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Skips navigation when the fragment is detached.
        if (getActivity() != null) {
            // Kept so that onActivityResult can remove the row that was opened.
            mPosition = position;
            PostData postData = (PostData) adapter.getItem(position);
            // A "topic" post opens the Q&A page with its refId as topicId, an "activity" post
            // opens the community-activity page with its refId, and every other type opens the
            // post detail with the post's own id.
            if (postData.getPostType().equals("topic")) {
                //话题
                ARouter.getInstance().build("/web/JsBaseActivity").withSerializable("type", JSWebUtil.JS_TYPE.QA)
                        .withString("topicId", ((PostData) adapter.getItem(position)).getRefId()).navigation();
            } else if (postData.getPostType().equals("activity")) {
                //活动
                ARouter.getInstance().build("/web/JsBaseActivity").withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_ACTIVITY)
                        .withSerializable("communityActivityId", ((PostData) adapter.getItem(position)).getRefId()).navigation();
            } else {
                ARouter.getInstance().build("/web/JsBaseActivity").withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_POST)
                        .withSerializable("communityPostId", ((PostData) adapter.getItem(position)).getId()).navigation();
            }
        }
    }

    /**
     * 不感兴趣按钮监听
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemRemove(View view, final int position) {
        // A fresh dialog is created unless an earlier one is still open; the listener is set again
        // on each call, so its callbacks use this call's position.
        if (postBlackFragmentDialog == null) {
            postBlackFragmentDialog = new PostBlackFragmentDialog();
        }
        postBlackFragmentDialog.setReasons(Constant.getList());
        postBlackFragmentDialog.setCanceledOnTouchOutside(true);
        postBlackFragmentDialog.setPostBlackDialogListener(new PostBlackFragmentDialog.PostBlackDialogListener() {
            @Override
            public void postBlackDialogOk(List<Temp> list) {
                // The item is read when the user confirms, using the position captured when the
                // dialog was opened.
                CreatePostBlacklist(((PostData) mAdapter.getItem(position)).getId(), position);
                postBlackFragmentDialog.dismiss();
                postBlackFragmentDialog = null;
            }

            @Override
            public void postBlackDialogCancel() {
                postBlackFragmentDialog.dismiss();
                postBlackFragmentDialog = null;
            }
        });
        // Shown through the activity's framework FragmentManager, not this fragment's child
        // manager.
        postBlackFragmentDialog.show(getActivity().getFragmentManager(), "postBlack");
    }

    private void refresh() {
        refresh(false);
    }

    /**
     * Always asks for the first page (index 0, count 10) without a timestamp, which resets paging.
     */
    private void refresh(final boolean isDelay) {
        LogUtils.e(TAG, "refresh()");
        // Stops loadMore from running while the first page is replaced, which would mix pages;
        // onFinish turns it back on whatever the outcome.
        mAdapter.setEnableLoadMore(false);//刷新防止下拉刷新时调用加载更多
        if (getActivity() != null && getActivity() instanceof Constant.CommonStatus) {
            ListPostFollowRequest request = new ListPostFollowRequest();
            request.setShopId(((Constant.CommonStatus) getActivity()).getShopId());
            request.setUserId(((Constant.CommonStatus) getActivity()).getUserId_2());
            request.setCount(String.valueOf(10));
            request.setIndex("0");
            LmkjHttpUtil.post(request, 20000, new LmkjHttpCallBack() {
                @Override
                public void onPreStart() {
                    super.onPreStart();
                }

                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    ListPostFollowResponse listPostFollowResponse = null;
                    try {
                        listPostFollowResponse = Constant.getGson().fromJson(s, ListPostFollowResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (listPostFollowResponse != null && listPostFollowResponse.getResultCode() != null) {
                        // Only "100" counts as success; "152" is ignored silently, and any other
                        // code shows the server's error message.
                        if ("100".equals(listPostFollowResponse.getResultCode())) {
                            List<PostData> followList = listPostFollowResponse.getFollowList();
                            if (followList != null) {
                                // index restarts at the first page's size, e.g. 10 posts gives 10,
                                // so the next loadMore starts there; a null list leaves both index
                                // and the adapter unchanged.
                                index = followList.size();
                                setData(true, followList);
                            }
                            // Stored and sent with each loadMore until the next refresh replaces
                            // it.
                            timestamp = listPostFollowResponse.getTimestamp();
                            // 通知更新数量
                            final UpdateData da = new UpdateData();
                            da.setUpdateCount(listPostFollowResponse.getUpdateCount());
                            da.setName("关注");
                            Runnable r = new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(da);
                                }
                            };
                            // Posted only for refreshes other than the first one from
                            // onCreateView; view.post runs it on the UI thread after the current
                            // message.
                            if (!isDelay) {
                                view.post(r);
                            }
                        } else if (!"152".equals(listPostFollowResponse.getResultCode())) {
                            ToastUtil.showToast(getActivity(), listPostFollowResponse.getErrorMessage(), Toast.LENGTH_LONG);
                        }
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    ToastUtil.showToast(getActivity(), strMsg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    mAdapter.setEnableLoadMore(true);//设置是否可以上啦加载更多
                    mSwipeRefreshLayout.setRefreshing(false);
                    // Run after each refresh so the empty view matches the new index.
                    checkNoDatas();
                }
            });
        }
    }

    private void loadMore() {
        LogUtils.e(TAG, "loadMore()");
        if (getActivity() != null && getActivity() instanceof Constant.CommonStatus) {
            ListPostFollowRequest request = new ListPostFollowRequest();
            request.setShopId(((Constant.CommonStatus) getActivity()).getShopId());
            request.setUserId(((Constant.CommonStatus) getActivity()).getUserId_2());
            request.setCount(String.valueOf(10));
            // Continues from the number of posts already loaded, minus any blocked since.
            request.setIndex(String.valueOf(index));
            request.setTimestamp(timestamp);
            LmkjHttpUtil.post(request, 20000, new LmkjHttpCallBack() {
                @Override
                public void onPreStart() {
                    super.onPreStart();
                }

                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    ListPostFollowResponse listPostFollowResponse = null;
                    try {
                        listPostFollowResponse = Constant.getGson().fromJson(s, ListPostFollowResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (listPostFollowResponse != null && listPostFollowResponse.getResultCode() != null) {
                        if ("100".equals(listPostFollowResponse.getResultCode())) {
                            List<PostData> followList = listPostFollowResponse.getFollowList();
                            if (followList != null) {
                                // e.g. index 10 plus a page of 7 gives 17, and setData then sees 7
                                // < 10 and ends load-more.
                                index += followList.size();
                                setData(false, followList);
                            }

                        } else {
                            // Unlike refresh, every non-"100" code here, "152" included, fails the
                            // load and shows a toast.
                            mAdapter.loadMoreFail();
                            ToastUtil.showToast(getActivity(), listPostFollowResponse.getErrorMessage(), Toast.LENGTH_LONG);
                        }
                    } else {
                        // A response that cannot be parsed, or has no result code, fails the load
                        // without a message.
                        mAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    ToastUtil.showToast(getActivity(), strMsg);
                    mAdapter.loadMoreFail();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Load-more is not re-enabled here, because loadMore never disables it.
                    checkNoDatas();
                }
            });
        }
    }

    /**
     * 设置数据
     *
     * @param isRefresh 是否重新加载
     * @param data      数据列表
     */
    private void setData(boolean isRefresh, List data) {
        // A null list counts as size 0.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // Replaces the list even when it is empty, so an empty first page clears the old
            // posts.
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // 10 is the page size sent in both requests, so a shorter page is treated as the last one;
        // a full page of 10 calls loadMoreComplete, which allows one more request, and a last page
        // of exactly 10 ends only after a later request returns fewer.
        if (size < 10) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }

    }

    /**
     * Runs only while the fragment is added, because getString and the view need a live host.
     */
    private void checkNoDatas() {
        if (getActivity() != null && isAdded()) {
            // index 0 means no posts are loaded, after a refresh, after a load or after blocking
            // every post.
            if (index == 0) {
                if (stubNoData != null) {
                    // A ViewStub can be inflated only once, so the field is cleared afterwards and
                    // later calls just change the visibility of the inflated layout.
                    stubNoData.inflate();
                    inflated_nodata = view.findViewById(R.id.inflated_nodata);
                    if (view.findViewById(R.id.nodataText) != null) {
                        ((TextView) (view.findViewById(R.id.nodataText))).setText(getString(R.string.noAttention));
                    }
                    stubNoData = null;
                } else {
                    if (inflated_nodata != null) {
                        inflated_nodata.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (inflated_nodata != null) {
                    inflated_nodata.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * activity回调成功后执行
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.e(TAG, "requestCode = " + requestCode);
        // Only the pair 12/30 removes the row recorded in onItemClick, after subtracting the
        // adapter's header count; any exception from remove is logged and ignored.
        if (requestCode == 12) {
            LogUtils.e(TAG, "123456");
            if (resultCode == 30) {
                try {
                    LogUtils.e(TAG, "00000");
                    mAdapter.remove(mPosition - mAdapter.getHeaderLayoutCount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Reloads for both the "关注" and "问答" tags; the subscription runs on the main thread
        // because it touches the adapter.
        if (event.getTag().equals("关注") || event.getTag().equals("问答")) {
            refresh();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video when the fragment leaves the foreground.
        MyJzvdStd.releaseAllVideos();
    }

    @Override
    public void onDestroyView() {
        // Both dialogs are closed with the view so that neither stays on screen after the view is
        // gone.
        if (postBlackFragmentDialog != null) {
            postBlackFragmentDialog.dismiss();
            postBlackFragmentDialog = null;
        }
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Balances the registration in onCreate so the bus keeps no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onTopicClick(TopicData topicData) {
        if (topicData != null) {
            // Opens the same Q&A page as a "topic" item, passing the topic id as a serializable
            // extra.
            ARouter.getInstance().build("/web/JsBaseActivity").withSerializable("type", JSWebUtil.JS_TYPE.QA)
                    .withSerializable("topicId", topicData.getId()).navigation();
        }
    }

    @Override
    public void onAtClick(AuthorData authorData) {
        if (authorData != null) {
            if (getActivity() != null) {
                // Implicit intent resolved by whichever activity declares the "startmyinfo"
                // action; if none does, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent("startmyinfo");
                intent.putExtra("id", authorData.getId());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onFullTextClick(PostData postData) {
        if (getActivity() != null) {
            // Opens the same post-detail page as the default branch of onItemClick.
            ARouter.getInstance().build("/web/JsBaseActivity").withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_POST)
                    .withSerializable("communityPostId", postData.getId()).navigation();
        }
    }

    // 此方法是屏蔽帖子
    private void CreatePostBlacklist(String id, final int position) {
        // Sends only the post id with the shop and user ids; like initAdapter, it needs a host
        // that implements Constant.CommonStatus.
        CreatePostBlacklistRequest createPostBlacklistRequest = new CreatePostBlacklistRequest();
        createPostBlacklistRequest.setId(id);
        createPostBlacklistRequest.setShopId(((Constant.CommonStatus) getActivity()).getShopId());
        createPostBlacklistRequest.setUserId(((Constant.CommonStatus) getActivity()).getUserId_2());
        LmkjHttpUtil.post(createPostBlacklistRequest, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mProgDialog != null) {
                    // Blocks the screen for the request; onFinish hides the dialog again.
                    mProgDialog.show();
                }
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                CreatePostBlacklistResponse createPostBlacklistResponse = null;
                try {
                    createPostBlacklistResponse = Constant.getGson().fromJson(s, CreatePostBlacklistResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (createPostBlacklistResponse != null && createPostBlacklistResponse.getResultCode() != null) {
                    if ("100".equals(createPostBlacklistResponse.getResultCode())) {

                        // Removes the row and lowers index so the next loadMore offset matches
                        // what the server has left, e.g. 20 loaded and one blocked gives 19.
                        mAdapter.remove(position - mAdapter.getHeaderLayoutCount());
                        index--;
                    } else {
                        ToastUtil.showToast(getActivity(), createPostBlacklistResponse.getErrorMessage(), Toast.LENGTH_LONG);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(getActivity(), strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();

                if (mProgDialog != null) {
                    // Hides the progress dialog whether the request succeeded or failed.
                    mProgDialog.cancel();
                }
            }
        });
    }


}
