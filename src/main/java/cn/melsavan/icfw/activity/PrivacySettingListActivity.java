/*
 * Builds the privacy settings screen: four on/off switches and a list of the user's own cars, each
 * expanded with its pending and handled applications. initView binds the switches and adapter,
 * then starts three independent requests: the car list chained into per-car application lists, the
 * member profile that drives the certification switch, and the homepage settings that drive the
 * other three switches. Toggling a switch posts the change back to the server, and a successful
 * homepage-setting update reloads all three homepage switches. Approve and reject taps from the
 * adapter post the decision and replace that car's application list. The callbacks share carDatas,
 * profileInfo, multiItemEntities and the progress dialog.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.PrivacySettingListExpandAdapter;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.domain.MemberProfileInfo;
import cn.melsavan.icfw.domain.request.car.AgreeCarApplyRequest;
import cn.melsavan.icfw.domain.request.car.ListCarApplyRequest;
import cn.melsavan.icfw.domain.request.car.RejectCarApplyRequest;
import cn.melsavan.icfw.domain.request.carInfoEdit.ListCarRequest;
import cn.melsavan.icfw.domain.request.friends.QueryFriendMemberInfoRequest;
import cn.melsavan.icfw.domain.request.friends.SetFriendMemberInfoRequest;
import cn.melsavan.icfw.domain.response.AgreeCarApplyResponse;
import cn.melsavan.icfw.domain.response.CarApplyData;
import cn.melsavan.icfw.domain.response.ListCarApplyResponse;
import cn.melsavan.icfw.domain.response.ListCarResponse;
import cn.melsavan.icfw.domain.response.QueryFriendMemberInfoResponse;
import cn.melsavan.icfw.domain.response.RejectCarApplyResponse;
import cn.melsavan.icfw.domain.response.SetFriendMemberInfoResponse;
import cn.melsavan.icfw.ui.SlideSwitch;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.utils.ArmsUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonSyntaxException;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.domain.request.QueryPersonalHomepageRequest;
import icfw.melsavan.cn.communitylib.domain.request.UpdateHomepageSettingRequest;
import icfw.melsavan.cn.communitylib.domain.response.QueryPersonalHomepageResponse;
import icfw.melsavan.cn.communitylib.domain.response.UpdateHomepageSettingResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

/**
 * 隐私设置界面
 */
public class PrivacySettingListActivity extends BaseActivity implements PrivacySettingListExpandAdapter.AgreeAdapterOnClick {

    /**
     * Boolean states passed to SlideSwitch.setState when the profile's verification flag is shown.
     */
    private final boolean SLIDE_SWITCH_0PEN = true;
    private final boolean SLIDE_SWITCH_CLOSE = false;
    /**
     * String values sent in the homepage-setting request: "1" for on, "0" for off. A field left as
     * "" carries no change for that setting.
     */
    private final String SLIDE_SWITCH_0PEN_STR = "1";
    private final String SLIDE_SWITCH_CLOSE_STR = "0";
    /**
     * The certification switch is driven by profileInfo's verification flag. The other three are
     * driven by the homepage-setting response fields.
     */
    private SlideSwitch certification_SS;// 元驾认证
    private SlideSwitch allowFleet_ss;// 允许标记到车队
    private SlideSwitch allowCar_ss;// 允许车友查看我的车辆
    private SlideSwitch allowDynamic_ss;// 允许车友查看我的动态

    private RecyclerView recyclerView;
    /**
     * Stays null until loadDataForUser gets a "100" result. Until then the certification listener
     * ignores toggles.
     */
    private MemberProfileInfo profileInfo = null;

    /**
     * Filled by rxLoadDataForCar only when the user owns at least one car. It is read later by
     * rxLoadCarApply's merge and by AgreeAdd and AgreeCancel.
     */
    private List<CarData> carDatas = null;

    PrivacySettingListExpandAdapter expandAdapter;
    /**
     * Rows shown by the adapter, holding CarData items. rxLoadCarApply clears and refills this
     * list in place, while AgreeAdd and AgreeCancel replace it with a new list.
     */
    private List<MultiItemEntity> multiItemEntities = new ArrayList();
    /**
     * Rebuilt on each showBindMessage call, so onDestroy only dismisses the most recent instance.
     */
    CommonTextAlertDialog commonTextAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_setting_list);
        initTitleView();
        // initView already posts its requests before the progress dialog below is built. The
        // callbacks that use mProgDialog check it for null first.
        initView();
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        // Leaves the dialog hidden; loadDataForUser and the approve/reject callbacks show and hide
        // it around their requests.
        mProgDialog.cancel();
    }

    private void initView() {
        certification_SS = $(R.id.certification_ss);
        allowFleet_ss = $(R.id.allowFleet_ss);
        allowCar_ss = $(R.id.allowCar_ss);
        allowDynamic_ss = $(R.id.allowDynamic_ss);

        // Listeners are attached before any data arrives, so the switches can be toggled while
        // their initial state is still loading.
        setSlideSwitchListener();

        recyclerView = $(R.id.recyclerView);

        expandAdapter = new PrivacySettingListExpandAdapter(multiItemEntities, this);//实例化adapter
        recyclerView.setAdapter(expandAdapter);
        LinearLayoutManager viewLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(viewLayoutManager);

        // The three loads run independently and can finish in any order. Each one updates only its
        // own switches or the list.
        rxLoadDataForCar();// 汽车数据

        loadDataForUser();// 用户信息(隐私设置开关)

        initUserInfo();// 隐私设置开关请求
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 初始化Title
     */
    void initTitleView() {
        setTitle(mContext.getString(R.string.privacySetting));
        setLeftBack();
    }



    /**
     * 显示提示对话框
     */
    public void showBindMessage() {
        commonTextAlertDialog = new CommonTextAlertDialog(mContext);
        commonTextAlertDialog.setTitle(R.string.visitor_title);

        commonTextAlertDialog.setMessage(R.string.bindingCarPrivacySettingNoCarMessage);
        commonTextAlertDialog.setPositiveButton(getString(R.string.bingdingEquipment), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonTextAlertDialog.dismiss();

                Intent toEQ = new Intent(mContext, CarInfoEditActivity.class);//跳转至添加车辆页面
                // Extras read by CarInfoEditActivity: the source code 31, add mode, and creator
                // flag.
                toEQ.putExtra("from", 31);
                toEQ.putExtra("isAdd", true);
                toEQ.putExtra("iscreator", true);
                startActivity(toEQ);
            }
        });
        commonTextAlertDialog.setNegativeButton(getString(R.string.abortOperation), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonTextAlertDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {//销毁对话框
        // Both dialogs are dismissed before super.onDestroy so no window stays attached to the
        // destroyed activity.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        if (commonTextAlertDialog != null) {
            commonTextAlertDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 加载网络汽车数据
     */
    void rxLoadDataForCar() {
        Observable.create(new ObservableOnSubscribe<ListCarResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<ListCarResponse> emitter) throws Exception {
                ListCarRequest carRequest = new ListCarRequest();
                LmkjHttpUtil.post(carRequest, 10000, new LmkjHttpCallBack() {

                    @Override
                    public void onPreStart() {
                        super.onPreStart();

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Completes the stream after every success branch, including the
                        // HTML-error case, which emits nothing itself.
                        emitter.onComplete();
                    }

                    @Override
                    public void onSuccess(String html) {
                        super.onSuccess(html);
                        // A response containing an HTML doctype is not JSON and is reported as a
                        // service error. No item is emitted in that case.
                        if (html.contains("<!DOCTYPE html")) {
                            ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                        } else {

                            ListCarResponse response = ProjectionApplication.getGson().fromJson(html, ListCarResponse.class);
                            // The list is stored in carDatas before onNext because the merge in
                            // rxLoadCarApply reads the field, not the emitted response. For
                            // example, a response with two owned cars stores both and emits once.
                            if (response.getOwnCars() != null && response.getOwnCars().size() != 0) {
                                carDatas =  response.getOwnCars();
                                emitter.onNext(response);
                            } else {
                                // With a null or empty car list, the bind prompt is built and the
                                // stream completes. rxLoadCarApply never runs, and the application
                                // list stays empty.
                                showBindMessage();// 无车辆时的提示对话框
                                emitter.onComplete();
                            }
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Observer<ListCarResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ListCarResponse carDatas) {
                // The parameter is the whole response; it shadows the carDatas field by name only.
                rxLoadCarApply(carDatas);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * 汽车数据处理：逐车请求申请列表，合并后刷新列表
     */
    void rxLoadCarApply(ListCarResponse carResponse) {
        List<Observable<ListCarApplyResponse>> observables = new ArrayList<>();
        List<CarData> carDates = carResponse.getOwnCars();
        LogUtils.e(TAG, "rxLoadCarApply  = " + ProjectionApplication.getGson().toJson(carDates));
        int carCount = carDates.size();
        for (int i = 0; i < carCount; i++) {
            final CarData carData = carDates .get(i);

            Observable<ListCarApplyResponse> observable = Observable.create(new ObservableOnSubscribe<ListCarApplyResponse>() {
                @Override
                public void subscribe(final ObservableEmitter<ListCarApplyResponse> emitter) throws Exception {
                    ListCarApplyRequest carApplyRequest = new ListCarApplyRequest();
                    LogUtils.e(TAG, "setCarId  = " + carData.getId());
                    carApplyRequest.setCarId(carData.getId());
                    LmkjHttpUtil.post(carApplyRequest, new LmkjHttpCallBack() {
                        @Override
                        public void onFailure(int errorCode, String message) {
                            super.onFailure(errorCode, message);
                            // An error from any single car reaches zip, which fails the whole
                            // merge. The subscriber's onError then shows a service-error toast,
                            // and no car's applications are shown.
                            if (!emitter.isDisposed()) {
                                emitter.onError(new Exception(message));
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }

                        @Override
                        public void onSuccess(String html) {
                            super.onSuccess(html);
                            ListCarApplyResponse listCarApplyResponse = ProjectionApplication.getGson().fromJson(html, ListCarApplyResponse.class);
                            // One onNext followed by onComplete per source lets zip emit exactly
                            // one combined array.
                            emitter.onNext(listCarApplyResponse);
                            emitter.onComplete();
                        }
                    });
                }
            });
            observables.add(observable);
        }

        Observable.zip(observables, new Function<Object[], List<ListCarApplyResponse>>() {
            @Override
            public List<ListCarApplyResponse> apply(Object[] objects) throws Exception {
                List<ListCarApplyResponse> listCarApplyResponses = new ArrayList<>();
                // Zip fills the array in the order the observables were added, which is the order
                // of the owned cars. Each element is one car's response.
                for (int i = 0; i < objects.length; i++) {
                    ListCarApplyResponse listCarApplyResponse = (ListCarApplyResponse) objects[i];
                    listCarApplyResponses.add(listCarApplyResponse);
                }
                return listCarApplyResponses;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ListCarApplyResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ListCarApplyResponse> listCarApplyResponses) {
                        LogUtils.e(TAG, "onNext 55 = " + ProjectionApplication.getGson().toJson(listCarApplyResponses));
                        // Iterates the carDatas field, which was set from response.getOwnCars()
                        // before the emit, rather than the carResponse argument.
                        int carSize = carDatas.size();
                        // The list is cleared and refilled in place, so the adapter and the field
                        // keep pointing at the same list. A car with no response whose carId
                        // matches its id is left out of the rows.
                        multiItemEntities.clear();
                        for (int i = 0; i < carSize; i++) {
                            CarData data = carDatas.get(i);

                            int applySize = listCarApplyResponses.size();
                            for (int j = 0; j < applySize; j++) {
                                if (data.getId().equals(listCarApplyResponses.get(j).getCarId())) {
                                    // The merged list is built in a fixed order: applications to
                                    // become car owner first, then unauthorized ones, then
                                    // authorized ones. Null categories are skipped. For example, 1
                                    // owner request, null unauthorized and 2 authorized give a
                                    // 3-item list.
                                    List<CarApplyData> beCarOwnerCarApplyDatas = new ArrayList<>();
                                    if (listCarApplyResponses.get(j).getBeCarOwnerCarApplyDatas() != null) {
                                        beCarOwnerCarApplyDatas.addAll(listCarApplyResponses.get(j).getBeCarOwnerCarApplyDatas());
                                    }
                                    if (listCarApplyResponses.get(j).getUnauthorizedCarApplyDatas() != null) {
                                        beCarOwnerCarApplyDatas.addAll(listCarApplyResponses.get(j).getUnauthorizedCarApplyDatas());
                                    }
                                    if (listCarApplyResponses.get(j).getAuthorizedCarApplyDatas() != null) {
                                        beCarOwnerCarApplyDatas.addAll(listCarApplyResponses.get(j).getAuthorizedCarApplyDatas());
                                    }
                                    data.setCarApplyDatas(beCarOwnerCarApplyDatas);
                                    multiItemEntities.add(data);
                                    // Only the first response with a matching carId is used for
                                    // each car.
                                    break;
                                }
                            }
                        }
                        expandAdapter.setNewData(multiItemEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shown for any source failure, including the exception built from the
                        // failure message.
                        ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载个人资料
     */
    private void loadDataForUser() {

        QueryFriendMemberInfoRequest request = new QueryFriendMemberInfoRequest();

        request.setFriendId(request.getUserId());
        request.setType("3");
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                // Shows the blocking progress dialog during the profile request only if the dialog
                // exists and is not already showing.
                if (mProgDialog != null && !mProgDialog.isShowing()) {
                    mProgDialog.show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null && mProgDialog.isShowing()) {
                    mProgDialog.cancel();
                }
            }

            @Override
            public void onSuccess(String html) {
                super.onSuccess(html);
                if (html.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                } else {
                    QueryFriendMemberInfoResponse response = ProjectionApplication.getGson().fromJson(html,
                            QueryFriendMemberInfoResponse.class);

                    if (response != null && response.getResultCode() != null) {
                        if ("100".equals(response.getResultCode())) {
                            MemberProfileInfo mebmerProfileInfo = response.getMebmerProfileInfo();
                            // A blank profile is stored when the response holds none. That makes
                            // profileInfo non-null, so the certification switch can still be
                            // toggled after a "100" result.
                            profileInfo = new MemberProfileInfo();
                            if (mebmerProfileInfo != null) {
                                profileInfo = mebmerProfileInfo;
                            }
                            updateDisplayInfo();

                        } else {
                            ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                        }
                    } else {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    }
                }
            }

        });
    }

    /**
     * 更新信息
     */
    private void updateDisplayInfo() {
        if ("1".equals(profileInfo.getVerification())) {// 元驾认证
            certification_SS.setState(SLIDE_SWITCH_0PEN);

        } else {
            certification_SS.setState(SLIDE_SWITCH_CLOSE);
        }
    }

    /**
     * 设置隐私设置开关监听
     */
    private void setSlideSwitchListener() {
        certification_SS.setSlideListener(new SlideSwitch.SlideListener() {

            @Override
            public void open() {
                // Before the profile has loaded, toggles are not sent and profileInfo is not
                // changed.
                if (profileInfo == null) {
                    return;
                }
                profileInfo.setVerification("1");
                updateData();
            }

            @Override
            public void close() {
                if (profileInfo == null) {
                    return;
                }
                profileInfo.setVerification("0");
                updateData();
            }
        });

        allowFleet_ss.setSlideListener(new SlideSwitch.SlideListener() {

            @Override
            public void open() {
                updateSetting(SLIDE_SWITCH_0PEN_STR, "", "");
            }

            @Override
            public void close() {
                updateSetting(SLIDE_SWITCH_CLOSE_STR, "", "");
            }
        });

        allowCar_ss.setSlideListener(new SlideSwitch.SlideListener() {

            @Override
            public void open() {
                updateSetting("", SLIDE_SWITCH_0PEN_STR, "");
            }

            @Override
            public void close() {
                updateSetting("", SLIDE_SWITCH_CLOSE_STR, "");
            }
        });

        allowDynamic_ss.setSlideListener(new SlideSwitch.SlideListener() {

            @Override
            public void open() {
                updateSetting("", "", SLIDE_SWITCH_0PEN_STR);
            }

            @Override
            public void close() {
                updateSetting("", "", SLIDE_SWITCH_CLOSE_STR);
            }
        });

    }

    /**
     * 提交个人资料
     */
    private void updateData() {

        SetFriendMemberInfoRequest request = new SetFriendMemberInfoRequest();
        request.setMebmerProfileInfo(profileInfo);
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(String html) {
                super.onSuccess(html);
                if (html.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                } else {

                    SetFriendMemberInfoResponse response = ProjectionApplication.getGson().fromJson(html,
                            SetFriendMemberInfoResponse.class);
                    if (response != null && response.getResultCode() != null) {
                        if (!"100".equals(response.getResultCode())) {
                            ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                        }
                    } else {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    }
                }
            }

        });
    }

    /**
     * 提交主页隐私设置
     */
    void updateSetting(String showFleet, String showCar, String showPost) {

        UpdateHomepageSettingRequest request = new UpdateHomepageSettingRequest();

        LoginService userAuthManager = ArmsUtils.obtainAppComponentFromContext(mContext).userService();
        request.setUserId(userAuthManager.getUserId());
        request.setShopId(userAuthManager.getShopId());
        request.setShowCar(showCar);
        request.setShowFleet(showFleet);
        request.setShowPost(showPost);
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(String html) {
                super.onSuccess(html);
                if (html.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                } else {
                    UpdateHomepageSettingResponse response;
                    response = ProjectionApplication.getGson().fromJson(html, UpdateHomepageSettingResponse.class);
                    if (response != null && response.getResultCode() != null) {
                        if ("100".equals(response.getResultCode())) {
                            initUserInfo();
                        } else {
                            ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                        }
                    } else {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    }
                }
            }
        });
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        QueryPersonalHomepageRequest request = new QueryPersonalHomepageRequest();
        LoginService userAuthManager = ArmsUtils.obtainAppComponentFromContext(mContext).userService();
        request.setUserId(userAuthManager.getUserId());
        request.setShopId(userAuthManager.getShopId());
        request.setPersonalId(userAuthManager.getUserId());

        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String html) {
                super.onSuccess(html);

                QueryPersonalHomepageResponse response = null;
                try {
                    response = ProjectionApplication.getGson().fromJson(html, QueryPersonalHomepageResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                }
                // A parse failure is caught, shown as a service error and leaves response null. A
                // null response, or one without a result code, changes nothing.
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {

                        if (response.getShowCar() != null) {
                            allowCar_ss.setStateView(response.getShowCar().equals("1"));
                        }

                        if (response.getShowFleet() != null) {
                            allowFleet_ss.setStateView(response.getShowFleet().equals("1"));
                        }

                        if (response.getShowPost() != null) {
                            allowDynamic_ss.setStateView(response.getShowPost().equals("1"));
                        }

                    } else {

                        ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                super.onFailure(errorCode, message);
                // Transport failures show a fixed error text rather than the server message.
                ToastUtil.showToast(PrivacySettingListActivity.this, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    public void AgreeAdd(CarApplyData data) {
        AgreeCarApplyRequest agreeCarApplyRequest = new AgreeCarApplyRequest();

        agreeCarApplyRequest.setApplyId(data.getApplyId());

        LmkjHttpUtil.post(agreeCarApplyRequest, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                // The progress dialog is shown and dismissed only while the activity is not
                // finishing.
                if (mProgDialog != null && !isFinishing()) {
                    mProgDialog.show();
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                super.onFailure(errorCode, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null && !isFinishing()) {
                    mProgDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(String html) {
                super.onSuccess(html);
                if (html.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                } else {
                    // Once the activity is finishing, the result is dropped without touching the
                    // adapter.
                    if (isFinishing()) {
                        return;
                    }
                    AgreeCarApplyResponse response = null;
                    try {
                        // A JSON syntax error is caught and leaves response null, which leads to
                        // the generic error toast below.
                        response = ProjectionApplication.getGson().fromJson(html, AgreeCarApplyResponse.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                    if (response != null && response.getResultCode() != null) {
                        if ("100".equals(response.getResultCode())) {
                            List<CarApplyData> carApplyDatas = new ArrayList<>();

                            if (response.getBeCarOwnerCarApplyDatas() != null) {
                                carApplyDatas.addAll(response.getBeCarOwnerCarApplyDatas());
                            }
                            if (response.getUnauthorizedCarApplyDatas() != null) {
                                carApplyDatas.addAll(response.getUnauthorizedCarApplyDatas());
                            }
                            if (response.getAuthorizedCarApplyDatas() != null) {
                                carApplyDatas.addAll(response.getAuthorizedCarApplyDatas());
                            }

                            int size = carDatas.size();
                            List<MultiItemEntity> entityList = new ArrayList<>();
                            // Unlike rxLoadCarApply's merge, every car in carDatas is kept as a
                            // row here, whether or not it matches the response.
                            for (int i = 0; i < size; i++) {
                                CarData carDate = carDatas.get(i);

                                // The car id from the response selects which car gets the new
                                // list. If no car matches, the rows are rebuilt unchanged.
                                if (response.getCarId().equals(carDate.getId())) {
                                    carDate.setCarApplyDatas(carApplyDatas);
                                }

                                entityList.add(carDate);
                            }
                            expandAdapter.setNewData(entityList);
                            // The field now points to the new list handed to the adapter, so later
                            // merges in rxLoadCarApply clear and refill this list.
                            multiItemEntities = entityList;
                        } else {
                            // Server-side failures show only the error message, without the result
                            // code.
                            ErrorPrompt.showMessage(response.getErrorMessage());
                        }
                    } else {
                        ToastUtil.showToast(mContext, "服务错误");
                    }
                }
            }
        });
    }

    @Override
    public void AgreeCancel(CarApplyData data) {
        RejectCarApplyRequest rejectCarApplyRequest = new RejectCarApplyRequest();

        rejectCarApplyRequest.setApplyId(data.getApplyId());

        LmkjHttpUtil.post(rejectCarApplyRequest, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mProgDialog != null && !isFinishing()) {
                    mProgDialog.show();
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                super.onFailure(errorCode, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null && !isFinishing()) {
                    mProgDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(String html) {
                super.onSuccess(html);
                if (html.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                } else {
                    // Results that arrive after the activity begins finishing are ignored.
                    if (isFinishing()) {
                        return;
                    }
                    RejectCarApplyResponse response = null;
                    try {
                        response = ProjectionApplication.getGson().fromJson(html, RejectCarApplyResponse.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                    if (response != null && response.getResultCode() != null) {
                        if ("100".equals(response.getResultCode())) {
                            List<CarApplyData> carApplyDatas = new ArrayList<>();

                            if (response.getBeCarOwnerCarApplyDatas() != null) {
                                carApplyDatas.addAll(response.getBeCarOwnerCarApplyDatas());
                            }
                            if (response.getUnauthorizedCarApplyDatas() != null) {
                                carApplyDatas.addAll(response.getUnauthorizedCarApplyDatas());
                            }
                            if (response.getAuthorizedCarApplyDatas() != null) {
                                carApplyDatas.addAll(response.getAuthorizedCarApplyDatas());
                            }

                            int size = carDatas.size();
                            List<MultiItemEntity> entityList = new ArrayList<>();
                            for (int i = 0; i < size; i++) {
                                CarData carDate = carDatas.get(i);
                                // Only the car whose id equals the response's car id gets the
                                // refreshed application list.
                                if (response.getCarId().equals(carDate.getId())) {
                                    carDate.setCarApplyDatas(carApplyDatas);
                                }

                                entityList.add(carDate);
                            }
                            expandAdapter.setNewData(entityList);
                            // Keeps the field in step with the list the adapter now holds.
                            multiItemEntities = entityList;
                        } else {
                            ErrorPrompt.showMessage(response.getErrorMessage());
                        }
                    } else {
                        ToastUtil.showToast(mContext, "服务错误");
                    }
                }
            }
        });
    }
}
