/*
 * Lets the user enter an insurance company's name and phone number through input dialogs and then
 * submits them. Each dialog callback stores its trimmed text in a field and shows it in the
 * matching row. The add button posts an AddInsuranceRequest built from those fields. On a "100"
 * result code, the name and phone go back to the caller with result code 1 and the screen closes.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.dialog.EditDialogInputMaxTypeDialog;
import cn.melsavan.icfw.domain.request.carService.AddInsuranceRequest;
import cn.melsavan.icfw.domain.response.AddInsuranceResponse;
import cn.melsavan.icfw.domain.response.InsuranceData;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import utils.LogUtils;

/**
 * One click handler serves both rows and the add button, dispatching on the view id in onClick.
 */
public class AddInsuranceCompanyActivity extends BaseActivity implements View.OnClickListener {
    public static final int ADD_INSURANCE = 999;
    private RelativeLayout rl_name, rl_phoneNm;
    private TextView name_content, phoneNm_content;
    private Button add;
    /**
     * name and phone hold the last accepted trimmed input. They stay null until a dialog is
     * confirmed with non-blank text, and are sent in the request as they are.
     */
    private String name;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_insurance_company);
        initView();
    }

    private void initView() {
        setTitle("添加保险公司");
        setLeftBack();
        rl_name = (RelativeLayout) findViewById(R.id.rl_name);
        rl_phoneNm = (RelativeLayout) findViewById(R.id.rl_phoneNm);
        name_content = (TextView) findViewById(R.id.name_content);
        phoneNm_content = (TextView) findViewById(R.id.phoneNm_content);
        add = (Button) findViewById(R.id.add);
        // Both rows use the same light grey hint colour.
        name_content.setHintTextColor(Color.rgb(200, 200, 200));
        phoneNm_content.setHintTextColor(Color.rgb(200, 200, 200));
        rl_name.setOnClickListener(this);
        rl_phoneNm.setOnClickListener(this);
        add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_name:
                changeName();
                break;
            case R.id.rl_phoneNm:
                changePhone();
                break;
            case R.id.add:
                addInsuranceCompany();
                break;

        }
    }


    /**
     * The dialog is pre-filled with the text currently shown. Blank or whitespace-only input keeps
     * the previous value; input such as "  ABC " is stored and shown as "ABC".
     */
    void changeName() {
        EditDialogInputMaxTypeDialog editDialog = new EditDialogInputMaxTypeDialog();
        editDialog.setDisplay("保险公司名称", name_content.getText().toString());
        editDialog.setEditInputMaxListener(new EditDialogInputMaxTypeDialog.EditInputMaxListener() {
            @Override
            public void onInputComplete(String text) {
                if (!TextUtils.isEmpty(text.trim())) {
                    name = text.trim();
                    name_content.setText(name);
                }
            }
        });
        editDialog.setInputType(InputType.TYPE_CLASS_TEXT);
        editDialog.show(getSupportFragmentManager(), "nameDialog");
    }

    /**
     * Same flow as changeName, but with a number keyboard and the phone field.
     */
    void changePhone() {
        EditDialogInputMaxTypeDialog editDialog = new EditDialogInputMaxTypeDialog();
        editDialog.setDisplay("保险公司电话", phoneNm_content.getText().toString());
        editDialog.setEditInputMaxListener(new EditDialogInputMaxTypeDialog.EditInputMaxListener() {
            @Override
            public void onInputComplete(String text) {
                if (!TextUtils.isEmpty(text.trim())) {
                    phone = text.trim();
                    phoneNm_content.setText(phone);
                }
            }
        });
        editDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        editDialog.show(getSupportFragmentManager(), "phoneDialog");
    }

    /**
     * No checks are made before posting, so a field that was never entered goes out as null.
     */
    void addInsuranceCompany() {
        InsuranceData insurance = new InsuranceData();
        insurance.setName(name);
        insurance.setPhoneNumber(phone);
        AddInsuranceRequest request = new AddInsuranceRequest();
        request.setInsurance(insurance);
        // The lifecycle overrides below only call super and add no behaviour.
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onPreHttp() {
                super.onPreHttp();
            }

            @Override
            public void onSuccessInAsync(String responseBody) {
                super.onSuccessInAsync(responseBody);
            }

            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                //LmkjHttpUtil请求数据服务器异常的情况下返回的不是我们约定的接口，无法正常解析
                if (responseBody.contains("<!DOCTYPE html")) {
                    //说明此时是服务器出错了
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                LogUtils.d(TAG, "onSuccess = " + responseBody);
                AddInsuranceResponse response = ProjectionApplication.getGson().fromJson(responseBody, AddInsuranceResponse.class);
                // On success, the entered values are returned under the extras "company" and
                // "phone" with result code 1. Other codes are shown through ErrorPrompt.
                if ("100".equals(response.getResultCode())) {
                    Intent intent = new Intent();
                    intent.putExtra("company", name);
                    intent.putExtra("phone", phone);
                    setResult(1, intent);
                    finish();
                } else {
                    ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String responseBody) {
                super.onFailure(statusCode, responseBody);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
