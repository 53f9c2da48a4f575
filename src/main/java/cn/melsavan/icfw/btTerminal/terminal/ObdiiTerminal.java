/*
 * Bridges an OBD-II adapter on a Bluetooth link to the rest of the app by running queued
 * diagnostic commands and turning their results into vehicle events. Each run() call takes one
 * command job from the queue, executes it on the inherited socket streams and hands it to
 * jobProcessor. jobProcessor stores the result in monitorData, then obdiiMonitorProcessor reacts
 * to the current readings by updating the open trip, raising warnings, posting speed-band changes
 * and deriving the IDLING or DRIVING state. setVehicleState drives trips: IDLING or DRIVING opens
 * one and ACC_OFF_OR_UNKNOW closes it with fuel figures. The vehicle state and any unfinished trip
 * record are restored in the constructor from preferences and the trip log, and results are posted
 * on the default EventBus.
 */
package cn.melsavan.icfw.btTerminal.terminal;

import android.content.Context;
import android.text.TextUtils;

import cn.melsavan.icfw.btTerminal.obdiiComm.ClacUtils.CheckObdiiWarningUtils;
import cn.melsavan.icfw.btTerminal.obdiiComm.ClacUtils.FuelConsumptionUtils;
import cn.melsavan.icfw.btTerminal.obdiiComm.ClacUtils.StatusFilter;
import cn.melsavan.icfw.btTerminal.obdiiComm.ClacUtils.TraveledDistanceUtils;
import cn.melsavan.icfw.btTerminal.obdiiComm.ClacUtils.WarningType;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control.DistanceSinceDtcClrCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control.DistanceSinceMILOnCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control.ModuleVoltageCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control.SpeedCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control.TroubleCodesCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine.LoadCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine.MassAirFlowCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine.RPMCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine.RuntimeCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.fuel.FuelConsumptionRateCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.fuel.FuelTrimCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.pressure.IntakeManifoldPressureCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.protocol.AvailablePidsCommand_01_20;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.protocol.AvailablePidsCommand_21_40;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.protocol.AvailablePidsCommand_41_60;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.temperature.AirIntakeTemperatureCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.temperature.EngineCoolantTemperatureCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.exceptions.UnsupportedCommandException;
import cn.melsavan.icfw.btTerminal.obdiiComm.fuel.FuelData;
import cn.melsavan.icfw.btTerminal.obdiiComm.io.ObdCommandJob;
import cn.melsavan.icfw.btTerminal.obdiiComm.io.ObdiiJobs;
import cn.melsavan.icfw.btTerminal.obdiiComm.io.ObdiiMonitorData;
import cn.melsavan.icfw.btTerminal.obdiiComm.trips.TripLog;
import cn.melsavan.icfw.btTerminal.obdiiComm.trips.TripRecord;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleData;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataDiagnoseFinish;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataFastAccelerationWarning;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataFastDecelerationWarning;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataHighTempWarning;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataIdlingWarning;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataLowPwrWarning;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataLowTempWarning;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataOverRpmWarning;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataOverSpeedWarning;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataSlidingWarning;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataSpeed;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataTripFinish;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataTroubleCodes;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataVehicleStateType;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleWarningStateData;
import cn.melsavan.icfw.btTerminal.utils.DataConvertUtils;

import com.obnoria.servicemanager.DatabaseManager;
import com.obnoria.tool.DataPreferencesUtil;
import com.obnoria.tool.ObdCommondTool;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import utils.LogUtils;

/**
 * Relies on inherited connection fields (mState, mSocket, mInStream, mOutStream) and identity
 * fields set in the constructor; the connection-scoped objects below exist only between a
 * STATE_CONNECTED and the next STATE_DISCONNECT.
 */
public class ObdiiTerminal extends BtTerminal {
    private static final String TAG = ObdiiTerminal.class.getCanonicalName();
    /**
     * When true, uploadVehicleData logs every posted item with its data id before posting it.
     */
    protected static final boolean isDebug=true;
    /**
     * Suppression window in milliseconds for notifyWarning: a repeat of the last warning type is
     * ignored until more than 60000 ms have passed since that type was last posted.
     */
    private static final long NOTIFY_WARNING_TIME_INTERVAL_MAX = 60 * 1000;
    /**
     * Passed with disconnectMaskVal to DataConvertUtils.filterDisturb to debounce connection-state
     * reports before they reach the base class.
     */
    private static final byte DISCONNECT_MASK_STEP = 3;
    /**
     * Speed-band codes for notifSpeedForUpdataGps, matching the branches there: 0, above 0 up to
     * 20, above 20 up to 50, above 50 up to 80, and above 80.
     */
    private static final int UPDATA_GPS_WITH_SPEED_STATE_0 = 1;//0
    private static final int UPDATA_GPS_WITH_SPEED_STATE_0_20 = 2; // 0-20
    private static final int UPDATA_GPS_WITH_SPEED_STATE_20_50 = 3;//20-50
    private static final int UPDATA_GPS_WITH_SPEED_STATE_50_80 = 4;//50-80
    private static final int UPDATA_GPS_WITH_SPEED_STATE_80 = 5;//80
    /**
     * No band yet, so the first speed reading after construction always causes an upload.
     */
    private static final int UPDATA_GPS_WITH_SPEED_STATE_DEFALT = 0;
    /**
     * Band of the last uploaded speed; an upload happens only when a reading falls into a
     * different band.
     */
    private int updataGpsWithSpeedSta = 0;
    private Context mContext = null;
    /**
     * Holds the latest readings; created on STATE_CONNECTED and nulled on STATE_DISCONNECT, so
     * every method that reads it checks for null first.
     */
    ObdiiMonitorData monitorData;
    private CheckObdiiWarningUtils mCheckObdiiWarning;
    /**
     * Command queue consumed by run(); null while disconnected, which makes run() and
     * reqExamination do nothing.
     */
    private ObdiiJobs jobs;
    /**
     * Trip helpers created lazily by startTrip and dropped by endTrip, so they are non-null only
     * while a trip is being tracked.
     */
    private TraveledDistanceUtils mTraveledUtils;
    private FuelConsumptionUtils mFuelUtils;
    private TripLog triplog;
    /**
     * Non-null while a trip is open; may also be a record without an end date resumed from the
     * trip log at construction.
     */
    private TripRecord currentTrip;
    /**
     * Last posted warning type and the time it was posted, used by notifyWarning to suppress
     * repeats.
     */
    private WarningType warningType;
    private long norifyWarningStartTime;
    private VehicleData.VehicleStateType mVehicleState = null;
    /**
     * idlingStartTime is 0 when no idle interval is open; idlingDurationTime sums closed idle
     * intervals in milliseconds for the current trip.
     */
    private long idlingStartTime = 0;
    private long idlingDurationTime = 0;
    /**
     * Debounce state shared across connections; it is created once here and never reset.
     */
    private StatusFilter disconnectMaskVal = null;

    /**
     * The vehicle state and any open trip survive an app restart, so a trip begun before the
     * restart can be continued and later closed.
     */
    public ObdiiTerminal(Context context, String terminalId, String terminalAddr) {
        mContext = context;
        mTerminalType = TerminalType.OBDII;
        mTerminalId = terminalId;
        mTerminalAddr = terminalAddr;
        warningType = WarningType.WARNING_DEFAULT;
        norifyWarningStartTime = 0;
        mVehicleState = VehicleData.VehicleStateType.ACC_OFF_OR_UNKNOW;
        updataGpsWithSpeedSta = UPDATA_GPS_WITH_SPEED_STATE_DEFALT;
        idlingStartTime = 0;
        idlingDurationTime = 0;
        triplog = TripLog.getInstance(context);
        // Overrides the default above with the ordinal saved by setVehicleState; the stored value
        // must be a valid index into VehicleStateType.values().
        mVehicleState = VehicleData.VehicleStateType.values()[new DataPreferencesUtil(context).getDriveingState()];
        List<TripRecord> list = triplog.readAllRecords();
        if (list.size() > 0) {
            TripRecord r = list.get(list.size() - 1);
            // A last record without an end date is treated as still open, so startTrip will not
            // open a second one and endTrip can close it once the trip helpers exist.
            if (r.getEndDate() == null) {
                currentTrip = r;
            }
        }
        mTraveledUtils = null;
        mFuelUtils = null;
        monitorData = null;
        mCheckObdiiWarning = null;
        jobs = null;
        // Per-connection objects stay null until setTerminalState(STATE_CONNECTED) and trip
        // helpers until startTrip.
        disconnectMaskVal = new StatusFilter();
    }

    /**
     * Sets up or tears down the per-connection objects, moves the vehicle state, and then forwards
     * the state to the base class only after debouncing.
     */
    @Override
    public void setTerminalState(TerminalState state) {
        // Sample fed to the debounce filter: 0 for connected and 1 for disconnect or any other
        // filtered state, since only STATE_CONNECTED changes it.
        byte disValue = 1;
        switch (state) {
            case STATE_DISCONNECT:
                if (jobs != null) {
                    // Queued commands are cleared before the queue is dropped so nothing from the
                    // old link is kept.
                    jobs.clrCmdsFromJobs();
                    jobs = null;
                }
                if (monitorData != null) {
                    monitorData = null;
                }
                if (mCheckObdiiWarning != null) {
                    mCheckObdiiWarning = null;
                }
                //check this status for trip ending
                setVehicleState(VehicleData.VehicleStateType.ACC_OFF_OR_UNKNOW);
                disValue = 1;
                break;
            case STATE_CONNECTED:
                //create obdCmds
                if (jobs == null) {
                    jobs = new ObdiiJobs();
                } else {
                    // On a reconnect the existing queue is reused: old commands are discarded and
                    // the adapter setup commands are queued again.
                    jobs.clrCmdsFromJobs();
                    jobs.configElm327Cmds();
                }
                //check this status for trip beginning
                disValue = 0;
                //start Monitor data
                if (monitorData == null) {
                    monitorData = new ObdiiMonitorData();
                }
                //create checkObdiiWarning
                if (mCheckObdiiWarning == null) {
                    mCheckObdiiWarning = new CheckObdiiWarningUtils(mContext);
                }
                // Takes effect only when the current state is ACC_OFF_OR_UNKNOW; an existing
                // IDLING or DRIVING state is kept, as setVehicleState enforces.
                setVehicleState(VehicleData.VehicleStateType.ACC_ON);
                break;
            default:
                break;
        }
        //除去监听与连接中其他几种情况都过滤抖动
        if (!state.equals(TerminalState.STATE_LISTENING) && !state.equals(TerminalState.STATE_CONNECTING)) {
            if (DataConvertUtils.filterDisturb(disconnectMaskVal, disValue, DISCONNECT_MASK_STEP)) {
                LogUtils.e(TAG, "dev --> 过滤后连接状态 >>>>STATE_DISCONNECT<<<<");
                super.setTerminalState(state);
            }
            //除去上述几种状态情况, 只要是连接状态, 就不过滤, 直接上传
            if (state.equals(TerminalState.STATE_CONNECTED)) {
                super.setTerminalState(state);
            }
        }
    }

    public VehicleData.VehicleStateType getVehicleState() {
        return mVehicleState;
    }

    /**
     * Applies a state change and its side effects; a request equal to the current state does
     * nothing. Example: current DRIVING and request ACC_ON is dropped by the first check; current
     * ACC_OFF_OR_UNKNOW and request ACC_ON is posted and saved with no trip action.
     */
    public void setVehicleState(VehicleData.VehicleStateType mVehicleState) {
        if(mVehicleState == VehicleData.VehicleStateType.ACC_ON && this.mVehicleState != VehicleData.VehicleStateType.ACC_OFF_OR_UNKNOW){
            return;
        }
        if (this.mVehicleState != mVehicleState) {
            this.mVehicleState = mVehicleState;
            DatabaseManager.getInstance().saveLogData("dev --> vechileState = " + this.mVehicleState.name());
            LogUtils.e(TAG, "dev --> vechileState = " + this.mVehicleState.name());
            //车辆状态一发生变化，就上传
            EventBus.getDefault().post(new VehicleDataVehicleStateType(getVehicleState()));
            //存储的是枚举值  0123
            new DataPreferencesUtil(mContext).setDriveingState(this.mVehicleState.ordinal());
            //自处理Trip
            switch (this.mVehicleState) {
                // startTrip only creates what is missing, so switching between IDLING and DRIVING
                // does not open a new trip.
                case IDLING:
                case DRIVING:
                    startTrip();
                    break;
                case ACC_OFF_OR_UNKNOW:
                    //当车辆的ACC处于off或unkonw时，前提是之前是处于IDLING或DRIVING状态，才结束行程
                    endTrip();
                    break;
                default:
                    break;
            }
        }
    }

    /***
     * 仅在怠速状态下请求故障码检测
     */
    public void reqExamination() {
        // Requires a live queue as well as IDLING; the trouble-code command and the diagnose
        // commands are only queued here, and their results reach monitorData later through run()
        // and jobProcessor.
        if (getVehicleState().equals(VehicleData.VehicleStateType.IDLING) && jobs != null) {
            DatabaseManager.getInstance().saveLogData("dev --> start check dtc on idling state");
            jobs.putJob(new ObdCommandJob(new TroubleCodesCommand()));
            jobs.configDiagnoseCmd();
        } else {
            DatabaseManager.getInstance().saveLogData("dev --> start check dtc failed");
        }
    }

    /**
     * Runs after every processed job and acts on each reading only when its bit is set in
     * getRequisites(), so a reading cleared after a failed command triggers nothing.
     */
    private void obdiiMonitorProcessor() {
        if (monitorData != null) {
            if (mFuelUtils != null) {
                // Runs on every pass, not gated by a mask bit, but only while a trip has created
                // the fuel helper.
                mFuelUtils.confirmFuelConsumptionRate(monitorData);
            }
            if ((monitorData.getRequisites() & ObdiiMonitorData.MASK_DISTANCE_DTC_CLR) == ObdiiMonitorData.MASK_DISTANCE_DTC_CLR) {
                if (mTraveledUtils != null) {
                    mTraveledUtils.clacDistanceDtcClr(monitorData.getDistanceDtcClr());
                }
            }
            if ((monitorData.getRequisites() & ObdiiMonitorData.MASK_DISTANCE_DTC_ON) == ObdiiMonitorData.MASK_DISTANCE_DTC_ON) {
                if (mTraveledUtils != null) {
                    mTraveledUtils.clacDistanceDtcOn(monitorData.getDistanceDtcOn());
                }
            }
            if ((monitorData.getRequisites() & ObdiiMonitorData.MASK_SPEED) == ObdiiMonitorData.MASK_SPEED) {
                if (currentTrip != null) {
                    // Speed is passed scaled by 10, for example a reading of 57 is passed as 570.
                    currentTrip.setSpeedMax(monitorData.getSpeed() * 10);
                }
                if (mCheckObdiiWarning != null) {
                    if (mCheckObdiiWarning.checkOverSpeedWarning(monitorData.getSpeed())) {
                        notifyWarning(WarningType.OVER_SPEED);
                    }
                    if (mCheckObdiiWarning.checkFastAccelerationWarning(monitorData.getSpeed())) {
                        notifyWarning(WarningType.FAST_ACCELERATION);
                    }
                    if (mCheckObdiiWarning.checkFastDecelerationWarning(monitorData.getSpeed())) {
                        notifyWarning(WarningType.FAST_DECELERATION);
                    }
                }
                // Runs after the speed warnings, on each valid speed reading.
                notifSpeedForUpdataGps();
            }
            if ((monitorData.getRequisites() & ObdiiMonitorData.MASK_RPM) == ObdiiMonitorData.MASK_RPM) {
                if (currentTrip != null) {
                    currentTrip.setEngineRpmMax(monitorData.getRpm());
                }
                if (mCheckObdiiWarning != null) {
                    if (mCheckObdiiWarning.checkOverRpmWarning(monitorData.getRpm())) {
                        notifyWarning(WarningType.OVER_RPM);
                    }
                }
            }
            if ((monitorData.getRequisites() & ObdiiMonitorData.MASK_ENGINE_RUNTIME) == ObdiiMonitorData.MASK_ENGINE_RUNTIME) {
                if (currentTrip != null) {
                    currentTrip.setEngineRuntime(monitorData.getEngineRuntime());
                }
            }
            if ((monitorData.getRequisites() & ObdiiMonitorData.MASK_ENGINE_COOLANT_TEMP) == ObdiiMonitorData.MASK_ENGINE_COOLANT_TEMP) {
                if (mCheckObdiiWarning != null) {
                    if (mCheckObdiiWarning.checkHighTempWarning(monitorData.getEngineCoolantTemp())) {
                        notifyWarning(WarningType.ECT_HIGH_TEMP);
                    }
                    if (mCheckObdiiWarning.checkLowTempWarning(monitorData.getEngineCoolantTemp())) {
                        notifyWarning(WarningType.ECT_LOW_TEMP);
                    }
                }
            }
            if ((monitorData.getRequisites() & ObdiiMonitorData.MASK_BATTERY_VOLTAGE) == ObdiiMonitorData.MASK_BATTERY_VOLTAGE) {
                if (mCheckObdiiWarning != null) {
                    if (mCheckObdiiWarning.checkLowPowerWarning(monitorData.getBatteryVoltage())) {
                        notifyWarning(WarningType.LOW_POWER);
                    }
                }
            }
            if ((monitorData.getRequisites() & ObdiiMonitorData.MASK_TROUBLE_CODES) == ObdiiMonitorData.MASK_TROUBLE_CODES) {
                notifyTroubleCodes();
            }
            if ((monitorData.getRequisites() & ObdiiMonitorData.MASK_DIAGNOES_FINISH) == ObdiiMonitorData.MASK_DIAGNOES_FINISH) {
                notifyDiagFinish();
            }
            // State is derived only when speed and rpm are both valid in the same pass; with rpm 0
            // neither branch runs, so the state and the idle timer are left as they are.
            if (((monitorData.getRequisites() & ObdiiMonitorData.MASK_SPEED) == ObdiiMonitorData.MASK_SPEED)
                    && ((monitorData.getRequisites() & ObdiiMonitorData.MASK_RPM) == ObdiiMonitorData.MASK_RPM)) {
                if (monitorData.getSpeed() != 0 && monitorData.getRpm() != 0) {
                    // State changes are made only after a connection has moved the state off
                    // ACC_OFF_OR_UNKNOW.
                    if (mVehicleState != VehicleData.VehicleStateType.ACC_OFF_OR_UNKNOW) {
                        setVehicleState(VehicleData.VehicleStateType.DRIVING);
                    }
                    if (0 != idlingStartTime) {
                        // Closes the open idle interval. Example: idling began at 1000 ms and a
                        // driving reading arrives at 31000 ms, adding 30000 ms to the total. An
                        // interval still open when the trip ends is not added.
                        idlingDurationTime += Math.abs(System.currentTimeMillis() - idlingStartTime);
                    }
                    idlingStartTime = 0;
                } else if (monitorData.getSpeed() == 0 && monitorData.getRpm() != 0) {
                    if (mVehicleState != VehicleData.VehicleStateType.ACC_OFF_OR_UNKNOW) {
                        setVehicleState(VehicleData.VehicleStateType.IDLING);
                    }
                    // The interval starts at the first idle reading; later idle readings keep the
                    // original start.
                    if (0 == idlingStartTime) {
                        idlingStartTime = System.currentTimeMillis();
                    }
                }
                // Idle and sliding checks run on every valid speed and rpm pair, whichever branch
                // above was taken.
                if (mCheckObdiiWarning != null) {
                    if (mCheckObdiiWarning.checkIdlingWarning(monitorData.getSpeed(), monitorData.getRpm())) {
                        notifyWarning(WarningType.IDLING);
                    }
                    if (mCheckObdiiWarning.checkSlidingWarning(monitorData.getSpeed(), monitorData.getRpm())) {
                        notifyWarning(WarningType.SLIDING);
                    }
                }
            }
        }
    }

    /**
     * Requires mContext; creates the distance and fuel helpers if missing and asks the trip log
     * for a new record only when no trip is open.
     */
    private void startTrip() {
        LogUtils.e(TAG, "dev --> >>>startTrip()<<< into mTraveledUtils =" +mTraveledUtils + "mFuelUtils = " +mFuelUtils+"currentTrip = " +currentTrip + "mContext = "+mContext);
        if (mContext != null) {

            if (mTraveledUtils == null) {
                mTraveledUtils = new TraveledDistanceUtils(mContext);
            }
            if (mFuelUtils == null) {
                mFuelUtils = new FuelConsumptionUtils(mContext, mTerminalId);
            }
            if (currentTrip == null) {
                LogUtils.e(TAG, "dev --> >>>startTrip()<<<");
                currentTrip = triplog.startTrip();
            }
        }
    }

    private void endTrip() {
        // All four must be present; if any is missing nothing is reset and an open trip record
        // stays open.
        if (currentTrip != null && mTraveledUtils != null && mFuelUtils != null && mContext != null) {
            LogUtils.e(TAG, "dev --> >>>endTrip()<<<");
            DataPreferencesUtil util = new DataPreferencesUtil(mContext);
            //平均油耗
            double idlingFuelConsumptionRate = util.getIdlingFC();
            double drivingFuelConsumptionRate = util.getDrivingFC();
            // Driving rate is averaged over the stored rate plus every saved fuel sample. Example:
            // stored 8.0 with samples 7.0 and 9.0 gives (8.0 + 7.0 + 9.0) / 3 = 8.0 L/100km; with
            // no samples the stored rate is used unchanged.
            List<Double> list = FuelData.getInstance(mContext).readAllFuelData();
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    drivingFuelConsumptionRate += list.get(i);
                }
                drivingFuelConsumptionRate = drivingFuelConsumptionRate / (list.size() + 1);
            }
            // Samples are deleted once averaged so the next trip starts with an empty list.
            FuelData.getInstance(mContext).deleteAllFuelData();
            //Fuel = (duration(ms) * liters/hour) / (3600 * 1000) Lit
            double idleFuelCon = (idlingFuelConsumptionRate * idlingDurationTime) / (3600 * 1000);
            //Fuel = (distance * liters/100km) / 100 Lit
            double drFuelCon = (drivingFuelConsumptionRate * mTraveledUtils.getTraveledDistance()) / 100.0;
            currentTrip.setEndDate(new Date());
            // Distance is stored scaled by 10 (25 becomes 250) and idle time in whole seconds by
            // integer division, so 1500 ms becomes 1.
            currentTrip.setDistanceTraveled(mTraveledUtils.getTraveledDistance() * 10);
            currentTrip.setIdlingDuration(idlingDurationTime / 1000);
            //Lit -》 ml
            currentTrip.setFuelConsumption((idleFuelCon + drFuelCon) * 1000);
            currentTrip.setIdlingFuelConsumption(idleFuelCon * 1000);
            currentTrip.setDrivingFuelConsumption(drFuelCon * 1000);
            currentTrip.setTravleState(mFuelUtils.getDrivingState());
            currentTrip.setOriginalConsumption(1000);
            triplog.updataRecord(currentTrip);
            // The record must be posted before currentTrip is cleared on the next line, since
            // getCurrentTrip reads that field.
            uploadVehicleData(new VehicleDataTripFinish(getCurrentTrip()));
            currentTrip = null;
            idlingDurationTime = 0;
            idlingStartTime = 0;
            // Resets all per-trip accumulators and the saved rates so the next startTrip begins
            // from zero.
            mTraveledUtils.clrTraveledDistance();
            mTraveledUtils = null;
            mFuelUtils = null;
            util.setIdlingFC(0);
            util.setDrivingFC(0);
        }
    }

    /**
     * Returns null when no trip is open.
     */
    public TripRecord getCurrentTrip() {
        return currentTrip;
    }

    /**
     * Posts the speed only when it moves into a different band. Example: 15 then 18 posts only 15;
     * a following 25 posts 25. A negative speed matches no branch and posts nothing.
     */
    private void notifSpeedForUpdataGps() {
        if (monitorData != null) {
            int speed = monitorData.getSpeed();
            if (speed == 0) {
                if (updataGpsWithSpeedSta != UPDATA_GPS_WITH_SPEED_STATE_0) {
                    uploadVehicleData(new VehicleDataSpeed(speed));
                    updataGpsWithSpeedSta = UPDATA_GPS_WITH_SPEED_STATE_0;
                }
            } else if (speed > 0 && speed <= 20) {
                if (updataGpsWithSpeedSta != UPDATA_GPS_WITH_SPEED_STATE_0_20) {
                    uploadVehicleData(new VehicleDataSpeed(speed));
                    updataGpsWithSpeedSta = UPDATA_GPS_WITH_SPEED_STATE_0_20;
                }
            } else if (speed > 20 && speed <= 50) {
                if (updataGpsWithSpeedSta != UPDATA_GPS_WITH_SPEED_STATE_20_50) {
                    uploadVehicleData(new VehicleDataSpeed(speed));
                    updataGpsWithSpeedSta = UPDATA_GPS_WITH_SPEED_STATE_20_50;
                }
            } else if (speed > 50 && speed <= 80) {
                if (updataGpsWithSpeedSta != UPDATA_GPS_WITH_SPEED_STATE_50_80) {
                    uploadVehicleData(new VehicleDataSpeed(speed));
                    updataGpsWithSpeedSta = UPDATA_GPS_WITH_SPEED_STATE_50_80;
                }
            } else if (speed > 80) {
                if (updataGpsWithSpeedSta != UPDATA_GPS_WITH_SPEED_STATE_80) {
                    uploadVehicleData(new VehicleDataSpeed(speed));
                    updataGpsWithSpeedSta = UPDATA_GPS_WITH_SPEED_STATE_80;
                }
            }
        }
    }

    /**
     * Posts the collected diagnose results directly on EventBus, bypassing uploadVehicleData, then
     * clears them in monitorData.
     */
    public void notifyDiagFinish() {
        if (monitorData != null) {
            EventBus.getDefault().post(new VehicleDataDiagnoseFinish(monitorData.getDiagFinishRet()));
            DatabaseManager.getInstance().saveLogData("dev --> diagnose item Cnt= " + monitorData.getDiagFinishRet().size());
            LogUtils.e(TAG, "dev --> diagnose item Cnt= " + monitorData.getDiagFinishRet().size());
            monitorData.clrDiagFinish();
        }
    }

    /**
     * Uploads the current trouble codes and then clears them from monitorData after posting.
     */
    private void notifyTroubleCodes() {
        if (monitorData != null) {
            uploadVehicleData(new VehicleDataTroubleCodes(monitorData.getTroubleCodes()));
            DatabaseManager.getInstance().saveLogData("dev --> VehicleDataTroubleCodes = " + monitorData.getTroubleCodes().toArray());
            LogUtils.e(TAG, "VehicleDataTroubleCodes()" + monitorData.getTroubleCodes().toArray());
            monitorData.clrTroubleCodes();
        }
    }

    /**
     * 上传报警 预警
     */
    private void notifyWarning(WarningType type) {
        // Posts a warning only when its type differs from the last posted one. Example: OVER_SPEED
        // at 0 s is posted, again at 30 s is ignored, at 61 s only resets the type, at 62 s is
        // posted again. Alternating types, such as OVER_SPEED then OVER_RPM then OVER_SPEED, are
        // each posted.
        if (monitorData != null) {
            if (warningType != type) {
                warningType = type;

                VehicleData data = null;
                DatabaseManager.getInstance().saveLogData("dev --> notifyWarning = " + warningType.name());
                LogUtils.e(TAG, "dev --> notifyWarning = " + warningType.name());
                // The timestamp is set only when a warning is posted, so the 60 s window counts
                // from the last post.
                norifyWarningStartTime = System.currentTimeMillis();
                switch (type) {
                    case OVER_SPEED:
                        // Each warning carries a snapshot of the current speed, rpm, runtime,
                        // coolant temperature, voltage and vehicle state.
                        data = new VehicleDataOverSpeedWarning(new VehicleWarningStateData(monitorData.getSpeed(), monitorData.getRpm(), monitorData.getEngineRuntime(), monitorData.getEngineCoolantTemp(), monitorData.getBatteryVoltage(), getVehicleState()));
                        break;
                    case ECT_HIGH_TEMP:
                        data = new VehicleDataHighTempWarning(new VehicleWarningStateData(monitorData.getSpeed(), monitorData.getRpm(), monitorData.getEngineRuntime(), monitorData.getEngineCoolantTemp(), monitorData.getBatteryVoltage(), getVehicleState()));
                        break;
                    case ECT_LOW_TEMP:
                        data = new VehicleDataLowTempWarning(new VehicleWarningStateData(monitorData.getSpeed(), monitorData.getRpm(), monitorData.getEngineRuntime(), monitorData.getEngineCoolantTemp(), monitorData.getBatteryVoltage(), getVehicleState()));
                        break;
                    case FAST_ACCELERATION:
                        data = new VehicleDataFastAccelerationWarning(new VehicleWarningStateData(monitorData.getSpeed(), monitorData.getRpm(), monitorData.getEngineRuntime(), monitorData.getEngineCoolantTemp(), monitorData.getBatteryVoltage(), getVehicleState()));
                        break;
                    case FAST_DECELERATION:
                        data = new VehicleDataFastDecelerationWarning(new VehicleWarningStateData(monitorData.getSpeed(), monitorData.getRpm(), monitorData.getEngineRuntime(), monitorData.getEngineCoolantTemp(), monitorData.getBatteryVoltage(), getVehicleState()));
                        break;
                    case IDLING:
                        data = new VehicleDataIdlingWarning(new VehicleWarningStateData(monitorData.getSpeed(), monitorData.getRpm(), monitorData.getEngineRuntime(), monitorData.getEngineCoolantTemp(), monitorData.getBatteryVoltage(), getVehicleState()));
                        break;
                    case LOW_POWER:
                        data = new VehicleDataLowPwrWarning(new VehicleWarningStateData(monitorData.getSpeed(), monitorData.getRpm(), monitorData.getEngineRuntime(), monitorData.getEngineCoolantTemp(), monitorData.getBatteryVoltage(), getVehicleState()));
                        break;
                    case OVER_RPM:
                        data = new VehicleDataOverRpmWarning(new VehicleWarningStateData(monitorData.getSpeed(), monitorData.getRpm(), monitorData.getEngineRuntime(), monitorData.getEngineCoolantTemp(), monitorData.getBatteryVoltage(), getVehicleState()));
                        break;
                    case SLIDING:
                        data = new VehicleDataSlidingWarning(new VehicleWarningStateData(monitorData.getSpeed(), monitorData.getRpm(), monitorData.getEngineRuntime(), monitorData.getEngineCoolantTemp(), monitorData.getBatteryVoltage(), getVehicleState()));
                        break;
                    // Types with no case here, such as WARNING_DEFAULT, still update warningType
                    // but post nothing.
                    default:
                        break;
                }
                if (data != null) {
                    uploadVehicleData(data);
                }
            } else {
                //同类型报警超过60s后重置报警类型
                if (Math.abs(System.currentTimeMillis() - norifyWarningStartTime) > NOTIFY_WARNING_TIME_INTERVAL_MAX) {
                    warningType = WarningType.WARNING_DEFAULT;
                }
            }
        }
    }

    /**
     * Null data is ignored; everything else goes to the default EventBus, where subscribers
     * receive it.
     */
    private void uploadVehicleData(VehicleData data) {
        if (data != null) {
            if(isDebug){
                LogUtils.e(TAG,"dev --> uploadVehicleData() id = "+ data.getDataID() + " valuse = "+data.toString());
            }
            EventBus.getDefault().post(data);
        }
    }

    /**
     * Executes at most one command per call and only while connected with open streams and a
     * queue; when the queue is empty this call refills it with the monitoring commands instead.
     */
    @Override
    public void run() throws IOException {
        if (mState.equals(TerminalState.STATE_CONNECTED) && mSocket != null && mInStream != null && mOutStream != null && jobs != null) {

            //执行命令
            if (!jobs.isJobsQueueEmpty()) {
                ObdCommandJob job = jobs.takeJob();

                if (job != null) {
                    try {
                        // Only NEW jobs are executed; a job taken in another state goes straight
                        // to jobProcessor with that state.
                        if (job.getState().equals(ObdCommandJob.ObdCommandJobState.NEW)) {
                            job.getCommand().run(mInStream, mOutStream);
                            job.setState(ObdCommandJob.ObdCommandJobState.FINISHED);
                        }
                    } catch (IOException ioe) {
                        job.setState(ObdCommandJob.ObdCommandJobState.EXECUTION_ERROR);
                        // An IOException marks the job and is rethrown, so jobProcessor is skipped
                        // for it and the caller handles the broken link.
                        throw ioe;
                    } catch (InterruptedException e) {
                        job.setState(ObdCommandJob.ObdCommandJobState.EXECUTION_ERROR);
                    } catch (UnsupportedCommandException uce) {
                        if (job != null) {
                            job.setState(ObdCommandJob.ObdCommandJobState.NOT_SUPPORTED);
                        }
                        // Unsupported and other failures are logged and the job still reaches
                        // jobProcessor, which clears the matching reading because the state is not
                        // FINISHED.
                        LogUtils.e(TAG, "Command not supported. -> " + job.getCommand().getCommandPid() + uce.getMessage());

                    } catch (Exception e) {
                        if (job != null) {
                            job.setState(ObdCommandJob.ObdCommandJobState.EXECUTION_ERROR);
                        }
                        LogUtils.e(TAG, "Failed to run command. -> " + job.getCommand().getCommandPid() + e.toString());
                    }
                    jobProcessor(job);
                }
            } else {
                jobs.configObdiiCmds();
            }
        }

    }

    /**
     * 按命令名称将执行结果写入监控数据
     *
     * @param job
     */
    private void jobProcessor(ObdCommandJob job) {
        // Maps the command name to a known name and stores the value on FINISHED or clears it
        // otherwise, so failed reads never leave stale values for the warning and state logic. A
        // name with no known match is skipped entirely, including obdiiMonitorProcessor.
        if (job != null && monitorData != null) {
            String jobCmd = ObdCommondTool.LookUpCommand(job.getCommand().getName());

            if (!TextUtils.isEmpty(jobCmd)) {
                if (jobCmd.equals(AvailableCommandNames.SPEED.toString())) {
                    if (job.getState().equals(ObdCommandJob.ObdCommandJobState.FINISHED)) {
                        // The cast depends on the looked-up name matching the command class; each
                        // branch below follows the same rule.
                        SpeedCommand speedCommand = (SpeedCommand) job.getCommand();
                        monitorData.setSpeed(speedCommand.getMetricSpeed());
                    } else {
                        monitorData.clrSpeed();
                    }
                } else if (jobCmd.equals(AvailableCommandNames.ENGINE_RPM.toString())) {
                    if (job.getState().equals(ObdCommandJob.ObdCommandJobState.FINISHED)) {
                        RPMCommand engineCommand = (RPMCommand) job.getCommand();
                        monitorData.setRpm(engineCommand.getRPM());
                    } else {
                        monitorData.clrRpm();
                    }
                } else if (jobCmd.endsWith(AvailableCommandNames.ENGINE_RUNTIME.toString())) {
                    if (job.getState().equals(ObdCommandJob.ObdCommandJobState.FINISHED)) {
                        RuntimeCommand runtimeCommand = (RuntimeCommand) job.getCommand();
                        monitorData.setEngineRuntime(runtimeCommand.getFormattedResult());
                    } else {
                        monitorData.clrEngineRuntime();
                    }
                } else if (jobCmd.equals(AvailableCommandNames.ENGINE_COOLANT_TEMP.toString())) {
                    if (job.getState().equals(ObdCommandJob.ObdCommandJobState.FINISHED)) {
                        EngineCoolantTemperatureCommand engineCoolantTemperatureCommand = (EngineCoolantTemperatureCommand) job.getCommand();
                        monitorData.setEngineCoolantTemp(engineCoolantTemperatureCommand.getTemperature());
                    } else {
                        monitorData.clrEngineCoolantTemp();
                    }
                } else if (jobCmd.equals(AvailableCommandNames.CONTROL_MODULE_VOLTAGE.toString())) {
                    if (job.getState().equals(ObdCommandJob.ObdCommandJobState.FINISHED)) {
                        ModuleVoltageCommand moduleVoltageCommand = (ModuleVoltageCommand) job.getCommand();
                        monitorData.setBatteryVoltage(moduleVoltageCommand.getVoltage());
                    } else {
                        monitorData.clrBatteryVoltage();
                    }
                } else if (jobCmd.equals(AvailableCommandNames.DISTANCE_TRAVELED_AFTER_CODES_CLEARED.toString())) {
                    if (job.getState().equals(ObdCommandJob.ObdCommandJobState.FINISHED)) {
                        DistanceSinceDtcClrCommand distanceSinceCodesClearedCommand = (DistanceSinceDtcClrCommand) job.getCommand();
                        monitorData.setDistanceDtcClr(distanceSinceCodesClearedCommand.getKm());
                    } else {
                        monitorData.clrDistanceDtcClr();
                    }
                } else if (jobCmd.equals(AvailableCommandNames.DISTANCE_TRAVELED_MIL_ON.toString())) {
                    if (job.getState().equals(ObdCommandJob.ObdCommandJobState.FINISHED)) {
                        DistanceSinceMILOnCommand distanceSinceMILOnCommand = (DistanceSinceMILOnCommand) job.getCommand();
                        monitorData.setDistanceDtcOn(distanceSinceMILOnCommand.getKm());
                    } else {
                        monitorData.clrDistanceDtcOn();
                    }
                } else if (jobCmd.equals(AvailableCommandNames.FUEL_CONSUMPTION_RATE.toString())) {
                    if (job.getState().equals(ObdCommandJob.ObdCommandJobState.FINISHED)) {
                        FuelConsumptionRateCommand fuelConsumptionRateCommand = (FuelConsumptionRateCommand) job.getCommand();
                        monitorData.setFuelConsumptionRate(fuelConsumptionRateCommand.getLitersPerHour());
                    } else {
                        monitorData.clrFuelConsumptionRate();
                    }
                } else if (jobCmd.equals(AvailableCommandNames.MAF.toString())) {
                    if (job.getState().equals(ObdCommandJob.ObdCommandJobState.FINISHED)) {
                        MassAirFlowCommand massAirFlowCommand = (MassAirFlowCommand) job.getCommand();
                        monitorData.setMAF(massAirFlowCommand.getMAF());
                    } else {
                        monitorData.clrMAF();
                    }
                } else if (jobCmd.equals(AvailableCommandNames.INTAKE_MANIFOLD_PRESSURE.toString())) {
                    if (job.getState().equals(ObdCommandJob.ObdCommandJobState.FINISHED)) {
                        IntakeManifoldPressureCommand intakeManifoldPressureCommand = (IntakeManifoldPressureCommand) job.getCommand();
                        monitorData.setMAP(intakeManifoldPressureCommand.getMetricUnit());
                    } else {
                        monitorData.clrMAP();
                    }
                } else if (jobCmd.equals(AvailableCommandNames.AIR_INTAKE_TEMP.toString())) {
                    if (job.getState().equals(ObdCommandJob.ObdCommandJobState.FINISHED)) {
                        AirIntakeTemperatureCommand airIntakeTemperatureCommand = (AirIntakeTemperatureCommand) job.getCommand();
                        monitorData.setIAT(airIntakeTemperatureCommand.getTemperature());
                    } else {
                        monitorData.clrIAT();
                    }
                } else if (jobCmd.equals(AvailableCommandNames.ENGINE_LOAD.toString())) {
                    if (job.getState().equals(ObdCommandJob.ObdCommandJobState.FINISHED)) {
                        LoadCommand engineLoadCommand = (LoadCommand) job.getCommand();
                        monitorData.setEngineLoad(engineLoadCommand.getPercentage());
                    } else {
                        monitorData.clrEngineLoad();
                    }
                } else if (jobCmd.equals(AvailableCommandNames.SHORT_TERM_BANK_1.toString())) {
                    if (job.getState().equals(ObdCommandJob.ObdCommandJobState.FINISHED)) {
                        FuelTrimCommand shortFuelTrimCommand = (FuelTrimCommand) job.getCommand();
                        monitorData.setSTFT1(shortFuelTrimCommand.getPercentage());
                    } else {
                        monitorData.clrSTFT1();
                    }
                } else if (jobCmd.equals(AvailableCommandNames.LONG_TERM_BANK_1.toString())) {
                    if (job.getState().equals(ObdCommandJob.ObdCommandJobState.FINISHED)) {
                        FuelTrimCommand longFuelTrimCommand = (FuelTrimCommand) job.getCommand();
                        monitorData.setLTFT1(longFuelTrimCommand.getPercentage());
                    } else {
                        monitorData.clrLTFT1();
                    }
                } else if (jobCmd.equals(AvailableCommandNames.SHORT_TERM_BANK_2.toString())) {
                    if (job.getState().equals(ObdCommandJob.ObdCommandJobState.FINISHED)) {
                        FuelTrimCommand shortFuelTrimCommand = (FuelTrimCommand) job.getCommand();
                        monitorData.setSTFT2(shortFuelTrimCommand.getPercentage());
                    } else {
                        monitorData.clrSTFT2();
                    }
                } else if (jobCmd.equals(AvailableCommandNames.LONG_TERM_BANK_2.toString())) {
                    if (job.getState().equals(ObdCommandJob.ObdCommandJobState.FINISHED)) {
                        FuelTrimCommand longFuelTrimCommand = (FuelTrimCommand) job.getCommand();
                        monitorData.setLTFT2(longFuelTrimCommand.getPercentage());
                    } else {
                        monitorData.clrLTFT2();
                    }
                } else if (jobCmd.equals(AvailableCommandNames.TROUBLE_CODES.toString())) {
                    if (job.getState().equals(ObdCommandJob.ObdCommandJobState.FINISHED)) {
                        TroubleCodesCommand troubleCodesCommand = (TroubleCodesCommand) job.getCommand();
                        monitorData.setTroubleCodes(troubleCodesCommand.getDtcCodesArray());
                    } else {
                        monitorData.clrTroubleCodes();
                    }
                } else if (jobCmd.equals(AvailableCommandNames.PIDS_01_20.toString())) {
                    if (job.getState().equals(ObdCommandJob.ObdCommandJobState.FINISHED)) {
                        AvailablePidsCommand_01_20 availablePidsCommand = (AvailablePidsCommand_01_20) job.getCommand();
                        // Spaces are removed from the result before storing, for example "12 34"
                        // becomes "1234".
                        monitorData.setPids_01_20(availablePidsCommand.getFormattedResult().trim().replaceAll(" ", ""));
                    } else {
                        monitorData.clrPids_01_20();
                    }
                } else if (jobCmd.equals(AvailableCommandNames.PIDS_21_40.toString())) {
                    if (job.getState().equals(ObdCommandJob.ObdCommandJobState.FINISHED)) {
                        AvailablePidsCommand_21_40 availablePidsCommand = (AvailablePidsCommand_21_40) job.getCommand();
                        monitorData.setPids_21_40(availablePidsCommand.getFormattedResult().trim().replaceAll(" ", ""));
                    } else {
                        monitorData.clrPids_21_40();
                    }
                } else if (jobCmd.equals(AvailableCommandNames.PIDS_41_60.toString())) {
                    if (job.getState().equals(ObdCommandJob.ObdCommandJobState.FINISHED)) {
                        AvailablePidsCommand_41_60 availablePidsCommand = (AvailablePidsCommand_41_60) job.getCommand();
                        monitorData.setPids_41_60(availablePidsCommand.getFormattedResult().trim().replaceAll(" ", ""));
                    } else {
                        monitorData.clrPids_41_60();
                    }
                } else if (jobCmd.equals(AvailableCommandNames.EGR_ERROR.toString())) {
                    //表明诊断已经完成
                    monitorData.finishDiagRet();
                }
                // Every job with a known name is recorded in the diagnose results, whatever its
                // state.
                if (monitorData != null) {
                    //data数据规格化存储
                    monitorData.updataDiagRet(job);
                }
                // Readings are evaluated after each job, so warnings and state changes follow the
                // newest value.
                obdiiMonitorProcessor();
            }
        }
    }

    /**
     * Returns 0 while disconnected.
     */
    public int getCurrentSpeed() {
        return monitorData != null ? monitorData.getSpeed() : 0;
    }

    /**
     * Returns 0 when no trip helpers exist.
     */
    public int getCurrentDistance() {
        return mTraveledUtils != null ? mTraveledUtils.getTraveledDistance() : 0;
    }
}
