/*
 * Mutable flag holder whose isReal starts true until setReal changes it.
 */
package cn.melsavan.icfw.domain;

public class Difference {
    boolean isReal = true;

    public boolean isReal() {
        return isReal;
    }

    public void setReal(boolean real) {
        isReal = real;
    }
}
