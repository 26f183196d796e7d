/*
 * Shows, as an expandable list that can load further pages, the majors a subject combination
 * allows. It starts with no list, and the constructor registers a title provider and a content
 * provider. getItemType picks each node's provider key by class, so RecommendTitleNode headers and
 * their RecommendContentNode rows draw differently.
 */
package com.solrotra.solrotra.dev2.module_mvc.screen.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.solrotra.solrotra.dev2.module_mvc.screen.adapter.entity.RecommendContentNode;
import com.solrotra.solrotra.dev2.module_mvc.screen.adapter.entity.RecommendTitleNode;
import com.solrotra.solrotra.dev2.module_mvc.screen.adapter.provider.RecommendContentProvider;
import com.solrotra.solrotra.dev2.module_mvc.screen.adapter.provider.RecommendTitleProvider;

import java.util.List;

/**
 * Expandable, paged list of the majors that a subject combination allows: a RecommendTitleNode
 * per major, with its RecommendContentNode rows.
 */
public class RecommendAdapter extends BaseNodeAdapter implements LoadMoreModule {

    public RecommendAdapter() {
        // Built with no initial list; data is supplied to the adapter after construction.
        super(null);
        addNodeProvider(new RecommendTitleProvider());
        addNodeProvider(new RecommendContentProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof RecommendTitleNode) {
            return RecommendTitleProvider.KEY_SELECTION_TITLE;
        } else if (node instanceof RecommendContentNode) {
            return RecommendContentProvider.KEY_SELECTION_CONTENT;
        }
        // A node of any other class gets -1 rather than either provider's key.
        return -1;
    }
}
