/*
 * Draws a speed gauge: a dial bitmap, a needle bitmap rotated to the current angle, the latest
 * reading in an asset font and a fixed km/h label. refreshAngel stores each reading, turns it into
 * an angle in degrees and posts a redraw, and onDraw then paints from that shared angle and text.
 * Each constructor runs init, which decodes both bitmaps and parks the needle at rest.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import cn.melsavan.icfw.R;

import utils.LogUtils;

public class CarDashboardBigView extends View {

    /**
     * Kept so onDraw can load the font asset, which it does again on every draw.
     */
    private Context mContext;

    private float bigDialX;
    private float bigDialY;

    private float bigPointerX;
    private float bigPointerY;

    private Bitmap oilBm;
    private Bitmap needleBm;

    public CarDashboardBigView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public CarDashboardBigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public CarDashboardBigView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    private void init() {
        needleBm = BitmapFactory.decodeResource(getResources(), R.drawable.cardashboard_big_indicator);
        oilBm = BitmapFactory.decodeResource(getResources(), R.drawable.cardashboard_big_bg);

        // The field initializer of 0 runs before the constructor body, so this assignment is what
        // leaves the needle at the 240 rest angle.
        angel = OrgAngle;
    }

    private float angel = 0;
    static final float OrgAngle = 240;

    private String speedString = "--";

    String TAG = CarDashboardBigView.class.getSimpleName();

    @Override
    protected void onDraw(Canvas canvas) {
        LogUtils.d(TAG, "angel" + angel);

        bigDialX = 10 * 2;
        bigDialY = 50;

        // Both images sit at fixed pixel offsets rather than ones derived from the view size, with
        // the needle centred horizontally over the dial.
        bigPointerX = bigDialX + oilBm.getWidth() / 2 - needleBm.getWidth() / 2;
        bigPointerY = 50;

        canvas.drawBitmap(oilBm, bigDialX, bigDialY, null);

        // save/restore limits the rotation about the needle's own centre to the needle, so the
        // text drawn afterwards stays upright.
        canvas.save();
        canvas.rotate(angel, bigPointerX + needleBm.getWidth() / 2, bigPointerY + needleBm.getHeight() / 2);
        canvas.drawBitmap(needleBm, bigPointerX, bigPointerY, null);
        canvas.restore();

        Paint paint = new Paint();//画笔

        paint.setColor(Color.rgb(0, 255, 246));//颜色
        paint.setTextAlign(Paint.Align.CENTER);//居中
        paint.setTextSize(120);//字体大小
        paint.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/lcdn.ttf"));//字体样式
        paint.setAntiAlias(true);
        canvas.drawText(speedString, bigPointerX + oilBm.getWidth() / 2, oilBm.getHeight() * 3/ 4 + 30, paint);

        Paint paint2 = new Paint();//画笔

        paint2.setColor(Color.rgb(0, 255, 246));//颜色
        paint2.setTextAlign(Paint.Align.CENTER);//居中
        paint2.setTextSize(30);//字体大小
        paint2.setAntiAlias(true);
        canvas.drawText("km/h", bigPointerX + oilBm.getWidth() / 2, oilBm.getHeight() * 4 / 5 + 50, paint2);
    }

    /**
     * Readings 0 to 119 give s + 240, so 0 gives 240 and 119 gives 359. Other values give min(s,
     * 240) − 120, so 120 gives 0 and anything above 240 gives 120. As 360 equals 0 on the canvas,
     * the needle turns one degree per unit up to 240. Text that is not an integer resets the
     * needle to 240 but is still drawn.
     */
    public void refreshAngel(String speed) {
        speedString = speed;
        try {
            int s = Integer.valueOf(speed);
            if (s >= 0 && s < 120) {
                float angel_temp = (float) (s) + (OrgAngle);
                angel = angel_temp;
            } else {
                angel = ((s > 240) ? 240 : s) - 120;
            }
        }
        catch (Exception ex) {
            angel = OrgAngle;
        }

        postInvalidate();
    }

}
