package cn.melsavan.module_login;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * Resource ids for this module, kept as static final int constants. Because they are compile-time
 * constants, javac copies each value into every class that uses it, so they work in annotation
 * arguments and switch cases. It also means a class compiled against an old value keeps that old
 * number until it is recompiled.
 */
public final class R2 {
    /**
     * Attribute ids. The type byte is 0x01, and the entry index counts up from 0x0001 in name
     * order. For example, BtnSpacing is 0x7f010001: package 0x7f, type 0x01, entry 0x0001. The
     * last entry, commonRes_banner_pointContainerBackground, is 0x78 (120), which matches the 120
     * attributes listed.
     */
    public static final class attr {
        /**
         * Names are sorted by character code, so capitalised names such as BtnSpacing and BtnWidth
         * come before every lowercase name. Inserting a new attribute shifts the index of every
         * entry after it by one, which changes all of those constants.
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
         * The same simple name appears as color.background with a different id. Qualify references
         * with the nested class, because the two values are not interchangeable.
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
        /**
         * This attribute is also named color, like the nested class below. R2.attr.color and
         * R2.color are unrelated: one is a single attribute id, the other a group of color ids.
         */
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
         * The commonRes_ entries follow the same numbering rule as the rest. They start right
         * after commitIcon because "commo" sorts after "commi".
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
    }

    /**
     * Boolean resource ids use type byte 0x05, numbered 0x0001 to 0x0008 for the eight names in
     * sort order. An id from this group passed to a color or attribute lookup does not refer to a
     * resource of that kind.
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
     * Color resource ids use type byte 0x06, numbered in name order from 0x0001. For example,
     * white is 0x7f060091, so its entry index is 0x91 (145), the same as the number of colors
     * listed. Adding a color that sorts before white moves white to 0x92.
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
         * background exists both here and in attr, each with its own id. Only this one names a
         * color resource.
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
         * Names are used exactly as written here. Resource lookups and layout references must
         * match them character for character.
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
        /**
         * transparent and white are the only entries after the tooltip_ names because of plain
         * sort order. Keep sort order when adding colors so each index stays equal to the entry's
         * position in the list.
         */
        @ColorRes
        public static final int transparent = 0x7f060090;
        @ColorRes
        public static final int white = 0x7f060091;
    }
}
