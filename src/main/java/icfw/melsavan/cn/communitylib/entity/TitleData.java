/*
 * Serializable header row for grouped lists. It holds only a title and always reports row type
 * 105.
 */
package icfw.melsavan.cn.communitylib.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 搜索结果中各分组的标题行
 */
public class TitleData implements Serializable, MultiItemEntity {
    private static final long serialVersionUID = 1L;
    private String title;

    public TitleData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** DynamicAdapter 中标题行的类型 */
    @Override
    public int getItemType() {
        // The constant keeps headers apart from PostData's 0 to 3, 100 to 103 and 201 and from
        // FleetActivityData's 106. Reusing one of those would make headers render with another
        // row's layout.
        return 105;
    }
}
