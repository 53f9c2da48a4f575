/*
 * Registers a share with the server before it is handed to a third-party platform, and returns the
 * ShareData to share as an Observable from the framework's HTTP helper. Both public methods copy
 * fields of the caller's ShareData into a request, add the button's shareTarget and the original
 * page address from orgTargetUrl, post it and map the response back onto the same ShareData
 * object. That object is shared state: orgTargetUrl writes the stripped address into it on the
 * first call, and shareStaticPath overwrites its URL, image, text and title with any non-empty
 * values the server returns.
 */
package cn.melsavan.icfw.sharelib.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.text.TextUtils;

import cn.melsavan.icfw.domain.request.share.CreateContentShareRequest;
import cn.melsavan.icfw.domain.request.share.CreateStaticPathRequest;
import cn.melsavan.icfw.domain.response.CreateContentShareResponse;
import cn.melsavan.icfw.domain.response.CreateStaticPathResponse;
import cn.melsavan.icfw.sharelib.bean.ShareBtnData;

import com.melsavan.frame.integration.IRepositoryManager;
import com.melsavan.frame.mvp.BaseModel;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import entity.ShareData;
import io.reactivex.Observable;

/**
 * 分享的数据层: 向服务端登记一次分享 (CreateStaticPath 生成分享页, CreateContentShare 文本分享),
 * 返回要交给第三方平台的分享数据.
 */
public class ShareModel extends BaseModel implements LifecycleObserver {

    public ShareModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * 由服务端生成分享页地址, 服务端返回的地址、图片、文字、标题替换原有的值
     */
    public Observable<ShareData> shareStaticPath(final ShareData shareData, ShareBtnData btnData) {
        CreateStaticPathRequest request = new CreateStaticPathRequest();
        request.setBeginTime(shareData.getShareBeginTime());
        request.setCarId(shareData.getShareCarId());
        request.setContent(shareData.getShareText());
        request.setDiagType(shareData.getDiagType());
        request.setEndTime(shareData.getShareEndTime());
        request.setId(shareData.getId());
        request.setImage(shareData.getShareImageUrl());
        request.setLatitude(shareData.getLatitude());
        request.setLongitude(shareData.getLongitude());
        request.setRemarks(shareData.getRemark());
        request.setShareFuncName(shareData.getShareFuncName());
        request.setShareType(shareData.getShareType());
        request.setShareWay(shareData.getShareWay());
        request.setTitle(shareData.getShareTitle());
        request.setTimeType(shareData.getTimeType());
        request.setNeedOAuth(shareData.getNeedOAuth());
        // A null button sends an empty shareTarget rather than failing.
        request.setShareTarget(btnData == null ? "" : btnData.getShareTarget());
        // Sends the first stored address, not the current targetUrl, so a second share after the
        // server replaced targetUrl still registers the original page.
        request.setPath(orgTargetUrl(shareData));
        // The map step runs only when the post emits a response; an HTTP error reaches the
        // subscriber without touching shareData.
        return mRepositoryManager.obtainHttpUtil().post(request, CreateStaticPathResponse.class)
                .map(response -> {
                    // Each field is replaced only when the server returns a non-empty value, so an
                    // empty or missing field keeps what the caller set; the address and image also
                    // lose the download-address prefix.
                    if (!TextUtils.isEmpty(response.getPath())) {
                        shareData.setTargetUrl(removePreRedundantString(response.getPath()));
                    }
                    if (!TextUtils.isEmpty(response.getImage())) {
                        shareData.setShareImageUrl(removePreRedundantString(response.getImage()));
                    }
                    if (!TextUtils.isEmpty(response.getContent())) {
                        shareData.setShareText(response.getContent());
                    }
                    if (!TextUtils.isEmpty(response.getTitle())) {
                        shareData.setShareTitle(response.getTitle());
                    }
                    // Emits the caller's own instance, already changed, not a copy.
                    return shareData;
                });
    }

    /**
     * 文本分享: 只向服务端登记分享内容, 分享数据不变
     */
    public Observable<ShareData> shareContent(final ShareData shareData, ShareBtnData btnData) {
        CreateContentShareRequest request = new CreateContentShareRequest();
        request.setShareContentName(shareData.getShareFuncName());
        request.setShareType(shareData.getShareType());
        request.setNeedOAuth(shareData.getNeedOAuth());
        request.setShareTarget(btnData == null ? "" : btnData.getShareTarget());
        request.setUrl(orgTargetUrl(shareData));
        // The response body is not read; the emitted value is shareData, changed only in the URL
        // fields that orgTargetUrl normalised.
        return mRepositoryManager.obtainHttpUtil().post(request, CreateContentShareResponse.class)
                .map(response -> shareData);
    }

    /**
     * 原始地址只取一次 (去掉下载地址前缀), 之后的分享都用它
     */
    private String orgTargetUrl(ShareData shareData) {
        if (TextUtils.isEmpty(shareData.getOrgTargetUrl())) {
            String url = removePreRedundantString(shareData.getTargetUrl());
            shareData.setTargetUrl(url);
            shareData.setOrgTargetUrl(url);
        } else {
            shareData.setOrgTargetUrl(removePreRedundantString(shareData.getOrgTargetUrl()));
        }
        return shareData.getOrgTargetUrl();
    }

    private String removePreRedundantString(String str) {
        // A null input is returned as null without reading the download address.
        if (str != null) {
            // The download address is looked up from the app component's user service on every
            // call, with no caching.
            String downloadUrl = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl();
            str = str.replace(downloadUrl, "");
            str = str.replace(downloadUrl.replace("www.", ""), "");
        }
        return str;
    }

    /**
     * When this model is registered as a lifecycle observer, the owner's ON_DESTROY event calls
     * this method.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
