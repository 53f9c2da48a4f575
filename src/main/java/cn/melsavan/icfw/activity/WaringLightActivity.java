/*
 * Shows a three-column grid of warning lights and function keys and opens a help web page for the
 * one tapped. onCreate prepares a progress dialog, starts loadData, then builds the grid from the
 * WaringLight enum in declaration order. When the list request succeeds, loadData stores the
 * returned path list in pathDatas. A tap turns the grid position back into an enum constant, uses
 * that constant's id to index pathDatas, and opens HelpOnlineWebActivity with the download base
 * URL followed by that path. A tap does nothing before the response has arrived, or when the
 * light's id is past the end of the list.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.RecyclerAdapter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.HtmlPathData;
import cn.melsavan.icfw.domain.request.other.ListEmergencyRequest;
import cn.melsavan.icfw.domain.response.ListEmergencyResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.List;

import utils.LogUtils;

public class WaringLightActivity extends BaseActivity {

    /**
     * Stays null until a response with result code "100" arrives. It is written in the HTTP
     * callback and read by the click handler, and it is indexed by WaringLight.id, not by grid
     * position.
     */
    List<HtmlPathData> pathDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waring_light_activity);
        initTitlebar();
        // The dialog must exist before loadData runs, because onPreStart only shows it when it is
        // non-null. Making it non-cancelable stops the user from dismissing it while the request
        // is in flight.
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
        // The grid is built right after the request starts, without waiting for the reply. Taps
        // that come before pathDatas is set are ignored by the null check in
        // sendCarControlRequestData.
        this.loadData();
        initView();
    }

    private void initTitlebar() {
        TextView title = findViewById(R.id.tv_title);
        View back = findViewById(R.id.ib_back);
        title.setText(mContext.getString(R.string.helpOnlineMainActivity_warninglight));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WaringLightActivity.this.finish();
            }
        });
    }


    private void initView() {
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.home_rv);
        //设置恰当的显示方式
        RecyclerAdapter mapper = new RecyclerAdapter(R.layout.car_controller_item);
        //增加数据
        for (WaringLight warningLight : WaringLight.values()) {
            // The ordinal is passed here, not the id. The two match only for the first 21
            // constants: for example, CELL_FUNCTION_ENGINE_RESERVATION has ordinal 21 but id 27,
            // and CELL_FUNCTION_FUEL_TANK_KEY has ordinal 30 but id 21.
            mapper.addItem(warningLight.res, warningLight.title, warningLight.ordinal());
        }
        //设置点击事件
        mapper.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                LogUtils.d("waringLightActivity", String.valueOf(position));
                // The adapter position equals the enum ordinal, because the items were added in
                // values() order.
                sendCarControlRequestData(position);
            }

            @Override
            public void onLongClick(int position) {
            }
        });
        mRecyclerView.setAdapter(mapper);
        //设置3列
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);

        // Every item spans one column, so each row holds exactly three items.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        mRecyclerView.setLayoutManager(mLayoutManager);

        //设置item之间的间隔样式--不可少
        mRecyclerView.addItemDecoration(new ColorDividerItemDecoration());
    }

    /**
     * Maps a grid position to its enum constant and that constant's id to a path. The size check
     * keeps get(id) in range: tapping position 30 (FUEL_TANK_KEY, id 21) needs at least 22
     * entries, and PARKING_BRAKE (id 36) needs at least 37.
     */
    private void sendCarControlRequestData(int position) {
        // pathDatas is indexed by the light's id, not by its list position
        if (pathDatas != null && pathDatas.size() > WaringLight.values()[position].id) {
            WaringLight warningLight = WaringLight.values()[position];
            String path = pathDatas.get(warningLight.id).getPath();
            Intent intent = new Intent(mContext, HelpOnlineWebActivity.class);
            intent.putExtra("title", warningLight.title);
            // The path is appended straight onto the download base URL, with no separator added,
            // so the two must already join correctly.
            intent.putExtra("url", ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext())
                    .userService().getDownloadUrl() + path);
            // Tags the launched page with this screen as its source.
            intent.putExtra("from", Common.WARING_LIGHT_ACTIVITY);
            startActivity(intent);
        }

    }


    /**
     * Adds 2-pixel gaps at the top, left and right of every item but none at the bottom. The space
     * between rows therefore comes only from the next row's top offset.
     */
    public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = 2;
            outRect.right = 2;
            outRect.left = 2;
        }
    }


    void loadData() {
        ListEmergencyRequest request = new ListEmergencyRequest();
        // The second argument is the timeout passed to the HTTP helper. The callback drives the
        // progress dialog and fills pathDatas.
        LmkjHttpUtil.post(request, 1000 * 10, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                // Checking isShowing avoids showing the dialog a second time if it is already up.
                if (mProgDialog != null && !mProgDialog.isShowing()) {
                    mProgDialog.show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish closes the dialog. onSuccess cannot close it, because it returns early
                // on an HTML body.
                if (mProgDialog != null && mProgDialog.isShowing()) {
                    mProgDialog.cancel();
                }
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // A body holding an HTML doctype is treated as a server error page instead of
                // JSON. It gets the generic error toast and is never parsed.
                if (json.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }

                ListEmergencyResponse listHelpOnlineResponse = ProjectionApplication.getGson().fromJson(json, ListEmergencyResponse.class);
                if (listHelpOnlineResponse != null && listHelpOnlineResponse.getResultCode() != null) {
                    // Only "100" counts as success. Any other code goes to ErrorPrompt and leaves
                    // pathDatas unchanged, which means null on the first load, so taps stay inert.
                    if ("100".equals(listHelpOnlineResponse.getResultCode())) {
                        pathDatas = listHelpOnlineResponse.getIndicators();
                    } else {
                        ErrorPrompt.showErrorPrompt(listHelpOnlineResponse.getResultCode(), listHelpOnlineResponse.getErrorMessage());

                    }
                } else {
                    // A null response or a null result code gets the generic service error toast.
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                }
            }
        });
    }

    /**
     * Warning lights and keys shown in the grid; the declaration order is the grid order.
     */
    public enum WaringLight {
        /**
         * Ids 0 to 20 run in step with the ordinals. From here on the ids jump to 27–34 and 36,
         * and the function keys further down take ids 21–26 and 35.
         */
        CELL_FUNCTION_ABS_LIGHT(0, "ABS指示灯", R.drawable.icon_alarm_01),
        CELL_FUNCTION_EPC_LIGHT(1, "EPC指示灯", R.drawable.icon_alarm_02),
        CELL_FUNCTION_ODTRANS_LIGHT(2, "O/D挡指示灯", R.drawable.icon_alarm_03),
        CELL_FUNCTION_SAFETY_BELT_LIGHT(3, "安全带指示灯", R.drawable.icon_alarm_04),
        CELL_FUNCTION_BATTERY_LIGHT(4, "电瓶指示灯", R.drawable.icon_alarm_05),
        CELL_FUNCTION_ENGINE_OIL_LIGHT(5, "机油指示灯", R.drawable.icon_alarm_06),
        CELL_FUNCTION_OIL_MASS_LIGHT(6, "油量指示灯", R.drawable.icon_alarm_07),
        CELL_FUNCTION_DOOR_LIGHT(7, "车门指示灯", R.drawable.icon_alarm_08),
        CELL_FUNCTION_GASBAG_LIGHT(8, "气囊指示灯", R.drawable.icon_alarm_09),
        CELL_FUNCTION_BRAKE_DISC_LIGHT(9, "刹车盘指示灯", R.drawable.icon_alarm_10),
        CELL_FUNCTION_HANDBRAKE_LIGHT(10, "手刹指示灯", R.drawable.icon_alarm_11),
        CELL_FUNCTION_TEMPERATURE_LIGHT(11, "水温指示灯", R.drawable.icon_alarm_12),
        CELL_FUNCTION_ENGINE_LIGHT(12, "发动机指示灯", R.drawable.icon_alarm_13),
        CELL_FUNCTION_TURN_LIGHT(13, "转向指示灯", R.drawable.icon_alarm_14),
        CELL_FUNCTION_BEAM_LIGHT(14, "远光指示灯", R.drawable.icon_alarm_15),
        CELL_FUNCTION_GLASS_WATER_LIGHT(15, "玻璃水指示灯", R.drawable.icon_alarm_16),
        CELL_FUNCTION_FOG_LAMP_LIGHT(16, "雾灯指示灯", R.drawable.icon_alarm_17),
        CELL_FUNCTION_WIDE_LIGHT(17, "示宽指示灯", R.drawable.icon_alarm_18),
        CELL_FUNCTION_INNER_LOOP_LIGHT(18, "内循环指示灯", R.drawable.icon_alarm_19),
        CELL_FUNCTION_VSC_LIGHT(19, "VSC指示灯", R.drawable.icon_alarm_20),
        CELL_FUNCTION_TCS_LIGHT(20, "TCS指示灯", R.drawable.icon_alarm_21),
        CELL_FUNCTION_ENGINE_RESERVATION(27, "发动机预约指示灯", R.drawable.help_fault_type_enginepreheating),
        CELL_FUNCTION_DIESEL_PARTICULATE_FILTER(28, "柴油颗粒滤清器指示灯", R.drawable.help_fault_type_particlefilter),
        CELL_FUNCTION_bulb_damage_indicator(29, "灯泡损坏指示灯", R.drawable.help_fault_type_bulbdamage),
        CELL_FUNCTION_STEERING_SYSTEM_FAILURE(30, "转向助力系统故障灯", R.drawable.help_fault_type_steeringpower),
        CELL_FUNCTION_PEDAL_NOT_STEPPED(31, "制动踏板未踩下指示灯", R.drawable.help_fault_type_brakepeda),
        CELL_FUNCTION_TIRE_AUTO_LOCATION(32, "轮胎压力监控指示灯", R.drawable.help_fault_type_tirepressure),
        CELL_FUNCTION_REAR_SPOILER(33, "后扰流板指示灯", R.drawable.help_fault_type_spoiler),
        CELL_FUNCTION_IMMOBILIZER(34, "发动机防盗锁止系统指示灯", R.drawable.help_fault_type_engineburglar),
        CELL_FUNCTION_PARKING_BRAKE(36, "驻车制动器故障灯", R.drawable.help_fault_type_parkingbrake),

        /**
         * The keys are declared after all the lights, so they appear at the end of the grid, even
         * though their ids fall between the lights' ids.
         */
        CELL_FUNCTION_FUEL_TANK_KEY(21, "油箱开启键", R.drawable.icon_function_01),
        CELL_FUNCTION_ESP_SWITHCH_KEY(22, "ESP开关键", R.drawable.icon_function_02),
        CELL_FUNCTION_REVERSE_RADAR_KEY(23, "倒车雷达键", R.drawable.icon_function_03),
        CELL_FUNCTION_CENTRAL_LOCK_KEY(24, "中控锁键", R.drawable.icon_function_04),
        CELL_FUNCTION_LIGHT_CLEAN_KEY(25, "前大灯清洗键", R.drawable.icon_function_05),
        CELL_FUNCTION_REAR_SUNSHADE_KEY(26, "后遮阳帘键", R.drawable.icon_function_06),
        CELL_FUNCTION_CRUISE_CONTROL(35, "巡航控制指示灯", R.drawable.help_fault_type_cruisecontro);


        /**
         * id indexes pathDatas and res is the drawable for the grid icon. title is both the grid
         * label and the title passed to the web page.
         */
        public int id, res;
        public String title;

        WaringLight(int id, String title, int res) {
            this.id = id;
            this.title = title;
            this.res = res;
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so its window is not leaked if the
        // activity closes while the request is still running.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        super.onDestroy();
    }
}
