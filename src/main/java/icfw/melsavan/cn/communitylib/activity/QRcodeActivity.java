/*
 * Shows a QR code image whose path comes from the "qrCode" intent extra, loaded from
 * Constant.DOWNLOAD_URL plus that path into iv_qr. onCreate builds the request options before
 * initView starts the load, and tapping the back view closes the activity.
 */
package icfw.melsavan.cn.communitylib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;

import utils.LMImageLoader;

public class QRcodeActivity extends Activity {

    ImageView iv_qr;
    ImageView iv_back;

    String qrCode;

    RequestOptions optionsBig;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);
        qrCode = getIntent().getStringExtra("qrCode");


        // The default_user drawable serves as placeholder, error and fallback image, so iv_qr
        // shows it until the QR image loads or whenever that load fails.
        optionsBig = new RequestOptions()
                .error(R.drawable.default_user)
                .placeholder(R.drawable.default_user)
                .fallback(R.drawable.default_user);

        initView();
    }


    private void initView() {
        iv_qr = findViewById(R.id.iv_qr);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LMImageLoader.loadImage(QRcodeActivity.this, Constant.DOWNLOAD_URL + qrCode, optionsBig, iv_qr);

    }


}
