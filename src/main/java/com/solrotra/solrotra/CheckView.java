/*
 * Draws a verification code: random text from CheckUtil, struck through and skewed, on a light
 * gray background, overlaid with 100 random dots. The current code is kept in a static field so
 * other code can compare input against it. Tapping the view makes a new code and redraws. Only the
 * two-argument constructor sets up the paint and the code.
 */
package com.solrotra.solrotra;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class CheckView extends View {

    private Paint mPaint;
    private Context mContext;
    /**
     * Static, so it is shared across every instance; the most recently constructed or tapped view
     * overwrites it.
     */
    public static String text;

    private static int TEXT_SIZE = 40;

    private static int TEXT_LENGTH = 4;


    public CheckView(Context context) {
        super(context);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        text = CheckUtil.createCode();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(TEXT_SIZE);
        mPaint.setStrokeWidth(3);
        mPaint.setTextSkewX(1f);

        mPaint.setStrikeThruText(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                text = CheckUtil.createCode();
                invalidate();
            }
        });
    }

    public CheckView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.LTGRAY);

        int height = this.getHeight();
        int width = this.getWidth();

        Rect rect = new Rect();

        mPaint.getTextBounds(text, 0, text.length(), rect);

        // The measured text bounds center the code in the view, and the +20 shifts it to the
        // right.
        canvas.drawText(text, getMeasuredWidth() / 2 - rect.width() / 2 + 20, getMeasuredHeight() / 2 + rect.height() / 2, mPaint);

        //干扰点
        for (int i = 0; i < 100; i++) {
            // Dot positions come from CheckUtil on every draw, so the noise pattern changes with
            // each redraw.
            int points[] = CheckUtil.getPoint(height, width);
            canvas.drawCircle(points[0], points[1], 1, mPaint);
        }
    }
}
