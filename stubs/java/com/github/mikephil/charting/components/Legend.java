// Stand-in for MPAndroidChart's Legend (not served by any registry): where and how a chart lists its data sets
// (or the custom entries given to it).
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the legend's layout settings and the entries a chart draws, using the custom entries
 * whenever they are set and the computed ones otherwise.
 */
public class Legend extends ComponentBase {

    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    public enum LegendDirection {
        LEFT_TO_RIGHT, RIGHT_TO_LEFT
    }

    private final List<LegendEntry> computed = new ArrayList<>();
    private List<LegendEntry> custom;
    private LegendForm form = LegendForm.SQUARE;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private LegendDirection direction = LegendDirection.LEFT_TO_RIGHT;
    private boolean drawInside;
    private boolean wordWrap;
    private float formSize = 8f;
    private float formToTextSpace = 5f;
    private float xEntrySpace = 6f;
    private float yEntrySpace = 0f;

    /**
     * The text size and offsets are kept as raw numbers here, unlike MPAndroidChart, whose
     * constructor converts them from dp to pixels.
     */
    public Legend() {
        mTextSize = 10f;
        mXOffset = 5f;
        mYOffset = 3f;
    }

    /** Entries a chart works out from its data; custom entries take their place. */
    public void setComputedEntries(List<LegendEntry> entries) {
        computed.clear();
        computed.addAll(entries);
    }

    public List<LegendEntry> getEntries() {
        return custom != null ? custom : computed;
    }

    public void setCustom(List<LegendEntry> entries) {
        this.custom = new ArrayList<>(entries);
    }

    public void resetCustom() {
        this.custom = null;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        this.horizontalAlignment = alignment;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        this.verticalAlignment = alignment;
    }

    public LegendOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public LegendDirection getDirection() {
        return direction;
    }

    public void setDirection(LegendDirection direction) {
        this.direction = direction;
    }

    public boolean isDrawInsideEnabled() {
        return drawInside;
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public boolean isWordWrapEnabled() {
        return wordWrap;
    }

    public void setWordWrapEnabled(boolean enabled) {
        this.wordWrap = enabled;
    }

    public float getFormSize() {
        return formSize;
    }

    public void setFormSize(float sizeDp) {
        this.formSize = sizeDp;
    }

    public float getFormToTextSpace() {
        return formToTextSpace;
    }

    public void setFormToTextSpace(float spaceDp) {
        this.formToTextSpace = spaceDp;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public void setXEntrySpace(float spaceDp) {
        this.xEntrySpace = spaceDp;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }

    public void setYEntrySpace(float spaceDp) {
        this.yEntrySpace = spaceDp;
    }
}
