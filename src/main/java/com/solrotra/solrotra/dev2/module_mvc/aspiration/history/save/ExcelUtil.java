/*
 * Writes an .xls sheet with jxl in two passes. initExcel first calls format to build the static
 * fonts and cell formats. It then creates the file with a merged title row and a two-row header,
 * writes it and closes it. writeData2Excel then reopens that file as a writable copy and appends
 * one row per bean. The static formats are shared state, so format must run before any data row is
 * written.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration.history.save;

import android.util.Log;

import com.solrotra.solrotra.dev2.module_mvc.aspiration.history.HistoryExcelSchoolBean;
import com.solrotra.solrotra.dev2.module_mvc.aspiration.history.save.hhd.ExcelStyle;
import com.solrotra.common.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ExcelUtil {
	
	private static final String UTF8_ENCODING = "UTF-8";
	
	private static WritableFont titleFont; //标题字体样式
	private static WritableCellFormat titleCellFormat; //标题单元格样式
	
	private static WritableFont headFont;  // 单元格字体样式
	private static WritableCellFormat headCellFormat;  // 字段单元格样式
	
	private static WritableFont contentFont;  // 单元格字体样式
	private static WritableCellFormat contentCellFormat;  // 内容单元格样式
	
	/**
	 * 初始化表格，并打印MyColumnInfo与ExcelStyle的表头样式对比值
	 */
	@Deprecated
	public static <T> void initExcel(String absoluteFileName, String sheetName, String title, String[] colsName, ExcelStyle headStyle, ExcelStyle contentStyle, com.solrotra.solrotra.dev2.module_mvc.aspiration.history.save.hhd.MyColumnInfo headStyle2, com.solrotra.solrotra.dev2.module_mvc.aspiration.history.save.hhd.MyColumnInfo contentStyle2, List<T> mList){
		// 初始化单元格式
		initExcel(absoluteFileName, sheetName, title, colsName, headStyle, contentStyle, mList);
		// This runs after the full export above, so the file already exists; any exception from
		// the style getters, including a null headStyle2, is only logged.
		try{
			LogUtils.d("表头-对比值\n背景颜色= "+ Colour.GRAY_25+" "+ headStyle2.getBackground()+" "+headStyle.background+ "\n文本大小= 12 " + headStyle2.getTextSize() + "(" + headStyle2.getTextSize()*1 + ") " + (headStyle.textSize)
				+ "\n文本粗体= " + WritableFont.BOLD + " " +headStyle2.isTextBold()+ " "+ (headStyle.textBold)
				+ "\n文本颜色= "+ Colour.BLACK + " " + headStyle2.getTextColor() + " " + (headStyle.textColor));
		}catch (Exception e){
			LogUtils.e("测试新方案异常= "+ e);
		}
		
	
	}
	
	/**
	 * 创建Excel，绘制标题和表头，再写入数据
 	 */
	public static <T> void initExcel(String absoluteFileName, String sheetName, String title, String[] colsName, ExcelStyle headStyle, ExcelStyle contentStyle, List<T> mList){
		// 初始化单元格式
		format(headStyle, contentStyle);
		int startRow = 0;  // 内容单元格，开始的行数
		WritableWorkbook workbook = null;
		
		try {
			File filePath = new File(absoluteFileName);
			// A missing parent directory makes createNewFile throw IOException, which is logged
			// and returns before any data is written; ExportExcel creates the directory first.
			if(!filePath.exists()){
				filePath.createNewFile();
			}
			
			workbook = Workbook.createWorkbook(filePath);  // 创建Excel
			
			WritableSheet sheet = workbook.createSheet(sheetName, 0);  // 创建默认表单
			
			// 绘制表格标题
			sheet.mergeCells(0,0,colsName.length - 1,0); // 标题横跨所有列
			// The merge above spans columns 0 to colsName.length-1, so 11 names give a title
			// across columns 0 to 10.
			Label label = new Label(0, 0, title, titleCellFormat);   // 绘制标题单元格
			sheet.addCell(label);
			sheet.setRowView(0, 650);  // 单元格高度
			
			
			// 绘制表头（含上下合并单元格)
			int rowIndex = 1;
			// The title is on row 0 and the header on rows 1-2, so startRow is 2; writeData2Excel
			// adds 1, and the first bean lands on row 3.
			startRow = rowIndex + 1;
			Label urgentLabel = null; // 学校专业代码
			for(int i = 0; i < colsName.length; i++){
				// Columns 4 to 9 are fixed whatever colsName holds. Their names go on row 2 under
				// a shared group cell, while every other column merges rows 1 and 2 into one cell.
				if(i >= 4 && i <= 9){  // 第4~9列（专业1-6）共用上方的“专业代码”表头，其余列上下合并
					
					label = new Label(i, rowIndex+1, colsName[i], headCellFormat);
					LogUtils.w("绘制表头(1-6)，行数= " + (rowIndex+1) + " " + (rowIndex+1));
					// urgentLabel is null only when i is 4, so the row-1 merge over columns 4 to 9
					// and its 专业代码 label are written once, anchored at column 4.
					if(urgentLabel == null){  // 一次性绘制-专业代码，省的重复绘制
						sheet.mergeCells(4, rowIndex, 9, rowIndex); // 单元格合并，跨6个，N~N+5共6个单元格
						urgentLabel = new Label(i, rowIndex, "专业代码", headCellFormat);
						LogUtils.v("绘制表头(专业代码)，行数= " + rowIndex);
						sheet.addCell(urgentLabel); // 加入行内
					}
					
				}else{
					sheet.mergeCells(i, rowIndex, i, rowIndex+1); // 上下两行合并
					label = new Label(i, rowIndex, colsName[i], headCellFormat);
					LogUtils.d("绘制表头(上下合并)，行数= " + rowIndex);
				}
				
			  	sheet.addCell(label); // 加入行内
			}
			
			// 设置表头统一高度
			for(int i = rowIndex; i <= rowIndex + 1; i++){
				sheet.setRowView(i, 500);
				LogUtils.d("设置头部的高度= " + i );
			}
			
			// This writes the title and header to disk; writeData2Excel reads this file back, and
			// the finally block closes it before that call.
			workbook.write();
		} catch (IOException|WriteException e) {
			e.printStackTrace();
			Log.e("【HHD】",e.toString());
			return;
		} finally {
			if (workbook != null) {
				try {
					workbook.close();
				} catch (IOException|WriteException e) {
					e.printStackTrace();
					Log.e("【HHD】",e.toString());
				}
			}
		}
		
		// This is reached only when no exception was caught above.
		writeData2Excel(absoluteFileName,mList,startRow);  // 写入数据
	}
	
	/**
	 * 写入数据到表格
	 */
	public static <T> void writeData2Excel(String absoluteFileName, List<T> mList,int startRow){
		// A null or empty mList leaves the file with just the title and header.
		if (mList != null && mList.size() > 0) {
			WritableWorkbook workbook = null;
			InputStream in = null;
			try {
				// 构建Workbook对象, 只读Workbook对象
				// 直接从本地文件创建Workbook
				WorkbookSettings setEncode = new WorkbookSettings();
				setEncode.setEncoding(UTF8_ENCODING);
				in = new FileInputStream(new File(absoluteFileName));  // 读取的文件，不然无法重写
				// jxl cannot append in place: the file is read into a read-only Workbook, and
				// createWorkbook(file, wb) makes a writable copy that replaces the same file on
				// write.
				jxl.Workbook  wb = jxl.Workbook.getWorkbook(in);
				// 创建可写入的Excel工作薄对象
				workbook = Workbook.createWorkbook(new File(absoluteFileName), wb);
				WritableSheet sheet = workbook.getSheet(0); // 读取的Excel里只有一个sheet
				
				Label itemRow2 = null;
				for (int j = 0; j < mList.size(); j++) {
					// Each element must be a HistoryExcelSchoolBean. Any other type throws
					// ClassCastException, which this catch does not handle, so it propagates after
					// finally closes the streams and ends in ExportExcel's onFail.
					HistoryExcelSchoolBean bean = (HistoryExcelSchoolBean) mList.get(j);
					List<String> strings = new ArrayList<>();
					strings.add(String.valueOf(bean.getOrder()));
					strings.add(bean.getCode());
					strings.add(bean.getName());
					strings.add(bean.getGroupCode());
					// Missing majors become empty cells, so every row keeps 11 cells aligned with
					// header columns 0 to 10.
					strings.add((bean.getP1() == null) ? "" : bean.getP1().getName());
					strings.add((bean.getP2() == null) ? "" : bean.getP2().getName());
					strings.add((bean.getP3() == null) ? "" : bean.getP3().getName());
					strings.add((bean.getP4() == null) ? "" : bean.getP4().getName());
					strings.add((bean.getP5() == null) ? "" : bean.getP5().getName());
					strings.add((bean.getP6() == null) ? "" : bean.getP6().getName());
					strings.add(bean.getObey());
					
					for (int i = 0; i < strings.size(); i++) {
						itemRow2 =  new Label(i, j + startRow + 1, strings.get(i), contentCellFormat);  // i列（从0开始），数据行在表头之后
						sheet.addCell(itemRow2);
						if(j == 0){
							LogUtils.d("内容开始的行= "+(j + startRow + 1) + " " +startRow);
						}
						// The same widths are reapplied on every row: 10 for the first and last
						// columns and 15 for the rest.
						if(i==0 || i == (strings.size()-1)){  // 第一列写志愿序号，最后一列写服从，短一点
							sheet.setColumnView(i,10);
						}else{
							sheet.setColumnView(i,15);  // 设置列的宽度
						}
						
						Log.v("【HHD】","文本的宽度= "+strings.get(i).length());
						
					}
					
					sheet.setRowView((j + startRow + 1), 400);  // 内容高度
					
				}
				// write must run before close. wb, the read-only source, is closed here; the
				// writable copy and the input stream are closed in finally.
				workbook.write();

				wb.close();
				Log.e("【HHD】", "Excel 保存成功" +
						"= "+ absoluteFileName);
			} catch (IOException|BiffException|WriteException e) {
				e.printStackTrace();
				Log.e("【HHD】",e.toString());
			} finally {
				// 关闭workbook释放内存
				if(workbook!=null){
					try {
						workbook.close();
					} catch (IOException|WriteException e) {
						e.printStackTrace();
						Log.e("【HHD】",e.toString());
					}
				}
				if(in!=null){
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
						Log.e("【HHD】",e.toString());
					}
				}
			}
		}
	}
	
	/**
	 * 表格样式（传入的样式参数暂未使用）
	 */
	public static void format(ExcelStyle headStyle, ExcelStyle contentStyle){
		// Each call rebuilds the six static fonts and formats with fixed values: bold white Arial
		// 15 on sky blue for the title, bold black Arial 12 on 25% grey for the header, plain
		// dark-grey Arial 12 for content, all centred with thin borders. A WriteException leaves
		// the fields after the failing step holding their earlier values, or null on the first
		// call.
		try {
			/** 标题样式 **/
			titleFont = new WritableFont(WritableFont.ARIAL, 15, WritableFont.BOLD); // 字体样式，
			// 这里的颜色是字体的颜色,设置字体颜色
			titleFont.setColour(Colour.WHITE);
			titleCellFormat = new WritableCellFormat(titleFont); // 单元格样式
			titleCellFormat.setAlignment(Alignment.CENTRE);//水平对齐
			titleCellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);//垂直对齐
			titleCellFormat.setAlignment(Alignment.CENTRE); // 内容居中
			titleCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN); // 边框
			titleCellFormat.setBackground(Colour.SKY_BLUE); // 背景
			/** 表头样式 **/
			// 字体样式
			// 构造函数 配置字体属性以及改变字体的大小,字体样式,是否是粗体，是否为斜体,UnderlineStyle.NO_UNDERLINE表示不加下划线,设置字体大小和颜色
			headFont = new WritableFont(WritableFont.ARIAL, 12, WritableFont.BOLD,false, UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
			headCellFormat = new WritableCellFormat(headFont);
			headCellFormat.setAlignment(Alignment.CENTRE); // 内容居中
			headCellFormat.setVerticalAlignment(VerticalAlignment.CENTRE); // 内容垂直居中
			headCellFormat.setBackground(Colour.GRAY_25); // 单元格背景颜色
			headCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN); // 边框
			/** 内容单元格样式 **/
			// 最后一个参数设置字体颜色
			contentFont = new WritableFont(WritableFont.ARIAL, 12, WritableFont.NO_BOLD,false, UnderlineStyle.NO_UNDERLINE, Colour.GRAY_80);
			contentCellFormat = new WritableCellFormat(contentFont);
			contentCellFormat.setAlignment(Alignment.CENTRE); // 内容居中
			contentCellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);//垂直对齐
			
			contentCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN); // 边框
		} catch (WriteException e) {
			e.printStackTrace();
			Log.e("【HHD】",e.toString());
		}

	}

}
