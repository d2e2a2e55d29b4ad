<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>渠道留存与充值统计</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/user/util.jspf" %>
<h3>渠道留存与充值统计（默认最近15天）</h3>
<fieldset><legend>条件</legend>
	日期 <input type="date" id="sdate"> - <input type="date" id="edate">
	渠道名 <input id="channeldesc" size="10">
	渠道号 <input id="unid" size="6"> 子渠道号 <input id="childunid" size="6">
	游戏 <select id="kindid"><option value="-1">全部</option>
		<c:forEach items="${gameList}" var="g"><option value="${g.kindid}">${g.gameName}</option></c:forEach></select>
	<button onclick="table.fnDraw()">查询</button>
</fieldset>
<table id="stat" class="display">
	<thead><tr><th>日期</th><th>渠道</th><th>渠道号</th><th>子渠道</th><th>游戏</th><th>注册</th><th>登录</th><th>人均登录</th><th>充值人数</th><th>充值次数</th>
		<th>充值金额</th><th>付费率</th><th>次日</th><th>3日</th><th>7日</th><th>15日</th></tr></thead>
</table>
<script>
var table = grid('#stat', 'channelstatistic/query', ['dayid', 'channeldesc', 'unionid', 'childunionid', 'kid', 'regnum', 'loginnum', 'avglogin',
	'payusercount', 'paycount', 'paymoney', 'loginPayrate', 'rate2', 'rate3', 'rate7', 'rate15'], function () {
	return {dateRange: range('#sdate', '#edate'), channeldesc: $('#channeldesc').val(), unid: $('#unid').val(),
		childunid: $('#childunid').val(), kindid: $('#kindid').val()};
});
</script>
</body>
</html>
