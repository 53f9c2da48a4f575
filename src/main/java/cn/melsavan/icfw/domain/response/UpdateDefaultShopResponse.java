/*
 * Holds a CloudData in the field cloudCenter, exposed as getCloud and setCloud, which store and
 * return the same reference.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.CloudData;

public class UpdateDefaultShopResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private CloudData cloudCenter;

	public CloudData getCloud() {
		return cloudCenter;
	}

	public void setCloud(CloudData cloud) {
		this.cloudCenter = cloud;
	}
	
}
