/*
 * Works out distance traveled from two odometer-like counters. The first nonzero reading of each
 * counter becomes its baseline, and growth past that baseline is added to a total loaded from
 * DataPreferencesUtil when the object is built. Each time either counter grows, the total is
 * recomputed and saved back. clrTraveledDistance zeroes the baselines, the deltas, the loaded
 * record and the stored value.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.ClacUtils;

import android.content.Context;

import com.obnoria.tool.DataPreferencesUtil;

public class TraveledDistanceUtils {

	private static final boolean D = true;
	private static final String TAG = "TraveledDistanceUtils";
	
	private Context mContext = null;
	
	private int distanceDtcClr = 0;
	private int distanceOriginalDtcClr = 0;
	private int distanceDtcOn = 0;
	private int distanceOriginalDtcOn = 0;
	private int traveledDistance = 0;
	
	private int traveledDistanceRecord = 0;
	
	
	public TraveledDistanceUtils(Context context){
		this.mContext = context;
		distanceDtcClr = 0;
		distanceOriginalDtcClr = 0;
		distanceDtcOn = 0;
		distanceOriginalDtcOn = 0;
		traveledDistance = 0;
		
		traveledDistanceRecord = 0;
		
		DataPreferencesUtil pUtil = new DataPreferencesUtil(mContext);
		traveledDistanceRecord = pUtil.getTraveledDistance();
	
	}
	
	//返回总公里数
	public int getTraveledDistance(){
		return this.traveledDistance;
	}
	
	public void clacDistanceDtcClr(int mDistanceOriginalDtcClr){
		// A zero baseline means none has been taken yet, so this reading becomes the baseline and
		// adds no distance. A reading that is not above the baseline is ignored, and the last
		// delta is kept.
		if(this.distanceOriginalDtcClr == 0){
			this.distanceOriginalDtcClr = mDistanceOriginalDtcClr;
		} else {
			if(mDistanceOriginalDtcClr > this.distanceOriginalDtcClr){
				// For example, a baseline of 1200 and a reading of 1250 give a delta of 50.
				this.distanceDtcClr = mDistanceOriginalDtcClr - this.distanceOriginalDtcClr;
				updataTraveledDistance();
			}
		}
	}
	
	public void clacDistanceDtcOn(int mDistanceOriginalDtcOn){
		if(this.distanceOriginalDtcOn == 0){
			this.distanceOriginalDtcOn = mDistanceOriginalDtcOn;
		} else {
			if(mDistanceOriginalDtcOn > this.distanceOriginalDtcOn){
				this.distanceDtcOn = mDistanceOriginalDtcOn - this.distanceOriginalDtcOn;
				updataTraveledDistance();
			}
		}
	}

	private void updataTraveledDistance(){
		// The record is never changed here, so repeated updates do not double count. A record of
		// 300 with deltas of 50 and 20 gives 370.
		traveledDistance = distanceDtcClr + distanceDtcOn + traveledDistanceRecord;
		
		DataPreferencesUtil pUtil = new DataPreferencesUtil(mContext);
		pUtil.setTraveledDistance(traveledDistance);
	}
	
	//清除记录
	public void clrTraveledDistance(){
		this.distanceDtcClr = 0;
		this.distanceOriginalDtcClr = 0;
		this.distanceDtcOn = 0;
		this.distanceOriginalDtcOn = 0;
		this.traveledDistance = 0;
		
		traveledDistanceRecord = 0;
		
		DataPreferencesUtil pUtil = new DataPreferencesUtil(mContext);
		pUtil.setTraveledDistance(0);
	}

}
