/*
 * Serializable notice of how many updates a named section has, with both the count and the name
 * kept as strings.
 */
package icfw.melsavan.cn.communitylib.entity;

import java.io.Serializable;

/**
 * 刷新后通知界面: 某栏目(name)有多少条更新(updateCount)
 */
public class UpdateData implements Serializable {
    private static final long serialVersionUID = 1L;
    private String updateCount;
    private String name;

    public String getUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(String updateCount) {
        this.updateCount = updateCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
