package cn.melsavan.icfw.sharelib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "cn.melsavan.icfw.sharelib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 367;
  public static final String VERSION_NAME = "V02.001.0007";
  // Field from default config.
  /**
   * @link true已经组件化
   * @link false未组件化
   */
  public static final boolean IS_BUILD_MODULE = false;
  /**
   * @link ture log调试模式
   * @link false log生成模式
   */
  public static final boolean LOG_DEBUG = false;
  /**
   * @link ture 加入内测功能
   * @link false 正式功能，只有正常功能
   */
  public static final boolean USE_CANARY = false;
  public static final String WX_APP_ID = "YOUR_WX_APP_ID";

  public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

  public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

  public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
}
