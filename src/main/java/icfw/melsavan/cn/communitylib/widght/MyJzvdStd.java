/*
 * Extends the JzvdStd player so that each state it handles (playing, pause, auto complete, error,
 * entering and leaving fullscreen) is reported after the parent's own handling. Reports go to one
 * MyUserActionStd that all instances share through a static field, and nothing is reported until
 * setJzUserAction has been called.
 */
package icfw.melsavan.cn.communitylib.widght;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 社区列表里的视频播放器: JzvdStd, 状态变化时报告给 MyUserActionStd
 */
public class MyJzvdStd extends JzvdStd {

    /**
     * Static, so one callback set once serves every player; while it is null, reports are dropped.
     */
    private static MyUserActionStd sUserAction;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 所有播放器共用的用户操作回调 */
    public static void setJzUserAction(MyUserActionStd userAction) {
        sUserAction = userAction;
    }

    private void report(int type) {
        if (sUserAction != null) {
            // Sends the current URL, or null when no data source is set, along with the parent's
            // screen value.
            sUserAction.onEvent(type, jzDataSource == null ? null : jzDataSource.getCurrentUrl(), screen);
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        report(MyUserActionStd.ON_CLICK_START);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        report(MyUserActionStd.ON_CLICK_PAUSE);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        report(MyUserActionStd.ON_AUTO_COMPLETE);
    }

    @Override
    public void onStateError() {
        super.onStateError();
        report(MyUserActionStd.ON_ERROR);
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        report(MyUserActionStd.ON_ENTER_FULLSCREEN);
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        report(MyUserActionStd.ON_QUIT_FULLSCREEN);
    }
}
