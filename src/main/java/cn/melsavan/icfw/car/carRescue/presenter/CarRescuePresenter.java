/*
 * Wires the car-rescue screen to CarRescueRepository. Each public method forwards its arguments to
 * one repository call and passes an anonymous LoadDataCallback that turns the callback events into
 * view calls. The pre and finished callbacks show and dismiss a loading dialog, and the failed
 * callback reports the raw description. The success callback treats result code "100" as success
 * and any other code as a failure carrying the server's code and message. Every view call is made
 * only while isAttach() holds, and onDestory clears the repository so any later request method
 * does nothing.
 */
package cn.melsavan.icfw.car.carRescue.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.car.carRescue.CarRescueContract;
import cn.melsavan.icfw.car.carRescue.dataSource.CarRescueRepository;
import cn.melsavan.icfw.domain.ContentData;
import cn.melsavan.icfw.domain.MemberRescueReasonData;
import cn.melsavan.icfw.domain.MemberRescueRecordData;
import cn.melsavan.icfw.domain.response.CreateMemberRescueRecordResponse;
import cn.melsavan.icfw.domain.response.ListMemberRescueReasonResponse;
import cn.melsavan.icfw.domain.response.QueryMemberRescueRecordResponse;
import cn.melsavan.icfw.domain.response.UpdateMemberRescueRecordResponse;
import cn.melsavan.icfw.domain.response.carRescue.ExchangeRescueGPSResponse;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.util.List;

import utils.LogUtils;

public class CarRescuePresenter extends BasePresenterImpl<CarRescueContract.RescueView> implements CarRescueContract.RescuePresenter {

    public static final String TAG = "RescuePresenter";
    //获取身份
    private String role = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getRole();
    /**
     * Set in the constructor and cleared in onDestory; each request method checks it for null
     * before calling into it.
     */
    CarRescueRepository rescueRepository;
    /**
     * Application context, used only to look up the dialog and error strings passed to the view.
     */
    Context context = ProjectionApplication.getInstance().getApplicationContext();

    /**
     * Stores the repository, attaches the view as this presenter's view, then registers this
     * presenter with the view under TAG.
     */
    public CarRescuePresenter(@NonNull CarRescueRepository rescueRepository,
                              @NonNull CarRescueContract.RescueView rescuePresenterView){
        this.rescueRepository = rescueRepository;
        attachView(rescuePresenterView);
        rescuePresenterView.setPresenter(TAG, this);
    }

    @Override
    public void listMemberRescueReason() {

        // Once onDestory has cleared the repository, this call sends nothing and the view hears
        // nothing back, not even a failure.
        if (rescueRepository != null) {
            rescueRepository.ListMemberRescueReason(new BaseDataSource.LoadDataCallback<ListMemberRescueReasonResponse>() {
                @Override
                public void onDataGetPre() {
                    if (isAttach()) {
                        getView().showLoadingDialog(context.getString(R.string.Common_service_loading));
                    }
                }

                @Override
                public void onDataGetfinished() {
                    if (isAttach()) {
                        getView().cancelLoadingDialog();
                    }
                }

                @Override
                public void onDataGetfailed(String desc) {
                    if (isAttach()) {
                        getView().listMemberRescueReasonFailed(null, desc);
                    }
                }

                @Override
                public void onDataGetSuccess(ListMemberRescueReasonResponse obj) {
                    if (isAttach()) {
                        // A null response, or one without a result code, is reported as the
                        // generic service error with a null code, the same shape the failed
                        // callback uses.
                        if (obj != null && obj.getResultCode() != null) {
                            if ("100".equals(obj.getResultCode())) {
                                // The reasons list is handed to the view as returned, with no null
                                // or empty check.
                                List<MemberRescueReasonData> ListData = obj.getReasons();
                                getView().listMemberRescueReasonSuccess(ListData);
                            } else {
                                getView().listMemberRescueReasonFailed(obj.getResultCode(), obj.getErrorMessage());
                            }
                        } else {
                            getView().listMemberRescueReasonFailed(null, context.getString(R.string.Common_service_error));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void queryMemberRescueRecord(String rescueID, final int queryCode) {
        if (rescueRepository != null) {
            rescueRepository.QueryMemberRescueRecord(rescueID, new BaseDataSource.LoadDataCallback<QueryMemberRescueRecordResponse>() {
                @Override
                public void onDataGetPre() {
                    if (isAttach()) {
                        getView().showLoadingDialog(context.getString(R.string.Common_service_loading));
                    }
                }

                @Override
                public void onDataGetfinished() {
                    if (isAttach()) {
                        getView().cancelLoadingDialog();
                    }
                }

                @Override
                public void onDataGetfailed(String desc) {
                    if (isAttach()) {
                        getView().queryMemberRescueRecordFailed(null, desc);
                    }
                }

                @Override
                public void onDataGetSuccess(QueryMemberRescueRecordResponse obj) {
                    if (isAttach()) {
                        if (obj != null && obj.getResultCode() != null) {
                            if ("100".equals(obj.getResultCode())) {
                                MemberRescueRecordData data = obj.getRecord();
                                getView().queryMemberRescueRecordSuccess(data,queryCode,obj.getOrderId());
                            } else {
                                getView().queryMemberRescueRecordFailed(obj.getResultCode(), obj.getErrorMessage());
                            }
                        } else {
                            getView().queryMemberRescueRecordFailed(null, context.getString(R.string.Common_service_error));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void createMemberRescueRecord(MemberRescueRecordData data) {
        if (rescueRepository != null) {
            rescueRepository.CreateMemberRescueRecord(data, new BaseDataSource.LoadDataCallback<CreateMemberRescueRecordResponse>() {
                @Override
                public void onDataGetPre() {
                    if (isAttach()) {
                        // Creating a record shows the upload message instead of the generic
                        // loading text used by the query methods.
                        getView().showLoadingDialog(context.getString(R.string.uploadDataFlow));
                    }
                }

                @Override
                public void onDataGetfinished() {
                    if (isAttach()) {
                        getView().cancelLoadingDialog();
                    }
                }

                @Override
                public void onDataGetfailed(String desc) {
                    if (isAttach()) {
                        getView().createMemberRescueRecordFailed(null, desc);
                    }
                }

                @Override
                public void onDataGetSuccess(CreateMemberRescueRecordResponse obj) {
                    if (isAttach()) {
                        if (obj != null && obj.getResultCode() != null) {
                            if ("100".equals(obj.getResultCode())) {
                                // A "100" response without an id calls neither
                                // createMemberRescueRecordSuccess nor
                                // createMemberRescueRecordFailed, so the view only gets the dialog
                                // dismissal.
                                if (obj.getId() != null) {
                                    getView().createMemberRescueRecordSuccess(obj.getId());
                                }
                            } else {
                                getView().createMemberRescueRecordFailed(obj.getResultCode(), obj.getErrorMessage());
                            }
                        } else {
                            getView().createMemberRescueRecordFailed(null, context.getString(R.string.Common_service_error));
                        }
                    }
                }
            });
        }
    }


    @Override
    public void exchangeRescueGPS(String rescueType, String palceId, String longitude, String latitude) {
        if (rescueRepository != null) {
            rescueRepository.ExchangeRescueGPS(rescueType, palceId, longitude, latitude, new BaseDataSource.LoadDataCallback<ExchangeRescueGPSResponse>() {
                // No loading dialog is shown for a GPS exchange, although the finished callback
                // below still calls cancelLoadingDialog.
                @Override
                public void onDataGetPre() {
                }

                @Override
                public void onDataGetfinished() {
                    if (isAttach()) {
                        getView().cancelLoadingDialog();
                    }
                }

                @Override
                public void onDataGetfailed(String desc) {
                    if (isAttach()) {
                        getView().exchangeRescueGPSFailed(null, desc);
                    }
                }

                @Override
                public void onDataGetSuccess(ExchangeRescueGPSResponse obj) {
                    if (isAttach()) {
                        if (obj != null && obj.getResultCode() != null) {
                            if ("100".equals(obj.getResultCode())) {
                                // The whole response object goes to the view rather than a single
                                // field taken from it.
                                getView().exchangeRescueGPSSuccess(obj);
                            } else {
                                getView().exchangeRescueGPSFailed(obj.getResultCode(), obj.getErrorMessage());
                            }
                        } else {
                            getView().exchangeRescueGPSFailed(null, context.getString(R.string.Common_service_error));
                        }
                    }
                }
            });
        }
    }

    /**
     * rescueId, updateType and state are final because the anonymous callback reads them; the
     * other arguments go straight to the repository unchanged.
     */
    @Override
    public void updateMemberRescueRecord(final String rescueId, final String updateType, List<String> recordIDs, List<ContentData> contents, final String state,
                                         String rescueRequirement, String palceId, String longitude, String latitude,
                                         String thead, String phoneNumber) {
        if (rescueRepository != null) {
            rescueRepository.UpdateMemberRescueRecord(rescueId, updateType, recordIDs, contents, state,
                    rescueRequirement, palceId, longitude, latitude, thead, phoneNumber, new BaseDataSource.LoadDataCallback<UpdateMemberRescueRecordResponse>() {
                @Override
                public void onDataGetPre() {
                    // The dialog depends on role and updateType. For role "0", updateType "4" with
                    // state "4" shows the canceling text, and updateType "1" or "2" shows the
                    // update text. Any other combination for role "0", e.g. "4" with state "2",
                    // shows nothing. For any other role, only updateType "4" shows the generic
                    // loading text.
                    if (role.equals("0")) {
                        if (updateType.equals("4") && state.equals("4") && isAttach()) {
                            getView().showLoadingDialog(context.getString(R.string.canceling));
                        }
                        if (updateType.equals("1") || updateType.equals("2")) {
                            if (isAttach()) {
                                getView().showLoadingDialog(context.getString(R.string.updateData));
                            }
                        }
                    } else {
                        if (isAttach() && updateType.equals("4")) {
                            getView().showLoadingDialog(context.getString(R.string.Common_service_loading));
                        }
                    }
                }

                @Override
                public void onDataGetfinished() {
                    // Dismissal follows onDataGetPre without the state test: for role "0" it
                    // cancels for updateType "4", "1" or "2", and for any other role only for "4".
                    if (role.equals("0")) {
                        if (updateType.equals("4") && isAttach()) {
                            getView().cancelLoadingDialog();
                        }
                        if (updateType.equals("1") || updateType.equals("2")) {
                            if (isAttach()) {
                                getView().cancelLoadingDialog();
                            }
                        }
                    } else {
                        if (isAttach() && updateType.equals("4")) {
                            getView().cancelLoadingDialog();
                        }
                    }
                }

                @Override
                public void onDataGetfailed(String desc) {
                    if (isAttach()) {
                        getView().updateMemberRescueRecordFailed(null, desc);
                    }
                }

                @Override
                public void onDataGetSuccess(UpdateMemberRescueRecordResponse obj) {
                    if (isAttach()) {
                        if (obj != null && obj.getResultCode() != null) {
                            if ("100".equals(obj.getResultCode())) {
                                // rescueId, state and updateType are echoed back so the view
                                // receives the values it passed in alongside the response.
                                getView().updateMemberRescueRecordSuccess(obj, rescueId, state, updateType);
                            } else {
                                getView().updateMemberRescueRecordFailed(obj.getResultCode(), obj.getErrorMessage());
                            }
                        } else {
                            getView().updateMemberRescueRecordFailed(null, context.getString(R.string.Common_service_error));
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onDestory() {
        LogUtils.e(TAG, "onDestory()");
        super.onDestory();
        // Clears the repository after the base teardown; from then on every request method skips
        // its call because of its null check.
        rescueRepository = null;
    }


    @Override
    public void init() {

    }
}
