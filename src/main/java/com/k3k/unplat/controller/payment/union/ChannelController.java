/*
 * Manages channel records. list and findall return every channel, either as id/text options under
 * the channel key or as full objects, while manage returns the management view and uniqueName
 * checks a channel name for a form. save and remove write changes through ChannelService. Every
 * JSON endpoint writes its reply directly through ServletUtils, and save and remove report success
 * or failure as a message rather than as an error status.
 */
package com.k3k.unplat.controller.payment.union;

import com.k3k.unplat.entity.union.Channel;
import com.k3k.unplat.service.union.ChannelService;
import com.k3k.unplat.utils.ServletUtils;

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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 渠道操作
 */
@Controller
@RequestMapping("/channel")
public class ChannelController {
	private static final Log LOGGER = LogFactory.getLog(ChannelController.class);
	@Autowired 
	private ChannelService channelService;
	
	/**
	 * Wraps the option array under the "channel" key, unlike findall, which writes the list
	 * itself.
	 */
	@RequestMapping("list")
    public void channels(HttpServletRequest request,HttpServletResponse response){
        List<Channel> list =  channelService.findAll();
        
        Map<String,Object> retVal = new HashMap<>();
        JSONArray arr = new JSONArray();
        for(Channel c : list){
            JSONObject o = new JSONObject();
            o.put("id", c.getId());
            o.put("text", c.getChannelName());
            arr.add(o);
        }
        retVal.put("channel", arr);
        ServletUtils.responseJson(response,retVal);
    }
	
	@RequestMapping("manage")
	public String manage(){
		return "/system/channels";
	}
	
	@RequestMapping("findall")
	public void findall(HttpServletRequest request, HttpServletResponse response){
		List<Channel> list = channelService.findAll();
		ServletUtils.responseJsonForCollection(response, list);
	}
	
	/**
	 * Responds true when the name may be used. When adding, any existing channel with that name
	 * blocks it. When editing, keeping the channel's current name is allowed and only a changed
	 * name is checked against the others. editMode must be present, and in edit mode the id must
	 * find a channel, or the equals calls throw.
	 */
	@RequestMapping("uniqueName")
	public void uniqueName(HttpServletRequest request,HttpServletResponse response){
		String channelName = ServletUtils.getStringParameter(request, "channelName");
		String editMode = ServletUtils.getStringParameter(request, "editMode");
		String id = ServletUtils.getStringParameter(request, "id");
		int count = 0;
		if(!editMode.equals("true")){
			count = channelService.findBy(channelName);
		}else{
			Channel c =  channelService.findById(id);
			if(c.getChannelName().equals(channelName)){
				count = 0;
			}else{
				count = channelService.findBy(channelName);
			}
		}
		ServletUtils.responseJson(response, count == 0);
	}
	
	@RequestMapping("save")
	public void save(HttpServletRequest request,HttpServletResponse response){
		String channelName = ServletUtils.getStringParameter(request, "channelName");
		String channelProvider = ServletUtils.getStringParameter(request,"channelProvider");
		String channelPercent = ServletUtils.getStringParameter(request,"channelPercent");
		String parameterId = ServletUtils.getStringParameter(request,"id");
		LOGGER.info("ID : " + parameterId + ", channelName : " + channelName + ", channelProvider : " + channelProvider + " " + channelPercent);
		
		Map<String,Object> retVal = new HashMap<>();
		try{
			// A blank id means a new channel, whose id is the current maximum plus one. The id is
			// computed and saved under a class-wide lock so that two saves in this JVM cannot take
			// the same id. true passes the insert case to saveOrUpdate and false the update case.
			if(StringUtils.isBlank(parameterId)){
				synchronized(ChannelController.class){
					int id = channelService.findMaxId()+1;
					Channel channel = new Channel(id, channelName, channelProvider, channelPercent);
					channelService.saveOrUpdate(channel,true);
				}
			}else{
				// A non-numeric id makes parseInt throw, and the catch reports this as a failed
				// save.
				Channel channel = new Channel(Integer.parseInt(parameterId),channelName, channelProvider, channelPercent);
				channelService.saveOrUpdate(channel,false);
			}
			retVal.put("message", "保存成功！");
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			retVal.put("message", "保存失败！");
		}
        ServletUtils.responseJson(response,retVal);
	}
	
	@RequestMapping("remove")
	@ResponseBody
	public void remove(@RequestBody Channel[] channels,HttpServletRequest request,HttpServletResponse response){
		Map<String,Object> retVal = new HashMap<>();
		try{
			channelService.delete(channels);
			retVal.put("message", "删除成功！");
		}catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			retVal.put("message", "删除失败！");
		}
		ServletUtils.responseJson(response,retVal);
	}
}
