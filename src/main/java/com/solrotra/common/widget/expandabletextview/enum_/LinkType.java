/*
 * Enum with three link kinds; SELF stands beside the two other kinds.
 */
package com.solrotra.common.widget.expandabletextview.enum_;

/**
 * 文章、超链接、提到的人。<br />
 */
public enum LinkType {
    LINK_TYPE, MENTION_TYPE, SELF
}
