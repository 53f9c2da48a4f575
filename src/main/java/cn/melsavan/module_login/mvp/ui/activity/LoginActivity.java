/*
 * Runs the password login screen and passes the typed name and password to LoginPresenter. It
 * fills in the last login name from LoginService and keeps the clear icons, the show-password
 * toggle and the login button in step with the two text fields. The presenter answers through
 * LoginContract.View callbacks. loginScuess goes to the personal-setting screen or a fresh main
 * task and posts a UserChangeEvent. userAggreement opens the type "1" agreement page, and
 * userNameOrPasswordError offers retry or password recovery. initActivity reads service and
 * et_login_userName, so both must be filled before it runs.
 */
package cn.melsavan.module_login.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.melsavan.module_login.R;
import cn.melsavan.module_login.R2;
import cn.melsavan.module_login.dagger.component.DaggerLoginComponent;
import cn.melsavan.module_login.dagger.module.LoginModule;
import cn.melsavan.module_login.mvp.contract.LoginContract;
import cn.melsavan.module_login.mvp.model.apiResult.ApiResultCode;
import cn.melsavan.module_login.mvp.model.catche.LoginDataManager;
import cn.melsavan.module_login.mvp.model.entity.HtmlPathData;
import cn.melsavan.module_login.mvp.model.response.LoginResponse;
import cn.melsavan.module_login.mvp.presenter.LoginPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.melsavan.commonres.activity.LmkjBaseActivity;
import com.melsavan.commonres.dialog.tdialog.TDialog;
import com.melsavan.commonres.dialog.tdialog.base.BindViewHolder;
import com.melsavan.commonres.dialog.tdialog.listener.OnBindViewListener;
import com.melsavan.commonres.dialog.tdialog.listener.OnViewClickListener;
import com.melsavan.commonservice.login.bean.event.UserChangeEvent;
import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.di.component.AppComponent;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/login/LoginActivity")
public class LoginActivity extends LmkjBaseActivity<LoginPresenter> implements LoginContract.View {
    @Inject
    RxPermissions mRxPermissions;//rxpermission权限请求框架
    /**
     * Supplies the last login name used to prefill the username field in initActivity.
     */
    @Inject
    LoginService service;
    @BindView(R2.id.et_login_userName) EditText et_login_userName;
    @BindView(R2.id.et_login_userName_delete) ImageView et_login_userName_delete;
    @BindView(R2.id.et_login_userPwd) EditText et_login_userPwd;
    @BindView(R2.id.et_login_userPwd_delete) ImageView et_login_userPwd_delete;
    @BindView(R2.id.tv_showPassword) ImageView tv_showPassword;
    /**
     * Enabled only while both fields hold text; changeLoginBtnState is the one place in this
     * activity that sets it.
     */
    @BindView(R2.id.LoginBtn) Button loginBtn;//登录

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent//如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);

    }
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.login_activity_login;
    }
    @Override
    protected int titleName() {
        return R.string.login_LoginActivity_login;
    }

    @Override
    protected void initActivity(@Nullable Bundle savedInstanceState) {
        // TextUtils.isEmpty also covers null, so with no stored name the field keeps its layout
        // content. Setting the text fires OnUsernameTextChanged, which reveals the clear icon.
        if(!TextUtils.isEmpty(service.getLastLoginName())){
            et_login_userName.setText(service.getLastLoginName());
        }
    }
    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Runs after every username edit. The clear icon shows only while text is present, and then
     * the login button is re-evaluated from both fields.
     */
    @OnTextChanged(value = R2.id.et_login_userName,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void OnUsernameTextChanged(Editable text){
        if(text.toString().length()!=0) {
            et_login_userName_delete.setVisibility(View.VISIBLE);
        }
        else{
            et_login_userName_delete.setVisibility(View.GONE);
        }
        changeLoginBtnState();
    }
    /**
     * Same as for the username, but the show-password toggle is also hidden on empty input, so it
     * can only be pressed when there is something to reveal.
     */
    @OnTextChanged(value = R2.id.et_login_userPwd,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void OnPasswordTextChanged(Editable text){
        if(text.toString().length()!=0) {
            et_login_userPwd_delete.setVisibility(View.VISIBLE);
            tv_showPassword.setVisibility(View.VISIBLE);
        }
        else{
            et_login_userPwd_delete.setVisibility(View.GONE);
            tv_showPassword.setVisibility(View.GONE);
        }
        changeLoginBtnState();
    }
    /**
     * The view's selected flag records whether the password is currently visible. A click while
     * selected masks it again and sets the hide icon in the stroke colour. Otherwise it reveals
     * the password and sets the show icon in the accent colour.
     */
    @OnClick(R2.id.tv_showPassword)
    public void showPassword(View view){
        // The text is read before the input type changes and written back afterwards. The
        // selection is then moved to the end, so for "abc" the cursor sits at index 3.
        String pwd = et_login_userPwd.getText().toString();
        // The casts below require tv_showPassword to be an IconicsImageView in the layout; a plain
        // ImageView would throw ClassCastException.
        if(view.isSelected()){

            et_login_userPwd.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            view.setSelected(false);
            ((IconicsImageView) view).setIcon( new IconicsDrawable(view.getContext(), "fon_login_hide_password").color(getResources().getColor(R.color.commonRes_stroke_textColor) ).sizeDp(30));
        }else{

            et_login_userPwd.setInputType( InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            view.setSelected(true);
            ((IconicsImageView) view).setIcon( new IconicsDrawable(view.getContext(), "fon_login_show_password").color(getResources().getColor(R.color.commonRes_colorAccent) ).sizeDp(30));
        }
        et_login_userPwd.setText(pwd);
        Editable etable = et_login_userPwd.getText();
        Selection.setSelection(etable, etable.length());
    }
    /**
     * Handles both clear icons; the clicked id decides which field is emptied. Emptying a field
     * fires its text watcher, which hides that icon and disables login.
     */
    @OnClick({R2.id.et_login_userName_delete,R2.id.et_login_userPwd_delete})
    public void clearInput(View view){
        if(view.getId() == R.id.et_login_userName_delete)et_login_userName.setText("");
        else if(view.getId() == R.id.et_login_userPwd_delete)et_login_userPwd.setText("");
    }
    @OnClick(R2.id.LoginBtn)
    public void login( View view) {
        // Sends the raw text of both fields, which the enabled-state rule keeps non-empty when the
        // button is pressed through the UI.
        mPresenter.login(et_login_userName.getText().toString(),et_login_userPwd.getText().toString());
    }
    @OnClick(R2.id.et_login_forgetPwd)
    public void getPassword(){
        // The password is emptied before leaving, so it is not still filled in when the user comes
        // back.
        et_login_userPwd.setText("");
        launchActivity(new Intent(this,GetPasswordActivity.class));
    }
    @OnClick(R2.id.tv_login_goRegister)
    public void goRegister(){
        launchActivity(new Intent(this,ShortcutLoginActivity.class));
    }
    @OnClick(R2.id.tv_login_userAgreement)
    public void showUserAgreement(){
        mPresenter.userAgreement();//查询用户协议
    }
    @Override
    public RxPermissions getRxPermissions() {
        return mRxPermissions;
    }
    /**
     * resultCode is a string, so the numeric code is converted to text before comparing. Any other
     * code counts as a normal login: the keyboard is hidden and the main screen replaces the whole
     * task.
     */
    @Override
    public void loginScuess(LoginResponse loginResponse) {
        // 278: first login, user still has to complete the personal settings
        if(String.valueOf(ApiResultCode.PersonalSettingCode).equals(loginResponse.getResultCode()) ){
            ARouter.getInstance().build("/app/PersonalSettingActivity").navigation();
        }else{
            closeKeybord();
            ARouter.getInstance().build("/app/MainActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
        }

        // Posted on both branches, after navigation is requested, carrying the user info currently
        // held by LoginDataManager.
        EventBus.getDefault().post(new UserChangeEvent(true,"sucess",LoginDataManager.getInstance().getUserInfo()));
    }

    @Override
    public void userAggreement(List<HtmlPathData> listPath) {
        // A null list does nothing. Otherwise only the first entry whose type is "1" is opened, at
        // LoginDataManager's download URL with the entry's path appended; if no entry matches,
        // nothing happens.
        if( listPath != null){
            for(HtmlPathData path : listPath){
                if(path.getType().equals("1")){
                    ARouter.getInstance().build("/app/HelpOnlineWebActivity").withString("title","用户协议").withString("url", LoginDataManager.getInstance().getDownloadUrl()+path.getPath()).navigation();
                    break;
                }
            }
        }
    }
    public void closeKeybord() {
        // The username field's window token identifies this activity's window, which is all
        // hideSoftInputFromWindow needs.
        InputMethodManager inputMethodManager = (InputMethodManager) getAppCompatActivity().getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(et_login_userName.getWindowToken(), 0);
    }
    void changeLoginBtnState(){
        // Both fields must contain text; for example, a filled name with an empty password keeps
        // the button disabled.
        if( TextUtils.isEmpty(et_login_userName.getText().toString()) ||  TextUtils.isEmpty(et_login_userPwd.getText().toString()) ){
            loginBtn.setEnabled(false);
        }else{
            loginBtn.setEnabled(true);
        }
    }

    @Override
    public void userNameOrPasswordError() {
        // Builds a dialog 70% of the screen wide from the shared two-button layout with its title
        // hidden. Only tv_cancel and tv_confirm get click handling.
        TDialog.Builder builder = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.commonres_dialog_common_layout)//设置弹窗布局
                .setScreenWidthAspect(this, 0.7f)//设置宽度比例（相对于屏幕）
                .addOnClickListener(R.id.tv_cancel, R.id.tv_confirm)//根据Id添加View监听
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        //可根据需要设置View
                        viewHolder.setGone(R.id.dialog_title,false);
                        // The message says the account or password is wrong; confirm is labelled
                        // re-enter and cancel is labelled forgot password.
                        viewHolder.setText(R.id.tv_content,"账号或密码错误,请重新输入");
                        ((TextView)viewHolder.getView(R.id.tv_content)).setTextSize(15);
                        viewHolder.setText(R.id.tv_confirm,"重新输入");
                        viewHolder.setTextColor(R.id.tv_cancel,getResources().getColor(R.color.commonRes_textColorPrimary));
                        viewHolder.setText(R.id.tv_cancel,"忘记密码");
                    }
                }).setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        // Both buttons empty the password field, and cancel also opens
                        // GetPasswordActivity. The dialog is dismissed whichever of the two was
                        // pressed.
                        if(view.getId() == R.id.tv_confirm){//重新输入
                            et_login_userPwd.setText("");
                        }else if(view.getId() == R.id.tv_cancel){//忘记密码
                            et_login_userPwd.setText("");
                            launchActivity(new Intent(LoginActivity.this,GetPasswordActivity.class));
                        }
                        tDialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    protected int backButtonVisibility() {
        return View.VISIBLE;
    }
    @Override
    public AppCompatActivity getAppCompatActivity() {
        return this;
    }
}
