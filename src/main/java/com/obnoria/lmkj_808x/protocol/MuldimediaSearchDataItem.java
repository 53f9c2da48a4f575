/*
 * Plain holder for one multimedia search result: an int id, one-byte type, channel and event code,
 * and the position message the item refers to. It has no byte encoding of its own, so callers read
 * and write its fields directly.
 */
package com.obnoria.lmkj_808x.protocol;

public class MuldimediaSearchDataItem {
	private int multimediaId;
	private byte multimediaType;
	private byte channelId;
	private byte eventCode;
	/**
	 * The setter stores the given reference as it is, so changes made through that object later
	 * show up here.
	 */
	private JTTX_0200 position;
	public final int getMultimediaId() {
		return multimediaId;
	}
	public final void setMultimediaId(int multimediaId) {
		this.multimediaId = multimediaId;
	}
	public final byte getMultimediaType() {
		return multimediaType;
	}
	public final void setMultimediaType(byte multimediaType) {
		this.multimediaType = multimediaType;
	}
	public final byte getChannelId() {
		return channelId;
	}
	public final void setChannelId(byte channelId) {
		this.channelId = channelId;
	}
	public final byte getEventCode() {
		return eventCode;
	}
	public final void setEventCode(byte eventCode) {
		this.eventCode = eventCode;
	}
	public final JTTX_0200 getPosition() {
		return position;
	}
	public final void setPosition(JTTX_0200 position) {
		this.position = position;
	}
}
