/*
 * Provides a search bar view made of a keyword field, a search button, a result list and a clear
 * icon, which a controller then wires up. Each of the three constructors runs init, so the
 * children are found and cached whether the view is built in code or inflated from XML. The
 * getters expose those cached children. The setters replace only the cached reference, not the
 * child in the layout.
 */
package cn.melsavan.icfw.car_module.mvp.ui.view.PoiSearch;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.melsavan.icfw.R;

public class NaviPoiSearchLayout extends LinearLayout {
    private EditText editGeoCodeKey;

    private Button geocode;

    private ListView searchResultListView;
    private ImageView deleteText;

    public EditText getEditGeoCodeKey() {
        return editGeoCodeKey;
    }

    /**
     * Changes only the reference the getters return; the inflated field stays in the hierarchy.
     */
    public void setEditGeoCodeKey(EditText editGeoCodeKey) {
        this.editGeoCodeKey = editGeoCodeKey;
    }

    public Button getGeocode() {
        return geocode;
    }

    public void setGeocode(Button geocode) {
        this.geocode = geocode;
    }

    public ListView getSearchResultListView() {
        return searchResultListView;
    }

    public void setSearchResultListView(ListView searchResultListView) {
        this.searchResultListView = searchResultListView;
    }

    public ImageView getDeleteText() {
        return deleteText;
    }

    public void setDeleteText(ImageView deleteText) {
        this.deleteText = deleteText;
    }

    public NaviPoiSearchLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NaviPoiSearchLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NaviPoiSearchLayout(Context context) {
        super(context);
        init(context);
    }
    /**
     * Inflating with this view as root attaches the layout's children to it, which is why
     * findViewById can look them up right afterwards.
     */
    void init(Context context){
        LayoutInflater infla = LayoutInflater.from(context);
        View view=infla.inflate(R.layout.poi_search_layout,this);
        editGeoCodeKey=view.findViewById(R.id.geocodekey);
        geocode=view.findViewById(R.id.geocode);
        searchResultListView=view.findViewById(R.id.listView);
        deleteText=view.findViewById(R.id.deleteText);
    }
}
