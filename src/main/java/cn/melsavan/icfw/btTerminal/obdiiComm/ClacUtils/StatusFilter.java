/*
 * State that DataConvertUtils.filterDisturb receives: an int mask and a boolean status, one
 * instance per filtered check, kept between calls.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.ClacUtils;

public class StatusFilter {
	public int maskVal = 0;
	public boolean status = false;
	
	public StatusFilter() {
		
	}
	
	public int getMaskVal() {
		return maskVal;
	}
	public void setMaskVal(int maskVal) {
		this.maskVal = maskVal;
	}
	public boolean isStatus() {
		return status;
	}
	public void setStatus(boolean status) {
		this.status = status;
	}

}
