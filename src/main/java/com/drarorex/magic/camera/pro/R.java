package com.drarorex.magic.camera.pro;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class attr {
		public static final int adSize = 0x7f010000;
		public static final int adSizes = 0x7f010001;
		public static final int adUnitId = 0x7f010002;
		public static final int backgroundColor = 0x7f010006;
		public static final int buttonSize = 0x7f010007;
		public static final int circleCrop = 0x7f010005;
		public static final int colorScheme = 0x7f010008;
		public static final int imageAspectRatio = 0x7f010004;
		public static final int imageAspectRatioAdjust = 0x7f010003;
		public static final int scopeUris = 0x7f010009;
	}
	public static final class color {
		public static final int common_google_signin_btn_text_dark = 0x7f060008;
		public static final int common_google_signin_btn_text_dark_default = 0x7f060000;
		public static final int common_google_signin_btn_text_dark_disabled = 0x7f060001;
		public static final int common_google_signin_btn_text_dark_focused = 0x7f060002;
		public static final int common_google_signin_btn_text_dark_pressed = 0x7f060003;
		public static final int common_google_signin_btn_text_light = 0x7f060009;
		public static final int common_google_signin_btn_text_light_default = 0x7f060004;
		public static final int common_google_signin_btn_text_light_disabled = 0x7f060005;
		public static final int common_google_signin_btn_text_light_focused = 0x7f060006;
		public static final int common_google_signin_btn_text_light_pressed = 0x7f060007;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f050000;
		public static final int activity_vertical_margin=0x7f050001;
		public static final int button_size = 0x7f050002;
	}
	public static final class drawable {
		public static final int a04222015_042759 = 0x7f020000;
		public static final int a04222015_042823 = 0x7f020001;
		public static final int a04222015_042845 = 0x7f020002;
		public static final int a04222015_042906 = 0x7f020003;
		public static final int a04222015_042926 = 0x7f020004;
		public static final int a04222015_042946 = 0x7f020005;
		public static final int a04222015_043005 = 0x7f020006;
		public static final int a04222015_043026 = 0x7f020007;
		public static final int a04222015_043048 = 0x7f020008;
		public static final int apptheme_progress = 0x7f020009;
		public static final int apptheme_progress2 = 0x7f02000a;
		public static final int apptheme_scrubber = 0x7f02000b;
		public static final int b04222015_043110 = 0x7f02000c;
		public static final int b04222015_043128 = 0x7f02000d;
		public static final int b04222015_043147 = 0x7f02000e;
		public static final int bg = 0x7f02000f;
		public static final int btn_bg = 0x7f020010;
		public static final int btn_bg_press = 0x7f020011;
		public static final int btn_cling_normal = 0x7f020012;
		public static final int btn_cling_pressed = 0x7f020013;
		public static final int cling = 0x7f020014;
		public static final int cling_button_bg = 0x7f020015;
		public static final int common_full_open_on_phone = 0x7f020016;
		public static final int common_google_signin_btn_icon_dark = 0x7f020017;
		public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020018;
		public static final int common_google_signin_btn_icon_dark_focused = 0x7f020019;
		public static final int common_google_signin_btn_icon_dark_normal = 0x7f02001a;
		public static final int common_google_signin_btn_icon_dark_pressed = 0x7f02001b;
		public static final int common_google_signin_btn_icon_light = 0x7f02001c;
		public static final int common_google_signin_btn_icon_light_disabled = 0x7f02001d;
		public static final int common_google_signin_btn_icon_light_focused = 0x7f02001e;
		public static final int common_google_signin_btn_icon_light_normal = 0x7f02001f;
		public static final int common_google_signin_btn_icon_light_pressed = 0x7f020020;
		public static final int common_google_signin_btn_text_dark = 0x7f020021;
		public static final int common_google_signin_btn_text_dark_disabled = 0x7f020022;
		public static final int common_google_signin_btn_text_dark_focused = 0x7f020023;
		public static final int common_google_signin_btn_text_dark_normal = 0x7f020024;
		public static final int common_google_signin_btn_text_dark_pressed = 0x7f020025;
		public static final int common_google_signin_btn_text_light = 0x7f020026;
		public static final int common_google_signin_btn_text_light_disabled = 0x7f020027;
		public static final int common_google_signin_btn_text_light_focused = 0x7f020028;
		public static final int common_google_signin_btn_text_light_normal = 0x7f020029;
		public static final int common_google_signin_btn_text_light_pressed = 0x7f02002a;
		public static final int exit_bg = 0x7f02002b;
		public static final int ic_check = 0x7f02002c;
		public static final int ic_check_ok = 0x7f02002d;
		public static final int ic_discard = 0x7f02002e;
		public static final int icon_balance_white_nomal = 0x7f02002f;
		public static final int icon_balance_white_press = 0x7f020030;
		public static final int icon_camera_nomal = 0x7f020031;
		public static final int icon_camera_press = 0x7f020032;
		public static final int icon_clear_nomal = 0x7f020033;
		public static final int icon_clear_press = 0x7f020034;
		public static final int icon_delete_nomal = 0x7f020035;
		public static final int icon_delete_press = 0x7f020036;
		public static final int icon_effect_nomal = 0x7f020037;
		public static final int icon_effect_press = 0x7f020038;
		public static final int icon_flashlight_nomal = 0x7f020039;
		public static final int icon_flashlight_press = 0x7f02003a;
		public static final int icon_gallery_nomal = 0x7f02003b;
		public static final int icon_gallery_press = 0x7f02003c;
		public static final int icon_help_nomal = 0x7f02003d;
		public static final int icon_help_press = 0x7f02003e;
		public static final int icon_magic = 0x7f02003f;
		public static final int icon_recycle_nomal = 0x7f020040;
		public static final int icon_recycle_press = 0x7f020041;
		public static final int icon_save_nomal = 0x7f020042;
		public static final int icon_save_press = 0x7f020043;
		public static final int icon_setting_nomal = 0x7f020044;
		public static final int icon_setting_press = 0x7f020045;
		public static final int icon_shadow = 0x7f020046;
		public static final int icon_switch_cam_nomal = 0x7f020047;
		public static final int icon_switch_cam_press = 0x7f020048;
		public static final int icon_text = 0x7f020049;
		public static final int icon_text_press = 0x7f02004a;
		public static final int icon_timer_press = 0x7f02004b;
		public static final int icon_timmer_normal = 0x7f02004c;
		public static final int seekbar_progress = 0x7f02004d;
		public static final int select_balace_white = 0x7f02004e;
		public static final int select_camera = 0x7f02004f;
		public static final int select_clear = 0x7f020050;
		public static final int select_delete = 0x7f020051;
		public static final int select_effect = 0x7f020052;
		public static final int select_flashlight = 0x7f020053;
		public static final int select_gallery = 0x7f020054;
		public static final int select_help = 0x7f020055;
		public static final int select_save = 0x7f020056;
		public static final int select_switch_cam = 0x7f020057;
		public static final int select_timer = 0x7f020058;
		public static final int selector_btn_bg = 0x7f020059;
		public static final int selector_textcolor_btn = 0x7f02005a;
	}
	public static final class id {
		public static final int adView = 0x7f070012;
		public static final int adjust_height = 0x7f070001;
		public static final int adjust_width = 0x7f070002;
		public static final int none = 0x7f070003;
		public static final int icon_only = 0x7f070004;
		public static final int showcase_button = 0x7f070000;
		public static final int standard = 0x7f070005;
		public static final int wide = 0x7f070006;
		public static final int auto = 0x7f070007;
		public static final int dark = 0x7f070008;
		public static final int light = 0x7f070009;
		public static final int id_framelayout = 0x7f07000a;
		public static final int id_countdown_time = 0x7f07000b;
		public static final int id_seekbar = 0x7f07000c;
		public static final int id_take_photo = 0x7f07000d;
		public static final int showcase = 0x7f07000e;
		public static final int id_tut_title = 0x7f07000f;
		public static final int id_tut_sumary = 0x7f070010;
		public static final int id_tut_description = 0x7f070011;
		public static final int id_tutorial = 0x7f070014;
		public static final int id_goto_app = 0x7f070013;
		public static final int id_privacy = 0x7f070015;
		public static final int id_switch_camera = 0x7f070016;
		public static final int id_change_alpha = 0x7f070017;
		public static final int id_flash = 0x7f070018;
		public static final int id_timer = 0x7f070019;
		public static final int id_effect = 0x7f07001a;
		public static final int id_save = 0x7f07001b;
		public static final int id_gallery = 0x7f07001c;
		public static final int id_help = 0x7f07001d;
		public static final int id_cutimage_group = 0x7f07001e;
		public static final int id_check_ok_rl = 0x7f07001f;
		public static final int id_draw_ok = 0x7f070020;
		public static final int id_clear_rl = 0x7f070021;
		public static final int id_clear = 0x7f070022;
		public static final int id_exit_ok = 0x7f070023;
		public static final int id_exit_cancel = 0x7f070024;
	}
	public static final class integer {
		public static final int google_play_services_version = 0x7f080000;
	}
	public static final class layout {
		public static final int activity_main = 0x7f030000;
		public static final int activity_splash = 0x7f030001;
		public static final int layout_element_setting = 0x7f030002;
		public static final int layout_exit = 0x7f030003;
	}
	public static final class string {
		public static final int accept = 0x7f040000;
		public static final int common_google_play_services_enable_button = 0x7f040001;
		public static final int common_google_play_services_enable_text = 0x7f040002;
		public static final int common_google_play_services_enable_title = 0x7f040003;
		public static final int common_google_play_services_install_button = 0x7f040004;
		public static final int common_google_play_services_install_text = 0x7f040005;
		public static final int common_google_play_services_install_title = 0x7f040006;
		public static final int common_google_play_services_notification_ticker = 0x7f040007;
		public static final int common_google_play_services_unknown_issue = 0x7f040008;
		public static final int common_google_play_services_unsupported_text = 0x7f040009;
		public static final int common_google_play_services_update_button = 0x7f04000a;
		public static final int common_google_play_services_update_text = 0x7f04000b;
		public static final int common_google_play_services_update_title = 0x7f04000c;
		public static final int common_google_play_services_updating_text = 0x7f04000d;
		public static final int common_google_play_services_wear_update_text = 0x7f04000e;
		public static final int common_open_on_phone = 0x7f04000f;
		public static final int common_signin_button_text = 0x7f040010;
		public static final int common_signin_button_text_long = 0x7f040011;
		public static final int create_calendar_message = 0x7f040012;
		public static final int create_calendar_title = 0x7f040013;
		public static final int debug_menu_ad_information = 0x7f040014;
		public static final int debug_menu_creative_preview = 0x7f040015;
		public static final int debug_menu_title = 0x7f040016;
		public static final int debug_menu_troubleshooting = 0x7f040017;
		public static final int decline = 0x7f040018;
		public static final int store_picture_message = 0x7f040019;
		public static final int store_picture_title = 0x7f04001a;
		public static final int action_settings = 0x7f04001b;
		public static final int app_name = 0x7f04001c;
		public static final int balance = 0x7f04001d;
		public static final int balance_des = 0x7f04001e;
		public static final int banner_ad_unit_id = 0x7f04001f;
		public static final int capturing = 0x7f040020;
		public static final int capturing_timer = 0x7f040021;
		public static final int clear = 0x7f040022;
		public static final int clear_des = 0x7f040023;
		public static final int close_help = 0x7f040024;
		public static final int draw_done = 0x7f040025;
		public static final int draw_done_des = 0x7f040026;
		public static final int drawingview = 0x7f040027;
		public static final int drawingview_des = 0x7f040028;
		public static final int effect = 0x7f040029;
		public static final int effect_des = 0x7f04002a;
		public static final int exit = 0x7f04002b;
		public static final int flash = 0x7f04002c;
		public static final int flash_des = 0x7f04002d;
		public static final int gallery = 0x7f04002e;
		public static final int go_app = 0x7f04002f;
		public static final int hello_world = 0x7f040030;
		public static final int instruction = 0x7f040031;
		public static final int interstitial_ad_unit_id = 0x7f040032;
		public static final int save = 0x7f040033;
		public static final int save_des = 0x7f040034;
		public static final int switch_cam = 0x7f040035;
		public static final int switch_cam_des = 0x7f040036;
		public static final int takephoto = 0x7f040037;
		public static final int takephoto_con = 0x7f040038;
		public static final int takephoto_con_des = 0x7f040039;
		public static final int takephoto_des = 0x7f04003a;
		public static final int timer = 0x7f04003b;
		public static final int timer_des = 0x7f04003c;
		public static final int toast_balance_lock = 0x7f04003d;
		public static final int toast_balance_lock_fail = 0x7f04003e;
		public static final int toast_balance_unlock = 0x7f04003f;
		public static final int toast_draw_on_path = 0x7f040040;
		public static final int toast_flash_light_fail = 0x7f040041;
		public static final int toast_gallery_empty = 0x7f040042;
		public static final int toast_switch_camera_cancer = 0x7f040043;
		public static final int toast_switch_camera_fail = 0x7f040044;
		public static final int toast_take_photo = 0x7f040045;
		public static final int txt_privacy = 0x7f040046;
		public static final int txt_tutorial = 0x7f040047;
	}
	public static final class style {
		public static final int ShowcaseButton = 0x7f090000;
		public static final int ShowcaseText = 0x7f090001;
		public static final int ShowcaseTitleText = 0x7f090002;
		public static final int Theme_IAPTheme = 0x7f090003;
	}
	public static final class styleable {
		/**
       @see #AdsAttrs_adSize
       @see #AdsAttrs_adSizes
       @see #AdsAttrs_adUnitId
     */
		public static final int[] AdsAttrs = {
			0x7f010000, 0x7f010001, 0x7f010002
		};
		/**
      <p>This symbol is the offset where the {@link com.drarorex.magic.camera.pro.R.attr#adSize}
      attribute's value can be found in the {@link #AdsAttrs} array.
@attr name com.drarorex.magic.camera.pro:adSize
*/
		public static final int AdsAttrs_adSize = 0;
		/**
      <p>This symbol is the offset where the {@link com.drarorex.magic.camera.pro.R.attr#adSizes}
      attribute's value can be found in the {@link #AdsAttrs} array.
@attr name com.drarorex.magic.camera.pro:adSizes
*/
		public static final int AdsAttrs_adSizes = 1;
		/**
      <p>This symbol is the offset where the {@link com.drarorex.magic.camera.pro.R.attr#adUnitId}
      attribute's value can be found in the {@link #AdsAttrs} array.
@attr name com.drarorex.magic.camera.pro:adUnitId
*/
		public static final int AdsAttrs_adUnitId = 2;
		/**
       @see #LoadingImageView_circleCrop
       @see #LoadingImageView_imageAspectRatio
       @see #LoadingImageView_imageAspectRatioAdjust
     */
		public static final int[] LoadingImageView = {
			0x7f010003, 0x7f010004, 0x7f010005
		};
		/**
      <p>This symbol is the offset where the {@link com.drarorex.magic.camera.pro.R.attr#circleCrop}
      attribute's value can be found in the {@link #LoadingImageView} array.
@attr name com.drarorex.magic.camera.pro:circleCrop
*/
		public static final int LoadingImageView_circleCrop = 2;
		/**
      <p>This symbol is the offset where the {@link com.drarorex.magic.camera.pro.R.attr#imageAspectRatio}
      attribute's value can be found in the {@link #LoadingImageView} array.
@attr name com.drarorex.magic.camera.pro:imageAspectRatio
*/
		public static final int LoadingImageView_imageAspectRatio = 1;
		/**
      <p>This symbol is the offset where the {@link com.drarorex.magic.camera.pro.R.attr#imageAspectRatioAdjust}
      attribute's value can be found in the {@link #LoadingImageView} array.
@attr name com.drarorex.magic.camera.pro:imageAspectRatioAdjust
*/
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
		/**
       @see #ShowcaseView_backgroundColor
     */
		public static final int[] ShowcaseView = {
			0x7f010006
		};
		/**
      <p>This symbol is the offset where the {@link com.drarorex.magic.camera.pro.R.attr#backgroundColor}
      attribute's value can be found in the {@link #ShowcaseView} array.
@attr name com.drarorex.magic.camera.pro:backgroundColor
*/
		public static final int ShowcaseView_backgroundColor = 0;
		/**
       @see #SignInButton_buttonSize
       @see #SignInButton_colorScheme
       @see #SignInButton_scopeUris
     */
		public static final int[] SignInButton = {
			0x7f010007, 0x7f010008, 0x7f010009
		};
		/**
      <p>This symbol is the offset where the {@link com.drarorex.magic.camera.pro.R.attr#buttonSize}
      attribute's value can be found in the {@link #SignInButton} array.
@attr name com.drarorex.magic.camera.pro:buttonSize
*/
		public static final int SignInButton_buttonSize = 0;
		/**
      <p>This symbol is the offset where the {@link com.drarorex.magic.camera.pro.R.attr#colorScheme}
      attribute's value can be found in the {@link #SignInButton} array.
@attr name com.drarorex.magic.camera.pro:colorScheme
*/
		public static final int SignInButton_colorScheme = 1;
		/**
      <p>This symbol is the offset where the {@link com.drarorex.magic.camera.pro.R.attr#scopeUris}
      attribute's value can be found in the {@link #SignInButton} array.
@attr name com.drarorex.magic.camera.pro:scopeUris
*/
		public static final int SignInButton_scopeUris = 2;
	}
}
