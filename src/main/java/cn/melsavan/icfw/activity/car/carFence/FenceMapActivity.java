/*
 * Shows a vehicle geofence on a Baidu map and lets the user redraw it. Once the map reports it has
 * loaded, the presenter is started and asked for the car position, and it calls back into this
 * activity to centre the map, draw the fence and set the action label. In mode 0 the fence is
 * drawn as a map overlay. In any other mode the overlays are cleared and a fixed CircleFence or
 * RectangleFence view is shown over the map, so the user moves the map beneath it. Saving converts
 * that view's screen bounds into coordinates and returns them to the caller under "fenceInfo".
 */
package cn.melsavan.icfw.activity.car.carFence;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.BaseActivity;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.car.carFence.Contract.FenceContract;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.FenceAreaData;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.FenceCircleAreaData;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.FenceRectAreaData;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.PositionInfo;
import cn.melsavan.icfw.car.carFence.presenter.FenceOnMapPresenter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.ui.CircleFence;
import cn.melsavan.icfw.ui.RectangleFence;
import cn.melsavan.icfw.utils.BaiduMapTool;

import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.melsavan.frame.utils.ArmsUtils;

import icfw.melsavan.cn.maplib.baiduHelper.MapManager;
import icfw.melsavan.cn.maplib.location.sp.LocationDataHelper;

import java.util.ArrayList;
import java.util.List;

public class FenceMapActivity extends BaseActivity implements View.OnClickListener,MapManager.OnMapLoadCallBack,FenceContract.IFenceOnMapView {

    /**
     * Created in initView and set to null in onDestroy; every map call in this class goes through
     * it.
     */
    MapManager mMapManager;
    private RectangleFence mRectangle;
    private CircleFence mcircleFence;
    TextView tv_right1;

    /**
     * Assigned only in setPresenter, never directly in this class.
     */
    FenceOnMapPresenter mPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fence_map);
        // The new instance is not stored here, because mPresenter is filled in only by
        // setPresenter. initWithIntent on the next line therefore depends on the presenter's
        // constructor having passed itself back through that method.
        new FenceOnMapPresenter(this);
        mPresenter.initWithIntent( getIntent());
        // Runs after initWithIntent, so mMapManager and the views are still null while the intent
        // is being read.
        initView();
    }

    @Override
    protected void onResume() {
        mMapManager.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapManager.onPause();
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        mPresenter.onDestory();
        mMapManager.onDestory();
        mMapManager = null;
        super.onDestroy();
    }

    @Override
    public void setPresenter(String tag,BasePresenter presenter) {
        mPresenter = (FenceOnMapPresenter) presenter;
    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showLocaltionOnMap() {
        mMapManager.startLocaltion();
    }

    @Override
    public void showCarPositionOnMap(String lon, String lat) {
        // Coordinates from the presenter are used unless either one is empty or exactly "0", in
        // which case the last stored device location is used. For example, lon "0" with lat "31.2"
        // falls back to the stored pair for both values.
        double y = 0;
        double x = 0;
        if(!TextUtils.isEmpty(lon)&&!TextUtils.isEmpty(lat)
                &&!lon.equals("0")&&!lat.equals("0")) {
            y = Double.valueOf(lat);
            x = Double.valueOf(lon);
        }else {
            y = Double.valueOf(LocationDataHelper.getLatitude(this));
            x = Double.valueOf(LocationDataHelper.getLontitude(this));
        }

        // Both sources are treated as GPS coordinates and converted to Baidu coordinates before
        // the map is centred at the default zoom.
        LatLng latLngTransform=   BaiduMapTool.gpsToBaidu(
                new LatLng(y,x));
        mMapManager.showMap( mMapManager.getDefaultZoom(),latLngTransform);
    }

    @Override
    public void setEditable(boolean isVisible,int res) {
        // When shown, the label text is replaced by the string resource res. When hidden it is
        // GONE and takes no layout space.
        if(isVisible) {
            if(!tv_right1.isShown())
                tv_right1.setVisibility(View.VISIBLE);
            tv_right1.setText(res);
        }else {
            tv_right1.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFenceOnMap(int mode, FenceAreaData data) {
       // Fence types other than circle and rectangle match no case and draw nothing.
       switch (data.getType()) {
           case FenceCircleType:
               // Mode 0 draws the stored fence as a read-only overlay; any other mode switches to
               // editing with the overlay view.
               if(mode == 0)
               showCircleFence((FenceCircleAreaData) data);
               else
                   editCirleFence((FenceCircleAreaData) data);
               break;
           case FenceRectType:
               if(mode == 0)
                   showRectangleFence((FenceRectAreaData) data);
               else
                   editRectangleFence((FenceRectAreaData) data);
               break;
       }
    }
    void initView() {

        findViewById(R.id.ib_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_title)).setText(mContext.getString(R.string.carFence));
        mRectangle = (RectangleFence) findViewById(R.id.rectangle);
        mcircleFence = (CircleFence) findViewById(R.id.cricle);
        tv_right1 = (TextView) findViewById(R.id.tv_right1);
        tv_right1.setVisibility(View.VISIBLE);
        tv_right1.setOnClickListener(this);
        // The stored location reaches MapManager through an intent, with latitude under "y" and
        // longitude under "x".
        LatLng latLng = new LatLng(LocationDataHelper.getLatitude(this),LocationDataHelper.getLontitude(this));
        Intent newIntent = new Intent().putExtra("y", latLng.latitude).putExtra("x", latLng.longitude);
        View mapView = findViewById(R.id.bmapView);
        mMapManager = new MapManager(newIntent,mapView);
        // Turning off tilt and rotation keeps the map flat and north-up. The screen-aligned edges
        // of the fence views, read back when saving, then map onto an unrotated area.
        mMapManager.getBaiduMap().getUiSettings() .setOverlookingGesturesEnabled(false);
        mMapManager.getBaiduMap().getUiSettings() .setRotateGesturesEnabled(false);
        mMapManager.setLoadMapFinishListener(this);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackAction();
                break;
            case R.id.tv_right1:
                // Switching between display and edit mode is left entirely to the presenter.
                mPresenter.changeMode();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMapLoaded() {
        // Presenter work waits for the map-loaded callback, so the map and its projection exist
        // when the presenter calls back.
        mPresenter.start();
        mPresenter.getCarPosition(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getDefaultCarId());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handed to the presenter, and super is never called. The activity finishes only
        // through backToPreView or one of the save methods.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            onBackAction();
        }
        return false;
    }
    void onBackAction() {
        mPresenter.onBackAction();
    }
    @Override
    public void saveFence() {
        // The fence type comes from the presenter, not from which edit view happens to be visible.
        switch (mPresenter.getFenceType()) {
            case FenceCircleType:
                saveCircleFence();
                break;
            case FenceRectType:
                saveRectangleFence();
                break;
        }
    }

    @Override
    public void backToPreView() {
        // Uses the same result code as a save but attaches no data, so the caller finds no
        // "fenceInfo" extra.
        setResult(Common.FENCE_MAP_ACTIVITY);
        finish();
    }

    private void saveCircleFence() {

        // The map's target is taken as the circle centre, so the result is only meaningful when
        // the CircleFence view sits centred over the map.
        LatLng centerPt = mMapManager.getBaiduMap() .getMapStatus().target;
        // The midpoint of the circle view's left edge is projected to a coordinate, and its
        // distance from the centre becomes the radius.
        LatLng outPt = mMapManager.getBaiduMap().getProjection()
                .fromScreenLocation(new Point(mcircleFence.getLeft(), mcircleFence.getTop()+(mcircleFence.getBottom()-mcircleFence.getTop())/2));
        // The distance is in metres and the int cast truncates it, so 812.9 becomes 812.
        int radiusP = (int) DistanceUtil.getDistance(
                centerPt, outPt);

        FenceCircleAreaData areaData = new FenceCircleAreaData();

        // The centre is stored as strings, longitude first and then latitude.
        areaData.setInfo(String.valueOf(centerPt.longitude),String.valueOf(centerPt.latitude));
        areaData.setRadius(String.valueOf(radiusP));
        Intent intent = new Intent();
        intent.putExtra("fenceInfo",areaData);
        setResult(Common.FENCE_MAP_ACTIVITY,intent);
        finish();
    }
    private void saveRectangleFence() {
        FenceRectAreaData areaData = new FenceRectAreaData();
        // The view's left, top, right and bottom bounds are projected corner by corner, clockwise
        // from top-left.
        LatLng lt = mMapManager.getBaiduMap().getProjection()
                .fromScreenLocation(new Point(mRectangle.getLeft(),  mRectangle.getTop()));
        LatLng rt = mMapManager.getBaiduMap().getProjection()
                .fromScreenLocation(new Point(mRectangle.getRight(),  mRectangle.getTop()));

        LatLng rb = mMapManager.getBaiduMap().getProjection()
                .fromScreenLocation(new Point(mRectangle.getRight(),  mRectangle.getBottom()));
        LatLng lb = mMapManager.getBaiduMap().getProjection()
                .fromScreenLocation(new Point(mRectangle.getLeft(),  mRectangle.getBottom()));

        // Corners are passed in the order lt, rt, rb, lb.
        areaData.setPositionInfo(new PositionInfo(String.valueOf(lt.longitude), String.valueOf(rt.latitude)),
                new PositionInfo(String.valueOf(rt.longitude), String.valueOf(rt.latitude)),
                new PositionInfo(String.valueOf(rb.longitude), String.valueOf(rb.latitude)),
                new PositionInfo(String.valueOf(lb.longitude), String.valueOf(lb.latitude)));
        Intent intent = new Intent();
        intent.putExtra("fenceInfo",areaData);
        setResult(Common.FENCE_MAP_ACTIVITY,intent);
        finish();
    }
    void showCircleFence(FenceCircleAreaData circleAreaData) {
        setViewShow(mcircleFence,false);
        setViewShow(mRectangle,false);
        // If latitude, longitude or radius is empty, the method returns without drawing and both
        // edit views stay hidden.
        if(TextUtils.isEmpty(circleAreaData.getInfo().getLat())
                ||TextUtils.isEmpty(circleAreaData.getInfo().getLon())
                ||TextUtils.isEmpty(circleAreaData.getRadius()))
            return;
        try {
            Double lat = Double.parseDouble(circleAreaData.getInfo().getLat());
            Double lon = Double.parseDouble(circleAreaData.getInfo().getLon());
             // Stored coordinates are used as they are, without the GPS-to-Baidu conversion done
             // in showCarPositionOnMap.
             LatLng latLngTransform =     new LatLng(lat,  lon);
            // The radius string is parsed as a double and then truncated, so "150.9" gives 150.
            int radius = Double.valueOf(Double.parseDouble(circleAreaData.getRadius())).intValue();
            // The fill is the stroke colour with alpha 0x80 instead of 0xFF, so the map stays
            // visible through the circle.
            mMapManager.addOverlay(latLngTransform,radius,
                    new Stroke(5, 0xFFC00000),
                    0x80C00000);
            // The zoom is derived from the diameter, radius * 2, and the map is centred on the
            // circle.
            mMapManager.showMap(mMapManager.getZoomByDistance(radius*2),latLngTransform);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
    void showRectangleFence(FenceRectAreaData rectAreaData) {
        setViewShow(mcircleFence,false);
        setViewShow(mRectangle,false);
        try {
            List<LatLng> ls = new ArrayList<>();
            // Points become polygon vertices in their stored order. If any point fails to parse,
            // the exception is thrown before the overlay is added, so nothing is drawn.
            for(PositionInfo p:rectAreaData.getPositionInfos()) {
                LatLng latLng =     new LatLng(Double.valueOf(p.getLat()).doubleValue(),
                        Double.valueOf(p.getLon()).doubleValue());
                ls.add(latLng);
            }
            mMapManager.addOverlay(ls,
                    new Stroke(5, 0xFFC00000),
                    0x80C00000);
            mMapManager.addLatLngBounds(ls);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    void editRectangleFence(FenceRectAreaData rectAreaData) {
        // Clearing removes the display-mode overlay so it does not appear alongside the edit view.
        mMapManager.getBaiduMap().clear();
        setViewShow(mcircleFence,false);
        setViewShow(mRectangle,true);
        // With no stored points the camera stays where it is. Otherwise the points are only used
        // to frame the map and are not drawn.
        if(rectAreaData.getPositionInfos().size()>0) {
            try {
                List<LatLng> ls = new ArrayList<>();
                for(PositionInfo p:rectAreaData.getPositionInfos()) {
                    LatLng latLng =     new LatLng(Double.valueOf(p.getLat()).doubleValue(), Double.valueOf(p.getLon()).doubleValue());
                    ls.add(latLng);
                }
                mMapManager.addLatLngBounds(ls);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    void editCirleFence(FenceCircleAreaData rectAreaData) {
        mMapManager.getBaiduMap().clear();
        setViewShow(mcircleFence,true);
        setViewShow(mRectangle,false);
        PositionInfo info ;
        info = rectAreaData.getInfo();
        // The map is recentred at the current zoom only when latitude and longitude are both
        // non-empty and not "0". The empty branch leaves the map unmoved when longitude is
        // missing.
        if(info!=null && !TextUtils.isEmpty(info.getLat()) &&!"0".equals(info.getLat())) {
            if(TextUtils.isEmpty(info.getLon())||"0".equals(info.getLon())) {

            }else {
                try {
                    // saveCircleFence reads the map target as the centre, so recentring here
                    // places the old centre under the circle view.
                    mMapManager.showMap(mMapManager.getCurrentZoom(),
                            new LatLng(Double.valueOf(info.getLat()),
                                    Double.valueOf(info.getLon())));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }
    }
    /**
     * isShown also checks ancestors, so a view that is already VISIBLE under a hidden parent is
     * still set VISIBLE again.
     */
    void setViewShow(View v ,boolean show) {
        if(show) {
            if(!v.isShown()) {
                v.setVisibility(View.VISIBLE);
            }
        }else {
            if(v.isShown()) {
                // INVISIBLE rather than GONE keeps the view laid out, so the bounds read by the
                // save methods stay in place.
                v.setVisibility(View.INVISIBLE);
            }
        }
    }
}
