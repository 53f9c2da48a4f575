/*
 * Runs a car fault check screen: it plays a timed scanning animation, asks a server for the car's
 * fault list, and then shows a score, a star rating, a summary text and a sorted list of findings
 * that open follow-up screens. With stateCode "100" (the default), a daemon Timer posts ticks to
 * MyHandler on the main thread. Most ticks scroll the scan list and advance the radial gauge, tick
 * 85 sends the request and tick 100 finishes the check. With any other stateCode, onCreate sends
 * the request directly and the result is shown as soon as it arrives. The fields CheckComplete,
 * mQueryCarFaultListResponse, score and carbon are shared between the handler and the HTTP
 * callback, and they decide whether a reply is shown or only stored. Cancelling, an error reply or
 * destroying the activity each stop the timer and drop queued messages.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CarTroubleCheckListSmallAdapter;
import cn.melsavan.icfw.db.ObdFaultDao;
import cn.melsavan.icfw.domain.CarFaultData;
import cn.melsavan.icfw.domain.request.car.QueryCarFaultListRequest;
import cn.melsavan.icfw.domain.response.QueryCarFaultListResponse;
import cn.melsavan.icfw.sharelib.bean.ShareType;
import cn.melsavan.icfw.ui.ActionItem;
import cn.melsavan.icfw.ui.RadialProgressWidget;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import entity.ShareData;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import utils.LogUtils;

/**
 * Holds the check state across timer ticks, handler messages and the HTTP callback. The car and
 * user ids are chosen once in onCreate and used by every request and follow-up screen.
 */
public class CarTroubleCheckActivity extends BaseActivity {

    /** 设置上一个页面和本页面之间的跳转状态 */
    private static final int CHECK_REQUEST_CODE = 31;

    /**
     * Car whose faults are queried. It is also passed to every follow-up screen and compared with
     * the signed-in user's default car when the edit screen opens.
     */
    private String currentCarId;

    private String currentUserId;

    /**
     * Scan list of check item names that scrolls during the animation; getCheckList looks it up
     * lazily.
     */
    private ListView fault_scan_list;

    /**
     * Result list of CarFaultData rows, shown only in the finished layout; getCheckResultList
     * looks it up lazily.
     */
    private ListView checkResult;

    private TextView tv_checek_result;

    private CarTroubleCheckListSmallAdapter mScanlistAdatpter;

    private static String TAG = "CarTroubleCheckActivity";

    private RatingBar mRatingBar;

    private RadialProgressWidget radial_view;

    private TextView cancelbt;

    private Button bt_repair;

    /**
     * Launch source from the intent extra "from". "carfriends", "map" and "home" make onCreate
     * take the car and user ids from the intent, and "carfriends" also hides the cancel button.
     */
    private String from = null;

    /**
     * Sorted faults behind the result list, rebuilt on each refreshCheckResultList. Click
     * positions and the position returned by CarRemindActivity index into it.
     */
    List<CarFaultData> dataList;

    /**
     * Last parsed server reply, or null before any reply. A resultCode of "100" marks it as a
     * success, which stops checkRequest from asking again.
     */
    private QueryCarFaultListResponse mQueryCarFaultListResponse;

    /**
     * Message codes dispatched by MyHandler; the timer task picks one per tick from its tick
     * count.
     */
    private final int CHECK_FAULT_COMPLETE = 10;

    private final int CHECK_FAULT_LIST_FLUSH = 11;

    private final int CHECK_FAULT_RADIAL_PROGRESS_FLUSH = 12;

    private final int CHECK_FAULT_REQUEST = 13;

    private final int CHECK_FAULT_STOP = 14;

    /**
     * Layout states; displayWidget has a branch only for CHECKING and CHECK_FINISH.
     */
    private final int CHECK_BEGIN = 1;

    private final int CHECKING = 2;

    private final int CHECK_FINISH = 3;

    ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();

    /**
     * Created during activity construction, so its messages run on the main thread. The timer
     * thread and the cancel button only post messages to it and never touch views themselves.
     */
    MyHandler mHandler = new MyHandler(this);

    private ObdFaultDao dao;

    /**
     * Names shown in the scan list, loaded in onCreate from category ids 100 to 1500.
     * refreshCheckList reads 20 entries starting at count + 5, so the list must hold more than
     * count + 24 entries for every count it sees.
     */
    private List<String> obdCheckItems;

    /**
     * Both are set to the current time by QueryCarFaultList() and reused as the share period when
     * a report row is opened.
     */
    private String beginTime;
    private String endTime;

    /**
     * Routes each message code to an activity method. The WeakReference check drops messages once
     * the activity is gone. Progress ticks are also dropped once CheckComplete is set, so the scan
     * list stops moving after tick 100.
     */
    private class MyHandler extends Handler {

        private final WeakReference<CarTroubleCheckActivity> mActivity;

        public MyHandler(CarTroubleCheckActivity activity) {
            mActivity = new WeakReference<CarTroubleCheckActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            System.out.println(msg);
            if (mActivity.get() == null) {
                return;
            }
            if (msg.what == CHECK_FAULT_REQUEST) {
                mActivity.get().checkRequest();
            } else if (msg.what == CHECK_FAULT_STOP) {
                mActivity.get().stopCheck();
            } else if (msg.what == CHECK_FAULT_COMPLETE) {
                mActivity.get().checkComplete();
            } else if (msg.what == CHECK_FAULT_RADIAL_PROGRESS_FLUSH && !CheckComplete) {
                mActivity.get().refreshCheckItem();
            }
        }
    }

    /**
     * Non-null only while the animation runs; refreshCheckItem checks it so it ignores ticks that
     * arrive after the timer was cancelled.
     */
    private Timer timer = null;

    private TimerTask task;

    /**
     * Progress value passed to the gauge. It rises by one per handled progress tick and is reset
     * by startTimerTask and onDestroy.
     */
    private int radialCount = 0;

    /**
     * Sends the fault query only when no successful reply is stored, so a repeated tick or call
     * does not query again for a car that already has results.
     */
    public void checkRequest() {
        if (!isCheckRequestSuccess()) {
            QueryCarFaultList();
        }
    }

    /**
     * Queries with begin and end both set to now. Two separate Date objects are formatted, so the
     * strings match unless the second changes between the two calls.
     */
    public void QueryCarFaultList() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        beginTime=sdf.format(new Date());
        endTime=sdf.format(new Date());
        QueryCarFaultList(beginTime, endTime);
    }

    /**
     * Success means a stored reply whose resultCode is exactly "100"; a null reply or a null code
     * counts as no success.
     */
    private boolean isCheckRequestSuccess() {
        return mQueryCarFaultListResponse != null && mQueryCarFaultListResponse.getResultCode() != null && mQueryCarFaultListResponse.getResultCode().equals("100");
    }

    /**
     * Ends the check at once from the cancel button. It shows whatever score and carbon are
     * stored, which stay "0" until a successful reply sets them, and it stops the timer.
     */
    public void stopCheck() {
        displayCheckResult();
    }

    /**
     * Runs at tick 100, and the flag makes it act only once. If the tick-85 request already
     * succeeded, the stored results are shown. Otherwise a new request is sent, and because
     * CheckComplete is now true, its callback shows the result or the error instead of only
     * storing it.
     */
    public void checkComplete() {
        if (!CheckComplete) {
            CheckComplete = true;
            if (isCheckRequestSuccess()) {
                displayCheckResult();
            } else {
                QueryCarFaultList();
            }
        }
    }


    /**
     * Handles one progress tick: it redraws the scan list for the current count, advances the
     * gauge by one and caps the gauge at 100.
     */
    public void refreshCheckItem() {
        if (timer == null) return;
        refreshCheckList();
        radialCount++;
        radial_view.calculateRate(radialCount);
        if (radialCount >= 100) {
            radialCount = 100;
            radial_view.setCurrentValue(100);
        }
    }

    /**
     * Tick counter. The timer thread raises it after each message, and refreshCheckList reads it
     * on the main thread. The request goes out at 85 and the check completes at 100.
     */
    int count = 0;

    /**
     * Picks the car and user ids, builds the views, loads the scan items, then either starts the
     * animated check (stateCode "100") or requests at once. initView runs before obdCheckItems is
     * loaded. This works only because initView uses the finished layout, which does not read that
     * list; displayWidget(CHECKING) below is the first call that does.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            from = getIntent().getExtras().getString("from");
            // These sources pass the car and user ids in the extras; other sources use the
            // signed-in user's default car and id.
            if (from != null && (from.equals("carfriends") || from.equals("map") || from.equals("home"))) {
                currentCarId = getIntent().getExtras().getString("carid");
                currentUserId = getIntent().getExtras().getString("userid");
            } else {
                currentCarId = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getDefaultCarId();
                currentUserId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId();
            }
            // An explicit stateCode extra replaces the default "100" and so decides below between
            // the animated check and the direct check.
            String stateCode1 = getIntent().getExtras().getString("stateCode");
            if (stateCode1 != null) {
                stateCode = stateCode1;
            }
        } else {
            currentCarId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getDefaultCarId();
            currentUserId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId();
        }
        setContentView(R.layout.activity_car_trouble_check);
        initView();
        dao = new ObdFaultDao(mContext);
        obdCheckItems = dao.queryRangeCategoryById(100, 1500);
        type = CHECKING;
        displayWidget(type);
        radial_view.setDesplayPercent(true);
        radial_view.setSecondaryText(null);
        // In every mode but "100", including "202", the request goes out at once with no
        // animation. The scan list filled by displayWidget(CHECKING) then stays still until the
        // reply arrives.
        if (stateCode.equals("100")) {
            startTimerTask();
        } else if (stateCode.equals("202")) {
            checkRequest();
        } else {
            checkRequest();
        }
    }

    /**
     * Resets the counters and starts ticks after 200 ms, then every 180 ms, so tick 85 fires at
     * about 200 + 85 × 180 = 15,500 ms and tick 100 at about 18,200 ms. A task is created only
     * when none exists, so a second call while one is running does not schedule a second task.
     */
    private void startTimerTask() {
        count = 0;
        radialCount = 0;
        radial_view.setShowPercentText(true);
        radial_view.setSecondaryText(null);
        if (timer == null) {
            // A daemon Timer, so its thread does not keep the process alive.
            timer = new Timer(true);
        }

        if (task == null) {
            task = new TimerTask() {
                public void run() {
                    Message message = new Message();
                    // This switch runs on the timer thread, so it only picks a message code; the
                    // handler does the view work on the main thread.
                    switch (count) {
                        case 50:
                            // this tick sends a message the handler ignores
                            break;
                        case 85:
                            message.what = CHECK_FAULT_REQUEST;
                            break;
                        case 100:
                            message.what = CHECK_FAULT_COMPLETE;
                            break;
                        default:
                            message.what = CHECK_FAULT_RADIAL_PROGRESS_FLUSH;
                    }
                    if (mHandler != null)
                        mHandler.sendMessage(message);
                    // count rises after the message is sent. By the time the handler runs
                    // refreshCheckList, count may already be one or more ticks ahead of the tick
                    // that sent the message.
                    count++;
                }
            };

            if (timer != null && task != null)
                timer.schedule(task, 200, 180);
        }
    }

    /**
     * A cancelled Timer cannot schedule again, so both fields are nulled. This lets startTimerTask
     * build fresh ones and makes refreshCheckItem ignore late ticks.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    void checking() {
    }

    /**
     * Binds views and listeners, then shows the finished layout with a zero score; onCreate
     * switches it to the checking layout right after.
     */
    private void initView() {
        View ib_back = findViewById(R.id.ib_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(mContext.getString(R.string.car_check));
        ib_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_checek_result = (TextView) findViewById(R.id.tv_check_result);

        mRatingBar = (RatingBar) findViewById(R.id.check_ratingBar);
        type = CHECKING;
        bt_repair = (Button) findViewById(R.id.bt_repair);
        bt_repair.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        cancelbt = (TextView) findViewById(R.id.check_cancel_bt);
        cancelbt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The stop goes through the handler, so it runs after any ticks already queued,
                // and displayCheckResult then removes the rest.
                stopCheckMessage();
            }
        });
        if (from != null && from.equals("carfriends"))
            cancelbt.setVisibility(View.GONE);

        radial_view = (RadialProgressWidget) findViewById(R.id.check_radial_view);
        radial_view.setTouchEnabled(true);
        radial_view.setSecondaryText("开始检测");
        radial_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogUtils.e(TAG, "radial_view Click");
            }
        });
        // No reply is stored yet, so displayCheckResult shows score 0 and count 0 and builds no
        // result adapter.
        displayWidget(CHECK_FINISH);
        displayCheckResult();
        getCheckList();
    }

    /**
     * Last layout state set by onCreate and initView; displayWidget uses its own argument rather
     * than this field.
     */
    private int type;

    /**
     * Set once by checkComplete at tick 100 and never cleared. It stops further progress ticks
     * and, in mode "100", makes the HTTP callbacks show results instead of only storing them.
     */
    private boolean CheckComplete = false;

    /**
     * Switches between the scanning layout (cancel button and moving scan list) and the finished
     * layout (rating, result text and result list). The CHECKING branch also fills the scan list,
     * so obdCheckItems must be loaded first.
     */
    private void displayWidget(int type) {
        switch (type) {
            case CHECKING:
                if (from != null && from.equals("carfriends"))
                    cancelbt.setVisibility(View.GONE);
                else
                    cancelbt.setVisibility(View.VISIBLE);
                mRatingBar.setVisibility(View.GONE);
                tv_checek_result.setVisibility(View.GONE);
                bt_repair.setVisibility(View.GONE);
                refreshCheckList();
                getCheckResultList().setVisibility(View.GONE);
                break;
            case CHECK_FINISH:
                if (from != null && from.equals("carfriends"))
                    cancelbt.setVisibility(View.GONE);
                cancelbt.setVisibility(View.GONE);
                mRatingBar.setVisibility(View.VISIBLE);
                tv_checek_result.setVisibility(View.VISIBLE);
                bt_repair.setVisibility(View.GONE);
                getCheckResultList().setVisibility(View.VISIBLE);
                getCheckList().setVisibility(View.GONE);
                break;
        }
    }

    private ListView getCheckList() {
        if (fault_scan_list == null) {
            fault_scan_list = (ListView) findViewById(R.id.lv_check_list);
            fault_scan_list.setFooterDividersEnabled(false);
            fault_scan_list.setVerticalScrollBarEnabled(false);
        }
        return fault_scan_list;
    }

    /**
     * Builds a new SimpleAdapter on each call, with 20 rows taken from obdCheckItems at indexes
     * count + 5 through count + 24. The window slides as count grows; for example, count 10 shows
     * items 15 to 34.
     */
    private void refreshCheckList() {
        String[] from = new String[]{"Text",};
        int[] to = new int[]{R.id.car_trouble_check_result_item_checking_text,};
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < 20; i++) {
            Map<String, Object> temp = new HashMap<String, Object>();
            temp.put("Text", obdCheckItems.get(count + i + 5));
            list.add(temp);
        }

        SimpleAdapter adapter = new SimpleAdapter(mContext, list, R.layout.car_trouble_check_result_item_checking, from, to);

        getCheckList().setAdapter(adapter);
        getCheckList().invalidate();
        getCheckList().setVisibility(View.VISIBLE);
    }

    /**
     * Finds the result list and attaches its click handler once. Each click dispatches on the
     * tapped row's type: "5" opens driving statistics, "6", "7" and "8" open either the car edit
     * screen or a reminder screen, and any other type opens the report page.
     */
    private ListView getCheckResultList() {
        if (checkResult == null) {
            checkResult = (ListView) findViewById(R.id.lv_check_result_list);
            checkResult.setFooterDividersEnabled(false);
            checkResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long rowId) {
                    if (dataList != null) {
                        // position is used directly as an index into dataList. This matches only while
                        // the result list has no header views.
                        CarFaultData data = dataList.get(position);
                        if (data.getType().equals("5")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("carid", currentCarId);
                            bundle.putString("userid", ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId());
                            bundle.putString("from", "home");
                            Intent intent = new Intent(mContext, DriveStatisticalAnalysisActivity.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if (data.getType().equals("6")) {
                            // For types 6, 7 and 8, a count of "1" opens the car edit screen with
                            // the matching expand flag. Any other count opens CarRemindActivity
                            // for a result, which comes back through onActivityResult.
                            if (data.getCount().equals("1")) {
                                Intent intent = new Intent(mContext, CarInfoEditActivity.class);
                                intent.putExtra("isAnnualExpend", true);
                                intent.putExtra("carId", currentCarId);

                                // defaultCar tells the edit screen whether this car is the
                                // signed-in user's default car.
                                if (currentCarId.equals(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getDefaultCarId()))
                                    intent.putExtra("defaultCar", "1");
                                else
                                    intent.putExtra("defaultCar", "0");

                                startActivity(intent);
                            } else {
                                Intent CarRemindintent = new Intent(mContext, CarRemindActivity.class);
                                CarRemindintent.putExtra("which", 6);
                                // The position lets onActivityResult find the same row in dataList
                                // when the reminder screen returns.
                                CarRemindintent.putExtra("position", position);
                                CarRemindintent.putExtra("state", data.getCount());
                                CarRemindintent.putExtra("currentCarId", currentCarId);
                                startActivityForResult(CarRemindintent, CHECK_REQUEST_CODE);
                            }
                        } else if (data.getType().equals("7")) {
                            if (data.getCount().equals("1")) {
                                Intent intent = new Intent(mContext, CarInfoEditActivity.class);
                                intent.putExtra("isMaintainExpend", true);
                                intent.putExtra("carId", currentCarId);
                                if (currentCarId.equals(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getDefaultCarId()))
                                    intent.putExtra("defaultCar", "1");
                                else
                                    intent.putExtra("defaultCar", "0");

                                startActivity(intent);
                            } else {
                                Intent CarRemindintent = new Intent(mContext, CarRemindActivity.class);
                                CarRemindintent.putExtra("which", 7);
                                CarRemindintent.putExtra("position", position);
                                CarRemindintent.putExtra("state", data.getCount());
                                CarRemindintent.putExtra("currentCarId", currentCarId);
                                startActivityForResult(CarRemindintent, CHECK_REQUEST_CODE);
                            }
                        } else if (data.getType().equals("8")) {
                            if (data.getCount().equals("1")) {
                                Intent intent = new Intent(mContext, CarInfoEditActivity.class);
                                intent.putExtra("isInsuranceExpend", true);
                                intent.putExtra("carId", currentCarId);
                                if (currentCarId.equals(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getDefaultCarId()))
                                    intent.putExtra("defaultCar", "1");
                                else
                                    intent.putExtra("defaultCar", "0");
                                startActivity(intent);
                            } else {
                                Intent CarRemindintent = new Intent(mContext, CarRemindActivity.class);
                                CarRemindintent.putExtra("which", 8);
                                CarRemindintent.putExtra("position", position);
                                CarRemindintent.putExtra("state", data.getCount());
                                CarRemindintent.putExtra("currentCarId", currentCarId);
                                startActivityForResult(CarRemindintent, CHECK_REQUEST_CODE);
                            }
                        } else {
                            // Any other type is a diagnosis report. Its path is appended to the
                            // user service's download URL, and the page opens with share data
                            // built from the stored reply id and the query times.
                            String path = data.getPath();
                            Intent intent = new Intent(mContext, HelpOnlineWebActivity.class);
                            intent.putExtra("title", "诊断报告");
                            intent.putExtra("url", ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + path);
                            String id = "";
                            // The id stays an empty string when the reply carries none.
                            if (null != mQueryCarFaultListResponse.getId())
                                id = mQueryCarFaultListResponse.getId();
                            ShareData data2 = new ShareData();
                            data2.setId(id);
                            data2.setShareType(String.valueOf(ShareType.carTest.ordinal()));
                            data2.setShareCarId(currentCarId);
                            data2.setShareBeginTime(beginTime);
                            data2.setShareEndTime(endTime);
                            data2.setShareFuncName("诊断报告");
                            data2.setShareTitle("诊断报告");
                            data2.setShareText("我的车辆诊断报告");
                            data2.setDiagType(data.getType());
                            intent.putExtra("data", data2);
                            intent.putExtra("id", id);
                            intent.putExtra("from", 347);
                            startActivity(intent);
                        }
                    }
                }
            });
        }

        return checkResult;
    }

    /**
     * Re-sorts the stored reply's faults into dataList and either creates the adapter on first use
     * or hands it the new list. With no reply stored, only the visibility changes; a reply without
     * a fault list gives an empty list.
     */
    private void refreshCheckResultList() {
        getCheckResultList().setVisibility(View.VISIBLE);
        getCheckList().setVisibility(View.GONE);
        if (mScanlistAdatpter == null) {
            if (mQueryCarFaultListResponse != null) {
                if (mQueryCarFaultListResponse.getCarFaults() != null)
                    dataList = sort(mQueryCarFaultListResponse.getCarFaults());
                else dataList = new ArrayList<CarFaultData>();
                mScanlistAdatpter = new CarTroubleCheckListSmallAdapter(mContext, dataList);
                getCheckResultList().setAdapter(mScanlistAdatpter);

            }
        } else {
            if (mQueryCarFaultListResponse != null) {
                if (mQueryCarFaultListResponse.getCarFaults() != null)
                    dataList = sort(mQueryCarFaultListResponse.getCarFaults());
                else dataList = new ArrayList<CarFaultData>();
                mScanlistAdatpter.refreshList(dataList);
            }
        }
    }

    /**
     * Splits faults into four groups and joins them, keeping server order within each group. First
     * come items of types other than 5 to 8 whose count is not "0", then types 6 to 8 with count
     * "2", then those with count "1", then the rest. For example, [type 1 count 3, type 6 count 1,
     * type 7 count 2, type 5 count 4] comes out as [type 1, type 7, type 6, type 5]. A null list
     * returns null.
     */
    private List<CarFaultData> sort(List<CarFaultData> sofeskeystressDatas) {
        if(sofeskeystressDatas != null) {
            List<CarFaultData> keystress = new ArrayList<CarFaultData>();
            List<CarFaultData> moderate = new ArrayList<CarFaultData>();
            List<CarFaultData> mild = new ArrayList<CarFaultData>();
            List<CarFaultData> normal = new ArrayList<CarFaultData>();
            List<CarFaultData> returndatas = new ArrayList<CarFaultData>();
            int len = sofeskeystressDatas.size();
            for (int i = 0; i < len; i++) {
                CarFaultData sofeskeystressData = sofeskeystressDatas.get(i);
                if (sofeskeystressData.getType().equals("5") || sofeskeystressData.getType().equals("6") || sofeskeystressData.getType().equals("7") || sofeskeystressData.getType().equals("8") || sofeskeystressData.getCount().equals("0"))
                    if (sofeskeystressData.getType().equals("6") || sofeskeystressData.getType().equals("7") || sofeskeystressData.getType().equals("8")) {
                        if (sofeskeystressData.getCount().equals("2"))
                            moderate.add(sofeskeystressData);
                        else if (sofeskeystressData.getCount().equals("1")) {
                            mild.add(sofeskeystressData);
                        } else {
                            normal.add(sofeskeystressData);
                        }
                    } else {
                        normal.add(sofeskeystressData);
                    }
                else keystress.add(sofeskeystressData);
            }
            returndatas.addAll(keystress);
            returndatas.addAll(moderate);
            returndatas.addAll(mild);
            returndatas.addAll(normal);
            return returndatas;
        }  else {
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Stops the timer and clears queued messages, so no tick or stop message reaches the handler
     * after the views are gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
        radialCount = 0;
        mHandler.removeCallbacksAndMessages(null);
    }

    void stopCheckMessage() {
        Message message = new Message();
        message.what = CHECK_FAULT_STOP;
        if (mHandler != null)
            mHandler.sendMessage(message);
    }

    /**
     * Posts the request with a timeout argument of 90000. The callbacks below handle the reply,
     * and whether they display it depends on stateCode and CheckComplete.
     */
    private void QueryCarFaultList(String startTime, String endTime) {
        QueryCarFaultListRequest request = new QueryCarFaultListRequest();
        request.setCarId(currentCarId);
        request.setUserId(currentUserId);
        request.setBeginTime(startTime);
        request.setEndTime(endTime);
        LogUtils.e("QueryCarFaultList", "requestStr=" + ProjectionApplication.getGson().toJson(request));
        LmkjHttpUtil.post(request, 90000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                try {
                    // In mode "100", a failure before tick 100 stays silent, so checkComplete can
                    // retry at tick 100 and report the outcome then. A finishing activity shows
                    // nothing.
                    if (!isFinishing() && (!stateCode.equals("100") || CheckComplete)) {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.carCheckFail));
                        displayErrorResult();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtils.e("onSuccess", "content=" + t);
                // An HTML page instead of JSON is treated as a service error, with the same
                // silence rule before tick 100 as a failure.
                if (t.contains("<!DOCTYPE html")) {
                    if (!stateCode.equals("100") || CheckComplete) {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                        displayErrorResult();
                    }
                    return;
                }
                mQueryCarFaultListResponse = ProjectionApplication.getGson().fromJson(t, QueryCarFaultListResponse.class);
                // In stateCode "100" mode the request is sent at tick 85 while the animation is
                // still running. A success then only stores score and carbon, and checkComplete
                // shows them at tick 100. Results are displayed at once in any other mode or after
                // completion.
                if (!stateCode.equals("100") || CheckComplete) {
                    // Only code "100" counts as success. Every other code shows the server's
                    // message through ErrorPrompt along with the error layout, and a missing reply
                    // or code uses the local "900" prompt.
                    if (mQueryCarFaultListResponse != null && mQueryCarFaultListResponse.getResultCode() != null) {
                        if ("100".equals(mQueryCarFaultListResponse.getResultCode())) {
                            score = mQueryCarFaultListResponse.getScore();
                            carbon = mQueryCarFaultListResponse.getCarbonEmission();
                            displayCheckResult();
                        } else if ("142".equals(mQueryCarFaultListResponse.getResultCode())) {
                            ErrorPrompt.showErrorPrompt(mQueryCarFaultListResponse.getResultCode(), mQueryCarFaultListResponse.getErrorMessage());
                            displayErrorResult();
                        } else if ("284".equals(mQueryCarFaultListResponse.getResultCode()) || "283".equals(mQueryCarFaultListResponse.getResultCode())) {
                            ErrorPrompt.showErrorPrompt(mQueryCarFaultListResponse.getResultCode(), mQueryCarFaultListResponse.getErrorMessage());
                            displayErrorResult();
                        } else {
                            ErrorPrompt.showErrorPrompt(mQueryCarFaultListResponse.getResultCode(), mQueryCarFaultListResponse.getErrorMessage());
                            displayErrorResult();
                        }
                    } else {
                        ErrorPrompt.showErrorPrompt("900", mContext.getString(R.string.carCheckFail));
                        displayErrorResult();
                    }
                }
                else if(stateCode.equals("100")&&mQueryCarFaultListResponse != null && mQueryCarFaultListResponse.getResultCode() != null && "100".equals(mQueryCarFaultListResponse.getResultCode())){
                    score = mQueryCarFaultListResponse.getScore();
                    carbon = mQueryCarFaultListResponse.getCarbonEmission();
                }
            }
        });
    }

    /**
     * Ends the check like displayCheckResult but shows a zero gauge and rating. The result list
     * still shows any faults from the stored reply.
     */
    private void displayErrorResult() {
        LogUtils.e(TAG, "displayErrorResult");
        cancelTimer();
        mHandler.removeCallbacksAndMessages(null);
        displayWidget(CHECK_FINISH);
        radial_view.setCurrentValue(0);
        mRatingBar.setRating(0);
        radial_view.setSecondaryText(mContext.getString(R.string.home_range));
        refreshCheckResultList();
        radial_view.setShowPercentText(false);
        radial_view.invalidate();
    }

    /**
     * Strings from a successful reply, "0" until then; displayCheckResult parses score as an
     * integer.
     */
    private String score = "0";
    private String carbon = "0";

    /**
     * Stops ticks, switches to the finished layout and maps the score to the gauge and to stars at
     * 0.05 per point, so a score of 80 gives 4.0 stars and 100 gives 5.0. The closing text uses
     * the reply's fault count, or "0" when there is no reply or no count.
     */
    private void displayCheckResult() {
        LogUtils.e(TAG, "displayCheckResult");
        cancelTimer();
        mHandler.removeCallbacksAndMessages(null);
        displayWidget(CHECK_FINISH);
        if (carbon != null)
            tv_checek_result.setText(carbon);
        if (score != null) {
            int rate = Integer.valueOf(score);
            radial_view.setCurrentValue(rate);
            mRatingBar.setRating(rate * 0.05f);
            radial_view.setSecondaryText(mContext.getString(R.string.home_range));
        } else {
            radial_view.setCurrentValue(0);
            mRatingBar.setRating(0);
            radial_view.setSecondaryText(mContext.getString(R.string.home_range));
        }
        radial_view.setShowPercentText(false);
        radial_view.invalidate();
        refreshCheckResultList();
        String count = "0";
        if (mQueryCarFaultListResponse != null)
            count = mQueryCarFaultListResponse.getCount();
        if (count == null)
            count = "0";
        tv_checek_result.setText(String.format(mContext.getString(R.string.car_check_result), count));
    }

    /**
     * Result code 903 from the reminder screen sets that row's count to "0" in place. The row
     * keeps its position because the list is not re-sorted. 999 is the default when the extra is
     * missing and matches no row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CHECK_REQUEST_CODE && resultCode == 903) {
            int position = data.getIntExtra("position", 999);
            if (position != 999 && mScanlistAdatpter != null && dataList != null && dataList.size() > position) {
                dataList.get(position).setCount("0");
                mScanlistAdatpter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Check mode: "100", the default, runs the animated check, and any other value from the intent
     * requests at once.
     */
    private String stateCode = "100";

}
