/*
 * Declares the two sides of the home screen's MVP contract. The view shows dialogs and refreshes
 * message previews, drive and fault info, the car list and community tags. The model fetches data
 * as RxJava Observables and reads or writes the local car, terminal and function stores.
 * HomePresenter is built from one model and one view, as HomePresenter_Factory shows.
 */
package cn.melsavan.icfw.home.mvp;

import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;
import cn.melsavan.icfw.domain.MemberFunctionData;
import cn.melsavan.icfw.domain.response.BaseResponse;
import cn.melsavan.icfw.domain.response.DrivingStatisticsResponse;
import cn.melsavan.icfw.domain.response.ListCarResponse;
import cn.melsavan.icfw.domain.response.ListCarStateResponse;
import cn.melsavan.icfw.domain.response.ListCommunityColumnResponse;
import cn.melsavan.icfw.domain.response.ListServiceResponse;
import cn.melsavan.icfw.domain.response.MessageData;
import cn.melsavan.icfw.domain.response.QueryCarAbilityResponse;
import cn.melsavan.icfw.domain.response.QueryCarFaultRecordLatestResponse;
import cn.melsavan.icfw.domain.response.QueryCarStateResponse;
import cn.melsavan.icfw.domain.response.QueryMoveCarMobileResponse;
import cn.melsavan.icfw.domain.response.QueryMoveCarResponse;
import cn.melsavan.icfw.domain.response.UpdateMoveCarBindingResponse;
import cn.melsavan.icfw.realm.bean.DbCarData;

import com.melsavan.frame.mvp.IModel;
import com.melsavan.frame.mvp.IView;

import entity.TagData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface HomeContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface HomeView extends IView {
        void showBindingSuccessDialog();

        void showNewCodeDialog(String moveCarCode,String moveNumberText);

        void showYourOwnCodeDialog();

        /**
         * Takes a map keyed "community", "service", "system" and "car", in the shape that the
         * model's getInitMessageDataList returns.
         */
        void refreshManagerMessageList(Map<String,MessageData> messageDataMap);

        void refreshImUnread();

        void updateFunctionList();

        void refreshRecentDriveInfo(String info);

        void refreshLatestCarFaultInfo(QueryCarFaultRecordLatestResponse response);

        void initTitle(List<DbCarData> carDataList);

        void toTel(String phoneNumber);

        void showCarPositions(List<DbCarData> carDataList);

        void toLogin();

        void updateCommunityTags(List<TagData> tagDataList);

        void createRobotRecordSuccess();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface HomeModel extends IModel {

        /**
         * In HomeModel, this call and the other Observable methods each build one request object
         * and post it through the HTTP helper.
         */
        Observable<QueryCarFaultRecordLatestResponse> loadLatestCarFaultInfo(String carId);

        Observable<ListCarResponse> queryCarInfoList();

        /**
         * HomeModel limits this query to the current calendar day, from midnight to 23:59:59.
         */
        Observable<DrivingStatisticsResponse> loadRecentDriveInfo(String carId);

        Observable<QueryMoveCarMobileResponse> queryMoveCarMobile(String moveCarCode);

        Observable<UpdateMoveCarBindingResponse> updateMoveCarBinding(String moveCarCode,String mobile);

        Observable<QueryMoveCarResponse> queryMoveCarInfo();

        void saveCarInfo(List<DbCarData> carDataList);

        /**
         * HomeModel returns null, not an empty list, when no cars are stored; otherwise it returns
         * a new list with the default car moved to the front.
         */
        List<DbCarData> getCarDataListFromDb();

        DbCarData getCarDataFromDbByCarId(String carId);

        Observable<ListCarStateResponse> queryCarStateList();

        Observable<QueryCarStateResponse> queryCarStateById(String carId);

        Observable<QueryCarAbilityResponse> queryCarAbility(String carId);

        void saveTerminals(String carId,List<TerminalAbilityData> terminalAbilityDataList);

        Observable<ListCommunityColumnResponse> listCommunityColumn();

        Observable<BaseResponse> robotLogin(String sn);

        Observable<ListServiceResponse> queryServiceList();

        /**
         * HomeModel ignores the call unless both lists are non-null and non-empty, and it replaces
         * everything previously saved for the current user or visitor.
         */
        void saveFunctionList(List<MemberFunctionData> staticFunctionDataList, List<MemberFunctionData> staticRecommendedFunctionDataList);

        /**
         * HomeModel returns its own field each time rather than a copy, so every call refills and
         * hands back the same map.
         */
        Map<String, MessageData> getInitMessageDataList();

        void removeAllCars();
    }
}
