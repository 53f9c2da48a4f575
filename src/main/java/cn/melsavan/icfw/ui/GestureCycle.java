/*
 * Draws a filled, anti-aliased dot whose colour is picked on every draw from one of two colour
 * resources, according to a flag fixed at construction, and it narrows its measured width.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import cn.melsavan.icfw.R;

public class GestureCycle extends View
{
	private boolean gray;
	private Context context;


	public GestureCycle(Context context, Boolean gray)
	{
		super(context);
		this.context = context;
		this.gray = gray;
		paint=new Paint();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int modeWidth=MeasureSpec.getMode(widthMeasureSpec);
		int sizewidth=MeasureSpec.getSize(widthMeasureSpec);
		// Width shrinks to 85% with round-half-up, keeping the mode: a 210px spec gives 178.5 +
		// 0.5, which truncates to 179.
		int newSizeWidth=(int)(sizewidth*0.85+0.5);
		widthMeasureSpec=MeasureSpec.makeMeasureSpec(newSizeWidth, modeWidth);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	Paint paint ;
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		if(gray)
			paint.setColor(context.getResources().getColor(R.color.gestureCycleGray));
		else
			paint.setColor(context.getResources().getColor(R.color.body));
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(10,10,10, paint);
	}

}
