// Stand-in for MPAndroidChart's LineDataProvider (not served by any registry): the line chart as seen by a fill
// formatter.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;

public interface LineDataProvider {

    YAxis getAxisLeft();
}
