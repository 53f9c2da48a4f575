/*
 * Estimates fuel consumption from OBD-II samples and folds each estimate into running driving and
 * idling averages held through DataPreferencesUtil. confirmFuelConsumptionRate is the entry point.
 * It first re-evaluates the high/low speed state, which may move the validity bounds, then takes a
 * rate from the reported fuel rate, from MAF, or from MAP. That rate is passed to
 * clacAverFuelConsumption. The constructor starts a request for per-vehicle calibration; on
 * success the shared FuelCalibrationData is updated in place, and the bounds, air-fuel ratio, fuel
 * density and efficiency factor are recomputed from it.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.ClacUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.melsavan.icfw.btTerminal.obdiiComm.fuel.FuelData;
import cn.melsavan.icfw.btTerminal.obdiiComm.io.ObdiiMonitorData;
import cn.melsavan.icfw.btTerminal.utils.DataConvertUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obnoria.http.util.FuelCalibration.FuelCalibrationData;
import com.obnoria.http.util.FuelCalibration.FuelCalibrationRequest;
import com.obnoria.http.util.FuelCalibration.FuelCalibrationResponse;
import com.obnoria.lmkj_808x.model.TravelData;
import com.obnoria.servicemanager.DatabaseManager;
import com.obnoria.tool.DataPreferencesUtil;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

public class FuelConsumptionUtils 
{
	private static final String TAG = "FuelConsumptionUtils";

	private static final boolean D = true;

	// 空气燃油比
	private static final double krb_DIE = (double) 14.6f;
	private static final double krb_GAS = (double) 14.7f;

	// 燃油密度取值
	private static final double md_DIE = 835.0;// (kg/m3)
	private static final double md_GAS = 735.0;// (kg/m3)
	
	// 当量
	private static final double xql_L = (double) 0.80f;
	private static final double xql_T = (double) 0.80f;
	
	// 油耗加权系数（本次浓度占比）
	private static final float FUEL_RATE_WEIGHTING = (float) 0.90;
	
	// 常数
	private static final double H_TO_S_CONT = (double) 3600;
	private static final double M_TO_S_CONT = (double) 60;
	private static final double M_CONT = (double) 29;
	private static final double R_CONT = 8.314472198486328;// (J/mol×K)
	private static final double T_CONT = 273.1499938964844;// 单位K
	
	// 检测驾驶状态的时间间隔（单位：ms）
	private static final long CHECK_DRIVING_STATE_TIME_INTERVAL_MAX = 5 * 1000;
	
	/**
	 * Speed above this, compared in checkDrivingState, votes for the high-speed state.
	 */
	private static final int DRIVING_STATE_HIGH_SPEED_THRESHOLD = 90;
	
	/**
	 * Step count passed to filterDisturb, which is only called on a driving-state evaluation, at
	 * most once per five seconds.
	 */
	private static final byte DRIVING_STATE_STEP = 30;
	
	// 油表油耗经验值
	private static final float FUEL_RATE_THRESHOLD_DEVIATION = 2.50f;
	private static final float FUEL_RATE_THRESHOLD_HIGH_SPEED_DEVIATION = 1.00f;
	private static final float FUEL_RATE_THRESHOLD_LPF = 5.00f;
	private static final float FUEL_RATE_THRESHOLD_HPF = 20.00f;
	
	// 油耗有效（下限）经验值
	private double fuelRateThresholdLPF = FUEL_RATE_THRESHOLD_LPF;
	// 油耗有效(上限）经验值
	private double fuelRateThresholdHPF = FUEL_RATE_THRESHOLD_HPF;
	
	private Context mContext = null;

	private String mTerminalId = null;

	private StatusFilter drivingStateMaskVal = null;

	// 驾驶状态
	private TravelData.TravelStateType drivingState = TravelData.TravelStateType.LOW_SPEED;

	/**
	 * Starts at 0 so the first checkDrivingState call evaluates at once; afterwards it holds the
	 * time of the last evaluation.
	 */
	private long checkDrivingStateStartTime = 0;

	// 发动机当量（取0.8）
	private double xql = xql_L;

	// 空气燃油比
	private double krb = krb_GAS;

	// 燃油密度(kg/m3)
	private double md = md_GAS;
	
	// 下发数据
	private FuelCalibrationData mFuelCalibration = null;
	
	public TravelData.TravelStateType getDrivingState() {
		return drivingState;
	}
	
	/**
	 * The thresholds and parameters keep their defaults until the platform's calibration arrives;
	 * then they are set from it (the request answers on the main thread, after this returns).
	 */
	public FuelConsumptionUtils(Context context, String terminalId) {
		// Created here and only updated in place afterwards, so the null checks elsewhere do not
		// fire after construction. Its getters must yield numeric strings, or the Double.valueOf
		// calls throw.
		mFuelCalibration = new FuelCalibrationData();
		mContext = context;
		mTerminalId = terminalId;
		xql = xql_L;
		krb = krb_GAS;
		md = md_GAS;
		fuelRateThresholdLPF = FUEL_RATE_THRESHOLD_LPF;
		fuelRateThresholdHPF = FUEL_RATE_THRESHOLD_HPF;

		drivingStateMaskVal = new StatusFilter();
		// 从平台获取燃油参数
		getServiceFuelCalibration(mTerminalId);
	}
	
	/**
	 * Sets the validity bounds around the combined figure: 2.5 below it, taken as absolute, and 15
	 * above. Combined 8.0 gives 5.5 to 23.0.
	 */
	private void setPasserThreshold() {
		if (null == mFuelCalibration) {
			return;
		}
		
		// 油耗有效（下限）经验值
		fuelRateThresholdLPF = Math.abs(Double.valueOf(mFuelCalibration.getCombinedFuel()) - FUEL_RATE_THRESHOLD_DEVIATION);
		
		// 油耗有效(上限）经验值
		fuelRateThresholdHPF = (Double.valueOf(mFuelCalibration.getCombinedFuel()) + 20.0) - 5;
	}
	
	private void setClacParams() {
		if (null == mFuelCalibration) {
			return;
		}

		// Engine and oil type arrive as strings holding an enum ordinal; a value matching neither
		// branch leaves the previous factor in place. Both engine branches assign 0.80, so only
		// the oil type changes the result.
		if (String.valueOf(FuelCalibrationData.EngineType.L.ordinal()).equals(mFuelCalibration.getEngineType())) {
			// 自然吸气
			xql = xql_L;
		} else if (String.valueOf(FuelCalibrationData.EngineType.T.ordinal()).equals(mFuelCalibration.getEngineType())) {
			// 涡轮吸气
			xql = xql_T;
		}

		if (String.valueOf(FuelCalibrationData.OilType.Gasoline.ordinal()).equals(mFuelCalibration.getOilType())) {
			// 汽油车
			krb = krb_GAS;
			md = md_GAS;
		} else if (String.valueOf(FuelCalibrationData.OilType.Diesel.ordinal()).equals(mFuelCalibration.getOilType())) {
			// 柴油车
			krb = krb_DIE;
			md = md_DIE;
		}
	}
	
	/** 从平台获取燃油参数 */
	private void getServiceFuelCalibration(String terminalId) {

		// Without a terminal id no request is sent, and the defaults stay for the object's
		// lifetime.
		if (TextUtils.isEmpty(terminalId)) {
			return;
		}

		FuelCalibrationRequest request = new FuelCalibrationRequest();

		request.setTerminalSn(terminalId);

		LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

			/**
			 * @param t 原始json
			 */
			@Override
			public void onSuccess(String t) {
				Log.d(TAG, "getFuelCalibration() -> onSuccess");
				super.onSuccess(t);
				try {
					FuelCalibrationResponse response = new Gson().fromJson(t, FuelCalibrationResponse.class);
					Log.d(TAG, "getFuelCalibration() -> t=" + t);
					// Only result code "100" applies the data; any other code, a null parse result
					// or a JsonSyntaxException leaves every value as it was.
					if (null != response && "100".equals(response.getResultCode())) {

						// 返回数据
						FuelCalibrationData fuelCalibrationData = response.getFuelCalibrationData();
						// The update has to come first, because both setters below read
						// mFuelCalibration.
						mFuelCalibration.updataCalibration(fuelCalibrationData);
						setPasserThreshold();
						setClacParams();
						DatabaseManager.getInstance().saveLogData("zht --> fuel calibration = >>> EngineCapacity = "
							+ fuelCalibrationData.getEngineCapacity() + " <<<, >>> EngineType = " + fuelCalibrationData.getEngineType()
							+ " <<<, >>> UrbanFuel = " + fuelCalibrationData.getUrbanFuel() + " <<<, >>> SuburbFuel = " + fuelCalibrationData.getSuburbFuel()
							+ " <<<, >>> CombinedFuel = " + fuelCalibrationData.getCombinedFuel() + " <<<, >>> OilType = " + fuelCalibrationData.getOilType() + " <<<");

						Log.d(TAG, "zht --> fuel calibration = >>> EngineCapacity = " + fuelCalibrationData.getEngineCapacity() + " <<<, >>> EngineType = " + fuelCalibrationData.getEngineType() + " <<<, >>> UrbanFuel = "
							+ fuelCalibrationData.getUrbanFuel() + " <<<, >>> SuburbFuel = " + fuelCalibrationData.getSuburbFuel() + " <<<, >>> CombinedFuel = " + fuelCalibrationData.getCombinedFuel() + " <<<, >>> OilType = "
							+ fuelCalibrationData.getOilType() + " <<<");

					}
				} catch (JsonSyntaxException e) {
				}
			}

			@Override
			public void onFailure(int code, String errorMsg) {
				// 请求失败..
				if (D) {
					Log.d(TAG, "getServiceFuelCalibration() -> onFailure() >>> ERRORCODE:" + code + " MSG:" + errorMsg + "<<<");
				}

				super.onFailure(code, errorMsg);
			}

			@Override
			public void onPreStart() {
				// 请求开始前
				if (D) {
					Log.d(TAG, "getServiceFuelCalibration() -> onPreStart");
				}

				super.onPreStart();
			}

		});
	}

	/**
	 * 按负载百分比及燃油修正值调整基础油耗
	 */
	private double clacFuelRate(double baseFuelRate, double LoadPercent, double STFT1, double LTFT1, double STFT2, double LTFT2) {
		double adjustFuelRate = 0;

		if (0 != baseFuelRate) {
			// Scales by engine load as a fraction and by each fuel trim as a percentage. Base 2.0
			// at load 50 with STFT1 5 and the other trims 0 gives 2.0 × 0.5 × 1.05 = 1.05.
			adjustFuelRate = baseFuelRate * (LoadPercent / 100) * (1 + (STFT1 / 100)) * (1 + (LTFT1 / 100)) * (1 + (STFT2 / 100)) * (1 + (LTFT2 / 100));
		}

		return adjustFuelRate;
	}

	private void clacAverFuelConsumption(double fuelConsumptionRate, int speed, int rpm) {
		// The running averages live in DataPreferencesUtil rather than in this object; a new
		// helper is made on each call.
		DataPreferencesUtil dataPreferencesUtil = new DataPreferencesUtil(mContext);

		// 非怠速工况下
		if (0 < speed && 0 < rpm) {
			// 行驶中油耗
			double drivingFuelConsumption = (100 * fuelConsumptionRate) / speed;
			if (D) {
				Log.d(TAG, "zht --> drivingFuelConsumption= " + drivingFuelConsumption);
			}

			// 仅在门限值范围内的油耗视为有效
			if (fuelRateThresholdLPF < drivingFuelConsumption && drivingFuelConsumption < fuelRateThresholdHPF) {
				float aderFuelConsumptinRate = 0;
				aderFuelConsumptinRate = dataPreferencesUtil.getDrivingFC();

				// A stored 0 means no average yet, so the first valid value is stored as it is and
				// not sent to FuelData.
				if (0 != aderFuelConsumptinRate) {
					float averageFuelConsumption = (float) ((aderFuelConsumptinRate * FUEL_RATE_WEIGHTING) + (drivingFuelConsumption * (1 - FUEL_RATE_WEIGHTING)));
					// The two steps together weight the stored value by about 0.95: stored 8 and
					// new 10 give 8.2, then 8.1.
					averageFuelConsumption = (averageFuelConsumption + aderFuelConsumptinRate) / 2;

					dataPreferencesUtil.setDrivingFC(averageFuelConsumption);

					if (D) {
						// 记录每一次运算结果
						Log.d(TAG, "zht --> clac drivingFuelConsumption= " + averageFuelConsumption);
					}

					// 载入数据
					FuelData fuelData = FuelData.getInstance(mContext);
					fuelData.addFuelData(averageFuelConsumption);
				} else {
					dataPreferencesUtil.setDrivingFC((float) drivingFuelConsumption);
				}
			}

		} else {
			// 怠速油耗

			float average = 0;
			average = dataPreferencesUtil.getIdlingFC();

			float idlingFuelConsumption = 0;
			if (0 != average) {
				// Plain halving, so each new sample carries half the weight: stored 1.0 and new
				// 1.4 give 1.2.
				idlingFuelConsumption = (float) ((fuelConsumptionRate + average) / 2);
			} else {
				idlingFuelConsumption = (float) fuelConsumptionRate;
			}

			dataPreferencesUtil.setIdlingFC(idlingFuelConsumption);

			if (D) {
				// 记录每一次运算结果
				Log.d(TAG, "zht --> idlingFuelConsumptiont= " + idlingFuelConsumption);
			}
		}
	}

	public void confirmFuelConsumptionRate(ObdiiMonitorData monitorData) {
		// 必须参数为车速以及转速
		if (null == monitorData || null == mFuelCalibration) {
			return;
		}
		
		// Runs on every call, before any bit is checked, so the bounds may change before this
		// sample is judged.
		checkDrivingState(monitorData);
		
		// 油表油耗
		if ((monitorData.getRequisites() & ObdiiMonitorData.MASK_FUEL_CONSUMPTION_RATE) == ObdiiMonitorData.MASK_FUEL_CONSUMPTION_RATE) {
			if ((monitorData.getRequisites() & ObdiiMonitorData.MASK_SPEED) == ObdiiMonitorData.MASK_SPEED && (monitorData.getRequisites() & ObdiiMonitorData.MASK_RPM) == ObdiiMonitorData.MASK_RPM) {
				clacAverFuelConsumption(monitorData.getFuelConsumptionRate(), monitorData.getSpeed(), monitorData.getRpm());
			}
		}
		// MAF计算油耗量
		else if ((monitorData.getRequisites() & ObdiiMonitorData.MASK_MAF) == ObdiiMonitorData.MASK_MAF) {
			if ((monitorData.getRequisites() & ObdiiMonitorData.MASK_SPEED) == ObdiiMonitorData.MASK_SPEED && (monitorData.getRequisites() & ObdiiMonitorData.MASK_RPM) == ObdiiMonitorData.MASK_RPM
					&& (monitorData.getRequisites() & ObdiiMonitorData.MASK_ENGINE_LOAD) == ObdiiMonitorData.MASK_ENGINE_LOAD) {

				// 根据MAF算出燃油消耗量
				double baseFR = (monitorData.getMAF() * H_TO_S_CONT / md / krb);
				double fuelRateAdjust = clacFuelRate(baseFR, monitorData.getEngineLoad(), monitorData.getSTFT1(), monitorData.getLTFT1(), monitorData.getSTFT2(),
						monitorData.getLTFT2());
				clacAverFuelConsumption(fuelRateAdjust, monitorData.getSpeed(), monitorData.getRpm());
			}
		}
		// MAP计算油耗量
		else {
			if ((monitorData.getRequisites() & ObdiiMonitorData.MASK_SPEED) == ObdiiMonitorData.MASK_SPEED && (monitorData.getRequisites() & ObdiiMonitorData.MASK_IAT) == ObdiiMonitorData.MASK_IAT && (monitorData.getRequisites() & ObdiiMonitorData.MASK_MAP) == ObdiiMonitorData.MASK_MAP
					&& (monitorData.getRequisites() & ObdiiMonitorData.MASK_RPM) == ObdiiMonitorData.MASK_RPM && (monitorData.getRequisites() & ObdiiMonitorData.MASK_ENGINE_LOAD) == ObdiiMonitorData.MASK_ENGINE_LOAD) {

				// Speed-density estimate: intake pressure, engine capacity ÷ 1000, the efficiency
				// factor and rpm, over absolute intake temperature (IAT plus T_CONT), the gas
				// constant, air-fuel ratio and density. Engine capacity must parse as a float.
				double baseFR = ((monitorData.getMAP() * 870.0 * (Float.valueOf(mFuelCalibration.getEngineCapacity()) / 1000) * xql * monitorData.getRpm()) / ((monitorData.getIAT() + T_CONT) * R_CONT * krb * md));
				double fuelRateAdjust = clacFuelRate(baseFR, monitorData.getEngineLoad(), monitorData.getSTFT1(), monitorData.getLTFT1(), monitorData.getSTFT2(),
						monitorData.getLTFT2());
				clacAverFuelConsumption(fuelRateAdjust, monitorData.getSpeed(), monitorData.getRpm());

			}
		}

	}

	/**
	 * 每隔5s判定一次驾驶状态，经状态过滤后切换高速/低速状态，并随之调整油耗门限值。
	 * 
	 * @param monitorData 车辆状态相关参数
	 */
	private void checkDrivingState(ObdiiMonitorData monitorData) {
		// Calls within five seconds of the last evaluation do nothing, so the state can change at
		// most once per five seconds.
		if (System.currentTimeMillis() - checkDrivingStateStartTime > CHECK_DRIVING_STATE_TIME_INTERVAL_MAX) {
			checkDrivingStateStartTime = System.currentTimeMillis();

		    // 计算驾驶状态
			byte state = (byte) ((monitorData.getSpeed() > DRIVING_STATE_HIGH_SPEED_THRESHOLD) ? 1 : 0);
			if (DataConvertUtils.filterDisturb(drivingStateMaskVal, state, DRIVING_STATE_STEP)) {
				// 高速
				if (!drivingState.equals(TravelData.TravelStateType.HIGH_SPEED)) {
					drivingState = TravelData.TravelStateType.HIGH_SPEED;
					if (D) {
						Log.d(TAG, "zht --> drivingState = >>>high speed state<<");
					}
					DatabaseManager.getInstance().saveLogData("zht --> drivingState = >>>high speed state<<");
					
					// 门限值变化
					if (Double.valueOf(mFuelCalibration.getSuburbFuel()) > 0) {
						fuelRateThresholdLPF = Math.abs(Double.valueOf(mFuelCalibration.getSuburbFuel()) - FUEL_RATE_THRESHOLD_DEVIATION);
						fuelRateThresholdHPF = (Double.valueOf(mFuelCalibration.getSuburbFuel()) + 20.0) - 5;
					} else {
						fuelRateThresholdLPF = Math.abs(Double.valueOf(mFuelCalibration.getCombinedFuel()) - 1 - FUEL_RATE_THRESHOLD_DEVIATION);
						fuelRateThresholdHPF = (Double.valueOf(mFuelCalibration.getCombinedFuel()) + 20.0) - 5 - FUEL_RATE_THRESHOLD_DEVIATION;
					}
				}
			} else {
				// A false return alone is not enough: the filter's own status must also be false
				// before leaving high speed. Because the state starts as LOW_SPEED, the first low
				// evaluation changes nothing.
				if (!drivingStateMaskVal.isStatus() && !drivingState.equals(TravelData.TravelStateType.LOW_SPEED)) {
					// 低速（市区）
					drivingState = TravelData.TravelStateType.LOW_SPEED;
					if (D) {
						Log.d(TAG, "zht --> drivingState = >>>low speed state<<");
					}
					DatabaseManager.getInstance().saveLogData("zht --> drivingState = >>>low speed state<<");
					
					// 门限值变化
					if (Double.valueOf(mFuelCalibration.getUrbanFuel()) > 0) {
						fuelRateThresholdLPF = Math.abs(Double.valueOf(mFuelCalibration.getUrbanFuel()) - FUEL_RATE_THRESHOLD_DEVIATION);
						fuelRateThresholdHPF = (Double.valueOf(mFuelCalibration.getUrbanFuel()) + 20.0) - 5.0;
					} else {
						fuelRateThresholdLPF = Math.abs(Double.valueOf(mFuelCalibration.getCombinedFuel()) - FUEL_RATE_THRESHOLD_DEVIATION);
						fuelRateThresholdHPF = (Double.valueOf(mFuelCalibration.getCombinedFuel()) + 20.0) - 5.0;
					}
				}
			}
		}
	}

}
