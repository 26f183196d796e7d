package com.solrotra.solrotra;

/**
 * Every field here is a static final int set from a literal, which makes it a compile-time
 * constant. Any class that reads one embeds the number itself instead of reading this field when
 * it runs. Changing a value therefore has no effect on already-compiled callers until they are
 * rebuilt. Being constants, these values may also appear as switch case labels and annotation
 * arguments.
 */
public final class R2 {

  /**
   * Entries are listed in plain character-code order of their names, where '_' sorts after every
   * capital letter. The numbers follow a different order, in which the '_' between name segments
   * sorts before any letter. So the listing and the numbering disagree wherever one name extends
   * another with a letter rather than with '_'. When inserting an entry, work out its number from
   * the second order, not from its place in the list.
   */
  public static final class style {
    /**
     * The 300 constants in this class fill the range 0x1fad through 0x20d8 with no gap and no
     * repeat: 0x20d8 - 0x1fad + 1 = 8408 - 8109 + 1 = 300. Values must stay distinct. Two names
     * sharing a number could not both be case labels in one switch, and code comparing against
     * either would treat them as the same entry.
     */
    public static final int Base_V26_Widget_AppCompat_Toolbar=0x1fad;
    public static final int Base_V28_Theme_AppCompat=0x1fae;
    public static final int Base_V28_Theme_AppCompat_Light=0x1faf;
    /**
     * This comes before Base_V7_Theme_AppCompat in the list because 'O' sorts before '_'. It is
     * numbered after the whole Base_V7_Theme_ group, though: 0x1fb4 against 0x1fb0 through 0x1fb3.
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
     * ButtonBar (0x1fc9) is listed ahead of the Button_ entries but numbered after all of them.
     * Button is 0x1fc3, and Button_Borderless through Button_Small take 0x1fc4 through 0x1fc8,
     * because each one extends "Button" with '_'.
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
    public static final int Base_Widget_MaterialComponents_Chip=0x1ff3;
    public static final int Base_Widget_MaterialComponents_TextInputEditText=0x1ff4;
    public static final int Base_Widget_MaterialComponents_TextInputLayout=0x1ff5;
    public static final int CardView=0x1ff6;
    public static final int CardView_Dark=0x1ff7;
    public static final int CardView_Light=0x1ff8;
    public static final int CommonDialog=0x1ff9;
    public static final int CustomDialog=0x1ffa;
    public static final int DarkTheme=0x1ffb;
    public static final int DialogActivity=0x1ffc;
    public static final int Dialog_Common=0x1ffd;
    public static final int ExoMediaButton=0x1ffe;
    /**
     * The step from 0x1fff here to 0x2000 on the next line is an ordinary increment of one.
     * Nothing in this class treats the 0x2000 boundary differently.
     */
    public static final int ExoMediaButton_FastForward=0x1fff;
    public static final int ExoMediaButton_Next=0x2000;
    public static final int ExoMediaButton_Pause=0x2001;
    public static final int ExoMediaButton_Play=0x2002;
    public static final int ExoMediaButton_Previous=0x2003;
    public static final int ExoMediaButton_Rewind=0x2004;
    public static final int ExoMediaButton_Shuffle=0x2005;
    public static final int FullScreenDialogStyle=0x2006;
    public static final int JPushTheme=0x2007;
    public static final int MSV_ImageButton=0x2008;
    public static final int MobShellTheme=0x2009;
    public static final int MyDialogStyle=0x200a;
    /**
     * The PictureTheme entries (0x200f through 0x2012) are listed before the Picture_Theme entries
     * (0x200b through 0x200e) but numbered after them. This is the same separator rule.
     */
    public static final int PictureThemeDialogFragmentAnim=0x200f;
    public static final int PictureThemeDialogWindowStyle=0x2010;
    public static final int PictureThemeWindowStyle=0x2011;
    public static final int PictureWhiteStyle=0x2012;
    public static final int Picture_Theme_AlertDialog=0x200b;
    public static final int Picture_Theme_Dialog=0x200c;
    public static final int Picture_Theme_Dialog_AudioStyle=0x200d;
    public static final int Picture_Theme_Translucent=0x200e;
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
     * SearchView_MagIcon (0x202f) is listed before the Search_DropDown entries but numbered after
     * them (0x202a through 0x202e). "Search_" comes first once '_' sorts before letters.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=0x202f;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=0x202a;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=0x202b;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=0x202c;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=0x202d;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=0x202e;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton=0x2030;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=0x2031;
    public static final int ShadowLayoutDefault=0x2032;
    public static final int SmartRefreshStyle=0x2033;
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
     * The ThemeOverlay_ block (0x20bc through 0x20d0) is listed before the Theme_ block but
     * numbered after it. Theme_ runs 0x2088 through 0x20bb, so counting continues from 0x20bb + 1
     * = 0x20bc here.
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
    /**
     * Theme_AppCompat starts at 0x2088, one past TextAppearance_Widget_AppCompat_Toolbar_Title
     * (0x2087). Numbering runs straight on from the TextAppearance_ group into this block even
     * though the ThemeOverlay_ entries sit between them in the list.
     */
    public static final int Theme_AppCompat=0x2088;
    public static final int Theme_AppCompat_CompactMenu=0x2089;
    public static final int Theme_AppCompat_DayNight=0x208a;
    public static final int Theme_AppCompat_DayNight_DarkActionBar=0x208b;
    public static final int Theme_AppCompat_DayNight_Dialog=0x208c;
    /**
     * DialogWhenLarge is listed before Dialog_Alert and Dialog_MinWidth but gets the higher
     * number. Those two take 0x208d and 0x208e, and this takes 0x208f. The same pattern repeats
     * for the plain, Light and MaterialComponents Dialog groups below.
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
    public static final int Theme_UMDefault=0x20bb;
    /**
     * UpdateDialog takes 0x20d1, directly after the last ThemeOverlay_ entry (0x20d0). It is not
     * numbered after Theme_UMDefault (0x20bb), which is listed just above it.
     */
    public static final int UpdateDialog=0x20d1;
    public static final int Widget_AppCompat_ActionBar=0x20d2;
    public static final int Widget_AppCompat_ActionBar_Solid=0x20d3;
    public static final int Widget_AppCompat_ActionBar_TabBar=0x20d4;
    public static final int Widget_AppCompat_ActionBar_TabText=0x20d5;
    public static final int Widget_AppCompat_ActionBar_TabView=0x20d6;
    public static final int Widget_AppCompat_ActionButton=0x20d7;
    /**
     * This is the highest value in the class. A new entry gets 0x20d9 only if it sorts after every
     * existing name in the numbering order. Otherwise, every entry that sorts after it moves up by
     * one, which means every compiled caller of those entries must be rebuilt.
     */
    public static final int Widget_AppCompat_ActionButton_CloseMode=0x20d8;
  }
}
