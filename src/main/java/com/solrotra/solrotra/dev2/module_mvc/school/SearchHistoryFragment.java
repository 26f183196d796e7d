/*
 * Keeps a list of recent school search keywords, shown as wrapping chips in a RecyclerView and
 * saved through SearchHistoryUtils. The adapter's data is the working copy of the list.
 * showHistory loads it from storage, addHistory puts a keyword at the front and writes the list
 * back, and clean empties both the view and storage. After each change, changeHistoryVisible hides
 * the whole history block when the list is empty. The host activity calls addHistory for every
 * non-empty search, and the trash icon runs clean and then logs a tracking event.
 */
package com.solrotra.solrotra.dev2.module_mvc.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.base.BaseFragment;
import com.solrotra.solrotra.dev2.utils.SearchHistoryUtils;
import com.solrotra.common.utils.RvScrollTopUtils;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;
import java.util.Objects;

public class SearchHistoryFragment extends BaseFragment {

    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    @BindView(R.id.trash_iv)
    ImageView trash_iv;
    @BindView(R.id.ll_history)
    LinearLayout ll_history;

    /**
     * Created in initAdapter during initView. showHistory, addHistory and clean all use it without
     * a null check, so they must not run before the view is set up.
     */
    private SearchHistoryAdapter mSearchHistoryAdapter;

    public static SearchHistoryFragment create(){
        return new SearchHistoryFragment();
    }

    @Override
    protected int _onCreateView() {
        return R.layout.dev2_fragment_search_history;
    }

    @Override
    protected void initView() {
        initAdapter();
    }

    @OnClick(R.id.trash_iv)
    public void trash_iv(){
        // The history is cleared before the host check, so if the host is not a
        // SearchSchoolActivity, requireNonNull throws with its message only after the list and
        // storage are already empty.
        clean();
        Objects.requireNonNull(getSSActivity(), "搜索学校历史埋点时 SearchSchoolActivity 为空").getMyGlobals().track("G0205-点击【清空历史记录】按钮","","");
    }

    protected void initAdapter(){
        mSearchHistoryAdapter = new SearchHistoryAdapter();
        // FlexboxLayoutManager lets the keyword chips flow across several rows instead of stacking
        // in one column.
        rv_history.setLayoutManager(new FlexboxLayoutManager(getContext()));
        rv_history.setAdapter(mSearchHistoryAdapter);
        // Loads the stored history right away, so the list and the block's visibility are correct
        // on first display.
        showHistory();
    }

    private void changeHistoryVisible(){
        if (mSearchHistoryAdapter == null){
            ll_history.setVisibility(View.GONE);
        }else {
            if (mSearchHistoryAdapter.getData().isEmpty()){
                ll_history.setVisibility(View.GONE);
            }else {
                ll_history.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示历史记录界面
     */
    public void showHistory(){
        mSearchHistoryAdapter.setNewInstance(getHistory());
        changeHistoryVisible();
    }

    /**
     * Upper bound on the number of entries addHistory keeps. saveHistory also checks lists against
     * it.
     */
    private int max = 10;

    /**
     * 清空历史记录
     */
    public void clean(){
        // Null gives the adapter an empty list, so the visibility check below hides the block.
        // Storage is then updated with null as well.
        mSearchHistoryAdapter.setNewInstance(null);
        changeHistoryVisible();
        saveHistory(null);
    }

    /**
     * 添加历史记录
     */
    public void addHistory(String key) {
        // A key already at the front changes nothing: not the list, not storage, not the scroll
        // position. A key found further down is removed first, so it appears only once; for
        // example, [a, b, c] with b becomes [b, a, c].
        int indexof = mSearchHistoryAdapter.getData().indexOf(key);
        if (indexof == 0){
            return;
        }else if (indexof > 0){
            mSearchHistoryAdapter.removeAt(indexof);
        }
        mSearchHistoryAdapter.addData(0,key);
        List<String> keys = mSearchHistoryAdapter.getData();
        // Inserting adds at most one entry, so dropping the last one holds the list at max. With
        // ten entries and a new key, the oldest (eleventh) entry is removed.
        if (keys.size() > max){
            mSearchHistoryAdapter.removeAt(keys.size()-1);
        }
        // Scrolls back to the top so the entry just placed at the front is visible.
        RvScrollTopUtils.smoothScrollTop(rv_history);
        saveHistory(mSearchHistoryAdapter.getData());
        changeHistoryVisible();
    }

    /**
     * 获取本地的学校搜索历史记录
     * @return 历史记录
     */
    public List<String> getHistory(){
        return SearchHistoryUtils.getInstance().getSchool();
    }

    /**
     * 保存学校搜索历史记录到本地
     */
    public void saveHistory(List<String> histories){
        if (histories != null && histories.size() > max){
            histories = histories.subList(0,max-1);
        }
        SearchHistoryUtils.getInstance().saveSchool(histories);
    }

    private SearchSchoolActivity getSSActivity(){
        // Returns null when the fragment is detached or hosted by any other activity.
        return getActivity() instanceof SearchSchoolActivity ? (SearchSchoolActivity) getActivity() : null;
    }

}
