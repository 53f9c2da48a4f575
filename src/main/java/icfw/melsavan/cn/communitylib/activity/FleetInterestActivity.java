/*
 * Shows a pull-to-refresh, paged list of fleets requested with filter type 2, lets the user open a
 * fleet's details or join it, and shows an empty view when nothing came back. onCreate registers
 * with EventBus and starts refresh, which asks for the first ten items from index 0 and replaces
 * the list; scrolling to the end calls loadMore, which asks from the shared index and appends.
 * Both paths feed setData, which decides whether more pages may follow, and end in checkNoDatas,
 * which reads index to toggle the empty view. A successful join posts a FleetUpdate that this
 * activity also receives, so the list reloads from the start.
 */
package icfw.melsavan.cn.communitylib.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mikepenz.iconics.view.IconicsCheckableTextView;
import com.mikepenz.iconics.view.IconicsImageView;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.adapter.FleetInterestedAdapter;
import icfw.melsavan.cn.communitylib.domain.request.AddFleetMemberRequest;
import icfw.melsavan.cn.communitylib.domain.request.ListFleetRequest;
import icfw.melsavan.cn.communitylib.domain.response.AddFleetMemberResponse;
import icfw.melsavan.cn.communitylib.domain.response.ListFleetResponse;
import icfw.melsavan.cn.communitylib.entity.FleetData;
import icfw.melsavan.cn.communitylib.entity.FleetUpdate;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.LogUtils;
import utils.ToastUtil;

/**
 * 可能感兴趣活动
 */
public class FleetInterestActivity extends Activity implements FleetInterestedAdapter.OnJoinFleetBtnClickListener
        , BaseQuickAdapter.OnItemClickListener {

    private Context mContext;

    private TextView title;
    private IconicsCheckableTextView titleLeft;//返回
    private IconicsImageView titleRight;//更多

    private RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeLayout;
    LinearLayoutManager linearLayoutManager;

    FleetInterestedAdapter mAdapter;

    public ProgressDialog mProgDialog;

    /**
     * Offset for the next loadMore request: refresh sets it to the first page's size and each
     * loadMore adds its own page size, e.g. 10 then 4 gives 14. checkNoDatas treats 0 as an empty
     * list.
     */
    private int index = 0;

    /**
     * Set to null once inflated, because a ViewStub can only be inflated once; after that the
     * empty view is toggled through inflated_nodata.
     */
    private ViewStub stubNoData = null;

    private View inflated_nodata = null;

    private final String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_fleet_interest);
        EventBus.getDefault().register(this);
        initProgressDialog();
        findViewById();
        initView();
        // Shows the spinner by hand, since calling refresh directly does not fire the swipe
        // listener; the request's onFinish turns it off.
        mSwipeLayout.setRefreshing(true);
        refresh();
    }

    /**
     * 初始化获取控件
     */
    private void findViewById() {
        title = (TextView) findViewById(R.id.title);
        titleLeft = (IconicsCheckableTextView) findViewById(R.id.titleLeft);
        titleRight = (IconicsImageView) findViewById(R.id.titleRight);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        stubNoData = (ViewStub) findViewById(R.id.stub_nodata);
    }

    private void initProgressDialog() {
        mProgDialog = new ProgressDialog(this);//this为Activity，初始化代码最好放在onCreate方法中
        mProgDialog.setMessage("正在加载中...");
        // Not cancelable, so the user cannot dismiss it while a join request is running.
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    private void initView() {
        title.setText(getString(R.string.mayBeInterested));
        titleRight.setVisibility(View.GONE);

        titleLeft.setOnClickListener((view) -> finish());

        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.body));
        // 设置RecyclerView 布局管理器为垂直排布
        linearLayoutManager = new LinearLayoutManager(FleetInterestActivity.this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Adds an 18 px top gap above every item except the one at adapter position 0, so space
        // appears only between items.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 0)
                    outRect.top = 18;
            }
        });
        //实例化adapter并绑定到recyclerView中
        mAdapter = new FleetInterestedAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnJoinFleetBtnClickListener(this);

        initRefreshLayout();

        // Called by the adapter when the list reaches its end while load-more is enabled; refresh
        // disables it during its own request.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);

        // item点击监听
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped fleet is passed to FleetInfoActivity with isMine false, and the screen is
        // started for a result with request code 202.
        FleetData fleetData = (FleetData) adapter.getItem(position);
        Intent intent = new Intent(FleetInterestActivity.this, FleetInfoActivity.class);
        intent.putExtra("data", fleetData);
        intent.putExtra("isMine", false);
        startActivityForResult(intent, 202);
    }

    private void initRefreshLayout() {
        mSwipeLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        refresh();

                    }
                });
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Blocks loadMore while the first page is loading, so no page is requested from a stale
        // index; onFinish re-enables it.
        mAdapter.setEnableLoadMore(false);
        ListFleetRequest request = new ListFleetRequest();
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        String sNumPerPage = String.valueOf(10);
        request.setCount(sNumPerPage);
        // Starts from offset 0 and asks for 10 items, the same page size that setData compares
        // against.
        request.setIndex("0");
        request.setFilterType("2");// filterType 2: 可能感兴趣的车队
        LmkjHttpUtil.post(request, 5000, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                ListFleetResponse mListFleetResponse = null;
                try {
                    mListFleetResponse = Constant.getGson().fromJson(content,
                            ListFleetResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A body that cannot be parsed, or one without a result code, leaves the list and
                // index unchanged.
                if (null == mListFleetResponse || null == mListFleetResponse.getResultCode()) {
                    return;
                }
                if ("100".equals(mListFleetResponse.getResultCode())) {
                    List<FleetData> fleets = mListFleetResponse.getFleets();
                    if (null != fleets) {
                        int len = fleets.size();
                        // index is set to the first page's size rather than added to, so a refresh
                        // discards earlier paging; a null fleet list leaves it as it was.
                        index = len;
                        setData(true, fleets);
                    }
                } else {
                    Toast.makeText(FleetInterestActivity.this, mListFleetResponse.getErrorMessage(), Toast.LENGTH_LONG)
                            .show();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                ToastUtil.showToast(FleetInterestActivity.this, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mAdapter.setEnableLoadMore(true);
                mSwipeLayout.setRefreshing(false);
                checkNoDatas();
            }
        });
    }

    private void loadMore() {
        LogUtils.e(TAG, "loadMore()");
        ListFleetRequest request = new ListFleetRequest();
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        String sNumPerPage = String.valueOf(10);
        request.setCount(sNumPerPage);
        // Continues from the offset built up by refresh and earlier loadMore calls.
        request.setIndex(String.valueOf(index));
        request.setFilterType("2");// filterType 2: 可能感兴趣的车队
        LmkjHttpUtil.post(request, 5000, new LmkjHttpCallBack() {

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // Skips all UI updates once the activity is closing or gone.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                ListFleetResponse mListFleetResponse = null;
                try {
                    mListFleetResponse = Constant.getGson().fromJson(content,
                            ListFleetResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reports the load as failed to the adapter instead of ending paging, so the same
                // index can be requested again.
                if (null == mListFleetResponse || null == mListFleetResponse.getResultCode()) {
                    mAdapter.loadMoreFail();
                    return;
                }
                if ("100".equals(mListFleetResponse.getResultCode())) {
                    List<FleetData> fleets = mListFleetResponse.getFleets();
                    if (null != fleets) {
                        int len = fleets.size();
                        index += len;
                        setData(false, fleets);
                    }
                } else {
                    Toast.makeText(mContext, mListFleetResponse.getErrorMessage(), Toast.LENGTH_LONG).show();
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                ToastUtil.showToast(mContext, "服务错误");
                mAdapter.loadMoreFail();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                checkNoDatas();

            }
        });
    }

    private void setData(boolean isRefresh, List data) {
        // A null list counts as size 0.
        final int size = null == data ? 0 : data.size();
        if (isRefresh) {
            // On refresh the list is replaced even by an empty page, which clears old items; when
            // loading more, an empty page adds nothing.
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // A page shorter than 10 means no further pages: loadMoreEnd stops paging, and passing
        // isRefresh hides the end footer when the first page is already the whole list. For
        // example, 10 items call loadMoreComplete and allow another loadMore, while 4 items end
        // paging.
        if (size < 10) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onJoinFleetBtnClick(String id) {
        // Null or empty ids get a toast and no request is sent.
        if (!TextUtils.isEmpty(id)) joinFleet(id);
        else ToastUtil.showToast(mContext, "id不存在");
    }

    /**
     * Runs when each list request finishes. With index 0 the stub is inflated on first use and its
     * text set to the fleet hint, and later calls only make it visible; any other index hides it.
     * Nothing changes once the activity is finishing.
     */
    private void checkNoDatas() {
        if (!isFinishing()) {
            if (index == 0) {
                if (stubNoData != null) {
                    stubNoData.inflate();
                    inflated_nodata = findViewById(R.id.inflated_nodata);
                    if (findViewById(R.id.nodataText) != null)
                        ((TextView) findViewById(R.id.nodataText)).setText(getString(R.string.mayBeInterestedFleet));
                    stubNoData = null;
                } else {
                    if (inflated_nodata != null) inflated_nodata.setVisibility(View.VISIBLE);
                }
            } else {
                if (inflated_nodata != null) inflated_nodata.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives FleetUpdate events on the main thread, including the one joinFleet posts, and
     * reloads the list from offset 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FleetUpdate message) {
        if (message != null) refresh();
    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down, so no dialog window stays
        // attached to it.
        if (mProgDialog != null && mProgDialog.isShowing()) mProgDialog.dismiss();
        super.onDestroy();
        // Unregistering stops EventBus from delivering FleetUpdate events to this destroyed
        // instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 加入车队请求
     */
    private void joinFleet(String id) {
        AddFleetMemberRequest memberRequest = new AddFleetMemberRequest();
        memberRequest.setClientType("0");
        memberRequest.setUserId(Constant.USER_ID);
        memberRequest.setShopId(Constant.SHOP_ID);
        memberRequest.setFleetId(id);
        // Uses a 10 second timeout, twice that of the list requests, and shows the non-cancelable
        // progress dialog from onPreStart until onFinish.
        LmkjHttpUtil.post(memberRequest, 10000, new LmkjHttpCallBack() {


            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mProgDialog != null && !isFinishing()) mProgDialog.show();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                AddFleetMemberResponse mAddFleetMemberResponse = null;
                try {
                    mAddFleetMemberResponse = Constant.getGson().fromJson(
                            content, AddFleetMemberResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null == mAddFleetMemberResponse
                        || null == mAddFleetMemberResponse.getResultCode()) {
                    return;
                }

                String resultCode = mAddFleetMemberResponse.getResultCode();
                if ("100".equals(resultCode)) {
                    // Result code 100 means the join worked; the FleetUpdate with action add
                    // carries the fleet id to subscribers, this activity included.
                    FleetUpdate fleetUpdate = new FleetUpdate();
                    fleetUpdate.setId(id);
                    fleetUpdate.setAction(FleetUpdate.Action.add);
                    EventBus.getDefault().post(fleetUpdate);

                    ToastUtil.showToast(mContext, getString(R.string.joinSuccess));
                } else {
                    ToastUtil.showToast(mContext, mAddFleetMemberResponse.getErrorMessage());
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                ToastUtil.showToast(FleetInterestActivity.this, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null && !isFinishing()) mProgDialog.dismiss();
            }
        });
    }
}
