/*
 * Sends each terminal data request to a remote data source through one process-wide instance.
 * getInstance creates that instance from the first pair of sources it receives and returns the
 * same object on every later call until destroyInstance clears it. Every TerminalDataSource method
 * passes its arguments and callback unchanged to the remote source and returns nothing itself, so
 * callers get results only through their callback.
 */
package cn.melsavan.icfw.terminal.dataSource;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.domain.response.BaseResponse;
import cn.melsavan.icfw.domain.response.CarTerminalUnbindingResponse;
import cn.melsavan.icfw.domain.response.InputTerminalSnResponse;
import cn.melsavan.icfw.domain.response.QueryCarHaveAbilityResponse;
import cn.melsavan.icfw.domain.response.QueryEcuUpgradeResponse;
import cn.melsavan.icfw.domain.response.QueryTBoxFaultListResponse;
import cn.melsavan.icfw.domain.response.QueryTerminalUpgradeResponse;
import cn.melsavan.icfw.domain.response.SetPriorityTerminalResponse;
import cn.melsavan.icfw.domain.response.StartCarCheckResponse;
import cn.melsavan.icfw.domain.tboxdata.TBoxCheckData;
import cn.melsavan.icfw.domain.tboxdata.TBoxDataFlow;
import cn.melsavan.icfw.terminal.dataSource.localData.TerminalLocalDataSource;
import cn.melsavan.icfw.terminal.dataSource.remoteData.TerminalRemoteDataSource;

import com.google.common.base.Preconditions;

import java.util.List;

/**
 * 车机数据仓库
 */

public class TermianlRepository implements TerminalDataSource {
    /**
     * Stays null until the first getInstance call and goes back to null after destroyInstance.
     */
    private static TermianlRepository INSTANCE = null;

    private final TerminalRemoteDataSource mTermianlRemoteDataSource;

    private final TerminalLocalDataSource mTerminalLocalDataSource;

    /**
     * The constructor is private, so instances come only from getInstance. Guava's
     * Preconditions.checkNotNull returns its argument when it is non-null and throws
     * NullPointerException otherwise, so both fields end up non-null or construction fails.
     */
    private TermianlRepository(@NonNull TerminalRemoteDataSource tremianlRemoteDataSource, TerminalLocalDataSource terminalLocalDataSource) {
        mTermianlRemoteDataSource = Preconditions.checkNotNull(tremianlRemoteDataSource);
        mTerminalLocalDataSource = Preconditions.checkNotNull(terminalLocalDataSource);
    }

    /**
     * The arguments are used only while INSTANCE is null. For example, calling with remote source
     * A and then with remote source B returns the repository that wraps A both times.
     */
    public static TermianlRepository getInstance(TerminalRemoteDataSource tremianlRemoteDataSource,
                                                 TerminalLocalDataSource terminalLocalDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new TermianlRepository(tremianlRemoteDataSource, terminalLocalDataSource);
        }
        return INSTANCE;
    }

    /**
     * After this call, the next getInstance builds a new repository from its own arguments, but
     * references that callers already hold still point to the old one.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public void terminalUnbinding(String token, String vin, LoadDataCallback<CarTerminalUnbindingResponse>
            callback) {
        if (mTermianlRemoteDataSource != null) {
            mTermianlRemoteDataSource.terminalUnbinding(token, vin, callback);
        }
    }

    /**
     * Unlike most requests here, this one and checkCarIsHaveAbility take no token; the SN and four
     * car fields are forwarded in the same order.
     */
    @Override
    public void inputTerminalSn(String sn, String carId, String carBrand, String carSeries, String carType,
                                LoadDataCallback<InputTerminalSnResponse> callback) {
        if (mTermianlRemoteDataSource != null) {
            mTermianlRemoteDataSource.inputTerminalSn(sn, carId, carBrand, carSeries, carType, callback);
        }
    }

    @Override
    public void checkCarIsHaveAbility(String vin, Integer ability, LoadDataCallback<QueryCarHaveAbilityResponse> callback) {
        if (mTermianlRemoteDataSource != null) {
            mTermianlRemoteDataSource.checkCarIsHaveAbility(vin, ability, callback);
        }
    }

    @Override
    public void queryEcuUpgrade(String token, String vin, LoadDataCallback<QueryEcuUpgradeResponse> callback) {
        if (mTermianlRemoteDataSource != null) {
            mTermianlRemoteDataSource.queryEcuUpgrade(token, vin, callback);
        }
    }

    /**
     * The fourth parameter is named terminalType here but terminalSn in the interface, and it is
     * passed on by position without change, along with the checkDataList reference.
     */
    @Override
    public void loadTBoxFaultList(String token, String vin, String checkId, String terminalType, String startTime, List<TBoxCheckData> checkDataList, LoadDataCallback<QueryTBoxFaultListResponse> callback) {
        if (mTermianlRemoteDataSource != null) {
            mTermianlRemoteDataSource.loadTBoxFaultList(token, vin, checkId, terminalType, startTime, checkDataList, callback);
        }
    }

    @Override
    public void queryTerminalUpgrade(String token, String vin, LoadDataCallback<QueryTerminalUpgradeResponse> callback) {
        if (mTermianlRemoteDataSource != null) {
            mTermianlRemoteDataSource.queryTerminalUpgrade(token, vin, callback);
        }
    }

    @Override
    public void setPriorityTerminal(String token, String vin, LoadDataCallback<SetPriorityTerminalResponse> callback) {
        if (mTermianlRemoteDataSource != null) {
            mTermianlRemoteDataSource.setPriorityTerminal(token, vin, callback);
        }
    }

    @Override
    public void startCarCheck(String token, String vin, LoadDataCallback<StartCarCheckResponse> callback) {
        if (mTermianlRemoteDataSource != null) {
            mTermianlRemoteDataSource.startCarCheck(token, vin, callback);
        }
    }

    /**
     * All seven values are forwarded in the order received, and the callback is typed with the
     * plain BaseResponse.
     */
    @Override
    public void updateTerminal(String token, String taskId, String updateType, String fileName, String version, String remark,
                               String picFilePath, LoadDataCallback<BaseResponse> callback) {
        if (mTermianlRemoteDataSource != null) {
            mTermianlRemoteDataSource.updateTerminal(token, taskId, updateType, fileName, version, remark, picFilePath, callback);
        }
    }

    /**
     * The dataFlowList reference is passed on exactly as received.
     */
    @Override
    public void uploadTboxDataFLow(String token, String taskId, List<TBoxDataFlow> dataFlowList, LoadDataCallback<BaseResponse> callback) {
        if (mTermianlRemoteDataSource != null) {
            mTermianlRemoteDataSource.uploadTboxDataFLow(token, taskId, dataFlowList, callback);
        }
    }
}
