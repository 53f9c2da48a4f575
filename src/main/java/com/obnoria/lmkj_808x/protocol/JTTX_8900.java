/*
 * Holds a message made of one type byte and a raw content block, and converts it to and from a
 * byte array whose first byte is the type and whose remaining bytes are the content.
 */
package com.obnoria.lmkj_808x.protocol;

public class JTTX_8900 implements IMessageBody{
	private byte messageType;
	private byte[] messageContent;
	public final byte getMessageType() {
		return messageType;
	}
	public final void setMessageType(byte messageType) {
		this.messageType = messageType;
	}
	public final byte[] getMessageContent() {
		return messageContent;
	}
	public final void setMessageContent(byte[] messageContent) {
		this.messageContent = messageContent;
	}
	@Override
	public final byte[] WriteToBytes() {
		// The content must be set before this call; for type 0x01 and content {0x0A, 0x0B} the
		// result is {0x01, 0x0A, 0x0B}.
		byte[] buffer=new byte[1+getMessageContent().length];
		buffer[0]=getMessageType();
		System.arraycopy(getMessageContent(), 0, buffer, 1, getMessageContent().length);
		return buffer;
	}
	@Override
	public final void ReadFromBytes(byte[] buffer) {
		// Needs at least one byte; a one-byte buffer gives an empty content array, and the content
		// is a fresh copy, so later changes to the input do not reach it.
		setMessageType(buffer[0]);
		setMessageContent(new byte[buffer.length-1]);
		System.arraycopy(buffer, 1, getMessageContent(), 0, buffer.length-1);
	}


}
