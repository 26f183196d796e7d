/*
 * Carries the text and layout of one spreadsheet cell. It wraps a table ColumnInfo, whose value is
 * read on demand, and can hold a jxl cell format. Row and column indexes, size, alignment, font
 * and colours are each set through their own setter. Colours are jxl Colour objects, and a few of
 * them are repeated here as constants.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration.history.save.hhd;

import com.bin.david.form.data.column.ColumnInfo;

import java.util.ArrayList;

import jxl.format.Colour;
import jxl.write.WritableCellFormat;

public class MyColumnInfo {
    public static final float widthScale = 0.06451613F;
    public static final float heightScale = 3.2786884F;
    private WritableCellFormat cellFormat;
    private ColumnInfo columnInfo;
    private int column;
    private int columnStart;
    private int columnEnd;
    private int row;
    private int rowStart;
    private int rowEnd;
    private String value;
    private Colour background;
    private int width;
    private int height;
    private int align;
    private int textSize;
    private Colour textColor;
    private boolean textBold;
    private ArrayList<ColumnInfo> childList;

    public MyColumnInfo() {
    }
    /**
     * Wraps the given column and pairs it with the jxl format to write it with; every other
     * setting stays at its default until set.
     */
    public MyColumnInfo(ColumnInfo _info, WritableCellFormat cellFormat) {
        this.columnInfo = _info;
        this.cellFormat = cellFormat;
    }
    /**
     * Leaves cellFormat null until setCellFormat is called.
     */
    public MyColumnInfo(ColumnInfo _info) {
        this.columnInfo = _info;
    }

    public ArrayList<ColumnInfo> getChildList() {
        return childList;
    }

    public void setChildList(ArrayList<ColumnInfo> childList) {
        this.childList = childList;
    }

    public void setCellFormat(WritableCellFormat cellFormat) {
        this.cellFormat = cellFormat;
    }

    public int getWidth() {
        return width;
    }

    public void setBackground(Colour background) {
        this.background = background;
    }
    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public void setTextBold(boolean textBold) {
        this.textBold = textBold;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(Colour textColor) {
        this.textColor = textColor;
    }

    public void setColumnInfo(ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setColumnStart(int columnStart) {
        this.columnStart = columnStart;
    }

    public void setColumnEnd(int columnEnd) {
        this.columnEnd = columnEnd;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setRowStart(int rowStart) {
        this.rowStart = rowStart;
    }

    public void setRowEnd(int rowEnd) {
        this.rowEnd = rowEnd;
    }

    /**
     * Reads the wrapped ColumnInfo's value on each call and stores it in value, so the result
     * follows columnInfo rather than an earlier setValue. A null columnInfo gives an empty string.
     */
    public String getValue() {
        this.value = columnInfo == null ? "" : columnInfo.value;
        return this.value;
    }

    public Colour getBackground() {
        return background;
    }

    public boolean isTextBold() {
        return textBold;
    }

    public Colour getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Aliases of jxl Colour constants, so callers can pick colours through this class.
     */
    public static final Colour SKY_BLUE = Colour.SKY_BLUE;
    public static final Colour WHITE = Colour.WHITE;
    public static final Colour GRAY_25 = Colour.GRAY_25;
    public static final Colour GRAY_80 = Colour.GRAY_80;
    public static final Colour BLACK = Colour.BLACK;
}
