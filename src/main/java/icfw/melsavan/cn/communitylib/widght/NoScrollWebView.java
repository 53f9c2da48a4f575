/*
 * Makes a WebView measure to the full height of its content, so an enclosing scrolling container
 * does the scrolling instead of the WebView.
 */
package icfw.melsavan.cn.communitylib.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 放在滚动列表里的 WebView: 按内容全高度测量, 自己不滚动
 */
public class NoScrollWebView extends WebView {

    public NoScrollWebView(Context context) {
        super(context);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by 2 keeps the size within the bits a MeasureSpec keeps for size. AT_MOST
        // lets the content take as much height as it needs, up to that bound.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
