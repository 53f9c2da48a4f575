/*
 * Message body with no fields: reading ignores the buffer and writing returns null instead of an
 * array.
 */
package com.obnoria.lmkj_808x.protocol;

public class JTTX_8F01 implements IMessageBody {

	@Override
	public void ReadFromBytes(byte[] buffer) {
		
	}

	@Override
	public byte[] WriteToBytes() {
		return null;
	}

}
