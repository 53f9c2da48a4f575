/*
 * Lets the user pick a plate number on CarAddByPlateActivity and submit it as a friend car with an
 * AddCarRequest of type "0". Tapping relativeLayout_item starts the plate picker with request code
 * 54. onActivityResult writes the upper-cased plate into value_plate_number, and btn_textview
 * submits that text, at most once every three seconds. The network callback shows and cancels the
 * progress dialog, and on result code "228" it opens an alert whose OK button closes the screen.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.domain.request.carInfoEdit.AddCarRequest;
import cn.melsavan.icfw.domain.response.AddCarResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

public class CarAddFriendCarActivity extends BaseActivity implements View.OnClickListener {

    private TextView btn_textview;
    private RelativeLayout relativeLayout_item;
    private TextView value_plate_number;
    private CommonTextAlertDialog commonTextAlertDialog;

    /**
     * The minimum gap, in milliseconds, between two accepted submit taps.
     */
    private final int SYSTEM_DELAY_TIME = 3000;
    /**
     * This is updated on every tap with a non-empty plate, including rejected ones, so fast
     * repeated tapping keeps extending the block. With taps at 0, 2000 and 4000ms, the first
     * submits; the second is rejected because 2000 < 3000; the third is also rejected because it
     * is measured from 2000.
     */
    private long lastClickTime=0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.car_add_friend);
        // This calls the activity's own no-argument method, which binds the three views and the
        // back button.
        findViewById();
        initViewAndData();
        initProgress();
    }

    private void initProgress(){
        mProgDialog = new ProgressDialog(mContext);
        mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }


    public void findViewById() {
        btn_textview = (TextView)$(R.id.btn_textview);
        relativeLayout_item = (RelativeLayout)$(R.id.relativeLayout_item);
        value_plate_number = (TextView)$(R.id.value_plate_number);

        setLeftBack();
    }

    public void initViewAndData() {
        btn_textview.setOnClickListener(this);
        relativeLayout_item.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_textview:
                // An empty or whitespace-only plate does nothing and shows no message.
                if(!value_plate_number.getText().toString().trim().isEmpty()){
                    long current = System.currentTimeMillis();
                    if(current-lastClickTime>=SYSTEM_DELAY_TIME) {
                        addCarFriend(value_plate_number.getText().toString().trim());
                    }else{
                        ToastUtil.showToast(mContext,"请勿重复提交");
                    }
                    lastClickTime=current;
                }
                break;
            case R.id.relativeLayout_item:
                Intent intent = new Intent(mContext,CarAddByPlateActivity.class);
                startActivityForResult(intent, 54);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result Intent returns before super runs, so a picker closed without data changes
        // nothing.
        if (data == null) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode) {
            case 54:
                // Only the picker's RESULT_PLATE code is accepted; any other result code leaves
                // the field as it is.
                if (resultCode == CarAddByPlateActivity.RESULT_PLATE) {
                    // A missing "plateNumber" extra throws on toString, the exception is
                    // swallowed, and the field keeps its previous text.
                    try {
                        String text = data.getStringExtra("plateNumber").toString();
                        value_plate_number.setText(text.toUpperCase());
                    }catch (Exception e){

                    }
                }
                break;

        }
    }



    private void addCarFriend(final String plateNumber){
        CarData carData = new CarData();
        carData.setPlateNumber(plateNumber);
        AddCarRequest request = new AddCarRequest();
        request.setCar(carData);
        request.setType("0");
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mProgDialog != null) {
                    // The dialog's message is switched to the submitting text on each request.
                    mProgDialog.setMessage(mContext.getString(R.string.submitIng));
                    mProgDialog.show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null) {
                    mProgDialog.cancel();
                }
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (result.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext,mContext.getString(R.string.Common_service_error));
                    return;
                }
                AddCarResponse response = ProjectionApplication.getGson().fromJson(result, AddCarResponse.class);
                // Code "228" shows the success alert, "139" shows a toast, and any other code goes
                // to ErrorPrompt.
                if ("228".equals(response.getResultCode())){
                    // The alert is built only while the activity is not finishing, so it is never
                    // attached to a closing window.
                    if (!isFinishing()) {
                        commonTextAlertDialog = new CommonTextAlertDialog(mContext);
                        commonTextAlertDialog.setTitle(R.string.visitor_title);
                        commonTextAlertDialog.setMessage(R.string.sendRequestSuccess);
                        commonTextAlertDialog.setPositiveButton(getString(R.string.OKBtn),new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                 // finish is called before dismiss; the alert is also dismissed
                                 // again in onDestroy.
                                 finish();
                                commonTextAlertDialog.dismiss();
                            }
                        });
                    }
                }
                else if("139".equals(response.getResultCode())){
                    ToastUtil.showToast(mContext,"该车辆尚未录入系统，无法添加为好友车辆");
                }
                else{
                    ErrorPrompt.showErrorPrompt(response.getResultCode(),response.getErrorMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before super.onDestroy, so neither outlives the window.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        if (commonTextAlertDialog != null){
            commonTextAlertDialog.dismiss();
        }
        super.onDestroy();
    }
}
