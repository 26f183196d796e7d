/*
 * Hosts the occupation search screen, where an action-bar text field drives two fragments stacked
 * in one container: a keyword history and a paged result list. The keyboard's search key calls
 * search, which records the keyword in the history, switches to the results and requests the first
 * page; an empty keyword switches back to the history. mIsResultPage records which fragment is
 * showing, so a transaction is committed only when the page changes. The result fragment uses
 * getMultiStateView for shared loading, empty and error states.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.list;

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
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.ActionBarEx;

public class SearchOccupationActivity extends BaseActivity {

    @BindView(R.id.ab)
    ActionBarEx ab;

    @BindView(R.id.msv)
    MultiStateView msv;

    @BindView(R.id.search_et)
    EditText ab_search_et;

    /**
     * The clear icon and cancel text live inside the ActionBarEx and are looked up in initView
     * rather than bound by ButterKnife.
     */
    TextView ab_clean_tv;
    ImageView ab_clear_iv;

    private FragmentManager mFragmentManager;

    private SearchHistoryFragment mSearchHistoryFragment;

    private SearchResultFragment mSearchResultFragment;

    // 当前是否是搜索结果界面
    private boolean mIsResultPage = false;

    public EditText getEditText(  ) {
        return ab_search_et;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dev2_activity_search_occupation);

        myGlobals.track("I0201-进入【职业搜索】页", "", "");
        LogUtils.v("I0201-进入【职业搜索】页");
    }

    @Override
    protected void initView() {
        ab_clear_iv = (ImageView) ab.getView( R.id.clear_iv );
        ab_clean_tv = (TextView) ab.getView( R.id.clean_tv );

        ab_search_et.setHint("搜索职业");

        ab_search_et.setSingleLine();
        // A single line together with IME_ACTION_SEARCH makes the keyboard show a search key,
        // which the editor action listener below handles.
        ab_search_et.setImeOptions( EditorInfo.IME_ACTION_SEARCH );


        KeyboardUtils.showSoftInput( ab_search_et );

        ab_clear_iv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ab_search_et != null ) {
                    ab_search_et.setText("");
                    myGlobals.track( "I0203-点击【清空输入框】按钮", "", "" );
                    LogUtils.v( "I0203-点击【清空输入框】按钮" );
                }
            }
        });

        ab_clean_tv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel text closes the whole search screen.
                finish();
            }
        });

        ab_search_et.setOnEditorActionListener( new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionby, KeyEvent event) {
                // Only the search action is consumed by returning true; any other action returns
                // false and keeps its default handling.
                if ( actionby == EditorInfo.IME_ACTION_SEARCH ) {
                    String keyWord = ab_search_et.getText().toString();
                    search(keyWord);
                    myGlobals.track("I0202-点击【搜索】按钮", "搜索内容", keyWord);
                    myGlobals.track("I0206-进入【职业搜索结果】页", "页面来源", "关键词搜索");
                    return true;
                }
                return false;
            }
        } );

        ab_search_et.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the clear icon's space in the action bar when
                // the field is empty.
                if (TextUtils.isEmpty( s )) {
                    ab_clear_iv.setVisibility( View.INVISIBLE );
                    // 自动弹出软键盘
                    KeyboardUtils.showSoftInput( ab_search_et );
                } else {
                    ab_clear_iv.setVisibility( View.VISIBLE );
                }
            }
        } );

        initFragment();
    }

    private void initFragment(  ) {
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

        // Fragments are looked up by their class-name tag first, so after the activity is
        // recreated the restored instances are reused instead of adding second copies to R.id.fl.
        Fragment fragment = mFragmentManager.findFragmentByTag( SearchHistoryFragment.class.getName() );
        if (fragment == null) {
            mSearchHistoryFragment = SearchHistoryFragment.create();
            fragmentTransaction.add( R.id.fl, mSearchHistoryFragment, SearchHistoryFragment.class.getName());
        } else {
            mSearchHistoryFragment = (SearchHistoryFragment) fragment;
        }

        fragment = mFragmentManager.findFragmentByTag( SearchResultFragment.class.getName() );
        if (fragment == null) {
            mSearchResultFragment = SearchResultFragment.create();
            fragmentTransaction.add( R.id.fl, mSearchResultFragment, SearchResultFragment.class.getName());
        } else {
            mSearchResultFragment = (SearchResultFragment) fragment;
        }
        // Both fragments share R.id.fl; the history starts visible and the results hidden,
        // matching mIsResultPage being false.
        fragmentTransaction.show(mSearchHistoryFragment);
        fragmentTransaction.hide(mSearchResultFragment);
        fragmentTransaction.commit();
    }

    /**
     * 搜索
     * @param keyWord 搜索关键字
     */
    public void search( String keyWord ) {
        // Writes the keyword into the field so it matches what is searched, with the cursor at its
        // end. setText runs the text watcher, which opens the keyboard for an empty keyword, so
        // the keyboard is hidden afterwards.
        ab_search_et.setText( keyWord );
        ab_search_et.setSelection( keyWord.length() );
        KeyboardUtils.hideSoftInput(this);

        if (TextUtils.isEmpty( keyWord )) {
            if (mIsResultPage) {
                showHistoryFragment();
            }
            // 如果关键词为空且不是结果界面时不做任何事
        } else {
            if (!mIsResultPage) {
                showResultFragment();
            }
            // The history is updated before the request is sent. setCurrPage resets the result
            // fragment's page to START_PAGE and returns it, so every new keyword starts from the
            // first page, e.g. after loading page 3 a new search asks for page 0 again.
            mSearchHistoryFragment.addHistory( keyWord );
            mSearchResultFragment.search(mSearchResultFragment.setCurrPage(SearchResultFragment.START_PAGE), keyWord);
            LogUtils.d("搜索职业列表，下标= " + SearchResultFragment.START_PAGE);
        }
    }

    /**
     * 显示历史记录界面，隐藏搜索结果界面
     */
    public void showHistoryFragment(  ) {
        // Resets the shared state view to CONTENT so a loading, empty or error state left by the
        // results does not cover the history.
        msv.setViewState( MultiStateView.ViewState.CONTENT );
        // 设置状态后切换
        mIsResultPage = false;
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.hide(mSearchResultFragment);
        fragmentTransaction.show(mSearchHistoryFragment);
        fragmentTransaction.commit();
    }

    /**
     * 显示搜索结果界面，隐藏历史记录界面
     */
    public void showResultFragment(  ) {
        msv.setViewState(MultiStateView.ViewState.CONTENT);
        // The flag is set here so a following search with a keyword does not switch again.
        mIsResultPage = true;
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.hide( mSearchHistoryFragment );
        fragmentTransaction.show( mSearchResultFragment );
        fragmentTransaction.commit();
    }

    public MultiStateView getMultiStateView(  ) {
        return msv;
    }
}
