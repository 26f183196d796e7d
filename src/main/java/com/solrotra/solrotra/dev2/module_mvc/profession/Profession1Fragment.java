/*
 * Shows one profession's introduction. lazyInit reads the "profession_id" argument into mId and
 * requests the introduce data, and the request callbacks move the MultiStateView through loading,
 * empty, error or content. On success, netSuccess fills four expandable text sections, hides each
 * section whose text is empty, and passes the introduction text to the hosting ProfessionActivity.
 * Taps that expand a section are reported as tracking events, as is the time between onResume and
 * onPause. The error view's retry button reuses mId, so it repeats the same request.
 */
package com.solrotra.solrotra.dev2.module_mvc.profession;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSolrotra;
import com.solrotra.solrotra.dev2.base.BaseLazyFragment;
import com.solrotra.solrotra.dev2.entity.ProfessionIntroduceBean;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.MultiStateView;
import com.solrotra.common.widget.expandabletextview.ExpandableTextView;
import com.solrotra.common.widget.expandabletextview.enum_.StatusType;

public class Profession1Fragment extends BaseLazyFragment {
    @BindView(R.id.msv)
    MultiStateView msv;
    /**
     * Bound to R.id.rl_, not to a group, so an empty introduction hides only this text view.
     */
    @BindView(R.id.rl_)
    ExpandableTextView tv_intro;
    /**
     * Hidden when main_course is empty; the other two Groups below play the same role for the
     * concept and skills texts.
     */
    @BindView(R.id.g_xxkc)
    Group g_xxkc;
    @BindView(R.id.rl_3)
    ExpandableTextView tv_course;
    @BindView(R.id.g_pymb)
    Group g_pymb;
    @BindView(R.id.rl_3_2)
    ExpandableTextView tv_concept;
    @BindView(R.id.g_pyyq)
    Group g_pyyq;
    @BindView(R.id.rl_4_2)
    ExpandableTextView tv_skills_profile;
    /**
     * Set in lazyInit before the first request and read by the retry listener; it holds "" when
     * the fragment has no arguments.
     */
    private String mId;


    /**
     * Sets no arguments, so unless the caller adds a bundle with "profession_id", lazyInit
     * requests with an empty id.
     */
    public static Profession1Fragment create() {
        return new Profession1Fragment();
    }

    /*统计页面停留时长_start*/
    private long onResumeTime;

    @Override
    public void onResume() {
        super.onResume();
        onResumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        long onPauseTime = System.currentTimeMillis();
        // The span is taken as an absolute difference in whole seconds, so argument order does not
        // matter; resume at 1000 ms and pause at 6500 ms gives 5500 ms, which becomes 5.
        long staySeconds = TimeUtils.getTimeSpan(onPauseTime, onResumeTime, TimeConstants.SEC);
        // myGlobals comes from the base fragment, and the seconds are sent as a string value; this
        // runs before super.onPause.
        myGlobals.track("H0317-专业详情页-专业介绍停留时长", "停留时长", String.valueOf(staySeconds));
        super.onPause();
    }
    /*统计页面停留时长_end*/

    @Override
    protected int _onCreateView() {
        return R.layout.dev2_fragment_pd1;
    }

    @Override
    protected void initView() {
        initMsv();
    }

    @Override
    public void lazyInit() {
        Bundle arguments = getArguments();
        String id;
        // A null bundle falls back to an empty id; a bundle without the key gives a null id
        // instead.
        if (arguments == null) {
            id = "";
        } else {
            id = (String) arguments.getSerializable("profession_id");
        }
        // Stored before the request so a later retry sends the same id.
        mId = id;
        getNetData(id);
    }

    private void initMsv() {
        // The retry button lives inside the ERROR state view, so this lookup needs the
        // MultiStateView bound first, which is why initView calls it.
        msv.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.bt_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // onStart also sets LOADING, so this only makes the switch visible at once
                        // on tap.
                        msv.setViewState(MultiStateView.ViewState.LOADING);
                        getNetData(mId);
                    }
                });
    }

    /**
     * Holds the last non-null response; it is only written in onSuccess and passed straight to
     * netSuccess.
     */
    private ProfessionIntroduceBean mNetData;

    private void getNetData(String id) {
        BaseRequest.netBean(mRxLife, SolrotraApi.api().getProfessionalIntroduce(id), new ResponseSolrotra<ProfessionIntroduceBean>() {
            @Override
            public void onSuccess(int code, ProfessionIntroduceBean data) {
                // A null body is shown as EMPTY rather than ERROR, and the sections keep whatever
                // they showed before.
                if (data == null) {
                    msv.setViewState(MultiStateView.ViewState.EMPTY);
                    return;
                }
                // Content is revealed before the sections are filled; sections with empty text are
                // hidden right after.
                msv.setViewState(MultiStateView.ViewState.CONTENT);
                mNetData = data;
                LogUtils.d("新专业信息= " + data.toString());
                netSuccess(mNetData);
            }

            @Override
            public void onFailed(int code, String error) {
                msv.setViewState(MultiStateView.ViewState.ERROR);
            }

            @Override
            public void onStart() {
                msv.setViewState(MultiStateView.ViewState.LOADING);
            }
        });


    }

    /**
     * Each text is checked with TextUtils.isEmpty, so null and "" both hide the section. Non-empty
     * text gets two full-width spaces in front as a first-line indent.
     */
    private void netSuccess(ProfessionIntroduceBean data) {
        //专业介绍
        String profession_introduction = data.getProfession_introduction();
        //主修课程
        String main_course = data.getMain_course();
        //专业概念
        String professional_concept = data.getProfessional_concept();
        //专业技能要求
        String skills_profile = data.getSkills_profile();

        // The introduction is handed to the activity even when it is empty, before any section is
        // checked.
        getPdActivity().setIntro(profession_introduction);

        if (TextUtils.isEmpty(profession_introduction)) {
            tv_intro.setVisibility(View.GONE);
        } else {
            tv_intro.setContent("　　" + profession_introduction);
            tv_intro.setExpandOrContractClickListener(new ExpandableTextView.OnExpandOrContractClickListener() {
                @Override
                public void onClick(StatusType status) {
                    if (status == StatusType.STATUS_EXPAND) {//只统计展开
                        // getPdActivity returns null if the fragment is no longer attached to a
                        // ProfessionActivity, and then the tap is not tracked.
                        if (getPdActivity() != null) {
                            getPdActivity().getMyGlobals().track("H0304-点击专业详情页展开按钮",
                                    "按钮来源", "专业文字介绍");
                        }
                    }
                }
            });
        }
        if (TextUtils.isEmpty(main_course)) {
            g_xxkc.setVisibility(View.GONE);
        } else {
            tv_course.setContent("　　" + main_course);
            tv_course.setExpandOrContractClickListener(new ExpandableTextView.OnExpandOrContractClickListener() {
                @Override
                public void onClick(StatusType status) {
                    if (status == StatusType.STATUS_EXPAND) {//只统计展开
                        if (getPdActivity() != null) {
                            getPdActivity().getMyGlobals().track("H0304-点击专业详情页展开按钮",
                                    "按钮来源", "学习课程");
                        }
                    }
                }
            });
        }

        if (TextUtils.isEmpty(professional_concept)) {
            g_pymb.setVisibility(View.GONE);
        } else {
            tv_concept.setContent("　　" + professional_concept);
            tv_concept.setExpandOrContractClickListener(new ExpandableTextView.OnExpandOrContractClickListener() {
                @Override
                public void onClick(StatusType status) {
                    if (status == StatusType.STATUS_EXPAND) {//只统计展开
                        if (getPdActivity() != null) {
                            getPdActivity().getMyGlobals().track("H0304-点击专业详情页展开按钮",
                                    "按钮来源", "培养目标");
                        }
                    }
                }
            });
        }

        if (TextUtils.isEmpty(skills_profile)) {
            g_pyyq.setVisibility(View.GONE);
        } else {
            tv_skills_profile.setContent("　　" + skills_profile);
            tv_skills_profile.setExpandOrContractClickListener(new ExpandableTextView.OnExpandOrContractClickListener() {
                @Override
                public void onClick(StatusType status) {
                    if (status == StatusType.STATUS_EXPAND) {//只统计展开
                        if (getPdActivity() != null) {
                            getPdActivity().getMyGlobals().track("H0304-点击专业详情页展开按钮",
                                    "按钮来源", "培养要求");
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns null both when there is no activity and when the host is some other activity type.
     */
    private ProfessionActivity getPdActivity() {
        if (getActivity() != null && getActivity() instanceof ProfessionActivity)
            return (ProfessionActivity) getActivity();
        return null;
    }

}
