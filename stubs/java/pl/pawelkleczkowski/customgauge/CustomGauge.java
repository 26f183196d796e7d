// Stand-in for CustomGauge's CustomGauge (not served by any registry): a 270-degree arc gauge from startValue to
// endValue (0 to 100 unless set) whose filled part shows the value, shaded from the point start to end colour.
package pl.pawelkleczkowski.customgauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a grey 270-degree track and, over it, an arc filled by the value's clamped fraction of the
 * start-to-end range, shaded by a sweep gradient rotated to begin at the arc's start.
 */
public class CustomGauge extends View {

    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mStartValue = 0;
    private int mEndValue = 100;
    private int mValue;
    private int mPointStartColor = Color.rgb(0x10, 0x78, 0xE9);
    private int mPointEndColor = Color.rgb(0x40, 0xA7, 0xDF);
    private int mStrokeColor = Color.rgb(0xEE, 0xEE, 0xEE);
    private float mStrokeWidth;

    public CustomGauge(Context context) {
        this(context, null);
    }

    /**
     * The attribute set is passed only to View here, so gauge attributes given in layout XML have
     * no effect in this stub, whereas the library reads them.
     */
    public CustomGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokeWidth = 10 * getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setValue(int value) {
        mValue = value;
        invalidate();
    }

    public int getValue() {
        return mValue;
    }

    public void setStartValue(int startValue) {
        mStartValue = startValue;
        invalidate();
    }

    public void setEndValue(int endValue) {
        mEndValue = endValue;
        invalidate();
    }

    public void setPointStartColor(int color) {
        mPointStartColor = color;
        invalidate();
    }

    public void setPointEndColor(int color) {
        mPointEndColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float r = size / 2f - mStrokeWidth;
        mRect.set(cx - r, cy - r, cx + r, cy + r);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setShader(null);
        mPaint.setColor(mStrokeColor);
        canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE, false, mPaint);
        float range = mEndValue - mStartValue;
        float fraction = range == 0 ? 0f : Math.max(0f, Math.min(1f, (mValue - mStartValue) / range));
        if (fraction > 0f) {
            SweepGradient gradient = new SweepGradient(cx, cy,
                    new int[]{mPointStartColor, mPointEndColor, mPointStartColor},
                    new float[]{0f, SWEEP_ANGLE / 360f, 1f});
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.setRotate(START_ANGLE, cx, cy);
            gradient.setLocalMatrix(matrix);
            mPaint.setShader(gradient);
            canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE * fraction, false, mPaint);
            mPaint.setShader(null);
        }
    }
}
