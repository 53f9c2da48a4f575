/*
 * Alert dialog built in code from a date picker and, optionally, a 24-hour time picker stacked
 * vertically. Both buttons route to onClick, which reports the picked values to the callback only
 * for the positive button. Show it through myShow or ShowDatePicket so the buttons are recolored
 * once they exist.
 */
package cn.melsavan.icfw.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

/**
 * 红色按钮的日期选择对话框。showTime 为 true 时同时显示时间选择（此时 hour、minute 是初始时间），
 * 确定后通过 OnDateSetListener 返回年、月（从 0 起）、日、时、分。
 */
public class DatePickerRedDialog extends AlertDialog implements DialogInterface.OnClickListener,
		DatePicker.OnDateChangedListener {

	public interface OnDateSetListener {
		void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute);
	}

	private final DatePicker mDatePicker;
	/**
	 * Stays null when showTime is false; onClick checks this to report 0:00.
	 */
	private TimePicker mTimePicker;
	private final OnDateSetListener mCallBack;

	public DatePickerRedDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear,
							   int dayOfMonth, boolean showTime, int hour, int minute) {
		super(context);
		mCallBack = callBack;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		mDatePicker = new DatePicker(context);
		// The dialog is the change listener, but onDateChanged ignores changes; values are read
		// only on confirm.
		mDatePicker.init(year, monthOfYear, dayOfMonth, this);
		layout.addView(mDatePicker);
		if (showTime) {
			mTimePicker = new TimePicker(context);
			mTimePicker.setIs24HourView(true);
			mTimePicker.setCurrentHour(hour);
			mTimePicker.setCurrentMinute(minute);
			layout.addView(mTimePicker);
		}
		setView(layout);
		setButton(BUTTON_POSITIVE, "确定", this);
		setButton(BUTTON_NEGATIVE, "取消", this);
	}

	public DatePicker getDatePicker() {
		return mDatePicker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == BUTTON_POSITIVE && mCallBack != null) {
			// Clearing focus makes a picker commit a value the user typed but did not finish
			// editing, so the reads below see it.
			mDatePicker.clearFocus();
			// Without a time picker, hour and minute are reported as 0.
			int hour = 0;
			int minute = 0;
			if (mTimePicker != null) {
				mTimePicker.clearFocus();
				hour = mTimePicker.getCurrentHour();
				minute = mTimePicker.getCurrentMinute();
			}
			// The month is the picker's zero-based month, so March arrives as 2.
			mCallBack.onDateSet(mDatePicker, mDatePicker.getYear(), mDatePicker.getMonth(),
					mDatePicker.getDayOfMonth(), hour, minute);
		}
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
	}

	/** 显示对话框，按钮为红色 */
	public void myShow() {
		// getButton returns null until the dialog is shown, so the colors are set after show; the
		// null checks cover a missing button.
		show();
		int red = Color.parseColor("#e60012");
		Button ok = getButton(BUTTON_POSITIVE);
		Button cancel = getButton(BUTTON_NEGATIVE);
		if (ok != null) {
			ok.setTextColor(red);
		}
		if (cancel != null) {
			cancel.setTextColor(red);
		}
	}

	/** 把调用方的标记设到日期控件上(回调里 view.getTag() 取回)后显示 */
	public void ShowDatePicket(String tag) {
		mDatePicker.setTag(tag);
		myShow();
	}
}
