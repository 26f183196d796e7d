/*
 * Exports a SmartTable's rows to an Excel file. exportExcel reads the content and header styling
 * from the table config, partly by reflection, and makes sure the target directory exists.
 * testSaveV2 then groups the column infos by parent and logs layout details. It hands the fixed
 * header names and the table's row list to ExcelUtil.initExcel. The listener gets onSuccess with
 * the full path when the try block finishes, or onFail with any exception that escapes it.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration.history.save;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.column.ColumnInfo;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.history.save.hhd.ExcelStyle;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.history.save.hhd.MyColumnInfo;
import com.solrotra.common.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jxl.format.Colour;

public class ExportExcel {
    
    /**
     * @param fileDirPath 目录
     * @param fileName 包括后缀
     * @param sheetTitle 表单名
     * @param excelTitle 表格标题
     */
    public static <T> void exportExcel(String fileDirPath, String fileName, String sheetTitle, String excelTitle, SmartTable<T> smartTable, OnSaveExcelListener listener) {
        // One catch covers everything below, including the logging after the file is written. I/O
        // and write errors inside ExcelUtil are logged there and do not reach this catch.
        try {
            smartTable.getContext();
            
            // 整体单元格的样式，
            ExcelStyle contentExcelStyle = new ExcelStyle();
            // The cast requires the content background to be a BaseBackgroundFormat, whose
            // backgroundColor field is read by reflection; any other background class throws and
            // ends in onFail.
            contentExcelStyle.background = ReflectUtils.reflect((BaseBackgroundFormat) smartTable.getConfig().getContentBackground()).field("backgroundColor").get(); // 单元格背景
            
            // Width and height come from the first column info, so a table without column infos
            // throws IndexOutOfBoundsException here.
            contentExcelStyle.width = smartTable.getTableData().getColumnInfos().get(0).width; // 单元格大小
            contentExcelStyle.height = smartTable.getTableData().getColumnInfos().get(0).height;
            contentExcelStyle.textSize = smartTable.getConfig().getContentStyle().getTextSize();
            contentExcelStyle.textBold = false;
            contentExcelStyle.textColor = smartTable.getConfig().getContentStyle().getTextColor(); // 内容文本颜色
            
            // 表头的样式
            ExcelStyle headExcelStyle = new ExcelStyle();
            headExcelStyle.background = ReflectUtils.reflect((BaseBackgroundFormat) smartTable.getConfig().getColumnTitleBackground()).field("backgroundColor").get(); // 单元格背景
            headExcelStyle.width = contentExcelStyle.width;
            headExcelStyle.height = contentExcelStyle.height;
            headExcelStyle.textSize = smartTable.getConfig().getColumnTitleStyle().getTextSize();
            headExcelStyle.textColor = smartTable.getConfig().getColumnTitleStyle().getTextColor(); // 表头文本颜色
            headExcelStyle.textBold = true;
            
            //先判断存放文件的文件夹是否存在,不存在则创建
            File dir = new File(fileDirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String fileFullPath = fileDirPath + File.separator + fileName;
            
            LogUtils.d("SD卡路径= "+SDCardUtils.getSDCardPathByEnvironment() +"<=>"+ fileFullPath);
 			
            // The eleven names match the 11 values ExcelUtil writes per row; names 4 to 9 are the
            // numbered majors placed under its shared group cell.
            String[] headArray = new String[]{
              "志愿号","院校代码","院校名称","院校专业组代码", "1","2","3","4","5","6", "是否服从调剂"};
            testSaveV2(fileFullPath, sheetTitle, excelTitle, smartTable,contentExcelStyle, headExcelStyle, headArray);  // 多级表头

            LogUtils.v("表中样式：背景= "+ contentExcelStyle.background + "，宽= "+ contentExcelStyle.width +"，高= "+ contentExcelStyle.height +"；字号= "+contentExcelStyle.textSize +"，粗体= "+ contentExcelStyle.textBold +"，字色= "+contentExcelStyle.textColor + " = "+Colour.getInternalColour(contentExcelStyle.textColor).getDefaultRGB().getRed()  + " = "+int2Rgb(contentExcelStyle.textColor)[0] + " " +int2Rgb(contentExcelStyle.textColor)[1] + " " +int2Rgb(contentExcelStyle.textColor)[2] + " ");
            LogUtils.d("表头样式：背景= "+headExcelStyle.background + "，宽= "+headExcelStyle.width +"，高= "+ headExcelStyle.height+"；字号= "+headExcelStyle.textSize + "，字色= "+headExcelStyle.textColor + "，粗体= "+ headExcelStyle.textBold);
   
            LogUtils.e("Excel已导出成功");
            if(listener != null){  // 成功回调
                listener.onSuccess(fileFullPath);
            }
        } catch (Exception e) {
            if(listener != null){
                listener.onFail(e);
            }
            LogUtils.e("Excel已导出失败= "+e.toString());
        }
    }
    
    
    /**
     * Groups the column infos into hashMap_FatherColumnInfo. A column with a parent is appended to
     * that parent's child list, keyed by the parent's value; a top-level column gets its own
     * entry. The grouping feeds the header count and logs, and the export itself happens in the
     * ExcelUtil.initExcel call at the end.
     */
    @Deprecated
    private static <T> void testSaveV2(String fileFullPath, String sheetTitle, String excelTitle, SmartTable<T> smartTable, ExcelStyle contentExcelStyle, ExcelStyle headExcelStyle, String[] header) {
        // 遍历表格的列信息，有父级的按父级归组，形成级联关系；没有父级的单独存放
        List<ColumnInfo> mChildColumnInfos = smartTable.getTableData().getColumnInfos();
        // Keeps first-seen column order. Keys are column values, and a repeated top-level value
        // replaces the earlier entry.
        Map<String, MyColumnInfo> hashMap_FatherColumnInfo = new LinkedHashMap<>();
        for (int i = 0; i < mChildColumnInfos.size(); i++) { // 遍历子级
            
            ColumnInfo childColumnInfo = mChildColumnInfos.get(i);
            ColumnInfo parentColumnInfo = childColumnInfo.getParent();
            if (parentColumnInfo != null) { // 父类不为空
                // The first child of a parent creates the group; later children with the same
                // parent value find it and append, so a parent with six children yields one entry
                // holding six.
                if (!hashMap_FatherColumnInfo.containsKey(parentColumnInfo.value)) {
                    MyColumnInfo myColumnInfo = new MyColumnInfo(parentColumnInfo);
                    myColumnInfo.setChildList(new ArrayList<ColumnInfo>());
                    hashMap_FatherColumnInfo.put(parentColumnInfo.value, myColumnInfo);
                }
                MyColumnInfo father = hashMap_FatherColumnInfo.get(parentColumnInfo.value); // 若一个父类多个子类
                if (father == null) {
                    father = new MyColumnInfo(parentColumnInfo);
                    father.setChildList(new ArrayList<ColumnInfo>());
                } else {
                    if (father.getChildList() == null) {  // 若一个父类多个子类
                        father.setChildList(new ArrayList<ColumnInfo>());
                    }
                }
                
                father.getChildList().add(childColumnInfo);
            } else {
                MyColumnInfo childMyColumnInfo = new MyColumnInfo(childColumnInfo);
                hashMap_FatherColumnInfo.put(childColumnInfo.value, childMyColumnInfo);
                LogUtils.d("Hash码= "+childColumnInfo.hashCode());
            }
            
            // 遍历所有信息
            try {
                // 获取原数据
                List<Column> mChildColumns = smartTable.getTableData().getChildColumns();
                // This logging runs once per column info and walks every child column and row each
                // time, so its volume grows with columns × columns × rows; its exceptions are
                // caught per column info and never stop the export.
                for (int j = 0; j < mChildColumns.size(); j++) {  // 遍历所有的列
                    // 表格数据
                    Column column = mChildColumns.get(j);
                    
                    List<?> datas = column.getDatas(); // 列里面的所有数据，即各行
                    for (int k = 0; k < datas.size(); k++) { // 遍历每一行
                        // indexOf returns -1 when the info's column is not among the child
                        // columns, which logs as column 0.
                        int mChildColumnIndex = mChildColumns.indexOf(mChildColumnInfos.get(i).column);
                        LogUtils.i("第 "+(k+1)+"行 "+(mChildColumnIndex+1) +"列，数据= " + column.getColumnName());
                    }
                    
                    
                }
                
            } catch (Exception e) {
                LogUtils.e("查询行列，异常= " + e);
            }
            
        }
        
        // 多级-大表头的个数
        int bigLeveledHeaderTotalCount = 0;
        // A standalone entry counts 1 and a group counts its children. For example, four
        // standalone columns, a group of six and one more standalone give 4 + 6 + 1 = 11, the
        // length of the fixed header array.
        for(Map.Entry<String, MyColumnInfo> entry : hashMap_FatherColumnInfo.entrySet()) {
            
            List<ColumnInfo> child = entry.getValue().getChildList();  // 查看表格
            if (child == null || child.isEmpty()) {
                bigLeveledHeaderTotalCount += 1;
            } else {
                bigLeveledHeaderTotalCount += child.size();  // 总子级数
                LogUtils.w("批量表头-大(子)= " +child.size());
            }
        }
        LogUtils.w("批量表头-大(小)表头个数= " +bigLeveledHeaderTotalCount);
        // 表格格式信息，如背景、宽度、高度、字体大小、是否粗体、字体颜色、单元格背景等
        MyColumnInfo netHeadStyle = new MyColumnInfo();
        netHeadStyle.setWidth(smartTable.getTableData().getColumnInfos().get(0).width);
        netHeadStyle.setHeight(smartTable.getTableData().getColumnInfos().get(0).height);
        netHeadStyle.setTextSize(smartTable.getConfig().getContentStyle().getTextSize());
        netHeadStyle.setTextBold(false);
        netHeadStyle.setTextColor(MyColumnInfo.BLACK);
        MyColumnInfo netContentStyle = new MyColumnInfo();
        netContentStyle.setBackground(MyColumnInfo.GRAY_25);
        netContentStyle.setWidth(smartTable.getTableData().getColumnInfos().get(0).width);
        netContentStyle.setHeight(smartTable.getTableData().getColumnInfos().get(0).height);
        netContentStyle.setTextSize(smartTable.getConfig().getColumnTitleStyle().getTextSize());
        netContentStyle.setTextColor(MyColumnInfo.BLACK);
        netContentStyle.setTextBold(true);
        
        // 打印各列的宽高
        List<ColumnInfo> ColumnInfos = smartTable.getTableData().getChildColumnInfos();
        for(int i = 0; i < ColumnInfos.size(); i++ ){
            LogUtils.v("表中样式：-列宽= "+ColumnInfos.get(i).width +"，高= "+ ColumnInfos.get(i).height);
        }
        // getT supplies the row list; ExcelUtil casts each row to HistoryExcelSchoolBean, so this
        // table's T must be that type.
        ExcelUtil.initExcel(fileFullPath, sheetTitle, excelTitle, header, headExcelStyle, contentExcelStyle, netContentStyle, netHeadStyle, smartTable.getTableData().getT());
    }
    
    
    
    /**
     * Splits the low three bytes of a packed colour and ignores alpha. For example, 0xFF336699
     * gives red 51, green 102 and blue 153; masking before the shift keeps each value in 0 to 255.
     */
    public static int[] int2Rgb(int rgb){
        int blue = rgb & 0xff;
        int green = (rgb & 0xff00) >> 8;
        int red = (rgb & 0xff0000) >> 16;
        return new int[]{red, green, blue};
    }
}
