/*
 * Shows a paged feed of community posts of the fleet and activity types, headed by a horizontal
 * strip of the user's own fleets, inside a swipe-to-refresh list. Posts arrive in pages of ten:
 * refresh() replaces the list from offset zero and loadMore() appends from the running count kept
 * in index, while initMyData() reloads the fleet strip on every resume, after a sign-in and on
 * FleetUpdate events. The empty-state view is shown only when both sources are empty, so
 * checkNoDatas() runs after each of the two loads finishes. Clicks route to web pages through
 * ARouter or to fleet activities, and the fragment registers with EventBus in onCreateView and
 * unregisters in onDestroyView.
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
import icfw.melsavan.cn.communitylib.activity.FleetInfoActivity;
import icfw.melsavan.cn.communitylib.activity.FleetInterestActivity;
import icfw.melsavan.cn.communitylib.activity.FleetSignRecordActivity;
import icfw.melsavan.cn.communitylib.adapter.DynamicAdapter;
import icfw.melsavan.cn.communitylib.adapter.MyFleetAdapter;
import icfw.melsavan.cn.communitylib.domain.request.CreateFleetSignRequest;
import icfw.melsavan.cn.communitylib.domain.request.CreatePostBlacklistRequest;
import icfw.melsavan.cn.communitylib.domain.request.ListFleetRequest;
import icfw.melsavan.cn.communitylib.domain.request.ListPostRequest;
import icfw.melsavan.cn.communitylib.domain.response.CreateFleetSignResponse;
import icfw.melsavan.cn.communitylib.domain.response.CreatePostBlacklistResponse;
import icfw.melsavan.cn.communitylib.domain.response.ListFleetResponse;
import icfw.melsavan.cn.communitylib.domain.response.ListPostResponse;
import icfw.melsavan.cn.communitylib.entity.AuthorData;
import icfw.melsavan.cn.communitylib.entity.FleetData;
import icfw.melsavan.cn.communitylib.entity.FleetUpdate;
import icfw.melsavan.cn.communitylib.entity.PostData;
import icfw.melsavan.cn.communitylib.entity.RefreshEvent;
import icfw.melsavan.cn.communitylib.entity.Temp;
import icfw.melsavan.cn.communitylib.entity.TopicData;
import icfw.melsavan.cn.communitylib.entity.UpdateData;
import icfw.melsavan.cn.communitylib.richeditor.ScreenUtils;
import icfw.melsavan.cn.communitylib.widght.MyJzvdStd;
import icfw.melsavan.cn.communitylib.widght.PostBlackFragmentDialog;
import icfw.melsavan.cn.communitylib.widght.SignInSuccessDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.JSWebUtil;
import utils.LogUtils;
import utils.ToastUtil;

/**
 * The host activity must implement Constant.CommonStatus: initAdapter, CreatePostBlacklist and
 * onSignBtnClick cast getActivity() to it without checking, and refresh and loadMore send nothing
 * when the cast does not apply.
 */
public class FriendGroupFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener, SignInSuccessDialog.OnSignRecordClickListener,
        DynamicAdapter.OnItemCommonListener, Constant.OnTopicClickListener, Constant.OnAtClickListener, Constant.OnFullTextClickListener, MyFleetAdapter.OnSignBtnClickListener {
    /**
     * Log tag, used only by the message written at the start of refresh().
     */
    private String TAG = "AttentionFragment";

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private DynamicAdapter mAdapter;
    /**
     * Number of posts currently loaded, used as the offset of the next page: a refresh sets it to
     * the page size, each loaded page adds its size, each blacklisted post subtracts one, and
     * checkNoDatas treats zero as "no posts".
     */
    private int index = 0;


    /**
     * Strong reference to the inflated root; onCreateView returns it and checkNoDatas searches it
     * for the empty-state views.
     */
    private View view;
    /**
     * Weak handle to the same root; onCreateView rebuilds the view only when this is null or
     * cleared.
     */
    protected WeakReference<View> mRootView;
    /**
     * Empty-state stub, inflated at most once; set to null after inflation so later calls toggle
     * inflated_nodata instead.
     */
    private ViewStub stubNoData = null;
    /**
     * The inflated empty-state view, null until the stub has been inflated for the first time.
     */
    private View inflated_nodata = null;
    /**
     * The report dialog of the post being removed; both of its buttons dismiss it and null this
     * field, so each onItemRemove call that finds it null builds a fresh one.
     */
    private PostBlackFragmentDialog postBlackFragmentDialog = null;

    /**
     * Position recorded by the last post click; onActivityResult removes the post at this position
     * minus the header count.
     */
    private int mPosition = 0;
    private RecyclerView hor_recyclerView;
    private MyFleetAdapter myFleetAdapter;
    /**
     * Server timestamp echoed back on each refresh and replaced by the value in each successful
     * refresh response; loadMore always sends an empty timestamp instead.
     */
    private String timestamp = "";
    /**
     * Sign-in success dialog; only set after a successful sign-in, and onSignRecordClick dismisses
     * it, so that method needs this field to be non-null.
     */
    SignInSuccessDialog dialog;
    /**
     * Loading dialog shown while a blacklist request is in flight.
     */
    ProgressDialog mProgDialog;

    /**
     * Builds a loading dialog that the user cannot cancel. CreatePostBlacklist shows it in
     * onPreStart and cancels it in onFinish, so it stays up for the whole request.
     */
    private void initProgress() {
        mProgDialog = new ProgressDialog(getActivity());
        mProgDialog.setMessage("正在加载中...");
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    /**
     * On the first creation, the views, adapters and refresh listener are set up in a fixed order:
     * findViewById must fill the fields before initView and initAdapter use them, and initAdapter
     * must create mAdapter before refresh(true) disables its load-more.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The root view is kept through a WeakReference and rebuilt only when it has been
        // collected. The first load happens only on that rebuild.
        if (mRootView == null || mRootView.get() == null) {
            view = inflater.inflate(R.layout.lib_friend_group_fragment, null);
            EventBus.getDefault().register(this);
            mRootView = new WeakReference<>(view);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            findViewById();
            initView();
            initAdapter();
            initRefreshLayout();
            initProgress();
            mSwipeRefreshLayout.setRefreshing(true);
            refresh(true);
        } else {
            // Reuse the cached root view; detach it from its previous parent first. onDestroyView
            // unregistered the fragment, so it registers again.
            EventBus.getDefault().register(this);
            // A view returned from onCreateView must have no parent, so the cached root is removed
            // from the container it was attached to before.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }

        // Returns the field, which still refers to the cached root in the reuse branch.
        return view;
    }

    /**
     * Reloads the fleet strip each time the fragment resumes, so fleets joined or left on other
     * screens show up when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        initMyData();
    }

    /**
     * The fields filled here are read by initView, initAdapter and checkNoDatas, so this must run
     * first.
     */
    private void findViewById() {
        stubNoData = (ViewStub) view.findViewById(R.id.stub_nodata);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    /**
     * Sets the refresh spinner colour and a vertical list; the decoration adds an 18-pixel top gap
     * above each post after the first.
     */
    private void initView() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.body));
        LinearLayoutManager llm = new LinearLayoutManager(this.getActivity());
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // With one header, position 0 is the header and position 1 the first post (1 > 1
                // is false), so the offset starts at position 2.
                if (parent.getChildAdapterPosition(view) > mAdapter.getHeaderLayoutCount()) {
                    outRect.top = 18;
                }
            }
        });
    }

    /**
     * Builds the post adapter and a header that holds the horizontal fleet adapter, then connects
     * the click, load-more and text-link callbacks to this fragment.
     */
    private void initAdapter() {
        // The cast requires the host activity to implement CommonStatus; 30 dp is converted to
        // pixels for the current screen density before being passed to the adapter.
        mAdapter = new DynamicAdapter(((Constant.CommonStatus) getActivity()).getDOWNLOAD_URL(), null, false, ScreenUtils.dip2px(getActivity(), 30));
        // A click on the header background opens the fleet-interest screen, but only for a user
        // who is not a visitor (see checkRole).
        View v = getHeaderView(view -> {
            if(checkRole()) {
                Intent mIntent = new Intent();
                mIntent.setClass(getActivity(), FleetInterestActivity.class);
                startActivity(mIntent);
            }
        });
        hor_recyclerView = v.findViewById(R.id.hor_recyclerView);
        LinearLayoutManager llm = new LinearLayoutManager(this.getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        hor_recyclerView.setLayoutManager(llm);
        // Passing true and this listener routes each fleet card's sign button to onSignBtnClick.
        myFleetAdapter = new MyFleetAdapter(true);
        myFleetAdapter.setOnSignBtnClickListener(this);
        hor_recyclerView.setAdapter(myFleetAdapter);
        // Opens the tapped fleet's details as the user's own fleet; request code 13 is the one
        // onActivityResult checks.
        myFleetAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (getActivity() != null) {
                FleetData item = (FleetData) adapter.getItem(position);
                Intent intent = new Intent(getActivity(), FleetInfoActivity.class);
                intent.putExtra("data", item);
                intent.putExtra("isMine", true);
                startActivityForResult(intent, 13);
            }
        });
        // The header is added before the adapter is set on the list, so every post position below
        // is one more than its data index when a single header is present.
        mAdapter.addHeaderView(v);
        // Scrolling to the end of mRecyclerView calls loadMore for the next page.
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

    /**
     * A pull-down refresh calls refresh() with isDelay false, so unlike the first load it also
     * broadcasts the update count.
     */
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Chooses the target page by post type: "topic" opens the Q&A page with refId as topicId,
     * "activity" opens the community activity page with refId, and any other type opens the post
     * page with the post's own id. getPostType() must not return null.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (getActivity() != null) {
            mPosition = position;
            PostData item = (PostData) adapter.getItem(position);
            PostData data = item;
            if(data.getPostType().equals("topic")) {
                ARouter.getInstance()
                        .build("/web/JsBaseActivity")
                        .withSerializable("type", JSWebUtil.JS_TYPE.QA)
                        .withString("topicId", ((PostData) adapter.getItem(position)).getRefId())
                        .navigation();
            } else if(data.getPostType().equals("activity")) {
                ARouter.getInstance()
                        .build("/web/JsBaseActivity")
                        .withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_ACTIVITY)
                        .withSerializable("communityActivityId", ((PostData) adapter.getItem(position)).getRefId())
                        .navigation();
            } else {
                ARouter.getInstance()
                        .build("/web/JsBaseActivity")
                        .withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_POST)
                        .withSerializable("communityPostId", ((PostData) adapter.getItem(position)).getId())
                        .navigation();
            }
        }
    }

    /**
     * Opens the report dialog for the post at this adapter position; confirming it sends the
     * blacklist request, and cancelling only closes the dialog.
     */
    @Override
    public void onItemRemove(View v, int position) {
        // Reuses a dialog that is still held, but its reasons and listener are set again on every
        // call.
        if(postBlackFragmentDialog == null) {
            postBlackFragmentDialog = new PostBlackFragmentDialog();
        }
        postBlackFragmentDialog.setReasons(Constant.getList());
        postBlackFragmentDialog.setCanceledOnTouchOutside(true);
        postBlackFragmentDialog.setPostBlackDialogListener(new PostBlackFragmentDialog.PostBlackDialogListener() {
            @Override
            public void postBlackDialogOk(List<Temp> data) {
                // The adapter position includes the header, so the data index is found by
                // subtracting the header count: with one header, position 3 is data item 2. The
                // same position is passed on so the success callback can remove that row.
                CreatePostBlacklist(((PostData)mAdapter.getItem(position - mAdapter.getHeaderLayoutCount())).getId(), position);
                postBlackFragmentDialog.dismiss();
                postBlackFragmentDialog = null;
            }

            @Override
            public void postBlackDialogCancel() {
                postBlackFragmentDialog.dismiss();
                postBlackFragmentDialog = null;
            }
        });
        // Shown through the activity's framework FragmentManager under the tag "postBlack".
        postBlackFragmentDialog.show(getActivity().getFragmentManager(), "postBlack");
    }

    /**
     * Refresh from a pull-down or an EventBus event; the update-count broadcast is not suppressed.
     */
    private void refresh() {
        refresh(false);
    }
    /**
     * Requests the first page of ten fleet and activity posts, sending the stored timestamp. On
     * success it replaces the list and resets index to the page size; onFinish re-enables
     * load-more, stops the spinner and updates the empty state whatever the outcome. isDelay is
     * true only for the first load from onCreateView.
     */
    private void refresh(boolean isDelay) {
        LogUtils.e(TAG, "refresh()");
        // Load-more stays off while the refresh is in flight, so a page load cannot start from the
        // old index at the same time; onFinish turns it back on.
        mAdapter.setEnableLoadMore(false);
        if (getActivity() != null && getActivity() instanceof Constant.CommonStatus) {
            ListPostRequest request = new ListPostRequest();
            request.setShopId(((Constant.CommonStatus) getActivity()).getShopId());
            request.setUserId(((Constant.CommonStatus) getActivity()).getUserId_2());
            request.setCount(String.valueOf(10));
            // A refresh always starts at offset zero, unlike loadMore, which continues from index.
            request.setIndex("0");
            request.setFilterType("1");
            request.setTimestamp(timestamp);
            // Both request methods ask only for these two post types.
            ArrayList<String> list = new ArrayList<>();
            list.add("fleet");
            list.add("activity");
            request.setTypes(list);
            LmkjHttpUtil.post(request, 20000, new LmkjHttpCallBack() {
                @Override
                public void onPreStart() {
                    super.onPreStart();
                }
                @Override
                public void onSuccess(String res) {
                    super.onSuccess(res);
                    ListPostResponse response = null;
                    try {
                        response = Constant.getGson().fromJson(res, ListPostResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A response that fails to parse, or that has no result code, changes nothing
                    // here; onFinish still runs its cleanup. Only result code "100" counts as
                    // success.
                    if (response != null && response.getResultCode() != null) {
                        if ("100".equals(response.getResultCode())) {
                            List<PostData> dataList = response.getPostList();
                            if (dataList != null) {
                                // Resets the offset to the size of the new first page: a page of
                                // 10 makes the next loadMore ask from index 10.
                                index = dataList.size();
                                setData(true, dataList);
                            }
                            // Kept for the next refresh request; it is only updated on success,
                            // even when the post list is null.
                            timestamp = response.getTimestamp();

                            UpdateData updateData = new UpdateData();
                            updateData.setUpdateCount(response.getUpdateCount());
                            updateData.setName("车友会动态");
                            // Posting through view.post defers the EventBus broadcast of the
                            // update count until after this callback returns.
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(updateData);
                                }
                            };
                            // The initial load does not broadcast the update count
                            if(!isDelay) {
                                view.post(runnable);
                            }
                        } else {
                            ToastUtil.showToast(getActivity(), response.getErrorMessage(), Toast.LENGTH_LONG);
                        }
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    ToastUtil.showToast(getActivity(),strMsg);
                }

                // Runs after both success and failure, so the spinner always stops and the empty
                // state is re-checked.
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
     * Requests the next ten posts starting at index and appends them. Error results and network
     * failures call loadMoreFail, so the adapter can offer the load again.
     */
    private void loadMore() {
        if (getActivity() != null && getActivity() instanceof Constant.CommonStatus) {
            ListPostRequest request = new ListPostRequest();
            request.setShopId(((Constant.CommonStatus) getActivity()).getShopId());
            request.setUserId(((Constant.CommonStatus) getActivity()).getUserId_2());
            request.setCount(String.valueOf(10));
            // With 14 posts loaded, the next page starts at offset 14.
            request.setIndex(String.valueOf(index));
            request.setFilterType("1");
            // A page request sends an empty timestamp; only refresh sends the stored one.
            request.setTimestamp("");
            ArrayList<String> list = new ArrayList<>();
            list.add("fleet");
            list.add("activity");
            request.setTypes(list);
            LmkjHttpUtil.post(request, 20000, new LmkjHttpCallBack() {
                @Override
                public void onPreStart() {
                    super.onPreStart();
                }
                @Override
                public void onSuccess(String res) {
                    super.onSuccess(res);
                    ListPostResponse response = null;
                    try {
                        response = Constant.getGson().fromJson(res, ListPostResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (response != null && response.getResultCode() != null) {
                        if ("100".equals(response.getResultCode())) {
                            List<PostData> dataList = response.getPostList();
                            if (dataList != null) {
                                // The offset grows by the page size: 10 + 4 gives 14, and setData
                                // then ends loading because 4 is fewer than 10.
                                index += dataList.size();
                                setData(false, dataList);
                            }
                        } else {
                            ToastUtil.showToast(getActivity(), response.getErrorMessage(), Toast.LENGTH_LONG);
                            mAdapter.loadMoreFail();
                        }
                    } else {
                        // A response that cannot be parsed, or that has no result code, also
                        // counts as a failed page.
                        mAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    ToastUtil.showToast(getActivity(),strMsg);
                    mAdapter.loadMoreFail();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
    }


    /**
     * Replaces the list on a refresh or appends on a page load, then decides from the page size
     * whether more pages may exist. A null list counts as size 0; on a page load an empty page
     * adds nothing.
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
        // A page shorter than the requested 10 is taken as the last one: a refresh of 7 posts
        // calls loadMoreEnd(true), and the flag is passed as the adapter's gone argument. A full
        // page of 10 calls loadMoreComplete so scrolling can load again.
        if (size < 10) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Shows the empty state only when no posts are loaded (index 0) and the fleet strip is empty,
     * and hides it otherwise. It is called after both the post and the fleet loads finish, since
     * either may finish last. It does nothing once the fragment is detached.
     */
    private void checkNoDatas() {
        if (getActivity() != null && isAdded()) {
            if (index == 0 && myFleetAdapter.getItemCount() == 0) {
                // A ViewStub can be inflated only once, so the first time it inflates and sets the
                // message text, and the stub reference is then cleared.
                if (stubNoData != null) {
                    stubNoData.inflate();
                    inflated_nodata = view.findViewById(R.id.inflated_nodata);
                    if(view.findViewById(R.id.nodataText) != null) {
                        ((TextView) view.findViewById(R.id.nodataText)).setText(getString(R.string.noFriendGroup));
                    }
                    stubNoData = null;
                } else if (inflated_nodata != null) {
                    inflated_nodata.setVisibility(View.VISIBLE);
                }
            } else {
                if (inflated_nodata != null) {
                    inflated_nodata.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * On every pause this calls MyJzvdStd.releaseAllVideos for the feed's video players.
     */
    @Override
    public void onPause() {
        super.onPause();
        MyJzvdStd.releaseAllVideos();
    }

    /**
     * Dismisses both dialogs before the view goes away and unregisters from EventBus, which
     * balances the register call made in both branches of onCreateView.
     */
    @Override
    public void onDestroyView() {
        if(postBlackFragmentDialog != null) {
            postBlackFragmentDialog.dismiss();
            postBlackFragmentDialog = null;
        }
        if(mProgDialog != null) {
            mProgDialog.dismiss();
        }
        // Without this, the register call in the reuse branch of onCreateView would happen while
        // the fragment was still registered.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Inflates the header with the list's parent as the layout-params source but does not attach
     * it (false); the adapter attaches it later. The listener makes the whole header area
     * clickable.
     */
    private View getHeaderView(View.OnClickListener listener) {
        View headerView = getLayoutInflater().inflate(R.layout.friend_group_header_layout, (ViewGroup) mRecyclerView.getParent(), false);
        headerView.setOnClickListener(listener);
        return headerView;
    }

    /**
     * Opens the Q&A page for a topic link tapped inside a post; a null topic is ignored.
     */
    @Override
    public void onTopicClick(TopicData topicData) {
        if (topicData != null) {
            ARouter.getInstance()
                    .build("/web/JsBaseActivity")
                    .withSerializable("type", JSWebUtil.JS_TYPE.QA)
                    .withSerializable("topicId", topicData.getId())
                    .navigation();
        }
    }

    /**
     * Starts the profile screen through the implicit action "startmyinfo" with the author's id. An
     * activity that handles this action must exist, or startActivity throws
     * ActivityNotFoundException.
     */
    @Override
    public void onAtClick(AuthorData authorData) {
        if (authorData != null) {
            Intent intent = new Intent("startmyinfo");
            intent.putExtra("id", authorData.getId());
            startActivity(intent);
        }
    }

    /**
     * Opens the full post page by post id; data must not be null, because only the activity is
     * checked.
     */
    @Override
    public void onFullTextClick(PostData data) {
        if (getActivity() != null) {
            ARouter.getInstance()
                    .build("/web/JsBaseActivity")
                    .withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_POST)
                    .withSerializable("communityPostId", data.getId())
                    .navigation();
        }
    }

    /**
     * Sends the blacklist request for one post and removes its row when the server answers "100".
     * The position passed in is the adapter position, header included; the data index is found
     * again at removal time.
     */
    private void CreatePostBlacklist(String id, int position) {
        CreatePostBlacklistRequest request = new CreatePostBlacklistRequest();
        request.setId(id);
        request.setShopId(((Constant.CommonStatus) getActivity()).getShopId());
        request.setUserId(((Constant.CommonStatus) getActivity()).getUserId_2());
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                // The loading dialog is shown before the request starts and is cancelled in
                // onFinish, so it closes after both success and failure.
                if (null != mProgDialog) {
                    mProgDialog.show();
                }
            }

            @Override
            public void onSuccess(String res) {
                super.onSuccess(res);
                CreatePostBlacklistResponse response = null;
                try {
                    response = Constant.getGson().fromJson(res, CreatePostBlacklistResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {
                        // With one header, adapter position 4 removes data item 3.
                        mAdapter.remove(position - mAdapter.getHeaderLayoutCount());
                        // Keeps the page offset equal to the number of posts shown: removing one
                        // post from 20 makes the next loadMore ask from offset 19.
                        index--;
                    } else {
                        ToastUtil.showToast(getActivity(), response.getErrorMessage(), Toast.LENGTH_LONG);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(getActivity(),strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (null != mProgDialog) {
                    mProgDialog.cancel();
                }
            }
        });
    }

    /**
     * Request code 13 comes from opening a fleet's details in the header strip. Result 30 removes
     * the post at mPosition minus the header count, and any exception from that removal, such as
     * an out-of-range index, is caught and printed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 13 && resultCode == 30) {
            try {
                mAdapter.remove(mPosition - mAdapter.getHeaderLayoutCount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lets a signed-in user continue; a visitor is sent to the login screen instead, and false
     * stops the action that called this.
     */
    private boolean checkRole() {
        if(Constant.isVistor == false) {
            return true;
        } else {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
            return false;
        }
    }

    /**
     * Loads the user's fleets in one request and replaces the strip's data, then re-checks the
     * empty state in onFinish whatever the outcome. Unlike the post requests, it takes the user
     * and shop ids from Constant's static fields, not from the host activity.
     */
    private void initMyData() {
        ListFleetRequest request = new ListFleetRequest();
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        // Asks for up to 1000 fleets in a single page; the strip has no paging.
        request.setCount("1000");
        request.setIndex("0");
        request.setFilterType("1");
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }
            @Override
            public void onSuccess(String res) {
                super.onSuccess(res);
                ListFleetResponse response = null;
                try {
                    response = Constant.getGson().fromJson(res, ListFleetResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {
                        List<FleetData> dataList = response.getFleets();
                        if(dataList != null) {
                            myFleetAdapter.setNewData(dataList);
                            if(dataList.size() != 0 && inflated_nodata != null) {
                                inflated_nodata.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), response.getResultCode(), Toast.LENGTH_LONG);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(getActivity(),"服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The fleet count may now differ, and the empty state depends on it as well as on
                // the posts.
                checkNoDatas();
            }
        });
    }

    /**
     * Signs the user in to one fleet, sending the host activity's address as the member position.
     * On success it stores a success dialog with the run of consecutive days and reloads the fleet
     * strip. Callbacks that arrive after the activity is gone or finishing return without touching
     * the UI.
     */
    @Override
    public void onSignBtnClick(String fleetId, String name, String head) {
        CreateFleetSignRequest request = new CreateFleetSignRequest();
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        request.setFleetId(fleetId);
        request.setMemberPosition(((Constant.CommonStatus) getActivity()).getAddress());
        LmkjHttpUtil.post(request, 5000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }
            @Override
            public void onSuccess(String res) {
                super.onSuccess(res);
                CreateFleetSignResponse response = null;
                try {
                    response = Constant.getGson().fromJson(res, CreateFleetSignResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {
                        // The dialog needs a live activity context, so nothing is built once the
                        // activity is gone or finishing.
                        if(getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // Kept in the dialog field so onSignRecordClick can dismiss it; the fleet
                        // id, name and head are passed on to that callback.
                        dialog = new SignInSuccessDialog(getActivity(), fleetId, name, head);
                        dialog.setOnSignRecordClickListener(FriendGroupFragment.this);
                        dialog.setNumText("已连续签到" + response.getContinueSignDays() + "天");
                        // Reloads the fleets after a successful sign-in.
                        initMyData();
                    } else {
                        if(getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        ToastUtil.showToast(getActivity(), response.getErrorMessage(), Toast.LENGTH_LONG);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if(getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ToastUtil.showToast(getActivity(),"服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Opens the sign-in record of the fleet named in the dialog, then dismisses that dialog; the
     * dialog field must already be set by a successful sign-in.
     */
    @Override
    public void onSignRecordClick(String fleetId, String fleetName, String fleetHead) {
        Intent mIntent = new Intent();
        mIntent.setClass(getActivity(), FleetSignRecordActivity.class);
        mIntent.putExtra("fleetId", fleetId);
        mIntent.putExtra("fleetName", fleetName);
        mIntent.putExtra("fleetHead", fleetHead);
        startActivity(mIntent);
        // Dismissed after the new activity is started, so the dialog does not stay open behind the
        // record screen.
        dialog.dismiss();
    }

    /**
     * Delivered on the main thread, so reloading the fleet strip from here is allowed to touch
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FleetUpdate fleetUpdate) {
        if(fleetUpdate != null) {
            initMyData();
        }
    }

    /**
     * Refreshes the post list only for the tags "车友会" and "问答" and ignores all others; getTag()
     * must not return null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        if(refreshEvent.getTag().equals("车友会") || refreshEvent.getTag().equals("问答")) {
            refresh();
        }
    }

}
