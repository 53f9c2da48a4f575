/*
 * Keeps each signed-in user's cars and their terminal capability lists in the default Realm,
 * filtered by the user's uuid, which each public storage call fetches from the user service first.
 * saveCarInfo replaces the user's stored car set with a new list and carries over each kept car's
 * terminal list. saveTerminalsInfo later attaches a terminal list to one stored car, building
 * managed Realm objects through toRealmList. Reads return a live object for a single car and
 * detached copies for the full list. The callback-based request methods have empty bodies, so they
 * never call their callbacks.
 */
package cn.melsavan.icfw.car.car.dataSource.localData;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.car.car.dataSource.CarDataSource;
import cn.melsavan.icfw.car_module.mvp.model.entity.AbilityInfo;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;
import cn.melsavan.icfw.domain.response.AgreeCarApplyResponse;
import cn.melsavan.icfw.domain.response.CreateCarApplyResponse;
import cn.melsavan.icfw.domain.response.DrivingStatisticsResponse;
import cn.melsavan.icfw.domain.response.ListCarApplyResponse;
import cn.melsavan.icfw.domain.response.ListCarResponse;
import cn.melsavan.icfw.domain.response.ListCarStateResponse;
import cn.melsavan.icfw.domain.response.ListDrivingRecordResponse;
import cn.melsavan.icfw.domain.response.QueryCarBrandResponse;
import cn.melsavan.icfw.domain.response.QueryCarFaultRecordLatestResponse;
import cn.melsavan.icfw.domain.response.QueryCarResponse;
import cn.melsavan.icfw.domain.response.QueryCarSeriesResponse;
import cn.melsavan.icfw.domain.response.QueryCarStateResponse;
import cn.melsavan.icfw.domain.response.QueryCarTypeResponse;
import cn.melsavan.icfw.domain.response.QueryFleetCarStateListResponse;
import cn.melsavan.icfw.domain.response.RejectCarApplyResponse;
import cn.melsavan.icfw.realm.bean.DbCarData;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.LogUtils;

public class CarLocalDataSource implements CarDataSource {
    /**
     * Lazily created singleton; the constructor opens the default Realm once, so every call shares
     * that single Realm instance.
     */
    private static CarLocalDataSource INSTANCE;
	/**
	 * Current user's uuid, overwritten by each storage call and used as the uuId filter so that
	 * one user's cars never appear for another.
	 */
	private String mUuid = "";
    Context context = ProjectionApplication.getInstance().getApplicationContext();

    private CarLocalDataSource() {
        mRealm = Realm.getDefaultInstance();
    }

    public static CarLocalDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CarLocalDataSource();
        }
        return INSTANCE;
    }

    
    @Override
    public void saveCarInfo(List<DbCarData> dbCarDatas) {
		// Trace: with cars A and B stored and a new list of B and C, the map becomes A=1, B=2,
		// C=2, so A is deleted and B and C are written, with B keeping its stored terminal list.
		mUuid = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getUserUuid();

		Map<String,Integer> carIdMap = new HashMap<>();
		// One transaction covers the deletes and all the writes, so readers see either the old set
		// or the new one.
		mRealm.beginTransaction();
		//存入carIdMap中
		//规定value为1是要从数据库删除的，value为2是要更新到数据库的
		for(DbCarData dbCarData : mRealm.where(DbCarData.class).equalTo("uuId",mUuid).findAll()){
			carIdMap.put(dbCarData.getCarId(),1);
		}
		// Overwriting with 2 marks cars that are in the new list; duplicate ids in the list
		// collapse into one map entry.
		for(DbCarData dbCarData : dbCarDatas){
			carIdMap.put(dbCarData.getCarId(),2);
		}
		//删除新列表中不存在的车辆数据
		for(Map.Entry<String,Integer> entry : carIdMap.entrySet()){
			if(entry.getValue() == 1){
				// The lookup runs inside the open transaction and re-reads the uuid, so it finds
				// the same rows the query above found.
				getCarDataFromDbByCarId(entry.getKey()).deleteFromRealm();
			}
		}
		//更新车辆数据，保留已存的终端能力信息
		for(DbCarData dbCarData : dbCarDatas){
			// A failure on one car is logged and skipped, so the other cars are still written and
			// the transaction is still committed.
			try {
				DbCarData carDataFromDbByCarId = getCarDataFromDbByCarId(dbCarData.getCarId());
				if(carDataFromDbByCarId!=null){
					// Incoming car data replaces the stored row, so copying the stored terminal
					// list across keeps what saveTerminalsInfo saved earlier.
					dbCarData.setTerminalAbilityDataRealmList( carDataFromDbByCarId.getTerminalAbilityDataRealmList());
				}
				// Tags the row with the current user so the per-user filters in the read methods
				// find it.
				dbCarData.setUuId(mUuid);
				mRealm.copyToRealmOrUpdate(dbCarData);
				LogUtils.e("mRealm.save", "save +++++++ success");
			}catch (Exception e){
				e.printStackTrace();
				LogUtils.e("mRealm.save", e.toString());
			}
		}
		mRealm.commitTransaction();

	}

	@Override
	public DbCarData getCarDataFromDbByCarId(String carId) {
		mUuid = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getUserUuid();
		// findFirst gives a managed object that is valid only while the Realm is open, or null
		// when this user has no car with that id.
		DbCarData dbCarData = mRealm.where(DbCarData.class).equalTo("uuId",mUuid).equalTo("carId", carId).findFirst();
		return dbCarData;
	}

	@Override
	public List<DbCarData> getCarDatasFromDb() {
		mUuid = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getUserUuid();
		RealmResults<DbCarData> dbCarDatas = mRealm.where(DbCarData.class).equalTo("uuId",mUuid).findAll();
		// copyFromRealm returns unmanaged copies that can be changed or kept without a
		// transaction; an empty result gives an empty list.
		return mRealm.copyFromRealm(dbCarDatas);
	}

	@Override
	public void saveTerminalsInfo(String carId, List<TerminalAbilityData> terminals) {
		mUuid = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getUserUuid();
		// toRealmList creates Realm objects, which Realm allows only inside a write transaction,
		// so the transaction must begin first.
		mRealm.beginTransaction();
		try {
			DbCarData dbCarData = mRealm.where(DbCarData.class).equalTo("uuId",mUuid).equalTo("carId",carId).findFirst();
			// If the car is not stored for this user, nothing changes and the empty transaction is
			// simply committed.
			if(dbCarData!=null){
				dbCarData.setTerminalAbilityDataRealmList(toRealmList(terminals));
				mRealm.copyToRealmOrUpdate(dbCarData);
			}
			mRealm.commitTransaction();
		} catch (RuntimeException e) {
			// On a runtime failure the transaction is rolled back before the exception is
			// rethrown, so the Realm is not left in the middle of a transaction.
			if (mRealm.isInTransaction()) {
				mRealm.cancelTransaction();
			}
			throw e;
		}
	}

	private Realm mRealm;

	/**
	 * Must be called inside a write transaction. Turns plain terminal objects into managed ones:
	 * each terminal is looked up by id and created with that id if absent, then all its fields are
	 * overwritten from the input. A null list throws NullPointerException; an empty one yields an
	 * empty list, which clears the car's terminals.
	 */
	public RealmList<TerminalAbilityData> toRealmList(List<TerminalAbilityData> list) {
		RealmList<TerminalAbilityData> terminalAbilityDataRealmList = new RealmList<TerminalAbilityData>();
		for(int i =0;i<list.size();i++){
			TerminalAbilityData terminalAbilityData = mRealm.where(TerminalAbilityData.class).equalTo("id", list.get(i).getId()).findFirst();
			if(terminalAbilityData == null){
				terminalAbilityData = mRealm.createObject(TerminalAbilityData.class,list.get(i).getId());
			}
			RealmList<AbilityInfo> abilityList = list.get(i).getAbility();
			RealmList<AbilityInfo> abilityInfoList = new RealmList<>();
			for(AbilityInfo abilityInfo : abilityList){
				// Abilities are shared by their ability value. An existing row is reused as is,
				// without updating its category, id or name, and only a missing one is created, so
				// two terminals that list the same ability point to one row.
				AbilityInfo abilityInfo1 = mRealm.where(AbilityInfo.class).equalTo("ability",abilityInfo.getAbility()).findFirst();
				if(abilityInfo1 == null){
					abilityInfo1 = mRealm.createObject(AbilityInfo.class,abilityInfo.getAbility());
					abilityInfo1.setAbilityCategory(abilityInfo.getAbilityCategory());
					abilityInfo1.setId(abilityInfo.getId());
					abilityInfo1.setName(abilityInfo.getName());
					mRealm.copyToRealmOrUpdate(abilityInfo1);
				}
				abilityInfoList.add(abilityInfo1);
			}
			terminalAbilityData.setAbility(abilityInfoList);
			terminalAbilityData.setDescription(list.get(i).getDescription());
			terminalAbilityData.setMacAddress(list.get(i).getMacAddress());
			terminalAbilityData.setName(list.get(i).getName());
			terminalAbilityData.setNumber(list.get(i).getNumber());
			terminalAbilityData.setPriority(list.get(i).getPriority());
			terminalAbilityData.setTerminaltype(list.get(i).getTerminaltype());
			terminalAbilityData.setTerminaltypeId(list.get(i).getTerminaltypeId());
			mRealm.copyToRealmOrUpdate(terminalAbilityData);
			terminalAbilityDataRealmList.add(terminalAbilityData);
		}
		return terminalAbilityDataRealmList;
	}

	@Override
	public void queryCarSeries(String brandId, @NonNull LoadDataCallback<QueryCarSeriesResponse> callback) {

	}

	@Override
	public void queryCarState(String vehicleId, @NonNull LoadDataCallback<QueryCarStateResponse> callback) {

	}

	@Override
	public void queryCarType(String brandId, String seriesId, String typeId, @NonNull LoadDataCallback<QueryCarTypeResponse> callback) {

	}

	@Override
	public void getCarBrand(@NonNull LoadDataCallback<QueryCarBrandResponse> callback) {

	}

	@Override
	public void getDrivingStatistics(String reqSource, String vehicleId, String startDate, String endDate, @NonNull LoadDataCallback<DrivingStatisticsResponse> callback) {

	}

	@Override
	public void loadDrivingRecordList(String reqSource, String vehicleId, String dateindex, @NonNull LoadDataCallback<ListDrivingRecordResponse> callback) {

	}

	@Override
	public void queryUseCarStateList(String userId, @NonNull LoadDataCallback<ListCarStateResponse> callback) {

	}

	@Override
	public void queryFleetCarStateList(String fleetId, @NonNull LoadDataCallback<QueryFleetCarStateListResponse> callback) {

	}

	@Override
	public void queryCarFaultRecordLatest(String carId, @NonNull LoadDataCallback<QueryCarFaultRecordLatestResponse> callback) {

	}

	@Override
	public void queryCar(String carId, @NonNull LoadDataCallback<QueryCarResponse> callback) {

	}

	@Override
	public void createCarApply(String carId, String userIds, @NonNull LoadDataCallback<CreateCarApplyResponse> callback) {

	}

	@Override
	public void loadCarApplyList(String userId, @NonNull LoadDataCallback<ListCarApplyResponse> callback) {

	}

	@Override
	public void agreeCarApply(String applyId, @NonNull LoadDataCallback<AgreeCarApplyResponse> callback) {

	}

	@Override
	public void rejectCarApply(String applyId, @NonNull LoadDataCallback<RejectCarApplyResponse> callback) {

	}

	@Override
	public void queryCarSimpleInfoList(@NonNull LoadDataCallback<ListCarResponse> callback) {

	}
}
