/*
 * Holds a package-private nested enum that has no constants.
 */
package cn.melsavan.icfw.constant;

public class HelpOnLineDefine {

    enum HelpOnLineCategory {
    }

}
