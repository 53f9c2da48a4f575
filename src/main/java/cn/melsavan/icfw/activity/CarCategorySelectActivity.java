/*
 * Shows a single-choice list whose content depends on the integer "from" extra: car series or car
 * types fetched over HTTP, a fixed list of engine displacements, insurance companies fetched over
 * HTTP, or, for the year code, no list at all. onCreate reads the mode, sets the title and
 * empty-state text, builds the views in initView, and then starts the loader for that mode. Each
 * HTTP loader shows the progress dialog when one exists and parses the JSON reply with Gson. On
 * success it installs an adapter, and when the request finishes it switches between the list and
 * the empty view. Tapping a row, or the free-text button when it is shown, packs the choice into
 * an Intent under a mode-specific key with result code 1 and closes the screen.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CarCategorySelectAdapter;
import cn.melsavan.icfw.adapter.CarCategorySelectCustomSeriesAdapter;
import cn.melsavan.icfw.adapter.CarCategorySelectInsuranceAdapter;
import cn.melsavan.icfw.domain.request.car.QueryCarSeriesRequest;
import cn.melsavan.icfw.domain.request.car.QueryCarTypeRequest;
import cn.melsavan.icfw.domain.request.carService.ListInsuranceRequest;
import cn.melsavan.icfw.domain.response.InsuranceData;
import cn.melsavan.icfw.domain.response.ListInsuranceResponse;
import cn.melsavan.icfw.domain.response.QueryCarSeriesResponse;
import cn.melsavan.icfw.domain.response.QueryCarTypeResponse;
import cn.melsavan.icfw.domain.response.showroom.SeriesData;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import utils.LogUtils;

public class CarCategorySelectActivity extends BaseActivity {
    /**
     * Series returned by the series query, sorted by manufacturer before display; onFinish uses
     * its size to decide between the list and the empty view.
     */
    private List<SeriesData> listDataArrayList;
    /**
     * 车系名字
     */
    public String serialName;
	/**
	 * Displacement strings for the swept-volume mode, filled locally by initSweptVolume rather
	 * than by a request.
	 */
	private List<String> sweptVolumeList;
    /**
     * 选择车系的请求码
     */
    public static final int SeriesListRequest = 18;
    public static final int BrandListRequest = 17;
    /**
     * These request codes double as values of the "from" extra; the year and swept-volume modes
     * are written as CarModelListRequest minus one and plus one, that is 19 and 21.
     */
    public static final int CarModelListRequest = 20;
    /**
     * Code 31 selects the insurance-company mode, whose rows come from the list-insurance request.
     */
    public static final int InsuranceCompany = 31;
    /**
     * 选择品牌的名字
     */
    public String brandName;
    
    /**
     * Empty-state widgets; setVisibility and noDataVisibility show them only when there is nothing
     * to list, and both hide the progress bar.
     */
    private ImageView noMessageImage;
	private TextView nodata;
	private ProgressBar progressBar;
    
	/**
	 * Free-text input and its button, wired up only when the caller passes from_activity 400, so
	 * the user can type a value that is not in the list.
	 */
	private EditText brandET;
	private Button actionBtn;
    
    /**
     * 选择品牌的ID
     */
    public int brandId;
    /**
     * 列表 listView
     */
    private ListView listView;
    /**
     * 车辆类型的集合
     */
    public List<String> moduleList;
    /**
     * 要请求的 from信息
     */
    private int from;
    private String defaultCategory;
    /**
     * 选择的年份
     */
    private String selectYear;
    /**
     * 返回的车型结果
     */
    private QueryCarTypeResponse mQueryCarTypeResponse;
    /**
     * 查询车系列表的返回结果
     */
    private QueryCarSeriesResponse mQueryCarSeriesResponse;
    /**
     * 查询保险公司列表的返回结果
     */
    
    private ListInsuranceResponse mListInsuranceResponse;
    /**
     * Insurance rows from a successful reply; the field stays null until then, which makes
     * onFinish show the empty view.
     */
    private List<InsuranceData> insuranceDataList;
    
    /**
     * Empty-state message; onCreate replaces it per mode before initView copies it into the nodata
     * view.
     */
    private String noDataTextString = "";
    @Override
    public void finish() {
        super.finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        final Intent getIntent = getIntent();
        // Without a "from" extra the screen behaves as the series picker (18).
        from = getIntent.getIntExtra("from",SeriesListRequest);
        defaultCategory = getIntent.getStringExtra("defaultCategory");
        
        setContentView(R.layout.car_select_year_or_module_activity);
        mContext = this;
        //标题内容
        TextView tv_title = (TextView) findViewById(R.id.tv_title);

        //返回按钮
     	View ib_left = findViewById(R.id.ib_back);
 		ib_left.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				finish();
 			}
 		});
 		
        // The title and empty text must be chosen before initView runs, because initView copies
        // noDataTextString into the nodata view once and never refreshes it.
        String title = "";
        if(from == SeriesListRequest){
            title = mContext.getString(R.string.chooseSeries);
            noDataTextString = mContext.getString(R.string.noSeries);
        } else if(from == CarModelListRequest - 1) {
            title = mContext.getString(R.string.chooseYear);
            noDataTextString = mContext.getString(R.string.noYear);
        } else if (from == CarModelListRequest) {
            title = mContext.getString(R.string.chooseCarModel);
            noDataTextString = mContext.getString(R.string.noCarModel);
        }else if (from == CarModelListRequest + 1) {
        	title = mContext.getString(R.string.chooseSweptVolume);
        	noDataTextString = mContext.getString(R.string.noSweptVolume);
		}else if(from == InsuranceCompany){
			title = mContext.getString(R.string.chooseInsuranceCompany);
			noDataTextString = mContext.getString(R.string.noInsuranceCompany);
		}
        
        tv_title.setText(
              title);
        
        initView();
        if(from == SeriesListRequest){
        	// The brand name is read only in series mode, where initSeriesData sends it as the
        	// query's brand filter.
        	brandName = getIntent.getStringExtra("brandName");
            initSeriesData();
        }else if(from == CarModelListRequest - 1) {
        	//年份数据
        }else if(from == CarModelListRequest){
        	//初始化车型数据
        	selectYear = getIntent.getStringExtra("selectYear");
            // Car-model mode needs all three extras, because initTypeData sends brand, series and
            // the year as the notice date.
            brandName = getIntent.getStringExtra("brandName");
            serialName = getIntent.getStringExtra("serialName");
        	initTypeData();
        }else if(from == CarModelListRequest + 1) {
        	// Swept volume needs no network call, so the adapter and visibility are set right
        	// here; after initSweptVolume the list holds 22 entries, so setVisibility receives 22.
        	initSweptVolume();
        	CarCategorySelectAdapter in = new CarCategorySelectAdapter(CarCategorySelectActivity.this, sweptVolumeList);
			listView.setAdapter(in);
			if(sweptVolumeList!=null)
				setVisibility(sweptVolumeList.size());
			else
				setVisibility(0);
        }else if(from == InsuranceCompany){
			//初始化保险公司数据
        	initInsuranceData();
		}else{
        	// Any unmatched code, such as 17, only prepares the progress dialog and loads no list;
        	// the year mode above also loads nothing.
        	initProgress();
		}
        
    }

	private void initView() {
		//无数据提示
		noMessageImage = (ImageView) findViewById(R.id.noMessageImage);
	    nodata = (TextView) findViewById(R.id.nodata);
	    nodata.setText(noDataTextString);
	    //数据加载
	    progressBar = (ProgressBar) findViewById(R.id.progressBar);
	    
	    brandET = (EditText) findViewById(R.id.EditText1);
	    actionBtn = (Button) findViewById(R.id.action);
	    Intent intent = getIntent();
	    // from_activity defaults to 0, so the text-entry row keeps its layout visibility unless
	    // the caller passes 400.
	    int fromActivity = intent.getIntExtra("from_activity", 0);
	    if(fromActivity == 400){
	    	LinearLayout lin = (LinearLayout) findViewById(R.id.LinearLayout1);
	    	lin.setVisibility(View.VISIBLE);
	    	actionBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The typed text is returned as-is, even when empty, under "data" with result
					// code 1, the same code the list rows use.
					String data = brandET.getText().toString();
					Intent intent = new Intent();
					
					intent.putExtra("data", data);
					//设置返回数据
					setResult(1, intent);
					finish();
					
				}
			});
	    }
		
	    // Only the series and car-model modes get an input hint.
	    if(from == SeriesListRequest){
	    	brandET.setHint(mContext.getString(R.string.car_series_input_alert));
	    }else if(from == CarModelListRequest - 1) {
	    	//年份数据.
	    }else if (from == CarModelListRequest) {
	    	brandET.setHint(mContext.getString(R.string.car_type_input_alert));
	    }
        //点击列表项后返回所选结果
        listView = (ListView) findViewById(R.id.car_select_year_or_modulelistView);
        // One listener serves every mode; the branch on from picks the extra key the caller reads
        // back.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(from == SeriesListRequest){
                    // Series rows are SeriesData objects because the series adapter is built from
                    // the sorted SeriesData list; only the name is returned.
                    SeriesData serialData = (SeriesData) parent.getAdapter().getItem(position);
                    
                    Intent intent = new Intent();
                    intent.putExtra("carSerial", serialData.getName());
                    // 返回数据
                    setResult(1, intent);
              //年份数据------------------
                }else if(from == CarModelListRequest - 1) {
                    // Year, model and swept-volume rows are plain strings, returned unchanged
                    // under selectYear, carModel and sweptvolume.
                    String year = (String) parent.getAdapter().getItem(position);
            	    Intent intent = new Intent();
                    intent.putExtra("selectYear", year);
                    //返回数据
                    setResult(1, intent);
              //车型数据-------------------
                }else if(from == CarModelListRequest){
                    String carModel = (String) parent.getAdapter().getItem(position);
                    
                    Intent intent = new Intent();
                    intent.putExtra("carModel", carModel);
                    // 返回数据
                    setResult(1, intent);
                }else if(from == CarModelListRequest + 1){
                	String sweptvolume = (String) parent.getAdapter().getItem(position);
                	
                	Intent intent = new Intent();
                	intent.putExtra("sweptvolume", sweptvolume);
                	// 返回数据
                	setResult(1, intent);
                }else if(from == InsuranceCompany){
                	
                	String company = (String) parent.getAdapter().getItem(position);
                	
                	// The tapped position indexes the response's insurance list directly, and the
                	// adapter was built from the list that getInsuranceDatas returned. The company
                	// name and phone number are both returned. If no response has arrived yet, no
                	// result is set, but the screen still closes.
                	if(mListInsuranceResponse!=null && mListInsuranceResponse.getInsuranceDatas()!=null){
                		InsuranceData insuranceData = mListInsuranceResponse.getInsuranceDatas().get(position);
                		Intent intent = new Intent();
                		intent.putExtra("company", insuranceData.getName());
                		intent.putExtra("phone", insuranceData.getPhoneNumber());
                		//返回数据
                		setResult(1, intent);
                	}
                	
                }
                // finish runs after every tap in any mode, so a tap that set no result closes the
                // picker with the default result.
                finish();
            }
        });
	}

    /**
     * Builds a loading dialog that the user cannot cancel and calls cancel on it at once, so the
     * dialog exists for later use without being left on screen.
     */
    private void initProgress() {
        mProgDialog = new ProgressDialog(mContext);
        mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }
    /**
     * 初始化排量的数据
     */
    public void initSweptVolume(){
    	// Fixed ascending list of 22 values from 1.2 to 6.2; a tapped row returns exactly one of
    	// these strings.
    	sweptVolumeList = new ArrayList<String>();
    	sweptVolumeList.add("1.2");
    	sweptVolumeList.add("1.4");
    	sweptVolumeList.add("1.6");
    	sweptVolumeList.add("1.8");
    	sweptVolumeList.add("2.0");
    	sweptVolumeList.add("2.4");
    	sweptVolumeList.add("2.6");
    	sweptVolumeList.add("2.8");
    	sweptVolumeList.add("3.0");
    	sweptVolumeList.add("3.2");
    	sweptVolumeList.add("3.4");
    	sweptVolumeList.add("3.6");
    	sweptVolumeList.add("3.8");
    	sweptVolumeList.add("4.0");
    	sweptVolumeList.add("4.2");
    	sweptVolumeList.add("4.6");
    	sweptVolumeList.add("4.8");
    	sweptVolumeList.add("5.0");
    	sweptVolumeList.add("5.2");
    	sweptVolumeList.add("5.6");
    	sweptVolumeList.add("6.0");
    	sweptVolumeList.add("6.2");
    }
    private void initInsuranceData() {
	    // Each of the three loaders passes the same 10000 to LmkjHttpUtil.post along with its
	    // request object.
	    LmkjHttpUtil.post(new ListInsuranceRequest(), 10000,
	            new LmkjHttpCallBack() {
	                @Override
	                public void onPreStart() {
	                    super.onPreStart();
	                    // Within this class mProgDialog is created only by initProgress, which
	                    // onCreate calls only for unmatched modes; otherwise the dialog appears
	                    // only if BaseActivity supplies one, and the null check skips it when it
	                    // does not.
	                    if (mProgDialog != null) {
	                        mProgDialog.setMessage(mContext.getString(R.string.queryIng));
	                        mProgDialog.show();
	                    }
	                   
	                }
	                @Override
	                public void onFinish() {
	                    super.onFinish();
	                    if (mProgDialog != null) {
	                        mProgDialog.cancel();
	                    }
	                    // insuranceDataList is set only by a "100" reply in onSuccess. After an
	                    // HTML page, an error code or no success call, it keeps its initial null,
	                    // so setVisibility(0) shows the empty view.
	                    if(insuranceDataList!=null)
	        				setVisibility(insuranceDataList.size());
	        			else
	        				setVisibility(0);
	                }
	    
	                @Override
	                public void onSuccess(String content) {
	                    super.onSuccess(content);
	                    LogUtils.d("CMjun", "content/=" + content);
	                    // A body containing an HTML doctype is treated as a server error page
	                    // rather than JSON, so it gets a toast and is never handed to Gson.
	                    if (content.contains("<!DOCTYPE html")) {
	                        ToastUtil.showToast(mContext,
	                                mContext.getString(R.string.Common_service_error));
	                        return;
	                    }
	                    mListInsuranceResponse = ProjectionApplication.getGson().fromJson(
	                            content, ListInsuranceResponse.class);
	                    // Result code "100" marks success; any other code is passed with its error
	                    // message to ErrorPrompt, and the list gets no adapter.
	                    if ("100".equals(mListInsuranceResponse.getResultCode())) {
	                    	insuranceDataList = mListInsuranceResponse.getInsuranceDatas();
	                    	if(insuranceDataList!=null){
	                    		CarCategorySelectInsuranceAdapter in = new CarCategorySelectInsuranceAdapter(CarCategorySelectActivity.this, insuranceDataList);
		        				listView.setAdapter(in);
	                    	}
	    					
	                    }else{
	                        
	                        //失败
	                    	ErrorPrompt.showErrorPrompt(mListInsuranceResponse.getResultCode(),
	                    			mListInsuranceResponse.getErrorMessage());
	                    }
	                }
	    
	            });
	}
    /**
     * 初始化车系数据
     */
    public void initSeriesData() {
        QueryCarSeriesRequest mQueryCarSeriesRequest = new QueryCarSeriesRequest();
        mQueryCarSeriesRequest.setBrand(brandName);
        // The series query carries only the brand name read in onCreate.
        LmkjHttpUtil.post(mQueryCarSeriesRequest, 10000,
                new LmkjHttpCallBack() {
                    @Override
                    public void onPreStart() {
                        super.onPreStart();
                        if (mProgDialog != null) {
                            mProgDialog.setMessage(mContext.getString(R.string.queryIng));
                            mProgDialog.show();
                        }
                       
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mProgDialog != null) {
                            mProgDialog.cancel();
                        }
                        // listDataArrayList stays null unless a "100" reply was parsed, and an
                        // empty reply gives size 0; either way the empty view is shown.
                        if(listDataArrayList!=null)
            				setVisibility(listDataArrayList.size());
            			else
            				setVisibility(0);
                    }
                    
                    @Override
                    public void onSuccess(String content) {
                    	LogUtils.d("onSuccess", "content="+content);
                        super.onSuccess(content);
                        if (content.contains("<!DOCTYPE html")) {
                            ToastUtil.showToast(mContext,
                                    mContext.getString(R.string.Common_service_error));
                            return;
                        }
                        mQueryCarSeriesResponse = ProjectionApplication.getGson().fromJson(
                                content, QueryCarSeriesResponse.class);
                        if ("100".equals(mQueryCarSeriesResponse.getResultCode())) {
                            listDataArrayList = mQueryCarSeriesResponse.getSerieDatas();
                            // Sorting and the adapter are skipped for a null or empty list,
                            // leaving onFinish to show the empty view.
                            if(listDataArrayList!=null&&listDataArrayList.size()>0){
                            	Collections.sort(listDataArrayList, new Comparator<SeriesData>() {

									@Override
									public int compare(SeriesData lhs, SeriesData rhs) {
										// The comparator replaces a null manufacturer with "" on
										// the SeriesData object itself, so sorting changes the
										// data, and "" sorts before any non-empty name. For
										// example, manufacturers null, "B" and "A" end up ordered
										// "", "A", "B". Collections.sort is stable, so series with
										// the same manufacturer keep their reply order.
										if(lhs.getManufacturer()==null){
											lhs.setManufacturer("");
										}
										if(rhs.getManufacturer()==null){
											rhs.setManufacturer("");
										}
										// String.compareTo orders by UTF-16 code units and is
										// case-sensitive.
										return lhs.getManufacturer().compareTo(rhs.getManufacturer());
									}
								});
	        				CarCategorySelectCustomSeriesAdapter in = new CarCategorySelectCustomSeriesAdapter(CarCategorySelectActivity.this, listDataArrayList);
	        				listView.setAdapter(in);
                            }
        					
                        }else{
                            
                            //失败
                        	ErrorPrompt.showErrorPrompt(mQueryCarSeriesResponse.getResultCode(),
                        			mQueryCarSeriesResponse.getErrorMessage());
                        }
                    }
        
                });
    }
    /**
     * 初始化车型数据
     */
    public void initTypeData() {
        QueryCarTypeRequest mQueryCarTypeRequest = new QueryCarTypeRequest();
        mQueryCarTypeRequest.setBrand(brandName);
        mQueryCarTypeRequest.setSeries(serialName);
        // The selected year is sent as the notice-date field of the type query.
        mQueryCarTypeRequest.setNoticDate(selectYear);
        LmkjHttpUtil.post(mQueryCarTypeRequest, 10000,
                new LmkjHttpCallBack() {
                    @Override
                    public void onPreStart() {
                        super.onPreStart();
                        if (mProgDialog != null) {
                            mProgDialog.setMessage(mContext.getString(R.string.queryIng));
                            mProgDialog.show();
                        }
                       
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mProgDialog != null) {
                            mProgDialog.cancel();
                        }
                        // moduleList is assigned only by a "100" reply, so an HTML page, an error
                        // code or a null type list leaves the empty view showing.
                        if(moduleList!=null)
            				setVisibility(moduleList.size());
            			else
            				setVisibility(0);
                    }
        
                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);
                        LogUtils.d("onSuccess", "content="+content);
                        if (content.contains("<!DOCTYPE html")) {
                            ToastUtil.showToast(mContext,
                                    mContext.getString(R.string.Common_service_error));
                            return;
                        }
                        mQueryCarTypeResponse = ProjectionApplication.getGson().fromJson(
                                content, QueryCarTypeResponse.class);
                        if ("100".equals(mQueryCarTypeResponse.getResultCode())) {
                            // The adapter is installed even when getTypes returns null; onFinish
                            // then shows the empty view because moduleList is null.
                            moduleList = mQueryCarTypeResponse.getTypes();
                            CarCategorySelectAdapter in = new CarCategorySelectAdapter(CarCategorySelectActivity.this, moduleList);
                            listView.setAdapter(in);
                        }else{
                        	// Unlike the other loaders, a failing code here switches to the empty
                        	// view immediately instead of leaving it to onFinish.
                        	noDataVisibility();
                            //失败
                        	ErrorPrompt.showErrorPrompt(mQueryCarTypeResponse.getResultCode(),
                        			mQueryCarTypeResponse.getErrorMessage());
                        }
                    }
        
                });
    }
	/**
	 * Chooses between the list and the empty state from a count. Any non-zero size shows the list
	 * and hides the empty image and text, and zero does the reverse. The progress bar is hidden in
	 * both cases, and the null checks let this run before the views are bound.
	 */
	private void setVisibility(int size) {
		if(progressBar!=null)
			progressBar.setVisibility(View.GONE);
		if(size!=0){
			if(listView!=null)
				listView.setVisibility(View.VISIBLE);
			if(nodata!=null)
				nodata.setVisibility(View.GONE);
			if(noMessageImage!=null)
				noMessageImage.setVisibility(View.GONE);
		}else{
			if(listView!=null)
				listView.setVisibility(View.GONE);
			if(nodata!=null)
				nodata.setVisibility(View.VISIBLE);
			if(noMessageImage!=null)
				noMessageImage.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Dismissing here keeps a dialog that is still showing from staying attached to the window
		// of a destroyed activity.
		if(mProgDialog != null){
			mProgDialog.dismiss();
		}
		super.onDestroy();
	}
	
	/**
	 * Has the same effect as setVisibility(0); initTypeData's failure path uses it.
	 */
	private void noDataVisibility() {
		if(progressBar!=null)
			progressBar.setVisibility(View.GONE);
		if(listView!=null)
			listView.setVisibility(View.GONE);
		
		if(nodata!=null)
			nodata.setVisibility(View.VISIBLE);
		if(noMessageImage!=null)
			noMessageImage.setVisibility(View.VISIBLE);
	}
}
