/*
 * A serializable request whose only field, methodName, stays "Invalid" until a caller sets it.
 */
package http;

import java.io.Serializable;

public class LMRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String methodName = "Invalid";

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }


}
