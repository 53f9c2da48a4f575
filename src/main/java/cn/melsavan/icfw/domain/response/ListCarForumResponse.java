/*
 * Response carrying a list of CarForumData; the list is null until setCarForums runs, and the
 * getter returns that same reference.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.CarForumData;

import java.util.List;

public class ListCarForumResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    private List<CarForumData> carForums;

    public List<CarForumData> getCarForums() {
        return carForums;
    }

    public void setCarForums(List<CarForumData> carForums) {
        this.carForums = carForums;
    }

}
