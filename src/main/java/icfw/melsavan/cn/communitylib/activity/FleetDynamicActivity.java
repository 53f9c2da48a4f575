/*
 * Shows the community posts of one fleet in a pull-to-refresh list that loads more pages as the
 * user scrolls, and lets the user open or hide a post. The fleet comes from the "fleetId" intent
 * extra. onCreate wires the views, the adapter and the refresh listener, then starts the first
 * refresh. refresh and loadMore send the same list request and differ only in the offset: refresh
 * sends 0, and loadMore sends the shared index field, which counts the posts loaded so far. Both
 * hand their pages to setData, and refresh ends by calling checkNoDatas, which shows a placeholder
 * when index is 0.
 */
package icfw.melsavan.cn.communitylib.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.adapter.DynamicAdapter;
import icfw.melsavan.cn.communitylib.domain.request.CreatePostBlacklistRequest;
import icfw.melsavan.cn.communitylib.domain.request.ListPostByFleetRequest;
import icfw.melsavan.cn.communitylib.domain.response.CreatePostBlacklistResponse;
import icfw.melsavan.cn.communitylib.domain.response.ListPostResponse;
import icfw.melsavan.cn.communitylib.entity.PostData;
import icfw.melsavan.cn.communitylib.entity.Temp;
import icfw.melsavan.cn.communitylib.richeditor.ScreenUtils;
import icfw.melsavan.cn.communitylib.widght.MyJzvdStd;
import icfw.melsavan.cn.communitylib.widght.PostBlackFragmentDialog;

import java.util.List;

import utils.JSWebUtil;
import utils.ToastUtil;

/**
 * Receives item taps, which open a detail screen, and the adapter's remove action, which opens a
 * reason dialog and then blacklists the post.
 */
public class FleetDynamicActivity extends Activity implements BaseQuickAdapter.OnItemClickListener, DynamicAdapter.OnItemCommonListener {

    public ImageView iv_back;//返回

    /**
     * Number of posts loaded, used as the server offset for the next page. For example, a refresh
     * returning 10 sets it to 10, so loadMore sends "10"; if that page returns 4, it becomes 14. A
     * successful blacklist lowers it by one.
     */
    private int index = 0;

    private RecyclerView mRecyclerView;
    private DynamicAdapter mAdapter;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    MyJzvdStd myJzvdStd;

    /**
     * Inflated at most once by checkNoDatas and set to null afterwards, because a ViewStub cannot
     * be inflated twice; inflated_nodata then holds the result and only its visibility changes.
     */
    private ViewStub stubNoData = null;
    private View inflated_nodata = null;

    /**
     * Kept between onItemRemove calls and cleared when the dialog is confirmed or cancelled, so
     * the next remove builds a new one.
     */
    private PostBlackFragmentDialog postBlackFragmentDialog = null;

    /**
     * Null when the intent lacks the extra; it is sent unchanged with every list request.
     */
    String fleetId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fleet_dynamic);
        fleetId = getIntent().getStringExtra("fleetId");
        // The order matters: initView reads mSwipeRefreshLayout, so the views must be found first,
        // and refresh uses mAdapter, so initAdapter must run before it.
        findViewById();
        initView();
        initAdapter();
        initRefreshLayout();
        // Shows the spinner by hand, since setRefreshing does not call the refresh listener;
        // refresh is then called directly.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private void findViewById() {
        stubNoData = findViewById(R.id.stub_nodata);
        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mSwipeRefreshLayout.setColorSchemeColors(FleetDynamicActivity.this.getResources().getColor(R.color.body));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The adapter position counts header rows too. With no headers, row 0 gets no gap
                // and rows 1 and later get an 18-pixel top gap. With one header, rows 0 and 1 get
                // none. mAdapter is only read here at layout time, after initAdapter has set it.
                int position = parent.getChildAdapterPosition(view);
                if (position > mAdapter.getHeaderLayoutCount()) {
                    outRect.top = 18;
                }
            }
        });
    }

    private void initAdapter() {
        // The last argument is 30dp converted to pixels for this screen's density.
        mAdapter = new DynamicAdapter(Constant.DOWNLOAD_URL, null, false, ScreenUtils.dip2px(this, 30));
        // Binding the listener to mRecyclerView makes the adapter call loadMore when the list is
        // scrolled to its last row.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);

        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemCommonListener(this);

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

    /**
     * The adapter position of the last tapped item, so that onActivityResult can remove it when
     * the detail screen reports back.
     */
    private int mPosition = 0;

    //进入帖子详情
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int postion) {
        mPosition = postion;
        PostData item = (PostData) adapter.getItem(postion);

        // "topic" posts open the QA page with their refId, "activity" posts open the community
        // activity page with their refId, and any other type opens the post page with the post id.
        // All three use request code 11, which onActivityResult checks.
        if (item.getPostType().equals("topic")) {
            ARouter.getInstance().build("/web/JsBaseActivity")
                    .withSerializable("type", JSWebUtil.JS_TYPE.QA)
                    .withString("topicId", ((PostData) adapter.getItem(postion)).getRefId())
                    .navigation(FleetDynamicActivity.this, 11);
        } else if (item.getPostType().equals("activity")) {
            ARouter.getInstance().build("/web/JsBaseActivity")
                    .withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_ACTIVITY)
                    .withSerializable("communityActivityId", item.getRefId())
                    .navigation(FleetDynamicActivity.this, 11);
        } else {
            ARouter.getInstance().build("/web/JsBaseActivity")
                    .withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_POST)
                    .withSerializable("communityPostId", ((PostData) adapter.getItem(postion)).getId())
                    .navigation(FleetDynamicActivity.this, 11);
        }
    }

    @Override
    public void onItemRemove(View view, final int position) {
        if (postBlackFragmentDialog == null) {
            postBlackFragmentDialog = new PostBlackFragmentDialog();
        }
        // The reason list and the touch-outside setting are applied again on each call, even when
        // the dialog object is reused.
        postBlackFragmentDialog.setReasons(Constant.getList());
        postBlackFragmentDialog.setCanceledOnTouchOutside(true);
        postBlackFragmentDialog.setPostBlackDialogListener(new PostBlackFragmentDialog.PostBlackDialogListener() {
            @Override
            public void postBlackDialogOk(List<Temp> reasons) {
                // The position is the one captured when the dialog opened. The item id is read
                // only on confirm, so the dialog must close before the list changes.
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
        postBlackFragmentDialog.show(getFragmentManager(), "postBlack");
    }

    /**
     * Asks the server to blacklist one post for the current shop and user, and on success removes
     * that row at its adapter position.
     */
    private void CreatePostBlacklist(String id, final int position) {
        CreatePostBlacklistRequest request = new CreatePostBlacklistRequest();
        request.setId(id);
        request.setShopId(Constant.SHOP_ID);
        request.setUserId(Constant.USER_ID);
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                CreatePostBlacklistResponse response = null;
                try {
                    response = Constant.getGson().fromJson(result, CreatePostBlacklistResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null != response && null != response.getResultCode()) {
                    // "100" is the only result code treated as success; for any other code the
                    // server's error message is shown.
                    if ("100".equals(response.getResultCode())) {
                        //移除当前item
                        mAdapter.remove(position - mAdapter.getHeaderLayoutCount());
                        // Keeps the next page offset in line with the server's list, which now has
                        // one post fewer.
                        index--;
                    } else {
                        Toast.makeText(FleetDynamicActivity.this, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(FleetDynamicActivity.this, strMsg);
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
    private void refresh() {
        // Disabled so that a load-more cannot run while index is being reset; onFinish turns it
        // back on.
        mAdapter.setEnableLoadMore(false);
        ListPostByFleetRequest request = new ListPostByFleetRequest();
        request.setShopId(Constant.SHOP_ID);
        request.setUserId(Constant.USER_ID);
        request.setCount(String.valueOf(10));
        // The first page always starts at offset 0, and 10 posts are asked for, matching the
        // page-size check in setData.
        request.setIndex("0");
        request.setFilterType("1");
        request.setType("");
        request.setFleetId(fleetId);
        LmkjHttpUtil.post(request, 20000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ListPostResponse response = null;
                try {
                    response = Constant.getGson().fromJson(result, ListPostResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null != response && null != response.getResultCode()) {
                    if ("100".equals(response.getResultCode())) {
                        List<PostData> list = response.getPostList();
                        if (null != list) {
                            // When the post list is null, index and the adapter data are left as
                            // they were.
                            index = list.size();
                            setData(true, list);
                        }
                    } else {
                        // Shows the raw result code, unlike CreatePostBlacklist, which shows the
                        // error message.
                        Toast.makeText(FleetDynamicActivity.this, response.getResultCode(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(FleetDynamicActivity.this, "服务错误");

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Restores load-more and the spinner, then updates the placeholder from the index
                // value that onSuccess may have just set.
                mAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
                checkNoDatas();

            }
        });
    }

    /**
     * 加载
     */
    private void loadMore() {
        ListPostByFleetRequest request = new ListPostByFleetRequest();
        request.setShopId(Constant.SHOP_ID);
        request.setUserId(Constant.USER_ID);
        request.setCount(String.valueOf(10));
        // Continues from the number of posts already loaded, so pages neither overlap nor skip,
        // provided the server's order is stable.
        request.setIndex(String.valueOf(index));
        request.setFilterType("1");
        request.setType("");
        request.setFleetId(fleetId);
        LmkjHttpUtil.post(request, 20000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ListPostResponse response = null;
                try {
                    response = Constant.getGson().fromJson(result, ListPostResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null != response && null != response.getResultCode()) {
                    if ("100".equals(response.getResultCode())) {
                        List<PostData> list = response.getPostList();

                        if (null != list) {
                            // Adds to index rather than replacing it, so successive pages of 10
                            // move the offset to 10, 20, 30 and so on.
                            index += list.size();
                            setData(false, list);
                        }
                    } else {
                        Toast.makeText(FleetDynamicActivity.this, response.getResultCode(), Toast.LENGTH_LONG).show();
                        // loadMoreFail puts the adapter in its failed state, so the user can retry
                        // the load.
                        mAdapter.loadMoreFail();
                    }
                } else {
                    // Reached when the body could not be parsed or had no result code; the page
                    // counts as failed.
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(FleetDynamicActivity.this, "服务错误");

                //加载失败
                mAdapter.loadMoreFail();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 设置数据
     *
     * @param isRefresh 是刷新还是加载更多
     * @param list      数据
     */
    private void setData(boolean isRefresh, List list) {
        // A null list counts as an empty page, so the size check below still decides whether more
        // pages exist.
        int size = list == null ? 0 : list.size();

        if (isRefresh) {
            //设置新的数据
            mAdapter.setNewData(list);
        } else {
            if (size > 0) {
                //添加数据
                mAdapter.addData(list);
            }
        }
        // A page with fewer than 10 posts is taken as the last one. Example: a refresh returning 7
        // calls loadMoreEnd(true), which hides the end footer; a load returning 7 calls
        // loadMoreEnd(false), which shows it. A full page of 10 keeps paging open, and a following
        // empty page then ends it.
        if (size < 10) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            // 加载完成
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * 检查空数据
     */
    private void checkNoDatas() {
        // Decides from index alone, so the placeholder appears only when no posts are loaded, such
        // as an empty or failed first refresh.
        if (index == 0) {
            if (stubNoData != null) {
                stubNoData.inflate();
                inflated_nodata = findViewById(R.id.inflated_nodata);
                // The text view is looked up in the whole activity layout after inflation, and it
                // is set only when it exists.
                if (findViewById(R.id.nodataText) != null) {
                    ((TextView) findViewById(R.id.nodataText)).setText(getString(R.string.noDynamic));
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

    /**
     * 关闭视频
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }


    @Override
    public void onBackPressed() {
        // When the video player reports that it handled the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Closes a dialog still showing, so it is not left attached to the destroyed activity.
        if (null != postBlackFragmentDialog) {
            postBlackFragmentDialog.dismiss();
            postBlackFragmentDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 11 is the request code from onItemClick, and 30 is the result after which the
        // tapped post is dropped from the list. The try block guards a position that no longer
        // fits the data, for example after a refresh while the detail screen was open.
        if (requestCode == 11 && resultCode == 30) {
            try {
                mAdapter.remove(mPosition - mAdapter.getHeaderLayoutCount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
