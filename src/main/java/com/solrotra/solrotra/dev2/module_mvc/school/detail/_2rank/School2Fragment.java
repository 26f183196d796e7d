/*
 * Shows the ranking tab of a school detail screen. lazyInit reads the school name from the
 * arguments and requests ranking data. The response moves a multi-state view through loading,
 * empty, error and content, and the error page's retry button repeats the same request. On
 * content, setNetData fills four sections: ranking counts from three sources, a subject grid with
 * its own toggle row, an evaluation list expanded through a separate toggle view, and featured
 * majors. Each section is hidden when it has no data.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._2rank;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.SchoolTFLBean;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.SchoolBean;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.AlphaExpandableView;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.BaseSchoolFragment;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.SizeUtils;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.expandabletextview.enum_.StatusType;
import com.solrotra.common.widget.rv.decoration.GridSpaceItemDecoration;
import com.zaaach.transformerslayout.TransformersLayout;
import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 院校详情-第二页(排行)
 */
public class School2Fragment extends BaseSchoolFragment {
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.cl_school2)
    ConstraintLayout cl_school2;
    @BindView(R.id.tfl_rank)
    TransformersLayout<SchoolTFLBean> tfl_rank;
    @BindView(R.id.rv_dualClass)
    RecyclerView rv_dualClass;
    @BindView(R.id.rv_evaluation)
    RecyclerView rv_evaluation;
    @BindView(R.id.aev_evaluation)
    AlphaExpandableView aev_evaluation;
    @BindView(R.id.rv_characteristics)
    RecyclerView rv_characteristics;
    /**
     * School name from the arguments, kept so that retry can repeat the request.
     */
    private String mName;
    private SchoolBean mNetData;
    @BindView(R.id.g_rank)
    Group g_rank;
    @BindView(R.id.g_dualClass)
    Group g_dualClass;
    @BindView(R.id.g_evaluation)
    Group g_evaluation;
    @BindView(R.id.g_characteristics)
    Group g_characteristics;
    @BindView(R.id.dl_rank)
    View dl_rank;
    @BindView(R.id.dl_dualClass)
    View dl_dualClass;
    @BindView(R.id.dl_evaluation)
    View dl_evaluation;
    public static School2Fragment create(){
        return new School2Fragment();
    }
    /**
     * Reused by loadTFL, which clears and refills it on each call.
     */
    private List<SchoolTFLBean> schoolTFLBeanList;

    @Override
    protected int _onCreateView() {
        // The tracking event fires whenever the layout id is requested, that is, when the view is
        // created.
        myGlobals.track("G0303-进入院校详情页-排行","","");
        return R.layout.dev2_fragment_school2;
    }

    @Override
    protected void initView() {
        initMsv();
    }

    @Override
    public void lazyInit() {
        Bundle bundle = getArguments();
        // Without arguments the name is an empty string. With arguments but no "name" key,
        // getString gives null.
        mName = bundle == null ? "" : bundle.getString("name");
        LogUtils.v("院校名称= " + mName);

        getNetData(mName);
    }

    private void initMsv() {
        // The error page must contain a bt_retry button; requireNonNull fails at once with the
        // message if the error view is missing.
        Objects.requireNonNull(msv.getView(MultiStateView.ViewState.ERROR), "院校简介多状态页面为空")
                .findViewById(R.id.bt_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry switches to loading immediately, then requests again with the
                        // saved name.
                        msv.setViewState(MultiStateView.ViewState.LOADING);
                        getNetData(mName);
                    }
                });
    }

    private void getNetData(String name){
        BaseRequest.netBean(mRxLife,
                SolrotraApi.api().getAcademyTop(name),
                new ResponseSolrotra<SchoolBean>() {
                    @Override
                    public void onSuccess(int code, SchoolBean bean) {
                        // A successful response with no body counts as empty. The hint text is
                        // replaced before the empty page is shown.
                        if (bean == null) {
                            TextView tv_emptyHint = Objects.requireNonNull(msv.getView(MultiStateView.ViewState.EMPTY),
                                    "院校简介多状态页面为空")
                                    .findViewById(R.id.tv_emptyHint);
                            tv_emptyHint.setText("暂无该院校排行数据");
                            msv.setViewState(MultiStateView.ViewState.EMPTY);
                        }else {
                            msv.setViewState(MultiStateView.ViewState.CONTENT);
                            mNetData=bean;
                            setNetData(bean);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        msv.setViewState(MultiStateView.ViewState.ERROR);
                    }

                    @Override
                    public void onStart() {
                        msv.setViewState(MultiStateView.ViewState.LOADING);
                    }
                });

        // The last child of the constraint layout is checked. If it is one of the three section
        // dividers it is hidden, so no line sits below the final section. Any other last child is
        // left as it is.
        View last = cl_school2.getChildAt(cl_school2.getChildCount()-1);
        if (last.getId()==R.id.dl_rank||last.getId()==R.id.dl_dualClass||
        last.getId()==R.id.dl_evaluation){
            last.setVisibility(View.GONE);
            LogUtils.d("隐藏最后一个分割线；视图Id= "+last.getId()+" "+R.id.dl_evaluation);
        }else {
            LogUtils.v("隐藏最后一个分割线；视图Id= "+last.getId()+" "+R.id.dl_evaluation);
        }
    }


    private void setNetData(SchoolBean bean) {
        // The ranking block shows when at least one of the three counts is positive. For counts 0,
        // 12 and 0, all three entries still appear, two of them showing "0".
        if (bean.getChineseUniversityTopCount()>0||bean.getSoftSeccoCount()>0||
        bean.getWuShuTopCount()>0){
            setTFL(bean);
            g_rank.setVisibility(View.VISIBLE);
            dl_rank.setVisibility(View.VISIBLE);
        }else {
            g_rank.setVisibility(View.GONE);
            dl_rank.setVisibility(View.GONE);
        }

        if (bean.getCourseList()!=null&&
                !bean.getCourseList().isEmpty()){
            // Both lists come from the same source. With 12 subjects and DEF_SHOW_COUNT of 9, the
            // adapter starts with 9 rows and keeps the 13-row list for its toggle.
            List<CategoryBean> list = CategoryAdapter.generateData(bean.getCourseList(),true,CategoryAdapter.DEF_SHOW_COUNT);
            List<CategoryBean> allData = CategoryAdapter.generateData(bean.getCourseList(),false,CategoryAdapter.DEF_SHOW_COUNT);

            CategoryAdapter mAdapter = new CategoryAdapter(list,allData);
            mAdapter.setDiffCallback(new CategoryDiffCallback());

            // Three columns, with scrolling turned off in both directions so the grid never
            // scrolls on its own inside the page.
            GridLayoutManager manager = new GridLayoutManager(getSchoolActivity(),3){
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            // Adds 12 dp of spacing between grid cells.
            rv_dualClass.addItemDecoration(new GridSpaceItemDecoration(SizeUtils.dp2px(getContext(), 12), true).setEndFromSize(0));
            rv_dualClass.setLayoutManager(manager);
            rv_dualClass.setAdapter(mAdapter);

            g_dualClass.setVisibility(View.VISIBLE);
            dl_dualClass.setVisibility(View.VISIBLE);
        }else {
            g_dualClass.setVisibility(View.GONE);
            dl_dualClass.setVisibility(View.GONE);
        }

        if (bean.getSubjectList()!=null&&
                !bean.getSubjectList().isEmpty()){
            // The collapsed list holds the first 5 subjects and the expanded list holds all of
            // them. The adapter starts collapsed.
            List<CategoryBean> unExpandList = EvaluationAdapter.generateData(bean.getSubjectList(),true,EvaluationAdapter.DEF_SHOW_COUNT);
            List<CategoryBean> expandList = EvaluationAdapter.generateData(bean.getSubjectList(),false,EvaluationAdapter.DEF_SHOW_COUNT);

            EvaluationAdapter mAdapter = new EvaluationAdapter(unExpandList);

            // The toggle view appears only with more than 5 subjects; otherwise both lists are
            // equal.
            if (bean.getSubjectList().size()>EvaluationAdapter.DEF_SHOW_COUNT) {
                aev_evaluation.setVisibility(View.VISIBLE);
                aev_evaluation.setListener(new AlphaExpandableView.OnExpandClickListener() {
                    @Override
                    public void onClick(StatusType status) {
                        // STATUS_EXPAND shows the full list; any other status shows the first five
                        // again.
                        if (status == StatusType.STATUS_EXPAND) {
                            //展开全部
                            mAdapter.setDiffNewData(expandList);

                        } else{
                            //收起
                            mAdapter.setDiffNewData(unExpandList);

                            myGlobals.track("G0306-点击【展开全部】按钮","按钮来源","学科评估");
                        }
                    }
                });
            }else {
                aev_evaluation.setVisibility(View.GONE);
            }

            mAdapter.setDiffCallback(new EvaluationDiffCallback());

            LinearLayoutManager manager = new LinearLayoutManager(getSchoolActivity()){
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            rv_evaluation.setLayoutManager(manager);
            rv_evaluation.setAdapter(mAdapter);

            g_evaluation.setVisibility(View.VISIBLE);
            dl_evaluation.setVisibility(View.VISIBLE);
        }else {
            g_evaluation.setVisibility(View.GONE);
            dl_evaluation.setVisibility(View.GONE);
        }

        if (bean.getCharacteristicList()!=null&&
                !bean.getCharacteristicList().isEmpty()){
            // Featured majors are shown in full, with no collapse, in the same three-column,
            // non-scrolling grid and spacing as the subject grid.
            CharacteristicsAdapter mAdapter = new CharacteristicsAdapter(bean.getCharacteristicList());

            GridLayoutManager manager = new GridLayoutManager(getSchoolActivity(),3){
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            rv_characteristics.addItemDecoration(new GridSpaceItemDecoration(SizeUtils.dp2px(getContext(), 12), true).setEndFromSize(0));
            rv_characteristics.setLayoutManager(manager);
            rv_characteristics.setAdapter(mAdapter);

            g_characteristics.setVisibility(View.VISIBLE);
        } else {
            g_characteristics.setVisibility(View.GONE);
        }


    }

    /**
     * Loads the three ranking entries into the TransformersLayout, with a School2VH built for each
     * item from dev2_item_school_rank. requireNonNull fails with the message if the view is not
     * bound.
     */
    private void setTFL(SchoolBean bean) {

        LogUtils.d("金刚区= "+tfl_rank);

        Objects.requireNonNull(tfl_rank,"金刚区图不能为空").load(loadTFL(bean), new TransformersHolderCreator<SchoolTFLBean>() {
            @Override
            public Holder<SchoolTFLBean> createHolder(View itemView) {
                return new School2VH(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.dev2_item_school_rank;
            }
        });
    }

    /**
     * Returns three entries in a fixed order, each pairing a source label with its count as text;
     * a count of 15 becomes "15". With a null bean, each label is also used as its value.
     */
    private List<SchoolTFLBean> loadTFL(SchoolBean bean) {
        String name1;
        String name2;
        String name3;

        if (bean!=null){
            name1 = String.valueOf(bean.getChineseUniversityTopCount());
            name2 = String.valueOf(bean.getSoftSeccoCount());
            name3 = String.valueOf(bean.getWuShuTopCount());
        }else {
            name1 = "校友会";
            name2 = "软科";
            name3 = "武书连";
        }

        // The list is created once and then cleared, so every call returns the same instance with
        // fresh contents.
        if (schoolTFLBeanList==null){
            schoolTFLBeanList = new ArrayList<>();
        }else {
            schoolTFLBeanList.clear();
        }

        schoolTFLBeanList.add(new SchoolTFLBean("校友会",name1));
        schoolTFLBeanList.add(new SchoolTFLBean("软科",name2));
        schoolTFLBeanList.add(new SchoolTFLBean("武书连",name3));

        return schoolTFLBeanList;
    }
}
