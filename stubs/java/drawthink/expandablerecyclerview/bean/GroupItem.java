// Stand-in for ExpandableRecyclerView (drawthink.expandablerecyclerview.bean.GroupItem), not served here.
package drawthink.expandablerecyclerview.bean;

import java.util.List;

/** A group: its data, its children's data and whether the children are shown. */
public class GroupItem<T, S> {
    private final T groupData;
    private final List<S> childDatas;
    private boolean isExpand;

    public GroupItem(T groupData, List<S> childDatas, boolean isExpand) {
        this.groupData = groupData;
        this.childDatas = childDatas;
        this.isExpand = isExpand;
    }

    public T getGroupData() {
        return groupData;
    }

    public List<S> getChildDatas() {
        return childDatas;
    }

    public boolean hasChilds() {
        return childDatas != null && !childDatas.isEmpty();
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
