/*
 * Picks the role object that handles function requests. An explicit role from the two-argument
 * constructor wins; otherwise the user service's login state decides between Role and Vistor.
 */
package cn.melsavan.icfw.role;

import android.content.Context;

import com.melsavan.frame.utils.ArmsUtils;

public class RoleManager {
	Context mContext = null;

	ROLE_ENUM mRoleEnum = null;

	public RoleManager(Context context) {
		mContext = context;
	}

	/**
	 * 旧版界面按给定的角色类型选择角色
	 */
	public RoleManager(Context context, ROLE_ENUM roleEnum) {
		mContext = context;
		mRoleEnum = roleEnum;
	}

	public BaseRole getRole() {
		if (mRoleEnum != null) {
			// Only Vistor maps to the visitor role; every other enum value, the manager kinds
			// included, yields Role.
			return mRoleEnum == ROLE_ENUM.Vistor ? new Vistor(mContext) : new Role(mContext);
		}
		boolean isLogin = ArmsUtils.obtainAppComponentFromContext(mContext).userService().isLogin();
		return isLogin ? new Role(mContext) : new Vistor(mContext);
	}

	public enum ROLE_ENUM {
		Vistor, Normal, Driver, CarOwerner, TeamManager, ClientManager, OperationManager, MarketManager, SaleManager, ServiceManager, DiySuppourts, RepairSupports, MachinePartsSupports
	}
}
