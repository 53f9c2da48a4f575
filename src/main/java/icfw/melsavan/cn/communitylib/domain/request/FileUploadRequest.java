/*
 * Describes one upload for a "FileUpload" call: a type, a file extension and the content itself in
 * data, next to the shared client, shop and user strings.
 */
package icfw.melsavan.cn.communitylib.domain.request;

import http.LMRequest;

public class FileUploadRequest extends LMRequest {
	private static final long serialVersionUID = 1L;
	private String clientType = "0";
	private String shopId = "";
	private String userId = "";
	private String type;
	private String extension;
	/**
	 * Content is held as a String, so any binary file has to be turned into text before setData;
	 * no encoding, length or extension check happens here.
	 */
	private String data;

	public FileUploadRequest() {
		setMethodName("FileUpload");
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
