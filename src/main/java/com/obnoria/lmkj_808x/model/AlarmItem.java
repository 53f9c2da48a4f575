/*
 * Holds one alarm event as an event code and an integer value, plus an optional media type and
 * media path that start at -1 and null. The nested builder gathers the same fields and will not
 * produce an item until its media type has been changed from -1. The static constants are int
 * codes in one block, 0xdf and then 0xe1 through 0xed, and any of them can be passed as an event
 * code.
 */
package com.obnoria.lmkj_808x.model;

public class AlarmItem {

	public final static int SERVER_REQUEST		 		= 0xdf;		//服务器主动请求0xdf  *0 无故障 *1 有故障。例 0x03：有内燃机故障，驱动电机故障
	public final static int LOW_POWER_INDEX 			= 0xe1;		//低速告警间隔
	public final static int OUT_SPEED_INDEX 			= 0xe2;		//车速异常告警间隔 
	public final static int OUT_RPM_INDEX 				= 0xe3;		//转速异常告警间隔
	public final static int LOW_TEMP_INDEX 				= 0xe4;		//温度过低告警间隔
	public final static int HIGH_TEMP_INDEX 			= 0xe5;		//温度过高告警间隔
	public final static int IMPACT_INDEX 				= 0xe6;		//碰撞告警间隔
	public final static int INSERT_PLUG_INDEX 			= 0xe7;		//非法插拔OBD
	public final static int RAPID_ACCELERATION_INDEX 	= 0xe8;		//急加速告警间隔
	public final static int RAPID_DECELERATION_INDEX 	= 0xe9;		//急减速告警间隔
	public final static int SHARP_TURN_INDEX 			= 0xea;		//急转弯告警间隔
	public final static int SPEED_IMBALANCE_INDEX 		= 0xeb;		//车速长时间不平衡告警 
	public final static int LONG_IDLING_INDEX 			= 0xec;		//长时间怠速
	public final static int SLIDE_INDEX 				= 0xed;		//禁滑 
	/**
	 * -1 marks "no media type"; the builder treats the same value as unset and refuses to build.
	 */
	private int mediaType = -1;
	private String mediaPath;
	private int eventCode; 	//事件编码
    private int value;	  	//事件值 

    /**
     * The media fields keep their defaults (-1 and null) until their setters are called, so an
     * item made here directly carries no media.
     */
    public  AlarmItem(int eventCode, int eventValue ) {
    	this.eventCode = eventCode;
    	this.value = eventValue;
    }
    public String getMediaPath( )
    {
    	return this.mediaPath;
    }
    public void setMediaPath(String value)
    {
    	this.mediaPath = value;
    }
    public int getMediaType() {
		return mediaType;
	}
	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}
	public int getValue( )
    {
    	return this.value;
    }
    public int getEventCode( ) { return this.eventCode; }
    public void setEventCode( int code ) { this.eventCode = code; }
    public void setValue(int value)
    {
    	this.value = value;
    }
    /**
     * Its id becomes the built item's event code; the value, media type and path are copied over
     * as they are.
     */
    public static class AlarmItermBuilder
    {
    	private int id;
        private int value;
        /**
         * Same -1 sentinel as the item; while it stays -1, build returns null.
         */
        private int mediaType = -1;
        private String mediaPath;
        public AlarmItermBuilder (int id, int value)
        {
        	this.setId(id);
        	this.setValue(value);
        }
		public int getId() {
			return id;
		}
		public AlarmItermBuilder setId(int id) {
			this.id = id;
			return this;
		}
		public int getValue() {
			return value;
		}
		public AlarmItermBuilder setValue(int value) {
			this.value = value;
			return this;
		}
		public int getMediaType() {
			return mediaType;
		}
		public AlarmItermBuilder setMediaType(int mediaType) {
			this.mediaType = mediaType;
			return this;
		}
		public String getMediaPath() {
			return mediaPath;
		}
		public AlarmItermBuilder setMediaPath(String mediaPath) {
			this.mediaPath = mediaPath;
			return this;
		}
		/**
		 * Example: new AlarmItermBuilder(0xe6, 1).build() returns null, while adding
		 * setMediaType(0) yields an item with event code 0xe6, value 1, media type 0 and a null
		 * path.
		 */
		public AlarmItem build()
		{
			if(getMediaType() == -1)
				return null;
        	AlarmItem item = new AlarmItem(this.id, this.value);
        	// The path is optional; when it is absent the item keeps its null default.
        	if(getMediaPath() != null)
        	{
        		item.setMediaPath(this.getMediaPath());
        	}
        	item.setMediaType(getMediaType());
        	return item;
        }
    }
}
