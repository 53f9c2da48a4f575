package cn.melsavan.module_login;

import android.support.annotation.StringRes;

/**
 * Resource IDs for this module kept as compile-time constants. Because every field is static final
 * with a literal value, javac copies the number into each class that reads it. After any value
 * changes here, every user must be recompiled, or it keeps the old ID.
 */
public final class R2 {


  /**
   * The nested class is named after the resource type, so a reference reads R2.string.name. Its
   * fields are constant expressions, so they can appear in annotation arguments and switch case
   * labels, where a non-final int field is rejected by the compiler.
   */
  public static final class string {
    @StringRes
    public static final int commonRes_rescue_reason = 0x7f150402;
    @StringRes
    public static final int commonRes_rescue_selected = 0x7f150403;
    @StringRes
    public static final int commonRes_rescue_start = 0x7f150404;
    @StringRes
    public static final int commonRes_rescue_time = 0x7f150405;
    @StringRes
    public static final int commonRes_resuceBackMessage = 0x7f150406;
    @StringRes
    public static final int commonRes_returned = 0x7f150407;
    @StringRes
    public static final int commonRes_robberyInsurancePrice = 0x7f150408;
    @StringRes
    public static final int commonRes_rotateSpeedBlankUnit = 0x7f150409;
    @StringRes
    public static final int commonRes_salesVolumeStr = 0x7f15040a;
    @StringRes
    public static final int commonRes_satisfactionEvaluation = 0x7f15040b;
    @StringRes
    public static final int commonRes_saveInformation = 0x7f15040c;
    @StringRes
    public static final int commonRes_saveStr = 0x7f15040d;
    @StringRes
    public static final int commonRes_savemoney = 0x7f15040e;
    @StringRes
    public static final int commonRes_scanZxingCode = 0x7f15040f;
    @StringRes
    public static final int commonRes_scan_bt_disabled = 0x7f150410;
    @StringRes
    public static final int commonRes_scan_connect_timeout = 0x7f150411;
    @StringRes
    public static final int commonRes_scan_connected = 0x7f150412;
    @StringRes
    public static final int commonRes_scan_connection_error = 0x7f150413;
    @StringRes
    public static final int commonRes_scan_disconnected = 0x7f150414;
    @StringRes
    public static final int commonRes_scoreBlankColon = 0x7f150415;
    @StringRes
    public static final int commonRes_scratchInsurancePrice = 0x7f150416;
    @StringRes
    public static final int commonRes_searchByCarCircleName = 0x7f150417;
    @StringRes
    public static final int commonRes_searchByCarFriendName = 0x7f150418;
    @StringRes
    public static final int commonRes_searchByCarFriendNameNull = 0x7f150419;
    @StringRes
    public static final int commonRes_searchByCarPlate = 0x7f15041a;
    @StringRes
    public static final int commonRes_searchByCondition = 0x7f15041b;
    @StringRes
    public static final int commonRes_searchFriend = 0x7f15041c;
    @StringRes
    public static final int commonRes_searchFriendCircle = 0x7f15041d;
    @StringRes
    public static final int commonRes_searchIng = 0x7f15041e;
    @StringRes
    public static final int commonRes_searchNear = 0x7f15041f;
    @StringRes
    public static final int commonRes_searchResult = 0x7f150420;
    @StringRes
    public static final int commonRes_searchStr = 0x7f150421;
    @StringRes
    public static final int commonRes_searchindFriendAround = 0x7f150422;
    @StringRes
    public static final int commonRes_selectAge = 0x7f150423;
    @StringRes
    public static final int commonRes_selectAgeStage = 0x7f150424;
    @StringRes
    public static final int commonRes_selectCheckMessage = 0x7f150425;
    @StringRes
    public static final int commonRes_selectClearMessage = 0x7f150426;
    @StringRes
    public static final int commonRes_selectConfig = 0x7f150427;
    @StringRes
    public static final int commonRes_selectDate = 0x7f150428;
    @StringRes
    public static final int commonRes_selectFriendOrGroup = 0x7f150429;
    @StringRes
    public static final int commonRes_selectGender = 0x7f15042a;
    @StringRes
    public static final int commonRes_selectGroup = 0x7f15042b;
    @StringRes
    public static final int commonRes_selectMaintainType = 0x7f15042c;
    @StringRes
    public static final int commonRes_selectMember = 0x7f15042d;
    @StringRes
    public static final int commonRes_selectPreferredEquipment = 0x7f15042e;
    @StringRes
    public static final int commonRes_selected_owned_car_null_warning = 0x7f15042f;
    @StringRes
    public static final int commonRes_sendContentNull = 0x7f150430;
    @StringRes
    public static final int commonRes_sendIng = 0x7f150431;
    @StringRes
    public static final int commonRes_sendMessage = 0x7f150432;
    @StringRes
    public static final int commonRes_sendRequest = 0x7f150433;
    @StringRes
    public static final int commonRes_sendRequestSuccess = 0x7f150434;
    @StringRes
    public static final int commonRes_sendStr = 0x7f150435;
    @StringRes
    public static final int commonRes_send_success = 0x7f150436;
    @StringRes
    public static final int commonRes_seriesBlankColon = 0x7f150437;
    @StringRes
    public static final int commonRes_seriesColon = 0x7f150438;
    @StringRes
    public static final int commonRes_serviceComment = 0x7f150439;
    @StringRes
    public static final int commonRes_serviceErrorCode = 0x7f15043a;
    @StringRes
    public static final int commonRes_serviceMessage = 0x7f15043b;
    @StringRes
    public static final int commonRes_serviceMessageNotify = 0x7f15043c;
    @StringRes
    public static final int commonRes_serviceNickName = 0x7f15043d;
    @StringRes
    public static final int commonRes_servicePrice = 0x7f15043e;
    @StringRes
    public static final int commonRes_serviceType = 0x7f15043f;
    @StringRes
    public static final int commonRes_serviceTypeColon = 0x7f150440;
    @StringRes
    public static final int commonRes_serviceitem = 0x7f150441;
    @StringRes
    public static final int commonRes_services_record_oneKeyRescue = 0x7f150442;
    @StringRes
    public static final int commonRes_services_record_oneKeyRisk = 0x7f150443;
    @StringRes
    public static final int commonRes_setDefaultCar = 0x7f150444;
    @StringRes
    public static final int commonRes_setGender = 0x7f150445;
    @StringRes
    public static final int commonRes_setMileage = 0x7f150446;
    @StringRes
    public static final int commonRes_setName = 0x7f150447;
    @StringRes
    public static final int commonRes_setNewPassword = 0x7f150448;
    @StringRes
    public static final int commonRes_setPhoneNumber = 0x7f150449;
    @StringRes
    public static final int commonRes_settingStr = 0x7f15044a;
    @StringRes
    public static final int commonRes_setting_car_demo = 0x7f15044b;
    @StringRes
    public static final int commonRes_setting_name_demo = 0x7f15044c;
    @StringRes
    public static final int commonRes_setting_name_hint = 0x7f15044d;
    @StringRes
    public static final int commonRes_setting_password_demo = 0x7f15044e;
    @StringRes
    public static final int commonRes_shareError = 0x7f15044f;
    @StringRes
    public static final int commonRes_shareManage = 0x7f150450;
    @StringRes
    public static final int commonRes_sharePositionMessageToGroup = 0x7f150451;
    @StringRes
    public static final int commonRes_shareSendTo = 0x7f150452;
    @StringRes
    public static final int commonRes_shareStr = 0x7f150453;
    @StringRes
    public static final int commonRes_shareText = 0x7f150454;
    @StringRes
    public static final int commonRes_shareTitle = 0x7f150455;
    @StringRes
    public static final int commonRes_shareTrace = 0x7f150456;
    @StringRes
    public static final int commonRes_shareTraceMessageToGroup = 0x7f150457;
    @StringRes
    public static final int commonRes_shareing = 0x7f150458;
    @StringRes
    public static final int commonRes_sharpTurn = 0x7f150459;
    @StringRes
    public static final int commonRes_shopChange = 0x7f15045a;
    @StringRes
    public static final int commonRes_shopIdError = 0x7f15045b;
    @StringRes
    public static final int commonRes_shopPriceColon = 0x7f15045c;
    @StringRes
    public static final int commonRes_shoppingMall = 0x7f15045d;
    @StringRes
    public static final int commonRes_signedContinuousStr = 0x7f15045e;
    @StringRes
    public static final int commonRes_soft_update_cancel = 0x7f15045f;
    @StringRes
    public static final int commonRes_soft_update_info = 0x7f150460;
    @StringRes
    public static final int commonRes_soft_update_later = 0x7f150461;
    @StringRes
    public static final int commonRes_soft_update_no = 0x7f150462;
    @StringRes
    public static final int commonRes_soft_update_title = 0x7f150463;
    @StringRes
    public static final int commonRes_soft_update_updatebtn = 0x7f150464;
    @StringRes
    public static final int commonRes_soft_updating = 0x7f150465;
    @StringRes
    public static final int commonRes_sosWarning = 0x7f150466;
    @StringRes
    public static final int commonRes_speedColon = 0x7f150467;
    @StringRes
    public static final int commonRes_standardConfig = 0x7f150468;
    @StringRes
    public static final int commonRes_statisticalAnalysis = 0x7f150469;
    @StringRes
    public static final int commonRes_statusColon = 0x7f15046a;
    @StringRes
    public static final int commonRes_stayTime = 0x7f15046b;
    @StringRes
    public static final int commonRes_stopCarList = 0x7f15046c;
    @StringRes
    public static final int commonRes_styleOnSale = 0x7f15046d;
    @StringRes
    public static final int commonRes_styleStr = 0x7f15046e;
    @StringRes
    public static final int commonRes_submitIng = 0x7f15046f;
    @StringRes
    public static final int commonRes_submitReplacement = 0x7f150470;
    @StringRes
    public static final int commonRes_submit_failed_alert = 0x7f150471;
    @StringRes
    public static final int commonRes_submit_success_alert = 0x7f150472;
    @StringRes
    public static final int commonRes_supermarket = 0x7f150473;
    @StringRes
    public static final int commonRes_supplementaryExplanation = 0x7f150474;
    @StringRes
    public static final int commonRes_sureString = 0x7f150475;
    @StringRes
    public static final int commonRes_sweepTwoDimensionalCode = 0x7f150476;
    @StringRes
    public static final int commonRes_sweptVolumeStr = 0x7f150477;
    @StringRes
    public static final int commonRes_switchOff = 0x7f150478;
    @StringRes
    public static final int commonRes_switchOn = 0x7f150479;
    @StringRes
    public static final int commonRes_systemInfo = 0x7f15047a;
    @StringRes
    public static final int commonRes_systemMessage = 0x7f15047b;
    @StringRes
    public static final int commonRes_systemMessageNotify = 0x7f15047c;
    @StringRes
    public static final int commonRes_taxesAndFees = 0x7f15047d;
    @StringRes
    public static final int commonRes_taxesAndFeesPrice = 0x7f15047e;
    @StringRes
    public static final int commonRes_telphoneHead = 0x7f15047f;
    @StringRes
    public static final int commonRes_telphone_not_avilable = 0x7f150480;
    @StringRes
    public static final int commonRes_tenThousand = 0x7f150481;
    @StringRes
    public static final int commonRes_termColon = 0x7f150482;
    @StringRes
    public static final int commonRes_terminalConfiguration = 0x7f150483;
    @StringRes
    public static final int commonRes_testDrive = 0x7f150484;
    @StringRes
    public static final int commonRes_testDriveAppointment = 0x7f150485;
    @StringRes
    public static final int commonRes_testDriveDate = 0x7f150486;
    @StringRes
    public static final int commonRes_testDriveType = 0x7f150487;
    @StringRes
    public static final int commonRes_timeColon = 0x7f150488;
    @StringRes
    public static final int commonRes_timeLengthColon = 0x7f150489;
    @StringRes
    public static final int commonRes_timeSetting = 0x7f15048a;
    @StringRes
    public static final int commonRes_timeStr = 0x7f15048b;
    @StringRes
    public static final int commonRes_time_setting_null_warning = 0x7f15048c;
    @StringRes
    public static final int commonRes_titleHint = 0x7f15048d;
    @StringRes
    public static final int commonRes_title_activity_settings = 0x7f15048e;
    @StringRes
    public static final int commonRes_today = 0x7f15048f;
    @StringRes
    public static final int commonRes_todayMileage = 0x7f150490;
    @StringRes
    public static final int commonRes_todayOilConsumption = 0x7f150491;
    @StringRes
    public static final int commonRes_totalCost = 0x7f150492;
    @StringRes
    public static final int commonRes_totalMileage = 0x7f150493;
    @StringRes
    public static final int commonRes_trackGestureLock = 0x7f150494;
    @StringRes
    public static final int commonRes_trackMap = 0x7f150495;
    @StringRes
    public static final int commonRes_trafficPoliceStr = 0x7f150496;
    @StringRes
    public static final int commonRes_travellingDataRecorder = 0x7f150497;
    @StringRes
    public static final int commonRes_triggerMode = 0x7f150498;
    @StringRes
    public static final int commonRes_trigger_mode_null_warning = 0x7f150499;
    @StringRes
    public static final int commonRes_trolley = 0x7f15049a;
    @StringRes
    public static final int commonRes_twoDimensional = 0x7f15049b;
    @StringRes
    public static final int commonRes_twoDimensionalMineMy = 0x7f15049c;
    @StringRes
    public static final int commonRes_twoDimensionalScanAndAddFriend = 0x7f15049d;
    @StringRes
    public static final int commonRes_twoDimensionalScanAndjoin = 0x7f15049e;
    @StringRes
    public static final int commonRes_type = 0x7f15049f;
    @StringRes
    public static final int commonRes_typeStr = 0x7f1504a0;
    @StringRes
    public static final int commonRes_unBind = 0x7f1504a1;
    @StringRes
    public static final int commonRes_unanswerableInsurancePrice = 0x7f1504a2;
    @StringRes
    public static final int commonRes_unitStr = 0x7f1504a3;
    @StringRes
    public static final int commonRes_unknownStr = 0x7f1504a4;
    @StringRes
    public static final int commonRes_unknownUser = 0x7f1504a5;
    @StringRes
    public static final int commonRes_updataing = 0x7f1504a6;
    @StringRes
    public static final int commonRes_updateConfigInfoFalie = 0x7f1504a7;
    @StringRes
    public static final int commonRes_updateData = 0x7f1504a8;
    @StringRes
    public static final int commonRes_updateDataIng = 0x7f1504a9;
    @StringRes
    public static final int commonRes_updateSuccess = 0x7f1504aa;
    @StringRes
    public static final int commonRes_uploadDataFlow = 0x7f1504ab;
    @StringRes
    public static final int commonRes_uploadDataFlowFalie = 0x7f1504ac;
    @StringRes
    public static final int commonRes_uploadImageIng = 0x7f1504ad;
    @StringRes
    public static final int commonRes_ur_validation_send_success = 0x7f1504ae;
    @StringRes
    public static final int commonRes_userAgreemenFail = 0x7f1504af;
    @StringRes
    public static final int commonRes_userAgreemenHead = 0x7f1504b0;
    @StringRes
    public static final int commonRes_userAgreemenHead2 = 0x7f1504b1;
    @StringRes
    public static final int commonRes_userHaveCancleRescue = 0x7f1504b2;
    @StringRes
    public static final int commonRes_userIsDeleted = 0x7f1504b3;
    @StringRes
    public static final int commonRes_userName_null_waring = 0x7f1504b4;
    @StringRes
    public static final int commonRes_valid_code = 0x7f1504b5;
    @StringRes
    public static final int commonRes_validationMessage = 0x7f1504b6;
    @StringRes
    public static final int commonRes_vehiclePrivacy = 0x7f1504b7;
    @StringRes
    public static final int commonRes_viewFence = 0x7f1504b8;
    @StringRes
    public static final int commonRes_violationBehavColon = 0x7f1504b9;
    @StringRes
    public static final int commonRes_violationDisposalColon = 0x7f1504ba;
    @StringRes
    public static final int commonRes_violationPlaceColon = 0x7f1504bb;
    @StringRes
    public static final int commonRes_violationStr = 0x7f1504bc;
    @StringRes
    public static final int commonRes_violationTimeColon = 0x7f1504bd;
    @StringRes
    public static final int commonRes_visitor_title = 0x7f1504be;
    @StringRes
    public static final int commonRes_voiceMessageNotify = 0x7f1504bf;
    @StringRes
    public static final int commonRes_waiting = 0x7f1504c0;
    @StringRes
    public static final int commonRes_week = 0x7f1504c1;
    @StringRes
    public static final int commonRes_word = 0x7f1504c2;
    @StringRes
    public static final int commonRes_wordStr = 0x7f1504c3;
    @StringRes
    public static final int commonRes_writeComment = 0x7f1504c4;
    @StringRes
    public static final int commonRes_xlistview_header_hint_loading = 0x7f1504c5;
    @StringRes
    public static final int commonRes_xlistview_header_hint_normal = 0x7f1504c6;
    @StringRes
    public static final int commonRes_xlistview_header_hint_ready = 0x7f1504c7;
    @StringRes
    public static final int commonRes_xlistview_header_last_time = 0x7f1504c8;
    @StringRes
    public static final int commonRes_yanJiCarFriendCircle = 0x7f1504c9;
    @StringRes
    public static final int commonRes_year = 0x7f1504ca;
    @StringRes
    public static final int commonRes_yestoday = 0x7f1504cb;
    @StringRes
    public static final int commonRes_youHaveCancleRescue = 0x7f1504cc;
    @StringRes
    public static final int commonRes_youHaveRefuseRescue = 0x7f1504cd;
    @StringRes
    public static final int commonRes_yuan = 0x7f1504ce;
    @StringRes
    public static final int commonRes_yuanBrackets = 0x7f1504cf;
    @StringRes
    public static final int commonRes_yuanFrom = 0x7f1504d0;
    /**
     * The sequence continues unbroken across the change of prefix here. Ordering is by full name,
     * not by group, so entries without the commonRes_ prefix still take the next index, 0x04d1.
     */
    @StringRes
    public static final int default_icon = 0x7f1504d1;
    @StringRes
    public static final int define_AndroidIconics = 0x7f1504d2;
    /**
     * These entries share the library_AndroidIconics_ prefix and occupy 0x7f1504d3 to 0x7f1504dd.
     * They are ordinary string IDs like the rest and are kept in the same name order.
     */
    @StringRes
    public static final int library_AndroidIconics_author = 0x7f1504d3;
    @StringRes
    public static final int library_AndroidIconics_authorWebsite = 0x7f1504d4;
    @StringRes
    public static final int library_AndroidIconics_isOpenSource = 0x7f1504d5;
    @StringRes
    public static final int library_AndroidIconics_libraryDescription = 0x7f1504d6;
    @StringRes
    public static final int library_AndroidIconics_libraryName = 0x7f1504d7;
    @StringRes
    public static final int library_AndroidIconics_libraryVersion = 0x7f1504d8;
    @StringRes
    public static final int library_AndroidIconics_libraryWebsite = 0x7f1504d9;
    @StringRes
    public static final int library_AndroidIconics_licenseId = 0x7f1504da;
    @StringRes
    public static final int library_AndroidIconics_owner = 0x7f1504db;
    @StringRes
    public static final int library_AndroidIconics_repositoryLink = 0x7f1504dc;
    @StringRes
    public static final int library_AndroidIconics_year = 0x7f1504dd;
    /**
     * Entries with the login_ prefix start here at 0x7f1504de and end at 0x7f15050a. Several names
     * differ only by prefix from commonRes_ entries, for example login_userAgreemenFail and
     * commonRes_userAgreemenFail. They still get separate IDs, so picking one of the pair selects
     * a different resource from the other.
     */
    @StringRes
    public static final int login_LoginActivity_forgetpwd = 0x7f1504de;
    @StringRes
    public static final int login_LoginActivity_login = 0x7f1504df;
    @StringRes
    public static final int login_LoginActivity_password = 0x7f1504e0;
    @StringRes
    public static final int login_LoginActivity_telphoneLogin = 0x7f1504e1;
    @StringRes
    public static final int login_LoginActivity_userName = 0x7f1504e2;
    @StringRes
    public static final int login_LoginActivity_userNameAndPhoneNumber = 0x7f1504e3;
    @StringRes
    public static final int login_Phone_Number_null_warning = 0x7f1504e4;
    @StringRes
    public static final int login_ShortcutLoginActivity_dot = 0x7f1504e5;
    @StringRes
    public static final int login_ShortcutLoginActivity_get_verofocation_code = 0x7f1504e6;
    @StringRes
    public static final int login_ShortcutLoginActivity_get_verofocation_content1 = 0x7f1504e7;
    @StringRes
    public static final int login_ShortcutLoginActivity_get_verofocation_content2 = 0x7f1504e8;
    @StringRes
    public static final int login_ShortcutLoginActivity_logIn = 0x7f1504e9;
    @StringRes
    public static final int login_ShortcutLoginActivity_telphone = 0x7f1504ea;
    @StringRes
    public static final int login_ShortcutLoginActivity_title = 0x7f1504eb;
    @StringRes
    public static final int login_ShortcutLoginActivity_userAgreemenHead2 = 0x7f1504ec;
    @StringRes
    public static final int login_ShortcutLoginActivity_verification_code = 0x7f1504ed;
    @StringRes
    public static final int login_ad_skip = 0x7f1504ee;
    @StringRes
    public static final int login_app_name = 0x7f1504ef;
    @StringRes
    public static final int login_confirmLogOut = 0x7f1504f0;
    @StringRes
    public static final int login_findPassword = 0x7f1504f1;
    @StringRes
    public static final int login_forgetPassword = 0x7f1504f2;
    @StringRes
    public static final int login_input_password = 0x7f1504f3;
    @StringRes
    public static final int login_input_phone = 0x7f1504f4;
    @StringRes
    public static final int login_logout = 0x7f1504f5;
    @StringRes
    public static final int login_max_phoneNo = 0x7f1504f6;
    @StringRes
    public static final int login_nextStep = 0x7f1504f7;
    @StringRes
    public static final int login_password = 0x7f1504f8;
    @StringRes
    public static final int login_password_phone = 0x7f1504f9;
    @StringRes
    public static final int login_password_valid_num = 0x7f1504fa;
    @StringRes
    public static final int login_phone = 0x7f1504fb;
    @StringRes
    public static final int login_phoneNumberError = 0x7f1504fc;
    @StringRes
    public static final int login_re_verofocation_code = 0x7f1504fd;
    @StringRes
    public static final int login_setting_password = 0x7f1504fe;
    @StringRes
    public static final int login_telphoneLogin = 0x7f1504ff;
    @StringRes
    public static final int login_title_login = 0x7f150500;
    @StringRes
    public static final int login_useProtocol = 0x7f150501;
    @StringRes
    public static final int login_userAgreemenFail = 0x7f150502;
    @StringRes
    public static final int login_userAgreemenHead = 0x7f150503;
    @StringRes
    public static final int login_userAgreementHead = 0x7f150504;
    @StringRes
    public static final int login_userAgreementHead_enter = 0x7f150505;
    @StringRes
    public static final int login_userNameAndPhoneNumber = 0x7f150506;
    @StringRes
    public static final int login_valid_num_error = 0x7f150507;
    @StringRes
    public static final int login_valide = 0x7f150508;
    @StringRes
    public static final int login_verofocation_code = 0x7f150509;
    @StringRes
    public static final int login_visitor_title = 0x7f15050a;
    /**
     * The last four entries fall after the login_ block only because of name order.
     * password_toggle_content_description and the path_password_eye group take the final indexes
     * up to 0x050f.
     */
    @StringRes
    public static final int no_url = 0x7f15050b;
    @StringRes
    public static final int password_toggle_content_description = 0x7f15050c;
    @StringRes
    public static final int path_password_eye = 0x7f15050d;
    @StringRes
    public static final int path_password_eye_mask_strike_through = 0x7f15050e;
    @StringRes
    public static final int path_password_eye_mask_visible = 0x7f15050f;
  }
}
