package cn.melsavan.module_login;
import android.support.annotation.DrawableRes;

/**
 * Every field below is a compile-time int constant, so javac copies the value into each class that
 * reads it, and those classes keep the old number until they are rebuilt. Because they are
 * constants, they can also be used as switch case labels and as annotation arguments.
 */
public final class R2 {


    /**
     * Drawable ids are read as R2.drawable.name. In this listing, ids rise by exactly one from
     * each entry to the next and follow plain string order of the names, so adding or removing a
     * name renumbers every entry after it.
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
        /**
         * The names are used exactly as written, digits included. back2 is its own entry with no
         * related back entry in this list.
         */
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
        /**
         * commonres_default_user and default_user at 239 are separate fields with different ids
         * (0x7f090067 and 0x7f090074). Swapping one name for the other changes which drawable is
         * shown.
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
         * No two fields here share a value. If two names ever held the same id, a switch using
         * both as case labels would fail to compile with a duplicate label.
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
         * The order is by character, not by number. ee_1 is 0x7f09007c, ee_10 is 0x7f09007d and
         * ee_100 is 0x7f09007e, while ee_2 only comes at 0x7f090091 after ee_19. Code that builds
         * one of these ids by adding an offset to ee_1 would get the wrong drawable. A lookup must
         * name the field or go through an explicit table.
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
         * ee_2 is 21 ids past ee_1 (0x7f090091 - 0x7f09007c = 0x15), because ee_10 through ee_19
         * sort between them. The same kind of gap comes before each of ee_3 to ee_9.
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
         * The battery levels follow the same string order. _10 is 0x7f0900f3 and _100 is
         * 0x7f0900f4, ahead of _30 at 0x7f0900f5. Stepping through them by id does not give rising
         * levels.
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
        /**
         * jz_close_volume at 0x7f090105 and jz_add_volume at 0x7f0900ed are 24 ids apart because
         * of name order alone. Nothing in the numbering pairs related icons.
         */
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
         * This is the last drawable id. Any name that sorts after jz_loading would take
         * 0x7f09010b, and names sorting earlier shift the ones after them.
         */
        @DrawableRes
        public static final int jz_loading = 0x7f09010a;
    }
}
