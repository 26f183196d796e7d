/*
 * Holds a whole occupational-values test session: the question list read from JSON, five
 * satisfaction groups that questions are sorted into, and the five answer options offered for each
 * question. The constructor fixes the group order and builds the options from SelectBean's
 * parallel arrays. subtract() walks the groups and removes their questions from list, leaving the
 * questions not placed in any group. getNewLetterSeqNo turns a zero-based number into a letter
 * label.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity;

import com.blankj.utilcode.util.CollectionUtils;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 职业价值观(所有)
 *
 */
public class OccupationTestAllBean extends BaseBean {
    /**
     * Fully qualified class name, which OccupationResultActivity uses as the Intent extra key for
     * passing this bean.
     */
    public static final String TEST_BEAN = OccupationTestAllBean.class.getName();
    public SatisfactionGroupBean satisfactionGroup1 = new SatisfactionGroupBean(SatisfactionGroupBean.SATISFACTION_GROUP_INDEX1);
    public SatisfactionGroupBean satisfactionGroup2 = new SatisfactionGroupBean(SatisfactionGroupBean.SATISFACTION_GROUP_INDEX2);
    public SatisfactionGroupBean satisfactionGroup3 = new SatisfactionGroupBean(SatisfactionGroupBean.SATISFACTION_GROUP_INDEX3);
    public SatisfactionGroupBean satisfactionGroup4 = new SatisfactionGroupBean(SatisfactionGroupBean.SATISFACTION_GROUP_INDEX4);

    public SatisfactionGroupBean satisfactionGroup5 = new SatisfactionGroupBean(SatisfactionGroupBean.SATISFACTION_GROUP_INDEX5);

    public List<SatisfactionGroupBean> satisfactionGroupList = new ArrayList<>();
    public List<SelectBean> selectList;

    public List<OccupationTestBean> topicCardList;

    /**
     * Filled from the JSON key list, and subtract() starts from it.
     */
    @SerializedName("list")
    public List<OccupationTestBean> list;

    public OccupationTestAllBean() {
        // 满意度组按下标序列存储，防止列表数据混乱
        int i = satisfactionGroup1.satisfactionType;
        satisfactionGroupList.add(satisfactionGroup1.satisfactionType - i,satisfactionGroup1);
        satisfactionGroupList.add(satisfactionGroup2.satisfactionType - i,satisfactionGroup2);
        satisfactionGroupList.add(satisfactionGroup3.satisfactionType - i,satisfactionGroup3);
        satisfactionGroupList.add(satisfactionGroup4.satisfactionType - i,satisfactionGroup4);
        satisfactionGroupList.add(satisfactionGroup5.satisfactionType - i,satisfactionGroup5);

        selectList = new ArrayList<>();
        // One option per label, with icon, label and score read at the same index. For example, j
        // = 0 gives icon_a1, the first label and score 5.
        for (int j = 0; j < SelectBean.SATISFACTION_TYPES.length; j++) {
            SelectBean selectBean = new SelectBean(SelectBean.SATISFACTION_ICONS[j], SelectBean.SATISFACTION_TYPES[j], SelectBean.SATISFACTION_SCORES[j]);
            selectList.add(selectBean);
        }
        LogUtils.v("选项个数= " + selectList.size());
    }

    /**
     * 对题目列表与满意度组的题目做差集，得到未选的题目
     */
    public List<OccupationTestBean> subtract() {
        // Stays null when there are no groups, and then null is returned. Otherwise the first pass
        // subtracts from list and each later pass subtracts from the previous remainder.
        Collection substract = null;
        for (int i = 0; i < satisfactionGroupList.size(); i++) {
            SatisfactionGroupBean satisfactionGroupBean = satisfactionGroupList.get(i);
            // satisfactionType 从 1 开始，标签数组下标从 0 开始
            LogUtils.v("遍历未选的题目(正在遍历)= " + SatisfactionGroupBean.SATISFACTION_TYPES[satisfactionGroupBean.satisfactionType - 1] + satisfactionGroupBean.itemDateList.size());
            substract = CollectionUtils.subtract(substract == null ? list : substract, satisfactionGroupBean.itemDateList);
        }
        if (substract != null) {
            Iterator iterator = substract.iterator();
            while (iterator.hasNext()) {
                OccupationTestBean next = ((OccupationTestBean) iterator.next());
                LogUtils.w("遍历未选的题目= " + next.getOrder());
            }
        }
        return (List) substract;
    }

    /***
     * 将int型转换成字符 remainder % 26用于终止字母不能超过Z
     */
    public static String getNewLetterSeqNo(int input) {
        // Worked values: 0 gives A and 25 gives Z. 26 gives remainder 1 and remainder1 0, so AA.
        // 27 gives AB, and 52 gives BA.
        String str = "" + (char) (65 + input);
        int remainder = (input / 26);
        int remainder1 = (input % 26);
        if (remainder > 0) {
            str = "" + (char) (remainder - 1 + 65) + (char) (remainder1 + 65);
        }
        return str;
    }

}
