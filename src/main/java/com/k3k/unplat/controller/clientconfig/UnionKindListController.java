/*
 * Drives the admin page for a union's game kind list through one route whose act parameter picks
 * the work. add and update save a UnionKindList through UnionKindListService and re-render the
 * edit page. del removes a row and redirects, delcmd shows a row on the edit page without changing
 * it, and copy duplicates one union's rows into a union that has none; any other act renders the
 * list page. Numeric parameters go through ParseNumber with 0 passed as the fallback, and the list
 * page treats a union id of 0 as all unions.
 */
package com.k3k.unplat.controller.clientconfig;

import com.k3k.unplat.common.CacheMap;
import com.k3k.unplat.entity.gamemanage.UnionKindList;
import com.k3k.unplat.service.clientconfig.UnionKindListService;
import com.k3k.unplat.utils.ParseNumber;
import com.k3k.unplat.utils.Validator;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("unionkindlist")
public class UnionKindListController {

	@Autowired
	private UnionKindListService unionKindListService;
	
	@RequestMapping("view")
	public String view(HttpServletRequest request,HttpServletResponse response) throws IOException
	{
		String act = Validator.isEmpty(request.getParameter("act")) ? ""
				: request.getParameter("act").trim();
		
		if ("add".equals(act)) {
			int unionid=ParseNumber.parseInt(request.getParameter("unionid"), 0);
			int typeid=ParseNumber.parseInt(request.getParameter("typeid"), 0);
			int kindid=ParseNumber.parseInt(request.getParameter("kindid"), 0);
			String gamename= Validator.isEmpty(request.getParameter("gamename")) ? ""
					: request.getParameter("gamename").trim();
			int sortid=ParseNumber.parseInt(request.getParameter("sortid"), 0);
			
			UnionKindList kindList=new UnionKindList();
			kindList.setKindId(kindid);
			kindList.setName(gamename);
			kindList.setSort(sortid);
			kindList.setTypeId(typeid);
			kindList.setUnionId(unionid);
			unionKindListService.insertUnionKindList(kindList);
			
			request.setAttribute("act", act);
			request.setAttribute("kindList", kindList);
			request.setAttribute("typelist", this.unionKindListService.getUnionTypeList(unionid));
			return "admin/clientconfig/unionkindlistaed";
		}
		if ("update".equals(act)) {
			
			int autoid=ParseNumber.parseInt(request.getParameter("autoid"), 0);
			int unionid=ParseNumber.parseInt(request.getParameter("unionid"), 0);
			int kindid=ParseNumber.parseInt(request.getParameter("kindid"), 0);
			String gamename= Validator.isEmpty(request.getParameter("gamename")) ? ""
					: request.getParameter("gamename").trim();
			int sortid=ParseNumber.parseInt(request.getParameter("sortid"), 0);

			// Edits the stored row rather than building a new one; the type id is not read from
			// the request in this branch and keeps its stored value.
			UnionKindList kindList= unionKindListService.findUnionKindListByID(autoid);
			// When no row has this autoid nothing is saved, and the edit page receives the lookup
			// result as it came back.
			if (!Validator.isEmpty(kindList)) {
				kindList.setName(gamename);
				kindList.setKindId(kindid);
				kindList.setUnionId(unionid);
				kindList.setSort(sortid);
				unionKindListService.updateUnionKindList(kindList);
			}

			request.setAttribute("act", act);
			request.setAttribute("kindList", kindList);
			request.setAttribute("typelist", this.unionKindListService.getUnionTypeList(unionid));
			return "admin/clientconfig/unionkindlistaed";
		}
		if ("del".equals(act)) {
			int autoid=ParseNumber.parseInt(request.getParameter("autoid"), 0);
			int returnunid=ParseNumber.parseInt(request.getParameter("returnunid"), 0);
			unionKindListService.deleteUnionKindForId(autoid);
			String url="view?unionid="+returnunid;
			// Returning null after sendRedirect tells Spring to render no view, since sendRedirect
			// has already committed the response.
			response.sendRedirect(url);
			return null;
		}
		if ("delcmd".equals(act)) {
			int autoid=ParseNumber.parseInt(request.getParameter("autoid"), 0);
			// Only loads the row and the union's type list for the edit page; nothing is changed
			// in this branch.
			UnionKindList kindList= unionKindListService.findUnionKindListByID(autoid);
			int unionid=ParseNumber.parseInt(request.getParameter("unionid"), 0);
			request.setAttribute("act", act);
			request.setAttribute("kindList", kindList);
			request.setAttribute("typelist", this.unionKindListService.getUnionTypeList(unionid));
			return "admin/clientconfig/unionkindlistaed";
		}
		if ("copy".equals(act)) {
			int fromunionid=ParseNumber.parseInt(request.getParameter("fromunionid"), 0);
			int tounionid=ParseNumber.parseInt(request.getParameter("tounionid"), 0);
			String sMsg="对不起，未操作!";
			List<UnionKindList> fromList=unionKindListService.findUnionKindByID(fromunionid);
			// Copying runs only when the source union has rows and the target has none, so rows
			// are never merged into an existing list; e.g. source 3 with 5 rows into an empty
			// target 7 inserts 5 new rows, each carrying union id 7.
			if (!Validator.isEmpty(fromList)) {
				List<UnionKindList> toList=unionKindListService.findUnionKindByID(tounionid);
				if(Validator.isEmpty(toList)){
					int j=0;
					UnionKindList tempItem;
					for (j = 0; j < fromList.size(); j++) {
						tempItem=new UnionKindList();
						// intValue unboxes each field, so a source row with a null kind, sort or
						// type id, or a null name, stops the loop with a NullPointerException
						// after the earlier rows are already inserted.
						tempItem.setKindId(fromList.get(j).getKindId().intValue());
						tempItem.setName(fromList.get(j).getName().trim());
						tempItem.setSort(fromList.get(j).getSort().intValue());
						tempItem.setTypeId(fromList.get(j).getTypeId().intValue());
						tempItem.setUnionId(tounionid);
						unionKindListService.insertUnionKindList(tempItem);
					}
					sMsg="操作成功！";
				}
				else
					sMsg="目标联盟已经有数据，系统拒绝了您的请求，请手工添加!";
			}
			else
				sMsg="源联盟无数据可COPY!";
			// The reply is a small script that shows the message and sends the browser back to the
			// source union's list.
			String ReferUrl="view?unionid="+fromunionid;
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
		int typeid=ParseNumber.parseInt(request.getParameter("typeid"), 0);

		// A positive union id narrows both lists to that union, and a positive type id then
		// narrows only the type list further; otherwise rows of every union are shown.
		if (unionid>0) {
		if (typeid>0)		//某种类型的游戏列表
				request.setAttribute("typelist", this.unionKindListService.findUnionTypeList(unionid, typeid));
		else  				//指定联盟的所有游戏分类列表
				request.setAttribute("typelist", this.unionKindListService.getUnionTypeList(unionid));
			request.setAttribute("list", this.unionKindListService.findUnionKindByID(unionid));
		}
		else																//所有联盟 的 游戏
		{
			request.setAttribute("typelist", this.unionKindListService.findUnionTypeListForAll());
			request.setAttribute("list", unionKindListService.findUnionKindListForAll());
		}

		// These attributes are set on every list render whatever the filter; the union web config
		// comes from the shared CacheMap under CACHE_UNION_WEB_CONFIG.
		request.setAttribute("cmdserverlist", this.unionKindListService.findServerListForAll());
		request.setAttribute("unionwebconfig", CacheMap.getCacheMap().get("CACHE_UNION_WEB_CONFIG"));
		request.setAttribute("unionid", unionid);
		request.setAttribute("typeid", typeid);
		
		return "admin/clientconfig/unionkindlist";
	}
}
