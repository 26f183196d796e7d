// Stand-in for RadarView's RadarView (not served by any registry): draws a web (polygon or circle rings, one per unit
// up to the max value) with one spoke per vertex, each RadarData as a translucent polygon with its outline, and the
// vertex icons and texts around it; a drag turns it when rotation is enabled.
package rorbin.q.radarview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a web of up to ten rings, one spoke per vertex, one filled and outlined polygon per
 * RadarData scaled against the set or largest value, and the vertex icons and labels around it.
 * The vertex count is the longest of the texts, icons and data value lists. A drag shifts the
 * angle offset used by every vertex position when rotation is enabled.
 */
public class RadarView extends View {

    public static final int WEB_MODE_POLYGON = 1;
    public static final int WEB_MODE_CIRCLE = 2;

    private int mWebMode = WEB_MODE_POLYGON;
    private boolean mRotationEnable = true;
    private float mMaxValue;
    private int mVertexTextOffset;
    private int mVertexIconSize;
    private int mVertexIconMargin;
    private int mVertexTextSize;
    private int mVertexTextColor = Color.GRAY;
    private int mLayerLineColor = Color.rgb(0xCC, 0xCC, 0xCC);
    private final List<String> mVertexText = new ArrayList<>();
    private final List<Bitmap> mVertexIcons = new ArrayList<>();
    private final List<RadarData> mData = new ArrayList<>();
    private float mAngleOffset = -90f;
    private float mLastAngle;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mIconRect = new RectF();

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVertexTextSize = (int) (12 * getResources().getDisplayMetrics().scaledDensity);
        mVertexIconSize = (int) (20 * getResources().getDisplayMetrics().density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setWebMode(int webMode) {
        if (webMode != WEB_MODE_POLYGON && webMode != WEB_MODE_CIRCLE) {
            throw new IllegalArgumentException("only support WEB_MODE_POLYGON or WEB_MODE_CIRCLE");
        }
        mWebMode = webMode;
        invalidate();
    }

    public void setRotationEnable(boolean enable) {
        mRotationEnable = enable;
    }

    public void setMaxValue(float maxValue) {
        mMaxValue = maxValue;
        invalidate();
    }

    public void setVertexTextOffset(int offset) {
        mVertexTextOffset = offset;
        invalidate();
    }

    public void setVertexIconSize(int size) {
        mVertexIconSize = size;
        invalidate();
    }

    public void setVertexIconMargin(int margin) {
        mVertexIconMargin = margin;
        invalidate();
    }

    public void setVertexText(List<String> text) {
        mVertexText.clear();
        mVertexText.addAll(text);
        invalidate();
    }

    public void setVertexIconBitmap(List<Bitmap> icons) {
        mVertexIcons.clear();
        mVertexIcons.addAll(icons);
        invalidate();
    }

    public void addData(RadarData data) {
        mData.add(data);
        invalidate();
    }

    public void removeData(RadarData data) {
        mData.remove(data);
        invalidate();
    }

    public void clearRadarData() {
        mData.clear();
        invalidate();
    }

    private int vertexCount() {
        int count = Math.max(mVertexText.size(), mVertexIcons.size());
        for (RadarData d : mData) {
            count = Math.max(count, d.getValue().size());
        }
        return count;
    }

    private float maxValue() {
        float max = mMaxValue;
        if (max <= 0) {
            for (RadarData d : mData) {
                for (Float v : d.getValue()) {
                    max = Math.max(max, v == null ? 0 : v);
                }
            }
        }
        return max <= 0 ? 1f : max;
    }

    private float[] point(float cx, float cy, float r, int index, int count) {
        double angle = Math.toRadians(mAngleOffset + 360.0 * index / count);
        return new float[]{cx + (float) (Math.cos(angle) * r), cy + (float) (Math.sin(angle) * r)};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = vertexCount();
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.max(mVertexIconSize, mVertexTextOffset) + mVertexIconMargin;
        float radius = Math.min(getWidth(), getHeight()) / 2f - outer;
        if (radius <= 0) {
            radius = Math.min(getWidth(), getHeight()) / 3f;
        }
        float max = maxValue();
        int layers = Math.max(1, Math.min(10, (int) Math.ceil(max)));

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2f);
        mPaint.setColor(mLayerLineColor);
        for (int layer = 1; layer <= layers; layer++) {
            float r = radius * layer / layers;
            if (mWebMode == WEB_MODE_CIRCLE) {
                canvas.drawCircle(cx, cy, r, mPaint);
            } else {
                Path path = new Path();
                for (int i = 0; i < count; i++) {
                    float[] p = point(cx, cy, r, i, count);
                    if (i == 0) {
                        path.moveTo(p[0], p[1]);
                    } else {
                        path.lineTo(p[0], p[1]);
                    }
                }
                path.close();
                canvas.drawPath(path, mPaint);
            }
        }
        for (int i = 0; i < count; i++) {
            float[] p = point(cx, cy, radius, i, count);
            canvas.drawLine(cx, cy, p[0], p[1], mPaint);
        }

        for (RadarData data : mData) {
            List<Float> values = data.getValue();
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                float v = i < values.size() && values.get(i) != null ? values.get(i) : 0f;
                float[] p = point(cx, cy, radius * Math.min(1f, Math.max(0f, v / max)), i, count);
                if (i == 0) {
                    path.moveTo(p[0], p[1]);
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            path.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(data.getColor());
            mPaint.setAlpha(80);
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setAlpha(255);
            mPaint.setStrokeWidth(4f);
            canvas.drawPath(path, mPaint);
            if (data.isValueTextEnable()) {
                mTextPaint.setTextSize(data.getValueTextSize());
                mTextPaint.setColor(data.getColor());
                for (int i = 0; i < count && i < values.size(); i++) {
                    float v = values.get(i) == null ? 0f : values.get(i);
                    float[] p = point(cx, cy, radius * Math.min(1f, v / max), i, count);
                    canvas.drawText(String.valueOf(v), p[0], p[1], mTextPaint);
                }
            }
        }

        mTextPaint.setTextSize(mVertexTextSize);
        mTextPaint.setColor(mVertexTextColor);
        for (int i = 0; i < count; i++) {
            float[] iconCenter = point(cx, cy, radius + mVertexIconMargin + mVertexIconSize / 2f, i, count);
            if (i < mVertexIcons.size() && mVertexIcons.get(i) != null) {
                float half = mVertexIconSize / 2f;
                mIconRect.set(iconCenter[0] - half, iconCenter[1] - half, iconCenter[0] + half, iconCenter[1] + half);
                canvas.drawBitmap(mVertexIcons.get(i), null, mIconRect, null);
            }
            if (i < mVertexText.size() && mVertexText.get(i) != null && !mVertexText.get(i).isEmpty()) {
                float[] t = point(cx, cy, radius + mVertexIconMargin + mVertexTextOffset, i, count);
                canvas.drawText(mVertexText.get(i), t[0], t[1] + mVertexTextSize / 3f, mTextPaint);
            }
        }
    }

    private float angleOf(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mRotationEnable) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastAngle = angleOf(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                float angle = angleOf(event.getX(), event.getY());
                mAngleOffset += angle - mLastAngle;
                mLastAngle = angle;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
