/*
 * Declares the e-commerce operations a data source must offer: coupons, orders, car bills,
 * promotions, financial plans, friend shops, products, series and the showroom. Every method
 * returns void and delivers its outcome through a LoadDataCallback typed to the matching response
 * class, and the @NonNull mark says that callback must not be null. Inputs are plain strings,
 * lists, a prepared CreateOrderRequest or a SeriesData, so any validation is left to the
 * implementation or the server; ECommerceRemoteDataSource below copies them onto requests without
 * checks.
 */
package cn.melsavan.icfw.eCommerce.dataSource;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.domain.CartItem;
import cn.melsavan.icfw.domain.request.eCommerce.CreateOrderRequest;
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

import java.util.List;

public interface ECommerceDataSource extends BaseDataSource {

    void createCouponCode(String couponId, @NonNull LoadDataCallback<CreateCouponCodeResponse> callback);
    /**
     * Takes a ready request object, unlike the other methods, which take raw values and leave
     * building the request to the implementation.
     */
    void createOrder(CreateOrderRequest request, @NonNull LoadDataCallback<CreateOrderResponse> callback);
    void fillInOrder(String orderType, List<CartItem> cartItems, @NonNull LoadDataCallback<FillInOrderResponse> callback);
    /**
     * All four filters, including the time bounds, are strings, and this interface fixes no format
     * for them.
     */
    void loadCarBillList(String carId,String type,String beginTime,String endTime, @NonNull LoadDataCallback<ListCarBillResponse> callback);
    void loadCouponList(String type, @NonNull LoadDataCallback<ListCouponResponse> callback);
    void loadFinancialPlanList(@NonNull LoadDataCallback<ListFinancialPlanResponse> callback);
    void loadPromotionList(String type, @NonNull LoadDataCallback<ListPromotionResponse> callback);
    void getCouponInfo(String couponId, @NonNull LoadDataCallback<QueryCouponResponse> callback);
    void loadFriendShopList(String conent, @NonNull LoadDataCallback<QueryFriendShopListResponse> callback);
    /**
     * Takes the ids to compare as a list; no size limit is expressed here.
     */
    void productCompare(List<String> productIds, @NonNull LoadDataCallback<QueryProductCompareResponse> callback);
    void getProductInfo(String productId, @NonNull LoadDataCallback<QueryProductResponse> callback);
    void getProductSeriesInfo(SeriesData productSeries, @NonNull LoadDataCallback<QueryProductSeriesResponse> callback);
    void getPromotionInfo(String id, @NonNull LoadDataCallback<QueryPromotionResponse> callback);
    void getShowRoomInfo(@NonNull LoadDataCallback<QueryShowRoomResponse> callback);
}
