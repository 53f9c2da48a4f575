/*
 * Callback receiving the tapped tree Node and its list position.
 */
package cn.melsavan.icfw.ui.tree;

public interface OnTreeNodeClickListener {
    void onClick(Node node, int position);
}
