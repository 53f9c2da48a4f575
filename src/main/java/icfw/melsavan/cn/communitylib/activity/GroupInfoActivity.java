/*
 * Shows one fleet's details, looked up by the "fleetId" intent extra, and lets the current user
 * join or leave it. onCreate reads the extras, builds two image option sets, binds views in
 * initView, then calls initData, which posts a GetFleetInfoRequest and fills the views once it
 * gets a "100" result. The isMine flag starts from the intent, but the server's fleet type
 * overwrites it. That flag decides whether the join button or the exit text and QR-code row are
 * visible, whether member avatars are drawn, and whether the member-count row opens a list.
 * Joining reloads the details through initData, and a successful exit finishes the activity. Both
 * actions first pass checkRole, which sends visitors to the login route instead.
 */
package icfw.melsavan.cn.communitylib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.domain.request.AddFleetMemberRequest;
import icfw.melsavan.cn.communitylib.domain.request.ExitFleetRequest;
import icfw.melsavan.cn.communitylib.domain.request.GetFleetInfoRequest;
import icfw.melsavan.cn.communitylib.domain.response.AddFleetMemberResponse;
import icfw.melsavan.cn.communitylib.domain.response.ExitFleetResponse;
import icfw.melsavan.cn.communitylib.domain.response.GetFleetInfoResponse;
import icfw.melsavan.cn.communitylib.entity.FleetData;
import icfw.melsavan.cn.communitylib.entity.MemberData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import utils.LMImageLoader;
import utils.ToastUtil;

import view.CommonTextAlertDialog;

/**
 * 车友会详情（对应未加入到参加的车友会）
 */
public class GroupInfoActivity extends Activity implements View.OnClickListener {
    /**
     * Rows bound in initView; rl_item4 (QR code) is visible only while isMine is true, and
     * rl_item1 opens the member list only for members.
     */
    public RelativeLayout rl_item1, rl_item3, rl_item4, rl_item5;
    public TextView tv_content1, tv_content2, tv_content3;
    LinearLayout ll_heads;
    public TextView friend_group_Name,tv_content5;
    public ImageView friend_group_Icon;
    public Button btn_add;
    public TextView txt_right;
    /**
     * Read once in onCreate. It is sent in the info, join and exit requests and forwarded to
     * FleetDynamicActivity.
     */
    public String fleetId;
    /**
     * Stays null until the first successful load; the icon and QR-code clicks return early while
     * it is null.
     */
    public FleetData fleetData;
    /**
     * Starts as an empty list and is replaced by the server's member list, which may leave it null
     * when the fleet or its members are missing.
     */
    public List<MemberData> memberData = new ArrayList<>();
    /**
     * Seeded from the "isMine" extra (default false), then overwritten by initData whenever the
     * server sends a non-empty fleet type.
     */
    boolean isMine = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fleet_info);
        fleetId = getIntent().getStringExtra("fleetId");
        isMine = getIntent().getBooleanExtra("isMine", false);
        // The circle-cropped options are for the small member avatars; optionsBig leaves the fleet
        // icon uncropped. Both show default_user while loading, on error and for a null source.
        options = new RequestOptions()
                .error(R.drawable.default_user)
                .placeholder(R.drawable.default_user)
                .fallback(R.drawable.default_user)
                .circleCrop();
        optionsBig = new RequestOptions()
                .error(R.drawable.default_user)
                .placeholder(R.drawable.default_user)
                .fallback(R.drawable.default_user);
        // initView must run before initData because the response callback writes straight into the
        // bound views. initView also applies the intent's isMine, so the screen has a layout
        // before any response arrives.
        initView();
        initData();
    }

    /**
     * Declared below onCreate but assigned there before initView and initData use them.
     */
    RequestOptions options, optionsBig;

    private void initData() {
        GetFleetInfoRequest request = new GetFleetInfoRequest();
        request.setClientType("0");
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        request.setFleetId(fleetId);
        LmkjHttpUtil.post(request, 5000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                GetFleetInfoResponse response = null;
                try {
                    // A parse failure only prints the trace, so response stays null and the screen
                    // is left unchanged with no message.
                    response = Constant.getGson().fromJson(t, GetFleetInfoResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {
                        fleetData = response.getFleet();
                        // memberData can become null here, which skips the member block below.
                        memberData = fleetData != null ? fleetData.getMembers() : null;
                        if (fleetData != null) {
                            // Type "2" makes isMine false and any other non-empty type makes it
                            // true; an empty type keeps the previous value. For example, type "1"
                            // hides btn_add and shows the exit text and QR row.
                            if(!TextUtils.isEmpty(fleetData.getType())){
                                isMine = !fleetData.getType().equals("2");
                            }
                            if (isMine) {//我参加的车友会
                                btn_add.setVisibility(View.GONE);
                                txt_right.setVisibility(View.VISIBLE);
                                rl_item4.setVisibility(View.VISIBLE);
                            } else {
                                btn_add.setVisibility(View.VISIBLE);
                                txt_right.setVisibility(View.GONE);
                                rl_item4.setVisibility(View.GONE);
                            }
                            // This count is provisional. When a member list is present, its size
                            // replaces it below: memberCount 12 with 5 listed members ends as
                            // "5人".
                            tv_content1.setText(fleetData.getMemberCount() + "人");
                            //车友会简介为空：未填写任何内容
                            if (!TextUtils.isEmpty(fleetData.getRemark())) {
                                // The leading spaces indent the first line of the intro text; an
                                // empty remark gets the placeholder text with the same indent.
                                tv_content2.setText("           " + fleetData.getRemark());
                            } else {
                                tv_content2.setText("           " + "未留下任何内容");
                            }
                            tv_content3.setText(!TextUtils.isEmpty(fleetData.getLocation()) ? fleetData.getLocation() : "未知");
                            friend_group_Name.setText(fleetData.getName());
                            LMImageLoader.loadImage(GroupInfoActivity.this, Constant.DOWNLOAD_URL + fleetData.getHead(), optionsBig, friend_group_Icon);
                        }
                        // Non-null only when fleetData was non-null, because of the assignment
                        // above.
                        if (memberData != null) {
                            //成员数更新
                            tv_content1.setText(memberData.size() + "人");
                            setUpMemberHeads(memberData);
                        }
                    } else {
                        // Any result code other than "100" is shown raw in a long toast.
                        Toast.makeText(GroupInfoActivity.this, response.getResultCode(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(GroupInfoActivity.this, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    View iv_back;
    CommonTextAlertDialog commonTextAlertDialog;

    /**
     * Keeps at most the first five members: 8 members give 5 avatars, 3 members give 3. ll_heads
     * is cleared before the isMine check, so non-members see no avatars, and a reload after
     * joining rebuilds the row without duplicating it.
     */
    void setUpMemberHeads(List<MemberData> memberData) {
        List<MemberData> members = new ArrayList<>();
        if (memberData.size() > 5) {
            // subList is only a view, so its items are copied into a new list.
            members.addAll(memberData.subList(0, 5));
        } else {
            members.addAll(memberData);
        }
        ll_heads.removeAllViews();
        if (!isMine) {
            return;
        }
        for (MemberData member : members) {
            ImageView imageView = new ImageView(this);
            // LinearLayout.LayoutParams takes pixels, so the 45x45 size and the 10 margin do not
            // scale with screen density.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(45, 45);
            layoutParams.leftMargin = 10;
            imageView.setLayoutParams(layoutParams);
            LMImageLoader.loadImage(this, Constant.DOWNLOAD_URL + member.getHead(), options, imageView);
            ll_heads.addView(imageView);
        }
    }

    private void initView() {
        rl_item1 = (RelativeLayout) findViewById(R.id.rl_item1);
        rl_item1.setOnClickListener(this);
        rl_item3 = (RelativeLayout) findViewById(R.id.rl_item3);
        rl_item3.setOnClickListener(this);
        rl_item4 = (RelativeLayout) findViewById(R.id.rl_item4);
        rl_item4.setOnClickListener(this);
        rl_item5 = (RelativeLayout) findViewById(R.id.rl_item5);
        rl_item5.setOnClickListener(this);
        ll_heads = (LinearLayout) findViewById(R.id.ll_heads);
        // The field is named iv_back, but it binds the ib_back view; tapping it just finishes the
        // activity.
        iv_back = findViewById(R.id.ib_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        txt_right = (TextView) findViewById(R.id.txt_right);
        txt_right.setOnClickListener(this);
        friend_group_Name = (TextView) findViewById(R.id.friend_group_Name);
        tv_content1 = (TextView) findViewById(R.id.tv_content1);
        tv_content2 = (TextView) findViewById(R.id.tv_content2);
        tv_content3=(TextView) findViewById(R.id.tv_content3);
        tv_content5=(TextView) findViewById(R.id.tv_content5);
        friend_group_Icon = (ImageView) findViewById(R.id.friend_group_Icon);
        // Opens BigImgActivity with the fleet's head image path. The tap does nothing until
        // fleetData has loaded.
        friend_group_Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(GroupInfoActivity.this, BigImgActivity.class);
                if(fleetData==null){
                    return;
                }
                intent.putExtra("urlString",fleetData.getHead());
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            }
        });
        btn_add = (Button) findViewById(R.id.btn_add);
        btn_add.setOnClickListener(this);

        // Same visibility split as in initData, here driven only by the intent's isMine. initData
        // corrects it once the server type arrives.
        if (isMine) {//我参加的车友会
            btn_add.setVisibility(View.GONE);
            txt_right.setVisibility(View.VISIBLE);
            rl_item4.setVisibility(View.VISIBLE);
        } else {
            btn_add.setVisibility(View.VISIBLE);
            txt_right.setVisibility(View.GONE);
            rl_item4.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_item1) {//车友会人数
            // Non-members cannot open the member list, even if it has loaded.
            if(!isMine){//非本人车友会 不可进去
                return;
            }
            // A null or empty member list makes the tap do nothing.
            if (memberData != null && memberData.size() > 0) {
                Intent intent = new Intent();
                intent.setClass(this, MemberListActivity.class);
                // putExtra has no List overload, so the list is cast to Serializable to be sent as
                // a Serializable extra.
                intent.putExtra("memberList", (Serializable) memberData);
                intent.putExtra("from", 201);
                startActivity(intent);
            }
        } else if (id == R.id.rl_item4) {//二维码
            Intent intent = new Intent();
            intent.setClass(this, BigImgActivity.class);
            if (fleetData == null) {
                return;
            }
            // Passes the fleet's QR-code path to the same full-image screen used for the icon.
            intent.putExtra("urlString", fleetData.getQrCode());
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (id == R.id.rl_item5) {//记录
            Intent intent = new Intent();
            intent.setClass(this,FleetDynamicActivity.class);
            intent.putExtra("fleetId", fleetId);
            startActivity(intent);
        } else if (id == R.id.txt_right) {//退出车友会
            // Visitors are routed to login and get no confirmation dialog.
            if (checkRole()) {
                commonTextAlertDialog = new CommonTextAlertDialog(this);
                commonTextAlertDialog.setTitle("温馨提示");
                commonTextAlertDialog.setMessage("确定要退出车友会吗？");
                commonTextAlertDialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming starts the exit request; on success, outFleet finishes this
                        // activity.
                        outFleet();
                    }
                });
                commonTextAlertDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        commonTextAlertDialog.dismiss();
                    }
                });
            }
        } else if (id == R.id.btn_add) {//加入车友会
            if (checkRole()) {
                joinFleet();
            }
        }
    }

    /**
     * Uses the same request fields as initData. On "100" it calls initData again, so the server's
     * new fleet type flips isMine and switches the screen to the member layout.
     */
    private void joinFleet() {
        AddFleetMemberRequest request = new AddFleetMemberRequest();
        request.setClientType("0");
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        request.setFleetId(fleetId);
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                AddFleetMemberResponse response = null;
                try {
                    response = Constant.getGson().fromJson(t, AddFleetMemberResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {
                        initData();
                    } else {
                        Toast.makeText(GroupInfoActivity.this, response.getResultCode(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(GroupInfoActivity.this, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Sends the exit request for this fleet. On "100" the activity finishes; any other code is
     * toasted and the screen stays.
     */
    private void outFleet() {
        ExitFleetRequest request = new ExitFleetRequest();
        request.setClientType("0");
        request.setUserId(Constant.USER_ID);
        request.setShopId(Constant.SHOP_ID);
        request.setFleetId(fleetId);
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ExitFleetResponse response = null;
                try {
                    response = Constant.getGson().fromJson(t, ExitFleetResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null && response.getResultCode() != null) {
                    if ("100".equals(response.getResultCode())) {
                        finish();
                    } else {
                        Toast.makeText(GroupInfoActivity.this, response.getResultCode(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(GroupInfoActivity.this, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Returns false and navigates to "/login/LoginActivity" through ARouter when Constant.isVistor
     * is set. Callers act only on true.
     */
    private boolean checkRole() {
        if (Constant.isVistor) {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
            return false;
        }
        return true;
    }
}
