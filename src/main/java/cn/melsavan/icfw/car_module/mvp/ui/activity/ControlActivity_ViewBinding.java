/*
 * Binds ControlActivity's view fields to views found by id under a root view, wires the SOS icon's
 * click to onSosClick, and undoes both in unbind. Every lookup is a required one, so a missing id
 * or a view of the wrong type fails at bind time, not at first use. Construction must come after
 * the layout is set, and unbind may run only once per binding.
 */
package cn.melsavan.icfw.car_module.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.car_module.mvp.ui.view.ControlGridView;

public class ControlActivity_ViewBinding implements Unbinder {
  private ControlActivity target;

  /**
   * Keeps the SOS view so unbind can remove the click listener it set.
   */
  private View view7f0903b8;

  @UiThread
  public ControlActivity_ViewBinding(ControlActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ControlActivity_ViewBinding(final ControlActivity target, View source) {
    this.target = target;

    View view;
    target.controlGridView = Utils.findRequiredViewAsType(source, R.id.mCarControllerView, "field 'controlGridView'", ControlGridView.class);
    target.tv_plateNum = Utils.findRequiredViewAsType(source, R.id.tv_plateNum, "field 'tv_plateNum'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.iv_gps = Utils.findRequiredViewAsType(source, R.id.iv_gps, "field 'iv_gps'", ImageView.class);
    // The SOS view is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.iv_sos, "field 'iv_sos' and method 'onSosClick'");
    target.iv_sos = Utils.castView(view, R.id.iv_sos, "field 'iv_sos'", ImageView.class);
    view7f0903b8 = view;
    // The debouncing listener ignores repeat taps that arrive too close together, so one quick
    // double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSosClick(p0);
      }
    });
    target.iv_warning = Utils.findRequiredViewAsType(source, R.id.iv_warning, "field 'iv_warning'", ImageView.class);
    target.iv_v = Utils.findRequiredViewAsType(source, R.id.iv_v, "field 'iv_v'", Button.class);
    target.iv_part1 = Utils.findRequiredViewAsType(source, R.id.iv_part1, "field 'iv_part1'", ImageView.class);
    target.iv_part2 = Utils.findRequiredViewAsType(source, R.id.iv_part2, "field 'iv_part2'", ImageView.class);
    target.iv_part3 = Utils.findRequiredViewAsType(source, R.id.iv_part3, "field 'iv_part3'", ImageView.class);
    target.iv_part4 = Utils.findRequiredViewAsType(source, R.id.iv_part4, "field 'iv_part4'", ImageView.class);
    target.iv_part5 = Utils.findRequiredViewAsType(source, R.id.iv_part5, "field 'iv_part5'", ImageView.class);
    target.iv_part6 = Utils.findRequiredViewAsType(source, R.id.iv_part6, "field 'iv_part6'", ImageView.class);
    target.iv_part7 = Utils.findRequiredViewAsType(source, R.id.iv_part7, "field 'iv_part7'", ImageView.class);
    target.iv_lock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'iv_lock'", ImageView.class);
    target.iv_p = Utils.findRequiredViewAsType(source, R.id.iv_p, "field 'iv_p'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to views of the layout being torn down.
    target.controlGridView = null;
    target.tv_plateNum = null;
    target.tv_state = null;
    target.iv_logo = null;
    target.iv_gps = null;
    target.iv_sos = null;
    target.iv_warning = null;
    target.iv_v = null;
    target.iv_part1 = null;
    target.iv_part2 = null;
    target.iv_part3 = null;
    target.iv_part4 = null;
    target.iv_part5 = null;
    target.iv_part6 = null;
    target.iv_part7 = null;
    target.iv_lock = null;
    target.iv_p = null;

    // Removing the listener breaks the view's link back to the activity through the anonymous
    // listener.
    view7f0903b8.setOnClickListener(null);
    view7f0903b8 = null;
  }
}
