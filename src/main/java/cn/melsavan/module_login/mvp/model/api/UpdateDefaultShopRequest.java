/*
 * Request naming the UpdateDefaultShop method and carrying QR code text, which stays null until
 * setQrCodeText is called.
 */
package cn.melsavan.module_login.mvp.model.api;

/**
 * ClassName: UpdateDefaultShopRequest.java
 * Description: 修改默认商店请求接口
 *
 */
public class UpdateDefaultShopRequest extends LoginMoudleBaseRequest {


    private String qrCodeText;

    public UpdateDefaultShopRequest() {
        super();
        setMethodName("UpdateDefaultShop");
    }

    public void setQrCodeText(String qrCodeText) {
        this.qrCodeText = qrCodeText;
    }
}
