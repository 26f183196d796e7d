/*
 * Expandable header node for the recommendation tree. It holds a RecommendBean for display and the
 * child nodes that the node adapter shows beneath it when expanded. Every node starts collapsed
 * because the constructor calls setExpanded(false).
 */
package com.solrotra.solrotra.dev2.module_mvc.screen.adapter.entity;

import androidx.annotation.Nullable;

import com.solrotra.solrotra.dev2.module_mvc.profession.bean.RecommendBean;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class RecommendTitleNode extends BaseExpandNode {

    private List<BaseNode> childNode;

    private RecommendBean data;

    public RecommendTitleNode(List<BaseNode> childNode, RecommendBean data) {
        this.childNode = childNode;
        this.data = data;
        setExpanded(false);
    }

    public RecommendBean getData() {
        return data;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
