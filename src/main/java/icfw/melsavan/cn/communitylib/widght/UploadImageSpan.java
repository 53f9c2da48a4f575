/*
 * An image span that keeps its bitmap so the picture can be uploaded, and uses remoteUrl as both
 * result and status. uploadPic Base64-encodes the bitmap and posts it with type "1" and extension
 * ".jpg". The callback then sets remoteUrl: the server URL when the result code is "100",
 * otherwise "-1". Callers read getRemoteUrl to tell an upload still pending ("0") from one that
 * finished or failed.
 */
package icfw.melsavan.cn.communitylib.widght;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.domain.request.FileUploadRequest;
import icfw.melsavan.cn.communitylib.domain.response.FileUploadResponse;

import utils.LogUtils;

public class UploadImageSpan extends ImageSpan {

    /**
     * Starts at "0" and stays so until an upload callback overwrites it. setRemoteUrl can also set
     * it directly.
     */
    private String remoteUrl="0";
    private String id="";
    private Bitmap mBitmap;

    public UploadImageSpan(Context context, Bitmap b) {
        super(context, b);
        mBitmap = b;
    }
    public String getRemoteUrl(){
        return remoteUrl;
    }
    public void setRemoteUrl(String url){
        this.remoteUrl = url;
    }

    public void uploadPic() {
        FileUploadRequest fileUploadRequest = new FileUploadRequest();
        fileUploadRequest.setType("1");
        fileUploadRequest.setExtension(".jpg");
        try{
            // An exception from the encoding is only printed, and the request is posted anyway.
            fileUploadRequest.setData(Constant.bitmapToBase64(mBitmap));
        }catch (Exception e){
            e.printStackTrace();
        }
        LmkjHttpUtil.post(fileUploadRequest, 1000 * 10, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Network or HTTP failure reports "-1", the same as a rejected upload.
                remoteUrl="-1";
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtils.d("uploadPic","content="+content);
                // An HTML page in place of JSON is caught before Gson tries to parse it.
                if(content.contains("<!DOCTYPE html")){
                    remoteUrl = "-1";
                    return;
                }
                FileUploadResponse fileUploadResponse = Constant.getGson().fromJson(content, FileUploadResponse.class);
                // Gson returns null for empty content, so a blank body also ends here as "-1".
                if (fileUploadResponse == null || fileUploadResponse.getResultCode() == null) {
                    remoteUrl = "-1";
                    return;
                }
                // Any other result code marks the upload as failed with "-1".
                if ("100".equals(fileUploadResponse.getResultCode())) {
                    remoteUrl = fileUploadResponse.getUrl();
                } else {
                    remoteUrl = "-1";
                }
            }
        });
    }
}
