/*
 * A RelativeLayout that inflates a caller-chosen layout into itself and binds an image view and
 * two text views from it by id. Its setters pass resource ids or strings straight through to those
 * children. The layout given to the constructor must contain views with the ids image, title and
 * valueText of matching types; otherwise the setters fail when called.
 */
package cn.melsavan.icfw.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;

public class FunctionMenuItemView extends RelativeLayout {
    private ImageView imageView;
    private TextView titleView;
    private TextView contentView;

    /**
     * The layout id is inflated into this view at construction, so the expected child ids must
     * already exist in that layout when the object is built.
     */
    public FunctionMenuItemView(Context context, int layoutId) {
        super(context);
        init(context, null, layoutId);
    }

    private void init(Context context, AttributeSet attrs, int layoutId) {
        // Inflating with this as the root attaches the layout's views as children of this
        // RelativeLayout, which is what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(layoutId, this);

        imageView = (ImageView) findViewById(R.id.image);
        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.valueText);
    }

    public void setImage(int resid) {
        imageView.setImageResource(resid);
    }

    public void setTitleText(int resid) {
        titleView.setText(resid);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setContentText(int resid) {
        contentView.setText(resid);
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    /**
     * This is the only setter that tolerates a missing image child. It takes View visibility
     * constants such as VISIBLE or GONE.
     */
    public void setImageVisable(int visability) {
        if (imageView != null) {
            imageView.setVisibility(visability);
        }
    }

}
