/*
 * Shows a fleet's avatar and name, the count of consecutive sign-in days, and a calendar of the
 * current month on which each day the user signed in is marked with a circle. onCreate reads
 * fleetId, fleetName and fleetHead from the intent, then calls initView, initDate, init and
 * initData in that order. initDate writes to the month label that initView binds, init needs
 * initDate's year and month, and initData needs its beginTime and endTime. init first gives the
 * shared DPCManager an empty date list; when the sign request succeeds, the list is rebuilt and
 * handed over again.
 */
package icfw.melsavan.cn.communitylib.activity;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.RequestOptions;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.datePicker.DPCManager;
import icfw.melsavan.cn.communitylib.datePicker.DPDecor;
import icfw.melsavan.cn.communitylib.datePicker.DPMode;
import icfw.melsavan.cn.communitylib.datePicker.DatePicker;
import icfw.melsavan.cn.communitylib.domain.request.ListSignRequest;
import icfw.melsavan.cn.communitylib.domain.response.ListSignResponse;
import icfw.melsavan.cn.communitylib.entity.SignData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import utils.LMImageLoader;
import utils.ToastUtil;

/**
 * 签到记录
 */
public class FleetSignRecordActivity extends Activity {

    RelativeLayout rl_title;
    ImageView iv_back;
    ImageView image;
    TextView signDays;
    TextView name;
    TextView date;//月份
    DatePicker datePicker;


    String fleetHead;
    String fleetName;
    String fleetId;
    int year;
    int month;

    private DPCManager dpcManager;

    String beginTime;
    String endTime;

    /**
     * Sign-in days in yyyy-M-d form; the same list object is given to DPCManager in init and after
     * each successful response.
     */
    List<String> dateStrings = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_record);
        fleetId = getIntent().getStringExtra("fleetId");
        fleetName = getIntent().getStringExtra("fleetName");
        fleetHead = getIntent().getStringExtra("fleetHead");
        initView();
        initDate();
        init();
        initData();

    }

    private void initDate() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //将Date转换成String类型，yyyy-MM-dd为输出格式
        String dateNowStr = sdf.format(d);
        // Takes year and month from the formatted string, so a month of "05" gives the 1-based
        // value 5 that is passed to setDate and shown in the label.
        year = Integer.parseInt(dateNowStr.split("-")[0]);
        month = Integer.parseInt(dateNowStr.split("-")[1]);
        getDate1();
        getDatelast();
        date.setText(year + "年" + month + "月");
    }

    public void getDate1() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = Calendar.getInstance().getTime();
        GregorianCalendar gc = (GregorianCalendar) Calendar.getInstance();
        gc.setTime(date);
        // Moves today's date to day 1 of the same month to form the start of the request range.
        gc.set(Calendar.DAY_OF_MONTH, 1);
        beginTime = sdf.format(gc.getTime());
    }

    public void getDatelast() {
        Calendar cale = Calendar.getInstance();
        // Uses the month's actual length, so the range ends on day 28, 29, 30 or 31 as the month
        // requires.
        cale.set(Calendar.DAY_OF_MONTH, cale.getActualMaximum(Calendar.DAY_OF_MONTH));
        endTime = new SimpleDateFormat("yyyy-MM-dd").format(cale.getTime());
    }

    private void initData() {
        ListSignRequest request = new ListSignRequest();
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        request.setFleetId(fleetId);
        request.setBeginDate(beginTime);
        request.setEndDate(endTime);
        request.setType("1");
        LmkjHttpUtil.post(request, 5000, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);

                ListSignResponse response = null;
                try {
                    response = Constant.getGson().fromJson(content, ListSignResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null == response || null == response.getResultCode()) {
                    return;
                }
                if ("100".equals(response.getResultCode())) {
                    // The streak count comes straight from the response, not from the dates listed
                    // below.
                    signDays.setText("连续签到" + response.getContinueSignDays() + "天");
                    dateStrings.clear();
                    for (SignData s : response.getDatas()) {
                        // Only records whose sign-in state is "1" are marked on the calendar.
                        if (s.getSignInState().equals("1")) {
                            String date = s.getSignDate();
                            SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                Date date1 = sim.parse(date);
                                // Re-formats yyyy-MM-dd as yyyy-M-d, dropping leading zeros, e.g.
                                // month 03 and day 05 become 3 and 5; if parsing fails, the
                                // original string is added unchanged.
                                SimpleDateFormat sim1 = new SimpleDateFormat("yyyy-M-d");
                                date = sim1.format(date1);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            dateStrings.add(date);
                        }
                    }
                    // Clears the manager's cached dates before giving it the rebuilt list.
                    dpcManager.clearnDATE_CACHE();
                    dpcManager.setDecorBG(dateStrings);
                } else {
                    Toast.makeText(FleetSignRecordActivity.this, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                ToastUtil.showToast(FleetSignRecordActivity.this, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }

    private void initView() {
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        date = (TextView) findViewById(R.id.date);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FleetSignRecordActivity.this.finish();
            }
        });
        image = (ImageView) findViewById(R.id.image);
        RequestOptions options = new RequestOptions()
                .error(R.drawable.default_user)
                .placeholder(R.drawable.default_user)
                .fallback(R.drawable.default_user)
                .circleCrop();
        // Glide shows default_user while loading and on error, cropped to a circle; the image path
        // is DOWNLOAD_URL followed by fleetHead.
        LMImageLoader.loadImage(this, Constant.DOWNLOAD_URL + fleetHead, options, image);
        name = (TextView) findViewById(R.id.name);
        name.setText(fleetName);
        datePicker = (DatePicker) findViewById(R.id.datePicker);
        signDays = (TextView) findViewById(R.id.signDays);

    }

    private void init() {
        // DPCManager comes from getInstance and is cleared, then given the still-empty list, so
        // the calendar shows no marks until initData's response arrives.
        dpcManager = DPCManager.getInstance();
        dpcManager.clearnDATE_CACHE();
        dpcManager.setDecorBG(dateStrings);
        datePicker.setDate(year, month);//设置默认时间
        datePicker.setMode(DPMode.NONE);//设置模式 NONE模式
        datePicker.setFestivalDisplay(false);//设置是否显示节日
        datePicker.setTodayDisplay(false); //设置是否显示今天
        datePicker.setHolidayDisplay(false);//设置是否显示假期
        datePicker.setDeferredDisplay(false);//设置是否显示补休
        datePicker.setIsScroll(false);//设置是否支持滚动
        datePicker.setIsSelChangeColor(true, getResources().getColor(R.color.font_white_one));//点击后是否改变颜色  颜色赋值
        // Each decorated day gets a filled circle in the body color, centered in its cell, with a
        // radius of a quarter of the cell width; for example, an 80 px cell gets a 40 px wide dot.
        datePicker.setDPDecor(new DPDecor() {
            @Override
            public void drawDecorBG(Canvas canvas, Rect rect, Paint paint) {
                //rect  需要绘制 背景的区域，  paint 需要用的画笔
                //设置绘制背景的颜色
                paint.setColor(getResources().getColor(R.color.body));
                //画圆形
                canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 4.0f, paint);

            }
        });
    }
}
