/*
 * Turns one FenceData into an ordered list of FenceDispLayData rows for the fence-edit list. Each
 * add* call appends one row, or several for a region area, with a localized title, a subtitle
 * taken from the fence or a fallback string, and a click action that forwards to the optional
 * listener. The constructors store the fence, take the application context and clear the list.
 * Callers chain add* calls in display order and then read result(). updateData swaps the fence
 * without clearing rows, so init() must run before rebuilding.
 */
package cn.melsavan.icfw.car.carFence.dataSource.entity;

import android.content.Context;
import android.text.TextUtils;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.car.carFence.dataSource.Utils.RegionAreaDataUtil;
import cn.melsavan.icfw.domain.AreaData;
import cn.melsavan.icfw.domain.response.FenceData;

import java.util.ArrayList;
import java.util.List;

public class FenceDispLayDataBuilder {

    /**
     * Rows in the order they were appended; result() hands out this same list, so later add* or
     * init() calls change what an earlier caller holds.
     */
    private List<FenceDispLayData> list = new ArrayList<>();
    /**
     * Application context, used only to look up resource strings.
     */
    private Context mContext;

    /**
     * One hook per row kind. Every row action checks for a null listener first, so rows built with
     * the one-argument constructor ignore clicks.
     */
    public interface FencDisplayDataCallBackInterface {
        void showEditName();

        void showFenceArea();

        void showFenceType();

        void showFenceOverSpeed();

        void showEditCars();

        void showEditProvince();

        void showEditCity();

        void showEditCountry();

        void showFenceTime();

        void showEditSwitch(String isEnableString);

        void deleteFence();
    }

    /**
     * Stays null unless the two-argument constructor is used. Actions read it at click time, not
     * when the row is built.
     */
    private FencDisplayDataCallBackInterface mListener;

    public FenceDispLayDataBuilder(FenceData data) {
        mFenceData = data;
        mContext = ProjectionApplication.getInstance().getApplicationContext();

        init();
    }

    public FenceDispLayDataBuilder(FenceData data, FencDisplayDataCallBackInterface callback) {
        // Delegates first so the fence, context and empty list are ready before the listener is
        // set.
        this(data);
        mListener = callback;
    }

    /**
     * Empties the rows only; the fence and listener stay as they were.
     */
    public FenceDispLayDataBuilder init() {
        list.clear();
        return this;
    }

    public FenceDispLayDataBuilder addFenceName() {

        String title = mContext.getString(R.string.fenceName);
        String subTitle = mContext.getString(R.string.noText);

        // A null fence or an empty name keeps the fallback text.
        if (mFenceData != null && TextUtils.isEmpty(mFenceData.getName()) == false) {
            subTitle = mFenceData.getName();
        }

        addToList(title, subTitle, FenceCommonDataDefine.FenceEditType.FenceName, new FenceDispLayData.FenceDisplayAction() {
            @Override
            public void onClick(FenceDispLayData data) {
                if (mListener != null) {
                    mListener.showEditName();
                }
            }
        });

        return this;
    }

    /**
     * Reads the fence's type string as a FenceAreaDataType ordinal. "0" shows the first shape's
     * label, and "2" shows FenceRegionType's label and also appends province, city and possibly
     * district rows directly after this row.
     */
    public FenceDispLayDataBuilder addFenceArea() {
        String title = mContext.getString(R.string.monitorArea);
        String subTitle = mContext.getString(R.string.noText);

        int type = -1;
        if (mFenceData != null && TextUtils.isEmpty(mFenceData.getType()) == false) {
            try {
                // A non-numeric string throws here; the catch resets type to -1 so no region rows
                // follow. An out-of-range number like "7" keeps the fallback subtitle and matches
                // no region.
                type = Integer.valueOf(mFenceData.getType());
                for (FenceCommonDataDefine.FenceAreaDataType areaType : FenceCommonDataDefine.FenceAreaDataType.values()) {
                    if (areaType.ordinal() == type) {
                        subTitle = areaType.getName();
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                type = -1;
            }

        }
        addToList(title, subTitle, FenceCommonDataDefine.FenceEditType.FenceArea, new FenceDispLayData.FenceDisplayAction() {
            @Override
            public void onClick(FenceDispLayData data) {
                if (mListener != null) {
                    mListener.showFenceArea();
                }
            }
        });

        // type stays -1 when mFenceData is null, so addProvinceData is reached only with a fence
        // present.
        if (type == FenceCommonDataDefine.FenceAreaDataType.FenceRegionType.ordinal()) {
            addProvinceData();
        }
        return this;
    }

    /**
     * Reads the trigger-method string as a FenceTraggerType ordinal, so "1" shows FenceOut's
     * label. A non-number is logged and the fallback text is kept.
     */
    public FenceDispLayDataBuilder addFenceType() {
        String title = mContext.getString(R.string.triggerMode);
        String subTitle = mContext.getString(R.string.noText);
        if (mFenceData != null && TextUtils.isEmpty(mFenceData.getTriggerMethod()) == false) {
            try {
                int type = Integer.valueOf(mFenceData.getTriggerMethod());
                for (FenceCommonDataDefine.FenceTraggerType tType : FenceCommonDataDefine.FenceTraggerType.values()) {
                    if (tType.ordinal() == type) {
                        subTitle = tType.getName();
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        addToList(title, subTitle, FenceCommonDataDefine.FenceEditType.FenceType, new FenceDispLayData.FenceDisplayAction() {
            @Override
            public void onClick(FenceDispLayData data) {
                if (mListener != null) {
                    mListener.showFenceType();
                }
            }
        });

        return this;
    }

    public FenceDispLayDataBuilder addFenceOverSpeed() {
        String title = mContext.getString(R.string.overspeedLimit);  //限速线
        String subTitle = "km/h";

        // For example "60" becomes "60km/h"; a missing value leaves only the unit.
        if (mFenceData != null && TextUtils.isEmpty(mFenceData.getOverspeed()) == false) {
            subTitle = mFenceData.getOverspeed() + "km/h";
        }


        addToList(title, subTitle, FenceCommonDataDefine.FenceEditType.FenceOverSpeed, new FenceDispLayData.FenceDisplayAction() {
            @Override
            public void onClick(FenceDispLayData data) {
                if (mListener != null) {
                    mListener.showFenceOverSpeed();
                }
            }
        });

        return this;
    }

    public FenceDispLayDataBuilder addFenceCar() {
        String title = mContext.getString(R.string.monitorCar);
        String subTitle = mContext.getString(R.string.noText);
        // A null id list keeps the fallback, but an empty list still shows a count of "0". Three
        // ids produce the alreadyChoose text, then "3", then the carNum text.
        if (mFenceData != null && mFenceData.getCarIds() != null) {
            String carCount = String.valueOf(mFenceData.getCarIds().size());
            if (mFenceData != null) {
                subTitle = mContext.getString(R.string.alreadyChoose) + carCount + mContext.getString(R.string.carNum);
            }
        }
        addToList(title, subTitle, FenceCommonDataDefine.FenceEditType.FenceCar, new FenceDispLayData.FenceDisplayAction() {
            @Override
            public void onClick(FenceDispLayData data) {
                if (mListener != null) {
                    mListener.showEditCars();
                }
            }
        });

        return this;
    }

    public FenceDispLayDataBuilder addFenceTime() {
        String title = mContext.getString(R.string.timeSetting);
        String subTitle = mContext.getString(R.string.noText);
        // Only null is checked here, so empty strings still pass. "08:00" and "18:00" give "08:00
        // - 18:00".
        if (mFenceData != null && mFenceData.getStartTime() != null && mFenceData.getEndTime() != null) {
            subTitle = mFenceData.getStartTime() + " - " + mFenceData.getEndTime();
        }
        addToList(title, subTitle, FenceCommonDataDefine.FenceEditType.FenceTime, new FenceDispLayData.FenceDisplayAction() {
            @Override
            public void onClick(FenceDispLayData data) {
                if (mListener != null) {
                    mListener.showFenceTime();
                }
            }
        });

        return this;
    }

    public FenceDispLayDataBuilder addFenceSwitch() {
        String title = mContext.getString(R.string.fenceSwitch);
        String subTitle = mContext.getString(R.string.noText);
        // The raw isEnabled string is shown as it is, without mapping it to a label.
        if (mFenceData != null && TextUtils.isEmpty(mFenceData.getIsEnabled()) == false) {
            subTitle = mFenceData.getIsEnabled();
        }
        addToList(title, subTitle, FenceCommonDataDefine.FenceEditType.FenceSwitch, new FenceDispLayData.FenceDisplayAction() {
            @Override
            public void onClick(FenceDispLayData data) {
                if (mListener != null) {
                    // Passes the row's subtitle, which is the fallback text when the fence has no
                    // value, so the listener gets that text as well.
                    mListener.showEditSwitch(data.subTitle);
                }
            }
        });

        return this;
    }

    public FenceDispLayDataBuilder addDeleteBtn() {

        String title = mContext.getString(R.string.deleteFence);
        // The delete row's subtitle is always the fallback text.
        String subTitle = mContext.getString(R.string.noText);



        addToList(title, subTitle, FenceCommonDataDefine.FenceEditType.DeleteFence, new FenceDispLayData.FenceDisplayAction() {
            @Override
            public void onClick(FenceDispLayData data) {
                if (mListener != null) {
                    mListener.deleteFence();
                }
            }
        });

        return this;
    }


    /**
     * Splits the fence's AreaData chain by how many ancestors exist. With a grandparent, the
     * grandparent is the province, the parent is the city and the node is the county. With only a
     * parent, the parent is the province and the node is the city. With neither, the node is the
     * province. Levels that are not filled stay as empty strings.
     */
    private void addProvinceData() {
        String province = "";
        String city = "";
        String county = "";
        FenceData data = mFenceData;
        AreaData areaData = data.getAreaData();
        if (areaData != null) {
            if (areaData.getParentParentAreaData() != null) {
                province = areaData.getParentParentAreaData().getName();
                if (areaData.getParentAreaData() != null) {
                    city = areaData.getParentAreaData().getName();
                }
                if (areaData.getName() != null) {
                    county = areaData.getName();
                }
            } else {
                if (areaData.getParentAreaData() != null) {
                    province = areaData.getParentAreaData().getName();
                    city = areaData.getName();
                } else {
                    province = areaData.getName();
                }
            }
        }
        /**
         * 地区:
         *     省
         *     市
         *     区
         */
        addToList(mContext.getString(R.string.provinceString), province, FenceCommonDataDefine.FenceEditType.FenceAreaProvince, new FenceDispLayData.FenceDisplayAction() {
            @Override
            public void onClick(FenceDispLayData data) {
                if (mListener != null) {
                    mListener.showEditProvince();
                }
            }
        });
        addToList(mContext.getString(R.string.city), city, FenceCommonDataDefine.FenceEditType.FenceAreaCity, new FenceDispLayData.FenceDisplayAction() {
            @Override
            public void onClick(FenceDispLayData data) {
                if (mListener != null) {
                    mListener.showEditCity();
                }
            }
        });
        // The district row is skipped when the province contains one of RegionAreaDataUtil's fixed
        // names. An empty province contains none of them, so the row is added.
        if (!RegionAreaDataUtil.isMunicipalities(province)) {
            addToList(mContext.getString(R.string.districtAndCounty), county, FenceCommonDataDefine.FenceEditType.FenceAreaCountry, new FenceDispLayData.FenceDisplayAction() {
                @Override
                public void onClick(FenceDispLayData data) {
                    if (mListener != null) {
                        mListener.showEditCountry();
                    }
                }
            });
        }
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public List<FenceDispLayData> result() {
        return list;
    }

    /**
     * Wraps the values into a row and attaches the action through the package-private setter, then
     * appends the row, which is why call order sets row order.
     */
    private void addToList(String title, String subTitle, FenceCommonDataDefine.FenceEditType type, FenceDispLayData.FenceDisplayAction action) {

        FenceDispLayData data = new FenceDispLayData(title, subTitle, type);

        data.setFenceDisplayAction(action);

        list.add(data);
    }

    private FenceData mFenceData;

    /**
     * Affects only later add* calls; rows already in the list keep their old subtitles, so call
     * init() and then the add* chain again.
     */
    public FenceDispLayDataBuilder updateData(FenceData data) {
        mFenceData = data;
        return this;
    }
}
