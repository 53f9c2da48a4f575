/*
 * Shows one car's driving-record list and lets the user ask the car's recorder to take a front or
 * rear photo or a front video. onCreate reads the car id, user id and an optional shootType from
 * the intent, checks the car's terminals in Realm, builds a header with four shoot buttons, loads
 * the first page and, if shootType is set, starts a shot at once. A successful shot request marks
 * one button's tag false, shows the in-progress layout and schedules a timer task. Either the
 * CAR_DRIVING_RECORD_COMPLETE event or that task firing resets every button and reloads page zero.
 * Paging sends the current list size as the next start offset, ten records at a time.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.DriveRecoderAdapter;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalData;
import cn.melsavan.icfw.domain.CAR_DRIVING_RECORD_COMPLETE;
import cn.melsavan.icfw.domain.request.car.DeleteDrivingRecordRequest;
import cn.melsavan.icfw.domain.request.car.ListDrivingRecordRequest;
import cn.melsavan.icfw.domain.request.carControl.DrivingRecordShotRequest;
import cn.melsavan.icfw.domain.response.DrivingRecordData;
import cn.melsavan.icfw.domain.response.DrivingRecordShotResponse;
import cn.melsavan.icfw.domain.response.ListDrivingRecordResponse;
import cn.melsavan.icfw.realm.bean.DbCarData;
import cn.melsavan.icfw.ui.XListView;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsavan.frame.utils.ArmsUtils;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.LogUtils;

import view.CommonTextAlertDialog;

/**
 * Reached through the router path below; handles the shoot-button clicks, XListView
 * pull-to-refresh and load-more, and the adapter's delete callback.
 */
@Route(path = "/app/CarDrivingRecordActivity")
public class CarDrivingRecordActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener, DriveRecoderAdapter.OnDeleteClickListener {
    private String TAG = CarDrivingRecordActivity.class.getSimpleName();
    protected XListView listView;
    private RelativeLayout driving_record_dialog;
    /**
     * Private preferences file holding one key, "time": the last successful refresh time shown in
     * the list's refresh header.
     */
    private SharedPreferences CarDrivingRecordMessage;
    private ProgressDialog myDialog;
    /**
     * Last parsed list response; refreshListView does nothing while it is still null.
     */
    private ListDrivingRecordResponse mListDrivingRecordResponse = null;

    private String currentCarId = "";
    private String currentUserId = "";
    /**
     * Start offset for the next load-more request, kept equal to listData.size(); for example,
     * after a first page of 10 records it is 10, so onLoadMore asks for start "10".
     */
    private int index = 0;
    /**
     * Page size, sent as a string count with every list request.
     */
    private String length = "10";
    private View view;

    /**
     * Request codes for shootRecord: type is video "1" or picture "0", channel is front "0" or
     * back "1". picture and front share "0", so type and channel are compared only against their
     * own constants.
     */
    private String video = "1";
    private String picture = "0";
    private String front = "0";
    private String back = "1";

    private VideoTimerTask shootVideoTimerTask;//拍摄视频
    private TakingPictureTimerTask takingPictureTimerTask;//拍摄图片
    private Timer timer;
    /**
     * Timeouts in milliseconds before a pending shot is given up: 60000 for video, 15000 for a
     * front photo, 22000 for a rear photo. For a car with isSixty set, a successful photo request
     * raises both photo values to 60000 for the rest of the activity's life.
     */
    private int videoTime = 60 * 1000;
    private int frontPictureTime = 15 * 1000;
    private int backPictureTime = 22 * 1000;

    /**
     * Looks up the first cached car row for the logged-in user's uuid and this car id. It needs
     * mRealm to be open already, so onCreate opens Realm before initDataFromActivity runs. Realm's
     * findFirst gives null when no row matches.
     */
    public DbCarData getCarDataFromDbByCarId(String carId) {
        String uuid = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserInfo().getUserUuid();
        return mRealm.where(DbCarData.class).equalTo("uuId", uuid).equalTo("carId", carId).findFirst();
    }
    /**
     * Opened in onCreate and closed in onDestroy.
     */
    private Realm mRealm;

    private boolean isSixty = false;//是否是60车型 60车型拍照时间是60秒
    private List<TerminalData> terminals;//设备信息

    private DriveRecoderAdapter adapter;

    /**
     * The same list instance is handed to the adapter, so it is only cleared or appended to, never
     * replaced, and every change is followed by notifyDataSetChanged.
     */
    private List<DrivingRecordData> listData;
    private RelativeLayout noDataLayout;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_driving_record);
        // Registered so onEventMainThread receives shot-complete events; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Realm must be open before initDataFromActivity, which queries it.
        mRealm = Realm.getDefaultInstance();
        // One Timer serves every shot timeout; it is cancelled in onDestroy.
        timer = new Timer();
        initDataFromActivity();
        initTitleView();
        // Views and the adapter must exist before loadListData, whose callbacks touch listView and
        // the adapter.
        initView();
        // Loading dialog for list requests, shown in onPreStart and cancelled in onFinish; it
        // cannot be cancelled, so the user waits for the request.
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);

        // First page, start "0", replacing the list contents.
        loadListData("0", false);

        // A shootType of "0" from the caller takes a front photo, any other non-empty value takes
        // a front video, and a null or empty value starts no shot.
        if (!TextUtils.isEmpty(shootType)) {
            if (shootType.equals("0")) {
                shootRecord(picture,front);
            } else {
                shootRecord(video,front);
            }
        }

    }


    /**
     * Without intent extras, the car and user ids stay "" and shootType stays "".
     */
    private void initDataFromActivity() {
        if (getIntent().getExtras() != null) {
            currentCarId = getIntent().getExtras().getString("carid");
            terminals = getCarDataFromDbByCarId(currentCarId).getTerminals();
            if (terminals != null) {

                // Stops at the first terminal whose type is "7" or "8"; for example, types ["3",
                // "8"] set isSixty when i is 1.
                for (int i = 0; i < terminals.size(); i++) {
                    if (terminals.get(i).getType().equals("7") || terminals.get(i).getType().equals("8")) {
                        isSixty = true;
                        break;
                    }
                }
            }
            currentUserId = getIntent().getExtras().getString("userid");

            // May be null when the extra is missing; onCreate guards it with TextUtils.isEmpty.
            shootType = getIntent().getExtras().getString("shootType");
        }
    }

    /**
     * 初始化头部标题
     */
    private void initTitleView() {
        setTitle(mContext.getString(R.string.travellingDataRecorder));
        setLeftBack();
    }

    /**
     * 列表控件的初始化
     */
    private void initView() {
        // In-progress layout, visible from a successful shot request until completion or timeout.
        driving_record_dialog = (RelativeLayout) $(R.id.driving_record_dialog);
        myDialog = new ProgressDialog(this);
        myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        CarDrivingRecordMessage = getSharedPreferences(
                "CarDrivingRecordMessage", Context.MODE_PRIVATE);
        listView = (XListView) $(R.id.listView);
        // Both gestures call back through the listener set at the end of initView: onRefresh and
        // onLoadMore.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        view = LayoutInflater.from(mContext).inflate(R.layout.car_driving_record_header2, null);
        shootVideo_front = view.findViewById(R.id.shootVideo_front);
        shootVideo_front.setOnClickListener(this);
        // A true tag means the button is idle. onClick allows a new shot only when all four tags
        // are true; shootRecord sets one false on success, and completion or timeout sets all four
        // back to true.
        shootVideo_front.setTag(true);

        takingPicture_front = view.findViewById(R.id.takingPicture_front);
        takingPicture_front.setOnClickListener(this);
        takingPicture_front.setTag(true);
        shootVideo_back = view.findViewById(R.id.shootVideo_back);
        shootVideo_back.setOnClickListener(this);
        shootVideo_back.setTag(true);
        takingPicture_back = view.findViewById(R.id.takingPicture_back);
        takingPicture_back.setOnClickListener(this);
        takingPicture_back.setTag(true);

        noDataLayout = view.findViewById(R.id.noDataLayout);
        //在onCreate中ListView的宽高还为0，因为布局尚未完成，所以延后设置头布局大小
        listView.post(() -> {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = listView.getHeight();
            lp.width = listView.getWidth();
            view.setLayoutParams(lp);
        });
        //添加头布局 headview
        listView.addHeaderView(view, 0, false);

        listView.setOnItemClickListener((parent, view12, position, id) -> {
            LogUtils.e(TAG, "onItemClick =" + position);

            // parent.getAdapter() is the header-aware wrapper, so getItem(position) already skips
            // the header. Records with a null type ignore clicks.
            DrivingRecordData drivingRecordData = (DrivingRecordData) parent.getAdapter().getItem(position);
            if (drivingRecordData.getType() != null) {
                Intent intent = new Intent();
                // A photo record opens the gallery over all records: the picture for type "0"
                // entries and the cover image for the rest, so gallery indices match listData
                // indices.
                if (drivingRecordData.getType().equals("0")) {
                    //图片
                    List<String> list = new ArrayList<>();
                    for (DrivingRecordData data : listData) {
                        if ("0".equals(data.getType())) {
                            list.add(data.getPicture());
                        } else {
                            list.add(data.getCover());
                        }
                    }
                    // Converts the list position to a listData index; with one header, a tap at
                    // position 3 gives p = 2, the third image.
                    int p = position - listView.getHeaderViewsCount();
                    intent.putExtra("position", p);
                    intent.putStringArrayListExtra("images", (ArrayList<String>) list);
                    LogUtils.e(TAG, "#position=" + p + "#lists=" + list.size());

                    intent.setClass(mContext, GalleryActivity.class);
                } else {
                    //视频
                    intent.setClass(mContext, CarDrivingRecordFullScreenActivity.class);
                    intent.putExtra("DrivingRecordData", drivingRecordData);
                }

                mContext.startActivity(intent);
            }
        });
        listData = new ArrayList<>();
        adapter = new DriveRecoderAdapter(mContext, listData);
        adapter.setOnDeleteClickListener(this);
        listView.setAdapter(adapter);
        // Shows the last stored refresh time, if any, before the first load finishes.
        if (CarDrivingRecordMessage.getString("time", "").length() > 0) {
            listView.setRefreshTime(CarDrivingRecordMessage.getString("time", ""));
        }
        listView.setXListViewListener(this);

    }

    /**
     * 刷新列表布局
     *
     * @param isLoadMore
     */
    private void refreshListView(Boolean isLoadMore) {
        // The isLoadMore flag picks between replacing the list, which also stamps a new refresh
        // time, and appending to it. index changes only when the result is non-empty; for example,
        // 10 records plus a 5-record page gives index 15.
        if (mListDrivingRecordResponse == null)
            return;
        if (!isLoadMore) {
            listData.clear();
            setTimeMessage();

        }
        listData.addAll(mListDrivingRecordResponse.getDrivingRecords());
        if (listData.size() == 0) {
            setNoDataView(true);
        } else {
            setNoDataView(false);
            index = listData.size();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置当前刷新时间
     */
    private void setTimeMessage() {

        // Formats the current time, writes it synchronously with commit, then shows the same
        // string in the list header.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String kaoqinTime = format.format(new Date());
        SharedPreferences.Editor editor = CarDrivingRecordMessage.edit();
        editor.putString("time", kaoqinTime);
        editor.commit();
        listView.setRefreshTime(kaoqinTime);
    }

    /**
     * 获取服务器端数据
     */
    void loadListData(String pagestart, final Boolean isLoadMore) {
        ListDrivingRecordRequest mListDrivingRecordRequest = new ListDrivingRecordRequest();
        mListDrivingRecordRequest.setUserId(currentUserId);
        mListDrivingRecordRequest.setCarId(currentCarId);
        mListDrivingRecordRequest.setIndex(pagestart);
        mListDrivingRecordRequest.setCount(length);
        LmkjHttpUtil.post(mListDrivingRecordRequest, 20 * 1000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (!isFinishing()) {
                    if (mProgDialog != null) {
                        mProgDialog.show();
                    }
                }
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // A body containing an HTML doctype is treated as a server error page. The pull
                // indicators are stopped before returning so the list does not stay stuck
                // refreshing.
                if (content.contains("<!DOCTYPE html")) {
                    listView.stopLoadMore();
                    listView.stopRefresh();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                // Parsed with the shared Gson; the indicators are stopped whatever the result
                // code.
                mListDrivingRecordResponse = ProjectionApplication.getGson().fromJson(content, ListDrivingRecordResponse.class);
                listView.stopLoadMore();
                listView.stopRefresh();
                if (mListDrivingRecordResponse != null && mListDrivingRecordResponse.getResultCode() != null) {
                    // Only result code "100" counts as success. Other codes go to ErrorPrompt with
                    // the server message, and a null response or missing code shows the generic
                    // service error.
                    if ("100".equals(mListDrivingRecordResponse.getResultCode())) {
                        if (mListDrivingRecordResponse != null) {
                            refreshListView(isLoadMore);
                        }
                    } else {
                        ErrorPrompt.showErrorPrompt(mListDrivingRecordResponse.getResultCode(), mListDrivingRecordResponse.getErrorMessage());

                    }
                } else {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                }

            }

            // On failure the indicators stop and the earlier list data stays as it was.
            @Override
            public void onFailure(int errorNo, String content) {
                super.onFailure(errorNo, content);
                LogUtils.d(TAG, "onFailure = " + content);
                listView.stopLoadMore();
                listView.stopRefresh();
            }

            @Override
            public void onFinish() {
                LogUtils.d(TAG, "onFinish");
                super.onFinish();
                // Only touches the dialog while the activity is still alive.
                if (!isFinishing()) {
                    if (mProgDialog != null) {
                        mProgDialog.cancel();
                    }
                }
            }

        });
    }

    //拍摄视频/图片方法 1:视频,0:图片 0:车前，1:车后
    private void shootRecord(String type, String channelType) {
        // All four buttons stay disabled while the request is in flight and are re-enabled in
        // onFinish. After a success, the tags, not clickability, block further shots.
        takingPicture_front.setClickable(false);
        shootVideo_front.setClickable(false);
        takingPicture_back.setClickable(false);
        shootVideo_back.setClickable(false);


        DrivingRecordShotRequest mDrivingRecordShotRequest = new DrivingRecordShotRequest();
        mDrivingRecordShotRequest.setCarId(currentCarId);
        mDrivingRecordShotRequest.setUserId(currentUserId);
        mDrivingRecordShotRequest.setType(type);
        // channelType is front "0" or back "1".
        mDrivingRecordShotRequest.setChannelType(channelType);

        LmkjHttpUtil.post(mDrivingRecordShotRequest, 20 * 1000, new LmkjHttpCallBack() {

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // Same HTML error-page check as the list request.
                if (content.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                DrivingRecordShotResponse mDrivingRecordShotResponse = ProjectionApplication.getGson().fromJson(content, DrivingRecordShotResponse.class);
                if (mDrivingRecordShotResponse != null && mDrivingRecordShotResponse.getResultCode() != null) {
                    if ("100".equals(mDrivingRecordShotResponse.getResultCode())) {

                        // Resets all four icons and shows the in-progress layout until completion
                        // or timeout.
                        takingPicture_front.setImageDrawable(mContext.getResources().getDrawable(R.drawable.driving_record_picture));
                        shootVideo_front.setImageDrawable(mContext.getResources().getDrawable(R.drawable.driving_record_video));
                        takingPicture_back.setImageDrawable(mContext.getResources().getDrawable(R.drawable.driving_record_picture));
                        shootVideo_back.setImageDrawable(mContext.getResources().getDrawable(R.drawable.driving_record_video));
                        driving_record_dialog.setVisibility(View.VISIBLE);
                        if (type.equals(picture)) {

                            // This initial value is overwritten in both branches below.
                            int schedule = frontPictureTime;

                            // Raised before the channel is chosen, so a car with isSixty set waits
                            // 60000 ms for either channel.
                            if (isSixty) {
                                frontPictureTime = 60 * 1000;
                                backPictureTime = 60 * 1000;
                            }
                            // A front photo on an ordinary car waits 15000 ms and a rear photo
                            // 22000 ms; only the used button's tag turns false.
                            if (channelType.equals(front)) {
                                takingPicture_front.setTag(false);
                                schedule = frontPictureTime;
                            } else {
                                takingPicture_back.setTag(false);
                                schedule = backPictureTime;
                            }
                            // A new task is made for every shot because a TimerTask runs once; the
                            // earlier reference is replaced.
                            takingPictureTimerTask = new TakingPictureTimerTask();
                            timer.schedule(takingPictureTimerTask, schedule);

                            ToastUtil.showToast(mContext, "行车记录仪已开始拍摄照片");
                        } else {
                            // A video marks only its own channel's video tag as busy, then waits
                            // videoTime, 60000 ms.
                            if (channelType.equals(front)) {
                                shootVideo_front.setTag(false);
                            } else {
                                shootVideo_back.setTag(false);
                            }
                            int schedule = videoTime;
                            shootVideoTimerTask = new VideoTimerTask();
                            timer.schedule(shootVideoTimerTask, schedule);
                            ToastUtil.showToast(mContext, "行车记录仪已开始拍摄视频");
                        }

                    } else {
                        ErrorPrompt.showErrorPrompt(mDrivingRecordShotResponse.getResultCode(), mDrivingRecordShotResponse.getErrorMessage());
                    }
                } else {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                }

            }

            @Override
            public void onPreStart() {
                // Only updates the shared dialog's message; super is called only while the
                // activity is not finishing.
                if (!isFinishing()) {
                    if (mProgDialog != null) {
                        mProgDialog.setMessage("正在刷新……");
                    }
                    super.onPreStart();
                }
            }

            @Override
            public void onFinish() {
                LogUtils.d(TAG, "onFinish");
                // Re-enables the buttons after success or failure while the activity is alive;
                // super.onFinish runs in either case.
                if (!isFinishing()) {
                    takingPicture_front.setClickable(true);
                    shootVideo_front.setClickable(true);
                    takingPicture_back.setClickable(true);
                    shootVideo_back.setClickable(true);

                    if (mProgDialog != null) {
                        mProgDialog.cancel();
                    }

                }
                super.onFinish();
            }

            @Override
            public void onFailure(int errorNo, String content) {
                // Failure only logs; the buttons come back through onFinish.
                super.onFailure(errorNo, content);
                LogUtils.d(TAG, "onFailure = " + content);

            }
        });
    }

    /**
     * Set from the intent in initDataFromActivity; the "" default means no automatic shot.
     */
    private String shootType = "";//0拍照  1 录视频

    //拍摄按钮
    private ImageView shootVideo_front, takingPicture_front, shootVideo_back, takingPicture_back;

    @Override
    public void onClick(View v) {
        // The front video, front photo and rear photo buttons need all four tags true, or they
        // show a not-now message. The getTag() casts sit inside try blocks that print any
        // exception. The rear video button shows a not-started message and sends no request.
        switch (v.getId()) {
            case R.id.shootVideo_front:
                try {
                    if (shootVideo_front.getTag() != null && true == (boolean) shootVideo_front.getTag()
                            && takingPicture_front.getTag() != null && true == (boolean) takingPicture_front.getTag()
                            && takingPicture_back.getTag() != null && true == (boolean) takingPicture_back.getTag()
                            && shootVideo_back.getTag() != null && true == (boolean) shootVideo_back.getTag()) {
                        shootRecord(video,front);
                    } else {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.CarDrivingRecordNotAction));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.takingPicture_front:

                try {
                    if (shootVideo_front.getTag() != null && true == (boolean) shootVideo_front.getTag()
                            && takingPicture_front.getTag() != null && true == (boolean) takingPicture_front.getTag()
                            && takingPicture_back.getTag() != null && true == (boolean) takingPicture_back.getTag()
                            && shootVideo_back.getTag() != null && true == (boolean) shootVideo_back.getTag()) {
                        shootRecord(picture,front);
                    } else {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.CarDrivingRecordNotAction));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            // Sends no request; it only reports that the action is unavailable.
            case R.id.shootVideo_back://后
                ToastUtil.showToast(mContext, mContext.getString(R.string.SalesPromotionActivity_notStart_action));
                break;
            case R.id.takingPicture_back:

                try {
                    if (shootVideo_front.getTag() != null && true == (boolean) shootVideo_front.getTag()
                            && takingPicture_front.getTag() != null && true == (boolean) takingPicture_front.getTag()
                            && takingPicture_back.getTag() != null && true == (boolean) takingPicture_back.getTag()
                            && shootVideo_back.getTag() != null && true == (boolean) shootVideo_back.getTag()) {
                        shootRecord(picture,back);
                    } else {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.CarDrivingRecordNotAction));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            default:
                break;
        }
    }

    @Override
    public void onDelete(DrivingRecordData data) {
        CommonTextAlertDialog dialog = new CommonTextAlertDialog(this);
        dialog.setTitle(getResources().getString(R.string.visitor_title));
        dialog.setMessage(R.string.isDeleteDrivingRecord);
        dialog.setPositiveButton(getResources().getString(R.string.ok), positiveView -> {
            DeleteDrivingRecordRequest request = new DeleteDrivingRecordRequest();
            List<String> ids = new ArrayList<>();
            ids.add(data.getId());
            request.setIds(ids);
            LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
                @Override
                public void onSuccess(String body) {
                    super.onSuccess(body);
                    dialog.dismiss();
                    listData.remove(data);
                    index = listData.size();
                    adapter.notifyDataSetChanged();
                }
            });
        });

        dialog.setNegativeButton(getResources().getString(R.string.cancel), negativeView -> dialog.dismiss());
    }

    @Override
    public void onRefresh() {
        // A pull-down refresh reloads from start "0" and replaces the list.
        loadListData("0", false);

    }

    @Override
    public void onLoadMore() {
        // Asks for the next page from the current list size.
        loadListData(index + "", true);

    }

    /**
     * 设置没有数据时 界面调整
     *
     * @param isEmpty
     */
    private void setNoDataView(Boolean isEmpty) {
        if (isEmpty) {
            noDataLayout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = listView.getHeight();
            lp.width = listView.getWidth();
            view.setLayoutParams(lp);
        } else {
            noDataLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(lp);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog first, then cancels the timer so no pending shot task fires after
        // destroy. It then unregisters from EventBus and closes Realm before calling super.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
        if (mRealm != null) {
            mRealm.close();
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread when a shot finishes. Pending tasks are told not to update, so a
     * later firing does nothing. It then resets icons, hides the progress layout, reloads page
     * zero, drops the task references and sets every tag back to true so a new shot is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CAR_DRIVING_RECORD_COMPLETE complete) {
        LogUtils.e(TAG, "onEventMainThread CAR_DRIVING_RECORD_COMPLETE");
        if (shootVideoTimerTask != null) {
            shootVideoTimerTask.setUpdate(false);
        }
        if (takingPictureTimerTask != null) {
            takingPictureTimerTask.setUpdate(false);
        }
        takingPicture_front.setImageDrawable(mContext.getResources().getDrawable(R.drawable.driving_record_picture));
        shootVideo_front.setImageDrawable(mContext.getResources().getDrawable(R.drawable.driving_record_video));
        takingPicture_back.setImageDrawable(mContext.getResources().getDrawable(R.drawable.driving_record_picture));
        shootVideo_back.setImageDrawable(mContext.getResources().getDrawable(R.drawable.driving_record_video));
        driving_record_dialog.setVisibility(View.GONE);


        loadListData("0", false);
        shootVideoTimerTask = null;
        takingPictureTimerTask = null;
        takingPicture_front.setTag(true);
        shootVideo_front.setTag(true);
        takingPicture_back.setTag(true);
        shootVideo_back.setTag(true);


    }

    /**
     * 拍视频
     */

    class VideoTimerTask extends TimerTask {
        /**
         * True until the completion event clears it; it is read on the Timer thread when the task
         * fires.
         */
        private boolean isUpdate = true;

        public void setUpdate(boolean isUpdate) {
            this.isUpdate = isUpdate;
        }

        @Override
        public void run() {
            // On timeout, if the shot was not already completed, it posts the reset to the UI
            // thread: a timeout toast, a reload of page zero, idle tags and default icons on all
            // four buttons, and the progress layout hidden.
            if (isUpdate) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtil.showToast(mContext, "获取数据超时");
                        loadListData("0", false);
                        // Clears only its own reference; a pending photo task, if any, is left as
                        // it is.
                        shootVideoTimerTask = null;
                        takingPicture_front.setTag(true);
                        shootVideo_front.setTag(true);
                        takingPicture_front.setImageDrawable(mContext.getResources().getDrawable(R.drawable.driving_record_picture));
                        shootVideo_front.setImageDrawable(mContext.getResources().getDrawable(R.drawable.driving_record_video));
                        takingPicture_back.setTag(true);
                        shootVideo_back.setTag(true);
                        takingPicture_back.setImageDrawable(mContext.getResources().getDrawable(R.drawable.driving_record_picture));
                        shootVideo_back.setImageDrawable(mContext.getResources().getDrawable(R.drawable.driving_record_video));
                        driving_record_dialog.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * 拍图片
     */

    class TakingPictureTimerTask extends TimerTask {
        /**
         * Cleared by the completion event so a later firing does nothing.
         */
        private boolean isUpdate = true;

        public void setUpdate(boolean isUpdate) {
            this.isUpdate = isUpdate;
        }

        @Override
        public void run() {
            // Same timeout reset as the video task, but it clears only the photo task reference.
            if (isUpdate) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtil.showToast(mContext, "获取数据超时");
                        loadListData("0", false);
                        takingPictureTimerTask = null;
                        takingPicture_front.setTag(true);
                        shootVideo_front.setTag(true);
                        takingPicture_front.setImageDrawable(mContext.getResources().getDrawable(R.drawable.driving_record_picture));
                        shootVideo_front.setImageDrawable(mContext.getResources().getDrawable(R.drawable.driving_record_video));
                        takingPicture_back.setTag(true);
                        shootVideo_back.setTag(true);
                        takingPicture_back.setImageDrawable(mContext.getResources().getDrawable(R.drawable.driving_record_picture));
                        shootVideo_back.setImageDrawable(mContext.getResources().getDrawable(R.drawable.driving_record_video));
                        driving_record_dialog.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs the new configuration after the default handling.
        super.onConfigurationChanged(newConfig);
        LogUtils.e("onConfigurationChanged", newConfig.toString());
    }
}
