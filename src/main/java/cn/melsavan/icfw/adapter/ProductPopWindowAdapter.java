/*
 * Lists product options for a popup. Each row shows a parameter title and a wrapping set of
 * tappable labels, one per option string. Tapping a label highlights it and resets the others in
 * that row. The highlight lives only in the label views, which setWrapView rebuilds on every bind,
 * so a rebound row starts with no label highlighted.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.ui.ProductPopWindow;
import cn.melsavan.icfw.ui.ProductPopWindow.ProductParam;
import cn.melsavan.icfw.ui.WordWrapView;

import java.util.ArrayList;
import java.util.List;

public class ProductPopWindowAdapter extends BaseAdapter {
    Context mContext;
    List<ProductParam> listDatas = new ArrayList<ProductPopWindow.ProductParam>();


    public ProductPopWindowAdapter(Context context, List<ProductParam> listDatas) {
        // The caller's list is used directly; setListDatas swaps it and refreshes.
        this.listDatas = listDatas;
        mContext = context;
    }

    public void setListDatas(List<ProductParam> listDatas) {
        this.listDatas = listDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return listDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = new ViewHolder(mContext, R.layout.product_popwindow_item);
        }
        ViewHolder holder = (ViewHolder) convertView;
        ProductParam param = (ProductParam) getItem(position);
        // Labels are rebuilt on each bind, which drops any earlier highlight in a recycled row.
        holder.setWrapView(param.getType());
        holder.setTitle(param.getName());
        return convertView;
    }

    class ViewHolder extends LinearLayout {
        WordWrapView wordWrapView;
        TextView titleView;
        /**
         * Labels of the current bind, stored in the same order as their ids.
         */
        List<TextView> testList = new ArrayList<TextView>();


        public ViewHolder(Context context, int LayoutID) {
            super(context);
            View view = LayoutInflater.from(context).inflate(LayoutID, this);
            titleView = (TextView) findViewById(R.id.view_title);
            wordWrapView = (WordWrapView) view.findViewById(R.id.view_wordwrap);
        }

        public void setWrapView(List<String> types) {
            // Clears both the tracked labels and the wrap view, so a recycled row keeps no labels
            // from its previous item.
            testList.clear();
            wordWrapView.removeAllViews();

            for (int i = 0; i < types.size(); i++) {
                TextView tv = new TextView(mContext);
                tv.setText(types.get(i));
                tv.setTextSize(10);
                // The label's id is its index; the click handler passes it to setSelectData to
                // find the label in testList.
                tv.setId(i);
                tv.setBackgroundResource(R.drawable.yuanjiao);
                tv.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        setSelectData(v.getId());
                    }
                });

                testList.add(tv);
                wordWrapView.addView(tv);
            }

        }

        /**
         * The label at id gets the chosen background and white text; every other label gets the
         * normal background and text color.
         */
        void setSelectData(int id) {
            for (int i = 0; i < testList.size(); i++) {
                if (id == i) {
                    TextView tv = testList.get(i);
                    tv.setBackgroundResource(R.drawable.yuanjiao_choice);
                    tv.setTextColor(Color.WHITE);
                } else {
                    TextView tv = testList.get(i);
                    tv.setBackgroundResource(R.drawable.yuanjiao);
                    tv.setTextColor(mContext.getResources().getColor(R.color.text_color_black_type_2));
                }

            }
        }

        void setTitle(String s) {
            titleView.setText(s);
        }
    }
}
