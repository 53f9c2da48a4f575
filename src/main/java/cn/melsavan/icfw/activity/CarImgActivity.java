/*
 * Fetches the list of car icons from the server and shows them grouped by name in a list. loadData
 * posts a query request, rejects an HTML error page, and parses the JSON with Gson. Only when the
 * result code is "100" are the icons grouped by convertToMap and handed to CarIconAdapter; any
 * other code goes to ErrorPrompt. convertToMap fills the map and names fields that showDatas
 * reads, so it must run first.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CarIconAdapter;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarImgData;
import cn.melsavan.icfw.domain.request.carInfoEdit.QueryCarIconRequest;
import cn.melsavan.icfw.domain.response.QueryCarIconResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarImgActivity extends BaseActivity {

    public static final int REQUEST_CODE_CARIMG = 666;
    private String TAG = CarImgActivity.class.getName();
    private ListView mListView;
    private Map<String, List<CarImgData>> map = new HashMap<>();
    private List<String> names;
    private List<CarImgData> list = new ArrayList<>();
    private CarIconAdapter mCarIconAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_img);
        initView();
        loadData();
    }

    private void loadData() {
        QueryCarIconRequest mQueryCarIconRequest = new QueryCarIconRequest();
        LmkjHttpUtil.post(mQueryCarIconRequest, new LmkjHttpCallBack() {
            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // An HTML document instead of JSON means the server answered with an error page. A
                // generic service-error toast is shown and parsing is skipped.
                if (content.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString((R.string
                            .Common_service_error)));
                    return;
                }

                QueryCarIconResponse mQueryCarIconResponse = ProjectionApplication
                        .getGson().fromJson(content, QueryCarIconResponse.class);
                // "100" is the only result code treated as success. Any other code shows its code
                // and message through ErrorPrompt.
                if ("100".equals(mQueryCarIconResponse.getResultCode())) {
                    list = mQueryCarIconResponse.getIcons();
                    convertToMap(list);
                    showDatas();
                } else {
                    ErrorPrompt.showErrorPrompt(mQueryCarIconResponse
                                    .getResultCode(),
                            mQueryCarIconResponse.getErrorMessage());
                }
            }
        }, TAG);
    }

    private void showDatas() {
        mCarIconAdapter = new CarIconAdapter(mContext, map, names);
        mListView.setAdapter(mCarIconAdapter);
    }

    /**
     * Replaces map and names on each call. The map groups icons by name, and names keeps each name
     * once, in first-seen order. For example, icons named A, B, A give names [A, B], with two
     * entries under A and one under B.
     */
    private Map<String, List<CarImgData>> convertToMap(List<CarImgData> list) {

        map = new HashMap<>();
        names = new ArrayList<>();
        for (CarImgData mCarImgData : list) {
            // A repeated name adds to its existing group, so names gets no duplicate.
            if (map.containsKey(mCarImgData.getName())) {
                map.get(mCarImgData.getName()).add(mCarImgData);
            } else {
                List<CarImgData> list1 = new ArrayList<>();
                list1.add(mCarImgData);
                map.put(mCarImgData.getName(), list1);
                // A name is added only on first sight, so the adapter's name order follows the
                // server's order.
                names.add(mCarImgData.getName());
            }
        }


        return map;
    }

    private void initView() {

        // The loading dialog is created non-cancelable and then cancelled at once, so it is not
        // showing when the screen opens.
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();

        setTitle(mContext.getString(R.string.choose_car_img));
        setLeftBack();
        mListView = $(R.id.mListview);
    }
}
