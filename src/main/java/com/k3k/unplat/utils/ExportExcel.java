package com.k3k.unplat.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.HorizontalAlignment;

/**
 * Excel导出（.xls）
 * One sheet: a bold header row, then one row per String[] of rows, cell i under headers[i]. The
 * workbook is written to the stream, which is then flushed and closed.
 */
public class ExportExcel {

	/**
	 * 导出Excel（全部单元格为文本）；the caller has set the download headers of the response that owns
	 * out.
	 * @param title 工作表名称
	 * @param headers 表头
	 * @param rows 数据行
	 * @param out 输出流
	 */
	public static void exportExcel(String title, String[] headers, List<String[]> rows, ServletOutputStream out)
			throws IOException {
		write(title, headers, rows, out, null);
	}

	/**
	 * 导出Excel
	 * A cell whose text is a date in datePattern is written as a date cell shown in that pattern;
	 * every other cell is written as text.
	 * @param datePattern 日期格式，如 yyyy-MM-dd
	 */
	public static void exportExcel(String title, String[] headers, List<String[]> rows, ServletOutputStream out,
			String datePattern) throws IOException {
		write(title, headers, rows, out, datePattern);
	}

	/**
	 * 导出Excel到下载响应（全部单元格为文本）：sets the .xls attachment headers, writes the sheet to
	 * response.getOutputStream() and flushes and closes it. The response is committed afterwards, so
	 * the caller can write nothing more to it.
	 */
	public static void excelExport(HttpServletResponse response, List<String[]> rows, String[] headers)
			throws IOException {
		String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".xls";
		response.setHeader("Content-disposition", "attachment; filename=" + fileName);
		response.setContentType("application/msexcel");
		write("Sheet1", headers, rows, response.getOutputStream(), null);
	}

	private static void write(String title, String[] headers, List<String[]> rows, OutputStream out,
			String datePattern) throws IOException {
		HSSFWorkbook workbook = new HSSFWorkbook();
		try {
			HSSFSheet sheet = workbook.createSheet(sheetName(title));
			sheet.setDefaultColumnWidth(18);

			HSSFCellStyle headStyle = workbook.createCellStyle();
			HSSFFont font = workbook.createFont();
			font.setBold(true);
			headStyle.setFont(font);
			headStyle.setAlignment(HorizontalAlignment.CENTER);

			HSSFCellStyle dateStyle = null;
			SimpleDateFormat dateFormat = null;
			if (datePattern != null && datePattern.length() > 0) {
				dateFormat = new SimpleDateFormat(datePattern);
				dateFormat.setLenient(false);
				dateStyle = workbook.createCellStyle();
				dateStyle.setDataFormat(workbook.createDataFormat().getFormat(datePattern));
			}

			int rowIndex = 0;
			if (headers != null) {
				HSSFRow row = sheet.createRow(rowIndex++);
				for (int i = 0; i < headers.length; i++) {
					HSSFCell cell = row.createCell(i);
					cell.setCellStyle(headStyle);
					cell.setCellValue(headers[i]);
				}
			}
			if (rows != null) {
				for (String[] values : rows) {
					HSSFRow row = sheet.createRow(rowIndex++);
					if (values == null) {
						continue;
					}
					for (int i = 0; i < values.length; i++) {
						HSSFCell cell = row.createCell(i);
						String text = values[i];
						Date date = parseDate(text, dateFormat);
						if (date != null) {
							cell.setCellValue(date);
							cell.setCellStyle(dateStyle);
						} else {
							cell.setCellValue(text == null ? "" : text);
						}
					}
				}
			}
			workbook.write(out);
			out.flush();
		} finally {
			workbook.close();
			out.close();
		}
	}

	/** The date when the whole text is a date in the pattern, else null. */
	private static Date parseDate(String text, SimpleDateFormat dateFormat) {
		if (dateFormat == null || text == null || text.length() == 0) {
			return null;
		}
		ParsePosition pos = new ParsePosition(0);
		Date date = dateFormat.parse(text, pos);
		return (date != null && pos.getIndex() == text.length()) ? date : null;
	}

	/** A sheet name Excel accepts: at most 31 characters, none of \ / ? * [ ] : */
	private static String sheetName(String title) {
		if (title == null || title.trim().length() == 0) {
			return "Sheet1";
		}
		String name = title.replaceAll("[\\\\/?*\\[\\]:]", "_");
		return name.length() > 31 ? name.substring(0, 31) : name;
	}
}
