/*
 * Shows an account-security screen with rows for the login password, phone number and payment
 * password. It fills them from the shared account data held by ProjectionApplication and from
 * string flags in the launching intent. Tapping a row goes through onClick to a dialog fragment
 * whose listener callback redraws that row's masked text. The phone and payment-password callbacks
 * also write the new value back into the account data. Setting a payment password takes two
 * dialogs in order: an SMS check first, then password entry, which also sets the activity's
 * hasSetPayPassword flag to "1".
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.dialog.ChangePasswordDialog;
import cn.melsavan.icfw.dialog.ChangePayPwdDialog1;
import cn.melsavan.icfw.dialog.ChangePayPwdDialog2;
import cn.melsavan.icfw.dialog.ChangePhoneNumDialog;
import cn.melsavan.icfw.utils.ToastUtil;

public class SecurityActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = SecurityActivity.class.getSimpleName();

    private RelativeLayout rl_pwd;
    private RelativeLayout rl_phoneNm;
    private RelativeLayout rl_paypwd;
    private TextView pwd_content;
    private TextView phoneNm_content;
    private TextView paypwd_content;
    private String hasSetPassword;
    private String hasSetPayPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        // Both flags arrive as strings. A missing extra yields null, which later counts as not set
        // because only "1" is compared.
        hasSetPassword = getIntent().getStringExtra("hasSetPassword");
        hasSetPayPassword = getIntent().getStringExtra("hasSetPayPassword");


        ImageView ib_back = (ImageView) findViewById(R.id.ib_back);
        setTitle("账户安全");
        ib_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });


        initView();
    }

    private void initView() {
        rl_pwd = (RelativeLayout) findViewById(R.id.rl_pwd);
        rl_phoneNm = (RelativeLayout) findViewById(R.id.rl_phoneNm);
        rl_paypwd = (RelativeLayout) findViewById(R.id.rl_paypwd);

        rl_pwd.setOnClickListener(this);
        rl_phoneNm.setOnClickListener(this);
        rl_paypwd.setOnClickListener(this);


        pwd_content = (TextView) findViewById(R.id.pwd_content);
        phoneNm_content = (TextView) findViewById(R.id.phoneNm_content);
        paypwd_content = (TextView) findViewById(R.id.paypwd_content);

        // The mask has one asterisk per character of the stored password, so an 8-character
        // password shows as eight stars and only its length is revealed.
        String pwd = ProjectionApplication.getInstance().getAccountData().getUserPwd();

        String pwdString = "";

        for (int i = 0; i < pwd.length(); i++) {
            pwdString = pwdString + "*";
        }

        pwd_content.setText(pwdString);

        // Any value other than exactly "1", including null, shows the set-up prompt instead of a
        // fixed six-star mask.
        if ("1".equals(hasSetPayPassword)) {
            paypwd_content.setText("******");
        } else {
            paypwd_content.setText("去设置");
        }

        String phoneNm = ProjectionApplication.getInstance().getAccountData().getMobile();

        // Keeps the first three and last four characters of an 11-character number, so 13812345678
        // becomes 138****5678. An empty or null number shows nothing.
        phoneNm_content.setText(TextUtils.isEmpty(phoneNm)?"":phoneNm.substring(0, 3)+"****"+phoneNm.substring(7, 11));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * The dialog reports both the old and the new password; this listener uses only the new one's
     * length to redraw the mask.
     */
    void changePassword() {
        ChangePasswordDialog pwdDialog = new ChangePasswordDialog();
        pwdDialog.setmListener(new ChangePasswordDialog.ChangePasswordListener() {

            @Override
            public void onInputComplete(String oldPassWord, String newPassWord) {

                String pwdString = "";

                for (int i = 0; i < newPassWord.length(); i++) {
                    pwdString = pwdString + "*";
                }

                pwd_content.setText(pwdString);

            }
        });

        pwdDialog.show(getSupportFragmentManager(), "changePasswordDialog");
    }


    /**
     * 修改支付密码短信校验
     */
    void changePayPwd1() {
        ChangePayPwdDialog1 phoneDialog = new ChangePayPwdDialog1();
        phoneDialog.setGetCheckCodeListener(new ChangePayPwdDialog1.GetCheckCodeListener() {
            @Override
            public void onInputComplete() {
                // The SMS check must finish before the set-password dialog opens; the flag passed
                // is the one read from the intent, or "1" once a password has been set here.
                changePayPwd2(hasSetPayPassword);
            }
        });

        phoneDialog.show(getSupportFragmentManager(), "changePassword");
    }

    /**
     * 设置支付密码
     */
    void changePayPwd2(String hasSetPayPassword) {
        ChangePayPwdDialog2 phoneDialog = new ChangePayPwdDialog2(hasSetPayPassword);
        phoneDialog.setPayPwdListener(new ChangePayPwdDialog2.SetPayPwdListener() {
            @Override
            public void onInputComplete(String payPwd) {
                // Stores the new payment password in the shared account data. It then marks the
                // password as set on the activity field rather than the shadowing parameter, so a
                // later tap on the row passes "1" into the next dialog.
                ProjectionApplication.getInstance().getAccountData().setUserPayPwd(payPwd);
                SecurityActivity.this.hasSetPayPassword = "1";
                paypwd_content.setText("******");
                ToastUtil.showToast(mContext, "设置成功！");
            }
        });
        phoneDialog.show(getSupportFragmentManager(), "changePassword");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    void changeMobile() {
        ChangePhoneNumDialog phoneDialog = new ChangePhoneNumDialog();
        phoneDialog.setChangePhoneListener(new ChangePhoneNumDialog.ChangePhoneListener() {

            @Override
            public void onInputComplete(String phone) {
                String oldPhone = ProjectionApplication.getInstance().getAccountData().getMobile();
                // A null result, or the same number as before, leaves both the label and the
                // stored mobile untouched. Otherwise the label is masked the same way as in
                // initView.
                if (phone != null && !phone.equals(oldPhone)) {
                    phoneNm_content.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
                    ProjectionApplication.getInstance().getAccountData().setMobile(phone);
                }
            }
        });

        phoneDialog.show(getSupportFragmentManager(), "changeMobile");
    }


    @Override
    public void onClick(View v) {
        // Each of the three rows is matched by view id; clicks from any other view fall to default
        // and do nothing.
        switch (v.getId()) {
            case R.id.rl_pwd:
                changePassword();
                break;
            case R.id.rl_phoneNm:
                changeMobile();
                break;
            case R.id.rl_paypwd:
                changePayPwd1();
                break;

            default:
                break;
        }
    }

}
