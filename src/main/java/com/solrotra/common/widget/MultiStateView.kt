/*
 * Integer codes for the view's display states, content being 0.
 */
package com.solrotra.common.widget

private const val VIEW_STATE_CONTENT = 0

private const val VIEW_STATE_ERROR = 1

private const val VIEW_STATE_EMPTY = 2

private const val VIEW_STATE_LOADING = 3
