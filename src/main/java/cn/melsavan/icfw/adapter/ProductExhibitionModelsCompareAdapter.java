/*
 * Builds a side-by-side comparison table for a sticky-header list. Each row is one parameter of
 * the first product, and each product adds one value column to every row. initData lays out rows,
 * group names and section boundaries from the first product, then feeds the other products through
 * addDisplayData. addProduct, removeProduct and hideTheSameItem then add columns, drop columns or
 * drop rows in place, and hideTheSameItem rebuilds the boundaries so sections stay aligned with
 * rows. Each row view holds its own horizontal scroll view, which follows the scroll of the header
 * layout passed in.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.response.showroom.ParameterData;
import cn.melsavan.icfw.domain.response.showroom.ParameterGroupData;
import cn.melsavan.icfw.domain.response.showroom.ProductData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.sample.views.MyHScrollView;

import utils.LogUtils;

/**
 * <strong>Description</strong><br>
 * 车型对比适配器
 */
public class ProductExhibitionModelsCompareAdapter extends BaseAdapter implements
        StickyListHeadersAdapter, SectionIndexer {
    private String TAG = ProductExhibitionModelsCompareAdapter.class.getSimpleName();
    /**
     * Rows in display order; each row's value list holds the product columns in the order the
     * products were added.
     */
    private List<DisplayData> mlistCellDatas = null;
    /**
     * Exclusive end position of each section in the row list. For example, groups of 3, 2 and 4
     * parameters give [3, 5, 9]; the SectionIndexer methods search this list.
     */
    private List<Integer> mSectionIndices;
    /**
     * Group names keyed by the group index as a string, the same value each row carries in headId.
     */
    private Map<String, String> mListtHeadDatas = null;
    /**
     * Code-to-symbol table, built lazily by getDispValue.
     */
    private Map<String, String> dispMap = null;
    private Context mContext;
    /**
     * Header layout whose horizontal scroll view every row view follows; when it is null, rows
     * scroll on their own.
     */
    private RelativeLayout mHead;

    /**
     * With null or empty products no rows exist, and getCount returns 0 until setData fills them.
     */
    public ProductExhibitionModelsCompareAdapter(Context mContext, RelativeLayout mHead, List<ProductData> products) {
        this.mContext = mContext;
        this.mHead = mHead;
        if (products != null && products.size() > 0) {
            initData(products);
        }

    }

    /**
     * A non-empty list rebuilds every row from scratch. A null or empty list only drops the first
     * value column from each row, leaving rows and group names in place.
     */
    public void setData(List<ProductData> products) {
        if (products != null && products.size() > 0) {
            initData(products);
            notifyDataSetChanged();
        } else {
            removeProduct(0);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends one column; addDisplayData matches the product's parameters to the existing rows, so
     * rows must already exist.
     */
    public void addProduct(ProductData data) {
        addDisplayData(data);
        notifyDataSetChanged();
    }

    /**
     * Removes column index from every row; later columns shift left by one.
     */
    public void removeProduct(int index) {
        removeDisplayData(index);
        notifyDataSetChanged();
    }

    /**
     * Values are matched to rows by position, not by parameter name. The product's groups and
     * parameters must come in the same order as the first product's, or values land in the wrong
     * rows. Parameters whose rows hideTheSameItem has removed are skipped.
     */
    public void addDisplayData(ProductData data) {
        // index counts the new product's parameters across all groups; row points at the next row
        // still waiting for a value.
        int index = 0;
        int row = 0;
        int valueListSize = mlistCellDatas.size();
        try {
            List<ParameterGroupData> groups = data.getParameterGroups();
            for (ParameterGroupData parameterGroupData : groups) {
                List<ParameterData> params = parameterGroupData.getParameters();
                for (ParameterData parameterData : params) {
                    // Once every row has taken a value, the rest of the product's parameters are
                    // ignored.
                    if (row < valueListSize) {
                        DisplayData _data = mlistCellDatas.get(row);
                        // Example: with rows left holding indices 0, 2 and 3 after hiding,
                        // parameter 0 fills row 0, parameter 1 matches nothing and is skipped, and
                        // parameters 2 and 3 fill the next two rows.
                        if (_data.index == index) {
                            String type = convertVolueByType(parameterData.getType(), parameterData.getValue());
                            _data.addValue(type);
                            row++;
                        }
                        // index advances for every parameter, matched or not, so it stays aligned
                        // with the first product's flat numbering.
                        index++;
                    } else {
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // A failure stops the walk; the remaining rows get an empty value so every row keeps
            // the same column count.
            LogUtils.e(TAG, e.getMessage());
            for (int j = row; j < valueListSize; j++) {
                mlistCellDatas.get(j).addValue(null);
            }
            return;
        }
    }

    /**
     * Does nothing before any rows exist. index must be below every row's value count, or
     * List.remove throws IndexOutOfBoundsException.
     */
    public void removeDisplayData(int index) {
        if (mlistCellDatas == null) {
            return;
        }
        for (DisplayData dData : mlistCellDatas) {
            dData.removeValue(index);
        }
    }

    /**
     * @Description 隐藏重复数据
     */
    public void hideTheSameItem() {
        // A row survives only if some later non-null value differs from its first value. Rows with
        // a single value, or whose later values all equal the first or are null, are dropped.
        List<DisplayData> newDisplayDatas = new ArrayList<DisplayData>();
        for (DisplayData dData : mlistCellDatas) {
            List<String> orgList = dData.valueStrings;
            String orgStr = orgList.isEmpty() ? null : orgList.get(0);
            for (int i = 1; i < orgList.size(); i++) {
                String curStr = orgList.get(i);
                if (curStr != null && !curStr.equals(orgStr)) {
                    newDisplayDatas.add(dData);
                    break;
                }
            }
        }

        // Section boundaries are rebuilt from the surviving rows' headIds, since dropping rows
        // shifts every later position.
        String orgHead = "";
        if (newDisplayDatas != null && newDisplayDatas.size() > 0) {
            if (newDisplayDatas.get(0) != null) {
                orgHead = newDisplayDatas.get(0).headId;
            }
        }

        String newHead = "";
        mSectionIndices = new ArrayList<Integer>();
        // Inside the loop topNum equals i, so a headId change at row i records i as the end of the
        // previous section. Example: surviving heads 0,0,1,1,1 give [2, 5].
        int topNum = 1;
        for (int i = 1; i < newDisplayDatas.size(); i++) {
            newHead = newDisplayDatas.get(i).headId;
            if (!orgHead.equals(newHead)) {
                mSectionIndices.add(topNum);
                orgHead = newHead;
            }
            topNum++;
        }
        // Closes the last section at the surviving row count.
        mSectionIndices.add(topNum);
        // Later addDisplayData calls then match only the surviving rows, through their stored
        // index.
        mlistCellDatas = newDisplayDatas;
        notifyDataSetChanged();
    }

    //初始化导航栏和数据列
    void initData(List<ProductData> products) {
        // The first product alone decides which rows exist, their names, their groups and their
        // order.
        ProductData data = products.get(0);
        List<ParameterGroupData> groups = data.getParameterGroups();
        /*去除之前数据*/
        if (mlistCellDatas == null) {
            mlistCellDatas = new ArrayList<DisplayData>();
        } else {
            mlistCellDatas.clear();
        }
        if (mListtHeadDatas == null) {
            mListtHeadDatas = new HashMap<>();
        } else {
            mListtHeadDatas.clear();
        }
        if (groups != null && groups.size() > 0) {
            //初始化标题栏和显示项类型
            int groupsSize = groups.size();
            // Each boundary adds the group's size to the previous one, so entry i is the end
            // position of group i.
            mSectionIndices = new ArrayList<Integer>();
            for (int i = 0; i < groupsSize; i++) {
                ParameterGroupData groupData = groups.get(i);
                mListtHeadDatas.put(String.valueOf(i), groupData.getName());
                List<ParameterData> params = groupData.getParameters();
                if (i == 0) {
                    mSectionIndices.add(params.size());
                } else {
                    int position = mSectionIndices.get(i - 1) + params.size();
                    mSectionIndices.add(position);
                }
                for (ParameterData parameterData : params) {
                    //头栏数据
                    DisplayData _data = new DisplayData();
                    _data.name = parameterData.getName();
                    //车型1参数
                    String type = convertVolueByType(parameterData.getType(), parameterData.getValue());
                    _data.addValue(type);
                    _data.headId = String.valueOf(i);
                    // index is the row's position in the unfiltered list; addDisplayData matches
                    // against it.
                    _data.index = mlistCellDatas.size();
                    mlistCellDatas.add(_data);
                }
            }
        }
        LogUtils.d(TAG, "listSize = " + products.size());

        // Products after the first become columns 1, 2 and so on, in list order.
        for (int i = 1; i < products.size(); i++) {
            addDisplayData(products.get(i));
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return mlistCellDatas == null ? 0 : mlistCellDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mlistCellDatas.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are CellViewHolder views themselves, so a recycled convertView is cast back
            // directly.
            convertView = new CellViewHolder(mContext, mHead);
        }
        CellViewHolder row = (CellViewHolder) convertView;
        DisplayData dData = (DisplayData) getItem(position);

        row.setData(dData);
        return convertView;
    }

    /**
     * Row view with a parameter label and up to six value cells inside a horizontal scroll view.
     */
    class CellViewHolder extends RelativeLayout {

        TextView compare_item_type;
        HorizontalScrollView scrollView;
        List<TextView> testViewList = new ArrayList<TextView>();
        /**
         * Six cells fix the table width; a row with more than six values shows only the first six.
         */
        int[] resArray = new int[]{R.id.compare_tv_1, R.id.compare_tv_2,
                R.id.compare_tv_3, R.id.compare_tv_4, R.id.compare_tv_5,
                R.id.compare_tv_6};

        public CellViewHolder(Context context, RelativeLayout head) {
            super(context);
            LayoutInflater.from(mContext).inflate(
                    R.layout.product_exhibition_models_compare_item, this);
            MyHScrollView scrollView1 = (MyHScrollView) findViewById(R.id.horizontalScrollView1);
            compare_item_type = (TextView) findViewById(R.id.compare_item_type);
            for (int resId : resArray) {
                TextView testView = (TextView) findViewById(resId);
                testViewList.add(testView);
            }
            // Each new row registers a listener on the header's scroll view that moves this row's
            // scroll view to the same offset.
            if (head != null) {
                MyHScrollView headSrcrollView = (MyHScrollView) head
                        .findViewById(R.id.horizontalScrollView1);
                headSrcrollView
                        .AddOnScrollChangedListener(new OnScrollChangedListenerImp(
                                scrollView1));
            }


        }

        void setData(DisplayData dData) {
            try {

                compare_item_type.setText(dData.name);
                int size = dData.valueStrings.size();
                // Cells below the value count show values, and the cell at the value count is
                // shown blank as a placeholder. The remaining cells are hidden. Example: with 3
                // values, cells 1-3 show text, cell 4 is blank and cells 5-6 are gone.
                for (int i = 0; i < testViewList.size(); i++) {
                    TextView tView = testViewList.get(i);
                    if (i < size) {
                        tView.setVisibility(View.VISIBLE);
                        tView.setText(dData.valueStrings.get(i));
                    } else if (i == size) {
                        tView.setVisibility(View.VISIBLE);
                        tView.setText("");
                        //添加空列，占位置

                    } else {
                        tView.setVisibility(View.GONE);
                    }
                }

            } catch (Exception e) {
                LogUtils.d(TAG, e.getMessage());
            }
        }
    }


    class HeaderViewHolder {
        TextView compare_main_item_tv;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.product_exhibition_models_compare_mainitem, parent,
                    false);
            holder.compare_main_item_tv = (TextView) convertView
                    .findViewById(R.id.cardetailstype);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // The header id is the row's group index, which is also its key into mListtHeadDatas.
        int headerId = (int) getHeaderId(position);
        String headerName = mListtHeadDatas.get(String.valueOf(headerId));
        holder.compare_main_item_tv.setText(headerName);

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        DisplayData dData = (DisplayData) getItem(position);
        // headId holds a decimal group index, so parsing it gives the group's position among the
        // first product's groups.
        return Long.valueOf(dData.headId);
    }

    @Override
    public int getPositionForSection(int section) {
        // Out-of-range sections clamp to the first or last section. Section s starts where section
        // s-1 ends; with [3, 5, 9], section 2 starts at 5.
        if (section >= mSectionIndices.size()) {
            section = mSectionIndices.size() - 1;
        } else if (section < 0) {
            section = 0;
        }
        return section == 0 ? 0 : mSectionIndices.get(section - 1);
    }


    @Override
    public int getSectionForPosition(int position) {
        // Returns the first section whose end lies beyond position; positions past the last end
        // map to the last section. With [3, 5, 9], position 4 gives section 1.
        int size = mSectionIndices.size();
        for (int i = 0; i < size; i++) {
            if (position < mSectionIndices.get(i)) {
                return i;
            }
        }
        return size - 1;
    }

    @Override
    public Object[] getSections() {
        // The section objects are the boundary values themselves.
        return mSectionIndices.toArray();
    }

    class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
        MyHScrollView mScrollViewArg;

        public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
            mScrollViewArg = scrollViewar;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Copies the header's scroll offset onto this row's scroll view.
            mScrollViewArg.smoothScrollTo(l, t);
        }
    }

    /**
     * 值类型转换
     *
     * @param type 值类型
     * @param s    值
     * @return 相应类型的字符串
     */
    String convertVolueByType(String type, String s) {
        // type must be a decimal integer string, or Integer.valueOf throws NumberFormatException.
        // Type 1 maps a single code to a symbol, type 2 rewrites a composite value, and any other
        // type returns the value unchanged.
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
        // Codes other than 0, 1 and 2 return null, which a TextView shows as empty text.
        return dispMap.get(s);
    }

    String convertDisp(String s) {
        try {
            LogUtils.d(TAG, "value =" + s);
            // Entries separated by ';' become '/'-separated, and each ',code' suffix becomes its
            // symbol: "A,1;B,0" turns into "A●/B-". A null value throws here and yields an empty
            // string.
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
     * 包含车型对比数据
     */
    class DisplayData {
        /**
         * name is the parameter label; headId is the group index as a string; index is the
         * parameter's place among all of the first product's parameters.
         */
        String name;
        String headId;
        int index;
        /**
         * One entry per product column, in the order added; an entry may be null.
         */
        List<String> valueStrings = new ArrayList<String>();

        public DisplayData() {

        }

        public void addValue(String data) {
            valueStrings.add(data);
        }

        public void removeValue(int index) {
            valueStrings.remove(index);
        }

    }
}
