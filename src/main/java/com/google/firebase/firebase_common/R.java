package com.google.firebase.firebase_common;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int font = 2130968875;
        public static final int fontProviderAuthority = 2130968877;
        public static final int fontProviderCerts = 2130968878;
        public static final int fontProviderFetchStrategy = 2130968879;
        public static final int fontProviderFetchTimeout = 2130968880;
        public static final int fontProviderPackage = 2130968881;
        public static final int fontProviderQuery = 2130968882;
        public static final int fontStyle = 2130968883;
        public static final int fontWeight = 2130968885;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2131099804;
        public static final int notification_icon_bg_color = 2131099805;
        public static final int notification_material_background_media_default_color = 2131099806;
        public static final int primary_text_default_material_dark = 2131099820;
        public static final int ripple_material_light = 2131099825;
        public static final int secondary_text_default_material_dark = 2131099826;
        public static final int secondary_text_default_material_light = 2131099827;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131165309;
        public static final int compat_button_inset_vertical_material = 2131165310;
        public static final int compat_button_padding_horizontal_material = 2131165311;
        public static final int compat_button_padding_vertical_material = 2131165312;
        public static final int compat_control_corner_material = 2131165313;
        public static final int notification_action_icon_size = 2131165439;
        public static final int notification_action_text_size = 2131165440;
        public static final int notification_big_circle_margin = 2131165441;
        public static final int notification_content_margin_start = 2131165442;
        public static final int notification_large_icon_height = 2131165443;
        public static final int notification_large_icon_width = 2131165444;
        public static final int notification_main_column_padding_top = 2131165445;
        public static final int notification_media_narrow_margin = 2131165446;
        public static final int notification_right_icon_size = 2131165447;
        public static final int notification_right_side_padding_top = 2131165448;
        public static final int notification_small_icon_background_padding = 2131165449;
        public static final int notification_small_icon_size_as_large = 2131165450;
        public static final int notification_subtext_size = 2131165451;
        public static final int notification_top_pad = 2131165452;
        public static final int notification_top_pad_large_text = 2131165453;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131231192;
        public static final int notification_bg = 2131231193;
        public static final int notification_bg_low = 2131231194;
        public static final int notification_bg_low_normal = 2131231195;
        public static final int notification_bg_low_pressed = 2131231196;
        public static final int notification_bg_normal = 2131231197;
        public static final int notification_bg_normal_pressed = 2131231198;
        public static final int notification_icon_background = 2131231199;
        public static final int notification_template_icon_bg = 2131231200;
        public static final int notification_template_icon_low_bg = 2131231201;
        public static final int notification_tile_bg = 2131231202;
        public static final int notify_panel_notification_icon_bg = 2131231203;
    }

    public static final class id {
        private id() {
        }

        public static final int action0 = 2131296283;
        public static final int action_container = 2131296292;
        public static final int action_divider = 2131296294;
        public static final int action_image = 2131296295;
        public static final int action_text = 2131296301;
        public static final int actions = 2131296302;
        public static final int async = 2131296321;
        public static final int blocking = 2131296330;
        public static final int cancel_action = 2131296368;
        public static final int chronometer = 2131296394;
        public static final int end_padder = 2131296460;
        public static final int forever = 2131296476;
        public static final int icon = 2131296493;
        public static final int icon_group = 2131296494;
        public static final int info = 2131296523;
        public static final int italic = 2131296533;
        public static final int line1 = 2131296554;
        public static final int line3 = 2131296555;
        public static final int media_actions = 2131296574;
        public static final int normal = 2131296629;
        public static final int notification_background = 2131296631;
        public static final int notification_main_column = 2131296632;
        public static final int notification_main_column_container = 2131296633;
        public static final int right_icon = 2131296668;
        public static final int right_side = 2131296669;
        public static final int status_bar_latest_event_content = 2131296721;
        public static final int text = 2131296739;
        public static final int text2 = 2131296741;
        public static final int time = 2131296766;
        public static final int title = 2131296767;
    }

    public static final class integer {
        private integer() {
        }

        public static final int cancel_button_image_alpha = 2131361796;
        public static final int google_play_services_version = 2131361801;
        public static final int status_bar_notification_info_maxnum = 2131361811;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2131492970;
        public static final int notification_action_tombstone = 2131492971;
        public static final int notification_media_action = 2131492972;
        public static final int notification_media_cancel_action = 2131492973;
        public static final int notification_template_big_media = 2131492974;
        public static final int notification_template_big_media_custom = 2131492975;
        public static final int notification_template_big_media_narrow = 2131492976;
        public static final int notification_template_big_media_narrow_custom = 2131492977;
        public static final int notification_template_custom_big = 2131492978;
        public static final int notification_template_icon_group = 2131492979;
        public static final int notification_template_lines_media = 2131492980;
        public static final int notification_template_media = 2131492981;
        public static final int notification_template_media_custom = 2131492982;
        public static final int notification_template_part_chronometer = 2131492983;
        public static final int notification_template_part_time = 2131492984;
    }

    public static final class string {
        private string() {
        }

        public static final int common_google_play_services_unknown_issue = 2131689589;
        public static final int status_bar_notification_info_overflow = 2131689665;
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131755311;
        public static final int TextAppearance_Compat_Notification_Info = 2131755312;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755313;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755314;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755315;
        public static final int TextAppearance_Compat_Notification_Media = 2131755316;
        public static final int TextAppearance_Compat_Notification_Time = 2131755317;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755318;
        public static final int TextAppearance_Compat_Notification_Title = 2131755319;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755320;
        public static final int Widget_Compat_NotificationActionContainer = 2131755502;
        public static final int Widget_Compat_NotificationActionText = 2131755503;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] FontFamily = new int[]{2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968875, 2130968883, 2130968884, 2130968885, 2130969243};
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
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
    }
}
