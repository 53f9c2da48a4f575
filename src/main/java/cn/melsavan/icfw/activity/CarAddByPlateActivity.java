/*
 * Collects a plate number and plate type and hands them back to the caller as an activity result.
 * onCreate prefills the field and radio group from the same "plateNumber" and "plateNumberType"
 * extras that submit returns, so a caller can reopen the screen to edit an earlier entry. submit
 * normalises the text, rejects an empty plate and finishes with RESULT_PLATE.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.utils.ToastUtil;

import java.util.Locale;

/**
 * 输入车牌: 车牌号与车牌类型("0" 普通车牌, "1" 特殊车牌), 以结果码 51 返回
 * extras "plateNumber" 与 "plateNumberType"
 */
public class CarAddByPlateActivity extends BaseActivity {

    /**
     * Returned instead of RESULT_OK, so callers must check for 51 before reading the extras.
     */
    public static final int RESULT_PLATE = 51;

    private EditText edit_plateNumber;
    private RadioGroup rg_plateType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_add_by_plate);
        setTitle(R.string.carPlateNumberColon);
        setLeftBack();
        edit_plateNumber = $(R.id.edit_plateNumber);
        rg_plateType = $(R.id.rg_plateType);
        Button btn_ok = $(R.id.btn_ok);

        // Any type other than "1", including a missing extra, leaves the normal-plate button
        // checked.
        String plateNumber = getIntent().getStringExtra("plateNumber");
        String plateNumberType = getIntent().getStringExtra("plateNumberType");
        if (plateNumber != null) {
            edit_plateNumber.setText(plateNumber);
            // Puts the cursor after the prefilled text.
            edit_plateNumber.setSelection(plateNumber.length());
        }
        ((RadioButton) $("1".equals(plateNumberType) ? R.id.rb_plateSpecial : R.id.rb_plateNormal)).setChecked(true);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    void submit() {
        // Trims and upper-cases before the empty check, so " ab12 " becomes "AB12" and an
        // all-blank entry counts as empty.
        String plate = edit_plateNumber.getText().toString().trim().toUpperCase(Locale.CHINA);
        if (TextUtils.isEmpty(plate)) {
            ToastUtil.showToast(mContext, getString(R.string.plate_number_null_warning));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("plateNumber", plate);
        // Only the special button yields "1"; every other state, including nothing checked, yields
        // "0".
        intent.putExtra("plateNumberType", rg_plateType.getCheckedRadioButtonId() == R.id.rb_plateSpecial ? "1" : "0");
        setResult(RESULT_PLATE, intent);
        hideKeyboard();
        finish();
    }
}
