/*
 * Models a fence bounded by an administrative region and merges the selected province, city or
 * county into a FenceData's three-level AreaData chain. The entry itself holds the lowest level,
 * its parent the city, and its parent's parent the province. Names that
 * RegionAreaDataUtil.isMunicipalities accepts sit in the parent slot with no grandparent.
 * initSearchData separately derives a city and district pair for lookup.
 */
package cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData;

import android.text.TextUtils;

import cn.melsavan.icfw.car.carFence.dataSource.Utils.RegionAreaDataUtil;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceCommonDataDefine;
import cn.melsavan.icfw.domain.AreaData;
import cn.melsavan.icfw.domain.FenceInfo;
import cn.melsavan.icfw.domain.response.FenceData;

public class FenceRegionAreaData extends FenceAreaData {
    String areaName;
    String areaId;
    String areaType;

    /**
     * Values matched against areaType in convertToFenceData; the county value is held in Country.
     */
    public static final String Province = "province";
    public static final String City = "city";
    public static final String Country = "county";

    /**
     * Filled by initSearchData and read through the getters; they are empty strings until then.
     */
    String searchCity = "";
    String searchDict = "";


    public FenceRegionAreaData() {

    }

    public FenceRegionAreaData(String areaName, String areaId, String areaType) {
        this.areaId = areaId;
        this.areaName = areaName;
        this.areaType = areaType;
    }

    @Override
    public FenceCommonDataDefine.FenceAreaDataType getType() {
        return FenceCommonDataDefine.FenceAreaDataType.FenceRegionType;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getRegionType() {
        return areaType;
    }

    /**
     * Blanks the circle and rectangle fields, then updates the existing AreaData chain in place,
     * creating one if it is missing. areaType must be set; a null areaType makes the String switch
     * throw NullPointerException, and any other unmatched value changes only the blanked fields
     * and the type.
     */
    @Override
    public FenceData convertToFenceData(FenceData old) {
        old.setRadius("");
        old.setCircleLng("");
        old.setCircleLat("");

        old.setRectLat1("");
        old.setRectLat2("");
        old.setRectLat3("");
        old.setRectLat4("");

        old.setRectLng1("");
        old.setRectLng2("");
        old.setRectLng3("");
        old.setRectLng4("");

        AreaData areaData = old.getAreaData();
        if (areaData == null) {
            areaData = new AreaData();
            old.setAreaData(areaData);
        }

        switch (areaType){
            case Country:
                areaData.setName(areaName);
                areaData.setId(areaId);
                break;
            case City: //选择一下，变为区域
                // Under a municipality, the city selection sits at the lowest level. Otherwise it
                // becomes the parent: when a province is present, getCurrentCityDataID returns the
                // entry's own id, so the lowest level is cleared unless it equals areaId; without
                // a province, it returns the new parent id and nothing is cleared.
                AreaData province = getCurrentProviceData(areaData);
                if(province != null && RegionAreaDataUtil.isMunicipalities(province.getName())){
                    areaData.setName(areaName);
                    areaData.setId(areaId);
                }else {
                    AreaData newParent = new AreaData();
                    newParent.setId(areaId);
                    newParent.setName(areaName);
                    areaData.setParentAreaData(newParent);
                    if(!areaId.equals(getCurrentCityDataID(areaData))){
                        areaData.setId("");
                        areaData.setName("");
                    }

                }
                break;
            case Province:
                AreaData newParent = new AreaData();
                newParent.setId(areaId);
                newParent.setName(areaName);

                AreaData sourceParent = getCurrentProviceData(areaData);
                // Counts as a change only when a province was already present and its id differs,
                // so a first selection keeps the lower levels.
                boolean isProvinceChanged = sourceParent != null && !sourceParent.getId().equals(areaId);

                // A municipality takes the parent slot and drops any grandparent; a normal
                // province takes the grandparent slot and, on change, wipes the city and county
                // beneath it.
                if(RegionAreaDataUtil.isMunicipalities(areaName)){
                    areaData.setParentAreaData(newParent);
                    areaData.setParentParentAreaData(null);
                    if(isProvinceChanged){
                        areaData.setId("");
                        areaData.setName("");
                    }

                }else {
                    areaData.setParentParentAreaData(newParent);

                    if(isProvinceChanged && areaData.getParentAreaData()!=null){
                        areaData.getParentAreaData().setName("");
                        areaData.getParentAreaData().setId("");
                        areaData.setId("");
                        areaData.setName("");
                    }
                }
                break;
        }
        old.setType(String.valueOf(getType().ordinal()));
        return old;
    }

    /**
     * Returns the grandparent if it is set, else a parent whose non-empty name is a municipality,
     * else null.
     */
    AreaData getCurrentProviceData(AreaData areaData) {
        if (areaData.getParentParentAreaData() != null) {
            return  areaData.getParentParentAreaData();
        } else if (areaData.getParentAreaData() != null
                && !areaData.getParentAreaData().getName().equals("")
                //市一级的省份
                && RegionAreaDataUtil.isMunicipalities(areaData.getParentAreaData().getName())
                ) {
            return areaData.getParentAreaData();
        }
        return null;
    }

    String getCurrentCityDataID(AreaData areaData){
        if(areaData.getParentParentAreaData() == null && areaData.getParentAreaData()!=null){
            return areaData.getParentAreaData().getId();
        }else {
            return areaData.getId();
        }
    }



    @Override
    public void initWithFenceInfo(FenceInfo data) {
    }

    /**
     * A parent named P and an entry named D give searchCity P and searchDict D; with no named
     * parent, searchCity takes the entry name and searchDict keeps its previous value. Exceptions
     * are swallowed, leaving the earlier values.
     */
    public void initSearchData(FenceData fenceData){
        try{
            AreaData areaData = fenceData.getAreaData();
            if(areaData!=null){
                if(areaData.getParentAreaData()!=null && !TextUtils.isEmpty(areaData.getParentAreaData().getName())){
                    searchCity = areaData.getParentAreaData().getName();
                    searchDict = areaData.getName();
                }else {
                    searchCity = areaData.getName();
                }
            }
        }catch (Exception e){

        }
    }

    public String getSearchCity() {
        return searchCity;
    }

    public String getSearchDict() {
        return searchDict;
    }
}
