/*
 * Shows the recent occupation search keywords as wrapping chips and keeps them in step with
 * SearchHistoryUtils storage. The host activity calls addHistory for every non-empty search, which
 * moves the keyword to the front, caps the list at max entries, saves it and scrolls to the top.
 * showHistory loads the stored list when the view is set up, and the trash icon empties both the
 * displayed and the stored lists. ll_history is hidden whenever no keyword is shown.
 */
package com.solrotra.solrotra.dev2.module_mvc.occupation.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.base.BaseFragment;
import com.solrotra.solrotra.dev2.module_mvc.school.SearchHistoryAdapter;
import com.solrotra.solrotra.dev2.utils.SearchHistoryUtils;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.RvScrollTopUtils;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;
import java.util.Objects;

public class SearchHistoryFragment  extends BaseFragment {


    public static SearchHistoryFragment create(  ) {
        return new SearchHistoryFragment();
    }

    @BindView(R.id.trash_iv)
    ImageView trash_iv;

    @BindView(R.id.rv_history)
    RecyclerView rv_history;

    @BindView(R.id.ll_history)
    LinearLayout ll_history;

    private SearchHistoryAdapter mSearchHistoryAdapter;

    /**
     * Largest number of keywords kept; addHistory drops the last entry once an insert pushes the
     * list past it.
     */
    private int max = 10;

    @Override
    protected void initView() {
        initAdapter();
    }

    @OnClick( R.id.trash_iv )
    public void trash_iv(  ) {
        clean();
        // Runs after clean, so the history is already cleared even when the host is not
        // SearchOccupationActivity and requireNonNull throws a NullPointerException with this
        // message.
        Objects.requireNonNull(getSOActivity(), "搜索学校历史埋点时 SearchOActivity 为空").getMyGlobals().track("I0205-点击【清空历史记录】按钮", "", "");
        LogUtils.v("I0205-点击【清空历史记录】按钮");
    }

    @Override
    protected int _onCreateView() {
        return R.layout.dev2_fragment_search_history;
    }

    protected void initAdapter() {
        mSearchHistoryAdapter = new SearchHistoryAdapter();
        // FlexboxLayoutManager wraps the keyword chips onto new lines instead of stacking them in
        // one column.
        rv_history.setLayoutManager(new FlexboxLayoutManager( getContext() ));
        rv_history.setAdapter(mSearchHistoryAdapter);
        showHistory();
     }

     /**
      * Hides the whole history block, not only the list, when the adapter is missing or holds no
      * keywords.
      */
     private void changeHistoryVisible(  ) {
        if (mSearchHistoryAdapter == null) {
            ll_history.setVisibility(View.GONE);
        } else {
            if (mSearchHistoryAdapter.getData().isEmpty()) {
                ll_history.setVisibility(View.GONE);
            } else {
                ll_history.setVisibility(View.VISIBLE);
            }
        }
     }


    public void showHistory(  ) {
        mSearchHistoryAdapter.setNewInstance(getHistory());
        changeHistoryVisible();
    }

    public void clean(  ) {
        // The displayed list is emptied before the visibility check so that check sees no
        // keywords; the stored occupation history is removed afterwards.
        mSearchHistoryAdapter.setNewInstance(null);
        changeHistoryVisible();
        SearchHistoryUtils.getInstance().removeOccupation();
    }

    public void addHistory( String keyword ) {
        // Example: with [a, b, c], adding b finds index 1, removes it and inserts it at the front
        // to give [b, a, c]. Adding a finds index 0 and returns without saving or scrolling. A new
        // keyword when ten are held makes eleven, and the last one is removed.
        int i = mSearchHistoryAdapter.getData().indexOf(keyword);
        if (i == 0) {
            return;
        }
        if (i > 0) {
            mSearchHistoryAdapter.removeAt(i);
        }
        mSearchHistoryAdapter.addData(0, keyword);
        List<String> data = mSearchHistoryAdapter.getData();
        if (data.size() > max) {
            mSearchHistoryAdapter.removeAt(data.size() -1);
        }
        // Scrolls so the keyword just inserted at position 0 is visible.
        RvScrollTopUtils.smoothScrollTop(rv_history);
        saveHistory(mSearchHistoryAdapter.getData());
        changeHistoryVisible();
    }

    public List<String> getHistory(  ) {
        return SearchHistoryUtils.getInstance().getOccupation();
    }

    public void saveHistory( List<String> data ) {
        if (data != null && data.size() > max) {
            data = data.subList(0, max-1);
        }
        SearchHistoryUtils.getInstance().saveOccupation(data);
    }

    /**
     * 获取搜索职业界面的 SearchOccupationActivity
     * @return SearchOccupationActivity 搜索职业界面的 SearchOccupationActivity
     */
    private SearchOccupationActivity getSOActivity(  ) {
        if (getActivity() instanceof SearchOccupationActivity) {
            return ((SearchOccupationActivity) getActivity());
        }
        return null;
    }
}
