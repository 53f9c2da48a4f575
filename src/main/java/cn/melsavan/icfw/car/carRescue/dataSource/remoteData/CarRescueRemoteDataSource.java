/*
 * Turns each rescue call into a request object, posts it through LmkjHttpUtil and reports back
 * through the caller's LoadDataCallback. Every method follows one pattern. It fills the request
 * from the arguments and posts it. In the HTTP callback it forwards the start hook to onDataGetPre
 * and parses the JSON reply with the application's Gson into the matching response class. It
 * passes a failure on as the server message and forwards the finish hook to onDataGetfinished.
 * UpdateMemberRescueRecord differs in two ways: it chooses which fields to send from updateType,
 * and it posts without the timeout argument.
 */
package cn.melsavan.icfw.car.carRescue.dataSource.remoteData;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.car.carRescue.dataSource.CarRescueDataSource;
import cn.melsavan.icfw.domain.ContentData;
import cn.melsavan.icfw.domain.MemberRescueRecordData;
import cn.melsavan.icfw.domain.MemberServiceRefuseData;
import cn.melsavan.icfw.domain.request.carRescue.CreateMemberRescueRecordRequest;
import cn.melsavan.icfw.domain.request.carRescue.CreateMemberServiceRefuseRequest;
import cn.melsavan.icfw.domain.request.carRescue.ExchangeRescueGPSRequest;
import cn.melsavan.icfw.domain.request.carRescue.ListMemberRescueReasonRequest;
import cn.melsavan.icfw.domain.request.carRescue.ListRescueProgressRequest;
import cn.melsavan.icfw.domain.request.carRescue.QueryMemberRescueRecordRequest;
import cn.melsavan.icfw.domain.request.carRescue.UpdateMemberRescueRecordRequest;
import cn.melsavan.icfw.domain.response.CreateMemberRescueRecordResponse;
import cn.melsavan.icfw.domain.response.CreateMemberServiceRefuseResponse;
import cn.melsavan.icfw.domain.response.ListMemberRescueReasonResponse;
import cn.melsavan.icfw.domain.response.QueryMemberRescueRecordResponse;
import cn.melsavan.icfw.domain.response.UpdateMemberRescueRecordResponse;
import cn.melsavan.icfw.domain.response.carRescue.ExchangeRescueGPSResponse;
import cn.melsavan.icfw.domain.response.carRescue.ListRescueProgressResponse;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.List;

public class CarRescueRemoteDataSource implements CarRescueDataSource {
    /**
     * Passed as the timeout argument to every post except the update call, which uses the overload
     * that takes none.
     */
    private final int TIME_OUT = 20000;
    /**
     * Created on the first getInstance call; nothing in this class clears it.
     */
    private static CarRescueRemoteDataSource INSTANCE;
    /**
     * Application context taken in the constructor. The methods below fetch the context again from
     * ProjectionApplication and do not read this field.
     */
    Context context;

    public static CarRescueRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CarRescueRemoteDataSource();
        }
        return INSTANCE;
    }
    /**
     * Reads ProjectionApplication.getInstance(), so the first getInstance call needs that
     * application instance to exist already.
     */
    private CarRescueRemoteDataSource(){
        this.context = ProjectionApplication.getInstance().getApplicationContext();
    }

    @Override
    public void ListMemberRescueReason(@NonNull final LoadDataCallback<ListMemberRescueReasonResponse> callback) {
        // The reason list needs no input, so the request is posted with nothing set on it.
        ListMemberRescueReasonRequest request = new ListMemberRescueReasonRequest();
        LmkjHttpUtil.post(request, TIME_OUT, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                // The start, failure and finish hooks check callback for null. The success path
                // calls it directly, relying on the @NonNull parameter.
                if(callback!=null)   callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // The try covers both parsing and delivery. If Gson throws on a malformed reply,
                // or onDataGetSuccess itself throws, the caller receives onDataGetfailed with the
                // generic service error string instead.
                try {
                    ListMemberRescueReasonResponse response = ProjectionApplication.getGson().fromJson(json,ListMemberRescueReasonResponse.class);
                    callback.onDataGetSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The message shown comes from the Common_service_error string resource, not
                    // from the exception. The exception is only printed to the log.
                    callback.onDataGetfailed(ProjectionApplication.getInstance().getApplicationContext().getString(R.string.Common_service_error));
                }
            }
            @Override
            public void onFailure(int errorNo,String strMsg) {
                super.onFailure(errorNo, strMsg);
                // strMsg is forwarded as is and errorNo is dropped, so callers see only the
                // message text and never the numeric code.
                if(callback!=null) callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The finish hook is forwarded separately from success and failure, so a caller
                // can close its loading state in one place.
                if(callback!=null) callback.onDataGetfinished();
            }
        });
    }

    @Override
    public void QueryMemberRescueRecord(String id,@NonNull final LoadDataCallback<QueryMemberRescueRecordResponse> callback) {
        QueryMemberRescueRecordRequest request = new QueryMemberRescueRecordRequest();
        // Only the record id is sent. The reply is parsed into QueryMemberRescueRecordResponse and
        // handed back whole.
        request.setId(id);
        LmkjHttpUtil.post(request, TIME_OUT, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if(callback!=null)   callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                try {
                    QueryMemberRescueRecordResponse response = ProjectionApplication.getGson().fromJson(json,QueryMemberRescueRecordResponse.class);
                    callback.onDataGetSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Same fallback as above: a parse or delivery exception becomes the generic
                    // service error message.
                    callback.onDataGetfailed(ProjectionApplication.getInstance().getApplicationContext().getString(R.string.Common_service_error));
                }
            }
            @Override
            public void onFailure(int errorNo,String strMsg) {
                super.onFailure(errorNo, strMsg);
                if(callback!=null) callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(callback!=null) callback.onDataGetfinished();
            }
        });
    }

    @Override
    public void CreateMemberRescueRecord(MemberRescueRecordData record, @NonNull final LoadDataCallback<CreateMemberRescueRecordResponse> callback) {
        CreateMemberRescueRecordRequest request = new CreateMemberRescueRecordRequest();
        // The whole record object is put on the request as given. Nothing here checks or fills its
        // fields.
        request.setRecord(record);
        LmkjHttpUtil.post(request, TIME_OUT, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if(callback!=null)   callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                try {
                    CreateMemberRescueRecordResponse response = ProjectionApplication.getGson().fromJson(json,CreateMemberRescueRecordResponse.class);
                    callback.onDataGetSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that cannot be parsed produces the generic error, and the caller
                    // never gets a record id.
                    callback.onDataGetfailed(ProjectionApplication.getInstance().getApplicationContext().getString(R.string.Common_service_error));
                }
            }
            @Override
            public void onFailure(int errorNo,String strMsg) {
                super.onFailure(errorNo, strMsg);
                if(callback!=null) callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(callback!=null) callback.onDataGetfinished();
            }
        });
    }

    @Override
    public void ExchangeRescueGPS(String recordId, String baiduLat, String baiduLng, String direct, @NonNull final LoadDataCallback<ExchangeRescueGPSResponse> callback) {
        ExchangeRescueGPSRequest request = new ExchangeRescueGPSRequest();
        // All four values are copied onto the request as strings with no format check, so
        // coordinates travel exactly as the caller formatted them.
        request.setRecordId(recordId);
        request.setBaiduLat(baiduLat);
        request.setBaiduLng(baiduLng);
        request.setDirect(direct);
        LmkjHttpUtil.post(request, TIME_OUT, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if(callback!=null)   callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                try {
                    ExchangeRescueGPSResponse response = ProjectionApplication.getGson().fromJson(json,ExchangeRescueGPSResponse.class);
                    callback.onDataGetSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataGetfailed(ProjectionApplication.getInstance().getApplicationContext().getString(R.string.Common_service_error));
                }
            }
            @Override
            public void onFailure(int errorNo,String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A transport failure reaches the caller only as the message string, the same as
                // in the other requests.
                if(callback!=null) callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(callback!=null) callback.onDataGetfinished();
            }
        });
    }

    @Override
    public void CreateMemberServiceRefuse(MemberServiceRefuseData data, @NonNull final LoadDataCallback<CreateMemberServiceRefuseResponse> callback) {
        CreateMemberServiceRefuseRequest request = new CreateMemberServiceRefuseRequest();
        // The refuse data is attached whole, under the request's refuse field.
        request.setRefuse(data);
        LmkjHttpUtil.post(request, TIME_OUT, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if(callback!=null)   callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                try {
                    CreateMemberServiceRefuseResponse response = ProjectionApplication.getGson().fromJson(json,CreateMemberServiceRefuseResponse.class);
                    callback.onDataGetSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataGetfailed(ProjectionApplication.getInstance().getApplicationContext().getString(R.string.Common_service_error));
                }
            }
            @Override
            public void onFailure(int errorNo,String strMsg) {
                super.onFailure(errorNo, strMsg);
                if(callback!=null) callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(callback!=null) callback.onDataGetfinished();
            }
        });
    }

    @Override
    public void UpdateMemberRescueRecord(String recordId, String updateType, List<String> reasons, List<ContentData> contents,
                                         String state, String baiduLat, String baiduLng, String direct, String happenDate,
                                         String locationVisible,String location, @NonNull final LoadDataCallback<UpdateMemberRescueRecordResponse> callback) {
        UpdateMemberRescueRecordRequest request = new UpdateMemberRescueRecordRequest();
        request.setRecordId(recordId);
        request.setUpdateType(updateType);
        // updateType must not be null, because equals is called on it. A null value throws
        // NullPointerException before anything is posted. Example: type "4" with a null state
        // sends the record id, the type, both coordinates, the location, the direction and the
        // happen date, but no state. Type "0" sends the record id, the type and the reasons. Any
        // other value, such as "5", sends only the record id and type.
        if (updateType.equals("0")) {
            // Reasons are set for type "0" even when the list is null.
            request.setReasons(reasons);
        } else if (updateType.equals("1") || updateType.equals("2")) {
            // Types "1" and "2" share this branch. A null contents list is left unset rather than
            // set to null.
            if (contents != null) {
                request.setContents(contents);
            }
        } else if (updateType.equals("3")) {
                // Type "3" sets locationVisible without any null check.
                request.setLocationVisible(locationVisible);
        } else if(updateType.equals("4")) {
            // State is optional for type "4". The five fields after it are set even when they are
            // null.
            if(state != null) {
                request.setState(state);
            }
            request.setBaiduLat(baiduLat);
            request.setBaiduLng(baiduLng);
            request.setLocation(location);
            request.setDirect(direct);
            request.setHappenDate(happenDate);
        }
        // No timeout is passed here, so the timeout is whatever this overload of LmkjHttpUtil.post
        // applies.
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if(callback!=null)   callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                try {
                    UpdateMemberRescueRecordResponse response = ProjectionApplication.getGson().fromJson(json,UpdateMemberRescueRecordResponse.class);
                    callback.onDataGetSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A malformed update reply ends in onDataGetfailed, not in success, even if
                    // the server applied the change.
                    callback.onDataGetfailed(ProjectionApplication.getInstance().getApplicationContext().getString(R.string.Common_service_error));
                }
            }
            @Override
            public void onFailure(int errorNo,String strMsg) {
                super.onFailure(errorNo, strMsg);
                if(callback!=null) callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(callback!=null) callback.onDataGetfinished();
            }
        });
    }

    @Override
    public void ListRescueProgress(String rescueId, @NonNull final LoadDataCallback<ListRescueProgressResponse> callback) {
        ListRescueProgressRequest request = new ListRescueProgressRequest();
        // Progress is fetched by rescue id alone. The parsed response is handed back whole, so any
        // list is read out by the caller.
        request.setRescueId(rescueId);
        LmkjHttpUtil.post(request, TIME_OUT, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if(callback!=null)   callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                try {
                    ListRescueProgressResponse response = ProjectionApplication.getGson().fromJson(json,ListRescueProgressResponse.class);
                    callback.onDataGetSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataGetfailed(ProjectionApplication.getInstance().getApplicationContext().getString(R.string.Common_service_error));
                }
            }
            @Override
            public void onFailure(int errorNo,String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Failure and finish are forwarded in separate hooks, so a caller that shows a
                // loading dialog in onDataGetPre can dismiss it in onDataGetfinished whatever the
                // outcome.
                if(callback!=null) callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(callback!=null) callback.onDataGetfinished();
            }
        });
    }
}
