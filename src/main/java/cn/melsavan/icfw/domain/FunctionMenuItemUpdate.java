package cn.melsavan.icfw.domain;

/**
 * 菜单项变动消息，携带变动的位置。
 */
public class FunctionMenuItemUpdate {
    /**
     * Package-visible and starting at 0, so a message whose position was never set points at the
     * first item.
     */
    int position;

    public FunctionMenuItemUpdate() {
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
