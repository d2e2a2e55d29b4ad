<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>渠道统计</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>渠道统计（注册与移动充值）</h3>
<form id="filter" onsubmit="table.fnDraw(); return false">
	业务渠道 <select name="bizChannelId"><option value="">全部</option>
		<c:forEach items="${channelList}" var="c"><option value="${c.bizChannelId}">${c.bizChannelName}</option></c:forEach></select>
	日期 <input name="sdate" type="date"> 至 <input name="edate" type="date">（默认最近7天）
	<button>统计</button> <a href="#" onclick="location.href = ctx + '/channel/statistic/export?' + $('#filter').serialize(); return false">导出Excel</a>
</form>
<table id="list" class="display">
	<thead><tr><th>日期</th><th>注册数</th><th>IP去重</th><th>机器码去重</th><th>充值数</th><th>充值人数</th><th>充值金额</th></tr></thead>
</table>
<script>
var table = grid('#list', 'channel/statistic/query', ['dateid', 'numb', 'ipUnique', 'msUnique', 'payNumMB', 'payUserCountMB', 'payMoneyMB'],
	function () { return formData('#filter'); });
</script>
</body>
</html>
