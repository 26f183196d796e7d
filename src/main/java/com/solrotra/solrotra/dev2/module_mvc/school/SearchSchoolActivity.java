/*
 * Hosts school search: a search box in the action bar and a container that swaps between the
 * history fragment and the result fragment. A keyword from the keyboard's search action, or from
 * any other caller, goes through search. search records the keyword in history, switches to the
 * result fragment and asks it for page 0; an empty keyword goes back to history. mIsResultPage
 * tracks which fragment is visible, so a transaction runs only when the view actually changes. The
 * MultiStateView belongs to this activity, is lent to the result fragment for its states, and is
 * reset to content on every switch.
 */
package com.solrotra.solrotra.dev2.module_mvc.school;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.ActionBarEx;

public class SearchSchoolActivity extends BaseActivity {

    @BindView(R.id.ab)
    ActionBarEx ab;
    /**
     * Not bound by id; it and ab_clean_tv are looked up inside the action bar in initView.
     */
    ImageView ab_clear_iv;
    TextView ab_clean_tv;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.search_et)
    EditText ab_search_et;

    public EditText getEditText() {
        return ab_search_et;
    }

    private FragmentManager mFragmentManager;
    private SearchHistoryFragment mSearchHistoryFragment;
    private SearchResultFragment mSearchResultFragment;

    /**
     * True while the result fragment is shown. search checks it to skip switches that would change
     * nothing.
     */
    private boolean mIsResultPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dev2_activity_search_schools);
        myGlobals.track("G0201-进入【院校搜索】页","","");
    }

    @Override
    protected void initView() {
        // The clear icon and the cancel text live inside ActionBarEx, so they are fetched from it
        // rather than bound by id.
        ab_clear_iv = (ImageView) ab.getView(R.id.clear_iv);
        ab_clean_tv = (TextView) ab.getView(R.id.clean_tv);

        ab_search_et.setHint(getString(R.string.search_school));
        ab_search_et.setSingleLine();
        // Gives the keyboard a search key, which the editor listener below handles.
        ab_search_et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        KeyboardUtils.showSoftInput(ab_search_et);

        ab_clear_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ab_search_et != null){
                    ab_search_et.setText("");
                    myGlobals.track("G0203-点击【清空输入框】按钮", "", "");
                }
            }
        });
        ab_clean_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel text closes the whole search screen.
                finish();
            }
        });
        ab_search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles only the search action. Returning false for any other action leaves it
                // to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    String key = ab_search_et.getText().toString();
                    search(key);
                    getMyGlobals().track("G0202-点击【搜索】按钮", "搜索内容", key);
                    getMyGlobals().track("G0206-进入【院校搜索结果】页", "页面来源", "关键词搜索");
                    return true;
                }
                return false;
            }
        });
        ab_search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE keeps the clear icon's space, so the box does not shift. Emptying the
                // box also brings the keyboard back up.
                if (TextUtils.isEmpty(s)){
                    ab_clear_iv.setVisibility(View.INVISIBLE);
                    KeyboardUtils.showSoftInput(ab_search_et);
                }else {
                    ab_clear_iv.setVisibility(View.VISIBLE);
                }
            }
        });
        initFragment();
    }

    private void initFragment(){
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // Fragments are looked up by class-name tag, so after the activity is recreated the
        // restored instances are reused instead of duplicates being added.
        Fragment hftable = mFragmentManager.findFragmentByTag(SearchHistoryFragment.class.getName());
        if (hftable == null){
            mSearchHistoryFragment = SearchHistoryFragment.create();
            ft.add(R.id.fl, mSearchHistoryFragment, SearchHistoryFragment.class.getName());
        }else {
            mSearchHistoryFragment = (SearchHistoryFragment) hftable;
        }
        Fragment rftable = mFragmentManager.findFragmentByTag(SearchResultFragment.class.getName());
        if (rftable == null){
            mSearchResultFragment = SearchResultFragment.create();
            ft.add(R.id.fl, mSearchResultFragment, SearchResultFragment.class.getName());
        }else {
            mSearchResultFragment = (SearchResultFragment) rftable;
        }
        // The screen always starts on history, with results hidden.
        ft.show(mSearchHistoryFragment);
        ft.hide(mSearchResultFragment);
        ft.commit();
    }

    public void search(String key){
        // Writes the key back into the box with the cursor at its end, so a key passed in by
        // another caller shows in the box.
        ab_search_et.setText(key);
        ab_search_et.setSelection(key.length());
        KeyboardUtils.hideSoftInput(this);
        // An empty key only returns to history, if results are showing; nothing is requested. A
        // non-empty key is added to history first, then searched from page 0.
        if (TextUtils.isEmpty(key)){
            if (mIsResultPage){
                showHistoryFragment();
            }
        }else {
            if (!mIsResultPage){
                showResultFragment();
            }
            mSearchHistoryFragment.addHistory(key);
            mSearchResultFragment.search(0,key);
        }
    }

    public void showHistoryFragment(){
        // Resets the state view to content so a leftover error or empty state does not cover the
        // history list.
        msv.setViewState(MultiStateView.ViewState.CONTENT);
        mIsResultPage = false;
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.hide(mSearchResultFragment);
        ft.show(mSearchHistoryFragment);
        ft.commit();
    }

    public void showResultFragment(){
        msv.setViewState(MultiStateView.ViewState.CONTENT);
        mIsResultPage = true;
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.hide(mSearchHistoryFragment);
        ft.show(mSearchResultFragment);
        ft.commit();
    }

    public MultiStateView getMultiStateView() {
        return msv;
    }

}
