/*
 * Drives sharing from a bottom share board. ShareBoard fills the board with custom buttons. A tap
 * either shares the current ShareData directly or first asks ShareModel for server-built share
 * data. The link is then copied to the clipboard, or the user confirms before the chosen platform
 * sends it. mShareData is the shared state: upDateShareData and every server reply replace it, and
 * at share time the user service's download URL is put in front of its target and image paths. The
 * helper registers itself, and its model when that is a lifecycle observer, with the host
 * activity, and the page must call onDestroy() to close the dialogs and release the model.
 */
package cn.melsavan.icfw.sharelib;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.sharelib.bean.ShareBtnData;
import cn.melsavan.icfw.sharelib.model.ShareModel;

import com.melsavan.commonres.dialog.tdialog.TDialog;
import com.melsavan.commonres.dialog.tdialog.base.BindViewHolder;
import com.melsavan.commonres.dialog.tdialog.listener.OnBindViewListener;
import com.melsavan.commonres.dialog.tdialog.listener.OnViewClickListener;
import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.http.exception.ApiException;
import com.melsavan.frame.http.subsciber.BaseSubscriber;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import entity.ShareData;

import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

/**
 * 微信、qq、朋友圈分享工具类
 */

public class ShareUtils implements android.arch.lifecycle.LifecycleObserver {
    // dialog
    DialogFragment mShareDialog;
    /**
     * Loading dialog shown while a server request runs, null when none is open; mShareDialog is
     * the confirm dialog and is tracked the same way.
     */
    DialogFragment mLoadingDialog;
    // 是否是visitor模式
    private boolean isVistor = true;
    /**
     * Makes the server requests that build the share data, using the app component's repository
     * manager.
     */
    ShareModel mModel;
    // 要分享的数据
    ShareData mShareData;
    // 平台数据
    List<ShareBtnData> dataList;
    // 分享回调
    ShareResultCallBack shareResultCallBack;
    /**
     * Host activity, which supplies the fragment manager, strings, lifecycle and toast context.
     */
    private FragmentActivity mContext;
    // 要分享到的第三方平台
    ShareAction shareAction;
    /**
     * App component of the host, which supplies the repository manager and the user service whose
     * download URL is put in front of shared paths.
     */
    AppComponent app;

    /**
     * Starts with an empty ShareData, which upDateShareData can replace later.
     */
    public ShareUtils(FragmentActivity context, boolean isVisitor) {
        this(context, isVisitor, new ShareData());
    }

   /**
    * Replaces the data that the next tap uses; a request already in flight overwrites it again
    * when its reply arrives.
    */
   public void upDateShareData(ShareData shareData){
       mShareData=shareData;
   }

    /**
     * 分享只要传入两个参数 是否是visitor 和 shareData
     *
     * @param context   context
     * @param isVisitor 是否是visitor
     * @param shareData 分享的数据
     */
    public ShareUtils(FragmentActivity context, boolean isVisitor, ShareData shareData) {
        mContext = context;
        isVistor = isVisitor;
        mShareData = shareData;
        // One ShareAction serves every board opening and every share, and its custom buttons are
        // added only once, guarded by dataList.
        shareAction = new ShareAction(context);
        app = ArmsUtils.obtainAppComponentFromContext(mContext);
        mModel = new ShareModel(app.repositoryManager());
        // init reads mModel, so it runs last.
        init();
    }

    void init() {
        if (mContext != null && mContext instanceof LifecycleOwner) {
            // Registers this helper so that its ON_DESTROY method unregisters it when the host is
            // destroyed.
            mContext.getLifecycle().addObserver(this);
            if (mModel != null && mModel instanceof LifecycleObserver) {
                mContext.getLifecycle().addObserver(mModel);
            }
        }
    }

    public void setShareResultCallBack(ShareResultCallBack shareResultCallBack) {
        this.shareResultCallBack = shareResultCallBack;
    }

    public void ShareBoard() {
        // An empty type shows every custom button.
        ShareBoard("");
    }

    public void ShareBoard(String type) {
        //展示自定义Board
        initSharBtnList(type);
        //底部弹出展示平台设置
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(true);
        //增加自定义按钮的分享面板
        shareAction.setShareboardclickCallback(shareBoardlistener);
        shareAction.open(config);
    }

    /**
     * Builds the button list only once per helper: the type given on the first call decides the
     * buttons, and later types are ignored because dataList stays non-null. type must not be null,
     * since equals is called on it.
     */
    void initSharBtnList(String type) {
        //添加自定义平台
        if (dataList == null) {
            dataList = new ArrayList<>();
            dataList.add(ShareBtnData.create(2));
            dataList.add(ShareBtnData.create(3));
            if (!type.equals("9")) {      // 类型"9"时不展示这两个平台
                dataList.add(ShareBtnData.create(0));
                dataList.add(ShareBtnData.create(1));
            }
            dataList.add(ShareBtnData.create(6));

            for (ShareBtnData data : dataList) {
                // Each button is registered with its keyword, which the board returns as
                // SnsPlatform.mKeyword and which later code matches against this list.
                shareAction.addButton(data.getShowword(), data.getKeyword(), data.getIcon(), data.getGrayIcon());
            }
        }
    }

    /**
     * 分享面板按钮监听
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // Only a needHandle of exactly "false" skips the server call and shares the current
            // data as it is; an empty or any other value goes through CreateStaticPath.
            if (!TextUtils.isEmpty(mShareData.getNeedHandle()) && mShareData.getNeedHandle().equals("false")) {
                //链接不需要处理的分享方式在这里直接分享，地址拼接在复制或分享时进行
                String urlPath = mShareData.getTargetUrl();
                mShareData.setTargetUrl(urlPath);
                share(snsPlatform);
            } else {
                CreateStaticPath(snsPlatform);
            }
        }
    };

    /**
     * 根据公用的参数向服务端请求生成分享数据
     */
    void CreateStaticPath(SnsPlatform snsPlatform) {
        // On success the reply replaces mShareData before sharing, so later copies and shares use
        // the server's data; on error only the message is shown.
        BaseSubscriber mBaseSubscriber = new BaseSubscriber<ShareData>() {

            @Override
            public void onError(ApiException e) {
                showMessage(e.getMessage());
            }

            @Override
            public void onNext(ShareData shareData) {
                mShareData = shareData;
                share(snsPlatform);
            }
        };
        // Finds the button whose keyword matches the tapped platform; if none matches,
        // shareBtnData stays null and is passed on as null.
        ShareBtnData shareBtnData = null;
        for (ShareBtnData data : dataList) {
            if (data.getKeyword().equals(snsPlatform.mKeyword)) {
                shareBtnData = data;
                break;
            }
        }
        // isContentShare decides which model request is made. Both show the loading dialog on
        // subscribe and hide it when the stream ends by completion or by error.
        if (!isContentShare) {
            //点击了分享面板之后具体想要分享到的第三方平台，此时需要拼接分享地址调用分享的代码
            mModel.shareStaticPath(mShareData, shareBtnData)
                    // 在事件后显示Loading对话框
                    .doOnSubscribe(disposable -> showDialog())
                    //显示结束隐藏Loading对话框
                    .doFinally(() -> hideDialog())
                    .subscribeWith(mBaseSubscriber);
        } else {
            //点击了分享面板之后具体想要分享到的第三方平台，此时直接是文本分享
            mModel.shareContent(mShareData, shareBtnData)
                    // 在事件后显示Loading对话框
                    .doOnSubscribe(disposable -> showDialog())
                    //显示结束隐藏Loading对话框
                    .doFinally(() -> hideDialog())
                    .subscribeWith(mBaseSubscriber);
        }
    }

    public void share(SnsPlatform snsPlatform) {
        // The copy-link keyword skips the confirmation dialog.
        if (snsPlatform.mKeyword.equals("umeng_socialize_copy_link")) {
            copy(mContext, mShareData.getTargetUrl());
        } else {
            //分享到其他，首先弹出手机提示确认框
            //弹出对话框
            shareOtherApp(snsPlatform);
        }
    }

    public void copy(Context context, String content) {
        // The prefix comes from the app-wide context, not the context passed in. For example,
        // prefix P and content "/a" give "P/a", which is trimmed before it goes to the clipboard.
        AppComponent mAppComponent = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext());
        String targetUrl = mAppComponent.userService().getDownloadUrl() + content;
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(targetUrl.trim());
        // Reports success with the fixed name "copyLink" before the toast.
        if (shareResultCallBack != null) {
            shareResultCallBack.onShareCallBack(true, "copyLink");
        }
        showMessage("复制成功");
    }

    /**
     * Opens the confirmation for the first button matching the tapped keyword; if nothing matches,
     * no dialog opens.
     */
    void shareOtherApp(SnsPlatform snsPlatform) {
        for (ShareBtnData data : dataList) {
            if (snsPlatform.mKeyword.equals(data.getKeyword())) {
                showShareConfirmDialog(data.getPlateformStr(), data.getShareMedia());
                break;
            }
        }
    }


    /**
     * When true, taps request text content from the model instead of a generated static path; it
     * must be set before the user taps.
     */
    private boolean isContentShare = false;

    public void setContentShare(boolean isContentShare) {
        this.isContentShare = isContentShare;
    }

    /**
     * Toasts are dropped once the host is finishing.
     */
    void showMessage(String message) {
        if (!mContext.isFinishing()) {
            ArmsUtils.makeText(mContext, message);
        }
    }

    public void showDialog() {
        // Closes any earlier loading dialog first, so only one is tracked at a time.
        if (mLoadingDialog != null) {
            hideDialog();
        }
        mLoadingDialog = new TDialog.Builder(mContext.getSupportFragmentManager())
                .setLayoutRes(R.layout.commonres_dialog_loading)
                .setHeight(300)
                .setWidth(300)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView msg = viewHolder.getView(R.id.tv);
                        msg.setTextColor(mContext.getResources().getColor(R.color.text_color_black_type_4));
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Consuming Back, with outside taps also disabled, keeps the loading
                        // dialog open until the request ends.
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }
                })
                .create()
                .show();
    }

    public void hideDialog() {
        if (mLoadingDialog != null) {
            // Allowing state loss lets this run even after the host has saved its state, for
            // example when a reply arrives late.
            mLoadingDialog.dismissAllowingStateLoss();
            mLoadingDialog = null;
        }
    }

    /**
     * UMShareListener是暴露出来的友盟的第三方库的分享回调类
     */
    UMShareListener umShareListener = new UMShareListener() {

        /**
         * @descrption 分享成功的回调
         * @param share_media 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // The platform label from shareResultStr followed by the success text.
            showMessage(shareResultStr(share_media) + mContext.getString(R.string.shareSuccess));
        }

        /**
         * @descrption 分享失败的回调
         * @param share_media 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable t) {
            String showErrorStr = shareResultStr(share_media);
            // The error's message text picks the hint: the WeChat not-installed message adds the
            // uninstalled text, the QQ one adds the QQ label plus that text, and anything else,
            // including a null throwable, gets the generic failure text.
            if (t != null && "weixin not install".equals(t.getMessage())) {
                showErrorStr += mContext.getString(R.string.uninstalled);
            } else if (t != null && "qq not install".equals(t.getMessage())) {
                showErrorStr = showErrorStr + mContext.getString(R.string.umeng_socialize_text_qq_key) + mContext.getString(R.string.uninstalled);
            } else {
                showErrorStr += mContext.getString(R.string.shareFail);
            }
            showMessage(showErrorStr);
            if (t != null) {
                LogUtils.e("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param share_media 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showMessage(shareResultStr(share_media) + mContext.getString(R.string.shareCancel));
        }
    };

    /**
     * 实现第三方分享
     */
    void sharedata(SHARE_MEDIA share_media) {
        // The callback fires with true as soon as the share starts, before the platform's own
        // result reaches umShareListener.
        if (shareResultCallBack != null) {
            //回调分享到哪个平台
            shareResultCallBack.onShareCallBack(true, share_media.toString());
        }
        // The target is the download URL prefix plus the data's relative target, and title, text
        // and image are attached only when they are non-empty.
        shareAction.setPlatform(share_media)
                .withTargetUrl(app.userService().getDownloadUrl() + mShareData.getTargetUrl())
                .setCallback(umShareListener);
        if (mShareData.getShareTitle() != null && !mShareData.getShareTitle().equals("")) {
            shareAction.withTitle(mShareData.getShareTitle());
        }
        if (mShareData.getShareText() != null && !mShareData.getShareText().equals("")) {
            shareAction.withText(mShareData.getShareText());
        }
        if (mShareData.getShareImageUrl() != null && !mShareData.getShareImageUrl().equals("")) {
            //分享图片
            UMImage imagelocal = new UMImage(mContext, app.userService().getDownloadUrl() + mShareData.getShareImageUrl());//网络图片
            // The image path gets the same prefix and is loaded as a network image.
            shareAction.withMedia(imagelocal);
        }
        shareAction.share();
    }

    /**
     * 分享时确认弹框提示
     */
    void showShareConfirmDialog(final String plateformStr, final SHARE_MEDIA share_media) {
        // Dismisses any previous confirm dialog so that mShareDialog tracks only one.
        hideConfitmDialog();    // 关闭确认对话框
        mShareDialog = new TDialog.Builder(mContext.getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_common_alert_layout)
                .setScreenWidthAspect(mContext, 0.9f)
                .addOnClickListener(R.id.alert_cancel, R.id.alert_ok)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setGone(R.id.dialog_title, false);
                        viewHolder.setText(R.id.detail_message, mContext.getString(R.string.app_name) + "想要打开" + plateformStr);
                        viewHolder.setText(R.id.dialog_title, "分享");
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        // OK starts the share and then closes; Cancel only closes. Both dismiss
                        // through the dialog passed in, so mShareDialog keeps its reference until
                        // the next hideConfitmDialog.
                        int id = view.getId();
                        if (id == R.id.alert_cancel) {
                            tDialog.dismissAllowingStateLoss();
                        } else if (id == R.id.alert_ok) {
                            sharedata(share_media);
                            tDialog.dismissAllowingStateLoss();
                        }
                    }
                })
                .create()
                .show();
    }

    void hideConfitmDialog() {
        if (mShareDialog != null) {
            mShareDialog.dismissAllowingStateLoss();
            mShareDialog = null;
        }
    }

    /**
     * Maps WEIXIN and WEIXIN_CIRCLE to one label and QZONE to another; any other platform shows
     * its enum name, for example QQ.
     */
    String shareResultStr(SHARE_MEDIA share_media) {
        String showErrorStr = "";
        if (share_media.toString().equals("WEIXIN") || share_media.toString().equals("WEIXIN_CIRCLE")) {
            showErrorStr = mContext.getString(R.string.umeng_socialize_text_weixin_key);
        } else if (share_media.toString().equals("QZONE")) {
            showErrorStr = mContext.getString(R.string.umeng_socialize_text_qq_zone_key);
        } else {
            showErrorStr = share_media.toString();
        }
        return showErrorStr;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner) {
        // Only unregisters this helper; closing the dialogs and releasing the model are left to
        // the public onDestroy().
        owner.getLifecycle().removeObserver(this);
    }

    /**
     * 调用此接口在Activity的page的onDestroy生命周期方法中
     */
    public void onDestroy() {
        // Both dialog helpers check for null, so this works even when no dialog is open.
        hideConfitmDialog();
        hideDialog();
        if (mModel != null) {
            mModel.onDestroy();
        }
    }

    /**
     * Receives the SHARE_MEDIA name when a share starts, or "copyLink" after a copy; this class
     * always passes true for isSuccess.
     */
    public interface ShareResultCallBack {
        /**
         * 分享对应的回调方法<br/>
         * share_media表示分享的渠道，为SHARE_MEDIA的名称，例如 QQ、QZONE、WEIXIN、WEIXIN_CIRCLE<br/>
         * copyLink 复制链接到剪切板<br/>
         *
         * @param isSuccess   是否成功<br/>
         * @param share_media 分享的渠道<br/>
         */
        void onShareCallBack(boolean isSuccess, String share_media);
    }
}
