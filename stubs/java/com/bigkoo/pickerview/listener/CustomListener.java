// Stand-in for Android-PickerView's CustomListener (not served by any registry): gets the picker's custom layout once
// it is inflated, to wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
