package com.solrotra.solrotra;

/**
 * Holder for named int constants, grouped by nested class per kind (color, dimen, drawable). Every
 * field is static final and set from a literal, so it is a compile-time constant. Other classes
 * that read one get the number copied in when they are compiled. Changing a value here has no
 * effect on them until they are recompiled too.
 */
public final class R2 {

    /**
     * Within each group the numbers rise by exactly one per field, in the same order as the names.
     * Here 2006 to 2009 covers four entries with no gap.
     */
    public static final class color {
        public static final int abc_background_cache_hint_selector_material_dark = 2006;
        public static final int abc_background_cache_hint_selector_material_light = 2007;
        public static final int abc_btn_colored_borderless_text_material = 2008;
        public static final int abc_btn_colored_text_material = 2009;
    }

    /**
     * Largest group shown: 305 entries from 2512 to 2816. The count checks as 2816 - 2512 + 1 =
     * 305, so there are no holes in the run.
     */
    public static final class dimen {
        public static final int abc_action_bar_content_inset_material = 2512;
        public static final int abc_action_bar_content_inset_with_nav = 2513;
        public static final int abc_action_bar_default_height_material = 2514;
        public static final int abc_action_bar_default_padding_end_material = 2515;
        public static final int abc_action_bar_default_padding_start_material = 2516;
        public static final int abc_action_bar_elevation_material = 2517;
        public static final int abc_action_bar_icon_vertical_padding_material = 2518;
        public static final int abc_action_bar_overflow_padding_end_material = 2519;
        public static final int abc_action_bar_overflow_padding_start_material = 2520;
        public static final int abc_action_bar_stacked_max_height = 2521;
        public static final int abc_action_bar_stacked_tab_max_width = 2522;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2523;
        public static final int abc_action_bar_subtitle_top_margin_material = 2524;
        public static final int abc_action_button_min_height_material = 2525;
        public static final int abc_action_button_min_width_material = 2526;
        public static final int abc_action_button_min_width_overflow_material = 2527;
        public static final int abc_alert_dialog_button_bar_height = 2528;
        public static final int abc_alert_dialog_button_dimen = 2529;
        public static final int abc_button_inset_horizontal_material = 2530;
        public static final int abc_button_inset_vertical_material = 2531;
        public static final int abc_button_padding_horizontal_material = 2532;
        public static final int abc_button_padding_vertical_material = 2533;
        public static final int abc_cascading_menus_min_smallest_width = 2534;
        public static final int abc_config_prefDialogWidth = 2535;
        public static final int abc_control_corner_material = 2536;
        public static final int abc_control_inset_material = 2537;
        public static final int abc_control_padding_material = 2538;
        public static final int abc_dialog_corner_radius_material = 2539;
        public static final int abc_dialog_fixed_height_major = 2540;
        public static final int abc_dialog_fixed_height_minor = 2541;
        public static final int abc_dialog_fixed_width_major = 2542;
        public static final int abc_dialog_fixed_width_minor = 2543;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2544;
        public static final int abc_dialog_list_padding_top_no_title = 2545;
        public static final int abc_dialog_min_width_major = 2546;
        public static final int abc_dialog_min_width_minor = 2547;
        public static final int abc_dialog_padding_material = 2548;
        public static final int abc_dialog_padding_top_material = 2549;
        public static final int abc_dialog_title_divider_material = 2550;
        public static final int abc_disabled_alpha_material_dark = 2551;
        public static final int abc_disabled_alpha_material_light = 2552;
        public static final int abc_dropdownitem_icon_width = 2553;
        public static final int abc_dropdownitem_text_padding_left = 2554;
        public static final int abc_dropdownitem_text_padding_right = 2555;
        public static final int abc_edit_text_inset_bottom_material = 2556;
        public static final int abc_edit_text_inset_horizontal_material = 2557;
        public static final int abc_edit_text_inset_top_material = 2558;
        public static final int abc_floating_window_z = 2559;
        public static final int abc_list_item_height_large_material = 2560;
        public static final int abc_list_item_height_material = 2561;
        public static final int abc_list_item_height_small_material = 2562;
        public static final int abc_list_item_padding_horizontal_material = 2563;
        public static final int abc_panel_menu_list_width = 2564;
        public static final int abc_progress_bar_height_material = 2565;
        public static final int abc_search_view_preferred_height = 2566;
        public static final int abc_search_view_preferred_width = 2567;
        public static final int abc_seekbar_track_background_height_material = 2568;
        public static final int abc_seekbar_track_progress_height_material = 2569;
        public static final int abc_select_dialog_padding_start_material = 2570;
        public static final int abc_switch_padding = 2571;
        public static final int abc_text_size_body_1_material = 2572;
        public static final int abc_text_size_body_2_material = 2573;
        public static final int abc_text_size_button_material = 2574;
        public static final int abc_text_size_caption_material = 2575;
        public static final int abc_text_size_display_1_material = 2576;
        public static final int abc_text_size_display_2_material = 2577;
        public static final int abc_text_size_display_3_material = 2578;
        public static final int abc_text_size_display_4_material = 2579;
        public static final int abc_text_size_headline_material = 2580;
        public static final int abc_text_size_large_material = 2581;
        public static final int abc_text_size_medium_material = 2582;
        public static final int abc_text_size_menu_header_material = 2583;
        public static final int abc_text_size_menu_material = 2584;
        public static final int abc_text_size_small_material = 2585;
        public static final int abc_text_size_subhead_material = 2586;
        public static final int abc_text_size_subtitle_material_toolbar = 2587;
        public static final int abc_text_size_title_material = 2588;
        public static final int abc_text_size_title_material_toolbar = 2589;
        public static final int actionbar_and_statusbar_height_def = 2590;
        public static final int actionbar_bar_height_def = 2591;
        public static final int actionbar_icon_padding_def = 2592;
        public static final int actionbar_subtitle_text_max_width_def = 2593;
        public static final int actionbar_subtitle_title_text_size_def = 2594;
        public static final int actionbar_super_icon_padding_def = 2595;
        public static final int actionbar_text_padding_left_def = 2596;
        public static final int actionbar_text_padding_right_def = 2597;
        public static final int actionbar_text_size = 2598;
        public static final int actionbar_title_text_max_width_def = 2599;
        public static final int actionbar_title_text_size_def = 2600;
        public static final int actionbarex_common_title_bar_height_def = 2601;
        public static final int actionbarex_common_title_bar_icon_padding_def = 2602;
        public static final int actionbarex_common_title_bar_subtitle_text_max_width_def = 2603;
        public static final int actionbarex_common_title_bar_subtitle_text_size_def = 2604;
        public static final int actionbarex_common_title_bar_text_padding_left_def = 2605;
        /**
         * The "12" suffix makes this a separate name from the entry above it, with its own number.
         * It sorts after "_left_def" and before "_right_def" because it starts with the same
         * characters and is longer.
         */
        public static final int actionbarex_common_title_bar_text_padding_left_def12 = 2606;
        public static final int actionbarex_common_title_bar_text_padding_right_def = 2607;
        public static final int actionbarex_common_title_bar_text_size_def = 2608;
        public static final int actionbarex_common_title_bar_title_text_max_width_def = 2609;
        public static final int actionbarex_common_title_bar_title_text_size_def = 2610;
        /**
         * This name differs from the one above only by a trailing underscore. It is still a
         * separate constant with its own value, 2611 versus 2610, and mixing the two would refer
         * to a different entry.
         */
        public static final int actionbarex_common_title_bar_title_text_size_def_ = 2611;
        public static final int activity_horizontal_margin = 2612;
        public static final int activity_vertical_margin = 2613;
        public static final int bar_height = 2614;
        public static final int brightness_icon = 2615;
        public static final int btn_corner_radius = 2616;
        public static final int button_height = 2617;
        public static final int cardview_compat_inset_shadow = 2618;
        public static final int cardview_default_elevation = 2619;
        public static final int cardview_default_radius = 2620;
        public static final int compat_button_inset_horizontal_material = 2621;
        public static final int compat_button_inset_vertical_material = 2622;
        public static final int compat_button_padding_horizontal_material = 2623;
        public static final int compat_button_padding_vertical_material = 2624;
        public static final int compat_control_corner_material = 2625;
        public static final int compat_notification_large_icon_max_height = 2626;
        public static final int compat_notification_large_icon_max_width = 2627;
        public static final int def_height = 2628;
        public static final int default_background_stroke_width = 2629;
        public static final int default_gap = 2630;
        public static final int default_stroke_width = 2631;
        public static final int design_appbar_elevation = 2632;
        public static final int design_bottom_navigation_active_item_max_width = 2633;
        public static final int design_bottom_navigation_active_item_min_width = 2634;
        public static final int design_bottom_navigation_active_text_size = 2635;
        public static final int design_bottom_navigation_elevation = 2636;
        public static final int design_bottom_navigation_height = 2637;
        public static final int design_bottom_navigation_icon_size = 2638;
        public static final int design_bottom_navigation_item_max_width = 2639;
        public static final int design_bottom_navigation_item_min_width = 2640;
        public static final int design_bottom_navigation_margin = 2641;
        public static final int design_bottom_navigation_shadow_height = 2642;
        public static final int design_bottom_navigation_text_size = 2643;
        public static final int design_bottom_sheet_modal_elevation = 2644;
        public static final int design_bottom_sheet_peek_height_min = 2645;
        public static final int design_fab_border_width = 2646;
        public static final int design_fab_elevation = 2647;
        public static final int design_fab_image_size = 2648;
        public static final int design_fab_size_mini = 2649;
        public static final int design_fab_size_normal = 2650;
        public static final int design_fab_translation_z_hovered_focused = 2651;
        public static final int design_fab_translation_z_pressed = 2652;
        public static final int design_navigation_elevation = 2653;
        public static final int design_navigation_icon_padding = 2654;
        public static final int design_navigation_icon_size = 2655;
        public static final int design_navigation_item_horizontal_padding = 2656;
        public static final int design_navigation_item_icon_padding = 2657;
        public static final int design_navigation_max_width = 2658;
        public static final int design_navigation_padding_bottom = 2659;
        public static final int design_navigation_separator_vertical_padding = 2660;
        public static final int design_snackbar_action_inline_max_width = 2661;
        public static final int design_snackbar_background_corner_radius = 2662;
        public static final int design_snackbar_elevation = 2663;
        public static final int design_snackbar_extra_spacing_horizontal = 2664;
        public static final int design_snackbar_max_width = 2665;
        public static final int design_snackbar_min_width = 2666;
        public static final int design_snackbar_padding_horizontal = 2667;
        public static final int design_snackbar_padding_vertical = 2668;
        public static final int design_snackbar_padding_vertical_2lines = 2669;
        public static final int design_snackbar_text_size = 2670;
        public static final int design_tab_max_width = 2671;
        public static final int design_tab_scrollable_min_width = 2672;
        public static final int design_tab_text_size = 2673;
        public static final int design_tab_text_size_2line = 2674;
        public static final int design_textinput_caption_translate_y = 2675;
        public static final int disabled_alpha_material_dark = 2676;
        public static final int disabled_alpha_material_light = 2677;
        /**
         * These follow character order, so dp_10 and dp_15 come before dp_4, and dp_40 before
         * dp_5. The numbers track that order: dp_0 is 2678, dp_10 is 2679, dp_4 is 2681, dp_5 is
         * 2683.
         */
        public static final int dp_0 = 2678;
        public static final int dp_10 = 2679;
        public static final int dp_15 = 2680;
        public static final int dp_4 = 2681;
        public static final int dp_40 = 2682;
        public static final int dp_5 = 2683;
        public static final int exo_media_button_height = 2684;
        public static final int exo_media_button_width = 2685;
        public static final int fastscroll_default_thickness = 2686;
        public static final int fastscroll_margin = 2687;
        public static final int fastscroll_minimum_range = 2688;
        public static final int font_size = 2689;
        public static final int highlight_alpha_material_colored = 2690;
        public static final int highlight_alpha_material_dark = 2691;
        public static final int highlight_alpha_material_light = 2692;
        public static final int hint_alpha_material_dark = 2693;
        public static final int hint_alpha_material_light = 2694;
        public static final int hint_pressed_alpha_material_dark = 2695;
        public static final int hint_pressed_alpha_material_light = 2696;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2697;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2698;
        public static final int item_touch_helper_swipe_escape_velocity = 2699;
        public static final int iv_alpha_height = 2700;
        /**
         * Same trailing-underscore pattern as above. iv_alpha_height_ (2701) is distinct from
         * iv_alpha_height (2700), and it sorts directly after it because it is the longer name
         * with the same start.
         */
        public static final int iv_alpha_height_ = 2701;
        public static final int mi_height = 2702;
        public static final int mtrl_bottomappbar_fabOffsetEndMode = 2703;
        public static final int mtrl_bottomappbar_fab_cradle_margin = 2704;
        public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2705;
        public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2706;
        public static final int mtrl_bottomappbar_height = 2707;
        public static final int mtrl_btn_corner_radius = 2708;
        public static final int mtrl_btn_dialog_btn_min_width = 2709;
        public static final int mtrl_btn_disabled_elevation = 2710;
        public static final int mtrl_btn_disabled_z = 2711;
        public static final int mtrl_btn_elevation = 2712;
        public static final int mtrl_btn_focused_z = 2713;
        public static final int mtrl_btn_hovered_z = 2714;
        public static final int mtrl_btn_icon_btn_padding_left = 2715;
        public static final int mtrl_btn_icon_padding = 2716;
        public static final int mtrl_btn_inset = 2717;
        public static final int mtrl_btn_letter_spacing = 2718;
        public static final int mtrl_btn_padding_bottom = 2719;
        public static final int mtrl_btn_padding_left = 2720;
        public static final int mtrl_btn_padding_right = 2721;
        public static final int mtrl_btn_padding_top = 2722;
        public static final int mtrl_btn_pressed_z = 2723;
        public static final int mtrl_btn_stroke_size = 2724;
        public static final int mtrl_btn_text_btn_icon_padding = 2725;
        public static final int mtrl_btn_text_btn_padding_left = 2726;
        public static final int mtrl_btn_text_btn_padding_right = 2727;
        public static final int mtrl_btn_text_size = 2728;
        public static final int mtrl_btn_z = 2729;
        public static final int mtrl_card_elevation = 2730;
        public static final int mtrl_card_spacing = 2731;
        public static final int mtrl_chip_pressed_translation_z = 2732;
        public static final int mtrl_chip_text_size = 2733;
        public static final int mtrl_fab_elevation = 2734;
        public static final int mtrl_fab_translation_z_hovered_focused = 2735;
        public static final int mtrl_fab_translation_z_pressed = 2736;
        public static final int mtrl_navigation_elevation = 2737;
        public static final int mtrl_navigation_item_horizontal_padding = 2738;
        public static final int mtrl_navigation_item_icon_padding = 2739;
        public static final int mtrl_snackbar_background_corner_radius = 2740;
        public static final int mtrl_snackbar_margin = 2741;
        public static final int mtrl_textinput_box_bottom_offset = 2742;
        public static final int mtrl_textinput_box_corner_radius_medium = 2743;
        public static final int mtrl_textinput_box_corner_radius_small = 2744;
        public static final int mtrl_textinput_box_label_cutout_padding = 2745;
        public static final int mtrl_textinput_box_padding_end = 2746;
        public static final int mtrl_textinput_box_stroke_width_default = 2747;
        public static final int mtrl_textinput_box_stroke_width_focused = 2748;
        public static final int mtrl_textinput_outline_box_expanded_padding = 2749;
        public static final int mtrl_toolbar_default_height = 2750;
        public static final int notification_action_icon_size = 2751;
        public static final int notification_action_text_size = 2752;
        public static final int notification_big_circle_margin = 2753;
        public static final int notification_content_margin_start = 2754;
        public static final int notification_large_icon_height = 2755;
        public static final int notification_large_icon_width = 2756;
        public static final int notification_main_column_padding_top = 2757;
        public static final int notification_media_narrow_margin = 2758;
        public static final int notification_right_icon_size = 2759;
        public static final int notification_right_side_padding_top = 2760;
        public static final int notification_small_icon_background_padding = 2761;
        public static final int notification_small_icon_size_as_large = 2762;
        public static final int notification_subtext_size = 2763;
        public static final int notification_top_pad = 2764;
        public static final int notification_top_pad_large_text = 2765;
        public static final int pickerview_textsize = 2766;
        public static final int pickerview_topbar_btn_textsize = 2767;
        public static final int pickerview_topbar_height = 2768;
        public static final int pickerview_topbar_padding = 2769;
        public static final int pickerview_topbar_title_textsize = 2770;
        public static final int rv_height = 2771;
        public static final int search_icon_padding = 2772;
        public static final int search_view_text_padding = 2773;
        public static final int seek_bar_image = 2774;
        public static final int smssdk_authorize_text_size_l = 2775;
        public static final int smssdk_authorize_text_size_m = 2776;
        public static final int smssdk_authorize_text_size_s = 2777;
        public static final int smssdk_titlebar_height = 2778;
        /**
         * The digits in this name are part of the name only; its value is 2779, unrelated to 14.
         */
        public static final int sp_14 = 2779;
        public static final int subtitle_corner_radius = 2780;
        public static final int subtitle_outline_width = 2781;
        public static final int subtitle_shadow_offset = 2782;
        public static final int subtitle_shadow_radius = 2783;
        public static final int tool_bar = 2784;
        public static final int tooltip_corner_radius = 2785;
        public static final int tooltip_horizontal_padding = 2786;
        public static final int tooltip_margin = 2787;
        public static final int tooltip_precise_anchor_extra_offset = 2788;
        public static final int tooltip_precise_anchor_threshold = 2789;
        public static final int tooltip_vertical_padding = 2790;
        public static final int tooltip_y_offset_non_touch = 2791;
        public static final int tooltip_y_offset_touch = 2792;
        public static final int ucrop_default_crop_frame_stoke_width = 2793;
        public static final int ucrop_default_crop_grid_stoke_width = 2794;
        public static final int ucrop_default_crop_logo_size = 2795;
        public static final int ucrop_default_crop_rect_corner_touch_area_line_length = 2796;
        public static final int ucrop_default_crop_rect_corner_touch_threshold = 2797;
        public static final int ucrop_default_crop_rect_min_size = 2798;
        public static final int ucrop_height_crop_aspect_ratio_text = 2799;
        public static final int ucrop_height_divider_shadow = 2800;
        public static final int ucrop_height_horizontal_wheel_progress_line = 2801;
        public static final int ucrop_height_wrapper_controls = 2802;
        public static final int ucrop_height_wrapper_states = 2803;
        public static final int ucrop_margin_horizontal_wheel_progress_line = 2804;
        public static final int ucrop_margin_top_controls_text = 2805;
        public static final int ucrop_margin_top_widget_text = 2806;
        public static final int ucrop_padding_crop_frame = 2807;
        public static final int ucrop_progress_size = 2808;
        public static final int ucrop_size_dot_scale_text_view = 2809;
        public static final int ucrop_size_wrapper_rotate_button = 2810;
        public static final int ucrop_text_size_controls_text = 2811;
        public static final int ucrop_text_size_widget_text = 2812;
        public static final int ucrop_width_horizontal_wheel_progress_line = 2813;
        public static final int ucrop_width_middle_wheel_progress_line = 2814;
        public static final int video_progress_dialog_margin_top = 2815;
        public static final int video_volume_dialog_margin_left = 2816;
    }

    /**
     * Numbers run from 3824 to 3910, 87 entries with no gaps. The first name here begins with
     * "um". Entries are in character order, so "umcsdk_" precedes "umeng_", which precedes
     * "unchecked".
     */
    public static final class drawable {
        public static final int umcsdk_sms_press = 3824;
        public static final int umcsdk_sms_unable = 3825;
        public static final int umcsdk_toast_bg = 3826;
        public static final int umcsdk_uncheck_image = 3827;
        public static final int umeng_socialize_back_icon = 3828;
        public static final int umeng_socialize_btn_bg = 3829;
        public static final int umeng_socialize_copy = 3830;
        public static final int umeng_socialize_copyurl = 3831;
        public static final int umeng_socialize_delete = 3832;
        public static final int umeng_socialize_edit_bg = 3833;
        public static final int umeng_socialize_fav = 3834;
        public static final int umeng_socialize_menu_default = 3835;
        public static final int umeng_socialize_more = 3836;
        public static final int umeng_socialize_share_music = 3837;
        public static final int umeng_socialize_share_video = 3838;
        public static final int umeng_socialize_share_web = 3839;
        public static final int umeng_socialize_sina = 3840;
        public static final int umeng_socialize_wechat = 3841;
        public static final int umeng_socialize_wxcircle = 3842;
        /**
         * unchecked, underline and unlock share a leading "un" and sort by the next differing
         * character. That places them between the "umeng_" block and the "unselected_" block.
         */
        public static final int unchecked = 3843;
        public static final int underline = 3844;
        public static final int underline_black = 3845;
        public static final int unlock = 3846;
        public static final int unlock_bg = 3847;
        /**
         * The four quiz button entries differ only in their final digit and take consecutive
         * numbers 3848 to 3851. Code that picks one by index can add the index to the first value
         * only while this run stays contiguous and in this order.
         */
        public static final int unselected_quiz_btn_1 = 3848;
        public static final int unselected_quiz_btn_2 = 3849;
        public static final int unselected_quiz_btn_3 = 3850;
        public static final int unselected_quiz_btn_4 = 3851;
        public static final int update_bg = 3852;
        public static final int update_bg_button = 3853;
        public static final int update_bg_white_radius_6 = 3854;
        public static final int update_bg_white_radius_bottom12 = 3855;
        public static final int update_bg_white_radius_top12 = 3856;
        public static final int update_ic_dialog_close = 3857;
        public static final int update_ic_dialog_default = 3858;
        public static final int update_icon_dialog_close = 3859;
        public static final int utils_toast_bg = 3860;
        public static final int vertical_timeline = 3861;
        public static final int video_back = 3862;
        public static final int video_background = 3863;
        public static final int video_backward_icon = 3864;
        public static final int video_brightness_6_white_36dp = 3865;
        public static final int video_click_error_selector = 3866;
        public static final int video_click_pause_selector = 3867;
        public static final int video_click_play_selector = 3868;
        public static final int video_dialog_progress = 3869;
        public static final int video_dialog_progress_bg = 3870;
        public static final int video_enlarge = 3871;
        public static final int video_error_normal = 3872;
        public static final int video_error_pressed = 3873;
        public static final int video_forward_icon = 3874;
        public static final int video_jump_btn_bg = 3875;
        public static final int video_loading = 3876;
        public static final int video_loading_bg = 3877;
        public static final int video_pause_normal = 3878;
        public static final int video_pause_pressed = 3879;
        public static final int video_play_normal = 3880;
        public static final int video_play_pressed = 3881;
        public static final int video_progress = 3882;
        public static final int video_seek_progress = 3883;
        public static final int video_seek_thumb = 3884;
        public static final int video_seek_thumb_normal = 3885;
        public static final int video_seek_thumb_pressed = 3886;
        public static final int video_shrink = 3887;
        public static final int video_small_close = 3888;
        public static final int video_title_bg = 3889;
        public static final int video_volume_icon = 3890;
        public static final int video_volume_progress_bg = 3891;
        public static final int voucher_progress = 3892;
        public static final int vs = 3893;
        public static final int weibosdk_common_shadow_top = 3894;
        public static final int weibosdk_empty_failed = 3895;
        public static final int white_back_btn = 3896;
        public static final int white_button = 3897;
        public static final int white_button_dark = 3898;
        public static final int white_circle = 3899;
        public static final int white_feedback_btn = 3900;
        public static final int white_hollow = 3901;
        public static final int white_hollow_rounded = 3902;
        /**
         * white_rounded, white_rounded_1, white_rounded_bg and white_rounded_top sort by the
         * character after "white_rounded". The shorter name comes first, then "_1", "_b", "_t".
         */
        public static final int white_rounded = 3903;
        public static final int white_rounded_1 = 3904;
        public static final int white_rounded_bg = 3905;
        public static final int white_rounded_top = 3906;
        public static final int white_share_btn = 3907;
        public static final int white_solid_circle = 3908;
        public static final int white_strike = 3909;
        public static final int yellow_hollow_rounded = 3910;
    }
}
