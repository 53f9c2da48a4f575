/*
 * Collects a name, form of address and phone number for signing up to an activity and submits
 * them. onCreate takes the activity id from the launching intent and reads the form of address
 * from the logged-in user; initView then fills the name and phone from the same user. The three
 * values appear as a three-row list, and tapping a row opens a dialog that edits its field and
 * rebuilds the list. The appointment button checks the fields and posts a
 * CreateActivityAttendRequest. On a "100" result code it hands result 900 back to the caller and
 * closes.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CommonViewAdapter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.dialog.EditDialogInputTypeDialog;
import cn.melsavan.icfw.dialog.SingleCheckDialog;
import cn.melsavan.icfw.domain.request.CreateActivityAttendRequest;
import cn.melsavan.icfw.domain.response.CreateReplacementAppointmentResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;
import cn.melsavan.icfw.utils.ToastUtil;

import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.utils.ArmsUtils;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import utils.LogUtils;

public class ActivityAppointmentActivity extends BaseActivity
{
    /**
     * Tag for the debug logs written by the request callback.
     */
    private String TAG = ActivityAppointmentActivity.class.getSimpleName();

    private CommonViewAdapter listViewaAdapter = null;
    private FunctionExtendMenuItemClickListener listClickListener = null;
    private ListView ActivityListView = null;
    private Button appointmentButton;


    /**
     * Filled from the intent extra "activityID" in onCreate and sent unchanged in the request; it
     * is null if the extra is absent.
     */
    String activityID = "";
    String nameString = "";
    String telString = "";
    String gender = "";

    LoginService service;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_activity);
        activityID = getIntent().getStringExtra("activityID");


        // service has to be assigned before initView runs, because initView reads the real name
        // and mobile from it.
        service = ArmsUtils.obtainAppComponentFromContext(mContext).userService();
        gender = service.getUserInfo().getGender();
        // A null gender becomes "" so the equals calls below cannot throw. Codes other than "0"
        // and "1" pass through unchanged, so an empty code stays "" and is shown and submitted as
        // is.
        if (gender == null)
        {
            gender = "";
        }
        if (gender.equals("0"))
        {
            gender = Common.GENDER_APPELLATION_STRINGS[0];
        }
        else if (gender.equals("1"))
        {
            gender = Common.GENDER_APPELLATION_STRINGS[1];
        }
        initView();
        refreshView();

    }

    private void refreshView()
    {
        refreshListView();
    }

    private void initView()
    {
        TextView textView = (TextView) findViewById(R.id.tv_title);
        textView.setText(mContext.getString(R.string.ActivityAppointmentActivity_title));

        nameString = service.getUserInfo().getRealName();
        telString = service.getUserInfo().getMobile();
        //reset the function of back-button
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                back(v);
            }
        });
        initAppointmentButton();
    }

    /**
     * Looks up the list view on first use and caches it for later calls.
     */
    ListView getActivityListView()
    {
        if (ActivityListView == null)
        {
            ActivityListView = (ListView) findViewById(R.id.maintenanceListView);
        }
        return ActivityListView;
    }

    /**
     * Builds the rows in a fixed order: name, form of address, phone. Each row's "id" is its
     * index, which doListItemSelected relies on; for example, tapping the phone row gives id 2 and
     * opens changeActivityTel. Values are read from the current fields, so rebuilding after an
     * edit shows the new value.
     */
    ArrayList<Map<String, Object>> initListData()
    {
        String[] itemTitles = new String[]{
                mContext.getString(R.string.Common_name)
                , mContext.getString(R.string.Common_prefixal)
                , mContext.getString(R.string.Common_telphone)

        };

        ArrayList<Map<String, Object>> datas = new ArrayList<>();
        String[] itemValues = new String[]{
                nameString
                , gender
                , telString
        };
        for (int i = 0; i < itemTitles.length; i++)
        {
            Map<String, Object> itemData = new HashMap<>();
            itemData.put("title", itemTitles[i]);
            itemData.put("value", itemValues[i]);
            itemData.put("id", i);
            datas.add(itemData);
        }
        return datas;
    }

    /**
     * The first call creates the adapter and its click listener. Later calls only pass fresh data
     * to the existing adapter, so one adapter lasts across all edits.
     */
    void refreshListView()
    {
        ArrayList<Map<String, Object>> sourceData = initListData();

        if (listViewaAdapter == null)
        {
            listClickListener = new FunctionExtendMenuItemClickListener()
            {
                @Override
                public void onClick(int listItemID, View functionID)
                {
                    doListItemSelected(listItemID);
                }
            };
            listViewaAdapter = new CommonViewAdapter(ActivityAppointmentActivity.this, sourceData, R.layout.car_maintenance_list_item, listClickListener);
            getActivityListView().setAdapter(listViewaAdapter);
        }
        else
        {
            listViewaAdapter.refresh(sourceData);
        }
    }


    /**
     * which is the row id set in initListData; any other id is ignored.
     */
    void doListItemSelected(int which)
    {
        switch (which)
        {
            case 0:
                changeActivityName();
                break;
            case 1:
                changeActivityGender();
                break;
            case 2:
                changeActivityTel();
                break;
            default:
                break;
        }

    }

    /**
     * The dialog always opens with the first item checked, whatever the current value is. Choice 0
     * maps to the first appellation string and any other choice maps to the second.
     */
    void changeActivityGender()
    {
        final SingleCheckDialog checkDialog = new SingleCheckDialog();
        checkDialog.setTitle(getString(R.string.plaseSelectPrefixal));
        checkDialog.setItems(new String[]{mContext.getString(R.string.male), mContext.getString(R.string.female)});
        checkDialog.setChecked(0);
        checkDialog.setCheckedListener(new SingleCheckDialog.CheckedListener()
        {
            @Override
            public void onSelect(int selectID)
            {
                if (selectID == 0)
                {
                    gender = Common.GENDER_APPELLATION_STRINGS[0];
                }
                else
                {
                    gender = Common.GENDER_APPELLATION_STRINGS[1];
                }
                refreshListView();
            }
        });
        checkDialog.show(getSupportFragmentManager(), "changeGender");
    }


    /**
     * A null result is ignored, but an empty string is stored; subActivityCheck then rejects it on
     * submit.
     */
    void changeActivityName()
    {
        EditDialogInputTypeDialog editDialog = new EditDialogInputTypeDialog();
        editDialog.setDisplay(getString(R.string.setName), nameString);
        editDialog.setInputType(InputType.TYPE_CLASS_TEXT);
        editDialog.setEditInputListener(new EditDialogInputTypeDialog.EditInputListener()
        {
            @Override
            public void onInputComplete(String text)
            {
                if (text != null)
                {
                    nameString = text;
                    refreshListView();
                }
            }
        });
        editDialog.show(getSupportFragmentManager(), "ActivityNameDialog");
    }


    void changeActivityTel()
    {
        EditDialogInputTypeDialog editDialog = new EditDialogInputTypeDialog();
        editDialog.setDisplay(getString(R.string.setPhoneNumber), telString);
        editDialog.setEditInputListener(new EditDialogInputTypeDialog.EditInputListener()
        {
            @Override
            public void onInputComplete(String text)
            {
                if (text != null)
                {
                    telString = text;
                    refreshListView();
                }
            }
        });
        // The input type is set before show, so the number keyboard is in place when the dialog
        // opens.
        editDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        editDialog.show(getSupportFragmentManager(), "ActivityTelDialog");

    }


    void initAppointmentButton()
    {
        appointmentButton = (Button) findViewById(R.id.appointmentButton);
        // The request is sent only if subActivityCheck passes.
        appointmentButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                if (subActivityCheck())
                {
                    subActivityApplication();
                }

            }
        });
    }

    /**
     * The name is checked before the phone, so only the first missing field gets a toast. The form
     * of address is not checked.
     */
    public boolean subActivityCheck()
    {
        if (nameString == null || nameString.isEmpty())
        {
            ToastUtil.showToast(mContext, mContext.getString(R.string.Name_null_warning));
            return false;

        }
        else if (telString == null || telString.isEmpty())
        {
            ToastUtil.showToast(mContext, mContext.getString(R.string.Phone_Number_null_warning));
            return false;
        }
        return true;
    }

    private void subActivityApplication()
    {

        CreateActivityAttendRequest request = new CreateActivityAttendRequest();

        request.setName(nameString);
        request.setMobile(telString);
        request.setActivityId(activityID);
        request.setGender(gender);
        // Sends the current field values; the 10000 argument is passed straight to
        // LmkjHttpUtil.post.
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack()
        {
            @Override
            public void onSuccess(String responseBody)
            {
                super.onSuccess(responseBody);

                //LmkjHttpUtil请求数据服务器异常的情况下返回的不是我们约定的接口，无法正常解析
                if (responseBody.contains("<!DOCTYPE html"))
                {
                    //说明此时是服务器出错了
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                LogUtils.d(TAG, "onSuccess = " + responseBody);


                // Only the result code and error message of the parsed response are read below.
                CreateReplacementAppointmentResponse response = ProjectionApplication.getGson().fromJson(responseBody, CreateReplacementAppointmentResponse.class);

                // "100" is the only code treated as success. The caller then receives result code
                // 900 with extra "result" = 1, and this screen finishes. Any other code goes to
                // ErrorPrompt along with the server's message.
                if ("100".equals(response.getResultCode()))
                {
                    Intent intent = new Intent();
                    intent.putExtra("result", 1);
                    setResult(900, intent);
                    ToastUtil.showToast(mContext, mContext.getString(R.string.submit_success_alert));
                    finish();
                }
                else
                {
                    ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                }
            }

            // A failed request is only logged; the user sees no message from this callback.
            @Override
            public void onFailure(int statusCode, String responseBody)
            {
                super.onFailure(statusCode, responseBody);
                LogUtils.d(TAG, "onFailure = " + responseBody);
            }

            @Override
            public void onFinish()
            {
                LogUtils.d(TAG, "onFinish");
                super.onFinish();
            }
        });

    }

}
