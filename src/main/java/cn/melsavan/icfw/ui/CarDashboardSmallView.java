/*
 * Draws a rev gauge: a dial bitmap, a needle bitmap rotated to the current angle, the latest
 * reading in an asset font and an r/min label. refreshAngel stores each reading, maps it to
 * degrees at 0.024 per unit and posts a redraw, and onDraw paints from that shared angle and text.
 * The constructors run init, which decodes the bitmaps and sets the 228 rest angle; the field
 * initializer of 0 runs first, so 228 is what remains.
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

public class CarDashboardSmallView extends View {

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

    public CarDashboardSmallView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public CarDashboardSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public CarDashboardSmallView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    private void init() {
        needleBm = BitmapFactory.decodeResource(getResources(), R.drawable.cardashboard_small_indicator);
        oilBm = BitmapFactory.decodeResource(getResources(), R.drawable.cardashboard_small_bg);

        angel = OrgAngle;
    }

    private float angel = 0;
    static final float OrgAngle = 228;

    /**
     * Degrees of needle travel per unit, so 10000 units span 240 degrees.
     */
    static final double anglePerSpeed = 0.024;

    private String speedString = "--";

    String TAG = CarDashboardSmallView.class.getSimpleName();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtils.d(TAG, "angel" + angel);

        bigDialX = 10 * 2;
        bigDialY = 50;

        // Both images sit at fixed pixel offsets, with the needle centred horizontally over the
        // dial.
        bigPointerX = bigDialX + oilBm.getWidth() / 2 - needleBm.getWidth() / 2;
        bigPointerY = 50;

        canvas.drawBitmap(oilBm, bigDialX, bigDialY, null);

        // The rotation is undone before the text is drawn, so only the needle turns, pivoting on
        // its own centre.
        canvas.save();
        canvas.rotate(angel, bigPointerX + needleBm.getWidth() / 2, bigPointerY + needleBm.getHeight() / 2);
        canvas.drawBitmap(needleBm, bigPointerX, bigPointerY, null);
        canvas.restore();

        Paint paint = new Paint();//画笔

        paint.setColor(Color.rgb(0, 255, 246));//颜色
        paint.setTextAlign(Paint.Align.CENTER);//居中
        paint.setTextSize(90);//字体大小
        paint.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/lcdn.ttf"));//字体样式
        paint.setAntiAlias(true);
        canvas.drawText(speedString, bigPointerX + oilBm.getWidth() / 2, oilBm.getHeight() * 3 / 4 + 30, paint);

        Paint paint2 = new Paint();//画笔

        paint2.setColor(Color.rgb(0, 255, 246));//颜色
        paint2.setTextAlign(Paint.Align.CENTER);//居中
        paint2.setTextSize(30);//字体大小
        paint2.setAntiAlias(true);
        canvas.drawText("r/min", bigPointerX + oilBm.getWidth() / 2, oilBm.getHeight() * 4 / 5 + 50, paint2);
    }

    /**
     * Readings 0 to 5499 give s × 0.024 + 228, so 0 gives 228 and 5499 gives about 359.98. Other
     * values give (min(s, 10000) − 5500) × 0.024, so 5500 gives 0 and 10000 or more gives 108.
     * Since 360 equals 0 on the canvas, the two branches meet without a jump. Text that is not an
     * integer resets the needle to 228 but is still drawn.
     */
    public void refreshAngel(String speed) {
        speedString = speed;
        try {
            int s = Integer.valueOf(speed);
            if (s >= 0 && s < 5500) {
                float angel_temp = (float) (s * anglePerSpeed + OrgAngle);
                angel = angel_temp;
            } else {
                angel = (float) ((((s > 10000) ? 10000 : s) - 5500) * anglePerSpeed);
            }
        } catch (Exception ex) {
            angel = OrgAngle;
        }

        postInvalidate();
    }
}
