package com.solrotra.solrotra;

/**
 * Holds int constants that stand for resource attributes, grouped in nested classes by kind. Every
 * field is a static final int set from a literal, so it is a compile-time constant. Callers copy
 * the number into their own class files when compiled. After any value here changes, every user
 * must be recompiled or it keeps the old number.
 */
public final class R2 {
    /**
     * Attribute constants, listed by name in character order, not by value. The shown values run
     * without gaps from 1423 to 1893. Each number is used once. Code that maps an int back to an
     * attribute, or switches on these values, relies on that. Two fields with the same value would
     * make them indistinguishable, and a switch naming both would not compile.
     */
    public static final class attr {
    /**
     * First value in this block. Names that sort before this one are not in this class, so nothing
     * here can be read as starting at zero.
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
     * This entry and the next one hold 1431 and 1432, and the entry above holds 1433. Source
     * position therefore does not match value order here. Code that walks these constants must go
     * by value, not by where they appear.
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
     * Value order and listing order differ here too. This field is 1442, and the following
     * picture_status_color is 1441. A new entry placed between them needs a number not already in
     * use, not the next number after the line above.
     */
    public static final int picture_statusFontColor = 1442;
    public static final int picture_status_color = 1441;
    /**
     * Values resume ascending with source order from here on: 1443, 1444, and so on.
     */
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
     * The four quiz button groups take consecutive numbers in blocks of four. Plain takes 1476 to
     * 1479, selected 1480 to 1483 and unselected 1484 to 1487. So quiz_btn_selected_3 equals
     * quiz_btn_3 plus 4 (1478 + 4 = 1482). That holds only while all twelve stay together. Refer
     * to each field by name rather than doing arithmetic on them.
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
    /**
     * rcMax and the progress fields after it are independent ids. They are not bounds or defaults
     * for any progress value.
     */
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
    /**
     * rsb_max (1576) comes before rsb_min (1577) only because the names sort that way. The numbers
     * carry no meaning of range or order for the bar itself.
     */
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
    /**
     * src and srcCompat are separate attributes with separate ids, 1660 and 1661. One cannot be
     * used where the other is looked up.
     */
    public static final int src = 1660;
    public static final int srcCompat = 1661;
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
     * The txtColor fields follow the names' character order, not their numeric suffix. txtColor1
     * is 1865, txtColor10 is 1866 and txtColor2 is 1876. A txtColorN value cannot be computed as a
     * base plus N. Look each one up by name.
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
    /**
     * txtColor2 comes after txtColor19 because "2" sorts after "19" character by character, which
     * gives it 1876 rather than 1866.
     */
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
     * Last and highest value in this block, 1893. An added attribute needs a number not used by
     * any field here, or lookups by value become ambiguous.
     */
    public static final int txtColor35 = 1893;
    }
}
