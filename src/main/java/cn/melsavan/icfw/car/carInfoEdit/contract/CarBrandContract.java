/*
 * Declares the view and presenter contract for choosing a car by brand, series and model. The
 * method names pair each presenter load method with a view show method of the same suffix, for
 * example loadCarBrandList with showCarBrandList and loadCarBrandAllSeriesList with
 * showCarBrandAllSeriesList. The view also has showErrorMessage, which takes an error code and a
 * message.
 */
package cn.melsavan.icfw.car.carInfoEdit.contract;

import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.base.BaseView;
import cn.melsavan.icfw.domain.response.CarBrandData;
import cn.melsavan.icfw.domain.response.showroom.BrandData;
import cn.melsavan.icfw.domain.response.showroom.ProductData;
import cn.melsavan.icfw.domain.response.showroom.SeriesData;

import java.util.List;

public interface CarBrandContract {

    /**
     * Receives the lists to display. The product top-layout method takes plain name strings rather
     * than ProductData. The brand top-layout method takes CarBrandData rather than the showroom
     * BrandData used by showCarBrandList.
     */
    interface ICarSelectAtyView extends BaseView {
        /**
         * 显示车辆品牌列表
         */
        void showCarBrandList(List<BrandData> brandDataList);

        /**
         * 显示车系的列表
         */
        void showCarSeriesList(List<SeriesData> seriesDataList);

        /**
         * 显示车系列表
         * @param seriesDataList
         */
        void showCarSeriesAllSeriesList(List<SeriesData> seriesDataList);

        /**
         * 显示车型的列表
         */
        void showCarProductList(List<ProductData> productDataList);

        /**
         * 显示车型列表（顶部布局）
         * @param name
         */
        void showCarProductAllSeriesList(List<String> name);

        /**
         * 显示错误信息
         * @param code 错误代码
         * @param message 错误信息
         */
        void showErrorMessage(String code, String message);

        /**
         * 显示品牌列表（车系顶部布局）
         * @param carBrandDataList
         */
        void showCarBrandAllSeriesList(List<CarBrandData> carBrandDataList);
    }

    /**
     * Each load method takes only a string id, except loadCarProductAllSeriesList, which also
     * takes the brand name and the series name.
     */
    interface ICarSelectAtyPresenter extends BasePresenter {
        /**
         * 加载车辆品牌列表
         */
        void loadCarBrandList(String brandId);

        /**
         * 加载车系列表
         */
        void loadCarSeriesList(String seriesId);

        /**
         * 加载车系列表
         * @param brandId
         */
        void loadCarSeriesAllSeriesList(String brandId);

        /**
         * 加载车型列表
         * @param productId
         */
        void loadCarProductList(String productId);

        /**
         * 加载车型列表（顶部布局）
         * @param seriesName
         *
         */
        void loadCarProductAllSeriesList(String brandName,String brandId,String seriesName);

        /**
         * 加载车系列表（顶部布局）
         */
        void loadCarBrandAllSeriesList(String brandId);
    }
}
