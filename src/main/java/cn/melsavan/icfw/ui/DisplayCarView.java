/*
 * Binds a car summary panel inside an already inflated view. initView looks up the widgets once,
 * and initData then switches between an add-car layout and a have-car layout depending on whether
 * a car id has been stored. For a stored car, the control state list in CarData drives the SOS,
 * GPS, battery, body image and warning icons. Three server requests then fill in today's driving
 * figures, the latest fault count and the car's ability set. Reply callbacks write straight into
 * the shared widgets and into queryCarAbilityResponse, which a later car tap passes on, while
 * carId and mCarData persist between initData calls.
 */
package cn.melsavan.icfw.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.ControllerActivity;
import cn.melsavan.icfw.activity.car.carTrack.CarTrackListActivity;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.domain.CarControlStateData;
import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import cn.melsavan.icfw.domain.request.car.DrivingStatisticsRequest;
import cn.melsavan.icfw.domain.request.car.QueryCarFaultRecordLatestRequest;
import cn.melsavan.icfw.domain.request.carControl.ClearSosAlarmRequest;
import cn.melsavan.icfw.domain.request.carControl.QueryCarAbilityRequest;
import cn.melsavan.icfw.domain.request.ternimal.QueryCarHaveAbilityRequest;
import cn.melsavan.icfw.domain.response.CarData;
import cn.melsavan.icfw.domain.response.ClearSosAlarmResponse;
import cn.melsavan.icfw.domain.response.DrivingStatisticsResponse;
import cn.melsavan.icfw.domain.response.QueryCarAbilityResponse;
import cn.melsavan.icfw.domain.response.QueryCarFaultRecordLatestResponse;
import cn.melsavan.icfw.domain.response.QueryCarHaveAbilityResponse;
import cn.melsavan.icfw.role.BaseRole;
import cn.melsavan.icfw.utils.CarImgUtil;
import cn.melsavan.icfw.utils.DateTimeUtils;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ImageLoaderUtils;
import cn.melsavan.icfw.utils.ToastUtil;

import com.obnoria.tool.NetWorkUtils;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.LogUtils;

/**
 * Holds no layout of its own: the caller passes in an inflated view and a Context, and every
 * widget field below is filled from that view in initView.
 */
public class DisplayCarView {
    public static final String TAG = "DisplayCarView";
    Context mContext;
    public View mView;
    /**
     * Starts empty, and initData tests for the empty string to choose the add-car layout. It is
     * only replaced when initData receives a CarData with a non-null id, so a later call with null
     * keeps the earlier car selected.
     */
    public String carId = "";
    public RelativeLayout carLayout;
    public ImageView iv_carPlate;
    public ImageView iv_addCar;
    public ImageView iv_sos;
    public ImageView iv_gps;
    public Button iv_v;
    public ImageView iv_badstate;

    public TextView mileageTitle;
    public TextView mileageValue;
    public TextView OilConsumptionTitle;
    public TextView OilConsumptionValue;
    public TextView faultValue1;
    public TextView driveValue1;
    public TextView check;
    public TextView drive;
    public ImageView iv_part1;
    public ImageView iv_part2;
    public ImageView iv_part3;
    public ImageView iv_part4;
    public ImageView iv_part5;
    public ImageView iv_part6;
    public ImageView iv_part7;
    public ImageView iv_elec;
    public ImageView iv_oil;
    public RelativeLayout checkLayout;
    public RelativeLayout driveLayout;
    public TextView tv_addCar;
    public TextView tv_carcontroller;
    public TextView tv_carPlate;
    public LinearLayout ll_haveCar;
    /**
     * Null until getCarAbility gets a reply with result code "100". The car tap handler passes
     * whatever value is here at tap time, so an early tap can hand on null.
     */
    public QueryCarAbilityResponse queryCarAbilityResponse;
    public LinearLayout topLayout;
    private int resultCount = 0;
    /**
     * Never created in this class. If something assigns it, the onFinish callback of each of the
     * three requests cancels it, so the first request to finish closes it.
     */
    public ProgressDialog mProgDialog;
    private CommonTextAlertDialog commonTextAlertDialog;
    /**
     * Set together with carId in initData. showTrack, updateVehicleImg and several click handlers
     * read it without a null check, so they rely on initData having stored a car.
     */
    public CarData mCarData;
    public LinearLayout ll_todayMileage;
    public LinearLayout ll_todayOilConsumption;
    OnDisplayCarViewListener onDisplayCarViewListener;
    /**
     * Keyed by the strings "0" to "8" and handed unchanged to CarImgUtil on every updateVehicleImg
     * call.
     */
    public Map<String, ImageView> imageViews;

    /**
     * Looks up every widget at once, so mView must already contain each id used in initView. A
     * missing id leaves its field null, and the listener setup in initView then throws
     * NullPointerException.
     */
    public DisplayCarView(View mView, Context mContext) {
        this.mContext = mContext;
        this.mView = mView;
        initView();
    }

    public void setOnDisplayCarViewListener(OnDisplayCarViewListener onDisplayCarViewListener) {
        this.onDisplayCarViewListener = onDisplayCarViewListener;
    }

    /**
     * Called once from the constructor. A second call would look the views up again and replace
     * imageViews and the three click listeners attached here.
     */
    public void initView() {

        ll_todayMileage = (LinearLayout) mView.findViewById(R.id.ll_todayMileage);
        ll_todayOilConsumption = (LinearLayout) mView.findViewById(R.id.ll_todayOilConsumption);
        iv_carPlate = (ImageView) mView.findViewById(R.id.iv_carPlate);
        tv_carPlate = (TextView) mView.findViewById(R.id.tv_carPlate);
        topLayout = (LinearLayout) mView.findViewById(R.id.topLayout);
        carLayout = (RelativeLayout) mView.findViewById(R.id.carLayout);
        iv_addCar = (ImageView) mView.findViewById(R.id.iv_addCar);
        ll_haveCar = (LinearLayout) mView.findViewById(R.id.ll_haveCar);
        tv_addCar = (TextView) mView.findViewById(R.id.tv_addCar);
        mileageValue = (TextView) mView.findViewById(R.id.mileageValue);
        mileageTitle = (TextView) mView.findViewById(R.id.mileageTitle);
        OilConsumptionValue = (TextView) mView.findViewById(R.id.OilConsumptionValue);
        OilConsumptionTitle = (TextView) mView.findViewById(R.id.OilConsumptionTitle);
        checkLayout = (RelativeLayout) mView.findViewById(R.id.checkLayout);
        driveLayout = (RelativeLayout) mView.findViewById(R.id.driveLayout);
        faultValue1 = (TextView) mView.findViewById(R.id.faultValue1);
        driveValue1 = (TextView) mView.findViewById(R.id.driveValue1);
        check = (TextView) mView.findViewById(R.id.check);
        drive = (TextView) mView.findViewById(R.id.drive);
        iv_sos = (ImageView) mView.findViewById(R.id.iv_sos);
        iv_badstate = (ImageView) mView.findViewById(R.id.iv_badstate);
        iv_gps = (ImageView) mView.findViewById(R.id.iv_gps);
        iv_v = (Button) mView.findViewById(R.id.iv_v);

        tv_carcontroller = (TextView) mView.findViewById(R.id.tv_carcontroller);
        // The listener field is read when the tap happens, not when the handler is attached.
        // setOnDisplayCarViewListener can therefore come after construction, as long as it
        // precedes the first tap.
        tv_carcontroller.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDisplayCarViewListener.onTvCarControllerClick(v);
            }
        });
        // Attached even in the add-car state. showTrack then reads mCarData, which stays null
        // until a car has been stored.
        ll_todayMileage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showTrack();
            }
        });
        ll_todayOilConsumption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        iv_part1 = (ImageView) mView.findViewById(R.id.iv_part1);
        iv_part2 = (ImageView) mView.findViewById(R.id.iv_part2);
        iv_part3 = (ImageView) mView.findViewById(R.id.iv_part3);
        iv_part4 = (ImageView) mView.findViewById(R.id.iv_part4);
        iv_part5 = (ImageView) mView.findViewById(R.id.iv_part5);
        iv_part6 = (ImageView) mView.findViewById(R.id.iv_part6);
        iv_part7 = (ImageView) mView.findViewById(R.id.iv_part7);
        iv_elec = (ImageView) mView.findViewById(R.id.iv_elec);
        iv_oil = (ImageView) mView.findViewById(R.id.iv_oil);
        // An anonymous HashMap subclass filled by an instance initializer. It reads the view
        // fields as they are at this moment, so the lookups above must run first.
        imageViews = new HashMap<String, ImageView>() {
            {
                put("0", iv_part1);
                put("1", iv_part2);
                put("2", iv_part3);
                put("3", iv_part4);
                put("4", iv_part5);
                put("5", iv_part6);
                put("6", iv_part7);
                put("7", iv_elec);//电瓶
                put("8", iv_oil);//油箱
            }
        };

    }


    /**
     * Opens the track list with the stored car's id and plate, the logged-in user's id and the
     * marker "map" in the extras bundle. The account data must be available from
     * ProjectionApplication.
     */
    void showTrack() {
        Intent intent = new Intent(mContext, CarTrackListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("carid", mCarData.getId());
        bundle.putString("carplate", mCarData.getPlateNumber());
        bundle.putString("userid", ProjectionApplication.getInstance().getAccountData().getUserId());
        bundle.putString("from", "map");
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    public void showSOS() {
        // isShown also checks ancestors, so the icon is still set VISIBLE when a parent is hidden.
        // Hiding happens only in sosUpdate or after a successful cancelSos.
        if (!iv_sos.isShown()) {
            iv_sos.setVisibility(View.VISIBLE);
        }
    }

    public void showCarControlButton() {
        // Asks the server whether carId has ability 33 and shows or hides the controller text from
        // the reply. initData never calls it, so the caller must run it after carId has been set.
        QueryCarHaveAbilityRequest request = new QueryCarHaveAbilityRequest();
        request.setCarId(carId);
        request.setAbility(33);
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // A reply containing an HTML page is dropped without touching the view, so it is
                // never handed to Gson.
                if (content.contains("<!DOCTYPE html")) {

                } else {
                    QueryCarHaveAbilityResponse mCarHaveAbilityResponse = ProjectionApplication.getGson().fromJson(content, QueryCarHaveAbilityResponse.class);
                    if (mCarHaveAbilityResponse != null && mCarHaveAbilityResponse.getResultCode() != null) {
                        if ("100".equals(mCarHaveAbilityResponse.getResultCode())) {
                            // getIs is compared with the string "true", and any other value hides
                            // the text and notifies the listener. Showing it sends no listener
                            // call. INVISIBLE keeps the text's space in the layout.
                            if (mCarHaveAbilityResponse.getIs().equals("true")) {
                                tv_carcontroller.setVisibility(View.VISIBLE);
                            } else {
                                tv_carcontroller.setVisibility(View.INVISIBLE);
                                onDisplayCarViewListener.onCarControllerShow(false);
                            }
                        } else {
                            // Other result codes go with the server message to ErrorPrompt and
                            // leave visibility as it was.
                            ErrorPrompt.showErrorPrompt(mCarHaveAbilityResponse.getResultCode(),
                                    mCarHaveAbilityResponse.getErrorMessage());
                        }

                    } else {
                        // Reached when Gson yields null or the reply has no result code.
                        ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    }
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                LogUtils.d(TAG, "onFailure = " + strMsg);
            }

            @Override
            public void onFinish() {
                LogUtils.d(TAG, "onFinish");

                super.onFinish();
            }
        });
    }

    /**
     * Shows the warning icon when any state matches its warning value.
     *
     * @param mControlStateList
     */
    public void initExceptionData(List<CarControlStateData> mControlStateList) {
        // Stays false unless some state matches its warning value, and the first match ends the
        // scan.
        boolean isShowWarning = false;
        if (mControlStateList != null && mControlStateList.size() > 0) {
            // state type -> value that counts as a warning
            Map<String, String> waringFilter = new HashMap<String, String>() {
                {
                    put("2", "0");
                    put("0", "1");
                    put("3", "1");
                    put("9", "1");
                    put("10", "1");
                    put("4", "1");
                    put("11", "0");
                }
            };
            if (mControlStateList != null && mControlStateList.size() > 0) {
                for (int i = 0; i < mControlStateList.size(); i++) {
                    String currentType = mControlStateList.get(i).getType();
                    String currentValue = mControlStateList.get(i).getValue();
                    // Types missing from the filter give null and are skipped, so they never raise
                    // the warning. Example: for entries (type "3", value "0") then (type "2",
                    // value "0"), the first has filter "1" and fails, the second has filter "0"
                    // and matches, so the icon is shown.
                    String filterValue = waringFilter.get(currentType);

                    if (filterValue != null) {
                        if (filterValue.equals(currentValue)) {
                            isShowWarning = true;
                            break;
                        }
                    }
                }
            }
            if (isShowWarning) {
                iv_badstate.setVisibility(View.VISIBLE);
            } else {
                iv_badstate.setVisibility(View.GONE);
            }
        } else {
            // A null or empty list hides the warning icon.
            iv_badstate.setVisibility(View.GONE);
        }

    }

    public QueryCarAbilityResponse getQueryCarAbilityResponse() {
        return queryCarAbilityResponse;
    }

    public void setQueryCarAbilityResponse(QueryCarAbilityResponse queryCarAbilityResponse) {
        this.queryCarAbilityResponse = queryCarAbilityResponse;
    }

    /**
     * Puts the fault tile back to the placeholder: "--" with gray text and a gray border.
     * getCarFaultData calls it on failure and on every reply it cannot use.
     */
    public void initCarFault() {
        faultValue1.setText("--");
        faultValue1.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
        checkLayout.setBackgroundResource(R.drawable.big_corner_gray);
        check.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
    }

    /**
     * Puts today's oil and mileage values and the drive-score tile back to "--" with the gray
     * style. getDriveAnalyzeData calls it on failure and on every reply it cannot use.
     */
    public void initDriveAnalyze() {
        OilConsumptionValue.setText("--");
        mileageValue.setText("--");
        driveValue1.setText("--");
        driveValue1.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
        drive.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
        driveLayout.setBackgroundResource(R.drawable.big_corner_gray);
    }

    /**
     * update状态(车辆静态图片)
     *
     * @param controlStates
     */
    public void updateVehicleImg(List<CarControlStateData> controlStates) {
        // CarImgUtil 读取 car_module 的 BodyState（字段与 CarControlStateData 相同），按 JSON 转换
        List<BodyState> bodyStates = controlStates == null ? null : new Gson().<List<BodyState>>fromJson(
                new Gson().toJson(controlStates), new TypeToken<List<BodyState>>() { }.getType());
        // Nothing is drawn when the car has no icon. Otherwise the last path segment picks the
        // category: "x/truck" splits to a last element "truck" and uses CATEGORY_TRUCK, while
        // "truck/big" ends in "big" and uses CATEGORY_CAR. An icon with a null path also uses
        // CATEGORY_CAR.
        if (mCarData.getIcon() != null) {
            String backString = mCarData.getIcon().getPath();
            if (backString != null) {
                String str[] = backString.split("/");
                if (str[str.length - 1].equals("truck")) {
                    // A non-empty list goes to updateVehicleImgFromHttp. A null list goes to
                    // updateVehicleImg with null body states, and an empty list goes there with an
                    // empty one.
                    if (controlStates != null && controlStates.size() > 0) {
                        CarImgUtil.getInstance().updateVehicleImgFromHttp(mContext, CarImgUtil.CATEGORY_TRUCK, bodyStates, imageViews);
                    } else {
                        CarImgUtil.getInstance().updateVehicleImg(mContext, CarImgUtil.CATEGORY_TRUCK, bodyStates, imageViews);
                    }
                } else {
                    if (controlStates != null && controlStates.size() > 0) {
                        CarImgUtil.getInstance().updateVehicleImgFromHttp(mContext, CarImgUtil.CATEGORY_CAR, bodyStates, imageViews);
                    } else {
                        CarImgUtil.getInstance().updateVehicleImg(mContext, CarImgUtil.CATEGORY_CAR, bodyStates, imageViews);
                    }
                }
            } else {
                if (controlStates != null && controlStates.size() > 0) {
                    CarImgUtil.getInstance().updateVehicleImgFromHttp(mContext, CarImgUtil.CATEGORY_CAR, bodyStates, imageViews);
                } else {
                    CarImgUtil.getInstance().updateVehicleImg(mContext, CarImgUtil.CATEGORY_CAR, bodyStates, imageViews);
                }
            }
        }
    }

    /**
     * Entry point for the panel: it stores the car when data has an id, then rebuilds the whole
     * panel for the add-car or have-car state. Passing null, or data with a null id, redraws the
     * last stored car, or the add-car state if none was ever stored.
     */
    public void initData(CarData data) {
        if (data != null && data.getId() != null) {
            carId = data.getId();
            this.mCarData = data;
        }
        // carId is never null here, because it starts as "" and is only replaced by a non-null id.
        if (carId.isEmpty()) {
            tv_addCar.setVisibility(View.VISIBLE);
            iv_carPlate.setVisibility(View.INVISIBLE);
            tv_carPlate.setVisibility(View.INVISIBLE);
            iv_addCar.setVisibility(View.VISIBLE);
            ll_haveCar.setVisibility(View.GONE);
            iv_gps.setVisibility(View.GONE);
            iv_v.setVisibility(View.GONE);
            // Clears the have-car handlers so that taps left over from a previous car cannot fire
            // after switching back to add-car.
            iv_carPlate.setOnClickListener(null);
            tv_carPlate.setOnClickListener(null);
            tv_addCar.setOnClickListener(null);
            checkLayout.setOnClickListener(null);
            driveLayout.setOnClickListener(null);
            iv_addCar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDisplayCarViewListener.onAddCarClick();
                }
            });
            OilConsumptionValue.setText("--");
            mileageValue.setText("--");
            driveValue1.setText("--");
            faultValue1.setText("--");


            driveValue1.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
            drive.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
            driveLayout.setBackgroundResource(R.drawable.big_corner_gray);
            faultValue1.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
            checkLayout.setBackgroundResource(R.drawable.big_corner_gray);
            check.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
        } else {
            tv_addCar.setVisibility(View.GONE);
            iv_carPlate.setVisibility(View.VISIBLE);
            tv_carPlate.setVisibility(View.VISIBLE);
            tv_carPlate.setText(mCarData.getPlateNumber());

            iv_addCar.setVisibility(View.GONE);

            ll_haveCar.setVisibility(View.VISIBLE);
            iv_gps.setVisibility(View.VISIBLE);
            iv_v.setVisibility(View.VISIBLE);
            // SOS visibility follows the state list even when it is null, since sosUpdate handles
            // null itself, unlike the calls guarded further down.
            this.sosUpdate(mCarData.getControlStates());
            // Opens ControllerActivity for the stored car id. The handler reads mCarData at tap
            // time, so a later initData with another car changes the target.
            iv_badstate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent localIntent = new Intent(mContext, ControllerActivity.class);
                    localIntent.putExtra("carId", mCarData.getId());
                    mContext.startActivity(localIntent);
                }
            });
            iv_sos.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is built on every tap. Its positive button clears the alarm
                    // through cancelSos for the current carId and then dismisses; the negative
                    // button only dismisses.
                    commonTextAlertDialog = new CommonTextAlertDialog(mContext);
                    commonTextAlertDialog.setTitle(R.string.visitor_title);
                    commonTextAlertDialog.setMessage(R.string.cancelsos);
                    commonTextAlertDialog.setPositiveButton("立即取消", new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            cancelSos(carId);
                            commonTextAlertDialog.dismiss();
                        }
                    });
                    commonTextAlertDialog.setNegativeButton("暂不取消", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commonTextAlertDialog.dismiss();
                        }
                    });
                }
            });
            if (mCarData.getBrandLogo() != null) {
                ImageLoaderUtils.getInstance().displayImage(mCarData.getBrandLogo(), iv_carPlate, ImageLoaderUtils.getInstance().getDefaultUserOptions());
            }
            // GPS, battery, body image and warning are refreshed only when a state list exists.
            // With a null list, those widgets keep what the previous car set.
            if (mCarData.getControlStates() != null) {
                this.updateGPS(mCarData.getControlStates());
                this.updateVoltage(mCarData.getControlStates());
                updateVehicleImg(mCarData.getControlStates());
                initExceptionData(mCarData.getControlStates());
            }
            checkLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDisplayCarViewListener.onCheckLayoutClick(v, DisplayCarView.this);
                }
            });
            // The tag carries the function enum, so onCheckLayoutClick can tell the two tiles
            // apart from the view alone, since both tiles call the same listener method.
            checkLayout.setTag(BaseRole.FUNCTION_ENUM.CarTroubleCheck);

            driveLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDisplayCarViewListener.onCheckLayoutClick(v, DisplayCarView.this);
                }
            });

            driveLayout.setTag(BaseRole.FUNCTION_ENUM.DriveBehaviourAnalysis);

            // In this branch carId is non-empty, so the check always passes. It starts the drive
            // statistics, fault count and ability requests, each of which updates only its own
            // part of the panel.
            if (carId != null && !carId.equals("")) {
                getDriveAnalyzeData();
                getCarFaultData();
                getCarAbility();
            }

            // One listener is shared by the logo, the plate text and the car area. It forwards the
            // abilities and the car held at tap time to onCarClick.
            if (mCarData != null) {
                OnClickListener listener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDisplayCarViewListener.onCarClick(queryCarAbilityResponse, mCarData);
                    }
                };
                iv_carPlate.setOnClickListener(listener);
                tv_carPlate.setOnClickListener(listener);
                ll_haveCar.setOnClickListener(listener);
                ll_haveCar.setOnClickListener(listener);

            }
        }
    }

    /**
     * Only the first entry of type "14" decides: value "1" sets the highlighted GPS icon, any
     * other value the grey one, and the method returns. A list without such an entry leaves the
     * icon unchanged, while a null or empty list sets it grey.
     */
    public void updateGPS(List<CarControlStateData> controlStates) {
        if (controlStates != null && (controlStates == null || controlStates.size() != 0)) {
            for (CarControlStateData cd : controlStates) {
                String gps = cd.getType();
                if (gps.equals("14")) {
                    String bt = cd.getValue();
                    if (bt.equals("1")) {
                        // Context.getDrawable exists from API 21 (Lollipop), so older devices go
                        // through Resources.getDrawable instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                            iv_gps.setBackground(mContext.getDrawable(R.drawable.icon_gps_hightlight));
                        } else {
                            iv_gps.setBackground(mContext.getResources().getDrawable(R.drawable.icon_gps_hightlight));
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                            iv_gps.setBackground(mContext.getDrawable(R.drawable.icon_gps_grey));
                        } else {
                            iv_gps.setBackground(mContext.getResources().getDrawable(R.drawable.icon_gps_grey));
                        }
                    }
                    return;
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                iv_gps.setBackground(mContext.getDrawable(R.drawable.icon_gps_grey));
            } else {
                iv_gps.setBackground(mContext.getResources().getDrawable(R.drawable.icon_gps_grey));
            }
        }
    }

    // 更新电瓶电压状态
    public void updateVoltage(List<CarControlStateData> controlStates) {
        // Walks the list in order. Each entry before the first type "15" sets the grey battery
        // icon with empty text; that entry then overwrites this with its value and the highlighted
        // icon and stops. With no such entry, or a null or empty list, the result is grey with
        // empty text.
        if (controlStates != null && (controlStates == null || controlStates.size() != 0)) {
            for (CarControlStateData cd : controlStates) {
                String version = cd.getType();
                if (version.equals("15")) {
                    StringBuilder sb = new StringBuilder();
                    // The value must parse as a number. parseDouble throws NumberFormatException
                    // for text such as "n/a" or "" and NullPointerException for null, and neither
                    // is caught here.
                    Double dValue = Double.parseDouble(cd.getValue());
                    // Rounds to one decimal in the default locale, so "12.46" becomes "12.5V". In
                    // locales with a decimal comma it reads "12,5V".
                    String s1 = String.format("%.1f", dValue);
                    sb.append(s1).append("V");
                    iv_v.setText(sb.toString());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        iv_v.setBackground(mContext.getDrawable(R.drawable.icon_battery_hightlight));
                    } else {
                        iv_v.setBackground(mContext.getResources().getDrawable(R.drawable.icon_battery_hightlight));
                    }
                    return;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        iv_v.setBackground(mContext.getDrawable(R.drawable.icon_battery_grey));
                    } else {
                        iv_v.setBackground(mContext.getResources().getDrawable(R.drawable.icon_battery_grey));
                    }
                    iv_v.setText("");
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                iv_v.setBackground(mContext.getDrawable(R.drawable.icon_battery_grey));
            } else {
                iv_v.setBackground(mContext.getResources().getDrawable(R.drawable.icon_battery_grey));
            }
            iv_v.setText("");
        }
    }

    /**
     * The first entry of type "7" decides: value "1" shows the SOS icon, anything else hides it,
     * and the scan ends. Example: entries of type "3" and then type "7" with value "0" hide the
     * icon. With no type "7" entry the icon is unchanged, and a null or empty list hides it.
     */
    public void sosUpdate(List<CarControlStateData> controlStates) {
        if (controlStates != null && controlStates.size() > 0) {
            for (int i = 0; i < controlStates.size(); ++i) {
                if (controlStates.get(i).getType().equals("7")) {
                    if (controlStates.get(i).getValue().equals("1")) {
                        iv_sos.setVisibility(View.VISIBLE);
                        return;
                    }
                    iv_sos.setVisibility(View.INVISIBLE);
                    return;
                }

            }
        } else {
            iv_sos.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends the clear-alarm request for the given car and hides the SOS icon only on result code
     * "100". Failures, HTML replies and other codes leave the icon as it was, so the user can tap
     * again.
     */
    private void cancelSos(String carId) {
        ClearSosAlarmRequest request = new ClearSosAlarmRequest();
        request.setCarId(carId);

        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtils.e(TAG, "requestAddView onSuccess = " + content);
                if (content.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                } else {
                    ClearSosAlarmResponse mClearSosAlarmResponse = ProjectionApplication.getGson().fromJson(content, ClearSosAlarmResponse.class);
                    if (mClearSosAlarmResponse != null && mClearSosAlarmResponse.getResultCode() != null) {
                        if ("100".equals(mClearSosAlarmResponse.getResultCode())) {
                            iv_sos.setVisibility(View.INVISIBLE);
                        } else {
                            ErrorPrompt.showErrorPrompt(mClearSosAlarmResponse.getResultCode(), mClearSosAlarmResponse.getErrorMessage());
                        }

                    } else {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    }

                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                LogUtils.d(TAG, "onFailure = " + strMsg);
            }

            @Override
            public void onFinish() {
                LogUtils.d(TAG, "onFinish");

                super.onFinish();
            }
        });
    }

    /**
     * Fetches the car's ability set and stores it only on result code "100". Any other outcome
     * keeps the previous value of queryCarAbilityResponse.
     */
    void getCarAbility() {
        QueryCarAbilityRequest request = new QueryCarAbilityRequest();
        request.setCarId(carId);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                if (content.contains("<!DOCTYPE html")) {
                    return;
                }
                // This local variable shadows the field of the same name, and
                // setQueryCarAbilityResponse is what writes the field.
                QueryCarAbilityResponse queryCarAbilityResponse = ProjectionApplication.getGson().fromJson(content, QueryCarAbilityResponse.class);
                if (queryCarAbilityResponse != null && queryCarAbilityResponse.getResultCode() != null) {
                    if ("100".equals(queryCarAbilityResponse.getResultCode())) {
                        setQueryCarAbilityResponse(queryCarAbilityResponse);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null) {
                    mProgDialog.cancel();
                }
            }
        });

    }

    /**
     * 查询最新故障记录
     */
    public void getCarFaultData() {
        // Skipped entirely without a network connection, which leaves the fault tile as it was
        // instead of resetting it.
        if (NetWorkUtils.isNetworkAvailable(mContext)) {
            QueryCarFaultRecordLatestRequest mQueryCarFaultRecordLatestRequest = new QueryCarFaultRecordLatestRequest();
            mQueryCarFaultRecordLatestRequest.setUserId(ProjectionApplication.getInstance().getAccountData().getUserId());
            mQueryCarFaultRecordLatestRequest.setCarId(carId);
            LmkjHttpUtil.post(mQueryCarFaultRecordLatestRequest, new LmkjHttpCallBack() {
                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    initCarFault();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (mProgDialog != null) {
                        mProgDialog.cancel();
                    }
                }

                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    // An HTML reply leaves the tile unchanged, whereas a failure or an unusable
                    // reply resets it through initCarFault.
                    if (content.contains("<!DOCTYPE html")) {

                    } else {
                        QueryCarFaultRecordLatestResponse mQueryCarFaultRecordLatestResponse = ProjectionApplication.getGson().fromJson(content, QueryCarFaultRecordLatestResponse.class);
                        if (mQueryCarFaultRecordLatestResponse != null && mQueryCarFaultRecordLatestResponse.getResultCode() != null) {
                            if ("100".equals(mQueryCarFaultRecordLatestResponse.getResultCode())) {
                                // The count is compared as text. "0" is shown in the body color,
                                // while any other non-empty count, for example "3", turns the
                                // number, border and label red.
                                String backCount = mQueryCarFaultRecordLatestResponse.getCount();
                                if (backCount != null && !backCount.isEmpty()) {
                                    faultValue1.setText(backCount);
                                    if (!"0".equals(backCount)) {
                                        faultValue1.setTextColor(mContext.getResources().getColor(R.color.red));
                                        checkLayout.setBackgroundResource(R.drawable.big_corner_red);
                                        check.setTextColor(mContext.getResources().getColor(R.color.red));
                                    } else {
                                        faultValue1.setTextColor(mContext.getResources().getColor(R.color.body));
                                        checkLayout.setBackgroundResource(R.drawable.big_corner_body);
                                        check.setTextColor(mContext.getResources().getColor(R.color.body));
                                    }
                                } else {
                                    initCarFault();
                                }

                            } else {
                                initCarFault();
                            }
                        } else {
                            initCarFault();
                        }

                    }
                }
            });

        }
    }

    /**
     * 查询当前行驶里程油耗等信息
     */
    private void getDriveAnalyzeData() {
        // Without a network no request is sent, and the tiles keep what they showed before.
        if (NetWorkUtils.isNetworkAvailable(mContext)) {
            String beginDateStr = "";
            String endDateStr = "";
            // Both bounds come from the same Date, so the request covers the current local
            // calendar day from 00:00:00 to 23:59:59, with the date part formatted by
            // DateTimeUtils as yyyy-MM-dd.
            Date date = new Date();
            beginDateStr = DateTimeUtils.getStringByDate(date, "yyyy-MM-dd");
            beginDateStr += " 00:00:00";
            endDateStr += DateTimeUtils.getStringByDate(date, "yyyy-MM-dd");
            endDateStr += " 23:59:59";
            DrivingStatisticsRequest mDrivingStatisticsRequest = new DrivingStatisticsRequest();
            mDrivingStatisticsRequest.setUserId(ProjectionApplication.getInstance().getAccountData().getUserId());
            mDrivingStatisticsRequest.setCarId(carId);
            mDrivingStatisticsRequest.setBeginTime(beginDateStr);
            mDrivingStatisticsRequest.setEndTime(endDateStr);
            LmkjHttpUtil.post(mDrivingStatisticsRequest, new LmkjHttpCallBack() {
                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    initDriveAnalyze();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (mProgDialog != null) {
                        mProgDialog.cancel();
                    }
                }

                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    // An HTML reply leaves all three tiles unchanged, unlike a failure, which
                    // resets them.
                    if (content.contains("<!DOCTYPE html")) {
                    } else {
                        DrivingStatisticsResponse mDrivingStatisticsResponse = ProjectionApplication.getGson().fromJson(content, DrivingStatisticsResponse.class);
                        if (mDrivingStatisticsResponse != null && mDrivingStatisticsResponse.getResultCode() != null) {
                            if ("100".equals(mDrivingStatisticsResponse.getResultCode())) {
                                String backActualOil = mDrivingStatisticsResponse.getActualOil();
                                String backtotalmileage = mDrivingStatisticsResponse.getTotalMiles();
                                String backdriveScore = mDrivingStatisticsResponse.getTotalScore();
                                // Each of the three values falls back to "--" on its own, so a
                                // reply with mileage but no oil figure still shows the mileage.
                                if (backActualOil != null && !backActualOil.isEmpty()) {
                                    OilConsumptionValue.setText(backActualOil);
                                } else {
                                    OilConsumptionValue.setText("--");
                                }
                                if (backtotalmileage != null && !backtotalmileage.isEmpty()) {
                                    mileageValue.setText(backtotalmileage);
                                } else {
                                    mileageValue.setText("--");
                                }
                                // Only the score changes the tile style: a score switches it to
                                // the body color, and a missing score returns it to gray.
                                if (backdriveScore != null && !backdriveScore.isEmpty()) {
                                    driveValue1.setText(backdriveScore);
                                    driveValue1.setTextColor(mContext.getResources().getColor(R.color.body));
                                    drive.setTextColor(mContext.getResources().getColor(R.color.body));
                                    driveLayout.setBackgroundResource(R.drawable.big_corner_body);
                                } else {
                                    driveValue1.setText("--");
                                    driveValue1.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
                                    drive.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
                                    driveLayout.setBackgroundResource(R.drawable.big_corner_gray);
                                }

                            } else {
                                initDriveAnalyze();
                            }
                        } else {
                            initDriveAnalyze();
                        }

                    }
                }
            });

        }
    }

    /**
     * Callbacks through which the panel hands taps and the controller-visibility result to its
     * host. DisplayCarView calls them without a null check, so a listener must be set before any
     * of them can fire.
     */
    public interface OnDisplayCarViewListener {
        void onAddCarClick();

        void onCheckLayoutClick(View v, DisplayCarView displayCarView);

        void onTvCarControllerClick(View v);

        void onCarClick(QueryCarAbilityResponse queryCarAbilityResponse, CarData carData);

        void onCarControllerShow(boolean isShow);
    }
}
