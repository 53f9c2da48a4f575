/*
 * String keys, file names and a folder path for the first-launch flag and the cached homepage
 * advertisement.
 */
package cn.melsavan.module_login.mvp.constant;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

public interface constant {

    String FIRST_IN = "isFirstIn";

    /**
     * Evaluated when the interface is initialized, so ContextHolder must already hold a context by
     * then.
     */
    String Advertisement_folder = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).cacheFile() + "/melsavan/login_ad/";

    String Advertisement_name = "homePageAd.png";

    String Advertisement_homepage_catch_key = "homepage_ad_catch";

}
