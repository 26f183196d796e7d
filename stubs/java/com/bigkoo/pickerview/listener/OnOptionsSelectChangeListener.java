// Stand-in for Android-PickerView's OnOptionsSelectChangeListener (not served by any registry): told each time the
// picker's wheel moves to another option.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3);
}
