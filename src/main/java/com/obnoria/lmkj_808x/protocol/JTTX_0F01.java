/*
 * Stop-OBD-collection body with no fields: encodes to null and decodes nothing.
 */
package com.obnoria.lmkj_808x.protocol;

/* 停止采集OBD数据 */
public class JTTX_0F01 implements IMessageBody {

	@Override
	public void ReadFromBytes(byte[] b) {

	}

	@Override
	public byte[] WriteToBytes() {
		return null;
	}

}
