/*
 * Shows a list of parking entries handed over by the caller, with no network call of its own.
 * onCreate sets up the title and back button, takes the ParkingData list from the "carParkInfo"
 * extra, then initList binds it to the ListView through CarParkListAdapter.
 */
package cn.melsavan.icfw.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CarParkListAdapter;
import cn.melsavan.icfw.domain.ParkingData;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * The route path lets the ARouter navigator open this screen by path string.
 */
@Route(path = "/app/CarParkListActivity")
public class CarParkListActivity extends BaseActivity {

    private ListView lv;

    private CarParkListAdapter adapter;

    private List<ParkingData> carParkDataList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_park_list);
        setTitle(mContext.getString(R.string.stopCarList));
        setLeftBack();

        carParkDataList = new ArrayList<>();
        // The list from the extra replaces the empty list built just before, so the adapter shows
        // exactly what the caller passed.
        carParkDataList = (List<ParkingData>) getIntent().getSerializableExtra("carParkInfo");

        initList();
    }

    private void initList(){
        lv = (ListView) $(R.id.car_park_list);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // initList runs after the extra is read, so the adapter is built around the received list.
        adapter = new CarParkListAdapter(mContext, carParkDataList);
        lv.setAdapter(adapter);
    }

}
