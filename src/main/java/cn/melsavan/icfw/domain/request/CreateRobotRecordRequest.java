/*
 * Request carrying one sn string beside the base ids, with its method name set by the constructor.
 */
package cn.melsavan.icfw.domain.request;

/**
 * 请求消息结构体, methodName "CreateRobotRecord".
 */
public class CreateRobotRecordRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String sn;

    public CreateRobotRecordRequest() {
        super();
        setMethodName("CreateRobotRecord");
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
