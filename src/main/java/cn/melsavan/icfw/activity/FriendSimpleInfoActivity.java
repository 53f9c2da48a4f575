/*
 * Shows another member's profile (nickname, remark, gender, avatar, default car and recent images)
 * and lets the viewer add or delete the friend, edit the remark and toggle message alerts.
 * onCreate builds the presenter, which registers itself through setPresenter, then passes it the
 * MemberData from the intent, binds the views and asks for the full profile. The presenter answers
 * in onGetFriendMemberInfoFinished, which picks a layout by member type and fills the views. Every
 * user field is read back from the presenter's copy, so that copy is the state all methods share.
 * Friend changes and back navigation report to the caller through setResult before finishing.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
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
import cn.melsavan.icfw.dialog.EditDialogInputTypeDialog;
import cn.melsavan.icfw.domain.MemberProfileInfo;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.ui.SlideSwitch;
import cn.melsavan.icfw.user.UserContract;
import cn.melsavan.icfw.user.adapter.MineActiveAdapter;
import cn.melsavan.icfw.user.dataSource.UserRepository;
import cn.melsavan.icfw.user.dataSource.localData.UserLocalDataSource;
import cn.melsavan.icfw.user.dataSource.remoteData.UserRemoteDataSource;
import cn.melsavan.icfw.user.presenter.FriendSimpleInfoAtyPesenter;
import cn.melsavan.icfw.utils.EmojiUtil;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.util.ArrayList;
import java.util.List;

import utils.LMImageLoader;

public class FriendSimpleInfoActivity extends BaseActivity implements UserContract.IFriendInfoView {

    private static final String TAG = "FriendSimpleInfoActivity";
    /**
     * Assigned from setPresenter while the presenter is being constructed in onCreate; every later
     * method reads the member data through it, so nothing may use it before that constructor runs.
     */
    private FriendSimpleInfoAtyPesenter presenter;

    private ImageView headIV;

    /**
     * 昵称
     */
    private TextView nickTV;

    private TextView carPlateNo;
    private TextView defaultCarTextView;
    private ImageView genderImageView;
    private ImageView carImageView;
    //好友添加删除按钮
    private Button addFriendBtn;

    /**
     * Starts as an empty profile and is replaced by the data the presenter loads; addFriend reads
     * its verification flag to choose between a request message and a direct add.
     */
    private MemberProfileInfo profileInfo = new MemberProfileInfo();

    //发送消息按钮
    private Button sendMessageBtn;

    //群聊布局
    private LinearLayout friend_layout;
    private RelativeLayout remarkLayout;
    private TextView remarkTV;

    private LinearLayout friendSettingLayout;
    private SlideSwitch friendSetting_SS;

    private LinearLayout action_button_layout;

    private LinearLayout mineActive_RL;
    private TextView mineActive_title;
    private GridView activeGridView;
    private MineActiveAdapter mineAdapte;
    /**
     * Backing list handed to the activity grid adapter; the images themselves arrive later through
     * setData.
     */
    private List<String> mList;


    /**
     * Records where the caller came from and is read in onCreate with 402 as the default; when it
     * equals 402, leaving the screen sets a result carrying change=1.
     */
    private int from = 0;
    /**
     * Kept in a field so onDestroy can dismiss the delete-confirmation dialog if it is still
     * showing.
     */
    private CommonTextAlertDialog textAlertDialog;

    /**
     * For the hardware back key with from equal to 402, the result is set and the activity
     * finished here, and the key is still passed to the superclass afterwards.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(from== 402) {
                Intent intent=new Intent();
                intent.putExtra("change", 1);
                setResult(Common.FRIEND_SIMPLE_INFO_ACTIVITY,intent);
                this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_simple_info);
        // the presenter hands itself back through setPresenter
        new FriendSimpleInfoAtyPesenter(UserRepository.getInstance(UserRemoteDataSource.getInstance(), UserLocalDataSource.getInstance()),this);
        View mBack = findViewById(R.id.ib_back);
        setTitle(mContext.getString(R.string.personageInfo));
        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sets the same result as the back-key path, so both ways of leaving tell the
                // caller the same thing; other values of from finish without a result.
                if(from== 402) {
                    Intent intent=new Intent();
                    intent.putExtra("change",1);
                    setResult(Common.FRIEND_SIMPLE_INFO_ACTIVITY,intent);
                }
                finish();
            }
        });
        Intent intent = getIntent();
        // A missing extra counts as 402, so callers that pass nothing also get the change result
        // on exit.
        from = intent.getIntExtra("from",402);

        MemberData memberData =  (MemberData) intent.getSerializableExtra("user");
        // Must happen before findViewById, which reads the nickname from the presenter's user
        // data.
        if(memberData!=null)
            presenter.setUserData(memberData);



        // Views and the progress dialog are set up before loadData starts the request whose
        // callback fills them.
        findViewById();
        initProgDialog();
        loadData();
    }

    /**
     * Not cancelable, so the user cannot dismiss it with back while a request runs;
     * showLoadingDialog and cancelLoadingDialog show and hide it.
     */
    public void initProgDialog() {
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
    }

    /**
     * Binds the views; the remark row and alert switch are looked up inside friend_layout. The
     * nickname is filled at once from the intent's member data, before the full profile arrives.
     */
    private void findViewById()
    {

        friend_layout=(LinearLayout) findViewById(R.id.friend_layout);

        remarkLayout=(RelativeLayout) friend_layout.findViewById(R.id.friend_remark_in_group);
        remarkTV =(TextView) remarkLayout.findViewById(R.id.friend_remark_name);

        friendSettingLayout=(LinearLayout)friend_layout.findViewById(R.id.setting_in_group);
        friendSetting_SS = (SlideSwitch) friendSettingLayout.findViewById(R.id.group_slideswitch);

        headIV = (ImageView) findViewById(R.id.FriendIcon_header_image);
        sendMessageBtn = (Button)findViewById(R.id.friend_button_send_message);
        addFriendBtn = (Button)findViewById(R.id.friend_button_add_or_delete_friend);
        nickTV = (TextView) findViewById(R.id.Friend_Nick);
        nickTV.setText(presenter.getUserData().getNickname());

        carPlateNo = (TextView) findViewById(R.id.Friend_account);
        defaultCarTextView = (TextView)findViewById(R.id.car);
        genderImageView = (ImageView) findViewById(R.id.gender_icon);
        carImageView = (ImageView) findViewById(R.id.car_image);

        action_button_layout =(LinearLayout)findViewById(R.id.action_button_layout);
        mineActive_title=(TextView)findViewById(R.id.mineActive_title);

    }


    /**
     * Called from onGetFriendMemberInfoFinished once the profile is loaded. It syncs the alert
     * switch and the presenter's hide flag, then picks a layout by member type. Type 0 is a
     * friend, with the delete button and alert switch. Types 2 (stranger) and 1 (group member) get
     * the add button and no switch. Type 3 is the user's own profile, with no action buttons. Any
     * other value is treated like a stranger but keeps the switch visible. Finally it sets up the
     * activity grid.
     */
    private void initView() {
        // Only the exact string 1 turns the switch on; any other value switches it off and stores
        // 0 in the presenter.
        if (presenter.getUserData().getMessageAlert().equals("1")) {
            presenter.setHiddeMessage("1");
            friendSetting_SS.setState(true);
        } else {
            presenter.setHiddeMessage("0");
            friendSetting_SS.setState(false);
        }
        updateCarInfo();

        if(presenter.getUserData().getType().equals("0")){//好友
            action_button_layout.setVisibility(View.VISIBLE);
            friendSettingLayout.setVisibility(View.VISIBLE);
            setFriendLayout();

        }else  if(presenter.getUserData().getType().equals("2")){//陌生人
            action_button_layout.setVisibility(View.VISIBLE);
            friendSettingLayout.setVisibility(View.GONE);
            setStrangerLayout();

        }else  if(presenter.getUserData().getType().equals("1")){//群聊
            action_button_layout.setVisibility(View.VISIBLE);
            friendSettingLayout.setVisibility(View.GONE);
            setGroupLayout();
        }else  if(presenter.getUserData().getType().equals("3")){
            mineActive_title.setText("我的动态");
            setMyselfLayout();//我自己的动态
        }else  {
            action_button_layout.setVisibility(View.VISIBLE);
            friendSettingLayout.setVisibility(View.VISIBLE);
            setStrangerLayout();
        }
        // Runs last because it creates the grid adapter that onGetFriendMemberInfoFinished fills
        // right after initView returns.
        InitMineActive();

    }

    /**
     * Creates an empty adapter for the activity grid and wires up clicks. The avatar opens
     * GalleryActivity with the single full image URL at position 0. The section header and any
     * grid cell both open the friend-circle history.
     */
    private  void  InitMineActive(){

        mineActive_RL=(LinearLayout)findViewById(R.id.mineActive_RL);
        activeGridView=(GridView)findViewById(R.id.activeGridView) ;
        mList = new ArrayList<String>();
        mineAdapte = new MineActiveAdapter(mContext,mList);
        activeGridView.setAdapter(mineAdapte);
        headIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Skips the viewer when the member has no avatar path; the URL is the download
                // base URL with the relative path appended.
                if(presenter.getUserData()!=null&&presenter.getUserData().getHead()!=null&&!presenter.getUserData().getHead().equals("")){
                    Intent intent = new Intent();
                    ArrayList<String> imgList = new ArrayList<String>();
                    String Imgpath = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl()+presenter.getUserData().getHead();
                    imgList.add(Imgpath);
                    intent.putExtra(GalleryActivity.POSITION, 0);
                    intent.putStringArrayListExtra(GalleryActivity.IMAGES, imgList);
                    intent.setClass(mContext, GalleryActivity.class);
                    mContext.startActivity(intent);
                }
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
     * Passes the whole member data plus the from marker. The same constant serves as the request
     * code here and as this screen's own result code.
     */
    public  void startHistory(){
        Intent intent=new Intent(mContext, FriendCircleHistoryActivity.class);
        Bundle bundle =new Bundle();
        bundle.putSerializable("memberData",presenter.getUserData());
        intent.putExtras(bundle);
        intent.putExtra("from", Common.FRIEND_SIMPLE_INFO_ACTIVITY);
        startActivityForResult(intent,Common.FRIEND_SIMPLE_INFO_ACTIVITY);
    }

    /**
     * For the user's own profile, the friend section stays visible but the remark row, alert
     * switch and action buttons are hidden.
     */
    private void setMyselfLayout()
    {
        friend_layout.setVisibility(View.VISIBLE);
        remarkLayout.setVisibility(View.GONE);
        friendSettingLayout.setVisibility(View.GONE);
        action_button_layout.setVisibility(View.GONE);

    }
    /**
     * In the friend layout the button becomes delete and asks for confirmation, naming the member.
     * The remark row shows the remark, or the nickname when the remark is null or empty. Tapping
     * the row opens a text dialog whose result goes to setupEditRemark.
     */
    private void setFriendLayout()
    {
        addFriendBtn.setText(mContext.getString(R.string.deleteCarFriend));

        addFriendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each click, and the field keeps the latest one so
                // onDestroy can dismiss it.
                textAlertDialog = new CommonTextAlertDialog(mContext);
                textAlertDialog.setTitle(R.string.deleteCarFriend);
                textAlertDialog.setMessage(mContext.getString(R.string.isDeleteCarFriend)+presenter.getUserData().getNickname()+"?");
                textAlertDialog.setPositiveButton(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed before the request so it is not left open;
                        // onDeleteFriendEntityFinished then sets the result and finishes.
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
                presenter.getUserData().getImid();
            }
        });

        String remark = presenter.getUserData().getRemark();
        if(remark==null||remark.isEmpty())
            remark = presenter.getUserData().getNickname();
        remarkTV.setText(remark);
            remarkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditDialogInputTypeDialog dialogFragment = new EditDialogInputTypeDialog();
                    dialogFragment.setDisplay(getString(R.string.Common_name), remarkTV.getText().toString());
                    dialogFragment.setEditInputListener(new EditDialogInputTypeDialog.EditInputListener() {
                        @Override
                        public void onInputComplete(String text) {
                            setupEditRemark(text);
                        }
                    });
                    dialogFragment.setInputType(InputType.TYPE_CLASS_TEXT);
                    dialogFragment.show(getSupportFragmentManager(),"RealnameDialog");
                }
            });
            friendSettingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A group member gets the add button with the rounded background, and the send button stays
     * visible.
     */
    private void setGroupLayout()
    {
        addFriendBtn.setText(mContext.getString(R.string.addCarFriend));
        addFriendBtn.setBackground(mContext.getResources().getDrawable(R.drawable.selector_yuanjiao_body_background));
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
    }

    /**
     * A stranger gets the same add button as in setGroupLayout, but with send gone.
     */
    private void setStrangerLayout()
    {
        //隐藏发消息按钮
        addFriendBtn.setText(mContext.getString(R.string.addCarFriend));
        sendMessageBtn.setVisibility(View.GONE);
        addFriendBtn.setBackground(mContext.getResources().getDrawable(R.drawable.selector_yuanjiao_body_background));
        addFriendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriend();
            }
        });
    }

    /**
     * Switch events update both the presenter's local flag and the server setting. Open means 1
     * and close means 0, the same values initView reads from messageAlert.
     */
    private void setSlideSwitchListener()
    {
        friendSetting_SS.setSlideListener(new SlideSwitch.SlideListener() {

            @Override
            public void open() {
                presenter.setHiddeMessage("1");
                setMessageAlert("1");
            }

            @Override
            public void close() {
                presenter.setHiddeMessage("0");
                setMessageAlert("0");
            }
        });


    }

    /**
     * Starts the profile request with the id and type from the intent's data; the reply arrives in
     * onGetFriendMemberInfoFinished.
     */
    private void loadData()
    {
        presenter.getFriendMemberInfo(presenter.getUserData().getId(),presenter.getUserData().getType());
    }




    /***
     * 添加好友
     */
    private void addFriend()
    {


        // Verification 1 means the member must approve. In that case an EditTextActivity opens,
        // prefilled with a greeting plus the current user's nickname. Otherwise the add request is
        // sent at once, and onAddFriendFinished closes the screen.
        if(profileInfo.getVerification().equals("1"))
        {
            Intent intent = new Intent(mContext,EditTextActivity.class);
            intent.putExtra("tag",EditTextActivity.TYPE_ADD_FRIEND);
            intent.putExtra("friendId",presenter.getUserData().getId());
            intent.putExtra("content",mContext.getString(R.string.Iam)+ ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getNickname());
            startActivity(intent);
        }else
        {
            presenter.addFriend(presenter.getUserData().getId());
        }


    }

    private void removeFriend()
    {
        presenter.deleteFriendEntity(presenter.getUserData().getId());
    }

    /***
     * 设置消息接受提醒
     * @param showOrHide
     */
    private void setMessageAlert(String showOrHide)
    {

        // The target id depends on the layout initView chose. With the switch row visible (a
        // friend or an unknown type), the member's id is used; otherwise the logged-in user's own
        // id is used.
        String id;
        if(friendSettingLayout.getVisibility() == View.VISIBLE)
            id = presenter.getUserData().getId();
        else
            id = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserId();
        presenter.updateFriendNewMessageAlert(id,showOrHide);

    }

    /**
     * Refreshes every field from the presenter's data after initView. The switch listener is
     * attached here, after initView has already set the switch state.
     */
    private void updateDisplayInfo()
    {

        setSlideSwitchListener();
        String remark  = presenter.getUserData().getRemark();
        if(remark == null || remark.isEmpty())
            remark = presenter.getUserData().getNickname();
        remarkTV.setText(remark);
        nickTV.setText(presenter.getUserData().getNickname());
        // Only the string 0 shows the male icon; anything else, including null, shows the female
        // icon.
        if("0".equals(presenter.getUserData().getGender())){
            genderImageView.setVisibility(View.VISIBLE);
            genderImageView.setImageResource(R.drawable.icon_male);
        }else
        {
            genderImageView.setVisibility(View.VISIBLE);
            genderImageView.setImageResource(R.drawable.icon_female);
        }
        updateCarInfo();

        // When there is no avatar path, headIV keeps whatever it already shows.
        if(presenter.getUserData().getHead() != null&&!"".equals(presenter.getUserData().getHead())){
            loadHeaderImage(presenter.getUserData().getHead());
        }
    }



    /**
     * Builds the full URL from the download base URL plus the relative path and loads it into the
     * avatar. default_user serves as placeholder, error and fallback image; a null or empty path
     * loads nothing.
     */
    public void loadHeaderImage(String path){
        if(path != null && !"".equals(path)){
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.default_user)
                    .placeholder(R.drawable.default_user)
                    .fallback(R.drawable.default_user);
            //显示图片
            String Imgpath = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl()+path;
            LMImageLoader.loadImage(mContext, Imgpath, options, headIV);

        }
    }

    /**
     * Works like loadHeaderImage, but loads the brand logo with default_car_logo as the
     * placeholder, error and fallback image.
     */
    public void loadCarImage(String path){
        if(path != null && !"".equals(path)){
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.default_car_logo)
                    .placeholder(R.drawable.default_car_logo)
                    .fallback(R.drawable.default_car_logo);
            //显示图片
            String Imgpath = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl()+path;
            LMImageLoader.loadImage(mContext, Imgpath, options, carImageView);

        }
    }

    /**
     * Called from both initView and updateDisplayInfo, so both texts are cleared first to drop
     * values from an earlier call. With no default car they stay empty. A plate fills the plate
     * field; a brand shows its name and logo, and a null brand hides the logo.
     */
    void updateCarInfo()
    {
        CarData defaultCarInfo = presenter.getUserData().getDefaultCarInfo();
        defaultCarTextView.setText("");
        carPlateNo.setText("");
        if(defaultCarInfo != null)
        {

            if(defaultCarInfo.getPlateNumber() != null)
            {
                carPlateNo.setText(defaultCarInfo.getPlateNumber());
            }

            if(defaultCarInfo.getBrand() != null)
            {
                defaultCarTextView.setText(defaultCarInfo.getBrand());
                carImageView.setVisibility(View.VISIBLE);
                loadCarImage(defaultCarInfo.getBrandLogo());

            }else
            {
                carImageView.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Rejects text with emoji and cuts anything longer than 20 characters to its first 20; a
     * 25-character remark sends characters 0 to 19. onUpdateFriendRemarkFinished then shows the
     * stored remark.
     */
    void setupEditRemark(String remark)
    {
        boolean check = checkInputField(remark);
        if(!check)
            return;

        if(remark.length()>20){
            remark=remark.substring(0,20);
        }
        presenter.updateFriendRemark(presenter.getUserData().getId(),remark);
    }

    /**
     * Returns false and shows a toast when the text contains emoji, and true otherwise.
     */
    public boolean checkInputField(String text) {

        if (EmojiUtil.containsEmoji(text)) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.Expression_contained_warning));
            return false;
        }

        if (EmojiUtil.containsEmoji(text)) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.Expression_contained_warning));
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Dismisses dialogs that may still be showing so none outlives the activity's window.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        if (textAlertDialog != null) {
            textAlertDialog.dismiss();
        }
        super.onDestroy();
    }
    @Override
    public void setPresenter(String key, BasePresenter presenter) {
        if(presenter!=null){
            this.presenter = (FriendSimpleInfoAtyPesenter) presenter;
        }
    }

    @Override
    public void showLoadingDialog() {
        if (mProgDialog != null)
            mProgDialog.show();
    }

    @Override
    public void cancelLoadingDialog() {
        if (mProgDialog != null)
            mProgDialog.cancel();
    }

    @Override
    public void onUpdateFriendRemarkFinished(String data) {
        // A null reply leaves the previous remark on screen.
        if(data != null)
            remarkTV.setText(data);
    }

    @Override
    public void onDeleteFriendEntityFinished() {
        Intent intent=new Intent();
        intent.putExtra("delete",1);
        setResult(Common.FRIEND_SIMPLE_INFO_ACTIVITY,intent);
        finish();
    }

    @Override
    public void onAddFriendFinished() {
        Intent intent=new Intent();
        intent.putExtra("add",1);
        setResult(Common.FRIEND_SIMPLE_INFO_ACTIVITY,intent);
        finish();
    }

    @Override
    public void onUpdateFriendNewMessageAlertFinished() {

    }

    @Override
    public void onGetFriendMemberInfoFinished(MemberProfileInfo data, List<String> images) {
        if(data != null)
            profileInfo = data;

        initView();
        if(data != null)
            profileInfo = data;
        updateDisplayInfo();
        mineAdapte.setData(images);

    }


    @Override
    public void showErrorMessage(String error, String msg) {
        // Hands both the error code and the message to ErrorPrompt.
        ErrorPrompt.showErrorPrompt( error, msg);
    }

}
