/*
 * Presenter for the mine fragment. It loads the user profile, signs the user up for the platform
 * with a member position, and loads order-management data, each through UserRepository, and sends
 * results to the attached view. Each request is skipped when the repository is null, and each
 * success or failure callback checks isAttach before touching the view. The application context is
 * taken at construction to read the shared service-error string used when a response or its result
 * code is null.
 */
package cn.melsavan.icfw.user.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.domain.response.ManageOrderResponse;
import cn.melsavan.icfw.domain.response.QueryUserInfoResponse;
import cn.melsavan.icfw.domain.response.SignForPlatformResponse;
import cn.melsavan.icfw.user.UserContract;
import cn.melsavan.icfw.user.dataSource.UserRepository;

public class MineFragmentPresenter extends BasePresenterImpl<UserContract.MineFragmentView> implements UserContract.MineFragmentPresenter {

    public static final String TAG = "MineFragmentPresenter";
    public UserRepository userRepository;
    /**
     * Taken from the application singleton, so string lookups do not depend on the fragment's
     * context.
     */
    Context context = ProjectionApplication.getInstance().getApplicationContext();

    public MineFragmentPresenter(@NonNull UserRepository repository, @NonNull UserContract.MineFragmentView view) {

        this.userRepository = repository;
        attachView(view);
        view.setPresenter(TAG,this);

    }

    @Override
    public void init() {

    }

    @Override
    public void loadUserInfo() {

        if(userRepository != null){
            userRepository.loadUserInfo(true, new BaseDataSource.LoadDataCallback<QueryUserInfoResponse>() {
                @Override
                public void onDataGetPre() {

                }

                @Override
                public void onDataGetSuccess(QueryUserInfoResponse response) {

                if(isAttach()){

                    if(response != null && response.getResultCode() != null) {

                        // Codes "100" and "152" both reach onLoadUserInfoSuccess, but only "100"
                        // is saved through the repository. For example, a "152" response is shown
                        // but not stored. Any other non-null code goes to onLoadUserInfoFailed
                        // with the server's code and message.
                        if ("100".equals(response.getResultCode()) || "152".equals(response.getResultCode())) {
                            if ("100".equals(response.getResultCode())){
                                    userRepository.saveUserInfo(response);
                            }
                            getView().onLoadUserInfoSuccess(response);

                        }  else {

                            getView().onLoadUserInfoFailed(response.getResultCode(),response.getErrorMessage());
                        }
                    } else {
                        // A null response or null code is reported with a null code and the local
                        // service-error message.
                        getView().onLoadUserInfoFailed(null,context.getString(R.string.Common_service_error));
                    }
                }
                }

                @Override
                public void onDataGetfailed(String errmessage) {
                    if(isAttach()){
                        // Transport failures also pass a null code, so the view cannot tell them
                        // apart from a response with no code by the code alone.
                        getView().onLoadUserInfoFailed(null,errmessage);
                    }
                }

                @Override
                public void onDataGetfinished() {

                }
            });
        }


    }

    @Override
    public void signForPlatform(String memberPosition) {

        if(userRepository != null){

            // onDataGetfinished hides the view's loading dialog even though this method never
            // shows one, so a dialog opened by the caller is closed here.
            userRepository.signForPlatform(memberPosition, new BaseDataSource.LoadDataCallback<SignForPlatformResponse>()
            {
                @Override
                public void onDataGetPre() {

                }

                @Override
                public void onDataGetSuccess(SignForPlatformResponse response) {
                    if(isAttach()){

                        if(response != null && response.getResultCode() != null) {

                            // Codes "100" and "243" both go to signForPlatformSuccess with the
                            // full response. Other non-null codes go to signForPlatformFailed with
                            // the server's code and message.
                            if ("100".equals(response.getResultCode()) || "243".equals(response.getResultCode())) {
                                getView().signForPlatformSuccess(response);

                            }  else {

                                getView().signForPlatformFailed(response.getResultCode(),response.getErrorMessage());
                            }
                        } else {
                            getView().signForPlatformFailed(null,context.getString(R.string.Common_service_error));
                        }
                    }
                }

                @Override
                public void onDataGetfailed(String errmessage) {
                    if(isAttach()){
                        getView().signForPlatformFailed(null,errmessage);
                    }
                }

                @Override
                public void onDataGetfinished() {
                    if(isAttach()){
                        getView().cancelLoadingDialog();
                    }
                }
            });
        }

    }

    @Override
    public void loadManageOrder() {

        if(userRepository != null){
            userRepository.loadManageOrder(new BaseDataSource.LoadDataCallback<ManageOrderResponse>() {
                @Override
                public void onDataGetPre() {

                }

                @Override
                public void onDataGetSuccess(ManageOrderResponse response) {

                    if(isAttach()){

                        if(response != null && response.getResultCode() != null) {

                            // Only code "100" reaches the view. Other codes, null responses and
                            // transport failures are dropped, and the view receives no call.
                            if ("100".equals(response.getResultCode())) {
                                getView().loadManageOrderSuccess(response);
                            }
                        }
                    }
                }

                @Override
                public void onDataGetfailed(String errmessage) {

                }

                @Override
                public void onDataGetfinished() {

                }
            });
        }

    }
}
