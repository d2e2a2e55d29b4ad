<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>房间流失玩家</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>房间流失玩家</h3>
<fieldset><legend>查询</legend>
	游戏 <select id="kindId"><option value="">全部</option>
	<c:forEach items="${gamelist}" var="g"><option value="${g.kindid}">${g.gamename}</option></c:forEach></select>
	房间ID <input id="roomId" size="6">
	<select id="cate"><option value="1">帐号</option><option value="2">昵称</option><option value="3">用户ID</option>
		<option value="4">游戏ID</option><option value="5">IP</option></select> <input id="queryInfo">
	分数 <select id="scoreCate"><option value="1">&gt;=</option><option value="2">&lt;=</option></select> <input id="score" size="8">
	从 <input id="sDate" placeholder="yyyy-MM-dd" size="10"> 到 <input id="eDate" placeholder="yyyy-MM-dd" size="10">（不含）
	<button onclick="table.fnDraw()">查询</button>
</fieldset>
<table id="list" class="display">
	<thead><tr><th>编号</th><th>用户ID</th><th>游戏ID</th><th>帐号</th><th>昵称</th><th>游戏</th><th>房间</th><th>分数</th><th>税收</th><th>游戏时长</th><th>在线时长</th><th>IP [归属地]</th><th>离开时间</th></tr></thead>
</table>
<script>
var table = grid('#list', 'outroom/query', ['logID', 'userID', 'gameID', 'account', 'nickName', 'kindName', 'roomName',
	'score', 'revenue', 'playTimeCount', 'onLineTimeCount', 'clientIP',
	{mData: 'leaveTime', mRender: function (t) { return t ? new Date(t).toLocaleString() : ''; }}],
	function () { return {kindId: $('#kindId').val(), roomId: $('#roomId').val(), cate: $('#cate').val(),
		queryInfo: $('#queryInfo').val(), scoreCate: $('#scoreCate').val(), score: $('#score').val(),
		sDate: $('#sDate').val(), eDate: $('#eDate').val()}; });
</script>
</body>
</html>
