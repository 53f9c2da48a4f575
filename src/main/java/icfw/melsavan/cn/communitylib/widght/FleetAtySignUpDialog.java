/*
 * Dialog where a user fills in option fields and signs up for a fleet activity. The constructor
 * shows the dialog and then builds its content, and the adapter reports each field edit back
 * through OnTextChanged into a key-to-text map. Pressing the button posts that map, together with
 * the user, shop and activity ids, as a join request. On a success code the dialog tells its
 * listener, closes itself and shows a toast. Otherwise it shows the server's error message or a
 * generic service error.
 */
package icfw.melsavan.cn.communitylib.widght;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.adapter.OptionListAdapter;
import icfw.melsavan.cn.communitylib.domain.request.JoinFleetActivityRequest;
import icfw.melsavan.cn.communitylib.domain.response.JoinFleetActivityResponse;
import icfw.melsavan.cn.communitylib.entity.OptionData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.ToastUtil;

public class FleetAtySignUpDialog extends Dialog implements OptionListAdapter.OnTextChangedListener {
    private Button btn;
    private ListView listView;
    OnSignUpClickListener onSignUpClickListener;
    OptionListAdapter adapter;
    /**
     * Holds the latest text per option key; it is filled by OnTextChanged and sent whole as the
     * request's option field.
     */
    Map<String, String> optionsMap = new HashMap<>();
    List<OptionData> options;
    Context context;

    /**
     * The dialog is shown before init sets the layout and wires the list, so the content is
     * attached to a dialog that is already visible.
     */
    protected FleetAtySignUpDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener, List<OptionData> options) {
        super(context, cancelable, cancelListener);
        this.options = options;
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.yuanjiao_solid_white));
        show();
        init(context);
    }

    public FleetAtySignUpDialog(@NonNull Context context, List<OptionData> options) {
        this(context, true, null, options);
    }

    /**
     * Binds the button to the join request and gives the adapter this dialog as its text-change
     * listener, so edits reach optionsMap.
     */
    private void init(Context context) {
        setContentView(R.layout.dialog_sign_up);
        btn = findViewById(R.id.btn);
        listView = findViewById(R.id.listView);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinFleetAty();
            }
        });
        // Uses the options list passed in at construction; the adapter builds one entry per
        // OptionData.
        adapter = new OptionListAdapter(context, options, this);
        listView.setAdapter(adapter);
    }

    public void setOnSignUpClickListener(OnSignUpClickListener onSignUpClickListener) {
        this.onSignUpClickListener = onSignUpClickListener;
    }

    @Override
    public void OnTextChanged(String key, CharSequence s) {
        // A repeated key replaces the earlier value, so only the last text typed for each field is
        // kept.
        optionsMap.put(key, s.toString());
    }

    public interface OnSignUpClickListener {
        void onSignUpSuccess();
    }

    //    报名活动
    String activityId = "";

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Snapshots the global user and shop ids and the current map at the moment of the click, then
     * posts them with 5000 passed as the request's time limit argument.
     */
    void joinFleetAty() {
        JoinFleetActivityRequest jfaRequest = new JoinFleetActivityRequest();
        jfaRequest.setUserId(Constant.USER_ID);
        jfaRequest.setShopId(Constant.SHOP_ID);
        jfaRequest.setActivityId(activityId);
        jfaRequest.setOption(optionsMap);
        LmkjHttpUtil.post(jfaRequest, 5000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                JoinFleetActivityResponse response = null;
                try {
                    // A parse exception is only printed and leaves response null, which the check
                    // below turns into a silent return.
                    response = Constant.getGson().fromJson(result, JoinFleetActivityResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response == null || response.getResultCode() == null) {
                    return;
                }
                // Only the code "100" counts as success; any other code shows the server's
                // errorMessage in a long toast.
                if ("100".equals(response.getResultCode())) {
                    if (onSignUpClickListener != null) {
                        onSignUpClickListener.onSignUpSuccess();
                    }
                    // The listener is told before the dialog is dismissed and before the success
                    // toast appears.
                    dismiss();
                    Toast.makeText(context, "报名成功！", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, response.getErrorMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Transport failures show a fixed message, so errorNo and strMsg never reach the
                // user.
                ToastUtil.showToast(context, "服务错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
