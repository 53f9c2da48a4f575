/*
 * Lists fences in a panel that fills five sixths of the screen width and sits against the right
 * edge, and turns user actions into view, edit, add or delete requests. initData builds a
 * FenceStatisticsPresenter, which registers itself through setPresenter, and calls its
 * initWithIntent. initView then builds the views and the adapter. The presenter pushes FenceData
 * lists into showFenceStatistics, which maps them to Fence rows. Add and edit open
 * FenceEditActivity, and every result carrying data is handed to the presenter's refresh.
 */
package cn.melsavan.icfw.activity.car.carFence;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.BaseActivity;
import cn.melsavan.icfw.adapter.FenceRecyclerAdapter;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.car.carFence.Contract.FenceContract;
import cn.melsavan.icfw.car.carFence.dataSource.CarFenceRepository;
import cn.melsavan.icfw.car.carFence.presenter.FenceStatisticsPresenter;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.domain.Fence;
import cn.melsavan.icfw.domain.FenceInfo;
import cn.melsavan.icfw.domain.response.FenceData;
import cn.melsavan.icfw.utils.DensityUtil;
import cn.melsavan.icfw.utils.ErrorPrompt;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

/**
 * The route path lets ARouter open this activity by path instead of by class.
 */
@Route(path = "/app/FenceListActivity")
public class FenceListActivity extends BaseActivity implements FenceContract.IFenceStatisticsView, FenceRecyclerAdapter.OnEditFenceClickListener {

    CommonTextAlertDialog textAlertDialog;
    /**
     * Created in initView. Click handlers read its fenceList by row position.
     */
    private FenceRecyclerAdapter adapter;
    private String carId;
    /**
     * Assigned by setPresenter during the presenter's construction, and set to null in onDestroy.
     */
    private FenceStatisticsPresenter mFencePresenter;
    LinearLayout linearLayout;
    private TextView noData;
    private ImageView noMessageImageView;

    /**
     * Brand and model joined into one string, which initView compares with a single device string
     * to decide on an extra top margin.
     */
    String deviceModel = Build.BRAND + Build.MODEL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fence_list);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is five sixths of the display, so a 1080 px display gives 900 px. The height
        // is full, and the window sits at the right edge.
        getWindow().setLayout(dm.widthPixels * 5 / 6, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.RIGHT);

        initData();
        initView();
    }

    @Override
    public void setPresenter(String subSysNo, BasePresenter presenter) {
        mFencePresenter = (FenceStatisticsPresenter) presenter;
    }

    @Override
    public void showLoadingDialog() {
        if (mProgDialog == null) {
            mProgDialog = new ProgressDialog(mContext);
            mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
            mProgDialog.setCancelable(false);
        }
        // Skips show when the dialog is already visible, so repeated loading calls do not stack.
        if (!mProgDialog.isShowing()) {
            mProgDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (mProgDialog != null && mProgDialog.isShowing()) {
            mProgDialog.dismiss();
        }
    }

    @Override
    public void showFenceStatistics(List<FenceData> fences) {
        // Only the id, name and car ids are copied into each row. Car ids stay unset when the
        // source has none.
        List<Fence> fencesadapter = new ArrayList();
        for (int i = 0; i < fences.size(); i++) {
            Fence fence = new Fence();
            fence.setId(fences.get(i).getId());
            fence.setName(fences.get(i).getName());
            if (fences.get(i).getCarIds() != null) {
                fence.setCarIds(fences.get(i).getCarIds());
            }
            fencesadapter.add(fence);
        }
        // An empty list shows the placeholder text and image. Otherwise both are hidden with
        // INVISIBLE, which keeps their layout space.
        if (fencesadapter.size() != 0) {
            noDataVisibility(View.INVISIBLE);
        } else {
            noDataVisibility(View.VISIBLE);
        }
        adapter.setData(fencesadapter);
    }

    private void initData() {

        CarFenceRepository carFenceRepository = CarFenceRepository.getInstance();
        // The constructor passes the presenter back through setPresenter, which initWithIntent on
        // the next line depends on.
        new FenceStatisticsPresenter(carFenceRepository, this);

        mFencePresenter.initWithIntent(getIntent());
    }

    private void initView() {
        noData = (TextView) $(R.id.nodata);
        noMessageImageView = (ImageView) $(R.id.noMessageImage);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams layoutParams = noMessageImageView.getLayoutParams();
        // The placeholder image is a square two fifths of the display width, so a 1080 px display
        // gives 432 px.
        layoutParams.width = 2 * dm.widthPixels / 5;
        layoutParams.height = 2 * dm.widthPixels / 5;
        noMessageImageView.setLayoutParams(layoutParams);


        linearLayout = (LinearLayout) $(R.id.linearLayout);
        // Adds a 24 dp top margin for that one device string. The cast assumes the parent is a
        // FrameLayout.
        if (deviceModel.equals("samsungSM-G9550")) {
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();

            linearParams.setMargins(0, DensityUtil.dip2px(24), 0, 0);
            linearLayout.setLayoutParams(linearParams);
        }
        ImageView iv_right1 = (ImageView) $(R.id.iv_right1);
        iv_right1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, FenceEditActivity.class);
                        // A new fence gets the presenter's fence type as a string, the fleet id,
                        // and init_type "addFence". Request code 100 is shared with edit.
                        intent.putExtra("category", String.valueOf(mFencePresenter.getFneceType()));
                        // 车队ID
                        intent.putExtra("fleetId", mFencePresenter.getFleetId());
                        intent.putExtra("init_type", "addFence");
                        startActivityForResult(intent, 100);
                    }
                }
        );


        // The "carid" extra is handed to the adapter, which receives it at construction.
        carId = getIntent().getStringExtra("carid");

        RecyclerView mRecyclerView = (RecyclerView) $(R.id.Fence_rv);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new FenceRecyclerAdapter(mContext, new ArrayList(), carId);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnEditFenceClickListener(this);
        adapter.setOnItemClickListener(new FenceRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int Position) {
                LogUtils.d("onItemClick", "" + Position);
                // Tapping a row returns its fence id under "fenceId" with RESULT_OK and closes the
                // panel.
                String fenceId = adapter.fenceList.get(Position).getId();
                Intent intent = new Intent();

                intent.putExtra("fenceId", fenceId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });


        adapter.setOnItemLongClickListener(new FenceRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, final int Position) {
                // Each long press builds a new confirmation dialog. Confirming dismisses it and
                // asks the presenter to delete the fence at that row.
                textAlertDialog = new CommonTextAlertDialog(mContext, true);
                textAlertDialog.setTitle(R.string.deleteFence);
                textAlertDialog.setMessage(R.string.isDeleteFence);
                textAlertDialog.setPositiveButton(null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                textAlertDialog.dismiss();
                                Fence fence = adapter.fenceList.get(Position);
                                mFencePresenter.deleteFence(fence.getId());
                            }
                        });
                textAlertDialog.setNegativeButton(null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                textAlertDialog.dismiss();
                            }
                        });
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are dropped entirely. Others, such as FenceEditActivity's
        // FENCE_EDIT_ACTIVITY result with "from" and "id" extras, go to refresh with both codes.
        if (data == null) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        mFencePresenter.refresh(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Dialogs are dismissed before the presenter is torn down and set to null, and only then
        // does super.onDestroy run.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        if (textAlertDialog != null) {
            textAlertDialog.dismiss();
        }
        mFencePresenter.onDestory();
        mFencePresenter = null;
        super.onDestroy();
    }


    private void noDataVisibility(int visibility) {
        noData.setVisibility(visibility);
        noMessageImageView.setVisibility(visibility);
    }

    @Override
    protected void onPause() {
        // Zero animations on pause, so leaving the panel has no transition.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    /**
     * 显示围栏详情
     *
     * @param fence 围栏
     */
    @Override
    public void showFenceDetails(FenceData fence) {
        // Opens the map read-only: editAble is false and init_type is the int 1. FenceEditActivity
        // instead sends init_type as a string.
        FenceInfo fenceInfo = new FenceInfo(fence);
        Intent baiduMap = new Intent(mContext, FenceMapActivity.class);
        Bundle bd = new Bundle();
        bd.putString("fence_type", fenceInfo.getType());
        //不可编辑
        bd.putBoolean("editAble", false);
        bd.putInt("init_type", 1);
        baiduMap.putExtras(bd);
        baiduMap.putExtra("fence", fenceInfo);
        startActivity(baiduMap);
    }

    /**
     * 出错提示
     *
     * @param text 提示信息
     */
    @Override
    public void showErrorMessage(String text) {
        ErrorPrompt.showMessage(text);
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);

    }

    @Override
    public void onEditFenceClick(String id) {
        // Editing passes init_type "editFence" and the fence id. The result returns through
        // onActivityResult to the presenter.
        Intent intent = new Intent(mContext, FenceEditActivity.class);
        intent.putExtra("init_type", "editFence");
        intent.putExtra("fenceId", id);
        startActivityForResult(intent, 100);
    }
}
