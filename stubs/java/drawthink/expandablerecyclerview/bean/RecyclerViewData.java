// Stand-in for ExpandableRecyclerView (drawthink.expandablerecyclerview.bean.RecyclerViewData), not served here.
package drawthink.expandablerecyclerview.bean;

import java.util.List;

/** One group of an expandable list with its children. */
public class RecyclerViewData<T, S> {
    private final GroupItem<T, S> groupItem;

    public RecyclerViewData(T groupData, List<S> childDatas, boolean isExpand) {
        groupItem = new GroupItem<>(groupData, childDatas, isExpand);
    }

    public RecyclerViewData(T groupData, List<S> childDatas) {
        this(groupData, childDatas, false);
    }

    public GroupItem<T, S> getGroupItem() {
        return groupItem;
    }

    public S getChild(int childPosition) {
        return groupItem.getChildDatas().get(childPosition);
    }
}
