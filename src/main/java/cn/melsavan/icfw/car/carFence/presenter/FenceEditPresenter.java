/*
 * Edits a single vehicle fence, either a new one or an existing one loaded from
 * CarFenceRepository. The constructor reads the fence id from the launching Intent; a non-empty id
 * puts it in edit mode, and init() either loads the fence or starts a blank one. Each save* call
 * changes mFenceData and then updateToView() rebuilds every display row through
 * FenceDispLayDataBuilder and pushes the result to the view. When a row is tapped, the builder
 * calls back into fenceDataListenter, which opens the matching editor with the current value
 * preselected. saveFenceData() validates the fence and then creates or updates it on the server.
 */
package cn.melsavan.icfw.car.carFence.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.car.carFence.Contract.FenceContract;
import cn.melsavan.icfw.car.carFence.dataSource.CarFenceRepository;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.FenceAreaData;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.FenceRegionAreaData;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceCommonDataDefine;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceDispLayDataBuilder;
import cn.melsavan.icfw.domain.AreaData;
import cn.melsavan.icfw.domain.FenceInfo;
import cn.melsavan.icfw.domain.response.DeleteFenceResponse;
import cn.melsavan.icfw.domain.response.FenceData;
import cn.melsavan.icfw.utils.EmojiUtil;

import java.util.ArrayList;
import java.util.List;

public class FenceEditPresenter extends BasePresenterImpl<FenceContract.IFenceEditView> implements FenceContract.IFenceEditPresenter {
    /**
     * Repository used to load, create, edit and delete fences; each call reports back through a
     * LoadDataCallback.
     */
    private CarFenceRepository mFenceRespoitory;//围栏接口路由
    /**
     * Stays null until init() builds a blank fence or getFence() succeeds; most save* calls do
     * nothing while it is null.
     */
    private FenceData mFenceData;//当前围栏数据
    /**
     * A non-empty value means edit mode (see isEditMode), which changes how the fence is saved and
     * whether a delete row is shown.
     */
    private String mFenceId;//围栏ID
    /**
     * Read from the Intent only in create mode and copied into the new FenceData by init().
     */
    private String mFenceCategory;//围栏类型
    private String mFleetId;//车队ID

    /**
     * Called by the display builder when a row is tapped; each callback turns the stored string
     * fields back into list positions for the view's pickers.
     */
    private FenceDispLayDataBuilder.FencDisplayDataCallBackInterface fenceDataListenter = new FenceDispLayDataBuilder.FencDisplayDataCallBackInterface() {
        @Override
        public void showFenceArea() {
            // The picker offers only these three area kinds, so selectIndex below is a position in
            // this list, not an enum ordinal.
            List<FenceCommonDataDefine.FenceAreaDataType> areaTypes = new ArrayList<FenceCommonDataDefine.FenceAreaDataType>() {{
                add(FenceCommonDataDefine.FenceAreaDataType.FenceRectType);
                add(FenceCommonDataDefine.FenceAreaDataType.FenceCircleType);
                add(FenceCommonDataDefine.FenceAreaDataType.FenceRegionType);
            }
            };
            if (mFenceData != null) {
                try {
                    // getType() holds an enum ordinal as a string; a null or non-numeric value
                    // throws NumberFormatException and the picker opens with nothing selected.
                    int mIndex =
                            Integer.valueOf(mFenceData.getType());
                    // A polygon fence is not opened in the area picker; the view gets an error
                    // message instead.
                    if (mIndex == FenceCommonDataDefine.FenceAreaDataType.FencePolygonType.ordinal() &&
                            isAttach()) {
                        getView().showErrorMessage(-1, "多边形围栏在APP端禁止编辑");
                    } else {
                        // Finds the list position whose ordinal matches. For example, if the type
                        // parses to FenceCircleType's ordinal, selectIndex becomes 1 because
                        // circle is second in the list; no match leaves -1.
                        int selectIndex = -1;
                        for (int i = 0; i < areaTypes.size(); i++) {
                            if (mIndex == areaTypes.get(i).ordinal()) {
                                selectIndex = i;
                                break;
                            }
                        }

                        if (isAttach())
                            getView().showAreaEditUI(areaTypes, selectIndex);


                    }
                } catch (NumberFormatException ex) {
                    if (isAttach())
                        getView().showAreaEditUI(areaTypes, -1);
                }


            } else {
                if (isAttach())
                    getView().showAreaEditUI(areaTypes, -1);
            }

        }

        @Override
        public void showFenceType() {
            List<FenceCommonDataDefine.FenceTraggerType> fenceTraggerTypes = new ArrayList<FenceCommonDataDefine.FenceTraggerType>() {{
                add(FenceCommonDataDefine.FenceTraggerType.FenceIn);
                add(FenceCommonDataDefine.FenceTraggerType.FenceOut);
                add(FenceCommonDataDefine.FenceTraggerType.FenceInOrOut);
            }

            };
            if (mFenceData != null) {
                try {
                    // The trigger method is stored as the ordinal string written by saveFenceType,
                    // so parsing it and matching ordinals recovers the picker position.
                    int mFenceTypePos =
                            Integer.valueOf(mFenceData.getTriggerMethod());
                    int selectPos = -1;
                    for (int i = 0; i < fenceTraggerTypes.size(); i++) {
                        if (mFenceTypePos == fenceTraggerTypes.get(i).ordinal()) {
                            selectPos = i;
                            break;
                        }
                    }
                    if (isAttach())
                        getView().showFenceType(fenceTraggerTypes, selectPos);
                } catch (NumberFormatException ex) {
                    if (isAttach())
                        getView().showFenceType(fenceTraggerTypes, -1);
                }

            } else {
                if (isAttach())
                    getView().showFenceType(fenceTraggerTypes, -1);
            }
        }

        @Override
        public void showEditName() {
            if (mFenceData != null) {
                if (isAttach())
                    getView().showEditFenceName(mFenceData.getName());
            } else {

                if (isAttach())
                    getView().showEditFenceName("");
            }
        }

        @Override
        public void showEditSwitch(String clickState) {
            // Stores the raw clickState as the enabled flag and rebuilds all rows so the switch
            // shows the new state.
            mFenceData.setIsEnabled(clickState);
            updateToView();

        }


        @Override
        public void showEditCars() {
            if (isAttach()) getView().showFenceCarsUI(mFenceData);

        }

        @Override
        public void showFenceTime() {
            if (mFenceData != null) {
                getView().showEditTime(mFenceData.getStartTime(),
                        mFenceData.getEndTime());
            } else {
                getView().showEditTime("", "");
            }
        }

        @Override
        public void showFenceOverSpeed() {
            if (mFenceData != null) {
                getView().showEditOverSpeed(mFenceData.getOverspeed());
            } else {
                getView().showEditOverSpeed("");
            }
        }


        @Override
        public void showEditProvince() {
            // The three region rows share showRegionAreaView, which works out which level of the
            // stored AreaData chain each row stands for.
            showRegionAreaView("province");
        }

        @Override
        public void showEditCity() {
            showRegionAreaView("city");

        }

        @Override
        public void showEditCountry() {
            showRegionAreaView("county");

        }

        @Override
        public void deleteFence() {
            // Only asks the view to confirm; the actual request is sent later through
            // deleteFence(String).
            if (getView() != null) {
                getView().showDeleteFenceDialog(mFenceId);
            }
        }


    };

    /**
     * Built while mFenceData is still null, because field initialisers run before the constructor;
     * updateToView hands the current data over with updateData before every build.
     */
    private FenceDispLayDataBuilder displayBuider = new
            FenceDispLayDataBuilder(mFenceData, fenceDataListenter);

    public FenceEditPresenter(CarFenceRepository fenceRespoitory, FenceContract.IFenceEditView contractView, Intent data) {
        super();
        this.mFenceRespoitory = fenceRespoitory;
        attachView(contractView);
        // Category and fleet are only needed to create a new fence, so they are read only when no
        // fence id came in.
        if (data != null) {
            mFenceId = data.getStringExtra("fenceId");
            if (!isEditMode()) {
                mFenceCategory = data.getStringExtra("category");
                mFleetId = data.getStringExtra("fleetId");
            }
        }

        if (isAttach())
            getView().setPresenter("", this);
    }

    @Override
    public void init() {
        if (isAttach()) {
            // Edit mode loads the fence asynchronously, and its rows appear once getFence
            // succeeds. Create mode has all it needs and renders at once. Nothing happens if no
            // view is attached.
            if (isEditMode()) {
                getFence(mFenceId);
                getView().showEditBtn(true);
            } else {
                mFenceData = new FenceData();
                mFenceData.setCategory(mFenceCategory);
                mFenceData.setFleetId(mFleetId);

                getView().showEditBtn(true);
                updateToView();
                getView().showTitle(ProjectionApplication.getInstance().getApplicationContext().getString(R.string.addFence));
            }
        }

    }

    @Override
    public void deleteFence(String fenceId) {
        // Runs inside the loading dialog; onDataGetfinished closes it.
        mFenceRespoitory.deleteFence(this.mFenceId, new BaseDataSource.LoadDataCallback<DeleteFenceResponse>() {
            @Override
            public void onDataGetPre() {
                showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(DeleteFenceResponse data) {
                // Only result code "100" counts as success; any other code closes the dialog
                // without a message.
                if (data != null && data.getResultCode().equals("100")) {
                    if (isAttach())
                        getView().deleteFenceScuess(mFenceId);
                }
            }

            @Override
            public void onDataGetfailed(String msg) {
                showErrorMessage(-1, "服务连接超时");
            }

            @Override
            public void onDataGetfinished() {
                cancleLoadingDialog();
            }
        });
    }

    @Override
    public void saveFenceData() {
        // Validation runs first and shows the first problem it finds; creation or update is chosen
        // by whether a fence id was supplied.
        if (mFenceData != null && checkInput()) {
            if (!isEditMode()) {
                createFence();
            } else {
                updateFence();
            }
        }
    }

    @Override
    public void getFence(String fenceId) {
        mFenceRespoitory.getFence(fenceId, new BaseDataSource.LoadDataCallback<FenceData>() {
            @Override
            public void onDataGetPre() {
                showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(FenceData data) {
                // The server copy replaces any local edits made before the load completed.
                mFenceData = data;
                updateToView();
                if (isAttach())
                    getView().showTitle(mFenceData.getName());
            }

            // A failed load hides the loading dialog and shows an error. mFenceData keeps its
            // previous value.
            @Override
            public void onDataGetfailed(String msg) {
                cancleLoadingDialog();
                showErrorMessage(-1, "服务连接超时");
            }

            @Override
            public void onDataGetfinished() {
                // A failure path closes the dialog here as well as in onDataGetfailed.
                cancleLoadingDialog();

            }
        });
    }

    @Override
    public void saveFenceTime(String startTime, String endTime) {
        // Like the other save* methods, this ignores calls made before a fence exists and
        // otherwise redraws every row, not only the changed one.
        if (mFenceData != null) {
            mFenceData.setStartTime(startTime);
            mFenceData.setEndTime(endTime);
            updateToView();
        }

    }

    @Override
    public void saveName(String name) {
        if (mFenceData != null) {
            mFenceData.setName(name);
            updateToView();
        }

    }

    @Override
    public void saveFenceType(FenceCommonDataDefine.FenceTraggerType type) {
        if (mFenceData != null) {
            // Stored as the ordinal string so showFenceType can parse it back. FenceInOrOut, for
            // example, is saved as String.valueOf of its ordinal.
            mFenceData.setTriggerMethod(String.valueOf(type.ordinal()));
            updateToView();
        }


    }

    @Override
    public void saveFenceCars(List<String> carIds) {

        if (mFenceData != null) {
            mFenceData.setCarIds(carIds);
            updateToView();
        }
    }

    @Override
    public void saveOverSpeed(String str) {
        if (mFenceData != null) {
            mFenceData.setOverspeed(str);
            updateToView();
        }

    }

    @Override
    public void saveArea(FenceAreaData fenceAreaData) {
        if (mFenceData != null && fenceAreaData != null) {
            // The area object writes itself into the fence, and the returned FenceData replaces
            // the current one.
            mFenceData = fenceAreaData.convertToFenceData(mFenceData);
            updateToView();
        }

    }

    @Override
    public void saveFenceSwitch(Boolean isChecked) {
        if (mFenceData != null) {
            // The enabled flag is stored as "1" for checked and "0" otherwise.
            String enableStr = "0";
            if(isChecked) {
                enableStr ="1";
            }
            mFenceData.setIsEnabled(enableStr);
        }
        // Runs even when no fence exists, so the rows are still redrawn.
        updateToView();
    }

    @Override
    public boolean isEditMode() {
        return !TextUtils.isEmpty(mFenceId);
    }

    @Override
    public void selectAreaType(FenceCommonDataDefine.FenceAreaDataType areaType) {
        switch (areaType) {
            // Rectangle has no break and falls through, so rectangle and circle both open the map
            // editor.
            case FenceRectType:
                //显示地图展示矩形UI
            case FenceCircleType: {
                //显示地图展示圆形区域界面
                if (isAttach()) {


                    // The map editor gets a clone carrying the new type, so mFenceData keeps its
                    // old type until the edited area comes back through saveArea.
                    FenceData tempFenceData = mFenceData.clone();
                    tempFenceData.setType(String.valueOf(areaType.ordinal()));
                    getView().showEditMapArea
                            (tempFenceData)
                    ;
                }
            }
            break;
            // Types that need no map take the new type at once and redraw.
            default:
                //不需要显示地图
                mFenceData.setType(String.valueOf(areaType.ordinal()));
                updateToView();
                break;
        }
    }

    private void updateToView() {
        // Both branches add the same rows in the same order; edit mode also adds a delete button
        // at the end.
        if (isEditMode()) {
            displayBuider.updateData(mFenceData)
                    .init()
                    .addFenceName()
                    .addFenceArea()
                    .addFenceCar()
                    .addFenceOverSpeed()
                    .addFenceTime()
                    .addFenceType()
                    .addFenceSwitch()
                    .addDeleteBtn()
            ;

        } else {
            displayBuider.updateData(mFenceData)
                    .init()
                    .addFenceName()
                    .addFenceArea()
                    .addFenceCar()
                    .addFenceOverSpeed()
                    .addFenceTime()
                    .addFenceType()
                    .addFenceSwitch()
            ;
        }
        // The builder still runs when no view is attached, but its result is dropped.
        if (isAttach()) {
            getView().updateFence(displayBuider.result());
        }
    }

    /**
     * Checks run in a fixed order, and only the first failure is reported. Names with more than 32
     * chars are rejected by String.length(), so a 33-char name fails. Type "2" also needs area
     * data with a non-empty id.
     */
    private boolean checkInput() {
        ProjectionApplication application = ProjectionApplication.getInstance();
        Context context = application.getApplicationContext();
        if (TextUtils.isEmpty(mFenceData.getName())) {
            showErrorMessage(-1,context.getString(R.string.fence_name_null_warning));
            return false;
        } else if (EmojiUtil.containsEmoji(mFenceData.getName())) {
            showErrorMessage(-1,context.getString(R.string.Expression_contained_warning));
            return false;
        } else if (mFenceData.getName().length() > 32) {
            showErrorMessage(-1,context.getString(R.string.Expression_32_warning));
            return false;
        } else if (TextUtils.isEmpty(mFenceData.getType())) {
            showErrorMessage(-1,context.getString(R.string.monitor_area_null_warning));
            return false;
        } else if (TextUtils.isEmpty(mFenceData.getTriggerMethod())) {
            showErrorMessage(-1,context.getString(R.string.trigger_mode_null_warning));
            return false;
        } else if (mFenceData.getCarIds() == null || mFenceData.getCarIds().size() == 0) {
            showErrorMessage(-1,context.getString(R.string.monitor_car_null_warning));
            return false;
        } else if (TextUtils.isEmpty(mFenceData.getStartTime()) ||
                TextUtils.isEmpty(mFenceData.getEndTime())) {
            showErrorMessage(-1,context.getString(R.string.time_setting_null_warning));
            return false;
        } else if (mFenceData != null && mFenceData.getType().equals("2")
                && (mFenceData.getAreaData() == null || TextUtils.isEmpty(mFenceData.getAreaData().getId()))) {
            showErrorMessage(-1,context.getString(R.string.province_null_warning));
            return false;
        }
        return true;
    }

    private void createFence() {
        // A new FenceInfo is built from the current data for the request.
        mFenceRespoitory.createFence(new FenceInfo(mFenceData), new BaseDataSource.LoadDataCallback<FenceData>() {
            @Override
            public void onDataGetPre() {
                showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(FenceData data) {
                // The server result is kept only while a view is attached to receive it.
                if (isAttach()) {
                    mFenceData = data;
                    getView().saveFenceScuess(mFenceData);
                }
            }

            @Override
            public void onDataGetfailed(String msg) {
                // The same fixed message is shown whatever text the repository reports.
                showErrorMessage(-1, "服务错误");
            }

            @Override
            public void onDataGetfinished() {
                cancleLoadingDialog();
            }
        });
    }

    private void updateFence() {
        mFenceRespoitory.editFence(new FenceInfo(mFenceData), new BaseDataSource.LoadDataCallback<FenceData>() {
            @Override
            public void onDataGetPre() {
                showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(FenceData data) {
                // The server copy replaces the local one, unlike createFence, without first
                // checking that a view is attached.
                mFenceData = data;
                getView().saveFenceScuess(mFenceData);
            }

            @Override
            public void onDataGetfailed(String msg) {
                showErrorMessage(-1, "服务错误");
            }

            @Override
            public void onDataGetfinished() {
                cancleLoadingDialog();
            }
        });


    }

    // type is one of "province", "city", "county"
    private void showRegionAreaView(String type) {
        // Both stay empty when no matching level is found, so the view gets an empty selection for
        // that row.
        String regionName = "";
        String regionId = "";
        AreaData areaData = mFenceData.getAreaData();
        // The stored AreaData is the deepest chosen level, with its parent and grandparent linked
        // above it, so the level each row shows depends on how deep the chain goes.
        switch (type) {
            case "province":
                if (areaData != null) {
                    // The province is the topmost known level: the grandparent if there is one,
                    // else the parent, else the area itself when it has an id.
                    if (areaData.getParentParentAreaData() != null) {
                        regionName = areaData.getParentParentAreaData().getName();
                        regionId = areaData.getParentParentAreaData().getId();
                    } else if (areaData.getParentAreaData() != null) {
                        regionName = areaData.getParentAreaData().getName();
                        regionId = areaData.getParentAreaData().getId();
                    } else if (areaData.getId() != null) {
                        regionId = areaData.getId();
                        regionName = areaData.getName();
                    }
                }
                // The province row has no level above it, so the first argument to
                // showRegionAreaData is null.
                FenceRegionAreaData regionAreaData = new FenceRegionAreaData(regionName, regionId, type);
                if (isAttach())
                    getView().showRegionAreaData(null, regionAreaData);
                break;
            case "city":
                String prentRegionName = "";
                String prentRegionId = "";
                if (areaData != null) {

                    // Without a parent, the area itself is the province. Else without a
                    // grandparent id, the area is treated as a city under its parent
                    // province. Otherwise the grandparent is the province and the parent is the
                    // city.
                    if (areaData.getParentAreaData() == null) {
                        prentRegionName = areaData.getName();
                        prentRegionId = areaData.getId();
                    } else if (areaData.getParentParentAreaData() == null ||
                            TextUtils.isEmpty(areaData.getParentParentAreaData().getId())) {
                        prentRegionName = areaData.getParentAreaData().getName();
                        prentRegionId = areaData.getParentAreaData().getId();
                        if (areaData.getId() != null) {
                            regionId = areaData.getId();
                            regionName = areaData.getName();
                        }
                    } else {
                        // For example, a county whose parent city has a grandparent province gives
                        // that province as the parent and the city as the selection.
                        prentRegionName = areaData.getParentParentAreaData().getName();
                        prentRegionId = areaData.getParentParentAreaData().getId();
                        if (areaData.getParentAreaData() != null) {
                            regionId = areaData.getParentAreaData().getId();
                            regionName = areaData.getParentAreaData().getName();
                        }

                    }
                    regionAreaData =
                            new FenceRegionAreaData(regionName, regionId, type);
                    FenceRegionAreaData prentRegionAreaData =
                            new FenceRegionAreaData(prentRegionName, prentRegionId, "province");
                    if (isAttach())
                        getView().showRegionAreaData(prentRegionAreaData, regionAreaData);
                } else {
                    // A city can't be chosen before a province exists, so the error is shown
                    // instead.
                    if (isAttach())
                        showErrorMessage(-1, "请先输入省信息");
                }
                break;
            case "county":
                if (areaData != null) {
                    // A county needs a parent that has an id, which is taken as the city;
                    // otherwise the user is asked to enter the city first.
                    if (areaData.getParentAreaData() == null ||
                            TextUtils.isEmpty(areaData.getParentAreaData().getId())) {
                        showErrorMessage(-1, "请先输入城市信息");
                    } else {
                        // The county's parent becomes the city entry and the area itself becomes
                        // the county selection.
                        prentRegionName = areaData.getParentAreaData().getName();
                        prentRegionId = areaData.getParentAreaData().getId();

                        if (areaData.getId() != null) {
                            regionId = areaData.getId();
                            regionName = areaData.getName();
                        }
                        regionAreaData =
                                new FenceRegionAreaData(regionName, regionId, type);
                        FenceRegionAreaData prentRegionAreaData =
                                new FenceRegionAreaData(prentRegionName, prentRegionId, "city");
                        if (isAttach())
                            getView().showRegionAreaData(prentRegionAreaData, regionAreaData);
                    }
                } else {
                    showErrorMessage(-1, "请先输入省信息");
                }
                break;
            default:
                break;
        }
    }


    /**
     * These wrappers guard every view call with isAttach, so callbacks that finish after the view
     * is detached do nothing.
     */
    void showLoadingDialog() {
        if (isAttach())
            getView().showLoadingDialog();
    }

    void cancleLoadingDialog() {
        if (isAttach())
            getView().cancelLoadingDialog();
    }

    void showErrorMessage(int errorCode, String errormsg) {
        if (isAttach())
            getView().showErrorMessage(errorCode, errormsg);
    }




}
