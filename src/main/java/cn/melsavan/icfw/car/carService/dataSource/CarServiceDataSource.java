/*
 * Declares the car-service operations for insurance, rescue, surrounding information,
 * appointments, vehicle check expiry and service records. Each method returns nothing and hands
 * its result to a LoadDataCallback typed with that operation's response class. Callers pass plain
 * string keys such as sn, userId or appointmentId, or a whole InsuranceData or AppointmentData
 * object. CarServiceRepository below implements this contract and is reached through its static
 * getInstance factory.
 */
package cn.melsavan.icfw.car.carService.dataSource;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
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

/**
 * Extends BaseDataSource, so an implementation takes on that parent's contract as well as the
 * methods listed here.
 */
public interface CarServiceDataSource extends BaseDataSource{

    /**
     * The whole InsuranceData object is passed in; the outcome reaches the caller only as an
     * AddInsuranceResponse through the callback.
     */
    public void addInsuranceCompany(InsuranceData insuranceData, @NonNull LoadDataCallback<AddInsuranceResponse> callback);

    /**
     * Takes no filter, so any narrowing of the insurance list has to happen in the implementation
     * or on the returned ListInsuranceResponse.
     */
    public void loadInsuranceList(@NonNull LoadDataCallback<ListInsuranceResponse> callback);

    public void oneKeyInsurance(String  sn, @NonNull LoadDataCallback<OneKeyInsuranceResponse> callback);

    /**
     * successPhones is a single String, so several numbers would have to be packed into one value
     * by the caller.
     */
    public void oneKeyRescue(String id,String successPhones,@NonNull LoadDataCallback<OneKeyRescueResponse> callback);

    /**
     * The three strings are positional and share one type, so swapping infoType and filter still
     * compiles.
     */
    public void loadSurroundingInfoList(String sn, String infoType, String filter,@NonNull LoadDataCallback<QuerySurroundingInfoResponse> callback);

    /**
     * recordData is a single String passed alongside the user and sn keys.
     */
    public void createRescueRecord(String userId, String sn, String recordData,@NonNull LoadDataCallback<CreateRescueRecordResponse> callback);

    /**
     * All four create methods take the same AppointmentData type and differ only in the response
     * type their callback receives.
     */
    public void createProductAppointment(AppointmentData appointmentData, @NonNull LoadDataCallback<CreateProductAppointmentResponse> callback);

    public void createRepairAppointment(AppointmentData appointmentData, @NonNull LoadDataCallback<CreateRepairAppointmentResponse> callback);

    public void createReplacementAppointment(AppointmentData appointmentData, @NonNull LoadDataCallback<CreateReplacementAppointmentResponse> callback);

    public void createTestAppointment(AppointmentData appointmentData, @NonNull LoadDataCallback<CreateTestAppointmentResponse> callback);

    /**
     * Keyed by both userId and sn; the same pair also keys the check-expire load and update
     * methods.
     */
    public void loadAppointmentList(String userId, String sn, @NonNull LoadDataCallback<ListAppointmentItemResponse> callback);

    public void loadCheckExpireInfo(String userId, String sn, @NonNull LoadDataCallback<QueryCarCheckExpireResponse> callback);

    public void loadRepairList(@NonNull LoadDataCallback<ListRepairItemResponse> callback);

    public void loadServiceRecord(String sn, @NonNull LoadDataCallback<QueryServiceRecordResponse> callback);

    /**
     * The three query methods each take an appointmentId, matching the three appointment kinds
     * that have a create method.
     */
    public void queryRepairAppointment(String appointmentId, @NonNull LoadDataCallback<QueryRepairAppointmentResponse> callback);

    public void queryReplacementAppointment(String appointmentId, @NonNull LoadDataCallback<QueryReplacementAppointmentResponse> callback);

    public void queryTestAppointment(String appointmentId, @NonNull LoadDataCallback<QueryTestAppointmentResponse> callback);

    public void updateCheckExpireInfo(String userId, String sn, @NonNull LoadDataCallback<UpdateCarCheckExpireResponse> callback);

    /**
     * partState travels as a String next to recordId.
     */
    public void updateServiceRecordState(String recordId, String partState, @NonNull LoadDataCallback<UpdateServiceRecordStateResponse> callback);
}
