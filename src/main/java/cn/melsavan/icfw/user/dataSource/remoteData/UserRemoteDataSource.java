/*
 * Sends the user, friend, fleet and profile operations of UserDataSource to the server over HTTP
 * and hands the results back through callbacks, not return values. Most methods copy their
 * arguments into a new request object. They post it with LmkjHttpUtil.post and wrap the caller's
 * BaseDataSource.LoadDataCallback in an anonymous LmkjHttpCallBack that forwards the library's
 * four hooks. On success the raw response string is parsed with the shared Gson from
 * ProjectionApplication into the method's response class; on failure only the message text is
 * passed on. One lazily created instance is shared through getInstance, and the last three
 * operations reuse a private generic post helper that does the same forwarding for any response
 * class.
 */
package cn.melsavan.icfw.user.dataSource.remoteData;

import http.LMRequest;
import cn.melsavan.icfw.domain.request.userSetting.ManageOrderRequest;
import cn.melsavan.icfw.domain.request.other.SignForPlatformRequest;
import cn.melsavan.icfw.domain.request.friends.QueryUserInfoRequest;
import cn.melsavan.icfw.domain.response.ManageOrderResponse;
import cn.melsavan.icfw.domain.response.SignForPlatformResponse;
import cn.melsavan.icfw.domain.response.QueryUserInfoResponse;
import android.content.Context;
import android.support.annotation.NonNull;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.domain.MemberProfileInfo;
import cn.melsavan.icfw.domain.request.VerifyFriendRequest;
import cn.melsavan.icfw.domain.request.fleet.CreateFleetNoticeRequest;
import cn.melsavan.icfw.domain.request.fleet.DeleteFleetNoticeRequest;
import cn.melsavan.icfw.domain.request.fleet.DismissFleetRequest;
import cn.melsavan.icfw.domain.request.fleet.ExitFleetRequest;
import cn.melsavan.icfw.domain.request.fleet.GetFleetInfoByImGroupIdRequest;
import cn.melsavan.icfw.domain.request.fleet.GetFleetInfoRequest;
import cn.melsavan.icfw.domain.request.fleet.InviteFleetMembersRequest;
import cn.melsavan.icfw.domain.request.fleet.JoinFleetApplyRequest;
import cn.melsavan.icfw.domain.request.fleet.ListFleetMembersRequest;
import cn.melsavan.icfw.domain.request.fleet.QueryFleetNoticeListRequest;
import cn.melsavan.icfw.domain.request.fleet.QueryFriendFleetInfoRequest;
import cn.melsavan.icfw.domain.request.fleet.QueryLatestFleetNoticeRequest;
import cn.melsavan.icfw.domain.request.fleet.RemoveFriendFleetRequest;
import cn.melsavan.icfw.domain.request.fleet.SetFleetMemberRemarkRequest;
import cn.melsavan.icfw.domain.request.fleet.UpdateFleetNoticeRequest;
import cn.melsavan.icfw.domain.request.fleet.UpdateFleetRequest;
import cn.melsavan.icfw.domain.request.friends.AddFriendRequest;
import cn.melsavan.icfw.domain.request.friends.CheckUserNameOrTELRequest;
import cn.melsavan.icfw.domain.request.friends.DeleteFriendEntityRequest;
import cn.melsavan.icfw.domain.request.friends.DeleteFriendRequest;
import cn.melsavan.icfw.domain.request.friends.ListMyFriendsRequest;
import cn.melsavan.icfw.domain.request.friends.QueryFriendListByUserRequest;
import cn.melsavan.icfw.domain.request.friends.QueryFriendMemberInfoRequest;
import cn.melsavan.icfw.domain.request.friends.QueryNewFriendListByUserRequest;
import cn.melsavan.icfw.domain.request.friends.QueryUserByNicknameRequest;
import cn.melsavan.icfw.domain.request.friends.SearchFriendRequest;
import cn.melsavan.icfw.domain.request.friends.SetFriendMemberInfoRequest;
import cn.melsavan.icfw.domain.request.friends.UpdateFriendNewMessageAlertRequest;
import cn.melsavan.icfw.domain.request.friends.UpdateFriendRemarkRequest;
import cn.melsavan.icfw.domain.request.userSetting.ListReceiverRequest;
import cn.melsavan.icfw.domain.request.userSetting.UpdateUserRequest;
import cn.melsavan.icfw.domain.response.AddFriendResponse;
import cn.melsavan.icfw.domain.response.CheckUserNameOrTELResponse;
import cn.melsavan.icfw.domain.response.CreateFleetNoticeResponse;
import cn.melsavan.icfw.domain.response.DeleteFleetNoticeResponse;
import cn.melsavan.icfw.domain.response.DeleteFriendEntityResponse;
import cn.melsavan.icfw.domain.response.DeleteFriendResponse;
import cn.melsavan.icfw.domain.response.DismissFleetResponse;
import cn.melsavan.icfw.domain.response.ExitFleetResponse;
import cn.melsavan.icfw.domain.response.FleetData;
import cn.melsavan.icfw.domain.response.GetFleetInfoByImGroupIdResponse;
import cn.melsavan.icfw.domain.response.GetFleetInfoResponse;
import cn.melsavan.icfw.domain.response.InviteFleetMembersResponse;
import cn.melsavan.icfw.domain.response.JoinFleetApplyResponse;
import cn.melsavan.icfw.domain.response.ListFleetMembersResponse;
import cn.melsavan.icfw.domain.response.ListMyFriendsResponse;
import cn.melsavan.icfw.domain.response.ListReceiverResponse;
import cn.melsavan.icfw.domain.response.QueryFleetNoticeListResponse;
import cn.melsavan.icfw.domain.response.QueryFriendFleetInfoResponse;
import cn.melsavan.icfw.domain.response.QueryFriendListByUserResponse;
import cn.melsavan.icfw.domain.response.QueryFriendMemberInfoResponse;
import cn.melsavan.icfw.domain.response.QueryLatestFleetNoticeResponse;
import cn.melsavan.icfw.domain.response.QueryNewFriendListByUserResponse;
import cn.melsavan.icfw.domain.response.QueryUserByNicknameResponse;
import cn.melsavan.icfw.domain.response.RemoveFriendFleetResponse;
import cn.melsavan.icfw.domain.response.SearchFriendResponse;
import cn.melsavan.icfw.domain.response.SetFleetMemberRemarkResponse;
import cn.melsavan.icfw.domain.response.SetFriendMemberInfoResponse;
import cn.melsavan.icfw.domain.response.UpdateFleetNoticeResponse;
import cn.melsavan.icfw.domain.response.UpdateFleetResponse;
import cn.melsavan.icfw.domain.response.UpdateFriendNewMessageAlertResponse;
import cn.melsavan.icfw.domain.response.UpdateFriendRemarkResponse;
import cn.melsavan.icfw.domain.response.UpdateUserInfoResponse;
import cn.melsavan.icfw.domain.response.VerifyFriendResponse;
import cn.melsavan.icfw.user.dataSource.UserDataSource;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.List;

public class UserRemoteDataSource implements UserDataSource {

    /**
     * The instance that getInstance hands out. It stays null until the first getInstance call and
     * is assigned nowhere else in this class.
     */
    private static UserRemoteDataSource INSTANCE;

    /**
     * Read from ProjectionApplication when the instance is constructed, so the application object
     * must already exist before getInstance first runs; otherwise this initializer would fail
     * inside getInstance.
     */
    Context context = ProjectionApplication.getInstance().getApplicationContext();

    /**
     * Private, so code outside this class can get an instance only through getInstance.
     * Construction does nothing beyond running the context field initializer.
     */
    private UserRemoteDataSource() {

    }

    /**
     * Lazily creates the instance on the first call and returns it. Later calls skip the null
     * check's branch and return that same object, so all callers share one data source.
     */
    public static UserRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UserRemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * Posts a ListMyFriendsRequest built with no values taken from the arguments and delivers a
     * parsed ListMyFriendsResponse to the callback. The result comes back only through the
     * callback; the method itself returns nothing.
     */
    @Override
    public void loadMyFriends(boolean forceUpdate, @NonNull final BaseDataSource.LoadDataCallback<ListMyFriendsResponse> callback) {
        ListMyFriendsRequest request = new ListMyFriendsRequest();

        // This anonymous LmkjHttpCallBack adapts the HTTP library to the caller. Each override
        // first calls super, so the base class's handling of that hook still runs, and then
        // forwards to the matching LoadDataCallback method. When each hook fires is decided by
        // LmkjHttpUtil, not here.
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                // onDataGetPre receives no data; it only tells the caller that the library has
                // reached its start hook for this request.
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Gson builds a ListMyFriendsResponse from the JSON text. For a null or empty
                // result Gson returns null, and that null is passed to onDataGetSuccess as is.
                // Malformed JSON makes Gson throw, and the exception leaves this hook instead of
                // being turned into onDataGetfailed.
                ListMyFriendsResponse response = ProjectionApplication.getGson().fromJson(result, ListMyFriendsResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Only strMsg reaches the caller. errorNo is given to super.onFailure but not
                // forwarded, so callers of this class cannot tell failures apart by their numeric
                // code.
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Forwarded from the library's finish hook with no data. Callers can use it as the
                // single end signal for the request, separate from whichever result callback they
                // received.
                callback.onDataGetfinished();
            }
        });


    }

    @Override
    public void loadFriendistByUser(boolean forceUpdate, @NonNull final BaseDataSource.LoadDataCallback<QueryFriendListByUserResponse> callback) {

        QueryFriendListByUserRequest request = new QueryFriendListByUserRequest();

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The class literal picks the response type. Changing the response class here also
                // changes the type the callback's generic parameter must carry, or the call to
                // onDataGetSuccess will not compile.
                QueryFriendListByUserResponse response = ProjectionApplication.getGson().fromJson(result, QueryFriendListByUserResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * Copies friendid and type into a QueryFriendMemberInfoRequest before posting. No check or
     * conversion happens here, so a null or empty argument goes to the setter exactly as given.
     */
    @Override
    public void loadFriendMemberInfo(String friendid, String type, boolean forceUpdate, @NonNull final BaseDataSource.LoadDataCallback<QueryFriendMemberInfoResponse> callback) {

        QueryFriendMemberInfoRequest request = new QueryFriendMemberInfoRequest();

        // The request must be fully filled before LmkjHttpUtil.post is called, since that call is
        // the point where the object is handed to the HTTP layer.
        request.setFriendId(friendid);
        request.setType(type);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                QueryFriendMemberInfoResponse response = ProjectionApplication.getGson().fromJson(result, QueryFriendMemberInfoResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * Posts a DeleteFriendRequest carrying friendId and returns the parsed DeleteFriendResponse
     * through the callback. Nothing local is changed here, so any refresh of cached friend lists
     * has to happen in the caller's success handling.
     */
    @Override
    public void deleteFriend(String friendId, @NonNull final BaseDataSource.LoadDataCallback<DeleteFriendResponse> callback) {

        DeleteFriendRequest request = new DeleteFriendRequest();

        request.setFriendId(friendId);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                DeleteFriendResponse response = ProjectionApplication.getGson().fromJson(result, DeleteFriendResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * The argument is named memberId but is stored through setFriendId. The caller's member id
     * therefore travels in the request's friend id field, and the parsed AddFriendResponse comes
     * back through the callback.
     */
    @Override
    public void addFriend(String memberId, @NonNull final BaseDataSource.LoadDataCallback<AddFriendResponse> callback) {

        AddFriendRequest request = new AddFriendRequest();
        request.setFriendId(memberId);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The parsing rules are the same as in the other methods: a null or empty body
                // yields a null response passed on to the callback, and JSON that does not parse
                // throws out of onSuccess.
                AddFriendResponse response = ProjectionApplication.getGson().fromJson(result, AddFriendResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * Same shape as deleteFriend, but it uses DeleteFriendEntityRequest and
     * DeleteFriendEntityResponse. Here too, memberId is written through setFriendId.
     */
    @Override
    public void deleteFriendEntity(String memberId, @NonNull final BaseDataSource.LoadDataCallback<DeleteFriendEntityResponse> callback) {
        DeleteFriendEntityRequest request = new DeleteFriendEntityRequest();
        request.setFriendId(memberId);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                DeleteFriendEntityResponse response = ProjectionApplication.getGson().fromJson(result, DeleteFriendEntityResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * The single query string is sent as the request's account field without any client-side check
     * of its form. Working out what kind of identifier it is, and whether it exists, is left to
     * the server's CheckUserNameOrTELResponse.
     */
    @Override
    public void checkUserNameOrTel(String query, @NonNull final BaseDataSource.LoadDataCallback<CheckUserNameOrTELResponse> callback) {

        CheckUserNameOrTELRequest request = new CheckUserNameOrTELRequest();

        // setAccount is the only field set from the arguments, so an empty query is posted rather
        // than being rejected locally.
        request.setAccount(query);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                CheckUserNameOrTELResponse response = ProjectionApplication.getGson().fromJson(result, CheckUserNameOrTELResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });

    }

    /**
     * Takes only the callback. The QueryNewFriendListByUserRequest is posted exactly as its
     * constructor leaves it, and the parsed QueryNewFriendListByUserResponse is delivered on
     * success.
     */
    @Override
    public void loadNewFriendListByUser(@NonNull final BaseDataSource.LoadDataCallback<QueryNewFriendListByUserResponse> callback) {

        QueryNewFriendListByUserRequest request = new QueryNewFriendListByUserRequest();
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                QueryNewFriendListByUserResponse response = ProjectionApplication.getGson().fromJson(result, QueryNewFriendListByUserResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * Posts a QueryUserByNicknameRequest whose nickname field holds the argument unchanged.
     * Trimming or handling of an empty string is not done on this side.
     */
    @Override
    public void queryUserByNickname(String nickname, @NonNull final BaseDataSource.LoadDataCallback<QueryUserByNicknameResponse> callback) {
        QueryUserByNicknameRequest request = new QueryUserByNicknameRequest();

        request.setUserNickname(nickname);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                QueryUserByNicknameResponse response = ProjectionApplication.getGson().fromJson(result, QueryUserByNicknameResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * Unlike most methods here, the caller builds and fills the SearchFriendRequest itself. This
     * method only posts it and parses SearchFriendResponse, so changing which search fields are
     * sent means changing the caller, not this code.
     */
    @Override
    public void searchFriend(SearchFriendRequest request, @NonNull final BaseDataSource.LoadDataCallback<SearchFriendResponse> callback) {

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                SearchFriendResponse response = ProjectionApplication.getGson().fromJson(result, SearchFriendResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * Attaches the whole MemberProfileInfo object to the request through setMebmerProfileInfo
     * instead of copying single fields. Whatever fields the caller filled in that object are what
     * the request carries.
     */
    @Override
    public void setFriendMemberInfo(MemberProfileInfo memberProfileInfo, @NonNull final BaseDataSource.LoadDataCallback<SetFriendMemberInfoResponse> callback) {

        SetFriendMemberInfoRequest request = new SetFriendMemberInfoRequest();

        request.setMebmerProfileInfo(memberProfileInfo);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                SetFriendMemberInfoResponse response = ProjectionApplication.getGson().fromJson(result, SetFriendMemberInfoResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * messageAlert is a String rather than a boolean, so the caller must supply the exact value
     * the server expects. It is copied unchanged together with friendId.
     */
    @Override
    public void updateFriendNewMessageAlert(String messageAlert, String friendId, @NonNull final BaseDataSource.LoadDataCallback<UpdateFriendNewMessageAlertResponse> callback) {

        UpdateFriendNewMessageAlertRequest request = new UpdateFriendNewMessageAlertRequest();

        // Both setters run before the post. Their relative order does not matter, because the
        // request is sent only after both fields are set.
        request.setMessageAlert(messageAlert);
        request.setFriendId(friendId);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                UpdateFriendNewMessageAlertResponse response = ProjectionApplication.getGson().fromJson(result, UpdateFriendNewMessageAlertResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * Copies remark and friendId into an UpdateFriendRemarkRequest and posts it. An empty remark
     * is sent as given, and no local copy of the remark is updated here.
     */
    @Override
    public void updateFriendRemark(String remark, String friendId, @NonNull final BaseDataSource.LoadDataCallback<UpdateFriendRemarkResponse> callback) {

        UpdateFriendRemarkRequest request = new UpdateFriendRemarkRequest();

        request.setRemark(remark);
        request.setFriendId(friendId);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                UpdateFriendRemarkResponse response = ProjectionApplication.getGson().fromJson(result, UpdateFriendRemarkResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * The first argument is written with setFleetId and the second with setFriendId, so callers
     * must pass the values in that positional order. The parsed DismissFleetResponse is delivered
     * on success.
     */
    @Override
    public void dismissFleet(String friendId, String userid, @NonNull final BaseDataSource.LoadDataCallback<DismissFleetResponse> callback) {

        DismissFleetRequest request = new DismissFleetRequest();
        request.setFleetId(friendId);
        request.setFriendId(userid);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                DismissFleetResponse response = ProjectionApplication.getGson().fromJson(result, DismissFleetResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * Posts an ExitFleetRequest keyed by fleetId and hands the parsed ExitFleetResponse to the
     * callback. The failure and finish forwarding is the same as in the other methods.
     */
    @Override
    public void exitFleet(String fleetId, String friendId, @NonNull final BaseDataSource.LoadDataCallback<ExitFleetResponse> callback) {

        ExitFleetRequest request = new ExitFleetRequest();
        request.setFleetId(fleetId);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ExitFleetResponse response = ProjectionApplication.getGson().fromJson(result, ExitFleetResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * Fetches fleet info keyed by imgroupId, which is passed through setImGroupID, instead of by
     * fleet id as in getFleetInfo. The reply type is GetFleetInfoByImGroupIdResponse, separate
     * from GetFleetInfoResponse.
     */
    @Override
    public void getFleetInfoByImGroupId(String imgroupId, @NonNull final BaseDataSource.LoadDataCallback<GetFleetInfoByImGroupIdResponse> callback) {

        GetFleetInfoByImGroupIdRequest request = new GetFleetInfoByImGroupIdRequest();

        request.setImGroupID(imgroupId);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                GetFleetInfoByImGroupIdResponse response = ProjectionApplication.getGson().fromJson(result, GetFleetInfoByImGroupIdResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * Looks up a fleet by fleetId alone and delivers a GetFleetInfoResponse. It mirrors
     * getFleetInfoByImGroupId except for the key and the classes used.
     */
    @Override
    public void getFleetInfo(String fleetId, @NonNull final BaseDataSource.LoadDataCallback<GetFleetInfoResponse> callback) {

        GetFleetInfoRequest request = new GetFleetInfoRequest();
        request.setFleetId(fleetId);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                GetFleetInfoResponse response = ProjectionApplication.getGson().fromJson(result, GetFleetInfoResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * Sends both fleetId and the FleetData object in one UpdateFleetRequest. Which fields of
     * FleetData the server applies is decided by the request's serialization, not by this method.
     */
    @Override
    public void updateFleetInfo(String fleetId, FleetData fleetData, @NonNull final BaseDataSource.LoadDataCallback<UpdateFleetResponse> callback) {

        UpdateFleetRequest request = new UpdateFleetRequest();

        request.setFleetId(fleetId);
        request.setFleetData(fleetData);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                UpdateFleetResponse response = ProjectionApplication.getGson().fromJson(result, UpdateFleetResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * Builds a JoinFleetApplyRequest from three values: memberId, fleetId, and the free-text msg,
     * which goes into applyInfo. The JoinFleetApplyResponse only reports the server's answer to
     * posting the application.
     */
    @Override
    public void joinFleet(String memberId, String fleetId, String msg, @NonNull final BaseDataSource.LoadDataCallback<JoinFleetApplyResponse> callback) {

        JoinFleetApplyRequest request = new JoinFleetApplyRequest();

        request.setMemberId(memberId);
        request.setFleetId(fleetId);
        request.setApplyInfo(msg);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                JoinFleetApplyResponse response = ProjectionApplication.getGson().fromJson(result, JoinFleetApplyResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * Posts a ListFleetMembersRequest for fleetId and delivers the parsed
     * ListFleetMembersResponse. Any paging or filtering would have to live in the request class,
     * since only the fleet id is set here.
     */
    @Override
    public void loadFleetMemberList(String fleetId, @NonNull final BaseDataSource.LoadDataCallback<ListFleetMembersResponse> callback) {

        ListFleetMembersRequest request = new ListFleetMembersRequest();

        request.setFleetId(fleetId);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                ListFleetMembersResponse response = ProjectionApplication.getGson().fromJson(result, ListFleetMembersResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * memberId is stored through setFriendId, the same field name that addFriend and
     * removeFriendInFleet use for a member's id. It is sent together with fleetId.
     */
    @Override
    public void queryFriendFleetInfo(String fleetId, String memberId, @NonNull final BaseDataSource.LoadDataCallback<QueryFriendFleetInfoResponse> callback) {


        QueryFriendFleetInfoRequest request = new QueryFriendFleetInfoRequest();

        request.setFleetId(fleetId);
        request.setFriendId(memberId);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                QueryFriendFleetInfoResponse response = ProjectionApplication.getGson().fromJson(result, QueryFriendFleetInfoResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * Requests the latest notice of one fleet by fleetId. On success the callback gets a
     * QueryLatestFleetNoticeResponse, which may be null if the body is empty.
     */
    @Override
    public void getLatestFleetNotice(String fleetId, @NonNull final BaseDataSource.LoadDataCallback<QueryLatestFleetNoticeResponse> callback) {

        QueryLatestFleetNoticeRequest request = new QueryLatestFleetNoticeRequest();

        request.setFleetId(fleetId);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                QueryLatestFleetNoticeResponse response = ProjectionApplication.getGson().fromJson(result, QueryLatestFleetNoticeResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * Sends fleetId and the member's id, stored through setFriendId, in a
     * RemoveFriendFleetRequest. The argument order is fleet first, member second, matching
     * queryFriendFleetInfo.
     */
    @Override
    public void removeFriendInFleet(String fleetId, String memberId, @NonNull final BaseDataSource.LoadDataCallback<RemoveFriendFleetResponse> callback) {

        RemoveFriendFleetRequest request = new RemoveFriendFleetRequest();

        request.setFleetId(fleetId);
        request.setFriendId(memberId);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                RemoveFriendFleetResponse response = ProjectionApplication.getGson().fromJson(result, RemoveFriendFleetResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * Sets the list of strings as memberCarPairs without inspecting or formatting the entries.
     * Each string must already be in whatever form the server expects, and an empty list is posted
     * as is instead of being skipped.
     */
    @Override
    public void inviteFleetMembers(String fleetId, List<String> list, @NonNull final BaseDataSource.LoadDataCallback<InviteFleetMembersResponse> callback) {

        InviteFleetMembersRequest request = new InviteFleetMembersRequest();

        request.setFleetId(fleetId);
        request.setMemberCarPairs(list);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                InviteFleetMembersResponse response = ProjectionApplication.getGson().fromJson(result, InviteFleetMembersResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * Passes time as a String together with fleetId. No parsing, default or null substitution
     * happens here, so the format the caller uses is what the server receives.
     */
    @Override
    public void loadFleetNoticeList(String fleetId, String time, @NonNull final BaseDataSource.LoadDataCallback<QueryFleetNoticeListResponse> callback) {

        QueryFleetNoticeListRequest request = new QueryFleetNoticeListRequest();

        request.setFleetId(fleetId);
        request.setTime(time);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                QueryFleetNoticeListResponse response = ProjectionApplication.getGson().fromJson(result, QueryFleetNoticeListResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * Identifies the notice to delete with fleetId and contentMessageId. Note that the setter here
     * is setContentMessageId, while editFleetNotice uses setMessageContentId.
     */
    @Override
    public void deleteFleetNotice(String fleetId, String contentMessageId, @NonNull final BaseDataSource.LoadDataCallback<DeleteFleetNoticeResponse> callback) {


        DeleteFleetNoticeRequest request = new DeleteFleetNoticeRequest();

        request.setFleetId(fleetId);
        request.setContentMessageId(contentMessageId);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                DeleteFleetNoticeResponse response = ProjectionApplication.getGson().fromJson(result, DeleteFleetNoticeResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * Fills UpdateFleetNoticeRequest with four values: fleetId, the notice id through
     * setMessageContentId, and the new title and content. All four are set before the single post
     * call.
     */
    @Override
    public void editFleetNotice(String fleetId, String messageContentId, String title, String content, @NonNull final BaseDataSource.LoadDataCallback<UpdateFleetNoticeResponse> callback) {

        UpdateFleetNoticeRequest request = new UpdateFleetNoticeRequest();

        request.setFleetId(fleetId);
        request.setMessageContentId(messageContentId);
        request.setTitle(title);
        request.setContent(content);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                UpdateFleetNoticeResponse response = ProjectionApplication.getGson().fromJson(result, UpdateFleetNoticeResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * Unlike editFleetNotice, no notice id is set; only fleetId, title and content are sent. Any
     * id of the new notice would come back inside CreateFleetNoticeResponse.
     */
    @Override
    public void createFleetNotice(String fleetId, String title, String content, @NonNull final BaseDataSource.LoadDataCallback<CreateFleetNoticeResponse> callback) {

        CreateFleetNoticeRequest request = new CreateFleetNoticeRequest();

        request.setFleetId(fleetId);
        request.setTitle(title);
        request.setContent(content);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                CreateFleetNoticeResponse response = ProjectionApplication.getGson().fromJson(result, CreateFleetNoticeResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * Posts a ListReceiverRequest with no fields taken from arguments and parses
     * ListReceiverResponse. The hooks are declared in a different order here, with onSuccess last,
     * but overrides are bound by name, so declaration order has no effect on when they run.
     */
    @Override
    public void getShippingAddress(@NonNull final BaseDataSource.LoadDataCallback<ListReceiverResponse> callback) {

        ListReceiverRequest request = new ListReceiverRequest();

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Same Gson rule as elsewhere: a null or empty body gives a null
                // ListReceiverResponse passed to onDataGetSuccess.
                ListReceiverResponse response = ProjectionApplication.getGson().fromJson(result, ListReceiverResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * Like searchFriend, it takes a request that the caller has already built, so this method adds
     * no fields of its own. Note the response class is named UpdateUserInfoResponse, while the
     * request is UpdateUserRequest.
     */
    @Override
    public void updateUserInfo(UpdateUserRequest request, @NonNull final BaseDataSource.LoadDataCallback<UpdateUserInfoResponse> callback) {

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                UpdateUserInfoResponse response = ProjectionApplication.getGson().fromJson(result, UpdateUserInfoResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * Sends friendId and the verification text, stored as applyInfo, in a VerifyFriendRequest.
     * This is the same field name joinFleet uses for its application message.
     */
    @Override
    public void verifyFriend(String friendId, String verifyMsg, @NonNull final BaseDataSource.LoadDataCallback<VerifyFriendResponse> callback) {

        VerifyFriendRequest request = new VerifyFriendRequest();
        request.setFriendId(friendId);
        request.setApplyInfo(verifyMsg);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                VerifyFriendResponse response = ProjectionApplication.getGson().fromJson(result, VerifyFriendResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * Sets friendId, fleetId and remark on the request before posting. It is the only method in
     * this class whose success path catches parse errors and reports them as a failure.
     */
    @Override
    public void setFleetMemberRemark(String fleetId, String friendId, String remark, @NonNull final BaseDataSource.LoadDataCallback<SetFleetMemberRemarkResponse> callback) {

        SetFleetMemberRemarkRequest request = new SetFleetMemberRemarkRequest();
        request.setFriendId(friendId);
        request.setFleetId(fleetId);
        request.setRemark(remark);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Parsing and the success callback share one try block. An exception thrown by
                // Gson, or by the caller's onDataGetSuccess itself, is caught and reported through
                // onDataGetfailed.
                try {
                    SetFleetMemberRemarkResponse response = ProjectionApplication.getGson().fromJson(result, SetFleetMemberRemarkResponse.class);
                    callback.onDataGetSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a caught exception the caller receives the app's generic service-error
                    // string resource instead of the exception text. It is read through
                    // ProjectionApplication's application context rather than the context field.
                    callback.onDataGetfailed(ProjectionApplication.getInstance().getApplicationContext().getString(R.string.Common_service_error));
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * Delegates to the generic post helper with a fresh QueryUserInfoRequest and
     * QueryUserInfoResponse.class. The hooks are forwarded the same way as in the hand-written
     * methods above.
     */
    @Override
    public void loadUserInfo(boolean refresh, @NonNull final BaseDataSource.LoadDataCallback<QueryUserInfoResponse> callback) {
        // Because post infers T from QueryUserInfoResponse.class, the compiler checks that the
        // callback's type parameter matches the class being parsed.
        post(new QueryUserInfoRequest(), QueryUserInfoResponse.class, callback);
    }

    /**
     * Sets memberPosition on a SignForPlatformRequest and passes it to the helper, which parses
     * SignForPlatformResponse. memberPosition is passed through without any check.
     */
    @Override
    public void signForPlatform(String memberPosition, @NonNull final BaseDataSource.LoadDataCallback<SignForPlatformResponse> callback) {
        SignForPlatformRequest request = new SignForPlatformRequest();
        request.setMemberPosition(memberPosition);
        post(request, SignForPlatformResponse.class, callback);
    }

    /**
     * Posts a fresh ManageOrderRequest through the helper and parses ManageOrderResponse. The only
     * argument is the callback.
     */
    @Override
    public void loadManageOrder(@NonNull final BaseDataSource.LoadDataCallback<ManageOrderResponse> callback) {
        post(new ManageOrderRequest(), ManageOrderResponse.class, callback);
    }

    /**
     * 发送请求, 应答按 clazz 解析后交给 callback (与上面各方法相同的回调顺序)
     */
    private <T> void post(LMRequest request, final Class<T> clazz, @NonNull final BaseDataSource.LoadDataCallback<T> callback) {
        // The helper accepts any LMRequest, so the request classes routed through it must be
        // LMRequest types. The hand-written methods above pass their requests to LmkjHttpUtil.post
        // in the same way.
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // clazz supplies the runtime type Gson needs, because T is erased at runtime, and
                // fromJson returns it already typed as T with no cast. For example,
                // loadManageOrder passes ManageOrderResponse.class, so its callback receives a
                // ManageOrderResponse. Here, unlike setFleetMemberRemark, a parse exception is not
                // caught.
                callback.onDataGetSuccess(ProjectionApplication.getGson().fromJson(result, clazz));
            }
        });
    }
}
