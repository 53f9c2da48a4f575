/*
 * Presenter for the move-car QR code screen: it asks the repository for the user's code info and
 * passes code, mobile and path to the attached view, and it sends binding changes to the
 * repository. loadMoveCarCodeInfo stores the loaded values in public fields, and updateBinding
 * sends the stored code, so it only has a code to send after a load has succeeded with a non-empty
 * id. Every call to the view goes through isAttach, so a callback that arrives after the view is
 * detached is dropped. The two binding calls show a loading dialog in onDataGetPre and cancel it
 * in onDataGetfinished.
 */
package cn.melsavan.icfw.userSetting.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.domain.response.QueryMoveCarResponse;
import cn.melsavan.icfw.domain.response.UpdateMoveCarBindingResponse;
import cn.melsavan.icfw.userSetting.UserSettingContract;
import cn.melsavan.icfw.userSetting.dataSource.UserSettingRepository;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

public class MoveCarQRCodeAtyPresenter extends BasePresenterImpl<UserSettingContract.IMoveCarCodeAtyView> implements UserSettingContract.IMoveCarCodeAtyPresenter {

    /**
     * Key under which the constructor registers this presenter with the view through setPresenter.
     */
    public static final String TAG ="MoveCarQRCodeAtyPresenter";

    /**
     * Runs the requests and reports back through BaseDataSource.LoadDataCallback, which the
     * methods below implement inline.
     */
    @NonNull
    public UserSettingRepository userSettingRepository;

    /**
     * Attaches the view first and then registers with it, so isAttach is already true when the
     * view holds the presenter.
     */
    public MoveCarQRCodeAtyPresenter(@NonNull UserSettingRepository userSettingRepository,
                                     @NonNull UserSettingContract.IMoveCarCodeAtyView iMoveCarCodeAtyView) {
        this.userSettingRepository =userSettingRepository;
        attachView(iMoveCarCodeAtyView);
        iMoveCarCodeAtyView.setPresenter(TAG,this);
    }

    /**
     * Holds the code from the last load that had a non-empty id; it stays null until then and is
     * the value updateBinding sends.
     */
    public String code;
    public String mobile;
    public String path;

    @Override
    public void init() {

    }

    /**
     * Only result code "100" counts as success. Within it, an empty id means the user has no code
     * (onNoMoveCarCodeInfo); otherwise the three values are stored and passed on. Any other result
     * code goes to showErrorMessage with the server's code and message. No loading dialog is shown
     * for this request.
     */
    @Override
    public void loadMoveCarCodeInfo() {
        userSettingRepository.queryMoveCarInfo(new BaseDataSource.LoadDataCallback<QueryMoveCarResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryMoveCarResponse response) {
                // The null check comes before equals, so a response without a result code takes
                // the error branch instead of throwing.
                if (response.getResultCode() != null && response.getResultCode().equals("100")) {

                    // TextUtils.isEmpty treats a null id and "" alike, so both mean "no code".
                    if(TextUtils.isEmpty(response.getId())){
                        if(isAttach()){
                            getView().onNoMoveCarCodeInfo();
                        }
                    }else{
                        code = response.getCode();
                        mobile = response.getMobile();
                        path = response.getPath();
                        if(isAttach()){
                            getView().onLoadInfoFinished(code,mobile,path);
                        }
                    }
                } else {
                    showErrorMessage(response.getResultCode(), response.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfailed(String message) {
                // A null result code tells the view that the request itself failed, as opposed to
                // the server rejecting it.
                showErrorMessage(null, message);
            }

            @Override
            public void onDataGetfinished() {
            }
        });
    }

    /**
     * Sends the new number with the stored code. On success it gives newMobile back to the view,
     * so the view can show the number without a reload. The field mobile is not updated here.
     */
    @Override
    public void updateBinding(final String newMobile) {
        userSettingRepository.updateMoveCarCode(newMobile, code, new BaseDataSource.LoadDataCallback<UpdateMoveCarBindingResponse>() {
            @Override
            public void onDataGetPre() {
                showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(UpdateMoveCarBindingResponse response) {
                if (response.getResultCode() != null && response.getResultCode().equals("100")) {
                    if(isAttach()){
                        getView().onUpdateBindingFinished(newMobile);
                    }

                } else {
                    showErrorMessage(response.getResultCode(), response.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfailed(String message) {
                showErrorMessage(null, message);
            }

            @Override
            public void onDataGetfinished() {
                cancleLoadingDialog();
            }
        });

    }


    /**
     * Binds the given path to the logged-in account's number by passing path where updateBinding
     * passes the code. The parameter path and the local mobile hide the fields of the same names,
     * so neither field changes.
     */
    @Override
    public void newBinding(String path) {
        String mobile = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getMobile();//获取当前登录账号
        userSettingRepository.updateMoveCarCode(mobile, path, new BaseDataSource.LoadDataCallback<UpdateMoveCarBindingResponse>() {
            @Override
            public void onDataGetPre() {
                showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(UpdateMoveCarBindingResponse response) {
                if (response.getResultCode() != null && response.getResultCode().equals("100")) {
                    if(isAttach()){
                        getView().onNewBindingFinished();
                    }

                } else {
                    showErrorMessage(response.getResultCode(), response.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfailed(String message) {

            }

            @Override
            public void onDataGetfinished() {
                cancleLoadingDialog();
            }
        });

    }



    /**
     * These three helpers let the callbacks reach the view only while it is attached.
     */
    void showLoadingDialog(){
        if(isAttach()){
            getView().showLoadingDialog();
        }
    }

    void cancleLoadingDialog(){
        if(isAttach()){
            getView().cancelLoadingDialog();
        }
    }

    void showErrorMessage(String resultCode, String errorMessage){
        if(isAttach()){
            getView().showErrorMessage(resultCode,errorMessage);
        }
    }
}
