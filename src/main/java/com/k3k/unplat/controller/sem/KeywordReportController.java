/*
 * Imports keyword report spreadsheets sent in a multipart upload and stores their rows. upload
 * goes through every uploaded file and uses _match to pull two brace-wrapped tokens from the
 * original file name. It strips the braces and resolves the tokens to a referrer and a site
 * record. Those two ids go to ExcelReader, which turns the sheet into KeywordReport rows that
 * KeywordService inserts in one batch. Each file succeeds or fails on its own, and the result for
 * each file is returned as a JSON map.
 */
package com.k3k.unplat.controller.sem;

import com.k3k.unplat.entity.sem.KeywordReport;
import com.k3k.unplat.entity.sem.Referrer;
import com.k3k.unplat.entity.sem.SiteVO;
import com.k3k.unplat.service.sem.KeywordService;
import com.k3k.unplat.service.sem.ReferrerService;
import com.k3k.unplat.service.sem.SiteService;
import com.k3k.unplat.utils.ServletUtils;
import com.k3k.unplat.utils.excel.ExcelReader;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Controller
@RequestMapping("krc")
public class KeywordReportController {

	private static final Log LOGGER = LogFactory
			.getLog(KeywordReportController.class);
	@Autowired
	private ReferrerService referrerService;
	@Autowired
	private KeywordService keywordService;
	@Autowired
	private SiteService siteService;

	/**
	 * 跳转到上传页面
	 */
	@RequestMapping("toupload")
	public String toUpload() {
		return "admin/sem/seo/upload_kwd_report";
	}
	
	@RequestMapping("upload")
	public void upload(HttpServletRequest request,HttpServletResponse response) {
		
		// The cast requires a multipart request; any other request fails here with a
		// ClassCastException before any file is read.
		MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
		
		Map<String, MultipartFile> fileMap = multipartRequest.getFileMap();

		Map<String, Object> retMap = new HashMap<String, Object>();
		
		for (Map.Entry<String, MultipartFile> entry : fileMap.entrySet()) {
			LOGGER.info(entry.getKey() + " " + entry.getValue().getOriginalFilename());
			MultipartFile file = entry.getValue();
			// 文件名形如 xxx{搜索引擎}-{站点名}.xls
			try {
				String fileName = file.getOriginalFilename();
				String[] names = _match(fileName);
				String searchEngine = names[0];
				String siteName = names[1];
				
				LOGGER.info("SearchEngine : " + searchEngine + ", SiteName : "
						+ siteName);
				
				// If _match found no braced token, the token is an empty string and substring(1,
				// -1) throws, so the file is recorded as failed without a lookup.
				Referrer refObj = referrerService
						.findBySearchEngine(searchEngine.substring(1,
								searchEngine.length() - 1));
				
				SiteVO siteVO = siteService.findBySiteName(siteName.substring(1,
								siteName.length() - 1));
				
				InputStream is = file.getInputStream();
				
				ExcelReader reader = new ExcelReader();
				
				// A null referrer or site from either lookup throws here, is caught below, and
				// marks only this file as failed.
				LOGGER.info(refObj.getAutoId() + " " + siteVO.getAutoId());
				List<KeywordReport> krlist = reader.getDatas(
						is, refObj.getAutoId(), Integer.parseInt(siteVO.getAutoId()));
				
				keywordService.batchInsertKeywordReport(krlist);
				
				// The key is the original file name plus "_isSuccess", so two uploads with the
				// same name share one entry and the later one wins.
				retMap.put(file.getOriginalFilename()+"_isSuccess", true);
				
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
				retMap.put(file.getOriginalFilename()+"_isSuccess", false);
			}
		}
		
		
		ServletUtils.responseJson(response, retMap);
			

	}

	public static void main(String[] args) {
		String text = "关键词{sm}-{示例站点}.xls";
		String[] ret = _match(text);
		for (String str : ret) {
			System.out.println(str);
		}
	}

	/**
	 * Each find needs at least one character before an opening brace and takes the shortest braced
	 * group after it. The first match becomes the engine token, and every later match overwrites
	 * the site token. For "关键词{sm}-{示例站点}.xls" the first find returns "{sm}" after "关键词", and the
	 * second returns "{示例站点}" after "-". The braces are kept here; the caller strips them.
	 */
	private static String[] _match(String fileName) {
		Pattern p = Pattern.compile(".+?(\\{.+?\\})");
		Matcher m = p.matcher(fileName);
		int i = 0;
		String searchEngine = "";
		String siteName = "";
		while (m.find()) {
			if (i == 0) {
				searchEngine = m.group(1);
			} else {
				siteName = m.group(1);
			}
			i++;
		}
		return new String[] { searchEngine, siteName };
	}
}
