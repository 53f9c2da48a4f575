/*
 * Serializable id and name pair used as a selectable reason. Both values are given at
 * construction, since no no-argument constructor exists.
 */
package icfw.melsavan.cn.communitylib.entity;

import java.io.Serializable;

/**
 * 屏蔽/举报理由
 */
public class Temp implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;

    public Temp(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
