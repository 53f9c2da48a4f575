/*
 * Request that passes "QueryStore" to setMethodName and carries a name. The constructor presets
 * that name to "V家", and setName replaces it.
 */
package cn.melsavan.icfw.domain.request;

/**
 * 查询全部网点
 */
public class QueryStoreRequest extends BaseRequest{

	private static final long serialVersionUID = 1L;

	private String name;
	
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public QueryStoreRequest()
	{
		setMethodName("QueryStore");
		
		// application id check, fixed at build time
		if("cn.melsavan.vhome".equals("cn.melsavan.vhome")){
			this.name = "V家";
		}
	}
}
