// Stand-in for RadarView's RadarData (not served by any registry): one polygon of a RadarView, its values, label,
// colour and value-text size.
package rorbin.q.radarview;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class RadarData {

    private String label;
    private final List<Float> value;
    private int color;
    private int valueTextSize = 30;
    private boolean valueTextEnable;

    public RadarData(List<Float> value) {
        this("data", value, Color.GRAY);
    }

    public RadarData(String label, List<Float> value, int color) {
        this.label = label;
        this.value = value == null ? new ArrayList<Float>() : value;
        this.color = color;
    }

    public String getLabel() {
        return label;
    }

    public List<Float> getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getValueTextSize() {
        return valueTextSize;
    }

    /** Text size (px) of the values drawn at the polygon's corners. */
    public void setValueTextSize(int valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public boolean isValueTextEnable() {
        return valueTextEnable;
    }

    public void setValueTextEnable(boolean valueTextEnable) {
        this.valueTextEnable = valueTextEnable;
    }
}
