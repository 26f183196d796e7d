/*
 * Adapts the picker's three-column change callback to a single column. Only the first column's
 * index is passed on, and the second and third are dropped.
 */
package com.solrotra.solrotra.dev2.module_mvc.school.detail._3admissions;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;

public abstract class OnOptionsSelectChangeListener_ implements OnOptionsSelectChangeListener {
    @Override
    public void onOptionsSelectChanged(int options1, int options2, int options3) {
        onOptionsSelectChanged(options1);
    }

    public abstract void onOptionsSelectChanged(int options);
}
