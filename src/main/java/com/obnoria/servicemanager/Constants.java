/*
 * Collects the string keys, numeric codes and paths used across the app: broadcast actions and
 * extra names, preference and database table and column names, camera capture type codes, and
 * storage folders. The storage paths are built once, when the class is first loaded, from the
 * external path that SDCardScanner reports, so every folder constant depends on that single call.
 * The values are only read and never change at run time.
 */
package com.obnoria.servicemanager;

import com.obnoria.tool.SDCardScanner;

public class Constants {
    public static final String BlueToothIsConncet = "BT_isConnect";
    public static final String BlueToothState = "BT_STATE";
    public static final String BlueToothAddress = "BT_address";
    public static final String BlueToothSN = "BT_SN";
    /**
     * Runs getSecondExterPath during class initialization; if it returns null, Java string
     * concatenation makes every derived path start with the text null.
     */
    public static final String SDCARD_DIR = SDCardScanner.getSecondExterPath();
    /**
     * The main directory ends with a slash and each subfolder name below begins with one, so for a
     * root of /sd the video folder becomes /sd/lmkj//video/.
     */
    public static final String DEFAULT_MAIN_DIRECTORY = SDCARD_DIR + "/lmkj/";
    public static final String DEFAULT_VIDEO_CAPTURE_FOLDER = DEFAULT_MAIN_DIRECTORY + "/video/";
    public static final String DEFAULT_PICTURE_CAPTURE_FOLDER = DEFAULT_MAIN_DIRECTORY + "/photo/";
    public static final String DEFAULT_PICTURE_UPDATE = DEFAULT_MAIN_DIRECTORY + "/update/";
    public static final String DEFAULT_LOG = DEFAULT_MAIN_DIRECTORY + "/log/";
    /**
     * Test files are appended with no leading slash, giving for example /sd/lmkj/testvedio.mp4
     * directly inside the main directory.
     */
    public static final String DEFAULT_TEST_VEDIO = DEFAULT_MAIN_DIRECTORY + "testvedio.mp4";
    public static final String DEFAULT_TEST_PHOTO = DEFAULT_MAIN_DIRECTORY + "w570105.jpg";
    public static final String endpoint = "oss-cn-beijing.aliyuncs.com";
    public static final String accessKeyId = "YOUR_ACCESS_KEY_ID";
    public static final String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    public static final String bucketName = "YOUR_BUCKET_NAME";
	public static final int Service_Running_Max_Num = 50;
	public static final String action = "ELITOR_CLOCK";

	/**
	 * Capture type codes 0 to 5 alternate picture and media for the front camera, the back camera
	 * and both together, so an even code means picture and an odd code means media.
	 */
	public static final int front_picture = 0;
	public static final int front_media = 1;
	public static final int back_picture = 2;
	public static final int back_media = 3;
	public static final int front_back_picture = 4;
	public static final int front_back_media = 5;

	public static final String VERSION_STRING = "releaseVersion";
	public static final String SN_INFO = "gsm.serial";
	public static final String PackageInfo = "com.obnoria.lmkj_808x";
	public static final String BACKCAMERAPATH = "backCameraPath";
	
	public static final String MEDIA_PATH = "jinghepath";
	public static final String MEDIA_TYPE = "jinghetype";
	public static final String MEDIA_OFFSET = "offset";
	
	public static final String MEDIA_PATH_ACTION_CALLBACK = "com.spt.record.jinghe.filepath";
	public static final String GET_MEDIA_PATH_ACTION = "com.spt.record.jinghe.message";
	
	public static final String WIRTE_SD_FAILE = "WIRTE_SD_FAILE";
	
	public static final String Service_Log = "Service_Log";
	
	public static final String DOWNLOAD= "DOWNLOAD";
	public static final String DOWNLOAD_PROCESS= "DOWNLOAD_PROCESS";
	public static final String DOWNLOAD_CANCEL= "DOWNLOAD_CANCEL";
	public static final String DOWNLOAD_FINISH= "DOWNLOAD_FINISH";
	
	public static final String BlueToothConnectCallBack = "ui.bluetooth.contect.callback";
	public static final String BlueToothStateCodeCallBack = "BlueToothStateCodeCallBack";
	
	
	public static final String BTReqConnectCallBack = "BTReqConnectCallBack";
	public static final String BTIsRetryConnect = "BTIsRetryConnect";
	public static final String BTRetryConnectCallBack = "BTRetryConnectCallBack";
	public static final String OBD_SharePreference="OBD_SharePreference";
    public static final String BTUserData="BTUserData";
    public static final String NOTIFY_WARNING="NotifyWarning";
    public static final String NOTIFY_WARNING_KEY = "NotifyWarningKey";
    /**
     * Evaluates as the int product 10000 and is then widened to long; the unit depends on the code
     * that reads it.
     */
    public static final long MEDIA_DEFAULT_LENGTH = 10*1000;
    
    public static final String MEDIA_REQUESTNO = "resquestNo";
    public static final String MEDIA_RESPONSENO = "responseNo";
    
    //obd to Database
  	public static final String OBD_DAO_TABLE_NAME = "obd";
  	public static final String OBD_DAO_TABLE_LOG = "log";
  	public static final String OBD_DAO_TABLE_ALERT_NAME = "obdAlert";
  	public static final String OBD_DAO_TABLE_POSITION_LOG = "positionLog";
  	public static final String OBD_DAO_COLUMN_DATEBASE_ID = "_id";
  	//日志表
  	public static final String OBD_DAO_COLUMN_LOG_TIME_STRING = "timeStr";
  	/**
  	 * The log, OBD and alert tables use the same column strings time and data, and the OBD and
  	 * alert tables also share type, so queries on any of them can name these columns the same way.
  	 */
  	public static final String OBD_DAO_COLUMN_LOG_TIME = "time";
    public static final String OBD_DAO_COLUMN_LOG_DATA = "data";
    //OBD表
    public static final String OBD_DAO_COLUMN_TIME = "time";
    public static final String OBD_DAO_COLUMN_TYPE = "type";
    public static final String OBD_DAO_COLUMN_DATA = "data";
    //报警列表
   	public static final String OBD_DAO_COLUMN_ALERMINFO = "alermInfo";
   	public static final String OBD_DAO_COLUMN_ALERT_TIME = "time";
   	public static final String OBD_DAO_COLUMN_ALERT_TYPE = "type";
   	public static final String OBD_DAO_COLUMN_ALERT_DATA = "data";
   	
	/**sqlite DATABASENAME*/
	public static final String DATABASENAME="CarInfoData.db";
	
	
	/**
	 * The action string is the service name with a trailing .action segment added.
	 */
	public static final String Upload_SERVICE_ACTION = "com.obnoria.ServiceManager.UploadService.action";
	public static final String Upload_Service_Name = "com.obnoria.ServiceManager.UploadService";

	
	/**
	 * Request and response types form a pair for trouble codes, and the codes go with the extra
	 * key declared below.
	 */
	public static final String REQUEST_BROADCAST_TYPE_TROUBLE_CODES =
            "request_trouble_codes";
	 public static final String RESPONSE_BROADCAST_TYPE_TROUBLE_CODES =
	            "response_trouble_codes";
	 
	 public static final String EXTRA_TROUBLE_CODES = "extra_trouble_codes";
	 
	 
	 /**
	  * Intent action for text to be spoken, paired with the extra key text declared below.
	  */
	 public static final String TTS_TEXT_ON_VOCIE_PLAY = "cn.yunzhisheng.intent.tts.text";
	 
	 public static final String TTS_TEXT_ON_VOCIE_PLAY_EXTRA = "text";
}
