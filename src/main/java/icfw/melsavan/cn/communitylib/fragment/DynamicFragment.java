/*
 * Shows a pull-to-refresh, paged list of community posts loaded from the server, and opens detail,
 * topic, activity or user screens when parts of a post are tapped. onCreateView inflates the
 * layout once, wires the list, adapter and swipe layout, then calls refresh(true). refresh loads
 * the first page and resets the shared index offset. loadMore requests the next page starting at
 * that index. Hiding a post through the blacklist dialog lowers the index by one, and checkNoDatas
 * reads it after each request to show or hide the empty view. While the view exists the fragment
 * is registered with EventBus, so a RefreshEvent tagged 动态 or 问答 reloads the list.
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
import icfw.melsavan.cn.communitylib.domain.request.ListPostRequest;
import icfw.melsavan.cn.communitylib.domain.response.CreatePostBlacklistResponse;
import icfw.melsavan.cn.communitylib.domain.response.ListPostResponse;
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
 * 动态fragment
 */
public class DynamicFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener,
        DynamicAdapter.OnItemCommonListener,
        Constant.OnTopicClickListener,
        Constant.OnAtClickListener,
        Constant.OnFullTextClickListener {

    private String TAG = "DynamicFragment";

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private DynamicAdapter mAdapter;
    /**
     * A ViewStub can be inflated only once, so checkNoDatas sets this to null after inflating it
     * and later only toggles inflated_nodata.
     */
    private ViewStub stubNoData = null;
    private View inflated_nodata = null;

    /**
     * Count of posts currently loaded, used as the offset of the next page. A refresh sets it to
     * the first page's size, each load-more adds the page size, and each hidden post subtracts
     * one; 0 makes checkNoDatas show the empty view.
     */
    private int index = 0;
    /**
     * Sent only with refresh requests and replaced by the server's timestamp after each successful
     * refresh; load-more requests always send an empty timestamp.
     */
    private String timestamp = "";
    /**
     * Built lazily in onItemRemove and set back to null on OK, on cancel and in onDestroyView, so
     * each removal gets a fresh dialog.
     */
    private PostBlackFragmentDialog postBlackFragmentDialog = null;

    private View view;

    ProgressDialog mProgDialog;

    /**
     * Adapter position of the last tapped post, which onActivityResult uses to remove that row.
     */
    private int mPostion = 0;

    public DynamicFragment() {}

    /**
     * The dialog cannot be cancelled by the user; it is shown only while a blacklist request is
     * running and is cancelled in that request's onFinish.
     */
    private void initProgress() {
        mProgDialog = new ProgressDialog(getActivity());
        mProgDialog.setMessage("正在加载中...");
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    /**
     * Only a weak reference is kept, so if the old root view is still alive when the view is
     * recreated, it and its loaded list are reused instead of being inflated again.
     */
    protected WeakReference<View> mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate and initialise only when no cached view survives; otherwise detach the cached
        // view from its old parent so it can be returned and attached again.
        if (mRootView == null || mRootView.get() == null) {
            view = inflater.inflate(R.layout.lib_dynamic_fragment, null);
            mRootView = new WeakReference<>(view);

            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            findViewById();
            initView();
            initAdapter();
            initRefreshLayout();

            // Shows the spinner for the first load; refresh's onFinish turns it off.
            mSwipeRefreshLayout.setRefreshing(true);

            initProgress();

            // Passing true suppresses the UpdateData event for this initial load only.
            refresh(true);

        } else {
            //把当前fragment从parent中删除
            if (mRootView.get().getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) mRootView.get().getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(mRootView.get());
                }
            }
        }

        // Runs on both branches, once per created view, and is paired with the unregister in
        // onDestroyView; EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        return view;
    }

    private void findViewById() {
        stubNoData = (ViewStub) view.findViewById(R.id.stub_nodata);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    private void initView() {
        mSwipeRefreshLayout.setColorSchemeColors(this.getResources().getColor(R.color.body));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        // Adds an 18 px top gap above every item except the one at adapter position 0.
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
        // The host activity must implement Constant.CommonStatus, otherwise this cast throws
        // ClassCastException.
        mAdapter = new DynamicAdapter(((Constant.CommonStatus) getActivity()).getDOWNLOAD_URL(), null, false, ScreenUtils.dip2px(getActivity(), 30));
        // The adapter calls loadMore when the user scrolls to the end of mRecyclerView, as long as
        // load-more is enabled.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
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
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        if (getActivity() == null)
            return;

        mPostion = position;

        PostData item = (PostData) adapter.getItem(position);

        if (item.getPostType().equals("topic")) {
            ARouter.getInstance().build("/web/JsBaseActivity").withSerializable("type", JSWebUtil.JS_TYPE.QA).withString("topicId", ((PostData) adapter.getItem(position)).getRefId()).navigation();
        } else if  (item.getPostType().equals("activity")) {
            ARouter.getInstance().build("/web/JsBaseActivity").withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_ACTIVITY).withSerializable("communityActivityId", ((PostData) adapter.getItem(position)).getRefId()).navigation();
        } else {
            ARouter.getInstance().build("/web/JsBaseActivity").withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_POST).withSerializable("communityPostId", ((PostData) adapter.getItem(position)).getId()).navigation();
        }
    }

    @Override
    public void onItemRemove(View view, final int position) {
        if (postBlackFragmentDialog == null) {
            postBlackFragmentDialog = new PostBlackFragmentDialog();
        }
        postBlackFragmentDialog.setReasons(Constant.getList());
        postBlackFragmentDialog.setCanceledOnTouchOutside(true);//点击空白处消失
        postBlackFragmentDialog.setPostBlackDialogListener(new PostBlackFragmentDialog.PostBlackDialogListener() {
            @Override
            public void postBlackDialogOk(List<Temp> list) {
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

        postBlackFragmentDialog.show(getActivity().getFragmentManager(), "postBlack");

    }

    private void refresh() {
        refresh(false);
    }

    /**
     * isDelay true means the UpdateData event is not posted after a successful load.
     */
    private void refresh(final boolean isDelay) {

        LogUtils.e(TAG, "refresh()");

        // Load-more stays off until onFinish, so a page request cannot run during a refresh and
        // use an index that is about to be reset.
        mAdapter.setEnableLoadMore(false);

        if (getActivity() != null && getActivity() instanceof Constant.CommonStatus) {
            // Asks for 10 posts from offset 0 with the last stored timestamp, with a 20000 ms
            // timeout.
            ListPostRequest request = new ListPostRequest();
            request.setShopId(((Constant.CommonStatus) getActivity()).getShopId());
            request.setUserId(((Constant.CommonStatus) getActivity()).getUserId_2());
            request.setCount(String.valueOf(10));
            request.setIndex("0");
            request.setTimestamp(timestamp);

            {
                LmkjHttpUtil.post(request, 20000, new LmkjHttpCallBack() {
                    @Override
                    public void onPreStart() {
                        super.onPreStart();
                    }

                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);

                        // Gson errors are caught and leave response null, so a malformed body ends
                        // up in onFinish with nothing else done.
                        ListPostResponse response = null;
                        try {
                            response = Constant.getGson().fromJson(t, ListPostResponse.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (response != null && response.getResultCode() != null) {
                            String code = response.getResultCode();
                            if ("100".equals(code)) {
                                List<PostData> list = response.getPostList();
                                if (list != null) {
                                    // The index is reset to the first page's size: 10 posts give
                                    // index 10, so the next loadMore asks from offset 10.
                                    index = list.size();
                                    setData(true, list);
                                }

                                // Stored even when the post list is null, so the next refresh
                                // sends the newest timestamp.
                                timestamp = response.getTimestamp();

                                final UpdateData updateData = new UpdateData();
                                updateData.setUpdateCount(response.getUpdateCount());
                                updateData.setName("动态");

                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        EventBus.getDefault().post(updateData);
                                    }
                                };
                                // The event carries the server's update count under the name 动态
                                // and is queued on the root view's UI thread message queue.
                                if (!isDelay) {
                                    view.post(runnable);
                                }
                            } else {
                                // Any result code other than "100" shows the server's error
                                // message as a long toast.
                                ToastUtil.showToast(getActivity(), response.getErrorMessage(), Toast.LENGTH_LONG);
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

                        // Re-enables load-more, stops the spinner and updates the empty view once
                        // the request ends.
                        mAdapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);

                        checkNoDatas();
                    }
                });
            }
        }
    }

    /**
     * Asks for the next 10 posts starting at index, with an empty timestamp and a 20000 ms
     * timeout.
     */
    private void loadMore() {

        LogUtils.e(TAG, "loadMore()");

        if (getActivity() != null && getActivity() instanceof Constant.CommonStatus) {
            ListPostRequest request = new ListPostRequest();
            request.setShopId(((Constant.CommonStatus) getActivity()).getShopId());
            request.setUserId(((Constant.CommonStatus) getActivity()).getUserId_2());
            request.setCount(String.valueOf(10));
            request.setIndex(String.valueOf(index));
            request.setTimestamp("");
            LmkjHttpUtil.post(request, 20000, new LmkjHttpCallBack() {
                @Override
                public void onPreStart() {
                    super.onPreStart();
                }

                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    ListPostResponse response = null;
                    try {
                        response = Constant.getGson().fromJson(t, ListPostResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (response != null && response.getResultCode() != null) {
                        String code = response.getResultCode();
                        if ("100".equals(code)) {
                            List<PostData> list = response.getPostList();
                            if (list != null) {
                                // The offset grows by the page size, for example 10 + 10 = 20, and
                                // the page is appended to the adapter.
                                index += list.size();
                                setData(false, list);
                            }

                        } else {
                            ToastUtil.showToast(getActivity(), response.getErrorMessage(), Toast.LENGTH_LONG);
                            // Each failure path marks the load-more as failed, so the adapter can
                            // offer another attempt.
                            mAdapter.loadMoreFail();
                        }

                    } else {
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
                    checkNoDatas();
                }
            });
        }

    }

    /**
     * A page shorter than 10 means there is nothing more to load: after a refresh of 4 posts,
     * loadMoreEnd(true) hides the footer, while after a load-more of 4 it shows the end footer. A
     * full page of 10 calls loadMoreComplete so more can be requested.
     */
    private void setData(boolean isRefresh, List data) {
        int size;
        if (data == null) {
            size = 0;
        } else {
            size = data.size();
        }
        if (isRefresh) {
            // A refresh replaces the list, so an empty first page clears the adapter; a load-more
            // appends only non-empty pages.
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


    /**
     * Needs an attached fragment because getString and the view lookups depend on it. On the first
     * empty result the stub is inflated and its text is set to noHotStr; after that the inflated
     * view is only shown when index is 0 and hidden otherwise.
     */
    private void checkNoDatas() {
        if (getActivity() != null && isAdded()) {
            if (index == 0) {
                if (stubNoData != null) {
                    stubNoData.inflate();

                    inflated_nodata = view.findViewById(R.id.inflated_nodata);
                    if (view.findViewById(R.id.nodataText) != null) {
                        ((TextView) view.findViewById(R.id.nodataText)).setText(getString(R.string.noHotStr));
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


    @Override
    public void onPause() {
        super.onPause();
        // Stops video playback through MyJzvdStd.releaseAllVideos whenever the fragment leaves the
        // foreground.
        MyJzvdStd.releaseAllVideos();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (postBlackFragmentDialog != null) {
            postBlackFragmentDialog.dismiss();
            postBlackFragmentDialog = null;
        }
        if (mProgDialog  != null)  {
            mProgDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onTopicClick(TopicData data) {
        if (data != null) {
            ARouter.getInstance().build("/web/JsBaseActivity")
                    .withSerializable("type", JSWebUtil.JS_TYPE.QA)
                    .withSerializable("topicId",data.getId()).navigation();
        }
    }

    @Override
    public void onAtClick(AuthorData data) {
        LogUtils.e(TAG, Constant.getGson().toJson(data));
        if (data != null && getActivity() != null) {
            //用户详情
            Intent intent = new Intent("startmyinfo");
            intent.putExtra("id", data.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onFullTextClick(PostData data) {
        if (getActivity() == null) {
            return;
        }
        LogUtils.e(TAG, "onFullTextClick();" + data.getId());
        ARouter.getInstance().build("/web/JsBaseActivity").withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_POST).withSerializable("communityPostId", data.getId()).navigation();
    }


    /**
     * The parameter index is an adapter position and shadows the field of the same name, so the
     * field is reached through DynamicFragment.this. The host activity must implement
     * Constant.CommonStatus for the shop and user casts, and the request uses a 10000 ms timeout.
     */
    private void CreatePostBlacklist(String id, final int index) {
        CreatePostBlacklistRequest request = new CreatePostBlacklistRequest();
        request.setId(id);
        request.setShopId(((Constant.CommonStatus) getActivity()).getShopId());
        request.setUserId(((Constant.CommonStatus) getActivity()).getUserId_2());
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                // The blocking progress dialog stays up from the start of the request until
                // onFinish cancels it.
                if (mProgDialog != null)
                    mProgDialog.show();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                CreatePostBlacklistResponse response = null;
                try {
                    response = Constant.getGson().fromJson(t, CreatePostBlacklistResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null && response.getResultCode() != null) {
                    String code = response.getResultCode();
                    if ("100".equals(code)) {
                        //数据刷新
                        mAdapter.remove(index - mAdapter.getHeaderLayoutCount());
                        DynamicFragment.this.index--;

                    } else {
                        ToastUtil.showToast(getActivity(), response.getErrorMessage(), Toast.LENGTH_LONG);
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

                if (mProgDialog != null)
                    mProgDialog.cancel();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11 with result code 30 removes the row at mPostion; any exception from
        // remove is caught and printed.
        if (requestCode == 11 && resultCode == 30) {
            try {
                mAdapter.remove(mPostion - mAdapter.getHeaderLayoutCount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean checkRole() {

        if (!Constant.isVistor) {
            return true;
        } else {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
            return false;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (event.getTag().equals("动态") || event.getTag().equals("问答")) {
            refresh();
        }
    }
}
