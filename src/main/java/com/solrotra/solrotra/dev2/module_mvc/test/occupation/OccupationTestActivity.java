/*
 * Runs the occupation value test. Questions parsed from a bundled JSON file fill one
 * OccupationTestAllBean, which is handed to three adapters: a banner of topic cards, a fixed list
 * of satisfaction tags, and a horizontal row of satisfaction groups. Picking a tag passes the
 * current card index and the tag's row to SelectAdapter.notifyChanged, and a true result switches
 * the bottom MultiStateView to its ERROR view, used here as a finish panel. Expanding a group
 * switches the top MultiStateView to its ERROR view, used as a delete panel. Back asks for
 * confirmation before returning to SelectQuizActivity.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.SelectQuizActivity;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.common.SimpleAnimationListener;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.adapter.SatisfactionExpandAdapter;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.adapter.SatisfactionGroupAdapter;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.adapter.SatisfactionItemAdapter;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.adapter.SelectAdapter;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.adapter.TopicCardAdapter;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.OccupationTestAllBean;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.OccupationTestBean;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.SatisfactionGroupBean;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.SelectBean;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.result.OccupationResultActivity;
import com.solrotra.solrotra.dev2.utils.ParseLocalJsonUtils;
import com.solrotra.solrotra.dev2.utils.toast.SolrotraToast;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.SizeUtils;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.actionbar.solrotra.ActionBarSolrotra;
import com.solrotra.common.widget.dialog.CommonDialog;
import com.solrotra.common.widget.dialog.OnDialogListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.util.BannerUtils;

import java.util.Objects;

public class OccupationTestActivity extends BaseActivity {

    public static final int ONE_PAGE_COUNT = 10;

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.msv_top)
    MultiStateView msv_top;
    @BindView(R.id.msv_middle_bottom)
    MultiStateView msv_middle_bottom;
    @BindView(R.id.ab)
    ActionBarSolrotra ab;
    @BindView(R.id.cl_content)
    ConstraintLayout cl_content;
    @BindView(R.id.rv_satisfaction)
    RecyclerView rv_satisfaction;
    @BindView(R.id.b_topicCard)
    Banner<OccupationTestBean, TopicCardAdapter> b_topicCard;
    @BindView(R.id.rv_select)
    RecyclerView rv_select;

    /**
     * initData replaces this default with the parsed bean. The same instance goes to the group,
     * select and delete adapters and, on finish, to OccupationResultActivity.
     */
    private OccupationTestAllBean testAllBean = new OccupationTestAllBean();
    private SatisfactionGroupAdapter satisfactionGroupAdapter;
    private TopicCardAdapter topicCardAdapter;
    private SelectAdapter selectAdapter;
    /**
     * These four are null until the first group expand, when initDeleteAdapter takes them from the
     * delete panel.
     */
    private ConstraintLayout cl_expand;
    private TextView tv_expand;
    private RecyclerView rv_expandItem;
    private SatisfactionExpandAdapter satisfactionExpandAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, OccupationTestActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dev2_activity_occupation_test);
        myGlobals.track("K0403-进入编辑状态", "", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new OccupationTestGuide is built on every resume, not only the first, using whatever
        // adapters exist at that moment.
        new OccupationTestGuide(this, selectAdapter, satisfactionGroupAdapter);
    }

    @Override
    protected void onStop() {
        // stayTime is inherited, not declared here. It is reported each time the activity stops,
        // before the superclass handles onStop.
        myGlobals.track("K0408-价值观测试过程停留时间", "停留时长", String.valueOf(stayTime));
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. The dialog cannot be cancelled, so the user must choose. The
        // positive button finishes the activities above SelectQuizActivity, keeping
        // SelectQuizActivity itself because of the false argument, and this test's answers are
        // lost. The negative button only closes the dialog.
        new CommonDialog(this)
                .setTitle("确定要退出测试吗")
                .setMessage("退出测试后，本次测试不会被保存")
                .setOnDialogListener(new OnDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        ActivityUtils.finishToActivity(SelectQuizActivity.class, false);
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                })
                .setCancelable_(false)
                .show();
    }

    @Override
    protected void initView() {
        initSfl();
        initData();
    }

    private void initSfl() {
        // Pull-to-refresh is disabled because the questions come from a local file and nothing
        // here reloads them.
        srl.setEnabled(false);
    }

    /**
     * Parsing must come first because each adapter is built from testAllBean. The topic card step
     * also sets testAllBean.topicCardList before SelectAdapter receives the bean.
     */
    private void initData() {
        //解析本地测试题目
        testAllBean = ParseLocalJsonUtils.getBean(getContext(), "occupation_test_list.json", OccupationTestAllBean.class);
        //初始化满意度适配器
        initSatisfactionAdapter();
        //初始化主题卡片适配器
        initTopicCardAdapter();
        //初始化标签适配器
        initSelectAdapter();
    }

    private void initSatisfactionAdapter() {
        satisfactionGroupAdapter = new SatisfactionGroupAdapter(testAllBean, onSatisfactionExpandListener);

        // Returning false here stops the user from dragging the horizontal row of groups.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                //禁止横向滑动
                return false;
            }
        };
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rv_satisfaction.setLayoutManager(manager);
        rv_satisfaction.setAdapter(satisfactionGroupAdapter);
    }

    /**
     * The delete panel's adapter calls this when an answer is removed. The child index comes from
     * the holder's layout position. If the delete call returns false, the bottom view leaves the
     * finish panel and goes back to its content view.
     */
    private SatisfactionExpandAdapter.OnDeleteListener deleteListener = new SatisfactionExpandAdapter.OnDeleteListener() {
        @Override
        public void onDelete(OccupationTestAllBean allBean, int parentPosition, BaseViewHolder viewHolder) {
            myGlobals.track("K0404-点击删除按钮", "", "");
            int childPositionDelete = viewHolder.getLayoutPosition();
            boolean isComplete = satisfactionExpandAdapter.doDeleteNotifyChanged(parentPosition, childPositionDelete, topicCardAdapter, selectAdapter);
            if (!isComplete) {
                msv_middle_bottom.setViewState(MultiStateView.ViewState.CONTENT);
            }
        }
    };

    /**
     * Expanding a group item opens the delete panel for that group's index.
     */
    private SatisfactionItemAdapter.OnSatisfactionExpandListener onSatisfactionExpandListener = new SatisfactionItemAdapter.OnSatisfactionExpandListener() {
        @Override
        public void onExpand(OccupationTestAllBean allBean,int parentPosition, BaseViewHolder viewHolder) {
            //父项展开
            initDeleteAdapter(allBean, parentPosition);
        }
    };
    /**
     * The cancel listener reads this field at click time, so it always refers to the most recently
     * expanded group, not the group that was open when the listener was created.
     */
    private int parentPositionDelete;
    /**
     * On the first expand, while rv_expandItem is still null, the panel's views, cancel listener
     * and adapter are set up. Later expands reuse them and only reload the adapter through
     * setNewInstance.
     */
    private void initDeleteAdapter(OccupationTestAllBean allBean, int parentPosition) {
        parentPositionDelete = parentPosition;
        //1. 切换显示为删除布局
        msv_top.setViewState(MultiStateView.ViewState.ERROR);
        //2.查找出管理的view
        View expandLayoutView = Objects.requireNonNull(msv_top.getView(MultiStateView.ViewState.ERROR), "多状态控件不能为空");
        if (rv_expandItem == null) {
            //展开附带背景 与 title
            cl_expand = expandLayoutView.findViewById(R.id.cl_expand);
            tv_expand = expandLayoutView.findViewById(R.id.tv_expand);
            //3. 取消按钮--点击直接收起 不需要更新数据
            expandLayoutView.findViewById(R.id.tv_contract).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    msv_top.setViewState(MultiStateView.ViewState.CONTENT);
                    //关闭原先的展开布局
                    satisfactionGroupAdapter.notifyChildAdapter(parentPositionDelete);
                }
            });
            //4.删除数据集
            rv_expandItem = expandLayoutView.findViewById(R.id.rv_expandItem);
            if (satisfactionExpandAdapter == null) {
                satisfactionExpandAdapter = new SatisfactionExpandAdapter(allBean, parentPositionDelete, deleteListener);
            }
            LinearLayoutManager manager = new LinearLayoutManager(rv_expandItem.getContext());
            rv_expandItem.setLayoutManager(manager);
            rv_expandItem.setAdapter(satisfactionExpandAdapter);
        } else {
            satisfactionExpandAdapter.setNewInstance(allBean, parentPositionDelete);
        }

        //展开附带背景 与 title
        if (cl_expand != null)cl_expand.setBackgroundResource(parentPositionDelete < SatisfactionGroupBean.SATISFACTION_BGS.length ?
                SatisfactionGroupBean.SATISFACTION_BGS[parentPositionDelete] :
                SatisfactionGroupBean.SATISFACTION_BGS[0]);
        if (tv_expand != null) tv_expand.setText(SatisfactionGroupBean.SATISFACTION_TYPES[parentPositionDelete]);
    }

    private void initTopicCardAdapter() {
        // requireNonNull fails with a message if parsing returned null. The banner shows the
        // bean's parsed list, which is also stored in topicCardList.
        testAllBean.topicCardList = Objects.requireNonNull(testAllBean, "解析本地职业价值测试题目为空").list;
        topicCardAdapter = new TopicCardAdapter(testAllBean.topicCardList);
        b_topicCard.setAdapter(topicCardAdapter);
        // Lets the banner follow this activity's lifecycle.
        b_topicCard.addBannerLifecycleObserver(this);

        //核心--卡片效果
        float size = 83;
        // This is the ratio of the app's dp conversion to the banner library's, so 83 dp gives the
        // same peek under both. For example, 249 px / 290.5 px ≈ 0.857, and (int)(83 × 0.857) = 71
        // is passed as the right item width. The left width and the margin are 0, and the scale is
        // 1.
        float multiple = SizeUtils.dp2px(this, size) / BannerUtils.dp2px(size);

        LogUtils.i("适配的倍数= "+ SizeUtils.densityMultiple() +" = "+ multiple);
        b_topicCard.setBannerGalleryEffect(0, (int) (size * multiple), 0, 1.0f);
        b_topicCard.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Index of the card being shown, updated on every scroll callback. onPageScrolled reports the
     * page at the left edge, so during a swipe it holds the earlier card. doSelect reads it to
     * decide which card a tag answers.
     */
    private int positionBannerCurrent;
    private SimpleOnPageChangeListener pageChangeListener = new SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            positionBannerCurrent = position;
        }
    };

    private void initSelectAdapter() {
        selectAdapter = new SelectAdapter(testAllBean, selectListener);
        // Both scroll directions are blocked, so the tag list stays fixed in place.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_select.setLayoutManager(manager);
        rv_select.setAdapter(selectAdapter);
    }

    /**
     * Each tap reports the tag's row, and doSelect uses isSelect to decide how to handle it.
     */
    private SelectAdapter.OnSelectListener selectListener = new SelectAdapter.OnSelectListener() {
        @Override
        public void onSelect(SelectBean selectBean, BaseViewHolder viewHolder, boolean isSelect) {
            int layoutPosition = viewHolder.getLayoutPosition();
            LogUtils.w("选择了= " + selectBean.getSatisfactionStr());
            doSelect(isSelect, layoutPosition);
        }
    };

    /**
     * The toolbar back icon uses the same confirmation dialog as the system back.
     */
    @OnClick(R.id.iv_left)
    public void iv_left(View view) {
        onBackPressed();
    }

    /**
     * When isSelect is true, the group at the same row index flashes: its disable overlay is
     * shown, fades from opaque to transparent over 2.5 s, and is hidden when the animation ends.
     * Nothing happens if that index is beyond the group list or getViewByPosition returns null.
     */
    private void doSelect(boolean isSelect, int layoutPosition) {
        if (isSelect) {
            if (satisfactionGroupAdapter != null && satisfactionGroupAdapter.getData().size() > layoutPosition) {
                RoundedImageView riv_disableBg = (RoundedImageView) satisfactionGroupAdapter.getViewByPosition(layoutPosition, R.id.riv_disableBg);
                if (riv_disableBg == null) return;
                riv_disableBg.setVisibility(View.VISIBLE);
                AlphaAnimation anim = new AlphaAnimation(1, 0);
                anim.setDuration(2500);
                anim.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        riv_disableBg.setVisibility(View.GONE);
                    }
                });
                riv_disableBg.startAnimation(anim);
            }
        } else {
            LogUtils.d("先滑动再选择-2，最一个= "+(positionBannerCurrent+1));
            // Assigns the tag to the card at positionBannerCurrent. The returned flag decides
            // whether the finish panel is shown.
            boolean isComplete = selectAdapter.notifyChanged(positionBannerCurrent, layoutPosition, satisfactionGroupAdapter, topicCardAdapter);
            //切换view为完成状态
            if (isComplete) {
                msv_middle_bottom.setViewState(MultiStateView.ViewState.ERROR);
                // The finish button lives in the bottom view's ERROR layout, so it is looked up
                // after the state switch. Its listener is set again on every completing selection.
                TextView tv_finish = msv_middle_bottom.findViewById(R.id.tv_finish);
                tv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myGlobals.track("K0405-点击测试【完成】按钮", "", "");
                        // Opening the results needs a network connection. When offline, a toast is
                        // shown and the activity stays open with its answers kept.
                        if (NetworkUtils.isConnected()) {
                            OccupationResultActivity.start(OccupationTestActivity.this, testAllBean);
                            OccupationTestActivity.this.finish();
                        } else {
                            SolrotraToast.showMiddleToast(R.string.net_error, false);
                        }
                    }
                });
            }
            //还原为内容布局
            if (msv_top.getViewState() != MultiStateView.ViewState.CONTENT) msv_top.setViewState(MultiStateView.ViewState.CONTENT);
        }

    }

    /**
     * Exposes the shared answer bean to code that holds this activity.
     */
    public OccupationTestAllBean getTestAllBean() {
        return testAllBean;
    }
}
