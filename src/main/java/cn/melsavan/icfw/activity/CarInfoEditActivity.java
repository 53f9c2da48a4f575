/*
 * Extends the car info screen with two behaviours. After every list refresh it scrolls to the
 * section named by the entry extras. It also turns result code 223 into an appeal prompt instead
 * of the usual error message. The appeal path reads the presenter's car data when the user
 * confirms and passes it to CarAppealActivity.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.melsavan.icfw.car.carInfoEdit.adapter.CarInfoAdapter;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.constant.CarInfoDefine;
import cn.melsavan.icfw.dialog.AppealDialog;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.TreeMap;

/**
 * 车辆添加/编辑页面: 与 CarInfoInMineActivity 相同的布局与流程(extras: carId, isAdd, iscreator,
 * from, carplate, terminalId, defaultCar)。从年检/保养/保险入口打开时(isAnnualExpend /
 * isMaintainExpend / isInsuranceExpend 为 true), 列表滚动到对应的信息栏。车牌已被别的账号添加(223)时
 * 问用户是否申诉, 申诉页带上所填的车牌、车牌类型、VIN 与发动机号。
 */
@Route(path = "/app/CarInfoEditActivity")
public class CarInfoEditActivity extends CarInfoInMineActivity {

    @Override
    void refreshList(TreeMap<String, String> resultMap, boolean priorityShow) {
        // Scrolls only after the parent has rebuilt the list, so the adapter already holds the new
        // rows.
        super.refreshList(resultMap, priorityShow);
        scrollToExpendPart();
    }

    /**
     * 入口指定的信息栏(年检、保养或保险)的标题行放到列表顶部
     */
    void scrollToExpendPart() {
        // The flags are checked in a fixed order: annual, then maintenance, then insurance; if
        // several are true the first one wins.
        CarInfoDefine.CarInfoEnum part = null;
        if (getIntent().getBooleanExtra("isAnnualExpend", false)) {
            part = CarInfoDefine.CarInfoEnum.AnnualInfo;
        } else if (getIntent().getBooleanExtra("isMaintainExpend", false)) {
            part = CarInfoDefine.CarInfoEnum.MaintenanceInfo;
        } else if (getIntent().getBooleanExtra("isInsuranceExpend", false)) {
            part = CarInfoDefine.CarInfoEnum.InsuranceInfo;
        }
        if (part == null) {
            return;
        }
        ListView listView = getListView();
        ListAdapter adapter = listView.getAdapter();
        // Also covers a null adapter, since instanceof is false for null.
        if (!(adapter instanceof CarInfoAdapter)) {
            return;
        }
        // Selects the first row of the matching type, which is that section's title row; if none
        // matches, the list stays where it is.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((CarInfoAdapter) adapter).getItem(i).getType() == part) {
                listView.setSelection(i);
                return;
            }
        }
    }

    @Override
    public void showErrorMessage(String resultCode, String errorMessage) {
        if (!"223".equals(resultCode)) {
            super.showErrorMessage(resultCode, errorMessage);
            return;
        }
        // The getters run inside the click handler, so the appeal gets the values the car data
        // holds at confirm time.
        CarData car = presenter.getCarData();
        AppealDialog dialog = new AppealDialog();
        dialog.setNegativeButton(v -> dialog.dismiss());
        dialog.setPositiveButton(v -> {
            dialog.dismiss();
            startActivity(new Intent(this, CarAppealActivity.class)
                    .putExtra("appealAction", CarAppealActivity.AppealAction.CREATE)
                    .putExtra("plateNumber", car.getPlateNumber()).putExtra("plateNumberType", car.getPlateNumberType())
                    .putExtra("vin", car.getVin()).putExtra("engineNumber", car.getEngineNumber()));
        });
        dialog.show(getFragmentManager(), "appeal");
    }
}
