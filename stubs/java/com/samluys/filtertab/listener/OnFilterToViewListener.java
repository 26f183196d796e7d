// Stand-in for FilterTab's OnFilterToViewListener (not served by any registry): applies a chosen option to the tab
// strip (tab text, selection) and reports it.
package com.samluys.filtertab.listener;

import com.samluys.filtertab.bean.FilterResultBean;

public interface OnFilterToViewListener {

    void onFilterToView(FilterResultBean resultBean);
}
