/*
 * Connects a CarMapActivity to its inflated layout. The constructor looks up each view by resource
 * id and writes it into the activity's fields, checking the class where a specific widget type is
 * expected. It also attaches click listeners that forward to the activity's handler methods. Each
 * clickable view is kept in a private field here, so that unbind can later detach every listener
 * it attached and drop both the activity's view fields and its own references. The binding must be
 * built on the UI thread after the activity's content is in place. unbind may be called only once;
 * a second call throws.
 */
package cn.melsavan.icfw.car_module.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.car_module.mvp.ui.view.PoiSearch.NaviPoiSearchLayout;

import com.baidu.mapapi.map.MapView;

public class CarMapActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set by the constructor and set back to null by unbind, which treats that
   * null as its already-unbound marker.
   */
  private CarMapActivity target;

  /**
   * One field per view that got a click listener. The listeners capture target, so unbind needs
   * these references to detach them, including for title_info, for which the activity has no field
   * at all.
   */
  private View iv_right1View;
  private View iv_right2View;
  private View ib_backView;
  private View btn_start_trackView;
  private View btn_personView;
  private View btn_traffic_modeView;
  /**
   * Holds the title_info view, not the TextView stored in target.title; only this one carries a
   * listener.
   */
  private View titleView;
  private View btn_navigationView;
  private View btn_drive_recordView;
  private View btn_realTimeView;
  private View btn_findCarView;
  private View btn_drive_dataView;
  private View btn_stopView;
  private View btn_history_trackView;
  private View btn_achievementView;
  private View btn_fence_modeView;
  private View btn_car_faultView;
  private View btn_drive_scoreView;
  private View btn_park_listView;
  private View maintainLayoutView;
  private View insuranceLayoutView;
  private View annualLayoutView;
  private View billLayoutView;

  /**
   * Uses the window's decor view as the lookup root, so every id below must exist somewhere in the
   * whole window hierarchy; before the content view is set, the lookups find nothing and the first
   * one throws.
   */
  @UiThread
  public CarMapActivity_ViewBinding(CarMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order. If an id is missing from source or a view has the wrong class, the
   * lookup throws IllegalStateException with the description string in its message, and everything
   * bound before that point stays set on target; for example, a layout lacking btn_stop keeps the
   * fields and listeners up to btn_drive_data and gets none after it.
   */
  @UiThread
  public CarMapActivity_ViewBinding(final CarMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the class check in one step; the view found must
    // be an instance of MapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    // Views with both a field and a handler are looked up once and then cast, so the field and the
    // listener refer to the same object; the description names both so an error points at either
    // use.
    view = Utils.findRequiredView(source, R.id.iv_right1, "field 'iv_right1' and method 'onMoreClick'");
    target.iv_right1 = Utils.castView(view, R.id.iv_right1, "field 'iv_right1'", ImageView.class);
    iv_right1View = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // through a posted runnable, so a second click delivered before that runnable runs is ignored,
    // even on a different button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures target, which is why unbind must remove it; otherwise the view
        // would keep the activity reachable.
        target.onMoreClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right2, "field 'iv_right2' and method 'onKefuClick'");
    target.iv_right2 = Utils.castView(view, R.id.iv_right2, "field 'iv_right2'", ImageView.class);
    iv_right2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKefuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onBackClick'");
    // ib_back is stored without castView, so the activity's field only needs to accept a plain
    // View; btn_start_track, btn_person and btn_traffic_mode are bound the same way.
    target.ib_back = view;
    ib_backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_track, "field 'btn_start_track' and method 'onStartTrackClick'");
    target.btn_start_track = view;
    btn_start_trackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTrackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_person, "field 'btn_person' and method 'onChangeModeClick'");
    target.btn_person = view;
    btn_personView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeModeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_traffic_mode, "field 'btn_traffic_mode' and method 'onTrafficClick'");
    target.btn_traffic_mode = view;
    btn_traffic_modeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrafficClick(p0);
      }
    });
    // Views with no handler are bound by field only and get no private reference, since unbind has
    // no listener to remove from them.
    target.tv_car_fault_number = Utils.findRequiredViewAsType(source, R.id.tv_car_fault_number, "field 'tv_car_fault_number'", TextView.class);
    target.tv_drive_score = Utils.findRequiredViewAsType(source, R.id.tv_drive_score, "field 'tv_drive_score'", TextView.class);
    // onTitleClick is bound to title_info (the plate and its switch-car word), as its @OnClick says.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The description names only the method because no activity field receives this view;
    // titleView is the sole reference used to detach its listener.
    view = Utils.findRequiredView(source, R.id.title_info, "method 'onTitleClick'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.oil = Utils.findRequiredViewAsType(source, R.id.oil, "field 'oil'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.owner = Utils.findRequiredViewAsType(source, R.id.owner, "field 'owner'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.tv_maintainDayValue = Utils.findRequiredViewAsType(source, R.id.tv_maintainDayValue, "field 'tv_maintainDayValue'", TextView.class);
    target.tv_insuranceDayValue = Utils.findRequiredViewAsType(source, R.id.tv_insuranceDayValue, "field 'tv_insuranceDayValue'", TextView.class);
    target.tv_annualDayValue = Utils.findRequiredViewAsType(source, R.id.tv_annualDayValue, "field 'tv_annualDayValue'", TextView.class);
    target.tv_billAmountValue = Utils.findRequiredViewAsType(source, R.id.tv_billAmountValue, "field 'tv_billAmountValue'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // From here the buttons are cast to Button, so a layout that puts another widget class under
    // one of these ids fails at castView during binding rather than at first use.
    view = Utils.findRequiredView(source, R.id.btn_navigation, "field 'btn_navigation' and method 'onNaviClick'");
    target.btn_navigation = Utils.castView(view, R.id.btn_navigation, "field 'btn_navigation'", Button.class);
    btn_navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNaviClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_drive_record, "field 'btn_drive_record' and method 'onDriveRecordClick'");
    target.btn_drive_record = Utils.castView(view, R.id.btn_drive_record, "field 'btn_drive_record'", Button.class);
    btn_drive_recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDriveRecordClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_realTime, "field 'btn_realTime' and method 'onRealTimeClick'");
    target.btn_realTime = Utils.castView(view, R.id.btn_realTime, "field 'btn_realTime'", Button.class);
    btn_realTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRealTimeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_findCar, "field 'btn_findCar' and method 'onFindCarClick'");
    target.btn_findCar = Utils.castView(view, R.id.btn_findCar, "field 'btn_findCar'", Button.class);
    btn_findCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindCarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_drive_data, "field 'btn_drive_data' and method 'onDriveDataClick'");
    target.btn_drive_data = Utils.castView(view, R.id.btn_drive_data, "field 'btn_drive_data'", Button.class);
    btn_drive_dataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDriveDataClick(p0);
      }
    });
    // The btn_stop id is wired to onParkingPointClick; field and handler names differ here, so
    // trace this button by its id.
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btn_stop' and method 'onParkingPointClick'");
    target.btn_stop = Utils.castView(view, R.id.btn_stop, "field 'btn_stop'", Button.class);
    btn_stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParkingPointClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_history_track, "field 'btn_history_track' and method 'onHistoryTrackClick'");
    target.btn_history_track = Utils.castView(view, R.id.btn_history_track, "field 'btn_history_track'", Button.class);
    btn_history_trackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryTrackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_achievement, "field 'btn_achievement' and method 'onDriveAchiClick'");
    target.btn_achievement = Utils.castView(view, R.id.btn_achievement, "field 'btn_achievement'", Button.class);
    btn_achievementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDriveAchiClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fence_mode, "field 'btn_fence_mode' and method 'onFenceClick'");
    target.btn_fence_mode = Utils.castView(view, R.id.btn_fence_mode, "field 'btn_fence_mode'", Button.class);
    btn_fence_modeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFenceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_fault, "field 'btn_car_fault' and method 'onCarFaultClick'");
    target.btn_car_fault = Utils.castView(view, R.id.btn_car_fault, "field 'btn_car_fault'", Button.class);
    btn_car_faultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarFaultClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_drive_score, "field 'btn_drive_score' and method 'onDriveScoreClick'");
    target.btn_drive_score = Utils.castView(view, R.id.btn_drive_score, "field 'btn_drive_score'", Button.class);
    btn_drive_scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDriveScoreClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_park_list, "field 'btn_park_list' and method 'onParkingListClick'");
    target.btn_park_list = Utils.castView(view, R.id.btn_park_list, "field 'btn_park_list'", Button.class);
    btn_park_listView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParkingListClick(p0);
      }
    });
    // The four summary layouts are cast to LinearLayout and take clicks as a whole; the tv_*Value
    // TextViews bound earlier have no listeners of their own.
    view = Utils.findRequiredView(source, R.id.maintainLayout, "field 'maintainLayout' and method 'onMaintainClick'");
    target.maintainLayout = Utils.castView(view, R.id.maintainLayout, "field 'maintainLayout'", LinearLayout.class);
    maintainLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaintainClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insuranceLayout, "field 'insuranceLayout' and method 'onInsuranceClick'");
    target.insuranceLayout = Utils.castView(view, R.id.insuranceLayout, "field 'insuranceLayout'", LinearLayout.class);
    insuranceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInsuranceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.annualLayout, "field 'annualLayout' and method 'onAnnualClick'");
    target.annualLayout = Utils.castView(view, R.id.annualLayout, "field 'annualLayout'", LinearLayout.class);
    annualLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnnualClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.billLayout, "field 'billLayout' and method 'onBillClick'");
    target.billLayout = Utils.castView(view, R.id.billLayout, "field 'billLayout'", LinearLayout.class);
    billLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBillClick(p0);
      }
    });
    // These containers and naviLayout get no listener; naviLayout must be an instance of
    // NaviPoiSearchLayout or the constructor throws at this last step.
    target.rl_carInfo = Utils.findRequiredViewAsType(source, R.id.rl_carInfo, "field 'rl_carInfo'", RelativeLayout.class);
    target.rl_realTime = Utils.findRequiredViewAsType(source, R.id.rl_realTime, "field 'rl_realTime'", RelativeLayout.class);
    target.rl_track_info = Utils.findRequiredViewAsType(source, R.id.rl_track_info, "field 'rl_track_info'", RelativeLayout.class);
    target.rl_car_fault = Utils.findRequiredViewAsType(source, R.id.rl_car_fault, "field 'rl_car_fault'", RelativeLayout.class);
    target.rl_drive_score = Utils.findRequiredViewAsType(source, R.id.rl_drive_score, "field 'rl_drive_score'", RelativeLayout.class);
    target.naviLayout = Utils.findRequiredViewAsType(source, R.id.naviLayout, "field 'naviLayout'", NaviPoiSearchLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its hold on the views; handler code that runs after
    // unbind will find null in all of these.
    target.mapView = null;
    target.iv_right1 = null;
    target.iv_right2 = null;
    target.ib_back = null;
    target.btn_start_track = null;
    target.btn_person = null;
    target.btn_traffic_mode = null;
    target.tv_car_fault_number = null;
    target.tv_drive_score = null;
    target.title = null;
    target.address = null;
    target.oil = null;
    target.distance = null;
    target.owner = null;
    target.phone = null;
    target.tv_maintainDayValue = null;
    target.tv_insuranceDayValue = null;
    target.tv_annualDayValue = null;
    target.tv_billAmountValue = null;
    target.state = null;
    target.speed = null;
    target.time = null;
    target.btn_navigation = null;
    target.btn_drive_record = null;
    target.btn_realTime = null;
    target.btn_findCar = null;
    target.btn_drive_data = null;
    target.btn_stop = null;
    target.btn_history_track = null;
    target.btn_achievement = null;
    target.btn_fence_mode = null;
    target.btn_car_fault = null;
    target.btn_drive_score = null;
    target.btn_park_list = null;
    target.maintainLayout = null;
    target.insuranceLayout = null;
    target.annualLayout = null;
    target.billLayout = null;
    target.rl_carInfo = null;
    target.rl_realTime = null;
    target.rl_track_info = null;
    target.rl_car_fault = null;
    target.rl_drive_score = null;
    target.naviLayout = null;

    // Listeners are removed through the private references rather than target's fields, which were
    // just nulled and never included title_info.
    iv_right1View.setOnClickListener(null);
    iv_right1View = null;
    iv_right2View.setOnClickListener(null);
    iv_right2View = null;
    ib_backView.setOnClickListener(null);
    ib_backView = null;
    btn_start_trackView.setOnClickListener(null);
    btn_start_trackView = null;
    btn_personView.setOnClickListener(null);
    btn_personView = null;
    btn_traffic_modeView.setOnClickListener(null);
    btn_traffic_modeView = null;
    // This is the title_info view; the title TextView never had a listener, so clearing its field
    // above is all it needs.
    titleView.setOnClickListener(null);
    titleView = null;
    btn_navigationView.setOnClickListener(null);
    btn_navigationView = null;
    btn_drive_recordView.setOnClickListener(null);
    btn_drive_recordView = null;
    btn_realTimeView.setOnClickListener(null);
    btn_realTimeView = null;
    btn_findCarView.setOnClickListener(null);
    btn_findCarView = null;
    btn_drive_dataView.setOnClickListener(null);
    btn_drive_dataView = null;
    btn_stopView.setOnClickListener(null);
    btn_stopView = null;
    btn_history_trackView.setOnClickListener(null);
    btn_history_trackView = null;
    btn_achievementView.setOnClickListener(null);
    btn_achievementView = null;
    btn_fence_modeView.setOnClickListener(null);
    btn_fence_modeView = null;
    btn_car_faultView.setOnClickListener(null);
    btn_car_faultView = null;
    btn_drive_scoreView.setOnClickListener(null);
    btn_drive_scoreView = null;
    btn_park_listView.setOnClickListener(null);
    btn_park_listView = null;
    maintainLayoutView.setOnClickListener(null);
    maintainLayoutView = null;
    insuranceLayoutView.setOnClickListener(null);
    insuranceLayoutView = null;
    annualLayoutView.setOnClickListener(null);
    annualLayoutView = null;
    // After this no view keeps a listener from this binding, and this object holds no views or
    // activity.
    billLayoutView.setOnClickListener(null);
    billLayoutView = null;
  }
}
