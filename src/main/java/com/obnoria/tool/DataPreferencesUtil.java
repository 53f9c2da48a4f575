/*
 * Wraps one private SharedPreferences file that stores Bluetooth pairing details, alarm and
 * connection flags, the voice switch and trip figures; each setter writes one key through a single
 * shared editor and commits at once, and each getter reads that key back with a fixed default.
 */
package com.obnoria.tool;

import android.content.Context;
import android.content.SharedPreferences;

public class DataPreferencesUtil {
	private SharedPreferences mPref;
	/**
	 * Created once and reused by every setter; because each setter commits right after its put, no
	 * change from one setter is left waiting for another.
	 */
	private SharedPreferences.Editor mEditor;

	public DataPreferencesUtil(Context context) {
		mPref = context.getSharedPreferences(
				"OBD_SharePreference", Context.MODE_PRIVATE);
		mEditor = mPref.edit();

	}
	//新报警数据
	public boolean getNewAlarmData() {
		return mPref.getBoolean("newAlarm", false);
	}

	public void setNewAlarmData(boolean newData) {
		mEditor.putBoolean("newAlarm", newData);
		// commit writes synchronously on the calling thread and returns a success flag that is
		// ignored here.
		mEditor.commit();
	}
	
	//蓝牙地址
	public String getBluetoothAddress() {
		return mPref.getString("bluetoothAddress", "");
	}

	public void setBluetoothAddress(String adress) {
		mEditor.putString("bluetoothAddress", adress);
		mEditor.commit();
	}
	//蓝牙SN
	public String getBluetoothSN() {
		return mPref.getString("bluetoothSN", "");
	}

	public void setBluetoothSN(String sn) {
		mEditor.putString("bluetoothSN", sn);
		mEditor.commit();
	}
	//断开重连
	public boolean getBluetoothRetryConnect() {
		// Defaults to true, so reconnecting after a drop stays on until it is set to false.
		return mPref.getBoolean("bluetoothRetry", true);
	}

	public void setBluetoothRetryConnect(boolean retry) {
		mEditor.putBoolean("bluetoothRetry", retry);
		mEditor.commit();
	}
	//蓝牙名称
	public void setBluetoothName(String name) {
		mEditor.putString("bluetoothName", name);
		mEditor.commit();
	}
	public String getBluetoothName() {
		return mPref.getString("bluetoothName", "");
	}
	//蓝牙连接状态
	public boolean isBuleToothConnect() {
		return mPref.getBoolean("bluetoothConnect", false);
	}
	public void setBlueToothConnect(boolean isConnect) {
		mEditor.putBoolean("bluetoothConnect", isConnect);
		mEditor.commit();
	}
	//语音设置开关
	public void setTTSOpen( boolean isTTSOpen){
		mEditor.putBoolean("TTS", isTTSOpen);
		mEditor.commit();
	}
	public boolean isTTSOpen(){
		// Defaults to true, so voice output is on until turned off.
		return mPref.getBoolean("TTS", true);
	}
	
	
	//行程
	public void setDriveingState(int state){
		mEditor.putInt("drivingState", state);
		mEditor.commit();
	}
	public int getDriveingState() {
		// Returns 0 when no state has been stored.
		return mPref.getInt("drivingState", 0);
	}
	
	public void setTraveledDistance( int traveledDistance){
		mEditor.putInt("TraveledDistance", traveledDistance);
		mEditor.commit();
	}
	public int getTraveledDistance(){
		return mPref.getInt("TraveledDistance", 0);
	}
	
	
	public void setDrivingFC( float fuelConsumption){
		mEditor.putFloat("DrivingFC", fuelConsumption);
		mEditor.commit();
	}
	public float getDrivingFC(){
		return mPref.getFloat("DrivingFC", 0);
	}
	
	public void setIdlingFC( float fuelConsumption){
		mEditor.putFloat("IdlingFC", fuelConsumption);
		mEditor.commit();
	}
	public float getIdlingFC(){
		return mPref.getFloat("IdlingFC", 0);
	}

}
