/*
 * Shows a bottom-anchored, full-width dialog listing the strings given to setValues, and reports a
 * tapped row or the cancel button to a RecyclerDialogFragmentListener. onCreateView reads the
 * values list once, so setValues takes effect only if called before the view is created.
 * onCreateView styles the window, builds the RecyclerView with a linear layout, a spacing
 * decoration and the adapter, and wires the cancel view; onStart then resizes the window to the
 * display width. Row taps arrive through the adapter's click listener, and their text is looked up
 * in the same values list.
 */
package widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import icfw.melsavan.cn.baselib.R;

import java.util.List;

import utils.LogUtils;

public class RecyclerDialogFragment extends DialogFragment implements BaseQuickAdapter.OnItemClickListener {
    private final String TAG = RecyclerDialogFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    RecyclerDialogAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    RecyclerDialogFragmentListener recyclerDialogFragmentListener;
    private Dialog dialog;
    List<String> values;
    private TextView cancel;

    public RecyclerDialogFragmentListener getRecyclerDialogFragmentListener() {
        return recyclerDialogFragmentListener;
    }

    public void setRecyclerDialogFragmentListener(RecyclerDialogFragmentListener recyclerDialogFragmentListener) {
        this.recyclerDialogFragmentListener = recyclerDialogFragmentListener;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before the fragment builds its dialog, so the BottomDialog style is
        // applied to that dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.e(TAG, "onStart");
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width becomes the full display width in pixels and height wraps the list; this is
            // done in onStart, when the dialog window exists.
            dialog.getWindow().setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtils.e(TAG, "onCreateView");
        dialog = getDialog();
        // requestFeature has to run before the window content is set, which is why it comes here,
        // before the returned view is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Color 0 is fully transparent, so only the inflated layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.layout_dialog_frgment_recycler, container, false);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity with MATCH_PARENT width anchors the dialog along the bottom edge.
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        recyclerView = view.findViewById(R.id.recyclerView);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Adds a 2-pixel gap above each row whose adapter position is greater than the
                // header count. With no headers, row 0 gets no gap and rows 1 and up do, so gaps
                // fall only between rows. mAdapter is assigned below, before any layout pass calls
                // this.
                if (position > mAdapter.getHeaderLayoutCount())
                    outRect.top = 2;
            }
        });
        mAdapter = new RecyclerDialogAdapter();
        mAdapter.setOnItemClickListener(this);
        // Hands the list stored by setValues to the adapter; later changes to the field are not
        // re-read here.
        mAdapter.setNewData(values);
        recyclerView.setAdapter(mAdapter);
        cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerDialogFragmentListener != null) {
                    // Cancel only notifies the listener; the fragment does not dismiss itself
                    // here.
                    recyclerDialogFragmentListener.onCancel();
                }
            }
        });

        return view;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (recyclerDialogFragmentListener != null) {
            // The position indexes the same values list that was given to the adapter.
            recyclerDialogFragmentListener.onItemRecyclerDialogClick(position, values.get(position));
        }

    }

    /**
     * Binds each string to the text view of the row layout.
     */
    class RecyclerDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public RecyclerDialogAdapter() {
            super(R.layout.layout_dialog_frgment_recycler_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ((TextView) helper.getView(R.id.text)).setText(item);
        }
    }

    public interface RecyclerDialogFragmentListener {
        void onItemRecyclerDialogClick(int position, String item);

        void onCancel();
    }
}
