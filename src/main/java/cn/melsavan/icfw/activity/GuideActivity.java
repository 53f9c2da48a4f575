/*
 * Runs the first-launch guide: a swipeable pager of three full-screen images plus a final page
 * whose button opens the ad screen and closes this one. During onCreate it also reads the
 * clipboard, takes the query part of that text, and picks a store. A clipboard link with type=3
 * and a non-empty id switches the default shop; every other case falls back to queryStore. The
 * presenter then calls back into the view methods. A successful shop switch leads to
 * updateDefaultShopSuccess, which stores the shop and calls index. indexSuccess or indexFailed may
 * fall back to queryStore again.
 */
package cn.melsavan.icfw.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.ViewPagerAdapter;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.constant.DeviceInfoFactory;
import cn.melsavan.icfw.constant.ShopIdUtils;
import cn.melsavan.icfw.controller.im.ImHelpController;
import cn.melsavan.icfw.domain.CloudData;
import cn.melsavan.icfw.domain.response.MessageData;
import cn.melsavan.icfw.domain.response.QueryHomePageResponse;
import cn.melsavan.icfw.domain.response.QueryStoreResponse;
import cn.melsavan.icfw.domain.response.UpdateDefaultShopResponse;
import cn.melsavan.icfw.fragment.contract.NewHomeFrgtContract;
import cn.melsavan.icfw.ui.RecycledExceptionImageView;
import cn.melsavan.icfw.ui.XCircleIndicator;
import cn.melsavan.icfw.userSetting.UserSettingContract;
import cn.melsavan.icfw.userSetting.dataSource.UserSettingRepository;
import cn.melsavan.icfw.userSetting.dataSource.localData.UserSettingLocalDataSource;
import cn.melsavan.icfw.userSetting.dataSource.remoteData.UserSettingRemoteDataSource;
import cn.melsavan.icfw.userSetting.presenter.UpdateDefaultShopPresenter;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ImageUtil;
import cn.melsavan.icfw.utils.ToastUtil;

import com.hyphenate.chat.EMClient;

import entity.TagData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import utils.LogUtils;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, UserSettingContract.UpdateDefaultShopView {

    /**
     * Drawables shown in this order as the first pages; the inflated last layout always follows
     * them as the final page.
     */
    private static final int[] pics = {R.drawable.guide_page_01, R.drawable.guide_page_02, R.drawable.guide_page_03};

    private ViewPager vp;
    private XCircleIndicator indicator;

    private ViewPagerAdapter vpAdapter;

    /**
     * Pager pages: one image view per pics entry, then the inflated last layout; onDestroy relies
     * on that layout being the last entry.
     */
    private List<View> views;
    private RecycledExceptionImageView guide_image;
    private Button btn_Immediate;

    private NewHomeFrgtContract.INewHomeFrgtPresenter presenter;

    /**
     * Created in initPresenter and replaced by setPresenter whenever a non-null presenter is
     * passed to it.
     */
    UpdateDefaultShopPresenter updateDefaultShopPresenter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        views = new ArrayList<View>();
        indicator = $(R.id.xCircleIndicator);
        // 初始化引导页视图列表
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        // Each drawable becomes a FIT_XY image view; all of them share the one MATCH_PARENT params
        // object built above.
        for (int i = 0; i < pics.length; i++) {
            RecycledExceptionImageView iv = new RecycledExceptionImageView(this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(mParams);
            iv.setImageResource(pics[i]);
            views.add(iv);
        }
        // The last page holds its own image (released separately in onDestroy) and the button that
        // leaves the guide.
        View lastView= LayoutInflater.from(mContext).inflate(R.layout.guide_last_layout,null);
        guide_image= (RecycledExceptionImageView) lastView.findViewById(R.id.guide_image);
        btn_Immediate= (Button) lastView.findViewById(R.id.btn_Immediate);
        btn_Immediate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AdActivity.class);//跳转到广告页
                // The AdData extra is copied only when this activity received one, so AdActivity
                // gets the same payload or none.
                if(getIntent() != null && getIntent().getSerializableExtra("AdData") != null){
                    intent.putExtra("AdData",getIntent().getSerializableExtra("AdData"));
                }
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // Finishing removes the guide from the back stack, so pressing back from the ad
                // screen cannot return here.
                finish();
            }
        });
        views.add(lastView);

        vp = $(R.id.guidePages);
        // 初始化Adapter
        vpAdapter = new ViewPagerAdapter(views);
        vp.setAdapter(vpAdapter);
        // 绑定回调
        vp.setOnPageChangeListener(this);
        // With three drawables plus the last layout the indicator gets 4 dots, starting on dot 0;
        // onPageSelected moves it after that.
        indicator.initData(views.size(), 0);
        indicator.setCurrentPage(0);
        indicator.requestLayout();

        // Records in the guide_page preference file that the guide has been shown; apply writes in
        // the background.
        mContext.getSharedPreferences("guide_page",Context.MODE_PRIVATE).edit().putString("guide_activity","true").apply();

        // msg stays empty when the clipboard holds no text, which ends in the queryStore fallback
        // below.
        String msg = "";
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData != null &&
                clipData.getItemAt (0) != null &&
                clipData.getItemAt(0).getText() != null) {
            msg = clipData.getItemAt(0).getText().toString();
        }
        // The presenter must exist before the branch at the end of onCreate calls it.
        initPresenter();

        LogUtils.e(TAG,"剪贴板= "+msg);
        Map<String, String> mapRequest = new HashMap<String, String>();
        try {
             // Example: clipboard text x?type=3&id=42 gives the query type=3&id=42 and the map
             // {type=3, id=42}. If the text has no '?', TruncateUrlPage returns null, the split
             // throws, and the catch leaves the map empty.
             String[]  arrSplit=TruncateUrlPage(msg).split("[&]");
            for (String strSplit : arrSplit) {
                String[]  arrSplitEqual= strSplit.split("[=]");

                //解析出键值
                if(arrSplitEqual.length > 1)
                {
                    //正确解析
                    mapRequest.put(arrSplitEqual [0], arrSplitEqual[1]);
                }
                else
                {
                    // A pair like key= also lands here, because split drops trailing empty strings
                    // and returns just ["key"]; it is stored with an empty value.
                    if(!TextUtils.isEmpty(arrSplitEqual [0]))
                    {
                        //只有参数没有值，值记为空
                        mapRequest.put(arrSplitEqual[0], "");
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Only type "3" with a non-empty id switches the shop. A missing type, any other type, or
        // a missing id all query the store instead.
        if (!TextUtils.isEmpty(mapRequest.get("type"))){
            if(mapRequest.get("type").equals("3")){
                if (!TextUtils.isEmpty(mapRequest.get("id"))){
                    String shopId = mapRequest.get("id");
                    LogUtils.e(TAG,"剪切版 shopId=" +shopId);
                    // Passes the full clipboard text to the presenter along with the parsed id.
                    updateDefaultShopPresenter.updateDefaultShop(shopId,msg);

                }else {
                    updateDefaultShopPresenter.queryStore();
                }
            }else {
                updateDefaultShopPresenter.queryStore();
            }
        }else {
            updateDefaultShopPresenter.queryStore();
        }
    }


    /**
     * Builds the presenter over the repository singletons, with this activity as its view.
     */
    private void initPresenter(){
        updateDefaultShopPresenter = new UpdateDefaultShopPresenter(UserSettingRepository.getInstance(UserSettingRemoteDataSource.getInstance(),
                UserSettingLocalDataSource.getInstance()),this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the indicator dot in step with the page the user swiped to.
        indicator.setCurrentPage(position);
    }

    @Override
    protected void onDestroy() {
        if (views != null) {
            int size = views.size();
            // The loop stops at size - 1, so the inflated last layout is skipped; its image is
            // released through guide_image just below.
            for (int i = 0; i < size - 1; i++) {
                if (views.get(i) instanceof ImageView) {
                    ImageUtil.releaseImageViewResouce((ImageView) views.get(i));
                }
            }
        }
        ImageUtil.releaseImageViewResouce(guide_image);
        super.onDestroy();
    }


    /**
     * Returns the text between the first and second '?' of the trimmed input, or null when there
     * is no '?' or the input is shorter than 2 characters. For example, a?b?c gives b.
     */
    private String TruncateUrlPage(String strURL)
    {
        String strAllParam=null;
        String[] arrSplit=null;

        strURL=strURL.trim();

        arrSplit=strURL.split("[?]");
        if(strURL.length()>1)
        {
            if(arrSplit.length>1)
            {
                if(arrSplit[1]!=null)
                {
                    strAllParam=arrSplit[1];
                }
            }
        }

        return strAllParam;
    }

    @Override
    public void setPresenter(String tag,BasePresenter presenter) {
        // A null presenter is ignored, so the instance built in initPresenter stays in use.
        if (presenter != null){
            updateDefaultShopPresenter= (UpdateDefaultShopPresenter) presenter;
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void updateDefaultShopSuccess(String shopId, UpdateDefaultShopResponse updateDefaultShopResponse) {
        // Adds 1 to the stored shop-switch count, then stores the new shop id.
        int shopCount = ShopIdUtils.getShopCount(mContext);
        ShopIdUtils.putShopCount(mContext, shopCount + 1);//累加切换门店总次数
        //将SHOP_ID存在本地
        ShopIdUtils.putShopId(mContext, shopId + "");
        // Cloud data is applied only when the response carries it; it is saved as JSON and also
        // pushed into Common.
        if (updateDefaultShopResponse.getCloud() != null) {//需要更新cloud
            CloudData cloudData = updateDefaultShopResponse.getCloud();
            ShopIdUtils.putShopCloudData(mContext,
                    ProjectionApplication.getGson().toJson(cloudData));//将cloudData存入SP集合
            //更新常量类中的云端数据
            Common.updateCommonData(cloudData);
        }
        // The IM cleanup is wrapped so that an exception there cannot stop the index request at
        // the end of this method.
        try {
            //删除系统消息会话
            EMClient.getInstance().chatManager().deleteConversation(ImHelpController.getInstance().getServiceID(), true);
            //更新系统消息的显示消息
            MessageData messageData = new MessageData();
            // Subscribers on the default EventBus receive a category "5" message, the
            // system-message category per the comment above.
            messageData.setCategory("5");
            EventBus.getDefault().post(messageData);
        }catch (Exception e){
            e.printStackTrace();
        }
        DeviceInfoFactory dFactory = new DeviceInfoFactory(mContext);
        // Second step of the switch: requests the home page for the new shop. Spaces in the model
        // become '+', so a model "A B" is sent as A+B.
        updateDefaultShopPresenter.index(shopId,"", dFactory.getDeviceId(),
                dFactory.getModel().replace(" ","+"));
    }

    @Override
    public void indexSuccess(QueryHomePageResponse queryHomePageResponse) {
        if(queryHomePageResponse != null){
            // Result code "100" saves the user info from the home-page response; any other code
            // falls back to queryStore. A null response does nothing.
            if("100".equals(queryHomePageResponse.getResultCode())){
                updateDefaultShopPresenter.userSettingRepository.saveUserInfo(queryHomePageResponse,"",null);
            }else {
                updateDefaultShopPresenter.queryStore();
            }
        }
    }

    @Override
    public void updateDefaultShopFailed(String resultCode, String error) {
        // Server error text is shown directly as a toast; without any text, ErrorPrompt handles it
        // by result code.
        if(!TextUtils.isEmpty(error)) {
            ToastUtil.showToast(mContext, error);
        }else {
            ErrorPrompt.showErrorPrompt( resultCode,  error);
        }
    }

    @Override
    public void indexFailed(String resultCode, String error) {
        // A failed home-page request falls back to querying the store.
        updateDefaultShopPresenter.queryStore();
    }

    @Override
    public void querySuccess(QueryStoreResponse queryStoreResponse) {
        // Shop id and account shop data are written only when the result is "100" and a shop is
        // present; otherwise nothing changes.
        if (queryStoreResponse != null && queryStoreResponse.getResultCode()!=null && "100".equals(queryStoreResponse.getResultCode())
                &&  queryStoreResponse.getShop() != null){
            ShopIdUtils.putShopId(mContext,queryStoreResponse.getShop().getId());
            ProjectionApplication.getInstance().getAccountData().setSpData(queryStoreResponse.getShop());
        }
    }

    @Override
    public void updateCommunityTags(List<TagData> tags) {
        // Tags are not saved once the activity is finishing.
        if (!isFinishing()){
            ShopIdUtils.putShopTags(this,ProjectionApplication.getGson().toJson(tags));
        }
    }
}
