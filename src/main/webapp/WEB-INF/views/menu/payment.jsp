<%-- menu links of the payment part (activities, mail, games, guestbook, mobile users) --%>
<h3>运营活动与移动用户</h3>
<ul>
	<li><a href="${ctx}/activities/actlist">充值活动</a></li>
	<li><a href="${ctx}/activitylog/activitylogs">活动奖励记录</a></li>
	<li><a href="${ctx}/mail/mails">游戏邮件</a></li>
	<li><a href="${ctx}/games/gamepage">游戏列表</a></li>
	<li><a href="${ctx}/hall/topage">大厅游戏（热更新）</a></li>
	<li><a href="${ctx}/guestbook/guestPage">玩家反馈</a></li>
	<li><a href="${ctx}/guestbook/simple">玩家反馈（正式库）</a></li>
	<li><a href="${ctx}/iosblack/topage">iOS设备黑名单</a></li>
	<li><a href="${ctx}/mbuser/mbuserstp">移动用户日统计</a></li>
	<li><a href="${ctx}/mbuser/mbusers">移动用户列表</a></li>
	<li><a href="${ctx}/mbuser/contrastpage">注册对比</a></li>
	<li><a href="${ctx}/mbuser/mbuser_promotion_page">商务渠道日统计</a></li>
	<li><a href="${ctx}/mbuser/mbtypepage">机型统计</a></li>
	<li><a href="${ctx}/analysis/mbanalysis">分省注册与充值</a></li>
</ul>
