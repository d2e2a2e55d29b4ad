/*
 * Manages server-side notices for partners: a view, a paged POST query, a save that either inserts
 * or updates, and a delete by id. Spring binds the paging and filter values from request
 * parameters; the grid's offset and length are turned into a one-based page number and passed to
 * PartnerNoitceService, whose filled Page becomes a DataTables-style JSON reply. Save and delete
 * answer with "result" 0 on success or 1 on any failure, plus a message. They catch service
 * exceptions so the client still gets a JSON body.
 */
package com.k3k.unplat.controller.devcontext;

import com.k3k.unplat.entity.devcontext.PartnerNotice;
import com.k3k.unplat.service.devcontext.PartnerNoitceService;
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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

/**
 * 服务端消息通知管理
 */

@Controller
@RequestMapping("partnernotice")
public class PartnerNoticeController {
	
    private static final Log LOGGER = LogFactory.getLog(PartnerNoticeController.class);
    
    @Autowired
    private PartnerNoitceService partnerNoitceService;
    
    @RequestMapping("view")
    public ModelAndView view(){
        ModelAndView mav = new ModelAndView();
        mav.setViewName("admin/devcontext/partner_notice");
        return mav;
    }
    
    /**
     * Only POST is mapped. Spring binds both Page and the PartnerNotice filter from the same
     * request parameters before this runs.
     */
    @RequestMapping(value = "query", method = RequestMethod.POST)
    public void query(Page<PartnerNotice> page, PartnerNotice filter,HttpServletRequest request,HttpServletResponse response){
        int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
        int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
        // Converts the row offset to a one-based page number: offset 20 with length 10 gives (20 +
        // 10) / 10 = 3. An offset that is not a multiple of the length rounds down, and a length
        // of 0 throws ArithmeticException.
        page.setPage((int) ((startIndex + pageSize) / pageSize));
        page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
        // The service returns the Page to read afterwards, so the reassigned reference supplies
        // both the results and the total rows.
        page = partnerNoitceService.findPage(filter, page);
        Map<String,Object> ret = new HashMap<String,Object>();
        ret.put("sEcho", request.getParameter("sEcho"));
        ret.put("aaData", page.getResults());
        ret.put("iTotalRecords",page.getTotalRows());
        ret.put("iTotalDisplayRecords",page.getTotalRows());
        ServletUtils.responseJson(response, ret);
    }
    
    @RequestMapping("save")
    public void save(@RequestBody PartnerNotice filter,HttpServletResponse response){
        LOGGER.info(new StringBuilder("Save Partner Notice : ").append(filter.getId()).append(";")
                                                               .append(filter.getUnionid()).append(";")
                                                               .append(filter.getChildunionid()).append(";")
                                                               .append(filter.getKindid()).append(";")
                                                               .append(filter.getStarttime()).append(";")
                                                               .append(filter.getEndtime()).append(";")
                                                               .append(filter.getNotice()).toString());
        Map<String,Object> ret = new HashMap<String, Object>();
        // All six business fields must be non-blank before anything is stored. id is exempt
        // because it decides between insert and update.
        if(StringUtils.isBlank(filter.getUnionid()) || StringUtils.isBlank(filter.getChildunionid()) 
                || StringUtils.isBlank(filter.getKindid()) || StringUtils.isBlank(filter.getStarttime())
                || StringUtils.isBlank(filter.getEndtime()) || StringUtils.isBlank(filter.getNotice())){
            ret.put("result", 1);
            ret.put("message", "请填写完整信息");
        }else if(StringUtils.isNumeric(filter.getUnionid()) == false || StringUtils.isNumeric(filter.getChildunionid()) == false
                || StringUtils.isNumeric(filter.getKindid()) == false ){
            ret.put("result", 1);
            ret.put("message", "参数错误");
        }else{
            try{
                // An id of zero or less inserts a new notice; a positive id updates the existing
                // row.
                if(filter.getId() > 0){
                    partnerNoitceService.update(filter);
                }else{
                    partnerNoitceService.insert(filter);
                }
                ret.put("result", 0);
                ret.put("message", "操作成功！");
            }catch(Exception e){
                LOGGER.error(e.getMessage(),e);
                ret.put("result", 1);
                ret.put("message", "操作失败");
            }
        }
        ServletUtils.responseJson(response, ret);
    }
    
    

    @RequestMapping("delete")
    public void delete(HttpServletRequest request,HttpServletResponse response){
        String id = request.getParameter("id");
        LOGGER.info(new StringBuilder("DELETE PARTNER NOTICE ID:").append(id).toString());
        Map<String, Object> ret = new HashMap<String, Object>();
        try{
            // A missing or non-numeric id makes Integer.valueOf throw inside the try, so the reply
            // reports result 1 instead of an error page.
            partnerNoitceService.delete(Integer.valueOf(id));
            ret.put("result", 0);
            ret.put("message", "操作成功！");
        }catch(Exception e){
            LOGGER.error(e.getMessage(),e);
            ret.put("result", 1);
            ret.put("message", "操作失败");
        }
        ServletUtils.responseJson(response, ret);
    }
    
}
