/*
 * Carries a voice intercom body: one data-type byte followed by the raw voice bytes, with
 * WriteToBytes and ReadFromBytes mirroring that layout.
 */
package com.obnoria.lmkj_808x.protocol;

/* 语音对讲 */
public class JTTX_0900 implements IMessageBody {
	/* 数据类型 */
	public final byte getMessageType() {
		return messageType;
	}
	public final void setMessageType(byte value) {
		messageType = value;
	}
	private byte messageType;
	
	/* 传输的语音 */
	public final byte[] getMessageContent() {
		return messageContent;
	}
	public final void setMessageContent(byte[] value) {
		messageContent = value;
	}
	private byte[] messageContent;

	public final byte[] WriteToBytes() {
		// The content must be set before encoding; type 3 with 4 voice bytes encodes to 5 bytes,
		// type byte first.
		byte[] b = new byte[messageContent.length + 1];
		b[0] = getMessageType();
		System.arraycopy(getMessageContent(), 0, b, 1, getMessageContent().length);
		return b;
	}

	public final void ReadFromBytes(byte[] b) {
		setMessageType(b[0]);

		// A one-byte input gives empty content, while an empty input fails on reading b[0].
		setMessageContent(new byte[b.length - 1]);
		System.arraycopy(b, 1, getMessageContent(), 0, b.length - 1);
	}
}
