/*
 * Network calls for car remote control. Each method packs the car id, plus any extra arguments,
 * into a request object and posts it through the repository's HTTP helper. Each returns an
 * Observable of the typed response. The class holds no state of its own, so calls can be made in
 * any order. queryBodyStates and queryCarAbility build the same requests as the methods of the
 * same names in CarMapModel.
 */
package cn.melsavan.icfw.car_module.mvp.model;

import cn.melsavan.icfw.car_module.mvp.contract.CarContract;
import cn.melsavan.icfw.domain.request.carControl.CarControlRequest;
import cn.melsavan.icfw.domain.request.carControl.ClearSosAlarmRequest;
import cn.melsavan.icfw.domain.request.carControl.QueryCarAbilityRequest;
import cn.melsavan.icfw.domain.request.carControl.QueryCarControlStateRequest;
import cn.melsavan.icfw.domain.response.CarControlResponse;
import cn.melsavan.icfw.domain.response.ClearSosAlarmResponse;
import cn.melsavan.icfw.domain.response.QueryCarAbilityResponse;
import cn.melsavan.icfw.domain.response.QueryCarControlStateResponse;

import com.melsavan.frame.integration.IRepositoryManager;
import com.melsavan.frame.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

public class ControlModel extends BaseModel implements CarContract.ControlModel {
	
	@Inject
	public ControlModel(IRepositoryManager repositoryManager) {
		super(repositoryManager);
	}
	
	@Override
	public Observable<QueryCarControlStateResponse> queryBodyStates(String carId) {
		QueryCarControlStateRequest request = new QueryCarControlStateRequest();
		request.setCarId(carId);
		return mRepositoryManager.obtainHttpUtil().post(request, QueryCarControlStateResponse.class);
	}
	
	@Override
	public Observable<CarControlResponse> carControl(String carId, String type, String command) {
		CarControlRequest request = new CarControlRequest();
		request.setCarId(carId);
		request.setCommand(command);
		request.setType(type);
		return mRepositoryManager.obtainHttpUtil().post(request, CarControlResponse.class);
	}
	
	@Override
	public Observable<QueryCarAbilityResponse> queryCarAbility(String carId) {
		QueryCarAbilityRequest request = new QueryCarAbilityRequest();
		request.setCarId(carId);
		return mRepositoryManager.obtainHttpUtil().post(request, QueryCarAbilityResponse.class);
	}
	
	@Override
	public Observable<ClearSosAlarmResponse> cancelSos(String carId) {
		ClearSosAlarmRequest request = new ClearSosAlarmRequest();
		request.setCarId(carId);
		return mRepositoryManager.obtainHttpUtil().post(request, ClearSosAlarmResponse.class);
	}
}
