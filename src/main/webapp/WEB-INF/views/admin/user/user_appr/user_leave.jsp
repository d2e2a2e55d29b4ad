<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>离开游戏记录</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/user/util.jspf" %>
<h3>离开游戏记录</h3>
<fieldset><legend>条件</legend>
	日期 <input type="date" id="sdate"> - <input type="date" id="edate">
	<select id="filterField"><option value="1">账号</option><option value="2">昵称</option><option value="3" selected>用户ID</option>
		<option value="4">游戏ID</option><option value="5">登录IP</option></select>
	<input id="filterValue" value="${fn:escapeXml(filterValue)}">
	游戏 <select id="kindId"><option value="">全部</option>
		<c:forEach items="${gameList}" var="g"><option value="${g.kindid}">${g.gamename}</option></c:forEach></select>
	房间 <select id="serverId"><option value="">全部</option>
		<c:forEach items="${serverList}" var="s"><option value="${s.serverid}">${s.roomname}</option></c:forEach></select>
	输赢 <select id="compareType"><option value="1">&gt;=</option><option value="2">&lt;=</option></select> <input id="compareValue" size="8">
	<button onclick="table.fnDraw()">查询</button>
</fieldset>
<table id="log" class="display">
	<thead><tr><th>记录ID</th><th>用户ID</th><th>游戏ID</th><th>账号</th><th>昵称</th><th>游戏</th><th>房间</th><th>输赢</th><th>税收</th>
		<th>游戏时长</th><th>在线时长</th><th>IP</th><th>离开时间</th></tr></thead>
</table>
<script>
var table = grid('#log', 'userleave/paginate', ['logId', 'userId', 'gameId', 'account', 'nickName', 'gameName', 'roomName', 'score',
	'revenue', 'playTimeCount', 'onLineTimeCount', 'clientIP', timeCol('leaveTime')], function () {
	return {regDateRange: range('#sdate', '#edate'), filterField: $('#filterField').val(), filterValue: $('#filterValue').val(),
		kindId: $('#kindId').val(), serverId: $('#serverId').val(), compareType: $('#compareType').val(), compareValue: $('#compareValue').val()};
});
</script>
</body>
</html>
