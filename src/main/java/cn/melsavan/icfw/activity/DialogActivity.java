/*
 * Shows a dialog-styled screen whose title, message and button labels come from a DialogData
 * extra. The "type" extra selects the branch: "110" carries a rescue id and "141" carries activity
 * id, type and shape. The positive button opens the rescue service screen or a web activity page.
 * If the activity has since received a new intent, it opens the main screen instead. The negative
 * button opens the rescue cancel-cause screen. A tap on the background closes the dialog only when
 * DialogData allows cancelling. The back key always closes it.
 */
package cn.melsavan.icfw.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.car.carRescue.RescueCancleCauseActivity;
import cn.melsavan.icfw.activity.car.carRescue.RescueServerActivity;
import cn.melsavan.icfw.constant.ShopIdUtils;
import cn.melsavan.icfw.dialog.DialogActivityCallBack;
import cn.melsavan.icfw.dialog.DialogData;

import utils.JSWebUtil;

public class DialogActivity extends Activity implements View.OnClickListener {
    /**
     * The application-wide context serves as the package context for every intent built in the
     * callback.
     */
    private Context context = ProjectionApplication.getInstance();

    private RelativeLayout background;

    private TextView title;

    private TextView message;

    private TextView negative;

    private TextView positive;

    private DialogData mDialogData;

    /**
     * Starts as an empty string, so the negative button passes "" when no rescue id was supplied.
     */
    private String rescueId = "";//救援id
    private String type;//救援或者活动标识
    private int mRequestCode = 5;
    private String activityId;//活动id
    private String activityType;//活动类型
    private String activityShape;//风格类型

    private DialogActivityCallBack dialogActivityCallBack = new DialogActivityCallBack() {

        @Override
        public void rePositiveClick() {

            // Used once onNewIntent has run: it sends the main screen action "110" and category
            // "1" instead of opening the rescue screen directly.
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("action", "110");
            intent.putExtra("category", "1");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        @Override
        public void positiveClick() {
            // Type "110" opens the rescue service screen. Type "141" opens the activity web page.
            // Any other type launches nothing, though onClick still closes the dialog.
            if (type.equals("110")) {
                final Intent intent = new Intent(context, RescueServerActivity.class);
                intent.putExtra("id", rescueId);
                //保存救援id
                ShopIdUtils.putShopRescueId(context,rescueId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else if (type.equals("141")) {
                Intent intent = new Intent();
                intent.setClass(context, JsBaseActivity.class);
                intent.putExtra("type", JSWebUtil.JS_TYPE.JS_RECENTACTIVITY);
                // Without an activity id and type, nothing is launched. The dialog still closes
                // because onClick calls exit after this callback.
                if (activityId == null || activityType == null) {
                    return;
                }
                intent.putExtra("activityId", activityId);
                intent.putExtra("typeId", activityType);
                intent.putExtra("shape", activityShape);
                startActivity(intent);
                finish();
            }
        }

        @Override
        public void negativeClick() {
            Intent intent = new Intent(DialogActivity.this, RescueCancleCauseActivity.class);
            intent.putExtra("id", rescueId);
            // The cancel-cause screen is started and this dialog finishes at once through exit.
            startActivityForResult(intent, mRequestCode);
            exit();
        }
    };

    private boolean isCancelable = false;

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new extras for initView. The count increment makes
        // a later positive click take rePositiveClick.
        setIntent(intent);
        count ++;
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        findViewById();
        initView();
    }

    /**
     * 初始化
     */
    private void findViewById() {
        background = (RelativeLayout) findViewById(R.id.background);
        title = (TextView) findViewById(R.id.title);
        message = (TextView) findViewById(R.id.message);
        negative = (TextView) findViewById(R.id.negative);
        positive = (TextView) findViewById(R.id.positive);
    }

    /**
     * 参数设置
     */
    private void initView() {
        // Fields are reset only when a "data" extra exists. Without one, the previous text and ids
        // remain, while the click listeners are still attached.
        if (getIntent() != null && getIntent().getSerializableExtra("data") != null) {
            try {
                mDialogData = (DialogData) getIntent().getSerializableExtra("data");
                title.setText(mDialogData.getTitle());
                message.setText(mDialogData.getMessage());
                negative.setText(mDialogData.getNegativeText());
                positive.setText(mDialogData.getPositiveText());
                isCancelable = mDialogData.isCancelable();
                type = getIntent().getStringExtra("type");
                // If the "type" extra is missing, this call throws, and the catch below leaves the
                // ids as they were.
                if(type.equals("110")){
                   rescueId = getIntent().getStringExtra("rescueId");
                }else if (type.equals("141")){
                    activityId = getIntent().getStringExtra("activityId");
                    activityType = getIntent().getStringExtra("activityType");
                    activityShape = getIntent().getStringExtra("activityShape");
                }
            }catch (Exception e){
                // Any failure here, including a failed cast of the extra, is only printed. The
                // screen keeps whatever had already been set.
                e.printStackTrace();
            }
        }
        negative.setOnClickListener(this);
        positive.setOnClickListener(this);
        background.setOnClickListener(this);
    }

    /**
     * 退出
     */
    private void exit() {
        finish();
        // After finishing, this replaces the close transition with the R.anim.none animations.
        overridePendingTransition(R.anim.none, R.anim.none);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.positive:
                if (null != dialogActivityCallBack) {
                    //收到过新的 Intent 时走 rePositiveClick
                    if (count > 0){
                        dialogActivityCallBack.rePositiveClick();
                    }else{
                        dialogActivityCallBack.positiveClick();
                    }
                    exit();
                }
                break;
            case R.id.negative:
                if (null != dialogActivityCallBack) {
                    dialogActivityCallBack.negativeClick();
                }
                break;
            case R.id.background:
                // A tap outside the dialog content closes it only when the DialogData marked it
                // cancelable.
                if (isCancelable) {
                    exit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Counts the onNewIntent calls since this instance was created.
     */
    int count = 0;
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the dialog even when it is not cancelable, and the event is consumed so the
        // default handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
