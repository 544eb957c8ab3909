package com.mopub.mobileads.ads_adapter_applovin;

public final class R {
    public static final class attr {
        public static final int font = 2130837632;
        public static final int fontProviderAuthority = 2130837634;
        public static final int fontProviderCerts = 2130837635;
        public static final int fontProviderFetchStrategy = 2130837636;
        public static final int fontProviderFetchTimeout = 2130837637;
        public static final int fontProviderPackage = 2130837638;
        public static final int fontProviderQuery = 2130837639;
        public static final int fontStyle = 2130837640;
        public static final int fontWeight = 2130837642;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130903040;
    }
    public static final class color {
        public static final int applovin_sdk_actionBarBackground = 2130968602;
        public static final int applovin_sdk_checkmarkColor = 2130968603;
        public static final int applovin_sdk_colorEdgeEffect = 2130968604;
        public static final int applovin_sdk_disclosureButtonColor = 2130968605;
        public static final int applovin_sdk_listViewBackground = 2130968606;
        public static final int applovin_sdk_listViewSectionTextColor = 2130968607;
        public static final int applovin_sdk_textColorPrimary = 2130968608;
        public static final int applovin_sdk_xmarkColor = 2130968609;
        public static final int notification_action_color_filter = 2130968683;
        public static final int notification_icon_bg_color = 2130968684;
        public static final int primary_text_default_material_dark = 2130968689;
        public static final int ripple_material_light = 2130968694;
        public static final int secondary_text_default_material_dark = 2130968695;
        public static final int secondary_text_default_material_light = 2130968696;
    }
    public static final class dimen {
        public static final int applovin_sdk_actionBarHeight = 2131034192;
        public static final int applovin_sdk_mediationDebuggerDetailListItemTextSize = 2131034193;
        public static final int applovin_sdk_mediationDebuggerSectionHeight = 2131034194;
        public static final int applovin_sdk_mediationDebuggerSectionTextSize = 2131034195;
        public static final int compat_button_inset_horizontal_material = 2131034202;
        public static final int compat_button_inset_vertical_material = 2131034203;
        public static final int compat_button_padding_horizontal_material = 2131034204;
        public static final int compat_button_padding_vertical_material = 2131034205;
        public static final int compat_control_corner_material = 2131034206;
        public static final int notification_action_icon_size = 2131034237;
        public static final int notification_action_text_size = 2131034238;
        public static final int notification_big_circle_margin = 2131034239;
        public static final int notification_content_margin_start = 2131034240;
        public static final int notification_large_icon_height = 2131034241;
        public static final int notification_large_icon_width = 2131034242;
        public static final int notification_main_column_padding_top = 2131034243;
        public static final int notification_media_narrow_margin = 2131034244;
        public static final int notification_right_icon_size = 2131034245;
        public static final int notification_right_side_padding_top = 2131034246;
        public static final int notification_small_icon_background_padding = 2131034247;
        public static final int notification_small_icon_size_as_large = 2131034248;
        public static final int notification_subtext_size = 2131034249;
        public static final int notification_top_pad = 2131034250;
        public static final int notification_top_pad_large_text = 2131034251;
    }
    public static final class drawable {
        public static final int applovin_ic_check_mark = 2131099744;
        public static final int applovin_ic_disclosure_arrow = 2131099745;
        public static final int applovin_ic_x_mark = 2131099746;
        public static final int mute_to_unmute = 2131099821;
        public static final int notification_action_background = 2131099824;
        public static final int notification_bg = 2131099825;
        public static final int notification_bg_low = 2131099826;
        public static final int notification_bg_low_normal = 2131099827;
        public static final int notification_bg_low_pressed = 2131099828;
        public static final int notification_bg_normal = 2131099829;
        public static final int notification_bg_normal_pressed = 2131099830;
        public static final int notification_icon_background = 2131099831;
        public static final int notification_template_icon_bg = 2131099832;
        public static final int notification_template_icon_low_bg = 2131099833;
        public static final int notification_tile_bg = 2131099834;
        public static final int notify_panel_notification_icon_bg = 2131099835;
        public static final int unmute_to_mute = 2131099839;
    }
    public static final class id {
        public static final int action_container = 2131165230;
        public static final int action_divider = 2131165232;
        public static final int action_image = 2131165233;
        public static final int action_text = 2131165239;
        public static final int actions = 2131165240;
        public static final int async = 2131165246;
        public static final int blocking = 2131165248;
        public static final int chronometer = 2131165261;
        public static final int forever = 2131165280;
        public static final int icon = 2131165288;
        public static final int icon_group = 2131165289;
        public static final int imageView = 2131165292;
        public static final int info = 2131165293;
        public static final int italic = 2131165294;
        public static final int line1 = 2131165296;
        public static final int line3 = 2131165297;
        public static final int listView = 2131165300;
        public static final int normal = 2131165353;
        public static final int notification_background = 2131165354;
        public static final int notification_main_column = 2131165355;
        public static final int notification_main_column_container = 2131165356;
        public static final int right_icon = 2131165366;
        public static final int right_side = 2131165367;
        public static final int text = 2131165404;
        public static final int text2 = 2131165405;
        public static final int time = 2131165409;
        public static final int title = 2131165410;
    }
    public static final class integer {
        public static final int cancel_button_image_alpha = 2131230722;
        public static final int google_play_services_version = 2131230724;
        public static final int status_bar_notification_info_maxnum = 2131230725;
    }
    public static final class layout {
        public static final int list_item_detail = 2131361823;
        public static final int list_item_right_detail = 2131361824;
        public static final int list_section = 2131361825;
        public static final int mediation_debugger_activity = 2131361827;
        public static final int mediation_debugger_detail_activity = 2131361828;
        public static final int notification_action = 2131361840;
        public static final int notification_action_tombstone = 2131361841;
        public static final int notification_template_custom_big = 2131361842;
        public static final int notification_template_icon_group = 2131361843;
        public static final int notification_template_part_chronometer = 2131361844;
        public static final int notification_template_part_time = 2131361845;
    }
    public static final class string {
        public static final int app_name = 2131492915;
        public static final int applovin_instructions_dialog_title = 2131492917;
        public static final int applovin_list_item_image_description = 2131492918;
        public static final int common_google_play_services_unknown_issue = 2131492922;
        public static final int status_bar_notification_info_overflow = 2131492974;
    }
    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131558644;
        public static final int TextAppearance_Compat_Notification_Info = 2131558645;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131558646;
        public static final int TextAppearance_Compat_Notification_Time = 2131558647;
        public static final int TextAppearance_Compat_Notification_Title = 2131558648;
        public static final int Widget_Compat_NotificationActionContainer = 2131558758;
        public static final int Widget_Compat_NotificationActionText = 2131558759;
        public static final int com_applovin_mediation_MaxDebuggerActivity_ActionBar = 2131558761;
        public static final int com_applovin_mediation_MaxDebuggerActivity_Theme = 2131558762;
    }
    public static final class styleable {
        public static final int[] FontFamily ={ 2130837634, 2130837635, 2130837636, 2130837637, 2130837638, 2130837639 };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont ={  };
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
    }
}
