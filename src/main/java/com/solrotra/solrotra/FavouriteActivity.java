/*
 * Shows the user's favourites in a four-page ViewPager (occupation, profession, academy, Q&A) with
 * a tab strip and an edit toggle in the title bar. initView wires up the tab views, the pager and
 * the tab clicks, then jumps to the page named by the launching Intent's "tab" extra. Every page
 * change, whether from a swipe or a tab tap, runs through onPageSelected. That callback recolors
 * the tabs, moves the underline, logs an event, calls the adapter's switchTabs and leaves edit
 * mode. The edit button toggles the editing flag, its own label and the adapter's edit state, and
 * tags each tracking event with current_page.
 */
package com.solrotra.solrotra;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solrotra.solrotra.dev2.base.BaseActivity;

public class FavouriteActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView occupation_text;
    private TextView profession_text;
    private TextView academy_text;
    private TextView qna_text;
    private View occupation_underline;
    private View profession_underline;
    private View academy_underline;
    private View qna_underline;
    private FavouritePagerAdapter favouritePagerAdapter;
    private RelativeLayout occupation_tab;
    private RelativeLayout profession_tab;
    private RelativeLayout academy_tab;
    private RelativeLayout qna_tab;
    /**
     * typedValue holds the theme color for the selected tab's text, and typedValue2 holds the
     * color for the other tabs; both are filled in initView before any page callback reads their
     * data.
     */
    private TypedValue typedValue;
    private TypedValue typedValue2;
    /**
     * Bound to the title bar's right-hand view by the binding class, so it stays null until
     * binding runs; stopEdit and edit both write its label.
     */
    @BindView(R.id.tv_right) TextView edit_btn;
    /**
     * True while the edit button shows its "done" label; edit() flips it and stopEdit forces it
     * back to false on every page change.
     */
    private boolean editing = false;
    private MyGlobals myGlobals;
    /**
     * Label of the visible page, sent as a property with the edit tracking events; it stays empty
     * if the activity opened without a recognised tab extra and no page has been selected since.
     */
    private String current_page = "";

    /**
     * Intent extra key whose value chooses the opening page; the four values below map to pages 0
     * to 3 in that order.
     */
    public static final String KEY_INTENT_TAB = "tab";
    public static final String KEY_INTENT_TAB_OCCUPATION = "occupation";
    public static final String KEY_INTENT_TAB_PROFESSION = "profession";
    public static final String KEY_INTENT_TAB_ACADEMY = "academy";
    public static final String KEY_INTENT_TAB_QNA = "qna";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myGlobals = new MyGlobals(this);
        // Passes the window and a white color to the shared globals helper before the layout is
        // set.
        myGlobals.getDarkMode(getWindow(), "#FFFFFF");

        setContentView(R.layout.activity_favourite);
    }

    @Override
    protected void initView() {
        typedValue = new TypedValue();
        typedValue2 = new TypedValue();
        // With resolveRefs true, references are followed, so data holds the final color int that
        // setTextColor uses directly.
        getTheme().resolveAttribute(R.attr.txtColor32, typedValue, true);
        getTheme().resolveAttribute(R.attr.txtColor33, typedValue2, true);

        // 取得tab按钮
        occupation_tab = (RelativeLayout)findViewById(R.id.occupation_tab);
        profession_tab = (RelativeLayout)findViewById(R.id.profession_tab);
        academy_tab = (RelativeLayout)findViewById(R.id.academy_tab);
        qna_tab = (RelativeLayout)findViewById(R.id.qna_tab);
        occupation_text = (TextView)findViewById(R.id.occupation_text);
        profession_text = (TextView)findViewById(R.id.profession_text);
        academy_text = (TextView)findViewById(R.id.academy_text);
        qna_text = (TextView)findViewById(R.id.qna_text);
        occupation_underline = (View)findViewById(R.id.occupation_underline);
        profession_underline = (View)findViewById(R.id.profession_underline);
        academy_underline = (View)findViewById(R.id.academy_underline);
        qna_underline = (View)findViewById(R.id.qna_underline);

        // 设定viewpager
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        favouritePagerAdapter = new FavouritePagerAdapter(getSupportFragmentManager(), this);
        // With four pages, a limit of 4 keeps every other page alive around the current one, so
        // switching tabs does not destroy and recreate the other favourite lists.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(favouritePagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Each case highlights exactly one tab: the page's own tab gets the selected color
                // and a visible underline, and the other three get the other color and an
                // invisible underline. Switching pages also ends edit mode, but stopEdit only
                // resets this activity's flag and label; the adapter's finishEdit is not called
                // here.
                switch (position) {

                    case 0:
                        myGlobals.track("E0301进入【收藏职业】页", "", "");
                        current_page = "职业";
                        occupation_text.setTextColor(typedValue.data);
                        profession_text.setTextColor(typedValue2.data);
                        academy_text.setTextColor(typedValue2.data);
                        qna_text.setTextColor(typedValue2.data);
                        occupation_underline.setVisibility(View.VISIBLE);
                        profession_underline.setVisibility(View.INVISIBLE);
                        academy_underline.setVisibility(View.INVISIBLE);
                        qna_underline.setVisibility(View.INVISIBLE);
                        favouritePagerAdapter.switchTabs();
                        stopEdit();
                        break;
                    case 1:
                        myGlobals.track("E0302进入【收藏专业】页", "", "");
                        current_page = "专业";
                        occupation_text.setTextColor(typedValue2.data);
                        profession_text.setTextColor(typedValue.data);
                        academy_text.setTextColor(typedValue2.data);
                        qna_text.setTextColor(typedValue2.data);
                        occupation_underline.setVisibility(View.INVISIBLE);
                        profession_underline.setVisibility(View.VISIBLE);
                        academy_underline.setVisibility(View.INVISIBLE);
                        qna_underline.setVisibility(View.INVISIBLE);
                        favouritePagerAdapter.switchTabs();
                        stopEdit();
                        break;
                    case 2:
                        myGlobals.track("E0308进入【收藏院校】页", "", "");
                        current_page = "院校";
                        occupation_text.setTextColor(typedValue2.data);
                        profession_text.setTextColor(typedValue2.data);
                        academy_text.setTextColor(typedValue.data);
                        qna_text.setTextColor(typedValue2.data);
                        occupation_underline.setVisibility(View.INVISIBLE);
                        profession_underline.setVisibility(View.INVISIBLE);
                        academy_underline.setVisibility(View.VISIBLE);
                        qna_underline.setVisibility(View.INVISIBLE);
                        favouritePagerAdapter.switchTabs();
                        stopEdit();
                        break;
                    case 3:
                        myGlobals.track("E0303进入【收藏问答】页", "", "");
                        current_page = "问答";
                        occupation_text.setTextColor(typedValue2.data);
                        profession_text.setTextColor(typedValue2.data);
                        academy_text.setTextColor(typedValue2.data);
                        qna_text.setTextColor(typedValue.data);
                        occupation_underline.setVisibility(View.INVISIBLE);
                        profession_underline.setVisibility(View.INVISIBLE);
                        academy_underline.setVisibility(View.INVISIBLE);
                        qna_underline.setVisibility(View.VISIBLE);
                        favouritePagerAdapter.switchTabs();
                        stopEdit();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 给tab按钮设定listener
        occupation_tab.setOnClickListener(listener);
        profession_tab.setOnClickListener(listener);
        academy_tab.setOnClickListener(listener);
        qna_tab.setOnClickListener(listener);

        // 显示哪个tab
        Intent intent = getIntent();
        // Without the extra, the pager stays on the page it starts on and current_page remains
        // empty.
        if(intent.hasExtra(KEY_INTENT_TAB)) {
            String selectedTab = intent.getStringExtra(KEY_INTENT_TAB);
            int tabID = -1;
            // An unrecognised value leaves tabID at -1, which matches no case below, so nothing
            // changes.
            switch (selectedTab) {
                case KEY_INTENT_TAB_OCCUPATION:
                    tabID = 0;
                    break;
                case KEY_INTENT_TAB_PROFESSION:
                    tabID = 1;
                    break;
                case KEY_INTENT_TAB_ACADEMY:
                    tabID = 2;
                    break;
                case KEY_INTENT_TAB_QNA:
                    tabID = 3;
                    break;
            }
            // current_page is set here as well as in onPageSelected, so the edit events carry a
            // label without depending on the selection callback for this jump. For example, the
            // extra "academy" gives tabID 2, page 2 and the academy label.
            switch (tabID) {
                case 0:
                    viewPager.setCurrentItem(0);
                    current_page = "职业";
                    break;
                case 1:
                    viewPager.setCurrentItem(1);
                    current_page = "专业";
                    break;
                case 2:
                    viewPager.setCurrentItem(2);
                    current_page = "院校";
                    break;
                case 3:
                    viewPager.setCurrentItem(3);
                    current_page = "问答";
                    break;
            }
        }
    }

    // 给tab按钮设定onClick事件
    private View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.occupation_tab:
                    viewPager.setCurrentItem(0, true);
                    break;
                case R.id.profession_tab:
                    viewPager.setCurrentItem(1, true);
                    break;
                case R.id.academy_tab:
                    viewPager.setCurrentItem(2, true);
                    break;
                case R.id.qna_tab:
                    viewPager.setCurrentItem(3, true);
                    break;
            }
        }
    };

    /**
     * Public so other code can leave edit mode; it updates only the flag and the button text.
     */
    public void stopEdit() {
        editing = false;
        edit_btn.setText("编辑");
    }

    @OnClick(R.id.tv_right)
    public void edit() {
        if (!editing) {
            myGlobals.track("E0304点击【编辑】按钮", "按钮来源", current_page);
            editing = true;
            edit_btn.setText("完成");
            favouritePagerAdapter.startEdit();
        } else {
            myGlobals.track("结束编辑收藏结束", "编辑收藏结束", current_page);
            editing = false;
            edit_btn.setText("编辑");
            favouritePagerAdapter.finishEdit();
        }
    }
}
