/*
 * Response carrying a signature together with an app id, partner id, prepay id, nonce string,
 * timestamp and a pack value, all strings with paired accessors and no checks.
 */
package cn.melsavan.icfw.domain.response;

/**
 * CreateSignedOrder 请求的响应消息结构体.
 */
public class CreateSignedOrderResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private String signature;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * The timestamp is text here and is not parsed or range-checked.
     */
    private String timestamp;
    /**
     * Read back through getPack and written through setPack; the value is stored exactly as given.
     */
    private String pack;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAppid() {
        return appid;
    }

    /**
     * Stores the value into the appid field read by getAppid.
     */
    public void setAppId(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getprepayid() {
        return prepayid;
    }

    /**
     * Stores the value read back by getprepayid.
     */
    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }
}
