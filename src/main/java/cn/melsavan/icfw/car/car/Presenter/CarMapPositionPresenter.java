/*
 * Loads car positions for a map screen and feeds them, with each car's terminal abilities, to a
 * view held through a WeakReference. initWithIntent reads a work mode from the "category" extra
 * and fills the user, car, owner, group and origin fields for that mode. changeWorkmode then
 * updates the view and, in the user-cars or fleet modes, starts the matching load. User-car
 * results are narrowed to the current car unless showAll was set. Abilities for each shown car are
 * fetched without notifying the view and cached by car id. onDestory clears the view reference,
 * after which every callback skips the view.
 */
package cn.melsavan.icfw.car.car.Presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.car.car.Contract.CarPositionContract;
import cn.melsavan.icfw.car.car.dataSource.CarDataRepository;
import cn.melsavan.icfw.car.carControl.dataSource.CarControlDataRepository;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarStateData;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;
import cn.melsavan.icfw.domain.response.ListCarStateResponse;
import cn.melsavan.icfw.domain.response.QueryCarAbilityResponse;
import cn.melsavan.icfw.domain.response.QueryFleetCarStateListResponse;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarMapPositionPresenter implements CarPositionContract.CarMapPositionPresenter {

    CarDataRepository mCarDataRepository;
    /**
     * Obtained via getInstance in the constructor; used only for ability queries.
     */
    CarControlDataRepository mCarControlDataRepository;
    /**
     * Work modes: 0 takes the signed-in user's default car, 1 a given user's cars, 2 a fleet
     * group; matched against the "category" extra.
     */
    public static final int WORK_MODE_PERSON = 0;
    public static final int WORK_MODE_USER_CARS = WORK_MODE_PERSON + 1;
    public static final int WORK_MODE_FLEET_CARS = WORK_MODE_USER_CARS + 1;
    public static final String TAG = "CarMapPositionPresenter";
    /**
     * Starts at 0, WORK_MODE_PERSON, until initWithIntent or changeWorkmode sets it.
     */
    int curWorkMode;
    /**
     * Weak so the presenter does not keep the view alive; onDestory sets it to null, which is what
     * the mView != null checks test.
     */
    private WeakReference<CarPositionContract.CarPositionView> mView;
    /**
     * When false and a current car id is set, queryUserCars keeps only that car.
     */
    public boolean mShowAllCars = false;
    /**
     * Ability cache keyed by car id; an entry holding an empty list counts as missing and is
     * requested again.
     */
    Map<String, List<TerminalAbilityData>> mCarAbilitys = new HashMap<String, List<TerminalAbilityData>>();
    /**
     * -1 means setCurrentWorkMode has never run, which lets the first call through even when the
     * mode is unchanged.
     */
    int oldWorkMode = -1;
    /**
     * These start as empty strings, but initWithIntent may overwrite them with null when a Bundle
     * key is absent, since getString returns null then.
     */
    private String mCurrentUserId = "";
    private String mCurrentCarId = "";
    private String mOwnerId = "";
    private String mFromScreen = "";
    private String mGroupId = "";

    /**
     * The view must be non-null, because get() is called on it at once to register under TAG.
     */
    public CarMapPositionPresenter(@NonNull CarDataRepository carDataRepository, @NonNull CarPositionContract.CarPositionView carMainView) {
        mCarDataRepository = carDataRepository;
        mCarControlDataRepository = CarControlDataRepository.getInstance();
        mView = new WeakReference<CarPositionContract.CarPositionView>(carMainView);
        mView.get().setPresenter(TAG, this);
    }

    @Override
    public void queryUserCars(String userID) {
        mCarDataRepository.queryUseCarStateList(userID, new BaseDataSource.LoadDataCallback<ListCarStateResponse>() {

            @Override
            public void onDataGetSuccess(ListCarStateResponse data) {
                List<CarStateData> cars = new ArrayList<CarStateData>();
                // Example: with mShowAllCars false and mCurrentCarId "A", a response of cars A, B
                // and C yields just [A]; if A is absent the list stays empty. Otherwise the
                // response list is used as is.
                if (!mShowAllCars && !TextUtils.isEmpty(mCurrentCarId)) {
                    for (CarStateData carStateData : data.getCars()) {
                        if (mCurrentCarId.equals(carStateData.getCarId())) {
                            cars.add(carStateData);
                            break;
                        }
                    }
                } else {
                    cars = data.getCars();
                }
                // The dialog is closed by onDataGetfinished or on failure, not by the ability
                // loads below, which run with respToView false.
                updateViewLoadingDialog(true);
                if (mView != null) {
                    mView.get().showCarPosition(cars);
                }
                // Fills the ability cache for every shown car without updating the view; cars
                // already cached are skipped inside loadCarAbility.
                for (CarStateData car :
                        cars) {
                    loadCarAbility(car.getCarId(), false);
                }
            }

            @Override
            public void onDataGetPre() {
                updateViewLoadingDialog(true);
            }

            @Override
            public void onDataGetfailed(String des) {
                if (mView != null) {
                    // Shows a fixed timeout message whatever des says, then closes the dialog.
                    mView.get().showErrorMessage("服务连接超时，请检查网络");
                    mView.get().cancelLoadingDialog();
                }
            }

            @Override
            public void onDataGetfinished() {
                updateViewLoadingDialog(false);
            }
        });
    }

    @Override
    public void queryUserSingleCar(final String userId, final String carId) {
        mCarDataRepository.queryUseCarStateList(userId, new BaseDataSource.LoadDataCallback<ListCarStateResponse>() {

            @Override
            public void onDataGetSuccess(ListCarStateResponse data) {
                List<CarStateData> cars = new ArrayList<CarStateData>();
                // Searches the user's own cars first, then getOtherCars. An id found in neither
                // leaves the view untouched apart from the loading dialog.
                CarStateData car = searchCarStateDataByCarID(data.getCars(), carId);
                if (car == null) {
                    car = searchCarStateDataByCarID(data.getOtherCars(), carId);
                }
                if (car != null) {
                    cars.add(car);
                    if (mView != null) {
                        mView.get().cancelLoadingDialog();
                        mView.get().showCarPosition(cars);
                    }
                }
            }

            @Override
            public void onDataGetfailed(String des) {
                if (mView != null) {
                    mView.get().showErrorMessage("服务连接超时，请检查网络");
                    mView.get().cancelLoadingDialog();
                }
            }

            @Override
            public void onDataGetfinished() {
                updateViewLoadingDialog(false);
            }

            @Override
            public void onDataGetPre() {
                updateViewLoadingDialog(true);
            }
        });
    }

    @Override
    public void onDestory() {
        // Clears and drops the reference so later callbacks see mView as null; a second call does
        // nothing.
        if (mView != null) {
            mView.clear();
            mView = null;
        }
    }

    @Override
    public void queryCarAbility(String carId) {
        // Unlike the prefetches in the query callbacks, this path reports to the view and shows
        // the loading dialog while fetching.
        loadCarAbility(carId, true);
    }

    /**
     * Answers from mCarAbilitys when a non-empty list is cached; otherwise it requests the
     * abilities and stores the terminal list under carId. respToView is true for queryCarAbility
     * and false for prefetches, which change only the cache. A cache hit with respToView false
     * does nothing.
     */
    private void loadCarAbility(final String carId, final boolean respToView) {
        List<TerminalAbilityData> data = mCarAbilitys.get(carId);
        if (data != null && data.size() > 0) {
            if (respToView) {
                if (mView != null) {
                    mView.get().updateCarAblilityInfo(carId, data);
                }
            }
        } else {
            mCarControlDataRepository.getCarAbility(carId, new BaseDataSource.LoadDataCallback<QueryCarAbilityResponse>() {

                @Override
                public void onDataGetSuccess(QueryCarAbilityResponse data) {
                    // Stored before any view check, so the cache still fills after onDestory; an
                    // empty or null terminal list is requested again next time.
                    mCarAbilitys.put(carId, data.getTerminals());
                    if (respToView) {
                        if (mView != null) {
                            mView.get().updateCarAblilityInfo(carId, data.getTerminals());
                            mView.get().cancelLoadingDialog();
                        }
                    }
                }

                @Override
                public void onDataGetPre() {
                    if (respToView) {
                        if (mView != null) {
                            mView.get().showLoadingDialog();
                        }
                    }
                }

                @Override
                public void onDataGetfailed(String des) {
                    if (respToView) {
                        if (mView != null) {
                            mView.get().showErrorMessage("服务连接超时，请检查网络");
                            mView.get().cancelLoadingDialog();
                        }
                    }
                }

                @Override
                public void onDataGetfinished() {
                    if (respToView) {
                        if (mView != null) {
                            mView.get().cancelLoadingDialog();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void initWithIntent(Intent intent) {
        // A null Intent, or one without extras, leaves every field unchanged.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // getInt returns 0 when "category" is missing, which selects WORK_MODE_PERSON.
                curWorkMode = bundle.getInt("category");
                mShowAllCars = bundle.getBoolean("showAll", false);
                // Any other category sets curWorkMode but no ids.
                switch (curWorkMode) {
                    case WORK_MODE_PERSON:
                        // Person mode ignores the extras and takes the default car and user id
                        // from the app's user service.
                        mCurrentCarId = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getDefaultCarId();
                        mCurrentUserId = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserId();
                        break;
                    case WORK_MODE_USER_CARS:
                        mCurrentCarId = bundle.getString("carid");
                        mCurrentUserId = bundle.getString("userid");
                        mOwnerId = bundle.getString("ownerid");
                        mFromScreen = bundle.getString("from");
                        break;
                    case WORK_MODE_FLEET_CARS:
                        mGroupId = bundle.getString("group_id");
                        mCurrentUserId = bundle.getString("userid");
                        mFromScreen = bundle.getString("from");
                        break;
                }
            }
        }
    }

    /**
     * Linear search for the first car whose id matches; a null list, a null id or no match give
     * null.
     */
    private CarStateData searchCarStateDataByCarID(List<CarStateData> data, String carID) {
        if (data != null && carID != null) {
            for (CarStateData carStateData :
                    data) {
                if (carID.equals(carStateData.getCarId())) {
                    return carStateData;
                }
            }
        }
        return null;
    }

    @Override
    public void init() {

    }

    @Override
    public void queryFleetCars(String groupId, String userId) {

    }

    private void loadData() {
        // Only modes 1 and 2 start a request; WORK_MODE_PERSON loads nothing here.
        switch (curWorkMode) {
            case WORK_MODE_USER_CARS:
                queryUserCars(mCurrentUserId);
                break;
            case WORK_MODE_FLEET_CARS:
                showGroupPosition(mGroupId);
                break;
        }
    }


    private void showGroupPosition(String groupId) {
        mCarDataRepository.queryFleetCarStateList(groupId, new BaseDataSource.LoadDataCallback<QueryFleetCarStateListResponse>() {
            @Override
            public void onDataGetPre() {
                updateViewLoadingDialog(true);
            }

            @Override
            public void onDataGetSuccess(QueryFleetCarStateListResponse data) {
                // The whole fleet list is shown without the single-car filter used for user cars,
                // then each car's abilities are prefetched.
                List<CarStateData> carStateDatas = data.getCars();
                if (mView != null) {
                    mView.get().showCarPosition(carStateDatas);
                }
                for (CarStateData car :
                        carStateDatas) {
                    loadCarAbility(car.getCarId(), false);
                }
            }

            @Override
            public void onDataGetfailed(String des) {
                if (mView != null) {
                    mView.get().showErrorMessage("服务连接超时，请检查网络");
                }
            }

            @Override
            public void onDataGetfinished() {
                updateViewLoadingDialog(false);
            }
        });

    }

    @Override
    public int getCurrentWorkMode() {
        return curWorkMode;
    }

    private void setCurrentWorkMode(int curWorkMode) {
        // Proceeds on a real mode change or on the very first call. Example: after initWithIntent
        // sets mode 1, changeWorkmode(1) still runs once. It sets oldWorkMode to 1, tells the view
        // mode 1 and loads the user's cars; a second changeWorkmode(1) does nothing.
        if (this.curWorkMode != curWorkMode || oldWorkMode == -1) {
            oldWorkMode = this.curWorkMode;
            this.curWorkMode = curWorkMode;
            if (mView != null) {
                // The view gets a null Intent here, so it has only the mode to go on.
                mView.get().updateViewByWorkmode(curWorkMode, null);
            }
            loadData();
        }
    }

    @Override
    public int getOldWorkMode() {
        return oldWorkMode;
    }

    @Override
    public String getCurrentUseId() {
        return mCurrentUserId;
    }

    @Override
    public boolean isFriendInfo() {
        // True only when the "from" extra was exactly "carFriends"; null or any other origin gives
        // false.
        if (mFromScreen == null) {
            return false;
        } else {
            return mFromScreen.contentEquals("carFriends");
        }
    }

    @Override
    public String getGroupId() {
        return mGroupId;
    }

    @Override
    public String getCurrentCarId() {
        return mCurrentCarId;
    }

    @Override
    public String getOwnerId() {
        return mOwnerId;
    }

    @Override
    public void changeWorkmode(int mode) {
        setCurrentWorkMode(mode);
    }

    /**
     * Shows or closes the loading dialog, and does nothing once the view has been released.
     */
    public void updateViewLoadingDialog(boolean isShow) {
        if (mView != null) {
            if (isShow) {
                mView.get().showLoadingDialog();
            } else {
                mView.get().cancelLoadingDialog();
            }
        }
    }
}
