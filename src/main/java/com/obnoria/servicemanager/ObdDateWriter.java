/*
 * Sends one OBD record to the server client, or drains records saved in the local database, as a
 * Runnable whose mode is fixed when it is built. run calls sendData for a single live record, or
 * sendLocaData when the second constructor was given true. When the network, the shared client or
 * the server connection is down, sendData stores the record instead of sending it.
 * sendDataToService picks the report call from the record's numeric data type and sets sendFailed
 * on any exception, and sendLocaData reads that flag after each row. A static flag under the class
 * lock keeps one drain running at a time.
 */
package com.obnoria.servicemanager;

import android.util.Log;

import cn.melsavan.icfw.btTerminal.terminal.BtTerminal;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnoria.lmkj_808x.IcarServiceClient;
import com.obnoria.lmkj_808x.WorkService;
import com.obnoria.lmkj_808x.model.BaseData;
import com.obnoria.lmkj_808x.model.ModelTypeEnum;
import com.obnoria.lmkj_808x.model.ObdData;
import com.obnoria.lmkj_808x.model.PositionInfo;
import com.obnoria.lmkj_808x.model.TravelData;
import com.obnoria.servicemanager.obdmodel.CarCheckData;
import com.obnoria.servicemanager.obdmodel.OBDDataDao;

import java.util.Date;
import java.util.List;

import utils.LogUtils;

/**
 * OBD数据写入器
 */
public class ObdDateWriter implements Runnable {
    /**
     * Shared by all instances; only the two-argument constructor fills it, and only while it is
     * still null, so later instances reuse the first client obtained.
     */
    static  IcarServiceClient client = null;
    OBDDataDao data;
    boolean isLocalData = false,isLocalDataSending=false;
    /**
     * Static and volatile so every writer sees whether a drain is running; set under the class
     * lock and cleared in the finally block of sendLocaData.
     */
    static volatile boolean isSendingLocalData=false;
    /**
     * Per-instance result of the last sendDataToService call; sendLocaData reads it right after
     * each call on the same thread.
     */
    private boolean sendFailed = false;
    String Tag = WorkService.class.getSimpleName();


    public interface ObdDataWriterResultInterface {
        void OnObdWriteResult(boolean result, BaseData data, String errorMsg);
    }


    public ObdDateWriter(OBDDataDao data) {
        this.data = data;
    }

    /**
     * Passing true makes run drain stored records instead of sending the given one.
     */
    public ObdDateWriter(OBDDataDao data, boolean b) {
        this(data);
        isLocalData = b;
        if (client == null) {
            client = WorkService.getCarInfoCenterClient();
        }
    }

    @Override
    public void run() {
        if (isLocalData) {
            sendLocaData();
        } else {
            sendData();
        }

    }

    void sendData() {
        LogUtils.e(Tag, "***recv*** netWork=  " + WorkService.isNetworkAvailable() + "data = " + new Gson().toJson(data));
        // If any of network, client or connection is missing, the record is saved only while a
        // Bluetooth terminal is connected as OBDII; otherwise it is dropped here.
        if (!(WorkService.isNetworkAvailable() && client != null && WorkService.isConnect())) {
            BtTerminal btTerminal = WorkService.getTerminal();
            if(btTerminal!=null&&btTerminal.getTerminalState()==BtTerminal.TerminalState.STATE_CONNECTED && btTerminal.mTerminalType == BtTerminal.TerminalType.OBDII)
            {
                DatabaseManager.getInstance().saveData(data);
                String s = new Gson().toJson(data);
                Log.d(Tag, "传送失败,保存到数据库:" + s);
                DatabaseManager.getInstance().saveLogData( "传送失败,保存到数据库:"+s);
            }
            return;
        }
        if (data != null) {

            try {
//发送条件为终端和TCP链接都有效
                BtTerminal btTerminal = WorkService.getTerminal();
                if(btTerminal!=null){
                    LogUtils.e(Tag, "terminal = " + btTerminal+"connectedState :"+btTerminal.getTerminalState());
                }

                if (btTerminal !=null&&btTerminal.getTerminalState() == BtTerminal.TerminalState.STATE_CONNECTED && btTerminal.mTerminalType == BtTerminal.TerminalType.OBDII) {
                    //状态合法时发送数据，告警数据同时写入数据库

                    if (Integer.valueOf(data.getDataType()) == ModelTypeEnum.Model_Type_Warning.ordinal()) {
                        DatabaseManager.getInstance().saveAlertData(data);
                    }
                    sendDataToService(data);
                    LogUtils.e(Tag, "***send*** netWork=  "
                            + WorkService.isNetworkAvailable() + "data = " + new Gson().toJson(data));

                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }

    void sendDataToService(OBDDataDao data) {
        sendFailed = false;
        try {
            // Any failure from here on, including a bad cast or number parsing, lands in the catch
            // below and marks the send as failed.
            ModelTypeEnum modelTypeEnum = ModelTypeEnum.geModelTypeEnumByIndex(Integer.valueOf(data.getDataType()));
            switch (modelTypeEnum) {
                case Model_Type_OBD:

                    // The occurrence time is kept as a string of epoch milliseconds, so "1000"
                    // becomes one second after the epoch.
                    WorkService.getCarInfoCenterClient().reportObdData((ObdData) data.getData(), new Date(Long.valueOf(data.getOccurTime())));
                    break;
                case Model_Type_PositionInfo:
                    WorkService.getCarInfoCenterClient().reportPositionInfo((PositionInfo) data.getData());
                    break;
                case Model_Type_Warning:
                    WorkService.getCarInfoCenterClient().reportAlarm((PositionInfo) data.getData(), data.getAlarmInfos());
                    break;
                case Model_Type_TravelData:
                    WorkService.getCarInfoCenterClient().reportTravelData((TravelData) data.getData());
                    break;
                case Model_Type_MediaCheckList:
                    CarCheckData checkData = (CarCheckData) data.getData();
                    Gson gson = new Gson();
                    // The fault list is kept as a JSON array string; for example "[3,17]" becomes
                    // a list of the shorts 3 and 17.
                    List<Short> list = gson.fromJson(checkData.getFauluList(), new TypeToken<List<Short>>() {
                    }.getType());
                    WorkService.getCarInfoCenterClient().reportObdFault(list);
                    break;
            }

            if (data != null) {
                String s = new Gson().toJson(data);

                String s1 = "socket = " + client.isConnect() + " netWork = " + WorkService.isNetworkAvailable() + "\n";
                String dataFlog = "##即时数据:";
                // The label separates replayed database rows from live records in the saved log.
                if (isLocalData) {
                    dataFlog = "历史数据: ";
                }
                if (DatabaseManager.getInstance() != null) {
                    DatabaseManager.getInstance().saveLogData("发送到服务器 + \n " + s1 + dataFlog + s);
                }
                Log.e("Tag", "#定时器=发送到服务器 +" + s1 + dataFlog + s);

                Log.d(Tag, "发送到服务器 + \n " + s1 + dataFlog + s);
            }
        } catch (Exception e) {
            sendFailed = true;
            if (DatabaseManager.getInstance() != null) {
                DatabaseManager.getInstance().saveLogData("sendDataToService start error" + e.getMessage());
            }
            e.printStackTrace();
        }
    }



    void sendLocaData()
    {
        // Check-and-set under the class lock so two writers cannot both start draining; the second
        // one returns at once without touching the database.
        synchronized (ObdDateWriter.class)
        {
            if (isSendingLocalData)
            {
                return;
            }
            isSendingLocalData=true;
        }
        try
        {
        List<OBDDataDao> list=DatabaseManager.getInstance().getData();

        // Connectivity is rechecked before each row. On loss the loop stops and the remaining rows
        // stay for a later pass. A row whose send fails is kept for a later pass. The flag is set
        // before the rows are read.
        for(OBDDataDao dataDao:list)
        {
             isSendingLocalData=true;
            if (!WorkService.isNetworkAvailable() || client == null || !WorkService.isConnect())
            {
                break;
            }
            sendDataToService(dataDao);
            if (sendFailed)
            {
                continue;
            }
            // A row is deleted by its database index only after its own send did not fail.
            DatabaseManager.getInstance().deleteData(dataDao.getDataBaseIndex());
        }
        }
        finally
        {
        isSendingLocalData=false;
        }
    }

}
