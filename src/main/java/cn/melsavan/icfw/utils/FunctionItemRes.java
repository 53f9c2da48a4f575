/*
 * Pairs a string resource id with an icon for one function entry.
 */
package cn.melsavan.icfw.utils;

import iconfont.VfacFont;

class FunctionItemRes{
    public int stringId;
    public VfacFont.Icon icon;

    FunctionItemRes(int _stringID,VfacFont.Icon _icon){
        stringId = _stringID;
        icon = _icon;
    }
}
