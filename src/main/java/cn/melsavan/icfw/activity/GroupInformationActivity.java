/*
 * Shows a group's details page for the FleetData passed in the launching intent, and lets the user
 * rename it, edit its introduction, toggle verification and message muting, invite members, change
 * its picture or quit it. A presenter built in onCreate injects itself back through setPresenter.
 * Each user action is forwarded to it, and its callbacks (updateDisplayInfo, onExitFleetFinished,
 * uploadPicFinished and others) redraw the screen or finish the activity. A new picture goes from
 * the album or camera through a system crop into a timestamped file under external storage, then
 * to upload. While that upload is pending, onActivityResultFlag stops onResume from reloading,
 * until updateOnActivityResultFlag clears it. Results go back to the caller through setResult,
 * with Common.GROUP_INFORMATION_ACTIVITY as the result code instead of RESULT_OK.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.domain.response.FleetData;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.ui.SlideSwitch;
import cn.melsavan.icfw.user.UserContract;
import cn.melsavan.icfw.user.dataSource.UserRepository;
import cn.melsavan.icfw.user.dataSource.localData.UserLocalDataSource;
import cn.melsavan.icfw.user.dataSource.remoteData.UserRemoteDataSource;
import cn.melsavan.icfw.user.presenter.GroupInfoAtyPresenter;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.PermissionTool;
import cn.melsavan.icfw.utils.ToastUtil;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.commonservice.login.bean.shop.ShopData;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GroupInformationActivity extends BaseActivity implements UserContract.IGroupInfoAtyView {

    private static final String TAG = "GroupInformationActivity";

    /**
     * Assigned only inside setPresenter, which runs while GroupInfoAtyPresenter is being
     * constructed in onCreate, so it is null before that point.
     */
    public UserContract.IGroupInfoAtyPresenter presenter;
    /**
     * Shared by the quit confirmation and the photo picker; each button handler dismisses
     * whichever dialog this field holds at click time, which is the one built last.
     */
    CommonTextAlertDialog textAlertDialog;

    private LinearLayout announcementLayout;
    private LinearLayout albumLayout;
    private LinearLayout fileLayout;
    private LinearLayout activityLayout;
    private RelativeLayout friendsLayout;
    private Button sendMsgButton;
    private Button actionButton;
    private ImageView imageButton4;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView imageView4;
    private TextView textView5;
    private RelativeLayout qrCodeLayout;
    private TextView groupNameTitleTV;
    private TextView groupNameTV;
    private TextView groupLocationTV;
    private ImageView groupIcon;
    private ImageView groupNameArrow;
    private RelativeLayout groupNameLayout;
    private RelativeLayout editIntroductionLayout;
    private SlideSwitch certification_SS;
    private SlideSwitch shieldingNewNotify_SS;

    /**
     * Boolean states handed to SlideSwitch.setState; the matching string forms "1" and "0" below
     * are what FleetData stores for verification and messageHide.
     */
    private final boolean SLIDE_SWITCH_0PEN = true;//群认证0N
    private final boolean SLIDE_SWITCH_CLOSE = false;//群认证0FF
    private final String SLIDE_SWITCH_0PEN_STR = "1";
    private final String SLIDE_SWITCH_CLOSE_STR = "0";
    /**
     * Created lazily the first time the take-photo button is pressed.
     */
    private PermissionTool permissionTool;

    /*****************************************************************************************/
    //获取图片用
    private static final int IMAGE_REQUEST_CODE = 0;//系统相册回调
    /**
     * Request codes are only matched when resultCode is RESULT_OK, so they cannot collide with the
     * custom result codes handled in the other branch of onActivityResult.
     */
    private static final int CAMERA_REQUEST_CODE = 1;//照相机回调
    private static final int RESIZE_REQUEST_CODE = 2;//图片截取回调
    /**
     * Overwritten in resizeImage with a "<millis>_header.jpg" name; uploadPic rebuilds the same
     * path from this field, so it only finds the cropped file after resizeImage has run.
     */
    private String IMAGE_FILE_NAME = "group_header.jpg";//用户头像剪切后文件
    /**
     * The camera writes to this fixed name, and getImageUri returns it both when launching the
     * camera and when reading the shot back.
     */
    private static final String IMAGE_FILE_NAME_SOURCE = "group_header_source.jpg";//原始图片
    /**
     * Appended to the external storage directory path; resizeImage and getImageUri create it when
     * it does not exist.
     */
    private String dir = "/MelsaVan/MelsaVanTemps";    //SD卡用来存放临时图片的目录名
    /**
     * Replaced wholesale by each invite result rather than merged with earlier selections.
     */
    private List<String> selectedInfos = new ArrayList<String>();//本地用来存储已经选中的用户列表
    /**
     * Filled from the "from" extra, defaulting to 402; back() only returns data when it equals
     * Common.FRIEND_LIST_IN_GROUP_ACTIVITY.
     */
    private int from = 0;

    /**
     * Set when a crop result arrives and cleared by updateOnActivityResultFlag; while true,
     * onResume skips loading.
     */
    private boolean onActivityResultFlag = false;//是否进行了拍照或相册选择
    /**
     * Stays false unless the shop data in initView reports the riders function value as "1";
     * setupInGroupLayout reads it to decide whether to show the member list.
     */
    private boolean isShowFriend = false;//群组成员列表的显示有风控

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back() may set a result and call finish; the key event still reaches super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 启动群聊信息页面
     * <pre>
     *     参数设置：
     *        from:默认402
     *        group:FleetData
     * </pre>
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fleet_info);
        // The repository is built from the singleton remote and local sources. Constructing the
        // presenter must come before any use of the presenter field, because that field is only
        // filled by its setPresenter callback.
        UserRepository userRepository = UserRepository.getInstance(UserRemoteDataSource.getInstance(), UserLocalDataSource.getInstance());
        // presenter 在构造时通过 setPresenter 注入
        new GroupInfoAtyPresenter(userRepository, this);
        setTitle(mContext.getString(R.string.groupInfo));
        setLeftBack();
        // Without the "group" extra the page finishes right after the toast, and initView and
        // initProgress are never run.
        FleetData groupData = (FleetData) getIntent().getSerializableExtra("group");
        if (null == groupData) {
            ToastUtil.showToast(mContext, "未获取到群信息");
            finish();
        } else {
            from = getIntent().getIntExtra("from", 402);
            // The group data reaches the presenter before the views are bound; the click listeners
            // set up in initView read it back from the presenter when clicked.
            presenter.setFleetData(groupData);
            initView();
            initProgress();
        }
    }

    /**
     * 返回
     */
    public void back() {
        // Only when opened from the in-group friend list does leaving send back change=1, the
        // current group name and the whole FleetData under "groupDate", so a rename made here
        // reaches that screen.
        if (from == Common.FRIEND_LIST_IN_GROUP_ACTIVITY) {
            Intent intent = new Intent();
            intent.putExtra("change", 1);
            intent.putExtra("data", presenter.getFleetData().getName());
            intent.putExtra("groupDate", presenter.getFleetData());
            setResult(Common.GROUP_INFORMATION_ACTIVITY, intent);
        }
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The first three avatar slots are hidden on every resume; updateDisplayInfo makes the
        // ones it fills visible again.
        imageView1.setVisibility(View.INVISIBLE);
        imageView2.setVisibility(View.INVISIBLE);
        imageView3.setVisibility(View.INVISIBLE);
        // A true flag means a cropped picture was handed to upload, so no reload happens until
        // updateOnActivityResultFlag clears the flag.
        if (onActivityResultFlag) {
            //不在进行数据更新,上传图片中.
        } else {
            // When the presenter reports that an update is in progress, it is only told to load
            // later through setLoadDataflg(true); otherwise data is loaded now.
            if(true == presenter.getUpdateDataflg()){
                presenter.setLoadDataflg(true);
            }else{
                loadData();
            }
        }
    }

    /**
     * mProgDialog comes from BaseActivity and cannot be cancelled by the user; cancel() here
     * leaves it hidden until showLoadingDialog shows it.
     */
    private void initProgress(){
        mProgDialog = new ProgressDialog(mContext);
        mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    /**
     * <pre>
     *     RESULT_OK:按requestCode处理相册、拍照、裁剪的返回
     *     400:邀请成员进群
     *     411:tag=5:更改群名
     *         tag=6:更改群简介
     *     415:data:选中的成员，邀请进群
     * </pre>
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Picture flows return RESULT_OK and are told apart by requestCode. Edit and invite
        // screens return custom Common result codes, so that branch switches on resultCode
        // instead.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE://调用图库返回调用
                    // The gallery returns the chosen image's URI in the result intent, and that
                    // image goes straight to cropping.
                    Uri uri0 = data.getData();
                    resizeImage(uri0);
                    break;
                case CAMERA_REQUEST_CODE://调用相机返回调用
                    // The camera wrote its shot to the fixed source file, so its URI is rebuilt
                    // here rather than read from the result intent.
                    if (isSdcardExisting()) {
                        Uri uri = getImageUri();
                        resizeImage(uri);
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.find_memory_card_null_warning), Toast.LENGTH_LONG).show();
                    }

                    break;
                case RESIZE_REQUEST_CODE:
                    // The flag is set before upload starts, so the onResume that follows this
                    // result does not reload the group.
                    onActivityResultFlag = true;
                    uploadPic();
                    break;
            }
        } else {
            switch (resultCode) {
                case Common.EDIT_TEXT_ACTIVITY:
                    // A missing tag reads as 0; a value matching neither edit type changes
                    // nothing.
                    int tag = data.getIntExtra("tag", 0);
                    switch (tag) {
                        case EditTextActivity.TYPE_EDIT_GROUP_NAME:
                            String newName = data.getStringExtra("data");
                            // The FleetData is changed in place and set back on the presenter.
                            // Both name views are updated at once, before updateFleet sends the
                            // change and saveIm updates the IM group.
                            FleetData fleetData = presenter.getFleetData();
                            fleetData.setName(newName);
                            presenter.setFleetData(fleetData);
                            groupNameTitleTV.setText(newName);
                            groupNameTV.setText(newName);
                            presenter.updateFleet();
                            //修改IM群组界面
                            presenter.saveIm();
                            break;
                        case EditTextActivity.TYPE_EDIT_INTRODUCE:
                            String newRemark = data.getStringExtra("data");
                            // The new introduction is only stored and sent with updateFleet; no
                            // view on this page shows it.
                            FleetData fleetRemark = presenter.getFleetData();
                            fleetRemark.setRemark(newRemark);
                            presenter.setFleetData(fleetRemark);
                            presenter.updateFleet();
                            break;
                    }
                    break;
                case Common.SEARCH_USER_OR_GROUP_ACTIVITY://邀请人进群
                    // Unchecked cast of the returned serializable list; a null list sends no
                    // invitation and keeps the previous selectedInfos.
                    List<String> newSelectedInfo = (List<String>) data.getSerializableExtra("data");
                    if (null != newSelectedInfo) {
                        selectedInfos = newSelectedInfo;
                        //成员加群邀请
                        presenter.inviteFleetMembers(selectedInfos);
                    }
                    break;
                case Common.INVITE_FRIEND_JOIN_GROUP_ACTIVITY:
                    // Same handling as the search result: a non-null member list replaces
                    // selectedInfos and is sent as an invitation.
                    List<String> selectedMembers = (List<String>) data.getSerializableExtra("data");
                    if (null != selectedMembers) {
                        selectedInfos = selectedMembers;
                        //成员加群邀请
                        presenter.inviteFleetMembers(selectedInfos);
                    }
                    break;
            }
        }
        // The base class sees the result only after this page has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Must run before onResume, which hides imageView1 to imageView3 through these fields.
     */
    void initView() {

        qrCodeLayout = (RelativeLayout) $(R.id.group_two_dimen_RL);
        announcementLayout = (LinearLayout) $(R.id.group_announcement);
        albumLayout = (LinearLayout) $(R.id.group_album);
        fileLayout = (LinearLayout) $(R.id.group_file);
        activityLayout = (LinearLayout) $(R.id.group_activity);
        friendsLayout = (RelativeLayout) $(R.id.allfriends_in_group_RL);


        /**
         * 群成员图标:
         *          imageView1 头像1
         *          imageView2 头像2
         *          imageView3 头像3
         *          imageView4 头像4
         *          imageButton4 邀请按钮
         *          textView5 显示总共的人数和在线的人数
         */
        imageView1 = (ImageView) $(R.id.groupinfo_image1);
        imageView2 = (ImageView) $(R.id.groupinfo_image2);
        imageView3 = (ImageView) $(R.id.groupinfo_image3);
        imageView4 = (ImageView) $(R.id.groupinfo_image4);
        imageButton4 = (ImageView) $(R.id.groupinfo_button4);
        textView5 = (TextView) $(R.id.groupinfo_text5);
        // imageView4 starts INVISIBLE rather than GONE, and updateDisplayInfo only shifts avatars
        // when it is GONE, so the first member goes to imageView4.
        imageView4.setVisibility(View.INVISIBLE);
        imageButton4.setVisibility(View.INVISIBLE);
        // Placeholder in the online/total format that updateDisplayInfo later fills in.
        textView5.setText("0/0");


        /**
         * 群信息的显示:
         *         groupIcon 为groupIcon的图标
         *         groupNameTitleTV 为群名称标题
         *         groupNameTV 为群名称
         *         groupLocationTV 为群所在地
         *         sendMsgButton 为 发送信息
         *         actionButton 为功能性按钮，显示"退出群组"
         */
        groupNameArrow = (ImageView) $(R.id.arrow_temp);
        groupIcon = (ImageView) $(R.id.friend_group_Icon);
        groupNameTitleTV = (TextView) $(R.id.friend_group_Name);
        groupLocationTV = (TextView) $(R.id.group_location_TV);
        groupNameLayout = (RelativeLayout) $(R.id.group_name_RL);
        editIntroductionLayout = (RelativeLayout) $(R.id.edit_group_introduction);
        groupNameTV = (TextView) $(R.id.group_name_TV);
        groupNameTitleTV.setText("");
        groupNameTV.setText("");
        groupLocationTV.setText("");

        sendMsgButton = (Button) $(R.id.group_info_sendMessage_BTN);
        sendMsgButton.setVisibility(View.GONE);

        actionButton = (Button) $(R.id.group_info_action_BTN);

        certification_SS = (SlideSwitch) $(R.id.group_identify_slideswitch);
        shieldingNewNotify_SS = (SlideSwitch) $(R.id.group_new_notify_switch);
        // Certification starts off; the real state arrives with updateDisplayInfo.
        certification_SS.setState(SLIDE_SWITCH_CLOSE);

        // The QR URL is read from the presenter at click time, so it reflects the latest loaded
        // data.
        qrCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImageViewActivity.class);
                intent.putExtra("from", Common.GROUP_INFORMATION_ACTIVITY);
                intent.putExtra("tag", ImageViewActivity.TYPE_QR_CODE);
                intent.putExtra("image_url", presenter.getFleetData().getQrCode());
                startActivity(intent);
            }
        });
        // Started for result with Common.GROUP_INFORMATION_ACTIVITY as the request code, like the
        // announcement screen below.
        friendsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FriendListInGroupActivity.class);
                intent.putExtra("from", Common.GROUP_INFORMATION_ACTIVITY);
                intent.putExtra("group", presenter.getFleetData());
                startActivityForResult(intent, Common.GROUP_INFORMATION_ACTIVITY);
            }
        });
        announcementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GroupAnnouncementActivity.class);
                intent.putExtra("from", Common.GROUP_INFORMATION_ACTIVITY);
                intent.putExtra("group", presenter.getFleetData());
                startActivityForResult(intent, Common.GROUP_INFORMATION_ACTIVITY);
            }
        });

        // isShowFriend only becomes true when ridersFuncValid is exactly "1"; a null shop or an
        // empty value leaves the field at its false default.
        ShopData shopData = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getShopData();
        if (shopData != null) {
            if (!TextUtils.isEmpty(shopData.getRidersFuncValid())) {
                if (shopData.getRidersFuncValid().equals("1")) {//车队功能开
                    isShowFriend = true;
                } else {
                    isShowFriend = false;
                }
            }
        }
        // Must come after isShowFriend is computed, since the layout setup reads it.
        setupInGroupLayout();
    }


    /**
     * 群Setting：
     * 1.群名称
     * 2.群二维码
     * 3.群所在地
     * 4.群成员
     */
    private void setupInGroupLayout() {
        /**
         * <pre>
         * 1.隐藏groupNameArrow
         * 2.actionButton显示退出群组
         * 3.显示群信息和设置相关布局
         * 4.设置按钮点击事件
         * </pre>
         */
        actionButton.setText(mContext.getString(R.string.quitGruop));
        // The group name row shows no arrow here.
        groupNameArrow.setVisibility(View.INVISIBLE);

        LinearLayout allfriendsInGroupAll = (LinearLayout) $(R.id.LinearLayoutAll);
        LinearLayout basicInfoLL = (LinearLayout) $(R.id.basic_info_ll);
        LinearLayout functionLL = (LinearLayout) $(R.id.function_ll);
        LinearLayout groupInfoLL = (LinearLayout) $(R.id.group_info_LL);
        RelativeLayout groupLocationRL = (RelativeLayout) $(R.id.group_location_RL);
        LinearLayout groupSettingLL = (LinearLayout) $(R.id.group_setting_LL);
        RelativeLayout groupShieldNewNotify = (RelativeLayout) $(R.id.group_info_shield_new_notify);
        LinearLayout groupButtonLL = (LinearLayout) $(R.id.group_info_BTN_LL);

        // the layout's car-club part (GroupInfoActivity's) is not this page's
        $(R.id.fleet_info_part).setVisibility(View.GONE);
        // The sections below are all forced visible; only the member list depends on isShowFriend.
        allfriendsInGroupAll.setVisibility(View.VISIBLE);
        basicInfoLL.setVisibility(View.VISIBLE);
        functionLL.setVisibility(View.VISIBLE);
        announcementLayout.setVisibility(View.VISIBLE);
        groupInfoLL.setVisibility(View.VISIBLE);
        groupLocationRL.setVisibility(View.VISIBLE);
        groupNameLayout.setVisibility(View.VISIBLE);
        // When false, friendsLayout keeps whatever visibility the layout file gives it.
        if (isShowFriend) {
            friendsLayout.setVisibility(View.VISIBLE);
        }
        qrCodeLayout.setVisibility(View.VISIBLE);
        groupSettingLL.setVisibility(View.VISIBLE);
        groupShieldNewNotify.setVisibility(View.VISIBLE);
        groupButtonLL.setVisibility(View.VISIBLE);
        // The quit prompt appends the current group name and a question mark. Only the positive
        // button calls exitFleet, after dismissing the dialog.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textAlertDialog = new CommonTextAlertDialog(mContext);
                textAlertDialog.setTitle(R.string.visitor_title);
                textAlertDialog.setMessage(mContext.getString(R.string.isQuitGruop) + presenter.getFleetData().getName() + "?");
                textAlertDialog.setPositiveButton(
                        null, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                textAlertDialog.dismiss();
                                presenter.exitFleet();
                            }
                        });
                textAlertDialog.setNegativeButton(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        textAlertDialog.dismiss();
                    }
                });
            }
        });

        sendMsgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }


    private void loadData() {
        presenter.loadFleetData();
    }


    /**
     * 退群完成界面更新
     */
    @Override
    public void onExitFleetFinished() {
        // Leaving after quitting returns delete=1 so the caller can drop the group;
        // onDismissGroupFinished returns the same result.
        Intent intent = new Intent();
        intent.putExtra("delete", 1);
        setResult(Common.GROUP_INFORMATION_ACTIVITY, intent);
        finish();
    }


    @Override
    public void onInviteFleetMembersFinished() {
        ToastUtil.showToast(mContext, mContext.getString(R.string.send_success));
    }

    @Override
    public void onDismissGroupFinished() {
        Intent intent = new Intent();
        intent.putExtra("delete", 1);
        setResult(Common.GROUP_INFORMATION_ACTIVITY, intent);
        finish();
    }

    @Override
    public void uploadPicFinished() {
        // Once the picture is uploaded, the group record is sent with updateFleet and the IM group
        // is refreshed with saveIm.
        presenter.updateFleet();
        //修改IM群组界面
        presenter.saveIm();
    }


    /**
     * 更新群显示界面内容
     *
     * @param fleetData:
     */
    @Override
    public void updateDisplayInfo(FleetData fleetData, List<MemberData> members) {
        // Only "1" turns verification on; any other value shows it off.
        if (fleetData.getVerification().equals("1")) {
            certification_SS.setState(SLIDE_SWITCH_0PEN);
        } else {
            certification_SS.setState(SLIDE_SWITCH_CLOSE);
        }

        if (fleetData.getMessageHide().equals("1")) {
            shieldingNewNotify_SS.setState(SLIDE_SWITCH_0PEN);
            // Muting also marks the group disabled on the presenter, so the switch and that state
            // stay in step.
            presenter.setGroupDisabled(true);
        } else {
            shieldingNewNotify_SS.setState(SLIDE_SWITCH_CLOSE);
            presenter.setGroupDisabled(false);
        }
        // Listeners are registered after the states are set, and again on every update, so they
        // always act on the latest fleetData object.
        setSlideSwitchListener(fleetData);

        //群信息栏的显示
        groupNameTitleTV.setText(fleetData.getName());
        groupNameTV.setText(fleetData.getName());
        groupLocationTV.setText(locationString(fleetData.getLocation()));

        //群头像图标的显示等设置
        if (null != members) {

            // A member counts as online when its login state is anything other than "0".
            int onlineMemberNum = 0;
            //获取当前在线的成员数量
            for (int j = 0; j < members.size(); j++) {
                if (!members.get(j).getLoginState().equals("0")) {
                    onlineMemberNum = onlineMemberNum + 1;
                }
            }

            //显示群头像列表
            for (int i = 0; i < members.size(); i++) {
                // Avatars fill from the right: member 0 goes to imageView4, 1 to imageView3, 2 to
                // imageView2 and 3 to imageView1, and the loop stops at index 4. If imageView4 is
                // GONE, each shifts one slot left and index 3 stops the loop. Example: 6 members
                // with 2 online show four avatars and "2/6".
                ImageView imageView = null;
                if (i == 0) {
                    imageView = imageView4;

                    if (imageView4.getVisibility() == View.GONE) {
                        imageView = imageView3;
                    }

                    imageView.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    imageView = imageView3;
                    if (imageView4.getVisibility() == View.GONE) {
                        imageView = imageView2;
                    }

                    imageView.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    imageView = imageView2;
                    if (imageView4.getVisibility() == View.GONE) {
                        imageView = imageView1;
                    }

                    imageView.setVisibility(View.VISIBLE);
                } else if (i == 3) {
                    imageView = imageView1;
                    if (imageView4.getVisibility() == View.GONE) {
                        break;
                    }

                    imageView.setVisibility(View.VISIBLE);
                } else if (i == 4) {
                    break;
                }

                MemberData memberData = members.get(i);
                // The default picture is set first and stays when the head path is null or empty.
                // Otherwise the URL is the service's download base followed by the head path.
                imageView.setImageResource(R.drawable.default_user);
                if (null != memberData.getHead() && !"".equals(memberData.getHead())) {
                    String url = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getDownloadUrl() + memberData.getHead();
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.default_user)
                            .placeholder(R.drawable.default_user)
                            .fallback(R.drawable.default_user);
                    LMImageLoader.loadImage(mContext, url, options, imageView);
                }
            }
            // The total counts every member, not just the four shown.
            textView5.setText(onlineMemberNum + "/" + members.size());
        }


        // The group icon uses the same default-then-load rule as the member avatars.
        groupIcon.setImageResource(R.drawable.default_user);
        if (null != fleetData.getHead() && !"".equals(fleetData.getHead())) {
            String url = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getDownloadUrl() + fleetData.getHead();
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.default_user)
                    .placeholder(R.drawable.default_user)
                    .fallback(R.drawable.default_user);
            LMImageLoader.loadImage(mContext, url, options, groupIcon);
        }

    }


    /**
     * 设置滑动开关事件
     *
     * @param fleetData
     */
    private void setSlideSwitchListener(final FleetData fleetData) {
        // updateFleet is only called when the switch moves to a value different from the stored
        // one, so setting a matching state sends no request.
        certification_SS.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                if (!fleetData.getVerification().equals(SLIDE_SWITCH_0PEN_STR)) {
                    fleetData.setVerification(SLIDE_SWITCH_0PEN_STR);
                    //开启群组认证
                    presenter.updateFleet();
                }
            }

            @Override
            public void close() {
                if (!fleetData.getVerification().equals(SLIDE_SWITCH_CLOSE_STR)) {
                    fleetData.setVerification(SLIDE_SWITCH_CLOSE_STR);
                    //关闭群组认证
                    presenter.updateFleet();
                }
            }
        });
        shieldingNewNotify_SS.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                // The disabled state is set on every move of the switch, even when the stored
                // value already matches and no update is sent.
                presenter.setGroupDisabled(true);
                if (!fleetData.getMessageHide().equals(SLIDE_SWITCH_0PEN_STR)) {
                    fleetData.setMessageHide(SLIDE_SWITCH_0PEN_STR);
                    //开启新消息屏蔽
                    presenter.updateFleet();
                }
            }

            @Override
            public void close() {
                presenter.setGroupDisabled(false);
                if (!fleetData.getMessageHide().equals(SLIDE_SWITCH_CLOSE_STR)) {
                    fleetData.setMessageHide(SLIDE_SWITCH_CLOSE_STR);
                    //关闭新消息屏蔽
                    presenter.updateFleet();
                }
            }
        });
    }

    @Override
    public void showErrorMessage(String errorCode, String errorString) {
        // Error display is left to ErrorPrompt with the code and text passed through unchanged.
        ErrorPrompt.showErrorPrompt(errorCode, errorString);
    }

    @Override
    public void updateOnActivityResultFlag() {
        // Called once the picture work is done; the next onResume loads data again.
        onActivityResultFlag = false;
    }



    /*******************************功能性方法***********************************/

    /**
     * 选择照片
     */
    private void showPickDialog() {
        // Album is the negative button and camera the positive one; each dismisses the dialog
        // before starting its activity.
        textAlertDialog = new CommonTextAlertDialog(mContext);
        textAlertDialog.setTitle(mContext.getString(R.string.Common_set_photo));
        textAlertDialog.setNegativeButton(mContext.getString(R.string.Common_album), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textAlertDialog.dismiss();
                // Uses the PICK action on external images; the chosen URI comes back under
                // IMAGE_REQUEST_CODE.
                Intent intent_album = new Intent("android.intent.action.PICK", null);
                intent_album.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent_album, IMAGE_REQUEST_CODE);
            }
        });

        textAlertDialog.setPositiveButton(mContext.getString(R.string.Common_take_photo), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (permissionTool == null) permissionTool = new PermissionTool();
                textAlertDialog.dismiss();
                // When PermissionTool reports the camera unusable, it shows its own dialog instead
                // of launching the camera.
                if (permissionTool.isCameraCanUse()) {
                    if (isSdcardExisting()) {
                        /**
                         * 下面这句指定调用相机拍照后的照片存储的路径
                         */
                        Intent intent_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // EXTRA_OUTPUT makes the camera save the full photo to the fixed source
                        // file, which the CAMERA_REQUEST_CODE branch reads back.
                        intent_camera.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
                        intent_camera.putExtra("android.intent.extra.videoQuality", 0);
                        startActivityForResult(intent_camera, CAMERA_REQUEST_CODE);
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.insertSDCardPlease), Toast.LENGTH_LONG).show();
                    }
                } else {
                    permissionTool.showUnableDialog(GroupInformationActivity.this);
                }
            }
        });
    }


    /**
     * 检测SDCard是否存在
     *
     * @return
     */
    private boolean isSdcardExisting() {
        // Only the MEDIA_MOUNTED state counts as present; read-only or removed storage returns
        // false.
        final String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * Starts the crop action for a 1:1 square scaled to 300 by 300. With return-data false, the
     * result goes to the EXTRA_OUTPUT file, not into the result intent.
     */
    public void resizeImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        File destDir = new File(Environment.getExternalStorageDirectory()
                + dir);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        // Each crop gets a new millisecond-based name, which uploadPic then looks up.
        IMAGE_FILE_NAME = System.currentTimeMillis() + "_header.jpg";//用户头像剪切后文件
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory()
                + dir, IMAGE_FILE_NAME)));
        startActivityForResult(intent, RESIZE_REQUEST_CODE);
    }

    /**
     * 读取原始图片
     *
     * @return
     */
    private Uri getImageUri() {
        // Makes sure the temp directory exists before handing out the source file's URI.
        File destDir = new File(Environment.getExternalStorageDirectory()
                + dir);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        return Uri.fromFile(new File(Environment.getExternalStorageDirectory()
                + dir, IMAGE_FILE_NAME_SOURCE));
    }

    private void uploadPic() {
        try {
            // 取得SDCard图片路径
            File file = new File(Environment.getExternalStorageDirectory()
                    + dir, IMAGE_FILE_NAME);
            // A missing crop file returns without uploading. Any exception is printed and not
            // rethrown, so onActivityResultFlag keeps its value.
            if (!file.exists()) {
                return;
            }
            presenter.uploadFile(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed before the activity is destroyed so its window does not
        // outlive the activity.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 格式化群所在地，过长时截断
     *
     * @param location：字符串位置信息
     * @return 返回格式化之后的字符串
     */
    private String locationString(String location) {
        // Null or empty becomes "". From 15 characters up, the first 15 are kept and "……" is
        // added: 20 characters give 15 plus the ellipsis, 14 stay as they are, and exactly 15
        // still get the ellipsis.
        if (null == location || location.equals("")) {
            location = "";
        } else {
            if (location.length() >= 15) {
                location = location.substring(0, 15) + "……";
            }
        }
        return location;
    }

    @Override
    public void setPresenter(String nullPresenter, BasePresenter presenter) {
        // A null presenter is ignored. The first argument is not used, and the cast assumes a
        // GroupInfoAtyPresenter.
        if (null != presenter) {
            this.presenter = (GroupInfoAtyPresenter) presenter;
        }
    }

    @Override
    public void showLoadingDialog() {
        // Each show replaces the loading message set in initProgress with the updating message.
        if (null != mProgDialog) {
            mProgDialog.setMessage(mContext.getString(R.string.updateDataIng));
            mProgDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        // cancel() hides the dialog but keeps it, so showLoadingDialog can show it again.
        if (null != mProgDialog) {
            mProgDialog.cancel();
        }
    }
}
