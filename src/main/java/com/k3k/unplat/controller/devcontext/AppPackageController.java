/*
 * Drives app package builds. deferred validates a PackageRequest, saves it with state 2 and posts
 * it as JSON to the builder at devcontext.build.url. callback later receives the builder's result
 * and marks the saved request as state 3 with a download link. The id returned by the first save
 * is sent to the builder, and callback uses it to find the row again. query pages the saved
 * requests for a DataTables grid, and initializer supplies the platform, channel and game options.
 */
package com.k3k.unplat.controller.devcontext;

import com.k3k.unplat.entity.LoginUserEntity;
import com.k3k.unplat.entity.devcontext.pkg.PackageChannel;
import com.k3k.unplat.entity.devcontext.pkg.PackageGame;
import com.k3k.unplat.entity.devcontext.pkg.PackagePlatform;
import com.k3k.unplat.entity.devcontext.pkg.PackageRequest;
import com.k3k.unplat.service.devcontext.AppPackageService;
import com.k3k.unplat.utils.AppConfig;
import com.k3k.unplat.utils.MobileitfUtils;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.ServletUtils;
import com.k3k.unplat.utils.UnionUtils;
import com.k3k.unplat.utils.UserUtils;

import java.io.BufferedReader;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("app/package")
public class AppPackageController {
	private static final Log LOGGER = LogFactory.getLog(AppPackageController.class);
	@Autowired
	private AppPackageService appPackageService;
	
	@RequestMapping("page")
	public String page(){
		return "admin/devcontext/app_package";
	}
	
	@RequestMapping("callback")
	public void callback(HttpServletRequest request,HttpServletResponse response){
		// The raw request body is read in 1024-char chunks and then parsed as one JSON object.
		StringBuilder sb = new StringBuilder();
		String ret = "fail";
		try {
			BufferedReader reader = request.getReader();
			char[] buff = new char[1024];
			int len = -1;
			while ((len = reader.read(buff)) != -1) {
				sb.append(buff, 0, len);
			}
			LOGGER.info("[app/package/callback] [param] " + sb.toString());
			JSONObject jsonp = JSONObject.fromObject(sb.toString());
			// This branch fires only when none of the four keys is present. If some keys are
			// present but code or oss_link is missing, the getters below throw and the catch
			// leaves ret as fail.
			if((!jsonp.containsKey("code")) && (!jsonp.containsKey("msg")) && (!jsonp.containsKey("id")) && (!jsonp.containsKey("oss_link"))){
				ret = "fail";
			}else if((0==jsonp.getInt("code")) && (StringUtils.isNotBlank(jsonp.getString("oss_link")))){
				
				// A success report for an unknown id still answers fail, because ret becomes succ
				// only after the row is found and saved.
				int id = jsonp.getInt("id");
				PackageRequest preq = appPackageService.findById(id);
				if(preq != null){
					preq.setState(3);
					preq.setMessage("打包成功");
					preq.setDownloadUrl("http://appfile.example/"+jsonp.getString("oss_link"));
					// This call passes false, unlike deferred, which passes true for a new row and
					// takes the returned value as its id.
					appPackageService.insertOrUpdateReq(preq,false);
					ret = "succ";
				}
			}else{
				ret = "fail";
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(),e);
		}
		
		LOGGER.info("[app/package/callback] [resp] "+ret);
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping("deferred")
	public void deferred(PackageRequest pReq,HttpServletRequest request,HttpServletResponse response){
		JSONObject jsonP = JSONObject.fromObject(pReq);
		LOGGER.info("[app/package/deferred] [parameter] "+jsonP.toString());
		Map<String, Object> ret = new HashMap<String, Object>();
		int reqId = -1;
		try {
			ret = verifyRequest(pReq);
			// Any code other than 0 skips the build, and the validation map itself, with its msg,
			// becomes the response.
			if ("0".equals(String.valueOf(ret.get("code")))) {
				LoginUserEntity user = UserUtils.getCurrentUser();
				if(user == null){
					ret.put("code", 1);
					ret.put("msg", "登录超时，请重新登录后操作！");
					ServletUtils.responseJson(response, ret);
					return;
				}
				if (StringUtils.isBlank(pReq.getKeyStore())) {
					pReq.setKeyStore("0");
				}
				// State 2 marks a request that was sent but not yet built; callback moves it to 3
				// when the builder reports success.
				pReq.setState(2);
				
				pReq.setAnchor(user.getUserName());
				pReq.setAddTime(new Date());
				// The row is saved before the build call, so its id can travel in the JSON and
				// come back through callback.
				reqId = appPackageService.insertOrUpdateReq(pReq,true);
				pReq.setId(reqId);
				
				JSONObject json = JSONObject.fromObject(pReq);
				LOGGER.info("[app/package/deferred] [http reqeust] "+json.toString());
				String responseStr = MobileitfUtils.sendPostJSON(AppConfig.getValue("devcontext.build.url"), json);
				LOGGER.info("[app/package/deferred] [http response] "+responseStr);
				JSONObject jsonResp = JSONObject.fromObject(responseStr);
				if(0 == jsonResp.getInt("code")){
					ret.put("code", 0);
					ret.put("msg", "打包请求成功，请稍后刷新页面查看打包是否完成, 请求ID："+reqId);
				}else{
					// A refusal from the builder removes the saved row and passes the builder's
					// msg through, so no pending record is left behind.
					appPackageService.deleteById(reqId);
					ret.put("code", 1);
					ret.put("msg", jsonResp.getString("msg"));
				}
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(),e);
			// reqId stays -1 until the save returns. A failure before saving therefore deletes
			// nothing, while a later failure, such as an unparseable builder response, removes the
			// row.
			if (reqId != -1) {
				try {
					appPackageService.deleteById(reqId);
				} catch (Exception ex) {
					LOGGER.error(ex.getMessage(),ex);
				}
			}
			ret.put("code", 1);
			ret.put("msg", "系统异常，请联系开发");
		}
		LOGGER.info("[app/package/deferred] [response] "+ret.get("code")+" "+ret.get("msg"));
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping("query")
	public void query(Page<PackageRequest> page,HttpServletRequest request,HttpServletResponse response){
		int startIndex = Integer.parseInt(request.getParameter("iDisplayStart"));
		int pageSize = Integer.parseInt(request.getParameter("iDisplayLength"));
		// Pages are numbered from one: offset 20 with length 10 gives (20+10)/10 = 3. A length of
		// 0 makes this division throw ArithmeticException.
		page.setPage((startIndex+pageSize)/pageSize);//第几页
		page.setPageSize(Integer.parseInt(request.getParameter("iDisplayLength")));//每页的容量
		
		page = appPackageService.findPage(page);
		Map<String,Object> ret = new HashMap<String,Object>();
		ret.put("sEcho", request.getParameter("sEcho"));
		ret.put("aaData",page.getResults());
		ret.put("iTotalRecords",page.getTotalRows());
		ret.put("iTotalDisplayRecords",page.getTotalRows());
		ServletUtils.responseJson(response, ret);
	}
	
	@RequestMapping("initializer")
	public void initializer(HttpServletResponse response){
		List<PackagePlatform> pfs = appPackageService.findAllPlatform();
		JSONArray pfArr = new JSONArray();
		for (PackagePlatform pf : pfs) {
			JSONObject o = new JSONObject();
			o.put("id", pf.getPlatformVal());
			o.put("text", pf.getPlatformText());
			pfArr.add(o);
		}
		
		List<PackageChannel> channels = appPackageService.findAllChannel();
		JSONArray chArr = new JSONArray();
		for (PackageChannel ch : channels) {
			JSONObject o = new JSONObject();
			o.put("id", ch.getChannelVal());
			o.put("text", ch.getChannelText());
			chArr.add(o);
		}
		
		List<PackageGame> games = appPackageService.findAllGame();
		JSONArray gamArr = new JSONArray();
		for (PackageGame gam : games) {
			JSONObject o = new JSONObject();
			// Games carry no separate label, so the game name serves as both the option id and its
			// text.
			o.put("id", gam.getGame());
			o.put("text", gam.getGame());
			gamArr.add(o);
		}
		
		
		Map<String,Object> ret = new HashMap<String,Object>();
		ret.put("pfArr", pfArr);
		ret.put("chArr", chArr);
		ret.put("gamArr", gamArr);
		ServletUtils.responseJson(response, ret);
	}
	/**
	 * The checks run in order, and the first failure returns code 1 with its message; only a
	 * request that passes all of them gets code 0.
	 */
	private Map<String, Object> verifyRequest(PackageRequest rq) {
		Map<String, Object> ret = new HashMap<String, Object>();
		if ((StringUtils.isBlank(rq.getPlatform())) || (StringUtils.isBlank(rq.getChannel())) || (StringUtils.isBlank(rq.getVersionCode())) || (StringUtils.isBlank(rq.getVersionName()))
				|| (StringUtils.isBlank(rq.getUnionId())) || (StringUtils.isBlank(rq.getAppId())) || (StringUtils.isBlank(rq.getChildUnionId())) || (StringUtils.isBlank(rq.getPreInstall()))
				|| (StringUtils.isBlank(rq.getInclude())) || (StringUtils.isBlank(rq.getGame())) || (StringUtils.isBlank(rq.getDisplayName()))) {
			ret.put("code", Integer.valueOf(1));
			ret.put("msg", "打包参数不完整");
			return ret;
		}
		// Platform values are compared exactly: ios requires a bundle id and android a package
		// name, and any other platform value requires neither.
		if ((("ios".equals(rq.getPlatform())) && (StringUtils.isBlank(rq.getBundleId())))) {
			ret.put("code", Integer.valueOf(1));
			ret.put("msg", "打iOS包，BundleID不能为空");
			return ret;
		}
		if ((("android".equals(rq.getPlatform())) && (StringUtils.isBlank(rq.getPackageName())))) {
			ret.put("code", Integer.valueOf(1));
			ret.put("msg", "打Andoird包，PackageName不能为空");
			return ret;
		}
		// isNumeric accepts digits only, so values such as -1 or 2.0 fail.
		if ((!(StringUtils.isNumeric(rq.getUnionId())) || !(StringUtils.isNumeric(rq.getChildUnionId())) || !(StringUtils.isNumeric(rq.getVersionCode())))) {
			ret.put("code", Integer.valueOf(1));
			ret.put("msg", "UnionID,ChildUnionID,VersionCode必须为数字");
			return ret;
		}
		if (!(UnionUtils.isMatch(rq.getVersionName(), "\\d+(\\.\\d+){2,3}"))) {
			ret.put("code", Integer.valueOf(1));
			ret.put("msg", "VersionName必须为三或四个数字并以.分隔的字符串");
			return ret;
		}
		// Wrapping include in commas makes the search match whole items. For example, preInstall A
		// with include AB,C searches for ,A, in ,AB,C, and finds nothing, while include A,C would
		// be rejected.
		for(String s: rq.getPreInstall().split("[,]")){
			if(("," + rq.getInclude() + ",").indexOf("," + s + ",") != -1){
				ret.put("code", Integer.valueOf(1));
				ret.put("msg", "预装列表，包含列表中含有相同游戏");
				return ret;
			}
		}
		
		ret.put("code", Integer.valueOf(0));
		return ret;
	}
	/**
	 * Prints each comma-separated name of the sample string on its own line.
	 */
	public static void main(String[] args) {
		String s = "ZiYouMaJiang,LePingMaJiang";
		for(String o: s.split("[,]")){
			System.out.println(o);
		}
	}
	
}
