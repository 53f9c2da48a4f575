/*
 * Groups the home screen's view and presenter interfaces under one holder that declares nothing
 * itself. The presenter extends BasePresenter, and its two list getters return the same AdData and
 * CarData list types that the view's refresh methods accept. The view's setPresenter pairs each
 * presenter with a name string.
 */
package cn.melsavan.icfw.fragment.contract;

import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.domain.CloudData;
import cn.melsavan.icfw.domain.response.AdData;
import cn.melsavan.icfw.domain.response.CarData;

import java.util.List;

public interface HomeFrgtContract {
     interface IHomeFrgtView{

         void setPresenter(String name, BasePresenter presenter);
         void showLoadingDialog(String s);
         void showYourOwnCodeDialog();
         void showNewCodeDialog(String code, String message);
         void cancelLoadingDialog();
         void updateShopId(String shopId);
         void updateShopCloudData(CloudData cloudData);
         void toLogin();
         void onIndexFinished();
         void refreshAdView(List<AdData> adDatas);
         void refreshCarView(List<CarData> carDatas);
         void showErrorMessage(String code, String message);
         void showBindingSuccessDialog();
         void index(String indexMSG);
         void toTel(String mobile);
    }
     interface IHomeFrgtPresenter extends BasePresenter {
        void loadAdInfo();
        void loadCarInfo();
        /**
         * Takes four string identifiers, while the view's index counterpart receives a single
         * message string instead.
         */
        void index(String userId, String fcmToken, String cloudId, String defaultCarId);
        void updateDefaultShop(String carId, String cloudId);
        void updateMoveCarBinding(String carId, String code);
        void queryMoveCarMobile(String code, String qrContent);
        List<AdData> getAdDatas();
        List<CarData> getCarDatas();

    }
}
