// Stand-in for HighlightPro's HighlightPro (not served by any registry): collects the guide's steps (a parameter
// factory or a list of parameters per step), mask colour, auto-next flag and callbacks, then shows the spotlight
// overlay over the activity (HighlightProImpl). Created through HighlightPro.Companion.with(activity), as in Kotlin.
package com.hyy.highlightpro;

import android.app.Activity;
import android.view.View;

import com.hyy.highlightpro.parameter.HighlightParameter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class HighlightPro {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public HighlightPro with(Activity activity) {
            return new HighlightPro(activity);
        }
    }

    private final Activity activity;
    private final List<Object> steps = new ArrayList<>();
    private int backgroundColor = 0x80000000;
    private boolean autoNext = true;
    private boolean interceptBackPressed;
    private Function1<View, Unit> onShowMaskViewCallback;
    private Function1<Integer, Unit> onShowCallback;
    private Function0<Unit> onDismissCallback;
    private HighlightProImpl highlightProImpl;

    private HighlightPro(Activity activity) {
        this.activity = activity;
    }

    /** Adds a step with one highlight, built when the step is shown. */
    public HighlightPro setHighlightParameter(Function0<HighlightParameter> parameter) {
        steps.add(parameter);
        return this;
    }

    /** Adds a step highlighting all the given views together. */
    public HighlightPro setHighlightParameters(List<HighlightParameter> parameters) {
        steps.add(new ArrayList<>(parameters));
        return this;
    }

    public HighlightPro interceptBackPressed(boolean intercept) {
        this.interceptBackPressed = intercept;
        return this;
    }

    public HighlightPro setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public HighlightPro setAutoNext(boolean autoNext) {
        this.autoNext = autoNext;
        return this;
    }

    public boolean getAutoNext() {
        return autoNext;
    }

    public HighlightPro setOnShowMaskViewCallback(Function1<View, Unit> callback) {
        this.onShowMaskViewCallback = callback;
        return this;
    }

    public HighlightPro setOnShowCallback(Function1<Integer, Unit> callback) {
        this.onShowCallback = callback;
        return this;
    }

    public HighlightPro setOnDismissCallback(Function0<Unit> callback) {
        this.onDismissCallback = callback;
        return this;
    }

    public HighlightProImpl getHighlightProImpl() {
        if (highlightProImpl == null) {
            highlightProImpl = new HighlightProImpl(activity, steps, backgroundColor, autoNext,
                    onShowMaskViewCallback, onShowCallback, onDismissCallback);
        }
        return highlightProImpl;
    }

    public void show() {
        getHighlightProImpl().show();
    }
}
