/*
 * Holds one CourseSelectionVos as an expandable title row, together with the child nodes shown
 * beneath it when it is expanded.
 */
package com.solrotra.solrotra.dev2.module_mvc.profession.adapter.entity;

import com.solrotra.solrotra.dev2.module_mvc.profession.bean.CourseSelectionVos;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class SelectionTitleNode extends BaseExpandNode {
    private List<BaseNode> childNode;
    private CourseSelectionVos data;

    /**
     * The child list is kept as passed, not copied, and the node starts collapsed.
     * SelectionTitleProvider calls size() on it, so pass an empty list rather than null.
     */
    public SelectionTitleNode(List<BaseNode> childNode, CourseSelectionVos data) {
        this.childNode = childNode;
        this.data = data;
        setExpanded(false);//默认隐藏
    }

    public CourseSelectionVos getData() {
        return data;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
