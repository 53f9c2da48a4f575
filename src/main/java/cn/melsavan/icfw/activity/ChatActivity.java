/*
 * Hosts a ChartFragment chat screen for the "userId" passed in the intent extras. onCreate reuses
 * the fragment the FragmentManager restored when there is saved state, otherwise creates one,
 * links a ChatFrgtPresenter to it with the shared UserRepository, and adds a new fragment to
 * R.id.container with the extras as its arguments. onResume refreshes the fragment and, when
 * "showCallPhone" is set, shows a title-bar button that dials a shop number. onNewIntent keeps one
 * screen per chat user, and back presses are handed to the fragment.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.response.ShopData;
import cn.melsavan.icfw.fragment.ChartFragment;
import cn.melsavan.icfw.user.dataSource.UserRepository;
import cn.melsavan.icfw.user.dataSource.localData.UserLocalDataSource;
import cn.melsavan.icfw.user.dataSource.remoteData.UserRemoteDataSource;
import cn.melsavan.icfw.user.presenter.ChatFrgtPresenter;

import utils.LogUtils;

/**
 * 聊天页面
 */
public class ChatActivity extends BaseActivity{

	public static final int REQUEST_CODE_EVAL = 26;
	private ChartFragment chatFragment;
	private String toChatUsername;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		this.mContext =this;
		//user or group id
		toChatUsername = getIntent().getExtras().getString("userId");
		// A fragment can already sit in the container only after recreation, so the lookup is
		// skipped on first creation.
		chatFragment = savedInstanceState == null ? null : (ChartFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		boolean isNewFragment = chatFragment == null;
		if (isNewFragment) {
			chatFragment = new ChartFragment();
		}
		// Runs for both new and restored fragments, before the presenter is built around the
		// fragment.
		chatFragment.setContext(mContext);
		// MVP Model层
		UserRepository mUserRepository = UserRepository.getInstance(UserRemoteDataSource.getInstance(), UserLocalDataSource.getInstance());
		// UserPresenter
		ChatFrgtPresenter mChatFrgtPresenter = new ChatFrgtPresenter(mUserRepository, chatFragment);
		if (isNewFragment) {
			// Only a new fragment gets the intent extras as arguments and is added; a restored one
			// keeps its own arguments.
			chatFragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
		}
	}

	@Override
	protected void onResume(){
		super.onResume();
		if (chatFragment != null){
			chatFragment.refreshGroup();
		}
		// The title bar may still be null here, in which case the call button stays as it is until
		// a later resume.
		if (getIntent() != null && getIntent().getBooleanExtra("showCallPhone",false) && chatFragment != null && chatFragment.getTitleBar() != null){
			chatFragment.getTitleBar().getRight_layout2().setVisibility(View.VISIBLE);
			chatFragment.getTitleBar().getRight_layout2().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callPhone();
				}
			});
		}
	}
	/**
	 * Dials the first non-empty number among customer, service, general and rescue mobile; if all
	 * are empty it dials "tel:" with no number. Any exception, such as a missing CALL_PHONE
	 * permission, is logged instead of crashing.
	 */
	private void callPhone() {
		try {
			Intent intentTel = new Intent(Intent.ACTION_CALL);
			String phoneNumber="";
			ShopData shopData = pApplication.getAccountData().getSpData();
			LogUtils.e(TAG,ProjectionApplication.getGson().toJson(shopData));
			if (!TextUtils.isEmpty(shopData.getCustomerMobile())) {
				phoneNumber=shopData.getCustomerMobile();
			} else if (!TextUtils.isEmpty(shopData.getServiceMobile())) {
				phoneNumber=shopData.getServiceMobile();
			} else if (!TextUtils.isEmpty(shopData.getMobile())) {
				phoneNumber=shopData.getMobile();
			} else if (!TextUtils.isEmpty(shopData.getRescueMobile())) {
				phoneNumber=shopData.getRescueMobile();
			}

			intentTel.setData(Uri.parse("tel:" + phoneNumber));
			startActivity(intentTel);
		} catch (Exception e) {
			Log.e("SampleApp", "#Failed to invoke call", e);
		}
	}

	@Override
	protected void onDestroy()
	{

		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		// 保证只有一个聊天页面
		String username = intent.getStringExtra("userId");
		// The same user keeps this instance; a different user finishes it and starts a fresh
		// screen with the new intent.
		if(toChatUsername.equals(username))
			super.onNewIntent(intent);
		else{
			finish();
			startActivity(intent);
		}

	}

	@Override
	public void onBackPressed()
	{
		// super is not called, so the fragment alone decides whether the screen closes.
		chatFragment.onBackPressed();
	}

	public String getToChatUsername(){
		return toChatUsername;
	}

}
