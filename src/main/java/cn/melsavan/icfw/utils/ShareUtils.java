/*
 * Drives sharing of a ShareData item from an Activity. ShareBoard opens a Umeng share board, and
 * each tap reaches shareBoardlistener, which checks the network and visitor state, then either
 * shares at once or first registers the share with the server through CreateStaticPath or
 * CreateContentShare, whose success handlers call share. share routes the tap to the IM
 * conversation screen, the community screen, the clipboard or shareOtherApp, which hands the item
 * to the Umeng SDK with a listener from getUMShareListener. Every step reads and rewrites the one
 * mShareData instance, and isRespBack blocks further taps while a server request is in flight.
 * Target and image URLs are kept without the Common.DOWNLOAD_URL prefix, which is added back only
 * when a link is copied or handed to the SDK.
 */
package cn.melsavan.icfw.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.MineShareActivity;
import cn.melsavan.icfw.activity.ShareConversationActivity;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.controller.im.ImHelpController;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.domain.ShareData;
import cn.melsavan.icfw.domain.request.share.CreateContentShareRequest;
import cn.melsavan.icfw.domain.request.share.CreateStaticPathRequest;
import cn.melsavan.icfw.domain.request.share.QuerySharePrizeRequest;
import cn.melsavan.icfw.domain.response.CreateContentShareResponse;
import cn.melsavan.icfw.domain.response.CreateStaticPathResponse;

import com.hyphenate.chat.EMClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.HashMap;

import utils.LogUtils;

/**
 * 分享工具类
 */
public class ShareUtils {
    /**
     * Activity used for every dialog, toast, string lookup and screen launch; whether it is
     * finishing is checked only before the progress dialogs are shown or cancelled.
     */
    private Activity mContext;
    private ShareCallBack shareCallBack;
    /**
     * Rebuilt on each shareOtherApp call and kept in a field so the anonymous button listeners can
     * dismiss it.
     */
    CommonTextAlertDialog textAlertDialog;

    public boolean isContentShare() {
        return isContentShare;
    }

    public void setContentShare(boolean contentShare) {
        isContentShare = contentShare;
    }

    /**
     * When true, a tap that needs server handling goes through CreateContentShare instead of
     * CreateStaticPath. The listener reads it at tap time, so set it before the board is used.
     */
    private boolean isContentShare=false;

    public ShareResultCallBack getShareResultCallBack() {
        return shareResultCallBack;
    }

    public void setShareResultCallBack(ShareResultCallBack shareResultCallBack) {
        this.shareResultCallBack = shareResultCallBack;
    }

    /**
     * Notified with true only from the SDK's onResult; errors and cancels never reach it, and it
     * may stay null.
     */
    ShareResultCallBack shareResultCallBack;
    /**
     * Set by every constructor. When true, the board listener refuses the friend and community
     * keywords with a toast.
     */
    private boolean isVistor = true;
    boolean isNeedCreate = true;


    /**
     * @param mContext      context
     * @param shareCallBack 分享回调接口
     * @param isVistor      是否是游客
     */
    public ShareUtils(Activity mContext, ShareCallBack shareCallBack, boolean isVistor) {
        this.mContext = mContext;
        this.shareCallBack = shareCallBack;
        this.isVistor = isVistor;
    }

    /**
     * Also keeps the given data as mShareData and logs it as JSON through the application's Gson.
     * With the three-argument form, mShareData stays an empty ShareData until upDateShareData is
     * called.
     */
    public ShareUtils(Activity mContext, ShareCallBack shareCallBack, boolean isVistor, ShareData data) {
        this(mContext, shareCallBack, isVistor);
        mShareData = data;
        LogUtils.e("ShareUtils", "data = " + ProjectionApplication.getGson().toJson(mShareData));
    }

    /**
     * Replaces the instance that every later tap and server request reads, so call it before the
     * board is tapped.
     */
    public void upDateShareData(ShareData data) {
        mShareData = data;
    }

    /**
     * 获取分享类型
     */
    public static String getShareType(int activityId, Context context) {
        String shareStatus = "11";
        switch (activityId) {
            case 306:
                shareStatus = "5";
                break;
            case 336:
                shareStatus = "13";
                break;
            case 340:
            case 341:
            case 342:
                shareStatus = "0";
                break;
            case 343:
                shareStatus = "2";
                break;
            case 344:
                shareStatus = "1";
                break;
            case 346:
                shareStatus = "11";
                break;
            case 347:
                shareStatus = "3";
                break;
            case 348:
                shareStatus = "10";
                break;
            case 349:
                shareStatus = "4";
                break;
            case 350:
                shareStatus = "8";
                break;
            case 438:
                shareStatus = "6";
                break;
            case 901:
                shareStatus = "9";
                break;
            case 904:
                shareStatus = "12";
                break;

        }

        return shareStatus;
    }

    //复制功能
    public void copy(Context context, String content) {
        // 得到剪贴板管理器
        String s = Common.DOWNLOAD_URL + content;
        // The stored relative path gets Common.DOWNLOAD_URL in front, so pass a path already
        // stripped by removePreRedundantString or the prefix appears twice. The result is trimmed
        // before it goes on the clipboard, and a success toast follows.
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(s.trim());
        ToastUtil.showToast(context, context.getString(R.string.copySuccess));
    }

    /**
     * Opens the board with an empty type, which keeps the QQ buttons.
     */
    public void ShareBoard() {
        ShareBoard("");
    }

    /**
     * currentType must not be null, since equals is called on it, and only "9" changes the board
     * by dropping both QQ buttons. The board holds the two WEIXIN buttons, the optional QQ pair
     * and the copy button.
     */
    public void ShareBoard(String currentType) {
        if (isVistor) {
        }
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);// 设置弹出在底部
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);// 圆形背景
        config.setCancelButtonVisibility(true);
        ShareAction shareAction = new ShareAction(mContext);
        // 微信好友
        shareAction.addButton("umeng_socialize_text_weixin_key", "umeng_socialize_text_weixin_key",
                "umeng_socialize_wechat", "umeng_socialize_wechat");
        // 微信朋友圈
        shareAction.addButton("umeng_socialize_text_weixin_circle_key",
                "umeng_socialize_text_weixin_circle_key",
                "umeng_socialize_wxcircle", "umeng_socialize_wxcircle");
        // 类型为"9"时不显示qq按钮
        if (!currentType.equals("9")) {
            // qq好友
            shareAction.addButton("umeng_socialize_text_qq_key", "umeng_socialize_text_qq_key",
                    "umeng_socialize_qq", "umeng_socialize_qq");
            // qq空间
            shareAction.addButton("umeng_socialize_text_qq_zone_key", "umeng_socialize_text_qq_zone_key",
                    "umeng_socialize_qzone", "umeng_socialize_qzone");
        }
        // 复制
        shareAction.addButton("umeng_socialize_copy_link", "umeng_socialize_copy_link",
                "icon_share_aicarcopy", "icon_share_aicarcopy");

        // Each button tap reaches shareBoardlistener with the button's keyword in
        // snsPlatform.mKeyword.
        shareAction.setShareboardclickCallback(shareBoardlistener);
        shareAction.open(config);
    }

    /**
     * Starts false. While it is true, the board listener drops taps silently, with no toast.
     */
    boolean isRespBack = false;

    /**
     * Drops the tap when a request is pending and shows a toast when no network is available. It
     * then applies the visitor rules and picks how the share is prepared.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform,
                            SHARE_MEDIA share_media) {
            if (!isRespBack) {
                // With no usable network, only a toast is shown, and isRespBack is left unchanged.
                if (!checkNetworkState()) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.neetWorkUnUse));
                } else {
                    // The friend keyword only checks the visitor rule here and then falls through
                    // to the normal preparation path. The community keyword is handled entirely in
                    // this block and never reaches the server.
                    if (snsPlatform.mKeyword.equals("umeng_socialize_Vfu_friend")) {//俱乐部
                        if (isVistor) {
                            ToastUtil.showToast(mContext, mContext.getString(R.string.notLoginShareUnuseFriend));
                            return;
                        }
                    } else if (snsPlatform.mKeyword.equals("umeng_socialize_Vfu_community")) {//社区
                        if (isVistor) {
                            ToastUtil.showToast(mContext, mContext.getString(R.string.notLoginShareUnuseCommunity));
                            return;
                        } else {
                            // Opens the community share screen directly, passing the whole
                            // ShareData, its from value and an isShare flag.
                            Intent intent = new Intent(mContext, MineShareActivity.class);
                            intent.putExtra("shareData", mShareData);
                            intent.putExtra("from", mShareData.getFromString());
                            intent.putExtra("isShare", true);
                            mContext.startActivity(intent);
                            return;
                        }
                    }
                    // Set only after the visitor and community early returns, so those taps leave
                    // the board usable. From here on, further taps are ignored until isRespBack is
                    // cleared again, which the no-request path does at once and the two server
                    // requests do in onFinish.
                    isRespBack = true;
                    // A needHandle of exactly "false" skips the server: the target URL is only
                    // stripped of the download prefix and shared at once. A null or empty value,
                    // or any other value such as "true", takes the server path.
                    if (!TextUtils.isEmpty(mShareData.getNeedHandle()) && mShareData.getNeedHandle().equals("false")) {
                        mShareData.setTargetUrl(removePreRedundantString(mShareData.getTargetUrl()));
                        share(snsPlatform);
                        isRespBack = false;
                    } else {

                        // Both requests rewrite mShareData's URLs, and they call share only after
                        // a successful response with result code "100".
                        if (!isContentShare) {
                            CreateStaticPath(snsPlatform);
                        } else {
                            CreateContentShare(snsPlatform);
                        }
                    }

                }
            }

        }
    };


    //点击按钮之后的响应事件
    public void share(SnsPlatform snsPlatform) {
        // Dispatches on the button keyword. Anything other than friend, community or copy,
        // including an unknown keyword, goes to shareOtherApp.
        if (snsPlatform.mKeyword.equals("umeng_socialize_Vfu_friend")) {//俱乐部
            // The friend conversation screen needs a connected EMClient. Otherwise a warning toast
            // is shown, an IM login is started and the share is dropped, so the user has to tap
            // again.
            if (EMClient.getInstance().isConnected()) {
                Intent intent = new Intent(mContext, ShareConversationActivity.class);
                intent.putExtra("shareData", mShareData);
                // Started for a result with the ShareData's from value as the request code, so the
                // calling Activity receives the result under that code.
                mContext.startActivityForResult(intent, mShareData.getFromString());
            } else {
                ToastUtil.showToast(mContext, mContext.getString(R.string.Internet_apply_failed_im_warning));
                String imId = ProjectionApplication.getInstance().getAccountData().getUserImid();
                LogUtils.e("login_IM", "#imId=" + imId + "#nick=" + ProjectionApplication.getInstance().getAccountData().getNickName());
                ImHelpController.getInstance().login_IM(imId, "IM_PASSWORD_PLACEHOLDER", ProjectionApplication.getInstance().getAccountData().getNickName());
            }
        } else if (snsPlatform.mKeyword.equals("umeng_socialize_Vfu_community")) {//社区
            Intent intent = new Intent(mContext, MineShareActivity.class);
            intent.putExtra("shareData", mShareData);
            intent.putExtra("from", mShareData.getFromString());
            intent.putExtra("isShare", true);
            mContext.startActivity(intent);
        } else if (snsPlatform.mKeyword.equals("umeng_socialize_copy_link")) {//复制
            // Copies the stored relative target URL; copy adds the download prefix.
            copy(mContext, mShareData.getTargetUrl());
        } else {
            shareOtherApp(snsPlatform);
        }

    }

    /**
     * Maps the keyword to a SHARE_MEDIA and builds the confirmation dialog whose positive button
     * performs the SDK share. In the dialog text, WEIXIN_CIRCLE reuses the WEIXIN label and QZONE
     * reuses the QQ label. A keyword outside the four branches leaves shareMedia null and
     * platformString empty.
     */
    void shareOtherApp(SnsPlatform snsPlatform) {

        SHARE_MEDIA shareMedia = null;
        String platformString = "";
        if (snsPlatform.mKeyword.equals("umeng_socialize_text_weixin_key")) {//微信
            shareMedia = SHARE_MEDIA.WEIXIN;
            platformString = mContext.getString(R.string.umeng_socialize_text_weixin_key);

        } else if (snsPlatform.mKeyword.equals("umeng_socialize_text_weixin_circle_key")) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
            platformString = mContext.getString(R.string.umeng_socialize_text_weixin_key);
        } else if (snsPlatform.mKeyword.equals("umeng_socialize_text_qq_key")) {
            shareMedia = SHARE_MEDIA.QQ;
            platformString = mContext.getString(R.string.umeng_socialize_text_qq_key);
        } else if (snsPlatform.mKeyword.equals("umeng_socialize_text_qq_zone_key")) {
            shareMedia = SHARE_MEDIA.QZONE;
            platformString = mContext.getString(R.string.umeng_socialize_text_qq_key);
        }
        // shareMedia is assigned in several branches, so it is not effectively final; the
        // anonymous listener needs this final copy.
        final SHARE_MEDIA finalShareMedia = shareMedia;
        textAlertDialog = new CommonTextAlertDialog(mContext);
        textAlertDialog.setTitle(mContext.getString(R.string.shareStr));
        textAlertDialog.setMessage(mContext.getString(R.string.app_open) + platformString);
        textAlertDialog.setPositiveButton(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开第三方应用分享
                textAlertDialog.dismiss();
                // The target URL is stored without the download prefix and gets it back here. The
                // SDK reports the outcome to a fresh listener from getUMShareListener.
                ShareAction shareAction = new ShareAction(mContext).setPlatform(finalShareMedia).
                        withTargetUrl(Common.DOWNLOAD_URL + mShareData.getTargetUrl()).setCallback(getUMShareListener());
                // Title, text and image are attached only when non-null and non-empty; otherwise
                // they are left unset on the action.
                if (mShareData.getShareTitle() != null && !mShareData.getShareTitle().equals("")) {
                    shareAction.withTitle(mShareData.getShareTitle());
                }

                if (mShareData.getShareText() != null && !mShareData.getShareText().equals("")) {
                    shareAction.withText(mShareData.getShareText());
                }
                if (mShareData.getShareImageUrl() != null && !mShareData.getShareImageUrl().equals("")) {
                    // The image path also gets the download prefix, matching how CreateStaticPath
                    // stores it stripped.
                    UMImage image = new UMImage(mContext, Common.DOWNLOAD_URL + mShareData.getShareImageUrl());
                    shareAction.withMedia(image);
                }
                shareAction.share();
            }
        });
        // Cancelling only dismisses the dialog; nothing is shared and no result callback fires.
        textAlertDialog.setNegativeButton(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textAlertDialog.dismiss();
            }
        });

    }

    /**
     * Builds a new listener on each call. It reads mShareData when the SDK reports back, so it
     * sees changes made after the share started.
     */
    public UMShareListener getUMShareListener() {
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                String plat = "";
                // For share types "9", "12", "14" and "18", a QuerySharePrizeRequest with the
                // item's id and type is posted with a null callback, and nothing here reads its
                // reply.
                if ("9".equals(mShareData.getShareType()) || "12".equals(mShareData.getShareType()) || "14".equals(mShareData.getShareType()) || "18".equals(mShareData.getShareType())) {

                    QuerySharePrizeRequest recordRequest = new QuerySharePrizeRequest();
                    recordRequest.setShareId(mShareData.getId());
                    recordRequest.setShareType(mShareData.getShareType());
                    LmkjHttpUtil.post(recordRequest, (LmkjHttpCallBack) null);
                }
                // The label compares the enum's toString. Both WEIXIN kinds get the WEIXIN string,
                // QZONE gets the QQ-zone string, and any other platform, such as QQ, shows
                // whatever its toString returns.
                if (platform.toString().equals("WEIXIN") || platform.toString().equals("WEIXIN_CIRCLE")) {
                    plat = mContext.getString(R.string.umeng_socialize_text_weixin_key);
                } else if (platform.toString().equals("QZONE")) {
                    plat = mContext.getString(R.string.umeng_socialize_text_qq_zone_key);
                } else {
                    plat = platform.toString();
                }
                LogUtils.e("plat", "platform" + plat);

                // Called before the success toast; this is the only place in the class that
                // reports a result.
                if (shareResultCallBack != null) {
                    shareResultCallBack.onCallBack(true);
                }
                Toast.makeText(mContext, plat + mContext.getString(R.string.shareSuccess), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                String plat = "";
                if (platform.toString().equals("WEIXIN") || platform.toString().equals("WEIXIN_CIRCLE")) {
                    plat = mContext.getString(R.string.umeng_socialize_text_weixin_key);
                } else {
                    plat = platform.toString();
                }
                // The install checks match the throwable's message text exactly; a null throwable
                // or any other message gets the generic failure toast. The QQ case always uses the
                // QQ label, even when the platform was QZONE.
                String message = t != null ? t.getMessage() : null;
                if ("weixin not install".equals(message)) {
                    Toast.makeText(mContext, plat + mContext.getString(R.string.uninstalled), Toast.LENGTH_SHORT).show();
                } else if ("qq not install".equals(message)) {
                    Toast.makeText(mContext, mContext.getString(R.string.umeng_socialize_text_qq_key) + mContext.getString(R.string.uninstalled), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, plat + mContext.getString(R.string.shareFail), Toast.LENGTH_SHORT).show();
                }

                if (t != null) {
                    LogUtils.e("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                String plat = "";
                // Uses the same labelling as onError, so QZONE shows its enum text here rather
                // than a localized label.
                if (platform.toString().equals("WEIXIN") || platform.toString().equals("WEIXIN_CIRCLE")) {
                    plat = mContext.getString(R.string.umeng_socialize_text_weixin_key);
                } else {
                    plat = platform.toString();
                }
                Toast.makeText(mContext, plat + mContext.getString(R.string.shareCancel), Toast.LENGTH_SHORT).
                        show();
            }
        };
        return umShareListener;
    }

    /**
     * The single item every step reads and rewrites. It starts as an empty ShareData when the
     * three-argument constructor is used.
     */
    ShareData mShareData = new ShareData();

    public interface ShareCallBack {
        void shareCall(String plat, SnsPlatform snsPlatform, SHARE_MEDIA share_media, boolean noHandler, boolean isSame);
    }

    /**
     * Receives true after a successful SDK share; this class never passes false.
     */
    public interface ShareResultCallBack {
        void onCallBack(boolean success);
    }

    /**
     * Registers a content share with the server, then shares when the result code is "100". Unlike
     * CreateStaticPath, it sends only the name, type, OAuth flag, share target and URL, and leaves
     * mShareData unchanged by the response.
     */
    void CreateContentShare(final SnsPlatform snsPlatform) {
        LogUtils.e("CMjun", "CreateContentShare");
        CreateContentShareRequest createContentShareRequest = new CreateContentShareRequest();
        createContentShareRequest.setShareContentName(mShareData.getShareFuncName());
        createContentShareRequest.setShareType(mShareData.getShareType());
        createContentShareRequest.setNeedOAuth(mShareData.getNeedOAuth());
        createContentShareRequest.setShareTarget(getShareTarget(snsPlatform));
        // orgTargetUrl fixes the URL sent to the server. The first time, when it is empty, the
        // stripped target URL becomes both the target and the original. Later calls resend the
        // stripped original even if the target URL has since changed, for example through a
        // CreateStaticPath response.
        if (TextUtils.isEmpty(mShareData.getOrgTargetUrl())) {
            String urlString = removePreRedundantString(mShareData.getTargetUrl());
            mShareData.setTargetUrl(urlString);
            createContentShareRequest.setUrl(urlString);
            mShareData.setOrgTargetUrl(urlString);
        } else {
            mShareData.setOrgTargetUrl(removePreRedundantString(mShareData.getOrgTargetUrl()));
            createContentShareRequest.setUrl(mShareData.getOrgTargetUrl());
        }

        // The dialog is not cancellable, so the back key does not close it. It is shown in
        // onPreStart only while the Activity is not finishing.
        final ProgressDialog mProgDialog = new ProgressDialog(mContext);
        mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
        LmkjHttpUtil.post(createContentShareRequest, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mContext != null && !mContext.isFinishing()) {
                    if (mProgDialog != null) {
                        mProgDialog.setMessage(mContext.getString(R.string.shareing));
                        mProgDialog.show();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
            }

            @Override
            public void onFinish() {
                // The dialog is cancelled only if the Activity is alive, but isRespBack is cleared
                // here whatever the outcome, so the board accepts taps again after failures too.
                if (mContext != null && !mContext.isFinishing()) {
                    if (mProgDialog != null) {
                        mProgDialog.cancel();
                    }
                }
                isRespBack = false;
                super.onFinish();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // An HTML page in place of JSON counts as a server error before Gson is tried.
                if (content.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                CreateContentShareResponse createContentShareResponse = ProjectionApplication.getGson().
                        fromJson(content, CreateContentShareResponse.class);
                // A null parse result or a missing resultCode also counts as a server error. Only
                // "100" leads to share; any other code goes to ErrorPrompt with the server's
                // message.
                if (createContentShareResponse == null || createContentShareResponse.getResultCode() == null) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                if ("100".equals(createContentShareResponse.getResultCode())) {
                    share(snsPlatform);
                } else {
                    ErrorPrompt.showErrorPrompt(createContentShareResponse.getResultCode(), createContentShareResponse.getErrorMessage());
                }
            }
        });

    }

    /**
     * Registers the share with the server and uses the reply to rewrite mShareData before sharing.
     * Each ShareData field the request carries is copied as it is, and only the path is stripped
     * of the download prefix first.
     */
    void CreateStaticPath(final SnsPlatform snsPlatform) {
        LogUtils.e("CMjun", "CreateStaticPath");
        CreateStaticPathRequest createStaticPathRequest = new CreateStaticPathRequest();

        createStaticPathRequest.setBeginTime(mShareData.getShareBeginTime());
        createStaticPathRequest.setCarId(mShareData.getShareCarId());
        createStaticPathRequest.setContent(mShareData.getShareText());
        createStaticPathRequest.setDiagType(mShareData.getDiagType());
        createStaticPathRequest.setEndTime(mShareData.getShareEndTime());
        createStaticPathRequest.setId(mShareData.getId());
        createStaticPathRequest.setImage(mShareData.getShareImageUrl());
        createStaticPathRequest.setLatitude(mShareData.getLatitude());
        createStaticPathRequest.setLongitude(mShareData.getLongitude());
        createStaticPathRequest.setRemarks(mShareData.getRemark());
        createStaticPathRequest.setShareFuncName(mShareData.getShareFuncName());
        createStaticPathRequest.setShareType(mShareData.getShareType());
        createStaticPathRequest.setShareWay(mShareData.getShareWay());
        createStaticPathRequest.setTitle(mShareData.getShareTitle());
        createStaticPathRequest.setTimeType(mShareData.getTimeType());
        createStaticPathRequest.setNeedOAuth(mShareData.getNeedOAuth());
        createStaticPathRequest.setShareTarget(getShareTarget(snsPlatform));


        // Follows the same orgTargetUrl rule as CreateContentShare, so a second share of one item
        // sends the original path rather than the server-returned one now held in targetUrl.
        if (TextUtils.isEmpty(mShareData.getOrgTargetUrl())) {
            String urlString = removePreRedundantString(mShareData.getTargetUrl());
            mShareData.setTargetUrl(urlString);
            createStaticPathRequest.setPath(urlString);
            mShareData.setOrgTargetUrl(urlString);
        } else {
            mShareData.setOrgTargetUrl(removePreRedundantString(mShareData.getOrgTargetUrl()));
            createStaticPathRequest.setPath(mShareData.getOrgTargetUrl());
        }

        final ProgressDialog mProgDialog = new ProgressDialog(mContext);
        mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
        LmkjHttpUtil.post(createStaticPathRequest, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mContext != null && !mContext.isFinishing()) {
                    if (mProgDialog != null) {
                        mProgDialog.setMessage(mContext.getString(R.string.shareing));
                        mProgDialog.show();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
            }

            @Override
            public void onFinish() {
                if (mContext != null && !mContext.isFinishing()) {
                    if (mProgDialog != null) {
                        mProgDialog.cancel();
                    }
                }
                isRespBack = false;
                super.onFinish();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // Applies the same HTML, null-parse and result-code checks as CreateContentShare.
                if (content.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                CreateStaticPathResponse createStaticPathResponse = ProjectionApplication.getGson().
                        fromJson(content, CreateStaticPathResponse.class);
                if (createStaticPathResponse == null || createStaticPathResponse.getResultCode() == null) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                // On "100", each of path, image, content and title replaces the local value only
                // when non-null and non-empty; for example, an empty title in the reply keeps the
                // caller's title. Path and image are stripped of the download prefix because
                // shareOtherApp and copy add it back.
                if ("100".equals(createStaticPathResponse.getResultCode())) {
                    if (createStaticPathResponse.getPath() != null && !createStaticPathResponse.getPath().equals("")) {
                        mShareData.setTargetUrl(removePreRedundantString(createStaticPathResponse.getPath()));
                    }
                    if (createStaticPathResponse.getImage() != null && !createStaticPathResponse.getImage().equals("")) {
                        mShareData.setShareImageUrl(removePreRedundantString(createStaticPathResponse.getImage()));
                    }
                    if (createStaticPathResponse.getContent() != null && !createStaticPathResponse.getContent().equals("")) {
                        mShareData.setShareText(createStaticPathResponse.getContent());
                    }
                    if (createStaticPathResponse.getTitle() != null && !createStaticPathResponse.getTitle().equals("")) {
                        mShareData.setShareTitle(createStaticPathResponse.getTitle());
                    }

                    share(snsPlatform);
                } else {
                    ErrorPrompt.showErrorPrompt(createStaticPathResponse.getResultCode(), createStaticPathResponse.getErrorMessage());
                }
            }
        });

    }

    /**
     * Returns false when there is no active network; otherwise it returns what isAvailable reports
     * for that network.
     */
    protected boolean checkNetworkState() {
        boolean flag = false;

        ConnectivityManager manager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (manager.getActiveNetworkInfo() != null) {
            flag = manager.getActiveNetworkInfo().isAvailable();
        }
        return flag;
    }

    /**
     * 将SnsPlatform转换成0-6
     * 0 qq好友
     * 1 qq空间
     * 2 微信
     * 3 微信朋友圈
     * 4 圈子
     * 5 社区
     * 6 复制链接
     */
    String getShareTarget(SnsPlatform snsPlatform) {
        // Builds the keyword table on each call; for example,
        // umeng_socialize_text_weixin_circle_key yields "3". A keyword missing from the table
        // makes HashMap.get return null.
        String retString = "";
        HashMap<String, String> plateForMap = new HashMap<String, String>();
        plateForMap.put("umeng_socialize_text_weixin_key", "2");
        plateForMap.put("umeng_socialize_text_weixin_circle_key", "3");
        plateForMap.put("umeng_socialize_text_qq_key", "0");
        plateForMap.put("umeng_socialize_text_qq_zone_key", "1");
        plateForMap.put("umeng_socialize_Vfu_friend", "4");
        plateForMap.put("umeng_socialize_Vfu_community", "5");
        plateForMap.put("umeng_socialize_copy_link", "6");

        if (snsPlatform.mKeyword != null) {
            if (snsPlatform != null) {
                retString = plateForMap.get(snsPlatform.mKeyword);
            }
        }
        return retString;
    }

    String removePreRedundantString(String str) {
        if (null != str) {
            str = str.replace(Common.DOWNLOAD_URL, "");
            String hisUrl = Common.DOWNLOAD_URL.replace("www.", "");
            str = str.replace(hisUrl, "");
        }
        return str;
    }

}
