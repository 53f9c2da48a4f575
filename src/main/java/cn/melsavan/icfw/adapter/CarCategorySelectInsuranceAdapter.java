/*
 * Renders each insurance entry as a two-line row, with the name on top and the phone number below,
 * while getItem returns only the name string, so a row selection yields the company name.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.melsavan.icfw.domain.response.InsuranceData;

/**
 * 保险公司列表：每行显示公司名称和电话，getItem 返回公司名称。
 */
public class CarCategorySelectInsuranceAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<InsuranceData> mList;

    public CarCategorySelectInsuranceAdapter(Context context, List<InsuranceData> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public String getItem(int position) {
        // Because this returns the name rather than the InsuranceData, a selection handler cannot
        // reach the phone number through getItem.
        return mList.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated once and then recycled, so both text fields are overwritten on
            // every call and a reused row never shows another entry's values.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        InsuranceData data = mList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(data.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(data.getPhoneNumber());
        return convertView;
    }
}
