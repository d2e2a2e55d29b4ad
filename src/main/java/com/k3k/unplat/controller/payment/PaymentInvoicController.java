/*
 * Serves the payment settlement screens: it returns page views, answers grid requests with JSON
 * and saves, edits or deletes settlement records through PaymentInvoicService. initpage supplies
 * the game and channel pick lists. paymentinv, paymentinv_export and paydetail all load rows with
 * paymentInc and compute each row's shouldPay as half of totalPay after the channel percent is
 * taken off, plus running totals. paymentinv and paydetail send the totals as a one-row footer,
 * and the export adds them as a final spreadsheet row. invoicing, update and remove change stored
 * records, and query pages through them.
 */
package com.k3k.unplat.controller.payment;

import com.k3k.unplat.common.Constants;
import com.k3k.unplat.entity.payment.BizChannel;
import com.k3k.unplat.entity.payment.Game;
import com.k3k.unplat.entity.payment.PaymentInvoic;
import com.k3k.unplat.service.payment.GameService;
import com.k3k.unplat.service.payment.PaymentInvoicService;
import com.k3k.unplat.utils.ExportExcel;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("invoic")
public class PaymentInvoicController {
	private static final Log LOGGER = LogFactory.getLog(PaymentInvoicController.class);

	/**
	 * Used only for the two money cells in the export's totals row; the other cells come from the
	 * row's own text getters.
	 */
	private static final DecimalFormat DECIMAL_FORMATTER = Constants.DECIMAL_FORMATTER;

	@Autowired
	private GameService gameService;

	@Autowired
	private PaymentInvoicService paymentInvoicService;

	/**
	 * Builds two id/text arrays for the page's selectors: games keyed by kindid under "game", and
	 * the channels from findAllCPS under "bc".
	 */
	@RequestMapping("initpage")
	public void initpage(HttpServletResponse response) {
		Map ret = new HashMap();

		List<Game> gamelist = this.gameService.findAll();
		JSONArray gameArr = new JSONArray();
		for (int i = 0; i < gamelist.size(); i++) {
			JSONObject o = new JSONObject();
			o.put("id", gamelist.get(i).getKindid());
			o.put("text", gamelist.get(i).getGameText());
			gameArr.add(o);
		}
		ret.put("game", gameArr);

		List<BizChannel> bizChannelList = this.paymentInvoicService.findAllCPS();
		JSONArray channelArr = new JSONArray();
		for (BizChannel biz : bizChannelList) {
			JSONObject o1 = new JSONObject();
			o1.put("id", biz.getBizChannelId());
			o1.put("text", biz.getBizChannelName());
			channelArr.add(o1);
		}
		ret.put("bc", channelArr);
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping("topage")
	public String toPage() {
		return "admin/payment/payment_invoicing";
	}


	@RequestMapping(value = {"paymentinv"}, method = {RequestMethod.POST})
	@ResponseBody
	public void inv(PaymentInvoic filter, HttpServletRequest request, HttpServletResponse response)
	{
		try {
			LOGGER.info(filter.getBizchannelid() + " " + filter.getKindid() + " " + filter.getSdate() + " " + filter.getEdate() + " " + filter.getInvoicType());
			List<PaymentInvoic> rows = this.paymentInvoicService.paymentInc(filter);

			int totalNum = 0;
			BigDecimal totalPay = new BigDecimal(0);
			BigDecimal tShouldPay = new BigDecimal(0);
			// Rows with a blank percent are skipped here but stay in the list, so they still
			// appear in aaData and in the record counts, with no computed shouldPay and no share
			// in the totals.
			for (PaymentInvoic p : rows) {
				if (StringUtils.isBlank(p.getPercent()))
					continue;
				// Example: percent "5" and totalPay 100 give 100 × (1 − 0.05) / 2 = 47.5 as
				// shouldPay.
				double percent = Float.parseFloat(p.getPercent()) / 100.0D;
				double d = p.getTotalPay().doubleValue() * (1.0D - percent) / 2.0D;
				p.setShouldPay(new BigDecimal(d));

				totalNum += p.getNumb();
				totalPay = totalPay.add(p.getTotalPay());
				tShouldPay = tShouldPay.add(p.getShouldPay());
			}

			// The footer is a one-element list; its label goes in the paychannelName field so it
			// shows under the channel column.
			List<PaymentInvoic> footerArr = new ArrayList();
			PaymentInvoic footer = new PaymentInvoic();
			footer.setTotalPay(totalPay);
			footer.setNumb(totalNum);
			footer.setShouldPay(tShouldPay);
			footer.setPaychannelName("总计");
			footerArr.add(footer);

			Map<String,Object> ret = new HashMap<>();
			// sEcho is sent back unchanged so the grid can match the reply to its request; both
			// counts are the full list size because this result is not paged.
			ret.put("sEcho", request.getParameter("sEcho"));
			ret.put("aaData", rows);
			ret.put("iTotalRecords", rows.size());
			ret.put("iTotalDisplayRecords", rows.size());
			ret.put("footer", footerArr);
			ServletUtils.responseJson(response, ret);
		} catch (Exception e) {
			// On failure the error is only logged and nothing is written to the response.
			LOGGER.error(e.getMessage(), e);
		}
	}

	@RequestMapping(value = {"paymentinv_export"}, method = {RequestMethod.POST})
	@ResponseBody
	public void inv_export(PaymentInvoic filter, HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			LOGGER
					.info(filter.getBizchannelid() + " " + filter.getKindid() + " " + filter.getSdate() + " " + filter.getEdate() + " " + filter.getInvoicType());

			List<PaymentInvoic> rows = this.paymentInvoicService.paymentInc(filter);

			int totalNum = 0;
			BigDecimal totalPay = new BigDecimal(0);
			BigDecimal tShouldPay = new BigDecimal(0);

			// Each element is one spreadsheet row; the order of cells must match the headers array
			// below.
			List<String[]> dataSet = new ArrayList();
			for (PaymentInvoic p : rows) {
				if (StringUtils.isBlank(p.getPercent()))
					continue;
				double percent = Float.parseFloat(p.getPercent()) / 100.0D;
				double d = p.getTotalPay().doubleValue() * (1.0D - percent) / 2.0D;
				p.setShouldPay(new BigDecimal(d));

				totalNum += p.getNumb();
				totalPay = totalPay.add(p.getTotalPay());
				tShouldPay = tShouldPay.add(p.getShouldPay());

				String[] ele = { p.getPaychannelName(), String.valueOf(p.getNumb()), p.getTotalPayText(),
						p.getPercent(), p.getShouldPayText() };
				dataSet.add(ele);
			}
			// Totals row: "-" fills the percent column, and the money sums are formatted with the
			// shared formatter.
			dataSet
					.add(new String[] { "总计", String.valueOf(totalNum), DECIMAL_FORMATTER.format(totalPay), "-",
							DECIMAL_FORMATTER.format(tShouldPay) });

			String[] headers = { "充值渠道", "充值记录数", "充值金额", "渠道手续费%", "可分成" };
			try {
				// reset drops anything already buffered so that only the spreadsheet and its own
				// headers are sent; the file name is encoded as GB2312 bytes and then read back as
				// ISO-8859-1 so that the header carries those raw bytes.
				response.reset();
				response.setHeader("Content-disposition", "attachment; filename=" +
						new String("充值结算统计".getBytes("GB2312"), "8859_1") + ".xls");
				response.setContentType("application/msexcel");
				ServletOutputStream out = response.getOutputStream();
				ExportExcel.exportExcel("充值结算统计", headers, dataSet, out);
			} catch (Exception e) {
				// Errors while writing the file are logged here, separately from errors in loading
				// and computing the rows.
				LOGGER.error(e.getMessage(), e);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	@RequestMapping({"invoicing"})
	public void invoicing(@RequestBody PaymentInvoic obj, HttpServletRequest request, HttpServletResponse response) {
		LOGGER.info(obj.getSdate() + " " + obj.getEdate() + " " + obj.getBizchannelid() + " " + obj.getShouldPay() + " " + obj.getRealPay());
		Map<String, Object> retMap = new HashMap<>();
		try {
			obj.setAddtime(new Date());
			this.paymentInvoicService.insertOrUpdate(obj, true);
			retMap.put("isSuccess", "true");
			retMap.put("message", "结算成功");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			retMap.put("isSuccess", "false");
			retMap.put("message", e.getMessage());
		}
		ServletUtils.responseJson(response, retMap);
	}

	@RequestMapping("view")
	public String view()
	{
		return "admin/payment/invoicings_details";
	}

	@RequestMapping("query")
	public void query(Page<PaymentInvoic> page, PaymentInvoic filter, HttpServletRequest request, HttpServletResponse response) {
		// Converts the grid's offset to a 1-based page number: start 20 with length 10 gives (20 +
		// 10) / 10 = 3, and start 0 gives 1. A missing or non-numeric parameter throws
		// NumberFormatException, and a length of 0 throws ArithmeticException; neither is caught
		// in this method.
		int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		page.setPage((startIndex + pageSize) / pageSize);
		page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));

		LOGGER.info(filter.getAddtime() + " " + filter.getBizchannelid());
		page = this.paymentInvoicService.findPage(page, filter);

		Map<String,Object> ret = new HashMap<>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping("update")
	public void update(@RequestBody PaymentInvoic obj, HttpServletRequest request, HttpServletResponse response) {
		Map<String,Object> retMap = new HashMap<>();
		try {
			obj.setAddtime(new Date());

			this.paymentInvoicService.insertOrUpdate(obj, false);
			retMap.put("isSuccess", "true");
			retMap.put("message", "修改成功");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			retMap.put("isSuccess", "false");
			retMap.put("message", e.getMessage());
		}
		ServletUtils.responseJson(response, retMap);
	}

	@RequestMapping("paydetail")
	public void paydetail(PaymentInvoic filter, HttpServletRequest request, HttpServletResponse response)
	{
		LOGGER
				.info(filter.getBizchannelid() + " " + filter.getSdate() + " " + filter.getEdate() + " " + filter.getInvoicType());

		// When the caller gives no type, "2" is used.
		if (StringUtils.isBlank(filter.getInvoicType())) {
			filter.setInvoicType("2");
		}
		List<PaymentInvoic> results = null;
		List<PaymentInvoic> footer = null;
		try {
			results = this.paymentInvoicService.paymentInc(filter);

			BigDecimal tTotalPay = new BigDecimal(0);
			BigDecimal tShouldPay = new BigDecimal(0);
			int totalNum = 0;
			if (results != null) {
				// An explicit iterator is used so that null entries can be removed during the loop
				// without a ConcurrentModificationException.
				Iterator<PaymentInvoic> it = results.iterator();
				while (true) {
					if (!it.hasNext())
						break;
					PaymentInvoic s = it.next();
					if (s == null) {
						it.remove();
					} else {
						// Rows with a blank percent stay in the results but are left out of every
						// total, including the count.
						if (StringUtils.isBlank(s.getPercent()))
							continue;
						double percent = Float.parseFloat(s.getPercent()) / 100.0D;

						// A row whose totalPay is null still adds its numb to the count but adds
						// nothing to either money total.
						if (s.getTotalPay() != null) {
							tTotalPay = tTotalPay.add(s.getTotalPay());
							double d = s.getTotalPay().doubleValue() * (1.0D - percent) / 2.0D;
							s.setShouldPay(new BigDecimal(d));

							tShouldPay = tShouldPay.add(s.getShouldPay());
						}
						totalNum += s.getNumb();
					}
				}

			}

			// Built only if the loop finishes; after an exception footer stays null. The label
			// goes in gameText and "-" fills the percent column.
			footer = new ArrayList<>();
			PaymentInvoic f = new PaymentInvoic();
			f.setGameText("总计");
			f.setNumb(totalNum);
			f.setShouldPay(tShouldPay);
			f.setTotalPay(tTotalPay);
			f.setPercent("-");
			footer.add(f);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		// results stays null when the lookup failed or returned nothing
		int resultCount = results == null ? 0 : results.size();
		Map<String,Object> retMap = new HashMap<>();
		retMap.put("sEcho", request.getParameter("sEcho"));
		retMap.put("aaData", results);
		retMap.put("iTotalRecords", resultCount);
		retMap.put("iTotalDisplayRecords", resultCount);
		retMap.put("footer", footer);
		ServletUtils.responseJson(response, retMap);
	}

	@RequestMapping({"remove"})
	public void remove(@RequestBody PaymentInvoic obj, HttpServletResponse response) {
		Map<String, Object> retMap = new HashMap<>();
		try {
			this.paymentInvoicService.delete(obj.getId());
			retMap.put("isSuccess", "true");
			retMap.put("message", "删除成功");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			retMap.put("isSuccess", "false");
			retMap.put("message", e.getMessage());
		}
		ServletUtils.responseJson(response, retMap);
	}
}
