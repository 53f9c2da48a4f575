/*
 * Shows the user's fleets in a one-row grid sized to its item count, with a list of other fleets
 * of interest below. onCreate reads the "address" extra, binds views, sizes the grid for the
 * still-empty list and installs adapters with empty data. onResume then reloads both lists through
 * two ListFleetRequest posts that differ only in filter type, "1" or "2". Tapping an owned fleet
 * opens FleetInfoActivity with isMine true, and a join button opens it with false. The sign button
 * posts a CreateFleetSignRequest carrying the address, builds a SignInSuccessDialog with the
 * streak count and reloads the user's fleets; the dialog's record link opens
 * FleetSignRecordActivity.
 */
package icfw.melsavan.cn.communitylib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.adapter.InterestedFleetAdapter;
import icfw.melsavan.cn.communitylib.adapter.MyFleetGridAdapter;
import icfw.melsavan.cn.communitylib.domain.request.CreateFleetSignRequest;
import icfw.melsavan.cn.communitylib.domain.request.ListFleetRequest;
import icfw.melsavan.cn.communitylib.domain.response.CreateFleetSignResponse;
import icfw.melsavan.cn.communitylib.domain.response.ListFleetResponse;
import icfw.melsavan.cn.communitylib.entity.FleetData;
import icfw.melsavan.cn.communitylib.widght.SignInSuccessDialog;

import java.util.ArrayList;
import java.util.List;

import utils.ToastUtil;

/**
 * 我的车友会
 */

public class MyFleetActivity extends Activity implements MyFleetGridAdapter.OnSignBtnClickListener, InterestedFleetAdapter.OnJoinFleetBtnClickListener, SignInSuccessDialog.OnSignRecordClickListener, AdapterView.OnItemClickListener {
    ImageView iv_back;
    GridView gridView;
    ListView listView;
    MyFleetGridAdapter gridAdapter;
    InterestedFleetAdapter adapter;
    TextView tv_noData;
    /**
     * list backs the grid and is indexed directly in onItemClick; interestedList backs the list
     * view. Both are cleared and refilled in place, never replaced.
     */
    List<FleetData> list = new ArrayList<>();
    List<FleetData> interestedList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fleet);
        // Sent as memberPosition in every sign request; it is null if the extra is absent.
        address=getIntent().getStringExtra("address");
        initView();
        // Runs while list is still empty, so the grid starts with zero width and zero columns
        // until initMyData resizes it.
        setGridView();
        initAdapter();
    }

    public void initAdapter() {
        gridAdapter = new MyFleetGridAdapter(this, new ArrayList(),true);
        gridAdapter.setOnSignBtnClickListener(this);
        gridView.setAdapter(gridAdapter);
        adapter = new InterestedFleetAdapter(this, new ArrayList());
        listView.setAdapter(adapter);
        adapter.setOnJoinFleetBtnClickListener(this);
    }

    /**
     * Lays the grid out as a single row with one column per fleet. Total width is 129dp per item
     * and each column is 125dp, with no spacing and no stretch. With 3 fleets at density 2.0:
     * width (int)(129*3*2)=774px and columns (int)(125*2)=250px.
     */
    private void setGridView() {
        int size = list.size();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;

        // The float product is truncated, not rounded, to whole pixels.
        int allWidth = (int) (129 * size * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        int itemWidth = (int) (125 * density);
        gridView.setColumnWidth(itemWidth);
        gridView.setHorizontalSpacing(0);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size);
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        gridView = (GridView) findViewById(R.id.gridView);
        // Item positions map to list, because the same list instance is handed to gridAdapter.
        gridView.setOnItemClickListener(this);
        listView = (ListView) findViewById(R.id.listView);
        tv_noData = (TextView) findViewById(R.id.tv_noData);
    }

    /**
     * Asks for the user's own fleets (filter "1") from index 0 with count 1000 in a single
     * request, with no paging.
     */
    private void initMyData() {
        ListFleetRequest request = new ListFleetRequest();
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        request.setCount("1000");
        request.setIndex("0");
        request.setFilterType("1");
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ListFleetResponse response = null;
                try {
                    response = Constant.getGson().fromJson(t, ListFleetResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {
                        List<FleetData> fleetDataList = response.getFleets();
                        if (fleetDataList != null) {
                            // setGridView runs before setData, so the grid already has the new
                            // column count when the adapter refreshes. A null fleets field leaves
                            // the previous list in place.
                            list.clear();
                            list.addAll(fleetDataList);
                            setGridView();
                            gridAdapter.setData(list);
                        }
                    } else {
                        Toast.makeText(MyFleetActivity.this, response.getResultCode(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(MyFleetActivity.this, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Called from onFinish, so the empty-state text reflects whatever list holds once
                // the request has ended.
                checkNoDatas();
            }
        });
    }

    /**
     * Same request as initMyData but with filter "2", filling the interested list; it does not
     * touch the empty-state view.
     */
    private void initInterestedData() {
        ListFleetRequest request = new ListFleetRequest();
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        request.setCount("1000");
        request.setIndex("0");
        request.setFilterType("2");
        LmkjHttpUtil.post(request, 5000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ListFleetResponse response = null;
                try {
                    response = Constant.getGson().fromJson(t, ListFleetResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {
                        List<FleetData> fleetDataList = response.getFleets();
                        if (fleetDataList != null) {
                            interestedList.clear();
                            interestedList.addAll(fleetDataList);
                            adapter.setData(interestedList);
                        }
                    } else {
                        Toast.makeText(MyFleetActivity.this, response.getResultCode(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(MyFleetActivity.this, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Swaps only the grid and the tv_noData text; the interested list stays visible either way.
     */
    private void checkNoDatas() {
        if (list != null && list.size() > 0) {
            tv_noData.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        } else {
            tv_noData.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Both lists reload every time the activity returns to the foreground, so joins or exits
        // made in screens opened from here show up on return.
        super.onResume();
        initMyData();
        initInterestedData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    SignInSuccessDialog dialog;
    String address;
    @Override
    public void onSignBtnClick(String id,String name,String head) {//签到
        CreateFleetSignRequest request = new CreateFleetSignRequest();
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        request.setFleetId(id);
        request.setMemberPosition(address);
        LmkjHttpUtil.post(request, 5000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                CreateFleetSignResponse response = null;
                try {
                    response = Constant.getGson().fromJson(t, CreateFleetSignResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(response!=null&&response.getResultCode()!=null){
                    if("100".equals(response.getResultCode())){
                        dialog = new SignInSuccessDialog(MyFleetActivity.this, id, name, head);
                        dialog.setOnSignRecordClickListener(MyFleetActivity.this);
                        // The streak count comes from the response, for example continueSignDays 3
                        // gives "已连续签到3天".
                        dialog.setNumText("已连续签到" + response.getContinueSignDays() + "天");
                        // Reloads the user's fleets after a successful sign so the grid is rebuilt
                        // from fresh server data.
                        initMyData();
                    }else{
                        // Unlike the other handlers, this one shows the server's error message
                        // rather than the raw result code.
                        Toast.makeText(MyFleetActivity.this, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(MyFleetActivity.this, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    public void onJoinFleetBtnClick(String fleetId) {//参加车友会
        Intent intent = new Intent();
        intent.setClass(this, FleetInfoActivity.class);
        intent.putExtra("fleetId", fleetId);
        intent.putExtra("isMine", false);
        startActivity(intent);
    }

    @Override
    public void onSignRecordClick(String id,String name,String head) {//签到记录
        Intent intent = new Intent();
        intent.setClass(this, FleetSignRecordActivity.class);
        intent.putExtra("fleetId", id);
        intent.putExtra("fleetName", name);
        intent.putExtra("fleetHead", head);
        startActivity(intent);
        dialog.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(this, FleetInfoActivity.class);
        intent.putExtra("fleetId", list.get(position).getId());
        intent.putExtra("isMine", true);
        startActivity(intent);
    }
}
