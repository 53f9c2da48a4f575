/*
 * Declares the car maintenance data operations as an extension of BaseDataSource: listing,
 * creating, updating and deleting maintenance records, plus querying and creating maintenance
 * appointments. Every method returns void and delivers its typed response through a
 * LoadDataCallback.
 */
package cn.melsavan.icfw.car.carMaintain.dataSource;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.domain.carMaintain.CarMaintainData;
import cn.melsavan.icfw.domain.response.AppointmentData;
import cn.melsavan.icfw.domain.response.CreateMaintainAppointmentResponse;
import cn.melsavan.icfw.domain.response.carMaintain.CreateCarMaintainResponse;
import cn.melsavan.icfw.domain.response.carMaintain.DeleteCarMaintainResponse;
import cn.melsavan.icfw.domain.response.carMaintain.ListCarMaintainResponse;
import cn.melsavan.icfw.domain.response.carMaintain.QueryMaintainAppointmentResponse;
import cn.melsavan.icfw.domain.response.carMaintain.UpdateCarMaintainResponse;

public interface CarMaintainDataSource extends BaseDataSource {

    //获取汽车保养列表
    void loadCarMaintain(String carId, @NonNull LoadDataCallback<ListCarMaintainResponse> callback);

    //查询维修保养预约记录
    void queryMaintainAppointment(String carId, String productId, @NonNull LoadDataCallback<QueryMaintainAppointmentResponse> callback);
    //维修保养预约
    void createMaintainAppointment(AppointmentData appointmentData, @NonNull LoadDataCallback<CreateMaintainAppointmentResponse> callback);

    //创建汽车保养信息
    void createCarMaintain(CarMaintainData maintainData, @NonNull LoadDataCallback<CreateCarMaintainResponse> callback);

    //删除汽车保养信息
    void deleteCarMaintain(String maintainID, @NonNull LoadDataCallback<DeleteCarMaintainResponse> callback);

    //修改汽车保养信息
    void updateCarMaintain(CarMaintainData maintainData,  @NonNull LoadDataCallback<UpdateCarMaintainResponse> callback);

}
