/*
 * Shows the current user's questions and answers as two pages of an OccupationPager, with two tab
 * headers above it. Tapping a header moves the pager. The page-change listener then swaps the two
 * theme colours between the tab labels, shows the selected tab's underline and records a tracking
 * event. The question page reports its total of new replies through setNewCount, which fills a
 * badge on the question tab.
 */
package com.solrotra.solrotra;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrotra.solrotra.dev2.base.BaseActivity;

public class MyQNAActivity extends BaseActivity {
    /**
     * Colour resolved from txtColor32 and given to the label of the selected tab; typedValue2
     * holds txtColor33 for the other label.
     */
    private TypedValue typedValue;
    private TypedValue typedValue2;
    private RelativeLayout question_tab;
    private RelativeLayout reply_tab;
    private TextView question_text;
    private TextView reply_text;
    private TextView question_count;
    private View question_underline;
    private View reply_underline;
    private OccupationPager occupationPager;
    private MyGlobals myGlobals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myGlobals = new MyGlobals(this);
        myGlobals.getDarkMode(getWindow(),"#FFFFFF");
        setContentView(R.layout.activity_myqna);

        // Both colours are resolved once here and read on every page change. resolveRefs true
        // follows references, so data holds a final colour value that setTextColor can use.
        typedValue = new TypedValue();
        typedValue2 = new TypedValue();
        getTheme().resolveAttribute(R.attr.txtColor32, typedValue, true);
        getTheme().resolveAttribute(R.attr.txtColor33, typedValue2, true);

        question_tab = (RelativeLayout) findViewById(R.id.question_tab);
        reply_tab = (RelativeLayout) findViewById(R.id.reply_tab);

        question_text = (TextView) findViewById(R.id.question_text);
        reply_text = (TextView) findViewById(R.id.reply_text);
        question_count = (TextView) findViewById(R.id.question_count);

        question_underline = findViewById(R.id.question_underline);
        reply_underline = findViewById(R.id.reply_underline);

        occupationPager = (OccupationPager) findViewById(R.id.view_pager);

        // Both tabs share one listener, which tells them apart by view id.
        question_tab.setOnClickListener(listener);
        reply_tab.setOnClickListener(listener);

        // Must run after the views above are bound, because the page listener it adds writes to
        // them.
        populateQuestionsAndReplies();
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.question_tab:
                    // Only moves the pager; restyling is left to the page-change listener, so a
                    // tap and a swipe end with the same look.
                    occupationPager.setCurrentItem(0, true);
                    break;
                case R.id.reply_tab:
                    occupationPager.setCurrentItem(1, true);
                    break;
                default:
                    break;
            }
        }
    };

    private void populateQuestionsAndReplies() {
        MyQNAPagerAdapter pagerAdapter = new MyQNAPagerAdapter(getSupportFragmentManager());
        occupationPager.setAdapter(pagerAdapter);
        // Added after setAdapter, so it runs only on later page changes; the tabs' starting look
        // comes from the layout.
        occupationPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        myGlobals.track("E0501进入【我的回答-提问】页","","");
                        // The selected label gets the txtColor32 value and the other label the
                        // txtColor33 value; case 1 mirrors this.
                        question_text.setTextColor(typedValue.data);
                        reply_text.setTextColor(typedValue2.data);
                        question_underline.setVisibility(View.VISIBLE);
                        reply_underline.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        myGlobals.track("E0501进入【我的回答-回答】页","","");
                        question_text.setTextColor(typedValue2.data);
                        reply_text.setTextColor(typedValue.data);
                        question_underline.setVisibility(View.INVISIBLE);
                        reply_underline.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The question fragment calls this only with a positive total. Nothing here hides the badge
     * again, so a later call just replaces the number.
     */
    public void setNewCount(int total) {
        question_count.setVisibility(View.VISIBLE);
        question_count.setText(String.valueOf(total));
    }

    @Override
    protected void initView() {

    }
}
