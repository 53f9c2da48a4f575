/*
 * Builds a settings screen as a six-row list covering delivery address, account security, privacy,
 * message alert, cache clearing and about; each row dispatches by its index to another screen, a
 * role function or cache clearing. The presenter field is filled only by setPresenter, so the
 * presenter constructed in onCreate must have set it before loadDataForPerson and onResume use it.
 * User info is requested once at creation and shipping addresses on every resume, and the
 * callbacks store results that refreshListView and toSecurityActivity read. Logout is offered only
 * to non-visitor roles, and a "100" result code resets account state to a visitor.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.SystemSettingListViewAdapter;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.btTerminal.manager.BtTerminalManager;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.ReceiverData;
import cn.melsavan.icfw.domain.response.LogoutResponse;
import cn.melsavan.icfw.domain.response.QueryUserInfoResponse;
import cn.melsavan.icfw.role.BaseRole;
import cn.melsavan.icfw.role.RoleManager;
import cn.melsavan.icfw.user.UserContract;
import cn.melsavan.icfw.user.dataSource.UserRepository;
import cn.melsavan.icfw.user.dataSource.localData.UserLocalDataSource;
import cn.melsavan.icfw.user.dataSource.remoteData.UserRemoteDataSource;
import cn.melsavan.icfw.user.presenter.AccountSettingAtyPresenter;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.FileUtil;
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;
import cn.melsavan.icfw.utils.JSWebUtil;
import cn.melsavan.icfw.utils.ToastUtil;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import http.LmkjHttpCallBack;

import iconfont.VfacFont;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import utils.LogUtils;

public class SystemSettingActivity extends BaseActivity implements UserContract.IAccountSettingAtyView{

	//Presenter
    private UserContract.IAccountSettingAtyPresenter presenter;
    /**
     * Receiver whose area name fills row 0; while null the placeholder receiverAdress string is
     * shown instead.
     */
    private ReceiverData mReceiverData = null;
    /**
     * Starts as an empty response so toSecurityActivity has an object to read before
     * onLoadUserInfoFinished replaces it.
     */
    private QueryUserInfoResponse mQueryUserInfoResponse = new QueryUserInfoResponse();

	//Role
    private BaseRole currentRole;
    /**
     * Created by the first refreshListView call; every later call only hands it new row data.
     */
    private SystemSettingListViewAdapter listAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_setting_in_mine);

        // The instance is not kept here; the presenter field is filled only through setPresenter,
        // and loadDataForPerson at the end of onCreate relies on that having happened.
        new AccountSettingAtyPresenter(UserRepository.getInstance(UserRemoteDataSource.getInstance(), UserLocalDataSource.getInstance()), this);


        this.setTitle(mContext.getString(R.string.system_setting));
		setLeftBack();
		
		refreshListView();
		
        // The role is resolved from the stored role type; rows 2 and 3 delegate to it.
        currentRole = new RoleManager(mContext, ProjectionApplication.getInstance().getAccountData().getRoleType()).getRole();
        Button logoutButton = $(R.id.logoutbtn);
        // Visitors get no logout button at all, so logoutDialog is only reachable for signed-in
        // roles.
        if(ProjectionApplication.getInstance().getAccountData().getRoleType() == RoleManager.ROLE_ENUM.Vistor){
        	// 游客
        	logoutButton.setVisibility(View.GONE);
        }else{
        	logoutButton.setVisibility(View.VISIBLE);
        	logoutButton.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
                    logoutDialog();
    			}
    		});
        }

        loadDataForPerson();
	}

    /**
     * Asks for confirmation, then calls the application's logout; only a response that parses and
     * carries result code "100" counts as success.
     */
    protected void logoutDialog(){
        String msg = getResources().getString(cn.melsavan.icfw.R.string.Whether_to_logout);
        new EaseAlertDialog(mContext, null, msg, null,new EaseAlertDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirmed, Bundle bundle) {
                if(confirmed){
                    //退出登录


                    ProjectionApplication.getInstance().logout(new LmkjHttpCallBack(){
                        @Override
                        public void onFailure(int errorNo, String strMsg) {
                            super.onFailure(errorNo, strMsg);
                            LogUtils.e(TAG,"退出登录onFailure ="+errorNo+strMsg);
                        }

                        @Override
                        public void onPreStart() {
                            super.onPreStart();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();

                        }

                        @Override
                        public void onSuccess(String content) {
                            super.onSuccess(content);
                            LogUtils.e(TAG,"退出登录onSuccess");

                            LogoutResponse mLogoutResponse = null;

                            // A parse failure leaves the response null, which the check below
                            // turns into a service-error toast.
                            try{
                                mLogoutResponse = ProjectionApplication.getGson().fromJson(content, LogoutResponse.class);
                            }catch (JsonSyntaxException e){
                                e.printStackTrace();
                            }

                            if(mLogoutResponse == null || mLogoutResponse.getResultCode() == null){
                                ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                                return;
                            }
                            if("100".equals(mLogoutResponse.getResultCode())) {

                                // finish() does not end this method, so the reset below still
                                // runs: role becomes visitor, user and default car ids are
                                // emptied, the logged-out flag is set in both account data and
                                // preferences, and the car list is emptied. Only after all of that
                                // is the response posted, so subscribers see the visitor state.
                                pApplication.logoutOtherModule();
                                //Unregister Bluetooth manager
                                BtTerminalManager.getInstance().unregister();
                                LogUtils.e(TAG, "@unregister()");

                                // Set before finish so the calling activity receives
                                // Common.SYSTEM_SETTING_ACTIVITY as the result code.
                                setResult(Common.SYSTEM_SETTING_ACTIVITY);
                                finish();

                                // 退出后设置为游客角色
                                ProjectionApplication.getInstance().getAccountData().setRoleType(RoleManager.ROLE_ENUM.Vistor);
                                ProjectionApplication.getInstance().getAccountData().setUserId("");
                                ProjectionApplication.getInstance().getAccountData().setLogOut(true);
                                ProjectionApplication.getInstance().getDataPreferences().setLogOut(true);
                                ProjectionApplication.getInstance().getAccountData().setDefaultCarId("");
                                ProjectionApplication.getInstance().clearAccountData();
                                ProjectionApplication.getInstance().getAccountData().setCars(new ArrayList<>());
                                EventBus.getDefault().post(mLogoutResponse);
                            }else{
                                // Any other result code goes to ErrorPrompt together with the
                                // server's message.
                                ErrorPrompt.showErrorPrompt(mLogoutResponse.getResultCode(), mLogoutResponse.getErrorMessage());
                            }

                        }
                    });
                }
            }
        }, true).show();
    }
	
	/**
	 * Measures the Universal Image Loader disk cache directory; any exception from FileUtil is
	 * logged and yields 0, which clearCatch treats as an empty cache.
	 */
	public long getCacheSize() {
		String urlString = ImageLoader.getInstance().getDiskCache().getDirectory().getAbsolutePath();
		File file = new File(urlString);
		long blockSize = 0;
		try {
			if (file.isDirectory()) {
				blockSize = FileUtil.getFileSizes(file);
			} else {
				blockSize = FileUtil.getFileSize(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("获取文件大小", "获取失败!");
		}
		return blockSize;
	}
	
	void refreshListView() {
		// Rows are built from parallel arrays indexed by i; each row's "id" is its index, and
		// doTypeSelected switches on it, so the array order must match the case numbers there.
		ArrayList<Map<String, Object>> listData = new ArrayList<>();
		String[] titles = { getString(R.string.deliveryAddress), 
				getString(R.string.accountSecurity),
				getString(R.string.privacySetting),
				mContext.getString(R.string.newMessageAlert),
				mContext.getString(R.string.clearCache),
				mContext.getString(R.string.about_us)};
		VfacFont.Icon[] icons = { VfacFont.Icon.fon_setting_deliveryAddress,
				VfacFont.Icon.fon_setting_account_security, 
				VfacFont.Icon.fon_setting_privacy,
				VfacFont.Icon.fon_setting_newMessage,
				VfacFont.Icon.fon_setting_clearCatch,
				VfacFont.Icon.fon_setting_aboutUs,
				};
		// Row 0 shows the selected receiver's area name, falling back to the placeholder when
		// there is no receiver or its area name is empty.
		String receiverAddress = getString(R.string.receiverAdress);
		if(mReceiverData != null && !TextUtils.isEmpty(mReceiverData.getAreaName())){
			receiverAddress = mReceiverData.getAreaName();
		}
		// Row 4 shows the formatted cache size, recomputed on every refresh, so calling refresh
		// after clearing shows the new size.
		String[] valueText = { 
				receiverAddress,
				"密码/支付等管理",
				"",
				"",
				FileUtil.FormetFileSize(getCacheSize()),
				"",
				"",
				};		

		// The loop length comes from titles, so only as many values and icons are read as there
		// are titles.
		for (int i = 0; i < titles.length; i++) {
			Map<String, Object> map = new HashMap<>();
			map.put("title", titles[i]);
			map.put("image", icons[i]);
			map.put("value", valueText[i]);
			map.put("id", i);
			listData.add(map);
		}
		// The first call binds a new adapter to settingListView; later calls, after addresses load
		// or the cache is cleared, only refresh the data.
		if (listAdapter == null) {
			FunctionExtendMenuItemClickListener listClickListener = new FunctionExtendMenuItemClickListener() {
				@Override
				public void onClick(int id, View view) {
					TextView valueText = (TextView) view.findViewById(R.id.valueText);
					// A row whose value text equals the noPreferredEquipment string only shows
					// that text as a toast; every other row is dispatched by id.
					if (valueText.getText().equals(SystemSettingActivity.this.mContext.getString(R.string.noPreferredEquipment))) {// 未设置首选设备
						ToastUtil.showToast(SystemSettingActivity.this.mContext, SystemSettingActivity.this.mContext.getString(R.string.noPreferredEquipment));
					} else {
						doTypeSelected(id);
					}
				}
			};
			listAdapter = new SystemSettingListViewAdapter(this, listData, R.layout.system_setting_item, listClickListener);
			ListView setListView = $(R.id.settingListView);
			setListView.setAdapter(listAdapter);
		}else{
			listAdapter.refresh(listData);
		}
	}
	
	/**
	 * Ids 0 and 1 need a signed-in user and send visitors to Login; 2 and 3 delegate to
	 * currentRole; 4 clears the cache; 5 opens AboutUsActivity; any other id does nothing.
	 */
	void doTypeSelected(int id) {
		switch (id) {
		case 0: {// 地址管理
			if(ProjectionApplication.getInstance().getAccountData().getRoleType() == RoleManager.ROLE_ENUM.Vistor){
				//游客，跳转登陆界面
				Intent intent = new Intent(mContext, Login.class);
				startActivity(intent);
			}else{
				toDeliveryAddress();
			}
			break; 
		}
		case 1: { // "账号与安全"
			if(ProjectionApplication.getInstance().getAccountData().getRoleType() == RoleManager.ROLE_ENUM.Vistor){
				//游客，跳转登陆界面
				Intent intent = new Intent(mContext, Login.class);
				startActivity(intent);
			}else{
				toSecurityActivity();
			}
			break;
		}
		case 2: {// 隐私设置
			currentRole.doFuction(BaseRole.FUNCTION_ENUM.PrivacySetting, null);
			break;
		}
		case 3: {// 提示音和震动设置
            currentRole.doFuction(BaseRole.FUNCTION_ENUM.MessageAlert, null);
			break;
		}
		case 4: {// 清除缓存
			clearCatch();
			break;
		}
		case 5: {// 关于我们
			Intent intent = new Intent(mContext, AboutUsActivity.class);
			startActivity(intent);
			break;
		}
		}
	}
	
	void clearCatch(){
		// Clears both the disk and memory caches only when the disk cache reports a size above 0,
		// then refreshes so row 4 shows the new size.
		if (getCacheSize() > 0) {
			ImageLoader.getInstance().clearDiskCache();
			ImageLoader.getInstance().clearMemoryCache();
			refreshListView();
			ToastUtil.showToast(mContext, mContext.getString(R.string.clearCacheFinished));
		} else {
			ToastUtil.showToast(mContext, mContext.getString(R.string.noCache));
		}
	}
	
	void toDeliveryAddress(){
		Intent intent = new Intent(mContext, JsBaseActivity.class);
		intent.putExtra("type", JSWebUtil.JS_TYPE.O_TRANSPORT);
		mContext.startActivity(intent);
	}
	
	void toSecurityActivity() {
		Intent intent = new Intent();
		intent.setClass(this, SecurityActivity.class);
		// Both flags come from the latest onLoadUserInfoFinished result; before that arrives they
		// are whatever the empty default response holds.
		intent.putExtra("hasSetPassword", mQueryUserInfoResponse.getHasSetPassword());
		intent.putExtra("hasSetPayPassword", mQueryUserInfoResponse.getHasSetPayPassword());
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		// Addresses are queried again on each resume, so returning from the address screen updates
		// row 0.
		QueryShippingAddress();
		super.onResume();
	}
	
	private void QueryShippingAddress(){
		presenter.getShippingAddress();
	}

    @Override
    public void setPresenter(String psEntryKey, BasePresenter presenter) {
        // A null presenter is ignored; the cast means any presenter other than
        // AccountSettingAtyPresenter throws ClassCastException.
        if(presenter!=null)
            this.presenter = (AccountSettingAtyPresenter) presenter;
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void onLoadUserInfoFinished(QueryUserInfoResponse queryUserInfoResponse) {
        mQueryUserInfoResponse = queryUserInfoResponse;
    }

    @Override
    public void onUpdateUserInfoFinished() {

    }

    @Override
    public void onGetShippingAddressFinished(List<ReceiverData> lisDatas) {
		// A single address is used as is. With several, the last one whose isDefault is "1" wins,
		// e.g. [A "0", B "1", C "1"] picks C; if none is marked, the previous mReceiverData stays.
		// A null or empty list clears the receiver.
		if(lisDatas!= null && lisDatas.size() != 0) {
			if(lisDatas.size() == 1) {
				mReceiverData = lisDatas.get(0);
			} else {
				for(ReceiverData receiverData :lisDatas) {
					if(receiverData.getIsDefault() != null && receiverData.getIsDefault().equals("1")) {
						mReceiverData =  receiverData;
					}
				}
			}
		} else {
			mReceiverData = null;
		}
		refreshListView();
    }

    @Override
    public void showErrorMessage(String resultCode, String errorMessage) {

    }

    @Override
    public void updateList() {

    }

    @Override
    public void loadDataForPerson() {
        // Called once from onCreate; the result arrives in onLoadUserInfoFinished.
        presenter.loadUserInfo();
    }
}
