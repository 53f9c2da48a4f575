/*
 * Serializable pair of strings for one sign-in record: a date and a sign-in state, both kept as
 * text.
 */
package icfw.melsavan.cn.communitylib.entity;

import java.io.Serializable;

public class SignData implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Both fields have no default and are null until their setters run; their formats are not
     * checked here.
     */
    String signDate;
    String signInState;

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getSignInState() {
        return signInState;
    }

    public void setSignInState(String signInState) {
        this.signInState = signInState;
    }
}
