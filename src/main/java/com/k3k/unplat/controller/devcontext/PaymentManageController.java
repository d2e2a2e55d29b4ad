/*
 * Backs the iOS payment admin page and manages two lists through PayiOSService: products (handlers
 * prefixed p) and bundle ids (prefixed b). Each list has a paged query, an add that takes a JSON
 * body and a delete by numeric id, and both lists are handled the same way. The list handlers turn
 * the grid's offset and length into a one-based page and answer in DataTables-style JSON. Add and
 * delete answer with "code" 0 and a success message, or "code" 1 and a generic error message after
 * logging the exception.
 */
package com.k3k.unplat.controller.devcontext;

import com.k3k.unplat.entity.devcontext.BundleId;
import com.k3k.unplat.entity.devcontext.ProductiOS;
import com.k3k.unplat.service.devcontext.PayiOSService;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("pay/manage")
public class PaymentManageController {
	
	private static final Log LOGGER = LogFactory.getLog(PaymentManageController.class);
	
	@Autowired
	private PayiOSService payiOSService;
	
	/**
	 * iOS支付管理页
	 */
    @RequestMapping("ios/page")
    public String iosPage(){
    	return "admin/devcontext/ios_pay_manage";
    }
    
    @RequestMapping("ios/product/list")
    public void plist(Page<ProductiOS> page, HttpServletRequest request,HttpServletResponse response){
        int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
        int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
        // Offset 0 with length 25 gives (0 + 25) / 25 = page 1, and offset 50 gives page 3. A zero
        // length throws ArithmeticException and a missing parameter throws NumberFormatException;
        // neither is caught here.
        page.setPage((int) ((startIndex + pageSize) / pageSize));
        page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
        Map<String,Object> ret = new HashMap<String,Object>();
        // The service fills and returns the Page. getTotalRows fills both total fields because no
        // filter is sent.
        page = payiOSService.findPageP(page);
        ret.put("sEcho", request.getParameter("sEcho"));
        ret.put("aaData", page.getResults());
        ret.put("iTotalRecords",page.getTotalRows());
        ret.put("iTotalDisplayRecords",page.getTotalRows());
        ServletUtils.responseJson(response, ret);
    }
    
    @RequestMapping("ios/product/add")
    public void padd(@RequestBody ProductiOS obj,HttpServletResponse response){
    	LOGGER.info(new StringBuilder("[pay/manage/ios/product/add] ").append(obj.getProductId()).append(" ").append(obj.getAmount()).toString());
    	Map<String,Object> ret = new HashMap<String,Object>();
    	// Any exception from the insert is caught, so the client still gets a JSON reply with code
    	// 1 and the stack trace goes only to the log.
    	try {
    		payiOSService.insertP(obj);
    		ret.put("code",0);
    		ret.put("msg","添加成功");
		} catch (Exception e) {
			ret.put("code",1);
    		ret.put("msg","系统异常，请联系管理员");
    		LOGGER.error(e.getMessage(),e);
		}
        ServletUtils.responseJson(response, ret);
    }
    
    @RequestMapping("ios/product/delete")
    public void pdelete(int id,HttpServletResponse response){
    	LOGGER.info(new StringBuilder("[pay/manage/ios/product/delete] ").append(id).toString());
    	Map<String,Object> ret = new HashMap<String,Object>();
    	try {
    		payiOSService.deleteP(id);
    		ret.put("code",0);
    		ret.put("msg","删除成功");
		} catch (Exception e) {
			ret.put("code",1);
    		ret.put("msg","系统异常，请联系管理员");
    		LOGGER.error(e.getMessage(),e);
		}
        ServletUtils.responseJson(response, ret);
    }
    
    @RequestMapping("ios/bundle/list")
    public void blist(Page<BundleId> page, HttpServletRequest request,HttpServletResponse response){
        int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
        int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
        page.setPage((int) ((startIndex + pageSize) / pageSize));
        page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
        Map<String,Object> ret = new HashMap<String,Object>();
        page = payiOSService.findPageB(page);
        ret.put("sEcho", request.getParameter("sEcho"));
        ret.put("aaData", page.getResults());
        ret.put("iTotalRecords",page.getTotalRows());
        ret.put("iTotalDisplayRecords",page.getTotalRows());
        ServletUtils.responseJson(response, ret);
    }
    
    @RequestMapping("ios/bundle/add")
    public void badd(@RequestBody BundleId obj, HttpServletResponse response) {
    	LOGGER.info(new StringBuilder("[pay/manage/ios/bundle/add] ").append(obj.getBundleId()).toString());
    	Map<String,Object> ret = new HashMap<String,Object>();
    	try {
    		payiOSService.insertB(obj);
    		ret.put("code",0);
    		ret.put("msg","添加成功");
		} catch (Exception e) {
			ret.put("code",1);
    		ret.put("msg","系统异常，请联系管理员");
    		LOGGER.error(e.getMessage(),e);
		}
        ServletUtils.responseJson(response, ret);
    }
    
    @RequestMapping("ios/bundle/delete")
    public void bdelete(int id, HttpServletResponse response) {
    	LOGGER.info(new StringBuilder("[pay/manage/ios/bundle/delete] ").append(id).toString());
    	Map<String,Object> ret = new HashMap<String,Object>();
    	try {
    		payiOSService.deleteB(id);
    		ret.put("code",0);
    		ret.put("msg","删除成功");
		} catch (Exception e) {
			ret.put("code",1);
    		ret.put("msg","系统异常，请联系管理员");
    		LOGGER.error(e.getMessage(),e);
		}
        ServletUtils.responseJson(response, ret);
    }
}
