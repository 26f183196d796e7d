/*
 * Describes one answer option a user can pick for a question: its label, icon resource and score,
 * plus UI flags for selected and disabled. SATISFACTION_TYPES, SATISFACTION_ICONS and
 * SATISFACTION_SCORES are read together by position. Position 0 is the strongest agreement with
 * icon_a1 and score 5, down to position 4 with icon_a5 and score 1. The three arrays must keep the
 * same length and order, since OccupationTestAllBean indexes all of them with one counter.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity;

import com.solrotra.solrotra.R;
import com.solrotra.core.rxhttp.request.base.BaseBean;

//选项

public class SelectBean extends BaseBean {
    // 选择状态样式
    //是否选中
    private boolean select;
    //每个选择是否禁用
    private boolean disable;

    //非常认同
    public static final String SATISFACTION_TEXT1 = "非常认同";
    //比较认同
    public static final String SATISFACTION_TEXT2 = "比较认同";
    //不清楚
    public static final String SATISFACTION_TEXT4 = "不清楚";
    //不认同
    public static final String SATISFACTION_TEXT5 = "不认同";
    //非常不认同
    public static final String SATISFACTION_TEXT6 = "非常不认同";
    /**
     * 对应的标签
     */
    private String satisfactionStr;
    /**
     * 对应的图标
     */
    private int iconRes;
    /**
     * 对应的选择
     */
    private int satisfaction;

    /**
     * 非常认同
     */
    public static final int SATISFACTION_SCORE1 = 5;
    /***
     * 比较认同
     */
    public static final int SATISFACTION_SCORE2 = 4;

    /***
     * 不清楚
     */
    public static final int SATISFACTION_SCORE3 = 3;

    /***
     * 不认同
     */
    public static final int SATISFACTION_SCORE4 = 2;

    /***
     * 非常不认同
     */
    public static final int SATISFACTION_SCORE5 = 1;

    /**
     * 图标列表
     */
    public static final int[] SATISFACTION_ICONS = {R.drawable.icon_a1, R.drawable.icon_a2, R.drawable.icon_a3, R.drawable.icon_a4, R.drawable.icon_a5};

    /**
     * 加分列表
     */
    public static final int[] SATISFACTION_SCORES = {SATISFACTION_SCORE1, SATISFACTION_SCORE2, SATISFACTION_SCORE3, SATISFACTION_SCORE4, SATISFACTION_SCORE5};
    /**
     * 标签列表
     */
    public static final String[] SATISFACTION_TYPES = {SATISFACTION_TEXT1,
            SATISFACTION_TEXT2,
            SATISFACTION_TEXT4,
            SATISFACTION_TEXT5,
            SATISFACTION_TEXT6};

    /**
     * The satisfaction argument is the score taken from SATISFACTION_SCORES, not the option's
     * position. So the first option stores 5 and the third stores 3.
     */
    public SelectBean(int iconRes, String satisfactionStr, int satisfaction) {
        this.satisfactionStr = satisfactionStr;
        this.iconRes = iconRes;
        this.satisfaction = satisfaction;

    }

    public String getSatisfactionStr() {
        return satisfactionStr;
    }

    public void setSatisfactionStr(String satisfactionStr) {
        this.satisfactionStr = satisfactionStr;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getSatisfaction() {
        return satisfaction;
    }

    public void setSatisfaction(int satisfaction) {
        this.satisfaction = satisfaction;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Both flags start false on a newly built option and change through these setters.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

}
