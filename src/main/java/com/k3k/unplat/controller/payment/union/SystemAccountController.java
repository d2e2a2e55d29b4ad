/*
 * Spring MVC controller under /system for channel accounts: it pages through and lists them,
 * checks user names and ids for uniqueness, creates and edits accounts, approves, freezes and
 * deletes them, assigns child channel ids and changes passwords. Each handler answers with JSON
 * through ServletUtils or returns a view name. Every handler that needs the acting user loads the
 * account with one fixed id from SystemAccountService rather than reading it from the request.
 * That account's type decides how query filters and which fields save may change. Write handlers
 * catch any exception, log it and put a Chinese success or failure text under "message", and
 * passwords are turned into MD5 hex digests before they are saved or compared.
 */
package com.k3k.unplat.controller.payment.union;

import com.k3k.unplat.common.Enums;
import com.k3k.unplat.entity.union.PartnerInfo;
import com.k3k.unplat.entity.union.SystemAccount;
import com.k3k.unplat.entity.union.SystemConfig;
import com.k3k.unplat.service.union.SystemAccountService;
import com.k3k.unplat.service.union.SystemConfigService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 渠道信息controller
 */
@Controller
@RequestMapping("/system")
public class SystemAccountController {
	private static final Log LOGGER = LogFactory.getLog(SystemAccountController.class);
	@Autowired
	private SystemAccountService systemAccountService; 
	@Autowired
	private SystemConfigService systemConfigService; 
	
	@RequestMapping("findchild")
	public void findChild(HttpServletRequest request,HttpServletResponse response){
		String unionId = ServletUtils.getStringParameter(request, "unionId");
		// Only approved accounts under the given unionId are returned, written out as a JSON
		// array.
		List<SystemAccount> ret = systemAccountService.findByUnionIdApproved(unionId);
		ServletUtils.responseJsonForCollection(response, ret);
	}
	
	/**
	 * 开户页面
	 * @return
	 */
	@RequestMapping("account")
	public String openaccount(){
		// A view name that Spring's view resolver maps to the account-opening page.
		return "/system/openaccount";
	}
	
	/**
	 * 条件分页查询
	 * 
	 * @param page
	 * @param filter
	 * @param request
	 * @param response
	 */
	@RequestMapping("query")
	public void query(Page<SystemAccount> page,SystemAccount filter,
					HttpServletRequest request,HttpServletResponse response){
		LOGGER.info(new StringBuilder("pageSize:").append(page.getPageSize())
						.append(" currentPage:").append(page.getPage())
						.append(" UnionId:").append(filter.getUnionId())
						.append(" ChildUnionId:").append(filter.getChildUnionId())
						.append(" UserName:").append(filter.getUserName())
						.append(" ChildUnionName:").append(filter.getChildUnionName())
						.append(" CutType:").append(filter.getCutType())
				.toString());
		LOGGER.info(new StringBuilder("sortName : ").append(filter.getSort())
							.append(" sortOrder : ").append(filter.getOrder()).toString());
		
		
		// Start time for the elapsed-milliseconds log written after the search.
		Date s = new Date();
		// The acting user is always the account with this fixed id, and its account type drives
		// both the cut-type default and the unionId restriction below.
		SystemAccount currentUser = systemAccountService.get("b8dd16ee-75c3-42c4-ae1c-983f424f1382");
		// A cut type is filled in only when the client sent none. Common union, common child union
		// and super accounts get recharge, and the two regist account types get regist. Any other
		// type leaves it blank, and the two checks never both match because each compares one
		// value.
		if(StringUtils.isBlank(filter.getCutType())){
			if(currentUser.getAccountType().equals(String.valueOf(Enums.AccountType.COMMON_UNION.getKey()))
					|| currentUser.getAccountType().equals(String.valueOf(Enums.AccountType.COMMON_CHILD_UNION.getKey()))
					|| currentUser.getAccountType().equals(String.valueOf(Enums.AccountType.SUPER.getKey()))){//充值下发
				filter.setCutType(String.valueOf(Enums.BonusType.RECHARGE.getKey()));
			}
			if(currentUser.getAccountType().equals(String.valueOf(Enums.AccountType.REGIST_UNION.getKey()))
					|| currentUser.getAccountType().equals(String.valueOf(Enums.AccountType.REGIST_CHILD_UNION.getKey()))){//注册下发
				filter.setCutType(String.valueOf(Enums.BonusType.REGIST.getKey()));
			}
		}
		
		//如果非超级管理员   只能查看自己的渠道或下级渠道
		if(!currentUser.getAccountType().equals(String.valueOf(Enums.AccountType.SUPER.getKey()))){
			// Any unionId the client sent is overwritten, so a non-super user can only search
			// within their own union, and their account type is handed to findByFilter with it.
			filter.setUnionId(currentUser.getUnionId());
			filter.setAccountType(currentUser.getAccountType());
		}
		// findByFilter returns the filled page, and toGridMap turns it into the grid JSON sent
		// below.
		page = systemAccountService.findByFilter(filter, page);
		Date e = new Date();
		LOGGER.info(new StringBuilder("query ... elapsed time : ").append((e.getTime()-s.getTime())).append(" ms.").toString());
		ServletUtils.responseJson(response,page.toGridMap());
	}
	
	/**
	 * 保证在整个系统中userName是唯一的且不能重复~!
	 * @param request
	 * @param response
	 */
	@RequestMapping("uniqueUserName")
	public void uniqueUserName(HttpServletRequest request,HttpServletResponse response){
		LOGGER.info(new StringBuilder("unique userName : ").append(ServletUtils.getStringParameter(request, "userName")).append(" ... ").toString());
		String userName = ServletUtils.getStringParameter(request, "userName");
		
		// The response is exactly what uniqueUserName returns, serialized as JSON.
		ServletUtils.responseJson(response, systemAccountService.uniqueUserName(userName));
	}
	
	
	/**
	 * 删除
	 * 
	 * @param request
	 * @param response
	 */
	@RequestMapping("remove")
	public void remove(HttpServletRequest request,HttpServletResponse response) {
		String id = ServletUtils.getStringParameter(request, "selectedId");
		Map<String,Object> map = new HashMap<String,Object>();
		try{
			// The account is deleted by the selectedId parameter. Any exception becomes the
			// failure message, so the response is always a map with "message".
			systemAccountService.delete(id);
			map.put("message", "删除账号成功！");
		}
		catch(Exception e){
			map.put("message", "删除账号失败！");
			LOGGER.error(e.getMessage(),e);
		}
		ServletUtils.responseJson(response, map);
	}
	
	/**
	 * 唯一unionId
	 */
	@RequestMapping("validateUnionId")
	public void validateUnionId(HttpServletRequest request,HttpServletResponse response){
		String unionId = request.getParameter("unionId");
		LOGGER.debug(new StringBuilder("validateUnionId ---- unionId ： ").append(unionId).toString());
		
		// Answers true when findBy counts at least one match, meaning the unionId is already taken
		// (count 2 gives true, 0 gives false). This is the opposite sense of /config/isexist,
		// which answers count == 0.
		int count = systemAccountService.findBy(unionId);
		LOGGER.info((count > 0));
		ServletUtils.responseJson(response, (count > 0));
	}
	
	/**
	 * 唯一childUnionId
	 */
	@RequestMapping("validateChildUnionId")
	public void validateChildUnionId(HttpServletRequest request,HttpServletResponse response){
		String childUnionId = request.getParameter("childUnionId");
		String unionId = request.getParameter("unionId");
		LOGGER.info(new StringBuilder("validateChildUnionId ---- ")
									.append("unionId:").append(unionId).append(" ")
									.append("childUnionId:").append(childUnionId).toString());
		
		// The same check for the (unionId, childUnionId) pair: true means the pair already exists.
		int count = systemAccountService.findBy(unionId, childUnionId);
		LOGGER.info(new StringBuilder("validateChildUnionId ---- ")
						.append("count:").append(count).append(" ").append(count > 0).toString());
		ServletUtils.responseJson(response, (count > 0));
	}
	
	/**
	 * 保存账号
	 * 
	 * @param systemAccountVO
	 * @param request
	 * @param response
	 */
	@RequestMapping("save")
	public void save(@RequestBody SystemAccount systemAccountVO,HttpServletRequest request,HttpServletResponse response){ 
		LOGGER.info(new StringBuilder("Saving system account ... ")
						.append(systemAccountVO.getId()).append(" ")
						.append(systemAccountVO.getUserName()).append(" \n")
						.append(systemAccountVO.getAccountType()).append(" ")
						.append(systemAccountVO.getClientURL()).append(" \n")
						.append(systemAccountVO.getUnionName()).append(" ")
						.append(systemAccountVO.getUnionId()).append(" \n")
						.append(systemAccountVO.getChildUnionName()).append(" ")
						.append(systemAccountVO.getChildUnionId()).append(" \n")
						.append(systemAccountVO.getCutType()).append(" ")
						.append(systemAccountVO.getCut()).append(" ")
						.append(systemAccountVO.getFkId())
				.toString()); 
		LOGGER.info(new StringBuilder("Is BizChannel ... ")
		.append(systemAccountVO.getBizChannel()).append(", ")
		.append("Kindid:").append(systemAccountVO.getKindId()).append(", ")
		.append("GameName:").append(systemAccountVO.getGameName())
		.toString());
		// The acting user is the same fixed-id account. Its type decides auto-approval on insert
		// and which fields an edit may change.
		SystemAccount currentUser = systemAccountService.get("b8dd16ee-75c3-42c4-ae1c-983f424f1382");
		Map<String,Object> retVal = new HashMap<String,Object>();
		try{
			// A blank id means a new account: it gets a random UUID and its submitted plain
			// password replaced by the MD5 hex digest.
			if (StringUtils.isBlank(systemAccountVO.getId())) {  
				systemAccountVO.setId(UUID.randomUUID().toString()); 
				systemAccountVO.setPassword(DigestUtils.md5Hex(systemAccountVO.getPassword()));
				
				// A missing cut type defaults to recharge before the account type is adjusted.
				if(StringUtils.isBlank(systemAccountVO.getCutType()))
					systemAccountVO.setCutType(String.valueOf(Enums.BonusType.RECHARGE.getKey()));
				String cutType = systemAccountVO.getCutType();
				String accountType = systemAccountVO.getAccountType();
				// The regist cut type rewrites the account type. Common union becomes regist
				// union, and any other type becomes regist child union: for example,
				// COMMON_CHILD_UNION with cut type REGIST is saved as REGIST_CHILD_UNION.
				if(cutType.equals(String.valueOf(Enums.BonusType.REGIST.getKey()))){
					if(accountType.equals(String.valueOf(Enums.AccountType.COMMON_UNION.getKey())))
						systemAccountVO.setAccountType(String.valueOf(Enums.AccountType.REGIST_UNION.getKey()));
					else 
						systemAccountVO.setAccountType(String.valueOf(Enums.AccountType.REGIST_CHILD_UNION.getKey()));
				}
				// Re-read because the branch above may have replaced the account type.
				accountType = systemAccountVO.getAccountType();
				// Top-level union accounts (common or regist) that arrive without a child id get
				// "1".
				if(StringUtils.isBlank(systemAccountVO.getChildUnionId()) && (accountType.equals(String.valueOf(Enums.AccountType.COMMON_UNION.getKey())) 
						|| accountType.equals(String.valueOf(Enums.AccountType.REGIST_UNION.getKey()))))
					systemAccountVO.setChildUnionId("1");
				// New accounts start pending unless the acting user is a common union.
				systemAccountVO.setApprovalStatus(String.valueOf(Enums.ApprovalStatus.PENDING.getKey()));
				//渠道账号创建子渠道账号时 自动为子渠道生成ClientUrl
				if (currentUser.getAccountType().equals(String.valueOf(Enums.AccountType.COMMON_UNION.getKey()))) {
					// A common union acting user auto-approves the new account and overwrites its
					// child id with the union's highest existing child id plus one (max 7 gives
					// "8"). The client URL becomes a fixed download prefix, then the child id, "_"
					// and the last path segment of the union's own URL: "8_app.apk" for a union
					// URL ending "/app.apk".
					systemAccountVO.setApprovalStatus(String.valueOf(Enums.ApprovalStatus.APPROVED.getKey()));
					int maxChildunid = systemAccountService.findMaxChildunid(currentUser.getUnionId());
					systemAccountVO.setChildUnionId(String.valueOf((maxChildunid+1)));
					//为新增的子渠道自动生成一个ClientUrl
					String unionURL = currentUser.getClientURL();
					systemAccountVO.setClientURL(new StringBuilder("http://downloads.example/app/")
						.append(systemAccountVO.getChildUnionId()).append("_")
						.append(unionURL.substring(unionURL.lastIndexOf("/")+1)).toString());
				}
				
				// New accounts always get registPartner "0". The edit branch only creates a union
				// config for accounts whose registPartner is "1".
				systemAccountVO.setRegistPartner("0");
				
				systemAccountVO.setCreateBy(currentUser.getUserName());
				systemAccountVO.setCreateDate(new Date());
				
				// The flag is true only on this insert path; every update call in this class
				// passes false.
				systemAccountService.saveOrUpdate(systemAccountVO,true);
			}
			else { 
				// An edit loads the stored record and copies over only selected fields from the
				// submission. Other submitted fields are ignored.
				SystemAccount obj = systemAccountService.get(systemAccountVO.getId());
				System.out.println(obj.getAccountType());
				//超级管理员有权限更改子渠道ID
				if(currentUser.getAccountType().equals(String.valueOf(Enums.AccountType.SUPER.getKey()))){
					//只有常规渠道和注册惯例渠道才需要自动更新ClientUrl
					if(obj.getAccountType().equals("2") || obj.getAccountType().equals("4")) {
						//判断是否一个联盟新加的注册渠道 “注册渠道” 或者 “注册CP”
						//如果是的话 则需要同时往联盟表中插入一条记录
						if(obj.getRegistPartner().equals("1")){
							// For registPartner "1" accounts the unionId comes from the
							// submission. A SystemConfig named after the partner's union name is
							// created only when a PartnerInfo exists for the account and the union
							// has no config yet, so repeated saves do not add duplicates.
							obj.setUnionId(systemAccountVO.getUnionId());
							//为注册联盟添加配置记录
							PartnerInfo pi = systemAccountService.findByAccountId(obj.getId());
							if(pi != null){
								SystemConfig config = systemConfigService.findByUnionId(obj.getUnionId());
								if(config == null){
									config = new SystemConfig(UUID.randomUUID().toString());
									config.setUnionId(obj.getUnionId());
									config.setUnionName(pi.getUnionName());
									systemAccountService.insertConfig(config);
								}
							}
						}
						// The submitted client URL is stored on the account and then pushed to
						// every child account of the union by updateChildUnionClientURL.
						obj.setClientURL(systemAccountVO.getClientURL());
						//同时更新旗下所有的子渠道的ClientUrl 
						System.out.println(1);
						systemAccountService.updateChildUnionClientURL(obj.getUnionId(), systemAccountVO.getClientURL());
					}
					else{
						// For other account types a super user may set the child id, and the
						// client URL is rebuilt from the union's common account. It keeps
						// everything up to the union URL's last "/", then adds childId "_" and the
						// last segment: ".../dl/app.apk" with child 5 gives ".../dl/5_app.apk".
						obj.setChildUnionId(systemAccountVO.getChildUnionId());
						LOGGER.info(new StringBuilder("UnionId : ").append(obj.getUnionId()).toString());
						// The first common-union account of the union is used. An empty result
						// makes get(0) throw, which the catch reports as a save failure.
						SystemAccount unionAcc = systemAccountService.findByUnionIdAndAccountType(obj.getUnionId(), Enums.AccountType.COMMON_UNION.getKey())
								.get(0);
						
						String unionClientURL = unionAcc.getClientURL();
						obj.setClientURL(new StringBuilder(unionClientURL.substring(0, unionClientURL.lastIndexOf("/")+1))
									.append(obj.getChildUnionId()).append("_").append(unionClientURL.substring(unionClientURL.lastIndexOf("/")+1)).toString());
					}
				}
				//渠道可以修改旗下子渠道名称
				if(currentUser.getAccountType().equals(String.valueOf(Enums.AccountType.COMMON_UNION.getKey()))){
					// Only a common union acting user changes the child channel name. Super users
					// cannot change it here.
					obj.setChildUnionName(systemAccountVO.getChildUnionName());
				}
				obj.setApprovalStatus(String.valueOf(Enums.ApprovalStatus.descriOf(obj.getApprovalStatus()).getKey()));
				systemAccountService.saveOrUpdate(obj,false);
			} 
			retVal.put("message", "保存成功！");
		}
		catch(Exception e){
			// The failure text carries the exception message after a line break, so the client
			// sees the cause.
			retVal.put("message", new StringBuilder("保存失败！ \n").append(e.getMessage()).toString());
			LOGGER.info(request.getAttribute("message"));
			LOGGER.error(e.getMessage(),e);
		}
		ServletUtils.responseJson(response, retVal);
	}
	
	/**
	 * 审核渠道账号
	 * @param request
	 * @param response
	 */
	@RequestMapping("approval")
	public void approval(HttpServletRequest request,HttpServletResponse response) {
		String id = ServletUtils.getStringParameter(request, "selectedId");
		Map<String,Object> map = new HashMap<String,Object>();
		try{
			SystemAccount obj = systemAccountService.get(id);
			// Approval loads the account by selectedId, sets APPROVED and updates it. Any
			// exception, including from a lookup that finds nothing, becomes the failure message.
			obj.setApprovalStatus(String.valueOf(Enums.ApprovalStatus.APPROVED.getKey()));
			systemAccountService.saveOrUpdate(obj,false);
			map.put("message", "审核账号成功！");
		}
		catch(Exception e){
			map.put("message", "审核账号失败！");
			LOGGER.error(e.getMessage(),e);
		}
		ServletUtils.responseJson(response, map);
	}
	
	/**
	 * 冻结渠道账户 
	 * @param request
	 * @param response
	 */
	@RequestMapping("freeze")
	public void freeze(HttpServletRequest request,HttpServletResponse response) {
		String id = ServletUtils.getStringParameter(request, "selectedId");
		Map<String,Object> map = new HashMap<String,Object>();
		try{
			SystemAccount obj = systemAccountService.get(id);
			// Same flow as approval, but sets the FREEZED status.
			obj.setApprovalStatus(String.valueOf(Enums.ApprovalStatus.FREEZED.getKey()));
			systemAccountService.saveOrUpdate(obj,false);
			map.put("message", "冻结账号成功！");
		}
		catch(Exception e){
			map.put("message", "冻结账号失败！");
			LOGGER.error(e.getMessage(),e);
		}
		ServletUtils.responseJson(response, map);
	}
	
	/**
	 * 分配子渠道ID
	 * @param entity
	 * @param request
	 * @param response
	 */
	@RequestMapping("distr")
	public void distr(HttpEntity<SystemAccount> entity, HttpServletRequest request,HttpServletResponse response) { 
		// The body is bound through HttpEntity rather than @RequestBody, with the same
		// JSON-to-SystemAccount conversion.
		SystemAccount systemAccountVO = entity.getBody();
		LOGGER.info(new StringBuilder("id:").append(systemAccountVO.getId()).append(" childUnionId:")
				.append(systemAccountVO.getChildUnionId()).append(" clientURL:").append(systemAccountVO.getClientURL()).toString());
		Map<String,Object> map = new HashMap<String,Object>();
		try{
			SystemAccount obj = systemAccountService.get(systemAccountVO.getId());
			// Child id and client URL are copied unchanged from the submission. Unlike save,
			// nothing is derived from the union's URL here.
			obj.setChildUnionId(systemAccountVO.getChildUnionId()); //设置ChildUnionId
			obj.setClientURL(systemAccountVO.getClientURL());//设置ClientUrl
			// The status comes from the submitted value, passed through descriOf and stored as
			// that constant's key.
			obj.setApprovalStatus(String.valueOf(Enums.ApprovalStatus.descriOf(systemAccountVO.getApprovalStatus()).getKey()));
			systemAccountService.saveOrUpdate(obj,false);
			map.put("message", "分配成功！");
		}
		catch(Exception e){
			map.put("message", "分配失败！");
			LOGGER.error(e.getMessage(),e);
		}
		ServletUtils.responseJson(response, map);
	}
	
	/**
	 * 修改密码页面
	 * @return
	 */
	@RequestMapping("modifyPassword")
	public String modifyPassword(){
		// A view name for the password change page.
		return "/system/modifypwd";
	}
	
	/**
	 * 确认旧密码是否正确
	 * @param request
	 * @param response
	 */
	@RequestMapping("confirmpwd")
	public void confirmpwd(HttpServletRequest request,HttpServletResponse response){
		String oldpwd = ServletUtils.getStringParameter(request, "oldpwd");
		SystemAccount currentUser = systemAccountService.get("b8dd16ee-75c3-42c4-ae1c-983f424f1382");
		// Answers true only when the MD5 hex of oldpwd equals the stored digest of the fixed-id
		// account.
		ServletUtils.responseJson(response, DigestUtils.md5Hex(oldpwd).equals(currentUser.getPassword()));
	}
	
	/**
	 * 修改密码
	 * @param newpwd
	 * @param request
	 * @param response
	 */
	@RequestMapping("modify")
	public void modify(String newpwd,HttpServletRequest request,HttpServletResponse response) {
		SystemAccount currentUser = systemAccountService.get("b8dd16ee-75c3-42c4-ae1c-983f424f1382");
		Map<String,Object> map = new HashMap<String,Object>();
		// the change itself checks the old password, as confirmpwd does
		if(!DigestUtils.md5Hex(ServletUtils.getStringParameter(request, "oldpwd")).equals(currentUser.getPassword())){
			// A wrong old password answers isSuccess false and returns before anything is changed
			// or saved.
			map.put("isSuccess", false);
			map.put("message", "原密码不正确！");
			ServletUtils.responseJson(response, map);
			return;
		}
		// Spring binds newpwd from the request parameter of that name, and only its MD5 hex digest
		// is stored.
		currentUser.setPassword(DigestUtils.md5Hex(newpwd));
		// The current status is re-resolved through descriOf and stored as its key before the
		// update.
		currentUser.setApprovalStatus(String.valueOf(Enums.ApprovalStatus.descriOf(currentUser.getApprovalStatus()).getKey()));
		try{
			systemAccountService.saveOrUpdate(currentUser,false);
			map.put("isSuccess", true);
			map.put("message", "密码修改成功！");
		}
		catch(Exception e){
			map.put("isSuccess", false);
			map.put("message", "密码修改失败！");
		}
		ServletUtils.responseJson(response, map);
	}
	
	/**
	 * Standalone entry point not reached by any request mapping. It prints a fresh UUID and
	 * whether the MD5 of a literal equals a fixed digest.
	 */
	public static void main(String[] args) {
		System.out.println(UUID.randomUUID().toString());
		System.out.println(DigestUtils.md5Hex("123456").equals("e10adc3949ba59abbe56e057f20f883e"));
	}
}
