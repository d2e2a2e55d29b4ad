package com.k3k.unplat.utils.excel;

import com.k3k.unplat.common.EnumVar;
import com.k3k.unplat.entity.payment.Mail;
import com.k3k.unplat.entity.sem.KeywordReport;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * Excel导入（.xls）. Only the first sheet is read. Cells are read as text: whole numbers without
 * ".0", date cells as yyyy-MM-dd, formulas by their cached value. The stream is not closed here.
 */
public class ExcelReader {

	private static final Pattern IPV4 = Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}");

	/**
	 * IP列表: the first column of every row that holds an IPv4 address; a title row and blank rows
	 * are skipped.
	 */
	public List<String> getClientIP(InputStream is) throws IOException {
		List<String> ret = new ArrayList<String>();
		try (HSSFWorkbook wb = new HSSFWorkbook(is)) {
			Sheet sheet = wb.getSheetAt(0);
			for (Row row : sheet) {
				String ip = text(row, 0);
				if (IPV4.matcher(ip).matches()) {
					ret.add(ip);
				}
			}
		}
		return ret;
	}

	/**
	 * 批量邮件. Row 1 is the title row; each later row is one mail, in the order of the mail form:
	 * 玩家ID | 游戏ID | 邮件类型 | 标题 | 内容 | 赠送金币 | 赠送VIP | VIP天数 | 下载游戏ID | 机器码.
	 * Rows without a 玩家ID are skipped. A blank 邮件类型 is a system mail (EnumVar.MailType), a blank
	 * gift cell counts as 0, and a blank 下载游戏ID or 机器码 stays empty (NULL). Each mail is unread,
	 * not collected, not a notice mail, and sent now.
	 */
	public List<Mail> getDatas(InputStream is) throws IOException {
		List<Mail> ret = new ArrayList<Mail>();
		Date now = new Date();
		try (HSSFWorkbook wb = new HSSFWorkbook(is)) {
			Sheet sheet = wb.getSheetAt(0);
			for (Row row : sheet) {
				if (row.getRowNum() == 0 || StringUtils.isBlank(text(row, 0))) {
					continue;
				}
				Mail m = new Mail();
				m.setUserid(text(row, 0));
				m.setKindid(text(row, 1));
				String type = text(row, 2);
				m.setType(type.isEmpty() ? String.valueOf(EnumVar.MailType.SYSTEM.getKey()) : type);
				m.setTitle(text(row, 3));
				m.setContent(text(row, 4));
				m.setGiftscore(number(row, 5));
				m.setGiftvip(number(row, 6));
				m.setGiftday(number(row, 7));
				m.setDownKindid(StringUtils.trimToNull(text(row, 8)));
				m.setMachineSerial(StringUtils.trimToNull(text(row, 9)));
				m.setCollectdate(now);
				m.setState(String.valueOf(EnumVar.MailStatus.UNREAD.getKey()));
				m.setIsget(String.valueOf(EnumVar.YesOrNo.NO.getKey()));
				m.setIsnotice("0");
				ret.add(m);
			}
		}
		return ret;
	}

	/**
	 * 关键词推广报告. Row 1 is the title row; each later row is one keyword of one day:
	 * 日期 | 关键词 | 推广单元 | 账户 | 展现量 | 点击量 | 消费 | 浏览量 | 平均点击价格 | 网页转化 | 商桥转化 |
	 * 平均排名 | 推广计划.
	 * Rows without a date or keyword are skipped. dayid is the date as yyyyMMdd.
	 */
	public List<KeywordReport> getDatas(InputStream is, int referrerId, int siteId) throws IOException {
		List<KeywordReport> ret = new ArrayList<KeywordReport>();
		try (HSSFWorkbook wb = new HSSFWorkbook(is)) {
			Sheet sheet = wb.getSheetAt(0);
			for (Row row : sheet) {
				String sdate = text(row, 0);
				if (row.getRowNum() == 0 || StringUtils.isBlank(sdate) || StringUtils.isBlank(text(row, 1))) {
					continue;
				}
				KeywordReport kr = new KeywordReport();
				kr.setSdate(sdate);
				kr.setDayid(sdate.replaceAll("\\D", ""));
				kr.setKeyword_text(text(row, 1));
				kr.setPunit(text(row, 2));
				kr.setAccount(text(row, 3));
				kr.setShow(text(row, 4));
				kr.setHit_num(text(row, 5));
				kr.setPaid(text(row, 6));
				kr.setPv(text(row, 7));
				kr.setAve_paid(text(row, 8));
				kr.setPage_conv(text(row, 9));
				kr.setBusi_conv(text(row, 10));
				kr.setAve_rank(text(row, 11));
				kr.setPlan(text(row, 12));
				kr.setReferrer_id(referrerId);
				kr.setSite_id(siteId);
				ret.add(kr);
			}
		}
		return ret;
	}

	/** The cell as trimmed text, "" when it is missing or blank. */
	private static String text(Row row, int col) {
		Cell cell = row.getCell(col);
		if (cell == null) {
			return "";
		}
		CellType type = cell.getCellType();
		if (type == CellType.FORMULA) {
			type = cell.getCachedFormulaResultType();
		}
		switch (type) {
		case NUMERIC:
			if (DateUtil.isCellDateFormatted(cell)) {
				return new SimpleDateFormat("yyyy-MM-dd").format(cell.getDateCellValue());
			}
			return BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
		case STRING:
			return cell.getStringCellValue().trim();
		case BOOLEAN:
			return String.valueOf(cell.getBooleanCellValue());
		default:
			return "";
		}
	}

	/** As text, with "0" for a blank cell. */
	private static String number(Row row, int col) {
		String s = text(row, col);
		return s.isEmpty() ? "0" : s;
	}
}
