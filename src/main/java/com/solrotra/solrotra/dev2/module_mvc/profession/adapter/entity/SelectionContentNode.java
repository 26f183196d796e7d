/*
 * Holds one CourseSelectionVos as a leaf row in the subject-selection list; getChildNode returns
 * null, so the node never expands.
 */
package com.solrotra.solrotra.dev2.module_mvc.profession.adapter.entity;

import com.solrotra.solrotra.dev2.module_mvc.profession.bean.CourseSelectionVos;
import com.solrotra.common.utils.LogUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class SelectionContentNode extends BaseNode {

    private CourseSelectionVos data;

    /**
     * data must not be null, because the log call reads its first_choice at once.
     */
    public SelectionContentNode(CourseSelectionVos data) {
        this.data = data;
        LogUtils.d("选科要求= " + data.getFirst_choice());
    }

    public CourseSelectionVos getData() {
        return data;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
