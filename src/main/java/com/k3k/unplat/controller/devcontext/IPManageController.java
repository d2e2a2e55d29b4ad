/*
 * Serves the IP address management admin page and its JSON endpoints: a paged list for a
 * DataTables-style grid, plus insert, delete and update actions. Each handler reads raw request
 * parameters, logs them, hands them to the autowired IPManageService and writes the result back
 * through ServletUtils.responseJson. Insert, delete and update pass the service's integer result
 * through unchanged as "code", so the service decides what each code means. The controller holds
 * no state of its own beyond the injected service.
 */
package com.k3k.unplat.controller.devcontext;

import com.k3k.unplat.entity.devcontext.IPManage;
import com.k3k.unplat.service.devcontext.IPManageService;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * IP Address manager
 *
 */

@Controller
@RequestMapping("ipmanage")
public class IPManageController {
    private static final Log LOGGER = LogFactory.getLog(IPManageController.class);
    
    @Autowired
    private IPManageService ipManageService;
    
    /**
     * Paging is offset-based. The grid's row offset and row count go to the service unchanged, and
     * a separate count query fills both total fields of the reply so the grid can size its pager.
     */
    @RequestMapping("query")
    public void query(HttpServletRequest request,HttpServletResponse response){
        String logId = "[ipmanage/query]";
        // iDisplayStart is the row offset, whatever the variable is called. A missing or
        // non-numeric parameter makes parseInt throw NumberFormatException before any service
        // call.
        int iTotalRecords = Integer.parseInt(request.getParameter("iDisplayStart"));
        int iDisplayLength = Integer.parseInt(request.getParameter("iDisplayLength"));
        LOGGER.info(new StringBuilder(logId).append("  iTotalRecords:").append(iTotalRecords)
                                            .append("   iDisplayLength:").append(iDisplayLength).toString());
        List<IPManage> retList = ipManageService.query(iTotalRecords, iDisplayLength);
        int pageSize = ipManageService.queryPageSize();
        Map<String,Object> ret = new HashMap<String,Object>();
        // sEcho is echoed back as given so the grid can match this reply to the request it sent.
        ret.put("sEcho", request.getParameter("sEcho"));
        ret.put("aaData", retList);
        // The same count fills both the total and the filtered total, because no filter is applied
        // to the query.
        ret.put("iTotalRecords",pageSize);
        ret.put("iTotalDisplayRecords",pageSize);
        ServletUtils.responseJson(response, ret);
    }
    
    @RequestMapping("insert")
    public void insert(HttpServletRequest request,HttpServletResponse response){
        String logId = "[ipmanage/insert]";
        JSONObject retJson = new JSONObject();
        // The parameters are forwarded as strings with no checking here. Absent ones arrive as
        // null, and any validation is left to the service.
        String ip = request.getParameter("ip");
        String groupId = request.getParameter("groupId");
        String location = request.getParameter("location");
        LOGGER.info(new StringBuilder(logId).append("   ip:").append(ip)
                                            .append("   location:").append(location)
                                            .append("  groupId:").append(groupId)
                                            .toString());
        
        int code = ipManageService.insert(ip, groupId, location);
        retJson.put("code", code);
        ServletUtils.responseJson(response, retJson);
    }
    
    @RequestMapping("delete")
    public void delete(HttpServletRequest request,HttpServletResponse response){
        String logId = "[ipmanage/delete]";
        String id = request.getParameter("id");
        LOGGER.info(new StringBuilder(logId).append("    id:").append(id).toString());
        JSONObject retJson = new JSONObject();
        int code = ipManageService.delete(id);
        retJson.put("code", code);
        ServletUtils.responseJson(response, retJson);
    }
    
    @RequestMapping("update")
    public void update(HttpServletRequest request,HttpServletResponse response){
        String logId = "[ipmanage/update]";
        JSONObject retJson = new JSONObject();
        String id = request.getParameter("id");
        String ip = request.getParameter("ip");
        String groupId = request.getParameter("groupId");
        String location = request.getParameter("location");
        LOGGER.info(new StringBuilder(logId).append("   id:").append(id).append("   ip:").append(ip)
                                                                        .append("   location:").append(location)
                                                                        .append("  groupId:").append(groupId)
                                                                        .toString());
        
        int code = ipManageService.update(id, ip, groupId, location);
        retJson.put("code", code);
        ServletUtils.responseJson(response, retJson);
    }
    
    /**
     * Only resolves the view name; the page itself fetches its rows through query.
     */
    @RequestMapping("view")
    public String view(){
        return "admin/devcontext/ipmanage";
    }
}
