package cn.melsavan.icfw.userSetting.dataSource;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.domain.response.BaseResponse;
import cn.melsavan.icfw.domain.response.ListCommunityColumnResponse;
import cn.melsavan.icfw.domain.response.ListRecommendExResponse;
import cn.melsavan.icfw.domain.response.ListServiceResponse;
import cn.melsavan.icfw.domain.response.QueryAdPositionResponse;
import cn.melsavan.icfw.domain.response.QueryMoveCarMobileResponse;
import cn.melsavan.icfw.domain.response.QueryMoveCarResponse;
import cn.melsavan.icfw.domain.response.UpdateMoveCarBindingResponse;

/**
 * Main entry point for accessing UserSetting data.
 */
public interface UserSettingDataSource extends BaseDataSource {

    /**
     * Results come back through the callback rather than as a return value. Every callback
     * parameter is marked non-null.
     */
    void loadRecommendList(String position, String type, @NonNull LoadDataCallback<ListRecommendExResponse> callBack);

    void loadFavorFunctionList(@NonNull LoadDataCallback<ListServiceResponse> callBack);

    void queryMoveCarInfo(@NonNull LoadDataCallback<QueryMoveCarResponse> callBack);

    void updateMoveCarCode(String mobile, String moveCarCode, @NonNull LoadDataCallback<UpdateMoveCarBindingResponse> callBack);

    void queryMoveCarMobile(String moveCarCode, @NonNull LoadDataCallback<QueryMoveCarMobileResponse> callBack);

    void queryAdPosition(String position, String type, @NonNull LoadDataCallback<QueryAdPositionResponse> callBack);

    void ListCommunityColumn(@NonNull LoadDataCallback<ListCommunityColumnResponse> callBack);

    /**
     * The command is sent to the backend as the request's sn.
     */
    void createRobotRecord(String command, @NonNull LoadDataCallback<BaseResponse> callBack);
}
