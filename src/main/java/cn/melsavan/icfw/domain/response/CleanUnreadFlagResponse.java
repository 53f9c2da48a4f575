/*
 * Response whose setData stores the given string as the inherited result code.
 */
package cn.melsavan.icfw.domain.response;

import java.io.Serializable;

public class CleanUnreadFlagResponse extends BaseResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    public void setData(String string) {
        this.setResultCode(string);
    }

}
