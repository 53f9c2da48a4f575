/*
 * Maps resource names to int identifiers, grouped by resource kind into static nested classes for
 * strings, integers, view IDs, drawables, dimensions, attributes, booleans and colors. Every
 * member is a public static final int set from a literal, so each is a compile-time constant:
 * javac copies the number into any class that reads it, and it may appear as an annotation value
 * or a switch case label. There is no shared state and no call order; callers pass a constant to a
 * platform or library method that takes a resource ID. No two constants in the file share a value,
 * because each nested class uses its own middle byte and the values inside a class only increase.
 */
package cn.melsavan.module_login;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;


/**
 * Holds no state and no methods, only nested classes that act as namespaces, so one name may exist
 * in two of them without clashing; for example id.alpha is 2131492906 (0x7f0c002a) while
 * attr.alpha is 0x7f01002a. The numbers are inlined into callers at compile time, so changing one
 * here has no effect on already compiled classes until they are rebuilt against it.
 */
public final class R2 {
    /**
     * String resource IDs, all with 0x7f15 in the top two bytes and the entry number in the low
     * two bytes, following the platform's package, type, entry layout. Pass one to
     * Resources.getString or Context.getString; if the running package has no string with that ID,
     * Resources throws Resources.NotFoundException rather than returning null or an empty string.
     */
    public static final class string {
        /**
         * The entry number is the low 16 bits: 0x7f1500f1 gives entry 0xf1, 241. Entries in this
         * run are in ASCII name order, and each one's value is one more than the one before it.
         */
        @StringRes public static final int commonRes_alreadyAuthorized=0x7f1500f1;
        @StringRes public static final int commonRes_alreadyChoose=0x7f1500f2;
        @StringRes public static final int commonRes_ambientAirTemperature=0x7f1500f3;
        @StringRes public static final int commonRes_ambulanceStr=0x7f1500f4;
        @StringRes public static final int commonRes_annualInspectionTimenotRreached=0x7f1500f5;
        /**
         * commonRes_app_name (0x7f1500f6), commonRes_commonRes_app_name (0x7f1501c1) and
         * login_app_name (0x7f1504ef) are three separate IDs with separate text, so changing the
         * text behind one leaves the other two as they were.
         */
        @StringRes public static final int commonRes_app_name=0x7f1500f6;
        @StringRes public static final int commonRes_appointmentImmediate=0x7f1500f7;
        @StringRes public static final int commonRes_appointmentSuccess=0x7f1500f8;
        @StringRes public static final int commonRes_appointmentTestDrive=0x7f1500f9;
        @StringRes public static final int commonRes_areRescueCancle=0x7f1500fa;
        @StringRes public static final int commonRes_arriveTime=0x7f1500fb;
        @StringRes public static final int commonRes_arrived=0x7f1500fc;
        @StringRes public static final int commonRes_askColoseGestureLock=0x7f1500fd;
        @StringRes public static final int commonRes_assignment=0x7f1500fe;
        @StringRes public static final int commonRes_assignmentLocation=0x7f1500ff;
        @StringRes public static final int commonRes_assignmentRecord=0x7f150100;
        @StringRes public static final int commonRes_assignmented=0x7f150101;
        @StringRes public static final int commonRes_atmosphericPressure=0x7f150102;
        @StringRes public static final int commonRes_auto=0x7f150103;
        @StringRes public static final int commonRes_bankStr=0x7f150104;
        @StringRes public static final int commonRes_basicInfo=0x7f150105;
        @StringRes public static final int commonRes_basicParameter=0x7f150106;
        @StringRes public static final int commonRes_batteryVoltage=0x7f150107;
        @StringRes public static final int commonRes_batteryVoltageUnit=0x7f150108;
        @StringRes public static final int commonRes_beTheOwner=0x7f150109;
        @StringRes public static final int commonRes_berificationCodeColon=0x7f15010a;
        @StringRes public static final int commonRes_bindingCarDriverRecordMessage=0x7f15010b;
        @StringRes public static final int commonRes_bindingCarPrivacySettingNoCarMessage=0x7f15010c;
        @StringRes public static final int commonRes_bindingCarTroubleMessage=0x7f15010d;
        @StringRes public static final int commonRes_bindingCarTroubleNoCarMessage=0x7f15010e;
        @StringRes public static final int commonRes_bindingEquipmentColon=0x7f15010f;
        @StringRes public static final int commonRes_bindingInfo=0x7f150110;
        @StringRes public static final int commonRes_bindingNoPositionMessage=0x7f150111;
        @StringRes public static final int commonRes_bindingPositionMessage=0x7f150112;
        @StringRes public static final int commonRes_bingdingCar=0x7f150113;
        @StringRes public static final int commonRes_bingdingEquipment=0x7f150114;
        @StringRes public static final int commonRes_ble_not_supported=0x7f150115;
        @StringRes public static final int commonRes_blueToothNoConnect=0x7f150116;
        @StringRes public static final int commonRes_bluetoothUnable=0x7f150117;
        @StringRes public static final int commonRes_bootFalie=0x7f150118;
        @StringRes public static final int commonRes_brand=0x7f150119;
        @StringRes public static final int commonRes_brandBlankColon=0x7f15011a;
        @StringRes public static final int commonRes_brandColon=0x7f15011b;
        @StringRes public static final int commonRes_briefIntroduction=0x7f15011c;
        @StringRes public static final int commonRes_buleToothDisConnect=0x7f15011d;
        @StringRes public static final int commonRes_buyNum=0x7f15011e;
        @StringRes public static final int commonRes_calibratioEquipment=0x7f15011f;
        @StringRes public static final int commonRes_calibrationFalie=0x7f150120;
        @StringRes public static final int commonRes_cameraUnable=0x7f150121;
        @StringRes public static final int commonRes_cancel=0x7f150122;
        @StringRes public static final int commonRes_cancelBtn=0x7f150123;
        @StringRes public static final int commonRes_cancel_services_record_waring=0x7f150124;
        @StringRes public static final int commonRes_canceling=0x7f150125;
        @StringRes public static final int commonRes_cancelsos=0x7f150126;
        @StringRes public static final int commonRes_cancleCause=0x7f150127;
        @StringRes public static final int commonRes_cancleCauseHint=0x7f150128;
        @StringRes public static final int commonRes_captchaHint=0x7f150129;
        @StringRes public static final int commonRes_car137=0x7f15012a;
        @StringRes public static final int commonRes_car142=0x7f15012b;
        @StringRes public static final int commonRes_carAS=0x7f15012c;
        @StringRes public static final int commonRes_carBill=0x7f15012d;
        @StringRes public static final int commonRes_carCenter=0x7f15012e;
        @StringRes public static final int commonRes_carCheckFail=0x7f15012f;
        @StringRes public static final int commonRes_carColorBlankColon=0x7f150130;
        @StringRes public static final int commonRes_carDashboardHint=0x7f150131;
        @StringRes public static final int commonRes_carDisplacementType5=0x7f150132;
        @StringRes public static final int commonRes_carDriverBlankColon=0x7f150133;
        @StringRes public static final int commonRes_carFence=0x7f150134;
        @StringRes public static final int commonRes_carFrameNumberBlankColon=0x7f150135;
        @StringRes public static final int commonRes_carFrendList=0x7f150136;
        @StringRes public static final int commonRes_carFriendAround=0x7f150137;
        @StringRes public static final int commonRes_carFriendCircle=0x7f150138;
        @StringRes public static final int commonRes_carFriendCommunity=0x7f150139;
        @StringRes public static final int commonRes_carFriendGroupList=0x7f15013a;
        @StringRes public static final int commonRes_carImg=0x7f15013b;
        @StringRes public static final int commonRes_carInfo=0x7f15013c;
        @StringRes public static final int commonRes_carInsurance=0x7f15013d;
        @StringRes public static final int commonRes_carKeyWordHint=0x7f15013e;
        @StringRes public static final int commonRes_carLocation=0x7f15013f;
        @StringRes public static final int commonRes_carLocationColon=0x7f150140;
        @StringRes public static final int commonRes_carMaintain=0x7f150141;
        @StringRes public static final int commonRes_carMaterial=0x7f150142;
        @StringRes public static final int commonRes_carMessage=0x7f150143;
        @StringRes public static final int commonRes_carMessageNotify=0x7f150144;
        @StringRes public static final int commonRes_carModelColon=0x7f150145;
        @StringRes public static final int commonRes_carNoTerminal=0x7f150146;
        @StringRes public static final int commonRes_carNum=0x7f150147;
        @StringRes public static final int commonRes_carOwnerBlankColon=0x7f150148;
        @StringRes public static final int commonRes_carOwnerColon=0x7f150149;
        @StringRes public static final int commonRes_carPlate=0x7f15014a;
        @StringRes public static final int commonRes_carPlateBlankColon=0x7f15014b;
        @StringRes public static final int commonRes_carPlateColorBlankColon=0x7f15014c;
        @StringRes public static final int commonRes_carPlateNumberColon=0x7f15014d;
        @StringRes public static final int commonRes_carRecognition=0x7f15014e;
        @StringRes public static final int commonRes_carRepair=0x7f15014f;
        @StringRes public static final int commonRes_carSelect=0x7f150150;
        @StringRes public static final int commonRes_carSeries=0x7f150151;
        @StringRes public static final int commonRes_carSpeedBlankUnit=0x7f150152;
        @StringRes public static final int commonRes_carType=0x7f150153;
        @StringRes public static final int commonRes_carTypeBlankColon=0x7f150154;
        @StringRes public static final int commonRes_carTypeCompare=0x7f150155;
        @StringRes public static final int commonRes_carUnAble=0x7f150156;
        @StringRes public static final int commonRes_carUntestable=0x7f150157;
        @StringRes public static final int commonRes_carWash=0x7f150158;
        @StringRes public static final int commonRes_carWashStr=0x7f150159;
        @StringRes public static final int commonRes_car_acc_on=0x7f15015a;
        @StringRes public static final int commonRes_car_brand_alert=0x7f15015b;
        @StringRes public static final int commonRes_car_brand_input_alert=0x7f15015c;
        @StringRes public static final int commonRes_car_brand_null_warning=0x7f15015d;
        @StringRes public static final int commonRes_car_check_result=0x7f15015e;
        /**
         * The five check-state entries run from 0x7f15015f to 0x7f150163 without a break, because
         * single-digit suffixes sort in numeric order. State 3, for example, is 0x7f15015f + 2 =
         * 0x7f150161.
         */
        @StringRes public static final int commonRes_car_check_state_1=0x7f15015f;
        @StringRes public static final int commonRes_car_check_state_2=0x7f150160;
        @StringRes public static final int commonRes_car_check_state_3=0x7f150161;
        @StringRes public static final int commonRes_car_check_state_4=0x7f150162;
        @StringRes public static final int commonRes_car_check_state_5=0x7f150163;
        @StringRes public static final int commonRes_car_cloud_mirror=0x7f150164;
        @StringRes public static final int commonRes_car_guardI=0x7f150165;
        @StringRes public static final int commonRes_car_guardII=0x7f150166;
        @StringRes public static final int commonRes_car_guard_carTbox=0x7f150167;
        @StringRes public static final int commonRes_car_guard_diagnosis=0x7f150168;
        @StringRes public static final int commonRes_car_guard_drive_record=0x7f150169;
        @StringRes public static final int commonRes_car_series_alert=0x7f15016a;
        @StringRes public static final int commonRes_car_series_input_alert=0x7f15016b;
        @StringRes public static final int commonRes_car_series_null_warning=0x7f15016c;
        @StringRes public static final int commonRes_car_state_Accoff=0x7f15016d;
        @StringRes public static final int commonRes_car_state_driving=0x7f15016e;
        @StringRes public static final int commonRes_car_state_offline=0x7f15016f;
        @StringRes public static final int commonRes_car_state_online=0x7f150170;
        @StringRes public static final int commonRes_car_state_pause=0x7f150171;
        @StringRes public static final int commonRes_car_state_stop=0x7f150172;
        @StringRes public static final int commonRes_car_state_unkown=0x7f150173;
        @StringRes public static final int commonRes_car_tbox=0x7f150174;
        @StringRes public static final int commonRes_car_type_input_alert=0x7f150175;
        @StringRes public static final int commonRes_car_type_null_warning=0x7f150176;
        @StringRes public static final int commonRes_card_state_Get=0x7f150177;
        @StringRes public static final int commonRes_card_state_Getted=0x7f150178;
        @StringRes public static final int commonRes_card_state_immediately_get=0x7f150179;
        @StringRes public static final int commonRes_card_state_passed=0x7f15017a;
        @StringRes public static final int commonRes_card_state_used=0x7f15017b;
        @StringRes public static final int commonRes_card_use_rule=0x7f15017c;
        /**
         * melsavanVersionOwned comes after card_use_rule because 'o' sorts after 'd'. Its value,
         * 0x7f15017d, is one more than the value above it.
         */
        @StringRes public static final int commonRes_melsavanVersionOwned=0x7f15017d;
        @StringRes public static final int commonRes_changeIdentificationCardID=0x7f15017e;
        @StringRes public static final int commonRes_changeName=0x7f15017f;
        @StringRes public static final int commonRes_changeNameColon=0x7f150180;
        @StringRes public static final int commonRes_changeNickName=0x7f150181;
        @StringRes public static final int commonRes_changePassword=0x7f150182;
        @StringRes public static final int commonRes_changePhoneNumber=0x7f150183;
        @StringRes public static final int commonRes_changeStr=0x7f150184;
        @StringRes public static final int commonRes_change_password_confirm=0x7f150185;
        @StringRes public static final int commonRes_change_password_hint=0x7f150186;
        @StringRes public static final int commonRes_changegoods=0x7f150187;
        @StringRes public static final int commonRes_checkCarInfo=0x7f150188;
        @StringRes public static final int commonRes_checkDateNow=0x7f150189;
        @StringRes public static final int commonRes_checkDetailInfo=0x7f15018a;
        @StringRes public static final int commonRes_checkDriveMyStatics=0x7f15018b;
        @StringRes public static final int commonRes_checkLocation=0x7f15018c;
        @StringRes public static final int commonRes_checkResultInfoFalie=0x7f15018d;
        @StringRes public static final int commonRes_checkUpdate=0x7f15018e;
        @StringRes public static final int commonRes_chooseBrand=0x7f15018f;
        @StringRes public static final int commonRes_chooseCarModel=0x7f150190;
        @StringRes public static final int commonRes_chooseCity=0x7f150191;
        @StringRes public static final int commonRes_chooseClassType=0x7f150192;
        @StringRes public static final int commonRes_chooseDistrict=0x7f150193;
        @StringRes public static final int commonRes_chooseDownPayment=0x7f150194;
        @StringRes public static final int commonRes_chooseInsuranceCompany=0x7f150195;
        @StringRes public static final int commonRes_chooseLoanScheme=0x7f150196;
        @StringRes public static final int commonRes_choosePayAmount=0x7f150197;
        @StringRes public static final int commonRes_choosePaymentLimitYear=0x7f150198;
        @StringRes public static final int commonRes_chooseProvince=0x7f150199;
        @StringRes public static final int commonRes_chooseSeries=0x7f15019a;
        @StringRes public static final int commonRes_chooseSweptVolume=0x7f15019b;
        @StringRes public static final int commonRes_chooseYear=0x7f15019c;
        @StringRes public static final int commonRes_cinemaStr=0x7f15019d;
        @StringRes public static final int commonRes_city=0x7f15019e;
        @StringRes public static final int commonRes_cityList=0x7f15019f;
        @StringRes public static final int commonRes_classInsuracePrice=0x7f1501a0;
        @StringRes public static final int commonRes_clientCancle=0x7f1501a1;
        @StringRes public static final int commonRes_closeGestureLock=0x7f1501a2;
        @StringRes public static final int commonRes_closeGestureLockFail=0x7f1501a3;
        @StringRes public static final int commonRes_closeGestureLocked=0x7f1501a4;
        @StringRes public static final int commonRes_collisionWarning=0x7f1501a5;
        @StringRes public static final int commonRes_combustionInsurancePrice=0x7f1501a6;
        @StringRes public static final int commonRes_commercailInsurance=0x7f1501a7;
        @StringRes public static final int commonRes_commercailInsuranceyear=0x7f1501a8;
        /**
         * The doubled commonRes_commonRes_ prefix is part of the name and must be written out in
         * full. Capitalised names sort ahead of lower-case ones, since 'A' (0x41) is below 'a'
         * (0x61). That is why Common_Applay at 0x7f1501a9 comes before Common_add_picture at
         * 0x7f1501aa.
         */
        @StringRes public static final int commonRes_commonRes_Common_Applay=0x7f1501a9;
        @StringRes public static final int commonRes_commonRes_Common_add_picture=0x7f1501aa;
        @StringRes public static final int commonRes_commonRes_Common_album=0x7f1501ab;
        @StringRes public static final int commonRes_commonRes_Common_cancel=0x7f1501ac;
        @StringRes public static final int commonRes_commonRes_Common_name=0x7f1501ad;
        @StringRes public static final int commonRes_commonRes_Common_navi_to_shop=0x7f1501ae;
        @StringRes public static final int commonRes_commonRes_Common_prefixal=0x7f1501af;
        @StringRes public static final int commonRes_commonRes_Common_price_num=0x7f1501b0;
        @StringRes public static final int commonRes_commonRes_Common_semicolon=0x7f1501b1;
        @StringRes public static final int commonRes_commonRes_Common_service_Tel=0x7f1501b2;
        @StringRes public static final int commonRes_commonRes_Common_service_error=0x7f1501b3;
        @StringRes public static final int commonRes_commonRes_Common_service_loading=0x7f1501b4;
        @StringRes public static final int commonRes_commonRes_Common_service_timeout=0x7f1501b5;
        @StringRes public static final int commonRes_commonRes_Common_service_updatePicture=0x7f1501b6;
        @StringRes public static final int commonRes_commonRes_Common_set_photo=0x7f1501b7;
        @StringRes public static final int commonRes_commonRes_Common_take_photo=0x7f1501b8;
        @StringRes public static final int commonRes_commonRes_Common_telphone=0x7f1501b9;
        @StringRes public static final int commonRes_commonRes_Common_total_num=0x7f1501ba;
        @StringRes public static final int commonRes_commonRes_about_us=0x7f1501bb;
        @StringRes public static final int commonRes_commonRes_addRecord=0x7f1501bc;
        @StringRes public static final int commonRes_commonRes_add_car_info=0x7f1501bd;
        @StringRes public static final int commonRes_commonRes_alarm_msg=0x7f1501be;
        @StringRes public static final int commonRes_commonRes_all_car_brand=0x7f1501bf;
        @StringRes public static final int commonRes_commonRes_all_selected=0x7f1501c0;
        /**
         * The same rule places the whole commonRes_commonRes_ group after
         * commonRes_commercailInsuranceyear. "commo" sorts after "comme" because 'o' follows 'e',
         * so this group starts at 0x7f1501a9 rather than near the other "app_name" entries.
         */
        @StringRes public static final int commonRes_commonRes_app_name=0x7f1501c1;
        @StringRes public static final int commonRes_commonRes_avgSpeed=0x7f1501c2;
        @StringRes public static final int commonRes_commonRes_avgSpeed1=0x7f1501c3;
        @StringRes public static final int commonRes_commonRes_avg_oil=0x7f1501c4;
        @StringRes public static final int commonRes_commonRes_call=0x7f1501c5;
        @StringRes public static final int commonRes_commonRes_car_brand=0x7f1501c6;
        @StringRes public static final int commonRes_commonRes_car_check=0x7f1501c7;
        @StringRes public static final int commonRes_commonRes_car_instrument=0x7f1501c8;
        @StringRes public static final int commonRes_commonRes_car_message=0x7f1501c9;
        @StringRes public static final int commonRes_commonRes_checkTrackInfo=0x7f1501ca;
        @StringRes public static final int commonRes_commonRes_check_status3=0x7f1501cb;
        @StringRes public static final int commonRes_commonRes_choose_car_img=0x7f1501cc;
        @StringRes public static final int commonRes_commonRes_clearCache=0x7f1501cd;
        @StringRes public static final int commonRes_commonRes_clearCacheFinished=0x7f1501ce;
        @StringRes public static final int commonRes_commonRes_dateUnit=0x7f1501cf;
        @StringRes public static final int commonRes_commonRes_dateUnitWeek=0x7f1501d0;
        @StringRes public static final int commonRes_commonRes_driveMileageChart=0x7f1501d1;
        /**
         * These eight invalid_num variants differ only in their suffix. ASCII order puts the
         * upper-case _L (0x7f1501d3) ahead of _fen (0x7f1501d4), because 'L' (0x4c) sorts before
         * 'f' (0x66).
         */
        @StringRes public static final int commonRes_commonRes_invalid_num=0x7f1501d2;
        @StringRes public static final int commonRes_commonRes_invalid_num_L=0x7f1501d3;
        @StringRes public static final int commonRes_commonRes_invalid_num_fen=0x7f1501d4;
        @StringRes public static final int commonRes_commonRes_invalid_num_h=0x7f1501d5;
        @StringRes public static final int commonRes_commonRes_invalid_num_km=0x7f1501d6;
        @StringRes public static final int commonRes_commonRes_invalid_num_km_h=0x7f1501d7;
        @StringRes public static final int commonRes_commonRes_invalid_num_l_km=0x7f1501d8;
        @StringRes public static final int commonRes_commonRes_invalid_num_yuan=0x7f1501d9;
        @StringRes public static final int commonRes_commonRes_main_navigation_car=0x7f1501da;
        @StringRes public static final int commonRes_commonRes_main_navigation_community=0x7f1501db;
        @StringRes public static final int commonRes_commonRes_main_navigation_friend=0x7f1501dc;
        @StringRes public static final int commonRes_commonRes_main_navigation_message=0x7f1501dd;
        @StringRes public static final int commonRes_commonRes_mileageUnit=0x7f1501de;
        @StringRes public static final int commonRes_commonRes_nearbyService=0x7f1501df;
        @StringRes public static final int commonRes_commonRes_newMessageAlert=0x7f1501e0;
        @StringRes public static final int commonRes_commonRes_noCache=0x7f1501e1;
        @StringRes public static final int commonRes_commonRes_oilCostUnit=0x7f1501e2;
        @StringRes public static final int commonRes_commonRes_permitCheckMyTrackInfo=0x7f1501e3;
        @StringRes public static final int commonRes_commonRes_power_system=0x7f1501e4;
        @StringRes public static final int commonRes_commonRes_privacySetting=0x7f1501e5;
        @StringRes public static final int commonRes_commonRes_realtime_positioning=0x7f1501e6;
        @StringRes public static final int commonRes_commonRes_referenceOilFee=0x7f1501e7;
        @StringRes public static final int commonRes_commonRes_referenceOilFee1=0x7f1501e8;
        @StringRes public static final int commonRes_commonRes_shareToFriend=0x7f1501e9;
        @StringRes public static final int commonRes_commonRes_system_setting=0x7f1501ea;
        @StringRes public static final int commonRes_commonRes_track=0x7f1501eb;
        @StringRes public static final int commonRes_commonRes_txt_getMsgCode_validate=0x7f1501ec;
        @StringRes public static final int commonRes_commonRes_usr_feedback=0x7f1501ed;
        @StringRes public static final int commonRes_communicationType=0x7f1501ee;
        @StringRes public static final int commonRes_communityMessage=0x7f1501ef;
        @StringRes public static final int commonRes_communityMessageNotify=0x7f1501f0;
        /**
         * Last entry of the first string run, with entry number 0x1f1 (497).
         */
        @StringRes public static final int commonRes_completedAnnualInspectionNoRemind=0x7f1501f1;
    /**
     * Although indented like a member of R2 itself, this field and all those after it, down to
     * video_loading_faild, belong to R2.string: the class's closing brace comes after them. Java
     * ignores the indentation. Its value 0x7f150402 has entry number 0x402, 1026, and the entries
     * that follow keep counting up by one.
     */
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
    /**
     * ASCII order places selected_owned_car_null_warning (0x7f15042f) after
     * selectPreferredEquipment (0x7f15042e). At the seventh character, 'P' (0x50) sorts before 'e'
     * (0x65), even though "selected" reads as the longer word.
     */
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
    /**
     * The two services_record entries are adjacent, 0x7f150442 and 0x7f150443, and are distinct
     * from each other and from every commonRes_rescue_ entry.
     */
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
    /**
     * The soft_update_ entries run from 0x7f15045f to 0x7f150464, and soft_updating follows at
     * 0x7f150465. "update_" sorts before "updati" because 'e' comes before 'i'.
     */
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
    /**
     * An underscore (0x5f) sorts after capitals but before lower-case letters. That is why
     * title_activity_settings (0x7f15048e) follows titleHint (0x7f15048d) and precedes today
     * (0x7f15048f).
     */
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
    /**
     * commonRes_ur_validation_send_success is written as it stands, with the short "ur"; only that
     * exact spelling compiles.
     */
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
     * Strings without the commonRes_ prefix share the same table and the same counter.
     * default_icon, at 0x7f1504d1, follows commonRes_yuanFrom at 0x7f1504d0 because 'd' sorts
     * after "co".
     */
    @StringRes
    public static final int default_icon = 0x7f1504d1;
    @StringRes
    public static final int define_AndroidIconics = 0x7f1504d2;
    /**
     * These eleven library_AndroidIconics_ entries run from 0x7f1504d3 to 0x7f1504dd. Each is only
     * an ID for a string resource; the text it stands for is held in the resource table, not here.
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
     * The capitalised login_LoginActivity_, login_Phone_ and login_ShortcutLoginActivity_ names
     * sort ahead of every lower-case login_ name. So login_LoginActivity_forgetpwd at 0x7f1504de
     * comes ten entries before login_ad_skip at 0x7f1504ee.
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
    /**
     * This ID, 0x7f1504ec, is separate from commonRes_userAgreemenHead2 (0x7f1504b1) even though
     * the names end the same way. Each one can carry different text.
     */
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
    /**
     * The four user-agreement names that follow differ by a single letter or suffix
     * (userAgreemenFail, userAgreemenHead, userAgreementHead, userAgreementHead_enter) and hold
     * 0x7f150502 to 0x7f150505. A misspelling that matches one of the others still compiles and
     * shows that entry's text.
     */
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
     * no_url is the first string in the prefix-free part that follows the login_ group, at
     * 0x7f15050b.
     */
    @StringRes
    public static final int no_url = 0x7f15050b;
    @StringRes
    public static final int password_toggle_content_description = 0x7f15050c;
    @StringRes
    public static final int path_password_eye = 0x7f15050d;
    @StringRes
    public static final int path_password_eye_mask_strike_through = 0x7f15050e;
    /**
     * Last value written in hex, 0x7f15050f; the entries that follow keep the same sequence but
     * are written in decimal.
     */
    @StringRes
    public static final int path_password_eye_mask_visible = 0x7f15050f;
        /**
         * 2132083984 is 0x7f150510, worked out as 0x7f000000 (2130706432) + 0x150000 (1376256) +
         * 0x510 (1296). It continues one past path_password_eye_mask_visible, so the change to
         * decimal leaves the numbering unbroken.
         */
        @StringRes
        public static final int path_password_strike_through = 2132083984;
        @StringRes
        public static final int replay = 2132083985;
        @StringRes
        public static final int search_menu_title = 2132083986;
        @StringRes
        public static final int status_bar_notification_info_overflow = 2132083987;
        @StringRes
        public static final int tips_not_wifi = 2132083988;
        @StringRes
        public static final int tips_not_wifi_cancel = 2132083989;
        @StringRes
        public static final int tips_not_wifi_confirm = 2132083990;
        /**
         * 2132083991 is 0x7f150517, the highest string ID here; 0x517 is entry 1303.
         */
        @StringRes
        public static final int video_loading_faild = 2132083991;
    }
    /**
     * Integer resource IDs, read with Resources.getInteger. The 18 values run from 2131558401 to
     * 2131558418, which is 0x7f0d0001 to 0x7f0d0012, so the integer type byte is 0x0d. For
     * example, 2131558401 − 2130706432 = 851969 = 0x0d0001.
     */
    public static final class integer {
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 2131558401;
        @IntegerRes
        public static final int abc_config_activityShortDur = 2131558402;
        @IntegerRes
        public static final int abc_max_action_buttons = 2131558403;
        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 2131558404;
        @IntegerRes
        public static final int bottom_sheet_slide_duration = 2131558405;
        @IntegerRes
        public static final int cancel_button_image_alpha = 2131558406;
        @IntegerRes
        public static final int config_tooltipAnimTime = 2131558407;
        @IntegerRes
        public static final int default_background_color = 2131558408;
        @IntegerRes
        public static final int default_color = 2131558409;
        @IntegerRes
        public static final int default_contour_color = 2131558410;
        @IntegerRes
        public static final int default_contour_width = 2131558411;
        @IntegerRes
        public static final int default_corner_radius = 2131558412;
        @IntegerRes
        public static final int default_padding = 2131558413;
        @IntegerRes
        public static final int default_size = 2131558414;
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 2131558415;
        /**
         * hide_password_duration (0x7f0d0010) and show_password_duration (0x7f0d0011) are separate
         * integer resources. Changing the resource value behind one does not affect the other.
         */
        @IntegerRes
        public static final int hide_password_duration = 2131558416;
        @IntegerRes
        public static final int show_password_duration = 2131558417;
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 2131558418;
    }
    /**
     * View ID resources, 0x7f0c0001 upward (2131492865 − 2130706432 = 786433 = 0x0c0001). A lookup
     * with findViewById returns a view only if the inflated layout gave that view the same
     * integer; otherwise it returns null, so callers must handle null or be sure the view is
     * present.
     */
    public static final class id {
        /**
         * Names starting with capitals come first, in ASCII order: BLOCK through Verification_code
         * take 0x7f0c0001 to 0x7f0c0010 before the first lower-case name, accordion.
         */
        @IdRes
        public static final int BLOCK = 2131492865;
        @IdRes
        public static final int BOTH = 2131492866;
        @IdRes
        public static final int BOTTOM = 2131492867;
        /**
         * BaseQuickAdapter_databinding_support comes after BOTTOM because at the second character
         * 'a' (0x61) sorts above 'O' (0x4f). Its value is 0x7f0c0004.
         */
        @IdRes
        public static final int BaseQuickAdapter_databinding_support = 2131492868;
        @IdRes
        public static final int BaseQuickAdapter_dragging_support = 2131492869;
        @IdRes
        public static final int BaseQuickAdapter_swiping_support = 2131492870;
        @IdRes
        public static final int BaseQuickAdapter_viewholder_support = 2131492871;
        @IdRes
        public static final int LEFT = 2131492872;
        @IdRes
        public static final int LoginBtn = 2131492873;
        @IdRes
        public static final int NONE = 2131492874;
        @IdRes
        public static final int NORMAL = 2131492875;
        @IdRes
        public static final int RIGHT = 2131492876;
        @IdRes
        public static final int SELECT = 2131492877;
        @IdRes
        public static final int TOP = 2131492878;
        @IdRes
        public static final int TRIANGLE = 2131492879;
        @IdRes
        public static final int Verification_code = 2131492880;
        @IdRes
        public static final int accordion = 2131492881;
        @IdRes
        public static final int action0 = 2131492882;
        @IdRes
        public static final int action_bar = 2131492883;
        @IdRes
        public static final int action_bar_activity_content = 2131492884;
        @IdRes
        public static final int action_bar_container = 2131492885;
        @IdRes
        public static final int action_bar_root = 2131492886;
        @IdRes
        public static final int action_bar_spinner = 2131492887;
        @IdRes
        public static final int action_bar_subtitle = 2131492888;
        @IdRes
        public static final int action_bar_title = 2131492889;
        @IdRes
        public static final int action_container = 2131492890;
        @IdRes
        public static final int action_context_bar = 2131492891;
        @IdRes
        public static final int action_divider = 2131492892;
        @IdRes
        public static final int action_image = 2131492893;
        @IdRes
        public static final int action_menu_divider = 2131492894;
        @IdRes
        public static final int action_menu_presenter = 2131492895;
        @IdRes
        public static final int action_mode_bar = 2131492896;
        @IdRes
        public static final int action_mode_bar_stub = 2131492897;
        @IdRes
        public static final int action_mode_close_button = 2131492898;
        @IdRes
        public static final int action_text = 2131492899;
        @IdRes
        public static final int actions = 2131492900;
        @IdRes
        public static final int activity_chooser_view_content = 2131492901;
        @IdRes
        public static final int add = 2131492902;
        @IdRes
        public static final int alertTitle = 2131492903;
        @IdRes
        public static final int alert_cancel = 2131492904;
        @IdRes
        public static final int alert_ok = 2131492905;
        @IdRes
        public static final int alpha = 2131492906;
        @IdRes
        public static final int always = 2131492907;
        @IdRes
        public static final int async = 2131492908;
        @IdRes
        public static final int auto = 2131492909;
        @IdRes
        public static final int back = 2131492910;
        @IdRes
        public static final int back_tiny = 2131492911;
        @IdRes
        public static final int banner_guide = 2131492912;
        @IdRes
        public static final int battery_level = 2131492913;
        @IdRes
        public static final int battery_time_layout = 2131492914;
        @IdRes
        public static final int beginning = 2131492915;
        @IdRes
        public static final int blocking = 2131492916;
        @IdRes
        public static final int bottom = 2131492917;
        @IdRes
        public static final int bottom_progress = 2131492918;
        @IdRes
        public static final int bottom_seek_progress = 2131492919;
        @IdRes
        public static final int brightness_progressbar = 2131492920;
        @IdRes
        public static final int btn_Immediate = 2131492921;
        @IdRes
        public static final int buttonPanel = 2131492922;
        @IdRes
        public static final int cancel = 2131492923;
        @IdRes
        public static final int cancel_action = 2131492924;
        @IdRes
        public static final int captchaCode = 2131492925;
        @IdRes
        public static final int captchaImage = 2131492926;
        @IdRes
        public static final int center = 2131492927;
        @IdRes
        public static final int checkbox = 2131492928;
        @IdRes
        public static final int chronometer = 2131492929;
        @IdRes
        public static final int circleImageView = 2131492930;
        @IdRes
        public static final int clarity = 2131492931;
        @IdRes
        public static final int collapseActionView = 2131492932;
        @IdRes
        public static final int commonres_banner_indicatorId = 2131492933;
        @IdRes
        public static final int container = 2131492934;
        @IdRes
        public static final int content = 2131492935;
        @IdRes
        public static final int contentPanel = 2131492936;
        @IdRes
        public static final int coordinator = 2131492937;
        @IdRes
        public static final int cube = 2131492938;
        @IdRes
        public static final int current = 2131492939;
        @IdRes
        public static final int custom = 2131492940;
        @IdRes
        public static final int customPanel = 2131492941;
        @IdRes
        public static final int decor_content_parent = 2131492942;
        @IdRes
        public static final int defaultEffect = 2131492943;
        @IdRes
        public static final int default_activity_button = 2131492944;
        @IdRes
        public static final int delete = 2131492945;
        @IdRes
        public static final int depth = 2131492946;
        @IdRes
        public static final int design_bottom_sheet = 2131492947;
        @IdRes
        public static final int design_menu_item_action_area = 2131492948;
        @IdRes
        public static final int design_menu_item_action_area_stub = 2131492949;
        @IdRes
        public static final int design_menu_item_text = 2131492950;
        @IdRes
        public static final int design_navigation_view = 2131492951;
        @IdRes
        public static final int detail_message = 2131492952;
        @IdRes
        public static final int dialog_title = 2131492953;
        @IdRes
        public static final int disableHome = 2131492954;
        @IdRes
        public static final int divide = 2131492955;
        @IdRes
        public static final int duration_image_tip = 2131492956;
        @IdRes
        public static final int duration_progressbar = 2131492957;
        @IdRes
        public static final int edit_query = 2131492958;
        @IdRes
        public static final int end = 2131492959;
        @IdRes
        public static final int end_padder = 2131492960;
        /**
         * The five et_login_ IDs run consecutively from 2131492961 (0x7f0c0061) to 2131492965
         * (0x7f0c0065) in ASCII order. userName sorts before userPwd, and both sort before valide.
         */
        @IdRes
        public static final int et_login_userName = 2131492961;
        @IdRes
        public static final int et_login_userName_delete = 2131492962;
        @IdRes
        public static final int et_login_userPwd = 2131492963;
        @IdRes
        public static final int et_login_userPwd_delete = 2131492964;
        @IdRes
        public static final int et_login_valide_delete = 2131492965;
        @IdRes
        public static final int expand_activities_button = 2131492966;
        @IdRes
        public static final int expanded_menu = 2131492967;
        @IdRes
        public static final int fade = 2131492968;
        @IdRes
        public static final int fill = 2131492969;
        @IdRes
        public static final int fixed = 2131492970;
        @IdRes
        public static final int flip = 2131492971;
        @IdRes
        public static final int forever = 2131492972;
        @IdRes
        public static final int forgetpassword_new_account_besurepwdET = 2131492973;
        @IdRes
        public static final int forgetpassword_new_account_pwdET = 2131492974;
        @IdRes
        public static final int forgetpwd = 2131492975;
        @IdRes
        public static final int fromAlbum = 2131492976;
        @IdRes
        public static final int fullscreen = 2131492977;
        @IdRes
        public static final int ghost_view = 2131492978;
        @IdRes
        public static final int gifDialogImageView = 2131492979;
        @IdRes
        public static final int height = 2131492980;
        @IdRes
        public static final int home = 2131492981;
        @IdRes
        public static final int homeAsUp = 2131492982;
        @IdRes
        public static final int ib_back = 2131492983;
        @IdRes
        public static final int icon = 2131492984;
        @IdRes
        public static final int icon_group = 2131492985;
        @IdRes
        public static final int iconics_tag_id = 2131492986;
        @IdRes
        public static final int id_tag_autolayout_margin = 2131492987;
        @IdRes
        public static final int id_tag_autolayout_padding = 2131492988;
        @IdRes
        public static final int id_tag_autolayout_size = 2131492989;
        @IdRes
        public static final int ifRoom = 2131492990;
        @IdRes
        public static final int image = 2131492991;
        @IdRes
        public static final int info = 2131492992;
        @IdRes
        public static final int italic = 2131492993;
        @IdRes
        public static final int item_touch_helper_previous_elevation = 2131492994;
        @IdRes
        public static final int iv_right1 = 2131492995;
        @IdRes
        public static final int iv_right2 = 2131492996;
        @IdRes
        public static final int iv_right3 = 2131492997;
        @IdRes
        public static final int iv_tab_icon = 2131492998;
        @IdRes
        public static final int jz_fullscreen_id = 2131492999;
        @IdRes
        public static final int jz_tiny_id = 2131493000;
        @IdRes
        public static final int largeLabel = 2131493001;
        @IdRes
        public static final int layout_bottom = 2131493002;
        @IdRes
        public static final int layout_top = 2131493003;
        @IdRes
        public static final int left = 2131493004;
        @IdRes
        public static final int line = 2131493005;
        @IdRes
        public static final int line1 = 2131493006;
        @IdRes
        public static final int line3 = 2131493007;
        @IdRes
        public static final int listMode = 2131493008;
        @IdRes
        public static final int list_item = 2131493009;
        @IdRes
        public static final int ll_tap = 2131493010;
        @IdRes
        public static final int load_more_load_end_view = 2131493011;
        @IdRes
        public static final int load_more_load_fail_view = 2131493012;
        @IdRes
        public static final int load_more_loading_view = 2131493013;
        @IdRes
        public static final int loading = 2131493014;
        @IdRes
        public static final int loading_progress = 2131493015;
        @IdRes
        public static final int loading_text = 2131493016;
        @IdRes
        public static final int login = 2131493017;
        @IdRes
        public static final int logoutBtn = 2131493018;
        @IdRes
        public static final int margin = 2131493019;
        @IdRes
        public static final int marginBottom = 2131493020;
        @IdRes
        public static final int marginLeft = 2131493021;
        @IdRes
        public static final int marginRight = 2131493022;
        @IdRes
        public static final int marginTop = 2131493023;
        @IdRes
        public static final int masked = 2131493024;
        @IdRes
        public static final int maxHeight = 2131493025;
        @IdRes
        public static final int maxWidth = 2131493026;
        @IdRes
        public static final int media_actions = 2131493027;
        @IdRes
        public static final int message = 2131493028;
        @IdRes
        public static final int middle = 2131493029;
        @IdRes
        public static final int minHeight = 2131493030;
        @IdRes
        public static final int minWidth = 2131493031;
        @IdRes
        public static final int mini = 2131493032;
        @IdRes
        public static final int multiply = 2131493033;
        @IdRes
        public static final int navigation_header_container = 2131493034;
        @IdRes
        public static final int never = 2131493035;
        @IdRes
        public static final int none = 2131493036;
        @IdRes
        public static final int normal = 2131493037;
        @IdRes
        public static final int notification_background = 2131493038;
        @IdRes
        public static final int notification_main_column = 2131493039;
        @IdRes
        public static final int notification_main_column_container = 2131493040;
        @IdRes
        public static final int padding = 2131493041;
        @IdRes
        public static final int paddingBottom = 2131493042;
        @IdRes
        public static final int paddingLeft = 2131493043;
        @IdRes
        public static final int paddingRight = 2131493044;
        @IdRes
        public static final int paddingTop = 2131493045;
        @IdRes
        public static final int parallax = 2131493046;
        @IdRes
        public static final int parent = 2131493047;
        @IdRes
        public static final int parentPanel = 2131493048;
        @IdRes
        public static final int parent_matrix = 2131493049;
        /**
         * password (2131493050) and phone (2131493051) are view IDs. Resource values are looked up
         * by type and name, so these IDs are unaffected by the login_password and login_phone
         * strings of the same stem.
         */
        @IdRes
        public static final int password = 2131493050;
        @IdRes
        public static final int phone = 2131493051;
        @IdRes
        public static final int pin = 2131493052;
        @IdRes
        public static final int progressBar3 = 2131493053;
        @IdRes
        public static final int progress_circular = 2131493054;
        @IdRes
        public static final int progress_horizontal = 2131493055;
        @IdRes
        public static final int radio = 2131493056;
        @IdRes
        public static final int recyclerView = 2131493057;
        @IdRes
        public static final int recycler_view = 2131493058;
        @IdRes
        public static final int register_user = 2131493059;
        @IdRes
        public static final int replay_text = 2131493060;
        @IdRes
        public static final int retry_btn = 2131493061;
        @IdRes
        public static final int retry_layout = 2131493062;
        @IdRes
        public static final int right = 2131493063;
        @IdRes
        public static final int right_icon = 2131493064;
        @IdRes
        public static final int right_side = 2131493065;
        @IdRes
        public static final int rotate = 2131493066;
        @IdRes
        public static final int rtv_msg_tip = 2131493067;
        @IdRes
        public static final int save_image_matrix = 2131493068;
        @IdRes
        public static final int save_non_transition_alpha = 2131493069;
        @IdRes
        public static final int save_scale_type = 2131493070;
        @IdRes
        public static final int screen = 2131493071;
        @IdRes
        public static final int scrollIndicatorDown = 2131493072;
        @IdRes
        public static final int scrollIndicatorUp = 2131493073;
        @IdRes
        public static final int scrollView = 2131493074;
        @IdRes
        public static final int scrollable = 2131493075;
        @IdRes
        public static final int search_badge = 2131493076;
        @IdRes
        public static final int search_bar = 2131493077;
        @IdRes
        public static final int search_button = 2131493078;
        @IdRes
        public static final int search_close_btn = 2131493079;
        @IdRes
        public static final int search_edit_frame = 2131493080;
        @IdRes
        public static final int search_go_btn = 2131493081;
        @IdRes
        public static final int search_mag_icon = 2131493082;
        @IdRes
        public static final int search_plate = 2131493083;
        @IdRes
        public static final int search_src_text = 2131493084;
        @IdRes
        public static final int search_voice_btn = 2131493085;
        @IdRes
        public static final int select_dialog_listview = 2131493086;
        @IdRes
        public static final int shootLayout = 2131493087;
        @IdRes
        public static final int shootText = 2131493088;
        @IdRes
        public static final int shortcut = 2131493089;
        @IdRes
        public static final int showCustom = 2131493090;
        @IdRes
        public static final int showHome = 2131493091;
        /**
         * showPassword is a view ID here, while showTitle appears both here (2131493093) and in
         * attr (0x7f0401de). The nested class chosen decides which one a caller gets.
         */
        @IdRes
        public static final int showPassword = 2131493092;
        @IdRes
        public static final int showTitle = 2131493093;
        @IdRes
        public static final int smallLabel = 2131493094;
        @IdRes
        public static final int snackbar_action = 2131493095;
        @IdRes
        public static final int snackbar_text = 2131493096;
        @IdRes
        public static final int spacer = 2131493097;
        @IdRes
        public static final int split_action_bar = 2131493098;
        @IdRes
        public static final int src_atop = 2131493099;
        @IdRes
        public static final int src_in = 2131493100;
        @IdRes
        public static final int src_over = 2131493101;
        @IdRes
        public static final int stack = 2131493102;
        @IdRes
        public static final int start = 2131493103;
        @IdRes
        public static final int start_layout = 2131493104;
        @IdRes
        public static final int status_bar_latest_event_content = 2131493105;
        @IdRes
        public static final int subTitle = 2131493106;
        @IdRes
        public static final int submenuarrow = 2131493107;
        @IdRes
        public static final int submit_area = 2131493108;
        @IdRes
        public static final int surface_container = 2131493109;
        /**
         * id.tabMode (2131493110) and attr.tabMode (0x7f0401ff) are separate resources that share
         * a name.
         */
        @IdRes
        public static final int tabMode = 2131493110;
        @IdRes
        public static final int tag_transition_group = 2131493111;
        @IdRes
        public static final int text = 2131493112;
        @IdRes
        public static final int text2 = 2131493113;
        @IdRes
        public static final int textSize = 2131493114;
        @IdRes
        public static final int textSpacerNoButtons = 2131493115;
        @IdRes
        public static final int textSpacerNoTitle = 2131493116;
        @IdRes
        public static final int text_input_password_toggle = 2131493117;
        @IdRes
        public static final int textinput_counter = 2131493118;
        @IdRes
        public static final int textinput_error = 2131493119;
        @IdRes
        public static final int thumb = 2131493120;
        @IdRes
        public static final int time = 2131493121;
        /**
         * id.title is 2131493122, which is 0x7f0c0102. It is not the same value as attr.title,
         * 0x7f04021e.
         */
        @IdRes
        public static final int title = 2131493122;
        @IdRes
        public static final int titleDividerNoCustom = 2131493123;
        @IdRes
        public static final int title_layout = 2131493124;
        @IdRes
        public static final int title_template = 2131493125;
        @IdRes
        public static final int top = 2131493126;
        @IdRes
        public static final int topPanel = 2131493127;
        @IdRes
        public static final int total = 2131493128;
        @IdRes
        public static final int touch_outside = 2131493129;
        @IdRes
        public static final int transition_current_scene = 2131493130;
        @IdRes
        public static final int transition_layout_save = 2131493131;
        @IdRes
        public static final int transition_position = 2131493132;
        @IdRes
        public static final int transition_scene_layoutid_cache = 2131493133;
        @IdRes
        public static final int transition_transform = 2131493134;
        @IdRes
        public static final int tv = 2131493135;
        @IdRes
        public static final int tv_brightness = 2131493136;
        @IdRes
        public static final int tv_cancel = 2131493137;
        @IdRes
        public static final int tv_confirm = 2131493138;
        @IdRes
        public static final int tv_content = 2131493139;
        @IdRes
        public static final int tv_current = 2131493140;
        @IdRes
        public static final int tv_duration = 2131493141;
        @IdRes
        public static final int tv_hint = 2131493142;
        @IdRes
        public static final int tv_password = 2131493143;
        @IdRes
        public static final int tv_prompt = 2131493144;
        @IdRes
        public static final int tv_right1 = 2131493145;
        @IdRes
        public static final int tv_tab_title = 2131493146;
        @IdRes
        public static final int tv_title = 2131493147;
        @IdRes
        public static final int tv_valide = 2131493148;
        @IdRes
        public static final int tv_volume = 2131493149;
        @IdRes
        public static final int txt_search = 2131493150;
        @IdRes
        public static final int uniform = 2131493151;
        @IdRes
        public static final int up = 2131493152;
        @IdRes
        public static final int useLogo = 2131493153;
        @IdRes
        public static final int userAgreement = 2131493154;
        @IdRes
        public static final int valueEdit = 2131493155;
        @IdRes
        public static final int video_current_time = 2131493156;
        @IdRes
        public static final int video_item = 2131493157;
        @IdRes
        public static final int video_quality_wrapper_area = 2131493158;
        @IdRes
        public static final int view_offset_helper = 2131493159;
        @IdRes
        public static final int visible = 2131493160;
        @IdRes
        public static final int volume_image_tip = 2131493161;
        @IdRes
        public static final int volume_progressbar = 2131493162;
        @IdRes
        public static final int width = 2131493163;
        @IdRes
        public static final int withText = 2131493164;
        @IdRes
        public static final int wrap_content = 2131493165;
        @IdRes
        public static final int zoom = 2131493166;
        @IdRes
        public static final int zoomCenter = 2131493167;
        @IdRes
        public static final int zoomFade = 2131493168;
        /**
         * 2131493169 is 0x7f0c0131, entry 305, and zoomStack is the last name of the ordered run;
         * 305 IDs from BLOCK to here follow each other with no gaps.
         */
        @IdRes
        public static final int zoomStack = 2131493169;
        // Named by the screens' annotations but absent from the generated listing; numbered after it.
        @IdRes
        public static final int confirm_pwd_et = 2131493170;
        /**
         * Since the values keep rising after zoomStack, these seven names do not follow name
         * order. et_login_forgetPwd holds 2131493171, which is 0x7f0c0133, even though by name it
         * would sit beside the other et_login_ IDs near 0x7f0c0061.
         */
        @IdRes
        public static final int et_login_forgetPwd = 2131493171;
        @IdRes
        public static final int new_pwd_et = 2131493172;
        @IdRes
        public static final int tv_login_goRegister = 2131493173;
        @IdRes
        public static final int tv_login_userAgreement = 2131493174;
        @IdRes
        public static final int tv_showPassword = 2131493175;
        /**
         * 2131493176 is 0x7f0c0138, entry 312: the 305 ordered IDs plus the seven that follow
         * them.
         */
        @IdRes
        public static final int tv_view = 2131493176;
    }
    /**
     * Drawable resource IDs, 0x7f090001 to 0x7f090133, 307 entries in ASCII name order with no
     * gaps. Pass them to ContextCompat.getDrawable, or to setImageResource on a view.
     */
    public static final class drawable {
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f090001;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 0x7f090002;
        @DrawableRes
        public static final int abc_btn_borderless_material = 0x7f090003;
        @DrawableRes
        public static final int abc_btn_check_material = 0x7f090004;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f090005;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f090006;
        @DrawableRes
        public static final int abc_btn_colored_material = 0x7f090007;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 0x7f090008;
        @DrawableRes
        public static final int abc_btn_radio_material = 0x7f090009;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f09000a;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f09000b;
        @DrawableRes
        public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f09000c;
        @DrawableRes
        public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f09000d;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f09000e;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f09000f;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 0x7f090010;
        @DrawableRes
        public static final int abc_cab_background_top_material = 0x7f090011;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f090012;
        @DrawableRes
        public static final int abc_control_background_material = 0x7f090013;
        @DrawableRes
        public static final int abc_dialog_material_background = 0x7f090014;
        @DrawableRes
        public static final int abc_dialog_material_background_dark = 0x7f090015;
        @DrawableRes
        public static final int abc_dialog_material_background_light = 0x7f090016;
        @DrawableRes
        public static final int abc_edit_text_material = 0x7f090017;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 0x7f090018;
        @DrawableRes
        public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f090019;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f09001a;
        @DrawableRes
        public static final int abc_ic_clear_material = 0x7f09001b;
        @DrawableRes
        public static final int abc_ic_clear_mtrl_alpha = 0x7f09001c;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f09001d;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 0x7f09001e;
        @DrawableRes
        public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f09001f;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f090020;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f090021;
        @DrawableRes
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f090022;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 0x7f090023;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f090024;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f090025;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f090026;
        @DrawableRes
        public static final int abc_ic_search_api_material = 0x7f090027;
        @DrawableRes
        public static final int abc_ic_search_api_mtrl_alpha = 0x7f090028;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 0x7f090029;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 0x7f09002a;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 0x7f09002b;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 0x7f09002c;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 0x7f09002d;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 0x7f09002e;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 0x7f09002f;
        @DrawableRes
        public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f090030;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 0x7f090031;
        @DrawableRes
        public static final int abc_item_background_holo_light = 0x7f090032;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 0x7f090033;
        @DrawableRes
        public static final int abc_list_focused_holo = 0x7f090034;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 0x7f090035;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 0x7f090036;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 0x7f090037;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f090038;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 0x7f090039;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 0x7f09003a;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 0x7f09003b;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 0x7f09003c;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 0x7f09003d;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f09003e;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 0x7f09003f;
        @DrawableRes
        public static final int abc_ratingbar_full_material = 0x7f090040;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 0x7f090041;
        @DrawableRes
        public static final int abc_ratingbar_material = 0x7f090042;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 0x7f090043;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f090044;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f090045;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f090046;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f090047;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f090048;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 0x7f090049;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 0x7f09004a;
        @DrawableRes
        public static final int abc_seekbar_track_material = 0x7f09004b;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 0x7f09004c;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 0x7f09004d;
        @DrawableRes
        public static final int abc_switch_thumb_material = 0x7f09004e;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 0x7f09004f;
        @DrawableRes
        public static final int abc_tab_indicator_material = 0x7f090050;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f090051;
        @DrawableRes
        public static final int abc_text_cursor_material = 0x7f090052;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f090053;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f090054;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f090055;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f090056;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f090057;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f090058;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f090059;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 0x7f09005a;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f09005b;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f09005c;
        @DrawableRes
        public static final int abc_textfield_search_material = 0x7f09005d;
        @DrawableRes
        public static final int abc_vector_test = 0x7f09005e;
        @DrawableRes
        public static final int avd_hide_password = 0x7f09005f;
        @DrawableRes
        public static final int avd_show_password = 0x7f090060;
        @DrawableRes
        public static final int back2 = 0x7f090061;
        @DrawableRes
        public static final int base_icon_add = 0x7f090062;
        @DrawableRes
        public static final int brvah_sample_footer_loading = 0x7f090063;
        @DrawableRes
        public static final int brvah_sample_footer_loading_progress = 0x7f090064;
        @DrawableRes
        public static final int commonres_bga_banner_selector_point_solid = 0x7f090065;
        @DrawableRes
        public static final int commonres_captcha_ref = 0x7f090066;
        @DrawableRes
        public static final int commonres_default_user = 0x7f090067;
        @DrawableRes
        public static final int commonres_edit_text_background = 0x7f090068;
        @DrawableRes
        public static final int commonres_edit_text_cursor = 0x7f090069;
        @DrawableRes
        public static final int commonres_loading = 0x7f09006a;
        @DrawableRes
        public static final int commonres_loading_captcha = 0x7f09006b;
        @DrawableRes
        public static final int commonres_loading_progress_s = 0x7f09006c;
        @DrawableRes
        public static final int commonres_selector_button = 0x7f09006d;
        @DrawableRes
        public static final int commonres_selector_red_button = 0x7f09006e;
        @DrawableRes
        public static final int commonres_shape_button = 0x7f09006f;
        @DrawableRes
        public static final int commonres_shape_button_disabled = 0x7f090070;
        @DrawableRes
        public static final int commonres_shape_button_selected = 0x7f090071;
        @DrawableRes
        public static final int commonres_shape_red_button = 0x7f090072;
        @DrawableRes
        public static final int commonres_shape_red_button_selected = 0x7f090073;
        @DrawableRes
        public static final int default_user = 0x7f090074;
        @DrawableRes
        public static final int design_bottom_navigation_item_background = 0x7f090075;
        @DrawableRes
        public static final int design_fab_background = 0x7f090076;
        @DrawableRes
        public static final int design_ic_visibility = 0x7f090077;
        @DrawableRes
        public static final int design_ic_visibility_off = 0x7f090078;
        @DrawableRes
        public static final int design_password_eye = 0x7f090079;
        @DrawableRes
        public static final int design_snackbar_background = 0x7f09007a;
        @DrawableRes
        public static final int dialog_shape_circular = 0x7f09007b;
        /**
         * Names with numeric suffixes sort as text, not as numbers: ee_1 is 0x7f09007c, and ee_10,
         * ee_100 to ee_109, ee_11 to ee_19 follow before ee_2. Adding an index to ee_1 therefore
         * does not give ee_(1+index); ee_1 + 1 is ee_10.
         */
        @DrawableRes
        public static final int ee_1 = 0x7f09007c;
        @DrawableRes
        public static final int ee_10 = 0x7f09007d;
        @DrawableRes
        public static final int ee_100 = 0x7f09007e;
        @DrawableRes
        public static final int ee_101 = 0x7f09007f;
        @DrawableRes
        public static final int ee_102 = 0x7f090080;
        @DrawableRes
        public static final int ee_103 = 0x7f090081;
        @DrawableRes
        public static final int ee_104 = 0x7f090082;
        @DrawableRes
        public static final int ee_105 = 0x7f090083;
        @DrawableRes
        public static final int ee_106 = 0x7f090084;
        @DrawableRes
        public static final int ee_107 = 0x7f090085;
        @DrawableRes
        public static final int ee_108 = 0x7f090086;
        @DrawableRes
        public static final int ee_109 = 0x7f090087;
        @DrawableRes
        public static final int ee_11 = 0x7f090088;
        @DrawableRes
        public static final int ee_12 = 0x7f090089;
        @DrawableRes
        public static final int ee_13 = 0x7f09008a;
        @DrawableRes
        public static final int ee_14 = 0x7f09008b;
        @DrawableRes
        public static final int ee_15 = 0x7f09008c;
        @DrawableRes
        public static final int ee_16 = 0x7f09008d;
        @DrawableRes
        public static final int ee_17 = 0x7f09008e;
        @DrawableRes
        public static final int ee_18 = 0x7f09008f;
        @DrawableRes
        public static final int ee_19 = 0x7f090090;
        /**
         * ee_2 is 0x7f090091, which is 21 (0x15) above ee_1 at 0x7f09007c. Those 21 steps are
         * ee_10, ee_100 to ee_109, and ee_11 to ee_19.
         */
        @DrawableRes
        public static final int ee_2 = 0x7f090091;
        @DrawableRes
        public static final int ee_20 = 0x7f090092;
        @DrawableRes
        public static final int ee_21 = 0x7f090093;
        @DrawableRes
        public static final int ee_22 = 0x7f090094;
        @DrawableRes
        public static final int ee_23 = 0x7f090095;
        @DrawableRes
        public static final int ee_24 = 0x7f090096;
        @DrawableRes
        public static final int ee_25 = 0x7f090097;
        @DrawableRes
        public static final int ee_26 = 0x7f090098;
        @DrawableRes
        public static final int ee_27 = 0x7f090099;
        @DrawableRes
        public static final int ee_28 = 0x7f09009a;
        @DrawableRes
        public static final int ee_29 = 0x7f09009b;
        @DrawableRes
        public static final int ee_3 = 0x7f09009c;
        @DrawableRes
        public static final int ee_30 = 0x7f09009d;
        @DrawableRes
        public static final int ee_31 = 0x7f09009e;
        @DrawableRes
        public static final int ee_32 = 0x7f09009f;
        @DrawableRes
        public static final int ee_33 = 0x7f0900a0;
        @DrawableRes
        public static final int ee_34 = 0x7f0900a1;
        @DrawableRes
        public static final int ee_35 = 0x7f0900a2;
        @DrawableRes
        public static final int ee_36 = 0x7f0900a3;
        @DrawableRes
        public static final int ee_37 = 0x7f0900a4;
        @DrawableRes
        public static final int ee_38 = 0x7f0900a5;
        @DrawableRes
        public static final int ee_39 = 0x7f0900a6;
        @DrawableRes
        public static final int ee_4 = 0x7f0900a7;
        @DrawableRes
        public static final int ee_40 = 0x7f0900a8;
        @DrawableRes
        public static final int ee_41 = 0x7f0900a9;
        @DrawableRes
        public static final int ee_42 = 0x7f0900aa;
        @DrawableRes
        public static final int ee_43 = 0x7f0900ab;
        @DrawableRes
        public static final int ee_44 = 0x7f0900ac;
        @DrawableRes
        public static final int ee_45 = 0x7f0900ad;
        @DrawableRes
        public static final int ee_46 = 0x7f0900ae;
        @DrawableRes
        public static final int ee_47 = 0x7f0900af;
        @DrawableRes
        public static final int ee_48 = 0x7f0900b0;
        @DrawableRes
        public static final int ee_49 = 0x7f0900b1;
        @DrawableRes
        public static final int ee_5 = 0x7f0900b2;
        @DrawableRes
        public static final int ee_50 = 0x7f0900b3;
        @DrawableRes
        public static final int ee_51 = 0x7f0900b4;
        @DrawableRes
        public static final int ee_52 = 0x7f0900b5;
        @DrawableRes
        public static final int ee_53 = 0x7f0900b6;
        @DrawableRes
        public static final int ee_54 = 0x7f0900b7;
        @DrawableRes
        public static final int ee_55 = 0x7f0900b8;
        @DrawableRes
        public static final int ee_56 = 0x7f0900b9;
        @DrawableRes
        public static final int ee_57 = 0x7f0900ba;
        @DrawableRes
        public static final int ee_58 = 0x7f0900bb;
        @DrawableRes
        public static final int ee_59 = 0x7f0900bc;
        @DrawableRes
        public static final int ee_6 = 0x7f0900bd;
        @DrawableRes
        public static final int ee_60 = 0x7f0900be;
        @DrawableRes
        public static final int ee_61 = 0x7f0900bf;
        @DrawableRes
        public static final int ee_62 = 0x7f0900c0;
        @DrawableRes
        public static final int ee_63 = 0x7f0900c1;
        @DrawableRes
        public static final int ee_64 = 0x7f0900c2;
        @DrawableRes
        public static final int ee_65 = 0x7f0900c3;
        @DrawableRes
        public static final int ee_66 = 0x7f0900c4;
        @DrawableRes
        public static final int ee_67 = 0x7f0900c5;
        @DrawableRes
        public static final int ee_68 = 0x7f0900c6;
        @DrawableRes
        public static final int ee_69 = 0x7f0900c7;
        @DrawableRes
        public static final int ee_7 = 0x7f0900c8;
        @DrawableRes
        public static final int ee_70 = 0x7f0900c9;
        @DrawableRes
        public static final int ee_71 = 0x7f0900ca;
        @DrawableRes
        public static final int ee_72 = 0x7f0900cb;
        @DrawableRes
        public static final int ee_73 = 0x7f0900cc;
        @DrawableRes
        public static final int ee_74 = 0x7f0900cd;
        @DrawableRes
        public static final int ee_75 = 0x7f0900ce;
        @DrawableRes
        public static final int ee_76 = 0x7f0900cf;
        @DrawableRes
        public static final int ee_77 = 0x7f0900d0;
        @DrawableRes
        public static final int ee_78 = 0x7f0900d1;
        @DrawableRes
        public static final int ee_79 = 0x7f0900d2;
        @DrawableRes
        public static final int ee_8 = 0x7f0900d3;
        @DrawableRes
        public static final int ee_80 = 0x7f0900d4;
        @DrawableRes
        public static final int ee_81 = 0x7f0900d5;
        @DrawableRes
        public static final int ee_82 = 0x7f0900d6;
        @DrawableRes
        public static final int ee_83 = 0x7f0900d7;
        @DrawableRes
        public static final int ee_84 = 0x7f0900d8;
        @DrawableRes
        public static final int ee_85 = 0x7f0900d9;
        @DrawableRes
        public static final int ee_86 = 0x7f0900da;
        @DrawableRes
        public static final int ee_87 = 0x7f0900db;
        @DrawableRes
        public static final int ee_88 = 0x7f0900dc;
        @DrawableRes
        public static final int ee_89 = 0x7f0900dd;
        @DrawableRes
        public static final int ee_9 = 0x7f0900de;
        @DrawableRes
        public static final int ee_90 = 0x7f0900df;
        @DrawableRes
        public static final int ee_91 = 0x7f0900e0;
        @DrawableRes
        public static final int ee_92 = 0x7f0900e1;
        @DrawableRes
        public static final int ee_93 = 0x7f0900e2;
        @DrawableRes
        public static final int ee_94 = 0x7f0900e3;
        @DrawableRes
        public static final int ee_95 = 0x7f0900e4;
        @DrawableRes
        public static final int ee_96 = 0x7f0900e5;
        @DrawableRes
        public static final int ee_97 = 0x7f0900e6;
        @DrawableRes
        public static final int ee_98 = 0x7f0900e7;
        @DrawableRes
        public static final int ee_99 = 0x7f0900e8;
        @DrawableRes
        public static final int icon_clubcode = 0x7f0900e9;
        @DrawableRes
        public static final int icon_findingcar_grey = 0x7f0900ea;
        @DrawableRes
        public static final int icon_findingcar_nor = 0x7f0900eb;
        @DrawableRes
        public static final int icon_share_aicarcopy = 0x7f0900ec;
        @DrawableRes
        public static final int jz_add_volume = 0x7f0900ed;
        @DrawableRes
        public static final int jz_back_normal = 0x7f0900ee;
        @DrawableRes
        public static final int jz_back_pressed = 0x7f0900ef;
        @DrawableRes
        public static final int jz_back_tiny_normal = 0x7f0900f0;
        @DrawableRes
        public static final int jz_back_tiny_pressed = 0x7f0900f1;
        @DrawableRes
        public static final int jz_backward_icon = 0x7f0900f2;
        /**
         * The same text ordering applies to the six battery-level drawables: _10 is 0x7f0900f3 and
         * _100 is 0x7f0900f4, then _30 to _90 follow. The value order is 10, 100, 30, 50, 70, 90,
         * not increasing level.
         */
        @DrawableRes
        public static final int jz_battery_level_10 = 0x7f0900f3;
        @DrawableRes
        public static final int jz_battery_level_100 = 0x7f0900f4;
        @DrawableRes
        public static final int jz_battery_level_30 = 0x7f0900f5;
        @DrawableRes
        public static final int jz_battery_level_50 = 0x7f0900f6;
        @DrawableRes
        public static final int jz_battery_level_70 = 0x7f0900f7;
        @DrawableRes
        public static final int jz_battery_level_90 = 0x7f0900f8;
        @DrawableRes
        public static final int jz_bottom_bg = 0x7f0900f9;
        @DrawableRes
        public static final int jz_bottom_progress = 0x7f0900fa;
        @DrawableRes
        public static final int jz_bottom_seek_progress = 0x7f0900fb;
        @DrawableRes
        public static final int jz_bottom_seek_thumb = 0x7f0900fc;
        @DrawableRes
        public static final int jz_brightness_video = 0x7f0900fd;
        @DrawableRes
        public static final int jz_clarity_popwindow_bg = 0x7f0900fe;
        @DrawableRes
        public static final int jz_click_back_selector = 0x7f0900ff;
        @DrawableRes
        public static final int jz_click_back_tiny_selector = 0x7f090100;
        @DrawableRes
        public static final int jz_click_pause_selector = 0x7f090101;
        @DrawableRes
        public static final int jz_click_play_selector = 0x7f090102;
        @DrawableRes
        public static final int jz_click_replay_selector = 0x7f090103;
        @DrawableRes
        public static final int jz_click_share_selector = 0x7f090104;
        @DrawableRes
        public static final int jz_close_volume = 0x7f090105;
        @DrawableRes
        public static final int jz_dialog_progress = 0x7f090106;
        @DrawableRes
        public static final int jz_dialog_progress_bg = 0x7f090107;
        @DrawableRes
        public static final int jz_enlarge = 0x7f090108;
        @DrawableRes
        public static final int jz_forward_icon = 0x7f090109;
        @DrawableRes
        public static final int jz_loading = 0x7f09010a;
        @DrawableRes
        public static final int jz_loading_bg = 0x7f09010b;
        @DrawableRes
        public static final int jz_pause_normal = 0x7f09010c;
        @DrawableRes
        public static final int jz_pause_pressed = 0x7f09010d;
        @DrawableRes
        public static final int jz_play_normal = 0x7f09010e;
        @DrawableRes
        public static final int jz_play_pressed = 0x7f09010f;
        @DrawableRes
        public static final int jz_restart_normal = 0x7f090110;
        @DrawableRes
        public static final int jz_restart_pressed = 0x7f090111;
        @DrawableRes
        public static final int jz_seek_thumb_normal = 0x7f090112;
        @DrawableRes
        public static final int jz_seek_thumb_pressed = 0x7f090113;
        @DrawableRes
        public static final int jz_share_normal = 0x7f090114;
        @DrawableRes
        public static final int jz_share_pressed = 0x7f090115;
        @DrawableRes
        public static final int jz_shrink = 0x7f090116;
        @DrawableRes
        public static final int jz_title_bg = 0x7f090117;
        @DrawableRes
        public static final int jz_volume_icon = 0x7f090118;
        @DrawableRes
        public static final int jz_volume_progress_bg = 0x7f090119;
        @DrawableRes
        public static final int login_ad = 0x7f09011a;
        @DrawableRes
        public static final int login_default_user_icon = 0x7f09011b;
        /**
         * The four guide-page backgrounds are zero-padded (01 to 04), so their values run in page
         * order from 0x7f09011c to 0x7f09011f. Page 3 is 0x7f09011c + 2 = 0x7f09011e.
         */
        @DrawableRes
        public static final int login_guide_page_bg_01 = 0x7f09011c;
        @DrawableRes
        public static final int login_guide_page_bg_02 = 0x7f09011d;
        @DrawableRes
        public static final int login_guide_page_bg_03 = 0x7f09011e;
        @DrawableRes
        public static final int login_guide_page_bg_04 = 0x7f09011f;
        @DrawableRes
        public static final int login_shape_ad_soid_time = 0x7f090120;
        @DrawableRes
        public static final int navigation_empty_icon = 0x7f090121;
        /**
         * drawable.none (0x7f090122) and id.none (2131493036) share a name but differ in type, and
         * neither is zero or otherwise special to the platform.
         */
        @DrawableRes
        public static final int none = 0x7f090122;
        @DrawableRes
        public static final int notification_action_background = 0x7f090123;
        @DrawableRes
        public static final int notification_bg = 0x7f090124;
        @DrawableRes
        public static final int notification_bg_low = 0x7f090125;
        @DrawableRes
        public static final int notification_bg_low_normal = 0x7f090126;
        @DrawableRes
        public static final int notification_bg_low_pressed = 0x7f090127;
        @DrawableRes
        public static final int notification_bg_normal = 0x7f090128;
        @DrawableRes
        public static final int notification_bg_normal_pressed = 0x7f090129;
        @DrawableRes
        public static final int notification_icon_background = 0x7f09012a;
        @DrawableRes
        public static final int notification_template_icon_bg = 0x7f09012b;
        @DrawableRes
        public static final int notification_template_icon_low_bg = 0x7f09012c;
        @DrawableRes
        public static final int notification_tile_bg = 0x7f09012d;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 0x7f09012e;
        @DrawableRes
        public static final int retry_bg = 0x7f09012f;
        @DrawableRes
        public static final int shape_serach = 0x7f090130;
        @DrawableRes
        public static final int tooltip_frame_dark = 0x7f090131;
        @DrawableRes
        public static final int tooltip_frame_light = 0x7f090132;
        @DrawableRes
        public static final int yuanjiao_share_white = 0x7f090133;
    }
    /**
     * Dimension resource IDs, 0x7f080001 to 0x7f0800b6, 182 entries. The size itself lives in the
     * resource table; read it with Resources.getDimension for a float, or getDimensionPixelSize
     * for a rounded integer.
     */
    public static final class dimen {
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 0x7f080001;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 0x7f080002;
        @DimenRes
        public static final int abc_action_bar_default_height_material = 0x7f080003;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 0x7f080004;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 0x7f080005;
        @DimenRes
        public static final int abc_action_bar_elevation_material = 0x7f080006;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 0x7f080007;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 0x7f080008;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 0x7f080009;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size = 0x7f08000a;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 0x7f08000b;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 0x7f08000c;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f08000d;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 0x7f08000e;
        @DimenRes
        public static final int abc_action_button_min_height_material = 0x7f08000f;
        @DimenRes
        public static final int abc_action_button_min_width_material = 0x7f080010;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 0x7f080011;
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 0x7f080012;
        @DimenRes
        public static final int abc_button_inset_horizontal_material = 0x7f080013;
        @DimenRes
        public static final int abc_button_inset_vertical_material = 0x7f080014;
        @DimenRes
        public static final int abc_button_padding_horizontal_material = 0x7f080015;
        @DimenRes
        public static final int abc_button_padding_vertical_material = 0x7f080016;
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width = 0x7f080017;
        @DimenRes
        public static final int abc_config_prefDialogWidth = 0x7f080018;
        @DimenRes
        public static final int abc_control_corner_material = 0x7f080019;
        @DimenRes
        public static final int abc_control_inset_material = 0x7f08001a;
        @DimenRes
        public static final int abc_control_padding_material = 0x7f08001b;
        @DimenRes
        public static final int abc_dialog_fixed_height_major = 0x7f08001c;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 0x7f08001d;
        @DimenRes
        public static final int abc_dialog_fixed_width_major = 0x7f08001e;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 0x7f08001f;
        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f080020;
        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title = 0x7f080021;
        @DimenRes
        public static final int abc_dialog_list_padding_vertical_material = 0x7f080022;
        @DimenRes
        public static final int abc_dialog_min_width_major = 0x7f080023;
        @DimenRes
        public static final int abc_dialog_min_width_minor = 0x7f080024;
        @DimenRes
        public static final int abc_dialog_padding_material = 0x7f080025;
        @DimenRes
        public static final int abc_dialog_padding_top_material = 0x7f080026;
        @DimenRes
        public static final int abc_dialog_title_divider_material = 0x7f080027;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 0x7f080028;
        @DimenRes
        public static final int abc_disabled_alpha_material_light = 0x7f080029;
        @DimenRes
        public static final int abc_dropdownitem_icon_width = 0x7f08002a;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 0x7f08002b;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 0x7f08002c;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 0x7f08002d;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 0x7f08002e;
        @DimenRes
        public static final int abc_edit_text_inset_top_material = 0x7f08002f;
        @DimenRes
        public static final int abc_floating_window_z = 0x7f080030;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 0x7f080031;
        @DimenRes
        public static final int abc_panel_menu_list_width = 0x7f080032;
        @DimenRes
        public static final int abc_progress_bar_height_material = 0x7f080033;
        @DimenRes
        public static final int abc_search_view_preferred_height = 0x7f080034;
        @DimenRes
        public static final int abc_search_view_preferred_width = 0x7f080035;
        @DimenRes
        public static final int abc_search_view_text_min_width = 0x7f080036;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 0x7f080037;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 0x7f080038;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 0x7f080039;
        @DimenRes
        public static final int abc_switch_padding = 0x7f08003a;
        @DimenRes
        public static final int abc_text_size_body_1_material = 0x7f08003b;
        @DimenRes
        public static final int abc_text_size_body_2_material = 0x7f08003c;
        @DimenRes
        public static final int abc_text_size_button_material = 0x7f08003d;
        @DimenRes
        public static final int abc_text_size_caption_material = 0x7f08003e;
        @DimenRes
        public static final int abc_text_size_display_1_material = 0x7f08003f;
        @DimenRes
        public static final int abc_text_size_display_2_material = 0x7f080040;
        @DimenRes
        public static final int abc_text_size_display_3_material = 0x7f080041;
        @DimenRes
        public static final int abc_text_size_display_4_material = 0x7f080042;
        @DimenRes
        public static final int abc_text_size_headline_material = 0x7f080043;
        @DimenRes
        public static final int abc_text_size_large_material = 0x7f080044;
        @DimenRes
        public static final int abc_text_size_medium_material = 0x7f080045;
        @DimenRes
        public static final int abc_text_size_menu_header_material = 0x7f080046;
        @DimenRes
        public static final int abc_text_size_menu_material = 0x7f080047;
        @DimenRes
        public static final int abc_text_size_small_material = 0x7f080048;
        @DimenRes
        public static final int abc_text_size_subhead_material = 0x7f080049;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 0x7f08004a;
        @DimenRes
        public static final int abc_text_size_title_material = 0x7f08004b;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 0x7f08004c;
        @DimenRes
        public static final int cardview_compat_inset_shadow = 0x7f08004d;
        @DimenRes
        public static final int cardview_default_elevation = 0x7f08004e;
        @DimenRes
        public static final int cardview_default_radius = 0x7f08004f;
        @DimenRes
        public static final int commonRes_activity_text_textSize = 0x7f080050;
        @DimenRes
        public static final int commonRes_activity_title_bar_height = 0x7f080051;
        @DimenRes
        public static final int commonRes_button_radius = 0x7f080052;
        /**
         * The four commonRes_textSize_ entries are consecutive, 0x7f080053 to 0x7f080056, in the
         * order 14, 16, 18, 20. These are two-digit suffixes of equal length, so text order
         * matches numeric order.
         */
        @DimenRes
        public static final int commonRes_textSize_14 = 0x7f080053;
        @DimenRes
        public static final int commonRes_textSize_16 = 0x7f080054;
        @DimenRes
        public static final int commonRes_textSize_18 = 0x7f080055;
        @DimenRes
        public static final int commonRes_textSize_20 = 0x7f080056;
        @DimenRes
        public static final int compat_button_inset_horizontal_material = 0x7f080057;
        @DimenRes
        public static final int compat_button_inset_vertical_material = 0x7f080058;
        @DimenRes
        public static final int compat_button_padding_horizontal_material = 0x7f080059;
        @DimenRes
        public static final int compat_button_padding_vertical_material = 0x7f08005a;
        @DimenRes
        public static final int compat_control_corner_material = 0x7f08005b;
        @DimenRes
        public static final int def_height = 0x7f08005c;
        @DimenRes
        public static final int design_appbar_elevation = 0x7f08005d;
        @DimenRes
        public static final int design_bottom_navigation_active_item_max_width = 0x7f08005e;
        @DimenRes
        public static final int design_bottom_navigation_active_text_size = 0x7f08005f;
        @DimenRes
        public static final int design_bottom_navigation_elevation = 0x7f080060;
        @DimenRes
        public static final int design_bottom_navigation_height = 0x7f080061;
        @DimenRes
        public static final int design_bottom_navigation_item_max_width = 0x7f080062;
        @DimenRes
        public static final int design_bottom_navigation_item_min_width = 0x7f080063;
        @DimenRes
        public static final int design_bottom_navigation_margin = 0x7f080064;
        @DimenRes
        public static final int design_bottom_navigation_shadow_height = 0x7f080065;
        @DimenRes
        public static final int design_bottom_navigation_text_size = 0x7f080066;
        @DimenRes
        public static final int design_bottom_sheet_modal_elevation = 0x7f080067;
        @DimenRes
        public static final int design_bottom_sheet_peek_height_min = 0x7f080068;
        @DimenRes
        public static final int design_fab_border_width = 0x7f080069;
        @DimenRes
        public static final int design_fab_elevation = 0x7f08006a;
        @DimenRes
        public static final int design_fab_image_size = 0x7f08006b;
        @DimenRes
        public static final int design_fab_size_mini = 0x7f08006c;
        @DimenRes
        public static final int design_fab_size_normal = 0x7f08006d;
        @DimenRes
        public static final int design_fab_translation_z_pressed = 0x7f08006e;
        @DimenRes
        public static final int design_navigation_elevation = 0x7f08006f;
        @DimenRes
        public static final int design_navigation_icon_padding = 0x7f080070;
        @DimenRes
        public static final int design_navigation_icon_size = 0x7f080071;
        @DimenRes
        public static final int design_navigation_max_width = 0x7f080072;
        @DimenRes
        public static final int design_navigation_padding_bottom = 0x7f080073;
        @DimenRes
        public static final int design_navigation_separator_vertical_padding = 0x7f080074;
        @DimenRes
        public static final int design_snackbar_action_inline_max_width = 0x7f080075;
        @DimenRes
        public static final int design_snackbar_background_corner_radius = 0x7f080076;
        @DimenRes
        public static final int design_snackbar_elevation = 0x7f080077;
        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal = 0x7f080078;
        @DimenRes
        public static final int design_snackbar_max_width = 0x7f080079;
        @DimenRes
        public static final int design_snackbar_min_width = 0x7f08007a;
        @DimenRes
        public static final int design_snackbar_padding_horizontal = 0x7f08007b;
        @DimenRes
        public static final int design_snackbar_padding_vertical = 0x7f08007c;
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines = 0x7f08007d;
        @DimenRes
        public static final int design_snackbar_text_size = 0x7f08007e;
        @DimenRes
        public static final int design_tab_max_width = 0x7f08007f;
        @DimenRes
        public static final int design_tab_scrollable_min_width = 0x7f080080;
        @DimenRes
        public static final int design_tab_text_size = 0x7f080081;
        @DimenRes
        public static final int design_tab_text_size_2line = 0x7f080082;
        @DimenRes
        public static final int dialog_fixed_height_major = 0x7f080083;
        @DimenRes
        public static final int dialog_fixed_height_minor = 0x7f080084;
        @DimenRes
        public static final int dialog_fixed_width_major = 0x7f080085;
        @DimenRes
        public static final int dialog_fixed_width_minor = 0x7f080086;
        @DimenRes
        public static final int disabled_alpha_material_dark = 0x7f080087;
        @DimenRes
        public static final int disabled_alpha_material_light = 0x7f080088;
        /**
         * Text ordering puts dp_10 (0x7f080089) ahead of dp_4 (0x7f08008a), because '1' sorts
         * before '4'. The ID values say nothing about the sizes they name.
         */
        @DimenRes
        public static final int dp_10 = 0x7f080089;
        @DimenRes
        public static final int dp_4 = 0x7f08008a;
        @DimenRes
        public static final int dp_40 = 0x7f08008b;
        @DimenRes
        public static final int dp_72 = 0x7f08008c;
        @DimenRes
        public static final int fastscroll_default_thickness = 0x7f08008d;
        @DimenRes
        public static final int fastscroll_margin = 0x7f08008e;
        @DimenRes
        public static final int fastscroll_minimum_range = 0x7f08008f;
        @DimenRes
        public static final int highlight_alpha_material_colored = 0x7f080090;
        @DimenRes
        public static final int highlight_alpha_material_dark = 0x7f080091;
        @DimenRes
        public static final int highlight_alpha_material_light = 0x7f080092;
        @DimenRes
        public static final int hint_alpha_material_dark = 0x7f080093;
        @DimenRes
        public static final int hint_alpha_material_light = 0x7f080094;
        @DimenRes
        public static final int hint_pressed_alpha_material_dark = 0x7f080095;
        @DimenRes
        public static final int hint_pressed_alpha_material_light = 0x7f080096;
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f080097;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f080098;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f080099;
        @DimenRes
        public static final int jz_start_button_w_h_fullscreen = 0x7f08009a;
        @DimenRes
        public static final int jz_start_button_w_h_normal = 0x7f08009b;
        @DimenRes
        public static final int noDataImageSize = 0x7f08009c;
        @DimenRes
        public static final int notification_action_icon_size = 0x7f08009d;
        @DimenRes
        public static final int notification_action_text_size = 0x7f08009e;
        @DimenRes
        public static final int notification_big_circle_margin = 0x7f08009f;
        @DimenRes
        public static final int notification_content_margin_start = 0x7f0800a0;
        @DimenRes
        public static final int notification_large_icon_height = 0x7f0800a1;
        @DimenRes
        public static final int notification_large_icon_width = 0x7f0800a2;
        @DimenRes
        public static final int notification_main_column_padding_top = 0x7f0800a3;
        @DimenRes
        public static final int notification_media_narrow_margin = 0x7f0800a4;
        @DimenRes
        public static final int notification_right_icon_size = 0x7f0800a5;
        @DimenRes
        public static final int notification_right_side_padding_top = 0x7f0800a6;
        @DimenRes
        public static final int notification_small_icon_background_padding = 0x7f0800a7;
        @DimenRes
        public static final int notification_small_icon_size_as_large = 0x7f0800a8;
        @DimenRes
        public static final int notification_subtext_size = 0x7f0800a9;
        @DimenRes
        public static final int notification_top_pad = 0x7f0800aa;
        @DimenRes
        public static final int notification_top_pad_large_text = 0x7f0800ab;
        /**
         * sp_12, sp_14 and sp_16 are consecutive, 0x7f0800ac to 0x7f0800ae, since their suffixes
         * have equal length.
         */
        @DimenRes
        public static final int sp_12 = 0x7f0800ac;
        @DimenRes
        public static final int sp_14 = 0x7f0800ad;
        @DimenRes
        public static final int sp_16 = 0x7f0800ae;
        @DimenRes
        public static final int tooltip_corner_radius = 0x7f0800af;
        @DimenRes
        public static final int tooltip_horizontal_padding = 0x7f0800b0;
        @DimenRes
        public static final int tooltip_margin = 0x7f0800b1;
        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 0x7f0800b2;
        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 0x7f0800b3;
        @DimenRes
        public static final int tooltip_vertical_padding = 0x7f0800b4;
        @DimenRes
        public static final int tooltip_y_offset_non_touch = 0x7f0800b5;
        @DimenRes
        public static final int tooltip_y_offset_touch = 0x7f0800b6;
    }
    public static final class attr {
        /**
         * BtnSpacing (0x7f010001) and BtnWidth (0x7f010002) come before actionBarDivider because
         * upper-case 'B' sorts below every lower-case letter.
         */
        @AttrRes
        public static final int BtnSpacing = 0x7f010001;
        @AttrRes
        public static final int BtnWidth = 0x7f010002;
        @AttrRes
        public static final int actionBarDivider = 0x7f010003;
        @AttrRes
        public static final int actionBarItemBackground = 0x7f010004;
        @AttrRes
        public static final int actionBarPopupTheme = 0x7f010005;
        @AttrRes
        public static final int actionBarSize = 0x7f010006;
        @AttrRes
        public static final int actionBarSplitStyle = 0x7f010007;
        @AttrRes
        public static final int actionBarStyle = 0x7f010008;
        @AttrRes
        public static final int actionBarTabBarStyle = 0x7f010009;
        @AttrRes
        public static final int actionBarTabStyle = 0x7f01000a;
        @AttrRes
        public static final int actionBarTabTextStyle = 0x7f01000b;
        @AttrRes
        public static final int actionBarTheme = 0x7f01000c;
        @AttrRes
        public static final int actionBarWidgetTheme = 0x7f01000d;
        @AttrRes
        public static final int actionButtonStyle = 0x7f01000e;
        @AttrRes
        public static final int actionDropDownStyle = 0x7f01000f;
        @AttrRes
        public static final int actionLayout = 0x7f010010;
        @AttrRes
        public static final int actionMenuTextAppearance = 0x7f010011;
        @AttrRes
        public static final int actionMenuTextColor = 0x7f010012;
        @AttrRes
        public static final int actionModeBackground = 0x7f010013;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 0x7f010014;
        @AttrRes
        public static final int actionModeCloseDrawable = 0x7f010015;
        @AttrRes
        public static final int actionModeCopyDrawable = 0x7f010016;
        @AttrRes
        public static final int actionModeCutDrawable = 0x7f010017;
        @AttrRes
        public static final int actionModeFindDrawable = 0x7f010018;
        @AttrRes
        public static final int actionModePasteDrawable = 0x7f010019;
        @AttrRes
        public static final int actionModePopupWindowStyle = 0x7f01001a;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 0x7f01001b;
        @AttrRes
        public static final int actionModeShareDrawable = 0x7f01001c;
        @AttrRes
        public static final int actionModeSplitBackground = 0x7f01001d;
        @AttrRes
        public static final int actionModeStyle = 0x7f01001e;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 0x7f01001f;
        @AttrRes
        public static final int actionOverflowButtonStyle = 0x7f010020;
        @AttrRes
        public static final int actionOverflowMenuStyle = 0x7f010021;
        @AttrRes
        public static final int actionProviderClass = 0x7f010022;
        @AttrRes
        public static final int actionViewClass = 0x7f010023;
        @AttrRes
        public static final int activityChooserViewStyle = 0x7f010024;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 0x7f010025;
        @AttrRes
        public static final int alertDialogCenterButtons = 0x7f010026;
        @AttrRes
        public static final int alertDialogStyle = 0x7f010027;
        @AttrRes
        public static final int alertDialogTheme = 0x7f010028;
        @AttrRes
        public static final int allowStacking = 0x7f010029;
        /**
         * attr.alpha holds 0x7f01002a. id.alpha holds 0x7f0c002a; only the type byte differs.
         */
        @AttrRes
        public static final int alpha = 0x7f01002a;
        @AttrRes
        public static final int alphabeticModifiers = 0x7f01002b;
        @AttrRes
        public static final int arrowHeadLength = 0x7f01002c;
        @AttrRes
        public static final int arrowShaftLength = 0x7f01002d;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 0x7f01002e;
        @AttrRes
        public static final int autoSizeMaxTextSize = 0x7f01002f;
        @AttrRes
        public static final int autoSizeMinTextSize = 0x7f010030;
        @AttrRes
        public static final int autoSizePresetSizes = 0x7f010031;
        @AttrRes
        public static final int autoSizeStepGranularity = 0x7f010032;
        @AttrRes
        public static final int autoSizeTextType = 0x7f010033;
        /**
         * attr.background (0x7f010034) and color.background (0x7f06001b) are separate resources
         * that share a name.
         */
        @AttrRes
        public static final int background = 0x7f010034;
        @AttrRes
        public static final int backgroundSplit = 0x7f010035;
        @AttrRes
        public static final int backgroundStacked = 0x7f010036;
        @AttrRes
        public static final int backgroundTint = 0x7f010037;
        @AttrRes
        public static final int backgroundTintMode = 0x7f010038;
        @AttrRes
        public static final int barLength = 0x7f010039;
        @AttrRes
        public static final int behavior_autoHide = 0x7f01003a;
        @AttrRes
        public static final int behavior_hideable = 0x7f01003b;
        @AttrRes
        public static final int behavior_overlapTop = 0x7f01003c;
        @AttrRes
        public static final int behavior_peekHeight = 0x7f01003d;
        @AttrRes
        public static final int behavior_skipCollapsed = 0x7f01003e;
        @AttrRes
        public static final int borderStyle = 0x7f01003f;
        @AttrRes
        public static final int borderWidth = 0x7f010040;
        @AttrRes
        public static final int borderlessButtonStyle = 0x7f010041;
        @AttrRes
        public static final int bottomSheetDialogTheme = 0x7f010042;
        @AttrRes
        public static final int bottomSheetStyle = 0x7f010043;
        @AttrRes
        public static final int boundaryColor = 0x7f010044;
        @AttrRes
        public static final int boundaryWidth = 0x7f010045;
        @AttrRes
        public static final int buttonBarButtonStyle = 0x7f010046;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 0x7f010047;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 0x7f010048;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 0x7f010049;
        @AttrRes
        public static final int buttonBarStyle = 0x7f01004a;
        @AttrRes
        public static final int buttonGravity = 0x7f01004b;
        @AttrRes
        public static final int buttonPanelSideLayout = 0x7f01004c;
        @AttrRes
        public static final int buttonStyle = 0x7f01004d;
        @AttrRes
        public static final int buttonStyleSmall = 0x7f01004e;
        @AttrRes
        public static final int buttonTint = 0x7f01004f;
        @AttrRes
        public static final int buttonTintMode = 0x7f010050;
        @AttrRes
        public static final int cardBackgroundColor = 0x7f010051;
        @AttrRes
        public static final int cardCornerRadius = 0x7f010052;
        @AttrRes
        public static final int cardElevation = 0x7f010053;
        @AttrRes
        public static final int cardMaxElevation = 0x7f010054;
        @AttrRes
        public static final int cardPreventCornerOverlap = 0x7f010055;
        @AttrRes
        public static final int cardUseCompatPadding = 0x7f010056;
        @AttrRes
        public static final int checkboxStyle = 0x7f010057;
        @AttrRes
        public static final int checkedTextViewStyle = 0x7f010058;
        @AttrRes
        public static final int clearDrawable = 0x7f010059;
        @AttrRes
        public static final int closeIcon = 0x7f01005a;
        @AttrRes
        public static final int closeItemLayout = 0x7f01005b;
        @AttrRes
        public static final int collapseContentDescription = 0x7f01005c;
        @AttrRes
        public static final int collapseIcon = 0x7f01005d;
        @AttrRes
        public static final int collapsedTitleGravity = 0x7f01005e;
        @AttrRes
        public static final int collapsedTitleTextAppearance = 0x7f01005f;
        @AttrRes
        public static final int color = 0x7f010060;
        @AttrRes
        public static final int colorAccent = 0x7f010061;
        @AttrRes
        public static final int colorBackgroundFloating = 0x7f010062;
        @AttrRes
        public static final int colorButtonNormal = 0x7f010063;
        @AttrRes
        public static final int colorControlActivated = 0x7f010064;
        @AttrRes
        public static final int colorControlHighlight = 0x7f010065;
        @AttrRes
        public static final int colorControlNormal = 0x7f010066;
        @AttrRes
        public static final int colorError = 0x7f010067;
        @AttrRes
        public static final int colorPrimary = 0x7f010068;
        @AttrRes
        public static final int colorPrimaryDark = 0x7f010069;
        @AttrRes
        public static final int colorSwitchThumbNormal = 0x7f01006a;
        @AttrRes
        public static final int commitIcon = 0x7f01006b;
        /**
         * The thirteen commonRes_banner_ attributes are consecutive, 0x7f01006c to 0x7f010078, in
         * ASCII order: aspectRatio first, pointContainerBackground last.
         */
        @AttrRes
        public static final int commonRes_banner_aspectRatio = 0x7f01006c;
        @AttrRes
        public static final int commonRes_banner_contentBottomMargin = 0x7f01006d;
        @AttrRes
        public static final int commonRes_banner_indicatorGravity = 0x7f01006e;
        @AttrRes
        public static final int commonRes_banner_isNeedShowIndicatorOnOnlyOnePage = 0x7f01006f;
        @AttrRes
        public static final int commonRes_banner_isNumberIndicator = 0x7f010070;
        @AttrRes
        public static final int commonRes_banner_numberIndicatorBackground = 0x7f010071;
        @AttrRes
        public static final int commonRes_banner_numberIndicatorTextColor = 0x7f010072;
        @AttrRes
        public static final int commonRes_banner_numberIndicatorTextSize = 0x7f010073;
        @AttrRes
        public static final int commonRes_banner_pageChangeDuration = 0x7f010074;
        @AttrRes
        public static final int commonRes_banner_placeholderDrawable = 0x7f010075;
        @AttrRes
        public static final int commonRes_banner_pointAutoPlayAble = 0x7f010076;
        @AttrRes
        public static final int commonRes_banner_pointAutoPlayInterval = 0x7f010077;
        @AttrRes
        public static final int commonRes_banner_pointContainerBackground = 0x7f010078;
        public static final int layout_constraintTop_toBottomOf = 0x7f04018a;
        public static final int layout_constraintTop_toTopOf = 0x7f04018b;
        public static final int layout_constraintVertical_bias = 0x7f04018c;
        public static final int layout_dodgeInsetEdges = 0x7f04018d;
        public static final int layout_editor_absoluteX = 0x7f04018e;
        public static final int layout_editor_absoluteY = 0x7f04018f;
        public static final int layout_goneMarginBottom = 0x7f040190;
        public static final int layout_goneMarginEnd = 0x7f040191;
        public static final int layout_goneMarginLeft = 0x7f040192;
        public static final int layout_goneMarginRight = 0x7f040193;
        public static final int layout_goneMarginStart = 0x7f040194;
        public static final int layout_goneMarginTop = 0x7f040195;
        public static final int layout_insetEdge = 0x7f040196;
        public static final int layout_keyline = 0x7f040197;
        public static final int layout_scrollFlags = 0x7f040198;
        public static final int layout_scrollInterpolator = 0x7f040199;
        public static final int listChoiceBackgroundIndicator = 0x7f04019a;
        public static final int listDividerAlertDialog = 0x7f04019b;
        public static final int listItemLayout = 0x7f04019c;
        public static final int listLayout = 0x7f04019d;
        public static final int listMenuViewStyle = 0x7f04019e;
        public static final int listPopupWindowStyle = 0x7f04019f;
        public static final int listPreferredItemHeight = 0x7f0401a0;
        public static final int listPreferredItemHeightLarge = 0x7f0401a1;
        public static final int listPreferredItemHeightSmall = 0x7f0401a2;
        public static final int listPreferredItemPaddingLeft = 0x7f0401a3;
        public static final int listPreferredItemPaddingRight = 0x7f0401a4;
        public static final int logo = 0x7f0401a5;
        public static final int logoDescription = 0x7f0401a6;
        public static final int maxActionInlineWidth = 0x7f0401a7;
        public static final int maxButtonHeight = 0x7f0401a8;
        public static final int measureWithLargestChild = 0x7f0401a9;
        public static final int menu = 0x7f0401aa;
        public static final int metro_divider = 0x7f0401ab;
        public static final int multiChoiceItemLayout = 0x7f0401ac;
        public static final int mv_backgroundColor = 0x7f0401ad;
        public static final int mv_cornerRadius = 0x7f0401ae;
        public static final int mv_isRadiusHalfHeight = 0x7f0401af;
        public static final int mv_isWidthHeightEqual = 0x7f0401b0;
        public static final int mv_strokeColor = 0x7f0401b1;
        public static final int mv_strokeWidth = 0x7f0401b2;
        public static final int navigationContentDescription = 0x7f0401b3;
        public static final int navigationIcon = 0x7f0401b4;
        public static final int navigationMode = 0x7f0401b5;
        public static final int numericModifiers = 0x7f0401b6;
        public static final int overlapAnchor = 0x7f0401b7;
        public static final int paddingBottomNoButtons = 0x7f0401b8;
        public static final int paddingEnd = 0x7f0401b9;
        public static final int paddingStart = 0x7f0401ba;
        public static final int paddingTopNoTitle = 0x7f0401bb;
        public static final int panelBackground = 0x7f0401bc;
        public static final int panelMenuListTheme = 0x7f0401bd;
        public static final int panelMenuListWidth = 0x7f0401be;
        public static final int passwordToggleContentDescription = 0x7f0401bf;
        public static final int passwordToggleDrawable = 0x7f0401c0;
        public static final int passwordToggleEnabled = 0x7f0401c1;
        public static final int passwordToggleTint = 0x7f0401c2;
        public static final int passwordToggleTintMode = 0x7f0401c3;
        public static final int popupMenuStyle = 0x7f0401c4;
        public static final int popupTheme = 0x7f0401c5;
        public static final int popupWindowStyle = 0x7f0401c6;
        public static final int preserveIconSpacing = 0x7f0401c7;
        public static final int pressedTranslationZ = 0x7f0401c8;
        public static final int progressBarPadding = 0x7f0401c9;
        public static final int progressBarStyle = 0x7f0401ca;
        public static final int queryBackground = 0x7f0401cb;
        public static final int queryHint = 0x7f0401cc;
        public static final int radioButtonStyle = 0x7f0401cd;
        public static final int ratingBarStyle = 0x7f0401ce;
        public static final int ratingBarStyleIndicator = 0x7f0401cf;
        public static final int ratingBarStyleSmall = 0x7f0401d0;
        public static final int reverseLayout = 0x7f0401d1;
        public static final int rippleColor = 0x7f0401d2;
        public static final int scrimAnimationDuration = 0x7f0401d3;
        public static final int scrimVisibleHeightTrigger = 0x7f0401d4;
        public static final int searchHintIcon = 0x7f0401d5;
        public static final int searchIcon = 0x7f0401d6;
        public static final int searchViewStyle = 0x7f0401d7;
        public static final int seekBarStyle = 0x7f0401d8;
        public static final int selectableItemBackground = 0x7f0401d9;
        public static final int selectableItemBackgroundBorderless = 0x7f0401da;
        public static final int showAsAction = 0x7f0401db;
        public static final int showDividers = 0x7f0401dc;
        public static final int showText = 0x7f0401dd;
        /**
         * attr.showTitle (0x7f0401de) and id.showTitle (2131493093) share a name but not a value.
         */
        public static final int showTitle = 0x7f0401de;
        public static final int singleChoiceItemLayout = 0x7f0401df;
        public static final int spanCount = 0x7f0401e0;
        public static final int spinBars = 0x7f0401e1;
        public static final int spinnerDropDownItemStyle = 0x7f0401e2;
        public static final int spinnerStyle = 0x7f0401e3;
        public static final int splitTrack = 0x7f0401e4;
        public static final int srcCompat = 0x7f0401e5;
        public static final int stackFromEnd = 0x7f0401e6;
        public static final int state_above_anchor = 0x7f0401e7;
        public static final int state_collapsed = 0x7f0401e8;
        public static final int state_collapsible = 0x7f0401e9;
        public static final int statusBarBackground = 0x7f0401ea;
        public static final int statusBarScrim = 0x7f0401eb;
        public static final int styleColor = 0x7f0401ec;
        public static final int subMenuArrow = 0x7f0401ed;
        public static final int submitBackground = 0x7f0401ee;
        public static final int subtitle = 0x7f0401ef;
        public static final int subtitleTextAppearance = 0x7f0401f0;
        public static final int subtitleTextColor = 0x7f0401f1;
        public static final int subtitleTextStyle = 0x7f0401f2;
        public static final int suggestionRowLayout = 0x7f0401f3;
        public static final int switchMinWidth = 0x7f0401f4;
        public static final int switchPadding = 0x7f0401f5;
        public static final int switchStyle = 0x7f0401f6;
        public static final int switchTextAppearance = 0x7f0401f7;
        public static final int tabBackground = 0x7f0401f8;
        public static final int tabContentStart = 0x7f0401f9;
        public static final int tabGravity = 0x7f0401fa;
        public static final int tabIndicatorColor = 0x7f0401fb;
        public static final int tabIndicatorHeight = 0x7f0401fc;
        public static final int tabMaxWidth = 0x7f0401fd;
        public static final int tabMinWidth = 0x7f0401fe;
        /**
         * attr.tabMode is 0x7f0401ff and id.tabMode is 2131493110. Which class the caller names
         * decides which one is used.
         */
        public static final int tabMode = 0x7f0401ff;
        public static final int tabPadding = 0x7f040200;
        public static final int tabPaddingBottom = 0x7f040201;
        public static final int tabPaddingEnd = 0x7f040202;
        public static final int tabPaddingStart = 0x7f040203;
        public static final int tabPaddingTop = 0x7f040204;
        public static final int tabSelectedTextColor = 0x7f040205;
        public static final int tabTextAppearance = 0x7f040206;
        public static final int tabTextColor = 0x7f040207;
        public static final int textAllCaps = 0x7f040208;
        public static final int textAppearanceLargePopupMenu = 0x7f040209;
        public static final int textAppearanceListItem = 0x7f04020a;
        public static final int textAppearanceListItemSecondary = 0x7f04020b;
        public static final int textAppearanceListItemSmall = 0x7f04020c;
        public static final int textAppearancePopupMenuHeader = 0x7f04020d;
        public static final int textAppearanceSearchResultSubtitle = 0x7f04020e;
        public static final int textAppearanceSearchResultTitle = 0x7f04020f;
        public static final int textAppearanceSmallPopupMenu = 0x7f040210;
        public static final int textColorAlertDialogListItem = 0x7f040211;
        public static final int textColorError = 0x7f040212;
        public static final int textColorSearchUrl = 0x7f040213;
        public static final int theme = 0x7f040214;
        public static final int thickness = 0x7f040215;
        public static final int thumbTextPadding = 0x7f040216;
        public static final int thumbTint = 0x7f040217;
        public static final int thumbTintMode = 0x7f040218;
        public static final int tickMark = 0x7f040219;
        public static final int tickMarkTint = 0x7f04021a;
        public static final int tickMarkTintMode = 0x7f04021b;
        public static final int tint = 0x7f04021c;
        public static final int tintMode = 0x7f04021d;
        /**
         * attr.title is 0x7f04021e, separate from id.title (0x7f0c0102).
         */
        public static final int title = 0x7f04021e;
        public static final int titleEnabled = 0x7f04021f;
        public static final int titleMargin = 0x7f040220;
        public static final int titleMarginBottom = 0x7f040221;
        public static final int titleMarginEnd = 0x7f040222;
        public static final int titleMarginStart = 0x7f040223;
        public static final int titleMarginTop = 0x7f040224;
        public static final int titleMargins = 0x7f040225;
        public static final int titleTextAppearance = 0x7f040226;
        public static final int titleTextColor = 0x7f040227;
        public static final int titleTextStyle = 0x7f040228;
        public static final int tl_bar_color = 0x7f040229;
        public static final int tl_bar_stroke_color = 0x7f04022a;
        public static final int tl_bar_stroke_width = 0x7f04022b;
        public static final int tl_divider_color = 0x7f04022c;
        public static final int tl_divider_padding = 0x7f04022d;
        public static final int tl_divider_width = 0x7f04022e;
        public static final int tl_iconGravity = 0x7f04022f;
        public static final int tl_iconHeight = 0x7f040230;
        public static final int tl_iconMargin = 0x7f040231;
        public static final int tl_iconVisible = 0x7f040232;
        public static final int tl_iconWidth = 0x7f040233;
        public static final int tl_indicator_anim_duration = 0x7f040234;
        public static final int tl_indicator_anim_enable = 0x7f040235;
        public static final int tl_indicator_bounce_enable = 0x7f040236;
        public static final int tl_indicator_color = 0x7f040237;
        public static final int tl_indicator_corner_radius = 0x7f040238;
        public static final int tl_indicator_gravity = 0x7f040239;
        public static final int tl_indicator_height = 0x7f04023a;
        public static final int tl_indicator_margin_bottom = 0x7f04023b;
        public static final int tl_indicator_margin_left = 0x7f04023c;
        public static final int tl_indicator_margin_right = 0x7f04023d;
        public static final int tl_indicator_margin_top = 0x7f04023e;
        public static final int tl_indicator_style = 0x7f04023f;
        public static final int tl_indicator_width = 0x7f040240;
        public static final int tl_indicator_width_equal_title = 0x7f040241;
        public static final int tl_tab_padding = 0x7f040242;
        public static final int tl_tab_space_equal = 0x7f040243;
        public static final int tl_tab_width = 0x7f040244;
        public static final int tl_textAllCaps = 0x7f040245;
        public static final int tl_textBold = 0x7f040246;
        public static final int tl_textSelectColor = 0x7f040247;
        public static final int tl_textUnselectColor = 0x7f040248;
        public static final int tl_textsize = 0x7f040249;
        public static final int tl_underline_color = 0x7f04024a;
        public static final int tl_underline_gravity = 0x7f04024b;
        public static final int tl_underline_height = 0x7f04024c;
        public static final int toolbarId = 0x7f04024d;
        public static final int toolbarNavigationButtonStyle = 0x7f04024e;
        public static final int toolbarStyle = 0x7f04024f;
        public static final int tooltipForegroundColor = 0x7f040250;
        public static final int tooltipFrameBackground = 0x7f040251;
        public static final int tooltipText = 0x7f040252;
        public static final int track = 0x7f040253;
        public static final int trackTint = 0x7f040254;
        public static final int trackTintMode = 0x7f040255;
        public static final int useCompatPadding = 0x7f040256;
        public static final int visibleDrawable = 0x7f040257;
        public static final int voiceIcon = 0x7f040258;
        public static final int windowActionBar = 0x7f040259;
        public static final int windowActionBarOverlay = 0x7f04025a;
        public static final int windowActionModeOverlay = 0x7f04025b;
        public static final int windowFixedHeightMajor = 0x7f04025c;
        public static final int windowFixedHeightMinor = 0x7f04025d;
        public static final int windowFixedWidthMajor = 0x7f04025e;
        public static final int windowFixedWidthMinor = 0x7f04025f;
        public static final int windowMinWidthMajor = 0x7f040260;
        public static final int windowMinWidthMinor = 0x7f040261;
        /**
         * windowNoTitle, at 0x7f040262, is the highest attribute ID: 217 unannotated entries from
         * 0x7f04018a up to here.
         */
        public static final int windowNoTitle = 0x7f040262;
    }
    /**
     * Boolean resource IDs, eight of them from 0x7f050001 to 0x7f050008; the true or false value
     * is read with Resources.getBoolean.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7f050001;
        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f050002;
        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f050003;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 0x7f050004;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 0x7f050005;
        @BoolRes
        public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f050006;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 0x7f050007;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f050008;
    }
    /**
     * Color resource IDs, 0x7f060001 to 0x7f060091, 145 entries. These are IDs, not ARGB values: a
     * method that takes a color int would treat 0x7f060023 itself as the color. Resolve the ID
     * first, for example with ContextCompat.getColor.
     */
    public static final class color {
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f060001;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 0x7f060002;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 0x7f060003;
        @ColorRes
        public static final int abc_btn_colored_text_material = 0x7f060004;
        @ColorRes
        public static final int abc_color_highlight_material = 0x7f060005;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 0x7f060006;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 0x7f060007;
        @ColorRes
        public static final int abc_input_method_navigation_guard = 0x7f060008;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 0x7f060009;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 0x7f06000a;
        @ColorRes
        public static final int abc_primary_text_material_dark = 0x7f06000b;
        @ColorRes
        public static final int abc_primary_text_material_light = 0x7f06000c;
        @ColorRes
        public static final int abc_search_url_text = 0x7f06000d;
        @ColorRes
        public static final int abc_search_url_text_normal = 0x7f06000e;
        @ColorRes
        public static final int abc_search_url_text_pressed = 0x7f06000f;
        @ColorRes
        public static final int abc_search_url_text_selected = 0x7f060010;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 0x7f060011;
        @ColorRes
        public static final int abc_secondary_text_material_light = 0x7f060012;
        @ColorRes
        public static final int abc_tint_btn_checkable = 0x7f060013;
        @ColorRes
        public static final int abc_tint_default = 0x7f060014;
        @ColorRes
        public static final int abc_tint_edittext = 0x7f060015;
        @ColorRes
        public static final int abc_tint_seek_thumb = 0x7f060016;
        @ColorRes
        public static final int abc_tint_spinner = 0x7f060017;
        @ColorRes
        public static final int abc_tint_switch_track = 0x7f060018;
        @ColorRes
        public static final int accent_material_dark = 0x7f060019;
        @ColorRes
        public static final int accent_material_light = 0x7f06001a;
        /**
         * color.background (0x7f06001b) is a color resource; attr.background is a different
         * resource, 0x7f010034.
         */
        @ColorRes
        public static final int background = 0x7f06001b;
        @ColorRes
        public static final int background_2 = 0x7f06001c;
        @ColorRes
        public static final int background_3 = 0x7f06001d;
        @ColorRes
        public static final int background_floating_material_dark = 0x7f06001e;
        @ColorRes
        public static final int background_floating_material_light = 0x7f06001f;
        @ColorRes
        public static final int background_gray = 0x7f060020;
        @ColorRes
        public static final int background_material_dark = 0x7f060021;
        @ColorRes
        public static final int background_material_light = 0x7f060022;
        /**
         * black holds 0x7f060023. The actual color is defined by the resource, not by this number.
         */
        @ColorRes
        public static final int black = 0x7f060023;
        @ColorRes
        public static final int blue = 0x7f060024;
        @ColorRes
        public static final int body = 0x7f060025;
        @ColorRes
        public static final int body_background = 0x7f060026;
        @ColorRes
        public static final int body_pressed = 0x7f060027;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 0x7f060028;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 0x7f060029;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 0x7f06002a;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 0x7f06002b;
        @ColorRes
        public static final int bright_foreground_material_dark = 0x7f06002c;
        @ColorRes
        public static final int bright_foreground_material_light = 0x7f06002d;
        @ColorRes
        public static final int button_material_dark = 0x7f06002e;
        @ColorRes
        public static final int button_material_light = 0x7f06002f;
        @ColorRes
        public static final int cardview_dark_background = 0x7f060030;
        @ColorRes
        public static final int cardview_light_background = 0x7f060031;
        @ColorRes
        public static final int cardview_shadow_end_color = 0x7f060032;
        @ColorRes
        public static final int cardview_shadow_start_color = 0x7f060033;
        /**
         * The capitalised commonRes_DeepGray (0x7f060034), commonRes_DeepRed and commonRes_Divider
         * come before commonRes_colorAccent (0x7f060037), because 'D' (0x44) sorts below 'c'
         * (0x63).
         */
        @ColorRes
        public static final int commonRes_DeepGray = 0x7f060034;
        @ColorRes
        public static final int commonRes_DeepRed = 0x7f060035;
        @ColorRes
        public static final int commonRes_Divider = 0x7f060036;
        @ColorRes
        public static final int commonRes_colorAccent = 0x7f060037;
        @ColorRes
        public static final int commonRes_colorAccent_selected = 0x7f060038;
        @ColorRes
        public static final int commonRes_colorPrimary = 0x7f060039;
        @ColorRes
        public static final int commonRes_colorPrimaryDark = 0x7f06003a;
        @ColorRes
        public static final int commonRes_divider_Color = 0x7f06003b;
        @ColorRes
        public static final int commonRes_stroke_textColor = 0x7f06003c;
        @ColorRes
        public static final int commonRes_textColorPrimary = 0x7f06003d;
        @ColorRes
        public static final int commonRes_textHintColor = 0x7f06003e;
        @ColorRes
        public static final int commonRes_title_bg_color = 0x7f06003f;
        @ColorRes
        public static final int commonRes_white = 0x7f060040;
        @ColorRes
        public static final int commonRes_windowBackground = 0x7f060041;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 0x7f060042;
        @ColorRes
        public static final int design_error = 0x7f060043;
        @ColorRes
        public static final int design_fab_shadow_end_color = 0x7f060044;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 0x7f060045;
        @ColorRes
        public static final int design_fab_shadow_start_color = 0x7f060046;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 0x7f060047;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 0x7f060048;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 0x7f060049;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 0x7f06004a;
        @ColorRes
        public static final int design_snackbar_background_color = 0x7f06004b;
        @ColorRes
        public static final int design_tint_password_toggle = 0x7f06004c;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 0x7f06004d;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 0x7f06004e;
        @ColorRes
        public static final int dim_foreground_material_dark = 0x7f06004f;
        @ColorRes
        public static final int dim_foreground_material_light = 0x7f060050;
        @ColorRes
        public static final int error_color_material = 0x7f060051;
        @ColorRes
        public static final int foreground_material_dark = 0x7f060052;
        @ColorRes
        public static final int foreground_material_light = 0x7f060053;
        @ColorRes
        public static final int half_transparent = 0x7f060054;
        @ColorRes
        public static final int highlighted_text_material_dark = 0x7f060055;
        @ColorRes
        public static final int highlighted_text_material_light = 0x7f060056;
        @ColorRes
        public static final int hint_foreground_material_dark = 0x7f060057;
        @ColorRes
        public static final int hint_foreground_material_light = 0x7f060058;
        @ColorRes
        public static final int material_blue_grey_800 = 0x7f060059;
        @ColorRes
        public static final int material_blue_grey_900 = 0x7f06005a;
        @ColorRes
        public static final int material_blue_grey_950 = 0x7f06005b;
        @ColorRes
        public static final int material_deep_teal_200 = 0x7f06005c;
        @ColorRes
        public static final int material_deep_teal_500 = 0x7f06005d;
        @ColorRes
        public static final int material_grey_100 = 0x7f06005e;
        @ColorRes
        public static final int material_grey_300 = 0x7f06005f;
        @ColorRes
        public static final int material_grey_50 = 0x7f060060;
        @ColorRes
        public static final int material_grey_600 = 0x7f060061;
        @ColorRes
        public static final int material_grey_800 = 0x7f060062;
        @ColorRes
        public static final int material_grey_850 = 0x7f060063;
        @ColorRes
        public static final int material_grey_900 = 0x7f060064;
        @ColorRes
        public static final int notification_action_color_filter = 0x7f060065;
        @ColorRes
        public static final int notification_icon_bg_color = 0x7f060066;
        @ColorRes
        public static final int notification_material_background_media_default_color = 0x7f060067;
        @ColorRes
        public static final int primary_dark_material_dark = 0x7f060068;
        @ColorRes
        public static final int primary_dark_material_light = 0x7f060069;
        @ColorRes
        public static final int primary_material_dark = 0x7f06006a;
        @ColorRes
        public static final int primary_material_light = 0x7f06006b;
        @ColorRes
        public static final int primary_text_default_material_dark = 0x7f06006c;
        @ColorRes
        public static final int primary_text_default_material_light = 0x7f06006d;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 0x7f06006e;
        @ColorRes
        public static final int primary_text_disabled_material_light = 0x7f06006f;
        @ColorRes
        public static final int red = 0x7f060070;
        @ColorRes
        public static final int ripple_material_dark = 0x7f060071;
        @ColorRes
        public static final int ripple_material_light = 0x7f060072;
        @ColorRes
        public static final int secondary_text_default_material_dark = 0x7f060073;
        @ColorRes
        public static final int secondary_text_default_material_light = 0x7f060074;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 0x7f060075;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 0x7f060076;
        /**
         * serachBackgroud and serachColor are written as they stand, and only these spellings
         * compile. They hold 0x7f060077 and 0x7f060078.
         */
        @ColorRes
        public static final int serachBackgroud = 0x7f060077;
        @ColorRes
        public static final int serachColor = 0x7f060078;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 0x7f060079;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 0x7f06007a;
        @ColorRes
        public static final int switch_thumb_material_dark = 0x7f06007b;
        @ColorRes
        public static final int switch_thumb_material_light = 0x7f06007c;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 0x7f06007d;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 0x7f06007e;
        @ColorRes
        public static final int tab_under_line = 0x7f06007f;
        /**
         * text_color_1 to text_color_9 are consecutive, 0x7f060080 to 0x7f060088, because their
         * suffixes are single digits. text_color_5 is 0x7f060080 + 4 = 0x7f060084.
         */
        @ColorRes
        public static final int text_color_1 = 0x7f060080;
        @ColorRes
        public static final int text_color_2 = 0x7f060081;
        @ColorRes
        public static final int text_color_3 = 0x7f060082;
        @ColorRes
        public static final int text_color_4 = 0x7f060083;
        @ColorRes
        public static final int text_color_5 = 0x7f060084;
        @ColorRes
        public static final int text_color_6 = 0x7f060085;
        @ColorRes
        public static final int text_color_7 = 0x7f060086;
        @ColorRes
        public static final int text_color_8 = 0x7f060087;
        @ColorRes
        public static final int text_color_9 = 0x7f060088;
        /**
         * The four text_color_black_type_ entries follow text_color_9 because 'b' (0x62) sorts
         * above '9' (0x39). They run from 0x7f060089 to 0x7f06008c.
         */
        @ColorRes
        public static final int text_color_black_type_1 = 0x7f060089;
        @ColorRes
        public static final int text_color_black_type_2 = 0x7f06008a;
        @ColorRes
        public static final int text_color_black_type_3 = 0x7f06008b;
        @ColorRes
        public static final int text_color_black_type_4 = 0x7f06008c;
        @ColorRes
        public static final int title_bg_color = 0x7f06008d;
        @ColorRes
        public static final int tooltip_background_dark = 0x7f06008e;
        @ColorRes
        public static final int tooltip_background_light = 0x7f06008f;
        @ColorRes
        public static final int transparent = 0x7f060090;
        /**
         * white holds 0x7f060091, entry 145 and the highest color ID.
         */
        @ColorRes
        public static final int white = 0x7f060091;
    }
}
