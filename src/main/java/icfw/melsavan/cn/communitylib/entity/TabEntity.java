/*
 * Tab descriptor for a tab layout library: a title plus selected and unselected icon resource ids.
 * The three getters expose the public fields.
 */
package icfw.melsavan.cn.communitylib.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 顶部标签: 标题与选中/未选中图标
 */
public class TabEntity implements CustomTabEntity {
    /**
     * The fields are public and mutable. Changing one after the tabs are built has no effect until
     * the tab layout reads the entity again.
     */
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
