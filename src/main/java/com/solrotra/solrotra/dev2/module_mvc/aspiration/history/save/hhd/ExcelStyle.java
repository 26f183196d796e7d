/*
 * Plain holder for one cell's text and display settings, kept in public fields with no logic.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration.history.save.hhd;

public class ExcelStyle {
    public String value;
    public int background;
    public int align;
    public int textSize;
    public boolean textBold;
    public int textColor;
    public int width;
    public int height;
}
