/*
 * Card serial generation for the admin page: "page" returns the view name, and "draw" asks
 * CardSerialService for a new card and returns JSON. The reply has code 0 with the card under
 * card_o, or code 1 with the exception logged.
 */
package com.k3k.unplat.controller.payment.supers;

import com.k3k.unplat.entity.payment.supers.CardSerial;
import com.k3k.unplat.service.payment.supers.CardSerialService;
import com.k3k.unplat.utils.ServletUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 卡密生成
 */
@Controller
@RequestMapping("pay/draw/card")
public class CardSerialController {

	private static final Log LOGGER = LogFactory.getLog(CardSerialController.class);

	@Autowired
	private CardSerialService cardSerialService;

	/**
	 * 页面跳转
	 * @return
	 */
	@RequestMapping("page")
	public String page() {
		return "admin/payment/pay_draw_card";
	}
	
	/**
	 * 卡密生成
	 * @param response
	 */
	@RequestMapping("draw")
	public void draw(HttpServletResponse response) {
		// On failure the map holds only code 1 with no card_o key, so clients must check code
		// before reading the card.
		Map<String, Object> ret = new HashMap<String, Object>(); // 返回结果
		try {
			CardSerial card = this.cardSerialService.drawNewCard(); // 生成卡密
			ret.put("code", 0);
			ret.put("card_o", card);
		} catch (Exception e) {
			ret.put("code", 1);
			LOGGER.error(e.getMessage(), e);
		}
		ServletUtils.responseJson(response, ret);
	}
}
