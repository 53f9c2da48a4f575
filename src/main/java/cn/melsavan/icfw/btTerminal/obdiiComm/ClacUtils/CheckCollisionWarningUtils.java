/*
 * Turns three-axis accelerometer samples into a collision flag. Each call updates a decaying sum
 * of changes in acceleration magnitude kept in instance fields. It checks that sum against a
 * window between an adjustable lower bound and a fixed ten-g upper bound, and hands the 0/1 result
 * to DataConvertUtils.filterDisturb with this object's StatusFilter.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.ClacUtils;

import android.content.Context;
import android.hardware.SensorManager;

import cn.melsavan.icfw.btTerminal.utils.DataConvertUtils;

public class CheckCollisionWarningUtils {
	private static final String TAG = "CheckCollisionWarningUtils";

	private static final boolean D = true;

	private Context mContext = null;

	// 碰撞检测阈值（实际使用时需加上地球重力加速度，不然值为负值）
	private static final float WARNING_THRESHOLD_COLLISION_FILTER_ACCELERATION = SensorManager.GRAVITY_EARTH * 2;
	private static final float WARNING_THRESHOLD_COLLISION_FILTER_ACCELERATION_MAX = SensorManager.GRAVITY_EARTH * 10;
	private static final float alpha = 0.9f; // 权重因子
	private float mAccel = 0.00f;
	/**
	 * Starts at one g so that a first sample taken at rest yields a change near zero.
	 */
	private float mAccelCurrent = SensorManager.GRAVITY_EARTH;
	private float mAccelLast = SensorManager.GRAVITY_EARTH;
	private double collisionThreshold = WARNING_THRESHOLD_COLLISION_FILTER_ACCELERATION;

	private static final byte COLLISION_WARNING_STEP = 3;

	// 碰撞掩码
	private StatusFilter collisionWarningMaskVal = null;
	
	public CheckCollisionWarningUtils(Context context) {

		mContext = context;
		collisionThreshold = WARNING_THRESHOLD_COLLISION_FILTER_ACCELERATION;

		mAccel = 0.00f;

		mAccelCurrent = SensorManager.GRAVITY_EARTH;

		mAccelLast = SensorManager.GRAVITY_EARTH;

		collisionWarningMaskVal = new StatusFilter();
	}

	public float getmAccel() {
		return mAccel;
	}

	public double getCollisionThreshold() {
		return collisionThreshold;
	}

	public void setCollisionThreshold(double collisionThreshold) {
		// Takes a multiple of g but stores m/s², so setting 3 makes the getter return about 29.42.
		this.collisionThreshold = collisionThreshold * SensorManager.GRAVITY_EARTH;
	}

	

	public boolean checkCollisionWarning(float x, float y, float z) {
		// 数据过滤

		mAccelLast = mAccelCurrent;
		mAccelCurrent = (float) Math.sqrt(x * x + y * y + z * z);
		float delta = mAccelCurrent - mAccelLast;
		// Older changes fade by 0.9 per sample: a jump from 9.81 to 40 gives about 30.2, inside
		// the default 19.6 to 98.1 window.
		mAccel = mAccel * alpha + delta;

		// 检测是否发生剧烈碰撞
		byte collisionState = (byte) ((mAccel > collisionThreshold && mAccel < WARNING_THRESHOLD_COLLISION_FILTER_ACCELERATION_MAX) ? 1 : 0);
		return DataConvertUtils.filterDisturb(collisionWarningMaskVal, collisionState, COLLISION_WARNING_STEP);
	}

}
