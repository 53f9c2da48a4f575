/*
 * Names six kinds of trip statistics as constants of the nested TrackInfo enum.
 */
package cn.melsavan.icfw.car.carTrack.dataSource.entity;

public class TrackInfoDefine {
    public enum  TrackInfo{
            Mail,
            TotalTime,
            TotalOil,
            AvgOil,
            AvgSpeed,
            OilCost
    }

}
