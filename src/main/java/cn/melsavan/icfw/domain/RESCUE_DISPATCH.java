/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package cn.melsavan.icfw.domain;

public class RESCUE_DISPATCH {

}
