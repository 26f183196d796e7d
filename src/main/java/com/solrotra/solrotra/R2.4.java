package com.solrotra.solrotra;

// Resource ID constants, grouped by resource type.
public final class R2 {

    /**
     * Nested holders are static and final, so each ID is read as R2.menu.navigation with no R2
     * instance, and no holder can be subclassed to add or shadow IDs. Every field is a static
     * final int with a literal value, which makes it a compile-time constant. The compiler copies
     * the number into each class that uses it, so after a value changes here, every such class
     * must be recompiled or it keeps the old number. Because they are constants, these IDs are
     * also legal in annotation arguments and as switch case labels.
     */
    public static final class menu {
        /**
         * The three menu IDs run from 6979 to 6981 in name order with no gap. No value in the
         * menu, layout or string holders shown here repeats another, so any mix of them can share
         * one switch.
         */
        public static final int navigation = 6979;
        public static final int retry_menu = 6980;
        public static final int ucrop_menu_activity = 6981;
    }

    /**
     * Layout IDs run unbroken from 6289 (abc_action_bar_title_item) to 6418 (banner_dev2_item_cl),
     * which is 6418 - 6289 + 1 = 130 values. They follow the character-code order of the names.
     * The one exception is the field on the next line.
     */
    public static final class layout {
        /**
         * This field shares its name with its holder class, so it is read as R2.layout.layout. Its
         * value, 6858, lies outside the 6289 to 6418 run the other layouts use, and it is listed
         * first rather than in name order. It must stay distinct from every other ID here, because
         * two equal constants cannot both be case labels in one switch.
         */
        public static final int layout = 6858;
        public static final int abc_action_bar_title_item = 6289;
        public static final int abc_action_bar_up_container = 6290;
        public static final int abc_action_menu_item_layout = 6291;
        public static final int abc_action_menu_layout = 6292;
        public static final int abc_action_mode_bar = 6293;
        public static final int abc_action_mode_close_item_material = 6294;
        public static final int abc_activity_chooser_view = 6295;
        public static final int abc_activity_chooser_view_list_item = 6296;
        public static final int abc_alert_dialog_button_bar_material = 6297;
        public static final int abc_alert_dialog_material = 6298;
        public static final int abc_alert_dialog_title_material = 6299;
        public static final int abc_cascading_menu_item_layout = 6300;
        public static final int abc_dialog_title_material = 6301;
        public static final int abc_expanded_menu_layout = 6302;
        public static final int abc_list_menu_item_checkbox = 6303;
        public static final int abc_list_menu_item_icon = 6304;
        public static final int abc_list_menu_item_layout = 6305;
        public static final int abc_list_menu_item_radio = 6306;
        public static final int abc_popup_menu_header_item_layout = 6307;
        public static final int abc_popup_menu_item_layout = 6308;
        public static final int abc_screen_content_include = 6309;
        public static final int abc_screen_simple = 6310;
        public static final int abc_screen_simple_overlay_action_mode = 6311;
        public static final int abc_screen_toolbar = 6312;
        public static final int abc_search_dropdown_item_icons_2line = 6313;
        public static final int abc_search_view = 6314;
        public static final int abc_select_dialog_material = 6315;
        public static final int abc_tooltip = 6316;
        /**
         * actionbar_solrotra_super sorts ahead of the actionbarex_ names because the underscore,
         * code 95, comes before the letter e, code 101. The same rule puts w_time before wan in
         * the string list.
         */
        public static final int actionbar_solrotra_super = 6317;
        public static final int actionbarex_action_bar = 6318;
        public static final int actionbarex_common_action_bar_title_bar_common = 6319;
        public static final int actionbarex_common_action_bar_title_bar_search = 6320;
        public static final int actionbarex_common_action_bar_title_bar_super = 6321;
        public static final int activity_about_us = 6322;
        public static final int activity_activation_code = 6323;
        public static final int activity_admission = 6324;
        public static final int activity_badge = 6325;
        public static final int activity_change_password = 6326;
        public static final int activity_collection = 6327;
        public static final int activity_college_entrance = 6328;
        public static final int activity_compare = 6329;
        public static final int activity_compare2 = 6330;
        public static final int activity_complete_profile_2 = 6331;
        public static final int activity_creator = 6332;
        public static final int activity_dark_mode = 6333;
        public static final int activity_delete_account = 6334;
        public static final int activity_delete_account_status = 6335;
        public static final int activity_edit_profile = 6336;
        public static final int activity_expert = 6337;
        public static final int activity_faq = 6338;
        public static final int activity_favourite = 6339;
        public static final int activity_feedback = 6340;
        public static final int activity_forget_password = 6341;
        public static final int activity_forget_password2 = 6342;
        public static final int activity_geteducationlevel = 6343;
        public static final int activity_getgender = 6344;
        public static final int activity_gold_occupation = 6345;
        public static final int activity_guide = 6346;
        public static final int activity_history = 6347;
        /**
         * activity_history_ and activity_history are separate IDs, 6348 and 6347. They differ only
         * by the trailing underscore, so a one-character slip in a reference picks the other
         * layout with no compile error. The same holds for activity_myqna_ beside activity_myqna,
         * and title_profession_ beside title_profession.
         */
        public static final int activity_history_ = 6348;
        public static final int activity_interest_test = 6349;
        public static final int activity_interest_test_result = 6350;
        public static final int activity_interview = 6351;
        public static final int activity_interview_details = 6352;
        public static final int activity_join_activity = 6353;
        public static final int activity_journey = 6354;
        public static final int activity_login = 6355;
        public static final int activity_m = 6356;
        public static final int activity_main = 6357;
        public static final int activity_main2 = 6358;
        public static final int activity_member = 6359;
        public static final int activity_member_purchase_history = 6360;
        public static final int activity_membership_receipt = 6361;
        public static final int activity_mipush = 6362;
        public static final int activity_mission = 6363;
        public static final int activity_myqna = 6364;
        public static final int activity_myqna_ = 6365;
        public static final int activity_network = 6366;
        public static final int activity_news = 6367;
        public static final int activity_occupation = 6368;
        public static final int activity_occupation_landscape = 6369;
        public static final int activity_occupation_list = 6370;
        public static final int activity_occupation_portrait = 6371;
        public static final int activity_occupation_result = 6372;
        public static final int activity_occupation_search = 6373;
        public static final int activity_occupation_sort = 6374;
        public static final int activity_one_v_one = 6375;
        public static final int activity_partner = 6376;
        public static final int activity_password_login = 6377;
        public static final int activity_phone_login = 6378;
        public static final int activity_preview_admission = 6379;
        public static final int activity_privacy = 6380;
        public static final int activity_profession = 6381;
        public static final int activity_profession_details = 6382;
        public static final int activity_profession_result = 6383;
        public static final int activity_profession_search = 6384;
        public static final int activity_profile = 6385;
        public static final int activity_provide_info = 6386;
        public static final int activity_purchase = 6387;
        public static final int activity_purchase_history = 6388;
        public static final int activity_qna = 6389;
        public static final int activity_qna_details = 6390;
        public static final int activity_quiz = 6391;
        public static final int activity_register = 6392;
        public static final int activity_register_2 = 6393;
        public static final int activity_school_details = 6394;
        public static final int activity_select_occupation = 6395;
        public static final int activity_select_quiz = 6396;
        public static final int activity_select_subject = 6397;
        public static final int activity_select_subject_result = 6398;
        public static final int activity_service_enquiry = 6399;
        public static final int activity_service_recommendation = 6400;
        public static final int activity_service_recommendation_details = 6401;
        public static final int activity_settings = 6402;
        public static final int activity_smsverify = 6403;
        public static final int activity_splash = 6404;
        public static final int activity_splash2 = 6405;
        public static final int activity_submitquestion = 6406;
        public static final int activity_support = 6407;
        public static final int activity_survey = 6408;
        public static final int activity_survey_result = 6409;
        public static final int activity_terms = 6410;
        public static final int activity_unlock_occupation = 6411;
        public static final int activity_user_info = 6412;
        public static final int activity_verify_phone = 6413;
        public static final int activity_verifycode = 6414;
        public static final int activity_voucher = 6415;
        public static final int activity_wechat_support = 6416;
        public static final int activity_wechatlink = 6417;
        /**
         * This is the last entry in the layout run, so the next number after it is 6419.
         */
        public static final int banner_dev2_item_cl = 6418;
    }

    /**
     * The lower-case holder name string is distinct from java.lang.String because Java names are
     * case-sensitive. Inside R2, the simple name string means this holder. String IDs run unbroken
     * from 7642 to 7973, which is 7973 - 7642 + 1 = 332 entries, in the same character-code name
     * order as the layouts. Inserting a name in the middle while keeping that order moves every
     * later value up by one. Any class compiled against the old numbers keeps using them until it
     * is rebuilt.
     */
    public static final class string {
        /**
         * The ssdk_ entries fill 7642 to 7764 without a gap. The list continues at 7765 with
         * start_download because "st" sorts after "ss".
         */
        public static final int ssdk_laiwang = 7642;
        public static final int ssdk_laiwang_client_inavailable = 7643;
        public static final int ssdk_laiwangmoments = 7644;
        public static final int ssdk_line = 7645;
        public static final int ssdk_line_client_inavailable = 7646;
        public static final int ssdk_linkedin = 7647;
        public static final int ssdk_littleredbook = 7648;
        public static final int ssdk_meipai = 7649;
        public static final int ssdk_mingdao = 7650;
        public static final int ssdk_mingdao_share_content = 7651;
        public static final int ssdk_neteasemicroblog = 7652;
        public static final int ssdk_oasis = 7653;
        public static final int ssdk_oks_cancel = 7654;
        public static final int ssdk_oks_confirm = 7655;
        public static final int ssdk_oks_contacts = 7656;
        public static final int ssdk_oks_multi_share = 7657;
        public static final int ssdk_oks_pull_to_refresh = 7658;
        public static final int ssdk_oks_refreshing = 7659;
        public static final int ssdk_oks_release_to_refresh = 7660;
        public static final int ssdk_oks_share = 7661;
        public static final int ssdk_oks_share_canceled = 7662;
        public static final int ssdk_oks_share_completed = 7663;
        public static final int ssdk_oks_share_failed = 7664;
        public static final int ssdk_oks_sharing = 7665;
        public static final int ssdk_pinterest = 7666;
        public static final int ssdk_pinterest_client_inavailable = 7667;
        public static final int ssdk_plurk = 7668;
        public static final int ssdk_pocket = 7669;
        public static final int ssdk_qq = 7670;
        public static final int ssdk_qq_client_inavailable = 7671;
        public static final int ssdk_qzone = 7672;
        public static final int ssdk_reddit = 7673;
        public static final int ssdk_renren = 7674;
        public static final int ssdk_share_to_facebook = 7675;
        public static final int ssdk_share_to_googleplus = 7676;
        public static final int ssdk_share_to_mingdao = 7677;
        public static final int ssdk_share_to_qq = 7678;
        public static final int ssdk_share_to_qzone = 7679;
        public static final int ssdk_share_to_qzone_default = 7680;
        public static final int ssdk_share_to_youtube = 7681;
        public static final int ssdk_shortmessage = 7682;
        public static final int ssdk_sina_web_close = 7683;
        public static final int ssdk_sina_web_login_title = 7684;
        public static final int ssdk_sina_web_net_error = 7685;
        public static final int ssdk_sina_web_refresh = 7686;
        public static final int ssdk_sina_web_title = 7687;
        public static final int ssdk_sinaweibo = 7688;
        public static final int ssdk_sms_btn_next = 7689;
        public static final int ssdk_sms_btn_sende_voice = 7690;
        public static final int ssdk_sms_btn_submit = 7691;
        public static final int ssdk_sms_china = 7692;
        public static final int ssdk_sms_choose_country = 7693;
        public static final int ssdk_sms_code = 7694;
        public static final int ssdk_sms_country_search = 7695;
        public static final int ssdk_sms_dialog_btn_back = 7696;
        public static final int ssdk_sms_dialog_btn_cancel = 7697;
        public static final int ssdk_sms_dialog_btn_login = 7698;
        public static final int ssdk_sms_dialog_btn_ok = 7699;
        public static final int ssdk_sms_dialog_btn_sure = 7700;
        public static final int ssdk_sms_dialog_btn_wait = 7701;
        public static final int ssdk_sms_dialog_close_identify_page = 7702;
        public static final int ssdk_sms_dialog_confirm_des = 7703;
        public static final int ssdk_sms_dialog_confirm_title = 7704;
        public static final int ssdk_sms_dialog_error_code = 7705;
        public static final int ssdk_sms_dialog_error_des = 7706;
        /**
         * The ten error_desc entries, with suffixes 100 through 109, sit at 7707 through 7716.
         * Each value therefore equals 7607 plus its suffix; for example, suffix 105 gives 7712.
         * That match holds only while nothing is added or removed inside the run.
         */
        public static final int ssdk_sms_dialog_error_desc_100 = 7707;
        public static final int ssdk_sms_dialog_error_desc_101 = 7708;
        public static final int ssdk_sms_dialog_error_desc_102 = 7709;
        public static final int ssdk_sms_dialog_error_desc_103 = 7710;
        public static final int ssdk_sms_dialog_error_desc_104 = 7711;
        public static final int ssdk_sms_dialog_error_desc_105 = 7712;
        public static final int ssdk_sms_dialog_error_desc_106 = 7713;
        public static final int ssdk_sms_dialog_error_desc_107 = 7714;
        public static final int ssdk_sms_dialog_error_desc_108 = 7715;
        public static final int ssdk_sms_dialog_error_desc_109 = 7716;
        public static final int ssdk_sms_dialog_error_title = 7717;
        public static final int ssdk_sms_dialog_login_success = 7718;
        public static final int ssdk_sms_dialog_net_error = 7719;
        public static final int ssdk_sms_dialog_send_success = 7720;
        public static final int ssdk_sms_dialog_smart_dec = 7721;
        public static final int ssdk_sms_dialog_smart_title = 7722;
        public static final int ssdk_sms_dialog_system_error = 7723;
        public static final int ssdk_sms_dialog_voice_text = 7724;
        public static final int ssdk_sms_input_code_hint = 7725;
        public static final int ssdk_sms_input_phone_hint = 7726;
        public static final int ssdk_sms_input_voice_code = 7727;
        public static final int ssdk_sms_login = 7728;
        public static final int ssdk_sms_phone = 7729;
        public static final int ssdk_sms_send_again = 7730;
        public static final int ssdk_sms_top_identify_text = 7731;
        public static final int ssdk_sms_top_text = 7732;
        public static final int ssdk_sms_zone = 7733;
        public static final int ssdk_snapchat = 7734;
        public static final int ssdk_sohumicroblog = 7735;
        public static final int ssdk_sohusuishenkan = 7736;
        public static final int ssdk_symbol_ellipsis = 7737;
        public static final int ssdk_telecom = 7738;
        public static final int ssdk_telegram = 7739;
        public static final int ssdk_telegram_client_inavailable = 7740;
        public static final int ssdk_tencentweibo = 7741;
        public static final int ssdk_tiktok = 7742;
        public static final int ssdk_tumblr = 7743;
        public static final int ssdk_twitter = 7744;
        public static final int ssdk_use_login_button = 7745;
        public static final int ssdk_vkontakte = 7746;
        public static final int ssdk_watermelonvideo = 7747;
        public static final int ssdk_website = 7748;
        public static final int ssdk_wechat = 7749;
        public static final int ssdk_wechat_client_inavailable = 7750;
        public static final int ssdk_wechatfavorite = 7751;
        public static final int ssdk_wechatmoments = 7752;
        public static final int ssdk_weibo_oauth_regiseter = 7753;
        public static final int ssdk_weibo_upload_content = 7754;
        public static final int ssdk_wework = 7755;
        public static final int ssdk_whatsapp = 7756;
        public static final int ssdk_whatsapp_client_inavailable = 7757;
        public static final int ssdk_xmaccount = 7758;
        public static final int ssdk_yinxiang = 7759;
        public static final int ssdk_yixin = 7760;
        public static final int ssdk_yixin_client_inavailable = 7761;
        public static final int ssdk_yixinmoments = 7762;
        public static final int ssdk_youdao = 7763;
        public static final int ssdk_youtube = 7764;
        public static final int start_download = 7765;
        public static final int start_download_hint = 7766;
        public static final int start_downloading = 7767;
        public static final int status_bar_notification_info_overflow = 7768;
        public static final int subject_category_s = 7769;
        public static final int sure_exchange = 7770;
        public static final int system_default_channel = 7771;
        public static final int tab = 7772;
        public static final int terms = 7773;
        public static final int text_about_us = 7774;
        public static final int text_about_us_full = 7775;
        public static final int text_acc_no = 7776;
        public static final int text_advantage = 7777;
        public static final int text_age = 7778;
        public static final int text_alipay = 7779;
        public static final int text_change_password = 7780;
        public static final int text_city = 7781;
        public static final int text_class_level = 7782;
        public static final int text_clear_cache = 7783;
        public static final int text_clear_cache_completed = 7784;
        public static final int text_clear_history = 7785;
        public static final int text_clearing_cache = 7786;
        public static final int text_complete_details = 7787;
        public static final int text_confirm_password = 7788;
        public static final int text_copyright = 7789;
        public static final int text_daily_complete = 7790;
        public static final int text_delete_account = 7791;
        public static final int text_delete_warning = 7792;
        public static final int text_development = 7793;
        public static final int text_done_survey = 7794;
        public static final int text_empty_profile_field = 7795;
        public static final int text_expert = 7796;
        public static final int text_expert_help = 7797;
        public static final int text_expert_successful = 7798;
        public static final int text_favourites = 7799;
        public static final int text_feedback = 7800;
        public static final int text_feedback2 = 7801;
        public static final int text_feedback_sent = 7802;
        public static final int text_female = 7803;
        public static final int text_female_single = 7804;
        public static final int text_finish_profile = 7805;
        public static final int text_forget_password = 7806;
        public static final int text_free_survey = 7807;
        public static final int text_gender = 7808;
        public static final int text_history = 7809;
        public static final int text_interest_analysis = 7810;
        public static final int text_introduction = 7811;
        public static final int text_invalid_number = 7812;
        public static final int text_journal = 7813;
        public static final int text_login_empty = 7814;
        public static final int text_login_failed = 7815;
        public static final int text_login_progress = 7816;
        public static final int text_logout_confirm = 7817;
        public static final int text_male = 7818;
        public static final int text_male_single = 7819;
        public static final int text_membership = 7820;
        public static final int text_mission_button = 7821;
        public static final int text_name = 7822;
        public static final int text_new_password = 7823;
        public static final int text_newest = 7824;
        public static final int text_no_quiz = 7825;
        public static final int text_not_purchased = 7826;
        public static final int text_notifications = 7827;
        public static final int text_occupation_recommendation = 7828;
        public static final int text_order_no = 7829;
        public static final int text_password_change_completed = 7830;
        public static final int text_password_mismatch = 7831;
        /**
         * Upper-case names such as BOOT_COMPLETED and READ_CONTACTS come before camera because
         * capitals have lower character codes than lower-case letters. The list is not sorted
         * case-insensitively.
         */
        public static final int text_permission_BOOT_COMPLETED = 7832;
        public static final int text_permission_READ_CONTACTS = 7833;
        public static final int text_permission_READ_EXTERNAL_STORAGE = 7834;
        public static final int text_permission_camera = 7835;
        public static final int text_permission_go_setting = 7836;
        public static final int text_permission_management = 7837;
        public static final int text_permission_opened = 7838;
        public static final int text_permission_setting = 7839;
        public static final int text_phone_no = 7840;
        public static final int text_price = 7841;
        public static final int text_privacy = 7842;
        public static final int text_profession = 7843;
        public static final int text_purchase_amount = 7844;
        public static final int text_purchase_failed = 7845;
        public static final int text_purchase_history = 7846;
        public static final int text_purchase_platform = 7847;
        public static final int text_purchase_success = 7848;
        public static final int text_purchase_video_2 = 7849;
        public static final int text_recommend = 7850;
        public static final int text_recommendation = 7851;
        public static final int text_register_success = 7852;
        public static final int text_requirement = 7853;
        public static final int text_result_survey = 7854;
        public static final int text_school = 7855;
        public static final int text_send_completed = 7856;
        public static final int text_share_app = 7857;
        public static final int text_specialty = 7858;
        public static final int text_start_survey = 7859;
        public static final int text_survey = 7860;
        public static final int text_survey_done = 7861;
        public static final int text_survey_freeuser = 7862;
        public static final int text_survey_recommend = 7863;
        public static final int text_terms = 7864;
        public static final int text_terms_and_conditions = 7865;
        public static final int text_trend = 7866;
        public static final int text_use_voucher = 7867;
        public static final int text_verify_code = 7868;
        public static final int text_verify_code_error = 7869;
        public static final int text_verify_phone = 7870;
        public static final int text_verify_success = 7871;
        /**
         * Each video subtitle sits exactly six below the title with the same number. Subtitle 1 is
         * 7872 and title 1 is 7878, and so on up to subtitle 6 at 7877 and title 6 at 7883.
         */
        public static final int text_video_subtitle_1 = 7872;
        public static final int text_video_subtitle_2 = 7873;
        public static final int text_video_subtitle_3 = 7874;
        public static final int text_video_subtitle_4 = 7875;
        public static final int text_video_subtitle_5 = 7876;
        public static final int text_video_subtitle_6 = 7877;
        public static final int text_video_title_1 = 7878;
        public static final int text_video_title_2 = 7879;
        public static final int text_video_title_3 = 7880;
        public static final int text_video_title_4 = 7881;
        public static final int text_video_title_5 = 7882;
        public static final int text_video_title_6 = 7883;
        public static final int text_voucher = 7884;
        public static final int text_voucher_check = 7885;
        public static final int text_voucher_code = 7886;
        public static final int text_voucher_confirm = 7887;
        public static final int text_voucher_count = 7888;
        public static final int text_voucher_error = 7889;
        public static final int text_voucher_failed = 7890;
        public static final int text_voucher_successful = 7891;
        public static final int text_voucher_used = 7892;
        public static final int text_wechat_account = 7893;
        public static final int text_wechatpay = 7894;
        public static final int text_write_content = 7895;
        public static final int text_write_email = 7896;
        public static final int text_write_phone = 7897;
        public static final int tips_not_wifi = 7898;
        public static final int tips_not_wifi_cancel = 7899;
        public static final int tips_not_wifi_confirm = 7900;
        public static final int title_about_us = 7901;
        public static final int title_article_list = 7902;
        public static final int title_badge = 7903;
        public static final int title_change_password = 7904;
        public static final int title_collection = 7905;
        public static final int title_creator = 7906;
        public static final int title_delete_account = 7907;
        public static final int title_expert = 7908;
        public static final int title_feedback = 7909;
        public static final int title_getcode_empty = 7910;
        public static final int title_history = 7911;
        public static final int title_home = 7912;
        public static final int title_interest_test = 7913;
        public static final int title_interview = 7914;
        public static final int title_join_activity = 7915;
        public static final int title_journey = 7916;
        public static final int title_login_failed = 7917;
        public static final int title_me = 7918;
        public static final int title_mission = 7919;
        public static final int title_occupation = 7920;
        public static final int title_occupation_compare = 7921;
        public static final int title_occupation_sort = 7922;
        public static final int title_one_v_one = 7923;
        public static final int title_privacy = 7924;
        public static final int title_profession = 7925;
        public static final int title_profession_ = 7926;
        public static final int title_profile = 7927;
        public static final int title_provide_info = 7928;
        public static final int title_purchase = 7929;
        public static final int title_purchase_history = 7930;
        public static final int title_quiz = 7931;
        public static final int title_quiz_select = 7932;
        public static final int title_register_fail = 7933;
        public static final int title_settings = 7934;
        public static final int title_survey = 7935;
        public static final int title_terms = 7936;
        public static final int title_theme_select = 7937;
        public static final int title_voucher = 7938;
        /**
         * The short name "to" falls between title_voucher and toast_deny_permission_save_failed
         * because "ti" sorts before "to", and "to" is a prefix of "toast", so it comes first.
         */
        public static final int to = 7939;
        public static final int toast_deny_permission_save_failed = 7940;
        public static final int toast_load_failed = 7941;
        public static final int toast_save_failed = 7942;
        public static final int toast_save_success = 7943;
        public static final int toast_start_download = 7944;
        public static final int total_price = 7945;
        public static final int try_after = 7946;
        public static final int try_again = 7947;
        public static final int ucrop_crop = 7948;
        public static final int ucrop_error_input_data_is_absent = 7949;
        public static final int ucrop_gif_tag = 7950;
        public static final int ucrop_label_edit_photo = 7951;
        public static final int ucrop_label_original = 7952;
        public static final int ucrop_menu_crop = 7953;
        public static final int ucrop_mutate_exception_hint = 7954;
        public static final int ucrop_rotate = 7955;
        public static final int ucrop_scale = 7956;
        public static final int umeng_socialize_sharetodouban = 7957;
        public static final int umeng_socialize_sharetolinkin = 7958;
        public static final int umeng_socialize_sharetorenren = 7959;
        public static final int umeng_socialize_sharetosina = 7960;
        public static final int umeng_socialize_sharetotencent = 7961;
        public static final int umeng_socialize_sharetotwitter = 7962;
        public static final int unfav_faile = 7963;
        public static final int unfav_success = 7964;
        public static final int unknown_error = 7965;
        public static final int update = 7966;
        public static final int vip_day = 7967;
        public static final int vip_no_vip2 = 7968;
        public static final int vip_no_vip3 = 7969;
        public static final int w_time = 7970;
        public static final int wan = 7971;
        public static final int work_condition = 7972;
        public static final int years_study_s = 7973;
    }
}
