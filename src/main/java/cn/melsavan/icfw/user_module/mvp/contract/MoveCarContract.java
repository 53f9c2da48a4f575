/*
 * Pairs a view and a model for the move-car code feature: the model returns Observables for
 * querying the current binding and for updating it with a mobile number and code, and the view
 * receives the query result and supplies its Activity.
 */
package cn.melsavan.icfw.user_module.mvp.contract;

import android.app.Activity;

import cn.melsavan.icfw.domain.response.QueryMoveCarResponse;
import cn.melsavan.icfw.domain.response.UpdateMoveCarBindingResponse;

import com.melsavan.frame.mvp.IModel;
import com.melsavan.frame.mvp.IView;

import io.reactivex.Observable;

public class MoveCarContract {

    public interface View extends IView {

        Activity getActivity();

        void moveCarinfo(QueryMoveCarResponse queryMoveCarResponse);

    }

    public interface Model extends IModel {
        Observable<UpdateMoveCarBindingResponse> updateMoveCarCode(String mobile,String moveCarCode);
        Observable<QueryMoveCarResponse> queryMoveCarInfo();

    }
}
