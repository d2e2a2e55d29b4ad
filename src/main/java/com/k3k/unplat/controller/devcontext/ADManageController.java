/*
 * Admin endpoints for ad entries under admanage: a paged query, delete, insert and update, each
 * answering in JSON through ServletUtils. Insert and update first push the uploaded image to
 * Aliyun OSS through upImgForOSS. They then store the first resulting public URL together with the
 * unid, childunid and kindid parameters. A code of 0 is written here for a blank id or a failed
 * upload; otherwise the code is whatever the service returns.
 */
package com.k3k.unplat.controller.devcontext;

import com.k3k.unplat.entity.devcontext.ADManage;
import com.k3k.unplat.service.devcontext.ADManageService;
import com.k3k.unplat.utils.AliyunOSSUtils;
import com.k3k.unplat.utils.AppConfig;
import com.k3k.unplat.utils.MobileitfUtils;
import com.k3k.unplat.utils.ServletUtils;

import java.io.File;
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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Controller
@RequestMapping("admanage")
public class ADManageController {
	private static final Log LOGGER = LogFactory.getLog(ADManageController.class);
	@Autowired
	private ADManageService adManageService;
	
	//查询
	@RequestMapping(value="query")
	public void query(HttpServletRequest request,HttpServletResponse response){
		final String logId = "[admanage/query]";
		// The variable named iTotalRecords actually holds the DataTables row offset
		// (iDisplayStart). Both parameters must be integers, or parseInt throws
		// NumberFormatException.
		int iTotalRecords = Integer.parseInt(request.getParameter("iDisplayStart"));
		int iDisplayLength = Integer.parseInt(request.getParameter("iDisplayLength"));
		LOGGER.info(logId + "  iTotalRecords:" + iTotalRecords + "   iDisplayLength:"+iDisplayLength);
		List<ADManage> retList = adManageService.query(iTotalRecords,iDisplayLength);
		// The single count from queryPageSize fills both total fields. sEcho is echoed back so the
		// table can pair this reply with its request.
		int pageSize = adManageService.queryPageSize();
		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData", retList);
		ret.put("iTotalRecords", pageSize);
		ret.put("iTotalDisplayRecords", pageSize);
		ServletUtils.responseJson(response, ret);
	}
	
	//删除
	@RequestMapping(value="delete")
	public void delete(HttpServletRequest request,HttpServletResponse response){
		final String logId = "[admanage/delete]";
		String id = request.getParameter("id");
		LOGGER.info(logId + "   id:"+id);
		JSONObject retJson = new JSONObject();
		// A blank id answers code 0 with a parameter-error message and never reaches the service.
		if(StringUtils.isBlank(id)){
			retJson.put("code", 0);
			retJson.put("msg", "参数错误");
			ServletUtils.responseJson(response, retJson);
			return;
		}
		int code = adManageService.delete(id);
		retJson.put("code", code);
		ServletUtils.responseJson(response, retJson);
	}
	//新增
	@RequestMapping(value="insert")
	public void insert(HttpServletRequest request,HttpServletResponse response){
		final String logId = "[admanage/insert]";
		String unid = request.getParameter("unid");
		String childunid = request.getParameter("childunid");
		String kindid = request.getParameter("kindid");
		LOGGER.info(logId + "  unid:"+unid + "   childunid:"+childunid + "   kindid:"+kindid);
		JSONObject retJson = new JSONObject();
		//上传图片到oss
		List<String> list = upImgForOSS(request,logId,unid,childunid);
		// An empty list means no image reached OSS: no file came in, unid or childunid failed the
		// path-segment check, or an exception stopped the upload.
		if(list.size()==0){
			retJson.put("code", 0);
			retJson.put("msg", "上传图片失败，请联系管理员");
			ServletUtils.responseJson(response, retJson);
			return;
		}
		int code = adManageService.insert(unid,childunid,kindid,list.get(0));
		retJson.put("code", code);
		ServletUtils.responseJson(response, retJson);
	}
	
	//修改
	@RequestMapping(value="update")
	public void update(HttpServletRequest request,HttpServletResponse response){
		final String logId = "[admanage/update]";
		String id = request.getParameter("id");
		JSONObject retJson = new JSONObject();
		// The id is checked before any upload, so a blank id causes no OSS write.
		if(StringUtils.isBlank(id)){
			retJson.put("code", 0);
			retJson.put("msg", "参数错误.");
			ServletUtils.responseJson(response, retJson);
			return;
		}
		String unid = request.getParameter("unid");
		String childunid = request.getParameter("childunid");
		String kindid = request.getParameter("kindid");
		LOGGER.info(logId +"  id:"+id+"  unid:"+unid + "   childunid:"+childunid + "   kindid:"+kindid);
		//上传图片到oss
		List<String> list = upImgForOSS(request,logId,unid,childunid);
		if(list.size()==0){
			retJson.put("code", 0);
			retJson.put("msg", "上传图片失败，请联系管理员");
			ServletUtils.responseJson(response, retJson);
			return;
		}
		int code = adManageService.update(id,unid,childunid,kindid,list.get(0));
		retJson.put("code", code);
		ServletUtils.responseJson(response, retJson);
	}
	
	
	@RequestMapping(value = "view")
	public String view() {
		return "admin/devcontext/admanage";
	}
	
	/**
	 * The cast requires a multipart request. Any other request throws ClassCastException here,
	 * outside the try, so the exception reaches the caller.
	 */
	private static List<String> upImgForOSS(HttpServletRequest request,String logId,String unid,String childunid){
		MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request; 
		Map<String, MultipartFile> fileMap = multipartRequest.getFileMap(); 
		List<String> list = new ArrayList<String>();
		// unid and childunid become folders in the object key, so each must be a single path
		// segment. A null passes this check and is concatenated as the text null.
		if (!isKeySegment(unid) || !isKeySegment(childunid)) {
			LOGGER.warn(logId + " invalid unid or childunid  unid:" + unid + "   childunid:" + childunid);
			return list;
		}
		try {
			String paperWork = null;
			for (Map.Entry<String, MultipartFile> entry : fileMap.entrySet()) {
				MultipartFile file = entry.getValue();
				LOGGER.info(logId + " [file] " + file.getName() + " "+ file.getOriginalFilename());
				// The form field name, not the original filename, becomes the last key segment.
				// For example, field image with unid 7 and childunid 3 lands under aliyun.oss.root
				// as prod/ad/7/3/image when the environment flag is true.
				if (!isKeySegment(entry.getKey())) {
					LOGGER.warn(logId + " invalid file field name: " + entry.getKey());
					continue;
				}
				// Boolean.valueOf yields true only for the text true in any letter case, so every
				// other value of system.env selects the dev folder.
				boolean env = Boolean.valueOf(AppConfig.getValue("system.env").trim()).booleanValue();
				
				String filePath = AppConfig.getValue("aliyun.oss.root") + "/" + (env ? "prod" : "dev") + "/ad/"+unid+"/"+ childunid+"/"+ entry.getKey();
				paperWork = "https://file.cache.example/console/" + (env ? "prod" : "dev") + "/ad/"+unid+"/"+ childunid+"/"+ entry.getKey();
				// The upload goes through a local temp file, and the finally block deletes that
				// file whether or not the OSS put succeeds.
				File tempFile = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".png");
				LOGGER.info(logId + env+"  "+filePath+"   " + paperWork+"   " + tempFile.getName());
				try {
					MobileitfUtils.copyFile(file, tempFile);
					AliyunOSSUtils.putObject(filePath, tempFile);
				} finally {
					tempFile.delete();
				}
				// A URL is added only after its put succeeds. An exception ends the whole loop, so
				// later files are skipped while URLs already added are kept.
				list.add(paperWork);
				LOGGER.info(logId + "  filePath:"+filePath+"  fileUrl"+ paperWork);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(),e);
		}
		return list;
	}
	
	/**
	 * Returns true for null. Otherwise it returns true only when the text has no forward or back
	 * slash and is not . or .., so the value cannot add or climb directory levels in the key.
	 */
	private static boolean isKeySegment(String s) {
		return s == null || (s.indexOf('/') < 0 && s.indexOf('\\') < 0 && !".".equals(s) && !"..".equals(s));
	}

}
