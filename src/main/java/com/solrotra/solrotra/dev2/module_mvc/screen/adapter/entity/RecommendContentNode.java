package com.solrotra.solrotra.dev2.module_mvc.screen.adapter.entity;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.CourseSelectVos;

import java.util.List;

/**
 * Child node under a RecommendTitleNode: one subject requirement of a recommended major.
 * end marks the last child of its group, which the provider draws with a different background.
 */
public class RecommendContentNode extends BaseNode {

    private final CourseSelectVos data;
    private boolean end;

    public RecommendContentNode(CourseSelectVos data) {
        this.data = data;
    }

    public CourseSelectVos getData() {
        return data;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // A leaf node.
        return null;
    }
}
