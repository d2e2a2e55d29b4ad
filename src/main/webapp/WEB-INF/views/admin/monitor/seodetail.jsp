<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>SEO渠道日志</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>SEO渠道日志</h3>
<form method="get" action="${ctx}/monitor/seodetail">
	日期 <input name="Date" value="${fn:escapeXml(param.Date)}" placeholder="默认昨天"> <button>查询</button>
	| <a href="${ctx}/monitor/addseolog">录入日志</a> | <a href="${ctx}/monitor/addseochannel">新增渠道</a>
</form>
<table border="1">
	<tr><th>ID</th><th>渠道</th><th>联盟ID</th><th>子联盟ID</th><th>日期</th><th>访问次数</th><th>点击次数</th><th>点击率</th>
		<th>点击单价</th><th>推广费用</th><th>我方注册数</th><th>注册用户付费</th><th>渠道付费</th><th>每注册费用</th><th>操作</th></tr>
	<c:forEach items="${seologs}" var="s">
	<tr>
		<td>${s.id}</td><td>${fn:escapeXml(s.descript)}</td><td>${s.unionid}</td><td>${s.childunid}</td><td>${s.statisdate}</td>
		<td>${s.visitnum}</td><td>${s.clicknum}</td><td>${s.clickrate}</td><td>${s.acp}</td><td>${s.seomoney}</td>
		<td>${s.regnum}</td><td>${s.regunionpay}</td><td>${s.packunionpay}</td><td>${s.moneyperuser}</td>
		<td>
			<a href="${ctx}/monitor/regusers/trace?dateid=${s.statisdate}&amp;unid=${s.unionid}&amp;childunid=${s.childunid}">付费跟踪</a>
			<button onclick="delLog(${s.id})">删除</button>
		</td>
	</tr>
	</c:forEach>
</table>
<script>
function delLog(id) {
	if (confirm('删除日志 ' + id + '?')) {
		post('monitor/delseolog', {logid: id}, function (r) { show(r); location.reload(); });
	}
}
</script>
</body>
</html>
