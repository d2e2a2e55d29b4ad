/*
 * Backs the union account admin page: it lists union configs for the view, pages account rows for
 * a table, returns the child unions of a union, and creates, updates, approves, removes, freezes
 * and unfreezes accounts. Reads and status changes use UnAccountService, while save works on
 * SystemAccount through SystemAccountService and SystemConfigService, filling in server-side
 * defaults on insert and re-deriving client URLs on update. The status and removal endpoints and
 * save catch service exceptions and still write a JSON reply; query and getChildUnion let
 * exceptions propagate. Save replies carry result 0 or 1, while the status and removal endpoints
 * send only a message.
 */
package com.k3k.unplat.controller.devcontext;

import com.k3k.unplat.common.Enums;
import com.k3k.unplat.entity.LoginUserEntity;
import com.k3k.unplat.entity.devcontext.UnAccount;
import com.k3k.unplat.entity.devcontext.UnConfig;
import com.k3k.unplat.entity.union.PartnerInfo;
import com.k3k.unplat.entity.union.SystemAccount;
import com.k3k.unplat.entity.union.SystemConfig;
import com.k3k.unplat.service.devcontext.UnAccountService;
import com.k3k.unplat.service.devcontext.UnConfigService;
import com.k3k.unplat.service.union.SystemAccountService;
import com.k3k.unplat.service.union.SystemConfigService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;
import com.k3k.unplat.utils.UserUtils;

import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.RandomStringUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("unaccount")
public class UnAccountController {

    private static final Log LOGGER = LogFactory.getLog(UnAccountController.class);

    @Autowired
    private UnAccountService unAccountService;

    @Autowired
    private UnConfigService unConfigService;

    @Autowired
    private SystemAccountService systemAccountService;

    @Autowired
    private SystemConfigService systemConfigService;

    @RequestMapping(value = "view")
    public ModelAndView view() {
        ModelAndView mav = new ModelAndView();
        try {
            // Failures here are only logged; the view name is still set below, so the page renders
            // without the union list or the current user, since both are added after both lookups.
            List<UnConfig> union = unConfigService.findAll();
            LoginUserEntity user = UserUtils.getCurrentUser();
            mav.addObject("union", union);
            mav.addObject("Admin", user);
        }
        catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }
        mav.setViewName("admin/devcontext/union_account");
        return mav;
    }

    @RequestMapping(value = "query", method = RequestMethod.POST)
    public void query(Page<UnAccount> page, UnAccount filter, HttpServletRequest request, HttpServletResponse response) {
        int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
        int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
        // Uses the same offset-to-page conversion as the other tables: offset 30 with length 15
        // gives (30 + 15) / 15 = 3; a length of 0 throws ArithmeticException and a missing
        // parameter throws NumberFormatException, and neither is caught.
        page.setPage((startIndex + pageSize) / pageSize);
        page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
        page = unAccountService.findPage(filter, page);

        Map<String, Object> ret = new HashMap<String, Object>();
        ret.put("sEcho", request.getParameter("sEcho"));
        ret.put("aaData", page.getResults());
        ret.put("iTotalRecords", page.getTotalRows());
        ret.put("iTotalDisplayRecords", page.getTotalRows());
        ServletUtils.responseJson(response, ret);
    }

    @RequestMapping(value = "getchildunion")
    public void getChildUnion(HttpServletRequest request, HttpServletResponse response) {
        String unionid = request.getParameter("unionid");
        // The unionid parameter is passed to the service exactly as received, with no parsing or
        // check here.
        List<UnAccount> result = unAccountService.findChildUnion(unionid);
        ServletUtils.responseJson(response, result);
    }

    @RequestMapping(value = "save")
    public void save(@RequestBody SystemAccount systemAccountVO, HttpServletRequest request, HttpServletResponse response) {
        // Fixed defaults: random user name, random password (hashed once on insert) and account settings
        UUID uuid = UUID.randomUUID();
        // These values replace whatever the client sent on every call, but the update branch works
        // on the stored record and reads only id, unionId, clientURL, childUnionId and
        // childUnionName from this object, so the overwrites take effect only on insert.
        systemAccountVO.setUserName(String.valueOf(uuid));
        systemAccountVO.setPassword(RandomStringUtils.random(8, 0, 0, true, true, null, new SecureRandom()));
        systemAccountVO.setAccountType("2");
        systemAccountVO.setCutType("1");
        systemAccountVO.setBizChannel("1");
        // Only new accounts get an empty client URL; on update the client's URL is kept, because
        // the registered-partner branch copies it onto the stored record.
        if (systemAccountVO.getId() == null) {
            systemAccountVO.setClientURL("");
        }
        systemAccountVO.setCut("0");
        LOGGER.info(
                new StringBuilder("Saving system account ... ").append(systemAccountVO.getId()).append(" ").append(systemAccountVO.getUserName()).append(" ")
                        .append("******").append(" \n").append(systemAccountVO.getAccountType()).append(" ").append(systemAccountVO.getClientURL()).append(" \n")
                        .append(systemAccountVO.getUnionName()).append(" ").append(systemAccountVO.getUnionId()).append(" \n").append(systemAccountVO.getChildUnionName()).append(" ")
                        .append(systemAccountVO.getChildUnionId()).append(" \n").append(systemAccountVO.getCutType()).append(" ").append(systemAccountVO.getCut()).append(" ").append(systemAccountVO.getFkId()).toString());
        LOGGER.info(
                new StringBuilder("Is BizChannel ... ").append(systemAccountVO.getBizChannel()).append(", Kindid:").append(systemAccountVO.getKindId()).append(", GameName:")
                        .append(systemAccountVO.getGameName()).append("Platform").append(systemAccountVO.getPlatform()).toString());
        // The current user is used only on the insert path, for createBy.
        LoginUserEntity currentUser = UserUtils.getCurrentUser();
        Map<String, Object> retVal = new HashMap<String, Object>();
        try {
            if (systemAccountVO.getId() == null) {
                LOGGER.info("Account Insert");
                // A null id is what selects insert; the new record gets a fresh UUID as its id,
                // separate from the UUID used as the user name.
                systemAccountVO.setId(UUID.randomUUID().toString());
                // The random plaintext is replaced by its MD5 hex digest before saving, so only
                // the hash is stored, and the reply carries only a result and a message.
                systemAccountVO.setPassword(DigestUtils.md5Hex(systemAccountVO.getPassword()));
                if (StringUtils.isBlank(systemAccountVO.getCutType())) {
                    systemAccountVO.setCutType(String.valueOf(Enums.BonusType.RECHARGE.getKey()));
                }
                String cutType = systemAccountVO.getCutType();
                String accountType = systemAccountVO.getAccountType();
                // A registration cut type moves the account type to its registration variant: a
                // common union becomes a registration union, and any other type becomes a
                // registration child union.
                if (cutType.equals(String.valueOf(Enums.BonusType.REGIST.getKey()))) {
                    if (accountType.equals(String.valueOf(Enums.AccountType.COMMON_UNION.getKey()))) {
                        systemAccountVO.setAccountType(String.valueOf(Enums.AccountType.REGIST_UNION.getKey()));
                    } else {
                        systemAccountVO.setAccountType(String.valueOf(Enums.AccountType.REGIST_CHILD_UNION.getKey()));
                    }
                }
                // Read again because the block above may have changed the type.
                accountType = systemAccountVO.getAccountType();
                // Union-level accounts (common or registration union) with no child union id get
                // child union id "1"; child-union types keep a blank id.
                if ((StringUtils.isBlank(systemAccountVO.getChildUnionId())) && ((accountType.equals(String.valueOf(Enums.AccountType.COMMON_UNION.getKey()))) || (accountType.equals(String.valueOf(Enums.AccountType.REGIST_UNION.getKey()))))) {
                    systemAccountVO.setChildUnionId("1");
                }
                // New accounts start as pending with registPartner "0"; the approval endpoint
                // later moves them to approved.
                systemAccountVO.setApprovalStatus(String.valueOf(Enums.ApprovalStatus.PENDING.getKey()));
                systemAccountVO.setRegistPartner("0");
                systemAccountVO.setCreateBy(currentUser.getRealName());
                systemAccountVO.setCreateDate(new Date());
                // The true flag is passed only on this insert path; the update path below passes
                // false.
                systemAccountService.saveOrUpdate(systemAccountVO, true);
            } else {
                LOGGER.info("Account Update");
                // Update works on the stored record, not on the request body; a missing record
                // leads to an exception that is reported as a save failure.
                SystemAccount obj = systemAccountService.get(systemAccountVO.getId());
                System.out.println(obj.getAccountType());
                // Union ids and client URLs are changed only for stored account types "2" and "4";
                // other types get only the child union name and status below.
                if ((obj.getAccountType().equals("2")) || (obj.getAccountType().equals("4"))) {
                    // For registered partners ("1") the union id comes from the request, and when
                    // partner info exists but the union has no SystemConfig yet, a new config is
                    // created with a fresh UUID and the partner's union name.
                    if (obj.getRegistPartner().equals("1")) {
                        obj.setUnionId(systemAccountVO.getUnionId());
                        PartnerInfo pi = systemAccountService.findByAccountId(obj.getId());
                        if (pi != null) {
                            SystemConfig config = systemConfigService.findByUnionId(obj.getUnionId());
                            if (config == null) {
                                config = new SystemConfig(UUID.randomUUID().toString());
                                config.setUnionId(obj.getUnionId());
                                config.setUnionName(pi.getUnionName());
                                systemAccountService.insertConfig(config);
                            }
                        }
                        // The partner's URL is set on this record and also pushed to the child
                        // unions of the same union through the service.
                        obj.setClientURL(systemAccountVO.getClientURL());
                        System.out.println(1);
                        systemAccountService.updateChildUnionClientURL(obj.getUnionId(), systemAccountVO.getClientURL());
                    } else {
                        // For other accounts of these types the URL comes from the first
                        // common-union account with the same union id; an empty result throws at
                        // get(0) and the save reports failure.
                        obj.setChildUnionId(systemAccountVO.getChildUnionId());
                        LOGGER.info(new StringBuilder("UnionId : ").append(obj.getUnionId()).toString());
                        SystemAccount unionAcc = (SystemAccount) systemAccountService.findByUnionIdAndAccountType(obj.getUnionId(), Enums.AccountType.COMMON_UNION.getKey()).get(0);
                        // Example: union URL a/b/page with child union id 7 becomes a/b/7_page; a
                        // URL with no slash gets the prefix at the very start, so page becomes
                        // 7_page.
                        String unionClientURL = unionAcc.getClientURL();
                        // Child union URL: union URL with "<childUnionId>_" inserted before the last path segment
                        obj.setClientURL(new StringBuilder(String.valueOf(unionClientURL.substring(0, unionClientURL.lastIndexOf("/") + 1))).append(obj.getChildUnionId()).append("_").append(unionClientURL.substring(unionClientURL.lastIndexOf("/") + 1)).toString());
                    }
                }
                // This runs for every stored account type, including those the block above skips.
                obj.setChildUnionName(systemAccountVO.getChildUnionName());
                // The status is taken from the stored record, not from the request, and is written
                // back as the key of the entry that descriOf returns for it.
                obj.setApprovalStatus(String.valueOf(Enums.ApprovalStatus.descriOf(obj.getApprovalStatus()).getKey()));
                systemAccountService.saveOrUpdate(obj, false);
            }
            retVal.put("result", 0);
            retVal.put("message", "保存成功！");
        } catch (Exception e) {
            retVal.put("result", 1);
            // The failure message includes the exception text, unlike the messages from the other
            // endpoints.
            retVal.put("message", new StringBuilder("保存失败！ \n").append(e.getMessage()).toString());
            LOGGER.error(e.getMessage(), e);
        }
        ServletUtils.responseJson(response, retVal);
    }

    @RequestMapping(value = "approval")
    public void approval(HttpServletRequest request, HttpServletResponse response) {
        String id = request.getParameter("id");
        Map<String, Object> ret = new HashMap<String, Object>();
        try {
            // Approval only sets the status to APPROVED and saves; no other field is checked or
            // changed.
            UnAccount account = unAccountService.getByID(id);
            account.setApprovalStatus(String.valueOf(Enums.ApprovalStatus.APPROVED.getKey()));
            LOGGER.info(
                    new StringBuilder("Approval Status:").append(account.getApprovalStatus()).toString());
            unAccountService.saveOrUpdate(account, false);
            // These status and removal replies carry only a message with no result code, so a
            // client has to tell success from failure by the text.
            ret.put("message", "审核账号成功！");

        } catch (Exception e) {
            LOGGER.error(
                    new StringBuilder("账号审核:").append(e.getMessage()).toString(), e);
            ret.put("message", "审核账号失败！");
        }
        ServletUtils.responseJson(response, ret);
    }

    @RequestMapping(value = "remove")
    public void remove(HttpServletRequest request, HttpServletResponse response) {
        String id = request.getParameter("id");
        Map<String, Object> ret = new HashMap<String, Object>();
        try {
            // Removal is passed entirely to the service, using the raw id string.
            unAccountService.removeAccount(id);
            ret.put("message", "账号删除成功！");
        } catch (Exception e) {
            LOGGER.error(
                    new StringBuilder("账号删除").append(e.getMessage()).toString(), e);
            ret.put("message", "账号删除失败！");
        }
        ServletUtils.responseJson(response, ret);
    }

    @RequestMapping(value = "freeze")
    public void freeze(HttpServletRequest request, HttpServletResponse response) {
        String id = request.getParameter("id");
        Map<String, Object> ret = new HashMap<String, Object>();
        try {
            UnAccount obj = unAccountService.getByID(id);
            // Freezing sets FREEZED; unfreeze below sets APPROVED, the same status approval sets,
            // whatever the status was before freezing.
            obj.setApprovalStatus(String.valueOf(Enums.ApprovalStatus.FREEZED.getKey()));
            unAccountService.saveOrUpdate(obj, false);
            ret.put("message", "冻结账号成功！");
        } catch (Exception e) {
            LOGGER.error(
                    new StringBuilder("账号冻结").append(e.getMessage()).toString(), e);
            ret.put("message", "冻结账号失败！");
        }
        ServletUtils.responseJson(response, ret);
    }

    @RequestMapping(value = "unfreeze")
    public void unfreeze(HttpServletRequest request, HttpServletResponse response) {
        String id = request.getParameter("id");
        Map<String, Object> ret = new HashMap<String, Object>();
        try {
            UnAccount obj = unAccountService.getByID(id);
            obj.setApprovalStatus(String.valueOf(Enums.ApprovalStatus.APPROVED.getKey()));
            unAccountService.saveOrUpdate(obj, false);
            ret.put("message", "解冻账号成功！");
        } catch (Exception e) {
            LOGGER.error(
                    new StringBuilder("账号解冻").append(e.getMessage()).toString(), e);
            ret.put("message", "解冻账号失败！");
        }
        ServletUtils.responseJson(response, ret);
    }

}
