<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>注册充值统计</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/user/util.jspf" %>
<h3>注册充值统计（默认最近7天）</h3>
<form id="f" method="post" action="${ctx}/accounts/export" onsubmit="$('#regDateRange').val(range('#sdate', '#edate'));"><fieldset><legend>条件</legend>
	日期 <input type="date" id="sdate"> - <input type="date" id="edate"><input type="hidden" name="regDateRange" id="regDateRange">
	平台 <select name="platType"><option value="">全部</option><option value="1">PC</option><option value="2">手机</option></select>
	游戏 <select name="kindid"><option value="">全部</option><option value="9">大厅</option>
		<c:forEach items="${gameList}" var="g"><option value="${g.kindid}">${g.gameName}</option></c:forEach></select>
	业务渠道 <select name="bizChannelId"><option value="">全部</option>
		<c:forEach items="${channelList}" var="b"><option value="${b.bizChannelId}">${b.bizChannelName}</option></c:forEach></select>
	渠道号 <input name="unid" size="6"> 子渠道号 <input name="childunid" size="6">
	<button type="button" onclick="load()">查询</button> <button>导出Excel</button>
</fieldset></form>
<table id="stat" class="display">
	<thead><tr><th>日期</th><th>注册数</th><th>IP去重注册数</th><th>机器码去重注册数</th><th>充值数</th><th>充值人数</th><th>充值金额</th></tr></thead>
</table>
<script>
function load() {
	$('#regDateRange').val(range('#sdate', '#edate'));
	post('accounts/reguserstatistic', formData('#f'), function (r) {
		rowsTable('#stat', r.aaData, ['dateid', 'numb', 'ipUnique', 'msUnique', 'payNum', 'payUserCount', 'payAmount']);
	});
}
load();
</script>
</body>
</html>
