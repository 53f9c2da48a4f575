/*
 * Lists the supports of one space comment, passed in as the "spaceComment" extra, in a
 * pull-to-refresh, paged RecyclerView. onCreate binds the views, wires the adapter and then calls
 * refresh, which asks for the first 10 entries. Reaching the end of the list makes the adapter
 * call loadMore, which asks for the next 10 starting at offset index. Both answers pass through
 * setData, which replaces or appends rows and tells the adapter whether more pages may follow. The
 * index field is the state the two requests share, and tapping a row opens the member's info
 * screen.
 */
package icfw.melsavan.cn.communitylib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mikepenz.iconics.view.IconicsCheckableTextView;
import com.mikepenz.iconics.view.IconicsImageView;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.adapter.SupportListAdapter;
import icfw.melsavan.cn.communitylib.domain.request.ListSpaceSupportRequest;
import icfw.melsavan.cn.communitylib.domain.response.ListSpaceSupportResponse;
import icfw.melsavan.cn.communitylib.entity.SpaceCommentData;

import java.util.List;

import utils.LogUtils;
import utils.ToastUtil;

public class SupportListActivity extends Activity implements BaseQuickAdapter.OnItemClickListener {

    private final String TAG = getClass().getSimpleName();

    Context mContext;

    private TextView title;
    private IconicsCheckableTextView titleLeft;
    private IconicsImageView titleRight;
    SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecyclerView;
    private SupportListAdapter mAdapter;

    /**
     * Number of supports loaded so far, sent as the offset of the next page; refresh resets it to
     * the first page's size and loadMore adds each page's size.
     */
    private int index = 0;

    /**
     * Must be set from the extra before refresh runs, because both requests read its id.
     */
    private SpaceCommentData mSpaceCommentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_list);
        mContext = this;

        if (getIntent() != null && getIntent().getSerializableExtra("spaceComment") != null) {
            mSpaceCommentData = (SpaceCommentData) getIntent().getSerializableExtra("spaceComment");
            LogUtils.e(TAG, Constant.getGson().toJson(mSpaceCommentData));
        }
        // Order matters: the views must be found before initView uses them, and the adapter must
        // exist before refresh calls setEnableLoadMore on it.
        findViewById();
        initView();
        initAdapter();
        refresh();
    }

    private void findViewById() {
        title = (TextView) findViewById(R.id.title);
        titleLeft = (IconicsCheckableTextView) findViewById(R.id.titleLeft);
        titleRight = (IconicsImageView) findViewById(R.id.titleRight);

        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.mSwipeLayout);
    }

    private void initView() {

        title.setText(getString(R.string.postDetail));
        titleRight.setVisibility(View.GONE);
        titleLeft.setOnClickListener(view -> finish());

        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.body));
        mSwipeLayout.setOnRefreshListener(() -> refresh());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
    }

    private void initAdapter() {
        mAdapter = new SupportListAdapter();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);


        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SpaceCommentData item = (SpaceCommentData) adapter.getItem(position);
        // Opens the screen registered for the implicit "startmyinfo" action, passing the tapped
        // row's member id under "id".
        Intent intent = new Intent("startmyinfo");
        intent.putExtra("id", item.getMember().getId());
        startActivity(intent);
    }


    private void refresh() {
        // Load-more is switched off while the first page is fetched, so no page request runs
        // against an index about to be reset; onFinish turns it back on and stops the swipe
        // spinner.
        mAdapter.setEnableLoadMore(false);

        LogUtils.e(TAG, "refresh()");

        ListSpaceSupportRequest request = new ListSpaceSupportRequest();
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        request.setCount(String.valueOf(10));
        request.setSpaceCommentId(mSpaceCommentData.getId());
        request.setType("spaceComment");
        // The first page always starts at offset 0, with the page size of 10 that setData checks
        // against.
        request.setIndex("0");

        LmkjHttpUtil.post(request, 5000, new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ListSpaceSupportResponse response = null;
                try {
                    response = Constant.getGson().fromJson(result, ListSpaceSupportResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A body that fails to parse leaves response null and changes nothing; only result
                // code "100" counts as success, and any other code shows the server's error
                // message.
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {
                        List<SpaceCommentData> supports = response.getSupports();
                        if (supports != null) {
                            // For example, a first page of 10 rows sets index to 10, so the next
                            // loadMore asks from offset 10.
                            index = supports.size();

                            setData(true, supports);
                        }
                    } else {
                        Toast.makeText(mContext, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }


            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(mContext, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mAdapter.setEnableLoadMore(true);
                mSwipeLayout.setRefreshing(false);

            }
        });

    }


    private void loadMore() {

        LogUtils.e(TAG, "loadMore()");

        ListSpaceSupportRequest request = new ListSpaceSupportRequest();
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        request.setCount(String.valueOf(10));
        request.setSpaceCommentId(mSpaceCommentData.getId());
        request.setType("spaceComment");
        request.setIndex(String.valueOf(index));


        LmkjHttpUtil.post(request, 5000, new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ListSpaceSupportResponse response = null;
                try {
                    response = Constant.getGson().fromJson(result, ListSpaceSupportResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {
                        List<SpaceCommentData> supports = response.getSupports();
                        if (supports != null) {
                            // For example, index 10 and a page of 7 rows gives index 17; setData
                            // then sees 7 < 10 and ends load-more.
                            index = index + supports.size();

                            setData(false, supports);
                        }
                    } else {
                        Toast.makeText(mContext, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                        // Each failure path (an error code here, an unparsable body below, a
                        // failed call in onFailure) marks the load-more as failed.
                        mAdapter.loadMoreFail();
                    }
                } else {
                    mAdapter.loadMoreFail();
                }
            }


            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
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
     * Replaces the rows on refresh or appends them on load-more, skipping an empty append. A page
     * shorter than 10 rows ends paging and passes isRefresh to loadMoreEnd, while a full page lets
     * the adapter ask for the next one.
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
        if (size < 10) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

}
