/*
 * Defines both sides of the car-application screen. The presenter is set up from an Intent, loads
 * a car's applications, and approves or rejects one by id. The view receives three lists, an error
 * with a code and a message, or an empty state.
 */
package cn.melsavan.icfw.car.car.Contract;

import android.content.Intent;

import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.base.BaseView;
import cn.melsavan.icfw.domain.response.CarApplyData;

import java.util.List;

public interface CarApplyContract {

    interface ICarApplyPresenter extends BasePresenter {
        void loadCarApplyList();

        void agreeCarApply(String id);

        void rejectCarApply(String id);

        void initWithIntent(Intent intent);
    }

    interface ICarApplyView extends BaseView {
        void onLoadCarApplyListFinished(List<CarApplyData> UnAuthorizedListData,
                                        List<CarApplyData> AuthorizedListData,
                                        List<CarApplyData> beCarOwnerData);

        void showErrorMessage(String code, String message);

        void showNoData();
    }

}
