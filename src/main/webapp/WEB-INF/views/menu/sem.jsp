<%-- menu links of the sem part --%>
<h3>SEO统计</h3>
<ul>
	<li><a href="${ctx}/site/lst_site">推广网站</a></li>
	<li><a href="${ctx}/sitestatis/statis">推广网站统计</a></li>
	<li><a href="${ctx}/keyword/keywordStatis">关键词统计（实时）</a></li>
	<li><a href="${ctx}/keyword/keywordStatisDelay">关键词统计（延时）</a></li>
	<li><a href="${ctx}/keyword/statistic/live/page">关键词实时统计（按小时）</a></li>
	<li><a href="${ctx}/keyword/tocontrast">关键词每日对比</a></li>
	<li><a href="${ctx}/krc/toupload">关键词报表导入</a></li>
	<li><a href="${ctx}/kwdsts/tokrspage">关键词报表统计</a></li>
	<li><a href="${ctx}/area/areaStatis">地域统计（实时）</a></li>
	<li><a href="${ctx}/area/areaStatisDelay">地域统计（延时）</a></li>
	<li><a href="${ctx}/regioninfo/regioninfo">省市注册与充值</a></li>
	<li><a href="${ctx}/regp/regpercent">注册率统计</a></li>
	<li><a href="${ctx}/regp/regpdetail">访问明细</a></li>
	<li><a href="${ctx}/visit/spage">访问分析</a></li>
	<li><a href="${ctx}/ipstatis/ipspage">IP注册统计</a></li>
	<li><a href="${ctx}/monitor/seodetail">SEO渠道日志</a></li>
</ul>
