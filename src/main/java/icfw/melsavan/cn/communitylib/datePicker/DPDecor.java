package icfw.melsavan.cn.communitylib.datePicker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 日期格子的装饰: 默认什么都不画, 使用者覆盖需要的部分
 */
public class DPDecor {
    /** 背景装饰, rect 为该日期格子 */
    public void drawDecorBG(Canvas canvas, Rect rect, Paint paint) {
    }
}
