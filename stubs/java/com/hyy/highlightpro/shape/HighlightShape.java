// Stand-in for HighlightPro's HighlightShape (not served by any registry): the outline cut out of the mask around a
// highlighted view.
package com.hyy.highlightpro.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public abstract class HighlightShape {

    /** Draws the shape filling rect with paint. */
    public abstract void draw(Canvas canvas, RectF rect, Paint paint);
}
