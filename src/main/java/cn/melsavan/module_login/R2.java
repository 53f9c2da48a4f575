package cn.melsavan.module_login;

import android.support.annotation.StringRes;

/**
 * Holds the string resource IDs as compile-time constants. Each field is static final and set from
 * an int literal, so Java inlines its value into every class that reads it and accepts it in
 * annotation values and switch case labels. After changing a value here, recompile every class
 * that uses it, or those classes keep the old number.
 */
public final class R2 {
    public static final class string {
        /**
         * This is the first and lowest value in the sequence. The last one,
         * commonRes_completedAnnualInspectionNoRemind, is 0x7f1501f1. The difference is 0x100,
         * which is 256, so the class holds 257 entries with no gaps and no repeated values.
         */
        @StringRes public static final int commonRes_alreadyAuthorized=0x7f1500f1;
        @StringRes public static final int commonRes_alreadyChoose=0x7f1500f2;
        @StringRes public static final int commonRes_ambientAirTemperature=0x7f1500f3;
        @StringRes public static final int commonRes_ambulanceStr=0x7f1500f4;
        @StringRes public static final int commonRes_annualInspectionTimenotRreached=0x7f1500f5;
        @StringRes public static final int commonRes_app_name=0x7f1500f6;
        @StringRes public static final int commonRes_appointmentImmediate=0x7f1500f7;
        @StringRes public static final int commonRes_appointmentSuccess=0x7f1500f8;
        @StringRes public static final int commonRes_appointmentTestDrive=0x7f1500f9;
        @StringRes public static final int commonRes_areRescueCancle=0x7f1500fa;
        @StringRes public static final int commonRes_arriveTime=0x7f1500fb;
        @StringRes public static final int commonRes_arrived=0x7f1500fc;
        @StringRes public static final int commonRes_askColoseGestureLock=0x7f1500fd;
        @StringRes public static final int commonRes_assignment=0x7f1500fe;
        /**
         * Hexadecimal carry example: 0x7f1500ff plus one gives 0x7f150100 on the next line. The
         * values keep counting by one even when the two lowest hex digits wrap around.
         */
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
        /**
         * Digits sort before capital letters. So car137 and car142 come before carAS, and the
         * values 0x7f15012a, 0x7f15012b and 0x7f15012c follow that order.
         */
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
        /**
         * An underscore has a higher character code than any capital letter. That is why
         * car_acc_on (0x7f15015a) comes after carWashStr (0x7f150159) and not before carAS.
         */
        @StringRes public static final int commonRes_car_acc_on=0x7f15015a;
        @StringRes public static final int commonRes_car_brand_alert=0x7f15015b;
        @StringRes public static final int commonRes_car_brand_input_alert=0x7f15015c;
        @StringRes public static final int commonRes_car_brand_null_warning=0x7f15015d;
        @StringRes public static final int commonRes_car_check_result=0x7f15015e;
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
        /**
         * An underscore has a lower character code than a lowercase letter. So every car_ name
         * comes before card_state_Get (0x7f150177), and the card_ names follow the last car_ entry
         * (0x7f150176).
         */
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
        /**
         * commercailInsurance and commercailInsuranceyear sort before the commonRes_commonRes_
         * block because 'e' comes before 'o' at the first letter where they differ. Within this
         * pair, the shorter name comes first because it is a prefix of the longer one.
         */
        @StringRes public static final int commonRes_commercailInsurance=0x7f1501a7;
        @StringRes public static final int commonRes_commercailInsuranceyear=0x7f1501a8;
        /**
         * Names with the doubled commonRes_commonRes_ prefix are kept exactly as written. Any code
         * that refers to them must use the full name, including the repeated part. In this block,
         * capital letters sort before lowercase ones. So every commonRes_commonRes_Common_ name
         * (up to 0x7f1501ba) comes before commonRes_commonRes_about_us (0x7f1501bb).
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
        @StringRes public static final int commonRes_commonRes_app_name=0x7f1501c1;
        /**
         * A name that adds a trailing digit, such as avgSpeed1 after avgSpeed, sorts directly
         * after the shorter name. It takes the next value: 0x7f1501c2, then 0x7f1501c3.
         */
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
         * The invalid_num variants form one run from 0x7f1501d2 to 0x7f1501d9, which is eight
         * consecutive values. The plain name comes first because it is a prefix of the others.
         * Among the rest, capital L sorts before the lowercase suffixes.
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
        /**
         * communicationType comes after the whole doubled-prefix block because 'u' sorts after 'o'
         * in "commu" versus "commo". That puts its value, 0x7f1501ee, one above the last
         * doubled-prefix entry.
         */
        @StringRes public static final int commonRes_communicationType=0x7f1501ee;
        @StringRes public static final int commonRes_communityMessage=0x7f1501ef;
        @StringRes public static final int commonRes_communityMessageNotify=0x7f1501f0;
        /**
         * This is the highest value in the class. A new name that sorts after this one would take
         * 0x7f1501f2. A new name that sorts anywhere else would shift the value of every entry
         * after it by one.
         */
        @StringRes public static final int commonRes_completedAnnualInspectionNoRemind=0x7f1501f1;
    }
}
