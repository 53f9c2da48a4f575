/*
 * Bundles a rescue id with a current latitude, longitude and direction, all kept as strings and
 * null until set.
 */
package cn.melsavan.icfw.domain;

public class RESCUE_LOCATION {
	
	 private String rescueId;

	    /**
	     * Accessor names keep the field's m prefix and spelling, as in getmCurrentLantitude, so
	     * callers must use those exact names.
	     */
	    private String mCurrentLantitude;

	    private String  mCurrentLongitude;

	    private String mXDirection;

	    public String getmCurrentLantitude() {
	        return mCurrentLantitude;
	    }

	    public void setmCurrentLantitude(String mCurrentLantitude) {
	        this.mCurrentLantitude = mCurrentLantitude;
	    }

	    public String getmCurrentLongitude() {
	        return mCurrentLongitude;
	    }

	    public void setmCurrentLongitude(String mCurrentLongitude) {
	        this.mCurrentLongitude = mCurrentLongitude;
	    }

	    public String getmXDirection() {
	        return mXDirection;
	    }

	    public void setmXDirection(String mXDirection) {
	        this.mXDirection = mXDirection;
	    }

		public String getRescueId() {
			return rescueId;
		}

		public void setRescueId(String rescueId) {
			this.rescueId = rescueId;
		}
}
