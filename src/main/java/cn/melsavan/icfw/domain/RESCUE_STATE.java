/*
 * Pairs a rescue id with a state string, and the field and its accessors are spelled rescuId, not
 * rescueId.
 */
package cn.melsavan.icfw.domain;

public class RESCUE_STATE {

    private String rescuId;
    private String state;

    public String getRescuId() {
        return rescuId;
    }

    public void setRescuId(String rescuId) {
        this.rescuId = rescuId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
