package cn.melsavan.module_login;

import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Resource constants of the login module, grouped by resource type.
 */
public final class R2 {
    /**
     * Each field here holds the id of an integer resource, not the integer itself. For example,
     * hide_password_duration is 2131558416, and using it directly as milliseconds would wait more
     * than 24 days. Read the real value through Resources.getInteger with this id. The eighteen
     * values run from 2131558401 to 2131558418, one apart, in the order of the names.
     */
    public static final class integer {
        /**
         * The annotation is checked by lint at build time and not at run time. It flags a place
         * that passes this int where a different resource type, such as a string id, is expected.
         */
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
         * hide_password_duration (2131558416) and show_password_duration (2131558417) are both
         * plain ints. Swapping them compiles without any warning, and even lint accepts it because
         * both are integer resources.
         */
        @IntegerRes
        public static final int hide_password_duration = 2131558416;
        @IntegerRes
        public static final int show_password_duration = 2131558417;
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 2131558418;
    }

    /**
     * This group holds 305 view ids, from 2131492865 to 2131493169, one apart. They are sorted by
     * the code points of the names, so every name that starts with an uppercase letter (BLOCK
     * through Verification_code) comes before every lowercase one. The three groups do not
     * overlap. Integers use 2131558401 to 2131558418, ids use 2131492865 to 2131493169, and
     * strings use 2132083984 to 2132083991. Within this class, a value alone shows which group it
     * came from.
     */
    public static final class id {
        /**
         * Every field in this class is a static final int set from a literal, which makes it a
         * compile-time constant. It can be used as a switch case label or an annotation argument.
         * Code that reads it gets the number copied in at compile time, so a changed value only
         * reaches callers that are compiled again.
         */
        @IdRes
        public static final int BLOCK = 2131492865;
        @IdRes
        public static final int BOTH = 2131492866;
        @IdRes
        public static final int BOTTOM = 2131492867;
        @IdRes
        public static final int BaseQuickAdapter_databinding_support = 2131492868;
        @IdRes
        public static final int BaseQuickAdapter_dragging_support = 2131492869;
        @IdRes
        public static final int BaseQuickAdapter_swiping_support = 2131492870;
        @IdRes
        public static final int BaseQuickAdapter_viewholder_support = 2131492871;
        /**
         * LEFT (2131492872) and left (2131493004) are different fields with different values. The
         * same holds for BOTTOM and bottom, RIGHT and right, TOP and top, NONE and none, and
         * NORMAL and normal. Using the wrong case still compiles, but it names another id, so a
         * view lookup finds a different view or none at all.
         */
        @IdRes
        public static final int LEFT = 2131492872;
        /**
         * LoginBtn falls between LEFT and NONE because the sort compares code points and not
         * words. The second letter 'o' of LoginBtn sorts after the 'E' of LEFT.
         */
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
        /**
         * This is the last name in the group that starts with an uppercase letter. Every id from
         * accordion (2131492881) onward starts with a lowercase letter.
         */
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
         * The five et_login_ ids (userName, userName_delete, userPwd, userPwd_delete and
         * valide_delete) take the consecutive values 2131492961 to 2131492965. A name that only
         * adds a suffix sorts right after its base name, so userName_delete follows userName.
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
        /**
         * recyclerView (2131493057) and recycler_view (2131493058) are two distinct ids that
         * differ only in spelling. '_' sorts after 'V', which puts the underscore form second. A
         * view registered under one is not found by a lookup that uses the other.
         */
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
        @IdRes
        public static final int tabMode = 2131493110;
        @IdRes
        public static final int tag_transition_group = 2131493111;
        /**
         * text (2131493112), text2 (2131493113) and textSize (2131493114) show the ordering rule.
         * A name that is a prefix of another comes first, and the digit '2' sorts before the
         * letter 'S'.
         */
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
        /**
         * tv (2131493135) is a prefix of every tv_ name, so it comes before all of them. It is a
         * separate id from text (2131493112), even when both are used on the same kind of view.
         */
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
        /**
         * tv_hint, tv_password and tv_prompt are three distinct ids, 2131493142 to 2131493144.
         * Reading one where another is meant compiles, because all of them are plain ints.
         */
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
        @IdRes
        public static final int zoomStack = 2131493169;
    }

    /**
     * Each field here is the id of a string resource, not the text. Resolve it with getString, or
     * pass it to a method that takes a resource id, such as the int overload of TextView.setText.
     * Turning the int straight into text prints a number such as 2132083988 instead of the
     * message. The eight values run from 2132083984 to 2132083991.
     */
    public static final class string {
        @StringRes
        public static final int path_password_strike_through = 2132083984;
        @StringRes
        public static final int replay = 2132083985;
        @StringRes
        public static final int search_menu_title = 2132083986;
        @StringRes
        public static final int status_bar_notification_info_overflow = 2132083987;
        /**
         * tips_not_wifi, tips_not_wifi_cancel and tips_not_wifi_confirm are the consecutive values
         * 2132083988, 2132083989 and 2132083990. Each one names its own resource, so all three
         * have to be resolved separately.
         */
        @StringRes
        public static final int tips_not_wifi = 2132083988;
        @StringRes
        public static final int tips_not_wifi_cancel = 2132083989;
        @StringRes
        public static final int tips_not_wifi_confirm = 2132083990;
        @StringRes
        public static final int video_loading_faild = 2132083991;
    }
}
