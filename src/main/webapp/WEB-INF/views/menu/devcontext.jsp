<%-- menu links of the devcontext part --%>
<h3>开发与联运配置</h3>
<ul>
	<li><a href="${ctx}/ipmanage/view">IP地址管理</a></li>
	<li><a href="${ctx}/blackip/view">IP黑名单</a></li>
	<li><a href="${ctx}/devcontext/whitelist/page">注册IP白名单</a></li>
	<li><a href="${ctx}/pay/manage/ios/page">iOS内购商品与BundleID</a></li>
	<li><a href="${ctx}/wechatconfig/view">微信公众号配置</a></li>
	<li><a href="${ctx}/WeChatShareConfig/view">微信分享配置</a></li>
	<li><a href="${ctx}/wechataward/view">微信分享奖励</a></li>
	<li><a href="${ctx}/roomactivity/view">房间活动</a></li>
	<li><a href="${ctx}/roomshare/view">房间分享标题</a></li>
	<li><a href="${ctx}/admanage/view">广告管理</a></li>
	<li><a href="${ctx}/partnernotice/view">联盟公告</a></li>
	<li><a href="${ctx}/unaccount/view">联盟账号</a></li>
	<li><a href="${ctx}/app/package/page">应用打包</a></li>
	<li><a href="${ctx}/devcontext/datamock">Mock接口数据</a></li>
</ul>
