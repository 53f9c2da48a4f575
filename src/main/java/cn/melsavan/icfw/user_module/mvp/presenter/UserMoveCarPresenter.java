/*
 * Drives the move-car card screen: it loads the card, binds a code to it and changes its phone
 * number, each through the model with a loading indicator, passing results or error messages to
 * the view. All three share mResponse, which starts with only the logged-in user's mobile and is
 * replaced by the card the server returns. Binding sends that mobile with a new code, and a phone
 * change sends the new number with the stored code. Both updates chain a fresh query, so the view
 * and mResponse follow the server's state afterwards.
 */
package cn.melsavan.icfw.user_module.mvp.presenter;

import android.text.TextUtils;

import cn.melsavan.icfw.domain.response.QueryMoveCarResponse;
import cn.melsavan.icfw.domain.response.UpdateMoveCarBindingResponse;
import cn.melsavan.icfw.user_module.mvp.contract.MoveCarContract;

import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.di.scope.ActivityScope;
import com.melsavan.frame.http.exception.ApiException;
import com.melsavan.frame.http.subsciber.BaseSubscriber;
import com.melsavan.frame.mvp.BasePresenter;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.RxLifecycleUtils;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import javax.inject.Inject;

@ActivityScope
public class UserMoveCarPresenter extends BasePresenter<MoveCarContract.Model, MoveCarContract.View> {

    /**
     * Last known card; its mobile and code fill in whichever half of an update request the caller
     * does not supply.
     */
    QueryMoveCarResponse mResponse = new QueryMoveCarResponse();
    @Inject
    public UserMoveCarPresenter(MoveCarContract.Model model, MoveCarContract.View rootView) {
        super(model, rootView);
        // The view's activity must be available at construction, since the app component and login
        // service are looked up through it here.
        LoginService service = ArmsUtils.obtainAppComponentFromContext(rootView.getActivity()).userService();
        mResponse.setMobile(service.getUserInfo().getMobile());
    }

    public void loadMoveCarCodeInfo(){
        mModel.queryMoveCarInfo().compose(RxLifecycleUtils.<QueryMoveCarResponse>bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .doFinally(() -> mRootView.hideLoading())
                .subscribeWith(new BaseSubscriber<QueryMoveCarResponse>() {
                    @Override
                    public void onError(ApiException e) {
                        mRootView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(QueryMoveCarResponse queryMoveCarResponse) {
                        //第一次查询挪车卡
                        if(!TextUtils.isEmpty(queryMoveCarResponse.getId())){
                            mResponse = queryMoveCarResponse;
                        }
                        mRootView.moveCarinfo(queryMoveCarResponse);
                    }
                });
    }

    //这里做个2次网络请求修改手机号码
    public void updateMobile(String phoneNumber){
        // Sends the new number with the stored code, and only if that request emits does it query
        // the card again; an error in either request reaches onError and leaves mResponse as it
        // was.
        mModel.updateMoveCarCode(phoneNumber,mResponse.getCode()).compose(RxLifecycleUtils.<UpdateMoveCarBindingResponse>bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .doFinally(() -> mRootView.hideLoading())
                .flatMap(new Function<UpdateMoveCarBindingResponse, ObservableSource<QueryMoveCarResponse>>() {
                    @Override
                    public ObservableSource<QueryMoveCarResponse> apply(UpdateMoveCarBindingResponse response) throws Exception {
                        // The update's own reply is dropped; the view is refreshed from this
                        // second query instead.
                        return mModel.queryMoveCarInfo();
                    }
                }) .subscribeWith(new BaseSubscriber<QueryMoveCarResponse>() {
            @Override
            public void onError(ApiException e) {
                mRootView.showMessage(e.getMessage());
            }

            @Override
            public void onNext(QueryMoveCarResponse queryMoveCarResponse) {
                mRootView.showMessage("修改成功");
                mRootView.moveCarinfo(queryMoveCarResponse);
                // Stored after the view update so later binds and phone changes use the refreshed
                // mobile and code.
                mResponse = queryMoveCarResponse;
            }
        });

    }

    public void bindMoveCarInfo(String strCode){
        // Binds strCode to the stored mobile, which is the logged-in user's unless a loaded card
        // replaced it, then re-queries just as updateMobile does.
        mModel.updateMoveCarCode(mResponse.getMobile(),strCode).compose(RxLifecycleUtils.<UpdateMoveCarBindingResponse>bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .doFinally(() -> mRootView.hideLoading())
                .flatMap(new Function<UpdateMoveCarBindingResponse, ObservableSource<QueryMoveCarResponse>>() {
                    @Override
                    public ObservableSource<QueryMoveCarResponse> apply(UpdateMoveCarBindingResponse response) throws Exception {
                        return mModel.queryMoveCarInfo();
                    }
                }).subscribeWith(new BaseSubscriber<QueryMoveCarResponse>() {
            @Override
            public void onError(ApiException e) {
                mRootView.showMessage(e.getMessage());
            }

            @Override
            public void onNext(QueryMoveCarResponse queryMoveCarResponse) {
                mRootView.showMessage("绑定成功");
                mRootView.moveCarinfo(queryMoveCarResponse);
                mResponse = queryMoveCarResponse;
            }
        });
    }


}
