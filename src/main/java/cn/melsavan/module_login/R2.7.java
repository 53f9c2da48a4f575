package cn.melsavan.module_login;

/**
 * Every field here is a static final int with a constant initializer, so Java treats it as a
 * compile-time constant. That lets callers use these ids in annotation arguments and in switch
 * case labels. It also means callers copy the value into their own class files, so any class that
 * reads a field must be recompiled when its value changes.
 */
public final class R2 {
    /**
     * Each field holds an integer id for an attribute, and code that uses the field resolves the
     * attribute by that exact value. Because of this, a value has to match the resource table the
     * app is built with. A value edited by hand would point at a different attribute or at none.
     */
    public static final class attr {
        /**
         * The values follow a strict pattern. All entries share the upper half 0x7f04 and rise by
         * exactly one per line in the order listed, from 0x7f04018a here to 0x7f040262 at
         * windowNoTitle. That is 0x262 - 0x18a + 1 = 217 entries, one per field, with no gaps and
         * no repeats. Two fields must never share a value, since code that compares ids could not
         * tell them apart.
         */
        public static final int layout_constraintTop_toBottomOf = 0x7f04018a;
        public static final int layout_constraintTop_toTopOf = 0x7f04018b;
        public static final int layout_constraintVertical_bias = 0x7f04018c;
        public static final int layout_dodgeInsetEdges = 0x7f04018d;
        public static final int layout_editor_absoluteX = 0x7f04018e;
        public static final int layout_editor_absoluteY = 0x7f04018f;
        public static final int layout_goneMarginBottom = 0x7f040190;
        public static final int layout_goneMarginEnd = 0x7f040191;
        public static final int layout_goneMarginLeft = 0x7f040192;
        public static final int layout_goneMarginRight = 0x7f040193;
        public static final int layout_goneMarginStart = 0x7f040194;
        public static final int layout_goneMarginTop = 0x7f040195;
        public static final int layout_insetEdge = 0x7f040196;
        public static final int layout_keyline = 0x7f040197;
        public static final int layout_scrollFlags = 0x7f040198;
        public static final int layout_scrollInterpolator = 0x7f040199;
        public static final int listChoiceBackgroundIndicator = 0x7f04019a;
        public static final int listDividerAlertDialog = 0x7f04019b;
        public static final int listItemLayout = 0x7f04019c;
        public static final int listLayout = 0x7f04019d;
        public static final int listMenuViewStyle = 0x7f04019e;
        public static final int listPopupWindowStyle = 0x7f04019f;
        public static final int listPreferredItemHeight = 0x7f0401a0;
        public static final int listPreferredItemHeightLarge = 0x7f0401a1;
        public static final int listPreferredItemHeightSmall = 0x7f0401a2;
        public static final int listPreferredItemPaddingLeft = 0x7f0401a3;
        public static final int listPreferredItemPaddingRight = 0x7f0401a4;
        public static final int logo = 0x7f0401a5;
        public static final int logoDescription = 0x7f0401a6;
        public static final int maxActionInlineWidth = 0x7f0401a7;
        public static final int maxButtonHeight = 0x7f0401a8;
        public static final int measureWithLargestChild = 0x7f0401a9;
        public static final int menu = 0x7f0401aa;
        public static final int metro_divider = 0x7f0401ab;
        public static final int multiChoiceItemLayout = 0x7f0401ac;
        /**
         * The mv_ entries run from 0x7f0401ad to 0x7f0401b2, which is six consecutive ids. They
         * sort after multiChoiceItemLayout because the order is by name.
         */
        public static final int mv_backgroundColor = 0x7f0401ad;
        public static final int mv_cornerRadius = 0x7f0401ae;
        public static final int mv_isRadiusHalfHeight = 0x7f0401af;
        public static final int mv_isWidthHeightEqual = 0x7f0401b0;
        public static final int mv_strokeColor = 0x7f0401b1;
        public static final int mv_strokeWidth = 0x7f0401b2;
        public static final int navigationContentDescription = 0x7f0401b3;
        public static final int navigationIcon = 0x7f0401b4;
        public static final int navigationMode = 0x7f0401b5;
        public static final int numericModifiers = 0x7f0401b6;
        public static final int overlapAnchor = 0x7f0401b7;
        public static final int paddingBottomNoButtons = 0x7f0401b8;
        public static final int paddingEnd = 0x7f0401b9;
        public static final int paddingStart = 0x7f0401ba;
        public static final int paddingTopNoTitle = 0x7f0401bb;
        public static final int panelBackground = 0x7f0401bc;
        public static final int panelMenuListTheme = 0x7f0401bd;
        public static final int panelMenuListWidth = 0x7f0401be;
        public static final int passwordToggleContentDescription = 0x7f0401bf;
        public static final int passwordToggleDrawable = 0x7f0401c0;
        public static final int passwordToggleEnabled = 0x7f0401c1;
        public static final int passwordToggleTint = 0x7f0401c2;
        public static final int passwordToggleTintMode = 0x7f0401c3;
        public static final int popupMenuStyle = 0x7f0401c4;
        public static final int popupTheme = 0x7f0401c5;
        public static final int popupWindowStyle = 0x7f0401c6;
        public static final int preserveIconSpacing = 0x7f0401c7;
        public static final int pressedTranslationZ = 0x7f0401c8;
        public static final int progressBarPadding = 0x7f0401c9;
        public static final int progressBarStyle = 0x7f0401ca;
        public static final int queryBackground = 0x7f0401cb;
        public static final int queryHint = 0x7f0401cc;
        public static final int radioButtonStyle = 0x7f0401cd;
        public static final int ratingBarStyle = 0x7f0401ce;
        public static final int ratingBarStyleIndicator = 0x7f0401cf;
        public static final int ratingBarStyleSmall = 0x7f0401d0;
        public static final int reverseLayout = 0x7f0401d1;
        public static final int rippleColor = 0x7f0401d2;
        public static final int scrimAnimationDuration = 0x7f0401d3;
        public static final int scrimVisibleHeightTrigger = 0x7f0401d4;
        public static final int searchHintIcon = 0x7f0401d5;
        public static final int searchIcon = 0x7f0401d6;
        public static final int searchViewStyle = 0x7f0401d7;
        public static final int seekBarStyle = 0x7f0401d8;
        public static final int selectableItemBackground = 0x7f0401d9;
        public static final int selectableItemBackgroundBorderless = 0x7f0401da;
        public static final int showAsAction = 0x7f0401db;
        public static final int showDividers = 0x7f0401dc;
        public static final int showText = 0x7f0401dd;
        public static final int showTitle = 0x7f0401de;
        public static final int singleChoiceItemLayout = 0x7f0401df;
        public static final int spanCount = 0x7f0401e0;
        public static final int spinBars = 0x7f0401e1;
        public static final int spinnerDropDownItemStyle = 0x7f0401e2;
        public static final int spinnerStyle = 0x7f0401e3;
        public static final int splitTrack = 0x7f0401e4;
        public static final int srcCompat = 0x7f0401e5;
        public static final int stackFromEnd = 0x7f0401e6;
        /**
         * These state_ ids are ordinary attribute ids like every other entry in this class. They
         * follow the same numbering and carry no special range.
         */
        public static final int state_above_anchor = 0x7f0401e7;
        public static final int state_collapsed = 0x7f0401e8;
        public static final int state_collapsible = 0x7f0401e9;
        public static final int statusBarBackground = 0x7f0401ea;
        public static final int statusBarScrim = 0x7f0401eb;
        public static final int styleColor = 0x7f0401ec;
        public static final int subMenuArrow = 0x7f0401ed;
        public static final int submitBackground = 0x7f0401ee;
        public static final int subtitle = 0x7f0401ef;
        public static final int subtitleTextAppearance = 0x7f0401f0;
        public static final int subtitleTextColor = 0x7f0401f1;
        public static final int subtitleTextStyle = 0x7f0401f2;
        public static final int suggestionRowLayout = 0x7f0401f3;
        public static final int switchMinWidth = 0x7f0401f4;
        public static final int switchPadding = 0x7f0401f5;
        public static final int switchStyle = 0x7f0401f6;
        public static final int switchTextAppearance = 0x7f0401f7;
        public static final int tabBackground = 0x7f0401f8;
        public static final int tabContentStart = 0x7f0401f9;
        public static final int tabGravity = 0x7f0401fa;
        public static final int tabIndicatorColor = 0x7f0401fb;
        public static final int tabIndicatorHeight = 0x7f0401fc;
        public static final int tabMaxWidth = 0x7f0401fd;
        public static final int tabMinWidth = 0x7f0401fe;
        public static final int tabMode = 0x7f0401ff;
        /**
         * This entry shows the count carrying over into the next hex digit. tabMode is 0x7f0401ff
         * and tabPadding is 0x7f040200, so the sequence continues past 0x1ff without a gap.
         */
        public static final int tabPadding = 0x7f040200;
        public static final int tabPaddingBottom = 0x7f040201;
        public static final int tabPaddingEnd = 0x7f040202;
        public static final int tabPaddingStart = 0x7f040203;
        public static final int tabPaddingTop = 0x7f040204;
        public static final int tabSelectedTextColor = 0x7f040205;
        public static final int tabTextAppearance = 0x7f040206;
        public static final int tabTextColor = 0x7f040207;
        public static final int textAllCaps = 0x7f040208;
        public static final int textAppearanceLargePopupMenu = 0x7f040209;
        public static final int textAppearanceListItem = 0x7f04020a;
        public static final int textAppearanceListItemSecondary = 0x7f04020b;
        public static final int textAppearanceListItemSmall = 0x7f04020c;
        public static final int textAppearancePopupMenuHeader = 0x7f04020d;
        public static final int textAppearanceSearchResultSubtitle = 0x7f04020e;
        public static final int textAppearanceSearchResultTitle = 0x7f04020f;
        public static final int textAppearanceSmallPopupMenu = 0x7f040210;
        public static final int textColorAlertDialogListItem = 0x7f040211;
        public static final int textColorError = 0x7f040212;
        public static final int textColorSearchUrl = 0x7f040213;
        public static final int theme = 0x7f040214;
        public static final int thickness = 0x7f040215;
        public static final int thumbTextPadding = 0x7f040216;
        public static final int thumbTint = 0x7f040217;
        public static final int thumbTintMode = 0x7f040218;
        public static final int tickMark = 0x7f040219;
        public static final int tickMarkTint = 0x7f04021a;
        public static final int tickMarkTintMode = 0x7f04021b;
        public static final int tint = 0x7f04021c;
        public static final int tintMode = 0x7f04021d;
        public static final int title = 0x7f04021e;
        public static final int titleEnabled = 0x7f04021f;
        public static final int titleMargin = 0x7f040220;
        public static final int titleMarginBottom = 0x7f040221;
        public static final int titleMarginEnd = 0x7f040222;
        public static final int titleMarginStart = 0x7f040223;
        public static final int titleMarginTop = 0x7f040224;
        public static final int titleMargins = 0x7f040225;
        public static final int titleTextAppearance = 0x7f040226;
        public static final int titleTextColor = 0x7f040227;
        public static final int titleTextStyle = 0x7f040228;
        /**
         * The tl_ block spans 0x7f040229 through 0x7f04024c, which is 0x24c - 0x229 + 1 = 36
         * consecutive ids. It sits between titleTextStyle and toolbarId because the entries are
         * ordered by name. Adding or removing a name ahead of this point would shift every later
         * value by one.
         */
        public static final int tl_bar_color = 0x7f040229;
        public static final int tl_bar_stroke_color = 0x7f04022a;
        public static final int tl_bar_stroke_width = 0x7f04022b;
        public static final int tl_divider_color = 0x7f04022c;
        public static final int tl_divider_padding = 0x7f04022d;
        public static final int tl_divider_width = 0x7f04022e;
        public static final int tl_iconGravity = 0x7f04022f;
        public static final int tl_iconHeight = 0x7f040230;
        public static final int tl_iconMargin = 0x7f040231;
        public static final int tl_iconVisible = 0x7f040232;
        public static final int tl_iconWidth = 0x7f040233;
        public static final int tl_indicator_anim_duration = 0x7f040234;
        public static final int tl_indicator_anim_enable = 0x7f040235;
        public static final int tl_indicator_bounce_enable = 0x7f040236;
        public static final int tl_indicator_color = 0x7f040237;
        public static final int tl_indicator_corner_radius = 0x7f040238;
        public static final int tl_indicator_gravity = 0x7f040239;
        public static final int tl_indicator_height = 0x7f04023a;
        public static final int tl_indicator_margin_bottom = 0x7f04023b;
        public static final int tl_indicator_margin_left = 0x7f04023c;
        public static final int tl_indicator_margin_right = 0x7f04023d;
        public static final int tl_indicator_margin_top = 0x7f04023e;
        public static final int tl_indicator_style = 0x7f04023f;
        public static final int tl_indicator_width = 0x7f040240;
        public static final int tl_indicator_width_equal_title = 0x7f040241;
        public static final int tl_tab_padding = 0x7f040242;
        public static final int tl_tab_space_equal = 0x7f040243;
        public static final int tl_tab_width = 0x7f040244;
        public static final int tl_textAllCaps = 0x7f040245;
        public static final int tl_textBold = 0x7f040246;
        public static final int tl_textSelectColor = 0x7f040247;
        public static final int tl_textUnselectColor = 0x7f040248;
        public static final int tl_textsize = 0x7f040249;
        public static final int tl_underline_color = 0x7f04024a;
        public static final int tl_underline_gravity = 0x7f04024b;
        public static final int tl_underline_height = 0x7f04024c;
        public static final int toolbarId = 0x7f04024d;
        public static final int toolbarNavigationButtonStyle = 0x7f04024e;
        public static final int toolbarStyle = 0x7f04024f;
        public static final int tooltipForegroundColor = 0x7f040250;
        public static final int tooltipFrameBackground = 0x7f040251;
        public static final int tooltipText = 0x7f040252;
        public static final int track = 0x7f040253;
        public static final int trackTint = 0x7f040254;
        public static final int trackTintMode = 0x7f040255;
        public static final int useCompatPadding = 0x7f040256;
        public static final int visibleDrawable = 0x7f040257;
        public static final int voiceIcon = 0x7f040258;
        public static final int windowActionBar = 0x7f040259;
        public static final int windowActionBarOverlay = 0x7f04025a;
        public static final int windowActionModeOverlay = 0x7f04025b;
        public static final int windowFixedHeightMajor = 0x7f04025c;
        public static final int windowFixedHeightMinor = 0x7f04025d;
        public static final int windowFixedWidthMajor = 0x7f04025e;
        public static final int windowFixedWidthMinor = 0x7f04025f;
        public static final int windowMinWidthMajor = 0x7f040260;
        public static final int windowMinWidthMinor = 0x7f040261;
        /**
         * This is the highest id in the class, at 0x7f040262. Anything that depends on the first
         * or last id of this range has to follow any change to the list.
         */
        public static final int windowNoTitle = 0x7f040262;
    }
}
