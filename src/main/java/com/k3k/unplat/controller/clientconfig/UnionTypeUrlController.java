/*
 * Maintains per-union type URL entries for the admin pages. The uniontypeurl route saves one entry
 * when act is ae, replying with a script that alerts and reloads the list; otherwise it renders
 * the list filtered by union id. The unionkindurl route renders every union kind. Both paths sit
 * at top level because the class declares no path of its own, and the listing also draws the
 * server list from UnionKindListService and the web config from the shared CacheMap.
 */
package com.k3k.unplat.controller.clientconfig;

import com.k3k.unplat.common.CacheMap;
import com.k3k.unplat.entity.clientconfig.UnionTypeUrl;
import com.k3k.unplat.service.clientconfig.UnionKindListService;
import com.k3k.unplat.service.clientconfig.UnionTypeUrlService;
import com.k3k.unplat.utils.ParseNumber;
import com.k3k.unplat.utils.Validator;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class UnionTypeUrlController {
	@Autowired
	private UnionTypeUrlService unionTypeUrlService;
	@Autowired
	private UnionKindListService unionKindListService;
	
	@RequestMapping("uniontypeurl")
	public String unionTypeUrl(HttpServletRequest request,HttpServletResponse response) throws IOException
	{
		String act = Validator.isEmpty(request.getParameter("act")) ? ""
				: request.getParameter("act").trim();
		if ("ae".equals(act)) {
			String sMsg="";
			String target = Validator.isEmpty(request.getParameter("target")) ? ""
					:request.getParameter("target").trim();
			String urladdr = Validator.isEmpty(request.getParameter("urladdr")) ? ""
					:request.getParameter("urladdr").trim();
			int typeid=ParseNumber.parseInt(request.getParameter("typeid"), 0);
			String name= Validator.isEmpty(request.getParameter("name")) ? ""
					: request.getParameter("name").trim();
			int sort=ParseNumber.parseInt(request.getParameter("sort"), 0);
			int unionid=ParseNumber.parseInt(request.getParameter("unionid"), 0);
			int autoid=ParseNumber.parseInt(request.getParameter("autoid"), 0);			
			// A positive autoid means edit and anything else means add; e.g. autoid 12 updates row
			// 12, while autoid 0 inserts a new row under the submitted union.
			if (autoid>0) {
				UnionTypeUrl typeUrl=unionTypeUrlService.findUnionTypeByID(autoid);
				if (!Validator.isEmpty(typeUrl)) {
					// The redirect union is taken from the stored row, so the reply returns to
					// that row's union even if the form sent another; the row's union itself is
					// not changed.
					unionid=typeUrl.getUnionId();
					typeUrl.setName(name);
					typeUrl.setSort(sort);
					typeUrl.setTarget(target);
					typeUrl.setTypeId(typeid);
					typeUrl.setUrlAddr(urladdr);
					unionTypeUrlService.updateUnionTypeUrl(typeUrl);
					sMsg="更新成功";
				}
				else
				{
					// When the row is gone nothing is saved and the redirect uses the submitted
					// union id.
					sMsg="更新失败";
				}
			}
			else
			{
				UnionTypeUrl typeUrl=new UnionTypeUrl();
				typeUrl.setName(name);
				typeUrl.setSort(sort);
				typeUrl.setTarget(target);
				typeUrl.setTypeId(typeid);
				typeUrl.setUnionId(unionid);
				typeUrl.setUrlAddr(urladdr);
				unionTypeUrlService.insertUnionTypeUrl(typeUrl);
				sMsg="添加成功";
			}
			// The alert and redirect are emitted as inline script; the reload lands in the list
			// branch below.
			String ReferUrl="uniontypeurl?unionid="+unionid;
	        request.setCharacterEncoding("UTF-8");
	        response.setCharacterEncoding("UTF-8");
	        response.setContentType("text/html; charset=UTF-8");
	        PrintWriter out = response.getWriter();
	        out.print("<script language=javascript>alert('"+sMsg+"');location.href='"+ReferUrl+"';</script>");
	        out.flush();
	        out.close();
	        return null;
		}
		int unionid=ParseNumber.parseInt(request.getParameter("unionid"), 0);
		// A union id of 0, including a missing one, lists entries for all unions.
		if (unionid>0) {
			request.setAttribute("list",unionTypeUrlService.findUnionTypeByUnionId(unionid));
		}
		else
		{
			request.setAttribute("list",unionTypeUrlService.findUnionTypeForAll());
		}
		request.setAttribute("unionwebconfig", CacheMap.getCacheMap().get("CACHE_UNION_WEB_CONFIG"));
		request.setAttribute("cmdserverlist", this.unionKindListService.findServerListForAll());
		request.setAttribute("unionid", unionid);
		return "admin/clientconfig/uniontypeurl";
	}
	
	@RequestMapping("unionkindurl")
	public String unionKindUrl(HttpServletRequest request)
	{
		request.setAttribute("list",unionKindListService.findUnionKindForAll());
		
		return "admin/clientconfig/unionkindurl";
	}
}
