/*
 * Shows a fixed help page in one of two modes, chosen by the boolean extra "isRuler". onCreate
 * sets the title for the mode, and refreshListView builds the matching title and body pairs for
 * TitleValueAdapter. The first mode has three entries and the second has two. The back button
 * closes the screen.
 */
package cn.melsavan.icfw.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.TitleValueAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MemberPointsRuleActivity extends BaseActivity implements View.OnClickListener {
    ListView listView;
    private TextView tv_title;
    private boolean isRuler = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_points_rule_activity);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // If the extra is absent, the default keeps the first mode.
        if(getIntent()!=null)isRuler = getIntent().getBooleanExtra("isRuler",true);
        if(isRuler){
            tv_title.setText("积分规则");
        }else{
            tv_title.setText("V豆说明");
        }
        findViewById(R.id.ib_back).setOnClickListener(this);
        refreshListView();

    }

    void refreshListView() {
        // Each map holds a title under "Text" and a body under "value", for TitleValueAdapter to
        // read.
        ArrayList<Map<String, String>> arrayList = new ArrayList<>();
        if (isRuler) {
            Map<String, String> map = null;
            map = new HashMap<>();
            map.put("Text", "会员成长值介绍");
            map.put("value", "会员成长体系包括多个会员等级，会员等级由“成长值”决定，成长值越高，会员等级越高。");
            arrayList.add(map);

            map = new HashMap<>();
            map.put("Text", "什么是成长值");
            map.put("value", "成长值是会员通过购物所获得的经验值，由累计金额计算获得，它标志着您在该平台累计的购物经验，成长值越高，会员等级越高，享受更多的会员服务哦！");
            arrayList.add(map);

            map = new HashMap<>();
            map.put("Text", "成长值如何获得");
            map.put("value", "会员成长值=累计购物金额（已完成订单）");
            arrayList.add(map);
        } else {
            Map<String, String> map = null;
            map = new HashMap<>();
            map.put("Text", "领V豆");
            map.put("value", "1.每天最多可签到一次，签到后获得相应奖励。\n" +
                    "2.连续签到7天可获得额外的V豆奖励，每周重新累计。\n" +
                    "3.V豆可用于支付商城订单低扣相应金额。");
            arrayList.add(map);

            map = new HashMap<>();
            map.put("Text", "什么是V豆");
            map.put("value", "1.V豆是V服爱车用户在V服爱车平台购物、评价、晒单等相关活动情况给予的奖励，V豆仅可在V服爱车平台使用，如用户账号停止使用，则取消该用户账号内的V豆使用权益。\n" +
                    "2.V豆直接用于支付V服爱车平台订单，购物结算时V豆直接抵现，1V豆=1分钱。\n" +
                    "3.消费送豆，购物时直接按订单金额送豆，1元=1V豆。\n" +
                    "4.V豆也可用来抽奖。");
            arrayList.add(map);
        }

        TitleValueAdapter adapter = new TitleValueAdapter(mContext, arrayList);
        getListView().setAdapter(adapter);
    }

    ListView getListView() {
        // Looks up the view on the first call and reuses the cached reference after that.
        if (listView == null) {
            listView = (ListView) findViewById(R.id.list);
        }
        return listView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
