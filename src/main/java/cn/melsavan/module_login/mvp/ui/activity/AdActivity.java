/*
 * Shows a full-screen ad, reached through the ARouter path "/login/AdActivity", and closes itself
 * on the first of these: the timer callback reporting zero, a tap on the countdown label, the back
 * key, or a tap on the ad image, which first opens the ad's web page. The ad record arrives as a
 * serialized RecommendData extra, while the picture always comes from a fixed file in the
 * advertisement folder. The image loader comes from the app component in setupActivityComponent,
 * and onDestroy closes the timer.
 */
package cn.melsavan.module_login.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavan.module_login.R;
import cn.melsavan.module_login.R2;
import cn.melsavan.module_login.mvp.constant.constant;
import cn.melsavan.module_login.mvp.model.entity.RecommendData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.melsavan.commonres.activity.LmkjBaseActivity;
import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.imageloader.ImageLoader;
import com.melsavan.frame.imageloader.glide.ImageConfigImpl;
import com.melsavan.frame.utils.RxTimerUtils;

import utils.JSWebUtil;

@Route(path = "/login/AdActivity")
public class AdActivity extends LmkjBaseActivity {
    /**
     * Ad record read from the intent in initActivity; it stays null when the extra is absent, and
     * showAdPage reads its source data.
     */
    RecommendData mdata;
    @BindView(R2.id.time)
    TextView timeView;

    @BindView(R2.id.content)
    TextView contentView;

    @BindView(R2.id.image)
    ImageView imageView;

    /**
     * Set to null in onDestroy, so later code has to check it before use.
     */
    protected RxTimerUtils timerUtils = new RxTimerUtils();

    ImageLoader mImageLoader;

    @Override
    protected void initActivity(@Nullable Bundle savedInstanceState) {
        // The arguments 0, 1000 and 3 go to RxTimerUtils as they stand; the callback treats a time
        // of 0 as the end and leaves, and otherwise writes the value followed by the skip label.
        timerUtils.startCountTimer(0, 1000, 3, new RxTimerUtils.RxTimerUtilsCallBack() {
            @Override
            public void onTimer(Long time) {
                if (time == 0) {
                    showHomePage();
                } else {
                    timeView.setText(time + "秒跳过");
                }
            }
        });

        // The image is requested before mdata is touched, so a missing extra (null mdata) still
        // loads the picture and only skips the caption; any exception here is printed and the
        // layout defaults remain.
        try {
            mdata = (RecommendData) getIntent().getSerializableExtra("homepage_ad_catch");
            // The placeholder and error image are both the bundled login_ad drawable, so a missing
            // or unreadable file still shows the default ad.
            mImageLoader.loadImage(this, ImageConfigImpl.builder()
                    .placeholder(R.drawable.login_ad)
                    .errorPic(R.drawable.login_ad)
                    .url(constant.Advertisement_folder + "homePageAd.png")
                    .imageView(imageView)
                    .build());

            // The caption is made visible only for non-empty content; otherwise it keeps the
            // visibility set in the layout.
            if(!TextUtils.isEmpty(mdata.getContent())) {
                contentView.setText(mdata.getContent());
                contentView.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The only place mImageLoader is set; the image load in initActivity depends on this
        // having run first.
        this.mImageLoader=appComponent.imageLoader();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.login_activity_ad;
    }

    @OnClick({R2.id.time})
    void onTimeViewClick(View view) {
        showHomePage();
    }

    @OnClick({R2.id.image})
    void onImageviewClick(View view) {
        //广告页跳转
        showAdPage();
        // finish runs after navigation is requested, and also when showAdPage skips navigation
        // because id or type is null.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check plus reset make a repeat call do nothing, and dropping the reference
        // releases the anonymous callback, which holds this activity.
        if (timerUtils != null) {
            timerUtils.closeTimer();
            timerUtils = null;
        }
    }

    void showHomePage() {
        finish();

    }

    void showAdPage() {
        String id = mdata.getSourceData().getId();
        String type = mdata.getSourceData().getType();
        String shape = mdata.getSourceData().getSubType();


        // Both id and type are required to navigate; shape comes from the subtype and may be null,
        // and it is passed on as is.
        if (id != null && type != null) {
            ARouter.getInstance().build("/web/JsBaseActivity")
                    .withSerializable("type", JSWebUtil.JS_TYPE.JS_RECENTACTIVITY)
                    .withString("activityId", id)
                    .withString("typeId", type)
                    .withString("shape", shape)
                    .navigation(AdActivity.this);
        }
    }

    @Override
    protected int titleName() {
        return 0;
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event)
    {
        // Back is consumed: the activity finishes itself and super is not called, so the default
        // back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showHomePage();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    };

    @Override
    protected int backButtonVisibility() {
        return View.GONE;
    }

}
