/*
 * Implements the move-car model by building one request object per call and posting it through the
 * HTTP utility obtained from the repository manager inherited from BaseModel, returning the typed
 * response Observable unchanged.
 */
package cn.melsavan.icfw.user_module.mvp.model;

import cn.melsavan.icfw.domain.request.QueryMoveCarRequest;
import cn.melsavan.icfw.domain.request.UpdateMoveCarBindingRequest;
import cn.melsavan.icfw.domain.response.QueryMoveCarResponse;
import cn.melsavan.icfw.domain.response.UpdateMoveCarBindingResponse;
import cn.melsavan.icfw.user_module.mvp.contract.MoveCarContract;

import com.melsavan.frame.integration.IRepositoryManager;
import com.melsavan.frame.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

public class MoveCarModel extends BaseModel implements MoveCarContract.Model {

    /**
     * Dagger builds this through MoveCarModel_Factory, which supplies the repository manager.
     */
    @Inject
    public MoveCarModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    /**
     * 挪车吗更新
     *
     * @param mobile       手机号
     * @param moveCarCode 更新挪车吗
     */
    @Override
    public Observable<UpdateMoveCarBindingResponse> updateMoveCarCode(String mobile, String moveCarCode) {
        // The mobile and code are copied into the request as given, with no check for null or
        // empty values.
        UpdateMoveCarBindingRequest request = new UpdateMoveCarBindingRequest();
        request.setMobile(mobile);
        request.setMoveCarCode(moveCarCode);
        return mRepositoryManager.obtainHttpUtil().post(request, UpdateMoveCarBindingResponse.class);
    }

    /**
     * 查询挪车吗信息
     */
    @Override
    public Observable<QueryMoveCarResponse> queryMoveCarInfo() {
        // The query request is posted with no fields set.
        QueryMoveCarRequest request = new QueryMoveCarRequest();
        return mRepositoryManager.obtainHttpUtil().post(request, QueryMoveCarResponse.class);
    }

}
