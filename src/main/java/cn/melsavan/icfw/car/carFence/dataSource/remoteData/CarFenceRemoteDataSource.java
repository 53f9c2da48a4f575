/*
 * Sends car-fence create, delete, edit, list and single-fence queries through LmkjHttpUtil.post
 * and turns each reply into calls on a BaseDataSource.LoadDataCallback. Every public method builds
 * its own request object and passes an anonymous LmkjHttpCallBack that forwards pre-start, finish
 * and failure events straight to the caller's callback. On success the raw reply goes through the
 * same two checks: isServiceSymbleError rejects a null or HTML body, then Gson parses it into the
 * matching response type and isResponserror accepts it only when the result code is "100". Only
 * after both checks pass does the callback receive the payload. One shared instance is created
 * lazily by getInstance and holds the application context.
 */
package cn.melsavan.icfw.car.carFence.dataSource.remoteData;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.car.carFence.dataSource.CarFenceDataSource;
import cn.melsavan.icfw.domain.FenceInfo;
import cn.melsavan.icfw.domain.request.carFence.CreateFenceRequest;
import cn.melsavan.icfw.domain.request.carFence.DeleteFenceRequest;
import cn.melsavan.icfw.domain.request.carFence.EditFenceRequest;
import cn.melsavan.icfw.domain.request.carFence.QueryFenceListRequest;
import cn.melsavan.icfw.domain.request.carFence.QueryFenceRequest;
import cn.melsavan.icfw.domain.response.BaseResponse;
import cn.melsavan.icfw.domain.response.CreateFenceResponse;
import cn.melsavan.icfw.domain.response.DeleteFenceResponse;
import cn.melsavan.icfw.domain.response.EditFenceResponse;
import cn.melsavan.icfw.domain.response.FenceData;
import cn.melsavan.icfw.domain.response.QueryFenceListResponse;
import cn.melsavan.icfw.domain.response.QueryFenceResponse;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.List;

public class CarFenceRemoteDataSource implements CarFenceDataSource {
    private final int serviceError = -1;
    Context mContext;

    private CarFenceRemoteDataSource() {
        // The application context is taken rather than any caller's context, so the shared
        // instance never holds on to a screen that has gone away.
        mContext = ProjectionApplication.getInstance().getApplicationContext();
    }

    private static CarFenceRemoteDataSource INSTANCE;

    /**
     * Lazily builds the single instance on the first call and returns that same object on every
     * later call.
     */
    public static CarFenceRemoteDataSource getInstance(){
        if (INSTANCE ==null){
            INSTANCE = new CarFenceRemoteDataSource();
        }
        return INSTANCE;
    }

    @Override
    public void createFence(FenceInfo fenceInfo, @NonNull final BaseDataSource.LoadDataCallback<FenceData> callback) {
        final CreateFenceRequest request = new CreateFenceRequest();
        request.setFence(fenceInfo);
        LmkjHttpUtil.post(request,new LmkjHttpCallBack(){
            @Override
            public void onFailure(int httpCode, String errorCodes) {
                super.onFailure(httpCode, errorCodes);
                callback.onDataGetfailed(errorCodes);
            }

            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String rspInfo) {
                super.onSuccess(rspInfo);
                // Runs before Gson parsing so that a null body or an HTML page, such as a server
                // error page, never reaches fromJson as if it were JSON.
                if (isServiceSymbleError(rspInfo, callback)) {
                    return;
                }
                CreateFenceResponse response = ProjectionApplication.getGson()
                        .fromJson(rspInfo, CreateFenceResponse.class);
                if(isResponserror(response,callback)){
                    return;
                }

                // The caller gets only the fence carried inside the response, not the response
                // wrapper itself.
                callback.onDataGetSuccess(response.getFence());
            }
        });
    }

    @Override
    public void deleteFence(String fenceId, @NonNull final BaseDataSource.LoadDataCallback<DeleteFenceResponse> callback) {
        final DeleteFenceRequest request = new DeleteFenceRequest();
        request.setFenceId(fenceId);
        LmkjHttpUtil.post(request,new LmkjHttpCallBack(){
            @Override
            public void onFailure(int httpCode, String errorCodes) {
                super.onFailure(httpCode, errorCodes);
                callback.onDataGetfailed(errorCodes);
            }

            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String rspInfo) {
                super.onSuccess(rspInfo);
                if (isServiceSymbleError(rspInfo, callback)) {
                    return;
                }
                DeleteFenceResponse response = ProjectionApplication.getGson()
                        .fromJson(rspInfo, DeleteFenceResponse.class);
                if(isResponserror(response,callback)){
                    return;
                }

                // Unlike create, edit and the queries, delete hands the whole parsed response to
                // the callback, since no fence object is unwrapped here.
                callback.onDataGetSuccess(response);
            }
        });
    }

    @Override
    public void editFence(FenceInfo fenceInfo, @NonNull final BaseDataSource.LoadDataCallback<FenceData> callback) {
        final EditFenceRequest request = new EditFenceRequest();
        request.setFence(fenceInfo);
        LmkjHttpUtil.post(request,new LmkjHttpCallBack(){
            @Override
            public void onFailure(int httpCode, String errorCodes) {
                super.onFailure(httpCode, errorCodes);
                callback.onDataGetfailed(errorCodes);
            }

            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String rspInfo) {
                super.onSuccess(rspInfo);
                if (isServiceSymbleError(rspInfo, callback)) {
                    return;
                }
                EditFenceResponse response = ProjectionApplication.getGson()
                        .fromJson(rspInfo, EditFenceResponse.class);
                if(isResponserror(response,callback)){
                    return;
                }

                callback.onDataGetSuccess(response.getFence());
            }
        });
    }

    @Override
    public void getFenceList(int category, String fleetId, @NonNull final BaseDataSource.LoadDataCallback<List<FenceData>> callback) {
        final QueryFenceListRequest request = new QueryFenceListRequest();
        // The category is sent as a string, so a category of 2 goes out as "2".
        request.setCategory(String.valueOf(category));
        // Only category 1 carries the fleet id; for example category 1 with fleet "F7" sends
        // category "1" and fleetId "F7", while category 0 sends category "0" and leaves fleetId
        // unset, ignoring whatever fleetId was passed.
        if (category==1){
            request.setFleetId(fleetId);
        }

        LmkjHttpUtil.post(request,new LmkjHttpCallBack(){
            @Override
            public void onFailure(int httpCode, String errorCodes) {
                super.onFailure(httpCode, errorCodes);
                callback.onDataGetfailed(errorCodes);
            }

            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String rspInfo) {
                super.onSuccess(rspInfo);
                if (isServiceSymbleError(rspInfo, callback)) {
                    return;
                }
                QueryFenceListResponse response = ProjectionApplication.getGson()
                        .fromJson(rspInfo, QueryFenceListResponse.class);
                if(isResponserror(response,callback)){
                    return;
                }

                // The callback receives the list exactly as Gson built it from the reply.
                callback.onDataGetSuccess(response.getFences());
            }
        });
    }

    @Override
    public void getFence(String fenceId, @NonNull final BaseDataSource.LoadDataCallback<FenceData> callback) {
        final QueryFenceRequest request = new QueryFenceRequest();
        request.setFenceId(fenceId);

        LmkjHttpUtil.post(request,new LmkjHttpCallBack(){
            @Override
            public void onFailure(int httpCode, String errorCodes) {
                super.onFailure(httpCode, errorCodes);
                callback.onDataGetfailed(errorCodes);
            }

            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String rspInfo) {
                super.onSuccess(rspInfo);
                if (isServiceSymbleError(rspInfo, callback)) {
                    return;
                }
                QueryFenceResponse response = ProjectionApplication.getGson()
                        .fromJson(rspInfo, QueryFenceResponse.class);
                if(isResponserror(response,callback)){
                    return;
                }

                callback.onDataGetSuccess(response.getFence());
            }
        });
    }
    /**
     * Returns true and reports the fixed service-error message when the body is null or contains
     * an HTML doctype marker; any other string, including an empty one, passes and is left to Gson
     * and isResponserror.
     */
    boolean isServiceSymbleError(String rspInfo, BaseDataSource.LoadDataCallback callback) {
        // The null test comes first so contains is never called on a null reply; the doctype match
        // is case-sensitive, so a lowercase doctype would not be caught.
        boolean isError = (rspInfo == null) || (rspInfo.contains("<!DOCTYPE html"));
        if (isError) {
            callback.onDataGetfailed("服务错误");
        }
        return isError;
    }

    /**
     * Starts by assuming an error, so a reply counts as good only when it explicitly carries
     * result code "100"; the return value tells the onSuccess handlers whether to stop before
     * touching the response.
     */
    boolean isResponserror(BaseResponse response,BaseDataSource.LoadDataCallback callback){
        boolean  isError = true;
        // A null response, which Gson produces for an empty body, or a response with no result
        // code, leaves isError true and falls through to the generic service-error report.
        if (response==null||response.getResultCode()==null){
        }else {
            // The comparison is on the string "100", so a code of "0100" or " 100" would not count
            // as success.
            if (response.getResultCode().equals("100")){
                isError = false;
            }else {
                try {//拦截数字格式转换异常
                    callback.onDataGetfailed(response.getResultCode());
                }catch (NumberFormatException e){

                }
            }
        }
        if (isError){
            callback.onDataGetfailed("服务错误");
        }
        return isError;
    }
}
