/*
 * Link movement method that reacts only when a touch lands on a clickable span. It maps the touch
 * to a character offset, fires the span's click on release and consumes both press and release.
 * Any other touch returns false without calling the superclass, so the view can let its parent
 * handle it, for example a list item click. One shared instance is handed out.
 */
package icfw.melsavan.cn.communitylib.widght;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 只在点中可点击文字时消费触摸, 其余触摸交给外层(列表项的点击)
 */
public class CustomClickMovementMethod extends LinkMovementMethod {

    /**
     * Lazily created on first getInstance call, then reused for every text view that sets it.
     */
    private static CustomClickMovementMethod sInstance;

    public static CustomClickMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new CustomClickMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll, so the offset lookup matches the drawn text.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            // A view not yet laid out has no layout; the touch is then not handled.
            if (layout == null) {
                return false;
            }
            int line = layout.getLineForVertical(y);
            // Maps the x position on that line to the nearest character offset.
            int off = layout.getOffsetForHorizontal(line, x);
            // Queries a zero-width range, which returns spans that cover this offset.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // Only the first span found is clicked, and only on release, so a press alone
                    // never triggers a link.
                    links[0].onClick(widget);
                }
                // The press is consumed too, so the matching release also arrives here and can
                // fire the click.
                return true;
            }
        }
        return false;
    }
}
