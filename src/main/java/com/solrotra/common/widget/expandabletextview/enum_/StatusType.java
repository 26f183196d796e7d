/*
 * Expanded or contracted state values, used by ExpandableStatusFix.
 */
package com.solrotra.common.widget.expandabletextview.enum_;

public enum StatusType {
    STATUS_EXPAND, STATUS_CONTRACT
}
