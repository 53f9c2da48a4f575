/*
 * Shows and edits the signed-in user's profile: a header row with the avatar, then six rows built
 * from one QueryUserInfoResponse held in mQueryUserInfoResponse. Each edit handler writes the new
 * value into that shared record, sets editedField and calls updateUserInfo with the previous
 * value; checkInput then validates the record and, on failure, puts the old value back before any
 * request is built. The presenter loads and saves the data and reports back through the view
 * callbacks, which refresh the list. A new avatar goes from camera or gallery, through the system
 * crop screen, to a Base64 upload whose returned URL is then sent in a profile update.
 */
package cn.melsavan.icfw.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.dialog.EditDialogInputMaxTypeDialog;
import cn.melsavan.icfw.dialog.SingleCheckDialog;
import cn.melsavan.icfw.domain.ReceiverData;
import cn.melsavan.icfw.domain.Reload;
import cn.melsavan.icfw.domain.request.FileUploadRequest;
import cn.melsavan.icfw.domain.request.userSetting.UpdateUserRequest;
import cn.melsavan.icfw.domain.response.FileUploadResponse;
import cn.melsavan.icfw.domain.response.QueryUserInfoResponse;
import cn.melsavan.icfw.role.RoleManager;
import cn.melsavan.icfw.ui.CustomerDatePickerDialog;
import cn.melsavan.icfw.ui.DatePickerRedDialog;
import cn.melsavan.icfw.user.UserContract;
import cn.melsavan.icfw.user.adapter.AccountSettingItemAdapter;
import cn.melsavan.icfw.user.dataSource.UserRepository;
import cn.melsavan.icfw.user.dataSource.localData.UserLocalDataSource;
import cn.melsavan.icfw.user.dataSource.remoteData.UserRemoteDataSource;
import cn.melsavan.icfw.user.presenter.AccountSettingAtyPresenter;
import cn.melsavan.icfw.utils.CheckInputUtil;
import cn.melsavan.icfw.utils.DateTimeUtils;
import cn.melsavan.icfw.utils.EmojiUtil;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ImageUtil;
import cn.melsavan.icfw.utils.PermissionTool;
import cn.melsavan.icfw.utils.ToastUtil;

import com.ab.util.AbToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import utils.LogUtils;

/**
 * The suppressed lint check covers the hard-coded storage paths below, which are built from the
 * external storage root plus dir.
 */
@SuppressLint("SdCardPath")
public class AccountSettingActivity extends BaseActivity implements UserContract.IAccountSettingAtyView {
    private static final String TAG = AccountSettingActivity.class.getSimpleName();
    /**
     * One row model per ListItemEnum value. updateList clears and refills this list on every
     * refresh.
     */
    private List<FunctionMenuItemModel> itemModels = new ArrayList<>();
    private AccountSettingItemAdapter mAdapter;
    ListView accountSettingList;
    private ImageView headView;

    /**
     * Assigned only in setPresenter. The instance built in onCreate is not kept by onCreate
     * itself.
     */
    private UserContract.IAccountSettingAtyPresenter presenter;

    /**
     * The shared, editable copy of the profile. Edits change it before validation, and every
     * update request is built from all of its fields, not just the edited one.
     */
    private QueryUserInfoResponse mQueryUserInfoResponse = new QueryUserInfoResponse();
    /**
     * Relative avatar path sent as the head field of every update request. It is set from local
     * account data or the server record on load, and replaced after a successful upload.
     */
    private String currentUploadUrl = "";
    private String oldPwd = "";
    // Field changed by the current edit, read and cleared by checkInput. null means unknown.
    private String editedField;

    /**
     * Folder under the external storage root for temporary images. headSource holds the camera
     * output (request 2) and headPhoto holds the crop output (request 3).
     */
    private String dir = "/MelsaVan/MelsaVanTemps";
    private String headSource = "headSource.jpg";
    private String headPhoto = "headPhoto.jpg";
    private PermissionTool permissionTool;
    private RelativeLayout userHeadLayout;
    CommonTextAlertDialog textAlertDialog;
    private ReceiverData mReceiverData = null;

    @Override
    public void setPresenter(String tag, BasePresenter presenter) {
        if (presenter != null) {
            this.presenter = (AccountSettingAtyPresenter) presenter;
        }
    }

    @Override
    public void showLoadingDialog() {
        // Skipped once the activity is finishing, so a late callback does not show a dialog on a
        // dying window. The dialog itself comes from initProgress, which onCreate runs first.
        if(!isFinishing()) {
            mProgDialog.setMessage(mContext.getString(R.string.updataing));
            mProgDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if(!isFinishing() && mProgDialog != null) {
            mProgDialog.cancel();
        }
    }

    @Override
    public void onLoadUserInfoFinished(QueryUserInfoResponse mQueryUserInfoResponse) {
        this.mQueryUserInfoResponse = mQueryUserInfoResponse;
        showDataForPerson(mQueryUserInfoResponse);
    }

    @Override
    public void onUpdateUserInfoFinished() {
        presenter.saveUserInfo();
        ProjectionApplication.getInstance().getAccountData().setHeaderUrl(currentUploadUrl);
        mQueryUserInfoResponse.setHeaderUrl(currentUploadUrl);

        EventBus.getDefault().post(new Reload());
        updateList();
    }

    @Override
    public void onGetShippingAddressFinished(List<ReceiverData> lisDatas) {
        if (lisDatas != null && lisDatas.size() != 0) {
            if (lisDatas.size() == 1) {
                mReceiverData = lisDatas.get(0);
            } else {
                for (ReceiverData receiverData : lisDatas) {
                    if (receiverData.getIsDefault() != null && receiverData.getIsDefault().equals("1")) {
                        mReceiverData = receiverData;
                    }
                }
            }
        } else {
            mReceiverData = null;
        }
    }

    @Override
    public void showErrorMessage(String resultCode, String errorMessage) {
        ErrorPrompt.showErrorPrompt(resultCode, errorMessage);
    }

    /**
     * The declaration order sets the row order in updateList. Each name is the row's display
     * title.
     */
    public enum ListItemEnum {
        UserName("用户名"), RealName("姓名"), NickName("昵称"), Gender("性别"), Birthday("生日"),
        Location("所在地");

        private String name;

        ListItemEnum(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    //ListView Item Model
    public class FunctionMenuItemModel {
        public String title;
        public int imageVisable;
        public String content;
        public ListItemEnum id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);

        // The presenter gets the repository singletons and this view. The instance is not kept by
        // this method.
        new AccountSettingAtyPresenter(UserRepository.getInstance(UserRemoteDataSource.getInstance(),
                UserLocalDataSource.getInstance()), this);

        setTitle(mContext.getString(R.string.personalInfo));     
        setLeftBack();                                  
        initProgress();                                 
        initView();                                     
        setListener();                                  
        // Must run after initView and setListener, because its result fills headView and the
        // ListView that these create.
        loadDataForPerson();                            
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the address is fetched again after returning from other
        // screens, not only on first creation.
        QueryShippingAddress();                         
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the photo dialog does not outlive the window.
        if (textAlertDialog != null) {
            textAlertDialog.dismiss();
        }

        // Only the camera file is removed. The cropped headPhoto stays, since isFileExists and
        // uploadPic read it.
        File file = new File(Environment.getExternalStorageDirectory() + dir, headSource);   //删除拍照的临时文件
        if (file.exists()) {
            file.delete();
        }
        super.onDestroy();
    }

    //初始化进度条
    private void initProgress() {
        mProgDialog = new ProgressDialog(mContext);
        mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        // The new dialog is created hidden. cancel on a dialog that is not showing has no visible
        // effect and leaves it ready for later show calls.
        mProgDialog.cancel();
    }

    void initView() {
        // The header is inflated with no parent, so its own layout params come from the ListView
        // once added.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.activity_account_listview_header, null);
        accountSettingList = (ListView) $(R.id.ListView);
        headView = (ImageView) headerView.findViewById(R.id.userHead);
        userHeadLayout = (RelativeLayout) headerView.findViewById(R.id.userHeadLayout);

        // Added before updateList sets the adapter, as older ListView versions require. The header
        // takes position 0, ahead of the six rows.
        accountSettingList.addHeaderView(headerView);
    }

    void setListener() {
        userHeadLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Visitors are sent to Login instead of the picker, so no upload is tried without
                // an account.
                if (ProjectionApplication.getInstance().getAccountData().getRoleType() == RoleManager.ROLE_ENUM.Vistor) {
                    startActivity(new Intent(mContext, Login.class));
                } else {
                    showPickDialog();
                }
            }
        });
    }

    //重写的Activity回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2 (camera) is let through with null data, because the camera writes to the file
        // named by EXTRA_OUTPUT and may return no intent. Every other request needs an intent. For
        // request 40 this guarantees data is non-null below.
        if (data == null && 2 != requestCode) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    // Crops the file the camera wrote, not anything in the intent.
                    startPhotoZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory() +
                            dir, headSource))); //调用裁剪
                }
                break;        //调用相机
            case 1:            //调用图库
                if (data != null) {
                    startPhotoZoom(data.getData());
                }
                break;
            case 3:
                // Runs whatever the crop result code is. uploadPic returns early when no cropped
                // file exists.
                uploadPic();        //裁剪完毕后调用图片上传方法
                break;
            case 40:
                String address = data.getStringExtra("data");
                // A "--" reply is stored as an empty location. For example, with a current
                // location of "Hubei" and a reply of "--", the value becomes "" and differs from
                // "Hubei", so an update is tried. checkInput then rejects the empty location and
                // restores "Hubei".
                if ("--".equals(address)) {
                    address = "";
                }
                if (address!=null&&!address.equals(mQueryUserInfoResponse.getLocation())) {
                    LogUtils.d(TAG, "修改所在地=" + address);
                    String oldValue = mQueryUserInfoResponse.getLocation();
                    mQueryUserInfoResponse.setLocation(address);
                    // Limits checkInput to the location check, so unrelated fields are not
                    // validated for this edit.
                    editedField = "location";
                    updateUserInfo(oldValue);
                }
                break;


            default:
                break;
        }
    }

    /* 请求个人信息 */
    @Override
    public void loadDataForPerson() {
        // The result arrives later through onLoadUserInfoFinished.
        presenter.loadUserInfo();
    }

    //获取默认收貨地址
    private void QueryShippingAddress() {
        // The result arrives later through onGetShippingAddressFinished.
        presenter.getShippingAddress();
    }

    //获取成功后的回调
    private void showDataForPerson(QueryUserInfoResponse mQueryUserInfoResponse) {

        // A header URL already in the app account data wins over the server's. It is then written
        // into the record, so the next update request sends it as head.
        if (TextUtils.isEmpty(ProjectionApplication.getInstance().getAccountData().getHeaderUrl())) {
            loadHeaderImage(mQueryUserInfoResponse.getHeaderUrl());                 //显示最新的头像
            currentUploadUrl = mQueryUserInfoResponse.getHeaderUrl();                  //保存最新的头像url
        } else {
            loadHeaderImage(ProjectionApplication.getInstance().getAccountData().getHeaderUrl());
            currentUploadUrl = ProjectionApplication.getInstance().getAccountData().getHeaderUrl();
            mQueryUserInfoResponse.setHeaderUrl(currentUploadUrl);
        }

        // Runs in both branches, so the rows always show the record the presenter just delivered.
        updateList();
    }

    /**
     * 修改用户信息
     */
    private void updateUserInfo(String oldValue) {
        // checkInput may roll back the edited field and return false, in which case no request is
        // built.
        if (checkInput(oldValue)) {
            UpdateUserRequest mUpdateUserInfoRequest = new UpdateUserRequest();
            // getUserId is called with toString, so the account must hold a user id here.
            mUpdateUserInfoRequest.setUserId(ProjectionApplication.getInstance().getAccountData().getUserId().toString());
            mUpdateUserInfoRequest.setUserName(mQueryUserInfoResponse.getUserName());
            mUpdateUserInfoRequest.setRealName(mQueryUserInfoResponse.getRealName());
            mUpdateUserInfoRequest.setNickName(mQueryUserInfoResponse.getUserNickName());
            // Both password fields carry the same oldPwd value, so the request does not change the
            // password.
            mUpdateUserInfoRequest.setUserPwd(oldPwd);
            mUpdateUserInfoRequest.setUserNewPwd(oldPwd);
            mUpdateUserInfoRequest.setGender(mQueryUserInfoResponse.getGender());
            mUpdateUserInfoRequest.setBirthday(mQueryUserInfoResponse.getBirthday());

            mUpdateUserInfoRequest.setMobile(mQueryUserInfoResponse.getUserMobile());
            mUpdateUserInfoRequest.setQq(mQueryUserInfoResponse.getQq());
            mUpdateUserInfoRequest.setWchat(mQueryUserInfoResponse.getWchat());
            mUpdateUserInfoRequest.setEmail(mQueryUserInfoResponse.getEmail());
            mUpdateUserInfoRequest.setPersonId(mQueryUserInfoResponse.getPersonId());
            // The avatar comes from currentUploadUrl, not from the record's header URL.
            mUpdateUserInfoRequest.setHead(currentUploadUrl);
            mUpdateUserInfoRequest.setLocation(mQueryUserInfoResponse.getLocation());
            presenter.updateUserInfo(mUpdateUserInfoRequest);
        }
    }

    //刷新ListView数据(显示最新修改的)
    @Override
    public void updateList() {
        // Rebuilt from scratch each time, so row contents always match the current record.
        itemModels.clear();

        for (ListItemEnum iterate : ListItemEnum.values()) {
            FunctionMenuItemModel itemModel = new FunctionMenuItemModel();
            itemModel.title = iterate.getName();
            itemModel.id = iterate;
            // With a null record, the rows still get titles but no content.
            if (mQueryUserInfoResponse != null) {
                switch (iterate) {//修改listview Title，添加Title与内容数据绑定
                    case UserName:
                        itemModel.content = mQueryUserInfoResponse.getUserName();
                        break;
                    case RealName:
                        itemModel.content = mQueryUserInfoResponse.getRealName();
                        break;
                    case NickName:
                        itemModel.content = mQueryUserInfoResponse.getUserNickName();
                        break;
                    case Gender:
                        // Server gender codes: "0" shows male, "1" female, "2" undisclosed. Any
                        // other code leaves the row empty.
                        if ("0".equals(mQueryUserInfoResponse.getGender())){
                            itemModel.content = "男";
                        }else if ("1".equals(mQueryUserInfoResponse.getGender())) {
                            itemModel.content = "女";
                        }else if ("2".equals(mQueryUserInfoResponse.getGender())){
                            itemModel.content = "保密";
                        }
                        break;
                    case Birthday:
                        itemModel.content = mQueryUserInfoResponse.getBirthday();
                        break;
                    case Location:
                        // getLocation may write a fallback location into the record as a side
                        // effect.
                        itemModel.content = getLocation();
                        break;
                }
            }
            itemModels.add(itemModel);
        }
        // The adapter and its click listener are created once. Later refreshes only hand the same
        // list instance to updateData.
        if (mAdapter == null) {
            mAdapter = new AccountSettingItemAdapter(mContext, itemModels, R.layout.mine_account_setting_item);
            accountSettingList.setAdapter(mAdapter);
            mAdapter.setListener(new AccountSettingItemAdapter.OnFunctionItemListener() {			//设置Item监听

                @Override
                public void onClick(ListItemEnum id, View v) {
                    doClickList(id);
                }
            });
        } else {
            mAdapter.updateData(itemModels);
        }
    }

    //listview监听事件要执行的方法
    void doClickList(ListItemEnum itemId) {
        // Maps the row id to its editor. The UserName row is editable here like the others.
        switch (itemId) {
            case UserName:
                changeUserName();
                break;
            case RealName://姓名
                changeRealName();
                break;
            case NickName://昵称
                changeNickName();
                break;
            case Gender://性别
                changeGender();
                break;
            case Birthday://生日
                changeBirthday();
                break;
            case Location://所在地
                changeLocation();
                break;
            default:
                break;
        }
    }

    void changeGender() {
        // Preselects "undisclosed" (index 2) unless the code is "0" or "1". This relies on
        // GENDER_TYPE_STRINGS listing the options in code order.
        int type = 2;
        if ("0".equals(mQueryUserInfoResponse.getGender())){
            type = 0;
        }else if ("1".equals(mQueryUserInfoResponse.getGender())) {
            type = 1;
        }
        SingleCheckDialog singleCheckDialog = new SingleCheckDialog();
        singleCheckDialog.setTitle(getString(R.string.gender));
        singleCheckDialog.setItems(Common.GENDER_TYPE_STRINGS);
        singleCheckDialog.setChecked(type);
        singleCheckDialog.setCheckedListener(new SingleCheckDialog.CheckedListener() {
            @Override
            public void onSelect(int which) {
                String gender = Common.GENDER_TYPE_STRINGS[which];
                String oldValue = mQueryUserInfoResponse.getGender();
                if (gender != null) {
                    // The chosen label is turned back into a code by comparing it with string
                    // resources. Any label other than the female or male text becomes "2".
                    if (gender.equals(mContext.getString(R.string.female))) {
                        mQueryUserInfoResponse.setGender("1");
                    } else if (gender.equals(mContext.getString(R.string.male))) {
                        mQueryUserInfoResponse.setGender("0");
                    } else {
                        mQueryUserInfoResponse.setGender("2");
                    }

                    // Re-selecting the current option sends nothing. editedField "gender" matches
                    // none of checkInput's checks, so a change always passes to the request.
                    if (!mQueryUserInfoResponse.getGender().equals(oldValue)) {
                        editedField = "gender";
                        updateUserInfo(oldValue);
                    }
                }
            }
        });
        singleCheckDialog.show(getSupportFragmentManager(), "changeGender");
    }

    void changeLocation() {
        Intent intent = new Intent(mContext, LocationSelectActivity.class);
        // The same code, 40, is both the extra and the request code. onActivityResult reads the
        // reply from the "data" extra.
        intent.putExtra("from",40);
        startActivityForResult(intent, 40);
    }

    //修改用户名
    void changeUserName() {
        EditDialogInputMaxTypeDialog editDialog = new EditDialogInputMaxTypeDialog();
        editDialog.setDisplay(getString(R.string.LoginActivity_userName), mQueryUserInfoResponse.getUserName());
        editDialog.setEditInputMaxListener(new EditDialogInputMaxTypeDialog.EditInputMaxListener() {
            @Override
            public void onInputComplete(String content) {
                String fullname = content;
                // Empty input only shows a warning, and the record is untouched. Input that fails
                // validateKey is rejected the same way, before the record changes.
                if (fullname != null && !fullname.equals("")) {
                    if (!CheckInputUtil.validateKey(fullname)) {      //添加验证
                        ToastUtil.showToast(mContext, mContext.getString(R.string.account_format_warning));
                    } else {
                        if (!fullname.equals(mQueryUserInfoResponse.getUserName())) {
                            LogUtils.d(TAG, "修改用户名=" + fullname);
                            String oldValue = mQueryUserInfoResponse.getUserName();
                            mQueryUserInfoResponse.setUserName(fullname);
                            // "userName" matches none of checkInput's checks, so validateKey above
                            // is the only check applied to this field.
                            editedField = "userName";
                            updateUserInfo(oldValue);
                        }
                    }
                } else
                    ToastUtil.showToast(mContext, mContext.getString(R.string.userName_null_waring));
            }
        });
        editDialog.setInputType(InputType.TYPE_CLASS_TEXT);
        editDialog.show(getSupportFragmentManager(), "RealnameDialog");

    }

    //修改姓名
    void changeRealName() {
        EditDialogInputMaxTypeDialog editDialog = new EditDialogInputMaxTypeDialog();
        editDialog.setDisplay(mContext.getString(R.string.Common_name), mQueryUserInfoResponse.getRealName());
        editDialog.setEditInputMaxListener(new EditDialogInputMaxTypeDialog.EditInputMaxListener() {
            @Override
            public void onInputComplete(String content) {
                String fullname = content;
                // Unlike the nickname editor, an empty real name is accepted here. Only
                // checkInput's emoji check can reject it, and that restores oldValue.
                if (fullname != null && !fullname.equals(mQueryUserInfoResponse.getRealName())) {//If the name is not null and changed，Excuate the next，or nothing
                    LogUtils.d(TAG, "修改姓名=" + fullname);
                    String oldValue = mQueryUserInfoResponse.getRealName();
                    editedField = "realName";
                    mQueryUserInfoResponse.setRealName(fullname);             //for the listview refresh first, and the network then
                    updateUserInfo(oldValue);                   //The network
                }
            }
        });
        editDialog.setInputType(InputType.TYPE_CLASS_TEXT);
        editDialog.show(getSupportFragmentManager(), "RealnameDialog");

    }

    void changeNickName() {
        EditDialogInputMaxTypeDialog editDialog = new EditDialogInputMaxTypeDialog();
        editDialog.setDisplay(mContext.getString(R.string.nickNameStr), mQueryUserInfoResponse.getUserNickName());
        editDialog.setEditInputMaxListener(new EditDialogInputMaxTypeDialog.EditInputMaxListener() {
            @Override
            public void onInputComplete(String content) {
                String nickName = content;
                // Empty input is stopped here with the same warning checkInput would give, so the
                // record is never blanked by this editor.
                if (nickName != null && !nickName.equals("")) {
                    if (!nickName.equals(mQueryUserInfoResponse.getUserNickName())) {
                        String oldValue = mQueryUserInfoResponse.getUserNickName();
                        mQueryUserInfoResponse.setUserNickname(nickName);
                        // "nickName" makes checkInput run its empty and emoji checks, and either
                        // can restore oldValue.
                        editedField = "nickName";
                        updateUserInfo(oldValue);
                    }
                } else
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Nick_name_null_warning));
            }
        });
        editDialog.setInputType(InputType.TYPE_CLASS_TEXT);
        editDialog.show(getSupportFragmentManager(), "nicknameDialog");

    }

    //生成一个Dialog
    void changeBirthday() {
        // The picker opens on today's date. Calendar.MONTH is zero-based, the same as the month
        // the listener receives.
        Calendar calendar = Calendar.getInstance();
        new CustomerDatePickerDialog(mContext, new DatePickerRedDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day, int hour, int minute) {
                // The month is shifted to one-based with no zero padding. For example, 2 March
                // 1990 comes in as month 2 and is built as "1990-3-2".
                String birthday = year + "-" + (month + 1) + "-" + day;
                // A result of 2 is treated as the picked date falling after today, which is
                // refused with a toast. Today and earlier dates go on.
                if (DateTimeUtils.whoEarly(birthday, DateTimeUtils.getStringByDate(new Date(), "yyyy-MM-dd"),"yyyy-MM-dd") == 2) {
                    AbToastUtil.showToast(mContext, mContext.getString(R.string.late_than_now_warning));   //选择的时间不能大于当前时间
                } else {
                    if (birthday != null && !birthday.equals(mQueryUserInfoResponse.getBirthday())) {
                        String oldValue = mQueryUserInfoResponse.getBirthday();
                        mQueryUserInfoResponse.setBirthday(birthday);
                        // "birthday" matches none of checkInput's checks, so a date that passed
                        // the check above is always sent.
                        editedField = "birthday";
                        updateUserInfo(oldValue);
                    }
                }
            }

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 1, false, 0, 0, "生日").myShow();
    }

    String getLocation() {
        String address;
        // With no stored location, it joins the saved province, city and district with no
        // separator. It also writes the result into the record, so the next update request sends
        // this fallback.
        if (mQueryUserInfoResponse.getLocation() == null || mQueryUserInfoResponse.getLocation().equals("")) {
            address=ProjectionApplication.getInstance().getDataPreferences().getCurrentProvince()
            +ProjectionApplication.getInstance().getDataPreferences().getCurrentCity()
            +ProjectionApplication.getInstance().getDataPreferences().getCurrentDistrict();

            mQueryUserInfoResponse.setLocation(address);
        } else {
            address = mQueryUserInfoResponse.getLocation();
        }
        return address;

    }

    /**
     * 剪切图片,裁剪图片方法实现
     */
    public void startPhotoZoom(Uri uri) {
        // Asks a crop-capable app for a square 1:1 crop scaled to 300x300 pixels.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是裁剪框宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // No bitmap is returned in the intent. The crop is written to headPhoto via EXTRA_OUTPUT,
        // which is why onActivityResult case 3 and uploadPic read that file.
        intent.putExtra("return-data", false);

        //创建文件夹
        File file = new File(Environment.getExternalStorageDirectory() + dir);
        // The folder must exist before the crop app is told to write into it.
        if (!file.exists()) {
            file.mkdirs();
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory() + dir, headPhoto)));
        // Request 3 leads to uploadPic in onActivityResult.
        startActivityForResult(intent, 3);
    }

    //上传头像方法
    public void uploadPic() {
        FileUploadRequest request = new FileUploadRequest();

        // Type "0" marks the upload as an avatar. The extension matches the JPEG file the crop
        // wrote.
        request.setType("0");                           // 0是头像
        request.setExtension(".jpg");
        try {
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + dir, headPhoto);
            if (!file.exists()) {
                // Without a cropped file there is nothing to send, so no request is made and no
                // dialog appears.
                return;
            }
            request.setData(ImageUtil.file2StrByBase64(file));

        } catch (Exception e) {
            // If reading or encoding fails, the error is only printed and the request still goes
            // out with no data set.
            e.printStackTrace();
        }
        // The timeout is 60 * 1000 = 60000 ms.
        LmkjHttpUtil.post(request, 60 * 1000, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                // The shared progress dialog is reused with an upload message, and onFinish
                // dismisses it.
                if(!isFinishing() && mProgDialog != null) {
                    mProgDialog.setMessage(mContext.getString(R.string.uploadImageIng));
                    mProgDialog.show();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(!isFinishing() && mProgDialog != null) {
                    mProgDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtils.d("uploadPic", "content=" + content);
                // An HTML page instead of JSON is treated as a server error, and nothing is
                // parsed.
                if (content.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                } else {
                    FileUploadResponse mUploadHeaderImageResponse = ProjectionApplication.getGson().fromJson(content, FileUploadResponse.class);
                    if (mUploadHeaderImageResponse != null && mUploadHeaderImageResponse.getResultCode() != null) {
                        // "100" is the success code. Any other code goes to ErrorPrompt with the
                        // server's message.
                        if ("100".equals(mUploadHeaderImageResponse.getResultCode())) {
                            currentUploadUrl = mUploadHeaderImageResponse.getUrl();
                            ProjectionApplication.getInstance().getAccountData().setHeaderUrl(currentUploadUrl);

                            String oldValue = mQueryUserInfoResponse.getHeaderUrl();
                            // "head" matches none of checkInput's checks, so the update below
                            // always builds a request carrying the new URL.
                            editedField = "head";
                            mQueryUserInfoResponse.setHeaderUrl(currentUploadUrl);

                            updateUserInfo(oldValue);                      
                            // The avatar is shown from the local cropped file rather than
                            // downloaded again, and Reload tells listeners the avatar changed.
                            if (isFileExists()) {
                                String fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + dir + "/" + headPhoto;
                                Bitmap bm = BitmapFactory.decodeFile(fileName);
                                headView.setImageBitmap(ImageUtil.toRoundBitmap(bm));
                                EventBus.getDefault().post(new Reload());
                            }
                        } else {
                            ErrorPrompt.showErrorPrompt(mUploadHeaderImageResponse.getResultCode(), mUploadHeaderImageResponse.getErrorMessage());
                        }
                    } else
                        ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                }
            }
        });
    }

    /**
     * 判断本地文件是否存在
     */
    public boolean isFileExists() {
        // Any exception while checking the path counts as "not present".
        boolean result = false;
        try {
            File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + dir, headPhoto);
            if (f.exists()) {
                result = true;                  // 存在本地
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 选择照片的文本确认框
     */
    private void showPickDialog() {
        textAlertDialog = new CommonTextAlertDialog(mContext);
        textAlertDialog.setTitle(mContext.getString(R.string.Common_set_photo));
        textAlertDialog.setNegativeButton(mContext.getString(R.string.Common_album), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                textAlertDialog.dismiss();
                // Gallery pick, request 1. onActivityResult sends the chosen URI to the crop
                // screen.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 1);
            }
        });
        textAlertDialog.setPositiveButton(mContext.getString(R.string.Common_take_photo), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (permissionTool == null) {
                    permissionTool = new PermissionTool();
                }

                            textAlertDialog.dismiss();

                // Without camera access, no intent starts. The permission tool shows its own
                // dialog instead.
                if (permissionTool.isCameraCanUse()) {                          // 检查是否有相机权限
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera needs the folder to exist before it writes headSource.
                    File file = new File(Environment.getExternalStorageDirectory() + dir);
                    if (!file.exists()) {           // 如果目录不存在
                        file.mkdirs();              // 创建文件夹
                    }

                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(Environment.getExternalStorageDirectory() + dir, headSource)));
                    // Request 2 is the code that onActivityResult lets through with a null intent.
                    startActivityForResult(intent, 2);   // 采用ForResult打开
                } else {                                // 客户端可以弹窗
                    permissionTool.showUnableDialog(AccountSettingActivity.this);
                }

            }
        });
    }

    /**
     * 加载头像
     */
    public void loadHeaderImage(String url) {
        // An empty or null URL leaves the current image in place.
        if (url == null || "".equals(url)) {
            return;
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_profile_default)       //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.icon_profile_default)      //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.icon_profile_default)           //设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)                           //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)                             //设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)                     //是否考虑JPEG图像EXIF参数（旋转，翻转）
                .displayer(new SimpleBitmapDisplayer())       //SimpleBitmapDisplayer仅仅是显示图片
                .build();                                     //创建配置过得DisplayImageOption对象

        //第一个参数为地址，第二个为要显示的ImageView，第三个为有上一个参数设置的显示图片配置
        ImageLoader.getInstance().displayImage(Common.DOWNLOAD_URL + url,
                headView, options, new SimpleImageLoadingListener() {         //第四个为有无监听事件
                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        // Replaces the square image the loader just displayed with a rounded copy.
                        // The placeholders set above are shown unrounded.
                        headView.setImageBitmap(ImageUtil.toRoundBitmap(loadedImage));
                    }
                });
    }

    /**
     * Checks only the field just edited (editedField), or the whole record when that is unknown,
     * in a fixed order, and stops at the first failure. The failing field is overwritten with
     * oldValue, so callers must pass the previous value of the field they changed. Returns true
     * only when every check passes.
     */
    public boolean checkInput(String oldValue) {
        // Starts false, and only the final else branch sets it true.
        boolean result = false;
        String field = editedField;
        // Cleared before any check runs, so a later call with no editor tag checks the whole
        // record rather than a stale field.
        editedField = null;
        // With no tag, every branch is considered in order and the first failure wins. For
        // example, an email of "ab" with no "@" fails there, and oldValue is written into the
        // email even when another field changed.
        boolean checkAll = field == null;
        if ((checkAll || "realName".equals(field)) && EmojiUtil.containsEmoji(mQueryUserInfoResponse.getRealName())) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.Expression_contained_warning));
            mQueryUserInfoResponse.setRealName(oldValue);
        }
        else if ((checkAll || "nickName".equals(field)) && mQueryUserInfoResponse.getUserNickName().equals("")){
            ToastUtil.showToast(mContext, mContext.getString(R.string.Nick_name_null_warning));
            mQueryUserInfoResponse.setUserNickname(oldValue);
        }
        else if ((checkAll || "nickName".equals(field)) && EmojiUtil.containsEmoji(mQueryUserInfoResponse.getUserNickName())) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.Expression_contained_warning));
            mQueryUserInfoResponse.setUserNickname(oldValue);
        }else if (checkAll && EmojiUtil.containsEmoji(mQueryUserInfoResponse.getQq())) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.Expression_contained_warning));
            mQueryUserInfoResponse.setQq(oldValue);
        }
        else if (checkAll && EmojiUtil.containsEmoji(mQueryUserInfoResponse.getWchat())) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.Expression_contained_warning));
            mQueryUserInfoResponse.setWchat(oldValue);
        }
        else if (checkAll && !TextUtils.isEmpty(mQueryUserInfoResponse.getEmail()) && !mQueryUserInfoResponse.getEmail().contains("@")) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.Mail_name_null_warning));
            mQueryUserInfoResponse.setEmail(oldValue);
        }else if (checkAll && !CheckInputUtil.validateChineseKey(mQueryUserInfoResponse.getEmail())) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.Chinese_name_null_warning));
            mQueryUserInfoResponse.setEmail(oldValue);
        }else if (checkAll && EmojiUtil.containsEmoji(mQueryUserInfoResponse.getEmail())) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.Expression_contained_warning));
            mQueryUserInfoResponse.setEmail(oldValue);
        } else if (checkAll && EmojiUtil.containsEmoji(mQueryUserInfoResponse.getPersonId())) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.Expression_contained_warning));
            mQueryUserInfoResponse.setPersonId(oldValue);
        }else if ((checkAll || "location".equals(field)) && mQueryUserInfoResponse.getLocation().equals("")) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.Location_name_null_warning));
            mQueryUserInfoResponse.setLocation(oldValue);
        }else
        {
            // Reached only when no branch matched. This includes tags like "gender", "birthday",
            // "userName" and "head", which none of the branches test.
            result = true;
        }

        return result;
    }
}
