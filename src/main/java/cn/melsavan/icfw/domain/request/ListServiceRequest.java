/*
 * Queries the user's services; the method name lives in a public static field so callers can read
 * it without an instance.
 */
package cn.melsavan.icfw.domain.request;

/**
 * 查询用户服务
 *
 */
public class ListServiceRequest extends BaseRequest {
	
	public static String methodName="ListService";
	private static final long serialVersionUID = 1L;
	
	public ListServiceRequest() {
		super();
		setMethodName(methodName);
	}
}
