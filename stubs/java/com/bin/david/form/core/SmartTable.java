// Stand-in for SmartTable's SmartTable (not served by any registry): a view that draws its TableData column by
// column: (optional) table title, multi-level column titles (a parent title over its children), then one row per
// object with each data column's value, in the config's styles and backgrounds with grid lines. It can be dragged
// and pinch-zoomed, and a tap on a cell goes to the table data's item click listener.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.column.ColumnInfo;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;

import java.util.List;

public class SmartTable<T> extends View {

    private final TableConfig mConfig = new TableConfig();
    private TableData<T> mTableData;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mRect = new Rect();
    private boolean mZoomEnabled;
    private float mMaxZoom = 1f;
    private float mMinZoom = 1f;
    private float mZoom = 1f;
    private float mOffsetX;
    private float mOffsetY;
    private int mTableWidth;
    private int mTableHeight;
    private int mTitleHeight;
    private int mXSequenceHeight;
    private int mYSequenceWidth;
    private int mHeaderHeight;
    private int mRowHeight;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        mConfig.setColumnTitleStyle(new FontStyle(context, 13, Color.rgb(0x33, 0x33, 0x33)));
        mConfig.setContentStyle(new FontStyle(context, 13, Color.rgb(0x66, 0x66, 0x66)));
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!mZoomEnabled) {
                    return false;
                }
                mZoom = Math.max(mMinZoom, Math.min(mMaxZoom, mZoom * detector.getScaleFactor()));
                clampOffsets();
                invalidate();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mOffsetX += distanceX;
                mOffsetY += distanceY;
                clampOffsets();
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return onTap(e.getX(), e.getY());
            }
        });
    }

    public TableConfig getConfig() {
        return mConfig;
    }

    public TableData<T> getTableData() {
        return mTableData;
    }

    public void setTableData(TableData<T> tableData) {
        mTableData = tableData;
        measureTable();
        requestLayout();
        invalidate();
    }

    public void setZoom(boolean zoom, float maxZoom, float minZoom) {
        mZoomEnabled = zoom;
        mMaxZoom = maxZoom;
        mMinZoom = minZoom;
        mZoom = Math.max(minZoom, Math.min(maxZoom, mZoom));
    }

    private static int textHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }

    private static int depth(Column column) {
        if (!column.isParent()) {
            return 1;
        }
        int max = 0;
        for (Object child : column.getChildren()) {
            max = Math.max(max, depth((Column) child));
        }
        return max + 1;
    }

    private int leafWidth(Column column, Paint titlePaint, Paint contentPaint) {
        if (column.getWidth() > 0) {
            return column.getWidth();
        }
        float max = titlePaint.measureText(column.getColumnName() == null ? "" : column.getColumnName())
                + 2 * mConfig.getColumnTitleHorizontalPadding();
        for (Object value : column.getDatas()) {
            max = Math.max(max, contentPaint.measureText(text(value)) + 2 * mConfig.getHorizontalPadding());
        }
        return (int) Math.ceil(max);
    }

    /** Works out every column-title cell and the table's size. */
    private void measureTable() {
        if (mTableData == null) {
            return;
        }
        Paint titlePaint = new Paint(mPaint);
        mConfig.getColumnTitleStyle().fillPaint(titlePaint);
        Paint contentPaint = new Paint(mPaint);
        mConfig.getContentStyle().fillPaint(contentPaint);
        int levelHeight = textHeight(titlePaint) + 2 * mConfig.getColumnTitleVerticalPadding();
        int maxDepth = 1;
        int header = 0;
        for (Column column : mTableData.getColumns()) {
            maxDepth = Math.max(maxDepth, depth(column));
            header = Math.max(header, column.getMinHeight());
        }
        mHeaderHeight = Math.max(header, maxDepth * levelHeight);
        mRowHeight = textHeight(contentPaint) + 2 * mConfig.getVerticalPadding();
        mTitleHeight = mConfig.isShowTableTitle() ? levelHeight : 0;
        mXSequenceHeight = mConfig.isShowXSequence() ? levelHeight : 0;
        mYSequenceWidth = mConfig.isShowYSequence()
                ? (int) titlePaint.measureText(String.valueOf(mTableData.getT().size())) + 2 * mConfig.getHorizontalPadding()
                : 0;
        mTableData.getColumnInfos().clear();
        mTableData.getChildColumnInfos().clear();
        int left = mYSequenceWidth;
        int top = mTitleHeight + mXSequenceHeight;
        for (Column column : mTableData.getColumns()) {
            left += layoutColumn(column, null, left, top, mHeaderHeight, levelHeight, titlePaint, contentPaint);
        }
        mTableWidth = left;
        mTableHeight = top + mHeaderHeight + mRowHeight * mTableData.getT().size();
    }

    private int layoutColumn(Column column, ColumnInfo parent, int left, int top, int available, int levelHeight,
                             Paint titlePaint, Paint contentPaint) {
        ColumnInfo info = new ColumnInfo();
        info.value = column.getColumnName();
        info.column = column;
        info.left = left;
        info.top = top;
        info.setParent(parent);
        mTableData.getColumnInfos().add(info);
        if (!column.isParent()) {
            info.width = leafWidth(column, titlePaint, contentPaint);
            info.height = available;
            mTableData.getChildColumnInfos().add(info);
            return info.width;
        }
        int below = (depth(column) - 1) * levelHeight;
        info.height = Math.max(levelHeight, available - below);
        int width = 0;
        for (Object child : column.getChildren()) {
            width += layoutColumn((Column) child, info, left + width, top + info.height, available - info.height,
                    levelHeight, titlePaint, contentPaint);
        }
        info.width = width;
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(mTableWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(mTableHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private void clampOffsets() {
        float maxX = Math.max(0f, mTableWidth * mZoom - (getWidth() - getPaddingLeft() - getPaddingRight()));
        float maxY = Math.max(0f, mTableHeight * mZoom - (getHeight() - getPaddingTop() - getPaddingBottom()));
        mOffsetX = Math.max(0f, Math.min(maxX, mOffsetX));
        mOffsetY = Math.max(0f, Math.min(maxY, mOffsetY));
    }

    private void drawCell(Canvas canvas, int left, int top, int width, int height, String text, Paint textPaint,
                          com.bin.david.form.data.format.bg.IBackgroundFormat background) {
        mRect.set(left, top, left + width, top + height);
        if (background != null) {
            background.drawBackground(canvas, mRect, mPaint);
        }
        // Grid lines are always a 1-pixel light grey stroke in this stub. The library takes grid
        // line color and width from the config's grid styles.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        mPaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        canvas.drawRect(mRect, mPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.save();
        canvas.clipRect(mRect);
        canvas.drawText(text, mRect.centerX(), mRect.centerY() - (fm.ascent + fm.descent) / 2f, textPaint);
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTableData == null) {
            return;
        }
        Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mConfig.getColumnTitleStyle().fillPaint(titlePaint);
        Paint contentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mConfig.getContentStyle().fillPaint(contentPaint);
        canvas.save();
        canvas.translate(getPaddingLeft() - mOffsetX, getPaddingTop() - mOffsetY);
        canvas.scale(mZoom, mZoom);
        if (mTitleHeight > 0) {
            drawCell(canvas, 0, 0, mTableWidth, mTitleHeight, text(mTableData.getTableName()), titlePaint,
                    mConfig.getColumnTitleBackground());
        }
        List<ColumnInfo> leaves = mTableData.getChildColumnInfos();
        if (mXSequenceHeight > 0) {
            for (int i = 0; i < leaves.size(); i++) {
                ColumnInfo info = leaves.get(i);
                drawCell(canvas, info.left, mTitleHeight, info.width, mXSequenceHeight, sequenceLetters(i),
                        titlePaint, mConfig.getColumnTitleBackground());
            }
        }
        for (ColumnInfo info : mTableData.getColumnInfos()) {
            drawCell(canvas, info.left, info.top, info.width, info.height, text(info.value), titlePaint,
                    mConfig.getColumnTitleBackground());
        }
        int rowsTop = mTitleHeight + mXSequenceHeight + mHeaderHeight;
        int rows = mTableData.getT().size();
        for (int r = 0; r < rows; r++) {
            int top = rowsTop + r * mRowHeight;
            if (mYSequenceWidth > 0) {
                drawCell(canvas, 0, top, mYSequenceWidth, mRowHeight, String.valueOf(r + 1), titlePaint,
                        mConfig.getColumnTitleBackground());
            }
            for (ColumnInfo info : leaves) {
                List<?> datas = info.column.getDatas();
                String value = r < datas.size() ? text(datas.get(r)) : "";
                drawCell(canvas, info.left, top, info.width, mRowHeight, value, contentPaint,
                        mConfig.getContentBackground());
            }
        }
        canvas.restore();
    }

    private static String sequenceLetters(int index) {
        StringBuilder sb = new StringBuilder();
        int n = index;
        do {
            sb.insert(0, (char) ('A' + n % 26));
            n = n / 26 - 1;
        } while (n >= 0);
        return sb.toString();
    }

    private boolean onTap(float x, float y) {
        if (mTableData == null || mTableData.getOnItemClickListener() == null) {
            return false;
        }
        float tx = (x - getPaddingLeft() + mOffsetX) / mZoom;
        float ty = (y - getPaddingTop() + mOffsetY) / mZoom;
        int rowsTop = mTitleHeight + mXSequenceHeight + mHeaderHeight;
        if (ty < rowsTop) {
            return false;
        }
        int row = (int) ((ty - rowsTop) / mRowHeight);
        if (row >= mTableData.getT().size()) {
            return false;
        }
        List<ColumnInfo> leaves = mTableData.getChildColumnInfos();
        for (int col = 0; col < leaves.size(); col++) {
            ColumnInfo info = leaves.get(col);
            if (tx >= info.left && tx < info.left + info.width) {
                List<?> datas = info.column.getDatas();
                String value = row < datas.size() ? text(datas.get(row)) : "";
                mTableData.getOnItemClickListener().onClick(info.column, value, mTableData.getT().get(row), col, row);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mScaleDetector.onTouchEvent(event);
        handled = mGestureDetector.onTouchEvent(event) || handled;
        if (handled && event.getActionMasked() == MotionEvent.ACTION_MOVE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }
}
