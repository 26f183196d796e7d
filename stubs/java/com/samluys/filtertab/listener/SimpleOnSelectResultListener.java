// Stand-in for FilterTab's SimpleOnSelectResultListener (not served by any registry): the result listener the app
// subclasses.
package com.samluys.filtertab.listener;

public abstract class SimpleOnSelectResultListener implements OnSelectResultListener {
}
