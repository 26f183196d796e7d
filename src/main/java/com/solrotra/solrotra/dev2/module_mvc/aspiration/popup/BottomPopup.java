/*
 * Shows one school's profession list in a reusable bottom popup and writes the user's choices back
 * into that school's FillSchoolBean. showBottomPopup records the school and its list position,
 * builds the popup once, then binds the header, the obey toggle and the list through
 * setPopupCustomView. Professions are fetched over the network only while the school has none
 * cached, and callbacks for a school no longer shown are ignored. On dismiss,
 * setFillProfessionList copies the filled professions into the school, refreshes its row in the
 * activity's current FillFragment and updates the activity's total fill count.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration.popup;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.MockFillActivity;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.bean.FillSchoolBean;
import com.solrotra.solrotra.dev2.utils.TagUtils;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.dialog.CommonDialog;
import com.solrotra.common.widget.dialog.OnSimpleDialogListener;
import com.solrotra.common.widget.dialogpopupview.BasePopupView;
import com.solrotra.common.widget.dialogpopupview.BottomPopupView;
import com.solrotra.common.widget.dialogpopupview.CustomViewListener;
import com.solrotra.common.widget.dialogpopupview.OnDismissListener;
import com.solrotra.common.widget.dialogpopupview.ViewBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 学校专业列表弹窗
 */
public class BottomPopup {
    /**
     * Source of the batch, the profession filter, the request lifecycle, strings and the fragment
     * list this popup refreshes.
     */
    private MockFillActivity activity;
    /**
     * Built on the first showBottomPopup call and reused for every later school.
     */
    private BottomPopupView bottomPopupView;
    /**
     * Layout handed over by the first onLayout callback; later shows rebind their school into this
     * same view.
     */
    private View mCustomView;
    /**
     * School now shown. Network callbacks compare against it by identity to drop stale results,
     * and the dismiss path and retry button act on it.
     */
    private FillSchoolBean bottomSchool;
    /**
     * Row of bottomSchool in the current fragment, passed to notifyItemChanged on dismiss.
     */
    private int bottomPosition;
    //弹窗控件
    private LinearLayout ll_school_tag;
    private RoundedImageView iv_school;
    private TextView tv_schoolName;
    private TextView tv_schoolType;
    private TextView tv_schoolAdmitNumber;
    private TextView tv_schoolAdmit;
    private TextView tv_fillCount;
    private TextView tv_professionCount;
    private RadioButton rb_obey;
    private TextView tv_obey;
    private RecyclerView rv_profession;
    private MultiStateView msv_profession;

    public BottomPopup(MockFillActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on every bind, so the retry listener is replaced each time. It refetches for
     * bottomSchool using the activity's batch and profession as they are at click time.
     * requireNonNull throws with the given message if the error view is missing.
     */
    private void initMsv() {
        //  设置多状态布局重试
        Objects.requireNonNull(msv_profession.getView(MultiStateView.ViewState.ERROR), "多状态控件不能为空").findViewById(R.id.bt_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msv_profession.setViewState(MultiStateView.ViewState.LOADING);
                getNetData(activity.getBatch(), bottomSchool, activity.getProfession());
            }
        });
    }

    /**
     * Installs a fresh ProfessionListAdapter for the school. Its fill callback shows the
     * fill-count label with the count when the count is above zero and hides it at zero; it does
     * nothing while tv_fillCount is null.
     */
    private void initAdapter(FillSchoolBean school) {
        if (rv_profession != null) {
            rv_profession.setAdapter(new ProfessionListAdapter(school, new ProfessionListAdapter.OnFillProfessionListener() {
                @Override
                public void onFill(int fillCount, FillSchoolBean currentSchool) {
                    LogUtils.v((tv_fillCount == null) + " 显示已填个数= " + fillCount);
                    if (tv_fillCount == null) {
                        return;
                    }
                    if (fillCount > 0) {
                        tv_fillCount.setVisibility(View.VISIBLE);
                        tv_fillCount.setText(activity.getString(R.string.fill_count, fillCount));
                    } else {
                        tv_fillCount.setVisibility(View.GONE);
                    }
                }
            }));
            rv_profession.setLayoutManager(new LinearLayoutManager(rv_profession.getContext()));
            // Clears earlier listeners first so repeated calls leave just one scroll listener on
            // the RecyclerView.
            rv_profession.clearOnScrollListeners();
            rv_profession.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }
    }

    /**
     * Uses the school's cached professionList when present; otherwise it requests the list and
     * stores the merged result on the school, so later shows of that school skip the request. When
     * both lists are null or empty, nothing is stored, so the next show asks again.
     */
    private void getNetData(String batch, FillSchoolBean school, String profession) {
        if (school.getProfessionList() == null) {
            //获取数据
            BaseRequest.netBean(activity.getRxLife(), SolrotraApi.api().getAcademyProfessionalGroup(UserUtils.getUser().getSessionToken(), UserUtils.getUser().getObjectId(), batch, school.getName(), profession), new ResponseSolrotra<FillProfessionListBean>() {
                @Override
                public void onSuccess(int code, FillProfessionListBean bean) {
                    // The user may have opened another school before this reply arrived; a reply
                    // for any school other than bottomSchool is dropped.
                    if (school != bottomSchool) {
                        return;
                    }
                    List<FillProfessionBean> priorityList = bean.getPriorityList();
                    List<FillProfessionBean> unPriorityList = bean.getUnPriorityList();
                    if ((priorityList == null || priorityList.isEmpty()) && (unPriorityList == null || unPriorityList.isEmpty())) {
                        msv_profession.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        // Selected items come first, then the rest; getPriorityList has already
                        // tagged each selected item as TYPE_PRIORITY. For example, 2 selected and
                        // 3 others give a list of 5 and a shown count of 5.
                        List<FillProfessionBean> allList = new ArrayList<>();
                        if (priorityList != null) {
                            allList.addAll(priorityList);
                        }
                        if (unPriorityList != null) {
                            allList.addAll(unPriorityList);
                        }
                        school.setProfessionList(allList);

                        tv_professionCount.setText(activity.getString(R.string.popup_profession_count, school.getProfessionList() == null ? 0 : school.getProfessionList().size()));
                        initAdapter(school);
                        msv_profession.setViewState(MultiStateView.ViewState.CONTENT);
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    if (school != bottomSchool) {
                        return;
                    }
                    msv_profession.setViewState(MultiStateView.ViewState.ERROR);
                }

                @Override
                public void onStart() {
                    tv_professionCount.setText(activity.getString(R.string.popup_profession_count, 0));
                    msv_profession.setViewState(MultiStateView.ViewState.LOADING);
                }
            });
        } else {
            tv_professionCount.setText(activity.getString(R.string.popup_profession_count, school.getProfessionList() == null ? 0 : school.getProfessionList().size()));
            initAdapter(school);
            msv_profession.setViewState(MultiStateView.ViewState.CONTENT);
        }
    }

    /**
     * 弹出学校专业列表弹窗
     *
     * @param school
     */
    public void showBottomPopup(FillSchoolBean school, int position) {
        // Stores the school and position before any view work, because the layout, network and
        // dismiss callbacks read these fields.
        LogUtils.v("【拉起】学校= " + school.getName());
        this.bottomSchool = school;
        this.bottomPosition = position;

        // On the first call the popup is built and the school is bound from onLayout; on later
        // calls the saved mCustomView is bound directly.
        if (bottomPopupView == null) {
            bottomPopupView = new ViewBuilder(activity).setLayoutRes(R.layout.dev2_bottom_pop_fill, new CustomViewListener() {
                @Override
                public void onLayout(View customView) {
                    mCustomView = customView;

                    LogUtils.w("是否选中= " + school.isObey());

                    setPopupCustomView(customView, school);
                }
            }).setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    // Uses bottomSchool, the school of the latest show, not the school captured
                    // when the popup was built.
                    LogUtils.d(bottomSchool.getName() + " 点击销毁视图= " + (popupView == bottomPopupView));
                    setFillProfessionList();
                }
            }).setOutSideCancelable(true).build();
        } else {
            LogUtils.w("是否选中= " + school.isObey());

            setPopupCustomView(mCustomView, school);
        }

        bottomPopupView.show();
    }

    /**
     * 设置填报专业列表
     */
    private void setFillProfessionList() {
        // Rebuilds the school's fill list in place: the existing list is cleared, then each
        // profession with isFill set is added once, in list order. The list is created and stored
        // on the school only when a filled item exists, so a school with no list and nothing
        // filled keeps null. For example, professions A filled, B not and C filled give [A, C].
        List<FillProfessionBean> professionList = bottomSchool.getProfessionList();
        List<FillProfessionBean> fillProfessionList = bottomSchool.getFillProfessionList();
        if (fillProfessionList != null) {
            //清空
            fillProfessionList.clear();
        }
        if (professionList != null) {
            //遍历出已填专业数据
            for (int i = 0; i < professionList.size(); i++) {
                FillProfessionBean bean = professionList.get(i);
                if (bean.isFill()) {
                    if (fillProfessionList == null) {
                        fillProfessionList = new ArrayList<>();
                        bottomSchool.setFillProfessionList(fillProfessionList);
                    }
                    if (!fillProfessionList.contains(bean)) {
                        fillProfessionList.add(bean);
                    }
                }
            }
        }

        //更新当前显示页
        activity.setCurrentShowFragment((com.solrotra.solrotra.dev2.module_mvc.aspiration.FillFragment) Objects.requireNonNull(activity.getFragmentAdapter().getFragments(), "【添加志愿】的 Fragment 容器不为空").get(activity.getCurrentFragmentIndex()));
        // The current fragment has just been re-read from the adapter at the current index, so
        // this row update reaches the fragment now shown; the school is passed as the change
        // payload.
        activity.getCurrentShowFragment().notifyItemChanged(bottomPosition, bottomSchool);

        //更新总共已填个数数控件
        activity.updateAllFillCountView();
    }

    /**
     * 设置弹窗填报控件数据
     *
     * @param customView
     * @param school
     */
    private void setPopupCustomView(View customView, FillSchoolBean school) {
        // Views are looked up again on each bind so the fields point into the passed layout; the
        // later steps and the request callbacks depend on them.
        ll_school_tag = customView.findViewById(R.id.ll_school_tag);
        tv_schoolType = customView.findViewById(R.id.tv_schoolType);
        iv_school = customView.findViewById(R.id.iv_school);
        tv_schoolName = customView.findViewById(R.id.tv_schoolName);
        tv_schoolAdmitNumber = customView.findViewById(R.id.tv_schoolAdmitNumber);
        tv_schoolAdmit = customView.findViewById(R.id.tv_schoolAdmit);
        tv_fillCount = customView.findViewById(R.id.tv_fillCount);
        tv_professionCount = customView.findViewById(R.id.tv_professionCount);
        rb_obey = customView.findViewById(R.id.rb_obey);
        tv_obey = customView.findViewById(R.id.tv_obey);
        msv_profession = customView.findViewById(R.id.msv_profession);
        rv_profession = customView.findViewById(R.id.rv_profession);



        // Must follow the lookups because it reads msv_profession.
        initMsv();

        // 学校
        Picasso.get().load(school.getImage()).placeholder(R.mipmap.icon_solrotra_circle).into(iv_school);
        tv_schoolName.setText(school.getName());
        tv_schoolType.setText(school.getType());
        //标签
        TagUtils.setTagMultiColor(ll_school_tag, R.layout.dev2_tag_fill, school.getTags(), null, 20, 6);
        // A null or empty year is passed to the string format as an empty string.
        String admitYear = TextUtils.isEmpty(school.getEnrollmentYear()) ? "" : school.getEnrollmentYear();
        tv_schoolAdmitNumber.setText(activity.getString(R.string.enrollment, admitYear, school.getEnrollmentNumber()));
        String rankingYear = TextUtils.isEmpty(school.getLowestRankingYear()) ? "" : school.getLowestRankingYear();
        tv_schoolAdmit.setText(activity.getString(R.string.lowestRanking, rankingYear, school.getLowestMark(), school.getRanking()));

        LogUtils.w("是否选中= " + school.isObey());
        //服从调剂
        rb_obey.setChecked(school.isObey());

        LogUtils.v(rb_obey.isChecked() + " 是否选中= " + school.isObey());

        //点击事件
        tv_obey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setObey(school);
            }
        });
        rb_obey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setObey(school);
            }
        });

        // Runs last, after every view field is bound, since the request callbacks write to
        // tv_professionCount and msv_profession.
        getNetData(activity.getBatch(), school, activity.getProfession());
    }

    /**
     * 设置是否调剂
     *
     * @param school
     */
    private void setObey(FillSchoolBean school) {
        // Turning obey off needs confirmation: only the positive button unchecks it and stores
        // false, and the negative button leaves both unchanged. Turning it on is immediate. The
        // bean is set from rb_obey.isChecked() after setChecked, keeping the two equal.
        if (school.isObey()) {
            //已勾选，取消时弹窗
            new CommonDialog(activity).setMessage("不服从调剂会造成本批次退档，取消要谨慎！").setNegative("我再想想").setPositive("继续取消").setCancelable_(false).setOnDialogListener(new OnSimpleDialogListener() {
                @Override
                public void onPositiveClick() {
                    rb_obey.setChecked(false);
                    school.setObey(rb_obey.isChecked());
                    LogUtils.d(rb_obey.isChecked() + " 是否选中= " + school.isObey());
                }
            }).show();
        } else {
            //其他情况直接勾选
            rb_obey.setChecked(true);
            school.setObey(rb_obey.isChecked());
            LogUtils.d(rb_obey.isChecked() + " 是否选中= " + school.isObey());
        }
    }
}
