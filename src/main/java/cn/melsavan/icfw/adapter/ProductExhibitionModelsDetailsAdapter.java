/*
 * Lists one product's configuration parameters under sticky group headers. initData flattens the
 * groups' parameters into one row list and records each group's cumulative end position.
 * getHeaderId and the SectionIndexer methods search those end positions to map rows to groups and
 * back. getView converts each raw value to display text on every bind, and getHeaderView shows the
 * name of the group the row falls in. setData swaps in new groups and rebuilds the rows and
 * boundaries.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.response.showroom.ParameterData;
import cn.melsavan.icfw.domain.response.showroom.ParameterGroupData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import utils.LogUtils;

/**
 * <strong>Description</strong><br>
 * 车型详细配置参数设置适配器
 */
public class ProductExhibitionModelsDetailsAdapter extends BaseAdapter implements
        StickyListHeadersAdapter, SectionIndexer {
    private String TAG = ProductExhibitionModelsDetailsAdapter.class.getSimpleName();
    private Context mContext;
    private List<ParameterGroupData> messages;
    /**
     * Flat parameter rows in group order; initData clears and refills it.
     */
    private List<ParameterData> producDatas = new ArrayList<>();
    private Map<String, String> dispMap = null;
    /**
     * Exclusive end position of each group in the flat list; groups of 3 and 2 give [3, 5].
     */
    private int[] mSectionIndices;
    /**
     * Section objects 0 to n-1, one per group.
     */
    private Integer[] headIds;

    public ProductExhibitionModelsDetailsAdapter(Context context, List<ParameterGroupData> data) {
        this.mContext = context;
        messages = data;
        initData();
    }

    void initData() {
        // With null or empty groups only the rows are cleared; boundaries and section ids keep
        // their earlier values, or stay null on first use.
        if (producDatas != null) {
            producDatas.clear();
        }
        if (messages != null && messages.size() > 0) {
            int size = messages.size();
            headIds = new Integer[size];
            mSectionIndices = new int[size];
            for (int i = 0; i < size; i++) {
                ParameterGroupData parameterGroupData = messages.get(i);
                headIds[i] = i;
                List<ParameterData> params = parameterGroupData.getParameters();
                if (i == 0) {
                    mSectionIndices[i] = params.size();
                } else {
                    mSectionIndices[i] = mSectionIndices[i - 1] + params.size();
                }
                for (ParameterData parameterData : params) {
                    producDatas.add(parameterData);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return producDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return producDatas.get(position);
    }

    @Override
    public long getHeaderId(int position) {
        // Linear search for the first group whose end lies beyond position; with [3, 5], position
        // 4 gives group 1. A position past the last end yields the group count.
        int mSectionIndices_Id = mSectionIndices.length;
        for (int i = 0; i < mSectionIndices.length; i++) {
            if (position < mSectionIndices[i]) {
                mSectionIndices_Id = i;
                break;
            }
        }
        return mSectionIndices_Id;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParameterData data = producDatas.get(position);
        if (convertView == null) {
            convertView = new ViewHolder(mContext);
        }
        ViewHolder holder = (ViewHolder) convertView;

        // Conversion runs on every bind, so a type string that is not an integer throws out of
        // getView.
        String type = convertVolueByType(data.getType(), data.getValue());
        holder.setData(data.getName(), type);
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = new HeadView(mContext,
                    R.layout.product_exhibition_models_compare_mainitem);
        }
        // The header id doubles as an index into messages.
        int headerId = (int) getHeaderId(position);
        ParameterGroupData data = messages.get(headerId);
        ((HeadView) convertView).setData(data.getName());
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return headIds;
    }

    @Override
    public int getPositionForSection(int section) {
        // Clamps the section, then returns where it begins: the previous group's end, or 0 for the
        // first group.
        if (section >= mSectionIndices.length) {
            section = mSectionIndices.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return section == 0 ? 0 : mSectionIndices[section - 1];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Same mapping as getHeaderId, except that positions past the last end map to the last
        // section.
        int size = mSectionIndices.length;
        for (int i = 0; i < size; i++) {
            if (position < mSectionIndices[i]) {
                return i;
            }
        }
        return size - 1;
    }

    /**
     * Holds the caller's list by reference. The flat rows are rebuilt only in initData, so later
     * edits to that list leave the rows unchanged until setData runs again.
     */
    public void setData(List<ParameterGroupData> data) {
        messages = data;
        initData();
        notifyDataSetChanged();

    }

    /**
     * 值类型转换
     *
     * @param type 值类型
     * @param s    值
     * @return 相应类型的字符串
     */
    String convertVolueByType(String type, String s) {
        // Type 1 maps a code through getDispValue, type 2 rewrites a composite value, and other
        // types pass through; type must parse as an integer.
        int i = Integer.valueOf(type);
        switch (i) {
            case 1:
                s = getDispValue(s);
                break;
            case 2:
                s = convertDisp(s);
                break;
        }
        return s;
    }

    String getDispValue(String s) {
        if (dispMap == null) {
            dispMap = new HashMap<String, String>();
            dispMap.put("2", "○");
            dispMap.put("1", "●");
            dispMap.put("0", "-");
        }
        // Unknown codes return null.
        return dispMap.get(s);
    }

    String convertDisp(String s) {
        try {
            LogUtils.d(TAG, "value =" + s);

            // "A,1;B,0" becomes "A●/B-"; a null value is caught and shown as empty text.
            return s.replace(";", "/")
                    .replace(",0", getDispValue("0"))
                    .replace(",1", getDispValue("1"))
                    .replace(",2", getDispValue("2"));
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Row view holding the parameter name and its converted value; getView reuses it as the
     * convertView.
     */
    class ViewHolder extends LinearLayout {

        TextView item_type_tv;
        TextView item_details_tv;

        public ViewHolder(Context context) {
            super(context);
            LayoutInflater.from(mContext).inflate(
                    R.layout.product_exhibition_models_details_item, this);
            item_type_tv = (TextView) findViewById(R.id.details_tv_type);
            item_details_tv = (TextView) findViewById(R.id.details_tv_info);
        }

        public void setData(String name, String info) {
            try {
                item_type_tv.setText(name);
                item_details_tv.setText(info);
            } catch (Exception e) {
                LogUtils.d(TAG, e.getMessage());
            }
        }
    }

    /**
     * Header view that inflates the given layout into itself; getHeaderView reuses it and only
     * resets the text.
     */
    class HeadView extends LinearLayout {

        TextView main_item_type_tv;

        public HeadView(Context context, int LayoutID) {
            super(context);
            LayoutInflater.from(context).inflate(LayoutID, this);
            main_item_type_tv = (TextView) findViewById(R.id.cardetailstype);
        }

        public void setData(String s) {
            main_item_type_tv.setText(s);
        }
    }

}
