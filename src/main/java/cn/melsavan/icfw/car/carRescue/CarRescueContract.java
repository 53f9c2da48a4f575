/*
 * Declares the view and presenter contracts for three rescue screens: the active rescue screen,
 * the refuse screen and the progress screen. Each presenter starts a request, and its paired view
 * has a success method for the result and a failed method that takes an error code and message.
 * Every view also has a showLoadingDialog hook taking a message. Every presenter declares
 * onDestory for its screen to call when the screen goes away.
 */
package cn.melsavan.icfw.car.carRescue;

import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.base.BaseView;
import cn.melsavan.icfw.domain.ContentData;
import cn.melsavan.icfw.domain.MemberRescueReasonData;
import cn.melsavan.icfw.domain.MemberRescueRecordData;
import cn.melsavan.icfw.domain.MemberServiceRefuseData;
import cn.melsavan.icfw.domain.RescueProgressData;
import cn.melsavan.icfw.domain.response.UpdateMemberRescueRecordResponse;
import cn.melsavan.icfw.domain.response.carRescue.ExchangeRescueGPSResponse;

import java.util.List;

public interface CarRescueContract {
    /**
     * 主界面执行救援中
     */
    interface RescueView extends BaseView {
        /**
         * Receives a requestType and a value alongside the record. The int requestType matches the
         * second argument of queryMemberRescueRecord, so one handler can serve several kinds of
         * query.
         */
        void queryMemberRescueRecordSuccess(MemberRescueRecordData memberRescueRecordData,int requestType,String value);

        void showLoadingDialog(String msg);

        /**
         * Takes the record id and update type next to the response, matching the first two
         * arguments of updateMemberRescueRecord. One handler can therefore tell the update types
         * apart.
         */
        void updateMemberRescueRecordSuccess(UpdateMemberRescueRecordResponse updateMemberRescueRecordResponse, String recordId, String updateType, String value);

        /**
         * Shares the error code and message shape with every other failed method in these
         * contracts.
         */
        void updateMemberRescueRecordFailed(String errorCode,String errorMsg);

        void queryMemberRescueRecordFailed(String errorCode,String errorMsg);

        void listMemberRescueReasonSuccess(List<MemberRescueReasonData> memberRescueReasonDataList);

        void listMemberRescueReasonFailed(String errorCode,String errorMsg);

        void createMemberRescueRecordSuccess(String recordId);

        void createMemberRescueRecordFailed(String errorCode, String errorMsg);

        void exchangeRescueGPSSuccess(ExchangeRescueGPSResponse exchangeRescueGPSResponse);

        void exchangeRescueGPSFailed(String errorCode, String errorMsg);
    }
    interface RescuePresenter extends BasePresenter{
        void onDestory();

        void listMemberRescueReason();

        void queryMemberRescueRecord(String id,int requestType);

        void createMemberRescueRecord(MemberRescueRecordData record);

        /**
         * Only some arguments matter for each updateType. The remote source sends reasons for "0",
         * contents for "1" or "2", locationVisible for "3", and state, coordinates, direction,
         * happen date and location for "4".
         */
        void updateMemberRescueRecord(String recordId, String updateType, List<String>reasons,
                                      List<ContentData> contents,String state,String baiduLat, String baiduLng,
                                      String direct,String happenDate,String locationVisible,
                                      String location);

        /**
         * Takes the same coordinate and direction strings that update type "4" sends, but without
         * state, location or date.
         */
        void exchangeRescueGPS(String recordId,String baiduLat, String baiduLng,String direct);

    }
    /**
     * 救援拒绝界面
     */
    interface RescueRefuseView extends BaseView {
        void refuseSuccess();

        void refuseFaile(String errorCode,String errorMsg);

        void showLoadingDialog(String msg);
    }
    interface RescueRefusePresenter extends BasePresenter{
        void onDestory();
        /**
         * The refuse data is passed as one object. Its paired view reports the outcome through
         * refuseSuccess or refuseFaile.
         */
        void createMemberServiceRefuse(MemberServiceRefuseData memberServiceRefuseData);
    }

    /**
     * 救援进度页面
     */
    interface RescueProgressView extends BaseView {

        void listProgressSuccess(List<RescueProgressData> rescueProgressDataList);

        void showLoadingDialog(String msg);

        void listProgressFailed(String errorCode, String errorMsg);
    }
    interface RescueProgressPresenter extends BasePresenter{
        void onDestory();

        void ListRescueProgress(String rescueId);
    }
}
