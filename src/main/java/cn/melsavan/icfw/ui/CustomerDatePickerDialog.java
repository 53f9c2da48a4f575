/*
 * A date picker dialog that can show full dates, year and month only, or year only, and keeps its
 * title in step with the chosen value. timetype 1 leaves the picker whole, 3 hides the day column
 * and 2 hides the two columns after the first. It does this by reaching into the DatePicker's
 * child views. The title starts as INI_Title and is rewritten in Chinese year/month/day form on
 * every date change, to match the mode.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

public class CustomerDatePickerDialog extends DatePickerRedDialog{
	private int TimeType = 1;
	public CustomerDatePickerDialog(Context context,
			OnDateSetListener callBack, int year, int monthOfYear,
			int dayOfMonth,int timetype ,boolean spinnersshow,int mintime ,int maxtime,String INI_Title) {
		super(context, callBack, year, monthOfYear, dayOfMonth,spinnersshow,mintime,maxtime);
		this.TimeType = timetype;
		if(timetype!=1){
			if(TimeType == 3){
				ViewGroup rootView = (ViewGroup) getDatePicker().getChildAt(0);
				ViewGroup second = (ViewGroup) rootView.getChildAt(0);
				// Finds the day column from the locale's date order; if the order is "ymd", 'd' is
				// at index 2, and child 2 is hidden. If there is no 'd', child 1 is hidden.
				int dayIndex = new String(DateFormat.getDateFormatOrder(context)).indexOf('d');
				second.getChildAt(dayIndex < 0 ? 1 : dayIndex).setVisibility(View.GONE);
			}else if(TimeType == 2){
				ViewGroup rootView = (ViewGroup) getDatePicker().getChildAt(0);
				ViewGroup second = (ViewGroup) rootView.getChildAt(0);
				// Year-only mode hides children 1 and 2 by fixed position, so it assumes the year
				// spinner is the first child.
				second.getChildAt(1).setVisibility(View.GONE);
				second.getChildAt(2).setVisibility(View.GONE);
			}
		}
		this.setTitle(INI_Title);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		super.onDateChanged(view, year, monthOfYear, dayOfMonth);
		// monthOfYear is zero-based, so 1 is added: a month value of 0 shows as 1月.
		if(TimeType == 1) {
			this.setTitle(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
		}else if(TimeType == 3){
			this.setTitle(year + "年" + (monthOfYear + 1) + "月");
		}else if(TimeType == 2){
			this.setTitle(year + "年");
		}
	}

}
