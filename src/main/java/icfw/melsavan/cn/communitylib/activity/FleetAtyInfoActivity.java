/*
 * Shows one fleet activity's detail screen: it reads the activity id and session values from the
 * launching Intent, fetches the activity with its attendee list, and fills the views from the
 * response. Sign-up, cancelling sign-up, following and unfollowing the fleet each send a request
 * and then update the buttons, with sign-up and cancel reloading the whole screen through
 * initData. The fields fleetActivityData, memberList, isAttend and spannableStringBuilder are
 * filled by the load and read later by click handlers and sharing. Requests take user and shop ids
 * from the static Constant fields, which onCreate may overwrite first. Sharing builds a relative
 * link and prefixes Constant.DOWNLOAD_URL to it.
 */
package icfw.melsavan.cn.communitylib.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.mikepenz.iconics.view.IconicsCheckableTextView;
import com.mikepenz.iconics.view.IconicsImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import entity.ShareData;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.domain.request.CreateFollowRequest;
import icfw.melsavan.cn.communitylib.domain.request.DeleteFollowRequest;
import icfw.melsavan.cn.communitylib.domain.request.QueryFleetActivityRequest;
import icfw.melsavan.cn.communitylib.domain.request.QuitFleetActivityRequest;
import icfw.melsavan.cn.communitylib.domain.response.CreateFollowResponse;
import icfw.melsavan.cn.communitylib.domain.response.DeleteFollowResponse;
import icfw.melsavan.cn.communitylib.domain.response.QueryFleetActivityResponse;
import icfw.melsavan.cn.communitylib.domain.response.QuitFleetActivityResponse;
import icfw.melsavan.cn.communitylib.entity.FleetActivityAttendData;
import icfw.melsavan.cn.communitylib.entity.FleetActivityData;
import icfw.melsavan.cn.communitylib.entity.FleetData;
import icfw.melsavan.cn.communitylib.entity.MemberData;
import icfw.melsavan.cn.communitylib.widght.CustomClickMovementMethod;
import icfw.melsavan.cn.communitylib.widght.FleetAtySignUpDialog;
import icfw.melsavan.cn.communitylib.widght.MImageGetter;
import icfw.melsavan.cn.communitylib.widght.MTagHandler;
import icfw.melsavan.cn.communitylib.widght.RichConvertUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import utils.LMImageLoader;
import utils.LogUtils;
import utils.ToastUtil;

import view.CommonTextAlertDialog;

public class FleetAtyInfoActivity extends Activity implements View.OnClickListener, FleetAtySignUpDialog.OnSignUpClickListener {
    /**
     * Id of the activity being shown, taken from the "activityId" Intent extra; it is sent with
     * the query and quit requests and handed to the sign-up dialog.
     */
    String activityId = "";
    private IconicsImageView titleRight;
    private IconicsCheckableTextView titleLeft;
    private TextView title;
    TextView
            tv_title,
            tv_deadline,
            tv_during_time,
            tv_address,
            tv_money,
            tv_fleetName,
            tv_attend_num,
            tv_content;
    Button btn_attend, btn_guanzhu;
    ImageView iv_cover, iv_image;
    FleetActivityData fleetActivityData;
    List<FleetActivityAttendData> fleetActivityAttendDatas;
    RelativeLayout relativeLayout_address,
            relativeLayout_attend;
    LinearLayout ll_heads;
    List<MemberData> memberList;
    /**
     * Whether the current user has signed up. It starts from the "isAttend" extra, but setUpView
     * replaces it with the server's hasAttend flag on every load, and it picks the branch of the
     * sign-up button handler.
     */
    boolean isAttend;

    /**
     * Optional session values from the Intent; when present they overwrite the matching static
     * Constant fields, which every request in this class reads.
     */
    String userId = "";
    String shopId = "";

    /**
     * Base address prefixed to the relative cover, avatar, share image and share link paths.
     */
    String DOWNLOAD_URL = "";
    /**
     * Image options: optionsBig keeps the image's shape for the cover views, while options adds
     * circleCrop for the round attendee avatars. Both fall back to the default user drawable.
     */
    RequestOptions optionsBig;
    RequestOptions options;

    /**
     * One field reused for both the cancel-sign-up confirmation and the share confirmation, so the
     * lambdas dismiss whichever dialog was created last.
     */
    CommonTextAlertDialog commonTextAlertDialog;

    /**
     * Sign-up dialog built from the activity's options; it reports success back through
     * onSignUpSuccess.
     */
    FleetAtySignUpDialog dialog;

    // 整个详情富文本
    SpannableStringBuilder spannableStringBuilder = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fleet_aty);
        // Missing string extras come back as null, which the checks below rely on to keep the
        // existing Constant values.
        activityId = getIntent().getStringExtra("activityId");
        isAttend = getIntent().getBooleanExtra("isAttend", false);
        shopId = getIntent().getStringExtra("shopId");
        userId = getIntent().getStringExtra("userId");
        DOWNLOAD_URL = getIntent().getStringExtra("DOWNLOAD_URL");

        // The Constant fields are global to the library, so writing them here changes the ids and
        // base URL for every screen that reads them afterwards.
        if (shopId != null) {
            Constant.SHOP_ID = shopId;
        }
        if (userId != null) {
            Constant.USER_ID = userId;
        }
        if (DOWNLOAD_URL != null) {
            Constant.DOWNLOAD_URL = DOWNLOAD_URL;
        }
        // Both option sets use the same drawable for loading, error and null-model states, so an
        // empty path still shows the default picture.
        optionsBig = new RequestOptions()
                .error(R.drawable.default_user)
                .placeholder(R.drawable.default_user)
                .fallback(R.drawable.default_user);

        options = new RequestOptions()
                .error(R.drawable.default_user)
                .placeholder(R.drawable.default_user)
                .fallback(R.drawable.default_user)
                .circleCrop();
        // Order matters: the views must exist before initData's callback calls setUpView, and the
        // Constant values above must already be set because the request reads them.
        initView();
        initData();
    }

    /**
     * Looks up every view and attaches this activity as the click listener; onClick tells the
     * views apart by id.
     */
    private void initView() {
        titleLeft = (IconicsCheckableTextView) findViewById(R.id.titleLeft);
        // The back control closes the screen without setting any result.
        titleLeft.setOnClickListener(v -> finish());
        title = (TextView) findViewById(R.id.title);
        titleRight = (IconicsImageView) findViewById(R.id.titleRight);
        // The share icon starts hidden but is still given this listener, so its onClick branch
        // only runs once the icon is made visible.
        titleRight.setVisibility(View.GONE);
        titleRight.setOnClickListener(this);
        iv_cover = (ImageView) findViewById(R.id.iv_cover);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        iv_image.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_deadline = (TextView) findViewById(R.id.tv_deadline);
        tv_during_time = (TextView) findViewById(R.id.tv_during_time);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_fleetName = (TextView) findViewById(R.id.tv_fleetName);
        tv_fleetName.setOnClickListener(this);
        tv_attend_num = (TextView) findViewById(R.id.tv_attend_num);
        tv_content = (TextView) findViewById(R.id.tv_content);
        btn_attend = (Button) findViewById(R.id.btn_attend);
        btn_attend.setOnClickListener(this);
        btn_guanzhu = (Button) findViewById(R.id.btn_guanzhu);
        btn_guanzhu.setOnClickListener(this);
        relativeLayout_address = (RelativeLayout) findViewById(R.id.relativeLayout_address);
        relativeLayout_address.setOnClickListener(this);
        relativeLayout_attend = (RelativeLayout) findViewById(R.id.relativeLayout_attend);
        relativeLayout_attend.setOnClickListener(this);
        ll_heads = (LinearLayout) findViewById(R.id.ll_heads);
    }

    /**
     * Fills every view from one loaded activity, and runs again after each reload.
     * fleetActivityData must be non-null, because its getters are called with no check.
     */
    private void setUpView(FleetActivityData fleetActivityData, List<FleetActivityAttendData> fleetActivityAttendDatas) {

        StringBuilder str_attend_num = new StringBuilder();

        // The attendee count is the size of the returned list. For example, 3 attendees and a
        // limit of "10" give "3人/10人", and an empty list with no limit gives "0人".
        if (fleetActivityAttendDatas != null && fleetActivityAttendDatas.size() > 0) {
            str_attend_num.append(fleetActivityAttendDatas.size() + "人");
            setUpMemberHeads(fleetActivityAttendDatas);
        } else {
            // Clears any avatars left from an earlier load when the list comes back empty.
            ll_heads.removeAllViews();
            str_attend_num.append("0人");
        }
        if (!TextUtils.isEmpty(fleetActivityData.getLimitNumber())) {
            str_attend_num.append("/" + fleetActivityData.getLimitNumber() + "人");
        }
        tv_attend_num.setText(str_attend_num.toString());

        title.setText(fleetActivityData.getTitle());

        tv_title.setText(fleetActivityData.getTitle());
        // The same cover path is loaded into both image views with the uncropped options.
        LMImageLoader.loadImage(this,
                Constant.DOWNLOAD_URL + fleetActivityData.getCover(),
                optionsBig,
                iv_cover);

        LMImageLoader.loadImage(this,
                Constant.DOWNLOAD_URL + fleetActivityData.getCover(),
                optionsBig,
                iv_image);
        // The begin and end dates are shown exactly as the server sends them.
        tv_during_time.setText(fleetActivityData.getBeginDate() + " 到" + fleetActivityData.getEndDate());
        tv_address.setText(fleetActivityData.getAddress());

        // An empty amount, the exact string "0", or an unparsable value all show the free label.
        // Any other number is rounded to a whole value with no grouping, so "12.6" shows as 13.
        if (TextUtils.isEmpty(fleetActivityData.getAmount())) {
            tv_money.setText("免费");
        } else {
            if (fleetActivityData.getAmount().equals("0")) {
                tv_money.setText("免费");
            } else {
                try {
                    // DecimalFormat("###") drops the fraction using its default half-even
                    // rounding; a value such as "0.0" is not caught by the "0" test above and
                    // shows as zero yuan per person.
                    float f_amount = Float.parseFloat(fleetActivityData.getAmount());
                    DecimalFormat decimalFormat = new DecimalFormat("###");
                    tv_money.setText("每人" + decimalFormat.format(f_amount) + "元");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    tv_money.setText("免费");
                }

            }
        }

        // Without a fleet object, the fleet name and follow button keep their previous state.
        FleetData fleetData = fleetActivityData.getFleet();
        if (fleetData != null) {
            tv_fleetName.setText(fleetData.getName());
            // Only the exact string "1" counts as followed, which gives the gray background; null
            // or any other value shows the add-follow label.
            if (fleetData.getHasFollow() != null && fleetData.getHasFollow().equals("1")) {
                btn_guanzhu.setText(getString(R.string.attentioned));
                btn_guanzhu.setBackground(getResources().getDrawable(R.drawable.shape_corners_gray));
            } else {
                btn_guanzhu.setText(getString(R.string.addAttention));
                btn_guanzhu.setBackground(getResources().getDrawable(R.drawable.shape_corners_body));
            }
        }

        // The rich-text conversion also fills spannableStringBuilder, which getShareData later
        // uses as the share text.
        convertHtmlRichText(this, tv_content, fleetActivityData.getContent());
        // isAttend follows the server on each load, so a local change made before initData is
        // replaced by this value.
        if (fleetActivityData.getHasAttend() != null && fleetActivityData.getHasAttend().equals("1")) {//是否已经报名
            isAttend = true;
            btn_attend.setText("取消报名");
        } else {
            isAttend = false;
            btn_attend.setText("立即报名");
        }

        // The end date is parsed with the device's default time zone. If it does not match the
        // pattern, the exception is only printed, and the deadline text and the sign-up button's
        // visibility stay as they were.
        try {
            Date endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(fleetActivityData.getEndDate());
            Date currentDate = new Date();
            long gap = endDate.getTime() - currentDate.getTime();
            // Once the end time has passed, the sign-up button is hidden whatever isAttend is, so
            // neither signing up nor cancelling is possible.
            if (gap <= 0) {
                tv_deadline.setText("已结束");
                btn_attend.setVisibility(View.GONE);
            } else {
                tv_deadline.setText("距结束：" + getDatePoor(gap));
                btn_attend.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Splits a positive millisecond gap into whole days, hours and minutes, dropping seconds. For
     * example, 90,061,000 ms gives day 1, leaves 3,661,000, then hour 1 and min 1, so the result
     * is "1天1小时1分钟".
     */
    public String getDatePoor(long gap) {
        // Milliseconds per day, hour and minute. These products stay well within int range before
        // they are widened to long.
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;

// 计算差多少天
        long day = gap / nd;
// 计算差多少小时
        long hour = gap % nd / nh;
// 计算差多少分钟
        long min = gap % nd % nh / nm;
        return day + "天" + hour + "小时" + min + "分钟";
    }

    /**
     * Queries the activity and its attendees, then fills the screen. It runs from onCreate and
     * again after a successful sign-up or cancel, so it must leave the screen consistent each time
     * it runs.
     */
    private void initData() {
        QueryFleetActivityRequest request = new QueryFleetActivityRequest();
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        request.setActivityId(activityId);

        LmkjHttpUtil.post(request, 5000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // The reply can arrive after the screen has closed; returning here keeps view
                // updates and Toasts off a finishing activity.
                if (FleetAtyInfoActivity.this.isFinishing() || FleetAtyInfoActivity.this.isDestroyed()) {
                    return;
                }
                // JSON that fails to parse leaves response null, and the reply is then ignored
                // without any message to the user.
                QueryFleetActivityResponse response = null;
                try {
                    response = Constant.getGson().fromJson(content, QueryFleetActivityResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null result code is likewise ignored. "100" is the only code that fills the
                // screen.
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {
                        fleetActivityData = response.getFleetActivityData();
                        fleetActivityAttendDatas = response.getFleetActivityAttendDatas();

                        // memberList is rebuilt on each success as nickname and avatar pairs, in
                        // attendee order, for MemberListActivity; it stays empty when nobody has
                        // signed up.
                        memberList = new ArrayList<>();
                        if (fleetActivityAttendDatas != null && fleetActivityAttendDatas.size() > 0) {
                            for (FleetActivityAttendData object : fleetActivityAttendDatas) {
                                MemberData memberData = new MemberData();
                                memberData.setNickname(object.getName());
                                memberData.setHead(object.getMemberHead());
                                memberList.add(memberData);
                            }
                        }
                        setUpView(fleetActivityData, fleetActivityAttendDatas);
                    } else if ("258".equals(response.getResultCode())) {
                        Toast.makeText(FleetAtyInfoActivity.this, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(FleetAtyInfoActivity.this, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(int errCode, String content) {
                super.onFailure(errCode, content);
                // Transport failures show a generic error and leave the screen as it was, with
                // fleetActivityData possibly still null.
                ToastUtil.showToast(FleetAtyInfoActivity.this, "服务错误");

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });


    }

    /**
     * Draws up to five round avatars for the attendee list. For example, 7 attendees show the
     * first 5 in list order. The argument must be non-null; setUpView checks it before calling.
     */
    void setUpMemberHeads(List<FleetActivityAttendData> fleetActivityAttendDataList) {
        List<FleetActivityAttendData> fleetActivityAttendSubList = new ArrayList<>();
        // The sub-list is copied into a new ArrayList, so the loop does not depend on a view of
        // the response list.
        if (fleetActivityAttendDataList.size() > 5) {
            fleetActivityAttendSubList.addAll(
                    fleetActivityAttendDataList.subList(0, 5));
        } else {
            fleetActivityAttendSubList.addAll(fleetActivityAttendDataList);
        }

        // Old avatars are removed first so repeated loads don't pile up images.
        ll_heads.removeAllViews();
        for (FleetActivityAttendData object : fleetActivityAttendSubList) {
            ImageView iv = new ImageView(this);
            // LayoutParams take raw pixels, so each avatar is 45 by 45 px with a 10 px left gap
            // whatever the screen density.
            LinearLayout.LayoutParams linearLayout_iv = new LinearLayout.LayoutParams(45, 45);
            linearLayout_iv.leftMargin = 10;
            iv.setLayoutParams(linearLayout_iv);
            LMImageLoader.loadImage(this, Constant.DOWNLOAD_URL + object.getMemberHead(), options, iv);
            ll_heads.addView(iv);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dispatches by view id; sign-up and follow first pass checkRole, which sends visitors to
     * login instead.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.titleRight) {//分享
            shareBoard();
        } else if (id == R.id.btn_attend) {//报名
            // A visitor is routed to the login screen and nothing else happens.
            if (checkRole() && checkRole()) {
                // An existing sign-up needs confirmation before QuitFleetAty runs; a new one goes
                // through the sign-up dialog.
                if (isAttend) {
                    commonTextAlertDialog = new CommonTextAlertDialog(this);
                    commonTextAlertDialog.setTitle("温馨提示");
                    commonTextAlertDialog.setMessage("确定要取消报名吗？");
                    commonTextAlertDialog.setPositiveButton("确定", v -> {
                        commonTextAlertDialog.dismiss();
                        QuitFleetAty();
                    });
                    commonTextAlertDialog.setNegativeButton("取消", v -> {
                        commonTextAlertDialog.dismiss();
                    });
                } else {
                    joinFleetAty();
                }
            }
        } else if (id == R.id.btn_guanzhu) {//关注
            if (checkRole()) {
                // Create or delete is chosen by comparing the button's current text with this
                // literal, so the add-follow string set in setUpView and after an unfollow must
                // equal it for the follow request to be sent. Any other text leads to an unfollow.
                if (btn_guanzhu.getText().equals("+关注")) {
                    GuanZhu();
                } else {
                    deleteGuanZhu();
                }
            }
        } else if (id == R.id.relativeLayout_address) {//地址
            // The map screen opens only when both coordinates are present. The strings are parsed
            // with Double.parseDouble, which throws on non-numeric text.
            if (fleetActivityData != null && !TextUtils.isEmpty(fleetActivityData.getLngBaidu())
                    && !TextUtils.isEmpty(fleetActivityData.getLatBaidu())) {
                Intent intent1 = new Intent("positionOnMap");
                intent1.putExtra("lng", Double.parseDouble(fleetActivityData.getLngBaidu()));
                intent1.putExtra("lat", Double.parseDouble(fleetActivityData.getLatBaidu()));
                startActivity(intent1);
            }
        } else if (id == R.id.relativeLayout_attend) {//报名数
            // The member list opens only after a load has produced at least one attendee; the list
            // goes into the Intent as a Serializable extra.
            if (memberList != null && memberList.size() > 0) {
                Intent intent = new Intent();
                intent.setClass(this, MemberListActivity.class);
                intent.putExtra("from", 200);
                intent.putExtra("memberList", (Serializable) memberList);
                startActivity(intent);
            }
        } else if (id == R.id.tv_fleetName) {//车队
            // Opens the fleet's own screen with its id; nothing happens before the activity has
            // loaded or when it has no fleet.
            if (fleetActivityData != null && fleetActivityData.getFleet() != null) {
                Intent intent2 = new Intent();
                intent2.setClass(this, FleetInfoActivity.class);
                intent2.putExtra("fleetId", fleetActivityData.getFleet().getId());
                startActivity(intent2);
            }
        }
    }

    /**
     * Sends an unfollow request for the activity's fleet. fleetActivityData and its fleet must be
     * non-null, because the id is read with no check.
     */
    void deleteGuanZhu() {

        DeleteFollowRequest deleteFollowRequest = new DeleteFollowRequest();
        deleteFollowRequest.setUserId(Constant.USER_ID);
        deleteFollowRequest.setShopId(Constant.SHOP_ID);
        deleteFollowRequest.setRefId(fleetActivityData.getFleet().getId());
        deleteFollowRequest.setType("fleet");


        LmkjHttpUtil.post(deleteFollowRequest, 5000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();

            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);

                DeleteFollowResponse response = null;
                try {
                    response = Constant.getGson().fromJson(content, DeleteFollowResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null && response.getResultCode() != null) {
                    // Only a "100" reply switches the button back to the add-follow label and
                    // color; any other code keeps the current state and shows the server message.
                    if (("100").equals(response.getResultCode())) {
                        btn_guanzhu.setText(getString(R.string.addAttention));
                        btn_guanzhu.setBackground(getResources().getDrawable(R.drawable.shape_corners_body));

                        Toast.makeText(FleetAtyInfoActivity.this, "取消关注", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(FleetAtyInfoActivity.this, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(int errCode, String content) {
                super.onFailure(errCode, content);
                ToastUtil.showToast(FleetAtyInfoActivity.this, "服务错误");

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });


    }

    /**
     * Sends a follow request for the activity's fleet. The ref id is set only when the fleet is
     * known; otherwise the request goes without it.
     */
    void GuanZhu() {
        CreateFollowRequest createFollowRequest = new CreateFollowRequest();
        createFollowRequest.setUserId(Constant.USER_ID);
        createFollowRequest.setShopId(Constant.SHOP_ID);
        if (fleetActivityData != null && fleetActivityData.getFleet() != null) {
            createFollowRequest.setRefId(fleetActivityData.getFleet().getId());
        }
        createFollowRequest.setType("fleet");


        LmkjHttpUtil.post(createFollowRequest, 5000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();

            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);

                CreateFollowResponse response = null;
                try {
                    response = Constant.getGson().fromJson(content, CreateFollowResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null && response.getResultCode() != null) {
                    // A successful follow shows the followed label and gray background, the same
                    // state setUpView gives for hasFollow "1".
                    if (("100").equals(response.getResultCode())) {
                        btn_guanzhu.setText(getString(R.string.attentioned));
                        btn_guanzhu.setBackground(getResources().getDrawable(R.drawable.shape_corners_gray));
                        Toast.makeText(FleetAtyInfoActivity.this, "关注成功", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(FleetAtyInfoActivity.this, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(int errCode, String content) {
                super.onFailure(errCode, content);
                ToastUtil.showToast(FleetAtyInfoActivity.this, "服务错误");

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    /**
     * Creates the sign-up dialog from the activity's options. It does nothing until a load has set
     * fleetActivityData.
     */
    void joinFleetAty() {
        if (fleetActivityData != null) {
            dialog = new FleetAtySignUpDialog(this, fleetActivityData.getOptions());
            dialog.setActivityId(activityId);
            dialog.setOnSignUpClickListener(this);
        }
    }

    /**
     * Cancels the current user's sign-up for activityId, using the global user and shop ids.
     */
    void QuitFleetAty() {
        QuitFleetActivityRequest quitFleetActivityRequest = new QuitFleetActivityRequest();
        quitFleetActivityRequest.setUserId(Constant.USER_ID);
        quitFleetActivityRequest.setShopId(Constant.SHOP_ID);
        quitFleetActivityRequest.setActivityId(activityId);

        LmkjHttpUtil.post(quitFleetActivityRequest, 5000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();

            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);

                QuitFleetActivityResponse response = null;
                try {
                    response = Constant.getGson().fromJson(content, QuitFleetActivityResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null && response.getResultCode() != null) {
                    // The button is updated at once, then initData reloads, so the attendee count,
                    // avatars and memberList match the server again.
                    if (("100").equals(response.getResultCode())) {
                        isAttend = false;
                        btn_attend.setText("立即报名");
                        initData();
                        Toast.makeText(FleetAtyInfoActivity.this, "取消报名", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(FleetAtyInfoActivity.this, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(int errCode, String content) {
                super.onFailure(errCode, content);
                ToastUtil.showToast(FleetAtyInfoActivity.this, "服务错误");

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    /**
     * Called by FleetAtySignUpDialog after a successful sign-up. It mirrors the quit path: the
     * button changes first, then a full reload brings in the new attendee list.
     */
    @Override
    public void onSignUpSuccess() {
        isAttend = true;
        btn_attend.setText("取消报名");
        initData();
    }

    /**
     * Turns the activity's HTML content into styled text inside the given TextView, or hides the
     * view when there is no content. It stores the result in spannableStringBuilder, which sharing
     * reads.
     */
    private void convertHtmlRichText(final Context context,
                                     TextView richTextView, String htmlText) {
        if (htmlText != null) {
            // This CSS rule is removed before conversion; a null input skips the replace and then
            // falls through to the hidden branch.
            htmlText = htmlText.replace("img{max-width:100%!important}", "");
        }
        if (!TextUtils.isEmpty(htmlText)) {
            richTextView.setVisibility(View.VISIBLE);
            // The view's current text size in pixels is passed as the default size for converted
            // text.
            int defaultSize = (int) richTextView.getTextSize();
            spannableStringBuilder = RichConvertUtils.RichHtmlConvert(
                    FleetAtyInfoActivity.this, htmlText,
                    new MImageGetter(richTextView, context),
                    new MTagHandler(FleetAtyInfoActivity.this, 1), defaultSize);
            richTextView.setText(spannableStringBuilder);
            // The custom movement method handles taps on spans; focus, click and long click are
            // turned off on the view itself.
            richTextView.setMovementMethod(CustomClickMovementMethod
                    .getInstance());
            richTextView.setFocusable(false);
            richTextView.setClickable(false);
            richTextView.setLongClickable(false);
        } else {
            richTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true for a logged-in user. For a visitor it opens the login route through ARouter
     * and returns false, so the calling action is skipped.
     */
    private boolean checkRole() {
        if (Constant.isVistor) {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds the share content from the loaded activity. It needs fleetActivityData and
     * spannableStringBuilder to be set, which happens only after a load whose content was not
     * empty.
     */
    private ShareData getShareData() {
        ShareData shareData = new ShareData();
        // The link is relative, with the shop, user and activity ids in it; copy and shareOtherApp
        // both put Constant.DOWNLOAD_URL in front of it.
        shareData.setTargetUrl("/resources/admin/ecStatic/index.html?shopId=" + Constant.SHOP_ID + "&userId=" + Constant.USER_ID + "#/community/share/active_detail/" + fleetActivityData.getId());
        shareData.setShareImageUrl(fleetActivityData.getCover());
        shareData.setShareTitle(fleetActivityData.getTitle());
        shareData.setShareText(spannableStringBuilder.toString());
        return shareData;
    }


    /**
     * Opens the Umeng share board at the bottom with five custom buttons; a tapped button's
     * keyword decides between copying the link and sharing to an app.
     */
    private void shareBoard() {
        final ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(true);

        ShareAction shareAction = new ShareAction(this);
        // The first argument is the keyword that the board callback and shareOtherApp test for, so
        // each keyword must match those string checks exactly.
        shareAction.addButton("umeng_socialize_text_weixin_key", "umeng_socialize_text_weixin_key", "umeng_socialize_wechat", "umeng_socialize_wechat");//微信
        shareAction.addButton("umeng_socialize_text_weixin_circle_key", "umeng_socialize_text_weixin_circle_key", "umeng_socialize_wxcircle", "umeng_socialize_wxcircle");//朋友圈
        shareAction.addButton("umeng_socialize_text_qq_key", "umeng_socialize_text_qq_key", "umeng_socialize_qq", "umeng_socialize_qq");//qq
        shareAction.addButton("umeng_socialize_text_qq_zone_key", "umeng_socialize_text_qq_zone_key", "umeng_socialize_qzone", "umeng_socialize_qzone");//qq空间
        shareAction.addButton("umeng_socialize_copy_link", "umeng_socialize_copy_link", "icon_share_aicarcopy", "icon_share_aicarcopy");//复制链接

        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // The copy-link button never opens another app; every other keyword goes on to
                // shareOtherApp.
                if (snsPlatform.mKeyword.equals("umeng_socialize_copy_link")) {
                    copy(FleetAtyInfoActivity.this, getShareData().getTargetUrl());
                } else {
                    shareOtherApp(snsPlatform);
                }

            }
        });

        shareAction.open(config);
    }

    /**
     * 复制
     */
    public void copy(Context context, String value) {
        // Copies the full link to the clipboard, with the base URL prefixed and outer whitespace
        // trimmed, and then shows a confirmation toast.
        value = Constant.DOWNLOAD_URL + value;
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(value.trim());
        ToastUtil.showToast(context, context.getString(R.string.communityCopySuccess));
    }

    /**
     * Maps the tapped button to a share platform, then builds a confirmation dialog whose positive
     * button sends the share.
     */
    void shareOtherApp(SnsPlatform snsPlatform) {
        String shareName = "";
        SHARE_MEDIA share_media_type = null;

        // Moments reuses the WeChat display name and Qzone reuses the QQ name. An unknown keyword
        // leaves the platform null and the name empty.
        if (snsPlatform.mKeyword.equals("umeng_socialize_text_weixin_key")) {
            share_media_type = SHARE_MEDIA.WEIXIN;
            shareName = getString(R.string.umeng_socialize_text_weixin_key);
        } else if (snsPlatform.mKeyword.equals("umeng_socialize_text_weixin_circle_key")) {
            share_media_type = SHARE_MEDIA.WEIXIN_CIRCLE;
            shareName = getString(R.string.umeng_socialize_text_weixin_key);
        } else if (snsPlatform.mKeyword.equals("umeng_socialize_text_qq_key")) {
            share_media_type = SHARE_MEDIA.QQ;
            shareName = getString(R.string.umeng_socialize_text_qq_key);
        } else if (snsPlatform.mKeyword.equals("umeng_socialize_text_qq_zone_key")) {
            share_media_type = SHARE_MEDIA.QZONE;
            shareName = getString(R.string.umeng_socialize_text_qq_key);
        }
        // The share data is read once here, so the dialog shares the state loaded at this moment
        // even if a reload happens before the user confirms.
        ShareData mShareData = getShareData();
        final SHARE_MEDIA shareMedia = share_media_type;
        commonTextAlertDialog = new CommonTextAlertDialog(this);
        commonTextAlertDialog.setTitle("分享");
        commonTextAlertDialog.setMessage(getString(R.string.app_name) + "想要打开" + shareName);
        // Passing null as the button text leaves the label choice to CommonTextAlertDialog.
        commonTextAlertDialog.setPositiveButton(null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonTextAlertDialog.dismiss();
                // The link and image path are relative, so the base URL is prefixed to both; the
                // result callback reports back through getUMShareListener.
                ShareAction shareAction = new ShareAction(FleetAtyInfoActivity.this)
                        .setPlatform(shareMedia)
                        .withTargetUrl(Constant.DOWNLOAD_URL + mShareData.getTargetUrl())
                        .setCallback(getUMShareListener());
                // Title, text and image are each added only when non-empty, so an activity without
                // a cover is shared with no image.
                if (mShareData.getShareTitle() != null && !mShareData.getShareTitle().equals("")) {
                    shareAction.withTitle(mShareData.getShareTitle());
                }
                if (mShareData.getShareText() != null && !mShareData.getShareText().equals("")) {
                    shareAction.withText(mShareData.getShareText());
                }
                if (mShareData.getShareImageUrl() != null && !mShareData.getShareImageUrl().equals("")) {
                    shareAction.withMedia(new UMImage(FleetAtyInfoActivity.this, Constant.DOWNLOAD_URL + mShareData.getShareImageUrl()));
                }
                shareAction.share();
            }
        });
        commonTextAlertDialog.setNegativeButton(null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonTextAlertDialog.dismiss();
            }
        });


    }


    // 分享回调
    public UMShareListener getUMShareListener() {
        // Turns share success, failure and cancel into short toasts that name the platform, and
        // uses a display name where one is mapped.
        return new UMShareListener() {
            /**
             * @descrption 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                String platformName = "";
                // Both WeChat targets show the WeChat name and Qzone shows its own name; any other
                // platform falls back to its enum name.
                if (platform.toString().equals("WEIXIN") || platform.toString().equals("WEIXIN_CIRCLE")) {
                    platformName = getString(R.string.umeng_socialize_text_weixin_key);
                } else if (platform.toString().equals("QZONE")) {
                    platformName = getString(R.string.umeng_socialize_text_qq_zone_key);
                } else {
                    platformName = platform.toString();
                }
                Toast.makeText(FleetAtyInfoActivity.this, platformName + getString(R.string.shareSuccess), Toast.LENGTH_SHORT).show();
            }

            /**
             * @descrption 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                String platformName = "";
                if (platform.toString().equals("WEIXIN") || platform.toString().equals("WEIXIN_CIRCLE")) {
                    platformName = getString(R.string.umeng_socialize_text_weixin_key);
                } else {
                    platformName = platform.toString();
                }
                // The SDK's exact not-installed messages for WeChat and QQ get a dedicated toast;
                // every other error shows the generic failure text.
                if ("weixin not install".equals(t.getMessage())) {
                    Toast.makeText(FleetAtyInfoActivity.this, platformName + getString(R.string.uninstalled), Toast.LENGTH_SHORT).show();
                } else if ("qq not install".equals(t.getMessage())) {
                    Toast.makeText(FleetAtyInfoActivity.this, getString(R.string.umeng_socialize_text_qq_key) + getString(R.string.uninstalled), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(FleetAtyInfoActivity.this, platformName + getString(R.string.shareFail), Toast.LENGTH_SHORT).show();
                }
                // The error is also written to the log under the "throw" tag.
                if (t != null) {
                    LogUtils.e("throw", "throw:" + t.getMessage());
                }
            }

            /**
             * @descrption 分享取消的回调
             * @param platform 平台名称
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                String platformName = "";
                // Only the WeChat targets are mapped here, so a cancelled Qzone or QQ share shows
                // the enum name.
                if (platform.toString().equals("WEIXIN") || platform.toString().equals("WEIXIN_CIRCLE")) {
                    platformName = getString(R.string.umeng_socialize_text_weixin_key);
                } else {
                    platformName = platform.toString();
                }
                Toast.makeText(FleetAtyInfoActivity.this, platformName + getString(R.string.shareCancel), Toast.LENGTH_SHORT).show();

            }
        };
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the Umeng share API, which needs them to finish shares that
        // return from a platform app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
}
