/*
 * Backs the union game configuration admin page with a filtered paged listing, a spreadsheet
 * export, and save, enable, update and delete endpoints, all delegating to UnionGameConfigService.
 * Listing and export refuse a union or child-union ID filter that is non-blank but not all digits.
 * Save and update validate through verifyRequest before writing, and update first confirms the
 * record exists. Those two, enable and delete reply with a code/msg JSON map and turn any
 * Exception into code 1 after logging it.
 */
package com.k3k.unplat.controller.unionprofile;

import com.k3k.unplat.entity.unionprofile.UnionGameConfig;
import com.k3k.unplat.service.unionprofile.UnionGameConfigService;
import com.k3k.unplat.utils.ExportExcel;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class UnionGameConfigController {
	private static final Log LOGGER = LogFactory.getLog(UnionGameConfigController.class);

	@Autowired
	private UnionGameConfigService unionGameConfigService;

	@RequestMapping("union/game/config")
	public String topage() {
		return "admin/devcontext/union_game_config";
	}

	@RequestMapping("union/game/config/query")
	public void query(Page<UnionGameConfig> page, UnionGameConfig filter, HttpServletRequest request,
			HttpServletResponse response) {
		String prefix = "[union/game/config/query]";
		// Logged before validation, so rejected filters still show up in the log.
		LOGGER.info(prefix + " [UnionID] " + filter.getUnionId() +
					" [ChildUnionID] " + filter.getChildUnionId());
		
		String unid = filter.getUnionId();
		String childunid = filter.getChildUnionId();
		// Only a filter that is non-blank and not all digits is rejected: "12a" or "-3" fails,
		// while a blank value passes. On rejection the handler returns without writing any reply.
		if((StringUtils.isNotBlank(unid) && !StringUtils.isNumeric(unid)) ||
				(StringUtils.isNotBlank(childunid) && !StringUtils.isNumeric(childunid))) {
			LOGGER.info(prefix + " 查询参数有误");
			return;
		}
		try {
			// Inside the try, so a missing or non-numeric paging parameter, or a length of 0,
			// lands in the catch. Offset 40 with length 20 gives page (40 + 20) / 20 = 3.
			int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
			int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
			page.setPage((startIndex + pageSize) / pageSize);
			page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));

			// The returned page replaces the local reference and supplies the filtered results and
			// total rows read below.
			page = unionGameConfigService.findPage(page, filter);

			Map<String, Object> ret = new HashMap<>();
			ret.put("sEcho", request.getParameter("sEcho"));
			ret.put("aaData", page.getResults());
			ret.put("iTotalRecords", page.getTotalRows());
			ret.put("iTotalDisplayRecords", page.getTotalRows());
			ServletUtils.responseJson(response, ret);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// On any failure the client still gets a well-formed empty table: the echoed sEcho, no
			// rows and zero counts.
			Map<String, Object> ret = new HashMap<>();
			ret.put("sEcho", request.getParameter("sEcho"));
			ret.put("aaData", new ArrayList<>());
			ret.put("iTotalRecords", 0);
			ret.put("iTotalDisplayRecords", 0);
			ServletUtils.responseJson(response, ret);
		}
	}

	@RequestMapping("union/game/config/export")
	public void export(UnionGameConfig filter, HttpServletRequest request, HttpServletResponse response) {
		String prefix = "[union/game/config/export]";
		LOGGER.info(prefix + " [UnionID] " + filter.getUnionId() +
				" [ChildUnionID] " + filter.getChildUnionId());

		String unid = filter.getUnionId();
		String childunid = filter.getChildUnionId();
		Map<String, Object> ret = new HashMap<>();
		// Same digit-only check as the listing; a rejected filter ends the request with no file
		// and no JSON.
		if((StringUtils.isNotBlank(unid) && !StringUtils.isNumeric(unid)) ||
			(StringUtils.isNotBlank(childunid) && !StringUtils.isNumeric(childunid))) {
			LOGGER.info(prefix + " 查询参数有误");
			return;
		}
		try {
			LOGGER.info(prefix + "导出表格");
			// No paging is applied here; every row excelList returns for the filter becomes one
			// spreadsheet row.
			List<UnionGameConfig> excelList = unionGameConfigService.excelList(filter);
			List<String[]> dataSet = new ArrayList<>();
			for (UnionGameConfig config : excelList) {
				String roomKey;
				// Flags become readable labels: a roomKey of 0 means off and any other value on.
				// The three room-type flags below map 0 to no and anything else to yes.
				if (config.getRoomKey() == 0) {
					roomKey = "关";
				} else {
					roomKey = "开";
				}

				String normalRoom;
				if (config.getNormalRoom() == 0) {
					normalRoom = "否";
				} else {
					normalRoom = "是";
				}

				String privateRoom;
				if (config.getPrivateRoom() == 0) {
					privateRoom = "否";
				} else {
					privateRoom = "是";
				}

				String matchRoom;
				if (config.getMatchRoom() == 0) {
					matchRoom = "否";
				} else {
					matchRoom = "是";
				}

				String viewType;
				// viewType 1 and 2 are the two match-plus-normal layouts; every other value, 0
				// included, is labelled normal-only.
				if (config.getViewType() == 1) {
					viewType = "比赛+普通场（包厢在普通场上面）";
				} else if (config.getViewType() == 2) {
					viewType = "比赛+普通场（包厢在比赛下面）";
				} else {
					viewType = "只普通场";
				}

				// Thirteen cells in the same order as the headers array below, so adding or moving
				// a column means changing both.
				String[] ele = { String.valueOf(config.getUnionId()),
						String.valueOf(config.getChildUnionId()),
						config.getAppName(),
						roomKey,
						normalRoom,
						privateRoom,
						matchRoom,
						String.valueOf(config.getLobbyVersion()),
						String.valueOf(config.getKindId()),
						String.valueOf(config.getEntFlag()),
						config.getPackageVersion(),
						config.getResVersion(),
						viewType
				};
				dataSet.add(ele);
			}
			String[] headers = {
					"联盟ID",
					"子联盟ID",
					"AppName",
					"房卡出售开关",
					"支持普通房",
					"支持包厢",
					"支持比赛",
					"大厅最低版本号",
					"KindID",
					"是否企业包",
					"单款版本号",
					"资源包版本",
					"显示类型"
			};
			ExportExcel.excelExport(response, dataSet, headers);
			ret.put("msg", "导出成功");
			// Returning here skips the JSON write at the end, so on success the response carries
			// only what excelExport wrote.
			return;
		} catch (Exception e) {
			// The failure reply holds only a message, with no code field.
			ret.put("msg", "导出失败");
			LOGGER.error(e.getMessage(), e);
		}
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping(value = "union/game/config/save", method = RequestMethod.POST)
	public void add(@RequestBody UnionGameConfig ugc, HttpServletRequest request, HttpServletResponse response) {
		Map<String, Object> ret = new HashMap<>();

		String prefix = "[union/game/config/save]";
		try {

			JSONObject ugcObj = JSONObject.fromObject(ugc);
			LOGGER.info(prefix+" " + ugcObj.toString());
			// On failure verifyRequest has already put code 1 and the reason into ret, so the map
			// is sent as is.
			boolean isValidReq = verifyRequest(ret, ugc);
			if (!isValidReq) {
				LOGGER.info(prefix+" [response] " + ret.toString());
				ServletUtils.responseJson(response, ret);
				return;
			}

			unionGameConfigService.insertOrUpdate(ugc, true);

			ret.put("code", 0);
			ret.put("msg", "添加成功");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			ret.put("code", 1);
			ret.put("msg", "系统出错，请联系管理员");
		}

		LOGGER.info(prefix+" [response] " + ret.toString());
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping("union/game/config/enable")
	public void enable(String id, HttpServletResponse response) {
		Map<String, Object> ret = new HashMap<>();
		try {
			LOGGER.info("[union/game/config/enable] [id] " + id);
	
			// The id is passed through as received, with no existence check, unlike update.
			unionGameConfigService.updateEnable(id);

			ret.put("code", 0);
			ret.put("msg", "操作成功");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			ret.put("code", 1);
			ret.put("msg", "系统出错，请联系管理员");
		}

		LOGGER.info("[union/game/config/enable] [response] " + ret.toString());
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping("union/game/config/update")
	public void update(@RequestBody UnionGameConfig ugc, HttpServletResponse response) {
		Map<String, Object> ret = new HashMap<>();

		String prefix = "[union/game/config/update]";
		try {
			JSONObject ugcObj = JSONObject.fromObject(ugc);
			LOGGER.info(prefix+" " + ugcObj.toString());
			// findById takes a String, so the id is converted first. This check runs before
			// validation, so a missing record is reported ahead of any field errors.
			UnionGameConfig existObj = unionGameConfigService.findById(String.valueOf((ugc.getId())));
			if (existObj == null) {
				ret.put("code", 1);
				ret.put("msg", "不存在编辑的记录");
				LOGGER.info(prefix+" [response] " + ret.toString());
				ServletUtils.responseJson(response, ret);
				return;
			}

			boolean isValidReq = verifyRequest(ret, ugc);
			if (!isValidReq) {
				LOGGER.info(prefix+" [response] " + ret.toString());
				ServletUtils.responseJson(response, ret);
				return;
			}

			unionGameConfigService.insertOrUpdate(ugc, false);

			ret.put("code", 0);
			ret.put("msg", "编辑成功");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			ret.put("code", 1);
			ret.put("msg", "系统出错，请联系管理员");
		}

		LOGGER.info(prefix+" [response] " + ret.toString());
		ServletUtils.responseJson(response, ret);
	}

	@RequestMapping("union/game/config/delete")
	public void delete(String id, HttpServletResponse response) {
		Map<String, Object> ret = new HashMap<>();
		try {
			LOGGER.info("[union/game/config/delete] [id] " + id);
	
			unionGameConfigService.deleteById(id);

			ret.put("code", 0);
			ret.put("msg", "删除成功");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			ret.put("code", 1);
			ret.put("msg", "系统出错，请联系管理员");
		}

		LOGGER.info("[union/game/config/delete] [response] " + ret.toString());
		ServletUtils.responseJson(response, ret);
	}

	/**
	 * Checks run in order and stop at the first failure: first all three required fields must be
	 * non-blank, then both IDs must be digits only. For example, a unionId of "12x" passes the
	 * first check and fails the second. On failure, code 1 and a message are written into the
	 * caller's map and false is returned.
	 */
	private boolean verifyRequest(Map<String, Object> ret, UnionGameConfig ugc) {
		if (StringUtils.isBlank(ugc.getAppName()) ||
				StringUtils.isBlank(ugc.getUnionId()) ||
				StringUtils.isBlank(ugc.getChildUnionId())) {
			ret.put("code", 1);
			ret.put("msg", "请填写完整必填项");
			
			return false;
		}
		// isNumeric accepts only digit characters, so "-5", "1.5" and " 7" are all refused.
		if(!StringUtils.isNumeric(ugc.getUnionId()) || !StringUtils.isNumeric(ugc.getChildUnionId())) {
			ret.put("code", 1);
			ret.put("msg", "联盟ID、子联盟ID必须为数字");
			return false;
		}
		return true;
	}
}
