<%-- menu links of the supers part --%>
<h3>充值与联运</h3>
<ul>
	<li><a href="${ctx}/pay/draw/card/page">卡密生成</a></li>
	<li><a href="${ctx}/pay/card/page">用户充值记录</a></li>
	<li><a href="${ctx}/pay/channel/page">充值渠道设置</a></li>
	<li><a href="${ctx}/pay/count/day/page">按日充值统计</a></li>
	<li><a href="${ctx}/pay/count/group/page">充值统计按通道分组</a></li>
	<li><a href="${ctx}/pay/count/hour/page">分时充值统计</a></li>
	<li><a href="${ctx}/pay/request/page">支付请求</a></li>
	<li><a href="${ctx}/pay/succ/page">充值成功订单</a></li>
	<li><a href="${ctx}/union/statistic/page">渠道数据统计</a></li>
	<li><a href="${ctx}/channel/manage">联运充值通道</a></li>
	<li><a href="${ctx}/config/sysconfig">联运系统配置</a></li>
	<li><a href="${ctx}/system/account">联运账号</a></li>
	<li><a href="${ctx}/system/modifyPassword">联运账号修改密码</a></li>
	<li><a href="${ctx}/pay/paylist">联运充值记录</a></li>
	<li><a href="${ctx}/pay/datestatistic">充值结算统计</a></li>
	<li><a href="${ctx}/pay/viewRechargeStatis">每日充值统计</a></li>
	<li><a href="${ctx}/pay/viewRechargeUserStatis">每日充值人数</a></li>
	<li><a href="${ctx}/invoic_pc/view">联运结算记录</a></li>
</ul>
<h3>联盟站点</h3>
<ul>
	<li><a href="${ctx}/union/config/page">联盟客户端地址配置</a></li>
	<li><a href="${ctx}/union/management/page">联盟站点管理</a></li>
	<li><a href="${ctx}/union/root/user/page">联盟站点管理员</a></li>
</ul>
<h3>代理商与渠道</h3>
<ul>
	<li><a href="${ctx}/agent/list">代理商管理</a></li>
	<li><a href="${ctx}/agent/order">代理商购买记录</a></li>
	<li><a href="${ctx}/channel/statistic/page">渠道统计</a></li>
	<li><a href="${ctx}/cms/gameintros">游戏介绍</a></li>
</ul>
