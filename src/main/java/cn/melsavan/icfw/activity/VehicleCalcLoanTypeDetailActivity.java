/*
 * Shows the details of one loan plan passed in the Intent: a header with the plan's name and
 * introduction, five summary fields, and a list of three text sections. loadData formats the
 * summary strings into strBankInfoArray. initView then fills the header, copies those strings into
 * the five value views and builds the section rows through CommonViewAdapter. Both calls run
 * inside one try block in onCreate, so an exception while parsing the plan skips the whole view
 * setup.
 */
package cn.melsavan.icfw.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CommonViewAdapter;
import cn.melsavan.icfw.domain.response.showroom.FinancialPlanData;
import cn.melsavan.icfw.domain.vechile.price.LoanTerm;
import cn.melsavan.icfw.utils.CommonUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VehicleCalcLoanTypeDetailActivity extends BaseActivity implements View.OnClickListener {
    CommonViewAdapter mAdapter;
    ListView mListView;
    List<ContentHolderView> mListContntViews;
    TextView titleTextView;
    TextView subTitTextView;
    FinancialPlanData loanBankData;
    /**
     * Loan length taken from the Intent's double extra and truncated to an int; it is the key into
     * the plan's term-rate map.
     */
    int loansLength = 0;
    /**
     * Five formatted summary values, in the same order as the view ids in refreshContentView. A
     * slot left null keeps its view's layout text, because setContent skips null.
     */
    private String[] strBankInfoArray = new String[5];

    /**
     * Pairs a title TextView with a value TextView. Both setters ignore null, so missing data
     * leaves the existing text in place.
     */
    class ContentHolderView {
        TextView titleView;
        TextView contentView;

        void setTitle(String title) {
            if (title != null) {
                titleView.setText(title);
            }
        }

        void setContent(String content) {
            if (content != null) {
                contentView.setText(content);
            }
        }

        void hide() {
            contentView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        }

        void show() {
            contentView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_calcloan_type_detail_activity);
        try {
            loadData();
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void initView() {
        initTitleView();
        refreshView();
    }

    void initTitleView() {

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(mContext.getString(R.string.VehicleCalc_detail));

        View view = findViewById(R.id.ib_back);
        view.setOnClickListener(this);

        titleTextView = (TextView) findViewById(R.id.title);
        subTitTextView = (TextView) findViewById(R.id.subTitle);
        if (loanBankData != null) {
            titleTextView.setText(loanBankData.getName());
            subTitTextView.setText(loanBankData.getIntroduce());
        }
    }

    void refreshView() {
        refreshContentView();
        refreshListView();
    }

    void refreshContentView() {
        int[] contentTitleIdArr = new int[]{R.id.downPayment_title,
                R.id.rat_title,
                R.id.deadLine_title,
                R.id.limit_title,
                R.id.poundageLine_title,
        };
        int[] contentValueIdArr = new int[]{R.id.downPayment_value,
                R.id.rat_value,
                R.id.deadLine_value,
                R.id.limit_value,
                R.id.poundageLine_value,
        };

        // Holders are built only on the first call, so later calls do not update the summary
        // views.
        if (mListContntViews == null) {
            mListContntViews = new ArrayList<ContentHolderView>();
            for (int i = 0; i < contentTitleIdArr.length; i++) {
                ContentHolderView holderview = new ContentHolderView();
                holderview.titleView = (TextView) findViewById(contentTitleIdArr[i]);
                holderview.contentView = (TextView) findViewById(contentValueIdArr[i]);
                if (strBankInfoArray != null) {
                    holderview.setContent(strBankInfoArray[i]);
                }
                mListContntViews.add(holderview);
            }
        }
    }

    void refreshListView() {
        if (mListView == null) {
            mListView = (ListView) findViewById(R.id.ListView1);
        }
        if (mAdapter == null) {
            mAdapter = new CommonViewAdapter(mContext, getListData(), R.layout.vechicle_calcloan_detail_item);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.refresh(getListData());
        }
    }

    /**
     * Builds three rows: qualification, required materials and supplementary text from the plan.
     * Each value is empty when no plan was passed, the titles come from string resources, and "id"
     * is the row index.
     */
    ArrayList<Map<String, Object>> getListData() {
        ArrayList<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();

        String[] titleArr = new String[]{mContext.getString(R.string.qualificationRequirements),
                mContext.getString(R.string.requiredMaterials),
                mContext.getString(R.string.supplementaryExplanation)
        };
        String[] valueArr = new String[]{"",
                "",
                "",
        };

        if (loanBankData != null) {
            valueArr[0] = loanBankData.getQualification();
            valueArr[1] = loanBankData.getDocuments();
            valueArr[2] = loanBankData.getDesc();
        }

        for (int i = 0; i < titleArr.length; i++) {
            Map<String, Object> item_map = new HashMap<String, Object>();
            item_map.put("title", titleArr[i]);
            item_map.put("value", valueArr[i]);
            item_map.put("id", i);
            data_list.add(item_map);
        }

        return data_list;
    }

    /**
     * Does nothing unless a plan was passed. Numeric strings from the plan are parsed with
     * Double.parseDouble, so a missing or non-numeric value throws up to onCreate.
     */
    void loadData() {
        if (getIntent().getSerializableExtra("loanBankData") != null) {
            loanBankData = (FinancialPlanData) getIntent().getSerializableExtra("loanBankData");
            loansLength = (int) getIntent().getDoubleExtra("loansLength", 0);

            //首付
            int percentage = (int) (100 * Double.parseDouble(loanBankData.getDownPayments().get(0)));
            // The first down-payment fraction becomes a whole percentage: for example, "0.3" gives
            // 30.
            strBankInfoArray[0] = percentage + "%起";
            //月利率
            List<LoanTerm> loansBaseArray = loanBankData.getLoanTerms();
            // When the plan has no rate map, slot 1 stays null and its view keeps the layout text.
            // When there is a rate map but no term list, zero is shown.
            if (loanBankData.getLoanTermRate() != null) {
                if (loansBaseArray != null) {
                    // Looks up the annual rate using the loan length as a string key, turns it
                    // into a percentage and divides it by 12 for a monthly figure. For example,
                    // loansLength 36 with "0.048" gives 4.8, then 0.40.
                    double rat = Double.parseDouble(loanBankData.getLoanTermRate().get("" + loansLength)) * 100;
                    rat = rat / 12;
                    String strRate = String.format("%.2f", rat);
                    strBankInfoArray[1] = strRate + "%/月";
                } else {
                    strBankInfoArray[1] = "0%/月";
                }
            }

            //期限
            if (loansBaseArray != null) {
                int size = loansBaseArray.size();
                // Joins the years of the first and last term entries as listed; for example, years
                // 1 and 3 give "1-3" followed by the year string.
                strBankInfoArray[2] = loansBaseArray.get(0).getYear() + "-" + loansBaseArray.get(size - 1).getYear() + mContext.getString(R.string.year);
            }


            if (loansBaseArray != null) {
                //额度
                double minLimit = Double.parseDouble(loanBankData.getMinLimit()) / 10000;
                // Both limits are divided by 10000 and truncated; for example, 50000 and 300000
                // give "5-30".
                double maxLimit = Double.parseDouble(loanBankData.getMaxLimit()) / 10000;
                strBankInfoArray[3] = (int) minLimit + "-" + (int) maxLimit + "万";

            }

            //手续费
            strBankInfoArray[4] = CommonUitl.trim(loanBankData.getCounterFee()) + "元";
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled, and it closes the screen without setting a result.
        int id = v.getId();
        switch (id) {
            case R.id.ib_back:
                finish();
                break;
        }
    }

}
