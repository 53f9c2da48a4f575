/*
 * Edits a per-car daily start appointment made of a clock time, a run duration picked in
 * AppointmentFireDuringActivity, and an on/off flag. All three are kept as one string
 * "time|duration|flag" in a private preferences file, under a key derived from carId. onCreate
 * splits that string back into fields, and the picker callbacks change the fields and call
 * showData. save writes the fields only when both time and duration are set. getPreferences and
 * key are static and package-visible, so they can be called without an instance.
 */
package cn.melsavan.icfw.activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.utils.ToastUtil;

import java.util.Locale;

/**
 * 预约启动: 为车辆设定每天的启动时间和运行时长(时长由 AppointmentFireDuringActivity 选择),
 * 按车保存(carId 由控制页的 "99" 项传入)
 */
public class FireAppointmentActivity extends BaseActivity implements View.OnClickListener {

    public static final String SP_NAME = "fire_appointment";
    private static final int REQUEST_DURING = 1;

    private String carId;
    /**
     * An empty string means unset, and showData shows the unset label for it.
     */
    private String time = "";
    private String during = "";
    private TextView tv_time;
    private TextView tv_during;
    private CheckBox cb_enable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fire_appointment_activity);
        setTitle(R.string.fire_appointment_title);
        setLeftBack();
        carId = getIntent().getStringExtra("carId");

        tv_time = $(R.id.tv_time);
        tv_during = $(R.id.tv_during);
        cb_enable = $(R.id.cb_enable);
        Button btn_save = $(R.id.btn_save);
        $(R.id.layout_time).setOnClickListener(this);
        $(R.id.layout_during).setOnClickListener(this);
        btn_save.setOnClickListener(this);

        // 读出已保存的预约: "时间|时长|是否开启"
        String saved = getPreferences(this).getString(key(carId), "");
        if (!TextUtils.isEmpty(saved)) {
            // The -1 limit keeps trailing empty parts, so "07:30||1" gives three parts with an
            // empty duration; the length checks cover shorter values.
            String[] parts = saved.split("\\|", -1);
            time = parts[0];
            during = parts.length > 1 ? parts[1] : "";
            cb_enable.setChecked(parts.length > 2 && "1".equals(parts[2]));
        }
        showData();
    }

    static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    static String key(String carId) {
        // For example, carId "12" gives the key "appointment_12".
        return "appointment_" + carId;
    }

    private void showData() {
        tv_time.setText(TextUtils.isEmpty(time) ? getString(R.string.fire_appointment_unset) : time);
        tv_during.setText(TextUtils.isEmpty(during) ? getString(R.string.fire_appointment_unset) : during);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_time:
                // The picker opens at 07:00 when no time has been chosen yet.
                int hour = 7;
                int minute = 0;
                if (!TextUtils.isEmpty(time)) {
                    // Relies on the "HH:mm" form written by onTimeSet, reading characters 0-1 as
                    // hours and 3-4 as minutes.
                    hour = Integer.parseInt(time.substring(0, 2));
                    minute = Integer.parseInt(time.substring(3, 5));
                }
                // The final argument true opens the picker in 24-hour mode.
                new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                        // Zero-padded so the substring parsing works, e.g. 7 and 5 become "07:05".
                        time = String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minuteOfHour);
                        showData();
                    }
                }, hour, minute, true).show();
                break;
            case R.id.layout_during:
                Intent intent = new Intent(mContext, AppointmentFireDuringActivity.class);
                // Passes the current duration so the picker can start from it.
                intent.putExtra("during", during);
                startActivityForResult(intent, REQUEST_DURING);
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    /**
     * 时间和时长都要选定才能保存
     */
    void save() {
        if (TextUtils.isEmpty(time)) {
            ToastUtil.showToast(mContext, getString(R.string.fire_appointment_time_null));
            return;
        }
        if (TextUtils.isEmpty(during)) {
            ToastUtil.showToast(mContext, getString(R.string.fire_appointment_during_null));
            return;
        }
        // The flag is "1" when the checkbox is ticked and "0" otherwise, matching the parse in
        // onCreate.
        getPreferences(this).edit()
                .putString(key(carId), time + "|" + during + "|" + (cb_enable.isChecked() ? "1" : "0"))
                .apply();
        ToastUtil.showToast(mContext, getString(R.string.submit_success_alert));
        // The caller gets RESULT_OK only after a successful write; a failed check returns without
        // setting any result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves the previous duration in place.
        if (requestCode == REQUEST_DURING && resultCode == RESULT_OK && data != null) {
            // If the extra is absent this becomes null, which TextUtils.isEmpty treats as unset in
            // both showData and save.
            during = data.getStringExtra("during");
            showData();
        }
    }
}
