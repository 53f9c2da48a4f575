/*
 * Holds one parameter as an int id, a one-byte length and an untyped value. Nothing here checks
 * the length against the value, so code that builds or reads items has to keep the two consistent.
 */
package com.obnoria.lmkj_808x.protocol;

public class ParameterItem {
	private int parameterId;
	private byte parameterLength;
	/**
	 * Declared as Object, so readers must cast it to a concrete type before use.
	 */
	private Object parameterValue;

	public final int getParameterId() {
		return parameterId;
	}

	public final void setParameterId(int parameterId) {
		this.parameterId = parameterId;
	}

	public final byte getParameterLength() {
		return parameterLength;
	}

	public final void setParameterLength(byte parameterLength) {
		this.parameterLength = parameterLength;
	}

	public final Object getParameterValue() {
		return parameterValue;
	}

	public final void setParameterValue(Object parameterValue) {
		this.parameterValue = parameterValue;
	}

}
