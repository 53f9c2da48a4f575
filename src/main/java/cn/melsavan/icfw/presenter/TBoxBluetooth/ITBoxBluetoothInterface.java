/*
 * Declares the operations a TBox Bluetooth client offers: connecting to and disconnecting from a
 * device given by MAC address and name, reading and updating config, running checks, clearing
 * faults, terminal updates, calibration, data-flow streaming and file downloads. Every method is
 * void.
 */
package cn.melsavan.icfw.presenter.TBoxBluetooth;

import cn.melsavan.icfw.domain.tboxdata.TBoxConfigInfo;

import java.util.List;

/**
 * TBox接口类
 */

public interface ITBoxBluetoothInterface {

    void postResult();
    void clearFaults();
    void conectDivice(String mac, String name);

    void disConectDivice();

    void upadteConfigInfo(TBoxConfigInfo configInfo);

    void getConfigInfo();

    void startCheck();

    void startTerminalUpdate(String filePath, String md5);

    void startVehicleCalibration(List<Byte> data);

    void getTerminalDataFlow(List<String> dataFlowIDs);

    void stopTerminalDataFlow();

    void downloadBootFile(String filePath, String md5);

    void downloadCalibrationFile(String filePath, String md5);

    //刷写ECU校准数据
    void flushEcuCalibration();
}
