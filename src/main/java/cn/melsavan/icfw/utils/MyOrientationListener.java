/*
 * Wraps the orientation sensor to report the first axis value to one listener, snapping readings
 * near right angles to exact values. start registers this object with SensorManager or, when no
 * such sensor exists, calls the optional SensorDialog; stop unregisters it. Each event is compared
 * with the previous reading and is forwarded only when it moved by more than one degree.
 */
package cn.melsavan.icfw.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class MyOrientationListener implements SensorEventListener {

    private Context context;
    private SensorManager sensorManager;
    private Sensor sensor;

    private float lastX;

    private OnOrientationListener onOrientationListener;

    //用于获取该类是否有SensorDialog接口的实现类
    private SensorDialog sensorDialog = null;


    public MyOrientationListener(Context context) {
        this.context = context;
    }

    /**
     * Call setOnOrientationListener before start, because events call the listener without a null
     * check.
     */
    public void start() {
        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);

        if (sensorManager != null) {
            sensor = sensorManager
                    .getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }

        if (sensor != null) {
            sensorManager.registerListener(this, sensor,
                    SensorManager.SENSOR_DELAY_UI);//参数一：this:对象本身。参数二：sensor对象，参数三：传感器延迟时间
        } else {
            //传感器初始化异常时的弹出系统提示-作用于代码检查作用，检查手机是否存在传感器
            if(sensorDialog != null)sensorDialog.noSensorDialog();
        }
    }

    public void stop() {
        // Valid only after start, since sensorManager is null before it runs.
        sensorManager.unregisterListener(this);
    }

    /**
     * 精度变化时回调，不做处理
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 传感器变化执行
     * @param sensorEvent
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float x = sensorEvent.values[SensorManager.DATA_X];
            // lastX is updated on every event, so the one-degree filter compares with the previous
            // reading, not with the last reported one.
            if (Math.abs(x - lastX) > 1.0) {
                // Readings within 1.5 degrees of 0, 90, 180 or 270 snap to that value, so 89.2 is
                // reported as 90.
                if(x >= 88.5 && x <= 91.5){
                    x = 90;
                }
                else if(x >= 178.5 && x <= 181.5){
                    x = 180;
                }
                else if(x >= 268.5 && x <= 271.5){
                    x =  270;
                }
                else if(x > 358.5 && x <= 360 || (x >= 0 && x <= 1.5)){
                    x =  0;
                }
                onOrientationListener.onOrientationChanged(x);

            }
            lastX = x;
        }
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener)
    {
        this.onOrientationListener = onOrientationListener;
    }

    //设置方向接口
    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
    //设置SenserDialog接口
    public interface SensorDialog{
        void noSensorDialog();
    }

    public SensorDialog getSensorDialog() {
        return sensorDialog;
    }

    public void setSensorDialog(SensorDialog sensorDialog) {
        this.sensorDialog = sensorDialog;
    }
}
