package cn.melsavan.icfw.role;

import android.content.Context;

import com.melsavan.frame.utils.ArmsUtils;

public class RoleManager {
	Context mContext = null;

	public RoleManager(Context context) {
		mContext = context;
	}

	/**
	 * Chosen fresh on each call from the current login state. A kept result does not follow a
	 * later login or logout.
	 */
	public BaseRole getRole() {
		boolean isLogin = ArmsUtils.obtainAppComponentFromContext(mContext).userService().isLogin();
		return isLogin ? new Role(mContext) : new Vistor(mContext);
	}

	public enum ROLE_ENUM {
		Vistor, Normal, Driver, CarOwerner, TeamManager, ClientManager, OperationManager, MarketManager, SaleManager, ServiceManager, DiySuppourts, RepairSupports, MachinePartsSupports
	}
}
