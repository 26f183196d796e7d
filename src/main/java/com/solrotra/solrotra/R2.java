package com.solrotra.solrotra;

/**
 * Every field in this class is a static final int set from a literal, which makes it a constant
 * variable. Java copies such values into each class that reads them when that class is compiled.
 * Changing a number here therefore has no effect on already-compiled users until they are rebuilt,
 * and mismatched builds will read stale values.
 */
public final class R2 {
    /**
     * The fields run from 9445 to 9746 with no gaps and no repeats, which gives 302 distinct
     * values. Each field is exactly one more than the field before it, so inserting or removing a
     * line means renumbering everything after it. Because the values are constants, they are legal
     * as switch case labels and annotation arguments. Two fields sharing a value would then fail
     * to compile as duplicate case labels in any switch that uses both.
     */
    public static final class styleable {


        /**
         * The CircularProgressBar entries occupy 9445 to 9448, and 9445 is the smallest value in
         * the class.
         */
        public static final int CircularProgressBar_cpb_progressbar_color_start = 9445;
        public static final int CircularProgressBar_cpb_progressbar_width = 9446;
        public static final int CircularProgressBar_cpb_round_border = 9447;
        public static final int CircularProgressBar_cpb_start_angle = 9448;
        /**
         * The footer group spans 9449 to 9466. It shares many attribute names with the header
         * group that follows, but it also carries srlTextNothing, which that group does not.
         */
        public static final int ClassicsFooter_srlAccentColor = 9449;
        public static final int ClassicsFooter_srlClassicsSpinnerStyle = 9450;
        public static final int ClassicsFooter_srlDrawableArrow = 9451;
        public static final int ClassicsFooter_srlDrawableArrowSize = 9452;
        public static final int ClassicsFooter_srlDrawableMarginRight = 9453;
        public static final int ClassicsFooter_srlDrawableProgress = 9454;
        public static final int ClassicsFooter_srlDrawableProgressSize = 9455;
        public static final int ClassicsFooter_srlDrawableSize = 9456;
        public static final int ClassicsFooter_srlFinishDuration = 9457;
        public static final int ClassicsFooter_srlPrimaryColor = 9458;
        public static final int ClassicsFooter_srlTextFailed = 9459;
        public static final int ClassicsFooter_srlTextFinish = 9460;
        public static final int ClassicsFooter_srlTextLoading = 9461;
        public static final int ClassicsFooter_srlTextNothing = 9462;
        public static final int ClassicsFooter_srlTextPulling = 9463;
        public static final int ClassicsFooter_srlTextRefreshing = 9464;
        public static final int ClassicsFooter_srlTextRelease = 9465;
        public static final int ClassicsFooter_srlTextSizeTitle = 9466;
        /**
         * The header group spans 9467 to 9488, which is 22 entries, while the footer group has 18.
         * Same-named entries are therefore not a fixed distance apart. srlAccentColor is 9449
         * against 9467 (a gap of 18), but srlTextFailed is 9459 against 9478 (a gap of 19). The
         * gap changes because srlEnableLastTime sits in the header group only.
         */
        public static final int ClassicsHeader_srlAccentColor = 9467;
        public static final int ClassicsHeader_srlClassicsSpinnerStyle = 9468;
        public static final int ClassicsHeader_srlDrawableArrow = 9469;
        public static final int ClassicsHeader_srlDrawableArrowSize = 9470;
        public static final int ClassicsHeader_srlDrawableMarginRight = 9471;
        public static final int ClassicsHeader_srlDrawableProgress = 9472;
        public static final int ClassicsHeader_srlDrawableProgressSize = 9473;
        public static final int ClassicsHeader_srlDrawableSize = 9474;
        public static final int ClassicsHeader_srlEnableLastTime = 9475;
        public static final int ClassicsHeader_srlFinishDuration = 9476;
        public static final int ClassicsHeader_srlPrimaryColor = 9477;
        public static final int ClassicsHeader_srlTextFailed = 9478;
        public static final int ClassicsHeader_srlTextFinish = 9479;
        public static final int ClassicsHeader_srlTextLoading = 9480;
        public static final int ClassicsHeader_srlTextPulling = 9481;
        public static final int ClassicsHeader_srlTextRefreshing = 9482;
        public static final int ClassicsHeader_srlTextRelease = 9483;
        public static final int ClassicsHeader_srlTextSecondary = 9484;
        public static final int ClassicsHeader_srlTextSizeTime = 9485;
        public static final int ClassicsHeader_srlTextSizeTitle = 9486;
        public static final int ClassicsHeader_srlTextTimeMarginTop = 9487;
        public static final int ClassicsHeader_srlTextUpdate = 9488;
        /**
         * The CollapsingToolbarLayout group covers 9489 to 9504. The two _Layout_ entries that
         * follow continue the count without a gap.
         */
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 9489;
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 9490;
        public static final int CollapsingToolbarLayout_contentScrim = 9491;
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 9492;
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 9493;
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 9494;
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 9495;
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 9496;
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 9497;
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 9498;
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 9499;
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 9500;
        public static final int CollapsingToolbarLayout_statusBarScrim = 9501;
        public static final int CollapsingToolbarLayout_title = 9502;
        public static final int CollapsingToolbarLayout_titleEnabled = 9503;
        public static final int CollapsingToolbarLayout_toolbarId = 9504;
        /**
         * Names with a _Layout_ infix form their own group, placed right after the entries of the
         * prefix they extend. A constant from this group is not a member of the
         * CollapsingToolbarLayout group, even though the two prefixes overlap.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 9505;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 9506;
        /**
         * ColorStateListItem_android_alpha (9508) and ColorStateListItem_alpha (9509) are separate
         * constants with different values even though both names end in alpha. Code must pick the
         * one whose name it means, because they are not interchangeable.
         */
        public static final int ColorStateListItem_android_color = 9507;
        public static final int ColorStateListItem_android_alpha = 9508;
        public static final int ColorStateListItem_alpha = 9509;
        public static final int CompoundButton_android_button = 9510;
        public static final int CompoundButton_buttonCompat = 9511;
        public static final int CompoundButton_buttonTint = 9512;
        public static final int CompoundButton_buttonTintMode = 9513;
        /**
         * The ConstraintLayout_Layout group spans 9514 to 9573, which is 60 entries. The android_
         * entries come first, and in an order that is not alphabetical. Everything after them is
         * alphabetical. Re-sorting the android_ entries would change their values.
         */
        public static final int ConstraintLayout_Layout_android_orientation = 9514;
        public static final int ConstraintLayout_Layout_android_maxWidth = 9515;
        public static final int ConstraintLayout_Layout_android_maxHeight = 9516;
        public static final int ConstraintLayout_Layout_android_minWidth = 9517;
        public static final int ConstraintLayout_Layout_android_minHeight = 9518;
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 9519;
        public static final int ConstraintLayout_Layout_barrierDirection = 9520;
        public static final int ConstraintLayout_Layout_chainUseRtl = 9521;
        public static final int ConstraintLayout_Layout_constraintSet = 9522;
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 9523;
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 9524;
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 9525;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 9526;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 9527;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 9528;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 9529;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 9530;
        public static final int ConstraintLayout_Layout_layout_constraintCircle = 9531;
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 9532;
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 9533;
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 9534;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 9535;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 9536;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 9537;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 9538;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 9539;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 9540;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 9541;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 9542;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 9543;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 9544;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 9545;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 9546;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 9547;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 9548;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 9549;
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 9550;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 9551;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 9552;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 9553;
        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 9554;
        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 9555;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 9556;
        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 9557;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 9558;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 9559;
        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 9560;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 9561;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 9562;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 9563;
        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 9564;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 9565;
        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 9566;
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 9567;
        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 9568;
        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 9569;
        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 9570;
        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 9571;
        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 9572;
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 9573;
        /**
         * These two placeholder entries follow the whole ConstraintLayout_Layout block rather than
         * being sorted into it. The ConstraintSet numbering then starts at 9576.
         */
        public static final int ConstraintLayout_placeholder_content = 9574;
        public static final int ConstraintLayout_placeholder_emptyVisibility = 9575;
        /**
         * This group parallels the ConstraintLayout_Layout group by attribute name, but the
         * numbers differ, and not by one fixed offset. For example, barrierAllowsGoneWidgets is
         * 9519 there and 9603 here, a gap of 84. The constrainedHeight pair is 9524 and 9607, a
         * gap of 83. The gap shrinks because ConstraintLayout_Layout_constraintSet (9522) has no
         * entry in this group. Any code that converts between the two groups must look each name
         * up rather than add an offset.
         */
        public static final int ConstraintSet_android_orientation = 9576;
        public static final int ConstraintSet_android_id = 9577;
        public static final int ConstraintSet_android_visibility = 9578;
        public static final int ConstraintSet_android_layout_width = 9579;
        public static final int ConstraintSet_android_layout_height = 9580;
        public static final int ConstraintSet_android_layout_marginLeft = 9581;
        public static final int ConstraintSet_android_layout_marginTop = 9582;
        public static final int ConstraintSet_android_layout_marginRight = 9583;
        public static final int ConstraintSet_android_layout_marginBottom = 9584;
        public static final int ConstraintSet_android_maxWidth = 9585;
        public static final int ConstraintSet_android_maxHeight = 9586;
        public static final int ConstraintSet_android_minWidth = 9587;
        public static final int ConstraintSet_android_minHeight = 9588;
        public static final int ConstraintSet_android_alpha = 9589;
        public static final int ConstraintSet_android_transformPivotX = 9590;
        public static final int ConstraintSet_android_transformPivotY = 9591;
        public static final int ConstraintSet_android_translationX = 9592;
        public static final int ConstraintSet_android_translationY = 9593;
        public static final int ConstraintSet_android_scaleX = 9594;
        public static final int ConstraintSet_android_scaleY = 9595;
        public static final int ConstraintSet_android_rotation = 9596;
        public static final int ConstraintSet_android_rotationX = 9597;
        public static final int ConstraintSet_android_rotationY = 9598;
        public static final int ConstraintSet_android_layout_marginStart = 9599;
        public static final int ConstraintSet_android_layout_marginEnd = 9600;
        public static final int ConstraintSet_android_translationZ = 9601;
        public static final int ConstraintSet_android_elevation = 9602;
        public static final int ConstraintSet_barrierAllowsGoneWidgets = 9603;
        public static final int ConstraintSet_barrierDirection = 9604;
        public static final int ConstraintSet_chainUseRtl = 9605;
        public static final int ConstraintSet_constraint_referenced_ids = 9606;
        public static final int ConstraintSet_layout_constrainedHeight = 9607;
        public static final int ConstraintSet_layout_constrainedWidth = 9608;
        public static final int ConstraintSet_layout_constraintBaseline_creator = 9609;
        public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 9610;
        public static final int ConstraintSet_layout_constraintBottom_creator = 9611;
        public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 9612;
        public static final int ConstraintSet_layout_constraintBottom_toTopOf = 9613;
        public static final int ConstraintSet_layout_constraintCircle = 9614;
        public static final int ConstraintSet_layout_constraintCircleAngle = 9615;
        public static final int ConstraintSet_layout_constraintCircleRadius = 9616;
        public static final int ConstraintSet_layout_constraintDimensionRatio = 9617;
        public static final int ConstraintSet_layout_constraintEnd_toEndOf = 9618;
        public static final int ConstraintSet_layout_constraintEnd_toStartOf = 9619;
        public static final int ConstraintSet_layout_constraintGuide_begin = 9620;
        public static final int ConstraintSet_layout_constraintGuide_end = 9621;
        public static final int ConstraintSet_layout_constraintGuide_percent = 9622;
        public static final int ConstraintSet_layout_constraintHeight_default = 9623;
        public static final int ConstraintSet_layout_constraintHeight_max = 9624;
        public static final int ConstraintSet_layout_constraintHeight_min = 9625;
        public static final int ConstraintSet_layout_constraintHeight_percent = 9626;
        public static final int ConstraintSet_layout_constraintHorizontal_bias = 9627;
        public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 9628;
        public static final int ConstraintSet_layout_constraintHorizontal_weight = 9629;
        public static final int ConstraintSet_layout_constraintLeft_creator = 9630;
        public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 9631;
        public static final int ConstraintSet_layout_constraintLeft_toRightOf = 9632;
        public static final int ConstraintSet_layout_constraintRight_creator = 9633;
        public static final int ConstraintSet_layout_constraintRight_toLeftOf = 9634;
        public static final int ConstraintSet_layout_constraintRight_toRightOf = 9635;
        public static final int ConstraintSet_layout_constraintStart_toEndOf = 9636;
        public static final int ConstraintSet_layout_constraintStart_toStartOf = 9637;
        public static final int ConstraintSet_layout_constraintTop_creator = 9638;
        public static final int ConstraintSet_layout_constraintTop_toBottomOf = 9639;
        public static final int ConstraintSet_layout_constraintTop_toTopOf = 9640;
        public static final int ConstraintSet_layout_constraintVertical_bias = 9641;
        public static final int ConstraintSet_layout_constraintVertical_chainStyle = 9642;
        public static final int ConstraintSet_layout_constraintVertical_weight = 9643;
        public static final int ConstraintSet_layout_constraintWidth_default = 9644;
        public static final int ConstraintSet_layout_constraintWidth_max = 9645;
        public static final int ConstraintSet_layout_constraintWidth_min = 9646;
        public static final int ConstraintSet_layout_constraintWidth_percent = 9647;
        public static final int ConstraintSet_layout_editor_absoluteX = 9648;
        public static final int ConstraintSet_layout_editor_absoluteY = 9649;
        public static final int ConstraintSet_layout_goneMarginBottom = 9650;
        public static final int ConstraintSet_layout_goneMarginEnd = 9651;
        public static final int ConstraintSet_layout_goneMarginLeft = 9652;
        public static final int ConstraintSet_layout_goneMarginRight = 9653;
        public static final int ConstraintSet_layout_goneMarginStart = 9654;
        public static final int ConstraintSet_layout_goneMarginTop = 9655;
        /**
         * The ContentTopView ctv_ entries run from 9656 to 9663, which is eight values in
         * alphabetical order by suffix.
         */
        public static final int ContentTopView_ctv_isShowLine = 9656;
        public static final int ContentTopView_ctv_showSubTitleImage = 9657;
        public static final int ContentTopView_ctv_subTitleColor = 9658;
        public static final int ContentTopView_ctv_subTitleContent = 9659;
        public static final int ContentTopView_ctv_subTitleImageRes = 9660;
        public static final int ContentTopView_ctv_titleColor = 9661;
        public static final int ContentTopView_ctv_titleContent = 9662;
        public static final int ContentTopView_ctv_titleImageRes = 9663;
        /**
         * The Deprecated_ entries (9664 to 9667) sit apart from the ctv_ entries under their own
         * prefix. Their names do not map one-to-one onto the ctv_ names, so a lookup by suffix
         * should not assume a matching partner exists.
         */
        public static final int ContentTopView_Deprecated_ctv_ImageRes = 9664;
        public static final int ContentTopView_Deprecated_ctv_showLine = 9665;
        public static final int ContentTopView_Deprecated_ctv_textColor = 9666;
        public static final int ContentTopView_Deprecated_ctv_textContent = 9667;
        public static final int CoordinatorLayout_keylines = 9668;
        public static final int CoordinatorLayout_statusBarBackground = 9669;
        /**
         * The Layout group for this prefix follows its two plain entries, keylines (9668) and
         * statusBarBackground (9669). It runs from 9670 to 9676.
         */
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 9670;
        public static final int CoordinatorLayout_Layout_layout_anchor = 9671;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 9672;
        public static final int CoordinatorLayout_Layout_layout_behavior = 9673;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 9674;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 9675;
        public static final int CoordinatorLayout_Layout_layout_keyline = 9676;
        /**
         * The CustomGauge group covers 9677 to 9691, which is 15 entries, all without an android_
         * prefix.
         */
        public static final int CustomGauge_gaugeDividerColor = 9677;
        public static final int CustomGauge_gaugeDividerDrawFirst = 9678;
        public static final int CustomGauge_gaugeDividerDrawLast = 9679;
        public static final int CustomGauge_gaugeDividerSize = 9680;
        public static final int CustomGauge_gaugeDividerStep = 9681;
        public static final int CustomGauge_gaugeEndValue = 9682;
        public static final int CustomGauge_gaugePointEndColor = 9683;
        public static final int CustomGauge_gaugePointSize = 9684;
        public static final int CustomGauge_gaugePointStartColor = 9685;
        public static final int CustomGauge_gaugeStartAngle = 9686;
        public static final int CustomGauge_gaugeStartValue = 9687;
        public static final int CustomGauge_gaugeStrokeCap = 9688;
        public static final int CustomGauge_gaugeStrokeColor = 9689;
        public static final int CustomGauge_gaugeStrokeWidth = 9690;
        public static final int CustomGauge_gaugeSweepAngle = 9691;
        /**
         * The DefaultTimeBar group covers 9692 to 9704, which is 13 entries. Its suffixes use
         * underscores within the attribute name, so only the text before the first underscore
         * marks the group.
         */
        public static final int DefaultTimeBar_ad_marker_color = 9692;
        public static final int DefaultTimeBar_ad_marker_width = 9693;
        public static final int DefaultTimeBar_bar_height = 9694;
        public static final int DefaultTimeBar_buffered_color = 9695;
        public static final int DefaultTimeBar_played_ad_marker_color = 9696;
        public static final int DefaultTimeBar_played_color = 9697;
        public static final int DefaultTimeBar_scrubber_color = 9698;
        public static final int DefaultTimeBar_scrubber_disabled_size = 9699;
        public static final int DefaultTimeBar_scrubber_dragged_size = 9700;
        public static final int DefaultTimeBar_scrubber_drawable = 9701;
        public static final int DefaultTimeBar_scrubber_enabled_size = 9702;
        public static final int DefaultTimeBar_touch_target_height = 9703;
        public static final int DefaultTimeBar_unplayed_color = 9704;
        /**
         * DesignTheme has only two entries here, 9705 and 9706.
         */
        public static final int DesignTheme_bottomSheetDialogTheme = 9705;
        public static final int DesignTheme_bottomSheetStyle = 9706;
        /**
         * The DrawerArrowToggle group covers 9707 to 9714, which is eight entries.
         */
        public static final int DrawerArrowToggle_arrowHeadLength = 9707;
        public static final int DrawerArrowToggle_arrowShaftLength = 9708;
        public static final int DrawerArrowToggle_barLength = 9709;
        public static final int DrawerArrowToggle_color = 9710;
        public static final int DrawerArrowToggle_drawableSize = 9711;
        public static final int DrawerArrowToggle_gapBetweenBars = 9712;
        public static final int DrawerArrowToggle_spinBars = 9713;
        public static final int DrawerArrowToggle_thickness = 9714;
        /**
         * The DropDownMenu group covers 9715 to 9724, which is ten entries.
         */
        public static final int DropDownMenu_dddividerColor = 9715;
        public static final int DropDownMenu_ddmaskColor = 9716;
        public static final int DropDownMenu_ddmenuBackgroundColor = 9717;
        public static final int DropDownMenu_ddmenuMenuHeightPercent = 9718;
        public static final int DropDownMenu_ddmenuSelectedIcon = 9719;
        public static final int DropDownMenu_ddmenuTextSize = 9720;
        public static final int DropDownMenu_ddmenuUnselectedIcon = 9721;
        public static final int DropDownMenu_ddtextSelectedColor = 9722;
        public static final int DropDownMenu_ddtextUnselectedColor = 9723;
        public static final int DropDownMenu_ddunderlineColor = 9724;
        /**
         * The ExpandableTextView group covers 9725 to 9743, which is 19 entries. As elsewhere,
         * suffix underscores are part of the attribute name and do not mark a nested group.
         */
        public static final int ExpandableTextView_ep_contract_color = 9725;
        public static final int ExpandableTextView_ep_contract_text = 9726;
        public static final int ExpandableTextView_ep_end_color = 9727;
        public static final int ExpandableTextView_ep_expand_color = 9728;
        public static final int ExpandableTextView_ep_expand_text = 9729;
        public static final int ExpandableTextView_ep_link_color = 9730;
        public static final int ExpandableTextView_ep_link_res = 9731;
        public static final int ExpandableTextView_ep_max_line = 9732;
        public static final int ExpandableTextView_ep_mention_color = 9733;
        public static final int ExpandableTextView_ep_need_always_showright = 9734;
        public static final int ExpandableTextView_ep_need_animation = 9735;
        public static final int ExpandableTextView_ep_need_contract = 9736;
        public static final int ExpandableTextView_ep_need_convert_url = 9737;
        public static final int ExpandableTextView_ep_need_expand = 9738;
        public static final int ExpandableTextView_ep_need_link = 9739;
        public static final int ExpandableTextView_ep_need_mention = 9740;
        public static final int ExpandableTextView_ep_need_self = 9741;
        public static final int ExpandableTextView_ep_self_color = 9742;
        public static final int ExpandableTextView_ep_text = 9743;
        public static final int FilterTabView_bg_popup_color = 9744;
        public static final int FilterTabView_btn_corner_radius = 9745;
        /**
         * 9746 is the largest value in the class. A new entry placed after it would take 9747 to
         * keep the run unbroken.
         */
        public static final int FilterTabView_btn_solid_select_color = 9746;
    }

}
