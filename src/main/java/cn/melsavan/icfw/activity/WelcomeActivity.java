/*
 * Splash screen that fades in a scaled image and then forwards to AdActivity or GuideActivity.
 * Three flags coordinate the animation with the presenter's index request:
 * saveFunctionAndJumpToMain sets loadData, onAnimationEnd sets animationFinished, and isNextPage
 * stops the next screen from being started twice. The index request is sent only when the
 * "guide_page" preferences mark the guide as seen. Without a network connection, the end of the
 * animation navigates at once without waiting for data.
 */
package cn.melsavan.icfw.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.constant.DeviceInfoFactory;
import cn.melsavan.icfw.constant.ShopIdUtils;
import cn.melsavan.icfw.domain.response.ListServiceResponse;
import cn.melsavan.icfw.role.RoleManager;
import cn.melsavan.icfw.ui.RecycledExceptionImageView;
import cn.melsavan.icfw.userSetting.UserSettingContract;
import cn.melsavan.icfw.userSetting.dataSource.UserSettingRepository;
import cn.melsavan.icfw.userSetting.dataSource.localData.UserSettingLocalDataSource;
import cn.melsavan.icfw.userSetting.dataSource.remoteData.UserSettingRemoteDataSource;
import cn.melsavan.icfw.userSetting.presenter.LoginPresenter;
import cn.melsavan.icfw.utils.ErrorPrompt;

import com.baidu.mobstat.StatService;
import com.obnoria.tool.NetWorkUtils;

import entity.TagData;

import java.io.Serializable;
import java.util.List;

import utils.LogUtils;

public class WelcomeActivity extends BaseActivity implements Animation.AnimationListener, UserSettingContract.UserSettingView {


	private UserSettingContract.ILoginPresenter userSettingPresenter;

	/**
	 * 用户数据是否更新 true 是 false 否
	 */
    boolean loadData = false;
	/**
	 * 动画加载完成 true 是 false 否
	 */
	boolean animationFinished = false;

	/**
	 * 是否过渡到下一界面  true是 false 否
	 */
	boolean isNextPage = false;
	/**
	 * 显示图片的控件
	 */
	private RecycledExceptionImageView imageView = null;
	/**
	 * 图片的动画
	 */
	private Animation alphaAnimation = null;


	private String TAG = WelcomeActivity.class.getSimpleName();

	@Override
	protected void onNewIntent(Intent intent) {
		// Stores the new intent so later getIntent calls read it instead of the launching one.
		setIntent(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);


		 // An instance brought to the front of an existing task finishes at once, before any
		 // presenter, statistics or animation setup.
		 if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			 //activity 蹲在后台，直接finish,这里也可以加一些其他的动作
			 finish();
		 } else {
			 //设置presenter
			 new LoginPresenter(UserSettingRepository.getInstance(UserSettingRemoteDataSource.getInstance(), UserSettingLocalDataSource.getInstance()), this);

			 // 百度自动采集用户
			 StatService.start(getApplicationContext());
			 // 调试开关，如果为YES代表实时发送当前日志内容到Web端，注意：仅供测试代码功能使用，正式发布应用时，请务必要将此代码关闭，否则将影响应用的启动性能。
			 StatService.setDebugOn(false);

			 DisplayMetrics dm = new DisplayMetrics();
			 getWindowManager().getDefaultDisplay().getMetrics(dm);

			 imageView =$(R.id.welcome_image_view);
			 LinearLayout.LayoutParams lpLayoutParams = (LinearLayout.LayoutParams)imageView.getLayoutParams();
			 // Sizes are scaled against a 720-pixel-wide reference: on a 1080-pixel screen the
			 // image is 675 by 675 with a top margin of 307, since 1080*205/720 = 307.5 is
			 // truncated.
			 lpLayoutParams.height = dm.widthPixels * 450 / 720;
			 lpLayoutParams.width = dm.widthPixels * 450 / 720;

			 lpLayoutParams.topMargin = dm.widthPixels * 205 / 720;
			 imageView.setLayoutParams(lpLayoutParams);

			 alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.welcome_alpha);

			 // The index request is sent only when the guide has already been seen.
			 boolean guideSeen = isGuideSeen(this,this.getClass().getName());

			 if(guideSeen) {
				 initData();
			 }

			 // Fill-after keeps the final animation frame visible until the activity finishes.
			 alphaAnimation.setFillEnabled(true);
			 alphaAnimation.setFillAfter(true);
			 imageView.setAnimation(alphaAnimation);
			 alphaAnimation.setAnimationListener(this);

		 }
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// With a network connection, navigation goes through the switch methods, which still wait
		// for loadData when the guide was seen. Without one, it navigates immediately, passing
		// whatever recommend list the presenter holds at that moment.
		boolean guideSeen = isGuideSeen(this,this.getClass().getName());
		animationFinished = true;

			if (NetWorkUtils.isNetworkAvailable(mContext)) {
				if (guideSeen) {
					switchToMainActivity();
				} else {
					switchToGuide();
				}
			} else {
				Intent intent =new Intent();
				if(guideSeen){
					intent.setClass(mContext, AdActivity.class);
					intent.putExtra("AdData",(Serializable)userSettingPresenter.getRecommendList());
				}else {
					intent.setClass(mContext, GuideActivity.class);
				}
				startActivity(intent);
				finish();
			}
	}


	void initData(){
		vistorIndex();
	}



	@Override
	public void switchToMainActivity(){
		LogUtils.e(TAG, "switchToMainActivity");

		// Whichever of data loading or animation finishes second triggers navigation; isNextPage
		// blocks a second start.
		if(loadData && animationFinished && !isNextPage){
				startActivity(new Intent(mContext, AdActivity.class).putExtra("AdData",(Serializable)userSettingPresenter.getRecommendList()));
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				isNextPage = true;
				finish();
		}
	}

    @Override
    public void toPersonalSettingActivity() {
        startActivity(new Intent(mContext, PersonalSettingActivity.class));
        finish();
    }

    @Override
    public void onLoginSuccess() {

    }


    @Override
    public void showErrorMessage(String resultCode, String errorMessage) {
        ErrorPrompt.showErrorPrompt(resultCode,errorMessage);
    }

    void switchToGuide() {
		LogUtils.e(TAG, "switchToGuide");

		boolean guideSeen = isGuideSeen(this,this.getClass().getName());


		// An unseen guide does not need loadData, because no index request was sent in that case.
		if ((loadData || !guideSeen) && animationFinished && !isNextPage) {
			Intent intent = new Intent(mContext, GuideActivity.class);
			if(userSettingPresenter.getRecommendList() != null ){
				intent.putExtra("AdData",(Serializable)userSettingPresenter.getRecommendList());
			}
			startActivity(intent);
			isNextPage = true;
			finish();
		}
	}


	@Override
	public void onAnimationRepeat(Animation animation) {

	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and menu are consumed so the splash cannot be dismissed; all other keys take the
		// default handling.
		if(keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_MENU)
		{
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	// guide_activity 为 "true" 时表示已看过引导页
	private boolean isGuideSeen(Context context, String className) {
		// Returns true only when the stored "guide_activity" value equals "true", ignoring case; a
		// missing key reads as "" and gives false.
		if (context == null || className == null|| "".equalsIgnoreCase(className)){
			return false;
		}
		String mResultStart = mContext.getSharedPreferences("guide_page", Context.MODE_PRIVATE).getString("guide_activity", "");
		return mResultStart.equalsIgnoreCase("true");
	}
	
	
	void vistorIndex(){
		DeviceInfoFactory dFactory = new DeviceInfoFactory(mContext);
		// Spaces in the device model become "+", e.g. "Pixel 7" becomes "Pixel+7".
		userSettingPresenter.index(ShopIdUtils.getShopId(this),"",dFactory.getDeviceId(),dFactory.getModel().replace(" ", "+"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void setPresenter(String psEntryKey, BasePresenter presenter) {
		// A null presenter is ignored; anything other than a LoginPresenter fails the cast.
		if(presenter!=null)
			userSettingPresenter = (LoginPresenter) presenter;
	}

	@Override
	public void showLoadingDialog() {

	}

	@Override
	public void cancelLoadingDialog() {

	}

	@Override
	public void saveFunctionAndJumpToMain(ListServiceResponse response, boolean toMain) {
		// loadData is set even for a null response, so navigation is never blocked waiting for
		// data; visitors skip saving the function list.
		loadData = true;
		//save data
		if(ProjectionApplication.getInstance().getAccountData().getRoleType() != RoleManager.ROLE_ENUM.Vistor) {
			if (response != null && response.getMemberServices() != null) {
				userSettingPresenter.saveFunctionList(response.getMemberServices(), response.getRecommendServices(), response.getInvalidServices());
			}
		}
		boolean guideSeen = isGuideSeen(this,this.getClass().getName());
		if(guideSeen) {
			switchToMainActivity();
		} else {
			switchToGuide();
		}
	}

	@Override
	public void updateCommunityTags(List<TagData> tags) {
		// Tags are stored as JSON only while the activity is not finishing.
		if(!isFinishing()){
			ShopIdUtils.putShopTags(this, ProjectionApplication.getGson().toJson(tags));
		}
	}
}
