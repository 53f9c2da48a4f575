/*
 * Lets the user tick several cars in a searchable list and returns the ticked ids to the caller.
 * `onCreate` reads "category", "from" and the preselected "carids" extras, wires the save button,
 * the select-all checkbox and the search box, then `initData` posts a `ListCarStateRequest`. On
 * success, `carDataList` is filled according to `from`, and `updateToDisplay` seeds the
 * `isSelected` map from `carids`. That map, shared with the adapter, is the selection state. Save
 * collects every id in `carDataList` marked true and returns it with the
 * `MULTI_CAR_SELECTED_ACTIVITY` result code. Searching swaps `carDataList` for filtered lists, and
 * `forSearchBackcarDataList` restores it.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.MultiSelectedCarAdapter;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarStateData;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.request.ListCarStateRequest;
import cn.melsavan.icfw.domain.response.ListCarStateResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.LogUtils;

public class MultiCarSelectedActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    private SearchView searchView;
    private ListView lv;
    private MultiSelectedCarAdapter adapter;
    /**
     * The list currently shown. It is reassigned by search results and by the `else` loading
     * branch, so it is not always the list the adapter was built with.
     */
    private List<CarStateData> carDataList;
    /**
     * After loading this is the same list object as `carDataList`; clearing the search reassigns
     * `carDataList` back to it.
     */
    private List<CarStateData> forSearchBackcarDataList;
    private CheckBox allSelectedBtn;
    private RelativeLayout mAllselectedLyt;
    /**
     * Starts as the caller's preselected ids. Save clears it and refills it from `isSelected`.
     */
    private List<String> carids = new ArrayList<String>();
    /**
     * 414 loads own cars only, `Common.FENCE_EDIT_ACTIVITY` (also the default) loads own and other
     * cars, and any other value loads own cars only.
     */
    private int from;
    LinearLayout ll_noData;
    /**
     * Keyed by car id; the adapter receives this same map, so checks made in rows and by
     * select-all land in one place.
     */
    private Map<String, Boolean> isSelected = new HashMap<>();
    private String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        category = intent.getStringExtra("category");
        if (category == null) {
            // Without a "category" extra, `onCreate` returns before `setContentView`, so no layout
            // is shown and no data is loaded.
            return;
        } else {
            from = intent.getIntExtra("from", Common.FENCE_EDIT_ACTIVITY);//502 时显示自有和其他车辆，414 及其他只显示自有车辆
        }
        ArrayList<String> list = getIntent().getStringArrayListExtra("carids");
        if (list != null) {
            carids = list;
        }
        setContentView(R.layout.activity_car_manager);
        setTitle(mContext.getString(R.string.carSelect));
        setLeftBack();
        TextView save = (TextView) $(R.id.tv_right1);
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        // The dialog starts hidden; `onPreStart` shows it and `onFinish` cancels it.
        mProgDialog.cancel();
        save.setVisibility(View.VISIBLE);
        save.setText(mContext.getString(R.string.saveStr));
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only cars in `carDataList` at save time are checked, so while a search result is
                // showing, ticked cars outside it are not returned.
                carids.clear();
                for (int i = 0; i < carDataList.size(); i++) {
                    if (Boolean.TRUE.equals(isSelected.get(carDataList.get(i).getCar().getId()))) {
                        carids.add(carDataList.get(i).getCar().getId());
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("save", "1");
                // The cast holds because `carids` is either the field's own `ArrayList` or the
                // `ArrayList` read from the intent.
                intent.putStringArrayListExtra("carids", (ArrayList<String>) carids);
                MultiCarSelectedActivity.this.setResult(Common.MULTI_CAR_SELECTED_ACTIVITY, intent);
                MultiCarSelectedActivity.this.finish();
            }
        });

        mAllselectedLyt = (RelativeLayout) $(R.id.all_select);
        allSelectedBtn = (CheckBox) $(R.id.all_car_selected);
        allSelectedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = allSelectedBtn.isChecked();
                // The map is cleared before refilling, so after a tap only the cars in the current
                // `carDataList` have entries, all set to the checkbox state.
                isSelected.clear();
                if (carDataList != null) {
                    for (int i = 0; i < carDataList.size(); i++) {
                        isSelected.put(carDataList.get(i).getCar().getId(), selected);
                    }
                }
                adapter.setSelectedData(isSelected);
            }
        });
        carDataList = new ArrayList<>();
        initView();
        initData();
    }

    /**
     * 获取界面控件
     */
    private void initView() {
        ll_noData = (LinearLayout) $(R.id.ll_noData);
        ll_noData.setVisibility(View.GONE);
        searchView = (SearchView) $(R.id.txt_search);// 搜索
        searchView.setQueryHint("搜索车辆");
        lv = (ListView) $(R.id.car_center_list);// 车辆列表
        lv.setTextFilterEnabled(true);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);

        adapter = new MultiSelectedCarAdapter(mContext, isSelected, carDataList);

        lv.setAdapter(adapter);
    }

    /**
     * 加载网络数据
     */
    public void initData() {
        LmkjHttpUtil.post(new ListCarStateRequest(), 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mProgDialog != null && !mProgDialog.isShowing()) {
                    mProgDialog.show();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                adapter.setData(carDataList);
                getTotalHeightofListView(lv);
                if (mProgDialog != null && mProgDialog.isShowing()) {
                    mProgDialog.cancel();
                }
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // An HTML page in the body is reported as a service error before any JSON parsing.
                if (result.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                ListCarStateResponse response = ProjectionApplication.getGson().fromJson(result, ListCarStateResponse.class);
                if (response == null || response.getResultCode() == null) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                } else if ("100".equals(response.getResultCode())) {
                    List<CarStateData> ownCars = null;
                    // The empty view appears only when both lists are empty, and the list is then
                    // left unchanged.
                    if (response.getOwnCars().size() <= 0 && response.getOtherCars().size() <= 0) {
                        ll_noData.setVisibility(View.VISIBLE);
                    } else {
                        // This branch copies own cars into the existing list object instead of
                        // replacing it.
                        if (from == 414) {
                            ownCars = response.getOwnCars();
                            carDataList.clear();
                            for (CarStateData car : ownCars) {
                                carDataList.add(car);
                            }
                        } else if (from == Common.FENCE_EDIT_ACTIVITY) {
                            carDataList.clear();
                            carDataList.addAll(response.getOwnCars());
                            carDataList.addAll(response.getOtherCars());
                        } else {
                            // Both inner branches assign the response's own-car list directly,
                            // replacing the `carDataList` object.
                            if (from == 414) {
                                carDataList = response.getOwnCars();
                            } else {
                                carDataList = response.getOwnCars();
                            }
                        }
                        // Kept as the full list so clearing the search text can restore it.
                        forSearchBackcarDataList = carDataList;
                        updateToDisplay();
                    }
                } else {
                    ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                }
            }
        });
    }

    public void setAllSelectedChecked(boolean selected) {
        // Looked up on demand when the field has not been assigned yet.
        if (allSelectedBtn == null) {
            allSelectedBtn = (CheckBox) $(R.id.all_car_selected);
        }
        allSelectedBtn.setChecked(selected);
    }

    /**
     * 将数据显示到界面上
     */
    private void updateToDisplay() {
        // Example: with `carids` ["a", "c"] and cars a, b, c, the map becomes a→true, b→false,
        // c→true. The count is 2, which is not 3, so select-all stays unchecked.
        if (carids.size() > 0) {
            int count = 0;
            for (int i = 0; i < carDataList.size(); i++) {
                isSelected.put(carDataList.get(i).getCar().getId(), false);
                for (int j = 0; j < carids.size(); j++) {
                    if (carids.get(j).equals(carDataList.get(i).getCar().getId())) {
                        isSelected.put(carDataList.get(i).getCar().getId(), true);
                        count++;
                    }
                }
            }
            if (count == carDataList.size()) {
                allSelectedBtn.setChecked(true);
            } else {
                allSelectedBtn.setChecked(false);
            }
        } else {
            for (int i = 0; i < carDataList.size(); i++) {
                isSelected.put(carDataList.get(i).getCar().getId(), false);
            }
            allSelectedBtn.setChecked(false);
        }
        adapter.setData(carDataList);
        getTotalHeightofListView(lv);
    }

    public void setAllSelectedBtnVisable(boolean isShow) {
        if (isShow) {
            mAllselectedLyt.setVisibility(View.VISIBLE);
        } else {
            mAllselectedLyt.setVisibility(View.GONE);
        }
    }

    /**
     * 更新搜索结果
     *
     * @param result 搜索到的车辆，为 null 时清空列表
     */
    public void updateSearchCarResult(List<CarStateData> result) {
        // A null result is shown as an empty list rather than keeping the previous one.
        if (result != null) {
            carDataList = result;
        } else {
            carDataList = new ArrayList<>();
        }
        adapter.setData(carDataList);
        getTotalHeightofListView(lv);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Empty text restores the full list and shows the select-all row; any other text goes to
        // the adapter's filter.
        if (TextUtils.isEmpty(newText)) {
            ((MultiCarSelectedActivity) mContext).setAllSelectedBtnVisable(true);
            lv.clearTextFilter();
            carDataList = forSearchBackcarDataList;
            adapter.setData(carDataList);
            getTotalHeightofListView(lv);
        } else {
            adapter.getFilter().filter(newText.toString());
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning `false` leaves submit handling to the `SearchView` itself.
        return false;
    }

    @Override
    public void onDestroy() {
        // Dismissed before `super.onDestroy()` so the dialog window does not outlive the activity.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 按所有子项的高度计算并设置 ListView 的总高度
     *
     * @param listView 要调整高度的列表
     */
    public void getTotalHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is inflated fresh, with no recycled view, and measured with `UNSPECIFIED` specs
        // so it reports its natural height.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View mView = mAdapter.getView(i, null, listView);
            mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += mView.getMeasuredHeight();
            LogUtils.w("HEIGHT" + i, String.valueOf(totalHeight));
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: 3 rows of 100px with a 2px divider give 300 + 2×2 = 304. With no rows this is
        // 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, mAdapter.getCount() - 1));
        // Setting the params and requesting layout makes the list take the computed height instead
        // of scrolling within a smaller one.
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

}
