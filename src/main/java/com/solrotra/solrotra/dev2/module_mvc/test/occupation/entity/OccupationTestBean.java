/*
 * Holds one test question: its order, title, content, score, id and the satisfaction chosen for
 * it. OccupationResultActivity gathers these from the satisfaction groups and posts them as JSON
 * to get the result.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * 职业价值观测试列表
 *
 */
public class OccupationTestBean extends BaseBean {
    /**
     * 分数
     */
    private String score;

    /**
     * 题目顺序
     */
    private String order;

    /**
     * 题目标题
     */
    private String title;

    /**
     * 题目内容
     */
    private String content;
    /**
     * 满意度
     */
    private int satisfaction;
    /**
     * 题目的id
     */
    private int id;

    public OccupationTestBean() {

    }

    /**
     * Leaves score and id unset and satisfaction at 0 until setSatisfaction is called.
     */
    public OccupationTestBean(String order, String title, String content) {
        this.order = order;
        this.title = title;
        this.content = content;
    }

    public String getScore() {
        return score;
    }

    public int getSatisfaction() {
        return satisfaction;
    }

    public void setSatisfaction(int satisfaction) {
        this.satisfaction = satisfaction;
    }

    public int getId() {
        return id;
    }

    public String getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
