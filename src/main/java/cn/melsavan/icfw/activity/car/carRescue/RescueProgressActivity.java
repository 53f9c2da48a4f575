/*
 * Lists the progress steps of one rescue in a vertical RecyclerView. The rescue id from the "id"
 * extra is sent to the presenter, which answers through listProgressSuccess or listProgressFailed.
 * Success refills the list backing the adapter, while failure shows the message and the
 * empty-state image and text. The presenter has to exist before initView runs, because initView is
 * where the request is sent.
 */
package cn.melsavan.icfw.activity.car.carRescue;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.BaseActivity;
import cn.melsavan.icfw.adapter.rescue.RescueProgressAdapter;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.car.carRescue.CarRescueContract;
import cn.melsavan.icfw.car.carRescue.dataSource.CarRescueRepository;
import cn.melsavan.icfw.car.carRescue.dataSource.localData.CarRescueLocalDataSource;
import cn.melsavan.icfw.car.carRescue.dataSource.remoteData.CarRescueRemoteDataSource;
import cn.melsavan.icfw.car.carRescue.presenter.CarRescueProgressPresenter;
import cn.melsavan.icfw.domain.RescueProgressData;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

public class RescueProgressActivity extends BaseActivity implements CarRescueContract.RescueProgressView{

    private ImageView noMessageImage;
    private TextView nodata;
    private RecyclerView recuseProgressRecyler;

    private RescueProgressAdapter mAdapter;
    private CarRescueContract.RescueProgressPresenter progressPresenter;
    List<RescueProgressData> datas = new ArrayList<>();
    /**
     * Overwritten in onCreate by the "id" extra, which is null when the extra is absent.
     */
    String rescueId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recuse_progress);
       rescueId =  getIntent().getStringExtra("id");
        // The order matters. The presenter must be registered and the views found before initView
        // binds the adapter and sends the request.
        initPresenter();
        findViewById();
        initView();
    }
    private void findViewById(){
        noMessageImage = (ImageView) findViewById(R.id.noMessageImage);
        nodata = (TextView) findViewById(R.id.nodata);
        recuseProgressRecyler = (RecyclerView) findViewById(R.id.recuseProgressRecyler);
        // initView later sets this to true, and that later value is the one in effect.
        recuseProgressRecyler.setHasFixedSize(false);

    }

    private void initView(){
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setCancelable(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recuseProgressRecyler.setLayoutManager(manager);
        recuseProgressRecyler.setHasFixedSize(true);
        recuseProgressRecyler.setItemAnimator(new DefaultItemAnimator());
        // The adapter is handed the datas list itself. Results are copied into that same list
        // rather than assigned to a new one.
        mAdapter = new RescueProgressAdapter(datas);
        recuseProgressRecyler.setAdapter(mAdapter);
        // Without a presenter no request is sent, and the empty state is shown at once.
        if(progressPresenter!=null) {
            progressPresenter.ListRescueProgress(rescueId);
        }else {
            noData();
        }
    }

    void initPresenter() {
        new CarRescueProgressPresenter(CarRescueRepository.getInstance(CarRescueRemoteDataSource.getInstance(), new CarRescueLocalDataSource()),this);

    }

    private void noData() {
        if(nodata!=null) {
            nodata.setVisibility(View.VISIBLE);
        }
        if(noMessageImage!=null) {
            noMessageImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPresenter(String tag,BasePresenter presenter) {
        progressPresenter = (CarRescueContract.RescueProgressPresenter) presenter;
    }

    @Override
    public void showLoadingDialog() {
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
    public void listProgressSuccess(List<RescueProgressData> data) {
        LogUtils.e(TAG,"listProgressSuccess");
        if(mAdapter!=null){
            // Clearing first means each result replaces the previous rows. An empty result shows
            // no rows but does not call noData.
            datas.clear();
            datas.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void listProgressFailed(String code, String message) {
        // A non-empty message is shown as a toast, otherwise ErrorPrompt handles the code. The
        // empty state is shown either way.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(mContext, message);
        } else {
            ErrorPrompt.showErrorPrompt(code, message);
        }
        noData();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the presenter released before super.onDestroy. The field is
        // then nulled so the presenter is not reached through it again.
        if(mProgDialog!=null){
            mProgDialog.dismiss();
        }
        if(progressPresenter!=null) {
            progressPresenter.onDestory();
        }
        progressPresenter =  null;
        super.onDestroy();
    }

}
