/*
 * Shows a member's profile page: a RecyclerView whose adapter carries four stacked header views
 * (basic info with follow counts and a follow button, joined fleets, cars, and the post section
 * title) above a pageable list of that member's posts. The profile is taken from the "id" extra
 * or, without one, is the logged-in user. Comparing it with the logged-in user's id picks
 * first-person or "TA" labels, hides or shows the follow button, and decides whether fleet items
 * and cars open in owner mode. Every onResume re-runs initUserInfo, whose callback's onFinish then
 * starts the post, fleet and car requests, so those see the show flags and follow state the
 * homepage response set. All requests go through LmkjHttpUtil with Gson parsing, treat only result
 * code "100" as success, and update views from their callbacks; post paging shares the index field
 * between initDynamic, which resets it, and loadMore, which advances it.
 */
package cn.melsavan.icfw.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.request.carInfoEdit.ListCarRequest;
import cn.melsavan.icfw.domain.response.ListCarResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.activity.BigImgActivity;
import icfw.melsavan.cn.communitylib.activity.FleetInfoActivity;
import icfw.melsavan.cn.communitylib.activity.FleetSignRecordActivity;
import icfw.melsavan.cn.communitylib.activity.FollowListActivity;
import icfw.melsavan.cn.communitylib.adapter.DynamicAdapter;
import icfw.melsavan.cn.communitylib.adapter.MyFleetGridAdapter;
import icfw.melsavan.cn.communitylib.domain.request.CreateFleetSignRequest;
import icfw.melsavan.cn.communitylib.domain.request.CreateFollowRequest;
import icfw.melsavan.cn.communitylib.domain.request.DeleteFollowRequest;
import icfw.melsavan.cn.communitylib.domain.request.ListFleetRequest;
import icfw.melsavan.cn.communitylib.domain.request.ListPostRequest;
import icfw.melsavan.cn.communitylib.domain.request.QueryPersonalHomepageRequest;
import icfw.melsavan.cn.communitylib.domain.response.CreateFleetSignResponse;
import icfw.melsavan.cn.communitylib.domain.response.CreateFollowResponse;
import icfw.melsavan.cn.communitylib.domain.response.DeleteFollowResponse;
import icfw.melsavan.cn.communitylib.domain.response.ListFleetResponse;
import icfw.melsavan.cn.communitylib.domain.response.ListPostResponse;
import icfw.melsavan.cn.communitylib.domain.response.QueryPersonalHomepageResponse;
import icfw.melsavan.cn.communitylib.entity.FleetData;
import icfw.melsavan.cn.communitylib.entity.MemberData;
import icfw.melsavan.cn.communitylib.entity.PostData;
import icfw.melsavan.cn.communitylib.richeditor.ScreenUtils;
import icfw.melsavan.cn.communitylib.widght.SignInSuccessDialog;
import icfw.melsavan.cn.maplib.location.sp.LocationDataHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import utils.JSWebUtil;
import utils.LMImageLoader;
import utils.ToastUtil;

import view.CircleImageView;

/**
 * Acts as its own listener for post taps, post item callbacks, fleet sign buttons and the
 * sign-success dialog's record link, so those adapters and the dialog call straight back into the
 * methods below.
 */
public class MyInfoActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, DynamicAdapter.OnItemCommonListener, MyFleetGridAdapter.OnSignBtnClickListener, SignInSuccessDialog.OnSignRecordClickListener {

    /**
     * Fleets shown in the fleet header; initFleet clears and refills it, setGridView sizes the
     * grid from its length, and it is then passed to gridAdapter.
     */
    List<FleetData> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private DynamicAdapter mAdapter;
    private TextView tv_in;
    private TextView tv_cars;
    private GridView car_gridView;
    private ImageView iv_noData;
    private TextView tv_dynamic;

    private ImageView iv_right1;
    private TextView fans_num;
    private TextView attention_num;
    private CircleImageView avatar;
    private TextView user_name;
    /**
     * Offset of the next post page: initDynamic sets it to the first page's size and loadMore adds
     * each later page's size, e.g. 10, then 10 + 7 = 17. setData also shows it after the post
     * title.
     */
    private int index = 0;
    private TextView attend;
    /**
     * Follow state from the homepage response or a follow/unfollow call: "1" means following, "0"
     * not following; while it is still empty the follow button ignores taps.
     */
    private String hasFollow = "";
    /**
     * The four headers, added to mAdapter in the order 1 to 4: basic info, fleets, cars, post
     * title. Headers 2 and 3 are removed when their lists come back empty or hidden.
     */
    View headerView1, headerView2, headerView3, headerView4;
    private GridView gridView;
    MyFleetGridAdapter gridAdapter;
    MyArrayAdapter arrayAdapter;
    /**
     * Set from the homepage response and null until it arrives; the avatar click checks it before
     * opening the big image.
     */
    MemberData memberData;
    /**
     * Id of the profile shown; compared with the logged-in user's id throughout to switch between
     * own-profile and other-member behaviour.
     */
    private String targetId = "";
    RequestOptions options;
    /**
     * Built in the success path of onSignBtnClick and dismissed in onSignRecordClick.
     */
    SignInSuccessDialog dialog;

    /**
     * Privacy switches from the homepage response, true only when it sends "1". They start as
     * true, so a response that omits them keeps the lists visible, and they hide headers only on
     * another member's page.
     */
    boolean showFleet = true, showCar = true, showPost = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // A profile id in the "id" extra selects another member; without it the logged-in user's
        // own page is shown.
        if (getIntent() != null && getIntent().getStringExtra("id") != null) {
            targetId = getIntent().getStringExtra("id");
        } else {
            targetId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId();
        }
        // Copies the logged-in user's shop id, user id and download URL into Constant's static
        // fields before the adapter is built, since initAdapter passes Constant.DOWNLOAD_URL to
        // DynamicAdapter.
        Constant.SHOP_ID = ArmsUtils.obtainAppComponentFromContext((mContext)).userService().getShopId();
        Constant.USER_ID = ArmsUtils.obtainAppComponentFromContext((mContext)).userService().getUserId();
        Constant.DOWNLOAD_URL = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl();
        // initView must run first: it creates recyclerView, which getHeaderView and the load-more
        // hookup in initAdapter use. No data is requested here; loading waits for onResume.
        initView();
        initAdapter();
    }

    /**
     * The only path into loading; called from every onResume, so coming back to the page reloads
     * profile, posts, fleets and cars.
     */
    private void initData() {
        initUserInfo();
    }

    private void initAdapter() {
        // The adapter starts without data; posts arrive later through setData.
        mAdapter = new DynamicAdapter(Constant.DOWNLOAD_URL, null, true, ScreenUtils.dip2px(mContext, 30));
        // Views inside each header are looked up right after inflation and kept in fields, because
        // the network callbacks write to them directly later.
        headerView3 = getHeaderView(R.layout.header_view_personal_info_cars);
        tv_cars = headerView3.findViewById(R.id.tv_cars);
        car_gridView = headerView3.findViewById(R.id.car_gridView);
        // Two columns, matching the 2 that initCars passes to
        // Common.setListViewHeightBasedOnChildren.
        car_gridView.setNumColumns(2);
        headerView4 = getHeaderView(R.layout.header_view_personal_info_title);
        tv_dynamic = headerView4.findViewById(R.id.tv_dynamic);
        iv_noData = headerView4.findViewById(R.id.iv_noData);
        headerView2 = getHeaderView(R.layout.header_view_personal_info_fleet);
        tv_in = headerView2.findViewById(R.id.tv_in);
        gridView = headerView2.findViewById(R.id.gridView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        headerView1 = getHeaderView(R.layout.header_view_personal_info_basic);
        avatar = headerView1.findViewById(R.id.user_avatar);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyInfoActivity.this, BigImgActivity.class);
                // The intent is built first but only started once the homepage data has supplied a
                // head image path; before that the tap does nothing.
                if (memberData == null) {
                    return;
                }
                intent.putExtra("urlString", memberData.getHead());
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);//由透明变到不透明
            }
        });
        user_name = headerView1.findViewById(R.id.user_name);
        attention_num = headerView1.findViewById(R.id.attention_num);
        // The follow counter and the fans counter below both open FollowListActivity for targetId
        // and differ only in the "flag" extra: "0" here, "1" for fans.
        attention_num.setOnClickListener(new View.OnClickListener() {//关注
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, FollowListActivity.class);
                intent.putExtra("flag", "0");
                intent.putExtra("targetId", targetId);
                startActivity(intent);
            }
        });
        attend = headerView1.findViewById(R.id.attend);
        attend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on the current state: "1" unfollows and "0" follows; any other value,
                // including the initial empty string, ignores the tap.
                if (hasFollow.equals("1")) {
                    deleteGuanZhu();
                } else if (hasFollow.equals("0")) {
                    GuanZhu();
                }
            }
        });
        // isMine is handed to MyFleetGridAdapter below; the same own-profile test hides the follow
        // button and picks first-person or "TA" header titles.
        boolean isMine = false;
        if (targetId.equals(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId())) {
            attend.setVisibility(View.GONE);
            isMine = true;
            tv_in.setText("我加入了");
            tv_dynamic.setText("我的动态");
            tv_cars.setText("我的车辆");
        } else {
            attend.setVisibility(View.VISIBLE);
            tv_in.setText("TA加入了");
            tv_dynamic.setText("TA的动态");
            tv_cars.setText("TA的车辆");
        }
        fans_num = headerView1.findViewById(R.id.fans_num);
        fans_num.setOnClickListener(new View.OnClickListener() {//粉丝
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, FollowListActivity.class);
                intent.putExtra("flag", "1");
                intent.putExtra("targetId", targetId);
                startActivity(intent);
            }
        });
        // Headers are added in display order; removing header 2 or 3 later leaves the others where
        // they are.
        mAdapter.addHeaderView(headerView1);
        mAdapter.addHeaderView(headerView2);
        mAdapter.addHeaderView(headerView3);
        mAdapter.addHeaderView(headerView4);
        // Scrolling to the end calls loadMore; setData answers with loadMoreComplete or
        // loadMoreEnd, and loadMore with loadMoreFail, so the adapter knows whether to ask again.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        mAdapter.closeLoadAnimation();

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemCommonListener(this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });

        // Starts with an empty list; initFleet supplies the fleets after sizing the grid.
        gridAdapter = new MyFleetGridAdapter(this, new ArrayList<>(), isMine);
        gridAdapter.setOnSignBtnClickListener(this);

        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the tapped fleet with the extra "isMine" on the user's own page or "other"
                // otherwise, under request code 13.
                FleetData item = (FleetData) parent.getAdapter().getItem(position);
                Intent intent = new Intent(mContext, FleetInfoActivity.class);
                intent.putExtra("data", (Serializable) item);
                if (targetId.equals(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId())) {
                    intent.putExtra("isMine", true);
                } else {
                    intent.putExtra("other", true);
                }
                startActivityForResult(intent, 13);
            }
        });
    }

    /**
     * Loads targetId's cars and either fills the car header or removes it.
     */
    void initCars() {
        ListCarRequest request = new ListCarRequest();
        request.setUserId(targetId);
        LmkjHttpUtil.post(request, 5 * 1000, new LmkjHttpCallBack() {
                    @Override
                    public void onPreStart() {
                        super.onPreStart();
                    }

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        ListCarResponse listCarResponse = null;
                        try {
                            listCarResponse = ProjectionApplication.getGson().fromJson(response, ListCarResponse.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A body that fails to parse, or has no result code, ends the callback
                        // without any message; the other request callbacks below follow the same
                        // rule.
                        if (listCarResponse == null || listCarResponse.getResultCode() == null) {
                            return;
                        }

                        if ("100".equals(listCarResponse.getResultCode())) {
                            List<CarData> cars = listCarResponse.getOwnCars();
                            // The car header is removed when there are no cars, or when another
                            // member's page has showCar false; e.g. someone else with 2 cars and
                            // showCar false loses the header, while the user's own page keeps it
                            // whatever showCar says.
                            if (cars == null || cars.size() == 0 || (cars != null && cars.size() > 0 && !targetId.equals(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId()) && !showCar)) {
                                mAdapter.removeHeaderView(headerView3);
                            } else {
                                // A new MyArrayAdapter is built for each response over the
                                // returned list, and the click handler below reads the same list
                                // by position.
                                arrayAdapter = new MyArrayAdapter(mContext, cars);
                                car_gridView.setAdapter(arrayAdapter);
                                Common.setListViewHeightBasedOnChildren(car_gridView, 2);
                                car_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Only the profile owner can open a car; taps on another
                                        // member's cars do nothing.
                                        if (!targetId.equals(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId())) {
                                            return;
                                        }
                                        // Passes the car's id, plate and default flag, with "from"
                                        // and the request code both 33.
                                        Intent intent = new Intent(mContext, CarInfoEditActivity.class);
                                        intent.putExtra("carId", cars.get(position).getId());
                                        intent.putExtra("from", 33);
                                        intent.putExtra("carplate", cars.get(position).getPlateNumber());
                                        intent.putExtra("defaultCar", cars.get(position).getDefaultCar());
                                        intent.putExtra("iscreator", true);
                                        startActivityForResult(intent, 33);
                                    }
                                });
                            }

                        } else {
                            ErrorPrompt.showErrorPrompt(listCarResponse.getResultCode(), listCarResponse.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content) {
                        super.onFailure(statusCode, content);
                        ToastUtil.showToast(MyInfoActivity.this, content);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }
        );
    }

    /**
     * Follows targetId for the logged-in user, sending type "riders" with the profile id as refId.
     */
    void GuanZhu() {
        CreateFollowRequest request = new CreateFollowRequest();
        LoginService service = ArmsUtils.obtainAppComponentFromContext(mContext).userService();
        request.setUserId(service.getUserId());
        request.setShopId(service.getShopId());
        request.setRefId(targetId);
        request.setType("riders");
        LmkjHttpUtil.post(request, 5 * 1000, new LmkjHttpCallBack() {
                    @Override
                    public void onPreStart() {
                        super.onPreStart();
                    }

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);

                        CreateFollowResponse createFollowResponse = null;
                        try {
                            createFollowResponse = ProjectionApplication.getGson().fromJson(response, CreateFollowResponse.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (createFollowResponse == null || createFollowResponse.getResultCode() == null) {
                            return;
                        }

                        // On success the button changes at once, then initUserInfo reloads the
                        // counts; that reload also re-runs the post, fleet and car requests from
                        // its onFinish.
                        if ("100".equals(createFollowResponse.getResultCode())) {
                            // hasFollow is updated before the reload returns, so a second tap in
                            // the meantime already unfollows.
                            hasFollow = "1";
                            attend.setText(getString(R.string.attentioned));//已关注
                            attend.setBackground(getResources().getDrawable(R.drawable.shape_corners_gray));
                            Toast.makeText(MyInfoActivity.this, "关注成功", Toast.LENGTH_LONG).show();
                            initUserInfo();
                        } else {
                            ErrorPrompt.showErrorPrompt(createFollowResponse.getResultCode(), createFollowResponse.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content) {
                        super.onFailure(statusCode, content);
                        ToastUtil.showToast(MyInfoActivity.this, content);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }
        );
    }

    /**
     * Counterpart of GuanZhu using a DeleteFollowRequest; success sets hasFollow to "0", restores
     * the add-follow button and reloads through initUserInfo.
     */
    void deleteGuanZhu() {
        DeleteFollowRequest request = new DeleteFollowRequest();
        LoginService service = ArmsUtils.obtainAppComponentFromContext(mContext).userService();
        request.setUserId(service.getUserId());
        request.setShopId(service.getShopId());
        request.setRefId(targetId);
        request.setType("riders");
        LmkjHttpUtil.post(request, 5 * 1000, new LmkjHttpCallBack() {
                    @Override
                    public void onPreStart() {
                        super.onPreStart();
                    }

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);

                        DeleteFollowResponse deleteFollowResponse = null;
                        try {
                            deleteFollowResponse = ProjectionApplication.getGson().fromJson(response, DeleteFollowResponse.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (deleteFollowResponse == null || deleteFollowResponse.getResultCode() == null) {
                            return;
                        }

                        if ("100".equals(deleteFollowResponse.getResultCode())) {
                            hasFollow = "0";
                            attend.setText(getString(R.string.addAttention));
                            attend.setBackground(getResources().getDrawable(R.drawable.shape_corners_body));
                            Toast.makeText(MyInfoActivity.this, "取消了关注", Toast.LENGTH_LONG).show();
                            initUserInfo();
                        } else {
                            ErrorPrompt.showErrorPrompt(deleteFollowResponse.getResultCode(), deleteFollowResponse.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content) {
                        super.onFailure(statusCode, content);
                        ToastUtil.showToast(MyInfoActivity.this, content);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }
        );
    }

    /**
     * Requests the next page of 10 posts written by targetId, starting at index; userId and shopId
     * are the logged-in user's.
     */
    private void loadMore() {
        ListPostRequest listPostRequest = new ListPostRequest();
        LoginService service = ArmsUtils.obtainAppComponentFromContext(mContext).userService();
        listPostRequest.setUserId(service.getUserId());
        listPostRequest.setShopId(service.getShopId());
        listPostRequest.setMethodName("ListPostByMember");
        listPostRequest.setCount(String.valueOf(10));
        listPostRequest.setIndex(String.valueOf(this.index));
        listPostRequest.setPersonalId(targetId);
        LmkjHttpUtil.post(listPostRequest, 10 * 1000, new LmkjHttpCallBack() {
                    @Override
                    public void onPreStart() {
                        super.onPreStart();
                    }

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);

                        ListPostResponse listPostResponse = null;
                        try {
                            listPostResponse = ProjectionApplication.getGson().fromJson(response, ListPostResponse.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Failures here, including an unparsable body, call loadMoreFail so the
                        // adapter leaves its loading state and can request the page again.
                        if (listPostResponse == null || listPostResponse.getResultCode() == null) {
                            mAdapter.loadMoreFail();
                            return;
                        }

                        if ("100".equals(listPostResponse.getResultCode())) {
                            List<PostData> postList = listPostResponse.getPostList();
                            // index advances only when a list arrives; setData then appends it and
                            // ends paging if fewer than 10 came back.
                            if (postList != null) {
                                index += postList.size();
                                setData(false, postList);
                            }
                        } else {
                            mAdapter.loadMoreFail();
                            ErrorPrompt.showErrorPrompt(listPostResponse.getResultCode(), listPostResponse.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content) {
                        super.onFailure(statusCode, content);
                        mAdapter.loadMoreFail();
                        ToastUtil.showToast(MyInfoActivity.this, content);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }
        );
    }

    /**
     * Fetches up to 1000 of targetId's fleets from offset 0 in one request, so the fleet header
     * has no paging.
     */
    private void initFleet() {
        ListFleetRequest request = new ListFleetRequest();
        request.setShopId(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getShopId());
        request.setUserId(targetId);
        request.setCount("1000");
        request.setIndex("0");
        request.setFilterType("1");
        LmkjHttpUtil.post(request, 10 * 1000, new LmkjHttpCallBack() {
                    @Override
                    public void onPreStart() {
                        super.onPreStart();
                    }

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);

                        ListFleetResponse listFleetResponse = null;
                        try {
                            listFleetResponse = ProjectionApplication.getGson().fromJson(response, ListFleetResponse.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (listFleetResponse == null || listFleetResponse.getResultCode() == null) {
                            return;
                        }

                        if ("100".equals(listFleetResponse.getResultCode())) {
                            List<FleetData> listPostResponse = listFleetResponse.getFleets();
                            // Cleared before the check so a reload replaces the old fleets rather
                            // than adding to them.
                            list.clear();
                            // Same rule as for cars: the header is removed when the list is empty,
                            // or on another member's page when showFleet is false.
                            if (listPostResponse == null || listPostResponse.size() == 0 || (listPostResponse != null && listPostResponse.size() > 0 && !targetId.equals(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId()) && !showFleet)) {
                                mAdapter.removeHeaderView(headerView2);
                            } else {
                                list.addAll(listPostResponse);
                                // setGridView reads list.size(), so it runs after addAll and
                                // before the adapter receives the data.
                                setGridView();
                                gridAdapter.setData(list);
                            }
                        } else {
                            ErrorPrompt.showErrorPrompt(listFleetResponse.getResultCode(), listFleetResponse.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content) {
                        super.onFailure(statusCode, content);
                        ToastUtil.showToast(MyInfoActivity.this, content);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }
        );
    }

    /**
     * Loads targetId's homepage as seen by the logged-in user: member profile, privacy switches,
     * follow state and counts.
     */
    private void initUserInfo() {
        QueryPersonalHomepageRequest request = new QueryPersonalHomepageRequest();
        request.setPersonalId(targetId);
        LoginService service = ArmsUtils.obtainAppComponentFromContext(mContext).userService();
        request.setUserId(service.getUserId());
        request.setShopId(service.getShopId());
        LmkjHttpUtil.post(request, 10 * 1000, new LmkjHttpCallBack() {
                    @Override
                    public void onPreStart() {
                        super.onPreStart();
                    }

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);

                        if (MyInfoActivity.this.isFinishing() || MyInfoActivity.this.isDestroyed()) {
                            // 如果页面已经销毁, 直接终止流程
                            return;
                        }

                        QueryPersonalHomepageResponse queryPersonalHomepageResponse = null;
                        try {
                            queryPersonalHomepageResponse = ProjectionApplication.getGson().fromJson(response, QueryPersonalHomepageResponse.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (queryPersonalHomepageResponse == null || queryPersonalHomepageResponse.getResultCode() == null) {
                            return;
                        }

                        if ("100".equals(queryPersonalHomepageResponse.getResultCode())) {
                            // Replaced even when the response has no member, in which case the
                            // name and avatar are left as they were and the avatar tap stays
                            // inert.
                            memberData = queryPersonalHomepageResponse.getMember();

                            // Each switch changes only when its field is present; a missing field
                            // keeps the earlier value.
                            if (queryPersonalHomepageResponse.getShowCar() != null) {
                                showCar = queryPersonalHomepageResponse.getShowCar().equals("1");
                            }
                            if (queryPersonalHomepageResponse.getShowFleet() != null) {
                                showFleet = queryPersonalHomepageResponse.getShowFleet().equals("1");
                            }
                            if (queryPersonalHomepageResponse.getShowPost() != null) {
                                showPost = queryPersonalHomepageResponse.getShowPost().equals("1");
                            }
                            if (queryPersonalHomepageResponse.getHasFollow() != null) {
                                hasFollow = queryPersonalHomepageResponse.getHasFollow();
                            }
                            // The button is redrawn from hasFollow on every load, so it follows
                            // the server after each follow or unfollow.
                            if (hasFollow.equals("1")) {
                                attend.setText(getString(R.string.attentioned));//已关注
                                attend.setBackground(getResources().getDrawable(R.drawable.shape_corners_gray));
                            } else {
                                attend.setText(getString(R.string.addAttention));
                                attend.setBackground(getResources().getDrawable(R.drawable.shape_corners_body));
                            }
                            if (memberData != null) {
                                user_name.setText(memberData.getNickname());
                                options = new RequestOptions()
                                        .error(R.drawable.default_user)
                                        .placeholder(R.drawable.default_user)
                                        .fallback(R.drawable.default_user)
                                        .circleCrop();
                                // The avatar URL is the download URL plus the member's head path,
                                // cropped to a circle, with default_user shown while loading, on
                                // error and for a null model.
                                LMImageLoader.loadImage(MyInfoActivity.this,
                                        ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).
                                                userService().getDownloadUrl() + memberData.getHead(), options, avatar);
                            }
                            attention_num.setText("关注" + queryPersonalHomepageResponse.getFollowCount());
                            fans_num.setText("粉丝" + queryPersonalHomepageResponse.getFansCount());
                        } else {
                            ErrorPrompt.showErrorPrompt(queryPersonalHomepageResponse.getResultCode(), queryPersonalHomepageResponse.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content) {
                        super.onFailure(statusCode, content);
                        ToastUtil.showToast(MyInfoActivity.this, content);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The post, fleet and car requests start only here, at the end of the
                        // homepage call, so their hide checks read the show flags that onSuccess
                        // above set.
                        initDynamic();
                        initFleet();
                        initCars();
                    }
                }
        );
    }

    /**
     * Loads the first page of 10 posts from offset 0 and replaces whatever the list held.
     */
    private void initDynamic() {
        ListPostRequest listPostRequest = new ListPostRequest();
        LoginService service = ArmsUtils.obtainAppComponentFromContext(mContext).userService();
        listPostRequest.setUserId(service.getUserId());
        listPostRequest.setShopId(service.getShopId());
        listPostRequest.setMethodName("ListPostByMember");
        listPostRequest.setCount(String.valueOf(10));
        listPostRequest.setIndex("0");
        listPostRequest.setPersonalId(targetId);
        LmkjHttpUtil.post(listPostRequest, 10 * 1000, new LmkjHttpCallBack() {
                    @Override
                    public void onPreStart() {
                        super.onPreStart();
                    }

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);

                        ListPostResponse listPostResponse = null;
                        try {
                            listPostResponse = ProjectionApplication.getGson().fromJson(response, ListPostResponse.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (listPostResponse == null || listPostResponse.getResultCode() == null) {
                            return;
                        }

                        if ("100".equals(listPostResponse.getResultCode())) {
                            List<PostData> postList = listPostResponse.getPostList();
                            // The no-data image is shown for a null or empty list and hidden
                            // otherwise.
                            if (postList == null || postList.size() == 0) {
                                iv_noData.setVisibility(View.VISIBLE);
                            } else {
                                iv_noData.setVisibility(View.GONE);
                            }
                            if (postList != null) {
                                // Resets index to this page's size, e.g. 10, so the next loadMore
                                // starts at 10; a null list leaves index and the adapter
                                // untouched.
                                index = postList.size();
                                setData(true, postList);
                            }
                        } else {
                            ErrorPrompt.showErrorPrompt(listPostResponse.getResultCode(), listPostResponse.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content) {
                        super.onFailure(statusCode, content);
                        ToastUtil.showToast(MyInfoActivity.this, content);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }
        );
    }

    /**
     * Shared by the first load (isRereshMock true) and paging (false): updates the post title with
     * the loaded count, replaces or appends posts, and tells the adapter whether more may follow.
     */
    private void setData(boolean isRereshMock, List postList) {
        // The caller has already updated index, so the title shows the posts loaded so far, e.g.
        // "(17)" after pages of 10 and 7.
        if (targetId.equals(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId())) {
            tv_dynamic.setText("我的动态(" + index + ")");
        } else {
            tv_dynamic.setText("TA的动态(" + index + ")");
        }

        int size = postList == null ? 0 : postList.size();
        if (isRereshMock) {
            mAdapter.setNewData(postList);
        } else {
            // An empty later page adds nothing but still ends paging below.
            if (size > 0) {
                mAdapter.addData(postList);
            }
        }
        // A page shorter than the request size of 10 counts as the last: 7 posts ends loading,
        // while exactly 10 asks for more even if the next page turns out empty. isRereshMock is
        // passed on as loadMoreEnd's flag.
        if (size < 10) {
            mAdapter.loadMoreEnd(isRereshMock);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private void initView() {
        initTitle();
        recyclerView = $(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Only rows whose adapter position is above the header count get 5 pixels on top; e.g.
        // with a header count of 1, positions 0 and 1 get no gap and position 2 onward get 5.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition > mAdapter.getHeaderLayoutCount()) {
                    outRect.top = 5;
                }
            }
        });
    }

    private void initTitle() {
        // The page title is fixed; the own-versus-other wording lives in the header titles.
        setTitle("个人动态");
        setLeftBack();
        iv_right1 = $(R.id.iv_right1);
        if (targetId.equals(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId())) {
            iv_right1.setVisibility(View.VISIBLE);
        } else {
            iv_right1.setVisibility(View.GONE);
        }
        iv_right1.setVisibility(View.GONE);

    }

    /**
     * Runs the full reload on each return, so changes made on pages opened from here, such as a
     * car edit or fleet sign, appear when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Lays the fleets out as one horizontal row with stretching off: each fleet gets a 125 dp
     * column inside a 129 dp share of the total width. For 3 fleets at density 2.0 the grid is 3 ×
     * 129 × 2 = 774 pixels wide with three 250-pixel columns.
     */
    private void setGridView() {
        int size = list.size();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (size * 129 * density);

        // one horizontal row: every fleet gets its own fixed-width column
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
                ViewGroup.LayoutParams.FILL_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth((int) (125 * density));
        gridView.setHorizontalSpacing(0);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size);

    }

    /**
     * Inflates against recyclerView's parent without attaching, so the header gets layout params
     * for that parent's type; recyclerView must already be set.
     */
    private View getHeaderView(int headerResourceId) {
        return getLayoutInflater().inflate(headerResourceId, (ViewGroup) recyclerView.getParent(), false);
    }

    /**
     * Routes a tapped post to the web page: "topic" posts open as QA with their refId as topicId,
     * all others as COMMUNITY_POST with their own id.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PostData item = (PostData) adapter.getItem(position);
        if (item.getPostType().equals("topic")) {
            ARouter.getInstance().build("/web/JsBaseActivity")
                    .withSerializable("type", JSWebUtil.JS_TYPE.QA)
                    .withSerializable("topicId", item.getRefId())
                    .navigation();
        } else {
            ARouter.getInstance().build("/web/JsBaseActivity")
                    .withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_POST)
                    .withSerializable("communityPostId", item.getId())
                    .navigation();
        }

    }


    /**
     * 签到
     *
     * @param fleetId
     */
    @Override
    public void onSignBtnClick(String fleetId, String name, String head) {
        // Signs the logged-in user into fleetId, sending the current province, city and district
        // joined with no separator as the member position.
        CreateFleetSignRequest request = new CreateFleetSignRequest();
        LoginService service = ArmsUtils.obtainAppComponentFromContext(mContext).userService();
        request.setUserId(service.getUserId());
        request.setShopId(service.getShopId());
        request.setFleetId(fleetId);
        request.setMemberPosition(LocationDataHelper.getCurrentProvince(this) + LocationDataHelper.getCurrentCity(this) + LocationDataHelper.getCurrentDistrict(this));
        LmkjHttpUtil.post(request, 5 * 1000, new LmkjHttpCallBack() {
                    @Override
                    public void onPreStart() {
                        super.onPreStart();
                    }

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);

                        CreateFleetSignResponse createFleetSignResponse = null;
                        try {
                            createFleetSignResponse = Constant.getGson().fromJson(response, CreateFleetSignResponse.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (createFleetSignResponse == null || createFleetSignResponse.getResultCode() == null) {
                            return;
                        }

                        // On success a SignInSuccessDialog is built for this fleet with the
                        // consecutive-day count, and initFleet reloads the fleet grid; other codes
                        // only toast the server message.
                        if ("100".equals(createFleetSignResponse.getResultCode())) {
                            dialog = new SignInSuccessDialog(mContext, fleetId, name, head);
                            dialog.setOnSignRecordClickListener(MyInfoActivity.this);
                            dialog.setNumText("已连续签到" + createFleetSignResponse.getContinueSignDays() + "天");
                            initFleet();
                        } else {
                            Toast.makeText(mContext, createFleetSignResponse.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content) {
                        super.onFailure(statusCode, content);
                        ToastUtil.showToast(MyInfoActivity.this, content);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }
        );
    }

    @Override
    public void onSignRecordClick(String fleetId, String fleetName, String head) {
        // Opens the sign records for the fleet the dialog was built with, then dismisses it; the
        // dialog's listener is set only in onSignBtnClick's success path, so dialog is set
        // whenever this runs.
        Intent intent = new Intent();
        intent.setClass(this, FleetSignRecordActivity.class);
        intent.putExtra("fleetId", fleetId);
        intent.putExtra("fleetName", fleetName);
        intent.putExtra("fleetHead", head);
        startActivity(intent);
        dialog.dismiss();
    }

    @Override
    public void onItemRemove(View view, int position) {

    }

    /**
     * Backs the two-column car grid, one cell per car with its plate and brand logo; it keeps the
     * list from one initCars response and reads it directly in getCount, getItem and getView.
     */
    private class MyArrayAdapter extends BaseAdapter {
        List<CarData> items;

        Context context;

        MyArrayAdapter(Context context, List<CarData> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CarData getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are always 0; the click handler in initCars goes by position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view brings its holder back from its tag; a fresh holder is filled only
            // when a view is inflated.
            ViewHolder viewHolder = new ViewHolder();

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_with_image, parent, false);
                viewHolder.name = convertView.findViewById(R.id.name);
                viewHolder.image = convertView.findViewById(R.id.image);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Null or empty plates are skipped, leaving the text view as it was.
            if (!TextUtils.isEmpty(items.get(position).getPlateNumber())) {
                viewHolder.name.setText(items.get(position).getPlateNumber());
            }

            // Returns before starting an image load once the activity is finishing or destroyed;
            // the plate text has already been set.
            if (isFinishing() || isDestroyed()) {
                // 如果页面已经销毁, 直接终止流程.
                return convertView;
            }

            RequestOptions options = new RequestOptions()
                    .error(R.drawable.default_user)
                    .placeholder(R.drawable.default_user)
                    .fallback(R.drawable.default_user);
            // The logo URL is the download URL plus the car's brand logo path, with default_user
            // as placeholder, error and fallback image.
            LMImageLoader.loadImage(MyInfoActivity.this, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).
                    userService().getDownloadUrl() + items.get(position).getBrandLogo(), options, viewHolder.image);

            return convertView;
        }

        class ViewHolder {
            TextView name;
            ImageView image;
        }

    }
}
