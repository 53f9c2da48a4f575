/*
 * Shows a single friend-circle post in full and lets the user like it, comment on it or reply to a
 * comment, delete their own comments, delete the post, and open its location, shared link or
 * images. The post comes either ready-made as a SpaceData in the intent's "datas" bundle or is
 * loaded by "spaceId" through the presenter. User actions call presenter methods, and the
 * presenter answers through the on…Finished callbacks, which redraw parts of the screen with the
 * update… helpers and set the update flag. That flag goes back to the caller in the result intent
 * when the screen is left. A global-layout listener watches for the soft keyboard and shows or
 * hides the input menu, using string view tags to track keyboard and extend-menu state between
 * layout passes.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.friendcircle.FriendCircleCommentAdapter;
import cn.melsavan.icfw.adapter.friendcircle.GridViewAdapter;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.constant.CustomDateUtils;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.domain.SpaceShareData;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.domain.space.SpaceCommentData;
import cn.melsavan.icfw.domain.space.SpaceData;
import cn.melsavan.icfw.domain.space.SpaceSupportData;
import cn.melsavan.icfw.space.UserSpaceContract;
import cn.melsavan.icfw.space.dataSource.UserSpaceRepository;
import cn.melsavan.icfw.space.dataSource.localData.UserSpaceLocalDataSource;
import cn.melsavan.icfw.space.dataSource.remoteData.UserSpaceRemoteDataSource;
import cn.melsavan.icfw.space.presenter.FriCirDetailAtyPresenter;
import cn.melsavan.icfw.ui.BubblePopupWindow;
import cn.melsavan.icfw.ui.FriendCircleGridView;
import cn.melsavan.icfw.ui.SpaceChatPrimaryMenu;
import cn.melsavan.icfw.ui.SpaceEaseChatInputMenu;
import cn.melsavan.icfw.utils.CommonUitl;
import cn.melsavan.icfw.utils.ErrorPrompt;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.hyphenate.easeui.domain.EaseEmojicon;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FriendCirDetailActivity extends BaseActivity implements View.OnClickListener,
        SpaceEaseChatInputMenu.ChatInputMenuListener, UserSpaceContract.IFriCirDetailAtyView, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

    protected String TAG = FriendCirDetailActivity.class.getSimpleName();
    /**
     * Set to true after a like, a new comment or a deleted comment, and sent as the "update" extra
     * when the screen is left with back.
     */
    private boolean update = false;
    /**
     * Full display height in pixels from onCreate; isKeyboardShown compares the root layout's
     * bottom against it.
     */
    private int bottom = 0;
    public int from = 0;

    TextView timeTextView;
    TextView commentCountTextView;
    ImageView commentCountNumImg;
    TextView contentTextView;
    TextView nameTextView;
    ImageView headView;
    TextView delete;
    CommonTextAlertDialog commonTextAlertDialog;
    TextView agreeNum;
    ImageView agreeNumImg;
    ImageView sexImage;
    TextView plateNumber;
    ImageView carLogo;
    LinearLayout agreeLayout;
    LinearLayout commentLayout;
    SpaceChatPrimaryMenu spaceChatPrimaryMenu;
    ListView commentList;
    LinearLayout shareLayout;
    ImageView shareImage;
    TextView shareText;
    TextView shareTitle;
    FriendCircleGridView gridView;
    RelativeLayout share_layout;
    TextView agreeNames;
    TextView address;
    SpaceEaseChatInputMenu inputMenu;
    /**
     * Absolute image URLs for a non-share post, built in updateContentView by prefixing each
     * relative path with the download base URL, and handed to GalleryActivity when a grid cell is
     * tapped.
     */
    ArrayList<String> dataStrings = new ArrayList<>();
    /**
     * Target of the next comment: null posts a top-level comment, while a value set from a tapped
     * comment row makes the next message a reply; onSendMessage reads it.
     */
    public String commentId = null;

    private UserSpaceContract.IFriCirDetailAtyPresenter presenter;

    private RelativeLayout parentLayout;

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = null;

    private ViewTreeObserver observer = null;

    /**
     * Last keyboard state seen by the layout listener, so it reacts only when the state flips and
     * not on every layout pass.
     */
    private boolean isActivityKeyBoardShow = false;

    private FriendCircleCommentAdapter friendCircleCommentAdapter;

    public int screenWidth;

    private DisplayMetrics dm;

    /**
     * Runs the 2.5-second auto-close after a successful delete; cancelled in onDestroy so the task
     * cannot fire after the activity is destroyed.
     */
    private Timer mTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friends_circle_detail);
        // The constructed presenter is not kept here; the presenter field is assigned only in
        // setPresenter, which must have run before the intent data is handed to the presenter
        // below.
        new FriCirDetailAtyPresenter(UserSpaceRepository.getInstance(UserSpaceRemoteDataSource.getInstance(), UserSpaceLocalDataSource.getInstance()), this);

        // Width is passed to the image grid adapter; height becomes the baseline for keyboard
        // detection.
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        this.bottom = dm.heightPixels;

        initView();
        from = this.getIntent().getIntExtra("from", 402);
        String spaceId = getIntent().getStringExtra("spaceId");

        // Two ways in: a passed SpaceData is drawn at once with no network call, otherwise the
        // post is fetched by id and drawn in onLoadSpaceInfoFinished.
        if (getIntent().getBundleExtra("datas") != null) {
            // Bundle.get returns Object, so the cast throws ClassCastException if "key" holds
            // anything other than a SpaceData.
            SpaceData spaceData = (SpaceData) getIntent().getBundleExtra("datas").get("key");
            presenter.setSpaceData(spaceData);
            updateView(spaceData);
        } else {
            presenter.loadSpaceInfo(spaceId);
        }
    }

    public void initView() {
        this.setTitle(R.string.FirendHistoryDetail);
        findViewById(R.id.ib_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first press only closes an open input menu; the extend-menu tag is
                        // reset to "hide" so the layout listener does not reopen the extend menu
                        // when the keyboard goes away.
                        if (inputMenu.getVisibility() == View.VISIBLE) {
                            inputMenu.getChatExtendMenuContainer().setTag("hide");
                            inputMenu.getChatExtendMenuContainer().setVisibility(View.GONE);
                            inputMenu.setVisibility(View.GONE);
                        } else {

                            // Leaving the screen reports whether anything changed through the
                            // update flag.
                            Intent data = new Intent();
                            data.putExtra("update", update);
                            setResult(Common.FRIEND_CIRCLE_HISTORY_DETIL_ACTIVITY, data);
                            finish();
                        }
                    }
                });
        initProgressDialog();   //  初始化dialog
        findViewById();
    }

    public void initProgressDialog() {
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);   //  否则点击空白处progressbar消失
        // Cancelling a dialog that was never shown just leaves it hidden; showLoadingDialog brings
        // it up later.
        mProgDialog.cancel();

    }

    public void findViewById() {

        inputMenu = (SpaceEaseChatInputMenu) findViewById(R.id.input_menu);
        // A custom primary menu is installed before init() is called on the input menu.
        spaceChatPrimaryMenu = new SpaceChatPrimaryMenu(mContext);
        inputMenu.setCustomPrimaryMenu(spaceChatPrimaryMenu);
        inputMenu.setChatInputMenuListener(this);
        inputMenu.init();
        // The input menu stays hidden until the layout listener sees the keyboard open.
        inputMenu.setVisibility(View.GONE);
        parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);
        observer = parentLayout.getViewTreeObserver();
        // Both tags get a starting value here because the listener calls getTag().equals(...) on
        // the extend container, which would throw on a null tag.
        spaceChatPrimaryMenu.setTag("keyBoardHide");
        //  设置扩展菜单隐藏标记
        inputMenu.getChatExtendMenuContainer().setTag("hide");
        // Trace: the keyboard opens with the menu hidden, so the menu is shown. The keyboard opens
        // with the menu already visible, so the extend menu is collapsed. The keyboard closes
        // while the extend container is tagged "show", so the extend and emoji menus stay visible
        // in its place. Otherwise the keyboard closing hides the whole input menu.
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean isShow = isKeyboardShown(parentLayout);
                if (isShow != isActivityKeyBoardShow) {
                    // Flip the stored state first so that later layout passes with the same
                    // keyboard state do nothing.
                    isActivityKeyBoardShow = !isActivityKeyBoardShow;
                    if (isShow) {
                        spaceChatPrimaryMenu.setTag("keyBoardShow");

                        if (inputMenu.getVisibility() == View.GONE) {
                            inputMenu.setVisibility(View.VISIBLE);
                        } else {
                            inputMenu.getChatExtendMenuContainer().setTag("hide");
                            inputMenu.getChatExtendMenuContainer().setVisibility(View.GONE);
                        }
                    } else {
                        spaceChatPrimaryMenu.setTag("keyBoardHide");
                        if (inputMenu.getChatExtendMenuContainer().getTag().equals("show")) {
                            inputMenu.getChatExtendMenuContainer().setVisibility(View.VISIBLE);
                            inputMenu.getEmojiconMenuContainer().setVisibility(View.VISIBLE);
                            inputMenu.getEmojiconMenu().setVisibility(View.VISIBLE);
                        } else {
                            inputMenu.setVisibility(View.GONE);
                        }
                    }
                }
            }
        };
        observer.addOnGlobalLayoutListener(onGlobalLayoutListener);


        delete = (TextView) findViewById(R.id.delete);
        gridView = (FriendCircleGridView) findViewById(R.id.gridView);
        commentList = (ListView) findViewById(R.id.comment_container);
        contentTextView = (TextView) this.findViewById(R.id.content);
        nameTextView = (TextView) this.findViewById(R.id.friend_circle_name);
        timeTextView = (TextView) findViewById(R.id.timeTextView);
        commentCountTextView = (TextView) findViewById(R.id.commentCount);
        commentCountNumImg = (ImageView) findViewById(R.id.commentCountNumImg);
        agreeNum = (TextView) findViewById(R.id.agreeNum);
        agreeNumImg = (ImageView) findViewById(R.id.agreeNumImg);
        sexImage = (ImageView) findViewById(R.id.sexImage);
        plateNumber = (TextView) findViewById(R.id.plateNumber);
        carLogo = (ImageView) findViewById(R.id.carLogo);
        agreeLayout = (LinearLayout) findViewById(R.id.agreeLayout);
        commentLayout = (LinearLayout) findViewById(R.id.commentLayout);
        share_layout = (RelativeLayout) this.findViewById(R.id.share_layout);
        agreeNames = (TextView) this.findViewById(R.id.tv_share_names);
        headView = (ImageView) findViewById(R.id.friend_circle_image);
        address = (TextView) this.findViewById(R.id.address);
        shareText = (TextView) findViewById(R.id.shareText);
        shareTitle = (TextView) findViewById(R.id.shareTitle);
        shareImage = (ImageView) findViewById(R.id.shareImage);
        shareLayout = (LinearLayout) this.findViewById(R.id.shareLayout);

        setClickListener();
    }

    private boolean isKeyboardShown(View rootView) {
        /* 160 is the (dip) threshold of considering a keyboard shown. */
        final int softKeyboardHeight = 160;
        // Example at density 3.0: the threshold is 160 × 3 = 480 px. With a display height of 1920
        // and a root bottom of 1200, the difference is 720, which is above 480, so the keyboard
        // counts as shown. A root bottom of 1800 gives 120 and counts as hidden.
        int heightDiff = bottom - rootView.getBottom();
        return heightDiff > softKeyboardHeight * dm.density;
    }

    public void setClickListener() {
        shareLayout.setOnClickListener(this);
        address.setOnClickListener(this);
        agreeLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        headView.setOnClickListener(this);
        delete.setOnClickListener(this);
        commentList.setOnItemLongClickListener(this);
        commentList.setOnItemClickListener(this);
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Taps on the address, like, comment, delete and share areas all arrive here and are told
        // apart by view id.
        switch (v.getId()) {
            case R.id.address:
                // Does nothing until post data exists, for instance while it is still loading by
                // id.
                if (presenter.getSpaceData() != null) {
                    Intent addressIntent = new Intent(mContext, FriendCircleLocationActivity.class);
                    addressIntent.putExtra("name", presenter.getSpaceData().getPosition());
                    addressIntent.putExtra("address", presenter.getSpaceData().getAddress());
                    addressIntent.putExtra("telephone", presenter.getSpaceData().getMobile());
                    addressIntent.putExtra("baiduLat", presenter.getSpaceData().getBaiduLat());
                    addressIntent.putExtra("baiduLng", presenter.getSpaceData().getBaiduLng());
                    startActivityForResult(addressIntent, Common.FRIEND_CIRCLE_LOACTION_ACTIVITY);
                }
                break;
            case R.id.agreeLayout:
                // The presenter performs the like, and onCreateSpaceSupportFinished redraws the
                // like section.
                presenter.createSpaceSupport();
                break;
            case R.id.commentLayout:
                // Clearing the target makes the next sent message a top-level comment, not a reply
                // to a previously tapped comment.
                commentId = null;
                spaceChatPrimaryMenu.showSoftInput();
                break;
            case R.id.delete:
                // A fresh confirmation dialog is built on each tap. OK calls deleteSpace, and the
                // outcome arrives in onDeleteSpaceFinished.
                commonTextAlertDialog = new CommonTextAlertDialog(mContext);
                commonTextAlertDialog.setTitle(mContext.getString(R.string.visitor_title));
                commonTextAlertDialog.setMessage(mContext.getString(R.string.deleteSpaceInfo));
                commonTextAlertDialog.setNegativeButton(mContext.getString(R.string.cancelBtn), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonTextAlertDialog.dismiss();
                    }
                });
                commonTextAlertDialog.setPositiveButton(mContext.getString(R.string.OKBtn), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.deleteSpace();
                        commonTextAlertDialog.dismiss();
                    }
                });
                break;
            case R.id.shareLayout:
                // The tag holds the SpaceShareData that updateContentView attached, with the post
                // id already copied in.
                SpaceShareData spaceShareData = (SpaceShareData) v.getTag();
                CommonUitl.toWebViewBySpaceShareData(mContext, spaceShareData);
                break;
            default:
                break;
        }
    }

    private void updateDeleteView(SpaceData spaceData) {
        // Delete is offered only when the post's author id equals the logged-in user's id.
        if (spaceData.getMember().getId().equals(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId())) {
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
        }
    }

    private void updateContentView(SpaceData spaceData) {
        // Type "1" is drawn as a shared-link card; any other type is drawn as an image post with a
        // grid of pictures.
        if (spaceData.getSpaceType().equals("1")) {
            if (spaceData.getImages() != null && spaceData.getImages().size() != 0) {
                gridView.setVisibility(View.VISIBLE);
            } else {
                gridView.setVisibility(View.GONE);
            }

            SpaceShareData spaceShareData = spaceData.getShare();

            shareLayout.setVisibility(View.VISIBLE);

            // The post id is copied into the share data before it becomes the tag, so the web view
            // opened from the card receives it.
            spaceShareData.setId(spaceData.getId());
            shareLayout.setTag(spaceShareData);
            shareTitle.setText(spaceShareData.getTitle() == null ? "" : spaceShareData.getTitle());
            shareText.setText(spaceShareData.getContent() == null ? "" : spaceShareData.getContent());

            // With no share image the ImageView keeps whatever it already showed; otherwise the
            // relative path is prefixed with the download base URL, and the default user drawable
            // covers load failure.
            if (spaceShareData.getImage() != null) {
                RequestOptions options = new RequestOptions().error(R.drawable.default_user)
                        .placeholder(R.drawable.default_user)
                        .fallback(R.drawable.default_user);
                LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(mContext).userService().getDownloadUrl() + spaceShareData.getImage(), options, shareImage);
            }
        } else {
            shareLayout.setVisibility(View.GONE);
            if (spaceData.getImages() != null && spaceData.getImages().size() != 0) {
                gridView.setVisibility(View.VISIBLE);

                // Each relative image path becomes a full URL, so the same list can feed both the
                // grid and the gallery.
                for (String url : spaceData.getImages()) {
                    dataStrings.add(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + url);
                }

                gridView.setAdapter(new GridViewAdapter(dataStrings, mContext, false, false, screenWidth, 3, null));
            } else {
                gridView.setVisibility(View.GONE);
            }
        }

        if (spaceData.getContent() != null && !spaceData.getContent().equals("")) {
            contentTextView.setVisibility(View.VISIBLE);
            contentTextView.setText(spaceData.getContent());
        } else {
            contentTextView.setVisibility(View.GONE);
        }
    }

    private void updateCommentsView(List<SpaceCommentData> commentDatas) {
        // A new adapter is built on every call, so later callbacks that delete comments work on
        // this adapter's list.
        friendCircleCommentAdapter = new FriendCircleCommentAdapter(commentDatas, mContext);
        commentList.setAdapter(friendCircleCommentAdapter);
        int commentCount = commentDatas.size();
        if (commentCount == 0) {
            // INVISIBLE keeps the list's layout space when there are no comments, whereas GONE
            // would collapse it.
            commentList.setVisibility(View.INVISIBLE);
        } else {
            commentList.setVisibility(View.VISIBLE);
        }
        if (commentCount > 0) {
            commentCountTextView.setText(String.valueOf(commentCount));
        } else {
            commentCountTextView.setText("0");
        }
    }

    private void updateDateView(SpaceData spaceData) {
        if (spaceData.getPublishDate() != null) {
            String time = null;
            try {
                // The publish date is parsed as "yyyy-MM-dd HH:mm:ss" in the default time zone and
                // turned into an interval string, which gets the "前" suffix. If parsing fails,
                // time stays null and the raw date string is shown.
                time = CustomDateUtils.getIntervalDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(spaceData.getPublishDate()), new Date());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (time != null) {
                timeTextView.setText(time + "前");
            } else {
                timeTextView.setText(spaceData.getPublishDate());
            }
        }

    }

    /**
     * Like section: the list of likers' names, the user's own like state and the like count.
     */
    private void updateSupportView(SpaceData spaceData, List<SpaceSupportData> supports) {
        if (supports.size() > 0) {
            share_layout.setVisibility(View.VISIBLE);

            String names = null;
            // Names are joined with ";" after each one. For likers A and B this builds "A;B;", and
            // the substring below trims it to "A;B".
            for (SpaceSupportData supportData : supports) {
                if (names != null) {
                    names += Common.getName(supportData.getMember()) + ";";
                } else {
                    names = Common.getName(supportData.getMember()) + ";";
                }
            }

            if (names != null) {
                String nameString = names.substring(0, names.length() - 1);
                agreeNames.setText(nameString);
            }
        } else {
            share_layout.setVisibility(View.GONE);
        }

        // The like icon shows as selected with the body colour only when isSupport is exactly "1";
        // null or any other value counts as not liked.
        if ("1".equals(spaceData.getIsSupport())) {
            agreeNumImg.setSelected(true);
            agreeNum.setTextColor(mContext.getResources().getColor(R.color.body));
        } else {
            agreeNumImg.setSelected(false);
            agreeNum.setTextColor(mContext.getResources().getColor(R.color.text_color_black_type_3));
        }

        String supportCount = spaceData.getSupportCount();
        // An empty or missing count is shown as "0".
        if (supportCount != null && !"".equals(supportCount))
            agreeNum.setText(supportCount);
        else
            agreeNum.setText("0");
    }

    private void updateMemberView(MemberData memberData) {
        String userHeader = memberData.getHead();
        RequestOptions options = new RequestOptions().error(R.drawable.default_user)
                .placeholder(R.drawable.default_user)
                .fallback(R.drawable.default_user);
        LMImageLoader.loadImage(mContext, userHeader, options, headView);
        nameTextView.setText(Common.getName(memberData));
        // Gender "0" gets the male icon; any other value, null included, gets the female icon.
        if ("0".equals(memberData.getGender())) {
            sexImage.setBackgroundResource(R.drawable.icon_male);
        } else {
            sexImage.setBackgroundResource(R.drawable.icon_female);
        }

    }

    private void updateCarView(CarData carData) {
        String plate = carData.getPlateNumber();
        plateNumber.setText(plate);
        String carLogoUrl = carData.getBrandLogo();
        RequestOptions options = new RequestOptions().error(R.drawable.default_car_logo)
                .placeholder(R.drawable.default_car_logo)
                .fallback(R.drawable.default_car_logo);
        LMImageLoader.loadImage(mContext, carLogoUrl, options, carLogo);
    }

    /**
     * Redraws every section from one SpaceData. Sections whose data is null are skipped and keep
     * their previous content.
     */
    private void updateView(SpaceData spaceData) {
        updateDeleteView(spaceData);

        updateContentView(spaceData);

        List<SpaceCommentData> commentDatas = spaceData.getComments();
        if (commentDatas != null) {
            updateCommentsView(commentDatas);
        }

        updateDateView(spaceData);

        List<SpaceSupportData> supports = spaceData.getSupports();
        if (supports != null) {
            updateSupportView(spaceData, supports);
        }

        MemberData memberData = spaceData.getMember();
        if (memberData != null) {
            updateMemberView(memberData);
        }

        CarData carData = spaceData.getCar();
        if (carData != null) {
            updateCarView(carData);
        }

        // The address row is shown only for a non-empty position; tapping it opens the location
        // screen.
        String spacePosition = spaceData.getPosition();
        if (spacePosition != null && !spacePosition.isEmpty()) {
            address.setVisibility(View.VISIBLE);
            address.setText(spacePosition);
        } else {
            address.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBigExpressionClicked(EaseEmojicon emojicon) {

    }

    @Override
    public void onSendMessage(String content) {
        // The keyboard is hidden before the comment is sent. The comment goes to the post if
        // commentId is null, or as a reply otherwise, and onCreateSpaceCommentFinished redraws the
        // list.
        spaceChatPrimaryMenu.hideKeyboard();
        presenter.createSpaceComment(commentId, content);
        inputMenu.setVisibility(View.GONE);
    }

    @Override
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void setPresenter(String homeFragmentTag, BasePresenter basePresenter) {
        // A null presenter is ignored; any other value is cast to FriCirDetailAtyPresenter and
        // throws ClassCastException if it is another type.
        if (basePresenter != null) {
            presenter = (FriCirDetailAtyPresenter) basePresenter;
        }
    }

    @Override
    public void showLoadingDialog() {
        // Guarded by isShowing so repeated calls from overlapping requests do not show the dialog
        // twice.
        if (mProgDialog != null && !mProgDialog.isShowing()) {
            mProgDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (mProgDialog != null && mProgDialog.isShowing()) {
            mProgDialog.cancel();
        }
    }

    @Override
    public void onLoadSpaceInfoFinished(SpaceData spaceData) {
        updateView(spaceData);
    }

    @Override
    public void onDeleteSpaceFinished() {
        // Skipped once the activity is finishing, so no dialog or timer is started for a closing
        // screen.
        if (!FriendCirDetailActivity.this.isFinishing()) {
            commonTextAlertDialog = new CommonTextAlertDialog(mContext, true);
            commonTextAlertDialog.setTitle(R.string.visitor_title);
            commonTextAlertDialog.setMessage(R.string.deleteSuccess);
            // Tapping OK closes the screen right away with the delete result.
            commonTextAlertDialog.setPositiveButton(getString(R.string.OKBtn), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonTextAlertDialog.dismiss();
                    update = true;
                    setRusult();
                }
            });

            // Without a tap, the screen closes itself after 2500 ms with the same result.
            // TimerTask runs on a background thread, so the dialog and finish() are moved onto the
            // UI thread.
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!FriendCirDetailActivity.this.isFinishing()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                commonTextAlertDialog.dismiss();
                                update = true;
                                setRusult();
                            }
                        });
                    }
                }
            }, 2500L);
        }
    }

    /**
     * Unlike a plain back press, this result always carries both update and delete as true.
     */
    private void setRusult() {
        Intent data = new Intent();
        data.putExtra("update", true);
        data.putExtra("delete", true);
        setResult(Common.FRIEND_CIRCLE_HISTORY_DETIL_ACTIVITY, data);
        finish();
    }

    @Override
    public void onCreateSpaceSupportFinished(SpaceData spaceData) {
        // Only the like section is redrawn, using the SpaceData returned by the like request.
        List<SpaceSupportData> supports = spaceData.getSupports();
        if (supports != null) {
            updateSupportView(spaceData, supports);
        }
        update = true;
    }

    @Override
    public void onCreateSpaceCommentFinished(SpaceData spaceData) {
        // The comment list is rebuilt from the post data the presenter returns after commenting.
        List<SpaceCommentData> commentDatas = spaceData.getComments();
        if (commentDatas != null) {
            updateCommentsView(commentDatas);
        }
        update = true;
    }

    @Override
    public void onDeleteSpaceCommentFinished(int position) {
        // The position is the one tagged onto the delete button in onItemLongClick; removing it
        // from the adapter's list and notifying refreshes the rows without a reload.
        friendCircleCommentAdapter.getmList().remove(position);
        friendCircleCommentAdapter.notifyDataSetChanged();
        update = true;
    }

    @Override
    public void showErrorMessage(String title, String message) {
        ErrorPrompt.showErrorPrompt(title, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the progress dialog here stops a dialog that is still showing from outliving
        // its activity's window.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, long id) {

        // The adapter from the list is used so that the comment and position match the rows on
        // screen.
        final FriendCircleCommentAdapter adapter = (FriendCircleCommentAdapter) commentList.getAdapter();
        final SpaceCommentData spaceCommentData = adapter.getmList().get(position);

        // Only the logged-in user's own comments get a delete bubble; for others false is
        // returned, so the long press is not consumed.
        if (spaceCommentData.getMember().getId().equals(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId())) {
            final BubblePopupWindow bubbleWindow = new BubblePopupWindow(mContext);
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_view, null);
            TextView textView = (TextView) contentView.findViewById(R.id.tvContent2);
            textView.setText(mContext.getString(R.string.delete));
            bubbleWindow.setBubbleView(contentView);

            // The row position is stored on the button and read back on tap, where it selects both
            // the comment id to delete and the row to remove later.
            textView.setTag(position);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() != null) {
                        presenter.deleteSpaceComment(adapter.getmList().get((Integer) v.getTag()).getId(), (Integer) v.getTag());
                    }
                    bubbleWindow.dismiss();
                }
            });

            bubbleWindow.show(view);

            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves both the comment list and the image grid, so the parent's id decides
        // the action.
        int parentId=parent.getId();
        if (parentId == R.id.comment_container) {
            // The row id reported by the comment adapter becomes the reply target, as a string,
            // and the keyboard opens for typing.
            commentId = String.valueOf(id);
            spaceChatPrimaryMenu.showSoftInput();
        } else if (parentId == R.id.gridView) {

            Intent intent = new Intent();
            // dataStrings is filled only for non-share posts; the position tells the gallery which
            // image to open first.
            intent.putStringArrayListExtra("images", dataStrings);
            intent.putExtra("position", position);
            intent.setClass(mContext, GalleryActivity.class);
            mContext.startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back works like the title-bar back button: it first closes an open input menu, otherwise
        // it returns the update flag and finishes. It is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inputMenu.getVisibility() == View.VISIBLE) {
                inputMenu.getChatExtendMenuContainer().setTag("hide");
                inputMenu.getChatExtendMenuContainer().setVisibility(View.GONE);
                inputMenu.setVisibility(View.GONE);
            } else {
                Intent data = new Intent();
                data.putExtra("update", update);
                setResult(Common.FRIEND_CIRCLE_HISTORY_DETIL_ACTIVITY, data);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
