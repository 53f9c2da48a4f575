/*
 * Collects the reasons for cancelling a rescue and submits them. The rescue id comes from the "id"
 * intent extra. Tapping the submit button builds a MemberServiceRefuseData from the selected
 * reasons, the free-text remarks and the current user id, and hands it to the presenter. The
 * presenter reports back through the loading-dialog methods and refuseSuccess or refuseFaile.
 * Success finishes the activity with result code 6.
 */
package cn.melsavan.icfw.activity.car.carRescue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.BaseActivity;
import cn.melsavan.icfw.adapter.CancleCauseSelectAdapter;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.car.carRescue.CarRescueContract;
import cn.melsavan.icfw.car.carRescue.dataSource.CarRescueRepository;
import cn.melsavan.icfw.car.carRescue.dataSource.localData.CarRescueLocalDataSource;
import cn.melsavan.icfw.car.carRescue.dataSource.remoteData.CarRescueRemoteDataSource;
import cn.melsavan.icfw.car.carRescue.presenter.CarRescueRefusePresenter;
import cn.melsavan.icfw.domain.MemberServiceRefuseData;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.melsavan.frame.utils.ArmsUtils;

public class RescueCancleCauseActivity extends BaseActivity implements
        CarRescueContract.RescueRefuseView, View.OnClickListener {

    private ListView listview;
    private EditText evaluateEdit;
    private Button btn_evaluate;
    private CancleCauseSelectAdapter adapter;
    private String rescueId;
    private int reasonIndex = 0;

    CarRescueContract.RescueRefusePresenter rescuePresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancle_cause);
        // Without the extra, rescueId stays null, and submitting only shows an empty-id toast.
        if(getIntent()!=null && getIntent().getStringExtra("id")!=null){
            rescueId = getIntent().getStringExtra("id");
        }

        initPresenter();
        findViewById();
        initView();
    }

    void initPresenter() {
        // The instance is not kept here; rescuePresenter is set only when setPresenter receives
        // it.
        new CarRescueRefusePresenter(CarRescueRepository.getInstance(CarRescueRemoteDataSource.getInstance(), new CarRescueLocalDataSource()),this);

    }
    /**
     * This no-argument method sits beside Activity.findViewById(int). Every call inside passes an
     * id, so each one resolves to the framework method.
     */
    private void findViewById(){
        listview = (ListView) findViewById(R.id.listview);
        evaluateEdit = (EditText) findViewById(R.id.evaluateEdit);
        btn_evaluate = (Button) findViewById(R.id.btn_evaluate);
        btn_evaluate.setOnClickListener(this);
        adapter = new CancleCauseSelectAdapter(mContext);
        listview.setAdapter(adapter);
    }
    private void initView(){
        initTitle();
        // mProgDialog is inherited from BaseActivity. Making it non-cancelable stops the user
        // dismissing it while a request is running.
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setCancelable(false);
    }


    protected void initTitle() {
        TextView mTitleTv = (TextView) findViewById(R.id.tv_title);
        View mBackButton = findViewById(R.id.ib_back);
        mTitleTv.setText(R.string.cancleCause);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog here keeps its window from outliving the activity.
        if(mProgDialog!=null){
            mProgDialog.dismiss();
        }
        if(rescuePresenter!=null) {
            rescuePresenter.onDestory();
        }
        rescuePresenter = null;
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_evaluate){
            CreateMemberServiceRefuse(rescueId);
        }
    }

    /**
     * 提交取消原因
     * @param resuceId id
     */
    private void CreateMemberServiceRefuse(String resuceId) {
        // Null and empty ids are rejected before any request is built. If there is no presenter,
        // the tap does nothing at all.
        if(resuceId==null || resuceId.isEmpty()){
            ToastUtil.showToast(mContext, "救援ID为空");
            return;
        }
        if(rescuePresenter!=null){
            MemberServiceRefuseData data = new MemberServiceRefuseData();
            data.setResuceId(resuceId);
            data.setWorkerId(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId());
            // Reasons come from the adapter's selection. Remarks are an empty string when the text
            // box is left blank.
            data.setReason(adapter.getReasons());
            data.setRemarks(evaluateEdit.getText().toString());
            rescuePresenter.createMemberServiceRefuse(data);
        }
    }

    @Override
    public void setPresenter(String tag,BasePresenter presenter) {
        rescuePresenter = (CarRescueContract.RescueRefusePresenter) presenter;
    }

    @Override
    public void showLoadingDialog() {
        // Dialog calls are skipped once the activity is finishing, so a late presenter callback
        // does not show a dialog on a closing window.
        if (!isFinishing() && mProgDialog != null) {
            mProgDialog.show();
        }
    }

    @Override
    public void showLoadingDialog(String tip) {
        if (!isFinishing() && mProgDialog != null) {
            mProgDialog.setMessage(tip);
            mProgDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (!isFinishing() && mProgDialog != null) {
            mProgDialog.cancel();
        }
    }

    @Override
    public void refuseSuccess() {
        if(!isFinishing()) {
            ToastUtil.showToast(mContext, "提交成功");
            Intent intent = new Intent();
            intent.putExtra("finish",true);
            // The caller receives result code 6 with a boolean "finish" extra set to true. Nothing
            // happens if the activity is already finishing.
            setResult(6,intent);
            finish();
        }
    }

    @Override
    public void refuseFaile(String code, String message) {
        // A non-empty message is shown as a toast. Otherwise ErrorPrompt is given the code to
        // produce the prompt.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(mContext, message);
        } else {
            ErrorPrompt.showErrorPrompt(code, message);
        }
    }

}
