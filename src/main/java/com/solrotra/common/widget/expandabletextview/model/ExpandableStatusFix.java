/*
 * Contract for objects that store and report their expanded or contracted StatusType.
 */
package com.solrotra.common.widget.expandabletextview.model;

import com.solrotra.common.widget.expandabletextview.enum_.StatusType;

/**
 * <pre>
 * 展开收缩
 * 	提供了一些处理展开收缩的接口.
 * </pre>
 */
public interface ExpandableStatusFix {
    void setStatus(StatusType status);

    StatusType getStatus();
}
