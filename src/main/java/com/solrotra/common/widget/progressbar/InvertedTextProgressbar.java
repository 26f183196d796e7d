package com.solrotra.common.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * A horizontal progress bar with a text on it. The filled part is the image (setImageResource,
 * stretched over the bar; a plain colour without one) clipped at the progress; the text is dark
 * over the empty track and white over the fill, so it stays readable where the two meet.
 * Progress runs from the minimum (0) to the maximum (100) unless set.
 */
public class InvertedTextProgressbar extends AppCompatImageView {

    private static final int COLOR_TRACK = Color.parseColor("#EEEEEE");
    private static final int COLOR_FILL = Color.parseColor("#2C7BF6");
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_TEXT_INVERTED = Color.WHITE;

    private int minProgress = 0;
    private int maxProgress = 100;
    private int progress = 0;
    private String text = "";

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public InvertedTextProgressbar(Context context) {
        this(context, null);
    }

    public InvertedTextProgressbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvertedTextProgressbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_XY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    /**
     * The filled share of the bar, 0 to 1; a progress outside the range is clamped.
     */
    private float fraction() {
        if (maxProgress <= minProgress) return 0f;
        float f = (progress - minProgress) / (float) (maxProgress - minProgress);
        return Math.max(0f, Math.min(1f, f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float radius = h / 2f;
        rect.set(0, 0, w, h);
        trackPaint.setColor(COLOR_TRACK);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);

        float fillRight = w * fraction();
        canvas.save();
        canvas.clipRect(0, 0, fillRight, h);
        if (getDrawable() != null) {
            super.onDraw(canvas);
        } else {
            trackPaint.setColor(COLOR_FILL);
            canvas.drawRoundRect(rect, radius, radius, trackPaint);
        }
        canvas.restore();

        if (text.isEmpty()) return;
        float x = getPaddingLeft() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float y = h / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.save();
        canvas.clipRect(fillRight, 0, w, h);
        textPaint.setColor(COLOR_TEXT);
        canvas.drawText(text, x, y, textPaint);
        canvas.restore();
        canvas.save();
        canvas.clipRect(0, 0, fillRight, h);
        textPaint.setColor(COLOR_TEXT_INVERTED);
        canvas.drawText(text, x, y, textPaint);
        canvas.restore();
    }
}
