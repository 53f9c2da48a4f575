package cn.melsavan.icfw.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.melsavan.icfw.ActivityManager;
import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.broadcastreceiver.PushHandler;
import cn.melsavan.icfw.btTerminal.utils.LeProxy;
import cn.melsavan.icfw.db.MessageSwitchDao;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.domain.MessageEvent;
import cn.melsavan.icfw.domain.TTS;
import cn.melsavan.icfw.domain.UpdateUnreadLabel;
import cn.melsavan.icfw.domain.request.friends.QueryUserLocationRequest;
import cn.melsavan.icfw.domain.request.message.QueryMessageRequest;
import cn.melsavan.icfw.domain.response.QueryMessageResponse;
import cn.melsavan.icfw.fragment.BaseFragment;
import cn.melsavan.icfw.fragment.CommunityFragment2;
import cn.melsavan.icfw.fragment.JsServiceFragment;
import cn.melsavan.icfw.home.mvp.ui.HomeFragment;
import cn.melsavan.icfw.message_module.catche.MessageDataHelper;
import cn.melsavan.icfw.ui.BadgeView;
import cn.melsavan.icfw.user_module.mvp.ui.fragment.MineFragment;
import cn.melsavan.icfw.utils.BackHandledFragment;
import cn.melsavan.icfw.utils.BackHandledInterface;
import cn.melsavan.icfw.utils.ToastUtil;
import cn.melsavan.icfw.utils.UpdateManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.ble.ble.BleService;
import com.melsavan.commonservice.login.bean.shop.sass.BusinessSubscribeType;
import com.melsavan.frame.base.BaseActivity;
import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.mikepenz.iconics.view.IconicsCheckableTextView;
import com.umeng.socialize.UMShareAPI;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.maplib.location.sp.LocationDataHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.LogUtils;

/**
 * 主界面
 *
 */
@Route(path = "/app/MainActivity")
public class MainActivity extends BaseActivity
    implements View.OnClickListener, SpeechSynthesizerListener, BackHandledInterface, Constant.CommonStatus {

  private static final String TAG = "MainActivity";
  private FragmentTag mCurrentFrament = FragmentTag.TAB_HOME;

  enum FragmentTag {
    TAB_HOME, TAB_SERVICE, TAB_FRIEND, TAB_MINE
  }

  private Map<String, Fragment> fragmentMap = new HashMap<>();
  private Map<String, IconicsCheckableTextView> radioButtonMap = new HashMap<>();
  private UpdateManager mUpdatemanager = null;
  private FragmentTransaction transaction;
  private CommonTextAlertDialog textAlertDialog;
  private BroadcastReceiver receiver;
  Timer uploadLoadingStateTimer = null;

  AppComponent mAppcomponent;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    mAppcomponent = appComponent;
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
    return R.layout.activity_main;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    Log.d("jiayifengstart", "MainActivity initData start" );
    LogUtils.e(TAG, "##onCreate");
    initFrament(savedInstanceState);
    EventBus.getDefault().register(this);

    Intent bleIntent = new Intent(MainActivity.this, BleService.class);
    bindService(bleIntent, serviceConnection, Context.BIND_AUTO_CREATE);

    initView();

    mUpdatemanager = new UpdateManager(this);
    mUpdatemanager.setType(UpdateManager.Auto_type);
    mUpdatemanager.init();

    // register A broadcast reciever,for update unread message count
    IntentFilter filter = new IntentFilter();
    filter.addAction("ACTION.MESSAGE.COUNT.DECREASE");
    filter.addAction("ACTION.MESSAGE.COUNT.CLEAR");
    receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("ACTION.MESSAGE.COUNT.DECREASE") || action
            .equals("ACTION.MESSAGE.COUNT.CLEAR")) {
          updateUnreadLabel();
        }
      }
    };
    this.registerReceiver(receiver, filter);

    getWindow().setFormat(PixelFormat.TRANSLUCENT);

    switchContent(mCurrentFrament);

    initialEnv();

    mAppcomponent.userService().updateAdData();

    Log.d("jiayifengstart", "MainActivity initData end" );


  }

  @Override
  public String getShopId() {
    if (!ArmsUtils.obtainAppComponentFromContext(this).userService().isLogin()) {
      Constant.isVistor = true;
    }
    else
      Constant.isVistor = false;

    Constant.SHOP_ID = ArmsUtils.obtainAppComponentFromContext(this).userService().getShopId();

    return ArmsUtils.obtainAppComponentFromContext(this).userService().getShopId();
  }

  @Override
  public String getUserId_2() {
    Constant.USER_ID = ArmsUtils.obtainAppComponentFromContext(this).userService().getUserId();
    return ArmsUtils.obtainAppComponentFromContext(this).userService().getUserId();
  }

  @Override
  public String getDOWNLOAD_URL() {
    Constant.DOWNLOAD_URL = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl();
    return ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl();
  }

  @Override
  public int getScreenWidth() {
    DisplayMetrics dm = new DisplayMetrics();
    this.getWindowManager().getDefaultDisplay().getMetrics(dm);
    Constant.screenWidthPX = dm.widthPixels;
    return dm.widthPixels;
  }

  @Override
  public String getAddress() {
    return LocationDataHelper.getCurrentProvince(this) + LocationDataHelper.getCurrentCity(this) +LocationDataHelper.getCurrentDistrict(MainActivity.this);
  }

  /**
   * @param fragment
   * show、hide
   */
  public void switchContent(FragmentTag fragment) {

    transaction = MainActivity.this.getSupportFragmentManager().beginTransaction();
    if (isFirstLoad) {
      FragmentTag farFragment = FragmentTag.TAB_HOME;
      if ("cn.melsavan.vhome".equals("cn.melsavan.vhome"))
          farFragment = FragmentTag.TAB_FRIEND;
      String tag = farFragment.toString();
      Fragment goto_fragment = fragmentMap.get(tag);
      if (!goto_fragment.isAdded())
        transaction.add(R.id.main_framelayout, goto_fragment, tag);
      transaction.show(goto_fragment).commitAllowingStateLoss();
      isFirstLoad = false;
      mCurrentFrament = farFragment;
      radioButtonMap.get(farFragment.toString()).setChecked(true);
    } else {
      if (mCurrentFrament != fragment) {
        Fragment from_fragment = fragmentMap.get(mCurrentFrament.toString());
        Fragment goto_fragment = fragmentMap.get(fragment.toString());
        if (!goto_fragment.isAdded())
          transaction.add(R.id.main_framelayout, goto_fragment, fragment.toString());
        transaction.hide(from_fragment).show(goto_fragment)
            .commitAllowingStateLoss();

        if ((fragment == FragmentTag.TAB_FRIEND) || (fragment == FragmentTag.TAB_SERVICE)) {
            ((BaseFragment)goto_fragment).refresh();
        } else if (fragment == FragmentTag.TAB_MINE)
          ((MineFragment)goto_fragment).refresh();
        mCurrentFrament = fragment;
      }
      radioButtonMap.get(fragment.toString()).setChecked(true);
    }
  }

  private boolean isFirstLoad = true;

  private final ServiceConnection serviceConnection = new ServiceConnection() {

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
      LeProxy.getInstance().setBleService(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {

    }
  };


  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (intent.getStringExtra("action") != null) {
      String action = intent.getStringExtra("action");
      if (action.equals(PushHandler.JPushInterfaceAction.NOTIFICATION_OPENED.name())) {
        if (intent.getStringExtra("category") != null) {
          switchContent(FragmentTag.TAB_HOME);
          Intent intentSend = new Intent();
          intentSend.setClass(this, MessageContentActivity.class);
          String category = intent.getStringExtra("category");
          switch (category) {
            case "0":
              intentSend.putExtra("title", "小V车辆");
              break;
            case "5":
              intentSend.putExtra("title", "小V社区");
              break;
            case "1":
              intentSend.putExtra("title", "小V服务");
              break;
            case "2":
              intentSend.putExtra("title", "小V系统");
              break;
          }
          intentSend.putExtra("category", intent.getStringExtra("category"));
          ((HomeFragment)fragmentMap.get(FragmentTag.TAB_HOME.toString())).startActivityForResult(intentSend, 111);
        }
      }
      if (action.equals("110")) {

      }
    }
  }

  private void initFrament(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      isFirstLoad = savedInstanceState.getBoolean("isFirstLoad", isFirstLoad);
      if (savedInstanceState.getSerializable("mCurrentFrament") != null)
        mCurrentFrament = (FragmentTag) savedInstanceState.getSerializable("mCurrentFrament");
    }
    for (int i = 0; i < FragmentTag.values().length; ++i) {
      String tag = FragmentTag.values()[i].toString();
      Fragment fragment = null;
      if (savedInstanceState != null)
        fragment = getSupportFragmentManager().findFragmentByTag(tag);

      if (fragment == null) {
        switch (FragmentTag.values()[i]) {
          case TAB_HOME:
            fragment = new HomeFragment();
            break;
          case TAB_SERVICE:
            fragment = new JsServiceFragment();
            break;
          case TAB_FRIEND:
            fragment = new CommunityFragment2();
            break;
          case TAB_MINE:
            fragment = new MineFragment();
            break;
          default:
            break;
        }
      }
      fragmentMap.put(tag, fragment);
    }
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(MessageEvent mEvent) {
    if ("2".equals(mEvent.getCategory()) && "131".equals(mEvent.getMsg())) {
      sendUserLocationInfo();
    } else {
      sendBroadcast(new Intent("ACTION.MESSAGE.COUNT.INCREASE"));
      updateUnreadLabel();
    }
  }

  public void sendUserLocationInfo() {
    final String latitude = String.valueOf(LocationDataHelper.getLatitude(this));
    String longitude = String.valueOf(LocationDataHelper.getLontitude(this));
    String mylocation = LocationDataHelper.getCurrentProvince(this)+
                        LocationDataHelper.getCurrentCity(this) +
                        LocationDataHelper.getCurrentDistrict(this) +
                        LocationDataHelper.getCurrentStreet(this);
    QueryUserLocationRequest request = new QueryUserLocationRequest(longitude, latitude, mylocation);
    LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

    });
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    this.unregisterReceiver(receiver);
    if (textAlertDialog != null)
      textAlertDialog.dismiss();
    if (mUpdatemanager != null) {
      mUpdatemanager.dismiss();
    }
    if (uploadLoadingStateTimer != null) {
      uploadLoadingStateTimer.cancel();
      uploadLoadingStateTimer.purge();
      uploadLoadingStateTimer = null;
    }
    unbindService(serviceConnection);
  }

  @Override
  protected void onResume() {
    super.onResume();
    LogUtils.e("MainActivity", "onResume");
    updateUnreadLabel();
  }

  @Override
  protected void onPause() {
    super.onPause();
    LogUtils.d(TAG, "onPause");

  }

  private boolean isFirstEnter(Context context, String className) {
    if (context == null || className == null || "".equalsIgnoreCase(className))
      return false;
    SharedPreferences preferences =
        getSharedPreferences("guide_page", MODE_PRIVATE);
    String mResultStr = preferences.getString("guide_activity", "");
    return !mResultStr.equalsIgnoreCase("true");
  }

  RelativeLayout guidePage;
  ImageView copy;

  private void initView() {
    guidePage = (RelativeLayout) this.findViewById(R.id.guidePage);
    guidePage.setOnClickListener(this);
    if (isFirstEnter(this, this.getClass().getName())) {
      guidePage.setVisibility(View.VISIBLE);
    }

    copy = (ImageView) this.findViewById(R.id.copy);
    copy.setOnClickListener(v -> {

      guidePage.setVisibility(View.GONE);
      SharedPreferences preferences =
          getSharedPreferences("guide_page", MODE_PRIVATE);
      SharedPreferences.Editor editor = preferences.edit();
      editor.putString("guide_activity", "true");
      editor.commit();


    });

    addRadiobuttonToMap(FragmentTag.TAB_FRIEND.toString(), R.id.main_tab_carfriend);
    addRadiobuttonToMap(FragmentTag.TAB_SERVICE.toString(), R.id.main_tab_car);
    addRadiobuttonToMap(FragmentTag.TAB_MINE.toString(), R.id.main_tab_mine);
    addRadiobuttonToMap(FragmentTag.TAB_HOME.toString(), R.id.main_tab_home);

    bv_friend = new BadgeView(this);
    bv_friend.setBackgroundResource(R.drawable.icon_reddot);
    bv_friend.setBadgeGravity(Gravity.END | Gravity.TOP);
    bv_friend.setTargetView(findViewById(R.id.friend_count));
    bv_friend.setBadgeMargin(0, 5, 15, 0);

    bv_my = new BadgeView(this);
    bv_my.setBackgroundResource(R.drawable.icon_reddot);
    bv_my.setBadgeGravity(Gravity.END | Gravity.TOP);
    bv_my.setTargetView(findViewById(R.id.mine_bt));
    bv_my.setBadgeMargin(0, 5, 15, 0);
    updateUnreadLabel();
  }

  private void addRadiobuttonToMap(String tag, int radiobutton) {
    IconicsCheckableTextView rb = (IconicsCheckableTextView) findViewById(radiobutton);
    rb.setOnClickListener(this);
    radioButtonMap.put(tag, rb);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.guidePage:
        break;
      case R.id.main_tab_car:
        this.switchContent(FragmentTag.TAB_SERVICE);
        radioButtonMap.get(FragmentTag.TAB_HOME.toString()).setChecked(false);
        radioButtonMap.get(FragmentTag.TAB_FRIEND.toString()).setChecked(false);
        radioButtonMap.get(FragmentTag.TAB_MINE.toString()).setChecked(false);
        break;
      case R.id.main_tab_carfriend:
        if (mAppcomponent.userService().isFunctionValid( BusinessSubscribeType.FUNCTION_COMMUNITY)) {
          this.switchContent(FragmentTag.TAB_FRIEND);
          radioButtonMap.get(FragmentTag.TAB_SERVICE.toString()).setChecked(false);
          radioButtonMap.get(FragmentTag.TAB_HOME.toString()).setChecked(false);
          radioButtonMap.get(FragmentTag.TAB_MINE.toString()).setChecked(false);
        }
        break;
      case R.id.main_tab_home:
        this.switchContent(FragmentTag.TAB_HOME);
        radioButtonMap.get(FragmentTag.TAB_SERVICE.toString()).setChecked(false);
        radioButtonMap.get(FragmentTag.TAB_FRIEND.toString()).setChecked(false);
        radioButtonMap.get(FragmentTag.TAB_MINE.toString()).setChecked(false);
        break;
      case R.id.main_tab_mine:
        this.switchContent(FragmentTag.TAB_MINE);
        radioButtonMap.get(FragmentTag.TAB_SERVICE.toString()).setChecked(false);
        radioButtonMap.get(FragmentTag.TAB_FRIEND.toString()).setChecked(false);
        radioButtonMap.get(FragmentTag.TAB_HOME.toString()).setChecked(false);
        break;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      LogUtils.e(TAG, "onKeyDown");
      if ((mCurrentFrament == FragmentTag.TAB_FRIEND) || (mCurrentFrament == FragmentTag.TAB_SERVICE)) {
        // 当前fragment未处理返回键时才退出
        if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
          exit();
        }
      } else {
        exit();
      }
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  static long exitTime = 0;

  private void exit() {
    if ((System.currentTimeMillis() - exitTime) > 2000) {
      ToastUtil.showToast(this.getApplicationContext(), "再按一次退出程序");
      exitTime = System.currentTimeMillis();
    } else {
      try {
        ActivityManager.getInstance().clearAllActivity();
        this.finish();
        System.exit(0);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private void refreshUI(final boolean isAllUpdated) {
    runOnUiThread(new Runnable() {
      public void run() {
        updateUnreadLabel();
      }
    });
  }

  private BadgeView bv_friend;
  private BadgeView bv_my;

  /**
   * 更新未读消息标记
   */
  public void updateUnreadLabel() {
    if (mAppcomponent.userService().isLogin()) {
      if (MessageDataHelper.getInstance().getCommunityMessage() == 1
          || MessageDataHelper.getInstance().getCarMessage() == 1
          || MessageDataHelper.getInstance().getServiceMessage() == 1
          || MessageDataHelper.getInstance().getSystemMessage() == 1)
        bv_friend.setVisibility(View.INVISIBLE);
      else
        bv_friend.setVisibility(View.INVISIBLE);
    } else {
      bv_friend.setVisibility(View.INVISIBLE);
    }
    if (mUpdatemanager != null && mUpdatemanager.isNeedUpdate()) {
      bv_my.setVisibility(View.INVISIBLE);
    } else
      bv_my.setVisibility(View.INVISIBLE);
  }


  @Override
  protected void onStop() {
    super.onStop();

  }

  // for tts begin
  // 语音模型文件存放在外部存储目录下
  private String mSampleDirPath;
  private static final String SAMPLE_DIR_NAME = "baiduTTS";
  private static final String SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male.dat";
  private static final String TEXT_MODEL_NAME = "bd_etts_text.dat";
  private SpeechSynthesizer mSpeechSynthesizer;

  private void initialEnv() {
    if (mSampleDirPath == null) {
      String sdcardPath = Environment.getExternalStorageDirectory().toString();
      mSampleDirPath = sdcardPath + "/" + SAMPLE_DIR_NAME;
    }
    makeDirAndcopyFromAssetsToSdcard(mSampleDirPath);
  }

  private void makeDirAndcopyFromAssetsToSdcard(String dirPath) {
    File dir = new File(dirPath);
    if (!dir.exists()) {
      dir.mkdirs();
      copyFromAssetsToSdcard(false, SPEECH_MALE_MODEL_NAME,
          mSampleDirPath + "/" + SPEECH_MALE_MODEL_NAME);
      copyFromAssetsToSdcard(false, TEXT_MODEL_NAME, mSampleDirPath + "/" + TEXT_MODEL_NAME);
    }
  }

  private void copyFromAssetsToSdcard(boolean isCover, String source, String dest) {
    File file = new File(dest);

    InputStream is = null;
    FileOutputStream fos = null;

    if (isCover || (!isCover && !file.exists())) {
      try {
        is = getResources().getAssets().open(source);
        fos = new FileOutputStream(dest);
        byte[] buffer = new byte[1024];
        int size = 0;
        while ((size = is.read(buffer, 0, 1024)) >= 0) {
          fos.write(buffer, 0, size);
        }
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        if (fos != null) {
          try {
            fos.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
        if (is != null) {
          try {
            is.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }


    }
  }

  private void startTTS(String info) {
    LogUtils.e(TAG, "新消息# startTTS 语音播报");
    if (mSpeechSynthesizer == null) {
      mSpeechSynthesizer = SpeechSynthesizer.getInstance();
      mSpeechSynthesizer.setContext(this);
      mSpeechSynthesizer.setSpeechSynthesizerListener(this);
      mSpeechSynthesizer.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");

      mSpeechSynthesizer.setAppId("YOUR_APP_ID");


      mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE,
          mSampleDirPath + "/" + TEXT_MODEL_NAME);
      mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE,
          mSampleDirPath + "/" + SPEECH_MALE_MODEL_NAME);
    }
    // 初始化tts
    LogUtils.e(TAG, "新消息# startTTS 语音播报11111");
    if (mSpeechSynthesizer.auth(TtsMode.MIX).isSuccess()) {
      LogUtils.e(TAG, "新消息# startTTS 语音播报 authInfo.isSuccess()");
      mSpeechSynthesizer.initTts(TtsMode.MIX);
      mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");
      mSpeechSynthesizer.speak(info);
    } else {
      LogUtils.e(TAG, "新消息# startTTS 语音播报 authInfo.授权失败()");
    }
  }


  @Override
  public void onSynthesizeStart(String utteranceId) {

  }

  @Override
  public void onSynthesizeFinish(String utteranceId) {

  }

  @Override
  public void onSpeechStart(String utteranceId) {

  }

  @Override
  public void onSpeechProgressChanged(String utteranceId, int progress) {

  }

  @Override
  public void onSpeechFinish(String utteranceId) {

  }

  @Override
  public void onError(String utteranceId, SpeechError error) {
    LogUtils.e(TAG, "onError arg0=" + utteranceId + "#" + error);
  }

  @Override
  public void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress) {

  }


  private void checkTTS(final String msgId) {

    QueryMessageRequest request = new QueryMessageRequest();
    request.setMessageId(msgId);
    LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {

      @Override
      public void onPreStart() {
        super.onPreStart();
      }

      @Override
      public void onFinish() {
        super.onFinish();

      }

      @Override
      public void onSuccess(String t) {
        super.onSuccess(t);
        QueryMessageResponse response =
            ProjectionApplication.getGson().fromJson(t, QueryMessageResponse.class);
        if (response != null) {
          if (response.getResultCode() != null && "100".equals(response.getResultCode())) {
            if (response.getMessage() != null && response.getMessage().getContent() != null) {
              LogUtils.e(TAG, "新消息# startTTS");
              startTTS(response.getMessage().getContent());
            }
          }
        }

      }
    });

  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(TTS tts) {
    if (mAppcomponent.userService().isLogin()) {
      MessageSwitchDao messageSwitchDao = new MessageSwitchDao(this);
      if (messageSwitchDao.isTTS(tts)) {
        LogUtils.e(TAG, "#onEventMainThread tts 111111#=" + tts.getContent());
        if (tts.getContent() != null && !tts.getContent().equals("")) {
          LogUtils.e(TAG, "#onEventMainThread tts 22");
          startTTS(tts.getContent());
        } else {
          LogUtils.e(TAG, "#onEventMainThread tts 3333");
          checkTTS(tts.getMsgId());
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(UpdateUnreadLabel updateUnreadLabel) {
    refreshUI(true);
  }

  // for tts end

  /**
   * activity回调
   *
   * @param requestCode
   * @param resultCode
   * @param data
   */

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if ((mCurrentFrament == FragmentTag.TAB_HOME) && (requestCode == 8765 ||
        requestCode == 111 ||
        requestCode == 520 ||
        requestCode == 1111 ||
        requestCode == 666 )
        && (resultCode == Activity.RESULT_OK))
      fragmentMap.get(mCurrentFrament.toString()).onActivityResult(requestCode, resultCode, data);
    else {
      super.onActivityResult(requestCode, resultCode, data);
      UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void setSelectedFragment(BackHandledFragment selectedFragment) {
    this.mBackHandedFragment = selectedFragment;
  }

  private BackHandledFragment mBackHandedFragment;

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    outState.putBoolean("isFirstLoad", isFirstLoad);
    outState.putSerializable("mCurrentFrament", mCurrentFrament);
    super.onSaveInstanceState(outState);
  }

  /**
   * 主界面在 initData 中自己注册 EventBus, 在 onDestroy 中注销
   */
  @Override
  public boolean useEventBus() {
    return false;
  }

  @Override
  public boolean isImmersive() {
    return true;
  }


}
