/*
 * Holds integer resource identifiers as compile-time constants, grouped by resource kind into
 * nested final classes that cannot be instantiated from outside. Other code reads these values to
 * refer to attributes, colors, dimensions, drawables, view ids, layouts, strings and styles. The
 * styleable group pairs int arrays of attribute identifiers with index constants that give each
 * attribute's position in its array, so the two must stay in step. Callers compiled against these
 * static final int constants carry the values inline, so changing one here takes effect in them
 * only after they are recompiled.
 */
package androidx.legacy.coreutils;

public final class R_2
{

    /**
     * Attribute identifiers. Several of these values reappear inside the styleable arrays below:
     * font equals FontFamilyFont[5] and alpha equals ColorStateListItem[3]. A change here must be
     * matched there.
     */
    public static final class attr
    {

        public static final int alpha = 2130968639;
        public static final int font = 2130969372;
        public static final int fontProviderAuthority = 2130969376;
        public static final int fontProviderCerts = 2130969377;
        public static final int fontProviderFetchStrategy = 2130969379;
        public static final int fontProviderFetchTimeout = 2130969380;
        public static final int fontProviderPackage = 2130969381;
        public static final int fontProviderQuery = 2130969382;
        public static final int fontStyle = 2130969384;
        public static final int fontVariationSettings = 2130969385;
        public static final int fontWeight = 2130969386;
        public static final int ttcIndex = 2130970473;

        /**
         * A private constructor leaves each nested holder usable only through its static fields;
         * the other groups repeat this pattern.
         */
        private attr()
        {
        }
    }

    public static final class color
    {

        public static final int notification_action_color_filter = 2131101351;
        public static final int notification_icon_bg_color = 2131101352;
        public static final int ripple_material_light = 2131101847;
        public static final int secondary_text_default_material_light = 2131101862;

        private color()
        {
        }
    }

    /**
     * Every dimen value lies between 2131166064 and 2131167005. Within this group the values rise
     * in the same order as the names sort alphabetically.
     */
    public static final class dimen
    {

        public static final int compat_button_inset_horizontal_material = 2131166064;
        public static final int compat_button_inset_vertical_material = 2131166065;
        public static final int compat_button_padding_horizontal_material = 2131166066;
        public static final int compat_button_padding_vertical_material = 2131166067;
        public static final int compat_control_corner_material = 2131166068;
        public static final int compat_notification_large_icon_max_height = 2131166069;
        public static final int compat_notification_large_icon_max_width = 2131166070;
        public static final int notification_action_icon_size = 2131166991;
        public static final int notification_action_text_size = 2131166992;
        public static final int notification_big_circle_margin = 2131166993;
        public static final int notification_content_margin_start = 2131166994;
        public static final int notification_large_icon_height = 2131166995;
        public static final int notification_large_icon_width = 2131166996;
        public static final int notification_main_column_padding_top = 2131166997;
        public static final int notification_media_narrow_margin = 2131166998;
        public static final int notification_right_icon_size = 2131166999;
        public static final int notification_right_side_padding_top = 2131167000;
        public static final int notification_small_icon_background_padding = 2131167001;
        public static final int notification_small_icon_size_as_large = 2131167002;
        public static final int notification_subtext_size = 2131167003;
        public static final int notification_top_pad = 2131167004;
        public static final int notification_top_pad_large_text = 2131167005;

        private dimen()
        {
        }
    }

    /**
     * The drawable ids are not contiguous: no constant here holds 2131231878 or 2131231880. A
     * value cannot be worked out from a neighbour's by counting.
     */
    public static final class drawable
    {

        public static final int notification_action_background = 2131231871;
        public static final int notification_bg = 2131231872;
        public static final int notification_bg_low = 2131231873;
        public static final int notification_bg_low_normal = 2131231874;
        public static final int notification_bg_low_pressed = 2131231875;
        public static final int notification_bg_normal = 2131231876;
        public static final int notification_bg_normal_pressed = 2131231877;
        public static final int notification_icon_background = 2131231879;
        public static final int notification_template_icon_bg = 2131231881;
        public static final int notification_template_icon_low_bg = 2131231882;
        public static final int notification_tile_bg = 2131231883;
        public static final int notify_panel_notification_icon_bg = 2131231884;

        private drawable()
        {
        }
    }

    /**
     * View identifiers in ascending numeric order, with gaps between many neighbours; for example,
     * action_container is 2131427396 and action_divider is 2131427398.
     */
    public static final class id
    {

        public static final int action_container = 2131427396;
        public static final int action_divider = 2131427398;
        public static final int action_image = 2131427400;
        public static final int action_text = 2131427410;
        public static final int actions = 2131427411;
        public static final int async = 2131427524;
        public static final int blocking = 2131427647;
        public static final int chronometer = 2131427830;
        public static final int forever = 2131428255;
        public static final int icon = 2131428361;
        public static final int icon_group = 2131428364;
        public static final int info = 2131428429;
        public static final int italic = 2131428494;
        public static final int line1 = 2131428799;
        public static final int line3 = 2131428800;
        public static final int normal = 2131429094;
        public static final int notification_background = 2131429101;
        public static final int notification_main_column = 2131429106;
        public static final int notification_main_column_container = 2131429107;
        public static final int right_icon = 2131429454;
        public static final int right_side = 2131429456;
        public static final int tag_transition_group = 2131429727;
        public static final int tag_unhandled_key_event_manager = 2131429728;
        public static final int tag_unhandled_key_listeners = 2131429729;
        public static final int text = 2131429734;
        public static final int text2 = 2131429736;
        public static final int time = 2131429797;
        public static final int title = 2131429806;

        private id()
        {
        }
    }

    public static final class integer
    {

        public static final int status_bar_notification_info_maxnum = 2131492951;

        private integer()
        {
        }
    }

    public static final class layout
    {

        public static final int notification_action = 2131624482;
        public static final int notification_action_tombstone = 2131624483;
        public static final int notification_template_custom_big = 2131624490;
        public static final int notification_template_icon_group = 2131624491;
        public static final int notification_template_part_chronometer = 2131624495;
        public static final int notification_template_part_time = 2131624496;

        private layout()
        {
        }
    }

    /**
     * Single string id; its name pairs with integer.status_bar_notification_info_maxnum above.
     */
    public static final class string
    {

        public static final int status_bar_notification_info_overflow = 2132085103;

        private string()
        {
        }
    }

    public static final class style
    {

        public static final int TextAppearance_Compat_Notification = 2132148880;
        public static final int TextAppearance_Compat_Notification_Info = 2132148881;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132148883;
        public static final int TextAppearance_Compat_Notification_Time = 2132148886;
        public static final int TextAppearance_Compat_Notification_Title = 2132148888;
        public static final int Widget_Compat_NotificationActionContainer = 2132149282;
        public static final int Widget_Compat_NotificationActionText = 2132149283;

        private style()
        {
        }
    }

    /**
     * Each array lists attribute identifiers in ascending numeric order, and each Name_attr
     * constant is an index into the array of that Name. Reading a TypedArray by one of these
     * indices returns the attribute at that position. Inserting or reordering an entry shifts
     * later positions, and every index constant after it must change with it.
     */
    public static final class styleable
    {

        public static final int ColorStateListItem[] = {
            16843173, 16843551, 16844359, 2130968639, 2130969536
        };
        /**
         * Worked example: ColorStateListItem_alpha = 3 selects ColorStateListItem[3] = 2130968639,
         * the same value as attr.alpha. ColorStateListItem_android_alpha = 1 selects 16843551.
         */
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        /**
         * Eight entries, indexed 0 to 7 by the FontFamily_ constants below. Entries 0, 1, 3, 4, 5
         * and 6 equal the fontProvider values in attr.
         */
        public static final int FontFamily[] = {
            2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383
        };
        public static final int FontFamilyFont[] = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969372, 2130969384, 2130969385, 
            2130969386, 2130970473
        };
        /**
         * Ten entries, indexed 0 to 9. The index constants are declared alphabetically rather than
         * in index order: FontFamilyFont_android_fontWeight = 1 sits between android_font = 0 and
         * android_ttcIndex = 3.
         */
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        /**
         * These indices follow the FontFamilyFont_ ones only because the names sort that way. They
         * index FontFamily, not FontFamilyFont.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        /**
         * Twelve entries, indexed 0 to 11 by the GradientColor_ constants listed after
         * GradientColorItem.
         */
        public static final int GradientColor[] = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 
            16844048, 16844049, 16844050, 16844051
        };
        /**
         * Two entries: GradientColorItem_android_color = 0 picks 16843173 and
         * GradientColorItem_android_offset = 1 picks 16844052. 16843173 is also
         * ColorStateListItem[0], and both arrays name that slot android_color.
         */
        public static final int GradientColorItem[] = {
            16843173, 16844052
        };
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        /**
         * Example: GradientColor_android_centerColor = 7 picks GradientColor[7] = 16843275, and
         * GradientColor_android_endY = 11 picks the last entry, 16844051.
         */
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        private styleable()
        {
        }
    }


    /**
     * The outer holder has a private constructor too, so neither R_2 nor any nested group can be
     * instantiated from outside this class.
     */
    private R_2()
    {
    }
}
