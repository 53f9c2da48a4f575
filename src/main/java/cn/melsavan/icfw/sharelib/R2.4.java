package cn.melsavan.icfw.sharelib;

/**
 * Holds the nested attr resource identifiers, which are the integer IDs for
 * layout, style and widget attributes.
 */
public final class R2 {

    /**
     * Every field in this nested class is public static final int with a constant initializer, so
     * each is a compile-time constant. That lets it appear where Java requires a constant
     * expression, such as an annotation attribute or a switch case label, which a non-final field
     * could not. Any class that uses one of these names also copies the number into its own
     * bytecode. After a value changes here, every user must be recompiled, or it keeps the old
     * number.
     */
    public static final class attr {
        @android.support.annotation.AttrRes
        public static final int layout_constraintBottom_toTopOf = 0x7f040179;
        /**
         * The values rise by exactly one per field in the order shown.
         * layout_constraintBottom_toTopOf is 0x7f040179 and this one is 0x7f04017a. The names run
         * in ASCII order at the same time, so two fields never share a value. A repeated or
         * skipped number would show up as a break in that one-step run.
         */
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
        /**
         * layout_dodgeInsetEdges follows the last layout_constraint field because d sorts after c.
         * The value goes on from 0x7f04018c to 0x7f04018d, so the constraint group has no space
         * reserved after it.
         */
        @android.support.annotation.AttrRes
        public static final int layout_dodgeInsetEdges = 0x7f04018d;
        @android.support.annotation.AttrRes
        public static final int layout_editor_absoluteX = 0x7f04018e;
        @android.support.annotation.AttrRes
        public static final int layout_editor_absoluteY = 0x7f04018f;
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
        /**
         * The first list-prefixed name follows the last layout-prefixed one because i sorts after
         * a in the second letter. Its value, 0x7f04019a, continues straight on from
         * layout_scrollInterpolator at 0x7f040199.
         */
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
        /**
         * Here the run wraps from 0x7f04019f to 0x7f0401a0 and still rises by one. Hex digits a to
         * f are part of the count, so 0x7f04019f is followed directly by 0x7f0401a0 with nothing
         * skipped.
         */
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
        /**
         * selectableItemBackgroundBorderless follows selectableItemBackground by the same prefix
         * rule. Its value, 0x7f0401da, is one above the shorter name's 0x7f0401d9.
         */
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
        /**
         * state_collapsed and state_collapsible share a long prefix but are separate fields with
         * separate values, 0x7f0401e8 and 0x7f0401e9. Code that picks one by name gets only that
         * number.
         */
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
        /**
         * submitBackground comes after subMenuArrow because the ordering compares raw characters,
         * and uppercase M sorts before lowercase m. So subMenuArrow gets 0x7f0401ed and this field
         * gets 0x7f0401ee.
         */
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
        /**
         * The last two hex digits wrap here, from 0x7f0401ff for tabMode to 0x7f040200 for
         * tabPadding. The step is still one, because the carry moves into the next digit.
         */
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
        /**
         * titleMargins follows titleMarginTop for the same reason: uppercase T sorts before
         * lowercase s. So this field is 0x7f040225, one above titleMarginTop at 0x7f040224.
         */
        @android.support.annotation.AttrRes
        public static final int titleMargins = 0x7f040225;
        @android.support.annotation.AttrRes
        public static final int titleTextAppearance = 0x7f040226;
        @android.support.annotation.AttrRes
        public static final int titleTextColor = 0x7f040227;
        @android.support.annotation.AttrRes
        public static final int titleTextStyle = 0x7f040228;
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
        /**
         * tl_indicator_width_equal_title sorts directly after tl_indicator_width because a shorter
         * name that is a prefix of a longer one comes first. That puts them at 0x7f040240 and
         * 0x7f040241.
         */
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
        /**
         * tl_textsize sorts after tl_textUnselectColor because lowercase s comes after every
         * uppercase letter. So it takes 0x7f040249, the next value after 0x7f040248.
         */
        @android.support.annotation.AttrRes
        public static final int tl_textsize = 0x7f040249;
        @android.support.annotation.AttrRes
        public static final int tl_underline_color = 0x7f04024a;
        @android.support.annotation.AttrRes
        public static final int tl_underline_gravity = 0x7f04024b;
        @android.support.annotation.AttrRes
        public static final int tl_underline_height = 0x7f04024c;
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
         * windowNoTitle holds the highest value, 0x7f040262. From the first entry at 0x7f040179
         * the span is 0xE9, which is 233, so the 234 fields fill every value in that range with no
         * gap and no duplicate.
         */
        @android.support.annotation.AttrRes
        public static final int windowNoTitle = 0x7f040262;
    }
}
