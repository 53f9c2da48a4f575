/*
 * Shows a fleet member's profile and offers the actions that fit the viewer's relation to that
 * member. onCreate builds a presenter, which hands itself back through setPresenter, and gives it
 * the MemberData passed as the "user" extra. It then builds the views, asks the presenter for the
 * member's fleet info and prepares the progress dialog. Every handler reads the member data held
 * by the presenter, and the presenter answers through the on...Finished callbacks: fleet info
 * refreshes the profile and activity grid, while each add, remove, dismiss or quit answer sets a
 * result and closes the screen. The member's type string picks one of six button layouts.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.domain.FleetMemberProfileInfo;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.ui.SlideSwitch;
import cn.melsavan.icfw.user.UserContract;
import cn.melsavan.icfw.user.adapter.MineActiveAdapter;
import cn.melsavan.icfw.user.dataSource.UserRepository;
import cn.melsavan.icfw.user.dataSource.localData.UserLocalDataSource;
import cn.melsavan.icfw.user.dataSource.remoteData.UserRemoteDataSource;
import cn.melsavan.icfw.user.presenter.FriendInGroupSimpleInfoAtyPresenter;
import cn.melsavan.icfw.utils.ErrorPrompt;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.util.ArrayList;
import java.util.List;

import utils.LMImageLoader;

/**
 * The presenter field is filled only through setPresenter, so every method that reads presenter
 * depends on the presenter constructor in onCreate having run first.
 */
public class FriendInGroupSimpleInfoActivity extends BaseActivity implements UserContract.IFriendInGroupSimpleInfoAtyView {

    private static final String TAG = "FriendInGroupSimpleInfoActivity";
    /**
     * Paired switch states: the boolean is what the SlideSwitch shows, and the string ("1" open,
     * "0" closed) is what the presenter and the alert update receive.
     */
    private final boolean SLIDE_SWITCH_0PEN = true;
    private final boolean SLIDE_SWITCH_CLOSE = false;
    private final String SLIDE_SWITCH_0PEN_STR = "1";
    private final String SLIDE_SWITCH_CLOSE_STR = "0";
    public UserContract.IFriendInGroupSimpleInfoAtyPresenter presenter;
    /**
     * Shared by every confirmation click handler. Each click replaces it with a new dialog, and
     * onDestroy dismisses only the latest one.
     */
    CommonTextAlertDialog textAlertDialog;
    private LinearLayout friend_layout;

    private Button deleteFriendBtn;
    private ImageView carImageView;
    private Button sendMessageBtn, addFriendBtn, dissolveGruopBtn, quitGruopBtn, removeGroupBtn;
    private ImageView headIV;
    private TextView nickTV, remarkTV;
    private ImageView genderImageView;
    private TextView carPlateNo;
    private TextView defaultCarTextView;
    private RelativeLayout remarkLayout;
    private LinearLayout friendSettingLayout;
    private SlideSwitch friendSetting_SS;
    private GridView activeGridView;
    private LinearLayout mineActive_RL;
    /**
     * Starts with an empty list in InitMineActive and receives image paths only in
     * onGetFriendFleetInfoFinished.
     */
    private MineActiveAdapter mineAdapte;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and still passes the event to the superclass. No result is
        // set on this path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(
                R.layout.activity_friend_in_group_simple_info);
        // the presenter registers itself through setPresenter
        new FriendInGroupSimpleInfoAtyPresenter(
                UserRepository.getInstance(UserRemoteDataSource.getInstance(),
                        UserLocalDataSource.getInstance()),

                this);
        TextView biaotitext = (TextView) findViewById(R.id.tv_title);
        View backBtn = this.findViewById(R.id.ib_back);
        biaotitext.setText(mContext.getString(R.string.personageInfo));// 设置标题

        // 标题中返回按钮监听函数
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The member arrives as the serializable "user" extra. When it is absent, setUserData is
        // skipped and initView reads whatever member data the presenter already holds.
        MemberData user = (MemberData) getIntent().getSerializableExtra("user");
        if (user != null) {
            presenter.setUserData(user, new FleetMemberProfileInfo());
        }

        // The order matters. initView reads the member data that was just set and creates the grid
        // adapter that onGetFriendFleetInfoFinished fills, so it runs before loadData starts the
        // fleet-info request.
        initView();
        loadData();
        initProgress();

    }

    /**
     * Builds a non-cancelable progress dialog with the generic loading message. The cancel() right
     * after creation leaves it hidden until showLoadingDialog, which also swaps in the deleting
     * message.
     */
    private void initProgress() {
        mProgDialog = new ProgressDialog(mContext);
        mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    /**
     * Looks up the views and applies the member's stored message-alert flag to the switch. It
     * fills nickname, car and remark, then picks a button layout by member type. The remark is
     * shown as stored; updateDisplayInfo later replaces an empty remark with the nickname.
     */
    private void initView() {
        friend_layout = (LinearLayout) findViewById(R.id.friend_layout);
        remarkLayout = (RelativeLayout) friend_layout.findViewById(R.id.friend_remark_in_group);
        remarkTV = (TextView) remarkLayout.findViewById(R.id.friend_remark_name);

        friendSettingLayout = (LinearLayout) friend_layout.findViewById(R.id.setting_in_group);
        friendSetting_SS = (SlideSwitch) friendSettingLayout.findViewById(R.id.group_slideswitch);
        // getMessageAlert must be non-null here. "1" opens the switch and any other value closes
        // it, and the presenter gets the same string so its hidden-message state starts in step
        // with the switch. No slide listener is attached yet, so setting the state here sends no
        // alert update.
        if (presenter.getUserData().getMessageAlert().equals("1")) {
            presenter.setHiddeMessage(SLIDE_SWITCH_0PEN_STR);
            friendSetting_SS.setState(SLIDE_SWITCH_0PEN);
        } else {
            presenter.setHiddeMessage(SLIDE_SWITCH_CLOSE_STR);
            friendSetting_SS.setState(SLIDE_SWITCH_CLOSE);
        }

        headIV = (ImageView) findViewById(R.id.FriendIcon_header_image);
        sendMessageBtn = (Button) findViewById(R.id.friend_button_send_message);
        addFriendBtn = (Button) findViewById(R.id.friend_button_add_or_delete_friend);
        deleteFriendBtn = (Button) findViewById(R.id.friend_button_delete_friend);
        removeGroupBtn = (Button) findViewById(R.id.friend_button_removeGruop);
        dissolveGruopBtn = (Button) findViewById(R.id.friend_button_dissolveGruop);
        quitGruopBtn = (Button) findViewById(R.id.friend_button_quitGruop);
        nickTV = (TextView) findViewById(R.id.Friend_Nick);
        nickTV.setText(presenter.getUserData().getNickname());
        carPlateNo = (TextView) findViewById(R.id.Friend_account);
        defaultCarTextView = (TextView) findViewById(R.id.car);
        genderImageView = (ImageView) findViewById(R.id.gender_icon);
        carImageView = (ImageView) findViewById(R.id.car_image);
        // Car info is drawn now from the passed member data, and drawn again by updateDisplayInfo
        // after fleet info arrives.
        updateCarInfo();

        String remark = presenter.getUserData().getRemark();
        remarkTV.setText(remark);


        if (presenter.getUserData().getType().equals("0")) {//0：好友   1：陌生人   2：自己（车队其他成员点自己的头像进入的信息页）    3.车主自己    4.车主好友    5.车主陌生人
            setFriendLayout();
        } else if (presenter.getUserData().getType().equals("1")) {
            setStrangerLayout();
        } else if (presenter.getUserData().getType().equals("2")) {
            setMyselfLayout();
        } else if (presenter.getUserData().getType().equals("3")) {
            setOwnerMyselfLayout();
        } else if (presenter.getUserData().getType().equals("4")) {
            setOwnerFriendLayout();
        } else if (presenter.getUserData().getType().equals("5")) {
            setOwnerStrangerLayout();
        } else {
            setFriendLayout();

        }
        // InitMineActive must run after headIV is looked up above, because it attaches a click
        // listener to it.
        InitMineActive();
    }

    /**
     * Type "5" shows send message, add friend and remove-from-group, and hides the rest. Add goes
     * through addFriend.
     */
    private void setOwnerStrangerLayout() {
        friend_layout.setVisibility(View.VISIBLE);
        remarkLayout.setVisibility(View.VISIBLE);
        friendSettingLayout.setVisibility(View.GONE);

        sendMessageBtn.setVisibility(View.VISIBLE);
        addFriendBtn.setVisibility(View.VISIBLE);
        deleteFriendBtn.setVisibility(View.GONE);
        removeGroupBtn.setVisibility(View.VISIBLE);
        dissolveGruopBtn.setVisibility(View.GONE);
        quitGruopBtn.setVisibility(View.GONE);
        addFriendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriend();
            }
        });
        // Removal goes through a confirmation dialog, and only the positive button calls
        // removeMember, after dismissing the dialog. The message is the confirm string followed by
        // the member's nickname and a question mark.
        removeGroupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textAlertDialog = new CommonTextAlertDialog(mContext);
                textAlertDialog.setTitle(R.string.removeGruop);
                textAlertDialog.setMessage(mContext.getString(R.string.isRemoveGruop) + presenter.getUserData().getNickname() + "?");
                textAlertDialog.setPositiveButton(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textAlertDialog.dismiss();
                        removeMember();
                    }
                });
                textAlertDialog.setNegativeButton(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textAlertDialog.dismiss();
                    }
                });
            }
        });
        sendMessageBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Asks the presenter to drop this member from the fleet, keyed by member id and fleet id. The
     * matching contract callback is onRemoveMemberFinished.
     */
    private void removeMember() {
        presenter.removeMember(presenter.getUserData().getId(), presenter.getUserData().getFleetId());
    }

    /**
     * Type "4" shows send message, delete friend and remove-from-group. Delete and remove each ask
     * for confirmation through the shared textAlertDialog before calling removeFriend or
     * removeMember.
     */
    private void setOwnerFriendLayout() {
        friend_layout.setVisibility(View.VISIBLE);
        remarkLayout.setVisibility(View.VISIBLE);
        friendSettingLayout.setVisibility(View.GONE);

        sendMessageBtn.setVisibility(View.VISIBLE);
        addFriendBtn.setVisibility(View.GONE);
        deleteFriendBtn.setVisibility(View.VISIBLE);
        removeGroupBtn.setVisibility(View.VISIBLE);
        dissolveGruopBtn.setVisibility(View.GONE);
        quitGruopBtn.setVisibility(View.GONE);

        sendMessageBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        deleteFriendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textAlertDialog = new CommonTextAlertDialog(mContext);
                textAlertDialog.setTitle(R.string.deleteCarFriend);
                textAlertDialog.setMessage(mContext.getString(R.string.isDeleteCarFriend) + presenter.getUserData().getNickname() + "?");
                textAlertDialog.setPositiveButton(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textAlertDialog.dismiss();
                        removeFriend();
                    }
                });
                textAlertDialog.setNegativeButton(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textAlertDialog.dismiss();
                    }
                });
            }
        });
        removeGroupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textAlertDialog = new CommonTextAlertDialog(mContext);
                textAlertDialog.setTitle(R.string.removeGruop);
                textAlertDialog.setMessage(mContext.getString(R.string.isRemoveGruop) + presenter.getUserData().getNickname() + "?");
                textAlertDialog.setPositiveButton(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textAlertDialog.dismiss();
                        removeMember();
                    }
                });
                textAlertDialog.setNegativeButton(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textAlertDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Type "3" shows only the dissolve button. Confirming calls dismissGroup; the prompt ends with
     * this member's nickname.
     */
    private void setOwnerMyselfLayout() {
        friend_layout.setVisibility(View.VISIBLE);
        remarkLayout.setVisibility(View.VISIBLE);
        friendSettingLayout.setVisibility(View.GONE);

        sendMessageBtn.setVisibility(View.GONE);
        addFriendBtn.setVisibility(View.GONE);
        deleteFriendBtn.setVisibility(View.GONE);
        removeGroupBtn.setVisibility(View.GONE);
        dissolveGruopBtn.setVisibility(View.VISIBLE);
        quitGruopBtn.setVisibility(View.GONE);
        dissolveGruopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textAlertDialog = new CommonTextAlertDialog(mContext);
                textAlertDialog.setTitle(R.string.dissolveGruop);
                textAlertDialog.setMessage(mContext.getString(R.string.isDissolveGruop) + presenter.getUserData().getNickname() + "?");
                textAlertDialog.setPositiveButton(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textAlertDialog.dismiss();
                        dismissGroup();
                    }
                });
                textAlertDialog.setNegativeButton(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textAlertDialog.dismiss();
                    }
                });
            }
        });

    }

    /**
     * Sends the same id pair as removeMember; onDismissGroupFinished is the matching callback.
     */
    private void dismissGroup() {
        presenter.dismissGroup(presenter.getUserData().getId(), presenter.getUserData().getFleetId());
    }

    /**
     * Sets up the activity grid with an empty adapter. Taps on the avatar, on the activity row and
     * on any grid cell all open the same history screen, and the tapped cell position is not used.
     */
    private void InitMineActive() {
        mineActive_RL = (LinearLayout) findViewById(R.id.mineActive_RL);
        activeGridView = (GridView) findViewById(R.id.activeGridView);

        mineAdapte = new MineActiveAdapter(mContext, new ArrayList<String>());
        activeGridView.setAdapter(mineAdapte);
        headIV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startHistory();
            }
        });
        mineActive_RL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startHistory();
            }
        });

        activeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startHistory();
            }
        });

    }

    /**
     * Opens the member's circle history. It passes the member data under "memberData" and uses
     * this screen's constant both as the "from" extra and as the request code.
     */
    public void startHistory() {
        Intent intent = new Intent(mContext, FriendCircleHistoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("memberData", presenter.getUserData());
        intent.putExtras(bundle);
        intent.putExtra("from", Common.FRIEND_IN_GROUP_SIMPLE_INFO_ACTIVITY);
        startActivityForResult(intent, Common.FRIEND_IN_GROUP_SIMPLE_INFO_ACTIVITY);
    }

    /**
     * Type "2" shows only the quit button. Confirming calls quitGroup with this member's id and
     * fleet id.
     */
    private void setMyselfLayout() {
        friend_layout.setVisibility(View.VISIBLE);
        remarkLayout.setVisibility(View.VISIBLE);
        friendSettingLayout.setVisibility(View.GONE);

        sendMessageBtn.setVisibility(View.GONE);
        addFriendBtn.setVisibility(View.GONE);
        deleteFriendBtn.setVisibility(View.GONE);
        removeGroupBtn.setVisibility(View.GONE);
        dissolveGruopBtn.setVisibility(View.GONE);
        quitGruopBtn.setVisibility(View.VISIBLE);
        quitGruopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textAlertDialog = new CommonTextAlertDialog(mContext);
                textAlertDialog.setTitle(R.string.quitThisGruop);
                textAlertDialog.setMessage(mContext.getString(R.string.isQuitThisGruop) + presenter.getUserData().getNickname() + "?");
                textAlertDialog.setPositiveButton(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textAlertDialog.dismiss();
                        quitGroup();
                    }
                });
                textAlertDialog.setNegativeButton(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textAlertDialog.dismiss();
                    }
                });
            }
        });

    }

    protected void quitGroup() {
        presenter.quitGroup(presenter.getUserData().getId(), presenter.getUserData().getFleetId());
    }

    /**
     * Type "0" and every unlisted type show delete friend and hide add, remove, dissolve and quit.
     * Send-message visibility is not set here, so it keeps the value from the layout file.
     */
    private void setFriendLayout() {
        friend_layout.setVisibility(View.VISIBLE);
        remarkLayout.setVisibility(View.VISIBLE);
        friendSettingLayout.setVisibility(View.GONE);

        addFriendBtn.setVisibility(View.GONE);
        deleteFriendBtn.setVisibility(View.VISIBLE);
        removeGroupBtn.setVisibility(View.GONE);
        dissolveGruopBtn.setVisibility(View.GONE);
        quitGruopBtn.setVisibility(View.GONE);

        deleteFriendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textAlertDialog = new CommonTextAlertDialog(mContext);
                textAlertDialog.setTitle(R.string.deleteCarFriend);
                textAlertDialog.setMessage(mContext.getString(R.string.isDeleteCarFriend) + presenter.getUserData().getNickname() + "?");
                textAlertDialog.setPositiveButton(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textAlertDialog.dismiss();
                        removeFriend();
                    }
                });
                textAlertDialog.setNegativeButton(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textAlertDialog.dismiss();
                    }
                });
            }
        });
        sendMessageBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        friendSettingLayout.setVisibility(View.GONE);

    }

    /**
     * Type "1" shows send message and add friend and hides the other actions. Add goes through
     * addFriend, which chooses between a verification request and a direct add.
     */
    private void setStrangerLayout() {
        friend_layout.setVisibility(View.VISIBLE);
        remarkLayout.setVisibility(View.VISIBLE);
        friendSettingLayout.setVisibility(View.GONE);

        sendMessageBtn.setVisibility(View.VISIBLE);
        addFriendBtn.setVisibility(View.VISIBLE);
        deleteFriendBtn.setVisibility(View.GONE);
        removeGroupBtn.setVisibility(View.GONE);
        dissolveGruopBtn.setVisibility(View.GONE);
        quitGruopBtn.setVisibility(View.GONE);
        addFriendBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addFriend();
            }
        });
        sendMessageBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        friendSettingLayout.setVisibility(View.GONE);

    }

    /**
     * Attached only from updateDisplayInfo, so only after fleet info has loaded. Each slide first
     * records the new string on the presenter and then sends it through setMessageAlert.
     */
    private void setSlideSwitchListener() {

        friendSetting_SS.setSlideListener(new SlideSwitch.SlideListener() {

            @Override
            public void open() {
                presenter.setHiddeMessage(SLIDE_SWITCH_0PEN_STR);
                setMessageAlert(SLIDE_SWITCH_0PEN_STR);
            }

            @Override
            public void close() {
                presenter.setHiddeMessage(SLIDE_SWITCH_CLOSE_STR);
                setMessageAlert(SLIDE_SWITCH_CLOSE_STR);
            }
        });

    }


    /**
     * Requests fleet info for this member by id and fleet id. The answer comes back in
     * onGetFriendFleetInfoFinished with the activity image paths.
     */
    private void loadData() {
        presenter.getFriendFleetInfo(presenter.getUserData().getId(), presenter.getUserData().getFleetId());

    }

    private void addFriend() {


        // Reads the presenter's FleetMemberProfileInfo, so getVerification must be non-null here.
        // "1" opens EditTextActivity in add-friend mode, with the friend id and a greeting made of
        // the Iam string followed by the signed-in user's nickname. Any other value adds the
        // friend directly through the presenter.
        if (presenter.getFleetMemberProfileInfo().getVerification().equals("1")) {
            Intent intent = new Intent(mContext, EditTextActivity.class);
            intent.putExtra("tag", EditTextActivity.TYPE_ADD_FRIEND);
            intent.putExtra("friendId", presenter.getUserData().getId());
            intent.putExtra("content", mContext.getString(R.string.Iam) + ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getNickname());
            startActivity(intent);
        } else {
            presenter.addFriend(presenter.getUserData().getId());

        }

    }

    /**
     * The presenter's answer arrives in onRemoveFriendFinished.
     */
    private void removeFriend() {
        presenter.removeFriend(presenter.getUserData().getId());
    }

    private void setMessageAlert(String hiddeMessageAlert) {
        // When the settings row is visible, the friend's id is sent; otherwise the signed-in
        // user's id from the user service is sent. Every layout chosen in initView hides that row,
        // so with the code as it is, the second branch runs.
        if (friendSettingLayout.getVisibility() == View.VISIBLE) {
            presenter.updateFriendNewMessageAlert(presenter.getUserData().getId(), hiddeMessageAlert);
        } else {
            presenter.updateFriendNewMessageAlert(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserId(), hiddeMessageAlert);
        }
    }

    /**
     * Refreshes the profile once fleet info has arrived. A null or empty remark falls back to the
     * nickname, so with remark "" and nickname "driver" both text fields show "driver".
     */
    private void updateDisplayInfo() {
        setSlideSwitchListener();
        String remarkName = presenter.getUserData().getRemark();
        if (remarkName == null || remarkName.isEmpty()) {
            remarkName = presenter.getUserData().getNickname();
        }

        remarkTV.setText(remarkName);
        nickTV.setText(presenter.getUserData().getNickname());
        // "0" shows the male icon. Any other value, null included, shows the female icon; the
        // constant-first equals keeps a null gender from throwing.
        if ("0".equals(presenter.getUserData().getGender())) {
            genderImageView.setImageResource(R.drawable.icon_male);
        } else {
            genderImageView.setImageResource(R.drawable.icon_female);
        }
        updateCarInfo();
        if (presenter.getUserData().getHead() != null && !"".equals(presenter.getUserData().getHead())) {
            loadHeaderImage(presenter.getUserData().getHead());
        }
    }

    /**
     * The full URL is the user service's download base followed by the relative path. The default
     * avatar serves as placeholder, error and fallback image, and a null or empty path leaves the
     * current avatar untouched.
     */
    public void loadHeaderImage(String path) {
        if (path != null && !"".equals(path)) {
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.default_user)
                    .placeholder(R.drawable.default_user)
                    .fallback(R.drawable.default_user);
            String image_url = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + path;
            LMImageLoader.loadImage(mContext, image_url, options, headIV);
        }
    }

    /**
     * Works like loadHeaderImage, but for the brand logo with the default car logo. A null or
     * empty logo leaves carImageView as it was, while updateCarInfo has already made it visible.
     */
    public void loadCarImage(String logo) {
        if (logo != null && !"".equals(logo)) {
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.default_car_logo)
                    .placeholder(R.drawable.default_car_logo)
                    .fallback(R.drawable.default_car_logo);
             String image_url = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + logo;
            LMImageLoader.loadImage(mContext, image_url, options, carImageView);
        }

    }

    /**
     * Clears both car text fields first, so a second call shows no stale values. Plate and brand
     * are set independently. The logo view is shown only when there is a brand, hidden when the
     * brand is null, and left unchanged when there is no default car.
     */
    void updateCarInfo() {
        CarData car = presenter.getUserData().getDefaultCarInfo();
        defaultCarTextView.setText("");
        carPlateNo.setText("");
        if (car != null) {
            if (car.getPlateNumber() != null) {
                carPlateNo.setText(car.getPlateNumber());
            }
            if (car.getBrand() != null) {
                defaultCarTextView.setText(car.getBrand());
                carImageView.setVisibility(View.VISIBLE);
                loadCarImage(car.getBrandLogo());

            } else {
                carImageView.setVisibility(View.GONE);
            }

        }

    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before the superclass teardown, so neither window stays
        // attached to the destroyed activity.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        if (textAlertDialog != null) {
            textAlertDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Called from the presenter's constructor during onCreate. A null presenter is ignored. Any
     * other value is cast to FriendInGroupSimpleInfoAtyPresenter, so a presenter of a different
     * class would throw ClassCastException.
     */
    @Override
    public void setPresenter(String tag, BasePresenter presenter) {
        if(presenter!=null){
            this.presenter = (FriendInGroupSimpleInfoAtyPresenter) presenter;
        }

    }

    @Override
    public void showLoadingDialog() {
        // The null check covers calls made before initProgress has run. The message is switched to
        // the deleting text on each show.
        if (mProgDialog != null) {
            mProgDialog.setMessage(mContext.getString(R.string.deleteDataIng));
            mProgDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (mProgDialog != null) {
            mProgDialog.cancel();
        }
    }

    /**
     * Member removal and friend deletion both report "delete" = 1, group dismiss and quit both
     * report "destroy" = 1, and adding reports "add" = 1. Each uses this screen's constant as the
     * result code and then closes.
     */
    @Override
    public void onRemoveMemberFinished() {
        Intent intent = new Intent();
        intent.putExtra("delete", 1);
        setResult(Common.FRIEND_IN_GROUP_SIMPLE_INFO_ACTIVITY, intent);
        finish();
    }

    @Override
    public void onDismissGroupFinished() {
        Intent intent = new Intent();
        intent.putExtra("destroy", 1);
        setResult(Common.FRIEND_IN_GROUP_SIMPLE_INFO_ACTIVITY, intent);
        finish();
    }

    @Override
    public void onQuitGroupFinished() {
        Intent intent = new Intent();
        intent.putExtra("destroy", 1);
        setResult(Common.FRIEND_IN_GROUP_SIMPLE_INFO_ACTIVITY, intent);
        finish();
    }

    /**
     * Fills the activity grid first, then refreshes the rest of the profile and attaches the
     * switch listener.
     */
    @Override
    public void onGetFriendFleetInfoFinished(List<String> imagePaths) {
        mineAdapte.setData(imagePaths);
        updateDisplayInfo();
    }

    @Override
    public void onAddFriendFinished() {
        Intent intent = new Intent();
        intent.putExtra("add", 1);
        setResult(Common.FRIEND_IN_GROUP_SIMPLE_INFO_ACTIVITY, intent);
        finish();
    }

    @Override
    public void onRemoveFriendFinished() {
        Intent intent = new Intent();
        intent.putExtra("delete", 1);
        setResult(Common.FRIEND_IN_GROUP_SIMPLE_INFO_ACTIVITY, intent);
        finish();
    }

    @Override
    public void showErrorMessage(String tag, String content) {
        // Passes the tag and text to ErrorPrompt as received.
        ErrorPrompt.showErrorPrompt(tag, content);
    }

    @Override
    public void onUpdateFriendNewMessageAlertFinished() {

    }

}
