/*
 * Receives player events as integer codes together with the URL and screen value, and writes one
 * info log line per event under the tag USER_EVENT. Codes outside 0 to 5 log an unknown marker
 * instead. The extra varargs are accepted but not read.
 */
package icfw.melsavan.cn.communitylib.widght;

import utils.LogUtils;

/**
 * 视频播放器的用户操作回调: 只记录日志 (播放、暂停、全屏等由 MyJzvdStd 报告)
 */
public class MyUserActionStd {

    /**
     * Event codes sent by MyJzvdStd. Each value must stay distinct so that the switch below maps
     * it to its own log text.
     */
    public static final int ON_CLICK_START = 0;
    public static final int ON_CLICK_PAUSE = 1;
    public static final int ON_AUTO_COMPLETE = 2;
    public static final int ON_ENTER_FULLSCREEN = 3;
    public static final int ON_QUIT_FULLSCREEN = 4;
    public static final int ON_ERROR = 5;

    public void onEvent(int type, Object url, int screen, Object... objects) {
        switch (type) {
            case ON_CLICK_START:
                LogUtils.i("USER_EVENT", "ON_CLICK_START  url is : " + url + " screen is : " + screen);
                break;
            case ON_CLICK_PAUSE:
                LogUtils.i("USER_EVENT", "ON_CLICK_PAUSE  url is : " + url + " screen is : " + screen);
                break;
            case ON_AUTO_COMPLETE:
                LogUtils.i("USER_EVENT", "ON_AUTO_COMPLETE  url is : " + url + " screen is : " + screen);
                break;
            case ON_ENTER_FULLSCREEN:
                LogUtils.i("USER_EVENT", "ON_ENTER_FULLSCREEN  url is : " + url + " screen is : " + screen);
                break;
            case ON_QUIT_FULLSCREEN:
                LogUtils.i("USER_EVENT", "ON_QUIT_FULLSCREEN  url is : " + url + " screen is : " + screen);
                break;
            case ON_ERROR:
                LogUtils.i("USER_EVENT", "ON_ERROR  url is : " + url + " screen is : " + screen);
                break;
            // Any other code, such as 6 or -1, ends up here and is logged without the URL or
            // screen.
            default:
                LogUtils.i("USER_EVENT", "unknow");
                break;
        }
    }
}
