/*
 * A serializable holder for one map marker, with latitude and longitude plus name, address,
 * telephone and distance strings. Coordinates come from raw doubles or a LatLng. getLatLng builds
 * a fresh LatLng on each call, so changing the returned object leaves the fields unchanged. The
 * text fields start as "", but they are public like the coordinates, so code can assign them
 * without the setters.
 */
package icfw.melsavan.cn.maplib.Data;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

/**
 * 放置在地图上显示的地点Marker的经纬度和一些基本信息
 */

public class LocationData implements Serializable {
    /**
     * A fixed value keeps earlier serialized instances readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1;
    public double  mLatitude;    //存储纬度
    public double  mLongitude;   //存储经度
    public String mAddress = "";   //地址
    public String  mTelephone = "";     //电话号码
    public String  mDistance = "";     //距离
    public String mName = "";      //名称
    public LocationData(double Latitude , double Longitude){
        setLalitude(Latitude);
        setLongitude(Longitude);
    }
    /**
     * point must not be null, because setLatLng reads its fields directly.
     */
    public LocationData(LatLng point){
        setLatLng(point);
    }
    public void setLalitude(double Latitude){
        mLatitude = Latitude;
    }
    public void setLongitude(double Longitude){
        mLongitude = Longitude;
    }

    public double getLatitude(){
        return this.mLatitude;
    }
    public double getLongitude(){
        return this.mLongitude;
    }
    public LatLng getLatLng(){
        return new LatLng(this.mLatitude , this.mLongitude);
    }
    public void setLatLng(LatLng point){
        this.mLatitude = point.latitude;
        this.mLongitude = point.longitude;
    }
    public void setName(String LocationName){
        this.mName = LocationName;
    }
    public String getName(){
        return this.mName;
    }
    public void setTelephone(String Telephone){
        this.mTelephone = Telephone;
    }
    public String getTelephone(){
        return this.mTelephone;
    }
    public void setAddress(String Address){
        this.mAddress = Address;
    }
    public String getAddress(){
        return this.mAddress;
    }
    public void setDistance(String Distance){
        this.mDistance = Distance;
    }
    public String getDistance(){
        return this.mDistance;
    }
}
