/*
 * Carries one TBox message: its data type plus a list of TBoxCommonData entries that callers
 * append with addData or replace with setListDatas.
 */
package cn.melsavan.icfw.presenter.TBoxBluetooth;

import cn.melsavan.icfw.domain.tboxdata.TBoxCommonData;
import cn.melsavan.icfw.domain.tboxdata.TBoxDataDefine;

import java.util.ArrayList;
import java.util.List;

public class TBoxDataEvent {
    /**
     * Starts as an empty list, so addData works without a prior setListDatas call.
     */
    private List<TBoxCommonData> listDatas=new ArrayList<>();
    public TBoxDataDefine.TBoxDataType msgeType;
    public TBoxDataDefine.TBoxDataType getMsgeType() {
        return msgeType;
    }

    public void setMsgeType(TBoxDataDefine.TBoxDataType msgeType) {
        this.msgeType = msgeType;
    }



    public List<TBoxCommonData> getListDatas() {
        return listDatas;
    }

    /**
     * Replaces the list itself; later addData calls append to the list passed here.
     */
    public void setListDatas(List<TBoxCommonData> listDatas) {
        this.listDatas = listDatas;
    }

    public void addData(TBoxCommonData data) {
        listDatas.add(data);
    }


}
