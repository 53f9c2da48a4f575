/*
 * Hosts the shared conversation layout and supplies the values required by Constant.CommonStatus.
 * The shop id, user id and download URL getters each copy their value into a static Constant field
 * before returning it, and getScreenWidth does the same for the screen width.
 */
package cn.melsavan.icfw.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;

import cn.melsavan.icfw.R;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.maplib.location.sp.LocationDataHelper;

import utils.LogUtils;

/**
 * <p>
 * 分享转发 聊天消息 界面[主要是用在聊天消息中。。]
 * </p>
 */
public class ShowActivity extends BaseActivity implements Constant.CommonStatus{
	@Override
	public String getShopId() {
		// Stores the shop id in Constant.SHOP_ID, then reads it again from the user service for
		// the return value.
		Constant.SHOP_ID = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getShopId() ;
		return ArmsUtils.obtainAppComponentFromContext(mContext).userService().getShopId() ;
	}

	@Override
	public String getUserId_2() {
		Constant.USER_ID = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId() ;
		return ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId() ;
	}

	@Override
	public String getDOWNLOAD_URL() {
		// Uses the application-wide context from ContextHolder rather than mContext.
		Constant.DOWNLOAD_URL = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() ;
		return ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() ;
	}


	@Override
	public String getAddress() {
		// Joins province, city and district with no separator.
		return  LocationDataHelper.getCurrentProvince(this) +
				LocationDataHelper.getCurrentCity(this)+
				LocationDataHelper.getCurrentDistrict(this) ;
	}

	@Override
	public int getScreenWidth() {
		DisplayMetrics metrics = new DisplayMetrics();
		// Measures the default display and caches its pixel width in Constant.screenWidthPX.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Constant.screenWidthPX = metrics.widthPixels;
		return metrics.widthPixels;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_conversation);

	}

	@Override
	protected void onDestroy() {
		LogUtils.e(TAG, "ShowActivity onDestroy");
		super.onDestroy();

	}
}
