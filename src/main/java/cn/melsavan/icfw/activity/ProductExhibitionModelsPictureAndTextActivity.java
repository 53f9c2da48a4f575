/*
 * Shows one web page inside a WebView. Its title comes from the "title" Intent extra, and its
 * address is the user service's download base URL followed by the "url" extra. Links followed on
 * the page keep loading in the same WebView.
 */
package cn.melsavan.icfw.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.melsavan.icfw.R;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import utils.LogUtils;

public class ProductExhibitionModelsPictureAndTextActivity extends BaseActivity {

    private String TAG  = ProductExhibitionModelsPictureAndTextActivity.class.getSimpleName();
    WebView webView = null;
    WebSettings settings = null;
    String url = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.product_exhibition_models_picture_text_activity);
        String title = getIntent().getStringExtra("title");
        TextView tv_title = ((TextView) findViewById(R.id.tv_title));
        View back_btn = findViewById(R.id.ib_back);

        tv_title.setText(title);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initWebView();
    }


    private void initWebView(){
        webView = (WebView) findViewById(R.id.productdedetails_web);
        settings = webView.getSettings();
        //启用JavaScript
        settings.setJavaScriptEnabled(true);
        //设置自适应
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");

        // Returning true after loading the link in this view keeps every navigation inside the
        // activity.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The anonymous object only forwards to setLoadWithOverviewMode. The call runs only on API
        // level ECLAIR_MR1 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            new Object() {
                public void setLoadWithOverviewMode(boolean overview) {
                    settings.setLoadWithOverviewMode(overview);
                }
            }.setLoadWithOverviewMode(true);
        }

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // A relative path is expected in the "url" extra, because it is appended to the download
        // base.
        this.url = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().
                getDownloadUrl()+ getIntent().getStringExtra("url");
        // Posting to the decor view defers the load until after onCreate returns, when the main
        // thread runs the Runnable.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }


    /**
     * 显示当前页码
     */
    private void setCurPage(int page) {
        // Only logs the page number; it changes no state.
        LogUtils.d(TAG,"currentPage = " + page);
        return;
    }







}
