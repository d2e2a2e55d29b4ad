/*
 * Spring MVC endpoint that pushes one union-configuration change to a game or login server and
 * reports the outcome as JSON or JSONP. cmd reads the target address, module, action and record id
 * from the request, then checks that the target is the configured login server or an entry of the
 * server list. postCMD routes to one handler per module. Each handler opens a LoginServerApi
 * connection, loads the record by keyid through CmdUnionProFileService, copies its fields into a
 * command object and sends it. Request values and the outcome travel between these methods through
 * instance fields rather than parameters, and cmd is synchronized because all requests to this
 * controller instance share those fields.
 */
package com.k3k.unplat.controller.unionprofile;

import com.k3k.unplat.entity.clientconfig.UnionKindUrl;
import com.k3k.unplat.entity.clientconfig.UnionTypeUrl;
import com.k3k.unplat.entity.clientconfig.Unionconfig;
import com.k3k.unplat.entity.gamemanage.ServerList;
import com.k3k.unplat.entity.gamemanage.UnionKindList;
import com.k3k.unplat.entity.gamemanage.UnionTypeList;
import com.k3k.unplat.service.clientconfig.CmdUnionProFileService;
import com.k3k.unplat.service.clientconfig.UnionKindListService;
import com.k3k.unplat.utils.AppConfig;
import com.k3k.unplat.utils.ParseNumber;
import com.k3k.unplat.utils.ServletUtils;
import com.k3k.unplat.utils.Validator;
import com.k3k.unplat.utils.callbackapi.ApiResult;
import com.k3k.unplat.utils.callbackapi.LoginServerApi;
import com.k3k.unplat.utils.callbackapi.sender.CmdAddKind;
import com.k3k.unplat.utils.callbackapi.sender.CmdAddKindUrl;
import com.k3k.unplat.utils.callbackapi.sender.CmdAddType;
import com.k3k.unplat.utils.callbackapi.sender.CmdAddTypeUrl;
import com.k3k.unplat.utils.callbackapi.sender.CmdAddUnionConfig;
import com.k3k.unplat.utils.callbackapi.sender.CmdDelKind;
import com.k3k.unplat.utils.callbackapi.sender.CmdDelKindUrl;
import com.k3k.unplat.utils.callbackapi.sender.CmdDelType;
import com.k3k.unplat.utils.callbackapi.sender.CmdDelTypeUrl;
import com.k3k.unplat.utils.callbackapi.sender.CmdDeleteLoginCacheAccount;
import com.k3k.unplat.utils.callbackapi.sender.CmdUpdateKind;
import com.k3k.unplat.utils.callbackapi.sender.CmdUpdateKindUrl;
import com.k3k.unplat.utils.callbackapi.sender.CmdUpdateType;
import com.k3k.unplat.utils.callbackapi.sender.CmdUpdateTypeUrl;
import com.k3k.unplat.utils.callbackapi.sender.CmdUpdateUnionConfig;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * Holds per-request state in fields, so every helper below depends on cmd having filled sIp, port,
 * keyid and userid first, and cmd depends on the helpers setting bSucc and sMsg before it builds
 * the response.
 */
@Controller
public class CmdUnionProfileController {

    /**
     * Loads the records that the handlers turn into commands: union config, type URL, kind URL,
     * type list and kind list.
     */
    @Autowired
    private CmdUnionProFileService cmdUnionProFileService;

    /**
     * Used only by isCommandServer, to read the full server list that the target address is
     * checked against.
     */
    @Autowired
    private UnionKindListService unionKindListService;
	
	/**
	 * Outcome flag that becomes the "done" value of the JSON reply; the validation branches in cmd
	 * and every handler branch assign it.
	 */
	private boolean bSucc = true;
	
	/**
	 * Text that becomes the "msg" value of the reply; each outcome path assigns it, and success
	 * and failure often share the same text, differing only in bSucc.
	 */
	private String sMsg = "";
	
	/**
	 * Target host taken from the "sip" parameter; it is used both for the allow-list check and as
	 * the address every handler connects to.
	 */
	private String sIp;
	
	private int port;
	
	/**
	 * Primary key of the record to send, read from the request; each handler looks it up in the
	 * table that matches its module.
	 */
	private int keyid;
	
	/**
	 * Account id used only by the logincache module; the other modules ignore it.
	 */
	private int userid;
	
	/**
	 * Handles both plain and JSONP calls on one URL; synchronized serializes requests so one
	 * request's field values cannot be overwritten by another mid-flight.
	 */
	@RequestMapping("union/profile")
	public synchronized void cmd(HttpServletRequest request, HttpServletResponse response)
	{		
		String jsoncallback = Validator.isEmpty(request.getParameter("jsoncallback")) ? "" : request.getParameter("jsoncallback").trim();
		// Keeps the callback only if it is a dotted JavaScript identifier; an empty string also
		// fails the pattern, so a missing callback yields a plain JSON reply.
		if (!isCallbackName(jsoncallback))
		{
			jsoncallback = "";
		}
		sIp = Validator.isEmpty(request.getParameter("sip")) ? "" : request.getParameter("sip").trim();
		// Parsed as an int and used twice: compared against the allow-list and passed to
		// connectionToServer.
		port = ParseNumber.parseInt(request.getParameter("port"));
		String module = Validator.isEmpty(request.getParameter("module")) ? "" : request.getParameter("module").trim();
		String act = Validator.isEmpty(request.getParameter("act")) ? "" : request.getParameter("act").trim();
		// Defaults to 0 when absent; the logincache handler rejects any value that is not
		// positive.
		userid = ParseNumber.parseInt(request.getParameter("userid"), 0);
		// Commands are sent only to an allowed target; an empty sip fails before the server list
		// is read.
		if(Validator.isEmpty(sIp) || !isCommandServer(sIp, port))
		{
			bSucc = false;
			sMsg = "ip-err";
		}
		else
		{
			sMsg = sIp;
			// keyid must be positive for any module to run, including logincache, which never
			// reads it but is still gated by this check.
			keyid = ParseNumber.parseInt(request.getParameter("keyid"), 0);
			if(keyid > 0)
			{
				postCMD(module, act);
			}
			else
			{
				bSucc = false;
				sMsg = "autoID 错误";
			}
		}
		
		// escape the message so request values cannot break out of the JSON string
		String jsonString = new StringBuilder("{\"done\":").append(bSucc).append(",\"msg\":\"")
				.append(sMsg.replace("\\", "\\\\").replace("\"", "\\\"")).append("\"}").toString();
		
		// JSONP form wraps the JSON in a call, e.g. callback "cb" gives
		// cb({"done":true,"msg":"..."}).
		if (!Validator.isEmpty(jsoncallback))
		{
			ServletUtils.responseText(response, new StringBuilder(jsoncallback).append("(").append(jsonString).append(")").toString());
        }
        else
		{
			ServletUtils.responseText(response, jsonString);
		}
	}
	
	/**
	 * Commands go only to a server of the server list or to the configured login server.
	 */
	private boolean isCommandServer(String ip, int port)
	{
		// Config values are compared as text, so the parsed port is turned back into a string;
		// port 8600 matches only a configured value written exactly as "8600".
		if (ip.equals(AppConfig.getValue("loginserver.host")) && String.valueOf(port).equals(AppConfig.getValue("loginserver.port")))
		{
			return true;
		}
		// Reads the whole server list on every call; the first entry matching both WAN IP and port
		// admits the target.
		for (ServerList s : unionKindListService.findServerListForAll())
		{
			// Entries with no port are skipped rather than unboxed, which would throw a
			// NullPointerException.
			if (ip.equals(s.getWanIp()) && s.getPort() != null && s.getPort().intValue() == port)
			{
				return true;
			}
		}
		// Reached when neither the login server nor any listed server matches, so cmd replies with
		// "ip-err".
		return false;
	}
	
	private static boolean isCallbackName(String name)
	{
		// Accepts names such as "cb" or "jQuery1.handle" and rejects anything with parentheses,
		// spaces or quotes, e.g. "alert(1)".
		return name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
	}
	
	private void postCMD(String module, String act)
	{
		// Module names are matched exactly and case-sensitively; an unknown module has its raw
		// name echoed into the message, which cmd escapes before writing.
		if("kindlist".equals(module))
		{
			postCMDtoKindListServer(act);
		}
		else if("typelist".equals(module))
		{
			// Preset values here are replaced by postCMDtoTypeListServer on every path that
			// returns normally.
			bSucc = true;
			sMsg = "更新成功";
			postCMDtoTypeListServer(act);
		}
		else if("typeurl".equals(module))
		{
			postCMDtoTypeUrlServer(act);
		}
		else if("kindurl".equals(module))
		{
			postCMDtoKindUrlServer(act);
		}
		else if("unionconfig".equals(module))
		{
			postCMDtoUnionConfigServer(act);
		}
		else if("logincache".equals(module))
		{
			postCMDtoLoginCacheServer(act);
		}
		else
		{
			bSucc = false;
			sMsg = new StringBuilder("err module:").append(module).toString();
		}
	}
	
	/**
	 * Sends union-wide settings; supports only the update and add actions.
	 */
	private void postCMDtoUnionConfigServer(String act)
	{
		LoginServerApi LoginServer = new LoginServerApi();
		try
		{
		// One connection is opened per command and released in the finally block, whether the
		// connect fails, a branch returns or a call throws.
		boolean ret = LoginServer.connectionToServer(sIp, port, true);
		if(ret)
		{
			// The record is loaded only after the connection succeeds, so an unreachable server
			// reports a connection error even when keyid matches no record.
			Unionconfig unionConfig = cmdUnionProFileService.findUnionConfigByID(keyid);
			if(!Validator.isEmpty(unionConfig))
			{
				if("update".equals(act))
				{
					// Update and add copy the same twelve fields; each string is trimmed, so every
					// one of those fields must be non-null in the stored record or trim throws.
					CmdUpdateUnionConfig cmd = new CmdUpdateUnionConfig();
					cmd.setUnionID(unionConfig.getUnionId());
					cmd.setAppTitle(unionConfig.getAppName().trim());
					cmd.setDownUrl(unionConfig.getDownUrl().trim());
					cmd.setGameAdUrl(unionConfig.getGameAdUrl().trim());
					cmd.setGameInfoUrl(unionConfig.getGameInfoUrl().trim());
					cmd.setHomePage(unionConfig.getHomePage().trim());
					cmd.setMatchUrl(unionConfig.getMatchUrl().trim());
					cmd.setPayUrl(unionConfig.getPayUrl().trim());
					cmd.setPlazaTopAdUrl(unionConfig.getPlazaTopAdUrl().trim());
					cmd.setRoomAdUrl(unionConfig.getRoomAdUrl().trim());
					cmd.setShopUrl(unionConfig.getShopUrl().trim());
					cmd.setUserCenterUrl(unionConfig.getUserCenterUrl().trim());
					ApiResult result = LoginServer.sendComment(cmd);
					// Both outcomes build the same message, tagged with union id and app name plus
					// the server's reply text; only the done flag tells them apart.
					if(result.isResult())
					{
						bSucc = true;
						sMsg = new StringBuilder("[更新联盟配置][UN:").append(unionConfig.getUnionId().intValue()).append("][")
								.append(unionConfig.getAppName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
					else
					{
						bSucc = false;
						sMsg = new StringBuilder("[更新联盟配置][UN:").append(unionConfig.getUnionId().intValue()).append("][")
								.append(unionConfig.getAppName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
				}
				else if("add".equals(act))
				{
					CmdAddUnionConfig cmd = new CmdAddUnionConfig();
					cmd.setUnionID(unionConfig.getUnionId());
					cmd.setAppTitle(unionConfig.getAppName().trim());
					cmd.setDownUrl(unionConfig.getDownUrl().trim());
					cmd.setGameAdUrl(unionConfig.getGameAdUrl().trim());
					cmd.setGameInfoUrl(unionConfig.getGameInfoUrl().trim());
					cmd.setHomePage(unionConfig.getHomePage().trim());
					cmd.setMatchUrl(unionConfig.getMatchUrl().trim());
					cmd.setPayUrl(unionConfig.getPayUrl().trim());
					cmd.setPlazaTopAdUrl(unionConfig.getPlazaTopAdUrl().trim());
					cmd.setRoomAdUrl(unionConfig.getRoomAdUrl().trim());
					cmd.setShopUrl(unionConfig.getShopUrl().trim());
					cmd.setUserCenterUrl(unionConfig.getUserCenterUrl().trim());
					ApiResult result = LoginServer.sendComment(cmd);
					if(result.isResult())
					{
						bSucc = true;
						sMsg = new StringBuilder("[添加联盟配置][UN:").append(unionConfig.getUnionId().intValue()).append("][")
								.append(unionConfig.getAppName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
					else
					{
						bSucc = false;
						sMsg = new StringBuilder("[添加联盟配置][UN:").append(unionConfig.getUnionId().intValue()).append("][")
								.append(unionConfig.getAppName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
				}
				else
				{
					// Any act other than update or add, including delcmd, is rejected here.
					bSucc = false;
					sMsg = "未知命令";
				}
			}
			else
			{
				bSucc = false;
				sMsg = "无该记录";
			}
		}
		else
		{
			bSucc = false;
			sMsg = "ret连接异常";
		}
		}
		finally
		{
			// Closing in finally keeps the connection from staying open when a getter or send
			// throws.
			LoginServer.close();
		}
	}
	
	/**
	 * Sends one type URL entry; supports update, add and delcmd.
	 */
	private void postCMDtoTypeUrlServer(String act)
	{
		LoginServerApi LoginServer = new LoginServerApi();
		try
		{
		boolean ret = LoginServer.connectionToServer(sIp, port, true);
		if(ret)
		{
			// Looked up by keyid in the union type URL table via findUnionTypeByID.
			UnionTypeUrl typeUrl = cmdUnionProFileService.findUnionTypeByID(keyid);
			if(!Validator.isEmpty(typeUrl))
			{
				if("update".equals(act))
				{
					CmdUpdateTypeUrl cmd = new CmdUpdateTypeUrl();
					cmd.setName(typeUrl.getName().trim());
					cmd.setSort(typeUrl.getSort());
					cmd.setTarget(typeUrl.getTarget().trim());
					cmd.setUnionId(typeUrl.getUnionId());
					cmd.setTypeId(typeUrl.getTypeId());
					cmd.setUrl(typeUrl.getUrlAddr().trim());
					ApiResult result = LoginServer.sendComment(cmd);
					if(result.isResult())
					{
						bSucc = true;
						sMsg = new StringBuilder("[更新TYPEURL][UN:").append(typeUrl.getUnionId().intValue()).append("][")
								.append(typeUrl.getName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
					else
					{
						bSucc = false;
						sMsg = new StringBuilder("[更新TYPEURL][UN:").append(typeUrl.getUnionId().intValue()).append("][")
								.append(typeUrl.getName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
				}
				else if("add".equals(act))
				{
					CmdAddTypeUrl cmd = new CmdAddTypeUrl();
					cmd.setName(typeUrl.getName().trim());
					cmd.setSort(typeUrl.getSort());
					cmd.setTarget(typeUrl.getTarget().trim());
					cmd.setTypeId(typeUrl.getTypeId());
					cmd.setUnionId(typeUrl.getUnionId());
					cmd.setUrl(typeUrl.getUrlAddr().trim());
					ApiResult result = LoginServer.sendComment(cmd);
					if(result.isResult())
					{
						bSucc = true;
						sMsg = new StringBuilder("[添加TYPEURL][UN:").append(typeUrl.getUnionId().intValue()).append("][")
								.append(typeUrl.getName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
					else
					{
						bSucc = false;
						sMsg = new StringBuilder("[添加TYPEURL][UN:").append(typeUrl.getUnionId().intValue()).append("][")
								.append(typeUrl.getName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
				}
				else if("delcmd".equals(act))
				{
					// Delete identifies the entry by union id and type id alone; the name is still
					// read, but only for the result message, so it must be non-null.
					CmdDelTypeUrl cmd = new CmdDelTypeUrl();
					cmd.setUnionId(typeUrl.getUnionId());
					cmd.setTypeId(typeUrl.getTypeId());
					ApiResult result = LoginServer.sendComment(cmd);
					if(result.isResult())
					{
						bSucc = true;
						sMsg = new StringBuilder("[删除TYPEURL][UN:").append(typeUrl.getUnionId().intValue()).append("][")
								.append(typeUrl.getName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
					else
					{
						bSucc = false;
						sMsg = new StringBuilder("[删除TYPEURL][UN:").append(typeUrl.getUnionId().intValue()).append("][")
								.append(typeUrl.getName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
				}
				else
				{
					// Unknown acts fail after the record lookup, so a bad act on a missing record
					// reports the missing record instead.
					bSucc = false;
					sMsg = "未知命令";
				}
			}
			else
			{
				bSucc = false;
				sMsg = "无该记录";
			}
		}
		else
		{
			bSucc = false;
			sMsg = "ret连接异常";
		}
		}
		finally
		{
			LoginServer.close();
		}
	}
	
	/**
	 * Sends one kind URL entry; supports add, update and delcmd.
	 */
	private void postCMDtoKindUrlServer(String act)
	{
		LoginServerApi LoginServer = new LoginServerApi();
		try
		{
		// This handler passes false as the third argument of connectionToServer, where every other
		// handler passes true.
		boolean ret = LoginServer.connectionToServer(sIp, port, false);
		if(ret)
		{
			// Looked up by keyid in the union kind URL table.
			UnionKindUrl kindUrl = cmdUnionProFileService.findUnionKindUrlByID(keyid);
			if(!Validator.isEmpty(kindUrl))
			{
				if("add".equals(act))
				{
					CmdAddKindUrl cmd = new CmdAddKindUrl();
					// Add and update copy name, sort, target, kind, server, type, union and URL;
					// name, target, type and URL are trimmed and must be non-null.
					cmd.setName(kindUrl.getName().trim());
					cmd.setSort(kindUrl.getSort());
					cmd.setTarget(kindUrl.getTarget().trim());
					cmd.setKindId(kindUrl.getKindId());
					cmd.setServerId(kindUrl.getServerId());
					cmd.setType(kindUrl.getType().trim());
					cmd.setUnionId(kindUrl.getUnionId());
					cmd.setUrl(kindUrl.getUrl().trim());
					ApiResult result = LoginServer.sendComment(cmd);
					if(result.isResult())
					{
						bSucc = true;
						sMsg = new StringBuilder("[添加KINDURL][UN:").append(kindUrl.getUnionId().intValue()).append("][")
								.append(kindUrl.getName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
					else
					{
						bSucc = false;
						sMsg = new StringBuilder("[添加KINDURL][UN:").append(kindUrl.getUnionId().intValue()).append("][")
								.append(kindUrl.getName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
				}
				else if("update".equals(act))
				{
					CmdUpdateKindUrl cmd = new CmdUpdateKindUrl();
					cmd.setName(kindUrl.getName().trim());
					cmd.setSort(kindUrl.getSort());
					cmd.setTarget(kindUrl.getTarget().trim());
					cmd.setKindId(kindUrl.getKindId());
					cmd.setServerId(kindUrl.getServerId());
					cmd.setType(kindUrl.getType().trim());
					cmd.setUnionId(kindUrl.getUnionId());
					cmd.setUrl(kindUrl.getUrl().trim());
					ApiResult result = LoginServer.sendComment(cmd);
					if(result.isResult())
					{
						bSucc = true;
						sMsg = new StringBuilder("[更新KINDURL][UN:").append(kindUrl.getUnionId().intValue()).append("][")
								.append(kindUrl.getName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
					else
					{
						bSucc = false;
						sMsg = new StringBuilder("[更新KINDURL][UN:").append(kindUrl.getUnionId().intValue()).append("][")
								.append(kindUrl.getName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
				}
				else if("delcmd".equals(act))
				{
					// Delete identifies the entry by kind id, server id and union id.
					CmdDelKindUrl cmd = new CmdDelKindUrl();
					cmd.setKindId(kindUrl.getKindId());
					cmd.setServerId(kindUrl.getServerId());
					cmd.setUnionId(kindUrl.getUnionId());
					ApiResult result = LoginServer.sendComment(cmd);
					if(result.isResult())
					{
						bSucc = true;
						sMsg = new StringBuilder("[删除KINDURL][UN:").append(kindUrl.getUnionId().intValue()).append("][")
								.append(kindUrl.getName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
					else
					{
						bSucc = false;
						sMsg = new StringBuilder("[删除KINDURL][UN:").append(kindUrl.getUnionId().intValue()).append("][")
								.append(kindUrl.getName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
				}
				else
				{
					bSucc = false;
					sMsg = "未知命令";
				}
			}
			else
			{
				bSucc = false;
				sMsg = "无该记录";
			}
		}
		else
		{
			bSucc = false;
			sMsg = "ret连接异常";
		}
		}
		finally
		{
			LoginServer.close();
		}
	}
	
	/**
	 * Sends one game type entry of a union; supports update, add and delcmd.
	 */
	private void postCMDtoTypeListServer(String act)
	{
		LoginServerApi LoginServer = new LoginServerApi();
		try
		{
		boolean ret = LoginServer.connectionToServer(sIp, port, true);
		
		if(ret)
		{
			// Looked up by keyid in the union type list table.
			UnionTypeList item = cmdUnionProFileService.findUnionTypeListByID(keyid);
			if(!Validator.isEmpty(item))
			{
				if("update".equals(act))
				{
					// Update and add both send name, sort, union id and type id; they differ only
					// in the command class and the message prefix.
					CmdUpdateType cmd = new CmdUpdateType();
					cmd.setName(item.getName().trim());
					cmd.setSort(item.getSort());
					cmd.setUnionId(item.getUnionId());
					cmd.setTypeId(item.getTypeId());
					ApiResult result = LoginServer.sendComment(cmd);
					if(result.isResult())
					{
						bSucc = true;
						sMsg = new StringBuilder("[更新类型][UN:").append(item.getUnionId().intValue()).append("][")
								.append(item.getName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
					else
					{
						bSucc = false;
						sMsg = new StringBuilder("[更新类型][UN:").append(item.getUnionId().intValue()).append("][")
								.append(item.getName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
				}
				else if("add".equals(act))
				{
					CmdAddType cmd = new CmdAddType();
					cmd.setName(item.getName().trim());
					cmd.setSort(item.getSort());
					cmd.setUnionId(item.getUnionId());
					cmd.setTypeId(item.getTypeId());
					ApiResult result = LoginServer.sendComment(cmd);
					if(result.isResult())
					{
						bSucc = true;
						sMsg = new StringBuilder("[添加类型][UN:").append(item.getUnionId().intValue()).append("][")
								.append(item.getName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
					else
					{
						bSucc = false;
						sMsg = new StringBuilder("[添加类型][UN:").append(item.getUnionId().intValue()).append("][")
								.append(item.getName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
				}
				else if("delcmd".equals(act))
				{
					// Delete identifies the type by type id and union id.
					CmdDelType cmd = new CmdDelType();
					cmd.setTypeId(item.getTypeId());
					cmd.setUnionId(item.getUnionId());
					ApiResult result = LoginServer.sendComment(cmd);
					if(result.isResult())
					{
						bSucc = true;
						sMsg = new StringBuilder("[删除类型][UN:").append(item.getUnionId().intValue()).append("][")
								.append(item.getName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
					else
					{
						bSucc = false;
						sMsg = new StringBuilder("[删除类型][UN:").append(item.getUnionId().intValue()).append("][")
								.append(item.getName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
				}
				else
				{
					bSucc = false;
					sMsg = "未知命令";
				}
			}
			else
			{
				bSucc = false;
				sMsg = "无该记录";
			}
		}
		else
		{
			bSucc = false;
			sMsg = "ret连接异常";
		}
		}
		finally
		{
			LoginServer.close();
		}
	}
	
	/**
	 * Sends one game kind entry; unlike the other record handlers it checks act before touching
	 * the database.
	 */
	private void postCMDtoKindListServer(String act)
	{
		LoginServerApi LoginServer = new LoginServerApi();
		try
		{
		boolean ret = LoginServer.connectionToServer(sIp, port, true);
		if(ret)
		{
			// An unknown act is rejected without any record lookup, since each known act performs
			// its own findUnionKindListByID.
			if("update".equals(act))
			{
				UnionKindList kindList = cmdUnionProFileService.findUnionKindListByID(keyid);
				if(!Validator.isEmpty(kindList))
				{
					CmdUpdateKind cmd = new CmdUpdateKind();
					cmd.setKindId(kindList.getKindId());
					cmd.setTypeId(kindList.getTypeId());
					cmd.setName(kindList.getName().trim());
					cmd.setSort(kindList.getSort());
					cmd.setUnionId(kindList.getUnionId());
					// Version is always sent as 0 for update and add; delete sends no version.
					cmd.setVersion(0);
					ApiResult result = LoginServer.sendComment(cmd);
					if(result.isResult())
					{
						bSucc = true;
						sMsg = new StringBuilder("[更新游戏][UN:").append(kindList.getUnionId().intValue()).append("][")
								.append(kindList.getName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
					else
					{
						bSucc = false;
						sMsg = new StringBuilder("[更新游戏][UN:").append(kindList.getUnionId().intValue()).append("][")
								.append(kindList.getName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
				}
				else
				{
					bSucc = false;
					sMsg = "无该记录";
				}
			}
			else if("add".equals(act))
			{
				UnionKindList kindList = cmdUnionProFileService.findUnionKindListByID(keyid);
				if(!Validator.isEmpty(kindList))
				{
					CmdAddKind cmd = new CmdAddKind();
					cmd.setKindId(kindList.getKindId());
					cmd.setTypeId(kindList.getTypeId());
					cmd.setName(kindList.getName().trim());
					cmd.setSort(kindList.getSort());
					cmd.setUnionId(kindList.getUnionId());
					cmd.setVersion(0);
					ApiResult result = LoginServer.sendComment(cmd);
					if(result.isResult())
					{
						bSucc = true;
						sMsg = new StringBuilder("[添加游戏][UN:").append(kindList.getUnionId().intValue()).append("][")
								.append(kindList.getName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
					else
					{
						bSucc = false;
						sMsg = new StringBuilder("[添加游戏][UN:").append(kindList.getUnionId().intValue()).append("][")
								.append(kindList.getName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
				}
				else
				{
					bSucc = false;
					sMsg = "无该记录";
				}
			}
			else if("delcmd".equals(act))
			{
				UnionKindList kindList = cmdUnionProFileService.findUnionKindListByID(keyid);
				if(!Validator.isEmpty(kindList))
				{
					// Delete identifies the kind by kind id, type id and union id.
					CmdDelKind cmd = new CmdDelKind();
					cmd.setKindId(kindList.getKindId());
					cmd.setTypeId(kindList.getTypeId());
					cmd.setUnionId(kindList.getUnionId());
					ApiResult result = LoginServer.sendComment(cmd);
					if(result.isResult())
					{
						bSucc = true;
						sMsg = new StringBuilder("[删除游戏][UN:").append(kindList.getUnionId().intValue()).append("][")
								.append(kindList.getName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
					else
					{
						bSucc = false;
						sMsg = new StringBuilder("[删除游戏][UN:").append(kindList.getUnionId().intValue()).append("][")
								.append(kindList.getName().trim()).append("]消息:").append(result.getMessages()).toString();
					}
				}
				else
				{
					bSucc = false;
					sMsg = "无该记录";
				}
			}
			else
			{
				bSucc = false;
				sMsg = "未知命令";
			}
		}
		else
		{
			bSucc = false;
			sMsg = "ret连接异常";
		}
		}
		finally
		{
			LoginServer.close();
		}
	}
	
	/**
	 * Asks the server to drop one account from its login cache; works from the request's userid
	 * instead of a stored record.
	 */
	private void postCMDtoLoginCacheServer(String act)
	{
		LoginServerApi LoginServer = new LoginServerApi();
		try
		{
		boolean ret = LoginServer.connectionToServer(sIp, port, true);
		
		if(ret)
		{
			// delcache is the only accepted act; any other value, including update or add, is
			// rejected.
			if("delcache".equals(act))
			{
				// A userid that is absent or not positive is refused without sending anything.
				if(userid > 0)
				{
					CmdDeleteLoginCacheAccount cmd = new CmdDeleteLoginCacheAccount();
					cmd.setUserID(userid);
					ApiResult result = LoginServer.sendComment(cmd);
					if(result.isResult())
					{
						bSucc = true;
						// The message records the user id and the server's reply; success and
						// failure share the text and differ only in bSucc.
						sMsg = new StringBuilder("[清除登录缓存][UserID:").append(userid).append("] 消息:").append(result.getMessages()).toString();
					}
					else
					{
						bSucc = false;
						sMsg = new StringBuilder("[清除登录缓存][UserID:").append(userid).append("] 消息:").append(result.getMessages()).toString();
					}
				}
				else
				{
					bSucc = false;
					sMsg = "未知用户ID";
				}
			}
			else
			{
				bSucc = false;
				sMsg = "未知命令";
			}
		}
		else
		{
			bSucc = false;
			sMsg = "ret连接异常";
		}
		
		}
		finally
		{
			// Released in finally so each request leaves no connection open, as in the other
			// handlers.
			LoginServer.close();
		}
	}
}
