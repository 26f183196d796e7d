// Stand-in for SmartTable's ColumnInfo (not served by any registry): where one column-title cell sits (left, top,
// width, height in px), its text, its column and its parent title cell.
package com.bin.david.form.data.column;

public class ColumnInfo {

    public int width;
    public int height;
    public int left;
    public int top;
    public String value;
    public Column column;
    private ColumnInfo parent;

    public ColumnInfo getParent() {
        return parent;
    }

    public void setParent(ColumnInfo parent) {
        this.parent = parent;
    }
}
