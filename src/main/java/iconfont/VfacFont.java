/*
 * Supplies a custom icon font to the Iconics library. The nested Icon enum pairs each icon key
 * with a glyph character in a font file loaded from the app's assets, and VfacFont answers the
 * library's lookups from that enum. getCharacters builds a name-to-character map once and caches
 * it in a static field; getIconCount reads that map, while getIcon and getIcons read the enum
 * directly. getTypeface needs a Context only on its first successful call, then reuses the loaded
 * font. Every Icon constant leads back to one shared VfacFont created lazily inside the enum.
 */
package iconfont;

import android.content.Context;
import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;

// @formatter:off

@SuppressWarnings("unused")

public class VfacFont implements ITypeface {
    private static final String TTF_FILE = "iconfont.ttf";//assets/fonts/下的字体图标库名称

    /**
     * Static cache shared by all VfacFont instances. It stays null until getTypeface loads the
     * asset successfully, so a failed load is simply tried again on the next call.
     */
    private static Typeface typeface = null;
    /**
     * Lazily built map from icon name to glyph character. Being static, one map serves every
     * instance once the first getCharacters call has filled it.
     */
    private static HashMap<String, Character> mChars;

    /**
     * Icon.valueOf needs the exact constant name, including the "fon_" prefix and its case; any
     * other key throws IllegalArgumentException, and a null key throws NullPointerException.
     */
    @Override
    public IIcon getIcon(String key) {
        return Icon.valueOf(key);
    }

    @Override
    public HashMap<String, Character> getCharacters() {
        // The map is filled in a local variable and assigned to the field only when complete, so
        // later calls never see a partly filled map.
        if (mChars == null) {
            HashMap<String, Character> aChars = new HashMap<String, Character>();
            for (Icon icon : Icon.values()) {
                aChars.put(icon.name(), icon.character);
            }
            mChars = aChars;
        }
        return mChars;
    }

    @Override
    public int getIconCount() {
        // Counts names rather than distinct glyphs, so it always equals the number of Icon
        // constants, even though several constants share a character.
        return getCharacters().size();
    }

    @Override
    public Collection<String> getIcons() {
        // A fresh list is built on each call, in enum declaration order. Callers may change it
        // without touching the enum or the cached map.
        Collection<String> icons = new LinkedList<>();
        for (Icon icon : Icon.values()) {
            icons.add(icon.name());
        }
        return icons;
    }
    @Override
    public String getAuthor() {
        return "Jordan Lee";
    }
    @Override
    public String getUrl() {
        return "";
    }
    @Override
    public String getDescription() {
        return "";
    }
    @Override
    public String getLicense() {
        return "";
    }
    @Override
    public String getLicenseUrl() {
        return "";
    }
    @Override
    public Typeface getTypeface(Context context) {
        // Only a successful load is cached. On any exception the method returns null without
        // storing anything, so callers must handle null, and the next call retries with the
        // Context it is given.
        if (typeface == null) {
            try {
                // The asset path is "fonts/" plus TTF_FILE, so the file must be packaged under the
                // assets fonts folder with exactly that name.
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + TTF_FILE);
            } catch (Exception e) {
                return null;
            }
        }
        return typeface;
    }
    @Override
    public String getMappingPrefix() {
        // Every Icon constant name begins with "fon_", matching this prefix. If the prefix
        // changes, the constant names must change with it.
        return "fon";
    }
    @Override
    public String getFontName() {
        return "VfacFont";
    }
    @Override
    public String getVersion() {
        return "1.0.0";
    }
    public enum Icon implements IIcon {
	    //首页
        fon_common_qr('\ue7e3'),
        fon_common_x('\ue008'),
        fon_common_kefu('\ue7d9'),
        fon_common_delete('\ue7de'),
        fon_service_normal('\uec06'),
        fon_home_normal('\ue7ec'),
        fon_community_normal('\ue7e5'),
        fon_mine_normal('\ue7e7'),
        fon_home_selected('\ue7f3'),
        fon_service_selected('\uec01'),
        fon_community_selected('\ue7f2'),
        fon_mine_selected('\ue7f4'),
        //land
        fon_car_test('\ue608'),
        fon_car_drive('\ue633'),
        fon_car_user_location('\ue7a7'),
        fon_car_fence('\ue620'),
        fon_car_traffic1('\ue62c'),
        fon_car_traffic_info('\ue64d'),
        fon_car_find('\ue78f'),
        fon_car_location('\uec50'),
        fon_car_position('\ue613'),
        fon_car_parking('\uec34'),
        //track
        fon_car_track_start('\ue6b7'),
        fon_car_track_stop('\ue630'),
        fon_car_track('\ue688'),
        fon_car_driving_data('\ue6a2'),
        fon_car_track_history('\ue62b'),
        fon_car_driving_record('\ue617'),
        fon_car_navigation('\ue808'),
        fon_car_drive_achievement('\ue62d'),
        fon_car_drive_behavior_brakes('\ue6c3'),
        fon_car_drive_behavior_long_idling('\ue80a'),
        fon_car_drive_behavior_sharp_turn('\ue6c2'),
        fon_car_drive_behavior_rapid_deceleration('\ue6c0'),
        fon_car_drive_behavior_rapid_acceleration('\ue631'),
        fon_car_drive_behavior_high_revolution('\ue809'),
        //服务
        fon_service_maintenance_record('\uef06'),
        fon_service_vehicle_purchase_calculation('\uef05'),
        fon_service_recent_activity('\uec55'),
        fon_service_test_drive_appointment('\uef02'),
        fon_service_repair_appointment('\uef07'),
        fon_service_emergency_collection('\ue628'),
        fon_service_maintenance_appointment('\uef01'),
        fon_service_substitution_appointment('\uef03'),
        fon_service_vehicle_compare('\uec16'),
        fon_service_fm_love_car('\ue80b'),
        fon_service_shop_info('\uef04'),
        fon_service_more('\ue805'),
        //fixing
        fon_service_rescue('\uec03'),
        fon_service_violation_Query('\ue80c'),
        fon_service_sales_promotion('\uec49'),
        fon_service_product_show('\uec43'),
        fon_service_coupons('\uec32'),
        fon_service_insurance('\uec14'),
        //insurance
        fon_service_eye('\ue80d'),
        fon_service_accident('\ue67c'),
        fon_service_insurance_claims('\ue604'),
        fon_service_accident_liability('\ue62f'),
        //mine
        fon_mine_to_be_received('\uec62'),
        fon_mine_to_be_evaluated('\uec61'),
        fon_mine_to_be_refund('\uec64'),
        fon_mine_to_be_payment('\uec63'),
        fon_mine_v_shop('\uec51'),
        fon_mine_cart('\uec29'),
        fon_mine_coupons('\uec65'),
        fon_service_collections('\ue7dd'),
        fon_mine_move_car_qr('\ue63d'),
        fon_mine_sim_card('\ue7e1'),
        //track info
        fon_track_info_drive_during('\ue811'),
        fon_track_info_distance('\ue629'),
        fon_track_info_fuel_consumption('\ue648'),
        fon_track_info_fuel_consumption_avg('\ue648'),
        fon_track_info_speed_avg('\ue632'),
        fon_track_info_money_consumption('\uec37'),
        fon_track_list('\ue7f0'),
        fon_share('\ue7d5'),
        //title bar
        fon_title_bar_kefu('\ue7d9'),
        fon_title_bar_add('\ue814'),
        //community
        fon_community_edit('\ue7cf'),
        fon_community_comment('\ue7db'),
        fon_community_zan_normal('\ue7ed'),
        fon_community_zan_selected('\ue817'),
        fon_community_emoji('\ue7cb'),
        fon_community_camera('\ue7e8'),
        fon_community_topic('\ue7d6'),
        fon_community_at('\ue7ca'),
        //活动
        fon_community_signUpState('\ue80e'),
        fon_community_activity_date('\uec59'),
        fon_community_activity_deadline('\uec60'),
        fon_community_activity_address('\uec50'),
        fon_community_activity_cost('\uec58'),
        fon_community_activity_fleet('\uec56'),
        fon_community_activity_people_num('\uec35'),
        fon_community_activity_member('\ue812'),
        fon_jump('\ue803'),
        //messages
        fon_message_car_start('\ue612'),
        fon_message_car_plug('\ue645'),
        fon_message_car_high_temperature('\ue006'),
        fon_message_car_fault('\ue614'),
        fon_message_car_impact('\ue605'),
        fon_message_car_fence('\ue620'),
        fon_message_car_undervoltage('\ue748'),
        fon_message_car_low_temperature('\ue60f'),
        fon_message_car_drag('\ue623'),
        fon_message_car_share('\ue607'),
        fon_message_car_speed('\ue60c'),
        fon_message_car_lackOil('\ue80f'),
        fon_message_car_sos('\ue810'),
        fon_message_car_terminalUpgrade('\ue647'),
        fon_message_car_setting('\ue613'),
        fon_message_car_report('\ue60a'),
        fon_message_car_electricity('\ue611'),
        fon_message_car_oil('\ue616'),
        fon_message_car_skyWindow('\uec24'),
        fon_message_car_window('\uec24'),
        fon_message_car_doorLock('\ue738'),
        fon_message_car_trunk('\ue625'),
        fon_message_car_doorOpen('\ue738'),
        fon_message_service_maintenance('\ue60b'),
        fon_message_service_insurance('\ue6a8'),
        fon_message_service_inspection('\ue626'),
        fon_message_service_activity('\uec12'),
        fon_message_service_logistics('\uec17'),
        fon_message_service_appointment('\uec18'),
        fon_message_service_rescue('\ue622'),
        fon_message_service_insurance_call('\ue604'),
        fon_message_service_refund('\uec11'),
        fon_message_service_order('\uec13'),
        fon_message_service_coupon('\uec19'),
        fon_message_service_sim('\ue749'),
        fon_message_community_carGorup('\ue60d'),
        fon_message_community_fleet('\ue606'),
        fon_message_system_newFunction('\ue606'),
        fon_message_system_member('\ue606'),
        fon_message_system_order('\ue606'),
        fon_message_system_pointIncrease('\uec44'),
        fon_message_system_balanceChanged('\uec54'),
        fon_message_system_beanChanged('\uec52'),
        //移动app的设置页面
        fon_setting_deliveryAddress('\uec50'),
        fon_setting_account_security('\ue7a1'),
        fon_setting_clearCatch('\ue722'),
        fon_setting_privacy('\ue721'),
        fon_setting_newMessage('\ue7eb'),
        fon_setting_aboutUs('\ue71f'),
        fon_control_appointment('\ue7f5'),
        fon_control_unLock('\ue618'),
        fon_control_lock('\ue619'),
        fon_control_fire('\ue612'),
        fon_control_unFire('\ue79c'),
        fon_control_airCondition_off('\ue615'),
        fon_control_airCondition_on('\ue78c'),
        fon_control_trunk_on('\ue625'),
        fon_control_trunk_off('\ue813'),
        fon_control_skylight('\ue816'),
        fon_control_window('\ue815'),
        fon_control_test('\ue608'),
        fon_control_data_flow('\ue789'),
        fon_control_oil_on('\ue616'),
        fon_control_oil_off('\ue610'),
        fon_control_setting('\ue7e4'),
        fon_control_circle_oil_give('\ue014'),
        fon_control_circle_oil_cut('\ue013'),
        fon_control_circle_take_photo('\ue010'),
        fon_control_circle_take_video('\ue018'),
        fon_control_circle_test('\ue015'),
        fon_control_circle_data_flow('\ue009'),
        fon_control_circle_no_warning('\ue019'),
        fon_control_circle_warning('\ue020'),
        fon_control_circle_lock('\ue017'),
        fon_control_circle_unLock('\ue016'),
        fon_control_circle_fire('\ue011'),
        fon_control_circle_unFire('\ue012'),
        fon_control_circle_more('\ue7ff'),
        fon_login_show_password('\ue7d8'),
        fon_login_hide_password('\ue7c9'),

        fon_back('\ue800'),
        fon_phone('\ue7cd'),
        fon_search('\uec30'),
        fon_search_list('\ue818'),
        fon_location('\ue7d0');

        /**
         * Static and shared by all constants, so every Icon returns the same VfacFont, created on
         * the first getTypeface call from any constant. It is separate from any VfacFont instance
         * created elsewhere, although they share the static font and map caches.
         */
        private static ITypeface typeface;
        /**
         * Package-private, so VfacFont.getCharacters reads it directly instead of calling
         * getCharacter.
         */
        char character;

        /**
         * Each constant receives its character once at enum initialisation, and the code never
         * reassigns it afterwards.
         */
        Icon(char character) {
            this.character = character;
        }

        @Override
        public String getFormattedName() {
            // Wraps the key in braces, giving the "{fon_back}" form that Iconics looks for inside
            // text, for example in fon_back's case.
            return "{" + name() + "}";
        }

        @Override
        public char getCharacter() {
            return character;
        }

        @Override
        public String getName() {
            // Returns the constant name unchanged, the same string that getCharacters uses as its
            // map key.
            return name();
        }

        @Override
        public ITypeface getTypeface() {
            // The check and assignment are not synchronized. Concurrent first calls could each
            // create a VfacFont, and the last one assigned is kept.
            if (typeface == null) {
                typeface = new VfacFont();
            }
            return typeface;
        }
    }
}
