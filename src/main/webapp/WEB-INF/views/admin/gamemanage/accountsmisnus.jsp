<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>负分用户</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>负分用户</h3>
<fieldset><legend>查询</legend>
	类别 <select id="usercate"><option value="">全部</option><option value="0">普通玩家</option><option value="1">机器人</option></select>
	<select id="cate"><option value="1">用户ID</option><option value="2">帐号/昵称</option></select> <input id="desc">
	<button onclick="table.fnDraw()">查询</button>
</fieldset>
<table id="list" class="display">
	<thead><tr><th>用户ID</th><th>游戏ID</th><th>帐号</th><th>昵称</th><th>类别</th><th>分数</th><th>最后登录</th></tr></thead>
</table>
<script>
var table = grid('#list', 'accountsminus/query', ['userId', 'gameId', 'account', 'nickName',
	{mData: 'userCate', mRender: function (c) { return c == 1 ? '机器人' : '普通玩家'; }}, 'score',
	{mData: 'lastLogonDate', mRender: function (t) { return t ? new Date(t).toLocaleString() : ''; }}],
	function () { return {usercate: $('#usercate').val(), cate: $('#cate').val(), desc: $('#desc').val()}; });
</script>
</body>
</html>
