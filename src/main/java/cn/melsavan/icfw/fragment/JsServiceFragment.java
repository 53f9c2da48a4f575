/*
 * Service tab of the main screen. After the parent builds its views, it sets the page type,
 * resolves that type's URL, remembers it as originalUrl and loads it.
 */
package cn.melsavan.icfw.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import utils.JSWebUtil;

/**
 * 主界面"服务"页: 加载 h5 服务首页 (JSWebUtil.JS_TYPE.JS_SERVICE_FRAGMNET).
 */
public class JsServiceFragment extends JsBaseFragmnet {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // webView exists only after super.onCreateView, and getUrlByType needs js_type set first,
        // so these steps must keep this order.
        js_type = JSWebUtil.JS_TYPE.JS_SERVICE_FRAGMNET;
        url = JSWebUtil.getUrlByType(js_type, null);
        originalUrl = url;
        webView.loadUrl(url);
        return v;
    }
}
