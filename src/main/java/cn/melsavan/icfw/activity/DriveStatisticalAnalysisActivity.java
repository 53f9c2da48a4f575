/*
 * Shows a car's driving statistics for one day, one Monday-to-Sunday week or one calendar month.
 * The screen has totals, six counts of driving events and, for week and month only, a line chart
 * and a bar chart each for fuel use per hundred kilometres, drive time and distance. onCreate
 * binds the views, wires the date navigation and the chart toggles, zeroes the event counts and
 * then clicks the day button, which sends the first request. Every change of period goes through
 * updateDateDataByDay, updateDateDataByDaytoDay or updateDateDataByMonth into updateData, which
 * posts one request; its success callback parses the JSON reply and redraws the screen. The
 * handlers and the drawing methods share the fields dateType, showDateStr, weekBegin, weekEnd,
 * dateEnd, perMonthdayNum, isTodayflag and dayNow, so those must be set before a request goes out.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.request.car.DrivingStatisticsRequest;
import cn.melsavan.icfw.domain.response.DrivingStatisticsResponse;
import cn.melsavan.icfw.ui.ActionItem;
import cn.melsavan.icfw.ui.CustomerDatePickerDialog;
import cn.melsavan.icfw.ui.DatePickerRedDialog;
import cn.melsavan.icfw.utils.DateTimeUtils;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.mikepenz.iconics.view.IconicsImageButton;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import utils.LogUtils;

/**
 * Acts as the click listener for the day, week and month radio buttons, whose clicks land in
 * onClick further down. The chart gesture and value-selection callbacks at the end of the class
 * have empty bodies.
 */
public class DriveStatisticalAnalysisActivity extends BaseActivity implements OnChartValueSelectedListener,
        OnChartGestureListener, View.OnClickListener {

    private String TAG = DriveStatisticalAnalysisActivity.class.getSimpleName();
    private static final int DriveStatisticalAnalysis = 0x65;

    //保存的所有参数的response
    private DrivingStatisticsResponse mDrivingStatisticsResponse;

    /**
     * Each metric has a line chart and a bar chart, and only one of each pair is visible at a
     * time. The visible one is recorded by isOilBar, isDistanceBar or isTimeBar and swapped by the
     * toggle buttons wired in setChartView.
     */
    private LineChart mOilWearChart;// 油耗——折线图
    private LineChart mDriveDistanceChart;// 行驶里程——折线图
    private LineChart mDriveTimeChart;// 行驶时间——折线图
    /**
     * Set only when the week button is clicked. It is converted from Calendar's Sunday-first
     * numbering to Monday 1 through Sunday 7, so on a Wednesday it holds 3.
     */
    public int dayOfWeek = 0;//本周的星期几
    private int needLoad = 0;
    private String beforeMonthStr = "";

    private BarChart mOilWearBarChart;// 油耗——柱形图
    private BarChart mDriveDistanceBarChart;// 行驶里程——柱形图
    private BarChart mDriveTimeBarChart;// 行驶时间——柱形图

    /**
     * Each event count has an icon button and a text view. The icon is selected only while the
     * count is non-zero, and the text shows label, number and unit, with the number coloured by
     * the get...Val methods.
     */
    private IconicsImageButton jiShacheImg;
    private TextView jishache;
    private IconicsImageButton jiJiaSuImg;
    private TextView jiJiaSu;
    private IconicsImageButton jiJianSuImg;
    private TextView jiJianSu;
    private IconicsImageButton jiZhuanWanImg;
    private TextView jiZhuanWan;
    private IconicsImageButton gaoZhuansuImg;
    private TextView gaoZhuansu;
    private IconicsImageButton changDaiSuImg;
    private TextView changDaiSu;

    /**
     * The two arrows step the shown period back or forward by one day, one week or one month,
     * depending on dateType. In day and month mode, the text between them also opens a date
     * picker.
     */
    private ImageView preMonth;//向前切换按钮
    private TextView monthTextView;//日期选择
    private ImageView nextMonth;//向后切换按钮

    /**
     * Clicking one of these runs onClick, which switches dateType and requests the period that
     * contains today. setChecked on its own does not send a request.
     */
    private RadioButton dayRB;
    private RadioButton weekRB;
    private RadioButton monthRB;
    /**
     * The codes are kept in dateType. updateData maps them to different request type strings: day
     * becomes 4, week 1 and month 2.
     */
    private static final int MONTH_RADIOBUTTON = 3;
    private static final int WEEK_RADIOBUTTON = 2;
    private static final int DAY_RADIOBUTTON = 1;

    /**
     * Set by the week handlers. The chart methods compare dateEnd with today to decide whether to
     * cut the week series at today's weekday, so dateEnd must be non-null whenever a week series
     * is drawn.
     */
    private Date dateBegin;// 需要查询的起始时间
    private Date dateEnd;// 需要查询的结束时间
    /**
     * Both strings are kept in yyyy/MM/dd form, which the arrow handlers parse and shift. The
     * request itself uses yyyy-MM-dd, produced by reparsing these strings.
     */
    private String weekBegin;//查询的周的开始日
    private String weekEnd;//查询的周的结束日

    /**
     * false means the fuel line chart is the one showing. It starts false to match
     * initOilWearChartBar creating the bar chart hidden.
     */
    boolean isOilBar = false;

    /**
     * Toggle pair whose backgrounds show which fuel chart is visible. Their click handlers are
     * installed in setChartView.
     */
    private ImageView btnOilLiner;
    private ImageView btnOilBar;
    /**
     * Caption under the fuel chart. The month and week clicks set it to the month or week unit
     * string; day mode leaves it unchanged because the charts are hidden then.
     */
    private TextView oil_wear_x;

    private TextView dirve_distance_x;

    /**
     * false means the distance line chart is showing; it is set the same way as isOilBar.
     */
    boolean isDistanceBar = false;

    private ImageView btnDistanceLiner;

    private ImageView btnDistanceBar;

    private TextView dirve_time_x;

    private ImageView btnTimeLiner;

    private ImageView btnTimeBar;

    /**
     * false means the drive-time line chart is showing; it is set the same way as isOilBar.
     */
    boolean isTimeBar = false;

    /**
     * These are filled from the reply's totals. They show -- when a value is empty or the request
     * fails.
     */
    private TextView totalDistanceTV;
    private TextView totalTimeTV;
    private TextView totalOilTV;
    private TextView averOilTV;
    private TextView averSpeedTV;
    private TextView costTV;

    /**
     * When the intent carries a non-null from extra, the car and user ids come from its carid and
     * userid extras instead of the user service.
     */
    private String from;
    private String defaultCarId;//默认的车辆，其实相当于没用上
    //1日，2周，3月——记录当前查看的日周月
    private int dateType = DAY_RADIOBUTTON;


    /**
     * Container of the charts. It is hidden in day mode and shown in week and month mode.
     */
    private LinearLayout displayChartLL;


    /**
     * Sent with every request and filled once in onCreate.
     */
    private String currentCarId = "";
    private String currentUserId = "";


    /**
     * Anchor date for day and month navigation, in yyyy-MM-dd form. After a month is chosen in the
     * picker, it also carries a time suffix, which the fixed-position substrings and the split on
     * a space skip over.
     */
    private String showDateStr;
    ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();
    /**
     * True when the shown month is the current one, as decided by isCurMonth. The month series are
     * then cut at dayNow, so days after today get no points or bars.
     */
    private boolean isTodayflag = false;
    /**
     * Today's day of the month. isCurMonth writes it each time it finds the current month, and the
     * chart methods read it only while isTodayflag is true.
     */
    private int dayNow = 0;
    /**
     * Number of days in the month last passed to updateDateDataByMonth. It stays 0 until a month
     * is requested for the first time, and setDataNone checks for that before drawing zero charts.
     */
    private int perMonthdayNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_behaviour_analysis);
        // The ids come from the intent only when its extras carry a from value. Otherwise, with or
        // without extras, the default car id and user id are read from the app's user service.
        if (getIntent() != null && getIntent().getExtras() != null) {
            from = getIntent().getExtras().getString("from");
            if (from != null) {
                currentCarId = getIntent().getExtras().getString("carid");
                currentUserId = getIntent().getExtras().getString("userid");
            } else {
                currentCarId = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getDefaultCarId();
                currentUserId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId();
            }

        } else {
            currentCarId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getDefaultCarId();
            currentUserId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId();
        }
        // The success and failure callbacks in updateData show and cancel this dialog around each
        // request. Being non-cancelable, it cannot be dismissed with the back key while a request
        // runs.
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
        // The call order matters. initImageViews binds the date controls, radio buttons and count
        // views that setDataBar and the count methods use. setChartView creates the charts and the
        // unit captions that the week and month clicks and the reply handler write to.
        initImageViews();
        setDataBar();
        setChartView();

        // Every event count shows as a grey zero with its icon unselected until the first reply
        // arrives.
        getJiShaCheVal(0);
        getJiJianSuVal(0);
        getJiJiaSuVal(0);
        getJiZhuanWanVal(0);
        getGaoZhuanSu(0);
        getChangDaiSuVal(0);

        // Runs onClick for the day button, which sets today as the period and sends the first
        // request. No data is loaded before this point.
        dayRB.performClick();
    }

    /**
     * Used when the server answers with a result code other than 100. It sets all six event counts
     * to zero and, once a month has been requested, redraws all six charts with zero values.
     */
    private void setDataNone() {

        // Thirty-one zeros cover the longest month. In day or month mode, dateSize is
        // perMonthdayNum or dayNow, so the month branches of the chart methods stay inside this
        // array.
        String[] _mDriveTimeVals = {"0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"};
        if (dateType == WEEK_RADIOBUTTON) {
            // 周视图的图表按数组长度取天数，只保留七天
            _mDriveTimeVals = java.util.Arrays.copyOf(_mDriveTimeVals, 7);
        }

        //查询无数据时清零显示

        getJiShaCheVal(0);
        getJiJianSuVal(0);
        getJiJiaSuVal(0);
        getJiZhuanWanVal(0);
        getGaoZhuanSu(0);
        getChangDaiSuVal(0);
        {
            // perMonthdayNum is still 0 if no month was ever requested, and then the charts keep
            // whatever they showed before. In week mode this check is the only use of the value,
            // because the week branches size the series from the array.
            if (perMonthdayNum == 0) {
                return;
            }
            // Both chart styles of each metric are redrawn, so a later switch between line and bar
            // shows the same zeroed period.
            setDataOilWear(_mDriveTimeVals, perMonthdayNum);
            setDataOilWearBar(_mDriveTimeVals, perMonthdayNum);
            setDataDriveDistance(_mDriveTimeVals, perMonthdayNum);
            setDataDriveDistanceBar(_mDriveTimeVals, perMonthdayNum);
            setDataDriveTime(_mDriveTimeVals, perMonthdayNum);
            setDataDriveTimeBar(_mDriveTimeVals, perMonthdayNum);
        }
    }


    /**
     * Creates the six charts and binds the line and bar toggle buttons. It paints each toggle pair
     * from its flag, then installs click handlers that swap which chart of a pair is visible and
     * update the flag.
     */
    private void setChartView() {
        // Charts

        initOilWearChart();
        initOilWearChartBar();
        // ini 行驶里程
        initDriveDistanceChart();
        initDriveDistanceChartBar();

        // 行驶时间——初始化
        initDriveTimeChart();

        initDriveTimeChartBar();

        // 折线图
        btnOilLiner = (ImageView) $(R.id.btn_oil_liner);

        // 柱状图
        btnOilBar = (ImageView) $(R.id.btn_oil_bar);

        // 图表底部期间说明
        oil_wear_x = (TextView) $(R.id.oil_wear_x);
        // 图表底部期间说明
        dirve_distance_x = (TextView) $(R.id.dirve_distance_x);
        dirve_time_x = (TextView) $(R.id.dirve_time_x);

        // 折线图
        btnDistanceLiner = (ImageView) $(R.id.btn_distance_liner);

        // 柱状图
        btnDistanceBar = (ImageView) $(R.id.btn_distance_bar);


        // 折线图
        btnTimeLiner = (ImageView) $(R.id.btn_time_liner);

        // 柱状图
        btnTimeBar = (ImageView) $(R.id.btn_time_bar);

        // All three flags are false when the activity is created, so the line buttons start
        // selected. This matches the init methods, which leave the line charts visible and the bar
        // charts hidden.
        if (false == isOilBar) {
            btnOilLiner.setBackgroundResource(R.drawable.car_analysis_linechart_select);
            btnOilBar.setBackgroundResource(R.drawable.car_analysis_barchart_normal);
        } else {
            btnOilLiner.setBackgroundResource(R.drawable.car_analysis_linechart_normal);
            btnOilBar.setBackgroundResource(R.drawable.car_analysis_barchart_select);
        }

        if (false == isDistanceBar) {
            btnDistanceLiner.setBackgroundResource(R.drawable.car_analysis_linechart_select);
            btnDistanceBar.setBackgroundResource(R.drawable.car_analysis_barchart_normal);
        } else {
            btnDistanceLiner.setBackgroundResource(R.drawable.car_analysis_linechart_normal);
            btnDistanceBar.setBackgroundResource(R.drawable.car_analysis_barchart_select);
        }

        if (false == isTimeBar) {
            btnTimeLiner.setBackgroundResource(R.drawable.car_analysis_linechart_select);
            btnTimeBar.setBackgroundResource(R.drawable.car_analysis_barchart_normal);
        } else {
            btnTimeLiner.setBackgroundResource(R.drawable.car_analysis_linechart_normal);
            btnTimeBar.setBackgroundResource(R.drawable.car_analysis_barchart_select);
        }

        // add listener
        /********************油耗******************/
        btnOilLiner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The charts and backgrounds swap only when the bar chart is the one showing.
                // Clicking the button that is already active changes nothing but re-sets the flag.
                if (true == isOilBar) {
                    mOilWearBarChart.setVisibility(View.GONE);
                    mOilWearChart.setVisibility(View.VISIBLE);
                    btnOilLiner.setBackgroundResource(R.drawable.car_analysis_linechart_select);
                    btnOilBar.setBackgroundResource(R.drawable.car_analysis_barchart_normal);
                }
                isOilBar = false;
            }
        });


        btnOilBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the line button: it swaps to the bar chart only when the line chart is
                // showing.
                if (false == isOilBar) {
                    mOilWearBarChart.setVisibility(View.VISIBLE);
                    mOilWearChart.setVisibility(View.GONE);
                    btnOilLiner.setBackgroundResource(R.drawable.car_analysis_linechart_normal);
                    btnOilBar.setBackgroundResource(R.drawable.car_analysis_barchart_select);
                }
                isOilBar = true;

            }
        });


        /********************行驶路程******************/
        btnDistanceLiner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same swap as the fuel pair, applied to the distance charts and isDistanceBar.
                if (true == isDistanceBar) {
                    mDriveDistanceBarChart.setVisibility(View.GONE);
                    mDriveDistanceChart.setVisibility(View.VISIBLE);
                    btnDistanceLiner.setBackgroundResource(R.drawable.car_analysis_linechart_select);
                    btnDistanceBar.setBackgroundResource(R.drawable.car_analysis_barchart_normal);
                }
                isDistanceBar = false;
            }
        });


        btnDistanceBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (false == isDistanceBar) {
                    mDriveDistanceBarChart.setVisibility(View.VISIBLE);
                    mDriveDistanceChart.setVisibility(View.GONE);
                    btnDistanceLiner.setBackgroundResource(R.drawable.car_analysis_linechart_normal);
                    btnDistanceBar.setBackgroundResource(R.drawable.car_analysis_barchart_select);
                }
                isDistanceBar = true;
            }
        });


        /********************行驶时间******************/
        btnTimeLiner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same swap as the fuel pair, applied to the drive-time charts and isTimeBar.
                if (true == isTimeBar) {
                    mDriveTimeBarChart.setVisibility(View.GONE);
                    mDriveTimeChart.setVisibility(View.VISIBLE);
                    btnTimeLiner.setBackgroundResource(R.drawable.car_analysis_linechart_select);
                    btnTimeBar.setBackgroundResource(R.drawable.car_analysis_barchart_normal);
                }
                isTimeBar = false;
            }
        });


        btnTimeBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (false == isTimeBar) {
                    mDriveTimeBarChart.setVisibility(View.VISIBLE);
                    mDriveTimeChart.setVisibility(View.GONE);
                    btnTimeLiner.setBackgroundResource(R.drawable.car_analysis_linechart_normal);
                    btnTimeBar.setBackgroundResource(R.drawable.car_analysis_barchart_select);
                }
                isTimeBar = true;
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Puts today into showDateStr and the date text in day mode. It then installs handlers for the
     * previous arrow, the next arrow and the date text; each handler updates the period fields for
     * the current dateType, refreshes the text and sends a request.
     */
    private void setDataBar() {

        //初始化默认日期
        SimpleDateFormat dateFormat;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        showDateStr = dateFormat.format(new Date());
        monthTextView.setText(showDateStr);

        //判断是否是当前月
        isTodayflag = isCurMonth(showDateStr);
        // Only marks the day button as checked. setChecked does not fire the click listener, so
        // the first request comes from performClick in onCreate.
        dayRB.setChecked(true);
        displayChartLL.setVisibility(View.GONE);

        // 日周月切换，点击左切换按钮时，所能执行的操作
        preMonth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (dateType) {
                    case DAY_RADIOBUTTON:
                        needLoad = 0;
                        // Steps one day back in yyyy-MM-dd form. There is no lower limit on how
                        // far back the user can go.
                        showDateStr = getLastDay(showDateStr, "yyyy-MM-dd", -1);
                        monthTextView.setText(showDateStr);
                        updateDateDataByDay(showDateStr, dateType);
                        break;
                    case WEEK_RADIOBUTTON:
                        // weekEnd must be taken from the old weekBegin before weekBegin is
                        // overwritten. The day before the current Monday becomes the new Sunday,
                        // and the date seven days before that Monday becomes the new Monday.
                        weekEnd = getLastWeek(weekBegin, "yyyy/MM/dd", -1);
                        LogUtils.d(getClass().toString(), "weekEnd=" + weekEnd);
                        weekBegin = getLastWeek(weekBegin, "yyyy/MM/dd", -7);

                        monthTextView.setText(weekBegin + "--" + weekEnd);
                        SimpleDateFormat convertDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
                        SimpleDateFormat requestDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        // Both dates are parsed back from the yyyy/MM/dd strings so the request
                        // can be sent in yyyy-MM-dd form. dateEnd then holds a past Sunday, which
                        // never equals today, so the chart methods draw the whole returned week.
                        dateBegin = null;
                        dateEnd = null;
                        try {
                            dateBegin = convertDateFormat.parse(weekBegin);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        try {
                            dateEnd = convertDateFormat.parse(weekEnd);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        monthTextView.setText(weekBegin + "--" + weekEnd);
                        updateDateDataByDaytoDay(requestDateFormat.format(dateBegin), requestDateFormat.format(dateEnd), dateType);
                        break;
                    case MONTH_RADIOBUTTON:
                        needLoad = 0;
                        // Steps one month back. When the day does not exist in the target month,
                        // Calendar moves to that month's last day; the label and the request use
                        // only the yyyy-MM part.
                        showDateStr = getLastMonth(showDateStr, "yyyy-MM-dd", -1);
                        String showDateStrTemp = showDateStr.substring(0, 7);
                        monthTextView.setText(showDateStrTemp);
                        // Recomputed so the month series are cut at today only when the newly
                        // shown month is the current one.
                        isTodayflag = isCurMonth(showDateStr);

                        updateDateDataByMonth(showDateStr, dateType);
                        break;
                    default:
                        break;
                }
            }
        });

        // 日周月切换，点击右切换按钮时，所能执行的操作
        nextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (dateType) {
                    case DAY_RADIOBUTTON:
                        // Refuses to move past today. A result of 1 is taken as today being
                        // earlier than the next day; in that case a warning is shown and
                        // showDateStr stays unchanged.
                        String todayStr = DateTimeUtils.getStringByDate(new Date(), "yyyy-MM-dd");
                        String nextDayStr = getLastDay(showDateStr, "yyyy-MM-dd", 1);
                        int result = DateTimeUtils.whoEarly(todayStr, nextDayStr, "yyyy-MM-dd");
                        if (result == 1) {
                            ToastUtil.showToast(mContext, mContext.getString(R.string.new_day_current_warning));
                            return;
                        }
                        showDateStr = nextDayStr;
                        monthTextView.setText(showDateStr);
                        updateDateDataByDay(showDateStr, dateType);
                        break;
                    case WEEK_RADIOBUTTON:
                        todayStr = DateTimeUtils.getStringByDate(new Date(), "yyyy/MM/dd");
                        // Compares today with the Sunday of the shown week. A result of 0 or 1 is
                        // treated as today falling on or before that Sunday, meaning the current
                        // week is already shown and a warning is given.
                        result = DateTimeUtils.whoEarly(todayStr, weekEnd, "yyyy/MM/dd");
                        if (result == 0 || result == 1) {
                            ToastUtil.showToast(mContext, mContext.getString(R.string.new_day_current_warning));
                            return;
                        }
                        getLastWeek(weekEnd, "yyyy/MM/dd", 7);
                        // The day after the current Sunday becomes the new Monday, computed before
                        // weekEnd moves. weekEnd then advances seven days to the following Sunday.
                        weekBegin = getLastWeek(weekEnd, "yyyy/MM/dd", 1);
                        weekEnd = getLastWeek(weekEnd, "yyyy/MM/dd", 7);

                        SimpleDateFormat convertDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
                        SimpleDateFormat requestDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        dateBegin = null;
                        dateEnd = null;
                        try {
                            dateBegin = convertDateFormat.parse(weekBegin);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        try {
                            dateEnd = convertDateFormat.parse(weekEnd);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        monthTextView.setText(weekBegin + "--" + weekEnd);
                        updateDateDataByDaytoDay(requestDateFormat.format(dateBegin), requestDateFormat.format(dateEnd), dateType);

                        break;
                    case MONTH_RADIOBUTTON:
                        needLoad = 0;
                        todayStr = DateTimeUtils.getStringByDate(new Date(), "yyyy-MM-dd");
                        // Advances one month and compares only year and month. Moving into the
                        // current month is therefore allowed, but moving past it shows the month
                        // warning and keeps the old period.
                        nextDayStr = getLastMonth(showDateStr, "yyyy-MM-dd", 1);
                        result = DateTimeUtils.whoEarly(todayStr, nextDayStr, "yyyy-MM");
                        if (result == 1) {
                            ToastUtil.showToast(mContext, mContext.getString(R.string.new_month_current_warning));
                            return;
                        }
                        showDateStr = nextDayStr;
                        String showDateStrTemp = showDateStr.substring(0, 7);
                        monthTextView.setText(showDateStrTemp);
                        isTodayflag = isCurMonth(showDateStr);
                        updateDateDataByMonth(showDateStr, dateType);
                        break;
                    default:
                        break;
                }
            }
        });

        //点击日期按钮，所能执行的操作
        monthTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Seeds the picker with the date currently shown. In week mode the click falls
                // through to the default case and no picker opens.
                String[] dateStrings = showDateStr.split("-");
                int year = Integer.parseInt(dateStrings[0]);
                // The picker takes a zero-based month, so the month from the string is reduced by
                // one; for example "05" becomes 4.
                int month = Integer.parseInt(dateStrings[1]) - 1;
                // 月份选择后日期串可能带有时间部分，只取日
                int day = Integer.parseInt(dateStrings[2].split(" ")[0]);
                switch (dateType) {
                    case DAY_RADIOBUTTON:
                        new CustomerDatePickerDialog(mContext, new DatePickerRedDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month,
                                                  int dayOfMonth, int hour, int minute) {
                                // The picker reports a zero-based month, so one is added back. The
                                // chosen day is built without zero padding, to match the yyyy-M-d
                                // form of today used in the comparison.
                                String chooseDay = year + "-" + (month + 1) + "-" + dayOfMonth;
                                String todayStr = DateTimeUtils.getStringByDate(new Date(), "yyyy-M-d");
                                int result = DateTimeUtils.whoEarly(chooseDay, todayStr, "yyyy-MM-dd");
                                if (result == 2) // 要查询的日期起始时间比当前时间晚的话要给出提示
                                {
                                    utils.ToastUtil.showToast(mContext, mContext.getString(R.string.late_than_now_warning));
                                    return;
                                }
                                needLoad = 0;
                                // Converts the unpadded choice to the zero-padded yyyy-MM-dd form
                                // that showDateStr, the previous and next arrows and the day
                                // request expect.
                                showDateStr = DateTimeUtils.getStringByString(chooseDay, "yyyy-M-d", "yyyy-MM-dd");
                                monthTextView.setText(showDateStr);
                                updateDateDataByDay(showDateStr, dateType);

                            }
                        }, year, month, day, 1, false, 0, 0, "选择日期").myShow();
                        break;
                    case MONTH_RADIOBUTTON: //月按钮
                        new CustomerDatePickerDialog(mContext, new DatePickerRedDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month,
                                                  int dayOfMonth, int hour, int minute) {
                                String chooseDay = year + "-" + (month + 1) + "-" + dayOfMonth;
                                String todayStr = DateTimeUtils.getStringByDate(new Date(), "yyyy-M-d");
                                int result = DateTimeUtils.whoEarly(chooseDay, todayStr, "yyyy-MM-dd");
                                if (result == 2) // 要查询的日期起始时间比当前时间晚的话要给出提示
                                {
                                    ToastUtil.showToast(mContext, mContext.getString(R.string.late_than_now_warning));
                                    return;
                                }
                                needLoad = 0;
                                // The yyyy-MM label is taken below before the time is appended.
                                // updateDateDataByMonth reads fixed positions, and
                                // SimpleDateFormat.parse ignores trailing text, so the suffix
                                // never reaches the request.
                                showDateStr = DateTimeUtils.getStringByString(chooseDay, "yyyy-M-d", "yyyy-MM-dd");
                                String showDateStrTemp = showDateStr.substring(0, 7);
                                // Appends the picked hour and minute. The next arrow step
                                // reformats showDateStr as plain yyyy-MM-dd and drops the suffix
                                // again.
                                showDateStr += " " + hour + ":" + minute + ":00";
                                monthTextView.setText(showDateStrTemp);
                                isTodayflag = isCurMonth(showDateStr);
                                updateDateDataByMonth(showDateStr, dateType);
                            }
                        }, year, month, day, 3, false, 0, 0, "选择日期").myShow();
                        break;
                    default:
                        break;
                }
            }
        });

        //记录日期文字变化
        monthTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!beforeMonthStr.equals(s.toString())) {

                    if (needLoad == 0) {
                        needLoad = 1;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                beforeMonthStr = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }


    /**
     * Binds the title bar, the totals, the date controls, the radio buttons and the six
     * event-count views. The back button finishes the activity, and the right title-bar icon is
     * hidden.
     */
    private void initImageViews() {

        View btnBack = $(R.id.ib_back);
        ImageView iv_right1 = (ImageView) $(R.id.iv_right1);
        TextView tvTitle = (TextView) $(R.id.tv_title);
        tvTitle.setText(mContext.getString(R.string.statisticalAnalysis));
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_right1.setVisibility(View.GONE);

        // Chart container. setDataBar and the day button hide it, and the week and month buttons
        // show it.
        displayChartLL = (LinearLayout) $(R.id.displayChart);

        totalDistanceTV = (TextView) $(R.id.driving_distance_tv);
        totalTimeTV = (TextView) $(R.id.driving_totaltime_tv);
        totalOilTV = (TextView) $(R.id.driving_totaloil_tv);
        averOilTV = (TextView) $(R.id.driving_aveoil_tv);
        averSpeedTV = (TextView) $(R.id.driving_avespeed_tv);
        costTV = (TextView) $(R.id.driving_totalcost_tv);

        preMonth = (ImageView) $(R.id.preMonth);//向前切换按钮
        monthTextView = (TextView) $(R.id.month);//日期选择
        nextMonth = (ImageView) $(R.id.nextMonth);//向后切换按钮
        //三个标志位（日周月）

        dayRB = (RadioButton) $(R.id.dayRB);
        weekRB = (RadioButton) $(R.id.weekRB);
        monthRB = (RadioButton) $(R.id.monthRB);
        // All three radio buttons are routed to this activity's onClick.
        dayRB.setOnClickListener(this);
        weekRB.setOnClickListener(this);
        monthRB.setOnClickListener(this);


        jiShacheImg = (IconicsImageButton) $(R.id.jishache_img);
        jishache = (TextView) $(R.id.jishache);
        jiJiaSu = (TextView) $(R.id.jijiasu);
        jiJiaSuImg = (IconicsImageButton) $(R.id.jijiasu_img);
        jiJianSu = (TextView) $(R.id.jijiansu);
        jiJianSuImg = (IconicsImageButton) $(R.id.jijiansu_img);
        jiZhuanWanImg = (IconicsImageButton) $(R.id.jizhuanwan_img);
        jiZhuanWan = (TextView) $(R.id.jizhuanwan);
        gaoZhuansuImg = (IconicsImageButton) $(R.id.gaozhuansu_img);
        gaoZhuansu = (TextView) $(R.id.gaozhuansu);
        changDaiSuImg = (IconicsImageButton) $(R.id.changdaisu_img);
        changDaiSu = (TextView) $(R.id.changdaisu);

    }

    /**
     * Shows the 长怠速 count after clamping it with checkValid. Zero is drawn in text_color_3 with
     * the icon unselected; any other value is drawn in red with the icon selected. The other five
     * count methods below follow the same layout.
     */
    private void getChangDaiSuVal(int value) {

        value = checkValid(value);

        if (value == 0) {
            changDaiSuImg.setSelected(false);
            String changdaisuStr = combineStr("长怠速", 0, "次");
            SpannableString styledTex = new SpannableString(changdaisuStr);
            // The label is always three characters and the unit one, so the span from 3 to
            // length-1 covers exactly the digits. For value 12 the text is 长怠速12次, of length 6,
            // and characters 3 to 4 get the colour and a size of 14 dip.
            styledTex.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color_3)), 3, styledTex.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            styledTex.setSpan(new AbsoluteSizeSpan(14, true), 3, styledTex.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            changDaiSu.setText(styledTex);
        } else {
            changDaiSuImg.setSelected(true);
            String changdaisuStr = combineStr("长怠速", value, "次");
            SpannableString styledTex = new SpannableString(changdaisuStr);
            styledTex.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), 3, styledTex.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            styledTex.setSpan(new AbsoluteSizeSpan(14, true), 3, styledTex.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            changDaiSu.setText(styledTex);
        }

    }

    /**
     * Shows the 高转速 count with the same clamping, colours and digit span as getChangDaiSuVal.
     */
    private void getGaoZhuanSu(int value) {
        value = checkValid(value);
        if (value == 0) {
            gaoZhuansuImg.setSelected(false);
            String gaozhuansuStr = combineStr("高转速", 0, "次");
            SpannableString styledTex = new SpannableString(gaozhuansuStr);
            styledTex.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color_3)), 3, styledTex.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            styledTex.setSpan(new AbsoluteSizeSpan(14, true), 3, styledTex.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            gaoZhuansu.setText(styledTex);

        } else {
            gaoZhuansuImg.setSelected(true);
            String gaozhuansuStr = combineStr("高转速", value, "次");
            SpannableString styledTex = new SpannableString(gaozhuansuStr);
            styledTex.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), 3, styledTex.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            styledTex.setSpan(new AbsoluteSizeSpan(14, true), 3, styledTex.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            gaoZhuansu.setText(styledTex);
        }


    }

    /**
     * Shows the 急转弯 count with the same clamping, colours and digit span as getChangDaiSuVal.
     */
    private void getJiZhuanWanVal(int value) {

        value = checkValid(value);

        if (value == 0) {
            jiZhuanWanImg.setSelected(false);
            String jizhuanwanStr = combineStr("急转弯", 0, "次");
            SpannableString styledTex = new SpannableString(jizhuanwanStr);
            styledTex.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color_3)), 3, styledTex.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            styledTex.setSpan(new AbsoluteSizeSpan(14, true), 3, styledTex.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            jiZhuanWan.setText(styledTex);
        } else {
            String jizhuanwanStr = combineStr("急转弯", value, "次");
            jiZhuanWanImg.setSelected(true);
            SpannableString styledTex = new SpannableString(jizhuanwanStr);
            styledTex.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), 3, styledTex.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            styledTex.setSpan(new AbsoluteSizeSpan(14, true), 3, styledTex.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            jiZhuanWan.setText(styledTex);

        }

    }


    /**
     * Shows the 急加速 count with the same clamping, colours and digit span as getChangDaiSuVal.
     */
    private void getJiJiaSuVal(int value) {

        value = checkValid(value);

        if (value == 0) {
            jiJiaSuImg.setSelected(false);
            String jiajiasuStr = combineStr("急加速", 0, "次");
            SpannableString styledTex = new SpannableString(jiajiasuStr);
            styledTex.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color_3)), 3, styledTex.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            styledTex.setSpan(new AbsoluteSizeSpan(14, true), 3, styledTex.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            jiJiaSu.setText(styledTex);
        } else {
            String jiajiasuStr = combineStr("急加速", value, "次");
            jiJiaSuImg.setSelected(true);
            SpannableString styledTex = new SpannableString(jiajiasuStr);
            styledTex.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), 3, styledTex.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            styledTex.setSpan(new AbsoluteSizeSpan(14, true), 3, styledTex.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            jiJiaSu.setText(styledTex);

        }

    }


    /**
     * Shows the 急减速 count with the same clamping, colours and digit span as getChangDaiSuVal.
     */
    private void getJiJianSuVal(int value) {

        value = checkValid(value);

        if (value == 0) {
            jiJianSuImg.setSelected(false);
            String jianshaoStr = combineStr("急减速", 0, "次");
            SpannableString styledTex = new SpannableString(jianshaoStr);
            styledTex.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color_3)), 3, styledTex.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            styledTex.setSpan(new AbsoluteSizeSpan(14, true), 3, styledTex.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            jiJianSu.setText(styledTex);
        } else {
            jiJianSuImg.setSelected(true);
            String jianshaoStr = combineStr("急减速", value, "次");
            SpannableString styledTex = new SpannableString(jianshaoStr);
            styledTex.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), 3, styledTex.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            styledTex.setSpan(new AbsoluteSizeSpan(14, true), 3, styledTex.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            jiJianSu.setText(styledTex);
        }

    }

    /**
     * Shows the 急刹车 count with the same clamping, colours and digit span as getChangDaiSuVal.
     */
    private void getJiShaCheVal(int value) {

        value = checkValid(value);

        if (value == 0) {
            jiShacheImg.setSelected(false);
            String jishcheStr = combineStr("急刹车", 0, "次");
            SpannableString styledTex = new SpannableString(jishcheStr);
            styledTex.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color_3)), 3, styledTex.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            styledTex.setSpan(new AbsoluteSizeSpan(14, true), 3, styledTex.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            jishache.setText(styledTex);
        } else {
            jiShacheImg.setSelected(true);
            String jishcheStr = combineStr("急刹车", value, "次");
            SpannableString styledTex = new SpannableString(jishcheStr);
            styledTex.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), 3, styledTex.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            styledTex.setSpan(new AbsoluteSizeSpan(14, true), 3, styledTex.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            jishache.setText(styledTex);

        }

    }

    /**
     * Joins label, number and unit with no separators; for example, ("急刹车", 3, "次") gives 急刹车3次.
     * The count methods rely on the number starting at index 3.
     */
    private String combineStr(String src1, int src2, String src3) {
        String stringBuilder = src1 +
                Integer.toString(src2) +
                src3;
        return stringBuilder;

    }

    /**
     * Configures the fuel line chart. It is visible by default, has empty description and no-data
     * texts, no legend, and x labels at the bottom without grid lines. Unlike the distance and
     * time line charts, its left axis is not forced to start at zero.
     */
    private void initOilWearChart() {
        mOilWearChart = (LineChart) $(R.id.oil_wear);
        mOilWearChart.setNoDataText("");
        mOilWearChart.setNoDataTextDescription("");

        mOilWearChart.setDescription("");

        mOilWearChart.setVisibility(View.VISIBLE);
        mOilWearChart.setDrawBorders(false);
        mOilWearChart.setDrawGridBackground(false);
        mOilWearChart.setGridBackgroundColor(0x70FFFFFF);
        mOilWearChart.setHighlightEnabled(true);
        mOilWearChart.setBackgroundColor(Color.WHITE);

        // Only the left Y axis is shown, so values are read against that axis.
        mOilWearChart.getAxisRight().setEnabled(false);

        // enable touch gestures
        mOilWearChart.setTouchEnabled(true);
        mOilWearChart.setDragEnabled(true);
        // General and pinch scaling are off, but X scaling stays on, so the user can stretch a
        // 31-day month horizontally and drag along it without the Y range changing.
        mOilWearChart.setScaleEnabled(false);
        mOilWearChart.setPinchZoom(false);
        mOilWearChart.setScaleXEnabled(true);
        mOilWearChart.setScaleYEnabled(false);

        XAxis xAxis = mOilWearChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Skipping 0 labels means every entry of the x-label list is drawn. The setData methods
        // thin the axis out themselves by putting blank strings at even positions.
        xAxis.setLabelsToSkip(0);
        xAxis.setDrawAxisLine(true);


        // 隐藏横坐标轴竖线
        YAxis leftAxis = mOilWearChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);

        {
            Legend mLegend = mOilWearChart.getLegend();
            mLegend.setEnabled(false);
            mOilWearChart.invalidate();
        }

    }

    /**
     * Same setup as the fuel line chart, except that the left axis is made to start at zero.
     */
    private void initDriveDistanceChart() {
        mDriveDistanceChart = (LineChart) $(R.id.dirve_distance);
        mDriveDistanceChart.setNoDataText("");
        mDriveDistanceChart.setNoDataTextDescription("");

        mDriveDistanceChart.setDescription("");

        mDriveDistanceChart.setVisibility(View.VISIBLE);
        mDriveDistanceChart.setDrawBorders(false);
        mDriveDistanceChart.setDrawGridBackground(false);
        mDriveDistanceChart.setGridBackgroundColor(0x70FFFFFF);
        mDriveDistanceChart.setHighlightEnabled(true);
        mDriveDistanceChart.setBackgroundColor(Color.WHITE);

        mDriveDistanceChart.getAxisRight().setEnabled(false);

        // enable touch gestures
        mDriveDistanceChart.setTouchEnabled(true);
        mDriveDistanceChart.setDragEnabled(true);
        mDriveDistanceChart.setScaleEnabled(false);
        mDriveDistanceChart.setPinchZoom(false);
        mDriveDistanceChart.setScaleXEnabled(true);
        mDriveDistanceChart.setScaleYEnabled(false);

        XAxis xAxis = mDriveDistanceChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelsToSkip(0);
        xAxis.setDrawAxisLine(true);

        {
            // 隐藏横坐标轴竖线
            YAxis leftAxis = mDriveDistanceChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setStartAtZero(true);
        }

        {
            Legend mLegend = mDriveDistanceChart.getLegend();
            mLegend.setEnabled(false);
            mDriveDistanceChart.invalidate();
        }


    }


    /**
     * Same setup as the fuel line chart, except that the left axis starts at zero; this chart
     * shows drive time.
     */
    private void initDriveTimeChart() {
        mDriveTimeChart = (LineChart) $(R.id.dirve_time);
        mDriveTimeChart.setNoDataText("");
        mDriveTimeChart.setNoDataTextDescription("");

        mDriveTimeChart.setDescription("");

        mDriveTimeChart.setVisibility(View.VISIBLE);
        mDriveTimeChart.setDrawBorders(false);
        mDriveTimeChart.setDrawGridBackground(false);
        mDriveTimeChart.setGridBackgroundColor(0x70FFFFFF);
        mDriveTimeChart.setHighlightEnabled(true);
        mDriveTimeChart.setBackgroundColor(Color.WHITE);

        mDriveTimeChart.getAxisRight().setEnabled(false);

        // enable touch gestures
        mDriveTimeChart.setTouchEnabled(true);
        mDriveTimeChart.setDragEnabled(true);
        mDriveTimeChart.setScaleEnabled(false);
        mDriveTimeChart.setPinchZoom(false);
        mDriveTimeChart.setScaleXEnabled(true);
        mDriveTimeChart.setScaleYEnabled(false);

        XAxis xAxis = mDriveTimeChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelsToSkip(0);
        xAxis.setDrawAxisLine(true);
        {
            // 隐藏横坐标轴竖线
            YAxis leftAxis = mDriveTimeChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setStartAtZero(true);
        }

        {
            Legend mLegend = mDriveTimeChart.getLegend();
            mLegend.setEnabled(false);
            mDriveTimeChart.invalidate();
        }
    }

    /**
     * Builds the distance line. The x labels span the whole period, but the points stop at today
     * when the period is the current week or month. Point 0 is always a zero origin, and point i
     * holds _countArry[i-1] with thousands commas removed.
     */
    private void setDataDriveDistance(String[] _countArry, int dateSize) {

        ArrayList<String> x_DriveDistanceVals = new ArrayList<String>();

        // generate x-vals
        ArrayList<Entry> mDriveDistanceVals = new ArrayList<Entry>();

        // by weeks
        if (dateType == WEEK_RADIOBUTTON) {
            // The labels run from 0 to the array length, with only odd positions numbered. For 7
            // values that gives 8 labels: blank, 1, blank, 3, blank, 5, blank, 7.
            int weekDays = _countArry.length;
            for (int i = 0; i <= weekDays; i++) {
                if (i % 2 == 0) {
                    x_DriveDistanceVals.add("");
                } else {
                    x_DriveDistanceVals.add(i + "");
                }
            }

            // dateEnd equals today only after the week button was clicked, which sets it to today.
            // The points then stop at today's weekday; on a Wednesday, points 0 to 3 hold 0 and
            // the first three values.
            Date nowdate = new Date();
            boolean isEqual = isSameDate(nowdate, dateEnd);
            if (isEqual == true)
            {
                weekDays = getWeekOfDate(nowdate);
            }

            for (int i = 0; i <= weekDays; i++) {

                float _y_val_temp;
                if (i == 0) {
                    _y_val_temp = 0;
                } else {
                    // Removing commas lets a value like 1,234.5 parse as 1234.5. A value that is
                    // still not a number, or an array shorter than the period, throws; in the
                    // reply path, updateData's try block catches it.
                    _y_val_temp = Float.parseFloat(_countArry[i - 1].replace(",", ""));
                }

                mDriveDistanceVals.add(new Entry(_y_val_temp, i));
            }


        } else {
            // The labels are built from the full dateSize before it may be cut, so the axis spans
            // the whole month even when the points stop early. A 30-day month viewed on the 12th
            // has 31 labels and 13 points.
            for (int i = 0; i <= dateSize; i++) {
                if (i % 2 == 0) {
                    x_DriveDistanceVals.add("");
                } else {
                    x_DriveDistanceVals.add(i + "");
                }
            }
            // For the current month, dayNow caps the points at today so no zeros are drawn for
            // days still to come.
            if (isTodayflag) {
                dateSize = dayNow;
            }

            for (int i = 0; i <= dateSize; i++) {
                float _y_val_temp;
                if (i == 0) {
                    _y_val_temp = 0;
                } else {
                    _y_val_temp = Float.parseFloat(_countArry[i - 1].replace(",", ""));
                }
                mDriveDistanceVals.add(new Entry(_y_val_temp, i));
            }
        }

        // create a dataset and give it a type

        LineDataSet set = new LineDataSet(mDriveDistanceVals, "");
        set.setColor(mContext.getResources().getColor(R.color.body)); // 设置折线颜色
        set.setCircleColor(mContext.getResources().getColor(R.color.body));
        set.setHighLightColor(0xFF00FF00);
        set.setHighlightEnabled(false);

        set.setLineWidth(1f); // 设置线的宽度
        set.setCircleSize(2f); // 设置圆小大
        set.setDrawCircleHole(true);
        set.setValueTextSize(9f); // 设置点上的文字大小
        set.setFillAlpha(65);
        set.setDrawFilled(true);
        set.setDrawFilled(false);

        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set); // add the datasets

        // create a data object with the datasets
        LineData keyDriveDistance = new LineData(x_DriveDistanceVals, dataSets);

        // set data
        mDriveDistanceChart.setData(keyDriveDistance);
        mDriveDistanceChart.invalidate();

    }

    /**
     * Builds the drive-time line in the same way as setDataDriveDistance: a zero origin at point
     * 0, value i-1 at point i, labels for the whole period and points cut at today for the current
     * week or month.
     */
    private void setDataDriveTime(String[] _countArry, int dateSize) {
        ArrayList<String> x_DriveTimeVals = new ArrayList<String>();

        {
            // generate x-vals
            ArrayList<Entry> mDriveTimeVals = new ArrayList<Entry>();

            // by weeks
            if (dateType == WEEK_RADIOBUTTON) {
                // Week labels are blank at even positions and numbered at odd ones, eight of them
                // for a seven-value week.
                int weekDays = _countArry.length;
                for (int i = 0; i <= weekDays; i++) {
                    if (i % 2 == 0) {
                        x_DriveTimeVals.add("");
                    } else {
                        x_DriveTimeVals.add(i + "");
                    }
                }

                Date nowdate = new Date();
                boolean isEqual = isSameDate(nowdate, dateEnd);
                if (isEqual == true)
                {
                    weekDays = getWeekOfDate(nowdate);
                }

                for (int i = 0; i <= weekDays; i++) {

                    float _y_val_temp;
                    if (i == 0) {
                        _y_val_temp = 0;
                    } else {
                        _y_val_temp = Float.parseFloat(_countArry[i - 1].replace(",", ""));
                    }

                    mDriveTimeVals.add(new Entry(_y_val_temp, i));
                }


            } else {
                // The month labels cover every day of the month, while the loop below may stop at
                // dayNow.
                for (int i = 0; i <= dateSize; i++) {
                    if (i % 2 == 0) {
                        x_DriveTimeVals.add("");
                    } else {
                        x_DriveTimeVals.add(i + "");
                    }
                }
                if (isTodayflag) {
                    dateSize = dayNow;
                }
                for (int i = 0; i <= dateSize; i++) {

                    float _y_val_temp;
                    if (i == 0) {
                        _y_val_temp = 0;
                    } else {
                        _y_val_temp = Float.parseFloat(_countArry[i - 1].replace(",", ""));
                    }

                    mDriveTimeVals.add(new Entry(_y_val_temp, i));

                }
            }


            // create a dataset and give it a type
            {
                LineDataSet set = new LineDataSet(mDriveTimeVals, "");
                set.setColor(mContext.getResources().getColor(R.color.body)); // 设置折线颜色
                set.setCircleColor(mContext.getResources().getColor(R.color.body));
                set.setHighLightColor(0xFF00FF00);
                set.setHighlightEnabled(false);

                set.setLineWidth(1f); // 设置线的宽度
                set.setCircleSize(2f); // 设置圆小大
                set.setDrawCircleHole(true);
                set.setValueTextSize(9f); // 设置点上的文字大小
                set.setFillAlpha(65);
                set.setDrawFilled(true);
                set.setDrawFilled(false);

                ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
                dataSets.add(set); // add the datasets

                // create a data object with the datasets
                LineData keyDriveTime = new LineData(x_DriveTimeVals, dataSets);

                // set data
                mDriveTimeChart.setData(keyDriveTime);
                mDriveTimeChart.invalidate();
            }
        }

    }


    /**
     * Configures the fuel bar chart. It is hidden at first so the line chart shows, and it draws
     * each bar's value above the bar, with the same axis, touch and legend settings as the line
     * charts.
     */
    private void initOilWearChartBar() {
        mOilWearBarChart = (BarChart) findViewById(R.id.oil_wear_bar);
        mOilWearBarChart.setNoDataText("");
        mOilWearBarChart.setNoDataTextDescription("");

        mOilWearBarChart.setDescription("");

        mOilWearBarChart.setVisibility(View.GONE);
        mOilWearBarChart.setDrawBorders(false);
        mOilWearBarChart.setDrawBarShadow(false);

        mOilWearBarChart.setDrawValueAboveBar(true);

        // The chart draws value labels only while the number of bars stays below this count times
        // the X scale. At normal zoom that allows up to 31 bars, enough for the longest month.
        mOilWearBarChart.setMaxVisibleValueCount(32);

        mOilWearBarChart.setDrawGridBackground(false);
        mOilWearBarChart.setGridBackgroundColor(0x70FFFFFF);
        mOilWearBarChart.setHighlightEnabled(true);
        mOilWearBarChart.setBackgroundColor(Color.WHITE);

        mOilWearBarChart.getAxisRight().setEnabled(false);
        // enable touch gestures
        mOilWearBarChart.setTouchEnabled(true);
        mOilWearBarChart.setDragEnabled(true);
        mOilWearBarChart.setScaleEnabled(false);
        mOilWearBarChart.setPinchZoom(false);

        mOilWearBarChart.setScaleXEnabled(true);
        mOilWearBarChart.setScaleYEnabled(false);

        XAxis xAxis = mOilWearBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelsToSkip(0);
        xAxis.setDrawAxisLine(true);

        {
            // 隐藏横坐标轴竖线
            YAxis leftAxis = mOilWearBarChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
        }

        {
            Legend mLegend = mOilWearBarChart.getLegend();
            mLegend.setEnabled(false);
            mOilWearBarChart.invalidate();
        }
    }

    /**
     * Same configuration as the fuel bar chart, applied to the distance bars.
     */
    private void initDriveDistanceChartBar() {
        mDriveDistanceBarChart = (BarChart) $(R.id.dirve_distance_bar);
        mDriveDistanceBarChart.setNoDataText("");
        mDriveDistanceBarChart.setNoDataTextDescription("");

        mDriveDistanceBarChart.setDescription("");

        mDriveDistanceBarChart.setVisibility(View.GONE);
        mDriveDistanceBarChart.setDrawBorders(false);
        mDriveDistanceBarChart.setDrawBarShadow(false);


        mDriveDistanceBarChart.setDrawValueAboveBar(true);

        mDriveDistanceBarChart.setMaxVisibleValueCount(32);

        mDriveDistanceBarChart.setDrawGridBackground(false);
        mDriveDistanceBarChart.setGridBackgroundColor(0x70FFFFFF);
        mDriveDistanceBarChart.setHighlightEnabled(true);
        mDriveDistanceBarChart.setBackgroundColor(Color.WHITE);

        mDriveDistanceBarChart.getAxisRight().setEnabled(false);
        // enable touch gestures
        mDriveDistanceBarChart.setTouchEnabled(true);
        mDriveDistanceBarChart.setDragEnabled(true);
        mDriveDistanceBarChart.setScaleEnabled(false);
        mDriveDistanceBarChart.setPinchZoom(false);

        mDriveDistanceBarChart.setScaleXEnabled(true);
        mDriveDistanceBarChart.setScaleYEnabled(false);

        XAxis xAxis = mDriveDistanceBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelsToSkip(0);
        xAxis.setDrawAxisLine(true);

        {
            // 隐藏横坐标轴竖线
            YAxis leftAxis = mDriveDistanceBarChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
        }

        {
            Legend mLegend = mDriveDistanceBarChart.getLegend();
            mLegend.setEnabled(false);
            mDriveDistanceBarChart.invalidate();
        }
    }

    /**
     * Same configuration as the fuel bar chart, applied to the drive-time bars.
     */
    private void initDriveTimeChartBar() {
        mDriveTimeBarChart = (BarChart) findViewById(R.id.dirve_time_bar);
        mDriveTimeBarChart.setNoDataText("");
        mDriveTimeBarChart.setNoDataTextDescription("");

        mDriveTimeBarChart.setDescription("");

        mDriveTimeBarChart.setVisibility(View.GONE);
        mDriveTimeBarChart.setDrawBorders(false);
        mDriveTimeBarChart.setDrawBarShadow(false);


        mDriveTimeBarChart.setDrawValueAboveBar(true);

        mDriveTimeBarChart.setMaxVisibleValueCount(32);

        mDriveTimeBarChart.setDrawGridBackground(false);
        mDriveTimeBarChart.setGridBackgroundColor(0x70FFFFFF);
        mDriveTimeBarChart.setHighlightEnabled(true);
        mDriveTimeBarChart.setBackgroundColor(Color.WHITE);

        mDriveTimeBarChart.getAxisRight().setEnabled(false);
        // enable touch gestures
        mDriveTimeBarChart.setTouchEnabled(true);
        mDriveTimeBarChart.setDragEnabled(true);
        mDriveTimeBarChart.setScaleEnabled(false);
        mDriveTimeBarChart.setPinchZoom(false);

        mDriveTimeBarChart.setScaleXEnabled(true);
        mDriveTimeBarChart.setScaleYEnabled(false);

        XAxis xAxis = mDriveTimeBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelsToSkip(0);
        xAxis.setDrawAxisLine(true);

        {
            // 隐藏横坐标轴竖线
            YAxis leftAxis = mDriveTimeBarChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
        }

        {
            Legend mLegend = mDriveTimeBarChart.getLegend();
            mLegend.setEnabled(false);
            mDriveTimeBarChart.invalidate();
        }
    }

    /*
     * show day of month
     */
    private void setDataOilWear(String[] _countArry, int dateSize) {
        LogUtils.e("CMjun", "测试出" + getWeekOfDate(new Date()));
        // Builds the fuel-per-hundred-kilometre line in the same way as setDataDriveDistance. It
        // has a zero origin at point 0, value i-1 at point i and labels for the whole period, with
        // points cut at today for the current week or month.
        ArrayList<String> x_OilWearVals = new ArrayList<String>();

        // generate x-vals
        ArrayList<Entry> mOilWearVals = new ArrayList<Entry>();

        if (dateType == WEEK_RADIOBUTTON) {
            int weekDays = _countArry.length;
            for (int i = 0; i <= weekDays; i++) {
                if (i % 2 == 0) {
                    x_OilWearVals.add("");
                } else {
                    x_OilWearVals.add(i + "");
                }
            }
            Date nowdate = new Date();
            boolean isEqual = isSameDate(nowdate, dateEnd);
            if (isEqual == true)
            {
                weekDays = getWeekOfDate(nowdate);
            }
            for (int i = 0; i <= weekDays; i++) {
                float _y_val_temp;
                if (i == 0) {
                    _y_val_temp = 0;
                } else {
                    _y_val_temp = Float.parseFloat(_countArry[i - 1].replace(",", ""));
                }
                mOilWearVals.add(new Entry(_y_val_temp, i));
            }

        } else {
            // The month labels use the full dateSize before the cut below, so a current month
            // still shows labels up to its last day.
            for (int i = 0; i <= dateSize; i++) {
                if (i % 2 == 0) {
                    x_OilWearVals.add("");
                } else {
                    x_OilWearVals.add(i + "");
                }
            }

            if (isTodayflag) {
                dateSize = dayNow;
            }


            for (int i = 0; i <= dateSize; i++) {
                float _y_val_temp;
                if (i == 0) {
                    _y_val_temp = 0;
                } else {
                    _y_val_temp = Float.parseFloat(_countArry[i - 1].replace(",", ""));
                }

                mOilWearVals.add(new Entry(_y_val_temp, i));
            }
        }


        // create a dataset and give it a type
        {
            LineDataSet set = new LineDataSet(mOilWearVals, "");
            set.setColor(mContext.getResources().getColor(R.color.body)); // 设置折线颜色
            set.setCircleColor(mContext.getResources().getColor(R.color.body));
            set.setHighLightColor(0xFF00FF00);
            set.setHighlightEnabled(false);

            set.setLineWidth(1f); // 设置线的宽度
            set.setCircleSize(2f); // 设置圆小大
            set.setDrawCircleHole(true);
            set.setValueTextSize(9f); // 设置点上的文字大小
            set.setFillAlpha(65);
            set.setDrawFilled(true);
            set.setDrawFilled(false);

            ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
            dataSets.add(set); // add the datasets

            // create a data object with the datasets
            LineData keyTemp = new LineData(x_OilWearVals, dataSets);

            // set data
            mOilWearChart.setData(keyTemp);
            mOilWearChart.invalidate();
        }
    }


    /**
     * Bar version of the fuel series, with no zero origin. Labels start at 1, so bar i, counted
     * from 0, holds _countArry[i] under label i+1; odd day numbers are written and even ones left
     * blank.
     */
    private void setDataOilWearBar(String[] _countArry, int dateSize) {

        ArrayList<String> x_OilWearBarVals = new ArrayList<String>();

        // generate x-vals
        ArrayList<BarEntry> mOilWearBarVals = new ArrayList<BarEntry>();

        //by weeks
        if (dateType == WEEK_RADIOBUTTON) {
            int weekDays = _countArry.length;
            // For 7 values the labels are 1, blank, 3, blank, 5, blank, 7, one per bar slot.
            for (int i = 1; i <= weekDays; i++) {
                if (i % 2 == 0) {
                    x_OilWearBarVals.add("");
                } else {
                    x_OilWearBarVals.add(i + "");
                }
            }

            Date nowdate = new Date();
            boolean isEqual = isSameDate(nowdate, dateEnd);
            if (isEqual == true)
            {
                weekDays = getWeekOfDate(nowdate);
            }

            // The bars stop before weekDays. On a Wednesday of the current week, bars 0 to 2 show
            // the first three values and the rest of the week stays empty.
            for (int i = 0; i < weekDays; i++) {
                float _y_val_temp = 0;

                _y_val_temp = Float.parseFloat(_countArry[i].replace(",", ""));
                mOilWearBarVals.add(new BarEntry(_y_val_temp, i));
            }

        }
        else
        {
            // A 30-day month viewed on the 12th gets 30 labels and 12 bars.
            for (int i = 1; i <= dateSize; i++) {
                if (i % 2 == 0) {
                    x_OilWearBarVals.add("");
                } else {
                    x_OilWearBarVals.add(i + "");
                }
            }

            if (isTodayflag) {
                dateSize = dayNow;
            }


            for (int i = 0; i < dateSize; i++) {
                float _y_val_temp = 0;

                _y_val_temp = Float.parseFloat(_countArry[i].replace(",", ""));
                mOilWearBarVals.add(new BarEntry(_y_val_temp, i));
            }
        }

        // create a dataset and give it a type
        {
            BarDataSet set = new BarDataSet(mOilWearBarVals, "");

            // 35 percent of each slot is left as space between bars.
            set.setBarSpacePercent(35f); // 设置bar的宽度，百分比

            set.setDrawValues(true);

            ArrayList<BarDataSet> dataBarSets = new ArrayList<BarDataSet>();
            dataBarSets.add(set); // add the datasets

            // create a data object with the datasets
            BarData dataBar = new BarData(x_OilWearBarVals, dataBarSets);

            // set data
            mOilWearBarChart.setData(dataBar);
            mOilWearBarChart.invalidate();
        }
    }


    /**
     * Drive-time bars, built the same way as setDataOilWearBar: bar i holds _countArry[i] under
     * label i+1, cut at today for the current week or month.
     */
    private void setDataDriveTimeBar(String[] _countArry, int dateSize) {
        ArrayList<String> x_DriveTimeBarVals = new ArrayList<String>();

        {
            // generate x-vals
            ArrayList<BarEntry> mDriveTimeBarVals = new ArrayList<BarEntry>();

            // by weeks
            if (dateType == WEEK_RADIOBUTTON) {
                int weekDays = _countArry.length;
                for (int i = 1; i <= weekDays; i++) {
                    if (i % 2 == 0) {
                        x_DriveTimeBarVals.add("");
                    } else {
                        x_DriveTimeBarVals.add(i + "");
                    }
                }

                Date nowdate = new Date();
                boolean isEqual = isSameDate(nowdate, dateEnd);
                if (isEqual == true)
                {
                    weekDays = getWeekOfDate(nowdate);
                }

                for (int i = 0; i < weekDays; i++) {

                    float _y_val_temp = 0;
                    _y_val_temp = Float.parseFloat(_countArry[i].replace(",", ""));
                    mDriveTimeBarVals.add(new BarEntry(_y_val_temp, i));
                }

            } else {
                for (int i = 1; i <= dateSize; i++) {
                    if (i % 2 == 0) {
                        x_DriveTimeBarVals.add("");
                    } else {
                        x_DriveTimeBarVals.add(i + "");
                    }
                }

                if (isTodayflag) {
                    dateSize = dayNow;
                }
                for (int i = 0; i < dateSize; i++) {

                    {

                        float _y_val_temp = 0;
                        _y_val_temp = Float.parseFloat(_countArry[i].replace(",", ""));

                        mDriveTimeBarVals.add(new BarEntry(_y_val_temp, i));
                    }

                }
            }

            // create a dataset and give it a type
            {
                BarDataSet set = new BarDataSet(mDriveTimeBarVals, "");

                set.setBarSpacePercent(35f); // 设置bar的宽度，百分比

                set.setDrawValues(true);

                ArrayList<BarDataSet> dataBarSets = new ArrayList<BarDataSet>();
                dataBarSets.add(set); // add the datasets

                // create a data object with the datasets
                BarData dataBar = new BarData(x_DriveTimeBarVals, dataBarSets);

                // set data
                mDriveTimeBarChart.setData(dataBar);
                mDriveTimeBarChart.invalidate();
            }
        }


    }


    /**
     * Distance bars, built the same way as setDataOilWearBar: bar i holds _countArry[i] under
     * label i+1, cut at today for the current week or month.
     */
    private void setDataDriveDistanceBar(String[] _countArry, int dateSize) {
        ArrayList<String> x_DriveDistanceBarVals = new ArrayList<String>();

        // generate x-vals
        ArrayList<BarEntry> mDriveDistanceBarVals = new ArrayList<BarEntry>();


        if (dateType == WEEK_RADIOBUTTON) {
            int weekDays = _countArry.length;
            for (int i = 1; i <= weekDays; i++) {
                if (i % 2 == 0) {
                    x_DriveDistanceBarVals.add("");
                } else {
                    x_DriveDistanceBarVals.add(i + "");
                }
            }

            Date nowdate = new Date();
            boolean isEqual = isSameDate(nowdate, dateEnd);
            if (isEqual == true)
            {
                weekDays = getWeekOfDate(nowdate);
            }

            for (int i = 0; i < weekDays; i++) {
                float _y_val_temp = 0;


                _y_val_temp = Float.parseFloat(_countArry[i].replace(",", ""));
                mDriveDistanceBarVals.add(new BarEntry(_y_val_temp, i));
            }

        } else {
            for (int i = 1; i <= dateSize; i++) {
                if (i % 2 == 0) {
                    x_DriveDistanceBarVals.add("");
                } else {
                    x_DriveDistanceBarVals.add(i + "");
                }
            }

            if (isTodayflag) {
                dateSize = dayNow;
            }


            for (int i = 0; i < dateSize; i++) {
                float _y_val_temp = 0;


                _y_val_temp = Float.parseFloat(_countArry[i].replace(",", ""));
                mDriveDistanceBarVals.add(new BarEntry(_y_val_temp, i));
            }
        }


        // create a dataset and give it a type
        {
            BarDataSet set = new BarDataSet(mDriveDistanceBarVals, "");

            set.setBarSpacePercent(35f); // 设置bar的宽度，百分比

            set.setDrawValues(true);

            ArrayList<BarDataSet> dataBarSets = new ArrayList<BarDataSet>();
            dataBarSets.add(set); // add the datasets

            // create a data object with the datasets
            BarData dataBar = new BarData(x_DriveDistanceBarVals, dataBarSets);

            // set data
            mDriveDistanceBarChart.setData(dataBar);
            mDriveDistanceBarChart.invalidate();
        }


    }


    /**
     * 将日期按天数偏移
     */
    public String getLastWeek(String strDate, String type, int amount) {
        // Parses and formats with the same pattern, so yyyy/MM/dd in gives yyyy/MM/dd out. Adding
        // to DAY_OF_WEEK moves whole days and rolls over month and year ends. strDate must match
        // type, because a failed parse leaves the date null.
        SimpleDateFormat format = new SimpleDateFormat(type, Locale.CHINA);
        Date date = null;
        try {
            date = format.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_WEEK, amount);
        LogUtils.d(getClass().toString(), "week" + calendar.getTime());
        return format.format(calendar.getTime());
    }

    /**
     * Shifts a date string by amount days and keeps its pattern. The day arrows pass -1 and 1.
     */
    public String getLastDay(String strDate, String type, int amount) {
        SimpleDateFormat format = new SimpleDateFormat(type, Locale.CHINA);
        Date date = null;
        try {
            date = format.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, amount);
        return format.format(calendar.getTime());
    }

    /**
     * Shifts by whole months and keeps the pattern. If the day does not exist in the target month,
     * Calendar uses that month's last day, so the 31st moved into a 30-day month becomes the 30th.
     */
    public String getLastMonth(String strDate, String type, int amount) {
        SimpleDateFormat format = new SimpleDateFormat(type, Locale.CHINA);
        Date date = null;
        try {
            date = format.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, amount);
        return format.format(calendar.getTime());
    }

    /**
     * Takes a 1-based month and returns its number of days, for example 30 for month 4.
     */
    private int getMonthDateNum(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // unset 才能取得正确的本月最大天数
        calendar.clear();
        // Without clear(), today's day of month would stay set. On the 31st, February would then
        // roll into March and report 31 days instead of 28 or 29.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 请求指定时间段的行车统计数据
     */
    private void updateData(String startTime, String endTime, int type) {
        // Fills the request with the current car and user ids and the period bounds, maps the view
        // mode to the server's type value and posts it. The callbacks show and hide the progress
        // dialog and redraw the screen from the reply.
        DrivingStatisticsRequest mDrivingStatisticsRequest = new DrivingStatisticsRequest();
        mDrivingStatisticsRequest.setUserId(currentUserId);
        mDrivingStatisticsRequest.setCarId(currentCarId);
        mDrivingStatisticsRequest.setBeginTime(startTime);
        mDrivingStatisticsRequest.setEndTime(endTime);
        // The server's type strings differ from the local codes: day is 4, week 1 and month 2. Any
        // other code leaves the type unset.
        switch (type) {
            case DAY_RADIOBUTTON:
                mDrivingStatisticsRequest.setType("4");
                break;
            case WEEK_RADIOBUTTON:
                mDrivingStatisticsRequest.setType("1");
                break;
            case MONTH_RADIOBUTTON:
                mDrivingStatisticsRequest.setType("2");
                break;
            default:
                break;
        }
        LmkjHttpUtil.post(mDrivingStatisticsRequest, 10*1000,
                new LmkjHttpCallBack() {

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);

                        // A failed request only blanks the six totals with --. Charts and event
                        // counts keep the values of the previous period.
                        totalDistanceTV.setText("--");
                        totalTimeTV.setText("--");
                        totalOilTV.setText("--");
                        averOilTV.setText("--");
                        averSpeedTV.setText("--");
                        costTV.setText("--");
                    }

                    @Override
                    public void onPreStart() {
                        super.onPreStart();
                        // Shown here and cancelled in onFinish, so the dialog covers the whole
                        // request.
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
                    public void onSuccess(String content) {
                        LogUtils.e("CMjun", "content=" + content);
                        super.onSuccess(content);
                        // A body containing an HTML doctype, such as a server error page, is
                        // reported as a service error before any JSON parsing is tried.
                        if (content.contains("<!DOCTYPE html")) {
                            ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                            return;
                        }
                        // The parsed reply replaces the one kept from the previous request.
                        mDrivingStatisticsResponse = ProjectionApplication.getGson().fromJson(content, DrivingStatisticsResponse.class);


                        // A missing body or result code counts as a service error and leaves the
                        // whole display unchanged.
                        if ((mDrivingStatisticsResponse == null) || (mDrivingStatisticsResponse.getResultCode() == null)) {
                            ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                            return;
                        }
                        // "100" is the only success code. Any other code zeroes the counts, and
                        // the charts once a month was requested, through setDataNone, and
                        // ErrorPrompt reports the code and message.
                        if (!"100".equals(mDrivingStatisticsResponse.getResultCode())) {


                            setDataNone();
                            ErrorPrompt.showErrorPrompt(mDrivingStatisticsResponse.getResultCode(), mDrivingStatisticsResponse.getErrorMessage());

                        } else {
                            try {
                                // Charts are drawn only in month and week mode; in day mode the
                                // chart panel is hidden and no series is drawn. A series that the
                                // reply leaves null is skipped, so its two charts keep their
                                // earlier data.
                                if (dateType == MONTH_RADIOBUTTON) {
                                    // 油耗——百公里油耗
                                    String[] _mOilWearVals = mDrivingStatisticsResponse.getHundredConsumption();
                                    // 行驶时间
                                    String[] _mDriveTimeVals = mDrivingStatisticsResponse.getDriveTime();

                                    if (_mOilWearVals != null) {
                                        // perMonthdayNum was set by updateDateDataByMonth before
                                        // this request was sent, so it matches the requested
                                        // month.
                                        setDataOilWear(_mOilWearVals, perMonthdayNum);
                                        setDataOilWearBar(_mOilWearVals, perMonthdayNum);
                                    }

                                    if (_mDriveTimeVals != null) {
                                        setDataDriveTime(_mDriveTimeVals, perMonthdayNum);
                                        setDataDriveTimeBar(_mDriveTimeVals, perMonthdayNum);
                                    }


                                    // 行车距离
                                    String[] _mDriveDistanceVals = mDrivingStatisticsResponse.getDriveRange();

                                    if (_mDriveDistanceVals != null) {
                                        setDataDriveDistance(_mDriveDistanceVals, perMonthdayNum);
                                        setDataDriveDistanceBar(_mDriveDistanceVals, perMonthdayNum);

                                    }
                                }
                                else if (dateType == WEEK_RADIOBUTTON) {

                                    String[] _mOilWearVals = mDrivingStatisticsResponse.getHundredConsumption();
                                    String[] _mDriveTimeVals = mDrivingStatisticsResponse.getDriveTime();

                                    if (_mOilWearVals != null) {
                                        // The week branches of the chart methods size the series
                                        // from the array length and dateEnd. perMonthdayNum is
                                        // passed here but not read there.
                                        setDataOilWear(_mOilWearVals, perMonthdayNum);
                                        setDataOilWearBar(_mOilWearVals, perMonthdayNum);
                                    }

                                    if (_mDriveTimeVals != null) {
                                        setDataDriveTime(_mDriveTimeVals, perMonthdayNum);
                                        setDataDriveTimeBar(_mDriveTimeVals, perMonthdayNum);
                                    }


                                    // 行车距离
                                    String[] _mDriveDistanceVals = mDrivingStatisticsResponse.getDriveRange();

                                    if (_mDriveDistanceVals != null) {
                                        setDataDriveDistance(_mDriveDistanceVals, perMonthdayNum);
                                        setDataDriveDistanceBar(_mDriveDistanceVals, perMonthdayNum);
                                    }
                                }
                            } catch (Exception e) {
                                // A parse or index error in one series stops the chart updates
                                // that follow it. The counts and totals below are still updated.
                                e.printStackTrace();
                            }


                            // Counts are looked up with the ActionType ordinal as an Integer key;
                            // rapidBrake has ordinal 5, so key 5 feeds the 急刹车 view. A missing key
                            // shows as a grey 0.
                            Integer jishachei = mDrivingStatisticsResponse.getDrivingActionMap().get(Integer.valueOf("" + ActionType.rapidBrake.ordinal()));
                            int jishachevalue = 0;
                            if (jishachei != null) {
                                jishachevalue = jishachei.intValue();
                            }

                            getJiShaCheVal(jishachevalue);

                            // deceleration has ordinal 3, so key 3 feeds the 急减速 view.
                            Integer jianshaoi = mDrivingStatisticsResponse.getDrivingActionMap().get(Integer.valueOf("" + ActionType.deceleration.ordinal()));
                            int jianshaoivalue = 0;
                            if (jianshaoi != null) {
                                jianshaoivalue = jianshaoi.intValue();
                            }

                            getJiJianSuVal(jianshaoivalue);

                            // acceleration has ordinal 2, so key 2 feeds the 急加速 view.
                            Integer jiajiasuInteger = mDrivingStatisticsResponse.getDrivingActionMap().get(Integer.valueOf("" + ActionType.acceleration.ordinal()));
                            int jiajiavalue = 0;

                            if (jiajiasuInteger != null) {
                                LogUtils.e(" accelerationInteger", jiajiasuInteger.toString());
                                jiajiavalue = jiajiasuInteger.intValue();
                            }


                            getJiJiaSuVal(jiajiavalue);


                            // sharpTurn has ordinal 7, so key 7 feeds the 急转弯 view.
                            Integer jiZhuanwai = mDrivingStatisticsResponse.getDrivingActionMap().get(Integer.valueOf("" + ActionType.sharpTurn.ordinal()));
                            int jiZhuanWanvalue = 0;
                            if (jiZhuanwai != null) {
                                jiZhuanWanvalue = jiZhuanwai.intValue();
                            }

                            getJiZhuanWanVal(jiZhuanWanvalue);


                            // overRotateSpeed has ordinal 9, so key 9 feeds the 高转速 view.
                            Integer gaozhuansui = mDrivingStatisticsResponse.getDrivingActionMap().get(Integer.valueOf("" + ActionType.overRotateSpeed.ordinal()));
                            int gaozhuansuvalue = 0;

                            if (gaozhuansui != null) {
                                gaozhuansuvalue = gaozhuansui.intValue();
                            }

                            getGaoZhuanSu(gaozhuansuvalue);


                            // idleSpeed has ordinal 4, so key 4 feeds the 长怠速 view.
                            Integer changdaisui = mDrivingStatisticsResponse.getDrivingActionMap().get(Integer.valueOf("" + ActionType.idleSpeed.ordinal()));
                            int changdaisuvalue = 0;
                            if (changdaisui != null) {
                                changdaisuvalue = changdaisui.intValue();
                            }

                            getChangDaiSuVal(changdaisuvalue);


                            // Each total is shown as the server sent it. A null or empty value
                            // shows --, the same placeholder onFailure uses.
                            String mMiles = mDrivingStatisticsResponse.getTotalMiles();
                            if (!TextUtils.isEmpty(mMiles)) {
                                totalDistanceTV.setText(mMiles);
                            } else {
                                totalDistanceTV.setText("--");
                            }

                            String mDriveTime = mDrivingStatisticsResponse.getDriveTimes();
                            if (!TextUtils.isEmpty(mDriveTime)) {
                                totalTimeTV.setText(mDriveTime);

                            } else {
                                totalTimeTV.setText("--");
                            }

                            String totalOil = mDrivingStatisticsResponse.getTotalOil();
                            if (!TextUtils.isEmpty(totalOil)) {
                                totalOilTV.setText(totalOil);
                            } else {
                                totalOilTV.setText("--");
                            }

                            String averOil = mDrivingStatisticsResponse.getAvgOil();
                            if (!TextUtils.isEmpty(averOil)) {
                                averOilTV.setText(averOil);
                            } else {
                                averOilTV.setText("--");
                            }

                            String averSpeed = mDrivingStatisticsResponse.getAvgSpeed();
                            if (!TextUtils.isEmpty(averSpeed)) {
                                averSpeedTV.setText(averSpeed);
                            } else {
                                averSpeedTV.setText("--");
                            }


                            String mOilCost = mDrivingStatisticsResponse.getOilCost();
                            if (!TextUtils.isEmpty(mOilCost)) {
                                costTV.setText(mOilCost);
                            } else {
                                costTV.setText("--");
                            }

                        }
                    }

                });
    }

    /**
     * Declaration order defines the ordinals used as keys into the reply's driving action map, so
     * inserting or reordering constants changes which count each view shows. Six of the ten
     * constants are read by this class.
     */
    public enum ActionType {
        coldLaunch,
        coldOil,
        acceleration, //急加速
        deceleration, //急减速
        idleSpeed, //长怠速
        rapidBrake, //急刹车
        slide,
        sharpTurn, //急转弯
        collision,
        overRotateSpeed //高转速
    }

    /**
     * Requests one whole day. For a yyyy-MM-dd value it sends 00:00:00 to 23:59:59 of that same
     * day.
     */
    private void updateDateDataByDay(String day, int type) {
        String dateStart = day + " 00:00:00";
        String dateEnd = day + " 23:59:59";
        LogUtils.d("updateDateData By Day", dateStart + dateEnd);
        updateData(dateStart, dateEnd, type);
    }

    /**
     * Requests from the first second of dayStart to the last second of dayEnd. The week views pass
     * Monday together with either today or that week's Sunday.
     */
    private void updateDateDataByDaytoDay(String dayStart, String dayEnd, int type) {
        String dateStart = dayStart + " 00:00:00";
        String dateEnd = dayEnd + " 23:59:59";
        LogUtils.d("updateDateData By Day to Day", dateStart + dateEnd);
        updateData(dateStart, dateEnd, type);
    }

    /**
     * Reads year and month from fixed positions of a yyyy-MM-dd string, ignoring any time suffix,
     * and requests the first to the last day of that month. A 30-day month gives yyyy-MM-01
     * 00:00:00 to yyyy-MM-30 23:59:59.
     */
    private void updateDateDataByMonth(String daymonth, int type) {
        String year = daymonth.substring(0, 4);
        String month = daymonth.substring(5, 7);
        int monthDaysNum = getMonthDateNum(Integer.valueOf(year), Integer.valueOf(month));
        String monthDayNumStr;
        if (monthDaysNum < 10) {
            monthDayNumStr = "0" + Integer.toString(monthDaysNum);
        } else {
            monthDayNumStr = Integer.toString(monthDaysNum);
        }
        String yearMonth = daymonth.substring(0, 7);
        String dateStart = yearMonth + "-01 00:00:00";
        String dateEnd = yearMonth + "-" + monthDayNumStr + " 23:59:59";
        // Stored before the request goes out, because the success callback sizes the month charts
        // with it.
        perMonthdayNum = monthDaysNum;
        LogUtils.d("updateDateData", daymonth);
        updateData(dateStart, dateEnd, type);
    }


    /**
     * Returns true when today's month is earlier than the month after showDateStr, which holds for
     * the current month. As a side effect it sets dayNow to today's day of the month, read from
     * characters 8 to 10 of today's zero-padded date. dayNow only matters while this returns
     * true.
     */
    private boolean isCurMonth(String showDateStr) {
        String todayStr = DateTimeUtils.getStringByDate(new Date(), "yyyy-MM-dd");
        String nextDayStr = getLastMonth(showDateStr, "yyyy-MM-dd", 1);
        int result = DateTimeUtils.whoEarly(todayStr, nextDayStr, "yyyy-MM");
        if (result == 1) {

            dayNow = Integer.valueOf(todayStr.substring(8, 10));
            return true;
        } else {
            return false;
        }
    }


    /**
     * Releases the line charts, drops all six chart references and dismisses the progress dialog,
     * so the dialog is not left attached to a destroyed window.
     */
    @Override
    public void onDestroy() {
        LogUtils.d("添加车辆信息", "onDestroy");

        mOilWearChart.recycle();
        mDriveDistanceChart.recycle();
        mDriveTimeChart.recycle();

        mOilWearChart = null;
        mDriveDistanceChart = null;
        mDriveTimeChart = null;

        mOilWearBarChart = null;
        mDriveDistanceBarChart = null;
        mDriveTimeBarChart = null;

        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        super.onDestroy();
    }

    //日周月
    @Override
    public void onClick(View view) {
        // Each radio button resets the period to the one that contains today, updates the date
        // text, the chart panel and the unit captions, and sends a request. dateType is set before
        // the request so the reply is drawn in the matching mode.
        Date monthDate;
        Calendar calendar;
        SimpleDateFormat formats;
        Date beginweekDate;
        Date lastweekDate;
        SimpleDateFormat dateFormat;
        switch (view.getId()) {
            case R.id.dayRB: {
                // Day mode hides the charts, so a reply refreshes only the totals and the event
                // counts.
                displayChartLL.setVisibility(View.GONE);
                dateType = DAY_RADIOBUTTON;
                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                showDateStr = dateFormat.format(new Date());
                monthTextView.setText(showDateStr);
                isTodayflag = isCurMonth(showDateStr);
                dayRB.setChecked(true);
                updateDateDataByDay(showDateStr, dateType);
                LogUtils.d("R.id.dayRB", "R.id.dayRB");
                break;
            }
            case R.id.monthRB:
                // Only month and week set the unit captions, since the charts are visible only in
                // those modes.
                oil_wear_x.setText(mContext.getResources().getString(R.string.dateUnit));
                dirve_distance_x.setText(mContext.getResources().getString(R.string.dateUnit));
                dirve_time_x.setText(mContext.getResources().getString(R.string.dateUnit));

                displayChartLL.setVisibility(View.VISIBLE);
                dateType = MONTH_RADIOBUTTON;

                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                showDateStr = dateFormat.format(new Date());
                String showDateStrTemp = showDateStr.substring(0, 7);
                monthTextView.setText(showDateStrTemp);

                // 注意，这里需要判断是否是本月还是上月
                isTodayflag = isCurMonth(showDateStr);
                monthRB.setChecked(true);
                updateDateDataByMonth(showDateStr, dateType);
                LogUtils.d("R.id.monthRB", "R.id.monthRB");
                break;
            case R.id.weekRB:
                oil_wear_x.setText(mContext.getResources().getString(R.string.dateUnitWeek));
                dirve_distance_x.setText(mContext.getResources().getString(R.string.dateUnitWeek));
                dirve_time_x.setText(mContext.getResources().getString(R.string.dateUnitWeek));

                displayChartLL.setVisibility(View.VISIBLE);
                dateType = WEEK_RADIOBUTTON;
                calendar = Calendar.getInstance();
                //获取本周的星期几
                dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                // Converts Calendar's numbering, where Sunday is 1 and Monday 2, into Monday 1
                // through Sunday 7.
                if (dayOfWeek == 1) {
                    dayOfWeek = 7;
                } else {
                    dayOfWeek--;
                }
                monthDate = new Date();
                dateBegin = null;
                dateEnd = null;
                dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                formats = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
                //	周一
                calendar.setTime(monthDate);
                // Steps back dayOfWeek-1 days to reach Monday; on a Wednesday (3) that is two days
                // back.
                calendar.add(Calendar.DAY_OF_WEEK, -(dayOfWeek - 1));
                beginweekDate = calendar.getTime();
                weekBegin = formats.format(beginweekDate);
                //	周日
                calendar.clear();
                calendar.setTime(monthDate);
                int offset;
                // offset is the distance back to Monday in Calendar terms: 0 on Monday and -2 on
                // Wednesday. Sunday needs an extra -7 so that its Monday lies six days earlier,
                // not one day later. Adding offset+6 then reaches Sunday: +4 from Wednesday and 0
                // from Sunday.
                if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
                    offset = 2 - calendar.get(Calendar.DAY_OF_WEEK) - 7;
                } else {
                    offset = 2 - calendar.get(Calendar.DAY_OF_WEEK);
                }
                calendar.add(Calendar.DAY_OF_WEEK, offset + 6);
                lastweekDate = calendar.getTime();
                weekEnd = formats.format(lastweekDate);

                monthTextView.setText(weekBegin + "--" + weekEnd);
                weekRB.setChecked(true);
                // The request and dateEnd stop at today, not at Sunday, while the text still shows
                // the full Monday--Sunday range. The chart methods therefore find dateEnd equal to
                // today and cut the week at today's weekday.
                dateBegin = beginweekDate;
                dateEnd = monthDate;
                updateDateDataByDaytoDay(dateFormat.format(beginweekDate), dateFormat.format(monthDate), dateType);
                LogUtils.d(" R.id.weekRB", " R.id.weekRB");
                break;

            default:
                break;
        }
    }


    /**
     * 获得指定日期的 星期几
     *
     * @param date
     * @return
     */
    public int getWeekOfDate(Date date) {
        // Monday gives 1, and Sunday, which Calendar numbers 1, maps to 7. The chart methods use
        // the result as the number of days already passed in the current week.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return w == 0 ? 7 : w;

    }

    /**
     * 判断两个日期是否为同一天
     *
     * @param date1
     * @param date2
     * @return
     */
    private boolean isSameDate(Date date1, Date date2) {

        // Compares year, month and day in the default time zone, so two instants on the same local
        // day match whatever their times. Both dates must be non-null.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2
                .get(Calendar.YEAR);
        boolean isSameMonth = isSameYear
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean isSameDate = isSameMonth
                && cal1.get(Calendar.DAY_OF_MONTH) == cal2
                .get(Calendar.DAY_OF_MONTH);

        return isSameDate;

    }


    /**
     * For example, 1500 is shown as 999 and -3 as 0. The count text therefore holds at most three
     * digits between label and unit.
     */
    private int checkValid(int value) {
        //次数限制在0到999之间
        if (value > 999) {
            value = 999;
        } else if (value < 0) {
            value = 0;
        }


        return value;
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
    }

    @Override
    public void onNothingSelected() {
    }

}
