/*
 * Shows one kind of car reminder, chosen by the "which" extra (AS, MAINTAIN or INSURQNCE), and
 * lets the user mark it done. initView reads the extras, sets the titles and button labels for
 * that kind and calls loadData with type "0", "1" or "2", whose response fills the current and end
 * values. The blue button sends the same type to updateData, which on success returns the
 * "position" extra to the caller with result code 903 and closes the screen. The yellow button
 * does something per kind, and the details link opens the car editor. which, currentCarId and
 * intentPosition are set once in initView and then read by the network callbacks and click
 * handlers.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.request.carService.QueryCarCheckExpireRequest;
import cn.melsavan.icfw.domain.request.carService.UpdateCarCheckExpireRequest;
import cn.melsavan.icfw.domain.response.QueryCarCheckExpireResponse;
import cn.melsavan.icfw.domain.response.UpdateCarCheckExpireResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import utils.JSWebUtil;
import utils.LogUtils;

public class CarRemindActivity extends BaseActivity implements View.OnClickListener{
    private TextView currentTitle;
    private TextView currentValue;
    private TextView endTitle;
    private TextView endValue;
    private TextView yellowText;
    private TextView waringInfoTop;
    private TextView infoTail;
    private TextView infoTitle;
    private Button yellow;
    private Button blue;
    private ImageView waring;

    /**
     * Compared with "0" in initView to decide whether the prompt and action views are hidden.
     */
    private String state;//标志字符
    private int which;//标志信号
    /**
     * These are the values the "which" extra is matched against in initView, loadData and onClick;
     * being final with constant initializers they can serve as switch case labels.
     */
    public final int MAINTAIN = 7;
    public final int INSURQNCE = 8;
    public final int AS = 6;

    private Intent intent;
    private String phoneNumber;
    private String currentCarId = ""; //当前展示车辆的ID
    private int intentPosition;//回退时的值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_remind);
        findViewById();
        initView();
    }

    /**
     * 初始化控件
     */
    private void findViewById() {
        // The text label, the warning icon and both buttons all route their clicks to this
        // activity's onClick.
        currentTitle = findViewById(R.id.currentTitle);
        currentValue = findViewById(R.id.currentValue);
        endTitle = findViewById(R.id.endTitle);
        endValue = findViewById(R.id.endValue);
        yellowText = findViewById(R.id.yellowText);
        yellowText.setOnClickListener(this);
        waring = findViewById(R.id.waring);
        waring.setOnClickListener(this);
        yellow = findViewById(R.id.yellow);
        yellow.setOnClickListener(this);
        blue = findViewById(R.id.blue);
        blue.setOnClickListener(this);
        waringInfoTop = findViewById(R.id.waringInfoTop);
        infoTail = findViewById(R.id.infoTail);
        infoTitle = findViewById(R.id.infoTitle);
    }
    /**
     * 页面标题
     *
     * @param title
     */
    protected void initTitle(String title) {
        TextView titleView = (TextView)findViewById(R.id.tv_title);
        View backView = findViewById(R.id.ib_back);
        titleView.setText(title);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        intent = getIntent();
        // The default 0 matches none of the kinds, so with no "which" extra no title is set and no
        // data is loaded.
        which = intent.getIntExtra("which", 0);
        state = intent.getStringExtra("state");
        currentCarId = intent.getStringExtra("currentCarId");
        // 999 is the fallback when the caller sends no position; updateData hands this value back
        // unchanged.
        intentPosition = intent.getIntExtra("position", 999); //回退需要
        // Each kind pairs its own texts with a type code for loadData: AS uses "0", MAINTAIN "1"
        // and INSURQNCE "2", the same codes onClick later sends to updateData.
        switch (which) {
            case AS:
                initTitle(mContext.getString(R.string.carAS));
                waringInfoTop.setText(mContext.getString(R.string.ASTop));
                infoTail.setText(mContext.getString(R.string.ASTail));
                infoTitle.setText(mContext.getString(R.string.ASTitle));
                // AS hides the main button, so the yellow branch of onClick has nothing to do for
                // this kind.
                yellow.setVisibility(View.GONE);
                blue.setText(mContext.getString(R.string.ASed));
                currentTitle.setText(mContext.getString(R.string.currentDate));
                endTitle.setText(mContext.getString(R.string.ASDate));
                loadData("0", currentCarId);//加载数据
                break;
            case MAINTAIN:
                initTitle(mContext.getString(R.string.carMaintain));
                waringInfoTop.setText(mContext.getString(R.string.maintainTop));
                infoTail.setText(mContext.getString(R.string.maintainTail));
                infoTitle.setText(mContext.getString(R.string.maintainTitle));
                yellow.setText(mContext.getString(R.string.home_function_vehicle_maintenance));
                blue.setText(mContext.getString(R.string.maintained));
                currentTitle.setText(mContext.getString(R.string.currentMileage1));
                endTitle.setText(mContext.getString(R.string.maintainMileage));
                loadData("1", currentCarId);
                break;
            case INSURQNCE:
                initTitle(mContext.getString(R.string.carInsurance));
                waringInfoTop.setText(mContext.getString(R.string.InsuranceTop));
                infoTail.setText(mContext.getString(R.string.InsuranceTail));
                infoTitle.setText(mContext.getString(R.string.InsuranceTitle));
                yellow.setText(mContext.getString(R.string.connect4S));
                blue.setText(mContext.getString(R.string.insuranceed));
                currentTitle.setText(mContext.getString(R.string.currentDate));
                endTitle.setText(mContext.getString(R.string.InsuranceEnd));
                loadData("2",currentCarId); //加载数据
                break;

            default:
                break;
        }
        //状态为0  大部分应当隐藏
        if (state.equals("0")) {
            waringInfoTop.setVisibility(View.GONE);// 标记的颜色
            infoTail.setVisibility(View.GONE); //提示语下部信息
            infoTitle.setVisibility(View.GONE); //提示语首部信息
            yellow.setVisibility(View.GONE); //第一个按钮（主要）
            blue.setVisibility(View.GONE); //第二个按钮（次要）
            waring.setVisibility(View.GONE); //小叹号
            yellowText.setVisibility(View.GONE); //详情按钮
        }
    }

    /**
     * 具体实现加载数据
     * @param type
     * @param carId
     */
    void loadData(String type, String carId){
		LogUtils.e("CMjun","type="+type);
        QueryCarCheckExpireRequest request = new QueryCarCheckExpireRequest();
        request.setType(type);
        request.setCarId(carId);
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
				LogUtils.e("CMjun","content="+content);
                // An HTML doctype in the body means the server returned an error page, so only a
                // toast is shown and nothing is parsed.
                if (content.contains("<!DOCTYPE html")){
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                QueryCarCheckExpireResponse response = ProjectionApplication.getGson().fromJson(content,QueryCarCheckExpireResponse.class);
                if("100".equals(response.getResultCode())){//返回状态码正常
                    LogUtils.e("CMjun", "which=" + which);
                    // The current date is shown in yyyy-MM-dd form, which is 10 characters long.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    switch (which) {
                        case AS:
                            currentValue.setText(formatter.format(new Date()));//当前时间
                            String date = response.getCar().getAnnualInspectDate();
                            // A value longer than 10 characters keeps only its first 10, so for
                            // example a 19-character value is cut to the same width as the
                            // yyyy-MM-dd current date; shorter or null values are shown as they
                            // are.
                            if(date != null && date.length() > 10){
                                date = date.substring(0, 10);
                            }
                            endValue.setText(date);
                            break;

                        case MAINTAIN:
                            // For MAINTAIN both fields are the mileage values from the reply, with
                            // no date formatting.
                            currentValue.setText(response.getCarMaintain().getNowDrivingRange());
                            endValue.setText(response.getCarMaintain().getDrivingRange());
                            break;
                        case INSURQNCE:
                            currentValue.setText(formatter.format(new Date()));
                            String datestr = response.getCarInsurance().getPolicyExpiryDate();
                            if(datestr != null && datestr.length() > 10){
                                datestr = datestr.substring(0, 10);
                            }
                            endValue.setText(datestr);
                            break;
                    }
                }else {
                    String resultCode = response.getResultCode();
                    String errorMessage = response.getErrorMessage();
                    ErrorPrompt.showErrorPrompt(resultCode, errorMessage);
                }

            }
        });

    }

    /**
     * 具体实现数据更新
     * @param type
     */
    void updateData(String type) {
        // The success toast and the result follow the server's "100"; any other code shows its
        // error prompt and the screen stays.
        UpdateCarCheckExpireRequest request = new UpdateCarCheckExpireRequest();
        // The type comes from onClick and the car id is the one loaded in initView, so the update
        // targets the car shown on screen.
        request.setType(type);
        request.setCarId(currentCarId);
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                if (content.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                UpdateCarCheckExpireResponse response = ProjectionApplication.getGson().fromJson(content, UpdateCarCheckExpireResponse.class);
                if (!"100".equals(response.getResultCode())) {
                    ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                    return;
                }
                ToastUtil.showToast(mContext, mContext.getString(R.string.updateSuccess));
                Intent intent = new Intent();
                // The caller receives back the position it passed in, or 999 if it sent none,
                // together with result code 903.
                intent.putExtra("position", intentPosition);
                CarRemindActivity.this.setResult(903, intent);//请求状态码：903
                CarRemindActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The blue button marks the current kind as handled, using the same type code that
            // loadData used for that kind.
            case R.id.blue:
                switch (which) {
                    case AS:
                        updateData("0");
                        break;
                    case MAINTAIN:
                        updateData("1");
                        break;
                    case INSURQNCE:
                        updateData("2");
                        break;
                    default:
                        break;
                }
                break;
            case R.id.yellow://主要
                // The yellow button's action depends on the kind: nothing for AS, a web page for
                // MAINTAIN, a phone call for INSURQNCE.
                switch (which) {
                    case AS:
                        break;
                    case MAINTAIN:
                        Intent intent = new Intent(mContext, JsBaseActivity.class);
                        // JsBaseActivity receives the maintenance page type and the 903 selection
                        // marker together.
                        intent.putExtra( "type", JSWebUtil.JS_TYPE.JS_PROTECT);
                        //车辆选择的唯一标志，不允许随意修改
                        intent.putExtra("carSelectType", 903);
                        mContext.startActivity(intent);
                        break;
                    case INSURQNCE:
						// The number is the shop's mobile taken from the user service; a null or
						// empty number shows a toast instead of calling.
						phoneNumber = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getShopData().getMobile();
                        if (!(phoneNumber == null) && !phoneNumber.isEmpty()) {
                            callTelPhone(phoneNumber); //打电话
                        } else {
                            ToastUtil.showToast(mContext, "此号码不可用");
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.yellowText://详情
                Intent intent;
                intent = new Intent(mContext, CarInfoEditActivity.class);
                intent.putExtra("carId", currentCarId);
                // defaultCar is "1" when this car's id equals the user's default car id and "0"
                // otherwise, so the editor knows whether it is editing the default car.
                if (currentCarId.equals(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getDefaultCarId())) {
                    intent.putExtra("defaultCar", "1");
                } else {
                    intent.putExtra("defaultCar", "0");
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 打电话
     */
    private void callTelPhone(String phone) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:" + phone));
        try {
            startActivity(intent);
        } catch (SecurityException e) {
            startActivity(new Intent(Intent.ACTION_DIAL, intent.getData()));
        }
    }
}
