/*
 * Maps resource names to fixed int IDs, with one nested holder class per kind of resource: view
 * IDs, integers, strings, drawables, colors, booleans and theme attributes. Every member is a
 * public static final int with a literal value and an Android support annotation naming its kind,
 * so lint can flag a mismatch, such as a drawable ID handed to a parameter that expects a string
 * ID. There is no state to set up and no call order to follow. Code reads a field such as
 * R2.id.title and passes the int to an Android API that resolves it. Within each holder the values
 * increase in the order the names are listed, and that order sorts names by raw character code, so
 * upper-case letters come before lower-case ones.
 */
package icfw.melsavan.cn.baselib;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Neither R2 nor its holders carry instance state, and the holders are static, so reading a field
 * such as R2.drawable.ee_1 needs no object. Each field is a compile-time constant, so Java copies
 * its value into every class that reads it. A reader therefore keeps the old number until it is
 * rebuilt, and the fields can serve as switch case labels or annotation arguments, which a
 * non-constant static field could not.
 */
public final class R2 {
    public static final class id {
        /**
         * BLOCK and the other all-capital names (BOTH, BOTTOM, LEFT, NONE, NORMAL, RIGHT, SELECT,
         * TOP, TRIANGLE) are separate fields from any lower-case name with the same spelling. Java
         * names are case-sensitive, so the case a caller types decides which ID it gets.
         */
        @IdRes public static final int BLOCK = 0x7f0c0001;
        @IdRes public static final int BOTH = 0x7f0c0002;
        /**
         * BOTTOM is 0x7f0c0003, while lower-case bottom further down is 0x7f0c0032. Swapping one
         * for the other silently targets a different view.
         */
        @IdRes public static final int BOTTOM = 0x7f0c0003;
        /**
         * The four BaseQuickAdapter_* IDs take consecutive values from 0x7f0c0004 to 0x7f0c0007.
         * They sit between BOTTOM and LEFT because 'O' sorts before 'a' and 'a' sorts before
         * nothing upper-case after 'B'. Character code, not dictionary order, fixes their
         * position.
         */
        @IdRes public static final int BaseQuickAdapter_databinding_support = 0x7f0c0004;
        @IdRes public static final int BaseQuickAdapter_dragging_support = 0x7f0c0005;
        @IdRes public static final int BaseQuickAdapter_swiping_support = 0x7f0c0006;
        @IdRes public static final int BaseQuickAdapter_viewholder_support = 0x7f0c0007;
        /**
         * LEFT is 0x7f0c0008 and lower-case left is 0x7f0c007d. Both exist, so a lookup with the
         * wrong case returns the other ID rather than failing to compile.
         */
        @IdRes public static final int LEFT = 0x7f0c0008;
        /**
         * NONE (0x7f0c0009) and NORMAL (0x7f0c000a) each have a lower-case twin further down: none
         * is 0x7f0c009b and normal is 0x7f0c009c.
         */
        @IdRes public static final int NONE = 0x7f0c0009;
        @IdRes public static final int NORMAL = 0x7f0c000a;
        /**
         * RIGHT (0x7f0c000b) differs from right (0x7f0c00b3), and TOP (0x7f0c000d) differs from
         * top (0x7f0c00f1), by the same case rule as the other capitalised pairs.
         */
        @IdRes public static final int RIGHT = 0x7f0c000b;
        @IdRes public static final int SELECT = 0x7f0c000c;
        @IdRes public static final int TOP = 0x7f0c000d;
        @IdRes public static final int TRIANGLE = 0x7f0c000e;
        /**
         * Lower-case names begin here at 0x7f0c000f, after all fourteen names that start with a
         * capital letter.
         */
        @IdRes public static final int accordion = 0x7f0c000f;
        /**
         * action0 sorts before action_bar because '0' has a lower character code than '_'. That
         * gives action0 the value 0x7f0c0010 and action_bar the value 0x7f0c0011.
         */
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
        /**
         * alertTitle (0x7f0c0025) precedes alert_cancel (0x7f0c0026) because 'T' sorts below '_'.
         * A camel-case name can therefore land before an underscore name that shares its start.
         */
        @IdRes public static final int alertTitle = 0x7f0c0025;
        @IdRes public static final int alert_cancel = 0x7f0c0026;
        @IdRes public static final int alert_ok = 0x7f0c0027;
        /**
         * id.alpha (0x7f0c0028) and attr.alpha (0x7f04002a) share a name but are different
         * resources of different kinds. The enclosing holder, not the field name, decides which
         * value is read.
         */
        @IdRes public static final int alpha = 0x7f0c0028;
        @IdRes public static final int always = 0x7f0c0029;
        @IdRes public static final int async = 0x7f0c002a;
        @IdRes public static final int auto = 0x7f0c002b;
        /**
         * back (0x7f0c002c) comes directly before back_tiny (0x7f0c002d). A name that is a prefix
         * of a longer one always sorts first, a pattern that repeats throughout these holders.
         */
        @IdRes public static final int back = 0x7f0c002c;
        @IdRes public static final int back_tiny = 0x7f0c002d;
        @IdRes public static final int battery_level = 0x7f0c002e;
        @IdRes public static final int battery_time_layout = 0x7f0c002f;
        @IdRes public static final int beginning = 0x7f0c0030;
        @IdRes public static final int blocking = 0x7f0c0031;
        /**
         * bottom is the lower-case twin of BOTTOM. The two values differ by 0x2f (0x7f0c0032
         * against 0x7f0c0003), so mixing them up yields the ID of another view.
         */
        @IdRes public static final int bottom = 0x7f0c0032;
        @IdRes public static final int bottom_progress = 0x7f0c0033;
        @IdRes public static final int bottom_seek_progress = 0x7f0c0034;
        @IdRes public static final int brightness_progressbar = 0x7f0c0035;
        @IdRes public static final int buttonPanel = 0x7f0c0036;
        @IdRes public static final int cancel = 0x7f0c0037;
        @IdRes public static final int cancel_action = 0x7f0c0038;
        /**
         * captchaCode (0x7f0c0039) and captchaImage (0x7f0c003a) are adjacent because they share
         * the prefix "captcha" and 'C' sorts before 'I'.
         */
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
        /**
         * ib_back (0x7f0c0068) is a different ID from back (0x7f0c002c) and back_tiny
         * (0x7f0c002d), despite the shared word.
         */
        @IdRes public static final int ib_back = 0x7f0c0068;
        @IdRes public static final int icon = 0x7f0c0069;
        @IdRes public static final int icon_group = 0x7f0c006a;
        @IdRes public static final int iconics_tag_id = 0x7f0c006b;
        /**
         * The three id_tag_autolayout_* values are consecutive, from 0x7f0c006c to 0x7f0c006e, and
         * sort by their final word: margin, then padding, then size.
         */
        @IdRes public static final int id_tag_autolayout_margin = 0x7f0c006c;
        @IdRes public static final int id_tag_autolayout_padding = 0x7f0c006d;
        @IdRes public static final int id_tag_autolayout_size = 0x7f0c006e;
        @IdRes public static final int ifRoom = 0x7f0c006f;
        @IdRes public static final int image = 0x7f0c0070;
        @IdRes public static final int info = 0x7f0c0071;
        @IdRes public static final int italic = 0x7f0c0072;
        @IdRes public static final int item_touch_helper_previous_elevation = 0x7f0c0073;
        /**
         * iv_right1, iv_right2 and iv_right3 occupy 0x7f0c0074 to 0x7f0c0076. Their single-digit
         * suffixes sort in the same order as their values, so in this case the suffix and the
         * value agree.
         */
        @IdRes public static final int iv_right1 = 0x7f0c0074;
        @IdRes public static final int iv_right2 = 0x7f0c0075;
        @IdRes public static final int iv_right3 = 0x7f0c0076;
        @IdRes public static final int iv_tab_icon = 0x7f0c0077;
        /**
         * jz_fullscreen_id (0x7f0c0078) and jz_tiny_id (0x7f0c0079) are plain view IDs. The "_id"
         * ending is part of the name and does not change their type.
         */
        @IdRes public static final int jz_fullscreen_id = 0x7f0c0078;
        @IdRes public static final int jz_tiny_id = 0x7f0c0079;
        @IdRes public static final int largeLabel = 0x7f0c007a;
        @IdRes public static final int layout_bottom = 0x7f0c007b;
        @IdRes public static final int layout_top = 0x7f0c007c;
        /**
         * left (0x7f0c007d) is distinct from LEFT (0x7f0c0008), by the case-sensitivity rule noted
         * at BLOCK.
         */
        @IdRes public static final int left = 0x7f0c007d;
        /**
         * line, line1 and line3 are consecutive at 0x7f0c007e, 0x7f0c007f and 0x7f0c0080. The
         * shorter prefix name sorts first, then the digit suffixes in character order.
         */
        @IdRes public static final int line = 0x7f0c007e;
        @IdRes public static final int line1 = 0x7f0c007f;
        @IdRes public static final int line3 = 0x7f0c0080;
        @IdRes public static final int listMode = 0x7f0c0081;
        @IdRes public static final int list_item = 0x7f0c0082;
        @IdRes public static final int ll_tap = 0x7f0c0083;
        /**
         * The three load_more_* view IDs run from 0x7f0c0084 to 0x7f0c0086 in the order end, fail,
         * loading, which is simply their character order.
         */
        @IdRes public static final int load_more_load_end_view = 0x7f0c0084;
        @IdRes public static final int load_more_load_fail_view = 0x7f0c0085;
        @IdRes public static final int load_more_loading_view = 0x7f0c0086;
        @IdRes public static final int loading = 0x7f0c0087;
        @IdRes public static final int loading_progress = 0x7f0c0088;
        @IdRes public static final int loading_text = 0x7f0c0089;
        /**
         * margin (0x7f0c008a) is followed by marginBottom, marginLeft, marginRight and marginTop
         * (0x7f0c008b to 0x7f0c008e). The side names sort alphabetically because each starts with
         * a capital letter.
         */
        @IdRes public static final int margin = 0x7f0c008a;
        @IdRes public static final int marginBottom = 0x7f0c008b;
        @IdRes public static final int marginLeft = 0x7f0c008c;
        @IdRes public static final int marginRight = 0x7f0c008d;
        @IdRes public static final int marginTop = 0x7f0c008e;
        @IdRes public static final int masked = 0x7f0c008f;
        /**
         * maxHeight and maxWidth (0x7f0c0090, 0x7f0c0091) and minHeight and minWidth (0x7f0c0095,
         * 0x7f0c0096) are separate IDs. The entries between them fall in by character order.
         */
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
        /**
         * none (0x7f0c009b) and normal (0x7f0c009c) are the lower-case twins of NONE (0x7f0c0009)
         * and NORMAL (0x7f0c000a).
         */
        @IdRes public static final int none = 0x7f0c009b;
        @IdRes public static final int normal = 0x7f0c009c;
        @IdRes public static final int notification_background = 0x7f0c009d;
        @IdRes public static final int notification_main_column = 0x7f0c009e;
        @IdRes public static final int notification_main_column_container = 0x7f0c009f;
        /**
         * padding (0x7f0c00a0) and its four side variants (0x7f0c00a1 to 0x7f0c00a4) mirror the
         * margin group, with the bare name first and the sides in alphabetical order.
         */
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
         * recyclerView (0x7f0c00ae) and recycler_view (0x7f0c00af) are separate IDs one apart. A
         * view tagged with one is not found by looking up the other.
         */
        @IdRes public static final int recyclerView = 0x7f0c00ae;
        @IdRes public static final int recycler_view = 0x7f0c00af;
        @IdRes public static final int replay_text = 0x7f0c00b0;
        @IdRes public static final int retry_btn = 0x7f0c00b1;
        @IdRes public static final int retry_layout = 0x7f0c00b2;
        /**
         * right (0x7f0c00b3) is distinct from RIGHT (0x7f0c000b).
         */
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
        /**
         * The search_* view IDs run without interruption from search_badge (0x7f0c00c0) to
         * search_voice_btn (0x7f0c00c9), ordered by the text after "search_".
         */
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
        /**
         * showCustom, showHome and showTitle (0x7f0c00ce to 0x7f0c00d0) are view IDs.
         * attr.showTitle, at 0x7f0401de, is an attribute ID with the same name.
         */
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
        /**
         * id.tabMode (0x7f0c00e1) and attr.tabMode (0x7f0401ff) share a name. Code must qualify it
         * with the holder class to get the intended kind.
         */
        @IdRes public static final int tabMode = 0x7f0c00e1;
        @IdRes public static final int tag_transition_group = 0x7f0c00e2;
        /**
         * text (0x7f0c00e3) precedes text2 (0x7f0c00e4), which precedes textSize (0x7f0c00e5). '2'
         * sorts below 'S'.
         */
        @IdRes public static final int text = 0x7f0c00e3;
        @IdRes public static final int text2 = 0x7f0c00e4;
        @IdRes public static final int textSize = 0x7f0c00e5;
        @IdRes public static final int textSpacerNoButtons = 0x7f0c00e6;
        @IdRes public static final int textSpacerNoTitle = 0x7f0c00e7;
        @IdRes public static final int text_input_password_toggle = 0x7f0c00e8;
        /**
         * textinput_counter and textinput_error (0x7f0c00e9, 0x7f0c00ea) sort after
         * textSpacerNoTitle because lower-case 'i' follows capital 'S'.
         */
        @IdRes public static final int textinput_counter = 0x7f0c00e9;
        @IdRes public static final int textinput_error = 0x7f0c00ea;
        @IdRes public static final int thumb = 0x7f0c00eb;
        @IdRes public static final int time = 0x7f0c00ec;
        /**
         * id.title is 0x7f0c00ed. attr.title, 0x7f04021e, is a different resource, so the holder
         * prefix must match the API being called.
         */
        @IdRes public static final int title = 0x7f0c00ed;
        @IdRes public static final int titleDividerNoCustom = 0x7f0c00ee;
        @IdRes public static final int title_layout = 0x7f0c00ef;
        @IdRes public static final int title_template = 0x7f0c00f0;
        /**
         * top (0x7f0c00f1) is distinct from TOP (0x7f0c000d).
         */
        @IdRes public static final int top = 0x7f0c00f1;
        @IdRes public static final int topPanel = 0x7f0c00f2;
        @IdRes public static final int total = 0x7f0c00f3;
        @IdRes public static final int touch_outside = 0x7f0c00f4;
        /**
         * The five transition_* IDs run from 0x7f0c00f5 to 0x7f0c00f9 and sort by the word after
         * the prefix.
         */
        @IdRes public static final int transition_current_scene = 0x7f0c00f5;
        @IdRes public static final int transition_layout_save = 0x7f0c00f6;
        @IdRes public static final int transition_position = 0x7f0c00f7;
        @IdRes public static final int transition_scene_layoutid_cache = 0x7f0c00f8;
        @IdRes public static final int transition_transform = 0x7f0c00f9;
        /**
         * tv (0x7f0c00fa) sorts before every tv_* name. The tv_* names then run from tv_brightness
         * (0x7f0c00fb) to tv_volume (0x7f0c0106).
         */
        @IdRes public static final int tv = 0x7f0c00fa;
        @IdRes public static final int tv_brightness = 0x7f0c00fb;
        @IdRes public static final int tv_cancel = 0x7f0c00fc;
        @IdRes public static final int tv_confirm = 0x7f0c00fd;
        @IdRes public static final int tv_content = 0x7f0c00fe;
        @IdRes public static final int tv_current = 0x7f0c00ff;
        @IdRes public static final int tv_duration = 0x7f0c0100;
        @IdRes public static final int tv_hint = 0x7f0c0101;
        @IdRes public static final int tv_prompt = 0x7f0c0102;
        /**
         * tv_right1 (0x7f0c0103) is unrelated to iv_right1 (0x7f0c0074). The two-letter prefix
         * changes the whole ID.
         */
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
        /**
         * zoom, zoomCenter, zoomFade and zoomStack close the holder at 0x7f0c0116 to 0x7f0c0119.
         * zoomStack holds the largest view ID here.
         */
        @IdRes public static final int zoom = 0x7f0c0116;
        @IdRes public static final int zoomCenter = 0x7f0c0117;
        @IdRes public static final int zoomFade = 0x7f0c0118;
        @IdRes public static final int zoomStack = 0x7f0c0119;
    }
    public static final class integer {
        /**
         * abc_config_activityDefaultDur (0x7f0d0001) precedes abc_config_activityShortDur
         * (0x7f0d0002) because 'D' sorts before 'S'.
         */
        @IntegerRes public static final int abc_config_activityDefaultDur = 0x7f0d0001;
        @IntegerRes public static final int abc_config_activityShortDur = 0x7f0d0002;
        @IntegerRes public static final int abc_max_action_buttons = 0x7f0d0003;
        @IntegerRes public static final int app_bar_elevation_anim_duration = 0x7f0d0004;
        @IntegerRes public static final int bottom_sheet_slide_duration = 0x7f0d0005;
        @IntegerRes public static final int cancel_button_image_alpha = 0x7f0d0006;
        @IntegerRes public static final int config_tooltipAnimTime = 0x7f0d0007;
        @IntegerRes public static final int default_background_color = 0x7f0d0008;
        @IntegerRes public static final int default_color = 0x7f0d0009;
        @IntegerRes public static final int default_contour_color = 0x7f0d000a;
        /**
         * default_contour_width, default_corner_radius, default_padding and default_size
         * (0x7f0d000b to 0x7f0d000e) are integer resources too. They are not dimension resources,
         * because this holder only carries integer IDs.
         */
        @IntegerRes public static final int default_contour_width = 0x7f0d000b;
        @IntegerRes public static final int default_corner_radius = 0x7f0d000c;
        @IntegerRes public static final int default_padding = 0x7f0d000d;
        @IntegerRes public static final int default_size = 0x7f0d000e;
        @IntegerRes public static final int design_snackbar_text_max_lines = 0x7f0d000f;
        /**
         * hide_password_duration (0x7f0d0010) and show_password_duration (0x7f0d0011) are adjacent
         * only through character order: 'h' is followed directly by 's' among the names here.
         */
        @IntegerRes public static final int hide_password_duration = 0x7f0d0010;
        @IntegerRes public static final int show_password_duration = 0x7f0d0011;
        /**
         * status_bar_notification_info_maxnum is an integer resource.
         * string.status_bar_notification_info_overflow (0x7f1504e6) shares its prefix but is a
         * string resource, so the holder class, not the prefix, decides the type.
         */
        @IntegerRes public static final int status_bar_notification_info_maxnum = 0x7f0d0012;
    }
    /**
     * String resources run from 0x7f1504da to 0x7f1504ea across 17 entries, each one above the
     * last. Unlike the other holders, their low part does not start at 0x0001, so an entry's
     * position here cannot be used to compute its value.
     */
    public static final class string {
        /**
         * The four library_AndroidIconics_* strings are consecutive, from 0x7f1504da to
         * 0x7f1504dd, and sort by their last word: licenseId, owner, repositoryLink, year.
         */
        @StringRes public static final int library_AndroidIconics_licenseId = 0x7f1504da;
        @StringRes public static final int library_AndroidIconics_owner = 0x7f1504db;
        @StringRes public static final int library_AndroidIconics_repositoryLink = 0x7f1504dc;
        @StringRes public static final int library_AndroidIconics_year = 0x7f1504dd;
        /**
         * no_url (0x7f1504de) follows the library_* entries because 'n' comes after 'l'.
         */
        @StringRes public static final int no_url = 0x7f1504de;
        /**
         * password_toggle_content_description (0x7f1504df) sorts before the path_* strings because
         * "pas" precedes "pat".
         */
        @StringRes public static final int password_toggle_content_description = 0x7f1504df;
        @StringRes public static final int path_password_eye = 0x7f1504e0;
        @StringRes public static final int path_password_eye_mask_strike_through = 0x7f1504e1;
        @StringRes public static final int path_password_eye_mask_visible = 0x7f1504e2;
        @StringRes public static final int path_password_strike_through = 0x7f1504e3;
        /**
         * string.replay is 0x7f1504e4. The similar view ID id.replay_text is 0x7f0c00b0, a
         * separate resource of another kind.
         */
        @StringRes public static final int replay = 0x7f1504e4;
        @StringRes public static final int search_menu_title = 0x7f1504e5;
        @StringRes public static final int status_bar_notification_info_overflow = 0x7f1504e6;
        /**
         * tips_not_wifi, tips_not_wifi_cancel and tips_not_wifi_confirm run from 0x7f1504e7 to
         * 0x7f1504e9. The base name comes first as a prefix, then "cancel" before "confirm".
         */
        @StringRes public static final int tips_not_wifi = 0x7f1504e7;
        @StringRes public static final int tips_not_wifi_cancel = 0x7f1504e8;
        @StringRes public static final int tips_not_wifi_confirm = 0x7f1504e9;
        /**
         * video_loading_faild is the last string, at 0x7f1504ea. Callers must use the name exactly
         * as spelled here.
         */
        @StringRes public static final int video_loading_faild = 0x7f1504ea;
    }
    public static final class drawable {
        /**
         * The abc_* drawables fill 0x7f090001 (abc_ab_share_pack_mtrl_alpha) through 0x7f09005e
         * (abc_vector_test), sorted by character code after the shared prefix.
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
         * abc_btn_check_to_on_mtrl_000 and abc_btn_check_to_on_mtrl_015 have digit suffixes of
         * equal width. String order therefore matches numeric order here, giving 0x7f090005 and
         * then 0x7f090006.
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
         * abc_btn_switch_to_on_mtrl_00001 (0x7f09000e) precedes abc_btn_switch_to_on_mtrl_00012
         * (0x7f09000f). The zero-padded suffixes keep character order and numeric order in step.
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
        /**
         * abc_ic_ab_back_material (0x7f090018) and abc_ic_ab_back_mtrl_am_alpha (0x7f090019) sit
         * together because "material" and "mtrl" share the first letter and 'a' sorts before 't'.
         */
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
         * The abc_ic_star_* sizes 16dp, 36dp and 48dp sort in numeric order only because each
         * suffix has two digits. Full stars take 0x7f090029 to 0x7f09002b, and half stars follow
         * at 0x7f09002c to 0x7f09002e.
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
        /**
         * avd_hide_password (0x7f09005f) and avd_show_password (0x7f090060) are drawable
         * resources. Their names differ from the similar string and integer entries, which are
         * other kinds.
         */
        @DrawableRes
        public static final int avd_hide_password = 0x7f09005f;
        @DrawableRes
        public static final int avd_show_password = 0x7f090060;
        /**
         * back2 (0x7f090061) is a drawable. It is unrelated to id.back (0x7f0c002c) despite the
         * similar name.
         */
        @DrawableRes
        public static final int back2 = 0x7f090061;
        @DrawableRes
        public static final int base_icon_add = 0x7f090062;
        @DrawableRes
        public static final int brvah_sample_footer_loading = 0x7f090063;
        @DrawableRes
        public static final int brvah_sample_footer_loading_progress = 0x7f090064;
        /**
         * The commonres_* drawables occupy 0x7f090065 to 0x7f090073, ordered by the text after the
         * prefix.
         */
        @DrawableRes
        public static final int commonres_bga_banner_selector_point_solid = 0x7f090065;
        @DrawableRes
        public static final int commonres_captcha_ref = 0x7f090066;
        /**
         * commonres_default_user (0x7f090067) and default_user (0x7f090074) are separate drawables
         * with separate IDs. Dropping the prefix selects the other one.
         */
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
         * are adjacent because "button" sorts before "red_button".
         */
        @DrawableRes
        public static final int commonres_selector_button = 0x7f09006d;
        @DrawableRes
        public static final int commonres_selector_red_button = 0x7f09006e;
        /**
         * commonres_shape_button, commonres_shape_button_disabled and
         * commonres_shape_button_selected (0x7f09006f to 0x7f090071) show the prefix rule: the
         * bare name first, then its suffixed forms in character order.
         */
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
         * default_user, at 0x7f090074, is the unprefixed drawable. See commonres_default_user for
         * the other one.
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
         * The ee_* drawables are sorted as strings, not numbers: ee_1 is 0x7f09007c, ee_10 is
         * 0x7f09007d and ee_100 is 0x7f09007e. Adding 1 to ee_1's value lands on ee_10 rather than
         * ee_2, so no ee_n value can be derived from n by arithmetic.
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
        /**
         * ee_11 (0x7f090088) follows ee_109 (0x7f090087), because after the shared "ee_1" the
         * character '1' comes after '0'.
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
         * ee_2 is 0x7f090091, directly after ee_19 (0x7f090090) and directly before ee_20
         * (0x7f090092). The single-digit names land wherever their first digit places them.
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
         * ee_3 (0x7f09009c) again follows the highest two-digit name that starts with its digit,
         * ee_29 (0x7f09009b).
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
        /**
         * ee_7 (0x7f0900c8) sits between ee_69 (0x7f0900c7) and ee_70 (0x7f0900c9), by the same
         * string ordering.
         */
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
         * ee_9 is 0x7f0900de, followed by ee_90 at 0x7f0900df.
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
        /**
         * ee_99, at 0x7f0900e8, closes the run. The ee_* names cover 109 consecutive values,
         * 0x7f09007c through 0x7f0900e8.
         */
        @DrawableRes
        public static final int ee_99 = 0x7f0900e8;
        /**
         * icon_clubcode through icon_share_aicarcopy (0x7f0900e9 to 0x7f0900ec) follow the ee_*
         * run because 'i' comes after 'e'.
         */
        @DrawableRes
        public static final int icon_clubcode = 0x7f0900e9;
        /**
         * icon_findingcar_grey (0x7f0900ea) precedes icon_findingcar_nor (0x7f0900eb) by their
         * last word.
         */
        @DrawableRes
        public static final int icon_findingcar_grey = 0x7f0900ea;
        @DrawableRes
        public static final int icon_findingcar_nor = 0x7f0900eb;
        @DrawableRes
        public static final int icon_share_aicarcopy = 0x7f0900ec;
        /**
         * The jz_* drawables run from 0x7f0900ed to the end of this holder.
         */
        @DrawableRes
        public static final int jz_add_volume = 0x7f0900ed;
        /**
         * jz_back_normal and jz_back_pressed (0x7f0900ee, 0x7f0900ef) precede jz_back_tiny_normal
         * and jz_back_tiny_pressed (0x7f0900f0, 0x7f0900f1), because 'n' and 'p' sort before 't'.
         */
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
         * The battery levels sort as strings, 10, 100, 30, 50, 70, 90, at 0x7f0900f3 to
         * 0x7f0900f8. jz_battery_level_100 therefore sits between the 10 and 30 entries.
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
        /**
         * jz_bottom_bg, jz_bottom_progress, jz_bottom_seek_progress and jz_bottom_seek_thumb run
         * from 0x7f0900f9 to 0x7f0900fc. The drawable jz_bottom_progress is a separate resource
         * from id.bottom_progress (0x7f0c0033).
         */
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
        /**
         * jz_click_back_selector is the last drawable and holds the highest value in this holder,
         * 0x7f0900ff.
         */
        @DrawableRes
        public static final int jz_click_back_selector = 0x7f0900ff;
    }
    public static final class color {
		// aapt resource value: 0x7f060001
		@ColorRes
		public static final int abc_background_cache_hint_selector_material_dark = 0x7f060001;

		// aapt resource value: 0x7f060002
		@ColorRes
		public static final int abc_background_cache_hint_selector_material_light = 0x7f060002;

		// aapt resource value: 0x7f060003
		@ColorRes
		public static final int abc_btn_colored_borderless_text_material = 0x7f060003;

		// aapt resource value: 0x7f060004
		@ColorRes
		public static final int abc_btn_colored_text_material = 0x7f060004;

		// aapt resource value: 0x7f060005
		@ColorRes
		public static final int abc_color_highlight_material = 0x7f060005;

		// aapt resource value: 0x7f060006
		@ColorRes
		public static final int abc_hint_foreground_material_dark = 0x7f060006;

		// aapt resource value: 0x7f060007
		@ColorRes
		public static final int abc_hint_foreground_material_light = 0x7f060007;

		// aapt resource value: 0x7f060008
		@ColorRes
		public static final int abc_input_method_navigation_guard = 0x7f060008;

		// aapt resource value: 0x7f060009
		@ColorRes
		public static final int abc_primary_text_disable_only_material_dark = 0x7f060009;

		// aapt resource value: 0x7f06000a
		@ColorRes
		public static final int abc_primary_text_disable_only_material_light = 0x7f06000a;

		// aapt resource value: 0x7f06000b
		@ColorRes
		public static final int abc_primary_text_material_dark = 0x7f06000b;

		// aapt resource value: 0x7f06000c
		@ColorRes
		public static final int abc_primary_text_material_light = 0x7f06000c;

		// aapt resource value: 0x7f06000d
		@ColorRes
		public static final int abc_search_url_text = 0x7f06000d;

		// aapt resource value: 0x7f06000e
		@ColorRes
		public static final int abc_search_url_text_normal = 0x7f06000e;

		// aapt resource value: 0x7f06000f
		@ColorRes
		public static final int abc_search_url_text_pressed = 0x7f06000f;

		// aapt resource value: 0x7f060010
		@ColorRes
		public static final int abc_search_url_text_selected = 0x7f060010;

		// aapt resource value: 0x7f060011
		@ColorRes
		public static final int abc_secondary_text_material_dark = 0x7f060011;

		// aapt resource value: 0x7f060012
		@ColorRes
		public static final int abc_secondary_text_material_light = 0x7f060012;

		// aapt resource value: 0x7f060013
		@ColorRes
		public static final int abc_tint_btn_checkable = 0x7f060013;

		// aapt resource value: 0x7f060014
		@ColorRes
		public static final int abc_tint_default = 0x7f060014;

		// aapt resource value: 0x7f060015
		@ColorRes
		public static final int abc_tint_edittext = 0x7f060015;

		// aapt resource value: 0x7f060016
		@ColorRes
		public static final int abc_tint_seek_thumb = 0x7f060016;

		// aapt resource value: 0x7f060017
		@ColorRes
		public static final int abc_tint_spinner = 0x7f060017;

		// aapt resource value: 0x7f060018
		@ColorRes
		public static final int abc_tint_switch_track = 0x7f060018;

		// aapt resource value: 0x7f060019
		@ColorRes
		public static final int accent_material_dark = 0x7f060019;

		// aapt resource value: 0x7f06001a
		@ColorRes
		public static final int accent_material_light = 0x7f06001a;

		// aapt resource value: 0x7f06001b
		@ColorRes
		public static final int background = 0x7f06001b;

		// aapt resource value: 0x7f06001c
		@ColorRes
		public static final int background_2 = 0x7f06001c;

		// aapt resource value: 0x7f06001d
		@ColorRes
		public static final int background_3 = 0x7f06001d;

		// aapt resource value: 0x7f06001e
		@ColorRes
		public static final int background_floating_material_dark = 0x7f06001e;

		// aapt resource value: 0x7f06001f
		@ColorRes
		public static final int background_floating_material_light = 0x7f06001f;

		// aapt resource value: 0x7f060020
		@ColorRes
		public static final int background_gray = 0x7f060020;

		// aapt resource value: 0x7f060021
		@ColorRes
		public static final int background_material_dark = 0x7f060021;

		// aapt resource value: 0x7f060022
		@ColorRes
		public static final int background_material_light = 0x7f060022;

		// aapt resource value: 0x7f060023
		@ColorRes
		public static final int black = 0x7f060023;

		// aapt resource value: 0x7f060024
		@ColorRes
		public static final int blue = 0x7f060024;

		// aapt resource value: 0x7f060025
		@ColorRes
		public static final int body = 0x7f060025;

		// aapt resource value: 0x7f060026
		@ColorRes
		public static final int body_background = 0x7f060026;

		// aapt resource value: 0x7f060027
		@ColorRes
		public static final int body_pressed = 0x7f060027;

		// aapt resource value: 0x7f060028
		@ColorRes
		public static final int bright_foreground_disabled_material_dark = 0x7f060028;

		// aapt resource value: 0x7f060029
		@ColorRes
		public static final int bright_foreground_disabled_material_light = 0x7f060029;

		// aapt resource value: 0x7f06002a
		@ColorRes
		public static final int bright_foreground_inverse_material_dark = 0x7f06002a;

		// aapt resource value: 0x7f06002b
		@ColorRes
		public static final int bright_foreground_inverse_material_light = 0x7f06002b;

		// aapt resource value: 0x7f06002c
		@ColorRes
		public static final int bright_foreground_material_dark = 0x7f06002c;

		// aapt resource value: 0x7f06002d
		@ColorRes
		public static final int bright_foreground_material_light = 0x7f06002d;

		// aapt resource value: 0x7f06002e
		@ColorRes
		public static final int button_material_dark = 0x7f06002e;

		// aapt resource value: 0x7f06002f
		@ColorRes
		public static final int button_material_light = 0x7f06002f;

		// aapt resource value: 0x7f060030
		@ColorRes
		public static final int cardview_dark_background = 0x7f060030;

		// aapt resource value: 0x7f060031
		@ColorRes
		public static final int cardview_light_background = 0x7f060031;

		// aapt resource value: 0x7f060032
		@ColorRes
		public static final int cardview_shadow_end_color = 0x7f060032;

		// aapt resource value: 0x7f060033
		@ColorRes
		public static final int cardview_shadow_start_color = 0x7f060033;

		// aapt resource value: 0x7f060034
		@ColorRes
		public static final int commonRes_DeepGray = 0x7f060034;

		// aapt resource value: 0x7f060035
		@ColorRes
		public static final int commonRes_DeepRed = 0x7f060035;

		// aapt resource value: 0x7f060036
		@ColorRes
		public static final int commonRes_Divider = 0x7f060036;

		// aapt resource value: 0x7f060037
		@ColorRes
		public static final int commonRes_colorAccent = 0x7f060037;

		// aapt resource value: 0x7f060038
		@ColorRes
		public static final int commonRes_colorAccent_selected = 0x7f060038;

		// aapt resource value: 0x7f060039
		@ColorRes
		public static final int commonRes_colorPrimary = 0x7f060039;

		// aapt resource value: 0x7f06003a
		@ColorRes
		public static final int commonRes_colorPrimaryDark = 0x7f06003a;

		// aapt resource value: 0x7f06003b
		@ColorRes
		public static final int commonRes_divider_Color = 0x7f06003b;

		// aapt resource value: 0x7f06003c
		@ColorRes
		public static final int commonRes_stroke_textColor = 0x7f06003c;

		// aapt resource value: 0x7f06003d
		@ColorRes
		public static final int commonRes_textColorPrimary = 0x7f06003d;

		// aapt resource value: 0x7f06003e
		@ColorRes
		public static final int commonRes_textHintColor = 0x7f06003e;

		// aapt resource value: 0x7f06003f
		@ColorRes
		public static final int commonRes_title_bg_color = 0x7f06003f;

		// aapt resource value: 0x7f060040
		@ColorRes
		public static final int commonRes_white = 0x7f060040;

		// aapt resource value: 0x7f060041
		@ColorRes
		public static final int commonRes_windowBackground = 0x7f060041;

		// aapt resource value: 0x7f060042
		@ColorRes
		public static final int design_bottom_navigation_shadow_color = 0x7f060042;

		// aapt resource value: 0x7f060043
		@ColorRes
		public static final int design_error = 0x7f060043;

		// aapt resource value: 0x7f060044
		@ColorRes
		public static final int design_fab_shadow_end_color = 0x7f060044;

		// aapt resource value: 0x7f060045
		@ColorRes
		public static final int design_fab_shadow_mid_color = 0x7f060045;

		// aapt resource value: 0x7f060046
		@ColorRes
		public static final int design_fab_shadow_start_color = 0x7f060046;

		// aapt resource value: 0x7f060047
		@ColorRes
		public static final int design_fab_stroke_end_inner_color = 0x7f060047;

		// aapt resource value: 0x7f060048
		@ColorRes
		public static final int design_fab_stroke_end_outer_color = 0x7f060048;

		// aapt resource value: 0x7f060049
		@ColorRes
		public static final int design_fab_stroke_top_inner_color = 0x7f060049;

		// aapt resource value: 0x7f06004a
		@ColorRes
		public static final int design_fab_stroke_top_outer_color = 0x7f06004a;

		// aapt resource value: 0x7f06004b
		@ColorRes
		public static final int design_snackbar_background_color = 0x7f06004b;

		// aapt resource value: 0x7f06004c
		@ColorRes
		public static final int design_tint_password_toggle = 0x7f06004c;

		// aapt resource value: 0x7f06004d
		@ColorRes
		public static final int dim_foreground_disabled_material_dark = 0x7f06004d;

		// aapt resource value: 0x7f06004e
		@ColorRes
		public static final int dim_foreground_disabled_material_light = 0x7f06004e;

		// aapt resource value: 0x7f06004f
		@ColorRes
		public static final int dim_foreground_material_dark = 0x7f06004f;

		// aapt resource value: 0x7f060050
		@ColorRes
		public static final int dim_foreground_material_light = 0x7f060050;

		// aapt resource value: 0x7f060051
		@ColorRes
		public static final int error_color_material = 0x7f060051;

		// aapt resource value: 0x7f060052
		@ColorRes
		public static final int foreground_material_dark = 0x7f060052;

		// aapt resource value: 0x7f060053
		@ColorRes
		public static final int foreground_material_light = 0x7f060053;

		// aapt resource value: 0x7f060054
		@ColorRes
		public static final int half_transparent = 0x7f060054;

		// aapt resource value: 0x7f060055
		@ColorRes
		public static final int highlighted_text_material_dark = 0x7f060055;

		// aapt resource value: 0x7f060056
		@ColorRes
		public static final int highlighted_text_material_light = 0x7f060056;

		// aapt resource value: 0x7f060057
		@ColorRes
		public static final int hint_foreground_material_dark = 0x7f060057;

		// aapt resource value: 0x7f060058
		@ColorRes
		public static final int hint_foreground_material_light = 0x7f060058;

		// aapt resource value: 0x7f060059
		@ColorRes
		public static final int material_blue_grey_800 = 0x7f060059;

		// aapt resource value: 0x7f06005a
		@ColorRes
		public static final int material_blue_grey_900 = 0x7f06005a;

		// aapt resource value: 0x7f06005b
		@ColorRes
		public static final int material_blue_grey_950 = 0x7f06005b;

		// aapt resource value: 0x7f06005c
		@ColorRes
		public static final int material_deep_teal_200 = 0x7f06005c;

		// aapt resource value: 0x7f06005d
		@ColorRes
		public static final int material_deep_teal_500 = 0x7f06005d;

		// aapt resource value: 0x7f06005e
		@ColorRes
		public static final int material_grey_100 = 0x7f06005e;

		// aapt resource value: 0x7f06005f
		@ColorRes
		public static final int material_grey_300 = 0x7f06005f;

		// aapt resource value: 0x7f060060
		@ColorRes
		public static final int material_grey_50 = 0x7f060060;

		// aapt resource value: 0x7f060061
		@ColorRes
		public static final int material_grey_600 = 0x7f060061;

		// aapt resource value: 0x7f060062
		@ColorRes
		public static final int material_grey_800 = 0x7f060062;

		// aapt resource value: 0x7f060063
		@ColorRes
		public static final int material_grey_850 = 0x7f060063;

		// aapt resource value: 0x7f060064
		@ColorRes
		public static final int material_grey_900 = 0x7f060064;

		// aapt resource value: 0x7f060065
		@ColorRes
		public static final int notification_action_color_filter = 0x7f060065;

		// aapt resource value: 0x7f060066
		@ColorRes
		public static final int notification_icon_bg_color = 0x7f060066;

		// aapt resource value: 0x7f060067
		@ColorRes
		public static final int notification_material_background_media_default_color = 0x7f060067;

		// aapt resource value: 0x7f060068
		@ColorRes
		public static final int primary_dark_material_dark = 0x7f060068;

		// aapt resource value: 0x7f060069
		@ColorRes
		public static final int primary_dark_material_light = 0x7f060069;

		// aapt resource value: 0x7f06006a
		@ColorRes
		public static final int primary_material_dark = 0x7f06006a;

		// aapt resource value: 0x7f06006b
		@ColorRes
		public static final int primary_material_light = 0x7f06006b;

		// aapt resource value: 0x7f06006c
		@ColorRes
		public static final int primary_text_default_material_dark = 0x7f06006c;

		// aapt resource value: 0x7f06006d
		@ColorRes
		public static final int primary_text_default_material_light = 0x7f06006d;

		// aapt resource value: 0x7f06006e
		@ColorRes
		public static final int primary_text_disabled_material_dark = 0x7f06006e;

		// aapt resource value: 0x7f06006f
		@ColorRes
		public static final int primary_text_disabled_material_light = 0x7f06006f;

		// aapt resource value: 0x7f060070
		@ColorRes
		public static final int red = 0x7f060070;

		// aapt resource value: 0x7f060071
		@ColorRes
		public static final int ripple_material_dark = 0x7f060071;

		// aapt resource value: 0x7f060072
		@ColorRes
		public static final int ripple_material_light = 0x7f060072;

		// aapt resource value: 0x7f060073
		@ColorRes
		public static final int secondary_text_default_material_dark = 0x7f060073;

		// aapt resource value: 0x7f060074
		@ColorRes
		public static final int secondary_text_default_material_light = 0x7f060074;

		// aapt resource value: 0x7f060075
		@ColorRes
		public static final int secondary_text_disabled_material_dark = 0x7f060075;

		// aapt resource value: 0x7f060076
		@ColorRes
		public static final int secondary_text_disabled_material_light = 0x7f060076;

		// aapt resource value: 0x7f060077
		@ColorRes
		public static final int serachBackgroud = 0x7f060077;

		// aapt resource value: 0x7f060078
		@ColorRes
		public static final int serachColor = 0x7f060078;

		// aapt resource value: 0x7f060079
		@ColorRes
		public static final int switch_thumb_disabled_material_dark = 0x7f060079;

		// aapt resource value: 0x7f06007a
		@ColorRes
		public static final int switch_thumb_disabled_material_light = 0x7f06007a;

		// aapt resource value: 0x7f06007b
		@ColorRes
		public static final int switch_thumb_material_dark = 0x7f06007b;

		// aapt resource value: 0x7f06007c
		@ColorRes
		public static final int switch_thumb_material_light = 0x7f06007c;

		// aapt resource value: 0x7f06007d
		@ColorRes
		public static final int switch_thumb_normal_material_dark = 0x7f06007d;

		// aapt resource value: 0x7f06007e
		@ColorRes
		public static final int switch_thumb_normal_material_light = 0x7f06007e;

		// aapt resource value: 0x7f06007f
		@ColorRes
		public static final int tab_under_line = 0x7f06007f;

		// aapt resource value: 0x7f060080
		@ColorRes
		public static final int text_color_1 = 0x7f060080;

		// aapt resource value: 0x7f060081
		@ColorRes
		public static final int text_color_2 = 0x7f060081;

		// aapt resource value: 0x7f060082
		@ColorRes
		public static final int text_color_3 = 0x7f060082;

		// aapt resource value: 0x7f060083
		@ColorRes
		public static final int text_color_4 = 0x7f060083;

		// aapt resource value: 0x7f060084
		@ColorRes
		public static final int text_color_5 = 0x7f060084;

		// aapt resource value: 0x7f060085
		@ColorRes
		public static final int text_color_6 = 0x7f060085;

		// aapt resource value: 0x7f060086
		@ColorRes
		public static final int text_color_7 = 0x7f060086;

		// aapt resource value: 0x7f060087
		@ColorRes
		public static final int text_color_8 = 0x7f060087;

		// aapt resource value: 0x7f060088
		@ColorRes
		public static final int text_color_9 = 0x7f060088;

		// aapt resource value: 0x7f060089
		@ColorRes
		public static final int text_color_black_type_1 = 0x7f060089;

		// aapt resource value: 0x7f06008a
		@ColorRes
		public static final int text_color_black_type_2 = 0x7f06008a;

		// aapt resource value: 0x7f06008b
		@ColorRes
		public static final int text_color_black_type_3 = 0x7f06008b;

		// aapt resource value: 0x7f06008c
		@ColorRes
		public static final int text_color_black_type_4 = 0x7f06008c;

		// aapt resource value: 0x7f06008d
		@ColorRes
		public static final int title_bg_color = 0x7f06008d;

		// aapt resource value: 0x7f06008e
		@ColorRes
		public static final int tooltip_background_dark = 0x7f06008e;

		// aapt resource value: 0x7f06008f
		@ColorRes
		public static final int tooltip_background_light = 0x7f06008f;

		// aapt resource value: 0x7f060090
		@ColorRes
		public static final int transparent = 0x7f060090;

		// aapt resource value: 0x7f060091
		@ColorRes
		public static final int white = 0x7f060091;

    }
    public static final class bool {
		// aapt resource value: 0x7f050001
		@BoolRes
		public static final int abc_action_bar_embed_tabs = 0x7f050001;

		// aapt resource value: 0x7f050002
		@BoolRes
		public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f050002;

		// aapt resource value: 0x7f050003
		@BoolRes
		public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f050003;

		// aapt resource value: 0x7f050004
		@BoolRes
		public static final int abc_allow_stacked_button_bar = 0x7f050004;

		// aapt resource value: 0x7f050005
		@BoolRes
		public static final int abc_config_actionMenuItemAllCaps = 0x7f050005;

		// aapt resource value: 0x7f050006
		@BoolRes
		public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f050006;

		// aapt resource value: 0x7f050007
		@BoolRes
		public static final int abc_config_closeDialogWhenTouchOutside = 0x7f050007;

		// aapt resource value: 0x7f050008
		@BoolRes
		public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f050008;

    }
    public static final class attr {
		// aapt resource value: 0x7f040001
		@AttrRes
		public static final int BtnSpacing = 0x7f040001;

		// aapt resource value: 0x7f040002
		@AttrRes
		public static final int BtnWidth = 0x7f040002;

		// aapt resource value: 0x7f040003
		@AttrRes
		public static final int actionBarDivider = 0x7f040003;

		// aapt resource value: 0x7f040004
		@AttrRes
		public static final int actionBarItemBackground = 0x7f040004;

		// aapt resource value: 0x7f040005
		@AttrRes
		public static final int actionBarPopupTheme = 0x7f040005;

		// aapt resource value: 0x7f040006
		@AttrRes
		public static final int actionBarSize = 0x7f040006;

		// aapt resource value: 0x7f040007
		@AttrRes
		public static final int actionBarSplitStyle = 0x7f040007;

		// aapt resource value: 0x7f040008
		@AttrRes
		public static final int actionBarStyle = 0x7f040008;

		// aapt resource value: 0x7f040009
		@AttrRes
		public static final int actionBarTabBarStyle = 0x7f040009;

		// aapt resource value: 0x7f04000a
		@AttrRes
		public static final int actionBarTabStyle = 0x7f04000a;

		// aapt resource value: 0x7f04000b
		@AttrRes
		public static final int actionBarTabTextStyle = 0x7f04000b;

		// aapt resource value: 0x7f04000c
		@AttrRes
		public static final int actionBarTheme = 0x7f04000c;

		// aapt resource value: 0x7f04000d
		@AttrRes
		public static final int actionBarWidgetTheme = 0x7f04000d;

		// aapt resource value: 0x7f04000e
		@AttrRes
		public static final int actionButtonStyle = 0x7f04000e;

		// aapt resource value: 0x7f04000f
		@AttrRes
		public static final int actionDropDownStyle = 0x7f04000f;

		// aapt resource value: 0x7f040010
		@AttrRes
		public static final int actionLayout = 0x7f040010;

		// aapt resource value: 0x7f040011
		@AttrRes
		public static final int actionMenuTextAppearance = 0x7f040011;

		// aapt resource value: 0x7f040012
		@AttrRes
		public static final int actionMenuTextColor = 0x7f040012;

		// aapt resource value: 0x7f040013
		@AttrRes
		public static final int actionModeBackground = 0x7f040013;

		// aapt resource value: 0x7f040014
		@AttrRes
		public static final int actionModeCloseButtonStyle = 0x7f040014;

		// aapt resource value: 0x7f040015
		@AttrRes
		public static final int actionModeCloseDrawable = 0x7f040015;

		// aapt resource value: 0x7f040016
		@AttrRes
		public static final int actionModeCopyDrawable = 0x7f040016;

		// aapt resource value: 0x7f040017
		@AttrRes
		public static final int actionModeCutDrawable = 0x7f040017;

		// aapt resource value: 0x7f040018
		@AttrRes
		public static final int actionModeFindDrawable = 0x7f040018;

		// aapt resource value: 0x7f040019
		@AttrRes
		public static final int actionModePasteDrawable = 0x7f040019;

		// aapt resource value: 0x7f04001a
		@AttrRes
		public static final int actionModePopupWindowStyle = 0x7f04001a;

		// aapt resource value: 0x7f04001b
		@AttrRes
		public static final int actionModeSelectAllDrawable = 0x7f04001b;

		// aapt resource value: 0x7f04001c
		@AttrRes
		public static final int actionModeShareDrawable = 0x7f04001c;

		// aapt resource value: 0x7f04001d
		@AttrRes
		public static final int actionModeSplitBackground = 0x7f04001d;

		// aapt resource value: 0x7f04001e
		@AttrRes
		public static final int actionModeStyle = 0x7f04001e;

		// aapt resource value: 0x7f04001f
		@AttrRes
		public static final int actionModeWebSearchDrawable = 0x7f04001f;

		// aapt resource value: 0x7f040020
		@AttrRes
		public static final int actionOverflowButtonStyle = 0x7f040020;

		// aapt resource value: 0x7f040021
		@AttrRes
		public static final int actionOverflowMenuStyle = 0x7f040021;

		// aapt resource value: 0x7f040022
		@AttrRes
		public static final int actionProviderClass = 0x7f040022;

		// aapt resource value: 0x7f040023
		@AttrRes
		public static final int actionViewClass = 0x7f040023;

		// aapt resource value: 0x7f040024
		@AttrRes
		public static final int activityChooserViewStyle = 0x7f040024;

		// aapt resource value: 0x7f040025
		@AttrRes
		public static final int alertDialogButtonGroupStyle = 0x7f040025;

		// aapt resource value: 0x7f040026
		@AttrRes
		public static final int alertDialogCenterButtons = 0x7f040026;

		// aapt resource value: 0x7f040027
		@AttrRes
		public static final int alertDialogStyle = 0x7f040027;

		// aapt resource value: 0x7f040028
		@AttrRes
		public static final int alertDialogTheme = 0x7f040028;

		// aapt resource value: 0x7f040029
		@AttrRes
		public static final int allowStacking = 0x7f040029;

		// aapt resource value: 0x7f04002a
		@AttrRes
		public static final int alpha = 0x7f04002a;

		// aapt resource value: 0x7f04002b
		@AttrRes
		public static final int alphabeticModifiers = 0x7f04002b;

		// aapt resource value: 0x7f04002c
		@AttrRes
		public static final int arrowHeadLength = 0x7f04002c;

		// aapt resource value: 0x7f04002d
		@AttrRes
		public static final int arrowShaftLength = 0x7f04002d;

		// aapt resource value: 0x7f04002e
		@AttrRes
		public static final int autoCompleteTextViewStyle = 0x7f04002e;

		// aapt resource value: 0x7f04002f
		@AttrRes
		public static final int autoSizeMaxTextSize = 0x7f04002f;

		// aapt resource value: 0x7f040030
		@AttrRes
		public static final int autoSizeMinTextSize = 0x7f040030;

		// aapt resource value: 0x7f040031
		@AttrRes
		public static final int autoSizePresetSizes = 0x7f040031;

		// aapt resource value: 0x7f040032
		@AttrRes
		public static final int autoSizeStepGranularity = 0x7f040032;

		// aapt resource value: 0x7f040033
		@AttrRes
		public static final int autoSizeTextType = 0x7f040033;

		// aapt resource value: 0x7f040034
		@AttrRes
		public static final int background = 0x7f040034;

		// aapt resource value: 0x7f040035
		@AttrRes
		public static final int backgroundSplit = 0x7f040035;

		// aapt resource value: 0x7f040036
		@AttrRes
		public static final int backgroundStacked = 0x7f040036;

		// aapt resource value: 0x7f040037
		@AttrRes
		public static final int backgroundTint = 0x7f040037;

		// aapt resource value: 0x7f040038
		@AttrRes
		public static final int backgroundTintMode = 0x7f040038;

		// aapt resource value: 0x7f040039
		@AttrRes
		public static final int barLength = 0x7f040039;

		// aapt resource value: 0x7f04003a
		@AttrRes
		public static final int behavior_autoHide = 0x7f04003a;

		// aapt resource value: 0x7f04003b
		@AttrRes
		public static final int behavior_hideable = 0x7f04003b;

		// aapt resource value: 0x7f04003c
		@AttrRes
		public static final int behavior_overlapTop = 0x7f04003c;

		// aapt resource value: 0x7f04003d
		@AttrRes
		public static final int behavior_peekHeight = 0x7f04003d;

		// aapt resource value: 0x7f04003e
		@AttrRes
		public static final int behavior_skipCollapsed = 0x7f04003e;

		// aapt resource value: 0x7f04003f
		@AttrRes
		public static final int borderStyle = 0x7f04003f;

		// aapt resource value: 0x7f040040
		@AttrRes
		public static final int borderWidth = 0x7f040040;

		// aapt resource value: 0x7f040041
		@AttrRes
		public static final int borderlessButtonStyle = 0x7f040041;

		// aapt resource value: 0x7f040042
		@AttrRes
		public static final int bottomSheetDialogTheme = 0x7f040042;

		// aapt resource value: 0x7f040043
		@AttrRes
		public static final int bottomSheetStyle = 0x7f040043;

		// aapt resource value: 0x7f040044
		@AttrRes
		public static final int boundaryColor = 0x7f040044;

		// aapt resource value: 0x7f040045
		@AttrRes
		public static final int boundaryWidth = 0x7f040045;

		// aapt resource value: 0x7f040046
		@AttrRes
		public static final int buttonBarButtonStyle = 0x7f040046;

		// aapt resource value: 0x7f040047
		@AttrRes
		public static final int buttonBarNegativeButtonStyle = 0x7f040047;

		// aapt resource value: 0x7f040048
		@AttrRes
		public static final int buttonBarNeutralButtonStyle = 0x7f040048;

		// aapt resource value: 0x7f040049
		@AttrRes
		public static final int buttonBarPositiveButtonStyle = 0x7f040049;

		// aapt resource value: 0x7f04004a
		@AttrRes
		public static final int buttonBarStyle = 0x7f04004a;

		// aapt resource value: 0x7f04004b
		@AttrRes
		public static final int buttonGravity = 0x7f04004b;

		// aapt resource value: 0x7f04004c
		@AttrRes
		public static final int buttonPanelSideLayout = 0x7f04004c;

		// aapt resource value: 0x7f04004d
		@AttrRes
		public static final int buttonStyle = 0x7f04004d;

		// aapt resource value: 0x7f04004e
		@AttrRes
		public static final int buttonStyleSmall = 0x7f04004e;

		// aapt resource value: 0x7f04004f
		@AttrRes
		public static final int buttonTint = 0x7f04004f;

		// aapt resource value: 0x7f040050
		@AttrRes
		public static final int buttonTintMode = 0x7f040050;

		// aapt resource value: 0x7f040051
		@AttrRes
		public static final int cardBackgroundColor = 0x7f040051;

		// aapt resource value: 0x7f040052
		@AttrRes
		public static final int cardCornerRadius = 0x7f040052;

		// aapt resource value: 0x7f040053
		@AttrRes
		public static final int cardElevation = 0x7f040053;

		// aapt resource value: 0x7f040054
		@AttrRes
		public static final int cardMaxElevation = 0x7f040054;

		// aapt resource value: 0x7f040055
		@AttrRes
		public static final int cardPreventCornerOverlap = 0x7f040055;

		// aapt resource value: 0x7f040056
		@AttrRes
		public static final int cardUseCompatPadding = 0x7f040056;

		// aapt resource value: 0x7f040057
		@AttrRes
		public static final int checkboxStyle = 0x7f040057;

		// aapt resource value: 0x7f040058
		@AttrRes
		public static final int checkedTextViewStyle = 0x7f040058;

		// aapt resource value: 0x7f040059
		@AttrRes
		public static final int clearDrawable = 0x7f040059;

		// aapt resource value: 0x7f04005a
		@AttrRes
		public static final int closeIcon = 0x7f04005a;

		// aapt resource value: 0x7f04005b
		@AttrRes
		public static final int closeItemLayout = 0x7f04005b;

		// aapt resource value: 0x7f04005c
		@AttrRes
		public static final int collapseContentDescription = 0x7f04005c;

		// aapt resource value: 0x7f04005d
		@AttrRes
		public static final int collapseIcon = 0x7f04005d;

		// aapt resource value: 0x7f04005e
		@AttrRes
		public static final int collapsedTitleGravity = 0x7f04005e;

		// aapt resource value: 0x7f04005f
		@AttrRes
		public static final int collapsedTitleTextAppearance = 0x7f04005f;

		// aapt resource value: 0x7f040060
		@AttrRes
		public static final int color = 0x7f040060;

		// aapt resource value: 0x7f040061
		@AttrRes
		public static final int colorAccent = 0x7f040061;

		// aapt resource value: 0x7f040062
		@AttrRes
		public static final int colorBackgroundFloating = 0x7f040062;

		// aapt resource value: 0x7f040063
		@AttrRes
		public static final int colorButtonNormal = 0x7f040063;

		// aapt resource value: 0x7f040064
		@AttrRes
		public static final int colorControlActivated = 0x7f040064;

		// aapt resource value: 0x7f040065
		@AttrRes
		public static final int colorControlHighlight = 0x7f040065;

		// aapt resource value: 0x7f040066
		@AttrRes
		public static final int colorControlNormal = 0x7f040066;

		// aapt resource value: 0x7f040067
		@AttrRes
		public static final int colorError = 0x7f040067;

		// aapt resource value: 0x7f040068
		@AttrRes
		public static final int colorPrimary = 0x7f040068;

		// aapt resource value: 0x7f040069
		@AttrRes
		public static final int colorPrimaryDark = 0x7f040069;

		// aapt resource value: 0x7f04006a
		@AttrRes
		public static final int colorSwitchThumbNormal = 0x7f04006a;

		// aapt resource value: 0x7f04006b
		@AttrRes
		public static final int commitIcon = 0x7f04006b;

		// aapt resource value: 0x7f04006c
		@AttrRes
		public static final int commonRes_banner_aspectRatio = 0x7f04006c;

		// aapt resource value: 0x7f04006d
		@AttrRes
		public static final int commonRes_banner_contentBottomMargin = 0x7f04006d;

		// aapt resource value: 0x7f04006e
		@AttrRes
		public static final int commonRes_banner_indicatorGravity = 0x7f04006e;

		// aapt resource value: 0x7f04006f
		@AttrRes
		public static final int commonRes_banner_isNeedShowIndicatorOnOnlyOnePage = 0x7f04006f;

        /**
         * The layout_constraint* attributes run from 0x7f040176
         * (layout_constraintBaseline_toBaselineOf) to 0x7f04018c (layout_constraintVertical_bias).
         * Because the letter after "constraint" is a capital, these sort by that word: Baseline,
         * Bottom, Dimension, End and so on, before lower-case layout_ names such as
         * layout_dodgeInsetEdges.
         */
        @AttrRes
        public static final int layout_constraintBaseline_toBaselineOf = 0x7f040176;
        /**
         * The three layout_constraintBottom_* entries (0x7f040177 to 0x7f040179) order creator,
         * toBottomOf, toTopOf, since lower-case 'c' sorts after nothing here and "toB" precedes
         * "toT".
         */
        @AttrRes
        public static final int layout_constraintBottom_creator = 0x7f040177;
        @AttrRes
        public static final int layout_constraintBottom_toBottomOf = 0x7f040178;
        @AttrRes
        public static final int layout_constraintBottom_toTopOf = 0x7f040179;
        @AttrRes
        public static final int layout_constraintDimensionRatio = 0x7f04017a;
        @AttrRes
        public static final int layout_constraintEnd_toEndOf = 0x7f04017b;
        @AttrRes
        public static final int layout_constraintEnd_toStartOf = 0x7f04017c;
        /**
         * layout_constraintGuide_begin, layout_constraintGuide_end and
         * layout_constraintGuide_percent take consecutive values 0x7f04017d to 0x7f04017f.
         */
        @AttrRes
        public static final int layout_constraintGuide_begin = 0x7f04017d;
        @AttrRes
        public static final int layout_constraintGuide_end = 0x7f04017e;
        @AttrRes
        public static final int layout_constraintGuide_percent = 0x7f04017f;
        @AttrRes
        public static final int layout_constraintHorizontal_bias = 0x7f040180;
        /**
         * Each side group puts creator before its to*Of entries: Left is 0x7f040181 to 0x7f040183,
         * Right is 0x7f040184 to 0x7f040186 and Top is 0x7f040189 to 0x7f04018b.
         */
        @AttrRes
        public static final int layout_constraintLeft_creator = 0x7f040181;
        @AttrRes
        public static final int layout_constraintLeft_toLeftOf = 0x7f040182;
        @AttrRes
        public static final int layout_constraintLeft_toRightOf = 0x7f040183;
        @AttrRes
        public static final int layout_constraintRight_creator = 0x7f040184;
        @AttrRes
        public static final int layout_constraintRight_toLeftOf = 0x7f040185;
        @AttrRes
        public static final int layout_constraintRight_toRightOf = 0x7f040186;
        @AttrRes
        public static final int layout_constraintStart_toEndOf = 0x7f040187;
        @AttrRes
        public static final int layout_constraintStart_toStartOf = 0x7f040188;
        @AttrRes
        public static final int layout_constraintTop_creator = 0x7f040189;
        @AttrRes
        public static final int layout_constraintTop_toBottomOf = 0x7f04018a;
        @AttrRes
        public static final int layout_constraintTop_toTopOf = 0x7f04018b;
        @AttrRes
        public static final int layout_constraintVertical_bias = 0x7f04018c;
        @AttrRes
        public static final int layout_dodgeInsetEdges = 0x7f04018d;
        /**
         * layout_editor_absoluteX (0x7f04018e) precedes layout_editor_absoluteY (0x7f04018f) by
         * their final letter.
         */
        @AttrRes
        public static final int layout_editor_absoluteX = 0x7f04018e;
        @AttrRes
        public static final int layout_editor_absoluteY = 0x7f04018f;
        /**
         * The six layout_goneMargin* attributes run from 0x7f040190 to 0x7f040195 in the order
         * Bottom, End, Left, Right, Start, Top, which is alphabetical because each side name is
         * capitalised.
         */
        @AttrRes
        public static final int layout_goneMarginBottom = 0x7f040190;
        @AttrRes
        public static final int layout_goneMarginEnd = 0x7f040191;
        @AttrRes
        public static final int layout_goneMarginLeft = 0x7f040192;
        @AttrRes
        public static final int layout_goneMarginRight = 0x7f040193;
        @AttrRes
        public static final int layout_goneMarginStart = 0x7f040194;
        @AttrRes
        public static final int layout_goneMarginTop = 0x7f040195;
        @AttrRes
        public static final int layout_insetEdge = 0x7f040196;
        @AttrRes
        public static final int layout_keyline = 0x7f040197;
        @AttrRes
        public static final int layout_scrollFlags = 0x7f040198;
        @AttrRes
        public static final int layout_scrollInterpolator = 0x7f040199;
        /**
         * Names that start with "list" run from listChoiceBackgroundIndicator (0x7f04019a) to
         * listPreferredItemPaddingRight (0x7f0401a4), ordered by the capitalised word that
         * follows.
         */
        @AttrRes
        public static final int listChoiceBackgroundIndicator = 0x7f04019a;
        @AttrRes
        public static final int listDividerAlertDialog = 0x7f04019b;
        @AttrRes
        public static final int listItemLayout = 0x7f04019c;
        @AttrRes
        public static final int listLayout = 0x7f04019d;
        @AttrRes
        public static final int listMenuViewStyle = 0x7f04019e;
        @AttrRes
        public static final int listPopupWindowStyle = 0x7f04019f;
        /**
         * listPreferredItemHeight (0x7f0401a0) comes before listPreferredItemHeightLarge and
         * listPreferredItemHeightSmall (0x7f0401a1, 0x7f0401a2) because it is their prefix.
         */
        @AttrRes
        public static final int listPreferredItemHeight = 0x7f0401a0;
        @AttrRes
        public static final int listPreferredItemHeightLarge = 0x7f0401a1;
        @AttrRes
        public static final int listPreferredItemHeightSmall = 0x7f0401a2;
        @AttrRes
        public static final int listPreferredItemPaddingLeft = 0x7f0401a3;
        @AttrRes
        public static final int listPreferredItemPaddingRight = 0x7f0401a4;
        /**
         * logo (0x7f0401a5) precedes logoDescription (0x7f0401a6) by the prefix rule.
         */
        @AttrRes
        public static final int logo = 0x7f0401a5;
        @AttrRes
        public static final int logoDescription = 0x7f0401a6;
        @AttrRes
        public static final int maxActionInlineWidth = 0x7f0401a7;
        @AttrRes
        public static final int maxButtonHeight = 0x7f0401a8;
        @AttrRes
        public static final int measureWithLargestChild = 0x7f0401a9;
        @AttrRes
        public static final int menu = 0x7f0401aa;
        @AttrRes
        public static final int metro_divider = 0x7f0401ab;
        @AttrRes
        public static final int multiChoiceItemLayout = 0x7f0401ac;
        /**
         * The six mv_* attributes occupy 0x7f0401ad to 0x7f0401b2 and sort by the capitalised word
         * after "mv_".
         */
        @AttrRes
        public static final int mv_backgroundColor = 0x7f0401ad;
        @AttrRes
        public static final int mv_cornerRadius = 0x7f0401ae;
        @AttrRes
        public static final int mv_isRadiusHalfHeight = 0x7f0401af;
        @AttrRes
        public static final int mv_isWidthHeightEqual = 0x7f0401b0;
        @AttrRes
        public static final int mv_strokeColor = 0x7f0401b1;
        @AttrRes
        public static final int mv_strokeWidth = 0x7f0401b2;
        @AttrRes
        public static final int navigationContentDescription = 0x7f0401b3;
        @AttrRes
        public static final int navigationIcon = 0x7f0401b4;
        @AttrRes
        public static final int navigationMode = 0x7f0401b5;
        @AttrRes
        public static final int numericModifiers = 0x7f0401b6;
        @AttrRes
        public static final int overlapAnchor = 0x7f0401b7;
        @AttrRes
        public static final int paddingBottomNoButtons = 0x7f0401b8;
        /**
         * attr.paddingEnd and attr.paddingStart (0x7f0401b9, 0x7f0401ba) are attribute IDs. The
         * view IDs id.paddingBottom through id.paddingTop (0x7f0c00a1 to 0x7f0c00a4) are a
         * separate set.
         */
        @AttrRes
        public static final int paddingEnd = 0x7f0401b9;
        @AttrRes
        public static final int paddingStart = 0x7f0401ba;
        @AttrRes
        public static final int paddingTopNoTitle = 0x7f0401bb;
        @AttrRes
        public static final int panelBackground = 0x7f0401bc;
        @AttrRes
        public static final int panelMenuListTheme = 0x7f0401bd;
        @AttrRes
        public static final int panelMenuListWidth = 0x7f0401be;
        /**
         * The five passwordToggle* attributes run from 0x7f0401bf to 0x7f0401c3.
         * passwordToggleTint comes before passwordToggleTintMode because it is a prefix of it.
         */
        @AttrRes
        public static final int passwordToggleContentDescription = 0x7f0401bf;
        @AttrRes
        public static final int passwordToggleDrawable = 0x7f0401c0;
        @AttrRes
        public static final int passwordToggleEnabled = 0x7f0401c1;
        @AttrRes
        public static final int passwordToggleTint = 0x7f0401c2;
        @AttrRes
        public static final int passwordToggleTintMode = 0x7f0401c3;
        @AttrRes
        public static final int popupMenuStyle = 0x7f0401c4;
        @AttrRes
        public static final int popupTheme = 0x7f0401c5;
        @AttrRes
        public static final int popupWindowStyle = 0x7f0401c6;
        @AttrRes
        public static final int preserveIconSpacing = 0x7f0401c7;
        @AttrRes
        public static final int pressedTranslationZ = 0x7f0401c8;
        @AttrRes
        public static final int progressBarPadding = 0x7f0401c9;
        @AttrRes
        public static final int progressBarStyle = 0x7f0401ca;
        @AttrRes
        public static final int queryBackground = 0x7f0401cb;
        @AttrRes
        public static final int queryHint = 0x7f0401cc;
        @AttrRes
        public static final int radioButtonStyle = 0x7f0401cd;
        /**
         * ratingBarStyle (0x7f0401ce) precedes ratingBarStyleIndicator and ratingBarStyleSmall
         * (0x7f0401cf, 0x7f0401d0).
         */
        @AttrRes
        public static final int ratingBarStyle = 0x7f0401ce;
        @AttrRes
        public static final int ratingBarStyleIndicator = 0x7f0401cf;
        @AttrRes
        public static final int ratingBarStyleSmall = 0x7f0401d0;
        @AttrRes
        public static final int reverseLayout = 0x7f0401d1;
        @AttrRes
        public static final int rippleColor = 0x7f0401d2;
        @AttrRes
        public static final int scrimAnimationDuration = 0x7f0401d3;
        @AttrRes
        public static final int scrimVisibleHeightTrigger = 0x7f0401d4;
        @AttrRes
        public static final int searchHintIcon = 0x7f0401d5;
        @AttrRes
        public static final int searchIcon = 0x7f0401d6;
        @AttrRes
        public static final int searchViewStyle = 0x7f0401d7;
        @AttrRes
        public static final int seekBarStyle = 0x7f0401d8;
        /**
         * selectableItemBackground (0x7f0401d9) precedes selectableItemBackgroundBorderless
         * (0x7f0401da) by the prefix rule.
         */
        @AttrRes
        public static final int selectableItemBackground = 0x7f0401d9;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 0x7f0401da;
        @AttrRes
        public static final int showAsAction = 0x7f0401db;
        @AttrRes
        public static final int showDividers = 0x7f0401dc;
        @AttrRes
        public static final int showText = 0x7f0401dd;
        /**
         * attr.showTitle is 0x7f0401de. id.showTitle, at 0x7f0c00d0, is a different resource of
         * the id kind.
         */
        @AttrRes
        public static final int showTitle = 0x7f0401de;
        @AttrRes
        public static final int singleChoiceItemLayout = 0x7f0401df;
        @AttrRes
        public static final int spanCount = 0x7f0401e0;
        @AttrRes
        public static final int spinBars = 0x7f0401e1;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 0x7f0401e2;
        @AttrRes
        public static final int spinnerStyle = 0x7f0401e3;
        @AttrRes
        public static final int splitTrack = 0x7f0401e4;
        @AttrRes
        public static final int srcCompat = 0x7f0401e5;
        @AttrRes
        public static final int stackFromEnd = 0x7f0401e6;
        /**
         * The three state_* attributes (0x7f0401e7 to 0x7f0401e9) sort as above_anchor, collapsed,
         * collapsible. "collapsed" precedes "collapsible" because 'e' sorts before 'i'.
         */
        @AttrRes
        public static final int state_above_anchor = 0x7f0401e7;
        @AttrRes
        public static final int state_collapsed = 0x7f0401e8;
        @AttrRes
        public static final int state_collapsible = 0x7f0401e9;
        @AttrRes
        public static final int statusBarBackground = 0x7f0401ea;
        @AttrRes
        public static final int statusBarScrim = 0x7f0401eb;
        @AttrRes
        public static final int styleColor = 0x7f0401ec;
        @AttrRes
        public static final int subMenuArrow = 0x7f0401ed;
        @AttrRes
        public static final int submitBackground = 0x7f0401ee;
        /**
         * subtitle (0x7f0401ef) is followed by subtitleTextAppearance, subtitleTextColor and
         * subtitleTextStyle (0x7f0401f0 to 0x7f0401f2), ordered by the word after "subtitleText".
         */
        @AttrRes
        public static final int subtitle = 0x7f0401ef;
        @AttrRes
        public static final int subtitleTextAppearance = 0x7f0401f0;
        @AttrRes
        public static final int subtitleTextColor = 0x7f0401f1;
        @AttrRes
        public static final int subtitleTextStyle = 0x7f0401f2;
        @AttrRes
        public static final int suggestionRowLayout = 0x7f0401f3;
        @AttrRes
        public static final int switchMinWidth = 0x7f0401f4;
        @AttrRes
        public static final int switchPadding = 0x7f0401f5;
        @AttrRes
        public static final int switchStyle = 0x7f0401f6;
        @AttrRes
        public static final int switchTextAppearance = 0x7f0401f7;
        /**
         * The tab* attributes run from tabBackground (0x7f0401f8) to tabTextColor (0x7f040207).
         * tabMode here (0x7f0401ff) is an attribute ID, distinct from id.tabMode (0x7f0c00e1).
         */
        @AttrRes
        public static final int tabBackground = 0x7f0401f8;
        @AttrRes
        public static final int tabContentStart = 0x7f0401f9;
        @AttrRes
        public static final int tabGravity = 0x7f0401fa;
        @AttrRes
        public static final int tabIndicatorColor = 0x7f0401fb;
        @AttrRes
        public static final int tabIndicatorHeight = 0x7f0401fc;
        @AttrRes
        public static final int tabMaxWidth = 0x7f0401fd;
        @AttrRes
        public static final int tabMinWidth = 0x7f0401fe;
        @AttrRes
        public static final int tabMode = 0x7f0401ff;
        /**
         * tabPadding (0x7f040200) precedes tabPaddingBottom, tabPaddingEnd, tabPaddingStart and
         * tabPaddingTop (0x7f040201 to 0x7f040204).
         */
        @AttrRes
        public static final int tabPadding = 0x7f040200;
        @AttrRes
        public static final int tabPaddingBottom = 0x7f040201;
        @AttrRes
        public static final int tabPaddingEnd = 0x7f040202;
        @AttrRes
        public static final int tabPaddingStart = 0x7f040203;
        @AttrRes
        public static final int tabPaddingTop = 0x7f040204;
        @AttrRes
        public static final int tabSelectedTextColor = 0x7f040205;
        @AttrRes
        public static final int tabTextAppearance = 0x7f040206;
        @AttrRes
        public static final int tabTextColor = 0x7f040207;
        /**
         * textAllCaps (0x7f040208) is unrelated to tl_textAllCaps (0x7f040245). The tl_ prefix
         * makes it another attribute.
         */
        @AttrRes
        public static final int textAllCaps = 0x7f040208;
        /**
         * The textAppearance* attributes run from 0x7f040209 to 0x7f040210. textAppearanceListItem
         * precedes textAppearanceListItemSecondary and textAppearanceListItemSmall by the prefix
         * rule.
         */
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 0x7f040209;
        @AttrRes
        public static final int textAppearanceListItem = 0x7f04020a;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 0x7f04020b;
        @AttrRes
        public static final int textAppearanceListItemSmall = 0x7f04020c;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 0x7f04020d;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 0x7f04020e;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 0x7f04020f;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 0x7f040210;
        @AttrRes
        public static final int textColorAlertDialogListItem = 0x7f040211;
        @AttrRes
        public static final int textColorError = 0x7f040212;
        @AttrRes
        public static final int textColorSearchUrl = 0x7f040213;
        /**
         * attr.theme is 0x7f040214.
         */
        @AttrRes
        public static final int theme = 0x7f040214;
        @AttrRes
        public static final int thickness = 0x7f040215;
        @AttrRes
        public static final int thumbTextPadding = 0x7f040216;
        /**
         * thumbTint and thumbTintMode (0x7f040217, 0x7f040218), tickMarkTint and tickMarkTintMode
         * (0x7f04021a, 0x7f04021b) and tint and tintMode (0x7f04021c, 0x7f04021d) each pair a base
         * name with its Mode variant.
         */
        @AttrRes
        public static final int thumbTint = 0x7f040217;
        @AttrRes
        public static final int thumbTintMode = 0x7f040218;
        @AttrRes
        public static final int tickMark = 0x7f040219;
        @AttrRes
        public static final int tickMarkTint = 0x7f04021a;
        @AttrRes
        public static final int tickMarkTintMode = 0x7f04021b;
        @AttrRes
        public static final int tint = 0x7f04021c;
        @AttrRes
        public static final int tintMode = 0x7f04021d;
        /**
         * attr.title is 0x7f04021e, a different value from id.title (0x7f0c00ed).
         */
        @AttrRes
        public static final int title = 0x7f04021e;
        @AttrRes
        public static final int titleEnabled = 0x7f04021f;
        /**
         * titleMargin (0x7f040220) comes first, then the four sides from titleMarginBottom to
         * titleMarginTop (0x7f040221 to 0x7f040224), and then titleMargins (0x7f040225), because
         * lower-case 's' sorts after capital 'T'.
         */
        @AttrRes
        public static final int titleMargin = 0x7f040220;
        @AttrRes
        public static final int titleMarginBottom = 0x7f040221;
        @AttrRes
        public static final int titleMarginEnd = 0x7f040222;
        @AttrRes
        public static final int titleMarginStart = 0x7f040223;
        @AttrRes
        public static final int titleMarginTop = 0x7f040224;
        @AttrRes
        public static final int titleMargins = 0x7f040225;
        @AttrRes
        public static final int titleTextAppearance = 0x7f040226;
        @AttrRes
        public static final int titleTextColor = 0x7f040227;
        @AttrRes
        public static final int titleTextStyle = 0x7f040228;
        /**
         * The tl_* attributes form a block of 36 consecutive values, from tl_bar_color
         * (0x7f040229) to tl_underline_height (0x7f04024c), ordered by the text after "tl_".
         */
        @AttrRes
        public static final int tl_bar_color = 0x7f040229;
        @AttrRes
        public static final int tl_bar_stroke_color = 0x7f04022a;
        @AttrRes
        public static final int tl_bar_stroke_width = 0x7f04022b;
        /**
         * tl_divider_color, tl_divider_padding and tl_divider_width take 0x7f04022c to 0x7f04022e.
         */
        @AttrRes
        public static final int tl_divider_color = 0x7f04022c;
        @AttrRes
        public static final int tl_divider_padding = 0x7f04022d;
        @AttrRes
        public static final int tl_divider_width = 0x7f04022e;
        /**
         * tl_iconGravity through tl_iconWidth (0x7f04022f to 0x7f040233) sort before
         * tl_indicator_* because 'c' precedes 'n' after "tl_i".
         */
        @AttrRes
        public static final int tl_iconGravity = 0x7f04022f;
        @AttrRes
        public static final int tl_iconHeight = 0x7f040230;
        @AttrRes
        public static final int tl_iconMargin = 0x7f040231;
        @AttrRes
        public static final int tl_iconVisible = 0x7f040232;
        @AttrRes
        public static final int tl_iconWidth = 0x7f040233;
        /**
         * The fourteen tl_indicator_* attributes run from 0x7f040234 to 0x7f040241.
         * tl_indicator_width (0x7f040240) precedes tl_indicator_width_equal_title (0x7f040241) by
         * the prefix rule.
         */
        @AttrRes
        public static final int tl_indicator_anim_duration = 0x7f040234;
        @AttrRes
        public static final int tl_indicator_anim_enable = 0x7f040235;
        @AttrRes
        public static final int tl_indicator_bounce_enable = 0x7f040236;
        @AttrRes
        public static final int tl_indicator_color = 0x7f040237;
        @AttrRes
        public static final int tl_indicator_corner_radius = 0x7f040238;
        @AttrRes
        public static final int tl_indicator_gravity = 0x7f040239;
        @AttrRes
        public static final int tl_indicator_height = 0x7f04023a;
        /**
         * The four tl_indicator_margin_* attributes sort bottom, left, right, top at 0x7f04023b to
         * 0x7f04023e.
         */
        @AttrRes
        public static final int tl_indicator_margin_bottom = 0x7f04023b;
        @AttrRes
        public static final int tl_indicator_margin_left = 0x7f04023c;
        @AttrRes
        public static final int tl_indicator_margin_right = 0x7f04023d;
        @AttrRes
        public static final int tl_indicator_margin_top = 0x7f04023e;
        @AttrRes
        public static final int tl_indicator_style = 0x7f04023f;
        @AttrRes
        public static final int tl_indicator_width = 0x7f040240;
        @AttrRes
        public static final int tl_indicator_width_equal_title = 0x7f040241;
        /**
         * tl_tab_padding, tl_tab_space_equal and tl_tab_width take 0x7f040242 to 0x7f040244.
         */
        @AttrRes
        public static final int tl_tab_padding = 0x7f040242;
        @AttrRes
        public static final int tl_tab_space_equal = 0x7f040243;
        @AttrRes
        public static final int tl_tab_width = 0x7f040244;
        /**
         * tl_textAllCaps, tl_textBold, tl_textSelectColor and tl_textUnselectColor (0x7f040245 to
         * 0x7f040248) come before tl_textsize, because their capital letters sort below lower-case
         * 's'.
         */
        @AttrRes
        public static final int tl_textAllCaps = 0x7f040245;
        @AttrRes
        public static final int tl_textBold = 0x7f040246;
        @AttrRes
        public static final int tl_textSelectColor = 0x7f040247;
        @AttrRes
        public static final int tl_textUnselectColor = 0x7f040248;
        /**
         * tl_textsize is 0x7f040249. Its all-lower-case spelling places it after the four
         * capitalised tl_text* names, not among them.
         */
        @AttrRes
        public static final int tl_textsize = 0x7f040249;
        /**
         * tl_underline_color, tl_underline_gravity and tl_underline_height close the tl_ block at
         * 0x7f04024a to 0x7f04024c.
         */
        @AttrRes
        public static final int tl_underline_color = 0x7f04024a;
        @AttrRes
        public static final int tl_underline_gravity = 0x7f04024b;
        @AttrRes
        public static final int tl_underline_height = 0x7f04024c;
        /**
         * toolbarId, toolbarNavigationButtonStyle and toolbarStyle (0x7f04024d to 0x7f04024f)
         * follow the tl_ block because "to" sorts after "tl".
         */
        @AttrRes
        public static final int toolbarId = 0x7f04024d;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 0x7f04024e;
        @AttrRes
        public static final int toolbarStyle = 0x7f04024f;
        /**
         * The three tooltip* attributes run from 0x7f040250 to 0x7f040252.
         */
        @AttrRes
        public static final int tooltipForegroundColor = 0x7f040250;
        @AttrRes
        public static final int tooltipFrameBackground = 0x7f040251;
        @AttrRes
        public static final int tooltipText = 0x7f040252;
        /**
         * track (0x7f040253) precedes trackTint and trackTintMode (0x7f040254, 0x7f040255) by the
         * prefix rule.
         */
        @AttrRes
        public static final int track = 0x7f040253;
        @AttrRes
        public static final int trackTint = 0x7f040254;
        @AttrRes
        public static final int trackTintMode = 0x7f040255;
        @AttrRes
        public static final int useCompatPadding = 0x7f040256;
        @AttrRes
        public static final int visibleDrawable = 0x7f040257;
        @AttrRes
        public static final int voiceIcon = 0x7f040258;
        /**
         * The window* attributes occupy 0x7f040259 through 0x7f040262, the top of this holder.
         */
        @AttrRes
        public static final int windowActionBar = 0x7f040259;
        @AttrRes
        public static final int windowActionBarOverlay = 0x7f04025a;
        @AttrRes
        public static final int windowActionModeOverlay = 0x7f04025b;
        /**
         * windowFixedHeightMajor, windowFixedHeightMinor, windowFixedWidthMajor and
         * windowFixedWidthMinor run from 0x7f04025c to 0x7f04025f. "Height" sorts before "Width",
         * and "Major" before "Minor" because 'a' precedes 'i'.
         */
        @AttrRes
        public static final int windowFixedHeightMajor = 0x7f04025c;
        @AttrRes
        public static final int windowFixedHeightMinor = 0x7f04025d;
        @AttrRes
        public static final int windowFixedWidthMajor = 0x7f04025e;
        @AttrRes
        public static final int windowFixedWidthMinor = 0x7f04025f;
        @AttrRes
        public static final int windowMinWidthMajor = 0x7f040260;
        @AttrRes
        public static final int windowMinWidthMinor = 0x7f040261;
        /**
         * windowNoTitle is the last attribute and holds the highest attr value, 0x7f040262.
         */
        @AttrRes
        public static final int windowNoTitle = 0x7f040262;
    }
}
