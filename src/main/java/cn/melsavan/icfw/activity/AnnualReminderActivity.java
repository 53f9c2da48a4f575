/*
 * Shows annual-inspection reminders for the user's cars, one ViewPager page per car. onCreate
 * binds the views and posts a car list query; when it finishes, the list has the default car first
 * and initView inflates one page per car. Each page is filled by initAnnualView and the pager
 * opens on the car passed as the "carId" extra, or else on the first page. Each page's ViewHolder
 * keeps the car id and its index in mCarMots, which later calls use to change the same entry.
 * Tapping a car opens the edit screen with request code 335 and stores the holder, so
 * onActivityResult can refresh that car through updateCarMot or drop it and rebuild the pages,
 * while updateData marks one inspection done on its page alone.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.ViewPagerAdapter;
import cn.melsavan.icfw.dialog.LoadingDialog;
import cn.melsavan.icfw.domain.CarMotData;
import cn.melsavan.icfw.domain.request.QueryCarMotListRequest;
import cn.melsavan.icfw.domain.request.QueryCarMotRequest;
import cn.melsavan.icfw.domain.request.carService.UpdateCarCheckExpireRequest;
import cn.melsavan.icfw.domain.response.QueryCarMotListResponse;
import cn.melsavan.icfw.domain.response.QueryCarMotResponse;
import cn.melsavan.icfw.domain.response.UpdateCarCheckExpireResponse;
import cn.melsavan.icfw.ui.XCircleIndicator;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.google.gson.Gson;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.List;

import utils.JSWebUtil;
import utils.LMImageLoader;
import utils.LogUtils;

//年检提醒
public class AnnualReminderActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private XCircleIndicator mIndicator;
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Inflated pages in the same order as mCarMots, so a page's index equals its car's index in
     * the list.
     */
    private List<View> views;
    /**
     * Cars as last loaded, default car first; null until the list query succeeds, then changed in
     * place by updateData, updateCarMot and deletions in onActivityResult.
     */
    private List<CarMotData> mCarMots;
    /**
     * Read once when the activity object is created; used to move the default car to the front of
     * the list and as the starting target.
     */
    private String defaultCarId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getDefaultCarId();
    /**
     * Car whose page is shown first; replaced in onCreate by a non-null "carId" extra.
     */
    private String targetId = defaultCarId;
    private LoadingDialog loadDialog;
    private ImageView noMessageImage;
    private TextView nodata;
    private ProgressBar progressBar;
    /**
     * Page whose car was opened for editing; set by the car-info click, read in onActivityResult
     * and updateCarMot, and cleared after a successful refresh.
     */
    private ViewHolder targetViewHolder = null;

    /**
     * Per-page view references plus the car id and list index the page was built from; position
     * matches mCarMots only until that list is reordered or shrunk, which is why a deletion
     * rebuilds every page.
     */
    class ViewHolder {
        String carId = "";
        int position = 0;
        LinearLayout carSelect;
        ImageView brandLogo;
        TextView brandText;
        TextView carNumberValue;
        TextView registerDateValue;
        TextView annualDateValue;
        RelativeLayout buttonLayout;
        TextView buttonLayoutText;
        ImageView buttonLayoutArrow;
        TextView hintText;
        ImageView hintImageView;
    }

    /**
     * Glide options shared by all pages: the default car logo shows while the brand logo loads and
     * when loading fails.
     */
    RequestOptions options = new RequestOptions().placeholder(R.drawable.default_car_logo)
            .error(R.drawable.default_car_logo);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annual_reminder);
        // 判断是否从某个单独车辆跳转过来的
        if (getIntent().getStringExtra("carId") != null) {
            targetId = getIntent().getStringExtra("carId");
        }
        LogUtils.e(TAG, "targetId =" + targetId);
        loadDialog = new LoadingDialog(this, getString(R.string.dataLoadingAndWait));
        findViewById();
        // The list is requested only after the views are bound, because its callbacks touch
        // progressBar, the pager and the indicator.
        getCarMotDatas();
    }

    private void findViewById() {
        TextView leftTextView = (TextView) this.findViewById(R.id.tv_title);
        leftTextView.setText(getString(R.string.message_annual_inspection));
        this.findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnnualReminderActivity.this.finish();
            }
        });
        noMessageImage = (ImageView) findViewById(R.id.noMessageImage);
        nodata = (TextView) findViewById(R.id.nodata);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        mViewPager = (ViewPager) findViewById(R.id.viewPages);
        mIndicator = (XCircleIndicator) findViewById(R.id.xCircleIndicator);
    }

    private void initView() {
        // Clears the pager's child views before a rebuild; this also runs again after a car is
        // deleted.
        mViewPager.removeAllViews();
        if (mCarMots != null) {

            LayoutInflater inflater = LayoutInflater.from(this);
            views = new ArrayList<View>();
            int index = 0;
            int targetIndex = 0;
            // Builds one page per car. If no car matches targetId, targetIndex stays 0; if several
            // match, the last one wins. Example: cars [A, B, C] with targetId C gives targetIndex
            // 2.
            for (int size = mCarMots.size(); index < size; index++) {
                CarMotData carMot = mCarMots.get(index);
                if (carMot.getCarId().equals(targetId)) {
                    // 判断该车辆在数据源的位置，方便显示默认到该位置
                    targetIndex = index;
                }
                View view = inflater.inflate(R.layout.view_pager_annual, null);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.carId = carMot.getCarId();
                // Index into mCarMots, later used by updateData, updateCarMot and deletion to find
                // this car's entry.
                viewHolder.position = index;
                viewHolder.carSelect = (LinearLayout) view.findViewById(R.id.carSelect);
                viewHolder.brandLogo = (ImageView) view.findViewById(R.id.brandLogo);
                viewHolder.brandText = (TextView) view.findViewById(R.id.brandText);
                viewHolder.carNumberValue = (TextView) view.findViewById(R.id.carNumberValue);
                viewHolder.registerDateValue = (TextView) view.findViewById(R.id.registerDateValue);
                viewHolder.annualDateValue = (TextView) view.findViewById(R.id.annualDateValue);
                viewHolder.buttonLayout = (RelativeLayout) view.findViewById(R.id.buttonLayout);
                viewHolder.buttonLayoutText = (TextView) view.findViewById(R.id.buttonLayoutText);
                viewHolder.buttonLayoutArrow = (ImageView) view.findViewById(R.id.buttonLayoutArrow);
                viewHolder.hintText = (TextView) view.findViewById(R.id.hintText);
                viewHolder.hintImageView = (ImageView) view.findViewById(R.id.hintImageView);
                initAnnualView(carMot, viewHolder);
                views.add(view);
            }
            mViewPagerAdapter = new ViewPagerAdapter(views);
            mViewPager.setAdapter(mViewPagerAdapter);
            mViewPager.addOnPageChangeListener(this);
            // 定位到该车辆的位置
            LogUtils.e(TAG, "targetPosition =" + targetIndex);
            // Opens on the target car; with no "carId" extra this is index 0, where the list query
            // placed the default car.
            mViewPager.setCurrentItem(targetIndex);

            // The dot indicator is made visible only when there is more than one car.
            if (views.size() > 1) {
                mIndicator.setVisibility(View.VISIBLE);
            }

            // The indicator starts with one dot per page at page 0, then jumps to the target page
            // so it matches the pager.
            mIndicator.initData(views.size(), 0);
            mIndicator.setCurrentPage(targetIndex);
            mIndicator.requestLayout();
        }
    }

    /**
     * Fills one page from a car record; null fields leave the inflated layout's text as it was.
     * The state picks the action area: "0" grey and inactive, "1" yellow with a link to the
     * violation query plus a hint that marks the inspection done, "2" button hidden with a done
     * hint and image, null the same grey look as "0"; any other value leaves the state views
     * untouched. Also called again by updateCarMot to redraw an edited car.
     */
    private void initAnnualView(final CarMotData carData, final ViewHolder viewHolder) {
        if (carData.getBrandLogo() != null) {
            // The logo URL is the download base URL followed by the car's logo path.
            LMImageLoader.loadImage(this,
                    ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl()
                            + carData.getBrandLogo(), options, viewHolder.brandLogo);
            LogUtils.e(TAG,
                    ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl()
                            + carData.getBrandLogo());
        }
        // Joins brand, series and type with single spaces, skipping null parts; brand "X", series
        // "Y" and a null type give "X Y " with a trailing space.
        StringBuffer sb = new StringBuffer();
        if (carData.getBrand() != null) {
            sb.append(carData.getBrand() + " ");
        }
        if (carData.getSeries() != null) {
            sb.append(carData.getSeries() + " ");
        }
        if (carData.getType() != null) {
            sb.append(carData.getType());
        }
        viewHolder.brandText.setText(sb.toString());

        if (carData.getPlateNumber() != null) {
            viewHolder.carNumberValue.setText(carData.getPlateNumber());
        }

        if (carData.getOntime() != null) {
            viewHolder.registerDateValue.setText(carData.getOntime());
        }

        if (carData.getMotScope() != null) {
            viewHolder.annualDateValue.setText(carData.getMotScope());
        }
        // 点击车辆进入车辆信息编辑页面
        viewHolder.carSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit screen for this page's car and flags whether it is the current
                // default car, read fresh from the user service rather than from defaultCarId.
                Intent intent = new Intent(mContext, CarInfoEditActivity.class);
                intent.putExtra("carId", viewHolder.carId);
                if (viewHolder.carId
                        .equals(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getDefaultCarId())) {
                    intent.putExtra("defaultCar", "1");
                } else {
                    intent.putExtra("defaultCar", "0");
                }

                // Remembers which page was opened so the edit result can be applied to it.
                targetViewHolder = viewHolder;

                // 335 is the request code onActivityResult checks before acting on the result.
                startActivityForResult(intent, 335);
            }
        });

        if (carData.getState() != null) {
            if ("0".equals(carData.getState())) {// 时间未到
                viewHolder.buttonLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ToastUtil.showToast(mContext, getString(R.string.annualInspectionTimenotRreached));
                    }
                });

                // With state "0" the button ends up grey, without arrow, hint or click handler.
                viewHolder.buttonLayout.setVisibility(View.VISIBLE);
                viewHolder.buttonLayout.setBackground(getResources().getDrawable(R.drawable.yuanjiao_solid_gray));
                viewHolder.buttonLayout.setOnClickListener(null);
                viewHolder.buttonLayoutArrow.setVisibility(View.GONE);
                viewHolder.buttonLayoutText.setTextColor(getResources().getColor(R.color.text_color_1));
                viewHolder.buttonLayoutText.setText(getString(R.string.annualInspectionTimenotRreached));
                viewHolder.hintText.setVisibility(View.GONE);
                viewHolder.hintImageView.setVisibility(View.GONE);

            } else if ("1".equals(carData.getState())) {// 待检状态
                viewHolder.buttonLayout.setVisibility(View.VISIBLE);
                viewHolder.buttonLayout.setBackground(getResources().getDrawable(R.drawable.yuanjiao_solid_yellow));
                // Opens the web page that queries this car's traffic violations.
                viewHolder.buttonLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 查询车辆违章
                        Intent jsintent = new Intent(mContext, JsBaseActivity.class);
                        jsintent.putExtra("type", JSWebUtil.JS_TYPE.JS_QURERY_ILLEGAL);
                        jsintent.putExtra("carid", viewHolder.carId);
                        mContext.startActivity(jsintent);
                    }
                });
                viewHolder.buttonLayoutArrow.setVisibility(View.VISIBLE);
                viewHolder.buttonLayoutText.setTextColor(getResources().getColor(R.color.text_color_1));
                viewHolder.buttonLayoutText.setText(getString(R.string.confirmViolationAfterAnnualInspection));
                viewHolder.hintText.setVisibility(View.VISIBLE);
                viewHolder.hintText.setTextColor(getResources().getColor(R.color.text_color_7));
                viewHolder.hintText.setText(getString(R.string.completedAnnualInspectionNoRemind));
                viewHolder.hintImageView.setVisibility(View.GONE);
                // Tapping the hint reports the inspection as done through updateData, passing type
                // "0".
                viewHolder.hintText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 更新年检状态
                        updateData("0", viewHolder);
                    }
                });

            } else if ("2".equals(carData.getState())) {// 完成状态
                // Done state: the button is hidden and only the completion hint and its image
                // remain, with no click handler on the hint.
                viewHolder.buttonLayout.setVisibility(View.GONE);
                viewHolder.hintText.setVisibility(View.VISIBLE);
                viewHolder.hintText.setTextColor(getResources().getColor(R.color.text_color_2));
                viewHolder.hintText.setText(getString(R.string.completedThisAnnualInspection));
                viewHolder.hintImageView.setVisibility(View.VISIBLE);
                viewHolder.hintText.setOnClickListener(null);
            }
        } else {
            // No state from the server: the same grey, arrow-less look as state "0".
            viewHolder.buttonLayout.setVisibility(View.VISIBLE);
            viewHolder.buttonLayout.setBackground(getResources().getDrawable(R.drawable.yuanjiao_solid_gray));
            viewHolder.buttonLayoutArrow.setVisibility(View.GONE);
            viewHolder.buttonLayoutText.setTextColor(getResources().getColor(R.color.text_color_1));
            viewHolder.buttonLayoutText.setText(getString(R.string.annualInspectionTimenotRreached));
            viewHolder.hintText.setVisibility(View.GONE);
            viewHolder.hintImageView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the dot indicator in step with swipes.
        mIndicator.setCurrentPage(position);
    }

    /**
     * Posts the car list query; the pages are built in onFinish, not here. The returned value is
     * whatever mCarMots holds when post returns, and onCreate ignores it.
     */
    private List<CarMotData> getCarMotDatas() {
        QueryCarMotListRequest request = new QueryCarMotListRequest();
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                progressBar.setVisibility(View.VISIBLE);
                super.onPreStart();

            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // An HTML page in place of JSON counts as a service error and stops parsing.
                if (t.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                Gson gson = ProjectionApplication.getGson();
                QueryCarMotListResponse carMotListResponse = gson.fromJson(t, QueryCarMotListResponse.class);
                if (null != carMotListResponse && carMotListResponse.getResultCode() != null) {
                    // Result code "100" is treated as success; any other code is shown through
                    // ErrorPrompt and mCarMots keeps its old value.
                    if ("100".equals(carMotListResponse.getResultCode())) {
                        if (carMotListResponse.getCarMots() != null) {
                            List<CarMotData> carMots = carMotListResponse.getCarMots();
                            CarMotData defaultC = null;
                            int index = 0;
                            // Finds the default car; example: [B, A, C] with default A becomes [A,
                            // B, C] after the remove and re-insert below.
                            for (int size = carMots.size(); index < size; index++) {
                                if (carMots.get(index).getCarId().equals(defaultCarId)) {
                                    defaultC = carMots.get(index);
                                }
                            }
                            // 默认车辆排在第一位
                            if (defaultC != null) {
                                carMots.remove(defaultC);
                                carMots.add(0, defaultC);
                            }

                            mCarMots = carMots;
                        }

                    } else {
                        ErrorPrompt.showErrorPrompt(carMotListResponse.getResultCode(),
                                carMotListResponse.getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mCarMots == null || mCarMots.size() == 0) {
                    noDataVisibility();
                } else {
                    progressBar.setVisibility(View.GONE);
                    initView();
                }

            }

        });

        return mCarMots;
    }

    /**
     * Hides the spinner and shows the empty-state text and image; each view is null-checked first.
     */
    private void noDataVisibility() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (nodata != null) {
            nodata.setVisibility(View.VISIBLE);
        }
        if (noMessageImage != null) {
            noMessageImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the given inspection type for one car while the loading dialog is shown. On success
     * the page switches to the done look used for state "2" and the cached record's state is set
     * to "2", so a later rebuild of the pages keeps it.
     */
    void updateData(String state, final ViewHolder viewHolder) {
        UpdateCarCheckExpireRequest mQueryAlarmMessagesRequest = new UpdateCarCheckExpireRequest();
        mQueryAlarmMessagesRequest.setType(state);
        mQueryAlarmMessagesRequest.setCarId(viewHolder.carId);
        LmkjHttpUtil.post(mQueryAlarmMessagesRequest, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (loadDialog != null) {
                    loadDialog.show();
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                if (t.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                UpdateCarCheckExpireResponse response = ProjectionApplication.getGson().fromJson(t,
                        UpdateCarCheckExpireResponse.class);
                // Success is result code "100"; the page is changed in place without rebuilding
                // the pager.
                if ("100".equals(response.getResultCode())) {
                    viewHolder.buttonLayout.setVisibility(View.GONE);
                    viewHolder.hintText.setVisibility(View.VISIBLE);
                    viewHolder.hintText.setTextColor(getResources().getColor(R.color.text_color_2));
                    viewHolder.hintText.setText(getString(R.string.completedThisAnnualInspection));
                    viewHolder.hintImageView.setVisibility(View.VISIBLE);
                    viewHolder.hintText.setOnClickListener(null);
                    // position ties this page to its record in mCarMots.
                    mCarMots.get(viewHolder.position).setState("2");

                } else {
                    ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                }
            }
        });
    }

    /**
     * Re-fetches one car after it was edited, redraws targetViewHolder's page, swaps the fresh
     * record into mCarMots at the holder's position, then clears targetViewHolder. It is called
     * only from onActivityResult with targetViewHolder itself, so both holders are the same
     * object.
     */
    private void updateCarMot(final ViewHolder viewHolder) {
        QueryCarMotRequest request = new QueryCarMotRequest();
        request.setCarId(viewHolder.carId);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();

            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                if (t.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                Gson gson = ProjectionApplication.getGson();
                QueryCarMotResponse carMotListResponse = gson.fromJson(t, QueryCarMotResponse.class);
                if (null != carMotListResponse && carMotListResponse.getResultCode() != null) {
                    if ("100".equals(carMotListResponse.getResultCode())) {
                        if (carMotListResponse.getCarMot() != null) {
                            CarMotData carMot = carMotListResponse.getCarMot();
                            initAnnualView(carMot, targetViewHolder);
                            mCarMots.remove(viewHolder.position);
                            mCarMots.add(viewHolder.position, carMot);
                            targetViewHolder = null;
                        }

                    } else {
                        ErrorPrompt.showErrorPrompt(carMotListResponse.getResultCode(),
                                carMotListResponse.getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);

            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on results from the edit screen started with 335 that return result code 1 and
        // an "edit" extra.
        if (requestCode == 335 && resultCode == 1 && data != null && data.getStringExtra("edit") != null) {
            // "1" means the car was edited and is refreshed in place; any other value is treated
            // as a deletion.
            if (data.getStringExtra("edit").equals("1")) {
                LogUtils.e(TAG, "编辑");
                if (targetViewHolder != null) {
                    updateCarMot(targetViewHolder);
                }
            } else {
                try {

                    LogUtils.e(TAG, "删除 =" + targetViewHolder.position);
                    if (targetViewHolder != null) {
                        // Drops the deleted car and rebuilds all pages, because the position index
                        // of every later page shifts down by one.
                        mCarMots.remove(targetViewHolder.position);
                        if (mCarMots == null || mCarMots.size() == 0) {
                            noDataVisibility();
                        } else {
                            initView();
                        }

                        ToastUtil.showToast(mContext, "车辆已删除");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog in case an updateData request is still running when the
        // activity is destroyed.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

}
