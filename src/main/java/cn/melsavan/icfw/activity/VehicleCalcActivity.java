/*
 * Computes what a vehicle costs in total, either paid in full or financed, and lets the user
 * change the discount, loan plan, down payment, term, taxes and insurance. onCreate reads the
 * product from the intent or fetches it by id, requests the list of financing plans, and requests
 * tax and insurance figures for the car price; each response writes into shared fields
 * (productData, barePrice, insuranceData, loanData and the option arrays of the selected plan).
 * Every user choice updates those same fields and then calls refreshViewAll, which rebuilds the
 * car name, total, option list and loan grid from them. Other screens opened from here hand
 * results back through onActivityResult, which either reloads a new product or replaces
 * insuranceData.
 */
package cn.melsavan.icfw.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CommonViewAdapter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.dialog.SingleCheckDialog;
import cn.melsavan.icfw.domain.TaxFeesData;
import cn.melsavan.icfw.domain.request.ListFinancialTaxFeesRequest;
import cn.melsavan.icfw.domain.request.eCommerce.ListFinancialPlanRequest;
import cn.melsavan.icfw.domain.request.eCommerce.QueryProductRequest;
import cn.melsavan.icfw.domain.response.ListFinancialTaxFeesResponse;
import cn.melsavan.icfw.domain.response.showroom.FinancialPlanData;
import cn.melsavan.icfw.domain.response.showroom.ListFinancialPlanResponse;
import cn.melsavan.icfw.domain.response.showroom.ProductData;
import cn.melsavan.icfw.domain.response.showroom.QueryProductResponse;
import cn.melsavan.icfw.domain.vechile.price.Insurance;
import cn.melsavan.icfw.domain.vechile.price.Loan;
import cn.melsavan.icfw.domain.vechile.price.LoanTerm;
import cn.melsavan.icfw.utils.CommonUitl;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;
import cn.melsavan.icfw.utils.ToastUtil;

import com.melsavan.commonservice.login.bean.shop.ShopData;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.LogUtils;

/**
 * 车款计算页面.
 *
 */
public class VehicleCalcActivity extends BaseActivity {
    /**
     * Values held by vehicleCalcType: 0 shows only the cash total with the tax and insurance rows,
     * 1 also shows the loan grid, the plan selector, the apply buttons and the down-payment and
     * term rows.
     */
    public final int vehicleCalcFullType = 0;
    public final int vehicleCalcLoanType = 1;
    /**
     * Log tag used by every LogUtils call in this class.
     */
    private String TAG = VehicleCalcActivity.class.getSimpleName();
    /**
     * 完税类型
     */
    private int vehicleCalcType = vehicleCalcFullType;
    /**
     * These four views are looked up on the first call to their getters, so each findViewById and
     * listener setup happens only once.
     */
    private GridView vehicleCalcLoanDetailView = null;
    private RelativeLayout vehicleCalcLoanTypeView = null;
    private LinearLayout applyBtnTypeView = null;
    private ListView vehicleCalcListView = null;

    private TextView loanbank_name;
    private TextView loanbank_details;
    /**
     * Loan terms of the selected plan; index i matches index i of yearRateArray.
     */
    private List<LoanTerm> repaymentPeriodArray;
    private TextView totalPriceView;
    private TextView carNameView;
    private TextView barePriceView;
    /**
     * Stays null until initView runs, which is why initLoanCommData checks it before writing the
     * discount text.
     */
    private EditText preferentialPriceView;

    /**
     * Both adapters are created on the first refresh and reused after that through refresh(data).
     */
    private CommonViewAdapter grideViewaAdapter = null;
    private CommonViewAdapter listViewaAdapter = null;

    private FunctionExtendMenuItemClickListener listClickListener = null;

    /**
     * Pricing models read by every refresh; initLoanCommData rebuilds both, and insuranceData can
     * also be replaced by the object returned from the tax or insurance screen.
     */
    private Loan loanData;
    private Insurance insuranceData;
    /**
     * 当前选中的贷款方案下标
     */
    private int activeLoanBankType = 0;

    /**
     * barePrice comes from the product price and preferentialPrice is the typed discount;
     * getCostBarePrice turns the pair into the price the two models work from.
     */
    private double barePrice = 0;
    private double preferentialPrice = 0;
    /**
     * Read from the "from" extra and left at 0 when the intent carries no extras.
     */
    private int jumpFromActivityID;
    /**
     * 贷款方案列表请求响应对象
     */
    private ListFinancialPlanResponse mListFinancialPlanResponse = null;
    /**
     * Last product query response, kept after the success callback stores it.
     */
    private QueryProductResponse mProdutDetailsResponse = null;
    /**
     * Plan names and plan ids in list order, indexed by activeLoanBankType.
     */
    private String[] strLoanBankTypeArray = null;
    private String[] strLoanBankTypeIdArray = null;

    /**
     * Down-payment options of the selected plan as fractional strings; "0.3" is shown as
     * (int)(0.3*100) = 30, then "%".
     */
    private String[] downpaymentArray;
    /**
     * Yearly rate for each loan term, looked up by the term's year string in the plan's
     * loanTermRate map.
     */
    private String[] yearRateArray;
    /**
     * Selected plan; null until the plan list loads, and the details link checks for that.
     */
    FinancialPlanData loanBankData;
    /**
     * Starts as an empty object so initLoanCommData can run before any product is known; with no
     * price, barePrice stays 0.
     */
    ProductData productData = new ProductData();
    String productId = "";
    /**
     * 金额格式化
     */
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * 税费和保险数据
     */
    private ListFinancialTaxFeesResponse listFinancialTaxFeesResponse;
    /**
     * financialPlanId is set by refreshLoanBankView and downPayment by the down-payment dialog;
     * the apply button sends both.
     */
    private String financialPlanId = "";
    private String downPayment = "";

    /**
     * initFinancialData runs first so initLoanCommData sees any product taken from the intent.
     * Views are found only in initTitleView and initView, so those must run before anything reads
     * the view fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehiclecalc);
        initFinancialData();
        initLoanCommData();
        loadData();
        initTitleView();
        initView();
    }


    private void initFinancialData() {
        if (getIntent().getExtras() != null)
            jumpFromActivityID = getIntent().getExtras().getInt("from");
        // Two sources are handled: from car selection only a product id arrives and the product is
        // fetched, from the model details screen the whole product arrives as a Serializable
        // extra; any other value does nothing here.
        switch (jumpFromActivityID) {
            case Common.CAR_SELECT_ACTIVITY:
                productId = getIntent().getExtras().getString("productID");
                loadProductData();

                break;
            case Common.PRODUCT_MODELS_DETAILS_ACTIVITY:
                if (getIntent().getSerializableExtra("productData") != null) {
                    productData = (ProductData) getIntent().getSerializableExtra("productData");
                    // Sets barePrice and a fresh insuranceData from the passed product before the
                    // tax request, whose callback writes into insuranceData.
                    initLoanCommData();
                    if (productData != null) {
                        if (productData.getPrice() != null) {
                            ListFinancialTaxFees(productData.getPrice(), true);
                        }
                    }

                }
                break;

            default:

                break;
        }
    }

    /**
     * Derives the pricing state from productData: the bare price is parsed from the price string
     * (0 when null or empty), the discount is reset to 0, insuranceData is rebuilt from the bare
     * price, and loanData is rebuilt on the discounted price. For price "150000" the models start
     * from 150000, because the discount is 0.
     */
    private void initLoanCommData() {
        LogUtils.e(TAG, "initLoanCommData()");
        /**
         * 裸车价格
         */
        if (productData.getPrice() != null && !productData.getPrice().equals("")) {
            barePrice = Double.parseDouble(productData.getPrice());
        } else {
            barePrice = 0;
        }

        /**
         * 优惠价格
         */
        preferentialPrice = 0;
        // Null on the call from onCreate, which runs before initView; on later calls this puts the
        // reset discount back into the field.
        if (preferentialPriceView != null) {
            preferentialPriceView.setText(CommonUitl.trim(df.format(preferentialPrice)));
        }
        // productId follows whichever product was loaded last, so the apply button sends the
        // current car.
        productId = productData.getId();
        /**
         * 保险和税费
         */
        insuranceData = new Insurance(barePrice);
        /**
         * 贷款单价
         */
        if (loanData != null) {
            // Keeps the down-payment ratio, term and rate already chosen, so switching cars
            // changes only the financed price.
            loanData = new Loan(getCostBarePrice(barePrice, preferentialPrice),
                    loanData.getDownPaymentPresent(), loanData.getLoansLength(),
                    loanData.getYearRate());
        } else {
            loanData = new Loan(getCostBarePrice(barePrice, preferentialPrice));
        }

    }

    /**
     * 根据当前选中的贷款方案初始化贷款期限、年利率和首付比例
     */
    private void initLoanBankData() {

        // Builds the option arrays for the plan at activeLoanBankType and resets loanData to that
        // plan's first term, rate and down payment. It returns early with no response or an empty
        // plan list, which leaves all arrays and loanData as they were.
        if (mListFinancialPlanResponse == null) return;
        List<FinancialPlanData> financialPlans = mListFinancialPlanResponse.getFinancialPlans();
        if (financialPlans.size() == 0) return;
        loanBankData = financialPlans.get(activeLoanBankType);

        int size = financialPlans.size();

        // Names and ids are rebuilt from the whole list each time, so the selector always shows
        // every plan the server sent.
        strLoanBankTypeArray = new String[size];
        strLoanBankTypeIdArray = new String[size];
        for (int i = 0; i < size; i++) {
            strLoanBankTypeArray[i] = financialPlans.get(i).getName();
            strLoanBankTypeIdArray[i] = financialPlans.get(i).getId();
        }
        repaymentPeriodArray = loanBankData.getLoanTerms();
        Map<String, String> loanTermRate = loanBankData.getLoanTermRate();

        // For terms "1" and "3" and a rate map {"1":"0.05","3":"0.06"}, yearRateArray becomes
        // ["0.05","0.06"], in the same order as the terms.
        if (repaymentPeriodArray != null) {
            int length = repaymentPeriodArray.size();
            yearRateArray = new String[length];
            for (int i = 0; i < length; i++) {
                // Map.get returns null for a term year that has no rate entry, which leaves a null
                // in that slot.
                yearRateArray[i] = loanTermRate.get(repaymentPeriodArray.get(i).getYear() );
            }

        }
        List<String> loanDownPayments = loanBankData.getDownPayments();

        if (loanDownPayments != null) {
            int downPaymentSize = loanDownPayments.size();
            downpaymentArray = new String[downPaymentSize];
            for(int i=0; i <downPaymentSize;i++){
                downpaymentArray[i] = loanDownPayments.get(i);
            }
        }
        // The local named downPayment holds the first term's year count. Choosing a plan replaces
        // any earlier term, rate and down-payment picks with the plan's first entries.
        int downPayment = Integer.parseInt(repaymentPeriodArray.get(0).getYear());
        loanData.setLoansLength(downPayment);
        double yearRate = Double.parseDouble(yearRateArray[0]);
        loanData.setYearRate(yearRate);
        double loanPay = Double.parseDouble(downpaymentArray[0]);
        loanData.setDownPaymentPresent(loanPay);
    }


    /**
     * Fetches the product for productId. On success it replaces productData, recomputes prices and
     * requests taxes with a refresh at the end. Any other result code shows the server's error,
     * and an unparsable or empty response shows a generic service error.
     */
    private void loadProductData() {
        QueryProductRequest mProdutDetailsRequest = new QueryProductRequest();
        mProdutDetailsRequest.setProductId(productId);
        LmkjHttpUtil.post(mProdutDetailsRequest, 10000, new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);

                // An HTML page in place of JSON is reported as a service error and is not parsed.
                if (content.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                LogUtils.d(TAG, "onSuccess = " + content);
                mProdutDetailsResponse = ProjectionApplication.getGson().fromJson(content, QueryProductResponse.class);
                if (mProdutDetailsResponse != null && mProdutDetailsResponse.getResultCode() != null) {
                    // Only result code "100" takes the success path; every other code goes to
                    // ErrorPrompt with the server's message.
                    if ("100".equals(mProdutDetailsResponse.getResultCode())) {
                        if (mProdutDetailsResponse.getProduct() != null) {
                            productData = mProdutDetailsResponse.getProduct();
                            // Runs before the tax request so barePrice and a fresh insuranceData
                            // exist when the tax figures arrive; it also clears any discount the
                            // user typed for the previous car.
                            initLoanCommData();
                            if (productData.getPrice() != null) {
                                ListFinancialTaxFees(productData.getPrice(), true);
                            }
                        }
                    } else {
                        ErrorPrompt.showErrorPrompt(mProdutDetailsResponse
                                .getResultCode(), mProdutDetailsResponse.getErrorMessage());
                    }
                } else {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                }
            }

            // A failed request is only logged, so the screen keeps showing the previous product.
            @Override
            public void onFailure(int statusCode, String error) {
                super.onFailure(statusCode, error);
                LogUtils.d(TAG, "onFailure = " + error);

            }

            @Override
            public void onFinish() {
                LogUtils.d(TAG, "onFinish");
                super.onFinish();
            }
        });
    }

    /**
     * Fetches the financing plans. A success fills the plan arrays through initLoanBankData but
     * does not redraw, so the values appear on the next refreshViewAll.
     */
    private void loadData() {
        ListFinancialPlanRequest mLoanTypeRequest = new ListFinancialPlanRequest();

        LmkjHttpUtil.post(mLoanTypeRequest, 10000, new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);

                if (content.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                LogUtils.d(TAG, "onSuccess = " + content);
                mListFinancialPlanResponse = ProjectionApplication.getGson().fromJson(content, ListFinancialPlanResponse.class);
                if (mListFinancialPlanResponse != null && mListFinancialPlanResponse.getResultCode() != null) {
                    if ("100".equals(mListFinancialPlanResponse.getResultCode())) {

                        // activeLoanBankType is still 0 at this point, so the first plan in the
                        // list is used.
                        initLoanBankData();

                    } else {
                        ErrorPrompt.showErrorPrompt(mListFinancialPlanResponse
                                .getResultCode(), mListFinancialPlanResponse.getErrorMessage());
                    }
                } else {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                super.onFailure(statusCode, error);
                LogUtils.d(TAG, "onFailure = " + error);

            }

            @Override
            public void onFinish() {
                LogUtils.d(TAG, "onFinish");
                super.onFinish();
            }
        });
    }

    /**
     * 查询所有的税费和保险费用
     *
     * @param CarPrice 车辆价格
     */
    private void ListFinancialTaxFees(String CarPrice, final boolean isRef) {
        // Requests tax and insurance figures for a car price and stores their sums in
        // insuranceData; when isRef is true, the screen is redrawn once the request ends.
        ListFinancialTaxFeesRequest mListFinancialTaxFeesRequest = new ListFinancialTaxFeesRequest();
        BigDecimal dataPrice = null;
        try {
            // intValue drops the fraction, so "153800.75" is sent as "153800"; a price BigDecimal
            // cannot parse is sent as "0".
            dataPrice = new BigDecimal(CarPrice);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // 价格无法解析时按 0 处理
        CarPrice = dataPrice != null ? String.valueOf(dataPrice.intValue()) : "0";
        mListFinancialTaxFeesRequest.setCarPrice(CarPrice);
        LmkjHttpUtil.post(mListFinancialTaxFeesRequest, 20000, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String content) {
                // An HTML body is reported as a service error and neither sum is touched.
                if (content.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    super.onSuccess(content);
                    return;
                }
                listFinancialTaxFeesResponse = ProjectionApplication.getGson().fromJson(content, ListFinancialTaxFeesResponse.class);
                if (listFinancialTaxFeesResponse != null
                        && listFinancialTaxFeesResponse.getResultCode() != null
                        && listFinancialTaxFeesResponse.getResultCode().equals("100")) {
                    if (listFinancialTaxFeesResponse.getTaxFees() != null) {
                        List<TaxFeesData> taxFees = listFinancialTaxFeesResponse.getTaxFees();
                        // Only the first entry in each group's datas counts: groups with first
                        // values "500" and "350" give 850. A value that fails to parse ends the
                        // loop, so the sum keeps only the groups added before it.
                        double taxFees1 = 0;
                        try {
                            for (TaxFeesData taxFeesData : taxFees) {
                                if (taxFeesData.getDatas() != null && taxFeesData.getDatas().size() > 0) {
                                    TaxFeesData taxFeesData1 = taxFeesData.getDatas().get(0);
                                    taxFees1 += Double.parseDouble(taxFeesData1.getValue());
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // The int cast drops the fraction, so 850.9 is stored as 850.
                        insuranceData.setTaxesAndFeesTotal((int) taxFees1);
                        LogUtils.e(TAG, "insuranceData.getTaxesAndFeesTotal" + insuranceData.getTaxesAndFeesTotal());

                    }
                    // Insurance groups are summed the same way as taxes, first entry per group,
                    // into the commercial insurance total.
                    if (listFinancialTaxFeesResponse.getInsurances() != null) {
                        List<TaxFeesData> insurances = listFinancialTaxFeesResponse.getInsurances();

                        double insurances1 = 0;
                        try {
                            for (TaxFeesData taxFeesData : insurances) {
                                if (taxFeesData.getDatas() != null && taxFeesData.getDatas().size() > 0) {
                                    TaxFeesData taxFeesData1 = taxFeesData.getDatas().get(0);
                                    insurances1 += Double.parseDouble(taxFeesData1.getValue());
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        insuranceData.setCommercialInsuranceTotal((int) insurances1);
                        LogUtils.e(TAG, "insuranceData.getCommercialInsuranceTotal" + insuranceData.getCommercialInsuranceTotal());

                    }

                }
                super.onSuccess(content);
            }

            @Override
            public void onFailure(int statusCode, String error) {
                super.onFailure(statusCode, error);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The redraw hangs on onFinish, not onSuccess, so it does not depend on the
                // response parsing or carrying code "100".
                if(isRef) {
                    refreshViewAll();

                }
            }


        });
    }

    /**
     * Sets the title text and sends the back button to back(view).
     */
    private void initTitleView() {
        TextView tv = (TextView) findViewById(R.id.tv_title);
        //设置当期界面标题栏标题
        tv.setText(R.string.home_function_vehicle_calc);
        //设置返回键响应
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                back(view);
            }
        });
    }


    /**
     * Wires every control once: the mode tabs, the plan details link, the discount field and the
     * car selector. It ends by applying the starting mode's visibility before any data has loaded.
     */
    private void initView() {
        RadioGroup rg = (RadioGroup) findViewById(R.id.main_tab_group);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkid) {
                // Switching tabs changes which rows getCalcDataList emits and which formula
                // refreshTotalPriceView uses, so both a visibility change and a full refresh
                // follow.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.fullType:

                        vehicleCalcType = vehicleCalcFullType;
                        break;
                    case R.id.loanType:
                        vehicleCalcType = vehicleCalcLoanType;
                        break;
                    default:
                        break;
                }
                showView(vehicleCalcType);
                refreshViewAll();
            }
        });
        loanbank_name = (TextView) findViewById(R.id.loanbank_name);
        loanbank_details = (TextView) findViewById(R.id.loanbank_details);
        loanbank_details.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    // loanBankData exists only after the plan list has
                                                    // loaded; until then a toast is shown and no screen
                                                    // opens.
                                                    if (loanBankData != null) {
                                                        Intent intent = new Intent(mContext, VehicleCalcLoanTypeDetailActivity.class);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putSerializable("loanBankData", loanBankData);
                                                        bundle.putDouble("loansLength", loanData.getLoansLength());
                                                        bundle.putInt("from", 700);
                                                        intent.putExtras(bundle);
                                                        startActivity(intent);
                                                    } else {
                                                        ToastUtil.showToast(mContext, "没有相关方案");
                                                    }

                                                }
                                            }
        );
        totalPriceView = (TextView) findViewById(R.id.totalPrice);
        carNameView = (TextView) findViewById(R.id.car_name_tv);
        barePriceView = (TextView) findViewById(R.id.bareprice);
        preferentialPriceView = (EditText) findViewById(R.id.preferentialPrice);

        //将优惠价格的值进行格式化处理降后两位小数部分去掉
        preferentialPriceView.setText(CommonUitl.trim(df.format(preferentialPrice)));
        preferentialPriceView.requestFocus();
        preferentialPriceView.setSelection(preferentialPriceView.getText().toString().length());
        //响应完成键隐藏软键盘
        preferentialPriceView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean handled = false;
                // Only the Done action is consumed and hides the keyboard; any other action
                // returns false and is handled as usual.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v
                            .getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(
                                v.getApplicationWindowToken(), 0);
                    }
                    handled = true;
                }
                return handled;
            }
        });
        //响应点击事件将默认添加的零去掉
        preferentialPriceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears a lone "0" so a typed digit replaces it rather than following it; a click
                // already runs on the UI thread, so the Runnable runs at once.
                if (preferentialPriceView.getText().toString().length() > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (preferentialPriceView.getText().toString().equals("0")) {
                                preferentialPriceView.setText("");
                            }
                        }
                    });
                }
            }
        });
        //文本修改监听
        preferentialPriceView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Parses the discount after each edit. setText calls inside this watcher call it
                // again, and the early return stops that loop once the text equals the formatted
                // current discount.
                String preferentialPriceStr = preferentialPriceView.getText().toString();
                //如果值没有改变则无需进行相关处理，否则会造成界面修改时抖动
                if (preferentialPriceStr.equals(CommonUitl.trim(df.format(preferentialPrice)))) {
                    return;
                }
                boolean isPrompt = false;

                //将文本数据直接进行处理
                if (preferentialPriceStr.isEmpty()) {
                    isPrompt = true;
                    preferentialPrice = 0;
                } else {
                    double preferentialPriceTmp = 0;
                    int l = preferentialPriceStr.toString().length();

                    //如果存在前置零则去掉
                    if (l > 1 && preferentialPriceStr.substring(0, 1).equals("0")) {
                        preferentialPriceStr = preferentialPriceStr.substring(1, l);

                        preferentialPriceView.setText(preferentialPriceStr);
                        preferentialPriceView.setSelection(preferentialPriceView.getText().toString().length());
                    } else {
                        try {
                            // Text that does not parse leaves the temporary value at 0, which is
                            // accepted as a zero discount whenever barePrice is above 0.
                            preferentialPriceTmp = Double.parseDouble(preferentialPriceStr);
                        } catch (Exception e) {
                        }
                        //如果优惠价格不低于裸车指导价格则进行提示
                        if (preferentialPriceTmp < barePrice) {
                            preferentialPrice = preferentialPriceTmp;
                            isPrompt = true;
                        } else {
                            ToastUtil.showToast(mContext, mContext.getString(R.string.newPriceHigherThanBase));
                        }
                    }
                }
                //更新贷款金额
                if (true == isPrompt) {
                    // Both models get the discounted price, for example 150000 - 2000 = 148000,
                    // and the screen is redrawn from it.
                    insuranceData.setBarePrice(getCostBarePrice(barePrice, preferentialPrice));
                    loanData.setBarePrice(getCostBarePrice(barePrice, preferentialPrice));
                    refreshViewAll();
                } else if (!preferentialPriceStr.equals("" + preferentialPrice)) {
                    //如果不是合理的数格式化数据进行显示
                    preferentialPriceView.setText(CommonUitl.trim(df.format(preferentialPrice)));
                    preferentialPriceView.setSelection(preferentialPriceView.getText().toString().length());

                }
            }
        });

        ((RelativeLayout) findViewById(R.id.car_select_ly)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens car selection with request code 324; onActivityResult ignores the request
                // code and looks for result code 326 to load the chosen product.
                Intent intent = new Intent(mContext, CarSelectActivity.class);
                intent.putExtra("chooseType", 2);
                intent.putExtra("from", 326);
                startActivityForResult(intent, 324);

            }
        });
        // Applies the starting mode, which is full payment, before any data arrives.
        showView(vehicleCalcType);
    }


    /**
     * Shows the loan grid, plan selector and apply bar only in loan mode; full mode hides all
     * three.
     */
    private void showView(int vehicleCalcType) {
        if (vehicleCalcType == vehicleCalcFullType) {
            getVehicleCalcLoanDetailView().setVisibility(View.GONE);
            getVehicleCalcLoanTypeView().setVisibility(View.GONE);
            getApplyBtnTypeView().setVisibility(View.GONE);
        } else {
            getVehicleCalcLoanDetailView().setVisibility(View.VISIBLE);
            getVehicleCalcLoanTypeView().setVisibility(View.VISIBLE);
            getApplyBtnTypeView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * The plan view is refreshed first because it sets financialPlanId. Every step reads loanData
     * and insuranceData, and the steps write to views found in initView.
     */
    private void refreshViewAll() {
        refreshLoanBankView();
        refreshCarPriceView();
        refreshTotalPriceView();
        refreshListView();
        refreshGridView();
    }

    /**
     * Looks up the apply bar once and wires its two buttons on that first call. The phone button
     * dials the shop's mobile number and does nothing when there is no shop or number. The apply
     * button opens the loan application with the current product, plan, down payment and term.
     */
    LinearLayout getApplyBtnTypeView() {

        if (applyBtnTypeView == null) {
            applyBtnTypeView = (LinearLayout) findViewById(R.id.apply_ly);

            if (applyBtnTypeView != null) {
                LinearLayout phone = (LinearLayout) applyBtnTypeView.findViewById(R.id.phoneButton);
                if (phone != null) {
                    phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShopData shopData = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getShopData();
                            if (shopData != null && !TextUtils.isEmpty(shopData.getMobile())) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + shopData.getMobile());
                                intent.setData(data);
                                mContext.startActivity(intent);
                            }

                        }
                    });
                }
                Button applayButton = (Button) applyBtnTypeView.findViewById(R.id.applayButton);
                if (applayButton != null) {

                    applayButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, VecalLoanApplayActivity.class);
                            intent.putExtra("productId", productId);
                            intent.putExtra("financialPlanId", financialPlanId);
                            // The loan's own ratio is sent when it is non-zero (0.3 goes as
                            // "0.3"); otherwise the string saved by the down-payment dialog is
                            // sent.
                            if (loanData != null && 0 != loanData.getDownPaymentPresent()) {
                                intent.putExtra("downPayment", "" + loanData.getDownPaymentPresent());
                            } else {
                                intent.putExtra("downPayment", downPayment);
                            }
                            // getLoansLengthIndex falls back to 0 when no term matches, so the
                            // first term's id is sent then.
                            int loanTramPos = getLoansLengthIndex();
                            if (repaymentPeriodArray != null && loanTramPos < repaymentPeriodArray.size()) {
                                intent.putExtra("loanTermId",repaymentPeriodArray.get(loanTramPos).getId());
                            }
                            mContext.startActivity(intent);
                        }
                    });

                }
            }
        }
        return applyBtnTypeView;
    }

    /**
     * Wires the plan selector's click to the plan dialog on the first lookup only.
     */
    RelativeLayout getVehicleCalcLoanTypeView() {
        if (vehicleCalcLoanTypeView == null) {
            vehicleCalcLoanTypeView = (RelativeLayout) findViewById(R.id.vehicleCalcLoanTypeView);
            vehicleCalcLoanTypeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeLoanBank();
                }
            });
        }
        return vehicleCalcLoanTypeView;
    }

    GridView getVehicleCalcLoanDetailView() {
        if (vehicleCalcLoanDetailView == null) {
            vehicleCalcLoanDetailView = (GridView) findViewById(R.id.vehicleCalcLoanDetailView);
        }
        return vehicleCalcLoanDetailView;
    }

    /**
     * Builds the three loan cells (down payment, monthly payment, total interest) from loanData;
     * values are shown as loanData returns them, with no rounding here.
     */
    void refreshGridView() {
        ArrayList<Map<String, Object>> dataSource = new ArrayList<Map<String, Object>>();
        String[] title = new String[]{mContext.getString(R.string.downPayPrice), mContext.getString(R.string.montiPayPrice), mContext.getString(R.string.interestPayPrice)};
        String[] values = new String[]{"0", "0", "0"};

        values[0] = "\uffe5 " + String.valueOf(loanData.getDownPayment());
        values[1] = "\uffe5 " + String.valueOf(loanData.getPerMonthpayment());
        values[2] = "\uffe5 " + String.valueOf(loanData.getAllInterest());
        Map<String, Object> rowitem = null;
        for (int i = 0; i < title.length; i++) {
            rowitem = new HashMap<String, Object>();
            rowitem.put("title", title[i]);
            rowitem.put("value", values[i]);
            dataSource.add(rowitem);
        }

        // The grid adapter is created once; later calls only replace its rows.
        if (grideViewaAdapter == null) {

            grideViewaAdapter = new CommonViewAdapter(this, dataSource,
                    R.layout.vechicle_calc_gride_item);
            getVehicleCalcLoanDetailView().setAdapter(grideViewaAdapter);
        } else {
            grideViewaAdapter.refresh(dataSource);
        }
    }

    ListView getVehicleCalcListView() {
        if (vehicleCalcListView == null) {
            vehicleCalcListView = (ListView) findViewById(R.id.ListView);

        }
        return vehicleCalcListView;
    }

    /**
     * Rebuilds the option rows; the click listener is created once with the adapter and passes
     * each row's id to doVechilePriceSelected.
     */
    void refreshListView() {
        ArrayList<Map<String, Object>> data_list = getCalcDataList();
        if (listViewaAdapter == null) {
            listClickListener = new FunctionExtendMenuItemClickListener() {

                @Override
                public void onClick(int itemId, View mView) {
                    LogUtils.d(TAG, "itemId = " + itemId);
                    doVechilePriceSelected(itemId);
                }
            };
            listViewaAdapter = new CommonViewAdapter(this, data_list,
                    R.layout.vechile_calc_list_item, listClickListener);
            getVehicleCalcListView().setAdapter(listViewaAdapter);
        } else {
            listViewaAdapter.refresh(data_list);
        }
    }

    /**
     * Produces up to four rows: down payment, term, taxes and insurance. In full mode the loop
     * starts at index 2, so only the tax and insurance rows appear. Each row's id stays its index
     * in the full list, so a click on the tax row always sends 2 whatever the mode.
     */
    ArrayList<Map<String, Object>> getCalcDataList() {
        LogUtils.e(TAG, "getCalcDataList()");
        ArrayList<Map<String, Object>> dataSource = new ArrayList<Map<String, Object>>();
        String[] title = new String[]{mContext.getString(R.string.downPaymentPrice), mContext.getString(R.string.paymentLimitYear), mContext.getString(R.string.taxesAndFeesPrice), mContext.getString(R.string.commercailInsuranceyear)};
        String[] values = new String[]{"0%", "0年", "0元", "0元"};
        if(downpaymentArray!=null){
            // A down payment option of "0.2" shows as 20 followed by "%".
            values[0] = String.valueOf((int) (Double.parseDouble(downpaymentArray[getDownPaymentPresentIndex()]) * 100)) + "%";
        }
        int loansLengthIndex = getLoansLengthIndex();
        // The term row keeps its default text when there are no terms or no usable index.
        if( repaymentPeriodArray!=null && loansLengthIndex < repaymentPeriodArray.size()){
            values[1] = repaymentPeriodArray.get(loansLengthIndex).getYear()  + "年";
        }
        values[2] = String.valueOf(insuranceData.getTaxesAndFeesTotal()) + "元";
        values[3] = String.valueOf(insuranceData.getCommercialInsuranceTotal()) + "元";

        Map<String, Object> rowitem = null;
        int index = 0;
        if (vehicleCalcType == vehicleCalcFullType) {
            index = 2;
        }
        for (int i = index; i < title.length; i++) {
            rowitem = new HashMap<String, Object>();
            rowitem.put("title", title[i]);
            rowitem.put("value", values[i]);
            rowitem.put("id", i);
            dataSource.add(rowitem);
        }
        return dataSource;
    }


    /**
     * Finds the option that equals the loan's ratio by exact double comparison, returning 0 when
     * there are no options or none match.
     */
    private int getDownPaymentPresentIndex() {
        if(downpaymentArray == null) return 0;
        for (int i = 0; i < downpaymentArray.length; i++) {
            if (loanData.getDownPaymentPresent() == Double.parseDouble(downpaymentArray[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Finds the term whose year equals the loan length, returning 0 when there are no terms or
     * none match; both callers treat 0 as the first term.
     */
    private int getLoansLengthIndex() {
        if(repaymentPeriodArray == null) return 0;
        int length = repaymentPeriodArray.size();
        for (int i = 0; i < length; i++) {
            if (loanData.getLoansLength() == Double.parseDouble(repaymentPeriodArray.get(i).getYear()) ) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Ids match the row ids from getCalcDataList: 0 and 1 open in-place dialogs, while 2 and 3
     * open the tax and insurance screens with request code 700, passing the current insuranceData
     * and the full tax response.
     */
    void doVechilePriceSelected(int id) {
        switch (id) {
            case 0:
                changeDownpayment();

                break;
            case 1:
                changeRepaymentPeriodRec();

                break;
            case 2: {

                Intent intent = new Intent(mContext,
                        VehicleCalcTaxesAndFeesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("insuranceData", insuranceData);
                bundle.putSerializable("listFinancialTaxFeesResponse", listFinancialTaxFeesResponse);
                intent.putExtra("from", 700);
                intent.putExtras(bundle);
                startActivityForResult(intent, 700);
            }
                break;
            case 3: {

                Intent intent = new Intent(mContext,
                        VehicleCalcCommInsuraActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("insuranceData", insuranceData);
                bundle.putSerializable("listFinancialTaxFeesResponse", listFinancialTaxFeesResponse);
                bundle.putInt("from", 700);
                intent.putExtras(bundle);
                startActivityForResult(intent, 700);
            }
                break;

        }
    }

    public void applayBtnClick(View view) {
        LogUtils.d(TAG, "applayBtnClick");
    }

    public void clickCar(View view) {
        LogUtils.d(TAG, "clickCar");
    }

    /**
     * An empty result is dropped before super runs. Only the result code is checked: 326 brings a
     * new product id and reloads the product, 702 brings a replacement insuranceData and redraws;
     * any other code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            default:
                switch (resultCode) {
                    case 326:
                        productId = data.getExtras().getString("productID");
                        loadProductData();

                        break;
                    case 702:
                        insuranceData = (Insurance) data.getSerializableExtra("insuranceData");
                        refreshViewAll();
                        break;
                }
                break;
        }
    }

    /**
     * 显示首付金额选择
     */
    private void changeDownpayment() {
        // Lists each option as a percentage, preselects the current one, and on selection stores
        // the ratio both in loanData and in the downPayment string.
        if (downpaymentArray == null||downpaymentArray.length==0) return;
        String[] strLoansLengthRecArray = new String[downpaymentArray.length];
        for (int i = 0; i < downpaymentArray.length; ++i) {
            strLoansLengthRecArray[i] = String.valueOf((int) (Double.parseDouble(downpaymentArray[i]) * 100)) + "%";
        }
        SingleCheckDialog customDialog = new SingleCheckDialog();
        customDialog.setTitle(getString(R.string.chooseDownPayment));
        customDialog.setItems(strLoansLengthRecArray);
        customDialog.setChecked(getDownPaymentPresentIndex());
        customDialog.setCheckedListener(new SingleCheckDialog.CheckedListener() {
            @Override
            public void onSelect(int pos) {

                double downPaymentPresent = Double.parseDouble(downpaymentArray[pos]);
                loanData.setDownPaymentPresent(downPaymentPresent);
                downPayment ="" + downPaymentPresent;
                refreshViewAll();
            }
        });
        customDialog.show(getSupportFragmentManager(), "changeDownpayment");

    }

    /**
     * 贷款年限选择
     */
    private void changeRepaymentPeriodRec() {
        // Needs both arrays because a selection sets the term and the rate at the same index from
        // them.
        if (repaymentPeriodArray == null || yearRateArray == null) return;
        int length = repaymentPeriodArray.size();
        String[] strLoansLengthRecArray = new String[length];
        for (int i = 0; i < length; ++i) {
            strLoansLengthRecArray[i] = repaymentPeriodArray.get(i).getYear() + mContext.getString(R.string.year);
        }
        SingleCheckDialog customDialog = new SingleCheckDialog();
        customDialog.setTitle(getString(R.string.choosePaymentLimitYear));
        customDialog.setItems(strLoansLengthRecArray);
        customDialog.setChecked(getLoansLengthIndex());
        customDialog.setCheckedListener(new SingleCheckDialog.CheckedListener() {
            @Override
            public void onSelect(int pos) {
                // The bound check keeps pos inside the term list before both arrays are read at
                // that index.
                if (pos < repaymentPeriodArray.size()) {
                    int loansLength = Integer.parseInt(repaymentPeriodArray.get(pos).getYear());
                    loanData.setLoansLength(loansLength);
                    double yearRate = Double.parseDouble(yearRateArray[pos]);
                    loanData.setYearRate(yearRate);

                    refreshViewAll();
                }
            }
        });
        customDialog.show(getSupportFragmentManager(), "changeRepaymentPeriodRec");
    }

    /**
     * 选择贷款方案
     */
    private void changeLoanBank() {
        // strLoanBankTypeArray is null until the plan list loads, so the dialog does not open
        // before then.
        if (strLoanBankTypeArray == null) {
            return;
        }
        SingleCheckDialog customDialog = new SingleCheckDialog();
        customDialog.setTitle(getString(R.string.chooseLoanScheme));
        customDialog.setItems(strLoanBankTypeArray);
        customDialog.setChecked(activeLoanBankType);
        customDialog.setCheckedListener(new SingleCheckDialog.CheckedListener() {
            @Override
            public void onSelect(int pos) {
                // initLoanBankData rebuilds the arrays for the new plan and resets loanData to
                // that plan's first entries before the redraw.
                activeLoanBankType = pos;
                initLoanBankData();
                refreshLoanBankView();
                refreshViewAll();
            }
        });
        customDialog.show(getSupportFragmentManager(), "changeRepaymentPeriodRec");
    }

    /**
     * Shows the product name and the bare price before the discount.
     */
    private void refreshCarPriceView() {
        carNameView.setText(productData.getName());
        barePriceView.setText(CommonUitl.trim(df.format(barePrice)));

    }

    /**
     * In full mode the total is bare price after discount plus taxes and insurance. In loan mode
     * it is down payment + insurance + taxes + monthly payment × years × 12; for example 44400 +
     * 5000 + 15000 + 3000 × 3 × 12 = 172400. The int cast drops any fraction of the loan length.
     */
    private void refreshTotalPriceView() {

        double totalPrice;
        if (vehicleCalcType == vehicleCalcFullType) {
            totalPrice = insuranceData.getCommercialInsuranceTotal()
                    + insuranceData.getTaxesAndFeesTotal()
                    + insuranceData.getBarePrice();
        } else {
            totalPrice =
                    loanData.getDownPayment()
                            + insuranceData.getCommercialInsuranceTotal()
                            + insuranceData.getTaxesAndFeesTotal()
                            + loanData.getPerMonthpayment() * (int)loanData.getLoansLength() * 12;
        }
        totalPriceView.setText(CommonUitl.trim(String.valueOf(totalPrice)));

    }

    /**
     * 刷新贷款银行显示
     */
    private void refreshLoanBankView() {
        // Left unchanged until plans load. Otherwise it also sets financialPlanId, which the apply
        // button sends.
        if(strLoanBankTypeArray!=null) {
            loanbank_name.setText(strLoanBankTypeArray[activeLoanBankType]);
            financialPlanId = strLoanBankTypeIdArray[activeLoanBankType];
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * 计算优惠后的裸车价格
     *
     * @param barePrice        裸车指导价格
     * @param preferentialPrice  优惠价格
     * @return 优惠后裸车指导价格
     */
    private double getCostBarePrice(double barePrice, double preferentialPrice) {
        double result = barePrice - preferentialPrice;
        if (0 < result) {
            return result;
        }
        return 0;

    }

}
