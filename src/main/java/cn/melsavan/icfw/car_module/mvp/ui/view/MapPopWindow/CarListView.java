/*
 * Shows a list of car records inside a popup and reports which car the user taps. init inflates
 * the layout into this view, binds a popup adapter to the list and forwards row taps to
 * SelectCarListener together with the adapter's record for that row. setToalHeight stores a
 * height, and each data update reapplies it to the list, so it should be called before updateData.
 */
package cn.melsavan.icfw.car_module.mvp.ui.view.MapPopWindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CarListPopupAdapter;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarStateData;
import cn.melsavan.icfw.realm.bean.DbCarData;
import cn.melsavan.icfw.ui.CustomListView;

import java.util.List;

public class CarListView extends LinearLayout {
    SelectCarListener selectListener;
    private CarListPopupAdapter mAdapter;
    private CustomListView mListView;
    private int mListViewHeight;

    public CarListView(Context context) {
        super(context);
        init(context);
    }
    void init(Context context){
        mAdapter = new CarListPopupAdapter(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View parent=inflater.inflate(R.layout.car_list_popup_view, this);
        mListView = parent.findViewById(R.id.car_popup_list);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(selectListener!=null){
                    // Taps are dropped when no listener is set.
                    selectListener.onSelectCar(mAdapter.getItem(position));
                }
            }
        });
    }
    public void setToalHeight(int height){
        // Kept so that later data updates can size the list to the same height again.
        mListViewHeight = height;
        mListView.setTotalHeight(height);
    }
    public void updateDate(List<CarStateData> datas){
        mListView.setTotalHeightofListView(mListViewHeight);
    }

    /**
     * Replaces the adapter's rows and then resizes the list using the height stored by
     * setToalHeight.
     */
    public void updateData(List<DbCarData> datas) {
        mAdapter.setData(datas);
        mListView.setTotalHeightofListView(mListViewHeight);

    }

    public void setSelectCarListener(SelectCarListener listener){
        selectListener = listener;
    }

    public interface SelectCarListener {
        public void onSelectCar( DbCarData carData);
    }
}
