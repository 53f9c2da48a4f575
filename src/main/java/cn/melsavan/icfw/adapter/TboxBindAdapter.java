/*
 * Lists terminals bound to the user, one row per TerminalData, showing name, number and SIM ICCID.
 * A row adds a diagnose-type spinner when the terminal offers types, and a configuration entry
 * when it has capacity categories. Row controls report back through FunctionCallBack: button taps
 * pass the row position and an Operation, and a user pick in the spinner passes the row position
 * and the chosen index. A ViewHolder kept in the view tag holds the row's views and the
 * TerminalData now bound, which the spinner listener reads.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalCapacityCategory;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalData;

import java.util.List;

public class TboxBindAdapter extends BaseAdapter {

    /**
     * May be null, which getCount treats as an empty list.
     */
    private List<TerminalData> lists;
    private Context mContext;
    private LayoutInflater inflater;
    FunctionCallBack functionCallBack;
    /**
     * Loaded once in the constructor from the communicationType string array; getView shows its
     * first entry as each row's type.
     */
    String[] strAarray;

    /**
     * onclickFunction serves the row buttons. onclickFunctionByOnwer serves the diagnose-type
     * spinner and receives the row position and the spinner's selected index.
     */
    public interface FunctionCallBack {
        void onclickFunction(int position, Operation operation);

        void onclickFunctionByOnwer(int position, int index, Operation operation);

        /**
         * Names the row control that triggered a callback.
         */
        public enum Operation {
            unBind, selectCommunicationType, connect, terminalConfiguration, electronicont
        }
    }

    public TboxBindAdapter(Context context, List<TerminalData> lists, FunctionCallBack functionCallBack) {
        this.lists = lists;
        this.mContext = context;
        this.functionCallBack = functionCallBack;
        inflater = LayoutInflater.from(mContext);
        strAarray = mContext.getResources().getStringArray(R.array.communicationType);
    }

    @Override
    public int getCount() {
        if (lists != null) {
            return lists.size();
        } else {
            return 0;
        }
    }

    @Override
    public TerminalData getItem(int position) {
        // Returns null when the list is null or empty.
        if (lists != null && lists.size() != 0) {
            return lists.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        TerminalData td = getItem(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // The anonymous spinner listener can only capture a final local, so it keeps this
            // reference to the holder.
            final ViewHolder final_holder = holder;
            convertView = inflater.inflate(R.layout.tbox_bingding_adapter_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.value = (TextView) convertView.findViewById(R.id.value);
            holder.unBind = (TextView) convertView.findViewById(R.id.unBind);
            holder.iccidText = (TextView) convertView.findViewById(R.id.iccidText);
            holder.communicationType = (TextView) convertView.findViewById(R.id.communicationType);
            holder.type = (TextView) convertView.findViewById(R.id.type);
            holder.valueLayout =
                    (RelativeLayout) convertView.findViewById(R.id.valueLayout);
            holder.typeLayout =
                    (RelativeLayout) convertView.findViewById(R.id.typeLayout);
            holder.connect = (TextView) convertView.findViewById(R.id.connect);
            holder.connectLayout =
                    (RelativeLayout) convertView.findViewById(R.id.connectLayout);
            holder.unBindLayout =
                    (RelativeLayout) convertView.findViewById(R.id.unBindLayout);
            holder.electronicontrolLayout = (RelativeLayout) convertView.findViewById(R.id.electronicontrolLayout);
            holder.electronicontSpinner = (Spinner) holder.electronicontrolLayout.findViewById(R.id.elecSpinner);
            // This listener is attached once per inflated view and survives recycling, so it
            // cannot rely on a captured row position; it reads the holder's current data instead.
            holder.electronicontSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                /**
                 * <p>Callback method to be invoked when an item in this view has been
                 * selected. This callback is invoked only when the newly selected
                 * position is different from the previously selected position or if
                 * there was no selected item.</p>
                 *
                 * @param parent   The AdapterView where the selection happened
                 * @param view     The view within the AdapterView that was clicked
                 * @param position The position of the view in the adapter
                 */
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A "true" tag marks a selection caused by getView filling the spinner. That
                    // pick is written into the bound data, the tag is cleared, and the callback is
                    // not told. Any later selection, made while the tag is "false", is treated as
                    // the user's and reported.
                    if (final_holder.electronicontSpinner.getTag() != null && final_holder.electronicontSpinner.getTag().equals("true")) {
                        final_holder.data.setDiagnoseType((String) parent.getItemAtPosition(position));
                        final_holder.electronicontSpinner.setTag("false");
                    } else {
                        // The row is found with lists.indexOf, which matches by equals and returns
                        // -1 if the bound item is no longer in the list.
                        if (functionCallBack != null) {
                            // position here is the onItemSelected parameter, i.e. the spinner
                            // index, which shadows the row position; the row is that of the bound item.
                            functionCallBack.onclickFunctionByOnwer(lists.indexOf(final_holder.data), position, FunctionCallBack.Operation.electronicont);
                        }
                    }
                }

                /**
                 * Callback method to be invoked when the selection disappears from this
                 * view. The selection can disappear for instance when touch is activated
                 * or when the adapter becomes empty.
                 *
                 * @param parent The AdapterView that now contains no selected item.
                 */
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            final_holder.terminalConfigurationLayout =
                    (RelativeLayout) convertView.findViewById(R.id.terminalConfigurationLayout);
            convertView.setTag(final_holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Storing the bound item in the holder lets the spinner listener act on whatever this
        // recycled view now shows.
        holder.data = td;
        td.getType();
        String title = td.getName();
        holder.title.setText(title);
        holder.value.setText(td.getNumber());
        String strType = strAarray[0];
        // The connect text is hidden on every bind, whatever the terminal.
        holder.connect.setVisibility(View.GONE);
        List<String> types = td.getDiagnoseTypes();
        if (types != null && types.size() > 0) {
            String[] strings = new String[td.getDiagnoseTypes().size()];
            int pos = 0;
            // A terminal with no chosen diagnose type gets the first offered type, written back
            // into the TerminalData so later binds and the spinner agree.
            if (TextUtils.isEmpty(td.getDiagnoseType())) {
                td.setDiagnoseType(types.get(0));
            }
            // Finds the index of the current type to preselect. For example, types A, B, C with
            // current type B give pos 1, and a type that matches none leaves pos at 0.
            for (int i = 0; i < types.size(); i++) {
                strings[i] = types.get(i);
                if (td.getDiagnoseType().equals(strings[i])) {
                    pos = i;
                }
            }
            holder.electronicontrolLayout.setVisibility(View.VISIBLE);
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(mContext, R.layout.home_title_spinner_text, strings);
            spinnerAdapter.setDropDownViewResource(R.layout.home_title_spinner_item);
            holder.electronicontSpinner.setAdapter(spinnerAdapter);
            // The tag must be set before setSelection so the listener treats the resulting
            // selection event as coming from getView and not from the user.
            holder.electronicontSpinner.setTag("true");
            holder.electronicontSpinner.setSelection(pos);
        } else {
            holder.electronicontrolLayout.setVisibility(View.GONE);
        }

        // The type text always shows the first communication type in text_color_2, regardless of
        // the terminal.
        holder.type.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
        holder.type.setText(strType);
        holder.typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (functionCallBack != null) {

                }
            }
        });

        // Click handlers are created again on every bind so each one captures the position this
        // view now shows. A handler set only at inflation would report a stale row after
        // recycling.
        holder.unBindLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (functionCallBack != null) {
                    functionCallBack.onclickFunction(position, FunctionCallBack.Operation.unBind);
                }
            }
        });
        holder.connectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (functionCallBack != null) {
                    functionCallBack.onclickFunction(position, FunctionCallBack.Operation.connect);
                }
            }
        });

        List<TerminalCapacityCategory> categories = td.getTerminalCapacities();
        // The configuration entry appears only when the terminal lists at least one capacity
        // category.
        if (categories != null && categories.size() > 0) {
            holder.terminalConfigurationLayout.setVisibility(View.VISIBLE);
        } else {
            holder.terminalConfigurationLayout.setVisibility(View.GONE);
        }
        holder.terminalConfigurationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (functionCallBack != null) {
                    functionCallBack.onclickFunction(position, FunctionCallBack.Operation.terminalConfiguration);
                }
            }
        });

        // A null or empty ICCID is shown as blank, which clears any value left from a recycled
        // row.
        if (!TextUtils.isEmpty(td.getSimIccid())) {
            holder.iccidText.setText(td.getSimIccid());
        } else {
            holder.iccidText.setText("");
        }
        return convertView;
    }

    /**
     * Per-view cache of looked-up children plus the TerminalData last bound to them; an instance
     * lives in the inflated view's tag.
     */
    class ViewHolder {
        private TextView title;
        private TextView value;
        private TextView unBind;
        private TextView iccidText;
        private TextView communicationType;
        private TextView type;
        private TextView connect;
        private RelativeLayout typeLayout;
        private RelativeLayout electronicontrolLayout;
        private Spinner electronicontSpinner;
        private RelativeLayout valueLayout;
        private RelativeLayout connectLayout;
        private RelativeLayout unBindLayout;
        private RelativeLayout terminalConfigurationLayout;
        private TerminalData data;
    }
}
