package cn.melsavan.icfw.sharelib;

import android.support.annotation.StringRes;

/**
 * Holds string resource ids as constants, so they can appear where Java requires a constant
 * expression, such as annotation attributes and switch case labels. A non-final or computed int
 * would not compile in those places.
 */
public final class R2 {

    /**
     * The lower-case name keeps references in the form R2.string.name. Renaming this class or any
     * field breaks every such reference at compile time, while changing a value compiles cleanly
     * and only shows up at run time.
     */
    public static final class string {

        /**
         * Every field here is a static final int set from a literal, so it is a compile-time
         * constant. javac copies the number into each class that reads it rather than loading it
         * from R2 at run time. If a value here changes, classes compiled earlier keep the old
         * number until they are rebuilt, and their lookup then returns whatever string owns that
         * old id.
         */
        @StringRes
        public static final int commonRes_completedThisAnnualInspection=0x7f1501f2;
        /**
         * The values run without gaps in declaration order.
         * commonRes_completedThisAnnualInspection is 0x7f1501f2 and commonRes_isSaveUpdate is
         * 0x7f1502f5, which are 0x103 = 259 apart, matching the 260 fields. Each value must stay
         * unique, since two names holding the same int would fetch the same string.
         */
        @StringRes
        public static final int commonRes_comprehensiveStr=0x7f1501f3;
        @StringRes
        public static final int commonRes_compulsoryInsurance=0x7f1501f4;
        @StringRes
        public static final int commonRes_confirm=0x7f1501f5;
        @StringRes
        public static final int commonRes_confirmViolationAfterAnnualInspection=0x7f1501f6;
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
        @StringRes
        public static final int commonRes_connectingPlasewait=0x7f1501fd;
        @StringRes
        public static final int commonRes_contentHint=0x7f1501fe;
        @StringRes
        public static final int commonRes_continueCheck=0x7f1501ff;
        @StringRes
        public static final int commonRes_coolantTemperature=0x7f150200;
        @StringRes
        public static final int commonRes_copySuccess=0x7f150201;
        @StringRes
        public static final int commonRes_copyrightReserved=0x7f150202;
        @StringRes
        public static final int commonRes_cost=0x7f150203;
        @StringRes
        public static final int commonRes_countyList=0x7f150204;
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
        @StringRes
        public static final int commonRes_currentMileage=0x7f15020c;
        /**
         * commonRes_currentMileage1 has its own id, 0x7f15020d, one past commonRes_currentMileage
         * at 0x7f15020c. The two names are not aliases, so using one in place of the other shows a
         * different string.
         */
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
        @StringRes
        public static final int commonRes_data_error_return_warning=0x7f150213;
        @StringRes
        public static final int commonRes_date=0x7f150214;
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
         * separate ids. Their question counterparts commonRes_isDissolutionGroup and
         * commonRes_isDissolveGruop are also separate, at 0x7f1502ef and 0x7f1502f0.
         */
        @StringRes
        public static final int commonRes_dissolutionGroup=0x7f15022b;
        @StringRes
        public static final int commonRes_dissolveGruop=0x7f15022c;
        @StringRes
        public static final int commonRes_districtAndCounty=0x7f15022d;
        @StringRes
        public static final int commonRes_dontShare=0x7f15022e;
        @StringRes
        public static final int commonRes_downPayPrice=0x7f15022f;
        /**
         * commonRes_downPayment, commonRes_downPaymentColon, commonRes_downPaymentPrice and
         * commonRes_downPaymentPriceColon are four consecutive ids, 0x7f150230 to 0x7f150233. They
         * are separate from commonRes_downPayPrice at 0x7f15022f.
         */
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
         * The null and zero mileage warnings are two ids, 0x7f15023d and 0x7f15023e. A caller
         * picks one depending on whether the mileage is missing or is zero.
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
         * The sixteen commonRes_ee_ entries occupy 0x7f150247 through 0x7f150256 in a row. The
         * number in each name is not its id: commonRes_ee_123 is 0x7f150247 and commonRes_ee_138
         * is 0x7f150256.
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
        @StringRes
        public static final int commonRes_ee_138=0x7f150256;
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
         * (0x7f15025d) are separate ids, so the two names pick different strings.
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
         * (0x7f150241) are separate ids, so equal and earlier times can be reported with different
         * messages.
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
        @StringRes
        public static final int commonRes_feed_back_complaint=0x7f150270;
        @StringRes
        public static final int commonRes_feed_back_complaint_waring=0x7f150271;
        @StringRes
        public static final int commonRes_feed_back_isLeft=0x7f150272;
        /**
         * commonRes_feed_back_isSaveUpdate (0x7f150273) is a different id from
         * commonRes_isSaveUpdate (0x7f1502f5) despite the shared suffix.
         */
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
        @StringRes
        public static final int commonRes_gruopInsideSetting=0x7f15029e;
        @StringRes
        public static final int commonRes_gruopNickName=0x7f15029f;
        @StringRes
        public static final int commonRes_guidePrice=0x7f1502a0;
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
        @StringRes
        public static final int commonRes_helpOnlineMainActivity_accident=0x7f1502ab;
        @StringRes
        public static final int commonRes_helpOnlineMainActivity_claim=0x7f1502ac;
        @StringRes
        public static final int commonRes_helpOnlineMainActivity_duty=0x7f1502ad;
        @StringRes
        public static final int commonRes_helpOnlineMainActivity_warninglight=0x7f1502ae;
        /**
         * The help-online step ids run from 0x7f1502af to 0x7f1502bb in name order, not in step
         * order. commonRes_helpOnlineStep3_title (0x7f1502ba) comes after its own substeps, so
         * code must not derive one step's id from another's by arithmetic.
         */
        @StringRes
        public static final int commonRes_helpOnlineStep1=0x7f1502af;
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
        @StringRes
        public static final int commonRes_home_KM=0x7f1502be;
        @StringRes
        public static final int commonRes_home_driving_restriction=0x7f1502bf;
        /**
         * The commonRes_home_function_ ids are consecutive, from 0x7f1502c0 to 0x7f1502d0. Reading
         * them as a range depends on no other string being inserted between them in this order.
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
        @StringRes
        public static final int commonRes_instantFuelConsumpBlankUnit=0x7f1502e1;
        @StringRes
        public static final int commonRes_instantaneousFuelConsumption=0x7f1502e2;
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
         * separate ids, as are commonRes_isSaveMaintainEditUpdate and commonRes_isSaveUpdate
         * below.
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
         * commonRes_isSaveUpdate holds the highest value in this class, 0x7f1502f5.
         */
        @StringRes
        public static final int commonRes_isSaveUpdate=0x7f1502f5;
    }
}
