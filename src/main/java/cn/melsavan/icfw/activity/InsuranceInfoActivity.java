/*
 * Lists four emergency-assistance entries and opens the web page behind the one tapped. onCreate
 * starts the request for the page paths, then builds the list from string resources right away, so
 * the list is visible before the paths arrive. When the server answers with result code "100", the
 * returned paths are stored. A tap then maps the row index to the path at the same index and opens
 * HelpOnlineWebActivity with the full URL. Taps made before the paths are loaded do nothing.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CommonViewAdapter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.HtmlPathData;
import cn.melsavan.icfw.domain.request.other.ListEmergencyRequest;
import cn.melsavan.icfw.domain.response.ListEmergencyResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;
import cn.melsavan.icfw.utils.ToastUtil;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * * 紧急援助功能的列表显示页面
 */

public class InsuranceInfoActivity extends BaseActivity {
    private CommonViewAdapter listAdapter;//紧急援助功能列表adapter
    /**
     * Row titles. They are built once from resources, and doTypeSelected reuses them as page
     * titles by row index.
     */
    String[] titles;//紧急援助功能列表标题数据集

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insurance_info_activity);

        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        // The dialog starts hidden; the request callbacks show it in onPreStart and cancel it in
        // onFinish.
        mProgDialog.cancel();

        // Only starts the asynchronous request; pathDatas stays null until onSuccess sets it.
        loadData();
        initTitleView();
        refreshListView();
    }

    void initTitleView(){
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        View backView = findViewById(R.id.ib_back);

        titleView.setText(R.string.helpOnlineMainActivity_claim);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void refreshListView() {
        ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();


        if (titles == null) {
            titles = new String[]{mContext.getString(R.string.InsuranceInfoActivity_title1), mContext.getString(R.string.InsuranceInfoActivity_title2), mContext.getString(R.string.InsuranceInfoActivity_title3), mContext.getString(R.string.InsuranceInfoActivity_title4)};
        }

        for (int i = 0; i < titles.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("title", titles[i]);
            map.put("value", "");
            // Each row's id is its index, which doTypeSelected uses to pick both the title and the
            // path.
            map.put("id", i);
            list.add(map);
        }

        // The adapter and click listener are created the first time; later calls only hand the new
        // rows to the existing adapter.
        if (listAdapter == null) {
            // 列表单击监听接口
            FunctionExtendMenuItemClickListener menuItemClickListener = new FunctionExtendMenuItemClickListener() {
                @Override
                public void onClick(int id, View v)
                {
                    doTypeSelected(id);
                }
            };
            listAdapter = new CommonViewAdapter(this, list, R.layout.about_us_list_item, menuItemClickListener);

            ListView listView = (ListView) findViewById(R.id.listView);
            listView.setAdapter(listAdapter);
        }

        else {
            listAdapter.refresh(list);
        }
    }

    void doTypeSelected(int id) {
        // Ignores the tap while paths are not loaded, or when the server returned fewer entries
        // than the row index needs.
        if (pathDatas != null && id < pathDatas.size()) {
            String url = pathDatas.get(id).getPath();

            Intent intent = new Intent(mContext, HelpOnlineWebActivity.class);
            intent.putExtra("title", titles[id]);

            // Prefixes the relative path with the download base URL. HelpOnlineWebActivity strips
            // that same prefix again for INSURANCE_INFO_ACTIVITY when it builds the share link.
            String urlString = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() +  url;
            intent.putExtra("url", urlString);
            intent.putExtra("from", Common.INSURANCE_INFO_ACTIVITY);
            startActivity(intent);
        }
    }

    /**
     * Page paths from the server, indexed like the rows; null until a successful response arrives.
     */
    List<HtmlPathData> pathDatas;

    //获取紧急援助的数据内容
    void loadData()
    {
        final ListEmergencyRequest request = new ListEmergencyRequest();

        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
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
            public void onSuccess(String responseString) {
                super.onSuccess(responseString);
                // A body containing an HTML doctype is treated as a service error page rather than
                // JSON, so it is not parsed.
                if (responseString.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext,mContext.getString(R.string.Common_service_error));
                }
                else {
                    ListEmergencyResponse emergencyResponse = ProjectionApplication.getGson().fromJson(responseString, ListEmergencyResponse.class);

                    String result_code = emergencyResponse.getResultCode();
                    // Only result code "100" stores the paths; any other code shows the server's
                    // error message, and the paths are left unchanged.
                    if ("100".equals(result_code)) {
                        pathDatas = emergencyResponse.getInsurances();
                    }
                    else {
                        ErrorPrompt.showErrorPrompt(emergencyResponse.getResultCode(), emergencyResponse.getErrorMessage());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy()
    {
        // Dismisses the dialog before the activity is destroyed, in case the request is still
        // running and the dialog is still shown.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        super.onDestroy();
    }
}
