/*
 * Shows a tree of terminal capacity settings received as a serialized intent extra, lets the user
 * change values through the tree adapter, and returns the edited model to the caller. onCreate
 * reads the categories and setListData flattens them into Node rows, each holding its parent id
 * and child count, for the adapter. Each switch slide reported by the adapter copies the node
 * values back into the same category objects through a map keyed by id. Leaving through the back
 * button or the back key returns the list, the caller's "posi" and an update flag with result code
 * CAR_TERMINAL_CONFIG.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.TerminalConfigTreeListAdapter;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalCapacity;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalCapacityCategory;
import cn.melsavan.icfw.ui.tree.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarTerminalConfigActivity extends BaseActivity implements TerminalConfigTreeListAdapter.OnSwitchSlideListener {

    private String TAG = CarReplacementActivity.class.getSimpleName();
    TerminalConfigTreeListAdapter adapter;
    /**
     * Passed as the resultCode to setResult on both exit paths, so the caller must match this
     * value rather than RESULT_OK.
     */
    public static final int CAR_TERMINAL_CONFIG = 4567;

    private List<TerminalCapacityCategory> terminalCapacities = new ArrayList<>();
    private List<Node> mDatas = new ArrayList<>();
    /**
     * Maps node id to node value and is rebuilt on each slide; if two nodes share an id, the later
     * node's value wins.
     */
    private Map<Object, String> nodeMap = new HashMap<>();
    ListView expandable_list;
    /**
     * Set on the first slide and never reset, so it tells the caller whether any value may have
     * changed.
     */
    private boolean isHaveUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal_config);

        expandable_list = (ListView) findViewById(R.id.expandable_list);
        // Unchecked cast of the extra; if it is absent, setListData returns early, no adapter is
        // set and the result carries a null list.
        terminalCapacities = (List<TerminalCapacityCategory>) this.getIntent().getSerializableExtra("terminalCapacities");
        initTitleView();
        this.setListData(terminalCapacities);
    }


    private void initTitleView() {
        setTitle("终端配置");
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                Intent intent = new Intent();
                intent.putExtra("terminalCapacities", (Serializable) terminalCapacities);
                // Echoes the caller's index back, or -1 if the caller sent none.
                intent.putExtra("posi", CarTerminalConfigActivity.this.getIntent().getIntExtra("posi", -1));
                intent.putExtra("isHaveUpdate", isHaveUpdate);
                CarTerminalConfigActivity.this.setResult(CAR_TERMINAL_CONFIG, intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private List<TerminalCapacity> getChilds(TerminalCapacity bean) {
        return bean.getCapacityData();
    }

    /**
     * Flattens depth-first in pre-order over a category plus three capacity levels, linking each
     * row to its parent's id. For example, a category with capacities A (one child C) and B gives
     * rows category(parent "-1", count 2), A(count 1), C(count 0), B(count 0). Children of the
     * third capacity level are counted but get no rows.
     */
    public void setListData(List<TerminalCapacityCategory> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        for (TerminalCapacityCategory Data : data) {
            List<TerminalCapacity> list_0 = Data.getCapacityData();
            if (list_0 == null  || list_0.size() == 0) {
                // Empty categories still get a row, with count 0; category rows are always
                // non-leaf, non-switch with value "0".
                mDatas.add(new Node(Data.getId(), "-1", Data.getName(), 0, false, false,"0"));
                continue;
            } else {
                mDatas.add(new Node(Data.getId(), "-1", Data.getName(), list_0.size(), false, false,"0"));
            }

            for (TerminalCapacity data_0 : list_0) {
                List<TerminalCapacity> list_1 = data_0.getCapacityData();
                if (list_1 == null || list_1.size() == 0) {

                    mDatas.add(new Node(data_0.getId(), Data.getId(), data_0.getName(), 0, data_0.isLeaf(), data_0.isSwitch(),data_0.getValue()));
                    continue;
                } else {
                    mDatas.add(new Node(data_0.getId(), Data.getId(), data_0.getName(), list_1.size(), data_0.isLeaf(), data_0.isSwitch(),data_0.getValue()));
                }
                for (TerminalCapacity data_1 : list_1) {
                    List<TerminalCapacity> list_2 = data_1.getCapacityData();
                    if (list_2 == null || list_2.size() == 0) {
                        mDatas.add(new Node(data_1.getId(), data_0.getId(), data_1.getName(), 0, data_1.isLeaf(), data_1.isSwitch(),data_1.getValue()));
                        continue;
                    } else {
                        mDatas.add(new Node(data_1.getId(), data_0.getId(), data_1.getName(), list_2.size(), data_1.isLeaf(), data_1.isSwitch(),data_1.getValue()));
                    }
                    for (TerminalCapacity data_2 : list_2) {
                        List<TerminalCapacity> list_3 = data_2.getCapacityData();
                        if (list_3 == null || list_3.size() == 0) {
                            mDatas.add(new Node(data_2.getId(), data_1.getId(), data_2.getName(), 0, data_2.isLeaf(), data_2.isSwitch(),data_2.getValue()));
                            continue;
                        } else {
                            mDatas.add(new Node(data_2.getId(), data_1.getId(), data_2.getName(), list_3.size(), data_2.isLeaf(), data_2.isSwitch(),data_2.getValue()));
                        }
                    }
                }

            }
        }

         // Built only after mDatas is complete, because the adapter receives the whole flat list
         // at construction.
         adapter = new TerminalConfigTreeListAdapter
                (expandable_list, mContext, mDatas, 1, R.drawable.icon_arrow_up, R.drawable.icon_arrow_down);
        adapter.setOnSwitchSlideListener(this);
        expandable_list.setAdapter(adapter);
    }


    public void convertListToMap(List<Node> list) {
        nodeMap.clear();
        for (Node node: list) {
            nodeMap.put(node.getId(),node.getValue());
        }
    }




    /**
     * Copies each node's current value back into the model by id. A nested capacity whose id has no
     * node keeps its stored value. Category values are not written.
     */
    @Override
    public void onSwitchSlide() {
        // Marked before the copy so the flag is set even if no value actually differs.
        isHaveUpdate = true;
        List<Node> nodeList =  adapter.getAllNodes();
        convertListToMap(nodeList);
        for (TerminalCapacityCategory Data : this.terminalCapacities) {
            List<TerminalCapacity> list = Data.getCapacityData();
            if (list == null) {
                continue;
            }
            for (TerminalCapacity data : list) {
                // Top-level capacities are assigned unconditionally, so one whose id has no node
                // gets null from the map.
                data.setValue(nodeMap.get(data.getId()));
                traverse( data);
            }
        }
    }
    /**
     * Recurses through every nesting depth, including levels below those turned into rows, and
     * only overwrites values whose id is in nodeMap.
     */
    public void traverse(TerminalCapacity data) {
        List<TerminalCapacity> list = getChilds(data);
        if (list != null && list.size() > 0) {
            for (TerminalCapacity Data : list) {
                if (nodeMap.containsKey(Data.getId())) {
                    Data.setValue(nodeMap.get(Data.getId()));
                }
                traverse(Data);
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Builds the same result as the back button so both exits report identically.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboard();
            Intent intent = new Intent();
            intent.putExtra("terminalCapacities", (Serializable) terminalCapacities);
            intent.putExtra("posi", this.getIntent().getIntExtra("posi", -1));
            intent.putExtra("isHaveUpdate", isHaveUpdate);
            this.setResult(CAR_TERMINAL_CONFIG, intent);
            finish();
        }
        // Returns false for every key, including back after finish.
        return false;
    }


}
