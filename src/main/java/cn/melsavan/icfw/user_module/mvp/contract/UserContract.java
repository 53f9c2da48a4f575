/*
 * Declares the user-profile model and the view callbacks that receive its results. Each Model
 * method returns an Observable for one request (orders, avatar upload, profile read and write,
 * receiver addresses, platform signing), and the MineView callbacks take the matching response
 * types.
 */
package cn.melsavan.icfw.user_module.mvp.contract;

import cn.melsavan.icfw.domain.response.ListReceiverResponse;
import cn.melsavan.icfw.domain.response.ManageOrderResponse;
import cn.melsavan.icfw.domain.response.QueryMoveCarResponse;
import cn.melsavan.icfw.domain.response.QueryUserInfoResponse;
import cn.melsavan.icfw.domain.response.UpdateUserInfoResponse;
import cn.melsavan.icfw.user_module.mvp.model.api.Response.CreateStoreSignResponse;

import com.melsavan.frame.mvp.IModel;
import com.melsavan.frame.mvp.IView;

import http.response.UploadResponse;

import io.reactivex.Observable;

import java.util.List;

public interface UserContract {
    interface Model extends IModel {
        Observable<ManageOrderResponse> loadManageOrder();
        Observable<UploadResponse> uploadUserHead(String requestName, List<String> paths);
        Observable<QueryUserInfoResponse> queryUserInfo();
        Observable<UpdateUserInfoResponse> updateUserInfo(QueryUserInfoResponse userInfo);
        Observable<ListReceiverResponse>queryReceiverAddress();

        /**
         * The implementation in UserModel sends this argument as the request's member position.
         */
        Observable<CreateStoreSignResponse>signForPlatform(String reason);
    }

    /**
     * Every callback has an empty default body, so an implementing screen overrides only the
     * results it shows and ignores the rest.
     */
    interface MineView extends IView {

        default void updateOrder(ManageOrderResponse manageOrderResponse) {

        }

        default void updateUserInfo(QueryUserInfoResponse queryUserInfoResponse) {

        }
        default void updateReciveAddress(ListReceiverResponse listReceiverResponse) {

        }

        default void updateSignData(CreateStoreSignResponse response){}

        default void moveCarinfo(QueryMoveCarResponse queryMoveCarResponse) {

        }

    }
}
