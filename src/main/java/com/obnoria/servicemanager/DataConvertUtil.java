/*
 * Turns vehicle events from the OBD communication layer into OBDDataDao records. Each record is
 * tagged with a module type, which is the ordinal of a ModelTypeEnum value written as a string,
 * and with an occurrence time in epoch milliseconds, also as a string. convertFromVehicleData
 * dispatches on the event's data ID to the position, alarm, trip, trouble-code or diagnose
 * converter. The alarm path fills the given PositionInfo with the current time and location and
 * attaches one alarm item built by convertAlarmItemInfo. A second convertAlarmItemInfo rebuilds an
 * alarm item from a numeric alarm code and a string value. Every method is static synchronized, so
 * calls run one at a time on the class lock.
 */
package com.obnoria.servicemanager;

import android.location.Location;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.trips.TripRecord;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleData;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataCollisionWarning;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataConnectWarning;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataDiagnoseFinish;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataFastAccelerationWarning;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataFastDecelerationWarning;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataFastWheelWarning;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataHighTempWarning;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataIdlingWarning;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataLowPwrWarning;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataLowTempWarning;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataOverRpmWarning;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataOverSpeedWarning;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataSlidingWarning;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataTripFinish;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataTroubleCodes;

import com.obnoria.lmkj_808x.WorkService;
import com.obnoria.lmkj_808x.model.AlarmItemInfo;
import com.obnoria.lmkj_808x.model.ModelTypeEnum;
import com.obnoria.lmkj_808x.model.ObdData;
import com.obnoria.lmkj_808x.model.PositionInfo;
import com.obnoria.lmkj_808x.model.PrimitiveData;
import com.obnoria.lmkj_808x.model.TravelData;
import com.obnoria.lmkj_808x.protocol.IAlarmItem;
import com.obnoria.lmkj_808x.protocol.PositionAdditional_Alarm_Crash;
import com.obnoria.lmkj_808x.protocol.PositionAdditional_Alarm_LowETC;
import com.obnoria.lmkj_808x.protocol.PositionAdditional_Alarm_LowPower;
import com.obnoria.lmkj_808x.protocol.PositionAdditional_Alarm_OverETC;
import com.obnoria.lmkj_808x.protocol.PositionAdditional_Alarm_OverIdling;
import com.obnoria.lmkj_808x.protocol.PositionAdditional_Alarm_OverRPM;
import com.obnoria.lmkj_808x.protocol.PositionAdditional_Alarm_OverSpeed;
import com.obnoria.lmkj_808x.protocol.PositionAdditional_Alarm_Plug;
import com.obnoria.lmkj_808x.protocol.PositionAdditional_Alarm_RapidAcceleration;
import com.obnoria.lmkj_808x.protocol.PositionAdditional_Alarm_RapidDeceleration;
import com.obnoria.lmkj_808x.protocol.PositionAdditional_Alarm_SharpTurn;
import com.obnoria.lmkj_808x.protocol.PositionAdditional_Alarm_Slide;
import com.obnoria.lmkj_808x.protocol.PositionAdditional_Alarm_SpeedImbalance;
import com.obnoria.servicemanager.obdmodel.CarCheckData;
import com.obnoria.servicemanager.obdmodel.OBDDataDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataConvertUtil {

	/**
	 * 从VehicleData子类中获取基础信息以及自己的数据
	 * 
	 * @param vehicleData
	 * @param info
	 * @return
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static synchronized OBDDataDao convertFromVehicleData(VehicleData vehicleData, PositionInfo info) {
		// Stays null when the data ID matches no case, so the caller must handle a null result for
		// unlisted event types.
		OBDDataDao dataDao = null;
		// vehicleData must be non-null, since getDataID is called on it before any check.
		switch (vehicleData.getDataID()) {
		case VehicleData.VEHICLE_DATA_TYPE_VEHICLE_STATE_TYPE:

			// For the vehicle-state event only the position info is wrapped, and the event's own
			// contents are ignored.
			dataDao = convertLocFromLoctionInfo(info);
			break;

		case VehicleData.VEHICLE_DATA_TYPE_LOW_PWR_WARNING:
		case VehicleData.VEHICLE_DATA_TYPE_OVER_SPEED_WARNING:
		case VehicleData.VEHICLE_DATA_TYPE_LOW_TEMP_WARNING:
		case VehicleData.VEHICLE_DATA_TYPE_HIGH_TEMP_WARNING:
		case VehicleData.VEHICLE_DATA_TYPE_COLLISION_WARNING:
		case VehicleData.VEHICLE_DATA_TYPE_CONNECT_WARNING:
		case VehicleData.VEHICLE_DATA_TYPE_FAST_ACCELERATION_WARNING:
		case VehicleData.VEHICLE_DATA_TYPE_FAST_DECELERATION_WARNING:
		case VehicleData.VEHICLE_DATA_TYPE_FAST_WHEEL_WARNING:
		case VehicleData.VEHICLE_DATA_TYPE_OVER_RPM_WARNING:
		case VehicleData.VEHICLE_DATA_TYPE_IDLING_WARNING:
		case VehicleData.VEHICLE_DATA_TYPE_SLIDING_WARNING:
			// These twelve warning IDs share one path; convertAlarmItemInfo switches on the same
			// ID again to pick the concrete alarm item.
			dataDao = convertAlarmData(vehicleData, info);
			break;

		case VehicleData.VEHICLE_DATA_TYPE_TRIP_FINISH:
			// The cast to VehicleDataTripFinish happens inside convertTravelData's try block, so a
			// mismatched subtype there is caught rather than thrown.
			dataDao = convertTravelData(vehicleData);
			break;
		case VehicleData.VEHICLE_DATA_TYPE_TROUBLE_CODES:
			// The cast is done here, outside any try, so an event whose ID and subtype disagree
			// throws ClassCastException to the caller.
			dataDao = convertCarTroubleData((VehicleDataTroubleCodes) vehicleData);
			break;
		case VehicleData.VEHICLE_DATA_TYPE_DIAGNOSE_FINISH:
			dataDao = commondJobConvertBaseData((VehicleDataDiagnoseFinish) vehicleData);
			break;
		}
		return dataDao;
	}

	/**
	 * 转换故障码数据
	 * 
	 * @param troubleCodes
	 */
	public static synchronized OBDDataDao convertCarTroubleData(VehicleDataTroubleCodes troubleCodes) {

		// The record is returned even when troubleCodes is null; it then carries a type and time
		// but no data.
		OBDDataDao<CarCheckData> dataDao = new OBDDataDao<CarCheckData>();

		// 设置模块编号
		dataDao.setDataType(String.valueOf(ModelTypeEnum.Model_Type_MediaCheckList.ordinal()));

		// 设置发生时间
		dataDao.setOccurTime(String.valueOf(System.currentTimeMillis()));

		// 设置实际数据
		if (troubleCodes != null)
			dataDao.setData(new CarCheckData(troubleCodes.getTroubleCodes().toString()));

		return dataDao;
	}

	/**
	 * 将诊断完成信息转换为基本OBD数据。
	 * 
	 * @param diagnoseFinished
	 */
	public static synchronized OBDDataDao commondJobConvertBaseData(VehicleDataDiagnoseFinish diagnoseFinished) {

		// Collects every recognised diagnostic command result into one ObdData keyed by the enum
		// id.
		OBDDataDao<ObdData> m_baseDataDaoRet = new OBDDataDao<ObdData>();

		// 设置模块编号
		m_baseDataDaoRet.setDataType(String.valueOf(ModelTypeEnum.Model_Type_OBD.ordinal()));

		// 设置发生时间
		m_baseDataDaoRet.setOccurTime(String.valueOf(System.currentTimeMillis()));

		// The list must be non-null, because iterating it is outside the try block; null entries
		// inside it are skipped.
		List<ObdCommand> jobList = diagnoseFinished.getDiagFinishRet();

		ObdData dataRet = new ObdData();
		for (ObdCommand obdCommand : jobList) {
			if (obdCommand == null)
				continue;
			// Commands are matched by name, and names with no ObdDataEnum entry are dropped
			// silently.
			ObdDataEnum obdDataEnum = ObdDataEnum.getObdDataEnumByName(obdCommand.getName());
			if (obdDataEnum == null)
				continue;
			PrimitiveData data = null;
			try {
				// The result string is parsed according to the enum's declared type; for example,
				// INT with "42" gives Integer 42, while a non-numeric result throws
				// NumberFormatException, which is caught so only that entry is skipped and the
				// loop goes on.
				switch (obdDataEnum.type) {
				case INT:
					data = new PrimitiveData(obdDataEnum.getTypeString(), Integer.valueOf(obdCommand.getCalculatedResult()));
					break;
				case FLOAT:
					data = new PrimitiveData(obdDataEnum.getTypeString(), Float.valueOf(obdCommand.getCalculatedResult()));
					break;
				case DOUBLE:
					data = new PrimitiveData(obdDataEnum.getTypeString(), Double.valueOf(obdCommand.getCalculatedResult()));
					break;
				case STRING:
					data = new PrimitiveData(obdDataEnum.getTypeString(), obdCommand.getCalculatedResult());
					break;
				}
				// data stays null if the enum's type is none of the four handled cases, and then
				// nothing is stored for that command.
				if (data != null)
					dataRet.setObdValue(obdDataEnum.getId(), data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		m_baseDataDaoRet.setData(dataRet);
		return m_baseDataDaoRet;
	}

	/**
	 * 转换行程数据
	 * 
	 * @param m_Data
	 */
	public static synchronized OBDDataDao convertTravelData(VehicleData m_Data) {

		// The record is created before the try, so it is returned even when the conversion below
		// fails.
		OBDDataDao<TravelData> dataDao = new OBDDataDao<TravelData>();

		// Any failure in the try, such as a wrong subtype, a null getter result or a null boxed
		// value, leaves the record with its type and time and possibly without data.
		try {
			// 设置模块编号
			dataDao.setDataType(String.valueOf(ModelTypeEnum.Model_Type_TravelData.ordinal()));

			// 设置发生时间
			dataDao.setOccurTime(String.valueOf(System.currentTimeMillis()));

			// 设置实际数据
			VehicleDataTripFinish dataTripFinish = (VehicleDataTripFinish) m_Data;
			TripRecord m_tempTripRecord = dataTripFinish.getTrip();

			// 数据转换，新数据对象
			TravelData travelData = new TravelData();
			// shortValue keeps only the low 16 bits; for example, a distance of 40000 becomes
			// 40000 − 65536 = −25536. The same holds for the other shortValue fields below.
			travelData.setMileage(m_tempTripRecord.getDistanceTraveled().shortValue());
			travelData.setConsumption(m_tempTripRecord.getFuelConsumption().shortValue());
			travelData.setMaxSpeed(m_tempTripRecord.getSpeedMax().shortValue());
			travelData.setMaxRPM(m_tempTripRecord.getEngineRpmMax().shortValue());
			travelData.setBeginTime(m_tempTripRecord.getStartDate());
			travelData.setEndTime(m_tempTripRecord.getEndDate());
			// 怠速油耗
			travelData.setIdlingConsumption(m_tempTripRecord.getIdlingFuelConsumption().shortValue());
			travelData.setIdlingDuration(m_tempTripRecord.getIdlingDuration().shortValue());
			travelData.setTravleState(m_tempTripRecord.getTravleState());
			// The original consumption is passed through unconverted, unlike the fields truncated
			// to short above.
			travelData.setOriginalConsumption(m_tempTripRecord.getOriginalConsumption());
			dataDao.setData(travelData);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return dataDao;
	}

	/**
	 * 把报警数据转换为委托服务端的实体
	 * 
	 * @param vehicleData
	 * @param info
	 */
	public static synchronized OBDDataDao convertAlarmData(VehicleData vehicleData, PositionInfo info) {
		// The raw generic type is used because the data slot holds a PositionInfo while the alarm
		// items go into a separate list.
		OBDDataDao dataDao = new OBDDataDao();

		// 设置模块编号
		dataDao.setDataType(String.valueOf(ModelTypeEnum.Model_Type_Warning.ordinal()));

		// 设置发生时间
		long current = System.currentTimeMillis();
		// One timestamp serves both the record's occurrence time and the position date, so the two
		// always match.
		dataDao.setOccurTime(String.valueOf(current));
		// The caller's PositionInfo object is changed in place; when it is null, the record has no
		// data but still gets an alarm list.
		if (info != null) {
			info.setDate(new Date(current));
			// When no current location is available, the latitude and longitude already in info
			// are kept.
			Location currLocation = WorkService.getCurrentLocation();
			if (currLocation != null) {
				info.setLatitude(currLocation.getLatitude());
				info.setLongitude(currLocation.getLongitude());
			}
			dataDao.setData(info);
		}
		
		AlarmItemInfo alarmInfo = convertAlarmItemInfo(vehicleData);
		ArrayList<AlarmItemInfo> infos = new ArrayList<>();
		if (alarmInfo != null)
			infos.add(alarmInfo);
		// The list is always set, holding either one item or none when the data ID maps to no
		// alarm item.
		dataDao.setAlarmInfos(infos);
		return dataDao;
	}

	/**
	 * 将坐标信息设置给数据对象
	 * 
	 * @param info
	 */
	public static synchronized OBDDataDao convertLocFromLoctionInfo(PositionInfo info) {
		// info is stored as given, including null.
		OBDDataDao dataDao = new OBDDataDao();

		// 设置模块编号
		dataDao.setDataType(String.valueOf(ModelTypeEnum.Model_Type_PositionInfo.ordinal()));

		// 设置发生时间
		dataDao.setOccurTime(String.valueOf(System.currentTimeMillis()));

		dataDao.setData(info);

		return dataDao;
	}

	/**
	 * Builds the alarm item for one of the twelve warning IDs that convertFromVehicleData routes
	 * to convertAlarmData, and returns null for any other ID.
	 */
	static synchronized AlarmItemInfo convertAlarmItemInfo(VehicleData vehicleData) {
		IAlarmItem alarmItem = null;
		switch (vehicleData.getDataID()) {

		case VehicleData.VEHICLE_DATA_TYPE_LOW_PWR_WARNING:
			alarmItem = new PositionAdditional_Alarm_LowPower();
			float v1 = ((VehicleDataLowPwrWarning) vehicleData).getBatteryVoltage();
			((PositionAdditional_Alarm_LowPower) alarmItem).setValue(v1);
			break;
		case VehicleData.VEHICLE_DATA_TYPE_OVER_SPEED_WARNING:
			alarmItem = new PositionAdditional_Alarm_OverSpeed();
			// The (short) cast narrows the reading, so a value outside −32768..32767 wraps instead
			// of being clamped. The same holds for the rpm and speed casts below.
			short v2 = (short) ((VehicleDataOverSpeedWarning) vehicleData).getSpeed();
			((PositionAdditional_Alarm_OverSpeed) alarmItem).setValue(v2);
			break;
		case VehicleData.VEHICLE_DATA_TYPE_COLLISION_WARNING:
			alarmItem = new PositionAdditional_Alarm_Crash();
			// The acceleration is narrowed to float before it is stored.
			float v3 = (float) ((VehicleDataCollisionWarning) vehicleData).getAcceleration();
			((PositionAdditional_Alarm_Crash) alarmItem).setValue(v3);
			break;
		case VehicleData.VEHICLE_DATA_TYPE_HIGH_TEMP_WARNING:
			alarmItem = new PositionAdditional_Alarm_OverETC();
			float v4 = ((VehicleDataHighTempWarning) vehicleData).getEngineCoolantTemp();
			((PositionAdditional_Alarm_OverETC) alarmItem).setValue(v4);
			break;
		case VehicleData.VEHICLE_DATA_TYPE_LOW_TEMP_WARNING:
			alarmItem = new PositionAdditional_Alarm_LowETC();
			float v5 = ((VehicleDataLowTempWarning) vehicleData).getEngineCoolantTemp();
			((PositionAdditional_Alarm_LowETC) alarmItem).setValue(v5);
			break;
		case VehicleData.VEHICLE_DATA_TYPE_OVER_RPM_WARNING:
			alarmItem = new PositionAdditional_Alarm_OverRPM();
			short v6 = (short) ((VehicleDataOverRpmWarning) vehicleData).getRpm();
			((PositionAdditional_Alarm_OverRPM) alarmItem).setValue(v6);
			break;
		case VehicleData.VEHICLE_DATA_TYPE_IDLING_WARNING:
			alarmItem = new PositionAdditional_Alarm_OverIdling();
			short v7 = (short) ((VehicleDataIdlingWarning) vehicleData).getRpm();
			((PositionAdditional_Alarm_OverIdling) alarmItem).setValue(v7);
			break;
		case VehicleData.VEHICLE_DATA_TYPE_SLIDING_WARNING:
			alarmItem = new PositionAdditional_Alarm_Slide();
			// For the sliding warning the item's value is the rpm reading.
			short v8 = (short) ((VehicleDataSlidingWarning) vehicleData).getRpm();
			((PositionAdditional_Alarm_Slide) alarmItem).setValue(v8);
			break;
		case VehicleData.VEHICLE_DATA_TYPE_FAST_ACCELERATION_WARNING:
			// 快速加速
			alarmItem = new PositionAdditional_Alarm_RapidAcceleration();
			// Both rapid-acceleration and rapid-deceleration items store the speed reading.
			short v9 = (short) ((VehicleDataFastAccelerationWarning) vehicleData).getSpeed();
			((PositionAdditional_Alarm_RapidAcceleration) alarmItem).setValue(v9);
			break;
		case VehicleData.VEHICLE_DATA_TYPE_FAST_DECELERATION_WARNING:
			alarmItem = new PositionAdditional_Alarm_RapidDeceleration();
			short v10 = (short) ((VehicleDataFastDecelerationWarning) vehicleData).getSpeed();
			((PositionAdditional_Alarm_RapidDeceleration) alarmItem).setValue(v10);
			break;
		case VehicleData.VEHICLE_DATA_TYPE_FAST_WHEEL_WARNING:
			alarmItem = new PositionAdditional_Alarm_SharpTurn();
			// The sharp-turn item stores the angle as a float.
			float v11 = ((VehicleDataFastWheelWarning) vehicleData).getAngle();
			((PositionAdditional_Alarm_SharpTurn) alarmItem).setValue(v11);
			break;
		case VehicleData.VEHICLE_DATA_TYPE_CONNECT_WARNING: // 接头松动
			alarmItem = new PositionAdditional_Alarm_Plug();
			boolean v14 = ((VehicleDataConnectWarning) vehicleData).getConnectState();
			((PositionAdditional_Alarm_Plug) alarmItem).setValue((short) (v14 ? 1 : 0));
			break;
		}
		// A built item is wrapped in an AlarmItemInfo through its builder; no item means null.
		return alarmItem != null ? new AlarmItemInfo.AlarmItemBuilder().setAlarmIterm(alarmItem).build() : null;
	}

	/**
	 * 根据报警编号和字符串值生成报警项
	 * 
	 * @param dataID
	 * @param value
	 * @return
	 */
	protected static synchronized AlarmItemInfo convertAlarmItemInfo(int dataID, String value) {
		// info is never assigned, so the final line returns null whenever no item was created.
		AlarmItemInfo info = null;
		IAlarmItem item = null;
		try {
			// Unlike the VehicleData overload, this one keys on a numeric alarm code and parses
			// the stored string value. Code 14 maps to a speed-imbalance item that has no
			// counterpart in the other overload.
			switch (dataID) {
			case 4:
				item = new PositionAdditional_Alarm_LowPower();
				// Each item is assigned before its value is parsed, so a parse failure, such as
				// "abc" or "40000" for a short field, is caught and the half-built item is still
				// returned with its value never set.
				float v1 = Float.valueOf(value);
				((PositionAdditional_Alarm_LowPower) item).setValue(v1);
				break;

			case 5:
				item = new PositionAdditional_Alarm_OverSpeed();
				short v2 = Short.valueOf(value);
				((PositionAdditional_Alarm_OverSpeed) item).setValue(v2);
				break;
			case 9:
				item = new PositionAdditional_Alarm_Crash();
				float v3 = (float) Float.valueOf(value);
				((PositionAdditional_Alarm_Crash) item).setValue(v3);
				break;
			case 8:
				item = new PositionAdditional_Alarm_OverETC();
				float v4 = Float.valueOf(value);
				((PositionAdditional_Alarm_OverETC) item).setValue(v4);
				break;
			case 7:
				item = new PositionAdditional_Alarm_LowETC();
				float v5 = Float.valueOf(value);
				((PositionAdditional_Alarm_LowETC) item).setValue(v5);
				break;
			case 15:
				item = new PositionAdditional_Alarm_OverIdling();
				short v7 = Short.valueOf(value);
				((PositionAdditional_Alarm_OverIdling) item).setValue(v7);
				break;
			case 16:
				item = new PositionAdditional_Alarm_Slide();
				short v8 = Short.valueOf(value);
				((PositionAdditional_Alarm_Slide) item).setValue(v8);
				break;
			case 11:

				// 快速加速
				item = new PositionAdditional_Alarm_RapidAcceleration();
				short v9 = Short.valueOf(value);
				((PositionAdditional_Alarm_RapidAcceleration) item).setValue(v9);
				break;
			case 12:
				item = new PositionAdditional_Alarm_RapidDeceleration();
				short v10 = Short.valueOf(value);
				((PositionAdditional_Alarm_RapidDeceleration) item).setValue(v10);
				break;
			case 13:
				item = new PositionAdditional_Alarm_SharpTurn();
				float v11 = Float.valueOf(value);
				((PositionAdditional_Alarm_SharpTurn) item).setValue(v11);
				break;
			case 14:
				item = new PositionAdditional_Alarm_SpeedImbalance();
				short v12 = Short.valueOf(value);
				((PositionAdditional_Alarm_SpeedImbalance) item).setValue(v12);
				break;
			case 6: // stored rows hold getAlarmItemType(), which is 6 for over-RPM
				item = new PositionAdditional_Alarm_OverRPM();
				// Short.valueOf accepts only −32768..32767, so "40000" throws here rather than
				// wrapping as the casts in the other overload do.
				short v6 = Short.valueOf(value);
				((PositionAdditional_Alarm_OverRPM) item).setValue(v6);
				break;
			case 10: // 接头松动
				item = new PositionAdditional_Alarm_Plug();
				// The plug state is expected as a numeric string, matching the 1/0 encoding used
				// when it was built from a connect warning.
				short v14 = Short.valueOf(value);
				((PositionAdditional_Alarm_Plug) item).setValue(v14);
				break;
			}
		} catch (Exception e) {
			// Exceptions are only printed, so callers cannot tell a parse failure from a
			// successful conversion.
			e.printStackTrace();
		}
		// An unknown code, such as 3, leaves item null and returns null.
		return item != null ? new AlarmItemInfo.AlarmItemBuilder().setAlarmIterm(item).build() : info;
	}
}
