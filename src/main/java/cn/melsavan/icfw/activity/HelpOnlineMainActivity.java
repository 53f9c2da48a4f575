/*
 * Shows the emergency menu: a grid of four entries for warning lights, accident help, insurance
 * claims and accident duty, each opening another screen. onCreate prepares the progress dialog and
 * starts loadData, then builds the title bar and the grid. The grid's callback passes the item
 * index to sendCarControlRequestData. loadData's success callback stores the emergency page list
 * in pathDatas, which only the duty entry reads. That entry does nothing until the list has
 * arrived with at least two items.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.HtmlPathData;
import cn.melsavan.icfw.domain.request.other.ListEmergencyRequest;
import cn.melsavan.icfw.domain.response.ListEmergencyResponse;
import cn.melsavan.icfw.ui.FunctionGridView;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;
import cn.melsavan.icfw.utils.ToastUtil;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import iconfont.VfacFont;

import java.util.List;

import utils.LogUtils;

public class HelpOnlineMainActivity extends BaseActivity {

    private String TAG = HelpOnlineMainActivity.class.getSimpleName();
    /**
     * Set by loadData on success; entry 1 supplies the path of the duty page.
     */
    List<HtmlPathData> pathDatas ;

    String[] title ;

    private FunctionGridView functionGridView;

    ListEmergencyResponse response = null ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_controller_activity);
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        // Not cancellable by the user, so it is closed only by onFinish or onDestroy.
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
        // Starting the request before the grid exists is safe because the duty entry reads
        // pathDatas only at tap time.
        loadData();
        initTitlebar();
        initView();
    }

    private void initTitlebar() {

        TextView titleView = (TextView) findViewById(R.id.tv_title);
        View backView = findViewById(R.id.ib_back);

        titleView.setText(mContext.getString( R.string.home_function_emergency_collection));

        //设置backbutton点击事件
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpOnlineMainActivity.this.finish();
            }
        });
    }

    private void initView(){
        functionGridView = (FunctionGridView)findViewById(R.id.functonGridView);

        FunctionExtendMenuItemClickListener extendMenuItemClickListener = new FunctionExtendMenuItemClickListener() {
            @Override
            public void onClick(int itemId, View pushView) {
                LogUtils.d("itemId", "itemId = "+itemId);
                sendCarControlRequestData(itemId);
            }
        } ;


        // Titles and icons must stay in the same order: position i is registered with id i, and
        // sendCarControlRequestData maps ids 0 to 3 onto screens in this order.
        title = new String[]{mContext.getString(R.string.helpOnlineMainActivity_warninglight),
                mContext.getString(R.string.helpOnlineMainActivity_accident),
                mContext.getString(R.string.helpOnlineMainActivity_claim),
                mContext.getString(R.string.helpOnlineMainActivity_duty)};

        VfacFont.Icon[] icons = {VfacFont.Icon.fon_service_eye, VfacFont.Icon.fon_service_accident, VfacFont.Icon.fon_service_insurance_claims, VfacFont.Icon.fon_service_accident_liability} ;
        for (int i =0;i<title.length;i++){
            functionGridView.registerMenuItem(title[i], icons[i], i, extendMenuItemClickListener) ;
        }
        functionGridView.init(R.layout.car_controller_item) ;
    }

    private void sendCarControlRequestData(int index){

        // The index is the registration id given in initView.
        switch (index){
            case 0:
                startActivity(new Intent(mContext, WaringLightActivity.class));
                break;
            case 1:
                startActivity(new Intent(mContext, HelpOnlineActivity.class));
                break;

            case 2:
                startActivity(new Intent(mContext, InsuranceInfoActivity.class));
                break;

            case 3:
                // Duty needs index 1 of pathDatas; if it is null or holds fewer than two entries,
                // the tap is ignored without a message.
                if (pathDatas != null) {
                    if (pathDatas.size() > 1){
                        String path = pathDatas.get(1).getPath();

                        Intent intent = new Intent(mContext,
                                HelpOnlineWebActivity.class);
                        intent.putExtra("title", mContext.getString(R.string.helpOnlineMainActivity_duty));
                        // The page URL is the user service's download URL with the path appended
                        // directly, so any separator between them must already be in one of the
                        // two strings.
                        intent.putExtra("url",  ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl()+ path);
                        intent.putExtra("from", Common.HELP_ONlLINE_MAIN_ACTIVITY);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    void loadData(){

        ListEmergencyRequest request = new ListEmergencyRequest();
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                // Guarded by isShowing so the dialog is shown once and cancelled only while
                // visible.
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
                super.onSuccess(content);
                // 异常页
                if (content.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                ListEmergencyResponse response = ProjectionApplication.getGson().fromJson(content, ListEmergencyResponse.class);

                // A code other than "100" keeps any earlier pathDatas and shows the server's
                // error.
                if("100".equals(response.getResultCode())) {

                    pathDatas = response.getEmergencys() ;

                } else {
                    ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                }
            }

        });
    }

    @Override
    public void onDestroy() {
        // 关闭加载窗口
        if (mProgDialog != null) {
            // Dismissed before super.onDestroy so the dialog does not outlive the activity's
            // window.
            mProgDialog.dismiss();
        }
        super.onDestroy();
    }

}
