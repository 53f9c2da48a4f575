/*
 * Supplies the home screen's data. Each network method fills one request object and posts it
 * through the repository manager's HTTP helper, which returns an Observable of the typed response.
 * Local reads and writes go to RealmManager, the message repository and SharedPreferences. The
 * login state from the app component's user service decides two things: whether message previews
 * come from stored messages or from blank placeholders, and whether function lists go to a
 * per-user or a visitor preferences file.
 */
package cn.melsavan.icfw.home.mvp.model;

import android.content.Context;
import android.content.SharedPreferences;

import cn.melsavan.icfw.Message.DataSource.LocalData.MessageLocalDataSource;
import cn.melsavan.icfw.Message.DataSource.MessageRepository;
import cn.melsavan.icfw.Message.DataSource.RemoteData.MessageRemoteDataSource;
import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;
import cn.melsavan.icfw.domain.MemberFunctionData;
import cn.melsavan.icfw.domain.request.CreateRobotRecordRequest;
import cn.melsavan.icfw.domain.request.ListCarStateRequest;
import cn.melsavan.icfw.domain.request.ListCommunityColumnRequest;
import cn.melsavan.icfw.domain.request.ListServiceRequest;
import cn.melsavan.icfw.domain.request.QueryMoveCarMobileRequest;
import cn.melsavan.icfw.domain.request.QueryMoveCarRequest;
import cn.melsavan.icfw.domain.request.UpdateMoveCarBindingRequest;
import cn.melsavan.icfw.domain.request.car.DrivingStatisticsRequest;
import cn.melsavan.icfw.domain.request.car.QueryCarFaultRecordLatestRequest;
import cn.melsavan.icfw.domain.request.car.QueryCarStateRequest;
import cn.melsavan.icfw.domain.request.carControl.QueryCarAbilityRequest;
import cn.melsavan.icfw.domain.request.carInfoEdit.ListCarRequest;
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
import cn.melsavan.icfw.home.mvp.HomeContract;
import cn.melsavan.icfw.realm.RealmManager;
import cn.melsavan.icfw.realm.bean.DbCarData;
import cn.melsavan.icfw.utils.DateTimeUtils;

import com.melsavan.frame.integration.IRepositoryManager;
import com.melsavan.frame.mvp.BaseModel;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class HomeModel extends BaseModel implements HomeContract.HomeModel {
    /**
     * Holds one preview message per kind, keyed "community", "service", "system" and "car";
     * getInitMessageDataList overwrites all four keys on every call and returns this same map
     * object.
     */
    private Map<String, MessageData> lastManagerMessageData = new HashMap<>();
    /**
     * Created with the model from the singleton remote and local message sources; here only
     * getMessageListByCategoryFromDb reads from it.
     */
    public MessageRepository messageRepository = MessageRepository.getInstance(MessageRemoteDataSource.getInstance(), MessageLocalDataSource.getInstance());

    /**
     * Preference key that saveFunctionList sets to false each time it stores new lists.
     */
    public static final String FUNCTION_UP_FLAG = "FUNCTION_UP_FLAG";
    /**
     * Preference key under which saveFunctionList stores the recommended function list as JSON.
     */
    public static final String RECOMMEND =  "RECOMMEND";
    /**
     * Preference key under which saveFunctionList stores the home function list as JSON.
     */
    public static final String HOME = "HOME";

    /**
     * HomeModel_Factory calls this constructor; the manager goes to BaseModel, and the network
     * methods below reach it as the inherited mRepositoryManager.
     */
    @Inject
    public HomeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Map<String, MessageData> getInitMessageDataList(){
        // A logged-in user gets the first stored message of each kind, and a visitor gets four
        // empty placeholders; both branches put all four keys, so the view can rely on each one
        // being present.
        if(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().isLogin()){
            MessageData messageData;

            //社区
            List<MessageData> communityMessageDataList;
            // Category codes pair with kind names as "5" community, "1" service, "2" system and
            // "0" car; the visitor branch repeats the same pairs, so a change must be made in both
            // branches.
            communityMessageDataList = getMessageListByCategoryFromDb("5");
            // When no community message is stored, a placeholder carrying only the category and
            // kind name takes the slot.
            if(communityMessageDataList.size() > 0){
                messageData = communityMessageDataList.get(0);
            }else{
                messageData = new MessageData();
                messageData.setCategory("5");
                messageData.setMsgCategory("community");
            }
            lastManagerMessageData.put("community",messageData);

            //服务
            List<MessageData> serviceMessageDataList;
            serviceMessageDataList = getMessageListByCategoryFromDb("1");
            if(serviceMessageDataList.size() > 0){
                messageData = serviceMessageDataList.get(0);
            }else{
                messageData = new MessageData();
                messageData.setCategory("1");
                messageData.setMsgCategory("service");
            }
            lastManagerMessageData.put("service",messageData);

            //系统
            List<MessageData> systemMessageDataList;
            systemMessageDataList = getMessageListByCategoryFromDb("2");
            if(systemMessageDataList.size() > 0){
                messageData = systemMessageDataList.get(0);
            }else{
                messageData = new MessageData();
                messageData.setCategory("2");
                messageData.setMsgCategory("system");
            }
            lastManagerMessageData.put("system",messageData);

            //车辆
            List<MessageData> carMessageDataList;
            carMessageDataList = getMessageListByCategoryFromDb("0");
            if(carMessageDataList.size() > 0){
                messageData = carMessageDataList.get(0);
            }else{
                messageData = new MessageData();
                messageData.setCategory("0");
                messageData.setMsgCategory("car");
            }
            lastManagerMessageData.put("car",messageData);
        }else{
            // The visitor branch never queries the message store; its placeholders match the
            // logged-in branch's empty-list case exactly.
            MessageData messageData = new MessageData();
            messageData.setCategory("5");
            messageData.setMsgCategory("community");
            lastManagerMessageData.put("community",messageData);

            messageData = new MessageData();
            messageData.setCategory("1");
            messageData.setMsgCategory("service");
            lastManagerMessageData.put("service",messageData);

            messageData = new MessageData();
            messageData.setCategory("2");
            messageData.setMsgCategory("system");
            lastManagerMessageData.put("system",messageData);

            messageData = new MessageData();
            messageData.setCategory("0");
            messageData.setMsgCategory("car");
            lastManagerMessageData.put("car",messageData);
        }
        // Returns the field itself, so a caller holding an earlier result sees these new entries.
        return lastManagerMessageData;
    }

    /**
     * Passes straight through to the message repository; the order of its result decides which
     * message getInitMessageDataList shows for each kind.
     */
    public List<MessageData> getMessageListByCategoryFromDb(String category){
        return messageRepository.getMessageListByCategoryFromDb(category);
    }

    @Override
    public Observable<ListCarResponse> queryCarInfoList(){
        ListCarRequest request = new ListCarRequest();
        // The request carries no fields, and the class argument fixes the element type of the
        // returned Observable.
        return mRepositoryManager.obtainHttpUtil().post(request,ListCarResponse.class);
    }

    @Override
    public Observable<ListCarStateResponse> queryCarStateList(){
        ListCarStateRequest request = new ListCarStateRequest();
        // Same pattern as queryCarInfoList, with no fields set on the request.
        return mRepositoryManager.obtainHttpUtil().post(request,ListCarStateResponse.class);
    }

    @Override
    public Observable<QueryCarStateResponse> queryCarStateById(String carId){
        QueryCarStateRequest request = new QueryCarStateRequest();
        // The car id is the only field set; it is not checked before posting.
        request.setCarId(carId);
        return mRepositoryManager.obtainHttpUtil().post(request,QueryCarStateResponse.class);
    }

    @Override
    public void saveCarInfo(List<DbCarData> carDataList){
        // Hands the whole list to RealmManager in one call, with no filtering or checks here.
        RealmManager.getRealmManager().addCarDataList(carDataList);
    }

    @Override
    public List<DbCarData> getCarDataListFromDb(){
        // Returns null when Realm holds no cars; otherwise it returns a new list copied from the
        // Realm results with the user's default car moved to index 0. For example, stored cars A,
        // B, C with default id B give B, A, C; if no default id is set or none matches, the order
        // stays A, B, C.
        List<DbCarData> carDataRealmResults = RealmManager.getRealmManager().getCarDataList();
        List<DbCarData> carDataList = new ArrayList<>();
        DbCarData defaultCarData = null;
        if(carDataRealmResults != null && carDataRealmResults.size() != 0){
            String defaultId = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDefaultCarId();
            if(carDataRealmResults != null || carDataRealmResults.size() > 0){
                carDataList.addAll(carDataRealmResults);
                if(defaultId != null && !defaultId.equals("")){
                    if(carDataList != null){
                        // move the default car to the front
                        for(DbCarData carData:carDataList){
                            if(carData.getCarId().equals(defaultId)){
                                carDataList.remove(carData);
                                defaultCarData = carData;
                                break;
                            }
                        }
                        if(defaultCarData != null){
                            // Only the first car whose id matches the default is moved; the other
                            // cars keep their relative order.
                            carDataList.add(0,defaultCarData);
                        }
                    }
                }
            }
        }else{
            return null;
        }
        return carDataList;
    }

    @Override
    public void saveTerminals(String carId,List<TerminalAbilityData> terminalAbilityDataList){
        // Stores the list against the given car id, passed to RealmManager as is.
        RealmManager.getRealmManager().saveTerminals(carId,terminalAbilityDataList);
    }

    @Override
    public DbCarData getCarDataFromDbByCarId(String carId){
        DbCarData carData = RealmManager.getRealmManager().getCarData(carId);
        return carData;
    }

    @Override
    public Observable<QueryCarFaultRecordLatestResponse> loadLatestCarFaultInfo(String carId){
        QueryCarFaultRecordLatestRequest request = new QueryCarFaultRecordLatestRequest();
        request.setCarId(carId);
        return mRepositoryManager.obtainHttpUtil().post(request,QueryCarFaultRecordLatestResponse.class);
    }

    @Override
    public Observable<DrivingStatisticsResponse> loadRecentDriveInfo(String carId){
        // Builds a whole-day window from today's yyyy-MM-dd string; for a day D, the request spans
        // "D 00:00:00" to "D 23:59:59".
        String currentDate = DateTimeUtils.getStringByDate(new Date(),"yyyy-MM-dd");
        String startTime = currentDate + " 00:00:00";
        String endTime = currentDate + " 23:59:59";
        //查询
        DrivingStatisticsRequest request = new DrivingStatisticsRequest();
        request.setCarId(carId);
        request.setBeginTime(startTime);
        request.setEndTime(endTime);
        request.setType("");
        return mRepositoryManager.obtainHttpUtil().post(request,DrivingStatisticsResponse.class);
    }

    @Override
    public Observable<QueryMoveCarMobileResponse> queryMoveCarMobile(String moveCarCode){
        QueryMoveCarMobileRequest request = new QueryMoveCarMobileRequest();
        request.setMoveCarCode(moveCarCode);
        return mRepositoryManager.obtainHttpUtil().post(request,QueryMoveCarMobileResponse.class);
    }

    @Override
    public Observable<UpdateMoveCarBindingResponse> updateMoveCarBinding(String moveCarCode,String mobile){
        UpdateMoveCarBindingRequest request = new UpdateMoveCarBindingRequest();
        request.setMobile(mobile);
        request.setMoveCarCode(moveCarCode);
        return mRepositoryManager.obtainHttpUtil().post(request,UpdateMoveCarBindingResponse.class);
    }

    @Override
    public Observable<QueryMoveCarResponse> queryMoveCarInfo(){
        QueryMoveCarRequest request = new QueryMoveCarRequest();
        return mRepositoryManager.obtainHttpUtil().post(request,QueryMoveCarResponse.class);
    }

    @Override
    public Observable<QueryCarAbilityResponse> queryCarAbility(String carId){
        QueryCarAbilityRequest request = new QueryCarAbilityRequest();
        request.setCarId(carId);
        return mRepositoryManager.obtainHttpUtil().post(request,QueryCarAbilityResponse.class);
    }

    @Override
    public Observable<ListCommunityColumnResponse> listCommunityColumn(){
        ListCommunityColumnRequest request = new ListCommunityColumnRequest();
        request.setCode("");
        return mRepositoryManager.obtainHttpUtil().post(request, ListCommunityColumnResponse.class);
    }

    @Override
    public Observable<BaseResponse> robotLogin(String sn) {
        // Sends the serial number in a CreateRobotRecordRequest, and the reply is typed only as
        // BaseResponse.
        CreateRobotRecordRequest request = new CreateRobotRecordRequest();
        request.setSn(sn);
        return mRepositoryManager.obtainHttpUtil().post(request, BaseResponse.class);
    }

    @Override
    public Observable<ListServiceResponse> queryServiceList() {
        ListServiceRequest request = new ListServiceRequest();
        return mRepositoryManager.obtainHttpUtil().post(request, ListServiceResponse.class);
    }

    @Override
    public void saveFunctionList(List<MemberFunctionData> staticFunctionDataList, List<MemberFunctionData> staticRecommendedFunctionDataList) {
        // Does nothing unless both lists are non-null and non-empty, so an empty result never
        // wipes lists that were saved before.
        if(staticFunctionDataList != null && staticRecommendedFunctionDataList != null
                && staticFunctionDataList.size() != 0 && staticRecommendedFunctionDataList.size() != 0){
            SharedPreferences sp;
            // A logged-in user's lists go to a preferences file named "FunctionSp" followed by the
            // user id, for example "FunctionSp42" for user id 42; all visitors share the file
            // "FunctionSp_Vistor".
            if(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().isLogin()){
                sp = ProjectionApplication.getInstance().getApplicationContext().getSharedPreferences("FunctionSp"+
                        ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserId(), Context.MODE_PRIVATE);
            }else{
                sp = ProjectionApplication.getInstance().getApplicationContext().getSharedPreferences("FunctionSp" +
                        "_Vistor", Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor editor = sp.edit();
            // Clears the whole file first, so no keys other than HOME, RECOMMEND and
            // FUNCTION_UP_FLAG survive a save.
            editor.clear();
            editor.putString(HOME, ProjectionApplication.getGson().toJson(staticFunctionDataList));
            editor.putString(RECOMMEND, ProjectionApplication.getGson().toJson(staticRecommendedFunctionDataList));
            editor.putBoolean(FUNCTION_UP_FLAG,false);
            // commit() writes synchronously on the calling thread, and Realm receives the same two
            // lists only after it returns.
            editor.commit();
            RealmManager.getRealmManager().savaFunctions(staticFunctionDataList,staticRecommendedFunctionDataList);
        }
    }

    @Override
    public void removeAllCars(){
        RealmManager.getRealmManager().removeAllCars();
    }

}
