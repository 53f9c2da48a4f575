/*
 * Event object carrying a club id and whether the change was an add or an out. It has no
 * constructor arguments, so both values are set through the setters.
 */
package icfw.melsavan.cn.communitylib.entity;

/**
 * 加入/退出车友会后通知列表刷新
 */
public class FleetUpdate {

    public enum Action {
        add, out
    }

    private String id;
    private Action action;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }
}
