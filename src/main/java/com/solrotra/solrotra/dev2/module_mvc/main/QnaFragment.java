/*
 * Shows the community questions in a RecyclerView and guards the ask button behind login and a
 * one-time rules dialog. lazyInit fetches page 0 and attaches load-more, which asks for
 * currentPage + 1. Each answer lands in getPage, which merges the rows into qnaList, renumbers
 * them all and tells the load-more module whether to stop. checkRules is static and needs only a
 * Context and a user; the accepted flag is stored per user id, so another account sees the rules
 * again.
 */
package com.solrotra.solrotra.dev2.module_mvc.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.parse.ParseUser;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SubmitQuestionActivity;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.ResponseFinish;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.dev2.base.BaseLazyFragment;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.QnaBean;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.QnaListBean;
import com.solrotra.solrotra.dev2.module_mvc.main.home.rv.QnaAdapter;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 1 of the main screen: the questions of the community, newest first and a page at a time
 * (a tap opens the thread), and
 * "我要提问", which asks a logged-in user to accept the community rules once and then opens
 * SubmitQuestionActivity.
 */
public class QnaFragment extends BaseLazyFragment {
    /** Preferences key (followed by the user id) set once the user has accepted the rules. */
    private static final String SP_RULES_ACCEPTED = "qna_rules_accepted_";

    /**
     * Pages are numbered from 0, so only page 0 resets the list.
     */
    private static final int START_PAGE = 0;
    private static final int ONE_PAGE_COUNT = 10;

    /**
     * The adapter holds this same list instance, so getPage edits it in place and then calls
     * notifyDataSetChanged instead of handing the adapter a new list.
     */
    private final List<QnaBean> qnaList = new ArrayList<>();
    /**
     * This is the last page that loaded successfully. A failed request leaves it unchanged, so the
     * next load-more asks for the same page again.
     */
    private int currentPage = START_PAGE;
    private QnaAdapter adapter;
    private TextView tv_empty;

    public static QnaFragment create() {
        return new QnaFragment();
    }

    @Override
    protected int _onCreateView() {
        return R.layout.dev2_fragment_qna_tab;
    }

    @Override
    protected void initView() {
        View root = getRootView();
        tv_empty = root.findViewById(R.id.tv_empty);
        RecyclerView rv = root.findViewById(R.id.rv_qna_list);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new QnaAdapter(qnaList);
        rv.setAdapter(adapter);
        root.findViewById(R.id.tv_ask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myGlobals.track("点击问答页【我要提问】按钮", "", "");
                // Only a logged-in user reaches the rules check, because the accepted flag is
                // keyed by the user's object id.
                if (UserUtils.isLogin()) {
                    checkRules(getActivity(), UserUtils.getUser());
                } else {
                    myGlobals.track("B0101-触发登录流程", "登录入口", "问答页-我要提问按钮");
                    myGlobals.userLogin();
                }
            }
        });
    }

    @Override
    public void lazyInit() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getPage(currentPage + 1);
            }
        });
        getPage(START_PAGE);
    }

    /** One page of the questions: the first replaces the list, a later one is added below it. */
    private void getPage(final int pageNo) {
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getAskingPage(ONE_PAGE_COUNT, pageNo),
                new ResponseFinish<QnaListBean>() {
                    @Override
                    public void onFinish(int code, QnaListBean data, String msg) {
                        // A missing answer or missing list counts as a failed load-more, even on
                        // page 0. The list, currentPage and tv_empty all stay as they were.
                        if (data == null || data.getResult() == null) {
                            adapter.getLoadMoreModule().loadMoreFail();
                            return;
                        }
                        currentPage = pageNo;
                        if (pageNo == START_PAGE) {
                            qnaList.clear();
                        }
                        qnaList.addAll(data.getResult());
                        // Numbered from 1; the first row takes the top layout, the last the
                        // bottom one, as on the home page.
                        for (int i = 0; i < qnaList.size(); i++) {
                            QnaBean bean = qnaList.get(i);
                            bean.setOrder(i + 1);
                            // Every row is renumbered after each page so that the previous last
                            // row loses its bottom layout. For example, with 10 rows loaded and 10
                            // more appended, row 10 goes from type 2 to type 0 and row 20 becomes
                            // type 2. A lone row gets type 1, because the first test wins.
                            bean.setItemType(i == 0 ? 1 : (i == qnaList.size() - 1 ? 2 : 0));
                        }
                        LogUtils.v("问答列表= " + qnaList.size());
                        adapter.notifyDataSetChanged();
                        // A missing paging block is treated as the last page, so load-more ends
                        // instead of asking again.
                        if (data.getPageResult() == null || data.getPageResult().getOver()) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                        // An empty first page shows the empty text; this is updated only on a
                        // successful load.
                        tv_empty.setVisibility(qnaList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * Opens the question form; the first time for this user the community rules are shown and
     * must be accepted.
     */
    public static void checkRules(final Context context, ParseUser user) {
        if (context == null || user == null) {
            return;
        }
        // The key holds the user's object id, so accepting the rules covers only that account on
        // this device.
        final String key = SP_RULES_ACCEPTED + user.getObjectId();
        if (SPStaticUtils.getBoolean(key, false)) {
            context.startActivity(new Intent(context, SubmitQuestionActivity.class));
            return;
        }
        // Back and outside taps cannot dismiss the dialog. 取消 closes it without storing anything,
        // so the rules appear again on the next tap.
        new AlertDialog.Builder(context)
                .setTitle("问答社区规则")
                .setMessage("1. 提问请与升学、专业、职业相关；\n2. 请文明发言，不发布广告和个人联系方式；\n3. 违反规则的问题会被删除。")
                .setCancelable(false)
                .setNegativeButton("取消", null)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is stored before the form opens, so the rules stay accepted
                        // even if the user leaves the form without sending.
                        SPStaticUtils.put(key, true);
                        context.startActivity(new Intent(context, SubmitQuestionActivity.class));
                    }
                })
                .show();
    }
}
