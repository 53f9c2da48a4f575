/*
 * Lets a host be told which fragment currently handles back presses.
 */
package cn.melsavan.icfw.utils;

public interface BackHandledInterface {
    /***
     * 设置被选中的Fragment
     * */
    public abstract void setSelectedFragment(
            BackHandledFragment fragment);
}
