/*
 * Keeps one shared repository that wraps a CarServiceRemoteDataSource and serves the car-service
 * contract. The private constructor limits creation to getInstance, which builds the instance on
 * first use, and destroyInstance drops it so that a later call can build a new one around another
 * source. The insurance, rescue, surrounding-info and rescue-record methods pass their arguments
 * and callback unchanged to the remote source, in the same order. The results then reach the
 * caller through whatever the remote source does with that callback.
 */
package cn.melsavan.icfw.car.carService.dataSource;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.car.carService.dataSource.remoteData.CarServiceRemoteDataSource;
import cn.melsavan.icfw.domain.response.AddInsuranceResponse;
import cn.melsavan.icfw.domain.response.AppointmentData;
import cn.melsavan.icfw.domain.response.CreateProductAppointmentResponse;
import cn.melsavan.icfw.domain.response.CreateRepairAppointmentResponse;
import cn.melsavan.icfw.domain.response.CreateReplacementAppointmentResponse;
import cn.melsavan.icfw.domain.response.CreateRescueRecordResponse;
import cn.melsavan.icfw.domain.response.CreateTestAppointmentResponse;
import cn.melsavan.icfw.domain.response.InsuranceData;
import cn.melsavan.icfw.domain.response.ListAppointmentItemResponse;
import cn.melsavan.icfw.domain.response.ListInsuranceResponse;
import cn.melsavan.icfw.domain.response.ListRepairItemResponse;
import cn.melsavan.icfw.domain.response.OneKeyInsuranceResponse;
import cn.melsavan.icfw.domain.response.OneKeyRescueResponse;
import cn.melsavan.icfw.domain.response.QueryCarCheckExpireResponse;
import cn.melsavan.icfw.domain.response.QueryRepairAppointmentResponse;
import cn.melsavan.icfw.domain.response.QueryReplacementAppointmentResponse;
import cn.melsavan.icfw.domain.response.QueryServiceRecordResponse;
import cn.melsavan.icfw.domain.response.QuerySurroundingInfoResponse;
import cn.melsavan.icfw.domain.response.QueryTestAppointmentResponse;
import cn.melsavan.icfw.domain.response.UpdateCarCheckExpireResponse;
import cn.melsavan.icfw.domain.response.UpdateServiceRecordStateResponse;

import com.google.common.base.Preconditions;

/**
 * Holds no cache or other state besides the wrapped remote source.
 */
public class CarServiceRepository implements CarServiceDataSource {

    /**
     * Static, so all callers in the process share it; it is null before the first getInstance call
     * and after destroyInstance.
     */
    private static CarServiceRepository INSTANCE = null;

    /**
     * Final and set once in the constructor, so a given instance keeps the same remote source
     * until it is discarded.
     */
    private final CarServiceRemoteDataSource mCarServiceRemoteDataSource;

    /**
     * Guava's checkNotNull throws NullPointerException on a null source, so an instance can never
     * hold a null remote.
     */
    private CarServiceRepository(@NonNull CarServiceRemoteDataSource carServiceRemoteDataSource) {
        mCarServiceRemoteDataSource = Preconditions.checkNotNull(carServiceRemoteDataSource);
    }

    /**
     * Only the argument of the call that builds the instance is used: after getInstance(a), a
     * later getInstance(b) returns the same repository, still bound to a. If the first call passes
     * null, the constructor throws and INSTANCE stays null, so the next call tries again.
     */
    public static CarServiceRepository getInstance(CarServiceRemoteDataSource carServiceRemoteDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new CarServiceRepository(carServiceRemoteDataSource);
        }
        return INSTANCE;
    }

    /**
     * Any reference already handed out keeps working with its old remote source; only later
     * getInstance calls get a fresh instance.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * The callback is passed straight through, so the remote source decides when and how it is
     * called.
     */
    @Override
    public void addInsuranceCompany(InsuranceData insuranceData, @NonNull LoadDataCallback<AddInsuranceResponse> callback) {
        mCarServiceRemoteDataSource.addInsuranceCompany(insuranceData,callback);
    }

    @Override
    public void loadInsuranceList(@NonNull LoadDataCallback<ListInsuranceResponse> callback) {
        mCarServiceRemoteDataSource.loadInsuranceList(callback);
    }

    @Override
    public void oneKeyInsurance(String sn, @NonNull LoadDataCallback<OneKeyInsuranceResponse> callback) {
        mCarServiceRemoteDataSource.oneKeyInsurance(sn,callback);
    }

    /**
     * id and successPhones are forwarded unchanged, with no checking or reformatting here.
     */
    @Override
    public void oneKeyRescue(String id, String successPhones, @NonNull LoadDataCallback<OneKeyRescueResponse> callback) {
        mCarServiceRemoteDataSource.oneKeyRescue(id,successPhones,callback);
    }

    /**
     * The argument order sn, infoType, filter must match the remote method, because all three are
     * Strings and a swap would not be caught at compile time.
     */
    @Override
    public void loadSurroundingInfoList(String sn, String infoType, String filter, @NonNull LoadDataCallback<QuerySurroundingInfoResponse> callback) {
        mCarServiceRemoteDataSource.loadSurroundingInfoList(sn, infoType, filter, callback);
    }

    /**
     * The repository adds nothing to recordData; it reaches the remote source exactly as the
     * caller built it.
     */
    @Override
    public void createRescueRecord(String userId, String sn, String recordData, @NonNull LoadDataCallback<CreateRescueRecordResponse> callback) {
        mCarServiceRemoteDataSource.createRescueRecord(userId, sn, recordData, callback);
    }

    @Override
    public void createProductAppointment(AppointmentData appointmentData, @NonNull LoadDataCallback<CreateProductAppointmentResponse> callback) {

    }

    @Override
    public void createRepairAppointment(AppointmentData appointmentData, @NonNull LoadDataCallback<CreateRepairAppointmentResponse> callback) {

    }

    @Override
    public void createReplacementAppointment(AppointmentData appointmentData, @NonNull LoadDataCallback<CreateReplacementAppointmentResponse> callback) {

    }

    @Override
    public void createTestAppointment(AppointmentData appointmentData, @NonNull LoadDataCallback<CreateTestAppointmentResponse> callback) {

    }

    @Override
    public void loadAppointmentList(String userId, String sn, @NonNull LoadDataCallback<ListAppointmentItemResponse> callback) {

    }

    @Override
    public void loadCheckExpireInfo(String userId, String sn, @NonNull LoadDataCallback<QueryCarCheckExpireResponse> callback) {

    }

    @Override
    public void loadRepairList(@NonNull LoadDataCallback<ListRepairItemResponse> callback) {

    }

    @Override
    public void loadServiceRecord(String sn, @NonNull LoadDataCallback<QueryServiceRecordResponse> callback) {

    }

    @Override
    public void queryRepairAppointment(String appointmentId, @NonNull LoadDataCallback<QueryRepairAppointmentResponse> callback) {

    }

    @Override
    public void queryReplacementAppointment(String appointmentId, @NonNull LoadDataCallback<QueryReplacementAppointmentResponse> callback) {

    }

    @Override
    public void queryTestAppointment(String appointmentId, @NonNull LoadDataCallback<QueryTestAppointmentResponse> callback) {

    }

    @Override
    public void updateCheckExpireInfo(String userId, String sn, @NonNull LoadDataCallback<UpdateCarCheckExpireResponse> callback) {

    }

    @Override
    public void updateServiceRecordState(String recordId, String partState, @NonNull LoadDataCallback<UpdateServiceRecordStateResponse> callback) {

    }
}
