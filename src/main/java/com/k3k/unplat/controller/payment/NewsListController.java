/*
 * Serves admin endpoints for news entries under the "newslist" path, each answering as JSON
 * through ServletUtils. The query handler builds a NewsList filter and a Page from DataTables
 * server-side parameters, passes both to NewsListService.findPage and returns the rows with the
 * DataTables keys. The save handler fills a NewsList from form parameters and calls
 * insertOrUpdate. The remove handler deletes by id. Both save and remove report only a message
 * string and log any service exception instead of propagating it.
 */
package com.k3k.unplat.controller.payment;

import com.k3k.unplat.entity.payment.NewsList;
import com.k3k.unplat.service.payment.NewsListService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("newslist")
public class NewsListController
{
	@Autowired
	private NewsListService		newsList;
	private static final Log	LOGGER	= LogFactory.getLog(NewsListController.class);
	
	@RequestMapping("query")
	public void query(Page<NewsList> page, NewsList filter,
			HttpServletRequest request, HttpServletResponse response)
	{
		// A missing or blank numeric filter parameter becomes null, so that criterion is left
		// unset for findPage. A non-blank value that is not an integer makes parseInt throw before
		// any response is written.
		filter.setTitle(request.getParameter("title"));
		filter.setGameid(StringUtils.isNotBlank(request.getParameter("gameid")) ? Integer
				.valueOf(Integer.parseInt(request.getParameter("gameid")))
				: null);
		filter.setCategoryid(StringUtils.isNotBlank(request
				.getParameter("categoryid")) ? Integer.valueOf(Integer
				.parseInt(request.getParameter("categoryid"))) : null);
		filter.setHots(StringUtils.isNotBlank(request.getParameter("hots")) ? Integer
				.valueOf(Integer.parseInt(request.getParameter("hots")))
				: null);
		filter.setCommends(StringUtils.isNotBlank(request
				.getParameter("commends")) ? Integer.valueOf(Integer
				.parseInt(request.getParameter("commends"))) : null);
		LOGGER.info(filter.getHots());
		// Both iDisplayStart and iDisplayLength are required. A missing or non-numeric value
		// throws NumberFormatException, and a length of 0 makes the page calculation divide by
		// zero.
		int startIndex = Integer.parseInt(request
				.getParameter("iDisplayStart"));
		// For example, offset 20 with length 10 gives (20 + 10) / 10 = page 3. Offset 25 also
		// lands on page 3 because of integer division.
		int pageSize = Integer
				.parseInt(request.getParameter("iDisplayLength"));
		// convert the DataTables row offset into a 1-based page number
		page.setPage((startIndex + pageSize) / pageSize);
		page.setPageSize(Integer.parseInt(request
				.getParameter("iDisplayLength")));
		page = newsList.findPage(page, filter);
		
		Map<String, Object> ret = new HashMap<String, Object>();
		// sEcho is returned unchanged so that DataTables can match this reply to the request it
		// sent.
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", page.getResults());
		ret.put("iTotalRecords", page.getTotalRows());
		ret.put("iTotalDisplayRecords", page.getTotalRows());
		LOGGER.info(ret.toString());
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping("save")
	public void save(NewsList news, HttpServletRequest request,
			HttpServletResponse response)
	{
		news.setTitle(request.getParameter("title"));
		// Unlike query, blank numeric fields default to 0 rather than null here, and auditing
		// defaults to 1. These parses run before the try block, so a bad number escapes without
		// any JSON message.
		news.setGameid(StringUtils.isNotBlank(request.getParameter("gameid")) ? Integer
				.parseInt(request.getParameter("gameid"))
				: 0);
		news.setCategoryid(StringUtils.isNotBlank(request
				.getParameter("categoryid")) ? Integer.parseInt(request
				.getParameter("categoryid")) : 0);
		news.setHots(StringUtils.isNotBlank(request.getParameter("hots")) ? Integer
				.parseInt(request.getParameter("hots"))
				: 0);
		news.setCommends(StringUtils.isNotBlank(request
				.getParameter("commends")) ? Integer.parseInt(request
				.getParameter("commends")) : 0);
		news.setAuditing(StringUtils.isNotBlank(request
				.getParameter("auditing")) ? Integer.parseInt(request
				.getParameter("auditing")) : 1);
		// A blank id yields null, which selects the insertOrUpdate call with false below; a
		// supplied id selects true.
		news.setId(StringUtils.isNotBlank(request.getParameter("id")) ? Integer
				.valueOf(Integer.parseInt(request.getParameter("id")))
				: null);
		// The content parameter is read under the name "Contents", and blank content is stored as
		// null.
		news.setContents(StringUtils.isNotBlank(request
				.getParameter("Contents")) ? request
				.getParameter("Contents") : null);
				
		LOGGER.info("save mail : " + news.getTitle() + " " + news.getGameid() + " " + news.getCategoryid() + " " + news.getHots()
				+ " " + news.getCommends() + " " + news.getId() + " " + news.getAddtimes() + " " + news.getContents());
		Map<String, Object> ret = new HashMap<String, Object>();
		try
		{
			if (news.getId() != null)
			{
				newsList.insertOrUpdate(news, true);
			}
			else
			{
				newsList.insertOrUpdate(news, false);
			}
			ret.put("message", "操作成功！");
		}
		catch (Exception e)
		{
			// A service failure is logged and turned into a failure message, so the client still
			// receives a JSON body with a message key.
			LOGGER.error(e.getMessage(), e);
			ret.put("message", "操作失败！请确认已完全填写");
		}
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping("remove")
	public void remove(String id, HttpServletResponse response)
	{
		LOGGER.info("remove : " + id);
		Map<String, Object> ret = new HashMap<String, Object>();
		try
		{
			newsList.deleteById(id);
			ret.put("message", "操作成功！");
		}
		catch (Exception e)
		{
			LOGGER.error(e.getMessage(), e);
			ret.put("message", "操作失败！");
		}
		ServletUtils.responseJson(response, ret);
	}
	
	public static void main(String[] args)
	{
		String str = null;
		Integer.parseInt(str);
	}
}
