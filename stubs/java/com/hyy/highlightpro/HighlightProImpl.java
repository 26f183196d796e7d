// Stand-in for HighlightPro's HighlightProImpl (not served by any registry): the mask over the activity. Each step
// darkens the screen with the background colour, cuts its highlighted views out in their shapes, places their tip
// layouts by their constraints and plays the tip animation; showNextHighLightView moves to the next step and
// dismisses the mask after the last.
package com.hyy.highlightpro;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hyy.highlightpro.parameter.Constraints;
import com.hyy.highlightpro.parameter.HighlightParameter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class HighlightProImpl {

    private final Activity activity;
    private final List<Object> steps;
    private final int backgroundColor;
    private final boolean autoNext;
    private final Function1<View, Unit> onShowMaskViewCallback;
    private final Function1<Integer, Unit> onShowCallback;
    private final Function0<Unit> onDismissCallback;
    private MaskView maskView;
    private int current = -1;

    HighlightProImpl(Activity activity, List<Object> steps, int backgroundColor, boolean autoNext,
                     Function1<View, Unit> onShowMaskViewCallback, Function1<Integer, Unit> onShowCallback,
                     Function0<Unit> onDismissCallback) {
        this.activity = activity;
        this.steps = steps;
        this.backgroundColor = backgroundColor;
        this.autoNext = autoNext;
        this.onShowMaskViewCallback = onShowMaskViewCallback;
        this.onShowCallback = onShowCallback;
        this.onDismissCallback = onDismissCallback;
    }

    void show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || maskView != null) {
            return;
        }
        maskView = new MaskView(activity);
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoNext) {
                    showNextHighLightView();
                }
            }
        });
        content.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showNextHighLightView();
    }

    /** Moves to the next step, or dismisses the mask after the last one. */
    public void showNextHighLightView() {
        if (maskView == null) {
            return;
        }
        current++;
        if (current >= steps.size()) {
            dismiss();
            return;
        }
        final List<HighlightParameter> parameters = stepParameters(steps.get(current));
        maskView.post(new Runnable() {
            @Override
            public void run() {
                if (maskView != null) {
                    maskView.showStep(parameters);
                    if (onShowMaskViewCallback != null) {
                        onShowMaskViewCallback.invoke(maskView);
                    }
                    if (onShowCallback != null) {
                        onShowCallback.invoke(current);
                    }
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static List<HighlightParameter> stepParameters(Object step) {
        if (step instanceof Function0) {
            List<HighlightParameter> list = new ArrayList<>();
            list.add(((Function0<HighlightParameter>) step).invoke());
            return list;
        }
        return (List<HighlightParameter>) step;
    }

    public void dismiss() {
        if (maskView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) maskView.getParent();
        if (parent != null) {
            parent.removeView(maskView);
        }
        maskView = null;
        if (onDismissCallback != null) {
            onDismissCallback.invoke();
        }
    }

    private final class MaskView extends FrameLayout {

        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<RectF> rects = new ArrayList<>();
        private final List<HighlightParameter> shown = new ArrayList<>();

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        private RectF rectOf(HighlightParameter p) {
            View target = p.highlightView != null ? p.highlightView
                    : p.highlightViewId != -1 ? activity.findViewById(p.highlightViewId) : null;
            if (target == null) {
                return null;
            }
            int[] targetLoc = new int[2];
            int[] selfLoc = new int[2];
            target.getLocationInWindow(targetLoc);
            getLocationInWindow(selfLoc);
            float left = targetLoc[0] - selfLoc[0] - p.highlightHorizontalPadding;
            float top = targetLoc[1] - selfLoc[1] - p.highlightVerticalPadding;
            return new RectF(left, top, left + target.getWidth() + 2 * p.highlightHorizontalPadding,
                    top + target.getHeight() + 2 * p.highlightVerticalPadding);
        }

        void showStep(List<HighlightParameter> parameters) {
            removeAllViews();
            rects.clear();
            shown.clear();
            for (HighlightParameter p : parameters) {
                RectF rect = rectOf(p);
                if (rect == null) {
                    continue;
                }
                rects.add(rect);
                shown.add(p);
                if (p.tipsViewId != -1) {
                    View tip = LayoutInflater.from(getContext()).inflate(p.tipsViewId, this, false);
                    place(tip, rect, p.constraints);
                    addView(tip);
                    if (p.tipViewDisplayAnimation != null) {
                        tip.startAnimation(p.tipViewDisplayAnimation);
                    }
                }
            }
            invalidate();
        }

        private void place(View tip, RectF rect, List<Constraints> constraints) {
            tip.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            float x = rect.left;
            float y = rect.bottom;
            for (Constraints c : constraints) {
                if (c instanceof Constraints.StartToStartOfHighlight) {
                    x = rect.left;
                } else if (c instanceof Constraints.StartToEndOfHighlight) {
                    x = rect.right;
                } else if (c instanceof Constraints.TopToTopOfHighlight) {
                    y = rect.top;
                } else if (c instanceof Constraints.TopToBottomOfHighlight) {
                    y = rect.bottom;
                } else if (c instanceof Constraints.BottomToTopOfHighlight) {
                    y = rect.top - tip.getMeasuredHeight();
                }
            }
            lp.leftMargin = (int) Math.max(0, Math.min(x, getWidth() - tip.getMeasuredWidth()));
            lp.topMargin = (int) Math.max(0, y);
            tip.setLayoutParams(lp);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(backgroundColor);
            for (int i = 0; i < rects.size(); i++) {
                shown.get(i).highlightShape.draw(canvas, rects.get(i), clearPaint);
            }
        }
    }
}
