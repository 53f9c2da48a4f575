/*
 * Binds MineFragment's views from an inflated layout root and wires its click handlers. The
 * constructor looks up each view by id, stores typed references into the fragment's fields, and
 * attaches listeners that forward clicks to the fragment's handler methods. Views that only carry
 * a listener are kept in this object's own fields so that unbind can reach them. unbind reverses
 * the binding by nulling the fragment's fields and detaching every listener, and it may run only
 * once.
 */
package cn.melsavan.icfw.user_module.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melsavan.icfw.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the fragment's fields; set to null by unbind, which is how a
   * second unbind call is detected.
   */
  private MineFragment target;

  /**
   * These fields hold each view that received a click listener, and they exist only so unbind can
   * remove that listener later.
   */
  private View userPhotoView;
  private View tvUsernameView;
  private View tvBonusPointView;
  private View settingView;
  private View orderTitleView;
  private View notPayLayoutView;
  private View payLayoutView;
  private View discussLayoutView;
  private View returnedLayoutView;
  private View memberTitleView;
  private View trolleyLayoutView;
  private View favLayoutView;
  private View savemoneyLayoutView;
  private View changegoodsLayoutView;
  private View phonecardLayoutView;
  private View qrcodeLayoutView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id or the view has another type, the lookup throws with the quoted
    // field name in the message, so a layout mismatch fails while binding rather than at first
    // use.
    target.signLayout = Utils.findRequiredViewAsType(source, R.id.signLayout, "field 'signLayout'", LinearLayout.class);
    // This view backs both a field and a click handler, so it is found once untyped, cast for the
    // field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'iv_head' and method 'onAccountSettingClick'");
    target.iv_head = Utils.castView(view, R.id.user_photo, "field 'iv_head'", ImageView.class);
    userPhotoView = view;
    // The debouncing listener drops clicks that arrive before the previous click has been handled,
    // so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountSettingClick();
      }
    });
    // The username text opens account settings just as the avatar above does.
    view = Utils.findRequiredView(source, R.id.tv_username, "field 'tv_username' and method 'onAccountSettingClick'");
    target.tv_username = Utils.castView(view, R.id.tv_username, "field 'tv_username'", TextView.class);
    tvUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountSettingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bonusPoint, "field 'tv_bonusPoint' and method 'onMemberClick'");
    target.tv_bonusPoint = Utils.castView(view, R.id.tv_bonusPoint, "field 'tv_bonusPoint'", TextView.class);
    tvBonusPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMemberClick();
      }
    });
    target.tv_signText = Utils.findRequiredViewAsType(source, R.id.tv_signtext, "field 'tv_signText'", TextView.class);
    target.tv_signCount = Utils.findRequiredViewAsType(source, R.id.tv_signcount, "field 'tv_signCount'", TextView.class);
    target.addOne = Utils.findRequiredViewAsType(source, R.id.addOne, "field 'addOne'", TextView.class);
    // A method-only binding gives the fragment no field for this view, so only the local reference
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.setting, "method 'onUserSettingClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserSettingClick();
      }
    });
    // The order title and the four order status layouts below all call onOrderClick and pass the
    // clicked view, so the handler must tell them apart from that view, for example by its id.
    view = Utils.findRequiredView(source, R.id.orderTitle, "method 'onOrderClick'");
    orderTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notPayLayout, "method 'onOrderClick'");
    notPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payLayout, "method 'onOrderClick'");
    payLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discussLayout, "method 'onOrderClick'");
    discussLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.returnedLayout, "method 'onOrderClick'");
    returnedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick(p0);
      }
    });
    // The member title and the four layouts after it all share onMemberCenterClick, and each
    // passes its own view.
    view = Utils.findRequiredView(source, R.id.memberTitle, "method 'onMemberCenterClick'");
    memberTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMemberCenterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trolleyLayout, "method 'onMemberCenterClick'");
    trolleyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMemberCenterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.favLayout, "method 'onMemberCenterClick'");
    favLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMemberCenterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.savemoneyLayout, "method 'onMemberCenterClick'");
    savemoneyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMemberCenterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changegoodsLayout, "method 'onMemberCenterClick'");
    changegoodsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMemberCenterClick(p0);
      }
    });
    // The phone card handler and the QR code handler below take no argument, because each serves a
    // single view.
    view = Utils.findRequiredView(source, R.id.phonecardLayout, "method 'onPhoneCardClick'");
    phonecardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneCardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcodeLayout, "method 'onMoveCarQRCode'");
    qrcodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoveCarQRCode();
      }
    });
    // Array positions follow this listing order, so index 0 is notPayCountText and index 3 is
    // returnedCountText; reordering these lines changes which TextView each index reaches.
    target.orderViews = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.notPayCountText, "field 'orderViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.payCountText, "field 'orderViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.discussCountText, "field 'orderViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.returnedCountText, "field 'orderViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so a
    // repeated call finds null and throws.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's own fields no longer point at views from the layout.
    target.signLayout = null;
    target.iv_head = null;
    target.tv_username = null;
    target.tv_bonusPoint = null;
    target.tv_signText = null;
    target.tv_signCount = null;
    target.addOne = null;
    target.orderViews = null;

    // Each anonymous listener captures target, so it is removed before the reference is dropped;
    // otherwise the views would keep the fragment reachable.
    userPhotoView.setOnClickListener(null);
    userPhotoView = null;
    tvUsernameView.setOnClickListener(null);
    tvUsernameView = null;
    tvBonusPointView.setOnClickListener(null);
    tvBonusPointView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    orderTitleView.setOnClickListener(null);
    orderTitleView = null;
    notPayLayoutView.setOnClickListener(null);
    notPayLayoutView = null;
    payLayoutView.setOnClickListener(null);
    payLayoutView = null;
    discussLayoutView.setOnClickListener(null);
    discussLayoutView = null;
    returnedLayoutView.setOnClickListener(null);
    returnedLayoutView = null;
    memberTitleView.setOnClickListener(null);
    memberTitleView = null;
    trolleyLayoutView.setOnClickListener(null);
    trolleyLayoutView = null;
    favLayoutView.setOnClickListener(null);
    favLayoutView = null;
    savemoneyLayoutView.setOnClickListener(null);
    savemoneyLayoutView = null;
    changegoodsLayoutView.setOnClickListener(null);
    changegoodsLayoutView = null;
    phonecardLayoutView.setOnClickListener(null);
    phonecardLayoutView = null;
    qrcodeLayoutView.setOnClickListener(null);
    qrcodeLayoutView = null;
  }
}
