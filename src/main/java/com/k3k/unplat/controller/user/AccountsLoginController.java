/*
 * Serves the admin pages under "acclogin" that show and change one player account. accinfo gathers
 * the login record and its related status, safety, right, freeze, extension, wechat, login-IP and
 * server data into the user_edit view. freeze, modifynick, modifypwd and initBoxPwd answer with
 * JSON holding "code" (0 on success, 1 on failure) and "msg". All of them read the target from the
 * "userid" request parameter and hand storage to AccountService. The two password handlers encrypt
 * with PassSecu and pass a Recordupdateaccountsinfolog with the old and new ciphertext along with
 * the new value. They then log the acting admin, taken from the "current_user" session attribute.
 */
package com.k3k.unplat.controller.user;

import com.k3k.unplat.entity.LoginUserEntity;
import com.k3k.unplat.entity.qploggers.Recordupdateaccountsinfolog;
import com.k3k.unplat.entity.unionprofile.ServerList;
import com.k3k.unplat.entity.user.AccountsFreeze;
import com.k3k.unplat.entity.user.AccountsLogin;
import com.k3k.unplat.entity.user.AccountsLoginStatus;
import com.k3k.unplat.entity.user.AccountsRight;
import com.k3k.unplat.entity.user.AccountsSafe;
import com.k3k.unplat.service.AccountService;
import com.k3k.unplat.service.unionprofile.ServerListService;
import com.k3k.unplat.utils.ServletUtils;
import com.k3k.unplat.utils.password.PassSecu;

import java.sql.Timestamp;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller 
@RequestMapping(value="acclogin")
public class AccountsLoginController {
	private static final Log LOGGER = LogFactory.getLog(AccountsLoginController.class);
    @Autowired
    private AccountService accountService;
    @Autowired
    private ServerListService serverListService;
    
    /**
     * Loads the login record by userid first, and fetches the related tables only when that record
     * exists. Each of those lookups parses userid again with Long.parseLong, so a non-numeric id
     * gets this far only if findObject returned a record for it.
     */
    @RequestMapping(value="accinfo")
    public ModelAndView accinfo(ModelAndView mav,HttpServletRequest request){
        String prefix = "[acclogin/accinfo]";
        String userid = request.getParameter("userid");
        LOGGER.info(prefix + " [QueryUser] " + userid);
        AccountsLogin item = null;
        if(StringUtils.isNotBlank(userid)){
            AccountsLogin filter = new AccountsLogin();
            filter.setUserId(userid);
            item = accountService.findObject(filter);
            LOGGER.info(prefix + " " + (item == null));
            if(item != null){
                //账户状态
                AccountsLoginStatus accountStatus = accountService.checkGuest(Long.parseLong(userid));
                mav.addObject("accountStatus", accountStatus);
                //安全信息
                AccountsSafe accountSafe = accountService.getAccountsSafeByUserID(Long.parseLong(userid));
                mav.addObject("accountSafe", accountSafe);
                //账号权限表
                AccountsRight accountRight = accountService.getAccountsRightByUserID(Long.parseLong(userid));
                mav.addObject("accountRight", accountRight);
                //冻结信息
                AccountsFreeze accountFreeze = accountService.getAccountsFreezeByUserID(Long.parseLong(userid));
                mav.addObject("accountFreeze", accountFreeze);
                //密码信息
                mav.addObject("originPwd", PassSecu.decrypt(item.getPassword()));
                mav.addObject("originBoxPwd", PassSecu.decrypt(item.getInsurePass()));
                //扩展信息
                mav.addObject("exitem", accountService.getUserinfoExtendByUserID(Long.parseLong(userid)));
                mav.addObject("wechat", accountService.getAccountsWeixinByUserID(Long.parseLong(userid)));
                //历史ip
                mav.addObject("loginips", accountService.getRecordUserLoginIPByUserID(Long.parseLong(userid)));
                //登录的服务器列表
                List<ServerList> list = serverListService.findAll();
                mav.addObject("cmdserver", list);
                LOGGER.info(prefix + " [CMDServer] " + list.size());
            }
        }
        // accitem is set even when it is null, so a blank or unknown userid still renders
        // user_edit, just with no account and none of the related objects.
        mav.addObject("accitem", item);
        mav.setViewName("admin/user/user_edit");
        return mav;
    }
    
    /**
     * "act" picks the branch: "freeze" writes the hours and reason, "unfreeze" deletes the freeze
     * row, and any other value returns code 1. Errors from parameter parsing or the service fall
     * into the catch and give the generic code-1 message.
     */
    @RequestMapping(value="freeze")
    public void freeze(HttpServletRequest request, HttpServletResponse response){
        String prefix = "[acclogin/freeze]";
        JSONObject ret = new JSONObject();
        try {
            int userid = ServletUtils.getIntegerParameter(request, "userid");
            String act = request.getParameter("act");
            LOGGER.info(prefix + " " + act + " " + userid);
            // The freeze row is fetched before act is checked, because whether it exists decides
            // between inserting and updating in the freeze branch.
            AccountsFreeze item = accountService.getAccountsFreezeByUserID(userid);
            if("freeze".equals(act)){
                int hourint = ServletUtils.getIntegerParameter(request, "hourint");
                int reasonid = ServletUtils.getIntegerParameter(request, "reasonid");
                LOGGER.info(prefix + " " + hourint + " " + reasonid);
                if(item == null){
                    AccountsFreeze freez = new AccountsFreeze();
                    freez.setFreezeHour(hourint);
                    freez.setReasonId(reasonid);
                    // Statute is reset to false on both paths, so freezing again resets it on an
                    // existing row.
                    freez.setStatute(false);
                    freez.setUserId((long) userid);
                    // The second argument is true for this newly built row and false for the
                    // existing row below.
                    accountService.insertOrUpdateFreeze(freez, true);
                }else{
                    item.setFreezeHour(hourint);
                    item.setReasonId(reasonid);
                    item.setStatute(false);
                    accountService.insertOrUpdateFreeze(item, false);
                }
                ret.put("code", 0);
                ret.put("msg", "冻结成功");
            }else if("unfreeze".equals(act)){
                // Unfreezing deletes the whole row rather than clearing fields, so a later freeze
                // takes the insert path again.
                accountService.deleteFreeze(userid);
                ret.put("code", 0);
                ret.put("msg", "解冻成功");
            }else{
                ret.put("code", 1);
                ret.put("msg", "暂不支持此操作");
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            ret.put("code", 1);
            ret.put("msg", "系统出错，请稍后重试");
        }
        ServletUtils.responseJson(response, ret);
    }
    
    /**
     * Rejects the nick if findByNick returns any account, including the target user itself, so
     * setting a user's current nick again is reported as taken.
     */
    @RequestMapping(value = "modifynick")
    public void modifynick(HttpServletRequest request, HttpServletResponse response) {
        String nick = request.getParameter("nick");
        String userid = request.getParameter("userid");
        String prefix = "[acclogin/modifynick]";
        JSONObject ret = new JSONObject();
        if (StringUtils.isBlank(userid) || StringUtils.isBlank(nick)) {
            ret.put("code", 1);
            ret.put("msg", "修改失败，参数缺失");
            LOGGER.info(prefix + " 修改失败，参数缺失");
            ServletUtils.responseJson(response, ret);
            return;
        }
        try {
        	AccountsLogin existObj = accountService.findByNick(nick);
        	if (existObj == null){
		    	// A non-numeric userid makes Long.valueOf throw, and the catch turns that into the
		    	// code-1 system error.
		    	accountService.updateNick(Long.valueOf(userid), nick);
				ret.put("code", 0);
				// The nick is only written to storage; the message asks the operator to clear the
				// nick cache by hand.
				ret.put("msg", "修改成功，请立即清理昵称缓存");
        	}else{
        		ret.put("code", 1);
				ret.put("msg", "昵称已被占用，请更换后重试！");
        	}
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            ret.put("code", 1);
            ret.put("msg", "修改失败，系统出错");
        }
        LOGGER.info(prefix + " [response] " + ret.toString());
        ServletUtils.responseJson(response, ret);
    }
    /**
     * Only accounts found by userid whose unid is not "500" are changed. Every other outcome,
     * including parse failures inside the try, returns code 1 without a "pwd" field.
     */
    @RequestMapping(value = "modifypwd")
    public void modifypwd(HttpServletRequest request, HttpServletResponse response) {
        String pwd = request.getParameter("pwd");
        String userid = request.getParameter("userid");
        String prefix = "[acclogin/modifypwd]";
        JSONObject ret = new JSONObject();
        if (StringUtils.isBlank(userid) || StringUtils.isBlank(pwd)) {
            ret.put("code", 1);
            ret.put("msg", "修改失败，参数缺失");
            LOGGER.info(prefix + " 修改失败，参数缺失");
            ServletUtils.responseJson(response, ret);
            return;
        }
        try {
        	AccountsLogin filter = new AccountsLogin();
            filter.setUserId(userid);
            AccountsLogin existObj = accountService.findObject(filter);
            if(existObj == null){
            	ret.put("code", 1);
            	ret.put("msg", "修改失败，您修改的用户不存在");
            }else if("500".equals(existObj.getUnid())){//判断是否为西楚用户
            	ret.put("code", 1);
            	ret.put("msg", "西楚用户，禁止修改密码，修改失败！");
            }else{
            	String oldpass = existObj.getPassword();
            	String retpwd = pwd;//明文返回给前台页面
				pwd = PassSecu.encryption(pwd);//加密
				// Example: for pwd "abc", the response field is the PassSecu ciphertext of "abc"
				// followed by "<!--abc-->", so the page gets both forms in one string.
				retpwd = pwd + "<!--" + retpwd + "-->";
            	//记录原密码信息
            	Recordupdateaccountsinfolog log = new Recordupdateaccountsinfolog();
            	// The type code separates audit rows: 1 here, 2 in initBoxPwd.
            	log.setUpdateType(Short.parseShort("1"));//登录密码1
            	log.setUserId(Long.parseLong(userid));
            	// GameId and unid are parsed as numbers here; if either is not numeric, the
            	// exception reaches the catch before updateLoginPwd runs, so the password stays
            	// unchanged.
            	log.setGameId(Long.parseLong(existObj.getGameId()));
            	log.setUnionId(Integer.parseInt(existObj.getUnid()));
            	log.setAccounts(existObj.getAccount());
            	log.setOldValues(oldpass);//审计记录存密文
            	log.setNewValues(pwd);//新密码
            	log.setCollectDate(new Timestamp(System.currentTimeMillis()));
            	//更新密码
		    	accountService.updateLoginPwd(Long.parseLong(userid), pwd,log);
		    	LoginUserEntity currUser = (LoginUserEntity)request.getSession().getAttribute("current_user");
				// Logged at error level with a [WARNING] tag, naming the admin's real and user
				// names and the target userid.
				LOGGER.error(new StringBuilder("[WARNING]  管理员==>[").append(currUser.getRealName()).append("][")
						.append(currUser.getUserName()).append("]<== 正在修改用户 [").append(userid).append("] 的登录密码").toString());
		    	ret.put("code", 0);
				ret.put("msg", "修改成功！");
				ret.put("pwd", retpwd);
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            ret.put("code", 1);
            ret.put("msg", "修改失败，系统出错");
        }
        // the response carries the plain password, so only code and msg are logged
        LOGGER.info(prefix + " [response] " + ret.optString("code") + " " + ret.optString("msg"));
        ServletUtils.responseJson(response, ret);
    }
    /**
     * Unlike modifypwd, takes no password from the request and always resets the safe-box password
     * to a fixed default. The existence, unid and audit steps match modifypwd, with the old
     * InsurePass as the old value.
     */
    @RequestMapping(value="initboxpwd")
    public void initBoxPwd(HttpServletRequest request, HttpServletResponse response) {
        String userid = request.getParameter("userid");
        String prefix = "[acclogin/initboxpwd]";
        JSONObject ret = new JSONObject();
        if(StringUtils.isBlank(userid)){
            ret.put("code", 1);
            ret.put("msg", "修改失败，参数缺失");
            LOGGER.info(prefix + " 修改失败，参数缺失");
            ServletUtils.responseJson(response, ret);
            return;
        }
        try {
            AccountsLogin filter = new AccountsLogin();
            filter.setUserId(userid);
            AccountsLogin existObj = accountService.findObject(filter);
            if(existObj == null){
                ret.put("code", 1);
                ret.put("msg", "修改失败，您修改的用户不存在");
            }else if("500".equals(existObj.getUnid())){
            	ret.put("code", 1);
            	ret.put("msg", "西楚用户，禁止修改密码，修改失败！");
            }else{
            	String oldpass = existObj.getInsurePass();
            	String initpwd="888888";//默认初始化密码
				String  encpwd = PassSecu.encryption(initpwd);//加密
				// Builds the same ciphertext-plus-comment shape as modifypwd, here carrying the
				// default value.
				String retpwd = encpwd+"<!--" + initpwd + "-->";
            	//记录原密码信息
            	Recordupdateaccountsinfolog log = new Recordupdateaccountsinfolog();
            	log.setUpdateType(Short.parseShort("2"));//保险柜密码
            	log.setUserId(Long.parseLong(userid));
            	log.setGameId(Long.parseLong(existObj.getGameId()));
            	log.setUnionId(Integer.parseInt(existObj.getUnid()));
            	log.setAccounts(existObj.getAccount());
            	log.setOldValues(oldpass);//审计记录存密文
            	log.setNewValues(encpwd);//新密码
            	log.setCollectDate(new Timestamp(System.currentTimeMillis()));
            	//更新密码
		    	accountService.updateInsurePwd(Long.parseLong(userid), encpwd,log);
		    	LoginUserEntity currUser = (LoginUserEntity)request.getSession().getAttribute("current_user");
				LOGGER.error(new StringBuilder("[WARNING]  管理员==>[").append(currUser.getRealName()).append("][")
						.append(currUser.getUserName()).append("]<== 正在修改用户 [").append(userid).append("] 的保险柜密码").toString());
		    	ret.put("code", 0);
				ret.put("msg", "修改成功！");
				ret.put("pwd", retpwd);
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            ret.put("code", 1);
            ret.put("msg", "修改失败，系统出错");
        }
        // the response carries the plain password, so only code and msg are logged
        LOGGER.info(prefix + " [response] " + ret.optString("code") + " " + ret.optString("msg"));
        ServletUtils.responseJson(response, ret);
    }
    
    public static void main(String[] args) {
    }

}
