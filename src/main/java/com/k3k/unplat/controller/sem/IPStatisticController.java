/*
 * Serves a page and two endpoints for per-IP registration counts. upload4Statistic reads client
 * IPs from each uploaded spreadsheet through ExcelReader and passes them to
 * IPStatisticService.statistic. It returns the rows, plus a one-row footer of summed PC and mobile
 * counts, as grid JSON. export takes rows that the client posts back as a JSON array and streams
 * them as an .xls attachment through ExportExcel.
 */
package com.k3k.unplat.controller.sem;

import com.k3k.unplat.common.Constants;
import com.k3k.unplat.entity.sem.IPStatistic;
import com.k3k.unplat.service.sem.IPStatisticService;
import com.k3k.unplat.utils.ExportExcel;
import com.k3k.unplat.utils.ServletUtils;
import com.k3k.unplat.utils.excel.ExcelReader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Controller
@RequestMapping("ipstatis")
public class IPStatisticController {

	private static final Log LOGGER = LogFactory
			.getLog(IPStatisticController.class);

	@Autowired
	private IPStatisticService ipstatisService;

	/**
	 * Returns only the view name; the page's data comes from the two endpoints below.
	 */
	@RequestMapping("ipspage")
	public String ipsPage() {
		return "admin/sem/seo/ip_statistic";
	}

	@RequestMapping("upload4Statistic")
	public void upload4Statistic(HttpServletRequest request,
			HttpServletResponse response) {
		// The cast throws ClassCastException when the request is not multipart, before any JSON is
		// written.
		MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
		Map<String, MultipartFile> fileMap = multipartRequest.getFileMap();
		// One map collects results for every file. Grid keys are overwritten by each later file
		// that gets through, while each file adds its own "<name>_isSuccess" flag. With two
		// uploads, the rows returned are those of the last file that reached the puts.
		Map<String, Object> ret = new HashMap<String, Object>();
		for (Map.Entry<String, MultipartFile> entry : fileMap.entrySet()) {
			LOGGER.info(entry.getKey() + " "
					+ entry.getValue().getOriginalFilename());
			MultipartFile file = entry.getValue();
			try {
				InputStream is = file.getInputStream();
				ExcelReader reader = new ExcelReader();
				List<String> iplist;
				// The stream is closed in finally as soon as the IPs are read, whether or not
				// reading succeeds.
				try {
					iplist = reader.getClientIP(is);
				} finally {
					is.close();
				}
				List<IPStatistic> datagrid = this.ipstatisService.statistic(
						iplist);
				// Totals sum every row. For example, rows with PC 3/MB 1 and PC 2/MB 4 give a
				// footer of PC 5, MB 5. The footer's regIP "-" marks it as the summary row.
				int totalPC = 0;
				int totalMB = 0;
				for (IPStatistic ips : datagrid) {
					totalPC = totalPC + ips.getRegistPC();
					totalMB = totalMB + ips.getRegistMB();
				}
				List<IPStatistic> footer = new ArrayList<IPStatistic>();
				IPStatistic f = new IPStatistic();
				f.setRegIP("-");
				f.setRegistPC(totalPC);
				f.setRegistMB(totalMB);
				footer.add(f);
				ret.put("sEcho", request.getParameter("sEcho"));
				ret.put("aaData", datagrid);
				ret.put("iTotalRecords", datagrid.size());
				ret.put("iTotalDisplayRecords", datagrid.size());
				ret.put("footer", footer);
				// The title is the current date in Constants.DATE_FORMAT.
				ret.put("title", Constants.DATE_FORMAT.format(new Date()));
				ret.put(file.getOriginalFilename() + "_isSuccess", true);
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
				ret.put(file.getOriginalFilename() + "_isSuccess", false);				
			}
		}
		// With no files in the request, the response is an empty JSON object.
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping("export")
	public void export(HttpServletRequest request, HttpServletResponse response) {
		JSONArray data = null;
		try {
			// Input that cannot be parsed as a JSON array ends the request with status 400 and no
			// body.
			data = JSONArray.fromObject(request.getParameter("entities"));
			LOGGER.info(data.toString());
		} catch (Exception e1) {
			LOGGER.error(e1.getMessage(), e1);
			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		List<String[]> dataSet = new ArrayList<String[]>();
		// This loop sits outside both try blocks. Any exception from reading an element, such as
		// one lacking regIP, registPC or registMB, leaves the method instead of setting a status.
		for (int i = 0; i < data.size(); i++) {
			JSONObject o = data.getJSONObject(i);
			String[] ele = { o.getString("regIP"),
					String.valueOf(o.getInt("registPC")),
					String.valueOf(o.getInt("registMB")) };
			dataSet.add(ele);
		}
		String[] headers = { "ClientIP", "PC注册", "手机注册" };
		String title = "IP统计注册率";
		try {
			// reset clears buffered output and headers before the attachment headers are set.
			response.reset();
			// The title's GB2312 bytes are re-read as ISO-8859-1, so the header string carries
			// those raw bytes as the filename.
			response.setHeader(
					"Content-disposition",
					"attachment; filename=" + new String(title.getBytes("GB2312"), "8859_1") + ".xls");
			response.setContentType("application/msexcel");
			ServletOutputStream out = response.getOutputStream();
			ExportExcel.exportExcel(title, headers, dataSet, out, "yyyy-MM-dd");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// A 500 is set only while nothing is committed; once the spreadsheet has started
			// streaming, the status can no longer change.
			if (!response.isCommitted()) {
				response.reset();
				response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		}
	}

}
