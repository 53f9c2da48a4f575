/*
 * Runs one search screen in three modes, chosen in initView from the "from" intent extra: inviting
 * friends into a group, searching groups, or searching friends (the default, which starts on a
 * nearby-friends list). The screen builds a SearchFriendRequest from the keyword and filter labels
 * and hands it to the presenter. The presenter answers through the view callbacks at the bottom,
 * which refill the shared lists and push them into the adapters. Filter state lives in the label
 * texts: any label containing UNLIMITED_STRING means "no filter" and is sent as an empty string.
 * QR scans are parsed by checkResult inside onActivityResult, and add/delete results from child
 * screens are passed back to the caller before this screen finishes.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CarConditionGridAdapter;
import cn.melsavan.icfw.adapter.InviteFriendJoinGroupExpandableAdapter;
import cn.melsavan.icfw.adapter.NearByFriendAdapter;
import cn.melsavan.icfw.adapter.SearchGroupResultListAdapter;
import cn.melsavan.icfw.adapter.SearchUserResultListAdapter;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.request.friends.SearchFriendRequest;
import cn.melsavan.icfw.domain.response.CarBrandData;
import cn.melsavan.icfw.domain.response.FleetData;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.ui.MyWheelDialog;
import cn.melsavan.icfw.user.UserContract;
import cn.melsavan.icfw.user.dataSource.UserRepository;
import cn.melsavan.icfw.user.dataSource.localData.UserLocalDataSource;
import cn.melsavan.icfw.user.dataSource.remoteData.UserRemoteDataSource;
import cn.melsavan.icfw.user.presenter.SearchUserOrGroupAtyPresenter;
import cn.melsavan.icfw.utils.DensityUtil;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.baidu.mapapi.radar.RadarNearbyInfo;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.zxing.activity.CaptureActivity;

import icfw.melsavan.cn.maplib.location.sp.LocationDataHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

public class SearchUserOrGroupActivity extends BaseActivity implements InviteFriendJoinGroupExpandableAdapter.InviteExpandableInterface, MyWheelDialog.OnMyWheelDialogClickListener, UserContract.ISearchUserOrGroupAtyView {

    // Constants

    private static final String TAG = SearchUserOrGroupActivity.class.getSimpleName();

    /**
     * Marks an unset wheel-dialog value. onOkClick compares values with it and removes its first
     * character from the combined location text.
     */
    private final static String DEFAULT_STRING = "-";
    /**
     * Localized "no limit" prefix, read from resources in onCreate, so it cannot be a static
     * constant. It must be set before initView, because every filter label starts as this prefix
     * plus a field name.
     */
    private String UNLIMITED_STRING;

    /**
     * The three levels of the car picker are 1, 2 and 3. currentCarCondition starts at 0, which
     * matches none of them, so a confirm before any level is opened only logs an error.
     */
    private static final int CAR_CONDITION_BRAND = 1;
    private static final int CAR_CONDITION_SERIES = CAR_CONDITION_BRAND + 1;
    private static final int CAR_CONDITION_MODELS = CAR_CONDITION_BRAND + 2;

    // Widgets
    private ImageButton actionBtn;

    /**
     * Header above the results. It reads "searching friends around" in the nearby mode and is
     * switched to "search result" when the action button is pressed.
     */
    private TextView serachResult;

    // 显示 搜索条件设置
    private LinearLayout serachConditionArrowLayout;
    /**
     * The arrow's tag holds the panel state. "expand" means the condition panel is open, and ""
     * means it is closed.
     */
    private ImageView serachConditionArrow;

    // 搜索的条件的布局
    private LinearLayout serachConditionLayout;
    private EditText keyword;       // 关键字
    private TextView location;      // 位置
    private TextView gender;        // 性别
    private TextView age;           // 年龄
    private TextView brand;         // 车品牌
    private TextView series;        // 车系
    private TextView models;        // 车型

    // 搜索结果布局
    private LinearLayout serachResultLayout;
    private TextView noData;     //没有数据的提示

    /**
     * Only one of these two lists is visible at a time. The expandable list is used in invite
     * mode, and the plain list is used for group and friend results.
     */
    private ExpandableListView resultExpandableListView;
    private ListView resultListView;
    private SearchUserResultListAdapter userResultAdapter;
    private InviteFriendJoinGroupExpandableAdapter inviteFriendAdapter;
    private SearchGroupResultListAdapter groupResultAdapter;
    private NearByFriendAdapter nearByFriendAdapter;

    // 车品牌搜索相关的布局
    private LinearLayout marginLayout;
    /**
     * The visibility of these small marker views records which car picker level is open. The click
     * handlers read it back to decide whether a tap opens a level or closes it.
     */
    private View marginBrand;
    private View marginSeries;
    private View marginModels;
    private LinearLayout carConditionLayout;
    private GridView conditionGridView;
    private TextView conditionTV;
    private EditText conditionET;
    private TextView conditionAction;

    /**
     * Backs the grid for every car level. Its data is always conditionDatas, with UNLIMITED_STRING
     * at position 0.
     */
    private CarConditionGridAdapter conditionAdapter;

    // 搜索条件dialog
    MyWheelDialog chooseCityDialog;
    MyWheelDialog chooseAgeDialog;
    MyWheelDialog chooseGenderDialog;

    // Local Data
    private static final int SEARCH_INVITE_FRIEND = 415;
    /**
     * Mode tags compared only against searchType. The group value is also reused as the "from"
     * extra and request code in onGetFleetInfoFinished.
     */
    private static final int SEARCH_FRIEND = 409;
    private static final int SEARCH_GROUP = 413;
    /**
     * Set once in initView from the "from" extra. The action button and list-item handlers branch
     * on it.
     */
    private int searchType;

    // 从服务器获取的数据
    private List<MemberData> userDatas = new ArrayList<MemberData>();
    private List<RadarNearbyInfo> nearByFriendDatas = new ArrayList<RadarNearbyInfo>();
    /**
     * True while the friend-mode list shows nearby users. The action button clears it, and from
     * then on a list tap opens entries from userDatas instead of looking up a nearby user id.
     */
    private boolean NearBySearchFlag = true;
    /**
     * Group results read by the list click handler. Position N in the list maps directly to
     * groupDatas.get(N).
     */
    private List<FleetData> groupDatas = new ArrayList<FleetData>();

    // 车品牌数据
    private List<String> conditionDatas = new ArrayList<String>();
    // 当前车品牌设置状态
    private int currentCarCondition;

    // Data for filter
    protected String currentProviceName = DEFAULT_STRING;
    /**
     * Seeded in initView from the stored current location. Each time the location dialog is opened
     * it is pre-set from these fields, and onOkClick updates them.
     */
    protected String currentCityName = DEFAULT_STRING;
    protected String currentDistrictName = DEFAULT_STRING;

    /**
     * Start as "-", meaning unset, and are replaced by onOkClick. Only the display labels, not
     * these fields, feed the search requests.
     */
    protected String currentAgeFrom = DEFAULT_STRING;
    protected String currentAgeTo = DEFAULT_STRING;
    protected String currentGender = DEFAULT_STRING;

    /**
     * Assigned only in setPresenter. Every search and load call below dereferences it, so it must
     * be set before any click reaches those methods.
     */
    public UserContract.ISearchUserOrGroupAtyPresenter presenter;

    // Override: Activity lifecycle
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the soft keyboard when a press lands outside the focused EditText, or when focus
        // sits on something that is not an EditText. The event is still dispatched normally
        // afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();    //    获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            if (v != null) {

                boolean falg = false;
                if (v instanceof EditText) {

                    // Screen position of the focused field within the window. For example, a field
                    // at (40,300) sized 200x60 counts as touched only for 40<x<240 and 300<y<360.
                    int location[] = {0, 0};
                    // 获取焦点 Input View 形状、位置信息
                    v.getLocationInWindow(location);
                    int top = location[1];
                    int bottom = top + v.getHeight();
                    int left = location[0];
                    int right = left + v.getWidth();
                    // The comparisons are strict, so a press exactly on the field's edge counts as
                    // outside and hides the keyboard.
                    if (!(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom)) {
                        // 触摸在输入框之外，需要关闭软键盘
                        falg = true;
                    }
                } else {
                    // Focus on a non-EditText view always leads to hiding the keyboard on the next
                    // press.
                    falg = true;
                }

                if (falg) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // Uses the focused view's window token. The flag 0 requests no special
                        // hide behaviour.
                        imm.hideSoftInputFromWindow(v.getWindowToken(),
                                0);
                    }
                }
            }
            // Only press events take this branch. They go through the standard Activity dispatch
            // after the keyboard check.
            return super.dispatchTouchEvent(ev);
        }

        // Every other event goes straight to the window's view hierarchy, with onTouchEvent as the
        // fallback when nothing consumed it. This mirrors the platform's default dispatch order.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;    //true 则处理该事件
        }
        return onTouchEvent(ev);
    }

    /**
     * The order matters. The layout must be inflated before initView looks up views, and
     * UNLIMITED_STRING must exist before initView builds the labels.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user_or_group);

        // Builds the presenter with a repository over the remote and local user sources and passes
        // this view to it. The presenter field itself is filled only when setPresenter is called.
        new SearchUserOrGroupAtyPresenter(UserRepository.getInstance(UserRemoteDataSource.getInstance(), UserLocalDataSource.getInstance()), this);
        UNLIMITED_STRING = getString(R.string.noLimit);
        initProgDialog();
        initView();
    }

    /**
     * Prepares the inherited progress dialog as non-cancelable, so the user cannot dismiss it
     * while a search is running. showLoadingDialog replaces its message before each show.
     */
    public void initProgDialog() {
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        // Leaves the freshly built dialog hidden. It appears only through showLoadingDialog.
        mProgDialog.cancel();
    }

    /**
     * Handles two kinds of returns. Scanner results arrive with RESULT_OK and are switched on
     * requestCode. Child screens report through a custom resultCode, and that path switches on the
     * result code instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no Intent there is nothing to read, so the method returns before even calling
        // super.
        if (data == null) return;

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Scanner launched in group mode. A recognised id is treated as a group id and
                // fetched through the presenter. onGetFleetInfoFinished then opens the group
                // screen.
                case 400:
                    String result = data.getExtras().getString("result");
                    if (result != null) {
                        int id = checkResult(result);
                        // -1 means the code was not understood, so the toast is shown here. -2
                        // means checkResult has already shown its own toast, so nothing more is
                        // shown.
                        if (id != -1 && id != -2) {
                            LogUtils.d(TAG, "scan info = " + id);
                            loadDataFromId(String.valueOf(id));
                        } else if (id == -1) {
                            ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.friendOrGroupCodeNotIdentify));
                        }
                    } else {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.noScanResult));
                    }
                    break;
                // Scanner launched in friend mode. The scanned id opens EditTextActivity with tag
                // 1, the friend id and a prefilled greeting built from the own nickname.
                case 435:
                    String addFriendResult = data.getExtras().getString("result");
                    if (addFriendResult != null) {
                        int scanId = checkResult(addFriendResult);
                        // The own user id is parsed as an integer and compared first. Scanning
                        // your own code, for example id 25 against a user id of 25, shows the
                        // self-add warning and opens nothing.
                        if (scanId == Integer.valueOf(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId())) {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.add_own_to_friend_waring), Toast.LENGTH_SHORT).show();
                        } else {
                            if (scanId != -1 && scanId != -2) {
                                Intent intent = new Intent(mContext, EditTextActivity.class);
                                intent.putExtra("tag", 1);
                                intent.putExtra("friendId", "" + scanId);
                                intent.putExtra("content", mContext.getString(R.string.Iam) + ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserInfo().getNickname());
                                startActivity(intent);
                            } else if (scanId == -1) {
                                ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.friendOrGroupCodeNotIdentify));
                            }
                        }
                    } else {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.noScanResult));
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Non-OK results come from child screens that use their screen constant as the result
            // code. An "add" or "delete" flag of 1 is passed to this screen's caller, and then the
            // screen finishes.
            switch (resultCode) {
                case Common.FRIEND_SIMPLE_INFO_ACTIVITY:
                    LogUtils.d(TAG, "Return from FRIEND_SIMPLE_INFO_ACTIVITY");
                    // "add" is checked first. If both flags are 1, only "add" is passed back.
                    int friendAdd = data.getIntExtra("add", 0);
                    if (friendAdd == 1) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("add", 1);
                        setResult(Common.SEARCH_USER_OR_GROUP_ACTIVITY, returnIntent);
                        finish();
                    } else {
                        int friendDelete = data.getIntExtra("delete", 0);
                        if (friendDelete == 1) {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("delete", 1);
                            setResult(Common.SEARCH_USER_OR_GROUP_ACTIVITY, returnIntent);
                            finish();
                        }
                    }
                    break;
                case Common.GROUP_INFORMATION_ACTIVITY:
                    LogUtils.d(TAG, "Return from GROUP_INFORMATION_ACTIVITY");

                    int groupAdd = data.getIntExtra("add", 0);
                    if (groupAdd == 1) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("add", 1);
                        setResult(Common.SEARCH_USER_OR_GROUP_ACTIVITY, returnIntent);
                        finish();
                    } else {
                        int groupDelete = data.getIntExtra("delete", 0);
                        if (groupDelete == 1) {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("delete", 1);
                            setResult(Common.SEARCH_USER_OR_GROUP_ACTIVITY, returnIntent);
                            finish();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Extracts a user or group id from scanned text. It returns the id when the id is 0 or more,
     * -1 when the code is unrecognised (the caller shows the toast), and -2 when this method has
     * already shown a toast. Null content returns -1.
     */
    private int checkResult(String content) {
        int result = -1;
        try {
            if (null != content) {
                String systemQRCodePath = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getQRCode();
                // The bare app QR path with no parameters is rejected with -2.
                if (content.equals(systemQRCodePath)) {
                    ToastUtil.showToast(mContext, "您已下载本应用,本页不支持此二维码");
                    result = -2;
                    return result;
                }

                // Only text of the form <app QR path>?<params> is parsed. Any other text gets a
                // toast and -2.
                if (content.startsWith(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getQRCode() + "?")) {
                    String param = content.substring(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getQRCode().length() + 1);
                    // Device codes ("sn=...") are rejected with -2.
                    if (param.startsWith("sn=")) {
                        ToastUtil.showToast(mContext, "本页不支持扫描设备");
                        result = -2;
                        return result;
                    } else if (param.startsWith("type=")) {
                        // For type 3, a code that has "&id=" gets a toast and -2. A type 3 code
                        // without "&id=" falls back to -1.
                        if (param.startsWith("type=3")) {
                            if (param.contains("&id=")) {
                                ToastUtil.showToast(mContext, "本页不支持店铺二维码");
                                result = -2;
                                return result;
                            } else return result;
                        } else if (param.startsWith("type=1&id=") || param.startsWith("type=2&id=")) {
                            // Splitting on "=" must give exactly three parts. For example,
                            // "type=2&id=37" gives ["type","2&id","37"], which yields 37.
                            // "type=1&id=5&x=1" gives four parts and returns -1.
                            String[] paramArray = param.split("=");
                            if (paramArray.length == 3) {
                                String typeStr = paramArray[2];
                                int type = Integer.parseInt(typeStr);
                                // A negative id such as "type=1&id=-4" returns -1.
                                if (type >= 0) result = type;
                                else return result;
                            } else return result;
                        } else return result;
                    } else {
                        return result;
                    }
                } else {
                    ToastUtil.showToast(mContext, "此二维码系统无法识别");
                    result = -2;
                    return result;
                }
            }
        } catch (Exception e) {
            // A non-numeric id such as "type=1&id=ab" throws NumberFormatException here, and the
            // method returns -1.
            e.printStackTrace();
        }

        return result;
    }

    // 初始化界面UI
    void initView() {
        // Looks up every view, sets all filter labels to "no limit", then configures the title
        // bar, the result list and searchType for the mode given by the "from" extra. After that
        // it wires the click handlers, which all share the fields above.
        TextView title = (TextView) findViewById(R.id.tv_title);
        View backButton = findViewById(R.id.ib_back);
        TextView rightBt1 = (TextView) findViewById(R.id.tv_right1);
        ImageView rightIcon = (ImageView) findViewById(R.id.iv_right1);

        // Each mode branch below sets its own title, so this text is replaced.
        title.setText(mContext.getString(R.string.selectAgeStage));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                finish();
            }
        });

        // 显示 搜索条件设置
        serachConditionArrowLayout = (LinearLayout) findViewById(R.id.LinearLayout3);
        serachConditionArrow = (ImageView) findViewById(R.id.serach_condition_arrow);
        // Must be set before the first arrow click, because that handler calls equals on getTag()
        // and a null tag would throw.
        serachConditionArrow.setTag("");

        // 搜索条件 设置布局
        serachConditionLayout = (LinearLayout) findViewById(R.id.LinearLayout4);
        // The filter panel starts closed, and the results area starts shown with the empty-state
        // hint hidden.
        serachConditionLayout.setVisibility(View.GONE);

        serachResultLayout = (LinearLayout) findViewById(R.id.LinearLayout9);
        serachResultLayout.setVisibility(View.VISIBLE);
        noData = (TextView)findViewById(R.id.nodata);
        noData.setVisibility(View.GONE);
        resultListView = (ListView) findViewById(R.id.resultListView);

        // The user and invite adapters are built on the same userDatas list.
        // onSearchFriendFinished later passes each of them the replacement list through setData.
        userResultAdapter = new SearchUserResultListAdapter(mContext, userDatas);
        nearByFriendAdapter = new NearByFriendAdapter(mContext);
        groupResultAdapter = new SearchGroupResultListAdapter(mContext, groupDatas);

        resultListView.setAdapter(userResultAdapter);

        resultExpandableListView = (ExpandableListView) findViewById(R.id.invite_carFriendListView);
        // This activity is passed in as the callback, so expandGroup and collapseGroup below run
        // when the adapter asks for it.
        inviteFriendAdapter = new InviteFriendJoinGroupExpandableAdapter(mContext, userDatas, SearchUserOrGroupActivity.this, null);
        resultExpandableListView.setAdapter(inviteFriendAdapter);


        // 车品牌搜索相关的布局
        conditionGridView = (GridView) findViewById(R.id.conditionGridView);


        // The grid adapter shares conditionDatas. Each change to the list is followed by setData
        // so the grid redraws.
        conditionAdapter = new CarConditionGridAdapter(mContext, conditionDatas);


        conditionGridView.setAdapter(conditionAdapter);

        marginLayout = (LinearLayout) findViewById(R.id.LinearLayout7);
        marginBrand = findViewById(R.id.condition_car_brand_margin);
        marginSeries = findViewById(R.id.condition_car_series_margin);
        marginModels = findViewById(R.id.condition_car_models_margin);

        carConditionLayout = (LinearLayout) findViewById(R.id.LinearLayout8);

        conditionTV = (TextView) findViewById(R.id.car_condition);
        conditionET = (EditText) findViewById(R.id.car_condition_input);
        conditionAction = (TextView) findViewById(R.id.condition_action);

        keyword = (EditText) findViewById(R.id.keyword);
        location = (TextView) findViewById(R.id.condition_location);
        gender = (TextView) findViewById(R.id.condition_gender);
        age = (TextView) findViewById(R.id.condition_age);
        brand = (TextView) findViewById(R.id.condition_car_brand);
        series = (TextView) findViewById(R.id.condition_car_series);
        models = (TextView) findViewById(R.id.condition_car_models);

        // Seeds the location fields so the location dialog opens on the current position. The
        // location label still reads "no limit" until the user confirms a choice.
        currentProviceName = LocationDataHelper.getCurrentProvince(this);
        currentCityName = LocationDataHelper.getCurrentCity(this);
        currentDistrictName = LocationDataHelper.getCurrentDistrict(this);

        serachResult = (TextView) findViewById(R.id.searchState);

        // Each label is the "no limit" prefix plus a field name. The search builders and the
        // series/models guards detect an unset filter by looking for that prefix.
        location.setText(UNLIMITED_STRING + mContext.getString(R.string.place));
        gender.setText(UNLIMITED_STRING + mContext.getString(R.string.gender));
        age.setText(UNLIMITED_STRING + mContext.getString(R.string.age));
        brand.setText(UNLIMITED_STRING + mContext.getString(R.string.brand));
        series.setText(UNLIMITED_STRING + mContext.getString(R.string.carSeries));
        models.setText(UNLIMITED_STRING + mContext.getString(R.string.carType));

        // *************** 车友搜索 ***********************************************
        if (getIntent().getIntExtra("from", 0) == Common.GROUP_INFORMATION_ACTIVITY) {

            // Invite mode, used when the caller is the group information screen. The header button
            // returns the ids of the selected members, and the expandable list shows the results.
            searchType = SEARCH_INVITE_FRIEND;

            title.setText(mContext.getString(R.string.inviteCarFriend));
            keyword.setHint(mContext.getString(R.string.keyWordHint));

            rightBt1.setVisibility(View.VISIBLE);
            rightBt1.setText(mContext.getString(R.string.Common_Applay));
            rightBt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Members ticked in the expandable list. An empty or null selection keeps the
                    // screen open and shows a prompt.
                    List<String> list = inviteFriendAdapter.getSelectedMembers();

                    if (list != null && !list.isEmpty()) {
                        Intent intent = new Intent();
                        // The list is sent as a Serializable extra under "data", with
                        // SEARCH_USER_OR_GROUP_ACTIVITY as the result code.
                        intent.putExtra("data", (Serializable) list);
                        setResult(Common.SEARCH_USER_OR_GROUP_ACTIVITY, intent);
                        finish();
                    } else {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.selectMember));
                    }
                }
            });

            // 初始化结果列表
            resultExpandableListView.setVisibility(View.VISIBLE);
            resultListView.setVisibility(View.GONE);

            resultExpandableListView.setAdapter(inviteFriendAdapter);
        }
        // *************** 搜索群 ***********************************************
        else if (getIntent().getIntExtra("from", 0) == Common.NEW_FRIEND_GROUP_LIST_ACTIVITY
                || getIntent().getIntExtra("from", 0) == Common.FRIEND_GROUP_ACTIVITY) {

            // Group mode, used when the caller is either group list screen. Only the location
            // filter stays visible: gender and age keep their space, while the car fields are
            // removed.
            title.setText(mContext.getString(R.string.searchFriendCircle));
            keyword.setHint(mContext.getString(R.string.groupName));

            // 搜索类型为群
            searchType = SEARCH_GROUP;
            rightBt1.setVisibility(View.GONE);
            rightIcon.setVisibility(View.VISIBLE);

            // 调整右侧图标的布局，覆盖掉原有布局
            try {
                // The cast only works when the icon sits in a RelativeLayout. For any other
                // parent, the exception is swallowed and the default margin stays.
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) rightIcon.getLayoutParams();
                params1.rightMargin = DensityUtil.dip2px(12);
                rightIcon.setLayoutParams(params1);
            } catch (Exception ex) {
            }

            rightIcon.setImageResource(R.drawable.button_selector_scan_bt);
            rightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 400 sends the scan to the group branch of onActivityResult.
                    startActivityForResult(new Intent(mContext, CaptureActivity.class), 400);
                }
            });

            location.setVisibility(View.VISIBLE);

            gender.setVisibility(View.INVISIBLE);
            age.setVisibility(View.INVISIBLE);
            brand.setVisibility(View.GONE);
            series.setVisibility(View.GONE);
            models.setVisibility(View.GONE);

            // 初始化结果列表
            resultExpandableListView.setVisibility(View.GONE);
            resultListView.setVisibility(View.VISIBLE);
            resultListView.setAdapter(groupResultAdapter);

        } else {
            // *************** 搜索朋友 ***********************************************

            title.setText(mContext.getString(R.string.searchFriend));
            // Friend mode is the fallback for every other "from" value, including a missing extra
            // (0). It starts on the nearby list.
            keyword.setHint(mContext.getString(R.string.keyWordHint));

            // 搜索类型为朋友
            searchType = SEARCH_FRIEND;

            rightBt1.setVisibility(View.GONE);
            rightIcon.setVisibility(View.VISIBLE);


            // 调整右侧图标的布局，覆盖掉原有布局
            try {
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) rightIcon.getLayoutParams();
                params1.rightMargin = DensityUtil.dip2px(12);
                rightIcon.setLayoutParams(params1);
            } catch (Exception ex) {
            }


            rightIcon.setImageResource(R.drawable.button_selector_two_dimen_code);
            rightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 435 sends the scan to the add-friend branch of
                    // onActivityResult.
                    startActivityForResult(new Intent(mContext, CaptureActivity.class), 435);
                }
            });

            resultExpandableListView.setVisibility(View.GONE);
            resultListView.setVisibility(View.VISIBLE);

            //NearBySearchFlag是搜索附近朋友的搜索按钮使用的
            NearBySearchFlag =true;
            // The nearby adapter and header are shown until the action button is first pressed.
            serachResult.setText(mContext.getString(R.string.searchindFriendAround));

            resultListView.setAdapter(nearByFriendAdapter);

        }


        // Click Listener: Action
        actionBtn = (ImageButton) findViewById(R.id.action);
        // The flag and header change before the keyword is validated. An empty keyword still
        // switches list taps over to userDatas.
        actionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //NearBySearchFlag是搜索附近朋友的搜索按钮使用的
                NearBySearchFlag =false;
                serachResult.setText(mContext.getString(R.string.searchResult));
                // check user and group edittext
                if (checkEditText()) {
                    // Only invite and friend modes start a search from this button. Any other
                    // searchType is only logged.
                    if (searchType == SEARCH_INVITE_FRIEND) {
                        //保证搜索顺序，先隐藏未选择的项目
                        marginLayout.setVisibility(View.INVISIBLE);
                        // Closes any open car picker level, so the labels sent in the request are
                        // the ones already confirmed.
                        marginBrand.setVisibility(View.INVISIBLE);
                        marginSeries.setVisibility(View.INVISIBLE);
                        marginModels.setVisibility(View.INVISIBLE);

                        carConditionLayout.setVisibility(View.GONE);
                        searchInviteFriend();
                    } else if (searchType == SEARCH_FRIEND) {
                        //保证搜索顺序，先隐藏未选择的项目
                        marginLayout.setVisibility(View.INVISIBLE);
                        marginBrand.setVisibility(View.INVISIBLE);
                        marginSeries.setVisibility(View.INVISIBLE);
                        marginModels.setVisibility(View.INVISIBLE);

                        carConditionLayout.setVisibility(View.GONE);
                        // Friend mode replaces the nearby adapter with the user result adapter
                        // before searching, so the results of this search appear in this list.
                        resultListView.setAdapter(userResultAdapter);

                        searchUser();
                    } else {
                        LogUtils.e(TAG, "error searchType = " + searchType);
                    }
                }
            }
        });


        // Click Listener: SearchCondition Arrow
        serachConditionArrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d(TAG, "选中 条件搜索");

                // Toggles the condition panel and keeps the arrow icon and tag in step with it.
                if (serachConditionArrow.getTag().equals("expand")) {
                    serachConditionArrow.setImageResource(R.drawable.icon_arrow_down);
                    serachConditionArrow.setTag("");

                    // 收起搜索条件
                    serachConditionLayout.setVisibility(View.GONE);
                } else {
                    serachConditionArrow.setImageResource(R.drawable.icon_arrow_up);
                    serachConditionArrow.setTag("expand");

                    // 展开搜索条件
                    serachConditionLayout.setVisibility(View.VISIBLE);
                }
            }
        });


        // 选择位置
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupLocationViewForWidget();

            }
        });

        // 选择性别
        gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupGenderViewForWidget();

            }
        });

        // 选择年龄
        age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupAgeViewForWidget();

            }
        });

        // 选择品牌
        brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.d(TAG, "选中 品牌");
                // An INVISIBLE brand marker means the brand level is closed, so this tap opens it.
                // Otherwise the tap closes it.
                if (marginBrand.getVisibility() == View.INVISIBLE) {
                    currentCarCondition = CAR_CONDITION_BRAND;
                    // Brand and series use four columns, and models use two.
                    conditionGridView.setNumColumns(4);

                    marginLayout.setVisibility(View.VISIBLE);
                    marginBrand.setVisibility(View.VISIBLE);
                    marginSeries.setVisibility(View.INVISIBLE);
                    marginModels.setVisibility(View.INVISIBLE);
                    carConditionLayout.setVisibility(View.VISIBLE);
                    conditionTV.setText(mContext.getString(R.string.brand));
                    conditionET.setText("");
                    conditionET.setHint(mContext.getString(R.string.car_brand_input_alert));

                    // Shows only the "no limit" entry until onLoadBrandsFinished fills the grid.
                    conditionDatas.clear();
                    conditionDatas.add(UNLIMITED_STRING);
                    conditionAdapter.setData(conditionDatas);

                    loadBrandData();
                } else {
                    marginLayout.setVisibility(View.INVISIBLE);
                    marginBrand.setVisibility(View.INVISIBLE);
                    carConditionLayout.setVisibility(View.GONE);
                }
            }
        });

        // 选择车系
        series.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.d(TAG, "选中 系列");
                // Series needs a chosen brand. A label that is empty or still contains the "no
                // limit" prefix shows an alert instead.
                String str = brand.getText().toString();
                if (str.isEmpty() || str.contains(UNLIMITED_STRING)) {
                    Toast.makeText(mContext, mContext.getString(R.string.car_brand_alert), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (marginSeries.getVisibility() == View.INVISIBLE) {
                    currentCarCondition = CAR_CONDITION_SERIES;
                    conditionGridView.setNumColumns(4);

                    marginLayout.setVisibility(View.VISIBLE);
                    marginBrand.setVisibility(View.INVISIBLE);
                    marginSeries.setVisibility(View.VISIBLE);
                    marginModels.setVisibility(View.INVISIBLE);
                    carConditionLayout.setVisibility(View.VISIBLE);
                    conditionTV.setText(mContext.getString(R.string.carSeries));
                    conditionET.setText("");
                    conditionET.setHint(mContext.getString(R.string.car_series_input_alert));

                    conditionDatas.clear();
                    conditionDatas.add(UNLIMITED_STRING);
                    conditionAdapter.setData(conditionDatas);

                    loadSeriesData();
                } else {
                    marginLayout.setVisibility(View.INVISIBLE);
                    marginSeries.setVisibility(View.INVISIBLE);
                    carConditionLayout.setVisibility(View.GONE);
                }
            }
        });

        // 选择车型
        models.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.d(TAG, "选中 车型");
                // Models need a chosen series. The check works the same way as the series check on
                // the brand label.
                String str = series.getText().toString();
                if (str.isEmpty() || str.contains(UNLIMITED_STRING)) {
                    Toast.makeText(mContext, mContext.getString(R.string.car_series_alert), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (marginModels.getVisibility() == View.INVISIBLE) {
                    currentCarCondition = CAR_CONDITION_MODELS;
                    conditionGridView.setNumColumns(2);

                    marginLayout.setVisibility(View.VISIBLE);
                    marginBrand.setVisibility(View.INVISIBLE);
                    marginSeries.setVisibility(View.INVISIBLE);
                    marginModels.setVisibility(View.VISIBLE);
                    carConditionLayout.setVisibility(View.VISIBLE);
                    conditionTV.setText(mContext.getString(R.string.carType));
                    conditionET.setText("");
                    conditionET.setHint(mContext.getString(R.string.car_type_input_alert));

                    conditionDatas.clear();
                    conditionDatas.add(UNLIMITED_STRING);
                    conditionAdapter.setData(conditionDatas);

                    // 根据二级选项加载三级选项，也就是车型
                    loadModelsData();
                } else {
                    marginLayout.setVisibility(View.INVISIBLE);
                    marginModels.setVisibility(View.INVISIBLE);
                    carConditionLayout.setVisibility(View.GONE);
                }
            }
        });

        // 确定输入的车辆条件
        conditionAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.d(TAG, "选中 确定");
                // Applies the text typed into the picker to the open level and closes that level.
                String value = conditionET.getText().toString();

                if (currentCarCondition == CAR_CONDITION_BRAND) {
                    marginLayout.setVisibility(View.INVISIBLE);
                    marginBrand.setVisibility(View.INVISIBLE);
                    carConditionLayout.setVisibility(View.GONE);

                    // 更新界面展示内容
                    if (value.isEmpty()) {
                        // An empty entry sets the label back to its "no limit" text.
                        value = UNLIMITED_STRING + mContext.getString(R.string.brand);
                    }
                    brand.setText(value);

                    // Changing the brand resets series and models, because they depend on the
                    // brand. Changing the series likewise resets models.
                    series.setText(UNLIMITED_STRING + mContext.getString(R.string.carSeries));
                    models.setText(UNLIMITED_STRING + mContext.getString(R.string.carType));
                } else if (currentCarCondition == CAR_CONDITION_SERIES) {
                    marginLayout.setVisibility(View.INVISIBLE);
                    marginSeries.setVisibility(View.INVISIBLE);
                    carConditionLayout.setVisibility(View.GONE);

                    // 更新界面展示内容
                    if (value.isEmpty()) {
                        value = UNLIMITED_STRING + mContext.getString(R.string.carSeries);
                    }
                    series.setText(value);

                    models.setText(UNLIMITED_STRING + mContext.getString(R.string.carType));
                } else if (currentCarCondition == CAR_CONDITION_MODELS) {
                    marginLayout.setVisibility(View.INVISIBLE);
                    marginModels.setVisibility(View.INVISIBLE);
                    carConditionLayout.setVisibility(View.GONE);

                    // 更新界面展示内容
                    if (value.isEmpty()) {
                        value = UNLIMITED_STRING + mContext.getString(R.string.carType);
                    }
                    models.setText(value);
                } else {
                    LogUtils.e(TAG, "error currentCarCondition = " + currentCarCondition);
                }
            }
        });


        // 搜索内容列表项点击监听
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the tapped row from the list that matches the current mode and state:
                // nearby ids, userDatas or groupDatas, all at the same position.
                if (searchType == SEARCH_FRIEND) {
                    //是否是搜索附近朋的搜索
                    if(NearBySearchFlag){
                        if(nearByFriendDatas ==null) return;
                        // Nearby ids have every "he_" substring removed before the lookup. If the
                        // id is null, replace throws, the exception is swallowed, and null is
                        // passed on.
                        String userId =nearByFriendDatas.get(position).userID;
                        try{
                            userId = userId.replace("he_","");
                        }catch (Exception ex){
                        }
                        searchNearbyUser(userId);
                    }
                    else {
                        Intent intent = new Intent(mContext, FriendSimpleInfoActivity.class);
                        intent.putExtra("from", Common.SEARCH_USER_OR_GROUP_ACTIVITY);
                        // The size check skips taps whose position has no entry in userDatas.
                        if (userDatas != null && userDatas.size() > position) {
                            intent.putExtra("user", userDatas.get(position));
                            startActivityForResult(intent, 400);
                        }
                    }
                } else if (searchType == SEARCH_GROUP) {
                    // Opens the tapped group's information screen with request code 400. Its
                    // add/delete result comes back through the resultCode branch of
                    // onActivityResult.
                    FleetData data = groupDatas.get(position);

                    // 转到群信息
                    Intent intent = new Intent(mContext, GroupInformationActivity.class);
                    intent.putExtra("from", Common.SEARCH_USER_OR_GROUP_ACTIVITY);
                    intent.putExtra("group", data);
                    startActivityForResult(intent, 400);
                } else {
                    LogUtils.e(TAG, "error searchType = " + searchType);
                }
            }
        });

        // 车品牌条件更新
        conditionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is always UNLIMITED_STRING, because every list refill puts it first.
                // Tapping it sets the open level back to its "no limit" label.
                String value = conditionDatas.get(position);

                if (currentCarCondition == CAR_CONDITION_BRAND) {
                    marginLayout.setVisibility(View.INVISIBLE);
                    marginBrand.setVisibility(View.INVISIBLE);
                    carConditionLayout.setVisibility(View.GONE);

                    // 更新界面展示内容
                    if (value.equals(UNLIMITED_STRING)) {
                        value = UNLIMITED_STRING + mContext.getString(R.string.brand);
                    }
                    brand.setText(value);

                    // As with typed input, choosing a brand resets series and models.
                    series.setText(UNLIMITED_STRING + mContext.getString(R.string.carSeries));
                    models.setText(UNLIMITED_STRING + mContext.getString(R.string.carType));
                } else if (currentCarCondition == CAR_CONDITION_SERIES) {
                    marginLayout.setVisibility(View.INVISIBLE);
                    marginSeries.setVisibility(View.INVISIBLE);
                    carConditionLayout.setVisibility(View.GONE);

                    // 更新界面展示内容
                    if (value.equals(UNLIMITED_STRING)) {
                        value = UNLIMITED_STRING + mContext.getString(R.string.carSeries);
                    }
                    series.setText(value);

                    models.setText(UNLIMITED_STRING + mContext.getString(R.string.carType));
                } else if (currentCarCondition == CAR_CONDITION_MODELS) {
                    marginLayout.setVisibility(View.INVISIBLE);
                    marginModels.setVisibility(View.INVISIBLE);
                    carConditionLayout.setVisibility(View.GONE);

                    // 更新界面展示内容
                    if (value.equals(UNLIMITED_STRING)) {
                        value = UNLIMITED_STRING + mContext.getString(R.string.carType);
                    }
                    models.setText(value);
                } else {
                    LogUtils.e(TAG, "error currentCarCondition = " + currentCarCondition);
                }
            }
        });
    }

    private boolean checkEditText() {
        // The keyword is trimmed before the check, so input made only of spaces is rejected. The
        // request still sends the untrimmed text.
        String key = keyword.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            ToastUtil.showToast(mContext, "请输入搜索的关键字!");
            return false;
        }
        return true;
    }

    private void loadDataFromId(String id) {
        // The id comes from checkResult after a group-mode scan. The presenter's answer arrives in
        // onGetFleetInfoFinished.
        presenter.getFleetInfo(id);
    }

    // 初始化选择地址控件
    private void setupLocationViewForWidget() {
        // Each dialog is created once and reused. Its type, current values and listener are set
        // again before every show, so it opens on the last confirmed choice.
        if (chooseCityDialog == null) {
            chooseCityDialog = new MyWheelDialog(SearchUserOrGroupActivity.this);
        }

        chooseCityDialog.setInitType(MyWheelDialog.INIT_TYPE.location);
        chooseCityDialog.setCurrentLocation(currentProviceName, currentCityName, currentDistrictName);
        chooseCityDialog.initTypeView();
        chooseCityDialog.setOnMyWheelDialogClickListener(this);

        chooseCityDialog.show();
    }

    // 初始化选择年龄控件
    private void setupAgeViewForWidget() {
        if (chooseAgeDialog == null) {
            chooseAgeDialog = new MyWheelDialog(SearchUserOrGroupActivity.this);
        }

        chooseAgeDialog.setInitType(MyWheelDialog.INIT_TYPE.age);
        chooseAgeDialog.setCurrentAge(currentAgeFrom, currentAgeTo);
        chooseAgeDialog.initTypeView();
        chooseAgeDialog.setOnMyWheelDialogClickListener(this);

        chooseAgeDialog.show();
    }

    // 初始化选择性别控件
    private void setupGenderViewForWidget() {
        if (chooseGenderDialog == null) {
            chooseGenderDialog = new MyWheelDialog(SearchUserOrGroupActivity.this);
        }

        chooseGenderDialog.setInitType(MyWheelDialog.INIT_TYPE.gender);
        chooseGenderDialog.setCurrentGender(currentGender);
        chooseGenderDialog.initTypeView();
        chooseGenderDialog.setOnMyWheelDialogClickListener(this);

        chooseGenderDialog.show();
    }

    // Override: 展开选定 grop 群下所有成员
    @Override
    public void expandGroup(int groupPosition) {
        // Called back by the invite adapter, passing the position to open. The true argument
        // animates the expansion.
        resultExpandableListView.expandGroup(groupPosition, true);
    }

    // Override: 隐藏选定群下所有成员
    @Override
    public void collapseGroup(int groupPosition) {
        resultExpandableListView.collapseGroup(groupPosition);
    }

    // 搜索符合条件的车友
    private void searchInviteFriend() {
        // Builds the invite search request from the keyword and the six filter labels. The tag
        // "searchInviteFriend" sends the result to the invite adapter.
        SearchFriendRequest request = new SearchFriendRequest();
        request.setKeyWord(keyword.getText().toString());//关键字

        String str = location.getText().toString();//位置信息
        // The same rule is used for each filter. A label containing the "no limit" prefix is sent
        // as "", and any other label is sent as its text, for example "20-30" for age.
        if (str.contains(UNLIMITED_STRING)) {
            request.setArea("");
        } else {
            request.setArea(str);
        }

        str = gender.getText().toString();//性别
        if (str.contains(UNLIMITED_STRING)) {
            request.setGender("");
        } else {
            request.setGender(str);
        }

        if (age.getText().toString().contains(UNLIMITED_STRING)) {
            request.setAge("");
        } else {
            request.setAge(age.getText().toString());
        }

        if (brand.getText().toString().contains(UNLIMITED_STRING)) {
            request.setBrand("");
        } else {
            request.setBrand(brand.getText().toString());
        }

        if (series.getText().toString().contains(UNLIMITED_STRING)) {
            request.setSeries("");
        } else {
            request.setSeries(series.getText().toString());
        }

        if (models.getText().toString().contains(UNLIMITED_STRING)) {
            request.setType("");
        } else {
            request.setType(models.getText().toString());
        }

        request.setNoticDate("");
        // The tag string is the only thing that separates this search from searchUser in
        // onSearchFriendFinished.
        presenter.searchFriend(request, "searchInviteFriend");

    }

    // 按条件搜索用户
    private void searchUser() {
        // Same request as searchInviteFriend. The tag "searchUser" sends the results to the plain
        // user list adapter.
        SearchFriendRequest request = new SearchFriendRequest();
        request.setKeyWord(keyword.getText().toString());//关键字

        String str = location.getText().toString();//位置信息
        if (str.contains(UNLIMITED_STRING)) {
            request.setArea("");
        } else {
            request.setArea(str);
        }

        str = gender.getText().toString();//性别
        if (str.contains(UNLIMITED_STRING)) {
            request.setGender("");
        } else {
            request.setGender(str);
        }

        if (age.getText().toString().contains(UNLIMITED_STRING)) {
            request.setAge("");
        } else {
            request.setAge(age.getText().toString());
        }

        if (brand.getText().toString().contains(UNLIMITED_STRING)) {
            request.setBrand("");
        } else {
            request.setBrand(brand.getText().toString());
        }

        if (series.getText().toString().contains(UNLIMITED_STRING)) {
            request.setSeries("");
        } else {
            request.setSeries(series.getText().toString());
        }

        if (models.getText().toString().contains(UNLIMITED_STRING)) {
            request.setType("");
        } else {
            request.setType(models.getText().toString());
        }

        request.setNoticDate("");
        presenter.searchFriend(request, "searchUser");
    }

    // 按用户 id 搜索附近的用户
    public void searchNearbyUser(String userID) {
        // The request has only a target user id and no filters. With the tag "searchNearbyUser",
        // the first returned member opens that user's info screen.
        SearchFriendRequest request = new SearchFriendRequest();
        request.setNoticDate("");
        request.setTargetUserId(userID);
        presenter.searchFriend(request, "searchNearbyUser");
    }

    // 加载车品牌
    public void loadBrandData() {
        // The brand list comes back through onLoadBrandsFinished.
        presenter.loadBrands();
    }

    // 加载车系
    private void loadSeriesData() {
        // Passes the brand label text. The guard in the series handler has already made sure it is
        // not the "no limit" label.
        presenter.loadSeries(brand.getText().toString());
    }

    // 加载车型
    private void loadModelsData() {
        // Passes brand and series labels, and an empty string for the third argument. The result
        // arrives in onLoadModelsFinished.
        presenter.loadModels(brand.getText().toString(), series.getText().toString(), "");
    }


    /**
     * Receives the confirmed wheel values, stores them in the current* fields, and builds the
     * label text for the chosen filter.
     */
    @Override
    public void onOkClick(MyWheelDialog.INIT_TYPE type, String[] values) {
        String str;

        switch (type) {
            case location:
                currentProviceName = values[0];
                currentCityName = values[1];
                currentDistrictName = values[2];

                // 拼接要显示的字符串(需要考虑 "-"不显示情况)
                str = currentProviceName + currentCityName + currentDistrictName;
                // Removes every '-' character from the joined names. For example, province "P",
                // city "C" and district "-" give "PC". If all three are "-", the result is empty
                // and the label falls back to "no limit".
                char[] chars = str.toCharArray();

                str = "";

                for (int i = 0; i < chars.length; i++) {
                    if (chars[i] != DEFAULT_STRING.charAt(0)) {
                        str += chars[i];
                    }
                }

                if (str == null || str.isEmpty()) {
                    str = UNLIMITED_STRING + mContext.getString(R.string.place);
                }

                // 展示地址位置条件
                location.setText(str);
                break;
            case age:
                currentAgeFrom = values[0];
                currentAgeTo = values[1];

                str = "";

                // Only the start age decides. For example, "20" and "30" give "20-30", while a
                // start of "-" gives the "no limit" label even if an end age was chosen.
                if (!currentAgeFrom.equals(DEFAULT_STRING)) {
                    str = currentAgeFrom + "-" + currentAgeTo;
                }

                if (str == null || str.isEmpty()) {
                    str = UNLIMITED_STRING + mContext.getString(R.string.age);
                }

                // 展示年龄位置条件
                age.setText(str);
                break;
            case gender:
                currentGender = values[0];

                str = "";

                // A gender of "-" shows the "no limit" label. Any other value is shown as it is
                // and later sent in the request.
                if (!currentGender.equals(DEFAULT_STRING)) {
                    str = currentGender;
                }

                if (str == null || str.isEmpty()) {
                    str = UNLIMITED_STRING + mContext.getString(R.string.gender);
                }

                // 展示性别条件
                gender.setText(str);
                break;
        }
    }

    /**
     * The tag is ignored, and a null presenter leaves the current one in place. The cast requires
     * the concrete search presenter type.
     */
    @Override
    public void setPresenter(String tag, BasePresenter presenter) {
        if (presenter != null) {
            this.presenter = (SearchUserOrGroupAtyPresenter) presenter;
        }
    }

    @Override
    public void showLoadingDialog() {
        if (null != mProgDialog) {
            // Sets the "searching" message on each show, overriding the loading text set in
            // initProgDialog.
            mProgDialog.setMessage(mContext.getString(R.string.searchIng));
            mProgDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (null != mProgDialog) {
            mProgDialog.cancel();
        }
    }

    @Override
    public void onGetFleetInfoFinished(FleetData fleetData) {
        if (null != fleetData) {
            // Opens the scanned group's screen with "from" and request code both 413. A null
            // result is only logged.
            Intent intent = new Intent(mContext, GroupInformationActivity.class);
            intent.putExtra("from", 413);
            intent.putExtra("group", fleetData);
            startActivityForResult(intent, 413);
        } else {
            LogUtils.d(TAG, "GetFleetInfoResponse fleetData == null");
        }
    }

    @Override
    public void onSearchFriendFinished(List<MemberData> data, String info) {
        // Clears the old list, then points userDatas at the returned list. A null result leaves
        // the cleared list in place, so showNoData sees zero entries.
        userDatas.clear();
        if (null != data) {
            userDatas = data;
        }

        // The tag given when the search was started decides the target: the user list adapter, the
        // invite adapter, or opening the first nearby match.
        if (info.equals("searchUser")) {
            userResultAdapter.setData(userDatas);
        } else if (info.equals("searchInviteFriend")) {
            inviteFriendAdapter.setData(userDatas);
        } else if (info.equals("searchNearbyUser")) {
            //数据获取完成
            MemberData userData = null;
            // Only the first member is used. An empty or null result opens nothing.
            if(data != null && data.size()>0) {
                userData = data.get(0);
            }
            if (userData != null) {
                Intent intent2 = new Intent(mContext, FriendSimpleInfoActivity.class);
                intent2.putExtra("from", Common.SEARCH_USER_OR_GROUP_ACTIVITY);
                intent2.putExtra("user", userData);
                startActivityForResult(intent2, 400);
            }
        }
    }

    @Override
    public void onLoadBrandsFinished(List<CarBrandData> data) {

        // Rebuilds the grid as "no limit" followed by each brand name, keeping position 0 reserved
        // for "no limit".
        conditionDatas.clear();
        conditionDatas.add(UNLIMITED_STRING);
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                CarBrandData carBrandData = data.get(i);
                conditionDatas.add(carBrandData.getBrandName());
            }
        }

        conditionAdapter.setData(conditionDatas);
    }

    @Override
    public void onLoadSeriesFinished(List<String> data) {
        conditionDatas.clear();
        conditionDatas.add(UNLIMITED_STRING);
        if (data != null) {
            // Series and model names are appended after the "no limit" entry in the order
            // received.
            conditionDatas.addAll(data);
        }

        conditionAdapter.setData(conditionDatas);
    }

    @Override
    public void onLoadModelsFinished(List<String> data) {
        conditionDatas.clear();
        conditionDatas.add(UNLIMITED_STRING);
        if (data != null) {
            conditionDatas.addAll(data);
        }

        conditionAdapter.setData(conditionDatas);
    }

    @Override
    public void showNoData() {
        // Decides only from userDatas. groupDatas is not checked here.
        if(userDatas.size()>0){
            noData.setVisibility(View.GONE);
        }else {
            noData.setText(mContext.getString(R.string.find_search_user_null_warning));
            noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorMessage(String tag, String errorText) {
        // Forwards the presenter's tag and text to the shared error prompt helper.
        ErrorPrompt.showErrorPrompt(tag, errorText);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the progress dialog so it is not left attached to the window of the destroyed
        // activity.
        if(mProgDialog != null){
            mProgDialog.dismiss();
        }
    }
}
