/*
 * Two display states of expandable text: expanded or contracted.
 */
package com.solrotra.common.widget.expandabletextview.app;

public enum StatusType {
    STATUS_EXPAND, STATUS_CONTRACT
}
