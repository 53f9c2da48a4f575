/*
 * Turns single OBD-II readings into driving-event flags, one method per event, with state kept in
 * this instance between calls. The voltage, speed, temperature and rpm checks build a 0/1 state
 * and pass it through DataConvertUtils.filterDisturb with that check's own StatusFilter and step
 * count. The acceleration, deceleration, coasting and idling checks instead keep wall-clock
 * timestamps, where 0 means no timer is running. Each method therefore expects to be called
 * repeatedly with fresh samples.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.ClacUtils;

import android.content.Context;
import android.util.Log;

import cn.melsavan.icfw.btTerminal.utils.DataConvertUtils;

public class CheckObdiiWarningUtils {
	private static final String TAG = "CheckWarningUtils";

	private static final boolean D = true;

	private Context mContext = null;

	// 超速检测阈值(km/h)
	private static final int WARNING_THRESHOLD_OVER_SPEED = 125;

	private static final byte OVER_SPEED_WARNING_STEP = 1;

	// 超转速阈值(rpm)
	private static final int WARNING_THRESHOLD_OVER_RPM = 3200;

	// 怠速滑行检测设置
	private static final int WARNING_THRESHOLD_SLIDING_OVER_RPM = 800;

	private static final int WARNING_THRESHOLD_SLIDING_OVER_SPEED = 40;

	private static final long WARNING_THRESHOLD_SLIDING_TIME = 10000;

	// 长时间怠速目标时间间隔（单位：ms）
	private static final long WARNING_THRESHOLD_IDLING_TIME = 10 * 60 * 1000;

	private static final byte OVER_RPM_WARNING_STEP = 1;

	// 急加速阈值（速度在interval时间段内的车速差值 ）
	private static final int WARNING_THRESHOLD_FAST_ACCELERATION_DIFF = 20;

	// 间隔时间(单位：ms)
	private static final long WARNING_THRESHOLD_FAST_ACCELERATION_TIME = 5 * 1000;

	// 急减速阈值（速度在interval时间段内的车速差值 ）
	private static final int WARNING_THRESHOLD_FAST_DECELERATION_DIFF = 30;

	// 间隔时间(单位：ms)
	private static final long WARNING_THRESHOLD_FAST_DECELERATION_TIME = 3 * 1000;

	// 低压阈值（伏）
	private static final double WARNING_THRESHOLD_LOW_POWER = 11.5;

	private static final byte LOW_POWER_WARNING_STEP = 4;

	// 高温阈值（℃）
	private static final float WARNING_THRESHOLD_HIGH_TEMP = 113.0f;

	private static final byte HIGH_TEMP_WARNING_STEP = 4;

	// 低温阈值（℃）
	private static final float WARNING_THRESHOLD_LOW_TEMP = (float) 0.0;

	private static final byte LOW_TEMP_WARNING_STEP = 4;

	private StatusFilter overRpmWarningMaskVal = null;

	// 原始车速
	private int fastACLOriginalSpeed = 0;

	// 原始时间
	private long fastACLTimeOriginal = 0;

	// 原始车速
	private int fastDCLOriginalSpeed = 0;

	// 原始时间
	private long fastDCLTimeOriginal = 0;

	// 长时间怠速
	private long longIdlingTimeOriginal = 0;

	// 怠速滑行
	private long slidingTimeOriginal = 0;

	// 低压掩码
	private StatusFilter lowPowerWarningMaskVal = null;
	
	// 超速掩码
	private StatusFilter overSpeedWarningMaskVal = null;
	
	// 高温掩码
	private StatusFilter highTempWarningMaskVal = null;
	
	// 低温掩码
	private StatusFilter lowTempWarningMaskVal = null;
	
	public CheckObdiiWarningUtils(Context context) {

		mContext = context;


		overRpmWarningMaskVal = new StatusFilter();

		overSpeedWarningMaskVal = new StatusFilter();

		lowPowerWarningMaskVal = new StatusFilter();

		highTempWarningMaskVal = new StatusFilter();

		lowTempWarningMaskVal = new StatusFilter();

		// 原始车速
		fastACLOriginalSpeed = 0;

		// 原始时间
		fastACLTimeOriginal = 0;

		// 原始车速
		fastDCLOriginalSpeed = 0;

		// 原始时间
		fastDCLTimeOriginal = 0;

		// 长时间怠速
		longIdlingTimeOriginal = 0;

		// 怠速滑行
		slidingTimeOriginal = 0;
	}

	
	public boolean checkLowPowerWarning(float voltage) {
		// 低压检测
		byte lowPowerState = (byte) ((voltage > 0 && voltage < WARNING_THRESHOLD_LOW_POWER) ? 1 : 0);
		if (DataConvertUtils.filterDisturb(lowPowerWarningMaskVal, lowPowerState, LOW_POWER_WARNING_STEP)) {
			if (D) {
				Log.d(TAG, "zht --> warning = >>>LowPowerWarning<<");
			}
			return true;
		}

		return false;
	}

	public boolean checkOverSpeedWarning(int speed) {
		// 超速检测
		byte overSpeedState = (byte) ((speed > WARNING_THRESHOLD_OVER_SPEED) ? 1 : 0);
		if (DataConvertUtils.filterDisturb(overSpeedWarningMaskVal, overSpeedState, OVER_SPEED_WARNING_STEP)) {
			if (D) {
				Log.d(TAG, "zht --> warning = >>>OverSpeedWarning<<");
			}
			return true;
		}

		return false;
	}

	public boolean checkHighTempWarning(float temp) {
		// 高温检测
		byte highTempState = (byte) ((temp > WARNING_THRESHOLD_HIGH_TEMP) ? 1 : 0);
		if (DataConvertUtils.filterDisturb(highTempWarningMaskVal, highTempState, HIGH_TEMP_WARNING_STEP)) {
			if (D) {
				Log.d(TAG, "zht --> warning = >>>HighTempWarning<<");
			}
			return true;
		}

		return false;
	}

	public boolean checkLowTempWarning(float temp) {
		// 低温检测
		byte lowTempState = (byte) ((temp > (float) -40.0 && temp < WARNING_THRESHOLD_LOW_TEMP) ? 1 : 0);
		if (DataConvertUtils.filterDisturb(lowTempWarningMaskVal, lowTempState, LOW_TEMP_WARNING_STEP)) {
			if (D) {
				Log.d(TAG, "zht --> warning = >>>LowTempWarning<<");
			}
			return true;
		}

		return false;
	}

	public boolean checkFastAccelerationWarning(int originalSpeed) {
		// 急加速检测
		boolean warning = false;

		// The first call only starts the timer; nothing is compared until more than five seconds
		// later.
		if (fastACLTimeOriginal == 0) {
			fastACLTimeOriginal = System.currentTimeMillis();
		} else {
			// 固定时间段内比较车速
			if (System.currentTimeMillis() - fastACLTimeOriginal > WARNING_THRESHOLD_FAST_ACCELERATION_TIME) {
				// The stored speed is compared only once per window, and a stored 0 never warns,
				// so the first window and a start from standstill are skipped. Example: samples of
				// 30 then 55 five seconds apart differ by 25, above 20, so it warns.
				if (fastACLOriginalSpeed != 0 && originalSpeed > fastACLOriginalSpeed) {
					if (originalSpeed - fastACLOriginalSpeed > WARNING_THRESHOLD_FAST_ACCELERATION_DIFF) {
						if (D) {
							Log.d(TAG, "zht --> warning = >>>FastAccelerationWarning<<");
						}

						warning = true;
					}
				}

				// The current speed and time become the new baseline whether or not a warning
				// fired, so windows do not overlap.
				fastACLOriginalSpeed = originalSpeed;
				fastACLTimeOriginal = System.currentTimeMillis();
			}

		}

		return warning;
	}

	public boolean checkFastDecelerationWarning(int originalSpeed) {
		// 急减速检测
		boolean warning = false;

		// As with acceleration, the first call only records the time.
		if (fastDCLTimeOriginal == 0) {
			fastDCLTimeOriginal = System.currentTimeMillis();
		} else {
			// 固定时间段内比较车速
			if (System.currentTimeMillis() - fastDCLTimeOriginal > WARNING_THRESHOLD_FAST_DECELERATION_TIME) {
				// Same scheme over three-second windows: a stored 60 followed by 20 drops 40,
				// above 30, and warns; a stored 0 never warns.
				if (fastDCLOriginalSpeed != 0 && originalSpeed < fastDCLOriginalSpeed) {
					if (fastDCLOriginalSpeed - originalSpeed > WARNING_THRESHOLD_FAST_DECELERATION_DIFF) {
						if (D) {
							Log.d(TAG, "zht --> warning = >>>FastDecelerationWarning<<");
						}

						warning = true;
					}
				}

				fastDCLOriginalSpeed = originalSpeed;
				fastDCLTimeOriginal = System.currentTimeMillis();
			}

		}

		return warning;
	}

	public boolean checkOverRpmWarning(int rpm) {
		// 超转速检测
		byte overRpmState = (byte) ((rpm > WARNING_THRESHOLD_OVER_RPM) ? 1 : 0);
		if (DataConvertUtils.filterDisturb(overRpmWarningMaskVal, overRpmState, OVER_RPM_WARNING_STEP)) {
			if (D) {
				Log.d(TAG, "zht --> warning = >>>OverRpmWarning<<");
			}
			return true;
		}

		return false;
	}

	// 怠速滑行检测（转速小于800时车速大于40Km/h判定为滑行）
	// 车辆处于怠速滑行状态10s以上则判定为开启了怠速滑行
	public boolean checkSlidingWarning(int speed, int rpm) {
		// OUT:true：开启了怠速滑行功能 false：没有开启怠速滑行功能
		if (((speed > WARNING_THRESHOLD_SLIDING_OVER_SPEED) && (rpm < WARNING_THRESHOLD_SLIDING_OVER_RPM))) {

			// Only the first qualifying sample sets the start; later ones keep it.
			if (0 == slidingTimeOriginal) {
				slidingTimeOriginal = System.currentTimeMillis();
			}

			if (Math.abs(System.currentTimeMillis() - slidingTimeOriginal) > WARNING_THRESHOLD_SLIDING_TIME) {
				// Clearing the timer after a hit means continued coasting starts a new ten-second
				// run on the next call and can warn again.
				slidingTimeOriginal = 0;
				return true;
			} else {
				return false;
			}
		} else {
			slidingTimeOriginal = 0;
			return false;
		}
	}

	public boolean checkIdlingWarning(int speed, int rpm) {
		// 长时间怠速检测
		// rpm为0时车熄火，清零计时器；车速不为0时重置计时起点；车速为0时持续计时。
		if (0 == rpm) {
			// 车熄火
			longIdlingTimeOriginal = 0;
		} else {
			// 处于怠速
			if (0 != speed) {
				// 车速不为0
				longIdlingTimeOriginal = System.currentTimeMillis();
			} else {
				// 车速为0,记时
				if (0 == longIdlingTimeOriginal) {
					longIdlingTimeOriginal = System.currentTimeMillis();
				}

				// Math.abs stops a clock that moved backwards from holding the timer open; a
				// backward jump larger than the limit still counts as elapsed.
				if (Math.abs(System.currentTimeMillis() - longIdlingTimeOriginal) > WARNING_THRESHOLD_IDLING_TIME) {
					// Resetting after a hit makes the warning repeat once for each further ten
					// minutes of standing idle.
					longIdlingTimeOriginal = 0;
					return true;
				} else {
					return false;
				}
			}
		}

		return false;
	}

}
