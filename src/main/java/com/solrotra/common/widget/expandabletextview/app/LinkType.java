/*
 * Link kinds: ordinary link, mention, and a SELF value.
 */
package com.solrotra.common.widget.expandabletextview.app;

public enum LinkType {
    LINK_TYPE, MENTION_TYPE, SELF;
}
