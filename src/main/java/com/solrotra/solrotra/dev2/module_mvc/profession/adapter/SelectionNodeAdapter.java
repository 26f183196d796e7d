/*
 * Shows a profession's subject requirements as an expandable list. The constructor registers one
 * provider for title nodes and one for content nodes. getItemType maps each node to the matching
 * provider's key by its class.
 */
package com.solrotra.solrotra.dev2.module_mvc.profession.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.solrotra.solrotra.dev2.module_mvc.profession.adapter.entity.SelectionContentNode;
import com.solrotra.solrotra.dev2.module_mvc.profession.adapter.entity.SelectionTitleNode;
import com.solrotra.solrotra.dev2.module_mvc.profession.adapter.provider.SelectionContentProvider;
import com.solrotra.solrotra.dev2.module_mvc.profession.adapter.provider.SelectionTitleProvider;

import java.util.List;

/**
 * Expandable list of a profession's subject requirements: a SelectionTitleNode header per
 * requirement, with its SelectionContentNode rows.
 */
public class SelectionNodeAdapter extends BaseNodeAdapter {

    public SelectionNodeAdapter(List<BaseNode> nodeList) {
        super(nodeList);
        // The providers are added here, so each key that getItemType returns has a provider
        // registered from construction on.
        addNodeProvider(new SelectionTitleProvider());
        addNodeProvider(new SelectionContentProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof SelectionTitleNode) {
            return SelectionTitleProvider.KEY_SELECTION_TITLE;
        } else if (node instanceof SelectionContentNode) {
            return SelectionContentProvider.KEY_SELECTION_CONTENT;
        }
        // A node of any other class gets -1 rather than either provider's key.
        return -1;
    }
}
