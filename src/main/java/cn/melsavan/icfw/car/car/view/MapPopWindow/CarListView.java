/*
 * Linear layout holding a list of stored cars for a map popup; tapping a row passes that row's
 * DbCarData to the SelectCarListener. updateData replaces the adapter's rows and then sizes the
 * list to the height last given to setToalHeight, so that height should be set first.
 */
package cn.melsavan.icfw.car.car.view.MapPopWindow;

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
    private CustomListView mListView;
    private CarListPopupAdapter mAdapter;
    SelectCarListener selectListener;
    /**
     * Zero until setToalHeight is called.
     */
    private int mListViewHeight;


    public CarListView(Context ctx) {
        super(ctx);
        init(ctx);
    }

    void init(Context ctx) {
        mAdapter = new CarListPopupAdapter(ctx);
        // Inflated with this layout as the attached parent, so the popup content becomes this
        // view's child.
        View view = LayoutInflater.from(ctx).inflate(R.layout.car_list_popup_view, this);
        mListView = (CustomListView) view.findViewById(R.id.car_popup_list);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectListener != null) {
                    // The tapped position indexes directly into the adapter's rows, and the click
                    // is ignored when no listener is set.
                    selectListener.onSelectCar(mAdapter.getItem(position));

                }
            }
        });


    }

    public void setToalHeight(int comparisonHeight) {
        // The height is kept so that every later updateData call can resize the list to it.
        this.mListViewHeight = comparisonHeight;
        mListView.setTotalHeight(mListViewHeight);
    }

    public void updateDate(List<CarStateData> cars){
        mListView.setTotalHeightofListView(mListViewHeight);

    }

    public void updateData(List<DbCarData> dbCars) {
        mAdapter.setData(dbCars);
        mListView.setTotalHeightofListView(mListViewHeight);

    }

    public void setSelectCarListener(SelectCarListener listener) {
        this.selectListener = listener;
    }

    public interface SelectCarListener {
        void onSelectCar(DbCarData car);
    }

}
