/*
 * Holds one IM server string, starting empty so the getter returns null only if a setter stores
 * null.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

public class IMdata implements Serializable{

	String imServer;
	
	public IMdata(){
		imServer = "";
	}
	
	public String getImServer() {
		return imServer;
	}

	public void setImServer(String imServer) {
		this.imServer = imServer;
	}
	
}
