/*
 * Runs a resend button through a one-minute countdown that ticks every second. Each tick disables
 * the button and shows the remaining seconds in the timing color. onFinish re-enables it with its
 * original text and normal color.
 */
package cn.melsavan.icfw.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的 60 秒倒计时: 计时中按钮不可点并显示剩余秒数, 结束后恢复
 */
public class MyCountTimer extends CountDownTimer {
    private final TextView btn;
    private final int normalColor;
    private final int timingColor;
    private final CharSequence normalText;

    /**
     * @param btn         按钮
     * @param normalColor 可点击时的文字颜色
     * @param timingColor 计时中的文字颜色
     */
    public MyCountTimer(TextView btn, int normalColor, int timingColor) {
        super(60 * 1000, 1000);
        this.btn = btn;
        this.normalColor = normalColor;
        this.timingColor = timingColor;
        // The label is captured at construction time, and onFinish restores exactly this text.
        this.normalText = btn.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setEnabled(false);
        btn.setTextColor(timingColor);
        // The division truncates, e.g. 59,400 ms remaining shows 59.
        btn.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        btn.setEnabled(true);
        btn.setTextColor(normalColor);
        btn.setText(normalText);
    }
}
