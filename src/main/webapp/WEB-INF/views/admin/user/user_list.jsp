<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>账号查询</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/user/util.jspf" %>
<h3>账号查询</h3>
<fieldset><legend>条件</legend>
	注册日期 <input type="date" id="sdate"> - <input type="date" id="edate">
	<select id="filterField">
		<option value="1">用户账号</option><option value="2">昵称</option><option value="3">用户ID</option>
		<option value="4">游戏ID</option><option value="5">机器码</option><option value="6">注册地址</option>
		<option value="7">登录地址</option><option value="8">注册码</option>
	</select>
	<input id="filterValue">
	渠道号 <input id="unid" size="6"> 子渠道号 <input id="childunid" size="6">
	<button onclick="table.fnDraw()">查询</button>
	<br>游戏：<c:forEach items="${gameList}" var="g">${g.gameName}[${g.kindid}] </c:forEach>
	<br>业务渠道：<c:forEach items="${channelList}" var="b">${b.bizChannelName}[${b.bizChannelId}] </c:forEach>
</fieldset>
<table id="accounts" class="display">
	<thead><tr><th>用户ID</th><th>游戏ID</th><th>账号</th><th>昵称</th><th>启用</th><th>渠道</th><th>子渠道</th><th>注册平台</th>
		<th>注册时间</th><th>注册地</th><th>最后登录地</th><th>金币</th><th>保险柜</th><th>操作</th></tr></thead>
</table>
<script>
var table = grid('#accounts', 'accounts/list', ['userId', 'gameId', 'account', 'nickName', 'enable', 'unid', 'childunid', 'regPlat',
	'accountsInfo.regDateStr', 'accountsInfo.regArea', 'accountsInfo.lastLoginArea', 'gamescoreInfo.score', 'gamescoreInfo.insureScore',
	{mData: 'userId', mRender: function (id) {
		return '<a href="' + ctx + '/acclogin/accinfo?userid=' + id + '">详情</a> <a href="' + ctx + '/accapr/accountcenter?userid=' + id + '">账户中心</a>';
	}}], function () {
	return {regDateRange: range('#sdate', '#edate'), filterField: $('#filterField').val(), filterValue: $('#filterValue').val(),
		unid: $('#unid').val(), childunid: $('#childunid').val()};
});
</script>
</body>
</html>
