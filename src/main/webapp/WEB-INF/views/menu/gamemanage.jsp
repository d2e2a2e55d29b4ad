<%-- menu links of the gamemanage part --%>
<h3>游戏管理</h3>
<ul>
	<li><a href="${ctx}/gamemanage/serverlist">房间列表</a></li>
	<li><a href="${ctx}/gamemanage/scoreanalysis">分数分析</a></li>
	<li><a href="${ctx}/gamemanage/matchlist">比赛报名</a></li>
	<li><a href="${ctx}/gamemanage/enterleave">进出日志</a></li>
	<li><a href="${ctx}/enterroom/view">进入房间记录</a></li>
	<li><a href="${ctx}/outroom/view">房间流失玩家</a></li>
	<li><a href="${ctx}/onlineanaly/view">在线分析</a></li>
	<li><a href="${ctx}/accountsminus/view">负分用户</a></li>
	<li><a href="${ctx}/banip/view">IP封禁</a></li>
	<li><a href="${ctx}/banmac/view">机器码封禁</a></li>
	<li><a href="${ctx}/disableregkeys/view">注册屏蔽字</a></li>
	<li><a href="${ctx}/recordgift/view">赠送银两记录</a></li>
	<li><a href="${ctx}/record/changeinfo">平台银两流动</a></li>
	<li><a href="${ctx}/blockscore">银两区域人数统计</a></li>
	<li><a href="${ctx}/reghourcount/view">平台注册小时统计</a></li>
	<li><a href="${ctx}/revenue/view">游戏税收</a></li>
</ul>
<h3>客户端配置</h3>
<ul>
	<li><a href="${ctx}/uniontype/view?unionid=1">联盟游戏类型</a></li>
	<li><a href="${ctx}/unionkindlist/view?unionid=1">联盟游戏</a></li>
	<li><a href="${ctx}/uniontypeurl">联盟类型链接</a></li>
	<li><a href="${ctx}/unionkindurl">联盟游戏链接</a></li>
	<li><a href="${ctx}/unionfile/view">联盟热更新文件</a></li>
	<li><a href="${ctx}/serverconfig/view">命令服务器（推送联盟配置、清除登录缓存）</a></li>
	<li><a href="${ctx}/room/config/page">房间列表配置</a></li>
	<li><a href="${ctx}/union/game/config">联盟游戏配置</a></li>
</ul>
