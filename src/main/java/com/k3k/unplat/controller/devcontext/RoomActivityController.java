/*
 * Manages room activity entries: a view, a paged POST query, a save that uploads an icon and then
 * inserts or updates, a delete, and an enable-state change. Save reads form fields from a
 * multipart request and validates them. It then calls upImgForOSS, which copies each uploaded file
 * into a temp file and puts it into storage through AliyunOSSUtils, and it stores the first
 * returned public URL as the icon. Write actions answer with "result" 0 on success and 10 when the
 * service throws; save can also return 1 for bad input and 2 when no image was uploaded. Each
 * reply carries a "msg" text.
 */
package com.k3k.unplat.controller.devcontext;

import com.k3k.unplat.entity.devcontext.RoomActivity;
import com.k3k.unplat.service.devcontext.RoomActivityService;
import com.k3k.unplat.utils.AliyunOSSUtils;
import com.k3k.unplat.utils.AppConfig;
import com.k3k.unplat.utils.MobileitfUtils;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.servlet.ModelAndView;

/**
 * 房间活动相关接口管理
 */
@Controller
@RequestMapping("roomactivity")
public class RoomActivityController {
    private static final Log LOGGER = LogFactory.getLog(RoomActivityController.class);
    
    @Autowired
    private RoomActivityService roomActivityService;
    
    @RequestMapping("view")
    public ModelAndView view(){
        ModelAndView mav = new ModelAndView();
        mav.setViewName("admin/devcontext/room_activity");
        return mav;
    }
    
    /**
     * Uses the same offset-to-page conversion as the other list endpoints: offset 10 with length
     * 10 gives page 2. The filter object is bound from the same request parameters.
     */
    @RequestMapping(value = "query", method = RequestMethod.POST)
    public void query(Page<RoomActivity> page, RoomActivity filter,HttpServletRequest request,HttpServletResponse response){
        int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
        int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
        page.setPage((int) ((startIndex + pageSize) / pageSize));
        page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));
        page = roomActivityService.findPage(filter, page);
        Map<String,Object> ret = new HashMap<String,Object>();
        ret.put("sEcho", request.getParameter("sEcho"));
        ret.put("aaData", page.getResults());
        ret.put("iTotalRecords",page.getTotalRows());
        ret.put("iTotalDisplayRecords",page.getTotalRows());
        ServletUtils.responseJson(response, ret);
    }
    
    @RequestMapping("save")
    public void save(HttpServletRequest request,HttpServletResponse response){
        //Save Param
        String id = StringUtils.isNotBlank(request.getParameter("id"))?request.getParameter("id"):"0";
        String content = StringUtils.isNotBlank(request.getParameter("content"))?request.getParameter("content"):"";
        String unionId = StringUtils.isNotBlank(request.getParameter("unionId"))?request.getParameter("unionId"):"";
        String childId = StringUtils.isNotBlank(request.getParameter("childId"))?request.getParameter("childId"):"";
        String buttonState = StringUtils.isNotBlank(request.getParameter("buttonState"))?request.getParameter("buttonState"):"";
        
        LOGGER.info(new StringBuilder("Save RoomActivity : ").append(id).append(";")
                                                               .append(content).append(";")
                                                               .append(unionId).append(";")
                                                               .append(childId).append(";")
                                                               .append(buttonState).toString());
        String logId = "[roomact/insert]";
        Map<String,Object> ret = new HashMap<String, Object>();
        // content, unionId, childId and buttonState are all required, and buttonState must be
        // digits just like the two ids.
        if(StringUtils.isBlank(content) || StringUtils.isBlank(unionId) || StringUtils.isBlank(childId)
                 || StringUtils.isBlank(buttonState)){
            ret.put("result", 1);
            ret.put("msg", "请填写完整信息");
        }else if(StringUtils.isNumeric(childId) == false || StringUtils.isNumeric(unionId) == false
                 || StringUtils.isNumeric(buttonState) == false){
            ret.put("result", 1);
            ret.put("msg", "参数错误");
        }else{
            RoomActivity filter = new RoomActivity();
            try{
                // The upload runs before any database call, so a failed upload ends the save with
                // result 2 and stores nothing. An empty list covers both a request with no files
                // and an upload that failed on the first file, because upImgForOSS swallows its
                // exceptions.
                List<String> list = upImgForOSS(request, logId, unionId, childId);
                if(list.size() == 0){
                    ret.put("result", 2);
                    ret.put("msg", "上传图片失败");
                    ServletUtils.responseJson(response, ret);
                    return;
                }
                // id was only defaulted when blank and never checked as numeric, so a non-numeric
                // id throws NumberFormatException here and is reported as result 10.
                filter.setId(Integer.valueOf(id));
                filter.setContent(content);
                filter.setUnionId(unionId);
                filter.setChildId(childId);
                filter.setContent(content);
                filter.setButtonState(buttonState);
                // Only the first URL in the list becomes the icon. When several files are sent,
                // the iteration order of the file map decides which one that is.
                filter.setIconUrl(list.get(0));
                // Every saved activity gets kindId 0 and the same fixed share image URL.
                filter.setKindId(0);
                filter.setShareImageUrl("https://app.platform.example/service/ShareRequestImage");
                // A positive id updates the existing row; an id of 0 inserts a new one.
                if(filter.getId() > 0){
                    roomActivityService.update(filter);
                }else{
                    roomActivityService.insert(filter);
                }
                ret.put("result", 0);
                ret.put("msg", "操作成功");
            }catch(Exception e){
                LOGGER.error(e.getMessage(),e);
                ret.put("result", 10);
                ret.put("msg", "操作失败");
            }
        }
        ServletUtils.responseJson(response, ret);
    }
    
    @RequestMapping(value="delete",method = RequestMethod.POST)
    public void delete(HttpServletRequest request,HttpServletResponse response){
        String id = request.getParameter("id");
        Map<String, Object> ret = new HashMap<String, Object>();
        LOGGER.info(new StringBuilder("Delete Activity ID:").append(id).toString());
        try{
            roomActivityService.delete(Integer.valueOf(id));
            ret.put("result", 0);
            ret.put("msg", "操作成功");
        }catch(Exception e){
            LOGGER.error(e.getMessage(),e);
            ret.put("result", 10);
            ret.put("msg", "操作失败");
        }
        ServletUtils.responseJson(response, ret);
    }
    
    @RequestMapping(value="change",method=RequestMethod.POST)
    public void changeEnable(HttpServletRequest request,HttpServletResponse response){
        String id = request.getParameter("id");
        String state = request.getParameter("state");
        Map<String,Object> ret = new HashMap<String, Object>();
        LOGGER.info(new StringBuilder("Change Enable ID:").append(id).append(" State:").append(state).toString());
        try{
            // state is passed to changeEnable as an integer whose meaning the service decides. A
            // missing or non-numeric id or state throws inside the try and yields result 10.
            roomActivityService.changeEnable(Integer.valueOf(id), Integer.valueOf(state));
            ret.put("result", 0);
            ret.put("msg", "操作成功");
        }catch(Exception e){
            LOGGER.error(e.getMessage(),e);
            ret.put("result", 10);
            ret.put("msg", "操作失败");
        }
        ServletUtils.responseJson(response, ret);
    }
    
    /**
     * 根据unid/childunid上传文件到oss
     * @param request
     * @param logId
     * @param unid
     * @param childunid
     * @return 上传后的文件地址列表
     */
    private static List<String> upImgForOSS(HttpServletRequest request,String logId,String unid,String childunid){
        String filePath ;
        // The cast requires a multipart request. A plain form post throws ClassCastException here,
        // outside this method's try, and the save handler's catch reports it as result 10.
        MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest)request;
        //  1. 获取所有上传过来的文件  
        Map<String, MultipartFile>  fileMap = multipartRequest.getFileMap();   
        List<String> list = new ArrayList<String>();
        String paperWork = null;

        try{
        Date dt = new Date();
        //  2. 逐个上传文件到指定目录 
        for(Map.Entry<String, MultipartFile> entry : fileMap.entrySet()){    
            // 获取文件 
            MultipartFile file = (MultipartFile)entry.getValue();
            LOGGER.info(new StringBuilder(logId).append(" [file] ").append(file.getName()).append(" ").append(file.getOriginalFilename()).toString());   
            String express = AppConfig.getValue("system.env").trim();
            boolean env = Boolean.valueOf(express);
            // The storage key and the public URL share the same path of room_activities_icon,
            // unid, childunid and timestamp.png, so the returned URL points at the object just
            // stored.
            filePath = new StringBuilder("mobileitf/prod/res/room_activities_icon/").append(unid).append("/")
                                                                          .append(childunid).append("/")
                                                                          .append(dt.getTime()).append(".png").toString();
            paperWork = new StringBuilder("http://file.cache.platform.example/mobileitf/prod/res/room_activities_icon/").append(unid).append("/")
                                                                                              .append(childunid).append("/")
                                                                                              .append(dt.getTime()).append(".png").toString();
            
            // The temp file is removed once the upload is done.
            File tempFile = File.createTempFile(String.valueOf(System.currentTimeMillis()),".png");
            // The finally block deletes the temp file even when the copy or the upload throws, so
            // a failed request does not leave the file behind.
            try{
            LOGGER.info(new StringBuilder(logId).append(env).append("  ").append(filePath).append("   ").append(paperWork)
                                                    .append("   ").append(tempFile.getName()).toString());
            
            // The multipart content is first copied to a real file because
            // AliyunOSSUtils.putObject is called with a File.
            MobileitfUtils.copyFile(file, tempFile);
            AliyunOSSUtils.putObject(filePath, tempFile);
            }finally{
                tempFile.delete();
            }
            // The URL is added only after putObject returns, so the list holds only files whose
            // upload finished.
            list.add(paperWork);
            LOGGER.info(new StringBuilder(logId).append("  filePath:").append(filePath).append("  fileUrl:").append(paperWork).toString());
            
        }
        }catch(Exception e){
            LOGGER.error(e.getMessage(), e);
        }
        return list;
    }
}
