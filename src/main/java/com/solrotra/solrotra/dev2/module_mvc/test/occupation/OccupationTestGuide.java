/*
 * Shows a first-run highlight tour over the occupation test screen, starting with a server check
 * made as soon as the object is built. If the server reports that the guide has not been seen,
 * three posted runnables wait for the option list, the topic card button and the satisfaction list
 * to lay out. They capture item views where they can and each raise a flag, and the last one to
 * run passes the gate in showGuideSteps. That method chains four highlight steps from setStep1 to
 * setStep4, and each step uses item-level highlights or a whole-list fallback depending on which
 * views were captured. While the tour runs it fills the first satisfaction group with sample
 * items; when the tour is dismissed it clears them and reports completion to the server.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.common.http.BaseRequest;
import com.solrotra.solrotra.common.http.SolrotraApi;
import com.solrotra.solrotra.common.http.ResponseSuccess;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.adapter.SatisfactionGroupAdapter;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.adapter.SelectAdapter;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.OccupationTestAllBean;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.OccupationTestBean;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity.OccupationTestGuideBean;
import com.solrotra.solrotra.dev2.module_mvc.test.occupation.util.AnimUtil;
import com.solrotra.solrotra.dev2.utils.user.UserUtils;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.utils.SizeUtils;
import com.hyy.highlightpro.HighlightPro;
import com.hyy.highlightpro.parameter.Constraints;
import com.hyy.highlightpro.parameter.HighlightParameter;
import com.hyy.highlightpro.shape.RectShape;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class OccupationTestGuide {
    private OccupationTestAllBean testAllBean;
    private OccupationTestActivity activity;
    private SelectAdapter selectAdapter;
    private SatisfactionGroupAdapter satisfactionGroupAdapter;

    /**
     * Pixel sizes converted from dp once at construction and reused for corner radii and paddings
     * in every step.
     */
    private int dp4, dp8, dp12, dp22;
    /**
     * Readiness flags, one per posted runnable. The tour starts only when all three are true, so
     * the order in which the posts run does not matter.
     */
    private boolean isTopicCard, isSelect, isSatisfaction;//章节一、二、三
    /**
     * Item views captured after layout. They stay null when a list does not have the expected
     * shape, and the step builders then fall back to highlighting whole lists.
     */
    private View cl_select1, cl_select2, cl_select3, cl_select4, cl_select5, cl_satisfactionGroup1;
    /**
     * Assigned in showGuideSteps before show() is called, so the callbacks can read it once the
     * tour is running.
     */
    private HighlightPro highlightPro;

    public OccupationTestGuide(OccupationTestActivity activity, SelectAdapter selectAdapter, SatisfactionGroupAdapter satisfactionGroupAdapter) {
        this.activity = activity;
        this.testAllBean = activity.getTestAllBean();
        this.selectAdapter = selectAdapter;
        this.satisfactionGroupAdapter = satisfactionGroupAdapter;

        dp4 = SizeUtils.dp2px(activity, 4);
        dp8 = SizeUtils.dp2px(activity, 8);
        dp12 = SizeUtils.dp2px(activity, 12);
        dp22 = SizeUtils.dp2px(activity, 22);

        // The check starts here, so the activity's views and adapters must already exist when the
        // guide is constructed.
        checkOccupationValueGuide();
    }


    //查询-是否需要显示引导
    private void checkOccupationValueGuide() {
        // The request carries the current user's session token and object id and is bound to the
        // activity's lifecycle handle from getRxLife.
        BaseRequest.netBean(activity.getRxLife(), SolrotraApi.api().checkOccupationValueGuide(UserUtils.getUser().getSessionToken(), UserUtils.getUser().getObjectId()), new ResponseSuccess<OccupationTestGuideBean>() {
            @Override
            public void onSuccess(int code, OccupationTestGuideBean data) {
                // A null body or a true flag ends handling here, so the flags never become true
                // and no tour is shown.
                if (data != null && !data.isOccupationValueGuide()) {
                    activity.getMyGlobals().track("K0402-进入职业价值测试引导页", "", "");

                    //此处需添加异常捕获
                    try {
                        // Posting defers the lookup until after the list's pending layout pass, so
                        // getViewByPosition can reach bound item views.
                        activity.rv_select.post(new Runnable() {
                            @Override
                            public void run() {
                                // The five option views are captured only when the list holds
                                // exactly five entries. With any other count they stay null and
                                // step two highlights the list as a whole.
                                if (selectAdapter.getData().size() == 5) {
                                    cl_select1 = selectAdapter.getViewByPosition(0, R.id.cl_select);
                                    cl_select2 = selectAdapter.getViewByPosition(1, R.id.cl_select);
                                    cl_select3 = selectAdapter.getViewByPosition(2, R.id.cl_select);
                                    cl_select4 = selectAdapter.getViewByPosition(3, R.id.cl_select);
                                    cl_select5 = selectAdapter.getViewByPosition(4, R.id.cl_select);
                                }
                                // The flag is set whether or not views were captured, so an
                                // unexpected list shape never blocks the tour.
                                isSelect = true;
                                showGuideSteps();
                            }
                        });

                        // Nothing is captured for the topic card. Posting only ensures it has been
                        // laid out before step one looks it up by id.
                        activity.b_topicCard.post(new Runnable() {
                            @Override
                            public void run() {
                                isTopicCard = true;
                                showGuideSteps();
                            }
                        });

                        activity.rv_satisfaction.post(new Runnable() {
                            @Override
                            public void run() {
                                // Only the first group is used. An empty adapter leaves
                                // cl_satisfactionGroup1 null, which switches steps three and four
                                // to their whole-list variants.
                                if (satisfactionGroupAdapter.getData().size() > 0) {
                                    cl_satisfactionGroup1 = satisfactionGroupAdapter.getViewByPosition(0, R.id.cl_satisfactionGroup);
                                }
                                isSatisfaction = true;
                                showGuideSteps();
                            }
                        });
                    } catch (Exception e) {
                        LogUtils.e("选择项子View出错= " + e);
                    }
                }
            }
        });
    }

    //新增-职业测评引导状态
    private void addOccupationValueGuide() {
        // The user's object id is passed in two argument positions, and the response is only
        // logged.
        BaseRequest.netBean(activity.getRxLife(), SolrotraApi.api().addOccupationValueGuide(UserUtils.getUser().getSessionToken(), UserUtils.getUser().getObjectId(), UserUtils.getUser().getObjectId()), new ResponseSuccess<OccupationTestGuideBean>() {
            @Override
            public void onSuccess(int code, OccupationTestGuideBean data) {
                LogUtils.d("引导到完成= " + code + data);
            }
        });
    }

    private void showGuideSteps() {
        LogUtils.d("顶间完成= " + isSelect + "；中间完成= " + isTopicCard + "；底部完成= " + isSatisfaction);
        // Each of the three runnables calls here. The first two to run return early, and the third
        // builds and shows the tour.
        if (!isSelect || !isTopicCard || !isSatisfaction) {
            return;
        }

        // Step one is passed as a lazy Function0 and steps two to four as lists of parameters, in
        // the order they are added.
        highlightPro = HighlightPro.Companion.with(activity)
                .setHighlightParameter(setStep1())
                .setHighlightParameters(setStep2())
                .setHighlightParameters(setStep3())
                .setHighlightParameters(setStep4())
                .interceptBackPressed(false)
                .setBackgroundColor(ContextCompat.getColor(activity, R.color.mask_color_))
                .setAutoNext(false)
                .setOnShowMaskViewCallback(new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        // Auto-advance is turned off above, so the tour moves on only through the
                        // iv_next and iv_finish buttons found in each step's tip layout. A layout
                        // that lacks either button leaves that button unwired.
                        if (!highlightPro.getAutoNext()) {
                            View iv_next = view.findViewById(R.id.iv_next);
                            if (iv_next != null) {
                                iv_next.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        highlightPro.getHighlightProImpl().showNextHighLightView();
                                    }
                                });
                            }

                            View iv_finish = view.findViewById(R.id.iv_finish);
                            if (iv_finish != null) {
                                iv_finish.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The finish button makes the same call as next; no
                                        // separate dismissal is requested here.
                                        highlightPro.getHighlightProImpl().showNextHighLightView();
                                    }
                                });
                            }

                            LogUtils.w("引导-显示View回调= " + (iv_next == null ? -1 : iv_next.getId()) + " == " + iv_next + "《==》" + view);
                        }
                        return null;
                    }
                })
                .setOnShowCallback(new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer position) {
                        LogUtils.d("引导到= " + position + " 步");

                        OccupationTestBean bean_A = new OccupationTestBean("A", "", "");
                        OccupationTestBean bean_C = new OccupationTestBean("C", "", "");
                        OccupationTestBean bean_E = new OccupationTestBean("E", "", "");
                        OccupationTestBean bean_J = new OccupationTestBean("J", "", "");
                        // The satisfactionGroupList must hold at least one group, here and in the
                        // dismiss callback, because get(0) is called without a size check. For
                        // example, at position 2 the first group's items become [A], and at
                        // position 3 they become [A, C, E, J]. In both cases diffChildAdapter
                        // refreshes group 0, while other positions leave the list untouched.
                        List<OccupationTestBean> itemDateList = testAllBean.satisfactionGroupList.get(0).itemDateList;
                        if (itemDateList != null) {
                            if (position == 2) {
                                // Clearing first replaces whatever the list held, so the samples
                                // never pile up on real entries or on an earlier step's samples.
                                itemDateList.clear();
                                itemDateList.add(bean_A);
                                satisfactionGroupAdapter.diffChildAdapter(0, itemDateList);
                            } else if (position == 3) {
                                itemDateList.clear();
                                itemDateList.add(bean_A);
                                itemDateList.add(bean_C);
                                itemDateList.add(bean_E);
                                itemDateList.add(bean_J);
                                satisfactionGroupAdapter.diffChildAdapter(0, itemDateList);
                            }
                        }

                        return null;
                    }
                })
                .setOnDismissCallback(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        LogUtils.w("引导到完成");
                        // Empties the first group's list, which removes the tour's sample items
                        // and anything the list held before. It then refreshes group 0 and records
                        // completion with the server.
                        testAllBean.satisfactionGroupList.get(0).itemDateList.clear();
                        satisfactionGroupAdapter.diffChildAdapter(0, testAllBean.satisfactionGroupList.get(0).itemDateList);
                        addOccupationValueGuide();
                        return null;
                    }
                });
        // show() runs only after the built object has been assigned to highlightPro, so the mask
        // and show callbacks never read a null field.
        highlightPro.show();
    }

    /* 新手引导 - start */
    private Function0<HighlightParameter> setStep1() {
        // The constraints list is built once per call and captured by the Function0, which builds
        // the parameter only when the library invokes it.
        ArrayList<Constraints> constraints = new ArrayList<>();
        // Start-to-start and top-to-bottom place the tip below the topic card, aligned with its
        // start edge.
        constraints.add(Constraints.StartToStartOfHighlight.INSTANCE);
        constraints.add(Constraints.TopToBottomOfHighlight.INSTANCE);
        return new Function0<HighlightParameter>() {
            @Override
            public HighlightParameter invoke() {
                // The card is found by view id and cut out as an 8 dp rounded rectangle. The
                // negative horizontal padding narrows the cutout, and the 8 dp vertical padding
                // enlarges it.
                return new HighlightParameter.Builder()
                        .setHighlightViewId(R.id.b_topicCard)
                        .setTipsViewId(R.layout.guide_step_1)
                        .setConstraints(constraints)//引导提示View布局位置配置
                        .setHighlightShape(new RectShape(dp8, dp8, dp8))//矩形突出显示区域+圆角
                        .setHighlightHorizontalPadding(-dp4)
                        .setHighlightVerticalPadding(dp8)
                        .setTipViewDisplayAnimation(AnimUtil.INSTANCE.getScaleAnimation())
                        .build();
            }
        };
    }

    private ArrayList<HighlightParameter> setStep2() {
        ArrayList<Constraints> constraints = new ArrayList<>();
        constraints.add(Constraints.StartToStartOfHighlight.INSTANCE);
        // Bottom-to-top places the tip above the first highlighted option.
        constraints.add(Constraints.BottomToTopOfHighlight.INSTANCE);

        ArrayList<HighlightParameter> params = new ArrayList<>();
        // All five views must be present. If even one lookup found nothing, the single whole-list
        // highlight in the else branch is used instead.
        if (cl_select1 != null && cl_select2 != null && cl_select3 != null && cl_select4 != null && cl_select5 != null) {
            // Only the first option carries the tip layout and constraints. The other four add
            // just a 22 dp rounded cutout, so all five options show through the mask together.
            params.add(new HighlightParameter.Builder()
                    .setHighlightView(cl_select1)
                    .setTipsViewId(R.layout.guide_step_2)
                    .setHighlightShape(new RectShape(dp22, dp22, dp22))
                    .setConstraints(constraints)
                    .setTipViewDisplayAnimation(AnimUtil.INSTANCE.getScaleAnimation())
                    .build());

            params.add(new HighlightParameter.Builder()
                    .setHighlightView(cl_select2)
                    .setHighlightShape(new RectShape(dp22, dp22, dp22))
                    .setTipViewDisplayAnimation(AnimUtil.INSTANCE.getScaleAnimation())
                    .build());

            params.add(new HighlightParameter.Builder()
                    .setHighlightView(cl_select3)
                    .setHighlightShape(new RectShape(dp22, dp22, dp22))
                    .setTipViewDisplayAnimation(AnimUtil.INSTANCE.getScaleAnimation())
                    .build());

            params.add(new HighlightParameter.Builder()
                    .setHighlightView(cl_select4)
                    .setHighlightShape(new RectShape(dp22, dp22, dp22))
                    .setTipViewDisplayAnimation(AnimUtil.INSTANCE.getScaleAnimation())
                    .build());

            params.add(new HighlightParameter.Builder()
                    .setHighlightView(cl_select5)
                    .setHighlightShape(new RectShape(dp22, dp22, dp22))
                    .setTipViewDisplayAnimation(AnimUtil.INSTANCE.getScaleAnimation())
                    .build());

        } else {
            // The fallback highlights rv_select by id. Negative paddings of 12 dp horizontally and
            // 20 dp vertically pull the cutout inside the list's bounds.
            params.add(new HighlightParameter.Builder()
                    .setHighlightViewId(R.id.rv_select)
                    .setTipsViewId(R.layout.guide_step_2)
                    .setConstraints(constraints)
                    .setHighlightShape(new RectShape(dp8, dp8, dp8))
                    .setHighlightHorizontalPadding(-dp12)
                    .setHighlightVerticalPadding(-SizeUtils.dp2px(activity, 20))
                    .setTipViewDisplayAnimation(AnimUtil.INSTANCE.getScaleAnimation())
                    .build());
        }
        return params;
    }

    private ArrayList<HighlightParameter> setStep3() {
        ArrayList<HighlightParameter> params = new ArrayList<>();
        // When the first group's view is available, the tip sits to its right and top-aligned
        // (start-to-end, top-to-top). Otherwise the whole satisfaction list is highlighted, with
        // the tip below it in the alternate guide_step_3_ layout.
        if (cl_satisfactionGroup1 != null) {
            ArrayList<Constraints> constraints = new ArrayList<>();
            constraints.add(Constraints.StartToEndOfHighlight.INSTANCE);
            constraints.add(Constraints.TopToTopOfHighlight.INSTANCE);
            params.add(new HighlightParameter.Builder()
                    .setHighlightView(cl_satisfactionGroup1)
                    .setTipsViewId(R.layout.guide_step_3)
                    .setConstraints(constraints)
                    .setHighlightShape(new RectShape(dp8, dp8, dp8))
                    .setHighlightHorizontalPadding(dp8)
                    .setHighlightVerticalPadding(dp8)
                    .setTipViewDisplayAnimation(AnimUtil.INSTANCE.getScaleAnimation())
                    .build());
        } else {
            ArrayList<Constraints> constraints = new ArrayList<>();
            constraints.add(Constraints.StartToStartOfHighlight.INSTANCE);
            constraints.add(Constraints.TopToBottomOfHighlight.INSTANCE);
            params.add(new HighlightParameter.Builder()
                    .setHighlightView(activity.rv_satisfaction)
                    .setTipsViewId(R.layout.guide_step_3_)
                    .setConstraints(constraints)
                    .setHighlightShape(new RectShape(dp8, dp8, dp8))
                    .setHighlightHorizontalPadding(dp8)
                    .setHighlightVerticalPadding(dp8)
                    .setTipViewDisplayAnimation(AnimUtil.INSTANCE.getScaleAnimation())
                    .build());
        }
        return params;
    }

    private ArrayList<HighlightParameter> setStep4() {
        ArrayList<HighlightParameter> params = new ArrayList<>();
        // This uses the same group highlight as step three but with the guide_step_4 tip. If the
        // first option view was also captured, it is cut out alongside, with no tip of its own.
        if (cl_satisfactionGroup1 != null) {
            ArrayList<Constraints> constraints = new ArrayList<>();
            constraints.add(Constraints.StartToEndOfHighlight.INSTANCE);
            constraints.add(Constraints.TopToTopOfHighlight.INSTANCE);
            params.add(new HighlightParameter.Builder()
                    .setHighlightView(cl_satisfactionGroup1)
                    .setTipsViewId(R.layout.guide_step_4)
                    .setConstraints(constraints)
                    .setHighlightShape(new RectShape(dp8, dp8, dp8))
                    .setHighlightHorizontalPadding(dp8)
                    .setHighlightVerticalPadding(dp8)
                    .setTipViewDisplayAnimation(AnimUtil.INSTANCE.getScaleAnimation())
                    .build());

            if (cl_select1 != null) {
                params.add(new HighlightParameter.Builder()
                        .setHighlightView(cl_select1)
                        .setHighlightShape(new RectShape(dp22, dp22, dp22))
                        .setTipViewDisplayAnimation(AnimUtil.INSTANCE.getScaleAnimation())
                        .build());
            }
        } else {
            // The fallback constrains the tip only to sit below the list, with no start alignment,
            // and uses guide_step_4_.
            ArrayList<Constraints> constraints = new ArrayList<>();
            constraints.add(Constraints.TopToBottomOfHighlight.INSTANCE);
            params.add(new HighlightParameter.Builder()
                    .setHighlightView(activity.rv_satisfaction)
                    .setTipsViewId(R.layout.guide_step_4_)
                    .setConstraints(constraints)
                    .setHighlightShape(new RectShape(dp8, dp8, dp8))
                    .setHighlightHorizontalPadding(dp8)
                    .setHighlightVerticalPadding(dp8)
                    .setTipViewDisplayAnimation(AnimUtil.INSTANCE.getScaleAnimation())
                    .build());
        }
        return params;
    }
    /* 新手引导 - end */
}
