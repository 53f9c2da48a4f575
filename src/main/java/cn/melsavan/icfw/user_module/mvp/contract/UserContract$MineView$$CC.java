package cn.melsavan.icfw.user_module.mvp.contract;

import cn.melsavan.icfw.domain.response.ListReceiverResponse;
import cn.melsavan.icfw.domain.response.ManageOrderResponse;
import cn.melsavan.icfw.domain.response.QueryMoveCarResponse;
import cn.melsavan.icfw.domain.response.QueryUserInfoResponse;
import cn.melsavan.icfw.user_module.mvp.model.api.Response.CreateStoreSignResponse;

/**
 * Static counterparts of MineView's default methods, taking the view as _this. All bodies are
 * empty, so each call does nothing, as the defaults do.
 */
public abstract class UserContract$MineView$$CC {
    public static void updateOrder(UserContract.MineView _this, ManageOrderResponse manageOrderResponse) {
    }

    public static void updateUserInfo(UserContract.MineView _this, QueryUserInfoResponse queryUserInfoResponse) {
    }

    public static void updateReciveAddress(UserContract.MineView _this, ListReceiverResponse listReceiverResponse) {
    }

    public static void updateSignData(UserContract.MineView _this, CreateStoreSignResponse response) {
    }

    public static void moveCarinfo(UserContract.MineView _this, QueryMoveCarResponse queryMoveCarResponse) {
    }
}
