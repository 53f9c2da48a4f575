// Stand-in for the Baidu map SDK's BaiduMapAppNotSupportNaviException.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends RuntimeException {
    public BaiduMapAppNotSupportNaviException() {
    }

    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
