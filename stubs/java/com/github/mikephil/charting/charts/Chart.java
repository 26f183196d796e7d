// Stand-in for MPAndroidChart's Chart (not served by any registry): the base chart view. It holds the data,
// description, legend, x axis, marker and selection, animates a drawing phase, draws the "no data" text when
// empty, and turns taps into highlights for its listener; each chart type draws its own data.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {

    protected T mData;
    protected String mNoDataText = "No chart data available.";
    protected int mNoDataTextColor = Color.rgb(247, 189, 51);
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected IMarker mMarker;
    protected Highlight[] mIndicesToHighlight;
    protected OnChartValueSelectedListener mSelectionListener;
    protected boolean mTouchEnabled = true;
    protected boolean mHighLightPerTapEnabled = true;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    protected float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    /** Area left for the data once legend, offsets and padding are taken off. */
    protected final RectF mContentRect = new RectF();
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final DecimalFormat mValueFormat = new DecimalFormat("###,###,##0.#");
    private float mDownX, mDownY;
    private boolean mMoved;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    // ----- data -----

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mLegend.setComputedEntries(computeLegendEntries());
        }
        invalidate();
    }

    /** One legend entry per data set (label and first colour); pie charts list their slices instead. */
    protected List<LegendEntry> computeLegendEntries() {
        List<LegendEntry> entries = new ArrayList<>();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            entries.add(new LegendEntry(set.getLabel(), Legend.LegendForm.DEFAULT, Float.NaN, Float.NaN, null,
                    set.getColor()));
        }
        return entries;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    // ----- components -----

    public Description getDescription() {
        return mDescription;
    }

    /**
     * MPAndroidChart keeps the passed Description object itself, but this stub copies only its
     * text, enabled flag, text size and text colour into the chart's own instance. Later changes
     * to the passed object, and its typeface or offsets, do not reach the chart.
     */
    public void setDescription(Description description) {
        mDescription.setText(description.getText());
        mDescription.setEnabled(description.isEnabled());
        mDescription.setTextSize(description.getTextSize());
        mDescription.setTextColor(description.getTextColor());
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = dp(left);
        mExtraTop = dp(top);
        mExtraRight = dp(right);
        mExtraBottom = dp(bottom);
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    // ----- selection -----

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null || mData == null ? null : mData.getEntryForHighlight(high);
        if (e == null) {
            mIndicesToHighlight = null;
        } else {
            mIndicesToHighlight = new Highlight[]{high};
        }
        if (callListener && mSelectionListener != null) {
            if (e == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, high);
            }
        }
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    protected boolean isHighlighted(int dataSetIndex, int entryIndex) {
        if (mIndicesToHighlight == null) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if (h.getDataSetIndex() == dataSetIndex && h.getDataIndex() == entryIndex) {
                return true;
            }
        }
        return false;
    }

    /** The entry under a touch point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where the marker of a highlight is drawn. */
    protected abstract float[] getMarkerPosition(Highlight high);

    /** Drag after a touch-down; pie and radar charts rotate, others ignore it. */
    protected void onDrag(float x, float y, float lastX, float lastY) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (mMoved || Math.abs(event.getX() - mDownX) > slop || Math.abs(event.getY() - mDownY) > slop) {
                    mMoved = true;
                    onDrag(event.getX(), event.getY(), mDownX, mDownY);
                    mDownX = event.getX();
                    mDownY = event.getY();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    performClick();
                    if (mHighLightPerTapEnabled) {
                        Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                        if (h == null || (mIndicesToHighlight != null && mIndicesToHighlight.length == 1
                                && mIndicesToHighlight[0].getDataSetIndex() == h.getDataSetIndex()
                                && mIndicesToHighlight[0].getDataIndex() == h.getDataIndex())) {
                            highlightValue(null, true);
                        } else {
                            highlightValue(h, true);
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // ----- animation -----

    public void animateX(int durationMillis) {
        // No easing is passed, so the ValueAnimator's default accelerate-decelerate interpolator
        // applies to animateX and animateY. MPAndroidChart animates these with linear easing.
        animate(durationMillis, null, true, false);
    }

    public void animateY(int durationMillis) {
        animate(durationMillis, null, false, true);
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        // MPAndroidChart runs separate X and Y animators, each with its own duration. This stub
        // drives both phases from one animator lasting the longer duration, so 1000 ms for X and
        // 3000 ms for Y both take 3000 ms.
        animate(Math.max(durationMillisX, durationMillisY), easing, true, true);
    }

    private void animate(int durationMillis, TimeInterpolator easing, final boolean x, final boolean y) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        if (easing != null) {
            animator.setInterpolator(easing);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float phase = (Float) animation.getAnimatedValue();
                if (x) {
                    mPhaseX = phase;
                }
                if (y) {
                    mPhaseY = phase;
                }
                invalidate();
            }
        });
        if (x) {
            mPhaseX = 0f;
        }
        if (y) {
            mPhaseY = 0f;
        }
        animator.start();
    }

    // ----- layout and drawing -----

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // the chart draws everything itself and has no children
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(50f);
        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // MPAndroidChart shows the no-data text only when the data is null. Here, data holding
        // zero entries also shows the text and skips the legend, description and markers.
        if (isEmpty()) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                mTextPaint.setColor(mNoDataTextColor);
                mTextPaint.setTextSize(dp(12f));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.setTypeface(null);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        mLegend.setComputedEntries(computeLegendEntries());
        mContentRect.set(getPaddingLeft() + mExtraLeft, getPaddingTop() + mExtraTop,
                getWidth() - getPaddingRight() - mExtraRight, getHeight() - getPaddingBottom() - mExtraBottom);
        reserveLegendSpace();
        drawData(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    protected abstract void drawData(Canvas canvas);

    private void applyTextStyle(Paint paint, float textSizeDp, int color, android.graphics.Typeface typeface) {
        paint.setTextSize(dp(textSizeDp));
        paint.setColor(color);
        paint.setTypeface(typeface);
    }

    private float legendFormSize(LegendEntry e) {
        return dp(Float.isNaN(e.formSize) ? mLegend.getFormSize() : e.formSize);
    }

    /** Lines of legend entries (indexes into the entry list) for a horizontal legend of the given width. */
    private List<List<Integer>> legendLines(List<LegendEntry> entries, float maxWidth) {
        List<List<Integer>> lines = new ArrayList<>();
        List<Integer> line = new ArrayList<>();
        float width = 0f;
        for (int i = 0; i < entries.size(); i++) {
            float w = legendEntryWidth(entries.get(i));
            boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
            if (!line.isEmpty() && (vertical || (mLegend.isWordWrapEnabled() && width + w > maxWidth))) {
                lines.add(line);
                line = new ArrayList<>();
                width = 0f;
            }
            line.add(i);
            width += w + dp(mLegend.getXEntrySpace());
        }
        if (!line.isEmpty()) {
            lines.add(line);
        }
        return lines;
    }

    private float legendEntryWidth(LegendEntry e) {
        float w = mTextPaint.measureText(e.label == null ? "" : e.label);
        if (e.form != Legend.LegendForm.NONE) {
            w += legendFormSize(e) + dp(mLegend.getFormToTextSpace());
        }
        return w;
    }

    private float legendLineHeight() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return Math.max(fm.descent - fm.ascent, dp(mLegend.getFormSize())) + dp(mLegend.getYEntrySpace());
    }

    private void reserveLegendSpace() {
        List<LegendEntry> entries = mLegend.getEntries();
        if (!mLegend.isEnabled() || mLegend.isDrawInsideEnabled() || entries.isEmpty()) {
            return;
        }
        applyTextStyle(mTextPaint, mLegend.getTextSize(), mLegend.getTextColor(), mLegend.getTypeface());
        if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL
                && mLegend.getHorizontalAlignment() != Legend.LegendHorizontalAlignment.CENTER) {
            float max = 0f;
            for (LegendEntry e : entries) {
                max = Math.max(max, legendEntryWidth(e));
            }
            max += dp(mLegend.getXOffset()) * 2;
            if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                mContentRect.right -= max;
            } else {
                mContentRect.left += max;
            }
        } else {
            float height = legendLines(entries, mContentRect.width()).size() * legendLineHeight()
                    + dp(mLegend.getYOffset());
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                mContentRect.top += height;
            } else {
                mContentRect.bottom -= height;
            }
        }
    }

    protected void drawLegend(Canvas canvas) {
        List<LegendEntry> entries = mLegend.getEntries();
        if (!mLegend.isEnabled() || entries.isEmpty()) {
            return;
        }
        applyTextStyle(mTextPaint, mLegend.getTextSize(), mLegend.getTextColor(), mLegend.getTypeface());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float left = getPaddingLeft() + dp(mLegend.getXOffset());
        float right = getWidth() - getPaddingRight() - dp(mLegend.getXOffset());
        List<List<Integer>> lines = legendLines(entries, right - left);
        float lineHeight = legendLineHeight();
        float blockHeight = lines.size() * lineHeight;
        float top;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                top = getPaddingTop() + dp(mLegend.getYOffset());
                break;
            case CENTER:
                top = (getHeight() - blockHeight) / 2f;
                break;
            default:
                top = getHeight() - getPaddingBottom() - dp(mLegend.getYOffset()) - blockHeight;
                break;
        }
        boolean rtl = mLegend.getDirection() == Legend.LegendDirection.RIGHT_TO_LEFT;
        for (int l = 0; l < lines.size(); l++) {
            List<Integer> line = new ArrayList<>(lines.get(l));
            if (rtl) {
                java.util.Collections.reverse(line);
            }
            float lineWidth = 0f;
            for (int index : line) {
                lineWidth += legendEntryWidth(entries.get(index)) + dp(mLegend.getXEntrySpace());
            }
            lineWidth -= dp(mLegend.getXEntrySpace());
            float x;
            switch (mLegend.getHorizontalAlignment()) {
                case CENTER:
                    x = (getWidth() - lineWidth) / 2f;
                    break;
                case RIGHT:
                    x = right - lineWidth;
                    if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
                        x = mContentRect.right + dp(mLegend.getXOffset());
                    }
                    break;
                default:
                    x = left;
                    break;
            }
            float centerY = top + l * lineHeight + lineHeight / 2f;
            for (int index : line) {
                LegendEntry e = entries.get(index);
                Legend.LegendForm form = e.form == Legend.LegendForm.DEFAULT ? mLegend.getForm() : e.form;
                float size = legendFormSize(e);
                if (form != Legend.LegendForm.NONE) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(e.formColor);
                    if (form == Legend.LegendForm.CIRCLE) {
                        canvas.drawCircle(x + size / 2f, centerY, size / 2f, mPaint);
                    } else if (form == Legend.LegendForm.LINE) {
                        mPaint.setStrokeWidth(dp(Float.isNaN(e.formLineWidth) ? 3f : e.formLineWidth));
                        canvas.drawLine(x, centerY, x + size, centerY, mPaint);
                    } else if (form != Legend.LegendForm.EMPTY) {
                        canvas.drawRect(x, centerY - size / 2f, x + size, centerY + size / 2f, mPaint);
                    }
                    x += size + dp(mLegend.getFormToTextSpace());
                }
                if (e.label != null) {
                    Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                    canvas.drawText(e.label, x, centerY - (fm.ascent + fm.descent) / 2f, mTextPaint);
                    x += mTextPaint.measureText(e.label);
                }
                x += dp(mLegend.getXEntrySpace());
            }
        }
    }

    protected void drawDescription(Canvas canvas) {
        if (!mDescription.isEnabled() || mDescription.getText() == null) {
            return;
        }
        applyTextStyle(mTextPaint, mDescription.getTextSize(), mDescription.getTextColor(),
                mDescription.getTypeface());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - dp(mDescription.getXOffset()),
                getHeight() - getPaddingBottom() - dp(mDescription.getYOffset()), mTextPaint);
    }

    protected void drawMarkers(Canvas canvas) {
        // Unlike MPAndroidChart, this stub does not check whether markers are enabled, whether the
        // marker point lies inside the content area, or whether the X animation has revealed the
        // entry yet. So a marker is drawn for every highlight that resolves to an entry.
        if (mMarker == null || mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(h);
            if (e == null) {
                continue;
            }
            float[] pos = getMarkerPosition(h);
            if (pos == null) {
                continue;
            }
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    protected String formatValue(float value) {
        return mValueFormat.format(value);
    }
}
