/*
 * Carries out the ECommerceDataSource operations over HTTP by posting request objects with
 * LmkjHttpUtil.post and turning the replies into typed response objects. Every method walks the
 * same path: build a request from its arguments (createOrder takes one ready-made), post it with a
 * new anonymous LmkjHttpCallBack, and relay that callback's success, failure and finish events to
 * the caller's LoadDataCallback. Replies are parsed with the Gson supplied by
 * ProjectionApplication. Callers use the single instance from getInstance; apart from that
 * instance and the context field the class holds no state, so nothing from one call carries over
 * to the next.
 */
package cn.melsavan.icfw.eCommerce.dataSource.remoteData;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.domain.CartItem;
import cn.melsavan.icfw.domain.request.eCommerce.CreateCouponCodeRequest;
import cn.melsavan.icfw.domain.request.eCommerce.CreateOrderRequest;
import cn.melsavan.icfw.domain.request.eCommerce.FillInOrderRequest;
import cn.melsavan.icfw.domain.request.eCommerce.ListCarBillRequest;
import cn.melsavan.icfw.domain.request.eCommerce.ListCouponRequest;
import cn.melsavan.icfw.domain.request.eCommerce.ListFinancialPlanRequest;
import cn.melsavan.icfw.domain.request.eCommerce.ListPromotionRequest;
import cn.melsavan.icfw.domain.request.eCommerce.QueryCouponRequest;
import cn.melsavan.icfw.domain.request.eCommerce.QueryFriendShopListRequest;
import cn.melsavan.icfw.domain.request.eCommerce.QueryProductCompareRequest;
import cn.melsavan.icfw.domain.request.eCommerce.QueryProductRequest;
import cn.melsavan.icfw.domain.request.eCommerce.QueryProductSeriesRequest;
import cn.melsavan.icfw.domain.request.eCommerce.QueryPromotionRequest;
import cn.melsavan.icfw.domain.request.eCommerce.QueryShowRoomRequest;
import cn.melsavan.icfw.domain.response.CreateCouponCodeResponse;
import cn.melsavan.icfw.domain.response.CreateOrderResponse;
import cn.melsavan.icfw.domain.response.FillInOrderResponse;
import cn.melsavan.icfw.domain.response.ListCarBillResponse;
import cn.melsavan.icfw.domain.response.ListCouponResponse;
import cn.melsavan.icfw.domain.response.ListPromotionResponse;
import cn.melsavan.icfw.domain.response.QueryCouponResponse;
import cn.melsavan.icfw.domain.response.QueryFriendShopListResponse;
import cn.melsavan.icfw.domain.response.QueryPromotionResponse;
import cn.melsavan.icfw.domain.response.showroom.ListFinancialPlanResponse;
import cn.melsavan.icfw.domain.response.showroom.QueryProductCompareResponse;
import cn.melsavan.icfw.domain.response.showroom.QueryProductResponse;
import cn.melsavan.icfw.domain.response.showroom.QueryProductSeriesResponse;
import cn.melsavan.icfw.domain.response.showroom.QueryShowRoomResponse;
import cn.melsavan.icfw.domain.response.showroom.SeriesData;
import cn.melsavan.icfw.eCommerce.dataSource.ECommerceDataSource;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.List;

public class ECommerceRemoteDataSource implements ECommerceDataSource {

    /**
     * The only instance handed out; it stays null until the first getInstance call fills it, and
     * nothing here clears it.
     */
    private static ECommerceRemoteDataSource INSTANCE;
    /**
     * Read from ProjectionApplication when the instance is constructed, so
     * ProjectionApplication.getInstance() must already return a non-null object before this
     * class's getInstance is first called, or this field initializer throws a
     * NullPointerException.
     */
    Context context = ProjectionApplication.getInstance().getApplicationContext();

    /**
     * Private so the class can only be instantiated through getInstance.
     */
    private ECommerceRemoteDataSource() { }

    /**
     * Builds the instance on the first call and returns that same object afterwards, so every
     * caller shares one data source and one context reference.
     */
    public static ECommerceRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ECommerceRemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * Wraps couponId in a new CreateCouponCodeRequest and posts it. The method returns nothing, so
     * its result reaches the caller only through callback; callback is final because the anonymous
     * LmkjHttpCallBack below captures it.
     */
    @Override
    public void createCouponCode(String couponId, @NonNull final LoadDataCallback<CreateCouponCodeResponse> callback) {
        // A new request object per call, so concurrent calls never share request state.
        CreateCouponCodeRequest mCreateCouponCodeRequest = new CreateCouponCodeRequest();
        mCreateCouponCodeRequest.setCouponId(couponId);
        LmkjHttpUtil.post(mCreateCouponCodeRequest, new LmkjHttpCallBack() {
            // Only defers to the base class; no start event is forwarded to LoadDataCallback, so a
            // caller that shows progress has to start it before calling.
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // Gson maps reply fields onto CreateCouponCodeResponse by name, skipping unknown
                // fields and leaving absent ones at their defaults. A null reply string gives a
                // null response, which is still passed to onDataGetSuccess; a malformed one makes
                // fromJson throw JsonSyntaxException, so onDataGetSuccess is not reached for it.
                CreateCouponCodeResponse mCreateCouponCodeResponse = ProjectionApplication.getGson().fromJson(t, CreateCouponCodeResponse.class);
                callback.onDataGetSuccess(mCreateCouponCodeResponse);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Only strMsg goes on; errorNo is dropped, so the caller cannot tell failures
                // apart by code.
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Relayed only after super.onFinish() returns, so the base class's finish handling
                // is done by the time the caller's onDataGetfinished runs.
                callback.onDataGetfinished();
            }
        });
    }

    /**
     * Posts the caller's own CreateOrderRequest instead of building one, so the caller must fill
     * it completely; no field is set or checked here and the object is handed to LmkjHttpUtil.post
     * unchanged.
     */
    @Override
    public void createOrder(CreateOrderRequest request, @NonNull final LoadDataCallback<CreateOrderResponse> callback) {
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                CreateOrderResponse mCreateOrderResponse = ProjectionApplication.getGson().fromJson(t, CreateOrderResponse.class);
                // onDataGetSuccess fires for any reply the HTTP layer reports as a success; any
                // result code carried inside the parsed CreateOrderResponse is left for the caller
                // to inspect, as nothing here reads it.
                callback.onDataGetSuccess(mCreateOrderResponse);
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
     * Bundles the order type with the cart items into a FillInOrderRequest; cartItems is set as
     * given, with no null, empty or duplicate checks here, so those cases are posted just as the
     * caller built them.
     */
    @Override
    public void fillInOrder(String orderType, List<CartItem> cartItems, @NonNull final LoadDataCallback<FillInOrderResponse> callback) {
        FillInOrderRequest mFillInOrderRequest = new FillInOrderRequest();
        mFillInOrderRequest.setOrderType(orderType);
        mFillInOrderRequest.setCartItems(cartItems);
        LmkjHttpUtil.post(mFillInOrderRequest, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                FillInOrderResponse mFillInOrderResponse = ProjectionApplication.getGson().fromJson(t, FillInOrderResponse.class);
                callback.onDataGetSuccess(mFillInOrderResponse);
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
     * Copies the car id, type and both time bounds onto a ListCarBillRequest as plain strings. No
     * parsing or ordering check is made, so the caller must supply beginTime and endTime in the
     * format the server expects and keep them in order.
     */
    @Override
    public void loadCarBillList(String carId, String type, String beginTime, String endTime, @NonNull final LoadDataCallback<ListCarBillResponse> callback) {
        ListCarBillRequest mListCarBillRequest = new ListCarBillRequest();
        mListCarBillRequest.setCarId(carId);
        mListCarBillRequest.setType(type);
        mListCarBillRequest.setBeginTime(beginTime);
        mListCarBillRequest.setEndTime(endTime);
        LmkjHttpUtil.post(mListCarBillRequest, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // A fresh response is built from each reply string and nothing from an earlier
                // call is merged in, so any paging or accumulation of bills is up to the caller.
                ListCarBillResponse mListCarBillResponse = ProjectionApplication.getGson().fromJson(t, ListCarBillResponse.class);
                callback.onDataGetSuccess(mListCarBillResponse);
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
     * Sends only the type filter; the coupon list that comes back is passed on exactly as parsed,
     * with no local filtering.
     */
    @Override
    public void loadCouponList(String type, @NonNull final LoadDataCallback<ListCouponResponse> callback) {
        ListCouponRequest mListCouponRequest = new ListCouponRequest();
        mListCouponRequest.setType(type);
        LmkjHttpUtil.post(mListCouponRequest, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ListCouponResponse mListCouponResponse = ProjectionApplication.getGson().fromJson(t, ListCouponResponse.class);
                callback.onDataGetSuccess(mListCouponResponse);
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
     * Takes no input and posts a ListFinancialPlanRequest with nothing set on it, so repeated
     * calls send identical requests.
     */
    @Override
    public void loadFinancialPlanList(@NonNull final LoadDataCallback<ListFinancialPlanResponse> callback) {
        ListFinancialPlanRequest mListFinancialPlanRequest = new ListFinancialPlanRequest();
        LmkjHttpUtil.post(mListFinancialPlanRequest, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ListFinancialPlanResponse mListFinancialPlanResponse = ProjectionApplication.getGson().fromJson(t, ListFinancialPlanResponse.class);
                callback.onDataGetSuccess(mListFinancialPlanResponse);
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
     * Same shape as loadCouponList: the type string is the only thing set on the
     * ListPromotionRequest.
     */
    @Override
    public void loadPromotionList(String type, @NonNull final LoadDataCallback<ListPromotionResponse> callback) {
        ListPromotionRequest mListPromotionRequest = new ListPromotionRequest();
        mListPromotionRequest.setType(type);
        LmkjHttpUtil.post(mListPromotionRequest, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ListPromotionResponse mListPromotionResponse = ProjectionApplication.getGson().fromJson(t, ListPromotionResponse.class);
                callback.onDataGetSuccess(mListPromotionResponse);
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
     * Looks up a coupon by id with a QueryCouponRequest, while createCouponCode sends the same
     * kind of id in a CreateCouponCodeRequest; the two are separate calls and neither triggers the
     * other.
     */
    @Override
    public void getCouponInfo(String couponId, @NonNull final LoadDataCallback<QueryCouponResponse> callback) {
        QueryCouponRequest mQueryCouponRequest = new QueryCouponRequest();
        mQueryCouponRequest.setCouponId(couponId);
        LmkjHttpUtil.post(mQueryCouponRequest, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                QueryCouponResponse mQueryCouponResponse = ProjectionApplication.getGson().fromJson(t, QueryCouponResponse.class);
                callback.onDataGetSuccess(mQueryCouponResponse);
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
     * conent is the only input and goes to setConent unchanged; a null value is not replaced here.
     */
    @Override
    public void loadFriendShopList(String conent, @NonNull final LoadDataCallback<QueryFriendShopListResponse> callback) {
        QueryFriendShopListRequest mQueryFriendShopListRequest = new QueryFriendShopListRequest();
        mQueryFriendShopListRequest.setConent(conent);
        LmkjHttpUtil.post(mQueryFriendShopListRequest, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // getGson() is called on every reply rather than kept in a field, so replies are
                // parsed with whatever Gson the application supplies at that moment.
                QueryFriendShopListResponse mQueryFriendShopListResponse = ProjectionApplication.getGson().fromJson(t, QueryFriendShopListResponse.class);
                callback.onDataGetSuccess(mQueryFriendShopListResponse);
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
     * The id list is set on the request as is. Nothing here checks its size, so a one-element,
     * empty or null list is posted just the same and the server decides what that comparison
     * returns.
     */
    @Override
    public void productCompare(List<String> productIds, @NonNull final LoadDataCallback<QueryProductCompareResponse> callback) {
        QueryProductCompareRequest mQueryProductCompareRequest = new QueryProductCompareRequest();
        mQueryProductCompareRequest.setProductIds(productIds);
        LmkjHttpUtil.post(mQueryProductCompareRequest, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // Parsed into QueryProductCompareResponse, a type from the showroom response
                // package, like the product and series replies below.
                QueryProductCompareResponse mQueryProductCompareResponse = ProjectionApplication.getGson().fromJson(t, QueryProductCompareResponse.class);
                callback.onDataGetSuccess(mQueryProductCompareResponse);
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
     * Fetches by productId, which goes into QueryProductRequest with no trimming or checks.
     */
    @Override
    public void getProductInfo(String productId, @NonNull final LoadDataCallback<QueryProductResponse> callback) {
        QueryProductRequest mQueryProductRequest = new QueryProductRequest();
        mQueryProductRequest.setProductId(productId);
        LmkjHttpUtil.post(mQueryProductRequest, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                QueryProductResponse mQueryProductResponse = ProjectionApplication.getGson().fromJson(t, QueryProductResponse.class);
                callback.onDataGetSuccess(mQueryProductResponse);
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
     * Sends the whole SeriesData object, not just an id. The parameter is named series here and
     * productSeries in the interface, which Java allows because parameter names are not part of a
     * method's signature.
     */
    @Override
    public void getProductSeriesInfo(SeriesData series, @NonNull final LoadDataCallback<QueryProductSeriesResponse> callback) {
        QueryProductSeriesRequest mQueryProductSeriesRequest = new QueryProductSeriesRequest();
        mQueryProductSeriesRequest.setProductSeries(series);
        LmkjHttpUtil.post(mQueryProductSeriesRequest, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                QueryProductSeriesResponse mQueryProductSeriesResponse = ProjectionApplication.getGson().fromJson(t, QueryProductSeriesResponse.class);
                callback.onDataGetSuccess(mQueryProductSeriesResponse);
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
     * Looks up by id, where loadPromotionList filters by type; id is set on the
     * QueryPromotionRequest unchanged.
     */
    @Override
    public void getPromotionInfo(String id, @NonNull final LoadDataCallback<QueryPromotionResponse> callback) {
        QueryPromotionRequest mQueryPromotionRequest = new QueryPromotionRequest();
        mQueryPromotionRequest.setId(id);
        LmkjHttpUtil.post(mQueryPromotionRequest, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                QueryPromotionResponse mQueryPromotionResponse = ProjectionApplication.getGson().fromJson(t, QueryPromotionResponse.class);
                callback.onDataGetSuccess(mQueryPromotionResponse);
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
     * Like loadFinancialPlanList, posts a request with no fields set, so the showroom data depends
     * only on the server's reply.
     */
    @Override
    public void getShowRoomInfo(@NonNull final LoadDataCallback<QueryShowRoomResponse> callback) {
        QueryShowRoomRequest mQueryShowRoomRequest = new QueryShowRoomRequest();
        LmkjHttpUtil.post(mQueryShowRoomRequest, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                QueryShowRoomResponse mQueryShowRoomResponse = ProjectionApplication.getGson().fromJson(t, QueryShowRoomResponse.class);
                // The parsed QueryShowRoomResponse is handed over as is; none of its fields is
                // checked before onDataGetSuccess.
                callback.onDataGetSuccess(mQueryShowRoomResponse);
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
}
