/*
 * Fragment with a logout button that asks for confirmation and then logs out through the injected
 * LoginPresenter. Dagger injects the presenter in setupFragmentComponent, and initView inflates
 * the layout and binds the button. Tapping the button opens a confirmation dialog, and confirming
 * calls the presenter's logout. The presenter reports back through logoutScuess or
 * loginoutFailure, and each of these posts a UserChangeEvent on the default EventBus with the
 * cached user info. onDestroyView releases the view bindings before the base class tears down the
 * view.
 */
package cn.melsavan.module_login.mvp.ui.frament;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.melsavan.module_login.R;
import cn.melsavan.module_login.R2;
import cn.melsavan.module_login.dagger.component.DaggerLoginComponent;
import cn.melsavan.module_login.dagger.module.LoginModule;
import cn.melsavan.module_login.mvp.contract.LoginContract;
import cn.melsavan.module_login.mvp.model.catche.LoginDataManager;
import cn.melsavan.module_login.mvp.model.response.LogoutResponse;
import cn.melsavan.module_login.mvp.presenter.LoginPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsavan.commonres.dialog.tdialog.TDialog;
import com.melsavan.commonres.dialog.tdialog.base.BindViewHolder;
import com.melsavan.commonres.dialog.tdialog.listener.OnBindViewListener;
import com.melsavan.commonres.dialog.tdialog.listener.OnViewClickListener;
import com.melsavan.commonservice.login.bean.event.UserChangeEvent;
import com.melsavan.frame.base.BaseFragment;
import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.http.exception.ApiException;
import com.melsavan.frame.utils.ArmsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/login/LogoutFragment")
public class LogoutFragment extends BaseFragment<LoginPresenter> implements LoginContract.View  {
    private Unbinder unbinder;
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment_logout,container,false);
        // The unbinder is kept so onDestroyView can release the button's click listener.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // getContext is null once the fragment is detached, so a message that arrives then is
        // dropped instead of crashing.
        if (getContext() != null){
            ArmsUtils.makeText(getContext(),message);
        }
    }

    @OnClick(R2.id.logoutBtn)
    void logout(View view) {
        // If injection has not set the presenter, no dialog is built and the tap does nothing.
        if (mPresenter != null) {
            new TDialog.Builder(getActivity().getSupportFragmentManager())
                    .setLayoutRes(R.layout.commonres_dialog_common_layout)
                    .setScreenWidthAspect(getActivity(), 0.7f)
                    .addOnClickListener(R.id.tv_cancel, R.id.tv_confirm)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder holder) {
                            // The shared layout's title is hidden, leaving the confirmation text
                            // as the only message.
                            holder.setVisibility(R.id.dialog_title, View.GONE);
                            holder.setText(R.id.tv_content, R.string.login_confirmLogOut);
                            holder.setText(R.id.tv_confirm, "确定");
                            holder.setText(R.id.tv_cancel, "取消");
                            TextView contentTextView=holder.getView(R.id.tv_content);
                            contentTextView.setTextSize(15.0f);
                            // The content and cancel text use the primary text color, and the
                            // content is set to 15 units of text size.
                            contentTextView.setTextColor(getResources().getColor(R.color.commonRes_textColorPrimary));
                            holder.setTextColor(R.id.tv_cancel,getResources().getColor(R.color.commonRes_textColorPrimary));
                        }
                    })
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            // Only the confirm button triggers logout, but a click on either
                            // registered button dismisses the dialog.
                            if (view.getId() == R.id.tv_confirm) {
                                mPresenter.logout();
                            }
                            tDialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinder.EMPTY is skipped because it has nothing to release, and an
        // IllegalStateException from a repeated unbind is only printed, so super.onDestroyView
        // still runs.
        if (unbinder != null && unbinder !=Unbinder.EMPTY) {

            try {
                unbinder.unbind();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        super.onDestroyView();
    }

    @Override
    public void loginoutFailure(ApiException e) {
        // Posts the same event type as on success, but with the exception's message where the
        // success text would be.
        EventBus.getDefault().post(new UserChangeEvent(false,e.getMessage(), LoginDataManager.getInstance().getUserInfo()));

    }

    @Override
    public void logoutScuess(LogoutResponse response) {
        EventBus.getDefault().post(new UserChangeEvent(false,"scuess", LoginDataManager.getInstance().getUserInfo()));
    }

    @Override
    public AppCompatActivity getAppCompatActivity() {
        return null;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }
}
