/*
 * Shows one member's sign-in history. onCreate reads the MemberData passed under the "user" extra.
 * initView fills the header (avatar, nickname, account, name) from it and binds the list adapter
 * to mList. loadData then posts a ListSignsByMemberRequest for that member's user and fleet IDs. A
 * "100" result code hands the returned sign list to the adapter, other codes go to ErrorPrompt,
 * and an HTML page, a null parse result or a missing code shows the generic service-error toast.
 * initView has to run before loadData because the response callback uses the adapter it creates.
 */
package cn.melsavan.icfw.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.SignRecordAdapter;
import cn.melsavan.icfw.domain.request.userSetting.ListSignsByMemberRequest;
import cn.melsavan.icfw.domain.response.ListSignsByMemberResponse;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.domain.response.SignData;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

/**
 * 签到记录
 */
public class SignRecordActivity extends BaseActivity {
    private static final String TAG = "SignRecordActivity";

    private ListView lv_group;
    //头像
    public ImageView head;
    //昵称
    public TextView nickName;
    //账号
    public TextView account;
    //姓名
    public TextView realName;

    /**
     * Created in initView and reused by every later data update.
     */
    private SignRecordAdapter adapter;
    /**
     * Both initView and loadData read this without a null test, so the starting intent must carry
     * a MemberData under "user".
     */
    private MemberData userData;

    /**
     * Starts empty so the list can be bound before any data arrives; loadData may later replace it
     * with the server's list object.
     */
    private List<SignData> mList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_record_list);
        TextView tv_title = findViewById(R.id.tv_title);
        View ib_back = findViewById(R.id.ib_back);
        tv_title.setText(mContext.getString(R.string.assignmentRecord));
        ib_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra is read before initView and loadData, since both use it.
        userData = (MemberData) getIntent().getSerializableExtra("user");

        initView();
        loadData();
    }
    private void initView(){
        head = (ImageView) findViewById(R.id.head);
        nickName = (TextView) findViewById(R.id.nickName);
        account = (TextView)findViewById(R.id.account);
        realName = (TextView)findViewById(R.id.realName);
        // The default avatar is set first so it stays visible when the member has no head path or
        // the remote image fails.
        head.setImageResource(R.drawable.default_user);

        // A remote load is tried only for a non-null, non-empty head value.
        if (userData.getHead() != null && !"".equals(userData.getHead())) {
            String url = userData.getHead();
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.drawable.default_user)
                    .placeholder(R.drawable.default_user)
                    .fallback(R.drawable.default_user);
            // The head value is treated as a path and prefixed with the download base URL from the
            // user service.
            url = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl()+url;
            LMImageLoader.loadImage(mContext,url,requestOptions, head);
        }

        nickName.setText(userData.getNickname());
        account.setText(mContext.getString(R.string.accountColon)+userData.getUserName());
        realName.setText(mContext.getString(R.string.nameColon)+userData.getName());
        lv_group = (ListView) findViewById(R.id.signList);
        // The adapter is given the list object as it is now, so later results are pushed in
        // through setData.
        adapter = new SignRecordAdapter(mContext,mList);
        lv_group.setAdapter(adapter);
    }

    private void loadData(){
        ListSignsByMemberRequest lsbm = new ListSignsByMemberRequest();
        lsbm.setUserId(userData.getId());
        lsbm.setFleetId(userData.getFleetId());
        LmkjHttpUtil.post(lsbm, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }
            @Override
            public void onFinish() {
                super.onFinish();
            }
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // The server can answer with an HTML page, so that case is caught before JSON
                // parsing and shown as a service error.
                if (response.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                LogUtils.d(TAG, "onSuccess = " + response );
                ListSignsByMemberResponse lsbmr = ProjectionApplication.getGson().fromJson(response,ListSignsByMemberResponse.class);
                if (lsbmr != null && lsbmr.getResultCode() != null){
                    if ("100".equals(lsbmr.getResultCode())){
                        List<SignData> signDatas = lsbmr.getSignDatas();
                        // The old rows are cleared first, so a successful response with no sign
                        // list leaves the screen with zero rows.
                        mList.clear();
                        if(signDatas!=null){
                            // mList now refers to the server's list rather than a copy of it.
                            mList = signDatas;
                        }
                        adapter.setData(mList);
                    }else {
                        ErrorPrompt.showErrorPrompt(lsbmr.getResultCode(),lsbmr.getErrorMessage());
                    }
                }else {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                }

            }
        });
    }
}
