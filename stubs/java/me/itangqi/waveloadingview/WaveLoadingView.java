// Stand-in for WaveLoadingView's WaveLoadingView (not served by any registry): a circle filled with a moving wave up
// to the progress value (0 to 100), with the percentage in the middle.
package me.itangqi.waveloadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class WaveLoadingView extends View {

    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mProgressValue = 50;
    private float mWaveShift;
    private ValueAnimator mAnimator;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    /**
     * The attribute set goes only to View: this stub reads no XML attributes, so wave color,
     * border, shape and starting progress stay as set here, always drawn as a circle.
     * WaveLoadingView itself takes these from its styled attributes.
     */
    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWavePaint.setColor(Color.rgb(0x40, 0xA7, 0xDF));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.rgb(0x40, 0xA7, 0xDF));
        mBorderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgressValue(int progress) {
        mProgressValue = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgressValue() {
        return mProgressValue;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(1500);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mWaveShift = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = size / 2f - mBorderPaint.getStrokeWidth();
        Path circle = new Path();
        circle.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        float level = cy + r - 2 * r * mProgressValue / 100f;
        float amplitude = r * 0.06f;
        float waveLength = 2 * r;
        mPath.reset();
        float startX = cx - r - waveLength * (1f - mWaveShift);
        mPath.moveTo(startX, cy + r);
        for (float x = startX; x <= cx + r + waveLength; x += 4f) {
            float y = level + amplitude * (float) Math.sin(2 * Math.PI * (x - startX) / waveLength);
            mPath.lineTo(x, y);
        }
        mPath.lineTo(cx + r + waveLength, cy + r);
        mPath.close();
        mWavePaint.setAlpha(200);
        canvas.drawPath(mPath, mWavePaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, r, mBorderPaint);
        canvas.drawText(mProgressValue + "%", cx, cy + mTextPaint.getTextSize() / 3f, mTextPaint);
    }
}
