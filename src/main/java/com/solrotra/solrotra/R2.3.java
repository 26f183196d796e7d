package com.solrotra.solrotra;

// This file is an excerpt of a larger generated resource-index class. It holds the
// nested style and string constant groups, each mapping resource names to integer ids.
public final class R2 {

    /**
     * String resource ids. Each value is a compile-time constant, so code that reads one is
     * compiled with the number itself. Changing a value here has no effect on already compiled
     * callers until they are rebuilt.
     */
    public static final class string {
        /**
         * Values run without gaps from 6982 to 7201, one per name, rising in the order the names
         * are listed. There are 220 names, and 7201 - 6982 + 1 = 220. No two names in this group
         * share a value.
         */
        public static final int _99_plush = 6982;
        public static final int _follow = 6983;
        public static final int abc_action_bar_home_description = 6984;
        public static final int abc_action_bar_up_description = 6985;
        public static final int abc_action_menu_overflow_description = 6986;
        public static final int abc_action_mode_done = 6987;
        public static final int abc_activity_chooser_view_see_all = 6988;
        public static final int abc_activitychooserview_choose_application = 6989;
        public static final int abc_capital_off = 6990;
        public static final int abc_capital_on = 6991;
        public static final int abc_menu_alt_shortcut_label = 6992;
        public static final int abc_menu_ctrl_shortcut_label = 6993;
        public static final int abc_menu_delete_shortcut_label = 6994;
        public static final int abc_menu_enter_shortcut_label = 6995;
        public static final int abc_menu_function_shortcut_label = 6996;
        public static final int abc_menu_meta_shortcut_label = 6997;
        public static final int abc_menu_shift_shortcut_label = 6998;
        public static final int abc_menu_space_shortcut_label = 6999;
        public static final int abc_menu_sym_shortcut_label = 7000;
        public static final int abc_prepend_shortcut_label = 7001;
        public static final int abc_search_hint = 7002;
        public static final int abc_searchview_description_clear = 7003;
        public static final int abc_searchview_description_query = 7004;
        public static final int abc_searchview_description_search = 7005;
        public static final int abc_searchview_description_submit = 7006;
        public static final int abc_searchview_description_voice = 7007;
        public static final int abc_shareactionprovider_share_with = 7008;
        public static final int abc_shareactionprovider_share_with_application = 7009;
        public static final int abc_toolbar_collapse_description = 7010;
        public static final int achievement = 7011;
        public static final int activity_schools = 7012;
        public static final int agree = 7013;
        public static final int agreement_privacy = 7014;
        public static final int all_empty = 7015;
        public static final int androidx_camera_default_config_provider = 7016;
        public static final int app_key_manifest_not_found = 7017;
        public static final int app_key_not_found = 7018;
        public static final int app_name = 7019;
        public static final int appbar_scrolling_view_behavior = 7020;
        public static final int area = 7021;
        public static final int back = 7022;
        public static final int back_arrow = 7023;
        public static final int background_downloading = 7024;
        public static final int banner_adapter_null_error = 7025;
        public static final int banner_adapter_use_error = 7026;
        public static final int bottom_sheet_behavior = 7027;
        public static final int brvah_load_complete = 7028;
        public static final int brvah_load_end = 7029;
        public static final int brvah_load_failed = 7030;
        public static final int brvah_loading = 7031;
        public static final int btn_original = 7032;
        public static final int business_s = 7033;
        public static final int button_confirm_payment = 7034;
        public static final int button_confirm_voucher_code = 7035;
        public static final int button_edit = 7036;
        public static final int button_feedback = 7037;
        public static final int button_finish = 7038;
        public static final int button_finish_quiz = 7039;
        public static final int button_getcode = 7040;
        public static final int button_logout = 7041;
        public static final int button_logout_short = 7042;
        public static final int button_next_quiz = 7043;
        public static final int button_next_survey = 7044;
        public static final int button_purchase = 7045;
        public static final int button_redo_quiz = 7046;
        public static final int button_return = 7047;
        public static final int button_return_survey = 7048;
        public static final int button_send_code = 7049;
        public static final int button_start_quiz = 7050;
        public static final int button_start_survey = 7051;
        public static final int button_submit = 7052;
        public static final int button_use_voucher = 7053;
        public static final int cancel = 7054;
        public static final int solrotra_qna = 7055;
        public static final int change_batch = 7056;
        public static final int character_counter_content_description = 7057;
        public static final int character_counter_pattern = 7058;
        public static final int clean = 7059;
        public static final int click_hint = 7060;
        public static final int compensation = 7061;
        public static final int confirm = 7062;
        public static final int contains_or = 7063;
        public static final int contains_plush = 7064;
        public static final int continue_downloading = 7065;
        public static final int cook_fill_school = 7066;
        public static final int cooperative_partner = 7067;
        public static final int course_mock = 7068;
        public static final int d_gold = 7069;
        public static final int d_suo = 7070;
        public static final int data_error = 7071;
        public static final int def_country_code = 7072;
        public static final int define_roundedimageview = 7073;
        public static final int degree_s = 7074;
        public static final int dialog_new = 7075;
        public static final int dialog_new_size = 7076;
        public static final int download_completed = 7077;
        public static final int download_error = 7078;
        public static final int edit_acc_no = 7079;
        public static final int edit_age = 7080;
        public static final int edit_city = 7081;
        public static final int edit_class_level = 7082;
        public static final int edit_gender = 7083;
        public static final int edit_name = 7084;
        public static final int edit_phone_no = 7085;
        public static final int edit_school = 7086;
        public static final int employment_information = 7087;
        public static final int enrollment = 7088;
        public static final int error_password_mismatch = 7089;
        public static final int error_phone_number = 7090;
        public static final int exchange_failure = 7091;
        public static final int exchange_success = 7092;
        public static final int exo_controls_fastforward_description = 7093;
        public static final int exo_controls_fullscreen_description = 7094;
        public static final int exo_controls_next_description = 7095;
        public static final int exo_controls_pause_description = 7096;
        public static final int exo_controls_play_description = 7097;
        public static final int exo_controls_previous_description = 7098;
        public static final int exo_controls_repeat_all_description = 7099;
        public static final int exo_controls_repeat_off_description = 7100;
        public static final int exo_controls_repeat_one_description = 7101;
        public static final int exo_controls_rewind_description = 7102;
        public static final int exo_controls_shuffle_description = 7103;
        public static final int exo_controls_stop_description = 7104;
        public static final int exo_download_completed = 7105;
        public static final int exo_download_description = 7106;
        public static final int exo_download_downloading = 7107;
        public static final int exo_download_failed = 7108;
        public static final int exo_download_notification_channel_name = 7109;
        public static final int exo_download_removing = 7110;
        public static final int exo_item_list = 7111;
        public static final int exo_track_bitrate = 7112;
        public static final int exo_track_mono = 7113;
        public static final int exo_track_resolution = 7114;
        public static final int exo_track_selection_auto = 7115;
        public static final int exo_track_selection_none = 7116;
        public static final int exo_track_selection_title_audio = 7117;
        public static final int exo_track_selection_title_text = 7118;
        public static final int exo_track_selection_title_video = 7119;
        public static final int exo_track_stereo = 7120;
        public static final int exo_track_surround = 7121;
        public static final int exo_track_surround_5_point_1 = 7122;
        public static final int exo_track_surround_7_point_1 = 7123;
        public static final int exo_track_unknown = 7124;
        public static final int fab_transformation_scrim_behavior = 7125;
        public static final int fab_transformation_sheet_behavior = 7126;
        public static final int fav_faile = 7127;
        public static final int fav_success = 7128;
        public static final int fill_count = 7129;
        public static final int fill_profession_count = 7130;
        public static final int fill_result_title_bk = 7131;
        public static final int fill_result_title_zk = 7132;
        public static final int filter = 7133;
        public static final int finish = 7134;
        public static final int followed = 7135;
        public static final int forget = 7136;
        public static final int give_name = 7137;
        public static final int go_login = 7138;
        public static final int gold = 7139;
        public static final int gold_not_enough = 7140;
        public static final int guest_common = 7141;
        public static final int guest_common1 = 7142;
        public static final int guest_common2 = 7143;
        /**
         * The trailing underscore is part of the name. There is no have_more entry in this group,
         * and the same holds for load_failed_ below, so callers must use these names exactly as
         * written.
         */
        public static final int have_more_ = 7144;
        public static final int hide_bottom_view_on_scroll_behavior = 7145;
        public static final int hint_acc = 7146;
        public static final int hint_feedback = 7147;
        public static final int hint_name = 7148;
        public static final int hint_pw = 7149;
        public static final int hint_pw_cfm = 7150;
        public static final int hint_verification = 7151;
        public static final int hint_voucher_code = 7152;
        public static final int hint_write_content = 7153;
        public static final int history_record = 7154;
        public static final int hot_occupation = 7155;
        public static final int house_type = 7156;
        public static final int i_ask = 7157;
        public static final int ijkplayer_dummy = 7158;
        public static final int independence = 7159;
        public static final int indicator = 7160;
        public static final int indicator_color_error = 7161;
        public static final int indicator_null_error = 7162;
        public static final int jg_channel_name_p_default = 7163;
        public static final int jg_channel_name_p_high = 7164;
        public static final int jg_channel_name_p_low = 7165;
        public static final int jg_channel_name_p_min = 7166;
        public static final int jump_ad = 7167;
        public static final int latest_version = 7168;
        public static final int less = 7169;
        public static final int library_roundedimageview_author = 7170;
        public static final int library_roundedimageview_authorWebsite = 7171;
        public static final int library_roundedimageview_isOpenSource = 7172;
        public static final int library_roundedimageview_libraryDescription = 7173;
        public static final int library_roundedimageview_libraryName = 7174;
        public static final int library_roundedimageview_libraryVersion = 7175;
        public static final int library_roundedimageview_libraryWebsite = 7176;
        public static final int library_roundedimageview_licenseId = 7177;
        public static final int library_roundedimageview_repositoryLink = 7178;
        public static final int load_failed_ = 7179;
        public static final int loading = 7180;
        /**
         * loading (7180) and loading_ (7181) differ only by the trailing underscore. They are
         * separate entries with separate ids, so trimming or merging the names would turn two
         * resources into one.
         */
        public static final int loading_ = 7181;
        public static final int login = 7182;
        public static final int login_play = 7183;
        public static final int look_member = 7184;
        public static final int lowestRanking = 7185;
        public static final int max_empty = 7186;
        public static final int max_price = 7187;
        public static final int min_empty = 7188;
        public static final int min_max = 7189;
        public static final int min_price = 7190;
        public static final int mobcommon_authorize_dialog_accept = 7191;
        public static final int mobcommon_authorize_dialog_content = 7192;
        public static final int mobcommon_authorize_dialog_reject = 7193;
        public static final int mobcommon_authorize_dialog_title = 7194;
        public static final int mobdemo_authorize_dialog_content = 7195;
        public static final int mobdemo_authorize_dialog_title = 7196;
        public static final int mtrl_chip_close_icon_content_description = 7197;
        public static final int my_school = 7198;
        public static final int net_error = 7199;
        public static final int new_article = 7200;
        /**
         * This is the last string id, 7201. The style group starts at 8409, so the string and
         * style ranges never overlap. A name added to this group needs a value that no other entry
         * in it already holds.
         */
        public static final int new_occupation = 7201;
    }

    /**
     * Style ids, which are also compile-time constants. Unlike the string group, the listing order
     * here is not always the id order; see the Widget_AppCompat_Button entries below.
     */
    public static final class style {
        /**
         * Values cover 8409 to 8594 with no gaps and no repeats. There are 186 names, and 8594 -
         * 8409 + 1 = 186.
         */
        public static final int Widget_AppCompat_ActionButton_Overflow = 8409;
        public static final int Widget_AppCompat_ActionMode = 8410;
        public static final int Widget_AppCompat_ActivityChooserView = 8411;
        public static final int Widget_AppCompat_AutoCompleteTextView = 8412;
        public static final int Widget_AppCompat_Button = 8413;
        /**
         * Widget_AppCompat_ButtonBar is listed right after Widget_AppCompat_Button but holds 8419,
         * not 8414. In id order, a name that continues with '_' comes before one that continues
         * with a letter. So the five Widget_AppCompat_Button_* styles take 8414 to 8418 first, and
         * ButtonBar and ButtonBar_AlertDialog follow at 8419 and 8420. Plain text order puts 'B'
         * before '_', which is why these lines read out of numeric order.
         */
        public static final int Widget_AppCompat_ButtonBar = 8419;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 8420;
        /**
         * The numbering resumes here, directly after Widget_AppCompat_Button (8413), and this run
         * ends at Widget_AppCompat_Button_Small with 8418.
         */
        public static final int Widget_AppCompat_Button_Borderless = 8414;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 8415;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 8416;
        public static final int Widget_AppCompat_Button_Colored = 8417;
        public static final int Widget_AppCompat_Button_Small = 8418;
        /**
         * From here the listing and the id order agree again. This entry takes 8421, the value
         * right after Widget_AppCompat_ButtonBar_AlertDialog at 8420.
         */
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 8421;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 8422;
        public static final int Widget_AppCompat_CompoundButton_Switch = 8423;
        public static final int Widget_AppCompat_DrawerArrowToggle = 8424;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 8425;
        public static final int Widget_AppCompat_EditText = 8426;
        public static final int Widget_AppCompat_ImageButton = 8427;
        public static final int Widget_AppCompat_Light_ActionBar = 8428;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 8429;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 8430;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 8431;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 8432;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 8433;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 8434;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 8435;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 8436;
        public static final int Widget_AppCompat_Light_ActionButton = 8437;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 8438;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 8439;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 8440;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 8441;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 8442;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 8443;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 8444;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 8445;
        public static final int Widget_AppCompat_Light_PopupMenu = 8446;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 8447;
        public static final int Widget_AppCompat_Light_SearchView = 8448;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 8449;
        public static final int Widget_AppCompat_ListMenuView = 8450;
        public static final int Widget_AppCompat_ListPopupWindow = 8451;
        public static final int Widget_AppCompat_ListView = 8452;
        public static final int Widget_AppCompat_ListView_DropDown = 8453;
        public static final int Widget_AppCompat_ListView_Menu = 8454;
        public static final int Widget_AppCompat_PopupMenu = 8455;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 8456;
        public static final int Widget_AppCompat_PopupWindow = 8457;
        public static final int Widget_AppCompat_ProgressBar = 8458;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 8459;
        public static final int Widget_AppCompat_RatingBar = 8460;
        public static final int Widget_AppCompat_RatingBar_Indicator = 8461;
        public static final int Widget_AppCompat_RatingBar_Small = 8462;
        public static final int Widget_AppCompat_SearchView = 8463;
        public static final int Widget_AppCompat_SearchView_ActionBar = 8464;
        public static final int Widget_AppCompat_SeekBar = 8465;
        public static final int Widget_AppCompat_SeekBar_Discrete = 8466;
        public static final int Widget_AppCompat_Spinner = 8467;
        public static final int Widget_AppCompat_Spinner_DropDown = 8468;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 8469;
        public static final int Widget_AppCompat_Spinner_Underlined = 8470;
        public static final int Widget_AppCompat_TextView = 8471;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 8472;
        public static final int Widget_AppCompat_Toolbar = 8473;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 8474;
        public static final int Widget_Compat_NotificationActionContainer = 8475;
        public static final int Widget_Compat_NotificationActionText = 8476;
        public static final int Widget_Design_AppBarLayout = 8477;
        public static final int Widget_Design_BottomNavigationView = 8478;
        public static final int Widget_Design_BottomSheet_Modal = 8479;
        public static final int Widget_Design_CollapsingToolbar = 8480;
        public static final int Widget_Design_FloatingActionButton = 8481;
        public static final int Widget_Design_NavigationView = 8482;
        public static final int Widget_Design_ScrimInsetsFrameLayout = 8483;
        public static final int Widget_Design_Snackbar = 8484;
        public static final int Widget_Design_TabLayout = 8485;
        public static final int Widget_Design_TextInputLayout = 8486;
        public static final int Widget_MaterialComponents_BottomAppBar = 8487;
        public static final int Widget_MaterialComponents_BottomAppBar_Colored = 8488;
        public static final int Widget_MaterialComponents_BottomNavigationView = 8489;
        public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 8490;
        public static final int Widget_MaterialComponents_BottomSheet_Modal = 8491;
        public static final int Widget_MaterialComponents_Button = 8492;
        public static final int Widget_MaterialComponents_Button_Icon = 8493;
        public static final int Widget_MaterialComponents_Button_OutlinedButton = 8494;
        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 8495;
        public static final int Widget_MaterialComponents_Button_TextButton = 8496;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 8497;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 8498;
        public static final int Widget_MaterialComponents_Button_TextButton_Icon = 8499;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 8500;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 8501;
        public static final int Widget_MaterialComponents_CardView = 8502;
        public static final int Widget_MaterialComponents_Chip_Action = 8503;
        public static final int Widget_MaterialComponents_Chip_Choice = 8504;
        public static final int Widget_MaterialComponents_Chip_Entry = 8505;
        public static final int Widget_MaterialComponents_Chip_Filter = 8506;
        public static final int Widget_MaterialComponents_ChipGroup = 8507;
        public static final int Widget_MaterialComponents_FloatingActionButton = 8508;
        public static final int Widget_MaterialComponents_NavigationView = 8509;
        public static final int Widget_MaterialComponents_Snackbar = 8510;
        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 8511;
        public static final int Widget_MaterialComponents_TabLayout = 8512;
        public static final int Widget_MaterialComponents_TabLayout_Colored = 8513;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 8514;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 8515;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 8516;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 8517;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 8518;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 8519;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 8520;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 8521;
        public static final int Widget_MaterialComponents_Toolbar = 8522;
        public static final int Widget_Support_CoordinatorLayout = 8523;
        /**
         * aaaa takes 8524, the value after Widget_Support_CoordinatorLayout (8523). Every name in
         * this group that starts in lower case has a higher id than every name that starts in
         * upper case.
         */
        public static final int aaaa = 8524;
        public static final int actionbar_solrotra = 8525;
        public static final int actionbar_solrotra_actionbar_icon = 8526;
        public static final int actionbar_solrotra_actionbar_title = 8527;
        public static final int actionbar_solrotra_actionbar_title_subtitle = 8528;
        public static final int actionbar_solrotra_actionbar_title_title = 8529;
        public static final int actionbarex_common_action_bar = 8530;
        public static final int actionbarex_common_action_bar_icon = 8531;
        public static final int actionbarex_common_action_bar_text = 8532;
        public static final int actionbarex_common_action_bar_title = 8533;
        public static final int actionbarex_common_action_bar_title_subtitle = 8534;
        public static final int actionbarex_common_action_bar_title_title = 8535;
        public static final int actionbarex_common_action_bar_view = 8536;
        public static final int bg_tv_details = 8537;
        /**
         * bg_tv_details (8537), bg_tv_details_ (8538) and bg_tv_details_1 (8539) are three
         * distinct styles, told apart only by what follows the shared stem. The same goes for
         * occupation_list_tag_, pd_man_ and tv_school_admissions_table_, each of which sits next
         * to a name without the underscore.
         */
        public static final int bg_tv_details_ = 8538;
        public static final int bg_tv_details_1 = 8539;
        public static final int bg_tv_details_key = 8540;
        public static final int bg_tv_hot_tag = 8541;
        public static final int bg_tv_school_tag = 8542;
        public static final int bottom_bar_item = 8543;
        public static final int custom_dialog2 = 8544;
        public static final int me_assets_item_text1 = 8545;
        public static final int me_assets_item_text2 = 8546;
        public static final int mobcommon_DialogStyle = 8547;
        public static final int mobcommon_TranslucentTheme = 8548;
        public static final int multi_state_view = 8549;
        public static final int no_vip_tv1 = 8550;
        public static final int no_vip_tv2 = 8551;
        public static final int no_vip_tv3 = 8552;
        public static final int no_vip_tv4 = 8553;
        public static final int occupation_4_2 = 8554;
        public static final int occupation_list = 8555;
        public static final int occupation_list_business = 8556;
        public static final int occupation_list_compensation = 8557;
        public static final int occupation_list_favour = 8558;
        public static final int occupation_list_iv = 8559;
        public static final int occupation_list_riv = 8560;
        public static final int occupation_list_tag = 8561;
        public static final int occupation_list_tag_ = 8562;
        public static final int occupation_list_title = 8563;
        public static final int occupation_test = 8564;
        public static final int occupation_test_item = 8565;
        public static final int pd_man = 8566;
        public static final int pd_man_ = 8567;
        public static final int pd_school = 8568;
        public static final int pd_xkyq = 8569;
        public static final int pd_xkyq2 = 8570;
        public static final int pd_xkyq3 = 8571;
        public static final int picker_view_scale_anim = 8572;
        public static final int picker_view_slide_anim = 8573;
        public static final int picture_WeChat_style = 8574;
        public static final int picture_default_style = 8575;
        public static final int recommend_head1 = 8576;
        public static final int recommend_head2 = 8577;
        public static final int school_adapter = 8578;
        public static final int smssdk_DialogStyle = 8579;
        public static final int tv_occupation5_table = 8580;
        public static final int tv_occupation5_table_title = 8581;
        public static final int tv_school_admissions_table = 8582;
        public static final int tv_school_admissions_table_ = 8583;
        public static final int tv_school_admissions_table_top = 8584;
        public static final int ucrop_ImageViewWidgetIcon = 8585;
        public static final int ucrop_TextViewCropAspectRatio = 8586;
        public static final int ucrop_TextViewWidget = 8587;
        public static final int ucrop_TextViewWidgetText = 8588;
        public static final int ucrop_WrapperIconState = 8589;
        public static final int ucrop_WrapperRotateButton = 8590;
        public static final int umeng_socialize_popup_dialog = 8591;
        public static final int video_popup_toast_anim = 8592;
        public static final int video_style_dialog_progress = 8593;
        /**
         * This is the last style id, 8594. A name added to this group needs a value that no other
         * entry in it already holds.
         */
        public static final int video_vertical_progressBar = 8594;
    }
}
