package com.galvanix.blockit;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 0x7f050021;

    public static int green = 0x7f050069;

    public static int ic_icon_dark_gray = 0x7f05006c;

    public static int ic_icon_hot_red = 0x7f05006d;

    public static int ic_icon_light_sky = 0x7f05006e;

    public static int purple_200 = 0x7f050307;

    public static int purple_500 = 0x7f050308;

    public static int purple_700 = 0x7f050309;

    public static int teal_200 = 0x7f050316;

    public static int teal_700 = 0x7f050317;

    public static int white = 0x7f05031c;

    private color() {}
  }

  public static final class drawable {
    public static int baseline_pause_24 = 0x7f07007a;

    public static int baseline_play_arrow_24 = 0x7f07007b;

    public static int baseline_share_24 = 0x7f07007c;

    public static int baseline_toggle_on_24 = 0x7f07007d;

    public static int autostart_animated_illustration = 0x7f07007e;

    public static int fb = 0x7f0700a0;

    public static int fb_lite = 0x7f0700a1;

    public static int google_play_rate_badge = 0x7f0700a2;

    public static int google_play_share_badge = 0x7f0700a3;

    public static int green = 0x7f0700a4;

    public static int hipi = 0x7f0700a5;

    public static int ic_launcher_foreground = 0x7f0700b0;

    public static int image_three = 0x7f0700b1;

    public static int image_two = 0x7f0700b2;

    public static int icon_block_it_logo = 0x7f0700ba;

    public static int image_one = 0x7f0700bb;

    public static int insta = 0x7f0700bc;

    public static int insta_lite = 0x7f0700bd;

    public static int josh = 0x7f0700be;

    public static int likee = 0x7f0700bf;

    public static int lomotif = 0x7f0700c0;

    public static int manual = 0x7f0700c1;

    public static int moj = 0x7f0700d6;

    public static int outline_share_24 = 0x7f07010a;

    public static int outline_star_rate_24 = 0x7f07010b;

    public static int playsee = 0x7f07010c;

    public static int radio_button_checked_24 = 0x7f07010d;

    public static int radio_button_unchecked_24 = 0x7f07010e;

    public static int red = 0x7f07010f;

    public static int sharechat = 0x7f070110;

    public static int snack_video = 0x7f070111;

    public static int snapchat = 0x7f070112;

    public static int tap_icon = 0x7f070113;

    public static int tengo = 0x7f070114;

    public static int tiki = 0x7f070116;

    public static int tiktok = 0x7f070117;

    public static int trell = 0x7f07011a;

    public static int triller = 0x7f07011b;

    public static int vigo = 0x7f07011c;

    public static int youtube = 0x7f07011d;

    public static int zili = 0x7f07011e;

    private drawable() {}
  }

  public static final class id {
    public static int text = 0x7f08019e;

    private id() {}
  }

  public static final class layout {
    public static int action_bar = 0x7f0b001c;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0d0000;

    public static int ic_launcher_foreground = 0x7f0d0001;

    public static int ic_launcher_round = 0x7f0d0002;

    private mipmap() {}
  }

  public static final class string {
    public static int _1_click_on = 0x7f100000;

    public static int _2_select = 0x7f100001;

    public static int _3_enable = 0x7f100002;

    public static int a = 0x7f100003;

    public static int accessibility = 0x7f10001f;

    public static int accessibility_permission_required = 0x7f100020;

    public static int agree = 0x7f100021;

    public static int already_enabled = 0x7f100022;

    public static int and_flow_these_two_steps = 0x7f100023;

    public static int app_guide_page = 0x7f100025;

    public static int app_name = 0x7f100026;

    public static int autostart = 0x7f100028;

    public static int b = 0x7f100029;

    public static int background_autostart_enabled = 0x7f10002a;

    public static int block = 0x7f10002b;

    public static int block_it = 0x7f10002c;

    public static int block_it_doesn_t_just_block_it_empowers = 0x7f10002d;

    public static int block_it_is_here_to_help = 0x7f10002e;

    public static int block_it_isn_t_just_an_app_it_s_a_path_to_a_healthier_digital_lifestyle_download_block_it_today_and_take_the_first_step_towards_a_more_intentional_focused_and_empowered_you =
        0x7f10002f;

    public static int block_it_take_back_control_of_your_time_and_attention = 0x7f100030;

    public static int blocks_short_videos = 0x7f100031;

    public static int boost_your_productivity_stop_mindless_scrolling_and_channel_your_energy_into_achieving_your_goals =
        0x7f100032;

    public static int break_btn = 0x7f100039;

    public static int break_free_from_the_endless_scroll_and_reclaim_your_focus_block_it_helps_you =
        0x7f10003a;

    public static int c = 0x7f10003b;

    public static int cancel = 0x7f100043;

    public static int click_to_check = 0x7f100048;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f10004b;

    public static int confirm = 0x7f10005e;

    public static int confirm_autostart_enabled = 0x7f10005f;

    public static int customize = 0x7f100060;

    public static int d = 0x7f100061;

    public static int downloaded_apps = 0x7f100064;

    public static int every_day_mint_limit_is_set = 0x7f100068;

    public static int every_hr_mint_limit_is_set = 0x7f100069;

    public static int find_and_click_on_blockit_and_go_next_screen = 0x7f10006a;

    public static int go_to_settings_and_find_downloaded_apps = 0x7f10006b;

    public static int gcm_defaultSenderId = 0x7f10006e;

    public static int google_api_key = 0x7f10006f;

    public static int google_app_id = 0x7f100070;

    public static int google_crash_reporting_api_key = 0x7f100071;

    public static int google_storage_bucket = 0x7f100072;

    public static int hour = 0x7f100074;

    public static int improve_your_focus_studies_show_short_video_addiction_can_shorten_your_attention_span_block_it_helps_you_regain_control_and_stay_focused_on_important_tasks =
        0x7f100076;

    public static int increases_productivity = 0x7f100078;

    public static int key_features_of_block_it = 0x7f10007b;

    public static int live_a_more_present_life_be_present_in_the_moment_and_avoid_getting_lost_in_the_digital_world =
        0x7f10007c;

    public static int minute = 0x7f1000db;

    public static int not_now = 0x7f10011b;

    public static int not_sure = 0x7f10011d;

    public static int ok = 0x7f10011f;

    public static int or = 0x7f100121;

    public static int our_unique_technology_gently_disrupts_your_scrolling_pattern_giving_you_a_moment_to_pause_and_reflect_this_small_nudge_can_lead_to_a_big_change_in_your_digital_habits =
        0x7f100122;

    public static int pause_for = 0x7f100128;

    public static int pause_infinite_limit_is_set = 0x7f100129;

    public static int pause_service_for_now = 0x7f10012a;

    public static int privacy_focused = 0x7f10012b;

    public static int project_id = 0x7f10012c;

    public static int rate_us = 0x7f10012f;

    public static int reduces_scrolling_addiction = 0x7f100130;

    public static int remaining_time = 0x7f100131;

    public static int save_precious_time_imagine_having_5_extra_hours_a_day_to_spend_on_things_that_matter =
        0x7f100132;

    public static int saves_time = 0x7f100133;

    public static int service_description = 0x7f100139;

    public static int set = 0x7f10013a;

    public static int set_until_break_minute = 0x7f10013b;

    public static int share = 0x7f10013c;

    public static int stay_on_track_and_minimize_distractions = 0x7f100140;

    public static int supported_apps = 0x7f100141;

    public static int tap_on = 0x7f100144;

    public static int targeted_blocking = 0x7f100145;

    public static int this_permission_is_required_to_continue_running_after_phone_restarts = 0x7f100147;

    public static int this_permission_lets_block_it_continue_running_after_phone_restarts = 0x7f100148;

    public static int till_next_mint_limit_is_set = 0x7f100149;

    public static int tired_of_getting_sucked_into_endless_scrolling_on_social_media_the_average_person_spends_2_hours_a_day_glued_to_short_videos_like_shorts_and_reels_it_s_easy_to_lose_track_of_time_and_feel_your_attention_span_shrinking =
        0x7f10014a;

    public static int turn_on_the_switch = 0x7f10014b;

    public static int user_guide = 0x7f10014d;

    public static int we_request_this_permission_to_enable_short_video_detection = 0x7f10014e;

    public static int your_privacy_is_always_our_priority = 0x7f10014f;

    private string() {}
  }

  public static final class style {
    public static int Theme_Blocker = 0x7f11022b;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f130000;

    public static int data_extraction_rules = 0x7f130001;

    public static int global_action_bar_service = 0x7f130003;

    private xml() {}
  }
}
