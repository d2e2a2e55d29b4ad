<%-- menu links of the payment part (news, notices, payments, props, tasks) --%>
<h3>支付与运营</h3>
<ul>
	<li><a href="${ctx}/notice/notices">游戏公告 / 帮助新闻</a></li>
	<li><a href="${ctx}/payment/paylist">充值订单</a></li>
	<li><a href="${ctx}/payment/logpage">订单人工审核</a></li>
	<li><a href="${ctx}/payment/paystp">充值统计(日/周/月)</a></li>
	<li><a href="${ctx}/payment/paystphour">充值统计(按小时)</a></li>
	<li><a href="${ctx}/payment/paystpbysdk">充值统计(按支付SDK)</a></li>
	<li><a href="${ctx}/payment/paystpbysdkhour">充值统计(按SDK按小时)</a></li>
	<li><a href="${ctx}/payment/paystpmoney">充值统计(按金额)</a></li>
	<li><a href="${ctx}/payment/contrastpage">充值按天对比(按小时)</a></li>
	<li><a href="${ctx}/payment/promotepage">推广渠道充值</a></li>
	<li><a href="${ctx}/invoic/topage">CPS结算计算</a></li>
	<li><a href="${ctx}/invoic/view">结算记录</a></li>
	<li><a href="${ctx}/propinfo/topage">道具/物品兑换审核</a></li>
	<li><a href="${ctx}/task/tasklist">任务管理</a></li>
	<li><a href="${ctx}/tasklog/logs">任务奖励记录</a></li>
	<li><a href="${ctx}/xiNewsList">联盟公告</a></li>
</ul>
