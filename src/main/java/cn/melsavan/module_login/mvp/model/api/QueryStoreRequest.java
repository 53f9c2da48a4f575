/*
 * Request naming the QueryStore method whose only field, name, is filled in the constructor.
 */
package cn.melsavan.module_login.mvp.model.api;

/**
 * ClassName: QueryStoreRequest.java
 * Description: 查询门店请求
 */
public class QueryStoreRequest extends LoginMoudleBaseRequest {


    private static final long serialVersionUID = 1L;

    private String name = "";

    public QueryStoreRequest() {
        super();
        // The literal is compared with itself, so name is always set to V家.
        String FlavorsName = "cn.melsavan.vhome";
        if (FlavorsName.equals("cn.melsavan.vhome")) {
            name = "V家";
        }
        setMethodName("QueryStore");
    }

}
