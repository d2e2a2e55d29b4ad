/*
 * Approves recharge orders and serves payment statistics for an admin back end; every method first
 * sets the MultipleDataSource key to gameloggerDBDS and then calls PaymentDao or a related DAO.
 * approveOrder is the main path: it loads a Payment and posts a signed request to the approval
 * endpoint. When that endpoint reports success, it updates the order, asks the game's login
 * servers to sync the user, mails any matching activity rewards and writes an approval log.
 * rewardMail relies on the two isMatch overloads to test each pay activity's count and amount
 * conditions. The class-level transaction rolls back on any Exception, and the query methods
 * override it with readOnly or NOT_SUPPORTED.
 */
package com.k3k.unplat.service.payment;

import com.k3k.unplat.common.EnumVar;
import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.ActivityDao;
import com.k3k.unplat.dao.payment.ActivityLogDao;
import com.k3k.unplat.dao.payment.BizChannelDao;
import com.k3k.unplat.dao.payment.GameDao;
import com.k3k.unplat.dao.payment.MailDao;
import com.k3k.unplat.dao.payment.PaymentDao;
import com.k3k.unplat.entity.LoginUserEntity;
import com.k3k.unplat.entity.payment.Activity;
import com.k3k.unplat.entity.payment.ActivityLog;
import com.k3k.unplat.entity.payment.BizChannel;
import com.k3k.unplat.entity.payment.Game;
import com.k3k.unplat.entity.payment.Mail;
import com.k3k.unplat.entity.payment.PayApproveLog;
import com.k3k.unplat.entity.payment.PaySDK;
import com.k3k.unplat.entity.payment.Payment;
import com.k3k.unplat.entity.payment.PaymentStatis;
import com.k3k.unplat.entity.payment.PlatChannel;
import com.k3k.unplat.utils.AppConfig;
import com.k3k.unplat.utils.EncodeUtils;
import com.k3k.unplat.utils.MobileitfUtils;
import com.k3k.unplat.utils.Page;
import com.k3k.unplat.utils.callbackapi.ApiResult;
import com.k3k.unplat.utils.callbackapi.LoginServerApi;
import com.k3k.unplat.utils.callbackapi.sender.CmdSyncUserInfo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class PaymentService {

	private static final Log LOGGER = LogFactory.getLog(PaymentService.class);
	
	// the pay platform's approval endpoint (app.properties [paymentb])
	private static final String MB_PAYMENT_APPROVAL_URL = AppConfig.getValue("paymentb.approval.url");
	/**
	 * Shared key placed between the posted parameters and the per-union secret when approveOrder
	 * computes the MD5 token.
	 */
	private static final String VALID_TOKEN_KEY = "YOUR_TOKEN_KEY";
	
	@Autowired
	private PaymentDao paymentDao;
	
	@Autowired
	private GameDao gameDao;
	
	@Autowired
	private ActivityDao activityDao;
	
	@Autowired
	private ActivityLogDao activityLogDao;
	
	@Autowired
	private MailDao mailDao;
	
	@Autowired
	private BizChannelDao bizChannelDao;

	/**
	 * The insert flag is passed straight to the DAO to choose between adding and updating p; the
	 * catch only rethrows, so any DAO exception still reaches the transaction and causes a
	 * rollback.
	 */
	public int insertOrUpdate(Payment p, boolean insert) throws Exception {
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			return this.paymentDao.insertOrUpdate(p, insert);			
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * NOT_SUPPORTED suspends any surrounding transaction, so the approval log page is queried
	 * outside one.
	 */
	@Transactional(propagation=Propagation.NOT_SUPPORTED)
	public Page<PayApproveLog> findLogPage(final Page<PayApproveLog> page, final PayApproveLog filter) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");

		return this.paymentDao.findApproveLogPage(page, filter);
	}

	
    /**
     * userid and kindid come from the caller rather than the stored Payment and are written onto
     * it only on success; bizId is used only when the order lacks unionid or childunid. approver
     * must be non-null on the success path because its real name goes into the approval log.
     */
    public void approveOrder(String id, String userid, String kindid, String bizId, LoginUserEntity approver) throws Exception {
    	try {
    		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
    		
			Payment p = this.paymentDao.findByID(id);
			// A missing order stops approval before any remote call, and the thrown Exception
			// rolls the transaction back.
			if (p == null) { throw new Exception ("该笔充值不存在"); }
			
			Map<String, Object> postMap = new HashMap<String, Object>();
			postMap.put("userid", userid);
			postMap.put("reqserails", p.getReqid());
			postMap.put("orderserails", p.getOrderserial());
			postMap.put("paymoney", p.getTpaymoney());
			postMap.put("channelid", p.getChannelid());
			//渠道2参数不一样
			if ("2".equals(p.getChannelid())) {
				postMap.put("notes", EncodeUtils.urlEncode(p.getNotes()));
			} else {
				PlatChannel pc = this.paymentDao.findByPlatId(p.getPlatid());
				postMap.put("channel_number", pc.getPlatSerial());
			}
			
			postMap.put("kindid", kindid);

			// unionid selects the secret used in the token below, so it must be filled in before
			// signing; the values are set on p and saved with it in both the success and the
			// failure branch.
			if (StringUtils.isBlank(p.getUnionid()) || StringUtils.isBlank(p.getChildunid())){
				//通过kindid、bizid 补充unionid、childunid
				BizChannel bzChannel=this.bizChannelDao.findByKindIdAndBizId(bizId, kindid);
				p.setUnionid(bzChannel.getUnionId());
				p.setChildunid(bzChannel.getChildUnid());
			}
			
			String postStr = MobileitfUtils.concatStr(postMap);
			// The token is the MD5 hex of the joined parameters, then "&", the token key, "&" and
			// the secret read from secretkey.properties under the order's unionid, with the whole
			// string lowercased before hashing.
			String tokenVal = DigestUtils.md5Hex(new StringBuilder(postStr).append("&").append(VALID_TOKEN_KEY).append("&").append(MobileitfUtils.getValue("secretkey.properties",p.getUnionid())).toString().toLowerCase());
			
			String retMsg = "";
			//c 处理结果码，1：成功
			//s 金币余额
			
			retMsg = MobileitfUtils.sendPost(MB_PAYMENT_APPROVAL_URL, new StringBuilder(postStr).append("&token=").append(tokenVal).toString());
			
			LOGGER.info( "requestURL : " + MB_PAYMENT_APPROVAL_URL + "?" + postStr + "&token=" + tokenVal );
			LOGGER.info( "retMsg : " + retMsg );

			JSONObject retJson = JSONObject.fromObject(retMsg);
			
			// Only a c field equal to "1" counts as success; any other value, or no c at all,
			// marks the order with trade status 3. A reply that is not JSON makes fromObject
			// throw, which rolls the approval back.
			if (retJson.containsKey("c") && "1".equals(retJson.getString("c"))) {
				/* 充值成功 */
				ApiResult apiResult = this.getApiResult(kindid, Integer.parseInt(userid));
				
				// A successful reply must also carry s and lastdevicetype; getString throws on a
				// missing key, and the whole approval then rolls back.
				p.setScore(new BigDecimal(retJson.getString("s")));
				// getApiResult returns null when the game is unknown or no login server reports
				// success, and both login server fields are then stored as empty strings.
				p.setLoginServerResult(apiResult == null ? "" : String.valueOf(apiResult.isResult()));
				p.setLoginServerMessage(apiResult == null ? "" : apiResult.getMessages());

				p.setPaydevicetype(retJson.getString("lastdevicetype"));
				p.setTradestatus("1");
				p.setUserid(userid);
				p.setKindid(kindid);
				this.paymentDao.insertOrUpdate(p, false);
				
				if( !"2".equals(p.getChannelid()) ) {
					//渠道2不需要执行奖励邮件操作
					this.rewardMail(kindid, userid, retJson, p.getTpaymoney().intValue());
				}
				
				//记录操作日志
				this.paymentDao.insertPayApproveLog(new PayApproveLog(p.getReqid(), p.getOrderserial(), p.getAddtime(), userid, approver.getRealName(), new Date()));
			} else {
				/* 充值失败 */
				p.setTradestatus("3");
				this.paymentDao.insertOrUpdate(p, false);
			}
		} catch (Exception e) {
			throw e;
		}
    }

	/**
	 * isMarket is passed to the DAO unchanged; this and the following query methods add nothing
	 * beyond the data source key and their transaction settings.
	 */
	@Transactional(readOnly = true)
	public Page<Payment> findPage(final Page<Payment> page,
			final Payment filter, boolean isMarket) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");

		return this.paymentDao.findPage(page, filter, isMarket);
	}
	
	@Transactional(readOnly = true)
	public Page<Payment> findPage2(final Page<Payment> page,
			final String dateid, String compare) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");

		return this.paymentDao.findPage2(page, dateid, compare);
	}
	
	@Transactional(readOnly = true)
	public List<PaySDK> findAllSDK(){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return this.paymentDao.findAllSDK();
	}
	
	@Transactional(readOnly = true)
	public List<PlatChannel> findAllPlat(){
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return this.paymentDao.findAllPlat();
	}
	
	@Transactional(readOnly = true)
	public List<PaymentStatis> paymentStatis(PaymentStatis filter, boolean isMarket) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return this.paymentDao.paymentStatis(filter, isMarket);
	}
	
	@Transactional(readOnly = true)
	public List<PaymentStatis> paymentStatisPro(PaymentStatis filter) throws Exception {
		try {			
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			return this.paymentDao.paymentStatisPro(filter);
		} catch (Exception e) {
			throw e;
		}
	}
	
	@Transactional(readOnly = true)
	public Map<String, List<PaymentStatis>> paymentStatisHour(PaymentStatis filter) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return this.paymentDao.paymentStatisHour(filter);
	}
	
	@Transactional(readOnly = true)
	public Map<String, List<PaymentStatis>> paymentContrastHour(List<String> dateList, PaymentStatis filter) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return this.paymentDao.paymentContrastHour(dateList, filter);
	}
	
	
	@Transactional(readOnly = true)
	public Map<String, List<PaymentStatis>> paymentStatisBySDK(PaymentStatis filter) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return this.paymentDao.paymentStatisBySDK(filter);
	}
	
	@Transactional(readOnly = true)
	public Map<String, List<PaymentStatis>> paymentStatisBySDKHour(PaymentStatis filter) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return this.paymentDao.paymentStatisBySDKHour(filter);
	}
	
	
	@Transactional(readOnly = true)
	public Map<String, Object> paymentStatisMoney(PaymentStatis filter) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return this.paymentDao.paymentStatisMoney(filter);
	}
	@Transactional(readOnly = true)
	public List<PaymentStatis> paymentStatisPromotion(PaymentStatis filter) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		LOGGER.info("in service .. ");
		return this.paymentDao.paymentStatisByPromotion(filter);
	}
	
	/**
	 * Unlike the all-game variant, this runs inside the class's default read-write transaction.
	 */
	@Transactional
	public JSONObject getUserPayInfo(final String userid, final String kindid) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		
		return this.paymentDao.getUserPayInfo(userid, kindid);
	}

	/**
	 * rewardMail reads the user's pay count and sum across all games from here; the returned JSON
	 * must hold integer fields pnum and psum.
	 */
	@Transactional(propagation=Propagation.NOT_SUPPORTED)
	public JSONObject getUserPayInfoAllGame(final String userid) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return this.paymentDao.getUserPayInfo(userid);
	}
	
	/**
	 * HELPER METHOD
	 * 请求LoginServer API逻辑
	 * @param kindid
	 * @param userid
	 * @return
	 */
	public ApiResult getApiResult(String kindid, int userid) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		// An unknown kindid returns null before any login server is contacted.
		Game game = this.gameDao.findByKindid(kindid);
		if (game == null) { return null; }
		
		// The address field holds pipe-separated host:port entries, so "a:1|b:2" gives two
		// servers, each contacted in turn.
		String[] loginServerAddrs = MobileitfUtils.splitStr(game.getLoginServerAddr(), "\\|");
		String[] ipa;
		String ip;
		int port;
		ApiResult ret = null;
		if (loginServerAddrs != null) {
			for (String ipAddr : loginServerAddrs) {
				
				//通过LoginServerApi向 loginServer发指令，并返回结果
				ipa = MobileitfUtils.splitStr(ipAddr, ":");				
				ip = ipa[0];
				port = Integer.parseInt(ipa[1]);
				
				ApiResult apiResult = this.requestLoginServer(userid, ip, port);	
				// Every server is asked even after one succeeds; ret keeps the last successful
				// result, and failed or unreachable servers leave it unchanged, so null means none
				// succeeded.
				if (apiResult != null && apiResult.isResult()) {
					ret = apiResult;
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * Sends a CmdSyncUserInfo of type 1 for the user and returns the reply, or null when the
	 * connection cannot be made. The finally block closes the connection even if sending throws,
	 * but that exception still propagates to getApiResult and approveOrder.
	 */
	private ApiResult requestLoginServer(int userid, String ip, int port) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		LoginServerApi loginServer = new LoginServerApi();
		ApiResult apiResult = null;
		try {
		boolean isConnected = loginServer.connectionToServer(ip, port, true);
		LOGGER.info("Connecting ... " + ip + ":" + port);
		
		if (isConnected) {
			LOGGER.info("Connected ... ");
			
			CmdSyncUserInfo cmd = new CmdSyncUserInfo();
			cmd.setUserId(userid);
			cmd.setType(1);
			
			apiResult = loginServer.sendComment(cmd);
			LOGGER.info("结果:" + apiResult.isResult() + " 消息内容:" + apiResult.getMessages());
		}
		} finally {
		loginServer.close();
		}
		LOGGER.info("Disconnected ... ");
		
		return apiResult;
	}
	
	/**
	 * 检查并发送充值活动奖励object
	 * @param kindid
	 * @param userid
	 * @param ret
	 * @param paymoney
	 */
	public void rewardMail(String kindid, String userid, JSONObject ret, int paymoney) {
		// Any exception in this method is logged and swallowed, so a reward failure never rolls
		// back the approval that called it.
		try {
			MultipleDataSource.setDataSourceKey("gameloggerDBDS");
			//检查并发送充值活动奖励object
			List<Activity> activities = this.activityDao.findByKindidAndType(kindid, 1);
			JSONObject userPayInfo = this.getUserPayInfoAllGame(userid);
			// The current payment is added to the stored totals: with pnum 2 and psum 300 stored,
			// a payment of 50 gives pc 3 and pms 350.
			int pc = userPayInfo.getInt("pnum") + 1;//玩家充值次数
			int pms = userPayInfo.getInt("psum") + paymoney;//玩家充值金额
			
			ActivityLog log;
			Mail mail;
			if (activities.size() > 0) {
				//逐个检查充值活动
				for (Activity act : activities) {
					String pcCondition = act.getPaycount();//充值次数条件
					String pmsCondition = act.getPayfee();//充值金额条件
					
					if (this.isMatch(pc, pms, pcCondition, pmsCondition, Integer.parseInt(act.getPaytype()), paymoney)) {
						// A log with status 3 means the reward was already mailed, so no second
						// mail is sent, though the log is still rewritten below with the latest
						// total and score.
						log = this.activityLogDao.findByActivityidAndUserid(act.getId(), userid);
						//记录是否收到mail log
						if (log == null || !log.getStatus().equals("3")) {
							//发送奖励mail
							LOGGER.info("活动标题：" + act.getTitle() + "，活动奖励未发送. " + act.getKindid());
							//发送mail
							mail = new Mail();
							mail.setTitle(act.getTitle());
							mail.setContent(act.getContent());
							mail.setCollectdate(new Date());
							// Reward mails start unread and not collected, with gift days and VIP
							// both 0, so the activity's score is the only gift.
							mail.setState(String.valueOf(EnumVar.MailStatus.UNREAD.getKey()));
							mail.setType(String.valueOf(EnumVar.MailType.PAYAWARD.getKey()));
							mail.setGiftscore(act.getSendscore());
							mail.setGiftday("0");
							mail.setGiftvip("0");
							mail.setUserid(userid);
							mail.setIsget(String.valueOf(EnumVar.YesOrNo.NO.getKey()));
							mail.setKindid(kindid);
							mail.setIsnotice("0");
							
							this.mailDao.insertOrUpdate(mail, true);
							LOGGER.info("奖励邮件 ： " + act.getTitle() + " 发送奖励成功." + act.getKindid());
						}
						
						// Both branches leave the log at status 3, so later payments that match
						// the same activity send no further mail to this user.
						if (log == null) {
							//没有记录，新增log
							log = new ActivityLog();
							log.setUserid(userid);
							log.setActivityid(act.getId());
							log.setPaydate(new Date());
							log.setPayfee(String.valueOf(pms));
							log.setScore(act.getSendscore());
							log.setStatus("3");
							
							this.activityLogDao.insertOrUpdate(log, true);
						} else {
							//已有记录，更新log
							log.setPayfee(String.valueOf(pms));
							log.setScore(act.getSendscore());
							log.setStatus("3");
							
							this.activityLogDao.insertOrUpdate(log, false);
						}
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("检查并发送充值奖励异常");
			LOGGER.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Each condition string ends in a number after its last semicolon, and everything up to and
	 * including that semicolon is the comparison code. paytype 1 tests the single payment against
	 * the amount threshold, and any other value tests the running total. Both the count and amount
	 * tests must pass. A non-numeric threshold throws NumberFormatException, which rewardMail
	 * catches.
	 */
	public boolean isMatch(int pc, int pms, String pcCondition, String pmsCondition, int paytype, int paymoney) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		//如果充值次数和充值金额都符合条件，就发送
		boolean matchPC, matchPMS;
		String code = pcCondition.substring(0, pcCondition.lastIndexOf(";") + 1); 
		int pcc = Integer.parseInt(pcCondition.substring(pcCondition.lastIndexOf(";") + 1)); //充值次数
		matchPC = isMatch(code, pc, pcc);//判断充值次数是否符合条件
		
		matchPMS = false;
		code = pmsCondition.substring(0, pmsCondition.lastIndexOf(";") + 1);
		int pmsc = Integer.parseInt(pmsCondition.substring(pmsCondition.lastIndexOf(";") + 1)); //充值金额

		if (paytype == 1) {
			//按单笔充值金额
			matchPMS = isMatch(code, paymoney, pmsc);			
		} else {
			//累计充值
			matchPMS = isMatch(code, pms, pmsc);//判断充值总金额是否符合条件
		}
		
		if (matchPC && matchPMS) {
			//符合条件
			return true;
		} else {
			//不符合条件
			return false;
		}
	}
	
	/**
	 * Returns true only when code equals one of the five CompareCode codes and n1 relates to n2
	 * that way; an unrecognised code gives false. For GTEQ with n1 350 and n2 300 the result is
	 * true.
	 */
	public boolean isMatch(String code, int n1, int n2) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		if (code.equals(EnumVar.CompareCode.EQ.getCode())) {
			//相等
			if (n1 == n2) {
				return true;
			}
		} else if (code.equals(EnumVar.CompareCode.GT.getCode())) {
			//大于
			if (n1 > n2) {
				return true;
			}
		} else if (code.equals(EnumVar.CompareCode.GTEQ.getCode())) {
			//大于等于
			if (n1 >= n2) {
				return true;
			}	
		} else if (code.equals(EnumVar.CompareCode.LT.getCode())) {
			//小于
			if (n1 < n2) {
				return true;
			}	
		} else if (code.equals(EnumVar.CompareCode.LTEQ.getCode())) {
			//小于等于
			if (n1 <= n2) {
				return true;
			}	
		}
		
		return false;
	}
}
