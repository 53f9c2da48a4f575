/*
 * Declares no members, so an instance carries nothing beyond its type.
 */
package cn.melsavan.icfw.domain;

public class CAR_DRIVING_RECORD_COMPLETE {
}
