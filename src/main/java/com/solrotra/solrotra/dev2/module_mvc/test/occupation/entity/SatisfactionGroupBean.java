/*
 * Represents one satisfaction bucket: a type from 1 to 5 and the questions sorted into it.
 * OccupationTestAllBean keeps five of these in type order and subtracts their questions from the
 * full list.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity;

import com.solrotra.solrotra.R;
import com.solrotra.core.rxhttp.request.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 满意度组
 */
public class SatisfactionGroupBean extends BaseBean {
    public static final int SATISFACTION_GROUP_ALL = 0;

    public static final int SATISFACTION_GROUP_INDEX1 = 1;
    public static final int SATISFACTION_GROUP_INDEX2 = 2;
    public static final int SATISFACTION_GROUP_INDEX3 = 3;
    public static final int SATISFACTION_GROUP_INDEX4 = 4;
    public static final int SATISFACTION_GROUP_INDEX5 = 5;
    /**
     * 背景列表
     */
    public static final int[] SATISFACTION_BGS = {
            R.drawable.dev2_bg_satisfaction_group1
            , R.drawable.dev2_bg_satisfaction_group2
            , R.drawable.dev2_bg_satisfaction_group3
            , R.drawable.dev2_bg_satisfaction_group4
            , R.drawable.dev2_bg_satisfaction_group5};
    /**
     * 标签列表
     */
    public static final String[] SATISFACTION_TYPES = SelectBean.SATISFACTION_TYPES;
    /**
     * 满意度类型
     */
    public int satisfactionType;
    /**
     * 对应该满意度组的题目数组列表
     */
    public List<OccupationTestBean> itemDateList = new ArrayList<>();

    /**
     * Expects a type from 1 to 5, because OccupationTestAllBean uses type minus 1 both as the list
     * position and as the index into SATISFACTION_TYPES.
     */
    public SatisfactionGroupBean(int satisfactionType) {
        this.satisfactionType = satisfactionType;
    }

}
