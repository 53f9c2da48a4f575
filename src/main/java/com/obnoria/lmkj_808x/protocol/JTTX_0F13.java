/*
 * Body for answering a vehicle status query: it has no fields, encodes to null and decodes
 * nothing.
 */
package com.obnoria.lmkj_808x.protocol;

/* 终端应答上位机实时查询车辆（终端）状态 */
public class JTTX_0F13 implements IMessageBody {

	@Override
	public void ReadFromBytes(byte[] b) {
	}

	@Override
	public byte[] WriteToBytes() {
		return null;
	}

}
