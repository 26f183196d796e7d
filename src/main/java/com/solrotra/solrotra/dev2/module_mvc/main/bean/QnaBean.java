package com.solrotra.solrotra.dev2.module_mvc.main.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * One question of the Q&A: its id, the question text (askingName) and its review state
 * (checkQuestion; 4 means deleted). order (its number in a short list) and itemType (the row
 * layout of QnaAdapter: 1 first, 0 middle, 2 last) are set by the screen, not sent by the
 * server.
 */
public class QnaBean extends BaseBean implements MultiItemEntity {

    private String id;
    private String askingName;
    private int checkQuestion;
    private transient int order;
    private transient int itemType;

    public String getId() {
        return id;
    }

    public String getAskingName() {
        return askingName;
    }

    public int getCheckQuestion() {
        return checkQuestion;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
