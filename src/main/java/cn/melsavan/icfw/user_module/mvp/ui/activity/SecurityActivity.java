/*
 * Shows the account-security list (login password, bound phone, payment password) in a
 * RecyclerView and opens a dialog for the row that is tapped. Dagger fills the presenter and
 * adapter, and the login service comes from the app component. On resume a logged-in user's data
 * is loaded through the presenter, and updateUserInfo rewrites every row from the
 * QueryUserInfoResponse. Dialog callbacks then patch single rows through the ListItem-indexed
 * refreshView, and the phone dialog also writes the new number back into the login service's
 * account data. The payment-password flag from the last update is cached and handed to the second
 * payment-password dialog.
 */
package cn.melsavan.icfw.user_module.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.dialog.ChangePasswordDialog;
import cn.melsavan.icfw.dialog.ChangePayPwdDialog1;
import cn.melsavan.icfw.dialog.ChangePayPwdDialog2;
import cn.melsavan.icfw.dialog.ChangePhoneNumDialog;
import cn.melsavan.icfw.domain.response.QueryUserInfoResponse;
import cn.melsavan.icfw.user_module.dagger.component.DaggerUserComponent;
import cn.melsavan.icfw.user_module.dagger.module.UserModule;
import cn.melsavan.icfw.user_module.mvp.contract.UserContract;
import cn.melsavan.icfw.user_module.mvp.presenter.UserPresenter;
import cn.melsavan.icfw.user_module.mvp.ui.Decoration.DefaultDividerItemDecoration;
import cn.melsavan.icfw.user_module.mvp.ui.adapter.SecurityAdapter;
import cn.melsavan.icfw.user_module.mvp.ui.adapter.SecurityAdapterEntity;

import com.melsavan.commonres.activity.LmkjBaseActivity;
import com.melsavan.commonservice.login.bean.AccountData;
import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.di.component.AppComponent;

import javax.inject.Inject;

public class SecurityActivity extends LmkjBaseActivity<UserPresenter> implements UserContract.MineView {

    @Inject
    SecurityAdapter mAdapter;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;



    /**
     * Source of the stored AccountData: the phone row reads its mobile number from here rather
     * than from the server response, and changeMobile writes the new number back through it.
     */
    LoginService service;

    private String hasSetPassword;
    /**
     * Last hasSetPayPassword value seen by refreshView. It is null until the first user-info
     * update and is passed to ChangePayPwdDialog2's constructor.
     */
    private String hasSetPayPassword;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_security;
    }

    @Override
    public void updateUserInfo(QueryUserInfoResponse currentUser) {
        refreshView(currentUser);

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the user component with this activity as the view and injects mAdapter and
        // mPresenter, which SecurityActivity_MembersInjector performs.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
        service = appComponent.userService();
    }

    @Override
    protected void initActivity(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.security_rows).setVisibility(View.GONE); // the older SecurityActivity's rows; this screen's are mRecyclerView's
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.addItemDecoration(new DefaultDividerItemDecoration(getResources().getColor(R.color.commonRes_Divider)));
        // Each row is a SecurityAdapterEntity, and its type picks the dialog in
        // onSecurityEntityclick.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SecurityAdapterEntity entity = (SecurityAdapterEntity) adapter.getItem(position);
            onSecurityEntityclick(entity);
        });



        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Rewrites every row's content from the response, then redraws the whole list once. Each
     * password row shows "******" only when its flag is exactly "1"; null, empty or any other
     * value shows the set-up prompt.
     */
    void refreshView(QueryUserInfoResponse currentUser) {
        for (SecurityAdapterEntity entity : mAdapter.getData()) {
            switch (entity.getType()) {
                case LoginPassword:
                    {
                        String s = currentUser.getHasSetPassword();
                        if (TextUtils.isEmpty(s)||!s.equals("1")) {
                            entity.setContent("去设置");
                        } else {
                            entity.setContent("******");
                        }
                    }
                    break;
                case PhoneValidCode:
                    {
                        // The number comes from the locally stored account data. An empty number
                        // leaves the row's content unchanged.
                        String s = service.getUserInfo().getMobile();
                        if (!TextUtils.isEmpty(s)) {
                            // Masks the middle digits by keeping indexes 0–2 and 7–10: 13812345678
                            // becomes 138****5678.
                            s = s.substring(0, 3) + "****" + s.substring(7, 11);
                            entity.setContent(s);
                        }
                    }
                    break;
                case PayPassword:
                    {
                        String s = currentUser.getHasSetPayPassword();
                        // Cached so that changePayPwd1 can pass it on to the second dialog.
                        hasSetPayPassword = s;
                        if (TextUtils.isEmpty(s)||!  s.equals("1")) {
                            entity.setContent("去设置");
                        } else {
                            entity.setContent("******");
                        }
                    }
            }

        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Types not listed in the switch do nothing.
     */
    void onSecurityEntityclick(SecurityAdapterEntity entity) {
        switch (entity.getType()) {
            case LoginPassword:
                changePassword();
                break;
            case PhoneValidCode:
                changeMobile();
                break;
            case PayPassword:
                changePayPwd1();
                break;
        }
    }

    /**
     * On completion only the row is updated locally, showing one asterisk per password character;
     * a 6-character password gives "******".
     */
    void changePassword() {
        ChangePasswordDialog dialog = new ChangePasswordDialog();
        dialog.setmListener(new ChangePasswordDialog.ChangePasswordListener() {
            @Override
            public void onInputComplete(String checkCode, String password) {
                String s = "";
                for (int i = 0; i < password.length(); i++) {
                    s += "*";
                }
                refreshView(SecurityAdapterEntity.ListItem.LoginPassword, s);

            }
        });
        dialog.show(getSupportFragmentManager(), "changePasswordDialog");
    }

    /**
     * Two-step flow: when the first dialog reports completion, the second dialog opens with the
     * cached hasSetPayPassword value.
     */
    void changePayPwd1() {
        ChangePayPwdDialog1 dialog = new ChangePayPwdDialog1();
        dialog.setGetCheckCodeListener(new ChangePayPwdDialog1.GetCheckCodeListener() {
            @Override
            public void onInputComplete() {
                changePayPwd2(hasSetPayPassword);
            }
        });
        dialog.show(getSupportFragmentManager(), "changePassword");

    }

    void changePayPwd2(String oldPwd) {
        ChangePayPwdDialog2 dialog = new ChangePayPwdDialog2(oldPwd);
        dialog.setPayPwdListener(new ChangePayPwdDialog2.SetPayPwdListener() {
            @Override
            public void onInputComplete(String password) {
                // Sets the row to masked text without reloading user info.
                refreshView(SecurityAdapterEntity.ListItem.PayPassword, "******");
                showMessage("设置成功");

            }
        });
        dialog.show(getSupportFragmentManager(), "changePassword");
    }

    void changeMobile() {
        ChangePhoneNumDialog dialog = new ChangePhoneNumDialog();
        dialog.setChangePhoneListener(new ChangePhoneNumDialog.ChangePhoneListener() {
            @Override
            public void onInputComplete(String newPhoneNum) {
                AccountData data = service.getUserInfo();
                // Only a non-null number that differs from the stored one is saved and shown
                // masked; null or the same number changes nothing.
                if (newPhoneNum != null && !newPhoneNum.equals(data.getMobile())) {
                    data.setMobile(newPhoneNum);
                    service.updateAccountData(data);
                    String s = newPhoneNum;
                    s = s.substring(0, 3) + "****" + s.substring(7, 11);
                    refreshView(SecurityAdapterEntity.ListItem.PhoneValidCode, s);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "changeMobile");
    }


    @Override
    protected int backButtonVisibility() {
        return View.VISIBLE;
    }

    @Override
    protected int titleName() {
        return R.string.user_security;
    }



    /**
     * Patches one row by the enum's ordinal, so the adapter's list must hold its entries in
     * ListItem declaration order. notifyItemChanged redraws only that position.
     */
    void refreshView(SecurityAdapterEntity.ListItem li, String content) {
        mAdapter.getData().get(li.ordinal()).setContent(content);
        mAdapter.notifyItemChanged(li.ordinal());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When logged out, nothing is loaded and the rows keep the adapter's initial content.
        if (mPresenter.isLogIn()) {
            mPresenter.loadData();
        }
    }


}
