/*
 * Wires HomeFragment to its inflated layout: the constructor looks up each view by id in the
 * source view, stores it on the fragment and attaches click listeners that forward to the
 * fragment's handler methods. Clickable views are also kept in private fields so that unbind can
 * detach their listeners. The constructor must run before unbind, and unbind may run only once,
 * after which this object holds no fragment.
 */
package cn.melsavan.icfw.home.mvp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.ui.FunctionGridView;

import com.baidu.mapapi.map.MapView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Holds the iv_right1 view so unbind can remove the listener set on it; the seven view fields
   * below do the same for their own clickable views.
   */
  private View view2131297201;

  private View view2131297004;

  private View view2131296545;

  private View view2131296531;

  private View view2131296509;

  private View view2131296515;

  private View view2131297994;

  private View view2131297202;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field and method only for that error message.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_right1, "field 'iv_right1' and method 'onMoreClick'");
    // castView checks that the found view is an ImageView and throws otherwise, so a layout type
    // change fails here rather than at first use.
    target.iv_right1 = Utils.castView(view, R.id.iv_right1, "field 'iv_right1'", ImageView.class);
    view2131297201 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending,
    // then doClick passes the clicked view on to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick(p0);
      }
    });
    target.rl_car_fault = Utils.findRequiredViewAsType(source, R.id.rl_car_fault, "field 'rl_car_fault'", RelativeLayout.class);
    target.rl_drive_score = Utils.findRequiredViewAsType(source, R.id.rl_drive_score, "field 'rl_drive_score'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onBackClick'");
    // ib_back is assigned as a plain View with no type check, unlike iv_right1 above.
    target.ib_back = view;
    view2131297004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_traffic_mode, "field 'btn_traffic_mode' and method 'onTrafficModeClick'");
    target.btn_traffic_mode = view;
    view2131296545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrafficModeClick(p0);
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.btn_person, "field 'btn_person' and method 'onChangeModeClick'");
    target.btn_person = view;
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeModeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_fault, "field 'btn_car_fault' and method 'onCarFaultClick'");
    target.btn_car_fault = Utils.castView(view, R.id.btn_car_fault, "field 'btn_car_fault'", Button.class);
    view2131296509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarFaultClick(p0);
      }
    });
    target.ll_services_grid = Utils.findRequiredViewAsType(source, R.id.ll_services_grid, "field 'll_services_grid'", FunctionGridView.class);
    target.lv_messageList = Utils.findRequiredViewAsType(source, R.id.lv_messageList, "field 'lv_messageList'", ListView.class);
    target.tv_car_fault_number = Utils.findRequiredViewAsType(source, R.id.tv_car_fault_number, "field 'tv_car_fault_number'", TextView.class);
    target.tv_drive_score = Utils.findRequiredViewAsType(source, R.id.tv_drive_score, "field 'tv_drive_score'", TextView.class);
    target.xianxing = Utils.findRequiredViewAsType(source, R.id.xianxing, "field 'xianxing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onTitleClick'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    view2131297994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick(p0);
      }
    });
    // iv_right2 gets only a listener and no fragment field, so unbind clears just its listener;
    // btn_drive_score below is handled the same way.
    view = Utils.findRequiredView(source, R.id.iv_right2, "method 'onKefuClick'");
    view2131297202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKefuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_drive_score, "method 'onDriveScoreClick'");
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDriveScoreClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the views be collected once the fragment's view is
    // gone.
    target.iv_right1 = null;
    target.rl_car_fault = null;
    target.rl_drive_score = null;
    target.ib_back = null;
    target.btn_traffic_mode = null;
    target.mapView = null;
    target.btn_person = null;
    target.btn_car_fault = null;
    target.ll_services_grid = null;
    target.lv_messageList = null;
    target.tv_car_fault_number = null;
    target.tv_drive_score = null;
    target.xianxing = null;
    target.title = null;

    // Removing each listener drops that listener's reference to the fragment before the stored
    // view is released.
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
    view2131297994.setOnClickListener(null);
    view2131297994 = null;
    view2131297202.setOnClickListener(null);
    view2131297202 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
  }
}
