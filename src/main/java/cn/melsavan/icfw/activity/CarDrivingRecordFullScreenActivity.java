/*
 * Plays a driving record's remote video URL in a MyJzvdStd player, with the record's picture
 * loaded by Glide as the thumbnail. The accelerometer listener is registered in onResume and
 * removed in onPause, so automatic fullscreen on rotation works only while the screen is visible.
 * Player pause and resume follow the same lifecycle calls, and a back press goes to the player
 * before the activity.
 */
package cn.melsavan.icfw.activity;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.response.DrivingRecordData;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;

import icfw.melsavan.cn.communitylib.widght.MyJzvdStd;

public class CarDrivingRecordFullScreenActivity extends BaseActivity {

    MyJzvdStd mJzvdStd;
    DrivingRecordData drivingRecordData;
    String fileStr;
    String directory = "/MelsaVan/MelsaVanCarRecord/";
    String SDCard;
    private String fileName;
    private String fileFail = ".mp4";
    SensorManager mSensorManager;
    /**
     * Receives accelerometer events and passes them to Jzvd, which switches fullscreen with the
     * device orientation.
     */
    Jzvd.JZAutoFullscreenListener mSensorEventListener = new Jzvd.JZAutoFullscreenListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_driving_record_fullscreen);
        if (getIntent().getSerializableExtra("DrivingRecordData") != null) {
            drivingRecordData = (DrivingRecordData) getIntent().getSerializableExtra("DrivingRecordData");
            fileStr = drivingRecordData.getFile();
            fileName = drivingRecordData.getId() + fileFail;
            SDCard = Environment.getExternalStorageDirectory().getAbsolutePath()
                    .toString();
        }
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        initView();
    }

    private void initView() {
        setTitle(mContext.getString(R.string.travellingDataRecorder));
        setLeftBack();
        mJzvdStd = $(R.id.mJzvdStd);
        // Streams from the server URL held in fileStr; nothing is saved locally here.
        mJzvdStd.setUp(fileStr
                , "", 0);
        Glide.with(this).load(drivingRecordData.getPicture()).into(mJzvdStd.thumbImageView);
        mJzvdStd.startVideo();
    }


    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.goOnPlayOnPause();
        // Unregistered on pause so that rotation is not tracked while the activity is hidden.
        mSensorManager.unregisterListener(mSensorEventListener);
    }

    @Override
    public void onBackPressed() {
        // Jzvd gets the back press first, for example to leave fullscreen. The activity closes
        // only when the player does not consume it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sensor accelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        JzvdStd.goOnPlayOnResume();
    }

}
