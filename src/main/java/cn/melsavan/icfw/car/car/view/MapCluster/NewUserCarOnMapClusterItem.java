/*
 * Map cluster item for one stored car whose marker bitmap is built asynchronously. The constructor
 * starts loadImage, which picks an icon set from the car's device and running status. It loads a
 * remote icon through Universal Image Loader when the car has an icon path, or a bundled resource
 * otherwise. A failed load falls back to the local resource, and a cancelled one retries remotely
 * up to three times. A completed load goes to loadImageFinish, which scales and rotates the
 * bitmap, toggles SOS and warning badges from the car's control states, renders the layout into
 * mBitmapDescriptor and notifies the listener; until then getBitmapDescriptor returns null.
 */
package cn.melsavan.icfw.car.car.view.MapCluster;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.realm.bean.DbCarData;
import cn.melsavan.icfw.utils.BaiduMapTool;
import cn.melsavan.icfw.utils.DensityUtil;
import cn.melsavan.icfw.utils.ImageUtil;
import cn.melsavan.icfw.utils.car.CarUtil;
import cn.melsavan.icfw.utils.car.IconPath;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import icfw.melsavan.cn.maplib.baiduHelper.clusterItem.MapClusterItem;

import java.util.HashMap;
import java.util.Map;

import utils.LogUtils;

public class NewUserCarOnMapClusterItem extends MapClusterItem {
    static String TAG = "UserCarOnMapClusterItem";
    BitmapDescriptor mBitmapDescriptor;
    ClusterItemLoadListenner listenner;
    IconPath mIconPath;



    //load失败次数
    int loadImageFaileCount = 0;

    DbCarData dbCarData;

    public NewUserCarOnMapClusterItem(DbCarData car, ClusterItemLoadListenner listenner) {
        dbCarData = car;
        // The title and listener are set before loadImage because a local load finishes
        // synchronously inside the constructor and already logs the title and calls the listener.
        this.title = car.getCarPlateNumber();
        this.listenner = listenner;
        loadImage();
    }

    public void loadImage() {
        if (dbCarData != null) {
            // If no icon set matches the state, nothing is loaded and the descriptor stays null.
            mIconPath = CarUtil.getDefaultIconResByCarState(dbCarData.getDeviceStatus(), dbCarData.getRunningStatus());
            if (mIconPath != null) {
                if (!TextUtils.isEmpty(dbCarData.getIcon().getPath())) {
                    //远程加载图片
                    String pathString = Common.DOWNLOAD_URL + dbCarData.getIcon().getPath() + mIconPath.remotePath;

                    loadRemoteImage(pathString);
                } else {

                    //加载本地图片
                    loadLocalImage();
                }
            }
        }
    }

    private void loadRemoteImage(final String pathString) {
        // The image is cached in memory and on disk; RGB_565 stores 2 bytes per pixel instead of
        // ARGB_8888's 4, with no alpha channel.
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer())
                .build();


        // Loads without a target view, so the result only arrives through the listener callbacks
        // below.
        ImageLoader.getInstance().loadImage(pathString, displayImageOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                LogUtils.d(TAG, "onLoadingFailed" + title + " path: " + imageUri + " reason ：" + failReason.getCause());

                //失败后加载默认图片
                loadLocalImage();


            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                LogUtils.d(TAG, "加载完成bitmapDescriptor ==" + title);
                loadImageFinish(loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                LogUtils.e(TAG, "onLoadingCancelled:" + title + "path:" + imageUri.toString());
                // Trace: cancellations at counts 0, 1 and 2 each reissue the request and then
                // increment the counter, and the fourth cancellation, at count 3, falls back to
                // the local icon.
                if (loadImageFaileCount < 3) {
                    loadRemoteImage(pathString);
                    loadImageFaileCount++;
                } else {
                    loadLocalImage();
                }

            }
        });

    }

    /**
     * True when any control state entry has type "7" and value "1"; a null or empty list gives
     * false.
     */
    private boolean checkSOS() {
        boolean isShowSos = false;
        if (dbCarData.getControlStateDatas() != null && dbCarData.getControlStateDatas().size() > 0) {
            for (int i = 0; i < dbCarData.getControlStateDatas().size(); i++) {
                if (dbCarData.getControlStateDatas().get(i).getType().equals("7") && dbCarData.getControlStateDatas().get(i).getValue().equals("1")) {
                    isShowSos = true;
                    break;
                }
            }
        }
        return isShowSos;
    }

    private boolean checkWaring() {
        boolean isShowWarning = false;
        // Maps each control-state type to the value that raises the warning badge: types "2" and
        // "11" warn on "0", all other listed types on "1".
        Map<String, String> waringFilter = new HashMap<String, String>() {
            {
                put("2", "0");
                put("11", "0");
                put("7", "1");
                put("0", "1");
                put("3", "1");
                put("9", "1");
                put("10", "1");
                put("4", "1");
                put("13", "1");
                put("16", "1");
                put("17", "1");
            }
        };

        if (dbCarData.getControlStateDatas() != null && dbCarData.getControlStateDatas().size() > 0) {
            for (int i = 0; i < dbCarData.getControlStateDatas().size(); i++) {

                String currentType = dbCarData.getControlStateDatas().get(i).getType();
                String currentValue = dbCarData.getControlStateDatas().get(i).getValue();
                // Unlisted types get null here and never trigger a warning. For example, type "3"
                // with value "1" matches and returns true, while type "3" with value "0" does not.
                // Because "7"/"1" is listed, a car showing the SOS badge also shows the warning
                // badge.
                String filterValue = waringFilter.get(currentType);
                if (filterValue != null && filterValue.equals(currentValue)) {
                    isShowWarning = true;
                    break;
                }

            }
        }
        return isShowWarning;
    }


    public void setListenner(ClusterItemLoadListenner listenner) {
        this.listenner = listenner;
    }

    /**
     * Called from loadImageFinish, either during construction for local icons or later from the
     * image loader callback for remote ones.
     */
    public interface ClusterItemLoadListenner {
        public void onImageLoadFinish(MapClusterItem item);

    }

    @Override
    public LatLng getPosition() {

        // Coordinates are stored as strings, so parseDouble throws on null or non-numeric text;
        // the GPS point is converted with gpsToBaidu on each call.
        double lng = Double.parseDouble(dbCarData.getLongitude());
        double lat = Double.parseDouble(dbCarData.getLatitude());
        return BaiduMapTool.gpsToBaidu(new LatLng(lat, lng));

    }

    public DbCarData getDbCarData() {
        return dbCarData;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        return mBitmapDescriptor;
    }

    @Override
    public float getAnchorX() {
        // An anchor of 0.5 on both axes centres the rotated icon on the car's position.
        return 0.5f;
    }

    @Override
    public float getAnchorY() {
        return 0.5f;
    }

    void loadLocalImage() {
        // Depends on mIconPath having been set by loadImage; it decodes the state's bundled
        // resource.
        loadImageFinish(BitmapFactory.decodeResource(ProjectionApplication.getInstance().getApplicationContext().getResources(), mIconPath.localPath));
    }

    void loadImageFinish(Bitmap bmp) {
        // Inflated without a parent because the view is only rendered into a bitmap, never added
        // to a hierarchy.
        View mCurrentView = LayoutInflater.from(ProjectionApplication.getInstance().getApplicationContext()).inflate(R.layout.user_car_cluster_item, null);
        ImageView imageView = (ImageView) mCurrentView.findViewById(R.id.car);
        ImageView sosImage = (ImageView) mCurrentView.findViewById(R.id.sos);
        ImageView warningImage = (ImageView) mCurrentView.findViewById(R.id.waring);

        //压缩图片
        Bitmap resizeBmp = ThumbnailUtils.extractThumbnail(bmp, DensityUtil.dip2px(17), DensityUtil.dip2px(34));

        //旋转图片
        resizeBmp = ImageUtil.rotationBitmap(resizeBmp, dbCarData.getDirection());
        imageView.setImageBitmap(resizeBmp);
        setViewVisable(sosImage, checkSOS());
        setViewVisable(warningImage, checkWaring());


        // fromView snapshots the layout, so the image and both badges must be set before this
        // call.
        mBitmapDescriptor = BitmapDescriptorFactory
                .fromView(mCurrentView);
        if (listenner != null) {
            listenner.onImageLoadFinish(this);
        }
        // Reset so that a later reload starts with a fresh three-retry allowance.
        loadImageFaileCount = 0;
    }


    void setViewVisable(View view, boolean isShow) {
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a hidden badge takes no space in the rendered marker.
            view.setVisibility(View.GONE);
        }

    }

}
