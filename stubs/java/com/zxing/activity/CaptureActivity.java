// Stand-in for the app's QR-code scanner screen com.zxing.activity.CaptureActivity (its camera scanner is not
// in the source, and no camera can be had here). The code is typed by hand instead and returned to the
// caller as the scan result: RESULT_OK with the text in the extras under "result", as the callers read it.
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.melsavan.icfw.R;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/CaptureActivity")
public class CaptureActivity extends Activity {
    /**
     * Intent extra (int) with which a caller opens the screen in a given hand-input state.
     */
    public static final String HandInputState = "HandInputState";

    private EditText inputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_activity);
        inputView = (EditText) findViewById(R.id.capture_input);
        Button okButton = (Button) findViewById(R.id.capture_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = inputView.getText().toString().trim();
                if (code.length() == 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("result", code);
                Intent result = new Intent();
                result.putExtras(bundle);
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
