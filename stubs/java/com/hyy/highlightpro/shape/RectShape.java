// Stand-in for HighlightPro's RectShape (not served by any registry): a rounded rectangle (corner radii rx, ry) with
// an optional soft edge (blurRadius).
package com.hyy.highlightpro.shape;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RectShape extends HighlightShape {

    private final float rx;
    private final float ry;
    private final float blurRadius;

    public RectShape(float rx, float ry, float blurRadius) {
        this.rx = rx;
        this.ry = ry;
        this.blurRadius = blurRadius;
    }

    @Override
    public void draw(Canvas canvas, RectF rect, Paint paint) {
        paint.setMaskFilter(blurRadius > 0 ? new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID) : null);
        canvas.drawRoundRect(rect, rx, ry, paint);
        paint.setMaskFilter(null);
    }
}
