/*
 * Holds one message as public string fields, numbers and coordinates included; only channel is
 * private, fixed at "androidApp", with no accessor.
 */
package cn.melsavan.icfw.domain;

public class CSMsgData {

	public String action;
	public String from;
	public String to;
	public String type;
	public String ext;
	public String msg;
	public String timestamp;
	public String secret;
	public String length;
	public String fileLength;
	public String width;
	public String height;
	public String summary;
	public String url;
	public String addr;
	public String lat;
	public String lng;
	public String filename;
	private String channel = "androidApp";
	
}
