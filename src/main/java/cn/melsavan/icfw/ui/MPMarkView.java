/*
 * Chart marker that shows a ￥ price label for a highlighted entry, centred over the point and
 * lifted 2dp above it.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.utils.DensityUtil;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

public class MPMarkView extends MarkerView
{
	private TextView tvMarkText;
	private Context context;

    public MPMarkView(Context context)
    {
        super(context, R.layout.mp_mark_view);
        this.context = context;
        tvMarkText = (TextView)findViewById(R.id.tvMarkText);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight)
    {
        if(e instanceof CandleEntry)
        {
            CandleEntry ce = (CandleEntry)e;
            tvMarkText.setVisibility(View.VISIBLE);
            // Candle entries show their high value, formatted with zero decimal digits and
            // thousands separators.
            tvMarkText.setText("￥"+ Utils.formatNumber(ce.getHigh(), 0, true));
        }
        else if(e.getXIndex() == 0||(e.getData()!=null&&((Integer)e.getData()).intValue()== e.getXIndex()))
        {
            tvMarkText.setVisibility(View.GONE);
        }
        else
        {
        	// Values below 0.01, negatives included, show as ￥0; other values append the raw
        	// float, so 12.5 shows as ￥12.5.
        	if(e.getVal()<0.01)
        	{
        		tvMarkText.setVisibility(View.VISIBLE);
        		tvMarkText.setText("￥0");
        	}
        	else
        	{
        		tvMarkText.setVisibility(View.VISIBLE);
        		tvMarkText.setText("￥"+e.getVal());
        	}
        }
    }

    @Override
    public int getXOffset() {
        // this will center the marker horizontally
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset() {
        // this will cause the marker to be above the selected value
        return -getHeight()-DensityUtil.dip2px(2);
    }
}
