/*
 * Shows one fleet's profile in a list header above a paged, pull-to-refresh list of its posts, and
 * lets the user join or leave the fleet. onCreate resolves the fleet from intent extras. initView
 * then builds the header and adapter and starts initData for the profile, and onCreate calls
 * refresh for the first page of posts. initData, joinFleet and outFleet share the blocking
 * progress dialog, and all three keep the isMine flag and the header button in step. refresh
 * resets the shared index offset, and loadMore advances it page by page.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.melsavan.frame.utils.ArmsUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mikepenz.iconics.view.IconicsCheckableTextView;
import com.mikepenz.iconics.view.IconicsImageView;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.adapter.DynamicAdapter;
import icfw.melsavan.cn.communitylib.domain.request.AddFleetMemberRequest;
import icfw.melsavan.cn.communitylib.domain.request.ExitFleetRequest;
import icfw.melsavan.cn.communitylib.domain.request.GetFleetInfoRequest;
import icfw.melsavan.cn.communitylib.domain.request.ListPostByFleetRequest;
import icfw.melsavan.cn.communitylib.domain.response.AddFleetMemberResponse;
import icfw.melsavan.cn.communitylib.domain.response.ExitFleetResponse;
import icfw.melsavan.cn.communitylib.domain.response.GetFleetInfoResponse;
import icfw.melsavan.cn.communitylib.domain.response.ListPostResponse;
import icfw.melsavan.cn.communitylib.entity.AuthorData;
import icfw.melsavan.cn.communitylib.entity.FleetData;
import icfw.melsavan.cn.communitylib.entity.FleetUpdate;
import icfw.melsavan.cn.communitylib.entity.MemberData;
import icfw.melsavan.cn.communitylib.entity.PostData;
import icfw.melsavan.cn.communitylib.entity.TopicData;
import icfw.melsavan.cn.communitylib.richeditor.ScreenUtils;
import icfw.melsavan.cn.communitylib.widght.AlertFragmentDialog;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import utils.JSWebUtil;
import utils.LMImageLoader;
import utils.LogUtils;
import utils.ToastUtil;

/**
 * Registered with ARouter under this path so other modules can open it by route; the implemented
 * listener interfaces let DynamicAdapter report clicks on posts, topics and mentions back here.
 */
@Route(path = "/community/FleetInfoActivity")
public class FleetInfoActivity extends Activity implements BaseQuickAdapter.OnItemClickListener, DynamicAdapter.OnItemCommonListener,
        Constant.OnTopicClickListener, Constant.OnAtClickListener, Constant.OnFullTextClickListener {

    /**
     * title is the toolbar text; the other views belong to the list header and are assigned in
     * getHeaderView, so they are null until initView has run.
     */
    private TextView title, name, message, tv_location, tv_btn, memberCount;
    private IconicsCheckableTextView titleLeft;
    private IconicsImageView titleRight, iv_memberCount;

    /**
     * Shared by initData, joinFleet and outFleet: each request shows it in onPreStart and
     * dismisses it in onFinish, and onDestroy dismisses it again.
     */
    public ProgressDialog mProgDialog;
    private Context mContext;
    private ImageView avatar;
    private ImageView iv_qrCode;
    private ImageView iv_location;
    private RecyclerView mRecyclerView;
    LinearLayoutManager linearLayoutManager;
    private DynamicAdapter mAdapter;
    SwipeRefreshLayout mSwipeLayout;
    /**
     * Offset of the next page for loadMore: refresh sets it to the first page's size and each
     * loaded page adds its size, e.g. 10 after a full refresh, then 14 after a 4-post page.
     */
    private int index = 0;
    RequestOptions options;
    private final String TAG = getClass().getSimpleName();
    /**
     * Fleet being shown; it starts from the intent and is replaced by the server copy in initData.
     * Every request reads its id, so it must be set before initView runs.
     */
    FleetData fleetData;
    private AlertFragmentDialog alertFragmentDialog;

    /**
     * True when the user counts as a member, which makes the header button leave rather than join.
     * It starts from the intent extra and is then overwritten by initData and by successful join
     * or exit results.
     */
    private boolean isMine = false;

    /**
     * Server timestamp taken from the last successful refresh response.
     */
    private String timestamp = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_fleet_detail_info);
        // A full FleetData extra wins; with only a fleetId extra, a bare FleetData is built so the
        // requests have an id, and the header fills in once initData returns. With neither extra
        // fleetData stays null.
        fleetData = (FleetData) getIntent().getSerializableExtra("data");
        if (fleetData == null) {
            if (getIntent().getStringExtra("fleetId") != null) {
                fleetData = new FleetData(getIntent().getStringExtra("fleetId"), "", "");
            }
        }
        isMine = getIntent().getBooleanExtra("isMine", false);
        // Order matters: the dialog must exist before initView starts initData, and findViewById
        // must run before initView, which uses the toolbar, list and swipe views.
        initProgressDialog();
        findViewById();
        initView();
        // setRefreshing(true) only shows the spinner and does not invoke the refresh listener, so
        // refresh is called directly; refresh's onFinish turns the spinner off.
        mSwipeLayout.setRefreshing(true);
        refresh();
    }

    private void findViewById() {
        title = (TextView) findViewById(R.id.title);
        titleLeft = (IconicsCheckableTextView) findViewById(R.id.titleLeft);
        titleRight = (IconicsImageView) findViewById(R.id.titleRight);
        titleRight.setVisibility(View.GONE);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
    }

    /**
     * 进度Dialog 初始化
     **/
    private void initProgressDialog() {
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage("正在加载中...");
        // Not cancelable, so the user cannot close it with back while a request runs; only a
        // request's onFinish or onDestroy dismisses it.
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    private void initView() {
        title.setText(getString(R.string.fleetDetailInfo));
        titleRight.setVisibility(View.GONE);
        titleLeft.setOnClickListener(view -> finish());
        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.body));

        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Adds an 18-pixel top gap to every item except adapter position 0, which holds the header
        // view added below, so the header sits flush while posts are spaced apart.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = 18;
                }
            }
        });
        // The adapter starts empty; the first page arrives through refresh and setData.
        mAdapter = new DynamicAdapter(Constant.DOWNLOAD_URL, null, true, ScreenUtils.dip2px(this, 30));
        // getHeaderView assigns the header view fields and the image options that initData's
        // callback writes into, so it has to run before initData.
        View headerView = getHeaderView();
        initData();
        mAdapter.addHeaderView(headerView);

        mRecyclerView.setAdapter(mAdapter);

        initRefreshLayout();
        // Fired by the adapter when the list nears its end; refresh disables it while a first page
        // is loading, so a refresh and a load-more request do not run together.
        mAdapter.setOnLoadMoreListener(() -> {
            loadMore();
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnTopicClickListener(this);
        mAdapter.setOnAtClickListener(this);
        mAdapter.setOnItemCommonListener(this);
        mAdapter.setOnFullTextClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Routes by post type: topic posts open the Q&A page with the post's refId as topic id,
        // activity posts open the community activity page with refId, and every other type opens
        // the post page with the post's own id.
        PostData p = (PostData) adapter.getItem(position);
        if (p.getPostType().equals("topic")) {
            ARouter.getInstance().build("/web/JsBaseActivity")
                    .withSerializable("type", JSWebUtil.JS_TYPE.QA)
                    .withString("topicId", ((PostData) adapter.getItem(position)).getRefId())
                    .navigation();
        } else if (p.getPostType().equals("activity")) {
            ARouter.getInstance().build("/web/JsBaseActivity")
                    .withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_ACTIVITY)
                    .withSerializable("communityActivityId", ((PostData) adapter.getItem(position)).getRefId())
                    .navigation();
        } else {
            ARouter.getInstance().build("/web/JsBaseActivity")
                    .withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_POST)
                    .withSerializable("communityPostId", ((PostData) adapter.getItem(position)).getId())
                    .navigation();
        }
    }

    private View getHeaderView() {
        LogUtils.e(TAG, Constant.getGson().toJson(fleetData));
        // Inflated against the RecyclerView's parent with attachToRoot false, so layout params
        // resolve without attaching; the adapter attaches it as the header.
        View view = getLayoutInflater().inflate(R.layout.friend_detail_info_header_layout, (ViewGroup) mRecyclerView.getParent(), false);
        name = view.findViewById(R.id.name);
        avatar = view.findViewById(R.id.avatar);
        tv_btn = view.findViewById(R.id.tv_btn);
        iv_location = view.findViewById(R.id.iv_location);
        tv_location = view.findViewById(R.id.tv_location);
        message = view.findViewById(R.id.message);
        iv_memberCount = view.findViewById(R.id.iv_memberCount);
        memberCount = view.findViewById(R.id.memberCount);
        iv_qrCode = view.findViewById(R.id.iv_qrCode);
        layout_memberCount = view.findViewById(R.id.layout_memberCount);
        // Circle-cropped avatar with the default user image while loading, on error and for a null
        // model; kept in a field because initData reuses it.
        options =
                new RequestOptions()
                        .error(R.drawable.default_user)
                        .placeholder(R.drawable.default_user)
                        .fallback(R.drawable.default_user)
                        .circleCrop();
        // Pre-fills from the intent's fleet so the header shows something before initData's
        // response arrives.
        if (fleetData != null) {
            if (!TextUtils.isEmpty(fleetData.getName())) {
                name.setText(fleetData.getName());
            }
            if (!TextUtils.isEmpty(fleetData.getLocation())) {
                iv_location.setVisibility(View.VISIBLE);
                tv_location.setVisibility(View.VISIBLE);
                tv_location.setText(fleetData.getLocation());
            } else {
                tv_location.setVisibility(View.GONE);
                iv_location.setVisibility(View.GONE);
            }
            // The head value is appended to DOWNLOAD_URL by plain concatenation to form the image
            // address.
            if (!TextUtils.isEmpty(fleetData.getHead())) {
                LMImageLoader.loadImage(mContext, Constant.DOWNLOAD_URL + fleetData.getHead(), options, avatar);
            }

            if (!TextUtils.isEmpty(fleetData.getRemark())) {
                message.setText(fleetData.getRemark());
            } else {
                message.setVisibility(View.GONE);
            }
            // Unlike initData, an empty count here leaves the layout's default text instead of
            // writing "0".
            if (!TextUtils.isEmpty(fleetData.getMemberCount())) {
                memberCount.setText(fleetData.getMemberCount());
            }
        }
        // The "other" extra hides the button entirely; otherwise isMine picks exit (plain text, no
        // background) or join (white text on the rounded body-colored shape).
        if (getIntent() != null && getIntent().getBooleanExtra("other", false)) {
            tv_btn.setVisibility(View.GONE);
        } else if (isMine) {
            tv_btn.setText("退出");
            tv_btn.setTextColor(getResources().getColor(R.color.text_color_5));
            tv_btn.setBackgroundResource(0);
        } else {
            tv_btn.setText("加入");
            tv_btn.setTextColor(getResources().getColor(R.color.white));
            tv_btn.setBackgroundResource(R.drawable.shape_corners_body);
        }
        // isMine is read at click time, so later changes by initData, joinFleet or outFleet switch
        // the action without binding a new listener.
        tv_btn.setOnClickListener(view1 -> {
            if (isMine) {
                showOutDialog();
            } else {
                joinFleet();
            }
        });
        return view;
    }

    private void showOutDialog() {
        // Reuses a dialog that is still held; the confirm handler clears the field, so the next
        // tap after a confirm builds a fresh one.
        if (alertFragmentDialog == null) {
            alertFragmentDialog = new AlertFragmentDialog();
        }
        alertFragmentDialog.setTitleString("是否确定退出车友会");
        alertFragmentDialog.setCanceledOnTouchOutside(true);
        // The dialog is dismissed and released before outFleet starts, so it is not on screen
        // while the exit request runs.
        alertFragmentDialog.setOnClickListener(view -> {
            alertFragmentDialog.dismiss();
            alertFragmentDialog = null;
            outFleet();
        });
        alertFragmentDialog.show(getFragmentManager(), "alertFragmentDialog");
    }

    private void initRefreshLayout() {
        mSwipeLayout.setOnRefreshListener(() -> {
            refresh();
        });
    }

    /**
     * Header row holding the member count; assigned in getHeaderView and given its click listener
     * by initData once the member list is known.
     */
    LinearLayout layout_memberCount;

    private void initData() {
        GetFleetInfoRequest request = new GetFleetInfoRequest();
        // Builds the profile request from the app component's user service (shop and user ids)
        // plus the fleet id.
        request.setClientType("0");
        request.setShopId(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getShopId());
        request.setUserId(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId());
        request.setFleetId(fleetData.getId());

        // Result code "100" marks success; an unparsable body, a missing code or any other code
        // hides the join/exit button.
        LmkjHttpUtil.post(request, 5000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mProgDialog != null && !isFinishing()) mProgDialog.show();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                GetFleetInfoResponse response = null;
                try {
                    response = Constant.getGson().fromJson(result, GetFleetInfoResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {
                        // The server copy replaces fleetData, so later requests and the click
                        // listeners below use its id, QR code and members.
                        fleetData = response.getFleet();
                        if (fleetData != null) {
                            if (!TextUtils.isEmpty(fleetData.getName())) {
                                name.setText(fleetData.getName());
                            }
                            if (!TextUtils.isEmpty(fleetData.getLocation())) {
                                iv_location.setVisibility(View.VISIBLE);
                                tv_location.setVisibility(View.VISIBLE);
                                tv_location.setText(fleetData.getLocation());
                            } else {
                                tv_location.setVisibility(View.GONE);
                                iv_location.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(fleetData.getHead())) {
                                LMImageLoader.loadImage(mContext, Constant.DOWNLOAD_URL + fleetData.getHead(), options, avatar);
                            }

                            if (!TextUtils.isEmpty(fleetData.getRemark())) {
                                message.setText(fleetData.getRemark());
                            } else {
                                message.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(fleetData.getMemberCount())) {
                                memberCount.setText(fleetData.getMemberCount());
                            } else {
                                // An empty count shows "0" here, so the header never keeps stale
                                // text after a reload.
                                memberCount.setText("0");
                            }
                            // Opens the QR code image in BigImgActivity with a fade transition;
                            // fleetData is read at click time, so a later reload changes which
                            // image opens.
                            iv_qrCode.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent();
                                    intent.setClass(FleetInfoActivity.this, BigImgActivity.class);
                                    if (fleetData == null){
                                        return;
                                    }
                                    intent.putExtra("urlString", fleetData.getQrCode());
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                }
                            });
                            // 车友会成员列表
                            View.OnClickListener listener =new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // 车友会成员列表
                                    List<MemberData> memberDataList = fleetData.getMembers();
                                    // Nothing opens when the member list is missing or empty;
                                    // otherwise the list travels as a Serializable extra together
                                    // with a from value of 201, and the cast requires the runtime
                                    // list object to implement Serializable.
                                    if (memberDataList != null && memberDataList.size()>0){
                                        Intent memberListActivity = new Intent();
                                        memberListActivity.setClass(mContext, MemberListActivity.class);
                                        memberListActivity.putExtra("memberList", (Serializable) memberDataList);
                                        memberListActivity.putExtra("from", 201);
                                        startActivity(memberListActivity);
                                    }
                                }
                            };
                            layout_memberCount.setOnClickListener(listener);

                            // Membership now comes from the server: type "2" means not a member
                            // and shows join, while any other or empty type counts as member and
                            // shows exit. This overrides the isMine extra from the intent.
                            if (getIntent() != null && getIntent().getBooleanExtra("other", false)) {
                                tv_btn.setVisibility(View.GONE);
                            } else if (!TextUtils.isEmpty(fleetData.getType()) && fleetData.getType().equals("2")) {
                                isMine = false;
                                tv_btn.setText("加入");
                                tv_btn.setTextColor(getResources().getColor(R.color.white));
                                tv_btn.setBackgroundResource(R.drawable.shape_corners_body);
                            } else {
                                isMine = true;
                                tv_btn.setText("退出");
                                tv_btn.setTextColor(getResources().getColor(R.color.text_color_5));
                                tv_btn.setBackgroundResource(0);
                            }

                        } else {
                            // Reached when a success response carries no fleet; the toast shows
                            // the result code.
                            Toast.makeText(FleetInfoActivity.this, response.getResultCode(),
                                    Toast.LENGTH_LONG).show();
                        }

                    } else {
                        tv_btn.setVisibility(View.GONE);
                    }
                } else {
                    tv_btn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Shows a fixed service-error message rather than the callback's strMsg.
                ToastUtil.showToast(FleetInfoActivity.this, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The isFinishing check keeps the dialog untouched once the activity has begun
                // closing.
                if (mProgDialog != null && !isFinishing()) {
                    mProgDialog.dismiss();
                }
            }
        });
    }

    private void refresh() {
        LogUtils.e(TAG, "refresh()");
        //请求数据过程中禁止上拉加载更多
        mAdapter.setEnableLoadMore(false);
        ListPostByFleetRequest request = new ListPostByFleetRequest();
        request.setShopId(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getShopId());
        request.setUserId(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId());
        // First page: offset 0, 10 posts, filter type "1" and an empty type; loadMore asks with
        // filter type "0" and type "fleet" instead.
        request.setCount(String.valueOf(10));
        request.setIndex("0");
        request.setFilterType("1");
        request.setType("");
        request.setFleetId(fleetData.getId());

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
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {
                        List<PostData> list = response.getPostList();
                        if (list != null) {
                            // A refresh restarts paging, so index is reset to the first page's
                            // size rather than added to.
                            index = list.size();
                            setData(true, list);
                        }
                        timestamp = response.getTimestamp();
                    } else {
                        // An error code keeps the current list and only shows the server's error
                        // message; a null or unparsable response changes nothing.
                        Toast.makeText(FleetInfoActivity.this, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(FleetInfoActivity.this, strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                //允许上拉加载更多
                mAdapter.setEnableLoadMore(true);
                //停止刷新动画
                mSwipeLayout.setRefreshing(false);
            }
        });
    }

    private void loadMore() {
        ListPostByFleetRequest request = new ListPostByFleetRequest();
        request.setShopId(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getShopId());
        request.setUserId(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId());
        request.setCount(String.valueOf(10));
        // Resumes at the offset already loaded, e.g. index 10 after a refresh that returned 10
        // posts.
        request.setIndex(String.valueOf(index));
        request.setFilterType("0");
        request.setFleetId(fleetData.getId());
        request.setType("fleet");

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
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {
                        List<PostData> list = response.getPostList();
                        if (list != null) {
                            // Accumulates the offset: 10 + 4 = 14 is what the next request asks
                            // for.
                            index = index + list.size();
                            setData(false, list);
                        }
                    } else {
                        Toast.makeText(mContext, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                        // loadMoreFail puts the adapter's footer into its failed state so the user
                        // can retry, instead of leaving it loading.
                        mAdapter.loadMoreFail();
                    }
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(mContext, strMsg);
                mAdapter.loadMoreFail();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Pages hold 10 posts, matching the requested count, so a shorter page means no more data.
     * Example: refresh with 7 posts replaces the list and calls loadMoreEnd(true), which hides the
     * end footer; loadMore with 10 posts appends them and calls loadMoreComplete, so the next
     * scroll loads again.
     */
    private void setData(boolean isRefresh, List data) {
        // Null data counts as zero and so ends paging; an empty load-more page adds nothing but
        // still ends paging.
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

    private void joinFleet() {
        AddFleetMemberRequest request = new AddFleetMemberRequest();
        request.setShopId(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getShopId());
        request.setUserId(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId());
        // On success the button flips to exit right away, before the follow-up initData reload
        // returns.
        request.setFleetId(fleetData.getId());

        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mProgDialog != null && !isFinishing()) mProgDialog.show();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                AddFleetMemberResponse response = null;
                try {
                    response = Constant.getGson().fromJson(result, AddFleetMemberResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {
                        Toast.makeText(FleetInfoActivity.this, "加入成功",
                                Toast.LENGTH_LONG).show();
                        tv_btn.setText("退出");
                        tv_btn.setTextColor(getResources().getColor(R.color.text_color_5));
                        tv_btn.setBackgroundResource(0);
                        isMine = true;
                        // Posts the fleet id with the add action on the default EventBus for any
                        // subscriber, then calls initData so the member count and type follow the
                        // server.
                        FleetUpdate fleetUpdate = new FleetUpdate();
                        fleetUpdate.setId(fleetData.getId());
                        fleetUpdate.setAction(FleetUpdate.Action.add);
                        EventBus.getDefault().post(fleetUpdate);
                        initData();
                    } else {
                        // A non-success code is shown raw; an unparsable response or missing code
                        // shows nothing, and the button stays as it was.
                        Toast.makeText(FleetInfoActivity.this, response.getResultCode(),
                                Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(FleetInfoActivity.this, "服务错误");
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
     * Reached only through the confirm dialog in showOutDialog; it mirrors joinFleet, flipping the
     * button to join and posting the out action on success.
     */
    private void outFleet() {
        ExitFleetRequest request = new ExitFleetRequest();
        request.setShopId(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getShopId());
        request.setUserId(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId());
        request.setFleetId(fleetData.getId());

        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mProgDialog != null && !isFinishing()) mProgDialog.show();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ExitFleetResponse response = null;
                try {
                    response = Constant.getGson().fromJson(result, ExitFleetResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {
                        Toast.makeText(FleetInfoActivity.this, "退出成功",
                                Toast.LENGTH_LONG).show();
                        tv_btn.setText("加入");
                        tv_btn.setTextColor(getResources().getColor(R.color.white));
                        tv_btn.setBackgroundResource(R.drawable.shape_corners_body);
                        isMine = false;
                        FleetUpdate fleetUpdate = new FleetUpdate();
                        fleetUpdate.setId(fleetData.getId());
                        fleetUpdate.setAction(FleetUpdate.Action.out);
                        EventBus.getDefault().post(fleetUpdate);
                        initData();
                    } else {
                        Toast.makeText(FleetInfoActivity.this, response.getResultCode(),
                                Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(FleetInfoActivity.this, "服务错误");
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses both dialogs so no dialog window outlives the activity; a request that
        // finishes later skips the progress dialog through its isFinishing check.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        if (alertFragmentDialog != null){
            alertFragmentDialog.dismiss();
            alertFragmentDialog = null;
        }
    }

    @Override
    public void onTopicClick(TopicData topic) {
        // Topics without an id are ignored; otherwise the Q&A page opens the same way onItemClick
        // opens topic posts.
        if (topic == null || TextUtils.isEmpty(topic.getId())) return;
        ARouter.getInstance().build("/web/JsBaseActivity")
                .withSerializable("type", JSWebUtil.JS_TYPE.QA)
                .withSerializable("topicId", topic.getId())
                .navigation();
    }

    @Override
    public void onAtClick(AuthorData author) {
        if (author == null || TextUtils.isEmpty(author.getId())) return;
        // Opens a profile through the implicit action "startmyinfo" with the author's id; if no
        // installed activity handles that action, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent("startmyinfo");
        intent.putExtra("id", author.getId());
        startActivity(intent);
    }

    @Override
    public void onItemRemove(View view, int position) {

    }

    @Override
    public void onFullTextClick(PostData postData) {

    }
}
