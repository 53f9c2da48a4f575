/*
 * Declares the view and presenter interfaces for the fence screens: a map screen, a statistics
 * list of fences and an edit screen. Each screen pairs a view interface, which extends the shared
 * IFenceBaseView, with a presenter interface that extends BasePresenter. Presenters get their
 * starting state from an Intent and load or change fences, and views render the results. Map,
 * statistics and edit screens each have their own pair, and the edit view receives its list rows
 * as FenceDispLayData built elsewhere.
 */
package cn.melsavan.icfw.car.carFence.Contract;

import android.content.Intent;

import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.base.BaseView;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.FenceAreaData;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.FenceRegionAreaData;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceCommonDataDefine;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceDispLayData;
import cn.melsavan.icfw.domain.response.FenceData;

import java.util.List;

public interface FenceContract {
    /**
     * Common parent for the three fence views; it adds nothing to BaseView, so any BaseView
     * behaviour is shared by all three.
     */
    interface IFenceBaseView extends BaseView {
    }

    /**
     * Map view: toggles editing for an area type, saves the drawn fence and draws fences, the user
     * location or a car position.
     */
    interface IFenceOnMapView extends IFenceBaseView {
        void saveFence();

        void setEditable(boolean editable, int fenceType);

        void backToPreView();

        void showLocaltionOnMap();

        void showFenceOnMap(int fenceType, FenceAreaData data);

        /**
         * Coordinates arrive as strings with longitude first, the reverse of the usual latitude,
         * longitude order.
         */
        void showCarPositionOnMap(String longitude, String latitude);
    }

    /**
     * List view for a user's fences, with one detail view and an error text.
     */
    interface IFenceStatisticsView extends IFenceBaseView {
        void showFenceStatistics(List<FenceData> data);

        void showFenceDetails(FenceData data);

        void showErrorMessage(String message);
    }

    /**
     * Edit view that shows each editable field, the region pickers, save and delete results, and
     * errors.
     */
    interface IFenceEditView extends IFenceBaseView {
        void showRegionAreaData(FenceRegionAreaData province, FenceRegionAreaData city);

        /**
         * Receives the full ordered row list, as produced by FenceDispLayDataBuilder.result().
         */
        void updateFence(List<FenceDispLayData> data);

        void showFenceType(List<FenceCommonDataDefine.FenceTraggerType> typeList, int checkId);

        void showAreaEditUI(List<FenceCommonDataDefine.FenceAreaDataType> typeList, int checkId);

        void showFenceCarsUI(FenceData fenceData);

        void showEditBtn(Boolean show);

        void showEditMapArea(final FenceData fenceData);

        void showEditFenceName(String fenceName);

        void showEditOverSpeed(final String overSpeed);

        void showEditTime(String startTime, String endTime);

        void showDeleteFenceDialog(final String fenceId);

        void showTitle(String title);

        void saveFenceScuess(FenceData fenceData);

        void deleteFenceScuess(String fenceId);

        /**
         * Error tagged with a request code, so the view can tell which operation failed.
         */
        void showErrorMessage(int requesCode, String message);
    }

    interface IFenceStatisticsPresenter extends BasePresenter {
        void initWithIntent(Intent intent);

        String getFneceType();

        boolean canEdietable();

        String getFleetId();

        void deleteFence(String fenceId);

        void getFenceDataByUserId(String userId, String fneceType, String fleetId);

        void getFenceDetailData(String fenceId);

        /**
         * Takes the same three arguments as Activity.onActivityResult, so a screen can forward its
         * result here.
         */
        void refresh(int requestCode, int resultCode, Intent data);

        void onDestory();
    }

    /**
     * Edit presenter: each save* call changes one field of the fence being edited, and
     * saveFenceData submits the whole fence.
     */
    interface IFenceEditPresenter extends BasePresenter {
        boolean isEditMode();

        void getFence(String fenceId);

        void saveFenceSwitch(Boolean isEnabled);

        void saveFenceTime(String startTime, String endTime);

        void saveOverSpeed(String overSpeed);

        void saveName(final String fenceName);

        void saveFenceCars(List<String> cars);

        void deleteFence(final String fenceId);

        void saveFenceType(FenceCommonDataDefine.FenceTraggerType fenceType);

        void saveFenceData();

        void saveArea(FenceAreaData areaData);

        void selectAreaType(FenceCommonDataDefine.FenceAreaDataType type);
    }

    interface IFenceOnMapPresenter extends BasePresenter {
        void start();

        void initWithIntent(Intent intent);

        void getCarPosition(String deviceId);

        /**
         * Returns the area shape whose ordinal matches the fence's stored type string.
         */
        FenceCommonDataDefine.FenceAreaDataType getFenceType();

        void changeMode();

        void onBackAction();

        void onDestory();
    }
}
