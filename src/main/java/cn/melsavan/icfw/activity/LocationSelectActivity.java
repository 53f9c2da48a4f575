/*
 * Shows a panel on the right side of the screen for picking a location in up to three levels
 * (province, then city, then district) from a bundled XML asset. onCreate sizes the window, then
 * calls initView to find views and add row spacing, initAdapter to bind one single-select adapter
 * per level, and initData to parse the asset through loadData and fill the province list. That
 * order matters because each step uses what the one before it set up. The three item-click
 * listeners share the selected-name strings and the two lookup maps. They show the next level's
 * list when it has entries, and otherwise return the joined names as the result and close.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CommonSingleSelectRecyclerAdapter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.CommonListData;
import cn.melsavan.icfw.ui.wheel.model.CityModel;
import cn.melsavan.icfw.ui.wheel.model.DistrictModel;
import cn.melsavan.icfw.ui.wheel.model.ProvinceModel;
import cn.melsavan.icfw.ui.wheel.service.XmlParserHandler;
import cn.melsavan.icfw.utils.DensityUtil;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class LocationSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Header rows, one per level. A tap on one shows that level's list (see onClick), and the
     * click listeners reveal each row once its level is reached.
     */
    LinearLayout linearLayout;
    LinearLayout ll_province;
    LinearLayout ll_city;
    LinearLayout ll_district;
    TextView tv_province;
    TextView tv_city;
    TextView tv_district;
    /**
     * One list per level; every level change sets exactly one of them visible and the other two
     * gone.
     */
    RecyclerView rv_province;
    RecyclerView rv_city;
    RecyclerView rv_district;

    /**
     * Single-select adapters. Each gets setCheckedPosition(-1) when it receives new data, so no
     * row starts marked.
     */
    CommonSingleSelectRecyclerAdapter provinceAdapter;
    CommonSingleSelectRecyclerAdapter cityAdapter;
    CommonSingleSelectRecyclerAdapter districtAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_select_new);
        final DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The window is five sixths of the screen width at full height and is pinned right by the
        // gravity below. For a 1080 px wide display the width is 1080*5/6 = 900 px; multiplying
        // before dividing keeps integer division from losing more.
        getWindow().setLayout((dm.widthPixels * 5) / 6, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.RIGHT);
        // Order matters: initAdapter attaches adapters to RecyclerViews found in initView, and
        // initData feeds the province adapter created in initAdapter.
        initView();
        initAdapter();
        initData();
    }

    private void initView() {
        setTitle("选择所在地");
        View view = $(R.id.ib_back);
        // The back button is hidden, and the null check keeps this working for a layout without
        // ib_back.
        if(view != null) {
            view.setVisibility(View.GONE);
        }
        linearLayout=(LinearLayout)$(R.id.linearLayout);
        // deviceModel is brand and model joined with no separator, and only for that exact value
        // does the top container get a 24 dp top margin. The cast requires linearLayout's parent
        // to be a FrameLayout.
        if(deviceModel.equals("samsungSM-G9550")){
            FrameLayout.LayoutParams layoutParams_linearLayout=(FrameLayout.LayoutParams)linearLayout.getLayoutParams();
            layoutParams_linearLayout.setMargins(0, DensityUtil.dip2px(24),0,0);
            linearLayout.setLayoutParams(layoutParams_linearLayout);
        }
        ll_province = (LinearLayout) $(R.id.ll_province);
        ll_province.setOnClickListener(this);

        ll_city = (LinearLayout) $(R.id.ll_city);
        ll_city.setOnClickListener(this);

        ll_district = (LinearLayout) $(R.id.ll_district);
        ll_district.setOnClickListener(this);


        tv_province = (TextView) $(R.id.tv_province);
        tv_city = (TextView) $(R.id.tv_city);
        tv_district = (TextView) $(R.id.tv_district);


        rv_province = (RecyclerView) $(R.id.rv_province);
        rv_city = (RecyclerView) $(R.id.rv_city);
        rv_district = (RecyclerView) $(R.id.rv_district);

        // Each RecyclerView gets its own LinearLayoutManager because one manager can be attached
        // to only one RecyclerView.
        LinearLayoutManager manager= new LinearLayoutManager(this);
        rv_province.setLayoutManager(manager);
        // Every row except adapter position 0 gets a 2 px top offset, leaving a gap between rows;
        // the city and district lists repeat the same decoration.
        rv_province.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if(parent.getChildAdapterPosition(view)!=0) {
                    //第一个不显示
                    outRect.top = 2;
                }
            }
        });

        LinearLayoutManager manager1= new LinearLayoutManager(this);
        rv_city.setLayoutManager(manager1);

        rv_city.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if(parent.getChildAdapterPosition(view)!=0) {
                    //第一个不显示
                    outRect.top = 2;
                }
            }
        });

        LinearLayoutManager manager2= new LinearLayoutManager(this);
        rv_district.setLayoutManager(manager2);
        rv_district.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if(parent.getChildAdapterPosition(view)!=0) {
                    //第一个不显示
                    outRect.top = 2;
                }
            }
        });
    }

    /**
     * Names chosen so far. The result is their plain concatenation, so an empty level simply drops
     * out of it.
     */
    String provinceString="";
    String cityString="";
    String districtString="";
    private void initAdapter() {
        // All three adapters are built the same way: the download URL from the app component's
        // user service, no initial data, logos hidden and an alpha fade-in on load. Only the click
        // listener differs.
        provinceAdapter = new CommonSingleSelectRecyclerAdapter(
                ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl(), null);
        provinceAdapter.setIsShowLogo(false);
        provinceAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        provinceAdapter.setOnItemClickListener(RvProviceItemClick);
        rv_province.setAdapter(provinceAdapter);


        cityAdapter = new CommonSingleSelectRecyclerAdapter(
                ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl(), null);
        cityAdapter.setIsShowLogo(false);
        cityAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        cityAdapter.setOnItemClickListener(RvCityItemClick);
        rv_city.setAdapter(cityAdapter);


        districtAdapter = new CommonSingleSelectRecyclerAdapter(
                ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl(), null);
        districtAdapter.setIsShowLogo(false);
        districtAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        districtAdapter.setOnItemClickListener(RvDistrictItemClick);
        rv_district.setAdapter(districtAdapter);
    }

    BaseQuickAdapter.OnItemClickListener RvProviceItemClick=new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Picking a province clears the later choices, so a result never mixes a new province
            // with an old city or district.
            provinceString = ((CommonListData) adapter.getItem(position)).getName();
            cityString = "";
            districtString = "";

            // A province with a non-empty city array moves on to the city level. One missing from
            // mCitisDatasMap, or with zero cities, ends the selection at once with the province
            // name alone.
            if(mCitisDatasMap.get(provinceString) != null && mCitisDatasMap.get(provinceString).length>0){
                ll_province.setVisibility(View.VISIBLE);
                ll_city.setVisibility(View.VISIBLE);
                ll_district.setVisibility(View.GONE);
                // The checked mark moves and the whole list is redrawn, so the highlight follows
                // the click.
                provinceAdapter.setCheckedPosition(position);
                provinceAdapter.notifyDataSetChanged();
                List<CommonListData> list=new ArrayList<>();
                for (int i = 0; i < mCitisDatasMap.get(provinceString).length; i++) {
                    CommonListData data=new CommonListData();
                    data.setName(mCitisDatasMap.get(provinceString)[i]);
                    list.add(data);
                }
                // The city list starts with no row checked, since it now holds a different
                // province's cities.
                cityAdapter.setCheckedPosition(-1);
                cityAdapter.setNewData(list);

                rv_province.setVisibility(View.GONE);
                rv_city.setVisibility(View.VISIBLE);
                rv_district.setVisibility(View.GONE);

            }else{
                Intent intent = new Intent();
                // The joined names go back under the extra "data", with
                // Common.SELECT_LOCATION_ACTIVITY as the result code. On this path city and
                // district were just reset to empty, so the result is the province name by itself.
                intent.putExtra("data",provinceString+cityString+districtString);
                setResult(Common.SELECT_LOCATION_ACTIVITY, intent);
                finish();
            }
        }
    };

    BaseQuickAdapter.OnItemClickListener RvCityItemClick=new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Districts are looked up by city name alone. A city with no entry in
            // mDistrictDatasMap finishes with province plus city; for example, province P and city
            // C give PC.
            cityString = ((CommonListData) adapter.getItem(position)).getName();
            if(mDistrictDatasMap.get(cityString) != null && mDistrictDatasMap.get(cityString).length>0){
                ll_province.setVisibility(View.VISIBLE);
                ll_city.setVisibility(View.VISIBLE);
                ll_district.setVisibility(View.VISIBLE);
                cityAdapter.setCheckedPosition(position);
                cityAdapter.notifyDataSetChanged();
                List<CommonListData> list=new ArrayList<>();
                for (int i = 0; i < mDistrictDatasMap.get(cityString).length; i++) {
                    CommonListData data=new CommonListData();
                    data.setName(mDistrictDatasMap.get(cityString)[i]);
                    list.add(data);
                }
                // The district list starts unchecked because it now holds the new city's
                // districts.
                districtAdapter.setCheckedPosition(-1);
                districtAdapter.setNewData(list);

                rv_province.setVisibility(View.GONE);
                rv_city.setVisibility(View.GONE);
                rv_district.setVisibility(View.VISIBLE);


            }else{
                Intent intent = new Intent();
                intent.putExtra("data",provinceString+cityString+districtString);
                setResult(Common.SELECT_LOCATION_ACTIVITY, intent);
                finish();
            }
        }
    };

    BaseQuickAdapter.OnItemClickListener RvDistrictItemClick=new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // District is the last level, so any click here finishes with all three names joined.
            districtAdapter.setCheckedPosition(position);
            districtAdapter.notifyDataSetChanged();
            districtString = ((CommonListData) adapter.getItem(position)).getName();
            Intent intent = new Intent();
            intent.putExtra("data",provinceString+cityString+districtString);
            setResult(Common.SELECT_LOCATION_ACTIVITY, intent);
            finish();
        }
    };

    private void initData() {
        // loadData fills mProvinceDatas and both maps, and the province list below is built from
        // its result.
        loadData();

        // Start at the province level with the city and district lists hidden.
        rv_province.setVisibility(View.VISIBLE);
        rv_city.setVisibility(View.GONE);
        rv_district.setVisibility(View.GONE);
        List<CommonListData> list=new ArrayList<>();
        for (int i = 0; i < mProvinceDatas.length; i++) {
            CommonListData data=new CommonListData();
            data.setName(mProvinceDatas[i]);
            list.add(data);
        }
        provinceAdapter.setCheckedPosition(-1);
        provinceAdapter.setNewData(list);
    }

    /**
     * Province names in asset order, without the first parsed entry. mCitisDatasMap maps each
     * province name to its city names, in order.
     */
    protected String[] mProvinceDatas;
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    /**
     * 所有的区的map
     */
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();

    @Override
    public void onClick(View v) {
        // A header tap shows the rows up to the tapped level and only that level's list. Choices
        // and checked marks are kept, so a user can go back to provinces and pick again from
        // there.
        switch (v.getId()) {
            case R.id.ll_province:
                ll_province.setVisibility(View.VISIBLE);
                ll_city.setVisibility(View.GONE);
                ll_district.setVisibility(View.GONE);

                rv_province.setVisibility(View.VISIBLE);
                rv_city.setVisibility(View.GONE);
                rv_district.setVisibility(View.GONE);

                break;
            case R.id.ll_city:
                ll_province.setVisibility(View.VISIBLE);
                ll_city.setVisibility(View.VISIBLE);
                ll_district.setVisibility(View.GONE);

                rv_province.setVisibility(View.GONE);
                rv_city.setVisibility(View.VISIBLE);
                rv_district.setVisibility(View.GONE);

                break;
            case R.id.ll_district:
                ll_province.setVisibility(View.VISIBLE);
                ll_city.setVisibility(View.VISIBLE);
                ll_district.setVisibility(View.VISIBLE);

                rv_province.setVisibility(View.GONE);
                rv_city.setVisibility(View.GONE);
                rv_district.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * As a field initializer this runs at construction, before onCreate, so initView can read it.
     */
    String deviceModel=Build.BRAND+Build.MODEL;
    private void loadData() {
        // Parses assets/province_data.xml with SAX through XmlParserHandler, whose getDataList
        // supplies the ProvinceModel list used below.
        AssetManager asset = getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            List<ProvinceModel> provinceList= handler.getDataList();
            // The first parsed province is dropped before anything is copied out. On an empty list
            // remove(0) throws, and the catch below absorbs it, leaving the array and maps
            // unfilled.
            provinceList.remove(0);
            mProvinceDatas = new String[provinceList.size()];
            for (int i = 0; i< provinceList.size(); i++) {
                // 遍历所有省的数据
                mProvinceDatas[i] = provinceList.get(i).getName();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    // 遍历省下面的所有市的数据
                    cityNames[j] = cityList.get(j).getName();
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    // A city whose district list is null or empty gets no mDistrictDatasMap entry,
                    // which the city click treats as the final level. Keys are city names only, so
                    // a name repeated under a later province replaces the earlier entry.
                    if(districtList!=null && districtList.size()>0){
                        String[] distrinctNameArray = new String[districtList.size()];
                        DistrictModel[] distrinctArray = new DistrictModel[districtList.size()];
                        for (int k = 0; k < districtList.size(); k++) {
                            // 遍历市下面所有区/县的数据
                            DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(), districtList.get(k).getZipcode());
                            distrinctArray[k] = districtModel;
                            distrinctNameArray[k] = districtModel.getName();
                        }
                        // 市-区/县的数据，保存到mDistrictDatasMap
                        mDistrictDatasMap.put(cityNames[j], distrinctNameArray);
                    }
                }
                // 省-市的数据，保存到mCitisDatasMap
                mCitisDatasMap.put(provinceList.get(i).getName(), cityNames);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
