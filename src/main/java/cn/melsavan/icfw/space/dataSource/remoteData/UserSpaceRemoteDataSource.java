/*
 * Sends each user space operation to the server as an HTTP post through LmkjHttpUtil. Each method
 * copies its arguments into a matching request object and passes it with an anonymous
 * LmkjHttpCallBack. That callback turns the reply string into the typed response with the
 * application's shared Gson. It then relays success, failure message and finish to the caller's
 * LoadDataCallback. The methods share no mutable state, so each call is independent and may be
 * made in any order.
 */
package cn.melsavan.icfw.space.dataSource.remoteData;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.domain.request.space.CreateSpaceCommentRequest;
import cn.melsavan.icfw.domain.request.space.CreateSpaceRequest;
import cn.melsavan.icfw.domain.request.space.CreateSpaceSupportRequest;
import cn.melsavan.icfw.domain.request.space.DeleteSpaceCommentRequest;
import cn.melsavan.icfw.domain.request.space.DeleteSpaceRequest;
import cn.melsavan.icfw.domain.request.space.QueryPersonalSpaceRequest;
import cn.melsavan.icfw.domain.request.space.QueryRidersSpaceRequest;
import cn.melsavan.icfw.domain.request.space.QuerySpaceMessageRequest;
import cn.melsavan.icfw.domain.request.space.QuerySpaceRequest;
import cn.melsavan.icfw.domain.response.DeleteSpaceCommentResponse;
import cn.melsavan.icfw.domain.response.DeleteSpaceResponse;
import cn.melsavan.icfw.domain.response.QueryPersonalSpaceResponse;
import cn.melsavan.icfw.domain.response.QuerySpaceMessageResponse;
import cn.melsavan.icfw.domain.response.QuerySpaceResponse;
import cn.melsavan.icfw.domain.response.space.CreateSpaceCommentResponse;
import cn.melsavan.icfw.domain.response.space.CreateSpaceResponse;
import cn.melsavan.icfw.domain.response.space.CreateSpaceSupportResponse;
import cn.melsavan.icfw.domain.response.space.QueryRidersSpaceResponse;
import cn.melsavan.icfw.space.dataSource.UserSpaceDataSource;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.List;

/**
 * Data source that sends user space requests to the server.
 */
public class UserSpaceRemoteDataSource implements UserSpaceDataSource {
    /**
     * Created lazily by getInstance. The private constructor keeps other code from making a second
     * instance.
     */
    private static UserSpaceRemoteDataSource INSTANCE = null;

    public static UserSpaceRemoteDataSource getInstance() {

        if (INSTANCE == null) {

            INSTANCE = new UserSpaceRemoteDataSource();
        }

        return INSTANCE;
    }

    private UserSpaceRemoteDataSource() {

    }

    /**
     * Instance initializers run when the singleton is first built, so
     * ProjectionApplication.getInstance() must already return the running application before the
     * first getInstance call.
     */
    Context context = ProjectionApplication.getInstance().getApplicationContext();

    /**
     * The callback is final so the anonymous LmkjHttpCallBack can capture it and use it after this
     * method has returned.
     */
    @Override
    public void createSpaceComment(String spaceId, String spaceCommentId, String content, @NonNull final LoadDataCallback<CreateSpaceCommentResponse> callback) {

        // A fresh request per call means concurrent calls never share fields.
        final CreateSpaceCommentRequest request = new CreateSpaceCommentRequest();

        request.setSpaceCommentId(spaceCommentId);
        request.setSpaceId(spaceId);
        request.setContent(content);

        // post returns before the reply arrives, so this method ends at once. The caller hears
        // back only through the three overrides below.
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

            @Override
            public void onSuccess(String responseString) {

                // Calling super first runs LmkjHttpCallBack's own handling before the caller is
                // notified.
                super.onSuccess(responseString);

                // The class literal decides which fields Gson fills. JSON keys with no matching
                // field are ignored, and fields absent from the JSON keep their defaults.
                CreateSpaceCommentResponse response = ProjectionApplication.getGson().fromJson(responseString, CreateSpaceCommentResponse.class);

                callback.onDataGetSuccess(response);
            }


            @Override
            public void onFailure(int errNo, String strMsg) {

                // Only the message is forwarded. The numeric code errNo is dropped, so callers
                // cannot tell failures apart by code.
                super.onFailure(errNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }


            @Override
            public void onFinish() {

                super.onFinish();
                // Relays the finish notice separately from success or failure. Its timing relative
                // to those is whatever LmkjHttpCallBack's onFinish provides.
                callback.onDataGetfinished();
            }

        });

    }

    @Override
    public void createSpace(String content, List<String> images, String position, String baiduLng, String baiduLat, String mobile, String address, @NonNull final LoadDataCallback<CreateSpaceResponse> callback) {

        final CreateSpaceRequest request = new CreateSpaceRequest();

        // The images list is stored on the request as passed. Setting the fields in a different
        // order changes nothing, because each setter writes its own field.
        request.setImages(images);
        request.setPosition(position);
        request.setContent(content);
        request.setBaiduLat(baiduLat);
        request.setBaiduLng(baiduLng);
        request.setMobile(mobile);
        request.setAddress(address);

        // Same relay as createSpaceComment: an empty body gives null, bad JSON throws before
        // onDataGetSuccess, and only strMsg reaches onDataGetfailed.
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

            @Override
            public void onSuccess(String responseString) {

                super.onSuccess(responseString);

                CreateSpaceResponse response = ProjectionApplication.getGson().fromJson(responseString, CreateSpaceResponse.class);

                callback.onDataGetSuccess(response);
            }


            @Override
            public void onFailure(int errNo, String strMsg) {

                super.onFailure(errNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }


            @Override
            public void onFinish() {

                super.onFinish();
                callback.onDataGetfinished();
            }

        });

    }

    @Override
    public void createSpaceSupport(String spaceId, @NonNull final LoadDataCallback<CreateSpaceSupportResponse> callback) {

        // Only spaceId goes into this request.
        final CreateSpaceSupportRequest request = new CreateSpaceSupportRequest();
        request.setSpaceId(spaceId);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

            @Override
            public void onSuccess(String responseString) {

                super.onSuccess(responseString);

                // Parsed the same way as the other methods, with CreateSpaceSupportResponse as the
                // target type.
                CreateSpaceSupportResponse response = ProjectionApplication.getGson().fromJson(responseString, CreateSpaceSupportResponse.class);

                callback.onDataGetSuccess(response);
            }


            @Override
            public void onFailure(int errNo, String strMsg) {

                super.onFailure(errNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }


            @Override
            public void onFinish() {

                super.onFinish();
                callback.onDataGetfinished();
            }

        });

    }

    @Override
    public void deleteSpaceComment(List<String> ids, @NonNull final LoadDataCallback<DeleteSpaceCommentResponse> callback) {

        final DeleteSpaceCommentRequest request = new DeleteSpaceCommentRequest();
        // The whole id list goes in one request, so one reply covers every id.
        request.setIds(ids);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

            @Override
            public void onSuccess(String responseString) {

                super.onSuccess(responseString);

                // The response type here comes from the domain.response package rather than
                // domain.response.space.
                DeleteSpaceCommentResponse response = ProjectionApplication.getGson().fromJson(responseString, DeleteSpaceCommentResponse.class);

                callback.onDataGetSuccess(response);
            }


            @Override
            public void onFailure(int errNo, String strMsg) {

                super.onFailure(errNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }


            @Override
            public void onFinish() {

                super.onFinish();
                callback.onDataGetfinished();
            }

        });

    }

    @Override
    public void deleteSpace(List<String> ids, @NonNull final LoadDataCallback<DeleteSpaceResponse> callback) {

        final DeleteSpaceRequest request = new DeleteSpaceRequest();
        // Same shape as deleteSpaceComment, but built on DeleteSpaceRequest.
        request.setIds(ids);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

            @Override
            public void onSuccess(String responseString) {

                super.onSuccess(responseString);

                DeleteSpaceResponse response = ProjectionApplication.getGson().fromJson(responseString, DeleteSpaceResponse.class);

                callback.onDataGetSuccess(response);
            }


            @Override
            public void onFailure(int errNo, String strMsg) {

                super.onFailure(errNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }


            @Override
            public void onFinish() {

                super.onFinish();
                callback.onDataGetfinished();
            }

        });

    }

    @Override
    public void queryPersonalSpace(String personalId, String beginTime, String count, @NonNull final LoadDataCallback<QueryPersonalSpaceResponse> callback) {

        final QueryPersonalSpaceRequest request = new QueryPersonalSpaceRequest();

        // Sets personalId, beginTime and count on the request. The count string is sent without
        // being parsed to a number.
        request.setPersonalId(personalId);
        request.setBeginTime(beginTime);
        request.setCount(count);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

            @Override
            public void onSuccess(String responseString) {

                super.onSuccess(responseString);

                // The reply is parsed into QueryPersonalSpaceResponse before the caller sees it.
                QueryPersonalSpaceResponse response = ProjectionApplication.getGson().fromJson(responseString, QueryPersonalSpaceResponse.class);

                callback.onDataGetSuccess(response);
            }


            @Override
            public void onFailure(int errNo, String strMsg) {

                super.onFailure(errNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }


            @Override
            public void onFinish() {

                super.onFinish();
                callback.onDataGetfinished();
            }

        });


    }

    @Override
    public void queryRidersSpace(String beginTime, String count, @NonNull final LoadDataCallback<QueryRidersSpaceResponse> callback) {

        final QueryRidersSpaceRequest request = new QueryRidersSpaceRequest();

        // Unlike queryPersonalSpace, no personal id is set, so only beginTime and count go out.
        request.setBeginTime(beginTime);
        request.setCount(count);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

            @Override
            public void onSuccess(String responseString) {

                super.onSuccess(responseString);

                // QueryRidersSpaceResponse comes from the domain.response.space package.
                QueryRidersSpaceResponse response = ProjectionApplication.getGson().fromJson(responseString, QueryRidersSpaceResponse.class);

                callback.onDataGetSuccess(response);
            }


            @Override
            public void onFailure(int errNo, String strMsg) {

                super.onFailure(errNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }


            @Override
            public void onFinish() {

                super.onFinish();
                callback.onDataGetfinished();
            }

        });
    }

    @Override
    public void querySpaceMessage(String lastTime, String beginTime, String count, @NonNull final LoadDataCallback<QuerySpaceMessageResponse> callback) {

        final QuerySpaceMessageRequest request = new QuerySpaceMessageRequest();

        // The setter order differs from the parameter order (lastTime comes last), but each value
        // still goes to its own field.
        request.setBeginTime(beginTime);
        request.setCount(count);
        request.setLastTime(lastTime);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

            @Override
            public void onSuccess(String responseString) {

                super.onSuccess(responseString);

                // Parsed into QuerySpaceMessageResponse on the same Gson instance as the other
                // methods.
                QuerySpaceMessageResponse response = ProjectionApplication.getGson().fromJson(responseString, QuerySpaceMessageResponse.class);

                callback.onDataGetSuccess(response);
            }


            @Override
            public void onFailure(int errNo, String strMsg) {

                super.onFailure(errNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }


            @Override
            public void onFinish() {

                super.onFinish();
                callback.onDataGetfinished();
            }

        });
    }

    @Override
    public void querySpace(String spaceId, @NonNull final LoadDataCallback<QuerySpaceResponse> callback) {

        final QuerySpaceRequest request = new QuerySpaceRequest();
        // A single spaceId is the only input to this query.
        request.setSpaceId(spaceId);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

            @Override
            public void onSuccess(String responseString) {

                super.onSuccess(responseString);

                QuerySpaceResponse response = ProjectionApplication.getGson().fromJson(responseString, QuerySpaceResponse.class);

                // The parsed response goes to the caller unchanged, so a null result from Gson
                // reaches onDataGetSuccess as null.
                callback.onDataGetSuccess(response);
            }


            @Override
            public void onFailure(int errNo, String strMsg) {

                super.onFailure(errNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }


            @Override
            public void onFinish() {

                super.onFinish();
                // As in every method here, the finish notice is relayed after LmkjHttpCallBack's
                // own onFinish has run.
                callback.onDataGetfinished();
            }

        });

    }
}
