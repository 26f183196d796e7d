// Stand-in for SmartTable's Column (not served by any registry): a table column, either bound to a field path of the
// row objects ("p1.name" walks fields, or getters, of nested objects) or a parent title over child columns.
package com.bin.david.form.data.column;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Column<T> {

    private final String columnName;
    private final String fieldName;
    private final List<Column> children;
    private final List<T> datas = new ArrayList<>();
    private int width;
    private int minHeight;

    public Column(String columnName, String fieldName) {
        this.columnName = columnName;
        this.fieldName = fieldName;
        this.children = new ArrayList<>();
    }

    public Column(String columnName, Column... children) {
        this.columnName = columnName;
        this.fieldName = null;
        this.children = new ArrayList<>(Arrays.asList(children));
    }

    public String getColumnName() {
        return columnName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public List<Column> getChildren() {
        return children;
    }

    public boolean isParent() {
        return !children.isEmpty();
    }

    /** The values of this column, one per row. */
    public List<T> getDatas() {
        return datas;
    }

    public int getWidth() {
        return width;
    }

    /** Fixed width in px. */
    public void setWidth(int width) {
        this.width = width;
    }

    public int getMinHeight() {
        return minHeight;
    }

    /** Minimum height in px of this column's title area. */
    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    /** Reads this column's value from every row object. */
    @SuppressWarnings("unchecked")
    public void fillData(List<?> rows) {
        datas.clear();
        if (fieldName == null) {
            return;
        }
        for (Object row : rows) {
            datas.add((T) readPath(row, fieldName));
        }
    }

    private static Object readPath(Object target, String path) {
        Object current = target;
        for (String name : path.split("\\.")) {
            if (current == null) {
                return null;
            }
            current = readMember(current, name);
        }
        return current;
    }

    private static Object readMember(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        String getter = "get" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        try {
            Method m = target.getClass().getMethod(getter);
            return m.invoke(target);
        } catch (Exception e) {
            return null;
        }
    }
}
