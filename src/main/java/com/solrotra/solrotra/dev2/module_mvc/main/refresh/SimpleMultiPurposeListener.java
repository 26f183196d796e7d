package com.solrotra.solrotra.dev2.module_mvc.main.refresh;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

/**
 * Refresh listener whose callbacks all do nothing, so a screen overrides only the ones it needs;
 * the kernel's SimpleMultiListener under the name the screens use.
 */
public class SimpleMultiPurposeListener extends SimpleMultiListener {
}
