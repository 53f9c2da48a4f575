/*
 * Shows a paged, pull-to-refresh list of fleet activities. onCreateView builds the view once and
 * starts refresh, which fetches page 1 in pages of 10. The adapter's load-more hook calls
 * loadMore, which fetches the next page and steps page back by one on every failure. Both paths
 * feed setData, which fills or appends the list and tells the adapter whether more pages remain.
 * checkNoDatas shows or hides a lazily inflated empty-state view. An EventBus subscription re-runs
 * refresh when a matching RefreshEvent arrives, and tapping a row routes to a web page for that
 * activity.
 */
package icfw.melsavan.cn.communitylib.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import icfw.melsavan.cn.communitylib.adapter.ActivityAdapter;
import icfw.melsavan.cn.communitylib.domain.request.ListFleetActivityRequest;
import icfw.melsavan.cn.communitylib.domain.response.ListFleetActivityResponse;
import icfw.melsavan.cn.communitylib.entity.FleetActivityData;
import icfw.melsavan.cn.communitylib.entity.Pageable;
import icfw.melsavan.cn.communitylib.entity.RefreshEvent;
import icfw.melsavan.cn.communitylib.richeditor.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.JSWebUtil;
import utils.ToastUtil;

/**
 * 活动
 */
public class ActivityFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener{
    private View view;
    /**
     * A weak handle to the built view that outlives a single onCreateView call. While it still
     * resolves, the view is reused instead of being rebuilt.
     */
    protected WeakReference<View> mRootView;
    /**
     * Set to null after its one inflate, because a ViewStub can be inflated only once; from then
     * on inflated_nodata is toggled instead.
     */
    private ViewStub stubNoData = null;
    private View inflated_nodata = null;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private ActivityAdapter mAdapter;
    /**
     * The 1-based page that was last requested. refresh resets it to 1, and loadMore raises it
     * before sending and lowers it again on failure.
     */
    private int page = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is tied to the fragment's lifetime, not its view's, so the subscriber stays
        // active across view re-creation until onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Builds the view and fires the first refresh only when there is no view yet or the weak
        // reference has been cleared.
        if (mRootView == null || mRootView.get() == null) {
            // Inflated with no parent, which is why the else branch below must detach a reused
            // view from any old parent before it is returned again.
            view = inflater.inflate(R.layout.lib_activity_fragment, null);
            mRootView = new WeakReference<View>(view);
            findViewById();
            initView();
            initAdapter();
            initRefreshLayout();
            // The spinner is turned on by hand because a programmatic refresh does not trigger it;
            // onFinish in refresh turns it back off.
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        } else {
            // A view can have only one parent, so a reused root is removed from its previous
            // container before the framework attaches it again.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        // In the reuse branch this returns the view field kept from the earlier call; that is the
        // same object that mRootView points to.
        return view;
    }
    private void findViewById() {
        stubNoData=(ViewStub) view.findViewById(R.id.stub_nodata);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }
    private void initView(){
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.body));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Puts an 18-pixel gap above every row except the one at adapter position 0, so
                // the list starts flush with the top.
                if(parent.getChildAdapterPosition(view)!=0) {
                    outRect.top = 18;
                }
            }
        });
    }
    private void initAdapter(){
        // Casts the host activity to Constant.CommonStatus to get the download URL, so the
        // fragment must be hosted by an activity that implements it or this throws. The last
        // argument converts 30 dp to pixels for the current screen.
        mAdapter = new ActivityAdapter(((Constant.CommonStatus)getActivity()).getDOWNLOAD_URL(),null, ScreenUtils.dip2px(getActivity(),30.0F));
        // Binding to mRecyclerView lets the adapter ask for more items when the list scrolls to
        // its end.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();

            }
        },mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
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
     * Always starts again from page 1 with a page size of 10. The shop and user come from
     * Constant, and the fleet id is sent as an empty string.
     */
    private void refresh(){
        page=1;
        Pageable pageable = new Pageable();
        pageable.setPageNumber(""+page);
        pageable.setPageSize(String.valueOf(10));
        ListFleetActivityRequest request = new ListFleetActivityRequest();
        request.setShopId(Constant.SHOP_ID);
        request.setUserId(Constant.USER_ID);
        request.setPageable(pageable);
        request.setFleetId("");
        request.setClientType("0");
        LmkjHttpUtil.post(request, 10 * 1000,new LmkjHttpCallBack(){
            @Override
            public void onPreStart() {
                super.onPreStart();

            }
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ListFleetActivityResponse response = null;
                try {
                    // A malformed body is caught here and leaves response null, which then falls
                    // through to the empty-state branch.
                    response = Constant.getGson().fromJson(t, ListFleetActivityResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null && response.getResultCode() != null) {
                    // Only result code "100" counts as success. Any other code is shown to the
                    // user as a toast of the raw code.
                    if("100".equals(response.getResultCode())) {
                        List<FleetActivityData> activityList = response.getActivityList();
                        // A null list leaves the adapter's current rows in place, while
                        // checkNoDatas(null) below still shows the empty-state view.
                        if (activityList != null) {
                            setData(true, activityList);
                        }
                        checkNoDatas(activityList);
                    }else{
                        checkNoDatas(null);
                        ToastUtil.showToast(getActivity(), response.getResultCode(), Toast.LENGTH_LONG);
                    }
                }else {
                    checkNoDatas(null);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(getActivity(),strMsg);
                checkNoDatas(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure alike, so load-more is re-enabled and the spinner
                // is stopped whatever the outcome.
                mAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

    }
    /**
     * Sends the same request as refresh, but for the next page. page is raised before sending; for
     * example, going from page 2 asks for page 3, and if that fails page drops back to 2, so the
     * next attempt asks for 3 again.
     */
    private void loadMore(){
        page+=1;
        Pageable pageable = new Pageable();
        pageable.setPageNumber(""+page);
        pageable.setPageSize(String.valueOf(10));
        ListFleetActivityRequest request = new ListFleetActivityRequest();
        request.setShopId(Constant.SHOP_ID);
        request.setUserId(Constant.USER_ID);
        request.setPageable(pageable);
        request.setFleetId("");
        request.setClientType("0");
        LmkjHttpUtil.post(request, 10 * 1000,new LmkjHttpCallBack(){
            @Override
            public void onPreStart() {
                super.onPreStart();

            }
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ListFleetActivityResponse response = null;
                try {
                    response = Constant.getGson().fromJson(t, ListFleetActivityResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(response!=null&&response.getResultCode()!=null) {
                    if("100".equals(response.getResultCode())) {
                        List<FleetActivityData> activityList = response.getActivityList();
                        if (activityList != null) {
                            setData(false, activityList);
                        } else {
                            // A success code with no list is handled as a failure, so the page
                            // counter is rolled back and the adapter offers a retry.
                            page-=1;
                            mAdapter.loadMoreFail();
                        }
                    }else{
                        page-=1;
                        mAdapter.loadMoreFail();
                        ToastUtil.showToast(getActivity(), response.getResultCode(), Toast.LENGTH_LONG);
                    }
                } else {
                    page-=1;
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Unlike refresh, this shows a fixed message rather than the failure text passed
                // in.
                ToastUtil.showToast(getActivity(),"服务错误");
                page-=1;
                mAdapter.loadMoreFail();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
    /**
     * A non-empty list hides the empty-state view if it exists. A null or empty list inflates the
     * stub on first use, sets its text to the no-activity string, and only toggles visibility on
     * later calls. The first check skips all of this once the fragment is detached, since network
     * callbacks can arrive after that.
     */
    private void checkNoDatas(List<FleetActivityData> list){
        if(getActivity() != null && isAdded()) {
            if (list != null && list.size() > 0) {
                if (inflated_nodata != null)
                    inflated_nodata.setVisibility(View.GONE);
            } else {
                if (stubNoData != null) {
                    stubNoData.inflate();
                    inflated_nodata = view.findViewById(R.id.inflated_nodata);
                    if(view.findViewById(R.id.nodataText)!=null)
                        ((TextView) view.findViewById(R.id.nodataText)).setText(getString(R.string.noActivity));
                    stubNoData = null;
                } else if (inflated_nodata != null)
                    inflated_nodata.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * A page shorter than 10 items is taken as the last page. For example, a refresh that returns
     * 7 items calls setNewData and then loadMoreEnd(true), while a load-more that returns 10 items
     * appends them and calls loadMoreComplete so that another page can be requested.
     */
    private void setData(boolean isRefresh, List data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // Replaces all rows, so a refresh discards items added by earlier load-more calls.
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < 10) {
            // The isRefresh flag is passed to loadMoreEnd as its single argument, so a short first
            // page and a short appended page end load-more with different flag values.
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked row's data supplies the activity id sent to the routed web page, together
        // with a type that marks it as a community activity.
        FleetActivityData activityData = mAdapter.getItem(position);
        ARouter.getInstance()
                .build("/web/JsBaseActivity")
                .withSerializable("type",JSWebUtil.JS_TYPE.COMMUNITY_ACTIVITY)
                .withSerializable("communityActivityId", activityData.getId())
                .navigation();
    }
    /**
     * Delivered on the main thread, so refresh can touch views directly. Only tags equal to "活动"
     * or "问答" trigger a reload; other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if(event.getTag().equals("活动")||event.getTag().equals("问答")){
            refresh();
        }
    }

}
