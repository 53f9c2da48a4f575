/*
 * Holds one nearby service point in public fields that callers set directly: strings default to
 * empty, drawableId to 0 and location to null.
 */
package cn.melsavan.icfw.domain;

import com.baidu.mapapi.model.LatLng;

/**
 * 
 * 周边服务
 * 
 */
public class NearbyServiceData {

    public int drawableId = 0;
    
    public String head = "";

    /**
     * 名称
     */
    public String name = "";
    
    /**
     * 地址
     */
    public String address = "";

    public String phone = "";

    public String distance = "";
    
    public LatLng location;
    
}
