package com.k3k.unplat.service.payment;

import com.k3k.unplat.common.MultipleDataSource;
import com.k3k.unplat.dao.payment.PropinfoDao;
import com.k3k.unplat.entity.LoginUserEntity;
import com.k3k.unplat.entity.payment.PropDetail;
import com.k3k.unplat.entity.payment.Propinfo;
import com.k3k.unplat.utils.Page;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 道具/物品兑换审核
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class PropinfoService {

	/** act (and the status it sets) of a passed request; status 0 is a request still waiting. */
	private static final String ACT_PASS = "1";

	/** act (and the status it sets) of a refused request. */
	private static final String ACT_REFUSE = "2";

	@Autowired
	private PropinfoDao propinfoDao;

	@Autowired
	private PaymentService paymentService;

	@Transactional(readOnly = true)
	public Page<Propinfo> findPage(Page<Propinfo> page, Propinfo filter) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		return propinfoDao.findPage(page, filter);
	}

	/**
	 * 审核: act "1" passes the request and "2" refuses it; act becomes the row's status (0 = waiting), and the
	 * approver, time, result text and reason are stored with it. An unknown id or act throws, so the caller
	 * reports 操作失败.
	 */
	public void approve(String id, LoginUserEntity user, String act, String optionReason) throws Exception {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		if (!ACT_PASS.equals(act) && !ACT_REFUSE.equals(act)) {
			throw new Exception("unknown act: " + act);
		}
		Propinfo info = propinfoDao.findById(id);
		if (info == null) {
			throw new Exception("propinfo not found: " + id);
		}
		info.setStatus(act);
		info.setApprover(user.getRealName());
		info.setApproveTime(new Date());
		info.setApproveResult(ACT_PASS.equals(act) ? "通过" : "拒绝");
		info.setOptionReason(optionReason);
		propinfoDao.insertOrUpdate(info, false);
	}

	/**
	 * 玩家在该游戏的充值情况 (one row: paid orders' count, sum and largest amount), which the approver weighs
	 * against the exchange. PaymentService.getUserPayInfo(userid, kindid) has no other caller.
	 */
	@Transactional(readOnly = true)
	public List<PropDetail> getDetail(String userid, String kindid) {
		MultipleDataSource.setDataSourceKey("gameloggerDBDS");
		JSONObject info = paymentService.getUserPayInfo(userid, kindid);
		PropDetail d = new PropDetail();
		d.setUserId(userid);
		d.setKindId(kindid);
		d.setPnum(info.getInt("pnum"));
		d.setPsum(info.getInt("psum"));
		d.setPmax(info.getInt("pmax"));
		List<PropDetail> ret = new ArrayList<PropDetail>();
		ret.add(d);
		return ret;
	}
}
