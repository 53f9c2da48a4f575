/*
 * Declares no members, so an instance carries nothing but its type.
 */
package cn.melsavan.icfw.domain;

public class Reload {

}
