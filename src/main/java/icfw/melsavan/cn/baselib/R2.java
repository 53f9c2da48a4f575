package icfw.melsavan.cn.baselib;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Every field here is a static final int with a constant initializer, so Java treats it as a
 * compile-time constant. That is what allows these names in annotation arguments and switch case
 * labels, where a non-final field would not compile. Because such constants are copied into each
 * referencing class at compile time, changing a value here has no effect on classes already
 * compiled against the old value until they are recompiled. Each value must equal the ID the
 * resource actually carries at runtime. Otherwise a lookup by that ID finds a different resource
 * or none at all.
 */
public final class R2 {

    public static final class id {
        /**
         * Values follow the Android resource ID layout 0xPPTTEEEE: package byte, type byte, then a
         * 16-bit entry index. For 0x7f0c0001 that is package 0x7f, type 0x0c and entry 0x0001. All
         * IDs in this class share type 0x0c and run without gaps from entry 0x0001 to 0x0119,
         * which is 281 fields. A new ID needs an entry not already used here, because two views
         * sharing one ID make a lookup by that ID ambiguous.
         */
        @IdRes public static final int BLOCK = 0x7f0c0001;
        @IdRes public static final int BOTH = 0x7f0c0002;
        @IdRes public static final int BOTTOM = 0x7f0c0003;
        /**
         * These four names contain uppercase segments and underscores exactly as they stand. A
         * reference must match the name character for character, or it fails to compile.
         */
        @IdRes public static final int BaseQuickAdapter_databinding_support = 0x7f0c0004;
        @IdRes public static final int BaseQuickAdapter_dragging_support = 0x7f0c0005;
        @IdRes public static final int BaseQuickAdapter_swiping_support = 0x7f0c0006;
        @IdRes public static final int BaseQuickAdapter_viewholder_support = 0x7f0c0007;
        /**
         * Java names are case-sensitive, so LEFT and left are separate fields with separate
         * values, 0x7f0c0008 and 0x7f0c007d. The same holds for BOTTOM/bottom, NONE/none,
         * NORMAL/normal, RIGHT/right and TOP/top. Using the wrong case still compiles but points
         * at a different ID.
         */
        @IdRes public static final int LEFT = 0x7f0c0008;
        @IdRes public static final int NONE = 0x7f0c0009;
        @IdRes public static final int NORMAL = 0x7f0c000a;
        @IdRes public static final int RIGHT = 0x7f0c000b;
        @IdRes public static final int SELECT = 0x7f0c000c;
        @IdRes public static final int TOP = 0x7f0c000d;
        @IdRes public static final int TRIANGLE = 0x7f0c000e;
        @IdRes public static final int accordion = 0x7f0c000f;
        @IdRes public static final int action0 = 0x7f0c0010;
        @IdRes public static final int action_bar = 0x7f0c0011;
        @IdRes public static final int action_bar_activity_content = 0x7f0c0012;
        @IdRes public static final int action_bar_container = 0x7f0c0013;
        @IdRes public static final int action_bar_root = 0x7f0c0014;
        @IdRes public static final int action_bar_spinner = 0x7f0c0015;
        @IdRes public static final int action_bar_subtitle = 0x7f0c0016;
        @IdRes public static final int action_bar_title = 0x7f0c0017;
        @IdRes public static final int action_container = 0x7f0c0018;
        @IdRes public static final int action_context_bar = 0x7f0c0019;
        @IdRes public static final int action_divider = 0x7f0c001a;
        @IdRes public static final int action_image = 0x7f0c001b;
        @IdRes public static final int action_menu_divider = 0x7f0c001c;
        @IdRes public static final int action_menu_presenter = 0x7f0c001d;
        @IdRes public static final int action_mode_bar = 0x7f0c001e;
        @IdRes public static final int action_mode_bar_stub = 0x7f0c001f;
        @IdRes public static final int action_mode_close_button = 0x7f0c0020;
        @IdRes public static final int action_text = 0x7f0c0021;
        @IdRes public static final int actions = 0x7f0c0022;
        @IdRes public static final int activity_chooser_view_content = 0x7f0c0023;
        @IdRes public static final int add = 0x7f0c0024;
        @IdRes public static final int alertTitle = 0x7f0c0025;
        @IdRes public static final int alert_cancel = 0x7f0c0026;
        @IdRes public static final int alert_ok = 0x7f0c0027;
        @IdRes public static final int alpha = 0x7f0c0028;
        @IdRes public static final int always = 0x7f0c0029;
        @IdRes public static final int async = 0x7f0c002a;
        @IdRes public static final int auto = 0x7f0c002b;
        @IdRes public static final int back = 0x7f0c002c;
        @IdRes public static final int back_tiny = 0x7f0c002d;
        @IdRes public static final int battery_level = 0x7f0c002e;
        @IdRes public static final int battery_time_layout = 0x7f0c002f;
        @IdRes public static final int beginning = 0x7f0c0030;
        @IdRes public static final int blocking = 0x7f0c0031;
        @IdRes public static final int bottom = 0x7f0c0032;
        @IdRes public static final int bottom_progress = 0x7f0c0033;
        @IdRes public static final int bottom_seek_progress = 0x7f0c0034;
        @IdRes public static final int brightness_progressbar = 0x7f0c0035;
        @IdRes public static final int buttonPanel = 0x7f0c0036;
        @IdRes public static final int cancel = 0x7f0c0037;
        @IdRes public static final int cancel_action = 0x7f0c0038;
        @IdRes public static final int captchaCode = 0x7f0c0039;
        @IdRes public static final int captchaImage = 0x7f0c003a;
        @IdRes public static final int center = 0x7f0c003b;
        @IdRes public static final int checkbox = 0x7f0c003c;
        @IdRes public static final int chronometer = 0x7f0c003d;
        @IdRes public static final int clarity = 0x7f0c003e;
        @IdRes public static final int collapseActionView = 0x7f0c003f;
        @IdRes public static final int commonres_banner_indicatorId = 0x7f0c0040;
        @IdRes public static final int container = 0x7f0c0041;
        @IdRes public static final int contentPanel = 0x7f0c0042;
        @IdRes public static final int coordinator = 0x7f0c0043;
        @IdRes public static final int cube = 0x7f0c0044;
        @IdRes public static final int current = 0x7f0c0045;
        @IdRes public static final int custom = 0x7f0c0046;
        @IdRes public static final int customPanel = 0x7f0c0047;
        @IdRes public static final int decor_content_parent = 0x7f0c0048;
        @IdRes public static final int defaultEffect = 0x7f0c0049;
        @IdRes public static final int default_activity_button = 0x7f0c004a;
        @IdRes public static final int delete = 0x7f0c004b;
        @IdRes public static final int depth = 0x7f0c004c;
        @IdRes public static final int design_bottom_sheet = 0x7f0c004d;
        @IdRes public static final int design_menu_item_action_area = 0x7f0c004e;
        @IdRes public static final int design_menu_item_action_area_stub = 0x7f0c004f;
        @IdRes public static final int design_menu_item_text = 0x7f0c0050;
        @IdRes public static final int design_navigation_view = 0x7f0c0051;
        @IdRes public static final int detail_message = 0x7f0c0052;
        @IdRes public static final int dialog_title = 0x7f0c0053;
        @IdRes public static final int disableHome = 0x7f0c0054;
        @IdRes public static final int duration_image_tip = 0x7f0c0055;
        @IdRes public static final int duration_progressbar = 0x7f0c0056;
        @IdRes public static final int edit_query = 0x7f0c0057;
        @IdRes public static final int end = 0x7f0c0058;
        @IdRes public static final int end_padder = 0x7f0c0059;
        @IdRes public static final int expand_activities_button = 0x7f0c005a;
        @IdRes public static final int expanded_menu = 0x7f0c005b;
        @IdRes public static final int fade = 0x7f0c005c;
        @IdRes public static final int fill = 0x7f0c005d;
        @IdRes public static final int fixed = 0x7f0c005e;
        @IdRes public static final int flip = 0x7f0c005f;
        @IdRes public static final int forever = 0x7f0c0060;
        @IdRes public static final int fromAlbum = 0x7f0c0061;
        @IdRes public static final int fullscreen = 0x7f0c0062;
        @IdRes public static final int ghost_view = 0x7f0c0063;
        @IdRes public static final int gifDialogImageView = 0x7f0c0064;
        @IdRes public static final int height = 0x7f0c0065;
        @IdRes public static final int home = 0x7f0c0066;
        @IdRes public static final int homeAsUp = 0x7f0c0067;
        @IdRes public static final int ib_back = 0x7f0c0068;
        @IdRes public static final int icon = 0x7f0c0069;
        @IdRes public static final int icon_group = 0x7f0c006a;
        @IdRes public static final int iconics_tag_id = 0x7f0c006b;
        @IdRes public static final int id_tag_autolayout_margin = 0x7f0c006c;
        @IdRes public static final int id_tag_autolayout_padding = 0x7f0c006d;
        @IdRes public static final int id_tag_autolayout_size = 0x7f0c006e;
        @IdRes public static final int ifRoom = 0x7f0c006f;
        @IdRes public static final int image = 0x7f0c0070;
        @IdRes public static final int info = 0x7f0c0071;
        @IdRes public static final int italic = 0x7f0c0072;
        @IdRes public static final int item_touch_helper_previous_elevation = 0x7f0c0073;
        @IdRes public static final int iv_right1 = 0x7f0c0074;
        @IdRes public static final int iv_right2 = 0x7f0c0075;
        @IdRes public static final int iv_right3 = 0x7f0c0076;
        @IdRes public static final int iv_tab_icon = 0x7f0c0077;
        @IdRes public static final int jz_fullscreen_id = 0x7f0c0078;
        @IdRes public static final int jz_tiny_id = 0x7f0c0079;
        @IdRes public static final int largeLabel = 0x7f0c007a;
        @IdRes public static final int layout_bottom = 0x7f0c007b;
        @IdRes public static final int layout_top = 0x7f0c007c;
        @IdRes public static final int left = 0x7f0c007d;
        @IdRes public static final int line = 0x7f0c007e;
        @IdRes public static final int line1 = 0x7f0c007f;
        @IdRes public static final int line3 = 0x7f0c0080;
        @IdRes public static final int listMode = 0x7f0c0081;
        @IdRes public static final int list_item = 0x7f0c0082;
        @IdRes public static final int ll_tap = 0x7f0c0083;
        @IdRes public static final int load_more_load_end_view = 0x7f0c0084;
        @IdRes public static final int load_more_load_fail_view = 0x7f0c0085;
        @IdRes public static final int load_more_loading_view = 0x7f0c0086;
        @IdRes public static final int loading = 0x7f0c0087;
        @IdRes public static final int loading_progress = 0x7f0c0088;
        @IdRes public static final int loading_text = 0x7f0c0089;
        @IdRes public static final int margin = 0x7f0c008a;
        @IdRes public static final int marginBottom = 0x7f0c008b;
        @IdRes public static final int marginLeft = 0x7f0c008c;
        @IdRes public static final int marginRight = 0x7f0c008d;
        @IdRes public static final int marginTop = 0x7f0c008e;
        @IdRes public static final int masked = 0x7f0c008f;
        @IdRes public static final int maxHeight = 0x7f0c0090;
        @IdRes public static final int maxWidth = 0x7f0c0091;
        @IdRes public static final int media_actions = 0x7f0c0092;
        @IdRes public static final int message = 0x7f0c0093;
        @IdRes public static final int middle = 0x7f0c0094;
        @IdRes public static final int minHeight = 0x7f0c0095;
        @IdRes public static final int minWidth = 0x7f0c0096;
        @IdRes public static final int mini = 0x7f0c0097;
        @IdRes public static final int multiply = 0x7f0c0098;
        @IdRes public static final int navigation_header_container = 0x7f0c0099;
        @IdRes public static final int never = 0x7f0c009a;
        @IdRes public static final int none = 0x7f0c009b;
        @IdRes public static final int normal = 0x7f0c009c;
        @IdRes public static final int notification_background = 0x7f0c009d;
        @IdRes public static final int notification_main_column = 0x7f0c009e;
        @IdRes public static final int notification_main_column_container = 0x7f0c009f;
        @IdRes public static final int padding = 0x7f0c00a0;
        @IdRes public static final int paddingBottom = 0x7f0c00a1;
        @IdRes public static final int paddingLeft = 0x7f0c00a2;
        @IdRes public static final int paddingRight = 0x7f0c00a3;
        @IdRes public static final int paddingTop = 0x7f0c00a4;
        @IdRes public static final int parallax = 0x7f0c00a5;
        @IdRes public static final int parent = 0x7f0c00a6;
        @IdRes public static final int parentPanel = 0x7f0c00a7;
        @IdRes public static final int parent_matrix = 0x7f0c00a8;
        @IdRes public static final int pin = 0x7f0c00a9;
        @IdRes public static final int progressBar3 = 0x7f0c00aa;
        @IdRes public static final int progress_circular = 0x7f0c00ab;
        @IdRes public static final int progress_horizontal = 0x7f0c00ac;
        @IdRes public static final int radio = 0x7f0c00ad;
        /**
         * recyclerView (0x7f0c00ae) and recycler_view (0x7f0c00af) are distinct IDs. A layout that
         * declares one will not be found by a lookup with the other.
         */
        @IdRes public static final int recyclerView = 0x7f0c00ae;
        @IdRes public static final int recycler_view = 0x7f0c00af;
        @IdRes public static final int replay_text = 0x7f0c00b0;
        @IdRes public static final int retry_btn = 0x7f0c00b1;
        @IdRes public static final int retry_layout = 0x7f0c00b2;
        @IdRes public static final int right = 0x7f0c00b3;
        @IdRes public static final int right_icon = 0x7f0c00b4;
        @IdRes public static final int right_side = 0x7f0c00b5;
        @IdRes public static final int rotate = 0x7f0c00b6;
        @IdRes public static final int rtv_msg_tip = 0x7f0c00b7;
        @IdRes public static final int save_image_matrix = 0x7f0c00b8;
        @IdRes public static final int save_non_transition_alpha = 0x7f0c00b9;
        @IdRes public static final int save_scale_type = 0x7f0c00ba;
        @IdRes public static final int screen = 0x7f0c00bb;
        @IdRes public static final int scrollIndicatorDown = 0x7f0c00bc;
        @IdRes public static final int scrollIndicatorUp = 0x7f0c00bd;
        @IdRes public static final int scrollView = 0x7f0c00be;
        @IdRes public static final int scrollable = 0x7f0c00bf;
        @IdRes public static final int search_badge = 0x7f0c00c0;
        @IdRes public static final int search_bar = 0x7f0c00c1;
        @IdRes public static final int search_button = 0x7f0c00c2;
        @IdRes public static final int search_close_btn = 0x7f0c00c3;
        @IdRes public static final int search_edit_frame = 0x7f0c00c4;
        @IdRes public static final int search_go_btn = 0x7f0c00c5;
        @IdRes public static final int search_mag_icon = 0x7f0c00c6;
        @IdRes public static final int search_plate = 0x7f0c00c7;
        @IdRes public static final int search_src_text = 0x7f0c00c8;
        @IdRes public static final int search_voice_btn = 0x7f0c00c9;
        @IdRes public static final int select_dialog_listview = 0x7f0c00ca;
        @IdRes public static final int shootLayout = 0x7f0c00cb;
        @IdRes public static final int shootText = 0x7f0c00cc;
        @IdRes public static final int shortcut = 0x7f0c00cd;
        @IdRes public static final int showCustom = 0x7f0c00ce;
        @IdRes public static final int showHome = 0x7f0c00cf;
        @IdRes public static final int showTitle = 0x7f0c00d0;
        @IdRes public static final int smallLabel = 0x7f0c00d1;
        @IdRes public static final int snackbar_action = 0x7f0c00d2;
        @IdRes public static final int snackbar_text = 0x7f0c00d3;
        @IdRes public static final int spacer = 0x7f0c00d4;
        @IdRes public static final int split_action_bar = 0x7f0c00d5;
        @IdRes public static final int src_atop = 0x7f0c00d6;
        @IdRes public static final int src_in = 0x7f0c00d7;
        @IdRes public static final int src_over = 0x7f0c00d8;
        @IdRes public static final int stack = 0x7f0c00d9;
        @IdRes public static final int start = 0x7f0c00da;
        @IdRes public static final int start_layout = 0x7f0c00db;
        @IdRes public static final int status_bar_latest_event_content = 0x7f0c00dc;
        @IdRes public static final int subTitle = 0x7f0c00dd;
        @IdRes public static final int submenuarrow = 0x7f0c00de;
        @IdRes public static final int submit_area = 0x7f0c00df;
        @IdRes public static final int surface_container = 0x7f0c00e0;
        @IdRes public static final int tabMode = 0x7f0c00e1;
        @IdRes public static final int tag_transition_group = 0x7f0c00e2;
        @IdRes public static final int text = 0x7f0c00e3;
        @IdRes public static final int text2 = 0x7f0c00e4;
        @IdRes public static final int textSize = 0x7f0c00e5;
        @IdRes public static final int textSpacerNoButtons = 0x7f0c00e6;
        @IdRes public static final int textSpacerNoTitle = 0x7f0c00e7;
        @IdRes public static final int text_input_password_toggle = 0x7f0c00e8;
        @IdRes public static final int textinput_counter = 0x7f0c00e9;
        @IdRes public static final int textinput_error = 0x7f0c00ea;
        @IdRes public static final int thumb = 0x7f0c00eb;
        @IdRes public static final int time = 0x7f0c00ec;
        @IdRes public static final int title = 0x7f0c00ed;
        @IdRes public static final int titleDividerNoCustom = 0x7f0c00ee;
        @IdRes public static final int title_layout = 0x7f0c00ef;
        @IdRes public static final int title_template = 0x7f0c00f0;
        @IdRes public static final int top = 0x7f0c00f1;
        @IdRes public static final int topPanel = 0x7f0c00f2;
        @IdRes public static final int total = 0x7f0c00f3;
        @IdRes public static final int touch_outside = 0x7f0c00f4;
        @IdRes public static final int transition_current_scene = 0x7f0c00f5;
        @IdRes public static final int transition_layout_save = 0x7f0c00f6;
        @IdRes public static final int transition_position = 0x7f0c00f7;
        @IdRes public static final int transition_scene_layoutid_cache = 0x7f0c00f8;
        @IdRes public static final int transition_transform = 0x7f0c00f9;
        @IdRes public static final int tv = 0x7f0c00fa;
        @IdRes public static final int tv_brightness = 0x7f0c00fb;
        @IdRes public static final int tv_cancel = 0x7f0c00fc;
        @IdRes public static final int tv_confirm = 0x7f0c00fd;
        @IdRes public static final int tv_content = 0x7f0c00fe;
        @IdRes public static final int tv_current = 0x7f0c00ff;
        @IdRes public static final int tv_duration = 0x7f0c0100;
        @IdRes public static final int tv_hint = 0x7f0c0101;
        @IdRes public static final int tv_prompt = 0x7f0c0102;
        @IdRes public static final int tv_right1 = 0x7f0c0103;
        @IdRes public static final int tv_tab_title = 0x7f0c0104;
        @IdRes public static final int tv_title = 0x7f0c0105;
        @IdRes public static final int tv_volume = 0x7f0c0106;
        @IdRes public static final int txt_search = 0x7f0c0107;
        @IdRes public static final int uniform = 0x7f0c0108;
        @IdRes public static final int up = 0x7f0c0109;
        @IdRes public static final int useLogo = 0x7f0c010a;
        @IdRes public static final int valueEdit = 0x7f0c010b;
        @IdRes public static final int video_current_time = 0x7f0c010c;
        @IdRes public static final int video_item = 0x7f0c010d;
        @IdRes public static final int video_quality_wrapper_area = 0x7f0c010e;
        @IdRes public static final int view_offset_helper = 0x7f0c010f;
        @IdRes public static final int visible = 0x7f0c0110;
        @IdRes public static final int volume_image_tip = 0x7f0c0111;
        @IdRes public static final int volume_progressbar = 0x7f0c0112;
        @IdRes public static final int width = 0x7f0c0113;
        @IdRes public static final int withText = 0x7f0c0114;
        @IdRes public static final int wrap_content = 0x7f0c0115;
        @IdRes public static final int zoom = 0x7f0c0116;
        @IdRes public static final int zoomCenter = 0x7f0c0117;
        @IdRes public static final int zoomFade = 0x7f0c0118;
        @IdRes public static final int zoomStack = 0x7f0c0119;
    }

    public static final class integer {
        @IntegerRes public static final int abc_config_activityDefaultDur = 0x7f0d0001;
        @IntegerRes public static final int abc_config_activityShortDur = 0x7f0d0002;
        /**
         * The field holds the resource ID 0x7f0d0003, not the maximum button count. The count
         * itself is whatever the integer resource behind this ID resolves to.
         */
        @IntegerRes public static final int abc_max_action_buttons = 0x7f0d0003;
        @IntegerRes public static final int app_bar_elevation_anim_duration = 0x7f0d0004;
        @IntegerRes public static final int bottom_sheet_slide_duration = 0x7f0d0005;
        @IntegerRes public static final int cancel_button_image_alpha = 0x7f0d0006;
        @IntegerRes public static final int config_tooltipAnimTime = 0x7f0d0007;
        /**
         * The value is the ID of an integer resource, not a color. Reading 0x7f0d0008 as an ARGB
         * color would give a meaningless shade. The stored integer has to be fetched through the
         * resource lookup first. The same applies to default_color, default_contour_color and the
         * size and padding entries below.
         */
        @IntegerRes public static final int default_background_color = 0x7f0d0008;
        @IntegerRes public static final int default_color = 0x7f0d0009;
        @IntegerRes public static final int default_contour_color = 0x7f0d000a;
        @IntegerRes public static final int default_contour_width = 0x7f0d000b;
        @IntegerRes public static final int default_corner_radius = 0x7f0d000c;
        @IntegerRes public static final int default_padding = 0x7f0d000d;
        @IntegerRes public static final int default_size = 0x7f0d000e;
        @IntegerRes public static final int design_snackbar_text_max_lines = 0x7f0d000f;
        @IntegerRes public static final int hide_password_duration = 0x7f0d0010;
        @IntegerRes public static final int show_password_duration = 0x7f0d0011;
        @IntegerRes public static final int status_bar_notification_info_maxnum = 0x7f0d0012;
    }

    public static final class string {
        /**
         * String IDs use type byte 0x15, and this block starts at entry 0x04da, which is 1242.
         * These 17 fields therefore cover entries 0x04da through 0x04ea, and the lower entries of
         * this type simply have no field in this class. As with the other types, the field is an
         * ID to resolve into text, not the text itself.
         */
        @StringRes public static final int library_AndroidIconics_licenseId = 0x7f1504da;
        @StringRes public static final int library_AndroidIconics_owner = 0x7f1504db;
        @StringRes public static final int library_AndroidIconics_repositoryLink = 0x7f1504dc;
        @StringRes public static final int library_AndroidIconics_year = 0x7f1504dd;
        /**
         * As a string resource ID, no_url resolves to text. The field itself never holds a URL.
         */
        @StringRes public static final int no_url = 0x7f1504de;
        @StringRes public static final int password_toggle_content_description = 0x7f1504df;
        @StringRes public static final int path_password_eye = 0x7f1504e0;
        @StringRes public static final int path_password_eye_mask_strike_through = 0x7f1504e1;
        @StringRes public static final int path_password_eye_mask_visible = 0x7f1504e2;
        @StringRes public static final int path_password_strike_through = 0x7f1504e3;
        @StringRes public static final int replay = 0x7f1504e4;
        @StringRes public static final int search_menu_title = 0x7f1504e5;
        /**
         * This overflow string and the status_bar_notification_info_maxnum integer above have
         * different type bytes, 0x15 and 0x0d. Their IDs are never interchangeable even though the
         * names are related.
         */
        @StringRes public static final int status_bar_notification_info_overflow = 0x7f1504e6;
        @StringRes public static final int tips_not_wifi = 0x7f1504e7;
        @StringRes public static final int tips_not_wifi_cancel = 0x7f1504e8;
        @StringRes public static final int tips_not_wifi_confirm = 0x7f1504e9;
        @StringRes public static final int video_loading_faild = 0x7f1504ea;
    }
}
