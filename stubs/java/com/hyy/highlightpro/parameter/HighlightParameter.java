// Stand-in for HighlightPro's HighlightParameter (not served by any registry): one highlighted view (by id or view),
// its shape and paddings, and the tip layout with its placement and entry animation.
package com.hyy.highlightpro.parameter;

import android.view.View;
import android.view.animation.Animation;

import com.hyy.highlightpro.shape.HighlightShape;
import com.hyy.highlightpro.shape.RectShape;

import java.util.ArrayList;
import java.util.List;

public class HighlightParameter {

    public int highlightViewId = -1;
    public View highlightView;
    public int tipsViewId = -1;
    public List<Constraints> constraints = new ArrayList<>();
    public HighlightShape highlightShape = new RectShape(0f, 0f, 0f);
    public float highlightHorizontalPadding;
    public float highlightVerticalPadding;
    public Animation tipViewDisplayAnimation;

    public static class Builder {

        private final HighlightParameter parameter = new HighlightParameter();

        public Builder setHighlightViewId(int id) {
            parameter.highlightViewId = id;
            return this;
        }

        public Builder setHighlightView(View view) {
            parameter.highlightView = view;
            return this;
        }

        public Builder setTipsViewId(int layoutId) {
            parameter.tipsViewId = layoutId;
            return this;
        }

        public Builder setConstraints(List<Constraints> constraints) {
            parameter.constraints = new ArrayList<>(constraints);
            return this;
        }

        public Builder setHighlightShape(HighlightShape shape) {
            parameter.highlightShape = shape;
            return this;
        }

        public Builder setHighlightHorizontalPadding(float padding) {
            parameter.highlightHorizontalPadding = padding;
            return this;
        }

        public Builder setHighlightVerticalPadding(float padding) {
            parameter.highlightVerticalPadding = padding;
            return this;
        }

        public Builder setTipViewDisplayAnimation(Animation animation) {
            parameter.tipViewDisplayAnimation = animation;
            return this;
        }

        public HighlightParameter build() {
            return parameter;
        }
    }
}
