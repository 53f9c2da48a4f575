/*
 * Lets the user pick a province, then a city, then a district from the asset province_data.xml,
 * and returns the choice to the caller as an activity result. A ViewFlipper holds three list
 * fragments, one per level, and mType records which level is showing. onItemSelected moves forward
 * by filling the next fragment's adapter and flipping. The back button flips backward, or finishes
 * when the province level is showing. A province with exactly one city counts as a municipality:
 * its city page is skipped by flipping two pages, and the city is left out of the result. When the
 * next level has no entries, the activity finishes at once with what has been chosen so far.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.StringListAdapter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.fragment.StringListFragment;
import cn.melsavan.icfw.ui.wheel.model.CityModel;
import cn.melsavan.icfw.ui.wheel.model.DistrictModel;
import cn.melsavan.icfw.ui.wheel.model.ProvinceModel;
import cn.melsavan.icfw.ui.wheel.service.XmlParserHandler;

import java.io.InputStream;
import java.text.Collator;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class SelectLocationActivity extends BaseActivity implements StringListFragment.Callbacks {
    
    private static final String TAG = SelectLocationActivity.class.getSimpleName();

    /**
     * Level codes held in mType: 0 province, 1 city, 2 district.
     */
    private static final int PROVINCE_TYPE= 0;
    private static final int CITY_TYPE = 1;
    private static final int DISTRICT_TYPE = 2;
    
    /**
     * One list per flipper page; the city and district lists get their adapters only after a
     * choice on the level above.
     */
    private StringListFragment mListProvince = null;
    private StringListFragment mListCity = null;
    private StringListFragment mListDistrict = null;
    
    /**
     * Province names sorted in Chinese collation order after loading; positions passed to
     * onItemSelected at the province level index this sorted array. The maps are keyed by name, so
     * sorting does not break them.
     */
    protected String[] mProvinceDatas;
    /**
     * Replaced by the caller's extras in initView (null when an extra is absent), and later by
     * each selection.
     */
    protected String mCurrentProviceName = "";
    protected String mCurrentCityName = "";
    protected String mCurrentDistrictName = "";

    /**
     * Province name to its city names in file order; an array with one element marks a
     * municipality.
     */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    /**
     * City name to its district names; cities without districts get no key here, and a later city
     * with the same name replaces the earlier entry.
     */
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>(); 
    
    private int mType= PROVINCE_TYPE;
    
    private TextView tv_subTitle = null;
    
    private ViewFlipper vf_manager = null;
    
    /**
     * Set when a province is picked; the back button and the result extras read it.
     */
    private boolean isMunicipalities= false;
    
    TextView tv_title = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        tv_title = (TextView)findViewById(R.id.tv_title) ;
        View ib_back = findViewById(R.id.ib_back);
        TextView tv_right1 = (TextView)findViewById(R.id.tv_right1);
        tv_subTitle = (TextView)findViewById(R.id.SELECT_LOCATION_TEXTVIEW);
        vf_manager = (ViewFlipper)findViewById(R.id.SELECT_LOCATION_VIEWFILPPER);
        // mType still holds its initial PROVINCE_TYPE here.
        if (mType == CITY_TYPE){
            tv_title.setText(mContext.getString(R.string.chooseCity));
        }else if (DISTRICT_TYPE == mType){
            tv_title.setText(mContext.getString(R.string.chooseDistrict));
        }else {
            tv_title.setText(mContext.getString(R.string.chooseProvince));
        }

        
        // District level goes back two pages for a municipality, or one page to cities otherwise.
        // City level goes back one page to provinces, and the province level closes the screen.
        ib_back.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {
                 if(CITY_TYPE == mType){ 
                     tv_subTitle.setText(mContext.getString(R.string.locateProvince));
                     mType = PROVINCE_TYPE;   
                     prevView();
                 }else if(DISTRICT_TYPE == mType){

                     if(isMunicipalities()){
                         tv_subTitle.setText(mContext.getString(R.string.locateProvince));
                         mType = PROVINCE_TYPE;   
                         municipalitiesPrevView();
                     }else{
                         tv_subTitle.setText(mContext.getString(R.string.locateCity));
                         mType = CITY_TYPE;   
                         prevView();
                     }
                 }
                 else{
                     //关闭activity
                     SelectLocationActivity.this.finish();
                 }
            }
        });
        
        tv_right1.setVisibility(View.GONE);
        initView();
    }

    
    private void initView(){
        mListProvince = new StringListFragment();
        mListCity = new StringListFragment();
        mListDistrict = new StringListFragment();
        
        // Extra keys are "provice", "city" and "district", the same spellings used for the result.
        mCurrentProviceName = getIntent().getStringExtra("provice");
        mCurrentCityName = getIntent().getStringExtra("city");
        mCurrentDistrictName = getIntent().getStringExtra("district");
        
        tv_subTitle.setText(mContext.getString(R.string.locateProvince));
        
        // Must run before the sort, because it creates mProvinceDatas and both maps.
        loadData();
        
        //对汉字按照拼音进行排序
        Collator collator = Collator.getInstance(Locale.CHINESE);
        Arrays.sort(mProvinceDatas,collator);
           

        // Only the province list is filled now; the other two are filled by updateCities and
        // updateAreas.
        mListProvince.setListAdapter(new StringListAdapter(this, mProvinceDatas, 0));
        
        // Replace all provinces
        getFragmentManager().beginTransaction()
                .replace(R.id.FRAGMENT_LIST_CONTAINER_PROVINCE, mListProvince)
                .commit();
        
        // Replace all cities
        getFragmentManager().beginTransaction()
                .replace(R.id.FRAGMENT_LIST_CONTAINER_CITY, mListCity)
                .commit();
        
        // Replace all districts
        getFragmentManager().beginTransaction()
                .replace(R.id.FRAGMENT_LIST_CONTAINER_DISTRICT, mListDistrict)
                .commit();
    }

    
    /**
     * position is the row index in the list that belongs to the current mType.
     */
    @Override
    public void onItemSelected(Integer position) {
        
        if(CITY_TYPE == mType){
            
            //选择县
            mType=DISTRICT_TYPE;
            
            tv_subTitle.setText(mContext.getString(R.string.locateDistrict));

            // The city array is the same one updateCities gave the city list, so the row index
            // matches.
            mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[position];
            
            // updateAreas fills the district list and returns false when the city has no
            // districts; in that case the activity finishes with just province and city.
            if (updateAreas(position)){
                nextView();
            }else {
                // data joins the names with no separator, for example province P and city C give
                // "PC".
                String strData = mCurrentProviceName + mCurrentCityName;
                Intent intent = new Intent() ;
                String strCity = mCurrentCityName ;
                if (isMunicipalities()){
                    strData = mCurrentProviceName;
                    strCity = "";
                }
                intent.putExtra("provice",mCurrentProviceName );
                intent.putExtra("city", strCity);
                intent.putExtra("district","");
                intent.putExtra("data", strData);
                SelectLocationActivity.this.setResult(Common.SELECT_LOCATION_ACTIVITY, intent);
                SelectLocationActivity.this.finish();  
            }
            
        }else if(DISTRICT_TYPE == mType){
            
            // Resets the level, although the activity finishes just below.
            mType= PROVINCE_TYPE;
            
            mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[position];
            
            // For a municipality, data becomes province plus district and the city extra is blank;
            // otherwise all three names are joined.
            String strData = mCurrentProviceName + mCurrentCityName + mCurrentDistrictName;
            Intent intent = new Intent() ;
            String strCity = mCurrentCityName ;
            if (isMunicipalities()){
                strData = mCurrentProviceName + mCurrentDistrictName;
                strCity = "";
            }
            intent.putExtra("provice",mCurrentProviceName );
            intent.putExtra("city", strCity);
            intent.putExtra("district",mCurrentDistrictName );
            intent.putExtra("data", strData);
            SelectLocationActivity.this.setResult(Common.SELECT_LOCATION_ACTIVITY, intent);
            SelectLocationActivity.this.finish();   
        }
        else{
            // Exactly one city means a municipality, which goes straight to its districts.
            String cities[] = mCitisDatasMap.get(mProvinceDatas[position]);
            if (1 == cities.length){
                //省下只有一个城市，表明为直辖市
                mType=DISTRICT_TYPE;
                
                tv_subTitle.setText(mContext.getString(R.string.locateDistrict));
                
                mCurrentProviceName = mProvinceDatas[position];
                mCurrentCityName = cities[0];
                
                // Index 0 is the only city; when it has districts the flipper jumps two pages,
                // past the city list.
                if (updateAreas(0)){
                    municipalitiesNextView();
                }else {
                    // A municipality without districts returns only the province name.
                    Intent intent = new Intent() ;
                    intent.putExtra("provice",mCurrentProviceName );
                    intent.putExtra("city", "");
                    intent.putExtra("district","");
                    intent.putExtra("data", mCurrentProviceName);
                    SelectLocationActivity.this.setResult(Common.SELECT_LOCATION_ACTIVITY, intent);
                    SelectLocationActivity.this.finish();
                }
                // Set after the flip, so the back button from the district page knows to jump two
                // pages.
                setMunicipalities(true);
            }else {
                setMunicipalities(false);
                mType=CITY_TYPE;
                
                //选择城市
                tv_subTitle.setText(mContext.getString(R.string.locateCity));
                mCurrentProviceName = mProvinceDatas[position];
                
                
                // When the province has cities, their list is filled and the flipper moves one
                // page on.
                if (updateCities(position)){
                    nextView();
                }
            }

        }
        
        // Retitles the screen to match the level that is now showing.
        if (tv_title != null) {
            if (mType == CITY_TYPE){
                tv_title.setText(mContext.getString(R.string.chooseCity));
            }else if (DISTRICT_TYPE == mType){
                tv_title.setText(mContext.getString(R.string.chooseDistrict));
            }else {
                tv_title.setText(mContext.getString(R.string.chooseProvince));
            }    
        }
     }
    
    
    /**
     * Parses the XML with a SAX handler into ProvinceModel objects, drops the first parsed entry,
     * and then builds the name array and both lookup maps. Any error is only printed, which can
     * leave the arrays and maps partly filled.
     */
    private void loadData(){

        InputStream inputStream = null;
        try {
            AssetManager assetManager = getAssets();
            inputStream = assetManager.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(inputStream, handler);
            inputStream.close();

            List<ProvinceModel> provinceList = handler.getDataList();
            
            provinceList.remove(0);
            
            mProvinceDatas = new String[provinceList.size()];
            
            for (int i = 0; i< provinceList.size();i++){
                
                mProvinceDatas[i]  = provinceList.get(i).getName();
                
                List<CityModel> cityList = provinceList.get(i).getCityList();
                
                String[] cityNames = new String[cityList.size()];
                
                for (int j = 0; j < cityList.size(); j++ ) {
                    cityNames[j] = cityList.get(j).getName();
                    
                    //district names for current city
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList() ;
                    
                    // Empty district lists are skipped, so updateAreas later finds no key for that
                    // city and returns false.
                    if ((districtList == null) || (districtList.size() <= 0)){
                        continue;
                    }
                    
                    String[] distrinctNameArray = new String[districtList.size()];
                    DistrictModel[] distrinctArray = new DistrictModel[districtList.size()];
                    
                    for (int k = 0; k < districtList.size(); k++) {
                        // Each district is copied with its name and zipcode, but only the name is
                        // stored in the map.
                        DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        distrinctArray[k] = districtModel;
                        distrinctNameArray[k] = districtModel.getName();
                    }
                    // 将地区的所有信息根据其所属的城市进行归类存放，存入mDistrictDatasMap
                    mDistrictDatasMap.put(cityNames[j], distrinctNameArray);
                }
                
              // 将城市的所有信息根据其所属的省份进行归类存放，存入mCitisDatasMap
                mCitisDatasMap.put(provinceList.get(i).getName(),cityNames);
            }
            
            
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
    
    /**
     * Checks position against the current province's city count (a province with 3 cities rejects
     * 3 and -1), sets the current city, and fills the district list. It returns false when the
     * index is out of range or the city has no districts.
     */
    private boolean updateAreas(int position) {
        if (position >= mCitisDatasMap.get(mCurrentProviceName).length || position < 0) {
            return false;
        }
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[position];
        String[] areas = mDistrictDatasMap.get(mCurrentCityName); 
        if (areas == null || areas.length <= 0) {
            return false;
        }
        mListDistrict.setListAdapter(new StringListAdapter(this, areas, 0));
        return true;
    }
    
    /**
     * Same pattern one level up: checks the index against the province array, sets the province,
     * and fills the city list when it has any cities.
     */
    private boolean updateCities(int position) {
        if (position >= mProvinceDatas.length || position < 0) {
            return false;
        }
        mCurrentProviceName = mProvinceDatas[position];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null || cities.length <= 0) {
            return false;
        }        
        mListCity.setListAdapter(new StringListAdapter(this, cities, 0));
        return true;
    }
    
    /**
     * Slides one page back; stopFlipping keeps the flipper from advancing on its own.
     */
    private void prevView(){
        vf_manager.setInAnimation(this, R.anim.slide_in_from_left); 
        vf_manager.setOutAnimation(this, R.anim.slide_out_to_right);
        vf_manager.showPrevious();
        vf_manager.stopFlipping();
    }
    
    private void nextView(){
        vf_manager.setInAnimation(this, R.anim.slide_in_from_right); 
        vf_manager.setOutAnimation(this, R.anim.slide_out_to_left);
        vf_manager.showNext();
        vf_manager.stopFlipping();
    }
    
    
    /**
     * Two showNext calls move from the province page past the city page to the district page.
     */
    private void municipalitiesNextView(){
        vf_manager.setInAnimation(this, R.anim.slide_in_from_right); 
        vf_manager.setOutAnimation(this, R.anim.slide_out_to_left);
        vf_manager.showNext();
        vf_manager.showNext();
        vf_manager.stopFlipping();
    }
    
    /**
     * Mirrors municipalitiesNextView, going back from districts to provinces.
     */
    private void municipalitiesPrevView(){
        vf_manager.setInAnimation(this, R.anim.slide_in_from_left); 
        vf_manager.setOutAnimation(this, R.anim.slide_out_to_right);
        vf_manager.showPrevious();
        vf_manager.showPrevious();
        vf_manager.stopFlipping();
    }

    public boolean isMunicipalities() {
        return isMunicipalities;
    }

    public void setMunicipalities(boolean isMunicipalities) {
        this.isMunicipalities = isMunicipalities;
    }
    
}
