package icfw.melsavan.cn.maplib;

public final class R {
    public static final class attr {
        public static final int fastScrollEnabled = 0x7f0400db;
        public static final int fastScrollHorizontalThumbDrawable = 0x7f0400dc;
        public static final int fastScrollHorizontalTrackDrawable = 0x7f0400dd;
        public static final int fastScrollVerticalThumbDrawable = 0x7f0400de;
        public static final int fastScrollVerticalTrackDrawable = 0x7f0400df;
        public static final int font = 0x7f0400e1;
        public static final int fontProviderAuthority = 0x7f0400e3;
        public static final int fontProviderCerts = 0x7f0400e4;
        public static final int fontProviderFetchStrategy = 0x7f0400e5;
        public static final int fontProviderFetchTimeout = 0x7f0400e6;
        public static final int fontProviderPackage = 0x7f0400e7;
        public static final int fontProviderQuery = 0x7f0400e8;
        public static final int fontStyle = 0x7f0400e9;
        public static final int fontWeight = 0x7f0400ea;
        public static final int layoutManager = 0x7f0401a2;
        public static final int reverseLayout = 0x7f04023f;
        public static final int spanCount = 0x7f040250;
        public static final int stackFromEnd = 0x7f040257;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f050000;
    }
    public static final class color {
        public static final int notification_action_color_filter = 0x7f0600b9;
        public static final int notification_icon_bg_color = 0x7f0600ba;
        public static final int ripple_material_light = 0x7f0600d4;
        public static final int secondary_text_default_material_light = 0x7f0600d6;
    }
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f070074;
        public static final int compat_button_inset_vertical_material = 0x7f070075;
        public static final int compat_button_padding_horizontal_material = 0x7f070076;
        public static final int compat_button_padding_vertical_material = 0x7f070077;
        public static final int compat_control_corner_material = 0x7f070078;
        public static final int fastscroll_default_thickness = 0x7f0700a7;
        public static final int fastscroll_margin = 0x7f0700a8;
        public static final int fastscroll_minimum_range = 0x7f0700a9;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0700ba;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0700bb;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0700bc;
        public static final int notification_action_icon_size = 0x7f0700c3;
        public static final int notification_action_text_size = 0x7f0700c4;
        public static final int notification_big_circle_margin = 0x7f0700c5;
        public static final int notification_content_margin_start = 0x7f0700c6;
        public static final int notification_large_icon_height = 0x7f0700c7;
        public static final int notification_large_icon_width = 0x7f0700c8;
        public static final int notification_main_column_padding_top = 0x7f0700c9;
        public static final int notification_media_narrow_margin = 0x7f0700ca;
        public static final int notification_right_icon_size = 0x7f0700cb;
        public static final int notification_right_side_padding_top = 0x7f0700cc;
        public static final int notification_small_icon_background_padding = 0x7f0700cd;
        public static final int notification_small_icon_size_as_large = 0x7f0700ce;
        public static final int notification_subtext_size = 0x7f0700cf;
        public static final int notification_top_pad = 0x7f0700d0;
        public static final int notification_top_pad_large_text = 0x7f0700d1;
    }
    public static final class drawable {
        public static final int maplib_carmanager_m0 = 0x7f080408;
        public static final int notification_action_background = 0x7f080414;
        public static final int notification_bg = 0x7f080415;
        public static final int notification_bg_low = 0x7f080416;
        public static final int notification_bg_low_normal = 0x7f080417;
        public static final int notification_bg_low_pressed = 0x7f080418;
        public static final int notification_bg_normal = 0x7f080419;
        public static final int notification_bg_normal_pressed = 0x7f08041a;
        public static final int notification_icon_background = 0x7f08041b;
        public static final int notification_template_icon_bg = 0x7f08041c;
        public static final int notification_template_icon_low_bg = 0x7f08041d;
        public static final int notification_tile_bg = 0x7f08041e;
        public static final int notify_panel_notification_icon_bg = 0x7f08041f;
    }
    public static final class id {
        public static final int action_container = 0x7f090088;
        public static final int action_divider = 0x7f09008a;
        public static final int action_image = 0x7f09008b;
        public static final int action_text = 0x7f090091;
        public static final int actions = 0x7f090093;
        public static final int async = 0x7f0900c5;
        public static final int blocking = 0x7f0900e5;
        public static final int chronometer = 0x7f090186;
        public static final int drawble_mark = 0x7f090223;
        public static final int forever = 0x7f090271;
        public static final int icon = 0x7f0902f6;
        public static final int icon_group = 0x7f090303;
        public static final int info = 0x7f09034f;
        public static final int italic = 0x7f09036b;
        public static final int item_touch_helper_previous_elevation = 0x7f090372;
        public static final int line1 = 0x7f0903f5;
        public static final int line3 = 0x7f0903f7;
        public static final int normal = 0x7f0904d4;
        public static final int notification_background = 0x7f0904da;
        public static final int notification_main_column = 0x7f0904db;
        public static final int notification_main_column_container = 0x7f0904dc;
        public static final int right_icon = 0x7f0905bd;
        public static final int right_side = 0x7f0905c2;
        public static final int tag_transition_group = 0x7f09068b;
        public static final int text = 0x7f09069a;
        public static final int text2 = 0x7f09069c;
        public static final int time = 0x7f0906c0;
        public static final int title = 0x7f0906ca;
    }
    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 0x7f0a0010;
    }
    public static final class layout {
        public static final int maplib_drawable_mark = 0x7f0b01bc;
        public static final int notification_action = 0x7f0b01ce;
        public static final int notification_action_tombstone = 0x7f0b01cf;
        public static final int notification_template_custom_big = 0x7f0b01d6;
        public static final int notification_template_icon_group = 0x7f0b01d7;
        public static final int notification_template_part_chronometer = 0x7f0b01db;
        public static final int notification_template_part_time = 0x7f0b01dc;
    }
    public static final class string {
        public static final int status_bar_notification_info_overflow = 0x7f0f0a2e;
    }
    public static final class style {
        public static final int Bubble_TextAppearance_Dark = 0x7f1000bc;
        public static final int Bubble_TextAppearance_Light = 0x7f1000bd;
        public static final int TextAppearance_Compat_Notification = 0x7f100118;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f100119;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f10011b;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f10011e;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f100120;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f100199;
        public static final int Widget_Compat_NotificationActionText = 0x7f10019a;
    }
    public static final class styleable {
        public static final int[] FontFamily = { 0x7f0400e3, 0x7f0400e4, 0x7f0400e5, 0x7f0400e6, 0x7f0400e7, 0x7f0400e8 };
        public static final int[] FontFamilyFont = { android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, 0x7f0400e1, 0x7f0400e9, 0x7f0400ea };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] RecyclerView = { android.R.attr.orientation, android.R.attr.descendantFocusability, 0x7f0400db, 0x7f0400dc, 0x7f0400dd, 0x7f0400de, 0x7f0400df, 0x7f0401a2, 0x7f04023f, 0x7f040250, 0x7f040257 };
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
    }
}
