/*
 * Shows a titled list of strings as a single-choice dialog and reports the chosen index through
 * CheckedListener when the confirm text is tapped. Callers set items, title, an initial selection,
 * a red-highlighted position and a list of disabled (gray) positions through setters before
 * showing it. onCreateDialog then inflates the layout and wires the cancel, confirm and row-click
 * handlers. The field checked is the shared state: row clicks write it, the adapter reads it to
 * place the check mark, and confirm validates it. Gray rows can still be tapped and checked, but
 * confirm refuses them.
 */
package cn.melsavan.icfw.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.utils.ToastUtil;
import cn.melsavan.icfw.utils.ViewHolder;

import java.util.ArrayList;

import utils.LogUtils;

/**
 * 单选框
 */
public class SingleCheckDialog extends DialogFragment {

    /**
     * Captured from getActivity() in onCreateDialog; the adapter and the toasts read it, so they
     * only work after that method has run.
     */
    private Context mContext;

    private ListView mListView;

    private CheckedAdapter checkedAdapter;

    /**
     * 0 代表第一个条目，1代表第二个条目，以此类推。。。
     */
    private String[] items;

    /**
     * 未选择任何条目
     */
    private final int checkedDefaulValue = 999;
    /**
     * Holds the sentinel until a row is tapped or setChecked is called; confirm treats the
     * sentinel as no choice made.
     */
    private int checked = checkedDefaulValue;

    private CheckedListener mCheckedListener;

    /**
     * Created on the first empty confirm and reused afterwards, so repeated taps update one toast
     * instead of queueing several.
     */
    private Toast toast;

    private String mTitle;

    public SingleCheckDialog() {

    }

    /**
     * Row positions drawn in the gray color and refused on confirm; null means no row is disabled.
     */
    private ArrayList<Integer> grayPositionArrayList = null;

    public ArrayList<Integer> getGrayPositionArrayList() {
        return grayPositionArrayList;
    }

    public void setGrayPositionArrayList(ArrayList<Integer> grayPositionArrayList) {
        this.grayPositionArrayList = grayPositionArrayList;
    }

    TextView alertCancel;
    TextView alertSure;

    public CheckedListener getmCheckedListener() {
        return mCheckedListener;
    }

    public int getChecked() {
        return checked;
    }

    /**
     * Negative values are clamped to 0, so setChecked(-1) preselects the first row; this setter
     * cannot restore the no-choice sentinel.
     */
    public void setChecked(int checked) {
        if (checked < 0) {
            checked = 0;
        }
        this.checked = checked;
    }

    public void setCheckedListener(CheckedListener checkedListener) {
        this.mCheckedListener = checkedListener;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String[] getItems() {
        return items;
    }

    /**
     * Must be set before the dialog is shown, because the adapter's getCount reads items.length.
     */
    public void setItems(String[] items) {
        this.items = items;
    }

    /**
     * -1 matches no row, since list positions start at 0, so by default nothing is drawn red.
     */
    private int redPosition = -1;

    public int getRedPosition() {
        return redPosition;
    }

    public void setRedPosition(int redPosition) {
        this.redPosition = redPosition;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_list_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.dialog_title);
        textView.setText(mTitle);
        alertCancel = (TextView) view.findViewById(R.id.alert_cancel);
        alertCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        alertSure = (TextView) view.findViewById(R.id.alert_sure);
        alertSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Gray positions are checked first, so a disabled selection shows its toast and
                // keeps the dialog open without calling the listener.
                if (grayPositionArrayList != null) {
                    for (Integer grayPositionInt : grayPositionArrayList) {
                        if (checked == grayPositionInt) {
                            ToastUtil.showToast(mContext, "暂不支持此选项！");
                            return;
                        }
                    }
                }

                // With nothing chosen, a prompt is shown and the dialog stays open; otherwise the
                // listener, if any, gets the index and the dialog closes.
                if (checked == checkedDefaulValue) {
                    if (toast == null) {
                        toast = Toast.makeText(mContext, mContext.getString(R.string.plaseCheck), Toast.LENGTH_SHORT);
                    } else {
                        toast.setText(mContext.getString(R.string.plaseCheck));
                    }
                    toast.show();
                } else {
                    if (mCheckedListener != null) {
                        mCheckedListener.onSelect(checked);
                    }
                    dismiss();
                }
            }
        });
        mListView = ((ListView) view.findViewById(R.id.listview));
        mListView.addFooterView(new ViewStub(mContext));
        checkedAdapter = new CheckedAdapter();
        mListView.setAdapter(checkedAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped row's mark is shown at once, and notifyDataSetChanged rebinds every
                // row so getView hides the mark on the old one. Example: checked is 2 and row 0 is
                // tapped, so checked becomes 0 and row 2 rebinds with its mark GONE.
                checked = i;
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_checked);
                imageView.setVisibility(View.VISIBLE);
                checkedAdapter.notifyDataSetChanged();
            }
        });
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(view);
        return builder.create();
    }

    /**
     * Binds items to rows, taking each row's text color from redPosition and grayPositionArrayList
     * and its check mark from checked.
     */
    class CheckedAdapter extends BaseAdapter {

        public void setChecked(int checked) {

        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            LogUtils.d("check is checked2", checked + "");
            // A row is inflated only when no recycled view is passed in; the branches below reset
            // both color and mark visibility, so a reused row keeps no stale state.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_check_item, null);
            }
            final TextView textView = ViewHolder.get(convertView, R.id.tv_head);
            ImageView imageView = ViewHolder.get(convertView, R.id.iv_checked);
            // Red wins over gray: a position that is both is drawn red, though confirm still
            // refuses it.
            if (i == redPosition) {
                textView.setTextColor(mContext.getResources().getColor(R.color.red_type_1));
            } else {
                boolean isGray = false;
                if (grayPositionArrayList != null) {
                    for (Integer grayPositionInt : grayPositionArrayList){
                        if (grayPositionInt == i){
                            isGray = true;
                            break;
                        }
                    }
                }
                if (isGray){
                    textView.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
                }else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.text_color_black_type_1));
                }
            }
            textView.setText(items[i]);
            if (i == checked) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
            return convertView;
        }
    }


    /**
     * Receives the zero-based row index accepted on confirm.
     */
    public interface CheckedListener {
        void onSelect(int selectedIndex);
    }


    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }


}
