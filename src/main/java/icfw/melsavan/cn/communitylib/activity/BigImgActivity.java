/*
 * Shows one image full-screen from the "urlString" intent extra and closes when its container is
 * tapped. With "isRichText" true the string is loaded as a complete address; otherwise it is
 * appended to Constant.DOWNLOAD_URL. Loading goes through LMImageLoader with Glide RequestOptions.
 */
package icfw.melsavan.cn.communitylib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.RequestOptions;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;

import utils.LMImageLoader;

public class BigImgActivity extends Activity {
    ImageView img;
    LinearLayout ll;
    String urlString;
    RequestOptions optionsBig;
    boolean isRichText = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_img);
        urlString =  getIntent().getStringExtra("urlString");
        isRichText = getIntent().getBooleanExtra("isRichText",false);
        // The default_user drawable is shown while loading, when loading fails, and when the model
        // is null.
        optionsBig = new RequestOptions().error(R.drawable.default_user)
                .placeholder(R.drawable.default_user)
                .fallback(R.drawable.default_user);
        img = (ImageView)findViewById(R.id.img);
        ll = (LinearLayout)findViewById(R.id.ll);
        // The container fills the screen, so tapping anywhere closes the viewer.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (isRichText) {
            LMImageLoader.loadImage(BigImgActivity.this, urlString,
                    optionsBig, img);
        } else {
            LMImageLoader.loadImage(BigImgActivity.this, Constant.DOWNLOAD_URL + urlString,
                    optionsBig, img);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the transition animation as the activity is left, so closing happens without one.
        overridePendingTransition(0, 0);
    }
}
