/*
 * Holds integer ids for named resources in nine nested groups: styleable, style, string, menu,
 * layout, color, dimen, drawable and attr. Other code can then write a name such as
 * R2.string.agree instead of the bare number 7013. Nothing here runs; there are no methods, no
 * changing state and no call order, only constant fields read through their group name. Each group
 * keeps its ids in its own numeric band, and inside a band the ids mostly climb by one per line.
 * In several places the line order and the id order part ways, so look an id up by its name, not
 * by its position.
 */
package com.solrotra.solrotra;

/**
 * R2 declares no fields or methods of its own, so every constant is reached in the three-part form
 * R2.group.name. Each field is a static final int with a literal initializer, so Java treats it as
 * a constant variable. javac copies the number into each class that reads it, so a changed value
 * here reaches other classes only after they are compiled again. The same rule lets these fields
 * serve as case labels in a switch.
 */
public final class R2 {
    /**
     * Each styleable name joins a prefix, such as ClassicsFooter or CustomGauge, to an attribute
     * name, and it is the prefix that keeps entries apart. ClassicsFooter_srlAccentColor is 9449
     * and ClassicsHeader_srlAccentColor is 9467, so one attribute name gets two ids. Neither
     * equals attr.srlAccentColor, which is 1662, so a styleable constant and an attr constant with
     * the same tail cannot stand in for each other.
     */
    public static final class styleable {


        /**
         * From here to FilterTabView_btn_solid_select_color, the 302 lines take the values 9445 to
         * 9746, one higher on each line; 9746 − 9445 + 1 gives the 302. A value can therefore be
         * checked by counting: the line k places below this one holds 9445 + k. For example,
         * CircularProgressBar_cpb_start_angle, three lines down, holds 9448.
         */
        public static final int CircularProgressBar_cpb_progressbar_color_start = 9445;
        public static final int CircularProgressBar_cpb_progressbar_width = 9446;
        public static final int CircularProgressBar_cpb_round_border = 9447;
        public static final int CircularProgressBar_cpb_start_angle = 9448;
        /**
         * The footer and the header share many tails, but not at a fixed distance. srlAccentColor
         * goes from 9449 to 9467, which is 18 apart, while srlTextFailed goes from 9459 to 9478,
         * which is 19 apart. The gap grows because the header band has srlEnableLastTime at 9475
         * ahead of it and the footer band does not. An offset worked out for one pair must not be
         * reused for another.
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
        /**
         * ClassicsFooter_srlTextNothing, at 9462, has no counterpart among the header lines. The
         * header has five tails the footer lacks: srlEnableLastTime, srlTextSecondary,
         * srlTextSizeTime, srlTextTimeMarginTop and srlTextUpdate. That is why the footer band
         * holds 18 lines (9449 to 9466) and the header band holds 22 (9467 to 9488): 18 − 1 + 5 =
         * 22.
         */
        public static final int ClassicsFooter_srlTextNothing = 9462;
        public static final int ClassicsFooter_srlTextPulling = 9463;
        public static final int ClassicsFooter_srlTextRefreshing = 9464;
        public static final int ClassicsFooter_srlTextRelease = 9465;
        public static final int ClassicsFooter_srlTextSizeTitle = 9466;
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
         * The CollapsingToolbarLayout entries run from 9489 to 9504, 16 lines, ending at
         * toolbarId. The two CollapsingToolbarLayout_Layout_ entries follow at 9505 and 9506
         * instead of mixing in. So the _Layout_ part marks a band of its own, even though it
         * shares the leading word.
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
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 9505;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 9506;
        /**
         * Within ColorStateListItem the android_ entries come first, and they are not in name
         * order among themselves: android_color is 9507 and android_alpha is 9508. The plain
         * alpha, a different field from android_alpha, follows at 9509. Pick the constant by its
         * full name, because the two alpha entries differ only in the android_ part.
         */
        public static final int ColorStateListItem_android_color = 9507;
        public static final int ColorStateListItem_android_alpha = 9508;
        public static final int ColorStateListItem_alpha = 9509;
        public static final int CompoundButton_android_button = 9510;
        public static final int CompoundButton_buttonCompat = 9511;
        public static final int CompoundButton_buttonTint = 9512;
        public static final int CompoundButton_buttonTintMode = 9513;
        /**
         * The same pattern holds in ConstraintLayout_Layout. Its five android_ entries take 9514
         * to 9518 in the order orientation, maxWidth, maxHeight, minWidth, minHeight, which is not
         * alphabetical. The remaining entries begin at barrierAllowsGoneWidgets, 9519, and from
         * there follow name order.
         */
        public static final int ConstraintLayout_Layout_android_orientation = 9514;
        public static final int ConstraintLayout_Layout_android_maxWidth = 9515;
        public static final int ConstraintLayout_Layout_android_maxHeight = 9516;
        public static final int ConstraintLayout_Layout_android_minWidth = 9517;
        public static final int ConstraintLayout_Layout_android_minHeight = 9518;
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 9519;
        public static final int ConstraintLayout_Layout_barrierDirection = 9520;
        public static final int ConstraintLayout_Layout_chainUseRtl = 9521;
        /**
         * constraintSet, at 9522, sits in the ConstraintLayout_Layout band but has no
         * ConstraintSet_ counterpart below. The same is true of layout_optimizationLevel at 9573.
         * These two lines are where the two bands stop matching one to one.
         */
        public static final int ConstraintLayout_Layout_constraintSet = 9522;
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 9523;
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 9524;
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 9525;
        /**
         * For each edge, the _creator entry comes before the _to…Of entries because c sorts before
         * t. For example, Baseline_creator is 9526 and Baseline_toBaselineOf is 9527;
         * Bottom_creator is 9528, followed by Bottom_toBottomOf at 9529 and Bottom_toTopOf at
         * 9530.
         */
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 9526;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 9527;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 9528;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 9529;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 9530;
        /**
         * constraintCircle (9531) comes before constraintCircleAngle (9532) and
         * constraintCircleRadius (9533). Here a name that is a prefix of a longer name gets the
         * lower id, and the longer names follow in letter order.
         */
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
        /**
         * The six goneMargin entries run Bottom, End, Left, Right, Start, Top at 9567 to 9572.
         * That is alphabetical order, not grouped by side, so Left (9569) and Start (9571) are two
         * apart rather than next to each other.
         */
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 9567;
        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 9568;
        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 9569;
        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 9570;
        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 9571;
        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 9572;
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 9573;
        /**
         * ConstraintLayout_placeholder_content (9574) follows every ConstraintLayout_Layout_
         * entry, the last of which is 9573. The capital L of Layout comes before the lowercase p
         * of placeholder in character order, so the two placeholder entries close the
         * ConstraintLayout names at 9574 and 9575.
         */
        public static final int ConstraintLayout_placeholder_content = 9574;
        public static final int ConstraintLayout_placeholder_emptyVisibility = 9575;
        /**
         * ConstraintSet opens with 27 android_ entries, 9576 to 9602, in an order that is not by
         * name. For example, translationZ (9601) and elevation (9602) come after layout_marginEnd
         * (9600). The non-android entries start at barrierAllowsGoneWidgets, 9603.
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
        /**
         * Matching tails in ConstraintLayout_Layout and ConstraintSet differ by 84 up to
         * chainUseRtl (9521 versus 9605). From constraint_referenced_ids on they differ by 83
         * (9523 versus 9606), because constraintSet takes 9522 only in the first band. At
         * layout_goneMarginTop the gap is still 83: 9572 versus 9655. No single offset converts
         * every name from one band to the other.
         */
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
         * The ContentTopView_ctv_ entries take 9656 to 9663. The ContentTopView_Deprecated_ctv_
         * entries follow at 9664 to 9667 as a separate band. So Deprecated_ctv_ImageRes and
         * ctv_titleImageRes are different constants with different ids, even though both end in
         * ImageRes.
         */
        public static final int ContentTopView_ctv_isShowLine = 9656;
        public static final int ContentTopView_ctv_showSubTitleImage = 9657;
        public static final int ContentTopView_ctv_subTitleColor = 9658;
        public static final int ContentTopView_ctv_subTitleContent = 9659;
        public static final int ContentTopView_ctv_subTitleImageRes = 9660;
        public static final int ContentTopView_ctv_titleColor = 9661;
        public static final int ContentTopView_ctv_titleContent = 9662;
        public static final int ContentTopView_ctv_titleImageRes = 9663;
        public static final int ContentTopView_Deprecated_ctv_ImageRes = 9664;
        public static final int ContentTopView_Deprecated_ctv_showLine = 9665;
        public static final int ContentTopView_Deprecated_ctv_textColor = 9666;
        public static final int ContentTopView_Deprecated_ctv_textContent = 9667;
        /**
         * CoordinatorLayout has two plain entries: keylines at 9668 and statusBarBackground at
         * 9669. The CoordinatorLayout_Layout_ entries follow at 9670 to 9676, led by their single
         * android_ entry, android_layout_gravity, ahead of the layout_ names in letter order.
         */
        public static final int CoordinatorLayout_keylines = 9668;
        public static final int CoordinatorLayout_statusBarBackground = 9669;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 9670;
        public static final int CoordinatorLayout_Layout_layout_anchor = 9671;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 9672;
        public static final int CoordinatorLayout_Layout_layout_behavior = 9673;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 9674;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 9675;
        public static final int CoordinatorLayout_Layout_layout_keyline = 9676;
        /**
         * The 15 CustomGauge entries run from 9677 to 9691 in name order. The five gaugeDivider
         * entries therefore sit together at 9677 to 9681, and gaugeEndValue (9682) comes before
         * gaugeStartAngle (9686) and gaugeStartValue (9687).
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
         * DefaultTimeBar takes 13 ids, 9692 to 9704. Its played_ad_marker_color (9696) and
         * played_color (9697) are separate from the attr constants with the same names, 1456 and
         * 1457. Both pairs are 8240 apart, but that is a fact of these numbers, not a rule the
         * class keeps.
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
         * DesignTheme has only two entries, 9705 and 9706. DrawerArrowToggle starts right after at
         * 9707. Its spinBars (9713) and thickness (9714) again differ from attr.spinBars (1655)
         * and attr.thickness (1813).
         */
        public static final int DesignTheme_bottomSheetDialogTheme = 9705;
        public static final int DesignTheme_bottomSheetStyle = 9706;
        public static final int DrawerArrowToggle_arrowHeadLength = 9707;
        public static final int DrawerArrowToggle_arrowShaftLength = 9708;
        public static final int DrawerArrowToggle_barLength = 9709;
        public static final int DrawerArrowToggle_color = 9710;
        public static final int DrawerArrowToggle_drawableSize = 9711;
        public static final int DrawerArrowToggle_gapBetweenBars = 9712;
        public static final int DrawerArrowToggle_spinBars = 9713;
        public static final int DrawerArrowToggle_thickness = 9714;
        /**
         * The ten DropDownMenu entries take 9715 to 9724. Every tail begins with dd, so the
         * letters after that set the order: dddividerColor, then ddmaskColor, then the ddmenu
         * entries, then ddtext and ddunderlineColor last.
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
         * ExpandableTextView takes 19 ids, 9725 to 9743. The eight ep_need_ entries run from 9734
         * to 9741, with ep_need_always_showright first and ep_need_self last. ep_text, at 9743,
         * ends the band because t follows s.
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
        /**
         * The FilterTabView lines end the styleable band at 9746 with btn_solid_select_color.
         * bg_popup_color (9744) comes first because b-g sorts before b-t.
         */
        public static final int FilterTabView_bg_popup_color = 9744;
        public static final int FilterTabView_btn_corner_radius = 9745;
        public static final int FilterTabView_btn_solid_select_color = 9746;
    }


  /**
   * The style ids are written in two ways. Hex literals run down to
   * Widget_AppCompat_ActionButton_CloseMode (0x20d8), and decimal literals start at
   * Widget_AppCompat_ActionButton_Overflow (8409). Both are plain int literals. 0x20d8 is 2×4096 +
   * 13×16 + 8 = 8408, so the decimal run starts exactly one past the hex run, and together they
   * form one sequence.
   */
  public static final class style {
    /**
     * 0x1fad is 4096 + 15×256 + 10×16 + 13 = 8109, the lowest style id here. The band reaches 8594
     * at video_vertical_progressBar, 486 ids in all: 300 hex lines and 186 decimal ones. It stays
     * clear of both the string band (6982 to 7973) and the styleable band (9445 and up).
     */
    public static final int Base_V26_Widget_AppCompat_Toolbar=0x1fad;
    public static final int Base_V28_Theme_AppCompat=0x1fae;
    public static final int Base_V28_Theme_AppCompat_Light=0x1faf;
    /**
     * Base_V7_ThemeOverlay_AppCompat_Dialog is listed first, but it holds 0x1fb4, which is above
     * the four Base_V7_Theme_ lines after it (0x1fb0 to 0x1fb3). In this stretch neighbouring
     * lines do not hold neighbouring ids.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog=0x1fb4;
    public static final int Base_V7_Theme_AppCompat=0x1fb0;
    public static final int Base_V7_Theme_AppCompat_Dialog=0x1fb1;
    public static final int Base_V7_Theme_AppCompat_Light=0x1fb2;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog=0x1fb3;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView=0x1fb5;
    public static final int Base_V7_Widget_AppCompat_EditText=0x1fb6;
    public static final int Base_V7_Widget_AppCompat_Toolbar=0x1fb7;
    public static final int Base_Widget_AppCompat_ActionBar=0x1fb8;
    public static final int Base_Widget_AppCompat_ActionBar_Solid=0x1fb9;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar=0x1fba;
    public static final int Base_Widget_AppCompat_ActionBar_TabText=0x1fbb;
    public static final int Base_Widget_AppCompat_ActionBar_TabView=0x1fbc;
    public static final int Base_Widget_AppCompat_ActionButton=0x1fbd;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode=0x1fbe;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow=0x1fbf;
    public static final int Base_Widget_AppCompat_ActionMode=0x1fc0;
    public static final int Base_Widget_AppCompat_ActivityChooserView=0x1fc1;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView=0x1fc2;
    public static final int Base_Widget_AppCompat_Button=0x1fc3;
    /**
     * The lines put ButtonBar ahead of Button_Borderless, but the ids do the opposite.
     * Widget_AppCompat_Button is 0x1fc3, the five Button_ lines below hold 0x1fc4 to 0x1fc8, and
     * ButtonBar and ButtonBar_AlertDialog hold 0x1fc9 and 0x1fca. This line's id belongs after the
     * five Button_ lines that follow it.
     */
    public static final int Base_Widget_AppCompat_ButtonBar=0x1fc9;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog=0x1fca;
    public static final int Base_Widget_AppCompat_Button_Borderless=0x1fc4;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored=0x1fc5;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog=0x1fc6;
    public static final int Base_Widget_AppCompat_Button_Colored=0x1fc7;
    public static final int Base_Widget_AppCompat_Button_Small=0x1fc8;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox=0x1fcb;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton=0x1fcc;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch=0x1fcd;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle=0x1fce;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common=0x1fcf;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner=0x1fd0;
    public static final int Base_Widget_AppCompat_EditText=0x1fd1;
    public static final int Base_Widget_AppCompat_ImageButton=0x1fd2;
    public static final int Base_Widget_AppCompat_Light_ActionBar=0x1fd3;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid=0x1fd4;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar=0x1fd5;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText=0x1fd6;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x1fd7;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView=0x1fd8;
    public static final int Base_Widget_AppCompat_Light_PopupMenu=0x1fd9;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow=0x1fda;
    public static final int Base_Widget_AppCompat_ListMenuView=0x1fdb;
    public static final int Base_Widget_AppCompat_ListPopupWindow=0x1fdc;
    public static final int Base_Widget_AppCompat_ListView=0x1fdd;
    public static final int Base_Widget_AppCompat_ListView_DropDown=0x1fde;
    public static final int Base_Widget_AppCompat_ListView_Menu=0x1fdf;
    public static final int Base_Widget_AppCompat_PopupMenu=0x1fe0;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow=0x1fe1;
    public static final int Base_Widget_AppCompat_PopupWindow=0x1fe2;
    public static final int Base_Widget_AppCompat_ProgressBar=0x1fe3;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal=0x1fe4;
    public static final int Base_Widget_AppCompat_RatingBar=0x1fe5;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator=0x1fe6;
    public static final int Base_Widget_AppCompat_RatingBar_Small=0x1fe7;
    public static final int Base_Widget_AppCompat_SearchView=0x1fe8;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar=0x1fe9;
    public static final int Base_Widget_AppCompat_SeekBar=0x1fea;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete=0x1feb;
    public static final int Base_Widget_AppCompat_Spinner=0x1fec;
    public static final int Base_Widget_AppCompat_Spinner_Underlined=0x1fed;
    public static final int Base_Widget_AppCompat_TextView=0x1fee;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem=0x1fef;
    public static final int Base_Widget_AppCompat_Toolbar=0x1ff0;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation=0x1ff1;
    public static final int Base_Widget_Design_TabLayout=0x1ff2;
    /**
     * The three Base_Widget_MaterialComponents_ styles, 0x1ff3 to 0x1ff5, end the Base_ names.
     * CardView starts the next names at 0x1ff6, with CardView_Dark and CardView_Light right after.
     */
    public static final int Base_Widget_MaterialComponents_Chip=0x1ff3;
    public static final int Base_Widget_MaterialComponents_TextInputEditText=0x1ff4;
    public static final int Base_Widget_MaterialComponents_TextInputLayout=0x1ff5;
    public static final int CardView=0x1ff6;
    public static final int CardView_Dark=0x1ff7;
    public static final int CardView_Light=0x1ff8;
    public static final int CommonDialog=0x1ff9;
    public static final int CustomDialog=0x1ffa;
    public static final int DarkTheme=0x1ffb;
    /**
     * DialogActivity (0x1ffc) comes before Dialog_Common (0x1ffd) in both the lines and the ids,
     * unlike the ButtonBar case above. So no single rule about underscores predicts every id in
     * this group; read each value instead of inferring it.
     */
    public static final int DialogActivity=0x1ffc;
    public static final int Dialog_Common=0x1ffd;
    public static final int ExoMediaButton=0x1ffe;
    /**
     * ExoMediaButton_FastForward is 0x1fff, which is 8191, and Next is 0x2000, which is 8192.
     * Three hex digits change between the two lines, yet the values are only one apart, so the
     * sequence carries on unbroken across the rollover.
     */
    public static final int ExoMediaButton_FastForward=0x1fff;
    public static final int ExoMediaButton_Next=0x2000;
    public static final int ExoMediaButton_Pause=0x2001;
    public static final int ExoMediaButton_Play=0x2002;
    public static final int ExoMediaButton_Previous=0x2003;
    public static final int ExoMediaButton_Rewind=0x2004;
    public static final int ExoMediaButton_Shuffle=0x2005;
    public static final int FullScreenDialogStyle=0x2006;
    /**
     * JPushTheme, MSV_ImageButton, MobShellTheme and MyDialogStyle take 0x2007 to 0x200a.
     * MSV_ImageButton, with capitals after its first letter, sits before MobShellTheme because S
     * comes before o in character order.
     */
    public static final int JPushTheme=0x2007;
    public static final int MSV_ImageButton=0x2008;
    public static final int MobShellTheme=0x2009;
    public static final int MyDialogStyle=0x200a;
    /**
     * The lines list PictureThemeDialogFragmentAnim through PictureWhiteStyle first, but they hold
     * 0x200f to 0x2012. The four Picture_Theme_ lines after them hold 0x200b to 0x200e. Reading
     * down by line, one would wrongly guess PictureThemeDialogFragmentAnim to be 0x200b.
     */
    public static final int PictureThemeDialogFragmentAnim=0x200f;
    public static final int PictureThemeDialogWindowStyle=0x2010;
    public static final int PictureThemeWindowStyle=0x2011;
    public static final int PictureWhiteStyle=0x2012;
    public static final int Picture_Theme_AlertDialog=0x200b;
    public static final int Picture_Theme_Dialog=0x200c;
    public static final int Picture_Theme_Dialog_AudioStyle=0x200d;
    public static final int Picture_Theme_Translucent=0x200e;
    /**
     * The Platform_ styles run from 0x2013 to 0x2020 in the same order as the lines. Platform_V21_
     * and Platform_V25_ come after the three Platform_ThemeOverlay_ entries because T sorts before
     * V, and Platform_Widget_AppCompat_Spinner closes the run.
     */
    public static final int Platform_AppCompat=0x2013;
    public static final int Platform_AppCompat_Light=0x2014;
    public static final int Platform_MaterialComponents=0x2015;
    public static final int Platform_MaterialComponents_Dialog=0x2016;
    public static final int Platform_MaterialComponents_Light=0x2017;
    public static final int Platform_MaterialComponents_Light_Dialog=0x2018;
    public static final int Platform_ThemeOverlay_AppCompat=0x2019;
    public static final int Platform_ThemeOverlay_AppCompat_Dark=0x201a;
    public static final int Platform_ThemeOverlay_AppCompat_Light=0x201b;
    public static final int Platform_V21_AppCompat=0x201c;
    public static final int Platform_V21_AppCompat_Light=0x201d;
    public static final int Platform_V25_AppCompat=0x201e;
    public static final int Platform_V25_AppCompat_Light=0x201f;
    public static final int Platform_Widget_AppCompat_Spinner=0x2020;
    public static final int RtlOverlay_DialogWindowTitle_AppCompat=0x2021;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=0x2022;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=0x2023;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=0x2024;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=0x2025;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=0x2026;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=0x2027;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=0x2028;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=0x2029;
    /**
     * RtlOverlay_Widget_AppCompat_SearchView_MagIcon is listed before the five Search_DropDown
     * lines, yet it holds 0x202f, one above their 0x202a to 0x202e.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=0x202f;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=0x202a;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=0x202b;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=0x202c;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=0x202d;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=0x202e;
    /**
     * The two RtlUnderlay_ styles, 0x2030 and 0x2031, follow every RtlOverlay_ id because O sorts
     * before U. ShadowLayoutDefault (0x2032) and SmartRefreshStyle (0x2033) come next, before the
     * TextAppearance run.
     */
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton=0x2030;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=0x2031;
    public static final int ShadowLayoutDefault=0x2032;
    public static final int SmartRefreshStyle=0x2033;
    /**
     * The 84 TextAppearance_ lines hold 0x2034 to 0x2087, and here line order and id order agree.
     * 0x2087 − 0x2034 = 0x53 = 83, and one more for the first line gives 84.
     */
    public static final int TextAppearance_AppCompat=0x2034;
    public static final int TextAppearance_AppCompat_Body1=0x2035;
    public static final int TextAppearance_AppCompat_Body2=0x2036;
    public static final int TextAppearance_AppCompat_Button=0x2037;
    public static final int TextAppearance_AppCompat_Caption=0x2038;
    public static final int TextAppearance_AppCompat_Display1=0x2039;
    public static final int TextAppearance_AppCompat_Display2=0x203a;
    public static final int TextAppearance_AppCompat_Display3=0x203b;
    public static final int TextAppearance_AppCompat_Display4=0x203c;
    public static final int TextAppearance_AppCompat_Headline=0x203d;
    public static final int TextAppearance_AppCompat_Inverse=0x203e;
    public static final int TextAppearance_AppCompat_Large=0x203f;
    public static final int TextAppearance_AppCompat_Large_Inverse=0x2040;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x2041;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x2042;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x2043;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x2044;
    public static final int TextAppearance_AppCompat_Medium=0x2045;
    public static final int TextAppearance_AppCompat_Medium_Inverse=0x2046;
    public static final int TextAppearance_AppCompat_Menu=0x2047;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x2048;
    public static final int TextAppearance_AppCompat_SearchResult_Title=0x2049;
    public static final int TextAppearance_AppCompat_Small=0x204a;
    public static final int TextAppearance_AppCompat_Small_Inverse=0x204b;
    public static final int TextAppearance_AppCompat_Subhead=0x204c;
    public static final int TextAppearance_AppCompat_Subhead_Inverse=0x204d;
    public static final int TextAppearance_AppCompat_Title=0x204e;
    public static final int TextAppearance_AppCompat_Title_Inverse=0x204f;
    public static final int TextAppearance_AppCompat_Tooltip=0x2050;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x2051;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x2052;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x2053;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x2054;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x2055;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x2056;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x2057;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x2058;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x2059;
    public static final int TextAppearance_AppCompat_Widget_Button=0x205a;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0x205b;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored=0x205c;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse=0x205d;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x205e;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header=0x205f;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x2060;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x2061;
    public static final int TextAppearance_AppCompat_Widget_Switch=0x2062;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x2063;
    /**
     * The Notification text styles pair each base name with its _Media variant, one id higher.
     * Info is 0x2065 and Info_Media is 0x2066; Line2 is 0x2067 and Line2_Media is 0x2068. The
     * shorter name is a prefix of the longer one and comes first.
     */
    public static final int TextAppearance_Compat_Notification=0x2064;
    public static final int TextAppearance_Compat_Notification_Info=0x2065;
    public static final int TextAppearance_Compat_Notification_Info_Media=0x2066;
    public static final int TextAppearance_Compat_Notification_Line2=0x2067;
    public static final int TextAppearance_Compat_Notification_Line2_Media=0x2068;
    public static final int TextAppearance_Compat_Notification_Media=0x2069;
    public static final int TextAppearance_Compat_Notification_Time=0x206a;
    public static final int TextAppearance_Compat_Notification_Time_Media=0x206b;
    public static final int TextAppearance_Compat_Notification_Title=0x206c;
    public static final int TextAppearance_Compat_Notification_Title_Media=0x206d;
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded=0x206e;
    public static final int TextAppearance_Design_Counter=0x206f;
    public static final int TextAppearance_Design_Counter_Overflow=0x2070;
    public static final int TextAppearance_Design_Error=0x2071;
    public static final int TextAppearance_Design_HelperText=0x2072;
    public static final int TextAppearance_Design_Hint=0x2073;
    public static final int TextAppearance_Design_Snackbar_Message=0x2074;
    public static final int TextAppearance_Design_Tab=0x2075;
    public static final int TextAppearance_MaterialComponents_Body1=0x2076;
    public static final int TextAppearance_MaterialComponents_Body2=0x2077;
    public static final int TextAppearance_MaterialComponents_Button=0x2078;
    public static final int TextAppearance_MaterialComponents_Caption=0x2079;
    public static final int TextAppearance_MaterialComponents_Chip=0x207a;
    public static final int TextAppearance_MaterialComponents_Headline1=0x207b;
    public static final int TextAppearance_MaterialComponents_Headline2=0x207c;
    public static final int TextAppearance_MaterialComponents_Headline3=0x207d;
    public static final int TextAppearance_MaterialComponents_Headline4=0x207e;
    public static final int TextAppearance_MaterialComponents_Headline5=0x207f;
    public static final int TextAppearance_MaterialComponents_Headline6=0x2080;
    public static final int TextAppearance_MaterialComponents_Overline=0x2081;
    public static final int TextAppearance_MaterialComponents_Subtitle1=0x2082;
    public static final int TextAppearance_MaterialComponents_Subtitle2=0x2083;
    public static final int TextAppearance_MaterialComponents_Tab=0x2084;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x2085;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x2086;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=0x2087;
    /**
     * The 21 ThemeOverlay_ lines come before the Theme_ lines, but they hold the higher ids,
     * 0x20bc to 0x20d0. The 52 Theme_ lines below hold 0x2088 to 0x20bb. Theme_AppCompat, at
     * 0x2088, follows straight on from the last TextAppearance id, 0x2087.
     */
    public static final int ThemeOverlay_AppCompat=0x20bc;
    public static final int ThemeOverlay_AppCompat_ActionBar=0x20bd;
    public static final int ThemeOverlay_AppCompat_Dark=0x20be;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar=0x20bf;
    public static final int ThemeOverlay_AppCompat_DayNight=0x20c0;
    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar=0x20c1;
    public static final int ThemeOverlay_AppCompat_Dialog=0x20c2;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert=0x20c3;
    public static final int ThemeOverlay_AppCompat_Light=0x20c4;
    public static final int ThemeOverlay_MaterialComponents=0x20c5;
    public static final int ThemeOverlay_MaterialComponents_ActionBar=0x20c6;
    public static final int ThemeOverlay_MaterialComponents_Dark=0x20c7;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar=0x20c8;
    public static final int ThemeOverlay_MaterialComponents_Dialog=0x20c9;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert=0x20ca;
    public static final int ThemeOverlay_MaterialComponents_Light=0x20cb;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText=0x20cc;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=0x20cd;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=0x20ce;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=0x20cf;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x20d0;
    public static final int Theme_AppCompat=0x2088;
    public static final int Theme_AppCompat_CompactMenu=0x2089;
    public static final int Theme_AppCompat_DayNight=0x208a;
    public static final int Theme_AppCompat_DayNight_DarkActionBar=0x208b;
    public static final int Theme_AppCompat_DayNight_Dialog=0x208c;
    /**
     * Theme_AppCompat_DayNight_DialogWhenLarge is listed before Dialog_Alert and Dialog_MinWidth,
     * but it holds 0x208f, after their 0x208d and 0x208e. The same swap recurs for
     * Theme_AppCompat_DialogWhenLarge (0x2094), Light_DialogWhenLarge (0x209b),
     * Theme_MaterialComponents_DialogWhenLarge (0x20ad) and its Light_ version (0x20b6).
     */
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge=0x208f;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert=0x208d;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=0x208e;
    public static final int Theme_AppCompat_DayNight_NoActionBar=0x2090;
    public static final int Theme_AppCompat_Dialog=0x2091;
    public static final int Theme_AppCompat_DialogWhenLarge=0x2094;
    public static final int Theme_AppCompat_Dialog_Alert=0x2092;
    public static final int Theme_AppCompat_Dialog_MinWidth=0x2093;
    public static final int Theme_AppCompat_Empty=0x2095;
    public static final int Theme_AppCompat_Light=0x2096;
    public static final int Theme_AppCompat_Light_DarkActionBar=0x2097;
    public static final int Theme_AppCompat_Light_Dialog=0x2098;
    public static final int Theme_AppCompat_Light_DialogWhenLarge=0x209b;
    public static final int Theme_AppCompat_Light_Dialog_Alert=0x2099;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth=0x209a;
    public static final int Theme_AppCompat_Light_NoActionBar=0x209c;
    public static final int Theme_AppCompat_NoActionBar=0x209d;
    public static final int Theme_AppCompat_Translucent=0x209e;
    public static final int Theme_Design=0x209f;
    public static final int Theme_Design_BottomSheetDialog=0x20a0;
    public static final int Theme_Design_Light=0x20a1;
    public static final int Theme_Design_Light_BottomSheetDialog=0x20a2;
    public static final int Theme_Design_Light_NoActionBar=0x20a3;
    public static final int Theme_Design_NoActionBar=0x20a4;
    public static final int Theme_ImagePreview=0x20a5;
    public static final int Theme_MaterialComponents=0x20a6;
    public static final int Theme_MaterialComponents_BottomSheetDialog=0x20a7;
    /**
     * Each _Bridge style has its own id, placed just after its base name when one exists. For
     * example, Light_NoActionBar is 0x20b7 and Light_NoActionBar_Bridge is 0x20b8; NoActionBar is
     * 0x20b9 and NoActionBar_Bridge is 0x20ba. A Bridge style is never the same constant as its
     * base.
     */
    public static final int Theme_MaterialComponents_Bridge=0x20a8;
    public static final int Theme_MaterialComponents_CompactMenu=0x20a9;
    public static final int Theme_MaterialComponents_Dialog=0x20aa;
    public static final int Theme_MaterialComponents_DialogWhenLarge=0x20ad;
    public static final int Theme_MaterialComponents_Dialog_Alert=0x20ab;
    public static final int Theme_MaterialComponents_Dialog_MinWidth=0x20ac;
    public static final int Theme_MaterialComponents_Light=0x20ae;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog=0x20af;
    public static final int Theme_MaterialComponents_Light_Bridge=0x20b0;
    public static final int Theme_MaterialComponents_Light_DarkActionBar=0x20b1;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge=0x20b2;
    public static final int Theme_MaterialComponents_Light_Dialog=0x20b3;
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge=0x20b6;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert=0x20b4;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth=0x20b5;
    public static final int Theme_MaterialComponents_Light_NoActionBar=0x20b7;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge=0x20b8;
    public static final int Theme_MaterialComponents_NoActionBar=0x20b9;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge=0x20ba;
    /**
     * Theme_UMDefault, at 0x20bb, is the last Theme_ id, one below ThemeOverlay_AppCompat at
     * 0x20bc. This joins the two swapped runs: the ids go Theme_ then ThemeOverlay_, while the
     * lines go the other way.
     */
    public static final int Theme_UMDefault=0x20bb;
    /**
     * UpdateDialog is 0x20d1, which is 8192 + 209 = 8401. That is one above the last ThemeOverlay_
     * id, 0x20d0, so it continues the sequence after both theme runs.
     */
    public static final int UpdateDialog=0x20d1;
    public static final int Widget_AppCompat_ActionBar=0x20d2;
    public static final int Widget_AppCompat_ActionBar_Solid=0x20d3;
    public static final int Widget_AppCompat_ActionBar_TabBar=0x20d4;
    public static final int Widget_AppCompat_ActionBar_TabText=0x20d5;
    public static final int Widget_AppCompat_ActionBar_TabView=0x20d6;
    public static final int Widget_AppCompat_ActionButton=0x20d7;
    public static final int Widget_AppCompat_ActionButton_CloseMode=0x20d8;


        /**
         * The indentation and the number base change here, but these fields still belong to the
         * style class opened above. No closing brace comes between the hex lines and this one, so
         * this field is reached as R2.style.Widget_AppCompat_ActionButton_Overflow.
         */
        public static final int Widget_AppCompat_ActionButton_Overflow = 8409;
        public static final int Widget_AppCompat_ActionMode = 8410;
        public static final int Widget_AppCompat_ActivityChooserView = 8411;
        public static final int Widget_AppCompat_AutoCompleteTextView = 8412;
        public static final int Widget_AppCompat_Button = 8413;
        /**
         * This repeats the split seen in the Base_ styles. ButtonBar is listed at 8419, before
         * Button_Borderless at 8414, so the ids 8414 to 8418 belong to the five Button_ lines
         * below it, not to the lines above.
         */
        public static final int Widget_AppCompat_ButtonBar = 8419;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 8420;
        public static final int Widget_AppCompat_Button_Borderless = 8414;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 8415;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 8416;
        public static final int Widget_AppCompat_Button_Colored = 8417;
        public static final int Widget_AppCompat_Button_Small = 8418;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 8421;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 8422;
        public static final int Widget_AppCompat_CompoundButton_Switch = 8423;
        public static final int Widget_AppCompat_DrawerArrowToggle = 8424;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 8425;
        public static final int Widget_AppCompat_EditText = 8426;
        public static final int Widget_AppCompat_ImageButton = 8427;
        /**
         * The Light_ActionBar styles pair each name with an _Inverse partner one id higher. Solid
         * is 8429 and Solid_Inverse is 8430; TabBar is 8431 and TabBar_Inverse is 8432. TabText
         * (8433, 8434) and TabView (8435, 8436) follow the same pattern. The plain
         * Light_ActionBar, at 8428, has no _Inverse partner.
         */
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
        /**
         * The two Widget_Compat_ styles, 8475 and 8476, lie between the Widget_AppCompat_ and
         * Widget_Design_ names. AppCompat sorts before Compat on its leading A, and Compat sorts
         * before Design on its leading C.
         */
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
        /**
         * The 36 Widget_MaterialComponents_ styles take 8487 to 8522. In this run the four Chip_
         * variants (8503 to 8506) come before ChipGroup (8507) in both the lines and the ids,
         * which is the same order the ids gave Button_ over ButtonBar.
         */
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
        /**
         * Widget_Support_CoordinatorLayout, at 8523, is the last name in this group that starts
         * with a capital. From aaaa at 8524 on, every line starts lowercase, so in this group
         * lowercase names never fall inside the capitalised run.
         */
        public static final int Widget_Support_CoordinatorLayout = 8523;
        public static final int aaaa = 8524;
        /**
         * actionbar_solrotra_actionbar_title (8527) comes before its _subtitle (8528) and _title
         * (8529) extensions. A name that is a prefix of others takes the lower id, and the same
         * holds for actionbarex_common_action_bar_title and its two extensions at 8533 to 8535.
         */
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
        /**
         * bg_tv_details (8537), bg_tv_details_ (8538), bg_tv_details_1 (8539) and
         * bg_tv_details_key (8540) differ only after the shared stem. A bare trailing underscore
         * is enough to make a separate style, so adding or dropping it in a reference still
         * compiles but picks the neighbouring id.
         */
        public static final int bg_tv_details = 8537;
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
        /**
         * occupation_4_2 (8554) sorts before occupation_list (8555) because a digit comes before
         * any letter. occupation_test (8564) and occupation_test_item (8565) are the last of the
         * occupation_ names.
         */
        public static final int occupation_4_2 = 8554;
        public static final int occupation_list = 8555;
        public static final int occupation_list_business = 8556;
        public static final int occupation_list_compensation = 8557;
        public static final int occupation_list_favour = 8558;
        public static final int occupation_list_iv = 8559;
        public static final int occupation_list_riv = 8560;
        public static final int occupation_list_tag = 8561;
        /**
         * occupation_list_tag (8561) and occupation_list_tag_ (8562) are two styles one character
         * apart, the same trap as bg_tv_details and bg_tv_details_.
         */
        public static final int occupation_list_tag_ = 8562;
        public static final int occupation_list_title = 8563;
        public static final int occupation_test = 8564;
        public static final int occupation_test_item = 8565;
        /**
         * pd_man (8566) and pd_man_ (8567) differ only in the trailing underscore. pd_xkyq,
         * pd_xkyq2 and pd_xkyq3 take 8569 to 8571, with the name without a digit first.
         */
        public static final int pd_man = 8566;
        public static final int pd_man_ = 8567;
        public static final int pd_school = 8568;
        public static final int pd_xkyq = 8569;
        public static final int pd_xkyq2 = 8570;
        public static final int pd_xkyq3 = 8571;
        public static final int picker_view_scale_anim = 8572;
        public static final int picker_view_slide_anim = 8573;
        /**
         * picture_WeChat_style (8574) comes before picture_default_style (8575) because the
         * capital W sorts before the lowercase d, even though w comes after d in the alphabet.
         */
        public static final int picture_WeChat_style = 8574;
        public static final int picture_default_style = 8575;
        public static final int recommend_head1 = 8576;
        public static final int recommend_head2 = 8577;
        public static final int school_adapter = 8578;
        public static final int smssdk_DialogStyle = 8579;
        /**
         * tv_occupation5_table (8580) is followed by its _title (8581). tv_school_admissions_table
         * (8582), its trailing-underscore twin (8583) and _top (8584) repeat the one-character
         * difference seen in bg_tv_details_.
         */
        public static final int tv_occupation5_table = 8580;
        public static final int tv_occupation5_table_title = 8581;
        public static final int tv_school_admissions_table = 8582;
        public static final int tv_school_admissions_table_ = 8583;
        public static final int tv_school_admissions_table_top = 8584;
        /**
         * The six ucrop_ styles take 8585 to 8590 in name order: ImageViewWidgetIcon, then the
         * three TextView entries, then the two Wrapper entries.
         */
        public static final int ucrop_ImageViewWidgetIcon = 8585;
        public static final int ucrop_TextViewCropAspectRatio = 8586;
        public static final int ucrop_TextViewWidget = 8587;
        public static final int ucrop_TextViewWidgetText = 8588;
        public static final int ucrop_WrapperIconState = 8589;
        public static final int ucrop_WrapperRotateButton = 8590;
        public static final int umeng_socialize_popup_dialog = 8591;
        /**
         * video_popup_toast_anim (8592), video_style_dialog_progress (8593) and
         * video_vertical_progressBar (8594) close the style group. 8594 is its highest id.
         */
        public static final int video_popup_toast_anim = 8592;
        public static final int video_style_dialog_progress = 8593;
        public static final int video_vertical_progressBar = 8594;
  }

// This file is an excerpt of a larger generated resource-index class. It holds the
// nested style and string constant groups, each mapping resource names to integer ids.

    public static final class string {
        /**
         * The string ids start at 6982, one past ucrop_menu_activity (6981) in menu, so menu and
         * string share one run of numbers. _99_plush and _follow lead the list because a leading
         * underscore sorts ahead of every lowercase letter in this group.
         */
        public static final int _99_plush = 6982;
        public static final int _follow = 6983;
        /**
         * Because these are constant variables, a switch over a string id can use them directly as
         * case labels, for example case R2.string.cancel: for 7054. The compiler rejects two case
         * labels with the same value. The 27 abc_ strings here take 6984 to 7010.
         */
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
        /**
         * The four brvah_ strings are load_complete (7028), load_end (7029), load_failed (7030)
         * and loading (7031). The three brvah_load_ names precede brvah_loading because the
         * underscore after load sorts before i.
         */
        public static final int brvah_load_complete = 7028;
        public static final int brvah_load_end = 7029;
        public static final int brvah_load_failed = 7030;
        public static final int brvah_loading = 7031;
        public static final int btn_original = 7032;
        public static final int business_s = 7033;
        /**
         * The 20 button_ strings run from 7034 to 7053. button_logout (7041) and
         * button_logout_short (7042) are separate strings. Pairs such as button_next_quiz (7043)
         * and button_next_survey (7044) are neighbours only because of name order.
         */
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
        /**
         * solrotra_qna holds 7055, between cancel (7054) and change_batch (7056), although by its
         * first letter it would sit among the s names. Its id cannot be found from where the name
         * would fall in the alphabet; use the name as it stands.
         */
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
        /**
         * d_gold (7069) and d_suo (7070) come before data_error (7071) because the underscore
         * after d sorts before a. The same happens with def_country_code (7072) ahead of
         * define_roundedimageview (7073).
         */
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
        /**
         * The eight edit_ strings take 7079 to 7086 in name order: acc_no, age, city, class_level,
         * gender, name, phone_no, school. Adding one to an edit_ id gives the next name in this
         * list, not any related field.
         */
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
        /**
         * error_password_mismatch (7089) and error_phone_number (7090) are different strings from
         * text_password_mismatch (7831) and text_invalid_number (7812), even though the names
         * overlap in meaning; each has its own id.
         */
        public static final int error_password_mismatch = 7089;
        public static final int error_phone_number = 7090;
        public static final int exchange_failure = 7091;
        public static final int exchange_success = 7092;
        /**
         * The 32 exo_ strings run from 7093 to 7124. They are 12 controls descriptions (7093 to
         * 7104), six download entries (7105 to 7110), exo_item_list (7111), and then 13 exo_track_
         * entries (7112 to 7124). 12 + 6 + 1 + 13 = 32.
         */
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
        /**
         * exo_track_surround (7121) is followed by its _5_point_1 (7122) and _7_point_1 (7123)
         * variants, ordered by the digit 5 before 7. exo_track_unknown ends the exo_ run at 7124.
         */
        public static final int exo_track_stereo = 7120;
        public static final int exo_track_surround = 7121;
        public static final int exo_track_surround_5_point_1 = 7122;
        public static final int exo_track_surround_7_point_1 = 7123;
        public static final int exo_track_unknown = 7124;
        public static final int fab_transformation_scrim_behavior = 7125;
        public static final int fab_transformation_sheet_behavior = 7126;
        /**
         * fav_faile (7127) and fav_success (7128) have counterparts unfav_faile (7963) and
         * unfav_success (7964) far down the group. The names are used as they stand, and each of
         * the four has its own id.
         */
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
        /**
         * guest_common (7141), guest_common1 (7142) and guest_common2 (7143): the bare name takes
         * the lowest id, and the numbered names follow in digit order.
         */
        public static final int guest_common = 7141;
        public static final int guest_common1 = 7142;
        public static final int guest_common2 = 7143;
        public static final int have_more_ = 7144;
        public static final int hide_bottom_view_on_scroll_behavior = 7145;
        /**
         * The eight hint_ strings take 7146 to 7153. hint_pw (7149) and hint_pw_cfm (7150) differ
         * only by a suffix, so a reference that drops _cfm still compiles but picks the other
         * string.
         */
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
        /**
         * The four jg_channel_name_p_ strings are in name order: default 7163, high 7164, low
         * 7165, min 7166. This order ranks nothing about what the words say, so code must not pick
         * one by adding to another's id.
         */
        public static final int jg_channel_name_p_default = 7163;
        public static final int jg_channel_name_p_high = 7164;
        public static final int jg_channel_name_p_low = 7165;
        public static final int jg_channel_name_p_min = 7166;
        public static final int jump_ad = 7167;
        public static final int latest_version = 7168;
        public static final int less = 7169;
        /**
         * The nine library_roundedimageview_ strings take 7170 to 7178. They sit after less (7169)
         * because e sorts before i in the second letter.
         */
        public static final int library_roundedimageview_author = 7170;
        public static final int library_roundedimageview_authorWebsite = 7171;
        public static final int library_roundedimageview_isOpenSource = 7172;
        public static final int library_roundedimageview_libraryDescription = 7173;
        public static final int library_roundedimageview_libraryName = 7174;
        public static final int library_roundedimageview_libraryVersion = 7175;
        public static final int library_roundedimageview_libraryWebsite = 7176;
        public static final int library_roundedimageview_licenseId = 7177;
        public static final int library_roundedimageview_repositoryLink = 7178;
        /**
         * load_failed_ (7179), loading (7180) and loading_ (7181): a trailing underscore again
         * makes a separate string. load_failed_ comes first because the underscore after load
         * sorts before i.
         */
        public static final int load_failed_ = 7179;
        public static final int loading = 7180;
        public static final int loading_ = 7181;
        public static final int login = 7182;
        public static final int login_play = 7183;
        public static final int look_member = 7184;
        /**
         * lowestRanking (7185) keeps its capital R. Java field names are case-sensitive, so a
         * reference must match that case exactly.
         */
        public static final int lowestRanking = 7185;
        /**
         * max_empty, max_price, min_empty, min_max and min_price take 7186 to 7190. min_max lies
         * between min_empty and min_price by spelling alone.
         */
        public static final int max_empty = 7186;
        public static final int max_price = 7187;
        public static final int min_empty = 7188;
        public static final int min_max = 7189;
        public static final int min_price = 7190;
        /**
         * The four mobcommon_authorize_dialog_ strings (7191 to 7194) come before the two mobdemo_
         * ones (7195, 7196) because c sorts before d after the shared mob.
         */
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
        public static final int new_occupation = 7201;


        /**
         * The ssdk_ strings from here run one per line from 7642 up to ssdk_youtube at 7764, 123
         * lines in all; 7764 − 7642 + 1 gives the 123.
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
        /**
         * The twelve ssdk_oks_ strings take 7654 to 7665. The three refresh-related ones (7658 to
         * 7660) sit among the share ones only because of name order.
         */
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
        /**
         * The ssdk_share_to_ strings take 7675 to 7681. share_to_qzone (7679) and
         * share_to_qzone_default (7680) are separate ids, with the shorter name first.
         */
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
        /**
         * The 45 ssdk_sms_ strings run from 7689 to 7733 in name order. The 29 dialog entries
         * among them take 7696 to 7724.
         */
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
         * The ten error_desc_ names map onto consecutive ids: desc_100 is 7707 and desc_109 is
         * 7716, so desc_n holds 7707 + (n − 100), and desc_105 gives 7712. The class states no
         * such rule, so code should name the constant rather than compute it from an error number.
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
        /**
         * ssdk_sms_dialog_error_title (7717) comes right after error_desc_109 because desc sorts
         * before title. It is not part of the numbered run, even though it sits next to it.
         */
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
        /**
         * start_download (7765), start_download_hint (7766) and start_downloading (7767): the
         * underscore after download sorts before i, so the _hint variant falls between the other
         * two.
         */
        public static final int start_download = 7765;
        public static final int start_download_hint = 7766;
        public static final int start_downloading = 7767;
        public static final int status_bar_notification_info_overflow = 7768;
        public static final int subject_category_s = 7769;
        public static final int sure_exchange = 7770;
        public static final int system_default_channel = 7771;
        public static final int tab = 7772;
        public static final int terms = 7773;
        /**
         * The 124 text_ strings run from 7774 to 7897 in name order. text_feedback, text_feedback2
         * and text_feedback_sent take 7800, 7801 and 7802, so a digit suffix sorts ahead of an
         * underscore suffix.
         */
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
        /**
         * text_female (7803) and text_female_single (7804) form one pair, and text_male (7818) and
         * text_male_single (7819) another. Each pair's ids are one apart, but the two pairs are 15
         * apart.
         */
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
         * Among the text_permission_ strings, the capitalised tails BOOT_COMPLETED (7832),
         * READ_CONTACTS (7833) and READ_EXTERNAL_STORAGE (7834) come before the lowercase camera
         * (7835). go_setting, management, opened and setting follow at 7836 to 7839.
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
        /**
         * The six text_purchase_ strings take 7844 to 7849: amount, failed, history, platform,
         * success and video_2. text_purchase_history (7846) is a different string from
         * title_purchase_history (7930).
         */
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
        /**
         * text_start_survey (7859) comes before text_survey (7860). text_survey is followed by its
         * _done (7861), _freeuser (7862) and _recommend (7863) extensions.
         */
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
         * text_video_subtitle_n holds 7871 + n (1 gives 7872, 6 gives 7877), and
         * text_video_title_n holds 7877 + n (1 gives 7878, 6 gives 7883). The class states no such
         * rule, so code should name the constant rather than add to a base.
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
        /**
         * The nine text_voucher_ strings take 7884 to 7892. They are separate from title_voucher
         * (7938), hint_voucher_code (7152) and button_use_voucher (7053).
         */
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
        /**
         * tips_not_wifi (7898) is followed by its _cancel (7899) and _confirm (7900) variants, the
         * base name first.
         */
        public static final int tips_not_wifi = 7898;
        public static final int tips_not_wifi_cancel = 7899;
        public static final int tips_not_wifi_confirm = 7900;
        /**
         * The 38 title_ strings take 7901 to 7938. title_occupation (7920) is followed by
         * title_occupation_compare (7921) and title_occupation_sort (7922).
         */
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
        /**
         * title_profession (7925) and title_profession_ (7926) differ only in the trailing
         * underscore, so each spelling selects a different string.
         */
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
        public static final int to = 7939;
        public static final int toast_deny_permission_save_failed = 7940;
        public static final int toast_load_failed = 7941;
        public static final int toast_save_failed = 7942;
        public static final int toast_save_success = 7943;
        public static final int toast_start_download = 7944;
        public static final int total_price = 7945;
        public static final int try_after = 7946;
        public static final int try_again = 7947;
        /**
         * The nine ucrop_ strings take 7948 to 7956. ucrop_menu_crop (7953) is a string id, not
         * the same constant as menu.ucrop_menu_activity (6981).
         */
        public static final int ucrop_crop = 7948;
        public static final int ucrop_error_input_data_is_absent = 7949;
        public static final int ucrop_gif_tag = 7950;
        public static final int ucrop_label_edit_photo = 7951;
        public static final int ucrop_label_original = 7952;
        public static final int ucrop_menu_crop = 7953;
        public static final int ucrop_mutate_exception_hint = 7954;
        public static final int ucrop_rotate = 7955;
        public static final int ucrop_scale = 7956;
        /**
         * The six umeng_socialize_sharetoX strings take 7957 to 7962 in name order.
         */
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
        /**
         * vip_day (7967), vip_no_vip2 (7968) and vip_no_vip3 (7969) are three separate ids.
         */
        public static final int vip_day = 7967;
        public static final int vip_no_vip2 = 7968;
        public static final int vip_no_vip3 = 7969;
        public static final int w_time = 7970;
        public static final int wan = 7971;
        public static final int work_condition = 7972;
        /**
         * years_study_s, at 7973, is the highest string id here.
         */
        public static final int years_study_s = 7973;
    }

// Resource ID constants, grouped by resource type.

    public static final class menu {
        /**
         * The three menu ids, 6979 to 6981, follow name order: navigation, retry_menu,
         * ucrop_menu_activity. The string group then continues the count at 6982.
         */
        public static final int navigation = 6979;
        public static final int retry_menu = 6980;
        public static final int ucrop_menu_activity = 6981;
    }


    /**
     * The layout ids run from 6289 to 6418, one per line in name order, apart from the field named
     * layout just below.
     */
    public static final class layout {
        /**
         * A field named layout inside a class named layout is legal, since one is a field and the
         * other a type. It is reached as R2.layout.layout. Although it is listed first, it holds
         * 6858, well above the 6289 to 6418 held by every other line here.
         */
        public static final int layout = 6858;
        /**
         * The 28 abc_ layouts take 6289 to 6316 in name order, from abc_action_bar_title_item to
         * abc_tooltip.
         */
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
        /**
         * actionbarex_action_bar (6318) is followed by the three
         * actionbarex_common_action_bar_title_bar_ layouts: common (6319), search (6320) and super
         * (6321).
         */
        public static final int actionbarex_action_bar = 6318;
        public static final int actionbarex_common_action_bar_title_bar_common = 6319;
        public static final int actionbarex_common_action_bar_title_bar_search = 6320;
        public static final int actionbarex_common_action_bar_title_bar_super = 6321;
        /**
         * The 96 activity_ layouts take 6322 to 6417 in name order.
         */
        public static final int activity_about_us = 6322;
        public static final int activity_activation_code = 6323;
        public static final int activity_admission = 6324;
        public static final int activity_badge = 6325;
        public static final int activity_change_password = 6326;
        public static final int activity_collection = 6327;
        public static final int activity_college_entrance = 6328;
        /**
         * activity_compare (6329) and activity_compare2 (6330) are a bare name and its numbered
         * twin, like activity_main (6357) and activity_main2 (6358).
         */
        public static final int activity_compare = 6329;
        public static final int activity_compare2 = 6330;
        /**
         * activity_complete_profile_2 and activity_register_2 (6393) use _2 rather than a bare 2.
         * A reference must copy whichever spelling each name uses.
         */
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
        /**
         * activity_history (6347) and activity_history_ (6348) differ only in a trailing
         * underscore, as do activity_myqna (6364) and activity_myqna_ (6365).
         */
        public static final int activity_history = 6347;
        public static final int activity_history_ = 6348;
        public static final int activity_interest_test = 6349;
        public static final int activity_interest_test_result = 6350;
        public static final int activity_interview = 6351;
        public static final int activity_interview_details = 6352;
        public static final int activity_join_activity = 6353;
        public static final int activity_journey = 6354;
        public static final int activity_login = 6355;
        /**
         * activity_m is a prefix of activity_main, so it takes the id just before it: 6356 against
         * 6357.
         */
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
        /**
         * The activity_occupation layouts are ordered by name: base 6368, landscape 6369, list
         * 6370, portrait 6371, result 6372, search 6373, sort 6374. So landscape and portrait are
         * not adjacent.
         */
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
         * banner_dev2_item_cl, at 6418, is the highest layout id in the one-per-line run.
         */
        public static final int banner_dev2_item_cl = 6418;
    }


    /**
     * The four color ids, 2006 to 2009, sit far below the layout and string bands. A color id
     * cannot be mistaken for one of those by its size.
     */
    public static final class color {
        public static final int abc_background_cache_hint_selector_material_dark = 2006;
        public static final int abc_background_cache_hint_selector_material_light = 2007;
        public static final int abc_btn_colored_borderless_text_material = 2008;
        public static final int abc_btn_colored_text_material = 2009;
    }


    /**
     * The dimen band holds 305 ids, 2512 to 2816, one per line in name order; 2816 − 2512 + 1
     * gives the 305.
     */
    public static final class dimen {
        /**
         * The 78 abc_ dimens take 2512 to 2589.
         */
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
        /**
         * The actionbar_ dimens take 2590 to 2600, and the actionbarex_common_title_bar_ dimens
         * follow at 2601 to 2611.
         */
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
         * text_padding_left_def (2605) and text_padding_left_def12 (2606) are separate dimens, as
         * are title_text_size_def (2610) and title_text_size_def_ (2611). The suffix alone selects
         * which one a reference gets.
         */
        public static final int actionbarex_common_title_bar_text_padding_left_def12 = 2606;
        public static final int actionbarex_common_title_bar_text_padding_right_def = 2607;
        public static final int actionbarex_common_title_bar_text_size_def = 2608;
        public static final int actionbarex_common_title_bar_title_text_max_width_def = 2609;
        public static final int actionbarex_common_title_bar_title_text_size_def = 2610;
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
        /**
         * def_height (2628) comes before default_background_stroke_width (2629) because the
         * underscore after def sorts before a.
         */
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
         * The dp_ names compare their digits as characters, not as numbers: dp_0 2678, dp_10 2679,
         * dp_15 2680, dp_4 2681, dp_40 2682, dp_5 2683. So dp_15 has a lower id than dp_4, and the
         * number in a name says nothing about its id.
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
        public static final int iv_alpha_height_ = 2701;
        /**
         * mi_height (2702) is followed by the 48 mtrl_ dimens, 2703 to 2750.
         */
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
        /**
         * The 15 notification_ dimens take 2751 to 2765, and the five pickerview_ ones follow at
         * 2766 to 2770.
         */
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
        /**
         * The smssdk_authorize_text_size_ entries are ordered l, m, s (2775, 2776, 2777), which is
         * letter order.
         */
        public static final int smssdk_authorize_text_size_l = 2775;
        public static final int smssdk_authorize_text_size_m = 2776;
        public static final int smssdk_authorize_text_size_s = 2777;
        public static final int smssdk_titlebar_height = 2778;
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
        /**
         * The 22 ucrop_ dimens take 2793 to 2814. The stoke spelling in the first two names is
         * part of the field name and must be copied as written.
         */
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
        /**
         * video_progress_dialog_margin_top (2815) and video_volume_dialog_margin_left (2816) close
         * the dimen band.
         */
        public static final int video_progress_dialog_margin_top = 2815;
        public static final int video_volume_dialog_margin_left = 2816;
    }


    /**
     * The drawable band holds 87 ids, 3824 to 3910, one per line in name order.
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
        public static final int unchecked = 3843;
        public static final int underline = 3844;
        public static final int underline_black = 3845;
        public static final int unlock = 3846;
        public static final int unlock_bg = 3847;
        /**
         * unselected_quiz_btn_n holds 3847 + n, so 1 gives 3848 and 4 gives 3851. These are
         * drawable ids, apart from the attr quiz_btn_unselected_ ids 1484 to 1487.
         */
        public static final int unselected_quiz_btn_1 = 3848;
        public static final int unselected_quiz_btn_2 = 3849;
        public static final int unselected_quiz_btn_3 = 3850;
        public static final int unselected_quiz_btn_4 = 3851;
        /**
         * update_ic_dialog_close (3857) and update_icon_dialog_close (3859) differ only in ic
         * versus icon, and update_ic_dialog_default (3858) sits between them.
         */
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
        /**
         * The 30 video_ drawables take 3862 to 3891. State pairs sit one apart: error_normal 3872
         * and error_pressed 3873, pause 3878 and 3879, play 3880 and 3881, seek_thumb_normal 3885
         * and seek_thumb_pressed 3886.
         */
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
        /**
         * The 14 white_ drawables take 3896 to 3909. white_button (3897) and white_button_dark
         * (3898) are separate ids.
         */
        public static final int white_back_btn = 3896;
        public static final int white_button = 3897;
        public static final int white_button_dark = 3898;
        public static final int white_circle = 3899;
        public static final int white_feedback_btn = 3900;
        public static final int white_hollow = 3901;
        public static final int white_hollow_rounded = 3902;
        public static final int white_rounded = 3903;
        public static final int white_rounded_1 = 3904;
        public static final int white_rounded_bg = 3905;
        public static final int white_rounded_top = 3906;
        public static final int white_share_btn = 3907;
        public static final int white_solid_circle = 3908;
        public static final int white_strike = 3909;
        /**
         * yellow_hollow_rounded, at 3910, is the highest drawable id.
         */
        public static final int yellow_hollow_rounded = 3910;
    }

    /**
     * The attr band holds 471 ids, 1423 to 1893. Most lines climb by one, with two places near the
     * top where the picture_ lines and ids swap.
     */
    public static final class attr {
    /**
     * The picture_ attrs take 1423 to 1447, and pinchToZoomEnabled starts the next names at 1448.
     */
    public static final int picture_arrow_up_icon = 1423;
    public static final int picture_bottom_bg = 1424;
    public static final int picture_checked_style = 1425;
    public static final int picture_complete_textColor = 1426;
    public static final int picture_container_backgroundColor = 1427;
    public static final int picture_crop_status_color = 1428;
    public static final int picture_crop_title_color = 1429;
    public static final int picture_crop_toolbar_bg = 1430;
    /** Picture folder checked option attributes
     */
    public static final int picture_folder_checked_dot = 1433;
    /**
     * The two lines below the comment block hold 1431 and 1432, lower than the 1433 of
     * picture_folder_checked_dot above them. So the ids run folder_textColor, folder_textSize,
     * folder_checked_dot, while the lines put checked_dot first.
     */
    public static final int picture_folder_textColor = 1431;
    public static final int picture_folder_textSize = 1432;
    public static final int picture_leftBack_icon = 1434;
    public static final int picture_num_style = 1435;
    public static final int picture_original_check_style = 1436;
    public static final int picture_original_text_color = 1437;
    public static final int picture_preview_leftBack_icon = 1438;
    public static final int picture_preview_textColor = 1439;
    public static final int picture_right_textColor = 1440;
    /**
     * picture_statusFontColor is listed first but holds 1442, one above picture_status_color at
     * 1441 on the next line.
     */
    public static final int picture_statusFontColor = 1442;
    public static final int picture_status_color = 1441;
    public static final int picture_style_checkNumMode = 1443;
    public static final int picture_style_numComplete = 1444;
    public static final int picture_title_textColor = 1445;
    public static final int picture_titleBar_height = 1446;
    public static final int picture_titleRightArrow_LeftPadding = 1447;
    public static final int pinchToZoomEnabled = 1448;
    public static final int piv_titleColor = 1449;
    public static final int piv_titleImageRes = 1450;
    public static final int piv_titleText = 1451;
    public static final int play_bg_line_color = 1452;
    public static final int play_bg_line_width = 1453;
    public static final int play_line_color = 1454;
    public static final int play_line_width = 1455;
    /**
     * played_ad_marker_color (1456) and played_color (1457) come in the same order as the
     * DefaultTimeBar_ styleable entries of those names (9696, 9697), but with different values.
     */
    public static final int played_ad_marker_color = 1456;
    public static final int played_color = 1457;
    public static final int player_layout_id = 1458;
    public static final int popupMenuStyle = 1459;
    public static final int popupTheme = 1460;
    public static final int popupWindowStyle = 1461;
    public static final int preserveIconSpacing = 1462;
    public static final int pressedTranslationZ = 1463;
    public static final int profession_overlay_header = 1464;
    public static final int progressBarPadding = 1465;
    public static final int progressBarStyle = 1466;
    public static final int progress_reached_color = 1467;
    public static final int progress_text_color = 1468;
    public static final int progress_text_size = 1469;
    public static final int progress_unreached_color = 1470;
    public static final int purple_businessman = 1471;
    public static final int qna_icon = 1472;
    public static final int queryBackground = 1473;
    public static final int queryHint = 1474;
    public static final int quickScaleEnabled = 1475;
    /**
     * quiz_btn_n holds 1475 + n, quiz_btn_selected_n holds 1479 + n, and quiz_btn_unselected_n
     * holds 1483 + n, for n from 1 to 4. For example, selected_3 is 1482. The class states no such
     * rule, so name the constant.
     */
    public static final int quiz_btn_1 = 1476;
    public static final int quiz_btn_2 = 1477;
    public static final int quiz_btn_3 = 1478;
    public static final int quiz_btn_4 = 1479;
    public static final int quiz_btn_selected_1 = 1480;
    public static final int quiz_btn_selected_2 = 1481;
    public static final int quiz_btn_selected_3 = 1482;
    public static final int quiz_btn_selected_4 = 1483;
    public static final int quiz_btn_unselected_1 = 1484;
    public static final int quiz_btn_unselected_2 = 1485;
    public static final int quiz_btn_unselected_3 = 1486;
    public static final int quiz_btn_unselected_4 = 1487;
    public static final int radar_layer = 1488;
    public static final int radar_line_color = 1489;
    public static final int radar_line_enable = 1490;
    public static final int radar_line_width = 1491;
    public static final int radioButtonStyle = 1492;
    public static final int ratingBarStyle = 1493;
    public static final int ratingBarStyleIndicator = 1494;
    public static final int ratingBarStyleSmall = 1495;
    /**
     * The 30 rc attrs take 1496 to 1525. rcIconPadding (1502) is followed by its Bottom, Left,
     * Right and Top variants (1503 to 1506), and rcProgress (1511) by rcProgressColor (1512) and
     * rcProgressColors (1513).
     */
    public static final int rcAnimationEnable = 1496;
    public static final int rcAnimationSpeedScale = 1497;
    public static final int rcBackgroundColor = 1498;
    public static final int rcBackgroundPadding = 1499;
    public static final int rcIconBackgroundColor = 1500;
    public static final int rcIconHeight = 1501;
    public static final int rcIconPadding = 1502;
    public static final int rcIconPaddingBottom = 1503;
    public static final int rcIconPaddingLeft = 1504;
    public static final int rcIconPaddingRight = 1505;
    public static final int rcIconPaddingTop = 1506;
    public static final int rcIconSize = 1507;
    public static final int rcIconSrc = 1508;
    public static final int rcIconWidth = 1509;
    public static final int rcMax = 1510;
    public static final int rcProgress = 1511;
    public static final int rcProgressColor = 1512;
    public static final int rcProgressColors = 1513;
    public static final int rcRadius = 1514;
    public static final int rcReverse = 1515;
    public static final int rcSecondaryProgress = 1516;
    public static final int rcSecondaryProgressColor = 1517;
    public static final int rcSecondaryProgressColors = 1518;
    public static final int rcTextInsideGravity = 1519;
    public static final int rcTextOutsideGravity = 1520;
    public static final int rcTextPositionPriority = 1521;
    public static final int rcTextProgress = 1522;
    public static final int rcTextProgressColor = 1523;
    public static final int rcTextProgressMargin = 1524;
    public static final int rcTextProgressSize = 1525;
    public static final int recyclerViewStyle = 1526;
    public static final int repeat_toggle_modes = 1527;
    public static final int resize_mode = 1528;
    public static final int reverseLayout = 1529;
    public static final int rewind_increment = 1530;
    public static final int rightIconColor = 1531;
    public static final int rightIconMarginRight = 1532;
    public static final int rightIconPadding = 1533;
    public static final int rightIconRes = 1534;
    public static final int rightText = 1535;
    public static final int rightTextColor = 1536;
    public static final int rightTextPaddingLeft = 1537;
    public static final int rightTextPaddingRight = 1538;
    public static final int rightTextSize = 1539;
    public static final int right_progress = 1540;
    public static final int rippleColor = 1541;
    /**
     * The twelve riv_ attrs take 1542 to 1553. riv_corner_radius (1544) is followed by its four
     * corner variants (1545 to 1548), and riv_tile_mode (1551) by _x (1552) and _y (1553).
     */
    public static final int riv_border_color = 1542;
    public static final int riv_border_width = 1543;
    public static final int riv_corner_radius = 1544;
    public static final int riv_corner_radius_bottom_left = 1545;
    public static final int riv_corner_radius_bottom_right = 1546;
    public static final int riv_corner_radius_top_left = 1547;
    public static final int riv_corner_radius_top_right = 1548;
    public static final int riv_mutate_background = 1549;
    public static final int riv_oval = 1550;
    public static final int riv_tile_mode = 1551;
    public static final int riv_tile_mode_x = 1552;
    public static final int riv_tile_mode_y = 1553;
    public static final int rotation_enable = 1554;
    public static final int rounded1 = 1555;
    public static final int rounded2 = 1556;
    public static final int rounded_rectangle_button = 1557;
    public static final int rowCount = 1558;
    public static final int rowOrderPreserved = 1559;
    /**
     * The 49 rsb_ attrs take 1560 to 1608 in name order, so related entries such as
     * rsb_thumb_drawable (1594) and rsb_thumb_width (1598) are not adjacent.
     */
    public static final int rsb_gravity = 1560;
    public static final int rsb_indicator_arrow_size = 1561;
    public static final int rsb_indicator_background_color = 1562;
    public static final int rsb_indicator_drawable = 1563;
    public static final int rsb_indicator_height = 1564;
    public static final int rsb_indicator_margin = 1565;
    public static final int rsb_indicator_padding_bottom = 1566;
    public static final int rsb_indicator_padding_left = 1567;
    public static final int rsb_indicator_padding_right = 1568;
    public static final int rsb_indicator_padding_top = 1569;
    public static final int rsb_indicator_radius = 1570;
    public static final int rsb_indicator_show_mode = 1571;
    public static final int rsb_indicator_text_color = 1572;
    public static final int rsb_indicator_text_orientation = 1573;
    public static final int rsb_indicator_text_size = 1574;
    public static final int rsb_indicator_width = 1575;
    public static final int rsb_max = 1576;
    public static final int rsb_min = 1577;
    public static final int rsb_min_interval = 1578;
    public static final int rsb_mode = 1579;
    public static final int rsb_orientation = 1580;
    public static final int rsb_progress_color = 1581;
    public static final int rsb_progress_default_color = 1582;
    public static final int rsb_progress_drawable = 1583;
    public static final int rsb_progress_drawable_default = 1584;
    public static final int rsb_progress_height = 1585;
    public static final int rsb_progress_radius = 1586;
    public static final int rsb_step_auto_bonding = 1587;
    public static final int rsb_step_color = 1588;
    public static final int rsb_step_drawable = 1589;
    public static final int rsb_step_height = 1590;
    public static final int rsb_step_radius = 1591;
    public static final int rsb_step_width = 1592;
    public static final int rsb_steps = 1593;
    public static final int rsb_thumb_drawable = 1594;
    public static final int rsb_thumb_height = 1595;
    public static final int rsb_thumb_inactivated_drawable = 1596;
    public static final int rsb_thumb_scale_ratio = 1597;
    public static final int rsb_thumb_width = 1598;
    public static final int rsb_tick_mark_gravity = 1599;
    public static final int rsb_tick_mark_in_range_text_color = 1600;
    public static final int rsb_tick_mark_layout_gravity = 1601;
    public static final int rsb_tick_mark_mode = 1602;
    public static final int rsb_tick_mark_number = 1603;
    public static final int rsb_tick_mark_orientation = 1604;
    public static final int rsb_tick_mark_text_array = 1605;
    public static final int rsb_tick_mark_text_color = 1606;
    public static final int rsb_tick_mark_text_margin = 1607;
    public static final int rsb_tick_mark_text_size = 1608;
    public static final int scaleType = 1609;
    /**
     * scrimAnimationDuration (1610) and scrimVisibleHeightTrigger (1612) are attr ids. The
     * CollapsingToolbarLayout_ styleable entries with those tails hold 9499 and 9500, so the two
     * kinds cannot be swapped.
     */
    public static final int scrimAnimationDuration = 1610;
    public static final int scrimBackground = 1611;
    public static final int scrimVisibleHeightTrigger = 1612;
    public static final int scrolling_text = 1613;
    public static final int scrubber_color = 1614;
    public static final int scrubber_disabled_size = 1615;
    public static final int scrubber_dragged_size = 1616;
    public static final int scrubber_drawable = 1617;
    public static final int scrubber_enabled_size = 1618;
    public static final int searchBackIcon = 1619;
    public static final int searchBackground = 1620;
    public static final int searchCloseIcon = 1621;
    public static final int searchHintIcon = 1622;
    public static final int searchIcon = 1623;
    public static final int searchSuggestionBackground = 1624;
    public static final int searchSuggestionIcon = 1625;
    public static final int searchViewStyle = 1626;
    public static final int searchVoiceIcon = 1627;
    public static final int search_icon = 1628;
    public static final int seekBarStyle = 1629;
    public static final int selectableItemBackground = 1630;
    public static final int selectableItemBackgroundBorderless = 1631;
    public static final int settings_icon = 1632;
    public static final int shadow = 1633;
    public static final int shadow_box_long = 1634;
    public static final int share_icon = 1635;
    public static final int showAsAction = 1636;
    public static final int showDivider = 1637;
    public static final int showDividerHorizontal = 1638;
    public static final int showDividerVertical = 1639;
    public static final int showDividers = 1640;
    public static final int showMotionSpec = 1641;
    public static final int showText = 1642;
    public static final int showTitle = 1643;
    public static final int show_buffering = 1644;
    public static final int show_shuffle_button = 1645;
    public static final int show_timeout = 1646;
    public static final int shutter_background_color = 1647;
    public static final int singleChoiceItemLayout = 1648;
    public static final int singleLine = 1649;
    public static final int singleSelection = 1650;
    public static final int smoothScroll = 1651;
    public static final int snackbarButtonStyle = 1652;
    public static final int snackbarStyle = 1653;
    public static final int spanCount = 1654;
    public static final int spinBars = 1655;
    public static final int spinnerDropDownItemStyle = 1656;
    public static final int spinnerStyle = 1657;
    public static final int spinner_box = 1658;
    public static final int splitTrack = 1659;
    public static final int src = 1660;
    public static final int srcCompat = 1661;
    /**
     * The 58 srl attrs take 1662 to 1719. The same tails in styleable carry other values:
     * srlFinishDuration is 1692 here, but 9457 under ClassicsFooter_ and 9476 under
     * ClassicsHeader_.
     */
    public static final int srlAccentColor = 1662;
    public static final int srlClassicsSpinnerStyle = 1663;
    public static final int srlDisableContentWhenLoading = 1664;
    public static final int srlDisableContentWhenRefresh = 1665;
    public static final int srlDragRate = 1666;
    public static final int srlDrawableArrow = 1667;
    public static final int srlDrawableArrowSize = 1668;
    public static final int srlDrawableMarginRight = 1669;
    public static final int srlDrawableProgress = 1670;
    public static final int srlDrawableProgressSize = 1671;
    public static final int srlDrawableSize = 1672;
    public static final int srlEnableAutoLoadMore = 1673;
    public static final int srlEnableClipFooterWhenFixedBehind = 1674;
    public static final int srlEnableClipHeaderWhenFixedBehind = 1675;
    public static final int srlEnableFooterFollowWhenLoadFinished = 1676;
    public static final int srlEnableFooterFollowWhenNoMoreData = 1677;
    public static final int srlEnableFooterTranslationContent = 1678;
    public static final int srlEnableHeaderTranslationContent = 1679;
    public static final int srlEnableHorizontalDrag = 1680;
    public static final int srlEnableLastTime = 1681;
    public static final int srlEnableLoadMore = 1682;
    public static final int srlEnableLoadMoreWhenContentNotFull = 1683;
    public static final int srlEnableNestedScrolling = 1684;
    public static final int srlEnableOverScrollBounce = 1685;
    public static final int srlEnableOverScrollDrag = 1686;
    public static final int srlEnablePreviewInEditMode = 1687;
    public static final int srlEnablePureScrollMode = 1688;
    public static final int srlEnableRefresh = 1689;
    public static final int srlEnableScrollContentWhenLoaded = 1690;
    public static final int srlEnableScrollContentWhenRefreshed = 1691;
    public static final int srlFinishDuration = 1692;
    public static final int srlFixedFooterViewId = 1693;
    public static final int srlFixedHeaderViewId = 1694;
    public static final int srlFooterHeight = 1695;
    public static final int srlFooterInsetStart = 1696;
    public static final int srlFooterMaxDragRate = 1697;
    public static final int srlFooterTranslationViewId = 1698;
    public static final int srlFooterTriggerRate = 1699;
    public static final int srlHeaderHeight = 1700;
    public static final int srlHeaderInsetStart = 1701;
    public static final int srlHeaderMaxDragRate = 1702;
    public static final int srlHeaderTranslationViewId = 1703;
    public static final int srlHeaderTriggerRate = 1704;
    public static final int srlPrimaryColor = 1705;
    public static final int srlReboundDuration = 1706;
    public static final int srlStyle = 1707;
    public static final int srlTextFailed = 1708;
    public static final int srlTextFinish = 1709;
    public static final int srlTextLoading = 1710;
    public static final int srlTextNothing = 1711;
    public static final int srlTextPulling = 1712;
    public static final int srlTextRefreshing = 1713;
    public static final int srlTextRelease = 1714;
    public static final int srlTextSecondary = 1715;
    public static final int srlTextSizeTime = 1716;
    public static final int srlTextSizeTitle = 1717;
    public static final int srlTextTimeMarginTop = 1718;
    public static final int srlTextUpdate = 1719;
    public static final int stackFromEnd = 1720;
    public static final int state_above_anchor = 1721;
    public static final int state_collapsed = 1722;
    public static final int state_collapsible = 1723;
    public static final int state_liftable = 1724;
    public static final int state_lifted = 1725;
    public static final int statusBarBackground = 1726;
    public static final int statusBarScrim = 1727;
    public static final int strokeColor = 1728;
    public static final int strokeWidth = 1729;
    public static final int subMenuArrow = 1730;
    public static final int submitBackground = 1731;
    public static final int subtitle = 1732;
    public static final int subtitleTextAppearance = 1733;
    public static final int subtitleTextColor = 1734;
    public static final int subtitleTextStyle = 1735;
    public static final int suggestionRowLayout = 1736;
    public static final int support_icon = 1737;
    public static final int surface_type = 1738;
    public static final int survey_icon = 1739;
    public static final int switchMinWidth = 1740;
    public static final int switchPadding = 1741;
    public static final int switchStyle = 1742;
    public static final int switchTextAppearance = 1743;
    /**
     * The camel-case tab attrs take 1744 to 1769, and the lowercase tab_ ones follow at 1770 to
     * 1776. tabUnboundedRipple precedes tab_arrow_select_color because the capital U sorts before
     * the underscore.
     */
    public static final int tabBackground = 1744;
    public static final int tabContentStart = 1745;
    public static final int tabGravity = 1746;
    public static final int tabIconTint = 1747;
    public static final int tabIconTintMode = 1748;
    public static final int tabIndicator = 1749;
    public static final int tabIndicatorAnimationDuration = 1750;
    public static final int tabIndicatorColor = 1751;
    public static final int tabIndicatorFullWidth = 1752;
    public static final int tabIndicatorGravity = 1753;
    public static final int tabIndicatorHeight = 1754;
    public static final int tabInlineLabel = 1755;
    public static final int tabMaxWidth = 1756;
    public static final int tabMinWidth = 1757;
    public static final int tabMode = 1758;
    public static final int tabPadding = 1759;
    public static final int tabPaddingBottom = 1760;
    public static final int tabPaddingEnd = 1761;
    public static final int tabPaddingStart = 1762;
    public static final int tabPaddingTop = 1763;
    public static final int tabRippleColor = 1764;
    public static final int tabSelectedTextColor = 1765;
    public static final int tabStyle = 1766;
    public static final int tabTextAppearance = 1767;
    public static final int tabTextColor = 1768;
    public static final int tabUnboundedRipple = 1769;
    public static final int tab_arrow_select_color = 1770;
    public static final int tab_arrow_unselect_color = 1771;
    public static final int tab_select_text_bold = 1772;
    public static final int tab_select_text_color = 1773;
    public static final int tab_text_select_color = 1774;
    public static final int tab_text_unselect_color = 1775;
    public static final int tab_unselect_text_color = 1776;
    /**
     * text (1777) leads the camel-case textAllCaps through textStartPadding (1778 to 1807). The
     * underscore names text_color through text_typeface follow at 1808 to 1811.
     */
    public static final int text = 1777;
    public static final int textAllCaps = 1778;
    public static final int textAppearanceBody1 = 1779;
    public static final int textAppearanceBody2 = 1780;
    public static final int textAppearanceButton = 1781;
    public static final int textAppearanceCaption = 1782;
    public static final int textAppearanceHeadline1 = 1783;
    public static final int textAppearanceHeadline2 = 1784;
    public static final int textAppearanceHeadline3 = 1785;
    public static final int textAppearanceHeadline4 = 1786;
    public static final int textAppearanceHeadline5 = 1787;
    public static final int textAppearanceHeadline6 = 1788;
    public static final int textAppearanceLargePopupMenu = 1789;
    public static final int textAppearanceListItem = 1790;
    public static final int textAppearanceListItemSecondary = 1791;
    public static final int textAppearanceListItemSmall = 1792;
    public static final int textAppearanceOverline = 1793;
    public static final int textAppearancePopupMenuHeader = 1794;
    public static final int textAppearanceSearchResultSubtitle = 1795;
    public static final int textAppearanceSearchResultTitle = 1796;
    public static final int textAppearanceSmallPopupMenu = 1797;
    public static final int textAppearanceSubtitle1 = 1798;
    public static final int textAppearanceSubtitle2 = 1799;
    public static final int textColorAlertDialogListItem = 1800;
    public static final int textColorNormal = 1801;
    public static final int textColorSearchUrl = 1802;
    public static final int textColorSelected = 1803;
    public static final int textEndPadding = 1804;
    public static final int textInputStyle = 1805;
    public static final int textLocale = 1806;
    public static final int textStartPadding = 1807;
    public static final int text_color = 1808;
    public static final int text_inverted_color = 1809;
    public static final int text_size = 1810;
    public static final int text_typeface = 1811;
    public static final int theme = 1812;
    public static final int thickness = 1813;
    public static final int thumbTextPadding = 1814;
    public static final int thumbTint = 1815;
    public static final int thumbTintMode = 1816;
    public static final int tickMark = 1817;
    public static final int tickMarkTint = 1818;
    public static final int tickMarkTintMode = 1819;
    public static final int tileBackgroundColor = 1820;
    public static final int tint = 1821;
    public static final int tintMode = 1822;
    /**
     * title (1823) is followed by the camel-case title attrs up to titleTextStyle (1841). They are
     * separate from the styleable CollapsingToolbarLayout_title (9502) and
     * CollapsingToolbarLayout_titleEnabled (9503).
     */
    public static final int title = 1823;
    public static final int titleEnabled = 1824;
    public static final int titleIconColor = 1825;
    public static final int titleIconMarginLeft = 1826;
    public static final int titleIconMarginRight = 1827;
    public static final int titleIconPadding = 1828;
    public static final int titleIconRes = 1829;
    public static final int titleMargin = 1830;
    public static final int titleMarginBottom = 1831;
    public static final int titleMarginEnd = 1832;
    public static final int titleMarginStart = 1833;
    public static final int titleMarginTop = 1834;
    public static final int titleMargins = 1835;
    public static final int titleText = 1836;
    public static final int titleTextAppearance = 1837;
    public static final int titleTextColor = 1838;
    public static final int titleTextMaxWidth = 1839;
    public static final int titleTextSize = 1840;
    public static final int titleTextStyle = 1841;
    /**
     * The ten tl_ attrs take 1842 to 1851. toolbarId (1852) follows and differs from
     * CollapsingToolbarLayout_toolbarId (9504).
     */
    public static final int tl_lines = 1842;
    public static final int tl_pagingMode = 1843;
    public static final int tl_scrollBarMarginBottom = 1844;
    public static final int tl_scrollbarHeight = 1845;
    public static final int tl_scrollbarMarginTop = 1846;
    public static final int tl_scrollbarRadius = 1847;
    public static final int tl_scrollbarThumbColor = 1848;
    public static final int tl_scrollbarTrackColor = 1849;
    public static final int tl_scrollbarWidth = 1850;
    public static final int tl_spanCount = 1851;
    public static final int toolbarId = 1852;
    public static final int toolbarNavigationButtonStyle = 1853;
    public static final int toolbarStyle = 1854;
    public static final int tooltipForegroundColor = 1855;
    public static final int tooltipFrameBackground = 1856;
    public static final int tooltipText = 1857;
    public static final int top_rounded = 1858;
    public static final int touchDrawable = 1859;
    public static final int touch_target_height = 1860;
    public static final int track = 1861;
    public static final int trackTint = 1862;
    public static final int trackTintMode = 1863;
    public static final int ttcIndex = 1864;
    /**
     * The txtColor numbers are compared as characters. txtColor1 through txtColor19 take 1865 to
     * 1875, txtColor2 is 1876, and txtColor3 is 1887. So txtColor2 is not 1866, and no formula in
     * the name's number gives the id.
     */
    public static final int txtColor1 = 1865;
    public static final int txtColor10 = 1866;
    public static final int txtColor11 = 1867;
    public static final int txtColor12 = 1868;
    public static final int txtColor13 = 1869;
    public static final int txtColor14 = 1870;
    public static final int txtColor15 = 1871;
    public static final int txtColor16 = 1872;
    public static final int txtColor17 = 1873;
    public static final int txtColor18 = 1874;
    public static final int txtColor19 = 1875;
    public static final int txtColor2 = 1876;
    public static final int txtColor20 = 1877;
    public static final int txtColor21 = 1878;
    public static final int txtColor22 = 1879;
    public static final int txtColor23 = 1880;
    public static final int txtColor24 = 1881;
    public static final int txtColor25 = 1882;
    public static final int txtColor26 = 1883;
    public static final int txtColor27 = 1884;
    public static final int txtColor28 = 1885;
    public static final int txtColor29 = 1886;
    public static final int txtColor3 = 1887;
    public static final int txtColor30 = 1888;
    public static final int txtColor31 = 1889;
    public static final int txtColor32 = 1890;
    public static final int txtColor33 = 1891;
    public static final int txtColor34 = 1892;
    /**
     * txtColor35, at 1893, is the highest attr id and closes the attr band.
     */
    public static final int txtColor35 = 1893;
    }

}
