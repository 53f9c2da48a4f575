/*
 * Shows a bottom popup with a range bar for choosing an hour range and returns the chosen start
 * and end labels through TimePopWindowCallBack. The content view is inflated once in the
 * constructor and reused. The PopupWindow itself is built lazily and set to null whenever it is
 * dismissed, so the next show builds a fresh one and attaches the listeners again. Moving a thumb
 * rewrites the two labels as "H:00" and "H:59", and the confirm button passes those label texts to
 * the callback.
 */
package cn.melsavan.icfw.car.carFence.view;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.BaseActivity;

import com.edmodo.rangebar.RangeBar;

public class TimePopUpWindow {

    PopupWindow datetimePopWindow;
    View localView;
    RangeBar localRangeBar;
    private TextView leftIndexValue;
    private TextView rightIndexValue;

    TimePopWindowCallBack callBack;

    public TimePopUpWindow(BaseActivity activity, TimePopWindowCallBack callBack1){
        localView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.navigation_pop_layout, null);
        localRangeBar = (RangeBar)localView.findViewById(R.id.rangebar1);
        leftIndexValue = (TextView)localView.findViewById(R.id.leftIndexValue);
        rightIndexValue = (TextView)localView.findViewById(R.id.rightIndexValue);

        callBack = callBack1;
    }

    /**
     * Works as a toggle: a popup that is already showing is dismissed and cleared, otherwise it is
     * shown at the bottom of the activity's decor view; the range is applied in both cases.
     */
    public void showDatetimePopWindow(BaseActivity activity,String time1,String time2) {
        if (datetimePopWindow == null) {
            initDatetimePopWindow();
        }
        if (datetimePopWindow.isShowing()) {
            datetimePopWindow.dismiss();
            datetimePopWindow = null;
        }else {
            datetimePopWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }

        setRangeBarRangeTime(time1,time2);
    }

    private void initDatetimePopWindow() {

        // The fourth argument makes the popup focusable. Together with setOutsideTouchable and the
        // empty BitmapDrawable background set below, this lets a tap outside close it.
        datetimePopWindow = new PopupWindow(localView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        datetimePopWindow.setAnimationStyle(R.style.Animation_navigation_Popup);
        datetimePopWindow.setTouchable(true);
        datetimePopWindow.setOutsideTouchable(true);

        localRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                // Example: thumbs at 8 and 17 give "8:00" and "17:59", with no zero padding on the
                // hour.
                leftIndexValue.setText(leftThumbIndex+":00");
                rightIndexValue.setText((rightThumbIndex)+":59");
            }
        });

        localView.findViewById(R.id.navi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack != null){
                    // Sends the label texts, so the callback gets whatever setRangeBarRangeTime or
                    // the thumb listener last wrote.
                    callBack.saveTime(leftIndexValue.getText().toString(),rightIndexValue.getText().toString());
                }
                datetimePopWindow.dismiss();
                datetimePopWindow = null;
            }
        });

        datetimePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Clearing here also covers dismissals by an outside tap or the back key, so the
                // next showDatetimePopWindow rebuilds the window.
                datetimePopWindow = null;
            }
        });
        datetimePopWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    private void setRangeBarRangeTime(String time1,String time2){
        leftIndexValue.setText(time1);
        rightIndexValue.setText(time2);

        // Defaults cover a value whose part before ":" does not parse. Example: "08:30" and
        // "18:00" give thumbs 8 and 18; "9:00" and "x" give 9 and the default 23.
        int time1Thumb = 0;
        int time2Thumb = 23;
        try{
            time1Thumb = Integer.valueOf(time1.split(":")[0]);
            time2Thumb = Integer.valueOf(time2.split(":")[0]);
        }catch (Exception e){
            // unparsable time keeps the default thumb positions
        }
        localRangeBar.setThumbIndices(time1Thumb, time2Thumb);
        localRangeBar.invalidate();
    }

    /**
     * Releases the view, the widgets and the callback, so the object cannot be shown again after
     * this.
     */
    public void onDestroy(){
        if (datetimePopWindow != null) {
            datetimePopWindow.dismiss();
            datetimePopWindow = null;
        }
        localView = null;
        localRangeBar = null;
        leftIndexValue = null;
        rightIndexValue = null;
        datetimePopWindow = null;
        callBack = null;
    }


    /**
     * Receives the two label texts, for example "8:00" and "17:59".
     */
    public interface TimePopWindowCallBack{
        void saveTime(String time1,String time2);
    }
}
