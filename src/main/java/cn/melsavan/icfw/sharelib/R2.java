/*
 * Holds int identifiers for Android resources, split by kind into the nested classes string,
 * drawable, attr, bool and color, with each field tagged by the matching support-library resource
 * annotation so that lint can flag an identifier of one kind passed where another kind is
 * expected. Every field is static final and set from a literal, which makes it a compile-time
 * constant: the compiler copies the value into each class that reads it, so the fields can serve
 * as annotation arguments and switch case labels, and a changed value reaches a caller only after
 * that caller is recompiled. No code runs here; callers read the fields as R2.kind.name.
 */
package cn.melsavan.icfw.sharelib;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;


/**
 * Declared final with no constructor written, so Java supplies a public no-argument one, but no
 * instance holds any state and all use goes through the static nested classes. A field name may
 * repeat across nested classes without clashing because each is reached through its own class:
 * R2.attr.background is 2130968628 while R2.color.background is 2131099675, and mixing them up
 * still compiles, which is the case the resource annotations let lint catch.
 */
public final class R2 {
    public static final class string {

        /**
         * The first string value, 0x7f1501f2, is 2132083186 in decimal (0x7f150000 is 2132082688,
         * plus 0x1f2, which is 498); logs and debuggers often print identifiers in decimal, so
         * that is the form to search for when matching a printed number back to a field in this
         * class.
         */
        @StringRes
        public static final int commonRes_completedThisAnnualInspection=0x7f1501f2;
        @StringRes
        public static final int commonRes_comprehensiveStr=0x7f1501f3;
        @StringRes
        public static final int commonRes_compulsoryInsurance=0x7f1501f4;
        @StringRes
        public static final int commonRes_confirm=0x7f1501f5;
        @StringRes
        public static final int commonRes_confirmViolationAfterAnnualInspection=0x7f1501f6;
        /**
         * commonRes_connect, commonRes_connect4S and commonRes_connectBreak take 0x7f1501f7,
         * 0x7f1501f8 and 0x7f1501f9: the order follows character codes, where the digit 4 (0x34)
         * comes before the capital B (0x42), and a name that is a prefix of a longer one comes
         * first.
         */
        @StringRes
        public static final int commonRes_connect=0x7f1501f7;
        @StringRes
        public static final int commonRes_connect4S=0x7f1501f8;
        @StringRes
        public static final int commonRes_connectBreak=0x7f1501f9;
        @StringRes
        public static final int commonRes_connectBreakIsRetry=0x7f1501fa;
        @StringRes
        public static final int commonRes_connectBreakRetry=0x7f1501fb;
        @StringRes
        public static final int commonRes_connectSuccess=0x7f1501fc;
        /**
         * commonRes_connectingPlasewait sorts after commonRes_connectSuccess because lowercase i
         * (0x69) has a higher character code than capital S (0x53); its value 0x7f1501fd is
         * therefore two above commonRes_connectBreakRetry rather than next to commonRes_connect.
         */
        @StringRes
        public static final int commonRes_connectingPlasewait=0x7f1501fd;
        @StringRes
        public static final int commonRes_contentHint=0x7f1501fe;
        @StringRes
        public static final int commonRes_continueCheck=0x7f1501ff;
        /**
         * The step from 0x7f1501ff on the previous field to 0x7f150200 here is still +1
         * (2132083199 to 2132083200); the carry into the third hex digit is plain arithmetic and
         * starts no new group of values.
         */
        @StringRes
        public static final int commonRes_coolantTemperature=0x7f150200;
        @StringRes
        public static final int commonRes_copySuccess=0x7f150201;
        /**
         * commonRes_copyrightReserved (0x7f150202) follows commonRes_copySuccess (0x7f150201)
         * because capital S (0x53) sorts before lowercase r (0x72), even though both names share
         * only the prefix copy.
         */
        @StringRes
        public static final int commonRes_copyrightReserved=0x7f150202;
        @StringRes
        public static final int commonRes_cost=0x7f150203;
        @StringRes
        public static final int commonRes_countyList=0x7f150204;
        /**
         * Names in this class mix camelCase and underscores, as in commonRes_coupon_code beside
         * commonRes_countyList; a reference must match the field name exactly, case and
         * underscores included, or it will not compile.
         */
        @StringRes
        public static final int commonRes_coupon_code=0x7f150205;
        @StringRes
        public static final int commonRes_coupon_detail_activity_coupon_title=0x7f150206;
        @StringRes
        public static final int commonRes_coupon_detail_activity_packet_title=0x7f150207;
        @StringRes
        public static final int commonRes_creatLocation=0x7f150208;
        @StringRes
        public static final int commonRes_crossingStr=0x7f150209;
        @StringRes
        public static final int commonRes_currentDate=0x7f15020a;
        @StringRes
        public static final int commonRes_currentLocation=0x7f15020b;
        /**
         * commonRes_currentMileage is 0x7f15020c and commonRes_currentMileage1 on the next line is
         * 0x7f15020d; the trailing digit only makes the second name longer, so it sorts directly
         * after the first and takes the next value.
         */
        @StringRes
        public static final int commonRes_currentMileage=0x7f15020c;
        @StringRes
        public static final int commonRes_currentMileage1=0x7f15020d;
        @StringRes
        public static final int commonRes_currentSpeedUnit=0x7f15020e;
        @StringRes
        public static final int commonRes_damageInsurancePrice=0x7f15020f;
        @StringRes
        public static final int commonRes_dataFlowFalie=0x7f150210;
        @StringRes
        public static final int commonRes_dataLoading=0x7f150211;
        @StringRes
        public static final int commonRes_dataLoadingAndWait=0x7f150212;
        /**
         * commonRes_data_error_return_warning (0x7f150213) lands after
         * commonRes_dataLoadingAndWait (0x7f150212) because the underscore (0x5F) sorts above
         * every capital letter, including L (0x4C).
         */
        @StringRes
        public static final int commonRes_data_error_return_warning=0x7f150213;
        @StringRes
        public static final int commonRes_date=0x7f150214;
        /**
         * commonRes_day (0x7f150215) and commonRes_dayStr (0x7f150216) are two distinct
         * identifiers linked only by their shared prefix; each has to be chosen on its own.
         */
        @StringRes
        public static final int commonRes_day=0x7f150215;
        @StringRes
        public static final int commonRes_dayStr=0x7f150216;
        @StringRes
        public static final int commonRes_defaultStr=0x7f150217;
        @StringRes
        public static final int commonRes_defualCity=0x7f150218;
        @StringRes
        public static final int commonRes_deleteCar=0x7f150219;
        @StringRes
        public static final int commonRes_deleteCarFriend=0x7f15021a;
        @StringRes
        public static final int commonRes_deleteDataIng=0x7f15021b;
        @StringRes
        public static final int commonRes_deleteFence=0x7f15021c;
        @StringRes
        public static final int commonRes_deleteMessege=0x7f15021d;
        @StringRes
        public static final int commonRes_deleteSpaceInfo=0x7f15021e;
        /**
         * commonRes_deleteStr (0x7f15021f), commonRes_deleteSuccess (0x7f150220) and
         * commonRes_delete_group_announcement (0x7f150221) follow character-code order: after the
         * shared deleteS, t (0x74) sorts before u (0x75), and the underscore name comes last since
         * 0x5F exceeds S (0x53).
         */
        @StringRes
        public static final int commonRes_deleteStr=0x7f15021f;
        @StringRes
        public static final int commonRes_deleteSuccess=0x7f150220;
        @StringRes
        public static final int commonRes_delete_group_announcement=0x7f150221;
        @StringRes
        public static final int commonRes_delete_group_announcement_waring=0x7f150222;
        @StringRes
        public static final int commonRes_depart=0x7f150223;
        @StringRes
        public static final int commonRes_detailsInfo=0x7f150224;
        @StringRes
        public static final int commonRes_detectionItem=0x7f150225;
        @StringRes
        public static final int commonRes_detectionValue=0x7f150226;
        /**
         * commonRes_deviceunbound (0x7f150227) follows commonRes_detectionValue (0x7f150226)
         * because after de the letter t sorts before v; the lowercase u inside the name plays no
         * part in that comparison.
         */
        @StringRes
        public static final int commonRes_deviceunbound=0x7f150227;
        @StringRes
        public static final int commonRes_discuss=0x7f150228;
        @StringRes
        public static final int commonRes_displayAll=0x7f150229;
        @StringRes
        public static final int commonRes_disposeData=0x7f15022a;
        /**
         * commonRes_dissolutionGroup (0x7f15022b) and commonRes_dissolveGruop (0x7f15022c) are
         * adjacent and separate, and so are commonRes_isDissolutionGroup (0x7f1502ef) and
         * commonRes_isDissolveGruop (0x7f1502f0); each of those two pairs sits 196 apart (0x2ef
         * minus 0x22b is 0xc4).
         */
        @StringRes
        public static final int commonRes_dissolutionGroup=0x7f15022b;
        @StringRes
        public static final int commonRes_dissolveGruop=0x7f15022c;
        @StringRes
        public static final int commonRes_districtAndCounty=0x7f15022d;
        @StringRes
        public static final int commonRes_dontShare=0x7f15022e;
        /**
         * Five related identifiers run consecutively from here: commonRes_downPayPrice 0x7f15022f,
         * commonRes_downPayment 0x7f150230, commonRes_downPaymentColon 0x7f150231,
         * commonRes_downPaymentPrice 0x7f150232 and commonRes_downPaymentPriceColon 0x7f150233;
         * downPayPrice leads because capital P (0x50) sorts before lowercase m (0x6D).
         */
        @StringRes
        public static final int commonRes_downPayPrice=0x7f15022f;
        @StringRes
        public static final int commonRes_downPayment=0x7f150230;
        @StringRes
        public static final int commonRes_downPaymentColon=0x7f150231;
        @StringRes
        public static final int commonRes_downPaymentPrice=0x7f150232;
        @StringRes
        public static final int commonRes_downPaymentPriceColon=0x7f150233;
        @StringRes
        public static final int commonRes_drawFuelConsumption=0x7f150234;
        /**
         * commonRes_drawFuelConsumptionBlankUnit is 0x7f150235, one above
         * commonRes_drawFuelConsumption at 0x7f150234; the extra words make it a different
         * resource, not a variant that the shorter name selects.
         */
        @StringRes
        public static final int commonRes_drawFuelConsumptionBlankUnit=0x7f150235;
        @StringRes
        public static final int commonRes_driveMileageBlankUnit=0x7f150236;
        @StringRes
        public static final int commonRes_driveMileageUnit=0x7f150237;
        @StringRes
        public static final int commonRes_driveRangeColon=0x7f150238;
        @StringRes
        public static final int commonRes_driveScoreColon=0x7f150239;
        @StringRes
        public static final int commonRes_driveTime=0x7f15023a;
        @StringRes
        public static final int commonRes_driveTimeChart=0x7f15023b;
        @StringRes
        public static final int commonRes_driveTimeColon=0x7f15023c;
        /**
         * commonRes_drive_mileage_null_warning (0x7f15023d) and
         * commonRes_drive_mileage_zero_warning (0x7f15023e) come after commonRes_driveTimeColon
         * (0x7f15023c) but before commonRes_driverList (0x7f15023f): the underscore (0x5F) sorts
         * after capital T (0x54) and before lowercase r (0x72).
         */
        @StringRes
        public static final int commonRes_drive_mileage_null_warning=0x7f15023d;
        @StringRes
        public static final int commonRes_drive_mileage_zero_warning=0x7f15023e;
        @StringRes
        public static final int commonRes_driverList=0x7f15023f;
        @StringRes
        public static final int commonRes_drivingMileage=0x7f150240;
        @StringRes
        public static final int commonRes_early_than_now_warning=0x7f150241;
        @StringRes
        public static final int commonRes_editCarAlert=0x7f150242;
        @StringRes
        public static final int commonRes_editGroupAnnouncement=0x7f150243;
        @StringRes
        public static final int commonRes_editMaintain=0x7f150244;
        @StringRes
        public static final int commonRes_editNote=0x7f150245;
        @StringRes
        public static final int commonRes_editStr=0x7f150246;
        /**
         * The sixteen fields commonRes_ee_123 to commonRes_ee_138 hold consecutive values
         * 0x7f150247 to 0x7f150256; every suffix here has three digits, so character order and
         * numeric order agree and, within this block only, the value equals 0x7f150247 plus the
         * suffix minus 123 (commonRes_ee_130 is 0x7f150247 + 7 = 0x7f15024e).
         */
        @StringRes
        public static final int commonRes_ee_123=0x7f150247;
        @StringRes
        public static final int commonRes_ee_124=0x7f150248;
        @StringRes
        public static final int commonRes_ee_125=0x7f150249;
        @StringRes
        public static final int commonRes_ee_126=0x7f15024a;
        @StringRes
        public static final int commonRes_ee_127=0x7f15024b;
        @StringRes
        public static final int commonRes_ee_128=0x7f15024c;
        @StringRes
        public static final int commonRes_ee_129=0x7f15024d;
        @StringRes
        public static final int commonRes_ee_130=0x7f15024e;
        @StringRes
        public static final int commonRes_ee_131=0x7f15024f;
        @StringRes
        public static final int commonRes_ee_132=0x7f150250;
        @StringRes
        public static final int commonRes_ee_133=0x7f150251;
        @StringRes
        public static final int commonRes_ee_134=0x7f150252;
        @StringRes
        public static final int commonRes_ee_135=0x7f150253;
        @StringRes
        public static final int commonRes_ee_136=0x7f150254;
        @StringRes
        public static final int commonRes_ee_137=0x7f150255;
        /**
         * commonRes_ee_138 closes that block at 0x7f150256, 2132083286 in decimal (0x256 is 598);
         * the next field continues at 0x7f150257 under an unrelated name.
         */
        @StringRes
        public static final int commonRes_ee_138=0x7f150256;
        /**
         * commonRes_electronicFence (0x7f150257), commonRes_electronic_control (0x7f150258) and
         * commonRes_electronicontrolType (0x7f150259) are ordered by the character after
         * electronic: capital F (0x46), then the underscore (0x5F), then lowercase o (0x6F).
         */
        @StringRes
        public static final int commonRes_electronicFence=0x7f150257;
        @StringRes
        public static final int commonRes_electronic_control=0x7f150258;
        @StringRes
        public static final int commonRes_electronicontrolType=0x7f150259;
        @StringRes
        public static final int commonRes_emergencyBrake=0x7f15025a;
        @StringRes
        public static final int commonRes_engineCoolantTemperature=0x7f15025b;
        /**
         * commonRes_engineNumberBlankColon (0x7f15025c) and commonRes_engineNumberColon
         * (0x7f15025d) differ only by the word Blank; B sorts before C, which decides which of the
         * two takes the lower value.
         */
        @StringRes
        public static final int commonRes_engineNumberBlankColon=0x7f15025c;
        @StringRes
        public static final int commonRes_engineNumberColon=0x7f15025d;
        @StringRes
        public static final int commonRes_engineSpeedUnit=0x7f15025e;
        @StringRes
        public static final int commonRes_engineTimeUnit=0x7f15025f;
        @StringRes
        public static final int commonRes_engineWaterTempUnit=0x7f150260;
        @StringRes
        public static final int commonRes_ensurePassword=0x7f150261;
        @StringRes
        public static final int commonRes_ensure_password_input_warning=0x7f150262;
        /**
         * commonRes_equal_to_than_now_warning (0x7f150263) and commonRes_early_than_now_warning
         * (0x7f150241) are 34 values apart (0x263 minus 0x241 is 0x22), separated by the edit,
         * electronic and engine names that fall between ea and eq.
         */
        @StringRes
        public static final int commonRes_equal_to_than_now_warning=0x7f150263;
        @StringRes
        public static final int commonRes_equipmentCodeNotIdentify=0x7f150264;
        @StringRes
        public static final int commonRes_equipmentNumber=0x7f150265;
        @StringRes
        public static final int commonRes_error_bluetooth_not_supported=0x7f150266;
        @StringRes
        public static final int commonRes_evaluateStr=0x7f150267;
        @StringRes
        public static final int commonRes_evaluatedStr=0x7f150268;
        @StringRes
        public static final int commonRes_exchange_txt_hint=0x7f150269;
        /**
         * commonRes_familySixSeatsDown (0x7f15026a) precedes commonRes_familySixSeatsUp
         * (0x7f15026b) since capital D (0x44) sorts before capital U (0x55).
         */
        @StringRes
        public static final int commonRes_familySixSeatsDown=0x7f15026a;
        @StringRes
        public static final int commonRes_familySixSeatsUp=0x7f15026b;
        @StringRes
        public static final int commonRes_fav=0x7f15026c;
        @StringRes
        public static final int commonRes_favouriteCar=0x7f15026d;
        @StringRes
        public static final int commonRes_favourite_car_null_warning=0x7f15026e;
        @StringRes
        public static final int commonRes_feeRateColon=0x7f15026f;
        /**
         * The five commonRes_feed_back_ fields (0x7f150270 to 0x7f150274) come before
         * commonRes_feedback_content_hint at 0x7f150275: after feed the underscore (0x5F) sorts
         * below lowercase b (0x62). Names with and without that underscore are different fields
         * with different values.
         */
        @StringRes
        public static final int commonRes_feed_back_complaint=0x7f150270;
        @StringRes
        public static final int commonRes_feed_back_complaint_waring=0x7f150271;
        @StringRes
        public static final int commonRes_feed_back_isLeft=0x7f150272;
        @StringRes
        public static final int commonRes_feed_back_isSaveUpdate=0x7f150273;
        @StringRes
        public static final int commonRes_feed_back_user=0x7f150274;
        @StringRes
        public static final int commonRes_feedback_content_hint=0x7f150275;
        @StringRes
        public static final int commonRes_feedback_content_max_hint=0x7f150276;
        @StringRes
        public static final int commonRes_feedback_success=0x7f150277;
        @StringRes
        public static final int commonRes_female=0x7f150278;
        @StringRes
        public static final int commonRes_fenceName=0x7f150279;
        @StringRes
        public static final int commonRes_fenceSwitch=0x7f15027a;
        /**
         * commonRes_fence_name_null_warning (0x7f15027b) comes after commonRes_fenceSwitch
         * (0x7f15027a) for the same reason as the other underscore names: 0x5F is above capital S
         * (0x53).
         */
        @StringRes
        public static final int commonRes_fence_name_null_warning=0x7f15027b;
        @StringRes
        public static final int commonRes_fileNotExist=0x7f15027c;
        @StringRes
        public static final int commonRes_findStr=0x7f15027d;
        @StringRes
        public static final int commonRes_find_friend_null_warning=0x7f15027e;
        @StringRes
        public static final int commonRes_find_memory_card_null_warning=0x7f15027f;
        @StringRes
        public static final int commonRes_find_search_user_null_warning=0x7f150280;
        @StringRes
        public static final int commonRes_finish=0x7f150281;
        @StringRes
        public static final int commonRes_flameoutWarning=0x7f150282;
        @StringRes
        public static final int commonRes_food=0x7f150283;
        @StringRes
        public static final int commonRes_forAndroidDeviceVersion=0x7f150284;
        @StringRes
        public static final int commonRes_forgetGestureLock=0x7f150285;
        @StringRes
        public static final int commonRes_forwardDirection=0x7f150286;
        @StringRes
        public static final int commonRes_friendCars=0x7f150287;
        @StringRes
        public static final int commonRes_friendOrGroupCodeNotIdentify=0x7f150288;
        @StringRes
        public static final int commonRes_fuelConsumption=0x7f150289;
        @StringRes
        public static final int commonRes_fuelConsumptionUnit=0x7f15028a;
        @StringRes
        public static final int commonRes_gasStationStr=0x7f15028b;
        @StringRes
        public static final int commonRes_gender=0x7f15028c;
        @StringRes
        public static final int commonRes_getCarAbilityWait=0x7f15028d;
        @StringRes
        public static final int commonRes_getPassword=0x7f15028e;
        @StringRes
        public static final int commonRes_get_valid_code=0x7f15028f;
        @StringRes
        public static final int commonRes_giveupBtn=0x7f150290;
        @StringRes
        public static final int commonRes_graphicPresentation=0x7f150291;
        @StringRes
        public static final int commonRes_groupActivity=0x7f150292;
        @StringRes
        public static final int commonRes_groupActivityDetail=0x7f150293;
        @StringRes
        public static final int commonRes_groupAlbum=0x7f150294;
        /**
         * commonRes_groupAnnouncement is 0x7f150295, while
         * commonRes_group_announcement_content_error_waring and
         * commonRes_group_announcement_title_error_waring sit at 0x7f15029b and 0x7f15029c, after
         * every groupXxx name, because the underscore sorts above all capital letters.
         */
        @StringRes
        public static final int commonRes_groupAnnouncement=0x7f150295;
        @StringRes
        public static final int commonRes_groupFile=0x7f150296;
        @StringRes
        public static final int commonRes_groupFriend=0x7f150297;
        @StringRes
        public static final int commonRes_groupInfo=0x7f150298;
        @StringRes
        public static final int commonRes_groupIntroduction=0x7f150299;
        @StringRes
        public static final int commonRes_groupName=0x7f15029a;
        @StringRes
        public static final int commonRes_group_announcement_content_error_waring=0x7f15029b;
        @StringRes
        public static final int commonRes_group_announcement_title_error_waring=0x7f15029c;
        @StringRes
        public static final int commonRes_group_edit_name_error_waring=0x7f15029d;
        /**
         * commonRes_gruopInsideSetting (0x7f15029e) and commonRes_gruopNickName (0x7f15029f)
         * follow all the group names because, after gr, lowercase u (0x75) sorts after lowercase o
         * (0x6F).
         */
        @StringRes
        public static final int commonRes_gruopInsideSetting=0x7f15029e;
        @StringRes
        public static final int commonRes_gruopNickName=0x7f15029f;
        @StringRes
        public static final int commonRes_guidePrice=0x7f1502a0;
        /**
         * Six fields named commonRes_had...Str run from 0x7f1502a1 (hadAddStr) to 0x7f1502a6
         * (hadOutDateStr), ordered by the capital letter after had: A, C, F, H, J, O.
         */
        @StringRes
        public static final int commonRes_hadAddStr=0x7f1502a1;
        @StringRes
        public static final int commonRes_hadCancelStr=0x7f1502a2;
        @StringRes
        public static final int commonRes_hadFinishStr=0x7f1502a3;
        @StringRes
        public static final int commonRes_hadHandleStr=0x7f1502a4;
        @StringRes
        public static final int commonRes_hadJoinStr=0x7f1502a5;
        @StringRes
        public static final int commonRes_hadOutDateStr=0x7f1502a6;
        @StringRes
        public static final int commonRes_handInput=0x7f1502a7;
        @StringRes
        public static final int commonRes_handle=0x7f1502a8;
        @StringRes
        public static final int commonRes_haveCardVoucher=0x7f1502a9;
        @StringRes
        public static final int commonRes_headPortrait=0x7f1502aa;
        /**
         * The four commonRes_helpOnlineMainActivity_ fields (0x7f1502ab to 0x7f1502ae) precede
         * commonRes_helpOnlineStep1 (0x7f1502af) because capital M (0x4D) sorts before capital S
         * (0x53).
         */
        @StringRes
        public static final int commonRes_helpOnlineMainActivity_accident=0x7f1502ab;
        @StringRes
        public static final int commonRes_helpOnlineMainActivity_claim=0x7f1502ac;
        @StringRes
        public static final int commonRes_helpOnlineMainActivity_duty=0x7f1502ad;
        @StringRes
        public static final int commonRes_helpOnlineMainActivity_warninglight=0x7f1502ae;
        @StringRes
        public static final int commonRes_helpOnlineStep1=0x7f1502af;
        /**
         * commonRes_helpOnlineStep2 (0x7f1502b0) comes before commonRes_helpOnlineStep2_call
         * (0x7f1502b1) and commonRes_helpOnlineStep2_picture, and that one before
         * commonRes_helpOnlineStep2_picture_content (0x7f1502b3), because in this class a name
         * that is a prefix of another takes the lower value.
         */
        @StringRes
        public static final int commonRes_helpOnlineStep2=0x7f1502b0;
        @StringRes
        public static final int commonRes_helpOnlineStep2_call=0x7f1502b1;
        @StringRes
        public static final int commonRes_helpOnlineStep2_picture=0x7f1502b2;
        @StringRes
        public static final int commonRes_helpOnlineStep2_picture_content=0x7f1502b3;
        @StringRes
        public static final int commonRes_helpOnlineStep3_accident=0x7f1502b4;
        @StringRes
        public static final int commonRes_helpOnlineStep3_accident_step1=0x7f1502b5;
        @StringRes
        public static final int commonRes_helpOnlineStep3_accident_step2=0x7f1502b6;
        @StringRes
        public static final int commonRes_helpOnlineStep3_accident_step3=0x7f1502b7;
        @StringRes
        public static final int commonRes_helpOnlineStep3_accident_step4=0x7f1502b8;
        /**
         * commonRes_helpOnlineStep3_step2_title (0x7f1502b9) follows the four
         * commonRes_helpOnlineStep3_accident_ fields and precedes commonRes_helpOnlineStep3_title
         * (0x7f1502ba): after Step3_ the letters a, s and t decide the order, not the step numbers
         * in the names.
         */
        @StringRes
        public static final int commonRes_helpOnlineStep3_step2_title=0x7f1502b9;
        @StringRes
        public static final int commonRes_helpOnlineStep3_title=0x7f1502ba;
        @StringRes
        public static final int commonRes_helpOnlineTitle=0x7f1502bb;
        @StringRes
        public static final int commonRes_hideSame=0x7f1502bc;
        @StringRes
        public static final int commonRes_highSpeed=0x7f1502bd;
        /**
         * commonRes_home_KM (0x7f1502be) sits before commonRes_home_driving_restriction
         * (0x7f1502bf) since capital K (0x4B) sorts below lowercase d (0x64).
         */
        @StringRes
        public static final int commonRes_home_KM=0x7f1502be;
        @StringRes
        public static final int commonRes_home_driving_restriction=0x7f1502bf;
        /**
         * Seventeen commonRes_home_function_ fields run without a gap from 0x7f1502c0 to
         * 0x7f1502d0; commonRes_home_function_vehicle_calc (0x7f1502cc) and its two vehicle_
         * neighbours come before commonRes_home_function_vehiclecompare (0x7f1502cf) because the
         * underscore sorts below lowercase c.
         */
        @StringRes
        public static final int commonRes_home_function_account_book=0x7f1502c0;
        @StringRes
        public static final int commonRes_home_function_calssroom=0x7f1502c1;
        @StringRes
        public static final int commonRes_home_function_car_insurance=0x7f1502c2;
        @StringRes
        public static final int commonRes_home_function_car_store=0x7f1502c3;
        @StringRes
        public static final int commonRes_home_function_coupons=0x7f1502c4;
        @StringRes
        public static final int commonRes_home_function_emergency_collection=0x7f1502c5;
        @StringRes
        public static final int commonRes_home_function_enterpriseInfo=0x7f1502c6;
        @StringRes
        public static final int commonRes_home_function_mechanicalhelp=0x7f1502c7;
        @StringRes
        public static final int commonRes_home_function_more_function=0x7f1502c8;
        @StringRes
        public static final int commonRes_home_function_productshow=0x7f1502c9;
        @StringRes
        public static final int commonRes_home_function_sales_promotion=0x7f1502ca;
        @StringRes
        public static final int commonRes_home_function_test_drive=0x7f1502cb;
        @StringRes
        public static final int commonRes_home_function_vehicle_calc=0x7f1502cc;
        @StringRes
        public static final int commonRes_home_function_vehicle_maintenance=0x7f1502cd;
        @StringRes
        public static final int commonRes_home_function_vehicle_replacement=0x7f1502ce;
        @StringRes
        public static final int commonRes_home_function_vehiclecompare=0x7f1502cf;
        @StringRes
        public static final int commonRes_home_function_volation_query=0x7f1502d0;
        @StringRes
        public static final int commonRes_home_oil_consumption=0x7f1502d1;
        @StringRes
        public static final int commonRes_home_range=0x7f1502d2;
        @StringRes
        public static final int commonRes_hospitalStr=0x7f1502d3;
        @StringRes
        public static final int commonRes_hotelStr=0x7f1502d4;
        @StringRes
        public static final int commonRes_hoursUnit=0x7f1502d5;
        @StringRes
        public static final int commonRes_iccid=0x7f1502d6;
        @StringRes
        public static final int commonRes_icon_phonecard=0x7f1502d7;
        @StringRes
        public static final int commonRes_inFenceWarning=0x7f1502d8;
        @StringRes
        public static final int commonRes_inputIdentificationCardID=0x7f1502d9;
        @StringRes
        public static final int commonRes_inputLoginPassword=0x7f1502da;
        /**
         * commonRes_inputOrChooseBrand, commonRes_inputOrChooseCarModel and
         * commonRes_inputOrChooseSeries take 0x7f1502db, 0x7f1502dc and 0x7f1502dd, following the
         * capitals B, C and S after inputOrChoose.
         */
        @StringRes
        public static final int commonRes_inputOrChooseBrand=0x7f1502db;
        @StringRes
        public static final int commonRes_inputOrChooseCarModel=0x7f1502dc;
        @StringRes
        public static final int commonRes_inputOrChooseSeries=0x7f1502dd;
        @StringRes
        public static final int commonRes_inputPasswordAgain=0x7f1502de;
        @StringRes
        public static final int commonRes_inputValidCode=0x7f1502df;
        @StringRes
        public static final int commonRes_insertSDCardPlease=0x7f1502e0;
        /**
         * commonRes_instantFuelConsumpBlankUnit (0x7f1502e1) precedes
         * commonRes_instantaneousFuelConsumption (0x7f1502e2): after instant, capital F (0x46)
         * sorts below lowercase a (0x61).
         */
        @StringRes
        public static final int commonRes_instantFuelConsumpBlankUnit=0x7f1502e1;
        @StringRes
        public static final int commonRes_instantaneousFuelConsumption=0x7f1502e2;
        /**
         * Six fields start with commonRes_insurance (0x7f1502e3 to 0x7f1502e8);
         * commonRes_insuranceed comes last because lowercase e (0x65) sorts above the capitals C,
         * I, L and S that start the others' suffixes.
         */
        @StringRes
        public static final int commonRes_insurance=0x7f1502e3;
        @StringRes
        public static final int commonRes_insuranceCompanyChoose=0x7f1502e4;
        @StringRes
        public static final int commonRes_insuranceInfo=0x7f1502e5;
        @StringRes
        public static final int commonRes_insuranceList=0x7f1502e6;
        @StringRes
        public static final int commonRes_insuranceStr=0x7f1502e7;
        @StringRes
        public static final int commonRes_insuranceed=0x7f1502e8;
        @StringRes
        public static final int commonRes_interestPayPrice=0x7f1502e9;
        @StringRes
        public static final int commonRes_inviteCarFriend=0x7f1502ea;
        /**
         * commonRes_isDeleteCar (0x7f1502eb) and commonRes_deleteCar (0x7f150219) are distinct
         * identifiers 210 values apart (0x2eb minus 0x219 is 0xd2); commonRes_isDeleteFence
         * (0x7f1502ed) and commonRes_deleteFence (0x7f15021c) are likewise distinct, 209 apart.
         */
        @StringRes
        public static final int commonRes_isDeleteCar=0x7f1502eb;
        @StringRes
        public static final int commonRes_isDeleteCarFriend=0x7f1502ec;
        @StringRes
        public static final int commonRes_isDeleteFence=0x7f1502ed;
        @StringRes
        public static final int commonRes_isDeleteMessege=0x7f1502ee;
        @StringRes
        public static final int commonRes_isDissolutionGroup=0x7f1502ef;
        @StringRes
        public static final int commonRes_isDissolveGruop=0x7f1502f0;
        /**
         * commonRes_isQuitGruop (0x7f1502f1) and commonRes_isQuitThisGruop (0x7f1502f2) are
         * separate strings with adjacent values; G (0x47) sorts before T (0x54).
         */
        @StringRes
        public static final int commonRes_isQuitGruop=0x7f1502f1;
        @StringRes
        public static final int commonRes_isQuitThisGruop=0x7f1502f2;
        @StringRes
        public static final int commonRes_isRemoveGruop=0x7f1502f3;
        @StringRes
        public static final int commonRes_isSaveMaintainEditUpdate=0x7f1502f4;
        /**
         * commonRes_isSaveUpdate closes the class at 0x7f1502f5, 2132083445 in decimal; it is a
         * constant of its own, apart from commonRes_isSaveMaintainEditUpdate (0x7f1502f4) above
         * and commonRes_feed_back_isSaveUpdate (0x7f150273).
         */
        @StringRes
        public static final int commonRes_isSaveUpdate=0x7f1502f5;
    }
    public static final class drawable {
        /**
         * The first drawable, 0x7f090001, is 2131296257 in decimal (0x7f090000 is 2131296256);
         * every drawable value lies between that and 2131296522.
         */
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f090001;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 0x7f090002;
        @DrawableRes
        public static final int abc_btn_borderless_material = 0x7f090003;
        @DrawableRes
        public static final int abc_btn_check_material = 0x7f090004;
        /**
         * abc_btn_check_to_on_mtrl_000 and abc_btn_check_to_on_mtrl_015 (0x7f090005 and
         * 0x7f090006) are separate drawables; their zero-padded suffixes keep character order
         * equal to numeric order, unlike the unpadded suffixes further down.
         */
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
        /**
         * abc_btn_switch_to_on_mtrl_00001 and abc_btn_switch_to_on_mtrl_00012 take 0x7f09000e and
         * 0x7f09000f; the suffix is part of the name, not an index that code can add to a base
         * value.
         */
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
        /**
         * abc_ic_star_black_16dp, _36dp and _48dp (0x7f090029 to 0x7f09002b) are three separate
         * drawables whose size in the name cannot be turned into an identifier by arithmetic; the
         * half-star set follows at 0x7f09002c to 0x7f09002e.
         */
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
        /**
         * The commonres_ prefix in this class is all lowercase, while the string and color classes
         * use commonRes_; Java names are case-sensitive, so R2.drawable.commonRes_loading would
         * not compile. commonres_default_user here (0x7f090067) and default_user further down are
         * two different drawables.
         */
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
        /**
         * commonres_selector_button (0x7f09006d) and commonres_selector_red_button (0x7f09006e)
         * come before the five commonres_shape_ fields (0x7f09006f to 0x7f090073) because se sorts
         * below sh.
         */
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
        /**
         * default_user is 0x7f090074, thirteen above commonres_default_user at 0x7f090067 (0x74
         * minus 0x67 is 0xd).
         */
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
         * The 109 fields ee_1 to ee_109 occupy 0x7f09007c to 0x7f0900e8 in character order of
         * their names, not numeric order: the list runs ee_1, ee_10, ee_100 through ee_109, then
         * ee_11, and so on. The suffix therefore gives no way to compute a value; ee_1 is
         * 0x7f09007c but ee_2 is 0x7f090091, 21 higher, so code that needs ee_n for a computed n
         * has to map n to the field explicitly.
         */
        @DrawableRes
        public static final int ee_1 = 0x7f09007c;
        /**
         * ee_10 is 0x7f09007d, directly after ee_1, because the character 1 followed by 0 sorts
         * before 2; ee_100 follows at 0x7f09007e.
         */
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
        /**
         * ee_11 is 0x7f090088, one above ee_109 at 0x7f090087, so ee_10 and ee_11 lie 11 apart
         * (0x88 minus 0x7d) with ee_100 to ee_109 between them.
         */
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
         * ee_2 at 0x7f090091 (2131296401 in decimal) comes only after the 21 names beginning ee_1:
         * ee_1 itself, ee_10 to ee_19 and ee_100 to ee_109.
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
        /**
         * ee_3 at 0x7f09009c is 11 above ee_2: between them come ee_20 to ee_29, ten fields, since
         * no three-digit name starting ee_2 exists here.
         */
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
        /**
         * ee_6 (0x7f0900bd) follows the same pattern as the other single-digit names: ee_60 to
         * ee_69 take 0x7f0900be to 0x7f0900c7, and ee_7 resumes at 0x7f0900c8.
         */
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
        /**
         * ee_9 is 0x7f0900de and ee_99 closes the run at 0x7f0900e8, so the highest suffix,
         * ee_109, does not hold the highest value; ee_99 does.
         */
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
        /**
         * icon_clubcode (0x7f0900e9) resumes directly after ee_99; i sorts after e, so every ee_
         * field precedes every icon_ field.
         */
        @DrawableRes
        public static final int icon_clubcode = 0x7f0900e9;
        @DrawableRes
        public static final int icon_findingcar_grey = 0x7f0900ea;
        @DrawableRes
        public static final int icon_findingcar_nor = 0x7f0900eb;
        @DrawableRes
        public static final int icon_share_aicarcopy = 0x7f0900ec;
        /**
         * The 30 jz_ fields fill 0x7f0900ed to 0x7f09010a, the end of this class (0x10a minus 0xed
         * is 29 steps).
         */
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
         * jz_battery_level_10, _100, _30, _50, _70 and _90 take 0x7f0900f3 to 0x7f0900f8 in that
         * order; _100 sits second because character order puts it after _10 and before _30, so a
         * level number cannot be mapped to a value by sorting numerically.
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
        /**
         * jz_loading is the last drawable at 0x7f09010a, 2131296522 in decimal, and is unrelated
         * to commonres_loading at 0x7f09006a.
         */
        @DrawableRes
        public static final int jz_loading = 0x7f09010a;
    }
    /**
     * Attribute identifiers: 339 fields in two runs. The first 105 are written in decimal,
     * 2130968577 to 2130968681, which is 0x7f040001 to 0x7f040069; the remaining 234 are written
     * in hex from 0x7f040179 to 0x7f040262. The 271 values 0x7f04006a to 0x7f040178 have no field
     * here, so neither run can be used to compute the other. An attribute identifier names a
     * themeable attribute and is resolved through a theme or a TypedArray rather than fetched
     * directly.
     */
    public static final class attr {
        /**
         * BtnSpacing (2130968577, that is 0x7f040001) and BtnWidth (0x7f040002) open the class
         * because capital B (0x42) sorts before every lowercase letter; 0x7f040000 is 2130968576,
         * so each decimal value in this first run is that base plus the field's one-based
         * position.
         */
        @AttrRes
        public static final int BtnSpacing = 2130968577;
        @AttrRes
        public static final int BtnWidth = 2130968578;
        @AttrRes
        public static final int actionBarDivider = 2130968579;
        @AttrRes
        public static final int actionBarItemBackground = 2130968580;
        @AttrRes
        public static final int actionBarPopupTheme = 2130968581;
        /**
         * actionBarSize is 2130968582, the base 2130968576 plus 6, so it is 0x7f040006, the sixth
         * field of the class.
         */
        @AttrRes
        public static final int actionBarSize = 2130968582;
        @AttrRes
        public static final int actionBarSplitStyle = 2130968583;
        @AttrRes
        public static final int actionBarStyle = 2130968584;
        @AttrRes
        public static final int actionBarTabBarStyle = 2130968585;
        @AttrRes
        public static final int actionBarTabStyle = 2130968586;
        @AttrRes
        public static final int actionBarTabTextStyle = 2130968587;
        @AttrRes
        public static final int actionBarTheme = 2130968588;
        @AttrRes
        public static final int actionBarWidgetTheme = 2130968589;
        @AttrRes
        public static final int actionButtonStyle = 2130968590;
        @AttrRes
        public static final int actionDropDownStyle = 2130968591;
        @AttrRes
        public static final int actionLayout = 2130968592;
        @AttrRes
        public static final int actionMenuTextAppearance = 2130968593;
        @AttrRes
        public static final int actionMenuTextColor = 2130968594;
        @AttrRes
        public static final int actionModeBackground = 2130968595;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 2130968596;
        @AttrRes
        public static final int actionModeCloseDrawable = 2130968597;
        @AttrRes
        public static final int actionModeCopyDrawable = 2130968598;
        @AttrRes
        public static final int actionModeCutDrawable = 2130968599;
        @AttrRes
        public static final int actionModeFindDrawable = 2130968600;
        @AttrRes
        public static final int actionModePasteDrawable = 2130968601;
        @AttrRes
        public static final int actionModePopupWindowStyle = 2130968602;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 2130968603;
        @AttrRes
        public static final int actionModeShareDrawable = 2130968604;
        @AttrRes
        public static final int actionModeSplitBackground = 2130968605;
        @AttrRes
        public static final int actionModeStyle = 2130968606;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 2130968607;
        @AttrRes
        public static final int actionOverflowButtonStyle = 2130968608;
        @AttrRes
        public static final int actionOverflowMenuStyle = 2130968609;
        @AttrRes
        public static final int actionProviderClass = 2130968610;
        @AttrRes
        public static final int actionViewClass = 2130968611;
        @AttrRes
        public static final int activityChooserViewStyle = 2130968612;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 2130968613;
        @AttrRes
        public static final int alertDialogCenterButtons = 2130968614;
        @AttrRes
        public static final int alertDialogStyle = 2130968615;
        @AttrRes
        public static final int alertDialogTheme = 2130968616;
        @AttrRes
        public static final int allowStacking = 2130968617;
        /**
         * alpha is 2130968618, the base plus 42, that is 0x7f04002a.
         */
        @AttrRes
        public static final int alpha = 2130968618;
        @AttrRes
        public static final int alphabeticModifiers = 2130968619;
        @AttrRes
        public static final int arrowHeadLength = 2130968620;
        @AttrRes
        public static final int arrowShaftLength = 2130968621;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 2130968622;
        @AttrRes
        public static final int autoSizeMaxTextSize = 2130968623;
        @AttrRes
        public static final int autoSizeMinTextSize = 2130968624;
        @AttrRes
        public static final int autoSizePresetSizes = 2130968625;
        @AttrRes
        public static final int autoSizeStepGranularity = 2130968626;
        @AttrRes
        public static final int autoSizeTextType = 2130968627;
        /**
         * background through backgroundTintMode take 2130968628 to 2130968632 (0x7f040034 to
         * 0x7f040038); background, the shortest of the five names, takes the lowest value.
         */
        @AttrRes
        public static final int background = 2130968628;
        @AttrRes
        public static final int backgroundSplit = 2130968629;
        @AttrRes
        public static final int backgroundStacked = 2130968630;
        @AttrRes
        public static final int backgroundTint = 2130968631;
        @AttrRes
        public static final int backgroundTintMode = 2130968632;
        @AttrRes
        public static final int barLength = 2130968633;
        @AttrRes
        public static final int behavior_autoHide = 2130968634;
        @AttrRes
        public static final int behavior_hideable = 2130968635;
        @AttrRes
        public static final int behavior_overlapTop = 2130968636;
        @AttrRes
        public static final int behavior_peekHeight = 2130968637;
        @AttrRes
        public static final int behavior_skipCollapsed = 2130968638;
        @AttrRes
        public static final int borderStyle = 2130968639;
        @AttrRes
        public static final int borderWidth = 2130968640;
        @AttrRes
        public static final int borderlessButtonStyle = 2130968641;
        @AttrRes
        public static final int bottomSheetDialogTheme = 2130968642;
        @AttrRes
        public static final int bottomSheetStyle = 2130968643;
        @AttrRes
        public static final int boundaryColor = 2130968644;
        @AttrRes
        public static final int boundaryWidth = 2130968645;
        @AttrRes
        public static final int buttonBarButtonStyle = 2130968646;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 2130968647;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 2130968648;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 2130968649;
        @AttrRes
        public static final int buttonBarStyle = 2130968650;
        @AttrRes
        public static final int buttonGravity = 2130968651;
        @AttrRes
        public static final int buttonPanelSideLayout = 2130968652;
        @AttrRes
        public static final int buttonStyle = 2130968653;
        @AttrRes
        public static final int buttonStyleSmall = 2130968654;
        @AttrRes
        public static final int buttonTint = 2130968655;
        @AttrRes
        public static final int buttonTintMode = 2130968656;
        /**
         * The six card fields hold 2130968657 to 2130968662, which is 0x7f040051 to 0x7f040056,
         * with cardBackgroundColor first because B sorts before C, E, M, P and U.
         */
        @AttrRes
        public static final int cardBackgroundColor = 2130968657;
        @AttrRes
        public static final int cardCornerRadius = 2130968658;
        @AttrRes
        public static final int cardElevation = 2130968659;
        @AttrRes
        public static final int cardMaxElevation = 2130968660;
        @AttrRes
        public static final int cardPreventCornerOverlap = 2130968661;
        @AttrRes
        public static final int cardUseCompatPadding = 2130968662;
        @AttrRes
        public static final int checkboxStyle = 2130968663;
        @AttrRes
        public static final int checkedTextViewStyle = 2130968664;
        @AttrRes
        public static final int clearDrawable = 2130968665;
        @AttrRes
        public static final int closeIcon = 2130968666;
        @AttrRes
        public static final int closeItemLayout = 2130968667;
        @AttrRes
        public static final int collapseContentDescription = 2130968668;
        @AttrRes
        public static final int collapseIcon = 2130968669;
        @AttrRes
        public static final int collapsedTitleGravity = 2130968670;
        @AttrRes
        public static final int collapsedTitleTextAppearance = 2130968671;
        /**
         * color is an attribute field of this class, 2130968672 (0x7f040060); it shares its name
         * with the nested class R2.color but has no relation to any value there.
         */
        @AttrRes
        public static final int color = 2130968672;
        @AttrRes
        public static final int colorAccent = 2130968673;
        @AttrRes
        public static final int colorBackgroundFloating = 2130968674;
        @AttrRes
        public static final int colorButtonNormal = 2130968675;
        @AttrRes
        public static final int colorControlActivated = 2130968676;
        @AttrRes
        public static final int colorControlHighlight = 2130968677;
        @AttrRes
        public static final int colorControlNormal = 2130968678;
        @AttrRes
        public static final int colorError = 2130968679;
        @AttrRes
        public static final int colorPrimary = 2130968680;
        /**
         * colorPrimaryDark ends the decimal run at 2130968681, the base plus 105, that is
         * 0x7f040069; the next field jumps to 0x7f040179.
         */
        @AttrRes
        public static final int colorPrimaryDark = 2130968681;
        /**
         * From here on each field writes the annotation by its full name,
         * android.support.annotation.AttrRes, the same type as the imported AttrRes used above,
         * and writes its value in hex. This first value, 0x7f040179, is 2130968953 in decimal, 272
         * above colorPrimaryDark.
         */
        @android.support.annotation.AttrRes
        public static final int layout_constraintBottom_toTopOf = 0x7f040179;
        @android.support.annotation.AttrRes
        public static final int layout_constraintDimensionRatio = 0x7f04017a;
        @android.support.annotation.AttrRes
        public static final int layout_constraintEnd_toEndOf = 0x7f04017b;
        @android.support.annotation.AttrRes
        public static final int layout_constraintEnd_toStartOf = 0x7f04017c;
        @android.support.annotation.AttrRes
        public static final int layout_constraintGuide_begin = 0x7f04017d;
        @android.support.annotation.AttrRes
        public static final int layout_constraintGuide_end = 0x7f04017e;
        @android.support.annotation.AttrRes
        public static final int layout_constraintGuide_percent = 0x7f04017f;
        @android.support.annotation.AttrRes
        public static final int layout_constraintHorizontal_bias = 0x7f040180;
        /**
         * layout_constraintLeft_creator (0x7f040181), layout_constraintRight_creator (0x7f040184)
         * and layout_constraintTop_creator (0x7f040189) each precede their side's to-fields
         * because c sorts before t after the shared prefix.
         */
        @android.support.annotation.AttrRes
        public static final int layout_constraintLeft_creator = 0x7f040181;
        @android.support.annotation.AttrRes
        public static final int layout_constraintLeft_toLeftOf = 0x7f040182;
        @android.support.annotation.AttrRes
        public static final int layout_constraintLeft_toRightOf = 0x7f040183;
        @android.support.annotation.AttrRes
        public static final int layout_constraintRight_creator = 0x7f040184;
        @android.support.annotation.AttrRes
        public static final int layout_constraintRight_toLeftOf = 0x7f040185;
        @android.support.annotation.AttrRes
        public static final int layout_constraintRight_toRightOf = 0x7f040186;
        @android.support.annotation.AttrRes
        public static final int layout_constraintStart_toEndOf = 0x7f040187;
        @android.support.annotation.AttrRes
        public static final int layout_constraintStart_toStartOf = 0x7f040188;
        @android.support.annotation.AttrRes
        public static final int layout_constraintTop_creator = 0x7f040189;
        @android.support.annotation.AttrRes
        public static final int layout_constraintTop_toBottomOf = 0x7f04018a;
        @android.support.annotation.AttrRes
        public static final int layout_constraintTop_toTopOf = 0x7f04018b;
        @android.support.annotation.AttrRes
        public static final int layout_constraintVertical_bias = 0x7f04018c;
        @android.support.annotation.AttrRes
        public static final int layout_dodgeInsetEdges = 0x7f04018d;
        /**
         * layout_editor_absoluteX and layout_editor_absoluteY are 0x7f04018e and 0x7f04018f, one
         * apart, because X (0x58) sorts directly before Y (0x59).
         */
        @android.support.annotation.AttrRes
        public static final int layout_editor_absoluteX = 0x7f04018e;
        @android.support.annotation.AttrRes
        public static final int layout_editor_absoluteY = 0x7f04018f;
        /**
         * The six layout_goneMargin fields run 0x7f040190 to 0x7f040195 in the order Bottom, End,
         * Left, Right, Start, Top, which is alphabetical rather than any side order.
         */
        @android.support.annotation.AttrRes
        public static final int layout_goneMarginBottom = 0x7f040190;
        @android.support.annotation.AttrRes
        public static final int layout_goneMarginEnd = 0x7f040191;
        @android.support.annotation.AttrRes
        public static final int layout_goneMarginLeft = 0x7f040192;
        @android.support.annotation.AttrRes
        public static final int layout_goneMarginRight = 0x7f040193;
        @android.support.annotation.AttrRes
        public static final int layout_goneMarginStart = 0x7f040194;
        @android.support.annotation.AttrRes
        public static final int layout_goneMarginTop = 0x7f040195;
        @android.support.annotation.AttrRes
        public static final int layout_insetEdge = 0x7f040196;
        @android.support.annotation.AttrRes
        public static final int layout_keyline = 0x7f040197;
        @android.support.annotation.AttrRes
        public static final int layout_scrollFlags = 0x7f040198;
        @android.support.annotation.AttrRes
        public static final int layout_scrollInterpolator = 0x7f040199;
        @android.support.annotation.AttrRes
        public static final int listChoiceBackgroundIndicator = 0x7f04019a;
        @android.support.annotation.AttrRes
        public static final int listDividerAlertDialog = 0x7f04019b;
        @android.support.annotation.AttrRes
        public static final int listItemLayout = 0x7f04019c;
        @android.support.annotation.AttrRes
        public static final int listLayout = 0x7f04019d;
        @android.support.annotation.AttrRes
        public static final int listMenuViewStyle = 0x7f04019e;
        @android.support.annotation.AttrRes
        public static final int listPopupWindowStyle = 0x7f04019f;
        @android.support.annotation.AttrRes
        public static final int listPreferredItemHeight = 0x7f0401a0;
        @android.support.annotation.AttrRes
        public static final int listPreferredItemHeightLarge = 0x7f0401a1;
        @android.support.annotation.AttrRes
        public static final int listPreferredItemHeightSmall = 0x7f0401a2;
        @android.support.annotation.AttrRes
        public static final int listPreferredItemPaddingLeft = 0x7f0401a3;
        @android.support.annotation.AttrRes
        public static final int listPreferredItemPaddingRight = 0x7f0401a4;
        @android.support.annotation.AttrRes
        public static final int logo = 0x7f0401a5;
        @android.support.annotation.AttrRes
        public static final int logoDescription = 0x7f0401a6;
        @android.support.annotation.AttrRes
        public static final int maxActionInlineWidth = 0x7f0401a7;
        @android.support.annotation.AttrRes
        public static final int maxButtonHeight = 0x7f0401a8;
        @android.support.annotation.AttrRes
        public static final int measureWithLargestChild = 0x7f0401a9;
        @android.support.annotation.AttrRes
        public static final int menu = 0x7f0401aa;
        @android.support.annotation.AttrRes
        public static final int metro_divider = 0x7f0401ab;
        @android.support.annotation.AttrRes
        public static final int multiChoiceItemLayout = 0x7f0401ac;
        /**
         * The six mv_ fields fill 0x7f0401ad to 0x7f0401b2; mv_backgroundColor here is a separate
         * attribute from background at 0x7f040034.
         */
        @android.support.annotation.AttrRes
        public static final int mv_backgroundColor = 0x7f0401ad;
        @android.support.annotation.AttrRes
        public static final int mv_cornerRadius = 0x7f0401ae;
        @android.support.annotation.AttrRes
        public static final int mv_isRadiusHalfHeight = 0x7f0401af;
        @android.support.annotation.AttrRes
        public static final int mv_isWidthHeightEqual = 0x7f0401b0;
        @android.support.annotation.AttrRes
        public static final int mv_strokeColor = 0x7f0401b1;
        @android.support.annotation.AttrRes
        public static final int mv_strokeWidth = 0x7f0401b2;
        @android.support.annotation.AttrRes
        public static final int navigationContentDescription = 0x7f0401b3;
        @android.support.annotation.AttrRes
        public static final int navigationIcon = 0x7f0401b4;
        @android.support.annotation.AttrRes
        public static final int navigationMode = 0x7f0401b5;
        @android.support.annotation.AttrRes
        public static final int numericModifiers = 0x7f0401b6;
        @android.support.annotation.AttrRes
        public static final int overlapAnchor = 0x7f0401b7;
        @android.support.annotation.AttrRes
        public static final int paddingBottomNoButtons = 0x7f0401b8;
        /**
         * paddingEnd (0x7f0401b9) and paddingStart (0x7f0401ba) sit between paddingBottomNoButtons
         * (0x7f0401b8) and paddingTopNoTitle (0x7f0401bb), ordered B, E, S, T.
         */
        @android.support.annotation.AttrRes
        public static final int paddingEnd = 0x7f0401b9;
        @android.support.annotation.AttrRes
        public static final int paddingStart = 0x7f0401ba;
        @android.support.annotation.AttrRes
        public static final int paddingTopNoTitle = 0x7f0401bb;
        @android.support.annotation.AttrRes
        public static final int panelBackground = 0x7f0401bc;
        @android.support.annotation.AttrRes
        public static final int panelMenuListTheme = 0x7f0401bd;
        @android.support.annotation.AttrRes
        public static final int panelMenuListWidth = 0x7f0401be;
        /**
         * The five passwordToggle fields run 0x7f0401bf to 0x7f0401c3; passwordToggleTint and
         * passwordToggleTintMode are adjacent at 0x7f0401c2 and 0x7f0401c3, the shorter name
         * first.
         */
        @android.support.annotation.AttrRes
        public static final int passwordToggleContentDescription = 0x7f0401bf;
        @android.support.annotation.AttrRes
        public static final int passwordToggleDrawable = 0x7f0401c0;
        @android.support.annotation.AttrRes
        public static final int passwordToggleEnabled = 0x7f0401c1;
        @android.support.annotation.AttrRes
        public static final int passwordToggleTint = 0x7f0401c2;
        @android.support.annotation.AttrRes
        public static final int passwordToggleTintMode = 0x7f0401c3;
        @android.support.annotation.AttrRes
        public static final int popupMenuStyle = 0x7f0401c4;
        @android.support.annotation.AttrRes
        public static final int popupTheme = 0x7f0401c5;
        @android.support.annotation.AttrRes
        public static final int popupWindowStyle = 0x7f0401c6;
        @android.support.annotation.AttrRes
        public static final int preserveIconSpacing = 0x7f0401c7;
        @android.support.annotation.AttrRes
        public static final int pressedTranslationZ = 0x7f0401c8;
        @android.support.annotation.AttrRes
        public static final int progressBarPadding = 0x7f0401c9;
        @android.support.annotation.AttrRes
        public static final int progressBarStyle = 0x7f0401ca;
        @android.support.annotation.AttrRes
        public static final int queryBackground = 0x7f0401cb;
        @android.support.annotation.AttrRes
        public static final int queryHint = 0x7f0401cc;
        @android.support.annotation.AttrRes
        public static final int radioButtonStyle = 0x7f0401cd;
        @android.support.annotation.AttrRes
        public static final int ratingBarStyle = 0x7f0401ce;
        @android.support.annotation.AttrRes
        public static final int ratingBarStyleIndicator = 0x7f0401cf;
        @android.support.annotation.AttrRes
        public static final int ratingBarStyleSmall = 0x7f0401d0;
        @android.support.annotation.AttrRes
        public static final int reverseLayout = 0x7f0401d1;
        @android.support.annotation.AttrRes
        public static final int rippleColor = 0x7f0401d2;
        @android.support.annotation.AttrRes
        public static final int scrimAnimationDuration = 0x7f0401d3;
        @android.support.annotation.AttrRes
        public static final int scrimVisibleHeightTrigger = 0x7f0401d4;
        @android.support.annotation.AttrRes
        public static final int searchHintIcon = 0x7f0401d5;
        @android.support.annotation.AttrRes
        public static final int searchIcon = 0x7f0401d6;
        @android.support.annotation.AttrRes
        public static final int searchViewStyle = 0x7f0401d7;
        @android.support.annotation.AttrRes
        public static final int seekBarStyle = 0x7f0401d8;
        @android.support.annotation.AttrRes
        public static final int selectableItemBackground = 0x7f0401d9;
        @android.support.annotation.AttrRes
        public static final int selectableItemBackgroundBorderless = 0x7f0401da;
        @android.support.annotation.AttrRes
        public static final int showAsAction = 0x7f0401db;
        @android.support.annotation.AttrRes
        public static final int showDividers = 0x7f0401dc;
        @android.support.annotation.AttrRes
        public static final int showText = 0x7f0401dd;
        @android.support.annotation.AttrRes
        public static final int showTitle = 0x7f0401de;
        @android.support.annotation.AttrRes
        public static final int singleChoiceItemLayout = 0x7f0401df;
        @android.support.annotation.AttrRes
        public static final int spanCount = 0x7f0401e0;
        @android.support.annotation.AttrRes
        public static final int spinBars = 0x7f0401e1;
        @android.support.annotation.AttrRes
        public static final int spinnerDropDownItemStyle = 0x7f0401e2;
        @android.support.annotation.AttrRes
        public static final int spinnerStyle = 0x7f0401e3;
        @android.support.annotation.AttrRes
        public static final int splitTrack = 0x7f0401e4;
        @android.support.annotation.AttrRes
        public static final int srcCompat = 0x7f0401e5;
        @android.support.annotation.AttrRes
        public static final int stackFromEnd = 0x7f0401e6;
        @android.support.annotation.AttrRes
        public static final int state_above_anchor = 0x7f0401e7;
        @android.support.annotation.AttrRes
        public static final int state_collapsed = 0x7f0401e8;
        @android.support.annotation.AttrRes
        public static final int state_collapsible = 0x7f0401e9;
        @android.support.annotation.AttrRes
        public static final int statusBarBackground = 0x7f0401ea;
        @android.support.annotation.AttrRes
        public static final int statusBarScrim = 0x7f0401eb;
        @android.support.annotation.AttrRes
        public static final int styleColor = 0x7f0401ec;
        @android.support.annotation.AttrRes
        public static final int subMenuArrow = 0x7f0401ed;
        @android.support.annotation.AttrRes
        public static final int submitBackground = 0x7f0401ee;
        @android.support.annotation.AttrRes
        public static final int subtitle = 0x7f0401ef;
        @android.support.annotation.AttrRes
        public static final int subtitleTextAppearance = 0x7f0401f0;
        @android.support.annotation.AttrRes
        public static final int subtitleTextColor = 0x7f0401f1;
        @android.support.annotation.AttrRes
        public static final int subtitleTextStyle = 0x7f0401f2;
        @android.support.annotation.AttrRes
        public static final int suggestionRowLayout = 0x7f0401f3;
        @android.support.annotation.AttrRes
        public static final int switchMinWidth = 0x7f0401f4;
        @android.support.annotation.AttrRes
        public static final int switchPadding = 0x7f0401f5;
        @android.support.annotation.AttrRes
        public static final int switchStyle = 0x7f0401f6;
        @android.support.annotation.AttrRes
        public static final int switchTextAppearance = 0x7f0401f7;
        @android.support.annotation.AttrRes
        public static final int tabBackground = 0x7f0401f8;
        @android.support.annotation.AttrRes
        public static final int tabContentStart = 0x7f0401f9;
        @android.support.annotation.AttrRes
        public static final int tabGravity = 0x7f0401fa;
        @android.support.annotation.AttrRes
        public static final int tabIndicatorColor = 0x7f0401fb;
        @android.support.annotation.AttrRes
        public static final int tabIndicatorHeight = 0x7f0401fc;
        @android.support.annotation.AttrRes
        public static final int tabMaxWidth = 0x7f0401fd;
        @android.support.annotation.AttrRes
        public static final int tabMinWidth = 0x7f0401fe;
        @android.support.annotation.AttrRes
        public static final int tabMode = 0x7f0401ff;
        @android.support.annotation.AttrRes
        public static final int tabPadding = 0x7f040200;
        @android.support.annotation.AttrRes
        public static final int tabPaddingBottom = 0x7f040201;
        @android.support.annotation.AttrRes
        public static final int tabPaddingEnd = 0x7f040202;
        @android.support.annotation.AttrRes
        public static final int tabPaddingStart = 0x7f040203;
        @android.support.annotation.AttrRes
        public static final int tabPaddingTop = 0x7f040204;
        @android.support.annotation.AttrRes
        public static final int tabSelectedTextColor = 0x7f040205;
        @android.support.annotation.AttrRes
        public static final int tabTextAppearance = 0x7f040206;
        @android.support.annotation.AttrRes
        public static final int tabTextColor = 0x7f040207;
        /**
         * textAllCaps (0x7f040208) and tl_textAllCaps (0x7f040245) are two attributes 61 apart
         * (0x245 minus 0x208 is 0x3d); the tl_ prefix makes a separate identifier, so one cannot
         * stand in for the other.
         */
        @android.support.annotation.AttrRes
        public static final int textAllCaps = 0x7f040208;
        @android.support.annotation.AttrRes
        public static final int textAppearanceLargePopupMenu = 0x7f040209;
        @android.support.annotation.AttrRes
        public static final int textAppearanceListItem = 0x7f04020a;
        @android.support.annotation.AttrRes
        public static final int textAppearanceListItemSecondary = 0x7f04020b;
        @android.support.annotation.AttrRes
        public static final int textAppearanceListItemSmall = 0x7f04020c;
        @android.support.annotation.AttrRes
        public static final int textAppearancePopupMenuHeader = 0x7f04020d;
        @android.support.annotation.AttrRes
        public static final int textAppearanceSearchResultSubtitle = 0x7f04020e;
        @android.support.annotation.AttrRes
        public static final int textAppearanceSearchResultTitle = 0x7f04020f;
        @android.support.annotation.AttrRes
        public static final int textAppearanceSmallPopupMenu = 0x7f040210;
        @android.support.annotation.AttrRes
        public static final int textColorAlertDialogListItem = 0x7f040211;
        @android.support.annotation.AttrRes
        public static final int textColorError = 0x7f040212;
        @android.support.annotation.AttrRes
        public static final int textColorSearchUrl = 0x7f040213;
        @android.support.annotation.AttrRes
        public static final int theme = 0x7f040214;
        @android.support.annotation.AttrRes
        public static final int thickness = 0x7f040215;
        @android.support.annotation.AttrRes
        public static final int thumbTextPadding = 0x7f040216;
        @android.support.annotation.AttrRes
        public static final int thumbTint = 0x7f040217;
        @android.support.annotation.AttrRes
        public static final int thumbTintMode = 0x7f040218;
        @android.support.annotation.AttrRes
        public static final int tickMark = 0x7f040219;
        @android.support.annotation.AttrRes
        public static final int tickMarkTint = 0x7f04021a;
        @android.support.annotation.AttrRes
        public static final int tickMarkTintMode = 0x7f04021b;
        @android.support.annotation.AttrRes
        public static final int tint = 0x7f04021c;
        @android.support.annotation.AttrRes
        public static final int tintMode = 0x7f04021d;
        /**
         * title through titleTextStyle occupy 0x7f04021e to 0x7f040228, eleven fields; titleMargin
         * (0x7f040220) and titleMargins (0x7f040225) are distinct, with the four side-specific
         * titleMargin fields between them.
         */
        @android.support.annotation.AttrRes
        public static final int title = 0x7f04021e;
        @android.support.annotation.AttrRes
        public static final int titleEnabled = 0x7f04021f;
        @android.support.annotation.AttrRes
        public static final int titleMargin = 0x7f040220;
        @android.support.annotation.AttrRes
        public static final int titleMarginBottom = 0x7f040221;
        @android.support.annotation.AttrRes
        public static final int titleMarginEnd = 0x7f040222;
        @android.support.annotation.AttrRes
        public static final int titleMarginStart = 0x7f040223;
        @android.support.annotation.AttrRes
        public static final int titleMarginTop = 0x7f040224;
        @android.support.annotation.AttrRes
        public static final int titleMargins = 0x7f040225;
        @android.support.annotation.AttrRes
        public static final int titleTextAppearance = 0x7f040226;
        @android.support.annotation.AttrRes
        public static final int titleTextColor = 0x7f040227;
        @android.support.annotation.AttrRes
        public static final int titleTextStyle = 0x7f040228;
        /**
         * The 36 tl_ fields run 0x7f040229 to 0x7f04024c; fourteen of them are tl_indicator_ names
         * (0x7f040234 to 0x7f040241), and tl_textAllCaps, tl_textBold, tl_textSelectColor,
         * tl_textUnselectColor and tl_textsize follow capital-before-lowercase order, which puts
         * tl_textsize last of those at 0x7f040249.
         */
        @android.support.annotation.AttrRes
        public static final int tl_bar_color = 0x7f040229;
        @android.support.annotation.AttrRes
        public static final int tl_bar_stroke_color = 0x7f04022a;
        @android.support.annotation.AttrRes
        public static final int tl_bar_stroke_width = 0x7f04022b;
        @android.support.annotation.AttrRes
        public static final int tl_divider_color = 0x7f04022c;
        @android.support.annotation.AttrRes
        public static final int tl_divider_padding = 0x7f04022d;
        @android.support.annotation.AttrRes
        public static final int tl_divider_width = 0x7f04022e;
        @android.support.annotation.AttrRes
        public static final int tl_iconGravity = 0x7f04022f;
        @android.support.annotation.AttrRes
        public static final int tl_iconHeight = 0x7f040230;
        @android.support.annotation.AttrRes
        public static final int tl_iconMargin = 0x7f040231;
        @android.support.annotation.AttrRes
        public static final int tl_iconVisible = 0x7f040232;
        @android.support.annotation.AttrRes
        public static final int tl_iconWidth = 0x7f040233;
        @android.support.annotation.AttrRes
        public static final int tl_indicator_anim_duration = 0x7f040234;
        @android.support.annotation.AttrRes
        public static final int tl_indicator_anim_enable = 0x7f040235;
        @android.support.annotation.AttrRes
        public static final int tl_indicator_bounce_enable = 0x7f040236;
        @android.support.annotation.AttrRes
        public static final int tl_indicator_color = 0x7f040237;
        @android.support.annotation.AttrRes
        public static final int tl_indicator_corner_radius = 0x7f040238;
        @android.support.annotation.AttrRes
        public static final int tl_indicator_gravity = 0x7f040239;
        @android.support.annotation.AttrRes
        public static final int tl_indicator_height = 0x7f04023a;
        @android.support.annotation.AttrRes
        public static final int tl_indicator_margin_bottom = 0x7f04023b;
        @android.support.annotation.AttrRes
        public static final int tl_indicator_margin_left = 0x7f04023c;
        @android.support.annotation.AttrRes
        public static final int tl_indicator_margin_right = 0x7f04023d;
        @android.support.annotation.AttrRes
        public static final int tl_indicator_margin_top = 0x7f04023e;
        @android.support.annotation.AttrRes
        public static final int tl_indicator_style = 0x7f04023f;
        @android.support.annotation.AttrRes
        public static final int tl_indicator_width = 0x7f040240;
        @android.support.annotation.AttrRes
        public static final int tl_indicator_width_equal_title = 0x7f040241;
        @android.support.annotation.AttrRes
        public static final int tl_tab_padding = 0x7f040242;
        @android.support.annotation.AttrRes
        public static final int tl_tab_space_equal = 0x7f040243;
        @android.support.annotation.AttrRes
        public static final int tl_tab_width = 0x7f040244;
        @android.support.annotation.AttrRes
        public static final int tl_textAllCaps = 0x7f040245;
        @android.support.annotation.AttrRes
        public static final int tl_textBold = 0x7f040246;
        @android.support.annotation.AttrRes
        public static final int tl_textSelectColor = 0x7f040247;
        @android.support.annotation.AttrRes
        public static final int tl_textUnselectColor = 0x7f040248;
        @android.support.annotation.AttrRes
        public static final int tl_textsize = 0x7f040249;
        @android.support.annotation.AttrRes
        public static final int tl_underline_color = 0x7f04024a;
        @android.support.annotation.AttrRes
        public static final int tl_underline_gravity = 0x7f04024b;
        @android.support.annotation.AttrRes
        public static final int tl_underline_height = 0x7f04024c;
        /**
         * toolbarId (0x7f04024d) comes directly after the tl_ run, since o sorts after l.
         */
        @android.support.annotation.AttrRes
        public static final int toolbarId = 0x7f04024d;
        @android.support.annotation.AttrRes
        public static final int toolbarNavigationButtonStyle = 0x7f04024e;
        @android.support.annotation.AttrRes
        public static final int toolbarStyle = 0x7f04024f;
        @android.support.annotation.AttrRes
        public static final int tooltipForegroundColor = 0x7f040250;
        @android.support.annotation.AttrRes
        public static final int tooltipFrameBackground = 0x7f040251;
        @android.support.annotation.AttrRes
        public static final int tooltipText = 0x7f040252;
        @android.support.annotation.AttrRes
        public static final int track = 0x7f040253;
        @android.support.annotation.AttrRes
        public static final int trackTint = 0x7f040254;
        @android.support.annotation.AttrRes
        public static final int trackTintMode = 0x7f040255;
        @android.support.annotation.AttrRes
        public static final int useCompatPadding = 0x7f040256;
        @android.support.annotation.AttrRes
        public static final int visibleDrawable = 0x7f040257;
        @android.support.annotation.AttrRes
        public static final int voiceIcon = 0x7f040258;
        /**
         * The ten window fields hold 0x7f040259 to 0x7f040262; each Major and Minor pair sits side
         * by side with Major first, because a sorts before i.
         */
        @android.support.annotation.AttrRes
        public static final int windowActionBar = 0x7f040259;
        @android.support.annotation.AttrRes
        public static final int windowActionBarOverlay = 0x7f04025a;
        @android.support.annotation.AttrRes
        public static final int windowActionModeOverlay = 0x7f04025b;
        @android.support.annotation.AttrRes
        public static final int windowFixedHeightMajor = 0x7f04025c;
        @android.support.annotation.AttrRes
        public static final int windowFixedHeightMinor = 0x7f04025d;
        @android.support.annotation.AttrRes
        public static final int windowFixedWidthMajor = 0x7f04025e;
        @android.support.annotation.AttrRes
        public static final int windowFixedWidthMinor = 0x7f04025f;
        @android.support.annotation.AttrRes
        public static final int windowMinWidthMajor = 0x7f040260;
        @android.support.annotation.AttrRes
        public static final int windowMinWidthMinor = 0x7f040261;
        /**
         * windowNoTitle is the last attribute at 0x7f040262, 2130969186 in decimal (0x262 is 610),
         * 234 fields after the first hex value 0x7f040179 counting both ends.
         */
        @android.support.annotation.AttrRes
        public static final int windowNoTitle = 0x7f040262;
    }
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 2131034113;
        /**
         * abc_action_bar_embed_tabs_pre_jb (2131034114) is a separate flag from
         * abc_action_bar_embed_tabs (2131034113) on the line above; the longer name sorts second
         * and so takes the higher value.
         */
        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 2131034114;
        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 2131034115;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 2131034116;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 2131034117;
        @BoolRes
        public static final int abc_config_allowActionMenuItemTextWithIcon = 2131034118;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 2131034119;
        /**
         * abc_config_showMenuShortcutsWhenKeyboardPresent closes the class at 2131034120, that is
         * 0x7f050008.
         */
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034120;
    }
    public static final class color {
        /**
         * The first color, 2131099649, is the base plus 1; every field's one-based position in
         * this class equals its value minus 2131099648.
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 2131099650;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 2131099651;
        @ColorRes
        public static final int abc_btn_colored_text_material = 2131099652;
        @ColorRes
        public static final int abc_color_highlight_material = 2131099653;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 2131099654;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 2131099655;
        @ColorRes
        public static final int abc_input_method_navigation_guard = 2131099656;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 2131099657;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 2131099658;
        @ColorRes
        public static final int abc_primary_text_material_dark = 2131099659;
        @ColorRes
        public static final int abc_primary_text_material_light = 2131099660;
        @ColorRes
        public static final int abc_search_url_text = 2131099661;
        @ColorRes
        public static final int abc_search_url_text_normal = 2131099662;
        @ColorRes
        public static final int abc_search_url_text_pressed = 2131099663;
        @ColorRes
        public static final int abc_search_url_text_selected = 2131099664;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 2131099665;
        @ColorRes
        public static final int abc_secondary_text_material_light = 2131099666;
        @ColorRes
        public static final int abc_tint_btn_checkable = 2131099667;
        @ColorRes
        public static final int abc_tint_default = 2131099668;
        @ColorRes
        public static final int abc_tint_edittext = 2131099669;
        @ColorRes
        public static final int abc_tint_seek_thumb = 2131099670;
        @ColorRes
        public static final int abc_tint_spinner = 2131099671;
        @ColorRes
        public static final int abc_tint_switch_track = 2131099672;
        @ColorRes
        public static final int accent_material_dark = 2131099673;
        @ColorRes
        public static final int accent_material_light = 2131099674;
        /**
         * background, background_2 and background_3 hold 2131099675, 2131099676 and 2131099677;
         * the bare name sorts first, and none of them is the attribute R2.attr.background.
         */
        @ColorRes
        public static final int background = 2131099675;
        @ColorRes
        public static final int background_2 = 2131099676;
        @ColorRes
        public static final int background_3 = 2131099677;
        @ColorRes
        public static final int background_floating_material_dark = 2131099678;
        @ColorRes
        public static final int background_floating_material_light = 2131099679;
        @ColorRes
        public static final int background_gray = 2131099680;
        @ColorRes
        public static final int background_material_dark = 2131099681;
        @ColorRes
        public static final int background_material_light = 2131099682;
        /**
         * black is 2131099683 (0x7f060023) and white is 2131099809 (0x7f0600a1); their positions
         * follow from the names alone, which puts black near the start and white at the very end.
         */
        @ColorRes
        public static final int black = 2131099683;
        @ColorRes
        public static final int blue = 2131099684;
        @ColorRes
        public static final int body = 2131099685;
        @ColorRes
        public static final int body_background = 2131099686;
        @ColorRes
        public static final int body_pressed = 2131099687;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 2131099688;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 2131099689;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 2131099690;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 2131099691;
        @ColorRes
        public static final int bright_foreground_material_dark = 2131099692;
        @ColorRes
        public static final int bright_foreground_material_light = 2131099693;
        @ColorRes
        public static final int button_material_dark = 2131099694;
        @ColorRes
        public static final int button_material_light = 2131099695;
        @ColorRes
        public static final int cardview_dark_background = 2131099696;
        @ColorRes
        public static final int cardview_light_background = 2131099697;
        @ColorRes
        public static final int cardview_shadow_end_color = 2131099698;
        @ColorRes
        public static final int cardview_shadow_start_color = 2131099699;
        /**
         * commonRes_DeepGray (2131099700), commonRes_DeepRed and commonRes_Divider sort before
         * commonRes_colorAccent (2131099703) because capital D (0x44) sorts below lowercase c
         * (0x63).
         */
        @ColorRes
        public static final int commonRes_DeepGray = 2131099700;
        @ColorRes
        public static final int commonRes_DeepRed = 2131099701;
        @ColorRes
        public static final int commonRes_Divider = 2131099702;
        @ColorRes
        public static final int commonRes_colorAccent = 2131099703;
        /**
         * commonRes_colorAccent_selected (2131099704) directly follows commonRes_colorAccent
         * (2131099703); they are two separate colors, and naming one never yields the other.
         */
        @ColorRes
        public static final int commonRes_colorAccent_selected = 2131099704;
        @ColorRes
        public static final int commonRes_colorPrimary = 2131099705;
        @ColorRes
        public static final int commonRes_colorPrimaryDark = 2131099706;
        @ColorRes
        public static final int commonRes_divider_Color = 2131099707;
        @ColorRes
        public static final int commonRes_stroke_textColor = 2131099708;
        @ColorRes
        public static final int commonRes_textColorPrimary = 2131099709;
        @ColorRes
        public static final int commonRes_textHintColor = 2131099710;
        /**
         * commonRes_title_bg_color is 2131099711 while title_bg_color further down is 2131099789,
         * 78 apart; both names exist and refer to different identifiers.
         */
        @ColorRes
        public static final int commonRes_title_bg_color = 2131099711;
        @ColorRes
        public static final int commonRes_white = 2131099712;
        @ColorRes
        public static final int commonRes_windowBackground = 2131099713;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 2131099714;
        @ColorRes
        public static final int design_error = 2131099715;
        @ColorRes
        public static final int design_fab_shadow_end_color = 2131099716;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 2131099717;
        @ColorRes
        public static final int design_fab_shadow_start_color = 2131099718;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 2131099719;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 2131099720;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 2131099721;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 2131099722;
        @ColorRes
        public static final int design_snackbar_background_color = 2131099723;
        @ColorRes
        public static final int design_tint_password_toggle = 2131099724;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 2131099725;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 2131099726;
        @ColorRes
        public static final int dim_foreground_material_dark = 2131099727;
        @ColorRes
        public static final int dim_foreground_material_light = 2131099728;
        @ColorRes
        public static final int error_color_material = 2131099729;
        @ColorRes
        public static final int foreground_material_dark = 2131099730;
        @ColorRes
        public static final int foreground_material_light = 2131099731;
        /**
         * half_transparent (2131099732) and transparent (2131099792) are unrelated identifiers 60
         * apart; the shared word does not make one derivable from the other.
         */
        @ColorRes
        public static final int half_transparent = 2131099732;
        @ColorRes
        public static final int highlighted_text_material_dark = 2131099733;
        @ColorRes
        public static final int highlighted_text_material_light = 2131099734;
        @ColorRes
        public static final int hint_foreground_material_dark = 2131099735;
        @ColorRes
        public static final int hint_foreground_material_light = 2131099736;
        @ColorRes
        public static final int material_blue_grey_800 = 2131099737;
        @ColorRes
        public static final int material_blue_grey_900 = 2131099738;
        @ColorRes
        public static final int material_blue_grey_950 = 2131099739;
        @ColorRes
        public static final int material_deep_teal_200 = 2131099740;
        @ColorRes
        public static final int material_deep_teal_500 = 2131099741;
        /**
         * material_grey_100, _300, _50, _600, _800, _850 and _900 hold 2131099742 to 2131099748 in
         * that order; _50 sits after _300 because 5 sorts after 3 when names are compared
         * character by character.
         */
        @ColorRes
        public static final int material_grey_100 = 2131099742;
        @ColorRes
        public static final int material_grey_300 = 2131099743;
        @ColorRes
        public static final int material_grey_50 = 2131099744;
        @ColorRes
        public static final int material_grey_600 = 2131099745;
        @ColorRes
        public static final int material_grey_800 = 2131099746;
        @ColorRes
        public static final int material_grey_850 = 2131099747;
        @ColorRes
        public static final int material_grey_900 = 2131099748;
        @ColorRes
        public static final int notification_action_color_filter = 2131099749;
        @ColorRes
        public static final int notification_icon_bg_color = 2131099750;
        @ColorRes
        public static final int notification_material_background_media_default_color = 2131099751;
        @ColorRes
        public static final int primary_dark_material_dark = 2131099752;
        @ColorRes
        public static final int primary_dark_material_light = 2131099753;
        @ColorRes
        public static final int primary_material_dark = 2131099754;
        @ColorRes
        public static final int primary_material_light = 2131099755;
        @ColorRes
        public static final int primary_text_default_material_dark = 2131099756;
        @ColorRes
        public static final int primary_text_default_material_light = 2131099757;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 2131099758;
        @ColorRes
        public static final int primary_text_disabled_material_light = 2131099759;
        /**
         * red is 2131099760 (0x7f060070), unrelated to commonRes_DeepRed at 2131099701.
         */
        @ColorRes
        public static final int red = 2131099760;
        @ColorRes
        public static final int ripple_material_dark = 2131099761;
        @ColorRes
        public static final int ripple_material_light = 2131099762;
        @ColorRes
        public static final int secondary_text_default_material_dark = 2131099763;
        @ColorRes
        public static final int secondary_text_default_material_light = 2131099764;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 2131099765;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 2131099766;
        @ColorRes
        public static final int serachBackgroud = 2131099767;
        @ColorRes
        public static final int serachColor = 2131099768;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 2131099769;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 2131099770;
        @ColorRes
        public static final int switch_thumb_material_dark = 2131099771;
        @ColorRes
        public static final int switch_thumb_material_light = 2131099772;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 2131099773;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 2131099774;
        @ColorRes
        public static final int tab_under_line = 2131099775;
        /**
         * text_color_1 to text_color_9 hold 2131099776 to 2131099784; with single-digit suffixes
         * character and numeric order agree, so here text_color_n is 2131099775 plus n, for
         * example text_color_5 is 2131099780.
         */
        @ColorRes
        public static final int text_color_1 = 2131099776;
        @ColorRes
        public static final int text_color_2 = 2131099777;
        @ColorRes
        public static final int text_color_3 = 2131099778;
        @ColorRes
        public static final int text_color_4 = 2131099779;
        @ColorRes
        public static final int text_color_5 = 2131099780;
        @ColorRes
        public static final int text_color_6 = 2131099781;
        @ColorRes
        public static final int text_color_7 = 2131099782;
        @ColorRes
        public static final int text_color_8 = 2131099783;
        @ColorRes
        public static final int text_color_9 = 2131099784;
        /**
         * The four text_color_black_type_ fields (2131099785 to 2131099788) follow text_color_9
         * because lowercase b sorts after the digit 9; the text_color_n formula stops at 9 and
         * does not name these.
         */
        @ColorRes
        public static final int text_color_black_type_1 = 2131099785;
        @ColorRes
        public static final int text_color_black_type_2 = 2131099786;
        @ColorRes
        public static final int text_color_black_type_3 = 2131099787;
        @ColorRes
        public static final int text_color_black_type_4 = 2131099788;
        @ColorRes
        public static final int title_bg_color = 2131099789;
        /**
         * tooltip_background_dark (2131099790) precedes tooltip_background_light (2131099791)
         * because d sorts before l, the same dark-then-light order the other paired names in this
         * class follow.
         */
        @ColorRes
        public static final int tooltip_background_dark = 2131099790;
        @ColorRes
        public static final int tooltip_background_light = 2131099791;
        @ColorRes
        public static final int transparent = 2131099792;
        @ColorRes
        public static final int umeng_socialize_color_group = 2131099793;
        @ColorRes
        public static final int umeng_socialize_comments_bg = 2131099794;
        @ColorRes
        public static final int umeng_socialize_divider = 2131099795;
        @ColorRes
        public static final int umeng_socialize_edit_bg = 2131099796;
        @ColorRes
        public static final int umeng_socialize_grid_divider_line = 2131099797;
        @ColorRes
        public static final int umeng_socialize_list_item_bgcolor = 2131099798;
        @ColorRes
        public static final int umeng_socialize_list_item_textcolor = 2131099799;
        @ColorRes
        public static final int umeng_socialize_shareactivity = 2131099800;
        @ColorRes
        public static final int umeng_socialize_shareactivitydefault = 2131099801;
        @ColorRes
        public static final int umeng_socialize_text_friends_list = 2131099802;
        @ColorRes
        public static final int umeng_socialize_text_share_content = 2131099803;
        @ColorRes
        public static final int umeng_socialize_text_time = 2131099804;
        @ColorRes
        public static final int umeng_socialize_text_title = 2131099805;
        @ColorRes
        public static final int umeng_socialize_text_ucenter = 2131099806;
        @ColorRes
        public static final int umeng_socialize_ucenter_bg = 2131099807;
        @ColorRes
        public static final int umeng_socialize_web_bg = 2131099808;
        /**
         * white ends the class at 2131099809, the base plus 161, matching the 161 fields declared.
         */
        @ColorRes
        public static final int white = 2131099809;
    }
}
