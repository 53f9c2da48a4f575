/*
 * Shows one column's feed of posts in a RecyclerView with pull-to-refresh and load-more, fetching
 * each page of 10 from the server through LmkjHttpUtil. onCreateView builds the view once, then
 * starts a first refresh. refresh replaces the list starting from offset 0, and loadMore appends
 * from the running index. Both pass their results to setData, and their onFinish callbacks call
 * checkNoDatas to show or hide the empty-state view. Clicks route to web, topic or profile
 * screens, and a report sends a blacklist request that removes the row and lowers index. The host
 * activity is cast to Constant.CommonStatus for ids and URLs, and a matching RefreshEvent on
 * EventBus triggers a refresh.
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
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import entity.TagData;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.adapter.DynamicAdapter;
import icfw.melsavan.cn.communitylib.domain.request.CreatePostBlacklistRequest;
import icfw.melsavan.cn.communitylib.domain.request.ListPostByColumnRequest;
import icfw.melsavan.cn.communitylib.domain.response.CreatePostBlacklistResponse;
import icfw.melsavan.cn.communitylib.domain.response.ListPostByColumnResponse;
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

public class CommonFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener, DynamicAdapter.OnItemCommonListener, Constant.OnTopicClickListener, Constant.OnAtClickListener, Constant.OnFullTextClickListener {
    private String TAG = "CommonFragment";
    private SwipeRefreshLayout mSwipeRefreshLayout;//下拉刷新控件
    private RecyclerView mRecyclerView;//recycleview
    private DynamicAdapter mAdapter;
    private View view;
    /**
     * Server offset for the next page. A refresh sets it to the first page's size, loadMore adds
     * each page's size, and each successful report subtracts one. When it is 0, checkNoDatas shows
     * the empty state.
     */
    private int index = 0;
    /**
     * The stub is inflated on the first empty result and then set to null. After that, only
     * inflated_nodata is shown or hidden.
     */
    private ViewStub stubNoData = null;
    private View inflated_nodata = null;
    /**
     * Held in a field so onDestroyView can dismiss it. It is set to null when closed, so the next
     * report builds a new one.
     */
    private PostBlackFragmentDialog postBlackFragmentDialog = null;

    /**
     * Read from the "tag" argument. Its name is sent as the column of every list request and fills
     * the empty-state text.
     */
    private TagData tag = null;
    //记录时间戳
    private String timestamp = "";

    /**
     * Lets onCreateView return the already built view when the fragment's view is created again.
     * Only when this reference is missing or cleared is the layout inflated and wired up again.
     */
    protected WeakReference<View> mRootView;
    ProgressDialog mProgDialog;
    String tagName;
    /**
     * Creates a dialog that cannot be cancelled. Calling cancel right away leaves it hidden until
     * the blacklist request shows it in onPreStart.
     */
    private void initProgress() {
        mProgDialog = new ProgressDialog(getActivity());
        mProgDialog.setMessage("正在加载中...");
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so refresh events are received for the
        // fragment's whole life, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The setup order matters. Views must be found before they are configured, and the adapter
        // must exist before refresh uses it. refresh(true) marks the first load so no UpdateData
        // event is posted.
        if (mRootView == null || mRootView.get() == null) {
            view = inflater.inflate(R.layout.lib_dynamic_fragment, null);
            mRootView = new WeakReference<>(view);
            DisplayMetrics dm = new DisplayMetrics();
            // The arguments must hold a TagData under "tag". Otherwise getName fails here.
            tag = (TagData) getArguments().getSerializable("tag");
            tagName = tag.getName();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            findViewById();
            initView();
            initAdapter();
            initRefreshLayout();
            mSwipeRefreshLayout.setRefreshing(true);
            initProgress();
            refresh(true);

        } else {
            // The reused view may still be attached to the container it was in before. Detaching
            // it lets the caller add it again without Android's "child already has a parent"
            // exception.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return view;
    }

    private void findViewById() {
        stubNoData = (ViewStub) view.findViewById(R.id.stub_nodata);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    private void initView() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.body));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row except the first gets an 18 px gap above it.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = 18;
                }
            }
        });
    }

    private void initAdapter() {
        // The unchecked cast means the host activity must implement Constant.CommonStatus. The
        // last argument is 30 dp converted to pixels.
        mAdapter = new DynamicAdapter(((Constant.CommonStatus) getActivity()).getDOWNLOAD_URL(), null, false, ScreenUtils.dip2px(getActivity(), 30.0F));
        // The adapter calls loadMore when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(() -> loadMore(), mRecyclerView);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemCommonListener(this);
        mAdapter.setOnAtClickListener(this);
        mAdapter.setOnTopicClickListener(this);
        mAdapter.setOnFullTextClickListener(this);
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

    private void initRefreshLayout() {
        // A pull gesture calls refresh(false), so an UpdateData event is posted after it succeeds.
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());
    }

    /**
     * Adapter position of the last clicked row. onActivityResult removes this row when the opened
     * screen returns the expected codes.
     */
    private int mPosition = 0;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (getActivity() != null) {
            mPosition = position;
            PostData data = (PostData) adapter.getItem(position);


            // The route depends on postType. "topic" opens the QA page with refId as topicId, and
            // "activity" opens a community activity with refId. Any other type opens the post by
            // its own id.
            if (data.getPostType().equals("topic"))
                ARouter.getInstance().build("/web/JsBaseActivity")
                        .withSerializable("type", JSWebUtil.JS_TYPE.QA)
                        .withString("topicId", ((PostData) adapter.getItem(position)).getRefId())
                        .navigation();
            else if (data.getPostType().equals("activity"))
                ARouter.getInstance().build("/web/JsBaseActivity")
                        .withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_ACTIVITY)
                        .withSerializable("communityActivityId", ((PostData) adapter.getItem(position)).getRefId())
                        .navigation();
            else {
                ARouter.getInstance().build("/web/JsBaseActivity")
                        .withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_POST)
                        .withSerializable("communityPostId", ((PostData) adapter.getItem(position)).getId())
                        .navigation();
            }
        }

    }

    //举报
    @Override
    public void onItemRemove(View view, int position) {
        // An open dialog is reused, and its listener is replaced so it refers to the newly
        // reported position.
        if (postBlackFragmentDialog == null)
            postBlackFragmentDialog = new PostBlackFragmentDialog();
        postBlackFragmentDialog.setReasons(Constant.getList());
        postBlackFragmentDialog.setCanceledOnTouchOutside(true);
        postBlackFragmentDialog.setPostBlackDialogListener(new PostBlackFragmentDialog.PostBlackDialogListener() {
            @Override
            public void postBlackDialogOk(List<Temp> reasons) {
                // Only the post id is sent, looked up from the position captured when the report
                // was made.
                PostData data = (PostData) mAdapter.getItem(position);
                CreatePostBlacklist(data.getId(), position);
                postBlackFragmentDialog.dismiss();
                postBlackFragmentDialog = null;
            }

            @Override
            public void postBlackDialogCancel() {
                postBlackFragmentDialog.dismiss();
                postBlackFragmentDialog = null;
            }
        });
        // The dialog is shown through the activity's framework FragmentManager, not the support
        // one.
        postBlackFragmentDialog.show(getActivity().getFragmentManager(), "postBlack");

    }

    private void refresh() {
        refresh(false);
    }

    /**
     * Load-more is turned off while the request runs, so paging cannot start from an old index
     * during a refresh. onFinish turns it back on, stops the spinner and checks the empty state,
     * on both success and failure.
     */
    private void refresh(boolean isFirst) {
        LogUtils.e(TAG, "refresh()");
        mAdapter.setEnableLoadMore(false);
        if (getActivity() != null && getActivity() instanceof Constant.CommonStatus) {
            ListPostByColumnRequest mRequest = new ListPostByColumnRequest();
            mRequest.setShopId(((Constant.CommonStatus) getActivity()).getShopId());
            mRequest.setUserId(((Constant.CommonStatus) getActivity()).getUserId_2());
            mRequest.setCount(String.valueOf(10));
            mRequest.setIndex("0");
            // Empty on the first request. After that it is the timestamp returned by the previous
            // successful refresh.
            mRequest.setTimestamp(timestamp);
            mRequest.setColumn(tag.getName());
            LmkjHttpUtil.post(mRequest, 20000, new LmkjHttpCallBack() {
                @Override
                public void onPreStart() {
                    super.onPreStart();
                }

                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    ListPostByColumnResponse mResponse = null;
                    try {
                        mResponse = Constant.getGson().fromJson(t, ListPostByColumnResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mResponse != null && mResponse.getResultCode() != null) {
                        if ("100".equals(mResponse.getResultCode())) {
                            List<PostData> postList = mResponse.getPostList();
                            if (postList != null) {
                                // For example, a first page of 10 posts sets index to 10, so the
                                // next loadMore asks for index "10".
                                index = postList.size();
                                setData(true, postList);
                            }
                            // Saved even when the post list is null, so the next refresh sends the
                            // server's latest value.
                            timestamp = mResponse.getTimestamp();
                            UpdateData newData = new UpdateData();
                            newData.setUpdateCount(mResponse.getUpdateCount());
                            if (!TextUtils.isEmpty(tagName))
                                newData.setName(tagName);
                            Runnable run = new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(newData);
                                }
                            };
                            // Skipped on the first load, so only later refreshes report their
                            // update count. view.post queues the event on the main thread.
                            if (!isFirst)
                                view.post(run);
                        } else {
                            // Any result code other than "100" shows the server's error message. A
                            // response that fails to parse or has no code shows nothing, but
                            // onFinish still runs.
                            ToastUtil.showToast(getActivity(), mResponse.getErrorMessage(), Toast.LENGTH_LONG);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String strMsg) {
                    super.onFailure(statusCode, strMsg);
                    ToastUtil.showToast(getActivity(), strMsg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    mAdapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    checkNoDatas();
                }
            });
        }
    }

    /**
     * Always sends an empty timestamp and uses index as the offset. Unlike refresh, it does not
     * change the load-more enabled state.
     */
    private void loadMore() {
        LogUtils.e(TAG, "loadMore()");
        if (getActivity() != null && getActivity() instanceof Constant.CommonStatus) {
            ListPostByColumnRequest mRequest = new ListPostByColumnRequest();
            mRequest.setShopId(((Constant.CommonStatus) getActivity()).getShopId());
            mRequest.setUserId(((Constant.CommonStatus) getActivity()).getUserId_2());
            mRequest.setCount(String.valueOf(10));
            mRequest.setIndex(String.valueOf(index));
            mRequest.setTimestamp("");
            mRequest.setColumn(tag.getName());
            LmkjHttpUtil.post(mRequest, 20000, new LmkjHttpCallBack() {
                @Override
                public void onPreStart() {
                    super.onPreStart();
                }

                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    ListPostByColumnResponse mResponse = null;
                    try {
                        mResponse = Constant.getGson().fromJson(t, ListPostByColumnResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mResponse != null && mResponse.getResultCode() != null) {
                        if ("100".equals(mResponse.getResultCode())) {
                            List<PostData> postList = mResponse.getPostList();
                            if (postList != null) {
                                // The index grows here. Hiding a post takes one off, and refresh
                                // resets it.
                                index += postList.size();
                                setData(false, postList);
                            }
                        } else {
                            ToastUtil.showToast(getActivity(), mResponse.getErrorMessage(), Toast.LENGTH_LONG);
                            // Error codes, unparsable replies and network failures all call
                            // loadMoreFail, so the adapter's footer offers another try.
                            mAdapter.loadMoreFail();
                        }
                    } else {
                        mAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onFailure(int statusCode, String strMsg) {
                    super.onFailure(statusCode, strMsg);
                    ToastUtil.showToast(getActivity(), strMsg);
                    mAdapter.loadMoreFail();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    checkNoDatas();
                }
            });
        }

    }

    /**
     * A refresh replaces the list, even with an empty one, while load-more appends only non-empty
     * pages. Fewer than 10 items means the last page. For example, a refresh returning 4 posts
     * calls loadMoreEnd(true), which hides the footer, and a loadMore returning 4 calls
     * loadMoreEnd(false), which leaves the end footer shown. Exactly 10 calls loadMoreComplete, so
     * one more page is requested, and if it comes back empty the list ends.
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
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    //检查空数据
    private void checkNoDatas() {
        // Returns early when the fragment is detached, because getString needs a context.
        if (getActivity() == null || !isAdded())
            return;
        // Index is 0 after a refresh with no posts, or after every loaded post has been reported
        // away.
        if (index == 0) {
            if (stubNoData != null) {
                // A ViewStub can be inflated only once. Setting stubNoData to null afterwards
                // sends later calls to the visibility branch. The message is formatted with the
                // column name.
                stubNoData.inflate();
                inflated_nodata = view.findViewById(R.id.inflated_nodata);
                if (view.findViewById(R.id.nodataText) != null) {
                    TextView nodataText = (TextView) view.findViewById(R.id.nodataText);
                    nodataText.setText(getString(R.string.noDataStr, tagName));
                }
                stubNoData = null;
            } else if (inflated_nodata != null)
                inflated_nodata.setVisibility(View.VISIBLE);
        } else if (inflated_nodata != null)
            inflated_nodata.setVisibility(View.GONE);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops any video player in the list when the fragment is no longer in front.
        MyJzvdStd.releaseAllVideos();

    }

    @Override
    public void onDestroyView() {
        // Closes both dialogs before the view goes away, so they are not left showing over a
        // destroyed view.
        if (postBlackFragmentDialog != null) {
            postBlackFragmentDialog.dismiss();
            postBlackFragmentDialog = null;
        }
        if (mProgDialog != null)
            mProgDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onTopicClick(TopicData topic) {
        // Opens the QA page for the clicked topic. A null topic or a detached fragment does
        // nothing.
        if (topic == null || getActivity() == null)
            return;
        ARouter.getInstance().build("/web/JsBaseActivity")
                .withSerializable("type", JSWebUtil.JS_TYPE.QA)
                .withSerializable("topicId", topic.getId())
                .navigation();
    }

    @Override
    public void onAtClick(AuthorData author) {
        LogUtils.e(TAG, Constant.getGson().toJson(author));
        if (author == null || getActivity() == null)
            return;
        // Opens the profile screen through an implicit intent with the action "startmyinfo" and
        // the author's id. If no activity handles that action, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent("startmyinfo");
        intent.putExtra("id", author.getId());
        startActivity(intent);
    }

    //全文
    @Override
    public void onFullTextClick(PostData data) {
        if (getActivity() == null)
            return;
        LogUtils.e(TAG, "onFullTextClick();" + data.getId());
        // Opens the full post page by the post's id, the same route as a plain row click on a
        // normal post.
        ARouter.getInstance().build("/web/JsBaseActivity")
                .withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_POST)
                .withSerializable("communityPostId", data.getId())
                .navigation();
    }


    /**
     * 质量提交举报
     *
     * @param postId
     * @param position
     */
    private void CreatePostBlacklist(String postId, final int position) {
        // The progress dialog is shown in onPreStart and cancelled in onFinish, so it covers the
        // request whatever the result. The timeout is 10 s here and 20 s for list requests.
        CreatePostBlacklistRequest mRequest = new CreatePostBlacklistRequest();
        mRequest.setId(postId);
        mRequest.setShopId(((Constant.CommonStatus) getActivity()).getShopId());
        mRequest.setUserId(((Constant.CommonStatus) getActivity()).getUserId_2());
        LmkjHttpUtil.post(mRequest, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mProgDialog != null)
                    mProgDialog.show();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                CreatePostBlacklistResponse mResponse = null;
                try {
                    mResponse = Constant.getGson().fromJson(t, CreatePostBlacklistResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mResponse != null && mResponse.getResultCode() != null) {
                    if ("100".equals(mResponse.getResultCode())) {
                        // The clicked position counts header rows, so the header count is
                        // subtracted to get the data index. Lowering index keeps the next loadMore
                        // offset matched to the server's list, which no longer includes the hidden
                        // post.
                        mAdapter.remove(position - mAdapter.getHeaderLayoutCount());
                        index--;
                    } else {
                        ToastUtil.showToast(getActivity(), mResponse.getErrorMessage(), Toast.LENGTH_LONG);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String strMsg) {
                super.onFailure(statusCode, strMsg);
                ToastUtil.showToast(getActivity(), strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null)
                    mProgDialog.cancel();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 17 with result code 30 removes the row that was last clicked. Any exception
        // from the removal, such as a stale position, is caught and printed.
        if (requestCode == 17 && resultCode == 30) {
            try {
                mAdapter.remove(mPosition - mAdapter.getHeaderLayoutCount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Visitors are sent to the login screen and false is returned. Signed-in users get true.
     */
    private boolean checkRole() {
        if (!Constant.isVistor) {
            return true;
        } else {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//ui线程
    public void onEventMainThread(RefreshEvent event) {
        // Refreshes when the event names this column, or when it names "问答", which refreshes every
        // column fragment that is registered.
        if (event.getTag().equals(tagName) || event.getTag().equals("问答"))
            refresh();
    }

}
