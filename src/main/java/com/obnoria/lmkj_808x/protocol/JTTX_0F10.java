/*
 * Encodes a fault code report: a two-byte big-endian count, then each code as two big-endian
 * bytes. For example, codes 0x0101 and 0x0420 give 00 02 01 01 04 20. The list must be set before
 * encoding.
 */
package com.obnoria.lmkj_808x.protocol;

import com.obnoria.lmkj_808x.MyBuffer;

import java.util.List;

/* 终端上报故障码 */
public class JTTX_0F10 implements IMessageBody {
	public List<Short> getFaultsList() {
		return faultsList;
	}

	public void setFaultsList(List<Short> value) {
		faultsList = value;
	}

	List<Short> faultsList;

	@Override
	public byte[] WriteToBytes() {
		MyBuffer b = new MyBuffer();

		short i = (short) faultsList.size();
		b.put((byte) (i >> 8 & 0xff));
		b.put((byte) (i & 0xff));

		for (Short item : faultsList) {
			b.put((byte) (item.shortValue() >> 8 & 0xff));
			b.put((byte) (item.shortValue() & 0xff));
		}

		return b.array();
	}

	@Override
	public void ReadFromBytes(byte[] b) {

	}
}
