/*
 * Builds the accident-help screen: two collapsible accident sections, dial shortcuts for
 * ambulance, police, insurer and rescue, links to nearby insurer and rescue lists, and a camera
 * shortcut. onCreate restores any pending photo file. Then initView binds the views and starts two
 * network requests. Their success callbacks fill insuranceList and rescueList and copy the first
 * entry of each into the name and phone fields that the dial taps read. Until a request succeeds
 * with entries, those fields keep their built-in defaults. The photo path is kept in cameraFile
 * across recreation so that onActivityResult can hand the captured image on.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.request.carRescue.OneKeyRescueRequest;
import cn.melsavan.icfw.domain.request.carService.OneKeyInsuranceRequest;
import cn.melsavan.icfw.domain.response.InsuranceData;
import cn.melsavan.icfw.domain.response.OneKeyInsuranceResponse;
import cn.melsavan.icfw.domain.response.OneKeyRescueResponse;
import cn.melsavan.icfw.domain.response.ShopData;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ImageUtil;
import cn.melsavan.icfw.utils.PermissionTool;
import cn.melsavan.icfw.utils.ToastUtil;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.maplib.location.sp.LocationDataHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import utils.LogUtils;

/**
 * 事故界面
 *
 */

public class HelpOnlineActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Fixed numbers for the ambulance and police rows; unlike the insurer and rescue fields,
     * nothing in this class replaces them with server data.
     */
    static final String ambulanceTelString = "120";
    static final String piliceTelString = "122";

    /**
     * Default insurer and rescue contacts, shown and dialled until a load callback overwrites them
     * with the first entry of its list; makeCall taps and the refresh methods read them at use
     * time.
     */
    String insureanceTelString = "95511";
    String insuranceCompany = "中国平安保险";
    String rescueTelString = "4008-000-000";
    String rescueNameString = "华阳救援";

    /**
     * Filled only by the load callbacks; only element 0 of each list is used in this class.
     */
    ArrayList<PointData>insuranceList = new ArrayList<>();
    ArrayList<PointData>rescueList = new ArrayList<>();

    
    // 拍照
    protected File cameraFile;


    /**
     * Accident sections shown and hidden from their header images in onClick.
     */
    LinearLayout seriousAccLayout;
    LinearLayout simpleAccLayout;

    TextView rescue;
    TextView insuranceName;
    TextView insurance;


    /**
     * Created lazily on the first camera tap and reused for later taps.
     */
    private PermissionTool permissionTool;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.shigu);

		/*
         * 恢复照相实例
		 */
        InstanceState(savedInstanceState);

        // Runs after cameraFile is restored; initView binds every view before starting the loads
        // whose callbacks write into rescue and insurance.
        initView();
    }


    /**
     * Restores the photo path saved by onSaveInstanceState; with no bundle or no saved key,
     * cameraFile stays null and a later camera result is ignored.
     */
    private void InstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // 相机拍照文件的字符串路径
            String cameraFileStr = savedInstanceState.getString("cameraFile");
            if (cameraFileStr != null) {
                cameraFile = new File(cameraFileStr);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 拍照
        if (cameraFile != null) {
            // Saves only the path string; InstanceState turns it back into a File when the
            // activity is rebuilt, for example while the camera app is in front.
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
    }

    public void initView() {
        ((TextView)findViewById(R.id.tv_title)).setText(mContext.getString(R.string.helpOnlineMainActivity_accident));
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        seriousAccLayout = (LinearLayout)findViewById(R.id.seriousAccident);
        simpleAccLayout = (LinearLayout)findViewById(R.id.simpleAccident);

        ImageView seriousNsur = (ImageView)findViewById(R.id.seriousAccImg);
        ImageView simpleNsur = (ImageView)findViewById(R.id.simpleAcc);



        // Both header images toggle their sections through onClick.
        seriousNsur.setOnClickListener(this);
        simpleNsur.setOnClickListener(this);


        rescue = (TextView)findViewById(R.id.rescue);
        insuranceName =(TextView)findViewById(R.id.insuranceName);
        insurance = (TextView)findViewById(R.id.insurance);
        insurance.setOnClickListener(this);
        insuranceName.setOnClickListener(this);




        // Both requests finish later in callbacks; until then makeCall uses the default insurer
        // and rescue numbers held in the fields.
        loadDataForRescue();
        loadDataForInsurance();

        TextView mCarControlTextView3 = (TextView) this.findViewById(R.id.textcamera);

        mCarControlTextView3.setOnClickListener(this);

        TextView tv = (TextView) this.findViewById(R.id.ambulance);
        // exchange_txt_hint takes the name first and the number second, the same order the refresh
        // methods use; Html.fromHtml renders any markup in the resulting string.
        tv.setText(Html.fromHtml(String.format(getResources().getString(R.string.exchange_txt_hint), mContext.getString(R.string.ambulanceStr), ambulanceTelString)));
        tv.setOnClickListener(this);

        TextView tv2= (TextView) this.findViewById(R.id.police);
        tv2.setText(Html.fromHtml(String.format(getResources().getString(R.string.exchange_txt_hint), mContext.getString(R.string.trafficPoliceStr), piliceTelString)));
        tv2 .setOnClickListener(this);




        // Both insurer images lead to showInsureList and the rescue image to showRescueList.
        ImageView insuranceNameList2 = (ImageView)findViewById(R.id.insuranceNameList);
        ImageView insuranceNameList = (ImageView)findViewById(R.id.insuranceNameList2);
        ImageView insuranceRescueList = (ImageView)findViewById(R.id.rescueList);


        insuranceNameList2.setOnClickListener(this);
        insuranceRescueList.setOnClickListener(this);
        insuranceNameList .setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; each case covers a view given this listener in initView or
        // refreshRescueView.
        switch (v.getId()) {

            case R.id.seriousAccImg:

                // The selected state means collapsed: the first tap selects the image and hides
                // the section, and the next tap clears it and shows the section again.
                if (v.isSelected()) {
                    v.setSelected(false);
                    seriousAccLayout.setVisibility(View.VISIBLE);
                } else {
                    v.setSelected(true);
                    seriousAccLayout.setVisibility(View.GONE);
                }

                break;

            case R.id.simpleAcc:

                if (v.isSelected()) {
                    v.setSelected(false);
                    simpleAccLayout.setVisibility(View.VISIBLE);
                } else {
                    v.setSelected(true);
                    simpleAccLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.textcamera:

                if (permissionTool == null) {
                    permissionTool = new PermissionTool();
                }

                // If the camera can't be used, showUnableDialog is shown instead and cameraFile
                // keeps its previous value.
                if (permissionTool.isCameraCanUse()) {
                    // 权限打开 start 打开相机拍照
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                    // Names the photo by the current time down to the millisecond, 17 digits from
                    // year to milliseconds, so a capture at 45.123 seconds past the minute ends in
                    // ...45123.jpg and taps in different milliseconds get distinct names.
                    cameraFile = new File(
                            Environment.getExternalStorageDirectory() + "/MelsaVan/MelsaVanImages/" +
                                    df.format(new Date()) + ".jpg");
                    // Creates the folder first so the camera app has somewhere to write;
                    // cameraFile is set before launch so that onActivityResult can find it.
                    cameraFile.getParentFile().mkdirs();
                    // onActivityResult matches on request code HELP_ONlLINE_ACTIVITY to recognise
                    // this capture.
                    startActivityForResult(
                            new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                                    MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
                            Common.HELP_ONlLINE_ACTIVITY);
                } else {
                    // 权限关闭
                    permissionTool.showUnableDialog(this);
                }

                break;


            case R.id.ambulance:
                makeCall(ambulanceTelString);
                break;
            case R.id.police:
                makeCall(piliceTelString);
                break;

            // Both insurer text views dial whatever insureanceTelString holds at tap time: the
            // default or the loaded first entry.
            case R.id.insurance:
            case R.id.insuranceName:
                makeCall(insureanceTelString);
                break;
            case R.id.rescue:
                makeCall(rescueTelString);
                break;

            case R.id.insuranceNameList:
            case R.id.insuranceNameList2:
                showInsureList();
                break;
            case R.id.rescueList:
                showRescueList();
                break;

        }

    }


    /**
     * ACTION_CALL places the call without opening the dialer and needs the CALL_PHONE permission;
     * without it the dialer opens with the number.
     */
    void makeCall(String telString){
        Intent intent = new Intent("android.intent.action.CALL",
                Uri.parse("tel:" + telString));
        try {
            mContext.startActivity(intent);
        } catch (SecurityException e) {
            mContext.startActivity(new Intent(Intent.ACTION_DIAL, intent.getData()));
        }
    }

    /**
     *
     * 显示救援列表
     *
     */
    void showRescueList() {
        // Opens NearbyServiceListActivity with the user's default car id, the carRepair keyword
        // and type 1 as extras; showInsureList differs only in its literal keyword and type 2.
        Intent intent = new Intent(mContext,
                NearbyServiceListActivity.class);
        intent.putExtra("carid", ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo()
                .getDefaultCarId());
        intent.putExtra("keyword", mContext.getString(R.string.carRepair));
        intent.putExtra("type", 1);
        mContext.startActivity(intent);
    }

    /**
     * Same target screen as showRescueList, with a fixed keyword and type 2.
     */
    void showInsureList(){
        Intent intent = new Intent(mContext,
                NearbyServiceListActivity.class);
        intent.putExtra("keyword", "保险公司");
        intent.putExtra("carid", ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getDefaultCarId());
        intent.putExtra("type", 2);
        mContext.startActivity(intent);
    }


    void loadDataForRescue(){

        // Sends the default car id and the current province; both are read when the request is
        // built, not when the reply arrives.
        OneKeyRescueRequest request = new OneKeyRescueRequest();
        request.setCarId(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getDefaultCarId());
        request.setProvinceName(LocationDataHelper.getCurrentProvince(this));

        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {


            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtils.e("DevLog", "content="+content);
                // 异常页
                if (content.contains("<!DOCTYPE html")){
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                OneKeyRescueResponse response =
                        ProjectionApplication.getGson().fromJson(content, OneKeyRescueResponse.class);

                // Only result code "100" changes anything here; any other code leaves the rescue
                // list and fields unchanged.
                if (response.getResultCode().equals("100")) {

                    // rescueList is cleared only when the response carries a list to replace it,
                    // so a null list keeps any earlier entries.
                    if (response.getShopRescueInfos() != null ) {
                        rescueList.clear();
                        for (ShopData infoData : response.getShopRescueInfos()) {

                            PointData p = new PointData(infoData.getName(), infoData.getMobile());
                            rescueList.add(p);
                        }
                    }

                    // Example: with shops A and B, A's name and mobile become the rescue contact
                    // that is shown and dialled; B stays only in rescueList.
                    if (rescueList.size() > 0) {
                        PointData point = rescueList.get(0);
                        rescueTelString = point.getTelString();
                        rescueNameString = point.getNameString();
                        refreshRescueView();
                    }
                }
            }

        });

    }

    private void loadDataForInsurance(){

        OneKeyInsuranceRequest request = new OneKeyInsuranceRequest();
        // Requests the insurers for the user's default car.
        request.setCarId(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getDefaultCarId());

        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {


            @Override
            public void onPreStart() {
                super.onPreStart();

            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtils.e("DevLog", "content="+content);
                // 异常页
                if (content.contains("<!DOCTYPE html")){
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                OneKeyInsuranceResponse response =
                        ProjectionApplication.getGson().fromJson(content, OneKeyInsuranceResponse.class);

                // On success the list is rebuilt from scratch, even if both response lists turn
                // out null.
                if (response.getResultCode().equals("100")) {
                    insuranceList.clear();

                    // carInsuranceDatas are added before insuranceDatas, so the first
                    // car-insurance entry, when there is one, becomes the default; a null list is
                    // skipped.
                    List<InsuranceData> carInsuranceDatas = response.getCarInsuranceDatas() ;
                    if (carInsuranceDatas!= null) {
                        for (InsuranceData infoData : carInsuranceDatas) {

                            PointData p = new PointData(infoData.getName(), infoData.getPhoneNumber());
                            insuranceList.add(p);
                        }
                    }

                    List<InsuranceData> insuranceDatas = response.getInsuranceDatas() ;
                    if (insuranceDatas != null) {
                        for (InsuranceData infoData : insuranceDatas) {
                            PointData p = new PointData(infoData.getName(), infoData.getPhoneNumber());
                            insuranceList.add(p);
                        }
                    }

                    // If both lists are empty or null, the default insurer name and number stay.
                    if (insuranceList.size() > 0) {
                        PointData point = insuranceList.get(0);
                        insureanceTelString = point.getTelString();
                        insuranceCompany = point.getNameString();
                        refreshInsuranceView();
                    }
                }  else{
                    // Codes other than "100" go to ErrorPrompt with the server's code and message.
                    ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                }
            }

        });

    }

    void refreshRescueView(){
        // Same name-then-number format as the fixed ambulance and police rows.
        String tempString = String.format(getResources().getString(R.string.exchange_txt_hint), rescueNameString, rescueTelString);
        rescue.setText(Html.fromHtml(tempString));
        // The listener is attached here, not in initView, so rescue only dials after a load has
        // supplied a number.
        rescue.setOnClickListener(this);
    }

    void refreshInsuranceView(){
        String tempString = String.format(getResources().getString(R.string.exchange_txt_hint), insuranceCompany, insureanceTelString);
        insurance.setText(Html.fromHtml(tempString));
        // Both insurer views show the same text, and onClick has both dial insureanceTelString.
        insuranceName.setText(Html.fromHtml(tempString));
    }


    /**
     * Name and phone pair built from one server entry; as a non-static inner class, each instance
     * holds a reference to the activity.
     */
    public class PointData{
        String nameString;
        String telString;

        public PointData(String nameString, String telString) {
            this.nameString = nameString;
            this.telString = telString;
        }

        public String getNameString() {
            return nameString;
        }

        public void setNameString(String nameString) {
            this.nameString = nameString;
        }

        public String getTelString() {
            return telString;
        }

        public void setTelString(String telString) {
            this.telString = telString;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only captures started from the camera case in onClick are handled; any result code other
        // than RESULT_OK is ignored.
        if (requestCode == Common.HELP_ONlLINE_ACTIVITY) {
            // 拍照
            if (resultCode == RESULT_OK) {
                if (cameraFile != null) {
                    LogUtils.e("DevLog", "##onActivityResult RESULT_OK not null="+cameraFile.getName());
                    // Hands the captured file to ImageUtil.updateGallery; cameraFile is not
                    // cleared, so it still points at this photo.
                    ImageUtil.updateGallery(cameraFile);
                }
            }
        }
    }
}
