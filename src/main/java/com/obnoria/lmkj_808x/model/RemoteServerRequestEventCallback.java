/*
 * Receives server requests as callbacks: car control, media data by type and channel, fault check,
 * fault clear and log upload. No callback returns a result.
 */
package com.obnoria.lmkj_808x.model;

import com.obnoria.lmkj_808x.IcarServerClientTypes;

public interface RemoteServerRequestEventCallback {
	public void onCarControl();
	
	public void onMediaDataRequet(IcarServerClientTypes.MediaType type , IcarServerClientTypes.MediaChannelType mediaChannelType);
	
	public void onCheckFaults();
	
	public void onClearFaults();
	public void onLogUploadRequest();

}
