/*
 * Drives a car selection screen by fetching brand, series and product lists and pushing each list
 * to the attached view. The constructor gets two shared repositories, attaches the view and
 * registers itself with that view under TAG. Each load method hands a repository an anonymous
 * callback. On success, the callback treats the result code "100" as the only good code and sends
 * the list to the view if the view is still attached; any other code goes to the view's error
 * display. Every view call made from a callback, including those in the three package-private
 * helpers, is guarded by isAttach().
 */
package cn.melsavan.icfw.car.carInfoEdit.presenter;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.car.car.dataSource.CarDataRepository;
import cn.melsavan.icfw.car.car.dataSource.localData.CarLocalDataSource;
import cn.melsavan.icfw.car.car.dataSource.remoteData.CarRemoteDataSource;
import cn.melsavan.icfw.car.carInfoEdit.contract.CarBrandContract;
import cn.melsavan.icfw.car.carInfoEdit.dataSource.CarInfoEditRepository;
import cn.melsavan.icfw.car.carInfoEdit.dataSource.loacalData.CarInfoEditLocalDataSource;
import cn.melsavan.icfw.car.carInfoEdit.dataSource.remoteData.CarInfoEditRemoteDataSource;
import cn.melsavan.icfw.domain.response.CarBrandData;
import cn.melsavan.icfw.domain.response.ListProductBrandResponse;
import cn.melsavan.icfw.domain.response.ListProductBySeriesResponse;
import cn.melsavan.icfw.domain.response.ListProductSeriesResponse;
import cn.melsavan.icfw.domain.response.QueryCarBrandResponse;
import cn.melsavan.icfw.domain.response.QueryCarSeriesResponse;
import cn.melsavan.icfw.domain.response.QueryCarTypeResponse;
import cn.melsavan.icfw.domain.response.showroom.BrandData;
import cn.melsavan.icfw.domain.response.showroom.ProductData;
import cn.melsavan.icfw.domain.response.showroom.SeriesData;

import java.util.List;

/**
 * Two groups of lists are served. The first three load methods use carInfoEditRepository for
 * product brands, series and products. The last three use carDataRepository for brand, series and
 * type queries.
 */
public class CarSelectAtyPresenter extends BasePresenterImpl<CarBrandContract.ICarSelectAtyView> implements CarBrandContract.ICarSelectAtyPresenter {
    /**
     * Passed together with this to the view's setPresenter in the constructor.
     */
    public static final String TAG = "CarSelectAtyPresenter";
    /**
     * Public, and assigned once in the constructor from getInstance with the singleton remote and
     * local sources.
     */
    public CarInfoEditRepository carInfoEditRepository;
    /**
     * Built the same way as carInfoEditRepository, from the car remote and local singletons.
     */
    public CarDataRepository carDataRepository;

    public CarSelectAtyPresenter(@NonNull CarBrandContract.ICarSelectAtyView view) {
        // Both repositories are created before the view is attached and before setPresenter, so
        // the view never receives a presenter whose repositories are still null.
        carInfoEditRepository = CarInfoEditRepository.getInstance(CarInfoEditRemoteDataSource.getInstance(), CarInfoEditLocalDataSource.getInstance());
        carDataRepository = CarDataRepository.getInstance(CarRemoteDataSource.getInstance(), CarLocalDataSource.getInstance());
        attachView(view);
        // setPresenter comes after attachView(view), so getView() returns the view just passed in.
        getView().setPresenter(TAG, this);
    }

    @Override
    public void loadCarBrandList(String brand) {

        // Only this method and loadCarBrandAllSeriesList open a loading dialog. The series and
        // product loads leave onDataGetPre and onDataGetfinished empty, so they show no progress
        // indicator.
        carInfoEditRepository.getCarBrandList(brand, new BaseDataSource.LoadDataCallback<ListProductBrandResponse>() {
            @Override
            public void onDataGetPre() {
                showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(ListProductBrandResponse data) {
                // The string "100" marks success. Any other result code, for example "101", skips
                // the list and hands the code and the server's message to showErrorMessage.
                if (data.getResultCode().equals("100")) {
                    List<BrandData> carBrands = data.getProductBrands();
                    // The view may be detached while the request is in flight; this check keeps
                    // getView() from being used after the screen is gone.
                    if (isAttach()) {
                        getView().showCarBrandList(carBrands);
                    }
                } else {
                    //其他错误码
                    showErrorMessage(data.getResultCode(), data.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfinished() {
                // The dialog is closed here rather than in onDataGetSuccess, so it is dismissed
                // whether the result code was "100" or not.
                cancleLoadingDialog();
            }

            @Override
            public void onDataGetfailed(String errorMsg) {

            }
        });

    }

    @Override
    public void loadCarSeriesList(final String brandId) {

        // Same result-code handling as loadCarBrandList, but the list shown holds the product
        // series of brandId.
        carInfoEditRepository.getCarSeriesList(brandId, new BaseDataSource.LoadDataCallback<ListProductSeriesResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(ListProductSeriesResponse data) {
                if (data.getResultCode().equals("100")) {
                    List<SeriesData> carSeires = data.getProductSeries();
                    if (isAttach()) {
                        getView().showCarSeriesList(carSeires);
                    }
                } else {
                    //其他错误码
                    showErrorMessage(data.getResultCode(), data.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfinished() {

            }

            @Override
            public void onDataGetfailed(String errorMsg) {

            }
        });

    }

    @Override
    public void loadCarProductList(String seriesId) {
        // Fetches through getCarTypeList; the products of seriesId in the response go to
        // showCarProductList.
        carInfoEditRepository.getCarTypeList(seriesId, new BaseDataSource.LoadDataCallback<ListProductBySeriesResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(ListProductBySeriesResponse data) {
                if (data.getResultCode().equals("100")) {
                    List<ProductData> carProducts = data.getProducts();
                    if (isAttach()) {
                        getView().showCarProductList(carProducts);
                    }
                } else {
                    //其他错误码
                    showErrorMessage(data.getResultCode(), data.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfinished() {

            }

            @Override
            public void onDataGetfailed(String errorMsg) {

            }
        });
    }

    @Override
    public void loadCarBrandAllSeriesList(String queryParam) {
        // Requests the brand list through carDataRepository. The result is a list of CarBrandData,
        // unlike the BrandData list used by loadCarBrandList.
        carDataRepository.getCarBrand(new BaseDataSource.LoadDataCallback<QueryCarBrandResponse>() {

            @Override
            public void onDataGetPre() {
                // Paired with cancleLoadingDialog in both onDataGetfailed and onDataGetfinished
                // below.
                showLoadingDialog();
            }
            @Override
            public void onDataGetSuccess(QueryCarBrandResponse data) {
                if (data.getResultCode().equals("100")) {

                    List<CarBrandData> brand = data.getBrands();

                    if (isAttach()) {
                        getView().showCarBrandAllSeriesList(brand);
                    }
                } else {
                    //其他错误码
                    showErrorMessage(data.getResultCode(), data.getErrorMessage());
                }
            }

            // The dialog opened in onDataGetPre is closed on failure as well as on finish. A
            // second cancel only repeats the guarded view call.
            @Override
            public void onDataGetfailed(String errorMessage) {
                cancleLoadingDialog();
            }

            @Override
            public void onDataGetfinished() {
                cancleLoadingDialog();
            }
        });
    }

    @Override
    public void loadCarSeriesAllSeriesList(String productBrandId) {
        // Series for one brand come from carDataRepository, and the response list is read with
        // getSerieDatas.
        carDataRepository.queryCarSeries(productBrandId, new BaseDataSource.LoadDataCallback<QueryCarSeriesResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryCarSeriesResponse data) {
                if (data.getResultCode().equals("100")) {

                    List<SeriesData> series = data.getSerieDatas();

                    if (isAttach()) {
                        getView().showCarSeriesAllSeriesList(series);
                    }
                } else {
                    //其他错误码
                    showErrorMessage(data.getResultCode(), data.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfinished() {

            }

            @Override
            public void onDataGetfailed(String errorMessage) {

            }
        });
    }

    @Override
    public void loadCarProductAllSeriesList(String productBrandId, String productSeriesId, String queryParam) {
        // All three arguments are passed to queryCarType unchanged.
        carDataRepository.queryCarType(productBrandId, productSeriesId, queryParam,
                new BaseDataSource.LoadDataCallback<QueryCarTypeResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryCarTypeResponse data) {
                if (data.getResultCode().equals("100")) {

                    // Types arrive as plain strings rather than data objects, and the view
                    // receives them as they are.
                    List<String> type = data.getTypes();

                    if (isAttach()) {
                        getView().showCarProductAllSeriesList(type);
                    }
                } else {
                    //其他错误码
                    showErrorMessage(data.getResultCode(), data.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfinished() {

            }

            @Override
            public void onDataGetfailed(String errorMessage) {

            }
        });
    }

    /**
     * These package-private helpers are used by the callbacks. Each checks isAttach() first
     * because a callback can fire after the view has been detached.
     */
    void showLoadingDialog() {
        if (isAttach()) {
            getView().showLoadingDialog();
        }
    }

    void cancleLoadingDialog() {
        if (isAttach()) {
            getView().cancelLoadingDialog();
        }
    }

    /**
     * Passes the server's result code along with its message so the view can react to each code.
     */
    void showErrorMessage(String code, String errorMessage) {
        if (isAttach()) {//判断界面是否存在
            getView().showErrorMessage(code, errorMessage);
        }
    }
}
