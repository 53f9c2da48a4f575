/*
 * Turns one car record into a rotated map marker icon that a Baidu map cluster can place and draw.
 * The constructor stores the record, uses the plate number as the title, and starts loading right
 * away. A state-based icon path decides between two sources: a remote image fetched asynchronously
 * through the image loader, or a bundled resource decoded on the spot. Every route, including a
 * failed remote fetch, ends in loadImageFinish. That method builds the BitmapDescriptor and then
 * notifies the listener; until it runs, getBitmapDescriptor returns null.
 */
package cn.melsavan.icfw.car_module.mvp.ui.view.MapCluster;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.realm.bean.DbCarData;
import cn.melsavan.icfw.utils.BaiduMapTool;
import cn.melsavan.icfw.utils.DensityUtil;
import cn.melsavan.icfw.utils.ImageUtil;
import cn.melsavan.icfw.utils.car.CarUtil;
import cn.melsavan.icfw.utils.car.IconPath;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import icfw.melsavan.cn.maplib.baiduHelper.clusterItem.MapClusterItem;

import utils.LMImageLoader;

public class NewUserCarOnMapClusterItem extends MapClusterItem {


    static String TAG="UserCarOnMapClusterItem";
    DbCarData dbCarData;
    ClusterItemLoadListener listener;
    BitmapDescriptor mBitmapDescriptor;
    /**
     * Set from the device and running status in loadImage; both the remote path suffix and the
     * local resource id come from it, so loadLocalImage needs it set first.
     */
    IconPath mIconPath;

    /**
     * The listener is assigned before loadImage because the local-resource branch calls back
     * synchronously, before this constructor returns.
     */
    public NewUserCarOnMapClusterItem(DbCarData dbCarData, ClusterItemLoadListener listener) {
        this.dbCarData=dbCarData;
        this.title=dbCarData.getCarPlateNumber();
        this.listener=listener;
        loadImage();
    }
    public void loadImage(){
        if(dbCarData!=null){
            // If no icon path matches the status pair, nothing is loaded and the descriptor stays
            // null.
            mIconPath= CarUtil.getDefaultIconResByCarState(dbCarData.getDeviceStatus(),dbCarData.getRunningStatus());
            if(mIconPath!=null) {
                // An empty icon path on the record sends loading straight to the bundled resource.
                if(!TextUtils.isEmpty(dbCarData.getIcon().getPath())) {
                    // The URL is a plain concatenation of the download base, the record's icon
                    // path and the state suffix, with no separators inserted.
                    String url = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService()
                            .getDownloadUrl() + dbCarData.getIcon().getPath() + mIconPath.remotePath;
                    loadRemoteImage(url);
                }else{
                    loadLocalImage();
                }
            }
        }
    }
    private void loadRemoteImage(String url){
        // Callbacks arrive later, so the marker has no descriptor until onResourceReady or
        // onLoadFailed runs.
        LMImageLoader.loadImageAsBitMap(ContextHolder.getContext(),url,null,new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                loadImageFinish(resource);
            }
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // A failed download falls back to the bundled icon for the same state.
                loadLocalImage();
            }
        });
    }
    public void setListener(ClusterItemLoadListener listener){
        this.listener=listener;
    }
    public interface ClusterItemLoadListener{
        void onImageLoadFinish(MapClusterItem item);
    }
    public DbCarData getDbCarData(){
        return dbCarData;
    }

    @Override
    public LatLng getPosition() {
        // Coordinates are stored as strings and parsed on every call; Double.parseDouble throws on
        // null or non-numeric text.
        double lon= Double.parseDouble(dbCarData.getLongitude());
        double lat=Double.parseDouble(dbCarData.getLatitude());
        LatLng ll=new LatLng(lat,lon);
        // Converts the GPS coordinate to Baidu's coordinate system so the marker lines up with the
        // map tiles.
        ll= BaiduMapTool.gpsToBaidu(ll);
        return ll;
    }

    @Override
    public float getAnchorX() {
        // An anchor of 0.5 on both axes centres the icon on the car's position, so the rotated
        // icon stays centred there.
        return 0.5f;
    }

    @Override
    public float getAnchorY() {
        return 0.5f;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        return mBitmapDescriptor;
    }

    void loadLocalImage() {
        Bitmap bitmap= BitmapFactory.decodeResource(ProjectionApplication.getInstance().getApplicationContext().getResources(),mIconPath.localPath);
        loadImageFinish(bitmap);
    }
    void loadImageFinish(Bitmap bitmap){
        View view = LayoutInflater.from(ProjectionApplication.getInstance().getApplicationContext()).inflate(R.layout.user_car_cluster_item, null);
        ImageView image = view.findViewById(R.id.car);
        // Scales and centre-crops the source into a 17 by 34 dp box, a 1:2 portrait shape,
        // whatever the source size.
        Bitmap bitTemp = ThumbnailUtils.extractThumbnail(bitmap, DensityUtil.dip2px(17f), DensityUtil.dip2px(34f));
        // Rotates the icon by the car's heading from the record.
        Bitmap rotateBitmap = ImageUtil.rotationBitmap(bitTemp, dbCarData.getDirection());
        image.setImageBitmap(rotateBitmap);
        // Renders the whole inflated view into the descriptor, so layout padding or background
        // become part of the marker.
        mBitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        if(listener!=null){
            listener.onImageLoadFinish(this);
        }
    }
}
