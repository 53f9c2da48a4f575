/*
 * Inflates the POI search layout into this LinearLayout and caches its key field, search button,
 * result list and clear icon so that a controller can attach behaviour to them. Each constructor
 * calls init, so the child references are set whichever constructor the inflater or code uses. The
 * getters hand out those same children, while the setters only replace the cached reference and
 * leave the inflated view tree as it was.
 */
package cn.melsavan.icfw.car.car.view.PoiSearch;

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

    public EditText getEditGeoCodeKey() {
        return editGeoCodeKey;
    }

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

    /**
     * Inflating with this as the root attaches the layout's children directly to this view, so the
     * returned view is this layout and findViewById searches its new children; a cast throws
     * ClassCastException if an id in the layout belongs to a different widget type.
     */
    void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.poi_search_layout, this);
        editGeoCodeKey = (EditText) view.findViewById(R.id.geocodekey);
        geocode = (Button) view.findViewById(R.id.geocode);
        searchResultListView = (ListView) view.findViewById(R.id.listView);
        deleteText = (ImageView) view.findViewById(R.id.deleteText);
    }
}
