/*
 * Manages a union's type entries through one endpoint whose act parameter picks the action. add
 * and update write an entry and show the edit page, del removes one and redirects, delcmd loads
 * one for display, and copy clones every entry of one union into a union that has none. Without a
 * known act it lists one union's entries when unionid is positive, or the union kind list
 * otherwise, along with the server list and the cached union web config. Numeric parameters go
 * through ParseNumber.parseInt with 0 as the fallback.
 */
package com.k3k.unplat.controller.gamemanage;

import com.k3k.unplat.common.CacheMap;
import com.k3k.unplat.entity.gamemanage.UnionTypeList;
import com.k3k.unplat.service.gamemanage.UnionTypeListService;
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
@RequestMapping("uniontype")
public class UnionTypeListController {
	@Autowired
	private UnionTypeListService unionTypeListService;

	@RequestMapping("view")
	public String view(HttpServletRequest request,
			HttpServletResponse response) throws IOException {
		String act = (Validator.isEmpty(request.getParameter("act"))) ? ""
				: request.getParameter("act").trim();
		// Builds a new entry from the form; typename is trimmed, and a missing one becomes an
		// empty name rather than null. The inserted item and returnunid are then passed to the
		// edit page.
		if ("add".equals(act)) {
			int unionid = ParseNumber.parseInt(request
					.getParameter("unionid"), 0);
			String typename = (Validator.isEmpty(request
					.getParameter("typename"))) ? "" : request.getParameter(
					"typename").trim();
			int typeid = ParseNumber
					.parseInt(request.getParameter("typeid"), 0);
			int sortid = ParseNumber
					.parseInt(request.getParameter("sortid"), 0);
			int returnunid = ParseNumber.parseInt(request
					.getParameter("returnunid"), 0);

			UnionTypeList item = new UnionTypeList();
			item.setName(typename);
			item.setSort(Integer.valueOf(sortid));
			item.setTypeId(Integer.valueOf(typeid));
			item.setUnionId(Integer.valueOf(unionid));
			this.unionTypeListService.insertUnionType(item);

			request.setAttribute("act", act);
			request.setAttribute("typelist", item);
			request.setAttribute("returnunid", Integer
					.valueOf(returnunid));
			return "admin/gamemanage/uniontypelistaed";
		}
		// Only name, typeId and sort are overwritten, so unionId keeps its stored value. When
		// Validator.isEmpty finds no entry for autoid, nothing is written, yet whatever
		// findUnionByID returned still goes to the edit page.
		if ("update".equals(act)) {
			int autoid = ParseNumber
					.parseInt(request.getParameter("autoid"), 0);
			String typename = (Validator.isEmpty(request
					.getParameter("typename"))) ? "" : request.getParameter(
					"typename").trim();
			int typeid = ParseNumber
					.parseInt(request.getParameter("typeid"), 0);
			int sortid = ParseNumber
					.parseInt(request.getParameter("sortid"), 0);
			int returnunid = ParseNumber.parseInt(request
					.getParameter("returnunid"), 0);

			UnionTypeList item = this.unionTypeListService
					.findUnionByID(autoid);

			if (!(Validator.isEmpty(item))) {
				item.setName(typename);
				item.setTypeId(Integer.valueOf(typeid));
				item.setSort(Integer.valueOf(sortid));
				this.unionTypeListService.updateUnionType(item);
			}

			request.setAttribute("act", act);
			request.setAttribute("typelist", item);
			request.setAttribute("returnunid", Integer
					.valueOf(returnunid));
			return "admin/gamemanage/uniontypelistaed";
		}
		// Deletes by autoid without loading the entry first, then redirects to the listing for
		// returnunid; returning null leaves that redirect as the whole response.
		if ("del".equals(act)) {
			int autoid = ParseNumber
					.parseInt(request.getParameter("autoid"), 0);
			int returnunid = ParseNumber.parseInt(request
					.getParameter("returnunid"), 0);

			this.unionTypeListService.deleteForId(autoid);

			String url = "view?unionid=" + returnunid;
			response.sendRedirect(url);

			return null;
		}
		// Unlike del, this writes nothing: it loads the entry by autoid and shows it on the edit
		// page with act set to delcmd.
		if ("delcmd".equals(act)) {
			int autoid = ParseNumber
					.parseInt(request.getParameter("autoid"), 0);
			int returnunid = ParseNumber.parseInt(request
					.getParameter("returnunid"), 0);

			UnionTypeList item = this.unionTypeListService
					.findUnionByID(autoid);

			request.setAttribute("act", act);
			request.setAttribute("typelist", item);
			request.setAttribute("returnunid", Integer
					.valueOf(returnunid));

			return "admin/gamemanage/uniontypelistaed";
		}
		// Copying proceeds only when the source union has entries and the target has none, so a
		// repeated copy is refused instead of duplicating rows.
		if ("copy".equals(act)) {
			int fromunionid = ParseNumber.parseInt(request
					.getParameter("fromunionid"), 0);
			int tounionid = ParseNumber.parseInt(request
					.getParameter("tounionid"), 0);
			String sMsg = "对不起，未操作!";

			List<UnionTypeList> fromList = this.unionTypeListService
					.getUnionTypeList(fromunionid);

			if (!(Validator.isEmpty(fromList))) {
				List<UnionTypeList> toList = this.unionTypeListService
						.getUnionTypeList(tounionid);
				if (Validator.isEmpty(toList)) {
					UnionTypeList tempItem;
					// Each clone takes the source entry's trimmed name, its sort and its typeId,
					// but the target union's id; the source entries are not changed.
					for (int j = 0; j < (fromList.size()); j++) {
						tempItem = new UnionTypeList();
						tempItem.setName(fromList.get(j)
								.getName().trim());
						tempItem.setSort(Integer
								.valueOf(fromList.get(j).getSort()
										.intValue()));
						tempItem.setTypeId(Integer
								.valueOf(fromList.get(j).getTypeId()
										.intValue()));
						tempItem.setUnionId(Integer
								.valueOf(tounionid));
						this.unionTypeListService
								.insertUnionType(tempItem);
					}

					sMsg = "操作成功！";
				} else {
					sMsg = "目标联盟已经有数据，系统拒绝了您的请求，请手工添加!";
				}
			} else {
				sMsg = "源联盟无数据可COPY!";
			}
			// Whatever the outcome, the alert script shows one of three fixed messages (success,
			// target already has data, or source empty) and then sends the browser back to the
			// source union's listing.
			String referUrl = "view?unionid=" + fromunionid;

			request.setCharacterEncoding("UTF-8");
			response.setCharacterEncoding("UTF-8");
			response.setContentType("text/html; charset=UTF-8");// 转码
			PrintWriter out = response.getWriter();

			out.print("<script language=javascript>alert('" + sMsg
					+ "');location.href='" + referUrl + "';</script>");

			out.flush();
			out.close();
			return "admin/gamemanage/uniontypelist";
		}

		int unionid = ParseNumber.parseInt(request.getParameter("unionid"), 0);
		// A positive unionid shows that union's entries; 0 or less shows the union kind list
		// instead, while the server list, web config and unionid are set in either case.
		if (unionid > 0) {
			request.setAttribute("list", this.unionTypeListService
					.getUnionTypeList(unionid));
		} else {
			request.setAttribute("gamelist", this.unionTypeListService
					.findUnionKindList());
		}
		request.setAttribute("cmdserverlist", this.unionTypeListService
				.findServerList());
		request.setAttribute("unionwebconfig", CacheMap.getCacheMap().get(
				"CACHE_UNION_WEB_CONFIG"));
		request.setAttribute("unionid", Integer.valueOf(unionid));

		return "admin/gamemanage/uniontypelist";
	}
}
