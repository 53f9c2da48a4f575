/*
 * Holds one row of the fence-edit list: a title, a subtitle, the FenceEditType naming the field it
 * edits, and an optional click action that receives the row itself.
 */
package cn.melsavan.icfw.car.carFence.dataSource.entity;

public class FenceDispLayData {
    public FenceDisplayAction action;

    public interface FenceDisplayAction {
        void onClick(FenceDispLayData data);
    }

    public String title;
    public String subTitle;
    public FenceCommonDataDefine.FenceEditType type;

    public FenceDispLayData(String title, String subTitle, FenceCommonDataDefine.FenceEditType type) {
        this.title = title;
        this.subTitle = subTitle;
        this.type = type;
    }

    /**
     * Package-private, so only code in this package, such as FenceDispLayDataBuilder, attaches the
     * action.
     */
    void setFenceDisplayAction(FenceDisplayAction action) {
        this.action = action;
    }
}
