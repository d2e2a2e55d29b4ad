<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>保险柜交易记录</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/user/util.jspf" %>
<h3>保险柜交易记录</h3>
<fieldset><legend>条件</legend>
	日期 <input type="date" id="sdate"> - <input type="date" id="edate">
	<select id="filterField"><option value="1">账号</option><option value="2">昵称</option><option value="3" selected>用户ID</option><option value="4">游戏ID</option></select>
	<input id="filterValue" value="${fn:escapeXml(filterValue)}">
	类型 <select id="tradeType"><option value="">全部</option><option value="1">存款</option><option value="2">取款</option><option value="3">转账</option></select>
	<button onclick="table.fnDraw()">查询</button>
</fieldset>
<table id="log" class="display">
	<thead><tr><th>记录ID</th><th>类型</th><th>转出用户</th><th>转出账号</th><th>转入用户</th><th>转入账号</th><th>交易前保险柜</th><th>交易金币</th>
		<th>税收</th><th>游戏</th><th>房间</th><th>IP</th><th>时间</th><th>备注</th></tr></thead>
</table>
<script>
var table = grid('#log', 'userinsure/paginate', ['insureId', 'tradeType', 'sourceUserId', 'sourceNickName', 'targetUserId', 'targetNickName',
	'insureScore', 'swapScore', 'revenue', 'gameName', 'roomName', 'clientIp', 'colDateStr', 'collectNote'], function () {
	return {regDateRange: range('#sdate', '#edate'), filterField: $('#filterField').val(), filterValue: $('#filterValue').val(), tradeType: $('#tradeType').val()};
});
</script>
</body>
</html>
