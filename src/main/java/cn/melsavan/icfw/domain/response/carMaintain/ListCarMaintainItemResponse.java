/*
 * Extends BaseResponse with a list of CarMaintainItemData; the setter stores the given list
 * reference and the getter returns that same reference, so callers share one list.
 */
package cn.melsavan.icfw.domain.response.carMaintain;

import cn.melsavan.icfw.domain.carMaintain.CarMaintainItemData;
import cn.melsavan.icfw.domain.response.BaseResponse;

import java.util.List;

public class ListCarMaintainItemResponse extends BaseResponse  {

    private static final long serialVersionUID = 1L;

    /**
     * Null until the setter is called.
     */
    private List<CarMaintainItemData> carMaintainItems;

    public List<CarMaintainItemData> getCarMaintainItems() {
        return carMaintainItems;
    }

    public void setCarMaintainItems(List<CarMaintainItemData> carMaintainItems) {
        this.carMaintainItems = carMaintainItems;
    }
}
