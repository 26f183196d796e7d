package com.solrotra.common.listener;

/**
 * A single result handed back to the caller, e.g. the index of a tapped tab.
 */
public interface SimpleCallback<T> {
    void onResult(T data);
}
