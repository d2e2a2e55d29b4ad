<%-- menu links of the user part --%>
<h3>玩家管理</h3>
<ul>
	<li><a href="${ctx}/accounts/list">账号查询</a></li>
	<li><a href="${ctx}/acclogin/accinfo">账号详情与修改</a></li>
	<li><a href="${ctx}/accapr/paginate?modalTitle=%E8%B4%A6%E5%8F%B7%E5%88%97%E8%A1%A8&filterField=1&filterValue=">账号列表（锁定/解锁）</a></li>
	<li><a href="${ctx}/userenter/paginate?userid=">进入游戏记录</a></li>
	<li><a href="${ctx}/userleave/paginate?userid=">离开游戏记录</a></li>
	<li><a href="${ctx}/userinsure/paginate?userid=">保险柜交易记录</a></li>
	<li><a href="${ctx}/usergift/paginate?userid=">金币收入记录</a></li>
	<li><a href="${ctx}/accounts/onlinelist">游戏内在线用户</a></li>
	<li><a href="${ctx}/accounts/onlinewatch">捕鱼在线监控</a></li>
</ul>
<h3>玩家统计</h3>
<ul>
	<li><a href="${ctx}/accounts/reguserstatistic">注册充值统计</a></li>
	<li><a href="${ctx}/accounts/regmobilestatistic">注册机型统计</a></li>
	<li><a href="${ctx}/accounts/regcontrast">注册数量对比</a></li>
	<li><a href="${ctx}/accounts/bizchannelstatistic">渠道注册统计</a></li>
	<li><a href="${ctx}/accounts/regionanalysis">注册充值地域统计</a></li>
	<li><a href="${ctx}/userstatistic/onlineuserstatistic">在线人数统计</a></li>
	<li><a href="${ctx}/userstatistic/activeuserstatistic">活跃玩家统计</a></li>
	<li><a href="${ctx}/channelstatistic/channelstatistic">渠道留存与充值统计</a></li>
</ul>
<h3>网站管理</h3>
<ul>
	<li><a href="${ctx}/createcard/view">点卡批次</a></li>
	<li><a href="${ctx}/goodscategory/view">商品类别</a></li>
	<li><a href="${ctx}/goods/view">商品管理</a></li>
	<li><a href="${ctx}/goodsexchange/view">商品兑换订单</a></li>
	<li><a href="${ctx}/giftcouponlog/view">礼券兑换订单</a></li>
	<li><a href="${ctx}/newscate/view">新闻类别</a></li>
	<li><a href="${ctx}/gamecate/view">游戏类别</a></li>
	<li><a href="${ctx}/gametasks/view">游戏任务</a></li>
	<li><a href="${ctx}/match/view">比赛管理</a></li>
</ul>
