// Stand-in for FilterTab's OnSelectResultListener (not served by any registry): gets the option chosen in a popup.
package com.samluys.filtertab.listener;

import com.samluys.filtertab.bean.FilterResultBean;

public interface OnSelectResultListener {

    void onSelectResult(FilterResultBean result);
}
