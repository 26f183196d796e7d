// Stand-in for MixtureTextView's MixtureTextView (not served by any registry): a RelativeLayout that draws its text
// around its child views, each line using the width left beside the children it passes, and grows to fit the text.
package com.zhy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class MixtureTextView extends RelativeLayout {

    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text};

    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private int mTextHeight;

    public MixtureTextView(Context context) {
        this(context, null);
    }

    public MixtureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().scaledDensity;
        mTextPaint.setTextSize(14 * density);
        mTextPaint.setColor(Color.DKGRAY);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            mTextPaint.setTextSize(a.getDimension(0, mTextPaint.getTextSize()));
            mTextPaint.setColor(a.getColor(1, mTextPaint.getColor()));
            CharSequence text = a.getText(2);
            if (text != null) {
                mText = text.toString();
            }
            a.recycle();
        }
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public String getText() {
        return mText;
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    /** Lays the text out line by line; draws it when canvas is not null; returns the bottom of the last line. */
    private int layoutText(Canvas canvas) {
        int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float lineHeight = (fm.descent - fm.ascent) * 1.2f;
        float y = getPaddingTop();
        int index = 0;
        int guard = 0;
        while (index < mText.length() && guard++ < 10000) {
            float left = getPaddingLeft();
            float right = width - getPaddingRight();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE || child.getBottom() <= y || child.getTop() >= y + lineHeight) {
                    continue;
                }
                if (child.getLeft() + child.getWidth() / 2 < width / 2) {
                    left = Math.max(left, child.getRight());
                } else {
                    right = Math.min(right, child.getLeft());
                }
            }
            if (right - left < mTextPaint.getTextSize()) {
                y += lineHeight;
                continue;
            }
            int newline = mText.indexOf('\n', index);
            int end = newline >= 0 ? newline : mText.length();
            int count = mTextPaint.breakText(mText, index, end, true, right - left, null);
            if (count <= 0) {
                count = 1;
            }
            if (canvas != null) {
                canvas.drawText(mText, index, index + count, left, y - fm.ascent, mTextPaint);
            }
            index += count;
            if (index == newline) {
                index++;
            }
            y += lineHeight;
        }
        return (int) Math.ceil(y + getPaddingBottom());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mTextHeight > getMeasuredHeight()) {
            setMeasuredDimension(getMeasuredWidth(), mTextHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int needed = layoutText(null);
        if (needed != mTextHeight) {
            mTextHeight = needed;
            if (needed > getHeight()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        requestLayout();
                    }
                });
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        layoutText(canvas);
    }
}
