/*
 * Lists car applications in three groups (unauthorized, authorized and car-owner), each in its own
 * ListView inside a scroll view, and lets the user agree to or reject an application. Loading and
 * the agree and reject calls go to the presenter, which reports the lists back through
 * onLoadCarApplyListFinished. refreshView then sets the section header visibility, the empty-state
 * views and each adapter's data. Because the lists sit inside a scroll view, each list's height is
 * set to the sum of its rows so every row shows without inner scrolling.
 */
package cn.melsavan.icfw.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.PrivacyListAdapter;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.car.car.Contract.CarApplyContract;
import cn.melsavan.icfw.car.car.Presenter.CarApplyPresenter;
import cn.melsavan.icfw.car.car.dataSource.CarDataRepository;
import cn.melsavan.icfw.car.car.dataSource.localData.CarLocalDataSource;
import cn.melsavan.icfw.car.car.dataSource.remoteData.CarRemoteDataSource;
import cn.melsavan.icfw.domain.response.CarApplyData;
import cn.melsavan.icfw.ui.ActionItem;
import cn.melsavan.icfw.utils.ErrorPrompt;

import java.util.ArrayList;
import java.util.List;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener, PrivacyListAdapter.AgreeAdapterOnClick, CarApplyContract.ICarApplyView {


    private ArrayList<ActionItem> actionItems = new ArrayList<>();

    private ListView unAuthorizedListView;
    private ListView authorizedListView;
    private ListView beCarOwnerListView;
    private PrivacyListAdapter unAuthorizedAdapter;
    private PrivacyListAdapter authorizedAdapter;
    private PrivacyListAdapter beCarOwnerAdapter;
    private TextView noData;
    private ImageView noMessageImageView;
    private ScrollView mScrollView;
    private TextView unAuthorized;
    private TextView authorized;
    private TextView beCarOwner;

    private CarApplyContract.ICarApplyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // The presenter is not kept from this expression. The field is filled only when
        // setPresenter is called with it, and the next line dereferences that field.
        new CarApplyPresenter(CarDataRepository.getInstance(CarRemoteDataSource.getInstance(),
                CarLocalDataSource.getInstance()), this);
        presenter.initWithIntent(getIntent());
        initView();
        getData();
    }


    private void initView() {
        noData = $(R.id.nodata);
        noMessageImageView = $(R.id.noMessageImage);
        mScrollView = $(R.id.ScrolllView);
        // The scroll view starts hidden, and refreshView shows it only once any of the three lists
        // has entries.
        if (mScrollView != null) {
            mScrollView.setVisibility(View.GONE);
        }

        setTitle(mContext.getString(R.string.privacyManagment));
        setLeftBack();
        // Each adapter starts with an empty list and this activity as its agree and cancel
        // callback, so all three lists exist before any data arrives.
        unAuthorizedAdapter = new PrivacyListAdapter(mContext, new ArrayList<CarApplyData>(), this);
        authorizedAdapter = new PrivacyListAdapter(mContext, new ArrayList<CarApplyData>(), this);
        beCarOwnerAdapter = new PrivacyListAdapter(mContext, new ArrayList<CarApplyData>(), this);

        unAuthorizedListView = $(R.id.unAuthorizedListView);
        authorizedListView = $(R.id.authorizedListView);
        beCarOwnerListView = $(R.id.beCarOwnerListView);

        unAuthorizedListView.setAdapter(unAuthorizedAdapter);
        authorizedListView.setAdapter(authorizedAdapter);
        beCarOwnerListView.setAdapter(beCarOwnerAdapter);

        unAuthorized = $(R.id.unAuthorized);
        authorized = $(R.id.authorized);
        beCarOwner = $(R.id.beCarOwner);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void getData() {
        presenter.loadCarApplyList();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void AgreeAdd(CarApplyData data) {
        // Both row actions pass only the application id to the presenter; agree maps to accept and
        // cancel maps to reject.
        presenter.agreeCarApply(data.getApplyId());
    }

    @Override
    public void AgreeCancel(CarApplyData data) {
        presenter.rejectCarApply(data.getApplyId());
    }

    /**
     * For each list, its header is hidden when the list is null or empty and shown otherwise. Any
     * non-empty list makes the scroll view visible, and nothing here hides it again. When all
     * three headers end up hidden, the no-data text and image appear. For example, lists of sizes
     * 2, 0 and 0 show only the unauthorized header and hide the empty-state views.
     */
    private void refreshView(List<CarApplyData> unAuthorizedAppliesList, List<CarApplyData> authorizedAppliesList, List<CarApplyData> beCarOwnerAppliesList) {
        if (authorizedAppliesList == null || authorizedAppliesList.size() == 0) {
            authorized.setVisibility(View.GONE);
        } else {
            if (mScrollView != null) {
                mScrollView.setVisibility(View.VISIBLE);
            }
            authorized.setVisibility(View.VISIBLE);
        }

        if (unAuthorizedAppliesList == null || unAuthorizedAppliesList.size() == 0) {
            unAuthorized.setVisibility(View.GONE);
        } else {
            if (mScrollView != null) {
                mScrollView.setVisibility(View.VISIBLE);
            }
            unAuthorized.setVisibility(View.VISIBLE);
        }

        if (beCarOwnerAppliesList == null || beCarOwnerAppliesList.size() == 0) {
            beCarOwner.setVisibility(View.GONE);
        } else {
            if (mScrollView != null) {
                mScrollView.setVisibility(View.VISIBLE);
            }
            beCarOwner.setVisibility(View.VISIBLE);
        }

        if (authorized.getVisibility() == View.GONE && unAuthorized.getVisibility() == View.GONE && beCarOwner.getVisibility() == View.GONE) {
            noData.setVisibility(View.VISIBLE);
            noMessageImageView.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
            noMessageImageView.setVisibility(View.GONE);
        }

        // Each adapter gets its data before its height is measured, since the measurement walks
        // the adapter's current rows.
        unAuthorizedAdapter.setData(unAuthorizedAppliesList);
        setListViewHeightBasedOnChildren(unAuthorizedListView);

        authorizedAdapter.setData(authorizedAppliesList);
        setListViewHeightBasedOnChildren(authorizedListView);

        beCarOwnerAdapter.setData(beCarOwnerAppliesList);
        setListViewHeightBasedOnChildren(beCarOwnerListView);
    }

    /**
     * 用来计算嵌套的listview的高度
     *
     * @param listView
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // Each row view is created fresh and measured with a spec of 0, which means size 0 in
        // UNSPECIFIED mode, so it reports its natural height.
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count minus one, and Math.max keeps an empty list
        // at zero instead of subtracting one divider. For three rows of 100 px with a 2 px divider
        // the height is 300 + 2 × 2 = 304.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }


    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {


    }

    @Override
    public void setPresenter(String tag, BasePresenter presenter) {
        // The cast means only a CarApplyPresenter can be set here.
        this.presenter = (CarApplyPresenter) presenter;

    }

    @Override
    public void onLoadCarApplyListFinished(List<CarApplyData> unAuthorizedAppliesList, List<CarApplyData> authorizedAppliesList, List<CarApplyData> beCarOwnerAppliesList) {
        refreshView(unAuthorizedAppliesList, authorizedAppliesList, beCarOwnerAppliesList);

    }

    @Override
    public void showErrorMessage(String errorCode, String errorMsg) {
        ErrorPrompt.showErrorPrompt(errorCode, errorMsg);
    }

    @Override
    public void showNoData() {
        // Shows the empty-state views without touching the list headers or the scroll view.
        noData.setVisibility(View.VISIBLE);
        noMessageImageView.setVisibility(View.VISIBLE);
    }

}
