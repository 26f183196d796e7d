// Stand-in for SmartTable's TableData (not served by any registry): a table's name, rows and columns, the leaf
// columns that hold data, and the column-title cells worked out when the table lays it out.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.column.ColumnInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TableData<T> {

    public interface OnItemClickListener {
        void onClick(Column column, String value, Object o, int col, int row);
    }

    private final String tableName;
    private final List<T> t;
    private final List<Column> columns;
    private final List<Column> childColumns = new ArrayList<>();
    private final List<ColumnInfo> columnInfos = new ArrayList<>();
    private final List<ColumnInfo> childColumnInfos = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public TableData(String tableName, List<T> t, Column... columns) {
        this.tableName = tableName;
        this.t = t == null ? new ArrayList<T>() : t;
        this.columns = new ArrayList<>(Arrays.asList(columns));
        for (Column column : this.columns) {
            addLeaves(column);
        }
        for (Column column : childColumns) {
            column.fillData(this.t);
        }
    }

    private void addLeaves(Column column) {
        if (column.isParent()) {
            for (Object child : column.getChildren()) {
                addLeaves((Column) child);
            }
        } else {
            childColumns.add(column);
        }
    }

    public String getTableName() {
        return tableName;
    }

    public List<T> getT() {
        return t;
    }

    public List<Column> getColumns() {
        return columns;
    }

    /** The columns that hold data, left to right. */
    public List<Column> getChildColumns() {
        return childColumns;
    }

    /** Every column-title cell, each parent before its children. */
    public List<ColumnInfo> getColumnInfos() {
        return columnInfos;
    }

    /** The title cells of the data columns. */
    public List<ColumnInfo> getChildColumnInfos() {
        return childColumnInfos;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
