/*
 * Adapts the picker's three-column selection callback to a single column. It forwards only the
 * first index, together with the view argument.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public abstract class OnOptionsSelectListener_ implements OnOptionsSelectListener {
    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        onOptionsSelect(options1, v);
    }

    public abstract void onOptionsSelect(int options, View v);
}
