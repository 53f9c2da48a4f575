/*
 * Shows the screen for creating or editing one fence, acting as the view that a FenceEditPresenter
 * drives. onCreate binds an empty list adapter and then calls loadData, which builds the presenter
 * and calls its init. The presenter calls the show… methods here to open pickers, dialogs and
 * other activities. The user's choices go back into the presenter's save… methods, either straight
 * from dialog callbacks or through onActivityResult, keyed on result code. When a save or delete
 * succeeds, the activity returns a result intent and finishes.
 */
package cn.melsavan.icfw.activity.car.carFence;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.BaseActivity;
import cn.melsavan.icfw.activity.CityListActivity;
import cn.melsavan.icfw.activity.MultiCarSelectedActivity;
import cn.melsavan.icfw.adapter.car.carFence.FenceEditAdapter;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.car.carFence.Contract.FenceContract;
import cn.melsavan.icfw.car.carFence.dataSource.CarFenceRepository;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.FenceAreaData;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.FenceRegionAreaData;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceCommonDataDefine;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceDispLayData;
import cn.melsavan.icfw.car.carFence.presenter.FenceEditPresenter;
import cn.melsavan.icfw.car.carFence.view.TimePopUpWindow;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.dialog.EditDialogInputTypeDialog;
import cn.melsavan.icfw.dialog.SingleCheckDialog;
import cn.melsavan.icfw.domain.FenceInfo;
import cn.melsavan.icfw.domain.response.FenceData;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

public class FenceEditActivity extends BaseActivity implements
        FenceContract.IFenceEditView {

    /**
     * Created lazily by getAdapter. updateFence reads the field directly, so it relies on onCreate
     * having already called getAdapter.
     */
    FenceEditAdapter mAdapter;
    /**
     * Assigned only in setPresenter. Most callbacks use it without a null check.
     */
    FenceContract.IFenceEditPresenter mEditFencePresenter;
    TextView titleView;
    /**
     * Kept across showEditTime calls so the popup and its save callback are built once. Released
     * in onDestroy.
     */
    TimePopUpWindow timePopUpWindow;
    /**
     * Delete confirmation dialog. Both buttons set it back to null, so the next
     * showDeleteFenceDialog builds a new one.
     */
    private CommonTextAlertDialog textAlertDialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_fence);
        ListView fenceListView = (ListView) $(R.id.editFenceListView);
        // The list starts empty. Rows arrive later through updateFence.
        fenceListView.setAdapter(getAdapter());
        setLeftBack();
        titleView = (TextView) $(R.id.tv_title);
        // titleView is assigned before loadData, so showTitle has a target if the presenter calls
        // it during init.
        loadData();
    }

    /**
     * The new presenter is not stored here, but init is called on mEditFencePresenter. This works
     * only if the FenceEditPresenter constructor passes itself to setPresenter. The activity's
     * intent, with the extras FenceListActivity sets, goes to the presenter.
     */
    void loadData() {
        CarFenceRepository fenceRepository = CarFenceRepository.getInstance();
        new FenceEditPresenter(fenceRepository, this, getIntent());
        mEditFencePresenter.init();
    }

    FenceEditAdapter getAdapter() {
        if (null == mAdapter) {
            mAdapter = new FenceEditAdapter(new ArrayList(0));
        }
        return mAdapter;
    }


    @Override
    public void setPresenter(String subSysNo, BasePresenter presenter) {
        // The subsystem number is ignored. The cast assumes an edit presenter is always passed in.
        mEditFencePresenter = (FenceContract.IFenceEditPresenter) presenter;
    }

    @Override
    public void showLoadingDialog() {
        // Built once as a non-cancelable loading dialog, then reused on later calls.
        if (mProgDialog == null) {
            mProgDialog = new ProgressDialog(mContext);
            mProgDialog.setMessage(mContext
                    .getString(R.string.Common_service_loading));
            mProgDialog.setCancelable(false);
        }
        mProgDialog.show();
    }

    @Override
    public void cancelLoadingDialog() {
        if (mProgDialog != null) {
            mProgDialog.cancel();
        }
    }

    /**
     * 电子栏删除围栏成功
     *
     * @param fenceId 对应删除的栏目ID
     */
    @Override
    public void deleteFenceScuess(String fenceId) {
        // The result code is FENCE_EDIT_ACTIVITY, not RESULT_OK. The "from"="delete" extra lets
        // the caller tell a deletion apart from a save.
        setResult(Common.FENCE_EDIT_ACTIVITY,
                new Intent().putExtra("from", "delete").putExtra("id", fenceId));
        LogUtils.e(TAG, "deleteFenceScuess id = " + fenceId);
        finish();
    }

    /**
     * 出错提示
     *
     * @param errorCode ;
     * @param text      ;
     */
    @Override
    public void showErrorMessage(int errorCode, String text) {
        // Code -1 shows a toast, using a fixed fallback text when none is given. Any other code
        // goes to ErrorPrompt.
        if (errorCode == -1) {
            if (TextUtils.isEmpty(text)) {
                text = "\u6570\u636e\u52a0\u8f7d\u5931\u8d25";
            }
            ToastUtil.showToast(mContext, text);
        } else {
            ErrorPrompt.showMessage(text);
        }
    }

    /**
     * 编辑保存成功
     */
    @Override
    public void saveFenceScuess(FenceData data) {
        // "from" is "edit" in edit mode and "create" otherwise. The id and name come from the
        // saved fence returned by the presenter.
        String from = mEditFencePresenter.isEditMode() ? "edit" : "create";
        setResult(Common.FENCE_EDIT_ACTIVITY,
                new Intent().putExtra("from", from).putExtra("id", data.getId()).putExtra("name", data.getName()));
        finish();
    }

    /**
     * 选择监控区域
     */
    @Override
    public void showAreaEditUI(final List<FenceCommonDataDefine.FenceAreaDataType> items, int checkIndex) {
        SingleCheckDialog sDialog = new SingleCheckDialog();
        sDialog.setTitle(getString(R.string.monitorArea));
        // Names are copied in the same order as items, so a dialog index maps directly to an entry
        // in items.
        List<String> strs = new ArrayList<>();
        for (FenceCommonDataDefine.FenceAreaDataType i : items) {
            strs.add(i.getName());
        }
        sDialog.setItems(strs.toArray(new String[strs.size()]));
        sDialog.setChecked(checkIndex);
        sDialog.setCheckedListener(new SingleCheckDialog.CheckedListener() {
            @Override
            public void onSelect(int index) {
                // A negative index falls back to the first item, so -1 selects items.get(0).
                int pos = index < 0 ? 0 : index;
                mEditFencePresenter.selectAreaType(items.get(pos));
            }
        });
        sDialog.show(getSupportFragmentManager(), "singleCheckDialog");
    }

    /**
     * 选择区域车辆
     *
     * @param fenceData
     */
    @Override
    public void showFenceCarsUI(FenceData fenceData) {
        Intent intent = new Intent(mContext, MultiCarSelectedActivity.class);
        // The intent above is built first, but with no fence data nothing is opened.
        if (fenceData == null) {
            return;
        }
        String category = fenceData.getCategory();
        ArrayList<String> carIds = (ArrayList<String>) fenceData.getCarIds();
        String fleetId = fenceData.getFleetId();
        // In edit mode the current selection is passed: category, the car ids, and fleetId only
        // when category is "1". For example, category "1" with fleet "f" also sends fleetId "f".
        // Create mode sends only the category.
        if (mEditFencePresenter.isEditMode()) {
            intent.putExtra("category", category);
            if (category != null && category.equals("1")) {
                intent.putExtra("fleetId", fleetId);
            }
            intent.putStringArrayListExtra("carids", carIds);
        } else {
            intent.putExtra("category", category);
        }
        // The reply comes back in onActivityResult under result code MULTI_CAR_SELECTED_ACTIVITY.
        startActivityForResult(intent, Common.FENCE_EDIT_ACTIVITY);
    }

    @Override
    public void showTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 编辑围栏名称
     */
    @Override
    public void showEditFenceName(String name) {
        EditDialogInputTypeDialog editDialog = new EditDialogInputTypeDialog();
        // The dialog is prefilled with the current name, and the typed text goes to saveName as
        // is.
        editDialog.setDisplay(getString(R.string.fenceName), name);
        editDialog.setEditInputListener(new EditDialogInputTypeDialog.EditInputListener() {
            @Override
            public void onInputComplete(String inputString) {
                mEditFencePresenter.saveName(inputString);
            }
        });
        editDialog.setInputType(InputType.TYPE_CLASS_TEXT);
        editDialog.show(getSupportFragmentManager(), "fencename");
    }

    @Override
    public void showFenceType(final List<FenceCommonDataDefine.FenceTraggerType> types, int inputType) {
        SingleCheckDialog sDialog = new SingleCheckDialog();
        sDialog.setTitle(getString(R.string.triggerMode));
        // Labels come from a resource array, not from types, so the dialog index is used directly
        // as an index into types. Both lists must keep the same order and length.
        sDialog.setItems(getResources().getStringArray(R.array.FENCE_MONITOR_TYPE_STRINGS));
        // -1 means there is no current trigger type, so no row is preselected.
        if (inputType != -1) {
            sDialog.setChecked(inputType);
        }
        sDialog.setCheckedListener(new SingleCheckDialog.CheckedListener() {
            @Override
            public void onSelect(int index) {
                mEditFencePresenter.saveFenceType(types.get(index));
            }
        });
        sDialog.show(getSupportFragmentManager(), "singleCheckDialog");
    }

    @Override
    public void showEditOverSpeed(String speed) {
        EditDialogInputTypeDialog editDialog = new EditDialogInputTypeDialog();
        editDialog.setDisplay(getString(R.string.overspeedLimit), speed);
        editDialog.setEditInputListener(new EditDialogInputTypeDialog.EditInputListener() {
            @Override
            public void onInputComplete(String inputString) {//数字
                // Empty input is saved as is. Non-empty input must parse as a Double: "80" or
                // "80.5" is saved, while "8o" shows a toast and saves nothing.
                if (TextUtils.isEmpty(inputString)) {
                    mEditFencePresenter.saveOverSpeed(inputString);
                } else {
                    try {
                        Double.valueOf(inputString);
                        mEditFencePresenter.saveOverSpeed(inputString);
                    } catch (NumberFormatException e) {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.overspeed_mode_numformat_error));
                    }
                }
            }
        });
        // Numeric keyboard only; the parse check above still guards the saved value.
        editDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        editDialog.show(getSupportFragmentManager(), "nicknameDialog");
    }


    @Override
    public void showEditTime(String startTime, String endTime) {
        // The callback forwards the chosen start and end times to saveFenceTime.
        if (timePopUpWindow == null) {
            timePopUpWindow = new TimePopUpWindow((BaseActivity) mContext, new TimePopUpWindow.TimePopWindowCallBack() {
                @Override
                public void saveTime(String startTime, String endTime) {
                    mEditFencePresenter.saveFenceTime(startTime, endTime);
                }
            });
        }
        // Reopened each time with the current times.
        timePopUpWindow.showDatetimePopWindow(this, startTime, endTime);
    }

    @Override
    public void updateFence(List<FenceDispLayData> fenceDispLayData) {
        // A null list is ignored, and the rows already shown stay.
        if (fenceDispLayData != null) {
            mAdapter.updateData(fenceDispLayData);
        }
    }

    @Override
    public void showEditBtn(Boolean isVisible) {
        // Passing false leaves the button as it is; it is only ever made visible here.
        if (isVisible) {
            TextView rightBtn = (TextView) $(R.id.tv_right1);
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setText(mContext.getString(R.string.saveStr));
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving is left to the presenter. Success comes back through saveFenceScuess
                    // and errors through showErrorMessage.
                    mEditFencePresenter.saveFenceData();
                }
            });
        }
    }

    @Override
    public void showEditMapArea(FenceData fenceData) {
        Intent baiduMap = new Intent(mContext, FenceMapActivity.class);
        Bundle bd = new Bundle();
        // The map screen always gets the fence type. Edit mode sends init_type "0" with the fence
        // wrapped as FenceInfo; create mode sends "1" and no fence.
        bd.putString("fence_type", fenceData.getType());
        if (mEditFencePresenter.isEditMode()) {
            bd.putString("init_type", "0");
            baiduMap.putExtra("fence", new FenceInfo(fenceData));
        } else {
            bd.putString("init_type", "1");
        }
        baiduMap.putExtras(bd);
        startActivityForResult(baiduMap, Common.FENCE_EDIT_ACTIVITY);
    }

    @Override
    public void showRegionAreaData(FenceRegionAreaData areaData, FenceRegionAreaData regionattr) {
        Intent intent = new Intent(mContext, CityListActivity.class);
        Bundle bd = new Bundle();
        // Keys use the "aear_" spelling as written. Region type and checked area come from
        // regionattr. The parent area comes from areaData, or is an empty string when areaData is
        // null.
        bd.putString("aear_type", regionattr.getRegionType());
        bd.putString("aear_checked", regionattr.getAreaId());
        if (areaData != null) {
            bd.putString("aear_father", areaData.getAreaId());
        } else {
            bd.putString("aear_father", "");
        }
        intent.putExtras(bd);
        startActivityForResult(intent, Common.FENCE_EDIT_ACTIVITY);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null data is ignored. All three child screens are started with the same request code, so
        // the switch tells them apart by the result code each one sets.
        if (data != null) {
            switch (resultCode) {
                case Common.FENCE_MAP_ACTIVITY:
                    FenceAreaData fenceInfo = (FenceAreaData) data.getSerializableExtra("fenceInfo");
                    mEditFencePresenter.saveArea(fenceInfo);
                    break;
                case Common.CITY_LIST_ACTIVITY:
                    FenceRegionAreaData areaData = makeFenceRegionData(data);
                    mEditFencePresenter.saveArea(areaData);
                    break;

                case Common.MULTI_CAR_SELECTED_ACTIVITY:
                    // Cars are saved only when the "save" extra equals "1"; any other value or a
                    // missing extra changes nothing.
                    if (data.getStringExtra("save") != null && data.getStringExtra("save").equals("1")) {
                        mEditFencePresenter.saveFenceCars(data.getStringArrayListExtra("carids"));
                    }
                    break;
            }
        }
    }

    FenceRegionAreaData makeFenceRegionData(Intent data) {
        // Reads "aearId", "aearName" and "aear_type". The constructor takes the name first, then
        // the id, then the type.
        String areaId = data.getStringExtra("aearId");
        String aearName = data.getStringExtra("aearName");
        String regionType = data.getStringExtra("aear_type");
        FenceRegionAreaData areaData = new FenceRegionAreaData(aearName, areaId, regionType);
        return areaData;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The popup and delete dialog are released before the presenter is told to tear down.
        if (timePopUpWindow != null) {
            timePopUpWindow.onDestroy();
        }
        if (textAlertDialog != null) {
            textAlertDialog.dismiss();
            textAlertDialog = null;
        }
        mEditFencePresenter.onDestory();
    }

    @Override
    public void showDeleteFenceDialog(final String fenceId) {
        // The dialog is reused while non-null, but its title, message and both buttons are set
        // again on every call.
        if (textAlertDialog == null) {
            textAlertDialog = new CommonTextAlertDialog(mContext, true);
        }
        textAlertDialog.setTitle(R.string.deleteFence);
        textAlertDialog.setMessage(R.string.isDeleteFence);
        textAlertDialog.setPositiveButton(null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed and set to null before deleting. The outcome
                        // arrives through deleteFenceScuess or showErrorMessage.
                        textAlertDialog.dismiss();
                        textAlertDialog = null;
                        if (mEditFencePresenter != null) {
                            mEditFencePresenter.deleteFence(fenceId);
                        }
                    }
                });
        textAlertDialog.setNegativeButton(null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textAlertDialog.dismiss();
                        textAlertDialog = null;
                    }
                });
    }

}
