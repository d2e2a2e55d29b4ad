<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>进入游戏记录</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/user/util.jspf" %>
<h3>进入游戏记录</h3>
<fieldset><legend>条件</legend>
	日期 <input type="date" id="sdate"> - <input type="date" id="edate">
	<select id="filterField"><option value="1">账号</option><option value="2">昵称</option><option value="3" selected>用户ID</option>
		<option value="4">游戏ID</option><option value="5">登录IP</option></select>
	<input id="filterValue" value="${fn:escapeXml(filterValue)}">
	游戏 <select id="kindId"><option value="">全部</option>
		<c:forEach items="${gameList}" var="g"><option value="${g.kindid}">${g.gamename}</option></c:forEach></select>
	<button onclick="table.fnDraw()">查询</button>
</fieldset>
<table id="log" class="display">
	<thead><tr><th>记录ID</th><th>用户ID</th><th>游戏ID</th><th>账号</th><th>昵称</th><th>游戏</th><th>房间</th><th>金币</th><th>保险柜</th><th>IP</th><th>时间</th></tr></thead>
</table>
<script>
var table = grid('#log', 'userenter/paginate', ['logId', 'userId', 'gameId', 'account', 'nickName', 'gameName', 'roomName', 'score',
	'insureScore', 'clientIp', timeCol('collectDate')], function () {
	return {regDateRange: range('#sdate', '#edate'), filterField: $('#filterField').val(), filterValue: $('#filterValue').val(), kindId: $('#kindId').val()};
});
</script>
</body>
</html>
