/*
 * Bundles an IAlarmItem with a media type, media path, media event type and media channel type.
 * The nested builder's build enforces two rules: without an alarm item it returns null, and a
 * media path without a media type also returns null. Every other field, nulls included, is copied
 * as is. The info object's own setters do no checking, so these rules hold only for objects made
 * through the builder.
 */
package com.obnoria.lmkj_808x.model;

import com.obnoria.lmkj_808x.IcarServerClientTypes.MediaChannelType;
import com.obnoria.lmkj_808x.IcarServerClientTypes.MediaType;
import com.obnoria.lmkj_808x.IcarServerClientTypes.MeidaEventType;
import com.obnoria.lmkj_808x.protocol.IAlarmItem;

public class AlarmItemInfo {
	/**
	 * The builder guarantees this is non-null, but setAlarmIterm accepts null.
	 */
	private IAlarmItem item;
	private MediaType mediaType;
	private String mediaPath;
	private MeidaEventType meidaEventType;
	private MediaChannelType mediaChannelType;
	
	public IAlarmItem getAlarmIterm()
	{
		return item;
	}
	public void setMediaChannelType(MediaChannelType type)
	{
		mediaChannelType = type;
	}
	public MediaChannelType getMediaChannelType()
	{
		return mediaChannelType;
	}
	public void setAlarmIterm(IAlarmItem item )
	{
		this.item  = item;
	}
	public MediaType getMediaType()
	{
		return this.mediaType;
	}
	public void setMediaType(MediaType type)
	{
		this.mediaType = type;
	}
	public String getMediaPath()
	{
		return this.mediaPath;
	}
	public void setMediaPath(String path)
	{
		this.mediaPath = path;
	}
	public MeidaEventType getMeidaEventType() {
		return meidaEventType;
	}
	public void setMeidaEventType(MeidaEventType meidaEventType) {
		this.meidaEventType = meidaEventType;
	}
	
	public static class AlarmItemBuilder
	{
		/**
		 * Required: build returns null while this is still null.
		 */
		private IAlarmItem item = null;
		private MediaType mediaType;
		private String mediaPath;
		private MeidaEventType meidaEventType;
		private MediaChannelType mediaChannelType;
		public IAlarmItem getAlarmIterm() {
			return item;
		}
		public AlarmItemBuilder setAlarmIterm(IAlarmItem item) {
			this.item = item;
			return this;
		}
		public MediaChannelType getMediaChannelType() {
			return mediaChannelType;
		}
		public AlarmItemBuilder setMediaChannelType(MediaChannelType mediaChannelType) {
			this.mediaChannelType = mediaChannelType;
			return this;
		}
		public MediaType getMediaType() {
			return mediaType;
		}
		public AlarmItemBuilder setMediaType(MediaType mediaType) {
			this.mediaType = mediaType;
			return this;
		}
		public String getMediaPath() {
			return mediaPath;
		}
		public MeidaEventType getMeidaEventType() {
			return meidaEventType;
		}
		public AlarmItemBuilder setMeidaEventType(MeidaEventType meidaEventType) {
			this.meidaEventType = meidaEventType;
			return this;
		}
		public AlarmItemBuilder setMediaPath(String mediaPath) {
			this.mediaPath = mediaPath;
			return this;
		}
		/**
		 * Example: an item plus path "a.jpg" with no media type returns null; an item with neither
		 * path nor type returns an info object whose media type and path are both null.
		 */
		public AlarmItemInfo build()
		{
			if(this.getAlarmIterm() == null)
				return null;
			
			AlarmItemInfo spv = new AlarmItemInfo();
			spv.setAlarmIterm(this.item);
			// A media type is required only when a path is given; a type without a path passes.
			if(this.getMediaPath() != null)
			{
				if(this.getMediaType() == null)
					return null;
				spv.setMediaPath(this.getMediaPath());
			}
			// These three fields are copied even when null, so callers must check them.
			spv.setMediaType(this.getMediaType());
			spv.setMeidaEventType(this.getMeidaEventType());
			spv.setMediaChannelType(this.getMediaChannelType());
			return spv;
		}
	}
}
