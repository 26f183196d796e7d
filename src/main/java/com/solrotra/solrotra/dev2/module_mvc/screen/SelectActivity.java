/*
 * Hosts a two-tab pager screen for one set of subject choices. It reads three choices, a province
 * and a profession type from the launching Intent, copies them into each fragment's arguments, and
 * shows the three choices joined by "+" as the action bar title. initView runs initData before
 * initFragmentAdapter because the fragments' argument bundles are built from the fields that
 * initData fills. A MagicIndicator tab strip is tied to the ViewPager and adapter, and the two
 * tabs have fixed titles. The isHaveData flag is only stored and exposed through its getter and
 * setter.
 */
package com.solrotra.solrotra.dev2.module_mvc.screen;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.utils.magicindicator.MagicIndicatorUtils;
import com.solrotra.common.listener.SimpleCallback;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.fragment.dapter.FixedFragmentPagerAdapterX;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotra;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SelectActivity extends BaseActivity {
    /**
     * These extra keys are read from the launching Intent and reused unchanged as argument keys in
     * each fragment's Bundle.
     */
    public static final String INTENT_FIRST_CHOICE = "INTENT_FIRST_CHOICE";
    public static final String INTENT_SECOND_CHOICE = "INTENT_SECOND_CHOICE";
    public static final String INTENT_THIRD_CHOICE = "INTENT_THIRD_CHOICE";
    public static final String INTENT_PROVINCE = "INTENT_PROVINCE";
    public static final String INTENT_PROFESSION_TYPE = "INTENT_PROFESSION_TYPE";

    /**
     * These view fields are filled by SelectActivity_ViewBinding from the layout set in onCreate
     * and stay null until that binding runs.
     */
    @BindView(R.id.ab)
    ActionBarSolrotra actionBar;
    @BindView(R.id.mi)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    ViewPager viewPager;
    private String title;
    private FixedFragmentPagerAdapterX mAdapter;

    private Screen1RFragment fragment1;
    private Screen2OFragment fragment2;

    private FragmentManager fragmentManager;

    private boolean isHaveData = false;
    /**
     * The empty-string defaults are overwritten in initData by getStringExtra, which yields null
     * for any missing extra.
     */
    private String first = "";
    private String second = "";
    private String third = "";
    private String province = "";
    private String professionType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dev2_activity_select);
    }

    @Override
    protected void initView() {
        initData();
        initFragmentAdapter();
        actionBar.getTitleTextView().setText(title);
    }


    private void initData() {
        Intent intent = getIntent();
        first = intent.getStringExtra(INTENT_FIRST_CHOICE);
        second = intent.getStringExtra(INTENT_SECOND_CHOICE);
        third = intent.getStringExtra(INTENT_THIRD_CHOICE);
        province = intent.getStringExtra(INTENT_PROVINCE);
        // A missing extra ends up in the title as the text "null". For example, first "A", second
        // missing and third "C" gives "A+null+C".
        title = first + "+" + second + "+" + third;
        professionType = intent.getStringExtra(INTENT_PROFESSION_TYPE);
        LogUtils.d("学科门类= =" + professionType);
    }

    private void initFragmentAdapter() {
        fragment1 = Screen1RFragment.create();
        fragment2 = Screen2OFragment.create();

        initFragmentData(fragment1, fragment2);

        fragmentManager = getSupportFragmentManager();
        mAdapter = new FixedFragmentPagerAdapterX(fragmentManager);
        mAdapter.setTitles("推荐专业", "推荐职业");
        mAdapter.setFragmentList(fragment1, fragment2);
        viewPager.setAdapter(mAdapter);
        // The tab-selection callback has an empty body, so switching tabs triggers nothing beyond
        // what the indicator and pager do themselves.
        MagicIndicatorUtils.commonNavigator(magicIndicator, viewPager, mAdapter, new SimpleCallback<Integer>() {
            @Override
            public void onResult(Integer data) {
            }
        });
    }


    private void initFragmentData(Fragment... fragment) {
        for (Fragment f : fragment) {
            // Each fragment gets its own Bundle, so the two fragments never share one arguments
            // object. This loop runs before the adapter is attached, while the fragments are still
            // unattached.
            Bundle bundle = new Bundle();

            bundle.putSerializable(INTENT_FIRST_CHOICE, first);
            bundle.putSerializable(INTENT_SECOND_CHOICE, second);
            bundle.putSerializable(INTENT_THIRD_CHOICE, third);
            bundle.putSerializable(INTENT_PROVINCE, province);
            bundle.putSerializable(INTENT_PROFESSION_TYPE, professionType);
            f.setArguments(bundle);
        }
    }


    public boolean isHaveData() {
        return isHaveData;
    }

    public void setHaveData(boolean haveData) {
        isHaveData = haveData;
    }


}
