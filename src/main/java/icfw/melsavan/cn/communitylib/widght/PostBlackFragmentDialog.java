/*
 * Shows a dialog for choosing report reasons. If a reason list is supplied, it appears as a
 * two-column checkable grid, and each change in the checked items rewrites the prompt and confirm
 * texts. Otherwise a plain confirm/cancel prompt appears. onCreateDialog inflates the layout,
 * shows an AlertDialog and hands the view to initView, which picks the mode from reasons. The
 * adapter calls back onCheckChanged, and a confirm click passes the adapter's checked items, or
 * null in plain mode, to PostBlackDialogListener; no click handler here dismisses the dialog.
 */
package icfw.melsavan.cn.communitylib.widght;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.adapter.PostBlackAdapter;
import icfw.melsavan.cn.communitylib.entity.Temp;

import java.util.List;

public class PostBlackFragmentDialog extends DialogFragment implements PostBlackAdapter.OnCheckChangeListener {

    private final String TAG = PostBlackFragmentDialog.class.getSimpleName();
    private Context mContext;
    private AlertDialog dialog;
    private RecyclerView recyclerView;
    private PostBlackAdapter mAdapter;
    /**
     * Read only in initView, so setReasons must be called before the dialog is created; a null or
     * empty list selects the plain confirm mode.
     */
    List<Temp> reasons;
    private TextView postBlackTitle;
    private TextView sure;
    private TextView prompt;
    /**
     * Copied onto the AlertDialog in initView, so calling the setter after creation does not
     * change a dialog that already exists.
     */
    private boolean canceledOnTouchOutside = true;
    private PostBlackDialogListener postBlackDialogListener = null;

    public List<Temp> getReasons() {
        return reasons;
    }

    public void setReasons(List<Temp> reasons) {
        this.reasons = reasons;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        View view = getActivity().getLayoutInflater().inflate(R.layout.lib_post_black_layout, null);
        // The AlertDialog is shown at once with no content; initView then swaps in the inflated
        // layout, and this same instance is returned to the DialogFragment.
        dialog = new AlertDialog.Builder(mContext).show();
        initView(view);
        return dialog;
    }

    public void initView(View view) {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width is 90% of the screen width truncated to int, e.g. 1080 px gives 972 px, and the
        // height wraps the content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (metrics.widthPixels * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        dialog.setContentView(view, layoutParams);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        postBlackTitle = view.findViewById(R.id.postBlackTitle);
        recyclerView = view.findViewById(R.id.reasonRecyclerView);
        sure = (TextView) view.findViewById(R.id.sure);
        prompt = (TextView) view.findViewById(R.id.prompt);
        // In plain mode no adapter is created, so mAdapter stays null and the confirm click
        // reports null.
        if (reasons==null||reasons.size()==0) {
            recyclerView.setVisibility(View.GONE);
            postBlackTitle.setVisibility(View.VISIBLE);
            sure.setText(getString(R.string.sure));
            prompt.setText(getString(R.string.cancle));
            // The prompt acts as a cancel button only in plain mode; in list mode it is a status
            // line rewritten by onCheckChanged.
            prompt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (postBlackDialogListener!=null) {
                        postBlackDialogListener.postBlackDialogCancel();
                    }
                }
            });
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            // Offsets are raw pixels, not dp: 6 px on each side and 20 px below every grid cell.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.left=6;
                    outRect.right=6;
                    outRect.bottom = 20;
                }
            });
            mAdapter = new PostBlackAdapter();
            // Registering this fragment lets the adapter call onCheckChanged whenever a reason is
            // toggled.
            mAdapter.setOnCheckChangeListener(this);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setNewData(reasons);
        }


        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (postBlackDialogListener!=null) {
                    if (mAdapter!=null) {
                        // Passes the adapter's current checked list as it stands at the moment of
                        // the click.
                        postBlackDialogListener.postBlackDialogOk(mAdapter.getCheckList());
                    } else {
                        postBlackDialogListener.postBlackDialogOk(null);
                    }
                }
            }
        });
    }

    @Override
    public void onCheckChanged() {
        if (mAdapter!=null) {
            List<Temp> checkList = mAdapter.getCheckList();
            // With nothing checked, the prompt asks for a reason and the confirm button shows the
            // not-interested text.
            if (checkList == null || checkList.size() == 0) {
                prompt.setText(mContext.getString(R.string.reasonHint));
                sure.setText(mContext.getString(R.string.loseInterest));
            } else {
                String sCount = String.valueOf(checkList.size());
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mContext.getString(R.string.checkedCount, sCount));
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.body));
                // Colors only the count: the span starts at index 2 and covers the digits, e.g. 12
                // checked items colors indices 2 to 3, so the checkedCount format must place the
                // number at index 2.
                spannableStringBuilder.setSpan(foregroundColorSpan, 2, 2 + sCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                prompt.setText(spannableStringBuilder);
                sure.setText(mContext.getString(R.string.sure));
            }
        }
    }

    /**
     * Can be set before or after the dialog is shown, since each click reads the field at click
     * time.
     */
    public void setPostBlackDialogListener(PostBlackDialogListener postBlackDialogListener) {
        this.postBlackDialogListener = postBlackDialogListener;
    }

    public interface PostBlackDialogListener {

        void postBlackDialogCancel();

        void postBlackDialogOk(List<Temp> temps);
    }

}
