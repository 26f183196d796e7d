// Stand-in for appupdate's OnButtonClickListener (not served by any registry): told which dialog button was tapped
// (UPDATE 0, CANCEL 1).
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {

    int UPDATE = 0;
    int CANCEL = 1;

    void onButtonClick(int id);
}
